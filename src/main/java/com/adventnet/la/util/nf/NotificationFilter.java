/*
 * Holds one notification filter's settings read from a persistence row, plus the criterion ids
 * added to it afterwards. NotificationEngine reads matchAllCriteria, getCriteriaList and isEnabled
 * to decide which matched subscribers receive a notification.
 */
package com.adventnet.la.util.nf;

import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NotificationFilter {
	private static final Logger LOGGER = Logger.getLogger(NotificationFilter.class.getName());
    private String criticality = null;
    private int threshold = 0;
    private boolean matchAllCriteria = false;
    private Object filterId = null;
    private boolean multiple = false;
    private String filterName = null;
    private String notifType = null;
    private List criteriaList = null;
    private long  period = 0;
    private boolean enabled = true;

    /**
     * The THRESHOLD, MULTIPLE, MATCH_ALL, PERIOD and ENABLED values are cast and unboxed directly,
     * so a null in any of them throws NullPointerException and a value of another wrapper type
     * throws ClassCastException. The criterion list always starts empty and is filled through
     * addCriteria.
     */
    public NotificationFilter (Row row) {
        threshold = ((Integer) row.get("THRESHOLD")).intValue();
        criticality = (String) row.get("CRITICALITY");
        multiple = ((Boolean) row.get("MULTIPLE")).booleanValue();
        matchAllCriteria = ((Boolean) row.get("MATCH_ALL")).booleanValue();
        filterId = row.get("NF_ID");
        filterName = (String) row.get("FILTER_NAME");
        notifType = (String) row.get("NOTIFICATION_METHOD");
        // PERIOD must be stored as a Long, while THRESHOLD must be an Integer.
        period = ((Long) row.get("PERIOD")).longValue();
        enabled = ((Boolean) row.get("ENABLED")).booleanValue();
        criteriaList = new ArrayList();
    }

    /**
     * NotificationEngine skips a subscriber whose filter is disabled even after criteria and
     * threshold checks pass, so no delivery, hit count or audit entry results.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getNotification() {
        return this.notifType;
    }

    public int getThreshold() {
        return this.threshold;
    }
    /**
     * When true, NotificationEngine needs every id in getCriteriaList among the matched criteria
     * and then a passing threshold check. When false, the filter passes with whichever of its
     * criteria matched.
     */
    public boolean matchAllCriteria() {
        return this.matchAllCriteria;
    }

    public boolean matchMultipleResource() {
        return this.multiple;
    }

    public Object getFilterId() {
        return this.filterId;
    }

    public long getPeriod() {
        return this.period;
    }

    public String getCriticality() {
        return this.criticality;
    }

    /**
     * Returns the live list, not a copy; NotificationEngine tests membership with contains, so ids
     * compare by equals.
     */
    public List getCriteriaList(){
        return criteriaList;
    }

    public void addCriteria (Object critid) {
        criteriaList.add(critid);
    }

    public void printMe() {
		LOGGER.log(Level.FINER," filterId:: {0} name:: {1} multipleResource :{2} criticality :{3}threshold ::{4} matchAllCriteria::{5} criterianames :{6} enabled ::{7} NotificationMethod::{8}",new Object[]{filterId, filterName, new Boolean(multiple), criticality, new Integer(threshold), new Boolean(matchAllCriteria), criteriaList, new Boolean(enabled), notifType});
	}
}

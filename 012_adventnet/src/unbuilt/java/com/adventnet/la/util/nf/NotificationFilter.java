/*
 * Holds one alert-notification filter loaded from a database row and decides whether an event map
 * should trigger its notifiers. The constructor reads the row and builds the notifier list from
 * the notification-method string. addCriteria then sorts each rule into one of several stores: a
 * resource set, source and destination IP sets, a single working-hours rule, or general column
 * criteria. matches() only sees rules added before it is called, and it checks these stores in a
 * fixed order before handing a positive result to ThresholdManager. doNotify() separately
 * throttles notifications using a wait time and a next-allowed time that it writes back to the
 * NotificationFilters row.
 */
package com.adventnet.la.util.nf;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationFilter {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(NotificationFilter.class.getName());

    private String criticality = null;
    private String alertOwner = null;
    private int threshold = 0;
    private boolean matchAllCriteria = false;
    private Object filterId = null;
    private boolean multiple = false;
    private String filterName = null;
    private String notifType = null;
    private List criteriaList = null;

    private long period = 0;
    private boolean enabled = true;

    private List notiList = null;

    /**
     * Wait-time half of the ADV_NOTIFIER column; while null, doNotify never throttles.
     */
    private String notiWaitTime = null;
    /**
     * Epoch milliseconds before which doNotify returns false; the default of -1 lets the first
     * call through.
     */
    private long nextNotiTime = -1;

    /**
     * General column criteria kept in insertion order, which is the order matches() evaluates them
     * in; duplicates are dropped according to Criteria's equals and hashCode.
     */
    private LinkedHashSet<Criteria> criteriaStore = new LinkedHashSet<Criteria>();
    /**
     * Stays null until the first SRC rule is added, and matches() skips the source check while it
     * is null; the same holds for the destination store below.
     */
    private LinkedHashSet<IPCriteria> srcCriteriaStore = null;
    private LinkedHashSet<IPCriteria> dstCriteriaStore = null;
    /**
     * Only read once isForAllResources is false, and addCriteria creates the set at that same
     * moment, so matches() never sees it as null.
     */
    private HashSet<String> resources = null;

    private boolean isForAllResources = true;
    private boolean isBwAlertProfile = false;
    private int severity = 0;
    /**
     * Holds the single HOUR rule; checkTimeCriteria recognises only "Working Hours" and "Non
     * Working Hours" as values.
     */
    private String timeCriteria = null;

    public NotificationFilter(Row row) {
        // These casts unbox, so a null THRESHOLD, MULTIPLE, MATCH_ALL, PERIOD or ENABLED value
        // throws NullPointerException.
        this.threshold = (Integer) row.get("THRESHOLD");
        this.criticality = (String) row.get("CRITICALITY");
        this.alertOwner = (String) row.get("OWNER_NAME");
        this.multiple = (Boolean) row.get("MULTIPLE");
        this.matchAllCriteria = (Boolean) row.get("MATCH_ALL");
        this.filterId = row.get("NF_ID");
        this.filterName = (String) row.get("FILTER_NAME");
        this.notifType = (String) row.get("NOTIFICATION_METHOD");
        this.period = (Long) row.get("PERIOD");
        this.enabled = (Boolean) row.get("ENABLED");
        // "High" maps to 1 and "Medium" to 2; anything else, including a null criticality, maps to
        // 3.
        this.severity = "High".equals(criticality) ? 1 : ("Medium".equals(criticality) ? 2 : 3);

        try {
            String advNotifierVal = (String) row.get("ADV_NOTIFIER");

            if (advNotifierVal != null) {
                String[] notiString = advNotifierVal.split("_");

                if (notiString.length == 2) {
                    this.notiWaitTime = notiString[0];// Wait Time
                    // A value with exactly one underscore, such as "w_123", gives wait time "w"
                    // and next time 123. If the second part is not numeric, NumberFormatException
                    // (an IllegalArgumentException) is caught after notiWaitTime was already set,
                    // so nextNotiTime stays -1.
                    this.nextNotiTime = Long.parseLong(notiString[1]);// Next Notification Time
                }
            }
        } catch (IllegalArgumentException iae) {
        }

        this.criteriaList = new ArrayList();
        this.notiList = new ArrayList();
        // Must run after notifType and filterId are assigned, since the notifiers are built from
        // both; a null notifType throws here.
        createNotifiable();
    }

    private void createNotifiable() {
        // The checks are case-sensitive substring tests and are not exclusive, so a method string
        // containing "email" and "sms" gets both notifiers, in email, script, sms order.
        if (notifType.indexOf("email") > -1) {
            Object obj = new EMailNotifier(filterId);
            notiList.add(obj);
            ((EMailNotifier) obj).loadSettings();
        }

        if (notifType.indexOf("script") > -1) {
            Object obj = new RunProgram(filterId);
            notiList.add(obj);
            ((RunProgram) obj).loadSettings();
        }

        if (notifType.indexOf("sms") > -1) {
            Object obj = new SMSNotifier(filterId);
            notiList.add(obj);
            ((SMSNotifier) obj).loadSettings();
        }

        // The fallback keeps the list from ever being empty, even when no known method name
        // appears.
        if (notiList.isEmpty()) {
            Object obj = new EmptyNotifier();
            notiList.add(obj);
        }
    }

    public int getSeverity() {
        return severity;
    }

    public List getNotifiable() {
        return notiList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getNotification() {
        return notifType;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean matchAllCriteria() {
        return matchAllCriteria;
    }

    public boolean isBwAlertProfile() {
        return isBwAlertProfile;
    }

    public boolean matchMultipleResource() {
        return multiple;
    }

    public Object getFilterId() {
        return filterId;
    }

    public long getPeriod() {
        return period;
    }

    public String getCriticality() {
        return criticality;
    }

    public String getAlertOwner() {
        return alertOwner;
    }

    public List getCriteriaList() {
        // Builds a fresh list on each call: general criteria first, then source IP, then
        // destination IP, then a synthetic HOUR criterion. Editing the returned list does not
        // change the filter.
        List criteria = new ArrayList();
        criteria.addAll(criteriaStore);

        if (srcCriteriaStore != null) {
            criteria.addAll(srcCriteriaStore);
        }

        if (dstCriteriaStore != null) {
            criteria.addAll(dstCriteriaStore);
        }

        if (timeCriteria != null) {
            criteria.add(new Criteria("HOUR", timeCriteria, "is"));
        }

        return criteria;
    }

    public boolean isForAllResource() {
        return isForAllResources;
    }

    public Set getResourceCriteria() {
        return resources;
    }

    /**
     * Setter despite its getter-like name; a true value turns on the IF_NAME gating in matches().
     */
    public void isBwAlertProfile(boolean status) {
        this.isBwAlertProfile = status;
    }

    public boolean doNotify() {
        if (notiWaitTime != null) {
            // With a wait time set, only the first call after nextNotiTime returns true; later
            // calls return false until the recomputed time passes.
            if (System.currentTimeMillis() > nextNotiTime) {
                try {
                    nextNotiTime = ServerUtil.calculateNextNotificationTime(notiWaitTime);

                    String tableName = "NotificationFilters";
                    UpdateQuery query = new UpdateQueryImpl(tableName);
                    com.adventnet.ds.query.Criteria crt = new com.adventnet.ds.query.Criteria(new Column(tableName, "NF_ID"), filterId, 0);
                    query.setCriteria(crt);
                    // Persists the schedule in the same "wait_next" form the constructor parses,
                    // so a filter rebuilt from this row keeps the throttle.
                    query.setUpdateColumn("ADV_NOTIFIER", notiWaitTime + "_" + nextNotiTime);
                    DataAccess.update(query);
                } catch (Exception e) {
                    // A failed update is only printed; the method still returns true, and
                    // nextNotiTime keeps any value already computed in memory.
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    public void printMe() {
        LOGGER.log(java.util.logging.Level.INFO, " filterId:: {0} name:: {1} multipleResource :{2} threshold ::{3} matchAllCriteria::{4} criterianames :{5} enabled ::{6} NotificationMethod::{7}", new Object[]{filterId, filterName, multiple, new Integer(threshold), matchAllCriteria, criteriaList, enabled, notifType});
        LOGGER.log(java.util.logging.Level.INFO, "Criteria list size {0}, list elements are given below", criteriaList.size());

        // Iterates criteriaList, the list created in the constructor, not the stores filled by
        // addCriteria; each element is cast to NFCriteria.
        Iterator iter = criteriaList.iterator();

        NFCriteria crit = null;

        int count = 1;
        LOGGER.log(java.util.logging.Level.INFO, "Filter Name: {0}", filterName);

        while (iter.hasNext()) {
            crit = (NFCriteria) iter.next();

            LOGGER.log(java.util.logging.Level.INFO, "NFCriteria{0} : {1} ", new Object[]{count++, crit.toString()});
        }
    }

    public void addCriteria(String columnName, String comparator, String value) {
        LOGGER.log(java.util.logging.Level.INFO, "NotificationFilter.addCriteria() Called with ColumnName=" + columnName + " Comparator=" + comparator + " and value=" + value);
        // All three arguments are trimmed, so a null argument throws NullPointerException here.
        columnName = columnName.trim();
        comparator = comparator.trim();
        value = value.trim();

        if ("Resource".equalsIgnoreCase(columnName)) {
            isForAllResources = false;

            if (resources == null) {
                resources = new HashSet();
            }

            // The pieces of a comma-separated value are not trimmed, so "a, b" adds "a" and " b",
            // and " b" will only match a RESOURCE value that has the leading space.
            resources.addAll(Arrays.asList(value.split(",")));
        } else if (("SRC".equalsIgnoreCase(columnName) || "DST".equalsIgnoreCase(columnName)) && ("=".equalsIgnoreCase(comparator) || "!=".equalsIgnoreCase(comparator))) {
            boolean isSRC = "SRC".equalsIgnoreCase(columnName);

            if (isSRC) {
                srcCriteriaStore = (srcCriteriaStore == null) ? new LinkedHashSet<IPCriteria>() : srcCriteriaStore;
                srcCriteriaStore.add(new IPCriteria(columnName, value, comparator));
                LOGGER.log(java.util.logging.Level.INFO, " Inside SRC columnName check ");
            } else {
                dstCriteriaStore = (dstCriteriaStore == null) ? new LinkedHashSet<IPCriteria>() : dstCriteriaStore;
                dstCriteriaStore.add(new IPCriteria(columnName, value, comparator));
                LOGGER.log(java.util.logging.Level.INFO, " Inside DST columnName check ");
            }
        } else if ("HOUR".equalsIgnoreCase(columnName)) {
            // Each HOUR call replaces the earlier one, so a filter holds at most one time rule.
            timeCriteria = value.trim();
            LOGGER.log(java.util.logging.Level.INFO, "Inside HOUR columnName check");
        } else {
            // The comparator is passed on as text; compare() later receives e.getComparator() as
            // an integer code.
            criteriaStore.add(new Criteria(columnName.trim(), value.trim(), comparator.trim()));
        }
    }

    private Iterator getCriteria() {
        return criteriaStore.iterator();
    }

    private boolean checkIPAddress(Map data, LinkedHashSet<IPCriteria> storage) {
        // Returns true on the first IP rule in the store that matches, so the rules in one store
        // are OR-ed together.
        boolean match = false;

        Iterator<IPCriteria> itr = storage.iterator();
        IPCriteria ipCrit = null;

        while (itr.hasNext()) {
            ipCrit = itr.next();
            match = ipCrit.matches(data);

            if (match) {
                break;
            }
        }

        return match;
    }

    public boolean matches(Map data) {
        if (!isEnabled()) {
            return false;
        }

        boolean bwResult = false;

        LOGGER.log(java.util.logging.Level.FINER, "NotificationFilter.matches() Input is -->" + data);

        if (!isForAllResources) {
            // A missing RESOURCE key yields null, which the set does not contain, so the event is
            // rejected.
            String resourceFrmData = (String) data.get("RESOURCE");

            if (!resources.contains(resourceFrmData)) {
                return false;
            }
        }

        boolean matched = false;

        //Checking Source IP Address
        if (srcCriteriaStore != null) {
            matched = checkIPAddress(data, srcCriteriaStore);

            // When every rule must match, a failing IP or time group returns false at once, and no
            // later check runs.
            if (matchAllCriteria && !matched) {
                return matched;
            }
        }

        //Checking Destination Ip Address
        if (dstCriteriaStore != null) {
            matched = checkIPAddress(data, dstCriteriaStore);

            if (matchAllCriteria && !matched) {
                return matched;
            }
        }

        //Checking for Working and non Working Hours
        if (timeCriteria != null) {
            matched = checkTimeCriteria(data, timeCriteria);

            if (matchAllCriteria && !matched) {
                return matched;
            }
        }

        Iterator itr = getCriteria();

        while (itr.hasNext()) {
            Criteria e = (Criteria) itr.next();

            Object valueFromMap = data.get(e.getColumnName());

            // A criterion whose column is absent from the event ends the loop with false, whether
            // or not every rule must match.
            if (valueFromMap == null) {
                matched = false;
                break;
            } else {
                boolean match = compare(valueFromMap.toString(), e.getValue(), e.getComparator());

                // In bandwidth profiles, the IF_NAME result is stored but not counted, and every
                // later criterion is ANDed with it. Criteria placed before IF_NAME see bwResult as
                // false and never match. For example, with [IF_NAME, X], a matching interface lets
                // X's own result decide.
                if (isBwAlertProfile) {
                    // The interface name result only gates the criteria that follow it
                    if ("IF_NAME".equals(e.getColumnName())) {
                        bwResult = match;
                        continue;
                    } else {
                        match = bwResult && match;
                    }
                }

                if (!match && matchAllCriteria) {
                    matched = false;
                    break;
                } else {
                    // When any rule may match, results accumulate by OR, so one true criterion is
                    // enough.
                    matched = matched || match;
                }
            }
        }

        LOGGER.log(java.util.logging.Level.FINER, "Match status of Filter -->" + filterName + " " + matched + " and match all is -->" + matchAllCriteria);

        /* 
         * Checking Threshold for a matched filter
         */
        if (matched) {
            // A positive match is not final; ThresholdManager's answer for this filter and event
            // becomes the result.
            return ThresholdManager.getInstance().checkWithThreshold(this, data);
        }

        return matched;
    }

    // Comparator codes: 1 equal, 2 not equal, 3 greater, 4 less, 5 less or equal, 6 greater or equal,
    // 7 starts with, 8 ends with, 9 contains, 10 not contains, 11/12 case-insensitive equal / not equal
    private boolean compare(String valueFromMap, String[] givenValues, int comparator) {
        boolean toReturn = false;

        String toCompareWith = null, givenValue = null;

        String valueFromMapInLowerCase = valueFromMap != null ? valueFromMap.toLowerCase() : null;

        // A null event value returns false for every comparator code, including the negated ones.
        if (valueFromMapInLowerCase == null) {
            return false;
        }

        switch (comparator) {
            case 1:
                // Codes 1 and 2 use case-sensitive exact equality against each given value; code 1
                // succeeds on any hit, and code 2 fails on any hit.
                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMap.equals(toCompareWith)) {
                        toReturn = true;
                        break;
                    }
                }

                break;
            case 2:
                toReturn = true;

                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMap.equals(toCompareWith)) {
                        toReturn = false;
                        break;
                    }
                }

                break;
            case 3:
                // Codes 3 to 6 read only the first given value, and that read is outside the try
                // block, so an empty array throws rather than returning false.
                givenValue = givenValues[0];

                try {
                    // A numeric comparison is used when both sides parse as long. For example,
                    // with code 3, "9" against "10" is false, while "9a" against "10" falls back
                    // to String.compareTo and is true.
                    toReturn = Long.valueOf(valueFromMap).longValue() > Long.valueOf(givenValue).longValue();
                } catch (Exception exp) {
                    toReturn = valueFromMap.compareTo(givenValue) > 0 ? true : false;
                }

                break;
            case 4:
                givenValue = givenValues[0];

                try {
                    toReturn = Long.valueOf(valueFromMap).longValue() < Long.valueOf(givenValue).longValue();
                } catch (Exception exp) {
                    toReturn = valueFromMap.compareTo(givenValue) < 0 ? true : false;
                }

                break;
            case 5:
                givenValue = givenValues[0];

                try {
                    toReturn = Long.valueOf(valueFromMap).longValue() <= Long.valueOf(givenValue).longValue();
                } catch (Exception exp) {
                    toReturn = valueFromMap.compareTo(givenValue) <= 0 ? true : false;
                }

                break;
            case 6:
                givenValue = givenValues[0];

                try {
                    toReturn = Long.valueOf(valueFromMap).longValue() >= Long.valueOf(givenValue).longValue();
                } catch (Exception exp) {
                    toReturn = valueFromMap.compareTo(givenValue) >= 0 ? true : false;
                }

                break;
            case 7:
                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMapInLowerCase.startsWith(toCompareWith.toLowerCase())) {
                        toReturn = true;
                        break;
                    }
                }

                break;
            case 8:
                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMapInLowerCase.endsWith(toCompareWith.toLowerCase())) {
                        toReturn = true;
                        break;
                    }
                }

                break;
            case 9:
                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMapInLowerCase.indexOf(toCompareWith.toLowerCase()) >= 0) {
                        toReturn = true;
                        break;
                    }
                }

                break;
            case 10:
                // Code 10 is true when at least one given value is absent. For example, "abc" with
                // ["a","x"] is true because "x" is absent, even though "a" is present.
                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMapInLowerCase.indexOf(toCompareWith.toLowerCase()) < 0) {
                        toReturn = true;
                        break;
                    }
                }

                break;
            case 11:
                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMapInLowerCase.equals(toCompareWith.toLowerCase())) {
                        toReturn = true;
                        break;
                    }
                }

                break;
            case 12:
                // Code 12 is the case-insensitive mirror of code 2: it starts true and turns false
                // on the first equal value.
                toReturn = true;

                for (int i = 0; i < givenValues.length; i++) {
                    toCompareWith = givenValues[i];

                    if (valueFromMapInLowerCase.equals(toCompareWith.toLowerCase())) {
                        toReturn = false;
                        break;
                    }
                }

                break;
            default:
                // Unknown comparator codes never match.
                toReturn = false;
                break;
        }

        return toReturn;
    }

    private boolean checkTimeCriteria(Map data, String timeCrt) {
        boolean match = false;

        Calendar cal = new GregorianCalendar();
        // The hour comes from the event's TIME Date in the default time zone, so the value must be
        // a java.util.Date.
        cal.setTime((Date) data.get("TIME"));

        // Hours are formatted without padding, such as "9" for 09:30, so the work-hour list must
        // use the same form.
        String hour = cal.get(Calendar.HOUR_OF_DAY) + "";
        boolean isWorkingHour = false;

        if (DepartmentUtil.getWorkHourList().contains(hour)) {
            isWorkingHour = true;
        } else {
            isWorkingHour = false;
        }

        // Any time rule other than the two recognised phrases (compared case-insensitively) never
        // matches.
        match = "Working Hours".equalsIgnoreCase(timeCrt) ? isWorkingHour : ("Non Working Hours".equalsIgnoreCase(timeCrt) ? !isWorkingHour : false);

        return match;
    }
}

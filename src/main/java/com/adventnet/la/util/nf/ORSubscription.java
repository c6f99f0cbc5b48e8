/*
 * Groups match-any criteria that share one column and one constraint, so that ORSubscriptions can
 * test the constraint once and collect every criterion attached to it.
 */
package com.adventnet.la.util.nf;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class ORSubscription {
	private static final Logger LOGGER = Logger.getLogger(ORSubscription.class.getName());
    private Map criteriaMap = null;
    private String columnName = null;
    private AttributeConstraint constraint = null;

    public ORSubscription(String columnName, AttributeConstraint cont){
		constraint = cont;
		criteriaMap = new LinkedHashMap();
		this.columnName = columnName;
	}

    /**
     * Entries are keyed by criterion name in insertion order, so a second criterion with the same
     * name replaces the first.
     */
    public void addCriteria(NFCriteria crit){
		criteriaMap.put(crit.getNFCriteriaName(), crit);
	}

    public void remove(NFCriteria crit){
		criteriaMap.remove(crit.getNFCriteriaName());
	}

	public AttributeConstraint getConstraint(){
		return constraint;
	}

	public String getAttributeName(){
		return columnName;
	}
	
	/**
	 * Returns a live view of the map's values, so later additions or removals show through it.
	 */
	public Collection getCriteriaList(){
		return criteriaMap.values();
	}

	public int getCriteriaListSize(){
		return criteriaMap.size();
	}

    public void printMe(){
		LOGGER.log(Level.FINER,"ORSubscription HASHCODE ::: {0} CONSTRAINT : {1} \n  CRITERIA LIST :::::{2} \nSIZE IS :::{3} ATTRIBUTE NAME :::{4}",new Object[]{new Long(hashCode()),constraint,criteriaMap, new Integer(criteriaMap.size()), columnName});
	}
}

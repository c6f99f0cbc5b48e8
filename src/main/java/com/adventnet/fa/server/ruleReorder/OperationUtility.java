/*
 * Turns the current thread's ReorderRepo into ReorderDetails rows for one device and supplies
 * scoring helpers used while reordering. populateDataIntoDB first deletes the device's old rows,
 * then, in ruleMap order, records each rule's old and new position, hit count and a percentage
 * improvement from percentImp. Keys come from the REORDERPK sequence, and all rows are saved with
 * one DataAccess.add. complexForIp, complexForService and complexForPort score address and service
 * strings, and sortRules reorders a map by its values.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.db.persistence.SequenceGenerator;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.policyOptimizationHelper.Helper;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.internal.SequenceGeneratorRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class OperationUtility {

	/*
	 * Initiation of sequenceGenerator
	 */
	private SequenceGenerator initiateSequenceGenerator() {
		// On failure this returns null; populateDataIntoDB then throws at its first nextValue
		// inside its try, after the old rows were already deleted, so none are added.
		try{
			return SequenceGeneratorRepository.get("ReorderDetails.REORDERPK");	
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static final Logger LOGGER = Logger.getLogger(OperationUtility.class.getName());

	public Row getDeviceDetailsRow(Long rID, boolean isVdom) {
		String ip = (String) LaCacheManager.getInstance().getResourceIp(rID);
		List vdomList = FAServerUtil.getVdomDevicesList(); 
		// The device counts as a vdom when its resource IP is in FAServerUtil's vdom list; vdom
		// rows come from getDDRow, others from DeviceDetails by RID.
		isVdom = vdomList.contains(ip);
		Row deviceRow = null;
		if(isVdom) {
			deviceRow = FAServerUtil.getDDRow(rID, ip);
		}else {
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
			try {
				deviceRow = (Row) FAServerUtil.getFromDB("DeviceDetails", crit, null);
			} catch (Exception e) {
				// A failed query leaves deviceRow null, which is what the caller receives.
				e.printStackTrace();
			}
		}
		return deviceRow;
	}

	/*
	 * Populates all the percentage Improvement and old position and committed
	 * position into the Database
	 */
	protected void populateDataIntoDB(Long rID) {

		// Deleting first makes each run replace, not add to, the device's ReorderDetails rows.
		deleteOldData(rID);

		DataObject dObj = null;
		LinkedHashMap<Long, Rule> ruleMap = ReorderRepo.repoStore.get().ruleMap;   
		LinkedHashMap<Long, Integer> policyCount = ReorderRepo.repoStore.get().policyCount; 
		Set<Long> ruleSet = ruleMap.keySet(); 

		int prevPos = 0, curPos = 0, count = 0, hitCount = 0;
		double percImpv = 0;
		SequenceGenerator gen = initiateSequenceGenerator();

		Object reorderPk = null;
		try {
			dObj = DataAccess.constructDataObject();  
			for (Long ruleID : ruleSet) { 
				reorderPk = gen.nextValue();  
				Rule rule = ruleMap.get(ruleID); 
				prevPos = rule.getPrevPosition();
				curPos = rule.getCurPosition();
				// Unboxing needs a policyCount entry for every rule's policy; without one a
				// NullPointerException ends the loop and nothing is added.
				count = policyCount.get(rule.getPolicyId());
				hitCount = rule.getHitCount();  
				Row reorderRow = new Row("ReorderDetails");  
				reorderRow.set("REORDERPK", reorderPk);  
				reorderRow.set("RID", rID);  
				reorderRow.set("POLICYNAME", rule.getPolicyName())  ; 
				reorderRow.set("RULENAME", rule.getRuleName());  
				reorderRow.set("OLDPOSITION", Long.valueOf(prevPos)); 
				reorderRow.set("NEWPOSITION", Long.valueOf(curPos)); 
				// Improvement is recorded only for a rule that moved up (old position larger than
				// new) and was hit; every other rule gets a null PERFIMPV.
				if(prevPos > curPos && hitCount !=0) {
					percImpv = percentImp(prevPos, curPos, count);   
					reorderRow.set("PERFIMPV", (long)percImpv);  
				}
				else {
					reorderRow.set("PERFIMPV", null);
				}	
				reorderRow.set("HITCOUNT", Long.valueOf(hitCount));   
				dObj.addRow(reorderRow);   
			}
			// All rows go in one add, so a failure inside the loop leaves no rows at all for this
			// device.
			dObj = DataAccess.add(dObj); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * deletes old data of this device if any.
	 */
	private void deleteOldData(Long rID) {
		try {
			Criteria crit = new Criteria(new Column("ReorderDetails", "RID"), rID, QueryConstants.EQUAL);
			DataAccess.delete(crit);
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Calculate the percentage improvement
	 */
	protected double percentImp(int from, int to, int total) {
		// The arithmetic is int, so the quotient is truncated before widening to double; e.g. from
		// 10, to 3, total 20: to becomes 2 and (10 - 2) * 100 / 20 gives 40.0. A zero total throws
		// ArithmeticException.
		if(from == to)
			return 0;
		--to;
		return (from - to) * 100 / total;   
	}

	/*
	 * returns the complexity score for the given ip value
	 */
	protected int complexForIp(String ip) {

		int complex = 0;
		if (ip.equals("Any"))
			complex = 200;  
		else {
			complex = ip.split(",").length;  
			if (complex == 1 && !ip.contains("/"))   
				complex = 0;
		}

		return complex; 
	}

	/*
	 * logs the current values of the rule map
	 */
	protected void printCorrectStatus(String method) {
		LinkedHashMap<Long, Rule> ruleMap = ReorderRepo.repoStore.get().ruleMap;   
		Set<Long> ruleSet = ruleMap.keySet();  

		LOGGER.log(Level.INFO, method + " :: ");   
		// The header follows the field order of Rule.toString.
		LOGGER.log(Level.INFO, "ruleId\tpolicyId::hitCount::complexityScore::ruleName::prevPosition::curPosition");
		for (Long l : ruleSet) 
			LOGGER.log(Level.INFO, String.valueOf(ruleMap.get(l)));  
	}

	/*
	 * Sorts the map based on the natural order of its values
	 */
	protected static <K, V extends Comparable<? super V>> void sortRules(Map<K, V> map) {
		// Collections.sort is stable, so equal values keep their old relative order; the map is
		// then cleared and refilled, which keeps the sorted order only for an insertion-ordered
		// map such as LinkedHashMap.
		List<Map.Entry<K, V>> sortedEntries = new ArrayList<Map.Entry<K, V>>(map.entrySet());
		Collections.sort(sortedEntries, new Comparator<Map.Entry<K, V>>() {
			public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {

				return (e1.getValue()).compareTo(e2.getValue());
			}
		});

		map.clear();
		for (Map.Entry<K, V> entry : sortedEntries)
			map.put(entry.getKey(), entry.getValue());
	}

	/*
	 * calculate the complexity score for the services
	 */
	protected int complexForService(String service) {
		Matcher m = Helper.R.matcher(service);
		int complex = 0;
		// service must match Helper.R, since group calls after an unsuccessful find throw
		// IllegalStateException.
		m.find();
		// Group 1 equal to "ALL" adds 200; groups 3 and 6 are then scored as ports and added on
		// top.
		if (m.group(1).equals("ALL"))
			complex = 200;
		complex += complexForPort(m.group(3));
		complex += complexForPort(m.group(6));
		return complex;
	}

	/*
	 * calculate the complexity score for the Ports
	 */
	private int complexForPort(String port) {
		// Ports follow the IP scoring: "Any" gives 200, a comma list its length, a single plain
		// value 0.
		return complexForIp(port);
	}
}

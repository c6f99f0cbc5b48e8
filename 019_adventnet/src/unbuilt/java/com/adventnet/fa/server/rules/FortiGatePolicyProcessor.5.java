package com.adventnet.fa.server.rules;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FortiGatePolicyProcessor implements PolicyProcessor {

	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private LinkedHashMap<String, StaticNATObject> staticNATObjMap = null;
	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
	private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String, FirewallGroupObject> staticNATObjGroupMap = null;
	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
	private HashMap<String, Long> policyNameVsIDMap = null;
	private Set<String> usedObjects = null;
	private Set<String> usedInterfaces = null;
	private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
	/**
	 * Groups: 1 and 3 are the source low and high ports, 2 the source dash, 4 and 6 the
	 * destination low and high, 5 the destination dash; a missing side leaves its group null.
	 */
	private Pattern serviceObjsrcAndDstPortExtractPattern = Pattern.compile("([^\\-]+)?(\\-)?([^\\-]+)?\\:([^\\-]+)?(\\-)?([^\\-]+)?");
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	public HashSet<String> unknownPorts = null;

	// Turns a space separated port list ("dst", "lo-hi" or "src:dst" forms) into
	// "srcPort=...,dstPort=..." expressions joined with " and ".
	private String getProcessedValue(String value) {
		value = value.trim();
		String[] valArr = value.split(" ");
		StringBuilder sb = new StringBuilder();
		sb.append(" ");
		Matcher mat = null;
		for (String tmpVal : valArr) {
			// Only a colon after the first character counts as "src:dst"; a leading colon falls
			// through to the range or single-port branches.
			if (tmpVal.indexOf(":") > 0) {
				mat = serviceObjsrcAndDstPortExtractPattern.matcher(tmpVal);
				if (mat.find()) {
					sb.append("srcPort=");
					// With no source port before the colon this group is null, and StringBuilder
					// appends the text "null".
					sb.append(mat.group(1));
					if (mat.group(2) != null) {
						sb.append(" to ");
						sb.append(mat.group(3));
					}
					sb.append(",");
					sb.append("dstPort=");
					sb.append(mat.group(4));
					if (mat.group(5) != null) {
						sb.append(" to ");
						sb.append(mat.group(6));
					}
				}
			}
			else if (tmpVal.indexOf("-") > 0) {
				// Assumes exactly "lo-hi"; "80-" splits to one element and index 1 throws
				// ArrayIndexOutOfBoundsException.
				String[] rangePorts = tmpVal.split("-");
				sb.append("dstPort=");
				sb.append(rangePorts[0]);
				sb.append(" to ");
				sb.append(rangePorts[1]);
			}
			else {
				sb.append("dstPort=");
				sb.append(tmpVal);
			}
			sb.append(" and ");
		}
		// Strips the trailing " and ", e.g. "80 1000-2000" gives " dstPort=80 and dstPort=1000 to
		// 2000" with the leading space kept.
		return sb.substring(0, sb.lastIndexOf(" and "));
	}

	// Returns true when the data matches the pattern, unless the first group reads "group".
	private boolean matchObjStartPattern(String data, String expression, Pattern pattern) throws Exception {
		// A supplied pattern takes precedence over the expression; with both null the matcher call
		// throws NullPointerException.
		if (pattern == null && expression != null) {
			pattern = Pattern.compile(expression);
		}
		Matcher m = pattern.matcher(data);
		if (m.find()) {
			String result = m.group(1);
			if (result != null) {
				result = result.trim();
				// Lines whose first group reads "group" belong to object groups, so they are
				// rejected here.
				if (result.equals("group")) {
					return false;
				}
			}
			return true;
		}
		LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
		return false;
	}

	@Override
	public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName){
		try{
			// Objects are written in one batch before groups, so group rows are added after the
			// objects they list exist.
			DataObject doo = DataAccess.constructDataObject();
			populateInterfaceDetailsIntoDB(rID, interfaceDetailsObjMap, deviceType, resourceName);
			populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
			populateStaticNATObjectsDataIntoDB(doo, rID, staticNATObjMap, deviceType, resourceName);
			populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
			DataAccess.add(doo);
			doo = DataAccess.constructDataObject();
			populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
			populateObjectsGroup(doo, staticNATObjGroupMap, rID, deviceType, resourceName, "StaticNAT");
			populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");
			DataAccess.add(doo);
			// Policies are added and their IDs read back before rules, which need the policy name
			// to ID mapping.
			populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);
			doo = DataAccess.constructDataObject();
			populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);
			DataAccess.add(doo);
			// Usage updates run only after every batch above was added.
			LOGGER.log(Level.INFO, " ### Services for which ports are not resolved ### "+unknownPorts);
			policyProcessorUtilityObject.updateObjectsWithUsageInfo(rID, deviceType, resourceName, usedObjects);
			policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, String deviceType, String resourceName) throws Exception {
		try{
			LOGGER.fine("populating Policy Details...");
			DataObject dObj = DataAccess.constructDataObject();
			String policyName = null;
			Row policyDetailsRow = null;
			Iterator<String> itr = policyObjMap.keySet().iterator();
			while(itr.hasNext()){
				policyName = itr.next();
				policyDetailsRow = new Row("PolicyDetails");

				policyDetailsRow.set("POLICYNAME",policyName);
				policyDetailsRow.set("RID",rID);
				LOGGER.log(Level.FINE, " FortiGatePolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow);
				dObj.addRow(policyDetailsRow);
			}
			// All policy rows go in one add; updatePolicyDetailsMap then reads this same data
			// object to fill policyNameVsIDMap.
			DataAccess.add(dObj);
			policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
		}
		catch(Exception exp){
			// Wraps the cause with firewall and vendor names so the outer catch can print them.
			throw new Exception("Problem while populating Policy Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
}

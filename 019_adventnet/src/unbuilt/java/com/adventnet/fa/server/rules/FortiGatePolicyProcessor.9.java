package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

public class FortiGatePolicyProcessor implements PolicyProcessor
{
	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private LinkedHashMap<String, StaticNATObject> staticNATObjMap = null;

	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;

	private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;

	private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null, staticNATObjGroupMemberDetailsMap = null;

	private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
	
	private HashMap<String, String> netObjInfoMap = null;
	private HashMap<String, String> serviceObjInfoMap = null;
	private HashMap<String, String> staticNATObjInfoMap = null;

	
	private ArrayList<String> netObjList = null;
	private ArrayList<String> serviceObjList = null;

	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String, FirewallGroupObject> staticNATObjGroupMap = null;
	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
	


	private HashMap<String, String> serviceToPortMap = null;


	private HashMap<String, String> interfaceVsZoneMap = null;
	private HashMap<String, String> interfaceVsIPAddrMap = null;
   


	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
	private HashMap<String, String> interfaceAliasVsOriginalNamesMap = null;

	private HashMap<String, Long> policyNameVsIDMap= null;
	private ArrayList<String> allObjects = null,  allInterfaces = null;

	private Set<String> usedObjects = null, usedInterfaces = null;


	private ArrayList<String> staticNATObjList = new ArrayList<String>();

	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

	private HashSet<String> unFoundDstInterfaceSet = null,	unFoundSrcInterfaceSet = null;

	public HashSet<String> unknownPorts = null;
	
	private HashSet<String> unResolvedObjectsSet = null;

	
	private String[] getMembersRelatedInfoForDB(String members, Long rID,
			String objGroupType, boolean forRuleInfo) throws Exception {

		String[] results = new String[6];

		try {
			
			StringBuilder memberBuffer = new StringBuilder();
			StringBuilder memberDetailsBuffer = new StringBuilder();
			StringBuilder memberSubNetworkDetailsBuffer = new StringBuilder();
			StringBuilder memberSubNetMaskDetailsBuffer = new StringBuilder();
			StringBuilder memberIPRangeDetailsBuffer = new StringBuilder();
			StringBuilder memberIPIDDetailsBuffer = new StringBuilder();
			
			String value = null, temp = null;
			
			int length=0;

			// Members arrive as a space-separated list of double-quoted names; splitting on
			// quote-space-quote and then stripping the remaining quotes yields bare names, e.g.
			// "a" "b c" gives a and b c.
			String[] membersArray = members.split("\" \"");

			for (String member : membersArray) {
				member = member.replace("\"", "");
				member = member.trim();
				if (member != null) {
					if ( allObjects.contains(member) ) {
						usedObjects.add(member);
					}
					memberBuffer.append(member);
					if (!member.equalsIgnoreCase("Any") && !member.equalsIgnoreCase("All")) {
							
						HashMap<String, String> objInfoMap =null;

						if ("Network".equals(objGroupType)) {
							objInfoMap = netObjInfoMap;
							
							if (forRuleInfo) {
								// For rule info, static NAT entries are merged into the network
								// info map itself, so later lookups through netObjInfoMap also see
								// them. Once one member is found there, objGroupType stays
								// StaticNAT for every later member in this call.
								objInfoMap.putAll(staticNATObjInfoMap);
								if (staticNATObjInfoMap.containsKey(member)) {
									objGroupType = "StaticNAT";
								}
								
							}
							
						} else if ("StaticNAT".equals(objGroupType)) {
							objInfoMap = staticNATObjInfoMap;
							
						} else if ("Service".equals(objGroupType)) {
							objInfoMap = serviceObjInfoMap;
						}
								
						// objInfoMap stays null when objGroupType matches none of Network,
						// StaticNAT or Service, so this lookup needs one of those three types.
						value = objInfoMap.get(member);
					    // Names carrying a parenthesised suffix are retried using only the part
					    // before the first "(", e.g. web(TCP) is looked up as web. An index of 0
					    // is skipped so a name beginning with "(" is not cut to empty.
					    if(value == null) {
							int protoIndex  = member.indexOf("(");
							if (protoIndex > 0) {
								String objNameHead = member.substring(0, protoIndex);
								value = objInfoMap.get(objNameHead);
							}
					    }
						
					} else {
						value = member;
					}

					// A value containing "<br>" after its first character is treated as a group.
					// Its lines are indented by as many spaces as the "name(Group): " prefix, so
					// they line up under the first entry.
					if (value != null && value.indexOf("<br>") > 0) {
						temp = member + "(Group): ";
						memberDetailsBuffer.append(temp);
						length = temp.length();
						String spaceString = "";
						for (int k = 0; k < length; k++) {
							spaceString = spaceString + " ";
						}
						String[] valArray = value.split("<br>");
						int valLength = valArray.length;
						for (int j = 0; j < valLength; j++) {
							temp = valArray[j];
							memberDetailsBuffer.append(temp);
							if (j < valLength - 1) {
								memberDetailsBuffer.append("<br>");
								memberDetailsBuffer.append(spaceString);
							}
						}
					} else if (value != null  && ! member.equals(value) ) {
						
						memberDetailsBuffer.append(member);
						memberDetailsBuffer.append("(");
						memberDetailsBuffer.append(value);
						memberDetailsBuffer.append(")");
					} else {
						// Service members with no info entry fall back to the upper-cased default
						// service table. Only when that also fails is the member recorded as
						// unresolved.
						if ("Service".equals(objGroupType) ) {
							String defaultServiceObj = serviceToPortMap.get(member.toUpperCase());
							if (defaultServiceObj != null) {
								memberDetailsBuffer.append(defaultServiceObj);
							} else {
							   
							   unResolvedObjectsSet.add(member);
                                               				 memberDetailsBuffer.append(member);
							}
						
						} else {
							memberDetailsBuffer.append(member);
						}
					}

					if (objGroupType.equals("Network")|| objGroupType.equals("StaticNAT") ) {

						String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member, rID,
								objGroupType);
						//resolving unresolved members
		                         
                                        if (forRuleInfo && objGroupUnResolvedMembers.containsKey(member)) {       
			 		              unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));
						      unResolvedObjectsSet.add(member);
		                                }

						if (networkObjMetaData != null) {

							temp = networkObjMetaData[0];
							memberSubNetworkDetailsBuffer.append(temp);
							memberSubNetworkDetailsBuffer.append(",");

							temp = networkObjMetaData[1];
							memberSubNetMaskDetailsBuffer.append(temp);
							memberSubNetMaskDetailsBuffer.append(",");

							temp = networkObjMetaData[2];
							memberIPRangeDetailsBuffer.append(temp);
							memberIPRangeDetailsBuffer.append(",");

							temp = networkObjMetaData[3];
							// A missing, empty or literal "null" IP range ID leaves the member out
							// of the ID list and marks it unresolved. The other three lists still
							// receive the value, even if it is null.
							if (temp!=null &&  !"null".equals(temp) && !"".equals(temp.trim())) {
								memberIPIDDetailsBuffer.append(temp);
								memberIPIDDetailsBuffer.append(",");
							} else {
								unResolvedObjectsSet.add(member);
							}

						} else {

							// Members that are not named objects, such as literal addresses, are
							// resolved by their IP number. A result equal to the name itself
							// counts as a failure.
							String ipIDRangeStr = policyProcessorUtilityObject.getIPNumber(member);
							if (ipIDRangeStr != null && ! member.equals(ipIDRangeStr)) {

								memberIPIDDetailsBuffer.append(ipIDRangeStr);
								memberIPIDDetailsBuffer.append(",");
							} else {
								unResolvedObjectsSet.add(member);
							}
						}

					}
					memberBuffer.append("<br>");
					memberDetailsBuffer.append("<br>");
				}
			}
			// Slots 2 to 5 are filled only for network and static NAT types and stay null for
			// services. The objGroupType checked here may have been switched to StaticNAT during
			// the loop.
			results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer, "<br>");
			results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer, "<br>");

			if (objGroupType.equals("Network") || objGroupType.equals("StaticNAT") ) {
				results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer, ",");
				results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer, ",");
				results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer, ",");
				results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer, ",");
			}

		} catch (Exception ee) {
			ee.printStackTrace();
			throw ee;
		}
		return results;

	}

	/**
	 * Returns subnet, mask, IP range and IP range ID in that order. A plain object is tried first,
	 * then a group entry, whose list must hold at least four items in the same order. Returns null
	 * when the name is neither.
	 */
	private String[] getNetworkSpecificValuesFromObjectsTable(String objName, Long rID, String objType) 
	  throws Exception {

		String[] objMetaData = new String[4];

		LinkedHashMap<String, ArrayList<String>> objGroupMemberDetailsMap = null;

		try {

			if (objType.equals("Network")) {

				NetworkObject netObj = netObjMap.get(objName);

				if (netObj != null) {

					objMetaData[0] = netObj.getSubnet();
					objMetaData[1] = netObj.getSubnetMask();
					objMetaData[2] = netObj.getIPRange();
					objMetaData[3] = netObj.getIPRangeID();
					return objMetaData;
				} else {
					objGroupMemberDetailsMap = netObjGroupMemberDetailsMap;
				}


			} else {
				StaticNATObject staticNATObj = staticNATObjMap.get(objName);

				if (staticNATObj != null) {
					objMetaData[0] = staticNATObj.getSubnet();
					objMetaData[1] = staticNATObj.getSubnetMask();
					objMetaData[2] = staticNATObj.getIPRange();
					objMetaData[3] = staticNATObj.getIPRangeID();
					return objMetaData;
				} else {
					objGroupMemberDetailsMap = staticNATObjGroupMemberDetailsMap;
				}
			}

			ArrayList<String> tempObjGrpDetails = objGroupMemberDetailsMap.get(objName);

			if (tempObjGrpDetails == null) {
				return null;
			}

			objMetaData[0] = tempObjGrpDetails.get(0);
			objMetaData[1] = tempObjGrpDetails.get(1);
			objMetaData[2] = tempObjGrpDetails.get(2);
			objMetaData[3] = tempObjGrpDetails.get(3);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

		return objMetaData;
	}


	/**
	 * Drops every cached map and list so they can be collected. Any processing method called
	 * afterwards will fail on the nulled fields.
	 */
	@Override
	public void cleanupMemory()
	{
		netObjMap = null;
		serviceObjMap = null;
		policyObjMap = null;
		staticNATObjMap = null;
		netObjGroupMap = null;
		serviceObjGroupMap = null;
		staticNATObjGroupMap = null;
		netObjInfoMap = null;
		serviceObjInfoMap = null;
		staticNATObjInfoMap = null;
		netObjList = null;
		serviceObjList = null;
		staticNATObjList = null;
		netObjGroupMemberDetailsMap = null;
		staticNATObjGroupMemberDetailsMap = null;
		allObjects = null;
		allInterfaces = null;
		usedObjects = null;
		usedInterfaces = null;
		interfaceDetailsObjMap = null;
		interfaceAliasVsOriginalNamesMap = null;
		interfaceVsZoneMap = null;
		interfaceVsIPAddrMap = null;
		unFoundDstInterfaceSet = null;
		unFoundSrcInterfaceSet = null;
		unknownPorts = null;
		policyNameVsIDMap = null;
		unResolvedObjectsSet = null;
		objGroupUnResolvedMembers = null;
	}

	private LinkedHashMap<FWAEnumConstants.ParserKeys, String> executeParserRuleListAndGetResultMap(String data, Vector<FirewallPolicyParserRule> parserRules) throws Exception {
		LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys, String>();

		// Rules are tried in order and the first rule that matches ends the loop. Results from
		// rules that did not match can still remain in the map.
		for (FirewallPolicyParserRule rule : parserRules) {
			String expression = rule.getRegex();

			ArrayList<FirewallPolicyParserRuleAttribute> attributes = rule.getAttributes();
			Pattern pattern = rule.getPattern();

			boolean patternMatched = policyProcessorUtilityObject.executeParserRule(data, expression, attributes, pattern, resultMap);
			if(patternMatched) {
				break;
			}
		}
		return resultMap;
	}

	private String getDefaultCheckListItemStatus(Long genericSectionID)
	{
		try
		{
			// Comparison 0 is an equality match on the section ID. Only the first matching row's
			// STATUS_DECIDER is used.
			Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"), genericSectionID, 0);
			DataObject complianceCheckListSectionDO = DataAccess.get("FWAConfigCheckListDetails", crit);
			if (complianceCheckListSectionDO.isEmpty()) {
				return null;
			}
			String defaultStatus =  (String) complianceCheckListSectionDO.getFirstValue("FWAConfigCheckListDetails", "STATUS_DECIDER");
			defaultStatus = defaultStatus.trim();
			// A blank status is normalised to null, the same as a missing row or any error.
			defaultStatus = "".equals(defaultStatus)?null:defaultStatus;
			return defaultStatus;
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return null;
	}

	private String getAliasName(String ifName) {
		// The name is returned unchanged when it is already an alias or is not an original name of
		// any alias.
		if (ifName==null || interfaceAliasVsOriginalNamesMap.containsKey(ifName) || !interfaceAliasVsOriginalNamesMap.containsValue(ifName)){
		  return ifName;
		}
		//Find the alias whose original name is ifName
		for(Map.Entry<String, String> entry : interfaceAliasVsOriginalNamesMap.entrySet()) {
			if (ifName.equals(entry.getValue())) {
			   return entry.getKey();
			}
		}
		return ifName;
	}
}

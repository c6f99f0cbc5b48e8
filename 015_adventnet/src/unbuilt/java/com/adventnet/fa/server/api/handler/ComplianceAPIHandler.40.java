package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Request handler for compliance checks. Each method writes exactly one JSON response with
 * "result" and "message" keys.
 */
public class ComplianceAPIHandler  extends DefaultApiHandler 	{

    /**
     * Checks whether a local or firewall object or rule is still referenced by other rules or
     * object groups, and responds with a failure message listing them, or with success.
     */
    public void checkObjectUsages(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception	{
    	JSONObject resultObj = new JSONObject();
    	try {
    		// rId is required. A missing or non-numeric value throws before anything else and ends
    		// in the success default below.
    		Long rID = Long.parseLong(request.getParameter("rId"));
    		String typeStr = request.getParameter("typeStr");
    		// The device type decides Sophos-specific matching further down. The code compares it
    		// with equals("Sophos") in most places, but with equalsIgnoreCase once.
    		String deviceType = getDeviceTypeFor(rID);
    		new StringUtils();
    		// Any typeStr other than "local", null included, takes the firewall-object branch.
    		if("local".equalsIgnoreCase(typeStr)) {
    			boolean isRule = false;
        		Long localObjId = null;
        		// localObjId takes precedence over localRuleId. The local branch only checks
        		// objects, so a local rule id alone leads to no check and a success response.
        		if(request.getParameter("localObjId") != null) {
        			localObjId = Long.parseLong(request.getParameter("localObjId"));
        		} else if (request.getParameter("localRuleId") != null) {
        			localObjId = Long.parseLong(request.getParameter("localRuleId"));
        			isRule = true;
        		}
        		
        		if(localObjId != null && !isRule) {
        			Criteria crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rID, QueryConstants.EQUAL);
    				crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "LOCAL_OBJ_ID"), localObjId, QueryConstants.EQUAL));
    				DataObject dobj = DataAccess.get("LocalFirewallObjects", crit);
    				if(!dobj.isEmpty()) {
    					
    					ArrayList objectList = new ArrayList();
    					ArrayList rulesList = new ArrayList();
    					
    					Row row = dobj.getFirstRow("LocalFirewallObjects");
    					String changeType = (String) row.get("CHANGE_TYPE");
    					String objNameStr = (String) row.get("OBJ_NAME");
    					String type = (String) row.get("TYPE");
    					
    					// Usages are searched only for objects whose change type is "add". An
    					// object with any other change type is always reported as unused.
    					if("add".equalsIgnoreCase(changeType)) {
    						
    						Iterator itr;
    		    			crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rID, QueryConstants.EQUAL);
    						crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), type, QueryConstants.EQUAL));
    		    			// CONTAINS is only a coarse prefilter and can match substrings of
    		    			// longer names. The exact match happens after splitting below. For
    		    			// example, "web" matches "webserver" here but is dropped later.
    		    			Criteria crt1 = new Criteria(new Column("LocalFirewallObjects","OBJ_ADDRESS"),objNameStr,QueryConstants.CONTAINS);
    		    			Criteria crt2 = new Criteria(new Column("LocalFirewallObjects","DETAILS"),objNameStr,QueryConstants.CONTAINS);
    		    			crit = crit.and(crt1.or(crt2));
    		    			dobj = DataAccess.get("LocalFirewallObjects", crit);
    		    			if(!dobj.isEmpty()) {
    							itr = dobj.getRows("LocalFirewallObjects");		
    							while(itr.hasNext()) {							
    								Row row1 = (Row) itr.next();
    								String memName = (String) row1.get("OBJ_NAME");
    								String objType = (String) row1.get("TYPE");
    								String objAddress = (String) row1.get("OBJ_ADDRESS"); 
    								// A service object keeps its members in DETAILS, while other
    								// types use OBJ_ADDRESS. A null in the chosen column throws
    								// and ends in the success default.
    								if (objType.equals("serviceObject")) {
    									objAddress = (String) row1.get("DETAILS");
    								}
    								// Local group members are stored comma separated only. A
    								// single member without a comma still yields a one-element
    								// list.
    								List<String> memList = Stream.of(objAddress.split(",")).map(String::trim).collect(Collectors.toList());
    								if(memList.contains(objNameStr) && !objectList.contains(memName)) {
                                        objectList.add(memName);
                                    }
    							}
    		    			}
    		    			
    		    			crit = new Criteria(new Column("LocalRuleDetails", "RID"), rID, QueryConstants.EQUAL);
    		    			// When the type is neither service nor network, only RID filters the
    		    			// rules. Every rule is then read, but none is added, because the
    		    			// checks below cover only those two types.
    		    			if("serviceObject".equalsIgnoreCase(type)) {
    		    				crit = crit.and(new Criteria(new Column("LocalRuleDetails", "SERVICE"), objNameStr, QueryConstants.CONTAINS));
    		    			} else if("NetworkObject".equalsIgnoreCase(type)) {
    		    				Criteria crit2 = new Criteria(new Column("LocalRuleDetails", "RULE_SRC"), objNameStr, QueryConstants.CONTAINS);
    		    	            Criteria crit3 = new Criteria(new Column("LocalRuleDetails", "RULE_DST"), objNameStr, QueryConstants.CONTAINS);
    		    	            crit = crit.and(crit2.or(crit3));
    		    			}
    		    			dobj = DataAccess.get("LocalRuleDetails", crit);
    		    			if(!dobj.isEmpty()) {
    							itr = dobj.getRows("LocalRuleDetails");	
    							while(itr.hasNext()) {
    								
    								row = (Row) itr.next();
    								String objName = (String) row.get("RULENAME");
    								String objChangeType = (String) row.get("CHANGE_TYPE");
    								
    								// Rules that are pending deletion do not count as users of the
    								// object.
    								if("delete".equalsIgnoreCase(objChangeType)) {
    									continue;
    			                    }
    								
    								String ruleSrc = (String) row.get("RULE_SRC");
    								String ruleDst = (String) row.get("RULE_DST");
    								String service = (String) row.get("SERVICE");
    								
    								if("serviceObject".equalsIgnoreCase(type)) {
                                        // Members are stored either comma separated or separated by <br>
                                        String splitCode = "<br>";
                                        if (service.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srvList = Stream.of(service.split(splitCode)).map(String::trim).collect(Collectors.toList());
    									if(srvList.contains(objNameStr) && !rulesList.contains(objName)) {
    										rulesList.add(objName);
    									}
    								} else if("NetworkObject".equalsIgnoreCase(type)) {
                                        String splitCode = "<br>";
                                        if (ruleSrc.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srcList = Stream.of(ruleSrc.split(splitCode)).map(String::trim).collect(Collectors.toList());
                                        splitCode = "<br>";
                                        if (ruleDst.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> dstList = Stream.of(ruleDst.split(splitCode)).map(String::trim).collect(Collectors.toList());
    				                    // A rule is listed once even when the object appears in
    				                    // both source and destination.
    				                    if(srcList.contains(objNameStr) || dstList.contains(objNameStr)) {
                                            if(!rulesList.contains(objName)) {
                                                rulesList.add(objName);
                                            }
                                        }
    								}
    							}
    		    			}
    					}
    					
    					// The message is HTML. It numbers rules first and then object groups, with
    					// one counter running across both lists.
    					if(objectList.size() > 0 || rulesList.size() > 0) {
    	                    StringBuilder messageBuilder = new StringBuilder();
    	                    messageBuilder.append("Object").append("\""+objNameStr+"\"").append(" - already used in below local Rules/Objects : ").append("<br>");
    	    
    	                    int count = 1;
    	                    if(rulesList.size() > 0) {
    	                        for(int i=0; i< rulesList.size(); i++) {
    	                            String ruleName = (String) rulesList.get(i);
    	            
    	                            messageBuilder.append("&nbsp").append(count).append(". ").append("\""+ruleName+"\"").append(" - Security rule.").append("<br>");
    	                            count++;                
    	                        }
    	                    }
    	    
    	                    if(objectList.size() > 0) {
    	                        for(int i=0; i< objectList.size(); i++) {
    	                            String objName = (String) objectList.get(i);
    	                            if("serviceObject".equalsIgnoreCase(type)) {
    	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+objName+"\"").append(" - service object group.").append("<br>");
    	                            } else {
    	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+objName+"\"").append(" - network object group.").append("<br>");
    	                            }
    	                            count++;
    	                        }
    	                    }
    	    
    	                    messageBuilder.append("<br>").append("Ensure above mentioned objects then perform delete action.");
    	                    resultObj.put("result","failure");
    	                    resultObj.put("message", messageBuilder.toString());
    	                    
    	                }
    				}
        		}
    		} else {
    			Long fwaObjId = null;
        		boolean isRule = false;
        		// ruleid takes precedence over fwaObjId and marks the check as a rule check.
        		if(request.getParameter("ruleid") != null) {
        			fwaObjId = Long.parseLong(request.getParameter("ruleid"));
        			isRule = true;
        		} else if(request.getParameter("fwaObjId") != null) {
        			fwaObjId = Long.parseLong(request.getParameter("fwaObjId"));
        		}
        		
        		JSONObject existingData = null;
        		String objNameValue = null;
        		
        		// In a revert, the name comes from the change history. For Sophos it also carries
        		// the stored JSON, tagged with the history TYPE, so the uuid and type are
        		// available.
        		if (fwaObjId != null && request.getParameter("isRevertAction") != null && "true".equalsIgnoreCase(request.getParameter("isRevertAction"))) {
    				Criteria Crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), fwaObjId, QueryConstants.EQUAL);
    				Crit = Crit.and(new Criteria(new Column("FirewallObjChangeHistory", "RID"), rID, QueryConstants.EQUAL));
    				DataObject dobj = DataAccess.get("FirewallObjChangeHistory", Crit);
    				if(!dobj.isEmpty())	{
    					// A null NAME throws a NullPointerException here, which ends in the
    					// success default.
    					objNameValue = dobj.getFirstValue("FirewallObjChangeHistory","NAME").toString();
    					if(deviceType.equals("Sophos") && dobj.getFirstValue("FirewallObjChangeHistory","EXISTING_DATA") != null) {
    						String existingDataStr = dobj.getFirstValue("FirewallObjChangeHistory","EXISTING_DATA").toString();
    						if(existingDataStr.startsWith("{")) {
    							String type = dobj.getFirstValue("FirewallObjChangeHistory","TYPE").toString();
    							existingData = new JSONObject(existingDataStr);
    							existingData.put("type", type);
    						}
    					}
    				}	
    			}
        		
        		if(fwaObjId != null) {
    				Properties props = new Properties();
    				// With a history name, props get objName only for a Sophos name that has no "
    				// (REF_" suffix and has a uuid. Otherwise props stay empty. Without a history
    				// name, lookup goes by objId.
    				if(objNameValue != null) {
    					if(deviceType.equals("Sophos") && !objNameValue.contains(" (REF_") && existingData != null && existingData.has("uuid")) {
    						String uuid = existingData.get("uuid").toString();
    						props.put("objName", objNameValue +" ("+uuid+")");
    					}
    				} else {
    					props.put("objId", fwaObjId);
    				}
    	    		if(isRule) {
    	    			// This call replaces any existingData read from history, so the history
    	    			// JSON only shapes props. The later type and uuid come from the returned
    	    			// data.
    	    			existingData = RuleAdministrationUtil.populateExistingObjData(rID, "ruleObject", props);
    	    		} else {
    	    			existingData = RuleAdministrationUtil.populateExistingObjData(rID, "OtherObject", props);
    	    		}
    			}
        		
        		String message = null;
        		// && binds tighter than ||. Either returned data with a "type", or a history name
        		// alone, is enough to proceed.
        		if(existingData != null && existingData.has("type") || objNameValue != null) {
        			Iterator itr;
        			String objName = null;
        			// The name is taken from the first key present, in this order: service group,
        			// service, address group, address, rule. The history name is used only as a
        			// revert fallback.
        			if(existingData != null && existingData.has("serviceGroupName")) {
        				objName = existingData.get("serviceGroupName").toString();
        			} else if(existingData != null && existingData.has("serviceName")) {
        				objName = existingData.get("serviceName").toString();
        			} else if(existingData != null && existingData.has("addressGroupName")) {
        				objName = existingData.get("addressGroupName").toString();
        			} else if(existingData != null && existingData.has("addressName")) {
        				objName = existingData.get("addressName").toString();
        			} else if(existingData != null && existingData.has("ruleName")) {
        				objName = existingData.get("ruleName").toString();
        			} else if(objNameValue != null && request.getParameter("isRevertAction") != null && "true".equalsIgnoreCase(request.getParameter("isRevertAction"))) {
        				objName = objNameValue;
        			}
        			
        			if(objName != null) {
            			
            			String tableName = "LocalFirewallObjects";
            			String objColumnName = "OBJ_NAME";
            			if(isRule) {
            				tableName = "LocalRuleDetails";
            				objColumnName = "RULENAME";
            			}

            			Criteria crit = new Criteria(new Column(tableName, "RID"), rID, QueryConstants.EQUAL);
            			// Sophos local names embed the uuid as " (uuid)", so the match is a
            			// CONTAINS on that suffix rather than an exact name.
            			if(deviceType.equals("Sophos") && existingData != null && existingData.has("uuid")) {
            				crit = crit.and(new Criteria(new Column(tableName, objColumnName), " ("+existingData.getString("uuid")+")", QueryConstants.CONTAINS));
            			} else {
            				crit = crit.and(new Criteria(new Column(tableName, objColumnName), objName, QueryConstants.EQUAL));
            			}
            			DataObject localDobj = DataAccess.get(tableName, crit);
            			// An object that already has a local copy is reported as a failure and
            			// skips the usage search.
            			if(!localDobj.isEmpty()) {
            				resultObj.put("result","failure");
    				        resultObj.put("message", objName + " - Object already available in local objects list.");
            			} else {
    					
        					ArrayList objectList = new ArrayList();
        					ArrayList rulesList = new ArrayList();
        					
        					String type = null;
        					if(existingData != null && existingData.has("type")) {
        						type = existingData.get("type").toString();
        					}
        	
        	    			crit = new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL);
        					// When the type is absent or unknown, groups of every type are
        					// searched.
        					if("serviceObject".equalsIgnoreCase(type)) {
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL));
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), "serviceGroup", QueryConstants.EQUAL));
        					} else if("NetworkObject".equalsIgnoreCase(type)) {
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL));
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), "networkGroup", QueryConstants.EQUAL));
        					}
        					
        			    	// Sophos group members are read from TO_DISPLAY, and other devices use
        			    	// VALUE_IN_CONFIG. Both are prefiltered with CONTAINS.
        			    	if(deviceType.equals("Sophos")) {
        			    		crit = crit.and(new Criteria(new Column("FirewallObjects", "TO_DISPLAY"), objName, QueryConstants.CONTAINS));
        			    	} else {
        			    		crit = crit.and(new Criteria(new Column("FirewallObjects", "VALUE_IN_CONFIG"), objName, QueryConstants.CONTAINS));
        			    	}
        			    	
        	    			DataObject dobj = DataAccess.get("FirewallObjects", crit);
        					if(!dobj.isEmpty()) {
        						itr = dobj.getRows("FirewallObjects");		
        						while(itr.hasNext()) {							
        							Row row = (Row) itr.next();
        							String parentObj = (String) row.get("NAME");
        							String valueInConfig = (String) row.get("VALUE_IN_CONFIG"); 
        							
        							if(deviceType.equals("Sophos")) {
        			    				valueInConfig = (String) row.get("TO_DISPLAY");
        			    			}
        							
        							String uuid = (String) row.get("UUID");
        			    			if(deviceType.equals("Sophos")) {
        			    				// Sophos group names get " (uuid)" appended so they match
        			    				// the form local objects use.
        			    				parentObj = parentObj +" ("+uuid+")";
        			    			}
        							
        							String splitCode = "<br>";
                                    if (valueInConfig.contains(",")) {
                                        splitCode = ",";
                                    }
                                    List<String> netList = Stream.of(valueInConfig.split(splitCode)).map(String::trim).collect(Collectors.toList());
        							if(netList.contains(objName) && !objectList.contains(parentObj)) {
                                        objectList.add(parentObj);
                                    }
        						}
        					}
        					
        					crit = new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL);
        					String tempObjName = objName;
        					// Sophos names may end in " (REF_...)". The rule search uses the part
        					// before the last such suffix, because rule columns hold the plain
        					// name.
        					if(deviceType.equals("Sophos") && tempObjName.contains(" (REF_")) {
        						tempObjName = StringUtils.substringBeforeLast(tempObjName, " (REF_");
            				}
        					
        					if("serviceObject".equalsIgnoreCase(type)) {
        						crit = crit.and(new Criteria(new Column("RuleDetails", "SERVICE"), tempObjName, QueryConstants.CONTAINS));
        					} else if("NetworkObject".equalsIgnoreCase(type)) {
        						Criteria crit2 = new Criteria(new Column("RuleDetails", "RULE_SRC"), tempObjName, QueryConstants.CONTAINS);
        	    	            Criteria crit3 = new Criteria(new Column("RuleDetails", "RULE_DST"), tempObjName, QueryConstants.CONTAINS);
        	    	            crit = crit.and(crit2.or(crit3));
        					}
        					
        	    			DataObject dobj1 = DataAccess.get("RuleDetails", crit);
        					if(!dobj1.isEmpty()) {
        						itr = dobj1.getRows("RuleDetails");	
        						while(itr.hasNext()) {
        							
        							Row row = (Row) itr.next();
    								String parentObj = (String) row.get("RULENAME");
    								
    								String parentUuid = null;

    								JSONObject extraObj = new JSONObject();
        					    	if(deviceType.equals("Sophos")) {
        					    		// Sophos rules may store their real member lists as JSON
        					    		// in EXTRA_COLUMN, and those lists override the plain
        					    		// columns.
        					    		if(row.get("EXTRA_COLUMN") != null) {
        				        			String extraColumn = (String) row.get("EXTRA_COLUMN");
        				        			extraObj = new JSONObject(extraColumn);	
        				        		} 
        					    		
        					    		if(row.get("UUID") != null) {
        					    			parentUuid = (String) row.get("UUID");
        				        			parentObj = parentObj +" ("+parentUuid+")";
        				        		}
        					    	}
    								
        							if("serviceObject".equalsIgnoreCase(type)) {
        								String service = (String) row.get("SERVICE");
        								
        								if(deviceType.equals("Sophos") && extraObj.has("serviceList")) {
            								service = extraObj.get("serviceList").toString();
            							}
        								String splitCode = "<br>";
                                        if (service.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srvList = Stream.of(service.split(splitCode)).map(String::trim).collect(Collectors.toList());
        								// This duplicate test checks srvList rather than
        								// rulesList, so the same rule can be added more than once.
        								if(srvList.contains(objName) && !srvList.contains(parentObj)) {
        									rulesList.add(parentObj);
        								}
        							} else if("NetworkObject".equalsIgnoreCase(type)) {
        								String ruleSrc = (String) row.get("RULE_SRC");
        								if(deviceType.equals("Sophos") && extraObj.has("sourceList")) {
            								ruleSrc = extraObj.get("sourceList").toString();
            							}
        								String ruleDst = (String) row.get("RULE_DST");
        								if(deviceType.equals("Sophos") && extraObj.has("destinationList")) {
            								ruleDst = extraObj.get("destinationList").toString();
            							}
        								
        								String splitCode = "<br>";
                                        if (ruleSrc.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srcList = Stream.of(ruleSrc.split(splitCode)).map(String::trim).collect(Collectors.toList());
                                        
                                        splitCode = "<br>";
                                        if (ruleDst.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> dstList = Stream.of(ruleDst.split(splitCode)).map(String::trim).collect(Collectors.toList());
        								
        								// Source and destination are checked separately, but the
        								// rulesList guard keeps each rule at most once.
        								if(srcList.contains(objName)) {
        									if(!rulesList.contains(parentObj)) {
        										rulesList.add(parentObj);
        				                    }
        								}
        								if(dstList.contains(objName)) {
        									if(!rulesList.contains(parentObj)) {
            									rulesList.add(parentObj);
            			                    }
        								}
        							}
        						}
        					}
        					
        					// Each group found is cross-checked against its local copy. A group is
        					// dropped when its local copy is pending deletion or no longer lists
        					// the object, so pending local edits take priority.
        					if(objectList.size() > 0) {
    	    					String[] localObjArray = new String[objectList.size()];
    	    					for(int i=0; i< objectList.size(); i++) {
    	    						localObjArray[i] = (String) objectList.get(i);
    	    					}
    	    					
    	    					Criteria crit2 = new Criteria(new Column("LocalFirewallObjects", "RID"), rID, QueryConstants.EQUAL);
    	    					if("serviceObject".equalsIgnoreCase(type)) {
    	    						crit2 = crit2.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "serviceObject", QueryConstants.EQUAL));
    	    					} else if("NetworkObject".equalsIgnoreCase(type)) {
    	    						crit2 = crit2.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "NetworkObject", QueryConstants.EQUAL));
    	    					}
    	    					// Groups without a local copy are not returned by this query and
    	    					// stay in the list.
    	    					crit2 = crit2.and(new Criteria(new Column("LocalFirewallObjects","OBJ_NAME"), localObjArray , QueryConstants.IN));
    	    					DataObject dobj2 = DataAccess.get("LocalFirewallObjects", crit2);
    	    					if(!dobj2.isEmpty()) {
    	    						itr = dobj2.getRows("LocalFirewallObjects");		
    	    						while(itr.hasNext()) {							
    	    							Row row = (Row) itr.next(); 
    	    						
    	    							String objName1 = (String) row.get("OBJ_NAME");
    	    							String changeType = (String) row.get("CHANGE_TYPE");
    	    							if("delete".equalsIgnoreCase(changeType)) {
    	    								// Removal is by name, so every entry with that name is
    	    								// removed.
    	    								objectList.remove(objName1);
    	    							} else {
    	    								String objType = (String) row.get("TYPE");
    	    								String members = (String) row.get("OBJ_ADDRESS"); 
    	    			    				if (objType.equals("serviceObject")) {
    	    			    					members = (String) row.get("DETAILS");
    	    			    				}
    	    	    		                List<String> memList = Stream.of(members.split(",")).map(String::trim).collect(Collectors.toList());
    	    			    				if(!memList.contains(objName)) {
    	    			    					objectList.remove(objName1);
    	    								}
    	    							}
    	    						}
    	    	                }
    	    				}
        					
        					if(rulesList.size() > 0) {
        						// In a Sophos revert, a rule name that carries "(REF_...)" is
        						// reduced to the text in its last parentheses. It is then swapped
        						// for the first local rule whose name contains it, so the IN query
        						// below can match the local name.
        						if("Sophos".equalsIgnoreCase(deviceType) && request.getParameter("isRevertAction") != null && "true".equalsIgnoreCase(request.getParameter("isRevertAction"))) {
        							ArrayList newRulesList = new ArrayList();
        							for(int i=0; i< rulesList.size(); i++) {
        								String localObjName = (String) rulesList.get(i);
        								if(localObjName.contains("(REF_")) {
        									// For example, "Allow web (REF_12)" becomes "REF_12"
        									// after this step and the next.
        									localObjName = StringUtils.substringAfterLast(localObjName,"(");
        			                		localObjName = StringUtils.substringBefore(localObjName, ")");
        			                		
        			                		Criteria crit2 = new Criteria(new Column("LocalRuleDetails", "RID"), rID, QueryConstants.EQUAL);
        			                		crit2 = crit2.and(new Criteria(new Column("LocalRuleDetails","RULENAME"), localObjName , QueryConstants.CONTAINS));
        			                		DataObject dobj2 = DataAccess.get("LocalRuleDetails", crit2);
    				        				if(!dobj2.isEmpty()) {
    				        					localObjName = (String) dobj2.getFirstValue("LocalRuleDetails","RULENAME");
    				        					newRulesList.add(localObjName);
    				        				} else {
    				        					// If no local rule matches, the bare reference is
    				        					// kept. It then finds nothing in the IN query and is
    				        					// reported as is.
    				        					newRulesList.add(localObjName);
    				        				}
        								} else {
        									newRulesList.add(localObjName);
        								}
        							}
        							rulesList = newRulesList;
        						}
        						String[] localObjArray = new String[rulesList.size()];
        						for(int i=0; i< rulesList.size(); i++) {
        							localObjArray[i] = (String) rulesList.get(i);
        						}
        						
        						Criteria crit2 = new Criteria(new Column("LocalRuleDetails", "RID"), rID, QueryConstants.EQUAL);
        						// Rules with no local copy are not returned here and stay in the
        						// list. Rules whose local copy is deleted, or no longer uses the
        						// object, are removed.
        						crit2 = crit2.and(new Criteria(new Column("LocalRuleDetails","RULENAME"), localObjArray , QueryConstants.IN));
        						DataObject dobj2 = DataAccess.get("LocalRuleDetails", crit2);
        						if(!dobj2.isEmpty()) {
        							itr = dobj2.getRows("LocalRuleDetails");		
        							while(itr.hasNext()) {							
        								Row row = (Row) itr.next(); 
        							
        								String objName1 = (String) row.get("RULENAME");
        								String changeType = (String) row.get("CHANGE_TYPE");
        								if("delete".equalsIgnoreCase(changeType)) {
        									rulesList.remove(objName1);
        								} else {
        									String ruleSrc = (String) row.get("RULE_SRC");
        									String ruleDst = (String) row.get("RULE_DST");
        									String service = (String) row.get("SERVICE");
        									if("serviceObject".equalsIgnoreCase(type)) {
                                                String splitCode = "<br>";
                                                if (service.contains(",")) {
                                                    splitCode = ",";
                                                }
                                                List<String> srvList = Stream.of(service.split(splitCode)).map(String::trim).collect(Collectors.toList());
        										if(!srvList.contains(objName)) {
        											rulesList.remove(objName1);
        										}
        									} else if("NetworkObject".equalsIgnoreCase(type)) {
                                                String splitCode = "<br>";
                                                if (ruleSrc.contains(",")) {
                                                    splitCode = ",";
                                                }
                                                List<String> srcList = Stream.of(ruleSrc.split(splitCode)).map(String::trim).collect(Collectors.toList());
                        
                                                splitCode = "<br>";
                                                if (ruleDst.contains(",")) {
                                                    splitCode = ",";
                                                }
                                                List<String> dstList = Stream.of(ruleDst.split(splitCode)).map(String::trim).collect(Collectors.toList());
        			                    		if(!srcList.contains(objName) && !dstList.contains(objName)) {
        			                    			rulesList.remove(objName1);
        			                            }
        									}
        								}
        							}
        		                }
        					}
        	    			
        					// The message has the same numbered HTML layout as in the local
        					// branch.
        					if(objectList.size() > 0 || rulesList.size() > 0) {
        	                    StringBuilder messageBuilder = new StringBuilder();
        	                    messageBuilder.append("Object").append("\""+objName+"\"").append(" - already used in below Rules/Objects : ").append("<br>");
        	    
        	                    int count = 1;
        	                    if(rulesList.size() > 0) {
        	                        for(int i=0; i< rulesList.size(); i++) {
        	                            String ruleName = (String) rulesList.get(i);
        	            
        	                            messageBuilder.append("&nbsp").append(count).append(". ").append("\""+ruleName+"\"").append(" - Security rule.").append("<br>");
        	                            count++;                
        	                        }
        	                    }
        	    
        	                    if(objectList.size() > 0) {
        	                        for(int i=0; i< objectList.size(); i++) {
        	                            String objName2 = (String) objectList.get(i);
        	                            if("serviceObject".equalsIgnoreCase(type)) {
        	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+objName2+"\"").append(" - service object group.").append("<br>");
        	                            } else {
        	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+objName2+"\"").append(" - network object group.").append("<br>");
        	                            }
        	                            count++;
        	                        }
        	                    }
        	    
        	                    messageBuilder.append("<br>").append("Ensure above mentioned objects then perform delete action.");
        	                    resultObj.put("result","failure");
        	                    resultObj.put("message", messageBuilder.toString());
        	                }
            			}
            		
            		}
    			}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any path that did not set "result" counts as success. That includes a missing object, a
		// missing object name, no usages found, and any exception swallowed above, such as a
		// non-numeric rId. A failed lookup therefore reports "success".
		if(!resultObj.has("result")) {
			resultObj.put("result","success");
            resultObj.put("message", "Objects are validated successfully.");
		}
		params.resp.sendResponse(response, resultObj);
	}
}

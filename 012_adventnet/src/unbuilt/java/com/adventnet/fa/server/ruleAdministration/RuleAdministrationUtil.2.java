package com.adventnet.fa.server.ruleAdministration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {
    private static final Logger LOGGER = Logger.getLogger(RuleAdministrationUtil.class.getName());

    public static JSONObject populateAdministrationCommands(final HashMap dataMap, final String deviceType, final Long rId, final String type, final String actionType, final String mode) {
        try {
            final JSONObject allData = getAllCommandsData(deviceType);
            final JSONObject cliData = allData.getJSONObject(mode);
            final Properties reqParams = getAdministrationUIParams(deviceType, mode, type);
            HashMap valueMap = (HashMap)dataMap.clone();
            if (deviceType.equals("Paloalto")) {
                valueMap = PaloaltoRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            } else if (deviceType.equals("Check Point")) {
                valueMap = CheckPointRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            } else if (deviceType.equals("Sophos XG")) {
                valueMap = SophosXGRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            } else if (deviceType.equals("Sophos")) {
                valueMap = SophosUTMRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            }
            JSONArray commandsList = null;
            JSONObject commandsObj = null;
            JSONArray typeBasedParamsList = null;
            if ("serviceObject".equals(type)) {
                final JSONObject serviceObj = cliData.getJSONObject("serviceObject");
                final JSONObject typeWiseOptionsList = (JSONObject) reqParams.get("typeWiseOptionsList");
                final String serviceType = (String) dataMap.get("serviceType");
                if ("add".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(serviceType);
                    final JSONObject addCommands = serviceObj.getJSONObject("addCommands");
                    if (mode.equals("CLI")) {
                        commandsList = addCommands.getJSONArray(serviceType);
                    } else {
                        commandsObj = addCommands.getJSONObject(serviceType);
                    }
                } else if ("edit".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(serviceType);
                    final JSONObject editCommands = serviceObj.getJSONObject("editCommands");
                    if (mode.equals("CLI")) {
                        commandsList = editCommands.getJSONArray(serviceType);
                    } else {
                        commandsObj = editCommands.getJSONObject(serviceType);
                    }
                } else if ("delete".equals(actionType)) {
                    if (serviceType.equals("serviceGroup")) {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("serviceGroupName");
                    } else {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("serviceName");
                    }
                    final JSONObject deleteCommands = serviceObj.getJSONObject("deleteCommands");
                    if (mode.equals("CLI")) {
                        commandsList = deleteCommands.getJSONArray(serviceType);
                    } else {
                        commandsObj = deleteCommands.getJSONObject(serviceType);
                    }
                }
            } else if ("NetworkObject".equals(type)) {
                final JSONObject networkObj = cliData.getJSONObject("NetworkObject");
                final JSONObject typeWiseOptionsList = (JSONObject) reqParams.get("typeWiseOptionsList");
                final String networkType = (String) dataMap.get("networkType");
                if ("add".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(networkType);
                    final JSONObject addCommands = networkObj.getJSONObject("addCommands");
                    if (mode.equals("CLI")) {
                        commandsList = addCommands.getJSONArray(networkType);
                    } else {
                        commandsObj = addCommands.getJSONObject(networkType);
                    }
                } else if ("edit".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(networkType);
                    final JSONObject editCommands = networkObj.getJSONObject("editCommands");
                    if (mode.equals("CLI")) {
                        commandsList = editCommands.getJSONArray(networkType);
                    } else {
                        commandsObj = editCommands.getJSONObject(networkType);
                    }
                } else if ("delete".equals(actionType)) {
                    if (networkType.equals("networkGroup")) {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("addressGroupName");
                    } else {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("addressName");
                    }
                    final JSONObject deleteCommands = networkObj.getJSONObject("deleteCommands");
                    if (mode.equals("CLI")) {
                        commandsList = deleteCommands.getJSONArray(networkType);
                    } else {
                        commandsObj = deleteCommands.getJSONObject(networkType);
                    }
                }
            } else if ("ruleObject".equals(type)) {
                final JSONObject ruleObject = cliData.getJSONObject("ruleObject");
                typeBasedParamsList = (JSONArray) reqParams.get("ruleOptions");
                if ("add".equals(actionType)) {
                    final JSONObject addCommands = ruleObject.getJSONObject("ruleAdd");
                    if (mode.equals("CLI")) {
                        commandsList = addCommands.getJSONArray("ruleAdd");
                    } else {
                        commandsObj = addCommands.getJSONObject("ruleAdd");
                    }
                } else if ("edit".equals(actionType)) {
                    final JSONObject editCommands = ruleObject.getJSONObject("ruleEdit");
                    if (mode.equals("CLI")) {
                        commandsList = editCommands.getJSONArray("ruleEdit");
                    } else {
                        commandsObj = editCommands.getJSONObject("ruleEdit");
                    }
                } else if ("delete".equals(actionType)) {
                    typeBasedParamsList = new JSONArray();
                    typeBasedParamsList.put("ruleName");
                    if (deviceType.equals("Check Point") && valueMap.containsKey("layerName")) {
                        typeBasedParamsList.put("layerName");
                    }
                    final JSONObject deleteCommands = ruleObject.getJSONObject("ruleDelete");
                    if (mode.equals("CLI")) {
                        commandsList = deleteCommands.getJSONArray("ruleDelete");
                    } else {
                        commandsObj = deleteCommands.getJSONObject("ruleDelete");
                    }
                }
            }
            if (mode.equals("CLI") && commandsList != null) {
                commandsObj = new JSONObject();
                commandsObj.put("commandsList", commandsList);
            }
            if (actionType.equals("delete")) {
                final Long existingObjId = (Long) dataMap.get("existingObjId");
                populateExistingObjData(valueMap, type, existingObjId, deviceType);
            }
            Properties localDataProps = null;
            if (deviceType.equals("Paloalto")) {
                commandsObj = PaloaltoRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                localDataProps = PaloaltoRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            } else if (deviceType.equals("Check Point")) {
                commandsObj = CheckPointRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                localDataProps = CheckPointRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            } else if (deviceType.equals("Sophos XG")) {
                commandsObj = SophosXGRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                if (dataMap.containsKey("protocolWithPortDetails")) {
                    valueMap.put("rawProtocolWithPortDetails", dataMap.get("protocolWithPortDetails"));
                }
                localDataProps = SophosXGRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            } else if (deviceType.equals("Sophos")) {
                commandsObj = SophosUTMRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                localDataProps = SophosUTMRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            }
            if (commandsObj != null && typeBasedParamsList != null) {
                JSONObject finallCommandsList = replacedCommandsList(commandsObj, valueMap, typeBasedParamsList, deviceType, mode);
                if (localDataProps != null) {
                    if (deviceType.equals("Paloalto") && "edit".equals(actionType)) {
                        if ("ruleObject".equals(type)) {
                            if (!valueMap.containsKey("ruleId") && dataMap.containsKey("ruleId")) {
                                valueMap.put("ruleId", dataMap.get("ruleId"));
                            }
                            finallCommandsList = PaloaltoRuleAdminUtil.getInstance().handleMemberDeleteCommands(rId, mode, localDataProps, finallCommandsList, dataMap);
                        } else if ("serviceObject".equals(type)) {
                            finallCommandsList = PaloaltoRuleAdminUtil.getInstance().handleMemberDeleteCommands(rId, mode, localDataProps, finallCommandsList, dataMap);
                        } else if ("NetworkObject".equals(type) && "networkGroup".equals(dataMap.get("networkType"))) {
                            finallCommandsList = PaloaltoRuleAdminUtil.getInstance().handleMemberDeleteCommands(rId, mode, localDataProps, finallCommandsList, dataMap);
                        }
                    } else if (deviceType.equals("Paloalto") && "add".equals(actionType) && valueMap.containsKey("rulePosition")) {
                        JSONArray newCommandsObjList;
                        final JSONObject ruleObject = cliData.getJSONObject("ruleObject");
                        if (mode.equals("CLI")) {
                            newCommandsObjList = new JSONArray();
                            final JSONObject reorderObj = ruleObject.getJSONObject("ruleReorder");
                            final String rulePosition = (String) valueMap.get("rulePosition");
                            final ArrayList commandList = new ArrayList();
                            if (reorderObj.has(rulePosition)) {
                                String reorderCmd;
                                final JSONArray commandArray = reorderObj.getJSONArray(rulePosition);
                                for (int k = 0; k < commandArray.length(); ++k) {
                                    reorderCmd = commandArray.get(k).toString();
                                    if (reorderCmd.contains("<@ruleName@>")) {
                                        reorderCmd = reorderCmd.replaceAll("<@ruleName@>", (String) valueMap.get("ruleName"));
                                        commandList.add(reorderCmd);
                                    }
                                }
                            }
                            // Reorder commands follow every command that creates the object
                            final JSONArray finallCommandsObjList = finallCommandsList.getJSONArray("commandsList");
                            for (int j = 0; j < finallCommandsObjList.length(); ++j) {
                                final String command = finallCommandsObjList.get(j).toString();
                                newCommandsObjList.put(command);
                                if (command.contains("set rulebase security") || command.contains("set service-group ") || command.contains("set address-group ") || command.contains("set service ")) {
                                    for (int i = 0; i < commandList.size(); ++i) {
                                        final String newCommand = (String) commandList.get(i);
                                        newCommandsObjList.put(newCommand);
                                    }
                                }
                            }
                            finallCommandsList.put("commandsList", newCommandsObjList);
                        } else {
                            newCommandsObjList = new JSONArray();
                            final JSONObject reorderObj = ruleObject.getJSONObject("ruleReorder");
                            final String rulePosition = (String) valueMap.get("rulePosition");
                            if (reorderObj.has(rulePosition)) {
                                String reorderData = reorderObj.get(rulePosition).toString();
                                if (reorderData.contains("<@ruleName@>")) {
                                    reorderData = reorderData.replaceAll("<@ruleName@>", (String) valueMap.get("ruleName"));
                                    newCommandsObjList.put(reorderData);
                                }
                            }
                            finallCommandsList.put("memberDelCommandsArray", newCommandsObjList);
                        }
                    }
                    if (deviceType.equals("Paloalto")) {
                        valueMap = PaloaltoRuleAdminUtil.getInstance().getMemberFormatedData(valueMap);
                    }
                    setRawValues(dataMap, valueMap, deviceType);
                    final JSONObject completeDataObj = getCompleteObjData(valueMap, typeBasedParamsList);
                    completeDataObj.put("rId", (Object) rId);
                    completeDataObj.put("type", (Object) type);
                    completeDataObj.put("mode", (Object) mode);
                    if (completeDataObj.has("isSubDomain")) {
                        final String isSubDomain = completeDataObj.get("isSubDomain").toString();
                        if ("true".equalsIgnoreCase(isSubDomain)) {
                        	completeDataObj.put("isSubDomain", true);
                        } else {
                        	completeDataObj.put("isSubDomain", false);
                        }
                    }
                    if (deviceType.equals("Check Point") && completeDataObj.has("ruleStatus")) {
                        final String ruleStatus = completeDataObj.get("ruleStatus").toString();
                        if ("true".equalsIgnoreCase(ruleStatus)) {
                        	completeDataObj.put("ruleStatus", true);
                        } else {
                        	completeDataObj.put("ruleStatus", false);
                        }
                    }
                    if ("Sophos".equals(deviceType)) {
                        if (valueMap.containsKey("serviceName")) {
                            localDataProps.put("objName", valueMap.get("serviceName"));
                        } else if (valueMap.containsKey("serviceGroupName")) {
                            localDataProps.put("objName", valueMap.get("serviceGroupName"));
                        } else if (valueMap.containsKey("addressName")) {
                            localDataProps.put("objName", valueMap.get("addressName"));
                        } else if (valueMap.containsKey("addressGroupName")) {
                        	localDataProps.put("objName", valueMap.get("addressGroupName"));
                        } else if (valueMap.containsKey("ruleName")) {
                            localDataProps.put("ruleName", valueMap.get("ruleName"));
                        }
                        if (dataMap.containsKey("sourcePort")) {
                        	completeDataObj.put("sourcePort", dataMap.get("sourcePort"));
                        }
                        if (dataMap.containsKey("destinationPort")) {
                        	completeDataObj.put("destinationPort", dataMap.get("destinationPort"));
                        }
                    }
                    localDataProps.put("rId", (Object)rId);
                    localDataProps.put("mode", (Object)mode);
                    localDataProps.put("executionCommands", finallCommandsList.toString());
                    localDataProps.put("completeObjData", (Object)completeDataObj.toString());
                    if ("ruleObject".equals(type)) {
                        if (dataMap.containsKey("localRuleId")) {
                            localDataProps.put("localRuleId", Long.parseLong((String)dataMap.get("localRuleId")));
                        }
                        if (dataMap.containsKey("layerName")) {
                        	localDataProps.put("policyName", dataMap.get("layerName"));
                        }
                        final HashMap tempMap = new HashMap();
                        tempMap.put("ruleSrc", "sourceList");
                        tempMap.put("ruleDst", "destinationList");
                        tempMap.put("application", "applicationList");
                        tempMap.put("service", "serviceList");
                        tempMap.put("srcIface", "fromZoneList");
                        tempMap.put("dstIface", "toZoneList");
                        final Set<String> keys = localDataProps.stringPropertyNames();
                        for (final String key : keys) {
                            if (tempMap.containsKey(key) && dataMap.containsKey(tempMap.get(key))) {
                            	localDataProps.put(key, dataMap.get(tempMap.get(key)));
                            }
                        }
                        return addOrUpdateLocalRuleDetailsData(localDataProps);
                    }
                    if (dataMap.containsKey("localObjId")) {
                        localDataProps.put("localObjId", Long.parseLong((String)dataMap.get("localObjId")));
                    }
                    if ("serviceObject".equals(type) && dataMap.containsKey("membersList")) {
                        localDataProps.put("objDetails", dataMap.get("membersList"));
                    } else if ("NetworkObject".equals(type) && dataMap.containsKey("membersList")) {
                        localDataProps.put("objAddress", dataMap.get("membersList"));
                    }
                    return addOrUpdateLocalFirewallObjectsData(localDataProps);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final JSONObject resultObj = new JSONObject();
        resultObj.put("result", false);
        return resultObj;
    }

    public static JSONObject replacedCommandsList(final JSONObject commandsObj, final HashMap valueMap, final JSONArray typeBasedParamsList, final String deviceType, final String mode) {
        final JSONObject updatedCommandsObj = new JSONObject();
        try {
            if (mode.equals("CLI")) {
                final JSONArray addCommandsList = commandsObj.getJSONArray("commandsList");
                final JSONArray commandsArray = new JSONArray();
                for (int i = 0; i < addCommandsList.length(); ++i) {
                    String command = addCommandsList.get(i).toString();
                    if (command.contains("<@")) {
                        for (int j = 0; j < typeBasedParamsList.length(); ++j) {
                            final String paramName = typeBasedParamsList.get(j).toString();
                            if (valueMap.containsKey(paramName) && !"".equals(valueMap.get(paramName))) {
                                if (deviceType.equals("Paloalto") && paramName.equalsIgnoreCase("ruleStatus")) {
                                    if ("yes".equalsIgnoreCase((String)valueMap.get(paramName))) {
                                        command = command.replaceAll("<@" + paramName + "@>", "no");
                                    } else {
                                        command = command.replaceAll("<@" + paramName + "@>", "yes");
                                    }
                                } else {
                                    command = command.replaceAll("<@" + paramName + "@>", (String) valueMap.get(paramName));
                                }
                            } else {
                                RuleAdministrationUtil.LOGGER.info(" Value not available in valueMap, so can't replace the value : paramName : " + paramName + " , command: " + command);
                            }
                        }
                    }
                    commandsArray.put((Object)command);
                }
                updatedCommandsObj.put("commandsList", (Object)commandsArray);
            } else if (mode.equals("API")) {
                String command = commandsObj.get("data").toString();
                if (command.contains("<@")) {
                    for (int j = 0; j < typeBasedParamsList.length(); ++j) {
                        final String paramName = typeBasedParamsList.get(j).toString();
                        if (valueMap.containsKey(paramName)) {
                            if (deviceType.equals("Paloalto") && paramName.equalsIgnoreCase("ruleStatus")) {
                                if ("yes".equalsIgnoreCase((String)valueMap.get(paramName))) {
                                    command = command.replaceAll("<@" + paramName + "@>", "no");
                                } else {
                                    command = command.replaceAll("<@" + paramName + "@>", "yes");
                                }
                            } else {
                                command = command.replaceAll("<@" + paramName + "@>", (String) valueMap.get(paramName));
                            }
                        } else {
                            RuleAdministrationUtil.LOGGER.info(" Value not available in valueMap, so can't replace the value : paramName : " + paramName + " , command: " + command);
                        }
                    }
                }
                updatedCommandsObj.put("data", (Object)command);
                updatedCommandsObj.put("url", commandsObj.get("url").toString());
                if (commandsObj.has("tagValue")) {
                    updatedCommandsObj.put("tagValue", commandsObj.get("tagValue"));
                }
                if (commandsObj.has("requestType")) {
                    updatedCommandsObj.put("requestType", commandsObj.get("requestType"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return updatedCommandsObj;
    }

}

package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * API entry points for the rule-administration screens. Each one resolves the device type from rId
 * and, when rule administration is supported for that type, returns the data together with the UI
 * metadata the editors need.
 */
public class ComplianceAPIHandler extends DefaultApiHandler {

    /**
     * Returns the network or service objects of a device, along with the option and column
     * metadata for the requested objType. The response is sent only if every step succeeds.
     */
    public void getRuleAdministrationObjectDetails(FWAApiRequestParams fwaApiRequestParamsObj,HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            // rId is required and must be numeric. A missing or malformed value throws before any
            // response is built, and the catch below then only prints the trace.
            Long rID = Long.parseLong(request.getParameter("rId"));
            String typeStr = request.getParameter("typeStr");

            Properties props = new Properties();
            props.put("rId",rID);
            props.put("type",typeStr);

            String objType = null;
            if(request.getParameter("objType") != null) {
                objType = request.getParameter("objType");
                props.put("objType",objType);

                // The statistics are counted only for these exact, case-sensitive values.
                // "NetworkObject" starts with a capital letter while "serviceObject" does not, and
                // any other objType is passed on without being counted.
                if(objType.equals("serviceObject")) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_serviceObj_tab");
                } else if(objType.equals("NetworkObject")) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_networkObj_tab");
                }
            }
            // Optional filters are copied into props only when present, so absent parameters leave
            // no key rather than a null entry.
            if(request.getParameter("actionType") != null) {
                props.put("actionType",request.getParameter("actionType"));
            }
            if(request.getParameter("serviceType") != null) {
                props.put("serviceType",request.getParameter("serviceType"));
            }
            if(request.getParameter("networkType") != null) {
                props.put("networkType",request.getParameter("networkType"));
            }
            if(request.getParameter("user") != null) {
                props.put("user",request.getParameter("user"));
            }
            if(request.getParameter("status") != null) {
                props.put("status",request.getParameter("status"));
            }
            // userID is always set, alongside rId and type, for the object lookup.
            Long userID = getUserId(request);
            props.put("userID",userID);

            String deviceType = getDeviceTypeFor(rID);
            JSONObject resultObj = new JSONObject();

            // Devices outside the supported list get only statusMsg. They get no data, modes or UI
            // parameters.
            if(RuleAdministrationUtil.getInstance().ruleAdministrationSupportedFWList.contains(deviceType)) {
                JSONArray dataList = RuleAdministrationUtil.getInstance().getRuleAdministrationObjects(props);
                resultObj.put("data", dataList);

                JSONArray supportedModes = new JSONArray();
                // CLI is the default mode. When a device supports both modes, API wins the mode
                // used for the UI parameters. supportedModes then lists "API" before "CLI".
                String mode = "CLI";

                if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("API");
                    mode = "API";
                }
                if(RuleAdministrationUtil.getInstance().cliBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("CLI");
                }
                resultObj.put("supportedModes",supportedModes);

                // objType may be null here when the request did not send it.
                Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,objType);
                if(prop.containsKey("allServiceTypes")){
                    resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
                }

                if(prop.containsKey("typeWiseOptionsList")){
                    // Sophos service objects use single source/destination port fields instead of port ranges
                    if(deviceType.equals("Sophos") && "serviceObject".equals(objType)){
                        JSONObject serviceObjTmp = (JSONObject)prop.get("typeWiseOptionsList");
                        // The options are rebuilt from their JSON text, so the edits below apply
                        // to a copy and the object held in prop stays unchanged.
                        JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
                        if(serviceObj.has("tcp")){
                            JSONArray tcpArray = serviceObj.getJSONArray("tcp");
                            // The single port fields always come first. The remaining entries
                            // follow in their original order, minus the four range fields. For
                            // example, ["src_low","src_high","dst_low","dst_high","desc"] becomes
                            // ["sourcePort","destinationPort","desc"].
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpArray.length(); i++) {
                                String param = tcpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcp");
                            serviceObj.put("tcp", tempArray);
                        }
                        // udp gets the same rewrite as tcp. A protocol key that is absent is left
                        // out rather than added empty.
                        if(serviceObj.has("udp")){
                            JSONArray udpArray = serviceObj.getJSONArray("udp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < udpArray.length(); i++) {
                                String param = udpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("udp");
                            serviceObj.put("udp", tempArray);
                        }
                        // tcpOrUdp gets the same rewrite as tcp and udp.
                        if(serviceObj.has("tcpOrUdp")){
                            JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpOrUdpArray.length(); i++) {
                                String param = tcpOrUdpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcpOrUdp");
                            serviceObj.put("tcpOrUdp", tempArray);
                        }
                        resultObj.put("typeWiseOptionsList", serviceObj);
                    }else{
                        resultObj.put("typeWiseOptionsList", prop.get("typeWiseOptionsList"));
                    }
                }
                if(prop.containsKey("allNetworkTypes")){
                    resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
                }
                if(prop.containsKey("typeWiseColumnNames")){
                    resultObj.put("typeWiseColumnNames", prop.get("typeWiseColumnNames"));
                }

                // Sophos and FortiGate both need the full interface list for the object editors.
                if(deviceType.equals("Sophos") || deviceType.equals("FortiGate")){
                    ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
                    resultObj.put("interfaceList", ifaceList);
                }

                // firewallVersion is added only when version data exists for the device.
                if(deviceType.equals("FortiGate")){
                    String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
                    if(versionData != null){
                        resultObj.put("firewallVersion", versionData);
                    }
                }
            }else{
                resultObj.put("statusMsg", "Rule Administration feature is not available for this device type.");
            }
            fwaApiRequestParamsObj.resp.sendResponse(response, resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the rules of a device together with the rule, network and service metadata and the
     * device-specific lists a rule editor needs.
     */
    public void getRuleAdministrationRuleDetails(FWAApiRequestParams fwaApiRequestParamsObj,HttpServletRequest request, HttpServletResponse response)throws Exception {
        try{
            // rId is required and numeric. It is parsed before anything else, so a bad value ends
            // the request in the catch without a response being sent.
            Long rID = Long.parseLong(request.getParameter("rId"));
            String typeStr = request.getParameter("typeStr");

            // This counter is incremented on every call, before the device type is checked.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_deviceRule_tab");

            Properties props = new Properties();
            props.put("rId",rID);
            props.put("type",typeStr);

            if(request.getParameter("user") != null) {
                props.put("user",request.getParameter("user"));
            }
            if(request.getParameter("status") != null) {
                props.put("status",request.getParameter("status"));
            }
            if(request.getParameter("actionType") != null) {
                props.put("actionType",request.getParameter("actionType"));
            }
            Long userID = getUserId(request);
            props.put("userID",userID);

            String deviceType = getDeviceTypeFor(rID);
            JSONObject resultObj = new JSONObject();

            if(RuleAdministrationUtil.getInstance().ruleAdministrationSupportedFWList.contains(deviceType)) {
                JSONArray dataList = RuleAdministrationUtil.getInstance().getRuleAdministrationRuleDetails(props);
                resultObj.put("data", dataList);

                JSONArray supportedModes = new JSONArray();
                String mode = "CLI";

                if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("API");
                    mode = "API";
                }
                if(RuleAdministrationUtil.getInstance().cliBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("CLI");
                }
                resultObj.put("supportedModes",supportedModes);

                // Three separate UI-parameter lookups fill one response. The network and service
                // keys are renamed, for example typeWiseNetworkColumnNames and
                // typeWiseServiceColumnNames, so the later lookups do not overwrite each other's
                // entries.
                Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"ruleObject");
                if(prop.containsKey("ruleActionsList")){
                    resultObj.put("ruleActionsList", prop.get("ruleActionsList"));
                }
                if(prop.containsKey("policyActionsList")){
                    resultObj.put("policyActionsList", prop.get("policyActionsList"));
                }
                if(prop.containsKey("ruleOptions")){
                    resultObj.put("ruleOptions", prop.get("ruleOptions"));
                }

                prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"NetworkObject");
                if(prop.containsKey("allNetworkTypes")){
                    resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
                }
                if(prop.containsKey("typeWiseColumnNames")){
                    resultObj.put("typeWiseNetworkColumnNames", prop.get("typeWiseColumnNames"));
                }
                if(prop.containsKey("typeWiseOptionsList")){
                    resultObj.put("typeWiseNetworkOptionsList", prop.get("typeWiseOptionsList"));
                }

                prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"serviceObject");
                if(prop.containsKey("allServiceTypes")){
                    resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
                }
                if(prop.containsKey("typeWiseColumnNames")){
                    resultObj.put("typeWiseServiceColumnNames", prop.get("typeWiseColumnNames"));
                }
                if(prop.containsKey("typeWiseOptionsList")){
                    // Sophos service objects use single source/destination port fields instead of port ranges
                    if(deviceType.equals("Sophos")){
                        JSONObject serviceObjTmp = (JSONObject)prop.get("typeWiseOptionsList");
                        // The rewrite is applied to a copy, as in the object-details handler, so
                        // the options in prop are not changed.
                        JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
                        if(serviceObj.has("tcp")){
                            JSONArray tcpArray = serviceObj.getJSONArray("tcp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpArray.length(); i++) {
                                String param = tcpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcp");
                            serviceObj.put("tcp", tempArray);
                        }
                        if(serviceObj.has("udp")){
                            JSONArray udpArray = serviceObj.getJSONArray("udp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < udpArray.length(); i++) {
                                String param = udpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("udp");
                            serviceObj.put("udp", tempArray);
                        }
                        if(serviceObj.has("tcpOrUdp")){
                            JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpOrUdpArray.length(); i++) {
                                String param = tcpOrUdpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcpOrUdp");
                            serviceObj.put("tcpOrUdp", tempArray);
                        }
                        resultObj.put("typeWiseServiceOptionsList", serviceObj);
                    }else{
                        resultObj.put("typeWiseServiceOptionsList", prop.get("typeWiseOptionsList"));
                    }
                }
                // Only one device-specific block runs, chosen by an exact, case-sensitive match on
                // the device type name.
                if(deviceType.equals("Paloalto")){
                    ArrayList logProfileList = RuleAdministrationUtil.getInstance().getCompleteLogProfileObjectList(rID);
                    JSONArray logProfileArray = new JSONArray(logProfileList);
                    resultObj.put("logProfileList", logProfileArray);
                }else if(deviceType.equals("Check Point")){
                    ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
                    JSONArray policyNamesArray = new JSONArray(policyNamesList);
                    resultObj.put("policyNamesList", policyNamesArray);

                    // The gateway name is preferred. If there is none, the cached resource name
                    // for this rId is used.
                    String resourceName = DeviceConnection.getInstance().getGatewayName(rID);
                    if(resourceName == null){
                        resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
                    }
                    // The order is the resource name, then the cluster name only when one exists,
                    // and "Policy Targets" always last.
                    JSONArray policyList = new JSONArray();
                    policyList.put(resourceName);
                    String clusterName = DeviceConnection.getInstance().getClusterName(rID);
                    if(clusterName != null){
                        policyList.put(clusterName);
                    }
                    policyList.put("Policy Targets");
                    resultObj.put("policyList", policyList);
                }else if(deviceType.equals("Sophos")){
                    ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
                    resultObj.put("interfaceList", ifaceList);
                }else if(deviceType.equals("Vyatta")){
                    // Vyatta rule editing needs address, network and service groups as separate
                    // lists.
                    ArrayList addGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "addressGroup");
                    resultObj.put("addGrpList", addGrpList);

                    ArrayList netGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "networkGroup");
                    resultObj.put("netGrpList", netGrpList);

                    ArrayList srvGrpList = RuleAdministrationUtil.getInstance().getCompleteServiceObjectList(rID);
                    resultObj.put("srvGrpList", srvGrpList);

                    ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
                    ArrayList localPolicyList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "policyObject");
                    // Local policy objects are appended to the policy names only when both lists
                    // are non-null. Otherwise the names list is sent as it was returned.
                    if(localPolicyList != null && policyNamesList != null){
                        policyNamesList.addAll(localPolicyList);
                    }
                    JSONArray policyNamesArray = new JSONArray(policyNamesList);
                    resultObj.put("policyNamesList", policyNamesArray);
                }else if(deviceType.equals("FortiGate")){
                    ArrayList ipPoolList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "ipPool");
                    resultObj.put("ipPoolList", ipPoolList);

                    String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
                    if(versionData != null){
                        resultObj.put("firewallVersion", versionData);
                    }

                    ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
                    resultObj.put("interfaceList", ifaceList);
                } else if (deviceType.equals("Cisco")) {
                    // prop holds the service-object parameters at this point, so the rule-object
                    // parameters are fetched again to read logOptions.
                    prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"ruleObject");
                    if(prop.containsKey("logOptions")) {
                        resultObj.put("logProfileList", prop.get("logOptions"));
                    }

                    ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
                    JSONArray policyNamesArray = new JSONArray(policyNamesList);
                    resultObj.put("policyNamesList", policyNamesArray);
                } else if (deviceType.equals("Firepower")) {
                    // The rule-object parameters are fetched again here because prop currently
                    // holds the service-object set.
                    prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"ruleObject");
                    if(prop.containsKey("logOptionDetails")) {
                        resultObj.put("logOptionDetails", prop.get("logOptionDetails"));
                    }

                    JSONArray policyNamesList = RuleAdministrationUtil.getInstance().getFirepowerPolicyNamesList(rID);
                    resultObj.put("firepowerPolicyNamesList", policyNamesList);
                }
            }else{
                resultObj.put("statusMsg", "Rule Administration feature is not available for this device type.");
            }
            // This runs whether or not rule administration is supported for the device. An
            // unsupported FortiGate still gets firewallVersion next to statusMsg. For a supported
            // FortiGate, the value written in the branch above is written again from the same
            // call.
            if(deviceType.equals("FortiGate")){
                String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
                if(versionData != null){
                    resultObj.put("firewallVersion", versionData);
                }
            }

            fwaApiRequestParamsObj.resp.sendResponse(response, resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}

package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FortiGatePolicyProcessor implements PolicyProcessor {
	
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap; //mapping between policyName and rule list
    private HashMap<String,String> interfaceVsZoneMap;

    private HashMap<String, Long> policyNameVsIDMap;
    private Set<String> usedInterfaces;

    private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
    private PolicyProcessorUtilityClass policyProcessorUtilityObject;
    
    //Defining debugging fields
    private HashSet<String> unFoundDstInterfaceSet;
    private HashSet<String> unFoundSrcInterfaceSet;
    private boolean isInDebugMode;
    
    private boolean hasInterfaceVsZoneMap = false;
    
    private boolean hasUnknownPorts;
    
    private HashSet<String> unResolvedObjectsSet;
    
    
    private void populateRuleInfoIntoDB(DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap,Long rID,String deviceType,String resourceName) throws Exception{
            RuleObject currentRuleObj = null;
            HashSet<String> srcUnResolved  = new HashSet<String>();
            HashSet<String> dstUnResolved  = new HashSet<String>();
            HashSet<String> serviceUnResolved = new HashSet<String>();
            try{
            LOGGER.fine("populating Rule Details...");
            
            String temp = null;
            HashMap<String,HashSet<String>> protoVsSRCPortSet = new HashMap<>();
            HashMap<String,HashSet<String>> protoVsDSTPortSet = new HashMap<>();
            HashSet<String> protoSetFromService = new HashSet<>();
            
            LOGGER.log(Level.FINER,"policyObjMap is:::"+policyObjMap);
            for(Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {

                String policyObjName = entry.getKey();
                // The cached policy ID is tried first; on a miss it is looked up by RID and
                // POLICYNAME, and rules of a policy that cannot be found are skipped without any
                // row.
                Long policyID = policyNameVsIDMap.get(policyObjName);

                if(policyID == null) {
                    // 0 is the EQUAL comparator
                    Criteria policyIDCrit  = new Criteria(new Column("PolicyDetails", "RID"), rID, 0);

                    policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, 0));

                    DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                    if(!dObj.isEmpty()){
                        // If several rows match, only the first POLICYID is used.
                        policyID = (Long)dObj.getFirstValue("PolicyDetails", "POLICYID");
                    }
                }

                Vector<RuleObject> ruleObjList = entry.getValue();

                if(policyID != null) {
                    for(RuleObject ruleObj : ruleObjList) {
                        currentRuleObj = ruleObj;
                        protoSetFromService.clear();
                        // hasUnknownPorts is an instance flag that extractPortInfo may set;
                        // GROUPED_PORTS is written only while it stays false.
                        hasUnknownPorts = false;
                        // All per-rule state is reset here because these fields and sets live
                        // across rules and policies; stale values would leak into the next row.
                        unResolvedObjectsSet.clear();
                        srcUnResolved.clear();
                        dstUnResolved.clear();
                        serviceUnResolved.clear();
                        String[] srcDetails = null;
                        String[] dstDetails = null;
                        String[] serviceDetails = null;
                        Row ruleDetailsRow = new Row("RuleDetails");
                        ruleDetailsRow.set("RID", rID);
                        ruleDetailsRow.set("POLICYID", policyID);
                        ruleDetailsRow.set("RULENAME", ruleObj.getName());

                        String src = ruleObj.getSrcAddr();
                        if(src != null) {
                            src = src.trim();
                            String unQuoteSRC = getUnQuoteVal(src);
                            // Names in the shared anyList (compared lowercase after quotes are
                            // removed) are stored as "Any" and no member lookup is done.
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteSRC.toLowerCase())) {
                              ruleDetailsRow.set("RULE_SRC", "Any");
                              ruleDetailsRow.set("DETAILED_SRC", "Any");
                              ruleDetailsRow.set("SRCID_RANGE", "Any");
                              ruleDetailsRow.set("GROUPED_SRCID", "Any");
                             
                            } else {
                                srcDetails = getMembersRelatedInfoForDB(src, rID, "Network", true);
                                //Populating Source related details...
                                if(srcDetails != null) {
                                    ruleDetailsRow.set("RULE_SRC", srcDetails[0]);
                                    // temp is trimmed of <br> and &nbsp; markup, but the stored
                                    // DETAILED_SRC was already set from the marked-up value before
                                    // that.
                                    temp = srcDetails[1];
                                    ruleDetailsRow.set("DETAILED_SRC", temp);
                                    if(temp != null) {
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }
                                    String ipIDRangeStr = srcDetails[5];
                                    // GROUPED_SRCID is set only for a non-blank range other than
                                    // the literal "null"; the unconditional set a few lines below
                                    // then overwrites it either way.
                                    if (ipIDRangeStr != null && !("null".equals(ipIDRangeStr)) && !("".equals(ipIDRangeStr.trim())))    
                                    {
                                     ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));   
                                    }
                                    ruleDetailsRow.set("SRCID_RANGE", ipIDRangeStr);
                                    ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                }
                            }
                        }
                        
                        // unResolvedObjectsSet is an instance field filled as a side effect of the
                        // lookup calls; its contents are copied after each section and then
                        // cleared, so source, destination and service names are kept apart.
                        srcUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        String dst = ruleObj.getDstAddr();
                        if(dst != null) {
                            dst = dst.trim();
                            String unQuoteDst = getUnQuoteVal(dst);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteDst.toLowerCase())) {
                              ruleDetailsRow.set("RULE_DST", "Any");
                              ruleDetailsRow.set("DETAILED_DST", "Any");
                              ruleDetailsRow.set("DSTID_RANGE", "Any");
                              // The grouped destination value here is "all", while the grouped
                              // source uses "Any" for the same case.
                              ruleDetailsRow.set("GROUPED_DSTID", "all");
                             
                            } else {
                                dstDetails = getMembersRelatedInfoForDB(dst, rID, "Network", true);
                                
                                
                                //Populating Destination related details...
                                if(dstDetails != null) {
                                    ruleDetailsRow.set("RULE_DST", dstDetails[0]);
                                    temp = dstDetails[1];
                                    ruleDetailsRow.set("DETAILED_DST", temp);
                                    if(temp != null) {
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }
                                    String ipIDRangeStr = dstDetails[5];
                                    if (ipIDRangeStr != null && !("null".equals(ipIDRangeStr)) && !("".equals(ipIDRangeStr.trim())))    
                                    {
                                     ruleDetailsRow.set("GROUPED_DSTID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));   
                                    }
                                    ruleDetailsRow.set("DSTID_RANGE", ipIDRangeStr);
                                }
                            }
                        }
                        dstUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        String sInt = ruleObj.getSrcInt();
                        ruleDetailsRow.set("SRC_INT", sInt);
                        usedInterfaces.add(getAliasName(sInt));

                        String dInt = ruleObj.getDstInt();
                        ruleDetailsRow.set("DST_INT", dInt);
                        usedInterfaces.add(getAliasName(dInt));
                        
                        
                        if(hasInterfaceVsZoneMap){
                        	String srcZone = interfaceVsZoneMap.get(sInt);
                        	ruleDetailsRow.set("SRC_ZONE", srcZone);
                        	String dstZone = interfaceVsZoneMap.get(dInt);
                        	ruleDetailsRow.set("DST_ZONE",dstZone);
                        	
                        	// Rules leaving the WAN zone count as inbound and rules entering it as
                        	// outbound; when neither side is WAN the direction is null. The source
                        	// zone is checked first.
                        	String direction = ("WAN".equals(srcZone))?"inbound":(("WAN".equals(dstZone))?"outbound":null);
                        	ruleDetailsRow.set("DIRECTION", direction);
                        }
                        
                        
                        // The quote-stripped addresses are checked against anyList again, and a
                        // match overwrites RULE_SRC or RULE_DST with "Any" even after member
                        // details were filled in.
                        if((src != null) && (dst != null)) {
                            src = src.replace("\"", "");
                            src = src.trim();
                            dst = dst.replace("\"", "");
                            dst = dst.trim();
                            if(policyProcessorUtilityObject.anyList.contains(src.trim().toLowerCase()))    {
                             ruleDetailsRow.set("RULE_SRC", "Any");
                             ruleDetailsRow.set("DETAILED_SRC", "Any");
                            }
                            if(policyProcessorUtilityObject.anyList.contains(dst.trim().toLowerCase())) {
                             ruleDetailsRow.set("RULE_DST", "Any");
                             ruleDetailsRow.set("DETAILED_DST", "Any");
                        
                            }
                        }
                        //Setting status (Enable/disable)
                        String status = ruleObj.getStatus();
                        // Only the exact value "disable" marks a rule disabled; null or any other
                        // status is stored as "Yes".
                        status = ("disable".equals(status))?"No":"Yes";
                        ruleDetailsRow.set("RULE_STATUS", status );
                        
                        String ruleAction = ruleObj.getAction();
                        
                        // protoSetFromService is still empty here, because it is cleared per rule
                        // and filled only by extractPortInfo further down, so PROTOCOL falls back
                        // to "Any" whenever the conversion gives null.
                        String protoInfo = policyProcessorUtilityObject.convertHashSetToString(protoSetFromService);
                        protoInfo = (protoInfo != null) ? protoInfo: "Any";
                        ruleDetailsRow.set("PROTOCOL", protoInfo);                        

                        //Getting the service 
                        String service = ruleObj.getService();
                        if(service != null) {
                            service = service.trim();
                            String unQuoteService = getUnQuoteVal(service);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteService.toLowerCase())) {
                                ruleDetailsRow.set("SERVICE", "Any");
                                ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                                temp = "Any";
                            }else{
                                serviceDetails = getMembersRelatedInfoForDB(service, rID, "Service", true);

                                // No null check is made on serviceDetails here, unlike the address
                                // branches; a null result fails and is reported through the outer
                                // catch.
                                String tempService = serviceDetails[0];
                                //populating service related details...
                                ruleDetailsRow.set("SERVICE", tempService);

                                temp = serviceDetails[1];
                                temp = temp.trim();
                                String unQuoteVal = getUnQuoteVal(temp);
                                // The service name may resolve to a member list that itself reads
                                // as any, so the detailed service and port fields are set to "Any"
                                // as well.
                                if (policyProcessorUtilityObject.anyList.contains(unQuoteVal.toLowerCase())) {
                                    ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                    ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");

                                } else {

                                    ruleDetailsRow.set("DETAILED_SERVICE", temp);

                                    if(temp != null){
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }

                                    String port_info = extractPortInfo(service,temp,protoVsSRCPortSet,protoVsDSTPortSet,resourceName,"FortiGate",false,protoSetFromService);
                                    ruleDetailsRow.set("PORT_INFO", port_info);
                                    if(!hasUnknownPorts){
                                         ruleDetailsRow.set("GROUPED_PORTS",policyProcessorUtilityObject.portGroup(port_info));
                                    }


                                }

                            }
                            String cklServices = null;
                            // Checklist services are worked out only for enabled rules whose
                            // action is not "deny"; a null action also qualifies. A failure here
                            // is printed and does not stop the rule from being stored.
                            if(!"deny".equals(ruleAction) && "Yes".equals(status) ){
                                try{
                                cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String)ruleDetailsRow.get("PORT_INFO"));
                                ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        serviceUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();
                        String unResolvedObjects = policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved, serviceUnResolved);
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                        
                        //Setting log
                        ruleDetailsRow.set("LOG", ruleObj.getLog());
                        if(ruleAction == null) {
                            // A missing action is added to the unresolved text with the ",@@@"
                            // separator, or used alone when nothing else was unresolved.
                            unResolvedObjects = ((unResolvedObjects != null) && !("".equals(unResolvedObjects)))?(unResolvedObjects+",@@@No Action"):("No Action");
                            ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                        }
                        ruleDetailsRow.set("ACTION", ruleAction);
                        

                        ruleDetailsRow.set("NAT", ruleObj.getNATStatus());

                        ruleDetailsRow.set("UTM", ruleObj.getUTMStatus());

                        ruleDetailsRow.set("SCHEDULE", ruleObj.getSchedule());
                        ruleDetailsRow.set("SCHEDULE_TIMEOUT", ruleObj.getScheduleTimeout());
                        ruleDetailsRow.set("TRAFFIC_SHAPER", ruleObj.getTrafficShaper());

                        String userGroup = ruleObj.getUserGroup();
                        if(userGroup != null) {
                            // Space-separated group names have their quotes removed and are joined
                            // with commas; e.g. "\"g1\" \"g2\"" becomes "g1,g2". The same value is
                            // written to both USER_GROUP and AUTHETICATION.
                            String[] userGroupArray = userGroup.split(" ");
                            int userGroupCount = userGroupArray.length;
                            userGroup = null;
                            StringBuffer userGroupBuffer = new StringBuffer();
                            for(int i=0; i<userGroupCount;i++){
                                userGroup = userGroupArray[i];
                                userGroup = userGroup.replace("\"", "");
                                userGroup = userGroup.trim();
                                userGroupBuffer.append(userGroup);
                                if(i < userGroupCount-1) {
                                    userGroupBuffer.append(",");
                                }
                            }


                            userGroup = userGroupBuffer.toString();
                        }
                        ruleDetailsRow.set("USER_GROUP", userGroup);
                        ruleDetailsRow.set("AUTHETICATION", userGroup);
                        
                        ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());
                        
                         // In debug mode, rules with a blank source or destination interface
                         // record their source or destination name so they can be reported later.
                         if(isInDebugMode){
                         String tempSrcInt = (String)ruleDetailsRow.get("SRC_INT");
                         String tempDstInt = (String)ruleDetailsRow.get("DST_INT");
                         if((tempDstInt == null) || "".equals(tempDstInt.trim())){
                         unFoundDstInterfaceSet.add((String)ruleDetailsRow.get("RULE_DST"));
                         }
                         if((tempSrcInt == null) || "".equals(tempSrcInt.trim())){
                         unFoundSrcInterfaceSet.add((String)ruleDetailsRow.get("RULE_SRC"));
                         }
                         }
                         
                        String srcVal = (String)ruleDetailsRow.get("RULE_SRC");
                        String dstVal = (String)ruleDetailsRow.get("RULE_DST");
                        String serviceVal = (String)ruleDetailsRow.get("SERVICE");
                        String unResolvedVal = (String)ruleDetailsRow.get("UNRESOLVED_OBJECTS");
                        
                        if("Any".equals(srcVal) || "All".equals(srcVal) )
                        {
                         ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);  
                        }
                        if("Any".equals(dstVal) || "All".equals(dstVal)) 
                        {
                         ruleDetailsRow.set("ANY_DST", Boolean.TRUE);   
                        }
                        // Besides "Any" and "All", the names "Any TCP" and "Any UDP" also mark the
                        // service as any.
                        if("Any".equals(serviceVal) || "All".equals(serviceVal) ||  "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal) ) 
                        {
                         ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);   
                        }
                        if((unResolvedVal != null) && !("".equals(unResolvedVal.trim()))){
                         ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);     
                        }
                        
                        LOGGER.log(Level.FINE, " FortigatePolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);        
                        
                        // Key generation for RuleDetails rows is serialized on a lock held by the
                        // shared utility object, so concurrent processors do not draw the same
                        // RULEID.
                        synchronized (policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock){
                            DataAccess.generateValues(ruleDetailsRow);
                        }
                        doo.addRow(ruleDetailsRow);
                        //end of Rule Details Info
                        
                        //Now Start rule object mapping information
                        String srcGrpStr;
                        String srcGrps[] = null;
                        String dstGrpStr;
                        String dstGrps[] = null;
                        String serviceGrpStr;
                        String serviceGrps[] = null;
                        
                        
                        int srcGrpLen = 1;
                        int dstGrpLen = 1;
                        int serviceGrpLen = 1;
                        
                        if(srcDetails != null){
                            srcGrpStr = srcDetails[0];
                            srcGrps = srcGrpStr.split("<br>");
                            srcGrpLen = srcGrps.length;
                        }
                        if(dstDetails != null){
                            dstGrpStr = dstDetails[0];
                            dstGrps = dstGrpStr.split("<br>");
                            dstGrpLen = dstGrps.length;
                        }
                        if(serviceDetails != null){
                            serviceGrpStr = serviceDetails[0];
                            serviceGrps = serviceGrpStr.split("<br>");
                            serviceGrpLen = serviceGrps.length;
                        }
                        
                        
                        // Number of mapping rows per rule is the largest of the three <br>-split
                        // counts; e.g. 3 source groups, 1 destination and 2 services give 3 rows.
                        int maxLength = ((srcGrpLen > dstGrpLen)?((srcGrpLen > serviceGrpLen)?srcGrpLen:serviceGrpLen):((dstGrpLen > serviceGrpLen)?dstGrpLen:serviceGrpLen));
                        
                        // RULEID is only present because generateValues ran on this row above; the
                        // mapping rows below depend on that order.
                        Object ruleID = ruleDetailsRow.get("RULEID");
                        LOGGER.log(Level.FINER,"the ruleID from doo is::::"+ruleID);
                        
                        String srcElement = null;
                        String dstElement = null;
                        String serviceElement = null;
                        for(int k=0; k < maxLength; k++){
                         Row ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                         ruleVsDetailsRow.set("RULEID", ruleID);
                         // Past the end of a shorter list the column is left unset for that row,
                         // so with 3 sources and 1 destination only row 0 carries RULE_DST.
                         if( k < srcGrpLen){
                             // Length 1 with no array means no details were resolved for this side
                             // ("Any" match, null address or null details), so the mapping row
                             // records "Any".
                             if((srcGrpLen == 1) && (srcGrps == null)){
                                 ruleVsDetailsRow.set("RULE_SRC", "Any");
                             }else{
                                 srcElement = srcGrps[k];
                                 ruleVsDetailsRow.set("RULE_SRC", srcElement);
                             }
                         }
                         if( k < dstGrpLen){
                             if((dstGrpLen == 1) && (dstGrps == null)){
                                 ruleVsDetailsRow.set("RULE_DST", "Any");
                             }else{
                                 dstElement = dstGrps[k];
                                 ruleVsDetailsRow.set("RULE_DST", dstElement);
                             }
                         }
                         if( k < serviceGrpLen){
                             if((serviceGrpLen == 1) && (serviceGrps == null)){
                                 ruleVsDetailsRow.set("SERVICE", "Any");
                             }else{
                                 serviceElement = serviceGrps[k];
                                 ruleVsDetailsRow.set("SERVICE", serviceElement);
                             }
                         }
                         // Mapping rows get their keys under a separate shared lock from the one
                         // used for rule rows.
                         synchronized(policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock){
                            DataAccess.generateValues(ruleVsDetailsRow);
                         }
                         doo.addRow(ruleVsDetailsRow);
                        }
                        //Mapping Entry between Rule and Source/Destination/Service Group Objects is ENDS HERE
                    }
                }
            }
            } catch(Exception exp){
                // The rule being worked on when the failure happened is printed first, then the
                // error is wrapped with the firewall name and vendor.
                policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);
                throw new Exception("Problem while populating Rule Details into DB for the firewall "+resourceName+ " of "+ deviceType +" Vendor..",exp);
            }


        }
    
    /**
     * Only double quotes are removed; whitespace is left in place, and a null value throws.
     */
    private String getUnQuoteVal(String val) {
    	return val.replace("\"", "");
    }
}

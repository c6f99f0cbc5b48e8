package com.adventnet.fa.server.rules;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CiscoPolicyProcessor implements PolicyProcessor
{
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;  
    private LinkedHashMap<String, ServiceObject> icmpObjMap = null;
    private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
    private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
    private HashMap<String, String> netObjInfoMap = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    private HashMap<String, String> protocolObjInfoMap = null;
    private HashMap<String, String> icmpObjInfoMap = null;
    private ArrayList<String> allObjects = null;
    private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
 // Keeps track of the FW/Object Group members that contains unresolved Objects.
    private HashSet<String> unResolvedObjectsSet = null;
    
    /**
     * Writes one FirewallObjects row per service object and records its display string in
     * serviceObjInfoMap or icmpObjInfoMap under the map key. Rows are only added to doo; nothing
     * here commits them. Any failure is rethrown wrapped with the firewall name and vendor.
     */
    private void populateServiceObjectsDataIntoDB( DataObject doo,Long rID, LinkedHashMap<String,ServiceObject> serviceObjMap , String deviceType , String resourceName ) throws Exception{
        try{
           
            if(serviceObjMap != null && !serviceObjMap.isEmpty()){
                LOGGER.fine("populating Service Objects.....");
                String objName = null;
                ServiceObject serviceObj = null;
                boolean isICMP = false;
                for (Map.Entry<String,ServiceObject> entry : serviceObjMap.entrySet()) {
                  
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    Row serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID",rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    
                    String serviceProtocol = serviceObj.getProtocol();
                    String service = serviceObj.getService();
                    String valueToBeInDB = null;
                    boolean bothTCPAndUDP = false;
                    isICMP = false;

                    if( serviceProtocol != null )
                    {
                            //if serviceProtocol is not null ( tcp,udp,icmp....)
                            serviceProtocol = serviceProtocol.toUpperCase() ;
                            // Substring match, so "TCP", "UDP" and "TCP-UDP" all enter this
                            // branch. For "TCP-UDP" the protocol prefix is left off the port text
                            // here and added once per protocol further down.
                            if( serviceProtocol.indexOf("TCP") > -1 || serviceProtocol.indexOf("UDP") > -1 ) //TCP OR UDP OR 'TCP-UDP'
                            {
                                    //TCP  OR UDP
                                    if(serviceProtocol.equals("TCP-UDP"))bothTCPAndUDP = true;
                                    String srcPortOperator = serviceObj.getSRCPortOperator();
                                    // A null operator with a null range string writes no source
                                    // part at all, so valueToBeInDB can still be null when the
                                    // destination is handled.
                                    if( srcPortOperator == null )
                                    {
                                            //no operator: only a port range is written for the source
                                            if( serviceObj.getSRCPortRangeStr() != null )
                                            {
                                                    String srcStartPort = serviceObj.getSrcStartPort();
                                                    String srcEndPort = serviceObj.getSrcEndPort();
                                                    // Example: protocol TCP with source ports 1024 to
                                                    // 2048 gives "TCP srcPort=1024 to 2048".
                                                    valueToBeInDB =  !bothTCPAndUDP ?  serviceProtocol +" "+ "srcPort="+srcStartPort +" to "+ srcEndPort : "srcPort="+srcStartPort +" to "+ srcEndPort;
                                            }
                                    }
                                    else
                                    {
                                            //operator is not null and thus value is a single port.
                                            srcPortOperator = srcPortOperator.toLowerCase();
                                            // Operators outside lt/gt/eq/neq pass through
                                            // unchanged in lower case, so a "range" operator would
                                            // be written as e.g. "srcPortrange1024".
                                            if("lt".equals(srcPortOperator) ) srcPortOperator = "<";
                                            else if("gt".equals(srcPortOperator) ) srcPortOperator = ">";
                                            else if("eq".equals(srcPortOperator) )  srcPortOperator = "=";
                                            else if("neq".equals(srcPortOperator) ) srcPortOperator = "!=";
                                            String srcPort = serviceObj.getSRCPort();
                                            // Example: "eq" with port 80 gives "srcPort=80".
                                            srcPort = "srcPort"+srcPortOperator+srcPort;
                                            valueToBeInDB = !bothTCPAndUDP ?  serviceProtocol + " "+srcPort : srcPort;
                                            
                                    }
                                    // The destination part is appended after a comma when a source
                                    // part exists; otherwise it starts the string, with the
                                    // protocol prefix unless the object is TCP-UDP.
                                    String dstPortOperator = serviceObj.getDSTPortOperator();
                                    if( dstPortOperator == null )
                                    {
                                            //no operator: only a port range is written for the destination
                                            if( serviceObj.getDSTPortRangeStr() != null )
                                            {
                                                    String dstStartPort = serviceObj.getDstStartPort();
                                                    String dstEndPort = serviceObj.getDstEndPort();
                                                    String destVal = "dstPort="+dstStartPort +" to "+ dstEndPort;
                                                    // Example: TCP with srcPort=80 and destination 1 to
                                                    // 1024 gives "TCP srcPort=80,dstPort=1 to 1024".
                                                    if( !bothTCPAndUDP )
                                                            valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+destVal : serviceProtocol + " "+ destVal;
                                                    else
                                                            valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+destVal : destVal;
                                            }
                                    }
                                    else
                                    {
                                            //operator is not null and thus value is a single port.
                                            dstPortOperator = dstPortOperator.toLowerCase();
                                            if( "lt".equals(dstPortOperator) ) dstPortOperator = "<";
                                            else if("gt".equals(dstPortOperator) ) dstPortOperator = ">";
                                            else if("eq".equals(dstPortOperator) )  dstPortOperator = "=";
                                            else if( "neq".equals(dstPortOperator) ) dstPortOperator = "!=";
                                            String dstPort = serviceObj.getDSTPort();
                                            dstPort = "dstPort"+dstPortOperator+dstPort;
                                            if( !bothTCPAndUDP )
                                                    valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+dstPort : serviceProtocol + " "+ dstPort;
                                            else
                                                    valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+dstPort : dstPort;
                                    }
                                //Adding the Protocol information to the valueToBeInDB for TCP-UDP objects.
                                if( bothTCPAndUDP && valueToBeInDB!= null)
                                {
                                        // The port text is written twice, once per protocol.
                                        // Example: "srcPort=53" becomes "TCP srcPort=53 |_| UDP
                                        // srcPort=53".
                                        valueToBeInDB ="TCP "+valueToBeInDB+" |_| "+"UDP "+valueToBeInDB;
                                }
                                // With no port data at all, the value falls back to the bare
                                // protocol name, e.g. "TCP-UDP". This line runs before the rename
                                // below, so the value keeps the hyphenated form.
                                valueToBeInDB = ( valueToBeInDB == null &&  serviceProtocol!= null ) ? serviceProtocol : valueToBeInDB;
                                // Only the PROTOCOL column gets the comma form "TCP,UDP";
                                // VALUE_IN_CONFIG keeps what was built above.
                                serviceProtocol = serviceProtocol.replaceAll("TCP-UDP" , "TCP,UDP");
                            }
                            else
                            {
                                    //ICMP or something else.. 
                                    if( (serviceProtocol.indexOf("ICMP") > -1) || (serviceProtocol.indexOf("ICMP6") > -1) ) //icmp or icmpV6
                                    {
                                            isICMP = true;
                                            String icmpType = serviceObj.getICMPType();
                                            // A null ICMP type means any type. Example: "Any
                                            // ICMP", or "ICMP echo" when the type is echo.
                                            valueToBeInDB = icmpType == null ?  "Any "+serviceProtocol : serviceProtocol+" "+icmpType;
                                    }
                                    else
                                    {
                                            //service object with other protocol values
                                            valueToBeInDB = service != null ?   serviceProtocol+" "+service  : serviceProtocol;
                                    }
                            }
                            // Leaves a null value null, so the row and the info map can both hold
                            // null.
                            valueToBeInDB = (valueToBeInDB == null) ? null : valueToBeInDB.trim();
                    }

                    serviceObjRow.set("PROTOCOL", serviceProtocol);
                    serviceObjRow.set("VALUE_IN_CONFIG",valueToBeInDB);
                    serviceObjRow.set("COMMENTS", serviceObj.getComment());
                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", valueToBeInDB);
                    
                    // isICMP is reset for every entry, so ICMP service objects go only into
                    // icmpObjInfoMap and all others only into serviceObjInfoMap.
                    if(isICMP){
                        icmpObjInfoMap.put(objName,valueToBeInDB);
                    }else{
                        serviceObjInfoMap.put(objName,valueToBeInDB);
                    }
                    
                    LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: Firewall Service Objects ROW is :::::::: {0} " , serviceObjRow);
                    //adding to DB
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(serviceObjRow);
                    }
                    doo.addRow(serviceObjRow);
                    
                    // Objects created by the processor itself get no child-mapping row and are not
                    // added to allObjects.
                    if(!serviceObj.isFWACreatedObject()){
                        // OBJID is read after generateValues, which fills in the generated key.
                        Object objID  = serviceObjRow.get("OBJID");

                        Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");

                        objToChildOneToNMapRow.set("RID",rID);
                        objToChildOneToNMapRow.set("OBJID", objID);
                        objToChildOneToNMapRow.set("NAME", serviceObj.getName());
                        objToChildOneToNMapRow.set("OBJECT_DETAILS", valueToBeInDB);
                        // A plain service object has no members, so its single child row never
                        // needs a link.
                        objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                        
                        synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                            DataAccess.generateValues(objToChildOneToNMapRow);
                        }
                        doo.addRow(objToChildOneToNMapRow);
                        allObjects.add(serviceObj.getName());
                    }
                }
            } else {
                LOGGER.info("No Service Objects Found.....");
            }   
        }catch(Exception exp){            
            throw new Exception("Problem while populating Service Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp); 
        }
    }
    
    /**
     * Writes rows for the temporary ICMP objects created during processing. These rows have no
     * COMMENTS and no child-mapping row, and their names are not added to allObjects.
     */
    private void populateICMPObjectsDataIntoDB( DataObject doo,Long rID, LinkedHashMap<String,ServiceObject> icmpObjMap , String deviceType , String resourceName ) throws Exception{
        try{
           
            if(icmpObjMap != null && !icmpObjMap.isEmpty()){
                LOGGER.fine("populating FWA created temporary ICMP Objects.....");
                String objName = null;
                ServiceObject serviceObj = null;
                
                for (Map.Entry<String,ServiceObject> entry : icmpObjMap.entrySet()) {
                  
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    
                    // A null ICMP type is concatenated as the text "null" here, unlike the "Any
                    // ICMP" form used for service objects.
                    String valueToBeInDB = "ICMP "+serviceObj.getICMPType(); 
                    
                    Row serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID",rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    serviceObjRow.set("PROTOCOL", "ICMP");
                    serviceObjRow.set("VALUE_IN_CONFIG",valueToBeInDB);
                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", valueToBeInDB);
                    
                    icmpObjInfoMap.put(objName,valueToBeInDB);
 			
                    LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: Firewall ICMP Objects ROW is :::::::: {0} " , serviceObjRow);
                    //adding to DB
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(serviceObjRow);
                    }
                    doo.addRow(serviceObjRow);
                    
                }
            } else {
                LOGGER.info("No ICMP Service Objects Found.....");
            }   
        }catch(Exception exp){            
            throw new Exception("Problem while populating Service Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp); 
        }
    }
    
    
    /**
     * Writes one FirewallObjects row per group, plus one ObjectToChildOneToNMapping row per
     * member. objectGroupType selects the columns and the info map used; an unmatched type still
     * writes the row, with only RID and NAME set.
     */
    private void populateObjectsGroup( DataObject doo, LinkedHashMap<String,FirewallGroupObject> objGroupMap , Long rID, String deviceType , String resourceName, String objectGroupType) throws Exception{
        // Kept outside the try so the wrapped exception can name the group that failed.
        String objName = "" ;
        try{
            LOGGER.fine("populating "+objectGroupType+" Objects Groups.....");
            if(objGroupMap != null && !objGroupMap.isEmpty()){
                for (Map.Entry<String,FirewallGroupObject> entry : objGroupMap.entrySet()) {
                  // unResolvedObjectsSet is shared state filled by getMembersRelatedInfoForDB, so
                  // it is cleared before each group to keep one group's unresolved members out of
                  // the next.
                  unResolvedObjectsSet.clear();
                    objName = entry.getKey();
                    FirewallGroupObject groupObj = entry.getValue();
                    String members = groupObj.getMembers();
                    String objGroupType = groupObj.getType();
                    String objGroupName = groupObj.getName();
                    // Get Group Members related information foe each of the type and store it in a String array for later use.
                    String  results[] = null;
                    if(members != null){
                        results = getMembersRelatedInfoForDB(members,rID,objGroupType);
                        if(!unResolvedObjectsSet.isEmpty()){
                            // A copy is stored because the shared set is cleared on the next
                            // iteration. The group's own name is added to the copy too.
                            HashSet<String> toMemorize = (HashSet)unResolvedObjectsSet.clone();
                            toMemorize.add(objName);
                            objGroupUnResolvedMembers.put(objName, toMemorize);
                        }
                    }
                    // To Display of Object Group Members.
                    String memberDetails = null;
                    String  memberSubNetworkDetails = null;
                    String  memberSubnetMaskDetails = null;
                    String  memberIPRangeDetails = null;
                    String  memberIDDetails = null;
                    if (results != null) {
                        // results[0] replaces members with the resolved form, which is later split
                        // on "<br>". Indices 2 to 5 are read only for Network groups.
                        members = results[0];
                        memberDetails = results[1];
                        // Unlike the objectGroupType checks below, this compares the group's own
                        // type and throws if that type is null.
                        if (objGroupType.equals("Network")){
                            memberSubNetworkDetails = results[2];
                            memberSubnetMaskDetails = results[3];
                            memberIPRangeDetails = results[4];
                            memberIDDetails = results[5];
                            ArrayList<String> netObjGroupMemberDetails = new ArrayList<String>();
                            netObjGroupMemberDetails.add(memberSubNetworkDetails);
                            netObjGroupMemberDetails.add(memberSubnetMaskDetails);
                            netObjGroupMemberDetails.add(memberIPRangeDetails);
                            netObjGroupMemberDetails.add(memberIDDetails);
                            // Stored list order is subnet, subnet mask, IP range, IP range ID, and
                            // readers depend on it.
                            netObjGroupMemberDetailsMap.put(objName, netObjGroupMemberDetails);

                        }
                    }
                    
                    Row firewallObjRow = new Row("FirewallObjects");
                    firewallObjRow.set("RID",rID);                    
                    firewallObjRow.set("NAME", objGroupName);
	                   
                    if( "Network".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("SUBNET",memberSubNetworkDetails);
                        firewallObjRow.set("SUBNET_MASK",memberSubnetMaskDetails);
                        firewallObjRow.set("IP_RANGE",memberIPRangeDetails);
                        firewallObjRow.set("IPRANGE_ID",memberIDDetails);
                        firewallObjRow.set("OBJECT_TYPE", "Network");
			            firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        netObjInfoMap.put(objGroupName,memberDetails);

                    }else if( "Protocol".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Protocol");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        protocolObjInfoMap.put(objGroupName,memberDetails);
                    }else if( "Service".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Service");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        serviceObjInfoMap.put(objGroupName,memberDetails);
                    }else if( "ICMP".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "ICMP");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        icmpObjInfoMap.put(objGroupName,memberDetails);
                    }

                    LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: FirewallObjectsGroup ROW is :::::::: {0} " , firewallObjRow);
                    //adding to DB
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(firewallObjRow);
                    }
                    doo.addRow(firewallObjRow);
                    
                    
                    String[] ObjGrps = null;
                    int objGrpLen = 0;
                    if(members != null){
                        //Update ObjectToChildOneToNMapping Table
                        ObjGrps = members.split("<br>");
                        objGrpLen = ObjGrps.length;
                    }
                    Object objID  = firewallObjRow.get("OBJID");
                    
                    String objElement = null;
                    for(int k = 0 ; k<objGrpLen ; k++){
                        objElement = ObjGrps[k];
                        
                        Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                        
                        objToChildOneToNMapRow.set("RID",rID);
                        objToChildOneToNMapRow.set("OBJID", objID);
                        objToChildOneToNMapRow.set("NAME", objGroupName);
                        objToChildOneToNMapRow.set("OBJECT_DETAILS", objElement);
                        // A member that is itself a group in this same map is marked for linking;
                        // anything else is treated as a leaf.
                        if ( objGroupMap.containsKey (objElement) ) {
                            objToChildOneToNMapRow.set("LINK_NEEDED", "Yes");
                        }else{
                            objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                        }
                        //adding to DB.
                        synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                            DataAccess.generateValues(objToChildOneToNMapRow);
                        }
                        doo.addRow(objToChildOneToNMapRow);
                    }
                    // This adds the map key, while the rows above use groupObj.getName(); the two
                    // are assumed to match.
                    allObjects.add(objName);
                }
            }
        }catch(Exception exp){            
            throw new Exception("Problem while populating "+objectGroupType+" Objects Groups Details with group name as::"+objName+" into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp); 
        }
    }
}

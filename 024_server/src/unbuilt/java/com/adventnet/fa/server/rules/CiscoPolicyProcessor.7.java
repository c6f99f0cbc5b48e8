package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CiscoPolicyProcessor implements PolicyProcessor {

    private Long rID = null;

    private String configData = null;
    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, ServiceObject> icmpObjMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;

    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> protoObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> icmpObjGroupMap = null;
    
    private Set<String> usedObjects = null;
    
    private HashMap<String, Long> policyNameVsIDMap = null;
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    private Set<String> usedInterfaces = null;
    private HashSet<String> unIdentifiedIPList = null;
    private HashSet<String> unIdentifiedIPIDList = null;
    
    private HashMap<String, ArrayList<String[]>> dynamicGlobalNATConfig = null;
    private HashMap<String, TreeMap<Integer,Set<String>>> dynamicLocalNATConfig = null;
    
    private ArrayList<String> natIPPool = null;
    
    private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());
  

    private boolean isPIX = false;
    private boolean oldASA = false; // true for ASA versions without multi nat mapping support
    
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    
    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;
    
    private HashSet<String> nonAppliedPolicySet = null;
    
    public HashSet<String> unknownPorts = null;

    /**
     * Adds the IP range IDs of the named network object to natIPPool. A comma-separated ID such as
     * "3,7" adds two entries. If the object cannot be resolved, nothing is added.
     */
    public void updateNATIPPoolWithNetworkObjDetails(String objName ) {
        String networkObjIPID = getNetworkObjectIPID(objName, rID, "Network");
        if (networkObjIPID != null) {
            if (networkObjIPID.indexOf(",") > -1) {
                String[] netObjIPID = networkObjIPID.split(",");
                for(String ipID:netObjIPID) {
                    natIPPool.add(ipID );
                }
            }else{
                natIPPool.add(networkObjIPID );
            }
        }
    }
    /**
     * Looks in the parsed in-memory objects first, then falls back to the stored FirewallObjects
     * rows for this rID. Returns null if neither has the name or if the lookup throws.
     */
    private String getNetworkObjectIPID(String objName, Long rID, String objType) {
        try {
            NetworkObject netObj = netObjMap.get(objName);
            if (netObj != null) {
                return netObj.getIPRangeID();
            } else {
                // The 0 comparator is an equality match, so the row must match both RID and NAME
                // exactly.
                Criteria detailsCrit = new Criteria(new Column("FirewallObjects", "RID"), rID, 0);
                detailsCrit = detailsCrit.and(new Criteria(new Column("FirewallObjects", "NAME"), objName, 0));
                DataObject doo = DataAccess.get("FirewallObjects", detailsCrit);
                if (doo.isEmpty()) {
                    return null;
                }
                // When several rows match, only the first row's IPRANGE_ID is used.
                return (String) doo.getFirstValue("FirewallObjects", "IPRANGE_ID");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName) throws Exception {

        // Objects are written first and committed on their own, so the group rows added next can
        // refer to members that are already stored.
        DataObject doo = DataAccess.constructDataObject();

        populateInterfaceDetailsIntoDB(rID, this.interfaceDetailsObjMap, deviceType, resourceName );
        
        populateNetworkObjectsDataIntoDB(doo, rID, this.netObjMap, deviceType, resourceName);
        populateServiceObjectsDataIntoDB(doo, rID, this.serviceObjMap, deviceType, resourceName);
        populateICMPObjectsDataIntoDB(doo, rID, this.icmpObjMap, deviceType, resourceName);

        DataAccess.add(doo);

        // A fresh DataObject is used for the groups so the rows already committed above are not
        // added a second time.
        doo = DataAccess.constructDataObject();

        populateObjectsGroup(doo, this.netObjGroupMap, rID, deviceType, resourceName, "Network");
        populateObjectsGroup(doo, this.protoObjGroupMap, rID, deviceType, resourceName, "Protocol");
        populateObjectsGroup(doo, this.serviceObjGroupMap, rID, deviceType, resourceName, "Service");
        populateObjectsGroup(doo, this.icmpObjGroupMap, rID, deviceType, resourceName, "ICMP");
        
        DataAccess.add(doo);
        
        // Shared by every parse step below so each one sees the keys the earlier ones wrote; the
        // ordering is kept because it is a LinkedHashMap.
        LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys, String>();
        parseAndProcessStaticRouteConfig( this.configData, resultMap );
        
        // Routes must be grouped before NAT parsing, and NAT must be resolved before rules are
        // written, because the rule rows depend on both.
        groupStaticRoutingTable();
        
        parseAndProcessStaticNATConfig( this.configData, resultMap );
        parseAndProcessDynamicNATConfig( this.configData, resultMap );
        
        //Correlation needs both local and global dynamic NAT configs.
        if( !dynamicLocalNATConfig.isEmpty() && !dynamicGlobalNATConfig.isEmpty() ){
            correlateGlobalAndLocalNATConfigs();
        }
        
        // Multi-NAT mappings are parsed only for newer ASA configs; PIX and older ASA versions
        // skip this step.
        if(!oldASA && !isPIX){
            parseAndProcessASAMultiNATMappings( this.configData, resultMap );
        }
        resultMap = null;
        // Policies are inserted before rules so that policyNameVsIDMap holds the generated IDs
        // that the rule rows need.
        populatePolicyInfoIntoDB( policyObjMap, rID, deviceType, resourceName );
        
        doo = DataAccess.constructDataObject();
        populateRuleInfoIntoDB(doo, this.policyObjMap, rID, deviceType, resourceName);
        LOGGER.info("unIdentifiedIPList for resource <-> " + resourceName + " is:::" + unIdentifiedIPList);
        LOGGER.fine("unIdentifiedIPIDList for resource <-> " + resourceName + " is:::" + unIdentifiedIPIDList);
        DataAccess.add(doo);
        
        // Usage flags are updated last because usedObjects and usedInterfaces only fill up while
        // the rules are being populated.
        policyProcessorUtilityObject.updateObjectsWithUsageInfo( rID, deviceType, resourceName, usedObjects );
        policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);
        
        LOGGER.log( Level.FINER, " ### IPs for which SRC Interfaces can not be determined ### " + unFoundSrcInterfaceSet );
        LOGGER.log( Level.FINER, " ### IPs for which DST Interfaces can not be determined ### " + unFoundDstInterfaceSet );
        LOGGER.log( Level.FINER, " ### ACLs that were not applied on any interface ### " + nonAppliedPolicySet );
        LOGGER.log( Level.INFO, " ### Services for which ports are not resolved ### " + unknownPorts );
        
    }

    /**
     * Writes one PolicyDetails row per ACL name in a single batch. Any failure is rethrown with
     * the firewall and vendor named in the message.
     */
    private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, 
            String deviceType, String resourceName ) throws Exception{
        try{
            LOGGER.fine("populating Policy Details...");
            DataObject dObj = DataAccess.constructDataObject();
            
            Set<String> st = policyObjMap.keySet();
            Iterator<String> itr = st.iterator();
            String policyName = null;
            while(itr.hasNext()){
                policyName = itr.next();
                Row policyDetailsRow = new Row("PolicyDetails");
                policyDetailsRow.set("POLICYNAME", policyName );
                policyDetailsRow.set("RID", rID);
                LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow );
                dObj.addRow(policyDetailsRow);
            }
            
            // The returned DataObject holds the stored rows with their generated IDs, and those
            // IDs are then put into policyNameVsIDMap.
            dObj = DataAccess.add(dObj);
            policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
        }catch (Exception exp){
            throw new Exception("Problem while populating Policy Details into DB for the firewall " + resourceName + " of " + deviceType +" Vendor..", exp );
        }
    }

}

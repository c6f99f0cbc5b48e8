package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.audit.AuditUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class adds audit log entries for operations performed in OpManager
 * and looks up device names by resource ID.
 */


public class FWAAudit {

   
    /**
     * This holds the map reference taken when the singleton is built, so later reassignment of the
     * shared field is not seen.
     */
    private Map auditOperations = OpManagerServerUtil.auditOperations;
    private static FWAAudit instance = new FWAAudit();
    private FWAAudit() {
    }

    public static FWAAudit getInstance() {
        return instance;
    }

    public void addAuditDB(ArrayList resNameList, String operation,String message, int info) {
		
        // Each name is passed both as the device to resolve and as the {0} argument of the
        // description.
        for (int i = 0; i < resNameList.size(); i++){
            String resname = (String)resNameList.get(i);
            putAudit(operation, resname, message, info,resname);
        }
    }

    /**
     * Create Audit table entries for the operation. Make sure the 'operationID' already exists in the Audit Operation
     * map.
     * @param operationID String - Key of the operation in the audit operation map
     * @param resourceName String - Name of the device on which the operation is performed; null stores MOID -1
     * @param desc String - Resource bundle key of the description. The description can use the placeholder tag {0}
     * to print the argument properly.
     * @param level int - Level of the audit entry
     * @param addInfo String - Argument to replace the placeholder tag in the description; may be null
     */
    public void putAudit(String operationID, String resourceName, String desc, int level, String addInfo) {
        ResourceBundle bundle = ProductBundle.getInstance().getBundle();
        try {
            Properties auditProps = new Properties();
            // An operationID absent from auditOperations makes get return null, and the cast-unbox
            // throws a NullPointerException; the catch below then prints it and no audit row is
            // written.
            auditProps.put("OPERATIONID", String.valueOf(((Long) auditOperations.get(operationID)).longValue()));
            auditProps.put("TIME", String.valueOf(System.currentTimeMillis()));
            if(resourceName!=null){
            // The MOID is stored as a String here but as an Integer on the null branch, so the
            // consumer of these properties sees two types.
            auditProps.put("MOID", MODBUtil.getInstance().getMoID(resourceName)+"");
            }else{
               auditProps.put("MOID", -1);
            }
            if(addInfo!=null) {
                // The looked-up text is a MessageFormat pattern, so addInfo fills {0}; for example
                // "Deleted {0}" with "router1" gives "Deleted router1".
                auditProps.put("DESCRIPTION", MessageFormat.format(bundle.getString(desc), addInfo));
            }  else {
                auditProps.put("DESCRIPTION", bundle.getString(desc));
            }
            auditProps.put("LEVEL", level);
            AuditUtil.getInstance().auditEntry(auditProps);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static HashMap getDeviceNameByRidList(List<Long> deviceList){      
        HashMap<Long, String> deviceListMap = new HashMap<Long, String>();
        try {
            Long[] ridList =  deviceList.stream().toArray(Long[]::new);
            deviceListMap = getDeviceNameByRidList(ridList);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        return deviceListMap;
    }
        
        public static HashMap getDeviceNameByRidList(Long[] ridList){
        HashMap<Long, String> deviceListMap = new HashMap<Long, String>();
		try{
            // 8 is the IN comparator
            Criteria tmpCrt = new Criteria(new Column("Resources", "RESOURCEID"), ridList, QueryConstants.IN);
            DataObject dobj = DataAccess.get("Resources", tmpCrt);
            // Resource IDs with no matching row are simply absent from the returned map; an empty
            // or unmatched list gives an empty map.
            if(!dobj.isEmpty()){
                Iterator iterator = dobj.getRows("Resources");
                while(iterator.hasNext()){
                    Row row  = (Row)iterator.next();
                    Long rid = (Long)row.get("RESOURCEID");
                    String resName = (String)row.get("RESOURCENAME");
                    deviceListMap.put(rid, resName);
                }
            }
		}
        catch(Exception ex){
            ex.printStackTrace();
        }
        return deviceListMap;
    }
}

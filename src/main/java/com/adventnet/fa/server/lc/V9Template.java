/*
 * Keeps v9 template definitions that incoming records are parsed against, plus a shared map from
 * device IP and rule hash to rule name. addTemplate walks a template flowset in a buffer, and
 * processTemplate turns each field's wire number and length into a pair of V9_IDS ordinal and
 * length. The pair array is stored under firewallIP_sourceID_templateID only when it holds the
 * firewall event field. The rule-name map is filled from the DeviceRules and Resources tables when
 * getInstance first builds the single instance, can be refilled per device through
 * populateRuleHashFromDB, and is read by V9Flow.getRule through getRuleName.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/** This class handles the actual addition of templates,reading the templates
 * and printing them to stdout using the simple printTemplate method.
 * The parsing of individual field lengths is done from within this class itself.
 *
 */
public class V9Template {
    /**
     * Each constant pairs a wire field type with a length; stored templates hold ordinal(), not
     * the type, and V9Flow indexes its parsed value array by ordinal(), so reordering or inserting
     * constants shifts every index both sides rely on.
     */
    enum V9_IDS
    { NF_F_CONN_ID(148,4),
        NF_F_SRC_ADDR_IPV4(8,4),
        NF_F_DST_ADDR_IPV4(12,4),
        NF_F_PROTOCOL(4,1),
        NF_F_SRC_ADDR_IPV6(27,16),
        NF_F_DST_ADDR_IPV6(28,16),
        NF_F_SRC_PORT(7,2),
        NF_F_DST_PORT(11,2),
        NF_F_ICMP_TYPE(176,1),
        NF_F_ICMP_CODE(177,1),
        NF_F_ICMP_TYPE_IPV6(178,1),
        NF_F_ICMP_CODE_IPV6(179,1),
        NF_F_SRC_INTF_ID(10,2),
        NF_F_DST_INTF_ID(14,2),
        NF_F_XLATE_SRC_ADDR_IPV4(40001,4),
        NF_F_XLATE_DST_ADDR_IPV4(40002,4),
        NF_F_XLATE_SRC_PORT(40003,2),
        NF_F_XLATE_DST_PORT(40004,2),
        NF_F_FW_EVENT(40005,1),
        NF_F_FW_EXT_EVENT(33002,2),
        NF_F_EVENT_TIME_MSEC(323,8),
        NF_F_FLOW_BYTES(85,4),
        NF_F_FLOW_CREATE_TIME_MSEC(152,8),
        NF_F_INGRESS_ACL_ID(33000,12),
        NF_F_EGRESS_ACL_ID(33001,12),
        NF_F_USERNAME(40000,20),
        NF_F_USERNAME_MAX(40000,65),
        ;
        
        private int type,len;
        
        V9_IDS(int type,int len) {
            this.type = type;
            this.len = len;
        }
        
        public int getType() {
            return type;
        }
        public int getLength() {
            return len;
        }
    }
    
    /**
     * Created lazily by getInstance; building it runs the full rule-name load from the database.
     */
    private static V9Template tempinst = null;
    
    //Logger to log template related messages.
    private static final Logger LOGGER =
            Logger.getLogger(V9Template.class.getName());
    
    //the Hashtable containing the templateid vs fields arrays.
    private Hashtable templateMap=new Hashtable();
    
    /**
     * Keyed by device IP + "_" + RULEHASH value and shared by every caller; a reload overwrites
     * the name for a key already present, and no key is ever removed.
     */
    private static HashMap ruleHashVsName = new HashMap();
    
    //Constructor for the Class.
    private V9Template() {
        //Populate Rule Hash vs rule Name map
        populateRuleHashFromDB(null);
    }
    
    /**
     * A null resIP loads the rules of all devices; a non-null one restricts the query to the
     * resource with that IPADDRESS, refreshing only that device's entries.
     */
    public static void populateRuleHashFromDB(String resIP) {
        SelectQueryImpl sel = new SelectQueryImpl( new Table("DeviceRules") );
        sel.addSelectColumn( new Column("DeviceRules","*" ));
        ArrayList cols = new ArrayList();
        cols.add("RESOURCEID");
        cols.add("IPADDRESS");
        sel.addSelectColumn( new Column("Resources","*" ));
        // The inner join pairs each DeviceRules row with the Resources row whose RESOURCEID equals
        // its RID, so rules with no matching resource are left out.
        Join join = new Join ( "DeviceRules","Resources",new String[]{"RID"},new String[]{"RESOURCEID"},Join.INNER_JOIN ) ;
        sel.addJoin( join );
        Criteria crit1 = new Criteria( new Column("DeviceRules","RULEHASH"),"NULL",QueryConstants.NOT_EQUAL );
        if ( resIP == null ) sel.setCriteria(crit1);
        else {
            Criteria crit2 = new Criteria( new Column("Resources","IPADDRESS"),resIP,QueryConstants.EQUAL );
            sel.setCriteria(crit1.and(crit2));
        }
        DataObject doo = null;
        try {
            doo = DataAccess.get(sel);
            Iterator itr = doo.getRows("DeviceRules");
            while(itr.hasNext()) {
                Row r1 = (Row) itr.next();
                String ruleName = (String) r1.get("RULE");
                String ruleHash = (String) r1.get("RULEHASH");
                Row r2 = doo.getRow("Resources",r1);
                // resIP is reused to hold each row's own device address from the joined Resources
                // row, so keys take the same form getRule builds from hostIP.
                resIP = (String) r2.get("IPADDRESS");
                LOGGER.log(Level.FINER,"V9Template.java -> Constructor() : ruleHashVsName is populated key: {0} and value: {1}",
                        new Object[] {resIP+"_"+ruleHash, ruleName} );
                ruleHashVsName.put(resIP+"_"+ruleHash,ruleName);
            }
        }catch(Exception exp) {
            // Any failure in the query or in reading rows ends the load here; entries put before
            // the failure stay in the map and nothing is rethrown.
            System.out.println("V9Template.java: Exception while adding RULE HASH");
            exp.printStackTrace();
        }
    }

    /**
     * Returns null when no rule is mapped for the key; V9Flow.getRule then shows the raw hash
     * instead.
     */
    public static String getRuleName(String key){
        return (String)ruleHashVsName.get(key);
    }

    /**
     * Linear search over all constants; an ordinal outside the enum, such as the -1
     * processTemplate stores for unknown field numbers, gives null, which printTemplate prints as
     * "null".
     */
    public V9_IDS getField(int ordinal ) {
        V9_IDS[] ids = V9_IDS.values();
        for ( V9_IDS id : ids ) {
            if ( id.ordinal() == ordinal )
                return id;
        }
        return null;
    }
    
    //method to print out the template to stdout for now
    public void printTemplate(){
        Iterator itr=templateMap.keySet().iterator();
        //loop through all the templates.
        while(itr.hasNext()){
            String key=(String) itr.next();
            Integer[][] arr=(Integer[][])templateMap.get(key);
            System.out.println("**********************************");
            for(int i=0;i<arr.length;i++){
                int ordinal = arr[i][0].intValue();
                V9_IDS o = getField(ordinal);
                System.out.println("Field "+i+" : "+o);
            }
            System.out.println("**********************************");
        }
    }
    
    //Method to return an object of this class.
    public static synchronized V9Template getInstance(){
        if(tempinst==null)
            tempinst=new V9Template();
        return tempinst;
    }
    
    //Method to return the template given the template Id
    public Integer[][] getTemplate(String tempID) {
        // Returns null when no template is stored for the key, for example before its template
        // flowset arrives or when it lacked the firewall event field.
        if(templateMap.containsKey(tempID))
            return (Integer[][])templateMap.get(tempID);
        return ((Integer[][])null);
    }
    
    //Returns the hashtable containing all the template definitions.
    public Hashtable getTemplates(){
        return templateMap;
    }
    
    //Method to add a template after in reads the buffer
    public int addTemplate(String firewallIP,long sourceID,byte[] buf,int marker,int templates_tot_len,int pduCount,int processedPDU){
        // Returns how many template records the loop stepped over, including those skipped for a
        // reserved id or a missing event field; the loop ends once processedPDU plus this count
        // reaches pduCount or j reaches templates_tot_len.
        int templates_count = 0;
        //the tot length of the template set less 4 bytes belonging to the flowset id
        //and the length element.
        for(int j=4;processedPDU+templates_count<pduCount&&j<templates_tot_len;templates_count++) {
            LOGGER.log(Level.FINEST,"Marker location = {0}",marker);
            int computationStart = marker;
            // Each record needs its 4-byte header of template id and field count; a header past
            // the buffer end stops the loop and the count so far is returned.
            if (marker < 0 || marker + 4 > buf.length) {
                LOGGER.log(Level.FINE,"Template header at {0} lies beyond packet length {1}",
                        new Object[] {marker, buf.length});
                break;
            }
            long actualTempID=PacketUtil.to_number(buf,marker,2); //template id
            int fieldCount=(int)PacketUtil.to_number(buf,marker+2,2);//number of fields in the template
            //the key of the templateMap will be firewallIP_sourceID_tempid
            marker+=4;
            // Each field spec takes 4 bytes, so all specs must fit in the bytes after the header.
            if (fieldCount < 0 || fieldCount * 4 > buf.length - marker) {
                LOGGER.log(Level.FINE,"Template field count {0} exceeds packet length {1}",
                        new Object[] {fieldCount, buf.length});
                break;
            }
            // Template ids are only unique per exporter and source id, so all three form the key;
            // a repeated definition replaces the stored one.
            String tempid=firewallIP+"_"+sourceID+"_"+actualTempID;
            LOGGER.log(Level.FINER,"ADDING TEMPLATE FLOW :::: template ID is = {0} fieldCount = {1}",
                    new Object[] {tempid, fieldCount});
            Integer [][] arr=new Integer[fieldCount][2];
            if(actualTempID>255) { //Reserved template ids start from 0-255
                boolean isValid = processTemplate(arr,marker,fieldCount,buf);
                if(isValid) templateMap.put(tempid,arr);
            }
            // The marker moves past the specs even when the template is not stored, so the next
            // record starts at the right place; a header with 3 fields spans 4 + 3*4 = 16 bytes,
            // so j grows by 16.
            marker += fieldCount*4;
            int computedTempLength=marker-computationStart;
            j += computedTempLength;
        }
        return templates_count;
    }
    
    /**
     * Fills arr with {V9_IDS ordinal or -1, field length} rows and returns true only if field
     * 40005 appears, because V9Flow parses the firewall event code from every record.
     */
    private boolean processTemplate(Integer[][] arr,int marker,int fieldCount,byte[] buf) {
        boolean isValid = false;
        //for a particular field get the fieldno length and put it in the arr
        for(int i=0;i< fieldCount;i++){
            // Each spec is a 2-byte field number followed by a 2-byte length.
            int fieldno=(int)PacketUtil.to_number(buf,marker,2);
            Integer fieldlen=new Integer((int)PacketUtil.to_number(buf,marker+2,2));
            LOGGER.log(Level.FINER,"fieldno= {0} fieldlen= {1} marker= {2}",new Object[] {fieldno,fieldlen,marker});
            switch(fieldno) {
                case 4: arr[i][0] = new Integer(V9_IDS.NF_F_PROTOCOL.ordinal()); break;
                case 7: arr[i][0] = new Integer(V9_IDS.NF_F_SRC_PORT.ordinal()); break;
                case 8: arr[i][0] = new Integer(V9_IDS.NF_F_SRC_ADDR_IPV4.ordinal()); break;
                case 10:arr[i][0] = new Integer(V9_IDS.NF_F_SRC_INTF_ID.ordinal()); break;
                case 11:arr[i][0] = new Integer(V9_IDS.NF_F_DST_PORT.ordinal()); break;
                case 12:arr[i][0] = new Integer(V9_IDS.NF_F_DST_ADDR_IPV4.ordinal()); break;
                case 14:arr[i][0] = new Integer(V9_IDS.NF_F_DST_INTF_ID.ordinal()); break;
                case 27:arr[i][0] = new Integer(V9_IDS.NF_F_SRC_ADDR_IPV6.ordinal()); break;
                case 28:arr[i][0] = new Integer(V9_IDS.NF_F_DST_ADDR_IPV6.ordinal()); break;
                case 85:arr[i][0] = new Integer(V9_IDS.NF_F_FLOW_BYTES.ordinal()); break;
                case 148:arr[i][0] = new Integer(V9_IDS.NF_F_CONN_ID.ordinal()); break;
                case 176:arr[i][0] = new Integer(V9_IDS.NF_F_ICMP_TYPE.ordinal()); break;
                case 177:arr[i][0] = new Integer(V9_IDS.NF_F_ICMP_CODE.ordinal()); break;
                case 178:arr[i][0] = new Integer(V9_IDS.NF_F_ICMP_TYPE_IPV6.ordinal()); break;
                case 179:arr[i][0] = new Integer(V9_IDS.NF_F_ICMP_CODE_IPV6.ordinal()); break;
                case 152:   // flow start epoch
                    arr[i][0] = new Integer(V9_IDS.NF_F_FLOW_CREATE_TIME_MSEC.ordinal());
                    break;
                case 323:arr[i][0] = new Integer(V9_IDS.NF_F_EVENT_TIME_MSEC.ordinal()); break;
                case 33000: arr[i][0] = new Integer(V9_IDS.NF_F_INGRESS_ACL_ID.ordinal()); break;
                case 33001: arr[i][0] = new Integer(V9_IDS.NF_F_EGRESS_ACL_ID.ordinal()); break;
                case 33002: arr[i][0] = new Integer(V9_IDS.NF_F_FW_EXT_EVENT.ordinal()); break;
                case 40000:
                        // Field 40000 maps to two constants: a length of exactly 20 selects
                        // NF_F_USERNAME, any other length NF_F_USERNAME_MAX.
                        if ( fieldlen.intValue() == 20 )
                            arr[i][0] = new Integer(V9_IDS.NF_F_USERNAME.ordinal());
                        else arr[i][0] = new Integer(V9_IDS.NF_F_USERNAME_MAX.ordinal());
                        break;
                case 40001:arr[i][0] = new Integer(V9_IDS.NF_F_XLATE_SRC_ADDR_IPV4.ordinal()); break;
                case 40002:arr[i][0] = new Integer(V9_IDS.NF_F_XLATE_DST_ADDR_IPV4.ordinal()); break;
                case 40003:arr[i][0] = new Integer(V9_IDS.NF_F_XLATE_SRC_PORT.ordinal()); break;
                case 40004:arr[i][0] = new Integer(V9_IDS.NF_F_XLATE_DST_PORT.ordinal()); break;
                case 40005: arr[i][0] = new Integer(V9_IDS.NF_F_FW_EVENT.ordinal());
                            isValid = true;
                            break;
                default:
                    // Unmatched field numbers get -1, which matches no constant, while their
                    // length is still kept in column 1.
                    arr[i][0] = new Integer(-1);
                    break;
            }
            // The length comes from the template as sent, not from the V9_IDS constant, so a field
            // may differ in width from its enum length.
            arr[i][1]=fieldlen;
            marker += 4;
        }
        return isValid;
    }
}

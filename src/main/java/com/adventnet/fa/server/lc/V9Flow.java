package com.adventnet.fa.server.lc;

import com.adventnet.la.util.FixedHashMap;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/** This class extends Flow and specifically handles only V9 based flows.
 * The major difference is that the V9 templates themselves are handled
 * by the V9Template class and the actual offsets/field lengths etc are
 * already taken care of in that class.
 */
public class V9Flow extends Flow {
    
    /**
     * Shared by every V9Flow and bounded by FixedHashMap. Key is "<hostIP>_<conn_id>". A create
     * event (code 1) stores into it and a delete event (code 2) reads from it, so a delete finds
     * its create only while that entry is still held.
     */
    private static Map conn_map = Collections.synchronizedMap(new FixedHashMap(10000));
    
    private static V9Template.V9_IDS v9_ids;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
    
    protected String conn_id,src,dst,xlate_src,xlate_dst,proto,srcPort,dstPort;
    protected String xlate_srcPort,xlate_dstPort;
    protected String src_if,dst_if;
    protected String bytes,ingressACL,egressACL;
    protected String user="Unknown",ruleHash="0",hostIP,fw_type;
    protected int event_code,ext_event_code;
    Long event_occur_time,create_event_time;
    long duration=0l;
    
    V9Flow(){}
    /**
     * v9_data is indexed by V9_IDS ordinal, and absent fields are null. Event codes handled are 1
     * (create), 2 (delete) and 3 (ACL hit). Any other code returns early, leaving addresses, ports
     * and bytes null.
     */
    V9Flow(String[] v9_data,String hostIP) {
        this.hostIP=hostIP;
        fw_type="Cisco";
        event_occur_time = new Long(v9_data[v9_ids.NF_F_EVENT_TIME_MSEC.ordinal()]);
        event_code = new Integer(v9_data[v9_ids.NF_F_FW_EVENT.ordinal()]).intValue();
        ext_event_code = new Integer(v9_data[v9_ids.NF_F_FW_EXT_EVENT.ordinal()]).intValue();
        String temp=null;
        switch(event_code) {
            case 1:
                // flow create event
                conn_id = v9_data[v9_ids.NF_F_CONN_ID.ordinal()];
                // Must run before storeFlowCreate, since it sets the create_event_time, user and
                // ruleHash that are stored.
                parseFlowCreateData(v9_data,event_occur_time);
                //Connection ID and other details are added to the hash
                storeFlowCreate(hostIP);
                // Create events return here, so they never fill addresses, ports or byte counts.
                return;
            
            case 2:
                //flow delete event
                conn_id = v9_data[v9_ids.NF_F_CONN_ID.ordinal()];
                // If the delete record carries the flow start time, it is used directly; otherwise
                // the values saved at create time are looked up.
                if(v9_data[v9_ids.NF_F_FLOW_CREATE_TIME_MSEC.ordinal()]!=null)
                {
                    parseFlowCreateData(v9_data,new Long(v9_data[v9_ids.NF_F_FLOW_CREATE_TIME_MSEC.ordinal()]));
                }else{
                    fetchFlowCreate(hostIP);
                }
                // Both times are in milliseconds, and integer division truncates to whole seconds,
                // e.g. 125900 - 120000 = 5900 ms gives 5.
                duration = (event_occur_time - create_event_time)/1000;
                break;
            
            case 3:
                //acl hit count
                assignAcl(v9_data,event_code);
                break;
            
            default:
                return;
        }
        // Only reached for codes 2 and 3, so the source and destination IPv4 fields are expected
        // to be present there.
        temp = v9_data[v9_ids.NF_F_SRC_ADDR_IPV4.ordinal()];
        src = PacketUtil.str_addr( new Long(temp).longValue() );
        
        temp = v9_data[v9_ids.NF_F_DST_ADDR_IPV4.ordinal()];
        dst = PacketUtil.str_addr( new Long(temp).longValue() );
        
        temp = v9_data[v9_ids.NF_F_XLATE_SRC_ADDR_IPV4.ordinal()];
        if ( temp != null ) {
            xlate_src = PacketUtil.str_addr( new Long(temp).longValue() );
        }
        
        temp = v9_data[v9_ids.NF_F_XLATE_DST_ADDR_IPV4.ordinal()];
        if ( temp != null )
            xlate_dst = PacketUtil.str_addr( new Long(temp).longValue() );
        
        xlate_srcPort = v9_data[v9_ids.NF_F_XLATE_SRC_PORT.ordinal()];
        xlate_dstPort = v9_data[v9_ids.NF_F_XLATE_DST_PORT.ordinal()];
        
        src_if = v9_data[v9_ids.NF_F_SRC_INTF_ID.ordinal()];
        dst_if = v9_data[v9_ids.NF_F_DST_INTF_ID.ordinal()];
        proto = v9_data[v9_ids.NF_F_PROTOCOL.ordinal()];
        srcPort = v9_data[v9_ids.NF_F_SRC_PORT.ordinal()];
        dstPort = v9_data[v9_ids.NF_F_DST_PORT.ordinal()];
        
        bytes = v9_data[v9_ids.NF_F_FLOW_BYTES.ordinal()];
        
    }
    
    private void storeFlowCreate(String hostIP) {
        FlowCreate fc = new FlowCreate(create_event_time,user,ruleHash);
        // key is the host ip address followed by the connection id
        String key = hostIP + "_" + conn_id;
        // A later create with the same host and connection id replaces the earlier entry.
        conn_map.put(key,fc);
    }
    
    private void parseFlowCreateData(String[] v9_data,Long create_event_time)
    {
        this.create_event_time = create_event_time;
        user = v9_data[v9_ids.NF_F_USERNAME.ordinal()];
        assignAcl(v9_data,event_code);
    }
    
    /**
     * With no stored create, the start time becomes the event time, so duration comes out 0, and
     * user and ruleHash keep their current values.
     */
    private void fetchFlowCreate(String hostIP) {
        // key is the host ip address followed by the connection id
        String key = hostIP + "_" + conn_id;
        FlowCreate fc = (FlowCreate) conn_map.get(key);
        if ( fc != null ) {
            this.user = fc.user;
            this.create_event_time = fc.create_event_time;
            this.ruleHash = fc.ruleHash;
        } else {
            create_event_time = event_occur_time;
        }
    }
    
    /**
     * Returns with ruleHash unchanged when neither ACL id is present. For code 3, extended code
     * 1001 selects the ingress ACL and any other value selects the egress ACL.
     */
    private void assignAcl(String[] v9_data,int event_code)
    {
        String ingress_acl = v9_data[v9_ids.NF_F_INGRESS_ACL_ID.ordinal()];
        String egress_acl = v9_data[v9_ids.NF_F_EGRESS_ACL_ID.ordinal()];
        if (ingress_acl == null && egress_acl == null) {
            return;
        } else if ( event_code == 3 ){
            if ( ext_event_code == 1001) ruleHash = ingress_acl;
            else ruleHash = egress_acl;
        }
        
        // A missing or "0" hash falls back to egress, or to ingress when egress is missing or "0".
        // The decimal result is then rewritten as hex, e.g. "255" becomes "ff", which is the form
        // used in rule-name lookup keys.
        if ( ruleHash == null || "0".equals(ruleHash) )
            ruleHash = (egress_acl == null || ("0".equals(egress_acl) && ingress_acl != null)) ? ingress_acl : egress_acl;
        // the ACL id arrives as a decimal long; keep it in hexadecimal form
        ruleHash = Long.toHexString(Long.parseLong(ruleHash));
    }
    /*
     *method to return the type of the Firewall.
     */
    @Override
    public String getFwType(){
        return fw_type;
    }    
    /*
     *Method to return the Source interface Id of the flow.
     */
    @Override
    public String getSrcInt(){
        return src_if;
    }    
    /*
     *Method to return the Destination interface Id of the flow.
     */
    @Override
    public String getDstInt(){
        return dst_if;
    }    
    /*
     *Method to return the source port for the particular flow.
     */    
    @Override
    public String getSrcPort(){
        return srcPort;
    }    
    /*
     *Method to return the destination port for the particular flow.
     */    
    @Override
    public String getDstPort(){
        return dstPort;
    }
    @Override
    public String getXlateSrcPort(){
        return xlate_srcPort;
    }
    @Override
    public String getXlateDstPort(){
        return xlate_dstPort;
    }
    @Override
    public String getUser(){
        // An empty username is reported as null.
        if ("".equals(user))return null;
        return user;
    }
    /*
     *Method to return the number of bytes for the particular flow.
     */    
    @Override
    public String getBytes(){
        return bytes;
    }    
    /*
     *Method to return the rule name for the particular flow.
     */
    @Override
    public String getRule(){
        // Same "<hostIP>_<hash>" key that populateRuleHashFromDB builds. When no name is known,
        // the hex hash itself is returned.
        String hash = hostIP+"_"+ruleHash;
        String temp = V9Template.getRuleName(hash);
        if(temp==null)return ruleHash;
        return temp;
    }
    /*
     *Method to return the duration for the particular flow.
     */    
    @Override
    public long getDuration(){
        return duration;
    }    
    /*
     *Method to return the protocol for the particular flow.
     */
    @Override
    public String getProtocol(){
        String protoStr = (String)protoNumberVsName.get(proto);
        //if layer3 proto is present display the port.
        if(l3_protocols.contains(protoStr)) {
            // Uses the destination port unless it is null or "0", then the source port, then "0",
            // giving "<port>/<name>".
            String port = (dstPort!=null && dstPort.equals("0") == false) ? dstPort:((srcPort!=null)?srcPort:"0");
            protoStr = port+"/"+protoStr;
        }
        return protoStr;
    }    
    /*
     *Method to return the event code for the particular flow.
     */
    public int getEventCode() {
        return event_code;
    }
    public int getExtEventCode() {
        return ext_event_code;
    }
    /*
     *Method to return the Host IP address for the particular flow.
     */
    @Override
    public String getHostIP(){
        return hostIP;
    }
    /*
     *Method to return the Time in the proper format for the particular flow.
     */
    @Override
    public String getTime(){
        // Formatted in the JVM default time zone with no zone suffix.
        Date time = new Date(new Long(event_occur_time).longValue());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }
    /*
     *Method to return the connection id for the particular flow.
     */
    @Override
    public String getConnId(){
        return conn_id;
    }

    @Override
    public String getSrc() {
        return this.src;
    }

    @Override
    public String getDst() {
        return this.dst;
    }

    @Override
    public String getXlateSrc() {
        return this.xlate_src;
    }

    @Override
    public String getXlateDst() {
        return this.xlate_dst;
    }

}

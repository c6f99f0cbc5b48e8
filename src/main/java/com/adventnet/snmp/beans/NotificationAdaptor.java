/*
 * Relays trap events from a source to its own registered listeners, rewriting SNMPv2c and v3
 * notifications as SNMPv1 trap PDUs on the way. A notification is rewritten only when its first
 * binding is the sysUpTime value (per SnmpTarget.upTime) holding timeticks and its second binding
 * is the trap OID whose value is an OID. Other shapes pass through unchanged, or as a new event
 * around the same PDU. Each incoming event is converted once, and that result goes to every
 * registered listener.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public class NotificationAdaptor implements TrapListener {
    /**
     * Vector gives synchronized add and remove. Dispatch walks it with an Enumeration.
     */
    Vector<TrapListener> listeners = new Vector<TrapListener>();

    public void addTrapListener(TrapListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Tests whether a and b agree on their first length elements, and returns false if either
     * array is shorter. For example, {1,3,6} and {1,3,6,1} with length 3 give true.
     */
    boolean compare(int[] a, int[] b, int length) {
        int la, lb;
        la = a.length;
        lb = b.length;
        if (la < length || lb < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    // Rebuilds a v2c/v3 notification as a v1 trap PDU
    protected TrapEvent convertTrap(TrapEvent te) {
        SnmpPDU stm = te.getTrapPDU();
        SnmpPDU v1Pdu = null;
        int count = stm.getVariableBindings().size();
        if(stm.getVersion() == SnmpAPI.SNMP_VERSION_1 ||
            count == 0){
            return te;	
        }
        SnmpVar var;
        int[] upTime = SnmpTarget.upTime;
        // Only the prefix is compared, so an instance suffix such as .0 on the sysUpTime OID still
        // matches.
        if(compare(stm.getObjectID(0).toIntArray(), upTime, upTime.length)) {
            var  = stm.getVariable(0);
            if(!(var instanceof SnmpTimeticks)) {
                // A first binding with a sysUpTime name but a value that is not timeticks returns
                // a new event wrapping the unchanged PDU.
                return new TrapEvent(te.getSource(), stm);
            }
            v1Pdu = new SnmpPDU();
            v1Pdu.setCommand(SnmpAPI.TRP_REQ_MSG);
            v1Pdu.setReqid(stm.getReqid());
            // For v3 the message ID and context are carried over, so the converted PDU still
            // matches the original message.
            if(stm.getVersion() == SnmpAPI.SNMP_VERSION_3) {
				 int msgID = ((Snmp3Message)stm.getMsg()).getMsgID();
                    ((Snmp3Message)v1Pdu.getMsg()).setMsgID(msgID);
				v1Pdu.setContextName(stm.getContextName());
				v1Pdu.setContextID(stm.getContextID());
			}
            v1Pdu.setRemoteHost(stm.getRemoteHost());
			// A failure to copy the address is ignored, so the conversion goes on with the
			// remaining fields.
			try{
            v1Pdu.setAddress(stm.getAddress());
			}catch(Exception exp){
			}
            v1Pdu.setRemotePort(stm.getRemotePort());
            Vector vbind = stm.getVariableBindings();
            // The bindings are iterated on a shallow copy of the list, so the binding objects
            // themselves are shared with the original PDU.
            vbind = (Vector)vbind.clone();
            int varcount = vbind.size();
            // Starts at index 2, skipping the uptime and trap-OID bindings, which v1 carries in
            // header fields instead.
            for(int k = 2; k < varcount; k++) {
                v1Pdu.addVariableBinding((SnmpVarBind)vbind.elementAt(k));
            }
            v1Pdu.setUpTime(((SnmpTimeticks)var).longValue());			
        }
        // Reached with v1Pdu null when the first binding is not sysUpTime, and then the event
        // passes through unchanged.
        if (v1Pdu == null || count < 2) {
            return te;
        }
        int[] snmpTrapOid = SnmpTarget.snmpTrapOid;
        if(compare(stm.getObjectID(1).toIntArray(), snmpTrapOid, snmpTrapOid.length)){
            var = stm.getVariable(1);
            if(var instanceof SnmpOID){
                int[] generic = SnmpTarget.genericTrap;
                int[] oid = ((SnmpOID)var).toIntArray();
                // Generic traps: the trap type is the last sub-identifier minus one, so prefix
                // plus .3 gives type 2. A prefix match of any other length leaves the trap type
                // unset but still returns the converted PDU.
                if(compare(generic, oid, generic.length)) {
                    if(oid.length == (generic.length + 1)) {
                        v1Pdu.setTrapType(oid[oid.length - 1] - 1);
                    }
                }else{
                    // Enterprise-specific traps: type 6, and specific type is the last
                    // sub-identifier. The enterprise drops that last element, and also a preceding
                    // 0. So 1.3.6.1.4.1.9.0.5 and 1.3.6.1.4.1.9.5 both give enterprise
                    // 1.3.6.1.4.1.9 with specific type 5.
                    if (oid.length < 2) {
                        return te;
                    }
                    v1Pdu.setTrapType(6);
                    int entLen = 0;
                    if (oid[oid.length - 2] == 0) {
                        entLen = oid.length - 2;
                    }else{
                        entLen = oid.length - 1;
                    }
                    int[] ent = new int[entLen];
                    System.arraycopy(oid, 0, ent, 0, ent.length);
                    v1Pdu.setEnterprise(new SnmpOID(ent));
                    v1Pdu.setSpecificType(oid[oid.length - 1]);
                }
				// If the remote host cannot be resolved, or resolution is refused, the agent
				// address falls back to 0.0.0.0.
				try{
					v1Pdu.setAgentAddress(InetAddress.getByName(stm.getRemoteHost()));
				}catch(SecurityException e){
					try{
						v1Pdu.setAgentAddress(InetAddress.getByName("0.0.0.0"));
					}catch(Exception exp){}
				}catch(UnknownHostException e){
					try{
						v1Pdu.setAgentAddress(InetAddress.getByName("0.0.0.0"));
					}catch(Exception exp){}
				}
                return new TrapEvent(te.getSource(), v1Pdu);
            }
            // A trap-OID value that is not an OID, or a second binding that is not the trap OID,
            // discards the built v1 PDU and returns the original event.
            return te;
        }
        return te;
    }

    public void receivedTrap(TrapEvent te) {
        // Converted before the loop, so every listener receives the same event object in
        // registration order.
        TrapEvent newte = convertTrap(te);
        for(Enumeration<TrapListener> e = listeners.elements(); e.hasMoreElements(); ) {
            e.nextElement().receivedTrap(newte);
        }
    }

    public void removeTrapListener(TrapListener listener) {
        listeners.removeElement(listener);
    }
}

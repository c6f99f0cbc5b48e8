package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.MibTrap;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.EventObject;

/** Class containing information about SNMP trap events. 
  * This class extends java.util.EventObject
  * Contains various fields (OIDs) of the trap PDUs. 
  *
  * The fields are evaluated according to the SNMPV1 and SNMPV2 RFCs:<br>
  * <UL> 
  * <LI> SNMPV1 - <A HREF="http://ietf.org/rfc/rfc1157.txt">http://ietf.org/rfc/rfc1157.txt</A>
  * <LI> SNMPV2 - <A HREF="http://ietf.org/rfc/rfc1448.txt">http://ietf.org/rfc/rfc1448.txt</A>
  * </UL>
  */

public class TrapEvent extends EventObject
{
    /**
     * The PDU may be null (single-argument constructor). Every getter that checks it then returns
     * null or -1 instead of failing.
     */
    SnmpPDU pdu = null;
    String error = null;

    public TrapEvent(Object source)
    {
        super(source);
    }

    public TrapEvent(Object source, SnmpPDU pdu)
    {
        super(source);
        this.pdu = pdu;
    }

    public TrapEvent(Object source, SnmpPDU pdu, String error)
    {
        super(source);
        this.pdu = pdu;
        this.error = error;
    }

    /**
     * Returns the Agent Address from which the trap has been sent
     */
    public String getAgentAddress()
    {
        // When the PDU carries no agent address, the sender's host from getRemoteHost is returned
        // instead.
        if (pdu != null)
        {
            String agentAddr = pdu.getAgentAddr();
            if (agentAddr != null) return agentAddr;
            else
            {
                return getRemoteHost();
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the SnmpCommunity
     */
    public String getCommunity()
    {
        if (pdu != null)
        {
            return pdu.getCommunity();
        }
        else return null;
    }

    /**
     * Returns the Enterprise ID
     */
    public String getEnterprise()
    {
        if (pdu != null)
        {
            SnmpOID enterprise = pdu.getEnterprise();
            String enterPriseText = null;
            // Only a SnmpTrapReceiver source has MibOperations to render the OID with MIB labels.
            // Any other source gets the OID's plain toString form.
            if (getSource() instanceof SnmpTrapReceiver) 
            {
                SnmpTrapReceiver trapRcv = (SnmpTrapReceiver)getSource();
                if (trapRcv != null)
                {
                    MibOperations mibOps = trapRcv.getMibOperations();

                    enterPriseText = mibOps.toString(pdu.getEnterprise());
                    return enterPriseText;
                }
            }
            return enterprise.toString();
        }    
        else return null;
    }

    /**Returns the locally bound receiving port for this trap event.
    * @return port number.
    */

    int getLocalPort()
    {
        // Any exception yields 0, including a source that is not a SnmpTrapReceiver or a missing
        // session.
        try
        {
            return ((SnmpTrapReceiver)getSource()).session.getLocalPort();
        }
        catch(Exception ex)
        {
            return 0;
        }
    }
    /**
     * Introduced in SNMPv2, indicates the CALLEE PDU identification information
     */
    public MibNode getNotificationDefinition()
    {
        // Unlike the other getters, this reads the PDU without a null check, so a non-null PDU is
        // a precondition here. The value of binding 1 is taken as the notification OID.
        SnmpVarBind vbElement = pdu.getVariableBinding(1);

        //model listeneres may dont use snmptrapreceiver as source in which case
        //we return null for the method getNotificationDefinition()
        if (getSource() instanceof SnmpTrapReceiver) 
        {
            SnmpTrapReceiver trapRcv = (SnmpTrapReceiver)getSource();
            if (vbElement == null || trapRcv == null) return null; //happens for v1 trap pdu

            Object value = vbElement.getVariable();
            if(value instanceof SnmpOID)
            {
                SnmpOID oid = (SnmpOID)vbElement.getVariable();
                MibOperations mibOps = trapRcv.getMibOperations();
                MibNode node = mibOps.getMibNode(oid);
                MibModule mib = null;
                MibOperations mibOps1 = trapRcv.getMibOperations();
                if (node != null)
                {
                    // A node is returned only if some loaded module declares a notification under
                    // its label. A node known to the MIBs but not declared as a notification gives
                    // null.
                    for (Enumeration en=mibOps1.getMibModules(); en.hasMoreElements();)
                    {
                        mib = (MibModule) en.nextElement();
                        if (mib.getMibNotification(node.getLabel()) != null) return node;
                    }
                }
            }            
        }
        return null;
    }

    /**
     * Returns the Object ID
     */
    public String getObjectID(int x)
    {
        if (pdu != null)
        {
            SnmpOID objid = pdu.getObjectID(x);
            String str = null;
            if (objid == null)
                return null;

            // The OID is resolved through the receiver's MIBs when the source is a
            // SnmpTrapReceiver; otherwise its plain string form is returned.
            if (getSource() instanceof SnmpTrapReceiver) 
            {
                SnmpTrapReceiver trapRcv = (SnmpTrapReceiver)getSource();
                if (trapRcv != null)
                {
                    MibOperations mibOps = trapRcv.getMibOperations();
                    str = mibOps.toString(objid);
                    return str;
                }
            }
            return objid.toString();
        }
        else return null;
    }

    /**
     * Returns the remote host's IP address
     * 
     * @return String
     */
    public String getRemoteHost()
    {
        // The PDU's remote host string is preferred. The textual IP of its InetAddress is the
        // fallback, and null is returned if both are absent.
        if (pdu != null)
        {
            String host = pdu.getRemoteHost();
            if (host != null)
            {
                return host;
            }
            else
            {
                InetAddress inet = pdu.getAddress();
                if (inet != null)
                {
                    return inet.getHostAddress(); 
                }
                else return null;
            }
        }
        else return null;
    }

    /**
     * Returns the remote host's port number
     * 
     * @return int
     */
    public int getRemotePort()
    {
        // The int getters return -1 as a marker when there is no PDU.
        if (pdu != null)
        {
            return pdu.getRemotePort();
        }
        else return -1;
    }

    /**
     * Returns the Request ID
     * 
     * @return int
     */
    public int getReqid()
    {
        if (pdu != null)
        {
            return pdu.getReqid();
        }
        else return -1;
    }

    /**
     * Returns the Specific Type of the trap
     * 
     * @return int
     */
    public int getSpecificType()
    {
        if (pdu != null)
        {
            return pdu.getSpecificType();
        }
        else return -1;
    }
    /**
     * Returns the MibTrap instance for this trap event, looked up through
     * the MibOperations of the trap receiver (getSource()).
     * @return MibTrap for this trap or null
     */
    public MibTrap getTrapDefinition()
    {   
        // The lookup uses the v1 trap fields (enterprise, generic type and specific type). The PDU
        // must be non-null when the source is a receiver.
        if (getSource() instanceof SnmpTrapReceiver) 
        {
            SnmpTrapReceiver trapRcv = (SnmpTrapReceiver)getSource();
            if (trapRcv != null)
            { 
                MibOperations ops = trapRcv.getMibOperations();
                return ops.getMibTrap(pdu.getEnterprise(), pdu.getTrapType(), pdu.getSpecificType());
            }
        }
        return null;
    }
    public SnmpPDU getTrapPDU()
    {
        return pdu;
    }
    /**
     * Returns the Trap Type
     * SNMPV1 generic traptypes
     * <p>
     * <B>MIB code</B> : INTEGER
     * <p>
     * EXTERNAL TRAPS : enterprise generic traptypes
     * 0 - coldStart
     * 1 - warmStart
     * 2 - linkDown
     * 3 - linkUp
     * 4 - authenticationFailure
     * 5 - egpNeighborLoss
     * 6 - enterpriseSpecific 
     */
    public int getTrapType()
    {
        if (pdu != null)
        {
            return pdu.getTrapType();
        }
        return -1;
    }

    /**
     * Returns the Trap Up Time
     * 
     * @return long
     */
    public long getUpTime()
    {
        if (pdu != null)
        {
            return pdu.getUpTime();
        }
        return -1;
    }

    /**
     * Returns the value of a trap variable from a PDU
     * If the MIB modules required to interpret it are loaded
     * the trap variables would be resolved to meaningful labels.
     * 
     * <p>
     * <B>MIB code</B> : ANY
     */
    public String getVariable(int x)
    {
        String str = null;
        if (pdu != null)
        {
            SnmpVar var = pdu.getVariable(x);
            if (var == null)
                return null;

            if (getSource() instanceof SnmpTrapReceiver) 
            {
                SnmpTrapReceiver trapRcv = (SnmpTrapReceiver)getSource();
                if (trapRcv != null)
                {
                    MibOperations mibOps = trapRcv.getMibOperations();
                    // The value is rendered together with its OID so the MIB definition of that
                    // object can turn it into a label.
                    str = mibOps.toString(pdu.getVariable(x), pdu.getObjectID(x));
                    return str;
                }
            }
            return var.toString();
        }
        return null;
    }

    /**
     * Returns the version of the trap.
     */
    public int getVersion()
    {
        if (pdu != null)
        {
            return pdu.getVersion();
        }
        else return -1;
    }
}

/*
 * Decides whether a PDU's principal may be notified about an OID. The context must exist, the
 * model-and-name pair must map to a group, and the group's access entry for the model, level and
 * context must name a notify view. Within that view, the most specific active family decides.
 * Groups and access entries are added through addSecurityToGroup and addAccessEntry, and
 * isAccessAllowed returns ALLOWED or the first negative code met.
 */
package com.adventnet.snmp.snmp2.vacm;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The view-based access control model (RFC 3415) for notifications: a principal (security model
 * and name) belongs to a group, the group's access entry for the context and security level
 * names a notify view, and the view's families include or exclude the object.
 */
public class SnmpVacm {
    public static final int ALLOWED = 0, NO_SUCH_CONTEXT = -1, NO_GROUP_NAME = -2, NO_ACCESS_ENTRY = -3,
        NO_SUCH_VIEW = -4, NOT_IN_VIEW = -5;

    final VacmContextTable contextTable = new VacmContextTable();
    final VacmViewTreeTable viewTreeTable = new VacmViewTreeTable();
    final Hashtable groupAccess = new Hashtable();
    final Hashtable securityToGroup = new Hashtable();

    public SnmpVacm() {
        // The empty default context lets PDUs without a context name pass the context check.
        contextTable.addEntry(new VacmContextEntry(new byte[0]));
    }

    public VacmContextTable getContextTable() { return contextTable; }
    public VacmViewTreeTable getViewTreeTable() { return viewTreeTable; }

    public void addSecurityToGroup(int securityModel, byte[] securityName, byte[] groupName) {
        // The key is the model number, "#", and the name, so a later call for the same pair
        // replaces the group. The group name is cloned, so the caller may reuse its array.
        securityToGroup.put(securityModel + "#" + new String(securityName), groupName.clone());
    }

    public void addAccessEntry(byte[] groupName, VacmAccessEntry entry) {
        VacmGroupAccessEntry g = (VacmGroupAccessEntry) groupAccess.get(VacmGroupAccessEntry.getKey(groupName));
        if (g == null) groupAccess.put(VacmGroupAccessEntry.getKey(groupName), g = new VacmGroupAccessEntry(groupName));
        g.addElement(entry);
    }

    /** ALLOWED when the PDU's principal may be notified of the object, else the negative reason. */
    public int isAccessAllowed(SnmpPDU pdu, SnmpOID oid) {
        byte[] context = pdu.getContextName() == null ? new byte[0] : pdu.getContextName();
        if (contextTable.getEntry(context) == null) return NO_SUCH_CONTEXT;
        byte[] name = pdu.getUserName() == null ? new byte[0] : pdu.getUserName();
        byte[] group = (byte[]) securityToGroup.get(pdu.getSecurityModel() + "#" + new String(name));
        if (group == null) return NO_GROUP_NAME;
        VacmGroupAccessEntry g = (VacmGroupAccessEntry) groupAccess.get(VacmGroupAccessEntry.getKey(group));
        // The level is the low two message flag bits: 1 is authentication and 2 is privacy, so
        // flags 3 give level 3. A PDU that is not SNMPv3 counts as level 0.
        byte level = pdu.getMsg() instanceof Snmp3Message ? (byte) (((Snmp3Message) pdu.getMsg()).getMsgFlags() & 3) : (byte) 0;
        VacmAccessEntry access = g == null ? null : g.getMibView(pdu.getSecurityModel(), level, context);
        if (access == null || access.getNotifyView() == null) return NO_ACCESS_ENTRY;
        VacmViewTreeEntry view = viewTreeTable.getEntry(access.getNotifyView());
        if (view == null) return NO_SUCH_VIEW;
        int[] o = oid.toIntArray();
        VacmFamilyEntry best = null;
        Vector f = view.familyVector;
        for (int i = 0; i < f.size(); i++) {
            VacmFamilyEntry e = (VacmFamilyEntry) f.elementAt(i);
            if (e.getFamilyStatus() != 1) continue;
            boolean inside = e.getFamilyType() == VacmFamilyEntry.INCLUDED ? e.viewStatus(o) : !e.viewStatus(o);
            // Only families with status 1 count. Among those that cover the OID, the longest
            // subtree wins, and on equal lengths the later family wins because of >=. For example,
            // an included subtree of length 4 and an excluded one of length 5 that both cover the
            // OID give NOT_IN_VIEW.
            if (inside && (best == null || e.getFamilySubTree().length >= best.getFamilySubTree().length)) best = e;
        }
        return best != null && best.getFamilyType() == VacmFamilyEntry.INCLUDED ? ALLOWED : NOT_IN_VIEW;
    }

    static void logErrorMessage(String msg) {
        SnmpAPI.logErrorMessage(msg);
    }
}

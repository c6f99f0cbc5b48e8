package com.adventnet.me.opmanager.server.snmp;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpSession;

import java.util.HashMap;
import java.util.Map;

/** One SNMP API for the product's utilities, and one opened session per utility name on it. */
public class OPMSnmpAPIUtil {
    private static final OPMSnmpAPIUtil INSTANCE = new OPMSnmpAPIUtil();
    private final SnmpAPI api = new SnmpAPI();
    private final Map<String, SnmpSession> sessions = new HashMap<String, SnmpSession>();

    public static OPMSnmpAPIUtil getInstance() {
        return INSTANCE;
    }

    /** The opened session kept under this name; null when it cannot be opened. */
    public synchronized SnmpSession getSnmpSessionForUtility(String name) {
        SnmpSession session = sessions.get(name);
        if (session == null) {
            session = new SnmpSession(api);
            try {
                session.open();
            } catch (SnmpException e) {
                System.err.println("Cannot open the SNMP session " + name + ": " + e.getMessage());
                return null;
            }
            sessions.put(name, session);
        }
        return session;
    }
}

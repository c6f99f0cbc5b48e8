/*
 * Plain serializable carrier whose public fields hold a session ID, an operation tag, a host name,
 * a port and raw SNMP bytes.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import java.io.Serializable;

public class MibBrowserData implements Serializable {

    public String sessionID;
    public int operTag;
    public String hostName;
    public int port;
    public byte snmpData[];


}

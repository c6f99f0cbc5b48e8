/*
 * Declares what an SNMP component must expose to be customized: the protocol version, the SNMPv3
 * user's credentials and security level, and the target host and port. It also gives read access
 * to its engine and user tables.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.usm.USMUserTable;

/**
	Template for components that can be customized with SNMP version,
	SNMPv3 security settings and target host.
 */
public interface CustomizerTemplate {
	public void setSnmpVersion(int version);
	public int create_v3_tables();
	public boolean isSupportedSecurityModel(int securityModel);
	public void setPrincipal(String principal);
	public void setAuthPassword(String authPassword);
	public void setPrivPassword(String privPassword);
	public void setAuthProtocol(int authProtocol);
	public void setSecurityLevel(byte securityLevel);
	public void setTargetHost(String host);
	public void setTargetPort(int port);
	public String getTargetHost();
	public int getTargetPort();
	/**
	 * Together with getUSMTable, returns the SNMPv3 engine and user tables the component uses, so
	 * a caller can inspect or change them.
	 */
	public SnmpEngineTable getSnmpEngineTable();
	public USMUserTable getUSMTable();
	public void initSecurityProvider() throws SnmpException;
	public boolean isSerialize();
	public void manage_v3_tables();
}

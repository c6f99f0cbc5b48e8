/*
 * Contract for handlers that replace an IP seen on a configured server with a value stored per
 * server and IP, and that track which resources belong to which server.
 */
package com.adventnet.fa.server.ad;

public interface UserMACHandler {

	void init();
	
	boolean isConfiguredServer(String resName);
	
	boolean isConfiguredResource(String resourceName);
	
	void putData(String serverName, String ipAddress, String value);
	
	String getReplacementValue(String resourceName, String ipAddress);
	
	void updateConfigDetails(String serverName, String devNames);
	
	void clearConfiguredDeviceDetails(String devNames);
	
	void deleteResourceDetails(String resourceName);
	
	void removeData(String serverName,String ipAddress);
}

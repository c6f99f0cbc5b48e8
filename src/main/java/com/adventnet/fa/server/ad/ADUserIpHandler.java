package com.adventnet.fa.server.ad;

import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Maps IP addresses to the users that Active Directory servers report as logged on there. The
 * resources each AD server is set for are kept by the server's name (upper case); the users are
 * kept in UserMACDetails under that name.
 */
public class ADUserIpHandler extends AbstractUserIPHandler {

	private static ADUserIpHandler instance = null;

	public static synchronized ADUserIpHandler getInstance() {
		if (instance == null) {
			instance = new ADUserIpHandler();
			instance.init();
		}
		return instance;
	}

	@Override
	public synchronized void init() {
		this.dataColumnName = "USER";
		configurationMap = new HashMap();
		dataMap = new FixedHashMap(AbstractUserIPHandler.DATA_MAP_SIZE);
	}

	/** The AD server now names these resources (comma-separated names). */
	public void updateAdToResourceMap(String adName, String resourceNames) {
		updateConfigDetails(adName, resourceNames);
	}

	/** Forgets the resources of the AD servers named (comma-separated). */
	public void removeAdFromMap(String adNames) {
		configurationMap.values().removeAll(Arrays.asList(adNames.toUpperCase().split(",")));
	}

	/** Each AD server's table of IP address to the user logged on there. */
	public void updateUserIpMap(Map<String, Hashtable<String, String>> data) {
		for (Map.Entry<String, Hashtable<String, String>> ad : data.entrySet()) {
			for (Map.Entry<String, String> ipUser : ad.getValue().entrySet()) {
				putData(ad.getKey().toUpperCase(), ipUser.getKey(), ipUser.getValue());
			}
		}
	}

	@Override
	protected String getServerName(DataObject resDO, Object server) {
		return (String) server;
	}

	@Override
	protected void handleEmptyServer(Object serverId, String serverName) {
	}
}

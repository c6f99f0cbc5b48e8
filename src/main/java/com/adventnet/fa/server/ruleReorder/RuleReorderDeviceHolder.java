package com.adventnet.fa.server.ruleReorder;

import java.util.HashMap;

/**
 * Process-wide registry of devices being reordered and who started them; the maps themselves are
 * not synchronized.
 */
public class RuleReorderDeviceHolder {

	private static RuleReorderDeviceHolder rrdh;

	private HashMap<Long, String> deviceStatus = new HashMap<Long, String>(); // rid , status
	private HashMap<Long, String> userDetails = new HashMap<Long, String>(); // rid, userName

	public static synchronized RuleReorderDeviceHolder getInstance() {
		if (rrdh == null)
			rrdh = new RuleReorderDeviceHolder();
		return rrdh;
	}

	private RuleReorderDeviceHolder() {
	}
	
	/*
	 * Adds the device to the holder.. also updates the user identity
	 */
	public void addDevice(Long rid, String userName) {
		// A null status still marks the device as present, because checks use containsKey.
		deviceStatus.put(rid, null);
		userDetails.put(rid, userName);
	}

	public void updateStatus(Long rid, String status) {
		deviceStatus.put(rid, status);
	}

	/*
	 * Removes the device from the holder and also from the user identity
	 */
	public void removeDevice(Long rid) {
		deviceStatus.remove(rid);
		userDetails.remove(rid);
	}

	public boolean isDeviceAlreadyProcessing(Long rid) {
		return deviceStatus.containsKey(rid);
	}

	/*
	 * checks if the device is being processed by the same user or not.
	 */
	public String isDeviceAlreadyProcessing(Long rid, String userName) {
		if (deviceStatus.containsKey(rid)) {
			if (userName.equals(userDetails.get(rid)))
				return null;
			return userDetails.get(rid);
		} else
			return null;
	}

	public String getStatus(Long rid) {
		return deviceStatus.get(rid);
	}
}

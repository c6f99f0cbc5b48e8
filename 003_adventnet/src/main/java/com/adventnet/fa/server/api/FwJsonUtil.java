package com.adventnet.fa.server.api;

/**
 * JSON helpers of the API handlers.
 */
public class FwJsonUtil {
	private static FwJsonUtil instance = null;

	public static synchronized FwJsonUtil getInstance() {
		if (instance == null) {
			instance = new FwJsonUtil();
		}
		return instance;
	}

	public static org.json.JSONArray listToJSONArray(java.util.List<java.util.HashMap> list) {
		return new org.json.JSONArray(list);
	}
}

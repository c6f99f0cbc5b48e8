/*
 * Fetches a device's running configuration as set commands over HTTP. getSRXConfigData reads the
 * device's stored API address and login, POSTs one get-configuration request to the /rpc path
 * under that address with basic authentication, and returns the reply text; in a testing setup it
 * returns canned data instead.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Reads a Juniper SRX configuration through the device's REST API: the get-configuration RPC in
 * "set" form, with the device's stored API address and login (FWDeviceRestAPIDetails).
 */
public class SRXRuleMgmtUtil {

	private static final Logger LOGGER = Logger.getLogger(SRXRuleMgmtUtil.class.getName());

	/** The running configuration as set commands, or null when the device cannot be read. */
	public static String getSRXConfigData(Long rID) {
		try {
			// The testing flag returns before any database read or network call.
			if (DeviceConnection.isTestingSetup) {
				return DeviceConnection.getDummyConfigData(rID, true);
			}
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), rID, QueryConstants.EQUAL));
			if (dObj.isEmpty()) {
				return null;
			}
			Row row = dObj.getFirstRow("FWDeviceRestAPIDetails");
			Properties headers = new Properties();
			String login = row.get("USERNAME") + ":" + row.get("PASSWORD");
			headers.put("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
			headers.put("Content-Type", "application/xml");
			headers.put("Accept", "text/plain");
			// Each call gets its own client and cookie store, and the finally block closes the
			// client whether the request returns or throws.
			CloseableHttpClient httpClient = DownloadManager.getInstance().setHttpClient(new BasicCookieStore());
			try {
				return DownloadManager.getInstance().getURLData(httpClient, row.get("WEB_SERVER_PATH") + "/rpc", null, headers, DownloadManager.post, "<get-configuration format=\"set\"/>");
			} finally {
				httpClient.close();
			}
		} catch (Exception ex) {
			// Any failure is logged and reported as null, the same as for a device with no API
			// row.
			LOGGER.log(Level.WARNING, "Unable to read the configuration of rid " + rID, ex);
			return null;
		}
	}
}

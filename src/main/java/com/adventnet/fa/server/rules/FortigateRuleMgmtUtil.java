/*
 * Connects to a Fortigate firewall's REST API to test access, download its configuration backup
 * and read its firewall policy list. Connection details come from the FWDeviceRestAPIDetails table
 * through getRuleMgmtApiDetails; a stored API token selects bearer authentication, otherwise
 * getFortiCookieValues posts the credentials to /logincheck and hands back CSRF cookie values
 * together with the logged-in HTTP client. getConfigData and getRuleData build a command list
 * (optional login, one fetch, logout) and record each command's progress through DeviceConnection
 * as they go, then report the final states with updateCommandStatus. testConnection runs the same
 * login, fetch and logout steps but returns a JSON summary instead of storing status.
 * testConnection, getConfigData and getRuleData return canned data without any network call when
 * DeviceConnection.isTestingSetup is set.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FortigateRuleMgmtUtil {

	private static final Logger LOGGER = Logger.getLogger(FortigateRuleMgmtUtil.class.getName());

	/**
	 * Reads webServerPath, userName, password and apiToken from apiProps and returns a summary
	 * with per-command arrays (completeConfigDetail, configDetail, completeRuleDetail, ruleDetail)
	 * and string flags ("true"/"false") for configStatus, ruleStatus, isAPIWorking and
	 * credentialStatusStr. Exceptions are printed and swallowed, so the caller may get an object
	 * holding only the keys set before the failure, or an empty one.
	 */
	public static JSONObject testConnection(Properties apiProps) {
		JSONObject ouputObj = new JSONObject();

		try {
			// The canned reply marks every step as successful with one placeholder command, and it
			// carries no error or isAPIWorking keys.
			if (DeviceConnection.isTestingSetup) {
				JSONArray configOutputArray = new JSONArray();
				JSONArray mainConfigOutputArray = new JSONArray();
				JSONArray mainRuleOutputArray = new JSONArray();
				JSONArray ruleOutputArray = new JSONArray();
				JSONObject json = new JSONObject();
				json.put("command", "testing command");
				json.put("status", "true");
				json.put("desc", "");
				configOutputArray.put(json);
				mainConfigOutputArray.put(json);
				ruleOutputArray.put(json);
				mainRuleOutputArray.put(json);
				ouputObj.put("completeConfigDetail", configOutputArray);
				ouputObj.put("configDetail", mainConfigOutputArray);
				ouputObj.put("configStatus", String.valueOf(true));
				ouputObj.put("ruleDetail", mainRuleOutputArray);
				ouputObj.put("completeRuleDetail", ruleOutputArray);
				ouputObj.put("ruleStatus", String.valueOf(true));
				ouputObj.put("credentialStatusStr", String.valueOf(true));
				return ouputObj;
			}

			// The instance only reaches getFortiCookieValues, which is static; the class keeps no
			// state between calls.
			FortigateRuleMgmtUtil fortigateUtil = new FortigateRuleMgmtUtil();
			boolean isAPIWorking = false;
			boolean loginStatus = false;
			boolean fetchConfigStatus = false;
			boolean fetchRuleStatus = false;
			String error = "";
			JSONArray configOutputArray = new JSONArray();
			JSONArray ruleOutputArray = new JSONArray();
			JSONArray mainConfigOutputArray = new JSONArray();
			JSONArray mainRuleOutputArray = new JSONArray();
			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken = null;
			boolean authTokenCase = false;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
			}

			// A token takes priority: when apiToken is present the username and password are
			// ignored and no /logincheck call is made.
			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
				authTokenCase = true;
			}
			// headers collects whatever authentication the later GET requests need, either
			// auth_params (cookie values) or an Authorization header, and the same object is
			// passed to the backup, policy and logout calls.
			Properties headers = new Properties();
			Properties cookieProps = null;
			CloseableHttpClient httpClient = null;
			// configOutput starts as the login entry; it is completed only after the backup call
			// shows that the session works.
			JSONObject configOutput = new JSONObject();
			if (!authTokenCase) {
				StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
				webServerPathBuilder.append("/logincheck?");
				Properties props = new Properties();
				props.put("username", userName);
				props.put("secretkey", password);
				props.put("ajax", "1");

				// Returns null when the login reply does not start with "1", when the HTTP status
				// is not 200, or on an exception; all of these lead to the failure branch below.
				cookieProps = fortigateUtil.getFortiCookieValues(webServerPathBuilder.toString(), props, new Properties(), DownloadManager.post);

				// Any occurrence of the password is replaced by asterisks before the command text
				// is reported.
				configOutput.put("command", webServerPathBuilder.toString().replace(password, "*****"));

				if (cookieProps != null) {
					LOGGER.info("FortigateRuleMgmtUtil ....testConnection ::: cookieProps have values.. >>> ");
					// The client is removed so it does not travel inside auth_params, and reusing
					// it keeps the session cookies from /logincheck in its cookie store for the
					// following requests.
					httpClient = (CloseableHttpClient) cookieProps.remove("httpClient");
					if (!headers.containsKey("Domain")) {
						URI uri = new URI(webServerPathBuilder.toString());
						String domain = uri.getHost();
						domain = domain.startsWith("www.") ? domain.substring(4) : domain;
						cookieProps.put("Domain", domain);
					}
					headers.put("auth_params", cookieProps);

				} else {
					configOutput.put("status", "false");
					fetchConfigStatus = false;
					error = "Fetch configuration failed.";
					configOutput.put("desc", "Login failed.");
					configOutput.put("command", webServerPathBuilder.toString());
					configOutput.put("status", "false");
					fetchConfigStatus = false;
					error = "Fetch configuration failed.";
					configOutput.put("desc", error);
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);
				}
			} else {
				// Token mode uses a fresh client with an empty cookie store and sends the token as
				// a bearer header on every request.
				BasicCookieStore cookieStore = new BasicCookieStore();
				httpClient = DownloadManager.getInstance().setHttpClient(cookieStore);
				headers.put("Authorization", "Bearer " + authToken);
			}

			// Fetching runs only when some authentication is available: a token, or a successful
			// cookie login.
			if (authTokenCase || cookieProps != null) {
				StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
				// The global configuration backup serves as the probe that proves both the
				// credentials and the API work.
				webServerPathBuilder.append("/api/v2/monitor/system/config/backup?");
				webServerPathBuilder.append("scope=global");

				String data = DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString(), null, headers, DownloadManager.get, null);

				if (webServerPathBuilder != null)
					LOGGER.info("FortigateRuleMgmtUtil .... URL >>> " + webServerPathBuilder.toString().replaceAll("(?<=://)[^/]+", "xxxxxxxxxxx"));
				else
					LOGGER.info("FortigateRuleMgmtUtil .... URL >>> webServerPathBuilder is null ");

				// The body must contain the text "config firewall"; a non-null reply without it,
				// such as an error page, counts as a failed login and fetch.
				if ((data != null) && (data.contains("config firewall"))) {
					isAPIWorking = true;
					loginStatus = true;
					// This completes the pending login entry and adds it to both complete arrays;
					// in token mode that entry has no command key.
					configOutput.put("status", "true");
					configOutput.put("desc", "");
					configOutputArray.put(configOutput);
					ruleOutputArray.put(configOutput);
					configOutput = new JSONObject();
					configOutput.put("command", webServerPathBuilder.toString());
					configOutput.put("status", "true");
					configOutput.put("desc", "");
					fetchConfigStatus = true;
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);

					webServerPathBuilder = new StringBuilder(webServerPath);
					webServerPathBuilder.append("/api/v2/cmdb/firewall/policy?");
					webServerPathBuilder.append("scope=global");

					// The policy list is requested only after the backup succeeds, through the
					// same client and headers.
					String ruleData = DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString(), null, headers, DownloadManager.get, null);

					if (webServerPathBuilder != null)
						LOGGER.info("FortigateRuleMgmtUtil .... URL >>> " + webServerPathBuilder.toString().replaceAll("(?<=://)[^/]+", "xxxxxxxxxxx"));
					else {
						LOGGER.info("FortigateRuleMgmtUtil .... URL >>> webServerPathBuilder is null ");
					}
					configOutput = new JSONObject();
					// A reply counts as valid policy data when it starts with "{" after trimming,
					// i.e. it looks like a JSON object; its content is not checked further here.
					if ((ruleData != null) && (ruleData.trim().startsWith("{"))) {
						configOutput.put("command", webServerPathBuilder.toString());
						configOutput.put("status", "true");
						configOutput.put("desc", "");
						ruleOutputArray.put(configOutput);
						mainRuleOutputArray.put(configOutput);
						fetchRuleStatus = true;
						isAPIWorking = true;
					} else {
						fetchRuleStatus = false;
						configOutput.put("command", webServerPathBuilder.toString());
						configOutput.put("status", "false");
						configOutput.put("desc", "");
						ruleOutputArray.put(configOutput);
						mainRuleOutputArray.put(configOutput);
					}
					ruleOutputArray.put(configOutput);
					// Logout follows whether or not the policy fetch succeeded; its reply is
					// ignored and the step is always recorded as successful.
					webServerPathBuilder = new StringBuilder(webServerPath);
					webServerPathBuilder.append("/logout");
					configOutputArray.put(configOutput);
					DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString(), null, headers, DownloadManager.get, null);
					configOutput = new JSONObject();
					configOutput.put("command", webServerPathBuilder.toString());
					configOutput.put("status", "true");
					configOutput.put("desc", "");
					configOutputArray.put(configOutput);
					ruleOutputArray.put(configOutput);
				} else {
					// A failed backup leaves fetchConfigStatus false and skips the policy fetch,
					// but logout is still requested to end any session that was opened.
					configOutput.put("status", "false");
					fetchConfigStatus = false;
					error = "Fetch configuration failed.";
					configOutput.put("desc", "Login failed.");
					configOutput.put("command", webServerPathBuilder.toString());
					configOutput.put("status", "false");
					fetchConfigStatus = false;
					error = "Fetch configuration failed.";
					configOutput.put("desc", error);
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);
					DownloadManager.getInstance().getURLData(httpClient, webServerPath + "/logout", null, headers, DownloadManager.get, null);
				}
			}

			// configError and ruleError carry the same text, which stays empty whenever the backup
			// succeeded, even if the policy fetch then failed.
			ouputObj.put("completeConfigDetail", configOutputArray);
			ouputObj.put("configDetail", mainConfigOutputArray);
			ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
			ouputObj.put("configError", error);
			ouputObj.put("completeRuleDetail", ruleOutputArray);
			ouputObj.put("ruleDetail", mainRuleOutputArray);
			ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
			ouputObj.put("ruleError", error);
			ouputObj.put("isAPIWorking", String.valueOf(isAPIWorking));
			ouputObj.put("credentialStatusStr", String.valueOf(loginStatus));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ouputObj;
	}

	/**
	 * Loads the REST API details for one resource by RID. Only non-null columns are copied, so
	 * callers test for keys with containsKey; a non-null VALUE column becomes apiToken and
	 * switches callers to bearer authentication. Returns null when no row matches or when any
	 * exception occurs.
	 */
	public static Properties getRuleMgmtApiDetails(Long resourceId) {
		try {
			Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId, QueryConstants.EQUAL);
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
			if (dObj.isEmpty()) {
				return null;
			}
			Row row = dObj.getRow("FWDeviceRestAPIDetails");

			String webServerPath = (String) row.get("WEB_SERVER_PATH");
			String userName = (String) row.get("USERNAME");
			String password = (String) row.get("PASSWORD");
			Properties props = new Properties();
			if (webServerPath != null) {
				props.setProperty("webServerPath", webServerPath);
			}
			if (userName != null) {
				props.setProperty("userName", userName);
			}
			if (password != null) {
				props.setProperty("password", password);
			}

			String apiToken = null;
			if (row.get("VALUE") != null) {
				apiToken = (String) row.get("VALUE");
			}
			if (apiToken != null) {
				props.setProperty("apiToken", apiToken);
			}
			return props;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the raw configuration backup text for resource rID, or dummy data in testing mode.
	 * The text is returned even when it lacks "config firewall" and its step is marked failed; it
	 * is null when login failed or an exception was thrown. Progress is stored under the
	 * validation keys completeConfigDetail and configStatus.
	 */
	public static String getConfigData(Long rID, String resourceNameVal, boolean isGlobalConfigFetch) {
		String configData = null;
		try {
			LOGGER.info("FortigateRuleMgmtUtil ....getConfigData ::: rID >>> " + rID + ", resourceNameVal >>> " + resourceNameVal + ", isGlobalConfigFetch >>> " + isGlobalConfigFetch);
			if (DeviceConnection.isTestingSetup) {
				configData = DeviceConnection.getDummyConfigData(rID, true);
				return configData;
			}
			LOGGER.info("FortigateRuleMgmtUtil ....getConfigData method ==>  rID=" + rID + ", resourceNameVal=" + resourceNameVal + ",isGlobalConfigFetch=" + isGlobalConfigFetch);

			// A null result here, when no API row exists, makes the next line throw; the catch
			// below absorbs it and the method returns null after the final status update.
			Properties apiProps = FortigateRuleMgmtUtil.getRuleMgmtApiDetails(rID);

			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken = null;
			boolean authTokenCase = false;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
			}
			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
				authTokenCase = true;
			}

			// Layout of the command list, which the fixed indexes below rely on: with username and
			// password it is [logincheck, backup, logout]; with a token it is [backup, logout].
			ArrayList apiCmdList = new ArrayList();
			if (!authTokenCase) {
				apiCmdList.add(webServerPath + "/logincheck");
			}
			// VDOM membership is decided by the IP of the resource name cached for rID;
			// resourceNameVal replaces only the VDOM name used in the query, not that lookup.
			List vdomList = FAServerUtil.getVdomDevicesList();
			String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
			String resourceIp = LaCacheManager.getInstance().getResourceIp(resourceName);
			boolean isVdom = vdomList.contains(resourceIp);
			if (resourceNameVal != null) {
				resourceName = resourceNameVal;
			}
			// Example: a VDOM device fetched with isGlobalConfigFetch false and resource name
			// "root" requests ".../backup?scope=vdom&vdom=root"; every other case requests the
			// global scope.
			if ((isVdom) && (!isGlobalConfigFetch)){
				apiCmdList.add(webServerPath + "/api/v2/monitor/system/config/backup?scope=vdom&vdom=" + resourceName);
			}else{
				apiCmdList.add(webServerPath + "/api/v2/monitor/system/config/backup?scope=global");
			}
			apiCmdList.add(webServerPath + "/logout");

			DeviceConnection connection = DeviceConnection.getInstance();
			// One status entry is created per command and the whole array is stored, with
			// configStatus set to "progress", before any request is sent.
			JSONArray complianceCmdsArray = connection.getCommandsArrayWithStatus(apiCmdList, new Properties());
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "configStatus", "progress");

			JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
			Properties props = new Properties();
			Properties headers = new Properties();
			Properties cookieProps = null;
			CloseableHttpClient httpClient = null;
			JSONObject configOutput = new JSONObject();
			// The login entry shows "progress" and the masked command while /logincheck is called,
			// and becomes "true" once cookies are obtained.
			if (!authTokenCase) {
				configCmdData.put("status", "progress");
				configCmdData.put("command", apiCmdList.get(0).toString().replace(password, "*****"));
				complianceCmdsArray.put(0, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
				props.put("username", userName);
				props.put("secretkey", password);
				props.put("ajax", "1");

				cookieProps = getFortiCookieValues(apiCmdList.get(0).toString(), props, new Properties(), DownloadManager.post);
				if (cookieProps != null) {
					LOGGER.info("FortigateRuleMgmtUtil .... cookieProps have values..");

					httpClient = (CloseableHttpClient) cookieProps.remove("httpClient");

					configCmdData = complianceCmdsArray.getJSONObject(0);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(0, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);

					if (!headers.containsKey("Domain")) {
						URI uri = new URI(apiCmdList.get(0).toString());
						String domain = uri.getHost();
						domain = domain.startsWith("www.") ? domain.substring(4) : domain;
						cookieProps.put("Domain", domain);
					}
					headers.put("auth_params", cookieProps);
				}
			} else {
				BasicCookieStore cookieStore = new BasicCookieStore();
				httpClient = DownloadManager.getInstance().setHttpClient(cookieStore);
				headers.put("Authorization", "Bearer " + authToken);
			}

			// On login failure only the first entry is marked false with "found null value"; the
			// backup and logout entries keep their initial status and neither request is sent.
			if ((!authTokenCase) && (cookieProps == null)) {
				configCmdData = complianceCmdsArray.getJSONObject(0);
				configCmdData.put("status", "false");
				configCmdData.put("desc", "found null value");
				complianceCmdsArray.put(0, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			} else {
				// The fetch is the first command in token mode and the second after a login, so
				// commandIndex is 0 or 1 to match the layout above.
				int commandIndex = 1;
				String command = null;
				if (authTokenCase) {
					commandIndex = 0;
					command = apiCmdList.get(0).toString();
				} else {
					command = apiCmdList.get(1).toString();
				}

				// Each step is set to "progress" and the array is stored again before the request,
				// so the stored state always shows the step currently running.
				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);

				configData = DownloadManager.getInstance().getURLData(httpClient, command, null, headers, DownloadManager.get, null);

				LOGGER.info("FortigateRuleMgmtUtil ....getConfigData ::: >>> " + command);

				// Same success test as testConnection: the reply must contain "config firewall".
				if ((configData != null) && (configData.contains("config firewall"))) {
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(commandIndex, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
				} else {
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "false");
					configCmdData.put("desc", "found null value");
					complianceCmdsArray.put(commandIndex, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
				}

				// Logout is the last entry, index 1 in token mode and 2 otherwise; it is sent
				// whatever the fetch result, its reply is ignored and it is always marked true.
				if (authTokenCase) {
					commandIndex = 1;
					command = apiCmdList.get(1).toString();
				} else {
					commandIndex = 2;
					command = apiCmdList.get(2).toString();
				}
				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);

				DownloadManager.getInstance().getURLData(httpClient, command, null, headers, DownloadManager.get, null);
				LOGGER.info("API Logout called ");

				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "true");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This runs after the try block whatever happened inside it, so the stored command states
		// are reported (labelled "Config") even after an exception.
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if ((validationObj != null) && (validationObj.has("completeConfigDetail"))) {
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "Config");
		}

		return configData;
	}

	/**
	 * Returns the firewall policies of resource rID as text, one line per rule in the form
	 * "policyid,Name=... Source=... Destination=... Service=... Action=... ", or dummy data in
	 * testing mode. Progress is stored under completeRuleDetail and ruleStatus, following the same
	 * login, fetch, logout and status pattern as getConfigData.
	 */
	public static String getRuleData(Long rID, String resourceNameVal) {
		String data = null;
		try {
			LOGGER.info("FortigateRuleMgmtUtil ....getRuleData ::: rID >>> " + rID + ", resourceNameVal >>> " + resourceNameVal);
			if (DeviceConnection.isTestingSetup) {
				data = DeviceConnection.getDummyConfigData(rID, false);
				return data;
			}
			Properties apiProps = FortigateRuleMgmtUtil.getRuleMgmtApiDetails(rID);

			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken = null;
			boolean authTokenCase = false;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
			}

			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
				authTokenCase = true;
			}

			ArrayList apiCmdList = new ArrayList();
			if (!authTokenCase) {
				apiCmdList.add(webServerPath + "/logincheck");
			}
			List vdomList = FAServerUtil.getVdomDevicesList();
			String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
			String resourceIp = LaCacheManager.getInstance().getResourceIp(resourceName);
			boolean isVdom = vdomList.contains(resourceIp);
			if (resourceNameVal != null) {
				resourceName = resourceNameVal;
			}
			// Unlike getConfigData there is no global override: a device found in the VDOM list is
			// always queried with its VDOM scope.
			if (isVdom) {
				apiCmdList.add(webServerPath + "/api/v2/cmdb/firewall/policy?scope=vdom&vdom=" + resourceName);
			} else {
				apiCmdList.add(webServerPath + "/api/v2/cmdb/firewall/policy?scope=global");
			}
			apiCmdList.add(webServerPath + "/logout");

			DeviceConnection connection = DeviceConnection.getInstance();
			JSONArray complianceCmdsArray = connection.getCommandsArrayWithStatus(apiCmdList, new Properties());
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "progress");

			Properties props = new Properties();
			Properties headers = new Properties();
			Properties cookieProps = null;
			CloseableHttpClient httpClient = null;

			JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
			if (!authTokenCase) {
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(0, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
				props.put("username", userName);
				props.put("secretkey", password);
				props.put("ajax", "1");

				// The same login call as getConfigData; its result decides between cookie
				// authentication and the failure branch below.
				cookieProps = getFortiCookieValues(apiCmdList.get(0).toString(), props, new Properties(), DownloadManager.post);
				if (cookieProps != null) {
					LOGGER.info("FortigateRuleMgmtUtil ....getRuleData ::: cookieProps have values..");

					httpClient = (CloseableHttpClient) cookieProps.remove("httpClient");

					configCmdData = complianceCmdsArray.getJSONObject(0);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(0, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);

					if (!headers.containsKey("Domain")) {
						URI uri = new URI(apiCmdList.get(0).toString());
						String domain = uri.getHost();
						domain = domain.startsWith("www.") ? domain.substring(4) : domain;
						cookieProps.put("Domain", domain);
					}
					headers.put("auth_params", cookieProps);
				}
			} else {
				BasicCookieStore cookieStore = new BasicCookieStore();
				httpClient = DownloadManager.getInstance().setHttpClient(cookieStore);
				headers.put("Authorization", "Bearer " + authToken);
			}

			// On login failure only the login entry is marked false, data stays null and no policy
			// or logout request is made.
			if ((!authTokenCase) && (cookieProps == null)) {

				configCmdData = complianceCmdsArray.getJSONObject(0);
				configCmdData.put("status", "false");
				configCmdData.put("desc", "found null value");
				complianceCmdsArray.put(0, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
			} else {
				int commandIndex = 1;
				String command = null;
				if (authTokenCase) {
					commandIndex = 0;
					command = apiCmdList.get(0).toString();
				} else {
					command = apiCmdList.get(1).toString();
				}

				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);

				data = DownloadManager.getInstance().getURLData(httpClient, command, null, headers, DownloadManager.get, null);

				LOGGER.info("FortigateRuleMgmtUtil ....getRuleData ::: URL >>> " + command);

				// When this test fails, data is returned as received (null or non-JSON text) after
				// its entry is marked false.
				if ((data != null) && (data.trim().startsWith("{"))) {
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(commandIndex, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);

					StringBuilder ruleBuilder = null;

					// Each element of "results" becomes one line. Example: policyid 5, name "web",
					// srcaddr [lan, dmz], dstaddr [all], service [HTTP], action "accept" gives
					// "5,Name=web Source=lan,dmz Destination=all Service=HTTP Action=accept ".
					JSONObject obj = new JSONObject(data);
					if (obj.has("results")) {
						JSONArray ruleArray = obj.getJSONArray("results");
						for (int i = 0; i < ruleArray.length(); i++) {
							JSONObject ruleObj = ruleArray.getJSONObject(i);

							// policyid and name are read without a has() check, so a rule lacking
							// either throws; the catch below then returns whatever data held at
							// that point.
							String ruleId = ruleObj.get("policyid").toString();
							String ruleName = ruleObj.get("name").toString();
							String action = null;
							// A missing action is appended as the text "null"; missing address or
							// service lists are appended as empty values.
							if (ruleObj.has("action")) {
								action = ruleObj.get("action").toString();
							}
							// Multiple address, destination or service objects are joined with
							// commas in their array order, using each object's name field.
							StringBuilder src = null;
							if (ruleObj.has("srcaddr")) {
								JSONArray sourceArray = ruleObj.getJSONArray("srcaddr");
								for (int j = 0; j < sourceArray.length(); j++) {
									JSONObject srcObj = sourceArray.getJSONObject(j);
									String srcName = srcObj.get("name").toString();
									if (src == null) {
										src = new StringBuilder().append(srcName);
									} else {
										src.append(",").append(srcName);
									}
								}
							}

							StringBuilder dst = null;
							if (ruleObj.has("dstaddr")) {
								JSONArray destArray = ruleObj.getJSONArray("dstaddr");
								for (int j = 0; j < destArray.length(); j++) {
									JSONObject dstObj = destArray.getJSONObject(j);
									String dstName = dstObj.get("name").toString();
									if (dst == null) {
										dst = new StringBuilder().append(dstName);
									} else {
										dst.append(",").append(dstName);
									}
								}
							}

							StringBuilder service = null;
							if (ruleObj.has("service")) {
								JSONArray serviceArray = ruleObj.getJSONArray("service");
								for (int j = 0; j < serviceArray.length(); j++) {
									JSONObject serviceObj = serviceArray.getJSONObject(j);
									String serviceName = serviceObj.get("name").toString();
									if (service == null) {
										service = new StringBuilder().append(serviceName);
									} else {
										service.append(",").append(serviceName);
									}
								}
							}

							StringBuilder ruleSubBuilder = new StringBuilder();
							ruleSubBuilder.append("Name=").append(ruleName).append(" ");
							ruleSubBuilder.append("Source=").append(src == null ? "" : src.toString()).append(" ");
							ruleSubBuilder.append("Destination=").append(dst == null ? "" : dst.toString()).append(" ");
							ruleSubBuilder.append("Service=").append(service == null ? "" : service.toString()).append(" ");
							ruleSubBuilder.append("Action=").append(action).append(" ");

							// Lines are joined with "\n", and data is replaced after every rule;
							// if "results" is absent or empty, data keeps the raw JSON reply.
							if (ruleBuilder == null) {
								ruleBuilder = (new StringBuilder().append(ruleId).append(",")).append(ruleSubBuilder.toString());
							} else {
								ruleBuilder.append("\n").append(ruleId).append(",").append(ruleSubBuilder.toString());
							}
							data = ruleBuilder.toString();
						}
					}
				} else {

					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "false");
					configCmdData.put("desc", "found null value");
					complianceCmdsArray.put(commandIndex, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
				}

				// Logout index follows the list layout: 1 in token mode, 2 after a cookie login.
				if (authTokenCase) {
					commandIndex = 1;
				} else {
					commandIndex = 2;
				}
				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);

				DownloadManager.getInstance().getURLData(httpClient, apiCmdList.get(commandIndex).toString(), null, headers, DownloadManager.get, null);

				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "true");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// As in getConfigData, the stored rule states are always reported (labelled "rule") after
		// the try block, including after an exception.
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if ((validationObj != null) && (validationObj.has("completeRuleDetail"))) {
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "rule");
		}
		return data;
	}

	/**
	 * Sends postformdata to url with a new client and cookie store, then reads the body only on
	 * HTTP 200; any other status leaves it empty and ends in the last log branch. Only a body
	 * starting with "1" counts as success, and then the result holds the CSRF value (if a matching
	 * cookie exists) plus the live client under "httpClient", which callers must remove before
	 * using the rest as auth parameters. Every other outcome, including an exception, returns
	 * null.
	 */
	public static Properties getFortiCookieValues(String url, Properties postformdata, Properties headers, int type) {
		try {
			BasicCookieStore cookieStore = new BasicCookieStore();
			CloseableHttpClient httpClient = DownloadManager.getInstance().setHttpClient(cookieStore);
			HttpResponse httpresponse = DownloadManager.getInstance().connectURL(httpClient, url, postformdata, headers, type, null);
			String rsp = "";
			if ((httpresponse != null) && (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {
				rsp = EntityUtils.toString(httpresponse.getEntity());
			}

			LOGGER.severe("rsp.startsWith(\"1\") checking :::: ");
			Properties authParam = new Properties();
			if (rsp.startsWith(String.valueOf(1))) {
				List<Cookie> cookies = cookieStore.getCookies();
				// A cookie is kept only when its name contains "ccsrf" but does not start with
				// "ccsrftoken_"; its value is stored under X-CSRFTOKEN with double quotes removed,
				// and a later matching cookie overwrites an earlier one.
				for (Cookie cookie : cookies) {
					String name = cookie.getName();
					if (!name.startsWith("ccsrftoken_")) {
						if (!name.contains("ccsrf"))
							continue;
						name = "X-CSRFTOKEN";
						authParam.put(name, cookie.getValue().replace("\"", ""));
					}
				}
				// The client is returned because its cookie store holds the login session that the
				// following requests depend on.
				authParam.put("httpClient", httpClient);
				return authParam;
			} else if (rsp.startsWith(String.valueOf(3))) {
				if (url != null)
					LOGGER.severe("Two way authentication is not supported yet. :: api = " + url.replaceAll("(?<=://)[^/]+", "xxxxxxxxxxx") + " :: response = " + rsp);
			} else if (rsp.startsWith(String.valueOf(0))) {
				if (url != null)
					LOGGER.severe("Wrong Credentials. Login Failed. :: api = " + url.replaceAll("(?<=://)[^/]+", "xxxxxxxxxxx") + " :: response = " + rsp);
			} else if (rsp.startsWith(String.valueOf(2))) {
				if (url != null)
					LOGGER.severe("Admin user is locked out. Login Failed. :: api = " + url.replaceAll("(?<=://)[^/]+", "xxxxxxxxxxx") + " :: response = " + rsp);
			} else if (url != null) {
				LOGGER.severe("Device did not responded properly :: api = " + url.replaceAll("(?<=://)[^/]+", "xxxxxxxxxxx") + " :: api = /logincheck :: response = " + rsp);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}

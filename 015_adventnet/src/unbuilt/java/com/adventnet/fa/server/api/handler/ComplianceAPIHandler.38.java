package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.ruleAdministration.VyattaRuleAdminUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

	public void paloAltoCommitChanges(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rId = Long.parseLong(request.getParameter("rId"));
			String deviceType = getDeviceTypeFor(rId);
			String mode = request.getParameter("mode");
			String type = request.getParameter("type");
			Properties props = null;
			if (mode != null) {
				props = new Properties();
				long resourceId = 0L;
				boolean isAPiBased = false;
				if ("API".equalsIgnoreCase(request.getParameter("mode"))) {
					isAPiBased = true;
				}

				if (!isAPiBased) {
					int size = this.keys.length;
					for (int i = 0; i < size; ++i) {
						String key = this.keys[i];
						String value = request.getParameter(key);
						if (value != null)
							props.put(key, value);
					}

					props.put("hostName", request.getParameter("deviceIP"));
					if (request.getParameter("devType") != null) {
						props.put("deviceType", request.getParameter("devType"));
					} else {
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

					props.put("enableUsername", request.getParameter("enableUserName") + "");

					String deviceName = request.getParameter("selectedDeviceName");

					if (deviceName != null)
						resourceId = ((Long) LaCacheManager.getInstance().getFirewallId(deviceName)).longValue();
					else if (props.containsKey("resourceID")) {
						resourceId = Long.parseLong((String) props.get("resourceID"));
					}

					props.put("resourceID", Long.valueOf(resourceId));
				} else {
					String webServerPath = request.getParameter("webServerPath");

					String domain = null;
					if ((request.getParameter("domain") != null) && (!("-".equals(request.getParameter("domain"))))) {
						domain = request.getParameter("domain");
					}
					String userName = null;
					if ((request.getParameter("userName") != null) && (!("-".equals(request.getParameter("userName"))))) {
						userName = request.getParameter("userName");
					}

					String password = null;
					if ((request.getParameter("password") != null) && (!("-".equals(request.getParameter("password"))))) {
						password = request.getParameter("password");
					}

					String apiToken = null;
					if ((request.getParameter("apiToken") != null) && (!("-".equals(request.getParameter("apiToken"))))) {
						apiToken = request.getParameter("apiToken");
					}

					props.put("webServerPath", webServerPath);

					if ((userName != null)) {
						props.put("loginName", userName);
					}

					if ((password != null)) {
						props.put("password", password);
					}

					if ((domain != null) && (!("-".equals(domain))) && (!("".equals(domain)))) {
						props.put("domain", domain);
					}

					if (apiToken != null) {
						props.put("apiToken", apiToken);
					}

					if (request.getParameter("devType") != null) {
						props.put("deviceType", request.getParameter("devType"));
					} else {
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

				}
			}

			String user = request.getParameter("user");
			if (user == null) {
				user = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request) + "")
						.getProperty("USERNAME");
			}

			JSONObject resultObj = null;

			if ("getCommitScope".equals(type)) {
				String fwaUserName = null;

				if (request.getParameter("fwaUserName") != null) {
					fwaUserName = request.getParameter("fwaUserName");
					props.put("fwaUserName", fwaUserName);
				}

				RuleAdministrationUtil.getInstance();
				resultObj = RuleAdministrationUtil.getCommitScopeDetails(props, rId, deviceType, mode);

				if (fwaUserName != null) {
					JSONArray commitSummary = resultObj.getJSONArray("commitSummary");
					ArrayList dummyList = new ArrayList();
					JSONArray newCommitSummary = new JSONArray();
					JSONArray scopeListObj = new JSONArray();

					for (int i = 0; i < commitSummary.length(); ++i) {
						JSONObject changeObj = commitSummary.getJSONObject(i);
						String owner = changeObj.get("owner").toString();

						if (owner.toLowerCase().equalsIgnoreCase(fwaUserName.toLowerCase())) {
							newCommitSummary.put(changeObj);
							String scope = changeObj.get("scope").toString();
							if (!(dummyList.contains(scope))) {
								dummyList.add(scope);
								JSONObject valObj = new JSONObject();
								valObj.put("scopeText", scope);
								scopeListObj.put(valObj);
							}
						}
					}

					resultObj = new JSONObject();
					resultObj.put("commitSummary", newCommitSummary);
					resultObj.put("scopeList", scopeListObj);

					if (scopeListObj.length() == 0) {
						Properties prop = new Properties();
						prop.put("fwaUserName", fwaUserName);

						RuleAdministrationUtil.getInstance();
						String localObjId = RuleAdministrationUtil.updateCommitStatus(prop, rId);

						if (localObjId != null) {
							resultObj.put("localObjId", localObjId);
						}

						String fwUserName = "Unknown";
						if (request.getParameter("fwaUserName") != null) {
							fwUserName = request.getParameter("fwaUserName");
						}
						String source = FAServerUtil.getServerIPAddress();
						String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);

						DeviceConnection.getInstance().executeConfigFetcherThread(resourceName, fwUserName, rId,
								source);
					}
				}
			} else if ("getPreviewDiffChanges".equals(type)) {
				RuleAdministrationUtil.getInstance();
				resultObj = RuleAdministrationUtil.getPaloaloPrviewDiffChanges(props, rId, deviceType, mode);
			} else if ("validateCommitChanges".equals(type)) {
				RuleAdministrationUtil.getInstance();
				JSONArray ouputData = RuleAdministrationUtil.getPaloaloValidateCommitChanges(props, rId, deviceType,
						mode);

				resultObj = new JSONObject();
				resultObj.put("ouputData", ouputData);
			} else if ("commitChanges".equals(type)) {
				Properties inputProps = new Properties();

				if (request.getParameter("fwaUserName") != null) {
					inputProps.put("fwaUserName", request.getParameter("fwaUserName"));
				}

				if (request.getParameter("description") != null) {
					inputProps.put("description", request.getParameter("description"));
				}

				if (user != null) {
					props.put("fwaUser", user);
				}

				RuleAdministrationUtil.getInstance();
				JSONObject tempObj = RuleAdministrationUtil.getPaloaloCommitChanges(props, rId, deviceType, mode,
						inputProps);

				if (tempObj != null) {
					resultObj = new JSONObject();
					if (tempObj.has("status")) {
						String status = tempObj.get("status").toString();
						if ("true".equalsIgnoreCase(status)) {
							resultObj.put("status", true);
							resultObj.put("remarks", "Command executed successfully.");
						} else {
							resultObj.put("status", false);
							String remarksStr = (String) tempObj.get("remarks");
							String[] remarks = remarksStr.split("\n");

							StringBuilder remarksBuilder = new StringBuilder();

							for (int i = 1; i < remarks.length - 2; ++i) {
								if ((remarks[i] != null) && (!("".equals(remarks[i])))) {
									remarksBuilder.append(remarks[i]);
								}

							}

							resultObj.put("remarks", remarksBuilder.toString());
						}
					} else {
						resultObj.put("status", false);
						resultObj.put("remarks", tempObj.get("remarks"));
					}

					if (tempObj.has("localObjId")) {
						resultObj.put("localObjId", tempObj.get("localObjId"));
					}

					if ((tempObj.has("status")) && ("true".equalsIgnoreCase(tempObj.get("status").toString())))
						resultObj.put("remarks", "Command executed successfully.");
					else {
						resultObj.put("remarks", "Unable to execute the command. Commit status failed.");
					}

				}

				String fwUserName = "Unknown";
				if (request.getParameter("fwaUserName") != null) {
					fwUserName = request.getParameter("fwaUserName");
				}
				String source = FAServerUtil.getServerIPAddress();
				String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);

				DeviceConnection.getInstance().executeConfigFetcherThread(resourceName, fwUserName, rId, source);
			}

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.paloaltoCommitChanges", resourceName,
					"webclient.audit.fwa.commitChanges", 1, null);

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getAuditHistoryObjectDiffDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rId = Long.parseLong(request.getParameter("rId"));
			Long objId = Long.parseLong(request.getParameter("objId"));

			RuleAdministrationUtil.getInstance();
			JSONObject resultObj = RuleAdministrationUtil.getChangeDiffDetails(objId, rId);

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getcompleteObjDataById(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rId = Long.parseLong(request.getParameter("rId"));
			Long fwaObjId = null;
			Long ruleid = null;
			JSONObject resultObj = null;
			String deviceType = getDeviceTypeFor(rId);
			String mode = "CLI";
			RuleAdministrationUtil.getInstance();
			if (RuleAdministrationUtil.apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			Properties props = new Properties();

			if (request.getParameter("fwaObjId") != null) {
				fwaObjId = Long.parseLong(request.getParameter("fwaObjId"));
				props.put("objId", fwaObjId);
				JSONObject existingData = RuleAdministrationUtil.populateExistingObjData(rId, "OtherObject", props);

				if (existingData.has("type")) {
					String type = existingData.get("type").toString();

					if ((type.equals("NetworkObject")) && (existingData.has("networkType"))) {
						Properties prop;
						RuleAdministrationUtil.getInstance();
						prop = RuleAdministrationUtil.getAdministrationUIParams(deviceType, mode, "NetworkObject");

						JSONObject typeWiseOptionsList = (JSONObject) prop.get("typeWiseOptionsList");

						String networkType = existingData.get("networkType").toString();

						if (typeWiseOptionsList.has(networkType)) {
							JSONArray typeWiseOptionsListArray = typeWiseOptionsList.getJSONArray(networkType);

							JSONObject typeBasedObj = new JSONObject();

							if (existingData.has("uuid")) {
								typeBasedObj.put("uuid", existingData.get("uuid").toString());
							}

							for (int i = 0; i < typeWiseOptionsListArray.length(); ++i) {
								String paramName = typeWiseOptionsListArray.get(i).toString();

								if (existingData.has(paramName))
									if ((deviceType.equals("Vyatta"))
											&& ((paramName.equals("networkDetails")) || (paramName
													.equals("addressDetails")))) {
										String objDetails = existingData.get(paramName).toString();

										if (objDetails.startsWith("[")) {
											JSONArray objDetailsObj = new JSONArray(objDetails);
											typeBasedObj.put(paramName,
													VyattaRuleAdminUtil.getFormatedValue(objDetailsObj));
										} else {
											typeBasedObj.put(paramName, objDetails);
										}
									} else {
										typeBasedObj.put(paramName, existingData.get(paramName).toString());
									}
							}

							existingData = typeBasedObj;
						}
					} else if (existingData.has("serviceType")) {
						Properties prop;
						RuleAdministrationUtil.getInstance();
						prop = RuleAdministrationUtil.getAdministrationUIParams(deviceType, mode, "serviceObject");

						JSONObject typeWiseOptionsListTmp = (JSONObject) prop.get("typeWiseOptionsList");

						JSONObject typeWiseOptionsList = new JSONObject(typeWiseOptionsListTmp.toString());

						if (deviceType.equals("Sophos")) {
							if (typeWiseOptionsList.has("tcp")) {
								JSONArray tcpArray = typeWiseOptionsList.getJSONArray("tcp");
								JSONArray tempArray = new JSONArray();
								tempArray.put("sourcePort");
								tempArray.put("destinationPort");

								for (int i = 0; i < tcpArray.length(); ++i) {
									String param = tcpArray.getString(i);
									if ((!(param.equals("dst_low"))) && (!(param.equals("dst_high")))
											&& (!(param.equals("src_low"))) && (!(param.equals("src_high")))) {
										tempArray.put(param);
									}
								}

								typeWiseOptionsList.remove("tcp");
								typeWiseOptionsList.put("tcp", tempArray);
							}

							if (typeWiseOptionsList.has("udp")) {
								JSONArray udpArray = typeWiseOptionsList.getJSONArray("udp");
								JSONArray tempArray = new JSONArray();
								tempArray.put("sourcePort");
								tempArray.put("destinationPort");

								for (int i = 0; i < udpArray.length(); ++i) {
									String param = udpArray.getString(i);
									if ((!(param.equals("dst_low"))) && (!(param.equals("dst_high")))
											&& (!(param.equals("src_low"))) && (!(param.equals("src_high")))) {
										tempArray.put(param);
									}
								}

								typeWiseOptionsList.remove("udp");
								typeWiseOptionsList.put("udp", tempArray);
							}

							if (typeWiseOptionsList.has("tcpOrUdp")) {
								JSONArray tcpOrUdpArray = typeWiseOptionsList.getJSONArray("tcpOrUdp");
								JSONArray tempArray = new JSONArray();
								tempArray.put("sourcePort");
								tempArray.put("destinationPort");

								for (int i = 0; i < tcpOrUdpArray.length(); ++i) {
									String param = tcpOrUdpArray.getString(i);
									if ((!(param.equals("dst_low"))) && (!(param.equals("dst_high")))
											&& (!(param.equals("src_low"))) && (!(param.equals("src_high")))) {
										tempArray.put(param);
									}

								}

								typeWiseOptionsList.remove("tcpOrUdp");
								typeWiseOptionsList.put("tcpOrUdp", tempArray);
							}
						}
						String serviceType = existingData.get("serviceType").toString();

						if (typeWiseOptionsList.has(serviceType)) {
							JSONArray typeWiseOptionsListArray = typeWiseOptionsList.getJSONArray(serviceType);

							JSONObject typeBasedObj = new JSONObject();

							if (existingData.has("uuid")) {
								typeBasedObj.put("uuid", existingData.get("uuid").toString());
							}

							for (int i = 0; i < typeWiseOptionsListArray.length(); ++i) {
								String paramName = typeWiseOptionsListArray.get(i).toString();

								if (existingData.has(paramName)) {
									if ((deviceType.equals("Vyatta")) && ((paramName.equals("portDetails")))) {
										String objDetails = existingData.get(paramName).toString();

										if (objDetails.startsWith("[")) {
											JSONArray objDetailsObj = new JSONArray(objDetails);
											typeBasedObj.put(paramName, VyattaRuleAdminUtil.getFormatedValue(objDetailsObj));
										} else {
											typeBasedObj.put(paramName, objDetails);
										}
									} else {
										typeBasedObj.put(paramName, existingData.get(paramName).toString());
									}
								}

							}

							existingData = typeBasedObj;
						}
					}
				}

				resultObj = new JSONObject();
				resultObj.put("completeObjData", existingData);
			} else if (request.getParameter("ruleid") != null) {
				ruleid = Long.parseLong(request.getParameter("ruleid"));
				props.put("ruleId", ruleid);
				JSONObject existingData = RuleAdministrationUtil.populateExistingObjData(rId, "ruleObject", props);

				Properties prop;
				RuleAdministrationUtil.getInstance();
				prop = RuleAdministrationUtil.getAdministrationUIParams(deviceType, mode, "ruleObject");

				JSONArray typeWiseOptionsListArray = (JSONArray) prop.get("ruleOptions");

				JSONObject typeBasedObj = new JSONObject();

				if (existingData.has("uuid")) {
					typeBasedObj.put("uuid", existingData.get("uuid").toString());
				}

				for (int i = 0; i < typeWiseOptionsListArray.length(); ++i) {
					String paramName = typeWiseOptionsListArray.get(i).toString();

					if (existingData.has(paramName)) {
						Object obj = existingData.get(paramName);

						if ((deviceType.equals("Vyatta"))
								&& ((paramName.equals("srcObjDetails")) || (paramName.equals("dstObjDetails")) || (paramName
										.equals("protocolDetails")))) {
							if (obj.toString().startsWith("[")) {
								JSONArray objDetailsObj = new JSONArray(obj.toString());
								typeBasedObj.put(paramName, VyattaRuleAdminUtil.getFormatedValue(objDetailsObj));
							} else {
								typeBasedObj.put(paramName, obj.toString());
							}
						} else {
							typeBasedObj.put(paramName, obj.toString());
						}

					}

				}

				existingData = typeBasedObj;

				resultObj = new JSONObject();
				resultObj.put("completeObjData", existingData);
			}

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getCommitAuditValues(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rID = Long.parseLong(request.getParameter("rId"));
			Properties props = new Properties();
			props.put("rId", rID);
			JSONObject resultObj = new JSONObject();
			RuleAdministrationUtil.getInstance();
			JSONArray dataList = RuleAdministrationUtil.getCommitAuditData(props);
			resultObj.put("data", dataList);
			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getCommitAuditObjectData(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long auditId = Long.parseLong(request.getParameter("auditId"));
			String type = request.getParameter("type");
			JSONObject resultObj = null;

			if (type.equalsIgnoreCase("previewDiff")) {
				RuleAdministrationUtil.getInstance();
				resultObj = RuleAdministrationUtil.getCommitAuditPreviewDiff(auditId);
			} else {
				RuleAdministrationUtil.getInstance();
				JSONArray changeSummary = RuleAdministrationUtil.getChangeSummaryData(auditId);
				resultObj = new JSONObject();
				resultObj.put("changeSummary", changeSummary);
			}

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void getRuleAdminStatus(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			String userId = (String) ((Map) APIThreadLocal.get()).get("USERID");
			boolean raStatus = false;
			if(!"0".equals(FwUtil.getRAMode(userId))){
				raStatus = true;
			}
			params.resp.sendResponse(response, new JSONObject().put("isAllowed", raStatus));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getRuleValidationStatus(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rID = Long.parseLong(request.getParameter("rId"));
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), (Object) rID, 0);
			DataObject dobj = DataAccess.get("DeviceDetails", crit);
			JSONObject dataJson = new JSONObject();

			if (!dobj.isEmpty()) {
				Row deviceDetails = dobj.getFirstRow("DeviceDetails");

				if (deviceDetails.get("VALIDATION_DATA") != null) {
					String data = (String) deviceDetails.get("VALIDATION_DATA");
					dataJson = new JSONObject(data);
				}

				if (deviceDetails.get("ERRORSTRING") != null) {
					String errorStr = (String) deviceDetails.get("ERRORSTRING");
					dataJson.put("errorString", errorStr);
				}

			}
			params.resp.sendResponse(response, dataJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

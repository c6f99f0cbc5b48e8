/*
 * Compares firewall rule configurations and tracks rule changes over time for a device identified
 * by a resource ID (rID). Config text comes from uploaded files, stored ConfigVersions or
 * FWAConfigBackup rows decrypted with decryptLog, or a live fetch over a CLI session or a device
 * API. FwConfigMgmt parses and diffs both sides, and the per-line diff codes are then turned into
 * rule rows, column maps, change counts and paged line lists. RuleChangeProcess diffs a stored
 * running version against the previous rule-change version, tags that version's CHANGE_TYPE as
 * rule and writes its counts to PolicyChangeHistoryDetails. The report methods read those rows
 * back, joined with ConfigVersions over a date range and leaving out the oldest stored version, to
 * build totals, trends, tables and per-user bars.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.i18n.I18N;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.ncm.api.NCMClientPropsUtil;
import com.adventnet.ncm.util.NCMServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleComparisonDiffUtil {

	private static final Logger LOGGER = Logger.getLogger(RuleComparisonDiffUtil.class.getName());
	private static RuleComparisonDiffUtil rulecompareObj = null;
	/**
	 * Decrypts the FILE_CONTENTS text read from ConfigVersions and FWAConfigBackup before it is
	 * parsed or diffed.
	 */
	private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
	/**
	 * Supplies the rule parsing, diffing and context trimming that every comparison path below
	 * relies on.
	 */
	private FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
	private DeviceConnection dCon = DeviceConnection.getInstance();

	/**
	 * Lazy singleton; the method is synchronized so two threads racing on the first call cannot
	 * each build an instance.
	 */
	public static synchronized RuleComparisonDiffUtil getInstance() {
		if (rulecompareObj == null) {
			rulecompareObj = new RuleComparisonDiffUtil();
		}
		return rulecompareObj;
	}

	/**
	 * Background task for one device and one new running version: it diffs that version against
	 * its predecessor and, only when rules differ, records the counts. The predecessor is looked
	 * up when the task is constructed, so that database read happens on the creating thread, not
	 * in run().
	 */
	class RuleChangeProcess implements Runnable {

		private Long rID;
		/**
		 * Predecessor version found by getPreviousVersion; 0 when none could be determined.
		 */
		private Long lastVersionNo;
		private Long currentVersionNo;
		private String deviceType = null;
		/**
		 * Current configuration passed in by the creator; it is rendered into comparison text by
		 * formRuleDetailsForComparison rather than read back from the database.
		 */
		private DataObject doo = null;

		RuleChangeProcess(Long rID, DataObject doo, String deviceType, Long currentVersionNo) {
			this.rID = rID;
			this.doo = doo;
			this.lastVersionNo = getPreviousVersion(rID, currentVersionNo);
			this.deviceType = deviceType;
			this.currentVersionNo = currentVersionNo;
		}

		@Override
		public void run() {

			LOGGER.log(Level.INFO,
					"RuleChangeProcess-----Started-----for the resource:::" + rID + "---lvno:" + lastVersionNo
							+ "---cvno:" + currentVersionNo);

			// A predecessor of 0 (the getPreviousVersion default) or less means there is nothing
			// to compare against, so no diff is computed and nothing is stored.
			if (lastVersionNo != null) {
				int compareValue = lastVersionNo.compareTo(new Long(0));
				if (compareValue > 0) {
					
					HashMap policyDiffMap = getPolicyChangeCount();
					// Boolean.TRUE.equals also covers the empty map returned when
					// getPolicyChangeCount fails, which counts as no diff.
					boolean hasDiff = Boolean.TRUE.equals(policyDiffMap.get("hasDiff"));
					try {
						// Only versions that really changed rules are tagged and recorded;
						// unchanged versions keep their CHANGE_TYPE and so stay out of later
						// predecessor lookups.
						if (hasDiff) {
							storeDiffDetailsIntoDB(policyDiffMap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			LOGGER.log(Level.INFO,
					"RuleChangeProcess-----Ended-----for the resource:::" + rID + "---cvno:" + currentVersionNo);
		}

		/**
		 * Finds the version that comes after currentVersion in the list from
		 * getRuleChangesVersionsDO, which holds only rule-change versions plus version 1. Example:
		 * list [12, 9, 1] and current 9 gives index 1, then 2, returning 1. With current 1 the
		 * next index is 3, which is not below the size, so 0 is returned and run() does nothing.
		 * Errors also leave 0.
		 */
		public Long getPreviousVersion(Long rID, Long currentVersion) {
			Long version = 0l;
			try {
				DataObject versionDO = getRuleChangesVersionsDO(rID);

				List versionArray = new ArrayList();
				Iterator itr = versionDO.getRows("ConfigVersions");
				while (itr.hasNext()) {
					Row r = (Row) itr.next();
					Long versionNo = (Long) r.get("VERSION_NO");
					versionArray.add(versionNo);
				}

				// indexOf uses Long.equals, so the value must be a Long with the same number; an
				// Integer would never match.
				int pos = versionArray.indexOf(currentVersion);
				pos++;
				if (pos < versionArray.size()) {
					version = (Long) versionArray.get(pos);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return version;
		}

		/**
		 * Diffs the predecessor's stored running config against the current one and counts added,
		 * modified and deleted rule lines. It returns a map with hasDiff plus four count entries,
		 * or an empty map on any failure.
		 */
		public HashMap getPolicyChangeCount() {

			HashMap resultMap = new HashMap();
			try {

				// The current side is built straight from the DataObject; only the stored
				// predecessor goes through getParsedDataForRuleComparison below.
				String parsedConfig = configMgmt.formRuleDetailsForComparison(doo, deviceType, false);

				byte[] runningContents = parsedConfig.getBytes();
				// Loads the predecessor's running config row; the stored text is read as UTF-8 and
				// decrypted before parsing.
				DataObject dObj1 = ComplianceAPIHandler.getDO(new Long(lastVersionNo), rID, "running");
				String dbConfigData = getConfigFileContents(dObj1);
				String lastConfig = decryptionObj.decryptLog(dbConfigData);

				HashMap map = configMgmt.getParsedDataForRuleComparison(new String[] { lastConfig }, deviceType, rID);
				String[] parsedData = (String[]) map.get("parsedData");

				byte[] lastContents = parsedData[0].getBytes();
				// Predecessor first and current second, so the "first" vectors describe the old
				// config and secondDiff the new one.
				HashMap conflictContents = configMgmt.getDiffForRuleComparison(lastContents, runningContents,
						deviceType);
				boolean conflictExists = configMgmt.checkForDiff(conflictContents);

				LOGGER.log(Level.INFO, "getPolicyChangeCount----------conflictExists:::" + conflictExists);

				if (conflictExists) {
					// A context of 0 is passed here, as in getComparisonResult;
					// getConfigDiffDetailsMap passes a caller-chosen lineCount instead.
					conflictContents = configMgmt.getContextSpecificDiff(conflictContents, deviceType, 0);
					Vector file1Contents = (Vector) conflictContents.get("firstFile");
					Vector file2Contents = (Vector) conflictContents.get("secondFile");
					Vector secondDiff = (Vector) conflictContents.get("secondDiff");
					int addedCount = 0;
					int modifiedCount = 0;
					int deltedCount = 0;
					int totalCount = 0;
					int i = 0;
					int lineno = 1;
					
					// Walks the aligned rows and classifies each position by the style class that
					// getStyleClass derives from the secondDiff code. Only the counters matter in
					// this method; the per-line map is not returned.
					for (Object row_data : file2Contents) {
						String val = (String) secondDiff.elementAt(i);
						String styleClass = ComplianceAPIHandler.getStyleClass(val);
						boolean isNormalLine = "diffNormalLine".equals(styleClass);
						boolean isModifiedLine = "diffModifiedLine".equals(styleClass);
						modifiedCount = (isModifiedLine) ? modifiedCount + 1 : modifiedCount;
						deltedCount = ("diffDeletedLine".equals(styleClass)) ? deltedCount + 1 : deltedCount;
						addedCount = ("diffNewLine".equals(styleClass)) ? addedCount + 1 : addedCount;
						row_data = ((row_data != null) & (row_data.equals(""))) ? " " : row_data;
						Map diffMap = new HashMap();
						diffMap.put("lineno", "" + lineno);
						lineno++;
						
						String leftLine = (String) file1Contents.get(i);
						String rightLine = (String) file2Contents.get(i);
						String[] leftArray = leftLine.split(";;");
						String[] rightArray = rightLine.split(";;");

						// A side whose ";;"-split line has fewer than 5 fields is treated as
						// having no rule there. Example: a normal row whose right text is ""
						// splits into one field, so it becomes deleted, and a modified row of that
						// kind also gives back its modified count. The left-side case becomes
						// added in the same way.
						if ((rightArray.length < 5) && (isNormalLine || isModifiedLine)) {
							styleClass = "diffDeletedLine";
							deltedCount++;
							if (isModifiedLine) {
								modifiedCount--;
							}
							isNormalLine = false;
						} else if ((leftArray.length < 5) && (isNormalLine || isModifiedLine)) {
							styleClass = "diffNewLine";
							addedCount++;
							if (isModifiedLine) {
								modifiedCount--;
							}
							isNormalLine = false;
						}

						i++;
					}
					// Counts are stored in the form getCountInK returns, and the report readers
					// later parse them back with Integer.parseInt.
					resultMap.put("modifiedCount", ComplianceAPIHandler.getCountInK(modifiedCount));
					resultMap.put("deletedCount", ComplianceAPIHandler.getCountInK(deltedCount));
					resultMap.put("addedCount", ComplianceAPIHandler.getCountInK(addedCount));
					// The total is summed from the raw integers before formatting, not from the
					// formatted values.
					totalCount = addedCount + modifiedCount + deltedCount;
					resultMap.put("totalCount", ComplianceAPIHandler.getCountInK(totalCount));
					resultMap.put("hasDiff", true);

				} else {
					resultMap.put("hasDiff", false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultMap;
		}

		/**
		 * Tags the version as a rule change, then inserts one PolicyChangeHistoryDetails row keyed
		 * by its VERSION_ID. Any failure is rethrown as one Exception naming the rID; run()
		 * catches it.
		 */
		public void storeDiffDetailsIntoDB(HashMap policyDiffMap) throws Exception {

			try {
				DataObject doo = DataAccess.constructDataObject();

				// Setting CHANGE_TYPE to rule puts this version into getRuleChangesVersionsDO, so
				// the next version's task will find it as its predecessor.
				UpdateQueryImpl uq = new UpdateQueryImpl("ConfigVersions");
				Criteria crit = new Criteria(new Column("ConfigVersions", "VERSION_NO"), currentVersionNo, QueryConstants.EQUAL);
				crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL));
				uq.setCriteria(crit);
				uq.setUpdateColumn("CHANGE_TYPE", "rule");
				DataAccess.update(uq);

				Long versionID = getCurrentConfigVersionID();
				int hasID = versionID.compareTo(new Long(0));
				// A VERSION_ID of 0 means the lookup failed, so no history row is written; the
				// CHANGE_TYPE update above has already been applied by then.
				if (hasID > 0) {
					Row changeHisRow = new Row("PolicyChangeHistoryDetails");
					changeHisRow.set("RID", rID);
					changeHisRow.set("CONFIG_VERSION_ID", versionID);
					changeHisRow.set("VERSION_NO", currentVersionNo);
					// hasDiff is removed so the stored JSON holds only totalCount, addedCount,
					// modifiedCount and deletedCount, the four keys the stats methods read.
					policyDiffMap.remove("hasDiff");
					JSONObject policyChangeCountObj = new JSONObject(policyDiffMap);
					changeHisRow.set("POLICY_CHANGE_COUNT", policyChangeCountObj);

					doo.addRow(changeHisRow);
					doo = DataAccess.add(doo);
				}

			} catch (Exception e) {
				throw new Exception(
						"Problem while inserting policy change history details into for the rID --> " + rID, e);
			}

		}

		/**
		 * Returns the VERSION_ID of the ConfigVersions row matching this task's rID and version
		 * number, or 0 when the query throws.
		 */
		public Long getCurrentConfigVersionID() {
			Long versionID = 0l;
			try {
				SelectQuery query = new SelectQueryImpl(new Table("ConfigVersions"));
				query.addSelectColumn(new Column("ConfigVersions", "*"));
				Criteria c = new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL);
				c = c.and(new Criteria(new Column("ConfigVersions", "VERSION_NO"), currentVersionNo, QueryConstants.EQUAL));
				query.setCriteria(c);
				DataObject obj = DataAccess.get(query);
				versionID = (Long) obj.getFirstValue("ConfigVersions", "VERSION_ID");
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return versionID;
		}
	}

	/**
	 * Handles a diff request from the UI. The type parameter picks the sources: twofile compares
	 * two uploads, conffile compares an upload with the newest stored running config, and twoconf
	 * compares two stored running versions, version1 and version2. Both texts then go to
	 * getComparisonResult.
	 */
	public Map getRuleDiffComparisonDetails(HttpServletRequest request) {

		Map resultMap = new HashMap();
		try {
			Map streamMap = FwaApiUtil.getFilesFromRequest(request);

			String rid = request.getParameter("rid");
			String type = request.getParameter("type");
			// A missing rid parameter leaves 0, which is then used for the device type lookup and
			// any stored-version queries.
			Long rID = 0l;

			if (rid != null) {
				rID = new Long(rid);
			}

			LOGGER.log(Level.INFO, "getRuleDiffDetails----------for the resource:::" + rID + "----type:::" + type);

			String diffOnly = request.getParameter("diffOnly");
			String deviceType = request.getParameter("vendorName");

			// The vendorName parameter wins; only when it is absent is the type looked up from the
			// stored device.
			if (deviceType == null) {
				deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
			}

			String version1 = request.getParameter("version1");
			String version2 = request.getParameter("version2");
			FileItem fileItem;

			String file1Data = null;
			String file2Data = null;
			String dbConfigData = null;
			if ("twofile".equals(type)) {
				// The file map can hold the string "undefined" instead of a FileItem when no file
				// was sent; that case is turned into null so the size check below skips it.
				fileItem = (!"undefined".equals(streamMap.get("file1"))) ? (FileItem) streamMap.get("file1") : null;
				if ((fileItem != null) && (fileItem.getSize() > 0)) {
					file1Data = fileItem.getString();
					String extension = FilenameUtils.getExtension(fileItem.getName());
					// Files with the exp extension carry encoded content and are decoded through
					// readAndDecode; other files are used as raw text.
					if ("exp".equals(extension)) {
						file1Data = readAndDecode(file1Data);
					}
				}
				fileItem = (!"undefined".equals(streamMap.get("file2"))) ? (FileItem) streamMap.get("file2") : null;
				if ((fileItem != null) && (fileItem.getSize() > 0)) {
					file2Data = fileItem.getString();
					String extension = FilenameUtils.getExtension(fileItem.getName());
					if ("exp".equals(extension)) {
						file2Data = readAndDecode(file2Data);
					}
				}
			} else if ("conffile".equals(type)) {
				fileItem = (!"undefined".equals(streamMap.get("file1"))) ? (FileItem) streamMap.get("file1") : null;
				if ((fileItem != null) && (fileItem.getSize() > 0)) {
					file1Data = fileItem.getString();
					String extension = FilenameUtils.getExtension(fileItem.getName());
					if ("exp".equals(extension)) {
						file1Data = readAndDecode(file1Data);
					}
				}
				// The conffile right side is the highest running version number, read, then
				// decrypted.
				Long maxVersion = configMgmt.getMaxConfigVersion(rID, "running");
				DataObject confDo = configMgmt.getLatestConfigFromDB(maxVersion, "running", rID);
				dbConfigData = getConfigFileContents(confDo);
				file2Data = decryptionObj.decryptLog(dbConfigData);
			} else if ("twoconf".equals(type)) {
				// version1 and version2 must be numeric strings; a missing or non-numeric value
				// throws here and the catch leaves an empty result map.
				DataObject dObj1 = ComplianceAPIHandler.getDO(new Long(version1), rID, "running");
				dbConfigData = getConfigFileContents(dObj1);
				file1Data = decryptionObj.decryptLog(dbConfigData);
				DataObject dObj2 = ComplianceAPIHandler.getDO(new Long(version2), rID, "running");
				dbConfigData = getConfigFileContents(dObj2);
				file2Data = decryptionObj.decryptLog(dbConfigData);
			}
			// If a side is still null, for example an unknown type or an empty upload, length()
			// throws, the catch logs it and the map comes back empty.
			LOGGER.log(Level.INFO, "getRuleDiffDetails----------file1Data len:::" + file1Data.length());
			LOGGER.log(Level.INFO, "getRuleDiffDetails----------file2Data len:::" + file2Data.length());

			String[] fileData = new String[] { file1Data, file2Data };
			getComparisonResult(resultMap, fileData, deviceType, rID, diffOnly);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultMap;
	}

	/**
	 * Parses both texts and, when the diff has changes, fills resultMap with one row per aligned
	 * rule line (diffContent), the positions to highlight (diffArray) and formatted counts. An
	 * unknown format or equal files yields hasDiff false plus a message. The caller's map is
	 * filled in place and also returned; a message already present is kept.
	 */
	public Map getComparisonResult(Map resultMap, String[] fileData, String deviceType, Long rID, String diffOnly) {
		try {

			HashMap map = configMgmt.getParsedDataForRuleComparison(fileData, deviceType, rID);
			// Unboxing casts: the parse map must hold isInFormat and isSonicwallScp as Booleans,
			// otherwise this throws and the catch sets isSuccess to false.
			boolean isInFormat = (boolean) map.get("isInFormat");
			String[] parsedData = (String[]) map.get("parsedData");
			boolean isSonicwallScp = (boolean) map.get("isSonicwallScp");
			String diff1 = null;
			String diff2 = null;

			if (isInFormat) {
				byte[] startupContents = parsedData[0].getBytes();
				byte[] runningContents = parsedData[1].getBytes();
				// parsedData[0] is the first (left) file and parsedData[1] the second (right) one,
				// so added means present only on the right.
				HashMap conflictContents = configMgmt.getDiffForRuleComparison(startupContents, runningContents,
						deviceType);
				boolean conflictExists = configMgmt.checkForDiff(conflictContents);

				LOGGER.log(Level.INFO, "getRuleDiffDetails----------conflictExists:::" + conflictExists);
				boolean isFilesDiffers = false;
				if (conflictExists) {
					conflictContents = configMgmt.getContextSpecificDiff(conflictContents, deviceType, 0);
					Vector file1Contents = (Vector) conflictContents.get("firstFile");
					Vector file2Contents = (Vector) conflictContents.get("secondFile");
					Vector firstDiff = (Vector) conflictContents.get("firstDiff");
					Vector secondDiff = (Vector) conflictContents.get("secondDiff");

					// A position marks the files as different unless both of its codes are "0".
					// Example: ("0","0") changes nothing, while ("0","2") or ("1","1") sets the
					// flag.
					for (int k = 0; k < firstDiff.size(); k++) {
						diff1 = (String) firstDiff.get(k);
						diff2 = (String) secondDiff.get(k);
						if (!diff1.equals(diff2) || !(diff1.equals(new String("0")))) {
							isFilesDiffers = true;
						}
					}

					int addedCount = 0;
					int modifiedCount = 0;
					int deltedCount = 0;
					List diff_array = new ArrayList();

					int i = 0;
					// Separate sequential rule numbers for each side, used only when the parse
					// result's isSonicwallScp flag is set.
					int rule1 = 1;
					int rule2 = 1;

					// Each name maps to fixed ";;" field indices in getDiffDetailsMap: source 1
					// and 2, destination 3 and 4, srcInt 5, dstInt 6, service 7 and 8, action 9,
					// rulestatus 10, log 11. Field 0 holds the policy and rule name.
					String[] columns = new String[] { "source", "destination", "srcInt", "dstInt", "service", "action",
							"rulestatus", "log" };
					ArrayList diffContent = new ArrayList();
					int lineno = 1;

					// Same classification and reclassification as getPolicyChangeCount. Each row
					// also gets a 1-based lineno, policy and rule names, a rowClass and one detail
					// map per column.
					for (Object row_data : file2Contents) {
						String val = (String) secondDiff.elementAt(i);
						String styleClass = ComplianceAPIHandler.getStyleClass(val);
						boolean isNormalLine = "diffNormalLine".equals(styleClass);
						boolean isModifiedLine = "diffModifiedLine".equals(styleClass);
						modifiedCount = (isModifiedLine) ? modifiedCount + 1 : modifiedCount;
						deltedCount = ("diffDeletedLine".equals(styleClass)) ? deltedCount + 1 : deltedCount;
						addedCount = ("diffNewLine".equals(styleClass)) ? addedCount + 1 : addedCount;
						row_data = ((row_data != null) & (row_data.equals(""))) ? " " : row_data;
						Map diffMap = new HashMap();
						diffMap.put("lineno", "" + lineno);
						lineno++;
						
						String leftLine = (String) file1Contents.get(i);
						String rightLine = (String) file2Contents.get(i);
						String[] leftArray = leftLine.split(";;");
						String[] rightArray = rightLine.split(";;");

						// After reclassification a side with fewer than 5 fields is never read for
						// columns, because added rows read only the right array and deleted rows
						// only the left one.
						if ((rightArray.length < 5) && (isNormalLine || isModifiedLine)) {
							styleClass = "diffDeletedLine";
							deltedCount++;
							if (isModifiedLine) {
								modifiedCount--;
							}
							isNormalLine = false;
						} else if ((leftArray.length < 5) && (isNormalLine || isModifiedLine)) {
							styleClass = "diffNewLine";
							addedCount++;
							if (isModifiedLine) {
								modifiedCount--;
							}
							isNormalLine = false;
						}

						// Field 0 is split on "=": the part before it is the policy name and the
						// part after it is the rule name. Example: "web=7" gives policy "web" and
						// rule "7".
						String[] policyName1 = leftArray[0].split("=");
						String[] policyName2 = rightArray[0].split("=");
						diffMap.put("policyName1", policyName1[0]);
						diffMap.put("policyName2", policyName2[0]);
						boolean leftLen = (leftArray.length > 1);
						boolean rightLen = (rightArray.length > 1);
						String leftRule = (leftLen) ? policyName1[1] : "";
						String rightRule = (rightLen) ? policyName2[1] : "";

						// Here rule names are replaced by running counters, advanced only on a
						// side that has more than one field. Example: right-side rows with fields,
						// rows 1 and 3 of the loop, get "1" and "2".
						if (isSonicwallScp) {
							if (leftLen) {
								leftRule = String.valueOf(rule1);
								rule1++;
							}
							if (rightLen) {
								rightRule = String.valueOf(rule2);
								rule2++;
							}
						}

						diffMap.put("ruleName1", leftRule);
						diffMap.put("ruleName2", rightRule);
						// The row CSS class is the base staticTable__row class plus the final
						// style, so a reclassified row shows as added or deleted.
						diffMap.put("rowClass", "staticTable__row " + styleClass);
						ArrayList lineDiff = new ArrayList();

						for (String cols : columns) {

							switch (cols) {
							case "source":
								Map sourceMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 1, 2 }, "Source",
										styleClass);
								lineDiff.add(sourceMap);
								break;
							case "destination":
								Map destMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 3, 4 },
										"Destination", styleClass);
								lineDiff.add(destMap);
								break;
							case "srcInt":
								Map fromMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 5 }, "From",
										styleClass);
								lineDiff.add(fromMap);
								break;
							case "dstInt":
								Map toMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 6 }, "To", styleClass);
								lineDiff.add(toMap);
								break;
							case "service":
								Map serviceMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 7, 8 }, "Service",
										styleClass);
								lineDiff.add(serviceMap);
								break;
							case "action":
								Map actionMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 9 }, "Action",
										styleClass);
								lineDiff.add(actionMap);
								break;
							case "rulestatus":
								Map statusMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 10 }, "Status",
										styleClass);
								lineDiff.add(statusMap);
								break;
							case "log":
								Map logMap = getDiffDetailsMap(leftArray, rightArray, new int[] { 11 }, "Log",
										styleClass);
								lineDiff.add(logMap);
								break;
							}

						}
						i++;
						diffMap.put("lineDiff", lineDiff);
						// Unchanged rows are included only when diffOnly is exactly "false"; a
						// null or any other value keeps only changed rows.
						if (isNormalLine) {
							if ("false".equals(diffOnly)) {
								diffContent.add(diffMap);
							}
						} else {
							diffContent.add(diffMap);
						}

					}

					resultMap.put("diffContent", diffContent);

					// diffArray is built only when some position differs. It lists the 1-based
					// positions whose showStatus text is longer than 2 characters and whose left
					// style is not normal or whose right code is "1", "2" or "3".
					if (isFilesDiffers) {
						Vector showStatus = (Vector) conflictContents.get("showStatus");

						for (int j = 0; j < showStatus.size(); j++) {
							String showData = String.valueOf(showStatus.get(j));
							if (showData.length() > 2) {
								String val = (String) firstDiff.get(j);
								String styleClass = ComplianceAPIHandler.getStyleClass(val);
								boolean populateScript = (!styleClass.equals("diffNormalLine"));
								val = (String) secondDiff.elementAt(j);

								populateScript = (populateScript || val.equals("3") || val.equals("2")
										|| val.equals("1")) ? true : false;
								if (populateScript) {
									diff_array.add(j + 1);
								}

							}

						}
					}

					resultMap.put("diffArray", diff_array);
					resultMap.put("modicount", ComplianceAPIHandler.getCountInK(modifiedCount));
					resultMap.put("deletecount", ComplianceAPIHandler.getCountInK(deltedCount));
					resultMap.put("addcount", ComplianceAPIHandler.getCountInK(addedCount));
					resultMap.put("isDiffOnly", diffOnly);
					resultMap.put("hasDiff", true);
				} else {
					resultMap.put("hasDiff", false);
					// An earlier message is kept, for example the fetch failure text that
					// getScheduledBachupDiffResult puts in before calling this.
					if (!resultMap.containsKey("message")) {
						resultMap.put("message",
								"Both the files selected for viewing diff are the same. Choose a different file.");
					}
				}
			}

			// Files that do not parse into the rule format produce no diff data, only hasDiff
			// false and an error message unless one is already set.
			if (!isInFormat) {
				resultMap.put("hasDiff", false);
				if (!resultMap.containsKey("message")) {
					resultMap.put("message",
							"Invalid Format supplied for Config File Import. Please import the valid configuration file.");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.log(Level.SEVERE, "Error while storing files due to, ", e);
			// Any failure during parsing or row building marks the result unsuccessful; keys added
			// before the failure stay in the map.
			resultMap.put("isSuccess", false);
		}

		return resultMap;
	}

	/**
	 * Builds one column cell for a rule row: param is the label, type is modified, added or
	 * deleted, and val1 and val2 are single-item lists for the left and right values. For
	 * two-field columns, a second value that differs from the first is added as val with
	 * drillNeed, and paramDrill becomes true.
	 */
	private Map getDiffDetailsMap(String[] left, String[] right, int[] col, String colName, String styleClass) {
		Map map = new HashMap();
		Map val1 = new HashMap();
		Map val2 = new HashMap();
		ArrayList value1 = new ArrayList();
		ArrayList value2 = new ArrayList();
		map.put("param", colName);
		map.put("paramDrill", false);

		// On normal and modified rows both sides are read, so both arrays need every index in col.
		// A normal row whose values match gets no type key at all.
		if ("diffNormalLine".equals(styleClass) || "diffModifiedLine".equals(styleClass)) {
			String leftVal1 = left[col[0]];
			String rightVal1 = right[col[0]];

			val1.put("dispText", leftVal1);
			val2.put("dispText", rightVal1);

			if (!leftVal1.equals(rightVal1)) {
				map.put("type", "modified");
			}

			// Example: left fields 1 and 2 are "A" and "B", right ones are "A" and "A". The cell
			// is modified because B differs from A, val1 gets val "B" with drillNeed, and val2
			// shows only "A".
			if (col.length == 2) {
				String leftVal2 = left[col[1]];
				String rightVal2 = right[col[1]];

				if (!leftVal2.equals(rightVal2)) {
					map.put("type", "modified");
				}
				if (!leftVal1.equals(leftVal2)) {
					val1.put("val", leftVal2);
					val1.put("drillNeed", true);
					map.put("paramDrill", true);
				}

				if (!rightVal1.equals(rightVal2)) {
					val2.put("val", rightVal2);
					val2.put("drillNeed", true);
					map.put("paramDrill", true);
				}
			}
		} else if ("diffNewLine".equals(styleClass)) {
			map.put("type", "added");
			String rightVal1 = right[col[0]];
			val1.put("dispText", "");
			val2.put("dispText", rightVal1);
			if (col.length == 2) {
				String rightVal2 = right[col[1]];
				if (!rightVal1.equals(rightVal2)) {
					val2.put("val", rightVal2);
					val2.put("drillNeed", true);
					map.put("paramDrill", true);
				}
			}
		}

		else {
			map.put("type", "deleted");
			String leftVal1 = left[col[0]];
			val1.put("dispText", leftVal1);
			val2.put("dispText", "");
			if (col.length == 2) {
				String leftVal2 = left[col[1]];
				if (!leftVal1.equals(leftVal2)) {
					val1.put("val", leftVal2);
					val1.put("drillNeed", true);
					map.put("paramDrill", true);
				}

			}
		}

		value1.add(val1);
		value2.add(val2);

		map.put("val1", value1);
		map.put("val2", value2);

		return map;
	}

	/**
	 * Reads the first FILE_CONTENTS stream of the DataObject as UTF-8 text in 1024-character
	 * chunks. It returns null for a null DataObject or a missing stream, and still encrypted text
	 * otherwise; callers decrypt it.
	 */
	private String getConfigFileContents(DataObject confDo) {
		String dbConfigData = null;
		if (confDo != null) {
			try {
				InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
				if (dbConfigDataStream != null) {
					Writer writer = new StringWriter();

					char[] buffer = new char[1024];
					try {
						Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
						int n;
						while ((n = reader.read(buffer)) != -1) {
							writer.write(buffer, 0, n);
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					} finally {
						// The stream is closed even when reading fails; the reader wrapped around
						// it is not closed separately.
						dbConfigDataStream.close();
					}
					dbConfigData = writer.toString();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return dbConfigData;
	}

	/**
	 * Decodes an exp upload: Base64 first, then URL decoding (percent escapes, and '+' becomes a
	 * space), read as UTF-8. Each '&' then becomes a newline. Example: decoded text "a+b&c"
	 * becomes "a b" and "c" on two lines. Returns null if any step throws.
	 */
	private String readAndDecode(String data) {
		try {
			String contents = new String(data);
			URLCodec codec = new URLCodec();
			String replaceString = StringUtils
					.newStringUtf8(codec.decodeUrl((Base64.decodeBase64(contents.getBytes()))));
			return replaceString.replaceAll("&", "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Compares two scheduled backups, or one backup with a live fetch when compareWith is latest.
	 * Type rule gives the rule-row view from getComparisonResult; anything else gives the paged
	 * line diff. All inputs arrive as strings in temp, and devid must be numeric or the Long parse
	 * throws before the try.
	 */
	public Map getScheduledBachupDiffResult(Map temp) {
		Map resultMap = new HashMap();
		String devId = (String) temp.get("devid");
		Long rID = new Long(devId);
		String deviceType = dCon.getDeviceType(rID);
		String schType = (String) temp.get("schtype");
		String diffOnly = (String) temp.get("diffOnly");
		String version1 = (String) temp.get("version1");
		String version2 = (String) temp.get("version2");
		String schId1 = (String) temp.get("sch_id1");
		String schId2 = (String) temp.get("sch_id2");
		String lineNo = (String) temp.get("lineNo");
		String compareType = (String) temp.get("type");
		String compareWith = (String) temp.get("compareWith");
		try {
			String fileData1 = getFileContents(rID, version1, schId1);
			String fileData2 = null;
			// For latest, the right side is the running config fetched from the device now, not a
			// stored backup.
			if (compareWith != null && "latest".equals(compareWith)) {
				fileData2 = fetchLatestRunningConfig(rID);
				// fetchLatestRunningConfig returns an error message instead of config text on
				// failure, so output under 700 characters is treated as that message. The
				// comparison still runs afterwards; the message keys set here survive because
				// getComparisonResult does not overwrite an existing message.
				if (fileData2.length() < 700) {
					LOGGER.finer("RuleCompDiffutil-----------------failed config data:" + fileData2);
					resultMap.put("errorMsg", fileData2);
					// For failures containing "timed", the text after the first ':' is placed
					// before the generic sentence.
					if (fileData2.contains("timed")) {
						resultMap.put("message", fileData2.substring(fileData2.indexOf(":") + 1)
								+ " Unable to fetch the latest running config from the firewall.");
					} else {
						resultMap.put("message", "Unable to fetch the latest running config from the firewall.");
					}
				}
			} else {
				fileData2 = getFileContents(rID, version2, schId2);
			}

			String[] fileData = new String[] { fileData1, fileData2 };
			LOGGER.info("Going to compare two backup configs of rID:" + rID);
			if ("rule".equals(compareType)) {
				getComparisonResult(resultMap, fileData, deviceType, rID, diffOnly);
			} else {
				// The number of context lines for the line diff comes from lineNo and defaults to
				// 0; a non-numeric value throws and is caught below.
				String lineno = (lineNo == null) ? "0" : lineNo;
				int lineCount = Integer.parseInt(lineno);
				Map diffDetailsMap = getConfigDiffDetailsMap(fileData1, fileData2, deviceType, lineCount);
				resultMap = getConfigComparisonDetails(diffDetailsMap, diffOnly, temp);
			}

			LOGGER.info("comparison two backup configs of rID:" + rID + " finished");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultMap;
	}

	/**
	 * Loads one FWAConfigBackup row matched on version, schedule ID and rID, reads FILE_CONTENTS
	 * as UTF-8 and decrypts it. With no stream, an empty string is decrypted instead. Returns null
	 * when anything throws.
	 */
	private String getFileContents(Long rID, String ver, String schId) {
		try {

			SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigBackup"));
			sql.addSelectColumn(new Column("FWAConfigBackup", "*"));
			Criteria crit = new Criteria(new Column("FWAConfigBackup", "VERSION_NO"), ver, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), schId, QueryConstants.EQUAL));
			crit = crit.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL));
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);

			InputStream dbConfigDataStream = (InputStream) dobj.getFirstValue("FWAConfigBackup", "FILE_CONTENTS");
			String dbConfigData = new String();
			if (dbConfigDataStream != null) {
				Writer writer = new StringWriter();

				char[] buffer = new char[1024];
				try {
					Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
					int n;
					while ((n = reader.read(buffer)) != -1) {
						writer.write(buffer, 0, n);
					}
				} finally {
					dbConfigDataStream.close();
				}

				dbConfigData = writer.toString();

			}

			dbConfigData = decryptionObj.decryptLog(dbConfigData);

			return dbConfigData;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Picks the page of line rows to return and then copies every entry of diffDetailsMap into the
	 * result. When diffAlone is "true" (any case) it pages through the diff-only lists by
	 * rowCount; otherwise it pages through all rows by list index, using start, offset and an
	 * optional nextIndex taken from param.
	 */
	private Map getConfigComparisonDetails(Map diffDetailsMap, String diffAlone, Map param) {
		Map processedMap = new HashMap();
		// diffDetailsMap must not be null here, since this line runs before the try block.
		processedMap.put("diffArray", diffDetailsMap.get("diffArray"));

		String startIndex = (String) param.get("start");
		String offsetIndex = (String) param.get("offset");

		try {
			if ((diffAlone != null) && Boolean.valueOf(diffAlone)) {
				List left = (List) diffDetailsMap.get("diffLeft");
				List right = (List) diffDetailsMap.get("diffRight");

				if ((left != null) && (right != null)) {
					LOGGER.log(Level.SEVERE, "if(left != null && right != null) " + diffAlone);
					if ((startIndex != null) && (offsetIndex != null)) {
						int position = 0;
						boolean found = false;
						int start = Integer.parseInt(startIndex);
						int offset = Integer.parseInt(offsetIndex);
						// start names a rowCount, not an index, and the page begins just after the
						// matching row. Example: rowCounts [3, 7, 9, 12], start 7 and offset 2
						// match at index 1, so position is 2, the end is 4 and rows 9 and 12 are
						// returned. A start of -1 pages from the first row.
						if (start != -1) {
							while ((position < left.size()) && !found) {
								Map row = (Map) left.get(position++);
								int index = (int) row.get("rowCount");
								if (index == start) {
									found = true;
								}
							}
						} else {
							found = true;
						}

						if (found) {
							// The end index is capped at the list size; it is never moved back
							// below the start.
							if ((position + offset) > left.size()) {
								offset = left.size();
							} else {
								offset = position + offset;
							}
							processedMap.put("LEFT_DIFF", left.subList(position, offset));
							processedMap.put("RIGHT_DIFF", right.subList(position, offset));
						} else {
							processedMap.put("LEFT_DIFF", new ArrayList());
							processedMap.put("RIGHT_DIFF", new ArrayList());
						}

					} else {
						// Without start and offset the whole diff-only lists are returned. If the
						// diff limit removed them, these values are null.
						processedMap.put("LEFT_DIFF", left);
						processedMap.put("RIGHT_DIFF", right);
					}
				}
			} else {
				String nextIndex = (String) param.get("nextIndex");
				List left = (List) diffDetailsMap.get("allLeft");
				List right = (List) diffDetailsMap.get("allRight");
				if ((left != null) && (startIndex != null) && (offsetIndex != null)) {
					int start = Integer.parseInt(startIndex);
					int offset = Integer.parseInt(offsetIndex);
					// In all-rows mode start is a plain list index; a negative value is clamped to
					// 0, and a start past the end gives empty pages.
					if (start < 0) {
						start = 0;
					}

					if (start >= left.size()) {
						processedMap.put("LEFT_DIFF", new ArrayList());
						processedMap.put("RIGHT_DIFF", new ArrayList());
					} else {

					if ((start + offset) > left.size()) {
						offset = left.size();
					} else {
						offset = start + offset;
					}
					if (nextIndex != null) {
						processedMap.put("nextIndex", nextIndex);
						int nextInd = Integer.parseInt(nextIndex);
						if (nextInd < left.size()) {
							// The end grows in steps of 100 until it passes nextIndex or reaches
							// the size. Example: start 0, offset 100, 450 rows and nextIndex 230
							// move the end from 100 to 200 to 300, so rows 0 to 299 are returned.
							while (nextInd > offset) {
								offset = offset + 100;
								if (offset > left.size()) {
									offset = left.size();
									break;
								}
							}
						}
					}

					processedMap.put("LEFT_DIFF", left.subList(start, offset));
					processedMap.put("RIGHT_DIFF", right.subList(start, offset));
					}

				} else {
					// Without start or offset, or when allLeft was removed by the diff limit, the
					// full (possibly null) lists are passed through.
					processedMap.put("LEFT_DIFF", left);
					processedMap.put("RIGHT_DIFF", right);
				}

			}

			// The copied keys (allLeft, diffLeft, counts, limit flags) never clash with LEFT_DIFF,
			// RIGHT_DIFF or nextIndex, so the paging result is not overwritten.
			processedMap.putAll(diffDetailsMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return processedMap;
	}

	/**
	 * Runs a full line diff of two configs with lineCount context lines. It returns all rows of
	 * each side, the diff-only rows, highlight positions and formatted counts, or null if anything
	 * throws. Both files must be non-null.
	 */
	public Map getConfigDiffDetailsMap(String file1, String file2, String deviceType, int lineCount) {
		try {
			Map resultMap = new HashMap();
			byte[] config1Contents = file1.getBytes();
			byte[] config22Contents = file2.getBytes();

			HashMap diffMap = configMgmt.getDiff(config1Contents, config22Contents, deviceType);
			diffMap = configMgmt.getContextSpecificDiff(diffMap, deviceType, lineCount);
			Vector file1Contents = (Vector) diffMap.get("firstFile");
			Vector file2Contents = (Vector) diffMap.get("secondFile");
			Vector firstDiff = (Vector) diffMap.get("firstDiff");
			Vector secondDiff = (Vector) diffMap.get("secondDiff");
			boolean isFilesDiffers = false;
			String diff1 = null;
			String diff2 = null;
			int i = 0;

			int counter = 0;
			int diffArraySize = 0;

			// diffArraySize counts the positions where the two codes are not both "0"; it is
			// compared with the limit below.
			for (i = 0; i < firstDiff.size(); i++) {
				diff1 = (String) firstDiff.get(i);
				diff2 = (String) secondDiff.get(i);
				if (!diff1.equals(diff2) || !(diff1.equals(new String("0")))) {
					isFilesDiffers = true;
					diffArraySize++;
				}
			}

			String diffLimit = NCMClientPropsUtil.getInstance().getClientPropertyValue("NCM_DIFF_LIMIT");
			// The NCM_DIFF_LIMIT client property overrides the default of 2500 differing
			// positions; a non-numeric value throws and the method returns null.
			int limit = (diffLimit != null) ? Integer.valueOf(diffLimit) : 2500;

			List allContentLeft = new ArrayList();
			List allContentRight = new ArrayList();

			List diffContentLeft = new ArrayList();
			List diffContentRight = new ArrayList();

			String val;
			String styleClass;
			String rowData;
			String rowId;
			String showData;

			int addedCount = 0;
			int modifiedCount = 0;
			int deltedCount = 0;

			List diff_array = new ArrayList();

			i = 0;
			// Every left row gets a DIFF1_ rowId and a 1-based rowCount, which
			// getConfigComparisonDetails later matches against start.
			for (Object row_data : file1Contents) {
				val = (String) firstDiff.elementAt(i);
				styleClass = ComplianceAPIHandler.getStyleClass(val);
				rowData = (String) row_data;
				rowData = ((row_data != null) & (row_data.equals(""))) ? " " : rowData;
				rowId = "DIFF1_" + (i + 1);
				int rowCount = (i + 1);
				Map rowMap = getRowMap(styleClass, rowId, rowCount, rowData);
				allContentLeft.add(rowMap);
				i++;
			}

			i = 0;

			for (Object row_data : file2Contents) {
				val = (String) secondDiff.elementAt(i);
				styleClass = ComplianceAPIHandler.getStyleClass(val);
				rowData = (String) row_data;
				rowData = ((row_data != null) & (row_data.equals(""))) ? " " : rowData;
				rowId = "DIFF2_" + (i + 1);
				int rowCount = (i + 1);
				Map rowMap = getRowMap(styleClass, rowId, rowCount, rowData);
				allContentRight.add(rowMap);

				i++;
			}

			// Diff-only rows are the positions whose showStatus text is longer than 2 characters;
			// they keep their 1-based position as rowCount and an empty rowId.
			if (isFilesDiffers) {
				Vector showStatus = (Vector) diffMap.get("showStatus");

				for (int j = 0; j < showStatus.size(); j++) {
					showData = String.valueOf(showStatus.get(j));
					if (showData.length() > 2) {
						val = (String) firstDiff.get(j);
						styleClass = ComplianceAPIHandler.getStyleClass(val);
						rowData = (String) file1Contents.get(j);
						rowData = ((rowData != null) & (rowData.equals(""))) ? " " : rowData;
						boolean populateScript = (!styleClass.equals("diffNormalLine"));
						val = (String) secondDiff.elementAt(j);

						// A position is highlighted when its left style is not normal or its right
						// code is "1", "2" or "3".
						populateScript = (populateScript || val.equals("3") || val.equals("2") || val.equals("1"))
								? true
								: false;
						if (populateScript) {
							diff_array.add(j + 1);
						}

						// Modified rows are counted from the left pass only, while deleted and
						// added are counted in both passes, so a change can be counted on each
						// side.
						if ("diffModifiedLine".equals(styleClass)) {
							modifiedCount++;
						} else if ("diffDeletedLine".equals(styleClass)) {
							deltedCount++;
						} else if ("diffNewLine".equals(styleClass)) {
							addedCount++;
						}

						Map rowMap = getRowMap(styleClass, "", (j + 1), rowData);
						diffContentLeft.add(rowMap);
					}
				}

				for (int j = 0; j < showStatus.size(); j++) {
					showData = String.valueOf(showStatus.get(j));
					if (showData.length() > 2) {
						val = (String) secondDiff.get(j);
						styleClass = ComplianceAPIHandler.getStyleClass(val);
						rowData = (String) file2Contents.get(j);
						rowData = ((rowData != null) & (rowData.equals(""))) ? " " : rowData;
						Map rowMap = getRowMap(styleClass, "", (j + 1), rowData);
						diffContentRight.add(rowMap);
						if ("diffDeletedLine".equals(styleClass)) {
							deltedCount++;
						} else if ("diffNewLine".equals(styleClass)) {
							addedCount++;
						}
					}
				}

				resultMap.put("diffLeft", diffContentLeft);
				resultMap.put("diffRight", diffContentRight);
			} else {
				resultMap.put("noDiff", true);
			}

			resultMap.put("diffArray", diff_array);
			resultMap.put("allLeft", allContentLeft);
			resultMap.put("allRight", allContentRight);
			
			// Past the limit, all four row lists are dropped and a localized message carries the
			// count; diffArray and the counts are still returned.
			if (diffArraySize > limit) {
				resultMap.put("diffLimitExceeds", true);
				resultMap.put("diffLimitMsg", I18N.getMsg("jsp.commonstr.DiffLimit",new Object[]{diffArraySize}));
				resultMap.remove("diffLeft");
				resultMap.remove("diffRight");
				resultMap.remove("allLeft");
				resultMap.remove("allRight");
			}
			resultMap.put("modifiedCount", ComplianceAPIHandler.getCountInK(modifiedCount));
			resultMap.put("deltedCount", ComplianceAPIHandler.getCountInK(deltedCount));
			resultMap.put("addedCount", ComplianceAPIHandler.getCountInK(addedCount));

			return resultMap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * One display row: style class, text, rowId (empty for diff-only rows) and 1-based rowCount.
	 */
	private Map getRowMap(String styleClass, String rowId, int rowCount, Object rowData) {
		Map map = new HashMap();
		map.put("styleClass", styleClass);
		map.put("rowData", rowData);
		map.put("rowId", rowId);
		map.put("rowCount", rowCount);
		return map;
	}

	/**
	 * Fetches the device's current running config and returns it as text. On failure it returns an
	 * error message instead, usually short, which callers tell apart by length. Mode "100" uses a
	 * per-device-type API fetch; any other mode opens a CLI session and runs the running-config
	 * commands, with separate handling for VDOM devices. The finally block records the fetch and
	 * clears CLI state whatever happened.
	 */
	public String fetchLatestRunningConfig(Long rID) {
		boolean gotException = false;
		String errMsg = null;
		Properties prop = new Properties();
		CLISession cli = null;
		try {
			DeviceCommandParser dcp = DeviceCommandParser.getInstance();
			List complianceCmds = new ArrayList();

			String runningConfigData = null;
			prop.setProperty("resourceID", String.valueOf(rID));
			LOGGER.info("rulecompdiffutil---------------fetchLatestRunningConfig:  for RID:" + rID);
			// Element 0 is the Boolean VDOM flag and element 1 the connection Properties, as built
			// by getFetchDetails.
			Vector fetchDetails = getFetchDetails(rID);
			boolean isVdom = (boolean) fetchDetails.get(0);
			prop = (Properties) fetchDetails.get(1);

			String mode = prop.getProperty("mode");
			String deviceType = prop.getProperty("deviceType");

			if (!"100".equals(mode)) {
				if ("Check Point".equals(deviceType)) {
					// For this one device type, any API details found override the session host,
					// domain and both credential pairs. Keys that are absent leave the values from
					// the credential tables in place.
					Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);

					if (apiProps.containsKey("webServerPath")) {
						prop.setProperty("hostName", apiProps.getProperty("webServerPath"));
					}
					if (apiProps.containsKey("domain")) {
						prop.setProperty("domain", apiProps.getProperty("domain"));
					}
					if (apiProps.containsKey("keyname")) {
						prop.setProperty("mgmtUserName", apiProps.getProperty("keyname"));
					}
					if (apiProps.containsKey("value")) {
						prop.setProperty("mgmtPassword", apiProps.getProperty("value"));
					}
					if (apiProps.containsKey("userName")) {
						prop.setProperty("loginName", apiProps.getProperty("userName"));
					}
					if (apiProps.containsKey("password")) {
						prop.setProperty("password", apiProps.getProperty("password"));
					}

				}
				try {
					DeviceConnection.getInstance();
					// The CLI status is checked and registered before the session opens; the
					// finally block resets the status if needed.
					DeviceConnection.checkFWACLIStatus("RuleComparisonDiffUtil", "fetchLatestRunningConfig", rID,
							"ruleComparison");
					cli = dCon.createSession(prop);
				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception(e);
				}

			}

			if (!isVdom) {
				String configData = "";
				String resourceName = (String) (LaCacheManager.getInstance()).getResourceName(rID);
				if ("100".equals(mode)) {
					LOGGER.log(Level.FINE,
							" About to execute Configbackup fetcher task api mode:::devicetype::" + deviceType);
					// Each API-mode device type has its own fetcher; a type not listed here leaves
					// runningConfigData null, which is what gets returned.
					if ("Check Point".equals(deviceType)) {
						runningConfigData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID, true);
					} else if ("Sophos".equals(deviceType)) {
						runningConfigData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
					} else if ("Sophos XG".equals(deviceType)) {
						if (DeviceConnection.isTestingSetup) {
							runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
						} else {
							runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
						}
					} else if ("Paloalto".equals(deviceType)) {
						runningConfigData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
					} else if ("SonicWall".equals(deviceType)) {
						runningConfigData = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
					} else if ("FortiGate".equals(deviceType)) {
						runningConfigData = FortigateRuleMgmtUtil.getConfigData(rID, null, false);
					} else if ("SRX Log Format".equals(deviceType)) {
						runningConfigData = SRXRuleMgmtUtil.getSRXConfigData(rID);
					} else if ("Cisco Meraki".equals(deviceType)) {
						runningConfigData = CiscoMerakiRuleMgmtUtil.getCiscoMerakiConfigData(rID);
					}
				} else {
						// In CLI mode the command list depends on the device type; one type runs
						// its commands one by one here, while the others go through
						// reteriveConfigurationData.
						complianceCmds = dcp.getRunningComplianceCommands(deviceType);
						if ("Check Point".equals(deviceType)) {

							if ((configData != null) && (!configData.equals(""))) {
								runningConfigData = configData;
							} else {
								new org.apache.commons.lang3.StringUtils();

								for (int i = 0; i < complianceCmds.size(); i++) {
									String command = (String) complianceCmds.get(i);

									// Commands holding the user placeholder are filled from the
									// stored API details. With no usable domain, meaning null, "-"
									// or empty, everything from " domain " onward is cut off.
									if (command.contains("@@user@@")) {
										Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);

										String domain = apiProps.getProperty("domain");
										String mgmtUserName = apiProps.getProperty("keyname");
										String mgmtPassword = apiProps.getProperty("value");

										// literal replacement so that '$' or '\' in credentials is kept as is
										command = command.replace("@@user@@", mgmtUserName);
										command = command.replace("@@password@@", mgmtPassword);

										if ((domain != null) && !"-".equals(domain) && !"".equals(domain)) {
											command = command.replaceAll("@@domain@@", domain);
										} else {
											command = org.apache.commons.lang3.StringUtils.substringBefore(command,
													" domain ");
										}
									}
									// The access-rulebase command is not run as it stands; it is
									// used as a template, run once per policy package whose
									// install targets include this device.
									if (command.contains("mgmt_cli show access-rulebase name")) {
										if (DeviceConnection.isTestingSetup) {
											configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds,
													rID, "running", false, cli, false);
										} else {

											DeviceConnection.getInstance();
											String resName = DeviceConnection.getGatewayName(rID);

											if (resName == null) {
												resName = (String) (LaCacheManager.getInstance()).getResourceName(rID);
											}

											DeviceConnection.getInstance();
											String clusterName = DeviceConnection.getClusterName(rID);
											ArrayList layerList = new ArrayList();

											// The layer listing fetches at most 50 layers (limit
											// 50, offset 0); the layer names feed
											// getCPAccessLayerName below.
											CLIMessage msg = dCon.executeCommand(cli,
													"mgmt_cli show access-layers limit 50 offset 0 details-level"
															+ " \"standard\" --format json",
													">,$,#,:", Boolean.valueOf(false));
											if (msg != null) {
												String messageData = msg.getData();
												// Keeps only the text between the first '{' and the
												// last '}' and wraps it in braces again, dropping
												// any echo or prompt text. Example: output cmd, then
												// { "a":1 }, then > becomes a brace, "a":1 and a
												// brace on separate lines, which parses as JSON.
												messageData = org.apache.commons.lang3.StringUtils
														.substringAfter(messageData, "{");
												messageData = org.apache.commons.lang3.StringUtils
														.substringBeforeLast(messageData, "}");
												StringBuilder configBuilder = new StringBuilder("{").append("\n")
														.append(messageData).append("\n").append("}");
												messageData = configBuilder.toString();
												JSONObject layerObj = new JSONObject(messageData);

												JSONArray layerArray = layerObj.getJSONArray("access-layers");
												for (int i1 = 0; i1 < layerArray.length(); i1++) {
													JSONObject layerObject = layerArray.getJSONObject(i1);
													String layerName = layerObject.getString("name");
													layerList.add(layerName);
												}
											}
											msg = dCon.executeCommand(cli,
													"mgmt_cli show packages details-level" + " \"full\" --format json",
													">,$,#,:", Boolean.valueOf(false));
											if (msg != null) {
												String messageData = msg.getData();
												messageData = org.apache.commons.lang3.StringUtils
														.substringAfter(messageData, "{");
												messageData = org.apache.commons.lang3.StringUtils
														.substringBeforeLast(messageData, "}");
												StringBuilder configBuilder = new StringBuilder("{").append("\n")
														.append(messageData).append("\n").append("}");
												messageData = configBuilder.toString();
												JSONObject layerObj = new JSONObject(messageData);

												JSONArray layerArray = layerObj.getJSONArray("packages");
												String tempCommand = command;
												JSONArray configArray = new JSONArray();
												for (int i1 = 0; i1 < layerArray.length(); i1++) {
													JSONObject layerObject = layerArray.getJSONObject(i1);
													String layerName = layerObject.getString("name");
													// The package named standard maps to the Network
													// layer; other packages are mapped through the layer
													// list.
													if (layerName.equalsIgnoreCase("standard")) {
														layerName = "Network";
													} else {
														layerName = dCon.getCPAccessLayerName(layerList, layerName);
													}

													String installTarget = "";

													// installation-targets can be a plain string or an
													// array of objects with a name; either way it
													// becomes one comma-separated string.
													if (layerObject.has("installation-targets")) {
														Object targetObj = layerObject.get("installation-targets");

														if (targetObj instanceof String) {
															installTarget = targetObj.toString();
														} else if (targetObj instanceof JSONArray) {
															JSONArray targetArray = (JSONArray) targetObj;
															for (int tarCount = 0; tarCount < targetArray
																	.length(); tarCount++) {
																JSONObject targetObject = targetArray
																		.getJSONObject(tarCount);
																String targetName = targetObject.get("name")
																		.toString();

																if (installTarget.equals("")) {
																	installTarget = targetName;
																} else {
																	installTarget = installTarget + "," + targetName;
																}
															}
														}
													}

													String[] targetArray = installTarget.split(",");
													for (int tarCount = 0; tarCount < targetArray.length; tarCount++) {
														String targetName = targetArray[tarCount].trim();
														// The rulebase is fetched for a package if a target
														// is "all", the gateway name (or the resource name
														// when there is none) or the cluster name, compared
														// without case.
														if (targetName.equalsIgnoreCase("all")
																|| targetName.equalsIgnoreCase(resName)
																|| ((clusterName != null) && (targetName
																		.equalsIgnoreCase(clusterName)))) {
															command = tempCommand.replaceAll("@@accessLayer@@",
																	layerName);

															msg = dCon.executeCommand(cli, command, ">,$,#,:",
																	Boolean.valueOf(false));
															messageData = msg.getData();
															messageData = org.apache.commons.lang3.StringUtils
																	.substringAfter(messageData, "{");
															messageData = org.apache.commons.lang3.StringUtils
																	.substringBeforeLast(messageData, "}");
															configBuilder = new StringBuilder("{").append("\n")
																	.append(messageData).append("\n").append("}");
															messageData = configBuilder.toString();
															JSONObject configDataObj = new JSONObject(messageData);
															configArray.put(configDataObj);
															// The break stops at the first matching target, so
															// each package adds at most one entry to
															// configArray.
															break;
														}
													}
												}

												command = "mgmt show unused-objects --format json";
												msg = dCon.executeCommand(cli, command, ">,$,#,:",
														Boolean.valueOf(false));
												messageData = msg.getData();
												messageData = org.apache.commons.lang3.StringUtils
														.substringAfter(messageData, "{");
												messageData = org.apache.commons.lang3.StringUtils
														.substringBeforeLast(messageData, "}");
												configBuilder = new StringBuilder("{").append("\n").append(messageData)
														.append("\n").append("}");
												messageData = configBuilder.toString();
												JSONObject unusedObj = new JSONObject(messageData);

												// The returned config is JSON with ruleDetails (one
												// entry per matched package) and unusedObjects,
												// indented by 2 spaces.
												JSONObject resultObj = new JSONObject();
												resultObj.put("ruleDetails", configArray);
												resultObj.put("unusedObjects", unusedObj);
												configData = resultObj.toString(2);
											}
										}
									} else {
										// Commands that do not fetch the rulebase are run for
										// their effect on the session; their output is discarded.
										dCon.executeCommand(cli, command, ">,$,#,:", Boolean.valueOf(false));
									}
								}
							}

							runningConfigData = configData;
						} else {
							runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID,
									"running", true, cli, false);
						}
					// Restores the session's enable-mode status after the commands run.
					dCon.setEnableModeStatus(cli, Boolean.valueOf(true));
				}
					return runningConfigData;
			} else {
				try {
					// For a VDOM device the resource name is passed as vdomName and the VDOM
					// command set is used; a failure here returns its message with the rID
					// appended.
					String vdomName = (String) (LaCacheManager.getInstance()).getResourceName(rID);
					prop.put("vdomName", vdomName);
					complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
					runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID,
							"running", true, cli, true);
					dCon.setEnableModeStatus(cli, Boolean.valueOf(true));

					return runningConfigData;
				} catch (Exception ee) {
					ee.printStackTrace();
					gotException = true;
					errMsg = ee.getMessage();
					errMsg = errMsg + " for rid::" + rID.toString();
					return errMsg;
				}

			}
		} catch (Exception exp) {
			LOGGER.log(Level.INFO, "RuleCompDiffutil: Got Exception while executing the task for device with RID {0} ",
					rID);
			exp.printStackTrace();
			gotException = true;
			errMsg = exp.getMessage();
			return errMsg;
		} finally {
			try {
				if (prop != null) {
					String dummyKey = String.valueOf(rID);
					LOGGER.fine(
							"@@RuleCompDiffutil:::: before closing session, updating the lastFetchTimeMap for the key:::"
									+ dummyKey);
					FwConfigMgmt.updateConfigFetcherMap(dummyKey);
					JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
					validationObj.put("errorString", errMsg);
				}
				dCon.cleanUp(cli, rID);
				DeviceConnection.getInstance();
				boolean fwaCliStatus = DeviceConnection.getFWACLIStatus(rID);

				if (!fwaCliStatus) {
					DeviceConnection.getInstance();
					DeviceConnection.addOrUpdateFWACLIConnectionStatus(rID, "ruleComparison", new Integer(0));
				}

				LOGGER.log(Level.INFO, " RuleCompDiffutil: Task completed for device with RID {0} ", rID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resolves the connection details for a device. For a VDOM device (its IP is in the VDOM list)
	 * the RID of the DeviceDetails row joined to the resource with that IP is used, falling back
	 * to the given rID. Credentials come from the profile table when the device is profile-based,
	 * otherwise from the device table.
	 */
	private Vector getFetchDetails(Long rID) throws Exception {

		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		DeviceConnection dCon = DeviceConnection.getInstance();

		Vector configFetchDetails = new Vector();
		String ip = (String) (LaCacheManager.getInstance()).getResourceIp(rID);
		boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ip);
		Long tempRID = rID;

		if (isVdom) {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			Join devRuleToRes = new Join("DeviceDetails", "Resources", new String[] { "RID" },
					new String[] { "RESOURCEID" }, Join.INNER_JOIN);
			sql.addJoin(devRuleToRes);
			sql.addSelectColumn(new Column("Resources", "*"));
			sql.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL));
			DataObject tempDO = DataAccess.get(sql);

			if (!tempDO.isEmpty()) {
				tempRID = (Long) tempDO.getFirstValue("DeviceDetails", "RID");
			}
		}

		LOGGER.info("rulecompdiffutil---------------fetchDetails:  for RID:" + tempRID);
		boolean isProfileBased = Boolean.parseBoolean(configMgmt.isProfBased(tempRID));
		DataObject dObj = isProfileBased ? configMgmt.getProfileDO(tempRID) : configMgmt.getDO(tempRID);
		String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
		Properties prop = dCon.getPropertiesFromDO(dObj, tableName);

		// The element order (flag, then Properties) is what fetchLatestRunningConfig reads by
		// index.
		configFetchDetails.add(isVdom);
		configFetchDetails.add(prop);

		return configFetchDetails;
	}

	/**
	 * Loads every PolicyChangeHistoryDetails row of the device joined to its ConfigVersions row.
	 * MODIFIED_TIME must fall between the report's startDateObject and endDateObject, and the
	 * oldest stored version is left out. Rows are sorted by CONFIG_VERSION_ID with the flag true,
	 * and getLatestRuleChangeStatsDetails takes the last row as the latest. Returns null when the
	 * query throws.
	 */
	public DataObject getRuleChangeDO(Long rID, Map reportCtxt) {
		DataObject changeDO = null;
		try {
			Long oldVersion = getBaseVersionNumAfterCleanup(rID);
			SelectQueryImpl sql = new SelectQueryImpl(new Table("PolicyChangeHistoryDetails"));
			sql.addSelectColumn(new Column("PolicyChangeHistoryDetails", "*"));
			Criteria crit = new Criteria(new Column("PolicyChangeHistoryDetails", "RID"), rID, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ConfigVersions", "MODIFIED_TIME"), new Date[] {
					(Date) reportCtxt.get("startDateObject"), (Date) reportCtxt.get("endDateObject") }, QueryConstants.BETWEEN));
			// getBaseVersionNumAfterCleanup returns -1 when the device has no versions, in which
			// case this condition removes nothing.
			Criteria crit1 = new Criteria(new Column("ConfigVersions", "VERSION_NO"), oldVersion, QueryConstants.NOT_EQUAL);
			crit = crit.and(crit1);

			sql.setCriteria(crit);

			Join configJoin = new Join("PolicyChangeHistoryDetails", "ConfigVersions",
					new String[] { "CONFIG_VERSION_ID" }, new String[] { "VERSION_ID" }, Join.INNER_JOIN);
			sql.addJoin(configJoin);

			sql.addSelectColumn(new Column("ConfigVersions", "*"));
			sql.addSortColumn(new SortColumn("PolicyChangeHistoryDetails", "CONFIG_VERSION_ID", true));
			changeDO = DataAccess.get(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeDO;
	}

	/**
	 * Adds up the stored totalCount, addedCount, modifiedCount and deletedCount of every change
	 * row in the range. Each stored value must be a string that parses as an int, or the catch
	 * returns the totals built so far.
	 */
	public JSONObject getRuleChangeStatsDetails(Long rID, Map reportCtxt) {
		JSONObject changeJson = new JSONObject();
		try {

			DataObject dobj = getRuleChangeDO(rID, reportCtxt);

			int totalChange = 0;
			int addedChange = 0;
			int modifiedChange = 0;
			int deletedChange = 0;
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("PolicyChangeHistoryDetails");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					String changeDetails = (String) row.get("POLICY_CHANGE_COUNT");
					JSONObject changeCountObj = new JSONObject(changeDetails);
					totalChange += Integer.parseInt(changeCountObj.getString("totalCount"));
					addedChange += Integer.parseInt(changeCountObj.getString("addedCount"));
					modifiedChange += Integer.parseInt(changeCountObj.getString("modifiedCount"));
					deletedChange += Integer.parseInt(changeCountObj.getString("deletedCount"));
				}
			}
			changeJson.put("total", totalChange);
			changeJson.put("added", addedChange);
			changeJson.put("modified", modifiedChange);
			changeJson.put("deleted", deletedChange);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeJson;
	}

	/**
	 * Reports the counts of the last change row in the query's sort order, plus its MODIFIED_TIME
	 * as text. An empty range gives an empty object.
	 */
	public JSONObject getLatestRuleChangeStatsDetails(Long rID, Map reportCtxt) {
		JSONObject changeJson = new JSONObject();
		try {

			DataObject dobj = getRuleChangeDO(rID, reportCtxt);

			if (!dobj.isEmpty()) {
				Row row = dobj.getLastRow("PolicyChangeHistoryDetails");
				String changeDetails = (String) row.get("POLICY_CHANGE_COUNT");
				JSONObject changeCountObj = new JSONObject(changeDetails);
				int totalChange = Integer.parseInt(changeCountObj.getString("totalCount"));
				int addedChange = Integer.parseInt(changeCountObj.getString("addedCount"));
				int modifiedChange = Integer.parseInt(changeCountObj.getString("modifiedCount"));
				int deletedChange = Integer.parseInt(changeCountObj.getString("deletedCount"));

				changeJson.put("totalLatest", totalChange);
				changeJson.put("addedLatest", addedChange);
				changeJson.put("modifiedLatest", modifiedChange);
				changeJson.put("deletedLatest", deletedChange);
				changeJson.put("deletedLatest", deletedChange);

				Row row1 = dobj.getLastRow("ConfigVersions");
				Date date = (Date) row1.get("MODIFIED_TIME");
				String recentTime = date.toString();
				// Timestamp text has the form yyyy-mm-dd hh:mm:ss.f, so cutting at the '.' drops
				// the fractional seconds.
				recentTime = recentTime.substring(0, recentTime.indexOf("."));

				changeJson.put("time", recentTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeJson;
	}

	/**
	 * Builds chart series of [epoch millis, count] points, one point per change row. Type all
	 * returns both statsArray and totalArray, statsTrend returns the added, modified and deleted
	 * series as chartData, and any other type returns the total series as chartData. An empty
	 * range returns an empty object.
	 */
	public JSONObject getRuleChangeTrendDetails(Long rID, Map reportCtxt, String type) {
		JSONObject widgetJson = new JSONObject();
		JSONArray statsArray = new JSONArray();
		JSONArray totalArray = new JSONArray();
		try {
			DataObject dobj = getRuleChangeDO(rID, reportCtxt);

			JSONArray totalChangeArray = new JSONArray();
			JSONArray addedChangeArray = new JSONArray();
			JSONArray modifiedChangeArray = new JSONArray();
			JSONArray deletedChangeArray = new JSONArray();

			if (!dobj.isEmpty()) {
				// Each sub-DataObject from getDataObjects is read for its first history row and
				// first ConfigVersions row, giving one point per change.
				List doList = ((WritableDataObject) dobj).getDataObjects();
				int size = doList.size();
				for (int i = 0; i < size; i++) {
					DataObject frmList = (DataObject) doList.get(i);
					Row changeRow = frmList.getFirstRow("PolicyChangeHistoryDetails");
					String changeCount = (String) changeRow.get("POLICY_CHANGE_COUNT");
					JSONObject changeCountObj = new JSONObject(changeCount);

					int totalChange = Integer.parseInt(changeCountObj.getString("totalCount"));
					Row configRow = frmList.getFirstRow("ConfigVersions");
					Date date = (Date) configRow.get("MODIFIED_TIME");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					Long time = calendar.getTimeInMillis();

					int addedChange = Integer.parseInt(changeCountObj.getString("addedCount"));
					int modifiedChange = Integer.parseInt(changeCountObj.getString("modifiedCount"));
					int deletedChange = Integer.parseInt(changeCountObj.getString("deletedCount"));

					JSONArray addArr = new JSONArray();
					addArr.put(time);
					addArr.put(addedChange);
					addedChangeArray.put(addArr);

					JSONArray modifiedArr = new JSONArray();
					modifiedArr.put(time);
					modifiedArr.put(modifiedChange);
					modifiedChangeArray.put(modifiedArr);

					JSONArray deletedArr = new JSONArray();
					deletedArr.put(time);
					deletedArr.put(deletedChange);
					deletedChangeArray.put(deletedArr);

					JSONArray arr = new JSONArray();
					arr.put(time);
					arr.put(totalChange);
					totalChangeArray.put(arr);
				}

				// Every series uses y-axis order 0, so all of them share one axis.
				JSONArray yAxisArr = new JSONArray();
				yAxisArr.put(0);
				JSONObject addedChangeJSON = new JSONObject();
				addedChangeJSON.put("data", addedChangeArray);// data format should be like (time-1191988200000,value-20)
				addedChangeJSON.put("seriesname", "Added");
				addedChangeJSON.put("yaxiscolumnorder", yAxisArr);
				statsArray.put(addedChangeJSON);

				JSONObject modifiedChangeJSON = new JSONObject();
				modifiedChangeJSON.put("data", modifiedChangeArray);
				modifiedChangeJSON.put("seriesname", "Modified");
				modifiedChangeJSON.put("yaxiscolumnorder", yAxisArr);
				statsArray.put(modifiedChangeJSON);

				JSONObject deletedChangeJSON = new JSONObject();
				deletedChangeJSON.put("data", deletedChangeArray);
				deletedChangeJSON.put("seriesname", "Deleted");
				deletedChangeJSON.put("yaxiscolumnorder", yAxisArr);
				statsArray.put(deletedChangeJSON);

				JSONObject totalChangeJson = new JSONObject();
				totalChangeJson.put("data", totalChangeArray);
				totalChangeJson.put("seriesname", "Total");
				totalChangeJson.put("yaxiscolumnorder", yAxisArr);
				totalArray.put(totalChangeJson);

				if (type.equals("all")) {
					widgetJson.put("statsArray", statsArray);
					widgetJson.put("totalArray", totalArray);
				} else if (type.equals("statsTrend")) {
					widgetJson.put("chartData", statsArray);
				} else {
					widgetJson.put("chartData", totalArray);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return widgetJson;
	}

	/**
	 * Builds grid rows of who changed what and when for each change in the range, with the version
	 * it was compared against, newest first.
	 */
	public JSONObject loadRuleChangeTableData(Long rID, Map reportCtxt) {

		JSONObject tableJson = new JSONObject();
		try {

			ArrayList tableDataArray = new ArrayList();
			DataObject dobj = getRuleChangeDO(rID, reportCtxt);

			// Used as prevVersionNo when a version has no later entry in the rule-change version
			// list.
			Long previousVersion = getBaseVersionNumAfterCleanup(rID);

			DataObject versionDO = getRuleChangesVersionsDO(rID);
			List versionArray = new ArrayList();

			Iterator itr = versionDO.getRows("ConfigVersions");
			while (itr.hasNext()) {
				Row r = (Row) itr.next();
				Long versionNo = (Long) r.get("VERSION_NO");
				versionArray.add(versionNo);
			}
			int versionArraySize = versionArray.size();

			if (!dobj.isEmpty()) {
				List doList = ((WritableDataObject) dobj).getDataObjects();

				int size = doList.size();
				for (int i = 0; i < size; i++) {
					DataObject frmList = (DataObject) doList.get(i);
					Row changeRow = frmList.getFirstRow("PolicyChangeHistoryDetails");
					String changeCount = (String) changeRow.get("POLICY_CHANGE_COUNT");
					JSONObject changeCountObj = new JSONObject(changeCount);
					Row configRow = frmList.getFirstRow("ConfigVersions");

					Date changeTime = (Timestamp) configRow.get("MODIFIED_TIME");
					// "hh" with "a" shows 12-hour hours followed by an AM/PM marker.
					String pattern = "MMM dd, yyyy hh:mm a";
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
					String date = simpleDateFormat.format(changeTime);

					int addedChange = Integer.parseInt(changeCountObj.getString("addedCount"));
					int modifiedChange = Integer.parseInt(changeCountObj.getString("modifiedCount"));
					int deletedChange = Integer.parseInt(changeCountObj.getString("deletedCount"));

					JSONObject dataObj = new JSONObject();
					dataObj.put("changedBy", configRow.get("CHANGED_BY"));
					dataObj.put("changedOn", date);
					dataObj.put("changedFrom", configRow.get("ANNOTATION"));
					Long versionNum = (Long) configRow.get("VERSION_NO");
					dataObj.put("versionNo", versionNum);

					// As in getPreviousVersion, the entry after a version in this list is taken as
					// its predecessor. Example: list [12, 9, 1] gives version 9 the predecessor 1;
					// version 1, at the end, falls back to the base version.
					int pos = versionArray.indexOf(versionNum);
					pos++;
					if (pos < versionArraySize) {
						dataObj.put("prevVersionNo", (Long) versionArray.get(pos));
					} else {
						dataObj.put("prevVersionNo", previousVersion);
					}

					dataObj.put("addedCount", addedChange);
					dataObj.put("modifiedCount", modifiedChange);
					dataObj.put("deletedCount", deletedChange);
					tableDataArray.add(dataObj);
				}
			}

			// Reverses the query's CONFIG_VERSION_ID order for the grid.
			Collections.reverse(tableDataArray);
			tableJson.put("gridData", tableDataArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tableJson;
	}

	/**
	 * Adds up added, modified and deleted counts per CHANGED_BY user over the range, skipping rows
	 * whose user is "N/A". The result is three stacked-bar series in the order Added, Modified,
	 * Deleted.
	 */
	public JSONObject findUserSpecificRuleChangeData(Long rID, Map reportCtxt) {
		JSONObject tableJson = new JSONObject();
		try {
			JSONArray tableDataArray = new JSONArray();
			DataObject dobj = getRuleChangeDO(rID, reportCtxt);
			int addedChangeCount = 0;
			int modifiedChangeCount = 0;
			int deletedChangeCount = 0;
			HashMap<String, Integer> addedUserMap = new HashMap<String, Integer>();
			HashMap<String, Integer> modifiedUserMap = new HashMap<String, Integer>();
			HashMap<String, Integer> deletedUserMap = new HashMap<String, Integer>();
			if (!dobj.isEmpty()) {
				List doList = ((WritableDataObject) dobj).getDataObjects();
				int size = doList.size();
				for (int i = 0; i < size; i++) {

					DataObject frmList = (DataObject) doList.get(i);
					Row configRow = frmList.getFirstRow("ConfigVersions");
					String changedBy = (String) configRow.get("CHANGED_BY");
					if (!changedBy.equals("N/A")) {
						Row changeRow = frmList.getFirstRow("PolicyChangeHistoryDetails");
						String changeCount = (String) changeRow.get("POLICY_CHANGE_COUNT");
						JSONObject changeCountObj = new JSONObject(changeCount);
						addedChangeCount = Integer.parseInt(changeCountObj.getString("addedCount"));
						modifiedChangeCount = Integer.parseInt(changeCountObj.getString("modifiedCount"));
						deletedChangeCount = Integer.parseInt(changeCountObj.getString("deletedCount"));

						// A user only appears in a series once that user has a count above 0.
						// Example: 2 added, then 3 added by the same user, leaves 5 in
						// addedUserMap.
						if (addedChangeCount > 0) {
							if (addedUserMap.containsKey(changedBy)) {
								addedChangeCount += addedUserMap.get(changedBy);
								addedUserMap.put(changedBy, addedChangeCount);
							} else {
								addedUserMap.put(changedBy, addedChangeCount);
							}
						}

						if (modifiedChangeCount > 0) {
							if (modifiedUserMap.containsKey(changedBy)) {
								modifiedChangeCount += modifiedUserMap.get(changedBy);
								modifiedUserMap.put(changedBy, modifiedChangeCount);
							} else {
								modifiedUserMap.put(changedBy, modifiedChangeCount);
							}
						}

						if (deletedChangeCount > 0) {
							if (deletedUserMap.containsKey(changedBy)) {
								deletedChangeCount += deletedUserMap.get(changedBy);
								deletedUserMap.put(changedBy, deletedChangeCount);
							} else {
								deletedUserMap.put(changedBy, deletedChangeCount);
							}
						}
					}
				}
				JSONObject formDataObj = formStackedBarDataArray(addedUserMap, "Added");
				tableDataArray.put(formDataObj);
				formDataObj = formStackedBarDataArray(modifiedUserMap, "Modified");
				tableDataArray.put(formDataObj);
				formDataObj = formStackedBarDataArray(deletedUserMap, "Deleted");
				tableDataArray.put(formDataObj);
			}
			tableJson.put("gridData", tableDataArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tableJson;

	}

	/**
	 * Turns the user-to-count map into one series whose data is a single-element array holding the
	 * [user, count] pairs. Pair order follows HashMap iteration, so it is not fixed.
	 */
	public JSONObject formStackedBarDataArray(HashMap<String, Integer> userChangeMap, String type) {
		JSONObject returnObj = new JSONObject();
		try {
			JSONArray finalArray = new JSONArray();
			JSONArray formatArray = new JSONArray();
			for (Map.Entry entry : userChangeMap.entrySet()) {
				JSONArray userArray = new JSONArray();
				String user = (String) entry.getKey();
				Integer count = (Integer) entry.getValue();
				userArray.put(user);
				userArray.put(count);
				formatArray.put(userArray);
			}
			finalArray.put(formatArray);
			returnObj.put("type", 10);
			returnObj.put("seriesname", type);
			returnObj.put("data", finalArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnObj;
	}

	// Config Change stats Details

	public DataObject getChangeMgmtDO(Long rID, Map reportCtxt) {
		// Like getRuleChangeDO, but it reads ConfigVersions alone, so every version in the range
		// counts, not only rule changes, still without the oldest stored version.
		DataObject changeDO = null;
		try {
			Long oldVersion = getBaseVersionNumAfterCleanup(rID);
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
			sql.addSelectColumn(new Column("ConfigVersions", "*"));
			Criteria crit = new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ConfigVersions", "MODIFIED_TIME"), new Date[] {
					(Date) reportCtxt.get("startDateObject"), (Date) reportCtxt.get("endDateObject") }, QueryConstants.BETWEEN));
			Criteria crit1 = new Criteria(new Column("ConfigVersions", "VERSION_NO"), oldVersion, QueryConstants.NOT_EQUAL);
			crit = crit.and(crit1);
			sql.setCriteria(crit);

			changeDO = DataAccess.get(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeDO;
	}

	/**
	 * Starts from the rule-change totals minus the total key, then adds cm_added, cm_modified and
	 * cm_deleted, counted from the DIFF_CONTENTS of every version in the range.
	 */
	public JSONObject getChangeMgmtStatsDetails(Long rID, Map reportCtxt) {
		JSONObject changeJson = new JSONObject();
		try {

			changeJson = getRuleChangeStatsDetails(rID, reportCtxt);
			changeJson.remove("total");

			DataObject dobj = getChangeMgmtDO(rID, reportCtxt);

			int addedChange = 0;
			int modifiedChange = 0;
			int deletedChange = 0;
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("ConfigVersions");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					String changeDetails = (String) row.get("DIFF_CONTENTS");
					// A DIFF_CONTENTS of "-" means no stored diff. Otherwise it is a JSON array
					// whose entries carry a type t, counted as a, m or d; any other value is
					// ignored.
					if (!changeDetails.equals("-")) {
						JSONArray changeArray = new JSONArray(changeDetails);
						for (int k = 0; k < changeArray.length(); k++) {
							JSONObject changeCountObj = changeArray.optJSONObject(k);
							String changeType = (String) changeCountObj.get("t");
							switch (changeType) {
							case "a":
								addedChange++;
								break;
							case "m":
								modifiedChange++;
								break;
							case "d":
								deletedChange++;
								break;
							}
						}
					}
				}
			}
			changeJson.put("cm_added", addedChange);
			changeJson.put("cm_modified", modifiedChange);
			changeJson.put("cm_deleted", deletedChange);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeJson;
	}

	/**
	 * Lists the rule-change versions of a device, each with versionNo, modifiedTime without
	 * fractional seconds and displayTxt such as "12 (yyyy-mm-dd hh:mm:ss)", in the query's order.
	 */
	public JSONArray getRuleChangesVersions(Long rId) throws Exception {
		JSONArray versionArray = new JSONArray();
		try {

			DataObject versionDO = getRuleChangesVersionsDO(rId);

			if (!versionDO.isEmpty()) {
				Iterator itr = versionDO.getRows("ConfigVersions");
				String versionNo = null;
				String modifiedTime = null;
				while (itr.hasNext()) {
					Row r = (Row) itr.next();
					versionNo = ((Long) r.get("VERSION_NO")).toString();
					modifiedTime = ((Timestamp) r.get("MODIFIED_TIME")).toString();
					modifiedTime = modifiedTime.substring(0, modifiedTime.indexOf("."));

					HashMap singleDet = new HashMap();
					singleDet.put("versionNo", versionNo);
					singleDet.put("modifiedTime", modifiedTime);
					singleDet.put("displayTxt", versionNo + " (" + modifiedTime + ")");
					versionArray.put(singleDet);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionArray;
	}

	/**
	 * Selects the running versions of a device tagged with CHANGE_TYPE rule, OR its running
	 * version 1, so the first version is always a possible predecessor. Only VERSION_ID,
	 * VERSION_NO and MODIFIED_TIME are loaded. Returns null when the query throws.
	 */
	public DataObject getRuleChangesVersionsDO(Long rId) throws Exception {

		DataObject versionDO = null;
		try {
			SelectQueryImpl versionSQL = new SelectQueryImpl(new Table("ConfigVersions"));
			versionSQL.addSelectColumn(new Column("ConfigVersions", "VERSION_ID"));
			versionSQL.addSelectColumn(new Column("ConfigVersions", "VERSION_NO"));
			versionSQL.addSelectColumn(new Column("ConfigVersions", "MODIFIED_TIME"));
			// The sort flag is false here, the opposite of getRuleChangeDO; callers treat the
			// entry after a version as its predecessor, so this order must be kept.
			versionSQL.addSortColumn(new SortColumn("ConfigVersions", "MODIFIED_TIME", false));

			Criteria crit = new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"), "running", QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"), rId, QueryConstants.EQUAL));
			crit = crit.and(new Criteria(new Column("ConfigVersions", "CHANGE_TYPE"), "rule", QueryConstants.EQUAL));

			Criteria crit1 = new Criteria(new Column("ConfigVersions", "RID"), rId, QueryConstants.EQUAL);
			crit1 = crit1.and(new Criteria(new Column("ConfigVersions", "VERSION_NO"), Integer.valueOf(1), QueryConstants.EQUAL));
			crit1 = crit1.and(new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"), "running", QueryConstants.EQUAL));

			crit = crit.or(crit1);

			versionSQL.setCriteria(crit);
			versionDO = DataAccess.get(versionSQL);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionDO;
	}

	/**
	 * Returns the lowest VERSION_NO stored for the device across all config types, or -1 when
	 * there are none or the query fails. The report queries exclude this version.
	 */
	public Long getBaseVersionNumAfterCleanup(Long deviceId) {
		Long oldVersion = new Long(-1);
		Connection conn1 = null;
		DataSet ds1 = null;
		try {
			SelectQueryImpl queryImpl = new SelectQueryImpl(new Table("ConfigVersions"));
			queryImpl.addSelectColumn(new Column("ConfigVersions", "VERSION_NO").minimum());
			Criteria crit = new Criteria(new Column("ConfigVersions", "RID"), deviceId, QueryConstants.EQUAL);
			queryImpl.setCriteria(crit);

			conn1 = RelationalAPI.getInstance().getConnection();
			ds1 = RelationalAPI.getInstance().executeQuery(queryImpl, conn1);
			while (ds1.next()) {
				// MIN over no rows gives one row with a null value, so the -1 default is kept.
				if (ds1.getValue(1) != null) {
					oldVersion = (Long) ds1.getValue(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The data set and connection are closed in finally, on success and on failure.
			NCMServerUtil.closeDataSet(ds1);
			NCMServerUtil.closeConnection(conn1);
		}
		return oldVersion;
	}
}

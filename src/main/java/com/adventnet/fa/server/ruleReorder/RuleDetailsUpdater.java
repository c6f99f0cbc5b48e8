/*
 * Fetches a device's running configuration over a CLI session, saves it encrypted under the server
 * directory, and can hand it to policy parsing. Credentials come from the device's DataObject (a
 * profile one for profile-based devices), and vdom devices get their own command set plus a
 * vdomName property. Parsing starts only when change-management reports are enabled for the device
 * and its type is in the policy-parsing list, and it is registered on a wait list first.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.cli.CLISession;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RuleDetailsUpdater {
	private static final Logger LOGGER = Logger.getLogger(RuleDetailsUpdater.class.getName());

	public void getRuleAndDoPopulate(Row deviceRow, Long rID, String deviceType,boolean isVdom, boolean runAnomaly) {
		CLISession session = null;
		Properties props = null;
		// Both flags are unboxed before the try, so a null column throws here and no cleanUp runs.
		boolean isProfileBased = (Boolean) deviceRow.get("ISPROFILEBASED");
		boolean isChangeMgmtEnabled = (Boolean) deviceRow.get("GEN_CONF_MGMT_RPT");
		Long id = (Long) deviceRow.get("DDID");
		DeviceConnection dCon = DeviceConnection.getInstance();
		DeviceCommandParser dcp = DeviceCommandParser.getInstance();
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();

		try {

			DataObject doo = isProfileBased ? dCon.getProfileDO(id, true) : dCon.getDO(id);
			List tableNames = doo.getTableNames();
			// The credentials table is whichever of the two the DataObject holds, preferring
			// DIPCredentials.
			String tableName = (tableNames.contains("DIPCredentials")) ? "DIPCredentials" : "DeviceCredentials";
			props = dCon.getPropertiesFromDO(doo, tableName);
			List complianceCmds = dcp.getRunningComplianceCommands(deviceType);
			String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
			if(isVdom) {
				props.put("vdomName", resourceName);
				complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
			}
			session = dCon.createSession(props);
			String configData = dCon.reteriveConfigurationData(props, "auto", complianceCmds, rID, "running", Boolean.FALSE,session,isVdom);
			writeIntoFile(configData, rID);

			// The supported list is one comma-separated string; deviceType must match an entry
			// exactly, with no trimming of spaces.
			List<String> policyParsingSupportedDevicesList = Arrays.asList(FWAPolicyParserRulesLoader
					.getInstance().getPolicyParsingSupportedDevices().split(","));

			if (isChangeMgmtEnabled && (policyParsingSupportedDevicesList.contains(deviceType))) {

				LOGGER.log(Level.INFO, "Fetching configuration for rulereordering.");
				// The reorder queued after this fetch waits on this name till the parse is done.
				FAServerUtil.addToPolicyParsingThreadWaitList(rID + "_reorderFetch");
				// The name passed here is the same string added to the wait list just above.
				configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long("0"),
						rID + "_reorderFetch", runAnomaly);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including when createSession was never reached and session is
			// still null.
			dCon.cleanUp(session, rID);
		}
	}

	private void writeIntoFile(String configData, Long rID) {
		BufferedWriter fw;
		try {
			EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
			configData = encryptionObj.encryptLog(configData);
			// The file ends up at <server.dir>/server/configData/<rID>/RuleConfig_<rID>.csv, with
			// directories created as needed.
			String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID;
			File fileDirPath = new File(dirPath);
			if (!fileDirPath.exists()) {
				fileDirPath.mkdirs();
			}

			String filePath = dirPath + File.separator + "RuleConfig_" + rID + ".csv";
			File file = new File(filePath);
			// Deleting any earlier file means the append-mode writer below starts empty, so the
			// file holds only this run's configuration.
			if (file.exists())
				file.delete();
			fw = new BufferedWriter(new FileWriter(filePath, true));
			PrintWriter pw = new PrintWriter(fw, true);
			pw.write(configData);
			pw.close();

		} catch (Exception ee) {
			// Failures are only printed; the caller goes on to policy processing either way.
			ee.printStackTrace();
		}
	}
}

/*
 * Handles the central server's reply to a probe's patch-version check and decides whether the
 * probe keeps running, upgrades or shuts down. setRequest compares the central and probe build
 * numbers with the reply's response attribute. Depending on the result it re-sends the check
 * through the regional session, records both build numbers and shuts the region down, starts a
 * smart update, or checks build and database compatibility. A smart update goes through a PPM
 * file, through a sum_check.bat process when running as a service, or through an in-process
 * SUMClient. When setRequest reaches its end it sets the shared
 * SPPRegionalSession.PRODUCT_VERSION_RESPONSE flag.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.tools.sum.client.SUMClient;
import com.adventnet.tools.sum.common.util.SUMParser;
import com.adventnet.tools.sum.common.util.SUMUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataTransferID;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.ProxyServerAuthenticator;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.fw.sum.RegionalSUMUtil;
import com.me.opmanager.itomee.fw.sum.SmartUpdateLogger;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Authenticator;
import java.net.InetAddress;
import java.util.Map;
import java.util.logging.Level;

import org.w3c.dom.Element;

public class PatchVersionResponseListener implements ModuleListener, DataTransferID {
	public static final int ModuleID = 14;

	public void setRequest(DataObject dataObject) {
		// A data type of 0 returns before the flag at the end is set, so such a reply leaves
		// PRODUCT_VERSION_RESPONSE unchanged.
		if (dataObject.getDataType() == 0) {
			return;
		}

		Element root = dataObject.getElementData();
		Element elt = XmlParseUtil.getFirstChild(root);

		String response = elt.getAttribute("response");
		String message = elt.getAttribute("message");
		String centralBuildNumber = elt.getAttribute("buildNumber");
		String probeBuildNumber = NmsWrapperUtil.getBuildNumber();
		String centralDBName = elt.getAttribute("centralDBName");

		// Both build numbers must be numeric after trimming; parseInt throws before any branch
		// runs otherwise.
		int centralBuild = Integer.parseInt(centralBuildNumber.trim());
		int probeBuild = Integer.parseInt(probeBuildNumber.trim());

		SUMUtil.setSUMHome(PureUtils.rootDir);
		SUMUtil.setSmartConfDir("conf");

		boolean smartUpdate = SUMParser.getInstance().isSmartUpdateForClient();

		// Branch order matters: a higher probe build is checked before NEEDPATCH, so central 100
		// with probe 101 writes the build file and shuts down with code 10 even if the central
		// asked for a patch.
		if(response.equalsIgnoreCase("Send PatchVersion Request")) {
			triggerPatchVersionRequest();
		} else if (probeBuild > centralBuild) {
            writeCentralBuildNo(centralBuild,probeBuild);
			message = "Build Number validation has been done and the Probe Build No: "+probeBuildNumber+" is higher than Central Build No: "+centralBuildNumber;
			DistributedLogManager.DISTOUT.log(message, 3);
			NOCServerCommAPI.getInstance().shutDownRegion(message, 10);
		} else if (response.equalsIgnoreCase("NEEDPATCH") && smartUpdate && !PersistenceInitializer.isColdStart()) {
			try {
				String checkSUM = elt.getAttribute("checkSUM");
				String size = elt.getAttribute("ppmSize");
				// The PPM lookup is tried only when both checkSUM and ppmSize are non-blank;
				// otherwise control goes straight to the old SUM model below.
				if (checkSUM != null && !"".equals(checkSUM.trim()) && size != null && !"".equals(size.trim())) {
					String ppmName = RegionalSUMUtil.getInstance().getPPMName(checkSUM, size);
					if (ppmName != null && !ppmName.trim().equals("")) {
						SmartUpdateLogger.getLogger().log(Level.INFO, "Upgrade will be started with PPM {0}", ppmName);
						com.me.opmanager.itomee.fw.sum.pdm.SUMUtil.getInstance().startUpgrade(ppmName, true);
						// A successful PPM upgrade returns here, so the version-response flag is
						// not set on this path.
						return;
					}
					// No matching PPM records status 350 and then falls through to the old SUM
					// model instead of stopping.
					com.me.opmanager.itomee.fw.sum.pdm.SUMUtil.getInstance().updateStatus(350, "PPM File not found");
				}
				SmartUpdateLogger.getLogger().log(Level.INFO, "Upgrade will be started in old SUM Model :: Properties recevied from Central server - checkSum={0} ppmSize={1}", new Object[]{checkSUM, size});
			} catch (Exception e) {
				SmartUpdateLogger.getLogger().log(Level.SEVERE, "Upgrade will be started in old SUM Model :: ", e);
			}
			DistributedLogManager.DISTOUT.log("Build Number validation has been done and the Probe server (" + probeBuildNumber + ") will download the PPM of " + centralBuildNumber + " from Central server", 3);
			String protocol = NOCServerCommAPI.getInstance().getNOCProtocol();
			// Any protocol other than "http", compared case-insensitively, is passed on as https.
			if (protocol.equalsIgnoreCase("http")) {
				SmartUpdateManager.UpdateProtocol("http");
			} else {
				SmartUpdateManager.UpdateProtocol("https");
			}

			// Need to invoke SUM here

			if (startedAsService()) {
				invokeSUMAndStartService();
			} else {
				// invokeRMECheck ends the JVM once SUMClient runs, so the shutdown call after it
				// is reached only when the client could not be created reflectively.
				invokeRMECheck();
				NOCServerCommAPI.getInstance().shutDownRegion(message, 126);
			}
		} else if (response.equalsIgnoreCase("UNKNOWN") && smartUpdate) {
			NOCServerCommAPI.getInstance().shutDownRegion(message,0);
		} else {
			DistributedLogManager.DISTOUT.log("Validation of Patch Version has been successfully done and the message from the server is : " + message, 3);
			// Any difference in build numbers shuts the probe down here, since the probe-higher
			// case was already taken above.
			if(centralBuild != probeBuild) {
				message = "Central build number "+centralBuildNumber+" is not compatible with Probe build number "+probeBuildNumber+". Hence shutting down the probe";
				System.out.println("message in buildnumber check in PatchVersionCheck = "+message);
				NOCServerCommAPI.getInstance().shutDownRegion(message,0);
			} else {
				DistributedLogManager.DISTOUT.log("Validation of Build Number has been successfully done and the Probe build no "+probeBuildNumber+" is compatible with the central build no "+centralBuildNumber, 3);
			}
			if (centralDBName != null && !centralDBName.trim().equals("")) {
				NmsUtil.setCentralDBName(centralDBName);
				String probeDBName = PureServerUtils.getDatabaseName();
				DistributedLogManager.DISTOUT.log("PatchVersionCheck ProbeDBName = " + probeDBName + " :: CentralDBName = " + centralDBName, 3);
				// Only the PostgreSQL central with MSSQL probe pairing is rejected; other database
				// combinations pass.
				if (centralDBName.trim().equals("POSTGRESQL") && probeDBName.trim().equals("MSSQL")) {
					message = "Central DB in POSTGRESQL and Probe DB in MSSQL is not supported.";
					DistributedLogManager.DISTOUT.log("Central DB in POSTGRESQL and Probe DB in MSSQL is not supported.", 3);
					NOCServerCommAPI.getInstance().shutDownRegion(message, 0);
				}
			}
		}
		SPPRegionalSession.PRODUCT_VERSION_RESPONSE = true;
	}

	private void invokeRMECheck() {
		// Defaults are US and en, each replaced by the COUNTRY or LANGUAGE parameter when set.
		String country = "US";
		String language = "en";
		String s = null;
		if((s=NmsUtil.getParameter("COUNTRY"))!=null) {
			country=s;
		}
		if((s=NmsUtil.getParameter("LANGUAGE"))!=null) {
			language=s;
		}
		// The proxy authenticator is installed JVM-wide before the client opens its connection to
		// the central server.
		Authenticator.setDefault(ProxyServerAuthenticator.getAuthenticator());
		try {
			Class sumClientClass = Class.forName("com.adventnet.tools.sum.client.SUMClient");
			Class[] constructorArgTypes = new Class[]{String.class,int.class,int.class,String.class,String.class,String.class,String.class};
			Constructor sumConstructor =sumClientClass.getConstructor(constructorArgTypes);
			// Arguments follow constructorArgTypes in order: server name, port, GUI mode, root
			// directory, conf directory, country and language.
			Object[] constructorArgValues = new Object[]{NOCServerCommAPI.getInstance().getNOCServerName(),new Integer(NOCServerCommAPI.getInstance().getNOCServerPort()),new Integer(SUMClient.GUI_MODE),PureUtils.rootDir,"conf",country,language};
			SUMClient sumClient = (SUMClient)sumConstructor.newInstance(constructorArgValues);
			// The exit status reports the outcome: 0 when the update fails and 1 when it succeeds.
			if(!sumClient.doSmartUpdate()) {
				DistributedLogManager.DISTERR.fail(" Problem while performing SmartUpdate with the Central Server."+" Hence, the DMS will be quitting. ", null);
				System.exit(0);
			} else {
				System.exit(1);
			}
		} catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException ex) {
			DistributedLogManager.DISTERR.fail(" Unable to start SmartUpdate client for the Central Server. " + ex, null);
			ex.printStackTrace();
		} catch (Exception ex) {
			DistributedLogManager.DISTERR.fail(" Problem while performing SmartUpdate with the Central Server. " +ex.getMessage() , null);
			ex.printStackTrace();
			System.exit(0);
		}
	}
	public int getModuleID() {
		return ModuleID;
	}

	public void shutDown() {
	}

	private static boolean startedAsService() {
		// Only the exact string "true" counts; any other value or a missing property means not a
		// service.
		return System.getProperty("startingAsService") != null && System.getProperty("startingAsService").equals("true");
	}

	public void invokeSUMAndStartService() {
		String hostName = null;
		try {
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			// If the local host name cannot be resolved, "localhost" is passed to the script
			// instead.
			hostName = "localhost";
		}

		String portStr = System.getProperty("webserver.port");

        NmsUtil.getProtocolName();
		
		String cmdToExecute = 
			"bin\\sum_check.bat " + " -waitForShutdown " + hostName + " " 
				+ portStr + " \""  + OPMCertificateManager.getInstance().getTrustStorePath() + "\" 300 1 nocServer " 
				+ NOCServerCommAPI.getInstance().getNOCServerName() + " nocPort " + NOCServerCommAPI.getInstance().getNOCServerPort() 
				+ " nocProtocol " + NOCServerCommAPI.getInstance().getNOCProtocol() + " >>  logs\\sumout.txt";
			
		try {
			// The command runs through CMD /C so the trailing ">>" appends the script's output to
			// logs\sumout.txt.
			String[] command = { "CMD", "/C", cmdToExecute};
			ProcessBuilder probuilder = new ProcessBuilder(command);
			Map<String, String> envVars1 = probuilder.environment();
			// The auth key goes to the child process through its environment instead of its
			// command line.
			envVars1.put("authKey", DistributedProbeUtil.getAuthKey());
			// Running from the root directory lets the relative bin\ and logs\ paths in the
			// command resolve.
			probuilder.directory(new File(PureUtils.rootDir));
			// The process is started but not waited on; the two-second sleep below gives it time
			// to start before setRequest returns.
			probuilder.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			Thread.sleep(2000);
		} catch (Exception ie) {
			ie.printStackTrace();
		}
	}

	private void triggerPatchVersionRequest() {
		try {
			NOCServerCommAPI nocCommAPI = NOCServerCommAPI.getInstance();
			SPPRegionalHandler regHandler = SPPRegionalHandler.getInstance();
			SPPRegionalSession regSession = regHandler.getSession(nocCommAPI.getNOCServerName(), nocCommAPI.getNOCServerPort());
			// Re-sends the patch-version check over the session for the configured central server
			// name and port; any failure is logged and not retried here.
			regSession.validatePatchVersion();
		}
		catch (Exception e) {
			DistributedLogManager.DISTERR.fail(" Exception while sending the Patch Version request " + e.getMessage(), null);
			e.printStackTrace();
		}
    }

    private void writeCentralBuildNo(int centralBuildNo,int probeBuildNo) {
        File centralBuildNoFile = new File(FileConstants.EE_BUILDNO_PROPERTIES);
        FileWriter fr = null;
        try {
            centralBuildNoFile.setExecutable(true);
            centralBuildNoFile.setWritable(true);
            // Any existing file is replaced, so only the latest pair is kept, for example
            // "CENTRAL_BUILD_NO=100" and then "PROBE_BUILD_NO=101" on the next line.
            if(centralBuildNoFile.exists()) {
                centralBuildNoFile.delete();
            }
            centralBuildNoFile.createNewFile();
            fr = new FileWriter(centralBuildNoFile);
            fr.write("CENTRAL_BUILD_NO="+centralBuildNo);
            fr.write("\n");
            fr.write("PROBE_BUILD_NO="+probeBuildNo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }  
        finally {
            try {
                fr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

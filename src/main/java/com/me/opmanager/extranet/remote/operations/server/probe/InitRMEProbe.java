/*
 * Runs before a probe starts to decide whether the probe must be brought in line with the Central
 * server through a smart update, and to run that update. main first collects the Central address,
 * port, protocol and locale from the arguments and server parameters. It then asks the Central's
 * SumWrapperServlet for its product name, build number and patch version and compares them with
 * the probe's own. The process always ends with System.exit: status 1 when no update is needed or
 * the update succeeds, and status 0 when the products differ, the probe build is newer, the
 * Central details are missing, or the update fails.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.tools.sum.client.SUMClient;
import com.adventnet.tools.sum.common.api.UpdateManagerAPIImpl;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class InitRMEProbe {
	
	private boolean processStatus = false;
	private String nocServer = null;
	private int nocPort = -1;		
	/**
	 * These defaults hold unless the server parameters COUNTRY and LANGUAGE override them;
	 * protocol changes only through the nocProtocol argument.
	 */
	private String country = "US";
	private String protocol = "http";
	private String language = "en";
	
	public static void main(String[] args){
	
		InitRMEProbe probe = new InitRMEProbe();
		probe.sumDetails(args);
		if(probe.isSUMNeeded()){
			probe.invokeSUMClient();
		}
		else{
			System.exit(1);
		}
	}
	
	/**
	 * Reads the arguments as key and value pairs; a key at the end with no value after it is
	 * ignored. SUM_PORT and nocPort both set nocPort, so whichever comes later wins.
	 */
	private void sumDetails(String args[]){
		int argc = args.length;
		for (int argn=0; argn<argc; argn++){
			if (args[argn].equals("ROOT_DIR") && argn+1<argc){                           
				// ROOT_DIR is made absolute, given a trailing separator and switched to forward
				// slashes; for example, C:\opt\OpManager becomes C:/opt/OpManager/.
				PureUtils.rootDir = args[++argn];
				File f = new File(PureUtils.rootDir);
				PureUtils.rootDir = f.getAbsolutePath();
				if (!PureUtils.rootDir.endsWith(File.separator)){
					PureUtils.rootDir += File.separator;
				}
				if (PureUtils.rootDir.indexOf("\\") != -1) {
					PureUtils.rootDir = PureUtils.rootDir.replace('\\', '/');
				}
			}
			if (args[argn].equals("SUM_PORT") && argn+1<argc){                           
				nocPort = Integer.parseInt(args[++argn]);
			}

			if (args[argn].equals("nocServer") && argn+1<argc){                           
				nocServer = args[++argn];
			}
			if (args[argn].equals("nocPort") && argn+1<argc){                           
				nocPort = Integer.parseInt(args[++argn]);
			}
			if (args[argn].equals("nocProtocol") && argn+1<argc){                           
				protocol = args[++argn];
			}
			
		}
		
		try{
			// A missing or unreadable parameter file is only reported, which leaves country and
			// language at their defaults.
			NmsUtil.readServerParams();
		}catch(IOException exec){
			System.err.println("Error in reading serverparameters.conf ");
		}
		String s = null;
		if((s = NmsUtil.getParameter("COUNTRY")) != null){
			country = s;
		}
		if((s= NmsUtil.getParameter("LANGUAGE")) != null){
			language = s;
		}
		
		
		// The Central details are looked up only when nocServer was not passed, and a port given
		// on the command line is kept.
		if(nocServer == null){
			try{
				nocServer = NOCServerCommAPI.getInstance().getNOCServerName();
				if(nocPort == -1){
					nocPort = NOCServerCommAPI.getInstance().getNOCServerPort();
				}
			}catch(Exception e){
				System.err.println("Exception in getting the Central Server Name or Port. Hence, the DMS will be quitting.");
				e.printStackTrace();
				System.exit(0);
			}
			// A blank name or a port of zero or less cannot be used, so the process exits with
			// status 0.
			if(nocServer == null || nocServer.equals("") || nocPort <= 0){
				System.err.println("Please configure the NOCServerDetails.xml properly and start the DMS.\nThe NOCServerName or NOCServerPort may be misconfigured.");
				System.exit(0);
			}
		}
	}
	/**
	 * Creates the SUM client reflectively and performs the smart update with the Central Server.
	 */
	private void invokeSUMClient(){
		try{
			Class sumClientClass = Class.forName("com.adventnet.tools.sum.client.SUMClient");
			// These types must match a public SUMClient constructor exactly for getConstructor to
			// find it, in the same order as the values passed below.
			Class[] constructorArgTypes = {String.class, int.class, int.class, String.class, String.class, String.class, String.class};
			Constructor sumConstructor = sumClientClass.getConstructor(constructorArgTypes);
			Object[] constructorArgValues = {nocServer, new Integer(nocPort), new Integer(SUMClient.GUI_MODE), PureUtils.rootDir, "conf", country, language};
			SUMClient sumClient = (SUMClient)sumConstructor.newInstance(constructorArgValues);
			// A successful update exits with status 1 and a failed one with status 0, so the two
			// outcomes give different statuses.
			if(!sumClient.doSmartUpdate()){
				System.err.println("Problem while performing SmartUpdate with the Central Server. Hence, the DMS will be quitting.");
				System.exit(0);
			}
			else{
				System.exit(1);
			}
		}
		catch (ClassNotFoundException ex) {
			// Every reflective failure ends the same way, with status 0.
			System.err.println("Problem while creating the SUM client. Hence, the DMS will be quitting.");
			ex.printStackTrace();
			System.exit(0);
			
		} catch (NoSuchMethodException ex) {
			System.err.println("Problem while creating the SUM client. Hence, the DMS will be quitting.");
			ex.printStackTrace();
			System.exit(0);
			
		} catch (InstantiationException ex) {
			System.err.println("Problem while creating the SUM client. Hence, the DMS will be quitting.");
			ex.printStackTrace();
			System.exit(0);
           
		} catch (IllegalAccessException ex) {
			System.err.println("Problem while creating the SUM client. Hence, the DMS will be quitting.");
			ex.printStackTrace();
			System.exit(0);
           
		} catch (InvocationTargetException ex) {
			System.err.println("Problem while creating the SUM client. Hence, the DMS will be quitting.");
			ex.printStackTrace();
			System.exit(0);
           
		}catch(Exception exp){
           System.err.println("Problem while performing SmartUpdate with the Central Server.");
           exp.printStackTrace();
           System.exit(0);
		}
	}
	
	/** Compares the probe with the Central Server's product and build details to decide whether an update is needed. **/
	private boolean isSUMNeeded(){
		HttpURLConnection urlc = null;
		try{
			
			
			URL url = null;
			// Any protocol value other than "http" (in any case) selects HTTPS, both for the
			// update manager and for this request.
			SmartUpdateManager.UpdateProtocol((protocol.equalsIgnoreCase("http") ? "http" : "https"));
			if(protocol.equalsIgnoreCase("http")){
				url = new URL("http",nocServer,nocPort,"/servlets/com.me.opmanager.extranet.remote.operations.server.fe.SumWrapperServlet");
				urlc = (HttpURLConnection)url.openConnection(EEProxyServerUtil.getInstance().getProxy());
			}
			else{
				url = new URL("https",nocServer,nocPort,"/servlets/com.me.opmanager.extranet.remote.operations.server.fe.SumWrapperServlet");
				urlc = (HttpsURLConnection)url.openConnection(EEProxyServerUtil.getInstance().getProxy());
			}
			urlc.setRequestMethod("POST");
			EEProxyServerUtil.getInstance().setProxyAuthorizationHeader(urlc);
			Properties patchProps;
			ITOMObjectInputStream ois = null;
			try{
				ois = new ITOMObjectInputStream(urlc.getInputStream());
				ois.setClassName("java.util.Properties");
				// The reply is read as a single Properties object; the stream and the connection
				// are closed even when reading fails.
				patchProps = (Properties)ois.readObject();
			}finally{
				if (ois != null){
					ois.close();
				}
				if (urlc != null){
					urlc.disconnect();
				}
			}
			// To verify whether both central are probe are from same product 
			UpdateManagerAPIImpl update = new UpdateManagerAPIImpl();
			Properties p = new Properties();
			p.put("ConfPath","conf");
			p.put("RootDir",PureUtils.rootDir);
			update.init(p);
			String productName =  update.getProductName();
			String proName = patchProps.getProperty("productName");
			// Only a mismatch between two non-null trimmed names stops the probe; if either side
			// lacks a name, the check is skipped.
			if(productName != null && proName  != null && !productName.trim().equals(proName.trim())){
				System.out.println("Both Central and Probe are from Different product.");
				System.out.println("Central Product Name " + proName);
				System.out.println("Probe Product Name = " + productName);
				System.out.println("Hence, shutting down.");
				System.exit(0);
			}
			String centralBuildNumber = patchProps.getProperty("buildNumber");
			System.out.println("central build number = "+centralBuildNumber);
			String buildNumber = NmsWrapperUtil.getBuildNumber();
			System.out.println("probe buildnumber = "+buildNumber);
			// Equal builds need an update only when the Central's patch version contains
			// "custom_"; an absent patchVersion reads as "".
			if((centralBuildNumber != null) && centralBuildNumber.trim().equals(buildNumber.trim())){
				System.out.println("both central and probe are in the same version");
				String centralPatchStr=patchProps.getProperty("patchVersion", "");
				if(centralPatchStr.contains("custom_"))
				{
					return true;
				}else{
					return false;
				}
			}
			else if(centralBuildNumber != null && !centralBuildNumber.trim().equals("") && buildNumber != null && !buildNumber.trim().equals("")){

				// Builds are compared as integers: probe 12000 against Central 12100 falls through
				// to return true, while probe 12100 against Central 12000 exits with status 0.
				if(Integer.parseInt(buildNumber) > Integer.parseInt(centralBuildNumber)){
					System.out.println("Probe Build Number is greater than Central Build Number.");
					System.out.println("Probe cannot be in higher version that Central.");
					System.out.println("Hence, Shutting down.");
					System.out.println("Either upgrade Central Server to higher version or remove the patch in probe to bring it to lower verion and start.");
					System.exit(0);
				}
			}
			
		}
		catch(Exception ex){}
		// Any exception above, such as an unreachable Central or a non-numeric build number, is
		// swallowed and the method returns true, so the SUM client is still attempted.
		return true;
		 
	}
	
	class HostVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String strHostName, SSLSession sslSession) {
            return true;
        }
	    } 

	
	
}

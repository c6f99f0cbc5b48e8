/*
 * Command-line entry for the probe's smart-update step. main parses keyword/value arguments into
 * the instance fields, falling back to the NOC server settings for host and port. It then posts to
 * the central SumWrapperServlet for patch properties and compares product name and build number to
 * decide whether an update is needed. When one is needed, a SUM client is built by reflection and
 * run. Exit status 1 marks "no update needed" or a successful update, and System.exit(0) is used
 * on the failures the code detects.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.tools.sum.client.SUMClient;
import com.adventnet.tools.sum.common.api.UpdateManagerAPIImpl;
import com.me.opmanager.extranet.remote.communication.fw.ProxyServerAuthenticator;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * This Class invoke the Client Api to initiate the patch updations and
 * other smart update activities.  
 */

public class InitRMEProbe{

	private boolean processStatus = false;
	private String nocServer = null;
	/**
	 * -1 means not set; sumDetails asks NOCServerCommAPI for the port only while it is still -1.
	 */
	private int nocPort = -1;
	/**
	 * These defaults are replaced by COUNTRY and LANGUAGE from the server parameters when present,
	 * and are passed to the SUM client constructor.
	 */
	private String country = "US";
	/**
	 * Only "http" (any case) selects plain HTTP in isSUMNeeded; any other value means HTTPS.
	 */
	private String protocol = "http";
	private String language = "en";

	public InitRMEProbe(){

	}

	public static void main(String[] args) {
		InitRMEProbe probe = new InitRMEProbe();
		// sumDetails must run first, because isSUMNeeded and invokeSUMClient both read the host,
		// port, protocol and root dir it sets.
		probe.sumDetails(args);
		if(probe.isSUMNeeded()){
				probe.invokeSUMClient();
				 
			}
		else
			System.exit(1);

	}

	/**
	 * Reads keyword/value pairs; e.g. {"nocServer","central","nocPort","8060"} sets nocServer to
	 * "central" and nocPort to 8060. A keyword in the last position has no value and is ignored,
	 * and SUM_PORT and nocPort both write nocPort, so the later one wins.
	 */
	private void sumDetails(String[] args){
		int argc = args.length;
		for (int argn = 0;argn<argc;argn++){
			if(args[argn].equals("ROOT_DIR")){
				if(argn+1<argc){
					// The root dir is made absolute, given a trailing separator and switched to
					// forward slashes; e.g. C:\probe becomes C:/probe/.
					PureUtils.rootDir = args[++argn];
					File f = new File(PureUtils.rootDir);
					PureUtils.rootDir = f.getAbsolutePath();
					if (!PureUtils.rootDir.endsWith(File.separator)){
						PureUtils.rootDir += File.separator;
					}
					if(PureUtils.rootDir.indexOf("\\")!= -1){
						PureUtils.rootDir = PureUtils.rootDir.replace('\\','/');
						
					}
				}
			}
			if(args[argn].equals("SUM_PORT")){
				if(argn+1<argc){
					// Integer.parseInt throws NumberFormatException on a non-numeric value, and
					// nothing here catches it.
					nocPort = Integer.parseInt(args[++argn]);
				}
			}
			if(args[argn].equals("nocServer")){
				if(argn+1<argc){
					nocServer = args[++argn];
				}
			}
			if(args[argn].equals("nocPort")){
				if(argn+1<argc){
					nocPort = Integer.parseInt(args[++argn]);
				}
			}
			if(args[argn].equals("nocProtocol")){
				if(argn+1<argc){
					protocol = args[++argn];
				}
			}
		}
		try{
                    // A failed read is printed but does not stop the method; the lookups below
                    // keep the defaults whenever getParameter returns null.
                    NmsUtil.readServerParams();
	        }catch(IOException exec){
		                  System.err.println("Error in reading serverparameters.conf " );
		            }
		String s = null;
		if((s = NmsUtil.getParameter("COUNTRY")) != null )
			country = s;
		if((s = NmsUtil.getParameter("LANGUAGE")) != null )
			language = s;

		// The NOC API is consulted only when no nocServer argument was given, and a nocPort given
		// on the command line is kept even then.
		if(nocServer == null){
			try{
				nocServer = NOCServerCommAPI.getInstance().getNOCServerName();
				if(  nocPort == -1){
					nocPort = NOCServerCommAPI.getInstance().getNOCServerPort();
				}
			}catch(Exception exc){
				System.err.println("Exception in getting the Central Server Name or Port. " +
						"Hence, the DMS will be quitting.");
				exc.printStackTrace();
				System.exit(0);
			}
			// A null or empty host, or a port that is still -1 or otherwise not positive, ends the
			// process with status 0.
			if(nocServer == null || nocServer.equals("") || nocPort <= 0 ){
				System.err.println("Please configure the NOCServerDetails.xml properly and start the DMS.\n" +
						"The NOCServerName or NOCServerPort may be misconfigured.");
				System.exit(0);
			}
		}
	}

	private void invokeSUMClient(){
		
		Authenticator.setDefault(ProxyServerAuthenticator.getAuthenticator());

		try{
				// The client is found and constructed by reflection, so a missing class or
				// constructor lands in the catch blocks below and the method simply returns.
				Class sumClientClass = Class.forName("com.adventnet.tools.sum.client.SUMClient");

				Class[] constructorArgTypes = {String.class, int.class, int.class,String.class, String.class, String.class, String.class };
				Constructor sumConstructor = sumClientClass.getConstructor(constructorArgTypes);

				// The order must match constructorArgTypes: host, port, GUI mode, root dir,
				// "conf", country, language; the ints are boxed for newInstance.
				Object[] constructorArgValues  = {nocServer, new Integer(nocPort), new Integer(SUMClient.GUI_MODE),PureUtils.rootDir, "conf", country , language};
				SUMClient sumClient = (SUMClient) sumConstructor.newInstance(constructorArgValues);


				// The exit status reports the result to whatever launched this process: 1 after a
				// successful smart update, 0 after a failed one.
				if(!sumClient.doSmartUpdate()){
					System.err.println("Problem while performing SmartUpdate with the Central Server. " +
					"Hence, the DMS will be quitting.");
					System.exit(0);
				}else{
					System.exit(1);
				}
		}catch(ClassNotFoundException exc){
				//SUM APIs are not available
			}catch(NoSuchMethodException exc){
				//SUM APIs are not available
			}catch( InstantiationException e){
				//SUM APIs are not available
			}catch(IllegalAccessException ae){
				//SUM APIs are not available
			}catch(InvocationTargetException ite){
				// Unlike the generic Exception branch, this branch does not exit, so main returns
				// normally afterwards.
				System.err.println("Problem while creating the SUM client. Hence, the DMS will be quitting.");
				ite.printStackTrace();
			}catch(Exception exc){
				System.err.println("Problem while performing SmartUpdate with the Central Server.");
				exc.printStackTrace();
				System.exit(0);
			}

	}
        /** 
         * Fetches the patch properties from the Central Server and decides whether a smart update is needed.
         * If the build numbers are the same, it checks whether the patch in central is a custom patch or not.
         * @return false only if the build numbers match and the central patch is not a custom patch, else true
         **/
        private boolean isSUMNeeded(){
            HttpURLConnection urlc = null;
            try{
                Authenticator.setDefault(ProxyServerAuthenticator.getAuthenticator());
                URL url = null;
                SmartUpdateManager.UpdateProtocol((protocol.equalsIgnoreCase("http")?"http":"https"));
                // "http" in any case picks plain HTTP; every other value uses HTTPS.
                if ( protocol.equalsIgnoreCase("http")){
                                url = new URL ("http", nocServer, nocPort, "/servlets/com.me.opmanager.extranet.remote.operations.server.fe.SumWrapperServlet");
                    urlc = (HttpURLConnection) url.openConnection();
                }
                else{
                                url = new URL ("https", nocServer, nocPort, "/servlets/com.me.opmanager.extranet.remote.operations.server.fe.SumWrapperServlet");
                    urlc = (HttpsURLConnection) url.openConnection();

                }
                // Sent as a POST with no request body; the response is read as a single serialized
                // Properties object.
                urlc.setRequestMethod("POST");
                ITOMObjectInputStream ois = new ITOMObjectInputStream(urlc.getInputStream());
                Properties patchProps;
                try{
                    // The expected class name is set on the stream before readObject, and the
                    // finally block closes the stream and disconnects even if reading throws.
                    ois.setClassName("java.util.Properties");
                    patchProps = (Properties)ois.readObject();
                }finally{
                    ois.close();
                    if(urlc != null)
                        urlc.disconnect();
                }
                // The local update manager is initialized from "conf" and the root dir so that it
                // can report the probe's own product name.
                UpdateManagerAPIImpl update = new UpdateManagerAPIImpl();
                Properties p = new Properties();
                p.put("ConfPath", "conf");
                p.put("RootDir", PureUtils.rootDir);
                update.init(p);
                String productName = update.getProductName();
                String proName =  (String) patchProps.getProperty("productName");
                // Names are compared after trimming, and a null on either side skips the check
                // instead of failing it.
                if (productName != null && proName != null && (!productName.trim().equals(proName.trim()))){
                    System.out.println("Both Central and Probe are from Different product.");
                    System.out.println("Central Product Name "+proName);
                    System.out.println("Probe Product Name = "+productName);
                    System.out.println("Hence, shutting down.");
                    System.exit(0);
                }

                String centralBuildNumber = (String) patchProps.getProperty("buildNumber");
                System.out.println("central build number = "+centralBuildNumber);
                String buildNumber = NmsWrapperUtil.getBuildNumber();
                System.out.println("probe buildnumber = "+buildNumber);
                // buildNumber is trimmed here without a null check, so a null probe build number
                // throws; the outer catch swallows it and the method returns true.
                if ( (centralBuildNumber != null) && (centralBuildNumber.trim().equals(buildNumber.trim())) ){
                    System.out.println("both central and probe are in the same version");
                    String centralPatchStr = patchProps.getProperty("patchVersion","");
                    // Same build: an update is needed only if the central patch version contains
                    // "custom_"; e.g. "custom_12" gives true and "" gives false.
                    if(centralPatchStr.contains("custom_")) return true;
                    else return false;
                }
                else{
                    // Example: probe 9100 against central 9000 exits with status 0, while probe
                    // 9000 against central 9100 falls through to true. A non-numeric build number
                    // throws and ends up in the catch below.
                    if( centralBuildNumber != null && !centralBuildNumber.trim().equals("") &&
                        buildNumber != null && !buildNumber.trim().equals("") &&
                        Integer.parseInt(buildNumber) > Integer.parseInt(centralBuildNumber) ){
                        System.out.println("Probe Build Number is greater than Central Build Number.");
                        System.out.println("Probe cannot be in higher version that Central.");
                        System.out.println("Hence, Shutting down.");
                        System.out.println("Either upgrade Central Server to higher version or remove the patch in probe to bring it to lower verion and start.");
                        System.exit(0);
                    }
                }
            }catch(Exception exc){}
            return true;
        }

	/**
	 * Delegates every check to the verifier that was the HttpsURLConnection default when this
	 * instance was created, adding no checks of its own.
	 */
	class HostVerifier implements HostnameVerifier{
		private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

		@Override
		public boolean verify(String strHostName, SSLSession sslSession){
			return platformVerifier.verify(strHostName, sslSession);
		}
	}
}

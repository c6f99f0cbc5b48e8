/*
 * Handles the central server's reply to the probe's patch-version check and decides whether the
 * probe keeps running, upgrades or shuts down. setRequest reads the reply's first child element
 * and compares its central build number with the probe's own. It then branches on the reply's
 * response attribute: resend the request, record a newer probe build and shut down, download and
 * apply a patch, or check that builds and database types match. The upgrade path either starts an
 * upgrade by PPM name or falls back to sum_check.bat when started as a service, and to an
 * in-process SUMClient otherwise. Paths that reach the end of setRequest set the shared
 * SPPRegionalSession.PRODUCT_VERSION_RESPONSE flag; the early returns skip it.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.me.itom.framework.enterprise.EEPatchVerificationUtil;
import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.tools.sum.client.SUMClient;
import com.adventnet.tools.sum.common.util.SUMParser;
import com.adventnet.tools.sum.common.util.SUMUtil;
import com.calvodex.opmanager.OpManagerService;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataTransferID;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.fw.sum.RegionalSUMUtil;
import com.me.opmanager.itomee.fw.sum.SUMConstants;
import com.me.opmanager.itomee.fw.sum.SmartUpdateLogger;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.w3c.dom.Element;

public class PatchVersionResponseListener implements ModuleListener, DataTransferID
{
    /**
     * Module identifier handed out by getModuleID.
     */
    public static final int ModuleID = 14;

    @Override
    public void setRequest(DataObject dataObject)
    {
        // Only element-typed payloads carry the reply attributes; object-typed payloads are
        // ignored and leave PRODUCT_VERSION_RESPONSE untouched.
        if (dataObject.getDataType() == DataObject.OBJECT)
        {
            return;
        }

        Element root= dataObject.getElementData();
        // The reply attributes live on the root's first child, not on the root itself.
        Element elt=XmlParseUtil.getFirstChild(root);

        String response=elt.getAttribute("response");//No I18N
        String message=elt.getAttribute("message");//No I18N
        String centralBuildNumber = elt.getAttribute("buildNumber");//No I18N

        String probeBuildNumber = NmsWrapperUtil.getBuildNumber();
        String centralDBName = elt.getAttribute("centralDBName");

        // Both build numbers must be numeric after trimming; an absent buildNumber attribute
        // yields an empty string, and parseInt then throws NumberFormatException out of
        // setRequest.
        int centralBuild = Integer.parseInt(centralBuildNumber.trim());
        int probeBuild = Integer.parseInt(probeBuildNumber.trim());


        // The SUM home and conf directory are set to the install root before SUMParser is asked
        // whether client smart update is enabled.
        SUMUtil.setSUMHome(PureUtils.rootDir);
        SUMUtil.setSmartConfDir("conf");
        boolean smartUpdate = SUMParser.getInstance().isSmartUpdateForClient();

        // Branch order matters: a resend request wins, then a newer probe shuts down whatever the
        // response says, so later branches only see probe builds at or below central. For example,
        // probe 12600 with central 12500 takes the second branch.
        if ( response.equalsIgnoreCase("Send PatchVersion Request") )
        {
            triggerPatchVersionRequest();
        }
        else if(probeBuild > centralBuild)
        {
            // Both numbers are persisted before the region shuts down with code 10.
            writeCentralBuildNo(centralBuild, probeBuild);
            message = "Build Number validation has been done and the Probe Build No: "+probeBuildNumber+" is higher than Central Build No: "+centralBuildNumber;
            DistributedLogManager.DISTOUT.log(message, 3);
            NOCServerCommAPI.getInstance().shutDownRegion(message,10);
        }
        else if (response.equalsIgnoreCase("NEEDPATCH") && smartUpdate && !PersistenceInitializer.isColdStart() )
        {
            String checkSUM = elt.getAttribute("checkSUM");
            String size = elt.getAttribute("ppmSize");    //No I18N

            String ppmName = null;
            String ppmPath = null;
            // A PPM name is looked up only when both checkSUM and ppmSize are non-blank; otherwise
            // ppmPath stays null and is passed as null to the verifier download.
            if(checkSUM != null && !"".equals(checkSUM.trim()) && size != null && !"".equals(size.trim())) //No I18N
            {

                ppmName = RegionalSUMUtil.getInstance().getPPMName(checkSUM,size);
                if(ppmName != null &&  !ppmName.isEmpty()){
                    ppmPath = SUMConstants.SUM_DIR+ File.separator +ppmName;
                }
            }
            DistributedLogManager.DISTOUT.log("PatchVersionResponseListener.setRequest() :: Going to download patch verifiers for smart upgrade.",3);

            // A failed verifier download aborts the upgrade. If the server has not finished
            // starting, the region shuts down with code 0; otherwise the probe keeps running on
            // its current build.
            if(!EEPatchVerificationUtil.getInstance().downloadPatchVerifiers(1,ppmPath))
            {
                DistributedLogManager.DISTOUT.log("PatchVersionResponseListener.setRequest() :: Unable to download patch verifiers smart upgrade. Hence returning without upgrade. isServerStartedCompletely :: "+ OpManagerService.isServerStartedCompletely(), 3);
                if(!OpManagerService.isServerStartedCompletely()){
                    DistributedLogManager.DISTOUT.log("PatchVersionResponseListener.setRequest() :: Server is not started completed. Going to trigger shutdown.", 3);
                    NOCServerCommAPI.getInstance().shutDownRegion("Unable to download patch verifier files from Central server. Going to trigger shutdown.", 0);    //No I18N
                }

                return;
            }

            try {
                // A resolved PPM name starts the upgrade and returns. A blank name records
                // UPGRADE_FAILED and, like missing checksum data or any exception, continues to
                // the older download flow below.
                if(checkSUM != null && !"".equals(checkSUM.trim()) && size != null && !"".equals(size.trim())) //No I18N
                {
                    if(ppmName != null && !ppmName.trim().equals(""))  //No I18N
                    {
                        SmartUpdateLogger.getLogger().log(Level.INFO,"Upgrade will be started with PPM {0}",ppmName);
                        com.me.opmanager.itomee.fw.sum.pdm.SUMUtil.getInstance().startUpgrade(ppmName,true);
                        return;
                    }
                    else
                    {
                        com.me.opmanager.itomee.fw.sum.pdm.SUMUtil.getInstance().updateStatus(SUMConstants.UPGRADE_FAILED, "PPM File not found");
                    }
                }

                SmartUpdateLogger.getLogger().log(Level.INFO,"Upgrade will be started in old SUM Model :: Properties recevied from Central server - checkSum={0} ppmSize={1}",new Object[]{checkSUM,size});
            } catch (Exception e) {
                SmartUpdateLogger.getLogger().log(Level.SEVERE,"Upgrade will be started in old SUM Model :: ", e);
            }
            DistributedLogManager.DISTOUT.log("Build Number validation has been done and the Probe server (" + probeBuildNumber + ") will download the PPM of " + centralBuildNumber + " from Central server",3);     //No I18N
            String protocol = NOCServerCommAPI.getInstance().getNOCProtocol();
            // Any protocol other than http, compared case-insensitively, is normalised to https.
            protocol = protocol.equalsIgnoreCase("http") ? "http" : "https";
            SmartUpdateManager.UpdateProtocol(protocol);
            // invokeRMECheck exits the JVM on success, on update failure and on unexpected
            // exceptions. The shutdown with code 126 is therefore reached only when it returns
            // after a reflection exception.
            if(startedAsService())
            {
                invokeSUMAndStartService();
            }
            else
            {
                invokeRMECheck();
                NOCServerCommAPI.getInstance().shutDownRegion(message,126);
            }
        }
        else if ( response.equalsIgnoreCase("UNKNOWN") && smartUpdate )
        {
            // UNKNOWN with smart update enabled shuts down with the central server's own message
            // and code 0.
            NOCServerCommAPI.getInstance().shutDownRegion(message,0);
        }
        else
        {
            DistributedLogManager.DISTOUT.log("Validation of Patch Version has been successfully done and the message from the server is : "+message, 3);
            // Probe builds above central were handled earlier, so this mismatch means the probe is
            // older. For example, probe 12400 against central 12500 shuts down.
            if(centralBuild != probeBuild)
            {
                //shutdown the probe
                message = "Central build number "+centralBuildNumber + " is not compatible with Probe build number "+probeBuildNumber+". Hence shutting down the probe";
                System.out.println( "message in buildnumber check in PatchVersionCheck = " + message );
                NOCServerCommAPI.getInstance().shutDownRegion( message, 0 );
            }
            else
            {
                DistributedLogManager.DISTOUT.log("Validation of Build Number has been successfully done and the Probe build no "+probeBuildNumber+" is compatible with the central build no "+centralBuildNumber, 3);
            }

            // A non-blank central DB name is recorded. The one rejected pairing, a POSTGRESQL
            // central with an MSSQL probe, shuts the probe down.
            if(centralDBName != null && !centralDBName.trim().equals("")){
                NmsUtil.setCentralDBName(centralDBName);
                String probeDBName = PureServerUtils.getDatabaseName();
                DistributedLogManager.DISTOUT.log("PatchVersionCheck ProbeDBName = "+probeDBName + " :: CentralDBName = "+ centralDBName, 3);
                if(centralDBName.trim().equals("POSTGRESQL") && probeDBName.trim().equals("MSSQL")){
                    message = "Central DB in POSTGRESQL and Probe DB in MSSQL is not supported.";
                    DistributedLogManager.DISTOUT.log("Central DB in POSTGRESQL and Probe DB in MSSQL is not supported.", 3);
                    NOCServerCommAPI.getInstance().shutDownRegion(message, 0);
                }
            }
        }
        // Shared flag that RegionalHandShakeHandler requires before it calls validatePatchVersion.
        SPPRegionalSession.PRODUCT_VERSION_RESPONSE=true;
    }

    /**
     * Runs a command-line smart update against the NOC server in this JVM and ends the process
     * with the result: status 1 on success, 0 on failure or on any unexpected exception.
     */
    private void invokeRMECheck()
    {
        String country="US";
        String language="en";
        String s=null;
        // The COUNTRY and LANGUAGE parameters override the US/en defaults only when set.
        if((s=NmsUtil.getParameter("COUNTRY"))!=null)
        {
            country=s;
        }

        if((s=NmsUtil.getParameter("LANGUAGE"))!=null)
        {
            language=s;
        }

        try {
            // The client is built reflectively through its seven-argument constructor, fed the NOC
            // server name and port, COMMANDLINE_MODE, the install root, "conf", country and
            // language.
            Class sumClientClass			 = Class.forName("com.adventnet.tools.sum.client.SUMClient");
            Class [] constructorArgTypes	 = { String.class,int.class,int.class,String.class,String.class,String.class,String.class };
            Constructor sumConstructor		 = sumClientClass.getConstructor(constructorArgTypes);
            DistributedLogManager.DISTOUT.log("Initiating the smartupdate for commandline cases",3);
            Object[] constructorArgValues    = { NOCServerCommAPI.getInstance().getNOCServerName() ,new Integer(NOCServerCommAPI.getInstance().getNOCServerPort()),new Integer(SUMClient.COMMANDLINE_MODE),PureUtils.rootDir,"conf",country,language};
            SUMClient sumClient				 = (SUMClient)sumConstructor.newInstance(constructorArgValues);
            if (!sumClient.doSmartUpdate())
            {
                DistributedLogManager.DISTERR.fail(" Problem while performing SmartUpdate with the Central Server. Hence, the DMS will be quitting. ",null);
                System.exit(0);
            }
            else
            {
                System.exit(1);
            }
        } catch (ClassNotFoundException cnfe) {
            //suppress the exception.
        } catch (NoSuchMethodException cnfe) {
            //suppress the exception.
        } catch (InstantiationException cnfe) {
            //suppress the exception.
        } catch (IllegalAccessException cnfe) {
            //suppress the exception.
        } catch (InvocationTargetException cnfe) {
            // A constructor that throws is logged without exiting, so control returns to
            // setRequest.
            DistributedLogManager.DISTERR.fail(" Problem while creating the SmartUpdate client. "+cnfe.getCause(),null);
            cnfe.printStackTrace();
        } catch (Exception nmsE) {
            DistributedLogManager.DISTERR.fail(" Problem while performing SmartUpdate with the Central Server. "+nmsE.getMessage(),null);
            nmsE.printStackTrace();
            System.exit(0);
        }
    }


    @Override
    public int getModuleID()
    {
        return ModuleID;
    }

    //Method to shutDown this listener
    @Override
    public void shutDown()
    {
    }

    /**
     * Returns a flag indicating whether the probe is started as a service
     * or not.
     *
     * @return true if started as service.
     */
    private static boolean startedAsService()
    {
        // Only the exact string "true" counts; an absent property means not a service.
        return (System.getProperty("startingAsService") != null &&
                System.getProperty("startingAsService").equals("true"));
    }

    /**
     * Launches bin\sum_check.bat through CMD /C from the install root with -waitForShutdown, this
     * host, the web server port, the quoted trust store path, the fixed values 300 and 1, and the
     * NOC server name, port and protocol. The child process is not waited on.
     */
    public void invokeSUMAndStartService(){
        String hostName=null;
        try
        {
            // Falls back to localhost when the local host name cannot be resolved.
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch(Exception ex)
        {
            hostName = "localhost";
        }
        String portStr = System.getProperty("webserver.port");
        NmsUtil.getProtocolName();
        List<String> cmdList =  new ArrayList<>();
        cmdList.add("CMD");
        cmdList.add("/C");
        cmdList.add("bin\\sum_check.bat");
        cmdList.add("-waitForShutdown");
        cmdList.add(hostName);
        cmdList.add(portStr);
        cmdList.add("\""+OPMCertificateManager.getInstance().getTrustStorePath()+"\"");
        cmdList.add("300");
        cmdList.add("1");
        cmdList.add("nocServer");
        cmdList.add(NOCServerCommAPI.getInstance().getNOCServerName());
        cmdList.add("nocPort");
        cmdList.add(String.valueOf(NOCServerCommAPI.getInstance().getNOCServerPort()));
        cmdList.add("nocProtocol");
        cmdList.add(NOCServerCommAPI.getInstance().getNOCProtocol());
        // ">>" and the log path reach CMD /C as arguments, so the command interpreter appends the
        // script output to logs\sumout.txt.
        cmdList.add(">>");
        cmdList.add("logs\\sumout.txt");

        try
        {
            ProcessBuilder probuilder = new ProcessBuilder(cmdList);

            Map<String,String> env = probuilder.environment();
            // The child inherits this JVM's environment plus the probe auth key and the proxy
            // settings.
            env.put("authKey",DistributedProbeUtil.getAuthKey());
            EEProxyServerUtil.getInstance().setProxyPropsInJVM(env);

            probuilder.directory(new File(PureUtils.rootDir));
            probuilder.start();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        try{
            // A failed start is only printed; the two-second pause happens either way.
            Thread.sleep(2*1000l);//wait for 2 seconds
        }
        catch(Exception ie)
        {
            ie.printStackTrace();
        }
    }

    /**
     * Sends a Patch Version Request to the Central Server.
     */
    private void triggerPatchVersionRequest()
    {
        try
        {
            // Any exception, including a failed session lookup, is logged and swallowed, so
            // setRequest still goes on to set PRODUCT_VERSION_RESPONSE.
            NOCServerCommAPI nocCommAPI = NOCServerCommAPI.getInstance();

            SPPRegionalHandler regHandler = SPPRegionalHandler.getInstance();
            SPPRegionalSession regSession = regHandler.getSession(nocCommAPI.getNOCServerName(), nocCommAPI.getNOCServerPort());
            regSession.validatePatchVersion();
        }
        catch(Exception e)
        {
            DistributedLogManager.DISTERR.fail(" Exception while sending the Patch Version request "+e.getMessage(),null);
            e.printStackTrace(); // No I18N
        }
    }

    /**
     * Replaces the build-number properties file with two lines, for example CENTRAL_BUILD_NO=12500
     * and PROBE_BUILD_NO=12600. Deleting it first ensures no earlier content survives; write
     * errors are printed, not thrown.
     */
    private void writeCentralBuildNo(int centralBuildNo, int probeBuildNo) {
        File centralBuildNoFile = new File(FileConstants.EE_BUILDNO_PROPERTIES);
        FileWriter fr = null;
        try{
            centralBuildNoFile.setExecutable(true);
            centralBuildNoFile.setWritable(true);
            if(centralBuildNoFile.exists()){
                centralBuildNoFile.delete();
            }
            centralBuildNoFile.createNewFile();
            fr = new FileWriter(centralBuildNoFile);
            fr.write("CENTRAL_BUILD_NO=" + centralBuildNo);
            fr.write("\n");
            fr.write("PROBE_BUILD_NO=" + probeBuildNo);
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            try{
                fr.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

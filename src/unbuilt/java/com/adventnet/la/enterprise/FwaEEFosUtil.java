/*
 * Coordinates failover virtual-IP handling between a central server and its collector servers,
 * sharing one lazily created instance. On a collector, loadEnterpriseData reads connection
 * settings, waits, optionally reports startup so central can fetch the collector's SSL
 * certificate, and posts the collector's virtual IP to central; a reply that flags a failed admin
 * VIP update sets a flag. On central, handleCollectorVIP checks a reported collector VIP over
 * HTTP, rewrites the stored and in-memory host name, raises a clear or critical event, and tracks
 * failures by collector name. Other calls check central's reachability, pull severity colors, and
 * exchange serialized objects with central. URL-building methods read fields filled by loadProp,
 * which loadEnterpriseData, checkCentralStatus and updateSeverityColor call; the rest rely on an
 * earlier such call.
 */
package com.adventnet.la.enterprise;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.calvodex.opmanager.fault.util.FaultSettingsHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Failover service (FOS) utilities for the central and collector servers.
 */

public class FwaEEFosUtil {

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static FwaEEFosUtil fosUtil = null;
    private static final Logger LOGGER = Logger.getLogger(FwaEEFosUtil.class.getName());

    /**
     * Connection settings copied from the enterprise properties by loadProp and null until it
     * runs; handleAdminServerVIP also replaces adminServerName after a successful check.
     */
    String adminServerName = null;
    String adminWebPort = null;
    String adminWebProtocol = null;
    String startID = null;
    String uid = null;
    String collectorName = null;
    String collProto = null;
    String collPort = null;
    /**
     * Collector names added and removed through the public methods below and joined by
     * getCentralFosFailed; nothing else in this class reads them.
     */
    private Set<String> centralFosFailed = new HashSet<String>();
    /**
     * Filled by updateCollectorVIPStatus on failure and cleared on success, so each name keeps
     * only the latest failed VIP.
     */
    private Map<String, String> collectorFosFailed = new HashMap<String, String>();// Collector Name --> FosVIP
    /**
     * Last central VIP that failed validation in handleAdminServerVIP; a later success does not
     * clear it here.
     */
    public String fosFailedAdminVIP = null;
    /**
     * Only setCollectorFosFailed(true) is called in this class, so once set it stays true for the
     * instance's life.
     */
    private boolean isCollectorFOSFailed = false; // set when central reports a failed admin VIP update
    /**
     * Passed to every generateEvent call; central-side events use fosCentral as the source,
     * collector-side ones use collectorName.
     */
    private String fosEventType = "Failover Service Alarm";
    private String fosCentral = "Central";
    private String fosCategory = "Failover Service";
    private String fosAlarmCode = "Failover_Service_Alarm";
    private String displayName = "System";
    /**
     * Together with adminVIPUpdatedCollectors, this decides per collector whether central still
     * has to push its admin VIP.
     */
    private boolean isUpdateFosVIP = true;
    /**
     * Raw set of Long collector IDs; Long compares by value, so lookups with a fresh new Long(id)
     * still match.
     */
    private HashSet adminVIPUpdatedCollectors = new HashSet(); 

    private FwaEEFosUtil()
    {

    }

    public static FwaEEFosUtil getInstance()
    {
        if(fosUtil==null)
        {
            fosUtil = new FwaEEFosUtil();
        }
        return fosUtil;
    }

    private void loadProp()
    {
        // Only the protocol has a default ("http"); any other missing key leaves its field null.
        // CollectorIP is stored as collectorName, which is sent as a request header and used in
        // event messages.
        Properties eProps = FwaEEProperties.getInstance().getPropDetails();
        adminServerName = (String) eProps.getProperty("adminserver.hostname");
        adminWebPort = (String) eProps.getProperty("adminserver.webserver.port");
        adminWebProtocol = (String) eProps.getProperty("adminserver.webserver.protocol","http");
        startID = (String) eProps.getProperty("server.startidrange");
        uid = (String) eProps.getProperty("UID");
        collectorName = (String) eProps.getProperty("CollectorIP");
        collProto = (String) eProps.getProperty("webserver.protocol");
        collPort = (String) eProps.getProperty("webserver.port");

    }
    
    public void loadEnterpriseData() {

        // Only collector servers take this path; on central the call does nothing.
        if (StartUPUtil.getInstance().isCollectorServer()) {
            try {
            
	            this.loadProp(); //Loading all proprties.
            	Thread.sleep(12 * 1000);
            	// A missing webserver.protocol property makes this comparison throw, and the catch
            	// below then skips the VIP update as well.
            	if ((collProto).equals("https")) { //No I18N
                     updateCollectorStartupStatus(); // SSL Download
                }
            	// The collector VIP is posted only when failover is enabled for this server.
            	if(ITOMFosUtil.getInstance().isMickeyFosEnabled()){
                   updateCollectorVIP(); // update collector VIP to central
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
    }
    
    
    /**
     * Example: with the flag set and the set holding 5L, ID 5 gives false and ID 7 gives true.
     */
    public boolean isUpdateAdminServerVIP(long collectorID){
        if(isUpdateFosVIP  && !(adminVIPUpdatedCollectors.contains(new Long(collectorID))))
        {
            return true;
        } else {
            return false;
        }
    }



    /**
     * From now on isUpdateAdminServerVIP returns false for this ID, until updateFosVip on central
     * clears the set.
     */
    public void updateFOSVipStatus(long collectorID){
        adminVIPUpdatedCollectors.add(new Long(collectorID));
    }
    

	/**
	 * Collector side: checks that the new central VIP answers with the current protocol and port.
	 * On success it persists the VIP and points adminServerName at it, so later URLs go to the
	 * VIP, then raises a clear event. On failure it raises a critical event and records the VIP.
	 * Exceptions from validation or persistence reach the caller.
	 */
	public boolean handleAdminServerVIP(String adminServerVIP) throws Exception{
        boolean isSuccess = HTTPUtil.getInstance().validateRequest(adminWebProtocol, adminServerVIP, adminWebPort);
        if(isSuccess) {
            FwaEEProperties.getInstance().updateAdminServerIP(adminServerVIP);
            adminServerName = adminServerVIP; // Updating member var adminServerName 
            String message = MessageFormat.format(NmsUtil.GetString("webclient.fos.nfa.col.vip.success"), collectorName, adminServerVIP);
            OpManagerServerUtil.generateEvent(collectorName,OpManagerUtil.getInstance().getClearSeverity(),fosEventType,fosCategory,message,fosAlarmCode, displayName,fosEventType,System.currentTimeMillis());
            return true;
        }
        else {
            String message = MessageFormat.format(NmsUtil.GetString("webclient.fos.nfa.col.vip.fail"), collectorName, adminServerVIP);
            OpManagerServerUtil.generateEvent(collectorName,OpManagerUtil.getInstance().getCriticalSeverity(),fosEventType,fosCategory,message,fosAlarmCode, displayName,fosEventType,System.currentTimeMillis());
            fosFailedAdminVIP = adminServerVIP;
            return false;
        }
    }

    /**
     * Central side: collID is the collector's start ID. It finds the Collectors row, then uses
     * that row's CID as the key for the HOSTNAME update. A failure in the lookup or update turns
     * success into false, so the failure event is raised instead.
     */
    public boolean handleCollectorVIP(String collectorVIP,String collectorName,String collProtocol,String collWebServerPort,Long collID) {
        boolean isSuccess = false;
        try {
            isSuccess = HTTPUtil.getInstance().validateRequest(collProtocol,collectorVIP,collWebServerPort);
            if(isSuccess){
                try {
                    AdminServerUtil adminUtil = AdminServerUtil.getInstance();
                    // Finds the collector by START_ID; getFirstValue then takes CID from the first
                    // matching row.
                    DataObject doo = DataAccess.get("Collectors", new Criteria(new Column("Collectors","START_ID"), new Long(collID), 0)); //No I18N
                    Long collectorID = (Long)doo.getFirstValue("Collectors","CID"); //No I18N
                    adminUtil.updateCollector(collectorID, "HOSTNAME", collectorVIP); //No I18N
                    adminUtil.updateServerNameInMemory(collectorName,collectorVIP);
                } catch (Exception updateEx) {
                    updateEx.printStackTrace();
                    isSuccess = false;
                }
            }
            // The event is raised and the failure map updated on both outcomes, before the result
            // is returned.
            updateCollectorVIPStatus(isSuccess, collectorVIP, collectorName);
        } catch (Exception exception) {
            // Exceptions from validateRequest or the status update are only printed; the method
            // returns whatever isSuccess held at that point.
            exception.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * Returns true only after the clear event is raised and the failure entry removed; if raising
     * the event throws, it returns false. On failure it records name → VIP and returns false.
     */
    public boolean updateCollectorVIPStatus(boolean isSuccess,String collectorVIP,String hostName)
    {
        if (isSuccess) 
        {
            try 
            {
                String message = MessageFormat.format(NmsUtil.GetString("webclient.fos.nfa.cs.vip.success"), hostName, collectorVIP);
                OpManagerServerUtil.generateEvent(fosCentral,OpManagerUtil.getInstance().getClearSeverity(),fosEventType,fosCategory,message,fosAlarmCode, displayName,fosEventType,System.currentTimeMillis());
                removeCollectorFosFailed(hostName);
                return true;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            } 
            return false;
        }
        else 
        {
                String message = MessageFormat.format(NmsUtil.GetString("webclient.fos.nfa.cs.vip.fail"), hostName, collectorVIP);
                OpManagerServerUtil.generateEvent(fosCentral,OpManagerUtil.getInstance().getCriticalSeverity(),fosEventType,fosCategory,message,fosAlarmCode, displayName,fosEventType,System.currentTimeMillis());
                addCollectorFosFailed(hostName, collectorVIP);
        }
        return false;
    }

    private void updateCollectorVIP(){
        // The collector's VIP, seq and name go in request headers, not form parameters, since the
        // POST body parameters are empty.
        String baseUrl = adminWebProtocol+":"+"//"+adminServerName+":"+adminWebPort+"/servlet/sendData?collFosVipUpdate=true&&reqFrm=fwacs"; //No I18N
        String completeURL = baseUrl+"&webServerPort="+collPort+"&protocol="+collProto+"&collId="+FwaEEProperties.getInstance().getStartId();
        BufferedReader br = null;
		HTTPResponse rsp = null;
        try{
            LOGGER.log(Level.FINE," Complete URL formed to update Collector FOS IP ::: {0}",completeURL);
            NVPair pragmaPair = new NVPair("Pragma","no-cache"); //No I18N
            NVPair contentTypePair = new NVPair("Content-Type","text/html"); //No I18N
            NVPair collectorVipPair = new NVPair("collectorVIP",ITOMFosUtil.getInstance().getVirtualIPorHost()); // No I18N
            NVPair seqPair = new NVPair("seq",FwaEEProperties.getInstance().getSeq()); // No I18N
            NVPair collectorNamePair = new NVPair("collectorName",collectorName); // No I18N
            NVPair[] headers = {pragmaPair, contentTypePair, collectorVipPair, seqPair, collectorNamePair}; // No I18N
            HTTPBaseUtil baseUtil = HTTPBaseUtil.getInstance();
            HTTPConnection conn = baseUtil.getHTTPConnection(completeURL); 
            // getFile yields the path plus query string, so the query parameters reach the servlet
            // while the host comes from the connection.
            rsp = conn.Post(new URL(completeURL).getFile(), new NVPair[0], headers); //No I18N
            if(rsp.getStatusCode() == 200){
                 br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
                 String line = null;
                 while((line=br.readLine()) != null){
                     // The response is scanned line by line; this marker line means the next line
                     // carries the admin VIP update status.
                     if("updateAdminVIP=status".equals(line)){
                         String updateFosVIP = br.readLine();
                         // Only the literal "fail" sets the flag; any other status leaves it as it
                         // was.
                         if(updateFosVIP.equals("fail")){
                             this.setCollectorFosFailed(true);
                         }
                     }
                 }  
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        } finally {
            // Closes the reader whether or not reading succeeded.
            try{
                if(br != null) { 
                  br.close();
                }
            }
            catch(Exception exp){
                exp.printStackTrace();
            }
        }
    }

    public void addCentralFosFailed(String collName) {
        centralFosFailed.add(collName);
    }
    public void removeCentralFosFailed(String collName) {
        centralFosFailed.remove(collName);
    }

    /**
     * Returns null rather than an empty string when no collector is recorded; for example
     * {"a","b"} gives "a, b" in the set's iteration order.
     */
    public String getCentralFosFailed(){
        String fosFailedCollectors = null;
        if (!centralFosFailed.isEmpty()) {            
            fosFailedCollectors = String.join(", ", centralFosFailed);
        }
        return fosFailedCollectors;
    }

    public void addCollectorFosFailed(String collName,String vip) {
        collectorFosFailed.put(collName, vip);
    }

    public void removeCollectorFosFailed(String collName) {
        collectorFosFailed.remove(collName);
    }

    /**
     * Each row is [collector name, failed VIP] in HashMap iteration order; null when nothing is
     * recorded.
     */
    public String[][] getCollectorFosFailed() {
        if (!collectorFosFailed.isEmpty()) {
            String[][] faildArr = new String [collectorFosFailed.size()][2];
            int i = 0;
            for (Map.Entry<String, String> entry : collectorFosFailed.entrySet()) {
                 faildArr[i][0] = entry.getKey();
                 faildArr[i++][1] = entry.getValue();
            }
            return faildArr;
        }
        return null;
    }

    /**
     * On central it resets tracking so every collector gets the admin VIP again. On a collector it
     * re-posts its VIP. On any other server it does nothing.
     */
    public void updateFosVip(boolean update){
    if (StartUPUtil.getInstance().isAdminServer()) {
            this.isUpdateFosVIP = true;
            adminVIPUpdatedCollectors.clear();
            return;
    }
    else if(StartUPUtil.getInstance().isCollectorServer()){
           updateCollectorVIP();
        }
    }

    private void setCollectorFosFailed(boolean status){
        isCollectorFOSFailed = status;
    }

    public boolean getIsCollectorFOSFailed(){
        return isCollectorFOSFailed;
    }

    /**
     * Reports collector startup to central over connectCentral; the 200 response is only logged,
     * and failures are printed.
     */
    private void updateCollectorStartupStatus() {
        try { 
                LOGGER.log(Level.FINE, " Probe startup status update to Central to download probe's SSL certificate started");        
                String baseUrl = adminWebProtocol + ":" + "//" + adminServerName + ":" + adminWebPort
                        + "/servlet/sendData?collStartup=true&reqFrm=fwacs"; // No I18N
                String completeURL = baseUrl + "&webServerPort=" + collPort + "&collId=" + FwaEEProperties.getInstance().getStartId(); // No I18N
                HTTPResponse rsp = connectCentral(completeURL);
                if (rsp != null && rsp.getStatusCode() == 200) {
                    LOGGER.log(Level.FINE, " Probe startup status updated to Central to download probe's SSL certificate");
                }
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads properties first so the URL uses current settings. Returns true only if a body line
     * equals "isCentralUP=true", which also refreshes the stored collector time. A null or non-200
     * response gives false.
     */
    public boolean checkCentralStatus() {
        boolean isUp = false;
        BufferedReader br = null;
        try {
            
                this.loadProp();

                String baseUrl = adminWebProtocol + ":" + "//" + adminServerName + ":" + adminWebPort
                        + "/servlet/sendData?checkStatus=true&reqFrm=fwacs&collId=" //No I18N
                        + FwaEEProperties.getInstance().getStartId();
                HTTPResponse rsp = connectCentral(baseUrl);

                if (rsp != null && rsp.getStatusCode() == 200) {
                    LOGGER.log(Level.INFO, "Central is reachable"); //No I18N
                    br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        if ("isCentralUP=true".equals(line)) { //No I18N
                            isUp = true;
                            FwaEEProperties.getInstance().updateCollTime();
                        }
                    }
                    // The reader is closed again in finally; a second close on a BufferedReader
                    // has no effect.
                    if (br != null) {
                        br.close();
                    }
                }
              
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        return isUp;
    }

    private HTTPResponse connectCentral(String completeURL){
        HTTPResponse rsp = null;
        try{
        
            NVPair pragmaPair = new NVPair("Pragma", "no-cache"); // No I18N
            NVPair contentTypePair = new NVPair("Content-Type", "text/html"); // No I18N
            NVPair seqPair = new NVPair("seq", FwaEEProperties.getInstance().getSeq()); // No I18N
            NVPair collectorNamePair = new NVPair("collectorName", collectorName); // No
                                                                                   // I18N
            NVPair[] headers = { pragmaPair, contentTypePair, seqPair, collectorNamePair }; // No
                                                                                            // I18N
            HTTPBaseUtil baseUtil = HTTPBaseUtil.getInstance();
            HTTPConnection conn = baseUtil.getHTTPConnection(completeURL);
            rsp = conn.Post(new URL(completeURL).getFile(), new NVPair[0], headers); 
        } catch (Exception exception) {
            exception.printStackTrace();
        } 
        return rsp;
    }


    /**
     * Uses the JDK HttpURLConnection rather than HTTPClient, so the data travels as a
     * Java-serialized body. It reads back one object with ITOMObjectInputStream. Any error returns
     * null, which callers cannot tell apart from central replying with null. process is appended
     * to the query unencoded.
     */
    public Object sendDataToCentral(String process, Object data) {
        String baseUrl = adminWebProtocol + ":" + "//" + adminServerName + ":" + adminWebPort
                + "/servlet/sendData?reqFrm=fwacs&process=" + process;
        String completeURL = baseUrl + "&webServerPort=" + collPort + "&protocol=" + collProto + "&collId="
                + FwaEEProperties.getInstance().getStartId();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(completeURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST"); // No I18N
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("seq", FwaEEProperties.getInstance().getSeq());
            connection.setRequestProperty("collectorName", collectorName);
            connection.setRequestProperty("Pragma", "no-cache");
            connection.setRequestProperty("Referer", completeURL);

            // try-with-resources closes the output stream, ending the request body, before
            // getInputStream is called to read the reply.
            try (ObjectOutputStream sout = new ObjectOutputStream(connection.getOutputStream())) {
                sout.writeObject(data);
                sout.flush();
            }

            try (ITOMObjectInputStream inputStream = new ITOMObjectInputStream(connection.getInputStream())) {
                return inputStream.readObject();
            }

        } catch (Exception e) {
            Logger.getLogger("com.adventnet.opmanager.distout").log(Level.SEVERE,
                    "Error sending data to central: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                // Releases the connection on both the success and the error path.
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Reloads properties, then expects central's body in Properties key=value format and hands the
     * whole set to FaultSettingsHandler. It returns false on a null or non-200 response or on any
     * exception.
     */
    public boolean updateSeverityColor() {
        boolean isUpdateSeverityColor = false;
        try {

            this.loadProp();

            String baseUrl = adminWebProtocol + ":" + "//" + adminServerName + ":" + adminWebPort
                    + "/servlet/sendData?updateSeverityColor=true&reqFrm=fwacs&collId=" // No I18N
                    + FwaEEProperties.getInstance().getStartId();
            HTTPResponse rsp = connectCentral(baseUrl);

            if (rsp != null && rsp.getStatusCode() == 200) {
                LOGGER.log(Level.INFO, "Going to update Severity colors"); // No I18N
                InputStream inStream = rsp.getInputStream();
                Properties faultSeverityColors = new Properties();
                faultSeverityColors.load(inStream);
                FaultSettingsHandler.getInstance().updateSeverityColors(faultSeverityColors);
                isUpdateSeverityColor = true;
                LOGGER.log(Level.INFO, "Severity colors updated successfully");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUpdateSeverityColor;
    }

}

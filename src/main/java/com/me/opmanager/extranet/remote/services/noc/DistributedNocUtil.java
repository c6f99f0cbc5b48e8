/*
 * Central-side support for the distributed setup: it looks up region names and IP addresses
 * through prepared statements the constructor registers in a connection pool, keeps a cache of
 * probe status keyed by region name, relays client requests to a probe's web server, and pushes
 * status and error notices to the connected web sessions. getInstance keeps an instance only once
 * construction has registered the status statement. The constructor fills the cache through
 * updateProbeCache, which replaces the whole map and then broadcasts the counts. updateCache and
 * changeStatus edit the cached entries in place and fall back to a full reload for a name they do
 * not know. It also records a build number per probe in ProbeDetails and serves the lowest one,
 * refreshed after ten minutes or on a new remote address.
 */
package com.me.opmanager.extranet.remote.services.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.UserCacheUtil;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.calvodex.opmanager.virtual.xen.util.XenUtil;
import com.calvodex.server.pns.PNSProvider;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.websocket.Session;

import org.json.JSONObject;

public class DistributedNocUtil {

    /**
     * Source of the statements fetched by the IDs below; each wrapper fetched from it goes back
     * through returnPreparedStatement in a finally block.
     */
    private ConnectionPool pool = null;
    /**
     * Pool IDs of the registered statements; they stay -1 when the constructor fails before
     * registering them, and getInstance treats a -1 status ID as a failed build.
     */
    private int idToGetRegionName = -1;
    private int idToGetIpAddress = -1;
    private int idToGetStatusOfAllRegions = -1;
    private static boolean centralStatus = true;
    /**
     * Region name to Probe entry. updateProbeCache swaps in a freshly built map, and volatile
     * makes other threads see the new map; updateCache and changeStatus change the entries inside
     * it.
     */
    private volatile Map probeStatus=new HashMap();
    /**
     * Build number per probe MOID (as a string), mirroring ProbeDetails so that
     * storeProbeDetailsinDB reads the table only the first time it sees a probe.
     */
    private static Properties buildProps = new Properties();
    /*
     This variable decides whether to send error to UI or not
     */
    public static boolean showErrorInUI = true;
    /**
     * Lowest CLEANUPINTERVAL that updateAlertTableLimit allows for the ALERTS row of
     * DatabaseMaintenance.
     */
    private static final int ALERT_TABLE_LIMIT = 50000;
    private static final Logger LOGGER = Logger.getLogger("com.adventnet.opmanager");
    /**
     * Registers the three lookup statements before calling updateProbeCache, which needs the
     * status statement's ID. Any exception is only printed, leaving the IDs not yet registered at
     * -1; getInstance checks for that.
     */
    public DistributedNocUtil() 
    {
        try{
            pool = NmsWrapperUtil.getConnectionPool();
            // Region of a managed object: the object's PROBEID matches the STARTID of a
            // RegionalServerInfo row.
            String query = "select RegionalServerInfo.NAME from RegionalServerInfo,ManagedObject where ManagedObject.PROBEID=RegionalServerInfo.STARTID and "
                    + "ManagedObject.NAME = ?";
            idToGetRegionName = pool.getPreparedStatementID(query);
            query = "select IPADDRESS from TopoObject where NAME = ?";
            idToGetIpAddress = pool.getPreparedStatementID(query);
            // One row per failover server of every region, with that server's STATUS as
            // SERVERSTATUS. Sorting by SERVERMODE groups the rows by mode; updateProbeCache starts
            // a fresh entry on each PRIMARY row, so a standby row read before its region's primary
            // row would be lost.
            query = "SELECT ManagedObject.Name,fo.STATUS as SERVERSTATUS,ManagedObject.status,fo.ServerMode FROM ManagedObject INNER JOIN "
                    + "RegionalServerInfo ON ManagedObject.NAME=RegionalServerInfo.NAME INNER JOIN FailoverDetails fo ON ManagedObject.MOID = fo.ID "      
                    + "  WHERE ManagedObject.TYPE='Region' ORDER BY SERVERMODE";
            idToGetStatusOfAllRegions = pool.getPreparedStatementID(query);
            updateProbeCache();
            // Read from the ee.show.error.ui system property, true when unset; it gates
            // sendErrMsgtoClient.
            showErrorInUI = Boolean.parseBoolean(System.getProperty("ee.show.error.ui","true"));
        }
        catch(Exception exp){
            exp.printStackTrace();
        }
    }
    private static DistributedNocUtil handle = null;

    /**
     * A failed construction (status statement ID still -1) is handed back but not kept, so the
     * next call builds again; synchronized keeps two threads from both creating the shared
     * instance.
     */
    public synchronized static DistributedNocUtil getInstance() {
        if (handle == null) {
            DistributedNocUtil util = new DistributedNocUtil();
            if (util.idToGetStatusOfAllRegions == -1) {
                return util;
            }
            handle = util;
        }
        return handle;
    }

    /**
     * IPADDRESS of the TopoObject with this name, from the first row; null when there is no row or
     * the query fails. The result set is closed and the statement returned to the pool whatever
     * happens.
     */
    public String getIpAddressForMOName(String moName) {
        String ipAddress = null;
        ResultSet rs = null;
        PreparedStatementWrapper wrapper = null;
        try {
            wrapper = pool.fetchPreparedStatement(idToGetIpAddress);
            PreparedStatement stmtToGetIpAddress = wrapper.getPreparedStatement();
            stmtToGetIpAddress.setString(1, moName);
            rs = stmtToGetIpAddress.executeQuery();
            if (rs.next()) {
                ipAddress = rs.getString("IPADDRESS");
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            // rs is still null when fetching or executing failed; the exception from closing it is
            // swallowed so the statement is still returned.
            try {
                rs.close();
            } catch (Exception e) {
            }
            pool.returnPreparedStatement(wrapper);
        }
        return ipAddress;
    }

    /**
     * Same pattern as getIpAddressForMOName with the region query: null when the object has no
     * matching region row or the query fails.
     */
    public String getRegionName(String moName) {
        String regionName = null;
        ResultSet rs = null;
        PreparedStatementWrapper wrapper = null;
        try {
            wrapper = pool.fetchPreparedStatement(idToGetRegionName);
            PreparedStatement stmtToGetRegionName = wrapper.getPreparedStatement();
            stmtToGetRegionName.setString(1, moName);
            rs = stmtToGetRegionName.executeQuery();
            if (rs.next()) {
                regionName = rs.getString(1);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                rs.close();
            } catch (Exception e) {
            }
            pool.returnPreparedStatement(wrapper);
        }
        return regionName;
    }

    /**
     * Checks the region object out by name, stamps its last update time and writes it back;
     * synchronized so two updates through this instance do not interleave. An object that is not a
     * RegionalServerInfo fails the cast, which is printed and ignored.
     */
    public synchronized void setUpdateTime(String regionID, long time) {
        try {
            TopoAPI api = NmsWrapperUtil.getTopoAPI();
            ManagedObject obj = api.checkOut(regionID);
            if (obj != null) {
                RegionalServerInfo regionalServerObj = (RegionalServerInfo) obj;
                regionalServerObj.setLastUpdateTime(time);
                api.updateObject(regionalServerObj, false, true);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Reads the stamp without checking the object out; 0 when the region is unknown or the lookup
     * fails.
     */
    public long getUpdateTime(String regionID) {
        long updateTime = 0L;
        try {
            TopoAPI api = NmsWrapperUtil.getTopoAPI();
            ManagedObject obj = api.getByName(regionID);
            if (obj != null) {
                updateTime = ((RegionalServerInfo) obj).getLastUpdateTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateTime;
    }

    /**
     * True only when the apiReqToProbe system setting is the text true in any letter case; a
     * missing setting means false.
     */
    public static boolean callProbe() {
        String callProbe = (String) OpManagerServerUtil.systemSettingsProps.get("apiReqToProbe");
        return callProbe != null && callProbe.equalsIgnoreCase("true");
    }

    /**
     * Works out which probe a request concerns and returns its URL, name and ID. The ID is taken
     * from eeProbeID, else probeID, else from the probe named by ncmProbeId; without any of these
     * it comes from deviceName, else from the Xen master of entityID, both times as the second
     * field of the device's properties. When none is present the map is empty. A non-numeric ID
     * makes parseLong throw to the caller.
     */
    public Map getProbeURLDetails(HttpServletRequest request) throws Exception {
        Map toRet = new HashMap();
        String probeID = null;

        //probeId sent from probe is sent as parameter- eeProbeID from ui and server compatibility-- As most functionality are th same to display on UI
        if (request.getParameter("eeProbeID") != null) {
            probeID = request.getParameter("eeProbeID");
        } else if (request.getParameter("probeID") != null) {
            probeID = request.getParameter("probeID");
        } else if (request.getParameter("ncmProbeId") != null) {
            probeID = String.valueOf(OpmeeHandler.getInstance().getProbeIDForProbeName(request.getParameter("ncmProbeId")));
        }

        String deviceName = request.getParameter("deviceName");
        String entityID = request.getParameter("entityID");
        long probeMOID = -1;
        if (probeID != null) {
            probeMOID = Long.parseLong(probeID);
        } else if (deviceName != null) {
            String[] deviceProps = OpManagerDBUtil.getInstance().getDeviceProps(deviceName);
            probeMOID = Long.parseLong(deviceProps[1]);
        }  else if (entityID != null) {
            String moName = XenUtil.getInstance().getXenMaster(Long.parseLong(entityID));

            String[] deviceProps = OpManagerDBUtil.getInstance().getDeviceProps(moName);
            probeMOID = Long.parseLong(deviceProps[1]);
        }
        if (probeMOID != -1) {
            String probeURL = RegionalServerHandler.getInstance().getProbeURL(probeMOID);
            // The name comes from the probe's details map by ID and is the key for the API key
            // here and for the authentication key in handleCSRequest.
            HashMap probeDetails = OpmeeHandler.getInstance().getProbeMapByProbeID(probeMOID + "");
            String probeName = probeDetails.get("NAME").toString();
            toRet.put("ProbeURL", probeURL);
            toRet.put("probeName", probeName);
            toRet.put("probeID",probeMOID);
            // The probe's API key is added only when the ID came straight from the request and
            // callProbe is false.
            if (probeID != null) {
                if (!callProbe()) {
                    // need to get api key here
                    UserCacheUtil.getInstance();
                    String probeApiKey = UserCacheUtil.probeApiKeys.get(probeName);
                    toRet.put("probeApiKey", probeApiKey);
                }

            }
        }
        return toRet;
    }

    // Probes can be running on http or https
    //this method returns appropriate connection object
    public HttpURLConnection getConnection(String url) throws Exception{
        // A URL starting with lower-case https opens as HttpsURLConnection, which is also an
        // HttpURLConnection; whichever was opened is returned.
        HttpURLConnection conn = null;
        HttpsURLConnection httpsconn = null;
        URL urlForRequest = new URL(url);

        if (url.startsWith("https")) {
            httpsconn = (HttpsURLConnection) urlForRequest.openConnection();
        } else {
            conn = (HttpURLConnection) urlForRequest.openConnection();
        }
        return conn == null ? httpsconn : conn;  
    }
    
    /**
     * Relays a client request to the probe as a GET and copies the probe's body back. The request
     * must identify a probe: with an empty details map the lookups just below throw before
     * anything is written. A failure while building or sending the request is answered with a JSON
     * error naming the probe URL, and an opened connection is disconnected at the end.
     */
    public void handleCSRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map toRet = getProbeURLDetails(request);
        String probeURL = toRet.get("ProbeURL").toString();
        String probeName = toRet.get("probeName").toString();
        // Per-region key the probe expects as eeAuthKey; it is also set as a request attribute.
        String probeAuthKey = ProbeAuthenticationHandler.getInstance().getAuthKeyForRegion(probeName);
        HttpURLConnection conection = null;
        try {
            String fileName = "";
            request.setAttribute("eeAuthKey", probeAuthKey);
                String uri = probeURL + request.getRequestURI();
                uri += (uri.endsWith("?") ? "" : "?") + "eeAuthKey=" + probeAuthKey;
                
                if (request.getQueryString() != null && !request.getQueryString().equals("")) {
                    uri += "&" + request.getQueryString();
                }
                if (uri.contains("&apiKey=")) {
                    String uri1 = uri.substring(0, uri.indexOf("&apiKey="));
                    String uri2 = "";
                    // uri2 keeps everything from the next & on; when apiKey is the last parameter
                    // it stays empty and the URI ends before it.
                    if (uri.indexOf("&", uri.indexOf("&apiKey=") + 1) != -1) {
                        uri2 = uri.substring(uri.indexOf("&", uri.indexOf("&apiKey=") + 1), uri.length());
                    }
                    uri = uri1 + uri2;
                }

            conection = getConnection(uri);
            // Every incoming header is copied onto the outgoing request unchanged.
            Enumeration<String> headerNames = request.getHeaderNames();

            if (headerNames != null){
                while (headerNames.hasMoreElements()){
                    String header=headerNames.nextElement();
                    String headerValue = request.getHeader(header);
                    conection.setRequestProperty(header, headerValue);
                }
            }
            // The probe is always asked with GET, whatever method the client used; getResponseCode
            // below sends the request.
            conection.setRequestMethod("GET");

            int responseCode = conection.getResponseCode();

            InputStream is = null;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String contentType = conection.getContentType();
                String contentDispos = conection.getHeaderField("Content-disposition");
                // The probe may send no content type; JSON is assumed then.
                if (contentType == null) {
                    contentType = "application/json";
                }

                if (contentDispos != null) {
                    // The probe's Content-Disposition is passed on to the client unchanged.
                    response.setHeader("Content-Disposition", contentDispos);
                    int index = contentDispos.indexOf("filename=");
                    if (index > 0) {
                        fileName = contentDispos.substring(index + 9, contentDispos.length());
                        if (!fileName.contains(".pdf")) {
                            fileName = "";
                        }
                    }
                }

                response.setContentType(contentType);
                // 5000 ms after the epoch is a date long past, so the relayed response counts as
                // already expired.
                response.setDateHeader("Expires", 5000);
                try {
                    // A gzip body is unpacked here and no Content-Encoding is set on the response,
                    // so the client receives plain bytes.
                    if ("gzip".equals(conection.getContentEncoding())) {
                        is = new GZIPInputStream(conection.getInputStream());
                    } else {
                        is = conection.getInputStream();
                    }

                } catch (Exception e) {
                    DistributedLogManager.DISTERR.fail("Exception while creating stream :: ", e);
                    return;
                }
            } else {
                // For any status other than 200 the probe's error body is relayed instead,
                // unpacked the same way, and the failure is logged.
                try {
                    if ("gzip".equals(conection.getContentEncoding())) {
                        is = new GZIPInputStream(conection.getErrorStream());
                    } else {
                        is = conection.getErrorStream();
                    }
                } catch (Exception e) {
                    DistributedLogManager.DISTERR.fail("Exception while creating stream :: ", e);
                    return;
                }
                DistributedLogManager.DISTERR.fail("GET NOT WORKED", null);
            }
            // The try closes both streams; in is null when the probe sent no body, and the loop
            // guard then writes nothing.
            try (InputStream in = is; OutputStream out = response.getOutputStream();) {

                int bytesRead = -1;
                byte[] buffer = new byte[4096];
                while (in != null && (bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
                out.flush();
            } catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Exception while reading the Stream", e);
                return;
            }

        } catch (Exception e) {
            // Failure answer: {"error":{"probeURL":...}} with the URL the request was meant for.
            response.setContentType("application/json");
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write(new JSONObject().put("error", new JSONObject().put("probeURL", probeURL)).toString());
            DistributedLogManager.DISTERR.fail("Exception while sending request to Probe :: ", e);
        } finally {
            if (conection != null) {
                conection.disconnect();
            }
        }
    }
    
    /**
     * Counts cached probes with status 5 as Up and every other status as Down, stored as strings;
     * e.g. statuses 5, 5 and 1 give Up=2, Down=1, and an empty cache gives 0 and 0.
     */
    public Properties getProbeCount(){
        Properties probe = new Properties();
        int up = 0;
        int down = 0;
        Set<String> s=probeStatus.keySet();
        for (String key : s) {
            Probe curr = (Probe)probeStatus.get(key);
            if(curr.status == 5){
                up++;
            }
            else{
                down++;
            }     
        }
        probe.setProperty("Up", Integer.toString(up));
        probe.setProperty("Down", Integer.toString(down));
        return probe;
    }
    /**
     * Rebuilds the cache into a new map, swaps it in only after every row was read, then
     * broadcasts the counts. For rows (R1, PRIMARY) then (R1, STANDBY), the first creates R1's
     * entry with the row's STATUS and a primary part; the second finds that entry and adds a
     * standby part, keeping the status from the primary row. On a failure before the swap the old
     * map stays.
     */
    public void updateProbeCache(){
        Map cache = new HashMap();
        ResultSet rs = null;
        PreparedStatementWrapper wrapper = null;
        try {
            wrapper = pool.fetchPreparedStatement(idToGetStatusOfAllRegions);
            PreparedStatement stmtToGetStaus = wrapper.getPreparedStatement();
            rs = stmtToGetStaus.executeQuery();
            while(rs.next()){
                int curr = rs.getInt("STATUS");
                String name = rs.getString("NAME");
                String state = rs.getString("SERVERSTATUS");
                String serverMode = rs.getString("SERVERMODE");
                Probe cur = new Probe(curr);
                String message="";
                if(serverMode.equals("PRIMARY")){
                    cur.primary=new ServerMode(message,state);
                    cur.standBy=null;
                }
                else{
                    if(cache.containsKey(name)){
                        cur=(Probe)cache.get(name);
                    }
                    cur.standBy=new ServerMode(message,state); 
                }
                cache.put(name, cur);
            }
            probeStatus = cache;
            sendConnectionStatustoClient();
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                rs.close();
            } catch (Exception e) {
            }
            pool.returnPreparedStatement(wrapper);
        }
    }
    /**
     * Applies one server's state change to a cached entry without a reload. A PRIMARY change sets
     * or creates the primary part, and its SHUTDOWN sets status 1 (Down in getProbeCount) when
     * there is no standby or the standby is also SHUTDOWN. Any other mode sets or creates the
     * standby part, and its SHUTDOWN sets status 1 only when there is no primary. Messages are
     * reset to empty. An unknown name triggers a full reload instead; the counts are broadcast
     * afterwards in both cases.
     */
    public void updateCache(int status, String name, String state, String serverMode){

        if(probeStatus.containsKey(name)){
            Probe curr = (Probe)probeStatus.get(name);
            String message="";
            if(serverMode.equals("PRIMARY")){
                if(curr.primary!=null){
                    curr.primary.state=state;
                    curr.primary.message=message;      
                }
                else{
                    curr.primary=new ServerMode(message,state);  
                }
                if("SHUTDOWN".equals(state)){
                    if((curr.standBy==null)||(curr.standBy.state.equals("SHUTDOWN"))){
                        curr.status=1;
                    }
                }
            }
            else {
                if(curr.standBy!=null){
                    curr.standBy.message=message;
                    curr.standBy.state=state;
                }
                else{
                    curr.standBy=new ServerMode(message,state);   
                } 
                if(curr.primary==null&&"SHUTDOWN".equals(state)){
                    curr.status=1;
                }
            }
        }
        else{
            updateProbeCache();
        }
        sendConnectionStatustoClient();
    }

    
    /**
     * Sets a cached probe's status and reports whether it changed; e.g. 5 to 1 returns true, 5 to
     * 5 false. An unknown name reloads the whole cache and returns false. Unlike updateCache,
     * nothing is broadcast.
     */
    public boolean changeStatus(int status,String probeName){
        boolean isDiff=false;
        if(probeStatus.containsKey(probeName)){
            Probe curr = (Probe)probeStatus.get(probeName);
            if(curr.status!=status){
                isDiff=true;
            }
            curr.status=status;
        }
        else{
            updateProbeCache();
        }
        return isDiff;
    }
    
   
    /**
     * Reads the flag kept by SPPRegionalSession, not this class's centralStatus field, and returns
     * the localized up or down text.
     */
    public String getCentralStatus() {
        return SPPRegionalSession.centralStatus?NmsUtil.GetString("webclient.widget.up"):NmsUtil.GetString("webclient.widget.down");
    }

    /**
     * Pushes {"opm_ShowEnterpriseStatus":{...}} to every connected session: the probe Up/Down
     * counts when the server role is 1, the Central Server's up or down text when it is 2, and an
     * empty object for any other role.
     */
    public void sendConnectionStatustoClient()
    {
        try {
            Properties prop = new Properties();
            if(NmsUtil.getServerRole()==1){    
                prop = getProbeCount();
            }
            else if(NmsUtil.getServerRole()==2){
                prop.put("CentralStatus",SPPRegionalSession.centralStatus?NmsUtil.GetString("webclient.widget.up"):NmsUtil.GetString("webclient.widget.down"));   
            }
            JSONObject dataObj=propertiesToJSONObject(prop);
            JSONObject notifObj = new JSONObject();
            notifObj.put("opm_ShowEnterpriseStatus", dataObj);
            PNSProvider.sendToAllConnectedSessions(notifObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends {"opm_ShowEnterpriseErrMsg":{"errMsg":...}} to each connected session except those
     * whose HTTP session has userType Customer; nothing is sent when showErrorInUI is false. An
     * exception stops the remaining sends and is only printed.
     */
    public void sendErrMsgtoClient(String errMsg) {
        try {
            if (showErrorInUI == true) {
                Properties prop = new Properties();
                prop.put("errMsg", errMsg);
                JSONObject dataObj = propertiesToJSONObject(prop);
                JSONObject notifObj = new JSONObject();
                notifObj.put("opm_ShowEnterpriseErrMsg", dataObj);
                for (Object session : PNSProvider.getAllSessions().values()) {

                    HttpSession httpSession = (HttpSession)((Session)session).getUserProperties().get("httpSession");
                    if (httpSession.getAttribute("userType") != null && httpSession.getAttribute("userType").equals("Customer")) {
                        continue;
                    }
                    PNSProvider.sendToSession((Session) session, notifObj.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies each entry into a JSON object under its key's text; a value that is itself a
     * Properties becomes a nested object, recursively, and other values are put as they are.
     */
    public JSONObject propertiesToJSONObject(Properties prop) throws Exception{
        JSONObject jsonObj = new JSONObject();
        for (Map.Entry entry : prop.entrySet()) {      
            Object value = entry.getValue();
            if (value instanceof Properties) {
                value = propertiesToJSONObject((Properties) value);
            }
            jsonObj.put(entry.getKey().toString(), value);
        }
        return jsonObj;
    } 
    
    /**
     * Records, per probe MOID, the build number NmsWrapperUtil reports, only ever raising it. On
     * the first call for a MOID the row is read: when missing it is inserted with the current
     * build and the check below is skipped; when present its build is cached. Then a cached build
     * lower than the current one is raised, e.g. stored 100 and current 105 rewrite the row to
     * 105, while a stored 110 stays. A non-numeric MOID or build number fails the parse and is
     * only logged.
     */
    public static void storeProbeDetailsinDB(String moID){
        boolean checkbuild = true;
        String buildNumber = NmsWrapperUtil.getBuildNumber();
        try {
            if (buildProps.getProperty(moID)==null) {
                SelectQuery sq = new SelectQueryImpl(new Table("ProbeDetails"));
                sq.addSelectColumn(new Column("ProbeDetails", "*"));
                sq.setCriteria(new Criteria(new Column("ProbeDetails", "PROBEID"), Long.valueOf(moID), QueryConstants.EQUAL));

                DataObject obj = DataAccess.get(sq);
                if (obj.isEmpty()) {
                    Row r = new Row("ProbeDetails");
                    r.set("PROBEID", Long.valueOf(moID));
                    r.set("BUILD_NUMBER", Integer.parseInt(buildNumber));
                    obj.addRow(r);
                    DataAccess.add(obj);
                    buildProps.setProperty(moID, buildNumber);
                    checkbuild = false;
                } else {
                    Row r = obj.getFirstRow("ProbeDetails");
                    int storedBuildNumber = ((Integer) r.get("BUILD_NUMBER")).intValue();
                    buildProps.setProperty(moID,String.valueOf(storedBuildNumber));
                }
            } 
            if (checkbuild) {
                int storedBuildNumber = Integer.parseInt(buildProps.getProperty(moID));
                int currentBuildNumber = Integer.parseInt(buildNumber);
                if (storedBuildNumber < currentBuildNumber) {
                    SelectQuery sq = new SelectQueryImpl(new Table("ProbeDetails"));
                    sq.addSelectColumn(new Column("ProbeDetails", "*"));
                    sq.setCriteria(new Criteria(new Column("ProbeDetails", "PROBEID"), Long.valueOf(moID), QueryConstants.EQUAL));

                    DataObject obj = DataAccess.get(sq);
                    Row r = obj.getFirstRow("ProbeDetails");
                    r.set("BUILD_NUMBER", currentBuildNumber);
                    obj.updateRow(r);
                    DataAccess.update(obj);
                    buildProps.setProperty(moID, buildNumber);
                }
            }
            
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error while adding the MOID " + moID + " for buid number " + buildNumber, e);
        }     
    }
    
    /**
     * True only when the probe's cached entry has status 5; a name missing from the cache logs an
     * error and gives false.
     */
    public boolean isProbeUp(String regionName){
        
        if (probeStatus != null && probeStatus.containsKey(regionName)) {
            return ((Probe) probeStatus.get(regionName)).status == 5;
        } else {
            DistributedLogManager.DISTERR.fail("Probe status cache stored is not intialized", null);
        }
        return false;
    }
    /**
     * Remote addresses getProbeVersion has already queried for, so each new address causes one
     * query.
     */
    private List remoteAddrList = new ArrayList();
    /**
     * Last lowest probe build read, shared by getMinimumProbeVersion and getProbeVersion;
     * lastQueriedTime is set only by the former.
     */
    private long minBuildNumber = 0;
    private long lastQueriedTime = 0;
    private final long tenMinutes = 10 * 60 * 1000;

    /**
     * Queries again once more than ten minutes (600000 ms) have passed since the last query here,
     * so the first call always queries because lastQueriedTime starts at 0. Calls in between
     * return the stored value, which getProbeVersion may also have refreshed.
     */
    public long getMinimumProbeVersion() {
        if (System.currentTimeMillis() - lastQueriedTime > tenMinutes) {
            minBuildNumber = getPatchVersionForSUM();
            lastQueriedTime = System.currentTimeMillis();
        }
        return minBuildNumber;
    }

    /**
     * Queries only the first time a remote address is seen; later calls from a known address
     * return the last stored value.
     */
    public long getProbeVersion(String remoteAddr) {

        if (!remoteAddrList.contains(remoteAddr)) {
            remoteAddrList.add(remoteAddr);
            minBuildNumber = getPatchVersionForSUM();
        }
        return minBuildNumber;
    }

    /**
     * Lowest BUILD_NUMBER over all ProbeDetails rows. An empty table yields SQL NULL, which
     * getLong reads as 0, and 0 is replaced by this server's own build number. On an exception the
     * value reached so far, normally 0, is returned.
     */
    private long getPatchVersionForSUM() {
        long minBuildNo = 0;
        ResultSet rs = null;
        String query = "SELECT MIN(BUILD_NUMBER) FROM ProbeDetails";
        try {
            rs = pool.executeQueryStmt(query);
            if (rs.next()) {
                minBuildNo = rs.getLong(1);
            }
            minBuildNo = minBuildNo == 0 ? Long.parseLong(NmsWrapperUtil.getBuildNumber()) : minBuildNo;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
            }
        }
        return minBuildNo;
    }

    /**
     * Raises the CLEANUPINTERVAL of the ALERTS maintenance row to at least 50000 and never lowers
     * it; e.g. 20000 becomes 50000 while 80000 is left. The value read and the minimum are logged
     * in both cases.
     */
    public static void updateAlertTableLimit() {
        try {
            SelectQueryImpl sqi = new SelectQueryImpl(new Table("DatabaseMaintenance"));
            sqi.addSelectColumn(new Column("DatabaseMaintenance", "*"));
            Criteria selCrit = new Criteria(new Column("DatabaseMaintenance", "TABLETYPE"), "ALERTS", QueryConstants.EQUAL);
            sqi.setCriteria(selCrit);
            DataObject obj = DataAccess.get(sqi);
            Row r = obj.getFirstRow("DatabaseMaintenance");
            int currentLimit = ((Integer) r.get("CLEANUPINTERVAL")).intValue();
            if (currentLimit < ALERT_TABLE_LIMIT) {
                r.set("CLEANUPINTERVAL", ALERT_TABLE_LIMIT);
                obj.updateRow(r);
                DataAccess.update(obj);
            }
            LOGGER.log(Level.INFO,"Alert window size update, window size in database "+currentLimit+" :: minimum alert window size for Central  :: "+ALERT_TABLE_LIMIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

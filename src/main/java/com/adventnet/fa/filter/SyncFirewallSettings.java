/*
 * Pushes this server's monitored resources, index settings, listening port and protocol, and host
 * name to a remote server as JSON posted to serverURL plus "/event/commHandler?R_TYPE=1001". A
 * lazily built singleton performs a full sync while it is being constructed, sync() repeats that
 * full sync, and resourceAdded sends a single resource name instead. loadResources and
 * loadIndexDetails gather the data, sendDetails assembles the payload, and send performs the HTTP
 * POST. Failures are logged or printed and never reach the caller of any public method.
 */
package com.adventnet.fa.filter;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.PluginUtil;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncFirewallSettings {

    /**
     * Singleton instance, created at most once inside getInstance while LOCK is held.
     */
    private static SyncFirewallSettings syncFWSetting = null;

    /**
     * sendDetails only logs this array's length; the names themselves are not added to the
     * payload.
     */
    private final String[] searchFields = {"TIME", "MSG", "PROTOCOL", "STATUS", "FW", "RULE", "SRC", "DEST", "SENT", "RECEIVED","SRC_INTERFACE","DST_INTERFACE"};
    private final String[] searchFieldsSquid = {""};

    private static final ReentrantLock LOCK = new ReentrantLock();

    private static final Logger LOGGER = Logger.getLogger(SyncFirewallSettings.class.getName());
    private final String pluginPropFileName = "plugin.properties";
    private String serverURL;
    private boolean successfullyInitialized = true;

    /**
     * Static host name filled by initHostName and sent to the server as "fwaServerHostName".
     */
    private static String fwaHostName = null;

    private SyncFirewallSettings() {
        initializeDetailsToSync();
    }

    /**
     * Runs once from the constructor. The host name and server URL are set before the first
     * payload is built, so that payload carries them. Any exception is printed and swallowed, so
     * getInstance still returns an instance.
     */
    private void initializeDetailsToSync() {
        try {
            initHostName();
            serverURL = PluginUtil.getInstance().getServerURL();

            Map resourceList = loadResources();
            Properties indexProps = loadIndexDetails();
            sendDetails(resourceList, indexProps, searchFields);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Re-reads resources and index settings, but keeps the host name and server URL found at
     * construction.
     */
    public void sync() {
        Map resourceList = loadResources();
        Properties indexProps = loadIndexDetails();
        sendDetails(resourceList, indexProps, searchFields);
    }

    /**
     * Falls back to the COMPUTERNAME and then the HOSTNAME environment variables when the lookup
     * yields null. If the lookup throws, the name becomes "unknown".
     */
    private void initHostName() {
        String host = null;
        try {
            host = InetAddress.getLocalHost().getHostName();
            if(host == null)
            {
               host = System.getenv("COMPUTERNAME");
               host = (host == null)? System.getenv("HOSTNAME"):host;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            host = "unknown";
        }
        fwaHostName = host;
        LOGGER.log(Level.INFO, "SyncFirewallSettings.initHostName() hostname="+fwaHostName);
    }

    /**
     * Builds a map from resource name to id, sorted by name. When two rows share a name, the later
     * row's id wins.
     */
    private Map loadResources() {
        TreeMap<String,Long> resourceList = new TreeMap<String,Long>();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            DataObject resDO = DataAccess.get(sql);
            Iterator resDOItr = resDO.getRows("Resources");
            while (resDOItr.hasNext()) {
                Row resRow = (Row) resDOItr.next();
                String resourceName = (String) resRow.get("RESOURCENAME");
                Long resID = (Long) resRow.get("RESOURCEID");
                resourceList.put(resourceName, resID);
            }
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, " Seems some error while fetching the resource information ", exp);
        }
        // Returns null instead of an empty map, either when no rows exist or when the query
        // failed, so sendDetails leaves "resList" out of the payload.
        return resourceList.size() > 0 ? resourceList : null;
    }

    /**
     * Copies two settings from the indexing API, renaming "indexPath" to "indexLoc" and keeping
     * "archiveTime_Basic" under its own name.
     */
    private Properties loadIndexDetails() {
        Properties prop = new Properties();
        LogIndexingAPI api = LogIndexingAPI.getInstance();
        Properties configProps = api.getProperties();
        prop.put("indexLoc", configProps.getProperty("indexPath"));
        prop.put("archiveTime_Basic", configProps.getProperty("archiveTime_Basic"));
        return prop;
    }

    /**
     * The first caller constructs the instance, which includes the initial network sync, while
     * holding the lock, so concurrent callers block until that sync finishes.
     */
    public static SyncFirewallSettings getInstance() {

        LOCK.lock();

        if (syncFWSetting == null) {
            syncFWSetting = new SyncFirewallSettings();
        }

        LOCK.unlock();

        return syncFWSetting;
    }

    /**
     * Sends only the name, as "resList", flagged with append "true"; a full sync sends the whole
     * name-to-id map with append "false".
     */
    public void resourceAdded(String resourceName, String resourceIP) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("resList", resourceName);
            jObj.put("append", "true");
            send(jObj);
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, " Seems some error while sending the resource information ", exp);
        }
    }

    private void sendDetails(Map resourceNames, Properties indexProp, String[] searchFields) {
        if (!successfullyInitialized) {
            LOGGER.log(Level.WARNING, "Seems there is some issue with initializing plugin details. So, returning from syncing information");
        }
        try {
            LOGGER.log(Level.INFO, "SyncFirewallSettings.sendDetails()"+" resourceNames map ="+resourceNames+" indexProp ="+indexProp+" searchFields array length="+searchFields.length);
            JSONObject toSend = new JSONObject();

            if (resourceNames != null) {
                // The cast holds because loadResources returns either a TreeMap or null, and null
                // was excluded above.
                toSend.put("resList", new JSONObject((TreeMap) resourceNames));
            }
            toSend.put("indexProp", new JSONObject(indexProp));
            toSend.put("append", "false");
            //Getting port and protocol for agent
            String port = System.getProperty("http.port");
            String protocol = "http";
            if (port == null) {
                port = System.getProperty("https.port");
                protocol = "https";
            }
            toSend.put("port", port);
            toSend.put("protocol", protocol);
            toSend.put("fwaServerHostName",fwaHostName);
            LOGGER.log(Level.INFO, "SyncFirewallSettings.sendDetails() hostname in which fwa is installed is "+fwaHostName);
            send(toSend);
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, " Seems there is some error while syncing information ", exp);
        }
    }

    /**
     * Wraps the object in a one-element JSON array and POSTs it as UTF-8 text. The response body
     * is never read, and every error is logged instead of thrown.
     */
    private void send(JSONObject toSend) {
        HttpURLConnection connection = null;
        OutputStreamWriter outputWriter = null;
        InputStream response = null;
        try {
            LOGGER.log(Level.INFO, " SyncFirewallSettings.send() abt to send JSON="+toSend);
            JSONArray jArray = new JSONArray();
            jArray.put(toSend);
            String urlString = serverURL + "/event/commHandler?R_TYPE=1001";
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "text/plain; charset=utf-8");
            // Content-Length counts UTF-8 bytes, not characters. For example, "é" counts as 2, and
            // this matches the writer below, which also encodes UTF-8.
            byte[] dataToSend=jArray.toString().getBytes("UTF-8");
            connection.setRequestProperty("Content-Length", ""+dataToSend.length);
            LOGGER.log(Level.INFO, "SyncFirewallSettings.send() Content length ="+dataToSend.length);
            outputWriter = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            outputWriter.write(jArray.toString());
            outputWriter.flush();
            // Opening the input stream completes the exchange. HttpURLConnection throws here for
            // an error status, which lands in the catch block.
            response = connection.getInputStream();
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, " Error occuried while sending information ", exp);
        } finally {
            try {
                if (outputWriter != null) {
                    outputWriter.close();
                }
                if (response != null) {
                    response.close();
                }
                if (connection != null) {
                    // The error stream is closed as well as the normal one so the connection's
                    // resources are released before disconnect.
                    InputStream errorStream = connection.getErrorStream();
                    if (errorStream != null) {
                        errorStream.close();
                    }
                    connection.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

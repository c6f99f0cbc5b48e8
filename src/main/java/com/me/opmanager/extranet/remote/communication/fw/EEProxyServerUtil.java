/*
 * Resolves HTTP proxy settings for reaching the central server and applies them to connections and
 * environment maps. The single instance, built lazily by getInstance, fills the static
 * proxyServerProps once, from the first of three sources that applies. The first is the properties
 * file named by SUMConstants.PROXY_PROP, whose password is decoded and whose values are copied
 * into the EEPROXYSERVERDETAILS table. The second is environment variables flagged by
 * isProxyEnabled, and the third is that table. getProxy, setProxyAuthorizationHeader and
 * setProxyPropsInJVM then read those properties, with isProxyEnabled deciding whether any proxy
 * applies.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.security.authorization.Coding;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.itomee.fw.sum.SUMConstants;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

public class EEProxyServerUtil {
    private String propFileName = SUMConstants.PROXY_PROP;
    /**
     * Static, so every caller shares it. It stays null when no source supplies settings, which
     * isProxyEnabled treats as no proxy.
     */
    private static Properties proxyServerProps = null;
    private static EEProxyServerUtil proxyAuthenticator = null;
    /**
     * Read only while the first getInstance call runs, so it must be set to false before then to
     * skip the table fallback.
     */
    public static boolean ignoreProbeRegistration = true;

    private EEProxyServerUtil() {
        loadProxyServerProps();
    }

    /**
     * The first call builds the instance and loads the settings. Later calls return it without
     * reloading, so later changes to the file, environment or table are not seen.
     */
    public static EEProxyServerUtil getInstance() {
        if (proxyAuthenticator == null) {
            proxyAuthenticator = new EEProxyServerUtil();
        }
        return proxyAuthenticator;
    }

    private void loadProxyServerProps() {
        File proxyFile = new File(propFileName);
        if (proxyFile.exists()) {
            try {
                proxyServerProps = new Properties();
                try (FileInputStream proxyStream = new FileInputStream(propFileName)) {
                    proxyServerProps.load(proxyStream);
                }
                // An empty file means a direct connection. Returning here skips the password
                // decoding and updateInDB, and isProxyEnabled then reports false.
                if (proxyServerProps.size() == 0) {
                    NmsLogMgr.MISCUSER.log("[EE PROXY]Probe will connect with central without proxy.", 2);
                    return;
                }
                String encryptedPassword = proxyServerProps.getProperty("password");
                // The password goes through Coding.convertFromBase, so the properties and
                // everything copied from them hold the converted value.
                if (encryptedPassword != null) {
                    proxyServerProps.setProperty("password", Coding.convertFromBase(encryptedPassword));
                }
            } catch (Exception e) {
                e.printStackTrace();
                NmsLogMgr.MISCUSER.fail("[EE PROXY] Exception loading Proxy server properties."+propFileName, e);
            }
            // This also runs after a caught load failure, using whatever keys were read before it.
            updateInDB();
        } else {
            // When there is no file, environment variables take priority over the table.
            if (isProxyDetailsInJVM()) {
                loadProxyFromJVM();
            } else if(ignoreProbeRegistration && isProxyDetailsInDB()) {
              loadProxyFromDB();
            }
        }
    }

    public void updateInDB() {
        if (isProxyEnabled()) {
            try {
                File proxyFile = new File(propFileName);
                // This is true only if the file still exists. The file is then removed at JVM
                // exit, not now, and its settings stay in the table for loadProxyFromDB.
                boolean deleteProxyFile = populateProxyInDB();
                if (deleteProxyFile) {
                    proxyFile.deleteOnExit();
                }
            } catch (Exception ex) {
                NmsLogMgr.MISCUSER.fail("[EE PROXY] Exception storing proxy server details in DB.", ex);
            }
        } else {
            DistributedLogManager.DISTOUT.log("Probe will try to connect directly with central server ", 3);
        }
    }

    private void loadProxyFromDB() {
        try {
            SelectQuery proxyQuery = new SelectQueryImpl(new Table("EEPROXYSERVERDETAILS"));
            proxyQuery.addSelectColumn(new Column("EEPROXYSERVERDETAILS", "*"));
            com.adventnet.persistence.DataObject dObj = DataAccess.get(proxyQuery);
            if (dObj != null && !dObj.isEmpty()) {
                proxyServerProps = new Properties();
                // Only the row getRow returns is used. The port is stringified by String.valueOf,
                // and the password is taken as stored, which is the already converted value
                // populateProxyInDB wrote.
                Row pRow = dObj.getRow("EEPROXYSERVERDETAILS");
                proxyServerProps.setProperty("host", (String) pRow.getOriginalValue("PROXYHOST"));
                proxyServerProps.setProperty("port", String.valueOf(pRow.getOriginalValue("PROXYPORT")));
                proxyServerProps.setProperty("username", (String) pRow.getOriginalValue("PROXYUSERNAME"));
                proxyServerProps.setProperty("password", (String) pRow.getOriginalValue("PROXYPASSWORD"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadProxyFromJVM() {
        try {
            proxyServerProps = new Properties();
            // An unset variable makes System.getenv return null, and setProperty then throws
            // NullPointerException. The catch keeps only the keys set before that, so
            // isProxyEnabled can be true with host or port absent.
            proxyServerProps.setProperty("host", System.getenv("PROXYHOST"));
            proxyServerProps.setProperty("port", System.getenv("PROXYPORT"));
            proxyServerProps.setProperty("username", System.getenv("PROXYUSERNAME"));
            proxyServerProps.setProperty("password", System.getenv("PROXYPASSWORD"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void removeProxyFromJVM(Map env) {
        // The keys are removed only when this process's own environment has isProxyEnabled set to
        // true, whatever the map holds.
        if (isProxyDetailsInJVM()) {
            env.remove("isProxyEnabled");
            env.remove("PROXYHOST");
            env.remove("PROXYPORT");
            env.remove("PROXYUSERNAME");
            env.remove("PROXYPASSWORD");
        }
    }

    private boolean populateProxyInDB() throws Exception {
        File proxyFile = new File(propFileName);
        if (proxyFile.exists()) {
            com.adventnet.persistence.DataObject addProxyDO = new WritableDataObject();
            Row pRow = new Row("EEPROXYSERVERDETAILS");
            pRow.set("PROXYHOST", proxyServerProps.getProperty("host"));
            pRow.set("PROXYPORT", proxyServerProps.getProperty("port"));
            pRow.set("PROXYUSERNAME", proxyServerProps.getProperty("username"));
            pRow.set("PROXYPASSWORD", proxyServerProps.getProperty("password"));
            // Copies the four loaded settings into one new row with STATUS set to the string true.
            pRow.set("STATUS", "true");
            addProxyDO.addRow(pRow);
            DataAccess.add(addProxyDO);
            return true;
        }
        return false;
    }

    private boolean isProxyDetailsInDB() {
        try {
            // Any row at all counts. A query failure is printed and treated as no details.
            com.adventnet.persistence.DataObject dObj = DataAccess.get("EEPROXYSERVERDETAILS", (Criteria) null);
            if (dObj == null || dObj.isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private boolean isProxyDetailsInJVM() {
        String isProxyEnabled = System.getenv("isProxyEnabled");
        // Only the exact lowercase value true enables this source; TRUE or yes do not.
        if (isProxyEnabled != null && isProxyEnabled.equals("true")) {
            return true;
        }
        return false;
    }

    /**
     * @return proxy the configured HTTP proxy, or Proxy.NO_PROXY when none is configured
     */
    public Proxy getProxy() {
        // With host gw and port 8080 this returns an HTTP proxy to gw:8080. A missing or
        // non-numeric port makes Integer.parseInt throw NumberFormatException.
        if (isProxyEnabled()) {
            String proxyHost = proxyServerProps.getProperty("host");
            int proxyPort = Integer.parseInt(proxyServerProps.getProperty("port"));
            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
        } else {
            return Proxy.NO_PROXY;
        }
    }

    public void setProxyAuthorizationHeader(URLConnection conn) {
        // The header is set only when a proxy is configured and both credentials are non-empty;
        // otherwise the connection is left unchanged.
        if(isProxyEnabled() && isProxyAuthorizationNeeded()) {
            String credentials = getBasicAuthorizationString(proxyServerProps.getProperty("username"), proxyServerProps.getProperty("password"));
            conn.setRequestProperty("Proxy-Authorization", credentials);
        }
    }

    private String getBasicAuthorizationString(String username, String password) {
        // For username u and password p, the text u:p encodes to dTpw, giving Basic dTpw. getBytes
        // uses the platform default charset.
        String credentials = username+":"+password;
        return "Basic "+new String(Base64.getEncoder().encode(credentials.getBytes()));
    }

    /**
     * @return boolean  true if the proxy props exists else false
     */
    public boolean isProxyEnabled() {
        // An empty properties object, such as the one an empty file leaves, counts as disabled.
        if (proxyServerProps != null && !proxyServerProps.isEmpty()) {
            return true;
        }
        return false;

    }

    public boolean isProxyAuthorizationNeeded() {
        // Reads proxyServerProps without a null check, so callers check isProxyEnabled first, as
        // setProxyAuthorizationHeader does.
        if (proxyServerProps.getProperty("username") != null && !proxyServerProps.getProperty("username").equals("") && proxyServerProps.getProperty("password") != null && !proxyServerProps.getProperty("password").equals(""))
        {
            return true;
        }
        return false;
    }
     /**
     *
     * @return  Properties props containing proxy server details
     */
    public Properties getProxyServerProps() {
        // Returns the shared object itself, so a caller's changes affect every later proxy lookup.
        return proxyServerProps;
    }

    public void setProxyPropsInJVM(Map env) {
        // Writes the same five keys that loadProxyFromJVM reads, with an empty string for any
        // missing setting. Nothing is written when no proxy is enabled.
        if (isProxyEnabled()) {
            env.put("isProxyEnabled", "true");
            env.put("PROXYHOST", (proxyServerProps.getProperty("host") != null) ? proxyServerProps.getProperty("host") : "");
            env.put("PROXYPORT", (proxyServerProps.getProperty("port") != null) ? proxyServerProps.getProperty("port") : "");
            env.put("PROXYUSERNAME", (proxyServerProps.getProperty("username") != null) ? proxyServerProps.getProperty("username") : "");
            env.put("PROXYPASSWORD", (proxyServerProps.getProperty("password") != null) ? proxyServerProps.getProperty("password") : "");
        }
    }
}

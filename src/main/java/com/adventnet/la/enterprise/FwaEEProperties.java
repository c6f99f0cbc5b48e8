/*
 * Holds the enterprise connection settings (server type, admin and collector endpoints, proxy,
 * start ID range, conversion flag), loaded from the FwaEEProperties table into fields by init,
 * while the UID, CommId and proxy password live in the FwaCSK table and are queried on every read.
 * loadPropInDB splits incoming properties between the two tables, inserts them and re-runs init.
 * updateInDB upserts CommId/UID and startIDRange. Whenever a CommId is stored it is also cached as
 * an API key for the System user. Every method prints and swallows its exceptions, so failures
 * show up only as null results or unchanged fields.
 */
package com.adventnet.la.enterprise;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.me.opmanager.server.util.OpManagerAPICache;
import com.adventnet.me.opmanager.server.util.OpManagerCache;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FwaEEProperties {

    private static final Logger LOGGER = Logger.getLogger(FwaEEProperties.class.getName());
    /**
     * Stays -1 when no startIDRange row has been read, and getPropDetails then reports the string
     * "-1".
     */
    private long startID = -1L;
    private String serverType = null;
    private String adminServer = null, admin_Port = null, admin_Proto = null;
    private String collServer = null, coll_Port = null, coll_Proto = null;

    private String proxy_host = null, proxy_port = null, proxy_user = null;

    private boolean isConv = Boolean.FALSE;
    /**
     * Shared instance created lazily by getInstance; the public constructor can still build
     * separate instances, each of which reads the database on its own.
     */
    private static FwaEEProperties eeProps = null;

    private final String cskName = "FwaCSK";
    private final String seqName = "UID";
    private final String comm = "CommId";

    /**
     * Keys kept in FwaCSK instead of FwaEEProperties; they are never held in fields and are read
     * through getConfValue on each call.
     */
    private final List cskValues = Arrays.asList(seqName, comm, "proxy.password");
    /**
     * Keys that loadPropInDB writes to FwaEEProperties; any key in neither list is silently
     * dropped.
     */
    private final List connProps = Arrays.asList("server.type", "webserver.port", "webserver.protocol", "CollectorIP", "adminserver.hostname", "adminserver.webserver.port", "adminserver.webserver.protocol", "proxy.host", "proxy.username", "proxy.port", "startIDRange", "isConverted");

    /**
     * Constructor
     */
    public FwaEEProperties() {
        // Loads the stored settings right away, so a new instance reflects the database state at
        // the moment it is built.
        init();
    }

    /**
     * Get method for this instance
     *
     * @return FwaEEProperties
     */
    public static FwaEEProperties getInstance() {
        if (eeProps == null) {
            eeProps = new FwaEEProperties();
        }
        return eeProps;
    }

    /**
     * Intializes and stores this instance with the values retrieved from DB
     */
    private void init() {
        try {
            // Reads every row of the table; each CONF_NAME/CONF_VALUE pair is mapped to its field
            // below.
            SelectQueryImpl sel = new SelectQueryImpl(new Table("FwaEEProperties"));
            sel.addSelectColumn(new Column("FwaEEProperties", "*"));
            DataObject doo = DataAccess.get(sel);
            if (!doo.isEmpty()) {
                Iterator i = doo.getRows("FwaEEProperties");
                Row r = null;
                String conf_name = null, conf_value = null;
                while (i.hasNext()) {
                    r = (Row) i.next();
                    conf_name = (String) r.get("CONF_NAME");
                    conf_value = (String) r.get("CONF_VALUE");
                    
                    // Unknown names fall to default and are ignored; a null CONF_NAME throws,
                    // which ends the loop and keeps only the fields set by earlier rows.
                    switch (conf_name) {
                        case "server.type":
                            serverType = conf_value;
                            break;
                        case "webserver.port":
                            coll_Port = conf_value;
                            break;
                        case "webserver.protocol":
                            coll_Proto = conf_value;
                            break;
                        case "adminserver.hostname":
                            adminServer = conf_value;
                            break;
                        case "adminserver.webserver.port":
                            admin_Port = conf_value;
                            break;
                        case "adminserver.webserver.protocol":
                            admin_Proto = conf_value;
                            break;
                        case "CollectorIP":
                            collServer = conf_value;
                            break;
                        case "proxy.host":
                            proxy_host = conf_value;
                            break;
                        case "proxy.username":
                            proxy_user = conf_value;
                            break;
                        case "proxy.port":
                            proxy_port = conf_value;
                            break;
                        case "startIDRange":
                            // A non-numeric value throws NumberFormatException, which the catch
                            // below absorbs, so any rows after it are not applied.
                            startID = Long.parseLong(conf_value);
                            break;
                        case "isConverted":
                            // Any value other than "true" (case-insensitive) yields false.
                            isConv = Boolean.valueOf(conf_value);
                            break;
                        default:
                            break;
                            
                    }
                }
            }
        } catch (Exception e) {
            // init never clears fields first, so when loadPropInDB re-runs it, values for names
            // with no row keep what they held before.
            e.printStackTrace();
        }
    }

    public String getServerType() {
        return this.serverType;
    }

    public Long getStartId() {
        return this.startID;
    }

    public boolean isConv() {
        return this.isConv;
    }

    public String getProxyServer() {
        return proxy_host;
    }

    public String getServer() {
        return collServer;
    }

    /**
     * Proxy entries are returned only when a host is set; with no host the result is an empty
     * Properties. The password is fetched from FwaCSK, not from a field.
     */
    public Properties getProxyDetails() {
        Properties pr = new Properties();
        if (proxy_host != null) {
            pr.setProperty("proxy.host", proxy_host);
            setIfNotNull(pr, "proxy.username", proxy_user);
            setIfNotNull(pr, "proxy.port", proxy_port);
            setIfNotNull(pr, "proxy.password", getConfValue("proxy.password"));
        }
        return pr;
    }

    private static void setIfNotNull(Properties pr, String key, String value) {
        if (value != null) {
            pr.setProperty(key, value);
        }
    }
    /**
     * Retrieves the configuration value for the particular configuration name
     *
     * @param confName Configuration name
     * @return Configuration value
     */
    private String getConfValue(String confName) {
        try {
            // If several rows share the name, only the first CONF_VALUE is returned; a missing row
            // or a query failure gives null.
            DataObject dobj = DataAccess.get(this.cskName, new Criteria(new Column(cskName, "CONF_NAME"), confName, QueryConstants.EQUAL));
            if (dobj.isEmpty()) {
                return null;
            }
            return (String) dobj.getFirstValue(cskName, "CONF_VALUE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the UID seq
     *
     * @return UID seq
     */
    public String getSeq() {
        return getConfValue(seqName);
    }

    /**
     * Returns Community Seq
     *
     * @return Community seq
     */
    public String getCommSeq() {
        String collseq = getConfValue(comm);
        // The enterprise.txt fallback is tried only on a fresh start and only when the database
        // has no CommId; a missing file or key leaves null.
        if (NmsUtil.isFreshStart() && collseq == null) {
            try {
                try (FileInputStream fi = new FileInputStream(System.getProperty("server.home") + "/enterprise.txt")) {
                    Properties pr = new Properties();
                    pr.load(fi);
                    collseq = pr.getProperty(comm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return collseq;
    }

    /**
     * Regenerates the seq and updates in the DB
     *
     * @param seq The seq to be regenerated for
     * @return returns the new seq
     */
    public String regenerate(String seq) {
        String newSeq = null;
        try {
            // Rotates the UID only when the caller supplies the currently stored value. For
            // example, if stored "abc" and seq "abc", a new lowercased secure random key is
            // written and returned. A mismatch or a missing row returns null and writes nothing.
            DataObject dobj = DataAccess.get(cskName, new Criteria(new Column(cskName, "CONF_NAME"), seqName, QueryConstants.EQUAL));
            if (!dobj.isEmpty()) {
                if (seq.equals((String) dobj.getFirstValue(cskName, "CONF_VALUE"))) {
                    newSeq = ITOMSecurityUtil.getInstance().getSecureRandomKey().toLowerCase();
                    dobj.set(cskName, "CONF_VALUE", newSeq);
                    DataAccess.update(dobj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newSeq;
    }

    /**
     * Add the enterprise properties in the DB
     *
     * @param prop Properties to be added
     */
    public void loadPropInDB(Properties prop) {
        if (prop != null) {
            // propertyNames also walks any default properties, so defaults are routed and stored
            // like explicit entries.
            Enumeration<String> enums = (Enumeration<String>) prop.propertyNames();
            String key = null, value = null, commValue = null;
            try {
                DataObject dobj = DataAccess.constructDataObject();
                while (enums.hasMoreElements()) {
                    key = enums.nextElement();
                    value = prop.getProperty(key);
                    // Secret keys go to FwaCSK and connection keys go to FwaEEProperties,
                    // collected into one DataObject so a single add inserts both.
                    if (cskValues.contains(key)) {
                        Row r = new Row(cskName);
                        r.set("CONF_NAME", key);
                        r.set("CONF_VALUE", value);
                        dobj.addRow(r);

                        // A new CommId is also cached as a System API key once stored, so it can
                        // authenticate requests right away.
                        if (key.equals(comm)) {
                            commValue = value;
                        }
                    } else if (connProps.contains(key)) {
                        Row r1 = new Row("FwaEEProperties");
                        r1.set("CONF_NAME", key);
                        r1.set("CONF_VALUE", value);
                        dobj.addRow(r1);
                    }
                }
                // Nothing is written when no key was recognised; after a successful add the cache
                // and the fields are refreshed.
                if (!dobj.isEmpty()) {
                    DataAccess.add(dobj);
                    if (commValue != null) {
                        updateOpmCache(commValue);
                    }
                    // Reloads the fields so getters see the newly inserted connection settings.
                    init();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Update the enterprise properties in the DB
     *
     * @param prop Properties to be updated
     */
    public void updateInDB(Properties prop) {

        try {
            // Each helper catches its own exceptions, so a failed CommId/UID update does not
            // prevent the start ID update.
            updateCSK(prop);
            updateStartId(prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStartId(Properties prop) {
        try {
            // Compares string forms, so with startID 1000 a value of "1000" changes nothing, while
            // "2000" logs the old value and rewrites the row.
            if (prop.containsKey("startIDRange") && !String.valueOf(startID).equals(prop.get("startIDRange"))) {
                LOGGER.log(Level.INFO, "Start Id has been changed. Previous Start Id was {0}", startID);
                // The field is updated before the database write, so it keeps the new value even
                // if the write below fails.
                startID = Long.parseLong(prop.getProperty("startIDRange"));
                DataObject idObj = DataAccess.get("FwaEEProperties", new Criteria(new Column("FwaEEProperties", "CONF_NAME"), "startIDRange", QueryConstants.EQUAL));
                Row r = new Row("FwaEEProperties");
                r.set("CONF_NAME", "startIDRange");
                r.set("CONF_VALUE", prop.getProperty("startIDRange"));
                // Acts as an upsert: a new row when none exists, otherwise the existing row is
                // replaced.
                if (idObj.isEmpty()) {
                    idObj.addRow(r);
                } else {
                    idObj.updateRow(r);
                }
                DataAccess.update(idObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCSK(Properties prop) {
        try {
            // Both CommId and UID must be present; if either is missing, neither is touched.
            if (prop.get(comm) != null && prop.get(seqName) != null) {
                DataObject comObj = DataAccess.get(cskName, new Criteria(new Column(cskName, "CONF_NAME"), comm, QueryConstants.EQUAL));
                Row r = new Row(cskName);
                r.set("CONF_NAME", comm);
                r.set("CONF_VALUE", prop.get(comm));
                if (comObj.isEmpty()) {
                    comObj.addRow(r);
                } else {
                    comObj.updateRow(r);
                }

                Row seqRow = new Row(cskName);
                seqRow.set("CONF_NAME", seqName);
                seqRow.set("CONF_VALUE", prop.get(seqName));
                // Unlike the CommId row, the UID row is not fetched first; it is handed to
                // updateBlindly on the same DataObject so one DataAccess.update writes both rows.
                comObj.updateBlindly(seqRow);
                DataAccess.update(comObj);
                // Caches the new CommId as an API key; this method does not touch the entry for
                // any previous CommId.
                updateOpmCache(prop.get(comm).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the comm id as an API key of the System user with full access
     *
     * @param commid comm id used as API key
     */
    private void updateOpmCache(String commid) {
        try {
            // Builds a cache entry for the System user with IDs of -1, the FullAccessAdmin role
            // and the server's default time zone, stored under the CommId in the "apicache"
            // region.
            OpManagerAPICache apicache = new OpManagerAPICache();
            apicache.setAPIKey(commid);
            apicache.setDomainName("NULL");
            apicache.setUserName("System");
            apicache.setUserId(-1L);
            apicache.setLoginId(-1L);
            apicache.setIsCustomer(Boolean.FALSE);
            apicache.setIsUserAuthorized(true);
            apicache.setUserRole(Collections.singletonList("FullAccessAdmin"));
            String timeZone = TimeZone.getDefault().getID();
            apicache.setTimeZone(timeZone);
            OpManagerCache.getInstance().put("apicache", commid, apicache, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the enterprise properties from DB
     *
     * @return enterprise properties
     */
    public Properties getPropDetails() {
        // Proxy entries come first; the remaining connection fields are added only when non-null.
        Properties pr = new Properties();
        pr.putAll(getProxyDetails());
        setIfNotNull(pr, "adminserver.hostname", adminServer);
        setIfNotNull(pr, "adminserver.webserver.port", admin_Port);
        setIfNotNull(pr, "adminserver.webserver.protocol", admin_Proto);
        setIfNotNull(pr, "webserver.port", coll_Port);
        setIfNotNull(pr, "webserver.protocol", coll_Proto);
        if (collServer != null) {
            pr.put("CollectorIP", collServer);
        }
        // The CommId is read from FwaCSK and exposed under the key "commProp", not under its
        // stored name.
        String confVal = getConfValue("CommId");
        if (confVal != null) {
            pr.put("commProp", confVal);
        }
        // Always present, as "-1" when no start ID has been loaded or set.
        pr.put("startIDRange", String.valueOf(startID));
        return pr;
    }
}

/*
 * Static helper layer between the server code and the NMS platform. Its getters block, polling
 * until a platform API, the topology database or the started modules become available. Severity
 * info, the user storage API and the pooled prepared-statement ids are cached in static fields on
 * first use. Process-wide flags are written through setters and read back elsewhere. Other methods
 * read and write region and probe rows in ManagedObject, RegionalServerInfo and FailOverDetails.
 * On server role 1, a changed threshold or poll interval is written to every Region row, and the
 * interval is also pushed to each probe on a background thread.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.nms.severity.SeverityAPI;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.store.UserStorageAPI;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoActionListener;
import com.adventnet.nms.topodb.TopoObserver;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.util.RunProcessInterface;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class NmsWrapperUtil
{

    /**
     * Filled on the first getUserStorageAPI call and reused after that, so later calls never poll
     * again.
     */
    private static UserStorageAPI storeApi = null;

    /**
     * Set once every module has been seen as initialized, so later waits return at once.
     */
    private static boolean nms_started = false;

    public static SeverityInfo sevInfo = null;

    /**
     * Pool prepared-statement ids: -1 means not yet registered, and they are filled lazily by the
     * prepare methods below.
     */
    private static int idToQueryEvent = -1;
    private static int idToQueryAlert = -1;
    private static int idToQueryMaxEventTime = -1;
    private static boolean initialized = false;

    private static boolean central_repair_mode = false;

    /**
     * Default steps returned for a non-positive input; their count also fixes the length of every
     * array getIdleTimeValues builds.
     */
    private static int[] idleTimeValues = { 600, 1200, 1800, 2400 };

    public static SeverityInfo getSeverityInfo()
    {
        // Any failure, including a missing SeverityAPI, leaves the field null, so the next call
        // tries again instead of caching the failure.
        if (sevInfo == null)
        {
            final SeverityAPI sevAPI = (SeverityAPI) NmsUtil.getAPI("SeverityAPI");
            try
            {
                sevInfo = sevAPI.getInstance();
            }
            catch (final Exception e)
            {
            }
        }
        return sevInfo;
    }

    /**
     * Polls in 50 ms steps, first for the platform-wide started flag and then for each registered
     * run-process module in turn. It returns only once all of them report initialized. Interrupts
     * are swallowed, so the wait cannot be cut short that way.
     */
    public static void waitTillWebNMSModulesAreStarted()
    {
        if (nms_started)
        {
            return;
        }
        while (!NmsUtil.webNMSModulesStarted)
        {
            try
            {
                Thread.sleep(50);
            }
            catch (final Exception e)
            {
            }
        }
        final Enumeration e = NmsUtil.runProcessModules.elements();
        while (e.hasMoreElements())
        {
            final RunProcessInterface rpi = (RunProcessInterface) e.nextElement();
            while (!rpi.isInitialized())
            {
                try
                {
                    Thread.sleep(50);
                }
                catch (final Exception e1)
                {
                }
            }
        }
        nms_started = true;
    }

    public static boolean isServerInitialized()
    {
        return initialized;
    }

    public static void setIsServerInitialized(final boolean init)
    {
        initialized = init;
    }

    /**
     * May return null while the topology database is not yet up; the register methods poll this
     * until it is set.
     */
    public static TopoAPI getTopoAPI()
    {
        return DBServer.topodb;
    }

    public static UserStorageAPI getUserStorageAPI()
    {
        if (storeApi == null)
        {
            // Blocks the caller with no time limit, retrying every 200 ms until the platform
            // registry hands out the API.
            while ((storeApi = (UserStorageAPI) NmsUtil.getAPI("UserStorageAPI")) == null)
            {
                try
                {
                    Thread.sleep(200);
                }
                catch (final InterruptedException ie)
                {
                    // Ignore exception
                }
            }
        }
        return storeApi;
    }

    /**
     * Waits for the topology database, then registers the observer; a registration failure is
     * printed but not rethrown.
     */
    public static void registerWithTopoAPI(final TopoObserver arg)
    {

        TopoAPI topoAPI = null;
        while ((topoAPI = getTopoAPI()) == null)
        {
            try
            {
                Thread.sleep(200);
            }
            catch (final InterruptedException ie)
            {
                // Ignore exception
            }
        }

        try
        {
            topoAPI.register(arg);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Same wait as the observer variant, but a registration failure here is dropped without any
     * output.
     */
    public static void registerWithTopoAPI(final TopoActionListener arg)
    {
        TopoAPI topoAPI = null;

        while ((topoAPI = getTopoAPI()) == null)
        {
            try
            {
                Thread.sleep(200);
            }
            catch (final InterruptedException ie)
            {
                // Ignore exception
            }
        }

        try
        {
            topoAPI.register(arg);
        }
        catch (final Exception e)
        {
        }
    }

    /**
     * Generic form of the blocking lookup: never returns null, since it loops until NmsUtil.getAPI
     * yields an object.
     */
    public static Object getAPI(final String clsName)
    {
        Object api = null;

        while ((api = NmsUtil.getAPI(clsName)) == null)
        {
            try
            {
                Thread.sleep(200);
            }
            catch (final InterruptedException ie)
            {
                // Ignore exception
            }
        }

        return api;
    }


    private static boolean distributed = false;

    public static boolean isDistributed()
    {
        return distributed;
    }

    public static void setDistributed(final boolean dist)
    {
        distributed = dist;
    }

    public static ConnectionPool getConnectionPool()
    {
        return ConnectionPool.getInstance();
    }

    public static void setCentralRepairMode(final boolean repairMode)
    {
        central_repair_mode = repairMode;
    }

    public static boolean isCentralRepairMode()
    {
        return central_repair_mode;
    }

    /**
     * Returns the SEVERITY of the first Alert row for the entity, or -1 when there is no row or
     * the query fails.
     */
    public static int getSeverityForEntity(final String entity)
    {
        int severity = -1;
        ResultSet rs = null;
        final ConnectionPool pool = NmsUtil.relapi.getConnectionPool();

        PreparedStatementWrapper wrapper = null;
        PreparedStatementWrapper wrapper1 = null;
        try
        {
            // The statement is registered with the pool only once; later calls reuse the stored
            // id.
            if (idToQueryAlert == -1)
            {
                prepareAlertQueryStatement();
            }
            wrapper = pool.fetchPreparedStatement(idToQueryAlert);

            final PreparedStatement stmt = wrapper.getPreparedStatement();
            stmt.setString(1, entity);
            rs = stmt.executeQuery();

            if (rs.next())
            {
                severity = rs.getInt("SEVERITY");
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (final Exception e)
            {
            }
            // The pooled statement is handed back on every path, so the pool does not run out of
            // wrappers.
            pool.returnPreparedStatement(wrapper);
        }
        return severity;
    }

    private static void prepareAlertQueryStatement()
    {
        final String query = "select SEVERITY from Alert where ENTITY = ?";
        idToQueryAlert = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(query);
    }

    /**
     * Registers a pair of statements meant to be used in order: the first finds the latest TTIME
     * for an entity, and the second reads the severity at that exact time.
     */
    private static void prepareEventQueryStatement()
    {
        final String maxTimeQuery = "select MAX(TTIME) from Event where ENTITY = ? ";
        idToQueryMaxEventTime = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(maxTimeQuery);

        final String query = "select SEVERITY from Event where ENTITY = ? and TTIME = ?";
        idToQueryEvent = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(query);
    }

    /**
     * Lists the parent nodes of the IP addresses in the given network whose parent managed object
     * is a container. Column names go through RelationalUtil.getAlias, so the SQL follows the
     * configured aliases. On failure the rows read so far, possibly none, are returned.
     */
    public static Vector getContainersOfNetwork(final String network)
    {

        final String sqlString = "select " + RelationalUtil.getAlias("PARENTNODE")
                + " from IpAddress, ManagedObject " + "where IpAddress." + RelationalUtil.getAlias("PARENTNODE")
                + " = ManagedObject." + RelationalUtil.getAlias("NAME") + " and ManagedObject."
                + RelationalUtil.getAlias("ISCONTAINER") + " ='true' and IpAddress."
                + RelationalUtil.getAlias("PARENTNET") + " = ?;";

        final Vector containers = new Vector();

        ResultSet resultSet = null;
        Statement stmt = null;
        Connection con = null;
        try
        {
            con = getConnectionPool().getConnection();

            final PreparedStatement pstmt = con.prepareStatement(sqlString);
            pstmt.setString(1, network);
            stmt = pstmt;
            resultSet = pstmt.executeQuery();
            while (resultSet.next())
            {
                containers.addElement(resultSet.getString(1));
            }
            resultSet.close();
            stmt.close();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (resultSet != null)
                {
                    resultSet.close();
                }
                // For Solid or FlowEngine databases, a connection left in auto-commit mode is
                // committed explicitly after the read. The name test is case-insensitive because
                // of the lower-casing above.
                String dbProduct = PureServerUtils.getDatabaseName();
                dbProduct = dbProduct.trim().toLowerCase();
                boolean isSolidDB = false;
                if ((dbProduct.indexOf("solid") != -1) || (dbProduct.indexOf("flowengine") != -1))
                {
                    isSolidDB = true;
                }

                if (isSolidDB && con.getAutoCommit())
                {
                    con.commit();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (final Exception e)
            {
            }
        }
        return containers;
    }

    /**
     * Returns a new array for each caller, leaving the shared defaults untouched. With value 300
     * it is {300, 600, 900, 1200}. A value of zero or less returns the defaults.
     */
    public static int[] getIdleTimeValues(final int value)
    {
        if (value > 0)
        {
            final int idleTimeLength = idleTimeValues.length;
            final int[] values = new int[idleTimeLength];
            for (int i = 0; i < idleTimeLength; i++)
            {
                // Entry i is value * (i + 1), so the steps grow by one multiple of the input each
                // time. A new array is filled, so the shared defaults stay as they are.
                values[i] = (value + (value * i));
            }
            return values;
        }
        return idleTimeValues;
    }

    private static boolean isDMS = false;

    public static void setIsDMS(final boolean DMS)
    {
        isDMS = DMS;
    }

    public static boolean isDMS()
    {
        return isDMS;
    }

    /**
     * Scans the about-properties file for lines of the form key, whitespace, value. Comments and
     * blank lines are skipped. The last BUILD_NUMBER line with a value other than blank or NULL
     * wins. Returns null when no such line exists or the file cannot be read.
     */
    public static String getBuildNumber()
    {
        String buildNumber = null;
        final String file = FileConstants.ABOUT_PROPERTIES;
        BufferedReader reader = null;
        try
        {
            final File txtfile = new File(file);
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(txtfile)));

            String line = null;
            while ((line = reader.readLine()) != null)
            {
                int space = -1;
                if (line.startsWith("#") || line.trim().equals(""))
                {
                    continue;
                }
                // A space anywhere in the line is preferred over a tab. For a tab-separated line
                // whose value contains a space, the split therefore falls inside the value and the
                // key no longer matches.
                space = line.indexOf(" ");
                if (space == -1)
                {
                    space = line.indexOf("\t");
                }
                if (space == -1)
                {
                    continue;
                }
                final String parameter = line.substring(0, space);
                String value = line.substring(space);
                value = value.trim();
                if (value != null && !value.equalsIgnoreCase("") && !value.equalsIgnoreCase("NULL")
                        && parameter.equalsIgnoreCase("BUILD_NUMBER"))
                {
                    buildNumber = value;
                }
            }
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (final IOException e)
                {
                }
            }
        }

        return buildNumber;
    }

    public static String smbFileFormat(String fileName)
    {
        if (fileName.startsWith("smb:\\"))
        {
            fileName = fileName.replace('\\', '/');
            fileName = fileName.replace("smb:/", "smb://");
        }
        else
        {
            fileName = fileName.replace('\\', '/');
        }
        return fileName;
    }

    /**
     * Same conversion as smbFileFormat, plus a trailing slash when one is missing, so c:\a\b
     * becomes c:/a/b/.
     */
    public static String smbFileFormatForDirectory(String dirName)
    {
        if (dirName.startsWith("smb:\\"))
        {
            dirName = dirName.replace('\\', '/');
            dirName = dirName.replace("smb:/", "smb://");
            dirName = (dirName.endsWith("/")) ? dirName : dirName + "/";
        }
        else
        {
            dirName = dirName.replace('\\', '/');
            dirName = (dirName.endsWith("/")) ? dirName : dirName + "/";
        }

        return dirName;

    }

    /**
     * Rounds the id down to its block of 10^10 and adds one. For example, 23000000000 gives block
     * 2 and returns 20000000001. The multiply is done in long because the constant is long.
     */
    public static long getProbeIDForUID(final long id)
    {
        final int sID = (int) (id / (10000L * 1000000L));
        final long probeID = sID * (10000L * 1000000L) + 1;
        return probeID;
    }

    public static String getStateFolderPath()
    {
        try
        {
            // Only server roles 1 and 2 consult the STATE_FOLDER_PATH parameter. Every other role,
            // a missing parameter or a failed lookup falls back to the root directory plus state.
            switch (NmsUtil.getServerRole())
            {
                case 1:
                case 2:
                    final String stateFolderPath = NmsUtil.getParameter("STATE_FOLDER_PATH");
                    if (stateFolderPath != null)
                    {
                        return stateFolderPath;
                    }
                    break;
            }
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
        }
        return PureUtils.rootDir + "state";
    }

    public static boolean updateProbeNATSettings(final String probeName, final String serverRole)
    {

        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            // Finds whether the region named by probeName already has an ACTIVE failover row. If
            // one is found, every ACTIVE row of the region is marked SHUTDOWN before the ACTIVE
            // update below.
            final String Qur = "SELECT * from FailOverDetails where ID=(SELECT mo.MOID  from RegionalServerInfo reg INNER JOIN ManagedObject mo ON mo.TYPE='Region' AND mo.NAME = ?"
                    + " AND mo.NAME=reg.NAME) AND STATUS='ACTIVE'";
            ps = NmsUtil.relapi.getConnection().prepareStatement(Qur);
            ps.setString(1, probeName);
            rs = ps.executeQuery();
            if (rs.next())
            {
                final String sqlStatus = "UPDATE FailOverDetails SET STATUS='SHUTDOWN' where ID=(SELECT mo.MOID  from RegionalServerInfo reg INNER JOIN ManagedObject mo ON mo.TYPE='Region' AND mo.NAME = ?"
                        + " AND mo.NAME=reg.NAME) AND STATUS='ACTIVE'";
                executeUpdate(sqlStatus, probeName);
            }

            // Activates the region's failover row whose SERVERMODE equals serverRole, then records
            // the change in the distributed cache under code 5.
            final String sqlQry = "UPDATE FailOverDetails SET STATUS='ACTIVE' where ID=(SELECT mo.MOID  from RegionalServerInfo reg INNER JOIN ManagedObject mo ON mo.TYPE='Region' AND mo.NAME = ?"
                    + " AND mo.NAME=reg.NAME) AND SERVERMODE=?";
            executeUpdate(sqlQry, probeName, serverRole);
            DistributedNocUtil.getInstance().updateCache(5, probeName, "ACTIVE", serverRole);

        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (final Exception e)
            {
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (final Exception e)
                {
                }
            }
        }

        return true;
    }

    /**
     * Binds each parameter as a string to placeholders 1..n in order. The statement is closed even
     * when execution throws, and the exception reaches the caller.
     */
    private static void executeUpdate(final String sql, final String... params) throws Exception
    {
        final PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement(sql);
        try
        {
            for (int i = 0; i < params.length; i++)
            {
                ps.setString(i + 1, params[i]);
            }
            ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }
    
    /**
     * Defaults to 1 until set; the setter below also persists the value to Region rows on server
     * role 1.
     */
    private static int consecutiveFailure = 1;

    public static int getFailureThreshold()
    {
        return consecutiveFailure;
    }

    /**
     * Always updates the in-memory value. Only server role 1 also writes it to every Region row,
     * and only when the stored value differs and is not 0. A 0 from getPreviousValue also covers
     * the no-row and error cases.
     */
    public static void setFailureThreshold(final int failureCnt)
    {
        consecutiveFailure = failureCnt;
        if (NmsUtil.getServerRole() == 1)
        {
            final int prevThreshold = getPreviousValue("mo.FAILURETHRESHOLD");
            if (prevThreshold == 0 || prevThreshold == consecutiveFailure)
            {
                return;
            }
            try
            {
                NmsUtil.relapi.execute("UPDATE ManagedObject SET FAILURETHRESHOLD=" + failureCnt
                        + " WHERE TYPE='Region'");
                
            }
            catch (final Exception e)
            {
                DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while updating failure threshold. "
                        + e.getMessage(), 3);
            }
        }
    }

    private static int probeStatusUpdateInterval = 60;

    public static int getProbeStatusUpdateInterval()
    {
        return probeStatusUpdateInterval;
    }

    /**
     * Mirrors setFailureThreshold, but a changed interval is written and sent to every probe on a
     * new thread, so the caller does not wait for the network sends.
     */
    public static void setProbeStatusUpdateInterval(final int interval)
    {
        probeStatusUpdateInterval = interval;
        if (NmsUtil.getServerRole() == 1)
        {
            final int previousInterval = getPreviousValue("mo.POLLINTERVAL");
            if (previousInterval == 0 || probeStatusUpdateInterval == previousInterval)
            {
                return;
            }
            final Thread updater = new Thread()
            {

                @Override
                public void run()
                {
                    sendToAllProbes();
                }
            };
            updater.start();
        }
    }

    /**
     * Reads the named column from the first Region row joined with RegionalServerInfo. The name is
     * placed in the SQL as given, so callers pass it with the mo alias. Returns 0 when there is no
     * row or the query fails.
     */
    public static int getPreviousValue(final String columnName)
    {

        ResultSet rs = null;
        int interval = 0;
        try
        {
            final String query = "select " + columnName + " from ManagedObject mo INNER JOIN RegionalServerInfo rsi ON rsi.NAME=mo.NAME";
            rs = NmsUtil.relapi.executeQuery(NmsUtil.relapi.getPreparedStatement(query));
            if (rs.next())
            {
                interval = rs.getInt(1);
            }
        }
        catch (final Exception ex)
        {
            DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while retriveing polling interval. "
                    + ex.getMessage(), 3);

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (final Exception e)
            {
            }
        }
        return interval;
    }

    /**
     * Returns moID, siteID and startID as decimal strings from the first matching Region row. The
     * result is empty when the region is unknown or the query fails.
     */
    public static Properties getRegionIDProps(final String probeName)
    {
        final Properties p = new Properties();

        ResultSet rs = null;

        PreparedStatement ps = null;
        try
        {
            final String query = "select MOID,SITEID,STARTID from ManagedObject mo INNER JOIN RegionalServerInfo rsi on mo.NAME=rsi.NAME where TYPE='Region' and mo.NAME = ?";
            ps = NmsUtil.relapi.getConnection().prepareStatement(query);
            ps.setString(1, probeName);
            rs = ps.executeQuery();
            if (rs.next())
            {
                final long moId = rs.getLong(1);
                final long siteId = rs.getLong(2);
                final long startId = rs.getLong(3);

                p.setProperty("moID", moId + "");
                p.setProperty("siteID", siteId + "");
                p.setProperty("startID", startId + "");               
            }
        }
        catch (final Exception ex)
        {
            DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while retriveing MO Props " + ex.getMessage(),
                    3);

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (final Exception e)
            {
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (final Exception e)
                {
                }
            }
        }
        return p;
    }
    /**
     * Unlike getRegionIDProps, siteID here is the CUSTOMERID mapped to the region's STARTID, and
     * there is no moID. The result is empty when the region has no customer mapping.
     */
    public static Properties getRegionIDProperties(final String probeName)
    {
        final Properties p = new Properties();
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            final String query = "select STARTID , ci.CUSTOMERID from RegionalServerInfo rsi inner join CustomerToRegionalServerMap "
                                    + "crm on rsi.STARTID=crm.REGIONALSERVERID inner join CustomerInfo ci on ci.CUSTOMERID = "
                                    + "crm.CUSTOMERID where rsi.NAME = ?";
            ps = NmsUtil.relapi.getConnection().prepareStatement(query);
            ps.setString(1, probeName);
            rs = ps.executeQuery();
            if (rs.next())
            {
                final long startId = rs.getLong(1);
                final long siteId = rs.getLong(2);

                p.setProperty("siteID", siteId + "");
                p.setProperty("startID", startId + "");                
            }
        }
        catch (final Exception ex)
        {
            DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while retriveing Props for Region "
                                                + ex.getMessage(), 3);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (final Exception e)
            {
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (final Exception e)
                {
                }
            }
        }
        return p;
    }
    
    public static boolean insertRegionMo(final String regionID)
    {
        try
        {
            // If no row was found, getProperty returns null and Long.parseLong throws. The catch
            // below then turns that into false.
            final Properties regionProps = getRegionIDProperties(regionID);
            final long siteID = Long.parseLong(regionProps.getProperty("siteID"));
            final long startID = Long.parseLong(regionProps.getProperty("startID"));
            return insertRegionMo(regionID, startID, siteID);

        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean insertRegionMo(final String regionID, final long probeID, final long siteID)
    {
        ResultSet rs = null;
        try
        {
            DistributedLogManager.DISTOUT.log("Inserting MO for Region " + regionID, 3);
            // The three placeholders are all bound to the region name; the creation and modify
            // times and the ids are placed directly in the SQL text. The startID arrives here as
            // probeID and fills two columns.
            final String query = "INSERT into ManagedObject  values(?,?"
                    + ",'NULL','Region','true','5','1','0','300','" + System.currentTimeMillis() + "','"
                    + System.currentTimeMillis()
                    + "','usertest','com.me.opmanager.extranet.remote.topo.server.noc.RegionalServerTester','RegionalServerInfo',"
                    + "?,'NULL','false','false','false','1','" + probeID + "','" + probeID + "','" + siteID
                    + "')";
            try
            {
                // An insert failure is logged through DISTERR and caught here, so the method still
                // reports true for it.
                executeUpdate(query, regionID, regionID, regionID);
            }
            catch(Exception ex)
            {
                DistributedLogManager.DISTERR.fail("Exception while inserting the MO for Region. ",ex);
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (final Exception e)
            {

            }
        }
        return true;
    }

    /**
     * First updates POLLINTERVAL on all Region rows centrally. Then each probe gets a type-8
     * request carrying the update statement for its own row and the interval. It is sent through
     * SPPNOCHandler with code 201.
     */
    private static void sendToAllProbes()
    {
        try
        {
            final Vector probeNames = OpmeeHandler.getInstance().getAllProbeNames();            
            NmsUtil.relapi.execute("UPDATE ManagedObject SET POLLINTERVAL=" + getProbeStatusUpdateInterval()
                    + " WHERE TYPE='Region'");

            // One map is reused for every probe; each DataObject is built right after the query
            // entry is overwritten, so each message carries its own probe's statement.
            final Map request = new HashMap();
            request.put("requestType", 8);
            final Vector updateToBeSendList = (Vector) probeNames.clone();
            for (int i = 0; i < probeNames.size(); i++)
            {
                final String probeName = (String) probeNames.get(i);
                // The interval is read again for each probe, so a setter call made during the loop
                // changes the messages still to be sent.
                final String sqlQuery = "UPDATE ManagedObject SET POLLINTERVAL=" + getProbeStatusUpdateInterval()
                        + " WHERE NAME='" + probeName + "'";
                request.put("query", sqlQuery);
                request.put("interval", getProbeStatusUpdateInterval());
                final DataObject dataObj = DataObjectUtil.getDataObject(request);               
                dataObj.setRegionID(probeName);
                SPPNOCHandler.getInstance().sendDataToPeer(probeName, dataObj, 201, true);
            }
            
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }
}

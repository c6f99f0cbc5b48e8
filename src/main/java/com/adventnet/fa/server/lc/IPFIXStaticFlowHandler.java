/*
 * Keeps in-memory caches of signature names for four signature tables (applications, attacks,
 * viruses, spywares), with one IPFixStaticFlowThread per table, and fills them from the database
 * when the singleton is first built. Incoming flow records enter through the handle methods. Each
 * one pulls a signature ID and name out of a parsed record array by IPFIXTemplate.IPFIX_IDS
 * ordinal and passes them through callFlowThread to the thread for the table that the flow set ID
 * selects. The name lookups read the matching thread's cache first and fall back to a database
 * query, caching what they find. idMap is fixed after construction, while objMap also gains
 * entries when a flow arrives for a table that had no rows at startup.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IPFIXStaticFlowHandler {

    private static final Logger LOGGER = Logger.getLogger(IPFIXStaticFlowHandler.class.getName());
    private static IPFIXTemplate.IPFIX_IDS ipfix_ids;
    private static IPFIXStaticFlowHandler ipfixHandler = null;
    /**
     * Maps flow set ID to table name; the four entries put in the constructor are the only ones,
     * so callFlowThread ignores any other flow set ID.
     */
    private Map idMap = null;
    /**
     * Maps table name to its IPFixStaticFlowThread. A table has an entry only if it had rows at
     * load time or a flow for it has arrived since; the name lookups return null for a table
     * without one.
     */
    private Map objMap = null;

    public IPFIXStaticFlowHandler() {
        idMap = new HashMap();
        objMap = new HashMap();

        idMap.put(261, "IPFIXApplications");
        idMap.put(264, "IPFIXAttacks");
        idMap.put(265, "IPFIXViruses");
        idMap.put(266, "IPFIXSpywares");
        // Must run after idMap is filled, because loading iterates idMap's values to choose which
        // tables to read.
        loadDBinMemory();
    }

    /**
     * Gets a single instance of the class.
     *
     * @return instance.
     */
    public static synchronized IPFIXStaticFlowHandler getInstance() {
        // Lazy creation under the class lock, so only the first caller builds the instance and
        // loads the tables.
        if (ipfixHandler == null) {
            ipfixHandler = new IPFIXStaticFlowHandler();
        }
        return ipfixHandler;
    }

    /**
     * Load table information from DB.
     *
     *
     */
    private void loadDBinMemory() {
        ResultSet rs = null;
        Connection con = null;
        Statement stmt = null;
        if (idMap != null) {
            try {
                con = RelationalAPI.getInstance().getConnection();
                stmt = con.createStatement();
                // HashMap value order is unspecified, so tables load in no fixed order. An
                // exception on any table ends the loop and leaves the later tables unloaded and
                // without a thread in objMap.
                Iterator itr = idMap.values().iterator();
                while (itr.hasNext()) {
                    String table = (String) itr.next();
                    String query = "SELECT DISTINCT(ENT_ID) FROM " + table;
                    // Reusing one Statement means each new query closes the previous table's
                    // ResultSet under JDBC rules, so only the last one is still open when the
                    // finally block runs.
                    rs = stmt.executeQuery(query);
                    // isBeforeFirst is false when the result has no rows, so a table with no
                    // enterprise IDs gets no thread here; callFlowThread creates one later if a
                    // flow for it arrives.
                    if (rs.isBeforeFirst()) {

                        IPFixStaticFlowThread thrd = new IPFixStaticFlowThread(table);
                        objMap.put(table, thrd);
                        while (rs.next()) {
                            // Rows are fetched once per enterprise ID, so the MAX_CAP limit
                            // applies to each enterprise separately rather than to the whole
                            // table.
                            DataObject doo = getRowsFromDB(table, rs.getInt(1));
                            // Any failed lookup returns null from getRowsFromDB; that enterprise is
                            // skipped and loading goes on.
                            if (doo != null && !doo.isEmpty()) {
                                thrd.populateDataMap(table, doo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (con != null) {
                        con.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Get table information from DB.
     *
     *
     */
    private DataObject getRowsFromDB(String tableName, int ent_id) {
        DataObject dbData = null;
        try {
            SelectQuery selectquery = new SelectQueryImpl(new Table(tableName));
            selectquery.addSelectColumn(new Column(tableName, "*"));
            selectquery.setCriteria(new Criteria(new Column(tableName, "ENT_ID"), ent_id, QueryConstants.EQUAL));
            // Caps how many rows of this enterprise are returned, counting from the first.
            selectquery.setRange(new Range(1, IPFixStaticFlowThread.MAX_CAP));
            // On any exception the warning is logged and null is returned, which loadDBinMemory
            // treats the same as no data.
            dbData = DataAccess.get(selectquery);
        } catch (Exception exp) {
            String msg = "Exception while load details from table " + tableName;
            LOGGER.log(Level.WARNING, msg, exp);
        }
        return dbData;
    }

    /**
     * Call Flow Thread.
     *
     *
     */
    private void callFlowThread(int flowSetId, int id, String name, int entId) {
        String table = (String) idMap.get(flowSetId);
        if (table == null) {
            // Flow set IDs other than 261, 264, 265 and 266 are dropped without any log.
            return;
        }
        IPFixStaticFlowThread thrd = (IPFixStaticFlowThread) objMap.get(table);
        if (thrd == null) {
            // Created on demand so that flows for a table that was empty at startup are still
            // cached, and later name lookups for that table find a thread.
            thrd = new IPFixStaticFlowThread(table);
            objMap.put(table, thrd);
        }
        thrd.updateSignatures(flowSetId, id, name, entId);
    }

    /**
     * Update application signatures.
     *
     *
     */
    public void handleAppFlow(String[] data, int flowSetId, int entId) {
        // The data array is indexed by IPFIX_IDS ordinal. new Integer parses the string and throws
        // NumberFormatException for null or non-numeric text, which propagates to the caller.
        int sig_id = new Integer(data[IPFIXTemplate.IPFIX_IDS.APP_SIG_ID.ordinal()]);
        // Name and category are joined as "name,category", the same form getApplName builds from
        // the database, so cached and fetched names match; for example, name Web and category
        // Browsing give "Web,Browsing".
        String name = data[IPFIXTemplate.IPFIX_IDS.APP_NAME.ordinal()] + "," + data[IPFIXTemplate.IPFIX_IDS.APP_CAT.ordinal()];
        callFlowThread(flowSetId, sig_id, name, entId);
    }

    /**
     * Update attack signatures.
     *
     *
     */
    public void handleAttackFlow(String[] data, int flowSetId, int entId) {
        int sig_id = new Integer(data[IPFIXTemplate.IPFIX_IDS.IPS_SIG_ID.ordinal()]);
        String name = data[IPFIXTemplate.IPFIX_IDS.IPS_NAME.ordinal()];
        callFlowThread(flowSetId, sig_id, name, entId);
    }

    /**
     * Update virus signatures.
     *
     *
     */
    public void handleVirusFlow(String[] data, int flowSetId, int entId) {
        int sig_id = new Integer(data[IPFIXTemplate.IPFIX_IDS.GAV_SIG_ID.ordinal()]);
        String name = data[IPFIXTemplate.IPFIX_IDS.VIRUS_NAME.ordinal()];
        callFlowThread(flowSetId, sig_id, name, entId);
    }

    /**
     * Update spyware signatures.
     *
     *
     */
    public void handleSpywareFlow(String[] data, int flowSetId, int entId) {
        int sig_id = new Integer(data[IPFIXTemplate.IPFIX_IDS.ASPY_SIG_ID.ordinal()]);
        String name = data[IPFIXTemplate.IPFIX_IDS.ASPY_NAME.ordinal()];
        callFlowThread(flowSetId, sig_id, name, entId);
    }

    /**
     * Get Application name.
     *
     *
     */
    public String getApplName(int id, int entId) {
        String signame = null;

        try {
            // Cache first: the database is queried only on a miss, and only when the table has a
            // thread, so a table absent from objMap returns null without any query.
            IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap.get("IPFIXApplications");
            if (flowThrd != null) {
                signame = flowThrd.getSigName(id, entId);
                if (signame == null) {
                    Criteria crt = new Criteria(new Column("IPFIXApplications", "APPLICATION_ID"), id, QueryConstants.EQUAL);
                    crt = crt.and(new Criteria(new Column("IPFIXApplications", "ENT_ID"), entId, QueryConstants.EQUAL));
                    DataObject doo = DataAccess.get("IPFIXApplications", crt);
                    // An empty result leaves signame null and caches nothing, so the same miss
                    // goes to the database again on the next call.
                    if (!doo.isEmpty()) {
                        signame = doo.getFirstValue("IPFIXApplications", "APPLICATION_NAME") + ","
                                + doo.getFirstValue("IPFIXApplications", "APPLICATION_CAT");
                        // Storing the result makes the next lookup for this id and enterprise a
                        // cache hit.
                        flowThrd.updateMap(id, signame, entId);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is printed and the method returns whatever signame held at that point.
            e.printStackTrace();
        }
        return signame;
    }

    /**
     * Get Attack name.
     *
     *
     */
    public String getAttackName(int id, int entId) {
        String signame = null;

        try {
            IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap.get("IPFIXAttacks");
            if (flowThrd != null) {
                signame = flowThrd.getSigName(id, entId);
                if (signame == null) {
                    // Same cache-then-database pattern as getApplName, keyed on ATTACK_SIG_ID,
                    // with only ATTACK_NAME used as the name.
                    Criteria crt = new Criteria(new Column("IPFIXAttacks", "ATTACK_SIG_ID"), id, QueryConstants.EQUAL);
                    crt = crt.and(new Criteria(new Column("IPFIXAttacks", "ENT_ID"), entId, QueryConstants.EQUAL));
                    DataObject doo = DataAccess.get("IPFIXAttacks", crt);
                    if (!doo.isEmpty()) {
                        signame = (String) doo.getFirstValue("IPFIXAttacks", "ATTACK_NAME");
                        flowThrd.updateMap(id, signame, entId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return signame;
    }

    /**
     * Get virus name.
     *
     *
     */
    public String getVirusName(int id, int entId) {

        String signame = null;
        try {
            IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap.get("IPFIXViruses");
            if (flowThrd != null) {
                signame = flowThrd.getSigName(id, entId);
                if (signame == null) {
                    // Same pattern, keyed on VIRUS_SIG_ID, returning VIRUS_NAME.
                    Criteria crt = new Criteria(new Column("IPFIXViruses", "VIRUS_SIG_ID"), id, QueryConstants.EQUAL);
                    crt = crt.and(new Criteria(new Column("IPFIXViruses", "ENT_ID"), entId, QueryConstants.EQUAL));
                    DataObject doo = DataAccess.get("IPFIXViruses", crt);
                    if (!doo.isEmpty()) {
                        signame = (String) doo.getFirstValue("IPFIXViruses", "VIRUS_NAME");
                        flowThrd.updateMap(id, signame, entId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return signame;
    }

    /**
     * Get spyware name.
     *
     *
     */
    public String getSpywareName(int id, int entId) {
        String signame = null;
        try {

            IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap.get("IPFIXSpywares");
            if (flowThrd != null) {
                signame = flowThrd.getSigName(id, entId);
                if (signame == null) {
                    // Same pattern, keyed on SPY_SIG_ID, returning SPY_NAME.
                    Criteria crt = new Criteria(new Column("IPFIXSpywares", "SPY_SIG_ID"), id, QueryConstants.EQUAL);
                    crt = crt.and(new Criteria(new Column("IPFIXSpywares", "ENT_ID"), entId, QueryConstants.EQUAL));
                    DataObject doo = DataAccess.get("IPFIXSpywares", crt);
                    if (!doo.isEmpty()) {
                        signame = (String) doo.getFirstValue("IPFIXSpywares", "SPY_NAME");
                        flowThrd.updateMap(id, signame, entId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signame;
    }

    /**
     * Stop all flow threads.
     *
     */
    public void shutdown() {
        // Stops only the threads present in objMap. The map is not cleared, so the singleton still
        // refers to the stopped threads afterwards.
        Iterator it = objMap.values().iterator();
        IPFixStaticFlowThread thrd;

        while (it.hasNext()) {
            thrd = (IPFixStaticFlowThread) it.next();
            thrd.shutdown();
        }
    }
}

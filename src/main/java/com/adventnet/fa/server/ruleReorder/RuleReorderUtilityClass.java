/*
 * Helpers for the reorder process, reached through one shared instance created on first use. They
 * write generated rule config text to a file under the server directory and turn address ranges
 * and network masks into numeric ranges. Several methods read or write the ReorderDetails,
 * RuleDetails, ReorderStatus and UnresolvedDetails tables for one reorder id (RID).
 * resolvedService and resolvedIps split a comma-separated list of names and look each one up in a
 * map of UnresolvedRule. They merge the formatted values they find into the given rule row and
 * return the names left unresolved. Most failures are caught, printed and reported as null, false
 * or the unchanged input rather than thrown.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.policyOptimizationHelper.Helper;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 *  This class is used to handle utilities for the rule reordering process
 * 
 */
public class RuleReorderUtilityClass {

    /**
     * Stays null until the first getInstance call; after that every caller gets this one object.
     */
    private static RuleReorderUtilityClass ruleReorderUtilityObject = null;
    private static final Logger LOGGER = Logger.getLogger(RuleReorderUtilityClass.class.getName());

    /**
     * Returns the shared instance, creating it on first use.
     * 
     * @return Instance of RuleReorderUtilityClass
     */
    public static synchronized RuleReorderUtilityClass getInstance() {
        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (ruleReorderUtilityObject == null) {
            ruleReorderUtilityObject = new RuleReorderUtilityClass();
        }
        return ruleReorderUtilityObject;
    }

    /**
     * Writing the generated rule config into file
     * @param displayName
     * @param reorderedConfig
     * @return path of the written file, or null on failure
     */
    public String writeIntoFile(final String displayName, final String reorderedConfig) {
        try {
            // Builds <server.dir>/server/ReorderData/<displayName>, giving each display name its
            // own directory.
            String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "ReorderData" + File.separator + displayName;
            final File fileDirPath = new File(dirPath);
            if (!fileDirPath.exists()) {
                // mkdirs also creates any missing parent directories; its boolean result is not
                // checked.
                fileDirPath.mkdirs();
            }
            dirPath = dirPath + File.separator + "RuleConfig.txt";
            final File file = new File(dirPath);
            // The FileWriter below opens in append mode, so the old file is deleted first to make
            // the new config replace the content instead of extending it.
            if (file.exists()) {
                file.delete();
            }
            final BufferedWriter fw = new BufferedWriter(new FileWriter(dirPath, true));
            final PrintWriter pw = new PrintWriter(fw, true);
            pw.write(reorderedConfig);
            // Closing the PrintWriter flushes and closes the BufferedWriter and FileWriter under
            // it.
            pw.close();
            // Returns the full path of RuleConfig.txt, not the directory.
            return dirPath;
        } catch (final Exception ee) {
            // Any failure while creating directories or writing is printed, and null is returned.
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * Get the long ip range based on string ip range
     * 
     * @param ip
     * @return
     */
    public String getIpRange(final String ip) {
        final String[] parts = ip.split("-");
        return IPRange.getAddrLong(parts[0]) + "-" + IPRange.getAddrLong(parts[1]);
    }

    /**
     * get long ip range based on string ip network mask format
     * 
     * @param ip
     * @return
     */
    public String getIpMask(final String ip) {
        // Expects "address/mask"; getMinMaxForNetwork yields the lowest and highest address, which
        // are turned into the same "long-long" form as getIpRange.
        final String[] parts = ip.split("/");
        final String[] ips = IPRange.getMinMaxForNetwork(parts[0], parts[1], true);
        return IPRange.getAddrLong(ips[0]) + "-" + IPRange.getAddrLong(ips[1]);
    }

    /**
     * Get the export data from the ReorderDetails table using rid.
     * @param rID
     * @return
     */
    public DataObject getExportDataFromReorder(final Long rID) {
        final SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("ReorderDetails"));
        dbQuery.addSelectColumn(new Column("ReorderDetails", "REORDERPK"));
        dbQuery.addSelectColumn(new Column("ReorderDetails", "POLICYNAME"));
        dbQuery.addSelectColumn(new Column("ReorderDetails", "RULENAME"));
        dbQuery.addSelectColumn(new Column("ReorderDetails", "NEWPOSITION"));
        // Only rows of the given reorder id are read.
        final Criteria c = new Criteria(new Column("ReorderDetails", "RID"), rID, QueryConstants.EQUAL);
        dbQuery.setCriteria(c);

        // Rows are sorted on NEWPOSITION ascending, so callers iterate them in the new rule order.
        dbQuery.addSortColumn(new SortColumn("ReorderDetails", "NEWPOSITION", true));
        try {
            return DataAccess.get(dbQuery);
        } catch (final Exception e) {
            // On failure the error is printed and null is returned, so callers must check for
            // null.
            e.printStackTrace();

        }
        return null;
    }

    /**
     * To get the DO of rule details.
     * 
     * @param rID
     * @return
     */
    public DataObject getRDDO(final Long rID) {
        final SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RuleDetails"));
        dbQuery.addSelectColumn(new Column("RuleDetails", "*"));

        // Requires non-null source and destination interfaces.
        Criteria c = new Criteria(new Column("RuleDetails", "SRC_INT"), null, QueryConstants.NOT_EQUAL);
        c = c.and(new Criteria(new Column("RuleDetails", "DST_INT"), null, QueryConstants.NOT_EQUAL));

        final Criteria c1 = c;
        c = c1.and(new Criteria(new Column("RuleDetails", "RULE_STATUS"), "Yes", QueryConstants.EQUAL));
        final Criteria c2 = c;

        final Criteria c3 = c2.and(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));

        final Criteria c4 = new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), true, QueryConstants.EQUAL);
        // The final criteria ANDs all five conditions: both interfaces not null, RULE_STATUS
        // "Yes", matching RID and IS_UNRESOLVED_DATA true.
        c = c4.and(c3);
        dbQuery.setCriteria(c);

        DataObject resDO = null;
        try {
            resDO = DataAccess.get(dbQuery);
            return resDO;
        } catch (final DataAccessException e) {
            // Only DataAccessException is caught here; other runtime exceptions reach the caller.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Upserts the ReorderStatus row of the reorder id: it updates LAST_UPDATED_ON, START_DATE and
     * END_DATE when a row exists and inserts a new row otherwise. startDate and endDate are read
     * from actionMap and cast to String, so a non-String value throws ClassCastException. A
     * missing key stores null.
     */
    protected void updateCurrentTimeInDB(final Long rID, final HashMap<String, Object> actionMap) {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe to
        // share; timestamps are stored as text in "yyyy-MM-dd HH:mm:ss" form.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // If the existence check itself fails it reports false, and this method then takes the
            // insert branch.
            if (this.isReorderStatusIsAvailable(rID)) {
                UpdateQueryImpl updateSQL = null;
                updateSQL = new UpdateQueryImpl("ReorderStatus");
                final Criteria crt = new Criteria(new Column("ReorderStatus", "RID"), rID, QueryConstants.EQUAL);
                updateSQL.setCriteria(crt);
                updateSQL.setUpdateColumn("LAST_UPDATED_ON", sdf.format(new Timestamp(System.currentTimeMillis())));
                updateSQL.setUpdateColumn("START_DATE", (String) actionMap.get("startDate"));
                updateSQL.setUpdateColumn("END_DATE", (String) actionMap.get("endDate"));

                DataAccess.update(updateSQL);
            } else {
                DataObject dObj = null;
                dObj = DataAccess.constructDataObject();
                final Row reorderStatus = new Row("ReorderStatus");
                reorderStatus.set("RID", rID);
                reorderStatus.set("LAST_UPDATED_ON", sdf.format(new Timestamp(System.currentTimeMillis())));
                reorderStatus.set("START_DATE", (String) actionMap.get("startDate"));
                reorderStatus.set("END_DATE", (String) actionMap.get("endDate"));
                dObj.addRow(reorderStatus);
                dObj = DataAccess.add(dObj);
            }
        } catch (final DataAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a ReorderStatus row with this RID exists; a null or empty result, or
     * any exception, gives false.
     */
    protected boolean isReorderStatusIsAvailable(final Long rid) {
        try {
            final SelectQueryImpl sql = new SelectQueryImpl(new Table("ReorderStatus"));
            sql.addSelectColumn(new Column("ReorderStatus", "*"));
            final Criteria c = new Criteria(new Column("ReorderStatus", "RID"), rid, QueryConstants.EQUAL);
            sql.setCriteria(c);
            final DataObject ruleObj = DataAccess.get(sql);
            if (ruleObj != null && !ruleObj.isEmpty()) {
                return true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as isReorderStatusIsAvailable, but it checks ReorderDetails, that is, whether
     * reorder results are already stored for this RID.
     */
    public boolean isReorderDataAlreadyAvailable(final Long rid) {
        try {
            final SelectQueryImpl sql = new SelectQueryImpl(new Table("ReorderDetails"));
            sql.addSelectColumn(new Column("ReorderDetails", "*"));
            final Criteria c = new Criteria(new Column("ReorderDetails", "RID"), rid, QueryConstants.EQUAL);
            sql.setCriteria(c);
            final DataObject reorderObj = DataAccess.get(sql);
            if (reorderObj != null && !reorderObj.isEmpty()) {
                return true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when at least one RuleDetails row of this RID is flagged IS_UNRESOLVED_DATA; errors
     * give false.
     */
    public boolean isUnresolvedAvailableCheck(final Long rid) {
        try {
            final SelectQueryImpl sql = new SelectQueryImpl(new Table("RuleDetails"));
            sql.addSelectColumn(new Column("RuleDetails", "*"));
            final Criteria c1 = new Criteria(new Column("RuleDetails", "RID"), rid, QueryConstants.EQUAL);
            final Criteria c2 = c1.and(new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), true, QueryConstants.EQUAL));
            sql.setCriteria(c2);
            final DataObject ruleObj = DataAccess.get(sql);
            if (ruleObj != null && !ruleObj.isEmpty()) {
                return true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetch and construct the unresolved data.
     * 
     * @param rID
     * @return Hash set of unresolved data
     */
    protected HashSet<String> constructUnresolvedData(final Long rID) {
        // Collects every UNRESOLVED_OBJECT of the reorder id into a set, so duplicates collapse
        // into one entry. When no rows match, the set is empty; on DataAccessException the method
        // returns null instead.
        final SelectQueryImpl resSQL = new SelectQueryImpl(new Table("UnresolvedDetails"));
        resSQL.addSelectColumn(new Column("UnresolvedDetails", "RID"));
        resSQL.addSelectColumn(new Column("UnresolvedDetails", "UNRESOLVED_OBJECT"));

        final Criteria c = new Criteria(new Column("UnresolvedDetails", "RID"), rID, QueryConstants.EQUAL);
        resSQL.setCriteria(c);
        DataObject resDO = null;
        try {
            final HashSet<String> unresolvedData = new HashSet<String>();
            resDO = DataAccess.get(resSQL);
            final Iterator itr = resDO.getRows("UnresolvedDetails");
            Row unresolveRow = null;
            while (itr.hasNext()) {
                unresolveRow = (Row) itr.next();
                unresolvedData.add((String) unresolveRow.get("UNRESOLVED_OBJECT"));
            }
            return unresolvedData;
        } catch (final DataAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolve the Service. After resolved, inserted into the port info.
     * 
     * @param unMap
     * @param services
     * @param ruleRow
     * @return
     */
    protected String resolvedService(final HashMap<String, UnresolvedRule> unMap, final String services, final Row ruleRow) {

        final PolicyProcessorUtilityClass policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
        // Splits the rule's services on commas. Each name found in unMap contributes to
        // protocolMap, and the rest are collected as unresolved.
        final String[] serter = services.split(",");
        UnresolvedRule uRule = null;
        final StringBuilder unresolvedService = new StringBuilder();
        final String portInfo = (String) ruleRow.get("PORT_INFO");
        // Maps the value of matcher group 1, used below as the protocol text, to a set of group 3
        // values, used as destination port entries; the set removes duplicate ports per protocol.
        final HashMap<String, HashSet> protocolMap = new HashMap<String, HashSet>();
        HashSet<String> portSet = null;
        for (final String service : serter) {
            if (unMap.containsKey(service)) {
                uRule = unMap.get(service);
                final Matcher m = Helper.R.matcher(uRule.getFormatterValue());
                // The result of find is not checked: a formatted value that does not match
                // Helper.R makes group() throw IllegalStateException, and this loop sits outside
                // the try, so the exception reaches the caller.
                m.find();

                if (protocolMap.containsKey(m.group(1))) {
                    portSet = protocolMap.get(m.group(1));
                    portSet.add(m.group(3));
                } else {
                    portSet = new HashSet<String>();
                    portSet.add(m.group(3));
                }
                // Stores the set under its protocol in both branches; for an existing key this
                // re-puts the same set.
                protocolMap.put(m.group(1), portSet);
            } else {
                // Unmatched names keep their input order and get a trailing comma, which is
                // removed before returning.
                unresolvedService.append(service);
                unresolvedService.append(",");
            }
        }

        try {
            if (!protocolMap.isEmpty()) {
                // The row's existing "&&"-separated PORT_INFO entries are parsed the same way and
                // merged in, so old and newly resolved ports end up together per protocol. A null
                // PORT_INFO throws here and is caught below.
                if (!portInfo.equals("")) {
                    final String[] pt = portInfo.split("&&");
                    for (final String s : pt) {
                        final Matcher m = Helper.R.matcher(s);
                        m.find();
                        if (protocolMap.containsKey(m.group(1))) {
                            portSet = protocolMap.get(m.group(1));
                            portSet.add(m.group(3));
                        } else {
                            portSet = new HashSet<String>();
                            portSet.add(m.group(3));
                        }
                        protocolMap.put(m.group(1), portSet);
                    }
                }
                // Rebuilds PORT_INFO as "<protocol>:dstPort=<ports>#srcPort=Any#" entries joined
                // by "&&", for example
                // "TCP:dstPort=...#srcPort=Any#&&UDP:dstPort=...#srcPort=Any#". Protocol order
                // follows HashMap iteration, not input order.
                final StringBuilder newPortInfo = new StringBuilder();
                HashSet<String> pSet = null;
                final Set<String> protocolSet = protocolMap.keySet();
                for (final String protocol : protocolSet) {
                    newPortInfo.append(protocol);
                    newPortInfo.append(":dstPort=");
                    pSet = protocolMap.get(protocol);
                    newPortInfo.append(policyProcessorUtilityObject.convertHashSetToString(pSet));
                    newPortInfo.append("#srcPort=Any#");
                    newPortInfo.append("&&");
                }
                final String updatedPortInfo = policyProcessorUtilityObject.removeLastDelimeter(newPortInfo, "&&");
                ruleRow.set("PORT_INFO", updatedPortInfo);
                // GROUPED_PORTS is recomputed from the new PORT_INFO so the two columns stay
                // consistent.
                ruleRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(updatedPortInfo));

            }

            // Null means every service was resolved. Otherwise the leftovers come back
            // comma-joined; for example, "a,b,c" with only b in unMap returns "a,c".
            if (unresolvedService.toString().equals("")) {
                return null;
            } else {
                return policyProcessorUtilityObject.removeLastDelimeter(unresolvedService, ",");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception: the original list is returned as if nothing resolved,
        // although PORT_INFO may already have been set on the row if the failure came after that
        // point.
        return services;
    }

    /**
     * Resolve the ips. After resolved, inserted into the ip_range field.
     * 
     * @param unMap
     * @param ips
     * @param ruleRow
     * @param type
     * @return
     */
    protected String resolvedIps(final HashMap<String, UnresolvedRule> unMap, final String ips, final Row ruleRow, final String type) {
        // type is a column prefix: the method reads and writes <type>ID_RANGE and writes
        // GROUPED_<type>ID.
        final PolicyProcessorUtilityClass policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
        final String[] serter = ips.split(",");
        UnresolvedRule uRule = null;
        final StringBuilder unresolvedIp = new StringBuilder();
        final StringBuilder result = new StringBuilder();

        String ip_Range = (String) ruleRow.get(type + "ID_RANGE");

        for (final String ip : serter) {
            if (unMap.containsKey(ip)) {
                uRule = unMap.get(ip);
                // Formatted values of resolved names are appended unchanged, each followed by a
                // comma.
                result.append(uRule.getFormatterValue());
                result.append(",");
            } else {
                unresolvedIp.append(ip);
                unresolvedIp.append(",");
            }
        }
        try {
            if (!result.toString().equals("")) {

                // With an empty existing range, the resolved list loses its trailing comma.
                // Otherwise that comma joins it to the old value; for example, resolved "x,y," and
                // existing "z" give "x,y,z". A null existing range throws here and is caught
                // below.
                if (ip_Range.equals("")) {
                    ip_Range = policyProcessorUtilityObject.removeLastDelimeter(result, ",");
                } else {
                    ip_Range = result.toString() + ip_Range;
                }
                ruleRow.set(type + "ID_RANGE", ip_Range);
                // The grouped column is recomputed from the combined range.
                ruleRow.set("GROUPED_" + type + "ID", policyProcessorUtilityObject.toGroup(ip_Range));
            }

            // Null when every entry resolved; otherwise the unresolved entries, comma-joined in
            // input order.
            if (unresolvedIp.toString().equals("")) {
                return null;
            } else {
                return policyProcessorUtilityObject.removeLastDelimeter(unresolvedIp, ",");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Returned only after an exception, so the caller sees the whole input as unresolved.
        return ips;
    }

    /**
     * gets the formatted service info.
     * 
     * @param protocol
     * @param portNo
     * @return
     */
    protected String getFormattedService(final String protocol, final String portNo) {
        // Builds one service entry in the same format resolvedService writes into PORT_INFO, from
        // an upper-cased protocol and a colon-separated port list.
        final PolicyProcessorUtilityClass policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
        final StringBuilder resultPort = new StringBuilder();
        resultPort.append(protocol.toUpperCase());
        resultPort.append(":dstPort=");
        // For example, ("tcp", "80:1000-2000") leaves "TCP:dstPort=80-80,1000-2000," in the
        // builder before the trailing comma is removed and "#srcPort=Any#" is appended.
        for (final String port : portNo.split(":")) {

            // A single port is written as a range with equal bounds
            if (!port.contains("-")) {
                resultPort.append(port);
                resultPort.append("-");
            }
            resultPort.append(port);
            resultPort.append(",");
        }
        try {
            return policyProcessorUtilityObject.removeLastDelimeter(resultPort, ",") + "#srcPort=Any#";
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Null is returned only when removeLastDelimeter throws.
        return null;
    }

}

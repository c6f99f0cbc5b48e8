package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONArray;

public class AlarmsAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(AlarmsAPIHandler.class.getName());

    // Owner from the latest history entry, else from the audit entry itself
    private String getAlertOwner(String auditId, String historyTable, String auditTable) {
        String ownerName = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table(historyTable));
            sql.addSelectColumn(new Column(historyTable, "*"));
            // A non-numeric auditId throws NumberFormatException, which the catch below turns into
            // a null result.
            Criteria crit = new Criteria(new Column(historyTable, "AUDIT_ID"), new Long(auditId), 0);
            // Descending by TIME, so the first row is the newest history entry.
            SortColumn sort = new SortColumn(new Column(historyTable, "TIME"), false);
            sql.setCriteria(crit);
            sql.addSortColumn(sort);
            DataObject dataObj = DataAccess.get(sql);
            if (!dataObj.isEmpty()) {
                Row row = dataObj.getFirstRow(historyTable);
                ownerName = (String) row.get("OWNERNAME");
            } else {
                SelectQueryImpl select = new SelectQueryImpl(new Table(auditTable));
                select.addSelectColumn(new Column(auditTable, "*"));
                Criteria cri = new Criteria(new Column(auditTable, "AUDIT_ID"), new Long(auditId), 0);
                select.setCriteria(cri);
                dataObj = DataAccess.get(select);
                // If several audit rows match, the last one read supplies the owner.
                Iterator iter = dataObj.getRows(auditTable);
                while (iter.hasNext()) {
                    Row row = (Row) iter.next();
                    ownerName = (String) row.get("OWNERNAME");
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the caller gets null as the owner.
            e.printStackTrace();
        }
        return ownerName;
    }

    /**
     * Maps LOGIN_ID to login NAME for every user except those whose first name is IntegrationUser.
     */
    private Map<String, String> getUserMap() {
        Map<String, String> userMap = new HashMap<String, String>();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("AaaLogin"));
            String[] colNames = {"USER_ID"};
            Join join = new Join("AaaLogin", "AaaUser", colNames, colNames, 2);
            Criteria cri = new Criteria(new Column("AaaUser", "FIRST_NAME"), "IntegrationUser", 1);
            sql.addJoin(join);
            sql.setCriteria(cri);
            sql.addSelectColumn(new Column("AaaLogin", "*"));
            sql.addSelectColumn(new Column("AaaUser", "*"));
            DataObject dataObj = DataAccess.get(sql);
            Iterator iter = dataObj.getRows("AaaLogin");
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String userName = (String) row.get("NAME");
                // LOGIN_ID is the key, so it must be non-null for every row.
                String userId = row.get("LOGIN_ID").toString();
                userMap.put(userId, userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userMap;
    }

    /**
     * Builds the time-ordered history of one audit entry, split into owner assignments and notes.
     */
    private Map getAlertHistoryMap(String auditId, String historyTable) {
        TreeMap userHistory = new TreeMap();
        TreeMap noteHistory = new TreeMap();
        TreeMap history = new TreeMap();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table(historyTable));
            sql.addSelectColumn(new Column(historyTable, "*"));
            Criteria crit = new Criteria(new Column(historyTable, "AUDIT_ID"), new Long(auditId), 0);
            sql.setCriteria(crit);
            DataObject dataObj = DataAccess.get(sql);
            Iterator iter = dataObj.getRows(historyTable);
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String ownerName = (String) row.get("OWNERNAME");
                String adminName = (String) row.get("ADMINNAME");
                Long time = (Long) row.get("TIME");
                String note = (String) row.get("ALERTNOTE");
                // Created per row because SimpleDateFormat is not thread-safe; the output uses the
                // server's default time zone.
                DateFormat df = new SimpleDateFormat("MMM d, yyyy HH:mm:ss"); //No I18N
                String noteTime = df.format(new Date(time.longValue()));
                Map alertProp = new HashMap();
                alertProp.put("owner", ownerName);
                alertProp.put("admin", adminName);
                alertProp.put("time", noteTime);
                alertProp.put("note", note);
                // Keyed by TIME, so two entries with the same timestamp keep only the later-read
                // one.
                history.put(time, alertProp);
                // An owner of "-" marks a note-only entry rather than an assignment.
                if (!"-".equals(ownerName)) {
                    userHistory.put(time, alertProp);
                } else {
                    noteHistory.put(time, alertProp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each list is a TreeMap view, ordered by ascending time; on failure the lists hold
        // whatever rows were read before it.
        Map resultMap = new HashMap();
        resultMap.put("historyList", history.values());
        resultMap.put("assignList", userHistory.values());
        resultMap.put("noteList", noteHistory.values());
        return resultMap;
    }

    private DataObject getAuditObject(String auditString, String tableName) throws Exception {
        SelectQuery sel = new SelectQueryImpl(new Table(tableName));
        sel.addSelectColumn(new Column(tableName, "*"));
        // Only LA alerts join Resources, matching SOURCE to RESOURCENAME so the alert row carries
        // its RESOURCEID; the inner join drops alerts whose source has no resource.
        if ("LAAlertAudit".equals(tableName)) {
            sel.addSelectColumn(new Column("Resources", "RESOURCEID"));
            sel.addJoin(new Join(tableName, "Resources", new String[]{"SOURCE"}, new String[]{"RESOURCENAME"}, 2));
        }
        // The audit id is compared as the given string, while the other lookups convert it with
        // new Long.
        Criteria crit = new Criteria(new Column(tableName, "AUDIT_ID"), auditString, 0);
        sel.setCriteria(crit);
        DataObject auditObj = DataAccess.get(sel);
        return auditObj;
    }

    /**
     * Fills map with the message, record details and, for live report alerts, the bandwidth flags
     * for one audit entry.
     */
    private void assignMessage(DataObject auditObj, Map map, String auditString, String nfid, ResourceBundle rb) {
        String message = rb.getString("Alert.Details.No.Data"); //No I18N
        List recordDetails = new ArrayList();
        String recordTable = "FirewallRecords";
        try {
            String recordCol = (String) auditObj.getFirstValue("LAAlertAudit", "RECORD_COLUMN");
            Object recordId = (Long) auditObj.getFirstValue("LAAlertAudit", "RECORD_ID");
            String idColumn = "LRID"; //No I18N
            String messageColumn = null;
            Long ifIndex = 0L;
            // The substring checks run in this order, so a RECORD_COLUMN naming more than one
            // table is treated as the first match.
            if (recordCol.indexOf("SquidRecords") != -1) {
                recordTable = "SquidRecords";
                idColumn = "SQID";
                messageColumn = "REQUEST";
            } else if (recordCol.indexOf("RadiusRecords") != -1) {
                recordTable = "RadiusRecords";
                idColumn = "RASID";
            } else if (recordCol.indexOf("FirewallRecords") != -1) {
                messageColumn = "MSG";
            } else if (recordCol.startsWith("Live_Report")) {
                // Live report alerts store an hour timestamp as RECORD_ID, so it is converted to
                // match the HOUR column.
                recordTable = "Live_Report_Hr"; //No I18N
                idColumn = "HOUR"; //No I18N
                recordId = new Timestamp(((Long) recordId).longValue());
                // A suffix after "#" is the interface index, e.g. "Live_Report#3" filters IF_IND =
                // 3; without a suffix ifIndex stays 0 and no IF_IND filter is added.
                if (recordCol.contains("#")) {
                    ifIndex = Long.parseLong(recordCol.substring(recordCol.indexOf("#") + 1));
                }
            }
            SelectQuery sel = new SelectQueryImpl(new Table(recordTable));
            sel.addSelectColumn(new Column(recordTable, "*"));
            Criteria crit = new Criteria(new Column(recordTable, idColumn), recordId, 0);
            if (ifIndex.longValue() != 0) {
                crit = crit.and(new Criteria(new Column(recordTable, "IF_IND"), ifIndex, 0));
            }
            sel.setCriteria(crit);
            DataObject recordObj = DataAccess.get(sel);
            // When no record row is found, the access below throws and the catch keeps the no-data
            // message.
            Row recordRow = recordObj.getFirstRow(recordTable);
            if (messageColumn != null) {
                String temp = (String) recordRow.get(messageColumn);
                if (temp != null) {
                    message = temp;
                }
            }
            if (recordCol.startsWith("Live_Report")) {
                map.put("bwAlert", true); //No I18N
                List map1 = getInterfaceDetails(recordRow);
                map.put("recordDetails", map1);
                map.put("hideTime", "true");
            } else {
                map.put("recordDetails", getRecordDetails(recordRow));
            }
        } catch (Exception ee) {
            LOGGER.log(Level.FINER, " Unabled to Find Record for Audit:: {0} NFID ::{1} RecordTable ::{2}", new Object[]{auditString, nfid, recordTable});
            message = rb.getString("Alert.Details.No.Data");
            recordDetails.add(rb.getString("Alert.Details.No.Data"));
        }
        map.put("message", message); //No I18N
    }

    private List getRecordDetails(Row recordRow) {
        List recordDetails = new ArrayList();
        try {
            StringBuffer message = new StringBuffer();
            List list = recordRow.getColumns();
            for (int i = 0; i < list.size(); i++) {
                String columnName = (String) list.get(i);
                Object value = recordRow.get(columnName);
                // Primary key columns are skipped; isPKColumn takes a 1-based index, hence i + 1.
                if (value != null && !recordRow.isPKColumn(i + 1)) {
                    // PIX_LOG_ID is shown under the name LOG_ID.
                    if ("PIX_LOG_ID".equalsIgnoreCase(columnName)) { //No I18N
                        columnName = "LOG_ID"; //No I18N
                    }
                    String msg = new String(columnName + " : " + value.toString()); //No I18N
                    Map recordDetailsMap = new HashMap();
                    recordDetailsMap.put("columnName", columnName);
                    recordDetailsMap.put("value", value.toString());
                    recordDetails.add(recordDetailsMap);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return recordDetails;
    }

    private String getIf_RbbName(String ifName, DataObject obj) throws Exception {
        // Default used when no criteria row matches the interface name.
        String rbbName = "LastDayIfDrillDown"; //No I18N

        Iterator critIter = obj.getRows("LACriteria");
        while (critIter.hasNext()) {
            Row critRow = (Row) critIter.next();

            Iterator critToExpIter = obj.getRows("LACriteria2Expressions", critRow);
            String crit = null;
            String ifName_laexp = null;

            while (critToExpIter.hasNext()) {
                Row critToExp = (Row) critToExpIter.next();
                Row expRow = obj.getRow("LAExpression", critToExp);
                if ("IF_NAME".equals((String) expRow.get("COLUMN_NAME"))) //No I18N
                {
                    ifName_laexp = (String) expRow.get("VALUE");
                }
                // The BPS check runs on every expression row, so the last BPS-prefixed column name
                // seen for a criteria wins.
                if (((String) expRow.get("COLUMN_NAME")).startsWith("BPS")) //No I18N
                {
                    crit = (String) expRow.get("COLUMN_NAME");
                }
            }
            // Throws NullPointerException when a criteria has no IF_NAME expression, and the
            // caller gets the exception since this method declares it.
            if (!ifName_laexp.equals(ifName)) {
                continue;
            }
            // A criteria with an IF_NAME match but no BPS expression leaves crit null and throws
            // here.
            if (crit.equals("BPS")) //No I18N
            {
                rbbName = "LastDayIfDrillDown"; //No I18N
            } else if (crit.equals("BPS_OUT")) //No I18N
            {
                rbbName = "LastDayIfOutDrillDown"; //No I18N
            } else if (crit.equals("BPS_IN")) //No I18N
            {
                rbbName = "LastDayIfInDrillDown"; //No I18N
            }
            // Only the first criteria whose IF_NAME matches decides the drill-down name; later
            // ones are never read.
            break;
        }
        return rbbName;
    }

    /**
     * Unlike getRecordDetails, this keeps primary key columns and the raw value objects.
     */
    private List getInterfaceDetails(Row recordRow) {
        List resultList = new ArrayList();
        List list = recordRow.getColumns();
        for (int i = 0; i < list.size(); i++) {
            Map result = new HashMap();
            String columnName = (String) list.get(i);
            Object value = recordRow.get(columnName);
            if (value != null) {
                result.put("columnName", columnName);
                result.put("value", value);
                resultList.add(result);
            }
        }
        return resultList;
    }

    private void refreshGraph(HashMap map, HttpServletRequest request) throws Exception {
        Set<String> selectedDevices = new HashSet<String>();
        Set<String> allDevices = new HashSet<String>();
        Long userId = getUserId(request.getParameter("apiKey"));
        DataObject resObject = FwUtil.getResourceObject(userId);
        Iterator iter = resObject.getRows("Resources");
        HashMap disToIdMap = new HashMap();
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            String disName = (String) row.get("DISPLAYNAME");
            String resId = row.get("RESOURCEID").toString();
            disToIdMap.put(disName, resId);
            allDevices.add(disName);
        }
        map.put("allDevices", allDevices);
        StringBuffer idBuffer = new StringBuffer();
        // The firewallName parameter must be a JSON array of display names; a missing or malformed
        // value makes the constructor throw, so the null check after it never sees null.
        JSONArray array = new JSONArray(request.getParameter("firewallName"));
        if (array != null) {
            int length = array.length();
            int size = disToIdMap.size();
            for (int i = 0; i < array.length(); i++) {
                selectedDevices.add(array.getString(i));
            }
            // Ids are collected only for a partial selection; when every device is chosen, or the
            // user has none, idBuffer stays empty, e.g. 2 of 5 devices gives "12,17" and 5 of 5
            // gives "".
            if (length != size && size > 0) {
                for (int i = 0; i < length; i++) {
                    // A name not among the user's devices makes get return null, and toString then
                    // throws out of this method.
                    String id = disToIdMap.get(array.getString(i).trim()).toString();
                    idBuffer.append(id);
                    if (i != length - 1) {
                        idBuffer.append(",");
                    }
                }
            }
        }
        // An empty selection falls back to the full device set so the graph still has devices to
        // show.
        if (selectedDevices.isEmpty()) {
            map.put("selectedDevices", map.get("allDevices"));
        } else {
            map.put("selectedDevices", selectedDevices);
        }
        DataObject obj = DataAccess.constructDataObject();
        formAnomalyQuery(map, request, idBuffer.toString(), obj);
        setSumThreshold(map, request);
    }

    /**
     * Loads an anomaly filter with its criteria, report blocks, graph options and scripts; returns
     * null if the query fails.
     */
    private DataObject getAnomalyFilterByID(String profileID) {

        com.adventnet.ds.query.Table ent = new com.adventnet.ds.query.Table("AnomalyFilters");
        SelectQuery selectquery = new SelectQueryImpl(ent);
        Column selectAtt = new Column("AnomalyFilters", "*");//No I18N
        selectquery.addSelectColumn(selectAtt);
        Column critAtt = new Column("AnomalyFilters", "AF_ID");//No I18N
        // A non-numeric profileID throws NumberFormatException out of this method, as it is
        // outside the try.
        Criteria fCrit = new Criteria(critAtt, Long.valueOf(profileID), 0);
        selectquery.setCriteria(fCrit);

        Column selectAtt2 = new Column("AF2Criteria", "*");//No I18N
        selectquery.addSelectColumn(selectAtt2);

        Column selectAtt3 = new Column("LACriteria", "*");//No I18N
        selectquery.addSelectColumn(selectAtt3);

        Column selectAtt4 = new Column("LACriteria2Expressions", "*");//No I18N
        selectquery.addSelectColumn(selectAtt4);

        Column selectAtt5 = new Column("LAExpression", "*");//No I18N
        selectquery.addSelectColumn(selectAtt5);

        Column selectAtt6 = new Column("AFToRBB", "*");//No I18N
        selectquery.addSelectColumn(selectAtt6);

        Column selectAtt7 = new Column("ReportBuildingBlock", "*");//No I18N
        selectquery.addSelectColumn(selectAtt7);

        Column selectAtt8 = new Column("RBBGraphOptions", "*");//No I18N
        selectquery.addSelectColumn(selectAtt8);

        Column selectAtt9 = new Column("AFToScriptSettings", "*");//No I18N
        selectquery.addSelectColumn(selectAtt9);

        Column selectAtt10 = new Column("ScriptSettings", "*");//No I18N
        selectquery.addSelectColumn(selectAtt10);

        selectquery.addJoin(new Join("AnomalyFilters", "AF2Criteria", new String[]{"AF_ID"}, new String[]{"AF_ID"}, 2));//No I18N
        selectquery.addJoin(new Join("AF2Criteria", "LACriteria", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, 2));//No I18N
        selectquery.addJoin(new Join("LACriteria", "LACriteria2Expressions", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, 2));//No I18N
        selectquery.addJoin(new Join("LACriteria2Expressions", "LAExpression", new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, 2));//No I18N
        selectquery.addJoin(new Join("AnomalyFilters", "AFToRBB", new String[]{"AF_ID"}, new String[]{"AF_ID"}, 2));//No I18N
        selectquery.addJoin(new Join("AFToRBB", "ReportBuildingBlock", new String[]{"RBBNAME"}, new String[]{"RBBNAME"}, 2));//No I18N
        // Graph options and script settings are outer joins so a filter without them is still
        // returned.
        selectquery.addJoin(new Join("ReportBuildingBlock", "RBBGraphOptions", new String[]{"RBBNAME"}, new String[]{"RBBNAME"}, 1));//No I18N
        selectquery.addJoin(new Join("AnomalyFilters", "AFToScriptSettings", new String[]{"AF_ID"}, new String[]{"AF_ID"}, 1));//No I18N
        selectquery.addJoin(new Join("AFToScriptSettings", "ScriptSettings", new String[]{"SCRIPTID"}, new String[]{"SCRIPTID"}, 1));//No I18N

        DataObject nfConfig = null;
        try {
            nfConfig = DataAccess.get(selectquery);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return nfConfig;
    }

}

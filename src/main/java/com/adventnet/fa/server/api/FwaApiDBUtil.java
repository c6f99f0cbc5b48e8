package com.adventnet.fa.server.api;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

/**
 * Database reads the API handlers share.
 */
public class FwaApiDBUtil {
    private static FwaApiDBUtil fwaApiDBUtil = null;

    public static synchronized FwaApiDBUtil getInstance() {
        if (fwaApiDBUtil == null) {
            fwaApiDBUtil = new FwaApiDBUtil();
        }
        return fwaApiDBUtil;
    }

    /** The id of the report profile of that name; null when there is none. */
    public Long checkExistingReport(String profileName) {
        try {
            DataObject d = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "PROFILENAME"), profileName, QueryConstants.EQUAL));
            return d.isEmpty() ? null : (Long) d.getFirstValue("ReportConfig", "REPORTID");
        } catch (DataAccessException e) {
            throw new IllegalStateException("Reading report profile " + profileName + " failed", e);
        }
    }

    /** The id of the custom report type (group "<name>_CR") of that name; null when there is none. */
    public Long checkExistingReportType(String rbbgName) throws DataAccessException {
        DataObject d = DataAccess.get("ReportBuildingBlockGroup", new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName + "_CR", QueryConstants.EQUAL));
        return d.isEmpty() ? null : (Long) d.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
    }

    /**
     * A report profile: its ReportConfig row, report groups, filters, the expressions of its
     * filters (LAExpression) and its schedule (TaskDetails).
     */
    public DataObject getReportIdObj(String reportId) throws DataAccessException {
        Long id = Long.valueOf(reportId);
        DataObject d = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "REPORTID"), id, QueryConstants.EQUAL));
        for (String t : new String[] {"ReportConfigToRBBGMapping", "ReportConfigToFilters", "TaskDetails"}) {
            d.append(DataAccess.get(t, new Criteria(new Column(t, "REPORTID"), id, QueryConstants.EQUAL)));
        }
        java.util.List filters = new java.util.ArrayList();
        for (java.util.Iterator it = d.getRows("ReportConfigToFilters"); it.hasNext();) filters.add(((Row) it.next()).get("FILTERNAME"));
        if (!filters.isEmpty()) {
            DataObject exps = DataAccess.get("FilterToLAExpression", new Criteria(new Column("FilterToLAExpression", "FILTERNAME"), filters.toArray(), QueryConstants.IN));
            java.util.List ids = new java.util.ArrayList();
            for (java.util.Iterator it = exps.getRows("FilterToLAExpression"); it.hasNext();) ids.add(((Row) it.next()).get("EXP_ID"));
            if (!ids.isEmpty()) d.append(DataAccess.get("LAExpression", new Criteria(new Column("LAExpression", "EXP_ID"), ids.toArray(), QueryConstants.IN)));
        }
        return d;
    }

    /** The user's role: Administrator, Operator or Guest (the first the user holds); null for none. */
    public String getUserRole(Object userId) throws Exception {
        try (java.sql.Connection c = RelationalAPI.getInstance().getConnection();
             java.sql.PreparedStatement ps = c.prepareStatement("SELECT r.NAME FROM AaaLogin l JOIN AaaAccount a ON a.LOGIN_ID = l.LOGIN_ID JOIN AaaAuthorizedRole ar ON ar.ACCOUNT_ID = a.ACCOUNT_ID JOIN AaaRole r ON r.ROLE_ID = ar.ROLE_ID WHERE l.USER_ID = ? AND r.NAME IN ('Administrator', 'Operator', 'Guest') ORDER BY r.ROLE_ID")) {
            ps.setLong(1, Long.parseLong(String.valueOf(userId)));
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** The default report (ResourcesToReportConfig) of the first of the user's devices of that type; null when there is none. */
    public Object getFirstReportID(String resourceType, Object userId) throws Exception {
        SelectQuery q = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
        q.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
        q.addJoin(new Join("ResourcesToReportConfig", "Resources", new String[] {"RESOURCEID"}, new String[] {"RESOURCEID"}, Join.INNER_JOIN));
        Criteria c = new Criteria(new Column("Resources", "RESOURCETYPE"), resourceType, QueryConstants.EQUAL);
        String userDev = com.adventnet.fa.webclient.FwUtil.getUserDevice(userId);
        if (userDev == null) return null;
        if (!"1=1".equals(userDev)) c = c.and(new Criteria(new Column("Resources", "RESOURCEID"), (Object) userDev.split(","), QueryConstants.IN));
        q.setCriteria(c);
        q.addSortColumn(new SortColumn("ResourcesToReportConfig", "RESOURCEID", true));
        return DataAccess.get(q).getFirstValue("ResourcesToReportConfig", "REPORTID");
    }

    /** The rows of the table that match the criteria; a null criteria reads the whole table. */
    public DataObject getFWATableDO(String tableName, Criteria criteria) throws DataAccessException {
        return DataAccess.get(tableName, criteria);
    }

    /** Whether the user may see the device: an administrator all, others the devices of their view. */
    public boolean isAuthorisedResource(Long userId, String rid) throws Exception {
        return "Administrator".equals(getUserRole(userId)) || (rid != null && com.adventnet.fa.webclient.FwUtil.getUserDeviceIdList(userId).contains(Long.valueOf(rid)));
    }

    /** The id of the report building-block group of that name; null when there is none. */
    public Long getRBBGID(String rbbgName) throws Exception {
        return com.adventnet.la.LaUtil.getRBBGID(rbbgName);
    }

    public boolean isOperator(String userId) throws Exception {
        return "Operator".equals(getUserRole(userId));
    }

    /** The API key of the user who signs in as the given login name (null when none). */
    public String getApikeyForUser(String user) throws Exception {
        try (java.sql.Connection c = com.adventnet.db.api.RelationalAPI.getInstance().getConnection();
             java.sql.PreparedStatement ps = c.prepareStatement("SELECT ApiKey.APIKEY FROM ApiKey INNER JOIN AaaLogin ON AaaLogin.USER_ID = ApiKey.USER_ID WHERE AaaLogin.NAME = ?")) {
            ps.setString(1, user);
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** Every firewall's value of one Resources column mapped to its value of another. */
    public java.util.HashMap getAllDevices(String keyColumn, String valueColumn) throws DataAccessException {
        java.util.HashMap devices = new java.util.HashMap();
        DataObject doo = DataAccess.get("Resources", new Criteria(new com.adventnet.ds.query.Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL));
        for (java.util.Iterator it = doo.getRows("Resources"); it.hasNext(); ) {
            com.adventnet.persistence.Row row = (com.adventnet.persistence.Row) it.next();
            devices.put(row.get(keyColumn), row.get(valueColumn));
        }
        return devices;
    }
}

/*
 * Runs the basic text search and also builds and schedules a search report. perform asks
 * SearchGroup for the blocks of the named groups, or of the default groups when none are named. It
 * runs each block with the text as its value and keeps the blocks that return rows. It then
 * forwards to the results page with the chosen block's name added. populateReportQueries copies
 * the selected blocks into a new group with the text put into their SQL and stores them through
 * addReportQueries. addSchedule schedules the report.
 */
package com.adventnet.la;

import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.util.RequestUtils;

/**
 * The basic search: the text is looked for by the blocks of the search groups (the groups the form
 * names in groupNames, else the default ones); the blocks that give rows are the result, shown on
 * the complete-data page of the first one (of the first block when none gives rows).
 */
public class SearchAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(SearchAction.class.getName());

    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String text = ((String) ((DynaActionForm) form).get("searchText")).trim();
        String groupNames = request.getParameter("groupNames");
        // A missing or empty parameter gives null, which makes getRBBsForGroups use the default
        // groups; "Host,User" gives {"Host", "User"}.
        String[] groups = groupNames == null || groupNames.length() == 0 ? null : groupNames.split(",");
        List matching = new ArrayList();
        Object first = null;
        StringBuffer names = new StringBuffer();
        try {
            DataObject blocks = SearchGroup.getInstance().getRBBsForGroups(groups);
            for (Iterator itr = blocks.getRows("ReportBuildingBlock"); itr.hasNext();) {
                Row rbb = (Row) itr.next();
                // Holds the first block's name so the page still has a block to show when no block
                // matches.
                first = first != null ? first : rbb.get("RBBNAME");
                Map ctx = new HashMap();
                // Single quotes are doubled so the text stays inside an SQL string literal: O'Neil
                // becomes O''Neil.
                ctx.put("value", text.replace("'", "''"));
                TableDatasetModel data = SQLConstructor.generateReport((String) rbb.get("RBBNAME"), ctx, 2);
                // Only blocks that return at least one row count as matches.
                if (data != null && data.getRowCount() > 0) {
                    matching.add(rbb);
                }
            }
            for (Iterator itr = blocks.getRows("ReportBuildingBlockGroup"); itr.hasNext();) {
                // Joins the group names with commas, so groups Host then User give "Host,User".
                names.append(names.length() > 0 ? "," : "").append(((Row) itr.next()).get("RBBGNAME"));
            }
        } catch (DataAccessException e) {
            // The request attributes below are still set from whatever was gathered before the
            // failure.
            LOGGER.log(Level.WARNING, "Search for " + text + " failed", e);
        }
        request.setAttribute("searchText", text);
        // With no groups read, the empty string splits to a one-element array holding "".
        request.setAttribute("searchGroupName", names.toString().split(","));
        request.setAttribute("groupNamesAsString", names.toString());
        request.setAttribute("matchingRbbs", matching);
        ActionForward fwd = mapping.findForward("displayResults");
        // Picks the first matching block, or else the first block searched; this is null only when
        // no block was read.
        Object shown = matching.isEmpty() ? first : ((Row) matching.get(0)).get("RBBNAME");
        if (shown == null) {
            return fwd;
        }
        try {
            // The name is URL-encoded in UTF-8 and appended after the mapped path, so "Top Hosts"
            // becomes "&rbbname=Top+Hosts".
            return new ActionForward(fwd.getPath() + "&rbbname=" + URLEncoder.encode((String) shown, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The selected blocks of the groups, as blocks of a new group of the report (profileName_RBBG)
     * with the text put in their SQL, added to the database.
     */
    protected DataObject populateReportQueries(String[] groups, SearchGroup sGroup, String profileName, List reportsSelected, String textToSearch, HttpServletRequest request) throws DataAccessException {
        DataObject blocks = sGroup.getRBBsForGroups(groups);
        DataObject added = new WritableDataObject();
        Row rbbg = new Row("ReportBuildingBlockGroup");
        rbbg.set("RBBGNAME", profileName + "_RBBG");
        rbbg.set("REPORTTYPE", "FIREWALL");
        rbbg.set("TITLE", profileName);
        added.addRow(rbbg);
        for (Iterator itr = blocks.getRows("ReportBuildingBlock"); itr.hasNext();) {
            Row r = (Row) itr.next();
            // Blocks not named in reportsSelected are skipped, so the new group holds only the
            // chosen reports.
            if (!reportsSelected.contains(r.get("RBBNAME"))) {
                continue;
            }
            Row rbb = new Row("ReportBuildingBlock");
            rbb.set("RBBGID", rbbg.get("RBBGID"));
            // The profile name keeps each copy apart from its source block, for example "Top Hosts
            // - prof1".
            rbb.set("RBBNAME", r.get("RBBNAME") + " - " + profileName);
            // Every ${value} in the SQL is replaced with the text, with its quotes doubled.
            rbb.set("SQLSTRING", ((String) r.get("SQLSTRING")).replace("${value}", textToSearch.replace("'", "''")));
            rbb.set("SQLTYPE", r.get("SQLTYPE"));
            rbb.set("TITLE", r.get("TITLE"));
            rbb.set("JASPERNAME", r.get("JASPERNAME"));
            added.addRow(rbb);
        }
        // The group row and its block rows go to the database in one add.
        return addReportQueries(added);
    }

    protected DataObject addReportQueries(DataObject reportQueries) throws DataAccessException {
        return DataAccess.add(reportQueries);
    }

    /** Schedules the report as the schedule fields of the request say. */
    protected void addSchedule(String taskType, String profileName, Long reportId, HttpServletRequest request) throws Exception {
        AddScheduleForm f = new AddScheduleForm();
        // Copies the request's schedule parameters into the form first; the setters below then
        // override the hidden flag, name, type and profile.
        RequestUtils.populate(f, request);
        f.setHiddenField("false");
        f.setTaskName(profileName);
        f.setTaskType(taskType);
        f.setProfileName(profileName);
        // The report id is passed as text, so a null id becomes "null".
        new ScheduleUtil("FirewallAnalyzer").execute(f, "" + reportId);
    }
}

/*
 * Tests ReportExporter against a test database. One test compiles a JRXML template, held in a
 * string, into a temporary .jasper file, stores a ReportConfig row, exports it as html to a file,
 * and checks both the file's path and its text. The other two tests seed a NotificationFilters
 * alert and export it as csv into an in-memory stream. Both alert tests first delete any filter
 * left under the same name. The hits test inserts audit rows straight through JDBC, one inside the
 * requested day and one outside it. The swap test compares the count of swap_ files before and
 * after an export.
 */
package com.adventnet.la;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A report profile exported as html with its template is written into server/reports/<id>/; an alert's export lists its hits. */
public class ReportExporterTest {

    /**
     * The template takes a single Long parameter, reportId, which its query uses to pick one
     * ReportConfig row. Its detail band prints the profilename field, so the html output should
     * carry the stored profile name.
     */
    static final String TEMPLATE = "<?xml version=\"1.0\"?>\n"
            + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"profile\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
            + "<parameter name=\"reportId\" class=\"java.lang.Long\"/>\n"
            + "<queryString><![CDATA[SELECT PROFILENAME FROM ReportConfig WHERE REPORTID = $P{reportId}]]></queryString>\n"
            + "<field name=\"profilename\" class=\"java.lang.String\"/>\n"
            + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/>"
            + "<textFieldExpression class=\"java.lang.String\"><![CDATA[$F{profilename}]]></textFieldExpression></textField></band></detail>\n"
            + "</jasperReport>";

    @Test
    public void htmlExportIsWrittenToItsFile() throws Exception {
        DataObject d = DataAccess.constructDataObject();
        Row profile = new Row("ReportConfig");
        profile.set("PROFILENAME", "Weekly traffic");
        d.addRow(profile);
        DataAccess.add(d);
        // The id is read from the row only after DataAccess.add, because the row was built without
        // setting REPORTID.
        Long reportId = (Long) profile.get("REPORTID");

        File jasper = File.createTempFile("profile", ".jasper");
        // The template is compiled to a file because the exporter is given only its URL, through
        // masterUrl.
        JasperCompileManager.compileReportToFile(JRXmlLoader.load(new ByteArrayInputStream(TEMPLATE.getBytes("UTF-8"))), jasper.getPath());
        HashMap params = new HashMap();
        params.put("reportFormat", "html");
        params.put("template", "profile");
        params.put("masterUrl", jasper.toURI().toURL());
        // saveReportAs names the output file, so the expected path is
        // server.dir/server/reports/<reportId>/weekly.html.
        params.put("saveReportAs", "weekly.html");

        String url = ReportExporter.getInstance().exportReportToFile(reportId, params);
        File expected = new File(System.getProperty("server.dir") + "/server/reports/" + reportId + "/weekly.html");
        // Canonical paths are compared so that a returned path with relative segments or other
        // separators still matches.
        assertEquals(expected.getCanonicalPath(), new File(url).getCanonicalPath());
        assertTrue(new String(Files.readAllBytes(expected.toPath()), "UTF-8").contains("Weekly traffic"));
    }

    /** An alert exported as the alert list's link asks (csv, its block, period and threshold) lists the alert's hits in the period. */
    @Test
    public void alertExportListsItsHitsOfThePeriod() throws Exception {
        TestDatabase.reseed();
        // This clears filters left by an earlier run under this name, so that only the new alert
        // carries it.
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Export 46", 0));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("NotificationFilters", "FILTER_NAME", "Export 46", "ENABLED", true, "FILTER_TYPE", "Alert"));
        Long alertId = (Long) DataAccess.add(d).getFirstValue("NotificationFilters", "NF_ID");
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement p = c.prepareStatement("INSERT INTO LAAlertAudit (NF_ID, NOTIFIEDTIME, SOURCE) SELECT ?, (extract(epoch from t::timestamptz) * 1000)::bigint, s FROM (VALUES ('2025-03-01 10:00', 'in46'), ('2024-01-05 10:00', 'out46')) v(t, s)")) {
            p.setLong(1, alertId);
            p.executeUpdate();
        }
        HashMap params = new HashMap();
        params.put("reportFormat", "csv");
        params.put("alert", "alert");
        params.put("rbbName", "ExportNormalAlert");
        params.put("reportName", "Export 46");
        // The value of reportList is expected to appear in the csv as "Threshold: 4".
        params.put("reportList", "4");
        params.put("startDate", "2025-03-01 00:00:00");
        params.put("endDate", "2025-03-01 23:59:59");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ReportExporter.getInstance().exportReport(alertId, new HashMap(), params, out);
        String csv = out.toString("UTF-8");
        // The csv is passed as the failure message, so a failed check prints the whole export.
        assertTrue(csv, csv.contains("Export 46") && csv.contains("Threshold: 4") && csv.contains("Device=in46"));
        // The out46 hit lies outside the period from startDate to endDate, so it must not be
        // listed.
        assertFalse(csv, csv.contains("out46"));
    }

    /** An export leaves no swap file of its own in server/reports. */
    @Test
    public void exportLeavesNoSwapFile() throws Exception {
        TestDatabase.reseed();
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Export 65", 0));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("NotificationFilters", "FILTER_NAME", "Export 65", "ENABLED", true, "FILTER_TYPE", "Alert"));
        Long alertId = (Long) DataAccess.add(d).getFirstValue("NotificationFilters", "NF_ID");
        File reports = new File(System.getProperty("server.dir"), "server/reports");
        // The directory is created first so that list returns an array rather than null when
        // server/reports does not exist yet.
        reports.mkdirs();
        // Swap files that are already present are counted first, so the test checks only that the
        // export adds none of its own.
        int swapFiles = reports.list((dir, name) -> name.startsWith("swap_")).length;
        HashMap params = new HashMap();
        params.put("reportFormat", "csv");
        params.put("alert", "alert");
        params.put("rbbName", "ExportNormalAlert");
        params.put("reportName", "Export 65");
        params.put("reportList", "4");
        params.put("startDate", "2025-03-01 00:00:00");
        params.put("endDate", "2025-03-01 23:59:59");
        // No audit rows are inserted here, because only the swap file count is checked after this
        // export.
        ReportExporter.getInstance().exportReport(alertId, new HashMap(), params, new ByteArrayOutputStream());
        assertEquals(swapFiles, reports.list((dir, name) -> name.startsWith("swap_")).length);
    }
}

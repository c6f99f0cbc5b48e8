package com.adventnet.la;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A report profile exported as html with its template is written into server/reports/<id>/. */
public class ReportExporterTest {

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
        Long reportId = (Long) profile.get("REPORTID");

        File jasper = File.createTempFile("profile", ".jasper");
        JasperCompileManager.compileReportToFile(JRXmlLoader.load(new ByteArrayInputStream(TEMPLATE.getBytes("UTF-8"))), jasper.getPath());
        HashMap params = new HashMap();
        params.put("reportFormat", "html");
        params.put("template", "profile");
        params.put("masterUrl", jasper.toURI().toURL());
        params.put("saveReportAs", "weekly.html");

        String url = ReportExporter.getInstance().exportReportToFile(reportId, params);
        File expected = new File(System.getProperty("server.dir") + "/server/reports/" + reportId + "/weekly.html");
        assertEquals(expected.getCanonicalPath(), new File(url).getCanonicalPath());
        assertTrue(new String(Files.readAllBytes(expected.toPath()), "UTF-8").contains("Weekly traffic"));
    }
}

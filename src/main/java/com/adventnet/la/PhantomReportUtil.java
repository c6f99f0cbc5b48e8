package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Connection;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;

/**
 * Writes the pdf, csv or xls export of a report profile for ReportExporter: the master template it
 * chose (masterUrl: the report wrapper lib/reports/FirewallWrapper.jasper under the product home, or
 * an alert's FirewallWrapperAlert.jasper) filled with the export's parameters over the database,
 * exported in the format asked into the stream given.
 */
public class PhantomReportUtil {

    private static PhantomReportUtil instance = null;

    public static synchronized PhantomReportUtil getInstance() {
        if (instance == null) {
            instance = new PhantomReportUtil();
        }
        return instance;
    }

    public void genPhantomPDFReport(HashMap params, OutputStream out, String format) throws Exception {
        Connection con = RelationalAPI.getInstance().getConnection();
        try (InputStream in = ((URL) params.get("masterUrl")).openStream()) {
            JasperPrint print = JasperFillManager.fillReport(in, params, con);
            if ("pdf".equalsIgnoreCase(format)) {
                JasperExportManager.exportReportToPdfStream(print, out);
                return;
            }
            JRExporter exporter = "csv".equalsIgnoreCase(format) ? new JRCsvExporter() : new JRXlsExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
            exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);
            exporter.exportReport();
        } finally {
            con.close();
        }
    }
}

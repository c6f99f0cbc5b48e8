package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.ReportExporter;
import com.adventnet.la.ReportTask;
import com.adventnet.la.TimePack;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * exportReport.do: a report's export (a device report's "Export Complete Report To PDF/CSV", the
 * report list's export link: reportId, reportName, FORMAT and the period the page gives, else the
 * report page's period, HtmlTimePack's), written by ReportExporter into the answer as the file
 * <reportName|reportId>-report.<FORMAT>, application/pdf or vnd.ms-excel for csv. Without FORMAT it
 * takes the report's own: an HTML Format report answers the zip of its HTML page and images, as a
 * schedule mails it. With FILE_PATH (the report list's "Last Scheduled Report") it answers that
 * stored file of the reports folder.
 */
public final class ExportReportAction extends Action {

    /** The parameters of the export links that ReportExporter reads by name. */
    private static final String[] PARAMS = {"rowCount", "applyTimeCriteria", "DateRange", "timeFrame", "startDate", "endDate", "resourceName", "qRBBGID", "rpt", "rId", "compType"};

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {
        String filePath = request.getParameter("FILE_PATH");
        if (filePath != null) {
            File file = new File(filePath);
            // as ReportExporter, only a file of the reports folder
            String reports = new File(System.getProperty("jboss.server.base.dir"), "reports").getCanonicalPath();
            if (!file.isFile() || !file.getCanonicalPath().startsWith(reports + File.separator)) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return null;
            }
            response.setContentType("application/" + file.getName().substring(file.getName().lastIndexOf('.') + 1));
            response.setHeader("Content-Disposition", "inline; filename=\"" + file.getName() + "\";");
            Files.copy(file.toPath(), response.getOutputStream());
            return null;
        }
        Long reportId = Long.valueOf(request.getParameter("reportId"));
        String reportName = request.getParameter("reportName");
        String exportFile = reportName != null ? reportName : reportId.toString();
        DataObject config = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL));
        if (reportName == null) {
            reportName = (String) config.getFirstValue("ReportConfig", "PROFILENAME");
        }
        String format = request.getParameter("FORMAT") != null ? request.getParameter("FORMAT").toLowerCase() : "HTML Format".equals(config.getFirstValue("ReportConfig", "REPORTFORMAT")) ? "html" : "pdf";
        HashMap params = new HashMap();
        for (String name : PARAMS) {
            if (request.getParameter(name) != null) {
                params.put(name, request.getParameter(name));
            }
        }
        if (params.get("startDate") == null) {
            TimePack pack = new HtmlTimePack(request).getTimePack();
            params.put("applyTimeCriteria", "true");
            params.put("startDate", pack.getStartDate());
            params.put("endDate", pack.getEndDate());
        }
        params.put("reportName", reportName);
        params.put("reportFormat", format);
        if ("html".equals(format)) {
            // as a schedule's HTML report: the page and its <name>_files images, zipped
            params.put("saveReportAs", exportFile + "-report");
            File zip = new File(new ReportTask().createZip(ReportExporter.getInstance().exportReportToFile(reportId, new HashMap(), params), exportFile + "-report", reportName, null));
            response.setContentType("application/zip");
            response.setHeader("Content-Disposition", "inline; filename=\"" + zip.getName() + "\";");
            Files.copy(zip.toPath(), response.getOutputStream());
            return null;
        }
        response.setContentType("application/" + ("csv".equals(format) ? "vnd.ms-excel" : format));
        response.setHeader("Pragma", "public");
        response.setHeader("Cache-Control", "max-age=60");
        response.setHeader("Content-Disposition", "inline; filename=\"" + exportFile + "-report." + format + "\";");
        ReportExporter.getInstance().exportReport(reportId, new HashMap(), params, response.getOutputStream());
        return null;
    }
}

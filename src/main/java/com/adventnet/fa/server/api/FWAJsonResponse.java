/*
 * Writes API results to a servlet response, either as JSON (optionally wrapped as a JSONP call)
 * or, when the request and a thread-local property set both mark an export, as a generated file
 * that is downloaded or mailed. Every public send method funnels into sendApiResponse, which picks
 * between the plain path (getFunctionString then sendClientResponse) and the export path. The
 * export path reads and writes the Properties held in APIThreadLocal, so whatever fills them must
 * run earlier on the same thread. Failures become a JSON error body carrying code 500, written
 * only if the response is not yet committed.
 */
package com.adventnet.fa.server.api;

import com.adventnet.fa.server.api.util.FWAReportExporterUtil;
import com.adventnet.me.opmanager.server.api.ExportPDFWidgetData;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.server.widgets.SnapshotDetails;
import com.adventnet.nms.util.NmsUtil;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class FWAJsonResponse extends FWAApiResponse {
    private static final Logger LOGGER = Logger.getLogger(FWAJsonResponse.class.getName());

    @Override
    public void sendResponse(HttpServletResponse response, String jsonData) {
        // A null request keeps sendApiResponse on the plain path, because the export branch needs
        // a request.
        sendResponse(response, jsonData, null);
    }

    @Override
    public void sendResponse(HttpServletResponse response, Object jsonData) {
        // The object is turned into text first, and the null request again rules out export.
        sendResponse(response, jsonData.toString(), null);
    }

    @Override
    public void sendJSONPResponse(HttpServletResponse response, String jsonData, String functionName) {
        // Always the plain path, with the JSON wrapped as functionName(...).
        sendApiResponse(response, jsonData, functionName, null);
    }

    @Override
    public void sendJSONPResponse(HttpServletResponse response, Object jsonData, String functionName) {
        sendApiResponse(response, jsonData.toString(), functionName, null);
    }

    @Override
    public void sendResponse(HttpServletResponse response, Object jsonData, HttpServletRequest request) {
        // Passing the request is the only way callers can reach the export branch.
        sendApiResponse(response, jsonData.toString(), null, request);
    }

    public void sendResponse(HttpServletResponse response, String jsonData, HttpServletRequest request) {
        sendApiResponse(response, jsonData, null, request);
    }

    @Override
    public String getErrorResponse(int errCode, String message) {
        try {
            // Builds an object of the form {"error":{"code":500,"message":"..."}} for errCode 500;
            // if building fails, an empty string is returned.
            return new JSONObject().put("error", new JSONObject().put("code", errCode).put("message", message)).toString();
        } catch (final Exception ex) {
            LOGGER.log(Level.FINER, "FWA REST API(getErrorResponse):: Exception Occured while sending error JSON : ", ex);
            return "";
        }
    }

    public void sendApiResponse(final HttpServletResponse response, String jsonData, final String functionName, HttpServletRequest request) {
        try {
            // The export branch needs a thread-local value, a request, and the exportFWAV2WidData
            // parameter with any value; otherwise the JSON is written unchanged.
            if (APIThreadLocal.get() != null && request != null && request.getParameter("exportFWAV2WidData") != null) {
                Properties threadVal = (Properties) APIThreadLocal.get();
                // The request parameter alone is not enough: the thread-local flag must also be
                // present and be a Boolean true.
                if (threadVal.containsKey("exportFWAV2WidData") && (Boolean) threadVal.get("exportFWAV2WidData")) {
                    // Time zone and locale are stored for the file generators below, with fixed
                    // defaults when the request omits them; they are skipped when selColId is sent
                    // because no file is made then.
                    if (request.getSession() != null && request.getParameter("selColId") == null) {
                        threadVal.put("userTimeZone", request.getParameter("userTimeZone") != null ? request.getParameter("userTimeZone") : "Asia/Calcutta");
                        threadVal.put("userLocale", request.getParameter("userLocale") != null ? request.getParameter("userLocale") : "en_US");
                    }
                    // The first widget of the snapshot is embedded under fwasnapDetails, so
                    // jsonData must be JSON object text here; a parse error jumps to the outer
                    // catch.
                    if (threadVal.containsKey("pdfSnapAssID")) {
                        SnapshotDetails dashDetails = SnapshotDetails.constructSnapshotDetailsBySnapAssociation(Long.parseLong((String) threadVal.get("pdfSnapAssID")));
                        if (dashDetails.widgetList.size() > 0) {
                            JSONObject tempjsonObj = new JSONObject(jsonData);
                            tempjsonObj.put("fwasnapDetails", dashDetails.widgetList.get(0));
                            jsonData = tempjsonObj.toString();
                        }
                    }
                    // A selColId parameter means no file is produced and the JSON is answered
                    // normally.
                    if (request.getParameter("selColId") == null) {
                        final String exportFileType = threadVal.containsKey("exportFileType") ? (String) threadVal.get("exportFileType") : "pdf";
                        String pdfReqFrom = request.getParameter("pdfReqFrom") != null ? request.getParameter("pdfReqFrom") : "";
                        String propertyName = null;
                        // Maps the export source to a usage-statistics key; an unknown source, or
                        // a compliance export with an unmatched reportName, leaves null and
                        // nothing is counted.
                        if (pdfReqFrom != null && "fwaRuleMgmtOverviewFullExport".equalsIgnoreCase(pdfReqFrom)) {
                            propertyName = "policy_overview_rpt_export";
                        } else if (pdfReqFrom != null && "fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)) {
                            propertyName = "policy_optimization_rpt_export";
                        } else if (pdfReqFrom != null && "fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom)) {
                            propertyName = "rule_cleanup_rpt_export";
                        } else if (pdfReqFrom != null && "fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)) {
                            propertyName = "rule_reorder_rpt_export";
                        } else if (pdfReqFrom != null && "fwaComplianceStandardExport".equalsIgnoreCase(pdfReqFrom)) {
                            String reportName = request.getParameter("reportName") != null ? request.getParameter("reportName") : "";
                            if (reportName != null && "SANS".equalsIgnoreCase(reportName)) {
                                propertyName = "standard_export_sans_rpt";
                            } else if (reportName != null && "NIST".equalsIgnoreCase(reportName)) {
                                propertyName = "standard_export_nist_rpt";
                            } else if (reportName != null && "PCI+DSS".equalsIgnoreCase(reportName)) {
                                propertyName = "standard_export_pcidss_rpt";
                            } else if (reportName != null && "ISO".equalsIgnoreCase(reportName)) {
                                propertyName = "standard_export_iso_rpt";
                            } else if (reportName != null && "NERC-CIP".equalsIgnoreCase(reportName)) {
                                propertyName = "standard_export_nerccip_rpt";
                            }
                        } else if (pdfReqFrom != null && "FWASecurityAudit".equalsIgnoreCase(pdfReqFrom)) {
                            propertyName = "security_audit_rpt_export";
                        }
                        // Example: pdfReqFrom "FWASecurityAudit" increments
                        // "security_audit_rpt_export".
                        if (propertyName != null) {
                            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
                        }
                        String fileName = (String) threadVal.get("defaultFileName");
                        String pdfFile = "";
                        // Example: defaultFileName "Rule Report" with type xls becomes
                        // "Rule_Report.xlsx"; with csv, "Rule_Report.csv".
                        if ("xls".equalsIgnoreCase(exportFileType) || "csv".equalsIgnoreCase(exportFileType)) {
                            if ("xls".equalsIgnoreCase(exportFileType)) {
                                fileName = fileName.replaceAll(" ", "_") + ".xlsx";
                            } else {
                                fileName = fileName.replaceAll(" ", "_") + ".csv";
                            }
                            // Spreadsheet types go through FWAReportExporterUtil, which also gets
                            // the request and response; every other type, including the pdf
                            // default, goes through ExportPDFWidgetData. The returned string is
                            // what is later mailed or downloaded.
                            pdfFile = FWAReportExporterUtil.getInstance().generateFWAZChart(jsonData, threadVal, pdfReqFrom, exportFileType, fileName, request, response);
                        } else {
                            pdfFile = ExportPDFWidgetData.getInstance().generateFWAZChart(jsonData, threadVal, request);
                        }
                        // Mailing takes precedence over download; the flag must be stored as a
                        // String, and Boolean.valueOf accepts "true" in any case.
                        if (threadVal.containsKey("exportFWAMail") && Boolean.valueOf((String) threadVal.get("exportFWAMail"))) {
                            final JSONObject mailResp = new JSONObject();
                            try {
                                final String emailSubject = (String) threadVal.get("emailSubject");
                                final String message = (String) threadVal.get("message");
                                final String fromIds = (String) threadVal.get("fromEmailid");
                                // Recipients are split on commas only, so spaces around addresses
                                // are kept.
                                final String[] toIds = ((String) threadVal.get("toEmailid")).split(",");
                                String zipFile = FWAReportExporterUtil.getInstance().createReportZip(pdfFile, fileName);
                                OpManagerUtil.getInstance().sendMail(message, null, null, null, emailSubject, toIds, fromIds, zipFile);
                                mailResp.put("result", new JSONObject().put("message", NmsUtil.GetString("webclient.support.upload.mail.success")));
                            } catch (final Exception e) {
                                e.printStackTrace();
                                // Any failure while zipping or sending is caught here, so the
                                // client still gets a JSON reply with an error key instead of the
                                // generic 500 body.
                                mailResp.put("error", NmsUtil.GetString("webclient.support.upload.mail.failure"));
                            }
                            sendClientResponse(response, mailResp.toString());
                        } else if ("xls".equalsIgnoreCase(exportFileType)) {
                            FWAReportExporterUtil.getInstance().downloadExportedFile(pdfFile, fileName, request, response, "application/vnd.ms-excel");
                        } else if ("csv".equalsIgnoreCase(exportFileType)) {
                            FWAReportExporterUtil.getInstance().downloadExportedFile(pdfFile, fileName, request, response, "application/CSV");
                        } else {
                            // The PDF download uses the raw defaultFileName, not the underscored
                            // fileName built above.
                            ExportPDFWidgetData.getInstance().downloadFile(pdfFile, response, (String) threadVal.get("defaultFileName"));
                        }
                    } else {
                        sendClientResponse(response, getFunctionString(jsonData, functionName));
                    }
                } else {
                    sendClientResponse(response, getFunctionString(jsonData, functionName));
                }
            } else {
                sendClientResponse(response, getFunctionString(jsonData, functionName));
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            LOGGER.log(Level.FINER, "FWA REST API(sendJsonResponse):: Exception Occured while sending JSONObject to callback function : ", ex);
            // A committed response, such as a download already streaming, cannot take a new body.
            // The 500 appears only inside the JSON; the HTTP status is not changed here.
            if (!response.isCommitted()) {
                sendClientResponse(response, getErrorResponse(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Exception occurred while processing the request"));
            }
        }
    }

    public void sendClientResponse(HttpServletResponse response, String jsonData) {
        try {
            // The JSON content type is set even when the body is a JSONP call. Write failures are
            // only logged at FINER, so callers never see them.
            response.setContentType("application/json; charset=UTF-8");
            PrintWriter out = response.getWriter();
            out.println(jsonData);
            out.flush();
        } catch (final Exception ex) {
            LOGGER.log(Level.FINER, "FWA REST API(sendJsonResponse):: Exception Occured while sending string to callback function : ", ex);
        }
    }

    /**
     * Example: data {"a":1} with functionName "cb" gives cb({"a":1}); a null functionName returns
     * the data unchanged.
     */
    public String getFunctionString(String jsonData, String functionName) {
        final StringBuilder sb = new StringBuilder();
        if (functionName != null) {
            sb.append(functionName + "(");
            sb.append(jsonData);
            sb.append(")");
        } else {
            sb.append(jsonData);
        }
        return sb.toString();
    }
}

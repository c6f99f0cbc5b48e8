/*
 * Exports firewall and event reports as PDF, CSV, XLS, HTML or XML, either into memory, onto a
 * caller's stream or into a file under the shared reports directory. exportReportToFile checks and
 * opens the target file and passes its stream to exportReport. exportReport fills the shared
 * parameter map with criteria, locale, template and image locations. It then hands PDF, CSV and
 * XLS rendering to PhantomReportUtil or fills a Jasper template for other formats. Both entry
 * points change the caller's parameter map in place, removing the keys they consume and storing
 * the map inside itself under "params". Helpers read compliance JSON files, object names and
 * settings from the database, and two public methods read and add FWAChangeInfo rows.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.AttachmentSecurityUtil;
import com.adventnet.me.opmanager.server.util.EncryptPDF;
import com.adventnet.me.opmanager.server.util.EncryptXLS;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignElement;
import net.sf.jasperreports.engine.design.JRDesignReportFont;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXmlExporter;
import net.sf.jasperreports.engine.fill.JRAbstractLRUVirtualizer;
import net.sf.jasperreports.engine.util.JRSwapFile;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportExporter {

    private static final Logger LOGGER = Logger.getLogger(ReportExporter.class.getName());
    /**
     * Single shared instance, created lazily by getInstance and reused by every later call.
     */
    private static ReportExporter instance = null;
    /**
     * Compared by prefix in exportReportToBytes: a value starting with "Lin" forces UTF-8 export
     * encoding, and "Windows" applies when the os.name property is absent.
     */
    private String osName = System.getProperty("os.name", "Windows");
    private String productName = "event".equals(System.getProperty("Context", "fw")) ? "EventLogAnalyzer" : "FirewallAnalyzer";
      /**
       * Root for the server/reports output and swap directory and for the server/configData
       * compliance files; resolved once, when the instance is built.
       */
      String baseDir = ITOMFosUtil.getInstance().getSharedPathOrHomeDir();

    /**
     * Returns the shared exporter, building it on the first call, so the fields above are
     * evaluated once per process.
     */
    public static ReportExporter getInstance() {
        LOGGER.log(Level.FINER, "[ReportExporter] Inside getInstance ");
        if (instance == null) {
            instance = new ReportExporter();
        }
        return instance;
    }

    /*
     * Return the location of the exported report or null if failure
     */
    public String exportReportToFile(Long reportId, HashMap params) {
        // Delegates with an empty subreport map, so subreports receive only the values
        // exportReport copies into it.
        return exportReportToFile(reportId, new HashMap(), params);
    }

    /*
     * Return the location of the exported report or null if failure
     */
    @SuppressWarnings("unchecked")
    public String exportReportToFile(Long reportId, HashMap subreportParams, HashMap params) {
        // A null id yields null before any file, directory or connection is touched, the same
        // value used to signal failure.
        if (reportId == null) {
            return null;
        }

        if (params == null) {
            params = new HashMap();
        }
        if (subreportParams == null) {
            subreportParams = new HashMap();
        }
        // The same subreport map object is filled further by exportReport, and templates reach it
        // through this entry.
        params.put("subreportParams", subreportParams);
        params.put("reportId", reportId);

        // Only read here, not removed: exportReport removes it again and defaults to pdf the same
        // way.
        String format = (String) params.get("reportFormat");
        if (format == null) {
            format = "pdf";
        }

        // Removed so the file name does not reach the templates. A missing, "-" or empty name
        // falls back to a fixed name; for example format "xls" gives "CherryReport.xls".
        String fileName = (String) params.remove("saveReportAs");
        if (fileName == null || fileName.equals("-") || fileName.equals("")) {
            fileName = "CherryReport" + "." + format;
        }
        LOGGER.log(Level.FINER, " DEBUG : ReportExporter, File Name : {0}", fileName);

        // Removed from params; the default base is baseDir/server/reports/, and each report is
        // written into a subdirectory named by its id.
        String location = (String) params.remove("location");
        if (location == null) {
            location = baseDir + File.separator + "server" + File.separator + "reports" + File.separator;
        }

        // The report's subdirectory is created when missing, before the path check below; the
        // mkdirs result is only logged.
        File f = new File(location + File.separator + reportId);
        if (!f.exists()) {
            LOGGER.log(Level.FINER, " DEBUG : ReportExporter, Directory Created for saving file : {0}", f.mkdirs());
        }

        // Target is location/reportId/fileName; with defaults, id 42 and format pdf, the file is
        // CherryReport.pdf inside the 42 subdirectory of the reports directory.
        String url = location + File.separator + reportId + File.separator + fileName;
        LOGGER.log(Level.FINER, " DEBUG : ReportExporter, Location of File : {0}", url);

        // Removed here and put back for pdf, csv and xls below so exportReport sees it. The three
        // named templates are all rendered with the ReportProfile template.
        String masterTemplate = (String) params.remove("template");
        if ("RuleExpiryReport".equals(masterTemplate) || "SecurityAuditReport".equals(masterTemplate) || "RiskAnalysisReport".equals(masterTemplate)) {
            masterTemplate = "ReportProfile";
        }
        URL mt = null;
        // With no template named, the default wrapper under server.dir/lib/reports is used,
        // baseURL points at the fw web context and imageURL is chosen by updatePDFImageURL; a
        // failure here is only printed and leaves mt null.
        if (masterTemplate == null) {
            String fwContext = System.getProperty("server.dir") + File.separator + "webapps" + File.separator + "fw" + File.separator;
            String imageUrl = System.getProperty("server.dir") + File.separator + "apiclient" + File.separator + "fluidicv2" + File.separator + "img" + File.separator;
            masterTemplate = System.getProperty("server.dir") + File.separator + "lib" + File.separator + "reports" + File.separator + "FirewallWrapper.jasper";
            try {
                File masterFile = new File(masterTemplate);
                mt = masterFile.toURL();
                params.put("baseURL", fwContext);
                updatePDFImageURL(reportId + "", params, imageUrl, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A caller-supplied URL is used only when no default wrapper was resolved; removing it
        // keeps it out of params until the chosen format re-adds it.
        if (mt == null) {
            mt = (URL) params.remove("masterUrl");
        }
        // Self-reference so templates can read the whole parameter map; later puts stay visible
        // through it because it is the same object.
        params.put("params", params);

        Connection con = null;
        RelationalAPI rapi = null;
        FileOutputStream fOut = null;

        try {
            rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();

            // The target must resolve inside baseDir/server/reports after canonicalization. A
            // location or file name that leads elsewhere, for example through ".." segments or a
            // custom location, throws here and the method returns null. The appended separator
            // stops a sibling such as reports2 from matching the prefix.
            String dirPath = baseDir + File.separator + "server" + File.separator + "reports";
            File dirFilePath = new File(dirPath);
            String dirCanonicalPath = dirFilePath.getCanonicalPath();

            File file = new File(url);
            if (!file.getCanonicalPath().startsWith(dirCanonicalPath + File.separator)) {
                throw new Exception("The file is outside target directory");
            }
           
            // Opened in overwrite mode; the finally block closes it whichever branch runs.
            fOut = new FileOutputStream(new File(url), false);

            if (format.equalsIgnoreCase("pdf")) {
                // Re-adding template and masterUrl makes exportReport skip its own default-wrapper
                // lookup and use the URL resolved above.
                if (masterTemplate != null) {
                    params.put("template", masterTemplate);
                }
                if (mt != null) {
                    params.put("masterUrl", mt);
                }
                LOGGER.log(Level.FINER, "Inside ReportExporter.exportReportToFile() created outputstream for url {0}", new Object[]{url});
                try {
            	    // Writes through fOut, so the returned bytes are null; a render failure
            	    // arrives as a RuntimeException and turns the result into null.
            	    exportReport(reportId, subreportParams, params, fOut);
            	    LOGGER.log(Level.FINER, "Successfully called the exportReport() with outputstream as argument");                    
                    // With attachment security enabled, the written PDF is then encrypted at its
                    // path.
                    if(AttachmentSecurityUtil.isEnabled) {                    	
                            EncryptPDF encPDF = new EncryptPDF();                      
                            encPDF.doEncryptPDF(url); 
                            LOGGER.log(Level.INFO, "Successfully called the doEncryptPDF() method.");    
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                    url = null;
                }
            } else if (format.equalsIgnoreCase("csv") || format.equalsIgnoreCase("xls")) {
                if (masterTemplate != null) {
                    params.put("template", masterTemplate);
                }
                if (mt != null) {
                    params.put("masterUrl", mt);
                }
                LOGGER.log(Level.FINER, "Inside ReportExporter.exportReportToFile() created outputstream for url {0}", new Object[]{url});
                try {
            	    exportReport(reportId, subreportParams, params, fOut);
            	    LOGGER.log(Level.FINER, "Successfully called the exportReport() with outputstream as argument");
                    if (AttachmentSecurityUtil.isEnabled) {
                        //when it is other than 'pdf'(csv & xls) then calling EncryptXLS.setEncryption() method.
                        EncryptXLS enc = new EncryptXLS();
                        enc.setEncryption(url, location);
                        LOGGER.log(Level.INFO, "Successfully called the setEncryption() method.");
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                    url = null;
                }
            } else if (format.equalsIgnoreCase("html")) {
                // HTML is rendered here rather than in exportReport: the master template is
                // loaded, filled with params over the database connection and written straight to
                // url by the Jasper export manager.
                InputStream masterIn = mt.openStream();
                JasperReport jasperReport;
                try {
                    jasperReport = JasperManager.loadReport(masterIn);
                } finally {
                    masterIn.close();
                }
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, con);
                JasperExportManager.exportReportToHtmlFile(jasperPrint, url);
            } else {
                LOGGER.log(Level.FINER, " Format not supported");
                url = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            url = null;
        }
        finally
        {
            // The file is closed before the connection, and each close is guarded on its own so a
            // failure in one does not skip the other.
            try {
                if(fOut != null)
                    fOut.close();
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }
            try {
                con.close();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

        }
        return url;
    }

    private void writeData(String url, byte[] data) {
        if (data == null) {
            return;
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(new File(url), false);
            fOut.write(data);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException ioExp) {
                fOut = null;
                ioExp.printStackTrace();
            }
        }
    }

    /**
     * Byte-returning form with an empty subreport map.
     */
    public byte[] exportReport(Long reportId, HashMap params) {
        return exportReport(reportId, new HashMap(), params);
    }

    /**
     * Passing no stream makes exportReport collect the output in memory and return it.
     */
    public byte[] exportReport(Long reportId, HashMap subreportParams, HashMap params) {
        return exportReport(reportId, subreportParams, params, null);
    }

    /**
     * Builds the full parameter set in a fixed order: event flag, compliance data, object lists,
     * copied subreport values, locale, quick-view and raw-block criteria, interface filter,
     * template and exclusion criteria. It then renders. params and subreportParams are changed in
     * place. Bytes are returned only when outStream is null. With a caller stream it returns null
     * and rethrows failures as RuntimeException, while the in-memory path prints the failure and
     * returns null.
     */
    @SuppressWarnings("unchecked")
    public byte[] exportReport(Long reportId, HashMap subreportParams, HashMap params, OutputStream outStream) {
        boolean toDelete = false;
        if (reportId == null) {
            return null;
        }

        if (params == null) {
            params = new HashMap();
        }
        if (subreportParams == null) {
            subreportParams = new HashMap();
        }
        // The ImportantEvents system property takes priority over a Compliance request; otherwise
        // both maps get "false". Only the Compliance branch leaves ImportantEvents unset.
        if ("true".equals(System.getProperty("ImportantEvents"))) {
            subreportParams.put("ImportantEvents", "true");
            params.put("ImportantEvents", "true");
        } else if ("Compliance".equals(params.get("rpt"))) {
            // On a converted collector, resource ids are offset by the collector start id and
            // mapped back only when the difference is positive; for example start id 1000 and rId
            // "1005" give "5", while "800" stays as it is.
            String resourceID = (String) params.get("rId");
            if (EnterpriseStartUpUtil.isConvertedCollector()) {
                long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                enterpriseId = Long.parseLong(resourceID) - enterpriseId;
                if (enterpriseId > 0) {
                    resourceID = enterpriseId + "";
                    params.put("rId", resourceID);
                }
            }            
            // Loads the compliance JSON for the possibly remapped rId into params before the
            // object list is fetched for the same id.
            generateCompParams(params);
            params.put("FirewallObjList", this.getObjectList((String) params.get("rId")));
        } else {
            subreportParams.put("ImportantEvents", "false");
            params.put("ImportantEvents", "false");
        }

        String colList = (String) params.get("colList");
        String isNATReport = (String) params.get("isNATReport");
        // Object names are needed when a column list is given or for NAT reports; a Compliance
        // request has already set them above and gets them fetched again here in those cases.
        if (colList != null) {
            params.put("FirewallObjList", this.getObjectList((String) params.get("rId")));
        } else if (isNATReport != null && isNATReport.equals("true")) {
            params.put("FirewallObjList", this.getObjectList((String) params.get("rId")));
        }

        params.put("subreportParams", subreportParams);
        params.put("reportId", reportId);

        // Only non-null values are copied, so a subreport keeps its own default for any key the
        // caller left out; reportId is always copied since it was just put.
        String[] extraParams = {"rowCount", "timeFrame", "startDate", "endDate", "applyTimeCriteria", "DateRange", "reportId", "weekDay", "startHour", "endHour", "nonworkHour", "dataObj", "anomalyType"};

        int length = extraParams.length;
        for (int i = 0; i < length; i++) {
            Object returnValue = params.get(extraParams[i]);
            if (returnValue != null) {
                subreportParams.put(extraParams[i], returnValue);
            }
        }

        //Internationalization locale added to params hashmap.
        ResourceBundle bundle = (ResourceBundle) params.get("resourceBundle");
        // Uses the caller's bundle when given, otherwise the product bundle; the same bundle
        // supplies every localized string below.
        if (bundle == null) {
            bundle = ProductBundle.getInstance().getBundle();
        }
        Locale locale = bundle.getLocale();
        // A bundle without a locale, such as a root bundle whose locale string is empty, falls
        // back to en_US.
        if (locale == null || locale.toString().length() == 0) {
            locale = new Locale("en", "US");
        }
        params.put("REPORT_LOCALE", locale);

        // FORMAT keeps the raw value, which may be null, while the local format defaults to pdf.
        String format = (String) params.remove("reportFormat");
        params.put("FORMAT", format);
        if (format == null) {
            format = "pdf";
        }

        Connection con = null;


        // Quick-view group ids arrive comma-separated and each is parsed as a long, so "3, 7"
        // becomes "ReportBuildingBlockGroup.RBBGID IN (3,7)". Any non-numeric or inner empty entry
        // ends the export with null. Without ids the criterion is the no-op "1=1", which
        // getExcludeRBBCriteria also checks.
        String quickID = (String) params.remove("qRBBGID");
        String quickCrit = "1=1";

        if (quickID != null) {
            try {
                quickCrit = "ReportBuildingBlockGroup.RBBGID IN (" + toIdList(quickID) + ")";
            } catch (NumberFormatException nfe) {
                LOGGER.log(Level.INFO, "ReportExporter: invalid qRBBGID value");
                return null;
            }
        }

        // reportName must be present; a missing value throws here, before any connection is
        // opened.
        String profileName = params.get("reportName").toString();

        if ("Quick View Report".equalsIgnoreCase(profileName)) {
            params.put("reportName", bundle.getString("PDF.Quick.Report"));
        }

        params.put("qCrit", quickCrit);
        subreportParams.put("qCrit", quickCrit);

        // A raw block order id restricts the report to one block: " 42 " becomes "42" and the
        // criterion "ReportBuildingBlock.ORDERID=42". It also replaces reportName with
        // resourceNames and reportList with a localized label. A non-numeric id returns null.
        String rawid = (String) params.remove("RawRBBOrderId");
        String rawCrit = "1=1";
        if (rawid != null) {
            rawid = rawid.trim();
            try {
                rawid = String.valueOf(Long.parseLong(rawid));
            } catch (NumberFormatException nfe) {
                LOGGER.log(Level.INFO, "ReportExporter: invalid RawRBBOrderId value");
                return null;
            }
            rawCrit = "ReportBuildingBlock.ORDERID=" + rawid;
            params.put("RBBORDERID", rawid);
            subreportParams.put("RBBORDERID", rawid);
            params.remove("reportList");
            params.remove("reportName");
            params.put("reportName", params.get("resourceNames"));
        	params.put("reportList", bundle.getString("VPNRawReport.PdfList"));
        }

        params.put("rawCrit", rawCrit);
        subreportParams.put("rawCrit", rawCrit);

        //Firewall Interface Implementation
        Long ifCriteria = new Long(0);
        // ifCrit defaults to 0 and, when given, must be a Long or the cast fails; both maps
        // receive the same value.
        if (params.get("ifCrit") != null) {
            ifCriteria = (Long) params.get("ifCrit");
        }
        params.put("ifCrit", ifCriteria);
        subreportParams.put("ifCrit", ifCriteria);

        // When the caller names a template, the wrapper lookup is skipped and masterUrl has to
        // come from params instead.
        String masterTemplate = (String) params.remove("template");
        URL masterUrl = null;
        if (masterTemplate == null) {

            // A non-null alert selects the alert wrapper and makes updatePDFImageURL use the base
            // image folder directly.
            String alert = (String) params.remove("alert");

            String homeJasper = (alert != null) ? "FirewallWrapperAlert.jasper" : "FirewallWrapper.jasper";

            String fwContext = System.getProperty("server.dir") + File.separator + "webapps" + File.separator + "fw" + File.separator;
            String imageUrl = System.getProperty("server.dir") + File.separator + "apiclient" + File.separator + "fluidicv2" + File.separator + "img" + File.separator;
            masterTemplate = System.getProperty("server.dir") + File.separator + "lib" + File.separator + "reports" + File.separator + homeJasper;
            try {
                File masterFile = new File(masterTemplate);
                masterUrl = masterFile.toURL();
                updatePDFImageURL(reportId + "", params, imageUrl, alert);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Premium and exclusion criteria are shared by the main report and its subreports, so both
        // maps receive the same strings.
        String premiumCrt = LaUtil.getInstance().getPremiumCriteria();
        params.put("premiumCrt", premiumCrt);
        subreportParams.put("premiumCrt", premiumCrt);

        String excludeRBBCrt = getExcludeRBBCriteria(reportId, params, quickCrit);
        params.put("excludeRBBCrt", excludeRBBCrt);
        subreportParams.put("excludeRBBCrt", excludeRBBCrt);
        params.put("gdpr_Disclaimer", bundle.getString("gdpr_Disclaimer"));
        // The caller's masterUrl is used only when no wrapper was resolved; it is put back so the
        // renderer can read it from params.
        if (masterUrl == null) {
            masterUrl = (URL) params.remove("masterUrl");
        }
        params.put("masterUrl", masterUrl);

        byte[] toReturn = null;
        byte[] secoutput = null;
        JasperReport jasperReport = null;
        JasperPrint jasperPrint = null;
        RelationalAPI rapi = null;
        InputStream input = null;
        JRSwapFile swapFile = null;
        JRAbstractLRUVirtualizer virtualizer = null;       
        // The byte-returning calls pass no stream: the report is written into bytes they return.
        ByteArrayOutputStream bytesOut = null;
        // bytesOut is non-null only on the in-memory path; it decides both the return value and
        // whether failures are rethrown.
        if (outStream == null) {
            outStream = bytesOut = new ByteArrayOutputStream();
        }

        try {
            // Also the swap file directory, so it is created if absent.
            String tmpLoc = baseDir + File.separator + "server" + File.separator + "reports";            
            File fTmpLoc = new File(tmpLoc);
            if (!fTmpLoc.exists()) {
                fTmpLoc.mkdirs();
            }
            LOGGER.log(Level.FINER, "ReportExporter: FileLocation is {0}", new Object[]{tmpLoc});

            rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();

            // Self-reference added before the remaining keys; since it is the same map, RMFOOT and
            // later entries are still visible through it.
            params.put("params", params);
            // Swap file in the reports directory with 1024-byte blocks, grown by at least 1024
            // blocks at a time; the finally block disposes it.
            swapFile = new JRSwapFile(tmpLoc, 1024, 1024);
            virtualizer = null;
            params.put("REPORT_VIRTUALIZER", virtualizer);
            // Non-PDF output always drops the footer; PDF follows the noPdfFoot system property
            // below.
            if (format.equalsIgnoreCase("pdf") == false) {
                params.put("RMFOOT", "yes");
            }

            if (format.equalsIgnoreCase("pdf")) {
                String pdfFont = null;
                String pdfEncoding = null;
                try {
                    pdfFont = bundle.getString("pdf.font");
                    pdfEncoding = bundle.getString("pdf.encoding");
                } catch (MissingResourceException ee) {
                    ee.printStackTrace();
                }

                if (pdfFont == null) {
                    pdfFont = "Helvetica";
                    pdfEncoding = "CP1252";
                }

                JRDesignReportFont font = new JRDesignReportFont();
                font.setPdfEncoding(pdfEncoding);
                font.setPdfFontName(pdfFont);

                // Any value other than "yes", compared case-insensitively, becomes "no"; "YES"
                // passes through unchanged.
                String removeFoot = System.getProperty("noPdfFoot", "no");
                if ("yes".equalsIgnoreCase(removeFoot) == false) {
                    removeFoot = "no";
                }
                params.put("RMFOOT", removeFoot);
                // Rendering gets a shallow copy, so keys the renderer adds or removes do not reach
                // params; the nested "params" entry still refers to the original map.
                HashMap tempParam = new HashMap();
                tempParam.putAll(params);
                PhantomReportUtil.getInstance().genPhantomPDFReport(tempParam, outStream, format);
                LOGGER.log(Level.FINER, "ReportExporter: INSIDE JRFileVirtualizer PATCH");
                input = masterUrl.openStream();
                LOGGER.log(Level.FINER, "ReportExporter input stream opened for url {0}", new Object[]{masterUrl});
                LOGGER.log(Level.FINER, "ReportExporter: JRFileVirtualizer PATCH END");
            } else {
                if (format.equalsIgnoreCase("csv") || format.equalsIgnoreCase("xls")) {
                    HashMap tempParam = new HashMap();
                    tempParam.putAll(params);
                    PhantomReportUtil.getInstance().genPhantomPDFReport(tempParam, outStream, format);
                } else {
                    // Other formats fill the master template over the database connection and
                    // export through a Jasper exporter chosen by format.
                    input = masterUrl.openStream();
                    jasperReport = JasperManager.loadReport(input);
                    jasperPrint = JasperFillManager.fillReport(jasperReport, params, con);
                    Object exporter = null;
                    if (format.equalsIgnoreCase("xls")) {
                        exporter = new JRXlsExporter();
                    } else if (format.equalsIgnoreCase("xml")) {
                        exporter = new JRXmlExporter();
                    }
                    exportReportToBytes(jasperPrint, (JRExporter) exporter, params, outStream);
                }
            }
            if (toDelete) {
                String policyReportJasperName = (String) params.remove("policyReportJasper");
                File jasperFile = new File(policyReportJasperName);
                jasperFile.delete();
                LOGGER.log(Level.INFO, "ReportExporter:: Jasper Report " + policyReportJasperName + " got deleted successfully...");
            }
            // Bytes are taken only after rendering completes; with a caller stream nothing is
            // returned.
            if (bytesOut != null) {
                secoutput = bytesOut.toByteArray();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (bytesOut == null) {
                throw new RuntimeException(ex);
            }
        } finally {
            // Closes the connection, then the template stream, then releases the virtualizer and
            // swap file; each step is guarded so one failure does not skip the rest.
            try {
                con.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            if (virtualizer != null) {
                try {
                    virtualizer.cleanup();
                } catch (Exception eee) {
                    eee.printStackTrace();
                }
            }
            if (swapFile != null) {
                swapFile.dispose();
            }
        }
        return secoutput;
    }

    /**
     * Re-renders each comma-separated id from a parsed long, so the result holds only digits,
     * minus signs and commas. split drops trailing empty parts, so "3,7," gives "3,7", but an
     * inner empty part as in "3,,7" throws NumberFormatException.
     */
    private String toIdList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(Long.parseLong(id.trim()));
        }
        return sb.toString();
    }

    /**
     * Collects the NAME of every ObjectToChildOneToNMapping row for each comma-separated resource
     * id, in id order; one query runs per id, and a repeated id adds its names again. Any failure,
     * such as a null or non-numeric id, discards the partial list and returns null.
     */
    private List<String> getObjectList(String resourceID) {
        List<String> list = new LinkedList<String>();
        try {
            String[] resIDvalue = resourceID.split(",");
            for (String rID : resIDvalue) {
                Long resID = new Long(rID);
                SelectQueryImpl sql = new SelectQueryImpl(new Table("ObjectToChildOneToNMapping"));
                sql.addSelectColumn(new Column("ObjectToChildOneToNMapping", "*"));
                Criteria cri = new Criteria(new Column("ObjectToChildOneToNMapping", "RID"), resID, QueryConstants.EQUAL);
                sql.setCriteria(cri);
                DataObject objDO = DataAccess.get(sql);
                String objName = null;
                Iterator itr = objDO.getRows("ObjectToChildOneToNMapping");
                while (itr.hasNext()) {
                    Row objRow = (Row) itr.next();
                    objName = (String) objRow.get("NAME");
                    list.add(objName);
                }
            }
            return list;
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return null;
    }

    private HashMap createDynamicJasperReport(HashMap params, Long reportId, String colList, String reportType) {
        List<String> objList = new LinkedList<String>();
        String resourceID = (String) params.get("rId");
        objList = getObjectList(resourceID);
        params.put("FirewallObjList", objList);

        try {
            String[] cols = colList.split(",");
            int colCount = cols.length;

            LOGGER.log(Level.FINER, "creating new report....");
            String reportFileName = System.getProperty("server.dir") + File.separator + "lib" + File.separator + "reports" + File.separator + "JasperPrototype.xml";


            JasperDesign jasperDesign = JRXmlLoader.load(reportFileName);
            LOGGER.log(Level.FINER, "Finished loading of prototype xml...");

            if (reportType.toLowerCase().indexOf("xls") != -1 || reportType.toLowerCase().indexOf("csv") != -1) {
                JRDesignBand titleBand = (JRDesignBand) jasperDesign.getTitle();
                JRElement[] elements = titleBand.getElements();
                for (int i = 0; i < elements.length; i++) {
                    titleBand.removeElement((JRDesignElement) elements[i]);
                }
                titleBand.setHeight(0);

                JRDesignBand pageHeaderBand = (JRDesignBand) jasperDesign.getPageHeader();

                JRElement[] elements1 = pageHeaderBand.getElements();
                for (int i = 0; i < elements1.length; i++) {
                    pageHeaderBand.removeElement((JRDesignElement) elements1[i]);
                }
                pageHeaderBand.setHeight(0);

                JRDesignBand pageFooterBand = (JRDesignBand) jasperDesign.getPageFooter();

                JRElement[] elements2 = pageFooterBand.getElements();
                for (int i = 0; i < elements2.length; i++) {
                    pageFooterBand.removeElement((JRDesignElement) elements2[i]);
                }
                pageFooterBand.setHeight(0);

                params.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
            } else if ((reportType.toLowerCase().indexOf("html") != -1) || (reportType.toLowerCase().indexOf("pdf") != -1)) {
                params.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
            }

            JRDesignBand pageHeaderBand = (JRDesignBand) jasperDesign.getPageHeader();
            JRDesignBand columnHeaderBand = (JRDesignBand) jasperDesign.getColumnHeader();
            JRDesignBand detailBand = (JRDesignBand) jasperDesign.getDetail();

            colList = reArrangeColumns(colList);
            LOGGER.log(Level.FINER, "colList after rearranging..." + colList);
            cols = colList.split(",");

            Hashtable columnWidths = JRDesignUtil.calculateWidth(cols, "pdf");
            LOGGER.log(Level.FINER, "calculated columnWidths::" + columnWidths);
            if (!columnWidths.isEmpty()) {
                JRDesignUtil.fillBand(columnWidths, jasperDesign, pageHeaderBand, columnHeaderBand, detailBand, colList, "pdf", objList);
            }

            String destFileDirPath = System.getProperty("server.dir") + File.separator + "lib" + File.separator + "reports";
            File dirFilePath = new File(destFileDirPath);
            if (!dirFilePath.exists()) {
                dirFilePath.mkdirs();
            }
            int colCountForRptName = colCount + 1;
            String destFilePath = destFileDirPath + File.separator + "policyReport" + colCountForRptName + "_table.jasper";
            JasperCompileManager.compileReportToFile(jasperDesign, destFilePath);
            LOGGER.log(Level.INFO, "compiled successfully to file..." + destFilePath);

            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            params.put("policyReportJasper", destFilePath);

            String report = JasperCompileManager.writeReportToXml(jasperReport);
            LOGGER.log(Level.FINER, "The report is " + report);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return params;
    }

    /**
     * Moves the fixed-position columns to the end in a set order, NAT, UTM, LOG, ACTION, then
     * STATUS, and keeps every other column in input order. For example
     * "ACTION,RULE_SRC,LOG,SERVICE" becomes "RULE_SRC,SERVICE,LOG,ACTION". RULE_STATUS is written
     * out as STATUS. Null or empty input is returned unchanged.
     */
    public String reArrangeColumns(String colList) throws Exception {
        if (colList == null || "".equals(colList)) {
            return colList;
        }
        colList = colList.trim();
        String[] cols = colList.split(",");
        String colName = "";

        boolean isLogCol = false;
        boolean isActionCol = false;
        boolean isStatusCol = false;
        boolean isNATCol = false;
        boolean isUTMCol = false;

        StringBuffer sb = new StringBuffer();
        int colCount = cols.length;
        for (int i = 0; i < colCount; i++) {
            colName = cols[i];
            if (colName.equals("RULE_SRC")) {
                sb.append(colName);
                sb.append(",");
            } else if (colName.equals("RULE_DST")) {
                sb.append(colName);
                sb.append(",");
            } else if (colName.equals("SERVICE")) {
                sb.append(colName);
                sb.append(",");
            } else if (colName.equals("LOG")) {
                isLogCol = true;
            } else if (colName.equals("RULE_STATUS")) {
                isStatusCol = true;
            } else if (colName.equals("ACTION")) {
                isActionCol = true;
            } else if (colName.equals("NAT")) {
                isNATCol = true;
            } else if (colName.equals("UTM")) {
                isUTMCol = true;
            } else {
                sb.append(colName);
                sb.append(",");
            }
        }

        if (isNATCol) {
            sb.append("NAT");
            sb.append(",");
        }
        if (isUTMCol) {
            sb.append("UTM");
            sb.append(",");
        }
        if (isLogCol) {
            sb.append("LOG");
            sb.append(",");
        }
        if (isActionCol) {
            sb.append("ACTION");
            sb.append(",");
        }
        if (isStatusCol) {
            sb.append("STATUS");
            sb.append(",");
        }
        colList = sb.toString();
        // Drops the trailing comma that every appended column carries.
        int lastCommaIndex = colList.lastIndexOf(",");
        colList = colList.substring(0, lastCommaIndex);
        return colList;
    }

    /**
     * Builds a NOT IN clause on block names. With isCisco "true" only 'UnUsed ACEs' is excluded;
     * otherwise the appended text closes and reopens quotes, so the clause lists 'UnUsed
     * ACEs','Compliance Tab PDF_Startup_Running Conflict','Section_Summary'.
     */
    private String getExcludeRBBCriteria(Long reportId, HashMap paramsMap, String quickCrit) {
        String excludeRbb = "UnUsed ACEs";
        String isCisco = (String) paramsMap.get("isCisco");
        if (!"true".equals(isCisco)) {
            excludeRbb += "','Compliance Tab PDF_Startup_Running Conflict','Section_Summary";
        }

        StringBuffer criteria = new StringBuffer();
        criteria.append(" ReportBuildingBlock.RBBNAME NOT IN ( ");
        criteria.append("'");
        criteria.append(excludeRbb);
        criteria.append("'");
        criteria.append(" ) ");

        // Default-profile filters apply only when no quick-view ids narrowed the groups, that is
        // when quickCrit is still the no-op "1=1".
        if ("1=1".equals(quickCrit)) {
            if (LaUtil.isDefaultProfile(reportId)) {
                criteria.append(" and ReportBuildingBlockGroup.REPORTTYPE='FIREWALL'");
                criteria.append(" and ReportBuildingBlockGroup.RBBGNAME!='Change_Mgmt Across All Devices'");
            }
        }

        return criteria.toString();
    }

    private byte[] CsvAlignment(byte[] csvout) {
        byte[] secoutput = null;
        if (csvout != null) {
            try {
                String value = new String(csvout);
                String f_value = value.replaceAll(",,", ",").replaceAll(",,", ",").replaceAll(",,", ",").replaceAll(",,", ",");
                secoutput = f_value.getBytes();
            } catch (Exception eee) {
                eee.printStackTrace();
            }
        } else {
            secoutput = csvout;
        }
        return secoutput;
    }

    private byte[] exportReportToBytes(JasperPrint jasperPrint, JRExporter exporter, HashMap params) throws JRException {
        ByteArrayOutputStream baos = null;
        byte[] output = null;
        try {
            baos = new ByteArrayOutputStream();
            exportReportToBytes(jasperPrint, exporter, params, baos);
            output = baos.toByteArray();
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Configures the exporter to write jasperPrint to out. On systems whose name starts with "Lin"
     * the encoding is UTF-8; elsewhere it is the bundle's csv.encoding. If the first export
     * throws, the encoding is switched to UTF-8 and the export runs once more, and a second
     * failure propagates to the caller.
     */
    private void exportReportToBytes(JasperPrint jasperPrint, JRExporter exporter, HashMap params, OutputStream out) throws JRException {
        ResourceBundle rb = (ResourceBundle) params.get("resourceBundle");
        if (rb == null) {
            rb = ProductBundle.getInstance().getBundle();
        }
        String csvEncoding = rb.getString("csv.encoding");
        if (csvEncoding == null) {
            csvEncoding = "Cp1252";
        }
    	LOGGER.log(Level.FINER, "ReportExporter.exportReportToBytes() called with OutputStream");
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);

        if (osName.startsWith("Lin")) {
            exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
        } else {
            exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, csvEncoding);
        }
        // Retry with UTF-8 if the export fails with the configured encoding
        try {
            exporter.exportReport();
        } catch (Exception ue) {
            LOGGER.log(Level.INFO, "UnsupportedEncodingException ::: " + ue.toString());
            exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
            exporter.exportReport();
        }

    }

    /**
     * Sets imageURL in params. Alert reports always use the base image folder. Otherwise the
     * report's own directory baseDir/server/reports/<id> is used only if it holds both a file
     * ending in pdf.jpg and one ending in foot.jpg; report 12 with "head_pdf.jpg" and
     * "head_foot.jpg" gets its own directory, while with only one of them it falls back to the
     * base folder.
     */
    private void updatePDFImageURL(String reportId, HashMap params, String baseURL, String alert) {

        String imageURL = baseURL;
        if (null != alert) {
            params.put("imageURL", imageURL);
        } else {
            String reportIdDir = baseDir + File.separator + "server" + File.separator + "reports" + File.separator + reportId;

            File imageDir = new File(reportIdDir);
            if (imageDir.exists()) {
                String[] fileContents = imageDir.list();
                boolean homeExists = false;
                boolean footExists = false;
                for (int fi = 0; fi < fileContents.length; fi++) {
                    String fileContentName = fileContents[fi];
                    if (fileContentName.endsWith("pdf.jpg")) {
                        homeExists = true;

                    } else if (fileContentName.endsWith("foot.jpg")) {
                        footExists = true;
                    }
                }
                if (homeExists && footExists) {
                    imageURL = reportIdDir + File.separator;
                    params.put("imageURL", imageURL);
                } else {
                    params.put("imageURL", imageURL);
                }
            } else {
                params.put("imageURL", imageURL);
            }
        }
    }

    /**
     * Reads the device's compliance result JSON and copies its fields into params. It first tries
     * configData/<rId>/<folder>/<resourceName>_JSON.txt, where "PCI DSS" maps to folder PCI_DSS
     * and other report names are used as they are. If that is absent it tries <cached resource
     * name>_JSON.enc and decrypts it. When neither exists, opening the reader fails and params
     * keep what they had.
     */
    @SuppressWarnings("unchecked")
    private void generateCompParams(HashMap params) {

        try {

            String folderName = "PCI DSS".equals(params.get("reportName")) ? "PCI_DSS" : (String) params.get("reportName");
            String inputFile = baseDir + File.separator + "server" + File.separator + "configData" + File.separator + params.get("rId") + File.separator + folderName + File.separator + params.get("resourceName") + "_JSON.txt";
            boolean isEncrypted = false;
            File fileAvil = new File(inputFile);
            if (!fileAvil.exists()) {
                String rID = (String) params.get("rId");
                String resName = LaCacheManager.getInstance().getDeviceResourceName(new Long(rID));
                inputFile = baseDir + File.separator + "server" + File.separator + "configData" + File.separator + params.get("rId") + File.separator + folderName + File.separator + resName + "_JSON.enc";
                fileAvil = new File(inputFile);
                if (fileAvil.exists()) {
                    isEncrypted = true;
                }
            }
            BufferedReader br = new BufferedReader(new FileReader(inputFile));

            try {
                StringBuilder sb = new StringBuilder();
                // Lines are rejoined with the platform separator, because the whole text is needed
                // before decryption and JSON parsing.
                String line = br.readLine();
                String lineSeparator = System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
                JSONObject obj = null;
                if (isEncrypted) {
                    EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                    String decryptStr = decryptionObj.decryptLog(sb.toString());
                    obj = new JSONObject(decryptStr);
                } else {
                    obj = new JSONObject(sb.toString());
                }

                params.put("hideFromAndTo", "true");
                params.put("title", obj.get("reportName"));
                params.put("reportDesc", obj.get("reportDesc"));
                params.put("ruleVer", obj.get("ruleVer"));

                // Only the stored value "false" selects section counts; any other value, including
                // null when the setting is missing or unreadable, selects the configuration
                // percentage.
                if ("false".equals(this.getDisplayCompPerc())) {
                    params.put("total", obj.get("totalSectionCount"));
                    params.put("failed", obj.get("failedSectionCount"));
                    params.put("passed", obj.get("passSectionCount"));
                    params.put("userCall", obj.get("userCallSectionCount"));
                } else {
                    params.put("ruleConfigPerc", obj.get("ruleConfigPerc"));
                }
                params.put("ruleConfigDesc", obj.get("ruleConfigDesc"));

                // Each zone present in netWorkDetails becomes a comma-joined string under its zone
                // name; absent zones are left out of the map.
                Map ntwork = new HashMap();

                sb = new StringBuilder();
                JSONObject nt = (JSONObject) obj.get("netWorkDetails");
                if (nt.has("LAN")) {
                    ntwork.put("LAN", convertArraytoStr(nt.getJSONArray("LAN")));
                }
                if (nt.has("WAN")) {
                    ntwork.put("WAN", convertArraytoStr(nt.getJSONArray("WAN")));
                }
                if (nt.has("DMZ")) {
                    ntwork.put("DMZ", convertArraytoStr(nt.getJSONArray("DMZ")));
                }
                if (nt.has("PCI Zone")) {
                    ntwork.put("PCI Zone", convertArraytoStr(nt.getJSONArray("PCI Zone")));
                }

                if (nt.has("Service Allowed")) {
                    ntwork.put("Service Allowed", convertArraytoStr(nt.getJSONArray("Service Allowed")));
                }

                params.put("networkDetail", ntwork);

                params.put("HyperLink", "Yes");
                params.put("startDate", "");
                params.put("endDate", "");

                // Recommendations are copied key by key into a plain map, which stays empty when
                // checkListRec is absent.
                HashMap recMap = new HashMap();
                if (obj.has("checkListRec")) {
                    JSONObject rec = (JSONObject) obj.get("checkListRec");

                    Iterator ir = rec.keys();
                    while (ir.hasNext()) {
                        String sec = (String) ir.next();
                        recMap.put(sec, rec.get(sec));
                    }
                }
                params.put("checkListRec", recMap);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed whether parsing succeeded or not; any failure is printed and leaves
                // params partly filled.
                br.close();
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    /**
     * Reads CONF_VALUE from the displayCompPerc row of SystemConfigurations; returns null if the
     * lookup fails.
     */
    private String getDisplayCompPerc() {
        String val = null;
        try {
            Criteria cri = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "displayCompPerc", QueryConstants.EQUAL);
            DataObject doo = DataAccess.get("SystemConfigurations", cri);
            val = (String) doo.getFirstValue("SystemConfigurations", "CONF_VALUE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Joins the array's strings with commas: ["LAN1","LAN2"] gives "LAN1,LAN2" and an empty array
     * gives "". If reading an element fails, the items before it are still returned.
     */
    public String convertArraytoStr(JSONArray ar) {
        String str = "";
        try {
            for (int i = 0; i < ar.length(); i++) {
                str += ar.getString(i) + ",";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str.length() > 0 ? str.substring(0, str.length() - 1) : "";
    }

    /**
     * This method will retrieve latest FWA Changeinfo entry from
     * fwaChangeInfo table and returns Properties object containing
     * values.
     *
     * @param featureId
     * @return the properties of the latest entry, empty if none
     */
    public Properties getChangeInfoData(int featureId) {
        Properties props = new Properties();
        try {
            SelectQueryImpl sel = new SelectQueryImpl(new Table("FWAChangeInfo"));
            sel.addSelectColumn(new Column("FWAChangeInfo", "CHANGE_ID"));
            sel.addSelectColumn(new Column("FWAChangeInfo", "VALUE"));
            sel.addSelectColumn(new Column("FWAChangeInfo", "TYPE"));
            sel.addSelectColumn(new Column("FWAChangeInfo", "CHANGED_BY"));
            Criteria crit = new Criteria(new Column("FWAChangeInfo", "FEATURE_ID"), featureId, QueryConstants.EQUAL);
            sel.setCriteria(crit);
            // Sorting CHANGE_ID in descending order makes the first row returned by getRow the
            // newest entry for the feature.
            sel.addSortColumn(new SortColumn("FWAChangeInfo", "CHANGE_ID", false));
            DataObject dObj = DataAccess.get(sel);

            // No matching rows leave the Properties empty; a null TYPE is stored as "-".
            if (!dObj.isEmpty()) {
                Row row = dObj.getRow("FWAChangeInfo");
                String pwdStr = (String) row.get("VALUE");
                Integer type = (Integer) row.get("TYPE");
                String userValue = (String) row.get("CHANGED_BY");
                props.setProperty("value", pwdStr);
                props.setProperty("changedBy", userValue);
                if (type != null) {
                    props.setProperty("type", type.toString());
                } else {
                    props.setProperty("type", "-");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return props;
    }

    /**
     * This method adds featureId,value,type,changedBy to FWAChangeInfo
     * table
     *
     * @param props
     * @return true/false
     */
    public boolean addFWAChangeInfoData(Properties props) {
        boolean success = false;
        try {

            // FEATURE_ID and TYPE must be integer strings; a missing or malformed value raises
            // NumberFormatException, nothing is written and false is returned.
            int featureId = Integer.parseInt(props.getProperty("FEATURE_ID"));
            String value = props.getProperty("VALUE");
            int type = Integer.parseInt(props.getProperty("TYPE"));
            String userName = props.getProperty("CHANGED_BY");

            Row row = new Row("FWAChangeInfo");
            row.set("FEATURE_ID", featureId);
            row.set("VALUE", value);
            row.set("TYPE", type);
            row.set("CHANGED_BY", userName);
            // UPDATEDTIME is stamped with the current epoch milliseconds rather than taken from
            // props.
            row.set("UPDATEDTIME", new Long(System.currentTimeMillis()));

            DataObject dObj = DataAccess.constructDataObject();
            dObj.addRow(row);
            DataAccess.add(dObj);
            success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return success;
    }

}

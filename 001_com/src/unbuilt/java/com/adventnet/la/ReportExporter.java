/*
 * Fills JasperReports templates with data from a database connection and exports the result as
 * PDF, CSV, XLS or XML bytes or streams, or writes a PDF or HTML file into a per-report directory.
 * exportReportToFile resolves the file name, directory and master template, checks that the target
 * path stays inside that directory and runs SQLGenerator. For PDF it then hands an open file
 * stream to exportReport, which fills the report and writes it. Both paths change the caller's
 * params map: they remove control keys such as reportFormat and template, and add reportId,
 * subreportParams, baseURL and the map itself under "params" before filling.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Connection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXmlExporter;
import net.sf.jasperreports.engine.fill.JRFileVirtualizer;

public class ReportExporter {
    
    private static final Logger LOGGER = Logger.getLogger(ReportExporter.class.getName());
    
    private static ReportExporter instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls;
     * the class keeps no per-call state in fields.
     */
    public static ReportExporter getInstance () {
		    LOGGER.log(Level.FINER,"[ReportExporter] Inside getInstance ");
        if (instance == null) {
			     instance = new ReportExporter ();
        }
        return instance;
    }

    public String exportReportToFile (Long reportId, HashMap params) {
        // Delegates with an empty subreport map, so the template still finds a "subreportParams"
        // entry.
        return exportReportToFile (reportId, new HashMap (), params);
    }

    public String exportReportToFile (Long reportId, HashMap subreportParams, HashMap params) {
        if (reportId == null) {
            return null;
        }
        // A null params map is replaced, so the puts and removes below always have a map to work
        // on.
        if (params == null) {
            params = new HashMap ();
        }
        if (subreportParams == null) {
            subreportParams = new HashMap ();
			}
        // Both entries go into the map that is filled into the report, so the template can read
        // the report id and pass the subreport map on.
        params.put ("subreportParams", subreportParams);
        params.put ("reportId", reportId);

		    // Removing the key keeps it out of the fill parameters and out of the later
		    // exportReport call, which therefore defaults to PDF. With no key given, format "pdf"
		    // yields the default name "CherryReport.pdf".
		    String format = (String) params.remove ("reportFormat");
        if (format == null) {
            format = "pdf";
        }
        
        String fileName = (String) params.remove ("saveReportAs");
        // A missing name, "-" or an empty string all fall back to "CherryReport." plus the format,
        // for example "CherryReport.html".
        if (fileName == null || fileName.equals ("-")|| fileName.equals("")) {
            fileName = new StringBuffer().append("CherryReport.").append(format).toString();
        }
		
		LOGGER.log(Level.FINER, " DEBUG : ReportExporter, File Name : {0}",fileName);
        String location = (String) params.remove ("location");
        if (location == null) {
	    // Without a location, the file goes under the server.dir property plus default/reports/,
	    // and a subdirectory named by the report id is added below.
	    location = System.getProperty("server.dir");
	    location = location + File.separator + "default" + File.separator + "reports" + File.separator;
        }

        File reportDir = new File(new StringBuffer().append(location).append(File.separator).append(reportId).toString());
        if (!reportDir.exists()) {
			      // The result of mkdirs is only logged; if creation fails, opening the output
			      // stream later throws and the method returns null.
			      LOGGER.log(Level.FINER, " DEBUG : ReportExporter, Directory Created for saving file : {0}", new Boolean(reportDir.mkdirs()));
		}
        // For location "/srv/default/reports/", id 7 and name "a.pdf", this gives
        // "/srv/default/reports//7/a.pdf".
        String url = new StringBuffer().append(location).append(File.separator).append(reportId).append(File.separator).append(fileName).toString(); 
        // Names such as "../../x.pdf" resolve outside reports/7 and are refused before any
        // connection or file is opened.
        if (!isInsideDir(reportDir, new File(url))) {
            LOGGER.log(Level.WARNING, " ReportExporter, File name {0} does not resolve inside the report directory", fileName);
            return null;
        }

		    LOGGER.log(Level.FINER," DEBUG : ReportExporter, Location of File : {0}",url);
        
		    String masterTemplate = (String) params.remove ("template");
        URL masterUrl = null;
        if (masterTemplate == null) {
            masterUrl = getClass ().getResource ( "/reports/FirewallWrapper.jasper");
			      LOGGER.log(Level.FINER," ReportExporter:  URL of masterreport :: {0}", masterUrl);
			      // If the bundled template is not on the classpath, getResource gives null and
			      // this line throws before the try block, so the exception reaches the caller.
			      masterTemplate = masterUrl.getPath ();

			      LOGGER.log(Level.FINER, " masterTemplate :: {0}", masterTemplate);

			      LOGGER.log (Level.FINER, " File.separator :: {0}", File.separator);
			      // baseURL is everything in the bundled template path before the last "WEB-INF".
			      // A path without "WEB-INF" gives an empty baseURL.
			      int index = masterTemplate.lastIndexOf ("WEB-INF");
			      LOGGER.log(Level.FINER," index :: {0}", new Integer (index));
			      LOGGER.log(Level.FINER," baseURL :: {0}",masterTemplate.substring (0, Math.max(index, 0)));
            
			      // For a template path "/app/WEB-INF/lib/r.jar!/reports/FirewallWrapper.jasper",
			      // baseURL becomes "/app/".
			      params.put ("baseURL", masterTemplate.substring (0, Math.max(index, 0)));
        }
         if(masterUrl == null){
            // When the caller supplied its own template, the compiled report is read from the URL
            // stored under "masterUrl" instead.
            masterUrl = (URL)params.remove("masterUrl");
        }
        // The map stores itself under "params", so the template can reach every parameter through
        // one entry.
        params.put("params", params);
        // SQL generation runs outside the try block, so its exceptions go to the caller and no
        // connection has been opened yet.
        SQLGenerator sqlGenerator = new SQLGenerator (reportId, params);
        sqlGenerator.generate ();
        Connection con = null;
        RelationalAPI rapi = null;
        FileOutputStream fOut = null;
		
        try {
			     rapi = RelationalAPI.getInstance ();
            con = rapi.getConnection ();
            // The file is truncated and created before the format is checked, so an unsupported
            // format still leaves an empty file while url becomes null.
            fOut = new FileOutputStream (new File(url), false);
            if (format.equalsIgnoreCase("pdf")) {
                // Putting the template back makes exportReport skip reloading the bundled resource
                // and take the master URL from the "masterUrl" entry, along with the baseURL
                // already set.
                if(masterTemplate != null){
                    params.put ("template", masterTemplate);
                }
                if(masterUrl != null){
                    params.put("masterUrl",masterUrl);
                }
                LOGGER.log(Level.FINER, "Inside ReportExporter.exportReportToFile() created outputstream for url {0}", new Object[] {url});
                try {
                    // Errors from the PDF export are printed here, and null is returned instead of
                    // the url.
                    exportReport(reportId, subreportParams, params, fOut);
                    LOGGER.log(Level.FINER, "Successfully called the exportReport() with outputstream as argument");
                }
                catch(Exception exp) {
                    exp.printStackTrace();
                    url = null;
                }
            } 
            else if(format.equalsIgnoreCase("html")){
                // The HTML path fills directly from the master URL without a virtualizer and
                // writes via the file name, so fOut is not used here.
                InputStream masterIn = masterUrl.openStream();
                JasperReport jasperReport;
                try {
                    jasperReport = JasperManager.loadReport(masterIn);
                } finally {
                    masterIn.close();
                }
                JasperPrint jasperPrint  = JasperFillManager.fillReport(jasperReport,params,con);
                JasperExportManager.exportReportToHtmlFile(jasperPrint,url);
            }
            else {
			         LOGGER.log(Level.FINER, " Format not supported");
				       url = null;
			      }

        } catch(Exception ex) {
            ex.printStackTrace ();
            url = null;
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (Exception exp) {
                exp.printStackTrace ();
            }

            try {   
                // If getting the connection failed, con is still null here; the resulting
                // exception is caught and printed.
                con.close ();
            } catch(Exception ex) {
                ex.printStackTrace ();
            }
        }
        // Holds the written file's path, or null when any step failed or the format is neither pdf
        // nor html.
        return url;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/r/70/x" from matching the base
            // "/r/7".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Canonical paths resolve ".." and symbolic links before the prefix check; an
            // IOException counts as outside.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException ioExp) {
            return false;
        }
    }

    /**
     * Overwrites the file at url with data; null data does nothing, and write errors are printed
     * rather than thrown.
     */
    private void writeData(String url, byte[] data) {
        if(data == null) {
            return;
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream (new File (url), false);
            fOut.write (data);
        } catch (Exception exp) {
            exp.printStackTrace ();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close ();
                }
            } catch (IOException ioExp) {
                fOut = null;
                ioExp.printStackTrace ();
            }
        }
    }

    public byte[] exportReport(Long reportId, HashMap params) {
        // Delegates with an empty subreport map and no stream, so the exported bytes are returned.
        return exportReport (reportId, new HashMap (), params);
    }

    public byte[] exportReport(Long reportId, HashMap subreportParams, HashMap params) {
        return exportReport(reportId, subreportParams, params, null);
    }
    
    /**
     * With outStream given, a PDF or other export is written to it, null is returned and failures
     * are rethrown as RuntimeException. Without outStream, the bytes are returned, or null on
     * failure.
     */
    public byte[] exportReport(Long reportId, HashMap subreportParams, HashMap params, OutputStream outStream) {
        if (reportId == null) {
            return null;
        }
        if (params == null) {
            params = new HashMap ();
        }
        if (subreportParams == null) {
            subreportParams = new HashMap ();
        }
        params.put ("subreportParams", subreportParams);
        
        params.put ("reportId", reportId);
        
        // These values are copied into the subreport map, which the subreports receive, because
        // they do not see the master's own parameters. reportId is always present, so it is always
        // copied.
        String[] extraParams = {"rowCount", "timeFrame", "startDate", "endDate", "applyTimeCriteria","DateRange", "reportId"};
        int length = extraParams.length;
        for (int i=0; i<length; i++) {
            Object returnValue = params.get (extraParams[i]);
            if (returnValue != null) {
                subreportParams.put (extraParams[i],returnValue);// pass the parameter on to the subreport level
            }
        }
        
        String format = (String) params.remove ("reportFormat");
        if (format == null) {
            format = "pdf";
        }

        Connection con = null;
        
        String masterTemplate = (String) params.remove("template");
        URL masterUrl=null;
        if(masterTemplate == null){
            masterUrl = getClass ().getResource ("/reports/FirewallWrapper.jasper");
			      LOGGER.log(Level.FINE, " ::::::: masterURL :: {0}", masterUrl);
			      masterTemplate = masterUrl.getPath();

            LOGGER.log(Level.FINE, " ::::::: masterTemplate :: {0}", masterTemplate);

            // Same baseURL rule as in exportReportToFile: the part of the path before the last
            // "WEB-INF", or an empty string when it is absent.
            int index = masterTemplate.lastIndexOf("WEB-INF");
            params.put("baseURL", masterTemplate.substring(0,Math.max(index, 0)));
        }
        if(masterUrl == null){
            masterUrl = (URL)params.remove("masterUrl");
        }
        byte[] toReturn = null;
        JasperPrint jasperPrint = null;
        InputStream input = null;
        JRFileVirtualizer virtualizer = null;
        try {
			String tmpLoc = System.getProperty("java.io.tmpdir");
			LOGGER.log(Level.FINER, "ReportExporter: FileLocation is {0}", new Object[] {tmpLoc});
            RelationalAPI rapi = RelationalAPI.getInstance ();
            con = rapi.getConnection();
			
            params.put("params", params);

            // For PDF, the output is streamed to outStream when one is given. A caller using the
            // two- or three-argument overload gets the PDF bytes returned.
            if(format.equalsIgnoreCase("pdf")){
                LOGGER.log(Level.FINER, "ReportExporter: INSIDE JRFileVirtualizer PATCH");
				// The virtualizer keeps at most 50 filled pages in memory and swaps the rest to
				// files in the system temp directory, which keeps memory use bounded for large
				// reports.
				virtualizer = new JRFileVirtualizer(50,tmpLoc);
				params.put("REPORT_VIRTUALIZER", virtualizer);
                input = masterUrl.openStream();
                LOGGER.log(Level.FINER, "ReportExporter input stream opened for url {0}", new Object[] {masterUrl});
                JasperReport report = JasperManager.loadReport(input);
                JasperPrint printer = (JasperPrint)JasperFillManager.fillReport(report,params,con);
				// The virtualizer is set read-only once filling ends, since the export only reads
				// the pages.
				virtualizer.setReadOnly(true);
                if (outStream != null) {
                    JasperExportManager.exportReportToPdfStream(printer,outStream);
                } else {
                    toReturn = JasperExportManager.exportReportToPdf(printer);
                }
				LOGGER.log(Level.FINER, "ReportExporter: JRFileVirtualizer PATCH END");
            }else{
				// For non-PDF formats, swapped pages go to the fixed /tmp directory rather than
				// java.io.tmpdir.
				virtualizer = new JRFileVirtualizer(50,"/tmp");
                params.put("REPORT_VIRTUALIZER", virtualizer);
                input = masterUrl.openStream();
                JasperReport jasperReport = JasperManager.loadReport(input);

                jasperPrint = JasperFillManager.fillReport(jasperReport,params,con);
				virtualizer.setReadOnly(true);

				// Only csv, xls and xml get an exporter. Any other format leaves exporter null,
				// the export throws, and the exception is caught, so null is returned, or it is
				// rethrown when a stream was given.
				JRExporter exporter= null;
				if(format.equalsIgnoreCase("csv")){
					exporter=new JRCsvExporter();
				}
				else if(format.equalsIgnoreCase("xls")){
					exporter=new JRXlsExporter();
				}
				else if(format.equalsIgnoreCase("xml")){
					exporter=new JRXmlExporter();
				}
				if (outStream != null) {
					LOGGER.log(Level.FINER, "ReportExporter: OutStream is NOT NULL ");
					exportReportToBytes(jasperPrint, exporter, outStream);
				}
				else {
					LOGGER.log(Level.FINER, "ReportExporter: outStream is NULL ");
					toReturn = exportReportToBytes(jasperPrint, exporter);
				}
            }
        } catch(Exception ex) {
            ex.printStackTrace ();
            if (outStream != null) {
                // Rethrowing lets stream callers such as exportReportToFile detect the failure,
                // since their return value is null either way.
                throw new RuntimeException(ex);
            }
        } finally {
            if (virtualizer != null) {
                // Removes the swap files in every case, including after failure.
                virtualizer.cleanup();
            }
            
            try {   
                // A null connection throws here, and that exception is caught and printed.
                con.close (); 
            } catch(Exception ex) {
                ex.printStackTrace ();
            }
            try {
                if(input != null){
                    input.close();   
                }
            }catch (Exception exp) {
                exp.printStackTrace ();
            }
        }
        return toReturn;
    }

	/**
	 * Exports the given JasperPrint with the given exporter and returns the output as bytes.
	 */
    private byte[] exportReportToBytes(JasperPrint jasperPrint, JRExporter exporter) throws JRException {
        ByteArrayOutputStream baos = null;
        byte[] output = null;
        try {
            baos = new ByteArrayOutputStream();
            // Any exception from the export, including a null exporter, is caught below, so this
            // overload returns null instead of throwing.
            exportReportToBytes(jasperPrint, exporter, baos);

            output = baos.toByteArray();
        } catch (Exception exp) {
            exp.printStackTrace ();
        } finally {
            try {
                if (baos != null) {
                    baos.close ();
                }
            } catch (Exception exp) {
                exp.printStackTrace ();
            }
        }
        return output;
    }

	/**
	 * Exports the given JasperPrint with the given exporter and writes the output into the outputstream received.
	 */
    private void exportReportToBytes(JasperPrint jasperPrint, JRExporter exporter, OutputStream out) throws JRException {
		LOGGER.log(Level.FINER, "ReportExporter.exportReportToBytes() called with OutputStream");
        // The print and the target stream must both be set before exportReport runs; a null
        // exporter fails on this first call.
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);
        exporter.exportReport();
    }
}

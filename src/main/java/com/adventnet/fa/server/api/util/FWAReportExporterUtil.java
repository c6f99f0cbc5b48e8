/*
 * Turns report JSON into CSV text or XLSX workbooks, and can stream a saved export to an HTTP
 * response or pack it into a zip. generateFWAZChart picks a builder from pdfReqFrom and the export
 * type. Each builder reshapes row objects into arrays ordered by a column model, writes a header
 * block from the reqParams map stored in threadVal, then writes its tables and a disclaimer. CSV
 * builders append everything to one StringBuilder through generateTableColumnHeader and
 * generateRows, and generateCSVTempFile saves it as UTF-8. The widget, overview, comparison,
 * schedule and generic XLSX builders assign the font fields from their own workbook before calling
 * any cell helper, because the helpers style cells with those fields; the scheduled export also
 * fills compConfDiffArr while writing change rows and walks it afterwards to add linked detail
 * tables.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.PDFUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.NmsUtil;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds report sheets with Apache POI. Every table method takes the next free 0-based row index
 * and returns the row index after what it wrote, so callers can chain tables on one sheet.
 * Builds policy-anomaly and unused-object exports as XLSX workbooks or CSV text, writing each to
 * the temp directory under NmsUtil.AIM_ROOT and returning that path, or null when any step throws.
 */
public class FWAReportExporterUtil {

    /**
     * Only the exception paths of generatecsvFile, the two policy-overview builders,
     * generateRuleCompxlsFile, generatexlsFile and createReportZip log here, at Level.ALL. The
     * other builders print the stack trace instead.
     */
    private static final Logger LOGGER = Logger.getLogger(FWAReportExporterUtil.class.getName());
    /**
     * addDisclaimerForXls switches this on only around its three createCell calls. While it is on,
     * both createCell overloads give the cell a font sized by PDFUtil.getDisclaimerFontSize
     * instead of cellFont, and it is set back to false after each sheet.
     */
    private boolean isDisclaimerText =  false;
    
    /**
     * Created lazily by getInstance and then returned on every later call, so its font fields and
     * compConfDiffArr are shared by every caller that gets the object there.
     */
    private static FWAReportExporterUtil reportExporterUtil = null;
    /**
     * Orange, bold, 12 pt font. It is used only for the report title cell in the single-widget
     * branch of generateXLSReportHeader.
     */
    XSSFFont titleFont;
    XSSFFont hdrFont;
    /**
     * Black 11 pt font. createCell, createHeaderCell and createRuleCompCell put it on every cell
     * they style, except disclaimer cells in createCell. A font belongs to one workbook, which is
     * why builders reassign it from each new workbook.
     */
    XSSFFont cellFont;
    /**
     * Black 12 pt font passed to the 14-argument addXLSHeaderDetail for the scheduled-report
     * header lines, the change-management widget titles and the configuration-changes heading.
     */
    XSSFFont subhdrFont;
    /**
     * Holds one entry per change-management data row, with the keys rowIndex, colIndex, diffDetail
     * and columnHeader. generateChangeMgmtXlsReportHeader appends to it,
     * generateFWAScheduleXLSChart resets it before its widget loop, and later reads it to write
     * the linked detail tables.
     */
    JSONArray compConfDiffArr;
    /**
     * Used as the font for the "Click here" link cell; only the scheduled-report export
     * (generateFWAScheduleXLSChart) creates it.
     */
    XSSFFont linkFont;
    
    /**
     * Synchronized, so concurrent first calls still create a single instance; every later call
     * returns that same object.
     */
    public static synchronized FWAReportExporterUtil getInstance(){
        if (reportExporterUtil == null) {
           reportExporterUtil = new FWAReportExporterUtil();
        }
        return reportExporterUtil;
    }
    
    /**
     * Routes an export to a builder by pdfReqFrom (compared ignoring case) and exportFileType:
     * "xls" selects the XLSX builder and any other value the CSV builder. The two rule-comparison
     * sources have only an XLSX builder. jsonData is parsed into a JSONObject inside each branch,
     * and any exception, a parse failure included, is printed and gives null.
     */
    public String generateFWAZChart(String jsonData, Properties threadVal, String pdfReqFrom, String exportFileType, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {

       try {
           String pdfFile = "";
           Map reqParams = new HashMap();
           reqParams = (Map) threadVal.get("reqParams");
           if ("FWAReportMultiWidget".equalsIgnoreCase(pdfReqFrom)) { 
        	     JSONObject tempjsonObj = new JSONObject(jsonData);
        	     if ("xls".equalsIgnoreCase(exportFileType)) {
        	           pdfFile = generateMultiWidgetxlsFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
        	         }
        	     else {
        	           pdfFile = generateMultiWidgetCSVFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
 	 	 	 	       } 
    	 	 	 	 }
           else if("fwaObjUsageMultiWidget".equalsIgnoreCase(pdfReqFrom)) {
        	   JSONObject tempjsonObj = new JSONObject(jsonData);
        	   if ("xls".equalsIgnoreCase(exportFileType)) {
        	         pdfFile = generateMultiObjWidgetxlsFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
       	         }
        	   else {
        	          pdfFile = generateMultiObjWidgetCSVFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);  
        	   	    } 
          }
           else if ("RuleComparison".equalsIgnoreCase(pdfReqFrom) || "ConfigbackupRuleComparison".equalsIgnoreCase(pdfReqFrom) ) {
        	    JSONObject tempjsonObj = new JSONObject(jsonData);
        	    // For a non-xls type the rule-comparison sources reach no builder, so pdfFile
        	    // stays the empty string and is returned as it is.
        	    if ("xls".equalsIgnoreCase(exportFileType)) {
        	      pdfFile = generateRuleCompxlsFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);  
        	   	       }
        	   } 
           else if ("fwaRuleMgmtOverviewFullExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtOverview".equalsIgnoreCase(pdfReqFrom)) { 
        	    JSONObject tempjsonObj = new JSONObject(jsonData);
        	    if ("xls".equalsIgnoreCase(exportFileType)) {
        	              pdfFile = generateRuleMgmtOverviewxlsFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
        	    	                   }
        	            else {
        	              pdfFile = generateRuleMgmtOverviewcsvFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
        	             	}
        	  }  
           else if ("fwaRuleMgmtPolicyFineTuningExport".equalsIgnoreCase(pdfReqFrom)) { 
         	    JSONObject tempjsonObj = new JSONObject(jsonData);
         	    if ("xls".equalsIgnoreCase(exportFileType)) {
         	       pdfFile = generatePolicyFineTuneXLSFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
         	    	               		}
         	    else {
         	       pdfFile = generatePolicyFineTuneCSVFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
         	       		}
         	    }          
           else if ("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)){
        	    JSONObject tempjsonObj = new JSONObject(jsonData);
        	   if("xls".equalsIgnoreCase(exportFileType)){
        		   pdfFile = generatePolicyOptXLSFile(threadVal,tempjsonObj,pdfReqFrom,fileName, request, response);
        	        }
        	   else{
            		   pdfFile = generatePolicyOptCSVFile(threadVal,tempjsonObj,pdfReqFrom,fileName, request, response);   
            	      }
               }
           else if ("fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom) && reqParams.containsKey("unsedType") && "unusedObjects".equalsIgnoreCase( (String)reqParams.get("unsedType"))){
        	    JSONObject tempjsonObj = new JSONObject(jsonData);
        	   if("xls".equalsIgnoreCase(exportFileType)){
        		   if(reqParams.containsKey("unsedObjectType") && "count".equalsIgnoreCase((String)reqParams.get("unsedObjectType"))){
        			   pdfFile = generateUnusedObjectsCountXLSFile(threadVal,tempjsonObj,pdfReqFrom,fileName, request, response);
        		   }else{
        			   pdfFile = generateUnusedObjectsFullXLSFile(threadVal,tempjsonObj,pdfReqFrom,fileName, request, response);  
        		   }
        	        }
        	   else{
        		   if(reqParams.containsKey("unsedObjectType") && "count".equalsIgnoreCase((String)reqParams.get("unsedObjectType"))){
        			   pdfFile = generateUnusedObjectsCountCSVFile(threadVal,tempjsonObj,pdfReqFrom,fileName, request, response);
        		   }else{
        			   pdfFile = generateUnusedObjectsFullCSVFile(threadVal,tempjsonObj,pdfReqFrom,fileName, request, response);  
        		   }	   
            	      }
               }
           else {
                 JSONObject tempjsonObj = new JSONObject(jsonData);
                 if ("xls".equalsIgnoreCase(exportFileType)) {
                       pdfFile = generatexlsFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
                     }
                   else {
                      pdfFile = generatecsvFile(threadVal, tempjsonObj, pdfReqFrom, fileName, request,response);
                        }
                }
           // An empty string means no builder ran; a builder returns null on its own failures.
           return pdfFile;
       }
       catch(Exception e){
    	   e.printStackTrace();
           return null;
       }
    }
    
    /**
     * Generic CSV builder. It finds a column header list and a data array in the widget JSON by a
     * fixed key order and reshapes rows for the sources that send objects or need column
     * selection. It then writes the report header, column header, rows and disclaimer into one
     * StringBuilder and saves it under fileName in the temp directory.
     */
    public String generatecsvFile(Properties threadVal, JSONObject widData, String pdfReqFrom, String fileName,HttpServletRequest request, HttpServletResponse response)
                                    throws Exception {

          try {
                // fileName is used unchanged here, whereas the overview builders and
                // generatexlsFile replace spaces and strip slashes.
                String fName = fileName;
                JSONArray colheader = new JSONArray();
                JSONObject jsonData = null;
        	 	Map reqParams = new HashMap();
                reqParams = (Map) threadVal.get("reqParams");
                // A raw widget may arrive wrapped in selreportList; only its first report is
                // exported, and an empty list leaves jsonData null.
                if("FWAReportRawWidget".equalsIgnoreCase(pdfReqFrom)) {
                	if(widData != null && widData.has("selreportList")) {
                		JSONArray selreportList = widData.getJSONArray("selreportList");                		
                		jsonData = selreportList.length() > 0 ? selreportList.getJSONObject(0) : null;
                		
                	}else {
                		jsonData = widData;
                	}
                }else {
                	jsonData = widData;
                }
                // Column headers come from the first source present, in this order: a
                // "columnheaders" JSON string in threadVal, widgetAdditionalData.colList,
                // colNameList, AllColumns. With none of these, the header list stays empty.
                if (threadVal.containsKey("columnheaders")) {
                    String columnheaders = (String) threadVal.get("columnheaders");
                    colheader = new JSONArray(columnheaders);
                } else if (jsonData != null && jsonData.has("widgetAdditionalData")) {
                    JSONObject repAdditionalData = jsonData.getJSONObject("widgetAdditionalData");
                    colheader = repAdditionalData.getJSONArray("colList");
                } else if (jsonData != null && jsonData.has("colNameList")) {
                    colheader = jsonData.getJSONArray("colNameList");
                } else if (jsonData != null && jsonData.has("AllColumns")) {
            		colheader = jsonData.getJSONArray("AllColumns");
            	}  
                  
                // Rows come from the first key present among data, repData.data, tableData and
                // gridData.
                JSONArray datavect = new JSONArray();
                if (jsonData != null && jsonData.has("data")) {
                    datavect = jsonData.getJSONArray("data");
                }
                else if (jsonData != null && jsonData.has("repData")) {
                	JSONObject repData	 =  jsonData.getJSONObject("repData");
                	datavect = repData.has("data") ? repData.getJSONArray("data") :null;
                }
                else if (jsonData != null && jsonData.has("tableData")) {
                    datavect = jsonData.getJSONArray("tableData");
                }
                else if (jsonData != null && jsonData.has("gridData")) {
                	datavect = jsonData.getJSONArray("gridData");
                }
                else if(("unusedRules").equals(reqParams.get("unsedType"))){
                	datavect = jsonData.getJSONArray("UnusedRules");
                }else if(("unusedInterfaces").equals(reqParams.get("unsedType"))){
                	datavect = jsonData.getJSONArray("UnusedInterfacesReport");
                }else if(("unassignedObject").equals(reqParams.get("unsedType"))){
                	datavect = jsonData.getJSONArray("UnusedObjectsReport");
                } 
                
                // For audit-log single widgets, getAuditLogsFormatter drops each row's last column
                // and turns the action code in column 3 into text. The header list found above is
                // left as it is.
                if ("FWAReportSingleWidget".equals(pdfReqFrom) && ("true").equals(reqParams.get("isAuditLogs"))) {
                    datavect = getAuditLogsFormatter(datavect);
                }
                
                // Search reports send rows as arrays, and reqParams colModelList is a JSON array
                // of column positions written as strings. Example: headers [Time, Src, Dst] with
                // colModelList ["2","0"] become [Dst, Time], and every row keeps only its third
                // and first values. Without colModelList both arrays stay as they were.
                if ("FWAAggSearchReport".equalsIgnoreCase(pdfReqFrom) || "FWARawSearchReport".equalsIgnoreCase(pdfReqFrom)) {

                    JSONArray tempcolheader = new JSONArray();
                    JSONArray tempdatavect = new JSONArray();
                    JSONArray temprowVec;
                    JSONArray rowVec;
                    
                    if (reqParams.get("colModelList") != null) {
                        JSONArray tempColModelList = new JSONArray((String) reqParams.get("colModelList"));
                        int len = tempColModelList.length();
                        for ( int i = 0; i < len; i++ ) {
                            tempcolheader.put(colheader.get(Integer.parseInt((String) tempColModelList.get(i))));
                        }
                        int datalen = datavect.length();
                        for ( int i = 0; i < datalen; i++ ) {
                            rowVec = datavect.getJSONArray(i);
                            temprowVec = new JSONArray();
                            for (int j = 0; j < len; j++ ) {
                                temprowVec.put(rowVec.get(Integer.parseInt((String) tempColModelList.get(j))));
                            }
                            tempdatavect.put(temprowVec);
                        }
                        
                        colheader = tempcolheader;
                        datavect = tempdatavect;
                    }
                }
                
                // Object-usage single reports send each row as an object. The widget's own
                // colModelList lists, in column order, the keys whose values make up the row
                // array, while the header list stays as found above.
                if ("FWAObjUsageSingleReport".equalsIgnoreCase(pdfReqFrom)) {

                	JSONArray tempdatavect = new JSONArray();
                	JSONObject rowData;
                	JSONArray temprowVec;
                	JSONArray tempColModelList;
                	
                	if (jsonData != null && jsonData.has("colModelList")) {
                		tempColModelList = jsonData.getJSONArray("colModelList");
                		int len = tempColModelList.length();
                		int datalen = datavect.length();
                		for ( int i = 0; i < datalen; i++ ) {
                			rowData = datavect.getJSONObject(i);
                			temprowVec = new JSONArray();
                			for (int j = 0; j < len; j++ ) {
                				temprowVec.put(rowData.get((String) tempColModelList.get(j)));
                			}
                			tempdatavect.put(temprowVec);
                		}

                		datavect = tempdatavect;
                	}
                }
               
                // Drill-down rows are objects read by the fixed keys rule and hits, and the two
                // header labels depend on type and drillRptType: Network with topRule or topIP,
                // Service with topRule or topPort. Any other combination leaves the header list
                // empty, so generateRows writes only empty lines for the rows.
                if ("fwaObjUsageDrillRep".equalsIgnoreCase(pdfReqFrom) && reqParams.get("type") != null) {

                	String objType = (String)reqParams.get("type");
                	String objdrillRptType = (String)reqParams.get("drillRptType");
                	JSONArray tempcolheader = new JSONArray();
                    JSONArray tempdatavect = new JSONArray();
                    JSONArray temprowVec;
                    JSONArray tempColModelList;
                    tempColModelList = new JSONArray();
                    tempColModelList.put("rule");
                    tempColModelList.put("hits");
                    if("Network".equalsIgnoreCase(objType)) {
                    	if("topRule".equalsIgnoreCase(objdrillRptType)) {
                    		tempcolheader.put(NmsUtil.GetString("webclient.fwa.rule.name"));
                    		tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
                    	}else if("topIP".equalsIgnoreCase(objdrillRptType)) {
                    		tempcolheader.put(NmsUtil.GetString("webclient.report.hardware.ipaddress"));
                    		tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
                    	}
                    }else if("Service".equalsIgnoreCase(objType)) {
                    	if("topRule".equalsIgnoreCase(objdrillRptType)) {
                    		tempcolheader.put(NmsUtil.GetString("webclient.fwa.rule.name"));
                    		tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
                    	}else if("topPort".equalsIgnoreCase(objdrillRptType)) {
                    		tempcolheader.put(NmsUtil.GetString("ncm.server.rest.Port"));
                    		tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
                    	}
                    }
                    int len = tempColModelList.length();
                    int datalen = datavect.length();
                    for ( int i = 0; i < datalen; i++ ) {
                		JSONObject rowData = datavect.getJSONObject(i);
                		temprowVec = new JSONArray();
                		for (int j = 0; j < len; j++ ) {
                			temprowVec.put(rowData.get((String) tempColModelList.get(j)));
                		}
                		tempdatavect.put(temprowVec);
                	}
                    colheader = tempcolheader;
                    datavect = tempdatavect;
                }           
                
                // Rule-management rows are objects. getRuleMgmtData turns them into arrays by
                // reqParams colModelList in csv mode, which quotes values and uses carriage
                // returns for <br>, so a multi-line value stays one quoted field.
                if ("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom)) {
                
                	datavect = getRuleMgmtData( datavect, reqParams, null,"csv");
                	
                }

                // reorderObjectType "suggested" reads reorderReport and "complete" reads
                // reorderFullReport from ReorderDetails. Its selectedColumn list serves both as
                // the CSV header and as the keys read from every result object. Any other
                // reorderObjectType leaves an empty object, and reading selectedColumn from it
                // throws, so the method returns null.
                if ("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)) {
                    JSONObject ruleReorderData = jsonData.getJSONObject("ReorderDetails");
                    JSONObject reorderReport = new JSONObject();
                    if ("suggested".equalsIgnoreCase((String) reqParams.get("reorderObjectType"))) {
                    	reorderReport = ruleReorderData.getJSONObject("reorderReport");
                    } else if ("complete".equalsIgnoreCase((String) reqParams.get("reorderObjectType"))) {
                    	reorderReport = ruleReorderData.getJSONObject("reorderFullReport");
                    }

                	colheader = reorderReport.getJSONArray("selectedColumn");
                	datavect = getRuleMgmtData(reorderReport.getJSONArray("results"), reqParams, colheader,"csv");
                }
                // The target is checked before anything is built or written. Its canonical path
                // must lie strictly below the canonical temp directory, so a name such as
                // "../x.csv", or one that resolves to temp itself, raises an IOException, which
                // the catch below turns into null.
                String tempDir = NmsUtil.AIM_ROOT + "temp";
                String returnFile = tempDir + File.separator + fName;
                String baseDir = new File(tempDir).getCanonicalPath();
                if (fName == null || !new File(returnFile).getCanonicalPath().startsWith(baseDir + File.separator)) {
                    throw new IOException("Invalid export file name: " + fName);
                }

                StringBuilder sb = new StringBuilder();
                generateCSVReportHeader(threadVal, jsonData, pdfReqFrom, sb);
                generateTableColumnHeader(colheader, sb);
                generateRows(datavect, colheader, sb);
                sb.append("\n**************************************************************************************\n");
                sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
                sb.append("**************************************************************************************\n");
                
                // The returned path is the uncanonicalised string built from the temp directory
                // and fName, the same string the file was written to.
                generateCSVTempFile(sb, returnFile);
                return returnFile;
            }
            catch (Exception e) {
                LOGGER.log(Level.ALL, "EXCEPTION in generating csv report", e);
                e.printStackTrace();
             return null;
            }
      }

  /**
   * Writes the plain-text header block for CSV exports. Which reqParams keys are read, and how
   * they are labelled, depends on pdfReqFrom, and a source matching no branch gets no header. Each
   * present key adds one "label : value" line with the value unescaped, and every branch ends with
   * an empty line before the first table.
   */
  private void generateCSVReportHeader(Properties threadVal, JSONObject jsonData, String pdfReqFrom, StringBuilder sb) throws IOException
  {
    Map reqParams = new HashMap();
    reqParams = (Map) threadVal.get("reqParams");
    if("FWAReportSingleWidget".equalsIgnoreCase(pdfReqFrom) || "FWAReportList".equalsIgnoreCase(pdfReqFrom) || "FWACompleteData".equalsIgnoreCase(pdfReqFrom)){
      if(reqParams.get("reportTitle") != null)sb.append((String) reqParams.get("reportTitle") + "\n" );
      if(reqParams.get("reportSubTitle") != null)sb.append((String) reqParams.get("reportSubTitle") + "\n" );
      if(reqParams.get("title1") != null)sb.append((String) reqParams.get("title1") + " : " +(String) reqParams.get("value1") + "\n" );
      if(reqParams.get("title2") != null)sb.append((String) reqParams.get("title2") + " : " +(String) reqParams.get("value2") + "\n" );
      if(reqParams.get("title3") != null)sb.append((String) reqParams.get("title3") + " : " +(String) reqParams.get("value3") + "\n" );
      if(reqParams.get("title4") != null)sb.append((String) reqParams.get("title4") + " : " +(String) reqParams.get("value4") + "\n" );
      // startTime and endTime are read as a pair, so a widget with startTime must also carry
      // endTime or getString throws and the export fails.
      if(jsonData.has("startTime")){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +jsonData.getString("startTime") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +jsonData.getString("endTime") + "\n" );
      }
      if(reqParams.get("rows") != null && reqParams.get("page") != null){
        // shows the 1-based range of records on the exported page
        int pageCount = Integer.parseInt((String) reqParams.get("page"));
        int rowCount = Integer.parseInt((String) reqParams.get("rows"));
        int totRecords = reqParams.get("TotalRecords") != null ? Integer.parseInt((String) reqParams.get("TotalRecords")) : 0;
        // Worked example: page 3 with 25 rows gives start (3-1)*25+1 = 51 and end 75. With
        // TotalRecords 60 the end is capped, so the line reads 51 - 60. Page 1 or lower starts at
        // 1, and an absent or zero TotalRecords leaves the end uncapped.
        int startIndex = (pageCount - 1) * rowCount <= 0 ? 1 : (pageCount - 1) * rowCount + 1;
        int endIndex = pageCount * rowCount;
        if(totRecords != 0){
          endIndex = pageCount * rowCount < totRecords ? pageCount * rowCount : totRecords;
        }
        sb.append(NmsUtil.GetString("webclient.admin.functionalexpression.rowcount") + " : " + startIndex + " - " + endIndex + "\n" );
      }
      sb.append( "\n" );
    }else if("FWAReportMultiWidget".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtPolicyFineTuningExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom)){
      if(reqParams.get("reportTitle") != null)sb.append(NmsUtil.GetString("webclient.obj.reports.ReportName") + " : " + (String) reqParams.get("reportTitle") + "\n" );
      if(reqParams.get("headerText1") != null)sb.append((String) reqParams.get("headerText1") + " : " +(String) reqParams.get("headerVal1") + "\n" );
      if(reqParams.get("headerText2") != null)sb.append((String) reqParams.get("headerText2") + " : " +(String) reqParams.get("headerVal2") + "\n" );

      if(reqParams.get("startDate") != null)sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +(String) reqParams.get("startDate") + "\n" );
      if(reqParams.get("endDate") != null)sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +(String) reqParams.get("endDate") + "\n" );
      
      if(jsonData.has("startDate")){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +jsonData.getString("startDate") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +jsonData.getString("endDate") + "\n" );
      }
      sb.append( "\n" );
    }else if("FWAObjUsageSingleReport".equalsIgnoreCase(pdfReqFrom) || "fwaObjUsageDrillRep".equalsIgnoreCase(pdfReqFrom) || "fwaObjUsageMultiWidget".equalsIgnoreCase(pdfReqFrom)){
      if(reqParams.get("reportTitle") != null)sb.append((String) reqParams.get("reportTitle") + "\n" );
      if(reqParams.get("value1") != null)sb.append(NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : " + (String) reqParams.get("value1") + "\n" );
      if(reqParams.get("reportName") != null)sb.append(NmsUtil.GetString("webclient.obj.reports.ReportName") + " : " + (String) reqParams.get("reportName") + "\n" );
      if(reqParams.get("value2") != null)sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " + (String) reqParams.get("value2") + "\n" );
      if(reqParams.get("value3") != null)sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " + (String) reqParams.get("value3") + "\n" );     
      sb.append("\n");
    }else if("FWAReportRawWidget".equalsIgnoreCase(pdfReqFrom)){
      if(reqParams.get("reportTitle") != null)sb.append((String) reqParams.get("reportTitle") + "\n" );
      if(reqParams.get("reportSubTitle") != null)sb.append((String) reqParams.get("reportSubTitle") + "\n" );
      if(reqParams.get("title1") != null)sb.append((String) reqParams.get("title1") + " : " +(String) reqParams.get("value1") + "\n" );
      if(reqParams.get("title2") != null)sb.append((String) reqParams.get("title2") + " : " +(String) reqParams.get("value2") + "\n" );
      if(reqParams.get("headerText1") != null)sb.append((String) reqParams.get("headerText1") + " : " +(String) reqParams.get("headerVal1") + "\n" );
      if(reqParams.get("headerText2") != null)sb.append((String) reqParams.get("headerText2") + " : " +(String) reqParams.get("headerVal2") + "\n" );
      if(jsonData.has("startDate")){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +jsonData.getString("startDate") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +jsonData.getString("endDate") + "\n" );
      }
      sb.append( "\n" );
    }else if("FWAAggSearchReport".equalsIgnoreCase(pdfReqFrom) || "FWARawSearchReport".equalsIgnoreCase(pdfReqFrom)){
      if(reqParams.get("reportTitle") != null)sb.append((String) reqParams.get("reportTitle") + "\n" );
      if(reqParams.get("reportSubTitle") != null)sb.append((String) reqParams.get("reportSubTitle") + "\n" );
      if(reqParams.get("selectedDevices") != null)sb.append(NmsUtil.GetString("webclient.devices.details.devicename") + " : " +(String) reqParams.get("selectedDevices") + "\n" );
      if(jsonData.has("startTime")){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +jsonData.getString("startTime") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +jsonData.getString("endTime") + "\n" );
      }
      if(reqParams.get("startDate") != null){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +(String) reqParams.get("startDate") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +(String) reqParams.get("endDate") + "\n" );
      }
      sb.append( "\n" );
    }else if("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)){
      sb.append(NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : " + (String) reqParams.get("deviceName") + "\n" );
      if(reqParams.get("repTitle") != null)sb.append(NmsUtil.GetString("webclient.obj.reports.ReportName") + " : " + (String) reqParams.get("repTitle") + "\n" );
      sb.append(NmsUtil.GetString("webclient.fwa.gen.time") + " : " + (String) reqParams.get("sysTime") + "\n" );
      if(reqParams.get("policyNameList") != null)sb.append(NmsUtil.GetString("ncm.server.rest.PolicyName") + " : " + (String) reqParams.get("policyNameList") + "\n" );
      if(reqParams.get("anomalyType") != null)sb.append("Anomaly Report Type : " + (String) reqParams.get("anomalyType") + "\n" );
      sb.append("\n");
    }else if("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)){
      sb.append(NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : " + (String) reqParams.get("deviceName") + "\n" );
      sb.append(NmsUtil.GetString("webclient.obj.reports.ReportName") + " : " + (String) reqParams.get("headerName") + "\n" );
      sb.append(NmsUtil.GetString("webclient.fwa.gen.time") + " : " + jsonData.getString("lastGen") + "\n" );
      sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " + jsonData.getString("startDate") + "\n" );
      sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " + jsonData.getString("endDate") + "\n" );
      sb.append( "\n" );
    }
  }

  /**
   * Writes the object-usage multi-widget CSV. After the shared header, each widget in leftWidget
   * and then in rightWidget becomes a table titled by its dispName, and rows are rebuilt from
   * objects by the widget's colModelList when it has one. A widget without colNameList or
   * tableData gets an empty header or data array, and empty data prints the no-data line.
   */
  public String generateMultiObjWidgetCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response)throws Exception{
    try{
      String fName = fileName;      
      String returnFile=NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
      // checkInsideTempDir throws for a path outside temp or equal to it. The catch below then
      // returns null without writing anything.
      this.checkInsideTempDir(returnFile);
      StringBuilder sb = new StringBuilder();
      this.generateCSVReportHeader(threadVal, dataObj, pdfReqFrom, sb);
      if(dataObj.has("leftWidget")){
        JSONArray leftWidget=dataObj.getJSONArray("leftWidget");
        for(int i=0;i<leftWidget.length();i++ ){
          JSONObject sinleWidData = leftWidget.getJSONObject(i);
          JSONArray datavect= new JSONArray();
          JSONArray colheader= new JSONArray();
          if(sinleWidData != null && sinleWidData.has("colNameList")) {
            colheader = sinleWidData.getJSONArray("colNameList");
          }
          if(sinleWidData != null && sinleWidData.has("tableData")) {
            datavect = sinleWidData.getJSONArray("tableData");
          }
          // Without colModelList the tableData rows are passed on as they are, so they must
          // already be arrays for generateRows to read them.
          if(sinleWidData != null && sinleWidData.has("colModelList")){
            JSONArray tempdatavect= new JSONArray();
            JSONArray tempColModelList = sinleWidData.getJSONArray("colModelList");
            int len = tempColModelList.length();
            int datalen = datavect.length();
            JSONObject rowData=null;
            JSONArray temprowVec=null;
            for (int k = 0; k < datalen; k++) {
                rowData = datavect.getJSONObject(k);
                temprowVec = new JSONArray();
                for (int j = 0; j < len; j++) {
                    temprowVec.put(rowData.get((String) tempColModelList.get(j)));
                }
                tempdatavect.put(temprowVec);
            }
            datavect=tempdatavect;
          }
          // dispName is required; a widget without it makes getString throw, and the whole export
          // returns null.
          String title=sinleWidData.getString("dispName");
          sb.append(title+"\n" );
          this.generateTableColumnHeader(colheader, sb);
          this.generateRows(datavect, colheader, sb);
          sb.append("\n" );
        }
      }
      if(dataObj.has("rightWidget")){
        JSONArray rightWidget=dataObj.getJSONArray("rightWidget");
        for(int i=0;i<rightWidget.length();i++ ){
          JSONObject sinleWidData = rightWidget.getJSONObject(i);
          JSONArray datavect= new JSONArray();
          JSONArray colheader= new JSONArray();
          if(sinleWidData != null && sinleWidData.has("colNameList")) {
            colheader = sinleWidData.getJSONArray("colNameList");
          }
          if(sinleWidData != null && sinleWidData.has("tableData")) {
            datavect = sinleWidData.getJSONArray("tableData");
          }
          if(sinleWidData != null && sinleWidData.has("colModelList")){
            JSONArray tempdatavect= new JSONArray();
            JSONArray tempColModelList = sinleWidData.getJSONArray("colModelList");
            int len = tempColModelList.length();
            int datalen = datavect.length();
            JSONObject rowData=null;
            JSONArray temprowVec=null;
            for (int k = 0; k < datalen; k++) {
                rowData = datavect.getJSONObject(k);
                temprowVec = new JSONArray();
                for (int j = 0; j < len; j++) {
                    temprowVec.put(rowData.get((String) tempColModelList.get(j)));
                }
                tempdatavect.put(temprowVec);
            }
            datavect=tempdatavect;
          }
          String title=sinleWidData.getString("dispName");
          sb.append(title+"\n" );
          this.generateTableColumnHeader(colheader, sb);
          this.generateRows(datavect, colheader, sb);
          sb.append("\n" );
        }
      }
      sb.append("**************************************************************************************\n" );
      sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
      sb.append("**************************************************************************************\n" );
      this.generateCSVTempFile(sb,returnFile);
      return returnFile;
    }catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Writes the multi-widget CSV. Each report in selreportList becomes a table titled by rbbTitle,
   * with headers from repData.widgetAdditionalData.colList and rows from repData.data, followed by
   * two blank lines. rbbTitle, repData, widgetAdditionalData and colList are required; a missing
   * data array only produces the no-data line. Without selreportList the file holds just the
   * header block and the disclaimer.
   */
  public String generateMultiWidgetCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response)throws Exception{
    try{
      String fName = fileName;      
      String returnFile=NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
      this.checkInsideTempDir(returnFile);
      JSONArray selreportList = new JSONArray();
      if(dataObj != null && dataObj.has("selreportList")){
        selreportList = dataObj.getJSONArray("selreportList");
      }
      StringBuilder sb = new StringBuilder();
      this.generateCSVReportHeader(threadVal, dataObj, pdfReqFrom, sb);
      for(int i=0;i<selreportList.length();i++ ){
        JSONObject singlerepDetail = selreportList.getJSONObject(i);
        String title=singlerepDetail.getString("rbbTitle");
        sb.append(title+"\n" );
        JSONObject repData = singlerepDetail.getJSONObject("repData");
        JSONObject repAdditionalData = repData.getJSONObject("widgetAdditionalData");
        JSONArray columnNames = repAdditionalData.getJSONArray("colList");
        JSONArray dataVec = new JSONArray();
        if(repData.has("data")){
          dataVec = repData.getJSONArray("data");
        }
        this.generateTableColumnHeader(columnNames, sb);
        this.generateRows(dataVec, columnNames, sb);
        sb.append("\n\n" );
      }
      sb.append("**************************************************************************************\n" );
      sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
      sb.append("**************************************************************************************\n" );
      this.generateCSVTempFile(sb,returnFile);
      return returnFile;
    }catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  /**
   * Writes the header names separated by two commas, so each named column is followed by an empty
   * one, matching the spacing generateRows uses. For example [Name, Hits] becomes "Name,,Hits"
   * plus a newline. An empty list writes nothing, not even a line break.
   */
  private void generateTableColumnHeader(JSONArray columnNames,StringBuilder sb) throws IOException
  {
    int hdrLen = columnNames.length();
    if(hdrLen > 0){
      for (int i = 0; i < hdrLen; i++) {     
        String columnName = columnNames.get(i).toString();
        sb.append(columnName);
        if(i!=hdrLen-1){ 
          sb.append(",,"); 
        }else{
          sb.append("\n");
        }
      }
    }
  }

  /**
   * Writes one line per row array and reads exactly as many values as there are header names, so
   * each row must have at least that many entries; extra entries are ignored. Values are
   * stringified and any comma inside them becomes a space, because this method adds no quoting of
   * its own and a comma would shift the following cells.
   */
  private void generateRows(JSONArray tableData,JSONArray columnNames,StringBuilder sb) throws IOException
  {
    int len = tableData.length();
    int headerLength = columnNames.length();
    if ( tableData != null && len > 0){
      for (int i = 0; i < len; i++) {// iterates through each row of the table data
        JSONArray rowVec = tableData.getJSONArray(i);
        for (int j = 0; j < headerLength; j++) {
          String val=rowVec.get(j)==null?"":rowVec.get(j).toString();
          if(val.indexOf(",")!=-1)
          {
            val=val.replaceAll(",", " ");
          }
          sb.append(val);
          if(j!=headerLength-1){ 
            sb.append(",,"); 
          }
        }
        sb.append("\n");
      }
    }else{ 
      // pads the "no data" text towards the middle of the header columns
      for (int j = 0; j < headerLength/2; j++) {
        sb.append(",,");
      }
      // Example: five header names give two ",," pairs of padding, so the no-data text lands in
      // the fifth CSV column, which holds the third header name.
      sb.append(NmsUtil.GetString("webclient.common.nodata")+"\n");
    }
  }

  /**
   * Compares canonical files, so ".." segments and symbolic links are resolved before the check.
   * Path.startsWith compares whole name components, so a sibling such as temp2 is not treated as
   * inside temp.
   */
  private void checkInsideTempDir(String filePath) throws IOException
  {
    File baseDir = new File(NmsUtil.AIM_ROOT+"temp").getCanonicalFile();
    File target = new File(filePath).getCanonicalFile();
    if(target.equals(baseDir) || !target.toPath().startsWith(baseDir.toPath())){
      throw new IOException("Invalid file name: " + filePath);
    }
  }

  /**
   * Encodes the text as UTF-8 and writes it to the stream without flushing or closing it; the
   * caller owns the stream.
   */
  private void writeData(OutputStream os, String sb) throws IOException
  {
    os.write(sb.getBytes("UTF-8"));
  }

    /**
     * Resolves fName against the temp directory and requires the canonical result to start with
     * the canonical temp path plus a separator. The separator is what rejects both temp itself and
     * a sibling like temp2/x. It returns the plain joined path rather than the canonical one, and
     * callers write to that string.
     */
    private static String resolveTempFile(String fName) throws IOException {
        File baseDir = new File(NmsUtil.AIM_ROOT + "temp");
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, fName).getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + fName);
        }
        return NmsUtil.AIM_ROOT + "temp" + File.separator + fName;
    }

    /**
     * XLSX counterpart of generateMultiObjWidgetCSVFile. It builds one sheet named from the file
     * name (made legal by WorkbookUtil.createSafeSheetName), the object-usage header block and a
     * blank row. Then it writes a merged title row and a table for each left widget and then each
     * right widget.
     */
    public String generateMultiObjWidgetxlsFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            String fName = fileName;
            String returnFile = resolveTempFile(fName);

            XSSFWorkbook wb = new XSSFWorkbook();
            titleFont = wb.createFont();
            titleFont.setFontHeightInPoints((short) 12);
            titleFont.setColor(IndexedColors.ORANGE.getIndex());
            titleFont.setBold(true);
            hdrFont = wb.createFont();
            hdrFont.setFontHeightInPoints((short) 12);
            hdrFont.setColor(IndexedColors.WHITE.getIndex());
            hdrFont.setBold(true);
            cellFont = wb.createFont();
            cellFont.setFontHeightInPoints((short) 11);
            cellFont.setColor(IndexedColors.BLACK.getIndex());
            subhdrFont = wb.createFont();
            subhdrFont.setFontHeightInPoints((short) 12);
            subhdrFont.setColor(IndexedColors.BLACK.getIndex());
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            // No column list is passed, so the object-usage header branch lays out its items over
            // an assumed width of two columns.
            rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null, wb, sheet1, rowIndex);

            // Leaves one empty row between the header block and the first widget title.
            rowIndex++;
            if(dataObj.has("leftWidget")){
                JSONArray leftWidget=dataObj.getJSONArray("leftWidget");

                for(int i=0;i<leftWidget.length();i++){
                    JSONObject sinleWidData=leftWidget.getJSONObject(i);
                    JSONArray datavect = new JSONArray();
                    JSONArray colheader = new JSONArray();
                    if(sinleWidData!=null && sinleWidData.has("colNameList")){
                        colheader=sinleWidData.getJSONArray("colNameList");
                    }
                    if(sinleWidData!=null && sinleWidData.has("tableData")){
                        datavect=sinleWidData.getJSONArray("tableData");
                    }
                    // Turn each row object into an array ordered by colModelList
                    if(sinleWidData!=null && sinleWidData.has("colModelList")){
                        JSONArray tempdatavect = new JSONArray();
                        JSONArray tempColModelList=sinleWidData.getJSONArray("colModelList");
                        int len=tempColModelList.length();
                        int datalen=datavect.length();
                        for(int k=0;k<datalen;k++){
                            JSONObject rowData=datavect.getJSONObject(k);
                            JSONArray temprowVec =new JSONArray();
                            for(int j=0;j<len;j++){
                                temprowVec.put(rowData.get((String)tempColModelList.get(j)));
                            }
                            tempdatavect.put(temprowVec);
                        }
                        datavect=tempdatavect;
                    }
                    String title = sinleWidData.getString("dispName");
                    int hdrLen = colheader.length();
                    XSSFRow row1 = sheet1.createRow(rowIndex);
                    // The title cell is merged from column 0 to the widget's last header column.
                    // The table itself starts two rows lower, because createXLTable skips two rows
                    // before its header.
                    createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
                    CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
                    rowIndex++;
                    sheet1.addMergedRegion(reg1);
                    // Worked example: with the header block ending at row 4, the first title sits
                    // on row 5, the table header on row 8, and three data rows on 9 to 11.
                    // createXLTable returns 12, and after the extra gap the next title goes to row
                    // 14.
                    rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                    rowIndex = rowIndex + 2;
                }
            }
            if(dataObj.has("rightWidget")){
                JSONArray rightWidget=dataObj.getJSONArray("rightWidget");
                for(int i=0;i<rightWidget.length();i++){
                    JSONObject sinleWidData=rightWidget.getJSONObject(i);
                    JSONArray datavect = new JSONArray();
                    JSONArray colheader = new JSONArray();
                    if(sinleWidData!=null && sinleWidData.has("colNameList")){
                        colheader=sinleWidData.getJSONArray("colNameList");
                    }
                    if(sinleWidData!=null && sinleWidData.has("tableData")){
                        datavect=sinleWidData.getJSONArray("tableData");
                    }
                    // Turn each row object into an array ordered by colModelList
                    if(sinleWidData!=null && sinleWidData.has("colModelList")){
                        JSONArray tempdatavect = new JSONArray();
                        JSONArray tempColModelList=sinleWidData.getJSONArray("colModelList");
                        int len=tempColModelList.length();
                        int datalen=datavect.length();
                        for(int k=0;k<datalen;k++){
                            JSONObject rowData=datavect.getJSONObject(k);
                            JSONArray temprowVec =new JSONArray();
                            for(int j=0;j<len;j++){
                                temprowVec.put(rowData.get((String)tempColModelList.get(j)));
                            }
                            tempdatavect.put(temprowVec);
                        }
                        datavect=tempdatavect;
                    }
                    String title = sinleWidData.getString("dispName");
                    int hdrLen = colheader.length();
                    XSSFRow row1 = sheet1.createRow(rowIndex);
                    createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
                    CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
                    rowIndex++;
                    sheet1.addMergedRegion(reg1);
                    rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                    rowIndex = rowIndex + 2;
                }
            }
            // encryptXLSX appends the disclaimer rows when they are enabled and saves the workbook
            // to the checked path. Write failures are printed there, so the path is returned
            // either way.
            this.encryptXLSX(wb, returnFile);
        return returnFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * XLSX counterpart of generateMultiWidgetCSVFile. After the multi-widget header block, each
     * report in selreportList gets a title row merged across its colList columns and a table from
     * repData.data, followed by two spare rows.
     */
    public String generateMultiWidgetxlsFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            String fName = fileName;
            String returnFile = resolveTempFile(fName);

            JSONArray selreportList=new JSONArray();
            if(dataObj!=null && dataObj.has("selreportList")){
                selreportList =dataObj.getJSONArray("selreportList");
            }

                XSSFWorkbook wb = new XSSFWorkbook();
                titleFont = wb.createFont();
                titleFont.setFontHeightInPoints((short) 12);
                titleFont.setColor(IndexedColors.ORANGE.getIndex());
                titleFont.setBold(true);
                hdrFont = wb.createFont();
                hdrFont.setFontHeightInPoints((short) 12);
                hdrFont.setColor(IndexedColors.WHITE.getIndex());
                hdrFont.setBold(true);
                cellFont = wb.createFont();
                cellFont.setFontHeightInPoints((short) 11);
                cellFont.setColor(IndexedColors.BLACK.getIndex());
                subhdrFont = wb.createFont();
                subhdrFont.setFontHeightInPoints((short) 12);
                subhdrFont.setColor(IndexedColors.BLACK.getIndex());
                XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
                sheet1.setDefaultColumnWidth(20);
                int rowIndex = 0;
                // The multi-widget header branch advances one row at its end even when it wrote
                // nothing, so the first title always sits below at least one row.
                rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null, wb, sheet1, rowIndex);

                for(int i=0;i<selreportList.length();i++){
                    JSONObject singlerepDetail=selreportList.getJSONObject(i);
                    String title = singlerepDetail.getString("rbbTitle");
                    JSONObject repData=singlerepDetail.getJSONObject("repData");

                    JSONObject repAdditionalData=repData.getJSONObject("widgetAdditionalData");
                    JSONArray columnNames=repAdditionalData.getJSONArray("colList");

                    JSONArray dataVec = new JSONArray();
                    if(repData!=null && repData.has("data")){
                        dataVec =repData.getJSONArray("data");
                    }
                    int hdrLen = columnNames.length();
                    XSSFRow row1 = sheet1.createRow(rowIndex);
                    createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
                    CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
                    rowIndex++;
                    sheet1.addMergedRegion(reg1);
                    rowIndex= createXLTable(dataVec, columnNames, wb, sheet1, rowIndex);
                    rowIndex = rowIndex + 2;
                }
            this.encryptXLSX(wb, returnFile);
            return returnFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds the scheduled-report workbook from compExportData, whose completeReportData and
     * completeParams values are JSON strings. Each widget becomes a merged title and a table,
     * except the three configuration-change widgets, which get a summary whose Changes_Made cells
     * later receive links. After all widgets come a legend and one detail table per recorded
     * change row. The result always goes to tmp.xlsx in the temp directory, replacing any earlier
     * file of that name.
     */
    public String generateFWAScheduleXLSChart(HashMap params,JSONObject compExportData) throws Exception {
        try {
            JSONArray completeReportData = new JSONArray((String)compExportData.get("completeReportData"));
            JSONObject completeParamObject = new JSONObject((String)compExportData.get("completeParams"));
            ResourceBundle bundle = (ResourceBundle) params.get("resourceBundle");
            String fName = "tmp.xlsx";
            String returnFile = NmsUtil.AIM_ROOT + "temp" + File.separator + fName;

            XSSFWorkbook wb = new XSSFWorkbook();
            titleFont = wb.createFont();
            titleFont.setFontHeightInPoints((short) 12);
            titleFont.setColor(IndexedColors.ORANGE.getIndex());
            titleFont.setBold(true);
            hdrFont = wb.createFont();
            hdrFont.setFontHeightInPoints((short) 12);
            hdrFont.setColor(IndexedColors.WHITE.getIndex());
            hdrFont.setBold(true);
            cellFont = wb.createFont();
            cellFont.setFontHeightInPoints((short) 11);
            cellFont.setColor(IndexedColors.BLACK.getIndex());
            subhdrFont = wb.createFont();
            subhdrFont.setFontHeightInPoints((short) 12);
            subhdrFont.setColor(IndexedColors.BLACK.getIndex());
            linkFont = wb.createFont();
            linkFont.setFontHeightInPoints((short) 12);
            linkFont.setColor(IndexedColors.BLUE.getIndex());
            linkFont.setUnderline((byte) 1);

            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.getSheetName();
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            rowIndex = addScheduleXLSReportHeader(wb, sheet1, completeReportData, completeParamObject, rowIndex);
            // The list must be empty before the loop, because generateChangeMgmtXlsReportHeader
            // appends to it and the code after the loop walks it from the first entry.
            compConfDiffArr=new JSONArray();

            for(int i=0;i<completeReportData.length();i++){
                JSONObject singleWidgetData=(JSONObject)completeReportData.get(i);
                String rbbName="";
                if(singleWidgetData.has("rbbName")){
                    rbbName=singleWidgetData.getString("rbbName");
                }
                // Configuration change widgets get their own header layout
                if("PDF_Startup_Running Conflict".equals(rbbName) || "PDF_Startup Configuration Changes".equals(rbbName) || "PDF_Running Configuration Changes".equals(rbbName)){
                    String widTitle = (String) singleWidgetData.get("widgetTitle");
                    // The widget title is a bordered cell merged over columns 0 to 4, and the two
                    // increments leave a blank row before the summary header row.
                    this.addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 4, HorizontalAlignment.CENTER,widTitle , true, true, true, true, IndexedColors.WHITE.getIndex(), subhdrFont, true);
                    rowIndex++;
                    rowIndex++;
                    JSONArray columnHeader=(JSONArray)singleWidgetData.get("columnHeader");
                    JSONObject resultData=(JSONObject)singleWidgetData.get("resultData");
                    // Returns the row after the summary; each data row written there is also
                    // queued in compConfDiffArr with its sheet position.
                    rowIndex = generateChangeMgmtXlsReportHeader(resultData,columnHeader, wb, sheet1, rowIndex);
                    rowIndex = rowIndex + 2;
                }else{
                    // headerCount is cast to Integer, and a widget with zero headers is skipped
                    // entirely, title included.
                    int hdrLen = (Integer)singleWidgetData.get("headerCount");
                    JSONObject resultData=(JSONObject)singleWidgetData.get("resultData");
                    JSONArray columnNames=(JSONArray)singleWidgetData.get("columnHeader");
                    String title = (String)singleWidgetData.get("widgetTitle");
                    if (hdrLen > 0) {
                        JSONArray dataVec = new JSONArray();
                        if(resultData!=null && resultData.has("data")){
                            dataVec =(JSONArray)resultData.get("data");
                        }
                        XSSFRow row1 = sheet1.createRow(rowIndex);
                        createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
                        // POI does not accept a merged region of a single cell, so a one-column
                        // table still gets its title merged over columns 0 and 1.
                        int lastCol=hdrLen - 1;
                        if(lastCol==0){
                            lastCol=1;
                        }
                        CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, lastCol);
                        rowIndex++;
                        sheet1.addMergedRegion(reg1);
                        rowIndex= createXLTable(dataVec, columnNames, wb, sheet1, rowIndex);
                        rowIndex = rowIndex + 2;
                    }
                }
            }
            // The legend row is written once, before the first detail table, and names the colours
            // used below: lime for added lines, palette index 24 for modified lines and coral for
            // deleted lines.
            if(this.compConfDiffArr!= null && this.compConfDiffArr.length() >0){
                for(int i=0; i< this.compConfDiffArr.length();i++){
                    if(i==0){
                        wb.createCellStyle();
                        XSSFRow eachRow = sheet1.createRow(rowIndex);
                        createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, "Legend");
                        createRuleCompCell(wb, sheet1, eachRow, 1, 1, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.linesadded"), false, false, false, false, IndexedColors.LIME.index);
                        createRuleCompCell(wb, sheet1, eachRow, 2, 2, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.linesModified"), false, false, false, false, (short) 24);
                        createRuleCompCell(wb, sheet1, eachRow, 3, 3, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.linesdeleted"), false, false, false, false, IndexedColors.CORAL.index);
                        rowIndex = rowIndex + 2;
                    }
                    JSONObject diffDet = this.compConfDiffArr.getJSONObject(i);

                    // Each detail table also puts a "Click here" link into the summary row
                    // recorded for it, pointing at the first row of the table.
                    rowIndex = this.createChangeMgmtCompleteTable(diffDet, wb, sheet1, rowIndex);
                    rowIndex = rowIndex + 2;
                }
            }
            this.encryptXLSX(wb, returnFile);
            return returnFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * Writes the policy overview CSV. It contains a header block with device, report, generation
     * time, policy list and search filters; an optional statistics table for full exports; then
     * the rule table and the object-detail table.
     */
    public String generateRuleMgmtOverviewcsvFile(Properties threadVal, JSONObject widData, String pdfReqFrom,String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            new JSONArray();

            JSONObject jsonData=null;
            Map reqParams=new HashMap();
            reqParams = (Map) threadVal.get("reqParams");

            // Spaces become underscores and forward slashes are removed before the temp-directory
            // check, so "Policy View/All.csv" is saved as "Policy_ViewAll.csv".
            String fName = fileName.replaceAll(" ", "_");
            fName = fName.replaceAll("/", "");
            String returnFile = resolveTempFile(fName);

            StringBuilder sb = new StringBuilder();
            // jsonData is null here; the overview header reads only reqParams.
            generateRuleMgmtOverviewCsvReportHeader(threadVal,jsonData, pdfReqFrom, sb);
            // The statistics table appears only for overviewrepType "fullExport" with a
            // statisticsList. Each entry needs an i18Ntitle and an integer Count, which form one
            // two-column row.
            if (reqParams.get("overviewrepType") != null && "fullExport".equalsIgnoreCase((String)reqParams.get("overviewrepType")) && widData!=null && widData.has("statisticsList")) {
                JSONArray statcolName = new JSONArray();
                JSONArray statdatavect = new JSONArray();
                statcolName.put(NmsUtil.GetString("webclient.fwa.compliance.Stat"));
                statcolName.put(NmsUtil.GetString("webclient.common.widgets.eventcount"));
                JSONArray statisticsList=widData.getJSONArray("statisticsList");
                for(int j=0;j<statisticsList.length();j++){
                    // Each entry is re-parsed from its string form, so the list may hold JSON
                    // objects or JSON text.
                    JSONObject objList=new JSONObject(String.valueOf(statisticsList.get(j)));
                    JSONArray temprowVec =new JSONArray();
                    String i18Ntitle = objList.getString("i18Ntitle");
                    int count = objList.getInt("Count");
                    temprowVec.put(i18Ntitle);
                    temprowVec.put(count);
                    statdatavect.put(temprowVec);
                }
                sb.append(NmsUtil.GetString("webclient.fwa.compliance.rule.summary")+"\n");
                this.generateTableColumnHeader(statcolName, sb);
                this.generateRows(statdatavect, statcolName, sb);
                sb.append("\n\n");
            }

            createRuleMgmtOverviewCSVCompleteTable(widData, reqParams, sb);
            sb.append("**************************************************************************************\n");
            sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
            sb.append("**************************************************************************************\n");
            this.generateCSVTempFile(sb,returnFile);

        return returnFile;
        } catch (Exception e) {
            LOGGER.log(Level.ALL, "EXCEPTION in generating csv report", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * XLSX version of the policy overview. The header block assumes four columns; the optional
     * statistics table and the rule table use createXLTable with a title row, and the
     * object-detail table uses createOverviewXLTable with three sheet columns per column. File
     * name handling matches the CSV version.
     */
    public String generateRuleMgmtOverviewxlsFile(Properties threadVal, JSONObject widData, String pdfReqFrom,String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            new JSONArray();
            JSONObject jsonData=null;
            Map reqParams=new HashMap();
            reqParams = (Map) threadVal.get("reqParams");
            String fName = fileName.replaceAll(" ", "_");
            fName = fName.replaceAll("/", "");
            String returnFile = resolveTempFile(fName);

            XSSFWorkbook wb = new XSSFWorkbook();
            titleFont = wb.createFont();
            titleFont.setFontHeightInPoints((short) 12);
            titleFont.setColor(IndexedColors.ORANGE.getIndex());
            titleFont.setBold(true);
            hdrFont = wb.createFont();
            hdrFont.setFontHeightInPoints((short) 12);
            hdrFont.setColor(IndexedColors.WHITE.getIndex());
            hdrFont.setBold(true);
            cellFont = wb.createFont();
            cellFont.setFontHeightInPoints((short) 11);
            cellFont.setColor(IndexedColors.BLACK.getIndex());
            subhdrFont = wb.createFont();
            subhdrFont.setFontHeightInPoints((short) 12);
            subhdrFont.setColor(IndexedColors.BLACK.getIndex());
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            rowIndex = generateRuleMgmtOverviewXlsReportHeader(threadVal,jsonData, pdfReqFrom, wb, sheet1, rowIndex);

            if (reqParams.get("overviewrepType") != null && "fullExport".equalsIgnoreCase((String)reqParams.get("overviewrepType")) && widData!=null && widData.has("statisticsList")) {
                JSONArray statcolName = new JSONArray();
                JSONArray statdatavect = new JSONArray();
                statcolName.put(NmsUtil.GetString("webclient.fwa.compliance.Stat"));
                statcolName.put(NmsUtil.GetString("webclient.common.widgets.eventcount"));
                JSONArray statisticsList=widData.getJSONArray("statisticsList");
                for(int j=0;j<statisticsList.length();j++){
                    JSONObject objList=new JSONObject(String.valueOf(statisticsList.get(j)));
                    JSONArray temprowVec =new JSONArray();
                    String i18Ntitle = objList.getString("i18Ntitle");
                    int count = objList.getInt("Count");
                    temprowVec.put(i18Ntitle);
                    temprowVec.put(count);
                    statdatavect.put(temprowVec);
                }
                // The statistics table begins two rows below the header block, with its summary
                // title merged above the grey header row.
                rowIndex = this.createXLTable(statdatavect, statcolName,NmsUtil.GetString("webclient.fwa.compliance.rule.summary"), wb, sheet1, rowIndex);
            }
            // Adds the rule table and then the object-detail table, each starting two rows below
            // where the previous one ended.
            rowIndex = createRuleMgmtOverviewCompleteTable(widData, reqParams, wb, sheet1, rowIndex);

            this.encryptXLSX(wb, returnFile);

        return returnFile;
        } catch (Exception e) {
            LOGGER.log(Level.ALL, "EXCEPTION in generating csv report", e);
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds the rule-comparison workbook: a header block, then the legend and summary of all
     * compared rules, then a gap, then one detail table per changed rule allowed by viewlistType.
     * Spaces in fileName become underscores and slashes are removed before the name is joined to
     * the temp path.
     */
    public String generateRuleCompxlsFile(Properties threadVal,JSONObject widData, String pdfReqFrom,
	    									String fileName,HttpServletRequest request, 
	    									HttpServletResponse response) throws Exception {
		
		try {
			JSONArray colheader	= new JSONArray();
			JSONObject jsonData	= null;
			Map reqParams = new HashMap();
			reqParams = (Map) threadVal.get("reqParams");
			String fName = fileName.replaceAll(" ", "_");
			fName = fName.replaceAll("/", "");
			String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
			
			XSSFWorkbook wb = new XSSFWorkbook();
			titleFont = wb.createFont();
            titleFont.setFontHeightInPoints((short)12);
            titleFont.setColor(IndexedColors.ORANGE.getIndex());
            titleFont.setBold(true);

            hdrFont = wb.createFont();
            hdrFont.setFontHeightInPoints((short)12);
            hdrFont.setColor(IndexedColors.WHITE.getIndex());
            hdrFont.setBold(true);

            cellFont = wb.createFont();
            cellFont.setFontHeightInPoints((short)11);
            cellFont.setColor(IndexedColors.BLACK.getIndex());

            subhdrFont = wb.createFont();
            subhdrFont.setFontHeightInPoints((short)12);
            subhdrFont.setColor(IndexedColors.BLACK.getIndex());

            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            
            rowIndex = generateRuleCompXlsReportHeader(threadVal,jsonData,pdfReqFrom,wb,sheet1,rowIndex);
            rowIndex = createRuleCompCompleteTable(widData,reqParams,wb,sheet1,rowIndex);
            // createRuleCompCompleteTable returns its last written row, so adding 2 leaves one
            // blank row before the details heading.
            rowIndex+=2;
            rowIndex = createRuleCompCompleteDifferenceTable(widData,reqParams,wb,sheet1,rowIndex);
            
            encryptXLSX(wb, returnFile);
			return returnFile;
		}
		catch (Exception e) {
			LOGGER.log(Level.ALL, "EXCEPTION in generating csv report",e);
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * XLSX counterpart of generatecsvFile, using the same choice of headers and data and the same
	 * reshaping per source. getRuleMgmtData runs in "xls" mode, so multi-line values use newlines
	 * and are not quoted. The result is one header block and one table on a single sheet.
	 */
	public String generatexlsFile(Properties threadVal,JSONObject widData, String pdfReqFrom,
									String fileName,HttpServletRequest request, 
									HttpServletResponse response) throws Exception {
		
		try {
			JSONArray colheader	= new JSONArray();
			JSONObject jsonData	= null;
			Map reqParams = new HashMap();
			reqParams = (Map) threadVal.get("reqParams");

			if("FWAReportRawWidget".equalsIgnoreCase(pdfReqFrom))	{
				if(widData!=null && widData.has("selreportList"))	{
					JSONArray selreportList = widData.getJSONArray("selreportList");
					jsonData = (selreportList.length()>0)?selreportList.getJSONObject(0):null;
				}
				else	{
					jsonData = widData;
				}
			}
			else	{
				jsonData = widData;
			}
			
			// Headers and data are looked up in the same key order as in generatecsvFile.
			if(threadVal.containsKey("columnheaders"))	{
				String columnheaders = (String) threadVal.get("columnheaders");
				colheader = new JSONArray(columnheaders);
			}
			else if(jsonData!=null && jsonData.has("widgetAdditionalData"))	{
				JSONObject repAdditionalData = jsonData.getJSONObject("widgetAdditionalData");
				colheader = repAdditionalData.getJSONArray("colList");
			}
			else if(jsonData!=null && jsonData.has("colNameList"))	{
				colheader = jsonData.getJSONArray("colNameList");
			}
			else if(jsonData!=null && jsonData.has("AllColumns"))	{
				colheader = jsonData.getJSONArray("AllColumns");
			}
			
			JSONArray datavect = new JSONArray();
			if(jsonData!=null && jsonData.has("data"))	{
				datavect = jsonData.getJSONArray("data");
			}
			else if(jsonData!=null && jsonData.has("repData"))	{
				JSONObject repData = jsonData.getJSONObject("repData");
				datavect = (repData.has("data"))?repData.getJSONArray("data"):null;
			}
			else if(jsonData!=null && jsonData.has("tableData"))	{
				datavect = jsonData.getJSONArray("tableData");	
			}
			else if(jsonData!=null && jsonData.has("gridData"))	{
				datavect = jsonData.getJSONArray("gridData");	
			}
			else if(("unusedRules").equals(reqParams.get("unsedType")))	{
				datavect = jsonData.getJSONArray("UnusedRules");	
			}
			else if(("unusedInterfaces").equals(reqParams.get("unsedType")))	{
				datavect = jsonData.getJSONArray("UnusedInterfacesReport");	
			}
			else if(("unassignedObject").equals(reqParams.get("unsedType")))	{
				datavect = jsonData.getJSONArray("UnusedObjectsReport");	
			}
			
			if("FWAReportSingleWidget".equals(pdfReqFrom) && "true".equals(reqParams.get("isAuditLogs"))) {
				datavect = getAuditLogsFormatter(datavect);
			}
			// Column selection by position works as in the CSV builder: each position in
			// colModelList is a string that is parsed to an int.
			if("FWAAggSearchReport".equalsIgnoreCase(pdfReqFrom) || "FWARawSearchReport".equalsIgnoreCase(pdfReqFrom))	{
				JSONArray tempcolheader	= new JSONArray();
				JSONArray tempdatavect	= new JSONArray();
				if(reqParams.get("colModelList") != null) {
					JSONArray tempColModelList = new JSONArray((String)reqParams.get("colModelList"));
					int len = tempColModelList.length();
					for(int i=0;i<len;i++)	{
						tempcolheader.put(colheader.get(Integer.parseInt((String) tempColModelList.get(i))));
					}
					int datalen = datavect.length();
					for(int i=0;i<datalen;i++)	{
						JSONArray rowVec = datavect.getJSONArray(i);
						JSONArray temprowVec = new JSONArray();
						for(int j=0;j<len;j++)	{
							temprowVec.put(rowVec.get(Integer.parseInt((String) tempColModelList.get(j))));
						}
						tempdatavect.put(temprowVec);
					}
					colheader = tempcolheader;
					datavect = tempdatavect;
				}
			}
			// Object-usage rows are objects keyed by the widget's colModelList, as in the CSV
			// builder.
			if("FWAObjUsageSingleReport".equalsIgnoreCase(pdfReqFrom))	{
				JSONArray tempdatavect	= new JSONArray();
				if(jsonData!=null && jsonData.has("colModelList")) {
					JSONArray tempColModelList = jsonData.getJSONArray("colModelList");
					int len = tempColModelList.length();
					int datalen = datavect.length();
					for(int i=0;i<datalen;i++)	{
						JSONObject rowData = datavect.getJSONObject(i);
						JSONArray temprowVec = new JSONArray();
						for(int j=0;j<len;j++)	{
							temprowVec.put(rowData.get((String)tempColModelList.get(j)));
						}
						tempdatavect.put(temprowVec);
					}
					datavect = tempdatavect;
				}
			}
			if("fwaObjUsageDrillRep".equalsIgnoreCase(pdfReqFrom) && reqParams.get("type") != null) {
				String objType = (String)reqParams.get("type");
				String objdrillRptType = (String) reqParams.get("drillRptType");
				JSONArray tempcolheader	= new JSONArray();
				JSONArray tempdatavect	= new JSONArray();
				JSONArray tempColModelList = new JSONArray();
				tempColModelList.put("rule");
				tempColModelList.put("hits");
				if("Network".equalsIgnoreCase(objType))	{
					if("topRule".equalsIgnoreCase(objdrillRptType))	{
						tempcolheader.put(NmsUtil.GetString("webclient.fwa.rule.name"));
						tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
					}
					else if("topIP".equalsIgnoreCase(objdrillRptType))	{
						tempcolheader.put(NmsUtil.GetString("webclient.report.hardware.ipaddress"));
						tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
					}
				}
				else if("Service".equalsIgnoreCase(objType))	{
					if("topRule".equalsIgnoreCase(objdrillRptType))	{
						tempcolheader.put(NmsUtil.GetString("webclient.fwa.rule.name"));
						tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
					}
					else if("topPort".equalsIgnoreCase(objdrillRptType))	{
						tempcolheader.put(NmsUtil.GetString("ncm.server.rest.Port"));
						tempcolheader.put(NmsUtil.GetString("widget.fwa.security.hits"));
					}
				}
				int len = tempColModelList.length();
				int datalen = datavect.length();
				for(int i=0;i<datalen;i++)	{
					JSONObject rowData = datavect.getJSONObject(i);
					JSONArray temprowVec = new JSONArray();
					for(int j=0;j<len;j++)	{
						temprowVec.put(rowData.get((String)tempColModelList.get(j)));
					}
					tempdatavect.put(temprowVec);
				}
				colheader = tempcolheader;
				datavect = tempdatavect;
			}
			// Rule-management rows go through getRuleMgmtData in xls mode: <br> becomes a newline
			// and values keep no surrounding quotes.
			if("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)||
			    "fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom)||
				"fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom))	{
				datavect = getRuleMgmtData(datavect,reqParams,null,"xls");
			}
			// The reorder report's selectedColumn list serves as the header text and as the keys
			// read from each result object.
			if("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom))	{
			    JSONObject ruleReorderData = jsonData.getJSONObject("ReorderDetails");
	            JSONObject reorderReport= new JSONObject();
	            if("suggested".equalsIgnoreCase((String)reqParams.get("reorderObjectType")))	{
	                reorderReport	= ruleReorderData.getJSONObject("reorderReport");
	            }
	            else if("complete".equalsIgnoreCase((String)reqParams.get("reorderObjectType")))	{
	                reorderReport	= ruleReorderData.getJSONObject("reorderFullReport");
	            }
	            colheader = reorderReport.getJSONArray("selectedColumn");
	            datavect = getRuleMgmtData(reorderReport.getJSONArray("results"),reqParams,colheader,"xls");
			}
			// Spaces become underscores and forward slashes are dropped, so "Top Rules/Day.xlsx"
			// becomes "Top_RulesDay.xlsx", which is also the sheet name after createSafeSheetName.
			String fName = fileName.replaceAll(" ", "_");
			fName = fName.replaceAll("/", "");
			String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
			
			// The fonts must come from this workbook before the header and table helpers run,
			// since the helpers style every cell with these fields.
			XSSFWorkbook wb = new XSSFWorkbook();
			titleFont = wb.createFont();
            titleFont.setFontHeightInPoints((short)12);
            titleFont.setColor(IndexedColors.ORANGE.getIndex());
            titleFont.setBold(true);

            hdrFont = wb.createFont();
            hdrFont.setFontHeightInPoints((short)12);
            hdrFont.setColor(IndexedColors.WHITE.getIndex());
            hdrFont.setBold(true);

            cellFont = wb.createFont();
            cellFont.setFontHeightInPoints((short)11);
            cellFont.setColor(IndexedColors.BLACK.getIndex());

            subhdrFont = wb.createFont();
            subhdrFont.setFontHeightInPoints((short)12);
            subhdrFont.setColor(IndexedColors.BLACK.getIndex());

            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            
            // The column list is passed so the single-widget, raw-widget, search and reorder
            // header branches can split their items into the left and right halves of the table
            // width.
            rowIndex = generateXLSReportHeader(threadVal,jsonData,pdfReqFrom,colheader,wb,sheet1,rowIndex);
            rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
            
            encryptXLSX(wb, returnFile);
			return returnFile;
		}
		catch (Exception e) {
			LOGGER.log(Level.ALL, "EXCEPTION in generating csv report",e);
			e.printStackTrace();
			return null;
		}
	}
	//CHANGE_MGMT_START
	private int generateChangeMgmtXlsReportHeader(JSONObject resultData, JSONArray columnHeader, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
		int headerCount = columnHeader.length();
		XSSFRow headRow = sheet1.createRow(rowIndex);
		rowIndex++;
		// Column 4 is used when no header equals Changes_Made ignoring case; if several headers
		// match, the last one wins.
		int changeIndex = 4;

		for(int i=0;i<columnHeader.length();i++) {
			if("Changes_Made".equalsIgnoreCase((String) columnHeader.get(i))) {
				changeIndex = i;
			}
		}
		// Header cells are not merged, since each call passes the same start and end column.
		for (int ij=0;ij<headerCount;ij++) {
			createHeaderCell(wb,sheet1, headRow, (short) ij, (short) ij, HorizontalAlignment.CENTER, columnHeader.getString(ij), true, IndexedColors.GREY_25_PERCENT.index);
		}
		
		if(resultData != null && resultData.has("data")) {
			JSONArray widgetData = (JSONArray) resultData.get("data");
			for(int j=0;j<widgetData.length();j++) {
				JSONArray rowData = (JSONArray) widgetData.get(j);
				XSSFRow eachRow = sheet1.createRow(rowIndex);
				for(int k=0;k<rowData.length();k++) {
					if(k != changeIndex) {
						createCell(wb,eachRow,(short) k,HorizontalAlignment.CENTER, rowData.get(k).toString());
					}
				}
				JSONObject diffDet = new JSONObject();
				diffDet.put("rowIndex", rowIndex);
				diffDet.put("colIndex", changeIndex);
				diffDet.put("diffDetail", rowData);
				diffDet.put("columnHeader", columnHeader);
				compConfDiffArr.put(diffDet);
				rowIndex++;
			}
		}
		else {
			XSSFRow dataRow = sheet1.createRow(rowIndex);
			createHeaderCell(wb,sheet1, dataRow, 0, 4, HorizontalAlignment.CENTER, "No Data", true, IndexedColors.WHITE.index);
			rowIndex++;
		}

		return rowIndex;
	}
	//CHANGE_MGMT_END
	private void generateRuleMgmtOverviewCsvReportHeader(Properties threadVal,JSONObject jsonData, String pdfReqFrom,
			StringBuilder sb) throws IOException {

		// Writes the CSV header for the two policy overview sources and nothing for any other. It
		// has a "Policy Overview" line, the device, report and generation time lines, the policy
		// list when present, and a two-column search-criteria table when reqParams has filters.
		Map reqParams = new HashMap();
		reqParams = (Map) threadVal.get("reqParams");

		if ("fwaRuleMgmtOverviewFullExport".equalsIgnoreCase(pdfReqFrom)
				|| "fwaRuleMgmtOverview".equalsIgnoreCase(pdfReqFrom)) {
			sb.append("Policy Overview" + "\n");
			String txtstr = NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : "
					+ (String) reqParams.get("deviceName") + "\n";
			sb.append(txtstr);
			txtstr = NmsUtil.GetString("webclient.obj.reports.ReportName") + " : "
					+ (String) reqParams.get("repTitle") + "\n";
			sb.append(txtstr);
			txtstr = NmsUtil.GetString("webclient.fwa.gen.time") + " : "
					+ (String) reqParams.get("sysTime") + "\n";
			sb.append(txtstr);
			if (reqParams.get("policyNameList") != null) {
				String txt = NmsUtil.GetString("ncm.server.rest.PolicyName") + " : "
						+ (String) reqParams.get("policyNameList")+"\n";
				sb.append(txt);
			}
			// filters is a JSON object whose rules array holds field/data pairs. A field that
			// matches the name of overviewcolModel entry i is shown as overviewcolName[i], and an
			// unmatched field keeps its raw name. When filters is present, overviewcolModel and
			// overviewcolName must be present too.
			if (reqParams.get("filters") != null) {
				JSONArray rulesList = new JSONArray();
				JSONObject filterObj = new JSONObject((String) reqParams.get("filters"));
				JSONArray overviewcolModel = new JSONArray(
						(String) reqParams.get("overviewcolModel"));
				JSONArray overviewcolName = new JSONArray(
						(String) reqParams.get("overviewcolName"));
				JSONArray datavect = new JSONArray();
				JSONArray colheader = new JSONArray();
				colheader.put(NmsUtil.GetString("webclient.module.data.fieldName"));
				colheader.put(NmsUtil.GetString("webclient.module.data.fieldValue"));
				// A failure while reading the rules is printed, and the rows gathered so far are
				// still written under the search-criteria title.
				if (filterObj != null) {
					try {
						rulesList = filterObj.getJSONArray("rules");
						for (int j = 0; j < rulesList.length(); j++) {
							JSONObject objList = new JSONObject(String.valueOf(rulesList.get(j)));
							JSONArray temprowVec = new JSONArray();
							String fieldName = objList.getString("field");
							for (int i = 0; i < overviewcolModel.length(); i++) {
								JSONObject sinColObj = overviewcolModel.getJSONObject(i);
								String objName = sinColObj.getString("name");
								if (fieldName.equalsIgnoreCase(objName)) {
									fieldName = overviewcolName.getString(i);
									break;
								}
							}
							temprowVec.put(fieldName);
							temprowVec.put(objList.getString("data"));
							datavect.put(temprowVec);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					sb.append("\n\n");
					sb.append(NmsUtil.GetString("webclient.fwa.compliance.search.crit") + "\n");
					generateTableColumnHeader(colheader, sb);
					generateRows(datavect, colheader, sb);
				}
			}
			sb.append("\n\n");
		}

	}

	/**
	 * XLSX form of the overview header on an assumed four-column width. The title spans columns
	 * 0-3; after that, items share rows, left over columns 0-1 and right over 2-3. The
	 * search-criteria table is built exactly as in the CSV version. For other sources the row
	 * index comes back unchanged.
	 */
	private int generateRuleMgmtOverviewXlsReportHeader(Properties threadVal, JSONObject jsonData, String pdfReqFrom,
			XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
		Map reqParams = new HashMap();
		reqParams = (Map) threadVal.get("reqParams");

		if ("fwaRuleMgmtOverviewFullExport".equalsIgnoreCase(pdfReqFrom)
				|| "fwaRuleMgmtOverview".equalsIgnoreCase(pdfReqFrom)) {

			int hdrLen = 4;
			int halfLen = hdrLen / 2;

			// Title merged over columns 0 to 3 of the assumed width.
			addXLSHeaderDetail(rowIndex, 0, hdrLen - 1, "Policy Overview", wb, sheet1,true);
			rowIndex++;
			String txtstr = NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : "
					+ (String) reqParams.get("deviceName");
			addXLSHeaderDetail(rowIndex, 0, halfLen - 1, txtstr, wb, sheet1,true);
			txtstr = NmsUtil.GetString("webclient.obj.reports.ReportName") + " : "
					+ (String) reqParams.get("repTitle");
			// addRow false writes into the row created just above for the device name, so the two
			// items share one line.
			addXLSHeaderDetail(rowIndex, halfLen, hdrLen - 1, txtstr, wb, sheet1,false);
			rowIndex++;
			txtstr = NmsUtil.GetString("webclient.fwa.gen.time") + " : "
					+ (String) reqParams.get("sysTime");
			addXLSHeaderDetail(rowIndex, 0, halfLen - 1, txtstr, wb, sheet1,true);
			if (reqParams.get("policyNameList") != null) {
				String txt = NmsUtil.GetString("ncm.server.rest.PolicyName") + " : "
						+ (String) reqParams.get("policyNameList");
				addXLSHeaderDetail(rowIndex, halfLen, hdrLen - 1, txt, wb, sheet1,false);
			}
			rowIndex++;
			if (reqParams.get("filters") != null) {
				JSONArray rulesList = new JSONArray();
				JSONObject filterObj = new JSONObject((String) reqParams.get("filters"));
				JSONArray overviewcolModel = new JSONArray(
						(String) reqParams.get("overviewcolModel"));
				JSONArray overviewcolName = new JSONArray(
						(String) reqParams.get("overviewcolName"));
				JSONArray datavect = new JSONArray();
				JSONArray colheader = new JSONArray();
				colheader.put(NmsUtil.GetString("webclient.module.data.fieldName"));
				colheader.put(NmsUtil.GetString("webclient.module.data.fieldValue"));
				if (filterObj != null) {
					try {
						rulesList = filterObj.getJSONArray("rules");
						for (int j = 0; j < rulesList.length(); j++) {
							JSONObject objList = new JSONObject(String.valueOf(rulesList.get(j)));
							JSONArray temprowVec = new JSONArray();
							String fieldName = objList.getString("field");
							for (int i = 0; i < overviewcolModel.length(); i++) {
								JSONObject sinColObj = overviewcolModel.getJSONObject(i);
								String objName = sinColObj.getString("name");
								if (fieldName.equalsIgnoreCase(objName)) {
									fieldName = overviewcolName.getString(i);
									break;
								}
							}
							temprowVec.put(fieldName);
							temprowVec.put(objList.getString("data"));
							datavect.put(temprowVec);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					rowIndex = createXLTable(datavect, colheader,
							NmsUtil.GetString("webclient.fwa.compliance.search.crit"), wb, sheet1, rowIndex);
				}
			}
		}
		return rowIndex;
	}

    /**
     * Writes the rule-comparison header over four columns: a title row, then items paired two to a
     * row. A left-hand item creates a new row over columns 0-1 and advances the index. Its
     * right-hand partner is written with rowIndex-1 into columns 2-3 of that row without creating
     * it, so each right-hand item relies on its left-hand partner having been written.
     */
    private int generateRuleCompXlsReportHeader(Properties threadVal, JSONObject jsonData,String pdfReqFrom, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
        Map reqParams = new HashMap();
        reqParams = (Map) threadVal.get("reqParams");      
        
        if("RuleComparison".equalsIgnoreCase(pdfReqFrom)){
            int hdrLen = 4;
            int halfLen = hdrLen/2;
            addXLSHeaderDetail(rowIndex,0,hdrLen-1,NmsUtil.GetString("webclient.fwa.rule.comp.report"),wb,sheet1,true);
            rowIndex++;
             if(reqParams.get("filename1") != null){
               String txt=NmsUtil.GetString("webclient.fwa.File1")+" : "+(String)reqParams.get("filename1");
               addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
               rowIndex++;
            }
            if(reqParams.get("filename2") != null){
               String txt=NmsUtil.GetString("webclient.fwa.File2")+" : "+(String)reqParams.get("filename2");
               // Fills the right half of the row made for filename1.
               addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("diffOnly") != null){
                String txt=NmsUtil.GetString("webclient.fwa.common.widgets.show")+" : ";
                // diffOnly "true" (ignoring case) shows the differences-only label; any other
                // value shows the all-policies label.
                if("true".equalsIgnoreCase((String)reqParams.get("diffOnly")))
                   txt=txt+""+NmsUtil.GetString("webclient.fwa.diffonly");
                else
                    txt=txt+""+NmsUtil.GetString("webclient.fwa.rule.comp.all.policies");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
               rowIndex++;
            }
            if(reqParams.get("sysTime") != null){
               String txt=NmsUtil.GetString("webclient.fwa.gen.time")+" : "+(String)reqParams.get("sysTime");
               addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            // paramText is written as given, with no label, over the left half of a new row.
            if(reqParams.get("paramText") != null){ 
                String txt=(String)reqParams.get("paramText");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
        }  else if("ConfigbackupRuleComparison".equalsIgnoreCase(pdfReqFrom)){
            // Same layout as the branch above, with the two compared backup configurations named
            // by compHeader1 and compHeader2 instead of file names.
            int hdrLen = 4;
            int halfLen = hdrLen/2;
            addXLSHeaderDetail(rowIndex,0,hdrLen-1,NmsUtil.GetString("webclient.fwa.rule.comp.report"),wb,sheet1,true);
            rowIndex++;
            if(reqParams.get("compHeader1") != null){
               String txt=NmsUtil.GetString("webclient.fwa.backupconfig.comp.backupconf")+" : "+(String)reqParams.get("compHeader1");
               addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
               rowIndex++;
            }
            if(reqParams.get("compHeader2") != null){
               String txt=NmsUtil.GetString("webclient.fwa.backupconfig.with")+" : "+(String)reqParams.get("compHeader2");
               addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("diffOnly") != null){
                String txt=NmsUtil.GetString("webclient.fwa.common.widgets.show")+" : ";
                if("true".equalsIgnoreCase((String)reqParams.get("diffOnly")))
                   txt=txt+""+NmsUtil.GetString("webclient.fwa.diffonly");
                else
                    txt=txt+""+NmsUtil.GetString("webclient.fwa.rule.comp.all.policies");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
               rowIndex++;
            }
            if(reqParams.get("sysTime") != null){
               String txt=NmsUtil.GetString("webclient.fwa.gen.time")+" : "+(String)reqParams.get("sysTime");
               addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("paramText") != null){ 
                String txt=(String)reqParams.get("paramText");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
        }
        return rowIndex;
    }
    
    /**
     * Writes the XLSX header block for the generic, multi-widget, object-usage and rule-management
     * builders and returns the next free row. Branches that use columnNames place items over the
     * whole width, the left half (0 to halfLen-1) or the right half (halfLen to the end); 6
     * columns give halfLen 3, so left is 0-2 and right is 3-5. Those branches need a non-null
     * list, and the others use fixed columns 0-1 and 2-3.
     */
    private int generateXLSReportHeader(Properties threadVal, JSONObject jsonData, String pdfReqFrom, JSONArray columnNames, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
        Map reqParams = new HashMap();
        reqParams = (Map) threadVal.get("reqParams");
        
        if("FWAReportSingleWidget".equalsIgnoreCase(pdfReqFrom) || "FWAReportList".equalsIgnoreCase(pdfReqFrom) || "FWACompleteData".equalsIgnoreCase(pdfReqFrom)){
                                  
            int hdrLen = columnNames.length();
            int halfLen = hdrLen/2;
            
            if(reqParams.get("reportTitle") != null){
                // Only the report title uses titleFont; every other item goes through the
                // 7-argument addXLSHeaderDetail and gets cellFont.
                addXLSHeaderDetail(rowIndex, wb, sheet1, 0, hdrLen-1, HorizontalAlignment.CENTER, (String)reqParams.get("reportTitle"), false, false, false, false, IndexedColors.WHITE.getIndex(), titleFont, true);
                rowIndex++;
            }
            if(reqParams.get("reportSubTitle") != null){
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,(String)reqParams.get("reportSubTitle"),wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("title1") != null){
                String txt=(String)reqParams.get("title1")+" : "+(String)reqParams.get("value1");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
            // title2 and title4 fill the right half of the row just created for title1 or title3.
            if(reqParams.get("title2") != null){
                String txt=(String)reqParams.get("title2")+" : "+(String)reqParams.get("value2");
                addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("title3") != null){
                String txt=(String)reqParams.get("title3")+" : "+(String)reqParams.get("value3");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("title4") != null){
                String txt=(String)reqParams.get("title4")+" : "+(String)reqParams.get("value4");
                addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            // Start and end time share one row, split into a left half and a right half.
            if(jsonData.has("startTime")){
                String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startTime");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endTime");
                addXLSHeaderDetail(rowIndex,halfLen,hdrLen-1,txt2,wb,sheet1,false);
                rowIndex++;
            }
             if(reqParams.get("rows") != null && reqParams.get("page") != null){
                int pageCount = Integer.parseInt((String)reqParams.get("page"));
                int rowCount = Integer.parseInt((String)reqParams.get("rows"));
                int totRecords = reqParams.get("TotalRecords") != null ? Integer.parseInt((String)reqParams.get("TotalRecords")) : 0;
                // Worked example: page 3 with 25 rows gives start (3-1)*25 = 50 and end 75, capped
                // to 60 by TotalRecords 60, so the line shows 50 - 60. Page 1 or lower starts at
                // 1.
                int startIndex = (pageCount-1)*rowCount <= 0 ? 1: ((pageCount-1)*rowCount);
                int endIndex = pageCount*rowCount;
                if(totRecords != 0){
                   endIndex = (pageCount*rowCount) < totRecords ? (pageCount*rowCount) : totRecords;
                }
                String txt = NmsUtil.GetString("webclient.admin.functionalexpression.rowcount")+" : "+  startIndex + " - " + endIndex;
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
        }
        else if("FWAObjUsageSingleReport".equalsIgnoreCase(pdfReqFrom) || "fwaObjUsageDrillRep".equalsIgnoreCase(pdfReqFrom) || "fwaObjUsageMultiWidget".equalsIgnoreCase(pdfReqFrom)){
            // The object-usage builders pass no column list, so a width of 2 is assumed. halfLen
            // is 1, which puts left items alone in column 0 and right items alone in column 1,
            // neither merged.
            int hdrLen = columnNames == null ? 2 : columnNames.length();
            int halfLen = hdrLen/2;
                        
            if(reqParams.get("reportTitle") != null){
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,(String)reqParams.get("reportTitle"),wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("value1") != null){
                String txt=NmsUtil.GetString("webclient.reports.tags.DeviceName")+" : "+(String)reqParams.get("value1");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("reportName") != null){
               String txt=NmsUtil.GetString("webclient.obj.reports.ReportName")+" : "+(String)reqParams.get("reportName");
               addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("value2") != null){
                String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+(String)reqParams.get("value2");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("value3") != null){
                String txt=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+(String)reqParams.get("value3");
                addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
        }
        else if("FWAReportMultiWidget".equalsIgnoreCase(pdfReqFrom)){                 
            // This branch uses fixed columns 0-1 and 2-3 whatever the table width, and the dates
            // share one row.
            if(reqParams.get("headerText1") != null){ 
                String txt=(String)reqParams.get("headerText1")+" : "+(String)reqParams.get("headerVal1");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("headerText2") != null){ 
               String txt=(String)reqParams.get("headerText2")+" : "+(String)reqParams.get("headerVal2");
               addXLSHeaderDetail(rowIndex-1,2,3,txt,wb,sheet1,false);
            }
            if(jsonData.has("startDate")){
               String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startDate");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
               String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endDate");
               addXLSHeaderDetail(rowIndex,2,3,txt2,wb,sheet1,false);
            }
            rowIndex++;
        }
        else if("fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtPolicyFineTuningExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom)){              
           // Each item takes columns 0-1, or 2-3 when it pairs with the row above.
           if(reqParams.get("reportTitle") != null){
               String txt=NmsUtil.GetString("webclient.obj.reports.ReportName")+" : "+(String)reqParams.get("reportTitle");
               addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
               rowIndex++;
            }
            if(reqParams.get("headerText1") != null){ 
                String txt=(String)reqParams.get("headerText1")+" : "+(String)reqParams.get("headerVal1");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("headerText2") != null){ 
               String txt=(String)reqParams.get("headerText2")+" : "+(String)reqParams.get("headerVal2");
               addXLSHeaderDetail(rowIndex-1,2,3,txt,wb,sheet1,false);
            }
            // startDate and endDate share one row, and the index advances only when endDate is
            // present.
            if(reqParams.get("startDate") != null){
               String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+(String)reqParams.get("startDate");
               addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
            }
             if(reqParams.get("endDate") != null){
               String txt=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+(String)reqParams.get("endDate");
               addXLSHeaderDetail(rowIndex,2,3,txt,wb,sheet1,false);
                rowIndex++;
            }
        }else if("FWAReportRawWidget".equalsIgnoreCase(pdfReqFrom)){
            int hdrLen = columnNames.length();
            int halfLen = hdrLen/2;

            if(reqParams.get("reportTitle") != null){
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,(String)reqParams.get("reportTitle"),wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("reportSubTitle") != null){
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,(String)reqParams.get("reportSubTitle"),wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("title1") != null){
                String txt=(String)reqParams.get("title1")+" : "+(String)reqParams.get("value1");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("title2") != null){
                String txt=(String)reqParams.get("title2")+" : "+(String)reqParams.get("value2");
                addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("headerText1") != null){ 
                String txt=(String)reqParams.get("headerText1")+" : "+(String)reqParams.get("headerVal1");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("headerText2") != null){ 
               String txt=(String)reqParams.get("headerText2")+" : "+(String)reqParams.get("headerVal2");
               addXLSHeaderDetail(rowIndex-1,2,3,txt,wb,sheet1,false);
            }
            if(jsonData.has("startDate")){
               String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startDate");
               addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
               String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endDate");
               addXLSHeaderDetail(rowIndex,2,3,txt2,wb,sheet1,false);
            }
            rowIndex++;
        }else if("FWARawSearchReport".equalsIgnoreCase(pdfReqFrom) || "FWAAggSearchReport".equalsIgnoreCase(pdfReqFrom)){
            int hdrLen = columnNames.length();
            int halfLen = hdrLen/2;
        
            if(reqParams.get("reportTitle") != null){
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,(String)reqParams.get("reportTitle"),wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("reportSubTitle") != null){
                String subTitle = (String)reqParams.get("reportSubTitle");
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,subTitle,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("selectedDevices") != null){
                String devNameStr = NmsUtil.GetString("webclient.devices.details.devicename")+" : "+(String)reqParams.get("selectedDevices");
                addXLSHeaderDetail(rowIndex,0,hdrLen-1,devNameStr,wb,sheet1,true);
                rowIndex++;
            }
            if(jsonData.has("startTime")){
                String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startTime");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endTime");
                addXLSHeaderDetail(rowIndex,halfLen,hdrLen-1,txt2,wb,sheet1,false);
            }
            if(reqParams.get("startDate") != null){
                String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+(String)reqParams.get("startDate");;
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+(String)reqParams.get("endDate");
                addXLSHeaderDetail(rowIndex,halfLen,hdrLen-1,txt2,wb,sheet1,false);
            }
             rowIndex++;
        }else if("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)){
                        
            // Each optimization header item that is present gets its own row over columns 0-1.
            if(reqParams.get("repTitle") != null){
                String txt=NmsUtil.GetString("webclient.obj.reports.ReportName")+" : "+(String)reqParams.get("repTitle");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("deviceName") != null){
                String txt=NmsUtil.GetString("webclient.reports.tags.DeviceName")+" : "+(String)reqParams.get("deviceName");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("sysTime") != null){
                String txt=NmsUtil.GetString("webclient.fwa.gen.time")+" : "+ (String)reqParams.get("sysTime");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("anomalyType") != null){
                String txt="Anomaly Report Type : "+(String)reqParams.get("anomalyType");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }          
         }else if("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)){
                    // Writes five lines, each over the left half of the selected columns;
                    // deviceName and headerName come from reqParams, and lastGen, startDate and
                    // endDate from the reorder JSON.
                    int hdrLen = columnNames.length();
                    int halfLen = hdrLen/2;
                    String txt=NmsUtil.GetString("webclient.reports.tags.DeviceName")+" : "+(String)reqParams.get("deviceName");
                    addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                    rowIndex++;
                    String txt1=NmsUtil.GetString("webclient.obj.reports.ReportName")+" : "+(String)reqParams.get("headerName");
                    addXLSHeaderDetail(rowIndex,0,halfLen-1,txt1,wb,sheet1,true);
                    rowIndex++;
                    String txt2=NmsUtil.GetString("webclient.fwa.gen.time")+" : "+jsonData.getString("lastGen");
                    addXLSHeaderDetail(rowIndex,0,halfLen-1,txt2,wb,sheet1,true);
                    rowIndex++;
                    String txt3=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startDate");
                    addXLSHeaderDetail(rowIndex,0,halfLen-1,txt3,wb,sheet1,true);
                    rowIndex++;
                    String txt4=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endDate");
                    addXLSHeaderDetail(rowIndex,0,halfLen-1,txt4,wb,sheet1,true);
                    rowIndex++;
        }
        return rowIndex;
    }

    /**
     * Writes a centred text cell at startColIndex and merges it through endColIndex when the two
     * differ. With addRow false the row must already exist, because getRow returns only a row
     * created earlier; this is how two header items share one row.
     */
    public void addXLSHeaderDetail(int rowIndex, int startColIndex, int endColIndex, String txt, XSSFWorkbook wb, XSSFSheet sheet1, boolean addRow){
        final XSSFRow row1 =addRow ? sheet1.createRow(rowIndex) : sheet1.getRow(rowIndex);
        createCell(wb,row1,(short) startColIndex, HorizontalAlignment.CENTER,txt);
        if(startColIndex!=endColIndex){
            CellRangeAddress reg1;
            reg1 = new CellRangeAddress(rowIndex,rowIndex,startColIndex,endColIndex);
            sheet1.addMergedRegion(reg1);
        }
    }
    
    /**
     * Formats the current time as month abbreviation, day, year, hour, minute and second joined by
     * underscores. Month names are English whatever NmsUtil.language is, because the formatter is
     * built with Locale.ENGLISH.
     */
    public String getDateString(){
        Locale locale = new Locale(NmsUtil.language);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }
    
    /**
     * Writes the comparison details: a heading, then, for each diffContent entry whose rowClass is
     * an added, modified or deleted line allowed by viewlistType, a title naming the rule, a
     * header row naming both files, and one row per lineDiff parameter. Unchanged lines are
     * skipped. The parameter goes in column 0, and the two sides are merged over columns 1-2 and
     * 3-4.
     */
    public int createRuleCompCompleteDifferenceTable(JSONObject widetData, Map reqParams, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex){
        String viewlistType=(String)reqParams.get("viewlistType");
        // viewlistType is a comma-separated list such as "add,delete". Entries are compared
        // exactly, so "add, delete" with a space would not enable deletions.
        List<String> viewList=Arrays.asList(viewlistType.split(","));
        XSSFCellStyle style = wb.createCellStyle();
        addXLSHeaderDetail(rowIndex, 0, 3, NmsUtil.GetString("webclient.fwa.rule.comp.comp.details"), wb, sheet1, true);
        rowIndex++;
        if(widetData.has("diffContent")){
            JSONArray dataArr = (JSONArray)widetData.get("diffContent");
            for(int j=0; j<dataArr.length(); j++){
                JSONObject singleObj  = dataArr.getJSONObject(j);
                String rowClass = singleObj.getString("rowClass");
                boolean isok=false;
                if(rowClass.equalsIgnoreCase("staticTable__row diffNormalLine")){
                    continue;
                }
                else if(rowClass.equalsIgnoreCase("staticTable__row diffNewLine") && viewList.indexOf("add")>-1){
                   isok=true;
                }
                else if(rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine") && viewList.indexOf("modify")>-1){
                   isok=true;
                }
                else if(rowClass.equalsIgnoreCase("staticTable__row diffDeletedLine") && viewList.indexOf("delete")>-1){
                   isok=true;
                }
                if(!isok) continue;
                String ruleName=singleObj.getString("ruleName1");
                String ruleName2=singleObj.getString("ruleName2");
                String headerTxt="";
                if(rowClass.equalsIgnoreCase("staticTable__row diffNewLine")){
                    // Added rules are named by ruleName2, the second file's side, while modified
                    // and deleted rules use ruleName1.
                    headerTxt=MessageFormat.format(NmsUtil.GetString("webclient.fwa.rule.comp.rule.added"), ruleName2);
                }else if(rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine")){
                    headerTxt=MessageFormat.format(NmsUtil.GetString("webclient.fwa.rule.comp.rule.modified"), ruleName);
                }else{
                    headerTxt=MessageFormat.format(NmsUtil.GetString("webclient.fwa.rule.comp.rule.deleted"), ruleName);
                }
                // A blank row comes before each rule's title, and the header row directly follows
                // the title.
                rowIndex++;
                addXLSHeaderDetail(rowIndex, 0, 3, headerTxt, wb, sheet1, true);
                rowIndex++;
                XSSFRow headerRow;
                // The header cell of the side holding the change is coloured: lime for the second
                // file on an added rule, coral for the first file on a deleted rule. Modified
                // rules keep both file headers grey.
                if(rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine")){
                   headerRow = sheet1.createRow(rowIndex);
                   createRuleCompCell(wb, sheet1, headerRow, 0, 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.rule.comp.rule.column"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                   createRuleCompCell(wb, sheet1, headerRow, 1, 2, HorizontalAlignment.CENTER, (String) reqParams.get("filename1"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                   createRuleCompCell(wb, sheet1, headerRow, 3, 4, HorizontalAlignment.CENTER, (String) reqParams.get("filename2"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                }
                else if(rowClass.equalsIgnoreCase("staticTable__row diffNewLine")){
                   headerRow = sheet1.createRow(rowIndex);
                   createRuleCompCell(wb, sheet1, headerRow, 0, 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.rule.comp.rule.column"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                   createRuleCompCell(wb, sheet1, headerRow, 1, 2, HorizontalAlignment.CENTER, (String) reqParams.get("filename1"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                   createRuleCompCell(wb, sheet1, headerRow, 3, 4, HorizontalAlignment.CENTER, (String) reqParams.get("filename2"), true, true, true, true, IndexedColors.LIME.index);
                }
                else{
                   headerRow = sheet1.createRow(rowIndex);
                   createRuleCompCell(wb, sheet1, headerRow, 0, 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.rule.comp.rule.column"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                   createRuleCompCell(wb, sheet1, headerRow, 1, 2, HorizontalAlignment.CENTER, (String) reqParams.get("filename1"), true, true, true, true, IndexedColors.CORAL.index);
                   createRuleCompCell(wb, sheet1, headerRow, 3, 4, HorizontalAlignment.CENTER, (String) reqParams.get("filename2"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                }
                
                JSONArray lineDiff = (JSONArray)singleObj.get("lineDiff");
                for(int ij = 0; ij < lineDiff.length(); ij++){
                    JSONObject rowObj = lineDiff.getJSONObject(ij);
                    String col1txt=rowObj.getString("param");
                    String col2txt="";
                    String col3txt="";
                    // Detail row colours: added rules tint the second file's cell and deleted
                    // rules the first file's cell. A parameter whose type is "modified" inside a
                    // modified rule tints all three cells with palette index 24.
                    short ColorIndex = IndexedColors.WHITE.index;
                    short ColorIndex1 = IndexedColors.WHITE.index;
                    short ColorIndex2 = IndexedColors.WHITE.index;
                    if(rowClass.equalsIgnoreCase("staticTable__row diffNewLine")){
                        ColorIndex2 = IndexedColors.LIME.index;
                    }else if(rowClass.equalsIgnoreCase("staticTable__row diffDeletedLine")){
                        ColorIndex1 = IndexedColors.CORAL.index;
                    }else if(rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine") && rowObj.has("type") && rowObj.getString("type").equalsIgnoreCase("modified")){
                        // highlight the whole row of a modified parameter
                        ColorIndex = 24;
                        ColorIndex1 = 24;
                        ColorIndex2 = 24;
                    }
                    // Only the first entry of val1 and of val2 is shown: its val when drillNeed is
                    // true, otherwise its dispText. An absent or empty array leaves that cell
                    // blank.
                    if(rowObj.has("val1")){
                        JSONArray val1 = (JSONArray)rowObj.get("val1");
                        if(val1.length()>0){
                            JSONObject valObj = val1.getJSONObject(0);
                            if(valObj.has("drillNeed") && valObj.getBoolean("drillNeed")){
                                col2txt =valObj.getString("val");
                            }else{
                                col2txt=valObj.getString("dispText");
                            }
                        }
                    }
                    if(rowObj.has("val2")){
                        JSONArray val2 = (JSONArray)rowObj.get("val2");
                        if(val2.length()>0){
                            JSONObject valObj = val2.getJSONObject(0);
                            if(valObj.has("drillNeed") && valObj.getBoolean("drillNeed")){
                                col3txt =valObj.getString("val");
                            }else{
                                col3txt=valObj.getString("dispText");
                            }
                        }
                    }
                    rowIndex++;
                    XSSFRow detailRow = sheet1.createRow(rowIndex);
                    createRuleCompCell(wb, sheet1, detailRow, 0, 0, HorizontalAlignment.CENTER, col1txt, true, true, true, true, ColorIndex);
                    createRuleCompCell(wb, sheet1, detailRow, 1, 2, HorizontalAlignment.CENTER, col2txt, true, true, true, true, ColorIndex1);
                    createRuleCompCell(wb, sheet1, detailRow, 3, 4, HorizontalAlignment.CENTER, col3txt, true, true, true, true, ColorIndex2);
                }
                // Two rows are skipped after each rule; the returned index is the row after that
                // gap.
                rowIndex= rowIndex+2;
            }
        }
        return rowIndex;
    }
    
    /**
     * Puts a linked cell, styled with linkFont, into an existing row and points it at a cell of
     * the same sheet. diffRowIndex is a 1-based Excel row number and diffColIndex a column letter,
     * giving an address such as 'report'!A41. The sheet name is quoted, so names with spaces still
     * resolve.
     */
    public void setChangeMgmtHyperLink(int linkRowIndex,int linkColIndex, int diffRowIndex,String diffColIndex,String txt, XSSFWorkbook wb, XSSFSheet sheet1 ){
        XSSFCreationHelper createHelper = wb.getCreationHelper();
        String sheetName=sheet1.getSheetName();
        // getRow returns null for a row that was never created, so linkRowIndex must name a row
        // already written by generateChangeMgmtXlsReportHeader.
        XSSFCell cell = sheet1.getRow(linkRowIndex).createCell(linkColIndex);
        cell.setCellValue(txt);
        XSSFCellStyle cellStyle = wb.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setFillForegroundColor(IndexedColors.WHITE.index);
        cellStyle.setFillBackgroundColor(IndexedColors.WHITE.index);
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        cellStyle.setFont(linkFont);
        cell.setCellStyle(cellStyle);
        XSSFHyperlink link2 = createHelper.createHyperlink(HyperlinkType.DOCUMENT);
        String celAdd="'"+sheetName+"'"+"!"+diffColIndex+diffRowIndex;
        link2.setAddress(celAdd);
        cell.setHyperlink(link2);
    }
    
    /**
     * Writes the detail table for one queued change row and links that row's Changes_Made cell to
     * it. Two header rows show columns 0-3 of the row as "header : value" pairs, followed by a
     * configuration-changes heading. A Changes_Made value starting with "[" is parsed as a JSON
     * array of line diffs; any other value becomes one merged text cell. Returns the next free
     * row.
     */
    public int createChangeMgmtCompleteTable(JSONObject diffDet, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex){
        int linkRowIndex=diffDet.getInt("rowIndex");
        int linkColIndex=diffDet.getInt("colIndex");
        JSONArray columnHeader = diffDet.getJSONArray("columnHeader");
        JSONArray rowData=diffDet.getJSONArray("diffDetail");
        // rowIndex is 0-based and Excel addresses are 1-based, so rowIndex+1 points at this
        // table's first header row: rowIndex 40 gives A41, which is sheet row 40.
        setChangeMgmtHyperLink(linkRowIndex,linkColIndex, rowIndex+1,"A","Click here", wb, sheet1);
        // Changes_Made is located again from the stored headers, falling back to column 4 as in
        // the summary writer.
        int changeIndex=4;
        for(int i=0;i<columnHeader.length();i++){
            if("Changes_Made".equalsIgnoreCase((String)columnHeader.get(i))){
                changeIndex=i;
            }
        }
        if(rowData!=null){
            String cellVal=rowData.get(changeIndex).toString();
            if(cellVal!=null && cellVal.indexOf("[") == 0){
                XSSFRow headFirstRow, headSecondRow;
                headFirstRow = sheet1.createRow(rowIndex);
                rowIndex++;
                headSecondRow = sheet1.createRow(rowIndex);
                rowIndex++;
                String headVal=rowData.get(0).toString();
                String txt=columnHeader.get(0)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headFirstRow, 0, 1, HorizontalAlignment.CENTER, txt, true, true, true, false, IndexedColors.WHITE.index);
                headVal=rowData.get(1).toString();
                txt=columnHeader.get(1)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headFirstRow, 2, 4, HorizontalAlignment.CENTER, txt, true, false, true, false, IndexedColors.WHITE.index);
                headVal=rowData.get(2).toString();
                txt=columnHeader.get(2)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headSecondRow, 0, 1, HorizontalAlignment.CENTER, txt, false, true, true, false, IndexedColors.WHITE.index);
                headVal=rowData.get(3).toString();
                txt=columnHeader.get(3)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headSecondRow, 2, 4, HorizontalAlignment.CENTER, txt, false, false, true, false, IndexedColors.WHITE.index);
                addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 4, HorizontalAlignment.CENTER, NmsUtil.GetString("widget.fwa.security.config.changes"), true, true , true, true, IndexedColors.WHITE.getIndex(), subhdrFont, true);
                rowIndex++;
                XSSFRow eachRow;
                eachRow = sheet1.createRow(rowIndex); 
                createHeaderCell(wb, sheet1, eachRow, 0, 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.line.number"), true, IndexedColors.GREY_25_PERCENT.index);
                createHeaderCell(wb, sheet1, eachRow, 1, 2, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.File1"), true, IndexedColors.GREY_25_PERCENT.index);
                createHeaderCell(wb, sheet1, eachRow, 3, 4, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.File2"), true, IndexedColors.GREY_25_PERCENT.index);
                rowIndex++;
                JSONArray diffArray = new JSONArray(cellVal);
                for(int i = 0;i<diffArray.length(); i++){
                    // Each diff entry needs lc, rc, no and t. Type "a" tints the right side lime,
                    // "m" tints both sides with palette index 24, "d" tints the left side coral,
                    // and any other type writes no row. The last entry gets bottom borders that
                    // close the table.
                    JSONObject diffMap = diffArray.getJSONObject(i);
                    String leftContent = diffMap.getString("lc");
                    String rightContent = diffMap.getString("rc");
                    String lineno = ""+diffMap.getInt("no");
                    String type = diffMap.getString("t");
                    boolean lastRow = i == (diffArray.length()-1);
                    if("a".equals(type)){
                        XSSFRow colDataRow=sheet1.createRow(rowIndex);
                        createRuleCompCell(wb, sheet1, colDataRow, 0, 0, HorizontalAlignment.CENTER, lineno, false, true, true, lastRow, IndexedColors.WHITE.index);
                        createRuleCompCell(wb, sheet1, colDataRow, 1, 2, HorizontalAlignment.CENTER, leftContent, false, false, true, lastRow, IndexedColors.WHITE.index);
                        createRuleCompCell(wb, sheet1, colDataRow, 3, 4, HorizontalAlignment.CENTER, rightContent, false, false, true, lastRow, IndexedColors.LIME.index);
                        rowIndex++;
                    }else if("m".equals(type)){
                        XSSFRow colDataRow=sheet1.createRow(rowIndex);
                        createRuleCompCell(wb, sheet1, colDataRow, 0, 0, HorizontalAlignment.CENTER, lineno, false, true, true, lastRow, IndexedColors.WHITE.index);
                        createRuleCompCell(wb, sheet1, colDataRow, 1, 2, HorizontalAlignment.CENTER, leftContent, false, false, true, lastRow, (short) 24);
                        createRuleCompCell(wb, sheet1, colDataRow, 3, 4, HorizontalAlignment.CENTER, rightContent, false, false, true, lastRow, (short) 24);
                         rowIndex++;
                    }else if("d".equals(type)){
                            XSSFRow colDataRow=sheet1.createRow(rowIndex);
                            createRuleCompCell(wb, sheet1, colDataRow, 0, 0, HorizontalAlignment.CENTER, lineno, false, true, true, lastRow, IndexedColors.WHITE.index);
                            createRuleCompCell(wb, sheet1, colDataRow, 1, 2, HorizontalAlignment.CENTER, leftContent, false, false, true, lastRow, IndexedColors.CORAL.index);
                            createRuleCompCell(wb, sheet1, colDataRow, 3, 4, HorizontalAlignment.CENTER, rightContent, false, false, true, lastRow, IndexedColors.WHITE.index);
                            rowIndex++;
                        }
                }
            }
            else{
                // Plain-text changes use columns 0-3 instead of 0-4, and the text goes into one
                // merged cell below the heading.
                XSSFRow headFirstRow, headSecondRow;
                headFirstRow = sheet1.createRow(rowIndex);
                rowIndex++;
                headSecondRow = sheet1.createRow(rowIndex); 
                rowIndex++;
                String headVal=rowData.get(0).toString();
                String txt=columnHeader.get(0)+" : "+headVal;           
                createRuleCompCell(wb, sheet1, headFirstRow, 0, 1, HorizontalAlignment.CENTER, txt, true, true, true, false, IndexedColors.WHITE.index);
                headVal=rowData.get(1).toString();
                txt=columnHeader.get(1)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headFirstRow, 2, 3, HorizontalAlignment.CENTER, txt, true, false, true, false, IndexedColors.WHITE.index);
                headVal=rowData.get(2).toString();
                txt=columnHeader.get(2)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headSecondRow, 0, 1, HorizontalAlignment.CENTER, txt, false, true, true, false, IndexedColors.WHITE.index);
                headVal=rowData.get(3).toString();
                txt=columnHeader.get(3)+" : "+headVal;
                createRuleCompCell(wb, sheet1, headSecondRow, 2, 3, HorizontalAlignment.CENTER, txt, false, false, true, false, IndexedColors.WHITE.index);
                addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, NmsUtil.GetString("widget.fwa.security.config.changes"), true, true , true, true, IndexedColors.WHITE.getIndex(), subhdrFont, true);
                rowIndex++;
                XSSFCellStyle cellStyle = wb.createCellStyle();
                XSSFRow eachRow = sheet1.createRow(rowIndex);
                createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, cellVal, cellStyle);
                CellRangeAddress reg1 = new CellRangeAddress(rowIndex,rowIndex,0,3);
                rowIndex++;
                sheet1.addMergedRegion(reg1);
                // grow the row so that every line of the change text is visible
                int count =cellVal.split("\n", -1).length ;
                // Worked example: text with four line breaks has five lines, giving 5 * 250 = 1250
                // twentieths of a point, about 62 points. A row that is already taller is left
                // alone.
                int hei=count * 250 ;
                int rowheight =eachRow.getHeight();
                if(rowheight < hei ){
                    eachRow.setHeight((short)hei);
                }
            }
        }
        return rowIndex;
    }

    
    /**
     * Appends two CSV tables for the policy overview. The first is the rules in obj.data,
     * restricted to columns whose overviewcolModel entry is not hidden and titled by repTitle; the
     * second is the objects in obj.compObjectDetail with their detail lines. Each model entry
     * needs name and hidden, and overviewcolName must follow the same order, since the label for
     * entry i is overviewcolName[i].
     */
    public void createRuleMgmtOverviewCSVCompleteTable(JSONObject obj, Map paramsMap, StringBuilder builder) throws Exception {
        JSONArray overviewcolModel = new JSONArray((String) paramsMap.get("overviewcolModel"));
        JSONArray overviewcolName = new JSONArray((String) paramsMap.get("overviewcolName"));
        JSONArray tableData = obj.getJSONArray("data");
        JSONArray datavect = new JSONArray();
        JSONArray colheader = new JSONArray();
        for (int i = 0; i < overviewcolModel.length(); i++) {
            JSONObject sinColObj = overviewcolModel.getJSONObject(i);
            boolean ishidden = sinColObj.getBoolean("hidden");
            if (!ishidden) {
            	String colObjName = sinColObj.getString("name");
            	// Logging and status columns get fixed localized headers instead of
            	// overviewcolName; status is headed with the alarm-severity label.
            	if ("logging".equalsIgnoreCase(colObjName)) {
            		colheader.put(NmsUtil.GetString("webclient.fwa.logging"));
            	} else if ("status".equalsIgnoreCase(colObjName)) {
            		colheader.put(NmsUtil.GetString("webclient.fault.alarm.severity"));
            	} else {
            		colheader.put(overviewcolName.getString(i));
            	}
            }
        }
        for (int i = 0; i < tableData.length(); i++) {
            JSONObject sindataObj = tableData.getJSONObject(i);
            JSONArray temprowVec = new JSONArray();
            for (int j = 0; j < overviewcolModel.length(); j++) {
                JSONObject sinColObj = overviewcolModel.getJSONObject(j);
                boolean ishidden = sinColObj.getBoolean("hidden");
                if (!ishidden) {
                	String colObjName = sinColObj.getString("name");
                    // A column absent from the row object prints "-".
                    if (sindataObj.has(colObjName)) {
                    	if ("logging".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		// "enable" in any case maps to the enabled label and any other value
                    		// to disabled. Likewise status "Yes" maps to active, otherwise
                    		// inactive, and action "deny" to deny, otherwise allow.
                    		if (cellVal != null && "enable".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.logging.enabled"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.logging.disabled"));
                    		}
                    	} else if ("status".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		if (cellVal != null && "Yes".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.admin.traps.active"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.inactive"));
                    		}
                    	} else if ("rule_src".equalsIgnoreCase(colObjName) || "rule_dst".equalsIgnoreCase(colObjName) || "application".equalsIgnoreCase(colObjName) || "service".equalsIgnoreCase(colObjName)) {
                    		// Source, destination, application and service cells are arrays of
                    		// JSON strings. Their objName values are joined with carriage returns,
                    		// and the whole cell is wrapped in double quotes so it stays one CSV
                    		// field; generateRows still replaces commas inside it with spaces.
                    		JSONArray tempcellValArr = sindataObj.getJSONArray(colObjName);
                            String cellStr = "";
                            for(int k=0; k<tempcellValArr.length(); k++) {
                            	JSONObject tempSingleObj = new JSONObject(tempcellValArr.getString(k));
                            	cellStr += tempSingleObj.getString("objName")+'\r';
                            }
                            cellStr = '"'+cellStr+'"';
                            temprowVec.put(cellStr);
                    	} else if ("action".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		if (cellVal != null && "deny".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.deny"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.allow"));
                    		}
                    	} else {
                    		temprowVec.put(sindataObj.getString(colObjName));
                    	}
                    } else {
                        temprowVec.put("-");
                    }
                }
            }
            datavect.put(temprowVec);
        }
        builder.append((String) paramsMap.get("repTitle")+'\n');
        generateTableColumnHeader(colheader, builder);
        generateRows(datavect, colheader, builder);
        builder.append("\n\n");
        
        // compObjectDetail is required; each entry's objDetail strings are joined with carriage
        // returns and quoted in the same way as the rule cells.
        tableData = obj.getJSONArray("compObjectDetail");
        JSONArray objdatavect = new JSONArray();
        JSONArray objcolheader = new JSONArray();
        objcolheader.put(NmsUtil.GetString("webclient.fwa.object.name"));
        objcolheader.put(NmsUtil.GetString("webclient.fwa.object.details"));
        for (int i = 0; i < tableData.length(); i++) {
            JSONObject sindataObj = tableData.getJSONObject(i);
            JSONArray temprowVec = new JSONArray();
            String objName = sindataObj.getString("objName");
            JSONArray objDetail = sindataObj.getJSONArray("objDetail");
            String objDetailStr = "";
            for(int j=0; j<objDetail.length(); j++) {
            	objDetailStr += objDetail.getString(j)+'\r';
            }
            objDetailStr = '"'+objDetailStr+'"';
            temprowVec.put(objName);
            temprowVec.put(objDetailStr);
            objdatavect.put(temprowVec);
        }
        
        builder.append(NmsUtil.GetString("webclient.fwa.firewall.object.details")+'\n');
        generateTableColumnHeader(objcolheader, builder);
        generateRows(objdatavect, objcolheader, builder);
        builder.append("\n\n");
    }
    
    
    /**
     * XLSX version of the overview tables, with the same column filtering and value mapping.
     * Multi-object cells are joined with newlines and not quoted. The rule table goes through
     * createXLTable titled by repTitle, and the object table through createOverviewXLTable, which
     * widens each column to three sheet columns.
     */
    public int createRuleMgmtOverviewCompleteTable(JSONObject obj, Map paramsMap, XSSFWorkbook wb, XSSFSheet sheet1, int xlRowIndex) {
        JSONArray overviewcolModel = new JSONArray((String) paramsMap.get("overviewcolModel"));
        JSONArray overviewcolName = new JSONArray((String) paramsMap.get("overviewcolName"));
        JSONArray tableData = obj.getJSONArray("data");
        JSONArray datavect = new JSONArray();
        JSONArray colheader = new JSONArray();
        for (int i = 0; i < overviewcolModel.length(); i++) {
            JSONObject sinColObj = overviewcolModel.getJSONObject(i);
            boolean ishidden = sinColObj.getBoolean("hidden");
            if (!ishidden) {
            	String colObjName = sinColObj.getString("name");
            	if ("logging".equalsIgnoreCase(colObjName)) {
            		colheader.put(NmsUtil.GetString("webclient.fwa.logging"));
            	} else if ("status".equalsIgnoreCase(colObjName)) {
            		colheader.put(NmsUtil.GetString("webclient.fault.alarm.severity"));
            	} else {
            		colheader.put(overviewcolName.getString(i));
            	}
            }
        }
        for (int i = 0; i < tableData.length(); i++) {
            JSONObject sindataObj = tableData.getJSONObject(i);
            JSONArray temprowVec = new JSONArray();
            for (int j = 0; j < overviewcolModel.length(); j++) {
                JSONObject sinColObj = overviewcolModel.getJSONObject(j);
                boolean ishidden = sinColObj.getBoolean("hidden");
                if (!ishidden) {
                	String colObjName = sinColObj.getString("name");
                    if (sindataObj.has(colObjName)) {
                    	if ("logging".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		if (cellVal != null && "enable".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.logging.enabled"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.logging.disabled"));
                    		}
                    	} else if ("status".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		if (cellVal != null && "Yes".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.admin.traps.active"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.inactive"));
                    		}
                    	} else if ("rule_src".equalsIgnoreCase(colObjName) || "rule_dst".equalsIgnoreCase(colObjName) || "application".equalsIgnoreCase(colObjName) || "service".equalsIgnoreCase(colObjName)) {
                    		JSONArray tempcellValArr = sindataObj.getJSONArray(colObjName);
                            String cellStr = "";
                            for(int k=0; k<tempcellValArr.length(); k++) {
                            	JSONObject tempSingleObj = new JSONObject(tempcellValArr.getString(k));
                            	cellStr += tempSingleObj.getString("objName")+'\n';
                            }
                            temprowVec.put(cellStr);
                    	} else if ("action".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		if (cellVal != null && "deny".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.deny"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.allow"));
                    		}
                    	} else {
                    		temprowVec.put(sindataObj.getString(colObjName));
                    	}
                    } else if ("logging".equalsIgnoreCase(colObjName)){
                        // Here a row without a logging value shows the disabled label rather than
                        // "-".
                        String cellVal = NmsUtil.GetString("webclient.fwa.logging.disabled");
                        temprowVec.put(cellVal);
                    } else {
                    	temprowVec.put("-");
                    }
                }
            }
            datavect.put(temprowVec);
        }
        xlRowIndex = createXLTable(datavect, colheader, (String) paramsMap.get("repTitle"), wb, sheet1, xlRowIndex);
        
        tableData = obj.getJSONArray("compObjectDetail");
        JSONArray objdatavect = new JSONArray();
        JSONArray objcolheader = new JSONArray();
        objcolheader.put(NmsUtil.GetString("webclient.fwa.object.name"));
        objcolheader.put(NmsUtil.GetString("webclient.fwa.object.details"));
        for (int i = 0; i < tableData.length(); i++) {
            JSONObject sindataObj = tableData.getJSONObject(i);
            JSONArray temprowVec = new JSONArray();
            String objName = sindataObj.getString("objName");
            JSONArray objDetail = sindataObj.getJSONArray("objDetail");
            String objDetailStr = "";
            for(int j=0; j<objDetail.length(); j++) {
            	objDetailStr += objDetail.getString(j)+'\n';
            }
            temprowVec.put(objName);
            temprowVec.put(objDetailStr);
            objdatavect.put(temprowVec);
        }
        
        xlRowIndex = createOverviewXLTable(objdatavect, objcolheader, NmsUtil.GetString("webclient.fwa.firewall.object.details"), wb, sheet1, xlRowIndex);
        return xlRowIndex;
    }
    
    /**
     * Writes the rule-comparison summary. It starts with a legend row holding counts for each
     * change type in viewlistType, then a summary heading, a row with the two file names over
     * columns 0-1 and 2-3, a five-column header, and one row per listed diffContent entry.
     * Unchanged lines are always listed; added, modified and deleted lines only when their type is
     * enabled. It returns the index of the last row written, not the next free one.
     */
    public int createRuleCompCompleteTable(JSONObject obj, Map paramsMap, XSSFWorkbook wb, XSSFSheet sheet1, int xlRowIndex) {
    	String viewlistType = (String) paramsMap.get("viewlistType");
    	List<String> viewList = Arrays.asList(viewlistType.split(","));
    	wb.createCellStyle();
    	XSSFRow eachRow = sheet1.createRow(xlRowIndex);
    	createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, "Legend");
    	// Legend cells are packed from column 1, so with viewlistType "add,delete" the added count
    	// is in column 1 and the deleted count in column 2.
    	int i=1;
    	if(viewList.indexOf("add") > -1) {
    		String dataStr = NmsUtil.GetString("webclient.fwa.linesadded")+" - "+(obj.has("addcount") ? obj.getString("addcount") : "0");
	    	createRuleCompCell(wb, sheet1, eachRow, (short)i, (short)i, HorizontalAlignment.CENTER, dataStr, false, false, false, false, IndexedColors.LIME.getIndex());
	    	i++;
    	}
    	if(viewList.indexOf("modify") > -1) {
    		String dataStr = NmsUtil.GetString("webclient.fwa.linesModified")+" - "+(obj.has("modicount") ? obj.getString("modicount") : "0");
	    	createRuleCompCell(wb, sheet1, eachRow, (short)i, (short)i, HorizontalAlignment.CENTER, dataStr, false, false, false, false, (short)24);
	    	i++;
    	}
    	if(viewList.indexOf("delete") > -1) {
    		String dataStr = NmsUtil.GetString("webclient.fwa.linesdeleted")+" - "+(obj.has("deletecount") ? obj.getString("deletecount") : "0");
	    	createRuleCompCell(wb, sheet1, eachRow, (short)i, (short)i, HorizontalAlignment.CENTER, dataStr, false, false, false, false, IndexedColors.CORAL.getIndex());
	    	i++;
    	}
    	
    	// One blank row follows the legend; the summary heading then spans columns 0-3, and
    	// another blank row follows it.
    	xlRowIndex = xlRowIndex + 2;
        addXLSHeaderDetail(xlRowIndex, 0, 3, NmsUtil.GetString("webclient.fwa.rule.comp.summary"), wb, sheet1, true);
        xlRowIndex = xlRowIndex + 2;
        
        // styles and headers
        eachRow = sheet1.createRow(xlRowIndex);
        String fname1 = (String) paramsMap.get("filename1");
		// The row was created just above, so addRow false fills it: the first file name over
		// columns 0-1 and the second over 2-3.
		addXLSHeaderDetail(xlRowIndex, 0, 1, fname1, wb, sheet1, false);
		String fname2 = (String) paramsMap.get("filename2");
		addXLSHeaderDetail(xlRowIndex, 2, 3, fname2, wb, sheet1, false);
		xlRowIndex = xlRowIndex + 1;
		JSONArray columnNames = new JSONArray();
        columnNames.put(NmsUtil.GetString("ncm.server.rest.PolicyName")); 
        columnNames.put(NmsUtil.GetString("webclient.fwa.rule.name")); 
        columnNames.put(NmsUtil.GetString("ncm.server.rest.PolicyName")); 
        columnNames.put(NmsUtil.GetString("webclient.fwa.rule.name")); 
        columnNames.put(NmsUtil.GetString("webclient.fwa.line.number")); 
        
        int hdrLen = columnNames.length();
        XSSFRow colheaderRow = sheet1.createRow(xlRowIndex);
		// Header order is policy and rule for the first file, then policy and rule for the second
		// file, then the line number.
		for (i = 0; i < hdrLen; i++) {
			String hdr = columnNames.getString(i);
			createHeaderCell(wb, sheet1, colheaderRow, i, i, HorizontalAlignment.CENTER, hdr, true, IndexedColors.GREY_25_PERCENT.getIndex());
		}
        
        // data
        JSONArray dataArr = new JSONArray();
        if(obj.has("diffContent")) {
        	dataArr = (JSONArray)obj.get("diffContent");
        	for(int j=0; j<dataArr.length(); j++) {
        		JSONObject singleObj = dataArr.getJSONObject(j);
        		String rowClass = singleObj.getString("rowClass");
        		short colorIndex = IndexedColors.GREY_25_PERCENT.getIndex();
        		// Row colour by rowClass: lime for added lines, palette index 24 for modified
        		// lines, coral for deleted lines and white for unchanged lines. The grey start
        		// value is always overwritten.
        		colorIndex = rowClass.equalsIgnoreCase("staticTable__row diffNewLine") ? IndexedColors.LIME.getIndex() : rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine") ? (short)24 : rowClass.equalsIgnoreCase("staticTable__row diffDeletedLine") ? IndexedColors.CORAL.getIndex() : IndexedColors.WHITE.getIndex();
        		
        		if((rowClass.equalsIgnoreCase("staticTable__row diffNewLine") && viewList.indexOf("add") > -1) ||
        		   (rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine") && viewList.indexOf("modify") > -1) ||
        		   (rowClass.equalsIgnoreCase("staticTable__row diffDeletedLine") && viewList.indexOf("delete") > -1) ||
        		   (rowClass.equalsIgnoreCase("staticTable__row diffNormalLine"))
        		 ) {
        			xlRowIndex = xlRowIndex + 1;
            		XSSFRow colDataRow = sheet1.createRow(xlRowIndex);
            		
            		boolean bottomBold = false;
            		// Only the last entry of diffContent gets a bottom border, and only when that
            		// entry passes the filter.
            		if(j == (dataArr.length()-1)) {
            			bottomBold = true;
            		}
            		// Column 2 starts the second file's side and gets a left border; column 4 gets
            		// left and right borders that close the table.
            		createRuleCompCell(wb, sheet1, colDataRow, 0, 0, HorizontalAlignment.CENTER, singleObj.getString("policyName1"), false, false, false, bottomBold, colorIndex);
            		createRuleCompCell(wb, sheet1, colDataRow, 1, 1, HorizontalAlignment.CENTER, singleObj.getString("ruleName1"), false, false, false, bottomBold, colorIndex);
            		createRuleCompCell(wb, sheet1, colDataRow, 2, 2, HorizontalAlignment.CENTER, singleObj.getString("policyName2"), false, true, false, bottomBold, colorIndex);
            		createRuleCompCell(wb, sheet1, colDataRow, 3, 3, HorizontalAlignment.CENTER, singleObj.getString("ruleName2"), false, false, false, bottomBold, colorIndex);
            		createRuleCompCell(wb, sheet1, colDataRow, 4, 4, HorizontalAlignment.CENTER, singleObj.getString("lineno"), false, true, true, bottomBold, colorIndex);
        		}
        	}
        }
    	return xlRowIndex;
    }

    /**
     * Same as the titled version, with no title row.
     */
    public int createXLTable(JSONArray dataVec, JSONArray columnNames, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) {
        return createXLTable(dataVec, columnNames, null, wb, sheet1, rowIndex);
    }

    /**
     * Writes a table starting two rows below rowIndex: an optional title merged across the
     * columns, a grey bordered header row, then one row per data array or a merged no-data row.
     * Each row must hold at least as many values as there are header names. Example: rowIndex 5,
     * no title and three rows put the header on row 7 and data on rows 8-10, and the method
     * returns 11.
     */
    public int createXLTable(JSONArray dataVec, JSONArray columnNames, String tableHeader, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) {
        int hdrLen = columnNames.length();
        int len = dataVec.length();
        int rowNum = rowIndex + 2; 
        if (tableHeader != null) {
            addXLSHeaderDetail(rowNum, 0, columnNames.length() - 1, tableHeader, wb, sheet1, true);
            rowNum++;
        }
        XSSFRow row = sheet1.createRow(rowNum++);
        for (int i = 0; i < hdrLen; i++) {
            String hdr = columnNames.getString(i);
            createHeaderCell(wb, sheet1, row, (short) i, (short) i, HorizontalAlignment.CENTER, hdr, true, IndexedColors.GREY_25_PERCENT.getIndex());
        }

        // One style object is shared by every data cell of this table, so anything createCell sets
        // on it applies to all of them.
        XSSFCellStyle cellStyle = wb.createCellStyle();
        if (len > 0) {
        	int i=0;
            for (i = 0; i < len; i++) {
                JSONArray rowVec = dataVec.getJSONArray(i);
                XSSFRow eachRow = sheet1.createRow(rowNum++);
                int colnum1 = 0;
                for (int j = 0; j < hdrLen; j++) {
                    // Values are stringified, so numbers reach setCellValueForXLS as strings and
                    // are stored as text.
                    String val = rowVec.get(j) == null ? "" : rowVec.get(j).toString();
                    createCell(wb, eachRow, (short) colnum1++, HorizontalAlignment.CENTER, val, cellStyle);
                }
            }
        } else {
            XSSFRow eachRow = sheet1.createRow(rowNum);
            createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.common.nodata"), cellStyle);
            // The no-data row is merged over at least columns 0-1, since POI does not accept a
            // one-cell merged region.
            int lastCol = (hdrLen - 1 == 0) ? 1 : hdrLen - 1;
            CellRangeAddress reg1 = new CellRangeAddress(rowNum, rowNum, 0, lastCol);
            rowNum++;
            sheet1.addMergedRegion(reg1);
        }
        return rowNum;
    }
    
    /**
     * Like createXLTable, except each logical column covers three sheet columns: column j spans
     * j*3 to j*3+2, so two columns occupy 0-2 and 3-5, and the title and no-data row merge over
     * 0-5. Data cells go through createRuleCompCell, which gives them borders, wrapped text and
     * row heights grown for multi-line values.
     */
    public int createOverviewXLTable(JSONArray dataVec, JSONArray columnNames, String tableHeader, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) {
        int hdrLen = columnNames.length();
        int len = dataVec.length();
        int rowNum = rowIndex + 2; 
        if (tableHeader != null) {
            addXLSHeaderDetail(rowNum, 0, (columnNames.length()*3) - 1, tableHeader, wb, sheet1, true);
            rowNum++;
        }
        XSSFRow row = sheet1.createRow(rowNum++);
        // each column spans three sheet columns
        for (int i = 0; i < hdrLen; i++) {
            String hdr = columnNames.getString(i);
            createHeaderCell(wb, sheet1, row, (short) (i*3) , (short) ((i*3)+2), HorizontalAlignment.CENTER, hdr, true, IndexedColors.GREY_25_PERCENT.getIndex());
        }

        XSSFCellStyle cellStyle = wb.createCellStyle();
        if (len > 0) {
        	int i=0;
            for (i = 0; i < len; i++) {
                JSONArray rowVec = dataVec.getJSONArray(i);
                XSSFRow eachRow = sheet1.createRow(rowNum++);
                for (int j = 0; j < hdrLen; j++) {
                    String val = rowVec.get(j) == null ? "" : rowVec.get(j).toString();
                    createRuleCompCell(wb, sheet1, eachRow, (j*3), (j*3)+2, HorizontalAlignment.CENTER, val, true, true, true, true, IndexedColors.WHITE.getIndex());
                }
            }
        } else {
            XSSFRow eachRow = sheet1.createRow(rowNum);
            createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.common.nodata"), cellStyle);
            CellRangeAddress reg1 = new CellRangeAddress(rowNum, rowNum, 0, (columnNames.length()*3)-1);
            rowNum++;
            sheet1.addMergedRegion(reg1);
        }
        return rowNum;
    }
	

	/**
	 * Writes a text cell with the given alignment on a new style, using cellFont, or the
	 * disclaimer font while isDisclaimerText is set. The literal NULL, in any case, becomes an
	 * empty cell.
	 */
	private void createCell(XSSFWorkbook wb, XSSFRow row, short column, HorizontalAlignment align, String val) {
		XSSFCell cell = row.createCell(column);
		
		// Text longer than 30000 characters is cut to its first 20000 plus "...", which keeps it
		// under Excel's 32767-character limit per cell.
		if (val != null && val.length() > 30000) {
			val = val.substring(0, 20000) + "...";
		}
		if ("NULL".equalsIgnoreCase(val)) {
			cell.setCellValue("");
		} else {
			cell.setCellValue(val);
		}
		XSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment(align);
		if (isDisclaimerText) {
			PDFUtil pdfutil = new PDFUtil();
			XSSFFont disclaimerFont = wb.createFont();
			disclaimerFont.setFontHeightInPoints(pdfutil.getDisclaimerFontSize());
			disclaimerFont.setColor(IndexedColors.BLACK.getIndex());
			cellStyle.setFont(disclaimerFont);

		} else {
			cellStyle.setFont(cellFont);
		}
		cell.setCellStyle(cellStyle);
	}

	/**
	 * Typed variant. setCellValueForXLS decides between number and text and may add a 0.00 format
	 * to the passed style, which then also gets the alignment and font. The style may be shared by
	 * many cells. Afterwards the row is heightened if the value contains line breaks.
	 */
	private void createCell(XSSFWorkbook wb, XSSFRow row, short column, HorizontalAlignment align, Object val, XSSFCellStyle cellStyle) {
		XSSFCell cell = row.createCell(column);

		setCellValueForXLS(cell, val, wb, cellStyle);

		cellStyle.setAlignment(align);
		if (isDisclaimerText) {
			PDFUtil pdfutil = new PDFUtil();
			XSSFFont disclaimerFont = wb.createFont();
			disclaimerFont.setFontHeightInPoints(pdfutil.getDisclaimerFontSize());
			disclaimerFont.setColor(IndexedColors.BLACK.getIndex());
			cellStyle.setFont(disclaimerFont);

		} else {
			cellStyle.setFont(cellFont);
		}
		cell.setCellStyle(cellStyle);

		setXlsRowHeight(row, val.toString());
	}

	/**
	 * Writes a thin-bordered header cell filled with fgColor in cellFont and merges startColIndex
	 * through endColIndex when the two differ. The text is truncated like in createCell, but NULL
	 * is written as it is.
	 */
	private void createHeaderCell(XSSFWorkbook wb, XSSFSheet sheet1, XSSFRow row, int startColIndex, int endColIndex,
			HorizontalAlignment align, String val, boolean fontBold, short fgColor) {
		XSSFCell cell = row.createCell(startColIndex);
		if (val != null && val.length() > 30000) {
			val = val.substring(0, 20000) + "...";
		}
		cell.setCellValue(val);

		XSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment(align);
		cellStyle.setBorderBottom(BorderStyle.THIN);
		cellStyle.setBorderTop(BorderStyle.THIN);
		cellStyle.setBorderLeft(BorderStyle.THIN);
		cellStyle.setBorderRight(BorderStyle.THIN);
		cellStyle.setFillForegroundColor(fgColor);
		cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyle.setFont(cellFont);
		cell.setCellStyle(cellStyle);

		int rowIndex = row.getRowNum();

		if (startColIndex != endColIndex) {
			CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, startColIndex, endColIndex);
			sheet1.addMergedRegion(reg1);
		}
	}

	
	/**
	 * Styled variant for bordered, filled headings. It creates the row, or with addRow false
	 * reuses the existing one, and hands everything else to createXlsCell.
	 */
	public void addXLSHeaderDetail(int rowIndex, XSSFWorkbook wb, XSSFSheet sheet1, int startColIndex, int endColIndex,
			HorizontalAlignment align, Object val, boolean borderTop, boolean borderLeft, boolean borderRight, boolean borderBottom,
			short fgColor, XSSFFont font, boolean addRow) {
		XSSFRow row1 = (addRow) ? sheet1.createRow(rowIndex) :sheet1.getRow(rowIndex);
		createXlsCell(wb, sheet1, row1, startColIndex, endColIndex, align, val, borderTop, borderLeft, borderRight, borderBottom, fgColor, font);

	}
	
	/**
	 * Writes a wrapped, filled cell whose value is typed by setCellValueForXLS and merges it over
	 * the column range. A cell style borders only its own cell, so for merged ranges RegionUtil
	 * draws the chosen borders along the whole region. Setting the height to -1 at the end resets
	 * the row to the sheet's default height.
	 */
	private void createXlsCell(XSSFWorkbook wb, XSSFSheet sheet1, XSSFRow row, int startColIndex, int endColIndex,
			HorizontalAlignment align, Object val, boolean borderTop, boolean borderLeft, boolean borderRight, boolean borderBottom,
			short fgColor, XSSFFont font) {
		XSSFCell cell = row.createCell(startColIndex);

		int rowIndex = row.getRowNum();
		
		XSSFCellStyle cellStyle = wb.createCellStyle();

		setCellValueForXLS(cell, val, wb, cellStyle);

		cellStyle.setAlignment(align);
		cellStyle.setFillForegroundColor(fgColor);
		cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyle.setWrapText(true);
		
		if(borderTop){
			cellStyle.setBorderTop(BorderStyle.THIN);
		}
		if(borderLeft){
			cellStyle.setBorderLeft(BorderStyle.THIN);
		}
		if(borderRight){
			cellStyle.setBorderRight(BorderStyle.THIN);
		}
		if(borderBottom){
			cellStyle.setBorderBottom(BorderStyle.THIN);
		}
		cellStyle.setFont(font);
		cell.setCellStyle(cellStyle);

		if (startColIndex != endColIndex) {
			CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, startColIndex, endColIndex);
			sheet1.addMergedRegion(reg1);
			
			if(borderTop){
				RegionUtil.setBorderTop(BorderStyle.THIN, reg1, sheet1);
			}
			if(borderLeft){
				RegionUtil.setBorderLeft(BorderStyle.THIN, reg1, sheet1);
			}
			if(borderRight){
				RegionUtil.setBorderRight(BorderStyle.THIN, reg1, sheet1);
			}
			if(borderBottom){
				RegionUtil.setBorderBottom(BorderStyle.THIN, reg1, sheet1);
			}	
		}

		row.setHeight((short) -1);
	}

	
	/**
	 * Writes a wrapped, vertically centred, filled text cell with the chosen borders. Each <br> is
	 * first turned into a line break, and text over 20000 characters is cut to 20000 plus "...".
	 * Merged ranges get their borders through RegionUtil, and setXlsRowHeight then grows the row
	 * to fit the number of lines.
	 */
	private void createRuleCompCell(XSSFWorkbook wb, XSSFSheet sheet1, XSSFRow row, int startColIndex, int endColIndex,
			HorizontalAlignment align, String val, boolean borderTop, boolean borderLeft, boolean borderRight, boolean borderBottom,
			short fgColor) {

		val = val.replaceAll("<br>" , "\n");

		XSSFCell cell = row.createCell(startColIndex);

		int rowIndex = row.getRowNum();

		XSSFCellStyle cellStyle = wb.createCellStyle();
		if (val != null && val.length() > 20000) {
			val = val.substring(0, 20000) + "...";

		}
		cell.setCellValue(val);

		cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
		cellStyle.setAlignment(align);
		cellStyle.setFillForegroundColor(fgColor);
		cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyle.setWrapText(true);
		if(borderTop){
			cellStyle.setBorderTop(BorderStyle.THIN);
		}
		if(borderLeft){
			cellStyle.setBorderLeft(BorderStyle.THIN);
		}
		if(borderRight){
			cellStyle.setBorderRight(BorderStyle.THIN);
		}
		if(borderBottom){
			cellStyle.setBorderBottom(BorderStyle.THIN);
		}
		cellStyle.setFont(cellFont);
		cell.setCellStyle(cellStyle);

		if (startColIndex != endColIndex) {
			CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, startColIndex, endColIndex);
			sheet1.addMergedRegion(reg1);
			
			if(borderTop){
				RegionUtil.setBorderTop(BorderStyle.THIN, reg1, sheet1);
			}
			if(borderLeft){
				RegionUtil.setBorderLeft(BorderStyle.THIN, reg1, sheet1);
			}
			if(borderRight){
				RegionUtil.setBorderRight(BorderStyle.THIN, reg1, sheet1);
			}
			if(borderBottom){
				RegionUtil.setBorderBottom(BorderStyle.THIN, reg1, sheet1);
			}		
		}

		setXlsRowHeight(row, val);
	}


	/**
	 * Grows a row to 300 twentieths of a point per line for text containing line breaks, and never
	 * shrinks it. Example: "a\nb\nc" has three lines, so the row becomes at least 900, that is 45
	 * points. Text without a line break leaves the height unchanged.
	 */
	public void setXlsRowHeight(XSSFRow row, String val) {
		if (val.indexOf("\n") != -1) {

			String[] tempVal = val.split("\n", -1);
			int count = tempVal.length;
			int hei = count * 300;
			int rowheight = row.getHeight();
			if (rowheight < hei) {
				row.setHeight((short) hei);
			}
		}
	}

	
	/**
	 * Finishes an XLSX export: adds the disclaimer rows if the setting asks for them, then writes
	 * the workbook to fileName through a FileOutputStream that is closed in finally. Write
	 * failures are printed, not rethrown.
	 */
	public void encryptXLSX(XSSFWorkbook wb,String fileName){
		addDisclaimerForXls(wb);
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(fileName);
			wb.write(fileOut);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (Exception exf) {
					exf.printStackTrace();
				}
			}
		}
	}

	
	 /**
	  * Writes the whole text to fileName as UTF-8, creating or truncating the file; a write
	  * failure propagates to the caller's catch.
	  */
	 public void generateCSVTempFile(StringBuilder sb, String fileName)  throws Exception {
        File file = new File(fileName);
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
        bw.write(sb.toString());
        bw.close();
    }

	/**
	 * When the DisclaimerText system setting is "true" in any case, appends three rows to every
	 * sheet: a NOTE banner, the localized disclaimer and a closing banner. Example: a sheet whose
	 * last row is 20 gets them on rows 23, 24 and 25, with two blank rows above. Failures are
	 * printed and the workbook is left as it is.
	 */
	public void addDisclaimerForXls(XSSFWorkbook wb){
		try{
			String isDsclimrtxtNeeded = (String) OpManagerServerUtil.systemSettingsProps.get("DisclaimerText");
			boolean isDisclaimertextNeeded  = (isDsclimrtxtNeeded!=null && isDsclimrtxtNeeded.equalsIgnoreCase("true")) ? true : false;
			if(!isDisclaimertextNeeded){
				return;
			}
			for(int i=0; i<wb.getNumberOfSheets(); i++){
				String note = "*********************************************************************NOTE****************************************************";
				XSSFSheet sheet = wb.getSheetAt(i);
				
				XSSFRow prevrow = sheet.createRow(sheet.getLastRowNum()+3);
				XSSFRow row = sheet.createRow(sheet.getLastRowNum()+1);
				XSSFRow nextrow = sheet.createRow(sheet.getLastRowNum()+1);
				
				isDisclaimerText = true;
				createCell(wb,prevrow, (short) 0, HorizontalAlignment.LEFT, note);
				createCell(wb,row, (short) 0, HorizontalAlignment.LEFT, NmsUtil.GetString("webclient.pdfxls.disclaimer"));
				createCell(wb,nextrow, (short) 0, HorizontalAlignment.LEFT, note.replace("NOTE", "******"));
				isDisclaimerText = false;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Sends a saved export to the browser. It reads the whole file into memory, sets content type
	 * and length, and offers it as an attachment named by the URL-encoded fName. A file over
	 * Integer.MAX_VALUE bytes, or one that cannot be read in full, is only logged and nothing is
	 * sent; other errors are printed.
	 */
	public void downloadExportedFile(String fileName, String fName, HttpServletRequest request, HttpServletResponse response, String fileType)
	{
		try
		{	
			File file = new File(fileName);
			InputStream is = new FileInputStream(file);

			long length = file.length();
			if (length > Integer.MAX_VALUE) {
				OpManagerLogger.printLog(1, "File is too large to process");
				return ;
			}
			
			byte[] bytes = new byte[(int)length];
			int offset = 0;
			int numRead = 0;
			// read may return fewer bytes than requested, so the loop continues until the buffer
			// is full or the stream ends.
			while (offset < bytes.length &&
					(numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
				offset += numRead;
			}

			// Reaching this means the stream ended before length bytes arrived; the download is
			// abandoned after logging.
			if (offset < bytes.length) {
				OpManagerLogger.printLog(1, "File is too large to process");
				return;
			}

			is.close();
			response.setContentType(fileType);
			response.setContentLength(bytes.length);

			String userAgent = request.getHeader("USER-AGENT");
			// User agents containing both Gecko and Firefox get the filename* parameter, the rest
			// the plain filename parameter. Both carry the same URL-encoded name, in which spaces
			// appear as plus signs.
			if (( userAgent != null) && ((userAgent.indexOf("Gecko") != -1) && (userAgent.indexOf("Firefox") != -1))){ 
				response.setHeader("Content-disposition","attachment;filename*=\""+URLEncoder.encode(fName, "UTF-8")+"\"");
			}else{
				response.setHeader("Content-disposition","attachment;filename=\""+URLEncoder.encode(fName, "UTF-8")+"\"");
			}

			OutputStream outi = null;
			try{
				outi = response.getOutputStream();
			}catch(Exception e){}
			outi.write(bytes);
			outi.close();
		}catch(Exception e){e.printStackTrace();}
	}

	

	/**
	 * Chooses the cell type from the Java type. Strings get the 30000/20000 truncation, and NULL
	 * in any case becomes empty. Double and Float become numbers with a 0.00 format set on the
	 * given style, Integer becomes a plain number, and anything else is stored as its
	 * String.valueOf text, so a Long ends up as text.
	 */
	private void setCellValueForXLS(XSSFCell cell, Object val, XSSFWorkbook wb, XSSFCellStyle cellStyle) {
		if (val instanceof String) {
			String tempVal = String.valueOf(val);
			if (tempVal != null && tempVal.length() > 30000) {
				tempVal = tempVal.substring(0, 20000) + "...";
			}
			if ("NULL".equalsIgnoreCase((String) val)) {
				cell.setCellValue("");
			} else {
				cell.setCellValue(tempVal);
			}
		} else if (val instanceof Double) {
			DataFormat format = wb.createDataFormat();
			cellStyle.setDataFormat(format.getFormat("0.00"));
			cell.setCellValue(((Double) val).doubleValue());
		} else if (val instanceof Float) {
			DataFormat format = wb.createDataFormat();
			cellStyle.setDataFormat(format.getFormat("0.00"));
			cell.setCellValue(((Float) val).floatValue());
		} else if (val instanceof Integer) {
			cell.setCellValue(((Integer) val).intValue());
		} else {
			cell.setCellValue(String.valueOf(val));
		}
	}

	
	
	
	/**
	 * Zips one exported file into a .zip beside it and returns the zip path, or filePath itself if
	 * zipping throws. The zip name is defaultfileName minus its last four characters when it
	 * contains "pdf" or "csv" ("Report.csv" gives Report.zip), otherwise defaultfileName plus
	 * .zip. The entry keeps the file's own name when that ends in pdf, csv or .xlsx, and is
	 * otherwise named defaultfileName.html.
	 */
	public String createReportZip(String filePath, String defaultfileName){
		int index = filePath.lastIndexOf(File.separator);

  		String basePath = filePath.substring(0, index);
    		String fileName = filePath.substring(index+1);
		String preZipName = defaultfileName;
		if(defaultfileName.indexOf("pdf")!=-1){
			int nameLen = defaultfileName.length();
			preZipName = defaultfileName.substring(0,nameLen-4);
		} else if(defaultfileName.indexOf("csv")!=-1) {
			int nameLen = defaultfileName.length();
			preZipName = defaultfileName.substring(0,nameLen-4);
		}
		
		// The zip goes into the directory part of filePath, next to the exported file.
		String zipFile = basePath + File.separator + preZipName + ".zip";
		File baseFile = new File(filePath);
		String baseFileName = defaultfileName + ".html";
		if(fileName.endsWith("pdf")){
			baseFileName = fileName;
		} else if(fileName.endsWith("csv")){
			baseFileName = fileName;
		}else if(fileName.endsWith(".xlsx")){
			baseFileName = fileName;
		}

		FileOutputStream fos = null;
    		ZipOutputStream zip = null;
    		FileInputStream fis = null;
    		try{
			int fileLength;
			Map map=new HashMap();
	   		map.put(baseFileName, baseFile);
	   		
        		fos = new FileOutputStream(zipFile);
        		zip = new ZipOutputStream(fos);
			zip.setLevel(Deflater.BEST_COMPRESSION);
			zip.setMethod(ZipOutputStream.DEFLATED);
			// The map has a single entry, so this loop writes one zip entry, stamped with the
			// file's last-modified time.
			for(Iterator it=map.keySet().iterator(); it.hasNext();){
				String key = (String)it.next();
				File zFile = (File) map.get(key);
				ZipEntry entry = new ZipEntry(key);
				entry.setTime(zFile.lastModified());
				fileLength = (int)zFile.length();
        			fis = new FileInputStream(zFile);
        			byte[] wholeFile = new byte[fileLength];
        			fis.read(wholeFile, 0, fileLength);
				zip.putNextEntry(entry);
				zip.write(wholeFile, 0, fileLength);
				zip.closeEntry();
			}
    		}catch(Exception e){
			e.printStackTrace();
			LOGGER.log(Level.ALL, "EXCEPTION in generating zip File", e);
			return filePath;
		}finally{
    			try{ 
				if(zip!=null) 
					zip.close(); 
				if(fis!=null) 
					fis.close(); 
				if(fos!=null) 
					fos.close();
    			} catch(Exception ex){ex.printStackTrace();}
		}
		return zipFile;
	}
	
	/**
	 * Turns an array of object descriptions into stacked names. Each element must be a string, and
	 * the text between its first and second single quote is taken. Names are joined with carriage
	 * returns for csv and newlines otherwise, each followed by its separator. An element exactly
	 * "Any" returns "Any" at once. Example: ["host 'web1'", "host 'db2'"] in xls mode gives
	 * "web1\ndb2\n".
	 */
	public  String ruleSuggestionObjFormatter( JSONArray obj, String type ) throws Exception{
		String returnObj = "";
		
		for (int i = 0; i < obj.length() ; i++) {
			String singleObject = (String)obj.get(i);
			if("Any".equals(singleObject)){
				return singleObject;
			}
			String[] singleObjectSplit = singleObject.split("'");
			if("csv".equalsIgnoreCase(type)){			
                // Index 1 of the split is the text after the first quote; an element with no
                // single quote has no index 1 and makes the call throw.
                returnObj = returnObj + singleObjectSplit[1] + '\r';            
			}else{
				returnObj = returnObj + singleObjectSplit[1] + '\n';   
			}
		}
                
       // Only an empty input array reaches this, since every element adds at least its separator.
       if (returnObj.isEmpty()) {
	      return "-" ;
      }		
		return  returnObj;
	}
	
	
	/**
	 * Writes the policy fine-tuning CSV. If data holds msg, only that message follows the header.
	 * Otherwise the fineTuneData table (names and keys from colNamesList1/colModelList1) and the
	 * explainTable (colNamesList2/colModelList2) are written, each cell a quoted stack of object
	 * names. dataObj must contain a data object.
	 */
	public  String generatePolicyFineTuneCSVFile(Properties threadVal, JSONObject dataObj , String pdfReqFrom, String fileName,
			 HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {

			String fName = fileName;
			String returnFile = resolveTempFile(fName);
			Map reqParams=new HashMap();
			reqParams=(Map) threadVal.get("reqParams");

			StringBuilder sb = new StringBuilder();
			generateCSVReportHeader(threadVal, dataObj, pdfReqFrom, sb);
			JSONObject data=dataObj.getJSONObject("data");
			// The message takes priority: when data has msg, fineTuneData and explainTable are not
			// written even if present.
			if(dataObj.has("data") && data.has("msg")){
				sb.append("\n");
				String msg=(String)data.get("msg");
				sb.append(msg+"\n");
			}else{
            
			if(data.has("fineTuneData")){
				
				JSONArray tempdatavect = new JSONArray();
				JSONArray datavect=data.getJSONArray("fineTuneData");
				
				// Column names and keys arrive in reqParams as JSON strings and must be present
				// whenever their table is.
				JSONArray colheader=new JSONArray((String)reqParams.get("colNamesList1"));
				JSONArray colModel=new JSONArray((String)reqParams.get("colModelList1"));
				int len=colModel.length();
				int datalen=datavect.length();
			
              
				for(int i=0;i<datalen;i++){
					
					JSONObject rowData = datavect.getJSONObject(i);
					JSONArray temprowVec = new JSONArray();

					for(int j=0;j< len ;j++){
						// Every fine-tune value must be a JSON array of quoted object
						// descriptions, because it is cast and passed to
						// ruleSuggestionObjFormatter.
						Object obj = rowData.get((String)colModel.get(j));
						String objName ;
                        objName =  this.ruleSuggestionObjFormatter ( (JSONArray)obj, "csv" );
                        objName = '"' + objName + '"';
						temprowVec.put(objName);
					}
					tempdatavect.put(temprowVec);
                
				}
				datavect = tempdatavect;
					
				String title=(String)reqParams.get("tableheader");
				sb.append(title+"\n");
				this.generateTableColumnHeader(colheader, sb);
				this.generateRows(datavect, colheader, sb);
				sb.append("\n");
            
		
		}
		  if(data.has("explainTable")){
                   
            JSONArray tempExplainData = new JSONArray();
            JSONArray explainData=data.getJSONArray("explainTable");
            JSONArray explainHeader=new JSONArray((String)reqParams.get("colNamesList2"));
            JSONArray explainColModel=new JSONArray((String)reqParams.get("colModelList2"));
            int explainColCount=explainColModel.length();
            int explainRowCount=explainData.length();
			
              for(int i=0;i<explainRowCount;i++){
                    
                    JSONObject explainRow = explainData.getJSONObject(i);
                    JSONArray tempExplainRow = new JSONArray();
	
			for(int k=0;k< explainColCount;k++){
				// The explain table's header column is copied as it is; every other column is
				// formatted and quoted.
				if(!"header".equals(explainColModel.get(k))){
					Object explainObj = explainRow.get((String)explainColModel.get(k));
					String explainObjName ;
                        			explainObjName =  this.ruleSuggestionObjFormatter ( (JSONArray)explainObj, "csv" );
                        			explainObjName =  '"' + explainObjName + '"';
					tempExplainRow.put(explainObjName);
				}else{
						tempExplainRow.put(explainRow.get((String)explainColModel.get(k)));	
					}
			}
			tempExplainData.put(tempExplainRow);
                
              }
                explainData = tempExplainData;
                    
                    String explainTitle = NmsUtil.GetString("msp.billing.invoicedetails.export.pdf.details");
                    sb.append(explainTitle+"\n");
                    this.generateTableColumnHeader(explainHeader, sb);
                    this.generateRows(explainData, explainHeader, sb);
                    sb.append("\n");
                }
       }

		sb.append("**************************************************************************************\n");
		sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
		sb.append("**************************************************************************************\n");
			
		
			this.generateCSVTempFile(sb,returnFile);


			return returnFile;
		} catch (Exception e) {
			e.printStackTrace();
		
		}		
		return null ;
	}

	/**
	 * Maps audit action codes "1" to "4" to the localized login, logout, failed-login and
	 * command-execution labels; any other code gives "-". A null code throws from the switch.
	 */
	public String getAuditLogsActionFormatter(String auditAction) throws Exception {
		String retAction = "";
		switch (auditAction) {
		case "1":
			retAction = NmsUtil.GetString("webclient.login");
			break;
		case "2":
			retAction = NmsUtil.GetString("webclient.fwa.audit.logout");
			break;
		case "3":
			retAction = NmsUtil.GetString("webclient.fwa.audit.failed.login");
			break;
		case "4":
			retAction = NmsUtil.GetString("webclient.fwa.audit.comm.exec");
			break;
		default:
			retAction = "-";
			break;
		}
		return retAction;
	}

	/**
	 * Returns new row arrays that omit each row's last column and replace column 3 with its action
	 * label. Example: [t, user, ip, "3", x] becomes [t, user, ip, failed-login label]. Column 3
	 * must hold a string.
	 */
	public JSONArray getAuditLogsFormatter(JSONArray datavect) throws Exception {
		JSONArray auditLogData = new JSONArray();
		for (int d = 0; d < datavect.length(); d++) {
			JSONArray auditRowData = datavect.getJSONArray(d);
			JSONArray temprowVec = new JSONArray();
			// the last column of each row is left out; column 3 holds the action code
			for (int e = 0; e < auditRowData.length() - 1; e++) {
				if (e == 3) {
					String auditAction = (String) auditRowData.get(3);
					String modifyAuditAction = getAuditLogsActionFormatter(auditAction);
					temprowVec.put(modifyAuditAction);
				} else {
					temprowVec.put(auditRowData.get(e));
				}
			}
			auditLogData.put(temprowVec);
		}
		return auditLogData;
	}

	/**
	 * Converts rule-management row objects into arrays in column-model order. The model is
	 * colheader when given (the reorder export), otherwise reqParams colModelList. csv mode quotes
	 * values and uses carriage returns for line breaks; other types use newlines without quotes.
	 * Absent or null values become "-", and with no model at all the rows come back unchanged.
	 */
	public JSONArray getRuleMgmtData(JSONArray datavect, Map reqParams, JSONArray colheader, String type)
			throws Exception {
		JSONArray tempdatavect = new JSONArray();
		JSONArray tempColModelList = new JSONArray();
		if (colheader != null) {
			tempColModelList = colheader;
		} else if (reqParams.get("colModelList") != null) {
			tempColModelList = new JSONArray((String) reqParams.get("colModelList"));
		}
		if (tempColModelList != null) {
			int len = tempColModelList.length();
			int datalen = datavect.length();
			for (int i = 0; i < datalen; i++) {
				JSONObject rowData = datavect.getJSONObject(i);
				JSONArray temprowVec = new JSONArray();
				for (int j = 0; j < len; j++) {
					// The deny label appears only for exactly "deny"; anything else, an absent
					// value included, shows the allow label.
					if ("action".equals(tempColModelList.get(j))) {
						if (rowData.has((String) tempColModelList.get(j))
								&& "deny".equals(rowData.get((String) tempColModelList.get(j)))) {
							temprowVec.put(NmsUtil.GetString("deny"));
						} else {
							temprowVec.put(NmsUtil.GetString("webclient.fwa.policy.allow"));
						}

					} else if ("suggestSrcObj".equals(tempColModelList.get(j)) || "suggestDstObj".equals(tempColModelList.get(j)) || "suggestPort".equals(tempColModelList.get(j)) || "suggestApp".equals(tempColModelList.get(j))) {
						// Suggested source, destination, port and application values are arrays of
						// object descriptions, stacked by ruleSuggestionObjFormatter; these keys
						// must exist in the row.
						Object obj = rowData.get((String) tempColModelList.get(j));
                        String objName = ruleSuggestionObjFormatter((JSONArray) obj, type);
                        if ("csv".equalsIgnoreCase(type)) {
                            objName = "\"" + objName + "\"";
                        }
                        temprowVec.put(objName);
                    }
                    else if ("Position (From - To)".equals(tempColModelList.get(j))) {
                        // Each HTML tag in the position text becomes an arrow, so "3<br>7" gives
                        // "3 -> 7".
                        String objName = rowData.get((String) tempColModelList.get(j)).toString();
                        objName = objName.replaceAll("\\<.*?>", " -> ");
                        temprowVec.put(objName);
                    }
                    else if (rowData.has((String) tempColModelList.get(j)) && !rowData.isNull((String) tempColModelList.get(j))) {
						String objName = rowData.get((String) tempColModelList.get(j)).toString();
                        if ("csv".equalsIgnoreCase(type)) {
                        	// Double quotes inside a CSV value become apostrophes so the
                        	// surrounding quotes added below stay balanced.
                        	objName = objName.replaceAll("\"", "'");
                        	objName = objName.replaceAll("<br>", "\r");
							objName = "\"" + objName + "\"";
						}
						else {
							objName = objName.replaceAll("<br>", "\n");
						}
						temprowVec.put(objName);
					} else {
						temprowVec.put("-");
					}
				}
				tempdatavect.put(temprowVec);
			}
			datavect = tempdatavect;
		}
		
		return datavect;
	}
	
	/**
	 * XLSX counterpart of generatePolicyFineTuneCSVFile. After the header and a blank row, it
	 * writes either the msg text in one cell, or a titled fine-tune table and a titled explanation
	 * table with object names on separate lines.
	 */
	public String generatePolicyFineTuneXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom,
			String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			String fName = fileName;
			String returnFile = resolveTempFile(fName);

			XSSFWorkbook wb = new XSSFWorkbook();
			XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
			sheet1.setDefaultColumnWidth(20);
			Map reqParams = new HashMap();
			reqParams = (Map) threadVal.get("reqParams");
			int rowIndex = 0;
			rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null, wb, sheet1,
					rowIndex);
			rowIndex++;
			JSONObject data = dataObj.getJSONObject("data");
			if (dataObj.has("data") && data.has("msg")) {
				// The message goes one row lower, after an extra blank row, unmerged in column 0.
				rowIndex++;
				String msg=(String) data.get("msg");
				int hdrLen=2;
				XSSFRow row1 = sheet1.createRow(rowIndex);
				createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, msg);
				rowIndex++;
			} else {
				
				if(data.has("fineTuneData")) {
					JSONArray tempdatavect = new JSONArray();
					JSONArray datavect =  data.getJSONArray("fineTuneData");
					JSONArray colheader = new JSONArray((String) reqParams.get("colNamesList1"));
					JSONArray colModel = new JSONArray((String) reqParams.get("colModelList1"));
					int len = colModel.length();
					int datalen = datavect.length();
					for (int i = 0; i < datalen; i++) {
						JSONObject rowData = datavect.getJSONObject(i);
						JSONArray temprowVec = new JSONArray();
						for (int j = 0; j < len; j++) {
							Object obj = rowData.get((String) colModel.get(j));
	                        String objName = ruleSuggestionObjFormatter((JSONArray) obj, "xls");
	                        temprowVec.put(objName);
	                    }
						tempdatavect.put(temprowVec);
					}
					datavect = tempdatavect;
					// tableheader titles the fine-tune table, while the explanation table uses a
					// fixed localized title.
					String title = (String) reqParams.get("tableheader");
					int hdrLen=colheader.length();
					XSSFRow row1 = sheet1.createRow(rowIndex);
					createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
					CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
					rowIndex++;
					sheet1.addMergedRegion(reg1);
					rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
					rowIndex+=2;
				}				
				if(data.has("explainTable")) {
					JSONArray tempdatavect1 = new JSONArray();
					JSONArray datavect1 =  data.getJSONArray("explainTable");
					JSONArray colheader1 = new JSONArray((String) reqParams.get("colNamesList2"));
					JSONArray colModel1 = new JSONArray((String) reqParams.get("colModelList2"));
					int len1 = colModel1.length();
					int datalen1 = datavect1.length();
					for (int i = 0; i < datalen1; i++) {
						JSONObject rowData1 = datavect1.getJSONObject(i);
						JSONArray temprowVec1 = new JSONArray();
						for (int k = 0; k < len1; k++) {
							if(!"header".equals(colModel1.get(k))) {
								Object obj1 = rowData1.get((String) colModel1.get(k));
		                        String objName1 = ruleSuggestionObjFormatter((JSONArray) obj1, "xls");
		                        temprowVec1.put(objName1);
							}
							else {
								temprowVec1.put(rowData1.get((String) colModel1.get(k)));
							}	
	                    }
						tempdatavect1.put(temprowVec1);
					}
					datavect1 = tempdatavect1;
					String title = NmsUtil.GetString("msp.billing.invoicedetails.export.pdf.details");
					int hdrLen=colheader1.length();
										
					XSSFRow row1 = sheet1.createRow(rowIndex);
					createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
					CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
					rowIndex++;
					sheet1.addMergedRegion(reg1);
					rowIndex = createXLTable(datavect1, colheader1, wb, sheet1, rowIndex);
					rowIndex+=2;
				}				
			}
			encryptXLSX(wb, returnFile);
			return returnFile;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the scheduled-report header over columns 0-3: a bordered title, a blank row, then
	 * "label : value" lines whose labels come from the pdfHome_* params. If isPolicyBasedJasper or
	 * hideFromAndTo is "true", the time range is left out. Policy-based reports add report list,
	 * rule category, policy names and search criteria; other reports add the report list and
	 * configured criteria. The header ends with a blank row.
	 */
	public int addScheduleXLSReportHeader(XSSFWorkbook wb, XSSFSheet sheet1, JSONArray completeReportData,
			JSONObject completeParamObject, int rowIndex) {

		addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER,
				NmsUtil.GetString("webclient.widget.report"), true, true, true, true,
				IndexedColors.WHITE.getIndex(), subhdrFont,true);
		// Leaves one blank row after the title.
		rowIndex += 2;

		String headerText = "";
		String isPolicyBasedJasper = completeParamObject.has("isPolicyBasedJasper")
				? completeParamObject.getString("isPolicyBasedJasper")
				: "false";
		String hideFromAndTo = completeParamObject.has("hideFromAndTo") ? completeParamObject.getString("hideFromAndTo")
				: "false";

		// The two conditions are complements, so exactly one of the next two blocks runs.
		if ("true".equalsIgnoreCase(isPolicyBasedJasper) || "true".equalsIgnoreCase(hideFromAndTo)) {
			if (completeParamObject.has("pdfHome_ReportName")) {
				headerText = completeParamObject.getString("pdfHome_ReportName") + " : "
						+ completeParamObject.getString("reportName");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_Devices")) {
				headerText = completeParamObject.getString("pdfHome_Devices") + " : "
						+ completeParamObject.getString("resourceNames");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_GenTime")) {
				headerText = completeParamObject.getString("pdfHome_GenTime") + " : "
						+ completeParamObject.getString("genTime");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
		}

		if (!"true".equalsIgnoreCase(isPolicyBasedJasper) && !"true".equalsIgnoreCase(hideFromAndTo)) {
			if (completeParamObject.has("pdfHome_ReportName")) {
				headerText = completeParamObject.getString("pdfHome_ReportName") + " : "
						+ completeParamObject.getString("reportName");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_Devices")) {
				headerText = completeParamObject.getString("pdfHome_Devices") + " : "
						+ completeParamObject.getString("resourceNames");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			// startDate also requires endDate, pdfHome_FromTime and pdfHome_ToTime, all read with
			// getString.
			if (completeParamObject.has("startDate")) {
				headerText = completeParamObject.getString("pdfHome_FromTime") + " : "
						+ completeParamObject.getString("startDate");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
				headerText = completeParamObject.getString("pdfHome_ToTime") + " : "
						+ completeParamObject.getString("endDate");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_GenTime")) {
				headerText = completeParamObject.getString("pdfHome_GenTime") + " : "
						+ completeParamObject.getString("genTime");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
		}

		// These two blocks depend on isPolicyBasedJasper alone; hideFromAndTo only decides whether
		// the time range lines appear.
		if ("true".equalsIgnoreCase(isPolicyBasedJasper)) {
			if (completeParamObject.has("pdfHome_ReportList")) {

				// The report list is flattened onto one line: newlines become commas and tabs are
				// removed, so "A\n\tB" gives "A,B".
				String cellVal = completeParamObject.getString("reportList");
				cellVal = cellVal.replaceAll("\n", ",");
				cellVal = cellVal.replaceAll("\t", "");
				headerText = completeParamObject.getString("pdfHome_ReportList") + " : " + cellVal;
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_RuleCategory")) {
				headerText = completeParamObject.getString("pdfHome_RuleCategory") + " : "
						+ completeParamObject.getString("ruleCategoryForPDF");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_PolicyName")) {
				headerText = completeParamObject.getString("pdfHome_PolicyName") + " : "
						+ completeParamObject.getString("policyNamesForPDF");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			if (completeParamObject.has("pdfHome_SearchCriteria")) {
				headerText = completeParamObject.getString("pdfHome_SearchCriteria") + " : "
						+ completeParamObject.getString("searchCriteriaForPDF");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
		}

		if (!"true".equalsIgnoreCase(isPolicyBasedJasper)) {

			if (completeParamObject.has("pdfHome_ReportList")) {
				String cellVal = completeParamObject.getString("reportList");
				cellVal = cellVal.replaceAll("\n", ",");
				cellVal = cellVal.replaceAll("\t", "");
				headerText = completeParamObject.getString("pdfHome_ReportList") + " : " + cellVal;
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
			// compType only switches this line on; the label and value come from pdfHome_Criteria
			// and criteriaConfigured.
			if (completeParamObject.has("compType")) {
				headerText = completeParamObject.getString("pdfHome_Criteria") + " : "
						+ completeParamObject.getString("criteriaConfigured");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
		}
		// Leaves a blank row between the header and the first widget.
		rowIndex++;

		return rowIndex;
	}
	
	
	/**
	 * Writes the anomaly export CSV. First comes a summary table of all gridData rows, using
	 * colNamesList1/colModelList1. Then each gridData row is written again as its own table,
	 * titled by its Description and using reqParams columnheaders and colModelList. Without
	 * gridData, only the header and disclaimer are written.
	 */
	public String generatePolicyOptCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom,
			String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			String fName = fileName;
			String returnFile = resolveTempFile(fName);
			Map reqParams = new HashMap();
			reqParams = (Map) threadVal.get("reqParams");
			StringBuilder sb = new StringBuilder();
			generateCSVReportHeader(threadVal,dataObj,pdfReqFrom,sb);
			if(dataObj.has("gridData")) {
				
				JSONArray tempdatavect = new JSONArray();
				JSONArray datavect =  dataObj.getJSONArray("gridData");
				JSONArray colheader = new JSONArray((String) reqParams.get("colNamesList1"));
				JSONArray colModel = new JSONArray((String) reqParams.get("colModelList1"));
				int len = colModel.length();
				int datalen = datavect.length();
				for (int i = 0; i < datalen; i++) {
					JSONObject rowData = datavect.getJSONObject(i);
					JSONArray temprowVec = new JSONArray();
					for (int j = 0; j < len; j++) {
						temprowVec.put(rowData.get((String) colModel.get(j)));
					}
					tempdatavect.put(temprowVec);
				}
				datavect = tempdatavect;
				// The summary title is a fixed English text, not a localized string.
				String title = "Summary of Firewall Policy Anomalies";
				sb.append(title + "\n");
				generateTableColumnHeader(colheader, sb);
				generateRows(datavect, colheader, sb);
				sb.append("\n");
				
				// The same gridData rows are read a second time for the per-anomaly tables.
				JSONArray datavect1 =  dataObj.getJSONArray("gridData");
				JSONArray colheader1 = new JSONArray((String) reqParams.get("columnheaders"));
				JSONArray colModel1 = new JSONArray((String) reqParams.get("colModelList"));
				int len1 = colModel1.length();
				int datalen1 = datavect1.length();
				for (int i = 0; i < datalen1; i++) {
					// A new one-row data array is made for each anomaly, so each anomaly becomes
					// its own table.
					JSONArray tempdatavect1 = new JSONArray();
					JSONObject rowData1 = datavect1.getJSONObject(i);
					JSONArray temprowVec1 = new JSONArray();
					for (int k = 0; k < len1; k++) {
						// Rule, Action and Description are copied as they are; other columns have
						// <br> turned into carriage returns so a multi-line value stays in one
						// cell.
						if (!"Rule".equals(colModel1.get(k)) && !"Action".equals(colModel1.get(k)) && !"Description".equals(colModel1.get(k))) {
							String objName = rowData1.get((String) colModel1.get(k)).toString();
		                    objName = objName.replaceAll("<br>", "\r");
		                    temprowVec1.put(objName);
						}
						else {
							temprowVec1.put(rowData1.get((String) colModel1.get(k)));
						}
                    }
					tempdatavect1.put(temprowVec1);
					String title1 = rowData1.getString("Description");
					sb.append(title1 + "\n");
					generateTableColumnHeader(colheader1, sb);
					generateRows(tempdatavect1, colheader1, sb);
					sb.append("\n");
				}
			}
			
			sb.append("**************************************************************************************\n");

			sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer") + "\n");
			sb.append("**************************************************************************************\n");

			generateCSVTempFile(sb, returnFile);
			return returnFile;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * XLSX counterpart of generatePolicyOptCSVFile. It writes a merged title and the summary
	 * table, then one titled single-row table per gridData row, with <br> turned into newlines in
	 * every column except Rule, Action and Description.
	 */
	public String generatePolicyOptXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            // The caller-supplied fileName is appended to the temp path unchanged once it is
            // found to stay inside temp, and it also becomes the sheet name after createSafeSheetName.
            String returnFile = resolveTempFile(fName);
            XSSFWorkbook wb = new XSSFWorkbook();
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            Map reqParams = new HashMap();
            reqParams = (Map) threadVal.get("reqParams");
            int rowIndex = 0;
            rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null , wb, sheet1 ,rowIndex);
            rowIndex++;
            if(dataObj.has("gridData")){
                JSONArray tempdatavect = new JSONArray();
                JSONArray datavect = dataObj.getJSONArray("gridData");
                JSONArray colheader = new JSONArray((String)reqParams.get("colNamesList1"));
                JSONArray colModel = new JSONArray((String)reqParams.get("colModelList1"));
                int len = colModel.length();
                int datalen = datavect.length();
                JSONArray temprowVec = null;
                for(int i = 0; i<datalen; i++){
                    JSONObject rowData = datavect.getJSONObject(i);
                    temprowVec = new JSONArray();
                    for(int j=0; j<len; j++){
                        temprowVec.put(rowData.get((String)colModel.get(j)));
                    }
                    tempdatavect.put(temprowVec);
                }
                datavect = tempdatavect;
                String title = "Summary of Firewall Policy Anomalies";
                int hdrLen = colheader.length();
                XSSFRow row1 = sheet1.createRow(rowIndex);
                createCell(wb,row1, (short)0, HorizontalAlignment.CENTER ,title);
                CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen-1);
                rowIndex++;
                sheet1.addMergedRegion(reg1);
                rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                rowIndex =rowIndex+2;

                //Anomaly Table config properties to dynamically populate the data.

                JSONArray datavect1 = dataObj.getJSONArray("gridData");
                JSONArray colheader1 = new JSONArray((String)reqParams.get("columnheaders"));
                JSONArray colModel1 = new JSONArray((String)reqParams.get("colModelList"));
                int len1 = colModel1.length();
                int datalen1 = datavect1.length();
                JSONArray temprowVec1 = null;
                JSONArray tempdatavect1 = null;
                JSONObject rowData1 = null;
                for(int i = 0; i<datalen1; i++){
                    tempdatavect1 = new JSONArray();
                    rowData1 = datavect1.getJSONObject(i);
                    temprowVec1 = new JSONArray();
                    for(int k=0; k<len1; k++){
                        // The same exclusion as the CSV version, written as the negation of one
                        // OR.
                        if(!("Rule".equals(colModel1.get(k)) || "Action".equals(colModel1.get(k)) ||"Description".equals(colModel1.get(k)))){
                            String objName = (rowData1.get((String)colModel1.get(k))).toString();
                            objName = objName.replaceAll("<br>", "\n");
                            temprowVec1.put(objName);
                        } else {
                            temprowVec1.put(rowData1.get((String) colModel1.get(k)));
                        }
                    }
                    tempdatavect1.put(temprowVec1);

                    String title1 = rowData1.getString("Description");
                    int hdrLen1 = colheader1.length();

                    XSSFRow row2 = sheet1.createRow(rowIndex);
                    createCell(wb,row2, (short)0, HorizontalAlignment.CENTER ,title1);

                    CellRangeAddress reg2 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen1-1);
                    rowIndex++;
                    sheet1.addMergedRegion(reg2);
                    rowIndex = createXLTable(tempdatavect1, colheader1, wb, sheet1, rowIndex);
                    rowIndex =rowIndex+2;
                }
            }
            encryptXLSX(wb,returnFile);
            return returnFile;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the unused-object count CSV, titled by reportTitle. In each row, objType lists the
     * fixed category labels (source, destination, service, plus application for Paloalto devices),
     * objCount the matching unused counts, and objPercent their percentages. Each of these is
     * stacked with carriage returns and quoted so it stays one cell; other columns are copied from
     * the row object.
     */
    public String generateUnusedObjectsCountCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = resolveTempFile(fName);
            Map reqParams = new HashMap();
            reqParams = (Map) threadVal.get("reqParams");
            StringBuilder sb = new StringBuilder();
            generateCSVReportHeader(threadVal, dataObj, pdfReqFrom, sb);
            if(dataObj.has("data")){
                JSONArray tempdatavect = new JSONArray();
                JSONArray datavect = dataObj.getJSONArray("data");
                JSONArray colheader = new JSONArray((String)reqParams.get("colNamesList1"));
                JSONArray colModel = new JSONArray((String)reqParams.get("colModelList1"));
                int len = colModel.length();
                int datalen = datavect.length();
                JSONArray temprowVec = null;
                for(int i = 0; i<datalen; i++){
                    JSONObject rowData = datavect.getJSONObject(i);
                    temprowVec = new JSONArray();
                    for(int j=0; j<len; j++){
                        if("objType".equalsIgnoreCase((String)colModel.get(j))){
                            String objType = NmsUtil.GetString("webclient.fault.alarm.source")+"\r"+
                            NmsUtil.GetString("webclient.ipsla.rttDashboard.Destination")+"\r"+
                            NmsUtil.GetString("ncm.server.rest.Service")+"\r";
                            // deviceType is compared with "Paloalto" ignoring case; only then is
                            // the application category added.
                            if("Paloalto".equalsIgnoreCase((String)reqParams.get("deviceType"))){
                                objType = objType + NmsUtil.GetString("webclient.eventlog.application");
                            }
                            objType = '"'+objType+'"';
                            temprowVec.put(objType);
                        } else if("objCount".equalsIgnoreCase((String)colModel.get(j))){
                            // The three unused counts are read with get, so each key must exist in
                            // the row object.
                            String objCount = rowData.get("unusedSourceCount")+"\r"+
                            rowData.get("unusedDestinationCount")+"\r"+
                            rowData.get("unusedServiceCount")+"\r";
                            if("Paloalto".equalsIgnoreCase((String)reqParams.get("deviceType"))){
                                objCount = objCount + rowData.get("unusedApplicationCount");
                            }
                            objCount = '"'+objCount+'"';
                            temprowVec.put(objCount);
                        } else if("objPercent".equalsIgnoreCase((String)colModel.get(j))){
                            String objPercent = unusedPercentFormatter(rowData, (String)reqParams.get("deviceType"),"csv");
                            objPercent = '"'+objPercent+'"';
                            temprowVec.put(objPercent);
                        } else {
                            temprowVec.put(rowData.get((String)colModel.get(j)));
                        }
                    }
                    tempdatavect.put(temprowVec);
                }
                datavect = tempdatavect;
                String title = (String)reqParams.get("reportTitle");
                sb.append(title+"\n");
                generateTableColumnHeader(colheader, sb);
                generateRows(datavect, colheader, sb);
                sb.append("\n");
            }
            sb.append("**************************************************************************************\n");
            sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
            sb.append("**************************************************************************************\n");
            generateCSVTempFile(sb,returnFile);
            return returnFile;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns each category's unused share as a whole percentage, one per line: source,
     * destination, service, and application when deviceType is Paloalto. Example: 3 unused out of
     * 8 sources gives 37.5, which Math.round turns into 38. csv mode separates values with
     * carriage returns, other types with newlines.
     */
    public String unusedPercentFormatter(JSONObject rowData, String deviceType, String exportType) throws Exception{
        String returnObj = "";
        if(rowData.has("totalSourceCount") && rowData.getInt("totalSourceCount") != 0){
            int unusedsourceCount = rowData.has("unusedSourceCount") ? rowData.getInt("unusedSourceCount") : 0;
            int totalSourceCount = rowData.has("totalSourceCount") ? rowData.getInt("totalSourceCount") : 0;
            // The cast to double keeps the fraction, since integer division would give 0 whenever
            // the unused count is below the total.
            double source = unusedsourceCount/(double)totalSourceCount;
            double percentsource = source*100;
            if("csv".equalsIgnoreCase(exportType)){
                returnObj = returnObj + (Math.round(percentsource)+"\r");
            }else{
                returnObj = returnObj + (Math.round(percentsource)+"\n");
            }
        }else{
            // An absent or zero total yields 0 instead of a division by zero.
            returnObj = "0"+("csv".equalsIgnoreCase(exportType) ? "\r" : "\n");
        }
        if(rowData.has("totalDestinationCount") && rowData.getInt("totalDestinationCount") != 0){
            int unuseddstCount = rowData.has("unusedDestinationCount") ? rowData.getInt("unusedDestinationCount"): 0;
            int totaldstCount = rowData.has("totalDestinationCount") ? rowData.getInt("totalDestinationCount") : 0;
            double destination = unuseddstCount/(double)totaldstCount;
            double percentdst = destination * 100;
            if("csv".equalsIgnoreCase(exportType)){
                returnObj = returnObj + (Math.round(percentdst) +"\r");
            }else{
                returnObj = returnObj + (Math.round(percentdst)+"\n");
            }
        }else{
            returnObj = returnObj + "0"+("csv".equalsIgnoreCase(exportType) ? "\r" : "\n");
        }
        if(rowData.has("totalServiceCount") && rowData.getInt("totalServiceCount") != 0){
            int unusedserviceCount = rowData.has("unusedServiceCount") ? rowData.getInt("unusedServiceCount") : 0;
            int totalserviceCount = rowData.has("totalServiceCount") ? rowData.getInt("totalServiceCount") : 0;
            double service = unusedserviceCount/(double)totalserviceCount;
            double percentservice = service*100;
            if("csv".equalsIgnoreCase(exportType)){
                returnObj = returnObj + (Math.round(percentservice)+"\r");
            }else{
                returnObj = returnObj + (Math.round(percentservice)+"\n");
            }
        }else{
            returnObj = returnObj + "0"+("csv".equalsIgnoreCase(exportType) ? "\r" : "\n");
        }
        if("Paloalto".equalsIgnoreCase(deviceType)){
            if(rowData.has("totalApplicationCount") && rowData.getInt("totalApplicationCount") != 0){
                int unusedApplicationCount = rowData.has("unusedApplicationCount") ? rowData.getInt("unusedApplicationCount") : 0;
                int totalApplicationCount = rowData.has("totalApplicationCount") ? rowData.getInt("totalApplicationCount") : 0;
                double application = unusedApplicationCount/(double)totalApplicationCount;
                double percentApplication = application*100;
                // The application value is last and gets no separator when it is non-zero, but the
                // zero branch below still appends a line break.
                returnObj = returnObj + (Math.round(percentApplication));
            }else{
                returnObj = returnObj + "0"+("csv".equalsIgnoreCase(exportType) ? "\r" : "\n");
            }
        }
        return returnObj;
    }

    /**
     * XLSX counterpart of generateUnusedObjectsCountCSVFile: the same stacked columns joined with
     * newlines and unquoted, under a merged reportTitle row and written by createXLTable.
     */
    public String generateUnusedObjectsCountXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = resolveTempFile(fName);
            XSSFWorkbook wb = new XSSFWorkbook();
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            Map reqParams = new HashMap();
            reqParams = (Map) threadVal.get("reqParams");
            int rowIndex = 0;
            rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null , wb, sheet1 ,rowIndex);
            rowIndex++;
            if(dataObj.has("data")){
                JSONArray tempdatavect = new JSONArray();
                JSONArray datavect = dataObj.getJSONArray("data");
                JSONArray colheader = new JSONArray((String)reqParams.get("colNamesList1"));
                JSONArray colModel = new JSONArray((String)reqParams.get("colModelList1"));
                int len = colModel.length();
                int datalen = datavect.length();
                JSONArray temprowVec = null;
                for(int i = 0; i<datalen; i++){
                    JSONObject rowData = datavect.getJSONObject(i);
                    temprowVec = new JSONArray();
                    for(int j=0; j<len; j++){
                        if("objType".equalsIgnoreCase((String)colModel.get(j))){
                            // The labels are stacked with newlines, so the cell shows one category
                            // per line in the same order as the counts and percentages.
                            String objType = NmsUtil.GetString("webclient.fault.alarm.source")+ "\n" +
                            NmsUtil.GetString("webclient.ipsla.rttDashboard.Destination") + "\n" +
                            NmsUtil.GetString("ncm.server.rest.Service") + "\n";
                            if("Paloalto".equalsIgnoreCase((String)reqParams.get("deviceType"))){
                                objType = objType + NmsUtil.GetString("webclient.eventlog.application");
                            }
                            temprowVec.put(objType);
                        } else if("objCount".equalsIgnoreCase((String)colModel.get(j))){
                            String objCount = rowData.get("unusedSourceCount")+ "\n" +
                            rowData.get("unusedDestinationCount")+ "\n" +
                            rowData.get("unusedServiceCount")+ "\n";
                            if("Paloalto".equalsIgnoreCase((String)reqParams.get("deviceType"))){
                                objCount = objCount + rowData.get("unusedApplicationCount");
                            }
                            temprowVec.put(objCount);
                        } else if("objPercent".equalsIgnoreCase((String)colModel.get(j))){
                            String objPercent = unusedPercentFormatter(rowData,(String)reqParams.get("deviceType"),"xls");
                            temprowVec.put(objPercent);
                        } else {
                            temprowVec.put(rowData.get((String)colModel.get(j)));
                        }
                    }
                    tempdatavect.put(temprowVec);
                }
                datavect = tempdatavect;
                String title = (String)reqParams.get("reportTitle");
                int hdrLen = colheader.length();
                XSSFRow row1 = sheet1.createRow(rowIndex);
                createCell(wb,row1, (short)0, HorizontalAlignment.CENTER ,title);
                CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen-1);
                rowIndex++;
                sheet1.addMergedRegion(reg1);
                rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                rowIndex =rowIndex+2;
            }
            encryptXLSX(wb,returnFile);
            return returnFile;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the full unused-object listing titled by reportTitle. Every column except rulename
     * holds an array of object descriptions, written as a quoted stack of names; rulename is
     * copied as it is.
     */
    public String generateUnusedObjectsFullCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = resolveTempFile(fName);
            Map reqParams = new HashMap();
            reqParams = (Map) threadVal.get("reqParams");
            StringBuilder sb = new StringBuilder();
            generateCSVReportHeader(threadVal, dataObj, pdfReqFrom, sb);
            if(dataObj.has("data")){
                JSONArray tempdatavect = new JSONArray();
                JSONArray datavect = dataObj.getJSONArray("data");
                JSONArray colheader = new JSONArray((String)reqParams.get("colNamesList1"));
                JSONArray colModel = new JSONArray((String)reqParams.get("colModelList1"));
                int len = colModel.length();
                int datalen = datavect.length();
                JSONArray temprowVec = null;
                for(int i = 0; i<datalen; i++){
                    temprowVec = new JSONArray();
                    JSONObject rowData = datavect.getJSONObject(i);
                    for(int j=0; j<len; j++){
                        if(!"rulename".equals(colModel.get(j))){
                            Object obj = rowData.get((String)colModel.get(j));
                            String objName = ruleSuggestionObjFormatter((JSONArray)obj,"csv");
                            objName = '"' + objName + '"';
                            temprowVec.put(objName);
                        }else{
                            temprowVec.put(rowData.get((String)colModel.get(j)));
                        }
                    }
                    tempdatavect.put(temprowVec);
                }
                datavect = tempdatavect;
                String title = (String)reqParams.get("reportTitle");
                sb.append(title+"\n");
                generateTableColumnHeader(colheader, sb);
                generateRows(datavect, colheader, sb);
                sb.append("\n");
            }
            sb.append("**************************************************************************************\n");
            sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
            sb.append("**************************************************************************************\n");
            generateCSVTempFile(sb,returnFile);
            return returnFile;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * XLSX counterpart of generateUnusedObjectsFullCSVFile, with newline-stacked names and a
     * merged reportTitle row above the table.
     */
    public String generateUnusedObjectsFullXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = resolveTempFile(fName);
            XSSFWorkbook wb = new XSSFWorkbook();
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            Map reqParams = new HashMap();
            reqParams = (Map) threadVal.get("reqParams");
            int rowIndex = 0;
            rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null , wb, sheet1 ,rowIndex);
            rowIndex++;
            if(dataObj.has("data")){
                JSONArray tempdatavect = new JSONArray();
                JSONArray datavect = dataObj.getJSONArray("data");
                JSONArray colheader = new JSONArray((String)reqParams.get("colNamesList1"));
                JSONArray colModel = new JSONArray((String)reqParams.get("colModelList1"));
                int len = colModel.length();
                int datalen = datavect.length();
                JSONArray temprowVec = null;
                for(int i = 0; i<datalen; i++){
                    JSONObject rowData = datavect.getJSONObject(i);
                    temprowVec = new JSONArray();
                    for(int j=0; j<len; j++){
                        if(!"rulename".equals(colModel.get(j))){
                            Object obj = rowData.get((String)colModel.get(j));
                            String objName = ruleSuggestionObjFormatter((JSONArray)obj,"xls");
                            temprowVec.put(objName);
                        }else{
                            temprowVec.put(rowData.get((String)colModel.get(j)));
                        }
                    }
                    tempdatavect.put(temprowVec);
                }
                datavect = tempdatavect;
                String title = (String)reqParams.get("reportTitle");
                int hdrLen = colheader.length();
                XSSFRow row1 = sheet1.createRow(rowIndex);
                createCell(wb,row1, (short)0, HorizontalAlignment.CENTER ,title);
                CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen-1);
                rowIndex++;
                sheet1.addMergedRegion(reg1);
                rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                rowIndex =rowIndex+2;
            }
            encryptXLSX(wb,returnFile);
            return returnFile;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
}

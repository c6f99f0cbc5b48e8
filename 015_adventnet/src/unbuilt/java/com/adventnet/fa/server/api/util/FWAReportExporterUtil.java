package com.adventnet.fa.server.api.util;
import com.adventnet.nms.util.NmsUtil;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportExporterUtil {

    private static final Logger LOGGER = Logger.getLogger(FWAReportExporterUtil.class.getName());
    private boolean isDisclaimerText =  false;
    
    private static FWAReportExporterUtil reportExporterUtil = null;
    XSSFFont titleFont;
    XSSFFont hdrFont;
    XSSFFont cellFont;
    XSSFFont subhdrFont;
    JSONArray compConfDiffArr;
    XSSFFont linkFont;
    
    /**
     * Lazily created single shared instance; synchronized so concurrent first calls cannot create
     * two. The font and array fields are therefore shared across all callers.
     */
    public static synchronized FWAReportExporterUtil getInstance(){
        if (reportExporterUtil == null) {
           reportExporterUtil = new FWAReportExporterUtil();
        }
        return reportExporterUtil;
    }
    
    /**
     * Chooses the exporter from the request source and file type; any type other than "xls"
     * produces CSV. The returned string is the generated file path, or null when anything fails.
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
        		   // "count" selects the summary export; any other or absent value produces the
        		   // full list.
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
           return pdfFile;
       }
       catch(Exception e){
    	   e.printStackTrace();
           return null;
       }
    }
    
    /**
     * Writes a CSV export into the server temp directory and returns its path. The data source and
     * column layout depend on pdfReqFrom and on request parameters; each reshaping step below
     * replaces colheader and datavect so later steps see the result.
     */
    public String generatecsvFile(Properties threadVal, JSONObject widData, String pdfReqFrom, String fileName,HttpServletRequest request, HttpServletResponse response)
                                    throws Exception {

          try {
                String fName = fileName;
                JSONArray colheader = new JSONArray();
                JSONObject jsonData = null;
        	 	Map reqParams = new HashMap();
                reqParams = (Map) threadVal.get("reqParams");
                if("FWAReportRawWidget".equalsIgnoreCase(pdfReqFrom)) {
                	if(widData != null && widData.has("selreportList")) {
                		JSONArray selreportList = widData.getJSONArray("selreportList");                		
                		// Only the first selected report is exported; an empty selection leaves
                		// jsonData null, and the header and data both fall back to empty arrays.
                		jsonData = selreportList.length() > 0 ? selreportList.getJSONObject(0) : null;
                		
                	}else {
                		jsonData = widData;
                	}
                }else {
                	jsonData = widData;
                }
                // A header passed through threadVal takes precedence over any column list carried
                // in the widget data.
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
                  
                JSONArray datavect = new JSONArray();
                if (jsonData != null && jsonData.has("data")) {
                    datavect = jsonData.getJSONArray("data");
                }
                else if (jsonData != null && jsonData.has("repData")) {
                	JSONObject repData	 =  jsonData.getJSONObject("repData");
                	// When repData lacks "data", datavect becomes null, and the later length or
                	// row calls fail inside the try.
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
                
                // Exact-case match on the source name, unlike most other checks here.
                if ("FWAReportSingleWidget".equals(pdfReqFrom) && ("true").equals(reqParams.get("isAuditLogs"))) {
                    datavect = getAuditLogsFormatter(datavect);
                }
                
                if ("FWAAggSearchReport".equalsIgnoreCase(pdfReqFrom) || "FWARawSearchReport".equalsIgnoreCase(pdfReqFrom)) {

                    JSONArray tempcolheader = new JSONArray();
                    JSONArray tempdatavect = new JSONArray();
                    JSONArray temprowVec;
                    JSONArray rowVec;
                    
                    if (reqParams.get("colModelList") != null) {
                        JSONArray tempColModelList = new JSONArray((String) reqParams.get("colModelList"));
                        int len = tempColModelList.length();
                        for ( int i = 0; i < len; i++ ) {
                            // Each colModelList entry is a string holding a column index into the
                            // full header; for example ["2","0"] keeps the third and then the
                            // first column in that order. A non-numeric or out-of-range entry
                            // throws and the export returns null.
                            tempcolheader.put(colheader.get(Integer.parseInt((String) tempColModelList.get(i))));
                        }
                        int datalen = datavect.length();
                        for ( int i = 0; i < datalen; i++ ) {
                            rowVec = datavect.getJSONArray(i);
                            temprowVec = new JSONArray();
                            for (int j = 0; j < len; j++ ) {
                                // Rows are cut with the same index list as the header so the cells
                                // stay aligned with the reordered columns.
                                temprowVec.put(rowVec.get(Integer.parseInt((String) tempColModelList.get(j))));
                            }
                            tempdatavect.put(temprowVec);
                        }
                        
                        colheader = tempcolheader;
                        datavect = tempdatavect;
                    }
                }
                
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
                				// Rows here are JSON objects keyed by field name; colModelList
                				// fixes the cell order, and a row missing a listed key throws.
                				temprowVec.put(rowData.get((String) tempColModelList.get(j)));
                			}
                			tempdatavect.put(temprowVec);
                		}

                		datavect = tempdatavect;
                	}
                }
               
                if ("fwaObjUsageDrillRep".equalsIgnoreCase(pdfReqFrom) && reqParams.get("type") != null) {

                	String objType = (String)reqParams.get("type");
                	String objdrillRptType = (String)reqParams.get("drillRptType");
                	JSONArray tempcolheader = new JSONArray();
                    JSONArray tempdatavect = new JSONArray();
                    JSONArray temprowVec;
                    JSONArray tempColModelList;
                    // Drill-down rows always carry "rule" and "hits"; only the header text changes
                    // with the object and report type, so a Port or IP column still reads the
                    // "rule" field.
                    tempColModelList = new JSONArray();
                    tempColModelList.put("rule");
                    tempColModelList.put("hits");
                    // For an unmatched type or drill report type the header stays empty while rows
                    // are still built, so the CSV gets data without column names.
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
                
                if ("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom)) {
                
                	// Rule-management exports pass no column list here, so the rows are reshaped
                	// using only the request parameters, for CSV output.
                	datavect = getRuleMgmtData( datavect, reqParams, null,"csv");
                	
                }

                if ("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)) {
                    JSONObject ruleReorderData = jsonData.getJSONObject("ReorderDetails");
                    JSONObject reorderReport = new JSONObject();
                    // The type is matched case-insensitively; if it is neither "suggested" nor
                    // "complete", reorderReport stays an empty object and the next getJSONArray
                    // call throws, so the export returns null.
                    if ("suggested".equalsIgnoreCase((String)(String) reqParams.get("reorderObjectType"))) {
                    	reorderReport = ruleReorderData.getJSONObject("reorderReport");
                    } else if ("complete".equalsIgnoreCase((String)(String) reqParams.get("reorderObjectType"))) {
                    	reorderReport = ruleReorderData.getJSONObject("reorderFullReport");
                    }

                	// For reorder exports the header comes from the report's own selected columns,
                	// replacing any header chosen earlier, and the same list drives row
                	// extraction.
                	colheader = reorderReport.getJSONArray("selectedColumn");
                	datavect = getRuleMgmtData(reorderReport.getJSONArray("results"), reqParams, colheader,"csv");
                }
                String tempDir = NmsUtil.AIM_ROOT + "temp";
                String returnFile = tempDir + File.separator + fName;
                String baseDir = new File(tempDir).getCanonicalPath();
                // The canonical path must sit strictly inside the temp directory; a name such as
                // "../x" resolves outside it and is rejected before anything is written. Appending
                // the separator keeps a sibling like "temp2" from passing the prefix check.
                if (fName == null || !new File(returnFile).getCanonicalPath().startsWith(baseDir + File.separator)) {
                    throw new IOException("Invalid export file name: " + fName);
                }

                StringBuilder sb = new StringBuilder();
                // The sections are appended in file order: report header, column header, rows,
                // then the disclaimer banner.
                generateCSVReportHeader(threadVal, jsonData, pdfReqFrom, sb);
                generateTableColumnHeader(colheader, sb);
                generateRows(datavect, colheader, sb);
                sb.append("\n**************************************************************************************\n");
                sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
                sb.append("**************************************************************************************\n");
                
                // The full CSV is built in memory before being written, so a failure leaves no
                // partial file from this step.
                generateCSVTempFile(sb, returnFile);
                return returnFile;
            }
            catch (Exception e) {
                // Any failure is logged and reported to the caller as null rather than rethrown.
                LOGGER.log(Level.ALL, "EXCEPTION in generating csv report", e);
                e.printStackTrace();
             return null;
            }
      }
}

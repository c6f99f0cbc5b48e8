package com.adventnet.fa.server.api.util;
import com.adventnet.nms.util.NmsUtil;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds policy-anomaly and unused-object exports as XLSX workbooks or CSV text, writing each to
 * the temp directory under NmsUtil.AIM_ROOT and returning that path, or null when any step throws.
 */
public class FWAReportExporterUtil {

	/**
	 * Writes the report header, then one summary table of all gridData rows, then one titled table
	 * per row that uses the "columnheaders"/"colModelList" layout.
	 */
	public String generatePolicyOptXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            // The caller-supplied fileName is appended to the temp path unchanged, and it also
            // becomes the sheet name after createSafeSheetName.
            String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
            XSSFWorkbook wb = new XSSFWorkbook();
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            Map reqParams = new HashMap();
            // The HashMap created on the previous line is replaced at once; reqParams must hold
            // the JSON-array strings named below, or parsing throws and the method returns null.
            reqParams = (Map) threadVal.get("reqParams");
            int rowIndex = 0;
            rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null , wb, sheet1 ,rowIndex);
            // Leaves one blank row between the header block and the first table.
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
                        // Reorders each row object into an array that follows the colModelList1
                        // key order, so values line up with the colNamesList1 headers; a key
                        // missing from a row throws.
                        temprowVec.put(rowData.get((String)colModel.get(j)));
                    }
                    tempdatavect.put(temprowVec);
                }
                datavect = tempdatavect;
                String title = "Summary of Firewall Policy Anomalies";
                int hdrLen = colheader.length();
                XSSFRow row1 = sheet1.createRow(rowIndex);
                createCell(wb,row1, (short)0, HorizontalAlignment.CENTER ,title);
                // The title merges across as many columns as there are headers, so hdrLen must be
                // at least 2, or the region covers a single cell.
                CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen-1);
                rowIndex++;
                sheet1.addMergedRegion(reg1);
                rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                // Leaves two blank rows after each table before the next title.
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
                    // A new array is created on every pass, so each anomaly row becomes its own
                    // single-row table.
                    tempdatavect1 = new JSONArray();
                    rowData1 = datavect1.getJSONObject(i);
                    temprowVec1 = new JSONArray();
                    for(int k=0; k<len1; k++){
                        // Every column except Rule, Action and Description is turned into a
                        // string, and its "<br>" markup becomes real line breaks inside the cell.
                        if(!("Rule".equals(colModel1.get(k)) || "Action".equals(colModel1.get(k)) ||"Description".equals(colModel1.get(k)))){
                            String objName = (rowData1.get((String)colModel1.get(k))).toString();
                            objName = objName.replaceAll("<br>", "\n");
                            temprowVec1.put(objName);
                        } else {
                            temprowVec1.put(rowData1.get((String) colModel1.get(k)));
                        }
                    }
                    tempdatavect1.put(temprowVec1);

                    // Each per-row table is titled with that row's Description, which must be a
                    // string or getString throws.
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
            // The workbook is written to returnFile by encryptXLSX, so the returned path points at
            // that output.
            encryptXLSX(wb,returnFile);
            return returnFile;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces a CSV in which each type, count and percent cell packs one line per object kind,
     * joined by "\r" and wrapped in double quotes so the breaks stay inside one field.
     */
    public String generateUnusedObjectsCountCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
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
                            // The labels follow a fixed order (source, destination, service, then
                            // application) that must match objCount and unusedPercentFormatter row
                            // for row.
                            String objType = NmsUtil.GetString("webclient.fault.alarm.source")+"\r"+
                            NmsUtil.GetString("webclient.ipsla.rttDashboard.Destination")+"\r"+
                            NmsUtil.GetString("ncm.server.rest.Service")+"\r";
                            // Application is added only for Paloalto; the comparison ignores case,
                            // and a null deviceType just leaves it out.
                            if("Paloalto".equalsIgnoreCase((String)reqParams.get("deviceType"))){
                                objType = objType + NmsUtil.GetString("webclient.eventlog.application");
                            }
                            // The quotes are added by hand, so a label or value that already
                            // contains a quote is not escaped.
                            objType = '"'+objType+'"';
                            temprowVec.put(objType);
                        } else if("objCount".equalsIgnoreCase((String)colModel.get(j))){
                            // Concatenation turns each value into text; a missing count key makes
                            // get throw instead of defaulting to 0.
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
            // The disclaimer block is always written, even when dataObj has no "data".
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
     * Returns one percentage per object kind (source, destination, service, plus application for
     * Paloalto), each rounded with Math.round; for example 3 unused of 8 total gives 37.5, which
     * rounds to 38.
     */
    public String unusedPercentFormatter(JSONObject rowData, String deviceType, String exportType) throws Exception{
        String returnObj = "";
        // A missing or zero total skips the division, so no NaN or Infinity can appear; that kind
        // then reports "0".
        if(rowData.has("totalSourceCount") && rowData.getInt("totalSourceCount") != 0){
            int unusedsourceCount = rowData.has("unusedSourceCount") ? rowData.getInt("unusedSourceCount") : 0;
            // The has() fallback never applies here, because the enclosing condition already
            // requires the total to be present and non-zero.
            int totalSourceCount = rowData.has("totalSourceCount") ? rowData.getInt("totalSourceCount") : 0;
            double source = unusedsourceCount/(double)totalSourceCount;
            double percentsource = source*100;
            // CSV cells separate lines with "\r" and XLSX cells with "\n", to match the separators
            // the callers use in the type and count columns.
            if("csv".equalsIgnoreCase(exportType)){
                returnObj = returnObj + (Math.round(percentsource)+"\r");
            }else{
                returnObj = returnObj + (Math.round(percentsource)+"\n");
            }
        }else{
            // The zero branches always append "\r", even for XLSX, so an XLSX cell mixes
            // separators whenever a total is zero.
            returnObj = "0"+"\r";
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
            returnObj = returnObj + "0"+"\r";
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
            returnObj = returnObj + "0" +"\r";
        }
        if("Paloalto".equalsIgnoreCase(deviceType)){
            if(rowData.has("totalApplicationCount") && rowData.getInt("totalApplicationCount") != 0){
                int unusedApplicationCount = rowData.has("unusedApplicationCount") ? rowData.getInt("unusedApplicationCount") : 0;
                int totalApplicationCount = rowData.has("totalApplicationCount") ? rowData.getInt("totalApplicationCount") : 0;
                double application = unusedApplicationCount/(double)totalApplicationCount;
                double percentApplication = application*100;
                // The application value is last and gets no separator when it is non-zero, but the
                // zero branch below still appends "\r".
                returnObj = returnObj + (Math.round(percentApplication));
            }else{
                returnObj = returnObj + "0"+"\r";
            }
        }
        return returnObj;
    }

    /**
     * This is the XLSX twin of the CSV count export; it uses "\n" separators and no quoting, since
     * each string is already a single cell value.
     */
    public String generateUnusedObjectsCountXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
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
     * Every column except rulename must hold a JSONArray, which ruleSuggestionObjFormatter
     * flattens; a different type throws ClassCastException and the method returns null.
     */
    public String generateUnusedObjectsFullCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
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
                        // The comparison is case-sensitive, unlike the objType checks elsewhere in
                        // this class.
                        if(!"rulename".equals(colModel.get(j))){
                            Object obj = rowData.get((String)colModel.get(j));
                            String objName = ruleSuggestionObjFormatter((JSONArray)obj,"csv");
                            // The list is quoted so that the line breaks inside it stay within one
                            // CSV field.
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
     * This is the XLSX counterpart of the full unused-objects CSV; the flattened lists go into
     * cells without quotes.
     */
    public String generateUnusedObjectsFullXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            String fName = fileName;
            String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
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

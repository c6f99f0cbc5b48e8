package com.adventnet.fa.server.api.util;

import com.adventnet.nms.util.NmsUtil;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportExporterUtil {

    /**
     * Shared by calls on this instance. It is only read by the report-title cell.
     */
    XSSFFont titleFont;

    /**
     * Writes the rule-comparison header block starting at rowIndex and returns the next free row.
     * The layout is fixed at four columns, split into two-column halves. Any other pdfReqFrom
     * writes nothing and returns rowIndex unchanged.
     */
    private int generateRuleCompXlsReportHeader(Properties threadVal, JSONObject jsonData,String pdfReqFrom, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
        Map reqParams = new HashMap();
        // reqParams is read from the per-request Properties. If the "reqParams" key is missing,
        // every reqParams.get below throws NullPointerException.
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
               // Writes into the row just used by filename1, in the right half (columns 2-3). If
               // filename1 was absent, rowIndex was not advanced and this overwrites the
               // report-title row.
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
               // Goes on the same row as the diffOnly line, in the right half. It depends on
               // diffOnly having advanced rowIndex; without it, the time lands on the File 1 row.
               addXLSHeaderDetail(rowIndex-1,halfLen,hdrLen-1,txt,wb,sheet1,false);
            }
            if(reqParams.get("paramText") != null){ 
                String txt=(String)reqParams.get("paramText");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
        }  else if("ConfigbackupRuleComparison".equalsIgnoreCase(pdfReqFrom)){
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
     * Writes the export header for the given report type, starting at rowIndex, and returns the
     * first row after the header. A true flag puts the cell on the left of a row pair and a false
     * flag on the right. Right-hand cells reuse rowIndex-1 and do not advance.
     */
    private int generateXLSReportHeader(Properties threadVal, JSONObject jsonData, String pdfReqFrom, JSONArray columnNames, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
        Map reqParams = new HashMap();
        reqParams = (Map) threadVal.get("reqParams");
        
        if("FWAReportSingleWidget".equalsIgnoreCase(pdfReqFrom) || "FWAReportList".equalsIgnoreCase(pdfReqFrom) || "FWACompleteData".equalsIgnoreCase(pdfReqFrom)){
                                  
            // With an odd column count the left half is the shorter one, e.g. 5 columns gives a
            // left span of 0-1 and a right span of 2-4. With a single column halfLen is 0, and the
            // left span becomes 0 to -1.
            int hdrLen = columnNames.length();
            int halfLen = hdrLen/2;
            
            if(reqParams.get("reportTitle") != null){
                // Only this title uses the extended overload, with a white fill and titleFont.
                // titleFont must be set before this call, because nothing in this class assigns
                // it.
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
            if(reqParams.get("title2") != null){
                String txt=(String)reqParams.get("title2")+" : "+(String)reqParams.get("value2");
                // Pairs with title1 on one row: title1 takes the left half and advances rowIndex,
                // and title2 fills the right half of that same row. The same pairing holds for
                // title3 and title4.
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
            if(jsonData.has("startTime")){
                String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startTime");
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                // Only startTime is checked. jsonData.getString("endTime") throws JSONException if
                // endTime is missing.
                String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endTime");
                addXLSHeaderDetail(rowIndex,halfLen,hdrLen-1,txt2,wb,sheet1,false);
                rowIndex++;
            }
             if(reqParams.get("rows") != null && reqParams.get("page") != null){
                // Integer.parseInt throws NumberFormatException if page, rows or TotalRecords is
                // not a plain integer string, which aborts the whole header.
                int pageCount = Integer.parseInt((String)reqParams.get("page"));
                int rowCount = Integer.parseInt((String)reqParams.get("rows"));
                int totRecords = reqParams.get("TotalRecords") != null ? Integer.parseInt((String)reqParams.get("TotalRecords")) : 0;
                // Page numbers are 1-based. For page 1 the offset (0) is clamped to 1; for later
                // pages the offset itself is shown, so page 3 with 20 rows gives a start of 40,
                // not 41.
                int startIndex = (pageCount-1)*rowCount <= 0 ? 1: ((pageCount-1)*rowCount);
                int endIndex = pageCount*rowCount;
                // A TotalRecords of 0 or absent means the total is unknown, so the end stays at
                // page*rows. Otherwise it is capped, e.g. page 3, rows 20, total 45 gives "40 -
                // 45".
                if(totRecords != 0){
                   endIndex = (pageCount*rowCount) < totRecords ? (pageCount*rowCount) : totRecords;
                }
                String txt = NmsUtil.GetString("webclient.admin.functionalexpression.rowcount")+" : "+  startIndex + " - " + endIndex;
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                rowIndex++;
            }
        }
        else if("FWAObjUsageSingleReport".equalsIgnoreCase(pdfReqFrom) || "fwaObjUsageDrillRep".equalsIgnoreCase(pdfReqFrom) || "fwaObjUsageMultiWidget".equalsIgnoreCase(pdfReqFrom)){
            // A null columnNames is allowed only in this branch. It falls back to two columns, so
            // each half is one column wide. The other branches that read columnNames need it
            // non-null.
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
            if(reqParams.get("headerText1") != null){ 
                String txt=(String)reqParams.get("headerText1")+" : "+(String)reqParams.get("headerVal1");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }
            if(reqParams.get("headerText2") != null){ 
               String txt=(String)reqParams.get("headerText2")+" : "+(String)reqParams.get("headerVal2");
               addXLSHeaderDetail(rowIndex-1,2,3,txt,wb,sheet1,false);
            }
            // This branch has fixed spans 0-1 and 2-3, so it assumes a four-column layout no
            // matter how many columns there are. rowIndex is advanced once after this block even
            // when startDate is absent, which leaves a blank row.
            if(jsonData.has("startDate")){
               String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+jsonData.getString("startDate");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
               String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+jsonData.getString("endDate");
               addXLSHeaderDetail(rowIndex,2,3,txt2,wb,sheet1,false);
            }
            rowIndex++;
        }
        else if("fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtPolicyFineTuningExport".equalsIgnoreCase(pdfReqFrom) || "fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom)){              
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
            if(reqParams.get("startDate") != null){
               String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+(String)reqParams.get("startDate");
               // Start and end share one row. rowIndex only advances when endDate is present, so a
               // startDate alone is overwritten by the next header line written on this row.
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
            // This pair reuses the row written by the jsonData startTime/endTime pair. If both
            // sources are present, these values replace the earlier ones. The shared row is
            // advanced once, afterwards.
            if(reqParams.get("startDate") != null){
                String txt=NmsUtil.GetString("webclient.fwa.widget.col.start.time")+" : "+(String)reqParams.get("startDate");;
                addXLSHeaderDetail(rowIndex,0,halfLen-1,txt,wb,sheet1,true);
                String txt2=NmsUtil.GetString("webclient.admin.archive.endtime")+" : "+(String)reqParams.get("endDate");
                addXLSHeaderDetail(rowIndex,halfLen,hdrLen-1,txt2,wb,sheet1,false);
            }
             rowIndex++;
        }else if("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)){
                        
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
                // This label is a literal rather than a resource-bundle string, so it is not
                // localized.
                String txt="Anomaly Report Type : "+(String)reqParams.get("anomalyType");
                addXLSHeaderDetail(rowIndex,0,1,txt,wb,sheet1,true);
                rowIndex++;
            }          
         }else if("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)){
                    // Every line in this branch is mandatory. jsonData.getString throws
                    // JSONException if lastGen, startDate or endDate is missing. A missing
                    // deviceName or headerName is printed as "null".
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
}

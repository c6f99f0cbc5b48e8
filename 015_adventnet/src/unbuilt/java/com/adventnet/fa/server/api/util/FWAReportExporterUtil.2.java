package com.adventnet.fa.server.api.util;
import com.adventnet.nms.util.NmsUtil;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportExporterUtil {

  /**
   * Writes the metadata block that precedes the tables, chosen by pdfReqFrom compared
   * case-insensitively; an unmatched value writes nothing. threadVal must hold a "reqParams" map,
   * since every branch reads from it. Optional entries are skipped when null, but a title whose
   * paired value is missing prints "null".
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
      // The end time is read without its own check, so data carrying "startTime" must also carry
      // "endTime" or getString throws.
      if(jsonData.has("startTime")){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +jsonData.getString("startTime") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +jsonData.getString("endTime") + "\n" );
      }
      if(reqParams.get("rows") != null && reqParams.get("page") != null){
        // shows the 1-based range of records on the exported page
        int pageCount = Integer.parseInt((String) reqParams.get("page"));
        int rowCount = Integer.parseInt((String) reqParams.get("rows"));
        int totRecords = reqParams.get("TotalRecords") != null ? Integer.parseInt((String) reqParams.get("TotalRecords")) : 0;
        // With page=3 and rows=25, startIndex is 51 and endIndex is 75; page 1 or lower, or rows
        // of 0, gives startIndex 1. Non-numeric page or rows throws NumberFormatException out of
        // the header builder.
        int startIndex = (pageCount - 1) * rowCount <= 0 ? 1 : (pageCount - 1) * rowCount + 1;
        int endIndex = pageCount * rowCount;
        // A TotalRecords of 0 or absent leaves endIndex at page*rows; otherwise it is capped, so
        // page 3 of 25 rows with 60 records shows "51 - 60".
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
      // Both the JSON range and the request range can be printed, so a report carrying both lists
      // start and end time twice.
      if(reqParams.get("startDate") != null){
        sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " +(String) reqParams.get("startDate") + "\n" );
        sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " +(String) reqParams.get("endDate") + "\n" );
      }
      sb.append( "\n" );
    }else if("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)){
      // Device name and generation time are appended without a null check and print "null" when
      // absent.
      sb.append(NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : " + (String) reqParams.get("deviceName") + "\n" );
      if(reqParams.get("repTitle") != null)sb.append(NmsUtil.GetString("webclient.obj.reports.ReportName") + " : " + (String) reqParams.get("repTitle") + "\n" );
      sb.append(NmsUtil.GetString("webclient.fwa.gen.time") + " : " + (String) reqParams.get("sysTime") + "\n" );
      if(reqParams.get("policyNameList") != null)sb.append(NmsUtil.GetString("ncm.server.rest.PolicyName") + " : " + (String) reqParams.get("policyNameList") + "\n" );
      if(reqParams.get("anomalyType") != null)sb.append("Anomaly Report Type : " + (String) reqParams.get("anomalyType") + "\n" );
      sb.append("\n");
    }else if("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom)){
      sb.append(NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : " + (String) reqParams.get("deviceName") + "\n" );
      sb.append(NmsUtil.GetString("webclient.obj.reports.ReportName") + " : " + (String) reqParams.get("headerName") + "\n" );
      // This branch requires "lastGen", "startDate" and "endDate" in the JSON data; any missing
      // key makes getString throw.
      sb.append(NmsUtil.GetString("webclient.fwa.gen.time") + " : " + jsonData.getString("lastGen") + "\n" );
      sb.append(NmsUtil.GetString("webclient.fwa.widget.col.start.time") + " : " + jsonData.getString("startDate") + "\n" );
      sb.append(NmsUtil.GetString("webclient.admin.archive.endtime") + " : " + jsonData.getString("endDate") + "\n" );
      sb.append( "\n" );
    }
  }

  /**
   * Builds a CSV of every widget in "leftWidget", then every widget in "rightWidget", under one
   * header and a closing disclaimer, and returns the written file path. Any failure is printed and
   * null is returned, so callers must check for null rather than expect an exception.
   */
  public String generateMultiObjWidgetCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response)throws Exception{
    try{
      String fName = fileName;      
      String returnFile=NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
      // Runs before any content is built, so a file name that resolves outside the temp directory
      // throws IOException; the catch below then logs it and the method returns null instead of a
      // path.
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
          // Rows arrive as objects keyed by column id; this reorders each into an array following
          // "colModelList" so positions line up with the header names. A row lacking one of the
          // listed keys throws and aborts the whole export.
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
          // "dispName" is required for every widget even though the other keys are optional.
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
   * Writes one section per entry in "selreportList": its "rbbTitle", the column names from
   * repData.widgetAdditionalData.colList, then the rows of repData.data, with an empty table when
   * "data" is absent. A missing list gives a file with only header and disclaimer; failures return
   * null.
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
   * Joins names with ",," and ends the line after the last one; an empty list writes nothing, not
   * even a newline.
   */
  private void generateTableColumnHeader(JSONArray columnNames,StringBuilder sb) throws IOException
  {
    int hdrLen = columnNames.length();
    if(hdrLen > 0){
      for (int i = 0; i < hdrLen; i++) {     
        String columnName = columnNames.get(i).toString();
        sb.append(columnName);
        if(i!=hdrLen-1){ 
          // The doubled comma leaves an empty column between values, and generateRows uses the
          // same separator so cells stay under their headers.
          sb.append(",,"); 
        }else{
          sb.append("\n");
        }
      }
    }
  }

  /**
   * Writes one line per row, taking only as many cells as there are header names; a row shorter
   * than the header throws, and extra cells are dropped.
   */
  private void generateRows(JSONArray tableData,JSONArray columnNames,StringBuilder sb) throws IOException
  {
    int len = tableData.length();
    int headerLength = columnNames.length();
    if ( tableData != null && len > 0){
      for (int i = 0; i < len; i++) {// iterates through each row of the table data
        JSONArray rowVec = tableData.getJSONArray(i);
        for (int j = 0; j < headerLength; j++) {
          // Commas inside a value are replaced by spaces, since values are not quoted and a comma
          // would shift the following cells; "1,024" becomes "1 024".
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
      sb.append(NmsUtil.GetString("webclient.common.nodata")+"\n");
    }
  }

  private void checkInsideTempDir(String filePath) throws IOException
  {
    File baseDir = new File(NmsUtil.AIM_ROOT+"temp").getCanonicalFile();
    File target = new File(filePath).getCanonicalFile();
    // Canonicalizes both paths before comparing, so "..", symlinks and redundant separators in the
    // caller's file name cannot escape the temp directory; Path.startsWith compares whole name
    // elements, so a sibling like "temp2" does not pass. The temp directory itself is refused too,
    // because writing the CSV there would target a directory.
    if(target.equals(baseDir) || !target.toPath().startsWith(baseDir.toPath())){
      throw new IOException("Invalid file name: " + filePath);
    }
  }

  /**
   * Encodes as UTF-8 so localized header strings are written without depending on the platform
   * default charset.
   */
  private void writeData(OutputStream os, String sb) throws IOException
  {
    os.write(sb.getBytes("UTF-8"));
  }
}

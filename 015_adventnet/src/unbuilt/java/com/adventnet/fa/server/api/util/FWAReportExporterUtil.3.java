package com.adventnet.fa.server.api.util;
import com.adventnet.nms.util.NmsUtil;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportExporterUtil {

    private static final Logger LOGGER = Logger.getLogger(FWAReportExporterUtil.class.getName());

    XSSFFont titleFont;
    XSSFFont hdrFont;
    XSSFFont cellFont;
    XSSFFont subhdrFont;
    JSONArray compConfDiffArr;

    XSSFFont linkFont;

    /**
     * Maps a caller-supplied name to a file directly under AIM_ROOT/temp. Canonical paths resolve
     * "..", "." and symbolic links, so a name like "../x" or "a/../../x" is rejected when it lands
     * outside that directory. The separator appended to basePath also rejects a sibling directory
     * whose name merely starts with "temp", and an empty name, because it resolves to the base
     * directory itself.
     */
    private static String resolveTempFile(String fName) throws IOException {
        File baseDir = new File(NmsUtil.AIM_ROOT + "temp");
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, fName).getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + fName);
        }
        // The returned string is built from the raw name rather than the canonical one, so it may
        // hold "." or ".." segments that were already checked to stay inside temp.
        return NmsUtil.AIM_ROOT + "temp" + File.separator + fName;
    }

    /**
     * Writes every "leftWidget" table, then every "rightWidget" table, one under another on a
     * single sheet, and returns the workbook path. Any exception, including a rejected file name,
     * is printed and yields null instead of propagating.
     */
    public String generateMultiObjWidgetxlsFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            String fName = fileName;
            // Resolve the path before building anything, so a bad name fails before the workbook
            // is built.
            String returnFile = resolveTempFile(fName);

            XSSFWorkbook wb = new XSSFWorkbook();
            // The fonts are stored in fields so helper methods can use them. They belong to this
            // workbook only, so they are recreated for each export, and one instance should not
            // run two exports at once.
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
            // createSafeSheetName replaces characters that Excel does not allow and truncates to
            // 31 characters, so a long file name still gives a valid sheet.
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null, wb, sheet1, rowIndex);

            // Leaves one blank row between the report header and the first widget.
            rowIndex++;
            if(dataObj.has("leftWidget")){
                JSONArray leftWidget=dataObj.getJSONArray("leftWidget");

                for(int i=0;i<leftWidget.length();i++){
                    JSONObject sinleWidData=leftWidget.getJSONObject(i);
                    JSONArray datavect = new JSONArray();
                    JSONArray colheader = new JSONArray();
                    // A widget without colNameList or tableData falls back to an empty array,
                    // giving a title row and an empty table instead of an exception.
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
                                // Each row object must contain every key listed in colModelList. A
                                // missing key makes JSONObject.get throw, and the whole export
                                // returns null.
                                temprowVec.put(rowData.get((String)tempColModelList.get(j)));
                            }
                            tempdatavect.put(temprowVec);
                        }
                        datavect=tempdatavect;
                    }
                    // dispName is required. getString throws when it is absent, and a null array
                    // entry fails here even though the checks above tolerate it.
                    String title = sinleWidData.getString("dispName");
                    int hdrLen = colheader.length();
                    XSSFRow row1 = sheet1.createRow(rowIndex);
                    createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
                    // The title spans as many columns as there are headers. With one header this
                    // gives a single-cell region, and with none the last column becomes -1. Either
                    // case can make addMergedRegion reject the region and abort the export.
                    CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
                    rowIndex++;
                    sheet1.addMergedRegion(reg1);
                    rowIndex = createXLTable(datavect, colheader, wb, sheet1, rowIndex);
                    // createXLTable returns the next free row. Adding 2 leaves two blank rows
                    // between widgets.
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
            // The workbook is written to returnFile only at this point, so no file is left behind
            // when an earlier step fails.
            this.encryptXLSX(wb, returnFile);
        return returnFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one table per entry in selreportList, using rbbTitle as the title,
     * repData.widgetAdditionalData.colList as the headers and repData.data as the rows. Each entry
     * must carry repData and widgetAdditionalData.
     */
    public String generateMultiWidgetxlsFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            String fName = fileName;
            String returnFile = resolveTempFile(fName);

            JSONArray selreportList=new JSONArray();
            // A null dataObj or a missing selreportList gives a workbook with only the header
            // block.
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
                rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null, wb, sheet1, rowIndex);

                for(int i=0;i<selreportList.length();i++){
                    JSONObject singlerepDetail=selreportList.getJSONObject(i);
                    String title = singlerepDetail.getString("rbbTitle");
                    JSONObject repData=singlerepDetail.getJSONObject("repData");

                    // repData is dereferenced here, before the null check below, so that check
                    // never prevents a failure on a missing repData.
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
     * Builds the scheduled-report workbook. completeReportData and completeParams arrive as JSON
     * text and are parsed here. The output name is always tmp.xlsx in the temp directory, so two
     * schedules running at the same time write to the same file.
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
            // Only this export creates linkFont. The other methods leave it at whatever an earlier
            // call on this instance set.
            linkFont = wb.createFont();
            linkFont.setFontHeightInPoints((short) 12);
            linkFont.setColor(IndexedColors.BLUE.getIndex());
            linkFont.setUnderline((byte) 1);

            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.getSheetName();
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            rowIndex = addScheduleXLSReportHeader(wb, sheet1, completeReportData, completeParamObject, rowIndex);
            // Reset before the widget loop. The change-management path appends diff entries here,
            // and those entries are rendered after all widgets.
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
                    this.addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 4, HorizontalAlignment.CENTER,widTitle , true, true, true, true, IndexedColors.WHITE.getIndex(), subhdrFont, true);
                    rowIndex++;
                    // Advances two rows, so one blank row separates the title from the
                    // change-management header.
                    rowIndex++;
                    JSONArray columnHeader=(JSONArray)singleWidgetData.get("columnHeader");
                    JSONObject resultData=(JSONObject)singleWidgetData.get("resultData");
                    rowIndex = generateChangeMgmtXlsReportHeader(resultData,columnHeader, wb, sheet1, rowIndex);
                    rowIndex = rowIndex + 2;
                }else{
                    // headerCount must be a boxed Integer. A Long or String value makes the cast
                    // throw, which ends the whole export.
                    int hdrLen = (Integer)singleWidgetData.get("headerCount");
                    JSONObject resultData=(JSONObject)singleWidgetData.get("resultData");
                    JSONArray columnNames=(JSONArray)singleWidgetData.get("columnHeader");
                    String title = (String)singleWidgetData.get("widgetTitle");
                    // Widgets that report no headers are skipped completely, with no title row and
                    // no table.
                    if (hdrLen > 0) {
                        JSONArray dataVec = new JSONArray();
                        if(resultData!=null && resultData.has("data")){
                            dataVec =(JSONArray)resultData.get("data");
                        }
                        XSSFRow row1 = sheet1.createRow(rowIndex);
                        createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
                        int lastCol=hdrLen - 1;
                        // A one-column table would produce a single-cell merge, so the title is
                        // stretched across columns 0 and 1. For example, headerCount 1 gives the
                        // merge A..B, and headerCount 4 gives A..D.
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
            if(this.compConfDiffArr!= null && this.compConfDiffArr.length() >0){
                for(int i=0; i< this.compConfDiffArr.length();i++){
                    // The legend row is written only once, above the first diff table. It gives
                    // columns B, C and D fills for added, modified and deleted lines, which match
                    // the colours the diff tables use.
                    if(i==0){
                        wb.createCellStyle();
                        XSSFRow eachRow = sheet1.createRow(rowIndex);
                        createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, "Legend");
                        createRuleCompCell(wb, sheet1, eachRow, 1, 1, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.linesadded"), false, false, false, false, IndexedColors.LIME.index);
                        createRuleCompCell(wb, sheet1, eachRow, 2, 2, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.linesModified"), false, false, false, false, (short) 24);
                        createRuleCompCell(wb, sheet1, eachRow, 3, 3, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.linesdeleted"), false, false, false, false, IndexedColors.CORAL.index);
                        // Skips one blank row after the legend.
                        rowIndex = rowIndex + 2;
                    }
                    JSONObject diffDet = this.compConfDiffArr.getJSONObject(i);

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
     * Builds a CSV version of the rule-management overview. threadVal must hold a "reqParams" Map;
     * without it the null check below throws.
     */
    public String generateRuleMgmtOverviewcsvFile(Properties threadVal, JSONObject widData, String pdfReqFrom,String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            // Unused instance; it has no effect.
            new JSONArray();

            JSONObject jsonData=null;
            Map reqParams=new HashMap();
            reqParams = (Map) threadVal.get("reqParams");

            // Spaces become underscores and slashes are removed before the path check. Backslashes
            // and ".." remain, which resolveTempFile rejects when they leave temp.
            String fName = fileName.replaceAll(" ", "_");
            fName = fName.replaceAll("/", "");
            String returnFile = resolveTempFile(fName);

            StringBuilder sb = new StringBuilder();
            // jsonData is always null at this point, so the header is built only from threadVal
            // and pdfReqFrom.
            generateRuleMgmtOverviewCsvReportHeader(threadVal,jsonData, pdfReqFrom, sb);
            // The statistics summary is included only for overviewrepType "fullExport", in any
            // letter case, and only when widData has statisticsList.
            if (reqParams.get("overviewrepType") != null && "fullExport".equalsIgnoreCase((String)reqParams.get("overviewrepType")) && widData!=null && widData.has("statisticsList")) {
                JSONArray statcolName = new JSONArray();
                JSONArray statdatavect = new JSONArray();
                statcolName.put(NmsUtil.GetString("webclient.fwa.compliance.Stat"));
                statcolName.put(NmsUtil.GetString("webclient.common.widgets.eventcount"));
                JSONArray statisticsList=widData.getJSONArray("statisticsList");
                for(int j=0;j<statisticsList.length();j++){
                    // Each entry is reparsed from its string form, so both JSONObject entries and
                    // JSON text strings are accepted. Each one needs i18Ntitle and an integer
                    // Count.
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
            // The disclaimer is framed by asterisk lines and always closes the file, even when no
            // tables were written.
            sb.append("**************************************************************************************\n");
            sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
            sb.append("**************************************************************************************\n");
            this.generateCSVTempFile(sb,returnFile);

        return returnFile;
        } catch (Exception e) {
            // Level.ALL is used as the record level here, so with the usual INFO threshold this
            // message is not output. The printed stack trace is what reports the failure.
            LOGGER.log(Level.ALL, "EXCEPTION in generating csv report", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Workbook version of the CSV overview export. It has the same reqParams requirement and the
     * same name cleanup, and it returns null on any failure.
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
                // This createXLTable overload also writes the summary title. Unlike the widget
                // loops, no separate merged title row is created here.
                rowIndex = this.createXLTable(statdatavect, statcolName,NmsUtil.GetString("webclient.fwa.compliance.rule.summary"), wb, sheet1, rowIndex);
            }
            rowIndex = createRuleMgmtOverviewCompleteTable(widData, reqParams, wb, sheet1, rowIndex);

            this.encryptXLSX(wb, returnFile);

        return returnFile;
        } catch (Exception e) {
            LOGGER.log(Level.ALL, "EXCEPTION in generating csv report", e);
            e.printStackTrace();
            return null;
        }
    }



}

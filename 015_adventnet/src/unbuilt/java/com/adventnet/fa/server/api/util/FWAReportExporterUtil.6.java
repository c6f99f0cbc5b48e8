package com.adventnet.fa.server.api.util;
import com.adventnet.nms.util.NmsUtil;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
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
 */
public class FWAReportExporterUtil {

    /**
     * Used as the font for the section title of the change-management table.
     */
    XSSFFont subhdrFont;
    /**
     * Used as the font for the "Click here" link cell; it is never set here, so the caller must
     * assign it before links are written.
     */
    XSSFFont linkFont;

    /**
     * Writes centred text at startColIndex. With addRow false the row must already exist on the
     * sheet.
     */
    public void addXLSHeaderDetail(int rowIndex, int startColIndex, int endColIndex, String txt, XSSFWorkbook wb, XSSFSheet sheet1, boolean addRow){
        final XSSFRow row1 =addRow ? sheet1.createRow(rowIndex) : sheet1.getRow(rowIndex);
        createCell(wb,row1,(short) startColIndex, HorizontalAlignment.CENTER,txt);
        // POI will not merge a region of a single cell, so a title that is one column wide is left
        // unmerged.
        if(startColIndex!=endColIndex){
            CellRangeAddress reg1;
            reg1 = new CellRangeAddress(rowIndex,rowIndex,startColIndex,endColIndex);
            sheet1.addMergedRegion(reg1);
        }
    }
    
    /**
     * Builds a timestamp for use in a file name, shaped like month abbreviation, day, year, hour,
     * minute and second joined by underscores.
     */
    public String getDateString(){
        Locale locale = new Locale(NmsUtil.language);
        // The English locale keeps the month abbreviation in ASCII and the same whatever the
        // server language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }
    
    /**
     * Writes one block per changed rule. viewlistType is a comma-separated list that may hold
     * "add", "modify" and "delete", and only those kinds are exported. Layout for a block that
     * starts at row r: the title is at r+2, the column header at r+3 and the parameter rows from
     * r+4. Column 0 is the parameter, columns 1-2 hold the first file and columns 3-4 the second.
     */
    public int createRuleCompCompleteDifferenceTable(JSONObject widetData, Map reqParams, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex){
        String viewlistType=(String)reqParams.get("viewlistType");
        // A missing viewlistType throws here. Matching is exact, so " add" with a space does not
        // match.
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
                // Unchanged rules are never exported, whatever the view list says.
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
                // Reached for a change kind left out of the view list, or for an unknown rowClass.
                if(!isok) continue;
                String ruleName=singleObj.getString("ruleName1");
                String ruleName2=singleObj.getString("ruleName2");
                String headerTxt="";
                if(rowClass.equalsIgnoreCase("staticTable__row diffNewLine")){
                    // An added rule exists only in the second file, so its title uses ruleName2.
                    // Modified and deleted rules use ruleName1.
                    headerTxt=MessageFormat.format(NmsUtil.GetString("webclient.fwa.rule.comp.rule.added"), ruleName2);
                }else if(rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine")){
                    headerTxt=MessageFormat.format(NmsUtil.GetString("webclient.fwa.rule.comp.rule.modified"), ruleName);
                }else{
                    headerTxt=MessageFormat.format(NmsUtil.GetString("webclient.fwa.rule.comp.rule.deleted"), ruleName);
                }
                // This leaves one blank row before each rule title.
                rowIndex++;
                addXLSHeaderDetail(rowIndex, 0, 3, headerTxt, wb, sheet1, true);
                rowIndex++;
                XSSFRow headerRow;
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
                   // The file that gains the rule is tinted lime on an added rule. On a deleted
                   // rule the file that lost it is tinted coral.
                   createRuleCompCell(wb, sheet1, headerRow, 3, 4, HorizontalAlignment.CENTER, (String) reqParams.get("filename2"), true, true, true, true, IndexedColors.LIME.index);
                }
                else{
                   headerRow = sheet1.createRow(rowIndex);
                   createRuleCompCell(wb, sheet1, headerRow, 0, 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.fwa.rule.comp.rule.column"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                   createRuleCompCell(wb, sheet1, headerRow, 1, 2, HorizontalAlignment.CENTER, (String) reqParams.get("filename1"), true, true, true, true, IndexedColors.CORAL.index);
                   createRuleCompCell(wb, sheet1, headerRow, 3, 4, HorizontalAlignment.CENTER, (String) reqParams.get("filename2"), true, true, true, true, IndexedColors.GREY_25_PERCENT.index);
                }
                
                // A missing lineDiff key throws and ends the whole export.
                JSONArray lineDiff = (JSONArray)singleObj.get("lineDiff");
                for(int ij = 0; ij < lineDiff.length(); ij++){
                    JSONObject rowObj = lineDiff.getJSONObject(ij);
                    String col1txt=rowObj.getString("param");
                    String col2txt="";
                    String col3txt="";
                    // The three indexes colour the parameter, first-file and second-file cells in
                    // that order. A modified rule tints only the rows whose type is "modified".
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
                    // Only the first entry of val1 and val2 is exported. When drillNeed is true
                    // the raw "val" is used instead of "dispText". A missing or empty array leaves
                    // the cell blank.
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
                // This steps past the last detail row and leaves one blank row after the block.
                rowIndex= rowIndex+2;
            }
        }
        return rowIndex;
    }
    
    /**
     * Writes a link cell that jumps to a cell on the same sheet. The row at linkRowIndex must
     * already exist. diffRowIndex is the 1-based Excel row number.
     */
    public void setChangeMgmtHyperLink(int linkRowIndex,int linkColIndex, int diffRowIndex,String diffColIndex,String txt, XSSFWorkbook wb, XSSFSheet sheet1 ){
        XSSFCreationHelper createHelper = wb.getCreationHelper();
        String sheetName=sheet1.getSheetName();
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
        // Quoting the sheet name lets names that contain spaces resolve. For example, sheet "Diff"
        // with column "A" and row 11 gives 'Diff'!A11.
        String celAdd="'"+sheetName+"'"+"!"+diffColIndex+diffRowIndex;
        link2.setAddress(celAdd);
        cell.setHyperlink(link2);
    }
    
    /**
     * Writes the detail for one change entry below rowIndex and links the cell at the entry's
     * rowIndex and colIndex to it. The first four columnHeader entries and their rowData values
     * form a two-row summary header.
     */
    public int createChangeMgmtCompleteTable(JSONObject diffDet, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex){
        int linkRowIndex=diffDet.getInt("rowIndex");
        int linkColIndex=diffDet.getInt("colIndex");
        JSONArray columnHeader = diffDet.getJSONArray("columnHeader");
        JSONArray rowData=diffDet.getJSONArray("diffDetail");
        // rowIndex is 0-based and Excel rows are 1-based, so adding 1 makes the link land on the
        // first summary row written below. For example, rowIndex 10 links to A11.
        setChangeMgmtHyperLink(linkRowIndex,linkColIndex, rowIndex+1,"A","Click here", wb, sheet1);
        // If no header is named Changes_Made, column 4 is read as the changes. If several headers
        // match, the last one wins.
        int changeIndex=4;
        for(int i=0;i<columnHeader.length();i++){
            if("Changes_Made".equalsIgnoreCase((String)columnHeader.get(i))){
                changeIndex=i;
            }
        }
        if(rowData!=null){
            String cellVal=rowData.get(changeIndex).toString();
            // A value that starts with "[" is read as a JSON array of line differences and shown
            // over columns 0-4. Any other value is written as plain text over columns 0-3.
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
                    JSONObject diffMap = diffArray.getJSONObject(i);
                    String leftContent = diffMap.getString("lc");
                    String rightContent = diffMap.getString("rc");
                    String lineno = ""+diffMap.getInt("no");
                    String type = diffMap.getString("t");
                    // The flag passed for the last entry differs from the one passed for the rows
                    // above it.
                    boolean lastRow = i == (diffArray.length()-1);
                    // Entry types are "a", "m" and "d". Any other type writes no row and does not
                    // advance rowIndex.
                    if("a".equals(type)){
                        XSSFRow colDataRow=sheet1.createRow(rowIndex);
                        createRuleCompCell(wb, sheet1, colDataRow, 0, 0, HorizontalAlignment.CENTER, lineno, false, true, true, lastRow, IndexedColors.WHITE.index);
                        createRuleCompCell(wb, sheet1, colDataRow, 1, 2, HorizontalAlignment.CENTER, leftContent, false, false, true, lastRow, IndexedColors.WHITE.index);
                        createRuleCompCell(wb, sheet1, colDataRow, 3, 4, HorizontalAlignment.CENTER, rightContent, false, false, true, lastRow, IndexedColors.LIME.index);
                        rowIndex++;
                    }else if("m".equals(type)){
                        XSSFRow colDataRow=sheet1.createRow(rowIndex);
                        createRuleCompCell(wb, sheet1, colDataRow, 0, 0, HorizontalAlignment.CENTER, lineno, false, true, true, lastRow, IndexedColors.WHITE.index);
                        // Both file columns carry the same fill as a modified parameter row in the
                        // rule comparison.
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
                // The merge is 0-3 here, where the JSON branch uses 0-4, to match the narrower
                // summary header above.
                CellRangeAddress reg1 = new CellRangeAddress(rowIndex,rowIndex,0,3);
                rowIndex++;
                sheet1.addMergedRegion(reg1);
                // grow the row so that every line of the change text is visible
                int count =cellVal.split("\n", -1).length ;
                // Row height is in twentieths of a point, so each line gets 12.5 points. For
                // example, 3 lines give 750.
                int hei=count * 250 ;
                int rowheight =eachRow.getHeight();
                // The row is only ever made taller, never shorter than its current height.
                if(rowheight < hei ){
                    eachRow.setHeight((short)hei);
                }
            }
        }
        return rowIndex;
    }
    
}

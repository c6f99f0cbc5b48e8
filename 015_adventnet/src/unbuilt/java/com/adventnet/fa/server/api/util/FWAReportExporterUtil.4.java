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
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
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
    JSONArray compConfDiffArr ;


    public String generateRuleCompxlsFile(Properties threadVal,JSONObject widData, String pdfReqFrom,
	    									String fileName,HttpServletRequest request, 
	    									HttpServletResponse response) throws Exception {
		
		try {
			JSONArray colheader	= new JSONArray();
			JSONObject jsonData	= null;
			Map reqParams = new HashMap();
			reqParams = (Map) threadVal.get("reqParams");
			// The same file-name cleanup as in generatexlsFile. The result sits under the temp
			// directory of AIM_ROOT.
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
            // Two blank rows separate the complete table from the difference table.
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
					// Only the first selected report is exported. An empty selreportList leaves
					// jsonData null, which gives no headers and no data rows.
					jsonData = (selreportList.length()>0)?selreportList.getJSONObject(0):null;
				}
				else	{
					jsonData = widData;
				}
			}
			else	{
				jsonData = widData;
			}
			
			// Header sources are checked in a fixed order: the explicit thread value first, then
			// widgetAdditionalData.colList, then colNameList, then AllColumns. If none is present,
			// colheader stays empty.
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
				// When repData has no "data" array, datavect becomes null. Any later step that
				// reads datavect.length() then throws, and the outer catch turns that into a null
				// file path.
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
			
			// The audit-log reformatting runs before the column selection below, so colModelList
			// indices refer to the formatted columns.
			if("FWAReportSingleWidget".equals(pdfReqFrom) && "true".equals(reqParams.get("isAuditLogs"))) {
				datavect = getAuditLogsFormatter(datavect);
			}
			if("FWAAggSearchReport".equalsIgnoreCase(pdfReqFrom) || "FWARawSearchReport".equalsIgnoreCase(pdfReqFrom))	{
				JSONArray tempcolheader	= new JSONArray();
				JSONArray tempdatavect	= new JSONArray();
				if(reqParams.get("colModelList") != null) {
					JSONArray tempColModelList = new JSONArray((String)reqParams.get("colModelList"));
					int len = tempColModelList.length();
					for(int i=0;i<len;i++)	{
						// Each index in colModelList is a decimal string that selects a column.
						// The same list reorders both the header and every row, so they stay
						// aligned. For example, ["2","0"] keeps column 2 and then column 0. An
						// index past the end of a row makes JSONArray.get throw, and the method
						// then returns null.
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
			if("FWAObjUsageSingleReport".equalsIgnoreCase(pdfReqFrom))	{
				JSONArray tempdatavect	= new JSONArray();
				// Rows here are JSON objects keyed by column name. colModelList gives the key
				// order, which makes each row a positional array. The headers are left as they
				// were, so their order must already match colModelList.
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
				// Drill-down rows always export the "rule" and "hits" keys, in that order. The
				// header labels change with type and drillRptType. Any other combination leaves
				// the header empty while rows still get two values each.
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
			if("fwaRuleMgmtOptimizationExport".equalsIgnoreCase(pdfReqFrom)||
			    "fwaRuleMgmtRuleRecomExport".equalsIgnoreCase(pdfReqFrom)||
				"fwaRuleMgmtUnusedExport".equalsIgnoreCase(pdfReqFrom))	{
				datavect = getRuleMgmtData(datavect,reqParams,null,"xls");
			}
			if("fwaRuleMgmtRuleReorderExport".equalsIgnoreCase(pdfReqFrom))	{
			    // The rule-reorder export ignores the header and data picked above. It uses
			    // selectedColumn and results from the chosen reorder report. If reorderObjectType
			    // is neither value, reorderReport is an empty object and getJSONArray throws.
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
			// Spaces become underscores and slashes are removed, so the name cannot create a
			// subdirectory under temp. Other path characters are kept.
			String fName = fileName.replaceAll(" ", "_");
			fName = fName.replaceAll("/", "");
			String returnFile = NmsUtil.AIM_ROOT+"temp"+File.separator+fName;
			
			XSSFWorkbook wb = new XSSFWorkbook();
			// The fonts are stored in instance fields, so the helper methods can reach them. They
			// belong to this workbook only. Calling this method again on the same instance
			// replaces them, so one instance must not serve two exports at the same time.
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

            // Excel limits sheet names in length and characters, so createSafeSheetName adjusts
            // the file name before it is used for the sheet.
            XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
            sheet1.setDefaultColumnWidth(20);
            int rowIndex = 0;
            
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
		// If no header is named Changes_Made, column 4 is used as the changes column. The last
		// match wins when there are duplicates.
		int changeIndex = 4;

		for(int i=0;i<columnHeader.length();i++) {
			if("Changes_Made".equalsIgnoreCase((String) columnHeader.get(i))) {
				changeIndex = i;
			}
		}
		for (int ij=0;ij<headerCount;ij++) {
			createHeaderCell(wb,sheet1, headRow, (short) ij, (short) ij, HorizontalAlignment.CENTER, columnHeader.getString(ij), true, IndexedColors.GREY_25_PERCENT.index);
		}
		
		if(resultData != null && resultData.has("data")) {
			JSONArray widgetData = (JSONArray) resultData.get("data");
			for(int j=0;j<widgetData.length();j++) {
				JSONArray rowData = (JSONArray) widgetData.get(j);
				XSSFRow eachRow = sheet1.createRow(rowIndex);
				for(int k=0;k<rowData.length();k++) {
					// The changes column is left empty here. Its position and the whole row are
					// queued in compConfDiffArr so the cell can be filled later. compConfDiffArr
					// must be set up before this runs.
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
			// A one-row placeholder merged across columns 0 to 4 when there is no data.
			createHeaderCell(wb,sheet1, dataRow, 0, 4, HorizontalAlignment.CENTER, "No Data", true, IndexedColors.WHITE.index);
			rowIndex++;
		}

		return rowIndex;
	}
	//CHANGE_MGMT_END
	private void generateRuleMgmtOverviewCsvReportHeader(Properties threadVal,JSONObject jsonData, String pdfReqFrom,
			StringBuilder sb) throws IOException {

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
				// A bad rule entry stops the loop but keeps the rows already collected. The
				// criteria table is still written with those rows.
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
								// A filter field name is matched to its display label by position
								// in overviewcolModel. overviewcolName must list labels in the
								// same order. An unmatched field keeps its raw name.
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
	 * The spreadsheet version of the CSV header. It lays text over a grid 4 columns wide:
	 * full-width title rows, and pairs of label cells covering columns 0-1 and 2-3. It returns the
	 * next free row index.
	 */
	private int generateRuleMgmtOverviewXlsReportHeader(Properties threadVal, JSONObject jsonData, String pdfReqFrom,
			XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) throws IOException {
		Map reqParams = new HashMap();
		reqParams = (Map) threadVal.get("reqParams");

		if ("fwaRuleMgmtOverviewFullExport".equalsIgnoreCase(pdfReqFrom)
				|| "fwaRuleMgmtOverview".equalsIgnoreCase(pdfReqFrom)) {

			int hdrLen = 4;
			int halfLen = hdrLen / 2;

			// The title spans columns 0 to 3.
			addXLSHeaderDetail(rowIndex, 0, hdrLen - 1, "Policy Overview", wb, sheet1,true);
			rowIndex++;
			String txtstr = NmsUtil.GetString("webclient.reports.tags.DeviceName") + " : "
					+ (String) reqParams.get("deviceName");
			addXLSHeaderDetail(rowIndex, 0, halfLen - 1, txtstr, wb, sheet1,true);
			txtstr = NmsUtil.GetString("webclient.obj.reports.ReportName") + " : "
					+ (String) reqParams.get("repTitle");
			addXLSHeaderDetail(rowIndex, halfLen, hdrLen - 1, txtstr, wb, sheet1,false);
			rowIndex++;
			txtstr = NmsUtil.GetString("webclient.fwa.gen.time") + " : "
					+ (String) reqParams.get("sysTime");
			addXLSHeaderDetail(rowIndex, 0, halfLen - 1, txtstr, wb, sheet1,true);
			// The policy name shares the generation-time row, in the right half, only when it is
			// present.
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
	
}

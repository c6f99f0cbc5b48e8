package com.adventnet.fa.server.api.util;
import com.adventnet.nms.util.NmsUtil;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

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

	XSSFFont subhdrFont;

	/**
	 * Maps an audit action code "1" to "4" to its localized label; any other code, including an
	 * empty string, becomes "-". A null code throws NullPointerException from the string switch.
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
	 * Rebuilds each row with one column fewer: the last column is dropped and column 3 is replaced
	 * by its display label. A row of length 5 comes out with 4 cells.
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
	 * Turns each row object into an array ordered by the column model list. The explicit colheader
	 * takes precedence over the "colModelList" request parameter. Without either, the input array
	 * is returned unchanged.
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
					// The action column always yields one of two labels: only an exact "deny"
					// value gives the deny label, and a missing or any other value gives allow.
					if ("action".equals(tempColModelList.get(j))) {
						if (rowData.has((String) tempColModelList.get(j))
								&& "deny".equals(rowData.get((String) tempColModelList.get(j)))) {
							temprowVec.put(NmsUtil.GetString("deny"));
						} else {
							temprowVec.put(NmsUtil.GetString("webclient.fwa.policy.allow"));
						}

					} else if ("suggestSrcObj".equals(tempColModelList.get(j)) || "suggestDstObj".equals(tempColModelList.get(j)) || "suggestPort".equals(tempColModelList.get(j)) || "suggestApp".equals(tempColModelList.get(j))) {
						// The suggestion columns must be present and hold a JSONArray; a missing
						// key throws JSONException and another type throws ClassCastException.
						Object obj = rowData.get((String) tempColModelList.get(j));
                        String objName = ruleSuggestionObjFormatter((JSONArray) obj, type);
                        if ("csv".equalsIgnoreCase(type)) {
                            // Wrapped in quotes so commas inside the joined names stay in one CSV
                            // field.
                            objName = "\"" + objName + "\"";
                        }
                        temprowVec.put(objName);
                    }
                    else if ("Position (From - To)".equals(tempColModelList.get(j))) {
                        // This column is read without a has() check, so a row lacking it throws.
                        // Every HTML tag in the value becomes " -> ", so "1<br>5" reads "1 -> 5".
                        String objName = rowData.get((String) tempColModelList.get(j)).toString();
                        objName = objName.replaceAll("\\<.*?>", " -> ");
                        temprowVec.put(objName);
                    }
                    else if (rowData.has((String) tempColModelList.get(j)) && !rowData.isNull((String) tempColModelList.get(j))) {
						String objName = rowData.get((String) tempColModelList.get(j)).toString();
                        // For CSV, inner double quotes become single quotes before the field is
                        // quoted, so they cannot end the field early, and <br> becomes a carriage
                        // return inside the quoted cell. Other formats get a newline instead.
                        if ("csv".equalsIgnoreCase(type)) {
                        	objName = objName.replaceAll("\"", "'");
                        	objName = objName.replaceAll("<br>", "\r");
							objName = "\"" + objName + "\"";
						}
						else {
							objName = objName.replaceAll("<br>", "\n");
						}
						temprowVec.put(objName);
					} else {
						// Missing and JSON-null values both export as "-", so that every row has
						// the same number of cells as the column model.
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
	 * Writes the fine-tune report to the temp folder under AIM_ROOT and returns that path. Any
	 * failure is printed and null is returned instead of being thrown.
	 */
	public String generatePolicyFineTuneXLSFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom,
			String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			String fName = fileName;
			String returnFile = NmsUtil.AIM_ROOT + "temp" + File.separator + fName;

			XSSFWorkbook wb = new XSSFWorkbook();
			XSSFSheet sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(fName));
			sheet1.setDefaultColumnWidth(20);
			Map reqParams = new HashMap();
			reqParams = (Map) threadVal.get("reqParams");
			int rowIndex = 0;
			rowIndex = generateXLSReportHeader(threadVal, dataObj, pdfReqFrom, null, wb, sheet1,
					rowIndex);
			rowIndex++;
			// This line reads "data" before the has("data") check below, so a missing "data" key
			// already throws here and that check never takes effect.
			JSONObject data = dataObj.getJSONObject("data");
			// When the data carries a message, only the message is written, and the tables are
			// skipped.
			if (dataObj.has("data") && data.has("msg")) {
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
					// The table rows follow the colModelList1 order, and the headers come from
					// colNamesList1; both lists must have the same length for the cells to line up
					// under their headers.
					JSONArray colheader = new JSONArray((String) reqParams.get("colNamesList1"));
					JSONArray colModel = new JSONArray((String) reqParams.get("colModelList1"));
					int len = colModel.length();
					int datalen = datavect.length();
					for (int i = 0; i < datalen; i++) {
						JSONObject rowData = datavect.getJSONObject(i);
						JSONArray temprowVec = new JSONArray();
						for (int j = 0; j < len; j++) {
							// Every column of a fine-tune row must hold a JSONArray, since each
							// cell goes through the suggestion formatter.
							Object obj = rowData.get((String) colModel.get(j));
	                        String objName = ruleSuggestionObjFormatter((JSONArray) obj, "xls");
	                        temprowVec.put(objName);
	                    }
						tempdatavect.put(temprowVec);
					}
					datavect = tempdatavect;
					String title = (String) reqParams.get("tableheader");
					int hdrLen=colheader.length();
					XSSFRow row1 = sheet1.createRow(rowIndex);
					createCell(wb, row1, (short) 0, HorizontalAlignment.CENTER, title);
					// The title is merged across all header columns. With a single header column
					// the range is one cell; with none, the last column is -1 and the merge fails.
					CellRangeAddress reg1 = new CellRangeAddress(rowIndex, rowIndex, 0, hdrLen - 1);
					rowIndex++;
					// The index is advanced before the merge, but the region was built from the
					// old index, so the title row is still the one merged.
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
							// The "header" column is copied as it is; every other column must be a
							// JSONArray.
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
	 * Writes the report title and then the "label : value" lines chosen by the flags, and returns
	 * the next free row index. The title takes two rows; one blank row follows the block.
	 */
	public int addScheduleXLSReportHeader(XSSFWorkbook wb, XSSFSheet sheet1, JSONArray completeReportData,
			JSONObject completeParamObject, int rowIndex) {

		addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER,
				NmsUtil.GetString("webclient.widget.report"), true, true, true, true,
				IndexedColors.WHITE.getIndex(), subhdrFont,true);
		rowIndex += 2;

		String headerText = "";
		String isPolicyBasedJasper = completeParamObject.has("isPolicyBasedJasper")
				? completeParamObject.getString("isPolicyBasedJasper")
				: "false";
		String hideFromAndTo = completeParamObject.has("hideFromAndTo") ? completeParamObject.getString("hideFromAndTo")
				: "false";

		// The policy-based or hide-from-and-to path leaves out the From and To time lines; the
		// check below is its exact complement, so only one of the two blocks runs.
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
			// Only startDate is checked, but the From and To labels and endDate are read
			// unconditionally, so if any of them is missing getString throws JSONException.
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

		if ("true".equalsIgnoreCase(isPolicyBasedJasper)) {
			if (completeParamObject.has("pdfHome_ReportList")) {

				String cellVal = completeParamObject.getString("reportList");
				// Newlines in the report list become commas and tabs are removed, so the list fits
				// on a single header line.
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
			if (completeParamObject.has("compType")) {
				headerText = completeParamObject.getString("pdfHome_Criteria") + " : "
						+ completeParamObject.getString("criteriaConfigured");
				addXLSHeaderDetail(rowIndex, wb, sheet1, 0, 3, HorizontalAlignment.CENTER, headerText, true, true,
						true, true, IndexedColors.WHITE.getIndex(), subhdrFont,true);
				rowIndex++;
			}
		}
		rowIndex++;

		return rowIndex;
	}
	
	
	/**
	 * Writes a CSV with a summary table, then one table per grid row titled by its Description,
	 * and then the disclaimer. It returns the file path, or null if anything throws.
	 */
	public String generatePolicyOptCSVFile(Properties threadVal, JSONObject dataObj, String pdfReqFrom,
			String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			String fName = fileName;
			String returnFile = NmsUtil.AIM_ROOT + "temp" + File.separator + fName;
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
				String title = "Summary of Firewall Policy Anomalies";
				sb.append(title + "\n");
				generateTableColumnHeader(colheader, sb);
				generateRows(datavect, colheader, sb);
				sb.append("\n");
				
				// The same grid is read a second time with a different column set, so each row
				// yields its own single-row detail table.
				JSONArray datavect1 =  dataObj.getJSONArray("gridData");
				JSONArray colheader1 = new JSONArray((String) reqParams.get("columnheaders"));
				JSONArray colModel1 = new JSONArray((String) reqParams.get("colModelList"));
				int len1 = colModel1.length();
				int datalen1 = datavect1.length();
				for (int i = 0; i < datalen1; i++) {
					// Created anew for each grid row, so that each detail table holds exactly one
					// row.
					JSONArray tempdatavect1 = new JSONArray();
					JSONObject rowData1 = datavect1.getJSONObject(i);
					JSONArray temprowVec1 = new JSONArray();
					for (int k = 0; k < len1; k++) {
						// Rule, Action and Description are copied as they are; the other columns
						// are turned into text with <br> replaced by a carriage return.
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
	
	
}

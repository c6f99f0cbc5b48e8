package com.adventnet.fa.server.api.util;

import com.adventnet.nms.util.NmsUtil;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportExporterUtil {

    
    public void createRuleMgmtOverviewCSVCompleteTable(JSONObject obj, Map paramsMap, StringBuilder builder) throws Exception {
        JSONArray overviewcolModel = new JSONArray((String) paramsMap.get("overviewcolModel"));
        JSONArray overviewcolName = new JSONArray((String) paramsMap.get("overviewcolName"));
        JSONArray tableData = obj.getJSONArray("data");
        JSONArray datavect = new JSONArray();
        JSONArray colheader = new JSONArray();
        // Headers are built only for columns not marked hidden, in model order. The row loop below
        // must skip exactly the same columns so each value lines up under its header. Every model
        // entry needs a boolean "hidden" and a "name", or getBoolean/getString throws.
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
            		// overviewcolName is indexed by the model position i, not by the count of
            		// visible columns. The two arrays must therefore be parallel and of equal
            		// length, hidden entries included.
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
                    		// Any value other than "enable" (case-insensitive), including an empty
                    		// string, is shown as disabled.
                    		if (cellVal != null && "enable".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.logging.enabled"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.logging.disabled"));
                    		}
                    	} else if ("status".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		// Only "Yes" (case-insensitive) counts as active; every other value is
                    		// reported as inactive.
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
                            	// Each array entry is itself a JSON string, parsed again to read
                            	// its objName. Names are joined with '\r' and a trailing '\r' is
                            	// left after the last one, so ["a","b"] gives "a\rb\r". An empty
                            	// array gives "" which becomes "\"\"" after quoting.
                            	cellStr += tempSingleObj.getString("objName")+'\r';
                            }
                            // Wrapping the joined names in double quotes keeps the embedded
                            // carriage returns inside one CSV field, so a multi-object cell stays
                            // a single cell instead of splitting the row.
                            cellStr = '"'+cellStr+'"';
                            temprowVec.put(cellStr);
                    	} else if ("action".equalsIgnoreCase(colObjName)) {
                    		String cellVal = sindataObj.getString(colObjName);
                    		// Anything that is not "deny" is written as allow.
                    		if (cellVal != null && "deny".equalsIgnoreCase(cellVal)) {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.deny"));
                    		} else {
                    			temprowVec.put(NmsUtil.GetString("webclient.fwa.compliance.allow"));
                    		}
                    	} else {
                    		temprowVec.put(sindataObj.getString(colObjName));
                    	}
                    } else {
                        // A visible column whose key is absent from the row still gets a "-"
                        // placeholder, so every row has one value per header.
                        temprowVec.put("-");
                    }
                }
            }
            datavect.put(temprowVec);
        }
        // Output layout: the title line, then the header line and the data rows, then a blank line
        // before the object-detail section.
        builder.append((String) paramsMap.get("repTitle")+'\n');
        generateTableColumnHeader(colheader, builder);
        generateRows(datavect, colheader, builder);
        builder.append("\n\n");
        
        // The second section needs "compObjectDetail" in obj. getJSONArray throws if it is
        // missing, after the first table has already been appended to builder.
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
            // Same quoting rule as the rule cells: every detail line ends in '\r' and the whole
            // field is wrapped in quotes, so the details stay in one CSV field.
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
                            	// The spreadsheet version joins with '\n' and adds no quotes,
                            	// because each value goes into its own cell rather than a
                            	// delimited line. The trailing '\n' after the last name is kept.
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
                        String cellVal = NmsUtil.GetString("webclient.fwa.logging.disabled");
                        temprowVec.put(cellVal);
                    } else {
                    	temprowVec.put("-");
                    }
                }
            }
            datavect.put(temprowVec);
        }
        // The returned row index is passed on, so the object-detail table starts below the rule
        // table without overlapping it.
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
     * Writes the legend row, the summary heading, the two file-name headings and a five-column
     * diff table. It returns the last row index written, not the next free row.
     */
    public int createRuleCompCompleteTable(JSONObject obj, Map paramsMap, XSSFWorkbook wb, XSSFSheet sheet1, int xlRowIndex) {
    	String viewlistType = (String) paramsMap.get("viewlistType");
    	// viewlistType is a comma-separated list and must not be null. Only the exact tokens
    	// "add", "modify" and "delete" turn on the legend cells and the matching diff rows. Tokens
    	// are not trimmed, so "add, modify" does not enable modify.
    	List<String> viewList = Arrays.asList(viewlistType.split(","));
    	wb.createCellStyle();
    	XSSFRow eachRow = sheet1.createRow(xlRowIndex);
    	createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, "Legend");
    	// i is the next free legend column. Legend entries are packed left to right, so the
    	// columns shift when a view type is omitted.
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
    	
    	// Skips one blank row after the legend. The same +2 step after the summary heading leaves
    	// another gap.
    	xlRowIndex = xlRowIndex + 2;
        addXLSHeaderDetail(xlRowIndex, 0, 3, NmsUtil.GetString("webclient.fwa.rule.comp.summary"), wb, sheet1, true);
        xlRowIndex = xlRowIndex + 2;
        
        // styles and headers
        eachRow = sheet1.createRow(xlRowIndex);
        String fname1 = (String) paramsMap.get("filename1");
		// filename1 heads sheet columns 0-1 (the first policy and rule), and filename2 heads
		// columns 2-3. The line-number column 4 has no file heading.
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
		// This reuses the legend counter i, which is safe only because the legend is complete at
		// this point.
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
        		// The row colour follows the exact rowClass string, compared case-insensitively.
        		// Any unrecognised class gets white.
        		colorIndex = rowClass.equalsIgnoreCase("staticTable__row diffNewLine") ? IndexedColors.LIME.getIndex() : rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine") ? (short)24 : rowClass.equalsIgnoreCase("staticTable__row diffDeletedLine") ? IndexedColors.CORAL.getIndex() : IndexedColors.WHITE.getIndex();
        		
        		// Normal lines are always written. Added, modified and deleted lines appear only
        		// when their view type is selected. Rows with any other rowClass are dropped.
        		if((rowClass.equalsIgnoreCase("staticTable__row diffNewLine") && viewList.indexOf("add") > -1) ||
        		   (rowClass.equalsIgnoreCase("staticTable__row diffModifiedLine") && viewList.indexOf("modify") > -1) ||
        		   (rowClass.equalsIgnoreCase("staticTable__row diffDeletedLine") && viewList.indexOf("delete") > -1) ||
        		   (rowClass.equalsIgnoreCase("staticTable__row diffNormalLine"))
        		 ) {
        			// Incrementing before createRow means the first data row lands just below the
        			// header row.
        			xlRowIndex = xlRowIndex + 1;
            		XSSFRow colDataRow = sheet1.createRow(xlRowIndex);
            		
            		boolean bottomBold = false;
            		// bottomBold is set by position in the full diff list, not among the rows
            		// actually written. If the last entry is filtered out, no written row gets it.
            		if(j == (dataArr.length()-1)) {
            			bottomBold = true;
            		}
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

    public int createXLTable(JSONArray dataVec, JSONArray columnNames, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) {
        int rowNum = createXLTable(dataVec, columnNames, null, wb, sheet1, rowIndex);
        return rowNum;
    }

    public int createXLTable(JSONArray dataVec, JSONArray columnNames, String tableHeader, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) {
        int hdrLen = columnNames.length();
        int len = dataVec.length();
        // The table starts two rows below rowIndex, leaving a one-row gap after the previous
        // content.
        int rowNum = rowIndex + 2; 
        if (tableHeader != null) {
            // The title spans every header column, from 0 to hdrLen-1.
            addXLSHeaderDetail(rowNum, 0, columnNames.length() - 1, tableHeader, wb, sheet1, true);
            rowNum++;
        }
        XSSFRow row = sheet1.createRow(rowNum++);
        for (int i = 0; i < hdrLen; i++) {
            String hdr = columnNames.getString(i);
            createHeaderCell(wb, sheet1, row, (short) i, (short) i, HorizontalAlignment.CENTER, hdr, true, IndexedColors.GREY_25_PERCENT.getIndex());
        }

        XSSFCellStyle cellStyle = wb.createCellStyle();
        if (len > 0) {
        	int i=0;
            for (i = 0; i < len; i++) {
                JSONArray rowVec = dataVec.getJSONArray(i);
                XSSFRow eachRow = sheet1.createRow(rowNum++);
                int colnum1 = 0;
                for (int j = 0; j < hdrLen; j++) {
                    // Each row array must have at least hdrLen entries, or get(j) throws. Extra
                    // entries are ignored.
                    String val = rowVec.get(j) == null ? "" : rowVec.get(j).toString();
                    createCell(wb, eachRow, (short) colnum1++, HorizontalAlignment.CENTER, val, cellStyle);
                }
            }
        } else {
            XSSFRow eachRow = sheet1.createRow(rowNum);
            createCell(wb, eachRow, (short) 0, HorizontalAlignment.CENTER, NmsUtil.GetString("webclient.common.nodata"), cellStyle);
            // With a single column, the "no data" merge is widened to columns 0-1, since a
            // one-cell merged region cannot be added. For example, hdrLen 1 gives lastCol 1, and
            // hdrLen 4 gives lastCol 3.
            int lastCol = (hdrLen - 1 == 0) ? 1 : hdrLen - 1;
            CellRangeAddress reg1 = new CellRangeAddress(rowNum, rowNum, 0, lastCol);
            rowNum++;
            // The return value is always the next unused row index, whether or not data rows were
            // written.
            sheet1.addMergedRegion(reg1);
        }
        return rowNum;
    }
    
    public int createOverviewXLTable(JSONArray dataVec, JSONArray columnNames, String tableHeader, XSSFWorkbook wb, XSSFSheet sheet1, int rowIndex) {
        int hdrLen = columnNames.length();
        int len = dataVec.length();
        int rowNum = rowIndex + 2; 
        if (tableHeader != null) {
            // The title spans all the expanded columns. For example, 2 logical columns cover sheet
            // columns 0 to 5.
            addXLSHeaderDetail(rowNum, 0, (columnNames.length()*3) - 1, tableHeader, wb, sheet1, true);
            rowNum++;
        }
        XSSFRow row = sheet1.createRow(rowNum++);
        // each column spans three sheet columns
        for (int i = 0; i < hdrLen; i++) {
            String hdr = columnNames.getString(i);
            // Logical column i occupies sheet columns i*3 through i*3+2. For example, column 1
            // covers sheet columns 3-5.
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
            // The "no data" cell is merged across every expanded column, so its width matches the
            // header above.
            CellRangeAddress reg1 = new CellRangeAddress(rowNum, rowNum, 0, (columnNames.length()*3)-1);
            rowNum++;
            sheet1.addMergedRegion(reg1);
        }
        return rowNum;
    }
}

package com.adventnet.fa.server.api.util;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.PDFUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.NmsUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportExporterUtil {
	private static final Logger LOGGER = Logger
			.getLogger(FWAReportExporterUtil.class.getName());

	private boolean isDisclaimerText = false;
	XSSFFont cellFont;
	

	private void createCell(XSSFWorkbook wb, XSSFRow row, short column, HorizontalAlignment align, String val) {
		XSSFCell cell = (XSSFCell) row.createCell(column);
		
		// Text longer than 30000 characters is cut to its first 20000 plus "...". This keeps the
		// value under the per-cell text limit of the xlsx format (32767).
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

		// val.toString() throws on a null val, even though setCellValueForXLS accepts null.
		setXlsRowHeight(row, val.toString());
	}

	private void createHeaderCell(XSSFWorkbook wb, XSSFSheet sheet1, XSSFRow row, int startColIndex, int endColIndex,
			HorizontalAlignment align, String val, boolean fontBold, short fgColor) {
		XSSFCell cell = (XSSFCell) row.createCell(startColIndex);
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

	
	public void addXLSHeaderDetail(int rowIndex, XSSFWorkbook wb, XSSFSheet sheet1, int startColIndex, int endColIndex,
			HorizontalAlignment align, Object val, boolean borderTop, boolean borderLeft, boolean borderRight, boolean borderBottom,
			short fgColor, XSSFFont font, boolean addRow) {
		XSSFRow row1 = (addRow) ? sheet1.createRow(rowIndex) :sheet1.getRow(rowIndex);
		createXlsCell(wb, sheet1, row1, startColIndex, endColIndex, align, val, borderTop, borderLeft, borderRight, borderBottom, fgColor, font);

	}
	
	private void createXlsCell(XSSFWorkbook wb, XSSFSheet sheet1, XSSFRow row, int startColIndex, int endColIndex,
			HorizontalAlignment align, Object val, boolean borderTop, boolean borderLeft, boolean borderRight, boolean borderBottom,
			short fgColor, XSSFFont font) {
		XSSFCell cell = (XSSFCell) row.createCell(startColIndex);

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

		// A height of -1 resets the row to the default height.
		row.setHeight((short) -1);
	}

	
	private void createRuleCompCell(XSSFWorkbook wb, XSSFSheet sheet1, XSSFRow row, int startColIndex, int endColIndex,
			HorizontalAlignment align, String val, boolean borderTop, boolean borderLeft, boolean borderRight, boolean borderBottom,
			short fgColor) {

		val = val.replaceAll("<br>" , "\n");

		XSSFCell cell = (XSSFCell) row.createCell(startColIndex);

		int rowIndex = row.getRowNum();

		XSSFCellStyle cellStyle = wb.createCellStyle();
		// Unlike the other cell builders, this one truncates at 20000 characters. The "<br>"
		// replacement above already runs on val before this check, so a null val throws before it
		// gets here.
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


	public void setXlsRowHeight(XSSFRow row, String val) {
		if (val.indexOf("\n") != -1) {

			// The limit of -1 keeps trailing empty pieces, so a value ending in "\n" still counts
			// its last blank line.
			String[] tempVal = val.split("\n", -1);
			int count = tempVal.length;
			// The row gets 300 twips (15 pt) per line. For example, "a\nb\nc" is 3 lines, which
			// gives 900. A row that is already taller is never shrunk.
			int hei = count * 300;
			int rowheight = row.getHeight();
			if (rowheight < hei) {
				row.setHeight((short) hei);
			}
		}
	}

	
	/**
	 * The disclaimer rows are appended to every sheet before the workbook is written. Calling this
	 * twice on the same workbook appends them twice.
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

	
	 public void generateCSVTempFile(StringBuilder sb, String fileName)  throws Exception {
        File file = new File(fileName);
        // The text is written as UTF-8 with no byte order mark.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
        bw.write(sb.toString());
        bw.close();
    }

	public void addDisclaimerForXls(XSSFWorkbook wb){
		try{
			// The disclaimer is only added when the system setting is exactly "true", ignoring
			// case. A missing setting skips it.
			String isDsclimrtxtNeeded = (String) OpManagerServerUtil.systemSettingsProps.get("DisclaimerText");
			boolean isDisclaimertextNeeded  = (isDsclimrtxtNeeded!=null && isDsclimrtxtNeeded.equalsIgnoreCase("true")) ? true : false;
			if(!isDisclaimertextNeeded){
				return;
			}
			for(int i=0; i<wb.getNumberOfSheets(); i++){
				String note = "*********************************************************************NOTE****************************************************";
				XSSFSheet sheet = wb.getSheetAt(i);
				
				// The note block starts two blank rows below the last row. The next two rows are
				// then placed directly under it, because each getLastRowNum call sees the row just
				// created.
				XSSFRow prevrow = sheet.createRow(sheet.getLastRowNum()+3);
				XSSFRow row = sheet.createRow(sheet.getLastRowNum()+1);
				XSSFRow nextrow = sheet.createRow(sheet.getLastRowNum()+1);
				
				// This flag switches createCell to the disclaimer font. It must be reset
				// afterwards, and an exception between the two lines leaves it set to true.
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

	
	public void downloadExportedFile(String fileName, String fName, HttpServletRequest request, HttpServletResponse response, String fileType)
	{
		try
		{	
			File file = new File(fileName);
			InputStream is = new FileInputStream(file);

			long length = file.length();
			// The file is read whole into a single array, so anything longer than
			// Integer.MAX_VALUE bytes cannot be held.
			if (length > Integer.MAX_VALUE) {
				OpManagerLogger.printLog(1, "File is too large to process");
				return ;
			}
			
			byte[] bytes = new byte[(int)length];
			int offset = 0;
			int numRead = 0;
			while (offset < bytes.length &&
					(numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
				offset += numRead;
			}

			// If the stream ends early, fewer bytes were read than the file length reported.
			if (offset < bytes.length) {
				OpManagerLogger.printLog(1, "File is too large to process");
				return;
			}

			is.close();
			response.setContentType(fileType);
			response.setContentLength(bytes.length);

			String userAgent = request.getHeader("USER-AGENT");
			// Firefox receives the RFC 5987 style filename* parameter, and every other browser
			// receives a plain filename. Both use the URL-encoded name.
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

	

	private void setCellValueForXLS(XSSFCell cell, Object val, XSSFWorkbook wb, XSSFCellStyle cellStyle) {
		if (val instanceof String) {
			String tempVal = String.valueOf(val);
			if (tempVal != null && tempVal.length() > 30000) {
				tempVal = tempVal.substring(0, 20000) + "...";
			}
			// The word "NULL", in any case, is written as an empty cell.
			if ("NULL".equalsIgnoreCase((String) val)) {
				cell.setCellValue("");
			} else {
				cell.setCellValue(tempVal);
			}
		} else if (val instanceof Double) {
			// Double and Float values are shown with two decimals. Integers keep the style's
			// existing format.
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

	
	
	
	public String createReportZip(String filePath, String defaultfileName){
		int index = filePath.lastIndexOf(File.separator);

  		String basePath = filePath.substring(0, index);
    		String fileName = filePath.substring(index+1);
		String preZipName = defaultfileName;
		// Any name containing "pdf" or "csv" anywhere loses its last 4 characters. For example,
		// "report.pdf" becomes "report", which is assumed to be a dot plus a three-letter
		// extension.
		if(defaultfileName.indexOf("pdf")!=-1){
			int nameLen = defaultfileName.length();
			preZipName = defaultfileName.substring(0,nameLen-4);
		} else if(defaultfileName.indexOf("csv")!=-1) {
			int nameLen = defaultfileName.length();
			preZipName = defaultfileName.substring(0,nameLen-4);
		}
		
		String zipFile = basePath + File.separator + preZipName + ".zip";
		File baseFile = new File(filePath);
		// Names other than pdf, csv or .xlsx are stored in the zip under the default name plus
		// ".html".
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
			for(Iterator it=map.keySet().iterator(); it.hasNext();){
				String key = (String)it.next();
				File zFile = (File) map.get(key);
				ZipEntry entry = new ZipEntry(key);
				entry.setTime(zFile.lastModified());
				fileLength = (int)zFile.length();
        			fis = new FileInputStream(zFile);
        			byte[] wholeFile = new byte[fileLength];
        			// A single read call is assumed to fill the whole buffer, and fileLength is
        			// cut to int.
        			fis.read(wholeFile, 0, fileLength);
				zip.putNextEntry(entry);
				zip.write(wholeFile, 0, fileLength);
				zip.closeEntry();
			}
    		}catch(Exception e){
			e.printStackTrace();
			LOGGER.log(Level.ALL, "EXCEPTION in generating zip File", e);
			// If zipping fails, the caller gets back the original unzipped path instead of the zip
			// path.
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
	
	public  String ruleSuggestionObjFormatter( JSONArray obj, String type ) throws Exception{
		String returnObj = "";
		
		for (int i = 0; i < obj.length() ; i++) {
			String singleObject = (String)obj.get(i);
			// An "Any" entry returns at once as the whole result, and entries before or after it
			// are dropped.
			if("Any".equals(singleObject)){
				return singleObject;
			}
			String[] singleObjectSplit = singleObject.split("'");
			// Only the text between the first pair of single quotes is kept, so an entry without a
			// quote throws ArrayIndexOutOfBoundsException. For example, "x 'Web' y" yields "Web".
			if("csv".equalsIgnoreCase(type)){			
                // For CSV the entries are joined with a carriage return, so the quoted field holds
                // several lines without adding a new CSV record.
                returnObj = returnObj + singleObjectSplit[1] + '\r';            
			}else{
				returnObj = returnObj + singleObjectSplit[1] + '\n';   
			}
		}
                
       // An empty array, or one whose pieces are all empty, gives "-" rather than a blank cell.
       if (returnObj.isEmpty()) {
	      return "-" ;
      }		
		return  returnObj;
	}
	
	
	public  String generatePolicyFineTuneCSVFile(Properties threadVal, JSONObject dataObj , String pdfReqFrom, String fileName,
			 HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {

			String fName = fileName;
			String returnFile = NmsUtil.AIM_ROOT + "temp" + File.separator + fName;
			Map reqParams=new HashMap();
			reqParams=(Map) threadVal.get("reqParams");

			StringBuilder sb = new StringBuilder();
			generateCSVReportHeader(threadVal, dataObj, pdfReqFrom, sb);
			JSONObject data=dataObj.getJSONObject("data");
			// getJSONObject("data") above already throws if "data" is missing, so the has check
			// here is always true when it is reached.
			if(dataObj.has("data") && data.has("msg")){
				sb.append("\n");
				String msg=(String)data.get("msg");
				sb.append(msg+"\n");
			}else{
            
			if(data.has("fineTuneData")){
				
				JSONArray tempdatavect = new JSONArray();
				JSONArray datavect=data.getJSONArray("fineTuneData");
				
				// Column names and keys come from request parameters as JSON strings. A missing
				// parameter throws here, which ends the method with a null return.
				JSONArray colheader=new JSONArray((String)reqParams.get("colNamesList1"));
				JSONArray colModel=new JSONArray((String)reqParams.get("colModelList1"));
				int len=colModel.length();
				int datalen=datavect.length();
			
              
				for(int i=0;i<datalen;i++){
					
					JSONObject rowData = datavect.getJSONObject(i);
					JSONArray temprowVec = new JSONArray();

					for(int j=0;j< len ;j++){
						// Each column key is looked up in the row object, and its value is cast to
						// JSONArray. A missing key or a value that is not an array throws here.
						Object obj = rowData.get((String)colModel.get(j));
						String objName ;
                        objName =  this.ruleSuggestionObjFormatter ( (JSONArray)obj, "csv" );
                        // Each value is wrapped in double quotes so that the carriage returns
                        // inside it stay within one CSV field. Quotes that are already in the
                        // value are not escaped.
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
		  // The explanation table is written whether or not the fine-tune table was, and only when
		  // no message is present.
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
				// The "header" column is copied as it is, without quotes. Every other column goes
				// through the rule formatter.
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

		// The disclaimer is always appended to the CSV, with no check of the DisclaimerText
		// setting that the xlsx path uses.
		sb.append("**************************************************************************************\n");
		sb.append(NmsUtil.GetString("webclient.pdfxls.disclaimer")+"\n");
		sb.append("**************************************************************************************\n");
			
		
			this.generateCSVTempFile(sb,returnFile);


			return returnFile;
		} catch (Exception e) {
			e.printStackTrace();
		
		}		
		// Any failure is printed and yields null, so callers must check for null before
		// downloading.
		return null ;
	}
}

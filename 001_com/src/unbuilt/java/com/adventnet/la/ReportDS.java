/*
 * Feeds report rows to JasperReports as a data source and prepares the parameter map that a report
 * template fills from. The constructor reads the template name, the title and optional graph
 * options from the DataObject, and derives from the template name how many header columns exist.
 * init then substitutes placeholders in the title, renders an optional chart image, formats the
 * data, and puts the title, image, translated headers and template name into the map. During the
 * fill, next advances rowIndex and resets count, and each getFieldValue call then reads one cell
 * of the current row.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import de.laures.cewolf.taglib.CewolfChartFactory;

import java.awt.image.BufferedImage;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.jfree.chart.JFreeChart;
import org.jfree.data.Dataset;

public class ReportDS extends RSDatasetModel implements JRDataSource {
	private static final Logger LOGGER = Logger.getLogger(ReportDS.class.getName());
	/**
	 * Starts at -1 so that the first next() call moves to row 0.
	 */
	int rowIndex=-1;
	/**
	 * Counts getFieldValue calls within the current row, starting from -1 so the first call sees
	 * 0.
	 */
	int count=-1;
	/**
	 * Stays -1 when no number from 1 to 12 is found in xmlName; getFieldValue then returns "" for
	 * every field and init writes no headers.
	 */
	int headerCount=-1;
	String xmlName="report.jasper";
	boolean isChart=false;
	private static final int MAX_COLUMNS=12;
	String xLabel;
	String yLabel;
	
	
	public ReportDS(String rbbname,ResultSet rs,DataObject dobj){
		this(rbbname,rs,dobj,null);
	}
	
	public ReportDS(String rbbname,ResultSet rs,DataObject dobj,Map reportCtxt){
		super(rbbname,rs,dobj,reportCtxt);
		populateOptions(dobj);
	}
	
	private void populateOptions(DataObject dobj){
		if(debug)
			LOGGER.log(Level.FINER,"DataObject<->{0}",dobj);
		try{
			xmlName=(String)dobj.getFirstValue("ReportBuildingBlock","JASPERNAME");
			String title=(String)dobj.getFirstValue("ReportBuildingBlock","TITLE");
			if(title == null)
				title=rbbname;
			setTitle(title);
			if(dobj.containsTable("RBBGraphOptions")){
				isChart=true;
				String type=(String)dobj.getFirstValue("RBBGraphOptions","GRAPHTYPE");
				String xColumn=(String)dobj.getFirstValue("RBBGraphOptions","XCOLUMN");
				String yColumn=(String)dobj.getFirstValue("RBBGraphOptions","YCOLUMN");
				String mColumn=(String)dobj.getFirstValue("RBBGraphOptions","MCOLUMN");
				setType(type);
				setXYColumn(xColumn,yColumn);
				setMultipleColumn(mColumn);
				xLabel=(String)dobj.getFirstValue("RBBGraphOptions","XLABEL");
				yLabel=(String)dobj.getFirstValue("RBBGraphOptions","YLABEL");
			}
			// Searching from 12 downward makes the largest number win, so "report12.jasper" gives
			// 12 rather than 1 or 2. A digit at index 0 is ignored because indexOf must be above
			// 0, and a null JASPERNAME throws here and is caught below.
			for(int i=MAX_COLUMNS;i>0;i--){
				if(xmlName.indexOf(""+i) >0) {
					headerCount=i;
					break;
				}
			}		
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public boolean next() throws JRException {
		if(debug)
			LOGGER.log(Level.FINER,"ReportDS Next Called<->");
		rowIndex++;
		// Resetting count restarts the fallback column numbering at 0 for each row.
		count=-1;
		if(debug)
			LOGGER.log(Level.FINER,"RowIndex<->{0}",new Integer(rowIndex));
		if(rowIndex < getRowCount()){
			return true;
		}else{
			return false;
		}
	}

	public Object getFieldValue(JRField field)throws JRException{
		if(debug)
			LOGGER.log(Level.FINER,"ReportDS fieldValue Called<->");
		String fieldName=field.getName();	
		count++;
		int columnIndex=-1;
		try{
			// Numeric field names are 1-based, so "3" reads column 2. A non-numeric name takes its
			// column from the call position within the row: with fields "1" then "name", the
			// second call uses column 1.
			columnIndex=(Integer.valueOf(fieldName)).intValue();
			if(debug)
				LOGGER.log(Level.FINER,"columnIndex<->{0}",new Integer(columnIndex));
			columnIndex--;	
		}catch(NumberFormatException e){
			columnIndex=count;
			if(debug)
				LOGGER.log(Level.FINER,"columnIndex1<->{0}",new Integer(columnIndex));
		}

		// With headerCount 3, field "4" gives index 3 and returns "" instead of reading past the
		// header columns.
		if(columnIndex > headerCount-1) return "";
		if(debug)
			LOGGER.log(Level.FINER,"Field<->{0}<=>{1},->{2}<->{3}",new Object[]{fieldName,new Integer(rowIndex),new Integer(columnIndex),String.valueOf(getValueAt(rowIndex,columnIndex))});
		Object val= getValueAt(rowIndex,columnIndex);
		return val == null ? "" : val.toString();
	}

	public BufferedImage getChart(HashMap map){
		if(debug)
			LOGGER.log(Level.FINER,"ReportDS getChart Called<->");
		if(!isChart)
			return null;
		// Only reached for reports whose DataObject had RBBGraphOptions; a failure while building
		// the chart is printed and null is returned.
		Dataset data=(Dataset)produceDataset(map);
		try{
			JFreeChart chart=CewolfChartFactory.getChartInstance(type,"",xColumn,yColumn,data);
			ChartUtil.process(chart,type,xLabel,yLabel);
			return chart.createBufferedImage(500,300);
		}catch (Exception e){
			e.printStackTrace();
		}	
		return null;
	}
	
	public HashMap init(HashMap map){
		if(debug)
			LOGGER.log(Level.FINER,"ReportDS init Called<->");
		if(debug)
			LOGGER.log(Level.FINER,"before replace<->{0}",title);
		title=replaceString(title,map);
		if(debug)
			LOGGER.log(Level.FINER,"after replace<->{0}",title);
		BufferedImage img=getChart(map);
		if(debug)
			LOGGER.log(Level.FINER,"getChart completed...");
		map.put("title",title);
		if(img!=null){
			map.put("imageName",img);
		} 
		formatData(true);
		ResourceBundle rb=(ResourceBundle)map.get("resourceBundle");
		if(debug)
			LOGGER.log(Level.FINER,"I18N rb<->{0}",rb);
		// Headers are keyed header1 to headerN from columnNames indexes 0 to headerCount-1.
		for(int i=0;i<headerCount;i++){
			int j=i+1;
			String col=(String)columnNames.get(i);
			if(rb != null){
				if(debug)
			LOGGER.log(Level.FINER,"I18N before<->{0}",col);
				try{
					// A missing key makes getString throw; the exception is caught and the
					// untranslated column name is kept.
					col=rb.getString(col);
				}catch (Exception e){
				e.printStackTrace();
				LOGGER.log(Level.FINER,"ResourceBundle failed to get value for key [{0}]",col);
				}
				if(debug)
			LOGGER.log(Level.FINER,"I18N after<->{0}",col);
			}
			map.put(new StringBuffer().append("header").append(j).toString(),col);
		}
		map.put("xmlName",xmlName);
		if(debug)
			LOGGER.log(Level.FINER,"Map<->{0}",map);
		return map;
	}
	
	private String replaceString(String title,HashMap map){
		// Group 1 of each match is looked up as a key in map, and a key with no entry is replaced
		// by its own text, so only the surrounding match text is dropped. quoteReplacement keeps
		// any $ or \ in values literal.
		Pattern p=Pattern.compile(LaUtil.findPattern);
		StringBuffer sb=new StringBuffer();
		Matcher m=p.matcher(title);
		while(m.find()){
			String toBeReplaced=m.group(1);
			Object replacement= map.get(toBeReplaced);
			LOGGER.log(Level.FINER,"myreplace<->{0}<->{1}",new Object[]{toBeReplaced,replacement});
			if(replacement==null){
				replacement=toBeReplaced;
			}
			m.appendReplacement(sb,Matcher.quoteReplacement(replacement.toString()));
		}
		m.appendTail(sb);
		LOGGER.log(Level.FINER,"Replaced Title<->{0}",sb);
		title=sb.toString();
		return title;
	}
	
	public String getXMLName(){
		return xmlName;
	}
}

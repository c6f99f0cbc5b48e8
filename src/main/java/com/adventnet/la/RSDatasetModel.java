/*
 * Turns the rows of a report result set into JFreeChart datasets for Cewolf chart tags. It also
 * supplies the post-processor, link generator and tool tip generator that match the same chart
 * type string. produceDataset picks a builder from mColumn, the type and any time settings in
 * reportCtxt. Each builder finds its columns by case-insensitive name through the inherited
 * getColumnName, getValueAt and getRowCount, and most of them write series or section colors into
 * jFreeColorMap under the keys "0", "1" and so on. The post-processor from getPP later paints the
 * chart from the params it is given or, when those are empty, from jFreeColorMap, so the colors
 * only exist after produceDataset has run.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.DatasetProducer;
import de.laures.cewolf.links.CategoryItemLinkGenerator;
import de.laures.cewolf.links.LinkGenerator;
import de.laures.cewolf.links.PieSectionLinkGenerator;
import de.laures.cewolf.links.XYItemLinkGenerator;
import de.laures.cewolf.tooltips.ToolTipGenerator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import de.laures.cewolf.tooltips.CategoryToolTipGenerator;
import de.laures.cewolf.tooltips.PieToolTipGenerator;
import de.laures.cewolf.tooltips.XYToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.time.Day;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.util.Rotation;

/**
 * Extends TableDatasetModel, which supplies rbbname, reportCtxt, debug, defaultLegendsMap,
 * dataColorMap and the row and column accessors used throughout; implements Cewolf's
 * DatasetProducer so a chart tag can call produceDataset, getProducerId and hasExpired.
 */
public class RSDatasetModel extends com.adventnet.la.TableDatasetModel implements DatasetProducer
{
    private static final Logger LOGGER = Logger.getLogger(RSDatasetModel.class.getName());
    protected String title = null;
    protected String type = null;
    /**
     * Holds 100 unless setSQLType reads 101 from the ReportBuildingBlock table; with 101 the XY
     * builder puts a zero point at each hour before adding the real rows, and the XY
     * post-processor passes the value on to ChartUtil.process.
     */
    protected int sqlType = 100;
    /**
     * Chooses which hours populateXYSeries2Zero fills: "Work", "NonWork" or "All", compared
     * case-insensitively; it stays null until setWorkValue runs, which the constructor does only
     * for XY types.
     */
    protected String workValue = null;

    /**
     * Column names matched case-insensitively against the result set; until setXYColumn runs no
     * name matches and the looked-up positions stay -1. For stacked bar types xColumn is a comma
     * list: the category column, then one or two stack columns.
     */
    protected String xColumn = null;
    protected String yColumn = null;
    protected String column = null;
    /**
     * Comparison column; when non-null produceDataset hands over to produceCompareDataset. With a
     * comma it lists several value columns, each of which becomes a series; without a comma it
     * names one column whose values split the rows into series.
     */
    protected String mColumn = null;
    /**
     * Kept so the link and tool tip generators can be built with the same data object the
     * constructor received.
     */
    private DataObject doo = null;
    protected List defaultColorList = null;
    /**
     * Maps a series or section index, written as a decimal string, to a hex color string that the
     * post-processors pass to Color.decode.
     */
    protected Map jFreeColorMap = null;
    /**
     * Used only by the verticalBar3D post-processor; it is filled from a fixed palette, or
     * replaced by jFreeColorMap when the Context system property is "fw".
     */
    protected Map jFree3DColorMap = null;
    protected Font legendFont= new Font("SansSerif",Font.PLAIN,11);
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    /**
     * Read from the bundle once per instance; setNoDataMessage may replace it, and the category
     * and pie3D post-processors set it as the plot's no-data text.
     */
    private  String noDataMess = bundle.getString("JFree.Chart.NoData");
    /**
     * Copied from reportCtxt by the time branch of produceDataset; getPP only logs them.
     */
    private String timePattern = null;
    private String timeField = null;

    /**
     * Leaves defaultColorList, jFreeColorMap and jFree3DColorMap null, since only the six-argument
     * constructor creates and fills them.
     */
    public RSDatasetModel() 
    {
    }

	/**
	 * The shorter constructors fill in a null context, the title "Default Title" and the type
	 * "XYSeries", so each of them reads the SQL type and work value from the arguments given.
	 */
	public RSDatasetModel(String rbbname,ResultSet rs,DataObject dobj,Map reportCtxt) 
	{
		this(rbbname,rs,dobj,reportCtxt,"Default Title");
	}
	public RSDatasetModel(String rbbname,ResultSet rs,DataObject dobj) 
	{
		this(rbbname,rs,dobj,null,"Default Title");
	}
	public RSDatasetModel(String rbbname,ResultSet rs,DataObject dobj,Map reportCtxt,String title) 
	{
		this(rbbname,rs,dobj,reportCtxt,title,"XYSeries");
	}
	
    
    /**
     * Full constructor: stores the data object, title and type, creates the color collections and
     * fills the default palette. For the XY family it also reads the SQL type from dobj and the
     * work value from reportCtxt.
     */
    public RSDatasetModel(String rbbname,ResultSet rs,DataObject dobj,Map reportCtxt,String title,String type) 
    {	
	    super(rbbname,rs,dobj,reportCtxt);
                  this.doo = dobj;
		// Any value of the DEBUG system property, even an empty one, turns on the FINER logging
		// guarded by debug.
		if (System.getProperty("DEBUG") != null)
		{
		    this.debug = true;
		}
		this.title = title;
		this.type = type;
                  defaultColorList = new ArrayList();
                  jFreeColorMap = new HashMap();
                  jFree3DColorMap = new HashMap();
		// Only the three XY types need sqlType and workValue; other types keep sqlType at 100 and
		// workValue null.
		if(type != null && (type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("areaxy"))){
	    	setSQLType(dobj);
		        setWorkValue(reportCtxt);
		}
                  // Must run before any builder, because getColorString takes a row index modulo
                  // this list's size and an empty list would divide by zero.
                  populateDefaultColorList();
    }

    public Map getColorMap()
    {
	return jFreeColorMap;
    }

    /**
     * Reads SQLTYPE from the first ReportBuildingBlock row of dobj and keeps it only when it
     * equals 101; any other value falls back to 100.
     */
    public void setSQLType(DataObject dobj)
    {
        int mySqlType = 100;
                  try
                  {
                    if(dobj.containsTable("ReportBuildingBlock")){
                        // A missing table leaves 100; a null value fails on unboxing and a null
                        // dobj fails on containsTable, and both are caught below, so they also end
                        // at 100.
                        mySqlType = (Integer)dobj.getFirstValue("ReportBuildingBlock","SQLTYPE");
                    }
                  }
                  catch(Exception ee)
                  {
                     ee.printStackTrace();
                  }


              if(mySqlType == 101)
                {
                    sqlType = mySqlType;
                }
                else{
                    sqlType = 100;
                }
    }

    /**
     * Takes the "value" entry of reportCtxt as the work value and falls back to "All" when the
     * context is null or has no such key.
     */
    public void setWorkValue(Map reportCtxt)
    {
	String workVal = "All";
	if (reportCtxt != null && reportCtxt.containsKey("value")) 
	{
	    workVal = (String) reportCtxt.get("value");
	    // A key that maps to null leaves workValue as it was, which is null on a fresh instance.
	    if(workVal != null){
		   workValue = workVal;
	    }
    	} 
	else 
	{
	 	workValue = workVal;
    	}
    }

	/**
	 * Replaces the no-data text with a message naming the latest summarized day when that day
	 * differs from the requested one. Failures are printed and leave the message unchanged, and
	 * the connection, statement and result set are closed in every case.
	 */
	public void setNoDataMessage(int queryDate)
	{		
		ResultSet rs = null;
		Connection conn = null;
		Statement stmt = null;
		try
		{
			// MAX returns a single row, so the loop below runs at most once; on an empty table the
			// value is null and nothing changes.
			String query = "select MAX(DAY) from ReportSummary";
			conn = RelationalAPI.getInstance().getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);	
			while(rs.next()){
				Timestamp dateTime = rs.getTimestamp(1);
				if(dateTime != null){
					// Compares only the day of the month: a latest day of 5 against a queryDate of
					// 7 changes the message, while the same day number in another month does not.
					int dataDate = dateTime.getDate();
					if(dataDate != queryDate ){
						DateFormat df  = new SimpleDateFormat("d-MM-yyyy");
						long time = dateTime.getTime();
						String logTime = df.format(new Date (time));
						// The message is the DataOn bundle text, the day formatted as d-MM-yyyy,
						// then the Adj.Cal bundle text.
						noDataMess = bundle.getString("JFree.Chart.DataOn")+ " " +  logTime  + ".  " + bundle.getString("JFree.Chart.Adj.Cal");
					}
				}
			}	
		}                   
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Close errors are swallowed so that they cannot hide the outcome of the query.
			try{
				if(rs != null) rs.close();
				if(stmt != null) stmt.close();
				if(conn != null) conn.close();
			}catch(Exception e){
			}
		}
	}
    public String getNoDataMessage(){
        return noDataMess;
    }

    public int getSQLType()
    {
	return sqlType;
    }
    public String getWorkValue()
    {
	return workValue;
    }

    /**
     * Picks a series color in three steps: the legend color configured for the key, then the data
     * color for the key, then the default palette at row modulo its size. With 17 palette entries,
     * row 20 with no configured color gets the entry at index 3.
     */
    private String getColorString(Comparable key,int row)
    {
            String color = null;
            if(defaultLegendsMap != null){
                color = (String)defaultLegendsMap.get(key);
            }
            if(color == null){
                color = (String)dataColorMap.get(key);
            }
            if(color == null){
                color = (String)defaultColorList.get(row % defaultColorList.size());
            }
                  return color;
    }

    /**
     * Fills the fallback palette of 17 colors that getColorString cycles through by row index.
     */
    private void populateDefaultColorList()
    {
	    defaultColorList.add("#FF8C00"); // 255:140:0
	    defaultColorList.add("#99CC32"); // 153:204:50
	    defaultColorList.add("#FFD700"); // 255:215:0
	    defaultColorList.add("#BBFFFF"); // 187:255:255
	    defaultColorList.add("#70DB93"); // 112:219:147
	    defaultColorList.add("#F08080"); // 240:128:128
	    defaultColorList.add("#007FFF"); // 0:127:255
	    defaultColorList.add("#E0EEEE"); // 224:238:238
	    defaultColorList.add("#EECBAD"); // 238:203:173
	    defaultColorList.add("#FEF1B5"); // 254:241:181
	    defaultColorList.add("#9BCD9B"); // 155:205:155
	    defaultColorList.add("#CAE1FF"); // 202:225:255
	    defaultColorList.add("#FFF68F"); // 255:246:143
	    defaultColorList.add("#B2E5FA"); // 178:229:250
	    defaultColorList.add("#D3EA92"); // 211:234:146
	    defaultColorList.add("#9FBF2D"); // 159:191:45
	    defaultColorList.add("#45AEAA"); // 69:174:170

    }

    
    /** 
	 *  This function sets the column value used for multiple bars chart.	
	 *  @param cColumn comparision column value.
	 *  @return void
	 */   
    public void setMultipleColumn(String cColumn)
    {
		this.mColumn = cColumn;
    }
    
    /**
     * Must be called before produceDataset; the builders locate both columns by these names.
     */
    public void setXYColumn(String xColumn,String yColumn)
    {
	this.xColumn = xColumn;
	this.yColumn = yColumn;
    }
    public void setColumn(String column)
    {
	this.column = column;

    }
    public void setType(String type)
    {
	this.type = type;
    }

    public void setTitle(String title)
    {
	this.title = title;

    }
    
   
    /**
     * Cewolf entry point. The checks run in a fixed order: a comparison column wins over
     * everything, then a null type, then time settings in reportCtxt, and only after that the type
     * names. Each branch returns its own dataset type, and an unknown type returns null.
     */
    public Object produceDataset( Map params)
    {
	if(debug)LOGGER.log(Level.FINER, "<myparams>{0} MCOLUMN {1} RBBNAME {2}",new Object[] {params,mColumn,rbbname});
            // Checked before type, so a set mColumn sends even a null type to
            // produceCompareDataset.
            if(mColumn != null )
            {
		return produceCompareDataset(params);
	    }
            // A null type yields a fixed four-point monthly series rather than data from the
            // result set.
            if(type == null)
            {
                TimeSeries ts = new TimeSeries("Cewolf Release Schedule", Month.class);
                ts.add(new Month(7, 2002), 0.1);
                ts.add(new Month(8, 2002), 0.4);
                ts.add(new Month(9, 2002), 0.9);
                ts.add(new Month(10, 2002), 1.0);
                return  new TimeSeriesCollection(ts);
            }
	   else if(reportCtxt.get("timePattern") != null && reportCtxt.get("timeField") != null)
		    {
	    		// Reached only when reportCtxt holds both timePattern and timeField; the time
	    		// field decides how column 0 is parsed and which period class groups the points.
	    		timePattern = (String)reportCtxt.get("timePattern");
	    		timeField = (String)reportCtxt.get("timeField");
	    	// The array holds the parse format, the display format and the JFreeChart period
	    	// class; a time field that getFormats does not know leaves all three null.
	    	Object[] formats = (Object[])getFormats(timeField);
		    	LOGGER.fine("RSDatasetModel.produceDataset() Time Pattern is :: "+timePattern+" and timeField is "+timeField+" Formats is "+formats);
	    	SimpleDateFormat typeOf = (SimpleDateFormat)formats[0];
	    	SimpleDateFormat toConvert = (SimpleDateFormat)formats[1];
		   // These comparisons are case-sensitive, unlike the type checks further down, so "XY" or
		   // "AreaXY" do not enter this branch.
		   if("areaxy".equals(type)||"xy".equals(type)) 
		   {
		   		TimeSeriesCollection dataSet = null;
		   		try
		   		{
				   	TimeSeries series = new TimeSeries("Search Time Series", (Class)formats[2]);
				   	// Each period class used in getFormats has a constructor that takes a Date,
				   	// which is looked up once here and called once per row.
				   	Constructor c = ((Class)formats[2]).getConstructor(new Class[] {Date.class});
				   	int rows = getRowCount();
					for(int i =0;i<rows;i++)
					{
						String dTemp = (String)getValueAt(i, 0);//Get Time String
						Number hitCount = (Number)getValueAt(i, 1);//Get Hit Count From Object
						Date d = typeOf.parse(dTemp);//Parse The String Based On The Type Of The Time Field
						// Constructing the period truncates the parsed date to that period, so
						// several rows in the same period land on one tick.
						RegularTimePeriod period = (RegularTimePeriod)c.newInstance(new Object[] {d});//Creating  The Actual Tick
						// addOrUpdate replaces an existing value, so for rows in the same period
						// the last row's count is kept.
						series.addOrUpdate(period, hitCount);
					}
					// The collection is created only after every row has been added, so any
					// exception in the loop makes this branch return null.
					dataSet = new TimeSeriesCollection();
					dataSet.addSeries(series);
		   		}
		   		catch(Exception exp)
		   		{
		   			exp.printStackTrace();
		   		}
		   		return dataSet;
		   }
		   else if("verticalbar".equals(type))
		   {
		   		// Only the lowercase "verticalbar" matches here. Categories are the display
		   		// strings, so with H_TIME two rows from different days at hour 14 both become
		   		// "14", and the later row's value replaces the earlier.
		   		DefaultCategoryDataset dataset = null;
		   		try
		   		{
		   			dataset = new DefaultCategoryDataset();
		   			int rows = getRowCount();
		   			for(int i=0;i<rows;i++)
		   			{
		   				String dTemp = (String)getValueAt(i, 0);//Get Time String
						Integer hitCount = (Integer)getValueAt(i, 1);//Get Hit Count From Object
						Date d = typeOf.parse(dTemp);//Parse The String Based On The Type Of The Time Field
						String xValue = toConvert.format(d);//Convert The Date To Its Enum Format
						dataset.addValue(hitCount, "default", xValue);			
		   			}
		    	}
		   		catch(ParseException exp)
		   		{
		   			exp.printStackTrace();
		   		}
		   		// A ParseException stops the loop and returns the categories added so far; a count
		   		// that is not an Integer fails the cast and is not caught here.
		   		return dataset;
		    }
        }
        else if(type.equalsIgnoreCase("timeseries") || type.equals("livexy"))
        {
                  // "timeseries" is compared case-insensitively but "livexy" exactly; both build
                  // one minute-based series named after the chart title.
                  TimeSeries time = new TimeSeries(title, Minute.class);
		int counter = getColumnCount();
		int xPos = -1; 
	        int yPos = -1;
	 	// Stops as soon as both columns are found; a missing name leaves its position at -1.
	 	for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1); i++)
		{
		    String tempString = getColumnName(i);
	
	    	    if (tempString.equalsIgnoreCase(xColumn)) 
	    	    {
		        xPos = i;
		    }
		    if (tempString.equalsIgnoreCase(yColumn)) 
	    	    {
		        yPos = i;
		    }
		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.FINER, "time series rows<->{0}",new Integer(rows));
		for(int i =0;i<rows;i++)
		{
		    if (debug) LOGGER.log(Level.FINER, "time series Vals<->{0}<->{1}<->{2}",new Object[] {new Integer(i),new Integer(xPos),new Integer(yPos)});
			Object xObj = getValueAt(i,xPos);
			// An unparsable string skips the row; a value of any other type leaves minute null, and
			// new Minute(null) then fails for that row.
			Date minute = null ;
			if(xObj instanceof Timestamp)
			{
			    minute = new Date(((Timestamp)xObj).getTime());
			}
			else if(xObj instanceof String)
			{
			    try{
			    	// Strings must use the yyyy-MM-dd HH:mm layout; seconds are not part of the
			    	// pattern.
			    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			    	minute = format.parse((String)xObj);
			    }
			    catch(Exception ee)
			    {
			    	LOGGER.log(Level.FINER, " FORMAT TO PARSE IS ==yyyy-MM-dd HH:mm given string is {0}",(String)xObj);
			    	ee.printStackTrace();
			    	// Skips only this row; later rows are still added.
			    	continue;
			    }
			}
			else if(xObj instanceof Long)
			{
			    minute = new Date(((Long)xObj).longValue());
			}
                  	Number yVal = (Number)getValueAt(i,yPos);
		    	// Rows in the same minute overwrite each other because addOrUpdate replaces the
		    	// existing value.
		    	time.addOrUpdate(new Minute(minute), yVal);
		}
		TimeSeriesCollection dataSet = new TimeSeriesCollection();
		// Only one series exists, so only key "0" needs a color.
		jFreeColorMap.put("0",getColorString("0",0));
		dataSet.addSeries(time);
                  return dataSet;
        }
        else if (type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("areaxy"))
        {
	
		
		// The series is named after the title; both coordinates must be Number values.
		XYSeries bw =  new XYSeries(title);
		int counter = getColumnCount();
		int xPos = -1; 
	        int yPos = -1;
	 	for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1); i++)
		{
		    String tempString = getColumnName(i);
	
	    	    if (tempString.equalsIgnoreCase(xColumn)) 
	    	    {
		        xPos = i;
		    }
		    if (tempString.equalsIgnoreCase(yColumn)) 
	    	    {
		        yPos = i;
		    }
		}
		// With SQL type 101 the zero points go in before the data, so hours without rows still
		// show as 0.
		int mySQLType = getSQLType();
		if (mySQLType == 101) {
			populateXYSeries2Zero(bw); 
		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
		for(int i =0;i<rows;i++)
		{
		    if (debug) LOGGER.log(Level.FINER, "Vals<->{0}<->{1}<->{2}",new Object[] {new Integer(i),new Integer(xPos),new Integer(yPos)});
                  	Number xVal = (Number)getValueAt(i,xPos);
                  	Number yVal = (Number)getValueAt(i,yPos);
                  	// Rows are added with add rather than addOrUpdate, after any zero points
                  	// created above.
                  	bw.add(xVal,yVal);
		}
		XYSeriesCollection dataSet = new XYSeriesCollection();
		jFreeColorMap.put("0",getColorString("0",0));
		dataSet.addSeries(bw);
                  return dataSet;
        }
        else if (type.equalsIgnoreCase("pie3D") || type.equalsIgnoreCase("pie"))
        {
		    // Sections are keyed by the x value and sized by the y value.
		    DefaultPieDataset dataSet = new DefaultPieDataset();
                  int counter = getColumnCount();
	    		int xPos = -1; 
	    		int yPos = -1;
	    		for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1); i++)
	    		{
			    String tempString = getColumnName(i);

			    if (tempString.equalsIgnoreCase(xColumn)) 
			    {
		   		 xPos = i;
			    }
                                  if (tempString.equalsIgnoreCase(yColumn)) 
			    {
		   		 yPos = i;
			    }
			}
			int rows = getRowCount();
			if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
                                  
                                  // Each configured legend key is put in first with value 0, so
                                  // legend keys fix the order of the first sections and appear
                                  // even when no row has them.
                                  ArrayList defaultLegendsList = new ArrayList(defaultLegendsMap.keySet());
                                  if(defaultLegendsList != null){
                                  	for (int i=0; i < defaultLegendsList.size(); i++) {
                                  		String compareKey = (String)defaultLegendsList.get(i);
		   		String color = (String)defaultLegendsMap.get(compareKey);
                                  		dataSet.setValue(compareKey,new Integer(0));
                                  
			                        // The color key is the legend's position, which is also the
			                        // section index the post-processor paints.
			                        jFreeColorMap.put(i+"",color);
		   }
	}
			for(int i =0;i<rows;i++)
	    		{
		   	if(debug) LOGGER.log(Level.FINER, "Vals2<->{0}<->{1}<->{2}",new Object[] {new Integer(i),new Integer(xPos),new Integer(yPos)});
                                  	Comparable xVal = (Comparable)getValueAt(i,xPos);
                                  	Number yVal = (Number)getValueAt(i,yPos);
                                  	// setValue on a key that was seeded replaces its 0 and keeps
                                  	// its place in the section order.
                                  	dataSet.setValue(xVal,yVal);
                                  int index = i;
                                  if(defaultLegendsMap != null){
                                  	// A row whose key is a legend takes the legend's position as
                                  	// its color index; any other key uses its row number. For
                                  	// legends [A, B], a row with key B at row 0 writes color key
                                  	// "1".
                                  	index = defaultLegendsList.indexOf(xVal);
                                  	index = (index >= 0)? index : i;
                                }
			jFreeColorMap.put(index+"",getColorString(xVal,index));
	   		}
                  return dataSet;
	}
        else if (type.equals("stackedVerticalBar") ||  type.equals("stackedHorizontalBar") || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D")  ) 
            	    {

                        // Stacked bars need xColumn in the form "category,stack1" or
                        // "category,stack1,stack2".
                        DefaultCategoryDataset dcs = null;

                  // Without a comma the branch returns null at once.
                  if(xColumn.indexOf(",")  < 0)     { LOGGER.log(Level.FINER, "WARNING: Unable To Generate Chart. For Stacked Bar Charts configure multiple X Columns");
                             return dcs;  
                         }
			StringTokenizer stk  =  new StringTokenizer(xColumn,",");
			// Measured before any token is taken; four or more tokens skip the block below and
			// return null.
			boolean threeTokens = stk.countTokens() == 3;	
			                                   if((stk.countTokens() == 3) || (stk.countTokens() == 2)) 
                        {
			    String actualXCol = stk.nextToken();
                            String stackCol1 = stk.nextToken();   
                            String stackCol2 = null;
			    if( threeTokens )
			   {
				    stackCol2 = stk.nextToken();
			   }
		      int count = getColumnCount();
		      int stCol1 = -1;
			    int stCol2 = -1;
                            int  xPos = -1;
			    int  yPos = -1;

			    // Scans every column without stopping early; a null stackCol2 matches nothing.
			    for (int i = 0; i < count; i++) {

			    	String tempString = getColumnName(i);
			    	if (tempString.equalsIgnoreCase(actualXCol)) {
					xPos = i;
			    	}
			    	if (tempString.equalsIgnoreCase(yColumn)) {
					yPos = i;
			    	}
			    	if (tempString.equalsIgnoreCase(stackCol1)) {
					stCol1 = i;
			    	}
				if (tempString.equalsIgnoreCase(stackCol2)) {
					stCol2 = i;
				 }
		   }
			dcs  =  new DefaultCategoryDataset();
			// Zero seeding by hour runs only with three tokens and only when rbbname refers to
			// work hours.
			if(stackCol1 != null && stackCol2 != null)
			{
			    populateDefaultDataForHour(dcs, rbbname,stackCol1,stackCol2);
			}

                                  int size = getRowCount();
			int seriesCount = 0;
			ArrayList tempList = new ArrayList();
                                  for (int i = 0; i < size; i ++)
                                  {
			    // The category is the value of the first token's column.
			    Comparable xVal = (Comparable)getValueAt(i, xPos);
			    Object yVal1 = getValueAt(i, stCol1);
			  // A numeric first stack column is its own series named stackCol1. A String there
			  // names the series instead, and the height then comes from yColumn.
			  if(yVal1 instanceof Number)
			  {
				    	dcs.setValue((Number)yVal1 ,stackCol1, xVal);
					if(!tempList.contains(stackCol1) ) 
					 {
						// seriesCount numbers each series when it first appears, so key "0" colors
						// the first new series, "1" the second, and so on.
						jFreeColorMap.put( seriesCount  +"",getColorString(stackCol1,seriesCount));
						tempList.add(stackCol1);
						seriesCount++;
					 }  
			     }	
			   else if(yVal1 instanceof String)
			  {
				Number yVal = (Number)getValueAt(i, yPos);
				    	dcs.setValue(yVal ,(Comparable)yVal1, xVal);
					if(!tempList.contains(yVal1) ) 
					{
						jFreeColorMap.put( seriesCount  + "",getColorString((Comparable)yVal1,seriesCount));
						tempList.add(yVal1);
						seriesCount++;
					}  
			    }
			      if( threeTokens )
			    { 
		   	  Number yVal2 = (Number)getValueAt(i, stCol2);
			  // addValue also replaces an existing value for the same series and category, which
			  // overwrites any zero seeded for that hour.
			  dcs.addValue(yVal2 ,stackCol2, xVal);
				if(!tempList.contains(stackCol2) ) 
				{
					jFreeColorMap.put( seriesCount  +"",getColorString(stackCol2,seriesCount));
					tempList.add(stackCol2);
					seriesCount++;
				  }  
			}
			}
			}	
				return dcs;
	     }
	      else if (type.equals("stackedVerticalBar2D")) 
                   {

                               // Same stacked-bar building as the branch above, reached for the
                               // exact type "stackedVerticalBar2D".
                               DefaultCategoryDataset dcs = null;

                                if(xColumn.indexOf(",")  < 0)     { LOGGER.log(Level.FINER, "WARNING: Unable To Generate Chart. For Stacked Bar Charts configure multiple X Columns");
                                         return dcs;  
                                  }
				StringTokenizer stk  =  new StringTokenizer(xColumn,",");
				boolean threeTokens = stk.countTokens() == 3;	
				                                                           if((stk.countTokens() == 3) || (stk.countTokens() == 2)) 
                                  {
				    String actualXCol = stk.nextToken();
                                    String stackCol1 = stk.nextToken();
                                    String stackCol2 = null;
				    if( threeTokens )
				    {
				    	stackCol2 = stk.nextToken();
				    }
			        int count = getColumnCount();
			        int stCol1 = -1;
				    int stCol2 = -1;
                                    int  xPos = -1;
				    int  yPos = -1;
				    for (int i = 0; i < count; i++) {
				    	String tempString = getColumnName(i);
				   	if (tempString.equalsIgnoreCase(actualXCol)) {
						xPos = i;
				    	}
				    	if (tempString.equalsIgnoreCase(yColumn)) {
						yPos = i;
				    	}
				    	if (tempString.equalsIgnoreCase(stackCol1)) {
						stCol1 = i;
				    	}
					if (tempString.equalsIgnoreCase(stackCol2)) {
						stCol2 = i;
					}
				  }
				dcs  =  new DefaultCategoryDataset();
				if(stackCol1 != null && stackCol2 != null)
				{
				    populateDefaultDataForHour(dcs, rbbname,stackCol1,stackCol2);
				}

                                  		int size = getRowCount();
				int seriesCount = 0;
				ArrayList tempList = new ArrayList();
                                  for (int i = 0; i < size; i ++)
                                  {
				    Comparable xVal = (Comparable)getValueAt(i, xPos);
				    Object yVal1 = getValueAt(i, stCol1);
				  if(yVal1 instanceof Number)
				  {
					    	dcs.setValue((Number)yVal1 ,stackCol1, xVal);
						if(!tempList.contains(stackCol1) ) 
						 {
							jFreeColorMap.put( seriesCount  +"",getColorString(stackCol1,seriesCount));
							tempList.add(stackCol1);
							seriesCount++;
						 }  
				     }	
				   else if(yVal1 instanceof String)
				  {
					Number yVal = (Number)getValueAt(i, yPos);
					    	dcs.setValue(yVal ,(Comparable)yVal1, xVal);
						if(!tempList.contains(yVal1) ) 
						{
							jFreeColorMap.put( seriesCount  + "",getColorString((Comparable)yVal1,seriesCount));
							tempList.add(yVal1);
							seriesCount++;
						}  
				    }
				      if( threeTokens )
				    { 
			   	  Number yVal2 = (Number)getValueAt(i, stCol2);
				  dcs.addValue(yVal2 ,stackCol2, xVal);
					if(!tempList.contains(stackCol2) ) 
					{
						jFreeColorMap.put( seriesCount  +"",getColorString(stackCol2,seriesCount));
						tempList.add(stackCol2);
						seriesCount++;
				 	}  
				}
				}
				}	
			return dcs;
	     }
        else if (type.equalsIgnoreCase("verticalBar")|| type.equalsIgnoreCase("verticalBar3D")|| type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea"))
        {
              // All plain category charts share produceCategoryDataset; mColumn is null here, so
              // each row is keyed by its x value.
              return produceCategoryDataset(params);
        }            
        else
        {
	    	LOGGER.log(Level.FINER, "Invalid data set <->{0}",type);
	    }
        // Also reached when the time branch's type is not areaxy, xy or verticalbar.
        return null;
    }
    
   /**
    * Seeds a zero for both stack series at each configured hour, so hours without rows still show
    * a bar position. Report names without "Work" are left untouched.
    */
   private void populateDefaultDataForHour(DefaultCategoryDataset dcs, String rbbname, String stackCol1, String stackCol2)
   {
	   if(rbbname.indexOf("Work") < 0)
	   {
		return;
	   }
	   List hours = null;
	    // "Non Work Hour" is checked first because it also contains "Work Hour"; the other order
	    // would choose the working-hour list for non-working reports.
	    if(rbbname.indexOf("Non Work Hour") >=0 || rbbname.indexOf("Non Working Hour")  >= 0)
  	    {
			hours = DepartmentUtil.getNonWorkHourList();
	    }	
	    else if(rbbname.indexOf("Work Hour") >=0 || rbbname.indexOf("Working Hour")  >= 0)
      	    {
		    hours = DepartmentUtil.getWorkHourList();
   	    }
   	 int size = hours.size();

       	 for(int i=0;i<size; i++)
       	 {
       		 	// Hours arrive as Strings and become Integer category keys, so a data row replaces
       		 	// a seed only when its x value is an equal Integer.
       		 	dcs.setValue(new Integer(0) ,stackCol1, new Integer((String)hours.get(i)));
		    	dcs.setValue(new Integer(0) ,stackCol2, new Integer((String)hours.get(i)));
        }
	        	
   
   }
 /**
  * Adds y = 0 at each hour chosen by workValue: the work-hour list, the non-work list, or 0
  * through 23 for "All"; any other value adds nothing.
  */
 private void  populateXYSeries2Zero(XYSeries bw)
 {
    	 List hourList = null;
    	 String myWorkValue = getWorkValue();
    	 if(myWorkValue.equalsIgnoreCase("Work"))
    	 {
    		 	hourList = DepartmentUtil.getWorkHourList();
    		 	int listsize = hourList.size();
    			for(int i=0;i<listsize;i++) {
    		 	bw.add(new Integer((String)hourList.get(i)),new Integer(0));
    			}
    	 } 
    	 else if(myWorkValue.equalsIgnoreCase("NonWork")){
    		 	hourList =  DepartmentUtil.getNonWorkHourList();
    		 	int listsize = hourList.size();
			for(int i=0;i<listsize;i++) {
			bw.add(new Integer((String)hourList.get(i)),new Integer(0));
    			}
    	 }
    	 else if (myWorkValue.equalsIgnoreCase("All")){
    		 	// Covers 24 hours, from 0 to 23 inclusive.
    		 	for(int i=0 ; i<=23 ;i++) {
    			bw.add(new Integer(i),new Integer(0));
    		 	}
    	 }
    	 
  }	  	 
   /** 
	 *  This function handles the report settings for comparision values.	
	 *  @param Map parameters which were set in the dataset settings.
	 *  @return Object dataset depends on the melt type property.
	 */
    
    private Object produceCompareDataset(Map params)
    {
	    // No comma means one comparison column whose values define the series; a comma means
	    // several value columns that each become a series.
	    int index = mColumn.indexOf(",");
	    debug(" PRODUCE COMPARISION DATASET MCOLUMN IS =="+ mColumn);
            if(index == -1)
            {           	
           		// Types without a matching builder fall out of both branches and get null.
           		if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy")|| type.equalsIgnoreCase("areaxy"))
         		{
			    return produceXYRowComSet(params);
			}
		else if(type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea")){
			    return produceCategoryDataset(params);
			}
		else if(type.equals("timeseries"))
			{
				// "timeseries" and "overlaid" are compared exactly and are handled only for a
				// single comparison column.
				return produceTimeSeriesDataSet(params);
			}
		else if(type.equals("overlaid"))
			{
				return produceOverlaidDataSet(params);
			}	    
		}
            else
            {
         	if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy")|| type.equalsIgnoreCase("areaxy"))
         		{
			    return produceXYColumnCompSet(params);
			}
		else if(type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea")){
			    return produceCategoryColumnCompSet(params);
			}
            }
	return null;
     }   
    /** 
	 *  This function handles the report settings for comparision values,where melting is based on the specified column.	
	 *  @param Map parameters which were set in the dataset settings.
	 *  @return CategoryDataset datas.
	 */
    private Object produceCategoryColumnCompSet(Map params)
    {
    	// Builds a category dataset with one series per listed comparison column, x values as
    	// categories and each column's value as the height.
    	debug(" CATEGORY COLUMN COMPARISON DATASET =="+ params);
	    DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
	    LinkedHashMap indices = new LinkedHashMap();
	    // Every name in mColumn must match a result column; an unmatched name keeps its String
	    // placeholder, and the Integer cast in the loop below fails on it.
	    int xPos = getColumnIndices(indices);
	    int rows = getRowCount();
	    if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
	    // Legend keys are seeded with 0 first so they exist and take the first series positions.
	    ArrayList compareList =  new ArrayList(defaultLegendsMap.keySet());
		if(compareList != null){
			for (int i=0;i < compareList.size(); i++) {
			   	Comparable compareValue = (Comparable)compareList.get(i);
					addCategoryValue(new Integer(0),compareValue,compareValue,dataSet,i);
			   }
	    }
	    for(int i =0;i<rows;i++)
	    {
			Comparable xVal = (Comparable)getValueAt(i,xPos);
			Iterator iter = indices.entrySet().iterator();
			while(iter.hasNext())
			{
				Map.Entry entry = (Map.Entry)iter.next();
				String mCol = (String)entry.getKey();
				int mIndex = ((Integer)entry.getValue()).intValue();
				
				Comparable yVal = (Comparable)getValueAt(i,mIndex);
				String column = mCol; 
				debug(" MCOL =="+ mCol + " yVal =="+ yVal + " column =="+ column);
				// mColumn is non-null here, so addCategoryValue uses the column name as the series
				// and the x value as the category; the color is stored under the row number i.
				addCategoryValue((Number)yVal, xVal, column, dataSet,i);
			}
	    }
	    return dataSet;
	}

    /** 
	 *  This function handles the report settings for comparision values,where melting is based on the specified column for XY series.	
	 *  @param Map parameters which were set in the dataset settings.
	 *  @return XYSeriesCollection datas.
    */
    private Object produceXYRowComSet(Map params) 
    {
		// Splits rows into XY series by the comparison column's value, keeping the order in which
		// values first appear.
		LinkedHashMap map = new LinkedHashMap();
		int counter = getColumnCount();
		int xPos = -1; 
		int yPos = -1;
		int cPos = -1;
		// Stops once all three columns are found; the comparison column must hold String values.
		for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1 || cPos <= -1); i++){
			String tempString = getColumnName(i);
    	    		if (tempString.equalsIgnoreCase(xColumn)){
	        			xPos = i;
		    		}
		    		if (tempString.equalsIgnoreCase(yColumn)){
	        			yPos = i;
		    		}
		    		if (tempString.equalsIgnoreCase(mColumn)){
	        			cPos = i;
		   		}
				debug(" TEMP STRING =="+ tempString + " xcol =="+ xColumn + " yColu =="+ yColumn + " mColu =="+ mColumn);

		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
		for(int i =0;i<rows;i++)
		{
			if (debug) LOGGER.log(Level.FINER, "Vals<->{0}<->{1}<->{2}",new Object[] {new Integer(i),new Integer(xPos),new Integer(yPos)});
				Number xVal = (Number)getValueAt(i,xPos);
				Number yVal = (Number)getValueAt(i,yPos);
				String com1 = (String)getValueAt(i,cPos);		
				// Rows with the same comparison value share one series. For the values "a", "b",
				// "a" there are two series: "a" with two points, then "b" with one.
				XYSeries series = (XYSeries)map.get(com1);
				if(series == null)
				{
							series = new XYSeries(com1);
				      		map.put(com1,series);
				}	
				series.add(xVal,yVal);
		}
		XYSeriesCollection dataSet = new XYSeriesCollection();
		Iterator iter = map.entrySet().iterator();
		int count = 0;
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			XYSeries series = (XYSeries)entry.getValue();
			dataSet.addSeries(series);
	      		// Colors follow the order of the series in the collection, starting at key "0".
	      		jFreeColorMap.put(count+"",getColorString(series.getKey().toString(), count));
	      		count++;
		}
        return dataSet;
    }        

    /** 
	 *  This function builds linked hash map fields with column indices
	 *  @param linked hash map fields with column indices.
	 *  @return int x position column number.
	 */
    
    private int getColumnIndices(LinkedHashMap indices)
    {
		// Puts each comma-separated name in the map with itself as a placeholder; a repeated name
		// keeps a single entry and its first position.
		StringTokenizer token = new StringTokenizer(mColumn,",");
		while (token.hasMoreTokens()) {
	    		String mCol = token.nextToken();
	    		indices.put(mCol,mCol);
		}
		int counter = getColumnCount();
		int xPos = -1;
		// Scans all columns, so if several columns match xColumn the last one wins; -1 is returned
		// when none match.
		for (int i = 0; i < counter; i++){
	    		String tempString = getColumnName(i);
		    	if (tempString.equalsIgnoreCase(xColumn)){
				xPos = i;
		    	}
		
		    	// Gives the column index to the first name that matches, replacing the placeholder
		    	// with an Integer.
		    	Iterator iter = indices.keySet().iterator();
		    	boolean yetToFind = true;
		    	while (iter.hasNext() && yetToFind) {
			    	String mCol = (String)iter.next();
			    	if (tempString.equalsIgnoreCase(mCol)) {
					indices.put(mCol,new Integer(i));
					yetToFind = false;
			    	}
			}  
		}	
		if(debug)LOGGER.log(Level.FINER, " RESULT TOKEN STRING IS ==={0} x postition is =={1}",new Object[]{indices,new Integer(xPos)});
		return xPos ;
	}
    /**
     * Converts each row into an {x, y} map for a live traffic chart, with x in seconds shifted
     * into the user's time zone. It adds every x to the shared sorted set and stores the list
     * under seriesName in dataMap.
     */
    public void modifyLiveTrafficData(String userTimeZone, TreeSet<Long> time, HashMap<String, ArrayList> dataMap, String seriesName)
    {
		int counter = getColumnCount();
		int xPos = -1; 
		int yPos = -1;

		for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1); i++){
	    	String tempString = getColumnName(i);
	    	if (tempString.equalsIgnoreCase(xColumn)){
				xPos = i;
		    }
		    if (tempString.equalsIgnoreCase(yColumn)) {
				yPos = i;
		    }
		    LOGGER.log(Level.FINER, " TEMP STRING =={0} xcol =={1} yColu =={2} mColu =={3}", new Object[]{tempString, xColumn, yColumn, mColumn});
		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.INFO, "rows<->{0}",new Integer(rows));
		long xTme = 0L;
		double dble = 0.0D;
        // The offset is taken at the current instant, so each row uses the same shift, including
        // rows on the other side of a daylight-saving change; an unknown zone ID gives GMT, with
        // offset 0.
        long offSet = TimeZone.getTimeZone(userTimeZone).getOffset(System.currentTimeMillis());
        ArrayList dataList = new ArrayList();
        for(int i =0;i<rows;i++)
	    {
            Object xVal = getValueAt(i,xPos);
	    	// The x column must hold Timestamps. For example, 1,000,000 ms with an offset of
	    	// 19,800,000 ms gives (1,000,000 + 19,800,000) / 1000 = 20,800 seconds.
	    	xTme = (((Timestamp)xVal).getTime() + offSet) / 1000L;
	    	// Callers can pass the same set for several series to collect one sorted set of
	    	// distinct x values across them.
	    	time.add(xTme);
		    Number yVal = (Number)getValueAt(i,yPos);
		    dble = yVal.doubleValue();
		    HashMap dataItem = new HashMap();
		    dataItem.put("x", xTme);
		    dataItem.put("y", dble);
		dataList.add(dataItem);
		}
        dataMap.put(seriesName, dataList);
	}


   /**
    * Builds one series as [x, y] pairs with x as raw epoch milliseconds, and writes the pairs, the
    * series name and a y-axis order of [0] into dataMap.
    */
   public void modifyLiveTrafficDataForV2(String userTimeZone, HashMap dataMap, String seriesName)
{
		int counter = getColumnCount();
		int xPos = -1; 
		int yPos = -1;

		for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1); i++){
	    	String tempString = getColumnName(i);
	    	if (tempString.equalsIgnoreCase(xColumn)){
				xPos = i;
		    }
		    if (tempString.equalsIgnoreCase(yColumn)) {
				yPos = i;
		    }
		    LOGGER.log(Level.FINER, " TEMP STRING =={0} xcol =={1} yColu =={2} mColu =={3}", new Object[]{tempString, xColumn, yColumn, mColumn});
		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.INFO, "rows<->{0}",new Integer(rows));
		long xTme = 0L;
		double dble = 0.0D;
        	
			TimeZone tz = userTimeZone != null ? TimeZone.getTimeZone(userTimeZone) : TimeZone.getDefault();
			long offSet = tz.getOffset(System.currentTimeMillis());
        	ArrayList dataList = new ArrayList();
        
        for(int i =0;i<rows;i++)
	    {
            Object xVal = getValueAt(i,xPos);
	    	// The x column must hold Timestamps; the value is taken as is, with no time zone
	    	// shift.
	    	xTme = ((Timestamp)xVal).getTime();
		    Number yVal = (Number)getValueAt(i,yPos);
		    dble = yVal.doubleValue();
		   
			List dataItem = new ArrayList();
			dataItem.add(xTme);
		    dataItem.add(dble);
		    dataList.add(dataItem);
		}
		// The fixed keys "data" and "seriesname" mean a second call with the same map replaces the
		// first series.
		dataMap.put("data", dataList );
		dataMap.put("seriesname", seriesName);
		
    	dataMap.put("yaxiscolumnorder", Arrays.asList(0)); 
	}

   
    /**
     * Groups rows by the comparison column into daily series covering the last seven days. The x
     * column holds an English weekday abbreviation that picks the day within that week.
     */
    private Object produceTimeSeriesDataSet(Map params) 
    {
		LinkedHashMap map = new LinkedHashMap();
		HashMap hmap = new HashMap();
		int counter = getColumnCount();
		int xPos = -1; 
		int yPos = -1;
		int cPos = -1;
		for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1 || cPos <= -1); i++){
			String tempString = getColumnName(i);
    	    	if (tempString.equalsIgnoreCase(xColumn)){
        			xPos = i;
	    		}
	    		if (tempString.equalsIgnoreCase(yColumn)){
        			yPos = i;
	    		}
	    		if (tempString.equalsIgnoreCase(mColumn)){
        			cPos = i;
	   		}
			LOGGER.log(Level.FINER, " TEMP STRING =={0} xcol =={1} yColu =={2} mColu =={3}", new Object[]{tempString, xColumn, yColumn, mColumn});
		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
		for(int i =0;i<rows;i++)
		{
			Object xVal = getValueAt(i,xPos);
			Number yVal = (Number)getValueAt(i,yPos);
			String type = (String)getValueAt(i,cPos);
			LOGGER.log(Level.FINER, "Vals<-> x {0}<-> y {1}<-> type {2}", new Object[]{xVal, yVal, type});
			TimeSeries series = (TimeSeries)map.get(type);
			if(series == null)
			{
					// A new series starts with zeros for today and the six days before it, so
					// every day of the week shows even without rows.
					series = new TimeSeries(type, Day.class);
				      	map.put(type,series);
					// Builds the lookup from names such as "Mon" to the matching Day within the
					// last week; the English locale keeps the names independent of the default
					// locale.
					SimpleDateFormat sdformat = new SimpleDateFormat("EEE", Locale.ENGLISH);
					Date startDate = null;
					for(int k =6;k>=0;k--){
						GregorianCalendar cal = new GregorianCalendar();
						cal.add(Calendar.DATE, -k);
						startDate = cal.getTime();
						String sday = sdformat.format(startDate);
						Day day = new Day(startDate);
						hmap.put(sday,day);
						series.addOrUpdate(day,new Integer(0));
					}
			}	
			// Only String x values are used; rows with any other x type add nothing to the series.
			if(xVal instanceof String)
			{
				series.addOrUpdate((Day)hmap.get((String)xVal), yVal);
			}
		}
		TimeSeriesCollection dataSet = new TimeSeriesCollection();
		Iterator iter = map.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
		        dataSet.addSeries((TimeSeries)entry.getValue());
		}
		return dataSet;
    }

/**
 * Groups rows by the comparison column into minute-based series so that several lines can be drawn
 * over the same time axis.
 */
private Object produceOverlaidDataSet(Map params) 
	{	
		LinkedHashMap map = new LinkedHashMap();
		HashMap hmap = new HashMap();
		int counter = getColumnCount();
		int xPos = -1; 
		int yPos = -1;
		int cPos = -1;
		for (int i = 0; i < counter && (xPos <= -1 || yPos <= -1 || cPos <= -1); i++){
			String tempString = getColumnName(i);
    	    	if (tempString.equalsIgnoreCase(xColumn)){
        			xPos = i;
	    		}
	    		if (tempString.equalsIgnoreCase(yColumn)){
        			yPos = i;
	    		}
	    		if (tempString.equalsIgnoreCase(mColumn)){
        			cPos = i;
	   		}
			LOGGER.log(Level.FINER, " TEMP STRING =={0} xcol =={1} yColu =={2} mColu =={3}", new Object[]{tempString, xColumn, yColumn, mColumn});
		}
		int rows = getRowCount();
		if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
		for(int i =0;i<rows;i++)
		{
			Object xval = getValueAt(i,xPos);
			Number yVal = (Number)getValueAt(i,yPos);
			String type = (String)getValueAt(i,cPos);
			LOGGER.log(Level.FINER, "Vals<-> x {0}<-> y {1}<-> type {2}", new Object[]{xval, yVal, type});			
			TimeSeries series = (TimeSeries)map.get(type);
			// The series is created before the x value is parsed, so a group whose rows all fail
			// to parse still appears as an empty series.
			if(series == null)
			{
					series = new TimeSeries(type, Minute.class);
				      	map.put(type,series);
			}
			Date minute = null;
			if(xval instanceof String)
			{
				try{
					// String times must include seconds and a fractional part, as in yyyy-MM-dd
					// HH:mm:ss.S.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
					minute = format.parse((String)xval);
				}
				catch(Exception ee)
				{
					LOGGER.log(Level.FINER, "produceOverlaidDataSet::::FORMAT TO PARSE==yyyy-MM-dd HH:mm:ss.S & given string is {0}",xval);
					ee.printStackTrace();
					continue;
				}
			}
			else if(xval instanceof Timestamp)
		  	{
		    		minute = new Date(((Timestamp)xval).getTime());
		  	}
			else if(xval instanceof Long )
		  	{
		    		minute = new Date(((Long)xval).longValue());
		                  }
			// Truncated to the minute; rows in the same minute replace each other's value in the
			// series.
			series.addOrUpdate(new Minute(minute), yVal);
			
		}
		TimeSeriesCollection dataSet = new TimeSeriesCollection();
		Iterator iter = map.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
		        dataSet.addSeries((TimeSeries)entry.getValue());
		}
		return dataSet;
    }

    /** 
	 *  This function handles the report settings for comparision values,where melting is based on the specified columns for XY series.	
	 *  @param Map parameters which were set in the dataset settings.
	 *  @return XYSeriesCollection datas.
	 */
    private Object produceXYColumnCompSet(Map params)
    {
	// Builds one XY series per listed comparison column, all sharing the x column, in the order
	// the names appear in mColumn.
	LinkedHashMap resultSeries= new LinkedHashMap();
	LinkedHashMap indices = new LinkedHashMap();
	int xPos = getColumnIndices(indices);
	int rows = getRowCount();
	if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
	for(int i =0;i<rows;i++)
	{
		    Number xVal = (Number)getValueAt(i,xPos);
		 	    Iterator iter = indices.entrySet().iterator();
		    	while(iter.hasNext())
		    	{
			    	Map.Entry entry = (Map.Entry)iter.next();
					    String mCol = (String)entry.getKey();
			    	int mIndex = ((Integer)entry.getValue()).intValue();
	
			    	// Every listed column must hold Number values and must match a result column;
			    	// its name becomes the series key.
			    	Number yVal = (Number)getValueAt(i,mIndex);
			    	XYSeries  series = (XYSeries)resultSeries.get(mCol);
					if(series == null)
						{
							    series = new XYSeries(mCol);
							resultSeries.put(mCol,series);
						}
		 		       	series.add(xVal, yVal);
		  	}
	}	
	XYSeriesCollection dataSet = new XYSeriesCollection();
    int count = 0;
	Iterator iter = resultSeries.entrySet().iterator();
	while(iter.hasNext())
	{
		Map.Entry entry = (Map.Entry)iter.next();
    		XYSeries series = (XYSeries)entry.getValue();
		dataSet.addSeries(series);
        	// Colors follow series order, from key "0".
        	jFreeColorMap.put(count + "",getColorString(series.getKey().toString(), count));
        	count ++;        
	}
        return dataSet;
 }      
      /** 
	 *  Builds a category dataset from the configured X, Y and comparison columns.	
	 *  @param params parameters which were set in the dataset settings.
	 *  @return CategoryDataset datas.
	 */ 
    	private  Object produceCategoryDataset( Map params)
     {
	// Builds a category dataset from the x and y columns, using the comparison column as the
	// series key when one is found.
	int counter = getColumnCount();
	int xPos = -1; 
        int yPos = -1;
        int zPos = -1;

    	// Scans all columns without stopping early; with a null mColumn the third test never
    	// matches, so zPos stays -1.
    	for (int i = 0; i < counter ;i++)
	    {
			String tempString = getColumnName(i);
    	    	if (tempString.equalsIgnoreCase(xColumn)) 
	    	    {
		        	xPos = i;
		    	}
			if (tempString.equalsIgnoreCase(yColumn)) 
	    	    {
		        	yPos = i;
		    	}
                    if (tempString.equalsIgnoreCase(mColumn)) 
	    	    {
		        	zPos = i;
		    	}
			debug(" produce category dataset :TEMPSTRING =="+ tempString + " xColumn =="+ xColumn  + " yCol =="+ yColumn + " mCol =="+ mColumn);

	    }
    	
	int rows = getRowCount();
	if(debug)LOGGER.log(Level.FINER, "rows<->{0}",new Integer(rows));
	DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
	// Legend keys are seeded with 0 through the overload that writes no color.
	ArrayList compareList =  new ArrayList(defaultLegendsMap.keySet());
	if(compareList != null){
		for (int i=0;i < compareList.size(); i++) {
		   	Comparable compareValue = (Comparable)compareList.get(i);
			addCategoryValue(new Integer(0),compareValue,compareValue,dataSet);
		}
	}
	for(int i =0;i<rows;i++)
	{
		if (debug) LOGGER.log(Level.FINER, "Vals3<->{0}<->{1}<->{2}",new Object[] {new Integer(i),new Integer(xPos),new Integer(yPos)});
			Object xVal = getValueAt(i,xPos);
			Object yVal = getValueAt(i,yPos);
                    // column holds the comparison value when one is found; otherwise the x value is
                    // used as the category key.
                    String column = null;
	    		if(zPos > -1)
	    		{
                   		column = getValueAt(i,zPos).toString();
			}
			else
			{
				column = yVal.toString();				
			}
                    // With a comparison column, a row with x "Mon", y 5 and comparison value "err"
                    // adds 5 to series "err" under category "Mon". Without one, the row is passed
                    // with x and its string form.
                    addCategoryValue((Number)yVal,(Comparable)xVal, (zPos > -1) ? column : xVal.toString(), dataSet,i);
	 }
     return dataSet;
   }  	

    /**
     * Adds one value and records a color under the row number. Without a comparison column, the
     * listed overview reports share a single series named "" with a fixed color per report. Other
     * reports make the x value both the series and, as text, the category.
     */
    private void addCategoryValue(Number actualY, Comparable actualX,Comparable cColumn, DefaultCategoryDataset dataSet,int rowNumber)
    {
    	debug(" ACTUAL Y =="+ actualY + " COMPARE CO =="+ cColumn + " ACTUAL X =="+ actualX);
	if(mColumn == null)
             {
			 if("EventsCategoryOverview".equals(rbbname) || "AlertCountOverview".equals(rbbname) || "SecurityEventsOverview".equals(rbbname) ||"ImportantEventsOverview_All".equals(rbbname) || "ImportantEventsOverview_Temp".equals(rbbname) || "AllHourlyTrendOverview".equals(rbbname) || "AllEventsOverview".equals(rbbname))
			 {
			 	dataSet.addValue(actualY,"",cColumn);
				if("EventsCategoryOverview".equals(rbbname))
				{
					jFreeColorMap.put(rowNumber+"","#9FBF2D");
				}
				else if("SecurityEventsOverview".equals(rbbname))
				{
					jFreeColorMap.put(rowNumber+"","#D2B416");
				}
				else if("ImportantEventsOverview_All".equals(rbbname) || "ImportantEventsOverview_Temp".equals(rbbname))
				{
					jFreeColorMap.put(rowNumber+"","#A8D527");
				}
				else if("AllHourlyTrendOverview".equals(rbbname))
				{
					jFreeColorMap.put(rowNumber+"","#45AEAA");
				}
				else if("AlertCountOverview".equals(rbbname))
				{
					jFreeColorMap.put(rowNumber+"","#fdd3b7");
				}
				else
				{
					jFreeColorMap.put(rowNumber+"","#01a8f0");
				}
			 }
			else if("Config Changes Report".equals(rbbname)){
				dataSet.addValue(actualY,"",cColumn);
				jFreeColorMap.put(rowNumber+"","#9FBF2D");
			} else {
				// Series key is the x value, so each row of an ordinary report gets its own series
				// and its own palette color.
				dataSet.addValue(actualY,actualX,cColumn);
				jFreeColorMap.put(rowNumber+"",getColorString(actualX, rowNumber));
			}				
		}
		else
		{
			// With a comparison column, the comparison value is the series and the x value the
			// category, which is the usual layout for grouped bars.
			dataSet.addValue(actualY,cColumn,actualX);
			jFreeColorMap.put(rowNumber+"",getColorString(cColumn, rowNumber));
		}
    }
    /**
     * Same series and category choice as the overload above, but with no report-name cases and no
     * color entry; used only to seed legend keys with 0.
     */
    private void addCategoryValue(Number actualY, Comparable actualX,Comparable cColumn, DefaultCategoryDataset dataSet)
    {
    	debug(" ACTUAL Y =="+ actualY + " COMPARE CO =="+ cColumn + " ACTUAL X =="+ actualX);
	if(mColumn == null)
             {
			 dataSet.addValue(actualY,actualX,cColumn);			
		}
		else
		{
			dataSet.addValue(actualY,cColumn,actualX);
		}
    }


     /**
      * Returns the Cewolf post-processor for the chart type, which styles the chart and paints
      * colors after JFreeChart builds it. A null type gives null; a type with no branch gets a
      * processor that does nothing.
      */
     public ChartPostProcessor getPP()
    {
	    ChartPostProcessor dataColor = null;
            if(type == null)
            {
                    return null;
            }
	    
	    LOGGER.fine("Inside getPP() and timePattern is:::"+timePattern+" and timeField is :::"+timeField);
	    
	    // Time-based charts are styled through ChartUtil.processRawLogSearchGraph whatever their
	    // type, and exceptions from it are printed rather than thrown.
	    if(reportCtxt.get("timePattern") != null && reportCtxt.get("timeField") != null)
	    {
	 			dataColor = new ChartPostProcessor(){
	    		public void processChart(Object chart, Map params)
            	{
                	try
					{
						LOGGER.fine(" getPP() Params passed it :::::::::::"+params+" and reportCtxt is ::::::::::"+reportCtxt);
						ChartUtil.processRawLogSearchGraph((JFreeChart)chart, type, reportCtxt);
                	}
                	catch(Exception exp)
                	{
                		exp.printStackTrace();
                	}
                }
            	};
	    		return dataColor;
	    }
            if( type.equalsIgnoreCase("pie") || type.equalsIgnoreCase("pie3D")){
		    dataColor = new ChartPostProcessor(){
        	public void processChart(Object chart, Map params)
                {
                    if(debug) 
                    {
                                LOGGER.log(Level.FINER, "Params<->{0}",params);
                  }
        			// The 3D styling runs only for pie3D outside the "fw" context; pie3D in that
        			// context takes the 2D branch, which also works because a 3D pie plot is a
        			// PiePlot.
        			if(type.equalsIgnoreCase("pie3D") && !"fw".equals(System.getProperty("Context")))
        			{
                    			PiePlot3D plot = (PiePlot3D) ((JFreeChart)chart).getPlot();

                    			if(debug) 
                    			{
                        			LOGGER.log(Level.FINER, " PARAMS GIVEN IS =={0}",params);
                    			}

                                // Colors given as chart params override the ones produceDataset
                                // computed.
                                Map itMap = (params.size() == 0)?jFreeColorMap:params;
                                if(debug){
                        			LOGGER.log(Level.FINER, "ITMAP <->TRK{0}",itMap);
                    			}
                                // Reads the keys "0" up to size minus one, so the keys must run
                                // from "0" without gaps to all be read.
                                for(int i=0; i < itMap.size(); i++){
                                    String colorStr = (String)itMap.get(String.valueOf(i));
                                    if(colorStr != null){
                                        plot.setSectionPaint(i,java.awt.Color.decode(colorStr));
                                        plot.setSectionOutlinePaint(i, java.awt.Color.decode(colorStr));
                                    }
                                }
                                plot.setNoDataMessage(getNoDataMessage());
                                plot.setDirection(Rotation.CLOCKWISE); 
                          	plot.setDepthFactor(0.2);
			 	plot.setForegroundAlpha(0.7F);
			 	plot.setInteriorGap(0.25);
                            	plot.setOutlinePaint(null);
				plot.setLabelGenerator(null);
                            	((JFreeChart)chart).setBackgroundPaint( Color.white);    
				
                 		}
    			else 
			{
				PiePlot plot = (PiePlot) ((JFreeChart)chart).getPlot();
				// Every pie gets PieLabelGenerator labels except the two named reports, which end
				// up with no labels.
				ChartUtil.process((JFreeChart)chart,type);
                           	plot.setLabelGenerator(new PieLabelGenerator());                                    
				if("Application Based Report".equals(rbbname) || "Category Based Report".equals(rbbname)){
					plot.setLabelGenerator(null);
				}
                                if (debug)
                                {
                                	LOGGER.log(Level.FINER, " PARAMS GIVEN IS =={0}",params);
                            	}

                                	Map itMap = (params.size() == 0)?jFreeColorMap:params;
                                	if (debug)
                                  	{
                                    	LOGGER.log(Level.FINER, "ITMAP <->TRK{0}",itMap);
                                	}

                                	for(int i=0; i<itMap.size();i++){
                                    		String colorStr = (String)itMap.get(String.valueOf(i));

                                    		if(colorStr != null){
                                        		plot.setSectionPaint(i,java.awt.Color.decode(colorStr));
							plot.setSectionOutlinePaint(i,java.awt.Color.decode(colorStr));
                                    		}
                                 	}
                         	}
                 	}
            	};
        }
		else if(type.equalsIgnoreCase("stackedHorizontalBar") || type.equalsIgnoreCase("stackedVerticalBar") || type.equalsIgnoreCase("verticalBar") 
					|| type.equalsIgnoreCase("verticalBar3D111")  || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") 
					|| type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") 
					|| type.equalsIgnoreCase("stackedArea")  || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D"))
		{
			// The plain "verticalBar3D" type does not match this list and has its own branch
			// below.
			dataColor = new ChartPostProcessor(){
				public void processChart(Object chart, Map params)
				{
					CategoryPlot plot = ((JFreeChart)chart).getCategoryPlot();	
					// The listed overview reports are styled by the ChartUtil.process overload
					// that also takes the report name.
					if("EventsCategoryOverview".equals(rbbname) || "AlertCountOverview".equals(rbbname) || "SecurityEventsOverview".equals(rbbname) ||"ImportantEventsOverview_All".equals(rbbname) || "ImportantEventsOverview_Temp".equals(rbbname) || "AllHourlyTrendOverview".equals(rbbname) || "AllEventsOverview".equals(rbbname) || "Config Changes Report".equals(rbbname))
					{
						ChartUtil.process((JFreeChart)chart,type,rbbname);	
					}
					else
					{
						ChartUtil.process((JFreeChart)chart,type);	
					}
					plot.setNoDataMessage(getNoDataMessage());						
					// Series i is painted with the color under key i, from params when they are
					// non-empty, otherwise from jFreeColorMap.
					Map itMap = (params.size() == 0)?jFreeColorMap:params;
					if(debug){
						LOGGER.log(Level.FINER, "ITMAP <->TRK{0}",itMap);
					}
					AbstractCategoryItemRenderer renderer = (AbstractCategoryItemRenderer) plot.getRenderer(); 	
					for(int i = 0; i< itMap.size(); i++){
						String colorStr = (String)itMap.get(String.valueOf(i));
						if(colorStr != null){
							java.awt.Paint paint = java.awt.Color.decode(colorStr);
							renderer.setSeriesPaint(i, paint);
						}
					}
					// Legend trimming runs after the colors are set.
					setGraphLegend(plot);	
				}
               		};
		}
		else if(type.equalsIgnoreCase("verticalBar3D"))
		{
			// Outside the "fw" context the fixed 3D palette is loaded; inside it the 3D map
			// becomes the same object as jFreeColorMap.
			if(!"fw".equals(System.getProperty("Context")))
			{
				setJfree3DColorMap(jFree3DColorMap);
			}
			else
			{
				jFree3DColorMap = jFreeColorMap;
			}
			dataColor = new ChartPostProcessor(){
				public void processChart(Object chart, Map params)
				{
					CategoryPlot plot = ((JFreeChart)chart).getCategoryPlot();	
					if("EventsCategoryOverview".equals(rbbname) || "AlertCountOverview".equals(rbbname) || "SecurityEventsOverview".equals(rbbname) ||"ImportantEventsOverview_All".equals(rbbname) || "ImportantEventsOverview_Temp".equals(rbbname) || "AllHourlyTrendOverview".equals(rbbname) || "AllEventsOverview".equals(rbbname))
					{
						ChartUtil.process((JFreeChart)chart,type,rbbname);	
					}
					else
					{
						ChartUtil.process((JFreeChart)chart,type);	
					}
					plot.setNoDataMessage(getNoDataMessage());						
					if(debug){
						LOGGER.log(Level.FINER, "ITMAP <->TRK{0}",jFree3DColorMap);
					}
					AbstractCategoryItemRenderer renderer = (AbstractCategoryItemRenderer) plot.getRenderer(); 	
					for(int i = 0; i< jFreeColorMap.size(); i++){
						String colorStr = (String)jFree3DColorMap.get(String.valueOf(i));
						if(colorStr != null){
							java.awt.Paint paint =  (Paint) java.awt.Color.decode(colorStr);						
							renderer.setSeriesPaint(i, paint);
						}						
					}
					setGraphLegend(plot);	
				}
               		};
		}
		else if(type.equalsIgnoreCase("area")){
			dataColor = new ChartPostProcessor(){
                public void processChart(Object chart, Map params)
                {
                	CategoryPlot plot = (CategoryPlot) ((JFreeChart)chart).getPlot();
                	ChartUtil.process((JFreeChart)chart,type);
                	CategoryItemRenderer renderer = plot.getRenderer();
                	renderer.setSeriesPaint(0,Color.green);
                	renderer.setSeriesOutlinePaint(1,Color.black);
                	renderer.setStroke(new BasicStroke(2.0F,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
                	setGraphLegend(plot);
                }
            		};
        }
		else if (type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy")|| type.equalsIgnoreCase("areaxy"))
		{
			if(debug)LOGGER.log(Level.FINER,"Setting for XYSeries CPP <-> TRK");
			dataColor = new ChartPostProcessor(){
				public void processChart(Object chart,Map params)
				{
					XYPlot plot = (org.jfree.chart.plot.XYPlot)((JFreeChart)chart).getPlot();
					int mysqltype = getSQLType();
					String myworkval = getWorkValue();
					// Passes the SQL type and work value so that ChartUtil.process can shape the
					// axis for the hourly data.
					ChartUtil.process((JFreeChart)chart,type,mysqltype,myworkval);
					Map itMap = (params.size()==0)?jFreeColorMap:params;
					if(debug){
						LOGGER.log(Level.FINER, "ITMAP <->TRK{0}",itMap);
                }
                    XYItemRenderer renderer = plot.getRenderer();
                    for(int i =0;i<itMap.size();i++)
                    {
                    	String colorStr  = (String)itMap.get(String.valueOf(i));
                        if(colorStr != null)
                        {
                        	java.awt.Paint paint = (java.awt.Paint)java.awt.Color.decode(colorStr);
                            renderer.setSeriesPaint(i, paint);
		   }
		 }
               	}
            };
		}
		else if(type.equals("timeseries"))
		{
			dataColor = new ChartPostProcessor(){
				public void processChart(Object chart, Map params)
				{
					ChartUtil.process((JFreeChart)chart,type);
				}
			};
		}
        else
        {
		if(debug)LOGGER.log(Level.FINER,"Setting for default CPP <-> TRK");
                // Types with no matching branch still get a processor, one that makes no changes.
                dataColor = new ChartPostProcessor(){
                    public void processChart(Object chart, Map params)
                    {
       		    }
                };
       }
        return dataColor;
    }
	/**
	 * Builds a legend collection trimmed to legendCount items when there are more. The trimmed
	 * collection is set on the plot as its fixed legend items.
	 */
	private void setGraphLegend(CategoryPlot plot){
		if(reportCtxt.containsKey("legendCount")){
			// legendCount must be a String holding an integer. With 5 legend items and a count of
			// 3, only the first three are fixed on the plot; with 3 or fewer items the plot is
			// left as it is.
			int count = Integer.parseInt((String)reportCtxt.get("legendCount"));
			LegendItemCollection legendItemCollection;
			LegendItemCollection legICollection = plot.getLegendItems();
			int itemCount = legICollection.getItemCount();
			if(itemCount > count){
				legendItemCollection = new LegendItemCollection();
				for(int i=0;i < count;i++){
					LegendItem legendItem = legICollection.get(i);
					legendItemCollection.add(legendItem);
				}
				plot.setFixedLegendItems(legendItemCollection);
			}
		}
	}
    /**
     * Same as the two-argument form with no JavaScript method.
     */
    public LinkGenerator getLinkGenerator(String baseLink)
    {
	return getLinkGenerator(baseLink,null);	
    }
    /**
     * Wraps a GLinkGenerator in the Cewolf link interface that fits the chart type. Each wrapper
     * sets jsMethod again before every link, and types with no wrapper get the GLinkGenerator
     * itself.
     */
    public LinkGenerator getLinkGenerator(final String baseLink,final String jsMethod)
    {
		LinkGenerator link = null;
        	if(type == null)
        	{
               		return null;
        	}
        	if( type.equalsIgnoreCase("pie") || type.equalsIgnoreCase("pie3D"))
        	{
	    		link = new PieSectionLinkGenerator()
            		{

		        	// Each wrapper builds its own GLinkGenerator with this model's report name,
		        	// data object and context.
		        	private GLinkGenerator link = new GLinkGenerator(rbbname,doo,baseLink,reportCtxt);
			    	public String generateLink(Object dataset, Object key)
			    	{
			        	link.setJSMethod(jsMethod);
                        			return link.generateLink(dataset, key);
				}
			};
		}
		else if((type.equalsIgnoreCase("stackedHorizontalBar") || type.equalsIgnoreCase("stackedVerticalBar")  || type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea")  ) || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D"))
		{	
	    	link = new CategoryItemLinkGenerator()
		    	{
		        	private GLinkGenerator link = new GLinkGenerator(rbbname,doo,baseLink,reportCtxt);

                        		public String generateLink(Object object, int series, Object category)
                        		{	
                  			link.setJSMethod(jsMethod);
                                	return link.generateLink(object, series, category);
	                   		 }
            	};
		}
		else if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("timeseries"))
		{
	    	        // "timeseries" is matched case-insensitively here; "areaxy" is not in this
	    	        // list and falls to the plain GLinkGenerator.
	    	        link = new XYItemLinkGenerator(){
	       		 	private GLinkGenerator link = new GLinkGenerator(rbbname,doo,baseLink,reportCtxt);
                    		public String generateLink(Object object, int series, int category)
                    		{	link.setJSMethod(jsMethod);
                                	return link.generateLink(object, series, category);
                    		}
			};
        	}
		else
		{
			link = new GLinkGenerator(rbbname,doo,baseLink,reportCtxt);
        	}
        return link;
    }
    /**
     * Returns the tool tip date format for the context's time field and, for day, week and month
     * fields, stores "DATE" as myXLabel in the context. Minute and hour fields leave the label
     * alone, and unknown fields return null.
     */
    private SimpleDateFormat getSDF(Map reportCtxt)
    {
	SimpleDateFormat toReturn = null;
	String timeField = (String)reportCtxt.get("timeField");
	if( "WM_TIME".equals(timeField) || "D_TIME".equals(timeField) || "E_TIME".equals(timeField))
	{
		toReturn = new SimpleDateFormat("MMM dd");
		reportCtxt.put("myXLabel","DATE");
	}
	else if("MI_TIME".equals(timeField))
	{
		toReturn =  new SimpleDateFormat("HH:mm");
	}
	else if("H_TIME".equals(timeField))
	{
		toReturn =  new SimpleDateFormat("MMM dd HH:mm");
	}
	else if("MON_TIME".equals(timeField))
	{
		reportCtxt.put("myXLabel", "DATE");
		toReturn =  new SimpleDateFormat("MMM yyyy");
	}
	return toReturn;
   }
    /**
     * Returns the tool tip generator for the chart. Time-based charts are checked first, whatever
     * their type; the other types use DefaultToolTipGenerator, and an unmatched type returns null.
     */
    public Object getToolTipGenerator()
    {
		if(reportCtxt.get("timePattern") != null && reportCtxt.get("timeField") != null)
		{
			// Called before myXLabel is read on the next line, because getSDF is what writes that
			// label into the context.
			final SimpleDateFormat dateFormat = getSDF(reportCtxt);
			String xLabelFrmMap = (String)reportCtxt.get("myXLabel");
			final String xLabel_Eng = (xLabelFrmMap == null) ? "TIME" : xLabelFrmMap;
			final String yLabel_Eng = "Hit Count";
			XYToolTipGenerator toolTip = new XYToolTipGenerator()
			{
				private SimpleDateFormat dFormat;
				// Builds "label=time Hit Count = n", with n formatted by the default locale's
				// NumberFormat, for example "TIME=14:00 Hit Count = 1,234".
				public String generateToolTip(XYDataset data, int series, int item) 
				{					
					long x = data.getX(series, item).longValue(); 
					String xString = null;
					String yLabel = null;
					String xLabel = null;
					// A failure in any of these three steps, such as a null format or a missing
					// bundle key, falls back to the raw milliseconds and the English labels.
					try
					{
						xString = dFormat.format(new Date(x));
						yLabel = bundle.getString("Hit Count");
						xLabel = bundle.getString(xLabel_Eng);
					}
					catch(Exception exp)
					{
						exp.printStackTrace();
						xString = x+"";
						xLabel = xLabel_Eng;
						yLabel="Hit Count";
					}
					String result = xLabel + "=" +xString + " ";
					Number y = data.getYValue(series, item);
					if (y != null)
					{	result = result + yLabel + " = " + NumberFormat.getInstance().format(y);
					}
				return result;
				}
				// Returns this so that the formatter can be set on the anonymous instance in the
				// same expression that creates it.
				private XYToolTipGenerator setSDF (SimpleDateFormat sdf)
				{
					this.dFormat = sdf;
					return this;
				}
			}.setSDF(dateFormat);
			return (ToolTipGenerator) toolTip;
		}
		else if(type.equalsIgnoreCase("pie") || type.equalsIgnoreCase("pie3D"))
		{
			// Pie tool tips come from DefaultToolTipGenerator's dataset-and-key form; the section
			// index is not used.
			PieToolTipGenerator toolTip = new PieToolTipGenerator(){
				private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator();
				public String generateToolTip(PieDataset dataSet,Comparable key,int index){
					return dToolTip.generateToolTip(dataSet, key);
				}
				};
				return (ToolTipGenerator) toolTip;
		}
		else if(type.equalsIgnoreCase("stackedHorizontalBar") ||
				type.equalsIgnoreCase("stackedVerticalBar") || 
				type.equalsIgnoreCase("verticalBar") || 
				type.equalsIgnoreCase("verticalBar3D") || 
				type.equalsIgnoreCase("verticalXYBar") ||
				type.equalsIgnoreCase("horizontalBar") || 
				type.equalsIgnoreCase("horizontalBar3D") || 
				type.equalsIgnoreCase("area") || 
				type.equalsIgnoreCase("line") || 
				type.equalsIgnoreCase("stackedArea") || 
				type.equals("stackedHorizontalBar3D") || 
				type.equals("stackedVerticalBar3D"))
		{
			CategoryToolTipGenerator toolTip = new CategoryToolTipGenerator()
			{
				private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator(doo);
				public String generateToolTip(CategoryDataset dataSet, int series, int category)
				{
					return dToolTip.generateToolTip(dataSet, series, category);
				}
			};
			return (ToolTipGenerator) toolTip;
		}
		else if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("timeseries"))
		{
			XYToolTipGenerator toolTip = new XYToolTipGenerator()
			{
				private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator(doo);
				public String generateToolTip(XYDataset dataSet, int series, int item)
				{
					return dToolTip.generateToolTip(dataSet, series, item);
				}
			};
			return (ToolTipGenerator) toolTip;
		}
        	return null;
    }

    /**
     * Includes the type, so each chart type gets its own id; a null type gives
     * "RSDatasetModelnull".
     */
    public String getProducerId()
    {
        return "RSDatasetModel"+type;
    }

    /**
     * Always reports the data as expired, so Cewolf calls produceDataset again on each request
     * instead of reusing a cached dataset.
     */
    public boolean hasExpired( Map params, Date since)
    {
    	return true;
    }

    public String getXColumn()
    {
    	return xColumn;
    }

    public String getYColumn()
    {
    	return yColumn;
    }

    private void debug(String printString)
    {
 		if(debug){
			LOGGER.log(Level.FINER, printString);
		}
    }

    /**
     * Fills the 3D palette under keys "0" to "10", eleven entries, writing into the map passed in.
     */
    private void setJfree3DColorMap(Map jFree3DColorMap)
    {
	jFree3DColorMap.put("0","#CE6C17");
	jFree3DColorMap.put("1","#CE6C17");
	jFree3DColorMap.put("2","#DB5C33");
    jFree3DColorMap.put("3","#898b7c");
	jFree3DColorMap.put("4","#65B202");
	jFree3DColorMap.put("5","#9FBF2D");
    	jFree3DColorMap.put("6","#CE6C17");
    	jFree3DColorMap.put("7","#DB5C33");
    	jFree3DColorMap.put("8","#65B202");
    	jFree3DColorMap.put("9","#9FBF2D");
    	jFree3DColorMap.put("10","#DB5C33");
    
    }
    /**
     * Returns an array of three: the format that parses the time column's strings, the format that
     * shows a tick as text, and the period class. A field with no match leaves all three null.
     */
    private Object getFormats(String type)
    {
		Object[] toReturn = new Object[3];
	    if("MI_TIME".equals(type))
	    	{
			SimpleDateFormat typeOf = new SimpleDateFormat("yyyyMMddHHmm");
			SimpleDateFormat sdf =new SimpleDateFormat("HH:mm");
			toReturn[0] =typeOf;
			toReturn[1] = sdf;
			toReturn[2] = org.jfree.data.time.Minute.class;
	    	}
	    	if("H_TIME".equals(type))
	    	{
			SimpleDateFormat typeOf = new SimpleDateFormat("yyyyMMddHH");
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			toReturn[0] =typeOf;
			toReturn[1] = sdf;
			toReturn[2] = org.jfree.data.time.Hour.class;
	   	}
	    	if("D_TIME".equals(type))
	    	{
			SimpleDateFormat typeOf = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
			toReturn[0] =typeOf;
			toReturn[1] = sdf;
			toReturn[2] = org.jfree.data.time.Day.class;
		}
	    	if("E_TIME".equals(type))
	    	{
			SimpleDateFormat typeOf = new SimpleDateFormat("yyyyMMddE");
			SimpleDateFormat sdf = new SimpleDateFormat("EEE");
			toReturn[0] =typeOf;
			toReturn[1] = sdf;
			toReturn[2] = org.jfree.data.time.Day.class;
		}
	    	if("WM_TIME".equals(type))
	    	{
			SimpleDateFormat typeOf = new SimpleDateFormat("yyyyMMW");
			SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
			toReturn[0] =typeOf;
			toReturn[1] = sdf;
			toReturn[2] = org.jfree.data.time.Week.class;
	   	}
	    	if("MON_TIME".equals(type))
	    	{
			SimpleDateFormat typeOf = new SimpleDateFormat("yyyyMM");
			SimpleDateFormat sdf = new SimpleDateFormat("MMM");
			toReturn[0] =typeOf;
			toReturn[1] = sdf;
			toReturn[2] = org.jfree.data.time.Month.class;
	   	}
	   	 return toReturn;
	}
		/**
		 * Makes an XY link generator whose links call handleDrilldown with the start and end of
		 * the period under the clicked point. The period's length depends on timeField, and the y
		 * value is only logged.
		 */
		public LinkGenerator getLinkGeneratorForAdvSearch(final String timeField)
		{
			return new XYItemLinkGenerator()	
			{
				public String generateLink(	Object data,int series, int item)
				{	
					XYDataset dataset = (XYDataset)data;	
					long xValue = ((Number)dataset.getXValue(series, item)).longValue();
					long yValue = dataset.getY(series, item).longValue();
					String link=null;	

					LOGGER.fine("GraphGenerator.XYItemLinkGenerator.generateLink() Value of X is :: "+xValue+" and yValue is "+yValue);

					// A null timeField leaves link null, so the result is
					// "javascript:handleDrilldown(null)".
					if(timeField!=null)
					{
						SimpleDateFormat convertAs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date d = new Date(xValue);
						LOGGER.fine("GraphGenerator.XYItemLinkGenerator.generateLink() Date in the corresponding point is  "+d);							

						Calendar cal = Calendar.getInstance();
						cal.setTime(d);
						Date end = null;

						// Week: start at hour 0 of the point's day, end six days later at
						// 23:59:59; a point on the first day of a week ends on its seventh day.
						if("WM_TIME".equals(timeField))
						{
							cal.set(Calendar.HOUR_OF_DAY, 0);
							d=cal.getTime();
							cal.add(Calendar.WEEK_OF_YEAR, 1);
							cal.add(Calendar.DATE, -1);
							cal.set(Calendar.HOUR_OF_DAY, 23);
							cal.set(Calendar.MINUTE, 59);
							cal.set(Calendar.SECOND,59);
							end = cal.getTime();
						}
						else if("MI_TIME".equals(timeField))
						{
							LOGGER.fine("Inside GraphGenerator.XYItemLinkGenerator !! ");	
							// Minute ticks cover five minutes: a point at 10:20:00 ends at
							// 10:24:59.
							cal.add(Calendar.MINUTE,4);
							cal.set(Calendar.SECOND,59);	
							end = cal.getTime();
						}
						else if("H_TIME".equals(timeField))
						{
							// Hour: the start is the point itself and the end is the last second
							// of that hour.
							cal.set(Calendar.MINUTE, 59);
							cal.set(Calendar.SECOND, 59);
							end = cal.getTime();
						}
						else if("D_TIME".equals(timeField) || "E_TIME".equals(timeField) )
						{
							// Day: start moves to hour 0 and the end to 23:59:59 on the same day;
							// minutes and seconds of the start are left as they were.
							cal.set(Calendar.HOUR_OF_DAY, 0);
							d=cal.getTime();					
							cal.set(Calendar.HOUR_OF_DAY, 23);
							cal.set(Calendar.MINUTE, 59);
							cal.set(Calendar.SECOND,59);
							end = cal.getTime();
						}
						else if("MON_TIME".equals(timeField))
						{
							// Moves to the first of the next month and steps back one day, giving
							// the month's last day, ending at 23:59:59.
							cal.add(Calendar.MONTH,1);		
							cal.set(Calendar.DATE, 1);
							cal.add(Calendar.DATE, -1);
							cal.set(Calendar.HOUR_OF_DAY, 23);
							cal.set(Calendar.MINUTE, 59);
							cal.set(Calendar.SECOND,59);					
							end = cal.getTime();
						}

						// Both ends are quoted in yyyy-MM-dd HH:mm:ss form, giving two string
						// arguments for the JavaScript call.
						link = "'"+convertAs.format(d)+"','"+convertAs.format(end)+"'";

						LOGGER.fine("GraphGenerator.generateLink ::: LINK IS "+link);
					}  
					LOGGER.fine("GraphGenerator.XYItemLinkGenerator.generateLink() final link formed is :::::::::::: "+link);
					return "javascript:handleDrilldown("+link+")";
				}
			};      
		}

	
}

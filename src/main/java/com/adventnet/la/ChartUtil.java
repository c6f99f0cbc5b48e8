/*
 * Styles JFreeChart charts for reports by recolouring the existing plot, setting axis fonts, ticks
 * and margins, and sometimes swapping in new axes or renderers. The overloaded process methods
 * pick a styling routine from a chart type string and, in some overloads, a report name. Each
 * styling routine sets the plot's no-data message from one string read from the product resource
 * bundle when the class loads. Time-based charts get their date range and tick unit from
 * setDateAxisRange, which matches substrings of the report name, or, for exports, from the span
 * between given dates. processOverlaidChart builds and returns a new two-layer chart, and
 * processRawLogSearchGraph takes its date display format from getFormats.
 */
package com.adventnet.la;

import com.adventnet.la.util.ProductBundle;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTick;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.Tick;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.category.AreaRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.Week;
import org.jfree.ui.RectangleEdge;

/**
 * Holds only static methods and two static fields, so it has no per-instance state.
 */
public class ChartUtil {

  /**
   * Both fields are resolved once at class initialisation; if the bundle lacks the key read below,
   * getString throws MissingResourceException and the class fails to initialise.
   */
  private static ResourceBundle bundle = ProductBundle.getInstance().getBundle();
  private static String noData =  bundle.getString("JFree.Chart.NoData"); 

  
  /**
   * Routes only the verticalBar and area types, each by exact report name; any other type, or a
   * vertical bar report name not listed, leaves the chart unchanged. Unlike the seven-argument
   * overload it does not test chart for null, and it calls equals on rbbName, so rbbName must be
   * non-null.
   */
  public static void process(JFreeChart chart, String type,String rbbName) {
	    if (type.equalsIgnoreCase("verticalBar")) {
	    	if(rbbName.equals("AllHourlyTrendOverview") || rbbName.equals("SecurityEventsOverview"))
	    	{
	    		processContinuesBarCharts(chart, type, null, null);
	    	}else if(rbbName.equals("EventsCategoryOverview")) {
	    	processSpace2DBarCharts(chart, type, null, null);
	    	 }else if(rbbName.equals("Config Changes Report"))
	    	{
	    		 processSpaceBarCharts(chart, type, null, null);
	    	}
	    	
	    }
	    else if(type.equalsIgnoreCase("area")){
	    	// The report name is passed on so createAreaChart can choose the line colour.
	    	createAreaChart(chart, type, null, null,rbbName);
	    } 
	   
	  }

    /**
     * Sqltype 100 with a null workVal makes XY charts take the fixed 0 to 23 axis in
     * processXYCharts.
     */
    public static void process(JFreeChart chart, String type)
    {
        process(chart, type, null, null, 100, null);
    }

     /**
      * Keeps null axis labels, so the existing axis labels stay as they are.
      */
     public static void process(JFreeChart chart, String type, int sqltype, String workVal)
    {
        process(chart, type, null, null,  sqltype, workVal);
   }
	  
    
    /**
     * Same defaults as the two-argument overload, but passes the report name through to timeseries
     * handling.
     */
    public static void process(JFreeChart chart, String type, String xLabel, String yLabel,String rbbname) {
    	process(chart,type,xLabel,yLabel,100,null,rbbname);
    }

    public static void process(JFreeChart chart, String type, String xLabel, String yLabel)
    {
        process(chart, type, xLabel, yLabel, 100, null);
    }
  
    /**
     * A null report name means timeseries charts keep the one-tick-per-day weekday axis set in
     * processTimeSeriesChart.
     */
    public static void process(JFreeChart chart, String type, String xLabel, String yLabel, int sqltype, String workVal)
    {
        process(chart, type, xLabel, yLabel, sqltype, workVal,null);
    }
    
  /**
   * A null chart is ignored. The type decides the routine: pie types go to processPieCharts,
   * category types to processBarCharts, timeseries to processTimeSeriesChart and XY types to
   * processXYCharts; any other type does nothing. Most checks ignore case, but the two stacked 3D
   * bar names and timeseries must match exactly.
   */
  public static void process(JFreeChart chart, String type, String xLabel, String yLabel, int sqltype, String workVal, String rbbname) {
    if(chart == null) {
      return;
    }
    if ("pie".equalsIgnoreCase(type) || "pie3d".equalsIgnoreCase(type)) {
      processPieCharts(chart);
    } 
    else if (type.equalsIgnoreCase("stackedHorizontalBar") ||
             type.equalsIgnoreCase("stackedVerticalBar") ||
             type.equalsIgnoreCase("verticalBar") ||
             type.equalsIgnoreCase("verticalBar3D") ||
             type.equalsIgnoreCase("verticalXYBar") ||
             type.equalsIgnoreCase("horizontalBar") ||
             type.equalsIgnoreCase("horizontalBar3D") ||

             type.equalsIgnoreCase("area") ||
             type.equalsIgnoreCase("line") || 
             type.equalsIgnoreCase("stackedArea") || 
             type.equals("stackedHorizontalBar3D")  || 
             type.equals("stackedVerticalBar3D")
             ) {
      // processBarCharts casts the plot to CategoryPlot, so charts of every type listed here must
      // carry one.
      processBarCharts(chart, type, xLabel, yLabel);
    } 
    else if(type.equals("timeseries")) {
      processTimeSeriesChart(chart, xLabel, yLabel,rbbname);
    }
    else if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("areaxy")) {
    	// processXYCharts casts the domain axis to NumberAxis, so these charts must use a numeric
    	// x axis.
    	processXYCharts(chart, xLabel, yLabel, sqltype, workVal);
    }
  }

  
  private static void processPieCharts(JFreeChart chart) {
    // PiePlot3D extends PiePlot, so the 3D test below must come first; the later PiePlot branch
    // then handles only flat pies.
    PiePlot plot = (PiePlot)chart.getPlot();

plot.setNoDataMessage(noData);

    if(plot instanceof PiePlot3D) {
      chart.setBackgroundPaint(new Color(255, 255, 255));
      plot.setBackgroundPaint(new Color(255, 255, 255));
      // Alpha 0.7 lets sections drawn behind the front of the 3D pie show through slightly.
      plot.setForegroundAlpha(0.7F);
      // JFreeChart measures the start angle from three o'clock, so 270 degrees starts the first
      // section at the bottom of the pie.
      plot.setStartAngle(270D);
      plot.setCircular(true);
      // Reserves 33 percent of the plot as space around the pie, which leaves room for section
      // labels.
      plot.setInteriorGap(0.33D);
      plot.setOutlinePaint(null);
      plot.setOutlineStroke(null);
      // Zero offsets on both axes remove the section shadow.
      plot.setShadowXOffset(0.0D);
      plot.setShadowYOffset(0.0D);
      plot.setLabelGap(0.01D);
      plot.setLabelLinkMargin(0.0D);
      plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
      ((PiePlot3D)plot).setDepthFactor(0.2D);
    }
    else if(plot instanceof PiePlot) {
    chart.setBackgroundPaint(new Color(255, 255, 255));
    plot.setBackgroundPaint(new Color(255, 255, 255));
    plot.setOutlinePaint(null);
    plot.setLabelBackgroundPaint(new Color(255, 255, 255));
    plot.setLabelPaint(Color.black);
    plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 11));
    // Null values produce no section and no label.
    plot.setIgnoreNullValues(true);
    }

    // These settings apply to both flat and 3D pies.
    plot.setSectionOutlinePaint(null);
    plot.setSectionOutlineStroke(null);
   	plot.setLabelGenerator(new PieLabelGenerator());
   	java.awt.Font legendFont = new java.awt.Font("SansSerif",Font.PLAIN,9);
    LegendTitle standardlegend = chart.getLegend();
    if(standardlegend != null)
    {
      standardlegend.setItemFont(legendFont);
    }
  }

  /**
   * Expects a CategoryPlot with a NumberAxis range axis and a renderer extending
   * AbstractCategoryItemRenderer; any other plot, axis or renderer makes the casts below throw
   * ClassCastException.
   */
  public static void processBarCharts(JFreeChart chart, String type, String xLabel, String yLabel) {
   chart.setBackgroundPaint(new Color(255, 255, 255));

    CategoryPlot plot = (CategoryPlot) chart.getPlot();
    plot.setBackgroundPaint(new Color(255, 255, 255));

   plot.setNoDataMessage(noData);

        CategoryAxis axis = plot.getDomainAxis();
	// 0.39269908169872414 radians is pi divided by 8, so category labels are turned upward by 22.5
	// degrees.
	axis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(0.39269908169872414D));
	axis.setLabelAngle(0.0D);
	// Two percent of the axis is left empty at each end, and ten percent is split into the gaps
	// between categories.
	axis.setLowerMargin(0.02);
	axis.setUpperMargin(0.02);
	axis.setCategoryMargin(0.10);
	axis.setCategoryLabelPositionOffset(1);
	axis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
      
    // Only types starting with stack show category tick labels; plain bar, area and line types
    // hide them.
    if (type.startsWith("stack")) {
      axis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9));
    }
    else {
      axis.setTickLabelsVisible(false);
    }

    if(xLabel != null) {
      axis.setLabel(xLabel);
    }

    plot.setDomainGridlinePaint(new Color(208, 208, 208));
    plot.setOutlinePaint(Color.red);
    plot.setOutlineStroke(null);

    plot.setDomainGridlinePaint(new Color(208, 208, 208));
    plot.setRangeGridlinePaint(new Color(208, 208, 208));
 
    NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();
    // The integer format and integer tick units keep a count axis from showing fractional ticks
    // such as 0.5.
    rangeAxis.setNumberFormatOverride(NumberFormat.getIntegerInstance());
    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
    rangeAxis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
    rangeAxis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9));

    if(yLabel != null) {
      rangeAxis.setLabel(yLabel);
    }

    java.awt.Font legendFont = new java.awt.Font("SansSerif",Font.PLAIN,9);
    LegendTitle standardlegend = chart.getLegend();
    if(standardlegend != null)
    {
      standardlegend.setItemFont(legendFont);
    }

    AbstractCategoryItemRenderer renderer = ((AbstractCategoryItemRenderer)plot.getRenderer());

    renderer.setBasePaint( Color.red);
    // BarRenderer3D extends BarRenderer, so a 3D renderer passes both tests and gets both sets of
    // settings.
    if(renderer instanceof BarRenderer) {
      ((BarRenderer)renderer).setMaximumBarWidth(0.08D);
      ((BarRenderer)renderer).setDrawBarOutline(false);
    }
    if(renderer instanceof BarRenderer3D) {
      ((BarRenderer3D)renderer).setWallPaint(null);
    }
  }

  /**
   * Used for the config changes report. It changes only colours, bar geometry and label rotation
   * and leaves fonts at chart defaults; the renderer must be a BarRenderer.
   */
  public static void processSpaceBarCharts(JFreeChart chart, String type, String xLabel, String yLabel) {
	    
	    chart.setBorderVisible(false);
	    chart.setBorderPaint(Color.white);
	    
	    CategoryPlot plot = (CategoryPlot)chart.getPlot();
	    
	    plot.setBackgroundPaint(Color.white);
	    // White gridlines on a white background make the range gridlines invisible.
	    plot.setRangeGridlinePaint(Color.white);
	    plot.setNoDataMessage(noData);

	    plot.setOutlinePaint(Color.white);
	    plot.clearRangeMarkers();
	    
        BarRenderer renderer = (BarRenderer)plot.getRenderer();
        
        // With the outline drawn in white and no margin between items, bars of one category are
        // split by thin white lines.
        renderer.setDrawBarOutline(true);
        renderer.setMaximumBarWidth(0.014D);
       	renderer.setBaseOutlinePaint(Color.white);
       	renderer.setItemMargin(0);
        
		CategoryAxis axis  = plot.getDomainAxis();
		axis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
    		   // Caps each 45 degree label at 0.7 times the width the axis allows it.
    		   axis.setMaximumCategoryLabelWidthRatio(0.7f);	   	
		   
	 }

  
  /**
   * Used for the events category report. Unlike processSpaceBarCharts it reserves fixed space
   * below the plot and sets axis colours and fonts; the renderer must be a BarRenderer.
   */
  public static void processSpace2DBarCharts(JFreeChart chart, String type, String xLabel, String yLabel) {
	    
	    chart.setBorderVisible(false);
	    chart.setBorderPaint(Color.white);
	    
	    CategoryPlot plot = (CategoryPlot)chart.getPlot();
	    
	    plot.setBackgroundPaint(Color.white);
	    plot.setRangeGridlinePaint(Color.white);
	    plot.setNoDataMessage(noData);

	    plot.setOutlinePaint(Color.white);
	    plot.clearRangeMarkers();
	    AxisSpace axisSpace = new AxisSpace();
	    // A fixed 100 units below the plot keeps the plot area the same height whatever the length
	    // of the rotated labels.
	    axisSpace.setBottom(100.0D);
		plot.setFixedDomainAxisSpace(axisSpace);
		
        BarRenderer renderer = (BarRenderer)plot.getRenderer();
        
        renderer.setDrawBarOutline(false);
        renderer.setMaximumBarWidth(0.025D);
       	renderer.setBaseOutlinePaint(Color.white);
       	renderer.setItemMargin(0);
        
		CategoryAxis xAxis  = plot.getDomainAxis();
		xAxis.setAxisLinePaint(new Color(230,230,230));
		xAxis.setLowerMargin(0.0D);
		// Only 0.2 percent of the axis is shared out as gaps between categories, so bars sit
		// almost edge to edge.
		xAxis.setCategoryMargin(0.002D);
		xAxis.setUpperMargin(0.0D);
		xAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		xAxis.setMaximumCategoryLabelWidthRatio(1.1F);
		xAxis.setCategoryLabelPositionOffset(1);
		xAxis.setLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		xAxis.setTickLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		
		NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		yAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		yAxis.setAxisLinePaint(new Color(230,230,230));
		yAxis.setLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		yAxis.setTickLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
	 }

  
  /**
   * Used for the hourly trend and security event reports. No category, item or end margins are
   * kept, so bar width is set by the 0.04 cap alone. With 24 categories each gets about 4.2
   * percent of the axis, so a 4 percent bar leaves a small gap; with 30 categories each gets about
   * 3.3 percent and bars touch.
   */
  public static void processContinuesBarCharts(JFreeChart chart, String type, String xLabel, String yLabel) {
	   
	    chart.setBorderVisible(false);
	    chart.setBorderPaint(Color.white);
	    
	    // getCategoryPlot also casts, so the chart must carry a CategoryPlot.
	    CategoryPlot plot = chart.getCategoryPlot();

	    plot.setBackgroundPaint(Color.white);
	    plot.setOutlinePaint(Color.white);
	    plot.setRangeGridlinePaint(Color.white);
	    plot.setNoDataMessage(noData);
	    plot.clearRangeMarkers();
		
	    AxisSpace axisSpace = new AxisSpace();
	    axisSpace.setBottom(100.0D);
		plot.setFixedDomainAxisSpace(axisSpace);
		
		CategoryAxis xAxis  = plot.getDomainAxis();
		xAxis.setAxisLinePaint(new Color(230,230,230));
		xAxis.setLowerMargin(0.0D);
		xAxis.setCategoryMargin(0.0D);
		xAxis.setUpperMargin(0.0D);		
		xAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		xAxis.setMaximumCategoryLabelWidthRatio(1.1F);
		xAxis.setCategoryLabelPositionOffset(1);
		xAxis.setLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		xAxis.setTickLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		 
		NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		yAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		yAxis.setAxisLinePaint(new Color(230,230,230));
		yAxis.setLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		yAxis.setTickLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		
        BarRenderer renderer = (BarRenderer)plot.getRenderer();
        renderer.setDrawBarOutline(false);
        renderer.setBaseOutlinePaint(Color.white);
        renderer.setItemMargin(0);
        renderer.setMaximumBarWidth(0.04D);
	 }


  /**
   * Replaces the renderer with an AreaRenderer and adds the same dataset as index 1, drawn by a
   * LineAndShapeRenderer, so each series shows as a translucent area with a line and round markers
   * on top. rbbName must be non-null because equals is called on it.
   */
  public static void createAreaChart(JFreeChart chart, String type, String xLabel, String yLabel, String rbbName) {
		
		chart.setBorderVisible(false);
		chart.setBorderPaint(Color.white);
		chart.setBackgroundPaint(Color.white);
		
		CategoryPlot p  = chart.getCategoryPlot();
		// At 0.45 alpha the gridlines stay visible through the filled areas.
		p.setForegroundAlpha(0.45f);
		
		p.setRangeGridlinePaint(new Color(211,211,211));
        p.setDomainGridlinesVisible(true);
        p.setDomainGridlinePaint(new Color(211,211,211));	
		p.setBackgroundPaint(new Color(255,255,255));
		p.setNoDataMessage(noData);
		p.setOutlinePaint(Color.white);

		AxisSpace axisSpace = new AxisSpace();
		axisSpace.setBottom(100.0D);

		// Fixes the bottom axis space at 100 units, as in the bar chart routines, so rotated
		// labels do not change the plot height.
		p.setFixedDomainAxisSpace(axisSpace);
		p.setOrientation(PlotOrientation.VERTICAL);
		p.clearRangeMarkers();
		
		CategoryAxis xAxis = p.getDomainAxis();
		
		xAxis.setAxisLinePaint(new Color(230,230,230));
		xAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		xAxis.setLowerMargin(0.0D);
		xAxis.setUpperMargin(0.0D);		
		xAxis.setCategoryMargin(0.0D);
		
		xAxis.setMaximumCategoryLabelWidthRatio(1.1F);
		xAxis.setCategoryLabelPositionOffset(1);	
		xAxis.setLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		xAxis.setTickLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
				
		NumberAxis yAxis = (NumberAxis)p.getRangeAxis();
		yAxis.setAxisLinePaint(new Color(230,230,230));
		yAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		yAxis.setLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		yAxis.setTickLabelFont(new Font("Lucida Sans Unicode", Font.PLAIN, 9));
		
		CategoryItemRenderer cRenderer = new AreaRenderer();
		p.setRenderer((AreaRenderer) cRenderer);
	      
		// The line layer and the area layer share this one dataset object, so both layers always
		// show the same values.
		CategoryDataset orgDataset = p.getDataset();
		
		LineAndShapeRenderer lRenderer = new LineAndShapeRenderer();
		lRenderer.setBaseItemLabelsVisible(true);
		lRenderer.setBaseLinesVisible(true);
		// The circle is 8 units across and offset by 4 each way, so it is centred on the data
		// point.
		lRenderer.setShape(new Ellipse2D.Double(-4.0D, -4.0D, 8.0D, 8.0D));
		if (rbbName.equals("AllEventsOverview")){
			// Each darker call scales the colour down again, so the line is a deep shade of the
			// area colour.
			lRenderer.setOutlinePaint(new Color(1,168,240).darker().darker());
			lRenderer.setPaint(new Color(1,168,240).darker().darker());
        	}
		else if (rbbName.equals("ImportantEventsOverview_All")){
			lRenderer.setOutlinePaint(new Color(101,178,1).darker().darker());
			lRenderer.setPaint(new Color(101,178,1).darker().darker());
		}
		else if (rbbName.equals("AlertCountOverview")){
			lRenderer.setOutlinePaint(new Color(255, 0,0).darker().darker());
			lRenderer.setPaint(new Color(255,0,0).darker().darker());
		}
		else {
			lRenderer.setOutlinePaint(new Color(1,168,240).darker().darker());
			lRenderer.setPaint(new Color(1,168,240).darker().darker());
		}
		p.setDataset(1, orgDataset);
		p.setRenderer(1, lRenderer);
		// Sets the order in which the area layer and the line layer are painted.
		p.setDatasetRenderingOrder(DatasetRenderingOrder.REVERSE);     
      
	
	}
  
  /**
   * Replaces the domain axis with a new DateAxis labelled xLabel that shows one tick per day with
   * short weekday names. For report names containing pdf_online_vpn_user, setDateAxisRange then
   * replaces the tick unit, format and range. The plot must be an XYPlot.
   */
  private static void processTimeSeriesChart(JFreeChart chart, String xLabel, String yLabel,String rbbname) {
    chart.setBackgroundPaint(new Color(255, 255, 255));
    XYPlot plot = (XYPlot)chart.getPlot();
    plot.setBackgroundPaint(new Color(255, 255, 255));
    plot.setNoDataMessage(noData);

    bundle.getString("JFree.Chart.Day of Week");
    DateAxis axis = new DateAxis(xLabel);

		axis.setVerticalTickLabels(true);
		axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,1));
		// The EEE pattern gives short weekday names in the default locale, such as Mon.
		axis.setDateFormatOverride(new SimpleDateFormat("EEE"));


    axis.setLowerMargin(0.01);  // reduce the default margins
    axis.setUpperMargin(0.01);
    // online VPN user reports get a range and tick unit matching their period
    if (rbbname != null && rbbname.indexOf("pdf_online_vpn_user") > -1)
    {
    	setDateAxisRange(axis, rbbname);
    }

    plot.setDomainAxis(axis);
    if(yLabel != null)
    {
      // The existing range axis is kept; only its label changes.
      plot.getRangeAxis().setLabel(yLabel);
    }

    java.awt.Font legendFont = new java.awt.Font("SansSerif",Font.PLAIN,9);
    LegendTitle standardlegend = chart.getLegend();
    if(standardlegend != null)
    {
      standardlegend.setItemFont(legendFont);
    }
  }


  /**
   * The plot must be an XYPlot with a NumberAxis domain, whose values are treated here as hours of
   * the day.
   */
  private static void processXYCharts(JFreeChart chart, String xLabel, String yLabel, int sqltype, String workVal) {
    chart.setBackgroundPaint(new Color(255, 255, 255));
    XYPlot plot = (XYPlot)chart.getPlot();
    plot.setBackgroundPaint(new Color(255, 255, 255));
    plot.setNoDataMessage(noData);

    NumberAxis numAxis = (NumberAxis)plot.getDomainAxis();
    numAxis.setNumberFormatOverride(NumberFormat.getIntegerInstance());
    // work hours graph
    if((workVal != null) 
        && (sqltype == 101 ))
      {                                              
         if((workVal.equalsIgnoreCase("Work")) || (workVal.equalsIgnoreCase("NonWork")) )
         {
            numAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
         }
         else
         {
            numAxis.setTickUnit(new NumberTickUnit( 2 ));
            // With a step of 2 over 0 to 23, ticks fall at 0, 2, and so on up to 22.
            numAxis.setRange(0, 23);
         }
      }
      else
      {
         numAxis.setTickUnit(new NumberTickUnit( 2 ));
         numAxis.setRange(0, 23);
      }

		java.awt.Font font = new java.awt.Font("SansSerif",Font.PLAIN,9);
		numAxis.setTickLabelFont(font);
		if(xLabel != null)
		{
		  numAxis.setLabel(xLabel);
		}
		if(yLabel != null)
		{
		  plot.getRangeAxis().setLabel(yLabel);
		}
		LegendTitle legend = chart.getLegend();
		if(legend != null)
		{
		  legend.setItemFont(font);
		}
  }

  /**
   * Builds and returns a new chart; the chart argument is replaced, not styled, so callers must
   * use the return value. dataset must be a TimeSeriesCollection, and rbbName must be non-null
   * because setDateAxisRange reads it.
   */
  public static JFreeChart processOverlaidChart(JFreeChart chart,Object dataset, String xLabel, String yLabel, String rbbName) {
  
      TimeSeriesCollection data = (TimeSeriesCollection)dataset;
      TimeSeriesCollection inDataset = new TimeSeriesCollection();
      TimeSeriesCollection outDataset = new TimeSeriesCollection();
     
      TimeSeries inSeries = null;
      TimeSeries outSeries = null;
      XYItemRenderer inRenderer = new StandardXYItemRenderer();
  	  XYAreaRenderer outRenderer = new XYAreaRenderer(XYAreaRenderer.AREA);
      
      // A series keyed Outbound goes into the area dataset and is painted green; for any other key
      // the series keyed Inbound goes into the line dataset and is painted blue. An exception
      // while fetching or adding a series is printed and the loop moves on.
      for(int i=0; i<data.getSeriesCount(); i++){
     	 String seriesName = data.getSeriesKey(i).toString();
     	 
     	 try {
				if("Outbound".equals(seriesName)) {
					outSeries = data.getSeries("Outbound");
					outDataset.addSeries(outSeries);
					// Series index 0 is coloured because each dataset is meant to hold a single
					// series.
					outRenderer.setSeriesPaint(0, Color.decode("#00CC00"));

				}
				else {
					inSeries = data.getSeries("Inbound");
					inDataset.addSeries(inSeries);
					inRenderer.setSeriesPaint(0, Color.decode("#0000FF"));
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
      }
     
	    DateAxis axis = new DateAxis(xLabel);
        axis.setLowerMargin(0);
        axis.setUpperMargin(0);
        axis.setVerticalTickLabels(true);
        axis.setLabelFont(new Font("SansSerif",Font.PLAIN,9));
        axis.setTickLabelFont(new Font("SansSerif",Font.PLAIN,9)); 
        
        NumberAxis rangeAxis = new NumberAxis(yLabel);
        rangeAxis.setLabelFont(new Font("SansSerif",Font.PLAIN,9));
        rangeAxis.setTickLabelFont(new Font("SansSerif",Font.PLAIN,9));
        
        // End is the current time and start, tick unit and label format come from the report name.
        setDateAxisRange(axis,rbbName);
        //Create a XYPlot depending upon the dataset.
        
        XYPlot plot = new XYPlot();
        
        if(outDataset!=null){
       	// The outbound area is the primary dataset at index 0 and the inbound lines sit at index
       	// 1, each with its own renderer.
       	plot.setDataset(outDataset);
		 plot.setRenderer(outRenderer);
		 plot.setDataset(1, inDataset);
		 plot.setRenderer(1, inRenderer);
        }
        else {
       	plot.setDataset(inDataset);
		 plot.setRenderer(inRenderer);
        }
        
        plot.setDomainAxis(axis);
        plot.setRangeAxis(rangeAxis);
        plot.setNoDataMessage(noData);
        plot.setBackgroundPaint(new Color(255, 255, 255));
		
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.REVERSE);
       
		java.awt.Font chartFont = new java.awt.Font("SansSerif",Font.PLAIN,9);
		// An empty title, the 9 point font and true for the last argument give an untitled chart
		// with a legend.
		chart = new JFreeChart("", chartFont, plot, true );
		chart.setBackgroundPaint(new Color(255,255,255));
		LegendTitle standardlegend = chart.getLegend();
		if (standardlegend != null){
		  standardlegend.setItemFont(chartFont);
		}

		return chart;
   }
   
	/**
	 * Keeps the chart's XYPlot and data but replaces its domain axis and renderer, painting the
	 * first series blue. The date range comes from setDateAxisRange, so rbbName must be non-null.
	 */
	public static  void processSquidTimeSeriesChart(JFreeChart chart, String xLabel, String yLabel,String rbbName){
            XYPlot plot = (XYPlot)chart.getPlot();
            
            DateAxis  domainAxis = new DateAxis(xLabel);
            domainAxis.setLowerMargin(0.01);  // reduce the default margins
            domainAxis.setUpperMargin(0.01);
          	domainAxis.setVerticalTickLabels(true);
			setDateAxisRange(domainAxis,rbbName);
            XYItemRenderer renderer = new StandardXYItemRenderer();
            renderer.setSeriesPaint(0, Color.decode("#0000FF"));
            plot.setBackgroundPaint(new Color(255, 255, 255));
            plot.setNoDataMessage(noData);
            plot.setDomainAxis(domainAxis);
            plot.setRenderer(renderer);
           	chart.setBackgroundPaint(new Color(255,255,255));
	}  
   
    /**
     * End is the current time; start, tick unit and label format come from the first match in this
     * order: LastWeek, LastMonth, LastQuater, LastHalfYear, LastYear. Any other name gives the
     * last 24 hours with 3-hour ticks labelled by hour. For a name containing LastMonth, the start
     * is 31 days back and ticks every 2 days show the day of the month, such as 03 and 05.
     */
    private static void setDateAxisRange(DateAxis axis,String rbbName)
	{
		GregorianCalendar cal = new GregorianCalendar();
        // The end time is read before the calendar is moved back, so endDate stays the current
        // moment.
        Date endDate = cal.getTime();
        Date startDate  = null;
		if (rbbName.indexOf("LastWeek") >= 0){
            axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,1));
            axis.setDateFormatOverride(new SimpleDateFormat("EEE"));
			cal.add(Calendar.DATE,-7);
			startDate = cal.getTime();
		}
		else if (rbbName.indexOf("LastMonth") >= 0){
            axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,2));
            axis.setDateFormatOverride(new SimpleDateFormat("dd"));
	        cal.add(Calendar.DATE,-31);
            startDate = cal.getTime();
		}
		else if (rbbName.indexOf("LastQuater") >= 0){
            axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH,1));
            axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
			cal.add(Calendar.DAY_OF_YEAR,-91);
			startDate = cal.getTime();
		}
		else if (rbbName.indexOf("LastHalfYear") >= 0){
            axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH,1));
            axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
			cal.add(Calendar.DAY_OF_YEAR,-181);
			startDate = cal.getTime();
		}
		else if (rbbName.indexOf("LastYear") >= 0){
            axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH,1));
            axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
			cal.add(Calendar.DAY_OF_YEAR,-365);
			startDate = cal.getTime();
		}
		else {
		
            axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR,3));
			axis.setDateFormatOverride(new SimpleDateFormat("HH"));	
            cal.add(Calendar.DATE,-1);
			startDate = cal.getTime();
		}		
		
		axis.setRange(startDate,endDate);
		
	}

  /**
   * The plot must be an XYPlot with a DateAxis domain and a NumberAxis range, and both dates must
   * be non-null. Tick unit and label format follow the span of the window, and the axis is clipped
   * to exactly that window.
   */
  public static void processTimeSeriesChartForExport(JFreeChart chart, Date startDate, Date endDate, String xLabel, String yLabel) {
    chart.setBackgroundPaint(new Color(255, 255, 255));
    XYPlot plot = (XYPlot)chart.getPlot();
    plot.setNoDataMessage(noData);
    plot.setBackgroundPaint(new Color(255, 255, 255));

    XYItemRenderer renderer = plot.getRenderer();
    renderer.setSeriesPaint(0, Color.decode("#0000FF"));

    DateAxis axis = (DateAxis) plot.getDomainAxis();
    axis.setLabel(xLabel);     
    axis.setLowerMargin(0);
    axis.setUpperMargin(0);
    axis.setLabelFont(new Font("arial",Font.PLAIN,9));
    axis.setTickLabelFont(new Font("arial",Font.PLAIN,9));
    
    NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
    rangeAxis.setLabelFont(new Font("arial",Font.PLAIN,9));
    rangeAxis.setTickLabelFont(new Font("arial",Font.PLAIN,9));
    rangeAxis.setLabel(yLabel);
    

/************** changes to change date format and tick unit 
 **  based on short interval or long interval 
 * *** to show the date in good way 
*/

    long interval = (endDate.getTime() - startDate.getTime())/(1000*60);	

    // Each threshold is one minute above a whole span: here 129601 minutes, just over 90 days. A
    // 10-day window gives 14400 minutes, which fails this test but passes the 10081 test below,
    // giving ticks every 2 days labelled by day of month.
    if(interval > 60 * 24 *90+1) //>90 days
    {
       axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH,1));
       axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
    }
	
    else if(interval > 60 * 24 * 7 + 1 ) //>7 days
    {
          axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,2));
          axis.setDateFormatOverride(new SimpleDateFormat("dd"));
    }
    else if(interval > 60 * 24 +1)//>1 day
    {
          axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,1));
          axis.setDateFormatOverride(new SimpleDateFormat("EEE"));
    }  
    else if(interval > 60 +1)
    {
          axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR,1));
          axis.setDateFormatOverride(new SimpleDateFormat("HH"));
    }
    else //5 Minutes interval for short graph
    {
          axis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE,5));
          axis.setDateFormatOverride(new SimpleDateFormat("mm"));
    }

    // With both margins zero, the axis runs exactly from startDate to endDate.
    axis.setRange(startDate, endDate);
  }

	/**
	 * map must be non-null; its timeField entry picks the display format and tick unit. Only xy
	 * and areaxy types, which need an XYPlot, and verticalbar, which needs a CategoryPlot with a
	 * BarRenderer, are styled; any other type is left as it is.
	 */
	public static void processRawLogSearchGraph(JFreeChart chart,String type,Map map)
	{
		/****** Taking the necessary values from map **********/
		String timePattern =  (String) map.get("timePattern");
		String timeField = (String) map.get("timeField");
		// The display format sits in slot 1 of the returned array; for an unknown or missing
		// timeField every slot is null.
		Object[] formats = (Object[]) getFormats(timeField);
		SimpleDateFormat typeOf = (SimpleDateFormat)  formats[0];
		SimpleDateFormat toConvert =   (SimpleDateFormat) formats[1];
/**************** End *******************************/

		if("areaxy".equalsIgnoreCase(type) || "xy".equalsIgnoreCase(type)) {
			AbstractXYItemRenderer renderer = null;
			chart.setBackgroundPaint(Color.white);
			XYPlot plot =  chart.getXYPlot();
			plot.setForegroundAlpha(0.3F);
			plot.setNoDataMessage(noData);

			// Subclasses DateAxis so that tick labels are drawn at 45 degrees and less height is
			// kept for them.
			DateAxis domainAxis = new DateAxis("Time") {
			/* Rotates the date tick labels by 45 degrees */
			public List refreshTicksHorizontal(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
				// Each DateTick is rebuilt with the same date, text and anchors but an angle of
				// minus pi over 4, so labels lean 45 degrees; other ticks are kept unchanged.
				List ticks = super.refreshTicksHorizontal(g2,dataArea,edge);
				List ret = new ArrayList();
					for (Iterator iterator = ticks.iterator(); iterator.hasNext();) {
						Tick tick = (Tick) iterator.next();
						if (tick instanceof DateTick) {
							DateTick dateTick = (DateTick) tick;
							ret.add(new DateTick(dateTick.getDate(), dateTick.getText(), 
								dateTick.getTextAnchor(), dateTick.getRotationAnchor(), -Math.PI/4));
						}
						else  {
							ret.add(tick);
						}
					}
				return ret;
			}

			protected double findMaximumTickLabelHeight(List ticks, Graphics2D g2, Rectangle2D drawArea, boolean vertical) 
			{
                double maxOfNormals =  super.findMaximumTickLabelHeight(ticks, g2, drawArea, vertical);
                // Multiplies by sin of pi over 4, about 0.707, so the space kept for 45 degree
                // labels is 0.707 times the measured height; a 40-unit measure keeps about 28.3
                // units.
                return maxOfNormals *Math.sin(Math.PI/4);
            }
			};

			domainAxis.setVerticalTickLabels(true);
			plot.setDomainAxis(domainAxis);
			plot.getDomainAxis();
			// Reads back the axis set just above, now typed as DateAxis.
			DateAxis axis = (DateAxis)chart.getXYPlot().getDomainAxis();

			// A null format, from an unrecognised timeField, keeps the axis's own date formatting.
			if(toConvert != null) {
				axis.setDateFormatOverride(toConvert);
            }

			// An unrecognised timeField keeps the automatic tick unit.
			if("WM_TIME".equals(timeField)) {
				axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,7));
			}
			else if("MI_TIME".equals(timeField)) {
				axis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE,5));
			}
			else if ("H_TIME".equals(timeField)) 
			{
                axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR,3));
			}
			else if ("D_TIME".equals(timeField) || "E_TIME".equals(timeField)) 
			{
                axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,1));
			}
			else if ("MON_TIME".equals(timeField)) {
				axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH,1));
			}

			axis.setAxisLinePaint(new Color(244,244,244));
			chart.getXYPlot().getRangeAxis().setAxisLinePaint(new Color(244,244,244));

			if("areaxy".equalsIgnoreCase(type)) {
				// Draws a filled area with a shape at each point, without tooltip or URL
				// generators.
				XYAreaRenderer rend = new XYAreaRenderer(XYAreaRenderer.AREA_AND_SHAPES, null, null);
				rend.setPaint(Color.yellow);
				rend.setOutline(true);
				plot.setRenderer(rend);
			}
			else if("xy".equalsIgnoreCase(type)) {
				XYLineAndShapeRenderer rend = new XYLineAndShapeRenderer();
				rend.setDrawOutlines(true);
				plot.setRenderer(rend);
			}
			// Runs after the new renderer is installed, so the blue series colour and marker
			// settings land on it; both renderer types extend AbstractXYItemRenderer, so the cast
			// holds.
			chart.getXYPlot().getRenderer().setSeriesPaint(0,new Color(1,168,240));
			chart.getXYPlot().setOutlinePaint(null);
			renderer = (AbstractXYItemRenderer) chart.getXYPlot().getRenderer();
			renderer.setShape(new Ellipse2D.Double(-4.0D, -4.0D, 8.0D, 8.0D));
			renderer.setOutlinePaint(new Color(1,168,240).darker().darker());
		}
		else if("verticalbar".equalsIgnoreCase(type)) 
		{
				chart.setBackgroundPaint(Color.white);
				CategoryPlot plot = chart.getCategoryPlot();
				plot.setNoDataMessage(noData);
				plot.setOutlinePaint(null);
				plot.setDomainGridlinePaint(new Color(244,244,244));
				plot.setRangeGridlinePaint(new Color(244,244,244));

				// The renderer must be a BarRenderer, or this cast throws ClassCastException.
				BarRenderer renderer = (BarRenderer) chart.getCategoryPlot().getRenderer();
				renderer.setDrawBarOutline(false);
				GradientPaint gp0 = new GradientPaint(
							0.0f, 0.0f, new Color(165,200,48),
							0.0f, 0.0f, new Color(155,189,43));
				renderer.setSeriesPaint(0, gp0);
		}
	}

/****************** Helper Method for calculating the formats for date axis ****/
	private static Object getFormats(String type)
	{
		// Slot 0 holds a pattern for the raw time key, slot 1 a display pattern and slot 2 the
		// JFreeChart period class; only slot 1 is read here. The checks are separate ifs, but a
		// value can equal only one literal, so at most one block fills the array. For D_TIME the
		// patterns are yyyyMMdd and MMM d, showing dates such as Mar 5, with Day as the period.
		Object[] toReturn = new Object[3];
		if("MI_TIME".equals(type)) 
	{
		SimpleDateFormat  typeOf = new SimpleDateFormat("yyyyMMddHHmm");
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		toReturn[0]  = typeOf;
		toReturn[1]  = sdf;
		toReturn[2] = Minute.class;
     }

		if("H_TIME".equals(type)) 
	{
		SimpleDateFormat  typeOf = new SimpleDateFormat("yyyyMMddHH");
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		toReturn[0]  = typeOf;
		toReturn[1]  = sdf;
		toReturn[2] = Hour.class;
     }

		if("D_TIME".equals(type)) 
	{
		SimpleDateFormat  typeOf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
		toReturn[0]  = typeOf;
		toReturn[1]  = sdf;
		toReturn[2] = Day.class;
     }

	    if("E_TIME".equals(type)) 
	{
		SimpleDateFormat  typeOf = new SimpleDateFormat("yyyyMMddE");
		SimpleDateFormat sdf = new SimpleDateFormat("EEE");
		toReturn[0]  = typeOf;
		toReturn[1]  = sdf;
		toReturn[2] = Day.class;
      	}

		 if("WM_TIME".equals(type)) 
	{
		// W in the pattern is the week of the month.
		SimpleDateFormat  typeOf = new SimpleDateFormat("yyyyMMW");
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
		toReturn[0]  = typeOf;
		toReturn[1]  = sdf;
		toReturn[2] = Week.class;
     }

		 if("MON_TIME".equals(type)) 
	{
		SimpleDateFormat  typeOf = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdf = new SimpleDateFormat("MMM yy");
		toReturn[0]  = typeOf;
		toReturn[1]  = sdf;
		toReturn[2] = Month.class;
     }

		// Declared as Object, so callers must cast the result back to Object[].
		return toReturn;
	}
}

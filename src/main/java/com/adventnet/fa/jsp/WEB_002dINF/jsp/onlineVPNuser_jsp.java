/*
 * Serves an HTML page holding one time-series chart of VPN connection counts, built with the
 * cewolf chart tags on top of JFreeChart. The request's vpnPeriod value sets the x-axis label, the
 * tick spacing, the visible time window and which drill report each plotted point links to. Before
 * the chart tags run, the service method puts three helpers in page scope: a link generator, a
 * tooltip generator and a chart post-processor. The map and post-processor tags then look these up
 * by id, so that order must hold. Each point link starts from a base URL built out of request
 * parameters and is wrapped in a JavaScript call when a valid jsMethod name is given.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.GLinkGenerator;
import com.adventnet.la.GraphTag;
import com.adventnet.la.RSDatasetModel;
import com.adventnet.la.util.ProductBundle;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.links.XYItemLinkGenerator;
import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartMapTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;
import de.laures.cewolf.tooltips.XYToolTipGenerator;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Servlet for the page; each tag is driven through page-context setup, doStartTag, doEndTag and
 * release in turn, with annotation callbacks around its life.
 */
public final class onlineVPNuser_jsp extends HttpJspBase
    implements JspSourceDependent {

	/**
	 * Paints every series index k from 0 to colorMap.size()-1 on the given renderer; colorMap only
	 * sets how many series are painted, since each looked-up value is replaced before use.
	 */
	public void setColor(XYItemRenderer rend,Map colorMap,int i){
	    for(int k=0;k<colorMap.size();k++){
	    	String color = (String)colorMap.get(String.valueOf(k)); 
	
	
	    	// The choice depends only on the renderer index i and not on k, so all series of one
	    	// renderer share a color: even i gives the first hex code, odd i the second; with i =
	    	// 0 every series gets the first.
	    	if(i%2 == 0) {
	    		color = "#0000FF";
	    	} else {
	    		color = "#00CC00";
	    	}
	    	
	    	// Both branches assign a non-null literal, so this test always passes and Color.decode
	    	// always gets a well-formed hex string.
	    	if(color!=null)
	    		rend.setSeriesPaint(k,Color.decode(color));
	    
	    }
	}

	/**
	 * URL-encodes a single parameter value as UTF-8 form data, where a space becomes a plus sign;
	 * a null value comes back as null rather than throwing.
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}
	


  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Holds the path of the included fragment so the container can track it as a dependency of this
   * page; it is filled once in the static block.
   */
  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jsp/vpnPostProcess.jspf");
  }

  private ExpressionFactory _el_expressionfactory;
  /**
   * Passed to AnnotationHelper after each tag is built and before it is dropped, so the
   * container's annotation callbacks run around every tag's life.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Returns the shared static list itself, not a copy.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Looks up the EL expression factory and the annotation processor from the servlet context once
   * per servlet instance, before any request is served.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Writes the page in a fixed order: the message bundle, the GraphTag, the link base and period
   * label, the page-scope helpers, then the chart and image tags. Any tag whose end returns
   * SKIP_PAGE stops the page at once.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Joins the session and uses an 8192-character output buffer with autoflush; the buffer is
      // what the catch block clears on error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!--$Id$-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // Loads the MessageResources bundle before any markup that might use it; a true result means
      // the bundle tag asked to skip the rest of the page.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;
      out.write("\n<html>\n<head>\n<meta http-Equiv=\"Cache-Control\" Content=\"no-cache\">\n    <meta http-Equiv=\"Pragma\" Content=\"no-cache\">\n    <meta http-Equiv=\"Expires\" Content=\"0\">\n\n</head>\n<body>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nfunction openWindow(url)\n{\n    window.open(url,\"_top\");\n}\n</script>\n");
	    
	    // Taken straight from the request with no check and handed to the GraphTag as its rbbname;
	    // it may be null.
	    String rbbNames = request.getParameter("rbbNames");
		
	
      out.write('\n');
      out.write('\n');

// Configured by hand with the live_trend attribute, TIME as x column and TOTAL_COUNT as y column;
// the same live_trend name is later read back from page scope and used as the producer id.
GraphTag gtag = new GraphTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, gtag);
gtag.setPageContext(_jspx_page_context);
gtag.setParent(null);
gtag.setRbbname(rbbNames);
gtag.setAttribute("live_trend");
gtag.setType("timeseries");
gtag.setXcolumn("TIME");
gtag.setYcolumn("TOTAL_COUNT");
gtag.setTitle("VPN Connection");
gtag.setUseparams("true");
gtag.doStartTag();
// Release and preDestroy run on both the skip and the normal path, so the tag is cleaned up either
// way.
if (gtag.doEndTag()==Tag.SKIP_PAGE){
gtag.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, gtag);
return;
}
gtag.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, gtag);
out.write('\n');
out.write('\n');
 

Date startDate = null;
Date endDate = null;
// Text used as the x-axis label of the chart; the branch further down always overwrites this
// default.
String period = "Hour";
boolean plotShapes = true;
boolean completeData = true;
// May be null; every comparison below is written as literal.equals(diffPeriod), so a null or
// unknown value falls into the default branches rather than throwing.
String diffPeriod = request.getParameter("vpnPeriod");

// Names of the page attributes holding dataset models; with the single entry live_trend, rbbsmodel
// has length 1 and the post-processor loop runs once.
List list  = new ArrayList();
list.add("live_trend");

// A request parameter takes priority over a request attribute of the same name.
String jsMethodValue = request.getParameter("jsMethod") == null ? (String) request.getAttribute("jsMethod") : request.getParameter("jsMethod");
// Accepts only an identifier-like name, optionally dotted (e.g. app.showDrill); anything else,
// including a name starting with a digit, leaves jsMethod null and links stay plain URLs.
String jsMethod = (jsMethodValue != null && jsMethodValue.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) ? jsMethodValue : null;

// Declared final so the post-processor class below can capture it; each slot holds whatever
// page-scope object sits under the matching name in list.
final Object rbbsmodel[] = new Object[list.size()];

for(int i=0; i<list.size(); i++)
{
	String rbbName = (String) list.get(i);
	// Read after the GraphTag has run. processChart later calls getColorMap on this model, so the
	// attribute has to be present when the chart is drawn.
	RSDatasetModel model = (RSDatasetModel)pageContext.getAttribute(rbbName);
	rbbsmodel[i] = model;
	
}

// Its ampersands are not escaped, so RBBNAME and completeData reach the server as separate
// parameters of the link rather than as part of url; the result is
// liveVPNTrend&RBBNAME=online_vpn_user_drill&completeData=true.
String tRbbname = "liveVPNTrend&RBBNAME=online_vpn_user_drill&";

tRbbname += "completeData="+completeData;



// A supplied base URL is kept only if it is made of letters, digits, underscore, dot, hyphen and
// slash and does not start with //; otherwise it is dropped and the request attribute is used
// instead.
String baseLinkParam = request.getParameter("gLinkGeneratorBaseURL");
if (baseLinkParam != null && (!baseLinkParam.matches("[A-Za-z0-9_.\\-/]+") || baseLinkParam.startsWith("//"))) {
	baseLinkParam = null;
}
// The request attribute is used only when the parameter is missing or rejected, and it is not
// pattern-checked.
String baseLink = baseLinkParam == null ? (String) request.getAttribute("gLinkGeneratorBaseURL") : baseLinkParam;

if(baseLink != null) 
{
	// Every link goes to the report tab's top10 sub-tab, and each piece added afterwards ends with
	// an ampersand so the next one can be appended directly.
	baseLink += "?url="+tRbbname+"&tab=report&subTab=top10&";
}
else
{
	// Example with no base given and reportId=5:
	// mindex.do?url=liveVPNTrend&RBBNAME=online_vpn_user_drill&completeData=true&tab=report&subTab=top10&reportId=5&displayName=null&.
	baseLink = "mindex.do?url="+tRbbname+"&tab=report&subTab=top10&";
}


// Each optional parameter is added only if present and is URL-encoded, so a value like a b&c
// becomes a+b%26c and cannot break the query.
if((request.getParameter("reportId")) != null) {
	baseLink = baseLink.concat("reportId="+encodeParam(request.getParameter("reportId"))+"&");
}

if((request.getParameter("RBBGID")) != null) {
	baseLink = baseLink.concat("RBBGID="+encodeParam(request.getParameter("RBBGID"))+"&");
}

if((request.getParameter("resourceName")) != null) {
	baseLink = baseLink.concat("resourceName="+encodeParam(request.getParameter("resourceName"))+"&");
}

if((request.getParameter("resIP")) != null) {
	baseLink = baseLink.concat("resIP="+encodeParam(request.getParameter("resIP"))+"&");
}

if((request.getParameter("resourceType")) != null) {
	baseLink = baseLink.concat("resourceType="+encodeParam(request.getParameter("resourceType"))+"&");
}



// Added even when absent; encodeParam then returns null and string concatenation writes the word
// null into the link.
baseLink = baseLink.concat("displayName="+encodeParam(request.getParameter("displayName"))+"&");


// Maps vpnPeriod to the x-axis label: week to Day, month to Date, quaterly and halfyearly to their
// month spans; day, year, minute, null and anything else all give Hour.
if("week".equals(diffPeriod))
{
	period =  "Day";
}
else if("month".equals(diffPeriod))
{
	period =  "Date";
}
else if("quaterly".equals(diffPeriod))
{
	period =  "Last 3 Months";
}
else if("halfyearly".equals(diffPeriod))
{
	period =  "Last 6 Months";
}
else
{
	period =  "Hour";
}




// Final copy so the link generator class below can capture it.
final String finalBaseLink = baseLink;



// Builds the href for each chart point from finalBaseLink, the point's time, diffPeriod and
// jsMethod; an instance is placed in page scope as live_trend_glink for the map tag.
class LinkGen implements XYItemLinkGenerator
{

	private GLinkGenerator link = new GLinkGenerator();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Every call starts a fresh buffer from the base link, so links from earlier points never leak
	 * into later ones.
	 */
	public String generateLink(Object data, int series, int item)
	{
		XYDataset dataset = (XYDataset)data;

		String seriesName = (String)dataset.getSeriesKey(series);
		
		StringBuffer buffer = new StringBuffer(finalBaseLink);

		// the plotted x value is shifted by 59 seconds to give the end of the minute
		Double xDouble = new Double(dataset.getXValue(series, item));
		long xlong = xDouble.longValue();
		Date value = new Date(xlong + 59*1000);
	
		// Example: a point whose x value is 10:05:00 gives 10:05:59 in the yyyy-MM-dd HH:mm:ss
		// pattern.
		String endTime = dateFormat.format(value);
		
		// The same end time is sent under two names, value and liveusrTime.
		buffer.append("value="+endTime+"&");
		buffer.append("liveusrTime="+endTime+"&");
		buffer.append("show=block&");
		buffer.append("liveusrdrill=true&");
		
		// Day, week and month periods drill into online_vpn_user_drill; every other value, null
		// included, drills into online_vpn_user_drill_year.
		if("day".equals(diffPeriod) || "week".equals(diffPeriod) || "month".equals(diffPeriod) ) {
			buffer.append("rbbname=online_vpn_user_drill");
		}
		else buffer.append("rbbname=online_vpn_user_drill_year");

		if (jsMethod != null) { 		
			// Existing percent escapes are doubled to %25 so they survive the browser decoding the
			// javascript: URL; the result reads javascript:name('...link...').
			buffer = new StringBuffer(buffer.toString().replace("%", "%25"));
			buffer.insert(0,"javascript:"+jsMethod+"('");
			buffer.append("')");
		} 


		String toReturn = buffer.toString();

		return toReturn;
	}
}

// Builds the tooltip text for each chart point; placed in page scope as live_trend_toolTip for the
// map tag.
class LinkGen1 implements XYToolTipGenerator
{
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd HH:mm:ss");
	public String generateToolTip(XYDataset dataset, int series, int item)
	{
	
		StringBuffer buffer = new StringBuffer();

		Double xDouble = new Double(dataset.getXValue(series, item));
        long xlong = xDouble.longValue();

	
		// Uses the same 59-second shift as the link, so tooltip and link show the same end time.
		Date value = new Date(xlong + 59*1000);
		String endTime = dateFormat.format(value);

		buffer.append(""+endTime);
		// The y value is truncated to int, so 3.7 shows as Count: 3; the text looks like the
		// MMM-dd HH:mm:ss time, a comma, then the count.
		int y = (int) dataset.getYValue(series,item);
		buffer.append(", Count: "+y);
		return buffer.toString();
	}
}




LinkGen linkGen = new LinkGen();
LinkGen1 tip = new LinkGen1();

// These ids have to match the linkgeneratorid and tooltipgeneratorid set on the map tag, and must
// be set before that tag runs.
pageContext.setAttribute("live_trend_glink", linkGen);
pageContext.setAttribute("live_trend_toolTip", tip);

      out.write("\n\n");
      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write('\n');


// Styles the finished JFreeChart before it is drawn: white background, the localized no-data
// message, series colors, axis fonts and a time window chosen from diffPeriod; placed in page
// scope as live_trend_cpp.
class IntervalXYLabelO implements ChartPostProcessor
{
	public void processChart(Object chartObj, Map params)
	{
      // The no-data message comes from the product bundle under the key JFree.Chart.NoData, so the
      // bundle has to contain that key.
      ResourceBundle rb = ProductBundle.getInstance().getBundle();
      String noDate = rb.getString("JFree.Chart.NoData");
		JFreeChart chart = (JFreeChart)chartObj;
		chart.setBackgroundPaint( new Color(255,255,255));
		XYPlot plot = (XYPlot)chart.getPlot();
		// At 0.3 alpha the plotted lines are drawn mostly transparent over the white plot.
		plot.setForegroundAlpha(0.3f);
        plot.setNoDataMessage(noDate);
		plot.setBackgroundPaint( new Color(255,255,255));
		plot.setOutlinePaint(null);
			
		// One pass per dataset model; the renderer index matches the model index, so it assumes
		// the plot has at least as many renderers as there are models.
		for(int i=0;i<rbbsmodel.length;i++)
		{	
			RSDatasetModel model = (RSDatasetModel)rbbsmodel[i];
		    XYItemRenderer rend = plot.getRenderer(i);
			

			// Plain item renderers get filled shapes, plotted images and visible item labels.
			if(rend instanceof StandardXYItemRenderer) {
				StandardXYItemRenderer rr =(StandardXYItemRenderer) rend;
                rr.setPlotImages(true);
				rr.setShapesFilled(true);
				rr.setItemLabelsVisible(true);
			}
			
			// Filled point shapes on a line-and-shape renderer are switched on only for the day
			// period.
			if(rend instanceof XYLineAndShapeRenderer && "day".equals(diffPeriod)){
				XYLineAndShapeRenderer rende = (XYLineAndShapeRenderer)rend;
				rende.setBaseShapesVisible(true);
                rende.setBaseShapesFilled(true);
			}

			XYPlot hh = rend.getPlot();
			rend.setPlot(hh);

			Map colorMap = model.getColorMap();
			// Setting series 0 to black right after setColor means the first series is always
			// black, whatever setColor chose.
			setColor(rend,colorMap,i);
            rend.setSeriesPaint(0, Color.black);

		
			// The casts need a date domain axis and a number range axis, which the timeseries
			// chart type gives.
			DateAxis domainAxis = (DateAxis)plot.getDomainAxis(); 
			// Zero margins make the visible axis start and end exactly at the window set below.
			domainAxis.setLowerMargin(0.0);
			domainAxis.setUpperMargin(0.0);
			
			domainAxis.setLabelFont(new Font("arial", Font.PLAIN, 9));
			domainAxis.setTickLabelFont(new Font("arial", Font.PLAIN, 9));

			NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();
			rangeAxis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
            // Counts are whole numbers, so only integer tick units are offered on the y axis.
            rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			rangeAxis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9));

			


        
			// The window always ends now; the branch below moves the calendar back to the start.
			GregorianCalendar cal = new GregorianCalendar();
            Date endDate = cal.getTime();
           
            
            // Each period sets tick size, tick label pattern and how far back the window starts:
            // week is 7 days with daily weekday ticks; minute is 60 minutes with 5-minute ticks;
            // null, day and anything unmatched give the last day with hourly HH ticks.
            if("week".equals(diffPeriod))
            {
            	domainAxis.setTickUnit(new  DateTickUnit(DateTickUnit.DAY,1));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("EEE"));
				cal.add(Calendar.DAY_OF_MONTH, -7);
            }
            else if("month".equals(diffPeriod))
            {
				domainAxis.setTickUnit(new  DateTickUnit(DateTickUnit.DAY,2));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("dd"));
            	cal.add(Calendar.DAY_OF_MONTH, -31);
            } else if("quaterly".equals(diffPeriod))
            {
            	domainAxis.setTickUnit(new  DateTickUnit(DateTickUnit.MONTH,1));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("MMM"));
				cal.add(Calendar.DAY_OF_YEAR, -90);
            } else if("halfyearly".equals(diffPeriod))
            {
            	domainAxis.setTickUnit(new  DateTickUnit(DateTickUnit.MONTH,1));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("MMM"));
				cal.add(Calendar.DAY_OF_YEAR, -180);
            } else if("year".equals(diffPeriod))
            {
            	domainAxis.setTickUnit(new  DateTickUnit(DateTickUnit.MONTH,1));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("MMM"));
				cal.add(Calendar.DAY_OF_YEAR, -365);
            } else if("minute".equals(diffPeriod))
            {
            	domainAxis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE,5));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("mm"));
				cal.add(Calendar.MINUTE, -60);
            }
            else
            {
            	domainAxis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR,1));
				domainAxis.setDateFormatOverride(new java.text.SimpleDateFormat("HH"));
				cal.add(Calendar.DAY_OF_MONTH, -1);
            }

            // startDate is earlier than endDate in every branch, so the range passed to the axis
            // is always valid.
            Date startDate = cal.getTime();
			domainAxis.setRange(startDate,endDate);
			
        }
	}
}


IntervalXYLabelO postProcessor = new IntervalXYLabelO();

      out.write('\n');
      out.write('\n');

 // The post-processor tag looks this up by id, so it has to be in page scope before the chart tag
 // body runs.
 pageContext.setAttribute("live_trend_cpp", postProcessor);


      out.write("\n\n       ");
      //  cewolf:chart
      SimpleChartTag _jspx_th_hc_simpleChart_0 = new SimpleChartTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_simpleChart_0);
      _jspx_th_hc_simpleChart_0.setPageContext(_jspx_page_context);
      _jspx_th_hc_simpleChart_0.setParent(null);
      // The chart id comes from vpnPeriod and must equal the chartid given to the image tag below,
      // which is how the image finds this chart.
      _jspx_th_hc_simpleChart_0.setId(diffPeriod);
      _jspx_th_hc_simpleChart_0.setType("timeseries");
      _jspx_th_hc_simpleChart_0.setShowlegend(true);
      // The x-axis label is the period text chosen earlier, for example Day for week.
      _jspx_th_hc_simpleChart_0.setXaxislabel(period);
      _jspx_th_hc_simpleChart_0.setYaxislabel("Count"); //No I18N
      // The body runs the gradient, data and post-processor tags in that order and repeats only
      // while doAfterBody asks for another pass.
      int _jspx_eval_hc_simpleChart_0 = _jspx_th_hc_simpleChart_0.doStartTag();
      if (_jspx_eval_hc_simpleChart_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n        ");
          if (_jspx_meth_hc_gradientPaint_0(_jspx_th_hc_simpleChart_0, _jspx_page_context))
            return;
          out.write(' ');
          out.write(' ');
          out.write("\n        ");
          if (_jspx_meth_hc_data_0(_jspx_th_hc_simpleChart_0, _jspx_page_context))
            return;
          out.write("\n        ");
          if (_jspx_meth_hc_chartPostProcessor_0(_jspx_th_hc_simpleChart_0, _jspx_page_context))
            return;
          out.write("\n        ");
          int evalDoAfterBody = _jspx_th_hc_simpleChart_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_hc_simpleChart_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_hc_simpleChart_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_simpleChart_0);
        return;
      }
      _jspx_th_hc_simpleChart_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_simpleChart_0);
      out.write(' ');
      //  cewolf:img
      ChartImgTag _jspx_th_hc_chartImg_0 = new ChartImgTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_chartImg_0);
      _jspx_th_hc_chartImg_0.setPageContext(_jspx_page_context);
      _jspx_th_hc_chartImg_0.setParent(null);
      // Same id as the chart tag above, so the image is rendered from that chart.
      _jspx_th_hc_chartImg_0.setChartid(diffPeriod);
      _jspx_th_hc_chartImg_0.setRenderer("graphs");
      // The image is 950 by 220 pixels, rendered through the graphs renderer.
      _jspx_th_hc_chartImg_0.setWidth(950);
      _jspx_th_hc_chartImg_0.setHeight(220);
      int _jspx_eval_hc_chartImg_0 = _jspx_th_hc_chartImg_0.doStartTag();
      if (_jspx_eval_hc_chartImg_0 != Tag.SKIP_BODY) {
        // When the image tag wants a buffered body, output goes into a BodyContent it owns until
        // the matching popBody restores the page writer.
        if (_jspx_eval_hc_chartImg_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_hc_chartImg_0.setBodyContent((BodyContent) out);
          _jspx_th_hc_chartImg_0.doInitBody();
        }
        do {
          out.write("\n                 ");
          out.write(' ');
          out.write(' ');
          out.write(' ');
          out.write("\n        ");
          // The map tag inside the image body ties each point to the link and tooltip generators
          // stored in page scope.
          if (_jspx_meth_hc_map_0(_jspx_th_hc_chartImg_0, _jspx_page_context))
            return;
          out.write(" \n        ");
          int evalDoAfterBody = _jspx_th_hc_chartImg_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_hc_chartImg_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_hc_chartImg_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_hc_chartImg_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_chartImg_0);
        return;
      }
      _jspx_th_hc_chartImg_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_chartImg_0);
      out.write("\n\n\n</body>\n</html>\n");
    } catch (Throwable t) {
      // On any error other than a deliberate page skip, buffered output is dropped and the page
      // context handles the exception; a buffer that cannot be cleared is ignored.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the MessageResources bundle for the page; returns true only when the tag asks to skip the
   * rest of the page, which makes the caller return.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Adds a gradient paint to the chart with two points as its body; returns true if this tag or
   * either point asked to skip the page.
   */
  private boolean _jspx_meth_hc_gradientPaint_0(JspTag _jspx_th_hc_simpleChart_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientpaint
    GradientTag _jspx_th_hc_gradientPaint_0 = new GradientTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_gradientPaint_0);
    _jspx_th_hc_gradientPaint_0.setPageContext(_jspx_page_context);
    _jspx_th_hc_gradientPaint_0.setParent((Tag) _jspx_th_hc_simpleChart_0);
    int _jspx_eval_hc_gradientPaint_0 = _jspx_th_hc_gradientPaint_0.doStartTag();
    if (_jspx_eval_hc_gradientPaint_0 != Tag.SKIP_BODY) {
      do {
        out.write(' ');
        if (_jspx_meth_hc_point_0(_jspx_th_hc_gradientPaint_0, _jspx_page_context))
          return true;
        out.write(' ');
        out.write(" \n        ");
        if (_jspx_meth_hc_point_1(_jspx_th_hc_gradientPaint_0, _jspx_page_context))
          return true;
        out.write(' ');
        int evalDoAfterBody = _jspx_th_hc_gradientPaint_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_hc_gradientPaint_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_gradientPaint_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_gradientPaint_0);
      return true;
    }
    _jspx_th_hc_gradientPaint_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_gradientPaint_0);
    return false;
  }

  private boolean _jspx_meth_hc_point_0(JspTag _jspx_th_hc_gradientPaint_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_hc_point_0 = new PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_point_0);
    _jspx_th_hc_point_0.setPageContext(_jspx_page_context);
    _jspx_th_hc_point_0.setParent((Tag) _jspx_th_hc_gradientPaint_0);
    // Both gradient points carry the same color, at x 0 and x 300, so the gradient paints one flat
    // color.
    _jspx_th_hc_point_0.setX(0);
    _jspx_th_hc_point_0.setY(0);
    _jspx_th_hc_point_0.setColor("#FFFFFF");
    _jspx_th_hc_point_0.doStartTag();
    if (_jspx_th_hc_point_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_point_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_point_0);
      return true;
    }
    _jspx_th_hc_point_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_point_0);
    return false;
  }

  private boolean _jspx_meth_hc_point_1(JspTag _jspx_th_hc_gradientPaint_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_hc_point_1 = new PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_point_1);
    _jspx_th_hc_point_1.setPageContext(_jspx_page_context);
    _jspx_th_hc_point_1.setParent((Tag) _jspx_th_hc_gradientPaint_0);
    _jspx_th_hc_point_1.setX(300);
    _jspx_th_hc_point_1.setY(0);
    _jspx_th_hc_point_1.setColor("#FFFFFF");
    _jspx_th_hc_point_1.doStartTag();
    if (_jspx_th_hc_point_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_point_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_point_1);
      return true;
    }
    _jspx_th_hc_point_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_point_1);
    return false;
  }

  /**
   * Wraps the producer tag that supplies the chart's dataset; returns true to stop the page when a
   * nested or own end tag returns SKIP_PAGE.
   */
  private boolean _jspx_meth_hc_data_0(JspTag _jspx_th_hc_simpleChart_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:data
    DataTag _jspx_th_hc_data_0 = new DataTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_data_0);
    _jspx_th_hc_data_0.setPageContext(_jspx_page_context);
    _jspx_th_hc_data_0.setParent((Tag) _jspx_th_hc_simpleChart_0);
    int _jspx_eval_hc_data_0 = _jspx_th_hc_data_0.doStartTag();
    if (_jspx_eval_hc_data_0 != Tag.SKIP_BODY) {
      do {
        out.write(' ');
        if (_jspx_meth_hc_producer_0(_jspx_th_hc_data_0, _jspx_page_context))
          return true;
        out.write(' ');
        int evalDoAfterBody = _jspx_th_hc_data_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_hc_data_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_data_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_data_0);
      return true;
    }
    _jspx_th_hc_data_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_data_0);
    return false;
  }

  private boolean _jspx_meth_hc_producer_0(JspTag _jspx_th_hc_data_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:producer
    ProducerTag _jspx_th_hc_producer_0 = new ProducerTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_producer_0);
    _jspx_th_hc_producer_0.setPageContext(_jspx_page_context);
    _jspx_th_hc_producer_0.setParent((Tag) _jspx_th_hc_data_0);
    // The producer id live_trend is the same name the dataset model is read under, and caching is
    // off so the dataset is not reused from an earlier request.
    _jspx_th_hc_producer_0.setId("live_trend");
    _jspx_th_hc_producer_0.setUsecache(false);
    _jspx_th_hc_producer_0.doStartTag();
    if (_jspx_th_hc_producer_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_producer_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_producer_0);
      return true;
    }
    _jspx_th_hc_producer_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_producer_0);
    return false;
  }

  /**
   * Hooks the chart to the post-processor stored as live_trend_cpp in page scope.
   */
  private boolean _jspx_meth_hc_chartPostProcessor_0(JspTag _jspx_th_hc_simpleChart_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:chartpostprocessor
    ChartPostProcessorTag _jspx_th_hc_chartPostProcessor_0 = new ChartPostProcessorTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_chartPostProcessor_0);
    _jspx_th_hc_chartPostProcessor_0.setPageContext(_jspx_page_context);
    _jspx_th_hc_chartPostProcessor_0.setParent((Tag) _jspx_th_hc_simpleChart_0);
    _jspx_th_hc_chartPostProcessor_0.setId("live_trend_cpp");
    _jspx_th_hc_chartPostProcessor_0.doStartTag();
    if (_jspx_th_hc_chartPostProcessor_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_chartPostProcessor_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_chartPostProcessor_0);
      return true;
    }
    _jspx_th_hc_chartPostProcessor_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_chartPostProcessor_0);
    return false;
  }

  /**
   * Builds the image map for the chart image using the link and tooltip generators stored under
   * live_trend_glink and live_trend_toolTip.
   */
  private boolean _jspx_meth_hc_map_0(JspTag _jspx_th_hc_chartImg_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:map
    ChartMapTag _jspx_th_hc_map_0 = new ChartMapTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_hc_map_0);
    _jspx_th_hc_map_0.setPageContext(_jspx_page_context);
    _jspx_th_hc_map_0.setParent((Tag) _jspx_th_hc_chartImg_0);
    _jspx_th_hc_map_0.setLinkgeneratorid("live_trend_glink");
    _jspx_th_hc_map_0.setTooltipgeneratorid("live_trend_toolTip");
    _jspx_th_hc_map_0.doStartTag();
    if (_jspx_th_hc_map_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hc_map_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_map_0);
      return true;
    }
    _jspx_th_hc_map_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_hc_map_0);
    return false;
  }
}

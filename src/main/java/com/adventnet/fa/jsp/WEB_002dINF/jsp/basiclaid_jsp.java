/*
 * Renders an HTML fragment with a traffic chart over time for the report building blocks named in
 * the comma-separated rbbNames request parameter. _jspService loads those blocks from persistence
 * and runs a graph tag for each non-table block. It then stores a chart post-processor, a tool-tip
 * generator and a link generator as page attributes, each keyed by a block name plus a suffix. The
 * cewolf chart, img and map tags rendered afterwards find those objects by the same keys, so every
 * attribute has to be set before its tag runs. The livePeriod parameter decides the time range of
 * the chart axis and the time window of each drill-down link.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.la.GLinkGenerator;
import com.adventnet.la.GraphTag;
import com.adventnet.la.RSDatasetModel;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.links.XYItemLinkGenerator;
import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartMapTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.ColorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.OverlaidChartTag;
import de.laures.cewolf.taglib.tags.PlotTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;
import de.laures.cewolf.tooltips.XYToolTipGenerator;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.URLEncoder;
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
import java.util.StringTokenizer;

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
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.XYDataset;

public final class basiclaid_jsp extends HttpJspBase
    implements JspSourceDependent {
  
	 /**
	  * Paints series 0 to colorMap.size()-1 of one renderer. The colour depends only on whether
	  * the renderer index i is even or odd, so the map supplies just the number of series to
	  * paint. Example: i=1 with a two-entry map paints series 0 and 1 with #00CC00, and i=0 paints
	  * them with #0000FF.
	  */
	 public void setColor(XYItemRenderer renderer,Map colorMap,int i){
			
			for(int  j=0;j<colorMap.size();j++){
				String colorIntegerValue= (String)colorMap.get(String.valueOf(j));
				if(i%2==0)
				{
				        colorIntegerValue="#0000FF"; //No I18N
				}
				else
				{
					 colorIntegerValue="#00CC00"; //No I18N
				
				}
				if(colorIntegerValue!=null){
					renderer.setSeriesPaint(j,Color.decode(colorIntegerValue));
				       }
			}
		}

  /**
   * The single factory that hands out and takes back the page context of every request served by
   * this page.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Included fragments this page depends on, returned by getDependants. The static block fills it
   * once, when the class loads.
   */
  private static List _jspx_dependants;

  /**
   * Both fields are set once in _jspInit. The annotation processor is passed to the postConstruct
   * and preDestroy call made around every tag instance below.
   */
  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jsp/chartPostProcess.jspf");
  }

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request, so both fields are ready when _jspService first runs.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Writes the page head, returns early if rbbNames is missing or matches no stored blocks, runs a
   * graph tag per graph block, then registers the chart helpers and renders either a single
   * gradient chart (resType Squid) or an overlaid line and area chart. Every tag follows the same
   * cycle: postConstruct, set context and parent, doStartTag, body loop, doEndTag, release,
   * preDestroy. A SKIP_PAGE result from any doEndTag ends the request at once.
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
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Static head with the stylesheet and an openWindow script that loads a URL into the top
      // frame.
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<head>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n</head>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nfunction openWindow(url)\n{\n    window.open(url,\"_top\");\n}\n</script>\n\n");

	long start = System.currentTimeMillis();
	String rbbNames = request.getParameter("rbbNames");
	// encoded, as it is only put into the drill-down links
	String displayName = URLEncoder.encode(String.valueOf(request.getParameter("displayName")), "UTF-8");
	// Values checked further down are week, month, year, minute and day. Any other value, or none,
	// falls through to the one-day defaults.
	String period = request.getParameter("livePeriod");
	String zoomin = request.getParameter("zoomIn");
	// Read once here so the tool-tip generator can append it as the unit after each y value.
	String watbps = (String) session.getAttribute("watisbps");	//No I18N
	// One-day defaults. Week, month and year replace both values, and reportJsp becomes the url
	// parameter of every drill-down link.
	String liveTitle = "Last Day Traffic (5 Minute Average) ";	//No i18n
	String reportJsp = "lastdaydrilldown";	//No I18N
	// Only the value Squid changes the layout below; every other value, including this default,
	// gets the overlaid chart.
	String resType = request.getParameter("resType");
	if(resType == null) 
	{
		resType = "Firewall"; 	//No I18N
	}
	if("week".equals(period)) 	//No i18n
	{
		liveTitle = "Last Week Traffic (30 Minute Average)";	//No i18n
		reportJsp = "report";	//No I18N
	}
	else if("month".equals(period)) 	//No i18n
	{
		liveTitle = "Last Month Traffic (2 Hour Average)";	//No i18n
		reportJsp = "report";	//No I18N
	}
	else if("year".equals(period)) 	//No i18n
	{
		liveTitle = "Last Year Traffic (1 Day Average)";	//No i18n
		reportJsp = "report";	//No I18N
	}
	// Without block names only the head written above reaches the response.
	if(rbbNames == null)
	{
		return;
	}

	String ifIndex = request.getParameter("ifIndex");
	boolean ifLiveReport = false;
	// A present ifIndex other than "0" marks a live interface report, which later swaps the
	// linking graph names.
	if((ifIndex != null) && !("0".equals(ifIndex))) 
	{
		ifLiveReport = true;
	}


	Criteria RBBCriteria = null;

	List rbbList = new ArrayList();

	// Builds one OR criterion over the names, e.g. "A,B" gives RBBNAME A or RBBNAME B. rbbList
	// keeps the request order, duplicates included, and that order decides which producer feeds
	// which plot.
	StringTokenizer token = new StringTokenizer(rbbNames,",");	//No I18N

	while(token.hasMoreTokens()) {
		String rbbName = token.nextToken();
		Criteria rbbCrit = new Criteria(new Column("ReportBuildingBlock","RBBNAME"),rbbName,0);	//No I18N
		if(RBBCriteria == null)
		{
			RBBCriteria = rbbCrit;
		}
		else
		{
			RBBCriteria = RBBCriteria.or(rbbCrit);
		}
		rbbList.add(rbbName);
	}

 	// If rbbNames held no tokens (for example "" or ","), RBBCriteria is still null here and is
 	// passed on as null.
 	SelectQuery sq = QueryConstructor.getForPersonality("RBB",RBBCriteria);	//No I18N

	DataObject dobj = DataAccess.get(sq);

	// No matching blocks means no chart, so only the head is output.
	if(dobj == null || dobj.isEmpty())
	{
		return;
	}

	// Sorted by name ascending, so linkList follows name order, not request order. The link
	// generator depends on this, since it picks entry 0 or 1 by series key.
	dobj.sortRows("ReportBuildingBlock", new SortColumn[]{new SortColumn(new Column("ReportBuildingBlock","RBBNAME"),true)} );	//No I18N

	Iterator rbbIter = (Iterator) dobj.getRows("ReportBuildingBlock");	//No I18N


	String rbbName = null;
	String rbbTitle = null;
	String xlabel = null;
	String ylabel = null;
	String myXlabel = null;
	String myYlabel = null;
	List  linkList = new ArrayList();

	// Each graph block adds one link entry and runs one graph tag. The label variables and rbbName
	// keep the values of the last graph block once the loop ends.
	while(rbbIter.hasNext())
	{
		Row rbbRow = (Row) rbbIter.next();
		rbbName = (String)rbbRow.get("RBBNAME");	//No I18N
		rbbTitle = (String)rbbRow.get("TITLE");	//No I18N
		String description = (String)rbbRow.get("DESCRIPTION");	//No I18N
		String displayType = (String)rbbRow.get("DISPLAYTYPE");	//No I18N
		// Table blocks add neither a link entry nor a graph tag, so they shrink linkList and
		// change which map branch is chosen later.
		if(displayType.equals("TABLE"))
		{
			continue;
		}
		Row keyRow = new Row("RBBGraphOptions");	//No I18N
		keyRow.set("RBBNAME",rbbName);	//No I18N

		// Graph options are matched to the block through the RBBNAME key set on keyRow.
		Row graphRow = dobj.getFirstRow("RBBGraphOptions",keyRow);	//No I18N

		String graphType = (String)graphRow.get("GRAPHTYPE");	//No I18N
		String xcolumn = (String)graphRow.get("XCOLUMN");	//No I18N
		String ycolumn = (String)graphRow.get("YCOLUMN");	//No I18N
		String mcolumn = (String)graphRow.get("MCOLUMN");	//No I18N
		xlabel = (String)graphRow.get("XLABEL");	//No I18N
		ylabel = (String)graphRow.get("YLABEL");	//No I18N

		String linkingRbbname = (String)graphRow.get("LINKINGRBBNAME");	//No I18N
		String linkingRbbgname = (String)graphRow.get("LINKINGRBBGNAME");	//No I18N

		// "Out" must appear after the first character: "TrafficOut" becomes LiveOutIfDrillDown,
		// while "OutTraffic" (index 0) becomes LiveInIfDrillDown.
		if(ifLiveReport)
		{
			if(linkingRbbgname.indexOf("Out") > 0)
			{
				linkingRbbgname = "LiveOutIfDrillDown";	//No I18N
			}
			else
			{
				linkingRbbgname = "LiveInIfDrillDown";		//No I18N
			}
		}

		// Builds the query part of this block's drill-down link, e.g. "RBBGNAME=g&RBBNAME=n". If
		// both names are null the empty string is still added, so linkList always gets one entry
		// per graph block.
		StringBuffer buff = new StringBuffer();

		if(linkingRbbgname != null)
		{
			buff.append("RBBGNAME=");	//No I18N
			buff.append(linkingRbbgname);
		}
		if(linkingRbbname  != null)
		{
			if(buff.length() > 0)
			{
				buff.append("&");	//No i18n
			}
			buff.append("RBBNAME=");	//No i18n
			buff.append(linkingRbbname);
		}
		linkList.add(buff.toString());

      out.write('\n');
      out.write('\n');
      //  g:graph
      GraphTag _jspx_th_g_graph_0 = new GraphTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_graph_0);
      _jspx_th_g_graph_0.setPageContext(_jspx_page_context);
      _jspx_th_g_graph_0.setParent(null);
      _jspx_th_g_graph_0.setRbbname(rbbName);
      _jspx_th_g_graph_0.setTitle(rbbTitle);
      _jspx_th_g_graph_0.setType(graphType);
      _jspx_th_g_graph_0.setXcolumn(xcolumn);
      _jspx_th_g_graph_0.setYcolumn(ycolumn);
      _jspx_th_g_graph_0.setAttribute(rbbName);
      _jspx_th_g_graph_0.setUseparams("true");
      _jspx_th_g_graph_0.doStartTag();
      // SKIP_PAGE from the tag ends the request after the tag is released.
      if (_jspx_th_g_graph_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_g_graph_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_graph_0);
        return;
      }
      _jspx_th_g_graph_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_graph_0);
      out.write(' ');
      out.write('\n');
	}

	// Axis labels are localized through the product bundle; fall back to the raw labels
	try
	{
		ResourceBundle bundle = ProductBundle.getInstance().getBundle();
		// The key is built from the label with '#' and ':' removed, e.g. "Time:" gives
		// "JFree.Chart.Time". A missing key, or a null label when every block was a table, lands
		// in the catch and keeps the raw labels.
		myXlabel = bundle.getString("JFree.Chart." + xlabel.replaceAll("#", "").replaceAll(":", "").trim());	//No I18N
		myYlabel = bundle.getString("JFree.Chart." + ylabel.replaceAll("#", "").replaceAll(":", "").trim());	//No I18N
	}
	catch(Exception ex)
	{
		myXlabel = xlabel;
		myYlabel = ylabel;
	}
	// A non-empty watisbps session value replaces the y-axis label, whether or not a localized
	// label was found.
	if(session.getAttribute("watisbps") != null && !"".equals(session.getAttribute("watisbps")))	//No I18N
	{
		myYlabel = (String) session.getAttribute("watisbps");	//No I18N
	}

// Holds the models in request order, so index i matches renderer i of the plot. It is final so the
// anonymous post-processor can read it. An entry is null when no page attribute has that block
// name.
final Object[] modelArray = new Object[rbbList.size()];
for(int i = 0; i < rbbList.size(); i++) {
	String nameOfRbb = (String)rbbList.get(i);
	RSDatasetModel model = (RSDatasetModel) pageContext.getAttribute(nameOfRbb);
	modelArray[i] = model;
}
boolean calculateTimeRange = true;
Date endDate = null;
Date startDate = null;
boolean plotShapesNeeded = false;
      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write('\n');
// Applied to the finished chart: white backgrounds, a localized no-data message, per-renderer
// series colours, fonts, and a domain range that ends at the current time. The axis settings sit
// inside the per-model loop, so they are applied once per model with the same result. With an
// empty modelArray the axes keep their defaults.
ChartPostProcessor dataColor = new ChartPostProcessor() {
public void processChart(Object chart, Map params) {
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	String noData = bundle.getString("JFree.Chart.NoData"); //No I18N
	Color datacolor = new Color(255, 255, 255);
	JFreeChart jchart = (JFreeChart) chart;
	jchart.setBackgroundPaint(datacolor);
	XYPlot plot = (XYPlot) jchart.getPlot();
	plot.setNoDataMessage(noData);
	plot.setBackgroundPaint(datacolor); 
	plot.setOutlinePaint(null);
   for(int i=0;i<modelArray.length;i++){
    RSDatasetModel model = (RSDatasetModel) modelArray[i];
    // For the overlaid chart, renderer 0 draws the line plot and renderer 1 the area plot,
    // matching the first two models.
    XYItemRenderer renderer = plot.getRenderer(i);
    Map colorMap = model.getColorMap(); 
    setColor(renderer,colorMap,i);
	
	DateAxis axis = (DateAxis) plot.getDomainAxis();
	axis.setLowerMargin(0.0);
	axis.setUpperMargin(0.0);
	axis.setLabelFont(new Font("arial", Font.PLAIN, 9));
    axis.setTickLabelFont(new Font("arial", Font.PLAIN, 9));
	NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
	rangeAxis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
	rangeAxis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9));

	if (jchart.getLegend() != null) {
		LegendTitle legend = jchart.getLegend();
		legend.setBorder(BlockBorder.NONE);
	}
	// The range ends now and starts one period earlier. Week: 7 days, one tick per day, weekday
	// labels. Month: 31 days, ticks every 2 days. Year: 365 days, monthly ticks. Minute: 60
	// minutes, 5-minute ticks. Otherwise one day with hourly ticks.
	GregorianCalendar cal = new GregorianCalendar();
	Date endDate = cal.getTime();
	Date startDate = null;
	if ("week".equals(period)) {
		axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY, 1));
		axis.setDateFormatOverride(new SimpleDateFormat("EEE"));
		cal.add(cal.DATE, -7);
	} else if ("month".equals(period)) {
		axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY, 2));
		axis.setDateFormatOverride(new SimpleDateFormat("dd"));
		cal.add(cal.DATE, -31);
	} else if ("year".equals(period)) {
		axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH, 1));
		axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
		cal.add(cal.DAY_OF_YEAR, -365);
	} else if ("minute".equals(period)) {
		axis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE, 5));	//No I18N
		axis.setDateFormatOverride(new SimpleDateFormat("mm"));		//No I18N
		cal.add(cal.MINUTE, -60);
	} else if ((zoomin != null) && ("12".equals(zoomin)) && ("day".equals(period))) {	//No I18N
		axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR, 1));
		axis.setDateFormatOverride(new SimpleDateFormat("HH"));	//No I18N
		cal.add(cal.HOUR_OF_DAY, -12);
	} else if ((zoomin != null) && ("6".equals(zoomin)) && ("day".equals(period))) {	//No I18N
		// Six-hour zoom: ticks every 30 minutes with hour:minute labels, since hourly ticks would
		// give only six labels.
		axis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE, 30));
		axis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));	//No I18N
		cal.add(cal.HOUR_OF_DAY, -6);
	} else {
		axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR, 1));
		axis.setDateFormatOverride(new SimpleDateFormat("HH"));	//No I18N
		cal.add(cal.DATE, -1);
	}
	startDate = cal.getTime();
	axis.setRange(startDate, endDate);
     }
}
};
    out.write('\n');
    out.write('\n');
    out.write(' ');
    // Stored under rbbNames plus "_cpp", the id the overlaid chart's post-processor tag asks for.
    // The Squid branch asks for rbbName plus "_cpp", and the two keys match only when rbbNames
    // holds exactly one name.
    pageContext.setAttribute(rbbNames+"_cpp",dataColor);

	// Default-locale formatter, captured by the tool-tip generator so grouping separators follow
	// the server locale.
	NumberFormat numberFormat =  NumberFormat.getInstance();	
    // Gives text such as "Out: x: <date>, y: 1,234.5 bps" in an English locale when watbps is
    // "bps". The x value is read as epoch milliseconds. If watbps is null, string concatenation
    // appends "null" after the number.
    XYToolTipGenerator xyTG = new XYToolTipGenerator() {
		public String generateToolTip(XYDataset data, int series, int item) {

		StringBuffer buf = new StringBuffer();
		buf.append(data.getSeriesKey(series) + ": ");	//No i18n

		Double x = new Double(data.getXValue(series, item));
		
                   String xString = new Date(x.longValue()).toString();
	
        	buf.append("x: " + xString);	//No i18n
                   
        	Number y = data.getYValue(series, item);
		if (y != null) {
        	      buf.append(", y: " + numberFormat.format(y));//No I18N
				buf.append(" " + watbps);	//No I18N
		} else {
			buf.append(", y: null");	//No I18N	
       	}
		return buf.toString();
	}
    };
    // Keyed by rbbName, the last graph block in sorted order, which is the id every map tag below
    // refers to.
    pageContext.setAttribute(rbbName+"_toolTip",xyTG);

	
	// A request parameter takes precedence over a request attribute of the same name. With
	// neither, the fixed mindex.do base is used.
	String tempLink = (request.getParameter("gLinkGeneratorBaseURL") == null)?(String)request.getAttribute("gLinkGeneratorBaseURL"):request.getParameter("gLinkGeneratorBaseURL");
	
			if(tempLink!=null)
			{
			// Example: base "a.do" with reportJsp "report" gives
			// "a.do?url=report&tab=report&subTab=top10&series=<displayName>&". The trailing '&'
			// lets the next parameters be appended directly.
			tempLink = tempLink + "?url="+reportJsp+"&tab=report&subTab=top10&series="+displayName+"&";
			}
			else
			{
			tempLink = "mindex.do?url="+reportJsp+"&tab=report&subTab=top10&series="+displayName+"&";
			}

		// Any present ifIndex, even "0", adds the interface parameters. Only a missing one uses
		// displayName as the value.
		if(ifIndex != null)
		{
			String ifDisplay = request.getParameter("ifDisplay");
			 tempLink = tempLink.concat("ifIndex="+ifIndex+"&ifDisplay="+ifDisplay+"&value="+ifDisplay+"&");
		}
		else
		{
			 tempLink = tempLink.concat("value="+displayName+"&");
		}
		String reportId = request.getParameter("reportId");
		if(reportId != null)
			{
			// The report id is URL-encoded before it is appended, so its characters cannot break
			// the query string.
			tempLink = tempLink.concat("reportId="+URLEncoder.encode(reportId, "UTF-8")+"&");
			}
		// Same precedence as the base URL: the parameter first, then the request attribute.
		String jsMethod = (request.getParameter("jsMethod") == null)?(String)request.getAttribute("jsMethod"):request.getParameter("jsMethod");
		// A final copy so the anonymous link generator can capture the finished base link.
		final String baseLink = tempLink;

    // Builds the drill-down URL for one chart point from baseLink, the block's link fragment, and
    // a time window around the point's x value.
    XYItemLinkGenerator linkGenerator= new XYItemLinkGenerator() {
        GLinkGenerator link = new GLinkGenerator();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	//No i18n
		public String generateLink(Object data,int series,int item)
                {
			XYDataset dataSet = (XYDataset) data;
			String seriesKey = (String) dataSet.getSeriesKey(series);
			// The series keyed "Out" uses the second link entry and every other series the first,
			// so an "Out" series needs at least two graph blocks.
			String linkStr = (String)linkList.get(0);
			if(seriesKey.equals("Out"))	//No i18n
			{
				linkStr = (String)linkList.get(1);
			}

			StringBuffer linkBuf = new StringBuffer(baseLink);

			linkBuf.append(linkStr);
			Double x = new Double(dataSet.getXValue(series, item));
			long xlong = x.longValue();
			Date endDate = new Date(xlong);
			String endTime = dateFormat.format(endDate);
			Calendar cal = new GregorianCalendar();
			cal.setTime(endDate);
			Calendar endCal = (Calendar)cal.clone();

			// Seconds since midnight of the point's time, the base of the rounding below.
			int seconds = endCal.get(endCal.HOUR_OF_DAY) * 3600;
			seconds = seconds + endCal.get(endCal.MINUTE) * 60;
			seconds = seconds + endCal.get(endCal.SECOND);

			// the end time is moved to the last second of the enclosing 30 minute (week) or 2 hour (month) block
			if ("week".equals(period)) {	//No i18n
				cal.add(cal.MINUTE, -30);	
				int per30Sec = (30 * 60);
				// Example: a point at 10:47:12 gives 38832 s, 38832 % 1800 = 1032, and remSec =
				// 1800 - 1032 - 1 = 767, so the end becomes 10:59:59 and the start is 10:17:12.
				int secOver30 = (seconds % per30Sec);
				int remSec = ((per30Sec - secOver30) - 1);
				endCal.add(endCal.SECOND, remSec);	
			} else if ("month".equals(period)) {	//No i18n
				cal.add(cal.HOUR, -2);
				int per2Hr = (2 * 3600);
				// Example: 10:47:12 gives 38832 % 7200 = 2832 and remSec = 7200 - 2832 - 1 = 4367,
				// so the end becomes 11:59:59 and the start is 08:47:12.
				int secOver2 = (seconds % per2Hr);
				int remSec = ((per2Hr - secOver2) - 1);
				endCal.add(endCal.SECOND, remSec);	
			} else if ("year".equals(period)) {	//No i18n
				// Year points span one day ending at the point's own time. Any other period, the
				// day default included, spans the 5 minutes before the point.
				cal.add(cal.DATE, -1);
			} else {
				cal.add(cal.MINUTE, -5);
			}
			endTime = dateFormat.format(endCal.getTime());
			String startTime = dateFormat.format(cal.getTime());
			linkBuf.append("&DateRange=true");	//No i18n
			linkBuf.append("&startDate="+startTime);	//No i18n
			linkBuf.append("&endDate="+endTime);	//No i18n
			linkBuf.append("&applyTimeCriteria=true");	//No i18n
			// URLEncoder.encode without a charset uses the platform default. A quote becomes %27,
			// so the encoded text cannot close the quoted argument added below.
			linkBuf = new StringBuffer(URLEncoder.encode(linkBuf.toString()));
			// only a plain function name may be placed into the javascript: link
			if(jsMethod != null && jsMethod.matches("[A-Za-z_$][A-Za-z0-9_$.]*"))
			{
				// Example: jsMethod "show" gives "javascript:show('<encoded link>')". Without a
				// valid jsMethod the encoded link is returned as it is.
				linkBuf.insert(0, "javascript:"+jsMethod+"('" );	//No i18n
				linkBuf.append("')");	//No i18n
			}
			String toReturn = linkBuf.toString();
			return toReturn;
                      }
        };

		// Same rbbName key as the tool-tip generator, so one map tag can ask for both with a
		// common prefix.
		pageContext.setAttribute(rbbName+"_glink",linkGenerator);

		// Squid shows one time-series chart of the last graph block on a gradient background
		// without a legend. Every other resType overlays the first two request names as a line
		// plot and an area plot.
		if("Squid".equals(resType))	//No I18N
		{
	
      out.write("\n\n <table width=\"100%\" cellpadding=\"0\" class=\"vpnGraphBg\" cellspacing=\"0\" border=\"0\">\n<tr>\n<td align=\"center\" valign=\"top\" class=\"noteText\">\n\n\n\n\n      ");
      //  cewolf:chart
      SimpleChartTag _jspx_th_cewolf_chart_0 = new SimpleChartTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_chart_0);
      _jspx_th_cewolf_chart_0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_chart_0.setParent(null);
      _jspx_th_cewolf_chart_0.setId(rbbName);
      _jspx_th_cewolf_chart_0.setType("timeseries");
      _jspx_th_cewolf_chart_0.setShowlegend(false);
      _jspx_th_cewolf_chart_0.setXaxislabel(myXlabel);
      _jspx_th_cewolf_chart_0.setYaxislabel(myYlabel);
      _jspx_th_cewolf_chart_0.setLegendanchor("east");
      // The chart body is evaluated again for as long as doAfterBody returns EVAL_BODY_BUFFERED.
      int _jspx_eval_cewolf_chart_0 = _jspx_th_cewolf_chart_0.doStartTag();
      if (_jspx_eval_cewolf_chart_0 != Tag.SKIP_BODY) {
        do {
          out.write(" \n              ");
          // A true result means a nested tag asked to skip the page, so nothing more is written.
          if (_jspx_meth_cewolf_gradientpaint_0(_jspx_th_cewolf_chart_0, _jspx_page_context))
            return;
          out.write(" \n              ");
          //  cewolf:data
          DataTag _jspx_th_cewolf_data_0 = new DataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_data_0);
          _jspx_th_cewolf_data_0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_data_0.setParent(_jspx_th_cewolf_chart_0);
          int _jspx_eval_cewolf_data_0 = _jspx_th_cewolf_data_0.doStartTag();
          if (_jspx_eval_cewolf_data_0 != Tag.SKIP_BODY) {
            do {
              out.write(' ');
              //  cewolf:producer
              ProducerTag _jspx_th_cewolf_producer_0 = new ProducerTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_producer_0);
              _jspx_th_cewolf_producer_0.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_producer_0.setParent(_jspx_th_cewolf_data_0);
              _jspx_th_cewolf_producer_0.setId(rbbName);
              // Caching is off, so the dataset is produced again for each request instead of
              // reusing an earlier image's data.
              _jspx_th_cewolf_producer_0.setUsecache(false);
              _jspx_th_cewolf_producer_0.doStartTag();
              if (_jspx_th_cewolf_producer_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_th_cewolf_producer_0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_0);
                return;
              }
              _jspx_th_cewolf_producer_0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_0);
              out.write(' ');
              int evalDoAfterBody = _jspx_th_cewolf_data_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                break;
            } while (true);
          }
          if (_jspx_th_cewolf_data_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_cewolf_data_0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_0);
            return;
          }
          _jspx_th_cewolf_data_0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_0);
          out.write(" \n              ");
          //  cewolf:chartpostprocessor
          ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_0 = new ChartPostProcessorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_0);
          _jspx_th_cewolf_chartpostprocessor_0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_chartpostprocessor_0.setParent(_jspx_th_cewolf_chart_0);
          // The post-processor is looked up under this id. The object stored at the top uses
          // rbbNames, so both are the same string only for a single-name request.
          _jspx_th_cewolf_chartpostprocessor_0.setId(rbbName + "_cpp");
          _jspx_th_cewolf_chartpostprocessor_0.doStartTag();
          if (_jspx_th_cewolf_chartpostprocessor_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_cewolf_chartpostprocessor_0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_0);
            return;
          }
          _jspx_th_cewolf_chartpostprocessor_0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_0);
          out.write(" \n              \n               ");
          int evalDoAfterBody = _jspx_th_cewolf_chart_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            break;
        } while (true);
      }
      if (_jspx_th_cewolf_chart_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_cewolf_chart_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chart_0);
        return;
      }
      _jspx_th_cewolf_chart_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chart_0);
      out.write(" \n              \n              ");
      //  cewolf:img
      ChartImgTag _jspx_th_cewolf_img_0 = new ChartImgTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_img_0);
      _jspx_th_cewolf_img_0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_img_0.setParent(null);
      // The image tag takes its chart by the same id given to the chart tag above and renders it
      // through the graphs renderer at 950 by 190 pixels.
      _jspx_th_cewolf_img_0.setChartid(rbbName);
      _jspx_th_cewolf_img_0.setRenderer("graphs");
      _jspx_th_cewolf_img_0.setWidth(950);
      _jspx_th_cewolf_img_0.setHeight(190);
      _jspx_th_cewolf_img_0.setStyle("margin:10px");
      int _jspx_eval_cewolf_img_0 = _jspx_th_cewolf_img_0.doStartTag();
      if (_jspx_eval_cewolf_img_0 != Tag.SKIP_BODY) {
        // A body that is not included directly is buffered in a pushed writer. The popBody after
        // the loop has to stay paired with this push, or out would keep pointing at the body
        // buffer.
        if (_jspx_eval_cewolf_img_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_cewolf_img_0.setBodyContent((BodyContent) out);
          _jspx_th_cewolf_img_0.doInitBody();
        }
        do {
          out.write(" \n              ");
          // Any link entry gives a map with both links and tool-tips. With no graph blocks, only
          // tool-tips are mapped.
          if (linkList.size() > 0){ 
          	out.write("\n              ");
          	//  cewolf:map
          	ChartMapTag _jspx_th_cewolf_map_0 = new ChartMapTag();
          	AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_map_0);
          	_jspx_th_cewolf_map_0.setPageContext(_jspx_page_context);
          	_jspx_th_cewolf_map_0.setParent(_jspx_th_cewolf_img_0);
          	_jspx_th_cewolf_map_0.setLinkgeneratorid(rbbName + "_glink");
          	_jspx_th_cewolf_map_0.setTooltipgeneratorid(rbbName + "_toolTip");
          	_jspx_th_cewolf_map_0.doStartTag();
          	if (_jspx_th_cewolf_map_0.doEndTag() == Tag.SKIP_PAGE) {
          		_jspx_th_cewolf_map_0.release();
          		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_0);
          		return;
          	}
          	_jspx_th_cewolf_map_0.release();
          	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_0);
          	out.write(" \n              ");
     		} else {
          	out.write("\n              ");
          	//  cewolf:map
          	ChartMapTag _jspx_th_cewolf_map_1 = new ChartMapTag();
          	AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_map_1);
          	_jspx_th_cewolf_map_1.setPageContext(_jspx_page_context);
          	_jspx_th_cewolf_map_1.setParent(_jspx_th_cewolf_img_0);
          	_jspx_th_cewolf_map_1.setTooltipgeneratorid(rbbName + "_toolTip");
          	_jspx_th_cewolf_map_1.doStartTag();
          	if (_jspx_th_cewolf_map_1.doEndTag() == Tag.SKIP_PAGE) {
          		_jspx_th_cewolf_map_1.release();
          		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_1);
          		return;
          	}
          	_jspx_th_cewolf_map_1.release();
          	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_1);
          	out.write(" \n              ");
     		} 
          out.write("\n       ");
          int evalDoAfterBody = _jspx_th_cewolf_img_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            break;
        } while (true);
        if (_jspx_eval_cewolf_img_0 != Tag.EVAL_BODY_INCLUDE) {
      	out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_cewolf_img_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_cewolf_img_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_img_0);
        return;
      }
      _jspx_th_cewolf_img_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_img_0);
      out.write("\n</td>\n</tr>\n</table>    \n\n\n");

		}
		else
		{

      out.write("\n\n<table width=\"100%\" cellpadding=\"0\"  class=\"vpnGraphBg\" cellspacing=\"0\" border=\"0\">\n<tr>\n<td align=\"center\" valign=\"top\" class=\"noteText\">\n\n");
      //  cewolf:overlaidchart
      OverlaidChartTag _jspx_th_cewolf_overlaidchart_0 = new OverlaidChartTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_overlaidchart_0);
      _jspx_th_cewolf_overlaidchart_0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_overlaidchart_0.setParent(null);
      // The same id, rbbNames, is used by the image tag further down, which is how it finds this
      // chart.
      _jspx_th_cewolf_overlaidchart_0.setId(rbbNames);
      _jspx_th_cewolf_overlaidchart_0.setShowlegend(true);
      _jspx_th_cewolf_overlaidchart_0.setType("overlaidxy");
      _jspx_th_cewolf_overlaidchart_0.setxaxistype("date");
      _jspx_th_cewolf_overlaidchart_0.setyaxistype("number");
      _jspx_th_cewolf_overlaidchart_0.setXaxislabel(myXlabel);
      _jspx_th_cewolf_overlaidchart_0.setYaxislabel(myYlabel);
      _jspx_th_cewolf_overlaidchart_0.setLegendanchor("east");
      int _jspx_eval_cewolf_overlaidchart_0 = _jspx_th_cewolf_overlaidchart_0.doStartTag();
      if (_jspx_eval_cewolf_overlaidchart_0 != Tag.SKIP_BODY) {
        do {
      		out.write("\n    ");
      		if (_jspx_meth_cewolf_colorpaint_0(_jspx_th_cewolf_overlaidchart_0, _jspx_page_context))
      			return;
      		out.write("\n\t\t\n     ");
      		//  cewolf:plot
      		PlotTag _jspx_th_cewolf_plot_0 = new PlotTag();
      		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_plot_0);
      		_jspx_th_cewolf_plot_0.setPageContext(_jspx_page_context);
      		_jspx_th_cewolf_plot_0.setParent(_jspx_th_cewolf_overlaidchart_0);
      		_jspx_th_cewolf_plot_0.setType("xyline");
      		int _jspx_eval_cewolf_plot_0 = _jspx_th_cewolf_plot_0.doStartTag();
      		if (_jspx_eval_cewolf_plot_0 != Tag.SKIP_BODY) {
      			do {
      				out.write("\n     ");
      				//  cewolf:data
      				DataTag _jspx_th_cewolf_data_1 = new DataTag();
      				AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_data_1);
      				_jspx_th_cewolf_data_1.setPageContext(_jspx_page_context);
      				_jspx_th_cewolf_data_1.setParent(_jspx_th_cewolf_plot_0);
      				int _jspx_eval_cewolf_data_1 = _jspx_th_cewolf_data_1.doStartTag();
      				if (_jspx_eval_cewolf_data_1 != Tag.SKIP_BODY) {
      					do {
      						out.write("\n     ");
      						//  cewolf:producer
      						ProducerTag _jspx_th_cewolf_producer_1 = new ProducerTag();
      						AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_producer_1);
      						_jspx_th_cewolf_producer_1.setPageContext(_jspx_page_context);
      						_jspx_th_cewolf_producer_1.setParent(_jspx_th_cewolf_data_1);
      						// The first request name feeds the xyline plot. This and the next plot
      						// need at least two names in rbbNames; with fewer, get(1) throws and
      						// the catch below handles it.
      						_jspx_th_cewolf_producer_1.setId((String)rbbList.get(0));
      						_jspx_th_cewolf_producer_1.doStartTag();
      						if (_jspx_th_cewolf_producer_1.doEndTag() == Tag.SKIP_PAGE) {
      							_jspx_th_cewolf_producer_1.release();
      							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_1);
      							return;
      						}
      						_jspx_th_cewolf_producer_1.release();
      						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_1);
      						out.write("\n     ");
      						int evalDoAfterBody = _jspx_th_cewolf_data_1.doAfterBody();
      						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
      							break;
      					} while (true);
      				}
      				if (_jspx_th_cewolf_data_1.doEndTag() == Tag.SKIP_PAGE) {
      					_jspx_th_cewolf_data_1.release();
      					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_1);
      					return;
      				}
      				_jspx_th_cewolf_data_1.release();
      				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_1);
      				out.write("\n     ");
      				int evalDoAfterBody = _jspx_th_cewolf_plot_0.doAfterBody();
      				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
      					break;
      			} while (true);
      		}
      		if (_jspx_th_cewolf_plot_0.doEndTag() == Tag.SKIP_PAGE) {
      			_jspx_th_cewolf_plot_0.release();
      			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_plot_0);
      			return;
      		}
      		_jspx_th_cewolf_plot_0.release();
      		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_plot_0);
      		out.write("\n     ");
      		//  cewolf:plot
      		PlotTag _jspx_th_cewolf_plot_1 = new PlotTag();
      		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_plot_1);
      		_jspx_th_cewolf_plot_1.setPageContext(_jspx_page_context);
      		_jspx_th_cewolf_plot_1.setParent(_jspx_th_cewolf_overlaidchart_0);
      		_jspx_th_cewolf_plot_1.setType("xyarea");
      		int _jspx_eval_cewolf_plot_1 = _jspx_th_cewolf_plot_1.doStartTag();
      		if (_jspx_eval_cewolf_plot_1 != Tag.SKIP_BODY) {
      			do {
      				out.write("\n     ");
      				//  cewolf:data
      				DataTag _jspx_th_cewolf_data_2 = new DataTag();
      				AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_data_2);
      				_jspx_th_cewolf_data_2.setPageContext(_jspx_page_context);
      				_jspx_th_cewolf_data_2.setParent(_jspx_th_cewolf_plot_1);
      				int _jspx_eval_cewolf_data_2 = _jspx_th_cewolf_data_2.doStartTag();
      				if (_jspx_eval_cewolf_data_2 != Tag.SKIP_BODY) {
      					do {
      						out.write("\n     ");
      						//  cewolf:producer
      						ProducerTag _jspx_th_cewolf_producer_2 = new ProducerTag();
      						AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_producer_2);
      						_jspx_th_cewolf_producer_2.setPageContext(_jspx_page_context);
      						_jspx_th_cewolf_producer_2.setParent(_jspx_th_cewolf_data_2);
      						// The second request name feeds the xyarea plot, drawn by renderer 1
      						// with the odd-index colour from setColor.
      						_jspx_th_cewolf_producer_2.setId((String)rbbList.get(1));
      						_jspx_th_cewolf_producer_2.doStartTag();
      						if (_jspx_th_cewolf_producer_2.doEndTag() == Tag.SKIP_PAGE) {
      							_jspx_th_cewolf_producer_2.release();
      							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_2);
      							return;
      						}
      						_jspx_th_cewolf_producer_2.release();
      						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_2);
      						out.write("\n     ");
      						int evalDoAfterBody = _jspx_th_cewolf_data_2.doAfterBody();
      						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
      							break;
      					} while (true);
      				}
      				if (_jspx_th_cewolf_data_2.doEndTag() == Tag.SKIP_PAGE) {
      					_jspx_th_cewolf_data_2.release();
      					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_2);
      					return;
      				}
      				_jspx_th_cewolf_data_2.release();
      				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_2);
      				out.write('\n');
      				out.write('\t');
      				out.write('\t');
      				int evalDoAfterBody = _jspx_th_cewolf_plot_1.doAfterBody();
      				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
      					break;
      			} while (true);
      		}
      		if (_jspx_th_cewolf_plot_1.doEndTag() == Tag.SKIP_PAGE) {
      			_jspx_th_cewolf_plot_1.release();
      			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_plot_1);
      			return;
      		}
      		_jspx_th_cewolf_plot_1.release();
      		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_plot_1);
      		out.write("\n     ");
      		//  cewolf:chartpostprocessor
      		ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_1 = new ChartPostProcessorTag();
      		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_1);
      		_jspx_th_cewolf_chartpostprocessor_1.setPageContext(_jspx_page_context);
      		_jspx_th_cewolf_chartpostprocessor_1.setParent(_jspx_th_cewolf_overlaidchart_0);
      		// This id matches the key used when the post-processor was stored, for any number of
      		// names.
      		_jspx_th_cewolf_chartpostprocessor_1.setId(rbbNames + "_cpp");
      		_jspx_th_cewolf_chartpostprocessor_1.doStartTag();
      		if (_jspx_th_cewolf_chartpostprocessor_1.doEndTag() == Tag.SKIP_PAGE) {
      			_jspx_th_cewolf_chartpostprocessor_1.release();
      			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_1);
      			return;
      		}
      		_jspx_th_cewolf_chartpostprocessor_1.release();
      		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_1);
      		out.write('\n');
          int evalDoAfterBody = _jspx_th_cewolf_overlaidchart_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            break;
        } while (true);
      }
      if (_jspx_th_cewolf_overlaidchart_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_cewolf_overlaidchart_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_overlaidchart_0);
        return;
      }
      _jspx_th_cewolf_overlaidchart_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_overlaidchart_0);
      out.write('\n');
      out.write('\n');
      out.write('\n');
      //  cewolf:img
      ChartImgTag _jspx_th_cewolf_img_1 = new ChartImgTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_img_1);
      _jspx_th_cewolf_img_1.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_img_1.setParent(null);
      _jspx_th_cewolf_img_1.setChartid(rbbNames);
      _jspx_th_cewolf_img_1.setRenderer("graphs");
      _jspx_th_cewolf_img_1.setWidth(950);
      _jspx_th_cewolf_img_1.setHeight(190);
      int _jspx_eval_cewolf_img_1 = _jspx_th_cewolf_img_1.doStartTag();
      if (_jspx_eval_cewolf_img_1 != Tag.SKIP_BODY) {
        if (_jspx_eval_cewolf_img_1 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_cewolf_img_1.setBodyContent((BodyContent) out);
          _jspx_th_cewolf_img_1.doInitBody();
        }
        do {
          out.write('\n');
          // Links are mapped only with exactly two link entries, because the link generator reads
          // entries 0 and 1. Any other count maps tool-tips only.
          if (linkList.size() == 2){ 
          	out.write("\n          ");
          	//  cewolf:map
          	ChartMapTag _jspx_th_cewolf_map_2 = new ChartMapTag();
          	AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_map_2);
          	_jspx_th_cewolf_map_2.setPageContext(_jspx_page_context);
          	_jspx_th_cewolf_map_2.setParent(_jspx_th_cewolf_img_1);
          	_jspx_th_cewolf_map_2.setLinkgeneratorid(rbbName + "_glink");
          	_jspx_th_cewolf_map_2.setTooltipgeneratorid(rbbName + "_toolTip");
          	_jspx_th_cewolf_map_2.doStartTag();
          	if (_jspx_th_cewolf_map_2.doEndTag() == Tag.SKIP_PAGE) {
          		_jspx_th_cewolf_map_2.release();
          		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_2);
          		return;
          	}
          	_jspx_th_cewolf_map_2.release();
          	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_2);
          	out.write(' ');
              out.write('\n');
       		} else {
          	out.write("\n          ");
          	//  cewolf:map
          	ChartMapTag _jspx_th_cewolf_map_3 = new ChartMapTag();
          	AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_map_3);
          	_jspx_th_cewolf_map_3.setPageContext(_jspx_page_context);
          	_jspx_th_cewolf_map_3.setParent(_jspx_th_cewolf_img_1);
          	_jspx_th_cewolf_map_3.setTooltipgeneratorid(rbbName + "_toolTip");
          	_jspx_th_cewolf_map_3.doStartTag();
          	if (_jspx_th_cewolf_map_3.doEndTag() == Tag.SKIP_PAGE) {
          		_jspx_th_cewolf_map_3.release();
          		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_3);
          		return;
          	}
          	_jspx_th_cewolf_map_3.release();
          	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_map_3);
          	out.write('\n');
          	out.write('\t');
          	out.write('\t');
       		} 
          out.write("\n\n    ");
          int evalDoAfterBody = _jspx_th_cewolf_img_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            break;
        } while (true);
        if (_jspx_eval_cewolf_img_1 != Tag.EVAL_BODY_INCLUDE) {
      	out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_cewolf_img_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_cewolf_img_1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_img_1);
        return;
      }
      _jspx_th_cewolf_img_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_img_1);
      out.write("\n</td>\n</tr>\n</table>\n\n");
      
		}

      out.write('\n');

    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling. Any other throwable clears the
      // unsent buffer and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, the early returns included, so the page context is always given back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

/**
 * Renders the gradient background of the Squid chart from the two nested points. It returns true
 * when a nested or its own doEndTag returned SKIP_PAGE, and the caller then returns at once.
 */
private boolean _jspx_meth_cewolf_gradientpaint_0(JspTag _jspx_th_cewolf_chart_0, PageContext _jspx_page_context)
          throws Throwable {
  PageContext pageContext = _jspx_page_context;
  JspWriter out = _jspx_page_context.getOut();
  //  cewolf:gradientpaint
  GradientTag _jspx_th_cewolf_gradientpaint_0 = new GradientTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_gradientpaint_0);
  _jspx_th_cewolf_gradientpaint_0.setPageContext(_jspx_page_context);
  _jspx_th_cewolf_gradientpaint_0.setParent((Tag) _jspx_th_cewolf_chart_0);
  int _jspx_eval_cewolf_gradientpaint_0 = _jspx_th_cewolf_gradientpaint_0.doStartTag();
  if (_jspx_eval_cewolf_gradientpaint_0 != Tag.SKIP_BODY) {
    do {
      out.write(" \n              ");
      if (_jspx_meth_cewolf_point_0(_jspx_th_cewolf_gradientpaint_0, _jspx_page_context))
        return true;
      out.write(" \n              ");
      if (_jspx_meth_cewolf_point_1(_jspx_th_cewolf_gradientpaint_0, _jspx_page_context))
        return true;
      out.write(" \n              ");
      int evalDoAfterBody = _jspx_th_cewolf_gradientpaint_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
        break;
    } while (true);
  }
  if (_jspx_th_cewolf_gradientpaint_0.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_cewolf_gradientpaint_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_gradientpaint_0);
    return true;
  }
  _jspx_th_cewolf_gradientpaint_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_gradientpaint_0);
  return false;
}

/**
 * The gradient's start point at (0,0) with colour #FFFFFF. It returns true only when its doEndTag
 * gives SKIP_PAGE.
 */
private boolean _jspx_meth_cewolf_point_0(JspTag _jspx_th_cewolf_gradientpaint_0, PageContext _jspx_page_context)
          throws Throwable {
  PageContext pageContext = _jspx_page_context;
  JspWriter out = _jspx_page_context.getOut();
  //  cewolf:point
  PointTag _jspx_th_cewolf_point_0 = new PointTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_point_0);
  _jspx_th_cewolf_point_0.setPageContext(_jspx_page_context);
  _jspx_th_cewolf_point_0.setParent((Tag) _jspx_th_cewolf_gradientpaint_0);
  _jspx_th_cewolf_point_0.setX(0);
  _jspx_th_cewolf_point_0.setY(0);
  _jspx_th_cewolf_point_0.setColor("#FFFFFF");
  _jspx_th_cewolf_point_0.doStartTag();
  if (_jspx_th_cewolf_point_0.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_cewolf_point_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_0);
    return true;
  }
  _jspx_th_cewolf_point_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_0);
  return false;
}

/**
 * The gradient's end point at x 300, y 0 with colour #D0ECFF. Together with the start point this
 * sets a horizontal gradient.
 */
private boolean _jspx_meth_cewolf_point_1(JspTag _jspx_th_cewolf_gradientpaint_0, PageContext _jspx_page_context)
          throws Throwable {
  PageContext pageContext = _jspx_page_context;
  JspWriter out = _jspx_page_context.getOut();
  //  cewolf:point
  PointTag _jspx_th_cewolf_point_1 = new PointTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_point_1);
  _jspx_th_cewolf_point_1.setPageContext(_jspx_page_context);
  _jspx_th_cewolf_point_1.setParent((Tag) _jspx_th_cewolf_gradientpaint_0);
  _jspx_th_cewolf_point_1.setX(300);
  _jspx_th_cewolf_point_1.setY(0);
  _jspx_th_cewolf_point_1.setColor("#D0ECFF");
  _jspx_th_cewolf_point_1.doStartTag();
  if (_jspx_th_cewolf_point_1.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_cewolf_point_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_1);
    return true;
  }
  _jspx_th_cewolf_point_1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_1);
  return false;
}

/**
 * Sets a solid #FFFFFF paint on the overlaid chart. Like the other helpers, it returns true only
 * when the rest of the page must be skipped.
 */
private boolean _jspx_meth_cewolf_colorpaint_0(JspTag _jspx_th_cewolf_overlaidchart_0, PageContext _jspx_page_context)
          throws Throwable {
  PageContext pageContext = _jspx_page_context;
  JspWriter out = _jspx_page_context.getOut();
  //  cewolf:colorpaint
  ColorTag _jspx_th_cewolf_colorpaint_0 = new ColorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_colorpaint_0);
  _jspx_th_cewolf_colorpaint_0.setPageContext(_jspx_page_context);
  _jspx_th_cewolf_colorpaint_0.setParent((Tag) _jspx_th_cewolf_overlaidchart_0);
  _jspx_th_cewolf_colorpaint_0.setColor("#FFFFFF");
  _jspx_th_cewolf_colorpaint_0.doStartTag();
  if (_jspx_th_cewolf_colorpaint_0.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_cewolf_colorpaint_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_colorpaint_0);
    return true;
  }
  _jspx_th_cewolf_colorpaint_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_colorpaint_0);
  return false;
}
}

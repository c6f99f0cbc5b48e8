/*
 * Renders an HTML trend report page for one report-building-block group, with charts drawn through
 * the Cewolf tag library on top of JFreeChart. _jspService writes the page in this order: the
 * message bundle and title, a group lookup from the RBBGID or RBBGNAME request parameter, a header
 * with two tabs, an optional live VPN users panel, and then one chart for each ReportBuildingBlock
 * row of the group. For each chart it first runs GraphTag, then reads the block's RSDatasetModel
 * from page scope under the block name. It then stores a chart post-processor, a tooltip generator
 * and a link generator under that name plus "_cpp", "_toolTip" and "_glink", and the chart,
 * chartpostprocessor and map tags later fetch them by those ids. Each private _jspx_meth_ helper
 * runs one tag and returns true when that tag asks to skip the page, which makes its caller stop
 * at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.la.GLinkGenerator;
import com.adventnet.la.GraphTag;
import com.adventnet.la.LaUtil;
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
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;
import de.laures.cewolf.tooltips.XYToolTipGenerator;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Servlet run through HttpJspBase. _jspInit runs once, and then _jspService runs for each request.
 * The only instance state is the two fields set in _jspInit, so requests share nothing else on
 * this object.
 */
public final class trendReport_jsp extends HttpJspBase
    implements JspSourceDependent {


	/**
	 * Paints every series index from 0 up to colorMap.size() - 1 in red on the given renderer.
	 * Only the map's size is read, not its entries. With an empty map no series is touched and the
	 * renderer keeps its own paints. The chart post-processor calls it with the dataset model's
	 * color map.
	 */
	public void setColor(XYItemRenderer r, Map colorMap, int thick) {
		for (int length = 0; length < colorMap.size(); length++) {
			r.setSeriesPaint(length, Color.red);
		}
	}

	/**
	 * Reads one parameter straight from the raw query string and URL-decodes it as UTF-8, instead
	 * of using getParameter. The query is split on '&'. For each pair whose text starts with name,
	 * the text between the first '=' and any next '=' is decoded, and a later match replaces an
	 * earlier one. Returns "" when there is no query string or no pair matches. Example:
	 * "x=1&displayName=Edge%20FW" with name "displayName" yields "Edge FW".
	 */
	private String getDecodedString(HttpServletRequest request, String name) {
	String queryStr = request.getQueryString();
	String outputString = "";
	if (queryStr != null) {
		String[] queryString = queryStr.split("&");
		for (int i = 0; i < queryString.length; i++) {
			if (queryString[i].startsWith(name)) {
				try {
					// A pair with nothing after '=', such as "displayName=", splits into one
					// element, so indexing [1] throws. A malformed percent escape makes decode
					// throw. In both cases the catch keeps the value found so far.
					outputString = URLDecoder.decode(queryString[i].split("=")[1], "UTF-8");
				} catch (Exception ignored) {
					//continue
				}
			}
		}
	}
	return outputString;
	}

	// Escapes text written into HTML; null stays null so it still prints as "null".
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// '&' is replaced first so the entities added by the later replacements are not escaped a
		// second time: "<" becomes "&lt;", not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

  /**
   * Shared factory that hands out the PageContext for each request and takes it back in the
   * finally block. It also supplies the JSP application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants;

  /**
   * Expression factory of the application's JSP context, set once in _jspInit.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Annotation processor read from the servlet context in _jspInit. Every tag handler here passes
   * through AnnotationHelper.postConstruct with it right after creation and through preDestroy
   * right after release.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before any request is served. Both fields must be set before _jspService creates tag
   * handlers, since each handler goes through the annotation processor.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Writes the whole page for one request. Output goes through an 8192-byte auto-flushing buffer,
   * so the clearBuffer in the catch can only drop what has not yet been flushed. A true return
   * from any tag helper, or SKIP_PAGE from an inline tag, ends the method early and leaves the
   * rest of the page unwritten. The finally block still releases the page context in that case.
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
      response.setContentType("text/html; charset=UTF-8");
      // The arguments are: no error page URL, a session required (getSession below relies on it),
      // an 8192-byte buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // The bundle must be set before any fmt:message helper runs, because those helpers name no
      // bundle and resolve their keys against the MessageResources bundle set here for the page.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n");
      out.write("<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      // The script written here defines two functions. openWindow is the target of every chart
      // link and opens a URL in the top window. updateLiveVPNUsers is called by the range menu.
      // The two messages written next become literal label text inside that script.
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction openWindow(url)\n{\n    window.open(url,\"_top\");\n}\n\nfunction updateLiveVPNUsers(range)\n{\n    var dropVal = range;\t\n    if(range == '999')\n    {\n    \tdropVal = \"");
      // Label the script uses when the chosen range is '999', the last menu entry.
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\";\n    }else\n    {\n    \tdropVal = \"");
      // Prefix for numeric ranges. The script appends a space and the number, so range 10 becomes
      // this message, a space and 10.
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      // updateLiveVPNUsers hides the menu, shows the chosen label and reloads the vpnUsers iframe
      // with RANGE set to the choice. It takes the resource name and IP from the hidden
      // liveVPNPage form written near the end of the page.
      out.write(" \"+range;\n    }\n    \n    document.getElementById('positions2').style.display = 'none';\n    document.getElementById('topVPN').innerHTML=dropVal;\n    var resName = document.liveVPNPage.resName.value;\n    var resIP = document.liveVPNPage.resIP.value;\n    var url=\"liveVPNUser.do?resourceName=\"+resName+\"&RANGE=\"+range+\"&resIP=\"+resIP+\"&eeFwd=true\";\n    document.getElementById('vpnUsers').src = url;\n}\n</script>\n</head>\n\n\n");

// Decoded from the raw query string, and "" when absent, never null. It is HTML-escaped when
// printed in the title and URL-encoded when placed into drill-down links.
String displayName=getDecodedString(request,"displayName");
DataObject dobj = null;
// RBBGID takes precedence. The group is looked up by RBBGNAME only when the RBBGID parameter is
// missing entirely. When neither is given, dobj stays null and no chart is drawn.
String paramVal = request.getParameter("RBBGID");
String colName = "RBBGID";
if(paramVal == null)
{
	paramVal = request.getParameter("RBBGNAME");
	colName = "RBBGNAME";
}
if(paramVal != null)
{
	// Criteria on the chosen ReportBuildingBlockGroup column with the raw parameter value. The RBB
	// personality query builds the result from which the ReportBuildingBlock and RBBGraphOptions
	// rows are read further down.
	Column col = new Column("ReportBuildingBlockGroup",colName);
	Criteria cri = new Criteria(col,paramVal,0);
	SelectQuery sq = QueryConstructor.getForPersonality("RBB",cri);
	dobj = DataAccess.get(sq);
}
// The headings name the group shown (its title, key <RBBGNAME>.RBBGTitle); with no group they
// stay the VPN users' headings.
String headingKey = (dobj != null && dobj.containsTable("ReportBuildingBlockGroup")) ? dobj.getFirstValue("ReportBuildingBlockGroup","RBBGNAME")+".RBBGTitle" : null;

String[] disArray={"Top 5", "Top 10", "Top 20", "Top 25", "All"};
// Menu range values in display order. The value "999" is labelled with the User.Mgmt.All message
// instead of a number, both in the loop below and in updateLiveVPNUsers.
String[] valArray={"5", "10","20","25","999"};

      out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table class=\"fwaPageTitle\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n       \t<tr>\n\t\t<td align=\"left\" class=\"pageTitleTxt\">");
      // getDecodedString never returns null, so a missing displayName prints as an empty title
      // prefix.
      out.print( escapeHtml(displayName));
      out.write("<span>&nbsp;-&nbsp;");
      // Uses headingKey when a group was found; otherwise the helper falls back to its fixed key.
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context, headingKey))
        return;
      out.write("</span></td>\n\t</tr>\n</table>\n\n");

String userType = (String)session.getAttribute("USER_TYPE");
// Group id of the Live_vpn_basic block group, passed as RBBGID in the second tab's link.
Long livevpnrbbgId = LaUtil.getRBBGID("Live_vpn_basic"); 
String hideLiveVPN =request.getParameter("hideLiveVPN");
// Link for the second tab. Request parameters are concatenated as getParameter returns them, so a
// missing one becomes the text "null". The link is HTML-escaped when written into the href.
String liveVPNlink = "/fw/mindex.do?url=liveVPNTrend&reportId="+request.getParameter("reportId")+"&tab=report&subTab=trend&resourceType=Firewall&RBBGID="+livevpnrbbgId+"&resourceName="+request.getParameter("resourceName")+"&displayName="+request.getParameter("displayName")+"&resIP="+request.getParameter("resIP")+"&show=block";

      // The first tab, this trend view, is drawn as selected with an empty href. The second tab
      // links to liveVPNlink.
      out.write("\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"tblHdrMin clearBoth\">\n<thead>\n<tr>\n\t<td>\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n\t\t\t<tr>\n\t\t\t\t<td nowrap=\"nowrap\" valign=\"middle\" align=\"center\" class=\"dashtabSelecLftEnd\" id=\"adTable\">\n\t\t<a class=\"menuOn\" style=\"font-size:14px; cursor:default;\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("\" href=\"\" id=\"adTableHref\">");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("</a>\n\t</td>\n                <td valign=\"bottom\" id=\"commonTD\" width=\"5\">&nbsp;</td>\n                <td nowrap=\"nowrap\" valign=\"middle\" align=\"center\" class=\"dashtabUnSelecBg\" id=\"radiusTable\"><a class=\"menuOff alink\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("\" href=\"");
      out.print( escapeHtml(liveVPNlink));
      out.write("\" id=\"radiusTableHref\">");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("</a></td>\n               \n                <td width=\"85%\" align=\"right\">\n                ");
 
// Uses the same test as the block further down, so the range label and the menu with its users
// iframe appear or are left out together. Any hideLiveVPN value other than exactly "true" keeps
// them on the page.
if(FirewallLicenseManager.showPremiumFeatures() && !"true".equals(hideLiveVPN)) {
	
      out.write("\n \n                <span class=\"floatRight mL15 alink\" id=\"created\">\n                  <span id=\"show\" onClick=\"floatinglayer(event, 'created', 'positions2');\">\n                    <span id=\"topVPN\">\n                        ");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      // The initial label matches the first menu entry, range 5, until the user picks another.
      out.write(' ');
      out.write('5');
      out.write(' ');
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("\n                     </span> \n                    <img style=\"margin:0px 5px 0px 4px;\" src=\"images/view-arrow.gif\" border=\"0\" align=\"absmiddle\">\n                   </span>\n               </span>\t\n\t\t");
 
}

      out.write("\n \n                </td>\n\t\t\t</tr>\n\t\t</table>\n\t</td>\n</tr>\n</thead>\n<tbody>\n<tr>\n\t<td style=\"padding:20px\">\n\t    \n\t    <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t<tr>\n\t\t\t<td>\n\t\t\t    \t\n\t\t\t\n");
 
if(FirewallLicenseManager.showPremiumFeatures() && !"true".equals(hideLiveVPN)) {
	
      out.write("\n \n\n\n<div id=\"positions2\" onMouseOut =\"hideAll();\" onMouseOver=\"delayhide();\" class=\"menuDiv1\" style=\"display:none;padding:2px;\">\n   <table width=\"100\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n       \t\t");
 
		// Writes one menu row per valArray entry. Each row's click passes its value to
		// updateLiveVPNUsers, which relabels the dropdown and reloads the iframe.
		for(int i = 0;i<valArray.length;i++) {
			String val = valArray[i];
			// Example: "999" gives a row showing the User.Mgmt.All message and then LiveVPN.Users.
			// "10" gives the WebPage.Top message, then 10, then LiveVPN.Users, with no space
			// written before the number.
			if( "999".equals(val) ) {
			
      out.write("\n\t\t\t\t<tr onmouseover=\"callClass(this);\" onmouseOut=\"deleteClass(this);\" onClick=\"updateLiveVPNUsers('");
      out.print(valArray[i]);
      out.write("');\">\n\t\t<td height=\"20\" nowrap=\"nowrap\" class=\"menuHover\">");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("</td>\n \t\t\t \t</tr>\n\t\t\t ");
}else{
			
      out.write("\n\t\t\t \t<tr onmouseover=\"callClass(this);\" onmouseOut=\"deleteClass(this);\" onClick=\"updateLiveVPNUsers('");
      out.print(valArray[i]);
      out.write("');\"><td height=\"20\" nowrap=\"nowrap\" class=\"menuHover\">");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      out.print( val);
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      out.write("</td>\n \t\t\t \t</tr>\n\t\t\t ");
}}
		
      out.write("\n   </table>\n</div>\n\n\n<div style=\"font-size:14px;\">");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      // The first iframe load uses the incoming resourceName, RANGE and resIP, HTML-escaped for
      // the attribute. Later loads come from updateLiveVPNUsers instead.
      out.write("</div>\n<table class=\"grayTableBorder\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr>\n\t<td valign=\"top\">\n\t\t<iframe id=\"vpnUsers\" name=\"vpnUsers\" src=\"liveVPNUser.do?resourceName=");
      out.print( escapeHtml(request.getParameter("resourceName")));
      out.write("&RANGE=");
      out.print( escapeHtml(request.getParameter("RANGE")));
      out.write("&resIP=");
      out.print( escapeHtml(request.getParameter("resIP")));
      out.write("&eeFwd=true\" frameborder=\"0\" scrolling=\"auto\" width=\"100%\" style=\"height:160px;_height:180px;\"></iframe>\n\t</td>\n  </tr> \n</table>\n\n");
 
}

      out.write("\n\n\n<table class=\"grayTableBorder marginTop20\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<th style=\"font-size:14px;\">\n\t");
      // Heading above the charts, from headingKey or the helper's fallback key.
      if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context, headingKey))
        return;
      out.write("\n</th>\n</tr>\n  <tr>\n\t<td valign=\"top\">\n");

// Charts are drawn only when the group lookup ran. Each ReportBuildingBlock row in the result
// yields one captioned chart, in the order getRows returns the rows. Page attributes are keyed by
// RBBNAME, so two rows with the same name would overwrite each other's generators.
if (dobj!=null){
	// Product bundle used for the no-data message and the axis label lookups. The post-processor
	// captures it and reads it only when the chart is rendered.
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	String rbbName = null;
	String rbbTitle = null;
	String xlabel = null;
	String ylabel = null;
	Iterator rbbIter = dobj.getRows("ReportBuildingBlock");
	while(rbbIter.hasNext()){
		Row rbbRow = (Row)rbbIter.next();
		rbbName = (String)rbbRow.get("RBBNAME");
		rbbTitle = (String)rbbRow.get("TITLE");
		final String rbbDesc = (String)rbbRow.get("DESCRIPTION");
		// A template row with only RBBNAME set selects this block's graph options. getFirstRow
		// returns the first RBBGraphOptions row whose name matches.
		Row row2 = new Row("RBBGraphOptions");
		row2.set("RBBNAME",rbbName);
		Row graphRow = dobj.getFirstRow("RBBGraphOptions",row2);
		final String graphType = (String)graphRow.get("GRAPHTYPE");
		final String xcolumn = (String)graphRow.get("XCOLUMN");
		final String ycolumn = (String)graphRow.get("YCOLUMN");
		final String mcolumn = (String)graphRow.get("MCOLUMN");
		final String linkingRbbname = (String)graphRow.get("LINKINGRBBNAME");
		// Raw labels, kept for the tooltip text and for the bundle lookup further down.
		xlabel = (String)graphRow.get("XLABEL");
		ylabel = (String)graphRow.get("YLABEL");

      out.write("\n\t\t");
      //  g:graph
      GraphTag _jspx_th_g_005fgraph_005f0 = new GraphTag();
      // GraphTag must run first, because the code right after it reads page attribute rbbName as
      // this block's RSDatasetModel. The useparams value is passed to it as the string "true".
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
      _jspx_th_g_005fgraph_005f0.setPageContext(_jspx_page_context);
      _jspx_th_g_005fgraph_005f0.setParent(null);
      _jspx_th_g_005fgraph_005f0.setRbbname(rbbName );
      _jspx_th_g_005fgraph_005f0.setTitle(rbbTitle );
      _jspx_th_g_005fgraph_005f0.setType(graphType );
      _jspx_th_g_005fgraph_005f0.setXcolumn(xcolumn );
      _jspx_th_g_005fgraph_005f0.setYcolumn(ycolumn );
      _jspx_th_g_005fgraph_005f0.setAttribute(rbbName );
      _jspx_th_g_005fgraph_005f0.setUseparams( "true");
      _jspx_th_g_005fgraph_005f0.doStartTag();
      // If the tag returns SKIP_PAGE, the handler is released and the response ends here.
      if (_jspx_th_g_005fgraph_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_g_005fgraph_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
        return;
      }
      _jspx_th_g_005fgraph_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
      out.write(" \n\t\t");
		// The dataset is held in a one-element array that the anonymous post-processor captures. A
		// missing page attribute leaves null in the array, and the formatting call below is then
		// skipped.
		Object[] objectArray = {((RSDatasetModel)pageContext.getAttribute(rbbName))};
		// The chart plots the figures as the block's rows hold them (bytes), not the table's MB.
		if(objectArray[0] != null) ((RSDatasetModel)objectArray[0]).formatData(false);
		// Post-processor that shapes the rendered JFreeChart. It sets the no-data text, filled
		// item shapes with labels, red series and 9-point axis fonts. It also sets a time window
		// ending at render time, whose length depends on the block's DESCRIPTION. It is stored
		// below under rbbName + "_cpp".
		ChartPostProcessor dataColor  = new ChartPostProcessor() {

			public void processChart(Object chart, Map params) { 

				// This line is read before the try, so a missing JFree.Chart.NoData key throws out
				// of processChart rather than reaching the catch.
				String bundleString = bundle.getString("JFree.Chart.NoData");
				try {
					JFreeChart tempChart = (JFreeChart)chart;
					org.jfree.chart.plot.XYPlot plot =(XYPlot)tempChart.getPlot();
					plot.setNoDataMessage(bundleString);
					RSDatasetModel model = (RSDatasetModel)objectArray[0];
					XYItemRenderer r = plot.getRenderer();
					// The shape and label settings apply only to a StandardXYItemRenderer. Other
					// renderers keep their own settings but are still colored by setColor.
					if(r instanceof StandardXYItemRenderer) {
						StandardXYItemRenderer rr = (StandardXYItemRenderer)r;
						rr.setPlotImages(true);
						rr.setShapesFilled(true);
						rr.setItemLabelsVisible(true);
					}

					Map colorMap = model.getColorMap();
					setColor(r,colorMap, 0);
					// The casts expect a date domain axis and a numeric range axis. Any other axis
					// type throws ClassCastException, which the catch takes, and the settings that
					// follow are not applied.
					DateAxis axis=(DateAxis)plot.getDomainAxis();
					// Zero margins make the data run to both edges of the window set at the end.
					axis.setLowerMargin(0);
					axis.setUpperMargin(0);
					axis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
					axis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9));
					NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();
					rangeAxis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9));
					rangeAxis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9));
					// endDate is the moment of rendering. cal is then moved back by the window
					// length to give startDate.
					GregorianCalendar cal = new GregorianCalendar();
					Date endDate = cal.getTime();
					Date startDate = null;
					// Cases: weeklyTrend covers the last 7 days with one tick per day, labelled by
					// weekday name. monthlyTrend covers 31 days with a tick every 2 days, labelled
					// by day of month. yearlyTrend covers 365 days with monthly ticks, labelled by
					// month name. Anything else, including a null description, covers the last day
					// with hourly ticks labelled 00 to 23.
					if("weeklyTrend".equals(rbbDesc)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY ,1));
						axis.setDateFormatOverride(new SimpleDateFormat("EEE"));
						cal.add(GregorianCalendar.DATE,-7);

					}else if("monthlyTrend".equals(rbbDesc)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY ,2));
						axis.setDateFormatOverride(new SimpleDateFormat("dd"));
						cal.add(GregorianCalendar.DATE,-31);
					}else if("yearlyTrend".equals(rbbDesc)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH ,1));
						axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
						cal.add(GregorianCalendar.DAY_OF_YEAR,-365);

					}else {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR ,1));
						axis.setDateFormatOverride(new SimpleDateFormat("HH"));
						cal.add(GregorianCalendar.DATE,-1);

					}
					startDate  = cal.getTime();
					// A fixed range replaces auto-ranging, so points older than startDate fall
					// outside the drawn area.
					axis.setRange(startDate, endDate);
				}
				catch(Exception e)
				{
					// Errors are printed and the chart is drawn with whatever was set before the
					// failure.
					e.printStackTrace();
				}
			} }; 
		// This key must match the id given to the chartpostprocessor tag inside the chart body.
		pageContext.setAttribute(rbbName+"_cpp",dataColor);
		// Number format of the default locale for tooltip values; for example, 1234567 shows as
		// 1,234,567 in an English locale.
		final NumberFormat numberFormat = NumberFormat.getInstance();
		// Copies are needed for capture because xlabel and ylabel are reassigned on each pass of
		// the loop, so the anonymous class cannot use them directly.
		final String myX = xlabel;
		final String myY = ylabel;

		// Builds the hover text for each point from the untranslated x and y labels. The x value
		// is a time in milliseconds, formatted according to the x label. "Hour" gives the date
		// with 12-hour time, "Day" or "Date" gives the date only, and any other label gives month
		// name and year. A null y shows as 0. Example: labels "Day" and "Count" with y 1500 give
		// "Day: yyyy-MM-dd form, Count: 1,500".
		XYToolTipGenerator xyTG = new XYToolTipGenerator() {

			public String generateToolTip(final XYDataset data, final int series, final int item) {
				StringBuffer buffer = new StringBuffer();
				Double x = data.getXValue(series, item);
				SimpleDateFormat dFormat = new SimpleDateFormat("MMMM yyyy");
				if("Hour".equalsIgnoreCase(myX)){
					dFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
				}
				else if("Day".equalsIgnoreCase(myX) || "Date".equalsIgnoreCase(myX)){
					dFormat = new SimpleDateFormat("yyyy-MM-dd");
				}
				String xDate = dFormat.format(new Date(x.longValue()));
				buffer.append(myX+": "+xDate);
				Number y = data.getYValue(series, item);
				if (y != null) {
					buffer.append(", "+myY+": "+numberFormat.format(y));
				}
				else {
					buffer.append(", "+myY+": 0");
				}
				return buffer.toString();
			}
		};
		// This key must match the map tag's tooltipgeneratorid.
		pageContext.setAttribute(rbbName+"_toolTip",xyTG);
		// The drill-down target is uniquereport.do when uReport is exactly "true", otherwise
		// mindex.do. The fixed query names the VPNTrendDrillDown block with complete data and
		// RANGE=20.
		String tempLink = "mindex.do?";
		if("true".equals(request.getParameter("uReport"))) {
			tempLink = "uniquereport.do?";
		}
		// Each appended part ends with '&'. displayName is URL-encoded as UTF-8 and is "" when the
		// parameter is absent.
		tempLink=tempLink.concat("url=cd&completeData=true&RBBNAME=VPNTrendDrillDown&tab=report&RANGE=20&displayName="+URLEncoder.encode(displayName, "UTF-8")+"&");
		String reportId = request.getParameter("reportId");
		// reportId is added only when present, encoded the same way.
		if(reportId!=null) {
			tempLink=tempLink.concat("reportId="+URLEncoder.encode(reportId, "UTF-8")+"&");
		}
		// Final copy so the link generator can capture it.
		final String baseLink = tempLink; 
		final String jsMethod = "openWindow";

		// Builds, for each point, a JavaScript link that opens the drill-down for that point's
		// time slot. The start is the point's time, and the end closes the point's bucket. Yearly
		// adds one month, subtracts a day and adds 86399 s, so a point at 00:00:00 on the first of
		// a month ends at 23:59:59 on its last day. Monthly and weekly add 86399 s, ending at
		// 23:59:59 the same day. Any other description adds 3599 s, so 14:00:00 ends at 14:59:59.
		XYItemLinkGenerator linkGenerator = new XYItemLinkGenerator() {

			GLinkGenerator link = new GLinkGenerator(); 
			// One formatter per generator instance, used for both the start and the end, with
			// 24-hour time.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			public String generateLink(Object dataObj, int series, int item) {
				XYDataset data = (XYDataset)dataObj;
				StringBuffer buffer = new StringBuffer(baseLink);
				String endTime,startTime;
				long xlong = (long)data.getXValue(series, item);
				Date endDate = new Date(xlong);
				endTime = dateFormat.format(endDate);
				Calendar cal = new GregorianCalendar();
				cal.setTime(endDate);
				// Cloned so that cal keeps the start time while endCal is moved to the end.
				Calendar endCal = (Calendar)cal.clone();
				// 86399 s is one day minus one second (24 × 3600 − 1).
				int hrMinSec = 86399;
				if("yearlyTrend".equals(rbbDesc)){
					// end of the last day of the month
					endCal.add(Calendar.MONTH, 1);
					endCal.add(Calendar.DATE, -1);
					endCal.add(Calendar.SECOND, hrMinSec);
				}
				else if("monthlyTrend".equals(rbbDesc) || "weeklyTrend".equals(rbbDesc) ) {
					endCal.add(Calendar.SECOND, hrMinSec);
				}
				else{
					// 3599 s is one hour minus one second (3600 − 1).
					int minSec = 3599;
					endCal.add(Calendar.SECOND,minSec);
				}
				endTime = dateFormat.format(endCal.getTime());
				startTime = dateFormat.format(cal.getTime());
				buffer.append("&DateRange=true");
				buffer.append("&startDate="+startTime);
				buffer.append("&endDate="+endTime);
				buffer.append("&applyTimeCriteria=true");
				// The whole link, query included, is URL-encoded with the platform default charset
				// before wrapping, so it fits inside one single-quoted argument.
				buffer = new StringBuffer(URLEncoder.encode(buffer.toString()));
				// jsMethod is the fixed "openWindow", so every link takes the form
				// javascript:openWindow('...').
				if(jsMethod != null ) {
					buffer.insert(0,"javascript:"+jsMethod+    "('");
					buffer.append("')");
				}
				String toReturn =  buffer.toString();
				return toReturn;
			}
		};
		// This key must match the map tag's linkgeneratorid.
		pageContext.setAttribute(rbbName+"_glink",linkGenerator);
		// Bundle key for this chart's caption, printed by the message tag below.
		String rbbtitle = rbbName+".RBBTitle";
		String myXlabel = "" , myYlabel = "";
		try{
			// Each label becomes a bundle key by dropping '#' and ':' and trimming, so "Hour:"
			// becomes JFree.Chart.Hour. If either lookup fails or either label is null, both axis
			// labels fall back to the raw values, even when the x lookup had succeeded.
			myXlabel = bundle.getString("JFree.Chart."+xlabel.replaceAll("#", "").replaceAll(":", "").trim());
			myYlabel = bundle.getString("JFree.Chart."+ylabel.replaceAll("#", "").replaceAll(":", "").trim());
		}catch(Exception ex){
			myXlabel = xlabel;
			myYlabel = ylabel;
		}

      out.write("\n\t\t\n\t\t<table align=\"center\" border=\"0\" height=\"199\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t<tr>\n\t\t    <td align=\"center\"><span>");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f0 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent(null);
      // The caption uses the Struts message tag, so this key is resolved through Struts message
      // resources, not through the fmt bundle set at the top.
      _jspx_th_bean_005fmessage_005f0.setKey(rbbtitle );
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
        return;
      }
      _jspx_th_bean_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
      out.write("</span></td>\n\t\t</tr>\n\t\t<tr>\n        \t<td class=\"vpnGraphBg paddingBottom30\" align=\"center\">\n\n      \t\t\t");
      //  cewolf:chart
      SimpleChartTag _jspx_th_cewolf_005fchart_005f0 = new SimpleChartTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
      _jspx_th_cewolf_005fchart_005f0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_005fchart_005f0.setParent(null);
      _jspx_th_cewolf_005fchart_005f0.setId(rbbName );
      // Timeseries chart without a legend. Its id is the block name, which the img tag uses
      // through setChartid.
      _jspx_th_cewolf_005fchart_005f0.setType("timeseries");
      _jspx_th_cewolf_005fchart_005f0.setShowlegend(false);
      _jspx_th_cewolf_005fchart_005f0.setXaxislabel(myXlabel);
      _jspx_th_cewolf_005fchart_005f0.setYaxislabel(myYlabel );
      int _jspx_eval_cewolf_005fchart_005f0 = _jspx_th_cewolf_005fchart_005f0.doStartTag();
      // The body is evaluated unless doStartTag returns SKIP_BODY, and it repeats while
      // doAfterBody returns EVAL_BODY_AGAIN. The same pattern is used for the data and img tags.
      if (_jspx_eval_cewolf_005fchart_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" \n              \t\t\t");
          // Adds the gradient paint from its helper. A true return means the page was skipped, so
          // rendering stops.
          if (_jspx_meth_cewolf_005fgradientpaint_005f0((JspTag)_jspx_th_cewolf_005fchart_005f0, _jspx_page_context))
            return;
          out.write(" \t\t\t\t\n              \t\t\t");
          //  cewolf:data
          DataTag _jspx_th_cewolf_005fdata_005f0 = new DataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
          _jspx_th_cewolf_005fdata_005f0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_005fdata_005f0.setParent((Tag) _jspx_th_cewolf_005fchart_005f0);
          int _jspx_eval_cewolf_005fdata_005f0 = _jspx_th_cewolf_005fdata_005f0.doStartTag();
          if (_jspx_eval_cewolf_005fdata_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" \n\t\t\t\t\t");
              //  cewolf:producer
              ProducerTag _jspx_th_cewolf_005fproducer_005f0 = new ProducerTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
              _jspx_th_cewolf_005fproducer_005f0.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_005fproducer_005f0.setParent((Tag) _jspx_th_cewolf_005fdata_005f0);
              // The producer id is rbbName, the page-scope key under which this pass found its
              // dataset. usecache false asks for the data to be produced fresh for each rendering.
              _jspx_th_cewolf_005fproducer_005f0.setId(rbbName );
              _jspx_th_cewolf_005fproducer_005f0.setUsecache(false);
              _jspx_th_cewolf_005fproducer_005f0.doStartTag();
              if (_jspx_th_cewolf_005fproducer_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_cewolf_005fproducer_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                return;
              }
              _jspx_th_cewolf_005fproducer_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
              out.write(" \n\t\t\t\t");
              int evalDoAfterBody = _jspx_th_cewolf_005fdata_005f0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_cewolf_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_cewolf_005fdata_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
            return;
          }
          _jspx_th_cewolf_005fdata_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
          out.write(" \n              \t\t\t");
          //  cewolf:chartpostprocessor
          ChartPostProcessorTag _jspx_th_cewolf_005fchartpostprocessor_005f0 = new ChartPostProcessorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
          _jspx_th_cewolf_005fchartpostprocessor_005f0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_005fchartpostprocessor_005f0.setParent((Tag) _jspx_th_cewolf_005fchart_005f0);
          // Links in the post-processor stored under rbbName + "_cpp".
          _jspx_th_cewolf_005fchartpostprocessor_005f0.setId(rbbName + "_cpp" );
          _jspx_th_cewolf_005fchartpostprocessor_005f0.doStartTag();
          if (_jspx_th_cewolf_005fchartpostprocessor_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_cewolf_005fchartpostprocessor_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
            return;
          }
          _jspx_th_cewolf_005fchartpostprocessor_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
          out.write(" \n               \t\t");
          int evalDoAfterBody = _jspx_th_cewolf_005fchart_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_cewolf_005fchart_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_cewolf_005fchart_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
        return;
      }
      _jspx_th_cewolf_005fchart_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
      out.write(" \n\t\t        ");
      //  cewolf:img
      ChartImgTag _jspx_th_cewolf_005fimg_005f0 = new ChartImgTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
      _jspx_th_cewolf_005fimg_005f0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_005fimg_005f0.setParent(null);
      _jspx_th_cewolf_005fimg_005f0.setChartid(rbbName );
      // Renderer path "graphs" and a 700×199 image. The height matches the 199 given to the
      // enclosing table.
      _jspx_th_cewolf_005fimg_005f0.setRenderer("graphs");
      _jspx_th_cewolf_005fimg_005f0.setWidth(700);
      _jspx_th_cewolf_005fimg_005f0.setHeight(199);
      _jspx_th_cewolf_005fimg_005f0.setAlign( "center");
      int _jspx_eval_cewolf_005fimg_005f0 = _jspx_th_cewolf_005fimg_005f0.doStartTag();
      if (_jspx_eval_cewolf_005fimg_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the tag wants a buffered body, out is swapped for a BodyContent while the body runs
        // and restored by popBody after the loop.
        if (_jspx_eval_cewolf_005fimg_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_cewolf_005fimg_005f0.setBodyContent((BodyContent) out);
          _jspx_th_cewolf_005fimg_005f0.doInitBody();
        }
        do {
          out.write(" \n\t                \t");
          //  cewolf:map
          ChartMapTag _jspx_th_cewolf_005fmap_005f0 = new ChartMapTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
          _jspx_th_cewolf_005fmap_005f0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_005fmap_005f0.setParent((Tag) _jspx_th_cewolf_005fimg_005f0);
          // Image map whose areas use the generators stored under rbbName + "_glink" and
          // "_toolTip". These ids must match the setAttribute calls earlier in this pass.
          _jspx_th_cewolf_005fmap_005f0.setLinkgeneratorid(rbbName+"_glink" );
          _jspx_th_cewolf_005fmap_005f0.setTooltipgeneratorid(rbbName+"_toolTip" );
          _jspx_th_cewolf_005fmap_005f0.doStartTag();
          if (_jspx_th_cewolf_005fmap_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_cewolf_005fmap_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
            return;
          }
          _jspx_th_cewolf_005fmap_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
          out.write(" \n\t\t        ");
          int evalDoAfterBody = _jspx_th_cewolf_005fimg_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_cewolf_005fimg_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_cewolf_005fimg_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_cewolf_005fimg_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
        return;
      }
      _jspx_th_cewolf_005fimg_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
      out.write("\n\t\t</td>\n\t\t</tr>\n\t\t</table>  \n\t\t");
	}
}

      // Hidden form that updateLiveVPNUsers reads for the iframe's resourceName and resIP. The
      // values are HTML-escaped for the attribute.
      out.write("\n\n</td>\n</tr>\n</table>\n\n<form name=\"liveVPNPage\" method=\"POST\">\n<input type=\"hidden\" name=\"resName\" value=\"");
      out.print(escapeHtml(request.getParameter("resourceName")));
      out.write("\">\n<input type=\"hidden\" name=\"resIP\" value=\"");
      out.print(escapeHtml(request.getParameter("resIP")));
      out.write("\">\n</form>\n   \n\t\t\t</td>\n\t\t</tr>\n\t    </table>\n\t    \n\t</td>\n</tr>\n</tbody> \n</table>\n</body>\n</html>\n\n");
      // Calls setFwaTitlePosition once the document is ready. This script is written after the
      // closing html tag.
      out.write("\n<script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>");
    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other error drops the unflushed output and
      // goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed BodyContent when the error occurred, so the outer writer
        // is restored before clearing.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns, so the page context is given back
      // each time.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets MessageResources as the page's default bundle for the fmt:message helpers. Like every
   * helper here, it releases the handler and returns true only when doEndTag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  /**
   * Writes the Product.Title message inside the title element.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    _jspx_th_fmt_005fmessage_005f0.setKey("Product.Title");
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("User.Mgmt.All");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    _jspx_th_fmt_005fmessage_005f2.setKey("WebPage.Top");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the suffix shown after the display name in the title bar: the heading key given, or
   * LiveVPN.Head1.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context, String headingKey)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    // headingKey is null when no group was looked up or the result had no ReportBuildingBlockGroup
    // table.
    _jspx_th_fmt_005fmessage_005f3.setKey(headingKey != null ? headingKey : "LiveVPN.Head1");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  /**
   * Tooltip text of the selected first tab.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    _jspx_th_fmt_005fmessage_005f4.setKey("AD.Tab1.Title");
    _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  /**
   * Visible text of the first tab.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent(null);
    _jspx_th_fmt_005fmessage_005f5.setKey("VPNTrend.Trend");
    _jspx_th_fmt_005fmessage_005f5.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    return false;
  }

  /**
   * Tooltip text of the second tab, which links to the live view.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent(null);
    _jspx_th_fmt_005fmessage_005f6.setKey("AD.Tab2.Title");
    _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  /**
   * Visible text of the second tab.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent(null);
    _jspx_th_fmt_005fmessage_005f7.setKey("VPNTrend.LiveTrend");
    _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Writes the same WebPage.Top key as helper f2 and helper f12. Here it is the first part of the
   * initial range label, before the literal 5.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent(null);
    _jspx_th_fmt_005fmessage_005f8.setKey("WebPage.Top");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent(null);
    _jspx_th_fmt_005fmessage_005f9.setKey("LiveVPN.Users");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent(null);
    _jspx_th_fmt_005fmessage_005f10.setKey("User.Mgmt.All");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent(null);
    _jspx_th_fmt_005fmessage_005f11.setKey("LiveVPN.Users");
    _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent(null);
    _jspx_th_fmt_005fmessage_005f12.setKey("WebPage.Top");
    _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f13.setParent(null);
    _jspx_th_fmt_005fmessage_005f13.setKey("LiveVPN.Users");
    _jspx_th_fmt_005fmessage_005f13.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    return false;
  }

  /**
   * Heading above the live users iframe, written only when the live panel is shown.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f14.setParent(null);
    _jspx_th_fmt_005fmessage_005f14.setKey("LiveVPN.SubHead");
    _jspx_th_fmt_005fmessage_005f14.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    return false;
  }

  /**
   * Writes the heading above the trend charts: the heading key given, or LiveVPN.SubHead2.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context, String headingKey)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent(null);
    // headingKey is null under the same condition as for the title suffix: no lookup, or no group
    // table in the result.
    _jspx_th_fmt_005fmessage_005f15.setKey(headingKey != null ? headingKey : "LiveVPN.SubHead2");
    _jspx_th_fmt_005fmessage_005f15.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    return false;
  }

  /**
   * Adds a cyclic gradient paint to the enclosing chart, defined by the two point helpers. Both
   * points are white, so the fill stays plain white.
   */
  private boolean _jspx_meth_cewolf_005fgradientpaint_005f0(JspTag _jspx_th_cewolf_005fchart_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientpaint
    GradientTag _jspx_th_cewolf_005fgradientpaint_005f0 = new GradientTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fgradientpaint_005f0);
    _jspx_th_cewolf_005fgradientpaint_005f0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_005fgradientpaint_005f0.setParent((Tag) _jspx_th_cewolf_005fchart_005f0);
    _jspx_th_cewolf_005fgradientpaint_005f0.setCyclic(true);
    int _jspx_eval_cewolf_005fgradientpaint_005f0 = _jspx_th_cewolf_005fgradientpaint_005f0.doStartTag();
    if (_jspx_eval_cewolf_005fgradientpaint_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \n              \t\t\t\t");
        // A true return from either point helper is passed up so that _jspService stops writing
        // the page.
        if (_jspx_meth_cewolf_005fpoint_005f0((JspTag) _jspx_th_cewolf_005fgradientpaint_005f0, _jspx_page_context))
          return true;
        out.write(" \n\t              \t\t\t");
        if (_jspx_meth_cewolf_005fpoint_005f1((JspTag) _jspx_th_cewolf_005fgradientpaint_005f0, _jspx_page_context))
          return true;
        out.write(" \n        \t      \t\t");
        int evalDoAfterBody = _jspx_th_cewolf_005fgradientpaint_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_005fgradientpaint_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_005fgradientpaint_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fgradientpaint_005f0);
      return true;
    }
    _jspx_th_cewolf_005fgradientpaint_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fgradientpaint_005f0);
    return false;
  }

  private boolean _jspx_meth_cewolf_005fpoint_005f0(JspTag _jspx_th_cewolf_005fgradientpaint_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_005fpoint_005f0 = new PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f0);
    _jspx_th_cewolf_005fpoint_005f0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_005fpoint_005f0.setParent((Tag) _jspx_th_cewolf_005fgradientpaint_005f0);
    _jspx_th_cewolf_005fpoint_005f0.setX(0);
    _jspx_th_cewolf_005fpoint_005f0.setY(0);
    _jspx_th_cewolf_005fpoint_005f0.setColor("#FFFFFF");
    _jspx_th_cewolf_005fpoint_005f0.doStartTag();
    if (_jspx_th_cewolf_005fpoint_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_005fpoint_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f0);
      return true;
    }
    _jspx_th_cewolf_005fpoint_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f0);
    return false;
  }

  private boolean _jspx_meth_cewolf_005fpoint_005f1(JspTag _jspx_th_cewolf_005fgradientpaint_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_005fpoint_005f1 = new PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f1);
    _jspx_th_cewolf_005fpoint_005f1.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_005fpoint_005f1.setParent((Tag) _jspx_th_cewolf_005fgradientpaint_005f0);
    _jspx_th_cewolf_005fpoint_005f1.setX(0);
    // The second point lies 300 units below the first, at (0,300), which sets a vertical direction
    // for the gradient.
    _jspx_th_cewolf_005fpoint_005f1.setY(300);
    _jspx_th_cewolf_005fpoint_005f1.setColor("#FFFFFF");
    _jspx_th_cewolf_005fpoint_005f1.doStartTag();
    if (_jspx_th_cewolf_005fpoint_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_005fpoint_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f1);
      return true;
    }
    _jspx_th_cewolf_005fpoint_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f1);
    return false;
  }
}

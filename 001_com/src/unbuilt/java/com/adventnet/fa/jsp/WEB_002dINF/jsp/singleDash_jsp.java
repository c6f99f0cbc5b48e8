/*
 * Builds an HTML page with one section for each ReportBuildingBlock row in a DataObject taken from
 * the session under the name given by the "key" request parameter. Each section sits inside an
 * OSCache cache tag keyed by request URL, query string and block name. Inside it the section
 * writes a title, a time range and a description, then a cewolf chart with an image map and/or a
 * table, chosen by the row's DISPLAYTYPE. The graph and the table share one dataset through the
 * page attributes "DATA_" and "TABLE_DATA_" plus the block name. A script then copies the
 * section's markup into an element of the parent document. The small _jspx_meth_ helpers each run
 * one tag and return true when that tag ends with SKIP_PAGE, which makes _jspService return at
 * once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.GraphTag;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;
import com.opensymphony.oscache.web.tag.CacheTag;

import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartMapTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * The <code>singleDash_jsp</code> renders the graph and/or the table of every report building block
 * held in the session data object named by the "key" request parameter.
 */
public final class singleDash_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	// Replaces each match of LaUtil.findPattern with the request parameter named by its first group,
	// or with the group text itself when no such parameter exists.
	private String replaceString(String title , HttpServletRequest request ){
		if(title == null ){
			return null;
		}
		// The pattern is compiled on every call, once per title and once per description of each
		// building block.
		Pattern p = Pattern.compile(LaUtil.findPattern);
		StringBuffer sb = new StringBuffer();
		Matcher m = p.matcher(title);
		// appendReplacement copies the text between matches into sb, so after the loop and
		// appendTail the result keeps all unmatched text unchanged.
		while(m.find()){
			String toBeReplaced = m.group(1);
			// For example, if group 1 of a match is "host" and the request carries host=web1, the
			// whole match becomes "web1"; with no such parameter it becomes the bare text "host".
			Object replacement = request.getParameter(toBeReplaced);
			if ( replacement == null ){
				replacement = toBeReplaced;
			}
			// quoteReplacement keeps a '$' or '\' in a parameter value literal; without it
			// appendReplacement would read them as group references or escapes and could throw.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
		}
		m.appendTail(sb);
		title = sb.toString();
		return title;
	}

	// Escapes text for safe output inside HTML content and attribute values.
	private static String escapeHtml(String text) {
		// Null passes through as null; JspWriter.print of a null String writes the four letters
		// "null".
		if (text == null) {
			return null;
		}
		// The buffer starts at the input length; it only grows when entities are added, since each
		// entity is longer than the single character it replaces.
		StringBuffer escaped = new StringBuffer(text.length());
		// Each of the five characters < > & " ' becomes an entity, so the result can go both into
		// element text and into a quoted attribute value. For example, a"b<c becomes
		// a&quot;b&lt;c.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '&':
					escaped.append("&amp;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				case '\'':
					escaped.append("&#39;");
					break;
				default:
					escaped.append(c);
			}
		}
		return escaped.toString();
	}


  /**
   * Holds the two tag library descriptors this page depends on; it is filled once by the static
   * block below.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/graph.tld");
    _jspx_dependants.add("/WEB-INF/oscache.tld");
  }

  /**
   * Returns the shared vector itself, not a copy.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request. It writes the page header and loads the message bundle, then runs the
   * per-block loop. Any Throwable that reaches the outer catch, except SkipPageException, clears
   * the buffered output and is passed to handlePageException. The page context is always released
   * in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session (the fifth argument, true) and an 8192-character buffer with auto
      // flush. The buffer is what allows the outer catch to clear partial output on error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session must exist, because the DataObject comes from it below.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: singleDash.jsp,v 1.2 2005/07/21 07:18:26 jdoe Exp $ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // Sets WEB-INF/MessageResources as the bundle used later by fmt:message for the column
      // headers; a true result means that tag asked to skip the page.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write('\n');
		
		// only a relative, http or https base is taken
		if( request.getParameter("baseurl") != null && !request.getParameter("baseurl").trim().toLowerCase().matches("(?!https?:)[^/?#:]*:[\\s\\S]*")){
			String url = request.getParameter("baseurl");
			request.setAttribute("gLinkGeneratorBaseURL", url );
		}
		
		DataObject dobj = null;
		// The value of the "key" parameter is itself the name of the session attribute. The loop
		// below reads rows from dobj without checking it, so the attribute must exist.
		dobj = (DataObject) session.getAttribute(request.getParameter("key"));
		
		String rbb_title;
		// rbbg_title is only tested for null. An empty value or the text "null" counts the same as
		// no parameter, and in that case each section shows the From/To time cell.
		String rbbg_title = request.getParameter("rbbg_title");
		String showOnlyGraph = request.getParameter("showOnlyGraph");
		String reportStartTime = request.getParameter("reportStartTime");
		String reportEndTime   = request.getParameter("reportEndTime");
		if( rbbg_title != null ){
			if ( rbbg_title.equals("") || rbbg_title.equals("null") ){
				rbbg_title = null;
			}
		}
		// Every block of the report is a row of the ReportBuildingBlock table in dobj; their order
		// is the order in which the iterator yields them.
		Iterator rbb = dobj.getRows("ReportBuildingBlock");
		String rbbname;
		String rbb_description;
		String rbb_type;

      // Each pass renders one building block as its own cached section. The output is flushed at
      // the end of each pass.
      while( rbb.hasNext() ){ 
      
      /**
       * for each RBB 
       * 
       */
      
      
		Row row = (Row) rbb.next();
		rbbname = (String)row.get("RBBNAME");
		rbb_title = (String)row.get("TITLE");
		rbb_description = (String)row.get("DESCRIPTION");
		// Placeholders in the description and the title are filled from the request parameters
		// before any output, so the cached section holds the substituted text.
		rbb_description = replaceString(rbb_description,request);
		rbb_type = (String)row.get("DISPLAYTYPE");
		rbb_title = replaceString(rbb_title,request);
		
		// Blocks named Edit_UserDetails, in any letter case, are left out of the page.
		if ( rbbname.equalsIgnoreCase("Edit_UserDetails") ){
			continue ;
		}
		// Spaces become underscores, so "Top Hosts" gives the element ids "Top_Hosts_" (the
		// section) and "Top_Hosts" (the parent target used by the script at the end).
		String myrbbname = rbbname.replace(' ','_');
    
      out.write('\n');
      //  cache:cache
      CacheTag _jspx_th_cache_cache_0 = new CacheTag();
      _jspx_th_cache_cache_0.setPageContext(_jspx_page_context);
      _jspx_th_cache_cache_0.setParent(null);
      // The cached section is kept for 180 (in the tag's time unit) in session scope, and belongs
      // to the group "reports" so a group flush drops every block at once.
      _jspx_th_cache_cache_0.setTime(180);
      _jspx_th_cache_cache_0.setScope("session");
      _jspx_th_cache_cache_0.setGroups("reports");
      _jspx_th_cache_cache_0.setKey(new StringBuffer().append((Object) request.getRequestURL()).append(request.getQueryString()).append(rbbname).toString());
      // Counts the pushBody calls made inside this cache tag, so the catch below can pop exactly
      // that many and restore the original writer. A one-element array lets the helper methods
      // receive it by reference.
      int[] _jspx_push_body_count_cache_cache_0 = new int[] { 0 };
      try {
        int _jspx_eval_cache_cache_0 = _jspx_th_cache_cache_0.doStartTag();
        // When the cache tag returns SKIP_BODY, none of the rendering below runs for this block,
        // so neither the graph nor the table is rebuilt.
        if (_jspx_eval_cache_cache_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_cache_cache_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // For a buffered body, out becomes a BodyContent so the cache tag can capture
            // everything written until the matching popBody.
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count_cache_cache_0[0]++;
            _jspx_th_cache_cache_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_cache_cache_0.doInitBody();
          }
          do {
            out.write("\n    <!-- TABLE 1 START -->\n\t<table>\n    <tr > \n\t  <td id=\"");
            out.print(myrbbname);
            out.write("_\" name=\"");
            out.print(myrbbname);
            out.write("_\" colspan=\"2\"><a name=\"");
            out.print(rbbname);
            out.write("\"></a>\n    <input type=\"hidden\" name=\"RBBNAME\" value=\"");
            out.print(rbbname);
            out.write("\">\n\t  \n\t   \t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"1\" style=\"margin-top:10px\">\n          <tr> \n            <td  height=\"21\" class=\"titleText2\"><a name=\"");
            // The escaped title serves as an in-page anchor name and also as the visible heading
            // text.
            out.print(escapeHtml(rbb_title));
            out.write("\"></a>");
            out.print(rbb_title.equals("")?"":escapeHtml(rbb_title));
            out.write("</td>\n            ");
// The From/To times are shown only when no rbbg_title was given; otherwise an empty title cell
// keeps the two-column layout.
if ( rbbg_title == null ) {
            out.write("\n            <td width=\"35%\" align=\"right\" valign=\"middle\" class=\"pageHdr\"><span class=\"rangeText\">From:</span><span class=\"timeText\">&nbsp;");
            out.print(escapeHtml(reportStartTime));
            out.write("</span><br><span class=\"rangeText\">To:</span><span class=\"timeText\">&nbsp;");
            out.print(escapeHtml(reportEndTime));
            out.write("</span></td> \n           ");
} else { 
            out.write("\n                <td height=\"21\" class=\"titleText2\">&nbsp;</td>\n             ");
} 
            out.write("\n          </tr>\n          <tr>\n          <td valign=\"top\" colspan=\"2\" > <span class=\"descText\">");
            // A null description prints nothing instead of the text "null".
            out.print(rbb_description==null?"":escapeHtml(rbb_description));
            out.write("</span></td>\n          </tr> \n          \t\t  \n                ");

                	// The "View All" link starts from fixed parameters plus the raw block name.
                	// Every request parameter is then appended as key=value using only its first
                	// value. For example, block X with the request key=abc gives
                	// "./cd.do?completeData=true&applyTimeCriteria=true&rbbname=X&uniquereport=false&key=abc".
                	String href = "./cd.do?completeData=true&applyTimeCriteria=true&rbbname="+rbbname+"&uniquereport=false";
                	StringBuffer buffer = new StringBuffer(href);
                	java.util.Enumeration paramNames = request.getParameterNames();
                	while(paramNames.hasMoreElements()) {
                		buffer.append("&");
                		String key = (String)paramNames.nextElement();
                		String value = request.getParameter(key);
                		buffer.append(key);
                		buffer.append("=");
                		buffer.append(value);
                	}
                	// The only change made to href before output is the HTML escaping at the "View
                	// All" link.
                	href = buffer.toString(); 
                
            out.write("\n          <tr> \n            <td colspan=\"2\" align=\"center\" valign=\"top\" class=\"wizBorder\"> \n              ");
// Only DISPLAYTYPE BOTH or GRAPH draws a chart; TABLE skips straight to the table branch.
if( rbb_type.equals("BOTH") || rbb_type.equals("GRAPH") ){
                  
              			Row row2 = new Row("RBBGraphOptions");
              			row2.set("RBBNAME",rbbname);
              			// Looks up the graph options using the current ReportBuildingBlock row as
              			// the match criteria; a matching RBBGraphOptions row is required, since
              			// its fields are read without a null check.
              			Row graphRow = dobj.getFirstRow("RBBGraphOptions", row);
              			String graphType = (String)graphRow.get("GRAPHTYPE");
              			String xcolumn = (String)graphRow.get("XCOLUMN");
              			String ycolumn = (String)graphRow.get("YCOLUMN");
              			String mcolumn = (String)graphRow.get("MCOLUMN");
              			String xlabel = (String)graphRow.get("XLABEL");
              			String ylabel = (String)graphRow.get("YLABEL");
              		
              			// These two linking names decide whether the image map below also gets a
              			// link generator.
              			String linkingRbbname = (String)graphRow.get("LINKINGRBBNAME");
              			String linkingRbbgname = (String)graphRow.get("LINKINGRBBGNAME");
              		
              
            out.write("\n              <!-- TODO default useparams is set to true -->\n              ");
            //  g:graph
            GraphTag _jspx_th_g_graph_0 = new GraphTag();
            _jspx_th_g_graph_0.setPageContext(_jspx_page_context);
            _jspx_th_g_graph_0.setParent(_jspx_th_cache_cache_0);
            _jspx_th_g_graph_0.setRbbname(rbbname);
            _jspx_th_g_graph_0.setTitle(rbb_title);
            _jspx_th_g_graph_0.setType(graphType);
            _jspx_th_g_graph_0.setXcolumn(xcolumn);
            _jspx_th_g_graph_0.setYcolumn(ycolumn);
            _jspx_th_g_graph_0.setMcolumn(mcolumn);
            // The graph tag is told the attribute name "DATA_" plus the block name; the cewolf
            // producer below looks up its data under that same id.
            _jspx_th_g_graph_0.setAttribute(new StringBuffer().append("DATA_").append(rbbname).toString());
            // useparams is set to "true" here and again for the table tag below.
            _jspx_th_g_graph_0.setUseparams("true");
            int _jspx_eval_g_graph_0 = _jspx_th_g_graph_0.doStartTag();
            // doStartTag's result is not used: only doEndTag decides whether page rendering stops.
            if (_jspx_th_g_graph_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            out.write(" \n              ");
// Copies the dataset found under "DATA_"+name into page scope as "TABLE_DATA_"+name. For BOTH, the
// table then reuses the graph's data, so this copy must stay after the graph tag and before the
// table branch.
pageContext.setAttribute(new StringBuffer().append("TABLE_DATA_").append(rbbname).toString(),
        
         pageContext.findAttribute(new StringBuffer().append("DATA_").append(rbbname).toString() ));
            out.write("\n              ");
            //  cewolf:chart
            SimpleChartTag _jspx_th_cewolf_chart_0 = new SimpleChartTag();
            _jspx_th_cewolf_chart_0.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_chart_0.setParent(_jspx_th_cache_cache_0);
            // The chart id "GRAPH_" plus the block name is what the cewolf:img tag below refers
            // to, so the two must stay equal.
            _jspx_th_cewolf_chart_0.setId(new StringBuffer().append("GRAPH_").append(rbbname).toString());
            _jspx_th_cewolf_chart_0.setType(graphType);
            _jspx_th_cewolf_chart_0.setShowlegend(true);
            _jspx_th_cewolf_chart_0.setXaxislabel(xlabel);
            _jspx_th_cewolf_chart_0.setYaxislabel(ylabel);
            int _jspx_eval_cewolf_chart_0 = _jspx_th_cewolf_chart_0.doStartTag();
            if (_jspx_eval_cewolf_chart_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write(" \n              ");
                // Adds a white-to-white gradient between two points as the chart background paint;
                // a true result means SKIP_PAGE, so the request ends here.
                if (_jspx_meth_cewolf_gradientpaint_0(_jspx_th_cewolf_chart_0, _jspx_page_context, _jspx_push_body_count_cache_cache_0))
                  return;
                out.write(" \n              ");
                //  cewolf:data
                DataTag _jspx_th_cewolf_data_0 = new DataTag();
                _jspx_th_cewolf_data_0.setPageContext(_jspx_page_context);
                _jspx_th_cewolf_data_0.setParent(_jspx_th_cewolf_chart_0);
                int _jspx_eval_cewolf_data_0 = _jspx_th_cewolf_data_0.doStartTag();
                if (_jspx_eval_cewolf_data_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write(' ');
                    //  cewolf:producer
                    ProducerTag _jspx_th_cewolf_producer_0 = new ProducerTag();
                    _jspx_th_cewolf_producer_0.setPageContext(_jspx_page_context);
                    _jspx_th_cewolf_producer_0.setParent(_jspx_th_cewolf_data_0);
                    // Same id as the graph tag's attribute, tying this chart to the dataset
                    // prepared for this block.
                    _jspx_th_cewolf_producer_0.setId(new StringBuffer().append("DATA_").append(rbbname).toString());
                    // The producer's cache is off, so each rendering reads the current dataset
                    // instead of one kept by cewolf.
                    _jspx_th_cewolf_producer_0.setUsecache(false);
                    int _jspx_eval_cewolf_producer_0 = _jspx_th_cewolf_producer_0.doStartTag();
                    if (_jspx_th_cewolf_producer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    out.write(" \n              ");
                    int evalDoAfterBody = _jspx_th_cewolf_data_0.doAfterBody();
                    // The data tag's body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_cewolf_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                out.write(' ');
                //  cewolf:chartpostprocessor
                ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_0 = new ChartPostProcessorTag();
                _jspx_th_cewolf_chartpostprocessor_0.setPageContext(_jspx_page_context);
                _jspx_th_cewolf_chartpostprocessor_0.setParent(_jspx_th_cewolf_chart_0);
                // The post-processor id is the dataset id with "_cpp" appended, following the same
                // naming scheme as "_toolTip" and "_glink" below.
                _jspx_th_cewolf_chartpostprocessor_0.setId(new StringBuffer().append("DATA_").append(rbbname).append("_cpp").toString());
                int _jspx_eval_cewolf_chartpostprocessor_0 = _jspx_th_cewolf_chartpostprocessor_0.doStartTag();
                if (_jspx_th_cewolf_chartpostprocessor_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                out.write(" \n              ");
                int evalDoAfterBody = _jspx_th_cewolf_chart_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_cewolf_chart_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            out.write(' ');
            //  cewolf:img
            ChartImgTag _jspx_th_cewolf_img_0 = new ChartImgTag();
            _jspx_th_cewolf_img_0.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_img_0.setParent(_jspx_th_cache_cache_0);
            // Renders the chart built above at 420 by 200 pixels through the "graphs" renderer.
            _jspx_th_cewolf_img_0.setChartid(new StringBuffer().append("GRAPH_").append(rbbname).toString());
            _jspx_th_cewolf_img_0.setRenderer("graphs");
            _jspx_th_cewolf_img_0.setWidth(420);
            _jspx_th_cewolf_img_0.setHeight(200);
            _jspx_th_cewolf_img_0.setStyle("margin:10px");
            int _jspx_eval_cewolf_img_0 = _jspx_th_cewolf_img_0.doStartTag();
            if (_jspx_eval_cewolf_img_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              if (_jspx_eval_cewolf_img_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count_cache_cache_0[0]++;
                _jspx_th_cewolf_img_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_cewolf_img_0.doInitBody();
              }
              do {
                out.write(" \n              ");
 // Without either linking name the image map only has tooltips. If either name is set, points also
 // get links from the "_glink" generator.
 if( linkingRbbgname == null && linkingRbbname == null ) { 
                out.write("\n              ");
                //  cewolf:map
                ChartMapTag _jspx_th_cewolf_map_1 = new ChartMapTag();
                _jspx_th_cewolf_map_1.setPageContext(_jspx_page_context);
                _jspx_th_cewolf_map_1.setParent(_jspx_th_cewolf_img_0);
                _jspx_th_cewolf_map_1.setTooltipgeneratorid(new StringBuffer().append("DATA_").append(rbbname).append("_toolTip").toString());
                int _jspx_eval_cewolf_map_1 = _jspx_th_cewolf_map_1.doStartTag();
                if (_jspx_th_cewolf_map_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                out.write(" \n              ");
 } else { 
                out.write("\n              ");
                //  cewolf:map
                ChartMapTag _jspx_th_cewolf_map_0 = new ChartMapTag();
                _jspx_th_cewolf_map_0.setPageContext(_jspx_page_context);
                _jspx_th_cewolf_map_0.setParent(_jspx_th_cewolf_img_0);
                _jspx_th_cewolf_map_0.setLinkgeneratorid(new StringBuffer().append("DATA_").append(rbbname).append("_glink").toString());
                _jspx_th_cewolf_map_0.setTooltipgeneratorid(new StringBuffer().append("DATA_").append(rbbname).append("_toolTip").toString());
                int _jspx_eval_cewolf_map_0 = _jspx_th_cewolf_map_0.doStartTag();
                if (_jspx_th_cewolf_map_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                out.write(" \n              ");
} 
                out.write("\n              ");
                int evalDoAfterBody = _jspx_th_cewolf_img_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              // Only a body that was pushed is popped. The counter, though, is decremented
              // whenever the body ran, even when it was included directly.
              if (_jspx_eval_cewolf_img_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
              _jspx_push_body_count_cache_cache_0[0]--;
            }
            if (_jspx_th_cewolf_img_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            out.write(" \n              ");
} // if rbb_type = 'BOTH' or 'GRAPH'

              // The table is drawn for BOTH or TABLE unless showOnlyGraph is exactly "true"; any
              // other value, or none, shows it.
              if ( ( rbb_type.equals("BOTH") || rbb_type.equals("TABLE") ) && ! "true".equals(showOnlyGraph) ){
              	// shdShowNoData stays true until a single cell is rendered, which then selects "No
              	// Data Available" instead of the rows.
              	boolean shdShowNoData = true;
              	// shdMoreData turns false when any cell holds "Others", which makes the "View All"
              	// link appear.
              	boolean shdMoreData = true;
              	// Only a TABLE-only block loads its own data into "TABLE_DATA_"+name; BOTH relies
              	// on the copy made after the graph tag.
              	if( rbb_type.equals("TABLE") ) {
              		
            out.write("\n              ");
            //  g:data
            TableTag _jspx_th_g_data_0 = new TableTag();
            _jspx_th_g_data_0.setPageContext(_jspx_page_context);
            _jspx_th_g_data_0.setParent(_jspx_th_cache_cache_0);
            _jspx_th_g_data_0.setRbbname(rbbname);
            _jspx_th_g_data_0.setAttribute(new StringBuffer().append("TABLE_DATA_").append(rbbname).toString());
            _jspx_th_g_data_0.setUseparams("true");
            int _jspx_eval_g_data_0 = _jspx_th_g_data_0.doStartTag();
            if (_jspx_th_g_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            out.write(" \n              ");
              }
            // The dataset stored under "TABLE_DATA_"+name must be a TableDatasetModel;
            // formatData(true) is called before the table tags read it and formatData(false) after
            // them.
            out.write("\n              ");
              	(( TableDatasetModel ) pageContext.getAttribute("TABLE_DATA_"+rbbname)).formatData(true); 
            out.write("\n              ");
            //  table:table
            TableModelTag _jspx_th_table_table_0 = new TableModelTag();
            _jspx_th_table_table_0.setPageContext(_jspx_page_context);
            _jspx_th_table_table_0.setParent(_jspx_th_cache_cache_0);
            // The table model tag takes its rows from the page attribute filled above.
            _jspx_th_table_table_0.setDataSource(new StringBuffer().append("TABLE_DATA_").append(rbbname).toString());
            int _jspx_eval_table_table_0 = _jspx_th_table_table_0.doStartTag();
            if (_jspx_eval_table_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              java.lang.Long table_RECORDS_COUNT = null;
              java.lang.Long table_START_INDEX = null;
              java.lang.Long table_END_INDEX = null;
              java.lang.Integer table_COLUMN_COUNT = null;
              java.lang.Integer table_ROW_COUNT = null;
              java.lang.String table_USER_VAR = null;
              java.lang.String table_ORIGINAL_VAR = null;
              if (_jspx_eval_table_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count_cache_cache_0[0]++;
                _jspx_th_table_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_table_table_0.doInitBody();
              }
              // These values come from the table tag's attributes. They are read after doInitBody
              // and again after each doAfterBody, so each pass sees the current values.
              table_RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
              table_START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
              table_END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
              table_COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
              table_ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
              table_USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
              table_ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
              do {
                out.write(" \n\t\t\t  \n              <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\">\n                <tr> ");
                //  table:columns
                TableIteratorTag _jspx_th_table_columns_0 = new TableIteratorTag();
                _jspx_th_table_columns_0.setPageContext(_jspx_page_context);
                _jspx_th_table_columns_0.setParent(_jspx_th_table_table_0);
                int _jspx_eval_table_columns_0 = _jspx_th_table_columns_0.doStartTag();
                if (_jspx_eval_table_columns_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  java.lang.Integer columns_COLUMN_INDEX = null;
                  if (_jspx_eval_table_columns_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count_cache_cache_0[0]++;
                    _jspx_th_table_columns_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_table_columns_0.doInitBody();
                  }
                  columns_COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  do {
                    out.write(" \n\t\t\t\t ");
                    //  table:header
                    HeaderDataTag _jspx_th_table_header_0 = new HeaderDataTag();
                    _jspx_th_table_header_0.setPageContext(_jspx_page_context);
                    _jspx_th_table_header_0.setParent(_jspx_th_table_columns_0);
                    // "*" makes the header tag visit every column; each header name is exposed as
                    // HEADER.
                    _jspx_th_table_header_0.setHeaderName("*");
                    int _jspx_eval_table_header_0 = _jspx_th_table_header_0.doStartTag();
                    if (_jspx_eval_table_header_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      java.lang.Object header_HEADER = null;
                      if (_jspx_eval_table_header_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        _jspx_push_body_count_cache_cache_0[0]++;
                        _jspx_th_table_header_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_table_header_0.doInitBody();
                      }
                      // Reads the header name for the current column; it is read again after each
                      // doAfterBody.
                      header_HEADER = (java.lang.Object) _jspx_page_context.findAttribute("HEADER");
                      do {
                        out.write(" \n                  <td align=\"center\" width=\"14%\" height=\"20\" class=\"boxTitle\">\n\t\t\t\t  ");
                        // Translates the header name through the bundle set at the top of the
                        // page; the key is the current HEADER value.
                        if (_jspx_meth_fmt_message_0(_jspx_th_table_header_0, _jspx_page_context, _jspx_push_body_count_cache_cache_0))
                          return;
                        out.write("</td>\n                  ");
                        int evalDoAfterBody = _jspx_th_table_header_0.doAfterBody();
                        header_HEADER = (java.lang.Object) _jspx_page_context.findAttribute("HEADER");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_table_header_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                      }
                      _jspx_push_body_count_cache_cache_0[0]--;
                    }
                    if (_jspx_th_table_header_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    out.write(" \n\t\t\t\t");
                    int evalDoAfterBody = _jspx_th_table_columns_0.doAfterBody();
                    columns_COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (_jspx_eval_table_columns_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                  _jspx_push_body_count_cache_cache_0[0]--;
                }
                if (_jspx_th_table_columns_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                out.write(" </tr>\n                                 \n                                ");

              		// totalRow and classname are declared outside the row loop, so once a "Total"
              		// cell is seen every later cell in the table keeps the total styling.
              		boolean totalRow = false;
              		String classname = "menuItemRow";
              
                out.write("\n \n\t\t\t\t");
                //  table:rows
                RowTag _jspx_th_table_rows_0 = new RowTag();
                _jspx_th_table_rows_0.setPageContext(_jspx_page_context);
                _jspx_th_table_rows_0.setParent(_jspx_th_table_table_0);
                int _jspx_eval_table_rows_0 = _jspx_th_table_rows_0.doStartTag();
                // Each row of the dataset produces one tr with one td per column.
                if (_jspx_eval_table_rows_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  java.lang.Integer rows_ROW_INDEX = null;
                  if (_jspx_eval_table_rows_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count_cache_cache_0[0]++;
                    _jspx_th_table_rows_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_table_rows_0.doInitBody();
                  }
                  rows_ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  do {
                    out.write(" \n                               <tr> \n\t\t\t\t\n                                ");
                    //  table:columns
                    TableIteratorTag _jspx_th_table_columns_1 = new TableIteratorTag();
                    _jspx_th_table_columns_1.setPageContext(_jspx_page_context);
                    _jspx_th_table_columns_1.setParent(_jspx_th_table_rows_0);
                    int _jspx_eval_table_columns_1 = _jspx_th_table_columns_1.doStartTag();
                    if (_jspx_eval_table_columns_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      java.lang.Integer columns_COLUMN_INDEX = null;
                      if (_jspx_eval_table_columns_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        _jspx_push_body_count_cache_cache_0[0]++;
                        _jspx_th_table_columns_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_table_columns_1.doInitBody();
                      }
                      columns_COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                      do {
                        out.write(" \n\t\t\t\t");

                  				// Any rendered cell proves the dataset has data, so the "No Data
                  				// Available" row is not written.
                  				shdShowNoData = false;
                  			
                        out.write("\n\t\t\t\t  ");
                        //  table:cell
                        CellDataTag _jspx_th_table_cell_0 = new CellDataTag();
                        _jspx_th_table_cell_0.setPageContext(_jspx_page_context);
                        _jspx_th_table_cell_0.setParent(_jspx_th_table_columns_1);
                        _jspx_th_table_cell_0.setColumnName("*");
                        int _jspx_eval_table_cell_0 = _jspx_th_table_cell_0.doStartTag();
                        if (_jspx_eval_table_cell_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object cell_VALUE = null;
                          if (_jspx_eval_table_cell_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.pushBody();
                            _jspx_push_body_count_cache_cache_0[0]++;
                            _jspx_th_table_cell_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            _jspx_th_table_cell_0.doInitBody();
                          }
                          cell_VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(" \n\t\t\t\t  \t\t");
                            // Stores the cell's VALUE in the page attribute cVal, which both the
                            // check below and the c:out tag read.
                            if (_jspx_meth_c_set_0(_jspx_th_table_cell_0, _jspx_page_context, _jspx_push_body_count_cache_cache_0))
                              return;
                            out.write("\n\t\t\t\t\t\t\n\t\t\t\t  ");

							// Only String values are checked; numbers and other objects never
							// change the row styling or the link flag.
							Object obj  = pageContext.findAttribute("cVal") ;
							if ( obj instanceof String ){
								String key = (String)obj ;
								// A cell holding "Others" hides no rows; it only enables the "View
								// All" link after the table.
								if( "Others".equals(key) ){
									shdMoreData = false ;
								} else if( "Total".equals(key) || totalRow) {
									classname = "totalRow";
									totalRow = true;
								}
							}
							// Once totalRow is set, the class becomes "totalClass", replacing the
							// "totalRow" value set just above.
							if ( totalRow ){
								classname = "totalClass";
							}
							
                            out.write("\t\n\t                  \t<td class=\"");
                            out.print(classname);
                            out.write("\" align=\"left\">&nbsp;");
                            // Writes cVal through c:out, which escapes XML characters unless told
                            // otherwise.
                            if (_jspx_meth_c_out_0(_jspx_th_table_cell_0, _jspx_page_context, _jspx_push_body_count_cache_cache_0))
                              return;
                            out.write("</td>\n                  ");
                            int evalDoAfterBody = _jspx_th_table_cell_0.doAfterBody();
                            // Re-reads VALUE after doAfterBody so the next pass sees the cell
                            // tag's current value.
                            cell_VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_table_cell_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                          }
                          _jspx_push_body_count_cache_cache_0[0]--;
                        }
                        if (_jspx_th_table_cell_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        out.write(" \n\t\t\t\t  ");
                        int evalDoAfterBody = _jspx_th_table_columns_1.doAfterBody();
                        columns_COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_table_columns_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                      }
                      _jspx_push_body_count_cache_cache_0[0]--;
                    }
                    if (_jspx_th_table_columns_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    out.write(" \n\t\t\t\t  </tr>\n                 ");
                    int evalDoAfterBody = _jspx_th_table_rows_0.doAfterBody();
                    rows_ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (_jspx_eval_table_rows_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                  _jspx_push_body_count_cache_cache_0[0]--;
                }
                if (_jspx_th_table_rows_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                // formatData(false) runs after all rows are written, ending the formatted state
                // set before the table tag.
                out.write(" \n\t\t\t\t \n\t\t\t\t \n        ");

        			(( TableDatasetModel ) pageContext.getAttribute("TABLE_DATA_"+rbbname)).formatData(false);
        			// A table with at least one cell shows the "View All" link only when an
        			// "Others" cell appeared; a table with no cells shows a single "No Data
        			// Available" row.
        			if( !shdShowNoData ){
        				if( ! shdMoreData ) {
            
                out.write("\n\t\t\t\t\t\t<tr><td valign=\"middle\" colspan=\"8\" align=\"right\"><img src=\"images/icon_more.gif\" hspace=\"2\" align=\"absmiddle\"><a href=\"");
                out.print(escapeHtml(href));
                out.write("\" target=\"reportWindow\" class=\"lftSubmenu\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=830,height=370');\">View All</a></td></tr>\n\t\t\t\t \t");

        				}
        			} else {
        		
                out.write("\n\t\t\t\t\t \t</tr><td valign=\"middle\" align=\"center\" colspan=\"8\"> No Data Available </td></tr> \n\t\t\t\t ");
 
        			}
        		
                out.write("\n              \n\t\t\t  </table>\n              ");
                // The whole table markup repeats only while the table tag's doAfterBody returns
                // EVAL_BODY_AGAIN; the model attributes are refreshed before that check.
                int evalDoAfterBody = _jspx_th_table_table_0.doAfterBody();
                table_RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
                table_START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
                table_END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
                table_COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
                table_ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
                table_USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
                table_ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_table_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
              _jspx_push_body_count_cache_cache_0[0]--;
            }
            if (_jspx_th_table_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            out.write(" \n              ");
          }
          out.write("\n            </td>\n\t\t\t</tr>\n");
// With showOnlyGraph "true" the section ends with a Back button that returns to the previous
// history entry.
if ( "true".equals(showOnlyGraph) ){
            out.write("\n\t\t<tr><td align=\"middle\" colspan=\"3\"> <input name=\"B12\" type=\"button\" class=\"normalbtn\" value=\"&lt;&lt; Back\" onClick=\"history.back()\"> \n\t</td></tr>\n\t");
}
            out.write("\n        </tr>\n\t</table>\n        <br>\n        <br> \n\t\t");
 		
		// Only the three known display types emit the script; a block with any other DISPLAYTYPE
		// still renders its header but nothing is copied to the parent.
		if( rbb_type.equals("BOTH") || rbb_type.equals("TABLE") || rbb_type.equals("GRAPH") ){
	
            // The script copies the inner HTML of this section (id name plus "_") into the element
            // with id name. In the first branch it writes to the parent document; in the second it
            // writes to this window's own document.
            out.write("\n\t\t<script>\n\t\t\n\t\t\tif(eval(parent.document))\n\t\t\t{\n\t\t\t\tparent.document.getElementById('");
            out.print(myrbbname);
            out.write("').innerHTML=document.getElementById('");
            out.print(myrbbname);
            out.write("_').innerHTML;\n\t\t\t}\n\t\t\telse if(eval(window.parent.document))\n\t\t\t{\n\t\t\t\twindow.document.getElementById('");
            out.print(myrbbname);
            out.write("').innerHTML=document.getElementById('");
            out.print(myrbbname);
            out.write("_').innerHTML;\n\t\t\t}\n\t\t\n\t\t</script>\n\t\t");
}
            out.write('\n');
            out.write(' ');
            // The cache tag body runs again only if doAfterBody returns EVAL_BODY_AGAIN.
            int evalDoAfterBody = _jspx_th_cache_cache_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_cache_cache_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
          // Balances the increment made when the cache body was pushed, so the counter stays at
          // zero after a normal pass.
          _jspx_push_body_count_cache_cache_0[0]--;
        }
        if (_jspx_th_cache_cache_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
      } catch (Throwable _jspx_exception) {
        // Pops every body still pushed inside this block, so out again points at the page writer
        // before the cache tag handles the error.
        while (_jspx_push_body_count_cache_cache_0[0]-- > 0)
          out = _jspx_page_context.popBody();
        // The error goes to the cache tag's doCatch rather than the outer handler, so a failure
        // inside one block does not clear the page by itself.
        _jspx_th_cache_cache_0.doCatch(_jspx_exception);
      } finally {
        // doFinally runs for every block, whether or not rendering failed.
        _jspx_th_cache_cache_0.doFinally();
      }
      out.write("\n        ");
      // Flushing after each block sends finished sections to the client before later blocks are
      // built.
      out.flush();
      }
      
      out.write('\n');
      out.write('\n');
      out.write("\n  \n");
    } catch (Throwable t) {
      // SkipPageException only stops the page, so it skips error handling; any other Throwable
      // clears the buffered output and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context can be null if getPageContext failed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including early returns from SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs fmt:setBundle for the whole page. It returns true only when the tag ends with SKIP_PAGE,
   * and then _jspService returns without writing more.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    // The base name is what fmt:message later uses to look up the header texts.
    _jspx_th_fmt_setBundle_0.setBasename("WEB-INF/MessageResources");
    int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Runs cewolf:gradientpaint as a child of the chart tag, with two point tags as its body. It
   * returns true as soon as any of the three tags ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_cewolf_gradientpaint_0(JspTag _jspx_th_cewolf_chart_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientpaint
    GradientTag _jspx_th_cewolf_gradientpaint_0 = new GradientTag();
    _jspx_th_cewolf_gradientpaint_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_gradientpaint_0.setParent((Tag) _jspx_th_cewolf_chart_0);
    int _jspx_eval_cewolf_gradientpaint_0 = _jspx_th_cewolf_gradientpaint_0.doStartTag();
    if (_jspx_eval_cewolf_gradientpaint_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(' ');
        // The first point sets the gradient start and the second sets its end; if either returns
        // true, the remaining tags are not run.
        if (_jspx_meth_cewolf_point_0(_jspx_th_cewolf_gradientpaint_0, _jspx_page_context, _jspx_push_body_count_cache_cache_0))
          return true;
        out.write(" \n              ");
        if (_jspx_meth_cewolf_point_1(_jspx_th_cewolf_gradientpaint_0, _jspx_page_context, _jspx_push_body_count_cache_cache_0))
          return true;
        out.write(' ');
        int evalDoAfterBody = _jspx_th_cewolf_gradientpaint_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_gradientpaint_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Start point of the background gradient. It returns true only if the point tag ends with
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_cewolf_point_0(JspTag _jspx_th_cewolf_gradientpaint_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_point_0 = new PointTag();
    _jspx_th_cewolf_point_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_0.setParent((Tag) _jspx_th_cewolf_gradientpaint_0);
    // The start point sits at x 0, y 0.
    _jspx_th_cewolf_point_0.setX(0);
    _jspx_th_cewolf_point_0.setY(0);
    _jspx_th_cewolf_point_0.setColor("#FFFFFF");
    int _jspx_eval_cewolf_point_0 = _jspx_th_cewolf_point_0.doStartTag();
    if (_jspx_th_cewolf_point_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * End point of the background gradient, placed 300 along x on the same y as the start.
   */
  private boolean _jspx_meth_cewolf_point_1(JspTag _jspx_th_cewolf_gradientpaint_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_point_1 = new PointTag();
    _jspx_th_cewolf_point_1.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_1.setParent((Tag) _jspx_th_cewolf_gradientpaint_0);
    // Both points use the color #FFFFFF, so the gradient spans one uniform color.
    _jspx_th_cewolf_point_1.setX(300);
    _jspx_th_cewolf_point_1.setY(0);
    _jspx_th_cewolf_point_1.setColor("#FFFFFF");
    int _jspx_eval_cewolf_point_1 = _jspx_th_cewolf_point_1.doStartTag();
    if (_jspx_th_cewolf_point_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the bundle text for the current column header, looked up through the key expression
   * ${HEADER}; it returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_message_0(JspTag _jspx_th_table_header_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_0 = new MessageTag();
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent((Tag) _jspx_th_table_header_0);
    // The key is an EL expression, so it is evaluated against the HEADER attribute each time a
    // header cell is rendered.
    _jspx_th_fmt_message_0.setKey("${HEADER}");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Sets cVal from the current cell's VALUE before the styling checks run. It returns true on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_c_set_0(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_0 = new SetTag();
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((Tag) _jspx_th_table_cell_0);
    // No scope is given for cVal, so the tag's default scope applies; findAttribute in the cell
    // loop searches all scopes and still finds it.
    _jspx_th_c_set_0.setVar("cVal");
    _jspx_th_c_set_0.setValue("${VALUE}");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Prints the current cell value stored in cVal. It returns true only if the out tag ends with
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_c_out_0(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = new OutTag();
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((Tag) _jspx_th_table_cell_0);
    // Reading cVal, not VALUE, means the printed text is the same value the styling checks just
    // saw.
    _jspx_th_c_out_0.setValue("${cVal}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}

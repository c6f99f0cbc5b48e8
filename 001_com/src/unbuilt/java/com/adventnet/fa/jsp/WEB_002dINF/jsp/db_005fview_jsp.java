/*
 * Renders a report-group dashboard page. It looks up a group of report building blocks from
 * request parameters, writes up to three tab links for the group's blocks, and then renders one
 * chosen block as a table link and, for graph display types, a chart image. The whole body runs
 * inside an OSCache cache tag scoped to the session, so when that tag skips its body none of the
 * lookups or HTML below run. The graph path chains a GraphTag that stores data under DATA_<name>,
 * a cewolf chart whose producer uses that id, and a chart image that points back to the chart as
 * GRAPH_<name>. The helper methods emit the nested bundle, gradient and point tags, and return
 * true when a tag asks to skip the page, which makes the service method return at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.la.GraphTag;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.opensymphony.oscache.web.tag.CacheTag;

import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;

import java.util.Iterator;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Extends HttpJspBase so the container calls _jspService once per request, and implements
 * JspSourceDependent to report the tag library files the page relies on.
 */
public final class db_005fview_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

/**
 * Shortens a block title to at most 12 characters for the tab label, while the tooltip still shows
 * the full title. For example, "Top Destination Hosts" becomes "Top Destinat", and a title of 12
 * characters or fewer is returned unchanged. A null name throws NullPointerException from
 * length().
 */
public String trim(String name){
	if(name.length() > 12){
		return name.substring(0,12);
	}
	else{
		return name;
	}
}

// Escapes request values before they are written into the page
private static String escapeHtml(String value){
	if(value == null){
		return null;
	}
	// The length is only an initial capacity. Entities make the result longer, e.g. "R&D's"
	// becomes "R&amp;D&#39;s". A null input returns null rather than an empty string.
	StringBuffer sb = new StringBuffer(value.length());
	for(int i = 0; i < value.length(); i++){
		char c = value.charAt(i);
		// Only these five characters are replaced; every other character, including non-ASCII
		// text, is copied as it is.
		switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}


  /**
   * Holds the two tag library descriptors the page depends on. It is filled once in the static
   * block below and shared by every instance.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/oscache.tld");
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  /**
   * Returns the shared static list itself, so every caller sees the same two descriptor paths.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once per request. It sets up the page context and writer, renders the body inside the
   * cache tag, and always releases the page context in the outer finally, even when a tag ends the
   * page early with return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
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
      // Passes no error page, requires a session, and uses an 8192-byte buffer with autoflush. The
      // session is needed because the cache tag below is session scoped.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer, because out is replaced by pushBody when the cache tag buffers
      // its body. The outer catch restores this writer before clearing the buffer.
      _jspx_out = out;

      out.write('\n');
      CacheTag __cacheTag2 = new CacheTag();
      __cacheTag2.setPageContext(_jspx_page_context);
      __cacheTag2.setParent(null);
      // The cached output is kept for a time of 180, per user session, and in the "reports" group,
      // so the group can be flushed as a unit.
      __cacheTag2.setTime(180);
      __cacheTag2.setScope("session");
      __cacheTag2.setGroups("reports");

      // Uses a one-element array as a mutable counter of pushed body writers, so that the helpers
      // and the catch block share one count.
      int[] _cacheTag2 = { 0 };
      try {
        int _evalDoStartTag = __cacheTag2.doStartTag();
        // On SKIP_BODY the body is not evaluated at all, so the database queries and tab logic are
        // bypassed for this request.
        if (_evalDoStartTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          // Any result other than EVAL_BODY_INCLUDE means the tag wants its body buffered. A
          // BodyContent writer is pushed and counted, so that a failure can pop exactly that many
          // writers.
          if (_evalDoStartTag != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _cacheTag2[0]++;
            __cacheTag2.setBodyContent((BodyContent) out);
            __cacheTag2.doInitBody();
          }
          do {
            out.write("\n\n\n\n\n\n\n\n");
            // setBundle returns true only when the bundle tag asks to skip the rest of the page.
            // The return still runs the cache tag's finally and the page context release.
            if (setBundle(__cacheTag2, _jspx_page_context, _cacheTag2))
              return;
            out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script language=\"JavaScript\" src=\"javascript/tooltip.js\"></script>\n");

	String rId = request.getParameter("reportId");
	// Builds the reportId suffix that every link on the page carries. For example, reportId=7
	// gives "&reportId=7", and with no reportId the suffix is empty.
	String append = rId != null ? new StringBuffer().append("&reportId=").append(escapeHtml(rId)).toString() : "";
	Row row = new Row("ReportBuildingBlockGroup");
	DataObject dobj = null;
	// RBBGID takes priority over RBBGNAME when both are present. A non-numeric RBBGID makes
	// Integer.valueOf throw NumberFormatException, which reaches the cache tag's catch block.
	if(request.getParameter("RBBGID")!=null) {
		Integer in = Integer.valueOf(request.getParameter("RBBGID"));
		row.set("RBBGID", in);
		// Builds the "RBB" query from a template row keyed by group id. Sorting on ORDERID fixes
		// the order in which both loops below see the blocks.
		SelectQuery sq = QueryConstructor.getForPersonality("RBB", row);
		SortColumn sort = new SortColumn("ReportBuildingBlock", "ORDERID", true);
		sq.addSortColumn(sort);
		dobj = DataAccess.get(sq);
 	}
	else if(request.getParameter("RBBGNAME")!=null) {

		Column col = new Column("ReportBuildingBlockGroup", "RBBGNAME");
		// Looks up the group by its name instead of its id, with the same personality query and
		// ORDERID sort.
		Criteria cri = new Criteria(col, request.getParameter("RBBGNAME"), 0);
		SelectQuery sq = QueryConstructor.getForPersonality("RBB", cri);
		SortColumn sort = new SortColumn("ReportBuildingBlock", "ORDERID", true);
		sq.addSortColumn(sort);
		dobj = DataAccess.get(sq);
	}
	// The title stays empty unless a group was found, so no title element is written otherwise.
	String rbbg_title = "";
	String rbbg_name  = request.getParameter("RBBGNAME");
	if(dobj != null && !dobj.isEmpty()) {
		Row r = dobj.getFirstRow("ReportBuildingBlockGroup");
		
		rbbg_title       = (String)r.get("TITLE");
		String rbbg_description = (String)dobj.getFirstValue("ReportBuildingBlockGroup","DESCRIPTION");

	
              out.write("\n\t\t\t<title>");
              out.print(rbbg_title);
              out.write("</title>\n\t\t\t");

	}
	else if(request.getParameter("RBBNAME") != null){
	
		row = new Row("ReportBuildingBlock");
		row.set("RBBNAME",request.getParameter("RBBNAME"));
		SelectQuery sq = QueryConstructor.getForPersonality("RBB", row);
		SortColumn sort = new SortColumn("ReportBuildingBlock", "ORDERID", true);
		sq.addSortColumn(sort);
		dobj = DataAccess.get(sq);
	}

              out.write("\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"form1\" action=\"\">\n \n  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr> \n      <td width=\"99%\" height=\"25\" nowrap class=\"g-TabHeader\">&nbsp;");
              // When only RBBGID was given, rbbg_name is null. escapeHtml then returns null, and
              // JspWriter.print writes the text "null".
              out.print(escapeHtml(rbbg_name));
              out.write("</td>\n      <td align=\"right\" nowrap class=\"g-TabHeader\"><img src=\"images/zoom.gif\" align=\"absmiddle\"><span class=\"bodyText\">&nbsp;<a href=\"mindex.do?url=report&RBBGNAME=");
              out.print(escapeHtml(rbbg_name));
              out.print(append);
              out.write("\" target=\"_top\">Show \n        All</a>&nbsp;&nbsp;</span></td>\n    </tr>\n    ");

// Everything below, including the tab row and the block table, is written only when a lookup
// returned data.
if(dobj !=null && !dobj.isEmpty()) {
    
	boolean firstTime = true;
	Iterator rbb = dobj.getRows("ReportBuildingBlock");
    
              out.write("\n    <tr> \n      <td colspan=\"2\">\n\t   <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n          <tr> \n\t\t    <td width=\"3%\" class=\"g-TabSubHeader\">&nbsp;</td>\n            <!--li id=\"g-Tabactive\">Hourly</li>\n                <li id=\"g-Tab\"><a href=\"#\">Monthly</a></li-->\n            <!--ul id=\"g-Nav\"-->\n            ");

		// Checks whether the requested block name exists among the loaded blocks. If it does not,
		// the first eligible block is treated as selected.
		String selected = request.getParameter("selected");
		boolean contains = false;
		if(selected != null){
			Iterator tempIterator = dobj.getRows("ReportBuildingBlock",new Criteria(new Column("ReportBuildingBlock","RBBNAME"),selected,0));
			if(tempIterator.hasNext()){
				contains = true;
			}
		}
            int count = 0;    
            // Writes at most three tabs. count only counts tabs actually written, so skipped
            // blocks do not use up a slot.
            while(rbb.hasNext() && count < 3) {
		    row = (Row)rbb.next();
		    String rbb_title = (String)row.get("TITLE");
		    String rbb_name  = (String)row.get("RBBNAME");
		    String graphType = (String)row.get("DISPLAYTYPE");
		    // Leaves out the TotalBytesTransferred1 block and any block displayed only as a table.
		    // A TABLE display type matches in any letter case.
		    if(!rbb_name.equals("TotalBytesTransferred1") && !"TABLE".equalsIgnoreCase(graphType)) {
			    // Marks a tab active if it is the selected block, or if it is the first written
			    // tab and the selection was not found. For example, with selected=X missing from
			    // the group, tab 0 becomes active.
			    if(((selected != null) && selected.equals(rbb_name)) || (count == 0 && (!contains))) {
				
              // The active and inactive branches write the same link, which reloads this view with
              // selected set to this block. They differ only in the cell id g-Tabactive or
              // g-Tabinactive.
              out.write("\n            <td width=\"10%\" valign=\"bottom\" nowrap id=\"g-Tabactive\">&nbsp;<a href=\"db_view.do?url=report&desk=true&RBBGNAME=");
              out.print(escapeHtml(request.getParameter("RBBGNAME")));
              out.write("&selected=");
              out.print(rbb_name);
              out.print(append);
              out.write("\" onmouseover=\"showToolTip(this.id,");
              // count pairs each link id col<n> with the div tooltip<n>, which is how showToolTip
              // and hideToolTip find the full title.
              out.print(count);
              out.write(")\" onmouseout=\"hideToolTip(this.id,");
              out.print(count);
              out.write(")\" id=\"col");
              out.print(count);
              out.write('"');
              out.write('>');
              out.print(trim(rbb_title));
              out.write("</a>&nbsp;</td>\n            <div id=\"tooltip");
              out.print(count);
              out.write("\" class=\"tooltip\">");
              out.print(rbb_title);
              out.write("</div>\n            ");

				    } else {
				
              out.write("\n            <td width=\"10%\" valign=\"bottom\" nowrap id=\"g-Tabinactive\">&nbsp;<a href=\"db_view.do?url=report&desk=true&RBBGNAME=");
              out.print(escapeHtml(request.getParameter("RBBGNAME")));
              out.write("&selected=");
              out.print(rbb_name);
              out.print(append);
              out.write("\" onmouseover=\"showToolTip(this.id,");
              out.print(count);
              out.write(")\" onmouseout=\"hideToolTip(this.id,");
              out.print(count);
              out.write(")\" id=\"col");
              out.print(count);
              out.write('"');
              out.write('>');
              out.print(trim(rbb_title));
              out.write("</a>&nbsp;</td>\n            <div id=\"tooltip");
              out.print(count);
              out.write("\" class=\"tooltip\">");
              out.print(rbb_title);
              out.write("</div>\n            ");

				    }
			    // Incremented only for written tabs, so the tooltip ids run 0, 1, 2 without gaps.
			    count++;
			}
		}
    
	// Takes a fresh iterator, because the tab loop has already used up part of the first one.
	rbb = dobj.getRows("ReportBuildingBlock");
    
              out.write("\n            <td width=\"77%\" class=\"g-TabSubHeader\">&nbsp;</td>\n          </tr>\n        </table></td>\n    </tr>\n  </table>\n\n");

	// Renders exactly one block. firstTime turns false once a block is chosen, which ends the loop
	// after that iteration.
	while(rbb.hasNext() && firstTime) {
	    
		row            = (Row)rbb.next();
		String rbbname = (String )row.get("RBBNAME");
		String rbb_title = (String)row.get("TITLE");
		String rbb_description = (String)row.get("DESCRIPTION");
		String rbb_type = (String)row.get("DISPLAYTYPE");
		// Skips Edit_UserDetails in any letter case, and TotalBytesTransferred1. This loop does
		// not filter on display type, so a TABLE block can be chosen here.
		if(rbbname.equalsIgnoreCase("Edit_UserDetails") || rbbname.equals("TotalBytesTransferred1")){
			continue;
		}
		// With no valid selection the first block that was not skipped is rendered. Otherwise
		// every block is skipped until the one whose name equals selected.
		if(!contains){
			firstTime = false;
		}
		else if(contains && rbbname.equals(selected)){
			firstTime = false;		
		}
		else{
			continue;
		}
    
              // Links to the complete data for this block. The onclick opens it in an 830x370
              // pop-up window and returns false so the page itself does not navigate.
              out.write("\n\t\n  <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr> \n        \n      <td height=\"17\" align=\"right\" class=\"noteText\"><a href=\"./cd.do?completeData=true&rbbname=");
              out.print(rbbname);
              out.print(append);
              out.write("\" target=\"newWindow\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=830,height=370'); return false\"><img border=0 src=\"images/table.gif\"/></a>&nbsp;&nbsp;</td>\n    </tr>\n    <tr class=\"bodytext\"> \n        <td align=\"center\">\n");

		// Only GRAPH and BOTH blocks get a chart. A TABLE block shows just the table link above.
		if(rbb_type.equals("BOTH") || rbb_type.equals("GRAPH")){
			Row row2 = new Row("RBBGraphOptions");
			row2.set("RBBNAME", rbbname);
			// Finds this block's graph options by matching a template row on RBBNAME. The axis
			// columns and labels all come from that one row.
			Row graphRow = dobj.getFirstRow("RBBGraphOptions", row2);
			String graphType = (String) graphRow.get("GRAPHTYPE");
			String xcolumn = (String) graphRow.get("XCOLUMN");
			String ycolumn = (String) graphRow.get("YCOLUMN");
			String xlabel = (String) graphRow.get("XLABEL");
			String ylabel = (String) graphRow.get("YLABEL");
			String mcolumn = (String) graphRow.get("MCOLUMN");	    
    
              out.write("\n<!-- TODO default useparams is set to true -->\n");
              GraphTag _jspx_th_GRAPH_graph_0 = new GraphTag();
              _jspx_th_GRAPH_graph_0.setPageContext(_jspx_page_context);
              _jspx_th_GRAPH_graph_0.setParent(__cacheTag2);
              _jspx_th_GRAPH_graph_0.setRbbname(rbbname);
              _jspx_th_GRAPH_graph_0.setTitle(rbb_title);
              _jspx_th_GRAPH_graph_0.setType(graphType);
              _jspx_th_GRAPH_graph_0.setXcolumn(xcolumn);
              _jspx_th_GRAPH_graph_0.setYcolumn(ycolumn);
              _jspx_th_GRAPH_graph_0.setMcolumn(mcolumn);
              // GraphTag stores its result under DATA_<rbbname>. For example, a block named
              // TopHosts uses DATA_TopHosts, the id the cewolf producer uses below.
              _jspx_th_GRAPH_graph_0.setAttribute(new StringBuffer().append("DATA_").append(rbbname).toString());
              _jspx_th_GRAPH_graph_0.setUseparams("true");
              _jspx_th_GRAPH_graph_0.doStartTag();
              if (_jspx_th_GRAPH_graph_0.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write('\n');

        // Copies the data found under DATA_<rbbname> in any scope into page scope as
        // TABLE_DATA_<rbbname>. This runs after GraphTag, so the data it set is already there.
        pageContext.setAttribute(new StringBuffer().append("TABLE_DATA_").append(rbbname).toString(), pageContext.findAttribute(new StringBuffer().append("DATA_").append(rbbname).toString()));
      
              out.write('\n');
              SimpleChartTag _jspx_th_cewolf_chart_0 = new SimpleChartTag();
              _jspx_th_cewolf_chart_0.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_chart_0.setParent(__cacheTag2);
              // The chart id GRAPH_<rbbname> is what the image tag below uses to find this chart.
              _jspx_th_cewolf_chart_0.setId(new StringBuffer().append("GRAPH_").append(rbbname).toString());
              _jspx_th_cewolf_chart_0.setType(graphType);
              _jspx_th_cewolf_chart_0.setShowlegend(true);
              _jspx_th_cewolf_chart_0.setXaxislabel(xlabel);
              _jspx_th_cewolf_chart_0.setYaxislabel(ylabel);
              int _jspx_eval_cewolf_chart_0 = _jspx_th_cewolf_chart_0.doStartTag();
              if (_jspx_eval_cewolf_chart_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\n');
                  out.write('	');
                  // Adds the gradient background inside the chart body, returning at once if a
                  // nested tag asks to skip the page.
                  if (gradientPaint(_jspx_th_cewolf_chart_0, _jspx_page_context, _cacheTag2))
                    return;
                  out.write('\n');
                  out.write('	');
                  DataTag _jspx_th_cewolf_data_0 = new DataTag();
                  _jspx_th_cewolf_data_0.setPageContext(_jspx_page_context);
                  _jspx_th_cewolf_data_0.setParent(_jspx_th_cewolf_chart_0);
                  int _jspx_eval_cewolf_data_0 = _jspx_th_cewolf_data_0.doStartTag();
                  if (_jspx_eval_cewolf_data_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write('\n');
                      out.write('	');
                      out.write('	');
                      ProducerTag _jspx_th_cewolf_producer_0 = new ProducerTag();
                      _jspx_th_cewolf_producer_0.setPageContext(_jspx_page_context);
                      _jspx_th_cewolf_producer_0.setParent(_jspx_th_cewolf_data_0);
                      // The producer id matches the attribute name GraphTag used, which connects
                      // the chart to that data. usecache is turned off for this producer.
                      _jspx_th_cewolf_producer_0.setId(new StringBuffer().append("DATA_").append(rbbname).toString());
                      _jspx_th_cewolf_producer_0.setUsecache(false);
                      _jspx_th_cewolf_producer_0.doStartTag();
                      if (_jspx_th_cewolf_producer_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write('\n');
                      out.write('	');
                    } while (_jspx_th_cewolf_data_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_cewolf_data_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n  	");
                  ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_0 = new ChartPostProcessorTag();
                  _jspx_th_cewolf_chartpostprocessor_0.setPageContext(_jspx_page_context);
                  _jspx_th_cewolf_chartpostprocessor_0.setParent(_jspx_th_cewolf_chart_0);
                  // The post-processor id follows the same scheme with a _cpp suffix, for example
                  // DATA_TopHosts_cpp.
                  _jspx_th_cewolf_chartpostprocessor_0.setId(new StringBuffer().append("DATA_").append(rbbname).append("_cpp").toString());
                  _jspx_th_cewolf_chartpostprocessor_0.doStartTag();
                  if (_jspx_th_cewolf_chartpostprocessor_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write('\n');
                  out.write('	');
                  // Repeats the chart body only while the chart tag returns EVAL_BODY_AGAIN; any
                  // other result leaves the loop.
                  int evalDoAfterBody = _jspx_th_cewolf_chart_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_cewolf_chart_0.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write('\n');
              ChartImgTag _jspx_th_cewolf_img_0 = new ChartImgTag();
              _jspx_th_cewolf_img_0.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_img_0.setParent(__cacheTag2);
              // Refers to the chart by the same GRAPH_<rbbname> id and draws it at 350 by 180
              // through the "graphs" renderer.
              _jspx_th_cewolf_img_0.setChartid(new StringBuffer().append("GRAPH_").append(rbbname).toString());
              _jspx_th_cewolf_img_0.setRenderer("graphs");
              _jspx_th_cewolf_img_0.setWidth(350);
              _jspx_th_cewolf_img_0.setHeight(180);
              _jspx_th_cewolf_img_0.doStartTag();
              if (_jspx_th_cewolf_img_0.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write("\n\n");
		}
    
              out.write("\n\t\t</td> </tr> </table>\n");

	}

    
              out.write("\n    \n\n\t");

}
    
              out.write('\n');
              out.write("\n </form>\n");
              // Repeats the cached body only if the cache tag returns EVAL_BODY_AGAIN. Normally it
              // runs once.
              int evalDoAfterBody = __cacheTag2.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
          } while (true);
          // Pops the body writer only when one was pushed above, restoring the enclosing writer
          // before doEndTag stores or writes the output.
          if (_evalDoStartTag != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
          _cacheTag2[0]--;
        }
        if (__cacheTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
      } catch (Throwable _ex) {
        // After a failure, pops as many writers as are still counted, so out is the page writer
        // again before doCatch receives the exception.
        while (_cacheTag2[0]-- > 0) {
          out = _jspx_page_context.popBody();
        }
        __cacheTag2.doCatch(_ex);
      } finally {
        __cacheTag2.doFinally();
      }
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is a normal early end of the page. Any other error clears the buffered
      // output and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context whether the page ended normally, returned early or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the formatting resource bundle to WEB-INF/MessageResources under the cache tag. It
   * returns true only when that tag ends with SKIP_PAGE, which the caller turns into an immediate
   * return.
   */
  private boolean setBundle(javax.servlet.jsp.tagext.JspTag _jspx_th_cache_cache_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_cache_0);
    _jspx_th_fmt_setBundle_0.setBasename("WEB-INF/MessageResources");
    _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Emits a gradient paint inside the chart and evaluates its body once, or more while the tag
   * returns EVAL_BODY_AGAIN. That body places the two gradient points, and the method returns true
   * as soon as any of these tags asks to skip the page.
   */
  private boolean gradientPaint(javax.servlet.jsp.tagext.JspTag _jspx_th_cewolf_chart_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cewolf_chart_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientPaint
    GradientTag _jspx_th_cewolf_gradientPaint_0 = new GradientTag();
    _jspx_th_cewolf_gradientPaint_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_gradientPaint_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_chart_0);
    int _jspx_eval_cewolf_gradientPaint_0 = _jspx_th_cewolf_gradientPaint_0.doStartTag();
    if (_jspx_eval_cewolf_gradientPaint_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\n');
        out.write('	');
        out.write('	');
        if (firstPoint(_jspx_th_cewolf_gradientPaint_0, _jspx_page_context, _jspx_push_body_count_cewolf_chart_0))
          return true;
        out.write('\n');
        out.write('	');
        out.write('	');
        if (secondPoint(_jspx_th_cewolf_gradientPaint_0, _jspx_page_context, _jspx_push_body_count_cewolf_chart_0))
          return true;
        out.write('\n');
        out.write('	');
        int evalDoAfterBody = _jspx_th_cewolf_gradientPaint_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_gradientPaint_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Places the gradient's start point at (0,0) with the color #FFFFFF. It returns true only if the
   * point tag ends with SKIP_PAGE.
   */
  private boolean firstPoint(javax.servlet.jsp.tagext.JspTag _jspx_th_cewolf_gradientPaint_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cewolf_chart_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_point_0 = new PointTag();
    _jspx_th_cewolf_point_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_gradientPaint_0);
    _jspx_th_cewolf_point_0.setX(0);
    _jspx_th_cewolf_point_0.setY(0);
    _jspx_th_cewolf_point_0.setColor("#FFFFFF");
    _jspx_th_cewolf_point_0.doStartTag();
    if (_jspx_th_cewolf_point_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Places the gradient's end point at (300,0) with the same color as the start point, so the two
   * points run 300 units apart along the x axis. It returns true only if the tag ends with
   * SKIP_PAGE.
   */
  private boolean secondPoint(javax.servlet.jsp.tagext.JspTag _jspx_th_cewolf_gradientPaint_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cewolf_chart_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_point_1 = new PointTag();
    _jspx_th_cewolf_point_1.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_gradientPaint_0);
    _jspx_th_cewolf_point_1.setX(300);
    _jspx_th_cewolf_point_1.setY(0);
    _jspx_th_cewolf_point_1.setColor("#FFFFFF");
    _jspx_th_cewolf_point_1.doStartTag();
    if (_jspx_th_cewolf_point_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}

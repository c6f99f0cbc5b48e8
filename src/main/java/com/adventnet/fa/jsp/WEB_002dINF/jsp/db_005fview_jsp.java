/*
 * Renders a report dashboard view for one group of report building blocks. _jspService sets up the
 * page context and hands off to the cache-tag method. That method's body looks up the group by
 * RBBGID or RBBGNAME, or a single block by RBBNAME, through DataAccess. It writes a strip of up to
 * three graph tabs, then draws the chosen block's chart with the graph, cewolf chart and chart
 * image tags. Each tag method returns true when its tag asks to skip the rest of the page, and its
 * caller returns at once. The reportId parameter travels into the links through the shared append
 * string.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.AnnotationHelper;

public final class db_005fview_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

     /**
      * Shortens a title to its first 12 characters for a tab label, so "Bandwidth Usage Report"
      * becomes "Bandwidth Us", and leaves shorter names unchanged. The full title still appears in
      * the tab's tooltip div. A null argument throws NullPointerException at name.length(), so
      * callers must pass a non-null title.
      */
     public String trim(String name) {
                if (name.length () > 12) {
                        return name.substring (0, 12);
        } else {
                return name;
        }
     }

  // Escapes request-supplied text before it is written into the page.
  private static String escapeHtml(String value) {
    // Null passes through unchanged. The JspWriter print calls below then write the text null, for
    // example when RBBGNAME is absent.
    if (value == null) {
      return null;
    }
    // Escapes the five HTML-significant characters, so the result is safe inside element text and
    // inside quoted attributes of either quote style. For example, a<b becomes a&lt;b.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // The single quote becomes a numeric character reference, so attribute values quoted with
        // either quote style stay intact.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * One factory shared by all instances of the page; it both creates and releases the per-request
   * PageContext.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.List _jspx_dependants;

  /**
   * Set once in _jspInit from the application's JSP context; it is not read anywhere else on this
   * page.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Read from the servlet-context attribute named after the AnnotationProcessor class. Every tag
   * helper passes it to AnnotationHelper.postConstruct after creating its tag and to preDestroy
   * after releasing it.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * The servlet container runs this once before any request, so both fields are set before
   * _jspService uses them.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Creates the page context and writer, then lets the cache-tag method produce the whole body. A
   * true result from that method means a tag requested SKIP_PAGE, and the page stops there.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type must be set before the writer is obtained, so the page is encoded as
      // UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!--  $Id$ -->\n\n");
      // An early return skips the trailing newline, but the finally block still releases the page
      // context.
      if (_jspx_meth_cache_CacheGroup_0(request, _jspx_page_context))
        return;
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is a normal stop and is not reported. Any other throwable first clears
      // the buffered output, so a half-written page does not reach the client before
      // handlePageException deals with the error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early return and the exception path, so the pooled
      // PageContext is always handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the OSCache cache tag and evaluates its body, which holds all of the page's query and
   * rendering logic. It returns true only when a nested tag or the cache tag's doEndTag asks to
   * skip the page.
   */
  private boolean _jspx_meth_cache_CacheGroup_0(HttpServletRequest request, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cache:cache
    com.opensymphony.oscache.web.tag.CacheTag _jspx_th_cache_CacheGroup_0 = new com.opensymphony.oscache.web.tag.CacheTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cache_CacheGroup_0);
    _jspx_th_cache_CacheGroup_0.setPageContext(_jspx_page_context);
    _jspx_th_cache_CacheGroup_0.setParent(null);
    // The cache tag is set to 180 seconds, session scope and the group "reports". When the tag can
    // answer from its cache, doStartTag can return SKIP_BODY and none of the database queries
    // below run.
    _jspx_th_cache_CacheGroup_0.setTime(180);
    _jspx_th_cache_CacheGroup_0.setScope("session");
    _jspx_th_cache_CacheGroup_0.setGroups("reports");
    // A one-element array, so nested tag methods can share and change the same count of pushed
    // bodies. The catch block pops exactly that many.
    int[] _jspx_push_body_count_cache_CacheGroup_0 = new int[] { 0 };
    try {
      int _jspx_eval_cache_CacheGroup_0 = _jspx_th_cache_CacheGroup_0.doStartTag();
      if (_jspx_eval_cache_CacheGroup_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // For any result other than EVAL_BODY_INCLUDE, the body is written into a BodyContent
        // buffer that the cache tag can capture instead of straight to the page.
        if (_jspx_eval_cache_CacheGroup_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // From here on, out is the body buffer, and every write up to the matching popBody goes
          // into it.
          out = _jspx_page_context.pushBody();
          _jspx_push_body_count_cache_CacheGroup_0[0]++;
          _jspx_th_cache_CacheGroup_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_cache_CacheGroup_0.doInitBody();
        }
        // The body is evaluated again for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\n\n\n\n\n\n\n\n");
          // Sets the "MessageResources" bundle with the cache tag as its parent, before any of the
          // page body is written.
          if (_jspx_meth_fmt_setBundle_0(_jspx_th_cache_CacheGroup_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0))
            return true;
          out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n");

String rId = (String) request.getParameter("reportId");

String append = "";

// With reportId=42, append becomes "&reportId=42". It is added to every tab, Show All and data
// link, so the report context travels with navigation.
if(rId != null) append = append + ("&reportId="+escapeHtml(rId));

                // The row serves first as a template holding the lookup key. Later it is reused as
                // the loop variable for building-block rows.
                Row row = new Row("ReportBuildingBlockGroup");
                DataObject dobj = null;
                // RBBGID takes precedence over RBBGNAME. When neither parameter is present, dobj
                // stays null and only the header row is written.
                if (request.getParameter("RBBGID")!=null) {
                // A non-numeric RBBGID throws NumberFormatException here, and control leaves the
                // body through the catch block below.
                Integer id = Integer.valueOf (request.getParameter("RBBGID"));
                        row.set("RBBGID", id);
                        SelectQuery sq = QueryConstructor.getForPersonality("RBB", row);
                        // Both group lookups sort blocks by ORDERID ascending. That order sets the
                        // tab order and which block is drawn when nothing valid is selected.
                        sq.addSortColumn(new SortColumn("ReportBuildingBlock", "ORDERID", true));
                        dobj = DataAccess.get(sq);
                } else if (request.getParameter("RBBGNAME")!=null) {
                Column col = new Column("ReportBuildingBlockGroup", "RBBGNAME");
                Criteria cri = new Criteria(col, request.getParameter("RBBGNAME"), 0);
                SelectQuery sq = QueryConstructor.getForPersonality("RBB", cri);
                sq.addSortColumn(new SortColumn("ReportBuildingBlock", "ORDERID", true));
                dobj = DataAccess.get(sq);
                }

                // The title stays empty unless a group row was found.
                String rbbg_title = "";
                // The header and the Show All link both use the raw RBBGNAME parameter, even when
                // the group was found by RBBGID.
                String name = request.getParameter("RBBGNAME");
                // A group was found, so its TITLE goes into a title element. The description read
                // next is not written anywhere.
                if ((dobj!=null)&&(!dobj.isEmpty())){
                        Row r = dobj.getFirstRow("ReportBuildingBlockGroup");
                        rbbg_title = (String) r.get("TITLE");
                        String rbbg_description = (String)dobj.getFirstValue("ReportBuildingBlockGroup","DESCRIPTION");
                
                    out.write("\n\t\t\t<title>");
          out.print(rbbg_title);
          out.write("</title>\n\t\t\t");
} else if (request.getParameter("RBBNAME")!=null) {
                        row = new Row("ReportBuildingBlock");
                        row.set("RBBNAME", request.getParameter("RBBNAME"));
                        SelectQuery sq = QueryConstructor.getForPersonality("RBB", row);
                        sq.addSortColumn(new SortColumn("ReportBuildingBlock", "ORDERID", true));
                        dobj = DataAccess.get(sq);
                }

                
                // Becomes true when the selected parameter names a block in the result. It decides
                // both which tab is active and which block's chart is drawn.
                boolean contains = false;

                
      out.write("\n</head>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"form1\" action=\"\">\n \n  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr> \n      <td width=\"99%\" height=\"25\" nowrap class=\"g-TabHeader\">&nbsp;");
 // The group name is escaped because it comes straight from the request.
 out.print(escapeHtml(name)); 
      out.write("</td>\n      <td align=\"right\" nowrap class=\"g-TabHeader\"><img src=\"images/zoom.gif\" align=\"absmiddle\"><span class=\"bodyText\">&nbsp;<a href=\"mindex.do?url=report&RBBGNAME=");
 out.print(escapeHtml(name));
                                                                out.print( append ) ;
      out.write("\" target=\"_top\">Show \n        All</a>&nbsp;&nbsp;</span></td>\n    </tr>\n    ");
  // The tab strip and the chart are written only when the lookup returned rows. Otherwise the page
  // ends after the header row.
  if ((dobj!=null)&&(!dobj.isEmpty())) { 
      out.write("\n    <tr> \n      <td colspan=\"2\">\n\t   <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n          <tr> \n\t\t    <td width=\"3%\" class=\"g-TabSubHeader\">&nbsp;</td>\n            <!--li id=\"g-Tabactive\">Hourly</li>\n                <li id=\"g-Tab\"><a href=\"#\">Monthly</a></li-->\n            <!--ul id=\"g-Nav\"-->\n            ");
                        Iterator rbb = dobj.getRows("ReportBuildingBlock");
                        String selected = request.getParameter("selected");
                        if(selected != null) {
                                // The loop only tests whether any ReportBuildingBlock row has
                                // RBBNAME equal to selected, and it stops at the first match.
                                Criteria cri1 = new Criteria (new Column ("ReportBuildingBlock","RBBNAME"),selected,0);
                                Iterator tempIterator = dobj.getRows("ReportBuildingBlock",cri1);
                                 while( tempIterator.hasNext())  {
                                contains = true;
                                break;
                                }
                        }
                // count counts tabs written, not rows read, because skipped rows continue before
                // the increment.
                int count = 0;
                // At most three tabs are written. With rows A (TABLE), B, C, D and E in ORDERID
                // order, A is skipped, B, C and D become tabs, and E is never read.
                while((rbb.hasNext()) && (count < 3)) {
                        row = (Row) rbb.next();
                        String rbb_title = (String) row.get("TITLE");
                         String rbb_name = (String) row.get("RBBNAME"); 
			 String graphType = (String) row.get("DISPLAYTYPE");
                         // The tab strip lists only graph blocks, so TotalBytesTransferred1 and
                         // any block with DISPLAYTYPE TABLE get no tab.
                         if (rbb_name.equals("TotalBytesTransferred1") || "TABLE".equalsIgnoreCase(graphType)) continue;
                        else{
                        // A tab is active when it matches selected, or when it is the first tab
                        // and selected matches no block. If selected names a block beyond the
                        // first three tabs, no tab is active.
                        if (((selected != null) && (selected.equals(rbb_name))) || ((count == 0) && !contains) )
                        {
                    // Each tab links back to this view with the group name and the tab's own block
                    // as selected, plus the reportId suffix.
                    out.write("\n            <td width=\"10%\" valign=\"bottom\" nowrap id=\"g-Tabactive\">&nbsp;<a href=\"db_view.do?url=report&desk=true&RBBGNAME=");
 out.print(escapeHtml(request.getParameter("RBBGNAME"))); 
                    out.write("&selected=");
 out.print(rbb_name);
                                                                                                 out.print( append ) ;
 
                    // The anchor id col{count} and the div id tooltip{count} share the same count
                    // index, which is what pairs each tab with its tooltip.
                    out.write("\" onmouseover=\"showToolTip(this.id,");
 out.print(count); 
                    out.write(")\" onmouseout=\"hideToolTip(this.id,");
 out.print(count); 
                    out.write(")\" id=\"col");
 out.print(count); 
                    out.write('"');
                    out.write('>');
 // The visible label is cut to 12 characters, and the full title goes into the tooltip div that
 // follows.
 out.print(trim(rbb_title)); 
                    out.write("</a>&nbsp;</td>\n            <div id=\"tooltip");
 out.print(count); 
                    out.write("\" class=\"tooltip\">");
 out.print(rbb_title); 
                    out.write("</div>\n            ");
 }  else { 
                    // The inactive tab has the same markup as the active one, except for the id
                    // g-Tabinactive.
                    out.write("\n            <td width=\"10%\" valign=\"bottom\" nowrap id=\"g-Tabinactive\">&nbsp;<a href=\"db_view.do?url=report&desk=true&RBBGNAME=");
 out.print(escapeHtml(request.getParameter("RBBGNAME"))); 
                    out.write("&selected=");
 out.print(rbb_name);
                     out.print( append ) ;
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
                    count ++;
                 }
                }
                // A new iterator is needed because the tab loop has already used up the first one.
                rbb = dobj.getRows("ReportBuildingBlock");
                out.write("\n            <td width=\"77%\" class=\"g-TabSubHeader\">&nbsp;</td>\n          </tr>\n        </table></td>\n    </tr>\n  </table>\n\n");

                        // only the first matching building block is rendered
                        boolean firstTime = true;
			// firstTime turns false after the first row that is not skipped, so the loop draws
			// exactly one block at most.
			while((rbb.hasNext()) && (firstTime)) {
			row = (Row) rbb.next();
			String rbbname = (String) row.get("RBBNAME");
            		String rbb_title = (String) row.get("TITLE");
            		String rbb_description = (String) row.get("DESCRIPTION");
			String rbb_type = (String)row.get("DISPLAYTYPE");
                        // This loop skips Edit_UserDetails (case-insensitive) and
                        // TotalBytesTransferred1, but not TABLE blocks. A first-ordered TABLE
                        // block is therefore the one chosen, and it gets the data link with no
                        // chart.
                        if(rbbname.equalsIgnoreCase("Edit_UserDetails") || rbbname.equals("TotalBytesTransferred1") ) continue;
	                 else if((contains) && !(rbbname.equals(selected))) continue;
             	     	        firstTime = false;
                       	       // The table icon opens the block's complete data from cd.do in a
                       	       // separate 830 by 370 window, and return false stops the link's
                       	       // normal navigation.
                       	       out.write("\n\t\n  <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr> \n        \n      <td height=\"17\" align=\"right\" class=\"noteText\"><a href=\"./cd.do?completeData=true&rbbname=");
 out.print(rbbname); out.print(append); 
          out.write("\" target=\"newWindow\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=830,height=370'); return false\"><img border=0 src=\"images/table.gif\"/></a>&nbsp;&nbsp;</td>\n    </tr>\n    <tr class=\"bodytext\"> \n        <td align=\"center\">\n");

			// A chart is drawn only for the display types BOTH and GRAPH. Any other type gets just
			// the data link and an empty cell.
			if( (rbb_type.equals("BOTH")) || (rbb_type.equals("GRAPH")) ) {
			Row row2 = new Row("RBBGraphOptions");
			row2.set("RBBNAME",rbbname);
			// The graph options are read from the same DataObject, matched on RBBNAME. The RBB
			// personality query must therefore bring back RBBGraphOptions rows along with the
			// blocks.
			Row row3 = (Row)dobj.getFirstRow("RBBGraphOptions",row2);
			String graphType = (String) row3.get("GRAPHTYPE");
			String xcolumn = (String) row3.get("XCOLUMN");
			String ycolumn = (String) row3.get("YCOLUMN");
            String xlabel = (String) row3.get("XLABEL");
            String ylabel = (String) row3.get("YLABEL");
            String mcolumn = (String) row3.get("MCOLUMN");

		
      out.write("\n<!-- TODO default useparams is set to true -->\n");
      // The graph tag is given the attribute name DATA_<rbbname>. It has to run before the lines
      // below that read that attribute and name it as the chart producer.
      if (_jspx_meth_glabel_Graph_0(_jspx_th_cache_CacheGroup_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0, rbbname, rbb_title, graphType, xcolumn, ycolumn, mcolumn))
        return true;
      out.write('\n');
      // findAttribute searches the page, request, session and application scopes. Whatever is
      // found under DATA_<rbbname> is copied into page scope as TABLE_DATA_<rbbname>.
      pageContext.setAttribute("TABLE_DATA_" + rbbname, pageContext.findAttribute("DATA_" + rbbname));
      out.write('\n');
      // Defines the chart under the id GRAPH_<rbbname>. The image tag that follows refers to the
      // chart by that same id, so the two calls must stay in this order.
      if (_jspx_meth_cewolf_SimpleChart_0(_jspx_th_cache_CacheGroup_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0, rbbname, graphType, xlabel, ylabel))
        return true;
      out.write('\n');
      if (_jspx_meth_cewolf_ChartImg_0(_jspx_th_cache_CacheGroup_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0, rbbname))
        return true;
      out.write('\n');
      out.write('\n');
}
	
      out.write("\n\t\t</td> </tr> </table>\n");
		}
      out.write("\n    \n\n\t");
  }
		
      out.write(10);
      out.write("\n </form>\n");
      int evalDoAfterBody = _jspx_th_cache_CacheGroup_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Restores out to the enclosing writer and decrements the shared count, so the catch block
    // does not pop this body a second time.
    if (_jspx_eval_cache_CacheGroup_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
      _jspx_push_body_count_cache_CacheGroup_0[0]--;
    }
  }
  // doEndTag runs only after the body buffer has been popped. A SKIP_PAGE result stops the rest of
  // the page.
  if (_jspx_th_cache_CacheGroup_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  {
    return true;
  }
      } catch (Throwable _jspx_exception) {
        // Pops every body that is still pushed, nested ones included, so that out and the page's
        // writer stack are back at the outer level before doCatch runs.
        while (_jspx_push_body_count_cache_CacheGroup_0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_cache_CacheGroup_0.doCatch(_jspx_exception);
      } finally {
        // On every path the tag gets doFinally, release and preDestroy, in that order.
        _jspx_th_cache_CacheGroup_0.doFinally();
        _jspx_th_cache_CacheGroup_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cache_CacheGroup_0);
      }
    // False tells _jspService to go on writing the page.
    return false;
  }

  /**
   * Runs a body-less JSTL setBundle tag with base name "MessageResources", nested under the cache
   * tag. It returns true only when its doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_fmt_setBundle_0(JspTag _jspx_th_cache_CacheGroup_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent((Tag) _jspx_th_cache_CacheGroup_0);
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
      return true;
    } else {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
    }
    return false;
  }

  /**
   * Configures the graph tag with the block's name, title, graph type and X, Y and M columns, and
   * turns on useparams. The attribute name DATA_<rbbname> set here must match the name read by
   * findAttribute and used as the producer id.
   */
  private boolean _jspx_meth_glabel_Graph_0(JspTag _jspx_th_cache_CacheGroup_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0,
          String rbbname, String rbb_title, String graphType, String xcolumn, String ycolumn, String mcolumn)
          throws Throwable {
    //  g:graph
    com.adventnet.la.GraphTag _jspx_th_glabel_Graph_0 = new com.adventnet.la.GraphTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_glabel_Graph_0);
    _jspx_th_glabel_Graph_0.setPageContext(_jspx_page_context);
    _jspx_th_glabel_Graph_0.setParent((Tag) _jspx_th_cache_CacheGroup_0);
    _jspx_th_glabel_Graph_0.setRbbname(rbbname);
    _jspx_th_glabel_Graph_0.setTitle(rbb_title);
    _jspx_th_glabel_Graph_0.setType(graphType);
    _jspx_th_glabel_Graph_0.setXcolumn(xcolumn);
    _jspx_th_glabel_Graph_0.setYcolumn(ycolumn);
    _jspx_th_glabel_Graph_0.setMcolumn(mcolumn);
    _jspx_th_glabel_Graph_0.setAttribute( "DATA_" + rbbname);
    _jspx_th_glabel_Graph_0.setUseparams( "true" );
    _jspx_th_glabel_Graph_0.doStartTag();
    if (_jspx_th_glabel_Graph_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_glabel_Graph_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_glabel_Graph_0);
      return true;
    } else {
      _jspx_th_glabel_Graph_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_glabel_Graph_0);
    }
    return false;
  }

  /**
   * Builds the cewolf chart GRAPH_<rbbname> with a legend and the given axis labels. Its body runs
   * the gradient, data and post-processor tags in that order, and it repeats while doAfterBody
   * returns EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_cewolf_SimpleChart_0(JspTag _jspx_th_cache_CacheGroup_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0,
          String rbbname, String graphType, String xlabel, String ylabel)
          throws Throwable {
    // The body's whitespace is written to the current page writer, which inside the cache tag is
    // the pushed body buffer.
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:chart
    de.laures.cewolf.taglib.tags.SimpleChartTag _jspx_th_cewolf_SimpleChart_0 = new de.laures.cewolf.taglib.tags.SimpleChartTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_SimpleChart_0);
    _jspx_th_cewolf_SimpleChart_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_SimpleChart_0.setParent((Tag) _jspx_th_cache_CacheGroup_0);
    _jspx_th_cewolf_SimpleChart_0.setId( "GRAPH_" + rbbname);
    _jspx_th_cewolf_SimpleChart_0.setType(graphType);
    _jspx_th_cewolf_SimpleChart_0.setShowlegend(true);
    _jspx_th_cewolf_SimpleChart_0.setXaxislabel(xlabel);
    _jspx_th_cewolf_SimpleChart_0.setYaxislabel(ylabel);
    int _jspx_eval_cewolf_SimpleChart_0 = _jspx_th_cewolf_SimpleChart_0.doStartTag();
    if (_jspx_eval_cewolf_SimpleChart_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\n');
        out.write('\t');
        if (_jspx_meth_cewolf_gradient_0(_jspx_th_cewolf_SimpleChart_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0))
          return true;
        out.write('\n');
        out.write('\t');
        if (_jspx_meth_cewolf_data_0(_jspx_th_cewolf_SimpleChart_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0, rbbname))
          return true;
        out.write("\n  \t");
        if (_jspx_meth_cewolf_ChartPostProcessor_0(_jspx_th_cewolf_SimpleChart_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0, rbbname))
          return true;
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_cewolf_SimpleChart_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_SimpleChart_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_SimpleChart_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_SimpleChart_0);
      return true;
    } else {
      _jspx_th_cewolf_SimpleChart_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_SimpleChart_0);
    }
    return false;
  }

  /**
   * Sets the chart's gradient paint from the two point tags in its body. Both points are white and
   * differ only in X, 0 and 300.
   */
  private boolean _jspx_meth_cewolf_gradient_0(JspTag _jspx_th_cewolf_SimpleChart_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientpaint
    de.laures.cewolf.taglib.tags.GradientTag _jspx_th_cewolf_gradient_0 = new de.laures.cewolf.taglib.tags.GradientTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_gradient_0);
    _jspx_th_cewolf_gradient_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_gradient_0.setParent((Tag) _jspx_th_cewolf_SimpleChart_0);
    int _jspx_eval_cewolf_gradient_0 = _jspx_th_cewolf_gradient_0.doStartTag();
    if (_jspx_eval_cewolf_gradient_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\n');
        out.write('\t');
        out.write('\t');
        if (_jspx_meth_cewolf_point_0(_jspx_th_cewolf_gradient_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0))
          return true;
        out.write('\n');
        out.write('\t');
        out.write('\t');
        if (_jspx_meth_cewolf_point_1(_jspx_th_cewolf_gradient_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0))
          return true;
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_cewolf_gradient_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_gradient_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_gradient_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_gradient_0);
      return true;
    } else {
      _jspx_th_cewolf_gradient_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_gradient_0);
    }
    return false;
  }

  /**
   * First gradient point at (0, 0), white.
   */
  private boolean _jspx_meth_cewolf_point_0(JspTag _jspx_th_cewolf_gradient_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:point
    de.laures.cewolf.taglib.tags.PointTag _jspx_th_cewolf_point_0 = new de.laures.cewolf.taglib.tags.PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_point_0);
    _jspx_th_cewolf_point_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_0.setParent((Tag) _jspx_th_cewolf_gradient_0);
    _jspx_th_cewolf_point_0.setX(0);
    _jspx_th_cewolf_point_0.setY(0);
    _jspx_th_cewolf_point_0.setColor("#FFFFFF");
    _jspx_th_cewolf_point_0.doStartTag();
    if (_jspx_th_cewolf_point_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_point_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_point_0);
      return true;
    } else {
      _jspx_th_cewolf_point_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_point_0);
    }
    return false;
  }

  /**
   * Second gradient point at (300, 0), white, so the gradient runs horizontally over 300 units.
   */
  private boolean _jspx_meth_cewolf_point_1(JspTag _jspx_th_cewolf_gradient_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:point
    de.laures.cewolf.taglib.tags.PointTag _jspx_th_cewolf_point_1 = new de.laures.cewolf.taglib.tags.PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_point_1);
    _jspx_th_cewolf_point_1.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_1.setParent((Tag) _jspx_th_cewolf_gradient_0);
    _jspx_th_cewolf_point_1.setX(300);
    _jspx_th_cewolf_point_1.setY(0);
    _jspx_th_cewolf_point_1.setColor("#FFFFFF");
    _jspx_th_cewolf_point_1.doStartTag();
    if (_jspx_th_cewolf_point_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_point_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_point_1);
      return true;
    } else {
      _jspx_th_cewolf_point_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_point_1);
    }
    return false;
  }

  /**
   * Wraps the producer tag so that the chart's dataset comes from the producer with id
   * DATA_<rbbname>.
   */
  private boolean _jspx_meth_cewolf_data_0(JspTag _jspx_th_cewolf_SimpleChart_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0,
          String rbbname)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:data
    de.laures.cewolf.taglib.tags.DataTag _jspx_th_cewolf_data_0 = new de.laures.cewolf.taglib.tags.DataTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_data_0);
    _jspx_th_cewolf_data_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_data_0.setParent((Tag) _jspx_th_cewolf_SimpleChart_0);
    int _jspx_eval_cewolf_data_0 = _jspx_th_cewolf_data_0.doStartTag();
    if (_jspx_eval_cewolf_data_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t");
        if (_jspx_meth_cewolf_producer_0(_jspx_th_cewolf_data_0, _jspx_page_context, _jspx_push_body_count_cache_CacheGroup_0, rbbname))
          return true;
        out.write("\n\t");
        int evalDoAfterBody = _jspx_th_cewolf_data_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_data_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_data_0);
      return true;
    } else {
      _jspx_th_cewolf_data_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_data_0);
    }
    return false;
  }

  /**
   * Names the dataset producer DATA_<rbbname> with caching turned off, so each request asks for
   * the dataset again instead of reusing a cached one.
   */
  private boolean _jspx_meth_cewolf_producer_0(JspTag _jspx_th_cewolf_data_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0,
          String rbbname)
          throws Throwable {
    //  cewolf:producer
    de.laures.cewolf.taglib.tags.ProducerTag _jspx_th_cewolf_producer_0 = new de.laures.cewolf.taglib.tags.ProducerTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_producer_0);
    _jspx_th_cewolf_producer_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_producer_0.setParent((Tag) _jspx_th_cewolf_data_0);
    _jspx_th_cewolf_producer_0.setId( "DATA_" + rbbname);
    _jspx_th_cewolf_producer_0.setUsecache(false);
    _jspx_th_cewolf_producer_0.doStartTag();
    if (_jspx_th_cewolf_producer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_producer_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_producer_0);
      return true;
    } else {
      _jspx_th_cewolf_producer_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_producer_0);
    }
    return false;
  }

  /**
   * Attaches the chart post-processor with the id DATA_<rbbname>_cpp, which is derived from the
   * block name in the same way as the data id.
   */
  private boolean _jspx_meth_cewolf_ChartPostProcessor_0(JspTag _jspx_th_cewolf_SimpleChart_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0,
          String rbbname)
          throws Throwable {
    //  cewolf:chartpostprocessor
    de.laures.cewolf.taglib.tags.ChartPostProcessorTag _jspx_th_cewolf_ChartPostProcessor_0 = new de.laures.cewolf.taglib.tags.ChartPostProcessorTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_ChartPostProcessor_0);
    _jspx_th_cewolf_ChartPostProcessor_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_ChartPostProcessor_0.setParent((Tag) _jspx_th_cewolf_SimpleChart_0);
    _jspx_th_cewolf_ChartPostProcessor_0.setId( "DATA_" + rbbname + "_cpp");
    _jspx_th_cewolf_ChartPostProcessor_0.doStartTag();
    if (_jspx_th_cewolf_ChartPostProcessor_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_ChartPostProcessor_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_ChartPostProcessor_0);
      return true;
    } else {
      _jspx_th_cewolf_ChartPostProcessor_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_ChartPostProcessor_0);
    }
    return false;
  }

  /**
   * Emits the image for chart GRAPH_<rbbname> through the "graphs" renderer at 350 by 180 pixels.
   * The chart id must match the one set by the chart tag.
   */
  private boolean _jspx_meth_cewolf_ChartImg_0(JspTag _jspx_th_cache_CacheGroup_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_CacheGroup_0,
          String rbbname)
          throws Throwable {
    //  cewolf:img
    de.laures.cewolf.taglib.tags.ChartImgTag _jspx_th_cewolf_ChartImg_0 = new de.laures.cewolf.taglib.tags.ChartImgTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_cewolf_ChartImg_0);
    _jspx_th_cewolf_ChartImg_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_ChartImg_0.setParent((Tag) _jspx_th_cache_CacheGroup_0);
    _jspx_th_cewolf_ChartImg_0.setChartid( "GRAPH_" + rbbname);
    _jspx_th_cewolf_ChartImg_0.setRenderer("graphs");
    _jspx_th_cewolf_ChartImg_0.setWidth(350);
    _jspx_th_cewolf_ChartImg_0.setHeight(180);
    _jspx_th_cewolf_ChartImg_0.doStartTag();
    if (_jspx_th_cewolf_ChartImg_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_ChartImg_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_ChartImg_0);
      return true;
    } else {
      _jspx_th_cewolf_ChartImg_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_cewolf_ChartImg_0);
    }
    return false;
  }
}

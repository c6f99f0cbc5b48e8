/*
 * Renders an HTML page that plots per-country traffic figures as markers on a jQuery geo map. The
 * service method loads every GeoLocation row once, then a table model tag walks the data source
 * named by the RBBNAME request parameter, and a nested row tag exposes each row's DATA_PROPERTIES,
 * whose country name is matched against the loaded rows to get an id and coordinates. Each row
 * writes a delayed script that appends a clickable point, plus a hidden span keyed by the country
 * id holding localized labels and figures, which showInfo copies into the floating secureDiv on
 * hover. Label text comes from helper methods that each run one formatting tag and return true
 * when the page must stop.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.net.URLEncoder;
import java.util.Properties;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;

public final class GeoMap_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared factory that hands out the per-request PageContext in _jspService and takes it back in
   * its finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Returned by getDependants; nothing in this class assigns it, so it stays null.
   */
  private static java.util.List jspxDependants;
  /**
   * Set once in _jspInit from the application context; not read by the request code here.
   */
  private ExpressionFactory el_expressionfactory;
  /**
   * Passed to postConstruct and preDestroy around every tag instance this page creates.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Gives the container the list of page sources this class depends on, which here is always the
   * unassigned field above.
   */
  public Object getDependants() {
    return jspxDependants;
  }

  /**
   * Escapes the five characters that are significant in HTML text and quoted attributes. For
   * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null value becomes the text "null",
   * and the builder size is only an initial capacity.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * URL-encodes the string form of a value as UTF-8 for a query parameter, so "United States"
   * becomes United+States and null becomes the text "null". Quotes and other non-alphanumeric
   * characters turn into percent escapes, which keeps them from ending the single-quoted
   * JavaScript string the link is written into.
   */
  private static String encodeParam(Object value) throws java.io.IOException {
    return URLEncoder.encode(String.valueOf(value), "UTF-8");
  }

  /**
   * Runs once before any request: takes the EL expression factory from the application context and
   * the annotation processor from the servlet context attribute keyed by the AnnotationProcessor
   * class name.
   */
  public void _jspInit() {
    el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * There is nothing held across requests, so nothing to release.
   */
  public void _jspDestroy() {
  }

  /**
   * Writes the whole page for one request in document order, returning at once if any tag asks to
   * skip the page; any other throwable clears buffered output and goes to the page context's error
   * handling, and the page context is released in every case.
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
      response.setContentType("text/html; charset=UTF-8");
      // Arguments are: this servlet, the request and response, no error page, a session is needed,
      // an 8192-character buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // The bundle must be set before any message tag runs, so the labels below resolve their keys
      // against MessageResources; a true result means a tag asked to skip the page.
      if (this.writeSetBundleTag(_jspx_page_context))
        return;
      out.write("\n\n\n<html>\n\t<head>\n\t\t\n\t<title>");
      if (this.writeMessageTag0(_jspx_page_context))
        return;
      // showInfo copies the inner HTML of the element whose id is name into expanddiv and moves
      // the popup div to 110 pixels above the hovered marker (118 in Internet Explorer); hideInfo
      // parks it at -1000px, off screen.
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/overlib.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" >\n\nfunction showInfo(divid,name,currobj) {\n\n\t var expandObj = getObj('expanddiv');\n    if(document.all)\n    {\n        expandObj.innerHTML=document.getElementById(name).innerHTML;\n    }\n    else\n    {\n        expandObj.innerHTML=document.getElementById(name).innerHTML;\n    }\n//   getObj(divid).style.top=findPosY(currobj)-110+\"px\";\n //  getObj(divid).style.left=findPosX(currobj)-0+\"px\";\n\n\tvar elePos = jQuery(currobj).offset();\n\tif(jQuery.browser.msie)\n\t{\n\t\tjQuery('#'+divid).css({top:elePos.top-118,left:elePos.left})\n\t}\n\telse{\n\t \tjQuery('#'+divid).css({top:elePos.top-110,left:elePos.left})\n");
      out.write("\t} \n\t\n}\n\nfunction hideInfo(divid,currobj) {\n\n\tgetObj(divid).style.top=\"-1000px\"\n\tgetObj(divid).style.left=\"-1000px\"\n}\n\n\n</script>\n\n\n</head>\n\n");

	// reportId is required: Long.parseLong throws NumberFormatException for a missing or
	// non-numeric value, which reaches the outer catch and is handled as a page exception.
	Long reportId = Long.parseLong(request.getParameter("reportId"));
	DataObject cntryObj = null;
	// RBBNAME names the data source read by both table tags and the report looked up per row.
	String mrbbName = request.getParameter("RBBNAME");
	try{
		// Reads all columns of every GeoLocation row once per request; the per-row lookups below
		// filter this in-memory result instead of querying again. A failure is printed and
		// rethrown as ServletException, which the outer catch hands to the page's error handling.
		SelectQueryImpl q = new SelectQueryImpl(new Table("GeoLocation"));
		q.addSelectColumn(new Column("GeoLocation","*"));
		cntryObj = DataAccess.get(q);
	} catch(Exception e){
		e.printStackTrace();
		throw new ServletException(e);
	}
	
		
      out.write("\n\n<body >\n\n\n<table  width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\n\n\t\t\n\t<tr><td>\n\t\t\t\n\t\t<tr><td> <div id=\"noNet\" style=\"display:none\" align=\"center\" ><span style=\"background:#FFC;padding:5px 10px 5px 10px\">");
      if (this.writeMessageTag1(_jspx_page_context))
        return;
      out.write("</span></div></td></tr>\t\t\n\t\t\t");
      // Runs a body-less TableTag with RBBNAME as both rbbname and attribute and parameters
      // enabled, before the model tag reads the same data source; only its start and end are
      // called.
      com.adventnet.la.TableTag _jspx_th_la_004ftable_005f0 = new com.adventnet.la.TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_la_004ftable_005f0);
      _jspx_th_la_004ftable_005f0.setPageContext(_jspx_page_context);
      _jspx_th_la_004ftable_005f0.setParent(null);
      _jspx_th_la_004ftable_005f0.setRbbname( mrbbName );
      _jspx_th_la_004ftable_005f0.setAttribute( mrbbName );
      _jspx_th_la_004ftable_005f0.setUseparams( "true" );
      int _jspx_eval_la_004ftable_005f0 = _jspx_th_la_004ftable_005f0.doStartTag();
      // SKIP_PAGE from doEndTag ends the request here, after the tag is released and its
      // preDestroy runs.
      if (_jspx_th_la_004ftable_005f0.doEndTag() == Tag.SKIP_PAGE)   {
        _jspx_th_la_004ftable_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_004ftable_005f0);
        return;
      }
      _jspx_th_la_004ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_004ftable_005f0);
      out.write(" \n\n\t\t\t");
      // Model tag over the RBBNAME data source; its body is written once per pass and repeats
      // while doAfterBody returns EVAL_BODY_AGAIN.
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_la_005ftable_005f0 = new com.adventnet.webclient.components.table.TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_la_005ftable_005f0);
      _jspx_th_la_005ftable_005f0.setPageContext(_jspx_page_context);
      _jspx_th_la_005ftable_005f0.setParent(null);
      _jspx_th_la_005ftable_005f0.setDataSource( mrbbName );
      int _jspx_eval_la_005ftable_005f0 = _jspx_th_la_005ftable_005f0.doStartTag();
      // SKIP_BODY means none of the map, markers or spans are written, and control goes straight
      // to the end tag.
      if (_jspx_eval_la_005ftable_005f0 != Tag.SKIP_BODY) {
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        // 1 is EVAL_BODY_INCLUDE, which writes straight to the response; any other result pushes a
        // body buffer, so output until popBody goes to the tag instead.
        if (_jspx_eval_la_005ftable_005f0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_la_005ftable_005f0.setBodyContent((BodyContent) out);
          _jspx_th_la_005ftable_005f0.doInitBody();
        }
        // These scripting variables are refreshed from attributes the tag sets, both here and
        // after each pass, but nothing on this page reads them.
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        do {
          // The map div and its scripts sit inside the model tag body, so they are written on
          // every pass; the map is built 500 ms after the script runs, centered at [0,31] with
          // zoom 2 as its minimum, and each point script below waits the same 500 ms.
          out.write("\t\t\n\t\t\t\n\t\t\t\t<tr><td><div id=\"map\"></div></td></tr>\n\t\t<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.7.2/jquery.min.js\"></script>\n\t\t<script src=\"https://ajax.googleapis.com/ajax/libs/jqueryui/1.8.21/jquery-ui.min.js\"></script>\n\t\t<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.geo-1.0.0-b1.5.min.js\"></script>\t\n\t\t<script>\n\t\t\tsetTimeout(function (){\t$( '#map' ).geomap({zoom:2,zoomMin:2,center:[0,31]});},500);\n\t\t</script>\n\t\t\t\t");
          // Row tag nested under the model tag, which it gets as its parent; its body is written
          // once per data row while doAfterBody returns EVAL_BODY_AGAIN.
          com.adventnet.webclient.components.table.RowTag _jspx_th_la_005ftable_005f1 = new com.adventnet.webclient.components.table.RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_la_005ftable_005f1);
          _jspx_th_la_005ftable_005f1.setPageContext(_jspx_page_context);
          _jspx_th_la_005ftable_005f1.setParent(_jspx_th_la_005ftable_005f0);
          int _jspx_eval_la_005ftable_005f1 = _jspx_th_la_005ftable_005f1.doStartTag();
          if (_jspx_eval_la_005ftable_005f1 != Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_la_005ftable_005f1 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_la_005ftable_005f1.setBodyContent((BodyContent) out);
              _jspx_th_la_005ftable_005f1.doInitBody();
            }
            // ROW_INDEX is refreshed from the row tag's attribute here and after each row, but
            // nothing on this page reads it.
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n\t\t\t");
              // The row's values come from the DATA_PROPERTIES page attribute, which must be
              // present for every row since prop.get is called on it directly.
              Properties prop = (Properties)pageContext.getAttribute("DATA_PROPERTIES");
			  Object countryname = prop.get("CountryName");
			  // Comparator code 0 is applied between COUNTRY_NAME and the row's country name, and
			  // the same criteria selects the id, latitude and longitude from the GeoLocation rows
			  // loaded before the table.
			  Criteria crt = new Criteria(new Column("GeoLocation","COUNTRY_NAME"), countryname, 0);
			  Object CountryId = cntryObj.getValue("GeoLocation","COUNTRY_ID", crt);
			  Object latitude = cntryObj.getValue("GeoLocation","LATITUDE", crt);
			  Object longitude = cntryObj.getValue("GeoLocation","LONGITUDE",crt);
			  // A missing counter shows as the string "0" in the popup instead of null; the other
			  // three counters use the same default.
			  Object total_request = prop.get("Total_Request") == null ? "0" : prop.get("Total_Request");
			  Object bytes_received = prop.get("Bytes_Received") == null ? "0" : prop.get("Bytes_Received");
			  Object bytes_sent = prop.get("Bytes_Sent") == null ? "0" : prop.get("Bytes_Sent");
			  Object total_bytes = prop.get("Total_Bytes") == null ? "0" : prop.get("Total_Bytes");
			  // Loads the report for RBBNAME and reportId on every row; its RBBGraphOptions
			  // LINKINGRBBNAME becomes the RBBNAME of the marker's drill-down link.
			  DataObject obj = LaUtil.getDO(mrbbName, reportId);
			  // A row named Reserved is drawn at longitude -30, latitude 31 whatever the lookup
			  // gave; calling equals on the literal keeps a null country name from throwing here.
			  if("Reserved".equals(countryname)){
				  longitude = -30;
				  latitude = 31;
			  }
			  String linkingRbb = (String)obj.getFirstValue("RBBGraphOptions","LINKINGRBBNAME");
			  // The point's coordinates are written longitude first, so the Reserved row yields
			  // coordinates: [ -30, 31 ]; the zero-size style leaves the marker div inside the
			  // link as the visible point.
			  out.write("\n\t\t\t\t\t\t\n\t\t\t<script>\n\t\t\t\tsetTimeout(function (){$(\"#map\").geomap(\"append\",{ type: \"Point\",coordinates: [ ");
            out.print(longitude);
            out.write(',');
            out.write(' ');
            out.print(latitude);
            // The link HTML is a single-quoted JavaScript string, which is why the showInfo and
            // hideInfo arguments use escaped quotes; target _top opens the drill-down in the
            // top-level window.
            out.write(" ]},{ width: \"0px\", height: \"0px\" },'<a href=\"mindex.do?RBBNAME=");
            // Both query values are URL-encoded; reportId is a Long and prints as plain digits.
            out.print(encodeParam(linkingRbb));
            out.write("&value=");
            out.print(encodeParam(countryname));
            out.write("&reportId=");
            out.print(reportId);
            out.write("&url=cd&completeData=true&baseurl=mindex.do\" target=\"_top\"><div class=\"marker\" onmouseover=\"showInfo(\\'secureDiv\\',\\'");
            // The hover handler passes CountryId as the id of the hidden span written just below,
            // so showInfo finds this row's figures only when both print the same value.
            out.print(CountryId);
            out.write("\\',this)\" onmouseout=\"hideInfo(\\'secureDiv\\',this)\"></div></a>');},500); //No I18N\n\t\t\t</script>\n\t\t\t<span style=\"display:none\" id=\"");
            out.print(CountryId);
            out.write("\">\n\t\t\t");
            // Each label helper returns true when its tag asks to skip the page, which ends the
            // request in the middle of the row.
            if (this.writeMessageTag2(_jspx_th_la_005ftable_005f1, _jspx_page_context))
              return;
            out.write(':');
            // Values are HTML-escaped because the span's inner HTML is later copied into the
            // popup; a country name with < or & is shown as text rather than parsed as markup.
            out.print(escapeHtml(countryname));
            out.write("<br> \n\t\t\t\t");
            if (this.writeMessageTag3(_jspx_th_la_005ftable_005f1, _jspx_page_context))
              return;
            out.write(':');
            out.print(escapeHtml(total_request));
            out.write(" <br>\n\t\t\t\t");
            if (this.writeMessageTag4(_jspx_th_la_005ftable_005f1, _jspx_page_context))
              return;
            out.write(':');
            out.print(escapeHtml(bytes_sent));
            out.write("&nbsp;<br> \n\t\t\t\t");
            if (this.writeMessageTag5(_jspx_th_la_005ftable_005f1, _jspx_page_context))
              return;
            out.write(':');
            out.print(escapeHtml(bytes_received));
            out.write("&nbsp;<br> ");
            out.write(" \n\t\t\t\t");
            if (this.writeMessageTag6(_jspx_th_la_005ftable_005f1, _jspx_page_context))
              return;
            out.write(':');
            out.print(escapeHtml(total_bytes));
            out.write("&nbsp; ");
            out.write(" \n\t\t\t</span>\n\t\t\t");
            // doAfterBody decides whether the row body repeats for the next row; any result other
            // than EVAL_BODY_AGAIN leaves the loop.
            int evalDoAfterBody = _jspx_th_la_005ftable_005f1.doAfterBody();
		ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // Pops the buffer pushed before the row body, so out points back to the enclosing writer
          // again.
          if (_jspx_eval_la_005ftable_005f1 != 1) {
            out = _jspx_page_context.popBody();
          }
        }
        // The row tag is always released and its preDestroy runs, whether the page stops here or
        // goes on.
        if (_jspx_th_la_005ftable_005f1.doEndTag() == Tag.SKIP_PAGE)   {
          _jspx_th_la_005ftable_005f1.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_005ftable_005f1);
          return;
        }
        _jspx_th_la_005ftable_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_005ftable_005f1);
        out.write("\n\t\t\t");
        // The model tag's after-body result decides whether the whole map section is written
        // again.
        int evalDoAfterBody = _jspx_th_la_005ftable_005f0.doAfterBody();
	RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops the model tag's buffer, if one was pushed, so the closing markup goes to the outer
      // writer.
      if (_jspx_eval_la_005ftable_005f0 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    // The model tag's end can still stop the page after all rows are written.
    if (_jspx_th_la_005ftable_005f0.doEndTag() == Tag.SKIP_PAGE)   {
      _jspx_th_la_005ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_005ftable_005f0);
      return;
    }
    _jspx_th_la_005ftable_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_005ftable_005f0);
    // secureDiv is the popup that showInfo and hideInfo move; expanddiv inside it receives the
    // hidden span's content.
    out.write("\t\n\t\t\n\t\t\t\n\t</td></tr>\n</table>\n</body>\n\t<div id=\"secureDiv\" class=\"GeoMapmsg\"> <div id=expanddiv>  </div> </div>\n\t\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException just ends the page quietly; any other error clears whatever output is
      // still buffered, ignoring a failure to clear, and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after every path, including the early returns, so the page context always goes back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs fmt:setBundle with basename MessageResources so every later fmt:message on the page
   * resolves its key from that bundle; returns true only when doEndTag asks to skip the page, and
   * releases the tag and runs preDestroy on both paths.
   */
  private boolean writeSetBundleTag(PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f0 = _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  /**
   * Writes the localized Product.Title text into the page title; true means the tag asked to skip
   * the rest of the page.
   */
  private boolean writeMessageTag0(PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    _jspx_th_fmt_005fmessage_005f0.setKey("Product.Title");
    int _jspx_eval_fmt_005fmessage_005f0 = _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the GeoLocation.NoNetMsg text into the noNet div, which the markup starts hidden; true
   * means skip the page.
   */
  private boolean writeMessageTag1(PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("GeoLocation.NoNetMsg");
    int _jspx_eval_fmt_005fmessage_005f1 = _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the CountryName label in front of the country name; the row tag passed in becomes the
   * message tag's parent, and true means skip the page.
   */
  private boolean writeMessageTag2(JspTag _jspx_th_la_005ftable_005f1, PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_005ftable_005f1);
    _jspx_th_fmt_005fmessage_005f2.setKey("CountryName");
    int _jspx_eval_fmt_005fmessage_005f2 = _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the Req_Count label shown in front of the row's total request count; true means skip
   * the page.
   */
  private boolean writeMessageTag3(JspTag _jspx_th_la_005ftable_005f1, PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_005ftable_005f1);
    _jspx_th_fmt_005fmessage_005f3.setKey("Req_Count");
    int _jspx_eval_fmt_005fmessage_005f3 = _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the Bytes_Out label, which the popup shows in front of the Bytes_Sent value; true means
   * skip the page.
   */
  private boolean writeMessageTag4(JspTag _jspx_th_la_005ftable_005f1, PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_005ftable_005f1);
    _jspx_th_fmt_005fmessage_005f4.setKey("Bytes_Out");
    int _jspx_eval_fmt_005fmessage_005f4 = _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the Bytes_In label, which the popup shows in front of the Bytes_Received value; true
   * means skip the page.
   */
  private boolean writeMessageTag5(JspTag _jspx_th_la_005ftable_005f1, PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_005ftable_005f1);
    _jspx_th_fmt_005fmessage_005f5.setKey("Bytes_In");
    int _jspx_eval_fmt_005fmessage_005f5 = _jspx_th_fmt_005fmessage_005f5.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the Total label in front of the Total_Bytes value, the last line of each popup; true
   * means skip the page.
   */
  private boolean writeMessageTag6(JspTag _jspx_th_la_005ftable_005f1, PageContext _jspx_page_context)
              throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_005ftable_005f1);
    _jspx_th_fmt_005fmessage_005f6.setKey("Total");
    int _jspx_eval_fmt_005fmessage_005f6 = _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    return false;
  }
}

/*
 * Serves an HTML report page where a user picks a firewall device and a report block, then sees
 * the report as a map iframe and as a grid of cells that the browser fills by AJAX. _jspService
 * writes the page top to bottom. It renders the navigation tabs first. It then runs a table and
 * row tag pass that turns each DATA_PROPERTIES row into a Properties entry in allRes and, for
 * firewalls, in appDevMap. Next it queries ReportBuildingBlock rows for the group id chosen from
 * the type parameter. Both maps are stored in the session and appDevMap is read straight back, so
 * device selection depends on the tag pass running first; the session also carries the row count
 * (cntryCount) and chosen device (appDeviceId) between requests. Most single tags run through
 * _jspx_meth_ helpers that return true when the tag asks to skip the rest of the page, which makes
 * _jspService return at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableTag;
import com.adventnet.la.TimePack;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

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

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Servlet class for the page: HttpJspBase routes each request to _jspService, and
 * JspSourceDependent exposes the included fragment paths kept in _jspx_dependants.
 */
public final class countryUsage_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared factory that hands out the PageContext for each request in _jspService, takes it back
   * in the finally block, and supplies the JSP application context read in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of the three included fragments, filled once in the static block and returned by
   * getDependants.
   */
  private static List _jspx_dependants = new ArrayList(3);

  static {
    _jspx_dependants.add("/WEB-INF/jsp/subtab.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/reportOptions.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/fetchAllResources.jsf");
  }

  /**
   * Expression factory taken from the JSP application context during _jspInit.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Annotation processor looked up under its class name in the servlet context. It is passed to
   * AnnotationHelper.postConstruct and preDestroy around every tag instance the page creates. It
   * holds null when the context has no such attribute.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Returns the shared static list itself, so every caller sees the same three paths.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request is served; both fields have to be set here because _jspService
   * and every tag helper pass the annotation processor on.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  // Escapes a value for use inside a JavaScript string literal.
  private static String escapeJs(String value) {
    // A null input comes back as null, and out.print then writes the text null into the script, so
    // a request with no query string yields the JavaScript string 'null'.
    if (value == null)
      return null;
    // Escaped text is at least as long as the input, so the length is only a starting capacity;
    // for example a'b<c (5 chars) becomes a\'b\x3Cc (9 chars).
    StringBuilder sb = new StringBuilder(value.length());
    // Each backslash is doubled and each quote gets a backslash so the value cannot end the
    // enclosing quoted literal. Angle brackets become \x3C and \x3E so no </script> sequence
    // appears in the output. CR and LF become \r and \n because a raw line break ends a JavaScript
    // string.
    for (char c : value.toCharArray()) {
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '<': sb.append("\\x3C"); break;
        case '>': sb.append("\\x3E"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page for one request in document order. Any early return happens when a tag
   * reports SKIP_PAGE, and any other Throwable falls through to the error handling at the end of
   * the method.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // _jspx_out and _jspx_page_context stay null until getPageContext succeeds, and the catch
    // block checks them before use.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context and its writer are obtained, so the UTF-8
      // charset applies to all output.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments ask for a session, an 8192-char buffer and auto-flush; the catch block later
      // clears whatever part of that buffer has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block can return to the page-level writer even if a tag loop had swapped
      // out for a pushed body.
      _jspx_out = out;

      out.write("<!-- $Id$-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // Sets the MessageResources bundle before the first fmt:message (the title), so that key and
      // the later ones resolve against it.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n\n<html >\n\t<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<meta content=\"utf-8\" http-equiv=\"encoding\">\n\t<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      // The script written here defines submitSel. It takes the current query string, replaces any
      // &rowCount=<digits> with the value chosen in #cntryRow or appends it when absent, and
      // reloads mindex.do. For example, ...&rowCount=05 with 15 chosen becomes ...&rowCount=15.
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/overlib.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/jquery.cookie.js\"></script>\n\n\t\t\n<script type=\"text/javascript\" >\n\nvar width = window.parent.jQuery('.mainFrame').width(); //No I18N\n\nvar sourceArray = new Array();\n\n\nfunction submitSel()\n{\n\tvar r = \"&rowCount=\"+jQuery(\"#cntryRow\").val(); //No I18N\n\tvar path = \"mindex.do?\"+'");
      // The query string lands inside a single-quoted JavaScript literal, which is why it passes
      // through escapeJs first.
      out.print( escapeJs(request.getQueryString()) );
      out.write("'; //No I18N\n\t//alert(path);\n\t//alert(path.search(/&rowCount=\\d+/g));\n\tif(path.indexOf(\"rowCount\") > -1)\n\t{\n\tpath = (path).replace(/&rowCount=\\d+/g,r);\n\n\t}\n\telse{\n\t\tpath=path+r;\n\t}\n\n\t\tlocation.href=path;\n}\n\n$(document).ready(function() {\n\n\t//\tjQuery(\"#map\").geomap({zoom:2,zoomMin:2,center:[0,31]});\n\t\tdispLastViewdTab();\n\n\t\t});\n\n</script>\n\n\n</head>\n\n");
      String rtlGraphUrl=null;
	String trafficURL=null;
	String urlParams=null;
	// A rowCount parameter overwrites the session value, so the choice sticks for later requests
	// that omit it.
	if(request.getParameter("rowCount")!=null)
	{
		session.setAttribute("cntryCount",request.getParameter("rowCount"));
	}
// Falls back to 05 when nothing was ever chosen. The value must match one of the option strings
// 05, 10, 15 or 199 further down to be shown as selected, and it is also URL-encoded into the map
// and report URLs.
String rowCount = session.getAttribute("cntryCount")==null?"05":(String)session.getAttribute("cntryCount"); 
      out.write("\n\n<body >\n\n<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n<tr> \t\t\t   \n<td style=\"height:35px;\">\n\t");
      out.write("<!-- $Id$ -->\n\n");
      // Sets the same MessageResources bundle again ahead of the tab strip and its message tags.
      if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');

// These two flags decide which tab links appear: isAdminServer comes from a JVM system property,
// and reqFrmAdminServer is true when the reqFrm request header equals fwaas.
boolean isAdminServer = "true".equals(System.getProperty("isAdminServer")); 
boolean reqFrmAdminServer = "fwaas".equals(request.getHeader("reqFrm")); //No I18N
// User id from the session, printed into the alert profile link; a missing attribute prints as the
// text null.
Long uID = (Long) session.getAttribute("USER_ID");
// Defaults to windows when os.name is unset, so in that case the Windows-only banner below is
// shown unless this is the admin server.
String osName = System.getProperty("os.name", "windows");
boolean isWindows = osName.toLowerCase().startsWith("windows");

      out.write('\n');
      if (_jspx_meth_fmt_005fsetBundle_005f2(_jspx_page_context))
        return;
      out.write("\n<ul class=\"layout2\" style=\"float: left;\">\n<li id=\"dashboard\" class=\"selected\"><a id=\"Dashboard\" href=\"mindex.do?tab=home\">");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</a></li>\n<li id=\"space1\" class=\"\">|</li>\n<li id=\"hosts\" class=\"\"><a id=\"Hosts\" href=\"mindex.do?url=liveReportDash&amp;subTab=report&amp;tab=home\">");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</a></li> \n\n\n");
// On a regular server with a request not relayed from the admin server, the Applications and
// geolocation tabs are shown. Otherwise only a user with the manageUsers role whose USER_TYPE is
// Administrator gets the two admin links, and anyone else sees just Dashboard and Hosts.
if(!reqFrmAdminServer && !isAdminServer){ 
      out.write("\n<li id=\"space2\" class=\"\">|</li>\n<li id=\"applications\" class=\"\"><a id=\"Applications\" href=\"mindex.do?url=appOverview&amp;tab=home&amp;subTab=report&amp;type=app\">");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("</a></li>\n<li id=\"space2\">|</li>\n<li id=\"FIM\" class=\"\"><a id=\"FIM\" href=\"mindex.do?url=countryUsage&amp;tab=home&amp;subTab=report&amp;type=cntry\">");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("</a></li>\n");
 }else if(request.isUserInRole("manageUsers") && "Administrator".equals(session.getAttribute("USER_TYPE"))) { 
      out.write("\n<li id=\"space2\" class=\"\">|</li>\n<li>  <a href=\"./index2.do?url=adminHome&tab=system&userSpecCid=1=1\">");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</a> </li>\n<li id=\"space2\">|</li>\n<li>\n<a href=\"index2.do?url=alertProfile&loginUserID=");
      out.print( uID );
      out.write("&tab=system&helpP=alertPro\">");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</a>\n</li>\n");
 } 
      out.write("\n</ul>\n");
 // The banner is written only on Windows and outside the admin server; the script below hides it
 // again when the HideAdDiv cookie is true.
 if(isWindows && !isAdminServer){ 
      out.write("\n<span class=\"wMsg\" ><span onclick=\"javaScript:gotoAdPage();\" style=\"cursor: pointer;\">");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write(" </span>&nbsp;&nbsp;&nbsp;\n\t\t<a href=\"javaScript:hideADdiv();\">");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("</a></span>\n");
 } 
      // When tab=home, the client script picks the highlighted tab from the url parameter and
      // falls back to Dashboard. hideADdiv sets the cookie that keeps the banner hidden on later
      // loads.
      out.write("\n\n<script>\njQuery(document).ready(function(){\n\t if(getUrlParmVal(\"tab\") === \"home\")\n\t {\n\t\t var uParam = getUrlParmVal(\"url\") \t//No I18N\n\t\t jQuery('.layout2').find('.selected').removeClass('selected');\n\t\t if(uParam === \"liveReportDash\")\n\t\t {\n\t\t\tjQuery('.layout2').find('#hosts').addClass('selected')\n\t\t }else if(uParam === \"appOverview\")\t//No I18N\n\t\t {\n\t\t\tjQuery('.layout2').find('#applications').addClass('selected')\n\t\t }else if(uParam === \"countryUsage\")\t//No I18N\n\t\t {\n\t\t\tjQuery('.layout2').find('#FIM').addClass('selected')\n\t\t }else{\n\t\t\tjQuery('.layout2').find('#dashboard').addClass('selected')\n\t\t }\n\t }\n\t var hideAdDiv = jQuery.cookie('HideAdDiv');\t// No I18N\n\t if(hideAdDiv && hideAdDiv === 'true') {\n\t\t jQuery('.wMsg').hide();\n\t }\n})\n\nfunction hideADdiv() {\n\tjQuery('.wMsg').hide();\n\tjQuery.cookie('HideAdDiv','true');\t//No I18N\n}\n\nfunction gotoAdPage() {\n\tlocation.href = \"userIPConfig.do?helpP=sysSettings\"\n}\n</script>\n");
      out.write("   \t \n</td>\t\t\t\n\n</tr>\n</table>\n\n<table  width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t<tr>\n\t\t\n\t\t\t\n\t</tr>\t\t\t\t\n\t<tr><td class=\"grayTableBorder geo1\">\n    <table class=\"clearBoth\" style=\"margin-bottom:2px;\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <thead>\n\t<tr>\n    <td class=\"headerTexture1\" width=\"20%\" valign=\"top\" style=\"padding:0; height:60px; width:180px;\">\n    <div style=\"position:relative;\">\n    <ul class=\"geoLocView\">\n    \t<li class=\"gManActive\" id=\"mapView\" onClick=\"enableDiv('mapDivId');\">\n        \t<img src=\"images/spacer.gif\" class=\"mapViewIcon\" /><br>\n            ");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("\n        </li>\n        <li style=\"margin-left: 9px; margin-right: 0px; cursor:default;\"><img src=\"images/spacer.gif\" class=\"geoSpliter\"></li>\n        <li onClick=\"enableDiv('tableDivId')\" id=\"tableView\">\n        \t<img src=\"images/spacer.gif\" class=\"tblViewIcon\" /><br>\n            ");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("\n        </li>\n    </ul>\n   </div> \n    \n  <!--  <span id=\"mapView\" class=\"dashtabUnSelecBg\"><a id=\"mapViewHref\" href=\"JavaScript:enableDiv('mapDivId')\" title=\"MapView\" class=\"menuOff\" ></a></span>&nbsp;&nbsp;&nbsp;<span id=\"tableView\" class=\"dashtabUnSelecBg\"><a id=\"tableViewHref\" href=\"JavaScript:enableDiv('tableDivId')\" title=\"TableView\" class=\"menuOn\"></a></span> -->\n    </td>\n    <td class=\"paddingLeft25 headerTexture1\">\n    ");
      out.write("<!--$Id$-->\n\n\n\n\n\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/prototype.js\"></script>\n");
      // Fourth bundle set, placed ahead of the report options block and its message tags.
      if (_jspx_meth_fmt_005fsetBundle_005f3(_jspx_page_context))
        return;
      out.write('\n');
      out.write("<!--  $Id : $  -->\n");


	// allRes keeps devices in the order the row tag delivers them, keyed by display name.
	// appDevMap is a TreeMap keyed by REPORTID, so its iteration order and firstKey follow
	// ascending report id.
	LinkedHashMap allRes=new LinkedHashMap();
	Map appDevMap=new TreeMap();
	// Starting value only; it is replaced by each row's DATA_PROPERTIES inside the row loop.
	Properties editproper=new Properties();
	


      out.write('\n');
      out.write('\t');
      out.write('\t');
      // Runs a tag whose attribute name deviceDetails matches the data source of the table model
      // tag below; this one runs first.
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write("\n\t\t\t");
      // Outer table tag over the deviceDetails source. Its start result decides whether the body
      // runs at all (SKIP_BODY) and whether the body writes straight through (EVAL_BODY_INCLUDE)
      // or into a pushed body buffer.
      TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f0.setParent(null);
      _jspx_th_table_005ftable_005f0.setDataSource("deviceDetails");
      int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
      if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Scoped variables exposed by the table tag. They are read once after setup and re-read
        // after every doAfterBody, so each pass sees current values.
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // For any result other than EVAL_BODY_INCLUDE, output is redirected into a BodyContent
        // handed to the tag, and popBody after the loop restores out.
        if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005ftable_005f0.setBodyContent((BodyContent) out);
          _jspx_th_table_005ftable_005f0.doInitBody();
        }
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass runs the
        // nested row tag once.
        do {
          out.write("\n\t\t\t\t");
          // A fresh row tag is built and released on every outer pass, with the table tag as
          // parent so it can locate its enclosing tag.
          RowTag _jspx_th_table_005frows_005f0 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
          int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
          // SKIP_BODY from the row tag skips the per-row scriptlet, so that pass adds nothing to
          // either map.
          if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
              _jspx_th_table_005frows_005f0.doInitBody();
            }
            // ROW_INDEX is read after the row body is set up and refreshed after each row pass.
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            // One pass per row; the scriptlet reads the current row's values from DATA_PROPERTIES
            // in page scope.
            do {
              out.write("\n\t\t\t\t");


  
  // pageContext and _jspx_page_context are the same object, so this reads the page-scope attribute
  // set for the current pass.
  editproper=(Properties)pageContext.getAttribute("DATA_PROPERTIES");
  // Rows with no properties or an empty set are skipped and add nothing to either map.
  if(editproper!=null &&  editproper.size()!=0)
  {
		
	  // The casts fix the expected types: RESOURCEID, LIC_STATUS and REPORTID must be Long, and
	  // the link speeds must be Float. Concatenating with an empty string turns a missing numeric
	  // value into the text null; for example, REPORTID 12 becomes "12".
	  Properties resProp=new Properties();
	  resProp.setProperty("rId",(Long)editproper.get("RESOURCEID")+"");
	  resProp.setProperty("rName",(String)editproper.get("RESOURCENAME"));
	  resProp.setProperty("rIP",(String)editproper.get("IPADDRESS"));
	  resProp.setProperty("dName",(String)editproper.get("DISPLAYNAME"));
	  resProp.setProperty("rType",(String)editproper.get("RESOURCETYPE"));
	  resProp.setProperty("vType",(String)editproper.get("VENDOR_TYPE"));
	  resProp.setProperty("lFormat",(String)editproper.get("LOG_FORMAT"));
	  resProp.setProperty("rDownLinkSpeed",(Float)editproper.get("DOWN_LINK_SPEED")+"");
	  resProp.setProperty("rUpLinkSpeed",(Float)editproper.get("UP_LINK_SPEED")+"");
	  resProp.setProperty("licStatus",(Long)editproper.get("LIC_STATUS")+"");
	  resProp.setProperty("reportId",(Long)editproper.get("REPORTID")+"");
	// Only rows whose RESOURCETYPE is exactly Firewall enter appDevMap, which drives the device
	// selector. The constant-first comparison makes a missing type simply fail the test.
	if( "Firewall".equals( editproper.get("RESOURCETYPE") ) ){
		// Keyed by the Long REPORTID, the same type later passed to get, so a lookup with
		// Long.parseLong of the session id matches. A later row with the same id replaces the
		// earlier one.
		appDevMap.put((Long)editproper.get("REPORTID"),(Properties)resProp);
	
	}
	  // Every non-empty row lands here, whether it is a firewall or not. When display names
	  // repeat, the later row's Properties replace the value while the key keeps its first
	  // position.
	  allRes.put( (String) editproper.get("DISPLAYNAME"),(Properties)resProp );
  }

              out.write("\n\t\t\t\t");
              // EVAL_BODY_AGAIN repeats the row body for the next row; any other value ends the
              // row loop.
              int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // SKIP_PAGE from the row tag stops the page at once, after that tag is released.
          if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
            return;
          }
          // On the normal path, each row tag is released and preDestroyed before the outer tag's
          // next pass creates a new one.
          _jspx_th_table_005frows_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          out.write("\n\t\t\t");
          // The outer body pass is done; the scoped variables are re-read before deciding whether
          // to loop again.
          int evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
          RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer that was active before the outer pushBody.
        if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE from the table tag ends the request after releasing it; otherwise the tag is
      // released the same way and rendering goes on.
      if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
        return;
      }
      _jspx_th_table_005ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      out.write('\n');
      out.write('\t');

  // Both maps go into the session, and deviceMap below is read back from appDevMap, so the TreeMap
  // built in the loop is what drives device selection.
  session.setAttribute("allResMap",allRes);
  session.setAttribute("appDevMap",appDevMap);
  
 
	
	// Demo mode is off unless the isDemo system property is exactly true; demo mode hides the
	// Schedule link.
	String isDemo = System.getProperty("isDemo", "false");

      out.write("\n\n");

	// Empty defaults kept when no firewall device exists; they are still printed into the
	// scheduleDiv script.
	String deviceName="";
	String dispName="";                
	// Stays 0 only when there are no firewall devices. In that case the selector block is skipped,
	// but the map URL and report cells below still embed the value.
	Long reportId=0L;
	String pdfURL=null;
	String csvURL=null;
	
	DataObject dobj = null;  
      	
	// Device chosen on an earlier request, held in the session as the decimal string of its
	// REPORTID.
	String selectedDevice= (String)session.getAttribute("appDeviceId"); 
		// Default block name, used to mark the selected report option and sent as RBBNAME when no
		// RBBORDERID is given.
		String mrbbName="Country wise Bandwidth Usage";
	// type=app picks the group id of Application Report, and any other or missing type picks
	// Country Based Report. That id filters the ReportBuildingBlock query and goes into the
	// export, graph and traffic URLs.
	Long rbbgId =  "app".equals(request.getParameter("type")) ? LaUtil.getRBBGID("Application Report"):LaUtil.getRBBGID("Country Based Report");            
	// The cast matches the TreeMap stored under appDevMap above, and firstKey below relies on that
	// sorted type.
	TreeMap deviceMap = (TreeMap)session.getAttribute("appDevMap");
		
	// With devices present, a missing or unknown stored id falls back to the smallest REPORTID;
	// for example, a stored 9 with keys {3, 7} becomes 3. A non-numeric stored id makes
	// Long.parseLong throw, and that reaches the page-level catch.
	if( !deviceMap.isEmpty() ) {
		if(selectedDevice == null || deviceMap.get(Long.parseLong(selectedDevice)) == null)
			selectedDevice = deviceMap.firstKey().toString();
	// reportId holds the Long form of the chosen id; the selector compares against it, and the map
	// URL and report cells embed it.
	reportId = Long.parseLong(selectedDevice);
			
		// The lookup finds an entry here because selectedDevice is now either a key that was just
		// checked or the first key itself.
		Properties pr=(Properties)deviceMap.get(reportId);
        // rName and dName are the RESOURCENAME and DISPLAYNAME copied from the chosen row.
        deviceName=(String)pr.get("rName");
        dispName=(String)pr.get("dName");
        }
	
		
	try {
		// Selects every ReportBuildingBlock column for the chosen group, ordered by ORDERID, so
		// the report dropdown and the grid of report cells list blocks in that order.
		SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlock"));
		sql.addSelectColumn(new Column("ReportBuildingBlock", "*"));
		Criteria crt = new Criteria(new Column("ReportBuildingBlock", "RBBGID"), rbbgId , 0);
		sql.setCriteria(crt);
                sql.addSortColumn(new SortColumn("ReportBuildingBlock", "ORDERID",true));
		dobj = DataAccess.get(sql);
	}
	catch(Exception e) {
		// A failed query is only printed, and dobj keeps its null starting value.
		e.printStackTrace();
	}
		// RBBORDERID, sent by the report dropdown, picks the block whose ORDERID matches, and its
		// RBBNAME replaces the default name.
		if(request.getParameter("RBBORDERID")!=null){
				mrbbName=(String) dobj.getValue("ReportBuildingBlock","RBBNAME",new Criteria(new Column("ReportBuildingBlock","ORDERID"),
			request.getParameter("RBBORDERID"), 0));

	            }

      // The scheduleDiv script posts to scheduleApp.do with the device id and resource name. With
      // no argument it shows the response in the schedulePopup dialog, with reset it adds
      // mode=reset, and with add it sends the appFrom form fields URL-encoded.
      out.write("\n\n\n<script>\n\nfunction changeDevice()\n{\n\ndocument.dummy.submit();\n}\n\nfunction scheduleDiv(value)\n{\n\n\tvar param=\"appDeviceId=");
      // The selected device id and the resource name are printed unmodified into the script's
      // parameter string.
      out.print(selectedDevice);
      out.write("&appDeviceName=");
      out.print(deviceName);
      out.write("&type=app\"; //No I18N\n\n\tif(value == 'reset' || value==\"add\"){\n\t\t param=param+\"&mode=\"+value; //No I18N\n\t\t\n\t}\n\thttp = getHTTPObject(); \n\thttp.open(\"POST\",\"scheduleApp.do?\"+param,true);\n\tif(value != 'add')\n\t{\n\thttp.send(null);\n\t}\n\t\n\thttp.onreadystatechange = function()\n\t    {\n\t\t    if(http.readyState==4)\n\t\t    {\n\t\t\t    if(value == undefined){\n\t\t\t    document.getElementById(\"schedulePopup\").innerHTML = http.responseText;\n\t\t\t    var divStyle = document.getElementById(\"schedulePopup\");\n\t\t\t    divStyle.style.width = \"700px\";\n\t\t\t    divStyle.style.left = \"324px\";\n\t\t\t    divStyle.style.top = \"210px\";\n\t\t\t    Dialog.show(\"schedulePopup\");\n\t\t    \t    }\n\t\t\t    else\n\t\t\t    {\n\t\t\t    var status = http.responseText;\n\t\t\t    Dialog.hide(\"schedulePopup\");\n\t\t\t    scheduleAlert(status);\t\t\t    \n\t\t\t    }\t\t\t    \n\t\t    }\t    \n\t    }  \n\t    \n\t if(value == 'add')\n\t {\n\t\n\t\t http.setRequestHeader(\"Content-Type\",\"application/x-www-form-urlencoded;charset=UTF-8\");\n\t\t var formData=getFormValues(document.appFrom);\n \t\t\t \n\t\t http.send(formData);\n");
      out.write("\t }\n\n\t\n}\n\nfunction addSchedule(value)\n{\t\n\tif(value == 'reset')\n\t{\n\t\tif(confirm('");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      // addSchedule asks for confirmation before a reset. Otherwise it requires a mail id with @
      // after its first character and a day other than -, and only then calls scheduleDiv with
      // add.
      out.write("'))\n\t\t{\n\t\t\tscheduleDiv(value);\t\n\t\t}\t\n\t}\n\telse\n\t{\n\t\tvar mailId = document.appFrom.ScheduleMailId.value;\n\t\tvar selDay = document.appFrom.selectedCMDay.value;\n\t\tif(mailId == \"\" || mailId.indexOf(\"@\") < 1)\n\t\t{\n\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("\");\n\t\t\tdocument.appFrom.ScheduleMailId.focus();\n      \t\t  \t\treturn ; //NO I18N\n\t\t}else if(selDay == \"-\"){\n\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      // scheduleAlert maps an added or deleted reply to its status message and clears the text
      // 2000 ms later.
      out.write("\");\t\n      \t\t  \t\treturn ; //NO I18N\n\t\t}\n\t\telse{\n\t\tscheduleDiv(\"add\"); //No I18N\n\t\t}\n\t}\t\n}\t\nfunction scheduleAlert(result)\n{\n\tif(result == 'added'){\n\t\t$('scheduleStatus').innerHTML = '");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("';  //No I18N\n\t}else if(result == 'deleted'){ //No I18N\n\t\t$('scheduleStatus').innerHTML = '");
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      // changeReport works like submitSel, swapping or appending &RBBORDERID=<digits> with the
      // value from the #report select.
      out.write("';  //No I18N\n\t}\n\tsetTimeout(\"$('scheduleStatus').innerHTML=''\",2000);\n}\n\nfunction changeReport()\n{\n\tvar r = \"&RBBORDERID=\"+jQuery(\"#report\").val(); //No I18N\n\tvar path = \"mindex.do?\"+'");
      out.print( escapeJs(request.getQueryString()) );
      out.write("'; //No I18N\n\n\t\n\tif(path.indexOf(\"RBBORDERID\") > -1)\n\t{\n\tpath = (path).replace(/&RBBORDERID=\\d+/g,r);\n\t\t\n\n\t}\n\telse{\n\t\tpath=path+r;\n\t} \n\t//\talert(path);\n\t\tlocation.href=path;\n//\tlocation.href=\"/mindex.do?url=countryUsage&tab=report&subTab=top10&type=cntry&RBBORDERID=\"+jQuery(\"#report\").val();\n}\n\n</script>\n<form name=\"dummy\" action=\"\" method=\"post\"  >\n");
 // The selector, export links and schedule link exist only when at least one firewall device was
 // found; otherwise a no-device message is shown.
 if(!deviceMap.isEmpty()) { 
      out.write("\n<table  class=\"greyLightBox\" width=\"100%\" cellspacing=\"0\" cellpadding=\"4\" border=\"0\" align=\"center\" >\n\n<tr>\n\n<td width=\"10%\" nowrap=\"nowrap\">");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("&nbsp; :\n<select id=\"devList\" name=\"listOfDevice\" onChange=\"javascript:changeDevice()\">\n                 \n        \t");

          // Options come out in ascending REPORTID order because deviceMap is a TreeMap. Changing
          // the selection submits the dummy form.
          Iterator iter = deviceMap.entrySet().iterator(); 
          while (iter.hasNext()) { 
               Map.Entry entry = (Map.Entry) iter.next(); 
               Long id = (Long) entry.getKey(); 
               Properties value = (Properties) entry.getValue();                       
               String displayName = (String)value.get("dName");
      
      
      	
		
      out.write("\n\t\t\t\t<option ");

              // Long.equals compares values, not identity, so the option whose id equals the
              // chosen reportId is marked selected.
              if(id.equals(reportId)){
              out.write("selected ");
              }
              out.write(" value=\"");
              out.print(id);
              out.write("\" > \n\t\t\t\t\n\t\t\t\t");
              out.print(displayName);
              out.write("\n\t\t\t\n\t\t\t       \t</option>\n\t\t\t");
          } 
      out.write(" \n</select>\t\n\t\t\t\t\n\t\t\t\t");


              // The export URLs carry the time criteria: an explicit date range when both dates
              // are non-empty, otherwise a time frame.
              HtmlTimePack hPack = new HtmlTimePack(request);
                TimePack pack=hPack.getTimePack();
                // timeFrame is used only on the second branch; a full date range ignores it.
                String timeFrame=request.getParameter("timeFrame");
                String startDate = pack.getStartDate();
                String endDate   = pack.getEndDate();
                StringBuffer sb = new StringBuffer();
                // Example: when start and end are both set, this appends
                // &applyTimeCriteria=true&DateRange=true&startDate=S&endDate=E, and the dates are
                // not URL-encoded on this path.
                if((startDate !=null && endDate !=null)&&(startDate.length()> 0 && endDate.length()>0)){
                          sb.append("&");
                          sb.append("applyTimeCriteria=true");
                          sb.append("&");
                          sb.append("DateRange=true");
                          sb.append("&");
                          sb.append("startDate=");
                          sb.append(startDate);
                          sb.append("&");
                          sb.append("endDate=");
                          sb.append(endDate);
                }else{
                        // Without a full range, timeFrame defaults to LastDay, and a null date
                        // appends the text null. A bare request therefore yields
                        // &applyTimeCriteria=true&timeFrame=LastDay&startDate=null&endDate=null.
                        timeFrame=timeFrame==null?"LastDay":timeFrame;
                        sb.append("&");
                        sb.append("applyTimeCriteria=true");
                        sb.append("&");
                        sb.append("timeFrame=");
                        sb.append(URLEncoder.encode(timeFrame, "UTF-8"));
                        sb.append("&");
                        sb.append("startDate=");
                        sb.append(startDate == null ? null : URLEncoder.encode(startDate, "UTF-8"));
                        sb.append("&");
                        sb.append("endDate=");
                        sb.append(endDate == null ? null : URLEncoder.encode(endDate, "UTF-8"));
                }
              	
		// The graph and traffic URLs combine urlParams with the selected device id, the group id
		// and the device's resource and display names.
		rtlGraphUrl = "rtlGraphs.do"+urlParams+"&reportId="+selectedDevice+"&RBBGID="+rbbgId+"&resourceName="+deviceName+"&displayName="+dispName;
		trafficURL = "fsummary.do"+urlParams+"&reportId="+selectedDevice+"&RBBGID="+rbbgId+"&resourceName="+deviceName+"&displayName="+dispName;
		// The PDF and CSV URLs differ only in FORMAT. For example, device 3 named fw1 in group 5
		// on a bare request gives
		// exportReport.do?reportId=3&reportName=fw1&FORMAT=pdf&qRBBGID=5&applyTimeCriteria=true&timeFrame=LastDay&startDate=null&endDate=null.
		pdfURL="exportReport.do?reportId="+selectedDevice+"&reportName="+deviceName+"&FORMAT=pdf&qRBBGID="+rbbgId+sb.toString();
		csvURL="exportReport.do?reportId="+selectedDevice+"&reportName="+deviceName+"&FORMAT=csv&qRBBGID="+rbbgId+sb.toString();

      // The report dropdown sits in a div that starts hidden; its label comes from the
      // ArchiveList.Report message.
      out.write(" \n                 \n</td>\n<td >\n\t<div id=\"rbbnames\" style=\"display:none;padding-left:25px\"> "); if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context)) return ;out.write(":\n<select id=\"report\" name=\"listOfRbb\" onChange=\"javascript:changeReport()\">\n                 \n        \t");

          // Second walk over the query rows, writing one option per block.
          Iterator itr1 = dobj.getRows("ReportBuildingBlock"); 
          while(itr1.hasNext()){
          	Row row = (Row) itr1.next(); 
          	// Message key built from the block name; for example, RBBNAME Traffic gives
          	// Traffic.RBBTitle.
          	String i18n = (String)(row.get("RBBNAME")+ ".RBBTitle");
      
           
      	
			
      out.write("\n\t\t\t\t<option ");

                 // Selection compares by name, not ORDERID, so the default name still selects its
                 // block when no RBBORDERID was sent.
                 if( mrbbName.equals((String)row.get("RBBNAME")) ){
                 out.write("selected ");
                 }
      out.write(" value=\"");
      // ORDERID is the option value that changeReport sends back as RBBORDERID.
      out.print(row.get("ORDERID"));
      out.write("\" > \n\t\t\t\t\t");

			
			
				// If the Struts bean:message tag throws, as it does when a key has no message, the
				// row's TITLE column is printed instead.
				try{
                                     
				
      out.write("\n\t\t\t\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f2 = new MessageTag();
      // This Struts message tag is built inline because its key changes with every row.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent(null);
      _jspx_th_bean_005fmessage_005f2.setKey(i18n);
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
        return;
      }
      _jspx_th_bean_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
      out.write("\n\t\t\t\t\t");

			 	 }catch(Exception e){
				
		
      out.write("\n\t\t\t\t\t\t");
      // Fallback label taken from the TITLE column of the same row.
      out.print(row.get("TITLE"));
      out.write("\n\t\t\t\t\t");

			 }
			
		
      out.write("\n\t\t\t       \t</option>\n\t\t\t\n\t\t\t");
          } 
      out.write(" \n</select>\t\n</div>\n</td>\n<td align=\"right\">\n<div id=\"exportDiv\">\n<table><tr>\n<td width=\"80%\" nowrap=\"nowrap\" align=\"right\">\n");
      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("&nbsp; : \n<a href=\"");
      out.print(pdfURL);
      out.write("\" target=\"newWindow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("\"><img class=\"pdfIcon1\" border=\"0\" src=\"images/spacer.gif\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;<a href=\"");
      out.print(csvURL);
      out.write("\" target=\"newWindow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("\"><img class=\"csvIcon2\" border=\"0\" src=\"images/spacer.gif\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("</a>\n</td>\n");
 // The Schedule link appears outside demo mode and only when type is not cntry; otherwise a spacer
 // cell keeps the layout.
 if(!"true".equals(isDemo) && !"cntry".equals(request.getParameter("type"))) {  
      out.write("\n<td  width=\"5%\" class=\"paddingLeft30\" nowrap><a class=\"themeLink\"  href=\"javascript:void(0);\" onclick=\"scheduleDiv()\">");
      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("</a></td>\n");
  } else { 
      out.write("\n<td  width=\"2%\" class=\"paddingLeft30\">&nbsp;</td>\n");
 } 
      out.write("\n</tr></table>\n</div>\n</td>\n\n</tr>\n\n</table>\n\n");
 } else { 
      // With no firewall devices, the message depends on type: cntry gets the bandwidth-link text,
      // and any other type gets the no-device alert.
      out.write("\n\n\n<tr><td style=\"padding-top:10px;padding-bottom:10px\" align=\"center\" class=\"helpBoxBtn2\"><img class=\"exception1\" align=\"absmiddle\" src=\"images/spacer.gif\">&nbsp;<b>");
      if ("cntry".equals(request.getParameter("type"))) {
        if (_jspx_meth_fmt_005fmessage_005f22(_jspx_page_context))
          return;
      }
      else 
        if (_jspx_meth_fmt_005fmessage_005f23(_jspx_page_context))
          return;
      out.write("</b></td></tr>\n");
 // On this path the graph and traffic URLs are set to about:blank.
 rtlGraphUrl="about:blank";trafficURL="about:blank";
      out.write('\n');
      out.write('\n');
 } 
      // Empty popup container that scheduleDiv fills and Dialog shows or hides.
      out.write("\n</form>\n<div id=\"schedulePopup\" class=\"basebordershadow1\" style=\"width:700px; position:absolute;  display:none; z-index:991\"></div>\n\n");
      out.write("\n    </td>\n\t<td class=\"headerTexture1\" nowrap width=\"2%\">\n\t\n    \n\t\t\n\t\t\t<span>");
      if (_jspx_meth_fmt_005fmessage_005f24(_jspx_page_context))
        return;
      // The row-count selector calls submitSel on change, which reloads the page with the new
      // rowCount.
      out.write("</span>\n\t\t<select onChange=\"submitSel();\" id=\"cntryRow\">\n\t\t");

			// Values are zero-padded strings matched literally against rowCount, so a session
			// value of 5 would select no option.
			String[] valueArray={"05","10","15","199"};
			for(int i=0;i< valueArray.length;i++)
			{ 
      out.write("\n\t\t\t\t<option value=\"");
      out.print(valueArray[i]);
      out.write("\"\n\t\t\t\t");
 if(valueArray[i].equals(rowCount)){ 
      out.write("\n\t\t\t\t\t\tselected\n\t\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t>\n\t\t\t\t\t");
 // The fourth option (199) takes its label from UnAssigned.Option6, and the others use
 // ReportFilter.Menu1.Option1 to Option3, built from i+1.
 if(i==3){ 
      out.write("\n\t\t\t\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f25(_jspx_page_context))
        return;
      out.write("\n\t\t\t\t\t\t");
 }else { int j=i+1;
			// For example, i = 1 gives ReportFilter.Menu1.Option2, the label of the 10 option.
			String disp = "ReportFilter.Menu1.Option"+j;  
      out.write("\n\t\t\t\t\t\t        \n\t\t\t\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f3 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f3);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent(null);
      // The key varies per option, which is why this Struts message tag is created inline.
      _jspx_th_bean_005fmessage_005f3.setKey(disp);
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f3);
        return;
      }
      _jspx_th_bean_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f3);
      out.write("\n\t\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t</option>\n\t\t\t\t");

			}
      out.write("\n\t\t</select>       \n\t\t\n\t</td>\n    \n\t</tr>\n    </thead>\n\t</table>\n\t\n\t\t\t<div id=\"mapDivId\">\n\t\t\t\n\t\t\t\t<table class=\"clearBoth\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t\n\t\t\t\t\t");
 // Map iframe URL: RBBNAME is appended as is, while rowCount is URL-encoded. For example, reportId
 // 3, the default name and rowCount 05 give geoMap.do?reportId=3&RBBNAME=Country wise Bandwidth
 // Usage&rowCount=05&applyTimeCriteria=true&eeFwd=true.
 String url = "geoMap.do?reportId="+reportId+"&RBBNAME="+mrbbName+"&rowCount="+URLEncoder.encode(rowCount)+"&applyTimeCriteria=true&eeFwd=true";   
      out.write("\t\n\n\t\t\t\t\t<tr><td><iframe id=\"geoMapFrame\" scrolling=\"no\" src=\"");
      out.print(url);
      out.write("\"  width=\"100%\" height=\"590px\" border=\"0\" marginWidth=\"0\" marginHeight=\"0\"  frameborder=\"0\"></iframe></td></tr>\t\n\t\t\n\t\t\t</table>\n\t\t</div>\n\t\n\t\t\t<div  id=\"tableDivId\">\n\t\t\t<table class=\"clearBoth\" width=\"100%\" border=\"0\" align=\"center\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t<tr>\t\t\n\t\t\t\t");
 // i numbers the report cells and the sourceArray slots in ORDERID order, and dash<i> is the div
 // that slot's AJAX response fills.
 int i=0; 

	 // Third walk over the same query rows, using a fresh iterator from dobj.
	 Iterator itr = dobj.getRows("ReportBuildingBlock");
	 while(itr.hasNext()){
		 Row row = (Row) itr.next();
	 
				// The first block gets a full-width cell that spans two columns and closes its own
				// row; later blocks get half-width cells.
				if(i==0){ 
      out.write("\n\t\t\t\t\t\t\t\n\t\t\t\t\t<td id=\"cell");
      out.print(i);
      out.write("\" class=\"padding10 geoReport\" name=\"cell");
      out.print(i);
      out.write("\" width=\"100%\"  valign=\"top\" colspan=\"2\">\n\t\t\t\t\t\t<!--div class=\"subTitle\">Traffic Report: </div-->\n\t\t\t\t\t\t\t<div id=\"dash");
      out.print(i);
      out.write("\" class=\"marginBottom3\" name=\"dash");
      out.print(i);
      out.write("\">\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t<!-- div class=\"subTitle\">Security Report:</div-->\t\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t\n\t\t\t\t\t\t\n\t\t\t\t\t");
 }else{ 
      out.write("\n\t\t\t\t\t\t\n\t\t\t \t\t\t\n\t\t\t\t\t\t<td id=\"cell");
      out.print(i);
      out.write("\" class=\"geoReport\" name=\"cell");
      out.print(i);
      out.write("\" width=\"50%\" valign=\"top\" >\n\t\t\t\t\t\t\t<div id=\"dash");
      out.print(i);
      out.write("\" class=\"dash\" name=\"dash");
      out.print(i);
      out.write("\">\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t\n\t\t\t\t\t\t\t</td>\n\t\t\t\n\t\t\t\t\t\t\t");
 } 

 		// Base URL passed to each report, URL-encoded once so it travels as one parameter value.
 		String base =URLEncoder.encode("mindex.do?url=cd&completeData=true") ; // No I18N
      // Adds one sourceArray entry per block, with the page width measured in the browser appended
      // at the end.
      out.write("\n\t\n\t<script>\n\t\t\t\n\t\tsourceArray[");
      out.print(i);
      out.write("] = \"DashboardReport.do?RBBORDERID=\"+");
      // ORDERID is written outside the string quotes and joined with + when the script runs.
      out.print(row.get("ORDERID"));
      out.write("+\"&displayName=");
      out.print(dispName);
      out.write("&reportId=");
      out.print(reportId);
      out.write("&baseurl=");
      out.print(base);
      out.write("&rowCount=");
      out.print(URLEncoder.encode(rowCount));
      out.write("&applyTimeCriteria=true&eeFwd=true&width=\"+width; //No I18N\n\t\n\t\t\t</script>\t\n\t\t\t\t\n\t\t\t");
 // Closes a row after each even index, so cells 1 and 2 share a row, then 3 and 4, and so on.
 if(i%2==0){ 
      out.write("  \n          \t\t\t</tr>\n\t\t\t\t");
 }
	i++; 
		
	 }
      // loaddata walks sourceArray, and loadDataInDiv posts to each URL with a timestamped
      // fixCache body and writes the response into dash<i>. All requests start as soon as the
      // script runs.
      out.write(" \n\n\t\t </table> \n\t\t</div>\n\t</td></tr>\n\n\n\t\n\t</table>\n\n\t\n</body>\n\n<script>\n\tfunction loadDataInDiv(graphDiv, ajaxURL)\n{\n    document.getElementById('dash'+graphDiv).innerHTML=\"\";\n    var http = getHTTPObject(); \n    http.open(\"POST\", ajaxURL, true);\n    http.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded;charset=UTF-8');\n    http.onreadystatechange = function () \n    {                               \n            if (http.readyState == 4) \n            {\n                var txt=http.responseText;\n                document.getElementById('dash'+graphDiv).innerHTML = txt;\n\t\t\t\t\n\t}\n\n    }\n    http.send(\"fixCache=\"+(new Date()).getTime());\t//No I18N\n}\n\nfunction loaddata()\n{\n\t\t//\talert(sourceArray.length);\t\n\tfor(i=0; i < sourceArray.length; i++) \n\t{\n\t\tvar ajaxURL  = sourceArray[i];\n\n\t\tloadDataInDiv(i, ajaxURL);\n\t}\n\n}\n\n\tloaddata();\n\n</script>\n\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag chose to stop, so nothing is reported. Any other error
      // clears unflushed output and hands the Throwable to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        // Returns to the page-level writer, since out may still point at a pushed body.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including early returns after a tag reports SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs fmt:setBundle with basename MessageResources before the title message is looked up. It
   * returns true only when doEndTag reports SKIP_PAGE, and the caller then returns from
   * _jspService.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
    // postConstruct before first use is paired with release and preDestroy on both exit paths
    // below.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f0 = _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    // The doStartTag result is not consulted because the tag has no body; only doEndTag decides
    // whether the page stops.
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
   * Writes the localized Product.Title text into the title element; returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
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
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Second MessageResources bundle set, run right after the tab strip's header comment; returns
   * true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f1 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f1);
    _jspx_th_fmt_005fsetBundle_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f1.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f1.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f1 = _jspx_th_fmt_005fsetBundle_005f1.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f1);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f1);
    return false;
  }

  /**
   * Third bundle set, just before the tab list, so the tab labels written by the next helpers
   * resolve against it.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f2 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
    _jspx_th_fmt_005fsetBundle_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f2.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f2.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f2 = _jspx_th_fmt_005fsetBundle_005f2.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
    return false;
  }

  /**
   * Label of the Dashboard tab link, key Home.Dash.Title.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("Home.Dash.Title");
    int _jspx_eval_fmt_005fmessage_005f1 = _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Label of the Hosts tab, which links to liveReportDash, key FireTop.LiveReport.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    _jspx_th_fmt_005fmessage_005f2.setKey("FireTop.LiveReport");
    int _jspx_eval_fmt_005fmessage_005f2 = _jspx_th_fmt_005fmessage_005f2.doStartTag();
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
   * Label of the Applications tab (Application.ColHeader1), written only on the regular,
   * non-relayed server path.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    _jspx_th_fmt_005fmessage_005f3.setKey("Application.ColHeader1");
    int _jspx_eval_fmt_005fmessage_005f3 = _jspx_th_fmt_005fmessage_005f3.doStartTag();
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
   * Label of the tab linking back to countryUsage with type=cntry, key GeoLocation.Head, written
   * on the same path as the Applications tab.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    _jspx_th_fmt_005fmessage_005f4.setKey("GeoLocation.Head");
    int _jspx_eval_fmt_005fmessage_005f4 = _jspx_th_fmt_005fmessage_005f4.doStartTag();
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
   * Struts bean:message for the admin home link, key Settings.SysLink10, reached only by
   * Administrator users with the manageUsers role.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f0 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("Settings.SysLink10");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bean_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_th_bean_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Struts bean:message for the alert profile link that carries the user id, key
   * Settings.SysLink3, on the same admin-only path.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f1 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("Settings.SysLink3");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bean_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_th_bean_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Banner text UserIpConfigMsg; clicking it runs gotoAdPage, which opens userIPConfig.do.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent(null);
    _jspx_th_fmt_005fmessage_005f5.setKey("UserIpConfigMsg");
    int _jspx_eval_fmt_005fmessage_005f5 = _jspx_th_fmt_005fmessage_005f5.doStartTag();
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
   * Text of the link that hides the banner and sets the HideAdDiv cookie, key
   * WebPage.HideTableLink.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent(null);
    _jspx_th_fmt_005fmessage_005f6.setKey("WebPage.HideTableLink");
    int _jspx_eval_fmt_005fmessage_005f6 = _jspx_th_fmt_005fmessage_005f6.doStartTag();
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
   * Caption under the map view icon, key GeoLocation.MapView; clicking the icon calls enableDiv
   * with mapDivId.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent(null);
    _jspx_th_fmt_005fmessage_005f7.setKey("GeoLocation.MapView");
    int _jspx_eval_fmt_005fmessage_005f7 = _jspx_th_fmt_005fmessage_005f7.doStartTag();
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
   * Caption under the table view icon, key GeoLocation.TableView, paired with tableDivId.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent(null);
    _jspx_th_fmt_005fmessage_005f8.setKey("GeoLocation.TableView");
    int _jspx_eval_fmt_005fmessage_005f8 = _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  /**
   * Fourth MessageResources bundle set, placed ahead of the report options block.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f3 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f3);
    _jspx_th_fmt_005fsetBundle_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f3.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f3.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f3 = _jspx_th_fmt_005fsetBundle_005f3.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f3);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f3);
    return false;
  }

  /**
   * Runs a TableTag with rbbname Display_Name and attribute deviceDetails, the same name the table
   * model tag later uses as its data source. It returns true only when doEndTag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    TableTag _jspx_th_g_005fdata_005f0 = new TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
    _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
    _jspx_th_g_005fdata_005f0.setParent(null);
    _jspx_th_g_005fdata_005f0.setRbbname("Display_Name");
    _jspx_th_g_005fdata_005f0.setAttribute("deviceDetails");
    int _jspx_eval_g_005fdata_005f0 = _jspx_th_g_005fdata_005f0.doStartTag();
    if (_jspx_th_g_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_g_005fdata_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      return true;
    }
    _jspx_th_g_005fdata_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
    return false;
  }

  /**
   * Confirmation text for deleting a schedule, printed inside the single-quoted confirm() argument
   * in addSchedule.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent(null);
    _jspx_th_fmt_005fmessage_005f9.setKey("Application.DeleteSchedule");
    int _jspx_eval_fmt_005fmessage_005f9 = _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  /**
   * Alert text shown when the schedule mail id is empty or has no @ after its first character.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent(null);
    _jspx_th_fmt_005fmessage_005f10.setKey("FWAA.AddAlert.Alert2");
    int _jspx_eval_fmt_005fmessage_005f10 = _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  /**
   * Alert text shown when no day is chosen, that is, when selectedCMDay is -.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent(null);
    _jspx_th_fmt_005fmessage_005f11.setKey("FWAA.AddAlert.Alert3");
    int _jspx_eval_fmt_005fmessage_005f11 = _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  /**
   * Status text shown for a schedule reply of added.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent(null);
    _jspx_th_fmt_005fmessage_005f12.setKey("Application.StatusMsg1");
    int _jspx_eval_fmt_005fmessage_005f12 = _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  /**
   * Status text shown for a schedule reply of deleted.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f13.setParent(null);
    _jspx_th_fmt_005fmessage_005f13.setKey("Application.StatusMsg2");
    int _jspx_eval_fmt_005fmessage_005f13 = _jspx_th_fmt_005fmessage_005f13.doStartTag();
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
   * Label before the device selector, key DC.SelectDevice.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f14.setParent(null);
    _jspx_th_fmt_005fmessage_005f14.setKey("DC.SelectDevice");
    int _jspx_eval_fmt_005fmessage_005f14 = _jspx_th_fmt_005fmessage_005f14.doStartTag();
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
   * Label before the hidden report dropdown, key ArchiveList.Report.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent(null);
    _jspx_th_fmt_005fmessage_005f15.setKey("ArchiveList.Report");
    int _jspx_eval_fmt_005fmessage_005f15 = _jspx_th_fmt_005fmessage_005f15.doStartTag();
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
   * Label before the PDF and CSV export links, key ReportFilter.Menu2.Title.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent(null);
    _jspx_th_fmt_005fmessage_005f16.setKey("ReportFilter.Menu2.Title");
    int _jspx_eval_fmt_005fmessage_005f16 = _jspx_th_fmt_005fmessage_005f16.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    return false;
  }

  /**
   * Tooltip of the PDF export link, key QuickReport.PDFExport.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent(null);
    _jspx_th_fmt_005fmessage_005f17.setKey("QuickReport.PDFExport");
    int _jspx_eval_fmt_005fmessage_005f17 = _jspx_th_fmt_005fmessage_005f17.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }

  /**
   * Visible text of the PDF export link, key DC.PDF.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent(null);
    _jspx_th_fmt_005fmessage_005f18.setKey("DC.PDF");
    int _jspx_eval_fmt_005fmessage_005f18 = _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  /**
   * Tooltip of the CSV export link, key QuickReport.CSVExport.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent(null);
    _jspx_th_fmt_005fmessage_005f19.setKey("QuickReport.CSVExport");
    int _jspx_eval_fmt_005fmessage_005f19 = _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }

  /**
   * Visible text of the CSV export link, key DC.CSV.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f20.setParent(null);
    _jspx_th_fmt_005fmessage_005f20.setKey("DC.CSV");
    int _jspx_eval_fmt_005fmessage_005f20 = _jspx_th_fmt_005fmessage_005f20.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    return false;
  }

  /**
   * Text of the Schedule link that opens the schedule popup; it is not written in demo mode or for
   * type cntry.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    _jspx_th_fmt_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f21.setParent(null);
    _jspx_th_fmt_005fmessage_005f21.setKey("Application.Schedule");
    int _jspx_eval_fmt_005fmessage_005f21 = _jspx_th_fmt_005fmessage_005f21.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    return false;
  }

  /**
   * No-device message for type cntry, key AlertProfiles.NoDevBwlink.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    _jspx_th_fmt_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f22.setParent(null);
    _jspx_th_fmt_005fmessage_005f22.setKey("AlertProfiles.NoDevBwlink");
    int _jspx_eval_fmt_005fmessage_005f22 = _jspx_th_fmt_005fmessage_005f22.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    return false;
  }

  /**
   * No-device message for any type other than cntry, key Application.NoDeviceAlert.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    _jspx_th_fmt_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f23.setParent(null);
    _jspx_th_fmt_005fmessage_005f23.setKey("Application.NoDeviceAlert");
    int _jspx_eval_fmt_005fmessage_005f23 = _jspx_th_fmt_005fmessage_005f23.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    return false;
  }

  /**
   * Label before the row-count selector, key WebPage.Show.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    _jspx_th_fmt_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f24.setParent(null);
    _jspx_th_fmt_005fmessage_005f24.setKey("WebPage.Show");
    int _jspx_eval_fmt_005fmessage_005f24 = _jspx_th_fmt_005fmessage_005f24.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    return false;
  }

  /**
   * Label of the 199 option in the row-count selector, key UnAssigned.Option6.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f25.setParent(null);
    _jspx_th_fmt_005fmessage_005f25.setKey("UnAssigned.Option6");
    int _jspx_eval_fmt_005fmessage_005f25 = _jspx_th_fmt_005fmessage_005f25.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    return false;
  }
}

/*
 * Serves the syslog server settings page as HTML: it sets the message bundle, writes the
 * client-side checks, lists the configured servers through nested table, row, column and cell
 * tags, and then writes the add form. Within each row, cells store the name, port, id and status
 * as page attributes (tname, tnameParam, hname, syslc_id, status), and a later cell reads them to
 * build the stop, restart and delete links, so the order of the cells matters. The same loop fills
 * a Java list of names. After the table, that list picks the form's submit check and fills hidden
 * fields for the browser's duplicate-name test. Role checks, the isDemo system property and two
 * one-shot session flags decide what appears. Each tag is created, given postConstruct, run,
 * released and given preDestroy, and a SKIP_PAGE end result makes _jspService return at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Renders the syslog server settings page: a table of configured servers with per-row stop,
 * restart and delete links, followed by a form that posts a new name and port to
 * addSysLogSettings.do. What a user may see and change depends on the syslogSettings and
 * manageReports roles and on whether the isDemo system property is set.
 */
public final class SyslogServerSetttings_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * One factory shared by all requests. It hands out and takes back the page context for each
   * request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Names the included fragment so the container can tell this page depends on
   * SyslogComponent.jspf. The list is filled once in the static block and not changed afterwards.
   */
  private static List _jspx_dependants = new ArrayList(1);

  static {
    _jspx_dependants.add("/WEB-INF/jsp/SyslogComponent.jspf");
  }

  /**
   * Filled in _jspInit from the JSP application context that belongs to this servlet's context.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Filled in _jspInit and passed to each AnnotationHelper call below, so one processor serves
   * every tag of every request.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Returned to the container, which uses it to check the fragment for changes.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Looked up once when the servlet is initialised, so every request shares the same expression
   * factory and annotation processor. The processor comes from the servlet context attribute named
   * after its class.
   */
  public void _jspInit() {
    // getServletConfig returns the config only after the container has initialised the servlet,
    // which is why these lookups run here and not in field initialisers.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to undo here: both fields refer to objects the container owns, and this servlet did
   * not create them.
   */
  public void _jspDestroy() {
  }

  /**
   * Writes the page in document order. Any tag that asks to skip the rest of the page makes this
   * method return at once. Whatever was already written stays, and the finally block still hands
   * back the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    final PageContext pageContext;
    // Starts as null and is filled only once the page context exists. The page's scriptlets use it
    // for the saved and duplicatePort flags.
    HttpSession session = null;
    final ServletContext application;
    final ServletConfig config;
    // Reassigned each time a tag body is buffered or unbuffered, so it always points at the writer
    // for the innermost open tag body.
    JspWriter out = null;
    final Object page = this;
    // Holds the response-level writer for the whole request. The catch block goes back to it
    // because out may still point at a body-content writer when a failure happens.
    JspWriter _jspx_out = null;
    // A non-final copy of the page context, so the finally block can release it even if
    // getPageContext threw before pageContext was assigned.
    PageContext _jspx_page_context = null;


    try {
      // The content type and charset must be set before the page context is obtained, because that
      // step creates the writer the rest of the page uses.
      response.setContentType("text/html; charset=UTF-8");
      // No error page, a session is required, an 8192-byte buffer and auto-flush on. With
      // auto-flush, output beyond the buffer may already have reached the client when an exception
      // occurs, and the catch block can no longer discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session is always obtained here, so the saved and duplicatePort checks below can call it
      // directly.
      session = pageContext.getSession();
      // At this point getOut returns the page's own buffered writer, because no tag has pushed a
      // body yet.
      out = pageContext.getOut();
      _jspx_out = out;

      // Output starts here. The doctype has to come before the html element, and it can be written
      // before setBundle because it needs no message.
      out.write("<!-- $Id$ -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n");
      // The bundle must be set before the first fmt:message. Otherwise the keys would not be
      // looked up in MessageResources.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      // The inline script below calls isNotEmpty and isPositiveInteger, and the links call
      // demoRestrict, without defining any of them. The page therefore depends on the scripts
      // loaded here.
      out.write("\n\n\n<html>\n<head>\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/FAUtils.js\"></script>\n<title>");
      // The window title comes from the Product.Title key. If the key is missing, the fmt tag
      // writes it in the ???key??? form instead of failing the page.
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      // Each message here is placed inside a double-quoted JavaScript string. The bundle entry
      // must therefore contain no double quote, backslash or line break, or the script stops
      // parsing.
      out.write("</title>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n<!--\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n//-->\n\nfunction checkValues()\n{\n\tx=document.syslogSettings\n\t\n\tif(!(isNotEmpty(x.sysLogServerName.value)))\n\t{\n\t\talert(\"");
      // Text of the alert shown when isNotEmpty rejects the name field.
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn false;\n\t}\t\n\tif(!(isPositiveInteger(x.sysLogPort.value)))\n\t{\n\t\talert(\"");
      // Text of the alert for a port value that isPositiveInteger rejects. checkValues returns at
      // the first failing field, so a submit with both fields wrong shows only the name alert.
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      // checkSyslogName runs checkValues first. Then, only when the count is not 0, it compares
      // the typed name with the hidden fields. The comparison is exact, so names that differ only
      // in case or surrounding spaces pass.
      out.write("\");\n\t\treturn false;\n\t}\n\treturn true;\n}\n\n\nfunction checkSyslogName(syslogcount)\n{\n\tvar fieldValue= checkValues()\n\n\tif(fieldValue == false)\n\t{\n\t\treturn false;\n\t}\n\t\n\tif(syslogcount != 0)\n\t{\n\t\tvar name = document.syslogSettings.sysLogServerName.value;\n\t\tvar check = checkExistingSyslog(name, syslogcount);\n\t\tif(check.match(\"exists\"))\n\t\t{\n\t\t\treturn  false;\n\t\t}\n\t}\n\treturn true;\n}\n\n\nfunction checkExistingSyslog(newname, syslogcount)\n{\n\tfor(var i=0; i<syslogcount ; i++)\n\t{\n\t\tvar oldname = \"document.syslogSettings.syslog\"+i;\n\t\tvar mysyslog = eval(oldname).value;\n\t\tif(newname == mysyslog)\n\t\t{\n\t\t\talert(\"\\\"\"+newname+\"\\\" ");
      // Appended after the quoted duplicate name. Example: if the typed name lab1 equals hidden
      // field syslog0, the alert reads "lab1" followed by the Alert3 text, and the submit is
      // cancelled.
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      // checkExistingSyslog returns the strings "exists" or "newone" rather than a boolean. The
      // caller tests the result with match("exists").
      out.write("\");\n\t\t\treturn \"exists\";\n\t\t}\n\t}\n\n\treturn \"newone\";\n}\n\n\nfunction confirmDelete()\n{\n    if (confirm(\"");
      // Text of the confirm box used by each delete link outside demo mode. Choosing OK lets the
      // browser follow the link.
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      // Closes the script and the head. Every function the links and the form below call must
      // already exist, either defined above or loaded by the head scripts.
      out.write("\"))\n\t{\n\t    return true\n\t}\n\telse\n\t{\n\t\treturn false\n\t}\n}\n\n</script>\n</head>\n");

	
	Map mailAttributes = null;
	
	
  // The body starts with the page title bar, and the next message fills its heading cell.
  out.write("\n\n\n<body>\n<table class=\"fwaPageTitle\" width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr> \n          <td class=\"pageHdr\" nowrap>");
      // The heading is written as plain HTML text, because the fmt tag does not escape bundle
      // text, so any markup in the bundle value is rendered by the browser.
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      // Opens the outer settings table and writes its header strip. The success banner and the
      // server table follow inside the same cell.
      out.write("</td>\n        </tr>\n      </table>\n\n<table width=\"100%\" border=\"0\" class=\"tblHdrMinSettings\" cellspacing=\"0\" cellpadding=\"0\">\n<tr>\n<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t<tr>\n    <th class=\"headerTexture1\">\t\n</th>\n</tr>\n</table>\n\t\t\t");
			// One-shot flag: the success banner shows on the first render after a save. Clearing
			// the attribute below keeps a reload from showing it again.
			if( session.getAttribute("saved") != null )
			{
			
  // A fixed 250-pixel centred box styled with the success class.
  out.write("\n\t\t\t\t\t\n\t\t\t\t\t<table width=\"250\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\">\n\t\t\t\t    <tr> \n\t\t\t\t      <td width=\"250\" align=\"center\" class=\"success\"> ");
      // The banner text comes from AddSyslogServer.Status.
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("</td>\n\t\t\t\t    </tr>\n\t\t\t\t\t</table>\n\t\t\t\t\t\n\t\t\t\t\t");
	 			// Setting a session attribute to null has the same effect as removing it.
	 			session.setAttribute( "saved", null );
	}
	
  // Opens the layout table whose cell holds both the server table and the add form.
  out.write("\n  <table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr> \n      <td align=\"left\" valign=\"top\">");
      // A second id marker comment starts the content of the included SyslogComponent.jspf. Its
      // scriptlet variables become ordinary locals of this method and share scope with the code
      // around them.
      out.write("<!-- $Id$ -->\n\n\n\n\n");
 
	// Defaults for a user without the syslogSettings role. status is printed as a bare attribute
	// on the name input, the port input and the submit button, so "disabled" greys them out and an
	// empty string leaves them enabled.
	String status = "disabled";
	// CSS class for the three field labels. The default disableText applies to users without the
	// syslogSettings role.
	String text = "disableText";
	// CSS class for the name and port inputs. Without the role it stays empty, so those inputs are
	// written with class="".
	String txtbox = "";

	// Collect the non-loopback addresses this server listens on
	StringBuffer ipBuffer = new StringBuffer();
	// When specific.bind.address is set, its value is shown exactly as given and the interfaces
	// are not scanned. No separator is appended on this path, so no trimming is needed.
	String specificIPTemp = System.getProperty("specific.bind.address");
	if(specificIPTemp != null){
		ipBuffer.append(specificIPTemp);
	}else{
		// Otherwise every address of every interface is listed, except the two loopback texts
		// below. Each address is followed by ", ".
		Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces(); 
		// Interfaces are visited in the order the platform enumerates them, and each interface's
		// addresses in their own order. The joined text follows that order and is not sorted.
		while(networkInterfaces.hasMoreElements()){
			NetworkInterface networkIfc = (NetworkInterface)networkInterfaces.nextElement();
			Enumeration interfaces = networkIfc.getInetAddresses();
			while(interfaces.hasMoreElements()){
				// getHostAddress gives the literal address text. IPv6 addresses come out in the
				// long form with every group written, which is why the loopback test compares
				// against 0:0:0:0:0:0:0:1 and not ::1.
				String ip = ((InetAddress)interfaces.nextElement()).getHostAddress();
				// Only these two exact texts are skipped. Every other address of every interface
				// is listed.
				if( ! ip.equals("127.0.0.1") && !ip.equals("0:0:0:0:0:0:0:1")){
					ipBuffer.append(ip);
					ipBuffer.append(", ");
				}
			}
		}
		if(ipBuffer.length() > 0){
			ipBuffer=ipBuffer.delete(ipBuffer.length()-2, ipBuffer.length());
		}
	}
	// Only this role enables the name input, the port input and the submit button. The labels
	// switch to the bodytext class and the inputs get the txtbox class.
	if (request.isUserInRole("syslogSettings"))
	{
		// isDemo plays no part in these three values. It changes only the action links and the
		// type of the submit button further down.
		status = "";
		text = "bodytext";
		txtbox = "txtbox";
	}
	
	// Names of the configured syslog servers, filled while the table is rendered
	List syslogServerList = new ArrayList();
	
  // Five labels for six cells per row: the last label spans the status cell and the action cell.
  out.write("\n\n\n\t  <table width=\"100%\" border=\"0\" class=\"grayTableBorder tableStyle3 marginBottom25\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n          <tr class=\"headerSub1\"> \n           \n            <th width=\"25%\" nowrap height=\"26\">");
      // The header labels are plain bundle text from TableCol1 to TableCol5, one helper per label,
      // written left to right. All of them are written before g:data runs, so they never depend on
      // the server data.
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("</th>\n            <th width=\"30%\" nowrap>");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("</th>\n            <th width=\"5%\" nowrap>");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("</th>\n            <th width=\"20%\" nowrap>");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("</th>\n\t    \t<th nowrap colspan=\"2\">");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("</th>\n          </tr>\n          ");
          // g:data fills the sysdetails data that the table tag reads. It must run before the
          // table tag starts, or the table has nothing to iterate.
          if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
            return;
          //  table:table
          TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
          // postConstruct runs before the tag receives its page context or parent. The row, column
          // and cell tags inside keep the same order.
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
          _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
          // The table tag is the outermost tag, so its parent is null. The row, column and cell
          // tags below each receive the tag that encloses them, which they can reach through
          // getParent.
          _jspx_th_table_005ftable_005f0.setParent(null);
          // Must match the attribute name given to g:data.
          _jspx_th_table_005ftable_005f0.setDataSource("sysdetails");
          // This result decides three things: whether the body runs, whether it is buffered, and
          // whether popBody is needed after the loop.
          int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
          // If the table tag returns SKIP_BODY, no rows are written and the server list stays
          // empty. The form below then falls back to checkValues only.
          if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // These locals are typed Long, Integer and String, so the matching page attributes
            // must hold those types. Otherwise the casts below throw ClassCastException, which
            // ends in the catch block.
            java.lang.Long RECORDS_COUNT= null;
            java.lang.Long START_INDEX= null;
            java.lang.Long END_INDEX= null;
            java.lang.Integer COLUMN_COUNT= null;
            java.lang.Integer ROW_COUNT= null;
            java.lang.String USER_VAR= null;
            java.lang.String ORIGINAL_VAR= null;
            // Any result other than EVAL_BODY_INCLUDE buffers the body. out is swapped for a
            // body-content writer here and restored by popBody after the loop. Every pushBody on
            // this path needs its popBody, or the rest of the page would be written into the tag's
            // buffer.
            if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005ftable_005f0.setBodyContent((BodyContent) out);
              _jspx_th_table_005ftable_005f0.doInitBody();
            }
            // The tag publishes these values as page attributes. They are read again after every
            // doAfterBody because each pass may change them.
            RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
            START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
            END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
            COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
            ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
            USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
            ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
            int evalDoAfterBody;
            // The table body runs once, then again as long as the table tag's doAfterBody returns
            // EVAL_BODY_AGAIN. Each pass builds a new row tag.
            do {
              out.write(" \n          ");
              //  table:rows
              RowTag _jspx_th_table_005frows_005f0 = new RowTag();
              // postConstruct runs before the tag is configured. preDestroy runs after release on
              // each exit path, including the early SKIP_PAGE returns.
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
              _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
              _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
              // setPageContext and setParent must both happen before doStartTag, because a tag may
              // use them as soon as it starts.
              int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
              // When the row tag starts with SKIP_BODY, no tr is written on this pass and no name
              // is added to syslogServerList.
              if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer ROW_INDEX= null;
                if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                  // Buffered row output goes into this tag's body content. The matching popBody
                  // after the row loop restores the table-level writer.
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
                  _jspx_th_table_005frows_005f0.doInitBody();
                }
                ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                int evalDoAfterBody1;
                // One pass per row while the row tag returns EVAL_BODY_AGAIN. tname, hname,
                // syslc_id and status are overwritten on every pass, so they always describe the
                // current row.
                do {
                  // Each pass opens one tr here and closes it after the second column group.
                  out.write(" \n          <tr> \n\n\t    ");
                  //  table:columns
                  TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                  _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005frows_005f0);
                  int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
                  if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Integer COLUMN_INDEX = null;
                    if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcolumns_005f0.setBodyContent((BodyContent) out);
                      _jspx_th_table_005fcolumns_005f0.doInitBody();
                    }
                    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    int evalDoAfterBody2;
                    // If the columns tag asked for another pass, the name cell would be written
                    // again within the same row.
                    do {
                      //  table:cell
                      CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                      _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
                      _jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
                      // Column names must match the columns of the sysdetails data.
                      _jspx_th_table_005fcell_005f0.setColumnName("SYSLOGSERVERNAME");
                      int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
                      if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        java.lang.Object VALUE = null;
                        if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_table_005fcell_005f0.setBodyContent((BodyContent) out);
                          _jspx_th_table_005fcell_005f0.doInitBody();
                        }
                        // VALUE is published by the cell tag for its column. The c:set helpers
                        // read it through EL as ${VALUE}, so this local only mirrors the page
                        // attribute.
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        int evalDoAfterBody3;
                        do {
                          out.write(" \n            ");
                          // Copies the cell's VALUE into the page variable tname. The action links
                          // later in the same row send it as SERVERNAME.
                          if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
                            return;
                          // Recomputed right after tname is set, so each link in the row carries
                          // this row's name. Example: the name lab server&1 is stored as
                          // lab+server%261. A missing tname is stored as an empty string.
                          pageContext.setAttribute("tnameParam", encodeParam(pageContext.findAttribute("tname")));
                          out.write(" \n            <td class=\"tableRow\">");
                          // The cell shows tname, so users see the readable name while only the
                          // links carry the URL-encoded tnameParam.
                          if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
                            return;
                          out.write("</td>\n\t\t\t");

			// DATA_PROPERTIES is looked up in page scope only, and it must be present while this
			// cell body runs. Both the cast and the get assume a Properties object.
			Properties prop = (Properties) pageContext.getAttribute("DATA_PROPERTIES");
			// The list takes the name from DATA_PROPERTIES and not from VALUE. The hidden fields
			// and the displayed cell therefore come from two lookups keyed by the same column
			// name.
			String syslogServer = (String) prop.get("SYSLOGSERVERNAME");
			// One name is added per pass of this cell body. If two rows share a name, it appears
			// twice in the list, and the count passed to checkSyslogName includes both.
			syslogServerList.add(syslogServer);
			
                          out.write("\n            ");
                          // The cell's doAfterBody decides whether its body runs again. VALUE is
                          // read again afterwards in case it changed.
                          evalDoAfterBody3 = _jspx_th_table_005fcell_005f0.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                        } while (evalDoAfterBody3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        // Popped only when it was pushed. Both checks test the same start result,
                        // which keeps push and pop paired.
                        if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      // Releasing before returning keeps this tag's preDestroy paired with its
                      // postConstruct even when the page ends early.
                      if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_th_table_005fcell_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                        return;
                      }
                      _jspx_th_table_005fcell_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                      // Asks the first column tag whether to repeat the name cell. Any result
                      // other than EVAL_BODY_AGAIN ends this group.
                      evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f0.doAfterBody();
                      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    } while (evalDoAfterBody2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcolumns_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                    return;
                  }
                  _jspx_th_table_005fcolumns_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                  // The listening address column prints the same server-wide address string on
                  // every row. It is not read from the row's data.
                  out.write(" \n            <td class=\"tableRow\"><div class=\"truncateTxt\">");
 // The text was computed once before the table, so its cost does not grow with the number of rows.
 out.print(ipBuffer.toString()); 
                  out.write("</div></td>\n\t\t\n\t    ");
                  //  table:columns
                  TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                  _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcolumns_005f1.setParent(_jspx_th_table_005frows_005f0);
                  int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
                  if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Integer COLUMN_INDEX = null;
                    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcolumns_005f1.setBodyContent((BodyContent) out);
                      _jspx_th_table_005fcolumns_005f1.doInitBody();
                    }
                    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    int evalDoAfterBody2;
                    do {
                      // A single space before each pass of the second group. It goes to whichever
                      // writer is current at that moment.
                      out.write(' ');
                      //  table:cell
                      CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                      _jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
                      _jspx_th_table_005fcell_005f1.setParent(_jspx_th_table_005fcolumns_005f1);
                      // The PORT value goes into hname. It is displayed here and is otherwise used
                      // only for the restart link's port parameter.
                      _jspx_th_table_005fcell_005f1.setColumnName("PORT");
                      int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
                      if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        java.lang.Object VALUE = null;
                        if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_table_005fcell_005f1.setBodyContent((BodyContent) out);
                          _jspx_th_table_005fcell_005f1.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        int evalDoAfterBody3;
                        do {
                          // The PORT cell sets hname before the SYSLOGCOLLECTOR_ID and STATUS
                          // cells run, so the restart link in the STATUS cell sees this row's
                          // port. If the PORT cell moved after the STATUS cell, the link would
                          // carry the previous row's port.
                          if (_jspx_meth_c_005fset_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context))
                            return;
                          // The port value gets its own td, after the address cell.
                          out.write(" \n            <td class=\"tableRow\">");
                          // Shows hname, which the c:set just above took from this cell's VALUE.
                          if (_jspx_meth_c_005fout_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context))
                            return;
                          out.write("</td>\n            ");
                          evalDoAfterBody3 = _jspx_th_table_005fcell_005f1.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                        } while (evalDoAfterBody3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_table_005fcell_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_th_table_005fcell_005f1.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                        return;
                      }
                      _jspx_th_table_005fcell_005f1.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                      // Whitespace between the PORT and SYSLOGCOLLECTOR_ID cells, outside any td.
                      out.write(" \n\n\t\t\t");
                      //  table:cell
                      CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                      _jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
                      _jspx_th_table_005fcell_005f2.setParent(_jspx_th_table_005fcolumns_005f1);
                      // This cell writes nothing visible. It only stores the row's id in syslc_id,
                      // which becomes the sys_id parameter of every action link.
                      _jspx_th_table_005fcell_005f2.setColumnName("SYSLOGCOLLECTOR_ID");
                      int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
                      if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        java.lang.Object VALUE = null;
                        if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_table_005fcell_005f2.setBodyContent((BodyContent) out);
                          _jspx_th_table_005fcell_005f2.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        int evalDoAfterBody3;
                        do {
                          out.write("\n\t\t\t\t");
                          // If VALUE is null here, c:set removes syslc_id rather than keeping the
                          // previous row's id. The links then carry an empty sys_id, because c:out
                          // writes nothing for a missing value.
                          if (_jspx_meth_c_005fset_005f2(_jspx_th_table_005fcell_005f2, _jspx_page_context))
                            return;
                          out.write("\n\t\t\t");
                          evalDoAfterBody3 = _jspx_th_table_005fcell_005f2.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                        } while (evalDoAfterBody3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_table_005fcell_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_th_table_005fcell_005f2.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                        return;
                      }
                      _jspx_th_table_005fcell_005f2.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                      out.write("\n\t\t\n\t\t");
                      //  table:cell
                      CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                      _jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
                      _jspx_th_table_005fcell_005f3.setParent(_jspx_th_table_005fcolumns_005f1);
                      // The STATUS cell writes both the status cell and the action cell of the
                      // row. This is why the last header label spans two columns.
                      _jspx_th_table_005fcell_005f3.setColumnName("STATUS");
                      int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
                      if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        java.lang.Object VALUE = null;
                        if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_table_005fcell_005f3.setBodyContent((BodyContent) out);
                          _jspx_th_table_005fcell_005f3.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        int evalDoAfterBody3;
                        do {
                          // Stores the row's STATUS as the page variable status, which the when
                          // test and the STOPPED lookup read. This page attribute shares its name
                          // with the Java local String status but is a different value: the local
                          // holds "disabled" or an empty string for the inputs.
                          if (_jspx_meth_c_005fset_005f3(_jspx_th_table_005fcell_005f3, _jspx_page_context))
                            return;
                          // Whitespace before the status markup, written into the STATUS cell's
                          // current writer.
                          out.write(" \n            \t");
                          //  c:choose
                          ChooseTag _jspx_th_c_005fchoose_005f0 = new ChooseTag();
                          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
                          _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
                          _jspx_th_c_005fchoose_005f0.setParent(_jspx_th_table_005fcell_005f3);
                          int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
                          if (_jspx_eval_c_005fchoose_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            int evalDoAfterBody4;
                            do {
                              out.write("\n\t\t\t\t\t\t");
                              //  c:when
                              WhenTag _jspx_th_c_005fwhen_005f0 = new WhenTag();
                              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
                              _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
                              _jspx_th_c_005fwhen_005f0.setParent(_jspx_th_c_005fchoose_005f0);
                              // UP and STOPPED rows get status text plus stop or restart and
                              // delete. Every other value, including an absent one, falls through
                              // to c:otherwise.
                              _jspx_th_c_005fwhen_005f0.setTest("${status=='UP' || status == 'STOPPED'}");
                              // The test is evaluated as EL at doStartTag, where status resolves
                              // to the attribute set from the STATUS cell. A missing status
                              // compares false with both strings.
                              int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
                              // SKIP_BODY means the test was false. The otherwise tag below then
                              // takes the row.
                              if (_jspx_eval_c_005fwhen_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                int evalDoAfterBody5;
                                do {
                                  out.write("\n\t\t\t\t\t\t");
                                  // Without the manageReports role, a row shows only icons and no
                                  // stop, restart or delete links.
                                  if (request.isUserInRole("manageReports")) {
                                    // This reads the page attribute set from the STATUS cell, not
                                    // the Java local of the same name. STOPPED offers restart, UP
                                    // offers stop, and both offer delete.
                                    if ("STOPPED".equals((String) pageContext.findAttribute("status"))) {
                                      // STOPPED row: the stopped icon and text go in the status
                                      // cell, then a restart link and a delete link go in the
                                      // action cell.
                                      out.write("\n\t\t\t\t\t\t\t\t\t<td class=\"tableRow\">\n\t\t\t\t\t<img align=\"absmiddle\" class=\"stopSyslog\" src=\"images/spacer.gif\">");
                                      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                        return;
                                      out.write("\n\t\t\t\t\t\t\t\t    </td>\n\t\t\t\t\t\t\t\t    <td class=\"tableRow\" align=\"left\">\n\t\t\t\t\t\t\t\t\t");
                                      // Any value of isDemo, even an empty one, counts as demo
                                      // mode. The links are then replaced by ones that call
                                      // demoRestrict and have an empty href. The property is read
                                      // on each test, so a change applies from the next request.
                                      if (System.getProperty("isDemo") == null) {
                                        // The title attribute receives fmt:message output without
                                        // escaping, so the RestartTitle text must not contain a
                                        // double quote, or the attribute ends early.
                                        out.write("\t\n\t\t\t\t\t\t\t\t\t\t\t<a title=\"");
                                        if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        // Restart is the only action that also sends port. Stop
                                        // and delete send only SERVERNAME and sys_id.
                                        out.write("\" href=\"handleRequest.do?action=RestartServer&amp;SERVERNAME=");
                                        // The name is already URL-encoded in tnameParam. Its
                                        // encoded form holds none of the characters c:out escapes,
                                        // so it reaches the href unchanged.
                                        if (_jspx_meth_c_005fout_005f2(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        // Written as &amp; inside the attribute. The browser
                                        // decodes it to &, so the server receives action,
                                        // SERVERNAME, sys_id and port as separate parameters.
                                        out.write("&amp;sys_id=");
                                        // sys_id carries syslc_id as c:out writes it, which is
                                        // HTML-escaped but not URL-encoded.
                                        if (_jspx_meth_c_005fout_005f3(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("&amp;port=");
                                        // port is hname from this row's PORT cell, HTML-escaped by
                                        // c:out.
                                        if (_jspx_meth_c_005fout_005f4(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        // Leaves the restart anchor open. The shared write after
                                        // the else branch places the icon inside it and closes it.
                                        out.write("\">\n\t\t\t\t\t\t\t\t\t ");
                                      } else {
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t<a title=\"");
                                        if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        // An empty href points back at the current page. Whether
                                        // the browser follows it depends on what demoRestrict
                                        // returns to the onClick handler.
                                        out.write("\" href=\"\" onClick=\"return demoRestrict()\">\n\t\t\t\t\t\t\t\t\t\t ");
                                      }
                                      // Both branches above open exactly one anchor. This shared
                                      // write closes it, so any change to either branch must still
                                      // leave one a element open.
                                      out.write("\n\t\t\t\t\t\t\t\t\t\t\t<img class=\"restart\" src=\"images/spacer.gif\" border=\"0\"></a> &nbsp;\n                                          ");
                                      if (System.getProperty("isDemo") == null) {
                                        out.write("\n                                                  <a title=\"");
                                        if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        // The delete link asks confirmDelete first. Cancelling
                                        // returns false, and the browser does not follow the href.
                                        out.write("\" onclick=\"return confirmDelete()\" href=\"handleRequest.do?action=DeleteServer&amp;SERVERNAME=");
                                        // Delete uses the same SERVERNAME and sys_id values as
                                        // restart, read again from tnameParam and syslc_id.
                                        if (_jspx_meth_c_005fout_005f5(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("&amp;sys_id=");
                                        if (_jspx_meth_c_005fout_005f6(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("\">\n                                               ");
                                      } else {
                                        // The demo delete link has a fixed English title and does
                                        // not use a bundle key.
                                        out.write("\n                                                   <a title=\"Delete SysLog Server\" onclick=\"return demoRestrict()\" href=\"\">\n                                                ");
                                      }
                                      // Closes whichever delete anchor was opened, then closes the
                                      // action cell.
                                      out.write("\n                                                <img class=\"deleteProfile\" src=\"images/spacer.gif\" border=\"0\" ></a>\n</td>\n\t\t\t\t\t\t\t  ");
                                    } else {
                                      // Reached for UP, the only other value the when test lets
                                      // through: the up icon and text, then the stop and delete
                                      // links.
                                      out.write("\n\t\t\t\t\t\t\t\t\t\t <td class=\"tableRow\"><img align=\"absmiddle\" class=\"up\" src=\"images/spacer.gif\">&nbsp;");
                                      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                        return;
                                      out.write("</td>\n\t\t\t\t\t\t\t\t\t\t <td class=\"tableRow\" align=\"left\">\n\t\t\t\t\t\t\t\t\t\t");
                                      // The same isDemo switch as for restart: either a real
                                      // StopServer link, or a demoRestrict link with the same
                                      // tooltip.
                                      if (System.getProperty("isDemo") == null) {
                                        out.write("\t\n\t\t\t\t\t\t\t\t\t\t\t<a title=\"");
                                        if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        // The StopServer link for an UP row, with the same
                                        // SERVERNAME and sys_id values the delete link uses.
                                        out.write("\" href=\"handleRequest.do?action=StopServer&amp;SERVERNAME=");
                                        if (_jspx_meth_c_005fout_005f7(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("&amp;sys_id=");
                                        if (_jspx_meth_c_005fout_005f8(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("\">\n\t\t\t\t\t\t\t\t\t\t");
                                      } else {
                                        out.write("\n\t\t\t\t\t\t\t\t   <a title=\"");
                                        if (_jspx_meth_fmt_005fmessage_005f18(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("\" href=\"\"onClick=\"return demoRestrict()\">\n\t\t\t\t\t\t\t\t\t\t ");
                                      }
                                      // Closes the stop anchor from either branch, with the stop
                                      // icon inside it.
                                      out.write("\n\t\t\t\t\t\t\t\t\t\t\t<img class=\"stop\" src=\"images/spacer.gif\" border=\"0\"></a> &nbsp;\n\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t \n\t\t\t\t\t\t\t");
                                      if (System.getProperty("isDemo") == null) {
                                        out.write("\t\n\t\t\t\t\t\t\t\t\t<a title=\"");
                                        if (_jspx_meth_fmt_005fmessage_005f19(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("\" onclick=\"return confirmDelete()\" href=\"handleRequest.do?action=DeleteServer&amp;SERVERNAME=");
                                        if (_jspx_meth_c_005fout_005f9(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("&amp;sys_id=");
                                        if (_jspx_meth_c_005fout_005f10(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
                                          return;
                                        out.write("\">\t\t\t\t\n\t\t\t\t\t\t\t\t");
                                      } else {
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t<a title=\"Delete SysLog Server\" onclick=\"return demoRestrict()\" href=\"\">\n\t\t\t\t\t\t\t\t");
                                      }
                                      out.write("\t\t\t\t\n\t\t\t\t\t\t\t\t<img class=\"deleteProfile\" src=\"images/spacer.gif\" border=\"0\" ></a>\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t\t\t\t\t \n\t\t\t\t\t\t    ");
                                    }
                                    out.write("\t\t\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t");
                                  } else {
                                    // Without manageReports, a row that passed the when test shows
                                    // only a stop icon and a greyed delete icon, whether its
                                    // status is UP or STOPPED.
                                    out.write("\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\"><img class=\"stop\" src=\"images/spacer.gif\" border=\"0\"></td>\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\"><img class=\"deleteDisabled\" src=\"images/spacer.gif\" border=\"0\">\n\t\t\t\t\t\t\t");
                                  }
                                  out.write("     \n\n            \t\t\t");
                                  evalDoAfterBody5 = _jspx_th_c_005fwhen_005f0.doAfterBody();
                                } while (evalDoAfterBody5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_th_c_005fwhen_005f0.release();
                                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
                                return;
                              }
                              _jspx_th_c_005fwhen_005f0.release();
                              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
                              out.write(" \n\t\t\t\t\t\t");
                              //  c:otherwise
                              OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new OtherwiseTag();
                              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
                              _jspx_th_c_005fotherwise_005f0.setPageContext(_jspx_page_context);
                              _jspx_th_c_005fotherwise_005f0.setParent(_jspx_th_c_005fchoose_005f0);
                              int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
                              // Its body runs only when the when branch did not, and it writes the
                              // down status and a delete cell spanning two columns.
                              if (_jspx_eval_c_005fotherwise_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                int evalDoAfterBody5;
                                do {
                                  // The down icon and the SyslogServer.Down text fill the status
                                  // cell.
                                  out.write(" \n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t <td class=\"tableRow\"><img align=\"absmiddle\" class=\"down\" src=\"images/spacer.gif\">&nbsp;");
                                  if (_jspx_meth_fmt_005fmessage_005f20(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
                                    return;
                                  out.write("</td>\n\t    \t\t\t\t");
                                  // As in the when branch, the delete link appears only for the
                                  // manageReports role.
                                  if (request.isUserInRole("manageReports")) {
                                    // A down row offers only delete, with no stop or restart, and
                                    // its delete cell spans two columns.
                                    out.write("\n\t\t            \t<td class=\"tableRow\" align=\"left\" colspan=\"2\">\n\t\t\t\t\t\t");
                                    if (System.getProperty("isDemo") == null) {
                                      out.write("\t\n\t\t\t\t\t\t<a title=\"");
                                      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
                                        return;
                                      out.write("\" onclick=\"return confirmDelete()\" href=\"handleRequest.do?action=DeleteServer&amp;SERVERNAME=");
                                      // The same encoded name and id as the other delete links,
                                      // read here under the otherwise tag.
                                      if (_jspx_meth_c_005fout_005f11(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
                                        return;
                                      out.write("&amp;sys_id=");
                                      if (_jspx_meth_c_005fout_005f12(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
                                        return;
                                      out.write("\">\n\t\t\t\t\t\t");
                                    } else {
                                      // The demo variant keeps the same fixed English title as the
                                      // other demo delete links.
                                      out.write("\n\t\t\t\t\t\t<a title=\"Delete SysLog Server\" onclick=\"return demoRestrict()\" href=\"\">\n\t\t\t\t\t    ");
                                    }
                                    out.write("\n\n<img class=\"deleteProfile\" src=\"images/spacer.gif\" border=\"0\"></a></td>\n            \t");
                                  } else {
                                    // Without manageReports, a down row shows only the greyed
                                    // delete icon across both columns.
                                    out.write("\n\t\t\t\t\t<td class=\"tableRow\" align=\"left\" colspan=\"2\"><img class=\"deleteDisabled\" src=\"images/spacer.gif\" border=\"0\"></td>\n\t\t\t\t");
                                  }
                                  out.write("        \t\n           \n\t            \t\t");
                                  evalDoAfterBody5 = _jspx_th_c_005fotherwise_005f0.doAfterBody();
                                } while (evalDoAfterBody5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (_jspx_th_c_005fotherwise_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_th_c_005fotherwise_005f0.release();
                                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
                                return;
                              }
                              _jspx_th_c_005fotherwise_005f0.release();
                              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
                              out.write("\n\t\t\t\t");
                              // The choose body runs once for each pass of the STATUS cell. By the
                              // time it returns, the chosen branch has written its markup for the
                              // row.
                              evalDoAfterBody4 = _jspx_th_c_005fchoose_005f0.doAfterBody();
                            } while (evalDoAfterBody4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_th_c_005fchoose_005f0.release();
                            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
                            return;
                          }
                          _jspx_th_c_005fchoose_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
                          // Whitespace after the choose, written one character at a time into the
                          // current writer.
                          out.write('\n');
                          out.write('\t');
                          out.write('\t');
                          evalDoAfterBody3 = _jspx_th_table_005fcell_005f3.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                        } while (evalDoAfterBody3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_table_005fcell_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_th_table_005fcell_005f3.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                        return;
                      }
                      _jspx_th_table_005fcell_005f3.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                      out.write("\n\t    ");
                      evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f1.doAfterBody();
                      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    } while (evalDoAfterBody2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_table_005fcolumns_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcolumns_005f1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                    return;
                  }
                  _jspx_th_table_005fcolumns_005f1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                  // Closes the row opened at the start of the pass, after both column groups.
                  out.write("\n\t\t</tr>\n          ");
                  // Only the row tag's doAfterBody ends the row loop. This code keeps no counter
                  // of its own that limits how many rows are written.
                  evalDoAfterBody1 = _jspx_th_table_005frows_005f0.doAfterBody();
                  ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005frows_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                return;
              }
              _jspx_th_table_005frows_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
              // The table tag gets its own chance to repeat the whole row block, and its published
              // counters are read again below.
              evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
              RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
              START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
              END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
              COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
              ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
              USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
              ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
            } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.TagSupport.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005ftable_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
            return;
          }
          _jspx_th_table_005ftable_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
          // The table is fully written at this point, so syslogServerList now holds every
          // configured name.
          out.write(" \n        </table>\n\n\n");


	// Holds the hidden-field name for the current index, for example syslog2 for the third server.
	String syslogName = null;
	// Stays 0 unless servers were listed. Otherwise it is written into the onsubmit handler below.
	int noOfsyslog =0;
	// syslogServerList is never null here, so only its size picks the form variant. With servers,
	// submit runs checkSyslogName with the count. With none, it runs only checkValues, because
	// there is nothing to compare against.
	if(syslogServerList != null && syslogServerList.size() != 0 )	
	{
		// Example: with two listed servers noOfsyslog is 2, the handler becomes
		// checkSyslogName('2'), and the loop below writes syslog0 and syslog1.
		noOfsyslog= syslogServerList.size();
  // The action is relative to the current path. Both form variants use the same name, action and
  // method and differ only in the onSubmit check.
  out.write("\n\t\t\t<form name=\"syslogSettings\" action=\"./addSysLogSettings.do\" method=\"POST\" onSubmit=\"return checkSyslogName('");
 // The count reaches the handler as a quoted string, e.g. checkSyslogName('3'). The loose != and <
 // comparisons in that function treat '3' like 3.
 out.print(noOfsyslog);
  out.write("')\">\n\t\t\t");
 	// Hidden fields let the page reject a name that is already configured
 	for(int i=0; i<syslogServerList.size(); i++)
		{
			// The field names syslog0, syslog1, ... must match checkExistingSyslog, which builds
			// "document.syslogSettings.syslog"+i for i from 0 to the count minus 1. Renaming
			// either side silently disables the duplicate check.
			syslogName = "syslog"+i;
			
  out.write("\n\t\t\t\t<input type=\"hidden\" name=\"");
 // Example: for the names lab1 and lab"2, the loop writes syslog0 with value lab1 and syslog1 with
 // value lab&#034;2.
 out.print(syslogName);
  out.write("\" value=\"");
 // Escaping keeps a name containing quotes or angle brackets from ending the value attribute. The
 // browser decodes the entities again, so the script compares the original text with the typed
 // name.
 out.print(escapeHtml((String)syslogServerList.get(i)));
  // Each hidden field is closed by itself, so the number of fields equals the list size, repeats
  // of the same name included.
  out.write("\">\n\t\t\t\t");
}
	}

	else{
		
  // No configured servers, so there is nothing to check for duplicates.
  out.write("\n\t\t\t<form name=\"syslogSettings\" action=\"./addSysLogSettings.do\" method=\"POST\" onSubmit=\"return checkValues()\">\n\t\t");
}
  // The add section starts here. The quickAdd icon and the AddText heading are the same for every
  // role.
  out.write("\n\n        <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"grayTableBorder\">\n          <tr> \n            <th height=\"35\" colspan=\"2\" align=\"left\"><img src=\"images/spacer.gif\" class=\"quickAdd\" align=\"absmiddle\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f22(_jspx_page_context))
        return;
      // text picks the label class: bodytext with the syslogSettings role, disableText without it.
      out.write("</th>\n          </tr>\n          <tr class=\"whiteBG\"> \n            <td width=\"15%\" height=\"30\" align=\"left\" nowrap class=\"");
 out.print(text);
      out.write(" paddingLeft10\">");
      // Label for the name input, from AddSyslogServer.NameText.
      if (_jspx_meth_fmt_005fmessage_005f23(_jspx_page_context))
        return;
      out.write("</td>\n            <td><input ");
 // Either "disabled" or empty, depending on the syslogSettings role check.
 out.print(status);
      // checkValues and checkSyslogName read the field named sysLogServerName. Renaming it means
      // changing the script as well.
      out.write(" name=\"sysLogServerName\" type=\"text\" class=\"");
 out.print(txtbox);
      // The red asterisk marks a required field, and its tooltip comes from MessText.
      out.write("\" size=\"30\"/>&nbsp;<span title=\"");
      if (_jspx_meth_fmt_005fmessage_005f24(_jspx_page_context))
        return;
      out.write("\" class=\"mandatoryRed\">*</span></td>\n          </tr>\n          <tr class=\"whiteBG\"> \n            <td align=\"left\" height=\"30\" nowrap class=\"");
 // Label for the listening-address field, from AddSyslogServer.HostText.
 out.print(text);
      out.write(" paddingLeft10\">");
      if (_jspx_meth_fmt_005fmessage_005f25(_jspx_page_context))
        return;
      // The address field is always disabled, and browsers leave disabled fields out of the POST.
      // The address here is shown for information only and is never submitted.
      out.write("</td>\n            <td ><input disabled value=\"");
 out.print(ipBuffer.toString());
      // The address field has no class switch and always uses txtboxDisabled.
      out.write("\" name=\"sysLogServerIpAddress\" type=\"text\" class=\"txtboxDisabled\" size=\"30\"/>&nbsp;<span title=\"");
      if (_jspx_meth_fmt_005fmessage_005f26(_jspx_page_context))
        return;
      out.write("\" class=\"mandatoryRed\">*</span></td>\n          </tr>\n          <tr class=\"whiteBG\"> \n            <td align=\"left\" height=\"30\" nowrap class=\"");
 // Label for the port input, using the same role-dependent class as the other labels.
 out.print(text);
      out.write(" paddingLeft10\">");
      if (_jspx_meth_fmt_005fmessage_005f27(_jspx_page_context))
        return;
      out.write("</td>\n            <td><input ");
 // The port input uses the same status and txtbox values as the name input. sysLogPort is the
 // field checkValues tests with isPositiveInteger.
 out.print(status);
      out.write(" name=\"sysLogPort\" type=\"text\" class=\"");
 out.print(txtbox);
      // The port input is eight characters wide, against thirty for the name and address fields.
      out.write("\" size=\"8\">&nbsp;<span title=\"");
      if (_jspx_meth_fmt_005fmessage_005f28(_jspx_page_context))
        return;
      out.write("\" class=\"mandatoryRed\">*</span></td>\n          </tr>\n          <tr class=\"whiteBG\"> \n            <td colspan=\"2\" align=\"center\" height=\"35\">\n\t\t\t\t");
 // In demo mode the button has type "button", so clicking it never submits the form. Only the
 // demoRestrict handler runs.
 if(System.getProperty("isDemo") == null) { 
      out.write("\n\t\t\t\t\t<input ");
 out.print(status);
      // When this button submits the form, its name and value are sent with the other fields.
      out.write(" name=\"Submit\" type=\"submit\" class=\"normalbtn\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f29(_jspx_page_context))
        return;
      out.write("\"> \n\t\t\t\t");
 } else { 
      out.write("\n\t\t\t\t\t<input ");
 out.print(status);
      out.write(" name=\"Submit\" type=\"button\" class=\"normalbtn\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f30(_jspx_page_context))
        return;
      out.write("\" onclick=\"return demoRestrict()\"> \n\t\t\t\t");
 }; 
      out.write("\t\n            </td>\n          </tr>\n        </table>\n       \n<input type=\"hidden\" name=\"fromStartPage\" value=\"");
      // Printed as is. When the attribute is absent, the field carries the text "null".
      out.print( request.getAttribute("fromStartPage") );
      // Ends the form. The hidden fromStartPage field is the last field posted.
      out.write("\">\n</form>\n");
      // Closes the cell, row and tables that surround the server table and the form.
      out.write("</td>\n    </tr>\n    \n  </table></td>\n  </tr>\n</table>\n");
			// One-shot flag like "saved": the alert shows once, and then the attribute is cleared.
			if( session.getAttribute("duplicatePort") != null )
			{
			
  // This script runs while the page is still being parsed, so the alert appears before the ready
  // handler below runs.
  out.write("\n\t\t\t<script>\n\t\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f31(_jspx_page_context))
        return;
      out.write("\");\n\t\t\t</script>\n\t\t\t");
	 			session.setAttribute( "duplicatePort", null );
	}
  // setFwaTitlePosition is called once the whole document has been parsed. The page itself does
  // not define that function, so it depends on the scripts loaded in the head.
  out.write("\n<script>\njQuery(document).ready(function() {\n\tsetFwaTitlePosition();\n});\t\n</script> \n</body>\n</html>\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag deliberately ended the page. It is neither cleared nor
      // reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Only what is still in the buffer can be discarded. Anything already flushed stays at the
        // client.
        if (out != null && out.getBufferSize() != 0)
          try {
            // An IOException here is ignored, so the original Throwable still reaches
            // handlePageException.
            out.clearBuffer();
          } catch (IOException e) {}
        // The page context is null only when getPageContext itself failed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE and after failures.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Encodes a value for use as a URL query parameter; null becomes an empty string
  private static String encodeParam(Object value) throws IOException {
    // UTF-8 is named explicitly, so a non-ASCII character such as é becomes %C3%A9 whatever the
    // platform default is. UnsupportedEncodingException is an IOException, which is why the method
    // declares IOException.
    return value == null ? "" : URLEncoder.encode(value.toString(), "UTF-8");
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String value) {
    // A null value returns null, and out.print then writes the text "null" into the attribute.
    if (value == null) {
      return null;
    }
    // The capacity is only a starting size. Each escaped character adds four or five more, and the
    // builder grows as needed.
    StringBuilder escaped = new StringBuilder(value.length());
    // Walks the string one char at a time. A character outside the Basic Multilingual Plane takes
    // two chars, and both are copied unchanged because neither matches a case.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Example: Lab "A" & B becomes Lab &#034;A&#034; &amp; B. Both quote characters are escaped,
      // so the result fits inside single- or double-quoted attributes.
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&#034;"); break;
        case '\'': escaped.append("&#039;"); break;
        // Every other character, non-ASCII ones included, is copied unchanged. The page is sent as
        // UTF-8, so such characters reach the browser intact.
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Sets MessageResources as the page's default bundle. Like every tag helper below, it returns
   * true only when the tag asks to skip the rest of the page, and the caller then returns at once.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // getOut returns the writer on top of the body stack. A helper called inside a buffered tag
    // body therefore writes into that buffer and not straight to the response.
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    // Without a var, SetBundleTag stores the bundle as the default localisation context in page
    // scope. It then covers each fmt:message of this page for the current request, and nothing
    // beyond it.
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    // The result of doStartTag is not checked, because this tag has no body here.
    _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    // SKIP_PAGE is the only end result that changes the flow. Returning true makes the caller
    // return at once.
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
      return true;
    }
    // release drops the tag's attribute values before preDestroy runs, and the tag object is then
    // discarded.
    _jspx_th_fmt_005fsetBundle_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  /**
   * Each fmt:message helper writes one bundle key to the current writer. Only the key and the
   * parent tag differ between them.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f0 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    // Product.Title ends up as plain text inside the title element in the head.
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
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f1 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    // If this key is missing from MessageResources, the tag writes ???AddSyslogServer.Alert1???.
    // That still forms a valid JavaScript string, so the empty-name check keeps working.
    _jspx_th_fmt_005fmessage_005f1.setKey("AddSyslogServer.Alert1");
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
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f2 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    // Only the alert text depends on the bundle. The port check in checkValues runs the same way
    // whatever this key holds.
    _jspx_th_fmt_005fmessage_005f2.setKey("AddSyslogServer.Alert2");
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

  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f3 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    // This text follows the quoted duplicate name and a space in the same alert string.
    _jspx_th_fmt_005fmessage_005f3.setKey("AddSyslogServer.Alert3");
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

  private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f4 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    // confirm() in confirmDelete shows this text. OK makes confirmDelete return true, and the
    // delete link is followed.
    _jspx_th_fmt_005fmessage_005f4.setKey("AddSyslogServer.Alert4");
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

  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f5 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent(null);
    // Heading text of the page title bar, written into the pageHdr cell.
    _jspx_th_fmt_005fmessage_005f5.setKey("AddSyslogServer.PageHead");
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

  private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f6 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent(null);
    // This helper runs only on a request whose session carried the saved flag, because it is
    // called only inside the banner branch.
    _jspx_th_fmt_005fmessage_005f6.setKey("AddSyslogServer.Status");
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
   * The header helpers have no parent, because the header row sits outside the table tag. They run
   * before g:data loads any data.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f7 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent(null);
    _jspx_th_fmt_005fmessage_005f7.setKey("AddSyslogServer.TableCol1");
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

  private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f8 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent(null);
    _jspx_th_fmt_005fmessage_005f8.setKey("AddSyslogServer.TableCol2");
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
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f9 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent(null);
    _jspx_th_fmt_005fmessage_005f9.setKey("AddSyslogServer.TableCol3");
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
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f10 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent(null);
    _jspx_th_fmt_005fmessage_005f10.setKey("AddSyslogServer.TableCol4");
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
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f11 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent(null);
    // The last header label, written into a th with colspan 2.
    _jspx_th_fmt_005fmessage_005f11.setKey("AddSyslogServer.TableCol5");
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

  /**
   * Loads the data named by setRbbname into the attribute "sysdetails". The table tag reads that
   * name as its data source.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  g:data
    TableTag _jspx_th_g_005fdata_005f0 = new TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
    _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
    _jspx_th_g_005fdata_005f0.setParent(null);
    // Both setters run before doStartTag, as the tag contract requires. The doStartTag result is
    // ignored because g:data has no body on this page.
    _jspx_th_g_005fdata_005f0.setRbbname("SysLogServerDetailsFW");
    _jspx_th_g_005fdata_005f0.setAttribute("sysdetails");
    _jspx_th_g_005fdata_005f0.doStartTag();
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
   * SetTag writes to page scope by default, so tname stays visible to the rest of the row. It
   * keeps that value until the next row overwrites it.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f0 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // _jspService reads the name tname back with findAttribute right after this helper returns, to
    // build tnameParam.
    _jspx_th_c_005fset_005f0.setVar("tname");
    // ${VALUE} is resolved through the page, request, session and application scopes in turn, so
    // it finds the VALUE the enclosing cell tag published.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * c:out escapes <, >, &, ' and " by default before writing the name into the cell.
   */
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f0 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // ${tname} is the variable set by the previous helper in the same pass of the cell.
    _jspx_th_c_005fout_005f0.setValue("${tname}");
    _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * hname holds the PORT value of the current row.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_table_005fcell_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent((Tag) _jspx_th_table_005fcell_005f1);
    // Set in the PORT cell and read twice later in the row: by the port display and by the restart
    // link.
    _jspx_th_c_005fset_005f1.setVar("hname");
    _jspx_th_c_005fset_005f1.setValue("${VALUE}");
    _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
      return true;
    }
    _jspx_th_c_005fset_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_table_005fcell_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f1 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((Tag) _jspx_th_table_005fcell_005f1);
    _jspx_th_c_005fout_005f1.setValue("${hname}");
    _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
      return true;
    }
    _jspx_th_c_005fout_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * syslc_id holds the row's SYSLOGCOLLECTOR_ID and becomes the sys_id parameter of each action
   * link.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f2 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent((Tag) _jspx_th_table_005fcell_005f2);
    // Set once per row before the STATUS cell runs, and the STATUS cell is the only place where
    // the id is written out.
    _jspx_th_c_005fset_005f2.setVar("syslc_id");
    _jspx_th_c_005fset_005f2.setValue("${VALUE}");
    _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
      return true;
    }
    _jspx_th_c_005fset_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * This EL variable status is the one the choose tests. The Java side reaches it only through
   * findAttribute, never through the local String of the same name.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_table_005fcell_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f3 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
    _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f3.setParent((Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fset_005f3.setVar("status");
    // If the STATUS column is null, c:set removes status from page scope. The when test then finds
    // a value only if a request, session or application attribute named status exists.
    _jspx_th_c_005fset_005f3.setValue("${VALUE}");
    _jspx_th_c_005fset_005f3.doStartTag();
    if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      return true;
    }
    _jspx_th_c_005fset_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f12 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Text next to the stopped icon, written into the status cell as plain text.
    _jspx_th_fmt_005fmessage_005f12.setKey("SyslogServer.Stopped");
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

  private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f13 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f13.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Placed in the title attribute, so it becomes the tooltip of the restart icon.
    _jspx_th_fmt_005fmessage_005f13.setKey("AddSyslogServer.RestartTitle");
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
   * Writes the current row's URL-encoded tname as the SERVERNAME parameter of the restart link.
   */
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f2 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // ${tnameParam} is the URL-encoded name that _jspService stored in page scope for this row.
    _jspx_th_c_005fout_005f2.setValue("${tnameParam}");
    _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
      return true;
    }
    _jspx_th_c_005fout_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f3 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Writes the row id inside the href. The surrounding text supplies the &amp;sys_id= prefix.
    _jspx_th_c_005fout_005f3.setValue("${syslc_id}");
    _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * The port parameter comes from hname, set in the PORT cell earlier in the same row.
   */
  private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f4 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // c:out escapes the port too. A numeric port such as 514 is written unchanged.
    _jspx_th_c_005fout_005f4.setValue("${hname}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Same key as the non-demo restart link, so both modes show the same tooltip.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f14 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f14.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    _jspx_th_fmt_005fmessage_005f14.setKey("AddSyslogServer.RestartTitle");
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

  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f15 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Tooltip of the delete icon in a STOPPED row. UP rows and down rows use the same key through
    // separate helpers.
    _jspx_th_fmt_005fmessage_005f15.setKey("AddSyslogServer.DeleteTitle");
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

  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // A second read of tnameParam in the same row. It still holds this row's name, because nothing
    // between the two reads changes it.
    _jspx_th_c_005fout_005f5.setValue("${tnameParam}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f6 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // syslc_id again, this time as the sys_id of the delete link.
    _jspx_th_c_005fout_005f6.setValue("${syslc_id}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f16 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Text beside the up icon in an UP row.
    _jspx_th_fmt_005fmessage_005f16.setKey("SyslogServer.Up");
    _jspx_th_fmt_005fmessage_005f16.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f17(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f17 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Tooltip of the stop icon outside demo mode.
    _jspx_th_fmt_005fmessage_005f17.setKey("AddSyslogServer.StopTitle");
    _jspx_th_fmt_005fmessage_005f17.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f7 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // The same encoded name, used here as the SERVERNAME of the StopServer link.
    _jspx_th_c_005fout_005f7.setValue("${tnameParam}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f8 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // The row id, used here as the sys_id of the StopServer link.
    _jspx_th_c_005fout_005f8.setValue("${syslc_id}");
    _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  /**
   * Same key as the non-demo stop link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f18 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    _jspx_th_fmt_005fmessage_005f18.setKey("AddSyslogServer.StopTitle");
    _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f19(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f19 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Delete tooltip for an UP row.
    _jspx_th_fmt_005fmessage_005f19.setKey("AddSyslogServer.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f9(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f9 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f9.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Encoded name for the delete link of an UP row.
    _jspx_th_c_005fout_005f9.setValue("${tnameParam}");
    _jspx_th_c_005fout_005f9.doStartTag();
    if (_jspx_th_c_005fout_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
      return true;
    }
    _jspx_th_c_005fout_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f10(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f10 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f10.setParent((Tag) _jspx_th_c_005fwhen_005f0);
    // Row id for the delete link of an UP row.
    _jspx_th_c_005fout_005f10.setValue("${syslc_id}");
    _jspx_th_c_005fout_005f10.doStartTag();
    if (_jspx_th_c_005fout_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
      return true;
    }
    _jspx_th_c_005fout_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    return false;
  }

  /**
   * Shown for any status other than UP or STOPPED, including an empty one.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f20 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f20.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    // Text beside the down icon in the status cell.
    _jspx_th_fmt_005fmessage_005f20.setKey("SyslogServer.Down");
    _jspx_th_fmt_005fmessage_005f20.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f21 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    _jspx_th_fmt_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f21.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    // Delete tooltip for a down row. Its parent is the otherwise tag, not the when tag.
    _jspx_th_fmt_005fmessage_005f21.setKey("AddSyslogServer.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f21.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f11(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f11 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f11.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    // Encoded name for the delete link of a down row.
    _jspx_th_c_005fout_005f11.setValue("${tnameParam}");
    _jspx_th_c_005fout_005f11.doStartTag();
    if (_jspx_th_c_005fout_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
      return true;
    }
    _jspx_th_c_005fout_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f12 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f12.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    // Row id for the delete link of a down row.
    _jspx_th_c_005fout_005f12.setValue("${syslc_id}");
    _jspx_th_c_005fout_005f12.doStartTag();
    if (_jspx_th_c_005fout_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
      return true;
    }
    _jspx_th_c_005fout_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f22(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f22 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    _jspx_th_fmt_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f22.setParent(null);
    // Heading of the add section, beside the quickAdd icon.
    _jspx_th_fmt_005fmessage_005f22.setKey("AddSyslogServer.AddText");
    _jspx_th_fmt_005fmessage_005f22.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f23 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    _jspx_th_fmt_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f23.setParent(null);
    // Label text for the name input.
    _jspx_th_fmt_005fmessage_005f23.setKey("AddSyslogServer.NameText");
    _jspx_th_fmt_005fmessage_005f23.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f24 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    _jspx_th_fmt_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f24.setParent(null);
    // Tooltip of the red asterisk beside the name input. Helpers 26 and 28 use the same key for
    // the address and port asterisks.
    _jspx_th_fmt_005fmessage_005f24.setKey("AddSyslogServer.MessText");
    _jspx_th_fmt_005fmessage_005f24.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f25(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f25 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f25.setParent(null);
    // Label text for the listening-address field.
    _jspx_th_fmt_005fmessage_005f25.setKey("AddSyslogServer.HostText");
    _jspx_th_fmt_005fmessage_005f25.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f26(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f26 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
    _jspx_th_fmt_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f26.setParent(null);
    // The same key as helper 24, here for the asterisk beside the address field, although that
    // field is never submitted.
    _jspx_th_fmt_005fmessage_005f26.setKey("AddSyslogServer.MessText");
    _jspx_th_fmt_005fmessage_005f26.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f26.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f26.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f27(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f27 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
    _jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f27.setParent(null);
    // Label text for the port input.
    _jspx_th_fmt_005fmessage_005f27.setKey("AddSyslogServer.PortText");
    _jspx_th_fmt_005fmessage_005f27.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f27.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f27.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f28(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f28 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
    _jspx_th_fmt_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f28.setParent(null);
    // The same key again, for the asterisk beside the port input.
    _jspx_th_fmt_005fmessage_005f28.setKey("AddSyslogServer.MessText");
    _jspx_th_fmt_005fmessage_005f28.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f28.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f28.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f29(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f29 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
    _jspx_th_fmt_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f29.setParent(null);
    // Written into the value attribute of the submit button, so it is both the button caption and
    // the posted Submit value.
    _jspx_th_fmt_005fmessage_005f29.setKey("AddSyslogServer.AddButton");
    _jspx_th_fmt_005fmessage_005f29.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f29.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f29.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f30(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f30 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
    _jspx_th_fmt_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f30.setParent(null);
    // The same caption on the demo button, so the button looks the same in both modes.
    _jspx_th_fmt_005fmessage_005f30.setKey("AddSyslogServer.AddButton");
    _jspx_th_fmt_005fmessage_005f30.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f30.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f30.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
    return false;
  }

  /**
   * Shown only when the session carries the duplicatePort flag, which is cleared right after.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f31 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
    _jspx_th_fmt_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f31.setParent(null);
    // Written inside alert("...") in a script element near the end of the body, so it must not
    // contain a double quote or a line break.
    _jspx_th_fmt_005fmessage_005f31.setKey("AddSyslogServer.DuplicateAlert");
    _jspx_th_fmt_005fmessage_005f31.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f31.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f31.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
    return false;
  }
}

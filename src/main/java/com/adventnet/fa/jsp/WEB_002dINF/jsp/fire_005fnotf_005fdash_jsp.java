package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
 * One instance of this servlet serves every request, so all per-request state is kept in local
 * variables of _jspService. The two instance fields are written only in _jspInit and are only read
 * after that, which is why concurrent requests can share them.
 */
public final class fire_005fnotf_005fdash_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared by all requests. It hands out the PageContext at the start of each request and takes it
   * back in the finally block of _jspService, and _jspInit uses it to reach the application's JSP
   * context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of included fragments that this page depends on. It is filled once in the static block
   * and returned by getDependants, so the container can tell that the page depends on
   * AlertCount.jspf.
   */
  private static List _jspx_dependants;

  /**
   * Expression factory of the web application. It is obtained once in _jspInit from the
   * application's JSP context and is the same object for every request.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Read from a servlet context attribute named after the AnnotationProcessor class. Every tag
   * instance in this page is passed to AnnotationHelper.postConstruct with it before any setter
   * runs, and to preDestroy after release, so injection and cleanup stay paired for each tag.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    // Capacity 1 matches the single fragment added on the next line.
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jsp/AlertCount.jspf");
  }

  /**
   * Returns the same static list on each call. Callers share it with this class, so it must not be
   * modified.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request is served. Both values come from the servlet context, so
   * every later _jspService call sees the same factory and processor.
   */
  public void _jspInit() {
    // The application's JSP context is looked up through the shared factory, using this servlet's
    // own ServletContext.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    // The cast assumes that any value stored under this attribute name is an AnnotationProcessor.
    // A value of another type would throw ClassCastException during init.
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing is released here, because both fields refer to objects obtained from the servlet
   * context rather than created by this class.
   */
  public void _jspDestroy() {
  }

  /**
   * Returns "" for null. Otherwise it replaces &, <, >, " and ' with entities; for example, a<b &
   * "c" becomes a&lt;b &amp; &#34;c&#34;. Every other character is copied unchanged. The builder
   * starts at the input length and grows as entities add characters.
   */
  private static String escapeHtml(String text) {
    if (text == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(text.length());
    // Each input character is examined once and mapped on its own, so an ampersand produced by an
    // earlier entity is never escaped again. For example, input a&lt; becomes a&amp;lt;, and the
    // entity text stays visible in the browser.
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Only these five characters change. Characters outside ASCII pass through unchanged and
      // rely on the UTF-8 content type set at the top of _jspService.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&#34;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The whole page is rendered in this one method, with markup written to out in document order.
   * Whenever a helper returns true, or a tag's doEndTag returns SKIP_PAGE, the method returns at
   * once and leaves the rest of the page unwritten. Even then, the finally block still releases
   * the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These locals start as null so that the catch and finally blocks can tell how far setup got.
    // If getPageContext fails, _jspx_page_context stays null and handlePageException is skipped.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the response's own writer. out is replaced by a BodyContent whenever a tag buffers its
    // body, and the catch block switches back to this writer before clearing it.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // This is set before the page context is created, so the writer obtained from it encodes the
      // page as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and auto flush. Because a session is required, session is non-null below, and the casts of
      // its attributes rely on that. With auto flush, anything past the buffer size is sent at
      // once and can no longer be discarded by the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session is created by getPageContext if the request has none, because the needsSession
      // argument is true.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The $Id$ marker is written as literal text inside an HTML comment.
      out.write("<!-- $Id$-->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      // fmt:setBundle must run before any fmt:message in this page, so that their keys resolve
      // against MessageResources. A true return means doEndTag returned SKIP_PAGE, and the page
      // stops here.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n");
      // The three functions defined here drive the DashAlerts form written further down. Each one
      // fills the hidden action and alertName fields, and for enable and disable also innerAction,
      // then submits the form to anomalyAction.do.
      out.write("<script type=\"text/javascript\" language=\"JavaScript\">\n");
      out.write("function deleteAlertProfile(nfid,type)\n");
      out.write("{\n");
      // The confirm prompt is the LeftTree.AlertBox.Alert1 message, written directly into the
      // JavaScript string literal. If the user cancels, the form is left untouched and nothing is
      // posted.
      out.write("    if(confirm(\"");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\"))\n");
      out.write("    {\n");
      // The Type value 'Anomaly' selects the anomaly action names, and any other value, even
      // empty, selects the alert ones. For example, deleteAlertProfile(7,"Anomaly") posts
      // action=DeleteAnomaly and alertName=7.
      out.write("        if(type == 'Anomaly')\n");
      out.write("        {\n");
      out.write("            document.DashAlerts.action.value=\"DeleteAnomaly\";\t//No I18N\n");
      out.write("        }\n");
      out.write("        else\n");
      out.write("\t{\n");
      out.write("            document.DashAlerts.action.value=\"DeleteAlert\";\t//No I18N\n");
      out.write("        }\n");
      out.write("        document.DashAlerts.alertName.value=nfid;\n");
      out.write("        document.DashAlerts.submit();\n");
      out.write("    }\n");
      out.write("}\n");
      out.write("\n");
      out.write("function enableAlert(nfid,type)\n");
      out.write("{\n");
      // Enable and disable post the same action value, EnableAnomaly or EnableAlert. The two
      // requests differ only in innerAction, which is "enable" here and "disable" in disableAlert.
      out.write("    if(type == 'Anomaly' )\n");
      out.write("    {\n");
      out.write("        document.DashAlerts.action.value=\"EnableAnomaly\";\t//No I18N\n");
      out.write("    }\n");
      out.write("    else\n");
      out.write("    {\n");
      out.write("        document.DashAlerts.action.value=\"EnableAlert\";\t//No I18N\n");
      out.write("    }\n");
      out.write("    document.DashAlerts.alertName.value=nfid;\n");
      // This innerAction value is the only field that tells an enable request apart from a disable
      // request, which otherwise sends the same action.
      out.write("    document.DashAlerts.innerAction.value=\"enable\";\n");
      out.write("    document.DashAlerts.submit();\n");
      out.write("} \n");
      out.write("\n");
      out.write("function disableAlert(nfid,type)\n");
      out.write("{ \n");
      out.write("    if(type == 'Anomaly')\n");
      out.write("    {\n");
      out.write("        document.DashAlerts.action.value=\"EnableAnomaly\";\t//No I18N\n");
      out.write("    }\n");
      out.write("    else\n");
      out.write("    {\n");
      out.write("        document.DashAlerts.action.value=\"EnableAlert\";\t//No I18N\n");
      out.write("    }\n");
      out.write("    document.DashAlerts.alertName.value=nfid;\n");
      // This is the counterpart of the innerAction set in enableAlert. Everything else this
      // function posts is the same as in enableAlert.
      out.write("    document.DashAlerts.innerAction.value=\"disable\";\n");
      out.write("    document.DashAlerts.submit();\n");
      out.write("");
      out.write("} \n");
      out.write("\n");
      out.write("</script>\n");
      out.write("\n");
 
	// Only the exact string "true" counts, so "TRUE" or an unset property gives false. This flag
	// decides whether rows get the edit link, and which of the three action-icon sets each row
	// shows.
	boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
	String alertRBBName = "";
	// The casts require USER_TYPE to be a String and USER_ID a Long in the session. A value of
	// another type throws ClassCastException, which the catch block hands to the page's error
	// handling.
	String userGroup = (String)session.getAttribute("USER_TYPE");
	Long userid = (Long)session.getAttribute("USER_ID");
	// This name is given to the g:data tag that loads the profile table. A null or
	// non-administrator group keeps this value.
	alertRBBName = "AlertDetails_FW For Login User";
	// Only the exact group "Administrator" switches to the AlertDetails_FW block. The same test
	// later decides which admin listing names are accepted for the include.
	if("Administrator".equals(userGroup)){
		alertRBBName = "AlertDetails_FW";
	}
	
	// new Boolean(String) is true when the value equals "true" ignoring case, and false for null.
	// So "TRUE" turns demo mode on here, although the same text would not count for isAdminServer.
	// In demo mode the edit, delete, enable and disable links are replaced by disabled icons.
	boolean isDemo = new Boolean(System.getProperty("isDemo")).booleanValue();

      out.write("\n");
      out.write("<html>\n");
      out.write("<head>\n");
      out.write("<title>");
      // The page title is the Product.Title message from the bundle set above.
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</title>\n");
      out.write("</head>\n");
      out.write("\n");
      out.write("\n");
      out.write("<body>\n");
      out.write("\n");
      // The hidden inputs start empty. They get their values only from the script functions above,
      // so the form carries no action until one of those functions fills it.
      out.write("<form name=\"DashAlerts\" method=\"POST\" action=\"./anomalyAction.do\" style=\"margin:0px\">\n");
      out.write("<input type=\"hidden\" name=\"action\">\n");
      out.write("<input type=\"hidden\" name=\"innerAction\">\n");
      out.write("<input type=\"hidden\" name=\"alertName\">\n");
      out.write("  <table width=\"205\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"leftMenuBox\">\n");
      // This header row is inside an HTML comment, so the browser does not show it. The BoxHead
      // message inside it is still looked up and written into the comment.
      out.write("    <!--tr> \n");
      out.write("    \t<th>\n");
      out.write("        <div class=\"floatLeft paddingLeft5\">\n");
      out.write("        <img class=\"alertIcon\" src=\"images/spacer.gif\" hspace=\"3\" border=\"0\" align=\"absmiddle\">");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\n");
      out.write("        </div>\n");
      out.write("\t\t<div class=\"floatRight\">\n");
      out.write("        <img src=\"images/spacer.gif\" class=\"collapse1\" align=\"absmiddle\" id=\"alerticon\" style=\"cursor:hand;cursor:pointer;\" onClick=\"toggleMenu('alerticon','alert',event)\">\n");
      out.write("        </div>\n");
      out.write("        </th> \n");
      out.write("    </tr-->\n");
      out.write("\t\n");
      out.write("\t<tr>\n");
      out.write("\t<td colspan=\"2\">\n");
      out.write("\t<div id=\"alert\" style=\"display:block\">\n");
      out.write("\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n");
      out.write("\t<tbody>\n");
      out.write("\n");
      out.write("\n");
      out.write("  ");
      // From here on, the output and Java code come from the AlertCount fragment, the one listed
      // in _jspx_dependants.
      out.write("<!--$Id$-->\n\n");
  
  // Maps a profile id, as a String, to the hits object of that profile's count row. The table walk
  // below fills it, and the profile rows read it through filterId.toString(), so both sides use
  // string keys.
  HashMap alertCount = new HashMap();
  // This map is kept separate from alertCount, so an anomaly profile and an alert profile with the
  // same id never overwrite each other's counts.
  HashMap anomalyCount = new HashMap();

      out.write('\n');
      out.write('\n');
      // Loads the AlertCountDetails_FW block into the attribute alert_count_details_fw. The
      // TableModelTag below names that attribute as its data source, so this call must come first.
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write(" \n");
      out.write("\t\t  ");
      // All table tags in this page follow the same order: create the tag, run postConstruct, set
      // the page context and parent, set attributes, call doStartTag, run the body loop, call
      // doEndTag, then release and preDestroy. Each instance is used once and then dropped.
      TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
      // A null parent marks this as a top-level tag. The nested row, column and cell tags get
      // their enclosing tag as parent, so they can find the model they iterate.
      _jspx_th_table_005ftable_005f0.setParent(null);
      _jspx_th_table_005ftable_005f0.setDataSource("alert_count_details_fw");
      // The return value decides the body handling: SKIP_BODY (0) skips the body, 1
      // (EVAL_BODY_INCLUDE) writes the body straight to the current out, and any other value
      // buffers the body in a BodyContent.
      int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
      if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // These scripting variables mirror the attributes the model tag exposes. They are read
        // again after each doAfterBody and exist only within this block.
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        // In the buffered case, pushBody makes a fresh BodyContent the current out. It is handed
        // to the tag before doInitBody, and the matching popBody after the loop restores the
        // enclosing writer. The same test guards both the push and the pop, which keeps them
        // balanced.
        if (_jspx_eval_table_005ftable_005f0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005ftable_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_005ftable_005f0.doInitBody();
        }
        // findAttribute searches the page, request, session and application scopes in turn, and
        // returns null when none of them has the name.
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body runs once for each pass. The loop repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN, so the model tag decides how many passes there are.
        do {
          out.write(" \n");
          out.write("          ");
          // A new RowTag is created on every pass of the table body, so no state carries over
          // between passes.
          RowTag _jspx_th_table_005frows_005f0 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
          // When the row tag returns SKIP_BODY, the column and cell tags for it never run, and
          // alert_id and hits keep the values from earlier rows.
          int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
          if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_005frows_005f0.doInitBody();
            }
            // ROW_INDEX is refreshed here and after each doAfterBody of the row tag.
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write(" \n");
              out.write("\t\t  ");
              // The column iterator is nested in the row tag through setParent. Its body holds the
              // two cell tags, which run on each pass.
              TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
              _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005frows_005f0);
              int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
              if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_005fcolumns_005f0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcolumns_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_005fcolumns_005f0.doInitBody();
                }
                // COLUMN_INDEX is refreshed here and after each doAfterBody of the column
                // iterator.
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n");
                  out.write("\t\t  ");
                  // The cell named NF_ID exposes its content as the VALUE attribute. The c:set
                  // helper in its body copies that into alert_id.
                  CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                  _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
                  _jspx_th_table_005fcell_005f0.setColumnName("NF_ID");
                  int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
                  if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f0.doInitBody();
                    }
                    // VALUE is read before the first body pass and again after each doAfterBody,
                    // matching what the cell tag exposes at that moment.
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      // Stores the cell's VALUE as the page attribute alert_id. The map update
                      // after the column loop reads that attribute, so this must happen before it.
                      if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
                        return;
                      // When the result is anything other than EVAL_BODY_AGAIN, the loop ends
                      // after a single pass.
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f0 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // doEndTag returning SKIP_PAGE ends the whole page. The tag is still released
                  // and preDestroy is called before returning, and the finally block then releases
                  // the page context.
                  if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                    return;
                  }
                  // On the normal path the cell tag is released and preDestroyed right away,
                  // before the next cell tag is created.
                  _jspx_th_table_005fcell_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                  out.write(" \n");
                  out.write("                  ");
                  CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                  _jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f1.setParent(_jspx_th_table_005fcolumns_005f0);
                  // The Hits cell feeds the page attribute hits through its c:set helper. The map
                  // update after the column loop uses that attribute as the stored value.
                  _jspx_th_table_005fcell_005f1.setColumnName("Hits");
                  int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
                  if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f1 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f1.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f1.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f1 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                    return;
                  }
                  _jspx_th_table_005fcell_005f1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                  out.write(" \n");
                  out.write("              ");
                  // The column iterator's doAfterBody decides whether both cell tags run again for
                  // another column position.
                  int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcolumns_005f0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              // As with the cell tags, SKIP_PAGE from the iterator's doEndTag releases it and
              // stops the page.
              if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcolumns_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                return;
              }
              _jspx_th_table_005fcolumns_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
              out.write("\n");
              out.write("    \n");
              out.write("    ");
 
    	// This runs once per row, after the column loop, and stores the row's last alert_id and
    	// hits. For example, a row with NF_ID 7 and Hits 12 puts "7"→12 into alertCount. If an id
    	// repeats, the later row's hits replace the earlier ones. alert_id must be present at this
    	// point, because toString() is called on it.
    	alertCount.put((pageContext.findAttribute("alert_id")).toString(),pageContext.findAttribute("hits"));

              out.write("\n");
              out.write("    ");
              // A return of EVAL_BODY_AGAIN from the row tag starts the next row, and any other
              // value ends the row loop.
              int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005frows_005f0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
            return;
          }
          _jspx_th_table_005frows_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          out.write("\n");
          out.write("        ");
          // The table body repeats only while the model tag's doAfterBody asks for another pass.
          // The scripting variables are refreshed after each pass.
          int evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
          RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_005ftable_005f0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // The counts table is done at this point, and alertCount holds one entry per distinct NF_ID
      // seen.
      if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
        return;
      }
      _jspx_th_table_005ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      out.write("\n");
      out.write("          ");
      // Loads the AnomalyCountDetails block into anomaly_count_details_fw, which the second
      // TableModelTag reads. It runs only after the alert count walk has finished.
      if (_jspx_meth_g_005fdata_005f1(_jspx_page_context))
        return;
      out.write(" \n");
      out.write("\t\t  ");
      TableModelTag _jspx_th_table_005ftable_005f1 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
      _jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f1.setParent(null);
      // The same nested walk as for alert counts, but over the anomaly counts. Its result goes
      // into anomalyCount.
      _jspx_th_table_005ftable_005f1.setDataSource("anomaly_count_details_fw");
      int _jspx_eval_table_005ftable_005f1 = _jspx_th_table_005ftable_005f1.doStartTag();
      if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        if (_jspx_eval_table_005ftable_005f1 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005ftable_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_005ftable_005f1.doInitBody();
        }
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        do {
          out.write(" \n");
          out.write("          ");
          RowTag _jspx_th_table_005frows_005f1 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
          _jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f1.setParent(_jspx_th_table_005ftable_005f1);
          int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
          if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f1 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_005frows_005f1.doInitBody();
            }
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write(" \n");
              out.write("\t\t  ");
              TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
              _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcolumns_005f1.setParent(_jspx_th_table_005frows_005f1);
              int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
              if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_005fcolumns_005f1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcolumns_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_005fcolumns_005f1.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n");
                  out.write("\t\t  ");
                  CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                  _jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f2.setParent(_jspx_th_table_005fcolumns_005f1);
                  // The AF_ID cell writes to the same alert_id attribute as NF_ID did. So the
                  // values left over from the alert walk are replaced row by row here.
                  _jspx_th_table_005fcell_005f2.setColumnName("AF_ID");
                  int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
                  if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f2 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f2.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f2(_jspx_th_table_005fcell_005f2, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f2.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f2 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f2.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                    return;
                  }
                  _jspx_th_table_005fcell_005f2.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                  out.write(" \n");
                  out.write("                  ");
                  CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                  _jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f3.setParent(_jspx_th_table_005fcolumns_005f1);
                  // The Hits cell of the anomaly table writes the hits attribute, replacing the
                  // value left over from the alert walk.
                  _jspx_th_table_005fcell_005f3.setColumnName("Hits");
                  int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
                  if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f3 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f3.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f3(_jspx_th_table_005fcell_005f3, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f3.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f3 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f3.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                    return;
                  }
                  _jspx_th_table_005fcell_005f3.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                  out.write(" \n");
                  out.write("              ");
                  int evalDoAfterBody = _jspx_th_table_005fcolumns_005f1.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcolumns_005f1 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_005fcolumns_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcolumns_005f1.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                return;
              }
              _jspx_th_table_005fcolumns_005f1.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
              out.write("\n");
              out.write("    \n");
              out.write("    ");
 
    	// Fills anomalyCount the same way alertCount was filled. For example, a row with AF_ID 3
    	// and Hits 0 stores "3"→0. The profile walk later consults this map only for profiles
    	// whose Type is "Anomaly".
    	anomalyCount.put((pageContext.findAttribute("alert_id")).toString(),pageContext.findAttribute("hits"));

              out.write("\n");
              out.write("    ");
              int evalDoAfterBody = _jspx_th_table_005frows_005f1.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005frows_005f1 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005frows_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
            return;
          }
          _jspx_th_table_005frows_005f1.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
          out.write("\n");
          out.write("        ");
          int evalDoAfterBody = _jspx_th_table_005ftable_005f1.doAfterBody();
          RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_005ftable_005f1 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
        return;
      }
      _jspx_th_table_005ftable_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
      out.write("    \n");
      out.write("\n\n");
      out.write("\n\n  <tr> \n");
      out.write("    <td colspan=\"2\" valign=\"top\">\n");
      out.write("\t\t  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"1\" class=\"alertActions\">\n");
      out.write("\t\t\t \n");
      out.write("\t\t\t  ");

		// The all-alerts link is written only for users in the manageReports role, and only when
		// this is not an admin server.
		if(request.isUserInRole("manageReports") && (!isAdminServer)){
			// The highlight class is set only when the view parameter is exactly "allAlert". Any
			// other value, or a missing parameter, gives an empty class.
			String allClass =  !"allAlert".equals(request.getParameter("view")) ? "" : "menuItemRowHover2";
			
      out.write("\n");
      out.write("\t\t<tr>\n");
      out.write("\t\t  \t\t<td align=\"left\" valign=\"middle\" nowrap  class=\"");
      out.print(allClass);
      out.write("\" colspan=\"5\">  \n");
      out.write("                <div class=\"LHS_InnerDiv\">\n");
      // The session's USER_ID is printed as text. A missing ID prints as "null", since
      // out.print(Object) writes String.valueOf of its argument.
      out.write("                <a href=\"index2.do?url=alertAudit&loginUserID=");
      out.print(userid);
      out.write("&tab=alert&subTab=alert&completeData=true&view=allAlert\">");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("</a> \n");
      out.write("                </div>\n");
      out.write("                </td>\n");
      out.write("\t\t  \t</tr>\n");
      out.write("\t\t\t");

		}
		
		// The highlight depends only on whether a loginUser parameter is present. Even an empty
		// value, as in loginUser=, marks the my-alerts row.
		String myClass =  request.getParameter("loginUser") == null ? "" : "menuItemRowHover2";
		String loginUser = (String) session.getAttribute("LoginName");
		
		// The my-alerts link is written only when both checks return true. Both are called with
		// the session's LoginName, which may be null.
		if(FwUtil.showMyAlertLink(loginUser)  && FirewallLicenseManager.showPremiumFeatures()){

      out.write("\t\n");
      out.write("\t\t\t\t<tr>\n");
      out.write("\t\t  \t\t\t<td align=\"left\" valign=\"middle\" nowrap class=\"");
      out.print(myClass);
      out.write("\"  colspan=\"5\">\n");
      out.write("                    <div class=\"LHS_InnerDiv\">\n");
      // The session's login name is placed as-is in the link's query string.
      out.write("                    <a href=\"index2.do?url=alertAudit&loginUser=");
      out.print(loginUser);
      out.write("&tab=alert&subTab=alert&completeData=true\">");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("</a>\n");
      out.write("                    <!--img src=\"images/spacer.gif\" class=\"newStr\" border=\"0\"-->\n");
      out.write("                    </div>\n");
      out.write("                    </td>\n");
      out.write("\t\t  \t\t\n");
      out.write("                </tr>\n");
      out.write("\t\t\t");

		
		}

      out.write("\n");
      out.write("\t\t\n");
      out.write("    \t  ");
      // This g:data tag loads the profile block chosen earlier by user group into alert_details1.
      // doStartTag's result is ignored, and only doEndTag decides whether the page goes on.
      TableTag _jspx_th_g_005fdata_005f2 = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
      _jspx_th_g_005fdata_005f2.setPageContext(_jspx_page_context);
      _jspx_th_g_005fdata_005f2.setParent(null);
      _jspx_th_g_005fdata_005f2.setRbbname(alertRBBName);
      // The attribute name must match the data source of the TableModelTag that follows. Otherwise
      // the profile walk finds no model.
      _jspx_th_g_005fdata_005f2.setAttribute("alert_details1");
      _jspx_th_g_005fdata_005f2.doStartTag();
      if (_jspx_th_g_005fdata_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_g_005fdata_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
        return;
      }
      _jspx_th_g_005fdata_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
      out.write(" \n");
      out.write("\t\t  ");
      TableModelTag _jspx_th_table_005ftable_005f2 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
      _jspx_th_table_005ftable_005f2.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f2.setParent(null);
      // This walk creates one entry per profile row. Each row's cell tags store the attributes
      // that the Java code after the column loop reads.
      _jspx_th_table_005ftable_005f2.setDataSource("alert_details1");
      int _jspx_eval_table_005ftable_005f2 = _jspx_th_table_005ftable_005f2.doStartTag();
      if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        if (_jspx_eval_table_005ftable_005f2 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005ftable_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_005ftable_005f2.doInitBody();
        }
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        do {
          out.write(" \n");
          out.write("          ");
          // A new row tag is created on each pass of the profile table body, the same way as in
          // the count walks.
          RowTag _jspx_th_table_005frows_005f2 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
          _jspx_th_table_005frows_005f2.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f2.setParent(_jspx_th_table_005ftable_005f2);
          int _jspx_eval_table_005frows_005f2 = _jspx_th_table_005frows_005f2.doStartTag();
          if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f2 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_005frows_005f2.doInitBody();
            }
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write(" \n");
              out.write("\t\t  ");
              // The column iterator holds eight cell tags. Each cell tag copies one column of the
              // current row into its own page attribute.
              TableIteratorTag _jspx_th_table_005fcolumns_005f2 = new TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
              _jspx_th_table_005fcolumns_005f2.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcolumns_005f2.setParent(_jspx_th_table_005frows_005f2);
              int _jspx_eval_table_005fcolumns_005f2 = _jspx_th_table_005fcolumns_005f2.doStartTag();
              if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_005fcolumns_005f2 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcolumns_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_005fcolumns_005f2.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n");
                  out.write("\t\t  ");
                  CellDataTag _jspx_th_table_005fcell_005f4 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
                  _jspx_th_table_005fcell_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f4.setParent(_jspx_th_table_005fcolumns_005f2);
                  // NF_ID becomes alert_id. The code after the column loop reads it as filterId,
                  // and it is also used as the map key and in the links.
                  _jspx_th_table_005fcell_005f4.setColumnName("NF_ID");
                  int _jspx_eval_table_005fcell_005f4 = _jspx_th_table_005fcell_005f4.doStartTag();
                  if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f4 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f4.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f4(_jspx_th_table_005fcell_005f4, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f4.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f4 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f4.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
                    return;
                  }
                  _jspx_th_table_005fcell_005f4.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
                  out.write(" \n");
                  out.write("\t\t  ");
                  CellDataTag _jspx_th_table_005fcell_005f5 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
                  _jspx_th_table_005fcell_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f5.setParent(_jspx_th_table_005fcolumns_005f2);
                  // Alert_Name becomes aname. It is the link text, is part of the titles, and is
                  // passed through escapeHtml for the edit link.
                  _jspx_th_table_005fcell_005f5.setColumnName("Alert_Name");
                  int _jspx_eval_table_005fcell_005f5 = _jspx_th_table_005fcell_005f5.doStartTag();
                  if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f5 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f5.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f5(_jspx_th_table_005fcell_005f5, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f5.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f5 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f5.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
                    return;
                  }
                  _jspx_th_table_005fcell_005f5.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
                  out.write(" \n");
                  out.write("\t\t  ");
                  CellDataTag _jspx_th_table_005fcell_005f6 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
                  _jspx_th_table_005fcell_005f6.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f6.setParent(_jspx_th_table_005fcolumns_005f2);
                  // CRITICALITY is stored as criticality. No code in this page reads that
                  // attribute again.
                  _jspx_th_table_005fcell_005f6.setColumnName("CRITICALITY");
                  int _jspx_eval_table_005fcell_005f6 = _jspx_th_table_005fcell_005f6.doStartTag();
                  if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f6 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f6.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f6(_jspx_th_table_005fcell_005f6, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f6.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f6 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f6.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
                    return;
                  }
                  _jspx_th_table_005fcell_005f6.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
                  out.write(" \n");
                  out.write("\t\t  ");
                  CellDataTag _jspx_th_table_005fcell_005f7 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
                  _jspx_th_table_005fcell_005f7.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f7.setParent(_jspx_th_table_005fcolumns_005f2);
                  // Apply_For_All_Firewalls is stored as applyCriteria for use by expressions in
                  // the page scope.
                  _jspx_th_table_005fcell_005f7.setColumnName("Apply_For_All_Firewalls");
                  int _jspx_eval_table_005fcell_005f7 = _jspx_th_table_005fcell_005f7.doStartTag();
                  if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f7 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f7.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f7(_jspx_th_table_005fcell_005f7, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f7.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f7 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f7.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
                    return;
                  }
                  _jspx_th_table_005fcell_005f7.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
                  out.write(" \n");
                  out.write("\t\t  ");
                  CellDataTag _jspx_th_table_005fcell_005f8 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
                  _jspx_th_table_005fcell_005f8.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f8.setParent(_jspx_th_table_005fcolumns_005f2);
                  // The Alert_Type column, not Type, fills noti_type, the channel list whose
                  // contents pick the notification icons.
                  _jspx_th_table_005fcell_005f8.setColumnName("Alert_Type");
                  int _jspx_eval_table_005fcell_005f8 = _jspx_th_table_005fcell_005f8.doStartTag();
                  if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f8 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f8.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      if (_jspx_meth_c_005fset_005f8(_jspx_th_table_005fcell_005f8, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f8.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f8 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f8.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
                    return;
                  }
                  _jspx_th_table_005fcell_005f8.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
                  out.write(" \n");
                  out.write("          ");
                  CellDataTag _jspx_th_table_005fcell_005f9 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
                  _jspx_th_table_005fcell_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f9.setParent(_jspx_th_table_005fcolumns_005f2);
                  // This attribute is named hits, but the count shown for a profile comes from
                  // alertCount or anomalyCount, not from this attribute.
                  _jspx_th_table_005fcell_005f9.setColumnName("Hits");
                  int _jspx_eval_table_005fcell_005f9 = _jspx_th_table_005fcell_005f9.doStartTag();
                  if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f9 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f9.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write('\t');
                      out.write('\t');
                      if (_jspx_meth_c_005fset_005f9(_jspx_th_table_005fcell_005f9, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f9.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f9 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f9.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
                    return;
                  }
                  _jspx_th_table_005fcell_005f9.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
                  out.write(" \n");
                  out.write("          ");
                  CellDataTag _jspx_th_table_005fcell_005f10 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
                  _jspx_th_table_005fcell_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f10.setParent(_jspx_th_table_005fcolumns_005f2);
                  // ENABLED becomes the enabled attribute. Its string form decides between the
                  // enable and disable links and titles.
                  _jspx_th_table_005fcell_005f10.setColumnName("ENABLED");
                  int _jspx_eval_table_005fcell_005f10 = _jspx_th_table_005fcell_005f10.doStartTag();
                  if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f10 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f10.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f10.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write('\t');
                      if (_jspx_meth_c_005fset_005f10(_jspx_th_table_005fcell_005f10, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f10.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f10 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f10.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
                    return;
                  }
                  _jspx_th_table_005fcell_005f10.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
                  out.write(" \n");
                  out.write("          ");
                  CellDataTag _jspx_th_table_005fcell_005f11 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
                  _jspx_th_table_005fcell_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f11.setParent(_jspx_th_table_005fcolumns_005f2);
                  // The Type column fills the type attribute. It picks the count map, the details
                  // block and the script arguments for the row.
                  _jspx_th_table_005fcell_005f11.setColumnName("Type");
                  int _jspx_eval_table_005fcell_005f11 = _jspx_th_table_005fcell_005f11.doStartTag();
                  if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f11 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f11.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f11.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write('\t');
                      if (_jspx_meth_c_005fset_005f11(_jspx_th_table_005fcell_005f11, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f11.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f11 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f11.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
                    return;
                  }
                  _jspx_th_table_005fcell_005f11.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
                  out.write(" \n");
                  out.write("          ");
                  // Another pass happens when the iterator asks for one. The profile's Java code
                  // below runs only after all passes are done.
                  int evalDoAfterBody = _jspx_th_table_005fcolumns_005f2.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcolumns_005f2 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_005fcolumns_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcolumns_005f2.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
                return;
              }
              _jspx_th_table_005fcolumns_005f2.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
              out.write(" \n");
              out.write("\t\t  \n");
              out.write("               \t\t  \n");
              out.write("\t\t  \n");
              out.write("\t\t  ");
 
				// These values are read once per profile row, after the column loop. aname and
				// enabled must be present, since toString() is called on both. type may be null,
				// which is then treated as a normal alert.
				Object filterId =  pageContext.findAttribute("alert_id");
				// "0" is the default shown when the map has no entry for this profile.
				Object hits =  "0";
				String type = (String) pageContext.findAttribute("type");
				Object alertProfileName = pageContext.findAttribute("aname");
				String alertName = alertProfileName.toString();
				Object enabled = pageContext.findAttribute("enabled");
				String alertStatus = enabled.toString();
				URLEncoder.encode(alertName,"utf-8");
				// The defaults describe a normal alert. The Anomaly branch below replaces all
				// three values together, so the details block, alertType and notification type
				// always agree.
				String detailsRbbName = "FAAlertAudit";
				String alertType = "normal";
				String notifType = "Alert";

              out.write("\n");
              out.write("\t\t  <tr >\n");
              out.write("\t\t  ");
 
			// Only the exact string "Anomaly" counts. Any other Type, including null, reads
			// alertCount and keeps the normal-alert defaults.
			if("Anomaly".equals(type)){
				 // Looks the id up by its String form, the same form used when the maps were
				 // filled.
				 hits =  anomalyCount.get(filterId.toString());
				 detailsRbbName = "FAAnomalyAudit";
				 alertType = "anomaly";
				 notifType = "Anomaly";
			}else{
				hits =  alertCount.get(filterId.toString());
			}
			
			// A profile with no count row leaves the lookup null and falls back to "0". For
			// example, profile 9 with no row in its count table shows (0).
			if(hits == null){hits = "0";}
			
			// The row is highlighted when the request's value or profileID equals the id, and
			// alertType matches too. For example, value=7&alertType=normal highlights alert
			// profile 7 but not anomaly profile 7. Missing parameters never match, since
			// equals(null) is false.
			String alrClass = (((filterId+"").equals(request.getParameter("value")) || (filterId+"").equals(request.getParameter("profileID")))   &&  alertType.equals(request.getParameter("alertType")))?"menuItemRowHover2":"";
			  

              out.write("\n");
              out.write("\t\t\t\t  <td nowrap class=\"");
              out.print(alrClass);
              out.write("\">\n");
              out.write("              ");
              // This Alert_Name cell is nested directly in the rows tag rather than the column
              // iterator, so its body runs once per profile row.
              CellDataTag _jspx_th_table_005fcell_005f12 = new CellDataTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
              _jspx_th_table_005fcell_005f12.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcell_005f12.setParent(_jspx_th_table_005frows_005f2);
              _jspx_th_table_005fcell_005f12.setColumnName("Alert_Name");
              int _jspx_eval_table_005fcell_005f12 = _jspx_th_table_005fcell_005f12.doStartTag();
              if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Object VALUE = null;
                if (_jspx_eval_table_005fcell_005f12 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcell_005f12.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_005fcell_005f12.doInitBody();
                }
                VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                do {
                  out.write("\n");
                  out.write("\t\t     <div class=\"LHS_InnerDiv\">\n");
                  out.write("                  \t<div class=\"floatLeft\" style=\"width:48%;\">\n");
                  out.write("\t\t\t\t\t<div class=\"text_truncate1\" style=\"width:100%;\"> \n");
                  // The details link carries the block, the alert type, the user, the profile id
                  // and the notification type. For example, anomaly profile 3 links with
                  // rbbName=FAAnomalyAudit, alertType=anomaly, value=3 and notiConfType=Anomaly.
                  out.write("                    <a href=\"mindex.do?url=alertAudit&rbbName=");
                  out.print(detailsRbbName);
                  out.write("&alertType=");
                  out.print(alertType);
                  out.write("&completeData=true&subTab=alert&loginUserID=");
                  out.print(userid);
                  out.write("&value=");
                  // c:out writes alert_id with XML escaping, the JSTL default. The value is not
                  // URL-encoded.
                  if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005fcell_005f12, _jspx_page_context))
                    return;
                  out.write("&notiConfType=");
                  out.print(notifType);
                  // The tooltip reads as the count, the Alerts.AlertsIn text, then the profile
                  // name. For example: 12, the message text, and the name.
                  out.write("\" title=\"");
                  out.print(hits);
                  out.write(' ');
                  if (_jspx_meth_fmt_005fmessage_005f5(_jspx_th_table_005fcell_005f12, _jspx_page_context))
                    return;
                  out.write(' ');
                  if (_jspx_meth_c_005fout_005f1(_jspx_th_table_005fcell_005f12, _jspx_page_context))
                    return;
                  out.write('"');
                  out.write('>');
                  // The link text is the profile name, written through c:out with XML escaping.
                  if (_jspx_meth_c_005fout_005f2(_jspx_th_table_005fcell_005f12, _jspx_page_context))
                    return;
                  // The same count as in the tooltip is shown in parentheses after the link.
                  out.write("</a>(");
                  out.print(hits);
                  out.write(") \n");
                  out.write("                    \n");
                  out.write("                    </div></div>\n");
                  out.write("                   \n");
                  out.write("                    \n");
                  out.write("\t\t      ");
                  // VALUE is refreshed after doAfterBody, the same as in the other cells. The loop
                  // repeats only on EVAL_BODY_AGAIN.
                  int evalDoAfterBody = _jspx_th_table_005fcell_005f12.doAfterBody();
                  VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcell_005f12 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_005fcell_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcell_005f12.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
                return;
              }
              _jspx_th_table_005fcell_005f12.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
              out.write("\n");
              out.write("              \n");
              out.write("              <div class=\"floatRight\" style=\"margin-right:5px;\">\n");
              out.write("\t\t      \n");
              out.write("\t      ");

		      // On an admin server this whole block is skipped, so no edit icon appears at all,
		      // not even a disabled one.
		      if (!isAdminServer) {
		      
			      // The edit link needs the manageAlerts role and demo mode off. Every other
			      // non-admin case gets the disabled edit icon.
			      if((request.isUserInRole("manageAlerts") ) && !isDemo){

              out.write("\n");
              // The edit link reopens this profile by type and id, with ref=dash.
              out.write("               <a href=\"createAnomaly.do?mode=edit&subTab=alert&profileType=");
              out.print(type);
              out.write("&profileID=");
              out.print(filterId);
              out.write("&ref=dash\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f6(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(' ');
              // The name is escaped for the attribute by escapeHtml. For example, Deny "All" is
              // written as Deny &#34;All&#34;.
              out.print(escapeHtml(alertName));
              out.write("\"><img class=\"editIcon alertActions1\" src=\"images/spacer.gif\" border=\"0\" align=\"absmiddle\"></a>&nbsp;\n");
              out.write("               ");

			} else {
			
              out.write("\n");
              out.write("               <img class=\"editIconDisabled\" src=\"images/spacer.gif\" border=\"0\" align=\"absmiddle\">\n");
              out.write("               ");

			}

              out.write("\n");
              out.write("\t       ");

		      } 

 // The action icons use three cases: an admin server gets disabled icons with a status title,
 // manageAlerts outside demo mode gets working links, and anything else gets disabled icons.
 if(isAdminServer) {

              out.write("\n");
              out.write("\t\t\t\t\t  \t<img src=\"images/spacer.gif\" class=\"deleteDisabled\" align=\"absmiddle\" border=0>\n");
              out.write("\t\t\t\t  \t");
// Only "1" or "true" count as enabled. "0", "false" and even "TRUE" count as disabled. The
// editable branch below uses the same test.
if(!"1".equals(alertStatus) && !"true".equals(alertStatus)){

              out.write("\n");
              out.write("\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"alertDisabled\" title=\"");
              // A disabled profile gets the EnaTitle text and an enabled one gets DisTitle. Both
              // titles are followed by " : " and the escaped name.
              if (_jspx_meth_fmt_005fmessage_005f8(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(' ');
              out.write(':');
              out.write(' ');
              if (_jspx_meth_c_005fout_005f4(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\" border=\"0\">\n");
              out.write("\t\t\t  \t\t");

			  }else{
				
              out.write("\n");
              out.write("\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"alertDisabled\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f7(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(' ');
              out.write(':');
              out.write(' ');
              if (_jspx_meth_c_005fout_005f3(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\" border=\"0\">\n");
              out.write("\t\t\t\t\t");
} 

} else if((request.isUserInRole("manageAlerts") ) && !isDemo) {

              out.write("\n");
              // The href calls deleteAlertProfile with the id unquoted and the Type in double
              // quotes. For example, javascript:deleteAlertProfile(7,"Anomaly").
              out.write("\t\t\t\t\t  <a href='javascript:deleteAlertProfile(");
              if (_jspx_meth_c_005fout_005f5(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(',');
              out.write('"');
              if (_jspx_meth_c_005fout_005f6(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\")' title=\"");
              if (_jspx_meth_fmt_005fmessage_005f9(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\"><img class=\"deleteProfile alertActions1\" src=\"images/spacer.gif\" align=\"absmiddle\" border=0></a>\n");
              out.write("\t\t\t\t\t");
// This is the same enabled test as in the admin branch. It picks enableAlert for disabled profiles
// and disableAlert for enabled ones.
if(!"1".equals(alertStatus) && !"true".equals(alertStatus)){

              out.write("\n");
              // A disabled profile gets a link that enables it, shown with the alertDisabled icon
              // and the EnaTitle tooltip.
              out.write("\t\t\t\t\t\t<a href='javascript:enableAlert(");
              if (_jspx_meth_c_005fout_005f10(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(',');
              out.write('"');
              if (_jspx_meth_c_005fout_005f11(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\")'><img src=\"images/spacer.gif\" class=\"alertDisabled alertActions1\" style=\"margin-bottom:-3px;\" border=\"0\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f11(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(' ');
              out.write(':');
              out.write(' ');
              if (_jspx_meth_c_005fout_005f12(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\"></a>\n");
              out.write("\t\t\t  \t\t");

			  }else{
				
              out.write("\n");
              // An enabled profile gets a link that disables it, shown with the alertNormal icon
              // and the DisTitle tooltip.
              out.write("\t\t\t\t\t\t<a href='javascript:disableAlert(");
              if (_jspx_meth_c_005fout_005f7(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(',');
              out.write('"');
              if (_jspx_meth_c_005fout_005f8(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\")'><img src=\"images/spacer.gif\" class=\"alertNormal alertActions1\" style=\"margin-bottom:-3px;\" border=\"0\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f10(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write(' ');
              out.write(':');
              out.write(' ');
              if (_jspx_meth_c_005fout_005f9(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\"></a>\n");
              out.write("\t\t\t\t\t");
} 

} else {

              out.write("\n");
              // Users without manageAlerts, or any user in demo mode, get the disabled delete and
              // status icons with fixed titles. No links or names are added.
              out.write("\t\t\t\t<img src=\"images/spacer.gif\" class=\"deleteDisabled\" align=\"absmiddle\" border=0 title=\"");
              if (_jspx_meth_fmt_005fmessage_005f12(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t\t\t<img class=\"alertDisabled\" src=\"images/spacer.gif\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\" border=\"0\"></a>\t\t\t\n");
              out.write("\t\t\t\t\n");
              out.write("\t\t\t");
}

              out.write("\n");
              out.write("\t\t\t\n");
              out.write("\t\t\t");
 // noti_type comes from the Alert_Type cell and must be present, since indexOf is called on it.
 String noti_type =  (String) pageContext.findAttribute("noti_type");
			// The tests go from all three channels, to pairs, to single channels, and the first
			// match wins. They are substring tests, so "email,sms" skips the first two tests and
			// matches the email-and-sms pair.
			if(noti_type.indexOf("email")>-1 && noti_type.indexOf("sms")>-1 && noti_type.indexOf("script")>-1){

              out.write("\n");
              out.write("\t\t       <img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">|<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">|<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f16(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\"> \n");
              out.write("\t\t       ");

			}else if(noti_type.indexOf("email")>-1 && noti_type.indexOf("script")>-1){

              // This pair is tested before email-and-sms. A value with email and script but no sms
              // gets the mail and script icons.
              out.write("\n");
              out.write("\t\t       <img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">|<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f18(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t       ");


			}else if(noti_type.indexOf("email")>-1 && noti_type.indexOf("sms")>-1){

              // This branch is reached only when script is absent, so the icons are mail and SMS.
              out.write("\n");
              out.write("\t\t       <img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f19(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">|<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f20(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t       ");

			}else if(noti_type.indexOf("sms")>-1 && noti_type.indexOf("script")>-1 ){	

              // This branch is reached only when email is absent, so the icons are SMS and script.
              out.write("\n");
              out.write("\t\t       <img align=\"absmiddle\"  src=\"images/spacer.gif\"  class=\"smsAlertSmall\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f21(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">|<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f22(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t       ");

			}else if(noti_type.indexOf("sms")>-1 ){

              // A single channel is handled from here on. SMS is tested before email and script,
              // but at this point no other channel can be present.
              out.write("\n");
              out.write("\t\t      <img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f23(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t       ");

			}else if( noti_type.indexOf("email")>-1){

              out.write("\n");
              out.write("\t\t       <img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f24(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t       ");

			}else if( noti_type.indexOf("script")>-1){

              out.write("\n");
              out.write("\t\t\t\t<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
              if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005frows_005f2, _jspx_page_context))
                return;
              out.write("\">\n");
              out.write("\t\t\t");

			 } else {

              // A list with none of the three words, including an empty one, gets no icon.
              out.write("\t\n");
              out.write("\t     \t \n");
              out.write("\t\t\t");

			 }

              out.write("\n");
              out.write("\t\t\t\n");
              out.write("\n");
              out.write("\t\n");
              // Closes the float container opened for the icons and the inner container opened in
              // the Alert_Name cell.
              out.write("\t\t\t</div> </div>\n");
              out.write("\t\t\t    ");
              // EVAL_BODY_AGAIN from the row tag moves on to the next profile row. The maps stay
              // unchanged between rows.
              int evalDoAfterBody = _jspx_th_table_005frows_005f2.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005frows_005f2 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005frows_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
            return;
          }
          _jspx_th_table_005frows_005f2.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
          out.write("\n");
          out.write("                ");
          // The profile table body repeats only while its model asks for another pass.
          int evalDoAfterBody = _jspx_th_table_005ftable_005f2.doAfterBody();
          RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_005ftable_005f2 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_005ftable_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
        return;
      }
      _jspx_th_table_005ftable_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
      // These closing tags end the profile table, the layout tables and the DashAlerts form, in
      // the reverse order of their opening.
      out.write("\n");
      out.write("\t\t\t</td>\n");
      out.write("\t\t\t</tr>\n");
      out.write("            </table>\n");
      out.write("\t\t\t\t</td>\n");
      out.write("\t\t\t</tr>\n");
      out.write("\t</tbody>\n");
      out.write("\t</table>\n");
      out.write("\t</div>\n");
      out.write("\t</td>\n");
      out.write("\t</tr>\n");
      out.write("</table>\n");
      out.write("</form>\n");
      // A profile's alert link names the block (rbbName) and the profile (value); alertDetails.do
      // names the profile of its alert (nfId). The complete-data page of that block lists the
      // profile's alerts below the profiles.
      String alertsRbbName = request.getParameter("rbbName");
      // Only the blocks that the alert links (above and on the security page) name are accepted,
      // the administrator's listings only for an administrator.
      if (alertsRbbName != null && !alertsRbbName.matches("FAAlertAudit|FAAnomalyAudit|(Complete|Criticality Based) Alert Listing")
          && !("Administrator".equals(userGroup) && alertsRbbName.matches("(Complete|Criticality Based) Alert Listing for Admin( In EE)?"))) {
        // A name that is not accepted drops the include, unless nfId is set below.
        alertsRbbName = null;
      }
      // The value parameter is used as-is and may be null, which also prevents the include.
      Object alertsOf = request.getParameter("value");
      // When the request carries nfId, it replaces both parameters and forces the FAAlertAudit
      // block, even if rbbName was rejected above.
      if (request.getAttribute("nfId") != null) {
        alertsRbbName = "FAAlertAudit";
        alertsOf = request.getAttribute("nfId");
      }
      // Both parts are required. For example, rbbName=FAAnomalyAudit&value=12 includes
      // /cd.do?RBBNAME=FAAnomalyAudit&completeData=true&value=12.
      if (alertsRbbName != null && alertsOf != null) {
        // Both values are URL-encoded, so spaces in a block name become +, for example
        // Complete+Alert+Listing. The last argument asks for the page's output to be flushed
        // before the included response writes.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/cd.do?RBBNAME=" + URLEncoder.encode(alertsRbbName, "UTF-8") + "&completeData=true&value=" + URLEncoder.encode(alertsOf.toString(), "UTF-8"), out, true);
      }
 // The check reads USER_TYPE from the session again. Only the exact "Guest" gets the script.
 if("Guest".equals((String) session.getAttribute("USER_TYPE"))){ 
      out.write("\n");
      out.write("<script>\n");
      // The script uses the global jQuery to hide the elements with class leftNavBg once the
      // document is ready.
      out.write("jQuery(document).ready(function(e) {\n");
      out.write("    jQuery('.leftNavBg').hide();\n");
      out.write("});\n");
      out.write("</script>\n");
 }  
      out.write("\n");
      out.write("\n");
      out.write("</body>\n");
      out.write("</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable goes to the page's error
      // handling.
      if (!(t instanceof SkipPageException)){
        // out may still point at a BodyContent pushed by a tag, so the response's own writer is
        // restored first.
        out = _jspx_out;
        // Clears whatever is still buffered, so error output does not follow half a page. Content
        // already sent by auto flush cannot be taken back, and an IOException here is ignored.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        // Errors are handed on only when the page context exists. It is null when getPageContext
        // itself failed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is always returned to the factory, after a normal end, an early return or
      // an exception.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Runs fmt:setBundle as a top-level tag. Its doEndTag stores a localization context for
    // MessageResources in page scope, and every fmt:message later in the request uses it as its
    // default bundle.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:setBundle(null)/basename="MessageResources"
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    // postConstruct runs before any setter, the same as for every other tag in this class, so
    // injected fields are ready when the tag is configured.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(jspPageContext);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    // The tag has no body, so the result of doStartTag is ignored. Only doEndTag's result can stop
    // the page.
    _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    // A true return makes _jspService return right away. Both paths release the tag before calling
    // preDestroy.
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fsetBundle_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fsetBundle_005f0);
       return true;
    }
    _jspx_th_fmt_005fsetBundle_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f0(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Writes the LeftTree.AlertBox.Alert1 text inside the confirm call of deleteAlertProfile.
    // Under JSTL, a key missing from the bundle is written as ???key???.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="LeftTree.AlertBox.Alert1"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    // The text is written as-is into a double-quoted JavaScript string in the page's script block.
    _jspx_th_fmt_005fmessage_005f0.setKey("LeftTree.AlertBox.Alert1");
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f1(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Writes the Product.Title message between the title tags. It returns true only when doEndTag
    // returns SKIP_PAGE.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="Product.Title"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("Product.Title");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f2(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Writes the LeftTree.AlertBox.BoxHead text into the header row. That row sits inside an HTML
    // comment, so the text ends up only in the page source.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="LeftTree.AlertBox.BoxHead"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    _jspx_th_fmt_005fmessage_005f2.setKey("LeftTree.AlertBox.BoxHead");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f2.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_g_005fdata_005f0(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Runs the g:data tag that fills alert_count_details_fw from the AlertCountDetails_FW block.
    // It must finish before the first TableModelTag reads that attribute.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // g:data/rbbname="AlertCountDetails_FW"/attribute="alert_count_details_fw"
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f0 = new  com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f0);
    _jspx_th_g_005fdata_005f0.setPageContext(jspPageContext);
    _jspx_th_g_005fdata_005f0.setParent(null);
    // The block name is fixed. Unlike the profile table, the count table does not depend on the
    // user's group.
    _jspx_th_g_005fdata_005f0.setRbbname("AlertCountDetails_FW");
    _jspx_th_g_005fdata_005f0.setAttribute("alert_count_details_fw");
    _jspx_th_g_005fdata_005f0.doStartTag();
    if (_jspx_th_g_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_g_005fdata_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f0);
       return true;
    }
    _jspx_th_g_005fdata_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f0);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Stores the NF_ID cell's VALUE as the page attribute alert_id. The alert count walk reads it
    // after the column loop, as the alertCount key.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="alert_id"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(jspPageContext);
    // The parent is the enclosing cell tag, passed in as a JspTag and cast to Tag, the type
    // setParent requires.
    _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fset_005f0.setVar("alert_id");
    // The el SetTag evaluates this expression string itself when the tag runs. Without a scope,
    // the result goes to page scope.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
       return true;
    }
    _jspx_th_c_005fset_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_c_005fset_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f1,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Stores the Hits cell's VALUE as the page attribute hits. The value is put unchanged into
    // alertCount, so its type is whatever the cell exposes.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="hits"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f1);
    _jspx_th_c_005fset_005f1.setVar("hits");
    _jspx_th_c_005fset_005f1.setValue("${VALUE}");
    _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f1);
       return true;
    }
    _jspx_th_c_005fset_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_g_005fdata_005f1(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Runs the g:data tag that fills anomaly_count_details_fw from the AnomalyCountDetails block.
    // The anomaly walk's model tag reads that attribute next.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // g:data/rbbname="AnomalyCountDetails"/attribute="anomaly_count_details_fw"
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f1 = new  com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f1);
    _jspx_th_g_005fdata_005f1.setPageContext(jspPageContext);
    _jspx_th_g_005fdata_005f1.setParent(null);
    _jspx_th_g_005fdata_005f1.setRbbname("AnomalyCountDetails");
    _jspx_th_g_005fdata_005f1.setAttribute("anomaly_count_details_fw");
    _jspx_th_g_005fdata_005f1.doStartTag();
    if (_jspx_th_g_005fdata_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_g_005fdata_005f1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f1);
       return true;
    }
    _jspx_th_g_005fdata_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_c_005fset_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Stores the AF_ID cell's VALUE under the same name alert_id that the NF_ID cell uses. This
    // replaces what the alert walk left there, row by row.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="alert_id"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fset_005f2.setVar("alert_id");
    _jspx_th_c_005fset_005f2.setValue("${VALUE}");
    _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f2.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f2);
       return true;
    }
    _jspx_th_c_005fset_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f2);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_c_005fset_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f3,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Stores the anomaly row's Hits as hits. The code after the anomaly column loop puts it into
    // anomalyCount under that row's alert_id.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="hits"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f3);
    _jspx_th_c_005fset_005f3.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fset_005f3.setVar("hits");
    _jspx_th_c_005fset_005f3.setValue("${VALUE}");
    _jspx_th_c_005fset_005f3.doStartTag();
    if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f3.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f3);
       return true;
    }
    _jspx_th_c_005fset_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f3);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f3(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Writes the LeftTree.AlertBox.AllLink text as the all-alerts link text. It is called only for
    // manageReports users on a non-admin server.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="LeftTree.AlertBox.AllLink"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    _jspx_th_fmt_005fmessage_005f3.setKey("LeftTree.AlertBox.AllLink");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f3.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f4(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Writes the AlertBox.MyAlert text as the my-alerts link text. It is called only when both the
    // link and the premium-feature checks pass.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="AlertBox.MyAlert"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    _jspx_th_fmt_005fmessage_005f4.setKey("AlertBox.MyAlert");
    _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f4.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_c_005fset_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f4,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Stores the profile row's NF_ID as alert_id. It becomes filterId and, through c:out, the id
    // in the details link and in the script calls.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="alert_id"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f4);
    _jspx_th_c_005fset_005f4.setVar("alert_id");
    _jspx_th_c_005fset_005f4.setValue("${VALUE}");
    _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f4.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
       return true;
    }
    _jspx_th_c_005fset_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.2.java
  private boolean _jspx_meth_c_005fset_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f5,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    // Stores Alert_Name as aname. The Java code reads it with toString(), and the c:out helpers
    // write it XML-escaped into titles and link text.
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="aname"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f5);
    _jspx_th_c_005fset_005f5.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f5);
    _jspx_th_c_005fset_005f5.setVar("aname");
    _jspx_th_c_005fset_005f5.setValue("${VALUE}");
    _jspx_th_c_005fset_005f5.doStartTag();
    if (_jspx_th_c_005fset_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f5.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f5);
       return true;
    }
    _jspx_th_c_005fset_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f5);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    // Stores the CRITICALITY cell's VALUE as the page attribute criticality.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    // The parent argument is the CRITICALITY cell tag, which is the tag that exposes VALUE.
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("criticality");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    // Stores the Apply_For_All_Firewalls cell's VALUE as the page attribute applyCriteria.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("applyCriteria");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    // Stores the Alert_Type cell's VALUE as noti_type. The icon choice casts it to String and
    // searches it for email, sms and script.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    // A non-String value here would make the cast to String in the icon code throw
    // ClassCastException.
    _jspx_th_el__set_1.setVar("noti_type");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fset_005f9(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    // Stores the profile row's Hits as hits. The count shown for the row comes from the map lookup
    // instead, which falls back to "0".
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("hits");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fset_005f10(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    // Stores ENABLED as enabled. Its string form must be exactly "1" or "true" for the row to
    // count as enabled.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("enabled");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fset_005f11(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    // Stores the Type column as type. The Java code casts it to String, so another value type
    // would throw ClassCastException there.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("type");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    // Writes alert_id as the value parameter of the details link. Under JSTL defaults the output
    // is XML-escaped but not URL-encoded.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__out_1.setValue("${alert_id}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_fmt_005fmessage_005f5(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the Alerts.AlertsIn text between the count and the profile name in the details link's
    // tooltip.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_el__message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__message_1);
    _jspx_th_el__message_1.setPageContext(_jspx_page_context);
    _jspx_th_el__message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__message_1.setKey("Alerts.AlertsIn");
    _jspx_th_el__message_1.doStartTag();
    if (_jspx_th_el__message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
      return true;
    }
    _jspx_th_el__message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    // Writes aname, XML-escaped, at the end of the details link's tooltip, inside a double-quoted
    // attribute.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__out_1.setValue("${aname}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    // Writes aname, XML-escaped, as the visible text of the details link, just before the closing
    // anchor tag.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__out_1.setValue("${aname}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_fmt_005fmessage_005f6(JspTag _jspx_th_ui_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the DeviceDetails.Edit text at the start of the edit link's tooltip. The escaped
    // profile name follows it.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_el__message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__message_1);
    _jspx_th_el__message_1.setPageContext(_jspx_page_context);
    _jspx_th_el__message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_rows_0);
    _jspx_th_el__message_1.setKey("DeviceDetails.Edit");
    _jspx_th_el__message_1.doStartTag();
    if (_jspx_th_el__message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
      return true;
    }
    _jspx_th_el__message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_fmt_005fmessage_005f7(JspTag _jspx_th_ui_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.DisTitle text into the status icon tooltip of an enabled
    // profile on an admin server.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_el__message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__message_1);
    _jspx_th_el__message_1.setPageContext(_jspx_page_context);
    _jspx_th_el__message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_rows_0);
    _jspx_th_el__message_1.setKey("LeftTree.AlertBox.DisTitle");
    _jspx_th_el__message_1.doStartTag();
    if (_jspx_th_el__message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
      return true;
    }
    _jspx_th_el__message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_ui_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    // Writes aname, XML-escaped, after " : " in the admin-server tooltip of an enabled profile.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_rows_0);
    _jspx_th_el__out_1.setValue("${aname}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f8(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.EnaTitle text into the status icon tooltip of a disabled
    // profile on an admin server.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f8 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_fmt_005fmessage_005f8.setKey("LeftTree.AlertBox.EnaTitle");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes aname, XML-escaped, after " : " in the admin-server tooltip of a disabled profile.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f4 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f4.setValue("${aname}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes alert_id as the first, unquoted argument of deleteAlertProfile. A numeric id
    // therefore reaches the script as a number.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f5.setValue("${alert_id}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes type as the second, double-quoted argument of deleteAlertProfile. The script compares
    // it with 'Anomaly' to pick the delete action.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f6 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f6.setValue("${type}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f9(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.DelTitle text as the tooltip of the working delete link.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f9 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_fmt_005fmessage_005f9.setKey("LeftTree.AlertBox.DelTitle");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes alert_id as the first argument of disableAlert. disableAlert copies it into the
    // hidden alertName field.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f7 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f7.setValue("${alert_id}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes type as the quoted second argument of disableAlert. That argument picks EnableAnomaly
    // or EnableAlert.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f8 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f8.setValue("${type}");
    _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f10(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.DisTitle text into the tooltip of the disable link, which is
    // shown for enabled profiles.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f10 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_fmt_005fmessage_005f10.setKey("LeftTree.AlertBox.DisTitle");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f9(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes aname, XML-escaped, after " : " in the disable link's tooltip.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f9 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f9.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f9.setValue("${aname}");
    _jspx_th_c_005fout_005f9.doStartTag();
    if (_jspx_th_c_005fout_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
      return true;
    }
    _jspx_th_c_005fout_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f10(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes alert_id as the first argument of enableAlert. It is posted as alertName together
    // with innerAction=enable.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f10 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f10.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f10.setValue("${alert_id}");
    _jspx_th_c_005fout_005f10.doStartTag();
    if (_jspx_th_c_005fout_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
      return true;
    }
    _jspx_th_c_005fout_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f11(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes type as the quoted second argument of enableAlert. Any value other than Anomaly posts
    // EnableAlert.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f11 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f11.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f11.setValue("${type}");
    _jspx_th_c_005fout_005f11.doStartTag();
    if (_jspx_th_c_005fout_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
      return true;
    }
    _jspx_th_c_005fout_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f11(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.EnaTitle text into the tooltip of the enable link, which is
    // shown for disabled profiles.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f11 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_fmt_005fmessage_005f11.setKey("LeftTree.AlertBox.EnaTitle");
    _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes aname, XML-escaped, after " : " in the enable link's tooltip.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f12 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f12.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_c_005fout_005f12.setValue("${aname}");
    _jspx_th_c_005fout_005f12.doStartTag();
    if (_jspx_th_c_005fout_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
      return true;
    }
    _jspx_th_c_005fout_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.DelTitle text as the tooltip of the disabled delete icon. That
    // icon is shown without the manageAlerts role or in demo mode.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f12 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent((Tag) _jspx_th_table_005frows_005f2);
    _jspx_th_fmt_005fmessage_005f12.setKey("LeftTree.AlertBox.DelTitle");
    _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.EnaDisTitle text as the tooltip of the disabled status icon in
    // the same case. No profile name follows it.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_13.setKey("LeftTree.AlertBox.EnaDisTitle");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.MailTitle text as the mail icon's tooltip, when all three
    // channels are present.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_14.setKey("LeftTree.AlertBox.MailTitle");
    _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.SMSTitle text as the SMS icon's tooltip, when all three
    // channels are present.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_15);
    _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_15.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_15.setKey("LeftTree.AlertBox.SMSTitle");
    _jspx_th_fmt_message_15.doStartTag();
    if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_15);
      return true;
    }
    _jspx_th_fmt_message_15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_15);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the LeftTree.AlertBox.ScriptTitle text as the script icon's tooltip, when all three
    // channels are present.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_16.setKey("LeftTree.AlertBox.ScriptTitle");
    _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_16);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the MailTitle text for the mail icon of the email-and-script pair.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_17.setKey("LeftTree.AlertBox.MailTitle");
    _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
      return true;
    }
    _jspx_th_fmt_message_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f18(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the ScriptTitle text for the script icon of the email-and-script pair.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_18.setKey("LeftTree.AlertBox.ScriptTitle");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f19(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the MailTitle text for the mail icon of the email-and-SMS pair.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_19.setKey("LeftTree.AlertBox.MailTitle");
    _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f20(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the SMSTitle text for the SMS icon of the email-and-SMS pair.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_20.setKey("LeftTree.AlertBox.SMSTitle");
    _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
      return true;
    }
    _jspx_th_fmt_message_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f21(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the SMSTitle text for the SMS icon of the SMS-and-script pair.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_21.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_21.setKey("LeftTree.AlertBox.SMSTitle");
    _jspx_th_fmt_message_21.doStartTag();
    if (_jspx_th_fmt_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
      return true;
    }
    _jspx_th_fmt_message_21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f22(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the ScriptTitle text for the script icon of the SMS-and-script pair.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_22.setKey("LeftTree.AlertBox.ScriptTitle");
    _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
      return true;
    }
    _jspx_th_fmt_message_22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f23(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the SMSTitle text when SMS is the only channel found.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_23.setKey("LeftTree.AlertBox.SMSTitle");
    _jspx_th_fmt_message_23.doStartTag();
    if (_jspx_th_fmt_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
      return true;
    }
    _jspx_th_fmt_message_23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f24(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the MailTitle text when email is the only channel found.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_24.setKey("LeftTree.AlertBox.MailTitle");
    _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
      return true;
    }
    _jspx_th_fmt_message_24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    return false;
  }

  // from fire_005fnotf_005fdash_jsp.5.java
  private boolean _jspx_meth_fmt_005fmessage_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_table_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    // Writes the ScriptTitle text when script is the only channel found, which is the last test
    // before the no-icon case.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent((Tag) _jspx_th_table_rows_2);
    _jspx_th_fmt_message_25.setKey("LeftTree.AlertBox.ScriptTitle");
    _jspx_th_fmt_message_25.doStartTag();
    if (_jspx_th_fmt_message_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
      return true;
    }
    _jspx_th_fmt_message_25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    return false;
  }
}

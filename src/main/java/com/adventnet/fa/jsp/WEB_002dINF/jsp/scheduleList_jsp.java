/*
 * Renders a popup HTML page that lists the records of a table data model, one table row per
 * record, each with a status icon, eight text cells and three action links. _jspService handles
 * the whole request. It loads the message bundle, has a data tag place the model under a
 * TABLE_DATA_ name built from rbbName, then walks nested model, row, column and cell tags. Each
 * cell tag's body only copies its column value into a page-scope variable through a c:set helper;
 * afterwards plain Java reads those variables back, escapes them and writes the visible cells. The
 * private _jspx_meth helpers each run one message or set tag and return true when that tag asks to
 * skip the rest of the page, which makes the caller return at once. The markup must stay in step
 * with the closing script, which looks up the schListTable id and the schicon class.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.util.ResourceBundle;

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

/**
 * The container calls _jspInit once per instance, _jspService once per request and _jspDestroy at
 * shutdown. The instance fields are written only in _jspInit and only read afterwards, and all
 * per-request state lives in locals of _jspService, so concurrent requests share nothing but those
 * two fields.
 */
public final class scheduleList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance. It hands out a page context per request, takes it back in the
   * finally block, and supplies the JSP application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * No initializer or assignment appears in the class, so the field holds null and getDependants
   * returns null.
   */
  private static java.util.List _jspx_dependants;

  /**
   * Set once in _jspInit from the JSP application context of this servlet's context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Looked up from the servlet context attribute named after AnnotationProcessor's class name.
   * Every tag instance on the page passes through it twice: postConstruct right after creation and
   * preDestroy right after release.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Implements JspSourceDependent by returning the static list field as it stands.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Both lookups go through getServletConfig, which is only
   * set once the servlet is initialized, so they cannot move into field initializers, which run at
   * construction before the config exists.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to tear down here: every tag instance is created, used, released and passed to
   * preDestroy within a single request, and no instance is kept between requests.
   */
  public void _jspDestroy() {
  }

  // Escapes a value for use inside a single-quoted JavaScript string in an HTML page.
  private static String escapeForScript(String value) {
    // A null value stays null, and JspWriter.print of a null String writes the four characters
    // null, so a request without rid gives var rid='null' in the page script.
    if (value == null)
      return null;
    // Sized to the input because most characters are copied unchanged; the builder grows by itself
    // when escapes add characters.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      switch (ch) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '<': sb.append("\\u003c"); break;
        case '>': sb.append("\\u003e"); break;
        // A raw line break would end the string literal with a syntax error, so carriage returns
        // and line feeds become the two-character escapes \n and \r.
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        // Every other character, tabs and non-ASCII letters included, passes through unchanged.
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  // Escapes a value for use as text or an attribute value in an HTML page.
  private static String escapeHtml(String value) {
    // Null passes through unchanged; the text cells in _jspService replace null or empty values
    // with a dash before they call this method.
    if (value == null)
      return null;
    // Each character is handled once, so the &amp; produced for & is not escaped again. Example:
    // Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;. Both quote kinds are escaped, so the
    // result can sit in a single- or double-quoted attribute as well as in text.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The numeric form &#39; is used for the single quote because the named &apos; is not
        // defined in HTML 4, while the numeric reference works in every HTML version.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Handles one request. It sets up the page context, writes the head with the rid script
   * variable, builds the data model, and renders the header and one row per model row inside
   * nested tag loops. It then writes the close button and the row hover script. A helper reporting
   * SKIP_PAGE, or a missing model, makes it return early with only what was already written; any
   * other Throwable except SkipPageException reaches the page context after the unflushed buffer
   * is cleared.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // All of these start null so the catch and finally blocks can tell how far setup got; if
    // getPageContext itself throws, _jspx_page_context is still null when the catch block tests
    // it.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before any output is written, because once the buffer flushes the response is
      // committed and its content type can no longer change.
      response.setContentType("text/html");
      // The arguments are this servlet, the request and response, no error page URL, a required
      // session, an 8192-character buffer and autoflush. With autoflush on, output beyond 8192
      // characters is flushed and commits the response; after that the catch block can discard
      // only what is still buffered.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The page context was asked for a session, so getSession returns one here, creating it if
      // the request had none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level page writer. out is swapped for BodyContent buffers inside
      // tag bodies, and the catch block restores out from this copy before clearing.
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
      out.write("\n\n\n\n\n\n\n\n\n\n\n");
      // Must run before any fmt:message. It makes MessageResources the default bundle for this
      // page, so each later message tag without its own bundle resolves its key there; a key
      // missing from that bundle prints as ???key??? instead of failing.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n");

    // Any value, or none at all, reaches the script variable below; escapeForScript is what keeps
    // quotes, line breaks and angle brackets inside the single-quoted literal.
    String rid = request.getParameter("rid") ; //No I18N
    request.getParameter("mode") ; //No I18N

    // Fetched once per request and used only for the enable and disable texts in each row;
    // ResourceBundle.getString throws MissingResourceException for an absent key, and that
    // exception ends up in the catch block.
    ResourceBundle rb = ProductBundle.getInstance().getBundle(); //No I18N
    // Every TABLE_DATA_ lookup below is built from this value, giving
    // TABLE_DATA_ListPolicyRptSchDetails. The data tag's attribute, the presence check, the
    // page-scope copy and the model tag's data source must all use the same string.
    String rbbName = "ListPolicyRptSchDetails"; //No I18N
	out.write("\n<title>Firewall Analyzer</title>");
    out.write("\n<script>\n\tvar rid='");
    // The value is printed between single quotes inside a script element, which is why the
    // script-string escaping is used here rather than the HTML one.
    out.print(escapeForScript(rid));
    // The status div starts hidden with display:none; the script at the end of the page never
    // touches it.
    out.write("';\n</script>\n\n</head>\n\n<body style=\"padding:10px 10px;\">\n<div id=\"schListStatus\" class=\"successGreen\" align=\"center\" style=\"display:none;padding:10px\"></div>\n");
      TableTag _jspx_th_g_005fdata_005f0 = new TableTag();
      // The TableTag is created for this request alone, given the page context, no parent and
      // three settings, then run with only doStartTag and doEndTag: whatever doStartTag returns,
      // no body is processed.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
      _jspx_th_g_005fdata_005f0.setParent(null);
      _jspx_th_g_005fdata_005f0.setRbbname( rbbName );
      // This is the name under which the rest of the page expects the model; the presence check
      // right after this tag depends on it.
      _jspx_th_g_005fdata_005f0.setAttribute( "TABLE_DATA_"+rbbName );
      _jspx_th_g_005fdata_005f0.setUseparams( "true" );
      int _jspx_eval_g_005fdata_005f0 = _jspx_th_g_005fdata_005f0.doStartTag();
      // SKIP_PAGE ends the request here. release and preDestroy still run first so the tag's
      // lifecycle completes, and the finally block then releases the page context.
      if (_jspx_th_g_005fdata_005f0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_g_005fdata_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
        return;
      }
      _jspx_th_g_005fdata_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      out.write('\n');
      out.write('\t');
      // Without a model the method returns. The head, the status div and two whitespace characters
      // are already written, so the response ends inside the body with no table, no close button
      // and no closing tags; the finally block still releases the page context.
      if (pageContext.findAttribute("TABLE_DATA_"+rbbName) == null)
        return;
      // findAttribute searches page, request, session and application scopes in that order, but
      // getAttribute on the next line reads page scope only. Copying the found object into page
      // scope lets that read succeed wherever the data tag stored it; for example, a model left in
      // request scope is copied and then formatted. The object must be a TableDatasetModel, or the
      // cast throws ClassCastException into the catch block.
      pageContext.setAttribute("TABLE_DATA_"+rbbName, pageContext.findAttribute("TABLE_DATA_"+rbbName));
      ((com.adventnet.la.TableDatasetModel)pageContext.getAttribute("TABLE_DATA_"+rbbName)).formatData(true);
      // Top row of the outer layout: the left cell holds the ScheduleListTitle message, and the
      // right cell holds a close link whose spacer image gets its look from the schdule_close CSS
      // class.
      out.write("\n\t<table width=\"98%\" height=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t<tr>\n\t\t\t<td class=\"ruleselect\" height=\"30\"> ");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write(" </td>\n\t\t\t<td align=\"right\"><a href=\"javascript:closepopup()\" style=\"text-decoration:none;\"><img src=\"images/spacer.gif\" height=\"32\" class=\"schdule_close\" /></a></td>");
      // The tblcontainer div wraps everything the model tag writes, so the list table and its
      // header appear only when the model tag evaluates its body.
      out.write("\n\t\t</tr>\n\t\t<tr>\n\t\t\t<td style=\"position:relative;\" colspan=\"2\">\n\t\t\t\t<div class=\"tblcontainer\">\n\t\t\t\t");
      //  table:table
      TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
      // The model tag owns the whole list table, header row included. Its data source is the same
      // TABLE_DATA_ name the presence check used, and it must be set before doStartTag.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f0.setParent(null);
      _jspx_th_table_005ftable_005f0.setDataSource("TABLE_DATA_" + rbbName);
      int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
      // SKIP_BODY drops the whole list table, header row included, and goes straight to doEndTag;
      // only the closing divs, the close button and the script are then written.
      if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Locals for the scripting variables the model tag publishes. Each is read from the scopes
        // once the body starts and again after every doAfterBody, so it follows the tag's current
        // values.
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // 1 is EVAL_BODY_INCLUDE, where body output goes straight to the current writer. Any other
        // value that passed the SKIP_BODY test asks for buffering: pushBody replaces out with a
        // BodyContent that the tag receives, and doInitBody runs before the first pass. The
        // popBody after the loop uses the same test, so every push is matched by a pop.
        if (_jspx_eval_table_005ftable_005f0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005ftable_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_005ftable_005f0.doInitBody();
        }
        // Each cast names an exact wrapper type; an attribute of another type under one of these
        // names throws ClassCastException.
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // One pass writes a complete list table, header included; if doAfterBody returns
        // EVAL_BODY_AGAIN, the whole table, header and rows, is written again.
        do {
          // The header columns run: a blank spacer, SESSION_STATUS, QuickReport.ReportName,
          // DiffPage.Created_On, EmailID, CustomView.Criteria, Device, RuleType, ScheduledOn,
          // Last_Generated and the column selector, eleven in all. Each data row writes eleven
          // cells in the same order, so adding or moving a column means changing the header and
          // the row code together.
          out.write("\n\t\t\t\t\t<table id=\"schListTable\" width=\"100%\" align=\"center\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" class=\"tableStyle2 tblnthbg1\">\n\t\t\t\t\t<thead>\t\n\t\t\t\t\t\t<tr class=\"headerSub tblheaderSub\">\n\t\t                                \t<td width=\"1%\">&nbsp;</td>\n\t\t\t\t\t\t\t<td width=\"4%\">");
          // Each header helper gets the model tag as its parent and writes its message to the
          // current writer, which may be the model tag's BodyContent; a true result means
          // SKIP_PAGE and ends the request at once.
          if (_jspx_meth_fmt_005fmessage_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td >");
          if (_jspx_meth_fmt_005fmessage_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td >");
          if (_jspx_meth_fmt_005fmessage_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td >");
          if (_jspx_meth_fmt_005fmessage_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td>");
          if (_jspx_meth_fmt_005fmessage_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td>");
          if (_jspx_meth_fmt_005fmessage_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td>");
          if (_jspx_meth_fmt_005fmessage_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td>");
          if (_jspx_meth_fmt_005fmessage_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</td>\n\t\t\t\t\t\t\t<td>");
          if (_jspx_meth_fmt_005fmessage_005f9((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          // The onClick passes the img id and the schColLists id; both must match the id of this
          // img and of the div written after the table, and the two numbers are passed through
          // unchanged.
          out.write("</td>\n\t\t\t\t\t\t\t<td width=\"9%\" align=\"right\" class=\"oddColumn\" >\n\t\t\t\t\t\t\t\t<img src=\"images/spacer.gif\" height=\"32\" class=\"columnGuider\" id=\"schListColGuiderIcon\" onClick=\"javascript:floatingSchListDivlayer(this, 'schListColGuiderIcon', 'schColLists',738,22);\" title=\"");
          // The message is written between the quotes of the icon's title attribute, so it becomes
          // hover text rather than visible cell text.
          if (_jspx_meth_fmt_005fmessage_005f10((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          // The rows tag below writes one tr per pass into this tbody.
          out.write("\"/>\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t</thead>\n\n\t\t\t\t\t<tbody class=\"scrollcontent\">\n\t\t\t\t\t\t");
          //  table:rows
          RowTag _jspx_th_table_005frows_005f0 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
          // setPageContext and setParent must both be called before doStartTag; the parent here is
          // the model tag, which makes the row tag its child in the tag tree.
          _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
          int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
          // On SKIP_BODY no rows are written, but the header row already written stays, so the
          // table shows headers over an empty body.
          if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            // Same buffering rule as the model tag: rows written while buffered go into the row
            // tag's BodyContent and reach the page only through that tag.
            if (_jspx_eval_table_005frows_005f0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_005frows_005f0.doInitBody();
            }
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            // One pass per row: open the tr, run the column tags to fill the page variables, then
            // write the eleven cells from those variables.
            do {
              // The leading spacer cell lines up with the blank first header column.
              out.write("\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td>&nbsp;</td>\n\t\t\t\t\t\t\t");
              //  table:columns
              TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
              // The column iterator's body holds only the thirteen cell tags and whitespace, so it
              // writes no cells itself; it only leaves one page variable per column behind for the
              // code that follows it.
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
              _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005frows_005f0);
              int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
              // If the iterator skips its body, no c:set runs for this row, and the page variables
              // still hold the previous row's values, since nothing clears them between rows.
              if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_005fcolumns_005f0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcolumns_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_005fcolumns_005f0.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                  _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
                  // Cell tag for REPORTID; its body stores VALUE as policyReportID, which the
                  // action cell later reads back as a Long.
                  _jspx_th_table_005fcell_005f0.setColumnName( "REPORTID" );
                  // Every cell tag follows the same order: doStartTag decides whether the body
                  // runs, the body copies VALUE with c:set, doAfterBody may ask for another pass,
                  // and doEndTag finishes the tag; only the value from the last pass stays in the
                  // variable.
                  int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
                  if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    // This local mirrors the attribute the cell tag publishes; the c:set
                    // expression ${VALUE} resolves the same name through the scopes, not through
                    // this local.
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f0.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      // The c:set helper runs with this cell tag as its parent; a true result
                      // means SKIP_PAGE and ends the request.
                      if (_jspx_meth_c_005fset_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f0, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      // EVAL_BODY_AGAIN repeats the body, re-running c:set with the fresh VALUE;
                      // any other result leaves the loop.
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pops only when this cell pushed, which keeps the writer stack balanced
                    // before the next cell tag starts.
                    if (_jspx_eval_table_005fcell_005f0 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // doEndTag is checked even when the body was skipped; SKIP_PAGE releases the tag
                  // and ends the request.
                  if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                    return;
                  }
                  // release and preDestroy follow every use, and each cell and each row gets a new
                  // tag instance, so no tag state carries over.
                  _jspx_th_table_005fcell_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                  _jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f1.setParent(_jspx_th_table_005fcolumns_005f0);
                  // REPORTNAME is stored as reportName, printed in the third row cell under
                  // QuickReport.ReportName.
                  _jspx_th_table_005fcell_005f1.setColumnName( "REPORTNAME" );
                  int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
                  if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f1 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f1.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f1, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f1.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
                  _jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f2.setParent(_jspx_th_table_005fcolumns_005f0);
                  // DISPLAYNAME is stored as displayName, printed under the Device header.
                  _jspx_th_table_005fcell_005f2.setColumnName( "DISPLAYNAME" );
                  int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
                  if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f2 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f2.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f2, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f2.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
                  _jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f3.setParent(_jspx_th_table_005fcolumns_005f0);
                  // POLICYID is stored as policyID, which must be a String or absent, since the
                  // action cell casts it before escaping.
                  _jspx_th_table_005fcell_005f3.setColumnName( "POLICYID" );
                  int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
                  if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f3 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f3.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f3, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f3.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f4 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
                  _jspx_th_table_005fcell_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f4.setParent(_jspx_th_table_005fcolumns_005f0);
                  // RULE_CATEGORY is stored as ruleCategory, printed under RuleType.
                  _jspx_th_table_005fcell_005f4.setColumnName( "RULE_CATEGORY" );
                  int _jspx_eval_table_005fcell_005f4 = _jspx_th_table_005fcell_005f4.doStartTag();
                  if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f4 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f4.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f4, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f4.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f5 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
                  _jspx_th_table_005fcell_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f5.setParent(_jspx_th_table_005fcolumns_005f0);
                  // CRITERIA_ORAL is stored as criteria, printed under CustomView.Criteria.
                  _jspx_th_table_005fcell_005f5.setColumnName( "CRITERIA_ORAL" );
                  int _jspx_eval_table_005fcell_005f5 = _jspx_th_table_005fcell_005f5.doStartTag();
                  if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f5 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f5.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f5, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f5.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f6 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
                  _jspx_th_table_005fcell_005f6.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f6.setParent(_jspx_th_table_005fcolumns_005f0);
                  // EMAIL_ID is stored as mailID, printed under EmailID.
                  _jspx_th_table_005fcell_005f6.setColumnName( "EMAIL_ID" );
                  int _jspx_eval_table_005fcell_005f6 = _jspx_th_table_005fcell_005f6.doStartTag();
                  if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f6 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f6.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f6, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f6.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f7 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
                  _jspx_th_table_005fcell_005f7.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f7.setParent(_jspx_th_table_005fcolumns_005f0);
                  // SCHEDULE_DETAILS is stored as scheduleDetails, printed under ScheduledOn.
                  _jspx_th_table_005fcell_005f7.setColumnName( "SCHEDULE_DETAILS" );
                  int _jspx_eval_table_005fcell_005f7 = _jspx_th_table_005fcell_005f7.doStartTag();
                  if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f7 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f7.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f7, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f7.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f8 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
                  _jspx_th_table_005fcell_005f8.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f8.setParent(_jspx_th_table_005fcolumns_005f0);
                  // REPORT_TYPE is copied into page scope under the name reportFormat.
                  _jspx_th_table_005fcell_005f8.setColumnName( "REPORT_TYPE" );
                  int _jspx_eval_table_005fcell_005f8 = _jspx_th_table_005fcell_005f8.doStartTag();
                  if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f8 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f8.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f8, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f8.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f9 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
                  _jspx_th_table_005fcell_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f9.setParent(_jspx_th_table_005fcolumns_005f0);
                  // CREATED_ON is stored as createdOn. The printed column order is fixed by the
                  // code after the iterator, not by the order in which these cell tags run, so
                  // createdOn shows right after the report name.
                  _jspx_th_table_005fcell_005f9.setColumnName( "CREATED_ON" );
                  int _jspx_eval_table_005fcell_005f9 = _jspx_th_table_005fcell_005f9.doStartTag();
                  if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f9 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f9.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f9((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f9, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f9.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f10 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
                  _jspx_th_table_005fcell_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f10.setParent(_jspx_th_table_005fcolumns_005f0);
                  // LAST_GENERATED is stored as lastGenerated, the last text cell before the
                  // action cell.
                  _jspx_th_table_005fcell_005f10.setColumnName( "LAST_GENERATED" );
                  int _jspx_eval_table_005fcell_005f10 = _jspx_th_table_005fcell_005f10.doStartTag();
                  if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f10 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f10.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f10.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f10((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f10, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f10.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f11 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
                  _jspx_th_table_005fcell_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f11.setParent(_jspx_th_table_005fcolumns_005f0);
                  // STATUS is stored as status, which must be a Boolean, an empty string or
                  // absent, because the icon code after the iterator casts it to Boolean.
                  _jspx_th_table_005fcell_005f11.setColumnName( "STATUS" );
                  int _jspx_eval_table_005fcell_005f11 = _jspx_th_table_005fcell_005f11.doStartTag();
                  if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f11 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f11.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f11.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f11, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f11.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f12 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
                  _jspx_th_table_005fcell_005f12.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f12.setParent(_jspx_th_table_005fcolumns_005f0);
                  // ENABLE is stored as enable and read by the action cell under the same Boolean
                  // rule as status.
                  _jspx_th_table_005fcell_005f12.setColumnName( "ENABLE" );
                  int _jspx_eval_table_005fcell_005f12 = _jspx_th_table_005fcell_005f12.doStartTag();
                  if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f12 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f12.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_005fcell_005f12.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f12, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f12.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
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
                  out.write("\n\t\t\t\t\t\t\t");
                  // EVAL_BODY_AGAIN runs all thirteen cell tags again; each pass overwrites the
                  // same variables, so the cells written afterwards show only the last pass.
                  int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcolumns_005f0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              // SKIP_PAGE from the iterator ends the request before this row's visible cells are
              // written, leaving the tr open.
              if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcolumns_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                return;
              }
              _jspx_th_table_005fcolumns_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
              out.write("\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t");
// obj is reused for both Boolean lookups in this row.
Object obj;
// findAttribute checks page scope first, where c:set put the value. Example: Boolean.TRUE gives
// class enableIcon cursordefault and title success; null, an empty string or Boolean.FALSE gives
// disableIcon cursordefault and failure. Any other type, such as the String true, throws
// ClassCastException. The false branch autoboxes to Boolean.FALSE, and status is unboxed again in
// the two ternaries below.
Boolean status 				= (obj = pageContext.findAttribute("status"	))   	!= null && !"".equals(obj) ? (Boolean) obj : false;
String className 			= status ? "enableIcon cursordefault"  : "disableIcon cursordefault";
String title 				= status ? "success"                   : "failure";
// The status cell is a one-pixel spacer image whose look comes from the CSS class and whose hover
// text is the title.
out.write("\n\t\t\t\t\t\t\t<td align=\"center\">\n\t\t\t\t\t\t\t\t\t<img src=\"images/spacer.gif\" width=\"1\" height=\"1\" title=\"");
out.print(title);
out.write("\" class=\"");
out.print(className);
out.write("\" />\n\t\t\t\t\t\t\t</td>\n\n\t\t\t\t\t\t\t");
// One variable serves all eight text cells below, each looked up, defaulted, escaped and printed
// in turn.
String value;
// Every text cell follows the same rule: null or empty becomes "-", and only then is the value
// HTML-escaped, so the dash passes through unchanged. The cast requires each of these page
// variables to be a String, or null. A Date or number stored by the cell tag would throw
// ClassCastException. Example: a report name Q1 & Q2 prints as Q1 &amp; Q2, and an empty name
// prints as -.
value = (String) pageContext.findAttribute("reportName"   )	; 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// createdOn fills the DiffPage.Created_On column.
value = (String) pageContext.findAttribute("createdOn"   )	; 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// mailID fills the EmailID column.
value = (String) pageContext.findAttribute("mailID"   )		; 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// Unlike the other text cells, this td has no nowrap, so a long criteria value wraps inside the
// row.
value = (String) pageContext.findAttribute("criteria"   )	; 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// displayName fills the Device column.
value = (String) pageContext.findAttribute("displayName"   ); 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// ruleCategory fills the RuleType column.
value = (String) pageContext.findAttribute("ruleCategory"   )		; 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// scheduleDetails fills the ScheduledOn column.
value = (String) pageContext.findAttribute("scheduleDetails"   )	;	 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\n\t\t\t\t\t\t\t");
// lastGenerated fills the Last_Generated column, the tenth cell; the action cell follows as the
// eleventh.
value = (String) pageContext.findAttribute("lastGenerated"   )	; 		value	=	value 	!= null   && !"".equals(value) 	?	value 	:   "-"; 
value = escapeHtml(value);
out.write("\n\t\t\t\t\t\t\t<td nowrap>");
out.print(value);
out.write("</td>\n\t\t\t\t\t\t\t");
// policyReportID must be a non-null Long: null throws NullPointerException and any other type
// throws ClassCastException, and either ends in the catch block. Example: 42L becomes the text 42,
// printed as the third argument of each of the three onClick calls below.
String policyReportID 		= ((Long) pageContext.findAttribute("policyReportID")).toString();
// The policy ID sits inside a single-quoted JavaScript string, which itself sits inside a
// double-quoted onClick attribute, so it is escaped twice and in this order. The browser decodes
// HTML entities in the attribute first, then parses the JavaScript, so the script escaping has to
// be the inner layer. Example: a'b becomes a\'b after the script pass, then a\&#39;b after the
// HTML pass; the browser turns that back into a\'b, and JavaScript reads it as the string a'b.
// Swapping the two calls would make the HTML pass run first and the script pass would then turn
// the backslash-free entity text into the wrong characters. A null attribute stays null through
// both calls and prints as the text null.
String policyID 			= escapeHtml(escapeForScript((String) pageContext.findAttribute("policyID")));
// Same Boolean rule as the status cell. Example: enable true gives class statusEnable and the
// ScheduleList.Disable text, so the first link is labelled with the action that reverses the
// current state; false, empty or absent gives statusdisable and ScheduleList.Enable.
obj 						= pageContext.findAttribute("enable");
Boolean statusEnable 		= obj != null && !"".equals(obj) ? (Boolean) obj : false;
className 				= statusEnable ? "statusEnable" : "statusdisable";
title 					= statusEnable ? rb.getString("ScheduleList.Disable"):rb.getString("ScheduleList.Enable");
// All three links call popupschedulelist(this, action, policyReportID, policyID): the first passes
// the bundle text held in title as its action, the other two pass the fixed words edit and delete.
// The span carries the schicon class, which the script at the end of the page shows and hides as
// the mouse enters and leaves a row.
out.write("\t\n\t\t\t\t\t\t\t<td align=\"right\">\n\t\t\t\t\t\t\t\t<span class=\"disnone schicon\">\n\t\t\t\t\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"Javascript:popupschedulelist(this,'");
// The same title text is used as the JavaScript argument and, just below, as the icon's hover
// text.
out.print(title);
out.write("','");
out.print(policyReportID);
out.write("','");
out.print(policyID);
out.write("')\"><img src=\"images/spacer.gif\" width=\"1\" height=\"1\" title=\"");
out.print(title);
out.write("\" class=\"");
out.print(className);
out.write("\" /></a> &nbsp; \n\t\t\t\t\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"Javascript:popupschedulelist(this,'edit','");
out.print(policyReportID);
out.write("','");
out.print(policyID);
out.write("')\"><img src=\"images/spacer.gif\" width=\"1\" height=\"1\" title=\"");
// The edit and delete titles come from fmt:message helpers parented to the row tag; a true result
// ends the request mid-row, leaving this tr unfinished.
if (_jspx_meth_fmt_005fmessage_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
out.write("\" class=\"editNewicon\" /></a> &nbsp; \n\t\t\t\t\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"Javascript:popupschedulelist(this,'delete','");
out.print(policyReportID);
out.write("','");
out.print(policyID);
out.write("')\"><img src=\"images/spacer.gif\" width=\"1\" height=\"1\" title=\"");
if (_jspx_meth_fmt_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
out.write("\" class=\"disable\" /></a>\n\t\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t");
              // EVAL_BODY_AGAIN starts the next row; ROW_INDEX is read again so it follows the row
              // tag.
              int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that the model tag body was using before the row tag's push.
            if (_jspx_eval_table_005frows_005f0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // SKIP_PAGE from the row tag ends the request before tbody and the list table are
          // closed.
          if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
            return;
          }
          _jspx_th_table_005frows_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          // Closes tbody and the list table inside the model tag's body, so a repeated model pass
          // writes a complete second table.
          out.write("\n\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\n\n\t\t\t\t</tbody>\n\t\t\t\t\t</table>\n\t\t\t\t\t");
          // The scripting variables are read again after doAfterBody so a further pass sees the
          // tag's updated values.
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
        // Pops the model tag's buffer, restoring the page writer before the trailing markup is
        // written.
        if (_jspx_eval_table_005ftable_005f0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE from the model tag ends the request before the container div and the close
      // button are written.
      if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
        return;
      }
      _jspx_th_table_005ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      // schColLists is the div named in the column selector icon's onClick, and it starts hidden
      // with display:none.
      out.write("\n\t\t\t\t</div>\n\t\t\t\t\t<div id=\"schColLists\" onMouseOut=\"hideAll('schColLists');\" onMouseOver=\"delayhide1();\" class=\"dropDownRadiusnew\" style=\"width:200px; padding:2px; display:none;\"> </div>\n\t\t\t</td>\n\t\t</tr>\n\t\t<tr>\n\t\t\t<td height=\"50\" align=\"center\" valign=\"bottom\" colspan=\"2\">\n\t\t\t\t<input type=\"button\" value=\"");
      // The button label comes from Feedback.Button.Close and is written inside the value
      // attribute; the button's onclick calls closepopup, the same function as the close link at
      // the top.
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      // The script comes after the body markup, so schListTable already exists when it is queried.
      // cssClass_tableStyle2, schListColGuider and schdlistheight are called first. Then every tr
      // in that table, the header row included, shows its schicon span on mouseover and hides it
      // on mouseout, so the action icons appear only on the row under the mouse.
      out.write("\" class=\"apply\" onclick=\"javascript:closepopup();\"  />\n\t\t\t</td>\n\t\t</tr>\n\t</table>\n\n</body>\n<script>\n\tjQuery.fn.cssClass_tableStyle2();\n\tjQuery.fn.schListColGuider();\n\tschdlistheight();\n\tvar tblrow = jQuery('#schListTable').find('tr');\n\ttblrow.mouseover(function(){\n\t\tjQuery(this).find('.schicon').css('visibility','visible');//No I18N\n\t});\n\ttblrow.mouseout(function(){\n\t\tjQuery(this).find('.schicon').css('visibility','hidden');//No I18N\n\t});\n</script>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag has already chosen to stop the page, so it is passed over
      // without being reported; any other Throwable is treated as a page error.
      if (!(t instanceof SkipPageException)){
        // out may still point at a BodyContent pushed inside a tag body; resetting it to the
        // top-level writer makes clearBuffer discard the page's own unflushed output.
        out = _jspx_out;
        // A zero-size buffer has nothing to clear. Only the part not yet flushed is dropped, since
        // with autoflush earlier output may already have been sent; an IOException from
        // clearBuffer is ignored so the original Throwable still reaches handlePageException.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        // handlePageException receives the Throwable; the page context was created with no error
        // page URL.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns for SKIP_PAGE and for a missing model, so
      // the page context is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs fmt:setBundle with basename MessageResources and no var, so it sets the page's default
   * localization context instead of storing a bundle variable; it returns true only if the tag
   * asks to skip the page, which _jspService treats as a stop.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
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
    // doEndTag follows doStartTag directly because the tag has no body, so the start result is
    // never used.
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
   * Writes the ScheduleListTitle message into the top-left title cell; it has no parent tag and
   * runs before the model tag starts, so its text goes to the page writer.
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
    _jspx_th_fmt_005fmessage_005f0.setKey("ScheduleListTitle");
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
   * Header text for SESSION_STATUS, above the status icon column. Its parent is the model tag, and
   * it writes to whatever writer the page context holds at call time, so while the model tag
   * buffers, the text goes into that tag's BodyContent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f1.setKey("SESSION_STATUS");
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
   * Header text for QuickReport.ReportName, above the reportName cell, written into the model
   * tag's current writer.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f2.setKey("QuickReport.ReportName");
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
   * Header text for DiffPage.Created_On, above the createdOn cell.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f3.setKey("DiffPage.Created_On");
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
   * Header text for EmailID, above the mailID cell.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f4.setKey("EmailID");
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
   * Header text for CustomView.Criteria, above the only text cell that is allowed to wrap.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f5.setKey("CustomView.Criteria");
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
   * Header text for Device; the row cell beneath it prints displayName.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f6.setKey("Device");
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

  /**
   * Header text for RuleType; the row cell beneath it prints ruleCategory.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f7.setKey("RuleType");
    int _jspx_eval_fmt_005fmessage_005f7 = _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Header text for ScheduledOn; the row cell beneath it prints scheduleDetails.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f8.setKey("ScheduledOn");
    int _jspx_eval_fmt_005fmessage_005f8 = _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  /**
   * Header text for Last_Generated, the last text column before the column selector cell.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f9.setKey("Last_Generated");
    int _jspx_eval_fmt_005fmessage_005f9 = _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  /**
   * ScheduleList.ColumnSelector text, written into the title attribute of the column selector
   * icon, so it appears as hover text; a missing key would show as
   * ???ScheduleList.ColumnSelector??? there.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f10.setKey("ScheduleList.ColumnSelector");
    int _jspx_eval_fmt_005fmessage_005f10 = _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  /**
   * Stores the REPORTID cell's ${VALUE} as policyReportID. SetTag evaluates the expression itself
   * and, with no scope set, keeps the result in page scope, the first scope findAttribute
   * searches. A lone ${VALUE} yields the object unchanged, so the Long cast in the action cell
   * depends on the model supplying a Long.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fset_005f0.setVar("policyReportID");
    // The value is a string holding an EL expression, which the tag evaluates against the scopes
    // at run time rather than Java evaluating it here.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Copies the REPORTNAME value into reportName; the text cell casts it to String, so a value of
   * another type fails there rather than here.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_table_005fcell_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f1);
    _jspx_th_c_005fset_005f1.setVar("reportName");
    _jspx_th_c_005fset_005f1.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
      return true;
    }
    _jspx_th_c_005fset_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    return false;
  }

  /**
   * Copies the DISPLAYNAME value into displayName, read by the text cell under the Device header.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fset_005f2.setVar("displayName");
    _jspx_th_c_005fset_005f2.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
      return true;
    }
    _jspx_th_c_005fset_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * Copies the POLICYID value into policyID; the action cell casts it to String and escapes it for
   * both the script string and the attribute.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_table_005fcell_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
    _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fset_005f3.setVar("policyID");
    _jspx_th_c_005fset_005f3.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f3 = _jspx_th_c_005fset_005f3.doStartTag();
    if (_jspx_th_c_005fset_005f3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      return true;
    }
    _jspx_th_c_005fset_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
    return false;
  }

  /**
   * Copies the RULE_CATEGORY value into ruleCategory, read by the text cell under RuleType.
   */
  private boolean _jspx_meth_c_005fset_005f4(JspTag _jspx_th_table_005fcell_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f4);
    _jspx_th_c_005fset_005f4.setVar("ruleCategory");
    _jspx_th_c_005fset_005f4.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f4 = _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      return true;
    }
    _jspx_th_c_005fset_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
    return false;
  }

  /**
   * Copies the CRITERIA_ORAL value into criteria, read by the wrapping text cell.
   */
  private boolean _jspx_meth_c_005fset_005f5(JspTag _jspx_th_table_005fcell_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
    _jspx_th_c_005fset_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f5);
    _jspx_th_c_005fset_005f5.setVar("criteria");
    _jspx_th_c_005fset_005f5.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f5 = _jspx_th_c_005fset_005f5.doStartTag();
    if (_jspx_th_c_005fset_005f5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
      return true;
    }
    _jspx_th_c_005fset_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
    return false;
  }

  /**
   * Copies the EMAIL_ID value into mailID, read by the text cell under EmailID.
   */
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_table_005fcell_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
    _jspx_th_c_005fset_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f6);
    _jspx_th_c_005fset_005f6.setVar("mailID");
    _jspx_th_c_005fset_005f6.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f6 = _jspx_th_c_005fset_005f6.doStartTag();
    if (_jspx_th_c_005fset_005f6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
      return true;
    }
    _jspx_th_c_005fset_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
    return false;
  }

  /**
   * Copies the SCHEDULE_DETAILS value into scheduleDetails, read by the text cell under
   * ScheduledOn.
   */
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_table_005fcell_005f7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
    _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f7);
    _jspx_th_c_005fset_005f7.setVar("scheduleDetails");
    _jspx_th_c_005fset_005f7.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f7 = _jspx_th_c_005fset_005f7.doStartTag();
    if (_jspx_th_c_005fset_005f7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
      return true;
    }
    _jspx_th_c_005fset_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
    return false;
  }

  /**
   * Copies the REPORT_TYPE value into reportFormat, in page scope like every other c:set on this
   * page.
   */
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
    _jspx_th_c_005fset_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fset_005f8.setVar("reportFormat");
    _jspx_th_c_005fset_005f8.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f8 = _jspx_th_c_005fset_005f8.doStartTag();
    if (_jspx_th_c_005fset_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
      return true;
    }
    _jspx_th_c_005fset_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
    return false;
  }

  /**
   * Copies the CREATED_ON value into createdOn, read by the text cell under DiffPage.Created_On.
   */
  private boolean _jspx_meth_c_005fset_005f9(JspTag _jspx_th_table_005fcell_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
    _jspx_th_c_005fset_005f9.setVar("createdOn");
    _jspx_th_c_005fset_005f9.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f9 = _jspx_th_c_005fset_005f9.doStartTag();
    if (_jspx_th_c_005fset_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
      return true;
    }
    _jspx_th_c_005fset_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    return false;
  }

  /**
   * Copies the LAST_GENERATED value into lastGenerated, read by the last text cell of the row.
   */
  private boolean _jspx_meth_c_005fset_005f10(JspTag _jspx_th_table_005fcell_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    _jspx_th_c_005fset_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f10);
    _jspx_th_c_005fset_005f10.setVar("lastGenerated");
    _jspx_th_c_005fset_005f10.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f10 = _jspx_th_c_005fset_005f10.doStartTag();
    if (_jspx_th_c_005fset_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
      return true;
    }
    _jspx_th_c_005fset_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    return false;
  }

  /**
   * Copies the STATUS value into status; the icon code accepts a Boolean, an empty string or
   * nothing, and treats the last two as false.
   */
  private boolean _jspx_meth_c_005fset_005f11(JspTag _jspx_th_table_005fcell_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    _jspx_th_c_005fset_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f11);
    _jspx_th_c_005fset_005f11.setVar("status");
    _jspx_th_c_005fset_005f11.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f11 = _jspx_th_c_005fset_005f11.doStartTag();
    if (_jspx_th_c_005fset_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
      return true;
    }
    _jspx_th_c_005fset_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    return false;
  }

  /**
   * Copies the ENABLE value into enable, which picks the first link's CSS class and its enable or
   * disable text.
   */
  private boolean _jspx_meth_c_005fset_005f12(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f12 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f12);
    _jspx_th_c_005fset_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_c_005fset_005f12.setVar("enable");
    _jspx_th_c_005fset_005f12.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f12 = _jspx_th_c_005fset_005f12.doStartTag();
    if (_jspx_th_c_005fset_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f12);
      return true;
    }
    _jspx_th_c_005fset_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f12);
    return false;
  }

  /**
   * AddReport.Filter.EditLink text for the edit icon's title attribute; it is parented to the row
   * tag and runs once per row.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
    _jspx_th_fmt_005fmessage_005f11.setKey("AddReport.Filter.EditLink");
    int _jspx_eval_fmt_005fmessage_005f11 = _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  /**
   * DeviceDetails.Delete text for the delete icon's title attribute; like the edit text, it runs
   * once per row with the row tag as parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
    _jspx_th_fmt_005fmessage_005f12.setKey("DeviceDetails.Delete");
    int _jspx_eval_fmt_005fmessage_005f12 = _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  /**
   * Feedback.Button.Close label for the button after the table; it sits at the top level like the
   * page title, so it is still written when the model tag skipped its body.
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
    _jspx_th_fmt_005fmessage_005f13.setKey("Feedback.Button.Close");
    int _jspx_eval_fmt_005fmessage_005f13 = _jspx_th_fmt_005fmessage_005f13.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    return false;
  }
}

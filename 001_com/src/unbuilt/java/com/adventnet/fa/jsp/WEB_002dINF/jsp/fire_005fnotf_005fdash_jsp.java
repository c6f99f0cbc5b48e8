/*
 * Renders an alerts side panel as HTML, listing each alert profile with its hit count and
 * notification type, plus enable/disable and delete controls for users in the manageAlerts role.
 * _jspService writes static markup and client script, refreshes the notification engine's hit
 * counters, then runs two nested table-tag loops. The first loop, over the alert_count_details_fw
 * data source, fills a local HashMap from alert id to hits. The second loop, over alert_details1,
 * looks each row's id up in that map. The private _jspx_meth_ helpers each run one tag and share
 * state with the loops only through page-context attributes such as VALUE, alert_id, aname, type
 * and enabled. Each helper returns true when its tag asks to skip the rest of the page, and every
 * caller then returns at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.util.HashMap;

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

/**
 * The servlet container calls _jspService once per request. The class declares no instance fields,
 * so concurrent requests share only the static dependants list; all per-request state lives in
 * locals and in the page context.
 */
@SuppressWarnings("unchecked")public final class fire_005fnotf_005fdash_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	/**
	 * Lists the resources the page depends on: a tag library descriptor and an included fragment.
	 * It is filled once in the static initializer, and no shown code changes it afterwards.
	 */
	private static java.util.Vector _jspx_dependants;

	static {
		// Initial capacity 2 matches the two entries added below, so the vector never needs to
		// grow.
		_jspx_dependants = new java.util.Vector(2);
		_jspx_dependants.add("/WEB-INF/graph.tld");
		_jspx_dependants.add("/WEB-INF/jsp/AlertCount.jspf");
	}

  /**
   * Returns the shared static vector itself, not a copy, so any caller that modifies the list
   * changes it for every instance of this class.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the whole response in one pass. It sets up the page context, writes the script and
   * header, counts hits per alert in the first table loop, renders one row per alert in the
   * second, and closes the markup. Any Throwable is routed to the page context's error handling,
   * and the page context is always released in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null so that the catch and finally blocks can tell how far setup got
    // before a failure, and skip work for objects that were never obtained.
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
      // The content type is set before any writer exists or any byte is written, so the header is
      // still free to change.
      response.setContentType("text/html");
      // Arguments: no error page URL (null), the page takes part in a session (true), an
      // 8192-character output buffer, and autoFlush true. Output is held until 8192 characters
      // accumulate, which is what lets the catch block discard a partly written page that has not
      // yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // pageContext and _jspx_page_context refer to the same object. The helper methods receive
      // _jspx_page_context, while the scriptlet code further down uses pageContext; either name
      // works.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer. Body tags below replace out with pushed BodyContent writers,
      // and the catch block needs the original to clear the response buffer.
      _jspx_out = out;

      // The embedded script defines deleteAlert, enableAlert and disableAlert. Each navigates the
      // current window to handleRequest.do with an action, the alert id, and fwdUrl set to the
      // escaped current path plus query string. Delete first asks for confirmation. Enable and
      // disable share the EnableAlert action and differ only in innerAction.
      out.write("<!--  $Id : $ -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n\n<script src=\"javascript/toggle.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\">\n\nfunction deleteAlert(nfid)\n{\n    if(confirm(\"Are you sure enough to delete Alert\"))\n    {\n        var urlToForward=escape(document.location.pathname+document.location.search);\n        window.open(\"handleRequest.do?action=DeleteAlert&page=tree&alertName=\"+nfid+\"&fwdUrl=\"+urlToForward,\"_self\");\n    }\n}\n\nfunction enableAlert(nfid)\n{\n    var urlToForward=escape(document.location.pathname+document.location.search);\n    window.open(\"handleRequest.do?action=EnableAlert&page=tree&alertName=\"+nfid+\"&innerAction=enable&fwdUrl=\"+urlToForward,\"_self\");\n} \n\nfunction disableAlert(nfid)\n{ \n    var urlToForward=escape(document.location.pathname+document.location.search); \n    window.open(\"handleRequest.do?action=EnableAlert&page=tree&alertName=\"+nfid+\"&innerAction=disable&fwdUrl=\"+urlToForward,\"_self\");\n} \n\n</script>\n\n");

        // Refreshes the notification engine's hit counters on every render, before either table
        // reads its data. If this throws, control goes straight to the catch block and nothing of
        // the alert list is produced.
        com.adventnet.la.util.nf.NotificationEngine.getInstance().updateHitsCount();

      // Opens the collapsible Alerts box. The header image calls toggleMenu with the ids alerticon
      // and alert, so the div id "alert" written here must keep that name for the collapse control
      // to find it.
      out.write("\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"DashAlerts\" method=\"POST\" action=\"./alert.do\">\n\n  <table width=\"205\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"leftMenuBox\">\n    <tr> \n    \t<th width=\"90%\"><img src=\"images/alert_icon.gif\" hspace=\"3\" border=\"0\" align=\"absmiddle\">Alerts</th>\n\t\t<th align=\"center\" nowrap onClick=\"toggleMenu('alerticon','alert')\" style=\"cursor:hand;cursor:pointer;\"><img src=\"images/collapse.gif\" width=\"15\" height=\"15\" align=\"absmiddle\" id=\"alerticon\" style=\"cursor:hand;cursor:pointer;\" onClick=\"toggleMenu('alerticon','alert',event)\"></th> \n    </tr>\n\t\n\t<tr>\n\t<td colspan=\"2\">\n\t<div id=\"alert\" style=\"display:block\">\n\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\n\n  ");
      out.write('\n');

    // hit counts per alert id, filled from the alert count table below
    HashMap alertCount = new HashMap();

      out.write('\n');
      out.write('\n');
      // Runs the data tag that is given the attribute name alert_count_details_fw. The
      // TableModelTag below reads a data source of exactly that name, so this call has to come
      // first. A true result means the page was told to stop, and nothing more is written.
      if (_jspx_meth_g_data_0(_jspx_page_context))
        return;
      out.write(" \n\t\t  ");
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_table_0 = new com.adventnet.webclient.components.table.TableModelTag();
      _jspx_th_table_table_0.setPageContext(_jspx_page_context);
      _jspx_th_table_table_0.setParent(null);
      // The data source name must equal the attribute name set in _jspx_meth_g_data_0; if they
      // differ, the two tags no longer refer to the same data.
      _jspx_th_table_table_0.setDataSource("alert_count_details_fw");
      int _jspx_eval_table_table_0 = _jspx_th_table_table_0.doStartTag();
      // When the table tag skips its body, no rows are read and alertCount stays empty. Each alert
      // in the second table then shows a count of "0".
      if (_jspx_eval_table_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // The value 1 is Tag.EVAL_BODY_INCLUDE, where the body writes straight to the current
        // writer. Any other non-skip result means the body is buffered: a BodyContent is pushed,
        // handed to the tag, and must be popped again after the loop.
        if (_jspx_eval_table_table_0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_table_0.doInitBody();
        }
        // These attribute reads make the table tag's exported variables visible to the body. They
        // are repeated after every doAfterBody so that each pass sees the values for that pass.
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // Runs the body at least once, then repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN. This is how each nested table tag walks its rows or columns.
        do {
          out.write(" \n          ");
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_rows_0 = new com.adventnet.webclient.components.table.RowTag();
          _jspx_th_table_rows_0.setPageContext(_jspx_page_context);
          // The row tag's parent is the table tag, which links the row to that table's model; the
          // column and cell tags below are chained the same way.
          _jspx_th_table_rows_0.setParent(_jspx_th_table_table_0);
          int _jspx_eval_table_rows_0 = _jspx_th_table_rows_0.doStartTag();
          if (_jspx_eval_table_rows_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_table_rows_0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_rows_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_rows_0.doInitBody();
            }
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write(" \n\t\t  ");
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_columns_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              _jspx_th_table_columns_0.setPageContext(_jspx_page_context);
              _jspx_th_table_columns_0.setParent(_jspx_th_table_rows_0);
              int _jspx_eval_table_columns_0 = _jspx_th_table_columns_0.doStartTag();
              if (_jspx_eval_table_columns_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_columns_0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_columns_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_columns_0.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_0.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_0.setParent(_jspx_th_table_columns_0);
                  // Reads the NF_ID column of the current row. Inside the cell body, the column's
                  // value is exposed as the VALUE attribute, which _jspx_meth_c_set_0 copies into
                  // alert_id.
                  _jspx_th_table_cell_0.setColumnName("NF_ID");
                  int _jspx_eval_table_cell_0 = _jspx_th_table_cell_0.doStartTag();
                  if (_jspx_eval_table_cell_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_0.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_0, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_0.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pops the BodyContent only when one was pushed above, with the same test, so
                    // that pushes and pops stay balanced and out ends up pointing at the enclosing
                    // writer.
                    if (_jspx_eval_table_cell_0 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // SKIP_PAGE from any tag ends the response at once. The finally block still
                  // releases the page context.
                  if (_jspx_th_table_cell_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n                 ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_1 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_1.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_1.setParent(_jspx_th_table_columns_0);
                  // Reads the Hits column into the hits attribute through _jspx_meth_c_set_1, so
                  // that after the column loop both alert_id and hits hold this row's values.
                  _jspx_th_table_cell_1.setColumnName("Hits");
                  int _jspx_eval_table_cell_1 = _jspx_th_table_cell_1.doStartTag();
                  if (_jspx_eval_table_cell_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_1 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_1.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_1, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_1.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_1 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n              ");
                  // Ends one pass of the column iterator. COLUMN_INDEX is re-read so that the next
                  // pass sees the iterator's updated value.
                  int evalDoAfterBody = _jspx_th_table_columns_0.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_columns_0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_columns_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              out.write("\n    \n    ");

    // Records this row's pair once per row, after its cells have set alert_id and hits.
    // findAttribute searches the page, request, session and application scopes in that order. A
    // repeated id keeps the last row's hits. Missing attributes become a null key or value, which
    // HashMap accepts. Example: rows (5, 12) and (7, 3) give {5=12, 7=3}.
    alertCount.put(pageContext.findAttribute("alert_id"), pageContext.findAttribute("hits"));

              out.write("\n    ");
              int evalDoAfterBody = _jspx_th_table_rows_0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_rows_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_rows_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write("\n        ");
          // Lets the table tag decide whether to run its body again, then refreshes the exported
          // variables so the next pass reads current values.
          int evalDoAfterBody = _jspx_th_table_table_0.doAfterBody();
          RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_table_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // After the count table finishes, alertCount is complete. The second table relies on it
      // being filled before any of its rows render.
      if (_jspx_th_table_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write("    \n\n");
      // Starts the visible list with a link to all alerts, then writes one row per alert profile
      // below it.
      out.write("\n\n\n\t\n  <tr> \n    <td colspan=\"2\" valign=\"top\">\n\t\t  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"1\">\n\t\t  <tr>\n\t\t  <td align=\"left\" valign=\"middle\" nowrap class=\"menuItemRow\" colspan=\"4\">&nbsp;<a href=\"index2.do?url=alertAudit&tab=alert&completeData=true\">All Alerts</a>&nbsp;</td>\n\t\t  </tr>\n\t\t \n    \t  ");
      // Loads data under the attribute name alert_details1, which the second TableModelTag reads
      // as its data source. The same ordering rule applies as for the count table.
      if (_jspx_meth_g_data_1(_jspx_page_context))
        return;
      out.write(" \n\t\t  ");
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_table_1 = new com.adventnet.webclient.components.table.TableModelTag();
      _jspx_th_table_table_1.setPageContext(_jspx_page_context);
      _jspx_th_table_table_1.setParent(null);
      _jspx_th_table_table_1.setDataSource("alert_details1");
      int _jspx_eval_table_table_1 = _jspx_th_table_table_1.doStartTag();
      if (_jspx_eval_table_table_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        if (_jspx_eval_table_table_1 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_table_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_table_1.doInitBody();
        }
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        do {
          out.write(" \n          ");
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_rows_1 = new com.adventnet.webclient.components.table.RowTag();
          _jspx_th_table_rows_1.setPageContext(_jspx_page_context);
          _jspx_th_table_rows_1.setParent(_jspx_th_table_table_1);
          int _jspx_eval_table_rows_1 = _jspx_th_table_rows_1.doStartTag();
          if (_jspx_eval_table_rows_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_table_rows_1 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_rows_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_rows_1.doInitBody();
            }
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write(" \n\t\t  \t\n\t\t  ");
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_columns_1 = new com.adventnet.webclient.components.table.TableIteratorTag();
              _jspx_th_table_columns_1.setPageContext(_jspx_page_context);
              _jspx_th_table_columns_1.setParent(_jspx_th_table_rows_1);
              int _jspx_eval_table_columns_1 = _jspx_th_table_columns_1.doStartTag();
              if (_jspx_eval_table_columns_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_columns_1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_columns_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_columns_1.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_2.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_2.setParent(_jspx_th_table_columns_1);
                  // Re-reads NF_ID for the detail row into alert_id. The alertCount lookup after
                  // the column loop and the id written into the links and JavaScript calls both
                  // depend on this value.
                  _jspx_th_table_cell_2.setColumnName("NF_ID");
                  int _jspx_eval_table_cell_2 = _jspx_th_table_cell_2.doStartTag();
                  if (_jspx_eval_table_cell_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_2 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_2.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \t\t");
                      if (_jspx_meth_c_set_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_2, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_2.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_2 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_3 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_3.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_3.setParent(_jspx_th_table_columns_1);
                  // Copies Alert_Name into aname, which the link text, the link's query string and
                  // the enable/disable titles print.
                  _jspx_th_table_cell_3.setColumnName("Alert_Name");
                  int _jspx_eval_table_cell_3 = _jspx_th_table_cell_3.doStartTag();
                  if (_jspx_eval_table_cell_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_3 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_3.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("  ");
                      if (_jspx_meth_c_set_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_3, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_3.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_3 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_4 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_4.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_4.setParent(_jspx_th_table_columns_1);
                  // Copies the CRITICALITY column into the criticality page attribute.
                  _jspx_th_table_cell_4.setColumnName("CRITICALITY");
                  int _jspx_eval_table_cell_4 = _jspx_th_table_cell_4.doStartTag();
                  if (_jspx_eval_table_cell_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_4 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_4.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_4, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_4.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_4 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_5 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_5.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_5.setParent(_jspx_th_table_columns_1);
                  // Copies the Apply_For_All_Firewalls column into the applyCriteria page
                  // attribute.
                  _jspx_th_table_cell_5.setColumnName("Apply_For_All_Firewalls");
                  int _jspx_eval_table_cell_5 = _jspx_th_table_cell_5.doStartTag();
                  if (_jspx_eval_table_cell_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_5 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_5.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_5, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_5.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_5 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_6 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_6.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_6.setParent(_jspx_th_table_columns_1);
                  // Copies Alert_Type into type, which _jspx_meth_c_choose_0 tests to choose
                  // between the mail icon and a dash.
                  _jspx_th_table_cell_6.setColumnName("Alert_Type");
                  int _jspx_eval_table_cell_6 = _jspx_th_table_cell_6.doStartTag();
                  if (_jspx_eval_table_cell_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_6 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_6.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("  ");
                      if (_jspx_meth_c_set_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_6, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_6.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_6 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n          ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_7 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_7.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_7.setParent(_jspx_th_table_columns_1);
                  // Copies this table's Hits column into the hits page attribute. The count
                  // printed in the row is taken from alertCount instead.
                  _jspx_th_table_cell_7.setColumnName("Hits");
                  int _jspx_eval_table_cell_7 = _jspx_th_table_cell_7.doStartTag();
                  if (_jspx_eval_table_cell_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_7 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_7.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \t\t");
                      if (_jspx_meth_c_set_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_7, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_7.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_7 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n          ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_8 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_8.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_8.setParent(_jspx_th_table_columns_1);
                  // Copies ENABLED into enabled, which _jspx_meth_c_when_1 compares with 'true' to
                  // decide whether the toggle offers enable or disable.
                  _jspx_th_table_cell_8.setColumnName("ENABLED");
                  int _jspx_eval_table_cell_8 = _jspx_th_table_cell_8.doStartTag();
                  if (_jspx_eval_table_cell_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_8 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_8.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \t");
                      if (_jspx_meth_c_set_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_8, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_8.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_8 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n          ");
                  // Once the column iterator stops, every attribute for this alert is set, and the
                  // markup for its row is written using those values.
                  int evalDoAfterBody = _jspx_th_table_columns_1.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_columns_1 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_columns_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              out.write(" \n\t\t  \n          <tr class=\"whiteBg\">     \t\t  \n\t\t  \n                  ");

                                // Takes the displayed count from alertCount by the id set in the
                                // column loop, so it reflects the first table's Hits column. The
                                // lookup uses equals, so the id must have the same type in both
                                // tables to match. Example: with {5=12}, id 5 shows 12, while id
                                // 7, or an id of a different numeric type, shows "0".
                                Object alertId = pageContext.findAttribute("alert_id");
                                Object hits = alertCount.get(alertId);
                                if(hits==null){
                                    hits="0";
                                }

      out.write("\n\n\t\t  \n              ");
      // This cell tag is parented to the row tag directly, not to a column iterator, so it reads
      // Alert_Name once for the row and renders the whole name cell in its body.
      com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_9 = new com.adventnet.webclient.components.table.CellDataTag();
      _jspx_th_table_cell_9.setPageContext(_jspx_page_context);
      _jspx_th_table_cell_9.setParent(_jspx_th_table_rows_1);
      _jspx_th_table_cell_9.setColumnName("Alert_Name");
      int _jspx_eval_table_cell_9 = _jspx_th_table_cell_9.doStartTag();
      if (_jspx_eval_table_cell_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Object VALUE = null;
        if (_jspx_eval_table_cell_9 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_cell_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_cell_9.doInitBody();
        }
        VALUE = _jspx_page_context.findAttribute("VALUE");
        do {
          // The link carries the alert name as notiConfName and the id as value. Both are written
          // by OutTag, which escapes XML characters by default, while the title and the trailing
          // count print hits as is.
          out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t\n          \t\t  \t<td width=\"60%\" nowrap class=\"menuItemRow\">&nbsp;<a href=\"mindex.do?url=alertAudit&completeData=true&notiConfName=");
          if (_jspx_meth_c_out_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_9, _jspx_page_context))
            return;
          out.write("&value=");
          if (_jspx_meth_c_out_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_9, _jspx_page_context))
            return;
          out.write("\" title=\"");
          // out.print on an Object writes String.valueOf of it, so a hits value that is a number
          // or the "0" default prints the same way, for example "12 Alerts generated".
          out.print(hits);
          out.write(" Alerts generated\">");
          if (_jspx_meth_c_out_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_cell_9, _jspx_page_context))
            return;
          out.write("</a>(");
          out.print(hits);
          out.write(")</td>\n\t\t\t\t \n              ");
          int evalDoAfterBody = _jspx_th_table_cell_9.doAfterBody();
          VALUE = _jspx_page_context.findAttribute("VALUE");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_cell_9 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_cell_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write("\n\n\t\t\t  ");
      // Writes the type column: a mail icon when type equals 'email', otherwise a dash. A null
      // type also falls through to the dash.
      if (_jspx_meth_c_choose_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_rows_1, _jspx_page_context))
        return;
      out.write("\n\t\t\t\n\t\t\t\t");
      // The role check runs once per row. Users with manageAlerts get a live enable/disable toggle
      // and delete link; everyone else gets greyed icons without actions.
      if (request.isUserInRole("manageAlerts")) {
        out.write("\n              ");
        if (_jspx_meth_c_choose_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_rows_1, _jspx_page_context))
          return;
        // The delete link's href is completed by _jspx_meth_c_out_7. Its expression adds the
        // closing parenthesis after the id, so for id 5 the result is javascript:deleteAlert(5).
        out.write("\n              \n\t\t\t  <td width=\"8%\" align=\"center\" nowrap class=\"menuItemRow\"><a href=\"javascript:deleteAlert(");
        if (_jspx_meth_c_out_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_rows_1, _jspx_page_context))
          return;
        out.write("\" title=\"Delete Profile\"><img src=\"images/del.gif\" align=\"absmiddle\" border=0></a></td>\n\t\t\t\t\t");
} 
        else {

      // The read-only branch writes the same two cells as the manager branch, so the column layout
      // stays the same for both kinds of user.
      out.write("\n\t\t\t\t\t <td class=\"menuItemRow\" align=middle><img src=\"images/alert_normal_dis.gif\" title=\"Enable/Disable Profile\" width=\"16\" height=\"16\" border=\"0\"></a></td>\t\t\t\n\t\t\t\t\t<td width=\"8%\" align=\"center\" nowrap class=\"menuItemRow\"><img src=\"images/del_dis.gif\" align=\"absmiddle\" border=0 title=\"Delete Profile\"></td>\n\t\t\t\t\t");

				}
			
      out.write("\n\t\t\t\n\t\t\t    ");
      // Ends one detail row. The row tag decides whether another row follows, and ROW_INDEX is
      // re-read for it.
      int evalDoAfterBody = _jspx_th_table_rows_1.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_rows_1 != 1) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_table_rows_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
  out.write("\n                ");
  // Repeats the table-level step of the second table, in the same way as for the count table.
  int evalDoAfterBody = _jspx_th_table_table_1.doAfterBody();
  RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
  START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
  END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
  COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
  ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
  USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
  ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
    break;
} while (true);
if (_jspx_eval_table_table_1 != 1) {
  out = _jspx_page_context.popBody();
}
}
// After the last row, only the closing markup and the add-profile link remain. A SKIP_PAGE here
// still stops before they are written.
if (_jspx_th_table_table_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
out.write("\n\t\t\t\t</table>\n\t\t\t\t</td>\n\t\t\t</tr>\n\n\t\t\t<tr>\n            \t");
// The add-profile link is active only for manageAlerts users; others see the same text styled as
// disabled and without a link.
if (request.isUserInRole("manageAlerts")) {
out.write("\n\t\t\t\t\t\t<td height=\"20\" colspan=\"4\" align=\"right\" valign=\"middle\"><a href=\"mindex.do?url=createAlert&helpP=addAlert\"><span class=\"blueLink\">Add Alert Profile</span></a>&nbsp;</td>\n\t\t\t  \t\t");
} else {
out.write(" \n\t\t\t\t\t\t<td height=\"20\" colspan=\"4\" align=\"right\" valign=\"middle\"><span class=\"disableText\" style=\"text-decoration:underline\">Add Alert Profile&nbsp;</span></td>\n\t\t\t  \t\t");
}
out.write("\n  \t\t\t</tr>\n\n\t</tbody>\n\t</table>\n\t</div>\n\t</td>\n\t</tr>\n\t\n</table>\n\n\n</form>\n</body>\n</html>\n\n");
} catch (Throwable t) {
  // SkipPageException means a tag already ended the page on purpose, so it is swallowed silently.
  // Any other Throwable goes to the page context's exception handling.
  if (!(t instanceof SkipPageException)){
 // Restores the top-level writer, because out may still point at a pushed BodyContent when the
 // failure happened inside a tag body.
 out = _jspx_out;
// Discards buffered output that has not been flushed, so that the error handling does not start
// mid-page. With a zero-size buffer there is nothing to clear.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
// The null check covers failures that happen before getPageContext returns; in that case the
// exception is not handled further here.
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
// Releases the page context on every path, including early returns after SKIP_PAGE, as long as the
// factory was obtained.
if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
/**
 * Configures a table data tag with the name AlertCountDetails_FW and the attribute
 * alert_count_details_fw, then runs its start and end. Its result is observed only through the
 * page context. It returns true only when the end tag asks to skip the page.
 */
private boolean _jspx_meth_g_data_0(PageContext _jspx_page_context)
throws Throwable {
com.adventnet.la.TableTag _jspx_th_g_data_0 = new com.adventnet.la.TableTag();
_jspx_th_g_data_0.setPageContext(_jspx_page_context);
_jspx_th_g_data_0.setParent(null);
_jspx_th_g_data_0.setRbbname("AlertCountDetails_FW");
_jspx_th_g_data_0.setAttribute("alert_count_details_fw");
_jspx_th_g_data_0.doStartTag();
if (_jspx_th_g_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Stores the current cell's VALUE into alert_id. SetTag writes to page scope unless a scope is
 * given, and none is set here. Returns true only on SKIP_PAGE.
 */
private boolean _jspx_meth_c_set_0(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_0.setPageContext(_jspx_page_context);
_jspx_th_c_set_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_0);
_jspx_th_c_set_0.setVar("alert_id");
// The expression is evaluated when the tag runs, so it picks up the VALUE attribute that the
// enclosing NF_ID cell exposes at that moment.
_jspx_th_c_set_0.setValue("${VALUE}");
_jspx_th_c_set_0.doStartTag();
if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Stores the count cell's VALUE into hits in page scope. The scriptlet that fills alertCount reads
 * it back with findAttribute right after the column loop.
 */
private boolean _jspx_meth_c_set_1(JspTag _jspx_th_table_cell_1, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_1.setPageContext(_jspx_page_context);
_jspx_th_c_set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_1);
_jspx_th_c_set_1.setVar("hits");
_jspx_th_c_set_1.setValue("${VALUE}");
_jspx_th_c_set_1.doStartTag();
if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Works like _jspx_meth_g_data_0 but with the name AlertDetails_FW and the attribute
 * alert_details1, which the second table tag uses as its data source.
 */
private boolean _jspx_meth_g_data_1(PageContext _jspx_page_context)
throws Throwable {
com.adventnet.la.TableTag _jspx_th_g_data_1 = new com.adventnet.la.TableTag();
_jspx_th_g_data_1.setPageContext(_jspx_page_context);
_jspx_th_g_data_1.setParent(null);
_jspx_th_g_data_1.setRbbname("AlertDetails_FW");
_jspx_th_g_data_1.setAttribute("alert_details1");
_jspx_th_g_data_1.doStartTag();
if (_jspx_th_g_data_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets alert_id for the detail row. It overwrites the value left by the count table, which is why
 * the map must already be complete by this point.
 */
private boolean _jspx_meth_c_set_2(JspTag _jspx_th_table_cell_2, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_2.setPageContext(_jspx_page_context);
_jspx_th_c_set_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_2);
_jspx_th_c_set_2.setVar("alert_id");
_jspx_th_c_set_2.setValue("${VALUE}");
_jspx_th_c_set_2.doStartTag();
if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets aname from the Alert_Name cell's VALUE. All later OutTag helpers that print the name read
 * this attribute.
 */
private boolean _jspx_meth_c_set_3(JspTag _jspx_th_table_cell_3, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_3.setPageContext(_jspx_page_context);
_jspx_th_c_set_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_3);
_jspx_th_c_set_3.setVar("aname");
_jspx_th_c_set_3.setValue("${VALUE}");
_jspx_th_c_set_3.doStartTag();
if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets criticality in page scope from the CRITICALITY cell's VALUE.
 */
private boolean _jspx_meth_c_set_4(JspTag _jspx_th_table_cell_4, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_4.setPageContext(_jspx_page_context);
_jspx_th_c_set_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_4);
_jspx_th_c_set_4.setVar("criticality");
_jspx_th_c_set_4.setValue("${VALUE}");
_jspx_th_c_set_4.doStartTag();
if (_jspx_th_c_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets applyCriteria in page scope from the Apply_For_All_Firewalls cell's VALUE.
 */
private boolean _jspx_meth_c_set_5(JspTag _jspx_th_table_cell_5, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_5.setPageContext(_jspx_page_context);
_jspx_th_c_set_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_5);
_jspx_th_c_set_5.setVar("applyCriteria");
_jspx_th_c_set_5.setValue("${VALUE}");
_jspx_th_c_set_5.doStartTag();
if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets type from the Alert_Type cell. The when test compares it with the string 'email'.
 */
private boolean _jspx_meth_c_set_6(JspTag _jspx_th_table_cell_6, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_6.setPageContext(_jspx_page_context);
_jspx_th_c_set_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_6);
_jspx_th_c_set_6.setVar("type");
_jspx_th_c_set_6.setValue("${VALUE}");
_jspx_th_c_set_6.doStartTag();
if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets hits from the detail table's Hits cell, replacing the page attribute the count table left
 * behind.
 */
private boolean _jspx_meth_c_set_7(JspTag _jspx_th_table_cell_7, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_7.setPageContext(_jspx_page_context);
_jspx_th_c_set_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_7);
_jspx_th_c_set_7.setVar("hits");
_jspx_th_c_set_7.setValue("${VALUE}");
_jspx_th_c_set_7.doStartTag();
if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Sets enabled from the ENABLED cell. Under EL equality, a Boolean true or the string "true" both
 * satisfy the later test against 'true'.
 */
private boolean _jspx_meth_c_set_8(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
_jspx_th_c_set_8.setPageContext(_jspx_page_context);
_jspx_th_c_set_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_8);
_jspx_th_c_set_8.setVar("enabled");
_jspx_th_c_set_8.setValue("${VALUE}");
_jspx_th_c_set_8.doStartTag();
if (_jspx_th_c_set_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints aname, XML-escaped by default, into the link's notiConfName parameter.
 */
private boolean _jspx_meth_c_out_0(JspTag _jspx_th_table_cell_9, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_0.setPageContext(_jspx_page_context);
_jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_9);
_jspx_th_c_out_0.setValue("${aname}");
_jspx_th_c_out_0.doStartTag();
if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints alert_id into the link's value parameter.
 */
private boolean _jspx_meth_c_out_1(JspTag _jspx_th_table_cell_9, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_1.setPageContext(_jspx_page_context);
_jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_9);
_jspx_th_c_out_1.setValue("${alert_id}");
_jspx_th_c_out_1.doStartTag();
if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints aname again as the visible link text.
 */
private boolean _jspx_meth_c_out_2(JspTag _jspx_th_table_cell_9, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_2.setPageContext(_jspx_page_context);
_jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_9);
_jspx_th_c_out_2.setValue("${aname}");
_jspx_th_c_out_2.doStartTag();
if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Runs a choose block. JSTL renders the first when whose test holds; otherwise renders only if no
 * earlier when matched. It takes out from the page context so that it writes into whatever writer
 * is current. Returns true if any nested tag asks to skip the page.
 */
private boolean _jspx_meth_c_choose_0(JspTag _jspx_th_table_rows_1, PageContext _jspx_page_context)
throws Throwable {
JspWriter out = _jspx_page_context.getOut();
org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
_jspx_th_c_choose_0.setPageContext(_jspx_page_context);
_jspx_th_c_choose_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_rows_1);
int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
if (_jspx_eval_c_choose_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\n\t\t\t  \t\t");
// Order matters: the when helper must run before the otherwise helper so that the choose tag knows
// whether a branch has already been taken.
if (_jspx_meth_c_when_0((JspTag) _jspx_th_c_choose_0, _jspx_page_context))
return true;
out.write("\n\t\t\t\t\t");
if (_jspx_meth_c_otherwise_0((JspTag) _jspx_th_c_choose_0, _jspx_page_context))
return true;
out.write("\n\t\t\t  ");
int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
if (_jspx_th_c_choose_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Writes the mail-notification icon cell when type equals 'email'.
 */
private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
throws Throwable {
JspWriter out = _jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
_jspx_th_c_when_0.setPageContext(_jspx_page_context);
_jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
_jspx_th_c_when_0.setTest("${type=='email'}");
int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
if (_jspx_eval_c_when_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\n           \t\t\t<td  align=\"center\" nowrap class=\"menuItemRow\"><img align=\"absmiddle\" src=\"images/email_alert.gif\" title=\"Mail Notification\"></td>\n\t\t\t\t\t");
int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
if (_jspx_th_c_when_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Writes a dash cell for any type other than 'email', including a missing one.
 */
private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
throws Throwable {
JspWriter out = _jspx_page_context.getOut();
org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
_jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
_jspx_th_c_otherwise_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\n\t\t\t\t\t\t<td  align=\"center\" nowrap class=\"menuItemRow\"> - </td>\n\t\t\t\t\t");
int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
if (_jspx_th_c_otherwise_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Picks between the disable and the enable control for the row, using the same when-then-otherwise
 * order as _jspx_meth_c_choose_0.
 */
private boolean _jspx_meth_c_choose_1(JspTag _jspx_th_table_rows_1, PageContext _jspx_page_context)
throws Throwable {
JspWriter out = _jspx_page_context.getOut();
org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
_jspx_th_c_choose_1.setPageContext(_jspx_page_context);
_jspx_th_c_choose_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_rows_1);
int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
if (_jspx_eval_c_choose_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\n\t\t\t\t\t");
if (_jspx_meth_c_when_1((JspTag) _jspx_th_c_choose_1, _jspx_page_context))
return true;
out.write("\n\t    \t  ");
if (_jspx_meth_c_otherwise_1((JspTag) _jspx_th_c_choose_1, _jspx_page_context))
return true;
out.write("\n\t\t\t  ");
int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
if (_jspx_th_c_choose_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * When enabled is true, writes an active-state icon whose link calls disableAlert with the row id.
 * The title names the profile.
 */
private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
throws Throwable {
JspWriter out = _jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
_jspx_th_c_when_1.setPageContext(_jspx_page_context);
_jspx_th_c_when_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
_jspx_th_c_when_1.setTest("${enabled=='true'}");
int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
if (_jspx_eval_c_when_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
// The id is written between the parentheses without quotes, so for id 5 the href becomes
// javascript:disableAlert(5).
out.write("\n\t\t\t\t\t\t\t<td class=\"menuItemRow\" align=middle><a href=\"javascript:disableAlert(");
if (_jspx_meth_c_out_3((JspTag) _jspx_th_c_when_1, _jspx_page_context))
return true;
out.write(")\"><img src=\"images/alert_normal.gif\" title=\"Disable Profile : ");
if (_jspx_meth_c_out_4((JspTag) _jspx_th_c_when_1, _jspx_page_context))
return true;
out.write("\" width=\"16\" height=\"16\" border=\"0\"></a></td>\n\t\t\t\t\t");
int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
if (_jspx_th_c_when_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints alert_id as the argument of the disableAlert call.
 */
private boolean _jspx_meth_c_out_3(JspTag _jspx_th_c_when_1, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_3.setPageContext(_jspx_page_context);
_jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
_jspx_th_c_out_3.setValue("${alert_id}");
_jspx_th_c_out_3.doStartTag();
if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints aname into the disable icon's title.
 */
private boolean _jspx_meth_c_out_4(JspTag _jspx_th_c_when_1, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_4.setPageContext(_jspx_page_context);
_jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
_jspx_th_c_out_4.setValue("${aname}");
_jspx_th_c_out_4.doStartTag();
if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Runs when enabled is anything other than true. It writes a disabled-state icon whose link calls
 * enableAlert with the row id.
 */
private boolean _jspx_meth_c_otherwise_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
throws Throwable {
JspWriter out = _jspx_page_context.getOut();
org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
_jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
_jspx_th_c_otherwise_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
if (_jspx_eval_c_otherwise_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\n\t\t\t\t\t\t\t<td class=\"menuItemRow\" align=middle><a href=\"javascript:enableAlert(");
if (_jspx_meth_c_out_5((JspTag) _jspx_th_c_otherwise_1, _jspx_page_context))
return true;
out.write(")\"><img src=\"images/alert_disabled.gif\" title=\"Enable Profile : ");
if (_jspx_meth_c_out_6((JspTag) _jspx_th_c_otherwise_1, _jspx_page_context))
return true;
out.write("\" width=\"16\" height=\"16\" border=\"0\"></a></td>\n\t\t\t  ");
int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
if (_jspx_th_c_otherwise_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints alert_id as the argument of the enableAlert call.
 */
private boolean _jspx_meth_c_out_5(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_5.setPageContext(_jspx_page_context);
_jspx_th_c_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
_jspx_th_c_out_5.setValue("${alert_id}");
_jspx_th_c_out_5.doStartTag();
if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints aname into the enable icon's title.
 */
private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_6.setPageContext(_jspx_page_context);
_jspx_th_c_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
_jspx_th_c_out_6.setValue("${aname}");
_jspx_th_c_out_6.doStartTag();
if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
/**
 * Prints alert_id followed by a literal ")" that is part of the expression text. This closes the
 * deleteAlert( call opened in the surrounding markup. Example: id 5 yields "5)".
 */
private boolean _jspx_meth_c_out_7(JspTag _jspx_th_table_rows_1, PageContext _jspx_page_context)
throws Throwable {
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
_jspx_th_c_out_7.setPageContext(_jspx_page_context);
_jspx_th_c_out_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_rows_1);
_jspx_th_c_out_7.setValue("${alert_id})");
_jspx_th_c_out_7.doStartTag();
if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
return false;
}
}

/*
 * Renders an HTML page listing imported log files, with one table row for each pass of the row tag
 * over the data named importedLogsDS. _jspService writes the static markup, runs the g:data tag,
 * then walks nested table, row, iterator and cell tags. Each cell copies one column value into a
 * page-scope variable, which later markup, JSTL c:out calls and scriptlets read back. getMessage
 * turns each row's status number, or the msg request parameter, into status text that escapeHtml
 * encodes before output. Role checks on importLogs and manageReports decide which links appear,
 * and two flags kept across rows choose the block that closes the table.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * Servlet for the page: the container calls _jspService for each request, and getDependants
 * reports the descriptor list kept in _jspx_dependants. Its only state is that static list;
 * everything else lives in locals and in page-context attributes that last for one request.
 */
public final class importedLogDetails_jsp extends HttpJspBase
    implements JspSourceDependent {

	/**
	 * Picks the status text for one row. A non-empty message wins outright; otherwise the status
	 * code selects a fixed phrase. Any code with no case, including the -1 that _jspService uses
	 * when a row's status can't be read, falls through to "Processing request". Examples: (1007,
	 * null) gives "Import of log file completed"; (1007, "") gives the same, because the empty
	 * string is skipped; (-1, "done") gives "done". The result is never null, because every path
	 * returns either a literal or the checked non-null message.
	 */
	private String getMessage(int status, String message)
	{
		// equalsIgnoreCase("") is true only for the empty string, so this is a plain non-empty
		// test; a message made only of spaces still counts as given and is returned unchanged.
		if (message!=null && !message.equalsIgnoreCase("")){
			return message; 
		}
		// Only the code values listed below have their own text; any other int, negative or
		// positive, leaves the switch without a match.
		switch (status) {
		case 1001:
			return "Received log file for import";
		case 1002:
			return "The file has not been modified, since last update";
		case 1003:
			return "Continuing to parse log file from last update...";
		case 1004:
			return "File recieved, loading the file into DB";
		case 1005:
			return "Batch processing started...";
		case 1006:
			return "Generating reports...";
		case 1007:
			return "Import of log file completed";
		case 1009:
			return "Import of log file failed!";
		case 1010:
			return "Import task enabled!";
		case 1011:
			return "Import task disabled!";
		case 1012:
			return "Import task already disabled!";
		case 1013:
			return "Import task already enabled!";	
		case 1014:
			return "Import task not available!";
		}
		// Shared fallback for unmatched codes; for example, getMessage(-1, null) returns this.
		return "Processing request";
	}

	// Escapes HTML special characters so request text is shown as plain text.
	private static String escapeHtml(String text)
	{
		// The input length is only the starting capacity; each escaped character adds up to five
		// more, so the builder grows as needed. text must not be null, since length() is called on
		// it at once; the only caller passes getMessage's result, which is never null.
		StringBuilder sb = new StringBuilder(text.length());
		// A single pass over the characters replaces each of the five listed characters and copies
		// every other character unchanged; e.g. "Tom's <b>" becomes "Tom&#39;s &lt;b&gt;".
		for (char ch : text.toCharArray()) {
			switch (ch) {
			// & must become &amp; so that text that already looks like an entity is shown as
			// typed. Example: "a<b & c" becomes "a&lt;b &amp; c".
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			// Encoding both quote characters lets the same output sit inside a single- or
			// double-quoted HTML attribute as well as in element text.
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}

    /**
     * Static list of resources this page depends on, filled once when the class is loaded and
     * handed out by getDependants; the same Vector instance is returned on every call.
     */
    private static Vector _jspx_dependants;

    static {
        _jspx_dependants = new Vector(1);
        _jspx_dependants.add("/WEB-INF/graph.tld");
    }

    /**
     * Required by JspSourceDependent so the container can learn this page's dependencies; returns
     * the static list itself rather than a copy.
     */
    public List getDependants() {
        return _jspx_dependants;
    }



  /**
   * Handles one request by writing the whole page to the page context's writer. Order matters: the
   * page context must exist before any write, g:data runs before the table tags, and the row loop
   * must finish before hasData and reload are read to choose the closing block. Whenever a tag's
   * doEndTag returns SKIP_PAGE, this method returns at once; the finally block still releases the
   * page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

    // The implicit objects start as null so that the catch and finally blocks can tell how much
    // was set up before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // _jspx_out keeps the page's own writer; out is swapped for body buffers inside buffered tags,
    // and the catch block restores it from here.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context, and with it the writer, is created, so the header is in place
      // before any output.
      response.setContentType("text/html");
      // Arguments: this servlet, the request and response, no error page URL, a session required
      // (getSession then returns one, creating it when absent), an 8192-character buffer, and
      // auto-flush on. Because output is buffered, the catch block can still discard it if nothing
      // has been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Never null here, because the page context was created with a session required; the
      // import_msg check below depends on that.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: importedLogDetails.jsp,v 1.31 2005/07/26 11:12:30 builder Exp $\t -->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      // Head markup with two client scripts. MM_goToURL takes pairs of window target and URL and
      // sets each target's location. deleteImportFile asks the user to confirm, then loads
      // handleRequest.do with action=deleteImport and the row's il_id and status in the same
      // window. The action cells written later call deleteImportFile with those two values.
      out.write("\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer - Import Log File</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<meta http-equiv=\"cache-control\" content=\"no-cache\">\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction MM_goToURL() \n{ \n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction deleteImportFile(il_id, status)\n{\n\tif(confirm(\"Are you sure enough to delete the imported file\"))\n\t{\n\t\twindow.open(\"handleRequest.do?action=deleteImport&il_id=\"+il_id+\"&status=\"+status,\"_self\");\n\t}\n}\n</script>\n</head>\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td align=\"left\" valign=\"top\"> \n      <table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n");
      out.write("        <tr> \n          <td align=\"left\" valign=\"middle\"> \n            <h1>Imported Log Files</h1></td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n  <tr>\n    <td align=\"left\" valign=\"top\"><table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"3\" cellspacing=\"0\" style=\"margin-top:5px\">\n        <tbody>\n          <tr> \n            <td nowrap><img src=\"images/create_profile.gif\" width=\"16\" height=\"16\" align=\"absmiddle\">&nbsp;\n\t\t  ");
      // Users in the importLogs role get a link to the import screen; everyone else sees the same
      // label as plain text with no link.
      if (request.isUserInRole("importLogs"))
{
      out.write("\n\t    <a href=\"index2.do?url=importLogFileScreen&helpP=importLogs\">Import Log File</a> \n\t\t\t  ");
} else {
      out.write(" \n\t\t\t\t    Import Log Files\n\t\t\t  ");
}
      out.write("\n\t    </td>\n          </tr>\n        </tbody>\n      </table></td>\n  </tr>\n  ");
// One-time notice: if the session holds import_msg, its text is written inside a bordered table
// and the attribute is then removed, so the next load of this page shows nothing here.
if (session.getAttribute("import_msg")!=null)
{
	
      out.write("\n  <tr>\n  <td colspan=2 align=center>\n  <table class=\"grayTableBorder\">\n  <tr>\n  <td>\n  ");
      out.print( session.getAttribute("import_msg") );
      out.write('\n');
      out.write(' ');
      out.write(' ');
      // Removal comes after the print, so the value is shown exactly once; removing it first would
      // lose the text, and never removing it would repeat it on every visit in the same session.
      session.removeAttribute("import_msg");
      out.write("\n\t  </td>\n\t  </tr>\n  </table>\n  <br>\n  </td>\n  </tr>\n  ");
}
      // Declared outside the table loops, so it gathers across rows. It is set only by an ftp row
      // with a status from the listed set, and only for manageReports users. It is never reset, so
      // one such row is enough to choose the refresh block after the table.
      boolean reload = false;
      // Header row with eight columns. The cells written for each row later follow the same order:
      // log type icon, file name with record count, remote host, status text, imported time, size,
      // time taken, and action.
      out.write("\n  <tr>\n    <td align=\"left\" valign=\"top\"><table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"3\" cellspacing=\"1\" class=\"grayTableBorder\">\n        <tr> \n          <th width=\"1%\">&nbsp;</th>\n          <th width=\"15%\" nowrap>FileName</th>\n          <th width=\"14%\" nowrap>Remote Host</th>\n          <th width=\"14%\" nowrap>Status</th>\n          <th width=\"20%\" nowrap>Imported Time</th>\n          <th width=\"9%\" nowrap>Size</th>\n          <th width=\"8%\" nowrap>Time Taken</th>\n          <th width=\"8%\" nowrap>Action</th>\n        </tr>\n\t\t");
      // Becomes true the first time a row body runs; if it is still false after the table tags
      // end, the empty-list notice is written instead of the refresh check.
      boolean hasData = false;
      out.write("\n        ");
      // Runs g:data before any table tag. It is given the attribute name importedLogsDS, which is
      // also the data source the table model tag names below. A true return means SKIP_PAGE, so
      // the page stops without writing the table.
      if (_jspx_meth_g_data_0(_jspx_page_context))
        return;
      out.write("\n\t   \t");
          // Outer table tag. Every body tag in this method follows the same pattern: call
          // doStartTag and, unless it returns SKIP_BODY, run a loop of body passes. When the
          // result is anything but EVAL_BODY_INCLUDE, the body output goes into a pushed
          // BodyContent handed to the tag, and popBody restores the previous writer after the
          // loop.
          TableModelTag _jspx_th_graph_TableModel_0 = new TableModelTag();
          _jspx_th_graph_TableModel_0.setPageContext(_jspx_page_context);
          _jspx_th_graph_TableModel_0.setParent(null);
          _jspx_th_graph_TableModel_0.setDataSource("importedLogsDS");
          int _jspx_eval_graph_TableModel_0 = _jspx_th_graph_TableModel_0.doStartTag();
          if (_jspx_eval_graph_TableModel_0 != Tag.SKIP_BODY) {
            // Scripting variables the tag may expose. Each is read by name from the page context
            // once the body starts and again after every doAfterBody, because the tag can change
            // them between passes; an attribute that is absent just leaves null.
            Long RECORDS_COUNT = null;
            Long START_INDEX = null;
            Long END_INDEX = null;
            Integer COLUMN_COUNT = null;
            Integer ROW_COUNT = null;
            String USER_VAR = null;
            String ORIGINAL_VAR = null;
            // When the tag asks for a buffered body, every write from here until the matching
            // popBody lands in the tag's BodyContent, not in the response.
            if (_jspx_eval_graph_TableModel_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_graph_TableModel_0.setBodyContent((BodyContent) out);
              _jspx_th_graph_TableModel_0.doInitBody();
            }
            RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
            START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
            END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
            COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
            ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
            USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
            ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
            // The loop always runs at least once, since the body was entered, and repeats only
            // while doAfterBody returns EVAL_BODY_AGAIN.
            do {
              out.write(' ');
              // A new RowTag is created on each outer pass, with the table model tag as its
              // parent, so row state does not carry over between outer passes.
              RowTag _jspx_th_graph_Row_0 = new RowTag();
              _jspx_th_graph_Row_0.setPageContext(_jspx_page_context);
              _jspx_th_graph_Row_0.setParent(_jspx_th_graph_TableModel_0);
              int _jspx_eval_graph_Row_0 = _jspx_th_graph_Row_0.doStartTag();
              if (_jspx_eval_graph_Row_0 != Tag.SKIP_BODY) {
                Integer ROW_INDEX = null;
                if (_jspx_eval_graph_Row_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_graph_Row_0.setBodyContent((BodyContent) out);
                  _jspx_th_graph_Row_0.doInitBody();
                }
                ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                // Each pass of this loop writes one <tr> and all of its cells; the row tag's
                // doAfterBody decides whether another row follows.
                do {
                  out.write(" \n        <tr class=\"greyBG\"> \n\t\t");
                  // Set inside the row body, so it records that at least one <tr> was written.
                  hasData = true;
                  out.write("\n\t\t  ");
                  // Iterator nested in the row. Its body holds twelve CellDataTags; each names one
                  // column and copies that column's VALUE into a page variable with c:set. These
                  // cells write only spaces and tabs, so all visible row markup comes after the
                  // iterator ends, using the variables left by its last pass.
                  TableIteratorTag _jspx_th_graph_Iterator_0 = new TableIteratorTag();
                  _jspx_th_graph_Iterator_0.setPageContext(_jspx_page_context);
                  _jspx_th_graph_Iterator_0.setParent(_jspx_th_graph_Row_0);
                  int _jspx_eval_graph_Iterator_0 = _jspx_th_graph_Iterator_0.doStartTag();
                  if (_jspx_eval_graph_Iterator_0 != Tag.SKIP_BODY) {
                    Integer COLUMN_INDEX = null;
                    if (_jspx_eval_graph_Iterator_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_graph_Iterator_0.setBodyContent((BodyContent) out);
                      _jspx_th_graph_Iterator_0.doInitBody();
                    }
                    COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    do {
                      out.write(" \n\t\t  ");
                      // IL_ID column, stored as il_id; it is used in the remote-info link and in
                      // the toggle and delete links.
                      CellDataTag _jspx_th_graph_Data_0 = new CellDataTag();
                      _jspx_th_graph_Data_0.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_0.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_0.setColumnName("IL_ID");
                      int _jspx_eval_graph_Data_0 = _jspx_th_graph_Data_0.doStartTag();
                      if (_jspx_eval_graph_Data_0 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_0 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_0.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_0.doInitBody();
                        }
                        // VALUE is read when the body starts and again after each doAfterBody. The
                        // c:set inside evaluates ${VALUE} itself, so it sees whatever the cell tag
                        // has put in scope at that moment.
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          // A true return means the c:set's doEndTag gave SKIP_PAGE, so
                          // _jspService returns here and the finally block still runs.
                          if (_jspx_meth_c_set_0(_jspx_th_graph_Data_0, _jspx_page_context))
                            return;
                          out.write(' ');
                          // The cell body repeats only while doAfterBody returns EVAL_BODY_AGAIN;
                          // any other value ends the loop.
                          int evalDoAfterBody = _jspx_th_graph_Data_0.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        // Pops only when a body was pushed, which keeps pushes and pops paired; an
                        // extra or missing pop would leave out pointing at the wrong writer for
                        // the rest of the row.
                        if (_jspx_eval_graph_Data_0 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      // doEndTag runs whether or not the body ran; SKIP_PAGE from it stops the
                      // page.
                      if (_jspx_th_graph_Data_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n\t\t  ");
                      // LOG_TYPE column, stored as log_type; the c:choose after the iterator
                      // compares it with 'remote' to pick the icon.
                      CellDataTag _jspx_th_graph_Data_1 = new CellDataTag();
                      _jspx_th_graph_Data_1.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_1.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_1.setColumnName("LOG_TYPE");
                      int _jspx_eval_graph_Data_1 = _jspx_th_graph_Data_1.doStartTag();
                      if (_jspx_eval_graph_Data_1 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_1 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_1.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_1.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_1(_jspx_th_graph_Data_1, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_1.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_1 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_1.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n\t\t  ");
                      // FILE_NAME column, stored as fname and printed by c:out in the file name
                      // cell.
                      CellDataTag _jspx_th_graph_Data_2 = new CellDataTag();
                      _jspx_th_graph_Data_2.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_2.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_2.setColumnName("FILE_NAME");
                      int _jspx_eval_graph_Data_2 = _jspx_th_graph_Data_2.doStartTag();
                      if (_jspx_eval_graph_Data_2 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_2 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_2.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_2.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_2(_jspx_th_graph_Data_2, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_2.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_2 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_2.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n          ");
                      // REMOTE_CLIENT column, stored as hname and printed in the Remote Host cell.
                      CellDataTag _jspx_th_graph_Data_3 = new CellDataTag();
                      _jspx_th_graph_Data_3.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_3.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_3.setColumnName("REMOTE_CLIENT");
                      int _jspx_eval_graph_Data_3 = _jspx_th_graph_Data_3.doStartTag();
                      if (_jspx_eval_graph_Data_3 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_3 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_3.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_3.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_3(_jspx_th_graph_Data_3, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_3.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_3 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_3.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n\t\t  ");
                      // IMPORTED_TIME column, stored as itime and printed in the Imported Time
                      // cell.
                      CellDataTag _jspx_th_graph_Data_4 = new CellDataTag();
                      _jspx_th_graph_Data_4.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_4.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_4.setColumnName("IMPORTED_TIME");
                      int _jspx_eval_graph_Data_4 = _jspx_th_graph_Data_4.doStartTag();
                      if (_jspx_eval_graph_Data_4 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_4 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_4.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_4.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_4(_jspx_th_graph_Data_4, _jspx_page_context))
                            return;
                          out.write(' ');
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_4.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_4 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_4.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n\t\t  ");
                      // SIZE column, stored as size and printed in the Size cell.
                      CellDataTag _jspx_th_graph_Data_5 = new CellDataTag();
                      _jspx_th_graph_Data_5.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_5.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_5.setColumnName("SIZE");
                      int _jspx_eval_graph_Data_5 = _jspx_th_graph_Data_5.doStartTag();
                      if (_jspx_eval_graph_Data_5 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_5 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_5.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_5.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_5(_jspx_th_graph_Data_5, _jspx_page_context))
                            return;
                          int evalDoAfterBody = _jspx_th_graph_Data_5.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_5 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_5.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n\t\t  ");
                      // RECORDS column, stored as imported and shown in parentheses under the file
                      // name, for example "x.log<br> (250 records)".
                      CellDataTag _jspx_th_graph_Data_6 = new CellDataTag();
                      _jspx_th_graph_Data_6.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_6.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_6.setColumnName("RECORDS");
                      int _jspx_eval_graph_Data_6 = _jspx_th_graph_Data_6.doStartTag();
                      if (_jspx_eval_graph_Data_6 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_6 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_6.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_6.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_6(_jspx_th_graph_Data_6, _jspx_page_context))
                            return;
                          int evalDoAfterBody = _jspx_th_graph_Data_6.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_6 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_6.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(" \n\t\t  ");
                      // TIME_TAKEN column, stored as ttaken; its cell appends "ms", so 42 is shown
                      // as "42ms".
                      CellDataTag _jspx_th_graph_Data_7 = new CellDataTag();
                      _jspx_th_graph_Data_7.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_7.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_7.setColumnName("TIME_TAKEN");
                      int _jspx_eval_graph_Data_7 = _jspx_th_graph_Data_7.doStartTag();
                      if (_jspx_eval_graph_Data_7 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_7 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_7.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_7.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          if (_jspx_meth_c_set_7(_jspx_th_graph_Data_7, _jspx_page_context))
                            return;
                          int evalDoAfterBody = _jspx_th_graph_Data_7.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_7 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_7.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n          ");
                      // STATUS column, stored as status. The scriptlet after the iterator reads it
                      // back as a Long to choose the status text, the toggle icon and whether
                      // reload is set.
                      CellDataTag _jspx_th_graph_Data_8 = new CellDataTag();
                      _jspx_th_graph_Data_8.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_8.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_8.setColumnName("STATUS");
                      int _jspx_eval_graph_Data_8 = _jspx_th_graph_Data_8.doStartTag();
                      if (_jspx_eval_graph_Data_8 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_8 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_8.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_8.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          out.write('\t');
                          if (_jspx_meth_c_set_8(_jspx_th_graph_Data_8, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_8.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_8 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_8.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(" \n          ");
                      // MESSAGE column, stored as msg in page scope. This page variable is
                      // separate from the msg request parameter that getMessage receives below.
                      CellDataTag _jspx_th_graph_Data_9 = new CellDataTag();
                      _jspx_th_graph_Data_9.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_9.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_9.setColumnName("MESSAGE");
                      int _jspx_eval_graph_Data_9 = _jspx_th_graph_Data_9.doStartTag();
                      if (_jspx_eval_graph_Data_9 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_9 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_9.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_9.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          out.write('\t');
                          if (_jspx_meth_c_set_9(_jspx_th_graph_Data_9, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_9.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_9 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_9.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(" \n          ");
                      // TIME_INTERVAL column, stored as ti in page scope.
                      CellDataTag _jspx_th_graph_Data_10 = new CellDataTag();
                      _jspx_th_graph_Data_10.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_10.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_10.setColumnName("TIME_INTERVAL");
                      int _jspx_eval_graph_Data_10 = _jspx_th_graph_Data_10.doStartTag();
                      if (_jspx_eval_graph_Data_10 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_10 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_10.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_10.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          out.write('\t');
                          if (_jspx_meth_c_set_10(_jspx_th_graph_Data_10, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_10.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_10 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_10.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(" \n          ");
                      // PROTOCOL column, stored as proto. For manageReports users, an ftp value in
                      // any letter case adds the enable/disable link in the action cell.
                      CellDataTag _jspx_th_graph_Data_11 = new CellDataTag();
                      _jspx_th_graph_Data_11.setPageContext(_jspx_page_context);
                      _jspx_th_graph_Data_11.setParent(_jspx_th_graph_Iterator_0);
                      _jspx_th_graph_Data_11.setColumnName("PROTOCOL");
                      int _jspx_eval_graph_Data_11 = _jspx_th_graph_Data_11.doStartTag();
                      if (_jspx_eval_graph_Data_11 != Tag.SKIP_BODY) {
                        Object VALUE = null;
                        if (_jspx_eval_graph_Data_11 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_graph_Data_11.setBodyContent((BodyContent) out);
                          _jspx_th_graph_Data_11.doInitBody();
                        }
                        VALUE = _jspx_page_context.findAttribute("VALUE");
                        do {
                          out.write(' ');
                          out.write('\t');
                          if (_jspx_meth_c_set_11(_jspx_th_graph_Data_11, _jspx_page_context))
                            return;
                          out.write(' ');
                          int evalDoAfterBody = _jspx_th_graph_Data_11.doAfterBody();
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_graph_Data_11 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_graph_Data_11.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(" \n\t\t  ");
                      // Iterator pass ends. If it repeats, all twelve page variables are
                      // overwritten, so the markup after the loop uses the last pass's values.
                      int evalDoAfterBody = _jspx_th_graph_Iterator_0.doAfterBody();
                      COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_graph_Iterator_0 != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_graph_Iterator_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t  <td>");
                  // <c:choose>
                  ChooseTag _jspx_th_c_choose_0 = new ChooseTag();
                  // c:choose renders at most one branch: the first c:when whose test is true,
                  // otherwise the c:otherwise body.
                  _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
                  _jspx_th_c_choose_0.setParent(_jspx_th_graph_Row_0);
                  int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
                  if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n\t\t\t\t");
                      // <c:when>
                      WhenTag _jspx_th_c_when_0 = new WhenTag();
                      _jspx_th_c_when_0.setPageContext(_jspx_page_context);
                      _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
                      // EL test on the page variable log_type. For 'remote', the cell links to
                      // remoteInfo.do with the row's il_id and opens it in an 800x280 popup; any
                      // other value, including a missing one, falls to the plain web icon.
                      _jspx_th_c_when_0.setTest("${log_type=='remote'}");
                      int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
                      if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
                        do {
                          out.write(" \n\t\t\t\t<a href=\"remoteInfo.do?IL_ID=");
                          // findAttribute searches the page, request, session and application
                          // scopes in that order; il_id was set in page scope by the first cell,
                          // so that value is found first.
                          out.print( pageContext.findAttribute("il_id") );
                          out.write("\" title=\"Remote Login Information\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=800,height=280'); return false\" target=\"newwindow\"><img src=\"images/ftp.gif\" border=\"0\"/> </a>              \t");
                          int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write("\n\t\t\t\t");
                      // The otherwise branch is written by a helper; a true return means
                      // SKIP_PAGE.
                      if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
                        return;
                      out.write(" \n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(" </td>\n\t\t <td> ");
                  // File name through c:out, then the record count on the next line of the same
                  // cell.
                  if (_jspx_meth_c_out_0(_jspx_th_graph_Row_0, _jspx_page_context))
                    return;
                  out.write("<br> (");
                  if (_jspx_meth_c_out_1(_jspx_th_graph_Row_0, _jspx_page_context))
                    return;
                  out.write(" records) </td>\n <td> ");
                  // Remote host through c:out, in its own cell.
                  if (_jspx_meth_c_out_2(_jspx_th_graph_Row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\n <td>\n");
                	// stat defaults to -1. The cast and unboxing fail into the catch when the
                	// status attribute is missing (null unboxing throws NullPointerException) or
                	// is not a Long. Either way the stack trace is printed and stat stays -1,
                	// which getMessage maps to "Processing request" unless a msg parameter is
                	// present.
                	long stat = -1;
                	try{
                		stat = ((Long)pageContext.findAttribute("status")).longValue();
                	}catch(Exception ex){
                		ex.printStackTrace();
                		stat = -1;
                	}
                  // The long is narrowed to int for getMessage, and the text is escaped because it
                  // can come straight from the msg request parameter. With that parameter present,
                  // every row shows the same text. Example: status 1009 with no msg gives "Import
                  // of log file failed!".
                  out.print( escapeHtml(getMessage((int) stat, request.getParameter("msg"))) );
                  out.write("</td>\n<td > ");
                  // Imported time, size and time taken follow in header order, each through c:out.
                  if (_jspx_meth_c_out_3(_jspx_th_graph_Row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\n <td nowrap>");
                  if (_jspx_meth_c_out_4(_jspx_th_graph_Row_0, _jspx_page_context))
                    return;
                  out.write(" </td> \n <td nowrap> ");
                  if (_jspx_meth_c_out_5(_jspx_th_graph_Row_0, _jspx_page_context))
                    return;
                  out.write("ms </td> \n \n  ");
                  // The action cell takes one of three forms: manageReports with the ftp protocol
                  // gets toggle and delete links, manageReports with any other protocol gets
                  // delete only, and users without the role get a disabled delete icon with no
                  // link.
                  if (request.isUserInRole("manageReports"))
{
                // Calling equalsIgnoreCase on the constant returns false for a null proto rather
                // than throwing, so a row with no protocol takes the delete-only branch.
                if ("ftp".equalsIgnoreCase((String)pageContext.findAttribute("proto")))
                {
                	// Defaults used for every status except 1011: the alert_normal.gif icon with
                	// the title "Click to Disable".
                	String img = "normal";
                	String title = "Click to Disable";
                	// Any of these seven status values sets reload for the whole page. For
                	// example, a row with status 1005 sets it and a row with 1007 does not. Only
                	// ftp rows seen by manageReports users reach this test.
                	if(stat == 1000 || stat==1001 || stat==1003 || stat==1004 || stat==1005 || stat==1006 || stat==1008){
                		reload = true;
                	}

                	// getMessage reports 1011 as "Import task disabled!", so the icon becomes
                	// alert_disabled.gif and the title offers to enable the task instead.
                	if(stat == 1011){
                		img="disabled";
                		title = "Click to Enable";
                	}

      // Toggle link to handleRequest.do with il_id, the numeric status and action=manageImport;
      // e.g. a disabled row gives il_id=7&status=1011&action=manageImport.
      out.write("\n\n          <td nowrap> <a href=\"handleRequest.do?il_id=");
      // getAttribute reads the page scope only, which is where c:set stored il_id.
      out.print( pageContext.getAttribute("il_id") );
      out.write("&status=");
      out.print( stat );
      out.write("&action=manageImport\"><img src=\"./images/alert_");
      out.print( img );
      out.write(".gif\" hspace=\"2\" border=0 align=\"absmiddle\" title=\"");
      out.print( title );
      // The delete link calls the deleteImportFile script with il_id and stat as quoted strings,
      // e.g. deleteImportFile('7','1007'); the script asks for confirmation before it requests the
      // deletion.
      out.write("\" /></a>&nbsp;|&nbsp;<a href=\"javascript:deleteImportFile('");
      out.print( pageContext.getAttribute("il_id") );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print( stat );
      out.write("')\"><img src=\"./images/del.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Delete\"/></a></td> \n ");
} else{
      // Non-ftp rows for manageReports users get only the delete link, built the same way as in
      // the ftp branch.
      out.write("\n          <td nowrap> &nbsp;<a href=\"javascript:deleteImportFile('");
      out.print( pageContext.getAttribute("il_id") );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print( stat );
      out.write("')\"><img src=\"./images/del.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Delete\"/></a></td> \n\t ");
}
} else{
      // No manageReports role: a disabled delete icon inside an anchor with no href, so nothing
      // can be clicked.
      out.write("\n\t <td nowrap> &nbsp;<a ><img src=\"./images/del_dis.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Option Disabled\"/></a> \n     </td> \n");
}
      out.write("\n  \n\t\t </tr>\n        ");
                  // Row pass ends; the row tag decides through doAfterBody whether another <tr> is
                  // written, and ROW_INDEX is read again for that pass.
                  int evalDoAfterBody = _jspx_th_graph_Row_0.doAfterBody();
                  ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_graph_Row_0 != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_graph_Row_0.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(' ');
              // Table model pass ends; its variables are read again, and a further pass would
              // create a new RowTag under it.
              int evalDoAfterBody = _jspx_th_graph_TableModel_0.doAfterBody();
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
            if (_jspx_eval_graph_TableModel_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_graph_TableModel_0.doEndTag() == Tag.SKIP_PAGE)
            return;
 // Chosen once all table tags have ended. With no rows, a notice spans the table, with an import
 // link only for importLogs users; with rows, the refresh block is written only when some row set
 // reload.
 if(!hasData) { 
      out.write("\n\t\t<tr> \n\t\t  <td colspan=\"7\" align=center> <img src=\"images/exception_mini.gif\" align=\"absmiddle\" hspace=\"3\">No \n            Files Imported.&nbsp; \n            ");
 if(request.isUserInRole("importLogs")){ 
      out.write("\n            <a href=\"index2.do?url=importLogFileScreen\">Click here</a> to import \n            a new log file. \n            ");
 } 
      out.write("\n          </td>\n\t\t</tr>\n\t\t");
 } 
 else if(reload) { 
      // Reached only when rows exist and some ftp row had a status from the reload set; the block
      // points at importedLogDetails with auto=true and a 10-second delay.
      out.write("\n\t\t<!--META HTTP-EQUIV=Refresh CONTENT=\"10; URL=index2.do?url=importedLogDetails&auto=true\"-->\n\t\t");
 } 
      out.write(" </table></td>\n  </tr>\n  \n</table>\n\n</body>\n</html>\n");
      out.write('\n');
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // An unbuffered writer reports size 0 and holds nothing to clear, so clearBuffer is
        // skipped for it.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // obtained from the factory is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the g:data TableTag with Rbbname ImportedLogs and attribute importedLogsDS. It has no
   * body, so only doStartTag and doEndTag are called. Returns true only when doEndTag gives
   * SKIP_PAGE, telling _jspService to stop.
   */
  private boolean _jspx_meth_g_data_0(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  g:data
        TableTag _jspx_th_g_data_0 = new TableTag();
        _jspx_th_g_data_0.setPageContext(_jspx_page_context);
        _jspx_th_g_data_0.setParent(null);
        _jspx_th_g_data_0.setRbbname("ImportedLogs");
        _jspx_th_g_data_0.setAttribute("importedLogsDS");
        _jspx_th_g_data_0.doStartTag();
        if (_jspx_th_g_data_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }

  /**
   * Stores the IL_ID cell's VALUE in the page variable il_id. All twelve c:set helpers share this
   * shape: the parent is the enclosing CellDataTag, the value is ${VALUE} evaluated when
   * doStartTag runs, and no scope is given, so JSTL uses page scope. Each returns true only for
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_c_set_0(JspTag _jspx_th_graph_Data_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_0 = new SetTag();
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent((Tag) _jspx_th_graph_Data_0);
        _jspx_th_c_set_0.setValue("${VALUE}");
        _jspx_th_c_set_0.setVar("il_id");
        _jspx_th_c_set_0.doStartTag();
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }

      /**
       * Same as the il_id helper, but for the LOG_TYPE cell; the result in log_type drives the
       * c:choose test.
       */
      private boolean _jspx_meth_c_set_1(JspTag _jspx_th_graph_Data_1, PageContext _jspx_page_context)
              throws Throwable {
            PageContext pageContext = _jspx_page_context;
            _jspx_page_context.getOut();
            //  c:set
            SetTag _jspx_th_c_set_1 = new SetTag();
            _jspx_th_c_set_1.setPageContext(_jspx_page_context);
            _jspx_th_c_set_1.setParent((Tag) _jspx_th_graph_Data_1);
            _jspx_th_c_set_1.setValue("${VALUE}");
            _jspx_th_c_set_1.setVar("log_type");
            _jspx_th_c_set_1.doStartTag();
            if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
              return true;
            return false;
          }

          /**
           * Stores the FILE_NAME cell's VALUE as fname, which is read later by the first c:out
           * helper.
           */
          private boolean _jspx_meth_c_set_2(JspTag _jspx_th_graph_Data_2, PageContext _jspx_page_context)
                  throws Throwable {
                PageContext pageContext = _jspx_page_context;
                _jspx_page_context.getOut();
                //  c:set
                SetTag _jspx_th_c_set_2 = new SetTag();
                _jspx_th_c_set_2.setPageContext(_jspx_page_context);
                _jspx_th_c_set_2.setParent((Tag) _jspx_th_graph_Data_2);
                _jspx_th_c_set_2.setValue("${VALUE}");
                _jspx_th_c_set_2.setVar("fname");
                _jspx_th_c_set_2.doStartTag();
                if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
                  return true;
                return false;
              }

              /**
               * Stores the REMOTE_CLIENT cell's VALUE as hname for the remote host cell.
               */
              private boolean _jspx_meth_c_set_3(JspTag _jspx_th_graph_Data_3, PageContext _jspx_page_context)
                      throws Throwable {
                    PageContext pageContext = _jspx_page_context;
                    _jspx_page_context.getOut();
                    //  c:set
                    SetTag _jspx_th_c_set_3 = new SetTag();
                    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
                    _jspx_th_c_set_3.setParent((Tag) _jspx_th_graph_Data_3);
                    _jspx_th_c_set_3.setValue("${VALUE}");
                    _jspx_th_c_set_3.setVar("hname");
                    _jspx_th_c_set_3.doStartTag();
                    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
                      return true;
                    return false;
                  }

                  /**
                   * Stores the IMPORTED_TIME cell's VALUE as itime for the imported time cell.
                   */
                  private boolean _jspx_meth_c_set_4(JspTag _jspx_th_graph_Data_4, PageContext _jspx_page_context)
                          throws Throwable {
                        PageContext pageContext = _jspx_page_context;
                        _jspx_page_context.getOut();
                        //  c:set
                        SetTag _jspx_th_c_set_4 = new SetTag();
                        _jspx_th_c_set_4.setPageContext(_jspx_page_context);
                        _jspx_th_c_set_4.setParent((Tag) _jspx_th_graph_Data_4);
                        _jspx_th_c_set_4.setValue("${VALUE}");
                        _jspx_th_c_set_4.setVar("itime");
                        _jspx_th_c_set_4.doStartTag();
                        if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE)
                          return true;
                        return false;
                      }

                      /**
                       * Stores the SIZE cell's VALUE as size for the size cell.
                       */
                      private boolean _jspx_meth_c_set_5(JspTag _jspx_th_graph_Data_5, PageContext _jspx_page_context)
                              throws Throwable {
                            PageContext pageContext = _jspx_page_context;
                            _jspx_page_context.getOut();
                            //  c:set
                            SetTag _jspx_th_c_set_5 = new SetTag();
                            _jspx_th_c_set_5.setPageContext(_jspx_page_context);
                            _jspx_th_c_set_5.setParent((Tag) _jspx_th_graph_Data_5);
                            _jspx_th_c_set_5.setValue("${VALUE}");
                            _jspx_th_c_set_5.setVar("size");
                            _jspx_th_c_set_5.doStartTag();
                            if (_jspx_th_c_set_5.doEndTag() == Tag.SKIP_PAGE)
                              return true;
                            return false;
                          }

                          /**
                           * Stores the RECORDS cell's VALUE as imported, the count shown in
                           * parentheses.
                           */
                          private boolean _jspx_meth_c_set_6(JspTag _jspx_th_graph_Data_6, PageContext _jspx_page_context)
                                  throws Throwable {
                                PageContext pageContext = _jspx_page_context;
                                _jspx_page_context.getOut();
                                //  c:set
                                SetTag _jspx_th_c_set_6 = new SetTag();
                                _jspx_th_c_set_6.setPageContext(_jspx_page_context);
                                _jspx_th_c_set_6.setParent((Tag) _jspx_th_graph_Data_6);
                                _jspx_th_c_set_6.setValue("${VALUE}");
                                _jspx_th_c_set_6.setVar("imported");
                                _jspx_th_c_set_6.doStartTag();
                                if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE)
                                  return true;
                                return false;
                              }

                              /**
                               * Stores the TIME_TAKEN cell's VALUE as ttaken for the time taken
                               * cell.
                               */
                              private boolean _jspx_meth_c_set_7(JspTag _jspx_th_graph_Data_7, PageContext _jspx_page_context)
                                      throws Throwable {
                                    PageContext pageContext = _jspx_page_context;
                                    _jspx_page_context.getOut();
                                    //  c:set
                                    SetTag _jspx_th_c_set_7 = new SetTag();
                                    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
                                    _jspx_th_c_set_7.setParent((Tag) _jspx_th_graph_Data_7);
                                    _jspx_th_c_set_7.setValue("${VALUE}");
                                    _jspx_th_c_set_7.setVar("ttaken");
                                    _jspx_th_c_set_7.doStartTag();
                                    if (_jspx_th_c_set_7.doEndTag() == Tag.SKIP_PAGE)
                                      return true;
                                    return false;
                                  }

                                  /**
                                   * Stores the STATUS cell's VALUE as status. The scriptlet later
                                   * casts that attribute to Long, so any other stored type sends
                                   * the row to the -1 fallback.
                                   */
                                  private boolean _jspx_meth_c_set_8(JspTag _jspx_th_graph_Data_8, PageContext _jspx_page_context)
                                          throws Throwable {
                                        PageContext pageContext = _jspx_page_context;
                                        _jspx_page_context.getOut();
                                        //  c:set
                                        SetTag _jspx_th_c_set_8 = new SetTag();
                                        _jspx_th_c_set_8.setPageContext(_jspx_page_context);
                                        _jspx_th_c_set_8.setParent((Tag) _jspx_th_graph_Data_8);
                                        _jspx_th_c_set_8.setValue("${VALUE}");
                                        _jspx_th_c_set_8.setVar("status");
                                        _jspx_th_c_set_8.doStartTag();
                                        if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE)
                                          return true;
                                        return false;
                                      }

                                      /**
                                       * Stores the MESSAGE cell's VALUE as msg in page scope.
                                       */
                                      private boolean _jspx_meth_c_set_9(JspTag _jspx_th_graph_Data_9, PageContext _jspx_page_context)
                                              throws Throwable {
                                            PageContext pageContext = _jspx_page_context;
                                            _jspx_page_context.getOut();
                                            //  c:set
                                            SetTag _jspx_th_c_set_9 = new SetTag();
                                            _jspx_th_c_set_9.setPageContext(_jspx_page_context);
                                            _jspx_th_c_set_9.setParent((Tag) _jspx_th_graph_Data_9);
                                            _jspx_th_c_set_9.setValue("${VALUE}");
                                            _jspx_th_c_set_9.setVar("msg");
                                            _jspx_th_c_set_9.doStartTag();
                                            if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE)
                                              return true;
                                            return false;
                                          }

                                          /**
                                           * Stores the TIME_INTERVAL cell's VALUE as ti in page
                                           * scope.
                                           */
                                          private boolean _jspx_meth_c_set_10(JspTag _jspx_th_graph_Data_10, PageContext _jspx_page_context)
                                                  throws Throwable {
                                                PageContext pageContext = _jspx_page_context;
                                                _jspx_page_context.getOut();
                                                //  c:set
                                                SetTag _jspx_th_c_set_10 = new SetTag();
                                                _jspx_th_c_set_10.setPageContext(_jspx_page_context);
                                                _jspx_th_c_set_10.setParent((Tag) _jspx_th_graph_Data_10);
                                                _jspx_th_c_set_10.setValue("${VALUE}");
                                                _jspx_th_c_set_10.setVar("ti");
                                                _jspx_th_c_set_10.doStartTag();
                                                if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE)
                                                  return true;
                                                return false;
                                              }

                                              /**
                                               * Stores the PROTOCOL cell's VALUE as proto, which
                                               * the action cell compares with "ftp" ignoring case.
                                               */
                                              private boolean _jspx_meth_c_set_11(JspTag _jspx_th_graph_Data_11, PageContext _jspx_page_context)
                                                      throws Throwable {
                                                    PageContext pageContext = _jspx_page_context;
                                                    _jspx_page_context.getOut();
                                                    //  c:set
                                                    SetTag _jspx_th_c_set_11 = new SetTag();
                                                    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
                                                    _jspx_th_c_set_11.setParent((Tag) _jspx_th_graph_Data_11);
                                                    _jspx_th_c_set_11.setValue("${VALUE}");
                                                    _jspx_th_c_set_11.setVar("proto");
                                                    _jspx_th_c_set_11.doStartTag();
                                                    if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE)
                                                      return true;
                                                    return false;
                                                  }

                                                  /**
                                                   * Renders the c:otherwise branch of the log type
                                                   * cell: the web icon when log_type is not 'remote'.
                                                   * Unlike the c:set and c:out helpers, it writes body
                                                   * text itself. It therefore uses the writer from
                                                   * getOut, which is the writer current for the page
                                                   * context at the time of the call. Returns true only
                                                   * for SKIP_PAGE.
                                                   */
                                                  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
                                                          throws Throwable {
                                                        PageContext pageContext = _jspx_page_context;
                                                        JspWriter out = _jspx_page_context.getOut();
                                                        //  c:otherwise
                                                        OtherwiseTag _jspx_th_c_otherwise_0 = new OtherwiseTag();
                                                        _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
                                                        _jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
                                                        int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
                                                        if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
                                                          // ChooseTag lets this body run only when the c:when
                                                          // test was false, so exactly one icon is written per
                                                          // row.
                                                          do {
                                                            out.write(" \n\t\t\t\t<img src=\"images/www.gif\" border=\"0\"/>\n\t\t\t\t");
                                                            int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
                                                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                              break;
                                                          } while (true);
                                                        }
                                                        if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
                                                          return true;
                                                        return false;
                                                      }

                                                      /**
                                                       * Prints fname with c:out, which escapes XML
                                                       * characters by default. All six c:out helpers take
                                                       * the row tag as their parent and return true only
                                                       * when doEndTag gives SKIP_PAGE.
                                                       */
                                                      private boolean _jspx_meth_c_out_0(JspTag _jspx_th_graph_Row_0, PageContext _jspx_page_context)
                                                              throws Throwable {
                                                            PageContext pageContext = _jspx_page_context;
                                                            _jspx_page_context.getOut();
                                                            //  c:out
                                                            OutTag _jspx_th_c_out_0 = new OutTag();
                                                            _jspx_th_c_out_0.setPageContext(_jspx_page_context);
                                                            _jspx_th_c_out_0.setParent((Tag) _jspx_th_graph_Row_0);
                                                            _jspx_th_c_out_0.setValue("${fname}");
                                                            _jspx_th_c_out_0.doStartTag();
                                                            if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
                                                              return true;
                                                            return false;
                                                          }

                                                          /**
                                                           * Prints the record count held in imported, shown
                                                           * inside the parentheses under the file name.
                                                           */
                                                          private boolean _jspx_meth_c_out_1(JspTag _jspx_th_graph_Row_0, PageContext _jspx_page_context)
                                                                  throws Throwable {
                                                                PageContext pageContext = _jspx_page_context;
                                                                _jspx_page_context.getOut();
                                                                //  c:out
                                                                OutTag _jspx_th_c_out_1 = new OutTag();
                                                                _jspx_th_c_out_1.setPageContext(_jspx_page_context);
                                                                _jspx_th_c_out_1.setParent((Tag) _jspx_th_graph_Row_0);
                                                                _jspx_th_c_out_1.setValue("${imported}");
                                                                _jspx_th_c_out_1.doStartTag();
                                                                if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
                                                                  return true;
                                                                return false;
                                                              }

                                                              /**
                                                               * Prints hname in the remote host cell.
                                                               */
                                                              private boolean _jspx_meth_c_out_2(JspTag _jspx_th_graph_Row_0, PageContext _jspx_page_context)
                                                                      throws Throwable {
                                                                    PageContext pageContext = _jspx_page_context;
                                                                    _jspx_page_context.getOut();
                                                                    //  c:out
                                                                    OutTag _jspx_th_c_out_2 = new OutTag();
                                                                    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
                                                                    _jspx_th_c_out_2.setParent((Tag) _jspx_th_graph_Row_0);
                                                                    _jspx_th_c_out_2.setValue("${hname}");
                                                                    _jspx_th_c_out_2.doStartTag();
                                                                    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
                                                                      return true;
                                                                    return false;
                                                                  }

                                                                  /**
                                                                   * Prints itime in the imported time cell.
                                                                   */
                                                                  private boolean _jspx_meth_c_out_3(JspTag _jspx_th_graph_Row_0, PageContext _jspx_page_context)
                                                                          throws Throwable {
                                                                        PageContext pageContext = _jspx_page_context;
                                                                        _jspx_page_context.getOut();
                                                                        //  c:out
                                                                        OutTag _jspx_th_c_out_3 = new OutTag();
                                                                        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
                                                                        _jspx_th_c_out_3.setParent((Tag) _jspx_th_graph_Row_0);
                                                                        _jspx_th_c_out_3.setValue("${itime}");
                                                                        _jspx_th_c_out_3.doStartTag();
                                                                        if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
                                                                          return true;
                                                                        return false;
                                                                      }

                                                                      /**
                                                                       * Prints size in the size cell, with no unit added.
                                                                       */
                                                                      private boolean _jspx_meth_c_out_4(JspTag _jspx_th_graph_Row_0, PageContext _jspx_page_context)
                                                                              throws Throwable {
                                                                            PageContext pageContext = _jspx_page_context;
                                                                            _jspx_page_context.getOut();
                                                                            //  c:out
                                                                            OutTag _jspx_th_c_out_4 = new OutTag();
                                                                            _jspx_th_c_out_4.setPageContext(_jspx_page_context);
                                                                            _jspx_th_c_out_4.setParent((Tag) _jspx_th_graph_Row_0);
                                                                            _jspx_th_c_out_4.setValue("${size}");
                                                                            _jspx_th_c_out_4.doStartTag();
                                                                            if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
                                                                              return true;
                                                                            return false;
                                                                          }

                                                                          /**
                                                                           * Prints ttaken; the calling markup follows it with
                                                                           * "ms".
                                                                           */
                                                                          private boolean _jspx_meth_c_out_5(JspTag _jspx_th_graph_Row_0, PageContext _jspx_page_context)
                                                                                  throws Throwable {
                                                                                PageContext pageContext = _jspx_page_context;
                                                                                _jspx_page_context.getOut();
                                                                                //  c:out
                                                                                OutTag _jspx_th_c_out_5 = new OutTag();
                                                                                _jspx_th_c_out_5.setPageContext(_jspx_page_context);
                                                                                _jspx_th_c_out_5.setParent((Tag) _jspx_th_graph_Row_0);
                                                                                _jspx_th_c_out_5.setValue("${ttaken}");
                                                                                _jspx_th_c_out_5.doStartTag();
                                                                                if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
                                                                                  return true;
                                                                                return false;
                                                                              }
                                                                            }

/*
 * Renders an HTML page that lists schedules as a table, one row per record of a named data source
 * that a custom data tag prepares just before the table is drawn. Whether the REPORTID request
 * parameter is present picks one of two data sources and page attributes; proName and show only
 * change the heading. Each record passes through nested table, rows, column-iterator and cell
 * tags, where each cell copies one column into a page-scoped variable with c:set, and the row
 * markup then prints those variables with c:out. The manageSchedules role decides whether the new,
 * enable/disable and delete controls are live links or greyed images. All output goes through one
 * JspWriter, which is swapped for a body-content buffer whenever a tag asks for its body to be
 * buffered and restored when that tag finishes.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * HttpJspBase routes each request to _jspService; the only field is static, so every request keeps
 * its state in that method's locals and concurrent requests share nothing but the dependants list.
 */
public final class schedule_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Lists the tag library descriptor path this page relies on; it is built once per class load and
   * handed out as is by getDependants, so all instances see the same Vector.
   */
  private static Vector _jspx_dependants;

  static {
    // A capacity of 1 fits the single entry added on the next line.
    _jspx_dependants = new Vector(1);
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  /**
   * Part of the JspSourceDependent contract: the container can look at the listed resource to
   * decide whether the page is out of date. The shared Vector itself is returned, so a caller that
   * changed it would change it for every instance.
   */
  public List getDependants() {
    return _jspx_dependants;
  }



  /**
   * Runs once per request: it sets up the page context and writer, writes the head and heading,
   * picks one of two table branches from REPORTID, renders the rows through nested tags and writes
   * the closing markup. Any tag whose doEndTag returns SKIP_PAGE makes the method return at once,
   * leaving the closing markup unwritten, while the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Every handle starts as null so the catch and finally blocks can test which ones were set up
    // before a failure.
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
      // The content type is set before the page context opens the writer, so the header is in
      // place before any byte of the body can be sent.
      response.setContentType("text/html");
      // Arguments mean: no error page URL, a session is wanted, an 8192-char buffer, and automatic
      // flushing. With auto flush, once the page outputs more than 8192 chars the buffer is sent
      // and the response commits, after which the catch block can no longer discard what went out.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer, because out is reassigned to body-content buffers inside tag
      // bodies; the catch block restores out from here.
      _jspx_out = out;

      // The head defines confirmDelete, which the delete links call from onclick; when it returns
      // false the browser does not follow the link.
      out.write("<!-- $Id: schedule.jsp,v 1.23 2005/07/13 09:51:47 builduser Exp $ -->\n\n\n\n\n\n\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer</title>\n<!--meta http-equiv=\"Pragma\" content=\"no-cache\"-->\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nfunction confirmDelete()\n{\n    if (confirm(\"Do you really want to delete the Schedule?\"))\n\t{\n\t    return true\n\t}\n\telse\n\t{\n\t\treturn false\n\t}\n}\n\n</script>\n</head>\n\n");

// Only null versus non-null matters below: an empty REPORTID, as in ?REPORTID=, still counts as
// present and takes the second branch.
String reportID = request.getParameter("REPORTID");
// The heading is chosen in three steps, and a later step overwrites an earlier one. For example,
// proName=a<b alone gives "List of schedules - a&lt;b", while proName=a<b&show=1 gives "All
// Schedules".
String pageTitle	= "Schedules";
	if(request.getParameter("proName")!= null)
	{
		// escapeHtml is reached only after the null check, since it calls length() on its argument
		// and would throw on null.
		pageTitle = "List of schedules - "+escapeHtml(request.getParameter("proName"));
	}
	if(request.getParameter("show")!= null)
	{
		pageTitle = "All Schedules";
	}

      out.write("\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"form1\" action=\"\">\n\t\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t\t<tr>\n\t\t<td valign=\"top\" align=\"left\">\n\n  <table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr> \n      <td nowrap><h1>");
      // pageTitle is printed as is; the only part taken from the request was already passed
      // through escapeHtml.
      out.print( pageTitle );
      out.write("</h1></td>\n    </tr>\n  </table>\n  </td>\n  </tr>\n  <tr>\n\t<td valign=\"bottom\" align=\"left\">\n  \n  <table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"3\" cellspacing=\"0\">\n    <tr>\n\t\t");
// isUserInRole depends on the container's security setup and gives false for a request without an
// authenticated user, which gets the greyed "New Schedule" text instead of the link.
if(request.isUserInRole("manageSchedules")) {
      out.write("\n      <TD nowrap> <img src=\"images/new_task.gif\" width=\"16\" height=\"16\" align=\"absmiddle\">&nbsp;<a href=\"index2.do?url=addSchedule&helpP=newSchedule\">New Schedule</a> </TD>\n\t  \t");
} else{
      out.write("\n      <TD nowrap><img src=\"images/new_task.gif\" width=\"16\" height=\"16\" align=\"absmiddle\"><span class=\"disableText\" style=\"text-decoration:underline\">&nbsp;New Schedule</span></TD>\n\t  \t");
}
      out.write("\n      \t  ");
// Both branches write the same empty right-aligned cell, so show affects only the heading.
if(request.getParameter("show") != null) {
      out.write("\n\t        <TD nowrap align=\"right\">&nbsp;</TD>\n\t  \t");
} else{
      out.write("\n\t\t\t<TD nowrap align=\"right\">&nbsp;</TD>\n\t\t");
}
      out.write("\n    </tr>\n  </table>\n\t</td>\n\t</tr>\n\t<tr>\n\t<td valign=\"bottom\" align=\"left\">\n  <table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"3\" cellspacing=\"1\" class=\"grayTableBorder\" style=\"margin-top:10px\" >\n    <tr> \n\t\t\t");
// The first header column, which holds the enable/disable icon, is 3% wide when REPORTID is
// present and 4% otherwise.
if(reportID != null) {
      out.write("\n\t       \t\t     <th width=\"3%\" nowrap>&nbsp;</th>\n\t\t\t\t");
} else{
      out.write("\n\t\t\t\t\t <th width=\"4%\" nowrap>&nbsp;</th>\n\t\t\t\t");
}
      out.write("\n            <th width=\"10%\" nowrap>&nbsp;Schedule Name</th>\n\t\t\t<th width=\"15%\" nowrap>&nbsp;Profile Name</th>\n            <th width=\"10%\" nowrap>&nbsp;Type</th>\n\t\t\t<th width=\"4%\" nowrap>&nbsp;Delete</th>\n            <th width=\"37%\" nowrap>&nbsp;Details</th>\n          </tr>\n\n\t\t ");

// The two branches below have the same tag structure and differ in the data source they fill and
// read, plus small markup details in the rows.
if(reportID==null)
{

      out.write("\t\t  \n              ");
      //  g:data
      com.adventnet.la.TableTag _jspx_th_g_data_0 = new com.adventnet.la.TableTag();
      // The data tag gets no parent and is not nested around the table; it is configured with a
      // source name and the attribute name "schDetails" that the table tag reads next, so it must
      // run before that table tag.
      _jspx_th_g_data_0.setPageContext(_jspx_page_context);
      _jspx_th_g_data_0.setParent(null);
      _jspx_th_g_data_0.setRbbname("Task_Details");
      _jspx_th_g_data_0.setAttribute("schDetails");
      // The start result is kept but not examined, and no body is processed; only the end result
      // can stop the page.
      int _jspx_eval_g_data_0 = _jspx_th_g_data_0.doStartTag();
      // SKIP_PAGE from any doEndTag stops the page here: nothing more is written, and the finally
      // block still releases the page context.
      if (_jspx_th_g_data_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t      ");
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_table_0 = new com.adventnet.webclient.components.table.TableModelTag();
      _jspx_th_table_table_0.setPageContext(_jspx_page_context);
      _jspx_th_table_table_0.setParent(null);
      // The data source name must match the attribute name given to the data tag above,
      // "schDetails", or the two tags would not be working on the same data.
      _jspx_th_table_table_0.setDataSource("schDetails");
      int _jspx_eval_table_table_0 = _jspx_th_table_table_0.doStartTag();
      // SKIP_BODY (0) means no record markup at all; the header row already written remains and
      // the closing markup still follows.
      if (_jspx_eval_table_table_0 != Tag.SKIP_BODY) {
        // These locals mirror attributes the table tag publishes; they are read before the first
        // pass and again after each pass so they always hold the current values.
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        // A start result of 1 is EVAL_BODY_INCLUDE, so the body goes straight to the current
        // writer. Any other non-skip result, such as EVAL_BODY_BUFFERED (2), pushes a fresh
        // BodyContent, hands it to the tag and calls doInitBody before the first pass, so the body
        // output lands in a buffer the tag controls.
        if (_jspx_eval_table_table_0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_table_0.setBodyContent((BodyContent) out);
          _jspx_th_table_table_0.doInitBody();
        }
        // findAttribute searches page, request, session and application scope in that order and
        // yields null when the name is absent; a value stored under one of these names with
        // another type would fail the cast with ClassCastException.
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // A do-while runs the body at least once; after each pass doAfterBody decides, and only
        // EVAL_BODY_AGAIN repeats it. This is how the table tag can repeat its whole body.
        do {
          out.write("\n\t\t\t  ");
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_rows_0 = new com.adventnet.webclient.components.table.RowTag();
          _jspx_th_table_rows_0.setPageContext(_jspx_page_context);
          // setParent ties the row tag to the enclosing table tag, which is how a nested tag finds
          // the tag it belongs to.
          _jspx_th_table_rows_0.setParent(_jspx_th_table_table_0);
          int _jspx_eval_table_rows_0 = _jspx_th_table_rows_0.doStartTag();
          if (_jspx_eval_table_rows_0 != Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            // Same include-versus-buffer choice as for the table tag; each push below is paired
            // with a pop under the same condition so the writer stack stays balanced.
            if (_jspx_eval_table_rows_0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_rows_0.setBodyContent((BodyContent) out);
              _jspx_th_table_rows_0.doInitBody();
            }
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n\n\t\t\t  ");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_columns_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              _jspx_th_table_columns_0.setPageContext(_jspx_page_context);
              // The column iterator hangs under the row tag; its body holds one cell tag per
              // column, read in a fixed order: task, profile, report id, type, details, status.
              _jspx_th_table_columns_0.setParent(_jspx_th_table_rows_0);
              int _jspx_eval_table_columns_0 = _jspx_th_table_columns_0.doStartTag();
              if (_jspx_eval_table_columns_0 != Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                // Without this push the cell output would go to whatever writer is current, the
                // row tag's buffer or the page writer.
                if (_jspx_eval_table_columns_0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_columns_0.setBodyContent((BodyContent) out);
                  _jspx_th_table_columns_0.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write("\n\t\t\t    ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_0.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_0.setParent(_jspx_th_table_columns_0);
                  // Each cell tag names one column; its body sees that column's value through the
                  // VALUE attribute.
                  _jspx_th_table_cell_0.setColumnName("TASKNAME");
                  int _jspx_eval_table_cell_0 = _jspx_th_table_cell_0.doStartTag();
                  if (_jspx_eval_table_cell_0 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_0.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_0.doInitBody();
                    }
                    // VALUE is looked up after any push and doInitBody, so it reflects what the
                    // cell tag set up for this pass.
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_0.setParent(_jspx_th_table_cell_0);
                      // c:set evaluates ${VALUE} when it ends and stores the result as tname in
                      // page scope, the default scope when none is given. When the value is null,
                      // JSTL removes tname instead of storing null.
                      _jspx_th_c_set_0.setVar("tname");
                      _jspx_th_c_set_0.setValue("${VALUE}");
                      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
                      // A c:set ends in doEndTag, so only the end result needs checking; it has no
                      // body.
                      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n\t\t\t\t");
                      // Repeating the cell body would rerun c:set and overwrite tname; VALUE is
                      // refreshed first so the next pass sees the new value.
                      int evalDoAfterBody = _jspx_th_table_cell_0.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_0 != 1) {
                      // popBody returns the writer that was current before the matching push, so
                      // output after the cell goes to the row's stream again.
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // doEndTag runs whether or not the body was skipped, so a cell whose start
                  // result was SKIP_BODY still gets its end call and leaves tname as it was.
                  if (_jspx_th_table_cell_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_1 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_1.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_1.setParent(_jspx_th_table_columns_0);
                  // PROFILENAME feeds rname, which the profile column below tests against an empty
                  // string.
                  _jspx_th_table_cell_1.setColumnName("PROFILENAME");
                  int _jspx_eval_table_cell_1 = _jspx_th_table_cell_1.doStartTag();
                  if (_jspx_eval_table_cell_1 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_1 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_1.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_1.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_1.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_1.setParent(_jspx_th_table_cell_1);
                      _jspx_th_c_set_1.setVar("rname");
                      _jspx_th_c_set_1.setValue("${VALUE}");
                      int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
                      if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_1.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_1 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_2.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_2.setParent(_jspx_th_table_columns_0);
                  // REPORTID feeds rid, which becomes the REPORTID query value of the
                  // enable/disable link.
                  _jspx_th_table_cell_2.setColumnName("REPORTID");
                  int _jspx_eval_table_cell_2 = _jspx_th_table_cell_2.doStartTag();
                  if (_jspx_eval_table_cell_2 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_2 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_2.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_2.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_2.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_2.setParent(_jspx_th_table_cell_2);
                      _jspx_th_c_set_2.setVar("rid");
                      _jspx_th_c_set_2.setValue("${VALUE}");
                      int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
                      if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_2.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_2 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n                ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_3 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_3.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_3.setParent(_jspx_th_table_columns_0);
                  // TYPE feeds typ, printed as the Type column.
                  _jspx_th_table_cell_3.setColumnName("TYPE");
                  int _jspx_eval_table_cell_3 = _jspx_th_table_cell_3.doStartTag();
                  if (_jspx_eval_table_cell_3 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_3 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_3.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_3.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_3.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_3.setParent(_jspx_th_table_cell_3);
                      _jspx_th_c_set_3.setVar("typ");
                      _jspx_th_c_set_3.setValue("${VALUE}");
                      int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
                      if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_3.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_3 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n                ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_4 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_4.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_4.setParent(_jspx_th_table_columns_0);
                  // DETAILS feeds det, printed as the last column.
                  _jspx_th_table_cell_4.setColumnName("DETAILS");
                  int _jspx_eval_table_cell_4 = _jspx_th_table_cell_4.doStartTag();
                  if (_jspx_eval_table_cell_4 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_4 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_4.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_4.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_4.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_4.setParent(_jspx_th_table_cell_4);
                      _jspx_th_c_set_4.setVar("det");
                      _jspx_th_c_set_4.setValue("${VALUE}");
                      int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
                      if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_4.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_4 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_4.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_5 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_5.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_5.setParent(_jspx_th_table_columns_0);
                  // STATUS feeds status, which picks the enable/disable icon in the row markup
                  // below.
                  _jspx_th_table_cell_5.setColumnName("STATUS");
                  int _jspx_eval_table_cell_5 = _jspx_th_table_cell_5.doStartTag();
                  if (_jspx_eval_table_cell_5 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_5 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_5.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_5.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_5.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_5.setParent(_jspx_th_table_cell_5);
                      _jspx_th_c_set_5.setVar("status");
                      _jspx_th_c_set_5.setValue("${VALUE}");
                      int _jspx_eval_c_set_5 = _jspx_th_c_set_5.doStartTag();
                      if (_jspx_th_c_set_5.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_5.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_5 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_5.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t \n              ");
                  // When the column iterator stops repeating, the page variables hold the values
                  // set on its last pass, and those are what the row markup below prints.
                  int evalDoAfterBody = _jspx_th_table_columns_0.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_columns_0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              // The column iterator's end call comes before any row markup is written, so its end
              // result can stop the page before the row starts.
              if (_jspx_th_table_columns_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // The visible row is opened here and closed after the details cell; it is written
              // after the column loop, not inside it.
              out.write("\n\t\t\t  \t\t\t  \n\t\t\t    <tr>\t\t\t\t  \n\t\t\t\t \n\t\t\t\t ");
// Only users with manageSchedules get clickable enable/disable icons; others get a plain greyed
// icon whatever the status.
if(request.isUserInRole("manageSchedules")) {
              out.write("\n\t\t\t\t  ");
              //  c:choose
              org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
              _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
              _jspx_th_c_choose_0.setParent(_jspx_th_table_rows_0);
              int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
              if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
                do {
                  out.write("\t\t\t\t\t\t\n\t\t\t\t    ");
                  //  c:when
                  org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                  _jspx_th_c_when_0.setPageContext(_jspx_page_context);
                  _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
                  // The EL == compares the strings case-sensitively after coercing status to a
                  // String.
                  _jspx_th_c_when_0.setTest("${status == 'Enabled'}");
                  int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
                  if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
                    do {
                      // This body writes "&nbsp;" before the cell opens. Enabled and Disabled
                      // point to the same enableSchedule.do URL; only the icon differs,
                      // timer_ico.gif here and timer_ico_dis.gif below.
                      out.write("&nbsp;\n\t\t\t          <td class=greyBG align=middle><a href=\"enableSchedule.do?REPORTID=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_0.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_0.setParent(_jspx_th_c_when_0);
                      // c:out writes ${rid} with XML escaping, its JSTL default, so &, <, >, " and
                      // ' become entities; it applies no URL encoding.
                      _jspx_th_c_out_0.setValue("${rid}");
                      int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
                      if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      // The module value is fixed, and the parameters are joined with a raw & in
                      // this href.
                      out.write("&module=FIREWALL&TASKNAME=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_1.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_1.setParent(_jspx_th_c_when_0);
                      _jspx_th_c_out_1.setValue("${tname}");
                      int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
                      if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\"><img src=\"images/timer_ico.gif\" title=\"Enable/Disable Schedule\" width=\"16\" height=\"16\" border=\"0\"></a></td>\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t\t");
                  //  c:when
                  org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                  _jspx_th_c_when_1.setPageContext(_jspx_page_context);
                  _jspx_th_c_when_1.setParent(_jspx_th_c_choose_0);
                  // Reached even when the first when matched, but then ChooseTag makes this when
                  // skip its body, so both cells never appear in one row.
                  _jspx_th_c_when_1.setTest("${status == 'Disabled'}");
                  int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
                  if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
                    do {
                      out.write("&nbsp;\n\t\t\t\t\t  <td class=greyBG align=middle><a href=\"enableSchedule.do?REPORTID=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_2.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_2.setParent(_jspx_th_c_when_1);
                      _jspx_th_c_out_2.setValue("${rid}");
                      int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
                      if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("&module=FIREWALL&TASKNAME=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_3.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_3.setParent(_jspx_th_c_when_1);
                      _jspx_th_c_out_3.setValue("${tname}");
                      int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
                      if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      // Same link target as the enabled case; timer_ico_dis.gif marks the disabled
                      // state.
                      out.write("\"><img src=\"images/timer_ico_dis.gif\" title=\"Enable/Disable Schedule\" width=\"16\" height=\"16\" border=\"0\"></a></td>\n\t\t\t\t    ");
                      int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t  ");
                  // ChooseTag does not ask to repeat, so this loop makes one pass.
                  int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("\t\t\t   \n\t\t\t\t  \t");
} else {
              // Without the role the cell is always written, greyed and without a link, so every
              // row keeps this column.
              out.write("\n\t\t\t\t\t\t<td class=greyBG align=middle><img src=\"images/timer_ico_dis.gif\" title=\"Enable/Disable Schedule\" width=\"16\" height=\"16\" border=\"0\"></td>\n\t\t\t\t\t");
}
              out.write("\n\t\n\t\t\t\t  <td class=greyBG>&nbsp;");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_4.setPageContext(_jspx_page_context);
              _jspx_th_c_out_4.setParent(_jspx_th_table_rows_0);
              // The task name is written with c:out's default XML escaping, so a name such as a<b
              // shows as text and not as markup.
              _jspx_th_c_out_4.setValue("${tname}");
              int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
              if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("</td>\n\t\t\t\t  ");
              //  c:choose
              org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
              _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
              _jspx_th_c_choose_1.setParent(_jspx_th_table_rows_0);
              int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
              if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\n\t\t\t\t    ");
                  //  c:when
                  org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_2 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                  _jspx_th_c_when_2.setPageContext(_jspx_page_context);
                  _jspx_th_c_when_2.setParent(_jspx_th_c_choose_1);
                  // EL compares rname with '' as strings; this test decides between the two cells
                  // below.
                  _jspx_th_c_when_2.setTest("${rname != ''}");
                  int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
                  if (_jspx_eval_c_when_2 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n\t\t\t\t      <td class=greyBG >&nbsp;");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_5.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_5.setParent(_jspx_th_c_when_2);
                      _jspx_th_c_out_5.setValue("${rname}");
                      int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
                      if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("</td>\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_when_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t\t");
                  //  c:otherwise
                  org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
                  _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
                  _jspx_th_c_otherwise_0.setParent(_jspx_th_c_choose_1);
                  // OtherwiseTag outputs its body only when no earlier when in the same choose
                  // matched, so exactly one profile cell is written per row.
                  int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
                  if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n\t\t\t\t\t  <td class=greyBG>&nbsp;---</td>\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t  ");
                  int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("\n\t\t\t\t  <td class=greyBG >&nbsp;");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_6.setPageContext(_jspx_page_context);
              _jspx_th_c_out_6.setParent(_jspx_th_table_rows_0);
              // Type is printed as stored in typ, again with XML escaping.
              _jspx_th_c_out_6.setValue("${typ}");
              int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
              if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("</td>\n\t\t\t\t  ");
// The delete link is only made live for manageSchedules; its onclick returns confirmDelete's
// answer, so choosing Cancel keeps the browser on the page.
if(request.isUserInRole("manageSchedules")) {
              out.write("\n\t\t\t\t  <td class=greyBG align=middle><A title=\"Delete Schedule\" onclick=\"return confirmDelete()\" href=\"deleteSchedule.do?TASKNAME=");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_7.setPageContext(_jspx_page_context);
              _jspx_th_c_out_7.setParent(_jspx_th_table_rows_0);
              // The task name is the only identifying value in the delete URL.
              _jspx_th_c_out_7.setValue("${tname}");
              int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
              if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // Here the query separator is written as the &amp; entity inside the attribute. The
              // browser decodes it to & before sending the request.
              out.write("&amp;module=FIREWALL\"><img src=\"images/delete_profile.gif\" border=0></A></td>\n\t\t\t\t  ");
} else {
              // Users without the role see the greyed delete image, with no link.
              out.write("\n\t\t\t\t  <td class=greyBG align=middle><img src=\"images/del_dis.gif\" border=0 title=\"Delete Schedule\"></td>\n\t\t\t\t  ");
}
              out.write("\n\t\t\t\t  <td class=greyBG >&nbsp;");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_8.setPageContext(_jspx_page_context);
              _jspx_th_c_out_8.setParent(_jspx_th_table_rows_0);
              // Details come last, closing the row this pass started.
              _jspx_th_c_out_8.setValue("${det}");
              int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
              if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("</td>\n\t\t\t    </tr>\n\n\t\t\t  ");
              // EVAL_BODY_AGAIN from the row tag renders another row; the columns and cells run
              // again and overwrite the page variables first.
              int evalDoAfterBody = _jspx_th_table_rows_0.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Only a row tag whose body was buffered gets its writer popped, restoring the table
            // tag's stream.
            if (_jspx_eval_table_rows_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_rows_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write("\n\t\t\t");
          // After each table pass all seven mirrored attributes are read again, since the table
          // tag may change them between passes.
          int evalDoAfterBody = _jspx_th_table_table_0.doAfterBody();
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
        // Restores the page writer if the table tag's body was buffered; from here on output goes
        // straight to the page.
        if (_jspx_eval_table_table_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_table_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Whitespace between the table and the closing markup.
      out.write("  \n\t\t ");
}
else
{

      // Same structure as the branch above, filled from "Task_Details_Report" into "schDetails1";
      // only one branch runs per request, chosen by REPORTID.
      out.write("\n\t\t \t  ");
      //  g:data
      com.adventnet.la.TableTag _jspx_th_g_data_1 = new com.adventnet.la.TableTag();
      _jspx_th_g_data_1.setPageContext(_jspx_page_context);
      _jspx_th_g_data_1.setParent(null);
      _jspx_th_g_data_1.setRbbname("Task_Details_Report");
      // The attribute name differs from the first branch and must match the table's data source on
      // the next tag.
      _jspx_th_g_data_1.setAttribute("schDetails1");
      int _jspx_eval_g_data_1 = _jspx_th_g_data_1.doStartTag();
      if (_jspx_th_g_data_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t      ");
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_table_1 = new com.adventnet.webclient.components.table.TableModelTag();
      _jspx_th_table_table_1.setPageContext(_jspx_page_context);
      _jspx_th_table_table_1.setParent(null);
      // Reads the data prepared under "schDetails1" by the tag just above.
      _jspx_th_table_table_1.setDataSource("schDetails1");
      int _jspx_eval_table_table_1 = _jspx_th_table_table_1.doStartTag();
      // An empty or missing data source that yields SKIP_BODY leaves only the header row in the
      // table.
      if (_jspx_eval_table_table_1 != Tag.SKIP_BODY) {
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        // Same include-versus-buffer rule: 1 writes through, any other non-skip result buffers the
        // body.
        if (_jspx_eval_table_table_1 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_table_1.setBodyContent((BodyContent) out);
          _jspx_th_table_table_1.doInitBody();
        }
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The table tag may repeat this whole body, each pass producing rows from the row tag
        // below.
        do {
          out.write("\n\t\t\t  ");
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_rows_1 = new com.adventnet.webclient.components.table.RowTag();
          _jspx_th_table_rows_1.setPageContext(_jspx_page_context);
          // The row tag's parent is the table tag of this branch, not the one above.
          _jspx_th_table_rows_1.setParent(_jspx_th_table_table_1);
          int _jspx_eval_table_rows_1 = _jspx_th_table_rows_1.doStartTag();
          if (_jspx_eval_table_rows_1 != Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_table_rows_1 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_rows_1.setBodyContent((BodyContent) out);
              _jspx_th_table_rows_1.doInitBody();
            }
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            // One pass per row; doAfterBody below decides whether another follows.
            do {
              out.write("\n\n\t\t\t  ");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_columns_1 = new com.adventnet.webclient.components.table.TableIteratorTag();
              _jspx_th_table_columns_1.setPageContext(_jspx_page_context);
              _jspx_th_table_columns_1.setParent(_jspx_th_table_rows_1);
              int _jspx_eval_table_columns_1 = _jspx_th_table_columns_1.doStartTag();
              if (_jspx_eval_table_columns_1 != Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_columns_1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_columns_1.setBodyContent((BodyContent) out);
                  _jspx_th_table_columns_1.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write("\n\t\t\t    ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_6 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_6.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_6.setParent(_jspx_th_table_columns_1);
                  // Same six-column order as the first branch: task name into tname first.
                  _jspx_th_table_cell_6.setColumnName("TASKNAME");
                  int _jspx_eval_table_cell_6 = _jspx_th_table_cell_6.doStartTag();
                  if (_jspx_eval_table_cell_6 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_6 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_6.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_6.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_6.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_6.setParent(_jspx_th_table_cell_6);
                      _jspx_th_c_set_6.setVar("tname");
                      _jspx_th_c_set_6.setValue("${VALUE}");
                      int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
                      if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_cell_6.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_6 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_6.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_7 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_7.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_7.setParent(_jspx_th_table_columns_1);
                  // Profile name into rname.
                  _jspx_th_table_cell_7.setColumnName("PROFILENAME");
                  int _jspx_eval_table_cell_7 = _jspx_th_table_cell_7.doStartTag();
                  if (_jspx_eval_table_cell_7 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_7 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_7.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_7.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_7.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_7.setParent(_jspx_th_table_cell_7);
                      _jspx_th_c_set_7.setVar("rname");
                      _jspx_th_c_set_7.setValue("${VALUE}");
                      int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
                      if (_jspx_th_c_set_7.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_7.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_7 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_7.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_8 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_8.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_8.setParent(_jspx_th_table_columns_1);
                  // Report id into rid, used in the enable/disable URL.
                  _jspx_th_table_cell_8.setColumnName("REPORTID");
                  int _jspx_eval_table_cell_8 = _jspx_th_table_cell_8.doStartTag();
                  if (_jspx_eval_table_cell_8 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_8 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_8.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_8.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_8.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_8.setParent(_jspx_th_table_cell_8);
                      _jspx_th_c_set_8.setVar("rid");
                      _jspx_th_c_set_8.setValue("${VALUE}");
                      int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
                      if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_8.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_8 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_8.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n                ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_9 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_9.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_9.setParent(_jspx_th_table_columns_1);
                  // Type into typ.
                  _jspx_th_table_cell_9.setColumnName("TYPE");
                  int _jspx_eval_table_cell_9 = _jspx_th_table_cell_9.doStartTag();
                  if (_jspx_eval_table_cell_9 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_9 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_9.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_9.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_9.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_9.setParent(_jspx_th_table_cell_9);
                      _jspx_th_c_set_9.setVar("typ");
                      _jspx_th_c_set_9.setValue("${VALUE}");
                      int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
                      if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_9.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_9 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_9.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n                ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_10 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_10.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_10.setParent(_jspx_th_table_columns_1);
                  // Details into det.
                  _jspx_th_table_cell_10.setColumnName("DETAILS");
                  int _jspx_eval_table_cell_10 = _jspx_th_table_cell_10.doStartTag();
                  if (_jspx_eval_table_cell_10 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_10 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_10.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_10.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_10.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_10.setParent(_jspx_th_table_cell_10);
                      _jspx_th_c_set_10.setVar("det");
                      _jspx_th_c_set_10.setValue("${VALUE}");
                      int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
                      if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_10.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_10 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_10.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_11 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_11.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_11.setParent(_jspx_th_table_columns_1);
                  // Status into status; the icon choice below depends on its exact text.
                  _jspx_th_table_cell_11.setColumnName("STATUS");
                  int _jspx_eval_table_cell_11 = _jspx_th_table_cell_11.doStartTag();
                  if (_jspx_eval_table_cell_11 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_cell_11 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_11.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_11.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n                  ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_11.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_11.setParent(_jspx_th_table_cell_11);
                      _jspx_th_c_set_11.setVar("status");
                      _jspx_th_c_set_11.setValue("${VALUE}");
                      int _jspx_eval_c_set_11 = _jspx_th_c_set_11.doStartTag();
                      if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n                ");
                      int evalDoAfterBody = _jspx_th_table_cell_11.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_11 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_11.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t \n              ");
                  // When this loop ends, the variables hold the last values set, which the row
                  // markup prints.
                  int evalDoAfterBody = _jspx_th_table_columns_1.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_columns_1 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_columns_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // The row opens here; unlike the first branch, no "&nbsp;" is written before the
              // enable/disable cell.
              out.write("\n\t\t\t  \t\t\t  \n\t\t\t    <tr>\t\t\t\t  \n\t\t\t\t  \t");
if(request.isUserInRole("manageSchedules")) {
              out.write("\n\t\t\t\t  ");
              //  c:choose
              org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_2 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
              _jspx_th_c_choose_2.setPageContext(_jspx_page_context);
              _jspx_th_c_choose_2.setParent(_jspx_th_table_rows_1);
              int _jspx_eval_c_choose_2 = _jspx_th_c_choose_2.doStartTag();
              if (_jspx_eval_c_choose_2 != Tag.SKIP_BODY) {
                do {
                  out.write("\n\t\t\t\t    ");
                  //  c:when
                  org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_3 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                  _jspx_th_c_when_3.setPageContext(_jspx_page_context);
                  _jspx_th_c_when_3.setParent(_jspx_th_c_choose_2);
                  // 'Enabled' must match exactly; other text falls through to the next when.
                  _jspx_th_c_when_3.setTest("${status == 'Enabled'}");
                  int _jspx_eval_c_when_3 = _jspx_th_c_when_3.doStartTag();
                  if (_jspx_eval_c_when_3 != Tag.SKIP_BODY) {
                    do {
                      // Same enableSchedule.do target and parameters as the first branch.
                      out.write("\n\t\t\t          <td class=greyBG align=middle><a href=\"enableSchedule.do?REPORTID=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_9.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_9.setParent(_jspx_th_c_when_3);
                      _jspx_th_c_out_9.setValue("${rid}");
                      int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
                      if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("&module=FIREWALL&TASKNAME=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_10.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_10.setParent(_jspx_th_c_when_3);
                      _jspx_th_c_out_10.setValue("${tname}");
                      int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
                      if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\"><img src=\"images/timer_ico.gif\" title=\"Enable/Disable Schedule\" width=\"16\" height=\"16\" border=\"0\"></a></td>\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_when_3.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_when_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t\t");
                  //  c:when
                  org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_4 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                  _jspx_th_c_when_4.setPageContext(_jspx_page_context);
                  _jspx_th_c_when_4.setParent(_jspx_th_c_choose_2);
                  // As above, a status that is neither 'Enabled' nor 'Disabled' leaves this column
                  // empty for the row.
                  _jspx_th_c_when_4.setTest("${status == 'Disabled'}");
                  int _jspx_eval_c_when_4 = _jspx_th_c_when_4.doStartTag();
                  if (_jspx_eval_c_when_4 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n\t\t\t\t\t  <td class=greyBG align=middle><a href=\"enableSchedule.do?REPORTID=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_11.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_11.setParent(_jspx_th_c_when_4);
                      _jspx_th_c_out_11.setValue("${rid}");
                      int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
                      if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("&module=FIREWALL&TASKNAME=");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_12 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_12.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_12.setParent(_jspx_th_c_when_4);
                      _jspx_th_c_out_12.setValue("${tname}");
                      int _jspx_eval_c_out_12 = _jspx_th_c_out_12.doStartTag();
                      if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\"><img src=\"images/timer_ico_dis.gif\" title=\"Enable/Disable Schedule\" width=\"16\" height=\"16\" border=\"0\"></a></td>\n\t\t\t\t    ");
                      int evalDoAfterBody = _jspx_th_c_when_4.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_when_4.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t  ");
                  // Single pass; ChooseTag only coordinates its when children.
                  int evalDoAfterBody = _jspx_th_c_choose_2.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_choose_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("\t\t\t   \n\t\t\t\t  \t\t");
} else {
              // Non-managers get the greyed icon without a link, one cell per row.
              out.write("\n\t\t\t\t\t  <td class=greyBG align=middle><img src=\"images/timer_ico_dis.gif\" title=\"Enable/Disable Schedule\" width=\"16\" height=\"16\" border=\"0\"></td>\n\t\t\t\t\t\t");
}
              out.write("\n\t\t\t\t\t\n\t\t\t\t  <td class=greyBG>&nbsp;");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_13 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_13.setPageContext(_jspx_page_context);
              _jspx_th_c_out_13.setParent(_jspx_th_table_rows_1);
              // Task name cell, XML-escaped by c:out.
              _jspx_th_c_out_13.setValue("${tname}");
              int _jspx_eval_c_out_13 = _jspx_th_c_out_13.doStartTag();
              if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("</td>\n\t\t\t\t  ");
              //  c:choose
              org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_3 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
              _jspx_th_c_choose_3.setPageContext(_jspx_page_context);
              _jspx_th_c_choose_3.setParent(_jspx_th_table_rows_1);
              int _jspx_eval_c_choose_3 = _jspx_th_c_choose_3.doStartTag();
              if (_jspx_eval_c_choose_3 != Tag.SKIP_BODY) {
                do {
                  out.write("\n\t\t\t\t    ");
                  //  c:when
                  org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_5 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                  _jspx_th_c_when_5.setPageContext(_jspx_page_context);
                  _jspx_th_c_when_5.setParent(_jspx_th_c_choose_3);
                  // Empty profile names fall to the otherwise cell and show "---".
                  _jspx_th_c_when_5.setTest("${rname != ''}");
                  int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
                  if (_jspx_eval_c_when_5 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n\t\t\t\t      <td class=greyBG >&nbsp;");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_14.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_14.setParent(_jspx_th_c_when_5);
                      _jspx_th_c_out_14.setValue("${rname}");
                      int _jspx_eval_c_out_14 = _jspx_th_c_out_14.doStartTag();
                      if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("</td>\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_when_5.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t\t");
                  //  c:otherwise
                  org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
                  _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
                  _jspx_th_c_otherwise_1.setParent(_jspx_th_c_choose_3);
                  int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
                  if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
                    do {
                      // Placeholder cell used when rname is the empty string.
                      out.write("\n\t\t\t\t\t  <td class=greyBG>&nbsp;---</td>\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t\t\t  ");
                  int evalDoAfterBody = _jspx_th_c_choose_3.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_choose_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("\n\t\t\t\t  <td class=greyBG >&nbsp;");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_15 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_15.setPageContext(_jspx_page_context);
              _jspx_th_c_out_15.setParent(_jspx_th_table_rows_1);
              // Type cell, printed from typ.
              _jspx_th_c_out_15.setValue("${typ}");
              int _jspx_eval_c_out_15 = _jspx_th_c_out_15.doStartTag();
              if (_jspx_th_c_out_15.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("</td>\n\t\t\t\t  \n\t\t\t\t  ");
if(request.isUserInRole("manageSchedules")) {
              // Delete link for managers; confirmDelete guards the click as in the first branch.
              out.write("\n\t\t\t\t  <td class=greyBG align=middle><A title=\"Delete Schedule\" onclick=\"return confirmDelete()\" href=\"deleteSchedule.do?TASKNAME=");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_16 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_16.setPageContext(_jspx_page_context);
              _jspx_th_c_out_16.setParent(_jspx_th_table_rows_1);
              _jspx_th_c_out_16.setValue("${tname}");
              int _jspx_eval_c_out_16 = _jspx_th_c_out_16.doStartTag();
              if (_jspx_th_c_out_16.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // The delete link in this branch carries TASKNAME as its only parameter, with no
              // module value.
              out.write("\"><img src=\"images/delete_profile.gif\" border=0></A></td>\n\t\t\t\t  \t");
} else {
              // Greyed delete image for users without manageSchedules.
              out.write("\n\t\t\t\t  <td class=greyBG align=middle><img src=\"images/del_dis.gif\" border=0 title=\"Delete Schedule\"></td>\n\t\t\t\t  \t");
}
              out.write("\n\t\t\t\t  \n\t\t\t\t  <td class=greyBG >&nbsp;");
              //  c:out
              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_17 = new org.apache.taglibs.standard.tag.el.core.OutTag();
              _jspx_th_c_out_17.setPageContext(_jspx_page_context);
              _jspx_th_c_out_17.setParent(_jspx_th_table_rows_1);
              // Details cell closing the row.
              _jspx_th_c_out_17.setValue("${det}");
              int _jspx_eval_c_out_17 = _jspx_th_c_out_17.doStartTag();
              if (_jspx_th_c_out_17.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("</td>\n\t\t\t    </tr>\n\n\t\t\t  ");
              // Another row is rendered only while the row tag returns EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_table_rows_1.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_rows_1 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_rows_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write("\n\t\t    ");
          // Table-level repeat check, with its published attributes read again after each pass.
          int evalDoAfterBody = _jspx_th_table_table_1.doAfterBody();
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
        if (_jspx_eval_table_table_1 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // Last chance for this branch to stop the page before the shared closing markup.
      if (_jspx_th_table_table_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write("\t\t\t  \n\t\t ");
}

      // Closing markup shared by both branches; it is written only if no tag returned SKIP_PAGE.
      out.write("\t\t\t  \n       </table>\n\t   </td>\n\t   </tr>\n       </table>\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // A SkipPageException is a request to stop quietly, so it is swallowed; any other Throwable
      // is passed on to the page context.
      if (!(t instanceof SkipPageException)){
        // At the failure point out may be a pushed body buffer, so the top-level writer saved at
        // setup is put back first.
        out = _jspx_out;
        // clearBuffer drops output not yet sent; a buffer size of 0 means unbuffered with nothing
        // to drop, and output already flushed past 8192 chars stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // No error page URL was passed at setup, so the page context hands the exception to the
        // container instead of forwarding; a null context means setup failed before anything could
        // be reported.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, so the page context and its
      // writer are always handed back; the null check covers a failure to obtain the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Escapes HTML special characters so request values can be echoed into the page
  private static String escapeHtml(String text) {
    // The buffer starts at the input's length and grows as entities are added; an empty input
    // returns an empty string, and a null input would throw on this line, so callers check for
    // null first.
    StringBuffer escaped = new StringBuffer(text.length());
    // Works one char at a time, so each half of a surrogate pair is copied unchanged; neither half
    // can match a case.
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        // Each of the five characters is replaced on its own, so a value that is already escaped
        // is escaped again: "&lt;" becomes "&amp;lt;".
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '&': escaped.append("&amp;"); break;
        // Quotes are escaped as well, so the result can also go inside a quoted HTML attribute.
        // For example, a"b'c becomes a&quot;b&#39;c.
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        // Every other char is copied unchanged; for example "a b" comes back as "a b".
        default: escaped.append(c);
      }
    }
    // For example, the input <b>R&D</b> returns &lt;b&gt;R&amp;D&lt;/b&gt;, which is 26 chars from
    // 12.
    return escaped.toString();
  }
}

/*
 * Renders an HTML fragment of inbound and outbound traffic figures for the data set named by the
 * request parameter rbbname. _jspService first sets a message bundle. TableTag then places a
 * TableDatasetModel in page scope under "TABLE_DATA_" plus that name. A nested table, rows,
 * columns and cell tag chain runs over that model, and each cell copies its VALUE into a page
 * variable through one of the twelve _jspx_meth_c_set_N helpers. After each column pass, the row
 * body reads twelve numbers from the page attribute DATA_PROPERTIES and writes two three-row
 * panels, IN in blue and OUT in green, each row holding a 75-pixel percentage bar and a Kbps
 * figure. Any tag whose end step returns SKIP_PAGE stops the response at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.util.Properties;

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

/**
 * Servlet for the page: HttpJspBase routes each request to _jspService, and JspSourceDependent
 * lets the container ask for the resource list held in _jspx_dependants.
 */
public final class livetable_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Resources this page depends on, filled once in the static initializer and shared by every
   * instance; getDependants hands out this same Vector.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 1 matches the single entry added next, the tag library descriptor listed for
    // this page.
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  /**
   * Returns the shared list itself rather than a copy, so the container can compare these
   * resources against the compiled page to judge whether it is out of date.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request: builds the page context and writer, writes the markup, and on any
   * Throwable except SkipPageException clears buffered output and passes the error to the page
   * context; the finally block gives the page context back even after early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null so that the catch and finally blocks can tell how far setup got
    // before a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the top-level writer, because out is later switched to pushed BodyContent buffers; the
    // catch block restores out from this copy before clearing anything.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer exist, so it is in place before
      // any body text is produced.
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is needed (joined or created), an 8192-character
      // buffer, and auto-flush on, so output past 8192 characters is flushed to the client instead
      // of raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Written ahead of every tag, so each response, including one without rbbname, begins with
      // this HTML comment and the blank lines after it.
      out.write("<!-- $Id: livetable.jsp,v 1.7 2005/05/16 06:17:04 devuser Exp $ -->\n\n\n\n\n\n\n\n\n\n");
      // Sets the bundle used by formatting tags; a true result means the bundle tag asked to skip
      // the rest of the page, so nothing more is written.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write('\n');

    // rbbname picks the data set and also forms the attribute key "TABLE_DATA_" + rbbname used
    // three times below; for rbbname=abc the key is TABLE_DATA_abc. The value is used as received.
    String rbbname = request.getParameter("rbbname");
    // With the parameter absent the whole table section is skipped and the response holds only the
    // header and blank lines; an empty string is not null and passes this test, giving the key
    // "TABLE_DATA_".
    if (rbbname != null) {


      out.write('\n');
      out.write('\n');
      // TableTag gets the page context, the data set name, the attribute key under which its
      // result is expected, and useparams as the string "true"; it has no parent and no body.
      com.adventnet.la.TableTag _jspx_th_g_data_0 = new com.adventnet.la.TableTag();
      _jspx_th_g_data_0.setPageContext(_jspx_page_context);
      _jspx_th_g_data_0.setParent(null);
      _jspx_th_g_data_0.setRbbname(rbbname);
      _jspx_th_g_data_0.setAttribute("TABLE_DATA_" + rbbname);
      _jspx_th_g_data_0.setUseparams("true");
      // The value of doStartTag is not examined because this tag has no body; only a SKIP_PAGE
      // from doEndTag can stop the page here.
      _jspx_th_g_data_0.doStartTag();
      if (_jspx_th_g_data_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(' ');
      out.write('\n');
      // Next, the model is fetched with getAttribute, which searches page scope only, cast to
      // TableDatasetModel and given formatData(true); if nothing is stored under the key there,
      // the call on null throws NullPointerException and the catch block handles it.
      out.write('\n');
      ((com.adventnet.la.TableDatasetModel)pageContext.getAttribute("TABLE_DATA_" + rbbname)).formatData(true);
      // Opens the outer layout table; its single row, holding the IN panel, a 20-pixel spacer and
      // the OUT panel, is written inside the table tag body below.
      out.write("\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t");
      out.write("\n    ");
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_table_0 = new com.adventnet.webclient.components.table.TableModelTag();
      // TableModelTag is pointed at the same key TableTag was given, so the model TableTag
      // produced is the source for the row and column iteration nested in this tag's body.
      _jspx_th_table_table_0.setPageContext(_jspx_page_context);
      _jspx_th_table_table_0.setParent(null);
      _jspx_th_table_table_0.setDataSource("TABLE_DATA_" + rbbname);
      // doStartTag decides the body mode: SKIP_BODY drops the body, EVAL_BODY_INCLUDE writes it
      // straight to out, and any other value, such as EVAL_BODY_BUFFERED, sends it into a
      // BodyContent the tag can read.
      int _jspx_eval_table_table_0 = _jspx_th_table_table_0.doStartTag();
      if (_jspx_eval_table_table_0 != Tag.SKIP_BODY) {
        // Scripting variables the table tag publishes as attributes; they are read before the
        // first pass and again after each doAfterBody, so every pass sees the values the tag set
        // for it.
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        
        // Buffered mode: pushBody replaces out with a fresh BodyContent nested in the current
        // writer, the tag receives that buffer, and doInitBody runs once before the first pass;
        // the popBody after the loop restores the enclosing writer.
        if (_jspx_eval_table_table_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_table_0.setBodyContent((BodyContent) out);
          _jspx_th_table_table_0.doInitBody();
        }
        // findAttribute searches page, request, session and application scope in turn and returns
        // null if none holds the name, which leaves the variable null; a value of another type
        // than the cast throws ClassCastException.
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // Body loop: it runs at least once and repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN, so the tag alone decides the number of passes.
        do {
          // Opens the layout row and the IN panel, whose heading swatch is the same blue as inBG
          // below; this markup is written once per pass of the table tag.
          out.write("\n<tr align=\"center\" valign=\"top\">\n  <td>\n   \t <table width=\"95%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"grayTableBorder\" style=\"margin:5px;background-color:#FFF\">\n        <tr align=\"center\">\n\n\t\t<td width=\"22%\" align=\"center\" valign=\"middle\" colspan=\"3\">\n\t\t\t<div align=\"center\" width=\"100%\">\n\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n\t\t\t\t<tr>\n\t\t\t      <td width=\"37%\" align=\"right\" valign=\"middle\" class=\"tablhdr\"> \n                    <table width=\"15\" height=\"15\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\" class=\"colorCell\" style=\"margin-top:3px\">\n\t\t\t\t<tr>\n\t\t\t\t<td width=\"16\" bgcolor=\"#0000FF\"></td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t\t<td align=\"left\" width=\"63%\" class=\"tablhdr\">Traffic IN Details</td></tr></table>\n\t\t\t</div>\n\t\t</td>\n\t\t</tr>\n\n<!--\t1st Row -->\n\n\t\t");
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_rows_0 = new com.adventnet.webclient.components.table.RowTag();
          _jspx_th_table_rows_0.setPageContext(_jspx_page_context);
          // Parent links chain table, rows, columns and cells, so each tag can reach its enclosing
          // tag through the standard Tag parent lookup.
          _jspx_th_table_rows_0.setParent(_jspx_th_table_table_0);
          // RowTag follows the same start, optional buffered body, after-body and end sequence as
          // the table tag.
          int _jspx_eval_table_rows_0 = _jspx_th_table_rows_0.doStartTag();
          if (_jspx_eval_table_rows_0 != Tag.SKIP_BODY) {
            // Mirrors the ROW_INDEX attribute, refreshed before the first pass and after each
            // doAfterBody.
            Integer ROW_INDEX = null;
            
            if (_jspx_eval_table_rows_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_rows_0.setBodyContent((BodyContent) out);
              _jspx_th_table_rows_0.doInitBody();
            }
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            // Each row pass runs the column iteration and then writes the complete IN and OUT
            // detail markup, so two row passes would emit both panels twice inside the same outer
            // table.
            do {
              out.write('\n');
              out.write('	');
              out.write('	');
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_columns_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              _jspx_th_table_columns_0.setPageContext(_jspx_page_context);
              // TableIteratorTag nests under RowTag; its body visits the twelve cells below on
              // every pass.
              _jspx_th_table_columns_0.setParent(_jspx_th_table_rows_0);
              int _jspx_eval_table_columns_0 = _jspx_th_table_columns_0.doStartTag();
              if (_jspx_eval_table_columns_0 != Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                
                if (_jspx_eval_table_columns_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_columns_0.setBodyContent((BodyContent) out);
                  _jspx_th_table_columns_0.doInitBody();
                }
                // COLUMN_INDEX is taken from scope here and after every column pass.
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                // One column pass: each CellDataTag below is bound to one column, exposes VALUE,
                // and copies it with a c:set helper; the twelve blocks differ only in column name,
                // helper index and the spaces written around the helper call.
                do {
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  // Cell for MinIn; _jspx_meth_c_set_0 copies its VALUE into the page variable
                  // minIn.
                  _jspx_th_table_cell_0.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_0.setParent(_jspx_th_table_columns_0);
                  _jspx_th_table_cell_0.setColumnName("MinIn");
                  int _jspx_eval_table_cell_0 = _jspx_th_table_cell_0.doStartTag();
                  if (_jspx_eval_table_cell_0 != Tag.SKIP_BODY) {
                    // VALUE is declared inside this block, so each cell keeps its own copy,
                    // re-read from scope before and after every body pass.
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_0.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_0.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      // A true result means the set tag returned SKIP_PAGE, and _jspService
                      // returns at once, so the remaining cells, both panels and the closing
                      // markup are never written.
                      if (_jspx_meth_c_set_0(_jspx_th_table_cell_0, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_0.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      // Only EVAL_BODY_AGAIN repeats this cell's body; SKIP_BODY or any other
                      // value ends the loop.
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // popBody runs only when a body was pushed, keeping pushes and pops paired;
                    // under EVAL_BODY_INCLUDE out was never replaced.
                    if (_jspx_eval_table_cell_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // doEndTag runs whether or not the body ran; SKIP_PAGE here ends the response
                  // just as it does in the helper.
                  if (_jspx_th_table_cell_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_1 = new com.adventnet.webclient.components.table.CellDataTag();
                  // Cell for MaxIn, copied into maxIn by _jspx_meth_c_set_1, with one space
                  // written after the call.
                  _jspx_th_table_cell_1.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_1.setParent(_jspx_th_table_columns_0);
                  _jspx_th_table_cell_1.setColumnName("MaxIn");
                  int _jspx_eval_table_cell_1 = _jspx_th_table_cell_1.doStartTag();
                  if (_jspx_eval_table_cell_1 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_1.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_1.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      if (_jspx_meth_c_set_1(_jspx_th_table_cell_1, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_1.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_1.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  // Cell for AvgIn; its VALUE reaches the page variable avgIn through
                  // _jspx_meth_c_set_2.
                  _jspx_th_table_cell_2.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_2.setParent(_jspx_th_table_columns_0);
                  _jspx_th_table_cell_2.setColumnName("AvgIn");
                  int _jspx_eval_table_cell_2 = _jspx_th_table_cell_2.doStartTag();
                  if (_jspx_eval_table_cell_2 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_2 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_2.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_2.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      if (_jspx_meth_c_set_2(_jspx_th_table_cell_2, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_2.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_2 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_2.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_3 = new com.adventnet.webclient.components.table.CellDataTag();
                  // First of the outbound cells: MinOut, copied into minOut by _jspx_meth_c_set_3,
                  // with single spaces around the call.
                  _jspx_th_table_cell_3.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_3.setParent(_jspx_th_table_columns_0);
                  _jspx_th_table_cell_3.setColumnName("MinOut");
                  int _jspx_eval_table_cell_3 = _jspx_th_table_cell_3.doStartTag();
                  if (_jspx_eval_table_cell_3 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_3 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_3.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_3.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_3(_jspx_th_table_cell_3, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_3.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_3 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_3.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_4 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_4.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_4.setParent(_jspx_th_table_columns_0);
                  // Cell for MaxOut; _jspx_meth_c_set_4 stores its VALUE as maxOut.
                  _jspx_th_table_cell_4.setColumnName("MaxOut");
                  int _jspx_eval_table_cell_4 = _jspx_th_table_cell_4.doStartTag();
                  if (_jspx_eval_table_cell_4 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_4 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_4.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_4.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_4(_jspx_th_table_cell_4, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_4.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_4 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_4.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_5 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_5.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_5.setParent(_jspx_th_table_columns_0);
                  // Cell for AvgOut; _jspx_meth_c_set_5 stores its VALUE as avgOut.
                  _jspx_th_table_cell_5.setColumnName("AvgOut");
                  int _jspx_eval_table_cell_5 = _jspx_th_table_cell_5.doStartTag();
                  if (_jspx_eval_table_cell_5 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_5 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_5.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_5.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_5(_jspx_th_table_cell_5, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_5.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_5 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_5.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_6 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_6.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_6.setParent(_jspx_th_table_columns_0);
                  // Percentage cells start here: PercMinIn goes to percminIn through
                  // _jspx_meth_c_set_6.
                  _jspx_th_table_cell_6.setColumnName("PercMinIn");
                  int _jspx_eval_table_cell_6 = _jspx_th_table_cell_6.doStartTag();
                  if (_jspx_eval_table_cell_6 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_6 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_6.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_6.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      if (_jspx_meth_c_set_6(_jspx_th_table_cell_6, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_table_cell_6.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_6 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_6.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_7 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_7.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_7.setParent(_jspx_th_table_columns_0);
                  // Cell for PercMaxIn, stored as percmaxIn by _jspx_meth_c_set_7.
                  _jspx_th_table_cell_7.setColumnName("PercMaxIn");
                  int _jspx_eval_table_cell_7 = _jspx_th_table_cell_7.doStartTag();
                  if (_jspx_eval_table_cell_7 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_7 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_7.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_7.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      if (_jspx_meth_c_set_7(_jspx_th_table_cell_7, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_7.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_7 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_7.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_8 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_8.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_8.setParent(_jspx_th_table_columns_0);
                  // Cell for PercAvgIn, stored as percavgIn by _jspx_meth_c_set_8.
                  _jspx_th_table_cell_8.setColumnName("PercAvgIn");
                  int _jspx_eval_table_cell_8 = _jspx_th_table_cell_8.doStartTag();
                  if (_jspx_eval_table_cell_8 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_8 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_8.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_8.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      out.write(' ');
                      if (_jspx_meth_c_set_8(_jspx_th_table_cell_8, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_8.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_8 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_8.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_9 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_9.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_9.setParent(_jspx_th_table_columns_0);
                  // Cell for PercMinOut, stored as percminOut by _jspx_meth_c_set_9.
                  _jspx_th_table_cell_9.setColumnName("PercMinOut");
                  int _jspx_eval_table_cell_9 = _jspx_th_table_cell_9.doStartTag();
                  if (_jspx_eval_table_cell_9 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_9 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_9.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_9.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_9(_jspx_th_table_cell_9, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_9.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_9 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_9.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_10 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_10.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_10.setParent(_jspx_th_table_columns_0);
                  // Cell for PercMaxOut, stored as percmaxOut by _jspx_meth_c_set_10.
                  _jspx_th_table_cell_10.setColumnName("PercMaxOut");
                  int _jspx_eval_table_cell_10 = _jspx_th_table_cell_10.doStartTag();
                  if (_jspx_eval_table_cell_10 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_10 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_10.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_10.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_10(_jspx_th_table_cell_10, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_10.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_10 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_10.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_11 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_table_cell_11.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_11.setParent(_jspx_th_table_columns_0);
                  // Last cell, PercAvgOut, stored as percavgOut by _jspx_meth_c_set_11.
                  _jspx_th_table_cell_11.setColumnName("PercAvgOut");
                  int _jspx_eval_table_cell_11 = _jspx_th_table_cell_11.doStartTag();
                  if (_jspx_eval_table_cell_11 != Tag.SKIP_BODY) {
                    Object VALUE = null;
                    
                    if (_jspx_eval_table_cell_11 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_11.setBodyContent((BodyContent) out);
                      _jspx_th_table_cell_11.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_11(_jspx_th_table_cell_11, _jspx_page_context))
                        return;
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_table_cell_11.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_11 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_cell_11.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t");
                  // After all twelve cells, the column iterator's doAfterBody decides whether the
                  // whole twelve-cell sequence runs again; COLUMN_INDEX is refreshed for that next
                  // pass.
                  int evalDoAfterBody = _jspx_th_table_columns_0.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_columns_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // The code below runs only once the column iteration has fully ended and its end
              // step did not ask to skip the page.
              if (_jspx_th_table_columns_0.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write("\n\t\n\n");

					// The figures printed in both panels come from the Properties object held in
					// the page-scope attribute DATA_PROPERTIES, keyed by the same twelve names the
					// cells use; it is fetched again on every row pass.
					Properties prop = (Properties) pageContext.getAttribute("DATA_PROPERTIES");
					 // These 0.0 defaults stand when DATA_PROPERTIES is absent or empty, so both
					 // panels then show 0.0 Kbps and 0.0% beside zero-offset bars.
					 double minIN=0.0;
					 double maxIN=0.0;
					 double avgIN=0.0;
					 double minOUT=0.0;
					 double maxOUT=0.0;
					 double avgOUT=0.0;
					
					 double percMinIN=0.0;
					 double percMaxIN=0.0;
					 double percAvgIN=0.0;
					 double percMinOUT=0.0;
					 double percMaxOUT=0.0;
					 double percAvgOUT=0.0;

					// Once the Properties holds any entry, all twelve keys must be present with
					// Number values: a missing key yields null and a NullPointerException on
					// doubleValue, and a String value, as setProperty would store, throws
					// ClassCastException; both go to the catch block.
					if( (prop!=null) && (prop.size()!=0))
					{
					 // doubleValue accepts any Number subclass, so Integer, Long or Double entries
					 // all work; an Integer 512 becomes 512.0.
					 minIN=((Number) prop.get("MinIn")).doubleValue();
					 maxIN=((Number) prop.get("MaxIn")).doubleValue();
					 avgIN=((Number) prop.get("AvgIn")).doubleValue();
					 minOUT=((Number) prop.get("MinOut")).doubleValue();
					 maxOUT=((Number) prop.get("MaxOut")).doubleValue();
					 avgOUT=((Number) prop.get("AvgOut")).doubleValue();


					 // Percentages are taken as stored and are not recomputed from the min, max or
					 // average figures.
					 percMinIN=((Number) prop.get("PercMinIn")).doubleValue();
					 percMaxIN=((Number) prop.get("PercMaxIn")).doubleValue();
					 percAvgIN=((Number) prop.get("PercAvgIn")).doubleValue();
					 percMinOUT=((Number) prop.get("PercMinOut")).doubleValue();
					 percMaxOUT=((Number) prop.get("PercMaxOut")).doubleValue();
					 percAvgOUT=((Number) prop.get("PercAvgOut")).doubleValue();
					}


					// Bar colours repeat the heading swatches: blue for the IN panel, green for
					// the OUT panel.
					String inBG ="#0000FF";
					String outBG ="#00CC00";

					

              // First IN row: the label cell, then a 75-pixel-wide bordered table that holds the
              // bar, then the Kbps figure.
              out.write("\n\t\n\t\t\n\t\t<tr>\n\t\t\t<td width=\"30%\" height=\"25\" align=\"left\" valign=\"middle\" class=\"menuItemRow\" style=\"padding-left:5px\">Min. Traffic</td>\n\n\t\t\t<td width=\"35%\" style=\"width:50px;align:center\" class=\"menuItemRow\">\n\t\t\t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t");
 
								// scale the percentage to the 75px wide bar
								int minINPixel=(int)(( 75 * percMinIN)/ 100);

              // minINPixel is 75 times the percentage over 100, cut toward zero by the int cast:
              // 40.0 gives 3000/100 = 30, 33.3 gives 24.975 and so 24, and 100.0 gives the full
              // 75.
              out.write("\n\t\t\t\t\t\n\t\t\t\t\t<td class=\"barGraphBg\" style=\"background-color:");
              out.print(inBG);
              out.write(";background-position:");
              // The offset prints as an int, so the style reads, for example,
              // background-position:30px.
              out.print(minINPixel);
              out.write("px\">");
              // The percentage prints through Double.toString with no rounding: 40.0 shows as
              // 40.0%, and 0.125 as 0.125%.
              out.print(percMinIN);
              out.write("%</td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t<td width=\"35%\" align=\"left\" style=\"padding-left:5px\" class=\"menuItemRow\">");
              // Kbps also prints as a double, so 1536 shows as 1536.0; values of ten million or
              // more switch to exponent form such as 1.0E7.
              out.print(minIN);
              out.write(" Kbps</td>\n\t\t</tr>\n\n\n<!--\t2nd Row -->\n\n\t\t<tr>\n\t\t\t<td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" class=\"menuItemRow\">Max. Traffic</td>\n\n\t\t\t<td style=\"width:50px;align:center\" class=\"menuItemRow\">\n\t\t\t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t");
 
									
								// Same scaling for the Max IN bar: percMaxIN 80.0 gives 6000/100 =
								// 60 pixels.
								int maxINPixel=(int)(( 75 * percMaxIN)/ 100);

              // The Max IN bar uses the same blue fill and offset rule as the Min row.
              out.write("\n\n\t\t\t\t\t<td class=\"barGraphBg\" style=\"background-color:");
              out.print(inBG);
              out.write(";background-position:");
              out.print(maxINPixel);
              out.write("px\">");
              out.print(percMaxIN);
              out.write("%</td>\n\t\t\t\t\t\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t\n\t\t\t<td height=\"25\" align=\"left\" style=\"padding-left:5px\" class=\"menuItemRow\">");
              out.print(maxIN);
              out.write(" Kbps</td>\n\t\t\t</tr>\n\t\t\n<!--\t3rd Row -->\n\n\t\t<tr>\n\t\t<td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" class=\"menuItemRow\">Avg. Traffic</td>\n\n\t\t<td style=\"width:50px;align:center\" class=\"menuItemRow\">\n\t\t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t<tr>\n\t\t\t\t");
 
									
								// Avg IN offset: percAvgIN 12.5 gives 937.5/100 = 9.375, truncated
								// to 9 pixels.
								int avgINPixel=(int)(( 75 * percAvgIN)/ 100);

              out.write("\n\n\t\t\t\t<td class=\"barGraphBg\" style=\"background-color:");
              out.print(inBG);
              out.write(";background-position:");
              out.print(avgINPixel);
              out.write("px\">");
              out.print(percAvgIN);
              out.write("%</td>\n\t\t\t</tr>\n\t\t\t</table>\n\t\t</td>\n\n\t\t<td height=\"25\" align=\"left\" style=\"padding-left:5px\" class=\"menuItemRow\">");
              out.print(avgIN);
              // Closes the IN panel, adds a 20-pixel spacer cell, then opens the OUT panel with a
              // green heading swatch and its first label row; the same three-row layout follows.
              out.write(" Kbps</td>\n\t\t</tr>\n\n\t\t</table>\n  </td>\n\n\n<!-- End of Traffic IN table...-->\n\n\n<td width=\"20\">&nbsp;</td>\n\n<!-- start of Traffic OUT table... -->\n  <td>\n  \t<table width=\"95%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"grayTableBorder\" style=\"margin:5px;background-color:#FFF\">\n        <tr align=\"center\">\n\t  \t<td width=\"22%\" align=\"center\" valign=\"middle\" colspan=\"3\">\n\t\t\t  <div align=\"center\" width=\"100%\">\n\t\t\t\t  <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n\t\t\t\t  <tr>\n\t\t\t\t<td align=\"right\" width=\"37%\" class=\"tablhdr\">\n\t\t\t\t  <table width=\"15\" height=\"15\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\" class=\"colorCell\" style=\"margin-top:3px\">\n\t\t\t\t  <tr>       \n\t\t\t\t  \t<td width=\"16\" bgcolor=\"#00CC00\"></td>\n\t\t\t\t  </tr>\n\t\t\t\t  </table>\n\t\t\t\t  </td>\n\t\t\t\t  <td align=\"left\" width=\"63%\" class=\"tablhdr\">Traffic  OUT Details</td></tr></table>\n\t\t\t  </div>\n\t\t</td>\n\t  </tr>\n\n\n<!--  1st Row -->\n\n\t  <tr>\n\t\t  <td width=\"30%\" height=\"25\" align=\"left\" valign=\"middle\" class=\"menuItemRow\" style=\"padding-left:5px\">Min. Traffic</td>\n");
              out.write("\t\t  \n\t\t<td width=\"35%\" style=\"width:50px;align:center\" class=\"menuItemRow\">\n\t\t  \t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t  ");
 
									
								// OUT offsets use the same formula on the OUT percentages:
								// percMinOUT 5.0 gives 375/100 = 3.75, truncated to 3 pixels.
								int minPixel=(int)(( 75 * percMinOUT)/ 100);

              // OUT bar cells add align=left but otherwise match the IN cells, using outBG as the
              // fill.
              out.write("\n\n\t\t\t\t<td align=\"left\" class=\"barGraphBg\" style=\"background-color:");
              out.print(outBG);
              out.write(";background-position:");
              out.print(minPixel);
              out.write("px\">");
              out.print(percMinOUT);
              out.write("%</a></td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t</td>\n\t\t<td width=\"35%\" align=\"left\" style=\"padding-left:5px\" class=\"menuItemRow\">");
              out.print(minOUT);
              out.write(" Kbps</td>\n\t  </tr>\n\n<!--  2nd Row -->\n\n\t\t<tr>\n\t\t  <td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" class=\"menuItemRow\">Max. Traffic</td>\n\n\t\t\t<td style=\"width:50px;align:center\" class=\"menuItemRow\">\n\t\t\t  <table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t  <tr>\n\t\t\t  \t\t");
 
									
								// percMaxOUT 100.0 gives exactly 75, the bar's full width.
								int maxPixel=(int)(( 75 * percMaxOUT)/ 100);

              out.write("\n\t\t\t\t\n\t\t\t\t<td align=\"left\" class=\"barGraphBg\" style=\"background-color:");
              out.print(outBG);
              out.write(";background-position:");
              out.print(maxPixel);
              out.write("px\">");
              out.print(percMaxOUT);
              out.write("%</a></td>\n\t\t\t    </tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t\t  \n\t\t\t <td height=\"25\" align=\"left\" style=\"padding-left:5px\" class=\"menuItemRow\">");
              out.print(maxOUT);
              out.write(" Kbps</td>\n\t\t  </tr>\n\n\t  \n<!-- 3rd Row-->\n\n\t  <tr>\n\t\t  <td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" class=\"menuItemRow\">Avg. Traffic</td>\n\n\t\t  <td style=\"width:50px;align:center\" class=\"menuItemRow\">\n\t\t  \t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t");
 
									
								// percAvgOUT 66.7 gives 5002.5/100 = 50.025, truncated to 50
								// pixels.
								int avgPixel=(int)(( 75 * percAvgOUT)/ 100);

              out.write("\t\n\t\t\t\t\t\t\t\n\t\t\t\t\t<td align=\"left\" class=\"barGraphBg\" style=\"background-color:");
              out.print(outBG);
              out.write(";background-position:");
              out.print(avgPixel);
              out.write("px\">");
              out.print(percAvgOUT);
              out.write("%</a></td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t  </td>\n\t\t\t<td height=\"25\" align=\"left\" style=\"padding-left:5px\" class=\"menuItemRow\">");
              out.print(avgOUT);
              // Closes the OUT panel and the layout row; a further row pass, if any, opens a new
              // layout row inside the same outer table.
              out.write(" Kbps</td>\n\t  </tr>\n\t</table>\n\n<!-- End of Traffic OUT table-->\n  </td>\n  \n</tr>\n\t\t\n\t");
              // RowTag's doAfterBody decides whether the column pass and both panels are written
              // again.
              int evalDoAfterBody = _jspx_th_table_rows_0.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_rows_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // A SKIP_PAGE from the row tag's end step returns before formatData(false) further down.
          if (_jspx_th_table_rows_0.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write("\n\t");
          // Table tag's after-body step; the seven scripting variables are re-read so a repeated
          // pass sees the tag's fresh values.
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
        if (_jspx_eval_table_table_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The table tag's end step is the last point where a tag can stop the page before the
      // closing markup.
      if (_jspx_th_table_table_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      // Closes the outer layout table opened before the table tag started.
      out.write("    \n\n</table>\n\t\t\t\t\t");
      // Next, the model is fetched from page scope again and given formatData(false), pairing with
      // the formatData(true) call made before rendering; this step is reached only if no tag
      // skipped the page and nothing threw.
      out.write('\n');
      ((com.adventnet.la.TableDatasetModel)pageContext.getAttribute("TABLE_DATA_" + rbbname)).formatData(false);
      out.write(' ');
      out.write(' ');
      out.write('\n');

}

    } catch (Throwable t) {
      // SkipPageException means a tag chose to end the page, so it is let go without error
      // handling.
      if (!(t instanceof SkipPageException)){
        // Restores the top-level writer, since out may still point at a pushed BodyContent if the
        // failure happened inside a tag body.
        out = _jspx_out;
        // Discards output still in the buffer so error handling starts from empty; a zero-size
        // buffer has nothing to clear, and text already sent by auto-flush cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // With no error page set for this page context, handlePageException passes the failure on
        // to the container as an exception.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including early returns for SKIP_PAGE, returning the page context to
      // the factory; it is skipped only if no factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the expression-language SetBundleTag with base name WEB-INF/MessageResources, no parent
   * and no body, calling its start and end steps in order; returns true exactly when doEndTag
   * answers SKIP_PAGE, which makes _jspService stop. Any failure is thrown as Throwable to the
   * catch block in _jspService.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("WEB-INF/MessageResources");
    _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Runs a JSTL set tag under the MinIn cell: the value expression ${VALUE} is evaluated against
   * the scoped attribute VALUE that the cell exposes, and the result is stored as minIn in page
   * scope, the JSTL default when no scope is given; a null result removes minIn instead. Returns
   * true only when the tag's end step answers SKIP_PAGE.
   */
  private boolean _jspx_meth_c_set_0(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_c_set_0.setVar("minIn");
    _jspx_th_c_set_0.setValue("${VALUE}");
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Same set step for the MaxIn cell, storing VALUE as maxIn; a true result tells the caller to
   * return from _jspService.
   */
  private boolean _jspx_meth_c_set_1(JspTag _jspx_th_table_cell_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_table_cell_1);
    _jspx_th_c_set_1.setVar("maxIn");
    _jspx_th_c_set_1.setValue("${VALUE}");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the AvgIn cell: ${VALUE} is evaluated and stored as avgIn in page scope, or avgIn
   * is removed when VALUE is null.
   */
  private boolean _jspx_meth_c_set_2(JspTag _jspx_th_table_cell_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((Tag) _jspx_th_table_cell_2);
    _jspx_th_c_set_2.setVar("avgIn");
    _jspx_th_c_set_2.setValue("${VALUE}");
    _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the MinOut cell, storing VALUE as minOut; the parent is the cell passed in, cast
   * to Tag.
   */
  private boolean _jspx_meth_c_set_3(JspTag _jspx_th_table_cell_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent((Tag) _jspx_th_table_cell_3);
    _jspx_th_c_set_3.setVar("minOut");
    _jspx_th_c_set_3.setValue("${VALUE}");
    _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the MaxOut cell, storing VALUE as maxOut and reporting SKIP_PAGE back through its
   * boolean result.
   */
  private boolean _jspx_meth_c_set_4(JspTag _jspx_th_table_cell_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent((Tag) _jspx_th_table_cell_4);
    _jspx_th_c_set_4.setVar("maxOut");
    _jspx_th_c_set_4.setValue("${VALUE}");
    _jspx_th_c_set_4.doStartTag();
    if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the AvgOut cell, storing VALUE as avgOut in page scope.
   */
  private boolean _jspx_meth_c_set_5(JspTag _jspx_th_table_cell_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent((Tag) _jspx_th_table_cell_5);
    _jspx_th_c_set_5.setVar("avgOut");
    _jspx_th_c_set_5.setValue("${VALUE}");
    _jspx_th_c_set_5.doStartTag();
    if (_jspx_th_c_set_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the PercMinIn cell; the variable name percminIn is used exactly as written, and
   * SKIP_PAGE from the tag returns true.
   */
  private boolean _jspx_meth_c_set_6(JspTag _jspx_th_table_cell_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent((Tag) _jspx_th_table_cell_6);
    _jspx_th_c_set_6.setVar("percminIn");
    _jspx_th_c_set_6.setValue("${VALUE}");
    _jspx_th_c_set_6.doStartTag();
    if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the PercMaxIn cell, storing VALUE as percmaxIn.
   */
  private boolean _jspx_meth_c_set_7(JspTag _jspx_th_table_cell_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((Tag) _jspx_th_table_cell_7);
    _jspx_th_c_set_7.setVar("percmaxIn");
    _jspx_th_c_set_7.setValue("${VALUE}");
    _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the PercAvgIn cell, storing VALUE as percavgIn.
   */
  private boolean _jspx_meth_c_set_8(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_c_set_8.setVar("percavgIn");
    _jspx_th_c_set_8.setValue("${VALUE}");
    _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the PercMinOut cell, storing VALUE as percminOut.
   */
  private boolean _jspx_meth_c_set_9(JspTag _jspx_th_table_cell_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent((Tag) _jspx_th_table_cell_9);
    _jspx_th_c_set_9.setVar("percminOut");
    _jspx_th_c_set_9.setValue("${VALUE}");
    _jspx_th_c_set_9.doStartTag();
    if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the PercMaxOut cell, storing VALUE as percmaxOut; each call builds a new tag
   * instance.
   */
  private boolean _jspx_meth_c_set_10(JspTag _jspx_th_table_cell_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent((Tag) _jspx_th_table_cell_10);
    _jspx_th_c_set_10.setVar("percmaxOut");
    _jspx_th_c_set_10.setValue("${VALUE}");
    _jspx_th_c_set_10.doStartTag();
    if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Set step for the last cell, PercAvgOut, storing VALUE as percavgOut; like the other eleven
   * helpers, it ends with a boolean that only signals a skip-page request.
   */
  private boolean _jspx_meth_c_set_11(JspTag _jspx_th_table_cell_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent((Tag) _jspx_th_table_cell_11);
    _jspx_th_c_set_11.setVar("percavgOut");
    _jspx_th_c_set_11.setValue("${VALUE}");
    _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}

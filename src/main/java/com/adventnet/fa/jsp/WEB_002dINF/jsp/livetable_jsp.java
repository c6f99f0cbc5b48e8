/*
 * Serves an HTML fragment with two side-by-side boxes, headed by the localized TrafficIN and
 * TrafficOUT messages, each showing minimum, maximum and average rows made of a label, a
 * percentage bar and a value, for the data set named by the rbbname request parameter. _jspService
 * sets the message bundle, runs a TableTag aimed at the page attribute "TABLE_DATA_" plus rbbname,
 * reads a TableDatasetModel back from that attribute and calls formatData(true) on it. It then
 * nests TableModelTag, RowTag, TableIteratorTag and twelve CellDataTag handlers, whose bodies copy
 * each named column's VALUE into page variables through twelve c:set helpers. The bar figures
 * themselves come from a Properties object in the page attribute DATA_PROPERTIES. Every private
 * helper returns true when its tag asked to skip the page, and the caller then returns at once;
 * formatData(false) follows once the outer table tag has finished.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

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

import org.apache.AnnotationProcessor;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Page servlet whose fields are written only in _jspInit: the shared JspFactory, the EL expression
 * factory and the annotation processor. All per-request state, including every tag handler, is
 * held in local variables of _jspService and the helper methods, and each handler is created
 * fresh, used once and released before the method that created it moves on.
 */
public final class livetable_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Obtained once when the class loads; in _jspService it hands out the PageContext for a request
   * and takes it back in the finally block, so it must stay the same factory for both calls.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.List _jspx_dependants;

  /**
   * Filled in _jspInit from the JSP application context that belongs to this servlet's
   * ServletContext.
   */
  private ExpressionFactory _el_expressionfactory;

  /**
   * Looked up in _jspInit and passed to AnnotationHelper.postConstruct right after each tag
   * handler is created and to preDestroy right after it is released, so each handler gets the
   * container's lifecycle hooks around its single use.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before any request is served; both lookups go through getServletConfig, so the container
   * must already have supplied the servlet config. The annotation processor is the ServletContext
   * attribute stored under the AnnotationProcessor class name, and the field is null when no such
   * attribute exists.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Order matters here: the MessageResources bundle is set before any fmt:message helper runs,
   * applyTimeCriteria is placed on the request before the TableTag runs, formatData(true) comes
   * before the table tags render and formatData(false) after they end. Every return inside the
   * try, including the early one for a missing rbbname and those taken when a tag answers
   * SKIP_PAGE, still passes through finally, so the PageContext is released on each exit path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Declared before the try so the catch and finally blocks can reach them; _jspx_page_context
    // stays null if getPageContext throws, and the catch then skips handlePageException because it
    // checks for null first.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the top-level writer: out is reassigned to nested BodyContent writers by pushBody
    // further down, and the catch block switches back to this one before clearing the buffer.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before getPageContext so that the writer the page context obtains from the response
      // encodes its output as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments in order: no error page URL, a session is required (so getSession below returns
      // one), an 8192-character buffer, and auto-flush on. Once output passes 8192 characters it
      // is flushed to the client, and the catch block can no longer clear that part.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Written before the bundle tag runs, so this header markup and the blank lines reach the
      // client even when rbbname is missing and the method returns early.
      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // Sets MessageResources as the page's bundle; a true result means the bundle tag asked to
      // skip the rest of the page, so nothing further is written.
      if (setBundle(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write('\n');

// Placed on the request before the TableTag runs, so any code that reads this attribute while the
// tag does its work during this request sees the string "false".
request.setAttribute("applyTimeCriteria","false");
// Used unchanged to build the attribute key for the data set, for example a parameter value of x
// gives the key TABLE_DATA_x, and also passed to the TableTag as its rbbname.
String rbbname = request.getParameter("rbbname");
	

		// Without the parameter no attribute key can be built, so the response ends after the
		// header markup; the return still runs the finally block that releases the page context.
		if(rbbname==null) {
			return; 
		}

// Fetched once per request and printed after every minimum, maximum and average value in both
// boxes.
String byteNotation = FirewallConstants.getliveBpsNotation();

      out.write('\n');
      out.write('\n');

      // g:data
      TableTag _jspx_th_ar_table_0 = new TableTag();
      // Top-level TableTag, so its parent is null; it receives rbbname, the attribute name
      // "TABLE_DATA_"+rbbname and useparams "true". The model read below comes from that same page
      // attribute, so the two keys must stay identical.
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_table_0);
      _jspx_th_ar_table_0.setPageContext(_jspx_page_context);
      _jspx_th_ar_table_0.setParent(null);
      _jspx_th_ar_table_0.setRbbname(rbbname);
      _jspx_th_ar_table_0.setAttribute("TABLE_DATA_"+rbbname);
      _jspx_th_ar_table_0.setUseparams("true");
      // The tag has no body, so doStartTag and doEndTag are called back to back and only
      // doEndTag's result decides whether the page continues.
      int _jspx_eval_ar_table_0 = _jspx_th_ar_table_0.doStartTag();
      int evalDoEnd = _jspx_th_ar_table_0.doEndTag();
      // On SKIP_PAGE the handler is released and its pre-destroy hook run before returning, the
      // same cleanup the normal path performs just below.
      if (evalDoEnd == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_ar_table_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_table_0);
        return;
      }
      _jspx_th_ar_table_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_table_0);
      out.write(' ');
      out.write('\n');
      out.write('\n');

// The cast expects a TableDatasetModel under this key. formatData is called here with true and
// again with false after the outer table tag ends, so the pair brackets all rendering that reads
// the model; an exit in between leaves the model in the true state.
TableDatasetModel dataObject = (TableDatasetModel)pageContext.getAttribute("TABLE_DATA_"+rbbname);
dataObject.formatData(true);

      // Opens the outer HTML table; the body of the table model tag below writes its single table
      // row, and the closing tag is written after that tag ends.
      out.write("\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\n    ");
      // table:table
      TableModelTag _jspx_th_ar_tableModel_0 = new TableModelTag();
      // Top-level TableModelTag whose data source is the same "TABLE_DATA_"+rbbname attribute the
      // TableTag was given.
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_tableModel_0);
      _jspx_th_ar_tableModel_0.setPageContext(_jspx_page_context);
      _jspx_th_ar_tableModel_0.setParent(null);
      _jspx_th_ar_tableModel_0.setDataSource("TABLE_DATA_" + rbbname );
      int _jspx_eval_ar_tableModel_0 = _jspx_th_ar_tableModel_0.doStartTag();
      // When doStartTag returns SKIP_BODY none of the rows, cells or boxes are written and output
      // goes straight to the closing table markup.
      if (_jspx_eval_ar_tableModel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Local copies of attributes the table model tag exposes; they are refreshed with
        // findAttribute after doInitBody and again after each doAfterBody, so they always match
        // the tag's current values within the body.
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        do {
          // Any result other than EVAL_BODY_INCLUDE, which here means EVAL_BODY_BUFFERED, sends
          // the body into a BodyContent: pushBody swaps out for a buffer the tag can read, and
          // popBody after the loop restores the enclosing writer. Dropping the popBody would leave
          // all later output in that buffer.
          if (_jspx_eval_ar_tableModel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_ar_tableModel_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_ar_tableModel_0.doInitBody();
          }
          RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          // Body loop: the body runs once and repeats each time doAfterBody answers
          // EVAL_BODY_AGAIN.
          do {
            // Opens the first box with a header cell holding a small swatch whose inline colour is
            // the same literal later held in inBG, followed by the localized TrafficIN label.
            out.write("\n<tr align=\"center\" valign=\"top\">\n  <td>\n   \t <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"grayTableBorder\" style=\"margin:5px;background-color:#FFF\">\n        <tr align=\"center\">\n\n\t\t<td width=\"22%\" align=\"center\" valign=\"middle\" colspan=\"3\">\n\t\t\t<div align=\"center\" width=\"100%\">\n\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n\t\t\t\t<tr>\n\t\t\t      <td class=\"tablhdr\"> \n                  <img border=\"0\" align=\"absmiddle\" width=\"6\" height=\"6\" style=\"background:#0000FF\" src=\"images/spacer.gif\">\n\t\t\t\t  ");
            // This label is parented to the table model tag because it is written before the row
            // tag starts; a true result ends the request, with the finally block still releasing
            // the page context.
            if (messageTrafficIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_tableModel_0, _jspx_page_context))
              return;
            out.write("\n\t\t\t</td>\n\t\t\t</tr></table>\n\t\t\t</div>\n\t\t</td>\n\t\t</tr>\n\n<!--\t1st Row -->\n\n\t\t");
            // table:rows
            RowTag _jspx_th_ar_row_0 = new RowTag();
            // RowTag nested in the table model tag; its body writes the column iteration and then
            // both boxes, so the boxes are written again on each pass of the row body.
            org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_row_0);
            _jspx_th_ar_row_0.setPageContext(_jspx_page_context);
            _jspx_th_ar_row_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableModel_0);
            int _jspx_eval_ar_row_0 = _jspx_th_ar_row_0.doStartTag();
            if (_jspx_eval_ar_row_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              // Mirrors the ROW_INDEX attribute set by the row tag; refreshed after doInitBody and
              // after each doAfterBody.
              java.lang.Integer ROW_INDEX = null;
              do {
                if (_jspx_eval_ar_row_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_ar_row_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_ar_row_0.doInitBody();
                }
                ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                do {
                  out.write('\n');
                  out.write('\t');
                  out.write('\t');
                  // table:columns
                  TableIteratorTag _jspx_th_ar_tableIterator_0 = new TableIteratorTag();
                  // TableIteratorTag nested in the row tag; its body holds all twelve cell tags,
                  // so each pass over it copies one full set of twelve column values.
                  org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_tableIterator_0);
                  _jspx_th_ar_tableIterator_0.setPageContext(_jspx_page_context);
                  _jspx_th_ar_tableIterator_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
                  int _jspx_eval_ar_tableIterator_0 = _jspx_th_ar_tableIterator_0.doStartTag();
                  if (_jspx_eval_ar_tableIterator_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    // Mirrors the COLUMN_INDEX attribute; refreshed after doInitBody and after
                    // each pass, the same way ROW_INDEX is.
                    java.lang.Integer COLUMN_INDEX = null;
                    do {
                      if (_jspx_eval_ar_tableIterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        _jspx_th_ar_tableIterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_ar_tableIterator_0.doInitBody();
                      }
                      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                      do {
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_0 = new CellDataTag();
                        // First cell: CellDataTag bound to column "MinIn", parented to the column
                        // iterator. VALUE, read after doInitBody, is the attribute the cell tag
                        // exposes for its column, and setMinIn evaluates it into the page variable
                        // minIn.
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_0);
                        _jspx_th_ar_cellData_0.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        _jspx_th_ar_cellData_0.setColumnName("MinIn");
                        int _jspx_eval_ar_cellData_0 = _jspx_th_ar_cellData_0.doStartTag();
                        if (_jspx_eval_ar_cellData_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            // Same buffering pattern as the outer tags: the cell body, here only
                            // spaces and a c:set, goes either straight to the current writer or
                            // into a BodyContent that popBody removes after the loop.
                            if (_jspx_eval_ar_cellData_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_0.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              out.write(' ');
                              // A true result means the c:set tag returned SKIP_PAGE; the request
                              // ends here and the finally block releases the page context.
                              if (setMinIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_0, _jspx_page_context))
                                return;
                              // doAfterBody decides whether the cell body repeats, and VALUE is
                              // read again so a repeated pass evaluates the tag's updated value.
                              int evalDoAfterBody = _jspx_th_ar_cellData_0.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        // SKIP_PAGE from the cell's doEndTag stops the page after cleaning up this
                        // handler; otherwise the same cleanup runs and output continues with the
                        // next cell.
                        if (_jspx_th_ar_cellData_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_0.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_0);
                          return;
                        }
                        _jspx_th_ar_cellData_0.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_0);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_1 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_1);
                        _jspx_th_ar_cellData_1.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Second cell, column "MaxIn" into page variable maxIn through setMaxIn;
                        // the column name must match one the data model carries for VALUE to hold
                        // that column's data.
                        _jspx_th_ar_cellData_1.setColumnName("MaxIn");
                        int _jspx_eval_ar_cellData_1 = _jspx_th_ar_cellData_1.doStartTag();
                        if (_jspx_eval_ar_cellData_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_1.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              out.write(' ');
                              if (setMaxIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_1, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_1.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_1.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_1);
                          return;
                        }
                        _jspx_th_ar_cellData_1.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_1);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_2 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_2);
                        _jspx_th_ar_cellData_2.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Third cell, column "AvgIn" into avgIn; the three In cells come before
                        // the three Out cells and the six percentage cells, the same order in
                        // which DATA_PROPERTIES is read below.
                        _jspx_th_ar_cellData_2.setColumnName("AvgIn");
                        int _jspx_eval_ar_cellData_2 = _jspx_th_ar_cellData_2.doStartTag();
                        if (_jspx_eval_ar_cellData_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_2.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              out.write(' ');
                              if (setAvgIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_2, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_2.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_2.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_2);
                          return;
                        }
                        _jspx_th_ar_cellData_2.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_2);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_3 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_3);
                        _jspx_th_ar_cellData_3.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Fourth cell, column "MinOut" into minOut; from here on the cell bodies
                        // write one space before the c:set instead of two.
                        _jspx_th_ar_cellData_3.setColumnName("MinOut");
                        int _jspx_eval_ar_cellData_3 = _jspx_th_ar_cellData_3.doStartTag();
                        if (_jspx_eval_ar_cellData_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_3.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              if (setMinOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_3, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_3.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_3.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_3);
                          return;
                        }
                        _jspx_th_ar_cellData_3.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_3);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_4 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_4);
                        _jspx_th_ar_cellData_4.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Fifth cell, column "MaxOut" into maxOut, handled exactly like the
                        // others: its own handler, its own VALUE local, release and pre-destroy
                        // before the next cell begins.
                        _jspx_th_ar_cellData_4.setColumnName("MaxOut");
                        int _jspx_eval_ar_cellData_4 = _jspx_th_ar_cellData_4.doStartTag();
                        if (_jspx_eval_ar_cellData_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_4.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              if (setMaxOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_4, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_4.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_4.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_4);
                          return;
                        }
                        _jspx_th_ar_cellData_4.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_4);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_5 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_5);
                        _jspx_th_ar_cellData_5.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Sixth cell, column "AvgOut" into avgOut; it closes the group of plain
                        // value columns.
                        _jspx_th_ar_cellData_5.setColumnName("AvgOut");
                        int _jspx_eval_ar_cellData_5 = _jspx_th_ar_cellData_5.doStartTag();
                        if (_jspx_eval_ar_cellData_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_5.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              if (setAvgOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_5, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_5.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_5.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_5);
                          return;
                        }
                        _jspx_th_ar_cellData_5.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_5);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_6 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_6);
                        _jspx_th_ar_cellData_6.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Seventh cell, column "PercMinIn", stored as percminIn: the variable
                        // differs from the column name in case, so any EL reading it must use the
                        // lowercase-m spelling.
                        _jspx_th_ar_cellData_6.setColumnName("PercMinIn");
                        int _jspx_eval_ar_cellData_6 = _jspx_th_ar_cellData_6.doStartTag();
                        if (_jspx_eval_ar_cellData_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_6.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              out.write(' ');
                              if (setPercMinIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_6, _jspx_page_context))
                                return;
                              int evalDoAfterBody = _jspx_th_ar_cellData_6.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_6.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_6);
                          return;
                        }
                        _jspx_th_ar_cellData_6.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_6);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_7 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_7);
                        _jspx_th_ar_cellData_7.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Eighth cell, column "PercMaxIn" into percmaxIn, with the same case
                        // change between column name and variable name as the other percentage
                        // cells.
                        _jspx_th_ar_cellData_7.setColumnName("PercMaxIn");
                        int _jspx_eval_ar_cellData_7 = _jspx_th_ar_cellData_7.doStartTag();
                        if (_jspx_eval_ar_cellData_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_7.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              out.write(' ');
                              if (setPercMaxIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_7, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_7.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_7.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_7);
                          return;
                        }
                        _jspx_th_ar_cellData_7.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_7);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_8 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_8);
                        _jspx_th_ar_cellData_8.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Ninth cell, column "PercAvgIn" into percavgIn.
                        _jspx_th_ar_cellData_8.setColumnName("PercAvgIn");
                        int _jspx_eval_ar_cellData_8 = _jspx_th_ar_cellData_8.doStartTag();
                        if (_jspx_eval_ar_cellData_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_8.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              out.write(' ');
                              if (setPercAvgIn((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_8, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_8.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_8.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_8);
                          return;
                        }
                        _jspx_th_ar_cellData_8.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_8);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_9 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_9);
                        _jspx_th_ar_cellData_9.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Tenth cell, column "PercMinOut" into percminOut.
                        _jspx_th_ar_cellData_9.setColumnName("PercMinOut");
                        int _jspx_eval_ar_cellData_9 = _jspx_th_ar_cellData_9.doStartTag();
                        if (_jspx_eval_ar_cellData_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_9.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              if (setPercMinOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_9, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_9.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_9.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_9);
                          return;
                        }
                        _jspx_th_ar_cellData_9.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_9);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_10 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_10);
                        _jspx_th_ar_cellData_10.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Eleventh cell, column "PercMaxOut" into percmaxOut.
                        _jspx_th_ar_cellData_10.setColumnName("PercMaxOut");
                        int _jspx_eval_ar_cellData_10 = _jspx_th_ar_cellData_10.doStartTag();
                        if (_jspx_eval_ar_cellData_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_10.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_10.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              if (setPercMaxOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_10, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_10.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_10.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_10);
                          return;
                        }
                        _jspx_th_ar_cellData_10.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_10);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // table:cell
                        CellDataTag _jspx_th_ar_cellData_11 = new CellDataTag();
                        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ar_cellData_11);
                        _jspx_th_ar_cellData_11.setPageContext(_jspx_page_context);
                        _jspx_th_ar_cellData_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableIterator_0);
                        // Twelfth and last cell, column "PercAvgOut" into percavgOut; after it the
                        // column iterator decides whether to run all twelve again.
                        _jspx_th_ar_cellData_11.setColumnName("PercAvgOut");
                        int _jspx_eval_ar_cellData_11 = _jspx_th_ar_cellData_11.doStartTag();
                        if (_jspx_eval_ar_cellData_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          do {
                            if (_jspx_eval_ar_cellData_11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_ar_cellData_11.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_ar_cellData_11.doInitBody();
                            }
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            do {
                              out.write(' ');
                              if (setPercAvgOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_cellData_11, _jspx_page_context))
                                return;
                              out.write(' ');
                              int evalDoAfterBody = _jspx_th_ar_cellData_11.doAfterBody();
                              VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_ar_cellData_11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          } while (false);
                        }
                        if (_jspx_th_ar_cellData_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_ar_cellData_11.release();
                          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_11);
                          return;
                        }
                        _jspx_th_ar_cellData_11.release();
                        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_cellData_11);
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // End of one column-iterator pass; EVAL_BODY_AGAIN repeats all twelve
                        // cells with COLUMN_INDEX refreshed, and any other result leaves the loop.
                        int evalDoAfterBody = _jspx_th_ar_tableIterator_0.doAfterBody();
                        COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_ar_tableIterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                        out = _jspx_page_context.popBody();
                    } while (false);
                  }
                  // On SKIP_PAGE from the column iterator the handler is released and the request
                  // ends; otherwise output continues with the two boxes inside the same row body.
                  if (_jspx_th_ar_tableIterator_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_ar_tableIterator_0.release();
                    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_tableIterator_0);
                    return;
                  }
                  _jspx_th_ar_tableIterator_0.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_tableIterator_0);
                  out.write("\n\t\n\n");

		// The bar figures come from the page attribute DATA_PROPERTIES, read anew on each pass of
		// the row body, not from the c:set variables filled by the cells above.
		Properties prop = (Properties) pageContext.getAttribute("DATA_PROPERTIES");

		// Zero defaults stay in place when the properties are missing or empty, so every bar then
		// shows 0.0% at offset 0px and every value prints as 0.0.
		double minIN = 0, maxIN = 0, avgIN = 0, minOUT = 0, maxOUT = 0, avgOUT = 0;
		double percMinIN = 0, percMaxIN = 0, percAvgIN = 0, percMinOUT = 0, percMaxOUT = 0, percAvgOUT = 0;

		// Each entry is cast to Number and widened with doubleValue, so Integer, Long or Double
		// entries all work; the keys are the same twelve names the cell tags use as columns.
		if (prop != null && prop.size() != 0) {
			minIN = ((Number)prop.get("MinIn")).doubleValue();
			maxIN = ((Number)prop.get("MaxIn")).doubleValue();
			avgIN = ((Number)prop.get("AvgIn")).doubleValue();
			minOUT = ((Number)prop.get("MinOut")).doubleValue();
			maxOUT = ((Number)prop.get("MaxOut")).doubleValue();
			avgOUT = ((Number)prop.get("AvgOut")).doubleValue();
			percMinIN = ((Number)prop.get("PercMinIn")).doubleValue();
			percMaxIN = ((Number)prop.get("PercMaxIn")).doubleValue();
			percAvgIN = ((Number)prop.get("PercAvgIn")).doubleValue();
			percMinOUT = ((Number)prop.get("PercMinOut")).doubleValue();
			percMaxOUT = ((Number)prop.get("PercMaxOut")).doubleValue();
			percAvgOUT = ((Number)prop.get("PercAvgOut")).doubleValue();
		}

		// Inline style values for the IN and OUT bars; the header swatches in the static markup
		// use these same literals, so a colour change needs both places.
		String inBG = "#0000FF"; // No I18N - since it is a css style
		String outBG = "#00CC00"; // No I18N - since it is a css style

		// Only the two maximum percentages are checked: a value above 100 in either, such as 120,
		// adds a script that shows elements of class wMsg with the LiveReports_Speedtext text once
		// the document is ready, while exactly 100 does not.
		if(percMaxOUT > 100 || percMaxIN > 100){ 
	
      out.write("\n\t\t\t<script>\n\t\t\t\tjQuery(document).ready(function(){\n\t\t\t\t\tjQuery('.wMsg').show().html('");
      // Parented to the row tag, as are all the label helpers called from inside the row body; a
      // true result ends the request.
      if (messageSpeedtext((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("');<!-- NO I18N -->\n\t\t\t\t})\n\t\t\t</script>\n\t\t");
 
		}

      // First IN row: a 30%-wide label cell, a 35%-wide cell holding a 75-pixel bar table, and a
      // 35%-wide value cell.
      out.write("\n\t\n\t\t\n\t\t<tr>\n\t\t\t<td width=\"30%\" height=\"25\" align=\"left\" valign=\"middle\"  style=\"padding-left:5px\">");
      if (messageMinRow1((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td>\n\n\t\t\t<td width=\"35%\" style=\"width:50px;align:center\" >\n\t\t\t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t");

					// Scales the percentage onto the 75-pixel bar table and truncates toward zero:
					// 40% gives 75*40/100 = 30px, 33.3% gives 24.975, cast to 24px, and 120% gives
					// 90px, past the table's 75px width.
					int minINPixel = (int)(75*percMinIN/100);

      out.write("\n\t\t\t\t\t\n\t\t\t\t\t<td class=\"graphBg2\" style=\"background-color:");
      out.print(inBG);
      out.write(";background-position:");
      out.print(minINPixel);
      out.write("px\">");
      // Printed as a raw double and then a literal % sign, so 40 shows as 40.0% and 33.3 as 33.3%.
      out.print(percMinIN);
      out.write("%</td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t\t<td width=\"35%\" align=\"left\" style=\"padding-left:5px\" >");
      // Printed with Java's default double text followed by one space and byteNotation, so 1500
      // shows as 1500.0 and the notation string.
      out.print(minIN);
      out.write(' ');
      out.print(byteNotation);
      out.write("</td>\n\t\t</tr>\n\n\n<!--\t2nd Row -->\n\n\t\t<tr>\n\t\t\t<td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" >");
      // Label for the second IN row; a true result ends the request like every other helper call.
      if (messageMaxRow1((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td>\n\n\t\t\t<td style=\"width:50px;align:center\" >\n\t\t\t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t");

					// Same scaling as the minimum row: 100% gives exactly 75px, the full bar
					// width, and 50% gives 37.5, cast to 37px.
					int maxINPixel = (int)(75*percMaxIN/100);

      out.write("\n\n\t\t\t\t\t<td class=\"graphBg2\" style=\"background-color:");
      out.print(inBG);
      out.write(";background-position:");
      out.print(maxINPixel);
      out.write("px\">");
      out.print(percMaxIN);
      out.write("%</td>\n\t\t\t\t\t\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t\n\t\t\t<td height=\"25\" align=\"left\" style=\"padding-left:5px\" >");
      // The maximum value uses the same formatting as the minimum, with byteNotation after a
      // single space.
      out.print(maxIN);
      out.write(' ');
      out.print(byteNotation);
      out.write("</td>\n\t\t\t</tr>\n\t\t\n<!--\t3rd Row -->\n\n\t\t<tr>\n\t\t<td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" >");
      // Label for the third IN row, from the same key as the third OUT row.
      if (messageAvgRow1((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td>\n\n\t\t<td style=\"width:50px;align:center\" >\n\t\t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t<tr>\n\t\t\t\t");

					// Average bar offset: 12.5% gives 75*12.5/100 = 9.375, cast to 9px.
					int avgINPixel = (int)(75*percAvgIN/100);

      out.write("\n\n\t\t\t\t<td class=\"graphBg2\" style=\"background-color:");
      out.print(inBG);
      out.write(";background-position:");
      out.print(avgINPixel);
      out.write("px\">");
      out.print(percAvgIN);
      out.write("%</td>\n\t\t\t</tr>\n\t\t\t</table>\n\t\t</td>\n\n\t\t<td height=\"25\" align=\"left\" style=\"padding-left:5px\" >");
      out.print(avgIN);
      out.write(' ');
      out.print(byteNotation);
      // Closes the IN box, writes a 20-pixel spacer cell and opens the OUT box with its own swatch
      // and header cell.
      out.write("</td>\n\t\t</tr>\n\n\t\t</table>\n  </td>\n\n\n<!-- End of Traffic IN table...-->\n\n\n<td width=\"20\">&nbsp;</td>\n\n<!-- start of Traffic OUT table... -->\n  <td style=\"padding-right:10px;\">\n  \t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"grayTableBorder\" style=\"margin:5px;background-color:#FFF\">\n        <tr align=\"center\">\n\t  \t<td width=\"22%\" align=\"center\" valign=\"middle\" colspan=\"3\">\n\t\t\t  <div align=\"center\" width=\"100%\">\n\t\t\t\t  <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n\t\t\t\t  <tr>\n\t\t\t\t<td class=\"tablhdr\">\n                <img border=\"0\" align=\"absmiddle\" width=\"6\" height=\"6\" style=\"background:#00CC00\" src=\"images/spacer.gif\">\n\t\t\t\t  ");
      // Unlike the TrafficIN label, this header is parented to the row tag, since it is written
      // inside the row body.
      if (messageTrafficOut((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td></tr></table>\n\t\t\t  </div>\n\t\t</td>\n\t  </tr>\n\n\n<!--  1st Row -->\n\n\t  <tr>\n\t\t  <td width=\"30%\" height=\"25\" align=\"left\" valign=\"middle\"  style=\"padding-left:5px\">");
      // First OUT row label, from the same Min key used in the IN box, so one bundle entry covers
      // both.
      if (messageMinRow2((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td>\n\t\t  \n\t\t<td width=\"35%\" style=\"width:50px;align:center\" >\n\t\t  \t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t  ");

						// OUT minimum offset with the same 75-pixel scaling, for example 0% gives
						// 0px and 80% gives 60px.
						int minPixel = (int)(75*percMinOUT/100);

      out.write("\n\n\t\t\t\t<td align=\"left\" class=\"graphBg2\" style=\"background-color:");
      // OUT bar cells add align=left and use outBG; otherwise the row layout mirrors the IN box.
      out.print(outBG);
      out.write(";background-position:");
      out.print(minPixel);
      out.write("px\">");
      out.print(percMinOUT);
      out.write("%</a></td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t</td>\n\t\t<td width=\"35%\" align=\"left\" style=\"padding-left:5px\" >");
      out.print(minOUT);
      out.write(' ');
      out.print(byteNotation);
      out.write("</td>\n\t  </tr>\n\n<!--  2nd Row -->\n\n\t\t<tr>\n\t\t  <td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" >");
      if (messageMaxRow2((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td>\n\n\t\t\t<td style=\"width:50px;align:center\" >\n\t\t\t  <table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t  <tr>\n\t\t\t  \t\t");

						// OUT maximum offset: 150% gives 75*150/100 = 112.5, cast to 112px, and a
						// value that high also triggers the wMsg script written above.
						int maxPixel = (int)(75*percMaxOUT/100);

      out.write("\n\t\t\t\t\n\t\t\t\t<td align=\"left\" class=\"graphBg2\" style=\"background-color:");
      out.print(outBG);
      out.write(";background-position:");
      out.print(maxPixel);
      out.write("px\">");
      out.print(percMaxOUT);
      out.write("%</a></td>\n\t\t\t    </tr>\n\t\t\t\t</table>\n\t\t\t</td>\n\t\t\t  \n\t\t\t <td height=\"25\" align=\"left\" style=\"padding-left:5px\" >");
      out.print(maxOUT);
      out.write(' ');
      out.print(byteNotation);
      out.write("</td>\n\t\t  </tr>\n\n\t  \n<!-- 3rd Row-->\n\n\t  <tr>\n\t\t  <td height=\"25\" align=\"left\" valign=\"middle\" style=\"padding-left:5px\" >");
      // Third OUT row label, from the Avg key shared with the IN box.
      if (messageAvgRow2((javax.servlet.jsp.tagext.JspTag) _jspx_th_ar_row_0, _jspx_page_context))
        return;
      out.write("</td>\n\n\t\t  <td style=\"width:50px;align:center\" >\n\t\t  \t\t<table align=\"center\" width=\"75\"  height=\"8\" bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"greyBorder\">\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t");
 	 
						// OUT average offset: 2% gives 1.5, cast to 1px; any percentage below 4/3
						// gives 0px.
						int avgPixel = (int)(75*percAvgOUT/100);

      out.write("\t\n\t\t\t\t\t\t\t\n\t\t\t\t\t<td align=\"left\" class=\"graphBg2\" style=\"background-color:");
      out.print(outBG);
      out.write(";background-position:");
      out.print(avgPixel);
      out.write("px\">");
      out.print(percAvgOUT);
      out.write("%</a></td>\n\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t  </td>\n\t\t\t<td height=\"25\" align=\"left\" style=\"padding-left:5px\" >");
      out.print(avgOUT);
      out.write(' ');
      out.print(byteNotation);
      // Closes the OUT box and the table row, ending one pass of the row tag body.
      out.write("</td>\n\t  </tr>\n\t</table>\n\n<!-- End of Traffic OUT table-->\n  </td>\n  \n</tr>\n\t\t\n\t");
                  // EVAL_BODY_AGAIN writes the column values and both boxes again with ROW_INDEX
                  // refreshed; any other result leaves the loop.
                  int evalDoAfterBody = _jspx_th_ar_row_0.doAfterBody();
                  ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Pops the BodyContent only when the row tag buffered its body, so the writer
                // stack is back to what it was before the row tag started.
                if (_jspx_eval_ar_row_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              } while (false);
            }
            // On SKIP_PAGE from the row tag the handler is released and the request ends;
            // otherwise control returns to the table model body.
            if (_jspx_th_ar_row_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_ar_row_0.release();
              org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_row_0);
              return;
            }
            _jspx_th_ar_row_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_row_0);
            out.write("\n\t");
            // After doAfterBody all seven mirrored attributes are read again so a repeated pass of
            // the table model body sees the tag's current values.
            int evalDoAfterBody = _jspx_th_ar_tableModel_0.doAfterBody();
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
          if (_jspx_eval_ar_tableModel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        } while (false);
      }
      // On SKIP_PAGE the handler is released and the request ends before formatData(false) runs.
      if (_jspx_th_ar_tableModel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_ar_tableModel_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_tableModel_0);
        return;
      }
      _jspx_th_ar_tableModel_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ar_tableModel_0);
      // Closes the outer table; right after, the model is fetched again by the same key and
      // formatData(false) is called on it, pairing the call with true made before rendering.
      out.write("    \n\n</table>\n\t\t\t\t\t\n");

((TableDatasetModel)pageContext.getAttribute("TABLE_DATA_"+rbbname)).formatData(false);

      out.write("  \n");
    } catch (Throwable t) {
      // SkipPageException ends the page with no further action. Any other Throwable resets out to
      // the top-level writer, since out may still point at a nested BodyContent, clears what has
      // not been flushed and hands the error to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means unbuffered output, so there is nothing to clear; an IOException
        // from clearBuffer is ignored so the original Throwable still reaches handlePageException.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns for a missing rbbname and for
      // SKIP_PAGE, handing the page context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs fmt:setBundle with basename MessageResources and no var, so the bundle becomes the page's
   * default localization context that every fmt:message helper resolves its key against; it must
   * therefore run before them. Returns true only when doEndTag gave SKIP_PAGE, and the handler is
   * released and its pre-destroy hook run on both paths.
   */
  private boolean setBundle(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    // Basename of the resource bundle the label keys below are looked up in; the bundle is found
    // through the request's locale.
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Writes the localized text for its key to the current writer, which is a BodyContent when the
   * table model tag buffers its body. A key missing from the bundle is written as ???key??? by
   * fmt:message rather than failing.
   */
  private boolean messageTrafficIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_tableModel_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_0 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_tableModel_0);
    // Dotted key for the IN box header, shared naming with the Min, Max and Avg label keys.
    _jspx_th_fmt_message_0.setKey("LiveReports.LiveTable.TrafficIN");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  /**
   * c:set with var minIn and value ${VALUE}: the EL is evaluated at doStartTag, after the
   * enclosing cell tag exposed VALUE, and the result is stored in page scope, the c:set default. A
   * null VALUE removes minIn instead of storing null. Returns true on SKIP_PAGE, the cue for
   * _jspService to return.
   */
  private boolean setMinIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_0 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_0);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_0);
    _jspx_th_c_set_0.setVar("minIn");
    // Passed as text; the el-style SetTag evaluates it against the page context given above, so
    // VALUE must be visible in some scope by then.
    _jspx_th_c_set_0.setValue("${VALUE}");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_0);
      return true;
    }
    _jspx_th_c_set_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_0);
    return false;
  }

  /**
   * Same c:set pattern for the MaxIn cell, storing its VALUE as maxIn; the parent passed in is
   * that cell's handler.
   */
  private boolean setMaxIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_1 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_1);
    _jspx_th_c_set_1.setVar("maxIn");
    _jspx_th_c_set_1.setValue("${VALUE}");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
    return false;
  }

  /**
   * Same c:set pattern for the AvgIn cell, storing its VALUE as avgIn.
   */
  private boolean setAvgIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_2 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_2);
    _jspx_th_c_set_2.setVar("avgIn");
    _jspx_th_c_set_2.setValue("${VALUE}");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_2);
    return false;
  }

  /**
   * Same c:set pattern for the MinOut cell, storing its VALUE as minOut; a handler is created per
   * call, so nothing carries over between rows.
   */
  private boolean setMinOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_3 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_3);
    _jspx_th_c_set_3.setVar("minOut");
    _jspx_th_c_set_3.setValue("${VALUE}");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_3);
    return false;
  }

  /**
   * Same c:set pattern for the MaxOut cell, storing its VALUE as maxOut.
   */
  private boolean setMaxOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_4 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_4);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_4);
    _jspx_th_c_set_4.setVar("maxOut");
    _jspx_th_c_set_4.setValue("${VALUE}");
    int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
    if (_jspx_th_c_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_4);
      return true;
    }
    _jspx_th_c_set_4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_4);
    return false;
  }

  /**
   * Same c:set pattern for the AvgOut cell, storing its VALUE as avgOut.
   */
  private boolean setAvgOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_5 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_5);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_5);
    _jspx_th_c_set_5.setVar("avgOut");
    _jspx_th_c_set_5.setValue("${VALUE}");
    int _jspx_eval_c_set_5 = _jspx_th_c_set_5.doStartTag();
    if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
      return true;
    }
    _jspx_th_c_set_5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
    return false;
  }

  /**
   * Stores the PercMinIn cell's VALUE under percminIn; the lowercase m in the variable name is
   * deliberate in the code and differs from the column name.
   */
  private boolean setPercMinIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_6 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_6);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_6);
    _jspx_th_c_set_6.setVar("percminIn");
    _jspx_th_c_set_6.setValue("${VALUE}");
    int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
    if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
      return true;
    }
    _jspx_th_c_set_6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
    return false;
  }

  /**
   * Stores the PercMaxIn cell's VALUE under percmaxIn, with the same lowercase spelling rule as
   * the other percentage variables.
   */
  private boolean setPercMaxIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_7 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_7);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_7);
    _jspx_th_c_set_7.setVar("percmaxIn");
    _jspx_th_c_set_7.setValue("${VALUE}");
    int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
      return true;
    }
    _jspx_th_c_set_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
    return false;
  }

  /**
   * Stores the PercAvgIn cell's VALUE under percavgIn.
   */
  private boolean setPercAvgIn(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_8 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_8);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_8);
    _jspx_th_c_set_8.setVar("percavgIn");
    _jspx_th_c_set_8.setValue("${VALUE}");
    int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
      return true;
    }
    _jspx_th_c_set_8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
    return false;
  }

  /**
   * Stores the PercMinOut cell's VALUE under percminOut.
   */
  private boolean setPercMinOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_9 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_9);
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_9);
    _jspx_th_c_set_9.setVar("percminOut");
    _jspx_th_c_set_9.setValue("${VALUE}");
    int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
    if (_jspx_th_c_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_9);
      return true;
    }
    _jspx_th_c_set_9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_9);
    return false;
  }

  /**
   * Stores the PercMaxOut cell's VALUE under percmaxOut.
   */
  private boolean setPercMaxOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_10 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_10);
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_10);
    _jspx_th_c_set_10.setVar("percmaxOut");
    _jspx_th_c_set_10.setValue("${VALUE}");
    int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
    if (_jspx_th_c_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_10);
      return true;
    }
    _jspx_th_c_set_10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_10);
    return false;
  }

  /**
   * Stores the PercAvgOut cell's VALUE under percavgOut; this is the last of the twelve c:set
   * helpers, one per cell tag.
   */
  private boolean setPercAvgOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_cellData_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // c:set
    SetTag _jspx_th_c_set_11 = new SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_11);
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_cellData_11);
    _jspx_th_c_set_11.setVar("percavgOut");
    // Every c:set helper evaluates the same ${VALUE} expression; only the var name and the parent
    // cell tag differ.
    _jspx_th_c_set_11.setValue("${VALUE}");
    int _jspx_eval_c_set_11 = _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_11.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_11);
      return true;
    }
    _jspx_th_c_set_11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_11);
    return false;
  }

  /**
   * Writes the LiveReports_Speedtext text straight into the jQuery html(...) call of the wMsg
   * script, between the single quotes written just before and after it. Its key uses underscores,
   * unlike the dotted LiveReports.LiveTable keys.
   */
  private boolean messageSpeedtext(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_1 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_1.setKey("LiveReports_Speedtext");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Label for the first IN row, written to the row tag's current writer; the key is shared with
   * messageMinRow2.
   */
  private boolean messageMinRow1(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_2 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_2.setKey("LiveReports.LiveTable.Min");
    int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Label for the second IN row, using the Max key that messageMaxRow2 also uses.
   */
  private boolean messageMaxRow1(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_3 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_3.setKey("LiveReports.LiveTable.Max");
    int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  /**
   * Label for the third IN row, using the Avg key that messageAvgRow2 also uses.
   */
  private boolean messageAvgRow1(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_4 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_4.setKey("LiveReports.LiveTable.Avg");
    int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  /**
   * Header for the OUT box; its key differs from the IN header's only in its last segment.
   */
  private boolean messageTrafficOut(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_5 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_5.setKey("LiveReports.LiveTable.TrafficOUT");
    int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  /**
   * First OUT row label, from the same Min key as messageMinRow1, so both boxes show the same
   * word.
   */
  private boolean messageMinRow2(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_6 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_6.setKey("LiveReports.LiveTable.Min");
    int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Second OUT row label, from the same Max key as messageMaxRow1.
   */
  private boolean messageMaxRow2(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_7 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_7.setKey("LiveReports.LiveTable.Max");
    int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  /**
   * Third OUT row label, from the same Avg key as messageAvgRow1; like the other helpers it
   * returns true only when the tag returned SKIP_PAGE.
   */
  private boolean messageAvgRow2(javax.servlet.jsp.tagext.JspTag _jspx_th_ar_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // fmt:message
    MessageTag _jspx_th_fmt_message_8 = new MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ar_row_0);
    _jspx_th_fmt_message_8.setKey("LiveReports.LiveTable.Avg");
    int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    return false;
  }
}

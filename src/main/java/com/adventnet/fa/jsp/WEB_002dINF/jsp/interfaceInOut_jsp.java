/*
 * Renders an HTML table fragment that shows, for each row of a tabular dataset, an average inbound
 * rate and an average outbound rate, each next to a percentage bar. The service method first runs
 * a data tag that leaves a dataset in page scope under a key built from a fixed name. It switches
 * that dataset into formatted mode and then walks it through nested table-model, row,
 * column-iterator and cell tags. After each row's cells it reads four numbers from a page-scope
 * Properties object and prints two 60-pixel bar cells, each shifted in proportion to its
 * percentage. Formatting is switched back off once the table is closed.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.TableDatasetModel;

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

import org.apache.jasper.runtime.AnnotationHelper;

/**
 * A JSP page servlet. The container calls _jspInit once, then _jspService for each request, then
 * _jspDestroy when it unloads the page. Instance fields are written only in _jspInit, so
 * concurrent requests only read them.
 */
public final class interfaceInOut_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * A single factory shared by all instances. It supplies the application context at init, and it
   * supplies and later takes back the PageContext of each request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this list, so getDependants returns null.
   */
  private static java.util.List _jspx_dependants;

  /**
   * Set once in _jspInit from the JSP application context of this servlet's context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Read from a servlet-context attribute keyed by the processor's class name. Every tag instance
   * is passed through postConstruct and preDestroy with it.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request and caches the two per-application helpers, which the service
   * method then reads on every tag it creates.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Writes go to whatever out currently is. That is the page writer at first, and it is swapped
   * for a nested BodyContent whenever a tag asks for its body to be buffered, then restored when
   * that body is popped. Output therefore lands in the innermost buffering tag's body.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so that the catch and finally blocks can tell how far setup got before a
    // failure.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context creates its writer, so the UTF-8 charset applies to everything
      // written after it.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. The buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer, because out is reassigned on every body push. The catch block
      // restores out from this copy.
      _jspx_out = out;

      out.write("<!-- $Id : $ -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n");
      // Every dataset key below is built from this name, giving "TABLE_InterfaceDashRbb".
      String rbbName = "InterfaceDashRbb";
      // This is null when the request has no rColor parameter, and it is escaped before it is
      // printed.
      String rColor = request.getParameter("rColor");
      // Fetched once per request and printed as the unit after both averages in every row.
      String byteNotation = FirewallConstants.getliveBpsNotation();
      out.write('\n');
      out.write('\n');
      //  g:data
      com.adventnet.la.TableTag _jspx_th_adventnet_table_0 = new com.adventnet.la.TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_adventnet_table_0);
      _jspx_th_adventnet_table_0.setPageContext(_jspx_page_context);
      _jspx_th_adventnet_table_0.setParent(null);
      // The dataset name and the page-scope key passed here must match the key that the
      // table-model tag and the two formatData calls use.
      _jspx_th_adventnet_table_0.setRbbname(rbbName);
      _jspx_th_adventnet_table_0.setAttribute("TABLE_"+rbbName);
      _jspx_th_adventnet_table_0.setUseparams("true");
      // The start result is ignored, because this tag is given no body. Only the end result
      // matters.
      _jspx_th_adventnet_table_0.doStartTag();
      // If the tag ends the page, it is released and handed to preDestroy before returning. The
      // finally block still releases the page context.
      if (_jspx_th_adventnet_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_adventnet_table_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_adventnet_table_0);
        return;
      }
      // Each tag instance is created fresh, released, then passed to preDestroy on every way out.
      // Nothing is pooled or reused between requests.
      _jspx_th_adventnet_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_adventnet_table_0);
      out.write(' ');
      out.write('\n');
      out.write('\n');
      // Switch the dataset to formatted values while the rows are rendered
      ((TableDatasetModel) pageContext.getAttribute("TABLE_" + rbbName)).formatData(true);
      // The outer table is opened before the model tag runs, so each row the tags emit lands
      // inside it.
      out.write("\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_wc_tablemodel_0 = new com.adventnet.webclient.components.table.TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_tablemodel_0);
      _jspx_th_wc_tablemodel_0.setPageContext(_jspx_page_context);
      _jspx_th_wc_tablemodel_0.setParent(null);
      _jspx_th_wc_tablemodel_0.setDataSource("TABLE_"+rbbName);
      // A result other than SKIP_BODY means the body runs. EVAL_BODY_INCLUDE writes straight
      // through, and any other value buffers the body.
      int _jspx_eval_wc_tablemodel_0 = _jspx_th_wc_tablemodel_0.doStartTag();
      if (_jspx_eval_wc_tablemodel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // These locals mirror attributes the model tag exposes. They are re-read after the body
        // starts and after each pass, but the page's own code never uses them.
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        if (_jspx_eval_wc_tablemodel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Redirects out into a fresh BodyContent, which the tag owns until the matching popBody
          // after the loop.
          out = _jspx_page_context.pushBody();
          _jspx_th_wc_tablemodel_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_wc_tablemodel_0.doInitBody();
        }
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body runs at least once after the start tag allows it, and again for as long as
        // doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\n');
          out.write('	');
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_wc_row_0 = new com.adventnet.webclient.components.table.RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_row_0);
          _jspx_th_wc_row_0.setPageContext(_jspx_page_context);
          // The parent link is how this nested tag can find the enclosing model tag and its data.
          _jspx_th_wc_row_0.setParent(_jspx_th_wc_tablemodel_0);
          int _jspx_eval_wc_row_0 = _jspx_th_wc_row_0.doStartTag();
          if (_jspx_eval_wc_row_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_wc_row_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_wc_row_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_wc_row_0.doInitBody();
            }
            // Re-read here because the row tag may have set this attribute in doStartTag or
            // doInitBody.
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write('\n');
              out.write('	');
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_wc_tableIterator_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_tableIterator_0);
              _jspx_th_wc_tableIterator_0.setPageContext(_jspx_page_context);
              _jspx_th_wc_tableIterator_0.setParent(_jspx_th_wc_row_0);
              int _jspx_eval_wc_tableIterator_0 = _jspx_th_wc_tableIterator_0.doStartTag();
              if (_jspx_eval_wc_tableIterator_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_wc_tableIterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_wc_tableIterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_wc_tableIterator_0.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write('\n');
                  out.write('	');
                  out.write('	');
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_wc_celldata_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_celldata_0);
                  _jspx_th_wc_celldata_0.setPageContext(_jspx_page_context);
                  _jspx_th_wc_celldata_0.setParent(_jspx_th_wc_tableIterator_0);
                  // The column name must match a column of the dataset as the cell tag knows it.
                  _jspx_th_wc_celldata_0.setColumnName("AvgIn");
                  int _jspx_eval_wc_celldata_0 = _jspx_th_wc_celldata_0.doStartTag();
                  if (_jspx_eval_wc_celldata_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_wc_celldata_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_wc_celldata_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_wc_celldata_0.doInitBody();
                    }
                    // VALUE is refreshed at start and after each pass in case the cell tag
                    // rewrites the attribute between passes.
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      // Writes fixed text into the cell tag's body on each pass.
                      out.write("  <c:set var=\"avgIn\" value=\"${VALUE}\"/> ");
                      int evalDoAfterBody = _jspx_th_wc_celldata_0.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // The pop must mirror the push exactly. Popping when nothing was pushed would
                    // unwind the enclosing tag's writer instead.
                    if (_jspx_eval_wc_celldata_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // On every cell tag, SKIP_PAGE stops the whole response at once. The enclosing
                  // iterator, row and model tags are then neither ended nor released here.
                  if (_jspx_th_wc_celldata_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_wc_celldata_0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_0);
                    return;
                  }
                  _jspx_th_wc_celldata_0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_0);
                  out.write('\n');
                  out.write('	');
                  out.write('	');
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_wc_celldata_1 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_celldata_1);
                  _jspx_th_wc_celldata_1.setPageContext(_jspx_page_context);
                  _jspx_th_wc_celldata_1.setParent(_jspx_th_wc_tableIterator_0);
                  // Same sequence as the AvgIn cell, but for the AvgOut column.
                  _jspx_th_wc_celldata_1.setColumnName("AvgOut");
                  int _jspx_eval_wc_celldata_1 = _jspx_th_wc_celldata_1.doStartTag();
                  if (_jspx_eval_wc_celldata_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_wc_celldata_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_wc_celldata_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_wc_celldata_1.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" <c:set var=\"avgOut\" value=\"${VALUE}\"/> ");
                      int evalDoAfterBody = _jspx_th_wc_celldata_1.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_wc_celldata_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_wc_celldata_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_wc_celldata_1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_1);
                    return;
                  }
                  _jspx_th_wc_celldata_1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_1);
                  out.write('\n');
                  out.write('	');
                  out.write('	');
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_wc_celldata_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_celldata_2);
                  _jspx_th_wc_celldata_2.setPageContext(_jspx_page_context);
                  _jspx_th_wc_celldata_2.setParent(_jspx_th_wc_tableIterator_0);
                  // Same sequence, for the PercAvgIn column.
                  _jspx_th_wc_celldata_2.setColumnName("PercAvgIn");
                  int _jspx_eval_wc_celldata_2 = _jspx_th_wc_celldata_2.doStartTag();
                  if (_jspx_eval_wc_celldata_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_wc_celldata_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_wc_celldata_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_wc_celldata_2.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("  <c:set var=\"percavgIn\" value=\"${VALUE}\"/> ");
                      int evalDoAfterBody = _jspx_th_wc_celldata_2.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_wc_celldata_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_wc_celldata_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_wc_celldata_2.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_2);
                    return;
                  }
                  _jspx_th_wc_celldata_2.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_2);
                  out.write('\n');
                  out.write('	');
                  out.write('	');
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_wc_celldata_3 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_wc_celldata_3);
                  _jspx_th_wc_celldata_3.setPageContext(_jspx_page_context);
                  _jspx_th_wc_celldata_3.setParent(_jspx_th_wc_tableIterator_0);
                  // Same sequence, for the PercAvgOut column.
                  _jspx_th_wc_celldata_3.setColumnName("PercAvgOut");
                  int _jspx_eval_wc_celldata_3 = _jspx_th_wc_celldata_3.doStartTag();
                  if (_jspx_eval_wc_celldata_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_wc_celldata_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_wc_celldata_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_wc_celldata_3.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" <c:set var=\"percavgOut\" value=\"${VALUE}\"/> ");
                      int evalDoAfterBody = _jspx_th_wc_celldata_3.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_wc_celldata_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_wc_celldata_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_wc_celldata_3.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_3);
                    return;
                  }
                  _jspx_th_wc_celldata_3.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_celldata_3);
                  out.write('\n');
                  out.write('	');
                  // Ends one pass of the column iterator. Its loop repeats all four cells whenever
                  // doAfterBody returns EVAL_BODY_AGAIN.
                  int evalDoAfterBody = _jspx_th_wc_tableIterator_0.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_wc_tableIterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // Restores the row tag's writer, so the row HTML written next goes to the row
                  // body, not to the iterator's buffer.
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_wc_tableIterator_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_wc_tableIterator_0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_tableIterator_0);
                return;
              }
              _jspx_th_wc_tableIterator_0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_tableIterator_0);
              out.write('\n');
              out.write('\n');

	
		// Looked up in page scope only, and this page never stores this attribute itself. It is
		// read anew for each row after the column iterator has finished.
		Properties prop = (Properties)pageContext.getAttribute("DATA_PROPERTIES");
		double avgIN = 0.0d;
		double avgOUT =0.0d;
		double percAvgIN=0.0d;
		double percAvgOUT =0.0d;
		// Values stay 0.0 when no data properties are available
		if(prop != null && prop.size() != 0){
			
			// Each key must be present and hold a Number. A missing key throws
			// NullPointerException and any other type throws ClassCastException. Either one goes
			// to the catch block, which discards buffered output and hands the error to
			// handlePageException.
			avgIN =  ((Number)prop.get("AvgIn")).doubleValue();
			avgOUT =((Number)prop.get("AvgOut")).doubleValue();
			percAvgIN= ((Number)prop.get("PercAvgIn")).doubleValue();
			percAvgOUT =((Number)prop.get("PercAvgOut")).doubleValue();
		}

// This starts the visible row, and the escaped request parameter becomes its CSS class.
out.write("\t\t\n\t\n<tr class=\"");
// If rColor is absent, escapeHtml returns null and JspWriter.print writes the text "null", so the
// class attribute reads class="null".
out.print(escapeHtml(rColor));
out.write("\">\n\t<td align=\"left\" style=\"width:190px;\">\n\t\t<table height=\"10\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n                <tr>\n\t\t\t");

	// Scales the percentage to the 60-pixel bar width and truncates toward zero. For example,
	// 45.5% gives 60*45.5/100 = 27.3, which becomes 27, and 0% gives 0.
	int inPixel= (int)(60*percAvgIN/100);
	
out.write("\n\t        <td style=\"background-color:#0000FF;background-position:");
// The offset goes into background-position, so a higher percentage shifts the bar image further
// within the fixed 60px cell.
out.print(inPixel);
out.write("px;width:60px;\" class=\"greyBorder graphBg2\">");
// Printed as a raw double, so 45.5 appears as "45.5%" and a missing row appears as "0.0%".
out.print(percAvgIN);
out.write("%</td>\n\t\t<td nowrap=\"\" align=\"left\" style=\"padding-left:6px;\"><span class=\"graphText\">");
// Printed unrounded through Java's double-to-string conversion, followed by the unit text from
// byteNotation.
out.print(avgIN);
out.write(' ');
out.print(byteNotation);
out.write("</span></td>\n        \t</tr>\n                </table>\n\t</td>\n        \n\t\n        <td align=\"left\">\n\t\t<table height=\"10\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >\n        \t<tr>\n\t\t\t");

	// Same scaling as the inbound bar. Values above 100% are not clamped, so 150% gives 90, beyond
	// the 60px cell width.
	int outPixel= (int)(60*percAvgOUT/100);
	
out.write("\n        \t<td style=\"background-color:#00CC00;background-position:");
out.print(outPixel);
out.write("px;width:60px;\" class=\"greyBorder graphBg2\">");
out.print(percAvgOUT);
out.write("%</td>\n\t\t <td nowrap=\"\" align=\"left\" style=\"padding-left:6px;\"><span class=\"graphText\">");
out.print(avgOUT);
out.write(' ');
out.print(byteNotation);
out.write("</span></td>\n        \t</tr>\n        \t</table>\n\t</td>\n       \n</tr>\n\n");
              // One row's HTML is finished. The row tag decides here whether its body runs again.
              int evalDoAfterBody = _jspx_th_wc_row_0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_wc_row_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // A SKIP_PAGE from the row tag returns before the model tag is ended or released, and
          // before formatting is switched back off.
          if (_jspx_th_wc_row_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_wc_row_0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_row_0);
            return;
          }
          _jspx_th_wc_row_0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_row_0);
          out.write('\n');
          // Ends one pass of the model body, which wraps a whole row tag. The exposed variables
          // are then refreshed for the next pass.
          int evalDoAfterBody = _jspx_th_wc_tablemodel_0.doAfterBody();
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
        if (_jspx_eval_wc_tablemodel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Restores the page writer, so the closing </table> reaches the response and not the
          // model tag's buffer.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_wc_tablemodel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_wc_tablemodel_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_tablemodel_0);
        return;
      }
      _jspx_th_wc_tablemodel_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_wc_tablemodel_0);
      // Closes the outer table, which was opened before the model tag ran.
      out.write("\n\n</table>\n\n");
      ((TableDatasetModel) pageContext.getAttribute("TABLE_" + rbbName)).formatData(false);
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable is reported through the
      // page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer is cleared only when the writer is buffered. An IOException from clearing is
        // ignored so that the original error can still be handled.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        // This is null when getPageContext itself failed, and the throwable is then dropped
        // without being reported.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so the page context is always
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Escapes the five HTML-significant characters so the value cannot end the quoted attribute it
   * is placed in. For example, a"b becomes a&quot;b and <x> becomes &lt;x&gt;. A null input
   * returns null, and an empty string returns an empty string.
   */
  private static String escapeHtml(String value) {
    if (value == null) {
      return null;
    }
    // Sized to the input length as a starting capacity. It grows when entities expand, for example
    // one '<' becomes four characters.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Only these five characters are replaced. Everything else, including non-ASCII characters,
      // is copied unchanged, in the same order.
      switch (c) {
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '&': escaped.append("&amp;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
}

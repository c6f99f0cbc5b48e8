/*
 * Renders an HTML popup listing remote import details in a table, with one of two column layouts
 * chosen by the protocol request parameter. _jspService writes the markup in order and hands each
 * custom tag to a helper pair: a render wrapper that forwards to a method which builds, runs and
 * releases one tag. That method returns true when the tag asks to skip the rest of the page, and
 * every caller then returns at once. Within each row, cell tags copy each column's VALUE into
 * page-scoped variables such as fname and hname. The row then prints those variables through
 * c:out, so the sets must run before the outputs.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.LaUtil;
import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Servlet behind the page. HttpJspBase calls _jspInit once, then _jspService for each request,
 * then _jspDestroy at shutdown. One instance serves all requests, so the two fields set in
 * _jspInit are the only instance state. Everything that belongs to a single request, including
 * every tag object, lives in locals of _jspService and the helper methods.
 */
public final class remoteInfo_jsp extends HttpJspBase implements JspSourceDependent  {

  /**
   * Process-wide factory. It supplies the JSP application context in _jspInit, and in _jspService
   * it hands out a PageContext for each request and takes it back again in the finally block.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Static, so it is shared by every instance of the page; getDependants hands it back as-is to
   * the container.
   */
  private static List dependants;
  private ExpressionFactory elExpressionFactory;
  /**
   * Found in _jspInit under the servlet context attribute named after AnnotationProcessor's class.
   * It is passed to AnnotationHelper.postConstruct right after each tag is created and to
   * preDestroy right after each tag is released, so lifecycle hooks bracket every tag instance.
   */
  private AnnotationProcessor annotationProcessor;

  /**
   * Reports this page's dependency list to the container by returning the shared static field
   * unchanged.
   */
  public Object getDependants() {
    return dependants;
  }

  /**
   * Runs once before the first request. Both lookups go through this servlet's ServletContext, so
   * the annotation processor has to be stored as a context attribute by then.
   * ServletContext.getAttribute returns null for a missing name, and in that case the field stays
   * null for the life of the instance.
   */
  public void _jspInit() {
    elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    annotationProcessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to free here: every tag is created, released and passed to preDestroy within the
   * request that uses it.
   */
  public void _jspDestroy() {
  }

  /**
   * Builds the whole response in document order. It writes the head, then runs the bundle, data
   * and table tags. It picks the FTP/SFTP or the default column layout on each table pass, and
   * finally writes the close button. Any helper that returns true, or any tag whose doEndTag
   * yields SKIP_PAGE, ends the method early. The finally block still releases the page context on
   * that path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure, for example if getPageContext itself throws.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the page's base writer. While body tags buffer their content, out is rebound to a
    // BodyContent, and the error path needs the base writer back to clear what was written.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context obtains its writer, so the response is produced as UTF-8
      // text/html.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoFlush on. With autoFlush, once more than 8192 characters are written the buffer is
      // sent to the client. From then on the catch block can only clear what came after the last
      // flush.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n");
      // Must run before any fmt:message below. The bundle it sets becomes the page's localization
      // context, and every message key on this request is looked up there. A true result means the
      // tag requested SKIP_PAGE, so nothing more is written.
      if (renderSetBundle(_jspx_page_context))
        return;
      out.write("\n" +
            "\n" +
            "\n" +
            "<html>\n" +
            "<head>\n");
 // Fetched once per request and placed in the title.
 String productName = LaUtil.getProductName();  
      out.write("\n" +
            "<title>");
      // JspWriter.print writes the text null when given a null String, so a missing product name
      // shows as that word in the title bar.
      out.print( productName );
      // The inline script's helper walks its arguments two at a time as target and URL pairs and
      // assigns each URL to that target's location. The loop stops at args.length-1, so with three
      // arguments only i=0 runs and the third is ignored. The close button at the bottom does not
      // call this function.
      out.write("</title>\n" +
            "<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n" +
            "<script language=\"JavaScript\" type=\"text/JavaScript\">\n" +
            "<!--\n" +
            "function MM_goToURL() { //v3.0\n" +
            "  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n" +
            "  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n" +
            "}\n" +
            "//-->\n" +
            "</script>\n" +
            "</head>\n" +
            "\n" +
            "\n" +
            "<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n" +
            "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
            "  <tr>\n" +
            "    <td height=\"45\" valign=\"middle\" class=\"bigtextBg\"><span class=\"bigtext\">&nbsp;");
      // Writes the PageHead message inside the header band; the message tag has no parent because
      // it sits outside any table tag.
      if (renderPageHeadMessage(_jspx_page_context))
        return;
      out.write("</span></td>\n" +
            "  </tr>\n" +
            "  <tr>\n" +
            "    <td align=\"left\" valign=\"top\">\n" +
            "\t\t<table width=\"95%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"1\" class=\"grayTableBorder\" style=\"margin-top:10px\">\n" +
            "\t");
      // Runs the data tag configured with attribute remoteInfo. It finishes before the
      // TableModelTag below is started with the same name as its data source.
      if (renderRemoteInfoData(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\t');
      //  table:table
      TableModelTag _jspx_th_la_table_0 = new TableModelTag();
      // The TableModelTag is top level, so its parent is null. It becomes the parent of the header
      // messages and of both row tags, which is how those nested tags find the table they belong
      // to.
      AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_table_0);
      _jspx_th_la_table_0.setPageContext(_jspx_page_context);
      _jspx_th_la_table_0.setParent(null);
      // Names the source the model reads. It matches the attribute value given to the TableTag in
      // _jspx_meth_la_table_0.
      _jspx_th_la_table_0.setDataSource("remoteInfo");
      // SKIP_BODY from doStartTag skips the whole body, including headers and rows, and control
      // goes straight to doEndTag.
      int _jspx_eval_la_table_0 = _jspx_th_la_table_0.doStartTag();
      if (_jspx_eval_la_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Local mirrors of the table's scripting variables. They are re-read from page attributes
        // at the start of the body and after every doAfterBody, so they always hold the values the
        // table tag last exposed.
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        // The outer do runs exactly once because of while(false). The inner do at 159 repeats the
        // body for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          // A start result of 1 is EVAL_BODY_INCLUDE, which writes straight through. Any other
          // non-skip result buffers: pushBody swaps out for a BodyContent that the tag owns. The
          // popBody after the loop must mirror this exact test, or the writer stack would be left
          // unbalanced.
          if (_jspx_eval_la_table_0 != 1) {
            out = _jspx_page_context.pushBody();
            _jspx_th_la_table_0.setBodyContent((BodyContent) out);
            _jspx_th_la_table_0.doInitBody();
          }
          // findAttribute searches page, request, session and application scope in that order. A
          // value of another type under one of these names would make the cast throw
          // ClassCastException, and the catch block would then handle it as a page error.
          RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          do {
            out.write('\n');
            out.write('\t');
            out.write('\t');
            // Chooses the layout on every table pass. The test is exact and case-sensitive:
            // protocol=FTP or protocol=SFTP picks the else branch. A missing parameter gives null,
            // which equals neither, as does a value like ftp, and both fall into this default
            // branch.
            if (!("FTP".equals(request.getParameter("protocol"))) && !("SFTP".equals(request.getParameter("protocol")))){
            // Default layout: six header cells whose widths add up to 11+14+13+8+15+20 = 81
            // percent. Their messages come from keys Col1, Col9, Col10, Col5, Col6 and Col7, in
            // that order.
            out.write("\n" +
            "\t<tr> \n" +
            "          <th width=\"11%\" nowrap>");
            // Each header helper gets the table tag as its parent, and its true result aborts the
            // page at this point with the header row partly written.
            if (renderHeaderCol1(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"14%\" nowrap>");
            if (renderHeaderCol9(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"13%\" nowrap>");
            if (renderHeaderCol10(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>         \n" +
            "          <th width=\"8%\" nowrap>");
            if (renderHeaderCol5(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "\t  <th width=\"15%\" nowrap>");
            if (renderHeaderCol6(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"20%\" nowrap>");
            if (renderHeaderCol7(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "        </tr>\n" +
            "\t ");
            //  table:rows
            RowTag _jspx_th_la_row_0 = new RowTag();
            // The RowTag is a child of the table tag. Whether the row body runs, and how many
            // times, depends on what its doStartTag and doAfterBody return.
            AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_row_0);
            _jspx_th_la_row_0.setPageContext(_jspx_page_context);
            _jspx_th_la_row_0.setParent(_jspx_th_la_table_0);
            int _jspx_eval_la_row_0 = _jspx_th_la_row_0.doStartTag();
            if (_jspx_eval_la_row_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Integer ROW_INDEX = null;
              do {
                // Uses the same include-or-buffer test as the table. The BodyContent pushed here
                // is popped at 552 once the row loop ends.
                if (_jspx_eval_la_row_0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_la_row_0.setBodyContent((BodyContent) out);
                  _jspx_th_la_row_0.doInitBody();
                }
                // Re-read at the start of the body and after each doAfterBody, so within one pass
                // it matches the row the tag is positioned on.
                ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                do {
                  // Each row pass opens its own greyBG table row, and the closing tag is written
                  // near the end of the same pass.
                  out.write(" \n" +
            "        <tr class=\"greyBG\"> \n" +
            "\t\t  ");
                  //  table:columns
                  TableIteratorTag _jspx_th_la_columns_0 = new TableIteratorTag();
                  // The column iterator is a child of the row tag. The cell tags inside it name
                  // the columns they care about, and the iterator loops while its doAfterBody
                  // returns EVAL_BODY_AGAIN.
                  AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_columns_0);
                  _jspx_th_la_columns_0.setPageContext(_jspx_page_context);
                  _jspx_th_la_columns_0.setParent(_jspx_th_la_row_0);
                  int _jspx_eval_la_columns_0 = _jspx_th_la_columns_0.doStartTag();
                  if (_jspx_eval_la_columns_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Integer COLUMN_INDEX = null;
                    do {
                      if (_jspx_eval_la_columns_0 != 1) {
                        out = _jspx_page_context.pushBody();
                        _jspx_th_la_columns_0.setBodyContent((BodyContent) out);
                        _jspx_th_la_columns_0.doInitBody();
                      }
                      // Refreshed at the start of the column body and after each doAfterBody.
                      COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                      do {
                        out.write(" \n" +
            "\t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_9 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_9);
                        _jspx_th_la_cell_9.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_9.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to FILE_NAME; its body stores the column's VALUE in
                        // fname, which 514 later prints for the row.
                        _jspx_th_la_cell_9.setColumnName("FILE_NAME");
                        // The cell's doStartTag decides whether its body runs on this pass of the
                        // column loop. SKIP_BODY leaves the named variable as it was.
                        int _jspx_eval_la_cell_9 = _jspx_th_la_cell_9.doStartTag();
                        if (_jspx_eval_la_cell_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          // Java copy of the cell's VALUE attribute. The ${VALUE} expression in
                          // the set helpers is resolved through page-context attributes, not
                          // through this local.
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_9 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_9.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_9.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            // Stores VALUE into fname. Returning true means the set tag requested
                            // SKIP_PAGE; the method then returns without releasing this cell tag.
                            if (renderSetFileName(_jspx_th_la_cell_9, _jspx_page_context))
                              return;
                            out.write(' ');
                            // If the cell returns EVAL_BODY_AGAIN, its body runs again and the set
                            // re-stores VALUE, so the last value written to fname wins.
                            int evalDoAfterBody = _jspx_th_la_cell_9.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          // Restores the writer that was active before this cell's pushBody,
                          // matching the test at 238.
                          if (_jspx_eval_la_cell_9 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        // Both exits release the tag and call preDestroy. On SKIP_PAGE the method
                        // also returns, leaving the parent tags open, and the finally block still
                        // returns the page context to the factory.
                        if (_jspx_th_la_cell_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_9.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_9);
                          return;
                        }
                        _jspx_th_la_cell_9.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_9);
                        out.write("\n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_10 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_10);
                        _jspx_th_la_cell_10.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_10.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to REMOTE_CLIENT and stores it in hname; in this layout
                        // the second row cell shows hname under the Col9 header.
                        _jspx_th_la_cell_10.setColumnName("REMOTE_CLIENT");
                        int _jspx_eval_la_cell_10 = _jspx_th_la_cell_10.doStartTag();
                        if (_jspx_eval_la_cell_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_10 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_10.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_10.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderSetRemoteClient(_jspx_th_la_cell_10, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_10.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_10 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_10.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_10);
                          return;
                        }
                        _jspx_th_la_cell_10.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_10);
                        out.write("\n" +
            "\t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_11 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_11);
                        _jspx_th_la_cell_11.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_11.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to LOG_TYPE and stores it in ltype, printed in the third
                        // cell under the Col10 header.
                        _jspx_th_la_cell_11.setColumnName("LOG_TYPE");
                        int _jspx_eval_la_cell_11 = _jspx_th_la_cell_11.doStartTag();
                        if (_jspx_eval_la_cell_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_11 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_11.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_11.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderSetLogType(_jspx_th_la_cell_11, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_11.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_11 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_11.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_11);
                          return;
                        }
                        _jspx_th_la_cell_11.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_11);
                        out.write("\n" +
            "\t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_12 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_12);
                        _jspx_th_la_cell_12.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_12.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to RECORDS and stores it in imported, which is shown in
                        // brackets beside the file name rather than in a column of its own.
                        _jspx_th_la_cell_12.setColumnName("RECORDS");
                        int _jspx_eval_la_cell_12 = _jspx_th_la_cell_12.doStartTag();
                        if (_jspx_eval_la_cell_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_12 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_12.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_12.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderSetRecords(_jspx_th_la_cell_12, _jspx_page_context))
                              return;
                            int evalDoAfterBody = _jspx_th_la_cell_12.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_12 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_12.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_12);
                          return;
                        }
                        _jspx_th_la_cell_12.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_12);
                        out.write(" \n" +
            "\t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_13 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_13);
                        _jspx_th_la_cell_13.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_13.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to TIME_INTERVAL and stores it in time, printed under
                        // the Col5 header.
                        _jspx_th_la_cell_13.setColumnName("TIME_INTERVAL");
                        int _jspx_eval_la_cell_13 = _jspx_th_la_cell_13.doStartTag();
                        if (_jspx_eval_la_cell_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_13 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_13.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_13.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderSetTimeInterval(_jspx_th_la_cell_13, _jspx_page_context))
                              return;
                            int evalDoAfterBody = _jspx_th_la_cell_13.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_13 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_13.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_13);
                          return;
                        }
                        _jspx_th_la_cell_13.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_13);
                        out.write(" \n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_14 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_14);
                        _jspx_th_la_cell_14.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_14.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to LAST_MODIFIED_TIME and stores it in lmt, printed
                        // under the Col6 header.
                        _jspx_th_la_cell_14.setColumnName("LAST_MODIFIED_TIME");
                        int _jspx_eval_la_cell_14 = _jspx_th_la_cell_14.doStartTag();
                        if (_jspx_eval_la_cell_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_14 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_14.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_14.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            out.write('\t');
                            if (renderSetLastModified(_jspx_th_la_cell_14, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_14.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_14 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_14.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_14);
                          return;
                        }
                        _jspx_th_la_cell_14.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_14);
                        out.write(" \n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_15 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_15);
                        _jspx_th_la_cell_15.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_15.setParent(_jspx_th_la_columns_0);
                        // Binds this cell to RECORD_MARKER and stores it in rmark, printed in the
                        // last cell under the Col7 header.
                        _jspx_th_la_cell_15.setColumnName("RECORD_MARKER");
                        int _jspx_eval_la_cell_15 = _jspx_th_la_cell_15.doStartTag();
                        if (_jspx_eval_la_cell_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_15 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_15.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_15.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            out.write('\t');
                            if (renderSetRecordMarker(_jspx_th_la_cell_15, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_15.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_15 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_15.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_15);
                          return;
                        }
                        _jspx_th_la_cell_15.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_15);
                        out.write(" \n" +
            "\t\t ");
                        // EVAL_BODY_AGAIN repeats all seven cell checks for the next column. Any
                        // other value leaves the loop, with the page variables holding whatever
                        // the cells set on the passes they ran.
                        int evalDoAfterBody = _jspx_th_la_columns_0.doAfterBody();
                        COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_la_columns_0 != 1) {
                        out = _jspx_page_context.popBody();
                      }
                    } while (false);
                  }
                  // SKIP_PAGE from the column iterator ends the page here, after the tag is
                  // released and passed to preDestroy.
                  if (_jspx_th_la_columns_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_la_columns_0.release();
                    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_columns_0);
                    return;
                  }
                  _jspx_th_la_columns_0.release();
                  AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_columns_0);
                  // Only after the column loop ends does the row print its cells. Each one comes
                  // from a page-scoped variable that a cell above set, so moving these outputs
                  // before the loop would show the previous row's values or blanks.
                  out.write(" \n" +
            "\t\t <td valign=\"top\"> ");
                  // The first cell stacks the file name, a line break, and then a bracketed pair.
                  // For example, imported = 120 produces the file name, then (120 followed by a
                  // space and the Col8 message).
                  if (renderFileNameOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write("<br>\n" +
            "\t\t (");
                  if (renderImportedOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(' ');
                  // The Col8 label comes from a message tag whose parent is the row tag. Its key
                  // is the same as the FTP branch's, so both layouts show the same wording.
                  if (renderRowCol8(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(") </td>\t\t\t\n" +
            "          <td valign=\"top\"> ");
                  if (renderRemoteClientOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderLogTypeOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\t  \t \n" +
            "\t  <td valign=\"top\"> ");
                  if (renderTimeIntervalOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderLastModifiedOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderRecordMarkerOut(_jspx_th_la_row_0, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            " \t </tr>\t  \n" +
            "\t  \n" +
            "       \t\t");
                  // EVAL_BODY_AGAIN starts the next row pass, which opens another greyBG row and
                  // runs the column loop again; any other value ends the rows.
                  int evalDoAfterBody = _jspx_th_la_row_0.doAfterBody();
                  ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Mirrors the push at 202; this test must stay identical to that one.
                if (_jspx_eval_la_row_0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              } while (false);
            }
            // Ends the default-layout rows. SKIP_PAGE stops the page here, otherwise the tag is
            // released and the table body continues.
            if (_jspx_th_la_row_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_la_row_0.release();
              AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_row_0);
              return;
            }
            _jspx_th_la_row_0.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_row_0);
            out.write(' ');
            out.write('\n');
            out.write('\t');
}else{
            // FTP/SFTP layout: eight headers whose widths add up to 11+14+13+8+8+8+15+20 = 97
            // percent. They use keys Col1, Col2, Col3, Col11, Col4, Col5, Col6 and Col7, in that
            // order.
            out.write("\t\t\t\n" +
            "\t<tr> \n" +
            "          <th width=\"11%\" nowrap>");
            if (renderFtpHeaderCol1(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"14%\" nowrap>");
            if (renderFtpHeaderCol2(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "\t  <th width=\"13%\" nowrap>");
            if (renderFtpHeaderCol3(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "\t   <th width=\"8%\" nowrap>");
            if (renderFtpHeaderCol11(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"8%\" nowrap>");
            if (renderFtpHeaderCol4(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"8%\" nowrap>");
            if (renderFtpHeaderCol5(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "\t  <th width=\"15%\" nowrap>");
            if (renderFtpHeaderCol6(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "          <th width=\"20%\" nowrap>");
            if (renderFtpHeaderCol7(_jspx_th_la_table_0, _jspx_page_context))
                return;
            out.write("</th>\n" +
            "        </tr>\n" +
            "        \n" +
            "\t<tr class=\"greyBG\">\n" +
            "\t        ");
            //  table:rows
            RowTag _jspx_th_la_row_1 = new RowTag();
            // The second RowTag, again a child of the table tag. It is a separate instance from
            // the default branch's row tag, because only one branch runs per table pass.
            AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_row_1);
            _jspx_th_la_row_1.setPageContext(_jspx_page_context);
            _jspx_th_la_row_1.setParent(_jspx_th_la_table_0);
            int _jspx_eval_la_row_1 = _jspx_th_la_row_1.doStartTag();
            if (_jspx_eval_la_row_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Integer ROW_INDEX = null;
              do {
                // Same include-or-buffer test as the other body tags; popped at 1049.
                if (_jspx_eval_la_row_1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_la_row_1.setBodyContent((BodyContent) out);
                  _jspx_th_la_row_1.doInitBody();
                }
                ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                do {
                  out.write(" \t\n" +
            "\t\t  ");
                  //  table:columns
                  TableIteratorTag _jspx_th_la_columns_1 = new TableIteratorTag();
                  // Column iterator for the FTP layout. It drives nine cell checks instead of
                  // seven because this layout also shows host, user, protocol and directory.
                  AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_columns_1);
                  _jspx_th_la_columns_1.setPageContext(_jspx_page_context);
                  _jspx_th_la_columns_1.setParent(_jspx_th_la_row_1);
                  int _jspx_eval_la_columns_1 = _jspx_th_la_columns_1.doStartTag();
                  if (_jspx_eval_la_columns_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Integer COLUMN_INDEX = null;
                    do {
                      if (_jspx_eval_la_columns_1 != 1) {
                        out = _jspx_page_context.pushBody();
                        _jspx_th_la_columns_1.setBodyContent((BodyContent) out);
                        _jspx_th_la_columns_1.doInitBody();
                      }
                      COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                      do {
                        out.write(" \n" +
            "\t\t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_0 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_0);
                        _jspx_th_la_cell_0.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_0.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to FILE_NAME and stores it in fname. The name is shared
                        // with the default branch, which is safe because only one branch runs on a
                        // pass.
                        _jspx_th_la_cell_0.setColumnName("FILE_NAME");
                        int _jspx_eval_la_cell_0 = _jspx_th_la_cell_0.doStartTag();
                        if (_jspx_eval_la_cell_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_0 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_0.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_0.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetFileName(_jspx_th_la_cell_0, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_0.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_0 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_0.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_0);
                          return;
                        }
                        _jspx_th_la_cell_0.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_0);
                        out.write("\n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_1 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_1);
                        _jspx_th_la_cell_1.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_1.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to REMOTE_HOSTNAME. It stores the value in hname, the
                        // same variable the default branch fills from REMOTE_CLIENT.
                        _jspx_th_la_cell_1.setColumnName("REMOTE_HOSTNAME");
                        int _jspx_eval_la_cell_1 = _jspx_th_la_cell_1.doStartTag();
                        if (_jspx_eval_la_cell_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_1 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_1.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_1.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetRemoteHostname(_jspx_th_la_cell_1, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_1.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_1 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_1.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_1);
                          return;
                        }
                        _jspx_th_la_cell_1.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_1);
                        out.write("\n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_2 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_2);
                        _jspx_th_la_cell_2.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_2.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to REMOTE_USERNAME and stores it in uname, which only
                        // this layout prints.
                        _jspx_th_la_cell_2.setColumnName("REMOTE_USERNAME");
                        int _jspx_eval_la_cell_2 = _jspx_th_la_cell_2.doStartTag();
                        if (_jspx_eval_la_cell_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_2 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_2.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_2.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetRemoteUsername(_jspx_th_la_cell_2, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_2.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_2 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_2.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_2);
                          return;
                        }
                        _jspx_th_la_cell_2.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_2);
                        out.write("\n" +
            "\t  \t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_3 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_3);
                        _jspx_th_la_cell_3.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_3.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to PROTOCOL and stores it in proto, printed in the
                        // fourth cell under the Col11 header.
                        _jspx_th_la_cell_3.setColumnName("PROTOCOL");
                        int _jspx_eval_la_cell_3 = _jspx_th_la_cell_3.doStartTag();
                        if (_jspx_eval_la_cell_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_3 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_3.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_3.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetProtocol(_jspx_th_la_cell_3, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_3.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_3 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_3.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_3);
                          return;
                        }
                        _jspx_th_la_cell_3.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_3);
                        out.write(' ');
                        out.write("\n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_4 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_4);
                        _jspx_th_la_cell_4.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_4.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to REMOTE_DIR and stores it in rdir, printed under the
                        // Col4 header.
                        _jspx_th_la_cell_4.setColumnName("REMOTE_DIR");
                        int _jspx_eval_la_cell_4 = _jspx_th_la_cell_4.doStartTag();
                        if (_jspx_eval_la_cell_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_4 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_4.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_4.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetRemoteDir(_jspx_th_la_cell_4, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_4.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_4 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_4.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_4);
                          return;
                        }
                        _jspx_th_la_cell_4.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_4);
                        out.write("\n" +
            "\t  \t  ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_5 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_5);
                        _jspx_th_la_cell_5.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_5.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to RECORDS and stores it in imported, shown in brackets
                        // with the Col8 label beside the file name.
                        _jspx_th_la_cell_5.setColumnName("RECORDS");
                        int _jspx_eval_la_cell_5 = _jspx_th_la_cell_5.doStartTag();
                        if (_jspx_eval_la_cell_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_5 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_5.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_5.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetRecords(_jspx_th_la_cell_5, _jspx_page_context))
                              return;
                            int evalDoAfterBody = _jspx_th_la_cell_5.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_5 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_5.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_5);
                          return;
                        }
                        _jspx_th_la_cell_5.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_5);
                        out.write(" \n" +
            "\t      ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_6 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_6);
                        _jspx_th_la_cell_6.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_6.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to TIME_INTERVAL and stores it in time, printed under
                        // the Col5 header.
                        _jspx_th_la_cell_6.setColumnName("TIME_INTERVAL");
                        int _jspx_eval_la_cell_6 = _jspx_th_la_cell_6.doStartTag();
                        if (_jspx_eval_la_cell_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_6 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_6.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_6.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            if (renderFtpSetTimeInterval(_jspx_th_la_cell_6, _jspx_page_context))
                              return;
                            int evalDoAfterBody = _jspx_th_la_cell_6.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_6 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_6.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_6);
                          return;
                        }
                        _jspx_th_la_cell_6.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_6);
                        out.write(" \n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_7 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_7);
                        _jspx_th_la_cell_7.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_7.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to LAST_MODIFIED_TIME and stores it in lmt, printed
                        // under the Col6 header.
                        _jspx_th_la_cell_7.setColumnName("LAST_MODIFIED_TIME");
                        int _jspx_eval_la_cell_7 = _jspx_th_la_cell_7.doStartTag();
                        if (_jspx_eval_la_cell_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_7 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_7.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_7.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            out.write('\t');
                            if (renderFtpSetLastModified(_jspx_th_la_cell_7, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_7.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_7 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_7.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_7);
                          return;
                        }
                        _jspx_th_la_cell_7.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_7);
                        out.write(" \n" +
            "          ");
                        //  table:cell
                        CellDataTag _jspx_th_la_cell_8 = new CellDataTag();
                        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_cell_8);
                        _jspx_th_la_cell_8.setPageContext(_jspx_page_context);
                        _jspx_th_la_cell_8.setParent(_jspx_th_la_columns_1);
                        // Binds this cell to RECORD_MARKER and stores it in rmark, printed under
                        // the Col7 header in the last cell.
                        _jspx_th_la_cell_8.setColumnName("RECORD_MARKER");
                        int _jspx_eval_la_cell_8 = _jspx_th_la_cell_8.doStartTag();
                        if (_jspx_eval_la_cell_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          Object VALUE = null;
                          if (_jspx_eval_la_cell_8 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_la_cell_8.setBodyContent((BodyContent) out);
                            _jspx_th_la_cell_8.doInitBody();
                          }
                          VALUE = _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write(' ');
                            out.write('\t');
                            if (renderFtpSetRecordMarker(_jspx_th_la_cell_8, _jspx_page_context))
                              return;
                            out.write(' ');
                            int evalDoAfterBody = _jspx_th_la_cell_8.doAfterBody();
                            VALUE = _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_la_cell_8 != 1) {
                            out = _jspx_page_context.popBody();
                          }
                        }
                        if (_jspx_th_la_cell_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_la_cell_8.release();
                          AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_8);
                          return;
                        }
                        _jspx_th_la_cell_8.release();
                        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_cell_8);
                        out.write(" \n" +
            "\t\t  ");
                        // EVAL_BODY_AGAIN reruns all nine cell checks for the next column;
                        // otherwise the loop ends and the row prints what was collected.
                        int evalDoAfterBody = _jspx_th_la_columns_1.doAfterBody();
                        COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_la_columns_1 != 1) {
                        out = _jspx_page_context.popBody();
                      }
                    } while (false);
                  }
                  if (_jspx_th_la_columns_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_la_columns_1.release();
                    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_columns_1);
                    return;
                  }
                  _jspx_th_la_columns_1.release();
                  AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_columns_1);
                  // Prints the eight FTP row cells from the page variables set above, in the same
                  // order as the eight headers, so a new column needs a header, a cell set and an
                  // output added together.
                  out.write("\n" +
            "\t\t  <td valign=\"top\"> ");
                  if (renderFtpFileNameOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write("<br>\n" +
            "            (");
                  // This bracketed count and label match the default layout: for imported = 45 the
                  // cell shows (45, a space, the Col8 message and a closing bracket).
                  if (renderFtpImportedOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(' ');
                  if (renderFtpRowCol8(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(") </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderFtpRemoteHostnameOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "\t  <td valign=\"top\"> ");
                  if (renderFtpRemoteUsernameOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "\t  <td valign=\"top\"> ");
                  if (renderFtpProtocolOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderFtpRemoteDirOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "\t  <td valign=\"top\"> ");
                  if (renderFtpTimeIntervalOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderFtpLastModifiedOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "          <td valign=\"top\"> ");
                  if (renderFtpRecordMarkerOut(_jspx_th_la_row_1, _jspx_page_context))
                    return;
                  out.write(" </td>\n" +
            "\t </tr>\n" +
            "\t\t");
                  // EVAL_BODY_AGAIN from the FTP row tag starts the next row; any other value ends
                  // the row loop.
                  int evalDoAfterBody = _jspx_th_la_row_1.doAfterBody();
                  ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_la_row_1 != 1) {
                  out = _jspx_page_context.popBody();
                }
              } while (false);
            }
            // SKIP_PAGE ends the page; otherwise the row tag is released and passed to preDestroy.
            if (_jspx_th_la_row_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_la_row_1.release();
              AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_row_1);
              return;
            }
            _jspx_th_la_row_1.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_row_1);
            out.write("  \n" +
            "\n" +
            "\t");

}

            out.write('\n');
            // The table tag may ask for its whole body again. In that case the protocol test at
            // 163 runs again, and another header row and another set of rows are written.
            int evalDoAfterBody = _jspx_th_la_table_0.doAfterBody();
            // The table's variables are refreshed here as well, so a repeated body pass starts
            // with the values the tag just exposed.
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
          // Restores the base writer for the rest of the page. Without it, the closing markup and
          // button would go into the table's BodyContent.
          if (_jspx_eval_la_table_0 != 1) {
            out = _jspx_page_context.popBody();
          }
        } while (false);
      }
      // The last check on the table tag. Past this point only the closing markup and the button
      // label remain.
      if (_jspx_th_la_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_la_table_0.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_table_0);
        return;
      }
      _jspx_th_la_table_0.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_table_0);
      // Closes the nested tables and starts the close button, whose onclick calls window.close().
      // Its value attribute stays open until the message writes the label.
      out.write("\n" +
            "\t\t</table></td>\n" +
            "  </tr>\n" +
            "  <tr><td height=\"35\" valign=\"middle\" align=\"center\"><input name=\"button\" style=\"width: 80px;\" class=\"normalbtn\" onclick=\"window.close()\" value=\"");
      // The label text is written inside the open value attribute, so the quote written at 1097
      // closes the attribute only after the message.
      if (renderCloseButtonMessage(_jspx_page_context))
        return;
      out.write("\" type=\"button\"></td></tr>\n" +
            "</table>\n" +
            "</body>\n" +
            "</html>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed quietly because it only means a tag ended the page on
      // purpose. Every other throwable is reported.
      if (!(t instanceof SkipPageException)){
        // Goes back to the base writer, since out may still point at a BodyContent if the failure
        // happened inside a tag body.
        out = _jspx_out;
        // Discards output not yet sent so the error handling can write its own response. If the
        // buffer is 0 or clearing fails, already-written text stays, and the IOException is
        // ignored so the original throwable is still handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (java.io.IOException e) {}
        // Hands the throwable to the page context, which uses the container's error handling. It
        // is skipped if getPageContext failed before the context existed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on every early return after a tag's SKIP_PAGE, and after
      // errors, so the page context always goes back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Creates a fmt:setBundle tag with base name MessageResources and no var. Under JSTL rules that
   * stores the bundle as the page-scope localization context, which every later fmt:message on
   * this request reads. The tag has no body, so the doStartTag result is never used. The return
   * value is true only when doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_la_bundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_la_bundle_0 = new SetBundleTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_bundle_0);
    _jspx_th_la_bundle_0.setPageContext(_jspx_page_context);
    _jspx_th_la_bundle_0.setParent(null);
    _jspx_th_la_bundle_0.setBasename("MessageResources");
    int _jspx_eval_la_bundle_0 = _jspx_th_la_bundle_0.doStartTag();
    // Both branches release the tag and run preDestroy; only the boolean differs. Callers treat
    // true as skip the rest of the page, and the same pattern repeats in every tag helper below.
    if (_jspx_th_la_bundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_bundle_0.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_bundle_0);
      return true;
    }
    _jspx_th_la_bundle_0.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_bundle_0);
    return false;
  }

  /**
   * Called once from _jspService before the head; returns the bundle method's skip flag unchanged.
   */
  private boolean renderSetBundle(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_bundle_0(_jspx_page_context);
  }

  /**
   * Writes the ImportLog.RemoteInfo.PageHead message from the bundle set earlier. A key missing
   * from the bundle is shown by JSTL as the key between question marks instead of throwing.
   */
  private boolean _jspx_meth_la_message_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_0 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_0);
    _jspx_th_la_message_0.setPageContext(_jspx_page_context);
    _jspx_th_la_message_0.setParent(null);
    _jspx_th_la_message_0.setKey("ImportLog.RemoteInfo.PageHead");
    int _jspx_eval_la_message_0 = _jspx_th_la_message_0.doStartTag();
    if (_jspx_th_la_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_0.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_0);
      return true;
    }
    _jspx_th_la_message_0.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_0);
    return false;
  }

  /**
   * Called once from _jspService inside the header band; forwards the skip flag from the PageHead
   * message.
   */
  private boolean renderPageHeadMessage(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_0(_jspx_page_context);
  }

  /**
   * Runs the TableTag with rbbname RemoteInfo and attribute remoteInfo as a top-level tag. It has
   * no body, so only its doEndTag result matters here. The attribute value matches the data source
   * the TableModelTag in _jspService uses.
   */
  private boolean _jspx_meth_la_table_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  g:data
    TableTag _jspx_th_la_table_1 = new TableTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_table_1);
    _jspx_th_la_table_1.setPageContext(_jspx_page_context);
    _jspx_th_la_table_1.setParent(null);
    _jspx_th_la_table_1.setRbbname("RemoteInfo");
    _jspx_th_la_table_1.setAttribute("remoteInfo");
    int _jspx_eval_la_table_1 = _jspx_th_la_table_1.doStartTag();
    if (_jspx_th_la_table_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_table_1.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_table_1);
      return true;
    }
    _jspx_th_la_table_1.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_table_1);
    return false;
  }

  /**
   * Called once from _jspService before the table model tag, so this tag always finishes first.
   */
  private boolean renderRemoteInfoData(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_table_0(_jspx_page_context);
  }

  /**
   * First FTP header, key Col1. The JspTag passed in is cast to Tag for setParent, so the caller
   * must pass a classic tag such as the TableModelTag; any other JspTag would throw
   * ClassCastException.
   */
  private boolean _jspx_meth_la_message_1(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_1 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_1);
    _jspx_th_la_message_1.setPageContext(_jspx_page_context);
    _jspx_th_la_message_1.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_1.setKey("ImportLog.RemoteInfo.Col1");
    int _jspx_eval_la_message_1 = _jspx_th_la_message_1.doStartTag();
    if (_jspx_th_la_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_1.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_1);
      return true;
    }
    _jspx_th_la_message_1.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_1);
    return false;
  }

  /**
   * Used only in the FTP/SFTP branch for the first header cell, at 11 percent width.
   */
  private boolean renderFtpHeaderCol1(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_1(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Second FTP header, key Col2, with the table tag as its parent.
   */
  private boolean _jspx_meth_la_message_2(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_2 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_2);
    _jspx_th_la_message_2.setPageContext(_jspx_page_context);
    _jspx_th_la_message_2.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_2.setKey("ImportLog.RemoteInfo.Col2");
    int _jspx_eval_la_message_2 = _jspx_th_la_message_2.doStartTag();
    if (_jspx_th_la_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_2.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_2);
      return true;
    }
    _jspx_th_la_message_2.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_2);
    return false;
  }

  /**
   * Forwards for the 14 percent second header cell of the FTP layout.
   */
  private boolean renderFtpHeaderCol2(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_2(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Third FTP header, key Col3, with the table tag as its parent.
   */
  private boolean _jspx_meth_la_message_3(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_3 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_3);
    _jspx_th_la_message_3.setPageContext(_jspx_page_context);
    _jspx_th_la_message_3.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_3.setKey("ImportLog.RemoteInfo.Col3");
    int _jspx_eval_la_message_3 = _jspx_th_la_message_3.doStartTag();
    if (_jspx_th_la_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_3.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_3);
      return true;
    }
    _jspx_th_la_message_3.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_3);
    return false;
  }

  /**
   * Forwards for the 13 percent third header cell of the FTP layout.
   */
  private boolean renderFtpHeaderCol3(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_3(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Fourth FTP header, key Col11. Key numbers do not follow column order: this header sits above
   * the protocol cell.
   */
  private boolean _jspx_meth_la_message_4(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_4 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_4);
    _jspx_th_la_message_4.setPageContext(_jspx_page_context);
    _jspx_th_la_message_4.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_4.setKey("ImportLog.RemoteInfo.Col11");
    int _jspx_eval_la_message_4 = _jspx_th_la_message_4.doStartTag();
    if (_jspx_th_la_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_4.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_4);
      return true;
    }
    _jspx_th_la_message_4.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_4);
    return false;
  }

  /**
   * Forwards for the 8 percent fourth header cell that heads proto.
   */
  private boolean renderFtpHeaderCol11(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_4(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Fifth FTP header, key Col4, above the remote directory cell.
   */
  private boolean _jspx_meth_la_message_5(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_5 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_5);
    _jspx_th_la_message_5.setPageContext(_jspx_page_context);
    _jspx_th_la_message_5.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_5.setKey("ImportLog.RemoteInfo.Col4");
    int _jspx_eval_la_message_5 = _jspx_th_la_message_5.doStartTag();
    if (_jspx_th_la_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_5.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_5);
      return true;
    }
    _jspx_th_la_message_5.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_5);
    return false;
  }

  /**
   * Forwards for the 8 percent fifth header cell of the FTP layout.
   */
  private boolean renderFtpHeaderCol4(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_5(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Sixth FTP header, key Col5, the same key the default layout uses above the time cell.
   */
  private boolean _jspx_meth_la_message_6(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_6 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_6);
    _jspx_th_la_message_6.setPageContext(_jspx_page_context);
    _jspx_th_la_message_6.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_6.setKey("ImportLog.RemoteInfo.Col5");
    int _jspx_eval_la_message_6 = _jspx_th_la_message_6.doStartTag();
    if (_jspx_th_la_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_6.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_6);
      return true;
    }
    _jspx_th_la_message_6.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_6);
    return false;
  }

  /**
   * Forwards for the 8 percent sixth header cell; the default layout reaches the same key through
   * renderHeaderCol5.
   */
  private boolean renderFtpHeaderCol5(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_6(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Seventh FTP header, key Col6, above the last-modified cell.
   */
  private boolean _jspx_meth_la_message_7(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_7 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_7);
    _jspx_th_la_message_7.setPageContext(_jspx_page_context);
    _jspx_th_la_message_7.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_7.setKey("ImportLog.RemoteInfo.Col6");
    int _jspx_eval_la_message_7 = _jspx_th_la_message_7.doStartTag();
    if (_jspx_th_la_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_7.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_7);
      return true;
    }
    _jspx_th_la_message_7.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_7);
    return false;
  }

  /**
   * Forwards for the 15 percent seventh header cell of the FTP layout.
   */
  private boolean renderFtpHeaderCol6(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_7(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Eighth FTP header, key Col7, above the record-marker cell.
   */
  private boolean _jspx_meth_la_message_8(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_8 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_8);
    _jspx_th_la_message_8.setPageContext(_jspx_page_context);
    _jspx_th_la_message_8.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_8.setKey("ImportLog.RemoteInfo.Col7");
    int _jspx_eval_la_message_8 = _jspx_th_la_message_8.doStartTag();
    if (_jspx_th_la_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_8.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_8);
      return true;
    }
    _jspx_th_la_message_8.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_8);
    return false;
  }

  /**
   * Forwards for the 20 percent final header cell of the FTP layout.
   */
  private boolean renderFtpHeaderCol7(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_8(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Sets fname from VALUE with the cell tag as parent. With no scope given, c:set stores into page
   * scope; a null VALUE removes fname instead, so the later c:out prints nothing.
   */
  private boolean _jspx_meth_c_set_0(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_0 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_0);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_0.setVar("fname");
    // Passed as text; this JSTL EL-version tag evaluates the expression itself when it starts,
    // finding VALUE through the page context's attribute scopes.
    _jspx_th_c_set_0.setValue("${VALUE}");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_0.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_0);
      return true;
    }
    _jspx_th_c_set_0.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_0);
    return false;
  }

  /**
   * Called from the FTP FILE_NAME cell body, once per body pass of that cell.
   */
  private boolean renderFtpSetFileName(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_0(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets hname from VALUE in page scope; in the FTP layout that value comes from the
   * REMOTE_HOSTNAME cell.
   */
  private boolean _jspx_meth_c_set_1(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_1 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_1.setVar("hname");
    _jspx_th_c_set_1.setValue("${VALUE}");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_1);
    return false;
  }

  /**
   * Called from the FTP REMOTE_HOSTNAME cell body.
   */
  private boolean renderFtpSetRemoteHostname(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_1(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets uname from VALUE in page scope. Only the FTP layout reads uname, through
   * renderFtpRemoteUsernameOut.
   */
  private boolean _jspx_meth_c_set_2(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_2 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_2.setVar("uname");
    _jspx_th_c_set_2.setValue("${VALUE}");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_2.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_2);
    return false;
  }

  /**
   * Called from the FTP REMOTE_USERNAME cell body.
   */
  private boolean renderFtpSetRemoteUsername(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_2(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets proto from VALUE in page scope, printed in the FTP row's fourth cell.
   */
  private boolean _jspx_meth_c_set_3(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_3 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_3.setVar("proto");
    _jspx_th_c_set_3.setValue("${VALUE}");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_3.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_3);
    return false;
  }

  /**
   * Called from the FTP PROTOCOL cell body.
   */
  private boolean renderFtpSetProtocol(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_3(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets rdir from VALUE in page scope, printed in the FTP row's fifth cell.
   */
  private boolean _jspx_meth_c_set_4(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_4 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_4);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_4.setVar("rdir");
    _jspx_th_c_set_4.setValue("${VALUE}");
    int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
    if (_jspx_th_c_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_4.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_4);
      return true;
    }
    _jspx_th_c_set_4.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_4);
    return false;
  }

  /**
   * Called from the FTP REMOTE_DIR cell body.
   */
  private boolean renderFtpSetRemoteDir(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_4(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets imported from VALUE in page scope. It is fed by the RECORDS column and printed inside the
   * bracket beside the file name.
   */
  private boolean _jspx_meth_c_set_5(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_5 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_5);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_5.setVar("imported");
    _jspx_th_c_set_5.setValue("${VALUE}");
    int _jspx_eval_c_set_5 = _jspx_th_c_set_5.doStartTag();
    if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_5.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_5);
      return true;
    }
    _jspx_th_c_set_5.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_5);
    return false;
  }

  /**
   * Called from the FTP RECORDS cell body.
   */
  private boolean renderFtpSetRecords(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_5(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets time from VALUE in page scope; fed by the TIME_INTERVAL column.
   */
  private boolean _jspx_meth_c_set_6(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_6 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_6);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_6.setVar("time");
    _jspx_th_c_set_6.setValue("${VALUE}");
    int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
    if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_6);
      return true;
    }
    _jspx_th_c_set_6.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_6);
    return false;
  }

  /**
   * Called from the FTP TIME_INTERVAL cell body.
   */
  private boolean renderFtpSetTimeInterval(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_6(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets lmt from VALUE in page scope; fed by the LAST_MODIFIED_TIME column.
   */
  private boolean _jspx_meth_c_set_7(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_7 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_7);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_7.setVar("lmt");
    _jspx_th_c_set_7.setValue("${VALUE}");
    int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_7.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_7);
      return true;
    }
    _jspx_th_c_set_7.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_7);
    return false;
  }

  /**
   * Called from the FTP LAST_MODIFIED_TIME cell body.
   */
  private boolean renderFtpSetLastModified(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_7(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets rmark from VALUE in page scope; fed by the RECORD_MARKER column.
   */
  private boolean _jspx_meth_c_set_8(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_8 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_8);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_8.setVar("rmark");
    _jspx_th_c_set_8.setValue("${VALUE}");
    int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_8.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_8);
      return true;
    }
    _jspx_th_c_set_8.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_8);
    return false;
  }

  /**
   * Called from the FTP RECORD_MARKER cell body.
   */
  private boolean renderFtpSetRecordMarker(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_8(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Prints fname with the FTP row tag as parent. JSTL c:out escapes XML special characters by
   * default, so a name containing < or & is shown as text. An absent fname prints as an empty
   * string.
   */
  private boolean _jspx_meth_c_out_0(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_0);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_0.setValue("${fname}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_0.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_0);
      return true;
    }
    _jspx_th_c_out_0.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_0);
    return false;
  }

  /**
   * Called at the start of each FTP row's first cell, before the line break.
   */
  private boolean renderFtpFileNameOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_0(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints imported, escaped, inside the bracket of the FTP row's first cell.
   */
  private boolean _jspx_meth_c_out_1(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_1);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_1.setValue("${imported}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_1.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_1);
      return true;
    }
    _jspx_th_c_out_1.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_1);
    return false;
  }

  /**
   * Called right after the opening bracket; the Col8 label follows after a space.
   */
  private boolean renderFtpImportedOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_1(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints hname, escaped, in the FTP row's second cell.
   */
  private boolean _jspx_meth_c_out_2(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_2);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_2.setValue("${hname}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_2.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_2);
      return true;
    }
    _jspx_th_c_out_2.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_2);
    return false;
  }

  /**
   * Called for the FTP host cell, under the Col2 header.
   */
  private boolean renderFtpRemoteHostnameOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_2(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints uname, escaped, in the FTP row's third cell.
   */
  private boolean _jspx_meth_c_out_3(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_3);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_3.setValue("${uname}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_3.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_3);
      return true;
    }
    _jspx_th_c_out_3.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_3);
    return false;
  }

  /**
   * Called for the FTP user cell, under the Col3 header.
   */
  private boolean renderFtpRemoteUsernameOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_3(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints proto, escaped, in the FTP row's fourth cell.
   */
  private boolean _jspx_meth_c_out_4(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_4);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_4.setValue("${proto}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_4.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_4);
      return true;
    }
    _jspx_th_c_out_4.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_4);
    return false;
  }

  /**
   * Called for the FTP protocol cell, under the Col11 header.
   */
  private boolean renderFtpProtocolOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_4(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints rdir, escaped, in the FTP row's fifth cell.
   */
  private boolean _jspx_meth_c_out_5(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_5);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_5.setValue("${rdir}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_5.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_5);
      return true;
    }
    _jspx_th_c_out_5.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_5);
    return false;
  }

  /**
   * Called for the FTP directory cell, under the Col4 header.
   */
  private boolean renderFtpRemoteDirOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_5(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints time, escaped, in the FTP row's sixth cell.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_6 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_6);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_6.setValue("${time}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_6.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_6);
      return true;
    }
    _jspx_th_c_out_6.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_6);
    return false;
  }

  /**
   * Called for the FTP time cell, under the Col5 header.
   */
  private boolean renderFtpTimeIntervalOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_6(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints lmt, escaped, in the FTP row's seventh cell.
   */
  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_7 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_7);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_7.setValue("${lmt}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_7.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_7);
      return true;
    }
    _jspx_th_c_out_7.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_7);
    return false;
  }

  /**
   * Called for the FTP last-modified cell, under the Col6 header.
   */
  private boolean renderFtpLastModifiedOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_7(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Prints rmark, escaped, in the FTP row's last cell.
   */
  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_8 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_8);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_c_out_8.setValue("${rmark}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_8.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_8);
      return true;
    }
    _jspx_th_c_out_8.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_8);
    return false;
  }

  /**
   * Called for the FTP record-marker cell, under the Col7 header.
   */
  private boolean renderFtpRecordMarkerOut(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_8(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * First default-layout header, key Col1. It is the same key as the FTP first header but a
   * separate tag instance with its own lifecycle.
   */
  private boolean _jspx_meth_la_message_9(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_9 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_9);
    _jspx_th_la_message_9.setPageContext(_jspx_page_context);
    _jspx_th_la_message_9.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_9.setKey("ImportLog.RemoteInfo.Col1");
    int _jspx_eval_la_message_9 = _jspx_th_la_message_9.doStartTag();
    if (_jspx_th_la_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_9.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_9);
      return true;
    }
    _jspx_th_la_message_9.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_9);
    return false;
  }

  /**
   * Used only in the default branch for the 11 percent first header cell.
   */
  private boolean renderHeaderCol1(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_9(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Second default header, key Col9, above the REMOTE_CLIENT values held in hname.
   */
  private boolean _jspx_meth_la_message_10(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_10 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_10);
    _jspx_th_la_message_10.setPageContext(_jspx_page_context);
    _jspx_th_la_message_10.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_10.setKey("ImportLog.RemoteInfo.Col9");
    int _jspx_eval_la_message_10 = _jspx_th_la_message_10.doStartTag();
    if (_jspx_th_la_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_10.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_10);
      return true;
    }
    _jspx_th_la_message_10.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_10);
    return false;
  }

  /**
   * Forwards for the 14 percent second header cell of the default layout.
   */
  private boolean renderHeaderCol9(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_10(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Third default header, key Col10, above the LOG_TYPE values held in ltype.
   */
  private boolean _jspx_meth_la_message_11(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_11 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_11);
    _jspx_th_la_message_11.setPageContext(_jspx_page_context);
    _jspx_th_la_message_11.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_11.setKey("ImportLog.RemoteInfo.Col10");
    int _jspx_eval_la_message_11 = _jspx_th_la_message_11.doStartTag();
    if (_jspx_th_la_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_11.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_11);
      return true;
    }
    _jspx_th_la_message_11.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_11);
    return false;
  }

  /**
   * Forwards for the 13 percent third header cell of the default layout.
   */
  private boolean renderHeaderCol10(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_11(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Fourth default header, key Col5, above the time values.
   */
  private boolean _jspx_meth_la_message_12(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_12 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_12);
    _jspx_th_la_message_12.setPageContext(_jspx_page_context);
    _jspx_th_la_message_12.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_12.setKey("ImportLog.RemoteInfo.Col5");
    int _jspx_eval_la_message_12 = _jspx_th_la_message_12.doStartTag();
    if (_jspx_th_la_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_12.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_12);
      return true;
    }
    _jspx_th_la_message_12.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_12);
    return false;
  }

  /**
   * Forwards for the 8 percent fourth header cell of the default layout.
   */
  private boolean renderHeaderCol5(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_12(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Fifth default header, key Col6, above the last-modified values.
   */
  private boolean _jspx_meth_la_message_13(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_13 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_13);
    _jspx_th_la_message_13.setPageContext(_jspx_page_context);
    _jspx_th_la_message_13.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_13.setKey("ImportLog.RemoteInfo.Col6");
    int _jspx_eval_la_message_13 = _jspx_th_la_message_13.doStartTag();
    if (_jspx_th_la_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_13.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_13);
      return true;
    }
    _jspx_th_la_message_13.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_13);
    return false;
  }

  /**
   * Forwards for the 15 percent fifth header cell of the default layout.
   */
  private boolean renderHeaderCol6(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_13(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Sixth default header, key Col7, above the record-marker values.
   */
  private boolean _jspx_meth_la_message_14(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_14 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_14);
    _jspx_th_la_message_14.setPageContext(_jspx_page_context);
    _jspx_th_la_message_14.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_la_message_14.setKey("ImportLog.RemoteInfo.Col7");
    int _jspx_eval_la_message_14 = _jspx_th_la_message_14.doStartTag();
    if (_jspx_th_la_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_14.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_14);
      return true;
    }
    _jspx_th_la_message_14.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_14);
    return false;
  }

  /**
   * Forwards for the 20 percent final header cell of the default layout.
   */
  private boolean renderHeaderCol7(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_14(_jspx_th_la_table_0, _jspx_page_context);
  }

  /**
   * Sets fname from VALUE in page scope for the default layout; a null VALUE removes the variable,
   * so the row prints an empty name.
   */
  private boolean _jspx_meth_c_set_9(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_9 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_9);
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_9.setVar("fname");
    _jspx_th_c_set_9.setValue("${VALUE}");
    int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
    if (_jspx_th_c_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_9.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_9);
      return true;
    }
    _jspx_th_c_set_9.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_9);
    return false;
  }

  /**
   * Called from the default-layout FILE_NAME cell body.
   */
  private boolean renderSetFileName(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_9(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets hname from VALUE; in the default layout it is fed by the REMOTE_CLIENT column, not by a
   * host name column.
   */
  private boolean _jspx_meth_c_set_10(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_10 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_10);
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_10.setVar("hname");
    _jspx_th_c_set_10.setValue("${VALUE}");
    int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
    if (_jspx_th_c_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_10.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_10);
      return true;
    }
    _jspx_th_c_set_10.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_10);
    return false;
  }

  /**
   * Called from the default-layout REMOTE_CLIENT cell body.
   */
  private boolean renderSetRemoteClient(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_10(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets ltype from VALUE in page scope. Only the default layout fills and prints ltype.
   */
  private boolean _jspx_meth_c_set_11(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_11 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_11);
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_11.setVar("ltype");
    _jspx_th_c_set_11.setValue("${VALUE}");
    int _jspx_eval_c_set_11 = _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_11.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_11);
      return true;
    }
    _jspx_th_c_set_11.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_11);
    return false;
  }

  /**
   * Called from the default-layout LOG_TYPE cell body.
   */
  private boolean renderSetLogType(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_11(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets imported from VALUE, fed by the RECORDS column and printed in brackets beside the file
   * name.
   */
  private boolean _jspx_meth_c_set_12(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_12 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_12);
    _jspx_th_c_set_12.setPageContext(_jspx_page_context);
    _jspx_th_c_set_12.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_12.setVar("imported");
    _jspx_th_c_set_12.setValue("${VALUE}");
    int _jspx_eval_c_set_12 = _jspx_th_c_set_12.doStartTag();
    if (_jspx_th_c_set_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_12.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_12);
      return true;
    }
    _jspx_th_c_set_12.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_12);
    return false;
  }

  /**
   * Called from the default-layout RECORDS cell body.
   */
  private boolean renderSetRecords(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_12(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets time from VALUE, fed by the TIME_INTERVAL column.
   */
  private boolean _jspx_meth_c_set_13(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_13 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_13);
    _jspx_th_c_set_13.setPageContext(_jspx_page_context);
    _jspx_th_c_set_13.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_13.setVar("time");
    _jspx_th_c_set_13.setValue("${VALUE}");
    int _jspx_eval_c_set_13 = _jspx_th_c_set_13.doStartTag();
    if (_jspx_th_c_set_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_13.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_13);
      return true;
    }
    _jspx_th_c_set_13.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_13);
    return false;
  }

  /**
   * Called from the default-layout TIME_INTERVAL cell body.
   */
  private boolean renderSetTimeInterval(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_13(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets lmt from VALUE, fed by the LAST_MODIFIED_TIME column.
   */
  private boolean _jspx_meth_c_set_14(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_14 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_14);
    _jspx_th_c_set_14.setPageContext(_jspx_page_context);
    _jspx_th_c_set_14.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_14.setVar("lmt");
    _jspx_th_c_set_14.setValue("${VALUE}");
    int _jspx_eval_c_set_14 = _jspx_th_c_set_14.doStartTag();
    if (_jspx_th_c_set_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_14.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_14);
      return true;
    }
    _jspx_th_c_set_14.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_14);
    return false;
  }

  /**
   * Called from the default-layout LAST_MODIFIED_TIME cell body.
   */
  private boolean renderSetLastModified(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_14(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Sets rmark from VALUE, fed by the RECORD_MARKER column.
   */
  private boolean _jspx_meth_c_set_15(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_15 = new SetTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_set_15);
    _jspx_th_c_set_15.setPageContext(_jspx_page_context);
    _jspx_th_c_set_15.setParent((Tag) _jspx_th_la_cell);
    _jspx_th_c_set_15.setVar("rmark");
    _jspx_th_c_set_15.setValue("${VALUE}");
    int _jspx_eval_c_set_15 = _jspx_th_c_set_15.doStartTag();
    if (_jspx_th_c_set_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_15.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_15);
      return true;
    }
    _jspx_th_c_set_15.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_set_15);
    return false;
  }

  /**
   * Called from the default-layout RECORD_MARKER cell body.
   */
  private boolean renderSetRecordMarker(JspTag _jspx_th_la_cell, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_set_15(_jspx_th_la_cell, _jspx_page_context);
  }

  /**
   * Prints fname, XML-escaped, with the default row tag as parent; nothing is printed when fname
   * is absent.
   */
  private boolean _jspx_meth_c_out_9(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_9 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_9);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_9.setValue("${fname}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_9.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_9);
      return true;
    }
    _jspx_th_c_out_9.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_9);
    return false;
  }

  /**
   * Called first in each default row's first cell, before the line break.
   */
  private boolean renderFileNameOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_9(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Prints imported, escaped, inside the bracket of the default row's first cell.
   */
  private boolean _jspx_meth_c_out_10(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_10 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_10);
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_10.setValue("${imported}");
    int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_10.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_10);
      return true;
    }
    _jspx_th_c_out_10.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_10);
    return false;
  }

  /**
   * Called after the opening bracket; renderRowCol8 follows after a space.
   */
  private boolean renderImportedOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_10(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Prints hname, escaped, in the default row's second cell, under the Col9 header.
   */
  private boolean _jspx_meth_c_out_11(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_11 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_11);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_11.setValue("${hname}");
    int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_11.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_11);
      return true;
    }
    _jspx_th_c_out_11.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_11);
    return false;
  }

  /**
   * Called for the default remote-client cell.
   */
  private boolean renderRemoteClientOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_11(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Prints ltype, escaped, in the default row's third cell, under the Col10 header.
   */
  private boolean _jspx_meth_c_out_12(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_12 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_12);
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_12.setValue("${ltype}");
    int _jspx_eval_c_out_12 = _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_12.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_12);
      return true;
    }
    _jspx_th_c_out_12.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_12);
    return false;
  }

  /**
   * Called for the default log-type cell.
   */
  private boolean renderLogTypeOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_12(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Prints time, escaped, in the default row's fourth cell, under the Col5 header.
   */
  private boolean _jspx_meth_c_out_13(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_13 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_13);
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_13.setValue("${time}");
    int _jspx_eval_c_out_13 = _jspx_th_c_out_13.doStartTag();
    if (_jspx_th_c_out_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_13.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_13);
      return true;
    }
    _jspx_th_c_out_13.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_13);
    return false;
  }

  /**
   * Called for the default time cell.
   */
  private boolean renderTimeIntervalOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_13(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Prints lmt, escaped, in the default row's fifth cell, under the Col6 header.
   */
  private boolean _jspx_meth_c_out_14(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_14 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_14);
    _jspx_th_c_out_14.setPageContext(_jspx_page_context);
    _jspx_th_c_out_14.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_14.setValue("${lmt}");
    int _jspx_eval_c_out_14 = _jspx_th_c_out_14.doStartTag();
    if (_jspx_th_c_out_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_14.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_14);
      return true;
    }
    _jspx_th_c_out_14.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_14);
    return false;
  }

  /**
   * Called for the default last-modified cell.
   */
  private boolean renderLastModifiedOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_14(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Prints rmark, escaped, in the default row's last cell, under the Col7 header.
   */
  private boolean _jspx_meth_c_out_15(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_15 = new OutTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_c_out_15);
    _jspx_th_c_out_15.setPageContext(_jspx_page_context);
    _jspx_th_c_out_15.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_c_out_15.setValue("${rmark}");
    int _jspx_eval_c_out_15 = _jspx_th_c_out_15.doStartTag();
    if (_jspx_th_c_out_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_15.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_15);
      return true;
    }
    _jspx_th_c_out_15.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_c_out_15);
    return false;
  }

  /**
   * Called for the default record-marker cell, the last output before the row's closing tag.
   */
  private boolean renderRecordMarkerOut(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_c_out_15(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Writes the Col8 label with the FTP row tag as parent. It is looked up on every row, because it
   * sits inside the row body.
   */
  private boolean _jspx_meth_la_message_15(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_15 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_15);
    _jspx_th_la_message_15.setPageContext(_jspx_page_context);
    _jspx_th_la_message_15.setParent((Tag) _jspx_th_la_row_1);
    _jspx_th_la_message_15.setKey("ImportLog.RemoteInfo.Col8");
    int _jspx_eval_la_message_15 = _jspx_th_la_message_15.doStartTag();
    if (_jspx_th_la_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_15.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_15);
      return true;
    }
    _jspx_th_la_message_15.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_15);
    return false;
  }

  /**
   * Called between imported and the closing bracket in each FTP row.
   */
  private boolean renderFtpRowCol8(JspTag _jspx_th_la_row_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_15(_jspx_th_la_row_1, _jspx_page_context);
  }

  /**
   * Writes the same Col8 label with the default row tag as parent; it is a separate tag instance
   * from the FTP one.
   */
  private boolean _jspx_meth_la_message_16(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_16 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_16);
    _jspx_th_la_message_16.setPageContext(_jspx_page_context);
    _jspx_th_la_message_16.setParent((Tag) _jspx_th_la_row_0);
    _jspx_th_la_message_16.setKey("ImportLog.RemoteInfo.Col8");
    int _jspx_eval_la_message_16 = _jspx_th_la_message_16.doStartTag();
    if (_jspx_th_la_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_16.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_16);
      return true;
    }
    _jspx_th_la_message_16.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_16);
    return false;
  }

  /**
   * Called between imported and the closing bracket in each default row.
   */
  private boolean renderRowCol8(JspTag _jspx_th_la_row_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_16(_jspx_th_la_row_0, _jspx_page_context);
  }

  /**
   * Writes the CloseButton message as a top-level tag. Its output lands inside the button's value
   * attribute that _jspService has left open.
   */
  private boolean _jspx_meth_la_message_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_la_message_17 = new MessageTag();
    AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_la_message_17);
    _jspx_th_la_message_17.setPageContext(_jspx_page_context);
    _jspx_th_la_message_17.setParent(null);
    _jspx_th_la_message_17.setKey("ImportLog.RemoteInfo.CloseButton");
    int _jspx_eval_la_message_17 = _jspx_th_la_message_17.doStartTag();
    if (_jspx_th_la_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_message_17.release();
      AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_17);
      return true;
    }
    _jspx_th_la_message_17.release();
    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_la_message_17);
    return false;
  }

  /**
   * Called once at the end of _jspService; a true result ends the page before the button markup
   * and the closing body and html tags are written.
   */
  private boolean renderCloseButtonMessage(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    return _jspx_meth_la_message_17(_jspx_page_context);
  }
}

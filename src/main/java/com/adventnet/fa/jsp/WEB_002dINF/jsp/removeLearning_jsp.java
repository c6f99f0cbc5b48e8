/*
 * Renders a page that clears stored log learnings for every device in a device list and then
 * reports which devices were affected. The request first runs a data tag that publishes the list
 * under the "DeviceList" attribute. A table tag then walks that list row by row, and after each
 * row the page reads a Properties object from the page attribute DATA_PROPERTIES. It collects the
 * IP address and display name of each row whose RESOURCENAME is non-null. For each collected IP it
 * looks up a learning index in the shared parser engine context and asks every handler at that
 * index to flush memory for the IP, then calls removeAllLearnings once. Finally it writes the
 * escaped display names, or a fallback message, into the HTML response.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * One instance serves all requests, so per-request state lives only in locals of _jspService; the
 * two instance fields are written once in _jspInit.
 */
public final class removeLearning_jsp extends HttpJspBase
    implements JspSourceDependent {
  /**
   * Shared factory that hands out and takes back the PageContext for each request and supplies the
   * application context used in _jspInit.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.List _jspx_dependants;

    public Object getDependants() {
      return _jspx_dependants;
    }

  /**
   * Set once in _jspInit from the servlet context's JSP application context; nothing else in this
   * class reads it.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Looked up by class name in the servlet context, so it is null when no such attribute exists;
   * every AnnotationHelper call below receives this value for each tag it creates.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Must run before any request is served, because every tag created in _jspService and the two
   * helper methods passes _jsp_annotationprocessor to AnnotationHelper.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Handles one request in a fixed order: output buffering, the resource bundle, device data
   * loading, row collection, learning flush, then HTML output; returning early from any step still
   * reaches the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Starts as null so the catch and finally blocks can tell whether setup got as far as creating
    // the page context.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the top-level writer, because out is swapped for BodyContent buffers by pushBody; the
    // catch block restores it before clearing output.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // A true result means the bundle tag asked to skip the rest of the page, so nothing else is
      // rendered; the finally block still releases the page context.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer 4</title>\n<meta content=\"text/html; charset=iso-8859-1\" http-equiv=\"Content-Type\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n</script>\n<script>\n\nfunction MM_goToURL()\n{ //v3.0\n\tvar i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n\tfor (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n</script>\n</head>\n\n");

	// Starts as an empty, non-null Properties and is replaced on every row, so the null check
	// after the table sees either this initial object (no rows) or the last row's DATA_PROPERTIES
	// value.
	Properties prop = new Properties();
	// Filled in step with resDisList; index i in both vectors comes from the same row, so they
	// always have equal sizes.
	Vector resIPList = new Vector();
	Vector resDisList = new Vector();
	// Fetched once per request from the parser engine singleton; the same context is used to look
	// up, flush and remove learnings after all rows are collected.
	ParserEngineContext context = FwParserEngine.getInstance().getContext();

      out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\n\n\t");
      // Must run before the table tag, which reads the data source "DeviceList" that this helper's
      // tag is told to publish.
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('	');
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_webclient_005ftable_005f1 = new com.adventnet.webclient.components.table.TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_webclient_005ftable_005f1);
      _jspx_th_webclient_005ftable_005f1.setPageContext(_jspx_page_context);
      _jspx_th_webclient_005ftable_005f1.setParent(null);
      _jspx_th_webclient_005ftable_005f1.setDataSource("DeviceList");
      int _jspx_eval_webclient_005ftable_005f1 = _jspx_th_webclient_005ftable_005f1.doStartTag();
      // The body runs unless doStartTag returns SKIP_BODY; any result other than EVAL_BODY_INCLUDE
      // means the body is buffered.
      if (_jspx_eval_webclient_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        Long RECORDS_COUNT= null;
        Long START_INDEX= null;
        Long END_INDEX= null;
        Integer COLUMN_COUNT= null;
        Integer ROW_COUNT= null;
        String USER_VAR= null;
        String ORIGINAL_VAR= null;
        if (_jspx_eval_webclient_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Redirects out into a BodyContent owned by the tag; the matching popBody after the loop
          // restores the previous writer, and skipping it would leave later output going into the
          // tag's buffer.
          out = _jspx_page_context.pushBody();
          _jspx_th_webclient_005ftable_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_webclient_005ftable_005f1.doInitBody();
        }
        // Scripting variables the table tag exposes; they are reread after each doAfterBody
        // because the tag may change them between passes.
        RECORDS_COUNT = (Long)_jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long)_jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long)_jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer)_jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer)_jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String)_jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String)_jspx_page_context.findAttribute("ORIGINAL_VAR");
        // Repeats the body for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\n');
          out.write('\t');
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_webclient_005frow_005f0 = new com.adventnet.webclient.components.table.RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_webclient_005frow_005f0);
          _jspx_th_webclient_005frow_005f0.setPageContext(_jspx_page_context);
          _jspx_th_webclient_005frow_005f0.setParent(_jspx_th_webclient_005ftable_005f1);
          // The row tag is nested under the table tag through setParent, so it works on the
          // table's current data.
          int _jspx_eval_webclient_005frow_005f0 = _jspx_th_webclient_005frow_005f0.doStartTag();
          if (_jspx_eval_webclient_005frow_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer ROW_INDEX= null;
            if (_jspx_eval_webclient_005frow_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_webclient_005frow_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_webclient_005frow_005f0.doInitBody();
            }
            ROW_INDEX = (Integer)_jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n\t\t\t\t");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_webclient_005fcolumns_005f0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_webclient_005fcolumns_005f0);
              _jspx_th_webclient_005fcolumns_005f0.setPageContext(_jspx_page_context);
              _jspx_th_webclient_005fcolumns_005f0.setParent(_jspx_th_webclient_005frow_005f0);
              // The columns tag is nested under the row tag and follows the same start, buffer,
              // loop and end sequence.
              int _jspx_eval_webclient_005fcolumns_005f0 = _jspx_th_webclient_005fcolumns_005f0.doStartTag();
              if (_jspx_eval_webclient_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX= null;
                if (_jspx_eval_webclient_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_webclient_005fcolumns_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_webclient_005fcolumns_005f0.doInitBody();
                }
                COLUMN_INDEX = (Integer)_jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_webclient_005fcellData_005f0 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f0);
                  _jspx_th_webclient_005fcellData_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_webclient_005fcellData_005f0.setParent(_jspx_th_webclient_005fcolumns_005f0);
                  // The first of three cell tags; each writes only fixed markup into its buffer,
                  // and the row's values are read from DATA_PROPERTIES after the columns tag ends.
                  _jspx_th_webclient_005fcellData_005f0.setColumnName("RESOURCENAME");
                  int _jspx_eval_webclient_005fcellData_005f0 = _jspx_th_webclient_005fcellData_005f0.doStartTag();
                  if (_jspx_eval_webclient_005fcellData_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE= null;
                    if (_jspx_eval_webclient_005fcellData_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_webclient_005fcellData_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_webclient_005fcellData_005f0.doInitBody();
                    }
                    VALUE = (Object)_jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t<c:set var=\"resname\" value=\"${VALUE}\"/>\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_webclient_005fcellData_005f0.doAfterBody();
                      VALUE = (Object)_jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_webclient_005fcellData_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  // SKIP_PAGE from any tag releases that tag and returns at once, dropping all
                  // later rows, the learning flush and the rest of the HTML.
                  if (_jspx_th_webclient_005fcellData_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_webclient_005fcellData_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f0);
                    return;
                  }
                  // On the normal path the tag is released and then passed to preDestroy, in the
                  // same order as on the SKIP_PAGE path.
                  _jspx_th_webclient_005fcellData_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f0);
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_webclient_005fcellData_005f1 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f1);
                  _jspx_th_webclient_005fcellData_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_webclient_005fcellData_005f1.setParent(_jspx_th_webclient_005fcolumns_005f0);
                  // Same cell sequence for the IPADDRESS column.
                  _jspx_th_webclient_005fcellData_005f1.setColumnName("IPADDRESS");
                  int _jspx_eval_webclient_005fcellData_005f1 = _jspx_th_webclient_005fcellData_005f1.doStartTag();
                  if (_jspx_eval_webclient_005fcellData_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE= null;
                    if (_jspx_eval_webclient_005fcellData_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_webclient_005fcellData_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_webclient_005fcellData_005f1.doInitBody();
                    }
                    VALUE = (Object)_jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t<c:set var=\"resip\" value=\"${VALUE}\"/>\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_webclient_005fcellData_005f1.doAfterBody();
                      VALUE = (Object)_jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_webclient_005fcellData_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_webclient_005fcellData_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_webclient_005fcellData_005f1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f1);
                    return;
                  }
                  _jspx_th_webclient_005fcellData_005f1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f1);
                  out.write("\n\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_webclient_005fcellData_005f2 = new com.adventnet.webclient.components.table.CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f2);
                  _jspx_th_webclient_005fcellData_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_webclient_005fcellData_005f2.setParent(_jspx_th_webclient_005fcolumns_005f0);
                  // Same cell sequence for the DISPLAYNAME column.
                  _jspx_th_webclient_005fcellData_005f2.setColumnName("DISPLAYNAME");
                  int _jspx_eval_webclient_005fcellData_005f2 = _jspx_th_webclient_005fcellData_005f2.doStartTag();
                  if (_jspx_eval_webclient_005fcellData_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE= null;
                    if (_jspx_eval_webclient_005fcellData_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_webclient_005fcellData_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_webclient_005fcellData_005f2.doInitBody();
                    }
                    VALUE = (Object)_jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t<c:set var=\"disname\" value=\"${VALUE}\"/>\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_webclient_005fcellData_005f2.doAfterBody();
                      VALUE = (Object)_jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_webclient_005fcellData_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_webclient_005fcellData_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_webclient_005fcellData_005f2.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f2);
                    return;
                  }
                  _jspx_th_webclient_005fcellData_005f2.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcellData_005f2);
                  out.write("\n\t\t\t\t");
                  // Ends one pass of the columns body; COLUMN_INDEX is refreshed before the loop
                  // test.
                  int evalDoAfterBody = _jspx_th_webclient_005fcolumns_005f0.doAfterBody();
                  COLUMN_INDEX = (Integer)_jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_webclient_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_webclient_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_webclient_005fcolumns_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcolumns_005f0);
                return;
              }
              _jspx_th_webclient_005fcolumns_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005fcolumns_005f0);
              out.write("\n\n\t\t\t");

						// Read from page scope after the current row's columns tag has finished; a
						// row that does not leave this attribute makes prop null, and the prop.get
						// calls below then fail.
						prop = (Properties)pageContext.getAttribute("DATA_PROPERTIES");

						String resName = (String)prop.get("RESOURCENAME");

						String resIP = (String)prop.get("IPADDRESS");
						
						String disName = (String)prop.get("DISPLAYNAME");

						// Only RESOURCENAME gates the row; IP and display name are added even when
						// null. For example, a row with RESOURCENAME "r1", IPADDRESS "ip1" and
						// DISPLAYNAME "d1" appends "ip1" to resIPList and "d1" to resDisList at
						// the same index.
						if(resName != null){
							resIPList.add(resIP);
							resDisList.add(disName);
						}
					
      out.write("\t\t\t\n\t");
              // Ends one pass of the row body; the row tag decides whether another row follows.
              int evalDoAfterBody = _jspx_th_webclient_005frow_005f0.doAfterBody();
              ROW_INDEX = (Integer)_jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_webclient_005frow_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_webclient_005frow_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_webclient_005frow_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005frow_005f0);
            return;
          }
          _jspx_th_webclient_005frow_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005frow_005f0);
          out.write('\n');
          out.write('	');
          // Ends one pass of the table body; all exported variables are refreshed before the loop
          // test.
          int evalDoAfterBody = _jspx_th_webclient_005ftable_005f1.doAfterBody();
          RECORDS_COUNT = (Long)_jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (Long)_jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (Long)_jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (Integer)_jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (Integer)_jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (String)_jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (String)_jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_webclient_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // Same SKIP_PAGE handling as the inner tags, applied to the outer table.
      if (_jspx_th_webclient_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_webclient_005ftable_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005ftable_005f1);
        return;
      }
      _jspx_th_webclient_005ftable_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_webclient_005ftable_005f1);
      out.write("\n\n\n\t\t");

		
		// With zero rows prop is still the initial empty object, so this block runs with an empty
		// IP list and still calls removeAllLearnings.
		if(prop!=null){
			for(int i=0;i<resIPList.size();i++){
				
				String resIP = (String)resIPList.get(i);

				// A result of -1 or lower means no learning was found for the IP, and that device
				// is skipped.
				int index=context.findFormatFromLearnings(resIP);
				// Flush the learnings from memory
				if(index>-1){
					// A null vector of handlers is tolerated and leads to no flush for that index.
					java.util.Vector handlers=context.getHandlerInstances(index);

					if(handlers!=null){
						for (int ii=0;ii<handlers.size();ii++)
						{
							// Each element is cast to ParserEngineHandler; an element of another
							// type throws ClassCastException, which the outer catch passes to
							// handlePageException.
							ParserEngineHandler noti=(ParserEngineHandler)handlers.elementAt(ii);
							noti.flushMemory(resIP);
						}
					}
				}
			}
			// Called once, after every collected IP has been looked up and flushed individually.
			context.removeAllLearnings();
		}

      out.write("\n\n\n\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tr>\n\t\t<td height=\"40\" align=\"center\">&nbsp;</td>\n\t</tr>\n\t</table>\n\n\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"70%\" class=\"grayTableBorder\">\n\t\n\t<tr><td align=\"center\" height=\"20\" class=\"bigtextBg\">Old Log Learnings Removed for the below devices</td></tr>\n\t<tr><td align=\"center\" height=\"20\">&nbsp;</td></tr>\n\t\n\t\t");

				// resDisList is never null here, so this loop and the empty check below are
				// mutually exclusive: either names are listed or the fallback row is written.
				if(resDisList!=null && resDisList.size()>0){
					for(int i=0;i<resDisList.size();i++){

						String resDis = (String)resDisList.get(i);
					
      out.write("\n\t\t\t\t\t<tr><td align=\"center\" height=\"20\" class=\"menuItemRow\">");
      // Display names are escaped before output; a null name makes escapeHtml return null, and
      // JspWriter.print then writes the text "null".
      out.print(escapeHtml(resDis));
      out.write("</td></tr>\n\t\t\t\t\t");

					}
				}
				
				// Reached when no row had a non-null RESOURCENAME, including when the device list
				// is empty.
				if(resDisList==null || resDisList.isEmpty()){

			
      out.write("\n\t\t\t\t\t<tr><td align=\"center\" height=\"20\" class=\"menuItemRow\">There is no devices to remove Log Learnings.</td></tr>\n\t\t\t\t");

				}

				
      out.write("\n\t\n\t\t<tr><td align=\"center\" height=\"100\">&nbsp;</td></tr>\n\t\t<tr>\n\t\t\t<td align=\"center\" height=\"20\" class=\"menuItemRow\">\n\t\t\t\t<input name=\"button\" style=\"width: 120px;\" class=\"normalbtn\" onClick=\"javascript:MM_goToURL('parent','mindex.do')\" value=\"Go To Home\" type=\"button\">\n\t\t\t</td>\n\t\t</tr>\n\t</table>\n\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is the normal signal to stop rendering quietly, so it bypasses error
      // handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards buffered page output so partial HTML does not precede the error handling; an
        // IOException from clearBuffer is ignored.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        // A null page context means getPageContext itself failed, and in that case the exception
        // is dropped here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the early SKIP_PAGE returns, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Escapes HTML special characters so that device names are shown as plain text
  private static String escapeHtml(String text) {
    // Null passes through unchanged rather than becoming an empty string.
    if (text == null)
      return null;
    // Initial capacity matches the input length; each replaced character grows the result. For
    // example, "a<b" (3 chars) becomes "a&lt;b" (6 chars).
    StringBuilder escaped = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Only these five characters are replaced; every other character, including non-ASCII, is
      // copied unchanged.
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

  /**
   * Sets "MessageResources" as the bundle basename for the page and returns true only when the
   * tag's doEndTag returns SKIP_PAGE; the doStartTag result is ignored, since this tag has no body
   * here.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  /**
   * Configures the data tag with rbbname "FWDeviceList", publishes its data as "DeviceList" and
   * passes "true" to setUseparams; it returns true only on SKIP_PAGE, which makes _jspService stop
   * before the table is read.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f0 = new com.adventnet.la.TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
    _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
    _jspx_th_g_005fdata_005f0.setParent(null);
    _jspx_th_g_005fdata_005f0.setRbbname("FWDeviceList");
    _jspx_th_g_005fdata_005f0.setAttribute("DeviceList");
    _jspx_th_g_005fdata_005f0.setUseparams("true");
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
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.apache.jasper.runtime.AnnotationHelper;

/**
 * This renders the session list page. It shows a table of active sessions, then a paged and
 * sortable history table with a page-size selector.
 */
public final class sessionList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	
	/**
	 * These page sizes are offered to the navigation tag through RANGE_LIST. They match the
	 * hard-coded options of the range select further down, so a change here needs the same change
	 * there.
	 */
	private static java.util.List rangeList = java.util.Arrays.asList(new Integer[]{new Integer(5),new Integer(10),new Integer(20),new Integer(25),new Integer(50),new Integer(75),new Integer(100),new Integer(150),new Integer(200)});
	/**
	 * These are the header names that get a sort link in the history table. The same strings are
	 * used as the cell column names.
	 */
	private static java.util.List columnList = java.util.Arrays.asList(new String[]{"LOGIN_NAME","USER_HOST","START_TIME","CLOSETIME"});

  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.List _jspx_dependants;

  static {
    // These are the fragment and tag library this page was built from. The container compares them
    // when deciding whether the page needs rebuilding.
    _jspx_dependants = new java.util.ArrayList(2);
    _jspx_dependants.add("/WEB-INF/jsp/./NavigateByPageX.jspf");
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    // The expression factory is looked up once per servlet instance, not once per request.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    // The annotation processor is read from a servlet context attribute. Every tag created on this
    // page is passed through it on creation and before it is discarded.
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=UTF-8");
      // The page gets a session and an 8192-byte buffer with autoflush. Output up to that size can
      // still be thrown away in the catch block if rendering fails.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n");
      // Each helper returns true when its tag asked to skip the rest of the page, and the return
      // then stops all further output.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n\n<HTML>\n<HEAD>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n</HEAD>\n");
      out.write('\n');
 // The pattern gives 24-hour time, then the abbreviated month, the day and a four-digit year. The
 // month name follows the JVM default locale.
 String DATE_FORMAT ="HH:mm:ss MMM dd yyyy"; //NO I18N  
// The formatter is created for each request, not kept in a static field. SimpleDateFormat keeps
// mutable state and is not safe to share between concurrent requests.
java.text.DateFormat df = new java.text.SimpleDateFormat(DATE_FORMAT);
	
String baseurl = "./index2.do?url=sessionList&";
// These parameters are left out of the rebuilt query because each link built later appends its own
// paging and sort values. "url" is left out because baseurl already carries url=sessionList, so a
// second copy is never added.
String[] arr = {"PAGE_NUMBER","FROM_INDEX","TO_INDEX","RANGE","completeData","orderBy","mode","url","uniqueId"};
List list = Arrays.asList(arr);
Enumeration it  = request.getParameterNames();
// The rebuilt link always ends with "&", so callers append "key=value" directly. For example,
// ?user=Operator&RANGE=20&PAGE_NUMBER=3 becomes
// ./index2.do?url=sessionList&completeData=true&user=Operator&. Only the first value of a repeated
// parameter is kept, because getParameter returns one value.
StringBuffer parameterBuffer = new StringBuffer(baseurl);
parameterBuffer.append("completeData=true"+"&");
while(it.hasMoreElements()){
	String header = (String)it.nextElement();
	if(!list.contains(header)){
	// Names and values are URL-encoded so that an "&" or "=" inside them cannot split the query
	// into extra parameters.
	parameterBuffer.append(URLEncoder.encode(header));
	parameterBuffer.append("=");
	String val = request.getParameter(header);
	parameterBuffer.append(URLEncoder.encode(val));
	parameterBuffer.append("&");
	}
}

String strRange = request.getParameter("RANGE");
// A missing RANGE gives 10 rows per page. A RANGE that is present but empty or not a whole number
// makes the Integer constructor throw NumberFormatException, and the page goes to the error
// handling in the catch block.
Integer rangeToShow = strRange!=null?new Integer(strRange):new Integer(10);
boolean noUser = true;
boolean noLogin = true;
String activeCls = "userSmall";
String inactiveCls = "userSmallDisabled";
// The icon classes depend on the "user" parameter, compared without regard to case. Anything other
// than Administrator or Operator, including no parameter, keeps the plain user classes. The active
// table uses activeCls and the history table uses inactiveCls.
if((request.getParameter("user")!=null) && "Administrator".equalsIgnoreCase(request.getParameter("user"))){
	activeCls = "adminUSmall";
	inactiveCls = "adminUSmallDisabled";
}
else if((request.getParameter("user")!=null) && "Operator".equalsIgnoreCase(request.getParameter("user"))){
	activeCls = "operatorSmall";
	inactiveCls = "operatorSmallDisabled";
}

      out.write("\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" class=\"fwaPageTitle\">\n\t<tr> \n    \t<td class=\"pageTitleTxt\">");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</td>\n\t</tr>\n\t</table>\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"tblHdrMin clearBoth\">\n<thead>\n<tr>\n\t<td valign=\"top\" align=\"left\">\n\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td align=\"left\">");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</td>\n\t\n\t</tr>\n\t</table>\n\t</td>\n</tr>\n</thead>\n<tbody>\n<tr><td style=\"padding:10px;\" valign=\"top\">\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td valign=\"top\" align=\"left\">\n");
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write(' ');
      out.write('\n');
     // The active-session table follows the standard tag lifecycle. It runs postConstruct, sets
     // the page context, parent and attributes, then calls doStartTag. A body that is not included
     // directly is buffered, and the body is repeated while doAfterBody returns EVAL_BODY_AGAIN.
     // release and preDestroy run on both the normal and the SKIP_PAGE exit.
     com.adventnet.webclient.components.table.TableModelTag activeTableTag = new TableModelTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeTableTag);
		activeTableTag.setPageContext(_jspx_page_context);
		activeTableTag.setParent(null);
		activeTableTag.setDataSource("activeUserSessionList");
		int activeTableEval = activeTableTag.doStartTag();
		if( activeTableEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
				java.lang.Long RECORDS_COUNT = null;
				java.lang.Long START_INDEX = null;
				java.lang.Long END_INDEX = null;
				java.lang.Integer COLUMN_COUNT = null;
				java.lang.Integer ROW_COUNT = null;
				java.lang.String  USER_VAR = null;
				java.lang.String  ORIGINAL_VAR = null;
				if( activeTableEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					// pushBody redirects "out" into the tag's body buffer. The matching popBody
					// after the loop must run before anything more is written, or later output
					// would land inside this tag's body.
					out = _jspx_page_context.pushBody();
					activeTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					activeTableTag.doInitBody();
				}
				// These scripting variables are read again after every doAfterBody, because the
				// tag may change the attributes between iterations.
				RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
				START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
				END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
				COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
				ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
				USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
				ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				do {
      out.write("\n\t\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"2\" cellspacing=\"0\" class='widgetTable tbl_widget'>\n\t\t\t<tr class=\"thead\"> \n\t\t\t");
      com.adventnet.webclient.components.table.TableIteratorTag activeColumnsTag = new TableIteratorTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeColumnsTag);
				activeColumnsTag.setPageContext(_jspx_page_context);
				activeColumnsTag.setParent((javax.servlet.jsp.tagext.Tag)activeTableTag);
				int activeColumnsEval = activeColumnsTag.doStartTag();
				if( activeColumnsEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Integer COLUMN_INDEX = null;
						if( activeColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeColumnsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeColumnsTag.doInitBody();
						}
						COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
						do {
      out.write(" \n\t\t\t");
      com.adventnet.webclient.components.table.HeaderDataTag activeHeaderTag = new HeaderDataTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeHeaderTag);
				activeHeaderTag.setPageContext(_jspx_page_context);
				activeHeaderTag.setParent((javax.servlet.jsp.tagext.Tag)activeColumnsTag);
				// "*" asks for a header for every column the iterator visits.
				activeHeaderTag.setHeaderName("*");
				int activeHeaderEval = activeHeaderTag.doStartTag();
				if( activeHeaderEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Object  HEADER = null;
						if( activeHeaderEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeHeaderTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeHeaderTag.doInitBody();
						}
						HEADER = _jspx_page_context.findAttribute("HEADER");
						do {
      out.write("\n\t          \t<th width=\"33%\" height=\"20\">");
      if (_jspx_meth_fmt_005fmessage_005f3(activeHeaderTag, _jspx_page_context))
								return;
      out.write("</th>\n\t\t\t");
						int evalDoAfterBody = activeHeaderTag.doAfterBody();
						HEADER = _jspx_page_context.findAttribute("HEADER");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeHeaderEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				// SKIP_PAGE from doEndTag stops the rest of the page. The tag is still released
				// and destroyed first, so it is not left holding page state.
				if( activeHeaderTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeHeaderTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeHeaderTag);
					return;
				}
				activeHeaderTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeHeaderTag);
      out.write(" \n\t\t\t");
						int evalDoAfterBody = activeColumnsTag.doAfterBody();
						COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeColumnsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeColumnsTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeColumnsTag);
					return;
				}
				activeColumnsTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeColumnsTag);
      out.write(" \n\t\t\t</tr>\n\t\t");
      com.adventnet.webclient.components.table.RowTag activeRowsTag = new RowTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeRowsTag);
				activeRowsTag.setPageContext(_jspx_page_context);
				activeRowsTag.setParent((javax.servlet.jsp.tagext.Tag)activeTableTag);
				int activeRowsEval = activeRowsTag.doStartTag();
				if( activeRowsEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Integer ROW_INDEX = null;
						if( activeRowsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeRowsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeRowsTag.doInitBody();
						}
						ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						do {
      out.write("  \n\t\t  <tr class=\"trow\"> \n\t\t  ");
      com.adventnet.webclient.components.table.TableIteratorTag activeRowColumnsTag = new TableIteratorTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeRowColumnsTag);
				activeRowColumnsTag.setPageContext(_jspx_page_context);
				activeRowColumnsTag.setParent((javax.servlet.jsp.tagext.Tag)activeRowsTag);
				int activeRowColumnsEval = activeRowColumnsTag.doStartTag();
				if( activeRowColumnsEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Integer COLUMN_INDEX = null;
						if( activeRowColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeRowColumnsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeRowColumnsTag.doInitBody();
						}
						COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
						do {
      out.write(" \n\t\t  ");
      com.adventnet.webclient.components.table.CellDataTag activeLoginCellTag = new CellDataTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeLoginCellTag);
				activeLoginCellTag.setPageContext(_jspx_page_context);
				activeLoginCellTag.setParent((javax.servlet.jsp.tagext.Tag)activeRowColumnsTag);
				activeLoginCellTag.setColumnName("LOGIN_NAME");
				int activeLoginCellEval = activeLoginCellTag.doStartTag();
				if( activeLoginCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Object  VALUE = null;
						if( activeLoginCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeLoginCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeLoginCellTag.doInitBody();
						}
						VALUE = _jspx_page_context.findAttribute("VALUE");
						do {
      out.write("\n\t\t  <td class=\"menuItemRow\"><img src=\"images/spacer.gif\" class=\"");
      out.print(activeCls);
      out.write("\" border=\"0\" align=\"absmiddle\">&nbsp;");
      if (_jspx_meth_c_005fout_005f0(activeLoginCellTag, _jspx_page_context))
								return;
      out.write("</td>\n\t\t  ");
						int evalDoAfterBody = activeLoginCellTag.doAfterBody();
						VALUE = _jspx_page_context.findAttribute("VALUE");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeLoginCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeLoginCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeLoginCellTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeLoginCellTag);
					return;
				}
				activeLoginCellTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeLoginCellTag);
      out.write(" \n\t\t  ");
      com.adventnet.webclient.components.table.CellDataTag activeHostCellTag = new CellDataTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeHostCellTag);
				activeHostCellTag.setPageContext(_jspx_page_context);
				activeHostCellTag.setParent((javax.servlet.jsp.tagext.Tag)activeRowColumnsTag);
				activeHostCellTag.setColumnName("USER_HOST");
				int activeHostCellEval = activeHostCellTag.doStartTag();
				if( activeHostCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Object  VALUE = null;
						if( activeHostCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeHostCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeHostCellTag.doInitBody();
						}
						VALUE = _jspx_page_context.findAttribute("VALUE");
						do {
      out.write(" \n    \t  <td class=\"menuItemRow\">&nbsp;");
      if (_jspx_meth_c_005fout_005f1(activeHostCellTag, _jspx_page_context))
								return;
      out.write("</td>\n\t\t  ");
						int evalDoAfterBody = activeHostCellTag.doAfterBody();
						VALUE = _jspx_page_context.findAttribute("VALUE");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeHostCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeHostCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeHostCellTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeHostCellTag);
					return;
				}
				activeHostCellTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeHostCellTag);
      out.write("\n\t\t  ");
      com.adventnet.webclient.components.table.CellDataTag activeTimeCellTag = new CellDataTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeTimeCellTag);
				activeTimeCellTag.setPageContext(_jspx_page_context);
				activeTimeCellTag.setParent((javax.servlet.jsp.tagext.Tag)activeRowColumnsTag);
				activeTimeCellTag.setColumnName("START_TIME");
				int activeTimeCellEval = activeTimeCellTag.doStartTag();
				if( activeTimeCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
						java.lang.Object  VALUE = null;
						if( activeTimeCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
							out = _jspx_page_context.pushBody();
							activeTimeCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							activeTimeCellTag.doInitBody();
						}
						VALUE = _jspx_page_context.findAttribute("VALUE");
						do {
      out.write("\n\t\t  <td class=\"menuItemRow\">&nbsp;");
      // VALUE must be a Long holding epoch milliseconds. A null or other type here throws, and the
      // whole page goes to the error handling instead of showing a blank cell.
      out.print(df.format(new Date(((java.lang.Long) VALUE).longValue())));
      out.write("</td>\n\t\t  ");
						int evalDoAfterBody = activeTimeCellTag.doAfterBody();
						VALUE = _jspx_page_context.findAttribute("VALUE");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeTimeCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeTimeCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeTimeCellTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeTimeCellTag);
					return;
				}
				activeTimeCellTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeTimeCellTag);
      out.write("\n\t\t\t");
 // This marks that at least one active session row has been rendered.
 noUser = false; 
      out.write("\n          ");
						int evalDoAfterBody = activeRowColumnsTag.doAfterBody();
						COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeRowColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeRowColumnsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeRowColumnsTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeRowColumnsTag);
					return;
				}
				activeRowColumnsTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeRowColumnsTag);
      out.write(" \n\n\t\t  </tr>\n\t\t\t ");
 // noUser goes false only after a row's cells have been rendered, and it never goes back to true.
 // So the empty-table message can be written only during a row pass that comes before any cells
 // were rendered.
 if(noUser){ 
      out.write("\n          <tr> \n            <td height=\"28\" colspan=\"8\" align=\"center\" valign=\"middle\">");
      if (_jspx_meth_fmt_005fmessage_005f4(activeRowsTag, _jspx_page_context))
									return;
      out.write("</td>\n          </tr>\n          ");
 } 
      out.write('\n');
      out.write('\t');
      out.write('\t');
						int evalDoAfterBody = activeRowsTag.doAfterBody();
						ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					if( activeRowsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeRowsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeRowsTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeRowsTag);
					return;
				}
				activeRowsTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeRowsTag);
      out.write(" \n\t\t</table>\n\t");
						int evalDoAfterBody = activeTableTag.doAfterBody();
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
					if( activeTableEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				if( activeTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeTableTag.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeTableTag);
					return;
				}
				activeTableTag.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, activeTableTag);
      out.write(" \n</td>\n</tr>\n\n\n<tr><td>&nbsp;</td></tr>\n\n");
 // This name is passed to the table tag as its rbbname value.
 String rbbName  = "UserLoginHistory"; //No i18n 
      out.write("\n\n<tr>\n\t<td valign=\"top\" align=\"left\">\n\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td align=\"left\">");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("</td>\n\t\t<td align=\"right\">\n\t\t\t");
      // This tag has no body, so only its start and end calls run. Its results are read back
      // further down through page-context lookups such as RECORDS_COUNT.
      TableTag pageTableTag = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, pageTableTag);
      pageTableTag.setPageContext(_jspx_page_context);
      pageTableTag.setParent(null);
      pageTableTag.setRbbname(rbbName);
      pageTableTag.setAttribute("userSessionList");
      pageTableTag.setUseparams("true");
      pageTableTag.doStartTag();
      if (pageTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        pageTableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, pageTableTag);
        return;
      }
      pageTableTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, pageTableTag);
      out.write("\n\t\t\t");

			// The attribute is turned into a string and parsed again, so a Long comes through
			// unchanged. If RECORDS_COUNT is found in no scope, the string is "null" and the Long
			// constructor throws NumberFormatException. The catch at the end of the method then
			// hands that to the page's error handling.
			Long totalCount = new Long(""+pageContext.findAttribute("RECORDS_COUNT"));	
			// With no PAGE_NUMBER parameter the navigation starts at page 1.
			String pageNumber = request.getParameter("PAGE_NUMBER");
			if(pageNumber == null){
				pageNumber = "1";//No I18N
			}
			String url = parameterBuffer.toString();
			// These are set in request scope before the navigation tag runs, so they are visible
			// to anything rendered later in this request.
			request.setAttribute("RANGE_PANEL_ENABLED","true");
			request.setAttribute("RANGE_LIST",rangeList);
		
      out.write("\n\t\t\t\t\n\t\t\t\t");
      // The navigation links are built from the rebuilt query, which already ends with "&". The
      // tag gets the total count, rangeToShow rows per page and at most 10 page links.
      com.adventnet.webclient.components.increments.PageNavigationXTag pageNavigationTag = new com.adventnet.webclient.components.increments.PageNavigationXTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, pageNavigationTag);
      pageNavigationTag.setPageContext(_jspx_page_context);
      pageNavigationTag.setParent(null);
      pageNavigationTag.setTotalRecords(totalCount);
      pageNavigationTag.setRecordsPerPage(rangeToShow);
      pageNavigationTag.setLinksPerPage("10");
      pageNavigationTag.setForwardTo(url);
      pageNavigationTag.setPageNumber(pageNumber);
      int pageNavigationEval = pageNavigationTag.doStartTag();
      if( pageNavigationEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
          do {
      out.write("\n\t\t\t\t\t\t\t\t");
      // From here the included navigation fragment writes its own head, scripts and body markup
      // inside this page's table cell.
      out.write("<!--  $Id$  -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
      if (_jspx_meth_fmt_005fsetBundle_005f1(pageNavigationTag, _jspx_page_context))
              return;
      out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n</script>\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f6(pageNavigationTag, _jspx_page_context))
              return;
      out.write("</title>\n<script>\nfunction singleURLSave(option)\n{\n        value = jQuery(option).val();\n       // document.getElementById('pageNum').style.display='';\n        //document.getElementById('pageConfig').style.display='none';\n        if(value==\"\")\n        {\n                alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f7(pageNavigationTag, _jspx_page_context))
              return;
      out.write("\");\n                return false;\n        }\n        else{\n                var queryStr = location.href;\n                var delimiter = \"?\"; //No I18N\n                //this will contain the final href ... safer-side(??) assign the current href\n                var finalHref = queryStr;\n                var questionMarkIndex = queryStr.indexOf(\"?\");\n                if( questionMarkIndex > 0 )\n                {\n\n                delimiter = \"&\"; //No I18N\n                var myQueryStr = queryStr.substring(0,questionMarkIndex+1);\n                var parameters = queryStr.substring(questionMarkIndex+1,queryStr.length);\n                var parameters_splitted = parameters.split(\"&\");\n                var restQueryString = new Array();\n                var counter = 0;\n                for(i=0; i< parameters_splitted.length; i++)\n                {\n                        var temp = parameters_splitted[i];\n                        var hashIndex = temp.indexOf(\"#\");\n                        temp = (hashIndex > 0)?(temp.substring(0,hashIndex)):(temp);\n");
      out.write("                        var tempSplitted = temp.split(\"=\");\n                        if((tempSplitted.length == 2))\n                        {\n                                var _key = tempSplitted[0];\n                                if( (_key == \"RANGE\") || (_key == \"FROM_INDEX\") || (_key == \"PAGE_NUMBER\") || (_key == \"TO_INDEX\")){ continue;}\n                                else{ restQueryString[counter++] = temp; }\n                        }\n                }\n                if( counter > 0 )\n                {\n                        myQueryStr = myQueryStr + restQueryString.join(\"&\"); //No I18N\n                }\n                else\n                {\n                        delimiter = \"\";\n                }\n\n                }\n                //simply append the time criteria and additional parameters if any ...\n                finalHref = myQueryStr + \"&RANGE=\"+jQuery(option).val(); //No I18N\n                window.location.href=finalHref;\n        }\n}\n</script>\n</head>\n\n\n<body>\n");

// The preselected page size comes from the EC_range system property, falling back to "10". A
// non-empty RANGE parameter overrides it, and an empty one is ignored.
String rangeVal = System.getProperty("EC_range","10");

if(request.getParameter("RANGE") != null && !request.getParameter("RANGE").equals("")){
        rangeVal = request.getParameter("RANGE");
}

      out.write("\n            <table border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\">\n                <tr> \n                    <td nowrap> \n                        <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">");
      if (_jspx_meth_fmt_005fmessage_005f8(pageNavigationTag, _jspx_page_context))
              return;
      out.write(' ');
      out.write(':');
      out.write(' ');
      if (_jspx_meth_c_005fout_005f2(pageNavigationTag, _jspx_page_context))
              return;
      out.write(' ');
      if (_jspx_meth_fmt_005fmessage_005f9(pageNavigationTag, _jspx_page_context))
              return;
      out.write(' ');
      if (_jspx_meth_c_005fout_005f3(pageNavigationTag, _jspx_page_context))
              return;
      out.write(' ');
      if (_jspx_meth_fmt_005fmessage_005f10(pageNavigationTag, _jspx_page_context))
              return;
      out.write(" <span id=\"aboutId\"></span> ");
      if (_jspx_meth_c_005fout_005f4(pageNavigationTag, _jspx_page_context))
              return;
      out.write(" <span id=\"logId\"></span></td>\n                            </tr>\n                        </table> \n                    </td>\n                    <td class=\"paddingLeft25\"> \n    ");
      if (_jspx_meth_c_005fchoose_005f0(pageNavigationTag, _jspx_page_context))
              return;
      out.write("\n \n                    </td>\n\t\t\t\t\t\n                                    ");
      if (_jspx_meth_c_005fif_005f4(pageNavigationTag, _jspx_page_context))
              return;
      out.write("\n<td class=\"paddingLeft25 paddingRight5\">\n                                        <select id=\"EC_range\" onchange=\"singleURLSave(this,'");
      if (_jspx_meth_c_005fout_005f21(pageNavigationTag, _jspx_page_context))
              return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_c_005fout_005f22(pageNavigationTag, _jspx_page_context))
              return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_c_005fout_005f23(pageNavigationTag, _jspx_page_context))
              return;
      out.write("')\" >\n                                                <option ");
// The match is an exact string comparison against each option value. If no option matches, none is
// marked selected and the browser shows the first one.
if(rangeVal.equals("5")){out.println("selected");}
      out.write(" value =\"5\">5</option>\n                                                <option ");
if(rangeVal.equals("10")){out.println("selected");}
      out.write(" value =\"10\">10</option>\n                                                <option ");
if(rangeVal.equals("20")){out.println("selected");}
      out.write(" value =\"20\">20</option>\n                                                <option ");
if(rangeVal.equals("25")){out.println("selected");}
      out.write(" value =\"25\">25</option>\n                                                <option ");
if(rangeVal.equals("50")){out.println("selected");}
      out.write(" value =\"50\">50</option>\n                                                <option ");
if(rangeVal.equals("75")){out.println("selected");}
      out.write(" value =\"75\">75</option>\n                                                <option ");
if(rangeVal.equals("100")){out.println("selected");}
      out.write(" value =\"100\">100</option>\n                                                <option ");
if(rangeVal.equals("150")){out.println("selected");}
      out.write(" value =\"150\">150</option>\n                                                <option ");
if(rangeVal.equals("200")){out.println("selected");}
      out.write(" value =\"200\">200</option>\n                                        </select>\n</td>\n                </tr>\n            </table>\n</body>\n</html>\n\n");
      out.write("\n\t\t\t\t");
              int evalDoAfterBody = pageNavigationTag.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
      }
      if (pageNavigationTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          pageNavigationTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, pageNavigationTag);
          return;
      }
      pageNavigationTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, pageNavigationTag);
      out.write("\n\n\t\t</td>\n\t</tr>\n\t</table>\n\t</td>\n</tr>\n\n\n<tr>\n<td valign=\"top\" align=\"left\">\n\n\n\n\t");
      // The history table is fed from "userSessionList" and follows the same tag lifecycle as the
      // active table above.
      com.adventnet.webclient.components.table.TableModelTag userTableTag = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, userTableTag);
      userTableTag.setPageContext(_jspx_page_context);
      userTableTag.setParent(null);
      userTableTag.setDataSource("userSessionList");
      int userTableEval = userTableTag.doStartTag();
      if( userTableEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
          java.lang.Long RECORDS_COUNT = null;
          java.lang.Long START_INDEX = null;
          java.lang.Long END_INDEX = null;
          java.lang.Integer COLUMN_COUNT = null;
          java.lang.Integer ROW_COUNT = null;
          java.lang.String  USER_VAR = null;
          java.lang.String  ORIGINAL_VAR = null;
          if( userTableEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.pushBody();
              userTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              userTableTag.doInitBody();
          }
          RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          do {
      out.write("\n\t\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"2\" cellspacing=\"0\" class=\"widgetTable tbl_widget\">\n\n\t\t<!-- tr>\n\t\t<th colspan=\"4\" align=\"left\" valign=\"middle\">\n\t\t\t<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\"  align=\"left\" >\n\t\t\t<tr>\n\t\t\t<td id=\"navigator\" >\n\t\t\n\t\t\t</td>\n\t\t\t</tr>\n\t\t\t</table>\n\t\t</th>\n\t\t</tr -->\n\t\t<tr class=\"thead\"> \n\t\t");
      com.adventnet.webclient.components.table.TableIteratorTag userColumnsTag = new TableIteratorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userColumnsTag);
          userColumnsTag.setPageContext(_jspx_page_context);
          userColumnsTag.setParent((javax.servlet.jsp.tagext.Tag)userTableTag);
          int userColumnsEval = userColumnsTag.doStartTag();
          if( userColumnsEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Integer COLUMN_INDEX = null;
              if( userColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userColumnsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userColumnsTag.doInitBody();
              }
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              do {
      out.write(" \n\t\t");
      com.adventnet.webclient.components.table.HeaderDataTag userHeaderTag = new HeaderDataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userHeaderTag);
          userHeaderTag.setPageContext(_jspx_page_context);
          userHeaderTag.setParent((javax.servlet.jsp.tagext.Tag)userColumnsTag);
          userHeaderTag.setHeaderName("*");
          int userHeaderEval = userHeaderTag.doStartTag();
          if( userHeaderEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Object  HEADER = null;
              if( userHeaderEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userHeaderTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userHeaderTag.doInitBody();
              }
              HEADER = _jspx_page_context.findAttribute("HEADER");
              do {
      out.write("\n\t\t\n\t\t\t");

				// Sort direction flips on each header click. With no "mode" attribute it is DESC,
				// DESC becomes ASC, and any other value, including ASC, becomes DESC. The value
				// comes from findAttribute, which searches the page, request, session and
				// application scopes, not from the request parameters.
				String mode = (String)pageContext.findAttribute("mode");
                                        if(mode == null)mode="DESC";
                                        else{
				mode = "DESC".equalsIgnoreCase(mode)?"ASC":"DESC";
				}
				// FROM_INDEX=0 sends the user back to the first page whenever the sort changes.
				// Example: the rebuilt link plus "mode=ASC&FROM_INDEX=0&RANGE=20", and then
				// "&orderBy=" with the column name.
				String headerLink = parameterBuffer.toString()+"mode="+mode+"&FROM_INDEX=0&RANGE="+rangeToShow;
				String headerName = (String)pageContext.findAttribute("HEADER");
				// Only the headers listed in columnList get a cell with a sort link. Any other
				// column gets no header cell at all.
				if(columnList.contains(headerName)){
			
      out.write("\n\t\t\t\t\t\t<th class=\"tablHdr\" align=\"center\" width=\"14%\" height=\"20\"><a href=\"");
      out.print(headerLink);
      out.write("&orderBy=");
      if (_jspx_meth_c_005fout_005f24(userHeaderTag, _jspx_page_context))
                      return;
      out.write('"');
      out.write('>');
      if (_jspx_meth_fmt_005fmessage_005f18(userHeaderTag, _jspx_page_context))
                      return;
      out.write("</a></th>\n\t\t\t\t");
 }
      out.write('\n');
      out.write('\t');
      out.write('\t');
              int evalDoAfterBody = userHeaderTag.doAfterBody();
              HEADER = _jspx_page_context.findAttribute("HEADER");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userHeaderEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userHeaderTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userHeaderTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userHeaderTag);
          return;
      }
      userHeaderTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userHeaderTag);
      out.write('\n');
      out.write('\t');
      out.write('\t');
              int evalDoAfterBody = userColumnsTag.doAfterBody();
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userColumnsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userColumnsTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userColumnsTag);
          return;
      }
      userColumnsTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userColumnsTag);
      out.write(" \n\t\t</tr>\n\n\n\t\t");
      com.adventnet.webclient.components.table.RowTag userRowsTag = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userRowsTag);
          userRowsTag.setPageContext(_jspx_page_context);
          userRowsTag.setParent((javax.servlet.jsp.tagext.Tag)userTableTag);
          int userRowsEval = userRowsTag.doStartTag();
          if( userRowsEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Integer ROW_INDEX = null;
              if( userRowsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userRowsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userRowsTag.doInitBody();
              }
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              do {
      out.write("\t\n\t\t<tr class=\"trow\"> \n\t\t");
      com.adventnet.webclient.components.table.TableIteratorTag userRowColumnsTag = new TableIteratorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userRowColumnsTag);
          userRowColumnsTag.setPageContext(_jspx_page_context);
          userRowColumnsTag.setParent((javax.servlet.jsp.tagext.Tag)userRowsTag);
          int userRowColumnsEval = userRowColumnsTag.doStartTag();
          if( userRowColumnsEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Integer COLUMN_INDEX = null;
              if( userRowColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userRowColumnsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userRowColumnsTag.doInitBody();
              }
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              do {
      out.write(" \n\t\t");
      com.adventnet.webclient.components.table.CellDataTag userLoginCellTag = new CellDataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userLoginCellTag);
          userLoginCellTag.setPageContext(_jspx_page_context);
          userLoginCellTag.setParent((javax.servlet.jsp.tagext.Tag)userRowColumnsTag);
          userLoginCellTag.setColumnName("LOGIN_NAME");
          int userLoginCellEval = userLoginCellTag.doStartTag();
          if( userLoginCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Object  VALUE = null;
              if( userLoginCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userLoginCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userLoginCellTag.doInitBody();
              }
              VALUE = _jspx_page_context.findAttribute("VALUE");
              do {
      out.write("\n\t\t<td class=\"menuItemRow\"><img src=\"images/spacer.gif\" class=\"");
      // History rows always use the inactive icon class, whatever the active table uses.
      out.print(inactiveCls);
      out.write("\" border=\"0\" align=\"absmiddle\">&nbsp;");
      if (_jspx_meth_c_005fout_005f25(userLoginCellTag, _jspx_page_context))
                      return;
      out.write("</td>\n\t\t");
              int evalDoAfterBody = userLoginCellTag.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userLoginCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userLoginCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userLoginCellTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userLoginCellTag);
          return;
      }
      userLoginCellTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userLoginCellTag);
      out.write(" \n\t\t");
      com.adventnet.webclient.components.table.CellDataTag userHostCellTag = new CellDataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userHostCellTag);
          userHostCellTag.setPageContext(_jspx_page_context);
          userHostCellTag.setParent((javax.servlet.jsp.tagext.Tag)userRowColumnsTag);
          userHostCellTag.setColumnName("USER_HOST");
          int userHostCellEval = userHostCellTag.doStartTag();
          if( userHostCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Object  VALUE = null;
              if( userHostCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userHostCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userHostCellTag.doInitBody();
              }
              VALUE = _jspx_page_context.findAttribute("VALUE");
              do {
      out.write("\n\t\t<td class=\"menuItemRow\">&nbsp;");
      if (_jspx_meth_c_005fout_005f26(userHostCellTag, _jspx_page_context))
                      return;
      out.write("</td>\n\t\t");
              int evalDoAfterBody = userHostCellTag.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userHostCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userHostCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userHostCellTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userHostCellTag);
          return;
      }
      userHostCellTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userHostCellTag);
      out.write('\n');
      out.write('\t');
      out.write('\t');
      com.adventnet.webclient.components.table.CellDataTag userStartCellTag = new CellDataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userStartCellTag);
          userStartCellTag.setPageContext(_jspx_page_context);
          userStartCellTag.setParent((javax.servlet.jsp.tagext.Tag)userRowColumnsTag);
          userStartCellTag.setColumnName("START_TIME");
          int userStartCellEval = userStartCellTag.doStartTag();
          if( userStartCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Object  VALUE = null;
              if( userStartCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userStartCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userStartCellTag.doInitBody();
              }
              VALUE = _jspx_page_context.findAttribute("VALUE");
              do {
      out.write("\n\t\t<td class=\"menuItemRow\">&nbsp;");
      out.print(df.format(new Date(((java.lang.Long) VALUE).longValue())));
      out.write("</td>\n\t\t");
              int evalDoAfterBody = userStartCellTag.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userStartCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userStartCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userStartCellTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userStartCellTag);
          return;
      }
      userStartCellTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userStartCellTag);
      out.write(" \n\t\t");
      com.adventnet.webclient.components.table.CellDataTag userCloseCellTag = new CellDataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, userCloseCellTag);
          userCloseCellTag.setPageContext(_jspx_page_context);
          userCloseCellTag.setParent((javax.servlet.jsp.tagext.Tag)userRowColumnsTag);
          userCloseCellTag.setColumnName("CLOSETIME");
          int userCloseCellEval = userCloseCellTag.doStartTag();
          if( userCloseCellEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
              java.lang.Object  VALUE = null;
              if( userCloseCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
                  out = _jspx_page_context.pushBody();
                  userCloseCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  userCloseCellTag.doInitBody();
              }
              VALUE = _jspx_page_context.findAttribute("VALUE");
              do {
      out.write("\n\t\t<td class=\"menuItemRow\">&nbsp;");
      // CLOSETIME is formatted the same way as START_TIME. A row whose close time is null or not a
      // Long throws here and ends the page in the error handling.
      out.print(df.format(new Date(((java.lang.Long) VALUE).longValue())));
      out.write("</td>\n\t\t");
              int evalDoAfterBody = userCloseCellTag.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userCloseCellEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userCloseCellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userCloseCellTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userCloseCellTag);
          return;
      }
      userCloseCellTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userCloseCellTag);
      out.write("\n\t   ");
 // This marks that at least one history row has been rendered.
 noLogin = false; 
      out.write('\n');
      out.write('\t');
      out.write('\t');
              int evalDoAfterBody = userRowColumnsTag.doAfterBody();
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userRowColumnsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userRowColumnsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userRowColumnsTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userRowColumnsTag);
          return;
      }
      userRowColumnsTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userRowColumnsTag);
      out.write(" \n\t\t</tr>\n\t\t");
 // This is the same rule as the active table. noLogin goes false once a row's cells render, so the
 // message is written only before the first rendered row.
 if(noLogin){ 
      out.write("\n          <tr> \n            <td height=\"28\" colspan=\"8\" align=\"center\" valign=\"middle\">");
      if (_jspx_meth_fmt_005fmessage_005f19(userRowsTag, _jspx_page_context))
                      return;
      out.write("</td>\n          </tr>\n          \t\t\t");
 } 
      out.write('\n');
      out.write('\t');
      out.write('\t');
              int evalDoAfterBody = userRowsTag.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
          if( userRowsEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userRowsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userRowsTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userRowsTag);
          return;
      }
      userRowsTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userRowsTag);
      out.write("\n\t\t</table>\n\t");
              int evalDoAfterBody = userTableTag.doAfterBody();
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
          if( userTableEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
              out = _jspx_page_context.popBody();
          }
      }
      if( userTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
          userTableTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, userTableTag);
          return;
      }
      userTableTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, userTableTag);
      out.write("\n\n</td>\n</tr>\n\n</table>\n</td></tr>\n</tbody>\n\n</table>\n<script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t\ttableStyle2()\n\t});\t\n</script>\n</body>\n</html>\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is not treated as an error. Any other
      // throwable discards the unsent buffered output and is passed to the page context's error
      // handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // "out" may still point at a pushed body buffer, so the outermost writer is restored
        // before its buffer is cleared.
        out = _jspx_out;
        // clearBuffer throws IOException once part of the response has already been flushed. That
        // is ignored so the original throwable still reaches handlePageException.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is always released, including after the early returns for SKIP_PAGE and
      // after exceptions.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

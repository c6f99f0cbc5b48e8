/*
 * Renders an HTML page with two session tables: the sessions under the data source
 * activeUserSessionList, and a paged, sortable history under userSessionList. Each table is set up
 * by a TableTag and then walked by a TableModelTag through header, row and cell tags. _jspService
 * drives the page in one pass, writing markup to the page writer and calling one private helper
 * per JSTL tag; each helper returns true when its tag asks to skip the rest of the page, and the
 * caller then returns at once. Request parameters feed three shared locals: a link prefix that
 * carries non-paging parameters forward, the page size from RANGE, and icon CSS classes chosen
 * from the user parameter. The history section adds a PageNavigationXTag whose body writes page
 * links, a page-size select and a script that reloads the page with a new RANGE, while any
 * throwable other than a skip-page signal goes to the page context's exception handling.
 */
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;

public final class sessionList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	
	/**
	 * Page sizes offered for the history table, one fixed-size list shared by every request. It is
	 * published as the request attribute RANGE_LIST just before the navigation tag runs, so
	 * anything reading that attribute sees these nine values in this order. The options of the
	 * page-size select further down are written out by hand with the same nine numbers, so
	 * changing one list without the other makes them disagree.
	 */
	private static java.util.List rangeList = java.util.Arrays.asList(new Integer[]{new Integer(5),new Integer(10),new Integer(20),new Integer(25),new Integer(50),new Integer(75),new Integer(100),new Integer(150),new Integer(200)});
	/**
	 * Column names that get a sortable header link in the history table. A header whose name is
	 * not in this list writes no th cell at all, so a column added to the data source stays
	 * without a header until its name is added here. Each name is also sent back as the orderBy
	 * value and used as the message key for the header text.
	 */
	private static java.util.List columnList = java.util.Arrays.asList(new String[]{"LOGIN_NAME","USER_HOST","START_TIME","CLOSETIME"});

  /**
   * Factory for page contexts and the JSP application context, fetched once when the class loads
   * and shared by all requests.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Files this page depends on, returned by getDependants so the JSP container knows which
   * included fragment and tag library descriptor belong to this page; filled once in the static
   * block below.
   */
  private static java.util.List _jspx_dependants;

  static {
    // Capacity 2 matches the two paths added right after; the list is not changed after class
    // initialisation.
    _jspx_dependants = new java.util.ArrayList(2);
    _jspx_dependants.add("/WEB-INF/jsp/./NavigateByPageX.jspf");
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  /**
   * Expression factory of the web application, looked up once in _jspInit.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Annotation processor kept by the container as a servlet context attribute. Every tag instance
   * is passed to AnnotationHelper.postConstruct with it right after creation and to preDestroy
   * right after release, so any lifecycle callbacks on tag classes run around each single use of a
   * tag.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Returns the static list itself, so every call sees the same two entries.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Both lookups need the servlet config, which is why they
   * happen here and not in a static initialiser. If the context holds no AnnotationProcessor
   * attribute, the field stays null, and that null is what every later postConstruct and
   * preDestroy call receives.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to clean up: every tag is created and released within a single request, and the two
   * fields hold objects that belong to the whole web application, not to this page.
   */
  public void _jspDestroy() {
  }

  /**
   * Writes the whole page for one request. Order matters throughout: the message bundle is set
   * before any message tag, each TableTag runs before the TableModelTag that names the same string
   * as its data source, and the range-panel request attributes are set before the navigation tag
   * that reads them. Each nested tag follows the same cycle: doStartTag, an optional body buffer,
   * a body loop that repeats while doAfterBody returns EVAL_BODY_AGAIN, popping the buffer, then
   * doEndTag, release and preDestroy.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the page's own writer while out is swapped for body buffers by pushBody, so
    // the error path can clear the real response buffer.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything runs inside one try, so any failure, such as a NumberFormatException from a
    // non-numeric RANGE, reaches the page-exception handling at the end.
    try {
      response.setContentType("text/html; charset=UTF-8");
      // Arguments ask for a session, an 8192-character buffer and auto-flush, with no error page
      // URL. Once the buffer fills it is flushed to the client, and the error path can then no
      // longer take back what was already sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The leading comment and blank lines are sent before any tag runs.
      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n");
      // Sets MessageResources as the bundle for the fmt:message tags that follow. It has to run
      // before the title message, or the keys below would not be looked up in MessageResources. A
      // true return means the tag asked to skip the page, so rendering stops here.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n\n<HTML>\n<HEAD>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n</HEAD>\n");
      out.write('\n');
 // Timestamps in both tables are formatted with this pattern. A new SimpleDateFormat is built for
 // each request, so no two requests share one instance. For example, a start time of 86400000 ms
 // prints as 00:00:00 Jan 02 1970 when the server's default zone is UTC and its locale is English.
 String DATE_FORMAT ="HH:mm:ss MMM dd yyyy"; //NO I18N  
java.text.DateFormat df = new java.text.SimpleDateFormat(DATE_FORMAT);
	
// Every link built on this page starts from this prefix, which already fixes url=sessionList; that
// is why url is in the exclusion list below and is never copied a second time.
String baseurl = "./index2.do?url=sessionList&";
// Parameters that are not carried forward: the paging and sorting ones are added fresh by the
// header and navigation links, and url and completeData are already in the prefix. Any other
// parameter the request carries, such as user, is kept, so the next page keeps the same filters
// and icon styling.
String[] arr = {"PAGE_NUMBER","FROM_INDEX","TO_INDEX","RANGE","completeData","orderBy","mode","url","uniqueId"};
List list = Arrays.asList(arr);
// Builds the carried-forward query string. getParameterNames yields each name once and
// getParameter returns only the first value, so a repeated parameter keeps only its first value.
// For a request with user=Operator, PAGE_NUMBER=2 and RANGE=25 the result is
// ./index2.do?url=sessionList&completeData=true&user=Operator& and the trailing ampersand lets
// later code append name=value directly.
Enumeration it  = request.getParameterNames();
StringBuffer parameterBuffer = new StringBuffer(baseurl);
parameterBuffer.append("completeData=true"+"&");
// One pass per distinct parameter name; names in the exclusion list are skipped entirely, value
// included.
while(it.hasMoreElements()){
	String header = (String)it.nextElement();
	if(!list.contains(header)){
	// Names and values go through the single-argument URLEncoder.encode, which uses the platform
	// default charset; spaces become + and characters such as & or = are escaped, so a value
	// cannot split the query string.
	parameterBuffer.append(URLEncoder.encode(header));
	parameterBuffer.append("=");
	String val = request.getParameter(header);
	// A parameter sent with no value, as in flag=, gives the empty string here and is copied as
	// flag= followed by the separator.
	parameterBuffer.append(URLEncoder.encode(val));
	parameterBuffer.append("&");
	}
}

// Page size for the history table. Without RANGE it is 10. A value that is not a whole number,
// including an empty string, makes new Integer throw NumberFormatException, which ends in the
// page's exception handling. The same Integer goes to the navigation tag and into every header
// sort link, so paging and sorting use one page size.
String strRange = request.getParameter("RANGE");
Integer rangeToShow = strRange!=null?new Integer(strRange):new Integer(10);
// Both flags start true and are cleared inside the cell iteration of their own table; the row body
// then checks its flag to decide whether to print the empty-table message. They are never set back
// to true, so once any cell iteration has run, no later row prints the message.
boolean noUser = true;
boolean noLogin = true;
// CSS classes for the small icon before each login name: active sessions use activeCls, history
// rows use inactiveCls. They depend only on the user parameter, compared case-insensitively.
// Administrator gives adminUSmall and adminUSmallDisabled, Operator gives operatorSmall and
// operatorSmallDisabled, and anything else, including no parameter, keeps the user classes.
String activeCls = "userSmall";
String inactiveCls = "userSmallDisabled";
if((request.getParameter("user")!=null) && "Administrator".equalsIgnoreCase(request.getParameter("user"))){
	activeCls = "adminUSmall";
	inactiveCls = "adminUSmallDisabled";
}
else if((request.getParameter("user")!=null) && "Operator".equalsIgnoreCase(request.getParameter("user"))){
	activeCls = "operatorSmall";
	inactiveCls = "operatorSmallDisabled";
}

      out.write("\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" class=\"fwaPageTitle\">\n\t<tr> \n    \t<td class=\"pageTitleTxt\">");
      // Title bar text comes from message key UserMgmt.UserList.TableCol5; the heading of the
      // first section follows from UserMgmt.UserAudit.Table1Head.
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</td>\n\t</tr>\n\t</table>\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"tblHdrMin clearBoth\">\n<thead>\n<tr>\n\t<td valign=\"top\" align=\"left\">\n\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td align=\"left\">");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</td>\n\t\n\t</tr>\n\t</table>\n\t</td>\n</tr>\n</thead>\n<tbody>\n<tr><td style=\"padding:10px;\" valign=\"top\">\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td valign=\"top\" align=\"left\">\n");
      // Runs the TableTag for active sessions. It must come before the TableModelTag below, which
      // names activeUserSessionList, the attribute this tag is given, as its data source.
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write(' ');
      out.write('\n');
     // Active-session table. Inside the TableModelTag, a TableIteratorTag body with a
     // HeaderDataTag writes the header row, and a RowTag body with a TableIteratorTag and three
     // CellDataTags writes the data rows; how many passes each body makes is decided by that tag's
     // doAfterBody result.
     com.adventnet.webclient.components.table.TableModelTag activeTableTag = new TableModelTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeTableTag);
		activeTableTag.setPageContext(_jspx_page_context);
		activeTableTag.setParent(null);
		activeTableTag.setDataSource("activeUserSessionList");
		// doStartTag decides how the body is handled: SKIP_BODY leaves out the whole table,
		// EVAL_BODY_INCLUDE writes straight to the current writer, and any other value is treated
		// as buffered, so the writer is swapped for a BodyContent owned by the tag.
		int activeTableEval = activeTableTag.doStartTag();
		if( activeTableEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
				// Local copies of the variables the table tag exposes. They are refreshed from the
				// page context after doInitBody and after every doAfterBody, so each pass sees the
				// tag's current values, though this body writes none of them.
				java.lang.Long RECORDS_COUNT = null;
				java.lang.Long START_INDEX = null;
				java.lang.Long END_INDEX = null;
				java.lang.Integer COLUMN_COUNT = null;
				java.lang.Integer ROW_COUNT = null;
				java.lang.String  USER_VAR = null;
				java.lang.String  ORIGINAL_VAR = null;
				// pushBody returns a new BodyContent and makes it the page context's current
				// writer; from here until the matching popBody, everything written lands in the
				// tag's buffer, and the tag decides what reaches the response.
				if( activeTableEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.pushBody();
					activeTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					activeTableTag.doInitBody();
				}
				// findAttribute searches page, request, session and application scope in that
				// order, so a same-named attribute in a narrower scope wins.
				RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
				START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
				END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
				COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
				ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
				USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
				ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				// Body loop: runs at least once, and again while doAfterBody returns
				// EVAL_BODY_AGAIN.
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
      // Header cell for each pass of the column iteration. The header name * is passed to the
      // HeaderDataTag, and the HEADER value it exposes becomes the fmt:message key, so the printed
      // text is the localised label for that column. A key missing from the bundle prints as
      // ???key???.
      com.adventnet.webclient.components.table.HeaderDataTag activeHeaderTag = new HeaderDataTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, activeHeaderTag);
				activeHeaderTag.setPageContext(_jspx_page_context);
				activeHeaderTag.setParent((javax.servlet.jsp.tagext.Tag)activeColumnsTag);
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
      // A true return from the message helper means its tag returned SKIP_PAGE, so the whole page
      // stops here.
      if (_jspx_meth_fmt_005fmessage_005f3(activeHeaderTag, _jspx_page_context))
								return;
      out.write("</th>\n\t\t\t");
						// doAfterBody is called after each pass; any value other than
						// EVAL_BODY_AGAIN ends the loop, and HEADER is read again so a further
						// pass sees the tag's next value.
						int evalDoAfterBody = activeHeaderTag.doAfterBody();
						HEADER = _jspx_page_context.findAttribute("HEADER");
						if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
					// The buffer is popped only when one was pushed, putting out back to the
					// enclosing writer; without this, every later write would go into the buffer
					// of a tag that has already finished.
					if( activeHeaderEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ){
					out = _jspx_page_context.popBody();
					}
				}
				// A SKIP_PAGE from doEndTag still releases the tag and runs preDestroy before
				// returning, so each tag gets its cleanup on both paths.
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
      // Data rows: a RowTag under the same table tag, whose body writes one tr through the inner
      // cell iteration and then checks noUser.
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
      // Cell iteration for one row: each pass writes the LOGIN_NAME, USER_HOST and START_TIME
      // cells by name, each through its own CellDataTag, and then clears noUser.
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
				// CellDataTag exposes the named column's value as VALUE; the login cell prints it
				// through c:out after an icon whose class comes from activeCls.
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
      // activeCls is one of three fixed class names chosen from the user parameter, never the
      // parameter text itself.
      out.print(activeCls);
      out.write("\" border=\"0\" align=\"absmiddle\">&nbsp;");
      // c:out prints VALUE with XML escaping on by default, so characters such as < and & in a
      // login name are written as entities.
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
				// Host column, printed the same way as the login name but without an icon.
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
				// Start-time column: the value is formatted in Java right here instead of going
				// through c:out.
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
      // VALUE has to be a java.lang.Long holding milliseconds since the epoch: null throws
      // NullPointerException at longValue and any other type throws ClassCastException, and either
      // one ends the page in the exception handler. For 1000 the cell reads 00:00:01 Jan 01 1970
      // when the default zone is UTC.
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
 // Clearing noUser here records that at least one cell iteration has run, which suppresses the
 // empty message for this row and for every later row.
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
 // The empty message sits inside the row body, so it prints only when a RowTag pass runs before
 // any cell iteration has run; if the RowTag skips its body altogether, this check is never
 // reached and no message appears. colspan 8 is wider than the three cells per row, so the message
 // spans the full table width.
 if(noUser){ 
      out.write("\n          <tr> \n            <td height=\"28\" colspan=\"8\" align=\"center\" valign=\"middle\">");
      // Message key UserMgmt.UserAudit.NoUser; the rows tag is passed as parent so the message tag
      // sits under it in the tag tree.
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
						// Same refresh of the table tag's variables as before the first pass,
						// repeated after each pass of the outer body.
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
      // A blank spacer row separates the two sections.
      out.write(" \n</td>\n</tr>\n\n\n<tr><td>&nbsp;</td></tr>\n\n");
 // Bundle name handed to the history TableTag through setRbbname.
 String rbbName  = "UserLoginHistory"; //No i18n 
      out.write("\n\n<tr>\n\t<td valign=\"top\" align=\"left\">\n\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td align=\"left\">");
      // Heading of the history section, key UserMgmt.UserAudit.Table2Head, shown beside the
      // navigation controls.
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("</td>\n\t\t<td align=\"right\">\n\t\t\t");
      // History TableTag, run here in the page body. Its attribute userSessionList is the data
      // source name of the TableModelTag further down, so it has to run first. useparams is passed
      // as the string true.
      TableTag pageTableTag = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, pageTableTag);
      pageTableTag.setPageContext(_jspx_page_context);
      pageTableTag.setParent(null);
      pageTableTag.setRbbname(rbbName);
      pageTableTag.setAttribute("userSessionList");
      pageTableTag.setUseparams("true");
      // The result of doStartTag is ignored because this tag has no body here; only doEndTag
      // decides whether the page goes on.
      pageTableTag.doStartTag();
      // SKIP_PAGE from doEndTag ends the page after cleanup; otherwise rendering continues with
      // the paging block.
      if (pageTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        pageTableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, pageTableTag);
        return;
      }
      pageTableTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, pageTableTag);
      out.write("\n\t\t\t");

			// Total row count for the navigation tag, read after the history TableTag has run.
			// findAttribute searches all four scopes, and the value goes through string
			// concatenation, so a Long, an Integer or a digit string all parse: for a Long 42 the
			// text is 42 and totalCount is 42. If no scope holds RECORDS_COUNT, the text is null
			// and new Long throws NumberFormatException.
			Long totalCount = new Long(""+pageContext.findAttribute("RECORDS_COUNT"));	
			// Current page for the navigation tag; without PAGE_NUMBER the first page is assumed.
			// The string is passed on as given, without parsing.
			String pageNumber = request.getParameter("PAGE_NUMBER");
			if(pageNumber == null){
				pageNumber = "1";//No I18N
			}
			// Navigation links go back to the carried-forward prefix; mode and orderBy are in the
			// exclusion list, so the current sort is not part of these links.
			String url = parameterBuffer.toString();
			// Both attributes have to be set before the navigation tag starts: the c:if inside its
			// body tests RANGE_PANEL_ENABLED == 'true', and RANGE_LIST exposes the shared list of
			// sizes.
			request.setAttribute("RANGE_PANEL_ENABLED","true");
			request.setAttribute("RANGE_LIST",rangeList);
		
      out.write("\n\t\t\t\t\n\t\t\t\t");
      // The navigation tag is given the total record count, the page size, 10 links per page, the
      // target URL and the current page number. Its body writes the paging controls and the
      // page-size select, and runs again while doAfterBody returns EVAL_BODY_AGAIN. Unlike the
      // table tags, its body is never given a buffer here, so whatever doStartTag returns, apart
      // from SKIP_BODY, the body writes directly to out.
      com.adventnet.webclient.components.increments.PageNavigationXTag pageNavigationTag = new com.adventnet.webclient.components.increments.PageNavigationXTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, pageNavigationTag);
      pageNavigationTag.setPageContext(_jspx_page_context);
      pageNavigationTag.setParent(null);
      // setRecordsPerPage gets the same Integer that goes into the sort links.
      pageNavigationTag.setTotalRecords(totalCount);
      pageNavigationTag.setRecordsPerPage(rangeToShow);
      pageNavigationTag.setLinksPerPage("10");
      pageNavigationTag.setForwardTo(url);
      pageNavigationTag.setPageNumber(pageNumber);
      int pageNavigationEval = pageNavigationTag.doStartTag();
      // SKIP_BODY from doStartTag leaves out the paging controls entirely, but doEndTag still runs
      // below.
      if( pageNavigationEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ){
          do {
      out.write("\n\t\t\t\t\t\t\t\t");
      // Start of the navigation markup written inside the tag body: its own bundle setting, a
      // customizeURL hook and a title.
      out.write("<!--  $Id$  -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
      // Sets MessageResources again with the navigation tag as parent, so the messages in this
      // block are looked up in it.
      if (_jspx_meth_fmt_005fsetBundle_005f1(pageNavigationTag, _jspx_page_context))
              return;
      // customizeURL is the onClick hook of the compact previous and next links: it does nothing
      // while customizeMethod is the empty string, and otherwise calls customizeMethod with the
      // clicked link. A script that assigns a function to customizeMethod changes what these
      // clicks do.
      out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n</script>\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f6(pageNavigationTag, _jspx_page_context))
              return;
      // singleURLSave reloads the page with a new RANGE. An empty choice shows an alert and stops.
      // Otherwise it keeps the query string's name=value pairs except RANGE, FROM_INDEX,
      // PAGE_NUMBER and TO_INDEX, cuts anything after # in each, drops pairs without exactly one
      // =, and appends &RANGE=value. For x?url=sessionList&RANGE=10&PAGE_NUMBER=3 and a choice of
      // 50, the new address is x?url=sessionList&RANGE=50, so the listing restarts at the first
      // page.
      out.write("</title>\n<script>\nfunction singleURLSave(option)\n{\n        value = jQuery(option).val();\n       // document.getElementById('pageNum').style.display='';\n        //document.getElementById('pageConfig').style.display='none';\n        if(value==\"\")\n        {\n                alert(\"");
      // The alert text is the message for key elaconfig.valid, written between the quotes of a
      // JavaScript string.
      if (_jspx_meth_fmt_005fmessage_005f7(pageNavigationTag, _jspx_page_context))
              return;
      out.write("\");\n                return false;\n        }\n        else{\n                var queryStr = location.href;\n                var delimiter = \"?\"; //No I18N\n                //this will contain the final href ... safer-side(??) assign the current href\n                var finalHref = queryStr;\n                var questionMarkIndex = queryStr.indexOf(\"?\");\n                if( questionMarkIndex > 0 )\n                {\n\n                delimiter = \"&\"; //No I18N\n                var myQueryStr = queryStr.substring(0,questionMarkIndex+1);\n                var parameters = queryStr.substring(questionMarkIndex+1,queryStr.length);\n                var parameters_splitted = parameters.split(\"&\");\n                var restQueryString = new Array();\n                var counter = 0;\n                for(i=0; i< parameters_splitted.length; i++)\n                {\n                        var temp = parameters_splitted[i];\n                        var hashIndex = temp.indexOf(\"#\");\n                        temp = (hashIndex > 0)?(temp.substring(0,hashIndex)):(temp);\n");
      out.write("                        var tempSplitted = temp.split(\"=\");\n                        if((tempSplitted.length == 2))\n                        {\n                                var _key = tempSplitted[0];\n                                if( (_key == \"RANGE\") || (_key == \"FROM_INDEX\") || (_key == \"PAGE_NUMBER\") || (_key == \"TO_INDEX\")){ continue;}\n                                else{ restQueryString[counter++] = temp; }\n                        }\n                }\n                if( counter > 0 )\n                {\n                        myQueryStr = myQueryStr + restQueryString.join(\"&\"); //No I18N\n                }\n                else\n                {\n                        delimiter = \"\";\n                }\n\n                }\n                //simply append the time criteria and additional parameters if any ...\n                finalHref = myQueryStr + \"&RANGE=\"+jQuery(option).val(); //No I18N\n                window.location.href=finalHref;\n        }\n}\n</script>\n</head>\n\n\n<body>\n");

// Default for which option the page-size select marks: the EC_range system property, or 10 when it
// is unset. This only drives the marked option; the page size the tags use comes from RANGE, with
// its own default of 10.
String rangeVal = System.getProperty("EC_range","10");

// A non-empty RANGE overrides the default, so the select shows the size the page is using; an
// empty RANGE is ignored here.
if(request.getParameter("RANGE") != null && !request.getParameter("RANGE").equals("")){
        rangeVal = request.getParameter("RANGE");
}

      out.write("\n            <table border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\">\n                <tr> \n                    <td nowrap> \n                        <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">");
      // Showing line: FROM_INDEX to TO_INDEX of TOTAL_RECORDS, all read from request scope through
      // c:out, with localised words between them.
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
      // Chooses between the compact previous/next pair and the full bar of first, previous, page
      // numbers, next and last, depending on the request attribute SPN.
      if (_jspx_meth_c_005fchoose_005f0(pageNavigationTag, _jspx_page_context))
              return;
      out.write("\n \n                    </td>\n\t\t\t\t\t\n                                    ");
      // Range-panel test; its body writes only whitespace, so the select below is written whatever
      // RANGE_PANEL_ENABLED holds.
      if (_jspx_meth_c_005fif_005f4(pageNavigationTag, _jspx_page_context))
              return;
      // Page-size select. Its change handler is singleURLSave, called with the select followed by
      // PAGE_NUMBER, FROM_INDEX and TO_INDEX from request scope.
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
// Exactly one option is marked when rangeVal equals one of the nine sizes as text; a value such as
// 30 or 010 matches none, and the browser then shows the first option, 5. println adds a line
// break after selected, which HTML treats as whitespace.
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
              // Repeats the navigation body only while the tag asks for EVAL_BODY_AGAIN; each
              // repeat writes the whole block again, scripts included.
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
      // Closes the heading row and opens the cell that holds the history table.
      out.write("\n\n\t\t</td>\n\t</tr>\n\t</table>\n\t</td>\n</tr>\n\n\n<tr>\n<td valign=\"top\" align=\"left\">\n\n\n\n\t");
      // History table, built like the active one but from the userSessionList data source, with
      // sortable headers, a close-time column, the disabled icon class and its own empty flag,
      // noLogin.
      com.adventnet.webclient.components.table.TableModelTag userTableTag = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, userTableTag);
      userTableTag.setPageContext(_jspx_page_context);
      userTableTag.setParent(null);
      // Same string as the attribute given to the history TableTag above.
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
      // Each header pass builds a sort link; only names in columnList produce a th.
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

				// Sort direction for the header links. mode is looked up as an attribute in the
				// four scopes, not as a request parameter. Missing gives DESC; a present value is
				// flipped case-insensitively, so DESC or desc gives ASC and any other value, ASC
				// included, gives DESC. Every column gets the same direction in this pass.
				String mode = (String)pageContext.findAttribute("mode");
                                        if(mode == null)mode="DESC";
                                        else{
				mode = "DESC".equalsIgnoreCase(mode)?"ASC":"DESC";
				}
				// Sort link: prefix, mode, FROM_INDEX=0 so the sorted list restarts at its first
				// record, and the current page size. With prefix
				// ./index2.do?url=sessionList&completeData=true&, mode ASC and RANGE 25 this gives
				// ./index2.do?url=sessionList&completeData=true&mode=ASC&FROM_INDEX=0&RANGE=25,
				// and &orderBy= with the column name is appended below.
				String headerLink = parameterBuffer.toString()+"mode="+mode+"&FROM_INDEX=0&RANGE="+rangeToShow;
				// Read again from the page context instead of using the local HEADER, which holds
				// the same attribute; a header value that is not a String would throw
				// ClassCastException here.
				String headerName = (String)pageContext.findAttribute("HEADER");
				// contains compares exact strings, so a header name differing only in case or
				// spacing gets no column header.
				if(columnList.contains(headerName)){
			
      out.write("\n\t\t\t\t\t\t<th class=\"tablHdr\" align=\"center\" width=\"14%\" height=\"20\"><a href=\"");
      out.print(headerLink);
      out.write("&orderBy=");
      // orderBy is the header name printed by c:out; for START_TIME the link ends with
      // &orderBy=START_TIME.
      if (_jspx_meth_c_005fout_005f24(userHeaderTag, _jspx_page_context))
                      return;
      out.write('"');
      out.write('>');
      // Link text is the bundle message keyed by the header name.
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
      // History rows: each RowTag pass writes one tr with four cells and then checks noLogin for
      // the empty message.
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
      // Login cell for history rows, reading LOGIN_NAME as the active table does.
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
      // History rows use the disabled variant of the icon class.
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
      // Start-time cell for history rows; the close-time cell after it works the same way.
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
      // Same conversion as in the active table: VALUE has to be a non-null Long of epoch
      // milliseconds.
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
          // CLOSETIME goes through the same date formatting as START_TIME.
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
 // Clearing noLogin after the four cells suppresses the NoInfo message for this row and every
 // later one.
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
 // Prints UserMgmt.UserAudit.NoInfo only on a row pass before any cell iteration has run, the same
 // way noUser works for the active table.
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
      // Closing markup and a document-ready handler that calls setFwaTitlePosition and tableStyle2
      // once the page has loaded; both are called by name, so they have to exist in the browser's
      // global scope by then.
      out.write("\n\n</td>\n</tr>\n\n</table>\n</td></tr>\n</tbody>\n\n</table>\n<script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t\ttableStyle2()\n\t});\t\n</script>\n</body>\n</html>\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early exit and is left alone; anything else is reported. out
      // is reset to the page's own writer because it may still point at a pushed body buffer.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // Output still in the buffer is discarded so the error output is not mixed with a
        // half-written page; an IOException while clearing is ignored so it cannot replace the
        // original error.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        // With no error page URL given to getPageContext, handlePageException passes the throwable
        // on as a servlet error.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, handing the page context
      // and its writers back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    // Sets MessageResources as the page's default bundle for later fmt:message tags. Returns true
    // only when the tag's doEndTag returns SKIP_PAGE, which the caller takes as a signal to stop
    // the page. The tag is created fresh and is released and passed to preDestroy on both paths.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    // Writes the message for Product.Title into the page's title element; like every helper here,
    // a true return stops the page.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_0 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setKey("Product.Title");
    _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    // Writes the message for UserMgmt.UserList.TableCol5 into the title bar cell.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_1 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("UserMgmt.UserList.TableCol5");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    // Writes UserMgmt.UserAudit.Table1Head, the heading above the active-session table.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_2 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setKey("UserMgmt.UserAudit.Table1Head");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    // Runs the TableTag for active sessions with bundle name ActiveUsers and attribute
    // activeUserSessionList. The TableModelTag that follows in the page names
    // activeUserSessionList as its data source, so this helper has to be called first. Its
    // doStartTag result is ignored because the tag has no body here.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    TableTag _jspx_th_g_data_0 = new TableTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_g_data_0);
    _jspx_th_g_data_0.setPageContext(_jspx_page_context);
    _jspx_th_g_data_0.setParent(null);
    _jspx_th_g_data_0.setRbbname("ActiveUsers");
    _jspx_th_g_data_0.setAttribute("activeUserSessionList");
    _jspx_th_g_data_0.setUseparams("true");
    _jspx_th_g_data_0.doStartTag();
    if (_jspx_th_g_data_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_g_data_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_0);
      return true;
    }
    _jspx_th_g_data_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_0);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f3(
          JspTag _jspx_th_table_header_0, PageContext _jspx_page_context)
          throws Throwable {
    // Header text for the active table: the key is the EL expression ${HEADER}, evaluated against
    // the HEADER attribute exposed by the HeaderDataTag passed in as parent.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_3 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent((Tag) _jspx_th_table_header_0);
    _jspx_th_fmt_message_3.setKey("${HEADER}");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_c_005fout_005f0(
          JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context)
          throws Throwable {
    // Prints VALUE, the login name exposed by the enclosing CellDataTag, with c:out's default XML
    // escaping.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = new OutTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_0);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0
            .setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_c_out_0.setValue("${VALUE}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
      return true;
    }
    _jspx_th_c_out_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_c_005fout_005f1(
          JspTag _jspx_th_table_cell_1, PageContext _jspx_page_context)
          throws Throwable {
    // Prints VALUE for the host column of the active table; it differs from the login-cell helper
    // only in its parent tag.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = new OutTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1
            .setParent((Tag) _jspx_th_table_cell_1);
    _jspx_th_c_out_1.setValue("${VALUE}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_1.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
      return true;
    }
    _jspx_th_c_out_1.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f4(
          JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    // Writes the empty-table message UserMgmt.UserAudit.NoUser, under the RowTag whose body
    // decides when to call it.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_4 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4
            .setParent((Tag) _jspx_th_table_rows_0);
    _jspx_th_fmt_message_4.setKey("UserMgmt.UserAudit.NoUser");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
          throws Throwable {
    // Writes UserMgmt.UserAudit.Table2Head, the heading beside the navigation controls above the
    // history table.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_5 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("UserMgmt.UserAudit.Table2Head");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fsetBundle_005f1(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    // Sets MessageResources again, this time as a child of the navigation tag, so the messages
    // inside the navigation block are looked up in it.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_1 = new SetBundleTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    _jspx_th_fmt_setBundle_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_1
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_setBundle_1.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_1.doStartTag();
    if (_jspx_th_fmt_setBundle_1
            .doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_1.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
      return true;
    }
    _jspx_th_fmt_setBundle_1.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f6(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    // Product.Title again, for the title element of the navigation block's own head section.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_6 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_message_6.setKey("Product.Title");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f7(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    // elaconfig.valid, the text of the alert shown by singleURLSave when the chosen page size is
    // empty.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_7 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_message_7.setKey("elaconfig.valid");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f8(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    // Navigate.Showing, the first word of the showing line.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_8 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_message_8.setKey("Navigate.Showing");
    _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_8.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    return false;
  }

  // from sessionList_jsp.2.java
  private boolean _jspx_meth_c_005fout_005f2(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    // Prints the request attribute FROM_INDEX as the first number of the showing line;
    // requestScope limits the lookup to request attributes, so a FROM_INDEX in page or session
    // scope is not used.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = new OutTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_2);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_c_out_2.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_2.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
      return true;
    }
    _jspx_th_c_out_2.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_fmt_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Navigate.TO, between the first and last shown record numbers.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9); 
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f9.setKey("Navigate.TO");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9); 
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Prints the request attribute TO_INDEX as the last shown record number.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3); 
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f3.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3); 
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_fmt_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Navigate.OF, written before the total.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10); 
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f10.setKey("Navigate.OF");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10); 
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Prints the request attribute TOTAL_RECORDS; when it is absent c:out writes nothing and the
    // count stays blank.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4); 
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f4.setValue("${requestScope.TOTAL_RECORDS}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4); 
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fchoose_005f0(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // c:choose over two branches: the when helper handles SPN equal to '0' and the otherwise
    // helper handles every other value, and ChooseTag lets only the first matching branch write,
    // so exactly one of the two bars appears.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0); 
    _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
    if (_jspx_eval_c_005fchoose_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n    ");
        out.write("\n   \n    ");
        if (_jspx_meth_c_005fwhen_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        out.write("\n                                    \n                        ");
        if (_jspx_meth_c_005fotherwise_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        out.write("\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0); 
      return true;
    }
    _jspx_th_c_005fchoose_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fwhen_005f0(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Compact bar for SPN == '0': a previous link when PAGE_NUMBER > 1 and a next link when
    // PAGE_NUMBER differs from TOTAL_PAGES, both in a one-row table. EL compares '0' with SPN
    // after coercion, so a numeric 0 matches as well as the string.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0); 
    _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _jspx_th_c_005fwhen_005f0.setTest("${requestScope.SPN =='0'}");
    int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
    if (_jspx_eval_c_005fwhen_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                           <table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">\n                            <tr> \n                                ");
        if (_jspx_meth_c_005fif_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fwhen_005f0, _jspx_page_context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fwhen_005f0, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0); 
      return true;
    }
    _jspx_th_c_005fwhen_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fif_005f0(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Previous link of the compact bar, shown when PAGE_NUMBER > 1: left out on page 1, present on
    // page 2. The href is PREVIOUS_LINK, then &uniqueId= with the request's uniqueId parameter,
    // then &prev=1, and a click also calls customizeURL.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f0 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0); 
    _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _jspx_th_c_005fif_005f0.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
    if (_jspx_eval_c_005fif_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("&prev=1\" onClick=\"customizeURL(this)\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                    <!--td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td-->\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0); 
      return true;
    }
    _jspx_th_c_005fif_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Prints the request attribute PREVIOUS_LINK as the start of the href; c:out writes & as
    // &amp;, which the browser reads back as & inside the attribute.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5); 
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5); 
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Prints the uniqueId request parameter, escaped, after &uniqueId=; without that parameter the
    // value is empty and the link just has &uniqueId= in it.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6); 
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6); 
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_fmt_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Navigate.PreviousTitle, the tooltip of the previous arrow.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11); 
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f11.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11); 
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fif_005f1(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Next link of the compact bar, shown whenever PAGE_NUMBER differs from TOTAL_PAGES: hidden on
    // page 5 of 5, present on page 4 of 5. A missing TOTAL_PAGES compares as null, which makes the
    // test true for any page number.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f1 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1); 
    _jspx_th_c_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f1.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _jspx_th_c_005fif_005f1.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                      <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("\" onClick=\"customizeURL(this)\"><img class=\"next\" src=\"images/spacer.gif\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("\"></a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1); 
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }

  // from sessionList_jsp.3.java
  private boolean _jspx_meth_c_005fout_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Prints the request attribute NEXT_LINK at the start of the next link's href.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7); 
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fout_005f7.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7); 
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context)
          throws Throwable {
    // uniqueId parameter for the compact next link.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fout_005f8.setValue( "${param.uniqueId}" );
    int _jspx_eval_c_005fout_005f8 = _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context)
          throws Throwable {
    // Navigate.NextTitle, the next arrow's tooltip.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent((Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_fmt_005fmessage_005f12.setKey("Navigate.NextTitle");
    int _jspx_eval_fmt_005fmessage_005f12 = _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fotherwise_005f0(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context)
          throws Throwable {
    // Full bar for any SPN other than '0': first and previous arrows, the Navigate.Page label, one
    // cell per page number from the forEach, then next and last arrows. Unlike the compact bar,
    // these links do not call customizeURL.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fotherwise_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f0.setParent((Tag) _jspx_th_c_005fchoose_005f0);
    int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> ");
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f2(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write("\n                \n                                <td nowrap class=\"bodytext\">");
        if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write(" :</td>");
        out.write("\n\n                                ");
        if (_jspx_meth_c_005fforEach_005f0(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f3(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
      return true;
    }
    _jspx_th_c_005fotherwise_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fif_005f2(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
          throws Throwable {
    // First and previous arrows followed by a separator, shown only when PAGE_NUMBER > 1. On page
    // 3 the first arrow goes to FIRST_LINK and the previous arrow to PREVIOUS_LINK, each with
    // &uniqueId appended.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f2 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fif_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f2.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fif_005f2.setTest( "${requestScope.PAGE_NUMBER > 1 }" );
    int _jspx_eval_c_005fif_005f2 = _jspx_th_c_005fif_005f2.doStartTag();
    if (_jspx_eval_c_005fif_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f9(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f10(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"><img class=\"first\" src=\"images/spacer.gif\" alt=\"First\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"></a></td>");
        out.write("\n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f11(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f12(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>");
        out.write("\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
      return true;
    }
    _jspx_th_c_005fif_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f9(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // FIRST_LINK from request scope, the start of the first arrow's href.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f9.setParent((Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f9.setValue( "${requestScope.FIRST_LINK}" );
    int _jspx_eval_c_005fout_005f9 = _jspx_th_c_005fout_005f9.doStartTag();
    if (_jspx_th_c_005fout_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
      return true;
    }
    _jspx_th_c_005fout_005f9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f10(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // uniqueId parameter for the first arrow.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f10 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f10.setParent((Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f10.setValue( "${param.uniqueId}" );
    int _jspx_eval_c_005fout_005f10 = _jspx_th_c_005fout_005f10.doStartTag();
    if (_jspx_th_c_005fout_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
      return true;
    }
    _jspx_th_c_005fout_005f10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Navigate.FirstTitle, the first arrow's tooltip.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f13.setParent((Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_fmt_005fmessage_005f13.setKey("Navigate.FirstTitle");
    int _jspx_eval_fmt_005fmessage_005f13 = _jspx_th_fmt_005fmessage_005f13.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f13.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f13.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f11(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // PREVIOUS_LINK again, this time for the full bar's previous arrow, without the prev=1 flag
    // the compact bar adds.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f11.setParent((Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f11.setValue( "${requestScope.PREVIOUS_LINK}" );
    int _jspx_eval_c_005fout_005f11 = _jspx_th_c_005fout_005f11.doStartTag();
    if (_jspx_th_c_005fout_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f11.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
      return true;
    }
    _jspx_th_c_005fout_005f11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // uniqueId parameter for the full bar's previous arrow.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f12 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f12.setParent((Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f12.setValue( "${param.uniqueId}" );
    int _jspx_eval_c_005fout_005f12 = _jspx_th_c_005fout_005f12.doStartTag();
    if (_jspx_th_c_005fout_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f12.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
      return true;
    }
    _jspx_th_c_005fout_005f12.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    // Navigate.PreviousTitle for the full bar's previous arrow.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f14.setParent((Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_fmt_005fmessage_005f14.setKey("Navigate.PreviousTitle");
    int _jspx_eval_fmt_005fmessage_005f14 = _jspx_th_fmt_005fmessage_005f14.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f14.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f14.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    return false;
  }

  // from sessionList_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
          throws Throwable {
    // Navigate.Page, the label before the page numbers.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_fmt_005fmessage_005f15.setKey("Navigate.Page");
    int _jspx_eval_fmt_005fmessage_005f15 = _jspx_th_fmt_005fmessage_005f15.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f15.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f15.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fforEach_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context) throws Throwable {
    // Page-number cells from FROM_LINK to TO_LINK inclusive, exposing pgNumber and the loop status
    // as index. For FROM_LINK 3, TO_LINK 7 and PAGE_NUMBER 5 it writes links for 3, 4, 6 and 7 and
    // an unlinked (5). The tag is released in finally, so its cleanup also runs on a SKIP_PAGE
    // return or an exception.
    JspWriter out = _jspx_page_context.getOut();
    // c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_005fforEach_005f0 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fforEach_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fforEach_005f0.setBegin("${requestScope.FROM_LINK}");
    _jspx_th_c_005fforEach_005f0.setEnd("${requestScope.TO_LINK}");
    _jspx_th_c_005fforEach_005f0.setVar("pgNumber");
    _jspx_th_c_005fforEach_005f0.setVarStatus("index");
    // Count of body buffers pushed inside the loop, passed as a one-element array to the nested
    // helpers so the catch block knows how many to pop; it starts at zero.
    int[] _jspx_push_body_count_c_005fforEach_005f0 = new int[] { 0 };
    try {
      int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
      if (_jspx_eval_c_005fforEach_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                                    ");
          if (_jspx_meth_c_005fchoose_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_005fforEach_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      return false;
    } catch (Throwable _jspx_exception) {
      // Pops as many body buffers as the count records so out matches the enclosing writer again,
      // then hands the throwable to the tag's doCatch.
      while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
    } finally {
      // doFinally runs before release on every path, as the TryCatchFinally contract of the tag
      // requires.
      _jspx_th_c_005fforEach_005f0.doFinally();
      _jspx_th_c_005fforEach_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
    }
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fchoose_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // Inner choice for one page number: the when branch for the current page, the otherwise branch
    // for all others.
    JspWriter out = _jspx_page_context.getOut();
    // c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
    _jspx_th_c_005fchoose_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    int _jspx_eval_c_005fchoose_005f1 = _jspx_th_c_005fchoose_005f1.doStartTag();
    if (_jspx_eval_c_005fchoose_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                        ");
        if (_jspx_meth_c_005fwhen_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n                                        ");
        if (_jspx_meth_c_005fotherwise_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fchoose_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
      return true;
    }
    _jspx_th_c_005fchoose_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fwhen_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // Current page, when PAGE_NUMBER equals pgNumber: written in parentheses without a link. EL
    // coerces both sides to numbers when either is numeric, so a PAGE_NUMBER string 5 still equals
    // the loop's 5.
    JspWriter out = _jspx_page_context.getOut();
    // c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    _jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    _jspx_th_c_005fwhen_005f1.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
    int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
    if (_jspx_eval_c_005fwhen_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                            <td nowrap >(");
        if (_jspx_meth_c_005fout_005f13((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fwhen_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write(")</td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
      return true;
    }
    _jspx_th_c_005fwhen_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fout_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // Prints pgNumber inside the parentheses.
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f13 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
    _jspx_th_c_005fout_005f13.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f1);
    _jspx_th_c_005fout_005f13.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f13.doStartTag();
    if (_jspx_th_c_005fout_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
      return true;
    }
    _jspx_th_c_005fout_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fotherwise_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // Other pages: a link whose href is LINKS at index.count - 1 plus &uniqueId, with pgNumber as
    // its text. index.count starts at 1, so the first number from FROM_LINK uses LINKS[0]; the
    // list's order has to follow the page numbers for each link to point at its own page.
    JspWriter out = _jspx_page_context.getOut();
    // c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fotherwise_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    int _jspx_eval_c_005fotherwise_005f1 = _jspx_th_c_005fotherwise_005f1.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                            <td nowrap class=\"bodyText\"><a href='");
        if (_jspx_meth_c_005fout_005f14((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f15((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("' class=\"link\">");
        if (_jspx_meth_c_005fout_005f16((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("</a></td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
      return true;
    }
    _jspx_th_c_005fotherwise_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fout_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // For the third number shown, index.count is 3 and LINKS[2] is printed; an index past the end
    // of the list gives null in EL and so an empty href.
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
    _jspx_th_c_005fout_005f14.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f14.setValue("${requestScope.LINKS[index.count-1]}");
    _jspx_th_c_005fout_005f14.doStartTag();
    if (_jspx_th_c_005fout_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
      return true;
    }
    _jspx_th_c_005fout_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fout_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // uniqueId parameter for a page-number link.
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f15 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
    _jspx_th_c_005fout_005f15.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f15.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f15.doStartTag();
    if (_jspx_th_c_005fout_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
      return true;
    }
    _jspx_th_c_005fout_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fout_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    // pgNumber as the visible text of a page-number link.
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f16 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    _jspx_th_c_005fout_005f16.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f16.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f16.doStartTag();
    if (_jspx_th_c_005fout_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
      return true;
    }
    _jspx_th_c_005fout_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fif_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context) throws Throwable {
    // Next and last arrows, shown whenever PAGE_NUMBER differs from TOTAL_PAGES; they link to
    // NEXT_LINK and LAST_LINK with &uniqueId appended.
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f3 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fif_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
    if (_jspx_eval_c_005fif_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f17((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f18((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"next\" alt=\"Next\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f16((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                \n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f19((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f20((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"last\" alt=\"Last\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f17((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
      return true;
    }
    _jspx_th_c_005fif_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    return false;
  }

  // from sessionList_jsp.5.java
  private boolean _jspx_meth_c_005fout_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, PageContext _jspx_page_context) throws Throwable {
    // NEXT_LINK for the full bar's next arrow.
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f17 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
    _jspx_th_c_005fout_005f17.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f17.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f17.doStartTag();
    if (_jspx_th_c_005fout_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
      return true;
    }
    _jspx_th_c_005fout_005f17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f18(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // uniqueId parameter for the full bar's next arrow.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f18 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
    _jspx_th_c_005fout_005f18.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f18.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f18.doStartTag();
    if (_jspx_th_c_005fout_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f18.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
      return true;
    }
    _jspx_th_c_005fout_005f18.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_fmt_005fmessage_005f16(
      final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    // Navigate.NextTitle for the full bar's next arrow.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_fmt_005fmessage_005f16.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f16.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f16.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f16.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f19(
      final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    // LAST_LINK, the href of the last arrow.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f19 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
    _jspx_th_c_005fout_005f19.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f19.setValue("${requestScope.LAST_LINK}");
    _jspx_th_c_005fout_005f19.doStartTag();
    if (_jspx_th_c_005fout_005f19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f19.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
      return true;
    }
    _jspx_th_c_005fout_005f19.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f20(
      final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    // uniqueId parameter for the last arrow.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f20 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
    _jspx_th_c_005fout_005f20.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f20.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f20.doStartTag();
    if (_jspx_th_c_005fout_005f20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f20.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
      return true;
    }
    _jspx_th_c_005fout_005f20.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_fmt_005fmessage_005f17(
      final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    // Navigate.LastTitle, the last arrow's tooltip.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_fmt_005fmessage_005f17.setKey("Navigate.LastTitle");
    _jspx_th_fmt_005fmessage_005f17.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f17.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fif_005f4(
      final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    // Tests RANGE_PANEL_ENABLED, which the page sets to the string true just before the navigation
    // tag; the body writes only whitespace, so the outcome changes nothing but spacing.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    final org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f4 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
    _jspx_th_c_005fif_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fif_005f4.setTest("${RANGE_PANEL_ENABLED == 'true'}");
    final int _jspx_eval_c_005fif_005f4 = _jspx_th_c_005fif_005f4.doStartTag();
    if (_jspx_eval_c_005fif_005f4 != Tag.SKIP_BODY) {
      do {
        out.write("          \n");
        out.write("\t\t\t\t\t");
        final int evalDoAfterBody = _jspx_th_c_005fif_005f4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_005fif_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
      return true;
    }
    _jspx_th_c_005fif_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f21(
      final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    // PAGE_NUMBER from request scope, the second argument written into the select's change
    // handler.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f21 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
    _jspx_th_c_005fout_005f21.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f21.setValue("${requestScope.PAGE_NUMBER}");
    _jspx_th_c_005fout_005f21.doStartTag();
    if (_jspx_th_c_005fout_005f21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f21.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
      return true;
    }
    _jspx_th_c_005fout_005f21.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f22(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // FROM_INDEX from request scope, the third argument of the change handler.
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f22 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
    _jspx_th_c_005fout_005f22.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f22.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_005fout_005f22.doStartTag();
    if (_jspx_th_c_005fout_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f22.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
      return true;
    }
    _jspx_th_c_005fout_005f22.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f23(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // TO_INDEX from request scope, the fourth argument of the change handler.
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f23 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f23);
    _jspx_th_c_005fout_005f23.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f23.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_005fout_005f23.doStartTag();
    if (_jspx_th_c_005fout_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f23.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f23);
      return true;
    }
    _jspx_th_c_005fout_005f23.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f23);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f24(final javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fheader_005f1, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Header name as the orderBy value of a history sort link, escaped by c:out.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f24 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f24);
    _jspx_th_c_005fout_005f24.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fheader_005f1);
    _jspx_th_c_005fout_005f24.setValue("${HEADER}");
    _jspx_th_c_005fout_005f24.doStartTag();
    if (_jspx_th_c_005fout_005f24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f24.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f24);
      return true;
    }
    _jspx_th_c_005fout_005f24.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f24);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_fmt_005fmessage_005f18(final javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fheader_005f1, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Localised header text of a history sort link, keyed by the header name.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fheader_005f1);
    _jspx_th_fmt_005fmessage_005f18.setKey("${HEADER}");
    _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f25(final javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f3, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Login name VALUE for a history row, under the login CellDataTag.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f25 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f25);
    _jspx_th_c_005fout_005f25.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fout_005f25.setValue("${VALUE}");
    _jspx_th_c_005fout_005f25.doStartTag();
    if (_jspx_th_c_005fout_005f25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f25.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f25);
      return true;
    }
    _jspx_th_c_005fout_005f25.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f25);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_c_005fout_005f26(final javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f4, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Host VALUE for a history row, under the host CellDataTag.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    final org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f26 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f26);
    _jspx_th_c_005fout_005f26.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f4);
    _jspx_th_c_005fout_005f26.setValue("${VALUE}");
    _jspx_th_c_005fout_005f26.doStartTag();
    if (_jspx_th_c_005fout_005f26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f26.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f26);
      return true;
    }
    _jspx_th_c_005fout_005f26.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f26);
    return false;
  }

  // from sessionList_jsp.6.java
  private boolean _jspx_meth_fmt_005fmessage_005f19(final javax.servlet.jsp.tagext.JspTag _jspx_th_table_005frows_005f1, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // UserMgmt.UserAudit.NoInfo, the empty message of the history table, under the history RowTag.
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f19.setKey("UserMgmt.UserAudit.NoInfo");
    _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }
}

/*
 * Renders the User Audit HTML page: a table of active user sessions, then a paged, sortable table
 * of login history. _jspService first loads the message bundle, rebuilds a base URL from the
 * request's query parameters, and reads the page size and the icon pair. It then drives the table
 * tags through the JSP tag lifecycle and reads the row and cell values those tags publish as
 * attributes. Each private helper creates one tag, sets its parent and attributes, runs it
 * (calling further helpers for nested tags) and returns true when the tag reports SKIP_PAGE. Every
 * caller then returns at once. The paging navigator reads request attributes such as FROM_INDEX,
 * LINKS and TOTAL_PAGES, and this page sets RANGE_LIST and RANGE_PANEL_ENABLED before the
 * navigator runs.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.util.Date;
import java.util.Enumeration;
import java.util.List;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for the page. HttpJspBase routes each request to _jspService, and JspSourceDependent
 * lets the container ask getDependants which files the page depends on.
 */
public final class sessionList_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Paths of the tag library descriptor and the included fragment the page depends on. The static
   * block fills it once and it is shared by all instances and requests.
   */
  private static java.util.List _jspx_dependants;

  /**
   * Page sizes offered in the "View per page" panel. The one list is shared by every request and
   * placed in request scope as RANGE_LIST before the navigator runs. _jspx_meth_c_forEach_1
   * iterates it and _jspx_meth_c_when_1 bolds the entry equal to RECORDS_PER_PAGE. Arrays.asList
   * returns a fixed-size list, so add or remove at runtime throws UnsupportedOperationException;
   * change the array literal instead.
   */
  private static List rangeList = java.util.Arrays.asList(new Integer[]{
        new Integer(5),
        new Integer(10),
        new Integer(20),
        new Integer(25),
        new Integer(50),
        new Integer(75),
        new Integer(100),
        new Integer(150),
        new Integer(200)
      }
    );

  /**
   * Header names that get a sortable th in the login history table; a header whose name is not in
   * this list produces no header cell at all. The four names are the same ones the history cell
   * tags pass to setColumnName.
   */
  private static List columnList = java.util.Arrays.asList(new String[]{
        "LOGIN_NAME",
        "USER_HOST",
        "START_TIME",
        "CLOSETIME"
      }
    );

  static {
    // Capacity 2 matches the two paths added next. getDependants hands this Vector out directly,
    // so every caller sees this same instance.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/graph.tld");
    _jspx_dependants.add("/WEB-INF/jsp/./NavigateByPageX.jspf");
  }

  /**
   * Returns the shared static list itself rather than a copy, so the result is the same object on
   * every call.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request from start to finish: it sets up the page context and writer, then writes
   * the page. On any Throwable other than SkipPageException it discards buffered output and passes
   * the error to the page context. Every early return taken when a tag reports SKIP_PAGE still
   * passes through the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Declared null before the try so the catch and finally blocks can tell how far setup got. The
    // catch only clears a writer that exists, and the finally only releases the context once the
    // factory was obtained.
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
      response.setContentType("text/html");
      // Arguments are: no error page, the page joins an HTTP session, an 8192-byte output buffer,
      // and auto-flush on. Because output is buffered, the catch block can still discard the part
      // of a failed page that has not yet been flushed. Anything flushed earlier has already gone
      // to the client.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's own writer. out is swapped for BodyContent buffers while
      // buffered tag bodies run, and the catch block restores out from this copy before clearing
      // it.
      _jspx_out = out;

      out.write("<!-- $Id : $ -->\n\n\n\n\n\n\n\n\n\n\n");
      // The bundle must be set before any fmt:message tag runs, since those look up header keys in
      // it. A true result means the tag asked to skip the page, so nothing more is written.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;
      out.write("\n<HTML>\n<HEAD>\n<TITLE>User Audit</TITLE>\n<META content=\"text/html; charset=iso-8859-1\" http-equiv=\"Content-Type\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n</HEAD>\n");
      out.write('\n');
 //for date details
	  	 String DATE_FORMAT = "HH:mm:ss MMM dd yyyy";
      	// A new formatter per request, used for every START_TIME and CLOSETIME cell. Each such
      	// cell value must be a Long of milliseconds since the epoch. The cast fails on any other
      	// type and a null fails when unboxed, and either sends the request to the catch block.
      	java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(DATE_FORMAT);
		
		//for creating a url
		String baseurl = "./index2.do?url=sessionList&";
		// Parameters set during this page request. These should not be included in the forwardToURL.
		String arr[] = {"PAGE_NUMBER","FROM_INDEX","TO_INDEX","RANGE","completeData","orderBy","mode","url","uniqueId"};
		// Names in this list are dropped from the rebuilt query string because the sort and
		// page-size links append several of them again. Keeping them would repeat a name in one
		// URL. For ?url=sessionList&user=Operator&RANGE=20 the loop skips url and RANGE and yields
		// ./index2.do?url=sessionList&completeData=true&user=Operator&.
		List list = java.util.Arrays.asList(arr);
		Enumeration it = request.getParameterNames();
		// The buffer always ends with '&', so later code can append name=value pairs, or use the
		// whole string as a link base, without checking for a separator.
		StringBuffer parameterBuffer = new StringBuffer(baseurl);
		parameterBuffer.append("completeData=true&");
		// Pairs follow the order of getParameterNames, which the servlet API leaves unspecified,
		// so the same request can give differently ordered links on different containers.
		while(it.hasMoreElements())
		{
			String header = (String)it.nextElement();
			if(!list.contains(header))
			{
				// Name and value are URL-encoded with the one-argument URLEncoder.encode, which
				// uses the platform default charset. A space becomes + and & becomes %26, so a
				// value cannot split into extra parameters. Only the first value of a repeated
				// parameter is kept, because getParameter returns the first.
				parameterBuffer.append(java.net.URLEncoder.encode(header));
				parameterBuffer.append("=");
				String val = request.getParameter(header);
				parameterBuffer.append(java.net.URLEncoder.encode(val));
				parameterBuffer.append("&");
			}
		}

		//getting the range
		String strRange = request.getParameter("RANGE");
		// Page size for the history table. With no RANGE parameter it is 10, and RANGE=25 gives
		// 25. A non-numeric value such as RANGE=abc makes the Integer constructor throw
		// NumberFormatException, which lands in the catch block. The value is not checked against
		// rangeList, so any integer reaches the navigator and the sort links.
		Integer rangeToShow = strRange != null? new Integer(strRange) : new Integer(10);
		
			  	// Flags for the "No ... Information Available" rows. Each starts true and is set
			  	// to false inside the column loop of its table once that pass has written its
			  	// cells. Nothing sets it back to true during the request.
			  	boolean noUser = true;
			 	boolean noLogin = true;
			   	// Icon pair for the login-name cells: activeUser in the active sessions table,
			   	// inactiveUser in the history table. The user parameter is compared without regard
			   	// to case. user=administrator picks the admin icons, user=OPERATOR picks the
			   	// operator icons, and a missing or other value keeps the default pair.
			   	String activeUser = "images/user_icon.gif";
			   	String inactiveUser = "images/user_icon_dis.gif";
			  	if(request.getParameter("user") != null && "Administrator".equalsIgnoreCase(request.getParameter("user"))){			  	
			  		activeUser = "images/admin_user.gif";
			  		inactiveUser = "images/admin_user_dis.gif";
			  	}
			  	else if(request.getParameter("user") != null && "Operator".equalsIgnoreCase(request.getParameter("user"))){
			  		activeUser = "images/operator_icon.gif";		  
			  		inactiveUser = "images/operator_icon_dis.gif";
			  	}
			  	
      out.write("\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td valign=\"top\" align=\"left\">\n\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:2px\">\n\t<tr> \n    \t<td><h1>User Audit</h1></td>\n\t</tr>\n\t</table>\n</td>\n</tr>\n\n<tr><td>&nbsp;</td></tr>\n\n<tr>\n\t<td valign=\"top\" align=\"left\">\n\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td align=\"left\"><strong>Active User List</strong></td>\n\t</tr>\n\t</table>\n\t</td>\n</tr>\n<tr>\n<td valign=\"top\" align=\"left\">\n");
      // Runs the TableTag given the attribute name activeUserSessionList. The TableModelTag below
      // uses that same string as its data source; the two are tied only by this matching name, so
      // renaming one requires renaming the other.
      if (_jspx_meth_g_data_0(_jspx_page_context))
        return;
      out.write(' ');
      out.write('\n');
      out.write('\t');
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_fa_arrayTableModel_0 = new com.adventnet.webclient.components.table.TableModelTag();
      _jspx_th_fa_arrayTableModel_0.setPageContext(_jspx_page_context);
      _jspx_th_fa_arrayTableModel_0.setParent(null);
      _jspx_th_fa_arrayTableModel_0.setDataSource("activeUserSessionList");
      // doStartTag returning SKIP_BODY (0) leaves the body out. EVAL_BODY_INCLUDE (1) writes the
      // body straight to the current writer. Any other non-zero result pushes a BodyContent
      // buffer, hands it to the tag and calls doInitBody before the first pass. Every body tag in
      // this method follows the same pattern.
      int _jspx_eval_fa_arrayTableModel_0 = _jspx_th_fa_arrayTableModel_0.doStartTag();
      if (_jspx_eval_fa_arrayTableModel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // The push happens only when the start result is not EVAL_BODY_INCLUDE. The popBody after
        // the loop uses the same test, so each push is matched by one pop and out returns to the
        // enclosing writer.
        if (_jspx_eval_fa_arrayTableModel_0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_fa_arrayTableModel_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_fa_arrayTableModel_0.doInitBody();
        }
        // The model tag publishes these values as attributes. They are read here before the first
        // pass and again after every doAfterBody, so each pass sees current values. findAttribute
        // searches page, request, session and application scope in that order. A cast throws
        // ClassCastException if the attribute of that name holds another type.
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body is written once per pass. doAfterBody returning EVAL_BODY_AGAIN repeats it, and
        // any other value ends the loop, so how many times the table is written is up to the tag.
        do {
          out.write(" \n\t\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"2\" cellspacing=\"0\" class='grayTableBorder'>\n\t\t\t<tr class=\"thead\"> \n\t\t\t");
          // Header row of the active table. A column iterator nested under the model through
          // setParent repeats its body while doAfterBody returns EVAL_BODY_AGAIN, and publishes
          // COLUMN_INDEX.
          com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_fa_arrayTableColumns_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
          _jspx_th_fa_arrayTableColumns_0.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayTableColumns_0.setParent(_jspx_th_fa_arrayTableModel_0);
          int _jspx_eval_fa_arrayTableColumns_0 = _jspx_th_fa_arrayTableColumns_0.doStartTag();
          if (_jspx_eval_fa_arrayTableColumns_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer COLUMN_INDEX = null;
            if (_jspx_eval_fa_arrayTableColumns_0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayTableColumns_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayTableColumns_0.doInitBody();
            }
            COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
            do {
              out.write(" \n\t\t\t");
              com.adventnet.webclient.components.table.HeaderDataTag _jspx_th_fa_arrayHeaders_0 = new com.adventnet.webclient.components.table.HeaderDataTag();
              _jspx_th_fa_arrayHeaders_0.setPageContext(_jspx_page_context);
              _jspx_th_fa_arrayHeaders_0.setParent(_jspx_th_fa_arrayTableColumns_0);
              // The header tag gets the name "*" and publishes the current header as the HEADER
              // attribute. The message helper inside its body reads that attribute.
              _jspx_th_fa_arrayHeaders_0.setHeaderName("*");
              int _jspx_eval_fa_arrayHeaders_0 = _jspx_th_fa_arrayHeaders_0.doStartTag();
              if (_jspx_eval_fa_arrayHeaders_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object HEADER = null;
                if (_jspx_eval_fa_arrayHeaders_0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_fa_arrayHeaders_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_fa_arrayHeaders_0.doInitBody();
                }
                HEADER = _jspx_page_context.findAttribute("HEADER");
                do {
                  out.write(" \n\t          <th width=\"33%\" height=\"20\">");
                  // The header text is the bundle message keyed by the current HEADER value, so
                  // each column name needs an entry in the bundle set at the top. JSTL writes
                  // ???key??? for a key that is missing.
                  if (_jspx_meth_fmt_message_0(_jspx_th_fa_arrayHeaders_0, _jspx_page_context))
                    return;
                  out.write("</th>\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_fa_arrayHeaders_0.doAfterBody();
                  HEADER = _jspx_page_context.findAttribute("HEADER");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_fa_arrayHeaders_0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              // A SKIP_PAGE result from any doEndTag stops the whole page. The return still runs
              // the finally block, so the page context is released.
              if (_jspx_th_fa_arrayHeaders_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              out.write(" \n\t\t\t");
              int evalDoAfterBody = _jspx_th_fa_arrayTableColumns_0.doAfterBody();
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_fa_arrayTableColumns_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_fa_arrayTableColumns_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write(" \n\t\t\t</tr>\n\t\t");
          // Row tag for active sessions. Each pass writes one tr, whose nested column iterator
          // holds cell tags for LOGIN_NAME, USER_HOST and START_TIME.
          com.adventnet.webclient.components.table.RowTag _jspx_th_fa_arrayTableRows_0 = new com.adventnet.webclient.components.table.RowTag();
          _jspx_th_fa_arrayTableRows_0.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayTableRows_0.setParent(_jspx_th_fa_arrayTableModel_0);
          int _jspx_eval_fa_arrayTableRows_0 = _jspx_th_fa_arrayTableRows_0.doStartTag();
          if (_jspx_eval_fa_arrayTableRows_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_fa_arrayTableRows_0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayTableRows_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayTableRows_0.doInitBody();
            }
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("  \n\t\t  <tr class=\"trow\"> \n\t\t  ");
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_fa_arrayTableColumns_1 = new com.adventnet.webclient.components.table.TableIteratorTag();
              _jspx_th_fa_arrayTableColumns_1.setPageContext(_jspx_page_context);
              _jspx_th_fa_arrayTableColumns_1.setParent(_jspx_th_fa_arrayTableRows_0);
              int _jspx_eval_fa_arrayTableColumns_1 = _jspx_th_fa_arrayTableColumns_1.doStartTag();
              if (_jspx_eval_fa_arrayTableColumns_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_fa_arrayTableColumns_1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_fa_arrayTableColumns_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_fa_arrayTableColumns_1.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_fa_arrayCell_0.setPageContext(_jspx_page_context);
                  _jspx_th_fa_arrayCell_0.setParent(_jspx_th_fa_arrayTableColumns_1);
                  // Each cell tag is given a column name and publishes the current row's value as
                  // VALUE, which the body wraps in a td.
                  _jspx_th_fa_arrayCell_0.setColumnName("LOGIN_NAME");
                  int _jspx_eval_fa_arrayCell_0 = _jspx_th_fa_arrayCell_0.doStartTag();
                  if (_jspx_eval_fa_arrayCell_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_fa_arrayCell_0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_fa_arrayCell_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_fa_arrayCell_0.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t  <td class=\"menuItemRow\"><img src=\"");
                      // The icon path printed here is one of the literal paths chosen earlier from
                      // the user parameter, never the parameter text itself.
                      out.print(activeUser);
                      out.write("\" border=\"0\" align=\"absmiddle\">&nbsp;");
                      // c:out escapes XML by default, so characters such as < or & in a login name
                      // are written as entities rather than as markup.
                      if (_jspx_meth_c_out_0(_jspx_th_fa_arrayCell_0, _jspx_page_context))
                        return;
                      out.write("</td>\n\t\t  ");
                      int evalDoAfterBody = _jspx_th_fa_arrayCell_0.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_fa_arrayCell_0 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_fa_arrayCell_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(" \n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_1 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_fa_arrayCell_1.setPageContext(_jspx_page_context);
                  _jspx_th_fa_arrayCell_1.setParent(_jspx_th_fa_arrayTableColumns_1);
                  _jspx_th_fa_arrayCell_1.setColumnName("USER_HOST");
                  int _jspx_eval_fa_arrayCell_1 = _jspx_th_fa_arrayCell_1.doStartTag();
                  if (_jspx_eval_fa_arrayCell_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_fa_arrayCell_1 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_fa_arrayCell_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_fa_arrayCell_1.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n    \t  <td class=\"menuItemRow\">&nbsp;");
                      if (_jspx_meth_c_out_1(_jspx_th_fa_arrayCell_1, _jspx_page_context))
                        return;
                      out.write("</td>\n\t\t  ");
                      int evalDoAfterBody = _jspx_th_fa_arrayCell_1.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_fa_arrayCell_1 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_fa_arrayCell_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t  ");
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_fa_arrayCell_2.setPageContext(_jspx_page_context);
                  _jspx_th_fa_arrayCell_2.setParent(_jspx_th_fa_arrayTableColumns_1);
                  _jspx_th_fa_arrayCell_2.setColumnName("START_TIME");
                  int _jspx_eval_fa_arrayCell_2 = _jspx_th_fa_arrayCell_2.doStartTag();
                  if (_jspx_eval_fa_arrayCell_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_fa_arrayCell_2 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_fa_arrayCell_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_fa_arrayCell_2.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t  <td class=\"menuItemRow\">&nbsp;");
                      // Formats the Long millisecond value with df's HH:mm:ss MMM dd yyyy pattern.
                      // df was built without a time zone or locale, so the text follows the
                      // server's defaults.
                      out.print(df.format(new Date(((java.lang.Long)VALUE).longValue()) ));
                      out.write("</td>\n\t\t  ");
                      int evalDoAfterBody = _jspx_th_fa_arrayCell_2.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_fa_arrayCell_2 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_fa_arrayCell_2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write("\n\t\t\t");
                   // Set after the three active-table cells of a column pass. Once false, it keeps
                   // the "No User Information Available" row from being written for any later row
                   // of this table.
                   noUser = false; 
                  out.write("\n          ");
                  int evalDoAfterBody = _jspx_th_fa_arrayTableColumns_1.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_fa_arrayTableColumns_1 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_fa_arrayTableColumns_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              out.write(" \n\n\t\t  </tr>\n\t\t\t ");
              // Tested after each row's column loop. The message row is written only if no column
              // pass in this table has finished its cells yet.
              if ( noUser ) { 
              out.write("\n          <tr> \n            <td height=\"28\" colspan=\"8\" align=\"center\" valign=\"middle\">No User Information Available</td>\n          </tr>\n          ");
 } 
              out.write('\n');
              out.write('\t');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_fa_arrayTableRows_0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_fa_arrayTableRows_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_fa_arrayTableRows_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write(" \n\t\t</table>\n\t");
          // End of one pass over the active table's body. doAfterBody decides whether the whole
          // table is written again, and the model's attributes are reread for that next pass.
          int evalDoAfterBody = _jspx_th_fa_arrayTableModel_0.doAfterBody();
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
        if (_jspx_eval_fa_arrayTableModel_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // Ends the first model tag. SKIP_PAGE here stops the page before the history section is
      // written.
      if (_jspx_th_fa_arrayTableModel_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write(" \n</td>\n</tr>\n\n\n<tr><td>&nbsp;</td></tr>\n\n<tr>\n\t<td valign=\"top\" align=\"left\">\n\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td align=\"left\"><strong>User Login History</strong></td>\n\t</tr>\n\t</table>\n\t</td>\n</tr>\n\n");
 // Value passed to setRbbname of the history TableTag. That tag also gets the attribute name
 // userSessionList, which the second TableModelTag uses as its data source.
 String rbbName = "UserLoginHistory"; 
      out.write("\n\n\n<tr>\n<td valign=\"top\" align=\"left\">\n\n");
      com.adventnet.la.TableTag _jspx_th_dc_table_0 = new com.adventnet.la.TableTag();
      _jspx_th_dc_table_0.setPageContext(_jspx_page_context);
      _jspx_th_dc_table_0.setParent(null);
      _jspx_th_dc_table_0.setRbbname((java.lang.String) rbbName);
      _jspx_th_dc_table_0.setAttribute((java.lang.String) "userSessionList");
      _jspx_th_dc_table_0.setUseparams("true");
      // This TableTag's start result is not used and no body is written for it; only doEndTag is
      // checked for SKIP_PAGE.
      _jspx_th_dc_table_0.doStartTag();
      if (_jspx_th_dc_table_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write('\n');
      out.write('\n');
      out.write('\t');
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_fa_arrayTableModel_1 = new com.adventnet.webclient.components.table.TableModelTag();
      _jspx_th_fa_arrayTableModel_1.setPageContext(_jspx_page_context);
      _jspx_th_fa_arrayTableModel_1.setParent(null);
      _jspx_th_fa_arrayTableModel_1.setDataSource("userSessionList");
      int _jspx_eval_fa_arrayTableModel_1 = _jspx_th_fa_arrayTableModel_1.doStartTag();
      if (_jspx_eval_fa_arrayTableModel_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        if (_jspx_eval_fa_arrayTableModel_1 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_fa_arrayTableModel_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_fa_arrayTableModel_1.doInitBody();
        }
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        do {
          out.write("\n\n\t\t");

		// Total record count for the navigator, taken from the RECORDS_COUNT attribute. The value
		// is turned to text by appending it to an empty StringBuffer and then parsed, so Long 137
		// becomes "137" and then 137L. If the attribute is missing the text is "null", the Long
		// constructor throws NumberFormatException, and the request ends in the catch block.
		Long totalCount = new Long(new StringBuffer().append("").append(pageContext.findAttribute("RECORDS_COUNT")).toString());
		// Current page as text, passed unchanged to the navigator. It defaults to "1" without a
		// PAGE_NUMBER parameter and is not checked here to be a number.
		String pageNumber = request.getParameter("PAGE_NUMBER");
		if(pageNumber == null)
		{
			pageNumber = "1";
		}
	
          out.write("\n\n\t\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"2\" cellspacing=\"0\" class='grayTableBorder'>\n\n\t\t<tr>\n\t\t<th colspan=\"4\" align=\"left\" valign=\"middle\">\n\t\t\t<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\"  align=\"left\" >\n\t\t\t<tr>\n\t\t\t<td id=\"navigator\" >\n\t\t\t\n\t\t\t");

			// Base URL for the navigator. It is the rebuilt query string and ends in '&' like
			// parameterBuffer.
			String url =  parameterBuffer.toString();
			// Both request attributes must exist before the navigator's body runs.
			// _jspx_meth_c_if_2 shows the page-size panel when RANGE_PANEL_ENABLED equals 'true'.
			// _jspx_meth_c_forEach_1 draws one link per entry of RANGE_LIST.
			request.setAttribute("RANGE_PANEL_ENABLED", "true");
			request.setAttribute("RANGE_LIST",rangeList);
		
          out.write("\n\t\t\t\t\n\t\t\t\t");
          // Paging navigator for the history table, nested in the second model. It receives the
          // total count, the page size, setLinksPerPage of "10", the base URL and the current
          // page. Its body then reads request attributes such as FROM_INDEX, TO_INDEX,
          // TOTAL_RECORDS, LINKS and TOTAL_PAGES, so those must be in request scope when the body
          // runs.
          com.adventnet.webclient.components.increments.PageNavigationXTag _jspx_th_fa_pageNavigationX_0 = new com.adventnet.webclient.components.increments.PageNavigationXTag();
          _jspx_th_fa_pageNavigationX_0.setPageContext(_jspx_page_context);
          _jspx_th_fa_pageNavigationX_0.setParent(_jspx_th_fa_arrayTableModel_1);
          _jspx_th_fa_pageNavigationX_0.setTotalRecords(totalCount);
          _jspx_th_fa_pageNavigationX_0.setRecordsPerPage(rangeToShow);
          _jspx_th_fa_pageNavigationX_0.setLinksPerPage("10");
          _jspx_th_fa_pageNavigationX_0.setForwardTo((java.lang.String) url);
          _jspx_th_fa_pageNavigationX_0.setPageNumber(pageNumber);
          int _jspx_eval_fa_pageNavigationX_0 = _jspx_th_fa_pageNavigationX_0.doStartTag();
          // The navigator's body is written straight to the current writer with no buffer push,
          // unlike the table tags. It repeats only while doAfterBody returns EVAL_BODY_AGAIN.
          if (_jspx_eval_fa_pageNavigationX_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\n\t\t\t\t\t\t\t\t");
              out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n \n<html>\n<head>\n    <title>Untitled Document</title>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n\n<body>\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\">\n    <tr> \n        <td>\n            <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\">\n                <tr> \n                    <td width=\"25%\" nowrap> \n                        <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">Showing : ");
              // "Showing : x to y of z" is filled by three c:out helpers that read FROM_INDEX,
              // TO_INDEX and TOTAL_RECORDS from request scope. A missing attribute writes nothing.
              if (_jspx_meth_c_out_2(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write(" to ");
              if (_jspx_meth_c_out_3(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write(" of ");
              if (_jspx_meth_c_out_4(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write(" </td>\n                            </tr>\n                        </table> \n                    </td>\n                    <td width=\"50%\"> \n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> \n                                ");
              // The four helpers that follow draw, in order, the First and Previous links, the
              // numbered page links, the Next and Last links, and the page-size panel. Each
              // returns true only when a tag inside it ends the page.
              if (_jspx_meth_c_if_0(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write("\n                \n                                <td nowrap class=\"bodytext\">Page :</td>\n\n                                ");
              if (_jspx_meth_c_forEach_0(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write("\n                                ");
              if (_jspx_meth_c_if_1(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write("\n                            </tr>\n                        </table> \n                    </td>\n\t\t\t\t\t\t\t\t\t\t");
              if (_jspx_meth_c_if_2(_jspx_th_fa_pageNavigationX_0, _jspx_page_context))
                return;
              out.write("\n                </tr>\n            </table>\n        </td>\n    </tr>\n</table>\n</body>\n</html>\n");
              out.write("\n\t\t\t\t");
              int evalDoAfterBody = _jspx_th_fa_pageNavigationX_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_fa_pageNavigationX_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write("\n\t\t\t</td>\n\t\t\t</tr>\n\t\t\t</table>\n\t\t</th>\n\t\t</tr>\n\t\t<tr class=\"thead\"> \n\t\t");
          // Header row of the history table. For each header the header tag publishes, a th with a
          // sort link is written, but only for names in columnList.
          com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_fa_arrayTableColumns_2 = new com.adventnet.webclient.components.table.TableIteratorTag();
          _jspx_th_fa_arrayTableColumns_2.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayTableColumns_2.setParent(_jspx_th_fa_arrayTableModel_1);
          int _jspx_eval_fa_arrayTableColumns_2 = _jspx_th_fa_arrayTableColumns_2.doStartTag();
          if (_jspx_eval_fa_arrayTableColumns_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer COLUMN_INDEX = null;
            if (_jspx_eval_fa_arrayTableColumns_2 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayTableColumns_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayTableColumns_2.doInitBody();
            }
            COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
            do {
              out.write(" \n\t\t");
              com.adventnet.webclient.components.table.HeaderDataTag _jspx_th_fa_arrayHeaders_1 = new com.adventnet.webclient.components.table.HeaderDataTag();
              _jspx_th_fa_arrayHeaders_1.setPageContext(_jspx_page_context);
              _jspx_th_fa_arrayHeaders_1.setParent(_jspx_th_fa_arrayTableColumns_2);
              _jspx_th_fa_arrayHeaders_1.setHeaderName("*");
              int _jspx_eval_fa_arrayHeaders_1 = _jspx_th_fa_arrayHeaders_1.doStartTag();
              if (_jspx_eval_fa_arrayHeaders_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object HEADER = null;
                if (_jspx_eval_fa_arrayHeaders_1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_fa_arrayHeaders_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_fa_arrayHeaders_1.doInitBody();
                }
                HEADER = _jspx_page_context.findAttribute("HEADER");
                do {
                  out.write("\n\t\t\n\t\t\t");

					// Sort direction for the header links, toggled from the mode attribute in any
					// scope. Absent gives DESC, DESC in any letter case gives ASC, and any other
					// value gives DESC. It reads attributes, not the mode request parameter, which
					// the query-string loop leaves out.
					String mode = (String)pageContext.findAttribute("mode");
					if(mode == null)
					{
						mode = "DESC";
					}
					else
					{
						mode = "DESC".equalsIgnoreCase(mode)?"ASC":"DESC";
					}

					// Sort link for one column: the rebuilt query string, then mode, FROM_INDEX=0
					// and the current page size. With base
					// ./index2.do?url=sessionList&completeData=true&, mode ASC and RANGE 20 it
					// reads
					// ./index2.do?url=sessionList&completeData=true&mode=ASC&FROM_INDEX=0&RANGE=20,
					// and the markup then adds &orderBy= and the header name. It is rebuilt on
					// every header pass.
					String headerLink = new StringBuffer().append(parameterBuffer.toString()).append("mode=")
												.append(mode).append("&FROM_INDEX=0&RANGE=").append(rangeToShow).toString();
					
					// The header name serves as the orderBy value and as the message key for the
					// link text. A name outside columnList skips the whole th, including both
					// uses.
					String headerName = (String)pageContext.findAttribute("HEADER");
					if(columnList.contains(headerName))
					{
				
          out.write("\n\t\t\t\t\t\t<th class=\"tablHdr\" align=\"center\" width=\"14%\" height=\"20\"><a href=\"");
          out.print(headerLink);
          out.write("&orderBy=");
          // orderBy gets the header name through c:out, so it is XML-escaped but not URL-encoded
          // like the rebuilt parameters.
          if (_jspx_meth_c_out_22(_jspx_th_fa_arrayHeaders_1, _jspx_page_context))
            return;
          out.write('"');
          out.write('>');
          // The link text is the bundle message for the header name, looked up in the bundle set
          // at the top of the page.
          if (_jspx_meth_fmt_message_1(_jspx_th_fa_arrayHeaders_1, _jspx_page_context))
            return;
          out.write("</a></th>\n\t\t\t\t");
          }
          out.write('\n');
          out.write('\t');
          out.write('\t');
          int evalDoAfterBody = _jspx_th_fa_arrayHeaders_1.doAfterBody();
          HEADER = _jspx_page_context.findAttribute("HEADER");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_fa_arrayHeaders_1 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_fa_arrayHeaders_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write('\n');
      out.write('\t');
      out.write('\t');
      int evalDoAfterBody = _jspx_th_fa_arrayTableColumns_2.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_fa_arrayTableColumns_2 != 1) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_fa_arrayTableColumns_2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
  out.write(" \n\t\t</tr>\n\n\n\t\t");
  // History rows use the inactive icon for the login name and add a CLOSETIME cell, so each column
  // pass writes four cells instead of the active table's three.
  com.adventnet.webclient.components.table.RowTag _jspx_th_fa_arrayTableRows_1 = new com.adventnet.webclient.components.table.RowTag();
  _jspx_th_fa_arrayTableRows_1.setPageContext(_jspx_page_context);
  _jspx_th_fa_arrayTableRows_1.setParent(_jspx_th_fa_arrayTableModel_1);
  int _jspx_eval_fa_arrayTableRows_1 = _jspx_th_fa_arrayTableRows_1.doStartTag();
  if (_jspx_eval_fa_arrayTableRows_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_fa_arrayTableRows_1 != 1) {
      out = _jspx_page_context.pushBody();
      _jspx_th_fa_arrayTableRows_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_fa_arrayTableRows_1.doInitBody();
    }
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      out.write("\t\n\t\t<tr class=\"trow\"> \n\t\t");
      com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_fa_arrayTableColumns_3 = new com.adventnet.webclient.components.table.TableIteratorTag();
      _jspx_th_fa_arrayTableColumns_3.setPageContext(_jspx_page_context);
      _jspx_th_fa_arrayTableColumns_3.setParent(_jspx_th_fa_arrayTableRows_1);
      int _jspx_eval_fa_arrayTableColumns_3 = _jspx_th_fa_arrayTableColumns_3.doStartTag();
      if (_jspx_eval_fa_arrayTableColumns_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Integer COLUMN_INDEX = null;
        if (_jspx_eval_fa_arrayTableColumns_3 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_fa_arrayTableColumns_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_fa_arrayTableColumns_3.doInitBody();
        }
        COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
        do {
          out.write(" \n\t\t");
          com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_3 = new com.adventnet.webclient.components.table.CellDataTag();
          _jspx_th_fa_arrayCell_3.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayCell_3.setParent(_jspx_th_fa_arrayTableColumns_3);
          _jspx_th_fa_arrayCell_3.setColumnName("LOGIN_NAME");
          int _jspx_eval_fa_arrayCell_3 = _jspx_th_fa_arrayCell_3.doStartTag();
          if (_jspx_eval_fa_arrayCell_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Object VALUE = null;
            if (_jspx_eval_fa_arrayCell_3 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayCell_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayCell_3.doInitBody();
            }
            VALUE = _jspx_page_context.findAttribute("VALUE");
            do {
              out.write("\n\t\t<td class=\"menuItemRow\"><img src=\"");
              // inactiveUser, like activeUser, holds only one of the fixed image paths chosen from
              // the user parameter.
              out.print(inactiveUser);
              out.write("\" border=\"0\" align=\"absmiddle\">&nbsp;");
              if (_jspx_meth_c_out_23(_jspx_th_fa_arrayCell_3, _jspx_page_context))
                return;
              out.write("</td>\n\t\t");
              int evalDoAfterBody = _jspx_th_fa_arrayCell_3.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_fa_arrayCell_3 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_fa_arrayCell_3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write(" \n\t\t");
          com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_4 = new com.adventnet.webclient.components.table.CellDataTag();
          _jspx_th_fa_arrayCell_4.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayCell_4.setParent(_jspx_th_fa_arrayTableColumns_3);
          _jspx_th_fa_arrayCell_4.setColumnName("USER_HOST");
          int _jspx_eval_fa_arrayCell_4 = _jspx_th_fa_arrayCell_4.doStartTag();
          if (_jspx_eval_fa_arrayCell_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Object VALUE = null;
            if (_jspx_eval_fa_arrayCell_4 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayCell_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayCell_4.doInitBody();
            }
            VALUE = _jspx_page_context.findAttribute("VALUE");
            do {
              out.write("\n\t\t<td class=\"menuItemRow\">&nbsp;");
              if (_jspx_meth_c_out_24(_jspx_th_fa_arrayCell_4, _jspx_page_context))
                return;
              out.write("</td>\n\t\t");
              int evalDoAfterBody = _jspx_th_fa_arrayCell_4.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_fa_arrayCell_4 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_fa_arrayCell_4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write('\n');
          out.write('\t');
          out.write('\t');
          com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_5 = new com.adventnet.webclient.components.table.CellDataTag();
          _jspx_th_fa_arrayCell_5.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayCell_5.setParent(_jspx_th_fa_arrayTableColumns_3);
          _jspx_th_fa_arrayCell_5.setColumnName("START_TIME");
          int _jspx_eval_fa_arrayCell_5 = _jspx_th_fa_arrayCell_5.doStartTag();
          if (_jspx_eval_fa_arrayCell_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Object VALUE = null;
            if (_jspx_eval_fa_arrayCell_5 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayCell_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayCell_5.doInitBody();
            }
            VALUE = _jspx_page_context.findAttribute("VALUE");
            do {
              out.write("\n\t\t<td class=\"menuItemRow\">&nbsp;");
              // START_TIME uses the same df and the same Long cast as the active table, so the
              // same precondition holds: the value must be a non-null Long of epoch milliseconds.
              out.print(df.format(new Date(((java.lang.Long)VALUE).longValue()) ));
              out.write("</td>\n\t\t");
              int evalDoAfterBody = _jspx_th_fa_arrayCell_5.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_fa_arrayCell_5 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_fa_arrayCell_5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write(" \n\t\t");
          com.adventnet.webclient.components.table.CellDataTag _jspx_th_fa_arrayCell_6 = new com.adventnet.webclient.components.table.CellDataTag();
          _jspx_th_fa_arrayCell_6.setPageContext(_jspx_page_context);
          _jspx_th_fa_arrayCell_6.setParent(_jspx_th_fa_arrayTableColumns_3);
          _jspx_th_fa_arrayCell_6.setColumnName("CLOSETIME");
          int _jspx_eval_fa_arrayCell_6 = _jspx_th_fa_arrayCell_6.doStartTag();
          if (_jspx_eval_fa_arrayCell_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Object VALUE = null;
            if (_jspx_eval_fa_arrayCell_6 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_fa_arrayCell_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_fa_arrayCell_6.doInitBody();
            }
            VALUE = _jspx_page_context.findAttribute("VALUE");
            do {
              out.write("\n\t\t<td class=\"menuItemRow\">&nbsp;");
              // CLOSETIME goes through the same cast. A row whose CLOSETIME is null or not a Long
              // throws here and sends the request to the catch block.
              out.print(df.format(new Date(((java.lang.Long)VALUE).longValue()) ));
              out.write("</td>\n\t\t");
              int evalDoAfterBody = _jspx_th_fa_arrayCell_6.doAfterBody();
              VALUE = _jspx_page_context.findAttribute("VALUE");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_fa_arrayCell_6 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_fa_arrayCell_6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write("\n\t   ");
           // Set after the four history cells of a column pass. Once false, it keeps the "No Login
           // Information Available" row from appearing for later rows of this table.
           noLogin = false; 
          out.write("\n\t\t");
          int evalDoAfterBody = _jspx_th_fa_arrayTableColumns_3.doAfterBody();
          COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_fa_arrayTableColumns_3 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_fa_arrayTableColumns_3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write(" \n\t\t</tr>\n\t\t");
      // Same rule as the active table: the message row is written only while noLogin is still true
      // after the row's column loop.
      if ( noLogin ) { 
      out.write("\n          <tr> \n            <td height=\"28\" colspan=\"8\" align=\"center\" valign=\"middle\">No Login Information Available</td>\n          </tr>\n          ");
 } 
      out.write('\n');
      out.write('\t');
      out.write('\t');
      int evalDoAfterBody = _jspx_th_fa_arrayTableRows_1.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_fa_arrayTableRows_1 != 1) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_fa_arrayTableRows_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
  out.write("\n\t\t</table>\n\t");
  // End of one pass over the history model's body. doAfterBody decides whether the history table,
  // navigator included, is written again, and the model's attributes are reread for that pass.
  int evalDoAfterBody = _jspx_th_fa_arrayTableModel_1.doAfterBody();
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
if (_jspx_eval_fa_arrayTableModel_1 != 1) {
  out = _jspx_page_context.popBody();
}
}
// Ends the second model tag. SKIP_PAGE here leaves out the closing markup of the page.
if (_jspx_th_fa_arrayTableModel_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return;
// Closes the outer layout table and the document opened before the active sessions section.
out.write("\n\n</td>\n</tr>\n\n</table>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is a tag's normal way to stop the page, so it is swallowed. Any other
      // Throwable restores the page's own writer, clears its unflushed buffer when it has one, and
      // goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, and gives the page context back
      // to the factory once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the page's default message bundle to the base name WEB-INF/MessageResources. Every
   * fmt:message helper depends on it. The tag has no body, so only doEndTag's result matters.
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
    if (_jspx_th_fmt_setBundle_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Runs the TableTag for active sessions with Rbbname ActiveUsers and attribute name
   * activeUserSessionList, which is the data source of the first TableModelTag. The start result
   * is not used; only a SKIP_PAGE end is reported.
   */
  private boolean _jspx_meth_g_data_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.adventnet.la.TableTag _jspx_th_dc_table_1 = new com.adventnet.la.TableTag();
    _jspx_th_dc_table_1.setPageContext(_jspx_page_context);
    _jspx_th_dc_table_1.setParent(null);
    _jspx_th_dc_table_1.setRbbname((java.lang.String) "ActiveUsers");
    _jspx_th_dc_table_1.setAttribute((java.lang.String) "activeUserSessionList");
    _jspx_th_dc_table_1.setUseparams("true");
    _jspx_th_dc_table_1.doStartTag();
    if (_jspx_th_dc_table_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the bundle message keyed by the current HEADER for a column header of the active table.
   * The header tag passed in becomes the message tag's parent.
   */
  private boolean _jspx_meth_fmt_message_0(
    JspTag _jspx_th_fa_arrayHeaders_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayHeaders_0);
    _jspx_th_fmt_message_0.setKey("${HEADER}");
    _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the current VALUE, the login name in the active table, through c:out with XML escaping
   * on, under the first cell tag.
   */
  private boolean _jspx_meth_c_out_0(
    JspTag _jspx_th_fa_arrayCell_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayCell_0);
    _jspx_th_c_out_0.setValue("${VALUE}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the USER_HOST value of the active table the same way, under the second cell tag.
   */
  private boolean _jspx_meth_c_out_1(
    JspTag _jspx_th_fa_arrayCell_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayCell_1);
    _jspx_th_c_out_1.setValue("${VALUE}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the request attribute FROM_INDEX. The requestScope prefix limits the lookup to request
   * attributes, so a page or session attribute with the same name is not used.
   */
  private boolean _jspx_meth_c_out_2(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_out_2.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the request attribute TO_INDEX, the second number of "Showing : x to y of z".
   */
  private boolean _jspx_meth_c_out_3(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_out_3.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the request attribute TOTAL_RECORDS, the last number of "Showing : x to y of z".
   */
  private boolean _jspx_meth_c_out_4(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_out_4.setValue("${requestScope.TOTAL_RECORDS}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the First and Previous links only when PAGE_NUMBER in request scope is greater than 1.
   * EL compares numerically, so "2" counts as 2. A missing attribute is treated as 0, so on page 1
   * or without the attribute nothing is written.
   */
  private boolean _jspx_meth_c_if_0(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_if_0.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        // Each link is a request-scope URL followed by &uniqueId= and the request's uniqueId
        // parameter. Without that parameter c:out writes nothing, leaving &uniqueId= with an empty
        // value.
        if (_jspx_meth_c_out_5(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/first_link.png\" alt=\"First\" width=\"23\" height=\"13\" border=\"0\" title=\"First Page\"></a></td>\n                \n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_out_7(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\"><img src=\"images/previous_link.png\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"previous Page\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the FIRST_LINK request attribute as the href of the First link.
   */
  private boolean _jspx_meth_c_out_5(
    JspTag _jspx_th_c_if_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_5.setValue("${requestScope.FIRST_LINK}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Reads uniqueId from the request parameters (param), not from attributes. The query-string
   * rebuild leaves uniqueId out, so the links here add it back from the parameter.
   */
  private boolean _jspx_meth_c_out_6(
    JspTag _jspx_th_c_if_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_6.setValue("${param.uniqueId}");
    _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the PREVIOUS_LINK request attribute as the href of the Previous link.
   */
  private boolean _jspx_meth_c_out_7(
    JspTag _jspx_th_c_if_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_7.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Adds the uniqueId parameter to the Previous link, the same way as for the First link.
   */
  private boolean _jspx_meth_c_out_8(
    JspTag _jspx_th_c_if_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_8.setValue("${param.uniqueId}");
    _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Loops pgNumber from FROM_LINK to TO_LINK inclusive, both request attributes, and publishes the
   * loop status as index. With FROM_LINK 11 and TO_LINK 15 it runs five times, and pgNumber 13 has
   * index.count 3, so _jspx_meth_c_out_10 picks LINKS[2].
   */
  private boolean _jspx_meth_c_forEach_0(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_forEach_0.setBegin("${requestScope.FROM_LINK}");
    _jspx_th_c_forEach_0.setEnd("${requestScope.TO_LINK}");
    _jspx_th_c_forEach_0.setVar("pgNumber");
    _jspx_th_c_forEach_0.setVarStatus("index");
    // Counter shared with the nested helpers. If an exception escapes the loop, the catch pops
    // that many buffered bodies so out points back at the enclosing writer before doCatch.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                                    ");
          if (_jspx_meth_c_choose_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // The iteration tag implements TryCatchFinally. An exception in the loop is passed to
      // doCatch, which may rethrow it, and doFinally runs on every exit so the tag can reset its
      // state.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
    }
    return false;
  }

  /**
   * For each page number, ChooseTag writes the first matching when branch and leaves the otherwise
   * branch for the rest. The result is either a bold current-page cell or a link.
   */
  private boolean _jspx_meth_c_choose_0(
    JspTag _jspx_th_c_forEach_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                        ");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                                        ");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                                    ");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Matches when pgNumber equals PAGE_NUMBER in request scope. EL equality coerces both to
   * numbers, so "3" and 3 match. The current page is shown in brackets without a link, for example
   * [3].
   */
  private boolean _jspx_meth_c_when_0(
    JspTag _jspx_th_c_choose_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                            <td nowrap class=\"bodyTextbold\">[");
        if (_jspx_meth_c_out_9(_jspx_th_c_when_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("]</td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the current loop number pgNumber inside the brackets of the current-page cell.
   */
  private boolean _jspx_meth_c_out_9(
    JspTag _jspx_th_c_when_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_c_out_9.setValue("${pgNumber}");
    _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Any page number other than the current one becomes a link to its LINKS entry, with uniqueId
   * appended and the number as the link text.
   */
  private boolean _jspx_meth_c_otherwise_0(
    JspTag _jspx_th_c_choose_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                            <td nowrap class=\"bodyText\"><a href='");
        if (_jspx_meth_c_out_10(_jspx_th_c_otherwise_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_out_11(_jspx_th_c_otherwise_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("' class=\"link\">");
        if (_jspx_meth_c_out_12(_jspx_th_c_otherwise_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</a></td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * index.count starts at 1, so subtracting 1 gives the zero-based position in LINKS. The first
   * number of the loop always uses LINKS[0], whatever its value. An index past the end of a list
   * evaluates to null in EL and writes nothing.
   */
  private boolean _jspx_meth_c_out_10(
    JspTag _jspx_th_c_otherwise_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_c_out_10.setValue("${requestScope.LINKS[index.count-1]}");
    _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Adds the uniqueId request parameter to a page-number link. It is empty when the parameter is
   * absent.
   */
  private boolean _jspx_meth_c_out_11(
    JspTag _jspx_th_c_otherwise_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_c_out_11.setValue("${param.uniqueId}");
    _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes pgNumber as the visible text of a page-number link.
   */
  private boolean _jspx_meth_c_out_12(
    JspTag _jspx_th_c_otherwise_0,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_12 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_c_out_12.setValue("${pgNumber}");
    _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes Next and Last whenever PAGE_NUMBER differs from TOTAL_PAGES, both in request scope.
   * When both are missing, EL treats null == null as equal, so nothing is written.
   */
  private boolean _jspx_meth_c_if_1(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_if_1.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        // Like the First and Previous links, each href is a request-scope URL followed by
        // &uniqueId= and the request parameter.
        if (_jspx_meth_c_out_13(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_out_14(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/next_link.png\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"Next Page\"></a></td>\n                \n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_out_15(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_out_16(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/last_link.png\" alt=\"Last\" width=\"23\" height=\"13\" border=\"0\" title=\"Last Page\"></a></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the NEXT_LINK request attribute as the href of the Next link.
   */
  private boolean _jspx_meth_c_out_13(
    JspTag _jspx_th_c_if_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_13 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_13.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_out_13.doStartTag();
    if (_jspx_th_c_out_13.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Adds the uniqueId request parameter to the Next link.
   */
  private boolean _jspx_meth_c_out_14(
    JspTag _jspx_th_c_if_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_14.setPageContext(_jspx_page_context);
    _jspx_th_c_out_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_14.setValue("${param.uniqueId}");
    _jspx_th_c_out_14.doStartTag();
    if (_jspx_th_c_out_14.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the LAST_LINK request attribute as the href of the Last link.
   */
  private boolean _jspx_meth_c_out_15(
    JspTag _jspx_th_c_if_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_15 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_15.setPageContext(_jspx_page_context);
    _jspx_th_c_out_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_15.setValue("${requestScope.LAST_LINK}");
    _jspx_th_c_out_15.doStartTag();
    if (_jspx_th_c_out_15.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Adds the uniqueId request parameter to the Last link.
   */
  private boolean _jspx_meth_c_out_16(
    JspTag _jspx_th_c_if_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_16 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_16.setPageContext(_jspx_page_context);
    _jspx_th_c_out_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_16.setValue("${param.uniqueId}");
    _jspx_th_c_out_16.doStartTag();
    if (_jspx_th_c_out_16.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Page-size panel, shown when RANGE_PANEL_ENABLED equals 'true'. The name has no scope prefix,
   * so page scope is searched before the request attribute this page sets just before the
   * navigator.
   */
  private boolean _jspx_meth_c_if_2(
    JspTag _jspx_th_fa_pageNavigationX_0,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_pageNavigationX_0);
    _jspx_th_c_if_2.setTest("${RANGE_PANEL_ENABLED == 'true'}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("          \n                    <td width=\"25%\" nowrap> \n                    <div align=\"right\"> \n                        <table border=\"0\" cellpadding=\"3\" cellspacing=\"2\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">View per page :&nbsp;</td>\n\n                                ");
        if (_jspx_meth_c_forEach_1(_jspx_th_c_if_2, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                    </div></td>\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Makes one pass per entry of RANGE_LIST in request scope, which is the static rangeList, and
   * publishes each entry as value. An empty or missing list writes no size links.
   */
  private boolean _jspx_meth_c_forEach_1(
    JspTag _jspx_th_c_if_2,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_1 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    _jspx_th_c_forEach_1.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_2);
    _jspx_th_c_forEach_1.setVar("value");
    _jspx_th_c_forEach_1.setItems("${requestScope.RANGE_LIST}");
    int[] _jspx_push_body_count_c_forEach_1 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_1 = _jspx_th_c_forEach_1.doStartTag();
      if (_jspx_eval_c_forEach_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                   \n                                    ");
          if (_jspx_meth_c_choose_1(_jspx_th_c_forEach_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_forEach_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      while (_jspx_push_body_count_c_forEach_1[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_forEach_1.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_1.doFinally();
    }
    return false;
  }

  /**
   * For each size, writes the bold current size or a link, whichever branch matches first.
   */
  private boolean _jspx_meth_c_choose_1(
    JspTag _jspx_th_c_forEach_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_1);
    int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
    if (_jspx_eval_c_choose_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                        ");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("\n                                        ");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("\n                                    ");
        int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The size equal to RECORDS_PER_PAGE is shown bold in brackets without a link, for example [25].
   * EL coerces the Integer entry and the attribute to numbers before comparing.
   */
  private boolean _jspx_meth_c_when_1(
    JspTag _jspx_th_c_choose_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
    _jspx_th_c_when_1.setTest("${requestScope.RECORDS_PER_PAGE == value}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                            <td nowrap class=\"bodyTextBold\">[");
        if (_jspx_meth_c_out_17(_jspx_th_c_when_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("]</td>    \n                                        ");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the matching size inside the brackets of the bold cell.
   */
  private boolean _jspx_meth_c_out_17(
    JspTag _jspx_th_c_when_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_17 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_17.setPageContext(_jspx_page_context);
    _jspx_th_c_out_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
    _jspx_th_c_out_17.setValue("${value}");
    _jspx_th_c_out_17.doStartTag();
    if (_jspx_th_c_out_17.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Every other size becomes a link: FORWARD_TO, then FROM_INDEX=1, with TO_INDEX and RANGE both
   * set to the size. For 50 the href ends in &FROM_INDEX=1&TO_INDEX=50&RANGE=50, the link text is
   * 50, and the next request's rangeToShow becomes 50.
   */
  private boolean _jspx_meth_c_otherwise_1(
    JspTag _jspx_th_c_choose_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
    int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
    if (_jspx_eval_c_otherwise_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                            <td nowrap><a href=\"");
        if (_jspx_meth_c_out_18(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("&FROM_INDEX=1&TO_INDEX=");
        if (_jspx_meth_c_out_19(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("&RANGE=");
        if (_jspx_meth_c_out_20(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("\" class=\"link\">");
        if (_jspx_meth_c_out_21(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
          return true;
        out.write("</a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the FORWARD_TO request attribute as the start of a size link. The fixed text after it
   * begins with '&', so this value is the base the paging parameters are appended to.
   */
  private boolean _jspx_meth_c_out_18(
    JspTag _jspx_th_c_otherwise_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_18 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_18.setPageContext(_jspx_page_context);
    _jspx_th_c_out_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
    _jspx_th_c_out_18.setValue("${requestScope.FORWARD_TO}");
    _jspx_th_c_out_18.doStartTag();
    if (_jspx_th_c_out_18.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the size as TO_INDEX, so the link asks for records 1 through the chosen size.
   */
  private boolean _jspx_meth_c_out_19(
    JspTag _jspx_th_c_otherwise_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_19 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_19.setPageContext(_jspx_page_context);
    _jspx_th_c_out_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
    _jspx_th_c_out_19.setValue("${value}");
    _jspx_th_c_out_19.doStartTag();
    if (_jspx_th_c_out_19.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the size as RANGE, which the next request reads into rangeToShow.
   */
  private boolean _jspx_meth_c_out_20(
    JspTag _jspx_th_c_otherwise_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_20 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_20.setPageContext(_jspx_page_context);
    _jspx_th_c_out_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
    _jspx_th_c_out_20.setValue("${value}");
    _jspx_th_c_out_20.doStartTag();
    if (_jspx_th_c_out_20.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the size as the visible link text.
   */
  private boolean _jspx_meth_c_out_21(
    JspTag _jspx_th_c_otherwise_1,
    PageContext _jspx_page_context,
    int[] _jspx_push_body_count_c_forEach_1)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_21 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_21.setPageContext(_jspx_page_context);
    _jspx_th_c_out_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
    _jspx_th_c_out_21.setValue("${value}");
    _jspx_th_c_out_21.doStartTag();
    if (_jspx_th_c_out_21.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the current HEADER as the orderBy value of a history sort link, XML-escaped by c:out.
   */
  private boolean _jspx_meth_c_out_22(
    JspTag _jspx_th_fa_arrayHeaders_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_22 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_22.setPageContext(_jspx_page_context);
    _jspx_th_c_out_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayHeaders_1);
    _jspx_th_c_out_22.setValue("${HEADER}");
    _jspx_th_c_out_22.doStartTag();
    if (_jspx_th_c_out_22.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the bundle message keyed by HEADER as the text of a history sort link. A key missing
   * from the bundle shows as ???key???.
   */
  private boolean _jspx_meth_fmt_message_1(
    JspTag _jspx_th_fa_arrayHeaders_1,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayHeaders_1);
    _jspx_th_fmt_message_1.setKey("${HEADER}");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the login name VALUE of a history row escaped, after the inactive icon.
   */
  private boolean _jspx_meth_c_out_23(
    JspTag _jspx_th_fa_arrayCell_3,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_23 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_23.setPageContext(_jspx_page_context);
    _jspx_th_c_out_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayCell_3);
    _jspx_th_c_out_23.setValue("${VALUE}");
    _jspx_th_c_out_23.doStartTag();
    if (_jspx_th_c_out_23.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the USER_HOST VALUE of a history row escaped, under the second history cell tag.
   */
  private boolean _jspx_meth_c_out_24(
    JspTag _jspx_th_fa_arrayCell_4,
    PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_24 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    _jspx_th_c_out_24.setPageContext(_jspx_page_context);
    _jspx_th_c_out_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fa_arrayCell_4);
    _jspx_th_c_out_24.setValue("${VALUE}");
    _jspx_th_c_out_24.doStartTag();
    if (_jspx_th_c_out_24.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }
}

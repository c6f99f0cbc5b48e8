/*
 * Renders a settings page that lists the stored firewall entries and offers a form for adding a
 * new host and port. It also gives each listed entry a delete link that posts the same form back
 * with mode set to delete. Each request sets up a page context and writes the head and client
 * scripts. It then reads syslog server names through the persistence layer and has TableTag
 * publish data under the key "leadetails". A chain of nested table tags then walks that data row
 * by row, copying each cell into page-scoped variables that later cells and the delete link read
 * back. The role "manageLEA" decides whether the form inputs are enabled, and any exception other
 * than SkipPageException is passed to the page context's exception handling.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.la.TableTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

/**
 * Per-request state lives only in local variables of _jspService, so one servlet instance can
 * serve concurrent requests; the static dependants list is the only class-level state.
 */
public final class LeaSettings_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Resource paths this page depends on; it is filled once in the static block and never changed
   * afterwards.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 1 matches the single tag library descriptor path added next.
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  /**
   * Returns the static vector itself rather than a copy, so every caller sees the same list;
   * JspSourceDependent lets the container check these paths for changes.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Escapes HTML special characters so a request value cannot break out of an attribute
  private static String escapeHtml(String value) {
    // Null input returns null, and a JspWriter prints a null String as the text "null", so callers
    // such as the debug field at the end can still emit that literal.
    if (value == null) {
      return null;
    }
    // The input length is only a starting capacity, because each replaced character grows the
    // output: '<' (1 char) becomes "&lt;" (4 chars).
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Only these five characters change. For example, a"b<c becomes a&quot;b&lt;c, and every
      // other character, including non-ASCII ones, is copied unchanged.
      switch (c) {
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        // Every '&' is replaced, even one that already starts an entity, so the input &amp; comes
        // out as &amp;amp;.
        case '&': escaped.append("&amp;"); break;
        case '"': escaped.append("&quot;"); break;
        // The numeric entity is used for the single quote, which lets the result sit inside
        // attributes quoted with either kind of quote.
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  // Writes a value as the content of a single-quoted JavaScript string literal
  private static String escapeJavaScript(Object value) {
    // String.valueOf turns a missing (null) page attribute into the four letters null, so a
    // missing value renders as the text null inside the script string instead of throwing.
    String text = String.valueOf(value);
    StringBuilder escaped = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Whitelist of characters copied as they are: ASCII letters, digits, '.', '_' and space.
      // Nothing on it can end a quoted JavaScript string or an HTML attribute.
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '.' || c == '_' || c == ' ') {
        escaped.append(c);
      } else {
        escaped.append(String.format("\\u%04x", (int) c));
      }
    }
    return escaped.toString();
  }

  /**
   * Entry point for each request: it writes the whole page to the response writer and funnels any
   * failure into the catch block at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so that the catch and finally blocks can test which setup steps
    // finished before a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the top-level writer, because out is reassigned to a BodyContent buffer whenever a tag
    // body is pushed; the catch block restores out from here.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The JSP factory supplies the page context and must get it back in the finally block.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // autoflush. Because a session is required, getSession below returns a session rather than
      // null, which the "saved" check relies on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Static markup goes out first, before any Java logic, so it sits in the response buffer and
      // is cleared along with the rest if a later step throws.
      out.write("<!-- $Id: LeaSettings.jsp,v 1.26 2005/07/28 10:31:18 jdoe Exp $ -->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n\n");

// Of these three, only sysLogServers is assigned later (at the syslog query).
Map ftpAttributes = null;
String useAny = null;
List sysLogServers = null;
    

      out.write("\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer</title>\n");
      out.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link href=\"../styles/cherry_styles.css\" rel=\"stylesheet\" type=\"text/css\">\n");
      out.write("<script language=\"JavaScript\" type=\"text/JavaScript\">\n<!--\n\n\t\t \n\t\t");

		// Defaults for a user without the role: status is placed as a bare attribute inside each
		// input tag, and text and txtbox become CSS class names for the labels and text boxes.
		String status = "disabled";	
		String text = "disableText";
		String txtbox = "";
		// With the manageLEA role, status becomes empty, so an input renders as <input
		// name="leaHostName" ...> and can be edited. Without the role it renders as <input
		// disabled  name="leaHostName" ...>.
		if(request.isUserInRole("manageLEA"))
		{
			status = "";
			text = "bodytext";
			txtbox = "txtbox";
		}
		
      out.write("\t\n\t\t \n");
      // MM_goToURL takes arguments in pairs (target, URL) and sets the location of each target; an
      // odd trailing argument is ignored because the loop stops at args.length-1.
      out.write("function MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n");
      // handleAction disables the userName and password inputs while the useAuthenticatedLogin
      // checkbox is ticked, and re-enables them with the mandatory class only if they are
      // currently disabled.
      out.write("\nfunction handleAction()\n{\n\tif( document.leaSettings.useAuthenticatedLogin.checked )\n\t{\n\t\tdocument.leaSettings.userName.disabled = true;\n\t\tdocument.leaSettings.userName.className = \"txtboxDisabled\"\n\t\tdocument.leaSettings.password.disabled = true;\n\t\tdocument.leaSettings.password.className = \"txtboxDisabled\"\t\t\n\t}\n\telse\n\t{\n\t\tif( document.leaSettings.userName.disabled )\n\t\t{\n\t\t\tdocument.leaSettings.userName.disabled= false;\n     \t\tdocument.leaSettings.userName.className = \"txtboxMandatory\"\t\t\t\n\t\t\tdocument.leaSettings.password.disabled =false;\n\t\t\tdocument.leaSettings.password.className = \"txtboxMandatory\"\t\t\t\n\t\t}\n\t}\n}\n");
      // checkValues rejects an empty host name and an empty or non-numeric port with an alert.
      // Returning false cancels the submit; on success it returns nothing, which lets the submit
      // go ahead.
      out.write("\nfunction checkValues()\n{\n\tif( document.leaSettings.leaHostName.value == \"\" )\n\t{\n\t\talert(\"Please Enter a valid HostName !! \");\n\t\treturn false;\n\t}\n\n\tif( document.leaSettings.leaPort.value == \"\" )\n\t{\n\t\talert(\"Please Enter a valid Port !! \");\n");
      out.write("\t\treturn false;\n\t}\n\telse\n\t{\n\t\tif (isNaN(document.leaSettings.leaPort.value ) )\n\t\t{ \n\t\t\talert(\"Please Enter a valid Port !! \");\n\t\t\treturn false;\n\t\t}\n\t}\n}\n");
      // deleteFirewall asks for confirmation and then fills the hidden mode, leaid and fwName
      // fields (fwName gets the third argument). Calling form.submit() from script does not fire
      // onsubmit, so checkValues does not block a delete even when the host and port boxes are
      // empty.
      out.write("\nfunction deleteFirewall(fwname,leaid,fwip)\n{\n    if(confirm(\"Really want to delete \"+fwname+\" ?\"))\n    {\n        document.leaSettings.mode.value=\"delete\";\n        document.leaSettings.leaid.value=leaid;\n        document.leaSettings.fwName.value=fwip;\n        document.leaSettings.submit();\n    }\n}\n\n//-->\n</script>\n</head>\n\n");

// Stays true unless at least one row body below runs; it decides whether the "No Data Available"
// row is written.
boolean noData = true;
sysLogServers = new ArrayList();
	Iterator itr = null;
	// Builds a select of every column ("*") of SysLogServerSettings, with no condition, so every
	// row of that table is read.
	com.adventnet.ds.query.Table table = new com.adventnet.ds.query.Table("SysLogServerSettings");
	com.adventnet.ds.query.SelectQueryImpl sql = new SelectQueryImpl(table);
	com.adventnet.ds.query.Column col = new com.adventnet.ds.query.Column("SysLogServerSettings","*");
	sql.addSelectColumn(col);
	// DataAccess.get runs the query and returns the rows in a DataObject; a failure here throws
	// into the catch block at the end, and the page output so far is discarded.
	com.adventnet.persistence.DataObject dataObject  = com.adventnet.persistence.DataAccess.get(sql);
	// Walks the rows of that one table in the order the DataObject holds them.
	itr = dataObject.getRows("SysLogServerSettings");
		while(itr.hasNext())
		{
			com.adventnet.persistence.Row row = (com.adventnet.persistence.Row)itr.next();
			// The cast requires the SYSLOGSERVERNAME value to be a String or null. A null is added
			// as it is, and the option loop later prints it as the text null through
			// String.valueOf.
			String sysLogServerName = (String)row.get("SYSLOGSERVERNAME");
			sysLogServers.add(sysLogServerName);
		}
   

      // The form posts to addLeaSettings.do and uses the name leaSettings, which every script
      // above uses to reach its fields.
      out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"leaSettings\" method=\"POST\" action=\"./addLeaSettings.do\" onsubmit=\" return checkValues()\">\n");
      out.write(" <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr> \n    <td align=\"left\" valign=\"top\"> ");
      out.write("<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n        <tr> \n            <td nowrap> <h1> <strong>Checkpoint Firewall</strong> Settings</h1></td>\n        </tr>\n\t\t<tr>\n            <td align=\"left\" valign=\"middle\">Configure the attributes of the Checkpoint \n              Firewall server</td>\n          </tr>\n      </table></td>\n  </tr>\n\t<tr><td align=\"left\" valign=\"top\">\n ");

	// A one-time success flag: when another request has stored "saved" in the session, the message
	// is shown on this rendering only.
	if ( session.getAttribute("saved") != null  ) { 

      out.write("\n  <table width=\"250\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\">\n\t\t\t\t\t\t    <tr> \n\t\t\t\t\t\t      <td width=\"250\" align=\"center\" class=\"success\"> Saved the Settings. </td>\n\t\t\t\t\t\t    </tr>\n\t\t\t\t\t\t  </table>\n\t\t\t  ");
 		// Under the servlet specification, setting an attribute to null removes it, so the next
 		// rendering of the page no longer shows the message.
 		session.setAttribute("saved",null);
 	}

      out.write("\t\n\t\t\t  <br>\t \n\t\t\t  \n              \n  ");
      // The header has five columns: name, syslog server, port, authenticated and remove. Each
      // data row below must emit five cells in the same order.
      out.write("<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n          <tr> \n      <td colspan=\"1\" ><table width=\"100%\" border=\"0\"class=\"grayTableBorder\" align=\"center\" cellpadding=\"5\" cellspacing=\"1\">\n          <tr> \n            <th width=\"10%\" nowrap>&nbsp;Firewall Name</th>\n            <th width=\"10%\" nowrap>&nbsp;SysLog Server</th>\n            <th width=\"15%\" nowrap>&nbsp;Lea Port</th>\n            <th width=\"15%\" nowrap>&nbsp;Authenticated</th>\n            <th width=\"10%\" nowrap>&nbsp;Remove</th>\n          </tr>\n          ");
      //  g:data
      TableTag _jspx_th_g_data_0 = new TableTag();
      // TableTag gets the rbbname "LeaServerDetailsFW" and the key "leadetails", the same key the
      // table model tag below uses as its data source. That makes this tag come first; it is
      // body-less, so only its start and end calls are made.
      _jspx_th_g_data_0.setPageContext(_jspx_page_context);
      _jspx_th_g_data_0.setParent(null);
      _jspx_th_g_data_0.setRbbname("LeaServerDetailsFW");
      _jspx_th_g_data_0.setAttribute("leadetails");
      _jspx_th_g_data_0.doStartTag();
      // SKIP_PAGE ends the request at once; the finally block still releases the page context.
      if (_jspx_th_g_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(' ');
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_RBBTable_0 = new com.adventnet.webclient.components.table.TableModelTag();
      // The table model tag is the outermost of the nested table tags and has no parent; the row
      // tag below finds it through setParent.
      _jspx_th_RBBTable_0.setPageContext(_jspx_page_context);
      _jspx_th_RBBTable_0.setParent(null);
      _jspx_th_RBBTable_0.setDataSource("leadetails");
      // The return value of doStartTag picks the body handling: SKIP_BODY writes nothing,
      // EVAL_BODY_INCLUDE writes straight to out, and any other value buffers the body.
      int _jspx_eval_RBBTable_0 = _jspx_th_RBBTable_0.doStartTag();
      // Scripting variables the tag may publish; each one is read back from scope after the start
      // and after every pass, so that they track the tag's current values.
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      // Standard body-tag protocol: buffer the body if asked, run it once, then repeat while
      // doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_RBBTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_RBBTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // pushBody redirects out into a fresh BodyContent that the tag can read. It must be
          // matched by the popBody after the loop, or later output would land in the tag's buffer
          // and not in the response.
          out = _jspx_page_context.pushBody();
          _jspx_th_RBBTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_RBBTable_0.doInitBody();
        }
        // findAttribute searches the page, request, session and application scopes in that order,
        // so a value the tag set in any of them is picked up.
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // Each pass renders one batch of rows; the tag's doAfterBody decides whether another pass
        // follows.
        do {
          out.write(" \n          ");
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_RowTag_0 = new com.adventnet.webclient.components.table.RowTag();
          // The row tag's parent is the table model tag, which lets it reach the data it walks.
          _jspx_th_RowTag_0.setPageContext(_jspx_page_context);
          _jspx_th_RowTag_0.setParent(_jspx_th_RBBTable_0);
          int _jspx_eval_RowTag_0 = _jspx_th_RowTag_0.doStartTag();
          Integer ROW_INDEX = null;
          if (_jspx_eval_RowTag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_RowTag_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_RowTag_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_RowTag_0.doInitBody();
            }
            // ROW_INDEX is read once before the first row and again after each doAfterBody, so
            // inside the body it names the current row.
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            // Each pass writes one <tr> with five cells. The three column iterators below run in a
            // fixed order because later ones print values the first one stores.
            do {
              out.write(" \n          <tr class=\"whiteBG\"> ");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_ColumnTag_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              // The first column iterator writes only whitespace. Its five cells copy this row's
              // column values into page attributes for use later in the row.
              _jspx_th_ColumnTag_0.setPageContext(_jspx_page_context);
              _jspx_th_ColumnTag_0.setParent(_jspx_th_RowTag_0);
              int _jspx_eval_ColumnTag_0 = _jspx_th_ColumnTag_0.doStartTag();
              if (_jspx_eval_ColumnTag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_ColumnTag_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_ColumnTag_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_ColumnTag_0.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n            ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  // The LEA_ID cell publishes its value as VALUE, and the c:set in its body copies
                  // it into the page attribute "leaid".
                  _jspx_th_CellTag_0.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_0.setParent(_jspx_th_ColumnTag_0);
                  _jspx_th_CellTag_0.setColumnName("LEA_ID");
                  int _jspx_eval_CellTag_0 = _jspx_th_CellTag_0.doStartTag();
                  if (_jspx_eval_CellTag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_0.doInitBody();
                    }
                    // VALUE is fetched before the body runs and again after each doAfterBody,
                    // which keeps the scripting variable in step with the cell tag.
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n            ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      // c:set without a scope stores into page scope, which is where
                      // pageContext.getAttribute finds it for the delete link.
                      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_0.setParent(_jspx_th_CellTag_0);
                      _jspx_th_c_set_0.setVar("leaid");
                      _jspx_th_c_set_0.setValue("${VALUE}");
                      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
                      // As with every tag here, SKIP_PAGE from doEndTag ends the whole request at
                      // this point.
                      if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(' ');
                      // A cell tag returning EVAL_BODY_AGAIN would run the c:set again; the loop
                      // stops on any other value.
                      int evalDoAfterBody = _jspx_th_CellTag_0.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pops only when a body was pushed, which keeps the push and pop counts
                    // balanced.
                    if (_jspx_eval_CellTag_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n            ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_1 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_1.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_1.setParent(_jspx_th_ColumnTag_0);
                  // Copies FIREWALLNAME into "tname", which is used both for the displayed name
                  // and as the first argument of deleteFirewall.
                  _jspx_th_CellTag_1.setColumnName("FIREWALLNAME");
                  int _jspx_eval_CellTag_1 = _jspx_th_CellTag_1.doStartTag();
                  if (_jspx_eval_CellTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_1.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n            ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_1.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_1.setParent(_jspx_th_CellTag_1);
                      _jspx_th_c_set_1.setVar("tname");
                      _jspx_th_c_set_1.setValue("${VALUE}");
                      int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
                      if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_CellTag_1.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(" \n            ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_2.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_2.setParent(_jspx_th_ColumnTag_0);
                  // Copies FIREWALL_IP into "fip"; the delete link passes it as the third
                  // argument, which deleteFirewall puts into the fwName field.
                  _jspx_th_CellTag_2.setColumnName("FIREWALL_IP");
                  int _jspx_eval_CellTag_2 = _jspx_th_CellTag_2.doStartTag();
                  if (_jspx_eval_CellTag_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_2.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n                ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_2.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_2.setParent(_jspx_th_CellTag_2);
                      _jspx_th_c_set_2.setVar("fip");
                      _jspx_th_c_set_2.setValue("${VALUE}");
                      int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
                      if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_CellTag_2.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n            ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_3 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_3.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_3.setParent(_jspx_th_ColumnTag_0);
                  // Copies LEA_PORT into the page attribute "hname", which the third column
                  // iterator prints in the port cell.
                  _jspx_th_CellTag_3.setColumnName("LEA_PORT");
                  int _jspx_eval_CellTag_3 = _jspx_th_CellTag_3.doStartTag();
                  if (_jspx_eval_CellTag_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_3.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n            ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_3.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_3.setParent(_jspx_th_CellTag_3);
                      _jspx_th_c_set_3.setVar("hname");
                      _jspx_th_c_set_3.setValue("${VALUE}");
                      int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
                      if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_CellTag_3.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(' ');
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_4 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_4.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_4.setParent(_jspx_th_ColumnTag_0);
                  // Copies AUTH_LOGIN into "det", which the third column iterator reads again as
                  // "auth".
                  _jspx_th_CellTag_4.setColumnName("AUTH_LOGIN");
                  int _jspx_eval_CellTag_4 = _jspx_th_CellTag_4.doStartTag();
                  if (_jspx_eval_CellTag_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_4.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n            ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_4.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_4.setParent(_jspx_th_CellTag_4);
                      _jspx_th_c_set_4.setVar("det");
                      _jspx_th_c_set_4.setValue("${VALUE}");
                      int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
                      if (_jspx_th_c_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(' ');
                      int evalDoAfterBody = _jspx_th_CellTag_4.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(' ');
                  // The column iterator repeats its whole body while doAfterBody returns
                  // EVAL_BODY_AGAIN. Each extra pass overwrites the five page attributes with the
                  // newer values.
                  int evalDoAfterBody = _jspx_th_ColumnTag_0.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_ColumnTag_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_ColumnTag_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(" \n            ");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_ColumnTag_1 = new com.adventnet.webclient.components.table.TableIteratorTag();
              // The second column iterator writes the name cell of the row.
              _jspx_th_ColumnTag_1.setPageContext(_jspx_page_context);
              _jspx_th_ColumnTag_1.setParent(_jspx_th_RowTag_0);
              int _jspx_eval_ColumnTag_1 = _jspx_th_ColumnTag_1.doStartTag();
              if (_jspx_eval_ColumnTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_ColumnTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_ColumnTag_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_ColumnTag_1.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(' ');
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_5 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_5.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_5.setParent(_jspx_th_ColumnTag_1);
                  // This cell tag is bound to FIREWALLNAME but prints ${tname}, the value stored
                  // by the first iterator, not its own VALUE. Moving this block before the first
                  // iterator would print the previous row's name, or nothing on the first row.
                  _jspx_th_CellTag_5.setColumnName("FIREWALLNAME");
                  int _jspx_eval_CellTag_5 = _jspx_th_CellTag_5.doStartTag();
                  if (_jspx_eval_CellTag_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_5.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n            <td>&nbsp; ");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_0.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_0.setParent(_jspx_th_CellTag_5);
                      // c:out escapes XML special characters by default, so a name such as a<b
                      // renders as a&lt;b.
                      _jspx_th_c_out_0.setValue("${tname}");
                      int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
                      if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("</td>\n            ");
                      int evalDoAfterBody = _jspx_th_CellTag_5.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(' ');
                  int evalDoAfterBody = _jspx_th_ColumnTag_1.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_ColumnTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_ColumnTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // The syslog server column always shows the fixed address 127.0.0.1.
              out.write(" \n            <td>127.0.0.1</td>\n\t    ");
 // Any row body that reaches this point marks the table as non-empty.
 noData = false; 
              out.write("\n            ");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_ColumnTag_2 = new com.adventnet.webclient.components.table.TableIteratorTag();
              // The third column iterator writes the port and authenticated cells.
              _jspx_th_ColumnTag_2.setPageContext(_jspx_page_context);
              _jspx_th_ColumnTag_2.setParent(_jspx_th_RowTag_0);
              int _jspx_eval_ColumnTag_2 = _jspx_th_ColumnTag_2.doStartTag();
              if (_jspx_eval_ColumnTag_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_ColumnTag_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_ColumnTag_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_ColumnTag_2.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n                ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_6 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_6.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_6.setParent(_jspx_th_ColumnTag_2);
                  _jspx_th_CellTag_6.setColumnName("LEA_PORT");
                  int _jspx_eval_CellTag_6 = _jspx_th_CellTag_6.doStartTag();
                  if (_jspx_eval_CellTag_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_6.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n                <td>&nbsp;");
                      //  c:out
                      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                      _jspx_th_c_out_1.setPageContext(_jspx_page_context);
                      _jspx_th_c_out_1.setParent(_jspx_th_CellTag_6);
                      // "hname" holds the LEA_PORT value stored by the first iterator.
                      _jspx_th_c_out_1.setValue("${hname}");
                      int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
                      if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("</td>\n                ");
                      int evalDoAfterBody = _jspx_th_CellTag_6.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(" \n            ");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_CellTag_7 = new com.adventnet.webclient.components.table.CellDataTag();
                  _jspx_th_CellTag_7.setPageContext(_jspx_page_context);
                  _jspx_th_CellTag_7.setParent(_jspx_th_ColumnTag_2);
                  _jspx_th_CellTag_7.setColumnName("AUTH_LOGIN");
                  int _jspx_eval_CellTag_7 = _jspx_th_CellTag_7.doStartTag();
                  if (_jspx_eval_CellTag_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_CellTag_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_CellTag_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_CellTag_7.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(" \n                ");
                      //  c:set
                      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
                      _jspx_th_c_set_5.setPageContext(_jspx_page_context);
                      _jspx_th_c_set_5.setParent(_jspx_th_CellTag_7);
                      _jspx_th_c_set_5.setVar("auth");
                      // "auth" takes the value stored as "det" (AUTH_LOGIN), which the choose
                      // block then tests.
                      _jspx_th_c_set_5.setValue("${det}");
                      int _jspx_eval_c_set_5 = _jspx_th_c_set_5.doStartTag();
                      if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(" \n                ");
                      //  c:choose
                      org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
                      _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
                      _jspx_th_c_choose_0.setParent(_jspx_th_CellTag_7);
                      int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
                      if (_jspx_eval_c_choose_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write(" \n                    ");
                          //  c:when
                          org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
                          _jspx_th_c_when_0.setPageContext(_jspx_page_context);
                          _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
                          // EL equality converts before comparing. An AUTH_LOGIN of 0 matches and
                          // prints "false"; a 1 prints "true". A missing value (null) is not equal
                          // to '0', so it also prints "true".
                          _jspx_th_c_when_0.setTest("${auth =='0'}");
                          int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
                          if (_jspx_eval_c_when_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write(" \n                    <td>&nbsp;");
                              //  c:out
                              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                              _jspx_th_c_out_2.setPageContext(_jspx_page_context);
                              _jspx_th_c_out_2.setParent(_jspx_th_c_when_0);
                              // The literal "false" is printed when the stored value equals '0'.
                              _jspx_th_c_out_2.setValue("false");
                              int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
                              if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                              out.write("</td>\n                     ");
                              int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_c_when_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          out.write(" \n                    ");
                          //  c:otherwise
                          org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
                          _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
                          _jspx_th_c_otherwise_0.setParent(_jspx_th_c_choose_0);
                          int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
                          if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write(" \n                        <td>&nbsp;");
                              //  c:out
                              org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
                              _jspx_th_c_out_3.setPageContext(_jspx_page_context);
                              _jspx_th_c_out_3.setParent(_jspx_th_c_otherwise_0);
                              // Every value other than '0', including null, prints the literal
                              // "true".
                              _jspx_th_c_out_3.setValue("true");
                              int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
                              if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                              out.write("</td>\n                    ");
                              int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_c_otherwise_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          out.write(" \n                ");
                          // The choose body runs again only on EVAL_BODY_AGAIN; otherwise the cell
                          // is complete.
                          int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_c_choose_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(" \n            ");
                      int evalDoAfterBody = _jspx_th_CellTag_7.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_CellTag_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_CellTag_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(" \n           ");
                  int evalDoAfterBody = _jspx_th_ColumnTag_2.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_ColumnTag_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_ColumnTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // The link calls deleteFirewall(name, leaid, ip) with arguments in the same order as
              // the function's parameters, each one quoted with single quotes.
              out.write(" \n          <td> <a href=\"javascript:deleteFirewall('");
              out.print( escapeHtml(escapeJavaScript(pageContext.getAttribute("tname"))) );
              out.write('\'');
              out.write(',');
              out.write('\'');
              out.print( escapeHtml(escapeJavaScript(pageContext.getAttribute("leaid"))) );
              out.write('\'');
              out.write(',');
              out.write('\'');
              out.print( escapeHtml(escapeJavaScript(pageContext.getAttribute("fip"))) );
              out.write("')\"><img src=\"./images/del.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Remove ");
              // The title attribute is plain HTML rather than script, so only HTML escaping
              // applies; a missing name prints the text null.
              out.print( escapeHtml(String.valueOf(pageContext.getAttribute("tname"))) );
              out.write("\"/></a></td>                  \n           </tr>\n          ");
              // After each row the row tag decides whether another row follows; ROW_INDEX is
              // refreshed for that row.
              int evalDoAfterBody = _jspx_th_RowTag_0.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer pushed for the row tag's buffered body.
            if (_jspx_eval_RowTag_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_RowTag_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(' ');
          // After each pass of the table model body, all seven scripting variables are re-read, so
          // the next pass sees the tag's updated counts and indexes.
          int evalDoAfterBody = _jspx_th_RBBTable_0.doAfterBody();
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
        // Restores the outermost writer for the rest of the page; if it were skipped, the form
        // below would go into the table tag's buffer.
        if (_jspx_eval_RBBTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // A SKIP_PAGE from the table model's end tag stops the request before the form is written.
      if (_jspx_th_RBBTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(" \n\t  ");
// This is reached with noData still true only when no row body ran at all.
if( noData == true )
{
      out.write("\n          <tr> \n            <td height=\"35\" colspan=\"4\" align=\"center\" valign=\"middle\">No Data Available</td>\n          </tr>\n          ");
 }
      out.write("\n        </table>\n        <br> \n              ");
      // The add form starts here; text, status and txtbox from the role check decide the label
      // class, the disabled attribute and the input class of every field.
      out.write("<table width=\"100%\" border=\"0\"  align=\"center\" cellpadding=\"3\" cellspacing=\"1\" class=\"grayTableBorder\">\n                <tr> \n                  <td height=\"35\" colspan=\"3\" class=\"greyBg\"><strong> <img src=\"images/quick_add.gif\" align=\"absmiddle\">&nbsp;Provide \n                    the Checkpoint Firewall settings </strong></td>\n                </tr>\n                <tr class=\"whiteBG\"> \n                  <td width=\"31%\" align=\"right\" nowrap class=\"");
      out.print(text);
      out.write("\"><span class=\"mandatoryRed\">*</span>&nbsp;Hostname \n                    :</td>\n                  <td width=\"25%\"> <input ");
      // status goes in as a bare attribute, so the value "disabled" disables the input and an
      // empty string adds nothing.
      out.print(status);
      out.write("  name=\"leaHostName\" type=\"text\" class=\"");
      out.print(txtbox);
      out.write("\" size=\"30\"> \n                  </td>\n                  <td width=\"44%\" class=\"noteText\">&nbsp;</td>\n                </tr>\n                <tr class=\"whiteBG\"> \n                  <td width=\"31%\" align=\"right\" nowrap class=\"");
      out.print(text);
      out.write("\"><span class=\"mandatoryRed\">*</span>&nbsp;Port \n                    :</td>\n                  <td> <input ");
      out.print(status);
      out.write("  name=\"leaPort\" type=\"text\" class=\"");
      out.print(txtbox);
      out.write("\" size=\"10\"> \n                  </td>\n                  <td class=\"noteText\">&nbsp;</td>\n                </tr>\n                ");
      // This select sits inside an HTML comment, so the browser never shows it. The names are
      // still escaped, and because '>' becomes &gt; a name cannot close the comment early.
      out.write("<!--tr class=\"whiteBG\"> \n                  <td width=\"31%\" align=\"right\" nowrap class=\"bodytext\">SysLog \n                    Server :</td>\n                  <td> <select name=\"sysLogServer\" size=\"1\" style=\"width:140\" class=\"txtbox\">\n                      <option value=\"127.0.0.1\"> 127.0.0.1 </option>\n                      ");
 if ( sysLogServers.size() > 0 ) 
			  {
				 int size = sysLogServers.size();
				 for(int i =0;i<size;i++)
				 {
					 String name = (String)sysLogServers.get(i);
			
      out.write("\n                      <option value=");
      // The same escaped name is used for the value and for the visible text of the option.
      out.print(escapeHtml(String.valueOf(name)));
      out.write(' ');
      out.write('>');
      out.write(' ');
      out.print(escapeHtml(String.valueOf(name)));
      out.write(" </option>\n                      ");
 
				 }
			 }
			
      out.write("\n                    </select> </td>\n                  <td class=\"noteText\">&nbsp;</td>\n                </tr-->\n                ");
      out.write("<tr class=\"whiteBG\"> \n                  <td align=\"right\" nowrap class=\"");
      out.print(text);
      out.write("\">&nbsp;</td>\n                  <td><input ");
      out.print(status);
      // The checkbox is ticked by default with the value "true", and handleAction reads its
      // checked state; without the role it is rendered disabled as well.
      out.write("  name=\"useAuthenticatedLogin\" type=\"checkbox\" value=\"true\" checked>\n                    Use Un-Authenticated Login</td>\n                  <td class=\"noteText\">&nbsp;</td>\n                </tr>\n                ");
      // The user name and password rows sit inside an HTML comment, so the browser does not render
      // them.
      out.write("<!--tr class=\"whiteBG\"> \n                  <td align=\"right\" nowrap class=\"");
      out.print(text);
      out.write("\">User Name :</td>\n                  <td><input name=\"userName\" type=\"text\" disabled size=\"30\" class=\"txtboxDisabled\"></td>\n                  <td width=\"44%\">&nbsp;</td>\n                </tr>\n                <tr class=\"whiteBG\"> \n                  <td align=\"right\" nowrap class=\"");
      out.print(text);
      out.write("\">Password :</td>\n                  <td><input name=\"password\" type=\"password\" disabled size=\"30\" class=\"txtboxDisabled\"></td>\n                  <td>&nbsp;</td>\n                </tr-->\n                <tr class=\"whiteBG\"> \n                  <td nowrap class=\"noteText\">&nbsp;</td>\n                  <td height=\"35\" valign=\"top\"> <input ");
      // The submit button is also disabled for a user without the role, so the form cannot be sent
      // from this page.
      out.print( status );
      out.write("  name=\"Submit\" type=\"submit\" class=\"normalbtn\" value=\"Add to LEA Server Lists\"> \n                  </td>\n                  <td>&nbsp;</td>\n                </tr>\n                <tr class=\"whiteBG\">\n                  <td nowrap class=\"noteText\"><span class=\"mandatoryRed\">*</span> \n                    -&nbsp;Mandatory Fields</td>\n                  <td height=\"35\" valign=\"top\">&nbsp;</td>\n                  <td>&nbsp;</td>\n                </tr>\n              </table>\n</td>\n    </tr>\n  </table>\n</td></tr>\n</table>   \n ");
      out.write("\n  \t\t\t\t\n  <br>\n");
      // type is fixed to "ftp"; leaid, mode and fwName start empty and are filled only by
      // deleteFirewall before it submits.
      out.write("      <input type=\"hidden\" name=\"type\" value=\"ftp\">\n      <input type=\"hidden\" name=\"leaid\" value=\"\">\n      <input type=\"hidden\" name=\"mode\" value=\"\">\n      <input type=\"hidden\" name=\"fwName\" value=\"\">\n      ");
      out.write("<input type=\"hidden\" name=\"debug\" value=\"");
      // The debug request parameter is echoed back HTML-escaped. When the parameter is missing,
      // escapeHtml returns null and the field value becomes the text null.
      out.print(escapeHtml(request.getParameter("debug")));
      out.write("\">  \n  </form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately stopped the page, so it is swallowed without
      // any error handling.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed BodyContent when the exception is thrown, so the
        // top-level writer is restored before clearing.
        out = _jspx_out;
        // Discards whatever part of the page is still buffered, so the error output does not
        // follow half a page; a buffer size of 0 means unbuffered, and nothing is cleared then.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Passes the exception to the page context's handling, which forwards to a configured
        // error page or rethrows it to the container. If the page context was never created, the
        // exception is dropped here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so each page context obtained
      // is given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

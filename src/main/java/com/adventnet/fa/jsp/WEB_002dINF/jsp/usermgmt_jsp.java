/*
 * Renders the user management page: an HTML table with one row per user, plus an "Add New User"
 * action. The request entry point first runs a data tag that places user data in the page under
 * the name "user", and only then runs a table tag that reads that name as its data source. Nested
 * row, column and cell tags then expose each user's id, group and login name as the page variables
 * uid, grpname and canDelete. Later cells in the same row read those variables back. Links that
 * change users are shown only to requests in the "manageUsers" role.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * A JSP page servlet: the container calls _jspService for each request, and getDependants reports
 * the tag library file this page relies on.
 */
public final class usermgmt_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Holds the single tag library descriptor path this page relies on. It is filled once in the
     * static block and then returned to the container as it stands.
     */
    private static Vector dependants = new Vector(1);

    static {
        dependants.add("/WEB-INF/graph.tld");
    }

    /**
     * Satisfies JspSourceDependent by returning the shared static list. Callers get the live
     * Vector, so any change they make would affect every later call.
     */
    public List getDependants() {
	return dependants;
    }

    /**
     * Writes the whole response in one pass. It emits static HTML, runs the data tag, then walks
     * the nested table, row, column and cell tags. After any tag's doEndTag, or any helper,
     * reports SKIP_PAGE, it returns at once and writes nothing more. Any other Throwable ends in
     * the catch block, and the page context is always released in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
	    response.setContentType("text/html");
	    // Asks for a page context that takes part in the session, has an 8192-character buffer and
	    // flushes automatically. All tags below share this context for attributes and for the
	    // current writer.
	    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // Keeps the page-level writer. Later code reassigns out to body-content writers, and the
	    // catch block needs this original to clear the buffer.
	    _jspx_out = out;

 // Head section with two client-side scripts: closeHelp toggles the 'hide' class on an element
 // found through MM_findObj, and confirmDelete asks the user before a delete link is followed.
 out.write("<!-- $Id : $ -->\n\n\n\n\n\n\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<!-- saved from url=(0069)http://devhost.example/cherry/syslog/hostdetails.html -->\n<HTML><HEAD><TITLE>CalvoDex Log Analyzer</TITLE>\n<META content=\"text/html; charset=iso-8859-1\" http-equiv=Content-Type>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/findobject.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\">\nfunction closeHelp(rid)\n{\n       //alert(rid);\t\n\t   var ridObj=MM_findObj(rid);\n\t\tif (ridObj.className=='hide')\n\t\t\t{\n\t\t\t\tridObj.className=''\t\t\n\t\t\t}\n           else\n\t\t   {\n\t\t   ridObj.className='hide'\n\t\t   }\n}\n</script>\n<SCRIPT language=JavaScript type=text/JavaScript>\n\nfunction confirmDelete()\n{\n    if (confirm(\"Do you really want to delete this User?\"))\n    {\n       return true\n    }\n    else\n    {\n       return false\n    }\n}\n\n</SCRIPT>\n<META content=\"MSHTML 5.00.3502.5390\" name=GENERATOR>\n\n\n");
  // The alert is written only when the "param" request parameter is exactly "duplication"; a
  // missing parameter or any other value adds nothing to the head.
  if (  request.getParameter( "param" ) != null ) { 
 if ( "duplication".equals(request.getParameter( "param" ))  ) { 
 out.write("\n\t\t<script>\n\t\talert(\"User name \\\"");
 // String.valueOf turns a missing userName attribute into the text "null", so escapeJs never
 // receives null here. The result sits inside a double-quoted script string, which is why it is
 // escaped for JavaScript rather than HTML.
 out.print( escapeJs( String.valueOf( request.getAttribute( "userName" ) ) ) );
 out.write("\\\" already exists!\");\n\t\t</script>\n\t");
 }}
 out.write("\n\n\n</HEAD>\n\n<BODY leftMargin=0 topMargin=0 marginheight=\"0\" marginwidth=\"0\">\n<form name=\"usermgmt\" action=\"usermgmtForm.do\" onSubmit=\"return checkValues()\">\n\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n    \t<tr> \n      \t<td valign=\"top\" align=\"left\"> \n\t\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n\t        <tr> \n        \t<td><h1>User Management</h1></td>\n\t        </tr>\n        \t</table>\n\t</td>\n    \t</tr>\n    \t<tr> \n      \t<td valign=\"top\" align=\"left\"> \n\t\t<table align=\"left\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"95%\" style=\"margin-top:5px\">\n          \t<tbody>\n            \t<tr>\n\t\t\t");
  // Container role check. Only users in "manageUsers" get a working Add link; everyone else sees
  // the same label as underlined, non-clickable text.
  if ( request.isUserInRole( "manageUsers" ) ) { 
 out.write("\n              <td nowrap><img src=\"images/new_user.gif\" width=\"16\" height=\"16\" align=\"absmiddle\">&nbsp;<a href=\"index2.do?url=addUser\">Add New User</a> </td>\n\t\t\t  \t");
 } else { 
 out.write("\n              <td nowrap><img src=\"images/new_user.gif\" width=\"16\" height=\"16\" align=\"absmiddle\"><span class=\"disableText\" style=\"text-decoration:underline\">&nbsp;Add New User</span></td>\n\t\t\t  \t");
 } 
 out.write("\n              <td width=\"99%\" nowrap>&nbsp;</td>\n            \t</tr>\n          \t</tbody>\n        \t</table>\n\t</td>\n    \t</tr>\n    \n    \t<tr> \n      \t<td valign=\"top\" align=\"left\"> \n\t\t<table align=left border=\"0\" cellpadding=\"3\" cellspacing=\"0\" class=\"grayTableBorder\" width=\"95%\" style=\"margin-top:5px\">\n          \t<tbody>\n            \t<tr> \n              \t\t<!--TH align=middle height=25 width=\"4%\">\n\t\t\t<DIV align=center></DIV></TH-->\n\t              \t<th nowrap width=\"5%\">&nbsp;</th>\n              \t\t<th nowrap width=\"25%\">&nbsp;User Name</th>\n              \t\t<th nowrap width=\"25%\">&nbsp;Access Level</th>\n              \t\t<th nowrap width=\"10%\"><div align=\"center\">&nbsp;Delete</div></th>\n              \t\t<th nowrap width=\"35%\"><div align=\"center\">&nbsp;User Audit</div></th>\n            \t</tr>\n\t\t\t\n            ");
 // Must run before the table tag below, because it supplies the "user" data that the table tag
 // names as its data source. A true result means the page was skipped, so rendering stops.
 if (_jspx_meth_g_data_0(_jspx_page_context))
	return;
 out.write(" \n\t\t");
    // Outer tag of the user table. It is driven through the standard tag lifecycle of doStartTag,
    // an optional body buffer, a doAfterBody loop and then doEndTag.
    TableModelTag _jspx_th_table_table_0 = new TableModelTag();
    _jspx_th_table_table_0.setPageContext(_jspx_page_context);
    _jspx_th_table_table_0.setParent(null);
    _jspx_th_table_table_0.setDataSource("user");
    // SKIP_BODY omits the body. EVAL_BODY_INCLUDE writes it straight to the current writer. Any
    // other value means the body is buffered in a pushed BodyContent.
    int _jspx_eval_table_table_0 = _jspx_th_table_table_0.doStartTag();
    if (_jspx_eval_table_table_0 != Tag.SKIP_BODY) {
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      // The buffered case swaps out for a new BodyContent. Each pushBody here is matched by a
      // popBody after the loop, so out points back at the enclosing writer when the tag ends.
      if (_jspx_eval_table_table_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_table_table_0.setBodyContent((BodyContent) out);
        _jspx_th_table_table_0.doInitBody();
      }
      // Loads the scripting variables the tag exposes as page attributes. The casts fail with
      // ClassCastException if an attribute has another type, and absent attributes give null.
      RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
      START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
      END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
      COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
      ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
      USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
      ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
      // The body is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN. The variables are
      // re-read after each pass so they follow whatever the tag changed.
      do {
        out.write(" \n            \t");
        // Row tag nested in the table tag through setParent, so it can locate its enclosing table.
        // Each pass of its body writes one <tr> for a user.
        RowTag _jspx_th_table_rows_0 = new RowTag();
        _jspx_th_table_rows_0.setPageContext(_jspx_page_context);
        _jspx_th_table_rows_0.setParent(_jspx_th_table_table_0);
        int _jspx_eval_table_rows_0 = _jspx_th_table_rows_0.doStartTag();
        if (_jspx_eval_table_rows_0 != Tag.SKIP_BODY) {
          Integer ROW_INDEX = null;
          if (_jspx_eval_table_rows_0 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_table_rows_0.setBodyContent((BodyContent) out);
            _jspx_th_table_rows_0.doInitBody();
          }
          // ROW_INDEX is re-read after each row pass; it is declared for the body but never used
          // in it.
          ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
          do {
            out.write(" \n            \n\t\t\t<tr> \n\t\t\t");
            // Column iterator inside the row. The three cell tags in its body store the user's id,
            // group and login name into page variables that the rest of the row reads after this
            // loop ends.
            TableIteratorTag _jspx_th_table_columns_0 = new TableIteratorTag();
            _jspx_th_table_columns_0.setPageContext(_jspx_page_context);
            _jspx_th_table_columns_0.setParent(_jspx_th_table_rows_0);
            int _jspx_eval_table_columns_0 = _jspx_th_table_columns_0.doStartTag();
            if (_jspx_eval_table_columns_0 != Tag.SKIP_BODY) {
              Integer COLUMN_INDEX = null;
              if (_jspx_eval_table_columns_0 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_table_columns_0.setBodyContent((BodyContent) out);
                _jspx_th_table_columns_0.doInitBody();
              }
              COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              do {
                out.write(" \n\t\t\t");
                // Cell for the USERID column. Its body copies the cell's VALUE attribute into the
                // page variable uid, which the edit, delete and audit links use later.
                CellDataTag _jspx_th_table_cell_0 = new CellDataTag();
                _jspx_th_table_cell_0.setPageContext(_jspx_page_context);
                _jspx_th_table_cell_0.setParent(_jspx_th_table_columns_0);
                _jspx_th_table_cell_0.setColumnName("USERID");
                int _jspx_eval_table_cell_0 = _jspx_th_table_cell_0.doStartTag();
                if (_jspx_eval_table_cell_0 != Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (_jspx_eval_table_cell_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_th_table_cell_0.setBodyContent((BodyContent) out);
                    _jspx_th_table_cell_0.doInitBody();
                  }
                  VALUE = _jspx_page_context.findAttribute("VALUE");
                  do {
                    out.write(' ');
                    // Output from the helper goes through the page context's current writer, which
                    // is this cell's body buffer when the cell buffers its body.
                    if (_jspx_meth_c_set_0(_jspx_th_table_cell_0, _jspx_page_context))
                      return;
                    // VALUE is refreshed after doAfterBody so that a repeated body sees the value
                    // the cell tag has just set.
                    int evalDoAfterBody = _jspx_th_table_cell_0.doAfterBody();
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  // Only the buffered case pushed a body, so only that case pops it. Popping in
                  // the include case would unbalance the writer stack.
                  if (_jspx_eval_table_cell_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (_jspx_th_table_cell_0.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(" \n\t\t\t");
                // Cell for GROUPNAME. Its body stores VALUE as grpname and then picks the role
                // icon from it, so the set must come before the choose.
                CellDataTag _jspx_th_table_cell_1 = new CellDataTag();
                _jspx_th_table_cell_1.setPageContext(_jspx_page_context);
                _jspx_th_table_cell_1.setParent(_jspx_th_table_columns_0);
                _jspx_th_table_cell_1.setColumnName("GROUPNAME");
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
                    if (_jspx_meth_c_set_1(_jspx_th_table_cell_1, _jspx_page_context))
                      return;
                    out.write(" \n\t\t\t");
                    // Writes exactly one <td> with an icon chosen from grpname: admin, operator or
                    // plain user.
                    if (_jspx_meth_c_choose_0(_jspx_th_table_cell_1, _jspx_page_context))
                      return;
                    out.write(" \n\t\t\t");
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
                out.write(" \n\t\t\t\t\n\t\t\t");
                // Cell for LOGIN_NAME. Its value is stored under the variable name canDelete, and
                // that variable is both shown as the user's display text and tested against
                // "admin" by the delete column.
                CellDataTag _jspx_th_table_cell_2 = new CellDataTag();
                _jspx_th_table_cell_2.setPageContext(_jspx_page_context);
                _jspx_th_table_cell_2.setParent(_jspx_th_table_columns_0);
                _jspx_th_table_cell_2.setColumnName("LOGIN_NAME");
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
                    out.write(" \n\t           \t\t");
                    // Must run before the role branch below, because both branches print
                    // canDelete.
                    if (_jspx_meth_c_set_2(_jspx_th_table_cell_2, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
  // Managers get the login name as a link to the edit form keyed by uid; others get the same name
  // as plain text.
  if ( request.isUserInRole( "manageUsers" ) ) { 
                    out.write("\n\t\t\t            <td class=\"menuItemRow\"><a title=\"Edit User Details\" href=\"index2.do?url=editUserForm&amp;USER_ID=");
                    // uid is written into the href through c:out, which escapes XML characters by
                    // default because escapeXml is not set.
                    if (_jspx_meth_c_out_0(_jspx_th_table_cell_2, _jspx_page_context))
                      return;
                    out.write('"');
                    out.write('>');
                    // The visible link text is the login name held in canDelete, not the user id.
                    if (_jspx_meth_c_out_1(_jspx_th_table_cell_2, _jspx_page_context))
                      return;
                    out.write("</a></td>\n\t\t\t\t");
 } else { 
                    out.write("\n\t\t\t            <td class=\"menuItemRow\">");
                    if (_jspx_meth_c_out_2(_jspx_th_table_cell_2, _jspx_page_context))
                      return;
                    out.write("</td>\t\t\t\t\n\t\t\t\t");
 } 
                    out.write("\n\t              \t");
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
                out.write("\n\t\t\t");
                // End of one column-iterator pass. uid, grpname and canDelete keep the last values
                // set, and the group, delete and audit cells that follow read those.
                int evalDoAfterBody = _jspx_th_table_columns_0.doAfterBody();
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_table_columns_0 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
            }
            if (_jspx_th_table_columns_0.doEndTag() == Tag.SKIP_PAGE)
              return;
            out.write(" \n              \t\t<td class=\"menuItemRow\">");
            // Access Level column: the group name again, this time as text, escaped by c:out.
            if (_jspx_meth_c_out_3(_jspx_th_table_rows_0, _jspx_page_context))
              return;
            out.write("</td>\n\t\t\t\n\t\n\t\t\t");
  // Delete column. Managers go through the choose that can produce a real delete link; everyone
  // else goes through one whose two branches both render only a disabled icon.
  if ( request.isUserInRole( "manageUsers" ) ) { 
            out.write("\n\t\t\t\t");
            if (_jspx_meth_c_choose_1(_jspx_th_table_rows_0, _jspx_page_context))
              return;
            out.write(" \n\t\t\t\t");
 } else { 
            out.write("\n\t\t\t\t");
            if (_jspx_meth_c_choose_2(_jspx_th_table_rows_0, _jspx_page_context))
              return;
            out.write("\n\t\t\t\t");
 } 
            // User Audit link to the session list. The user parameter is filled from grpname and
            // UserID from uid, both through c:out, with completeData fixed to true.
            out.write("\n\t\t\t<td class=\"menuItemRow\" align=\"center\"><a href=\"index2.do?url=sessionList&user=");
            if (_jspx_meth_c_out_5(_jspx_th_table_rows_0, _jspx_page_context))
              return;
            out.write("&UserID=");
            if (_jspx_meth_c_out_6(_jspx_th_table_rows_0, _jspx_page_context))
              return;
            out.write("&completeData=true\">View</a></td>\t\n            </tr>\n            ");
            // A return of EVAL_BODY_AGAIN from the row tag writes another <tr> for the next user;
            // any other value ends the row loop.
            int evalDoAfterBody = _jspx_th_table_rows_0.doAfterBody();
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_table_rows_0 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_table_rows_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(' ');
        // After each table pass the exposed paging and count attributes are re-read, although the
        // body shown here never uses them.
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
    // A SKIP_PAGE from the table tag stops the page before the closing tags are written.
    if (_jspx_th_table_table_0.doEndTag() == Tag.SKIP_PAGE)
      return;
 // Closes tbody, the tables, the form and the document.
 out.write(" \n          </tbody>\n        </table></td>\n    </tr>\n  </table>\n\n</form>\n</BODY>\n\n</HTML>\n\n");
 
	} catch (Throwable t) {
	    // SkipPageException is the normal way a tag ends the page early, so it is ignored rather
	    // than reported as an error.
	    if (!(t instanceof SkipPageException)) {
	        // out may still point at a pushed BodyContent if the failure happened inside a tag, so
	        // it is reset to the page writer first.
	        out = _jspx_out;
	        // Throws away any unflushed output so the error handling does not follow a
	        // half-written page. An unbuffered writer has nothing to clear.
	        if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
	        if (pageContext != null) pageContext.handlePageException(t);
	    }
	} finally {
	    // Returns the page context to the factory on every path, including SKIP_PAGE returns and
	    // exceptions. The null check covers a failure before the factory was obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
    }

  // Escapes a value for use inside a double-quoted JavaScript string within a script block.
  private static String escapeJs(String value) {
    // One character in, one or more out. For example, a"b</x> becomes a\"b\x3C/x\x3E, so the value
    // cannot close the surrounding string or the script element.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        // Angle brackets become hex escapes because a literal </script> inside the string would
        // end the script block in the HTML parser, even though it is inside quotes.
        case '<': sb.append("\\x3C"); break;
        case '>': sb.append("\\x3E"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Runs the body-less data tag and returns true only when its doEndTag asks to skip the rest of
   * the page. The caller returns on true.
   */
  private boolean _jspx_meth_g_data_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  g:data
    TableTag _jspx_th_g_data_0 = new TableTag();
    _jspx_th_g_data_0.setPageContext(_jspx_page_context);
    _jspx_th_g_data_0.setParent(null);
    // The resource name "User_Data" and the attribute name "user" are passed through unchanged.
    // The attribute name must match the data source set on the TableModelTag in _jspService.
    _jspx_th_g_data_0.setRbbname("User_Data");
    _jspx_th_g_data_0.setAttribute("user");
    int _jspx_eval_g_data_0 = _jspx_th_g_data_0.doStartTag();
    if (_jspx_th_g_data_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Stores the current cell's VALUE as page variable uid. The EL is evaluated against the page
   * context, so this must run while the USERID cell has VALUE set.
   */
  private boolean _jspx_meth_c_set_0(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_0 = new SetTag();
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_c_set_0.setVar("uid");
    _jspx_th_c_set_0.setValue("${VALUE}");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Stores the GROUPNAME cell's VALUE as grpname. The choose in the same cell and the Access Level
   * and audit cells later in the row read it.
   */
  private boolean _jspx_meth_c_set_1(JspTag _jspx_th_table_cell_1, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_1 = new SetTag();
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_table_cell_1);
    _jspx_th_c_set_1.setVar("grpname");
    _jspx_th_c_set_1.setValue("${VALUE}");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Choose over the group name. JSTL runs the body of the first when whose test holds and runs
   * otherwise only if none did, so exactly one icon cell is written per pass.
   */
  private boolean _jspx_meth_c_choose_0(JspTag _jspx_th_table_cell_1, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = new ChooseTag();
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent((Tag) _jspx_th_table_cell_1);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n\t\t\t");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write(" \n\t\t\t");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write(" \n\t\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * First branch of the group-icon choose: writes the administrator icon cell.
   */
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = new WhenTag();
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
    // EL == on strings is an exact, case-sensitive match: "Administrator" matches, while
    // "administrator" falls through to the otherwise branch.
    _jspx_th_c_when_0.setTest("${grpname=='Administrator'}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write(" \n              \t\t\t<td class=\"menuItemRow\" align=middle><img src=\"images/admin_user.gif\"></td>\n\t              \t");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Second branch: the operator icon, reached only when grpname is not "Administrator" and equals
   * "Operator" exactly.
   */
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = new WhenTag();
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_1.setTest("${grpname=='Operator'}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write(" \n        \t      \t\t<td class=\"menuItemRow\" align=middle><img src=\"images/operator_icon.gif\"></td>\n              \t\t");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Fallback icon for any other group name, including a null grpname. For example, "Guest" gets
   * user_icon.gif.
   */
  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_0 = new OtherwiseTag();
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        out.write(" \n\t\t        \t<td class=\"menuItemRow\" align=middle><img src=\"images/user_icon.gif\"></td>\n\t\t\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Stores the LOGIN_NAME cell's VALUE as canDelete. That variable is both the displayed name and
   * the value the delete-column tests compare with "admin".
   */
  private boolean _jspx_meth_c_set_2(JspTag _jspx_th_table_cell_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_2 = new SetTag();
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((Tag) _jspx_th_table_cell_2);
    _jspx_th_c_set_2.setVar("canDelete");
    _jspx_th_c_set_2.setValue("${VALUE}");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes uid into the edit link's USER_ID query value.
   */
  private boolean _jspx_meth_c_out_0(JspTag _jspx_th_table_cell_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = new OutTag();
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((Tag) _jspx_th_table_cell_2);
    _jspx_th_c_out_0.setValue("${uid}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes canDelete as the edit link's text for managers.
   */
  private boolean _jspx_meth_c_out_1(JspTag _jspx_th_table_cell_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = new OutTag();
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((Tag) _jspx_th_table_cell_2);
    _jspx_th_c_out_1.setValue("${canDelete}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes canDelete as plain cell text for users without the manageUsers role.
   */
  private boolean _jspx_meth_c_out_2(JspTag _jspx_th_table_cell_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = new OutTag();
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_table_cell_2);
    _jspx_th_c_out_2.setValue("${canDelete}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the group name into the Access Level cell. At this point grpname holds the last value
   * the column iterator set.
   */
  private boolean _jspx_meth_c_out_3(JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = new OutTag();
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((Tag) _jspx_th_table_rows_0);
    _jspx_th_c_out_3.setValue("${grpname}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Manager delete column: a real delete link unless canDelete is "admin", in which case a
   * disabled icon with an alert is shown instead.
   */
  private boolean _jspx_meth_c_choose_1(JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_1 = new ChooseTag();
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent((Tag) _jspx_th_table_rows_0);
    int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
    if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t");
        if (_jspx_meth_c_when_2(_jspx_th_c_choose_1, _jspx_page_context))
          return true;
        out.write(" \n\t\t\t\t");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_1, _jspx_page_context))
          return true;
        out.write(" \n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the active delete link. Its onClick returns the result of confirmDelete, so cancelling
   * the dialog stops the browser from following the href.
   */
  private boolean _jspx_meth_c_when_2(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_2 = new WhenTag();
    _jspx_th_c_when_2.setPageContext(_jspx_page_context);
    _jspx_th_c_when_2.setParent((Tag) _jspx_th_c_choose_1);
    // An exact string test: a login name of "admin" fails it, while "Admin" or a null canDelete
    // passes (null != "admin" is true in EL), so those rows get a delete link.
    _jspx_th_c_when_2.setTest("${canDelete!=\"admin\"}");
    int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
    if (_jspx_eval_c_when_2 != Tag.SKIP_BODY) {
      do {
        out.write(" \n\t        \t\t\t<td class=\"menuItemRow\" align=middle><a title=\"Delete User\" class=leftLink onClick=\"return confirmDelete()\" href=\"deleteUser.do?USER_ID=");
        if (_jspx_meth_c_out_4(_jspx_th_c_when_2, _jspx_page_context))
          return true;
        out.write("\"><img src=\"images/del.gif\" border=0></a></td> \n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Puts uid into the deleteUser.do request as USER_ID, escaped by c:out.
   */
  private boolean _jspx_meth_c_out_4(JspTag _jspx_th_c_when_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = new OutTag();
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((Tag) _jspx_th_c_when_2);
    _jspx_th_c_out_4.setValue("${uid}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Shown when canDelete equals "admin": a greyed-out icon whose link only raises a browser alert
   * and sends no request.
   */
  private boolean _jspx_meth_c_otherwise_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_1 = new OtherwiseTag();
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent((Tag) _jspx_th_c_choose_1);
    int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
    if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
      do {
        out.write(" \n\t\t\t        \t<td class=\"menuItemRow\" align=middle><a title=\"Delete User\" class=leftLink href=\"javascript:alert('Sorry, You cannot delete this Admin User!')\"><img src=\"images/del_dis.gif\" border=0></a></td> \n\t                \t");
        int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Delete column for users without the manageUsers role. Both branches write the same disabled
   * icon, so these users never get a delete link whatever canDelete holds.
   */
  private boolean _jspx_meth_c_choose_2(JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_2 = new ChooseTag();
    _jspx_th_c_choose_2.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_2.setParent((Tag) _jspx_th_table_rows_0);
    int _jspx_eval_c_choose_2 = _jspx_th_c_choose_2.doStartTag();
    if (_jspx_eval_c_choose_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t");
        if (_jspx_meth_c_when_3(_jspx_th_c_choose_2, _jspx_page_context))
          return true;
        out.write("\n\t\t\t\t");
        if (_jspx_meth_c_otherwise_2(_jspx_th_c_choose_2, _jspx_page_context))
          return true;
        out.write("\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Disabled icon for a login name other than "admin". It has the same effect as the otherwise
   * branch; only the attribute order differs.
   */
  private boolean _jspx_meth_c_when_3(JspTag _jspx_th_c_choose_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_3 = new WhenTag();
    _jspx_th_c_when_3.setPageContext(_jspx_page_context);
    _jspx_th_c_when_3.setParent((Tag) _jspx_th_c_choose_2);
    _jspx_th_c_when_3.setTest("${canDelete!=\"admin\"}");
    int _jspx_eval_c_when_3 = _jspx_th_c_when_3.doStartTag();
    if (_jspx_eval_c_when_3 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t<td class=\"menuItemRow\" align=middle><img title=\"Delete User\" src=\"images/del_dis.gif\" border=0></td>\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Disabled icon for the "admin" login name.
   */
  private boolean _jspx_meth_c_otherwise_2(JspTag _jspx_th_c_choose_2, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_2 = new OtherwiseTag();
    _jspx_th_c_otherwise_2.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_2.setParent((Tag) _jspx_th_c_choose_2);
    int _jspx_eval_c_otherwise_2 = _jspx_th_c_otherwise_2.doStartTag();
    if (_jspx_eval_c_otherwise_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t<td class=\"menuItemRow\" align=middle><img src=\"images/del_dis.gif\" title=\"Delete User\" border=0></td>\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Fills the audit link's user parameter from grpname, escaped by c:out.
   */
  private boolean _jspx_meth_c_out_5(JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = new OutTag();
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((Tag) _jspx_th_table_rows_0);
    _jspx_th_c_out_5.setValue("${grpname}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Fills the audit link's UserID parameter from uid, escaped by c:out.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_6 = new OutTag();
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_table_rows_0);
    _jspx_th_c_out_6.setValue("${uid}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }
}

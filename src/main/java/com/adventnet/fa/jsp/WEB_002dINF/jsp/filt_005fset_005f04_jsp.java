/*
 * Renders the Users step of the same filter-settings wizard. A user name typed into a text box is
 * added to a multi-select list, which is preloaded from the dash-separated AuthUsers request
 * parameter. Component name, filter name, report id and mode are echoed back escaped, and Days and
 * Time parameters travel as hidden fields, so the POST to ./createFilter.do holds the settings
 * gathered so far. On submit the script selects every listed user and sets next to filter_05,
 * unless Finish has set it to filter_08. As in the Events step, _jspService obtains a page context
 * first, writes the page, and releases the context in its finally block.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class filt_005fset_005f04_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a request value for output inside HTML text or a quoted attribute; null prints as "null".
  private static String escapeHtml(String value) {
    // A null argument, such as a missing mode parameter, prints as the four letters null rather
    // than failing.
    if (value == null) {
      return "null";
    }
    StringBuffer escaped = new StringBuffer(value.length());
    // Example: x'y&z becomes x&#39;y&amp;z; characters outside the five cases are copied as they
    // are.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Uses the same request flow as the Events step: page context first, then the page written top
   * to bottom, failures handed to the context, and the context released at the end.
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
      // The call passes no error page and requires a session; output goes through an
      // 8192-character buffer with auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--  $Id : $  -->\n\n");
      // add() appends the text box's value as a new option whose value and label are identical,
      // then clears the box. remove() deletes only the option at selectedIndex, the first selected
      // one, even when several are selected.
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head>\n\n<title>Filter Settings - Firewall Analyzer</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n<!--\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction setFinish()\n{\n\tdocument.form1.next.value=\"filter_08\";\n}\n\nfunction MM_callJS(jsStr) { //v2.0\n  return eval(jsStr)\n}\n\nfunction add()\n{\n\tvar\tx = document.form1.userfileld.value ;\n\tvar selectSize = document.form1.userSelected.options.length;\n//\talert( selectSize );\n\tvar add = new Option( x,x );\n\tdocument.form1.userSelected.options[selectSize] = add;\n\tdocument.form1.userfileld.value=\"\";\n}\n\nfunction remove()\n{\n\tvar currentSize = document.form1.userSelected.options.length \n\tvar pos = document.form1.userSelected.selectedIndex ;\n");
      // The form calls selectAll() with return, so its true result lets the submit proceed. It
      // marks every option in userSelected selected, because a browser posts only selected
      // options.
      out.write("//\talert( pos );\n\tdocument.form1.userSelected.options[ pos ] = null\n}\n\nfunction selectAll()\n{\n\tif( document.form1.next.value == \"filter_08\" )\n\t{\n\t\t//alert(\"sdfsdfsdfs df\");\t\n\t}\n\telse\n\t{\n\t\tdocument.form1.next.value=\"filter_05\";\n\t}\n\n\tvar count = document.form1.userSelected.options.length;\n\tfor( var i=0; i<count ; i++ )\n\t{\n\t\tdocument.form1.userSelected.options[i].selected = true;\n\t}\n\t//alert(document.form1.next.value);\n\treturn true;\n\n}\n\n//-->\n</script></head>\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n\n\n\n\n<form name=\"form1\" method=\"post\" action=\"./createFilter.do\" onsubmit=\"return selectAll()\" >\n\n");

// Echoed into a hidden field so the component name survives this step's POST.
String compName = request.getParameter("componentName");

      out.write("\n<input type=\"hidden\" name=\"componentName\" value= \"");
      out.print(escapeHtml(compName));
      out.write("\">\n  <table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n    <tbody>\n      <tr> \n        <td nowrap class=\"bigtextBg\"><span class=\"bigtext\"> Filter Settings</span></td>\n      </tr>\n    </tbody>\n  </table>\n  <table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n    <tbody><tr class=\"bodytext\"> \n                  <td align=\"right\" nowrap=\"nowrap\"><strong>Filter Name :</strong></td>\n                  <td nowrap=\"nowrap\">\n\t\t\t\t  \t<input \n\t\t\t\t\t\t\tname=\"filterName\" \n\t\t\t\t\t\t\ttype=\"text\" \n\t\t\t\t\t\t\tclass=\"txtboxMandatory\" \n\t\t\t\t\t\t\tsize=\"40\"\n\t\t\t\t\t\t\tvalue=\"");
      out.print(escapeHtml(request.getParameter("filterName")));
      out.write("\"\n\t\t\t\t\t\t\t> \n                    <sup><span class=\"mandatoryRed\">*</span></sup></td>\n                </tr>\n              </tbody></table>\n\t\t\t  \n  <br>\n  <table width=\"97%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n    <tbody><tr align=\"center\"> \n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboffLeft\"> Protocol \n                  </td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> <div align=\"center\">IP/Hostname</div></td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> \n                    <div align=\"center\">Events</div></td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"tabon\"> \n                    <div align=\"center\">Users</div></td>\n                </tr>\n                <tr> \n                  <td colspan=\"7\" align=\"center\" class=\"tabborder\"> <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n                      <tbody><tr> \n                        <td width=\"50%\" align=\"right\" class=\"greyBG\"> <table width=\"60%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n");
      out.write("                            <tbody><tr> \n                              <td nowrap=\"nowrap\" class=\"bodytext\">&nbsp;</td>\n                            </tr>\n                            <tr> \n                              <td nowrap=\"nowrap\" class=\"bodytext\">Specify the Users to \n                                be filtered </td>\n                            </tr>\n                            <tr> \n                              <td class=\"bodytext\"> <input name=\"userfileld\" type=\"text\" class=\"txtbox\" size=\"30\"> \n                                &nbsp;</td>\n                            </tr>\n                            <tr> \n                              <td align=\"center\" class=\"bodytext\">&nbsp; </td>\n                            </tr>\n                          </tbody></table></td>\n                        <td width=\"5%\"> <input name=\"Submit3\" type=\"button\" class=\"normalbtn\" value=\"Add &gt;&gt;\" onclick=\"add()\" > \n                        </td>\n                        <td width=\"50%\"> \n                          <select name=\"userSelected\" multiple size=\"10\" style=\"width:150\" class=\"selectstyle\">\n");
      out.write("\t\t\t   \t\t\t  ");

							String selectedUsers = request.getParameter("AuthUsers");
							// With no AuthUsers parameter the list starts empty.
							if(selectedUsers != null)
							{
								// the selected users arrive as one "-"-separated value
								StringTokenizer stk = new StringTokenizer(selectedUsers,"-");
								// AuthUsers=u1-u2 yields options u1 and u2, each with the same
								// escaped text as value and label. A name that itself contains a
								// dash is split into separate options, and empty tokens are
								// skipped.
								while(stk.hasMoreTokens())
								{
									String proto = stk.nextToken();
							
      out.write("\n\t\t\t\t\t\t\t\t\t\t<option value=\"");
      out.print(escapeHtml(proto));
      out.write('"');
      out.write(' ');
      out.write('>');
      out.print(escapeHtml(proto));
      out.write(" </option>\n\t\t\t\t\t\t\t\t\t\t");

								}
								// Setting an attribute to null removes it; this clears the Users
								// request attribute and leaves the AuthUsers parameter untouched.
								request.setAttribute("Users",null);
							}
						
      // This step has only Finish and Cancel buttons. processedList adds AuthUsers to the earlier
      // steps, and next stays filter_05 unless Finish sets filter_08.
      out.write("\n\t\t\t\t\t\t  </select> \n                          <input name=\"Submit4\" type=\"button\" class=\"normalbtn\" value=\"Remove\" onclick=\"remove()\">\n                        </td>\n                      </tr>\n                    </tbody></table></td>\n                </tr>\n              </tbody></table>\n  <br>\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n          <tbody><tr> \n                \n        <td width=\"17%\" align=\"right\" nowrap=\"nowrap\"> \n          <input name=\"Submit5\" type=\"submit\" class=\"normalbtn\" onclick=\"setFinish()\" value=\"Finish\"> \n              <input name=\"Submit2\" type=\"submit\" class=\"normalbtn\" onclick=\"MM_callJS('window.close()')\" value=\"Cancel\"></td>\n          </tr>\n        </tbody></table>\n  <input type=\"hidden\" name=\"next\">\n  <input type=\"hidden\" name=\"processedList\" value=\"Protocols-InternalHosts-Priorities-AuthUsers\">\n  <input type=\"hidden\" name=\"reportid\" value=\"");
      // Passed on to the next POST; absent values appear as null.
      out.print(escapeHtml(request.getParameter("reportid")));
      out.write("\">\t\t\n  <input type=\"hidden\" name=\"mode\" value=\"");
      out.print(escapeHtml(request.getParameter("mode")));
      out.write("\">\t\t\n  ");

		// carry the values of the remaining filter settings over as hidden fields
		Enumeration enu =  request.getParameterNames();
		// Only Days and Time are copied here, and each name appears once in the enumeration, so
		// each produces at most one hidden field.
		while(enu.hasMoreElements())
		{
			String name = (String)enu.nextElement();
			if(("Days".equals(name))||("Time".equals(name)))
			{
				// Only the first value of a repeated parameter is carried forward.
				Object value = request.getParameter(name);
				
      out.write("\n\t\t\t\t\t<input type=\"hidden\" name=");
      out.print(name);
      out.write(" value=\"");
      out.print(escapeHtml((String) value));
      out.write("\" >\n\t\t\t\t");

			}
		}
		
      out.write("\n\n\n  \n</form>\n\n\n");
      out.write("\n\n</body></html>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop of output and is left unhandled on purpose.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered partial output is discarded before the failure is handed on.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Skipped when the context was never obtained.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after success or failure and returns the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

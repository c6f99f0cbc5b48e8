/*
 * Renders the HTML page for adding a new user: a form posting to userManagementForm.do, plus
 * JavaScript that validates it in the browser. _jspService gets a page context and writes fixed
 * markup. It inserts two request values, the "param" parameter and the "userName" attribute, into
 * JavaScript string literals through escapeJs. On load, checkUser shows an alert when param is
 * "duplication". On submit, checkValues must pass before the form posts. Page errors go to the
 * page context's handler, and the context is released in every case.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class userManagementForm_jsp extends HttpJspBase implements JspSourceDependent
{
   /**
    * Never assigned here, so getDependants returns null.
    */
   private static Vector _jspx_dependants;

	public List getDependants() {
        return _jspx_dependants;
    }

    /** Escapes a value for use inside a double-quoted JavaScript string literal. */
    private static String escapeJs(Object value) {
        // String.valueOf turns null into the text "null". With no "param" parameter, the script
        // gets x = "null", which does not equal "duplication", so no alert appears.
        String text = String.valueOf(value);
        // The input length is only the starting capacity. The buffer grows as escapes add
        // characters.
        StringBuffer escaped = new StringBuffer(text.length());
        // Each character is looked at once, so the backslashes added for escaping are never
        // escaped a second time.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                // Both quote kinds are escaped, so the value cannot end the literal whichever
                // quote encloses it.
                case '"': escaped.append("\\\""); break;
                case '\'': escaped.append("\\'"); break;
                // Angle brackets become hex escapes, so "</script>" in a value turns into
                // "\x3c/script\x3e" and cannot close the HTML script block.
                case '<': escaped.append("\\x3c"); break;
                case '>': escaped.append("\\x3e"); break;
                // A JavaScript string literal cannot hold a raw line break, so CR and LF become
                // escape sequences.
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }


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
            // The content type is set before the page context creates the writer.
            response.setContentType("text/html");

            // No error page URL, a session is created, and output uses an 8192-byte buffer that
            // flushes itself when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
           			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so the catch block can still reach the page writer.
            _jspx_out = out;

             out.write("<!-- $Id: userManagementForm.jsp,v 1.23 2005/07/07 10:54:26 devuser Exp $ -->\n\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n<html>\n<head>\n\n<title>Cherry - EventLog Reporter</title>\n\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script language=\"JavaScript\" type=\"text/JavaScript\" >\n\nfunction cancelClicked()\n{\n\tlocation.href=\"./index2.do?url=usermgmt\";\n}\n\nfunction checkUser()\n{\n    x = \"");
 // The escaped value sits inside a double-quoted literal, so checkUser compares plain text.
 out.print(escapeJs(request.getParameter("param")));
 out.write("\"\n\tif (x == \"duplication\")\n\t{\n\t  alert(\"A User with the name ");
 // The user name is placed inside the alert's message string and is escaped the same way.
 out.print(escapeJs(request.getAttribute("userName")));
 out.write(" already exists!\");\n\t  return false;\n\t}\n\treturn true;  \n}\n\nfunction echeck(str) \n{\n    var at=\"@\"\n    var dot=\".\"\n    var lat=str.indexOf(at)\n    var lstr=str.length\n    var ldot=str.indexOf(dot)\n    \n    if (str.indexOf(at)==-1)\n    {\n        return false\n    }\n\n    if (str.indexOf(at)==-1 || str.indexOf(at)==0 || str.indexOf(at)==lstr)\n    {\n        return false\n    }\n\n    if (str.indexOf(dot)==-1 || str.indexOf(dot)==0 || str.indexOf(dot)==lstr)\n    {\n        return false\n    }\n\n    if (str.indexOf(at,(lat+1))!=-1)\n    {\n        return false\n    }\n\n    if (str.substring(lat-1,lat)==dot || str.substring(lat+1,lat+2)==dot)\n    {\n        return false\n    }\n\n    if (str.indexOf(dot,(lat+2))==-1)\n    {\n        return false\n    }\n\t\t\n    if (str.indexOf(\" \")!=-1)\n    {\n        return false\n    }\n\n    return true\t\t\t\t\t\n}\n\nfunction checkValues()\n{\n\ty = document.user_mgmt\n\n\tn = y.userName.value\n\tpswd1 = y.pwd1.value\t\n\tpswd2 = y.password.value\n\tlen = pswd2.length\n\temail = y.email.value\n\n\tdocument.user_mgmt.userType.value = y.userGroup.value; \n");
 // Checks run in order: name, password, confirmation, confirmation length of 5 to 10, match, then
 // email only when it is not empty. "abcd" entered twice fails on length. The password fields are
 // enabled again before submit because browsers do not send disabled inputs. check() copies the
 // user name into both password fields and disables them while the box is ticked.
 out.write("\t\n\tif (n == \"\") \n \t{\n \t\talert(\"Please enter the User Name\")\n\t\treturn false\n\t}\n\telse if (pswd1 == \"\")\n\t{\n\t\talert(\"Please enter the Password\")\n\t\treturn false\n\t}\n\telse if (pswd2 == \"\")\n\t{\n\t\talert(\"Please confirm Password\")\n\t\treturn false\n\t}\n\telse if (len<5 || len>10)\n\t{\n\t\talert(\"Please enter the Password between 5 to 10 characters\")\n\t\treturn false\n\t}\n\t\n\telse if (pswd1 != pswd2)\n\t{\n\t\talert(\"Please enter a valid Password\")\n\t\ty.pwd1.value=\"\"\n\t\ty.password.value=\"\"\n\t\treturn false\n\t}\n    else if(email != \"\" && !echeck(email))\n    {\n        alert(\"Please enter proper E-Mail id. For Example: abc@xyz.com\")\n        return false\n    }\n\ty.pwd1.disabled=false\n\ty.password.disabled=false\n\treturn true\n}\n\nfunction check()\n{\n\tx = document.user_mgmt\n\t\n\tif (x.checkbox.checked == true)\n\t{\n\t\tx.pwd1.value=x.userName.value\n\t\tx.password.value=x.userName.value\n\t\tx.pwd1.disabled=true\n\t\tx.password.disabled=true\n\t\tx.pwd1.className=\"txtboxDisabled\"\n\t\tx.password.className=\"txtboxDisabled\"                \n\t}\n\t\t\n\tif (x.checkbox.checked == false)\n");
 // The hidden addField and userType inputs are posted with the form. userType stays empty until
 // checkValues fills it.
 out.write("\t{\t\n\t\tx.pwd1.value=\"\"\n\t\tx.password.value=\"\"\n\t\tx.pwd1.disabled=false\n\t\tx.password.disabled=false\n\t\tx.pwd1.className=\"txtbox\"\n       \tx.password.className=\"txtbox\"\n\t}\n}\n\nfunction logoff()\n{\n\twindow.open(\"logoff.jsp\", \"_top\");\n}\n\n</script>\n\n\n</head>\n \n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" onload=\"return checkUser()\">\n<form name=\"user_mgmt\" action=\"userManagementForm.do\" onsubmit=\"return checkValues()\" method=\"post\">\n        \n  <input type=\"HIDDEN\" name=\"addField\" value=\"true\">\n  <input type=\"HIDDEN\" name=\"userType\">\n\n  <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr>\n      <td align=\"left\" valign=\"top\"><table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n          <tr> \n            <td><h1>User Management: <span class=\"wizSel\">Add New User</span></h1></td>\n\t\t\t<th width=\"10%\" nowrap align=\"right\"><strong><a href=\"index2.do?url=usermgmt\">View User Details</strong></a></th>\n          </tr>\n        </table></td>\n    </tr>\n");
 out.write("    <tr>\n      <td align=\"left\" valign=\"top\"> \n        <table width=\"95%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" class=\"greyBox\" style=\"margin-top:15px\">\n          <tbody>\n            <tr> \n              \n        <td width=\"100%\" valign=\"top\"> \n          <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"4\">\n                  <tbody>\n                    <tr> \n                      <td width=\"21%\" align=\"right\" nowrap=\"nowrap\" > </td>\n                      <td width=\"32%\" > </td>\n                      <td width=\"47%\" >&nbsp;</td>\n                    </tr>\n\n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\" >User Name&nbsp;&nbsp;</td>\n                      <td nowrap > \n                        <input name=\"userName\" type=\"text\" class=\"txtbox\" size=\"35\">\n                        <span class=\"mandatoryRed\">*</span></td>\n                      <td class=\"noteText\">Enter unique user name.</td>\n                    </tr>\n\n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\" > </td>\n");
 out.write("                      <td>\n\t\t\t<input name=\"checkbox\" type=\"checkbox\" value=\"checkbox\" onClick=\"check()\">Use Login Name as Password</td>\n                      <td class=\"noteText\">&nbsp;</td>\n                    </tr>\n\n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\" >Password&nbsp;&nbsp;</td>\n                      <td> <input name=\"pwd1\" type=\"password\" class=\"txtbox\" size=\"35\"></td>\n                      <td class=\"noteText\">Password should be between 5 and 10 characters.</td>\n                    </tr>\n\n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\">Verify Password&nbsp;&nbsp;</td>\n                      <td> <input name=\"password\" type=\"password\" class=\"txtbox\" size=\"35\"></td>\n                      <td class=\"noteText\">&nbsp;</td>\n                    </tr>\n                    \n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\">Access Level&nbsp;&nbsp;</td>\n                      <td> \n\t\t\t    <select name=\"userGroup\" size=\"1\" class=\"selectstyle\">\n");
 // Guest is preselected, so a user added without changing the list gets the lowest of the three
 // levels.
 out.write("                            \t<option selected value=\"Guest\">Guest</option>\n                          \t<option value=\"Operator\">Operator</option>\n                          \t<option value=\"Administrator\">Administrator</option>\n                            </select> \n\t\t      </td>\n                      <td class=\"noteText\">&nbsp;</td>\n                    </tr>\n\n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\">Email Address&nbsp;&nbsp;</td>\n                      <td>\n\t\t\t <input name=\"email\" type=\"text\" class=\"txtbox\" size=\"35\"></td>                            \n\t              <td class=\"noteText\">Default Email Address for this user.</td>\n                    </tr>\n\n                    <tr> \n                      <td align=\"right\" nowrap=\"nowrap\" >&nbsp;</td>\n                      <td >&nbsp;</td>\n                      <td >&nbsp;</td>\n                    </tr>\n\n                  </tbody>\n                </table></td>\n            </tr>\n          </tbody>\n        </table>\n\n        <table width=\"95%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
 // Cancel is a reset button whose click handler navigates to the user management view.
 out.write("        <tr> \n\t<td width=\"100%\" height=\"40\" align=\"center\"> \n        \t<input name=\"Submit3\" type=\"submit\" class=\"normalbtn\" onclick=\"\" value=\"Add User\"> \n              \t<input name=\"Submit22\" type=\"reset\" class=\"normalbtn\" value=\"Cancel\" onClick=\"return cancelClicked()\"> \n        </td>\n        </tr>\n        </table>\n\t\n\t</td>\n    </tr>\n  </table>\n</form>\n</body>\n</html>\n");
        } catch (Throwable t) {
            // SkipPageException only signals that the page should stop, so it is not passed to the
            // error handler.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Buffered but unsent output is discarded so the error handler starts from an
                // empty response.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure, returning the page context to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

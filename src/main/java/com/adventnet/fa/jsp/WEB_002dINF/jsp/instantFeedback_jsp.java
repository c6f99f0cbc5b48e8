/*
 * Serves a pop-up page whose body depends on the "comment" request parameter: compared without
 * regard to case, "feedback" writes a feedback form and "askCherry" writes a question form, and a
 * missing or other value leaves only the head and an empty body. Both forms prefill the name and
 * e-mail inputs from the session attributes "LoginName" and "EmailID", passed through escapeHtml
 * before being printed inside attribute values, and post to an external mail handler together with
 * fixed hidden fields. The head script supplies pageSubmit for the feedback form and showText,
 * which reveals the new-category input of the question form. Error handling and release of the
 * page context follow the same pattern as the other page services.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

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

public final class instantFeedback_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes the five HTML-significant characters so a session value cannot break out of the
     * quoted value="..." attribute it is printed into. For example, O'Neil & "Co" becomes
     * O&#39;Neil &amp; &quot;Co&quot;. A null value is printed as the text "null", because
     * String.valueOf is used. The buffer starts at the input length and grows as entities lengthen
     * the text.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        // Each character is looked at once, so the cost is linear in the input length; since the
        // ampersand is itself replaced, text that already holds an entity such as &lt; comes out
        // as &amp;lt; and is shown literally rather than decoded.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // A numeric reference is used because HTML 4, which this page declares, has no
                // named &apos; entity.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            // Passing true for the session argument means the page context supplies a session,
            // which the later session.getAttribute reads depend on; without session participation
            // that variable would stay null and those reads would throw.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


   // showText reads the Category select of the question form and switches the div with the given
   // id between display block and none, showing it only while the value is "New"; getObj is
   // expected from the toggle.js script loaded just above.
   out.write("<!--  $Id: instantFeedback.jsp,v 1.22 2005/07/27 08:50:22 devuser Exp $  -->\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n\n\n<HTML>\n<HEAD>\n<TITLE>CalvoDex Firewall Analyzer 4</TITLE>\n<META content=\"text/html; charset=iso-8859-1\" http-equiv=\"Content-Type\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script src=\"javascript/toggle.js\"></script>\n<script>\nfunction checkMailAddress()\n{\n\tif(document.feedbackform.from.value.length == 0)\n\t{\n\t\talert(\"Please enter your mail id.\")\n\t\tdocument.feedbackform.from.focus();\n\t\treturn false;\n\t}\n\n\tif (/^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$/.test(document.feedbackform.from.value))\n\t{\n\t\treturn true;\n\t}\n\n\talert(\"Invalid E-mail Address! Please re-enter.\");\n\tdocument.feedbackform.from.focus();\n\n\treturn false;\n}\n\nfunction pageSubmit()\n{\n\tdocument.feedbackform.submit();\n}\n\nfunction showText(divid)\n{\n\tvar selectOption = document.askcherryform.Category;\n\tvar menu    = getObj(divid);\n\n\t\tif(eval(selectOption).value == \"New\")\n\t\t{\n\t\t\tmenu.style.display=\"block\";\t\t\t\t\t\n");
   out.write("\t\t}else\n\t\t{\n\t\t\tmenu.style.display=\"none\";\t\t\t\t\t\n\t\t}\n}\n</script>\n</HEAD>\n\n\n<BODY leftMargin=\"0\" topMargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scroll=\"no\">\n\n\n");
 // The null check comes first because getParameter returns null when the parameter is absent, and
 // equalsIgnoreCase would then throw; for example ?comment=FEEDBACK matches this branch.
 if (request.getParameter("comment") != null && request.getParameter("comment").equalsIgnoreCase("feedback")) { 
   out.write("\n<form name=\"feedbackform\" method=\"post\" action=\"http://www.vendor.example/cgi-bin/mail?firewall\">\n<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n  <tr> \n      <td valign=\"middle\" class=\"bigtextBg\">&nbsp;&nbsp; <span class=\"bigtext\">Instant Feedback</span></td>\n    </tr>\n</table>\n<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr> \n<td > \n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"90\">\n          <tbody>\n\t\t  <tr class=\"greyBG\">\n\t\t      <td height=\"20\" width=\"8%\">&nbsp;</td>\n\t\t\t  <td width=\"25%\" height=\"22\" align=\"right\"><strong>Your Name&nbsp;</strong></td>\n\t\t\t  <td width=\"72%\" height=\"30\">\n\t\t\t\t  <input class=\"txtbox\" maxlength=\"100\" name=\"userName\" size=\"47\" value=\"");
   // The value sits inside a double-quoted value attribute, so escaping keeps it one value: a
   // LoginName of a"b prints as a&quot;b, and when no name is stored the input shows the text
   // null.
   out.print(escapeHtml(session.getAttribute("LoginName")));
   out.write("\">&nbsp;\n\t\t  </td>\n\t\t  </tr>\n\t\t  \n\t\t  <tr class=\"greyBG\">\n\t\t  \t  <td height=\"20\" width=\"8%\">&nbsp;</td>\n\t\t  \t  <td width=\"25%\" height=\"22\" align=\"right\"><strong>EMail&nbsp;</strong></td>\n\t \t      <td width=\"72%\" height=\"30\">\n\t\t\t\t  <input class=\"txtbox\" maxlength=\"100\" name=\"from\" size=\"47\" value=\"");
   // Same treatment for EmailID, which prefills the input named from; the head script reads that
   // input by name as document.feedbackform.from.
   out.print(escapeHtml(session.getAttribute("EmailID")));
   // The To input is disabled, and browsers do not submit disabled controls, so the displayed
   // address never reaches the handler; the Comments textarea starts holding a non-breaking space
   // rather than being empty.
   out.write("\">&nbsp;\n\t\t  </td>\n\t\t  </tr>\n\n\t\t  <tr class=\"greyBG\">\n\t\t  \t  <td height=\"20\" width=\"8%\">&nbsp;</td>\n\t\t\t  <td width=\"25%\" height=\"22\" align=\"right\"><strong>To&nbsp;</strong></td>\n\t\t\t  <td width=\"72%\" height=\"30\">\n  \t\t\t  <input class=\"txtbox\" maxlength=\"100\" name=\"mailTo\" size=\"47\" value=\"support@analyzer.example\" disabled>\n\t\t  \t  </td>\n\t\t  </tr>\n\t\t  \n          <tr class=\"greyBG\"> \n          \t<td height=\"20\" width=\"8%\">&nbsp;</td>\n            <td width=\"25%\" height=\"22\" align=\"right\"><strong>&nbsp;&nbsp;Subject&nbsp;</strong></td>\n            <td width=\"72%\" height=\"30\"> \n\t\t\t\t<input class=\"txtbox\" maxlength=\"100\" name=\"title\" size=\"47\">&nbsp; \n\t\t\t</td>\n\t\t  </tr>\n\t\t\t \n          <tr class=\"greyBG\"> \n              <td height=\"25\" width=\"8%\">&nbsp;</td>\n              <td height=\"22\" width=\"25%\" valign=\"top\" nowrap align=\"right\"> <strong>&nbsp;&nbsp;Comments&nbsp;</strong></td>\n              <td width=\"72%\"  height=\"22\" valign=\"top\"> \n\t\t      <textarea class=\"txtbox\" name=\"comment\" wrap=\"soft\" rows=\"7\" cols=\"45\">&nbsp;</textarea></td>\n");
   // pageURI is written empty here and filled by the script after the form, while the other hidden
   // fields carry fixed values, some with spaces in their names, that are posted with every
   // submission.
   out.write("          </tr>\n          </tbody>\n        </table>\n</td></tr>\n<tr>\n      <td bgcolor=\"#666666\"><img src=\"images/trans.gif\" width=\"1\" height=\"1\"></td>\n    </tr>\n</table>\n\n\n\t\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n    \t<tbody> \n\t\t\t\n\t\t\t<tr align=\"center\"> \n\t        <td width=\"90%\" height=\"40\">&nbsp;</td>\n        \t<td valign=\"middle\" nowrap class=\"unnamed1\"> \n\t          \n\t<input name=\"Button\" type=\"submit\" style=\"width:80\" class=\"normalbtn\" onClick=\"pageSubmit();\" value=\"Send\"  alt=\"Send\"> \n    <input name=\"Submit\" type=\"button\" style=\"width:80\" class=\"normalbtn\" onClick=\"window.close()\" value=\"Close\">&nbsp;</td>\n    \n\t\t\t</tr>\n\t\t</tbody>\n\t\t</table>\n\t\t\t\n\t\t\t<input type=\"hidden\" name=\"pageURI\" value=\"\">\n\t\t\t<input type=\"hidden\" name=\"from-email\" value=\"noreply@vendor.example\">\n\t\t\t<input type=\"hidden\" name=\"Subject\" value=\"Customer Feedback\">\n\t\t\t<input type=\"hidden\" name=\"Product Release Version\" value=\"4.0.0\">\n\t\t\t<input type=\"hidden\" name=\"Build Number\" value=\"4000\">\n\t\t\t<input type=\"hidden\" name=\"next-url\" value=\"http://www.vendor.example/products/firewall/thankyou.html\">\n");
   // The script runs after the form markup so the pageURI input already exists; it copies the URL
   // of the window that opened this page, so it only works when the page was opened by another
   // window.
   out.write("</form>\n\n<script>\ndocument.feedbackform.pageURI.value = window.opener.document.URL;\n</script>\n\t");
 } 
 // This check is independent of the one above, but one value cannot equal both strings, so at most
 // one form is written; askcherry in any letter case matches.
 if (request.getParameter("comment") != null && request.getParameter("comment").equalsIgnoreCase("askCherry")) { 
   // The question form uses its own input names, CustomerName and CustomerMailID, so the handler
   // receives different field names depending on which form was sent.
   out.write("\n\t<form name=\"askcherryform\" method=\"post\" action=\"http://www.vendor.example/cgi-bin/mail?firewall\">\n\n\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\t\t<tr>\n\t\t<td height=\"45\" valign=\"middle\" class=\"bigtextBg\"><span class=\"bigtext\">&nbsp;&nbsp;Ask\t\n          ME - Send your question</span></td>\n\t\t</tr>\n\t\t<tr>\n\t\t<td>\n\t\t\t<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" height=\"261\" width=\"100%\">\n            <tbody>\n              <tr class=\"greyBG\"> \n                <td width=\"3%\" height=\"30\">&nbsp;</td>\n                <td width=\"14%\" height=\"30\" align=\"right\"><strong>Your Name :&nbsp;</strong></td>\n                <td height=\"30\" colspan=\"2\"> <input class=\"txtbox\" maxlength=\"100\" name=\"CustomerName\" size=\"57\" value=\"");
   out.print(escapeHtml(session.getAttribute("LoginName")));
   out.write("\"> \n                  &nbsp; </td>\n              </tr>\n              <tr class=\"greyBG\"> \n                <td height=\"30\">&nbsp;</td>\n                <td height=\"30\" align=\"right\"><strong>E-Mail :&nbsp;</strong></td>\n                <td height=\"30\" colspan=\"2\"> <input class=\"txtbox\" maxlength=\"100\" name=\"CustomerMailID\" size=\"57\" value=\"");
   out.print(escapeHtml(session.getAttribute("EmailID")));
   // onChange passes the id newcategory to showText, and the "New" option value is exactly the
   // string that function tests to reveal the newCategoryName input.
   out.write("\"> \n                  &nbsp; </td>\n              </tr>\n              <tr class=\"greyBG\"> \n                <td height=\"30\">&nbsp;</td>\n                <td height=\"30\" align=\"right\"><strong>To :&nbsp;</strong></td>\n                <td height=\"30\" colspan=\"2\"> <input class=\"txtbox\" maxlength=\"100\" name=\"mailTo\" size=\"57\" value=\"support@analyzer.example\" disabled>\t\n                </td>\n              </tr>\n              <tr class=\"greyBG\"> \n                <td width=\"3%\" height=\"30\">&nbsp;</td>\n                <td width=\"14%\" height=\"30\" align=\"right\"><strong>Category :&nbsp;</strong></td>\n                <td width=\"32%\" height=\"30\"> <select name=\"Category\" class=\"selectstyle\" onChange=\"showText('newcategory')\">\n                    <option value=\"BandWidth\" selected>BandWidth Usage</option>\n                    <option value=\"Rules\">Firewall Rules</option>\n                    <option value=\"VPN\">VPN Usage</option>\n                    <option value=\"Security\">Viruses and Security</option>\n                    <option value=\"New\">New Category</option>\n");
   out.write("                  </select> </td>\n                <td width=\"51%\"><div id=\"newcategory\" style=\"display:none\"> \n                    <input class=\"txtbox\" maxlength=\"100\" name=\"newCategoryName\" size=\"31\">\n\t\t\t\t\t</div></td>\n              </tr>\n              <tr class=\"greyBG\"> \n                <td height=\"30\">&nbsp;</td>\n                <td height=\"30\" valign=\"middle\" nowrap=\"nowrap\" align=\"right\"><strong>Your \n                  Question :&nbsp;</strong></td>\n                <td height=\"30\" colspan=\"2\" valign=\"middle\" nowrap=\"nowrap\"> <input class=\"txtbox\" maxlength=\"100\" name=\"Question\" size=\"58\"> \n                </td>\n              </tr>\n              <tr class=\"greyBG\"> \n                <td height=\"30\">&nbsp;</td>\n                <td height=\"30\" valign=\"middle\" nowrap=\"nowrap\" align=\"right\"><strong>Description \n                  : &nbsp;</strong></td>\n                <td colspan=\"2\"><textarea class=\"txtbox\" name=\"QuestionDescription\" wrap=\"soft\" rows=\"7\" cols=\"55\">&nbsp;</textarea>\n                </td>\n              </tr>\n");
   out.write("            </tbody>\n          </table>\n\t\t</td>\n\t\t</tr>\n\t\t<tr>\n\t\t\t<td bgcolor=\"#666666\"><img src=\"images/trans.gif\" height=\"1\" width=\"1\"></td>\n\t\t</tr>\n\t\t</tbody>\n\t\t</table>\n\t\t\n\t\t\n  <table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n    <tbody>\n      <tr align=\"center\"> \n        <td height=\"40\" align=\"right\"> \n          <input name=\"Button\" style=\"width: 80px;\" class=\"normalbtn\" value=\"Send\" alt=\"Send\" type=\"submit\"> \n          <input name=\"Submit\" style=\"width: 80px;\" class=\"normalbtn\" onclick=\"window.close()\" value=\"Close\" type=\"button\">\n          &nbsp;</td>\n      </tr>\n    </tbody>\n  </table>\n\n\t\t<input type=\"hidden\" name=\"from-email\" value=\"noreply@vendor.example\">\n\t\t<input type=\"hidden\" name=\"Subject\" value=\"Customer Feedback - AskME\">\n\t\t<input type=\"hidden\" name=\"Product Release Version\" value=\"4.0.0\">\n\t\t<input type=\"hidden\" name=\"Build Number\" value=\"4000\">\n\t\t<input type=\"hidden\" name=\"next-url\" value=\"http://www.vendor.example/products/firewall/thankyou.html\">\n\t</form>\n\t");
 } 
   // The closing tags are written whatever the branch, so an unmatched parameter still yields a
   // well-formed page with an empty body.
   out.write("\n</BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException is swallowed as a deliberate stop; any other throwable clears the
            // unflushed buffer before being handed to the page context, so half-written form
            // markup is not sent ahead of the error output.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and failure alike once the factory was obtained, returning the page
            // context and its writer; a null context is passed on unchanged if creation failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

/*
 * Renders the login page as HTML: it reads a user type from the Wield singleton and a short server
 * number from the local host address, builds a query string from them for an image request, then
 * writes a form that posts j_username and j_password to the container's j_security_check. The
 * status cell above the form is chosen from the product request parameter and the login_status
 * request attribute. Any throwable other than SkipPageException clears the buffered output and
 * goes to the page context's exception handling, and the page context is released in the finally
 * block whenever a factory was obtained.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.util.IPRange;
import com.adventnet.tools.prevalent.Wield;

import java.net.InetAddress;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class login_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * The container calls this to learn which files the page depends on, so it can check whether to
   * recompile. The static list is never assigned in this class, so this returns null.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments are: no error page URL, a session is required, an 8192-byte output buffer,
      // and autoflush on. All later writes go through this buffered writer.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: login.jsp,v 1.39 2005/08/23 13:25:25 jdoe Exp $ -->\n\n\n\n\n\n");

	Wield w = Wield.getInstance();
	String user = w.getUserType();
	// Stays "local" only when the address lookup fails. A failure in a later step leaves server
	// holding the partly converted value.
	String server = "local";
	String url = "";	
	try
	{
		// last four digits of the local address taken as a number
		server = InetAddress.getLocalHost().getHostAddress();
		// Converts the dotted address to a number and then back to its decimal string, so the
		// digits can be cut below.
		server = IPRange.getAddrLong(server)+"";
		int len = server.length();
		// Keeps the last four characters, so a number of 3232235777 gives "5777". A string shorter
		// than four characters makes substring throw, and the catch then leaves server holding the
		// full number.
		server = server.substring(len-4,len);
	}
	catch(Exception ex)
	{
		// The failure is only printed to standard error, so the page still renders with whatever
		// value server holds.
		ex.printStackTrace();
	}
	// Each known type is rewritten to a one-letter code. For R the code is left out of the query;
	// for T and F it goes in as ry. Any other type leaves url empty, so the image source ends in a
	// bare "?". A null type would throw here and reach the outer catch.
	if(user.equals("R"))
	{
		user = "a";
		url = "si="+server+"&fi=61&pi=43";
	}
	else if(user.equals("T"))
	{
		user = "b";
	
		url = "si="+server+"&ry="+user+"&fi=61&pi=43";
	}
	else if(user.equals("F"))
	{
		user = "c";
		url = "si="+server+"&ry="+user+"&fi=61&pi=43";
	}
	

      // The Image object is created before the page body so that the getImage script further down
      // can test whether it has loaded.
      out.write("\n<html>\n<head>\n<script type=\"text/javascript\" language=\"JavaScript\">\n\timg=new Image();\n\timg.src=\"http://www.vendor.example/images/copyright.gif?");
      out.print(url);
      out.write("\";\n</script>\t\t\t\t\t\n<title>CalvoDex Firewall Analyzer 4</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<LINK REL=\"SHORTCUT ICON\" HREF=\"images/favicon.ico\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n</head>\n\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" style=\"background-color:#FFF\" scroll=\"yes\">\n<form name=\"loginForm\" action='");
      // encodeURL adds the session id when cookies are not in use, so the posted login stays tied
      // to this session.
      out.print(response.encodeURL("j_security_check"));
      out.write("' method=\"post\">\n  <br>\n  <br>\n\n  <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"7\">\n    <tr> \n      <td width=\"30%\"><img src=\"images/firewall_login_logo.png\"></td>\n\t  ");
// The product parameter takes priority and shows the logged-out message. Otherwise a login_status
// attribute, if set, is shown in red; with neither, the cell is blank.
if(request.getParameter("product") != null && "firewall".equals(request.getParameter("product"))) {
      out.write("\n\t  <td width=\"40%\" valign=\"bottom\" align=\"center\" class=\"successGreen\">You have been successfully logged out</td>\n\t\t\t");
} else if (request.getAttribute("login_status") == null) {
      out.write("\n\t  <td width=\"40%\" valign=\"bottom\" align=\"center\">&nbsp;</td>\n\t  \t\t");
} else {
      out.write("\n      <td width=\"40%\" valign=\"bottom\" class=\"mandatoryRed\" align=\"center\">");
      // The attribute is cast to String, so any other type would throw ClassCastException into the
      // outer catch.
      out.print( (String) request.getAttribute("login_status"));
      out.write("</td>\n\t  \t\t");
}
      out.write("\n      <td width=\"28%\" align=\"right\">&nbsp;<a href=\"http://www.vendor.example\" target=\"_blank\" title=\"www.vendor.example\"><img src=\"images/adv_logo.png\" width=\"129\" height=\"39\" border=\"0\"></a></td>\n      <td width=\"2%\" align=\"right\">&nbsp;</td>\n    </tr>\n  </table>\n\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" class=\"loginBg\">\n    <tr>\n      <td align=\"center\">\n\t\t<img src=\"images/intro.jpg\">\n\t</td>\n      <td width=\"30%\"> \n        <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n          <tr> \n            <td valign=\"top\"><img src=\"images/lg_corner_top_left.gif\" width=\"7\" height=\"7\"></td>\n            <td width=\"99%\" background=\"images/lg_Bg.gif\"><img src=\"images/lg_Bg.gif\" width=\"7\" height=\"7\"></td>\n            <td valign=\"top\"><img src=\"images/lg_corner_top_right.gif\" width=\"7\" height=\"7\"></td>\n          </tr>\n          <tr> \n            <td background=\"images/lg_Bg.gif\">&nbsp;</td>\n            <td background=\"images/lg_Bg.gif\"><table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"2\">\n");
      out.write("                <tr class=\"bodytext\"> \n                  <td colspan=\"2\" align=\"right\" height=\"10\"></td>\n                </tr>\n                <tr align=\"center\" class=\"bodytext\"> \n                  <td colspan=\"2\"><span class=\"themTitle\" style=\"border:0px\"><img src=\"images/login.gif\" hspace=\"4\" align=\"absmiddle\">Sign \n                    In here</span></td>\n                </tr>\n\t\t\t\t\n                <tr class=\"bodytext\"> \n\t\t\t\t   <td colspan=\"2\" align=\"right\" height=\"10\">&nbsp;</td>\n                </tr>\n\t\t\t\t\n                <tr class=\"bodytext\"> \n                  <td width=\"30%\" align=\"right\" nowrap class=\"bodyTextBold\">User \n                    Name </td>\n                  <td width=\"50%\"> <span class=\"heading\"> \n                    <input name=\"j_username\" type=\"text\" class=\"logintxtbox\" value=\"admin\" size=\"25\">\n                    </span> \n\t\t\t\t\t<SCRIPT LANGUAGE=\"javascript\" type=\"text/javascript\" >\n \t\t\t\t\t \tdocument.forms[0].j_username.focus();\n\t\t\t\t\t</SCRIPT> \n\t\t\t\t  </td>\n                </tr>\n                <tr class=\"bodytext\"> \n");
      out.write("                  <td align=\"right\" nowrap class=\"bodyTextBold\">Password </td>\n                  <td><span class=\"heading\"> \n                    <input name=\"j_password\" type=\"password\" class=\"logintxtbox\" value=\"admin\" size=\"25\">\n                    </span></td>\n                </tr>\n\t\t\t\t\n                <tr class=\"bodytext\"> \n                  <td colspan=\"2\" align=\"center\"><span class=\"heading\"><br>\n\t\t\t\t  <input name=\"loginButton\" type=\"submit\" class=\"normalbtn\" value=\"Login\">\n\t\t\t\t</span></tr>\n                <tr class=\"bodytext\"> \n                  <td colspan=\"2\" align=\"center\">&nbsp;</td>\n                </tr>\n                <tr align=\"center\" class=\"bodytext\"> \n                  <td colspan=\"2\" nowrap class=\"noteText\"> <div style=\"width:80%\" align=\"left\">First \n                      time users use '<b>admin</b>' as User Name <br> and Password to login.</div></td>\n                </tr>\n              </table></td>\n            <td background=\"images/lg_Bg.gif\">&nbsp;</td>\n          </tr>\n          <tr>\n            <td valign=\"top\"><img src=\"images/lg_corner_bot_left.gif\" width=\"7\" height=\"7\"></td>\n");
      out.write("            <td background=\"images/lg_Bg.gif\"><img src=\"images/lg_Bg.gif\" width=\"7\" height=\"7\"></td>\n            <td valign=\"top\"><img src=\"images/lg_corner_bot_right.gif\" width=\"7\" height=\"7\"></td>\n          </tr>\n        </table></td>\n      <td width=\"8%\">&nbsp;</td>\n    </tr>\n  </table>\n <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr valign=\"middle\"> \n      <td height=\"25\"colspan=\"3\" align=\"center\" class=\"browserInfo\">Best viewed \n        in IE 5.5+ or Mozilla 1.5+ or Netscape 7.0+ at a screen resolution of \n        1024 X 768 pixels.</td>\n    </tr>\n  </table>\n  <table width=\"100%\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n    <tr> \n      <td width=\"79%\" class=\"bodyText\" valign=\"middle\">&nbsp;<img name=\"copy\" src=\"images/copyright.gif\" border=\"0\" align=\"absmiddle\"/> 2005 <a href=\"http://www.vendor.example\" target=\"_blank\" title=\"www.vendor.example\">Vendor Inc</a>. All Rights Reserved.</td>\n      <td align=\"left\" nowrap class=\"bodyText\"><b>E-mail :</b> <a href=\"mailto:support@product.example\">support@product.example</a><br>\n");
      out.write("        <b>Website :</b> <a href=\"http://www.product.example\" target=\"_blank\">www.product.example</a></td>\n    </tr>\n    <tr align=\"center\"> \n      <td colspan=\"2\" class=\"bodyText\">&nbsp;</td>\n    </tr>\n  </table>\n\n");

if(!"R".equals(w.getUserType()) && request.getParameter("product") == null) {

      out.write("\n\t\t\n\t\t\t<script>\n\t\t\t\tfunction getImage()\n\t\t\t\t{\n\t\t\t\t\tif(img.height!=0)\n\t\t\t\t\t{\n\t\t\t\t\t\tdocument['copy'].src=img.src;\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t\t\n\t\t\t\tgetImage();\t\t\t\n\t\t\t</script>\n\t\t\t\n\t\t");
}
      // The IE version is parsed from the user agent, and any other browser is reported as 6. As a
      // result, only IE 5 and below get the form disabled. The cookie test runs only when
      // document.cookie is empty.
      out.write("  \n</form>\n<script>\nfunction getieversion()\n{\n\tvar ua = window.navigator.userAgent\n\tvar msie = ua.indexOf ( \"MSIE \" )\n\tif ( msie > 0 ) {return parseInt ( ua.substring ( msie+5, ua.indexOf ( \".\", msie ) ) );}\n\telse {return 6 ;}  //tmp kludge to resolve other browsers     \n}\n</script>\n<script>\n\nif(getieversion()<=5 )\n{\n\tdocument.loginForm.j_username.disabled = true;\n\tdocument.loginForm.j_password.disabled = true;\n\tdocument.loginForm.loginButton.disabled = true;\n\n\tdocument.loginForm.j_username.className = \"txtboxDisabled\";\n\tdocument.loginForm.j_password.className = \"txtboxDisabled\";\n\tdocument.loginForm.loginButton.className= \"txtboxDisabled\";\n\talert(\"Sorry, we do not Support your Internet Explorer version \"+getieversion()+\" !!!\");\n}\n\nvar AcceptsCookiesCheck = false;\n\t\nif(eval(\"document.cookie\"))\n{\n\tif(document.cookie == '') \n\t{\n\t\tdocument.cookie = 'AcceptsCookiesCheck=yes';\n\t\tif(document.cookie.indexOf('AcceptsCookiesCheck=yes') != -1) \n\t\t{\n\t\t\tAcceptsCookiesCheck = true;     \n\t\t}\n\t\telse \n\t\t{ // Cookies Are Not Enabled\n");
      out.write("\t\t\talert(\"Web Browser should have both Javascript and Cookies enabled!\");\n\t\t}\n\t}\n}\n</script>\n</body>\n</html>\n\n\n\n\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop, so it is neither cleared nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards unflushed output so the error handling does not follow partial HTML. Output
        // already flushed by autoflush stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion and after errors alike, returning the page context to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders the System Settings control panel as HTML, and also lets a request start or stop a
 * sample firewall log simulation. Each request runs through _jspService once. It sets up the page
 * context and writer, acts on the simulate parameter through SimulateRecords, then writes a banner
 * and a start or stop link according to the simulation state it reads back. The rest of the page
 * is a grid of settings links, where each isUserInRole check picks between a working link and a
 * greyed, disabled entry. Any Throwable other than SkipPageException clears the buffered output
 * and goes to the page context for error handling, and the page context is released on every path.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.util.SimulateRecords;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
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

/**
 * The JSP page implementation class
 */
public final class settings_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Holds the list reported by getDependants; nothing in this class assigns it, so it stays null.
   */
  private static Vector  dependants;

  /**
   * Part of JspSourceDependent; returns the static field as is, which here is null, so no
   * dependent source files are reported.
   */
  public List getDependants() {
    return dependants;
  }

  /**
   * Handles the request in a fixed order: the simulation is started or stopped before its state is
   * read, so the banner and link written below can already reflect the action taken in this same
   * request.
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
      // The factory is kept in a local so the finally block can release the page context even if a
      // later step throws.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required (so session is non-null below), an
      // 8192-character output buffer, and auto-flush on. The buffer is what lets the catch block
      // discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer, which the catch block uses so it clears this page's own
      // writer.
      _jspx_out = out;

      // Writes the document head; its two script functions both set the form field mode to submit,
      // and submitPage also submits form1.
      out.write("<!--$Id: settings.jsp,v 1.79 2005/07/07 11:00:58 devuser Exp $-->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n<html>\n<head>\n\n\n\n\n\n\n\n<title>CalvoDex Firewall Analyzer</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction setNextPage()\n{\n\tdocument.form1.mode.value = \"submit\";\n\treturn true;\n}\n\nfunction submitPage()\n{\n\tdocument.form1.mode.value = \"submit\";\n\tdocument.form1.submit();\n}\n</script>\n</head>\n\n\n\n");
 
	request.getParameter("tab");

	// Start or stop the sample firewall log simulation
	if("true".equals(request.getParameter("simulate"))){
            // Simulated records go to port 1514 on localhost, read from firewall_records.xml in
            // the server's conf directory. Only the exact strings true and false act on the
            // simulation; a missing or other value leaves it untouched and the page just shows its
            // current state.
            int port = 1514;
            InetAddress ip = InetAddress.getByName("localhost");
            String xmlname="firewall_records.xml";
            // The path is built from the jboss.home.dir system property with the platform
            // separator; for a home of /srv/app on Unix it becomes
            // /srv/app/server/default/conf/firewall_records.xml. If the property is unset, string
            // concatenation yields a path starting with the text null.
            String fPath=System.getProperty("jboss.home.dir") +File.separator+"server"+File.separator+"default"+File.separator+"conf" + File.separator+"firewall_records.xml";
            try{
                // getInstance returns a Thread for the name firewall; starting it runs the
                // simulation in the background, so this request returns without waiting for it.
                // Any failure, including one from start, is printed to the console and the page
                // still renders.
                Thread t = SimulateRecords.getInstance("firewall",ip,port,fPath);
                	t.start();
            }catch(Exception e){
                	e.printStackTrace();
                    	System.out.println("Error occured during simulation!!!!!");
            }
	}else if("false".equals(request.getParameter("simulate"))){		
		// Stopping uses the same name firewall as the start path; errors are only printed, so the
		// page goes on to show whatever state getSimulate then reports.
		try{
			SimulateRecords.stopSimulate("firewall");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
// The simulation state is read anew for each of the three checks. The value started shows the
// progress banner and the stop link; any other value, including null, shows the start link.
if("started".equals(SimulateRecords.getSimulate("firewall"))){
      out.write("\n\t\n\t<table width=\"90%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"highlgtBox\" style=\"margin-top:5px\">\n\t  <tr>\n      <td align=\"center\" valign=\"middle\" height=\"20\"><img src=\"images/in_progress.gif\" align=\"absmiddle\" hspace=\"3\">Simulation is going on. </td>\n  \t</tr>\n\t</table>\n\t");
}
if("started".equals(SimulateRecords.getSimulate("firewall"))){
      // The stop link sends simulate=false back through index2.do with tab=system, which leads to
      // the stop branch above on the next request.
      out.write("\n\t<table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"wizBorder\" style=\"margin-bottom:5px;margin-top:15px;padding:3px\">\n    \t<tr>\n\t\t<td width=\"135\" align=\"center\" valign=\"middle\"> <a href=\"index2.do?tab=system&amp;simulate=false\" class=\"themeLink\"><img src=\"images/simulate_stop.gif\" hspace=\"5\" border=\"0\" align=\"absmiddle\" title=\"Simulate Report\">Stop Simulate</a></td>\n      \t<td>\n\t\t\t<table width=\"95%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\n          \t<tr>\n            \t<td>Stop simulating firewall logs</td>\n\t        </tr>\n        \t</table>\n\t\t</td>\n\t\t</tr>\n\t</table>\n\t");
}
if(!("started".equals(SimulateRecords.getSimulate("firewall")))){
      // The start link sends simulate=true, which starts the simulation on the next request.
      out.write("\n\t<table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"wizBorder\" style=\"margin-bottom:5px;margin-top:15px;padding:3px\">\n    \t<tr>\n\t\t<td width=\"135\" align=\"center\" valign=\"middle\"> <a href=\"index2.do?tab=system&amp;simulate=true\" class=\"themeLink\"><img src=\"images/simulate.gif\" hspace=\"5\" border=\"0\" align=\"absmiddle\" title=\"Simulate Report\">Simulate</a></td>\n      \t<td>\n\t\t\t<table width=\"95%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n          \t<tr>\n            \t<td> Generate reports from sample firewall logs</td>\n\t        </tr>\n        \t</table>\n\t\t</td>\n\t\t</tr>\n\t</table>\n\t");
}
      out.write("\n\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr> \n      \t<td align=\"left\" valign=\"top\">\n\t  \t\t<table width=\"97%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n          <tr> \n            \t<td width=\"100%\" align=\"left\" valign=\"middle\"> <h1>System Settings</h1></td>\n          \t</tr>\n        \t</table>\n\t\t</td>\n    </tr>\n    <!--tr> \n      <td align=\"left\" valign=\"top\">\n\t  \t\t<table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr> \n            \t<td class=\"noteText\">Control Panel for system related tasks</td>\n          \t</tr>\n        \t</table>\n\t  </td>\n    </tr-->\n\n\n\n\t\n    <tr> \n      <td align=\"left\" valign=\"top\">\n\t\n\t\t");

			// Holders of manageUsers get only whitespace here; everyone else sees the notice that
			// some options are disabled.
			if(request.isUserInRole("manageUsers")) {
		
      out.write("\n\t\t\t");

			} else {
		
      out.write("    \n\t\t\t<table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-top:5px\" class=\"highlgtBox\">\n\t\t\t<tr>\n      \t\t\t<td valign=\"middle\" align=\"center\" height=\"25\"><img src=\"images/exception_mini.gif\" align=\"absmiddle\" hspace=\"5\">Some of the settings options have been disabled since you don&quot;t have Administrative privilege.</td>\n    \t\t</tr>\n  \t\t\t</table>\n\t\t\t");
}
      out.write("\n\t</td>\n\t</tr>\n\t\n\t<tr><td>\n\t<table width=\"97%\" align=\"left\" border=\"0\" cellpadding=\"5\" cellspacing=\"2\" class=\"wizBorder\" style=\"margin-top:5px;padding-left:5px\" >\n          <tr valign=\"top\">\t\t  \t\n\t\t\t");
// The syslogSettings role controls both the SysLog and Checkpoint entries; without it both render
// as greyed images inside disableText spans, with no link.
if(request.isUserInRole("syslogSettings")) { 
      out.write("\n\t\t\t <td width=\"34%\" height=\"50\" align=\"left\"><a href=\"index2.do?url=SysLogSettings&helpP=sysSettings\" class=\"themeLink\"><img src=\"images/cp_syslogsettings.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">SysLog&nbsp;Server&nbsp;Settings</a><br>Configure SysLog Servers</td>\n\t\t \n\t\t\t<td width=\"33%\" align=\"left\"><a href=\"index2.do?url=LeaSettings&helpP=checkSettings\" class=\"themeLink\"><img src=\"images/cp_leasettings.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Checkpoint&nbsp;Firewall&nbsp;Settings&nbsp;</a><br>Configure Checkpoint Firewalls</td>\n\t\t\t\t");
} else { 
      out.write("\n\t\t\t\t\n\t\t\t<td width=\"34%\" height=\"50\" align=\"left\"><img src=\"images/cp_syslogsettings_dis.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\"><span class=\"disableText\">SysLog&nbsp;Server&nbsp;Settings<br>Configure SysLog Servers</span></td>\n\n\t\t\t<td width=\"33%\" align=\"left\"><img src=\"images/cp_leasettings_dis.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\"><span class=\"disableText\">Checkpoint&nbsp;Firewall&nbsp;Settings<br>Configure Checkpoint Firewalls</span></td>\n\t\t\t\t");
} 
      // Alert profiles, imported logs, device details, archived files and the schedule list are
      // linked for every user, with no role check.
      out.write("\n\t\t\t\n            <td width=\"33%\" align=\"left\"><a href=\"index2.do?url=alertProfile&tab=system&helpP=alertPro\" class=\"themeLink\"><img src=\"images/alert_history.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Alert&nbsp;Profiles</a><br>\n              View Alert Profiles</td>\n          </tr>\n          <tr valign=\"top\"> \n            <td height=\"50\" align=\"left\"><a href=\"index2.do?url=importedLogDetails&helpP=importLog\" class=\"themeLink\"><img src=\"images/cp_importlog.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Imported&nbsp;Log&nbsp;Files</a><br>\n              Import Log Files</td>\n            <td align=\"left\"><a href=\"index2.do?url=appStatus&helpP=systemStatus\" class=\"themeLink\"><img src=\"images/cp_system_status.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Device&nbsp;Details</a><br>\n              View Log Details and Schedules</td>\n            <td width=\"33%\" align=\"left\">&nbsp;<a href=\"index2.do?url=archivedFiles&helpP=archivedFiles\" class=\"themeLink\"><img src=\"images/cp_archived.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Archived&nbsp;Files</a><br>\n");
      out.write("              View Archived Log Files</td>\n          </tr>\n\t\t  <tr>\n\t\t  \t<td colspan=\"3\" width=\"33%\" align=\"left\">&nbsp;<a href=\"index2.do?url=scheduleForm&module=FIREWALL&show=allProfiles&helpP=scheduleList\" class=\"themeLink\"><img src=\"images/scheduler_list.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Schedule&nbsp;Listing</a><br>\n              View List of Schedules</td>\n\t\t  \n\t\t  </tr>\n        </table>\n\t</td></tr>\n\t<tr><td>&nbsp;</td></tr>\n\t<tr>\n\t<td align=\"left\" valign=\"top\">\n\t<table width=\"97%\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" style=\"margin-top:10px\">\n    <tbody>\n\t<tr>\n\t<td width=\"100%\" nowrap=\"nowrap\"> <h1>Admin Settings</h1></td>\n\t</tr>\n\t</tbody>\n\t</table>\n\n\t\n\t<!--table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <tr>\n\t<td width=\"100%\" class=\"noteText\">Control Panel for administrative tasks</td>\n\t</tr>\n\t</table-->\n\n\t\n\t</td>\n\t</tr>\n\n\t<tr><td>\n\t<table width=\"97%\" align=\"left\" border=\"0\" cellpadding=\"5\" cellspacing=\"2\" style=\"margin-top:5px\" class=\"wizBorder\">\n          <tr> \n            <td width=\"33%\" height=\"50\" align=\"left\" valign=\"top\"><a href=\"./index2.do?url=ListProtocolGrouping&helpP=protocolGroup\" class=\"themeLink\"><img src=\"images/cp_protogroups.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Protocol&nbsp;Groups</a><br>\n");
      out.write("              Classify Protocols into Protocol Groups</td>\n\t\t\t  \n\t\t\t  ");
// Intranet settings and, below, user management both depend on the manageUsers role.
if(request.isUserInRole("manageUsers")){
      out.write("\n\t\t\t\t\t<td width=\"33%\" align=\"left\"> <a href=\"index2.do?url=department&mode=edit&helpP=intranetSettings\" class=\"themeLink\"><img src=\"images/cp_intranet.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Intranet&nbsp;Settings</a><br> Configure Internal Networks</td>\t\t\t\t");
}else{
      out.write("\n\t\t\t\t\t<td width=\"33%\" align=\"left\"><img src=\"images/cp_intranet_dis.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Option Disabled\"><span class=\"disableText\">Intranet&nbsp;Settings<br> Configure Internal Networks</span></td>\n\t\t\t\t");
}
      out.write("\n\n\t\t\t  \n            <td width=\"33%\" valign=\"top\"> \n              ");
if(request.isUserInRole("manageUsers")){ 
      out.write("\n              <a href=\"index2.do?url=usermgmtForm&helpP=userManagement\" class=\"themeLink\"><img src=\"images/cp_depts.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">User&nbsp;Management</a><br>\n              View Users and Access Levels \n              ");
} else{ 
      out.write("\n              <img src=\"images/cp_depts_dis.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Option Disabled\"><span class=\"disableText\">User&nbsp;Management<br>\n                View Users and Access Levels</span> \n              ");
} 
      out.write("\n            </td>\n\t\t\t</tr>\n\t\t\t<tr valign=\"top\">\n            <td width=\"33%\" align=\"left\" valign=\"top\"> \n              ");
// Mail server settings depend on the mailSettings role; without it the entry is greyed and
// unlinked.
if(request.isUserInRole("mailSettings")){ 
      out.write("\n              <a href=\"index2.do?url=globalSettings&helpP=mailSettings\" class=\"themeLink\"><img src=\"images/cp_mailsettings.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Mail&nbsp;Server&nbsp;Settings</a> \n              <br>\n              Configure Mail server \n              ");
} else{ 
      out.write("\n              <img src=\"images/cp_mailsettings_dis.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Option Disabled\"><span class=\"disableText\">Mail&nbsp;Server&nbsp;Settings<br>\n              Configure Mail server</span> \n              ");
} 
      out.write("\n            </td>\n            <td width=\"33%\" height=\"50\" align=\"left\"> \n              ");
// The database console reuses the syslogSettings role. Its link opens runQuery.do in a separate
// 900 by 700 window, and the handler returns false so the browser does not also follow the href in
// the current window.
if(request.isUserInRole("syslogSettings")){ 
      out.write("\n              <a href=\"runQuery.do\" class=\"themeLink\" target=\"newwindow\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=900,height=700'); return false\"><img src=\"images/mysql.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Database&nbsp;Console</a><br>\n              Access Firewall Analyzer Database \n\t         ");
} else{
      out.write("\n              <img src=\"images/mysql_disabled.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"Option Disabled\"><span class=\"disableText\">Database \n              Console<br>Access Firewall Analyzer Database</span> \n              ");
} 
      out.write("\n            </td>\n            <td width=\"33%\">&nbsp;<a href=\"index2.do?url=productInfo&product=CalvoDex Firewall Analyzer&helpP=productInfo\" class=\"themeLink\"><img src=\"images/cp_productinfo.png\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Server&nbsp;Diagnostics</a><br>\n              View Server Details</td>\n\n\t   </tr>\n\t\t  \n\t\t  ");
		// The session must hold a Long under USER_ID; it is read and converted to text even when
		// the account row below is not written.
		Long UserID = (Long)session.getAttribute("USER_ID");
		String user_id = UserID.toString();
		// Users without manageUsers get an Account Settings row linking to their own record, since
		// the User Management link above is disabled for them; the two empty cells keep the
		// three-column layout.
		if(!request.isUserInRole("manageUsers")){
		
      out.write("\n\t\t  <tr valign=\"top\">\n\t\t  \t<td width=\"33%\" height=\"50\" align=\"left\"><a href=\"index2.do?url=editUserForm&USER_ID=");
      // The id is printed in decimal form, so a user id of 42 gives USER_ID=42 in the link.
      out.print(user_id);
      out.write("&action=firewall&helpP=userManagement\" class=\"themeLink\"><img src=\"images/account.gif\" hspace=\"2\" border=\"0\" align=\"absmiddle\">Account&nbsp;Settings</a><br>Change your Password and E-mail</td>\n\t\t    <td width=\"33%\" height=\"50\" align=\"left\">&nbsp;</td>\n\t\t    <td width=\"33%\" height=\"50\" align=\"left\">&nbsp;</td>\n\t\t  </tr>\n\t\t  \t\t");
}
      out.write("\n\t\t  \n        </table>\n\t</td></tr>\n\n\n\n\t<tr>\n      <td>&nbsp; </td>\n    </tr>\n    \n  </table>\n \n \n\n\n</body>\n</html>\n\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other Throwable is handled below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output not yet sent is discarded so the error output does not follow a
        // half-written page; with a buffer size of 0 there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the Throwable to the page context, which reports it through the container's error
        // handling.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path so the page context and its writer go back to the factory; the null
      // check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders the top frame of the web console as one HTML page: the header links, the navigation
 * tabs, a one-time license warning and status icons for syslog listener ports and unparsed
 * records. _jspService does all the work in one pass. It first applies the help-link resource
 * bundle through _jspx_meth_fmt_setBundle_0 and, if asked, runs a cache flush tag through
 * _jspx_meth_cache_flush_0. It then reads the license limit, counts devices and loads user data
 * into the session on first access before writing markup. Session attributes carry state across
 * requests, including USER_ID, tab, closeJI, firstTimeLogin and unparseMess. The port and
 * unparsed-record lookups share one JDBC connection, which is closed both on the normal path and
 * in a finally block.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.tools.prevalent.Wield;

import java.security.Principal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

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
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * Template JSP for the top frame.
 */
public final class fire_005ftop_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Runs the given SQL on its own Statement and returns that statement's ResultSet. If creating
     * or running the statement throws, the trace is printed and the third argument is returned
     * unchanged, so callers get back whatever they passed in. The Statement is not kept, so
     * the returned ResultSet is the caller's only handle on it.
     */
    private ResultSet getResultSet(String sql,Connection con,ResultSet st) throws Exception
    {
    try{
        // A fresh Statement on each call lets the caller hold several open result sets from one
        // connection; executing again on a shared Statement would close its previous ResultSet.
        Statement ms = con.createStatement();
        ms.execute(sql);
        // Per JDBC, getResultSet is null when the SQL produced an update count instead of rows, so
        // callers must null-check the result even when no exception occurred.
        st=ms.getResultSet();
    }catch(Exception	ex){
    ex.printStackTrace();
    }
    return st;

}

  /**
   * Tag library descriptors this page depends on; the JSP runtime reads them through getDependants
   * to tell when the page must be reloaded.
   */
  private static java.util.Vector _jspx_dependants;

    static {
        // Holds exactly one entry, the OSCache descriptor used by the cache flush tag.
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/oscache.tld");
    }

    /**
     * Returns the shared static vector itself, so every caller sees the same list.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

  /**
   * Handles every request for the page: it sets up the page context, runs the database and session
   * logic described below and writes the whole HTML response. Any Throwable is routed to the page
   * context's error handling.
   */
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
	    // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
	    // autoflush on; requiring a session is why session is used below without null checks.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
	    			null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // Keeps the original writer so the outer catch can clear that buffer even if out were
	    // reassigned by a tag.
	    _jspx_out = out;

  out.write("<!-- $Id: fire_top.jsp,v 1.97 2005/07/23 07:51:59 jdoe Exp $  -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
  
        // The bundle has to be set before the help key check and the fmt:message tag further down,
        // because both resolve keys against it; a true result means a tag asked to skip the rest
        // of the page, so nothing more is written.
        if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
                return;

  out.write("\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n");
// Presence of the flushAll parameter alone triggers the flush; its value is never read.
if (request.getParameter("flushAll") != null) {
  out.write('\n');
  out.write('\t');
  out.write('\t');
if (_jspx_meth_cache_flush_0(_jspx_page_context))
        return;
  out.write('\n');
  out.write('\t');
  out.write('\t');
 }
	// Declared outside the inner try so its finally clause can still close the statements and the
	// connection after an exception.
	Connection con = null;
	ResultSet rs = null;
	ResultSet downPortRS = null;
	ResultSet upPortRS = null;
	ResultSet unSupportRS = null;
	try{

  // Inline scripts: get_cookie and set_cookie store the callout's display state in a cookie, so
  // setUnparseImage can keep the callout hidden on later page loads once changeJumpingImage has
  // written the value none.
  out.write("\n\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script language=\"JavaScript\" src=\"javascript/dynlayer.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/mouseevents.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/drag.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/screen.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/tooltip.js\"></script>\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nvar showToolTip=false;\n\nfunction getImagePosition()\n{\n    var x=0,y=0;\n    var screen = getScrollXY();\n    var dimen = getScreenSize();\n    \n    x = screen[0]+dimen[0]/2-165;\n    y = screen[1]+dimen[1]/2-47;\n    return [x,y];\n}\n\nfunction reloadPage()\n{\n    document.location.reload();\n}\n\n\n\nfunction setUnparseImage()\n{\n\n\tvar divObj=getObj('tooltipDiv')\n\tvar imgObj=getObj('jumpImg')\n\tvar status = get_cookie('tooltipDiv')\n\n\t\tif(status == \"none\")\n\t\t{\n\t\t\tdivObj.style.display=\"none\"\n\t\t\timgObj.src=\"images/unknown_yes_ani.gif\"\n");
  out.write("\t\t}\n\t\telse\n\t\t{\n\t\t\tdivObj.style.display=\"block\"\n\t\t\timgObj.src=\"images/unknown_yes.gif\"\n\t\t}\n\n}\n\n\nfunction get_cookie( cookie_name )\n{\n\tvar results = document.cookie.match ( cookie_name + '=(.*?)(;|$)' );\n\n\tif ( results )\n\t\treturn ( unescape ( results[1] ) );\n\telse\n\t\treturn null;\n}\n\n\nfunction set_cookie ( name, value, exp_y, exp_m, exp_d, path, domain, secure )\n{\n\tvar cookie_string = name + \"=\" + escape ( value );\n\n\tif ( exp_y )\n\t{\n\t\tvar expires = new Date ( exp_y, exp_m, exp_d );\n\t\tcookie_string += \"; expires=\" + expires.toGMTString();\n\t}\n\n\tif ( path )\n\t\tcookie_string += \"; path=\" + escape ( path );\n\n\tif ( domain )\n\t\tcookie_string += \"; domain=\" + escape ( domain );\n\n\tif ( secure )\n\t\tcookie_string += \"; secure\";\n\n\tdocument.cookie = cookie_string;\n\t//alert(document.cookie);\n}\n\n\n\nfunction changeJumpingImage(divID)\n{\n\t\n\tvar divObj1=getObj(divID)\n\tvar imgObj1=getObj('jumpImg')\n\n\tdivObj1.style.display = \"none\"\n\t\n\tset_cookie(divID,divObj1.style.display)\n\n\t\n\tif (document.all)\n\t\t window.event.cancelBubble=true\n\t else\n\t\t ev.stopPropagation()\n");
  // startTimer reschedules itself every 4000 ms and reloads the hidden testFrame with
  // quickStart.do each time; it is started from createDiv only when no resource has been added.
  out.write("\t\n\n}\n\nfunction startTimer()\n{\n    setTimeout(\"startTimer()\",4000);\n    document.getElementById(\"testFrame\").src=\"quickStart.do\";\n}\n\n\nvar receivingDiv = null;\nvar gearDiv = null;\nvar firstGearDiv=true;\nvar firstRcvDiv = true;\n\nfunction showTip()\n{ \n    if(showToolTip && eval(document.getElementById(\"tooltipDiv\")))\n    {\n        var link = getObj(\"unknownPacket\");\n        var linkx = findPosX(getObj(\"unknownPacket\"));\n        var linky = findPosY(link);\n        xpos = linkx-193;\n        ypos = linky+15;\n        document.getElementById(\"tooltipDiv\").style.left=xpos;\n        document.getElementById(\"tooltipDiv\").style.top=ypos;\n    }\n}\n\nfunction createDiv()\n{\n    showTip();\n    startTimer();\n    //showReceivingDiv();\n    //showGearDiv();\n}\n\n\n\nfunction showReceivingDiv()\n{\n    if(firstRcvDiv)\n    {\n        var position = getImagePosition();\n        document.getElementById(\"receivingDiv\").style.display=\"block\";\n        receivingDiv = new DynLayer(\"receivingDiv\");\n        receivingDiv.moveTo(position[0],position[1]);\n");
  out.write("        drag.add(receivingDiv);\n        initMouseEvents();\n        firstRcvDiv=false;\n    }\n}\n\nfunction showGearDiv()\n{\n    if(firstGearDiv)\n    {\n        document.getElementById(\"receivingDiv\").style.display=\"none\";\n        document.getElementById(\"gearDiv\").style.display=\"block\";\n        gearDiv = new DynLayer(\"gearDiv\");\n        var position = getImagePosition();\n        gearDiv.moveTo(position[0],position[1]);\n        drag.add(gearDiv);\n        initMouseEvents();\n        firstGearDiv=false;\n    }\n    \n}\n\n</script>\n\n</head>\n\n");
  out.write("\n\n");
             // License limit defaults to 10 and is taken from the NumberOfFirewalls property of
             // the NA module. Example: "25" gives 25, "unlimited" gives 10, and "abc" fails to
             // parse, prints a message and leaves 10.
             Wield w = Wield.getInstance();
          int noOfLicense = 10;

          Properties moduleProp = null;
          moduleProp = w.getModuleProperties("NA");
          // When the properties are missing, moduleProp stays null, which also suppresses the
          // license warning block further down.
          if(moduleProp == null)   //No I18N
          {
                  System.out.println("No Module Properties Specified for Firewall Analyzer Module");
          }
          else
          {
                  String licenseLimit = moduleProp.getProperty("NumberOfFirewalls");    //No I18N
                  if(licenseLimit != null)
                  {
                          if(licenseLimit.equalsIgnoreCase("unlimited"))
                                  noOfLicense = 10;
                          else
                          {
                                  try
                                  {
                                  noOfLicense = Integer.parseInt(licenseLimit);
                                  }
                                  catch(NumberFormatException nfe)
                                  {
                          System.out.println("Unable to get the number of Firewalls allowed. Incorrect Number Format");
                                  }
                          }
                  }
          }

// Counts devices by fetching every Resources row. On an exception the count stays 0 and
// deviceCount is not written to the session.
int noOfDevices = 0;
		Table resourcesTable = new Table("Resources");	//No I18N
		SelectQueryImpl selectquery = new SelectQueryImpl(resourcesTable);
		Column priColumn = new Column("Resources","*");	//No I18N
		selectquery.addSelectColumn(priColumn);
  			try
		  {
  			DataObject deviceDO = DataAccess.get(selectquery);
			noOfDevices = deviceDO.size("Resources");	//No I18N
			// A size of -1 is treated as 0, so the license comparison and the Upgrade License link
			// never get a negative count.
			if(noOfDevices == -1)
			{
				noOfDevices = 0;	
			}
			// Stored as a String, not an Integer, so readers of deviceCount must parse it.
			session.setAttribute("deviceCount",noOfDevices+"");
  		  }
			catch(Exception ex1)
		  {
			ex1.printStackTrace();
		  }



 //Get the UserID.
          Long uID = null;
          // User data is loaded only once per session; after USER_ID is cached, later requests
          // skip the query entirely.
          uID = (Long)(session.getAttribute("USER_ID"));	//No I18N
          if (uID == null)
          {
          // The login name comes from the container's authenticated principal and is the value
          // matched against AaaLogin.NAME.
          Principal pri = request.getUserPrincipal();
                  String name = pri.getName();
                  Table aaaUserTable = new Table("AaaLogin");	//No I18N
                  Column col = new Column("AaaLogin", "*");	//No I18N
                  Column col1 = new Column("AaaUser", "*");	//No I18N
                  Column col12 = new Column("AaaContactInfo", "*"); //No I18N
                  SelectQueryImpl sql_aaaUser = new SelectQueryImpl(aaaUserTable);
                  String[] colNames = {"USER_ID"};	//No I18N
                  String[] colname12 = {"CONTACTINFO_ID"};	//No I18N
                  // The three joins chain AaaLogin to AaaUser and AaaUserContactInfo on USER_ID,
                  // then to AaaContactInfo on CONTACTINFO_ID, so one query returns the login, user
                  // and email columns together.
                  Join join_2 = new Join("AaaLogin", "AaaUser", colNames, colNames, 2);	//No I18N
                  Join join_3 = new Join("AaaUser", "AaaUserContactInfo", colNames,colNames,1);	//No I18N
                  Join join_4 = new Join("AaaUserContactInfo", "AaaContactInfo",colname12, colname12,1);	//No I18N
                  sql_aaaUser.addJoin(join_2);
                  sql_aaaUser.addJoin(join_3);
                  sql_aaaUser.addJoin(join_4);
                  sql_aaaUser.addSelectColumn(col);
                  sql_aaaUser.addSelectColumn(col1);
                  sql_aaaUser.addSelectColumn(col12);
                  Criteria crt = new Criteria(new Column("AaaLogin","NAME"), name, 0);	//No I18N
                  sql_aaaUser.setCriteria(crt);
                  DataObject obj = DataAccess.get(sql_aaaUser);

                  // getFirstValue reads the first matching row, so a login name that matches
                  // several rows yields only the first row's values.
                  uID = (Long) obj.getFirstValue("AaaLogin", "USER_ID");	//No I18N
                  String userMailId =(String) obj.getFirstValue("AaaContactInfo", "EMAILID");	//No I18N

                  session.setAttribute("LoginName",name);	//No I18N
                  session.setAttribute("USER_ID",uID);	//No I18N
                  // the user's type (Administrator, Operator, Guest) is the AaaUser FIRST_NAME
                  session.setAttribute("USER_TYPE",obj.getFirstValue("AaaUser", "FIRST_NAME"));	//No I18N
                  session.setAttribute("EmailID",userMailId);	//No I18N
                  // Set only during this first-request lookup and removed when the callout is
                  // forced open below, so that forced display happens once per session.
                  session.setAttribute("unparseMess","show");	//No I18N
          }

  out.write("\n\n");
 
		// Help key precedence: tab, then subTab, then helpP, then indexPage. A RBBGNAME of "Squid
		// Details" overrides all of these.
		String helpPage="indexPage";
          	if (request.getParameter("tab")!= null) {helpPage=request.getParameter("tab");}
          	else if (request.getParameter("subTab") != null) {helpPage = request.getParameter("subTab");}
          	else if (request.getParameter("helpP") != null) {helpPage =request.getParameter("helpP");}
	  	else {helpPage = "indexPage";}	//No I18N
		if (request.getParameter("RBBGNAME") != null && "Squid Details".equals(request.getParameter("RBBGNAME"))) {helpPage="httpStatusCodes";}
		// JSTL returns "???key???" for a key missing from the bundle. Example: tab=foo with no foo
		// entry yields "???foo???", so the key falls back to indexPage.
		if (javax.servlet.jsp.jstl.fmt.LocaleSupport.getLocalizedMessage(pageContext, helpPage).startsWith("???")) {helpPage = "indexPage";}	//No I18N

  out.write("\n\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n\n");

// With no resource added yet, the page adds a hidden polling iframe and two overlay divs, and its
// body onLoad calls createDiv, which starts the timer; otherwise onLoad only positions the
// tooltip.
if(!FwUtil.isResourceAdded())
{

  out.write("\n<iframe name=\"testFrame\" id=\"testFrame\" src=\"quickStart.do\" frameborder=\"0\" scrolling=\"no\" width=\"0\" height=\"0\"> </iframe>\n<DIV id=\"receivingDiv\" style=\"z-index:+20\"><div align=\"center\">Started receiving data. Reports will be generated in few seconds ...<br> <img id=\"quickImage\" align=\"center\" src=\"images/receiving.gif\"> </div> </DIV>\n<DIV id=\"gearDiv\" style=\"z-index:+20\"> <div align=\"center\"> Reports are being generated. You will be redirected to home page in few seconds...<br><img id=\"gearImage\" align=\"center\" src=\"images/gen_report_fw.gif\"> </div> </DIV>\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" onLoad=\"createDiv()\">\n");
}
else
{

  out.write("\n\t<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" onLoad=\"showTip()\">\n");
}

  out.write("\n\n");

	// Runs at most once per session, because firstTimeLogin is set right after the check, and only
	// when module properties exist. Example: 12 devices against a limit of 10 shows an alert,
	// while exactly 10 shows none.
	if(session.getAttribute("firstTimeLogin")==null && moduleProp != null)
	{

		// Users in the manageUsers role are told to upgrade; all others get the same counts but
		// are told to contact an administrator.
		if(noOfDevices > noOfLicense && request.isUserInRole("manageUsers")==true)
		{

  out.write("\n\n\t\t\t<script>\n\t\t\talert(\"You are currently managing more devices[");
  out.print(noOfDevices);
  out.write("] than your available license[");
  out.print(noOfLicense);
  out.write("]. Please click on the Upgrade License link to upgrade your License\");\n\t\t\t</script>\n\n\t\t");

		}
		else if(noOfDevices > noOfLicense && request.isUserInRole("manageUsers")==false)
		{

  out.write("\n\t\t\t<script>\n\t\t\talert(\"You are currently managing more devices[");
  out.print(noOfDevices);
  out.write("] than your available license[");
  out.print(noOfLicense);
  out.write("]. Please contact your administrator for license management\");\n\t\t\t</script>\n\t\t");

		}
/* Marks the session so the license check above runs only once. */
session.setAttribute("firstTimeLogin","success");

   }

  // The Upgrade License link carries the current device count as its device parameter.
  out.write("\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" valign=\"top\" class=\"tabBottomBorder\">\n  <tbody>\n    <tr class=\"bodytext\"> \n      <td width=\"15%\" height=\"34\" class=\"topBand\"><img src=\"images/cherry_fw_logo.png\"></td>\n      <td width=\"85%\" valign=\"top\" class=\"topBand\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n          <tr class=\"topLinks\"> \n            <td height=\"24\" valign=\"top\" nowrap=\"nowrap\" id=\"optionsLink\" align=\"right\"> \n              <a href=\"licenseUpgrade.do?pro=fw&device=");
  out.print(noOfDevices);
  out.write("\" target=\"newwindow1\" onClick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=510,height=312'); return false\">Upgrade License</a>&nbsp;|&nbsp; \n\t\t\t  <a href=\"");
  //  fmt:message
  MessageTag _jspx_th_fmt_message_0 = new MessageTag();
  _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_0.setParent(null);
  _jspx_th_fmt_message_0.setKey(helpPage);
  _jspx_th_fmt_message_0.doStartTag();
  // A SKIP_PAGE result ends the request here, leaving the header half written.
  if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
  //  /fmt:message
  out.write("\" target=\"_blank\">Help</a>&nbsp;|&nbsp;\n\t\t\t  <a href=\"feedback.do?comment=feedback\" target=\"newwindow2\" onClick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=450,height=320'); return false\">Feedback</a>&nbsp;|&nbsp; \n              <a href=\"aboutus.do\" target=\"newwindow3\" onClick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=no,width=490,height=315'); return false\">About</a>&nbsp;|&nbsp; \n              <a href=\"./logout.do\">Logout</a>&nbsp;&nbsp; \n              &nbsp; </td>\n          </tr>\n          <tr> \n            <td height=\"21\" align=\"left\" valign=\"bottom\"> \n                ");
     // Tab resolution: a tab parameter wins and is saved to the session; otherwise the session
     // value is used; otherwise home is used and saved. Example: tab=alert keeps Alerts
     // highlighted on later requests that omit tab.
     String tab=request.getParameter("tab");
	if (tab==null)
	{
		tab=(String)session.getAttribute("tab");
		if (tab==null)
		{
			tab="home";
			session.setAttribute("tab",tab);
		}
	}
	else
		session.setAttribute("tab",tab);
// These four variables are shared by every tab block below. Each block overwrites them with the
// selected or unselected set and prints them before the next block runs, so the blocks must stay
// in this order.
String className="";
String classRgtName="";
String classLftName="";
String textclassName="";

final String selClass="menuOnBg";
final String selClassLft="tabSelecLft";
final String selClassRgt="tabSelecRgt";

final String unselClass="menuOffBg";
final String unselClassLft="tabUnselecLft";	
final String unselClassRgt="tabUnselecRgt";

  out.write("\n                <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                  <tr> \n                    ");
// Each block compares the tab with its own literal, so at most one tab is highlighted; an unknown
// value such as foo highlights none.
if("home".equals(tab))
{
	className=selClass;
	classRgtName=selClassRgt;
	classLftName=selClassLft;

	textclassName="menuOn";
}
else
{
	className=unselClass;
	classRgtName=unselClassRgt;
	classLftName=unselClassLft;

	textclassName="menuOff";
}

  out.write("\n                    <td width=\"88\" height=\"23\" align=\"left\" valign=\"bottom\"><table width=\"85\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-right:3px\">\n                        <tr> \n                          <td align=\"right\" valign=\"bottom\" class=\"");
  out.print(classLftName);
  out.write("\">&nbsp;</td>\n                          <td align=\"center\" valign=\"middle\" class=\"");
  out.print(className);
  out.write("\"><a href=\"index2.do?tab=home\" class=\"");
  out.print(textclassName);
  out.write("\">Home</a></td>\n                          <td valign=\"bottom\" class=\"");
  out.print(classRgtName);
  out.write("\">&nbsp;</td>\n                        </tr>\n                      </table></td>\n                    ");
if("report".equals(tab))
{
	className=selClass;
	classRgtName=selClassRgt;
	classLftName=selClassLft;

	textclassName="menuOn";
}
else
{
	className=unselClass;
	classRgtName=unselClassRgt;
	classLftName=unselClassLft;

	textclassName="menuOff";
}

  out.write("\n                    <td width=\"88\" align=\"left\" valign=\"bottom\"> <table width=\"85\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-right:3px\">\n                        <tr> \n                          <td align=\"right\" valign=\"bottom\" class=\"");
  out.print(classLftName);
  out.write("\">&nbsp;</td>\n                          <td align=\"center\" valign=\"middle\" class=\"");
  out.print(className);
  out.write("\"><a href=\"index2.do?url=reports_overview&amp;tab=report&subTab=report\" class=\"");
  out.print(textclassName);
  out.write("\">Reports</a></td>\n                          <td valign=\"bottom\" class=\"");
  out.print(classRgtName);
  out.write("\">&nbsp;</td>\n                        </tr>\n                      </table></td>\n                    ");
if("alert".equals(tab))
{
	className=selClass;
	classRgtName=selClassRgt;
	classLftName=selClassLft;

	textclassName="menuOn";
}
else
{
	className=unselClass;
	classRgtName=unselClassRgt;
	classLftName=unselClassLft;

	textclassName="menuOff";
}

  out.write("\n                    <td  width=\"88\" align=\"left\" valign=\"bottom\"> <table width=\"85\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-right:3px\">\n                        <tr> \n                          <td align=\"right\" valign=\"bottom\" class=\"");
  out.print(classLftName);
  out.write("\">&nbsp;</td>\n                          <td align=\"center\" valign=\"middle\" class=\"");
  out.print(className);
  out.write("\"><a href=\"index2.do?url=alertAudit&amp;tab=alert&completeData=true\" class=\"");
  out.print(textclassName);
  out.write("\">Alerts</a></td>\n                          <td valign=\"bottom\" class=\"");
  out.print(classRgtName);
  out.write("\">&nbsp;</td>\n                        </tr>\n                      </table></td>\n                    ");
if("system".equals(tab))
{
	className=selClass;
	classRgtName=selClassRgt;
	classLftName=selClassLft;

	textclassName="menuOn";
}
else
{
	className=unselClass;
	classRgtName=unselClassRgt;
	classLftName=unselClassLft;

	textclassName="menuOff";
}

  out.write("\n                    <td width=\"88\" align=\"left\" valign=\"bottom\"> <table width=\"85\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-right:3px\">\n                        <tr> \n                          <td align=\"right\" valign=\"bottom\" class=\"");
  out.print(classLftName);
  out.write("\">&nbsp;</td>\n                          <td align=\"center\" valign=\"middle\" class=\"");
  out.print(className);
  out.write("\"><a href=\"mindex.do?url=Settings&amp;tab=system\" class=\"");
  out.print(textclassName);
  out.write("\">Settings</a></td>\n                          <td valign=\"bottom\" class=\"");
  out.print(classRgtName);
  out.write("\">&nbsp;</td>\n                        </tr>\n                      </table></td>\n\t\t        ");
if("askCherry".equals(tab))
{
	className=selClass;
	classRgtName=selClassRgt;
	classLftName=selClassLft;

	textclassName="menuOn";
}
else
{
	className=unselClass;
	classRgtName=unselClassRgt;
	classLftName=unselClassLft;

	textclassName="menuOff";
}

  out.write("\n                    <td width=\"88\" align=\"left\" valign=\"bottom\"> <table width=\"86\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                        <tr> \n                          <td align=\"right\" valign=\"bottom\" class=\"");
  out.print(classLftName);
  out.write("\">&nbsp;</td>\n                          \n                        <td align=\"center\" valign=\"middle\" nowrap class=\"");
  out.print(className);
  out.write("\"> \n                          <a href=\"index2.do?url=askCherry&amp;tab=askCherry\" class=\"");
  out.print(textclassName);
  out.write("\">Ask ME</a></td>\n                          <td valign=\"bottom\" class=\"");
  out.print(classRgtName);
  out.write("\">&nbsp;</td>\n                        </tr>\n                      </table></td>\n\t\t\t\t\t");
if("support".equals(tab))
{
	className=selClass;
	classRgtName=selClassRgt;
	classLftName=selClassLft;

	textclassName="menuOn";
}
else
{
	className=unselClass;
	classRgtName=unselClassRgt;
	classLftName=unselClassLft;

	textclassName="menuOff";
}

  out.write("\n                    <td width=\"88\" align=\"left\" valign=\"bottom\"> <table width=\"85\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-right:3px\">\n                        <tr> \n                          <td align=\"right\" valign=\"bottom\" class=\"");
  out.print(classLftName);
  out.write("\">&nbsp;</td>\n                          <td align=\"center\" valign=\"middle\" class=\"");
  out.print(className);
  out.write("\"><a href=\"mindex.do?url=supportAction&amp;tab=support\" class=\"");
  out.print(textclassName);
  out.write("\">Support</a></td>\n                          <td valign=\"bottom\" class=\"");
  out.print(classRgtName);
  out.write("\">&nbsp;</td>\n                        </tr>\n                      </table></td>\n\n\n                    <td align=\"left\" valign=\"bottom\">&nbsp;</td>\n                    <td align=\"right\" valign=\"middle\"> \n                      <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                        <tr> \n                          <td align=\"right\" valign=\"middle\">\n\t\t\t\t\t\t  \t</td>\n                          <td align=\"left\" valign=\"middle\">\n\t\t\t\t\t\t  \t&nbsp;&nbsp;</td>\n                        </tr>\n                      </table>\n                    </td>\n\t\n\t\t\t\t\t<td align=\"left\" valign=\"bottom\">&nbsp;</td>\n\t\t\t\t\t<td align=\"right\" valign=\"bottom\">\n\t\t\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t \t\t\t\t\t  <tr>\n\t\t\t\t\t\t    <td align=\"right\" valign=\"middle\"><span class=\"footLink\">Welcome&nbsp;&nbsp;<strong>");
  // LoginName is the session value written during the first-request user lookup above.
  out.print((Object)session.getAttribute("LoginName"));
  out.write("&nbsp;&nbsp;</strong></span></td>\n\t\t\t\t\t\t  </tr>\n\t\t\t\t\t\t</table>\n\t\t\t\t\t</td>\n\t\t\t\t\t\n                  </tr>\n                </table>\n             </td>\n          </tr>\n        </table></td>\n    </tr>\n  </tbody>\n</table>\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"tabMenuBotBorder\">\n  <tr class=\"tabSubMenuBg\">\n    <td width=\"85%\">\n\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <tr>\n    \t  <td width=\"15%\">&nbsp;</td>\n\t\t  <td nowrap>\n\t\t  <a href=\"mindex.do?url=lastDayLive&subTab=liveReport&tab=report\" class=\"subMenu\">Live Reports</a> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n\t\t  <a href=\"index2.do?url=reports_overview&subTab=myReport&tab=report&repAction=newRep\" class=\"subMenu\">My Report Profiles</a>&nbsp;&nbsp;|&nbsp;&nbsp; \n\t\t  \n\t\t");
// Only the manageReports role gets the four add links; other users see the same labels as disabled
// spans, so the layout is the same for both.
if(request.isUserInRole("manageReports")==true )
		  {

  out.write("\t\n\t\t  <a href=\"./createProfile.do?subTab=newReport&tab=report\" class=\"subMenu\">Add Report Profile</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n\t\t  <a href=\"./index2.do?url=SysLogSettings&subTab=addSysLog&tab=system\" class=\"subMenu\">Add SysLog Server</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;     \n\t\t  <a href=\"./new_group.do?mode=add&subTab=addProtocol\" target=\"newwindow\" class=\"subMenu\"  onClick=\"window.open(this.href, this.target,'scrollbars=auto,resizable=yes,width=500,height=440'); return false\">Add Protocol Group</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n\t\t  <a href=\"./mindex.do?url=createAlert&subTab=addAlert&tab=alert\" class=\"subMenu\">Add Alert Profile</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n\t\t  \t");
} else {

  out.write("\n\t\t  <span title=\"Option Disabled\" class=\"subMenuDisabled\">Add Report Profile</span>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n\t\t  <span title=\"Option Disabled\" class=\"subMenuDisabled\">Add SysLog Server</span>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   \n\t\t  <span title=\"Option Disabled\" class=\"subMenuDisabled\">Add Protocol Group</span>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n\t\t  <span title=\"Option Disabled\" class=\"subMenuDisabled\">Add Alert Profile</span>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\t\n\t\t\t");
}

  out.write("\n\t\t  <a href=\"./index2.do?url=importLogFileScreen&subTab=importLog&tab=system\" class=\"subMenu\">Import Logs</a>\n\t\t  </td>\n  \t</tr>\n\t</table>\n\t</td>\n\t<td width=\"15%\">\n\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t<tr>\n");

          
                  // Defaults assume ports up and no unknown packets; only the port and unknown
                  // values can change below, and the packet icon and title are fixed.
                  String portImage = "images/port_up.gif";
                  String portTitle = "Show listen port details";
                  String packetImage = "images/packet_count.gif";
                  String packetTitle = "Show Number of Received Packets";
                  String unknownImage = "images/unknown_no.gif";
                  String unknownTitle = "No Unknown packets received";

                  String downPortQuery = "select PORT from SyslogCollectors where STATUS=\"FAILED\"";	//No I18N
                  String upPortQuery = "select PORT from SyslogCollectors where STATUS=\"UP\"";	//No I18N
                  String unSupportQuery = "select RESOURCE from UnParsedRecords";	//No I18N

                  // The dash acts as the empty marker for all three summaries, and the icon
                  // decisions below compare against it.
                  String downPorts = "-";
                  String upPorts = "-";
                  String unSupport = "-";

		  downPortRS = null;
		  upPortRS = null;
		  unSupportRS = null;

                        // Opens the connection that the three lookups share; it is closed after
                        // the markup and again in the finally clause.
                        RelationalAPI relAPI = RelationalAPI.getInstance();
                        con = relAPI.getConnection();
			
		  // All three lookups share one connection and stay open together until the close calls
		  // further down; the same rs variable is passed each time only as the fallback return
		  // value, so a failed lookup gives null and its loop below is skipped.
		  downPortRS = getResultSet(downPortQuery,con,rs);
		  upPortRS = getResultSet(upPortQuery,con,rs);
		  unSupportRS = getResultSet(unSupportQuery,con,rs);
		
		  // With a closeJI parameter, the session is marked true while the local variable keeps
		  // the parameter's own text; without one, the stored session value is used.
		  String closeJI = request.getParameter("closeJI");
		  if (closeJI == null)
			closeJI = (String)session.getAttribute("closeJI");
		  else
			session.setAttribute("closeJI","true");	//No I18N

          	  // Builds a comma list of non-zero failed ports. Example: rows 514, 0 and 1514 give
          	  // "514,1514"; with no such rows it stays a dash.
          	  while (downPortRS != null && downPortRS.next())
          	  {
                  	long port = downPortRS.getLong(1);
			if (port!=0)
			{
				if (downPorts != null && !("-".equals(downPorts)))
				{
                  			downPorts = downPorts+","+port;	//No I18N
				}
				else
					downPorts = String.valueOf(port);
			}
		  }

            	  // Keeps only the last non-zero listening port; the value is used only to tell
            	  // whether any port is up.
            	  while(upPortRS != null && upPortRS.next())
          	  {
                  	long port = upPortRS.getLong(1);

			if (port!=0)
			{
				upPorts = String.valueOf(port);
			}
                  }

            	  // Keeps only the last non-null RESOURCE; like upPorts, it is only compared with
            	  // the dash.
            	  while (unSupportRS != null && unSupportRS.next())
          	  {
                  	String newSource = unSupportRS.getString(1);
			if(newSource !=null)
                  	{
				unSupport = newSource;
			}
                  }
		  // Icon choice: failed ports with none up gives port_down, failed ports plus some up
		  // gives port_neutral, and no failed ports keeps port_up. Example: down "514" and up a
		  // dash gives port_down titled "514 Ports are down".
		  if (!downPorts.equals("-") && upPorts.equals("-"))
                  {
                  	portImage = "images/port_down.gif";
                        portTitle = downPorts+" Ports are down";
                  }
                  else if (!downPorts.equals("-") && !upPorts.equals("-"))
                  {
                  	portImage = "images/port_neutral.gif";
                        portTitle = downPorts+" Ports are down";
                  }

                  if (!unSupport.equals("-"))
                  {
			// A closeJI of true picks the still icon; any other value picks the animated one.
			if("true".equals(closeJI))	//No I18N
                          unknownImage = "images/unknown_yes.gif";
                        else
				unknownImage = "images/unknown_yes_ani.gif";
                         unknownTitle = "UnKnown Packets Received";
                  }
             
          
  out.write("\t\n\t<td align=\"center\" width=\"35%\">|&nbsp;&nbsp;</td>\n    <td align=\"center\"><a  href=\"statusInfo.do?showdata=Packet\" target=\"newwindow8\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=650,height=350'); return false\"><img src=\"");
  out.print(packetImage);
  out.write("\" border=\"0\" align=\"absmiddle\" title=\"Packet Count\"></a></td> \n\t<td align=\"center\"><a href=\"statusInfo.do?showdata=ListenPort\" target=\"newwindow9\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=650,height=350'); return false\"><img src=\"");
  out.print(portImage);
  out.write("\" border=\"0\" align=\"absmiddle\" title=\"Listening Ports\"></a></td>\n\t\t\n\t\t");
  
	// The unknown-packet icon written here depends on FwUtil.unParsedRecords, not on the
	// UnParsedRecords query results above.
	if(FwUtil.unParsedRecords())
	{
 
  out.write("\n          <td align=\"center\"><a id=\"unknownPacket\" href=\"statusInfo.do?showdata=UnknownPacket\" target=\"newwindow10\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=650,height=350'); return false\"><img id=\"jumpImg\" src=\"images/unknown_yes_ani.gif\" border=\"0\" align=\"absmiddle\" title=\"");
  out.print(unknownTitle);
  out.write("\"></a></td>\n\t\t  \t");

	}else{
 
  out.write("\n          <td align=\"center\"><a id=\"unknownPacket\" href=\"statusInfo.do?showdata=UnknownPacket\" target=\"newwindow10\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=650,height=350'); return false\"><img id=\"jumpImg\" src=\"images/unknown_no.gif\" border=\"0\" align=\"absmiddle\" title=\"");
  out.print(unknownTitle);
  out.write("\"></a></td>\n\t\t  \t");

	}
 
  out.write("\n\t</tr>\n\t</table>\n\n\n");

	if(FwUtil.unParsedRecords())
	{

  // The script sets showToolTip so that showTip, run on load, places the callout 193 px left of
  // and 15 px below the unknown-packet link; setUnparseImage then hides it again if the cookie
  // says none.
  out.write("\n\n\t\t<div id=\"tooltipDiv\" class=\"callout\" onclick=\"changeJumpingImage('tooltipDiv')\" style=\"display:block\">\n\t\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"205\">\n\t\t\t<tbody>\n\t\t\t<tr>\n\t\t\t\t<td><img src=\"images/callout.gif\"></td>\n\t\t\t</tr>\n\t\t\t</tbody>\n\t\t\t</table>\n\t\t</div>\n\n\t\t<script>\n\t\t\tshowToolTip=true;\n\t\t\tsetUnparseImage();\n\t\t</script>\n\n\t");

	// Forces the callout visible on the first request of a session, overriding the cookie.
	// Removing the attribute keeps later requests from doing so again.
	if ( (session.getAttribute("unparseMess") != null) && ("show".equals(session.getAttribute("unparseMess"))) )	//No I18N
	{
	    session.removeAttribute("unparseMess");

  out.write("\n\t\t\t\t<script>\n\t\t\t\t\tvar showdivObj=getObj('tooltipDiv')\t\t\t\n\t\t\t\t\tshowdivObj.style.display = \"block\"\t\t\t\n\t\t\t\t</script>\n\t\t\t\t");

	   }
	 }//end of if(FwUtil.unParsedRecords())
 
  out.write("\n\n\n</td>\n</tr>\n</table>\n\n\n");
	// Closes the three statements with their result sets and the connection on the normal path. The
	// finally clause below closes any statement still open and the connection again on every path,
	// including after an exception.
	if(downPortRS !=null){downPortRS.getStatement().close(); downPortRS = null;} if(upPortRS !=null){upPortRS.getStatement().close(); upPortRS = null;} if(unSupportRS !=null){unSupportRS.getStatement().close(); unSupportRS = null;} if(con !=null){if(rs !=null){rs.close();} con.close(); }

  out.write("\n\n\n</body>\n\n\n</html>\n\n");
}catch(Exception ex){ex.printStackTrace(); throw ex;}finally{ if(downPortRS !=null){downPortRS.getStatement().close();} if(upPortRS !=null){upPortRS.getStatement().close();} if(unSupportRS !=null){unSupportRS.getStatement().close();} if(con !=null){if(rs !=null){rs.close();} con.close(); }}
  out.write('\n');
      } catch (Throwable t) {
	// SkipPageException signals a deliberate early end of the page, so it is not treated as an
	// error.
	if (!(t instanceof SkipPageException)){
	out = _jspx_out;
	// Clears the buffered partial page so error output is not mixed with half-written markup.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	}
      } finally {
        // Releases the page context on every path, including after errors and early returns.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }
  /**
   * Sets WEB-INF/helpLink as the JSTL default bundle for this page. Returns true only when the tag
   * reports SKIP_PAGE, telling _jspService to stop.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  fmt:setBundle
      org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag();
      _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
      _jspx_th_fmt_setBundle_0.setParent(null);
      _jspx_th_fmt_setBundle_0.setBasename("WEB-INF/helpLink");
      int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
      if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      //  /fmt:setBundle
      return false;
    }

  /**
   * Runs the OSCache flush tag with no attributes set. Returns true only when the tag reports
   * SKIP_PAGE, which makes _jspService return at once.
   */
  private boolean _jspx_meth_cache_flush_0(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  cache:flush
      com.opensymphony.oscache.web.tag.FlushTag _jspx_th_cache_flush_0 = new com.opensymphony.oscache.web.tag.FlushTag();
      _jspx_th_cache_flush_0.setPageContext(_jspx_page_context);
      _jspx_th_cache_flush_0.setParent(null);
      int _jspx_eval_cache_flush_0 = _jspx_th_cache_flush_0.doStartTag();
      if (_jspx_th_cache_flush_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      //  /cache:flush
      return false;
    }
}

/*
 * Renders a two-step "Add Alert Profile" HTML form that posts to ./createAlert.do. Before writing
 * each section it reads the data that section needs: the session user's mail server settings, the
 * names of existing notification filters, and a map from syslog server names to firewall
 * resources. Step 1 lists those servers and firewalls as nested checkboxes above a criteria
 * builder. Step 2 holds threshold, e-mail and mail server details. Inline JavaScript keeps the
 * checkboxes in step and fills hidden fields before submit, and it depends on the order in which
 * the Java loops emit the form elements.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

/**
 * Servlet page class whose only per-request work is _jspService. It keeps no instance state, so
 * concurrent requests share nothing but the static dependants field.
 */
public final class alert_005ffirewall_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * No code in this class assigns this private static field, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-significant characters so database and session values can go into
   * element text and double-quoted attributes. String.valueOf turns a null argument into the text
   * "null". Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    // The buffer starts at the input length and grows when a character expands into an entity of
    // up to five extra characters.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page in document order. Each database section is wrapped in its own try, so a
   * failed query still lets the rest of the form render. Any other Throwable goes to the outer
   * catch.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so the catch and finally blocks can test what was obtained before
    // a failure.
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
      // The content type is set before the page context hands out its writer, so the header
      // applies to everything written afterwards.
      response.setContentType("text/html");
      // The arguments mean: no error page URL, a session is required (created if absent, so
      // session.getAttribute below has a session to read), an 8192-byte output buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id : $ -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      // The final true flushes the buffered output before calendar.html is included, so the
      // doctype reaches the client ahead of the included markup.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "calendar.html", out, true);
      // myClose navigates away from the wizard instead of submitting. selectAll copies the master
      // checkbox state onto every sysLogServerName and Firewall element in the form.
      out.write("\n\n\n\n\n\n\n<html>\n<head>\n<title>Alert Settings - Firewall</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/findobject.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/SearchBuild.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/SearchStatVal.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/SearchDynVal.js\"></script>\n<link href=\"styles/search.css\" rel=\"stylesheet\" type=\"text/css\">\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/hideandshow.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n<!--\n\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction myClose()\n{\n    location.href=\"./mindex.do?url=alertAudit&completeData=true\"; \n}\n\n\nfunction selectAll(component)\n");
      // tryToSelectAll relies on each sysLogServerName checkbox being followed directly by its own
      // Firewall checkboxes; the inner scan stops at the first element that is not a Firewall. A
      // server is checked only when all of its firewalls are checked, and a server with no
      // firewalls counts as fully selected. The master box is checked only when every group is
      // full.
      out.write("{\n\tvar ml = document.alertForm;\n\tvar len = ml.elements.length;\n\tfor(var i=0; i<len; i++ )\n\t{\n\t\tvar e = ml.elements[i];\n\t\tif(e.name == \"sysLogServerName\" || e.name == \"Firewall\")\n        {\n            e.checked = component.checked;\n        }\n\t}\n}\n\n\nfunction tryToSelectAll()\n{\n    var ml = document.alertForm;\n    var len = ml.elements.length;\n    var allSyslogSelected=true;\n    for(var i=0; i<len; i++ )\n    {\n        var syslog = ml.elements[i];\n        var allFirewallSelected=true;\n        if(syslog.name == \"sysLogServerName\")\n        {\n            for(var start = i+1; start<len; start++ )\n            {\n                var firewall = ml.elements[start];\n                if( firewall.name == \"Firewall\")\n                {\n                    if(!firewall.checked)\n                    {\n                        allFirewallSelected=false;\n                        allSyslogSelected=false;\n                        break;\n                    }\n                }\n                else\n                {\n                    break;\n");
      // checkFw finds the element whose value equals the clicked server's value, sets every
      // directly following Firewall box to the server's state, and then recomputes the server and
      // master boxes.
      out.write("                }\n            }\n\t\t\t\n            if(allFirewallSelected)\n            {\n                syslog.checked=true;\n            }\n            else\n            {\n                syslog.checked=false;\n            }\n        }\n        \n    }\n\t\n    if(allSyslogSelected)\n    {\n        document.alertForm.allSysLogServers.checked=true;\n    }\n    else\n    {\n        document.alertForm.allSysLogServers.checked=false;\n    }\n}\n\nfunction checkFw(component)\n{\n    var ml = document.alertForm;\n    var len = ml.elements.length;\n    for(var i=0; i<len; i++ )\n    {\n        var e = ml.elements[i];\n        if( e.value == component.value )\n        {\n            for(var start = i+1; start<len; start++ )\n            {\n                var ee = ml.elements[start];\n                if( ee.name == \"Firewall\" )\n                {\n                    ee.checked = component.checked;\n                }\n                else\n                {\n                    break;\n                }\n            }\n        }\n    }\n    tryToSelectAll();\n}\n");
      // setValues runs on submit and returns false to cancel it when the name is empty. When the
      // master box is checked it sets that box's value to "true" and stops scanning, so the
      // firewalls field stays empty. Otherwise it joins checked Firewall values with "-". Example:
      // checked values s1|**|fwA and s1|**|fwB give s1|**|fwA-s1|**|fwB.
      out.write("\n\n\nfunction setValues()\n{\n    var name = document.alertForm.alertName.value ;\n    //alert(\"Alert Name is \"+name);\n    if( name == \"\" )\n    {\n        alert(\"Enter a valid Alert Name !! \");\n        return false;\n    }\n    var fws = \"\" ;\n    var ml = document.alertForm;\n    var len = ml.elements.length;\n    var allSelected=false;\n    for(var i=0; i<len && !allSelected; i++ )\n    {\n        var e = ml.elements[i];\n        \n        if(e.name == \"allSysLogServers\" && e.checked)\n        {\n            document.alertForm.allSysLogServers.value=\"true\";\n            //all firewalls are selected. dont process any\n            allSelected=true;\n        }\n        \n        else if( e.name == \"Firewall\" )\n        {\n            if( e.checked )\n            {\n                //alert(e.value);\n                if( fws == \"\" )\n                {\n                    fws = e.value;\n                }\n                else\n                {\n                    fws = fws+\"-\"+e.value;\n                }\n            }\n        }\n    }\n    //alert(fws);\n");
      // The indexOf check rejects an address with no "@" or with "@" as its first character. For
      // example, @x.com fails and a@x passes. checkProfileName is the Next handler: it requires a
      // name and a firewall selection, checks the name against existing profiles when dosize is
      // non-zero, and only then switches from step1 to step2.
      out.write("    document.alertForm.firewalls.value=fws;\n    if(document.alertForm.emailbox.checked)\n    {\n        var mail = document.alertForm.to.value;\n        if(mail.indexOf(\"@\") < 1)\n        {\n            alert(\"Given E-Mail Id \"+mail+\" is not a Valid one !!!\");\n            return false;\n        }\n        document.alertForm.emailbox.value=\"true\";\n    }\n    //alert(document.alertForm.firewalls.value);\n}\n\nfunction checkProfileName(arg1, arg2, dosize)\n{\n\tvar name = document.alertForm.alertName.value ;\n\t//alert(\"Alert Name is \"+name);\n\tif( name == \"\" )\n\t{\n\t\talert(\"Enter a valid Alert Name !! \");\n\t\treturn false;\n\t}\n\n\tvar selectFW = checkFirewallSelection();\n\tif(selectFW == \"noSelection\")\n\t{\n\t\talert(\"Please Select the SysLog Server(s) for this Profile\");\n\t\treturn false;\n\t}\n\n\tif(dosize != 0)\n\t{\n\t\tvar check = checkExistingProfile(name, dosize);\n\t\t\tif(check.match(\"exists\"))\n\t\t\t{\n\t\t\t\treturn false;\n\t\t\t}\n\t}\n\t\n\ttoggleStep(arg1,arg2);\n}\n\n\nfunction checkExistingProfile(newname, dosize)\n{\n\t\t//alert(\"NewName\" + newname);\n\tfor(var i=0; i<dosize; i++)\n");
      // checkExistingProfile reads the hidden inputs profile0 to profile(dosize-1) that the server
      // loop writes, and compares them by exact, case-sensitive equality. checkFirewallSelection
      // starts at "firstSelection" and stops at the first group that ends on that value. A checked
      // firewall sets it, while a server with no Firewall boxes after it leaves the value
      // unchanged.
      out.write("\t{\n\t\tvar oldname = \"document.alertForm.profile\"+i;\n\t\tvar myprofile = eval(oldname).value;\n\t\t//alert(\"oldName\" + myprofile);\n\t\t\tif(newname == myprofile)\n\t\t\t{\n\t\t\t\talert(newname+\" profile already exists. Please change the Profile name\");\n\t\t\t\treturn \"exists\";\n\t\t\t}\n\t}\n\t\n\treturn \"newone\";\n}\n\n\nfunction checkFirewallSelection()\n{\n\tvar ml = document.alertForm;\n    var len = ml.elements.length;\n\tvar returnValue = \"firstSelection\";\n\tfor(var i=0; i<len; i++ )\n\t{\n\t\tvar syslog = ml.elements[i];\n\t\tif(syslog.name == \"sysLogServerName\")\n\t\t{\n\t\t\tfor(var start = i+1; start<len; start++ )\n\t\t\t{\n\t\t\t\tvar firewall = ml.elements[start];\n\t\t\t\tif( firewall.name == \"Firewall\")\n\t\t\t\t{\t\t\n\t\t\t\t\tif( eval(firewall).checked == true )\t\n\t\t\t\t\t{\t\t\t\n\t\t\t\t\t\treturnValue = \"firstSelection\";\n               \t\t\tbreak;\t\t\t\n\t\t\t\t\t}else\n\t\t\t\t\t{\n\t\t\t\t\t\treturnValue = \"noSelection\";\n\t\t\t\t\t}\n\t\t\t\t}else\n\t\t\t\t{\n\t\t\t\t\tbreak;\n\t\t\t\t}\n\t\t\t}\n\n\t\t\tif(returnValue == \"firstSelection\")\n\t\t\t{\n\t\t\t\tbreak;\n\t\t\t}\n\t\t}\n\t}\n\t\n\treturn returnValue;\n}\n\n\nfunction enableEmail()\n{\n\n    if(document.alertForm.emailbox.checked)\n");
      // enableEmail disables the "to" field when the e-mail box is unchecked. Browsers do not
      // submit disabled fields, so no address is sent in that case.
      out.write("    {\n        document.alertForm.to.disabled=false;\n        //document.alertForm.cc.disabled=false;\n        //document.alertForm.bcc.disabled=false;\n    }\n    else\n    {\n        document.alertForm.to.disabled=true;\n        //document.alertForm.cc.disabled=true;\n        //document.alertForm.bcc.disabled=true;\n    }\n}\n\n//-->\n</script>\n</head>\n\n\n");


                        // The session USER_ID attribute is cast to Long; a value of another type
                        // throws, and the outer catch handles it.
                        Map mailAttributes = null;
                        mailAttributes = FwUtil.getMailAttributes((Long)session.getAttribute( "USER_ID" ));
                        // These defaults, an empty server name and port 25, stay in place when no
                        // mail attributes are returned. The empty name later selects the "not
                        // configured" note instead of the server details.
                        String serverName = "";
                        String serverPort = "25";
                        if(mailAttributes != null)
                        {
                                serverName = (String)mailAttributes.get("SmtpServer");        
                                serverPort = (String)mailAttributes.get("SmtpServerPort");        
                        }
        
                        // profileVec receives the existing filter names and dosize their count.
                        // Both feed the hidden profileN inputs and the dosize argument of the Next
                        // button, which together drive the client-side duplicate-name check.
                        Vector profileVec = new Vector();
                        int dosize = 0;
                        try {
                                // The query selects every column of NotificationFilters with no
                                // criteria, so every existing profile name is loaded.
                                Table querytable = new Table("NotificationFilters");
                                SelectQueryImpl query=new SelectQueryImpl(querytable);
                                Column col = new Column("NotificationFilters","*");
                                query.addSelectColumn(col);
                                DataObject data = DataAccess.get(query);
                                java.util.Iterator itr12 = data.getRows("NotificationFilters");
                                // dosize is taken from the row count before iteration, so it
                                // matches the number of hidden inputs written when the loop
                                // completes.
                                dosize = data.size("NotificationFilters");
                                if(dosize != -1)
                                {
                                        int x=0;
                                        while(itr12.hasNext())
                                        {
                                                Row temp = (Row)itr12.next();
                                                profileVec.add((String)temp.get("FILTER_NAME"));        
                                                x++;
                                        }
                                }
                        } catch(Exception exp) {
                                exp.printStackTrace();        
         }
        
        
        
      // onsubmit returns the result of setValues. A false return cancels the post, and any other
      // return lets it proceed.
      out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n<form name=\"alertForm\" method=\"post\" action=\"./createAlert.do\" onsubmit=\"return setValues()\">\n");

        // Only the literal values "table" and "tree" are echoed back, so the request parameter
        // itself never reaches the markup. Any other value produces no page field.
        if(request.getParameter("page")!=null && request.getParameter("page").equals("table"))
        {
    	
      out.write("\n\t\t<input name=\"page\" value=\"table\">\n\t");

        }	
        else if(request.getParameter("page")!=null && request.getParameter("page").equals("tree"))
        {
    	
      out.write("\n\t\t<input name=\"page\" value=\"tree\">\n\t");

        }

        // Writes one hidden input per existing profile, named profile0, profile1 and so on. The
        // index matches the loop bound that checkExistingProfile uses with dosize.
        if(profileVec != null && profileVec.size()>0)
        {
			for(int i=0;i<profileVec.size();i++)
			{
				String proName = "profile"+i;

      out.write("\n\t\t\t<input type=\"hidden\" name=\"");
      out.print(proName);
      out.write("\" value=\"");
      out.print(escapeHtml((String)profileVec.get(i)));
      out.write("\">\t\t\n\t\t");

			}
        }
      // The step1 div is shown first; step2 is written with display:none, and the client scripts
      // switch between them.
      out.write("\n<div id=\"step1\" style=\"display:block\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-top:5px\">\n  <tr>\n    <td valign=\"top\" align=\"left\">\n\t\t<table width=\"97%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr> \n      \t\t<td nowrap><h1>Add Alert Profile</h1></td>\n\t\t\t<th width=\"10%\" nowrap align=\"right\"><strong><a href=\"index2.do?url=alertProfile&tab=alert&helpP=alertPro\">View Alert Profiles</strong></a></th>\n    \t</tr>\n  </table></td>\n  </tr>\n  <tr>\n    <td valign=\"top\" align=\"left\"><table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \n              <td height=\"33\" align=\"\" valign=\"top\"><img src=\"images/alert1.gif\" ></td>\n    </tr>\n  </table></td>\n  </tr>\n  <tr>\n    <td><table width=\"80%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr align=\"left\" valign=\"top\" class=\"bodytext\"> \n      <td colspan=\"2\" nowrap class=\"titleText2\">Step1</td>\n    </tr>\n\t <tr>\n      <td valign=\"top\" class=\"wizBorder\"><table width=\"96%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"1\">\n");
      out.write("          <tr > \n            <td height=\"35\" align=\"left\" nowrap class=\"bodyTextBold\">&nbsp;Alert \n              Profile Name : \n              <input name=\"alertName\" type=\"text\" class=\"txtboxMandatory\" size=\"35\"> \n              <span class=\"mandatoryRed\">*</span></td>\n          </tr>\n          <tr > \n            <td align=\"center\" valign=\"middle\" style=\"background:url(images/paraseperator.gif);background-repeat: repeat-x;\" height=\"5\"></td>\n          </tr>\n        </table>\n\t\t        <table width=\"90%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"1\">\n                  <tbody>\n            <tr> \n              <td width=\"63%\" class=\"bodytext\"><strong>Select the SysLog Servers</strong></td>\n            </tr>\n            <tr> \n              <td valign=\"top\" class=\"bodytext\" height=\"120\"><div id=\"resource\"><table width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"1\" class=\"grayTableBorder\">\n                  <tbody>\n                    <tr> \n                      <th width=\"4%\" height=\"25\" align=\"center\"> \n");
      // The master checkbox is rendered checked. The selectAll call after step1 copies that state
      // to every group, so every box starts selected.
      out.write("\t\t\t\t\t  <div align=\"center\"> \n\t\t\t\t          <input type=\"checkbox\" checked name=\"allSysLogServers\" value=\"allSysLogServers\" onclick=\"selectAll(document.alertForm.allSysLogServers)\">\n                      </div>\n\t\t\t\t\t  </th>\n                      <th width=\"96%\">All SysLog Servers</th>\n                    </tr>\n                    ");

                            // A LinkedHashMap keeps server names in the order they are first seen
                            // in the result, and that order decides the order of the rendered
                            // groups.
                            Map sysToFws = new LinkedHashMap();
                            try
                            {
                                // The base table is the collector-to-firewall map. It is joined to
                                // SyslogCollectors on SYSLOGCOLLECTOR_ID and to Resources by
                                // matching the map's RID to RESOURCEID.
                                Table table = new Table( "SyslogCollectorToFWMap" );
                                SelectQueryImpl sql = new SelectQueryImpl( table );
                                Column col_sys = new Column( "SyslogCollectors", "*" );
                                Column col_Res = new Column( "Resources", "*" );
                                Column col_map = new Column( "SyslogCollectorToFWMap", "*" );

                                sql.addSelectColumn( col_sys );
                                sql.addSelectColumn( col_Res );
                                sql.addSelectColumn( col_map );

                                String[] colNames_sys = {"SYSLOGCOLLECTOR_ID"};
                                String[] colNames_Res = {"RID"};
                                String[] resCol = {"RESOURCEID"};

                                Join join_sys = new Join( table, new Table( "SyslogCollectors" ),colNames_sys, colNames_sys, 1);
                                Join join_res = new Join( table, new Table( "Resources" ),colNames_Res, resCol, 1);
                                
                                sql.addJoin( join_sys );
                                sql.addJoin( join_res );
                                
                                DataObject doo = DataAccess.get( sql );
                                // The loop treats each element of this list as one mapping: it
                                // reads the first collector name and, when present, the first
                                // resource values.
                                List dos = ((WritableDataObject)doo).getDataObjects();
                                Iterator itr = dos.iterator();
                                while(itr.hasNext())
                                {
                                    DataObject obj = (DataObject)itr.next();
                                    String name = (String)obj.getFirstValue( "SyslogCollectors", "SYSLOGSERVERNAME" );
                                    List fws = (List)sysToFws.get( name );
                                    // A server's list is created on first sighting, even before
                                    // any resource is found. A server whose mappings have no
                                    // Resources data still gets a group with an empty inner table.
                                    if( fws == null )
                                    {
                                        fws = new ArrayList();
                                        sysToFws.put( name, fws );
                                    }

                                    // Rows without Resources data add nothing to the list, so
                                    // getFirstValue is never asked for a table that the object
                                    // lacks.
                                    if(obj.containsTable("Resources"))
                                    {
                                        String fw = (String)obj.getFirstValue( "Resources","DISPLAYNAME"  );
                                        String fw_resName = (String)obj.getFirstValue( "Resources","RESOURCENAME"  );

                                        // Each row keeps its display name with its own resource name.
				                        fws.add( new String[]{ fw, fw_resName } );
                                    }
                                }
                            }
                            catch(Exception exp)
                            {
                                // A failure keeps the entries collected so far and the page
                                // renders them, so the list can be partial.
                                exp.printStackTrace();
                            }

                            if( sysToFws != null )
                            {
                                Iterator itr = sysToFws.keySet().iterator();
                                while( itr.hasNext() )
                                {
                                    String sysLogServerName = (String)itr.next();
                                    List fews = (List)sysToFws.get( sysLogServerName );

                    
      // The server checkbox value is the escaped server name. checkFw finds this element again by
      // comparing values.
      out.write("\n                    <tr class=\"greyBG\"> \n                      <td align=\"center\"> <input type=\"checkbox\" name=\"sysLogServerName\" value=\"");
      out.print(escapeHtml(sysLogServerName));
      out.write("\" onclick=\"checkFw(this)\" ></td>\n                      <td> ");
      out.print(escapeHtml(sysLogServerName));
      out.write(" </td>\n                    </tr>\n                    <tr> \n                      <td align=\"center\" valign=\"bottom\" class=\"greyBG\"></td>\n                      <td valign=\"top\" class=\"greyBG\"> <table width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"1\">\n                          <tbody>\n                            ");

                                // Each entry in fews is a two-element array, display name first
                                // and resource name second, as built in the query loop.
                                int size = fews.size();
                                for( int i=0; i<size; i++ )
                                {
                                    String[] fwPair = (String[])fews.get( i );
                                    String fw_name = fwPair[0];
                                    // The resource name is the one stored with this display name
                                    // in the same list entry during the query.
                                    String resName = fwPair[1];

                                    // The firewall value joins server and resource name with
                                    // "|**|". For example, server sys1 and resource fw01 give
                                    // sys1|**|fw01. setValues then joins several such values with
                                    // "-".
                                    String temp = sysLogServerName+ "|**|"+resName;
                        
                            
      out.write("\n                            <tr class=\"whitebg\"> \n                              <td> <input type=\"checkbox\" name=\"Firewall\" value=\"");
      // The value is entity-escaped for the attribute. The browser decodes the entities, so the
      // submitted value is the unescaped string.
      out.print(escapeHtml(temp));
      out.write("\" onclick=\"tryToSelectAll()\"> \n                                ");
      // The visible label uses the display name, while the submitted value carries the resource
      // name.
      out.print(escapeHtml(fw_name));
      out.write(" </td>\n                            </tr>\n                            ");

                                }
                            
      out.write("\n                          </tbody>\n                        </table></td>\n                    </tr>\n                    ");

                            }
                        }
                    
      // The criteria rows are empty shells numbered 1. Their select options and later rows come
      // from the Search scripts loaded in the head.
      out.write("\n                </table> </div></td>\n            </tr>\n            <tr> \n              <td align=\"center\" valign=\"middle\" style=\"background:url(images/paraseperator.gif);background-repeat: repeat-x;\" height=\"5\"></td></tr>\n              <tr>\n              <td valign=\"top\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\n                  \n                  <tr> \n                    <td class=\"bodyTextBold\">&nbsp;Define Alert Criteria</td>\n                  </tr>\n                  <tr> \n                    <td height=\"22\" class=\"search_text\"> <input type=\"radio\" name=\"match\" value=\"AND\" checked onClick=\"Search.changeMatch()\">\n                      Match all of the following&nbsp; <input type=\"radio\" name=\"match\" value=\"OR\" onClick=\"Search.changeMatch()\">\n                      Match any of the following</td>\n                  </tr>\n                  <tr> \n                    <td align=\"center\"><div id=\"searchlayer\" class=\"search_layout\"> \n                        <table id=\"searchcriteria1\" width=\"99%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" class=\"search_tr_odd\">\n");
      out.write("                          <tr> \n                            <td width=\"25\" height=\"25\"> <div align=\"center\"> \n                               <input type=\"checkbox\" class=\"searchcheck\" name=\"check1\" id=\"check1\" style=\"visibility:hidden\"> \n                              </div></td>\n                            <td width=\"20\"> <input type=\"textbox\" name=\"match1\" id=\"match1\" size=\"5\" class=\"search_matchtext\" value=\"the\" readonly></td>\n                            <td><select name=\"searchfield1\" onChange=\"Search.changeField(this.name)\" class=\"search_listbox\">\n                              </select> <span id=\"divlist1\" class=\"search_hide\"> \n                              <select name=\"listcondition1\" id=\"listcondition1\" class=\"search_listbox\">\n                              </select>\n                              <select name=\"searchvalue1\" id=\"searchvalue1\" class=\"search_listbox\">\n                              </select>\n                              </span> <span id=\"divtext1\" > \n                              <select name=\"textcondition1\" id=\"textcondition1\" class=\"search_listbox\" style=\"width:100px\">\n");
      out.write("                              </select>\n                              <input name=\"searchtext1\" id=\"searchtext1\" class=\"search_textfield\" size=\"20\">\n                              </span> <span id=\"divdate1\" class=\"search_hide\"> \n                              <select name=\"datecondition1\" id=\"datecondition1\" class=\"search_listbox\">\n                              </select>\n                              <select name=\"searchmonth1\" id=\"searchmonth1\" class=\"search_listbox\" onChange=\"changeDate(this.name.substring(this.name.lastIndexOf('h')+1,this.name.length))\">\n                              </select>\n                              <input name=\"searchday1\" id=\"searchday1\" class=\"search_textfield\" value=\"\" size=\"3\" maxlength=\"2\" onkeypress=\"return Search.numCheck(event)\" onChange=\"changeDate(this.name.substring(this.name.lastIndexOf('y')+1,this.name.length))\">\n                              <input name=\"searchyear1\" id=\"searchyear1\" class=\"search_textfield\" value=\"\" size=\"5\" maxlength=\"4\" onkeypress=\"return Search.numCheck(event)\" onChange=\"changeDate(this.name.substring(this.name.lastIndexOf('r')+1,this.name.length))\">\n");
      out.write("                              <input name=\"searchdate1\" id=\"searchdate1\" type=\"hidden\">\n                              <a href=\"javascript:;\"><IMG name=cal1 id=cal1 border=\"0\" align=\"absmiddle\" onclick=\"return showCalendar(this.name);\"></a> \n                              <input type=\"textbox\" name=\"formattext1\" id=\"formattext1\"  class=\"search_formattext\" value=\"Month dd yyyy\" readOnly>\n                              </span> <span id=\"divnum1\" class=\"search_hide\"> \n                              <select name=\"numcondition1\" id=\"numcondition1\" class=\"search_listbox\">\n                              </select>\n                              <input name=\"searchnum1\" id=\"searchnum1\" class=\"search_textfield\" size=\"10\" onkeypress=\"return Search.numCheck(event)\">\n                              </span></td>\n                          </tr>\n                        </table>\n                      </div></td>\n                  </tr>\n                  <tr> \n                    <td align=\"left\" valign=\"middle\"><input name=\"addrowbtn\" type=\"button\" class=\"normalbtn\" onClick=\"Search.addCriteria()\" value=\"Add Criteria\"> \n");
      // The Next button passes dosize as a quoted string. JavaScript's loose comparison makes "0"
      // != 0 false, so with no existing profiles the duplicate check is skipped.
      out.write("                      <input name=\"removerowbtn\" type=\"button\" class=\"normalbtn\" onClick=\"Search.removeCriteria()\" value=\"Remove Criteria\"> \n                    </td>\n                  </tr>\n                </table></td>\n            </tr>\n        </table>\n\t\t</td>\n    </tr>\n  </table></td>\n  </tr><tr><td valign=\"top\" align=\"left\"> <table width=\"80%\" border=\"0\" align=\"left\" cellpadding=\"5\" cellspacing=\"0\">\n            <tr> \n            \n      <td align=\"right\"> \n        <input name=\"searchbtn\" type=\"hidden\" class=\"normalbtn\" value=\"Next &gt;\"> \n        <input name=\"Submit\" type=\"button\" class=\"normalbtn\" value=\"Next &gt;\" onclick=\"checkProfileName('step1','step2','");
      out.print(dosize);
      // The hidden firewalls field is empty until setValues fills it on submit. selectAll runs
      // only after all checkboxes exist, which is why it sits at the end of step1.
      out.write("')\"> \n              \t<input name=\"Submit2\" type=\"button\" class=\"normalbtn\" onclick=\"myClose()\" value=\"Cancel\"> \n            </td>\n          </tr>\n        </table>\n  <input type=\"hidden\" name=\"firewalls\">\n  <input type=\"hidden\" name=\"rowCount\"></td>\n  </tr>\n</table>\n<script>\n\t// tryToSelectAll(); \n\tselectAll(document.alertForm.allSysLogServers);\n</script>\n</div>\n\n\n<div id=\"step2\" style=\"display:none\" >\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"margin-top:5px\">\n  <tr>\n    <td valign=\"top\" align=\"left\"><table width=\"97%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr> \n        <td><h1>Add Alert Profile</h1></span></td>\n\t\t<th width=\"10%\" nowrap align=\"right\"><a href=\"index2.do?url=alertProfile&tab=alert&helpP=alertPro\"><strong>View Alert Profiles</strong></a></th>\n    </tr>\n  </table></td>\n  </tr>\n  <tr>\n    <td valign=\"top\" align=\"left\"><table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \n      <td height=\"32\" align=\"left\" valign=\"top\"><img src=\"images/alert2.gif\" ></td>\n");
      // Priority defaults to Medium; the option text, including its surrounding spaces, is what
      // the browser submits.
      out.write("    </tr>\n  </table></td>\n  </tr>\n  <tr>\n    <td valign=\"top\" align=\"left\"> <table width=\"80%\" height=\"282\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr align=\"left\" valign=\"top\" class=\"bodytext\"> \n      <td height=\"22\" colspan=\"2\" nowrap class=\"titleText2\">Step2</td>\n    </tr>\n\t<tr>\n      <td class=\"wizBorder\" valign=\"top\">\n\t  \t\t<table width=\"96%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"0\">\n          <tr> \n            <td height=\"22\" class=\"bodytext\" style=\"margin-left:10px\"><strong>Threshold Details</strong></td>\n          </tr>\n           <tr> <td valign=\"top\" align=\"left\">\n            <table width=\"96%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"1\">\n              <tr class=\"bodytext\"> \n                <td width=\"40%\" align=\"right\" nowrap >Priority \n                  of the Alert </td>\n                <td width=\"60%\" > <select name=\"criticality\" class=\"txtbox\">\n                    <option> High </option>\n                    <option selected=\"selected\"> Medium </option>\n");
      // The threshold defaults to 10 events within 30 minutes. applyThresholdFor chooses between
      // one count for all selected devices and one count per device.
      out.write("                    <option> Low </option>\n                  </select> </td>\n              </tr>\n              <tr class=\"bodytext\"> \n                <td width=\"40%\" align=\"right\" nowrap >Trigger an Alert for every</td>\n                <td width=\"60%\" > <input name=\"thresholdCount\" type=\"text\" class=\"txtbox\" value=\"10\" size=\"6\">  Events generated within <input name=\"timeFrame\" type=\"text\" class=\"txtbox\" value=\"30\" size=\"6\">  Minutes\n\t\t\t\t  </td>\n              </tr>\n\t\t\t  <tr class=\"bodytext\"><td colspan=\"2\">&nbsp;</td></tr>\n\n              \n              <tr class=\"bodytext\"> \n                <td align=\"right\" nowrap> Apply Threshold to </td>\n                <td> <input type=\"radio\" name=\"applyThresholdFor\" checked value=\"allFw\">\n                  All&nbsp;Devices Selected</td>\n              </tr>\n\t\t\t\t <tr class=\"bodytext\"> \n                <td align=\"right\" nowrap >&nbsp;</td>\n                <td > <input type=\"radio\" name=\"applyThresholdFor\" value=\"singleFw\">\n                  Each&nbsp;Device Selected</td>\n              </tr>\n");
      // The e-mail box starts checked, which matches the "to" field being rendered enabled.
      out.write("\t\t\t<tr><td>&nbsp;</td></tr>\n\t\t\t <tr><td colspan=\"2\" align=\"center\" valign=\"middle\" style=\"background:url(images/paraseperator.gif);background-repeat: repeat-x;\">&nbsp;</td></tr>\n              <tr class=\"bodytext\"> \n                <td align=\"left\" nowrap colspan=\"2\"><input type=\"checkbox\" checked name=\"emailbox\" value=\"emailbox\" onclick='enableEmail()'><strong>Send E-mail Notification</strong></td>\n             </tr>\n\t\t\t<tr class=\"bodytext\"> \n                <td align=\"center\" nowrap colspan=\"2\"><div id=\"emailnotify\" style=\"display:block\">\n\t\t\t\t\n\t\t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\" class=\"grayTableBorder\">\n           \n            <tr> \n              <th colspan=\"2\">&nbsp;</th>\n                  </tr>\n                  \n                  ");

						// The user's mail address is looked up from the same session USER_ID and
						// escaped into the "to" field as the default recipient.
						String toAddress = LaUtil.getInstance().getUserMailId( session.getAttribute( "USER_ID" ) );
						
      out.write("\n            <tr style=\"background-color:#fff\"> \n              <td  align=\"right\" height=\"28\" valign=\"top\"><strong>Mail To:</strong>&nbsp;&nbsp;</td>\n              <td width=\"88%\"><input name=\"to\" type=\"text\" value=\"");
      out.print(escapeHtml(toAddress));
      out.write("\" class=\"txtbox\" size=\"45\" ><br>Separate multiple e-mail addresses by a comma(',')</td>\n            </tr>\n          \n          </table>\n\t\t\t\t</div><br></td>\n             </tr>\n            </table>\n          </tr>\n\t\t \n");

			// Only users in the mailSettings role see either block. Other users see neither the
			// server details nor the configuration note.
			if(request.isUserInRole("mailSettings"))
			{
				// A non-empty server name shows the outgoing server and port. An empty one,
				// including the default when no mail attributes exist, shows the note instead.
				// Both blocks link to the global settings page in a popup.
				if(!serverName.equals(""))
				{
				
      out.write("\n\t\t\t<tr class=\"bodytext\">\n\t\t  \t<td align=\"center\" nowrap colspan=\"2\">\n\t\t\t\t<table width=\"95%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\" class=\"grayTableBorder\">\n\t\t\t\t<tr>\n\t\t\t\t\t<th colspan=\"2\" align=\"left\"><strong>Mail Server Details</strong></th>\n\t\t\t\t</tr>\n\t\t\t\t<td class=\"greyBG\" width=\"70%\">\n\t\t\t\t\t<table width=\"40%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\n\t\t\t\t\t<!--tr>\n\t\t\t\t\t<th colspan=\"2\" align=\"left\"><strong>Mail Server Details</strong></th>\n\t\t\t\t\t</tr-->\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td align=\"left\"><font color=\"#CC6600\">Outgoing Server:</font></td>\n\t\t\t\t\t\t<td align=\"left\">");
      out.print(escapeHtml(serverName));
      out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td align=\"left\" style=\"padding-left:62px\"><font color=\"#CC6600\">Port:</font></td>\n\t\t\t\t\t<td align=\"left\">");
      out.print(escapeHtml(serverPort));
      out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t</table>\n\t\t\t\t</td>\n\t\t\t\t<td align=\"right\" class=\"greyBG\" width=\"50%\" valign=\"bottom\">* Reconfigure the Mail Server <a href=\"globalSettings.do?newWindow=true\" target=\"newwindow\" onclick=\"window.open(this.href, this.target,'scrollbars=auto,resizable=yes,width=700,height=360'); return false\">here</a>&nbsp;&nbsp;</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t\t<br>\n\t\t\t</td>\n\t\t  \t</tr>\t\t \n\t\t");

				}
				else
				{
				
      out.write("\n\t\t\t<tr class=\"bodytext\">\n\t\t\t<td align=\"center\" nowrap colspan=\"2\">\n\t\t\t\t<table width=\"95%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\" class=\"grayTableBorder\" style=\"background-color:#fff\">\n                        <tr> \n                          <th height=\"20\" align=\"left\" valign=\"middle\"><strong><img src=\"images/exception_mini.gif\" hspace=\"2\" align=\"absmiddle\">Note:</strong></th>\n                        </tr>\n                        <tr> \n                          <td height=\"25\" align=\"center\" valign=\"top\">\n                            Mail Server is not configured. Click <a href=\"globalSettings.do?newWindow=true\" target=\"newwindow\" onclick=\"window.open(this.href, this.target,'scrollbars=auto,resizable=yes,width=700,height=360'); return false\">here</a> \n                            to configure the Mail Server.</td>\n                        </tr>\n                      </table><br>\n\t\t\t</td>\n\t\t\t</tr>\n\t\t");

				}
			}
		
      // The Save button is a real submit and goes through setValues, while Back and Cancel are
      // plain buttons. Search.setDefaultValues runs after all criteria markup has been written.
      out.write("\n          <tr> \n            <td height=\"2\"></td>\n          </tr>\n        </table></td>\n    </tr>\n\t<tr>\n\t<td valign=\"top\" align=\"left\">\n\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n                  <tr> \n      <td align=\"right\">\n    \t  <input type=\"hidden\" name=\"next\" value=\"Save\">\n\n\t\t  <input name=\"Submit\" type=\"button\" class=\"normalbtn\" value=\"&lt; Back \" onclick=\"toggleStep('step2','step1')\">              <input name=\"searchbtn\" type=\"submit\" class=\"normalbtn\" value=\"Save Profile\">\n          <input name=\"searchbtn2\" type=\"button\" class=\"normalbtn\" value=\"Cancel\" onclick=\"myClose()\">\n        </td>\n    </tr>\n \t </table>\n\t\n\t</td>\n\t</tr>\n\n  </table>\n  </td>\n\t</tr>\n\n  </table>\n</td>\n  </tr>\n  <tr>\n    <td valign=\"top\" align=\"left\">&nbsp;</td>\n  </tr>\n</table>\n\n<script>\n        Search.setDefaultValues();\n</script>  \n \n  \n</div>\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other Throwable discards unsent buffered
      // output when a buffer exists and is passed to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after an exception, as long as the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

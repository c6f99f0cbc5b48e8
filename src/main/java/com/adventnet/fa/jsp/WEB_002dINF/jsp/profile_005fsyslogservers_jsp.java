/*
 * Renders the first step of a three-step report-profile wizard: a form posting to createProfile.do
 * that lists every syslog server with a checkbox per firewall mapped to it. _jspService writes the
 * page head and client scripts, then picks the form's submit check from the session's existing
 * profile names and the mode attribute. It then queries the collector-to-firewall mapping, groups
 * firewall labels per server name, and marks checkboxes from request attributes. Values from other
 * wizard steps are echoed back as hidden fields through escapeHtml, and the page context is
 * released however the request ends.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.WritableDataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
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

public final class profile_005fsyslogservers_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handed to the JSP runtime by getDependants; this class does not assign it, so it stays null
   * here.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Lets the JSP runtime ask which other files this page depends on.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Escapes request-supplied text before it is written into an HTML attribute.
  private static String escapeHtml(String value) {
    // A null value is returned unchanged, so the caller's print decides how null appears; any
    // other value is copied character by character, e.g. a"<b becomes a&quot;&lt;b.
    if (value == null) {
      return null;
    }
    // Capacity starts at the input length and grows when an entity replaces a single character.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Both quote kinds are replaced, so a value cannot end a double- or single-quoted attribute
      // early; & is replaced too, so text that already looks like an entity is shown literally.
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
   * Writes the whole page in one pass. The page context must exist before the writer, session and
   * other implicit objects are read from it, and each branch below writes the matching open and
   * close of the HTML it starts.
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
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context is made, so it applies before any output
      // is buffered.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-character buffer, and auto-flush when
      // the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer, kept so the catch block can clear the page's own buffer.
      _jspx_out = out;

      // setNextPage and checkProfileName both reject an empty profile name. checkProfileName also
      // compares it against the hidden fields profile0 to profile(count-1). Both re-enable the
      // profilename field before submitting, because a disabled field is not posted. Both end with
      // setFwStatusField, which blocks the submit unless some firewall box or the master box is
      // checked.
      out.write("\n\n\n\n\n\n\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head>\n<title>CalvoDex Firewall Analyzer</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nfunction setNextPage()\n{\n\tvar next = \"Profile_Filters\";\n    x = document.form1.profilename;\n\tvar name = x.value;\n\tif( name == \"\" )\n\t{\n\t\talert(\"Enter a Report Profile Name\");\n\t\treturn false;\n\t}\t\n\tdocument.form1.next.value = next;\n\tdocument.form1.profilename.disabled = false;\n\treturn setFwStatusField();\n}\n\nfunction checkProfileName(profilecount)\n{\n\t\n\tvar next = \"Profile_Filters\";\n\tx = document.form1.profilename;\n\tvar name = x.value;\n\tif( name == \"\" )\n\t{\n\t\talert(\"Enter a Report Profile Name\");\n\t\treturn false;\n\t}\n\n\tif(profilecount != 0)\n\t{\n\t\tvar check = checkExistingProfile(name, profilecount);\n\t\tif(check.match(\"exists\"))\n\t\t{\t\t\t\n\t\t\treturn  false;\n\t\t}\n\t}\n\n\tdocument.form1.next.value = next;\n\tdocument.form1.profilename.disabled = false;\n\treturn setFwStatusField();\n");
      // tryToSelectAll checks a server box only if every firewallName box right after it is
      // checked. It stops at the first element with another name, so it relies on firewall boxes
      // directly following their server box. The test is case-sensitive, so the master box
      // allSysLogServers never matches "syslog"; the master box ends checked only if every server
      // group is complete.
      out.write("\n}\n\n\nfunction checkExistingProfile(newname, profilesize)\n{\n\tfor(var i=0; i<profilesize ; i++)\n\t{\n\t\tvar oldname = \"document.form1.profile\"+i;\n\t\tvar myprofile = eval(oldname).value;\n\t\tif(newname == myprofile)\n\t\t{\n\t\t\talert(newname+\" Profile already exists. Please change the Profile name\");\n\t\t\treturn \"exists\";\n\t\t}\n\t}\n\n\treturn \"newone\";\n}\n\n\nfunction tryToSelectAll()\n{\n    var ml = document.form1;\n    var len = ml.elements.length;\n    var allSyslogSelected=true;\n    for(var i=0; i<len; i++ )\n    {\n        var syslog = ml.elements[i];\n        var allFirewallSelected=true;\n        if(syslog.name.indexOf(\"syslog\") > -1)\n        {\n            for(var start = i+1; start<len; start++ )\n            {\n                var firewall = ml.elements[start];\n                if( firewall.name == \"firewallName\")\n                {\n                    if(!firewall.checked)\n                    {\n                        allFirewallSelected=false;\n                        allSyslogSelected=false;\n                        break;\n                    }\n");
      out.write("                }\n                else\n                {\n                    break;\n                }\n            }\n            if(allFirewallSelected)\n            {\n                syslog.checked=true;\n            }\n            else\n            {\n                syslog.checked=false;\n            }\n        }\n        \n    }\n    if(allSyslogSelected)\n    {\n        document.form1.allSysLogServers.checked=true;\n    }\n    else\n    {\n        document.form1.allSysLogServers.checked=false;\n    }\n}\n\nfunction setFwStatusField()\n{\n\tvar ml = document.form1;\n\tvar len = ml.elements.length;\n\tvar selected = false;\n\tfor(var i=0; i<len; i++ )\n\t{\n\t\tvar e = ml.elements[i];\n\t\tif( e.name == \"firewallName\" || e.name==\"allSysLogServers\")\n\t\t{\n\t\t\tif( e.checked ) \n\t\t\t{\n                            selected =true;\n                            break;\n\t\t\t}\n\t\t}\n\t}\n\tif( !selected)\n\t{\n\t\tdocument.form1.firewallSelectionStatus.value =\"No Firewall Selected\";\n                alert(\" Select at least one Device !!!\");\n\t}\n        return selected;\n}\n\n\n");
      // checkFw finds elements whose value equals the clicked server box's value. It copies its
      // state to the run of firewallName boxes after them, then calls tryToSelectAll so the master
      // box agrees. selectAll copies the master box's state to every element of the form.
      out.write("function selectAll(component)\n{\n\tvar ml = document.form1;\n\tvar len = ml.elements.length;\n\tfor(var i=0; i<len; i++ )\n\t{\n\t\tvar e = ml.elements[i];\n\t\te.checked = component.checked;\n\t}\n}\n\nfunction checkFw(component)\n{\n\tvar ml = document.form1;\n\tvar len = ml.elements.length;\n\tfor(var i=0; i<len; i++ )\n\t{\n\t\tvar e = ml.elements[i];\n\t\tif( e.value == component.value )\n\t\t{\n\t\t\tfor(var start = i+1; start<len; start++ )\n\t\t\t{\n\t\t\t\tvar ee = ml.elements[start];\n\t\t\t\tif( ee.name == \"firewallName\")\n\t\t\t\t{\n\t\t\t\t\tee.checked = component.checked;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tbreak;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\t}\n        tryToSelectAll();\n}\n\nfunction cancelClicked()\n{\n\t//location.href=\"./index2.do?url=profilelist\";\n\tlocation.href=\"./index2.do?url=reports_overview&tab=report&repAction=newRep\";\n}\n\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\n</script>\n</head>\n\n");

// The heading switches to the edit wording only when the request attribute mode is exactly "edit".
String title = "Create Report Profile";
String mode = (String) request.getAttribute("mode");
if("edit".equals(mode))
{
	title = "Edit Report Profile";
}

List profileList = new ArrayList();
// The list built above is replaced by the session's list of existing profile names, which may be
// null.
profileList = (List)session.getAttribute("reportProfileList");

      out.write("\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td><table width=\"97%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n          <tr> \n            <td><h1><span class=\"wizSel\">");
      out.print(title);
      out.write("</span></h1></td>\n\t\t\t<th width=\"10%\" nowrap align=\"right\"><strong><a href=\"index2.do?url=reports_overview&tab=report&repAction=newRep\">View Report Profiles</strong></a></th>\n          </tr>\n        </table></td>\n  </tr>\n  <tr>\n    <td valign=\"top\" align=\"left\">\n\n");
 // The duplicate-name check applies only when creating a profile and names exist. With names
 // ["a","b"] the form calls checkProfileName('2') and gets hidden fields profile0="a" and
 // profile1="b".
 if(profileList != null && profileList.size() !=0 && !"edit".equals(mode)){
				int noOfProfiles = profileList.size();
					
      out.write("\n\t\t<form name=\"form1\" action=\"createProfile.do\" method=\"POST\" onsubmit=\"return checkProfileName('");
      out.print(noOfProfiles);
      out.write("')\">\n\t");
 for(int i=0; i<profileList.size(); i++){
																												// Field names count from profile0, matching the loop
																												// in checkExistingProfile that runs from 0 to
																												// profilecount-1.
																												String profileName = "profile"+i;
				
      out.write("\n\t\t\t\t\t<input type=\"hidden\" name=\"");
      out.print(profileName);
      out.write("\" value=\"");
      out.print(escapeHtml((String)profileList.get(i)));
      out.write("\">\n\t\t\t\t");
 }}//end outer-if
			else{
				
      // When editing, or with no existing names, the form only checks for a non-empty name and a
      // selection.
      out.write("\n\t\t<form name=\"form1\" action=\"createProfile.do\" method=\"POST\" onsubmit=\"return setNextPage()\" >\n\t");
} 
      out.write("\t\n  <table width=\"80%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" class=\"wizBg\" style=\"margin-top:15px\">\n    <tbody>\n            <tr> \n              \n        <td width=\"33%\" nowrap=\"nowrap\" class=\"wizSel\"><img src=\"images/step_1.gif\" align=\"absmiddle\">Select SysLog Servers</td>\n        <td width=\"33%\" nowrap=\"nowrap\" class=\"noSel\"><img src=\"images/step_2_dim.gif\" align=\"absmiddle\">Apply Filter Criteria</td>\n        <td width=\"34%\" nowrap=\"nowrap\" class=\"noSel\"><img src=\"images/step_3_dim.gif\" align=\"absmiddle\">Select Report Type</td>\n            </tr>\n          </tbody>\n        </table>\n        <br>\n        \n  <table width=\"80%\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n    <tbody>\n            <tr> \n              \n        <td width=\"100%\" nowrap=\"nowrap\" class=\"titleText1\">Select the Firewalls for which data to be analyzed</td>\n            </tr>\n          </tbody>\n        </table>\n        \n  <table width=\"80%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"wizBorder\">\n    <tbody>\n            <tr> \n              \n");
      out.write("        <td width=\"100%\" valign=\"top\"> \n          <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"1\">\n                  <tbody>\n                    <tr> \n                      <td width=\"25%\" align=\"right\" nowrap=\"nowrap\">&nbsp;</td>\n                      <td width=\"40%\" nowrap=\"nowrap\">&nbsp;</td>\n                      <td nowrap=\"nowrap\">&nbsp;</td>\n                    </tr>\n                      ");

                      // If the request already carries a ProfileName, it is shown in a disabled
                      // field. The submit handlers enable it again so the value is still posted.
                      String pName = (String)request.getAttribute("ProfileName");
                    
                      if(pName != null){	
                    
                      
      out.write("    <tr>\n                      <td align=\"right\" nowrap=\"nowrap\"><strong>Report Profile \n                        Name :</strong></td>\n                      <td nowrap=\"nowrap\"> <input name=\"profilename\" type=\"text\" class=\"txtboxMandatory\" disabled size=\"40\" value=");
      out.write("\"");
      out.print(escapeHtml(pName));
      out.write("\"> \n                        <sup><span class=\"mandatoryRed\">*</span></sup></td>\n                      <td nowrap=\"nowrap\" >&nbsp;</td>\n                    </tr>\n\t\t\t\t\t<tr>\n                      <td align=\"right\" nowrap=\"nowrap\">&nbsp;</td>\n                      <td nowrap=\"nowrap\" class=\"noteText\">You need to enter a \n                        name for the report</td>\n                      <td nowrap=\"nowrap\" class=\"noteText\">&nbsp;</td>\n                    </tr>\n                    ");
}else{
      out.write("\n\t\t\t\t  <tr>\n                  <td align=\"right\" nowrap=\"nowrap\"><strong>Report Profile Name \n                    :</strong></td>\n                  <td nowrap=\"nowrap\"> <input name=\"profilename\" type=\"text\" class=\"txtboxMandatory\" size=\"40\"> \n                    <sup><span class=\"mandatoryRed\">*</span></sup></td>\n                      <td nowrap=\"nowrap\" class=\"noteText\">&nbsp;</td>\n                  </tr>\n\t\t\t\t  <tr>\n                      <td align=\"right\" nowrap=\"nowrap\">&nbsp;</td>\n                      <td nowrap=\"nowrap\" class=\"noteText\">You need to enter a \n                        name for the report</td>\n                      <td nowrap=\"nowrap\" class=\"noteText\">&nbsp;</td>\n                    </tr>\n                  ");
} 
      out.write("\n                </table>\n\t\t\t\t<br>\n                <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n                  <tbody>\n                    <tr> \n                      <td valign=\"top\" class=\"bodytext\"> \n\t\t\t\t\t  \t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\t                    <tbody>\n     \t                <tr> \n                        <th width=\"4%\" height=\"25\" align=\"center\"> <div align=\"center\"> \n                            <input type=\"checkbox\" name=\"allSysLogServers\" value=\"allSysLogServers\" onclick=\"selectAll(document.form1.allSysLogServers)\" ");
// The master box starts checked only when no mode attribute is present. tryToSelectAll, run at the
// end of the form, then resets it from the firewall boxes.
out.print(request.getAttribute("mode")==null?"checked":"");
      out.write(" >\n                          </div></th>\n                        <th width=\"96%\">Select the SysLog Servers</th>\n                      </tr>\n                      ");

                        // Maps each server name to its list of firewall labels. Insertion order is
                        // kept, so servers are numbered syslog1, syslog2 and so on in the order
                        // the query first returns them.
                        Map sysToFws = new LinkedHashMap();
                        // Maps a server name and firewall position to its RESOURCEID string, so
                        // resources sharing a display name keep their own ids.
                        Map disNameToResName = new LinkedHashMap();
                        try
                        {
                            // The mapping table is joined to SyslogCollectors on
                            // SYSLOGCOLLECTOR_ID and to Resources on RID = RESOURCEID, selecting
                            // all columns of all three tables.
                            Table table = new Table("SyslogCollectorToFWMap");
                            SelectQueryImpl sql = new SelectQueryImpl(table);
                            Column col_sys = new Column("SyslogCollectors", "*");
                            Column col_Rs = new Column("Resources", "*");
                            Column col_map = new Column("SyslogCollectorToFWMap", "*");
                            sql.addSelectColumn(col_sys);
                            sql.addSelectColumn(col_Rs);
                            sql.addSelectColumn(col_map);
                            String[] colNames_sys = {"SYSLOGCOLLECTOR_ID"};
                            String[] colNames_Res = {"RID"};
                            String[] resCol = {"RESOURCEID"};
                            Join join_sys = new Join(table, new Table("SyslogCollectors"), colNames_sys, colNames_sys, 1);
                            Join join_res = new Join(table, new Table("Resources"), colNames_Res, resCol, 1);
                            sql.addJoin(join_sys);
                            sql.addJoin(join_res);
                            DataObject doo = DataAccess.get(sql);
                            // Each element of this list is read as one collector entry, optionally
                            // with one resource.
                            List dos = ((WritableDataObject) doo).getDataObjects();
                            Iterator itr = dos.iterator();
                            while (itr.hasNext())
                            {
                                DataObject obj = (DataObject) itr.next();
                                String name = (String)obj.getFirstValue("SyslogCollectors", "SYSLOGSERVERNAME");
                                // Entries for a server name already seen add to its existing list
                                // instead of starting a new one.
                                List fws = (List)sysToFws.get(name);
                                if(fws == null)
                                {
                                    fws = new ArrayList();
                                    sysToFws.put(name, fws);
                                }
                                // An entry without a Resources row still registers its server, so
                                // that server is listed with no firewall rows beneath it.
                                if(obj.containsTable("Resources"))
                                {
                                    String type = (String) obj.getFirstValue("Resources", "RESOURCETYPE");
                                        String rName = null;
                                        String tempStr = (String)obj.getFirstValue("Resources", "DISPLAYNAME");
                                        // The label joins display name and type, e.g. display name
                                        // fw1 and type X give "fw1 [ X ]".
                                        rName = tempStr+" [ "+type+" ]";
                                        String resName = obj.getFirstValue("Resources", "RESOURCEID").toString();
                                        // The key uses the list size before the label is added,
                                        // which equals the label's index in the list. For example,
                                        // a third firewall under server s1 gets key "s1|**|2",
                                        // which the render loop rebuilds from its index i.
                                        disNameToResName.put(name+"|**|"+fws.size(), resName);
                                    fws.add(rName);
                                }
                            }
                        }
                        catch (Exception exp)
                        {
                            // If the query fails, the error is passed on to the page's error
                            // handling instead of rendering a partial server list.
                            exp.printStackTrace();
                            throw new ServletException(exp);
                        }



                        if (sysToFws != null)
                        {
                            Iterator itr = sysToFws.keySet().iterator();
                            // count goes up before use, so keys start at syslog1. Each key
                            // contains "syslog", which tryToSelectAll uses to find server boxes.
                            int count = 0;
                            while (itr.hasNext())
                            {
                                count++;
                                String sysLogServerName = (String) itr.next();
                                String sysLogKey = "syslog"+count;
                                List fews = (List) sysToFws.get(sysLogServerName);
                            
      // The server box's value is the server name, which checkFw matches to find the firewall
      // boxes that follow it.
      out.write("\n                      <tr> \n                        <td height=\"22\" align=\"center\" class=\"tdRuledEven\"> \n                          <input type=\"checkbox\" name=");
      out.print(sysLogKey);
      out.write(" value=\"");
      out.print(escapeHtml(sysLogServerName));
      out.write("\" onclick=\"checkFw(this)\"  ");
      out.print(request.getAttribute("mode")==null?"checked":"");
      out.write(" >\n                        </td>\n                        <td class=\"tdRuledEven\"> ");
      out.print(escapeHtml(sysLogServerName));
      out.write(" </td>\n                      </tr>\n                      <tr> \n                        <td colspan=\"2\" align=\"center\" valign=\"bottom\" class=\"greyBG\"> \n                          <table width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\n                            <tbody>\n                              ");

                                   // Firewalls holds values selected before, compared by equality
                                   // with each box's resource id; a missing attribute counts as no
                                   // selection.
                                   List selectedFws = (List)request.getAttribute("Firewalls"); 
                                   if(selectedFws == null){ selectedFws = new ArrayList(); }
                                   int size = fews.size();



                                    for (int i = 0; i < size; i++)
                                    {
                                        String fw_name = (String)fews.get(i);                                        
                                        int index = -1;
                                        try
                                        {
                                            index = fw_name.indexOf("[");
                                        }
                                        catch (NullPointerException npe)
                                        {
                                           
                                        }
                                        String resName = null;
                                        // A label with a " [ type ]" suffix, e.g. "fw1 [ X ]", has
                                        // its id looked up by server and position. If there is no
                                        // "[" (index -1) or it sits at position 0, the whole label
                                        // is used as the value.
                                        if(index > 0)
                                        {
                                            resName = (String)disNameToResName.get(sysLogServerName+"|**|"+i);
                                        }
                                        else
                                        {
                                            resName = fw_name;
                                        }
                                        String fullName = sysLogServerName+"|**|"+resName;
                                        
                                        
                                        // A firewall whose id is in the Firewalls list is always
                                        // pre-checked. Any other is checked only when the mode
                                        // attribute is absent, so in edit mode only earlier
                                        // choices show as checked.
                                        boolean checkAll = selectedFws.contains(resName);
                                        if (checkAll)
                                        {
                                        
      out.write("\n                              <tr> \n                                <td class=\"tdRuledOdd\"> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n                                  <input type=\"checkbox\" checked name=\"firewallName\" value=");
      out.write("\"");
      out.print(escapeHtml(resName));
      out.write("\" onClick=\"tryToSelectAll()\"> \n                                  ");
      out.print(escapeHtml(fw_name));
      out.write(" </td>\n                              </tr>\n                              ");
}
										else
								
                                        {
                                        
      out.write("\n                              <tr> \n                                <td class=\"tdRuledOdd\"> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; \n                                  <input type=\"checkbox\" name=\"firewallName\" value=");
      out.write("\"");
      out.print(escapeHtml(resName));
      out.write("\" ");
      out.print(request.getAttribute("mode")==null?"checked":"");
      out.write(" onClick=\"tryToSelectAll()\"> \n                                  ");
      out.print(escapeHtml(fw_name));
      out.write(" </td>\n                              </tr>\n                              ");

                                        }
                                    }
   
                      // When the Firewalls list has as many entries as this server has firewalls,
                      // an inline script checks the master box and this server's box. The script
                      // runs as soon as it is parsed, before the rest of the form exists.
                      if(selectedFws.size() == fews.size()){
      out.write("\n                              <script>\n                                document.form1.allSysLogServers.checked=true;\n\t\t\t\t\t\t\t\tdocument.form1.");
      out.print(sysLogKey);
      out.write(".checked=true;\n\t\t\t\t\t\t\t\t</script>\n                              ");
} 
      out.write("\n                            </tbody>\n                          </table></td>\n                      </tr>\n                      ");

                          }
                        }
                    
      // The reportId parameter is written twice, as fields named reportid and reportId, so either
      // spelling is posted on submit.
      out.write("\n                    </tbody>\n                  </table></td>\n                    </tr>\n                  </tbody>\n                </table>\n                <br> </td>\n            </tr>\n            <tr>\n              <td valign=\"top\">&nbsp;</td>\n            </tr>\n        </table>\n  <table width=\"80%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n    <tbody>\n            <tr> \n              \n        <td width=\"100%\" align=\"right\"> \n\t\t        <input name=\"Submit2\" type=\"submit\" class=\"normalbtn\" value=\"Next &gt;\"/> \n                <input name=\"Submit22\" type=\"reset\" class=\"normalbtn\" onclick=\"return cancelClicked()\" value=\"Cancel\"> \n              </td>\n            </tr>\n          </tbody>\n        </table>\n  <input type=\"hidden\" name=\"next\" />\n  <input type=\"hidden\" name=\"reportid\" value=\"");
      out.print(escapeHtml(request.getParameter("reportId")));
      out.write("\"/>\n  <input type=\"hidden\" name=\"profileName\" value=\"");
      out.print(escapeHtml(request.getParameter("profileName")));
      out.write("\"/>\n  <input type=\"hidden\" name=\"reportId\" value=\"");
      out.print(escapeHtml(request.getParameter("reportId")));
      out.write("\"/>\n  <input type=\"hidden\" name=\"firewallSelectionStatus\"/>\n  <input type=\"hidden\" name=\"mode\" value=\"");
      // String.valueOf turns a missing mode attribute into the text "null", which is then posted
      // back as the field's value.
      out.print(escapeHtml(String.valueOf(request.getAttribute("mode"))));
      out.write("\">\n\n  ");
String rptFormat = (String)request.getAttribute("ReportFormat");
String saveAs = (String)request.getAttribute("SaveReportAs");
// SaveReportAs is stored back on the request under the same name with the value just read.
request.setAttribute("SaveReportAs",saveAs);
String mailId = (String)request.getAttribute("MailId");
String reportName = (String)request.getAttribute("ReportName");
String shouldSch = (String)request.getAttribute("SchouldSchedule");
String incFilter = (String)request.getAttribute("IncludeFilter");

      // These hidden fields carry values from the later wizard steps through this step unchanged.
      // Each missing attribute is posted as the text "null"; the ShouldSchedule field takes its
      // value from the attribute named SchouldSchedule.
      out.write("\n\n\t<input type=\"hidden\" name=\"ReportFormat\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("ReportFormat"))));
      out.write("\">\n\t<input type=\"hidden\" name=\"SaveReportAs\" value=\"");
      out.print(escapeHtml(String.valueOf(saveAs)));
      out.write("\">\n    <input type=\"hidden\" name=\"selectedReports\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("selectedReports"))));
      out.write("\">    \n\t<input type=\"hidden\" name=\"MailId\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("MailId"))));
      out.write("\">\n\t<input type=\"hidden\" name=\"ReportName\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("ReportName"))));
      out.write("\">\n\t<input type=\"hidden\" name=\"ShouldSchedule\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("SchouldSchedule"))));
      out.write("\">\n\t<input type=\"hidden\" name=\"IncludeFilter\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("IncludeFilter"))));
      out.write("\">\n\t<input type=\"hidden\" name=\"ExcludeFilter\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("ExcludeFilter"))));
      out.write("\">\n    <input type=\"hidden\" name=\"taskType\" value=\"");
      out.print(escapeHtml(String.valueOf(request.getAttribute("taskType"))));
      // Runs after every checkbox exists, so the server and master boxes match the firewall boxes
      // when the page loads.
      out.write("\">\n            <script> tryToSelectAll(); </script>\n\n  </form>\n</td>\n  </tr>\n</table>\n</body></html>\n\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. For any other failure, buffered
      // output is discarded so the error output does not follow half-written HTML.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means the writer is unbuffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, returning the page context to the factory whenever one
      // was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders an HTML side panel that lists the firewall reports saved by the user whose id is in the
 * session, with links to delete, edit, view, export and schedule each one. _jspService writes
 * fixed markup, then runs one SelectQuery through the Persistence bean from getPersistence twice.
 * The first run has no sort and supplies the report rows and their TaskDetails rows; the second
 * runs after a sort is added and supplies the building-block group rows. Each report row becomes
 * one table row, with escapeHtml applied to the profile name and ReportUtil used to find the last
 * generated file. If building the rows throws, the exception is logged and the closing markup is
 * still written.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.la.ReportUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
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
 * Servlet built on Jasper's HttpJspBase; the container calls _jspService once per request.
 */
public final class fire_005fprofile_005fdash_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


      /**
       * Looks up the bean registered as "Persistence"; if the lookup throws, it prints the stack
       * trace and returns null instead of propagating.
       */
      public Persistence getPersistence() {

      try {
              return (Persistence) BeanUtil.lookup("Persistence");
              }
              catch(Exception e)
              {
                      e.printStackTrace();
                      return null;
              }
      }



	/**
	 * Replaces & first, so the entities added by the later replacements are not escaped again:
	 * "<a&b>" becomes "&lt;a&amp;b&gt;". Null comes back as null.
	 */
	private String escapeHtml(String s)
	{
		if(s == null)
		return s;
		return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
	}

	/**
	 * Strings longer than 20 characters are cut to their first 12, so a 25-character name becomes
	 * 12 characters while a 20-character one is unchanged; s must not be null.
	 */
	public String trim(String s)
	{
		if(s.length()>20)
		return s.substring(0,12);
		else
		return s;
	}




  /**
   * Returned by getDependants; nothing in this class assigns it.
   */
  private static java.util.Vector _jspx_dependants;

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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are: no error page URL, session required, an 8192-byte output buffer and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: fire_profile_dash.jsp,v 1.8 2005/07/02 10:36:39 devuser Exp $ -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head>\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // deleteMyProfile asks for confirmation, then opens handleRequest.do with action
      // DeleteProfile, the report id and the escaped current path plus query string as fwdUrl, in
      // the same window.
      out.write("\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n \n</script>\n\n<title>CalvoDex Firewall Analyzer</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script type=\"text/javascript\" language=\"JavaScript\">\nfunction closeHelp(rid)\n{\n       //alert(rid);\t\n\t   var ridObj=MM_findObj(rid);\n\t\tif (ridObj.className=='hide')\n\t\t\t{\n\t\t\t\tridObj.className=''\t\t\n\t\t\t}\n           else\n\t\t   {\n\t\t   ridObj.className='hide'\n\t\t   }\n}\nfunction deleteMyProfile(reportId)\n{\n    if(confirm(\"Are you sure enough to delete report\"))\n    {\n        var urlToForward=escape(document.location.pathname+document.location.search);\n        window.open(\"handleRequest.do?action=DeleteProfile&reportId=\"+reportId+\"&fwdUrl=\"+urlToForward,\"_self\");\n    }\n}\n</script>\n</head>\n");

	// Stored on every render of this panel, so later requests in the session see this value.
	session.setAttribute("Next_Page", "profile_syslogservers.jsp");

      out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n\n");


String generatedTime = null;
try
{

	// Pattern gives the weekday name, day, full month name, four-digit year, 24-hour time and
	// numeric zone offset.
	final String DATE_FORMAT = "EEE, d MMMM yyyy HH:mm:ss Z";
	DateFormat df = new SimpleDateFormat(DATE_FORMAT);
	generatedTime = df.format(new Date());
}
catch(Exception exp)
{
	System.out.println("[rpt_summary] Exception occured while formating date");
	exp.printStackTrace();
}	



      out.write("\n\n\t<form name=\"profiledash\">\n  <table width=\"205\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" class=\"leftMenuBox\">\n    <tr> \n      <th width=\"90%\"><span style=\"align:left\">&nbsp;<a title=\"View All\" href=\"mindex.do?url=profilelist\">My \n        Reports</a></span></th>\n      <th nowrap><img src=\"images/menuboxicon.png\" width=\"19\" height=\"17\"></th>\n    </tr>\n    <tr> \n      <td colspan=\"2\" valign=\"top\"> \n        <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"1\">\n          <tbody>\n            ");


	try 
	{
		Persistence persistence = getPersistence();
			
			
		// The listed tables are joined by QueryConstructor; TaskDetails and
		// ResourcesToReportConfig are joined explicitly below.
		List tableNames = new ArrayList();
		tableNames.add("ReportConfig");
		tableNames.add("ReportConfigToRBBGMapping");
		tableNames.add("ReportBuildingBlockGroup");

		// Restricts the group table and the report config table to the FIREWALL report type and
		// compares the group name with "Others".
		Criteria sysCrt           = new Criteria(new Column("ReportBuildingBlockGroup","REPORTTYPE"),"FIREWALL",0);
		sysCrt = sysCrt.and(new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"Others",1));
		sysCrt = sysCrt.and(new Criteria(new Column("ReportConfig","REPORTTYPE"),"FIREWALL",0));

		SelectQuery sq = QueryConstructor.get(tableNames,sysCrt);
	
		String colnames[]={"REPORTID"};

		// Joins TaskDetails on REPORTID on both sides and selects all its columns, so the
		// per-report TaskDetails lookup below can work on the fetched rows.
		Join j = new Join("ReportConfig","TaskDetails",colnames,colnames,1);
		sq.addJoin(j);
		sq.addSelectColumn(new Column("TaskDetails","*"));

		// The query depends on this session attribute; the cast fails if it holds anything but a
		// Long.
		Long uID= (Long)session.getAttribute("USER_ID");

		Column userIdColumn = new Column("ReportConfig","USERID");
		Criteria cr = new Criteria(userIdColumn,uID,0);
		Criteria compCrt = cr.and(sysCrt);
		// This criterion refers to ResourcesToReportConfig, which the join added right after
		// setCriteria brings into the query.
		compCrt = compCrt.and(new Criteria(new Column("ResourcesToReportConfig","RESOURCEID"),null,0));
		sq.setCriteria(compCrt);

		Join defaultReport = new Join("ReportConfig","ResourcesToReportConfig",colnames,colnames,1);
		sq.addJoin(defaultReport);

		// The first fetch happens before the sort column is added, so doo's rows come back in no
		// particular requested order.
		DataObject doo = persistence.get(sq);
	
		// Adding the sort changes sq itself, so the second fetch into dobj returns the group rows
		// ordered by RBBGID.
		SortColumn sort = new SortColumn("ReportBuildingBlockGroup","RBBGID",true);
		sq.addSortColumn(sort);

		DataObject dobj = persistence.get(sq);	

		// Each group name is wrapped in spaces and a comma goes between names, so groups A and B
		// give " A , B ".
		StringBuffer sb = new StringBuffer();
		Iterator it = dobj.getRows("ReportBuildingBlockGroup");
		while(it.hasNext())
		{
			Row row = (Row)it.next();
			sb.append(" ");
			sb.append((String)row.get("RBBGNAME"));
			sb.append(" ");
			if(it.hasNext())
			{
			sb.append(",");
			}
		}
		// Walks the report configs from the unsorted fetch; each one produces one table row.
		Iterator itr = doo.getRows("ReportConfig");
		int count=0;

		while (itr.hasNext())
		{
			Row r=(Row)itr.next();

			String profileName      =(String)r.get("PROFILENAME");			
			String created_Time     =(String)r.get("CREATED_ON");
			String reportName       =(String)r.get("SAVEREPORTAS");
			String format           =(String)r.get("REPORTFORMAT");
			String proType          =(String)r.get("REPORTTYPE");
			
			Long   reportId         =(Long)r.get("REPORTID");
			
			boolean scheduled = false;	
				

			// A report counts as scheduled when doo holds at least one TaskDetails row with its
			// REPORTID.
			Criteria crt_task =new Criteria(new Column("TaskDetails","REPORTID"),reportId,0);
			Iterator taskItr = doo.getRows("TaskDetails",crt_task);
				if (taskItr.hasNext())
				{
				  scheduled=true;
				}

			String rFormat          =(String)r.get("REPORTFORMAT");
			StringBuffer rbbgList = new StringBuffer();

			// Builds the same " A , B " text from this report's groups. If it equals the full list
			// in sb, it becomes "All Reports". The shared iterator it is reused here.
			Criteria crt =new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),reportId,0);
			it = dobj.getRows("ReportBuildingBlockGroup",crt);
			while(it.hasNext())
			{
				Row row = (Row)it.next();
				rbbgList.append(" ");
				rbbgList.append((String)row.get("RBBGNAME"));
				rbbgList.append(" ");
				if(it.hasNext())
				{
				rbbgList.append(",");
				}
			}	
			// the report covers every group
			if(sb.toString().equals(rbbgList.toString()))
			{
			rbbgList = new StringBuffer("All Reports");
			}




      // The delete link passes the raw numeric report id to deleteMyProfile.
      out.write("\n            <tr class=\"whiteBg\"> \n\n              <td width=\"12%\" align=\"center\" nowrap> <a href=\"javascript:deleteMyProfile(");
      out.print(reportId);
      out.write(")\" title=\"Delete Report\" > <img src=\"images/del.gif\" border=0></a></td>\n\n\t\t\t  <td width=\"15%\" nowrap=\"NOWRAP\">\n\t\t\t  \t\t<a title=\"Edit Me\" href=\"createProfile.do?mode=edit&profileName=");
      out.print(escapeHtml(profileName));
      out.write("&reportId=");
      out.print(reportId);
      out.write("\" name=\"link3\" id=\"link1\" target=\"_top\" ><img src=\"images/edit.gif\" border=\"0\"></a>\n\t\t\t  </td>\n\n\t\t\t <td width=\"1%\" align=\"left\" nowrap=\"NOWRAP\"> \n                 <a title=\"Show Report\" href=\"./index.do?reportId=");
      out.print(reportId);
      out.write("&fromCustomReport=fromCustomReport&displayName=");
      out.print(escapeHtml(profileName));
      out.write("\" target=\"newWindow\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=1000,height=750'); return false\"> ");
      out.print(escapeHtml(profileName));
      out.write("</a>\n\t\t\t </td>\n              \n             ");
     
		// Normalizes the stored format, such as "PDF Format", to "pdf" or "html" for the file
		// lookup. Any other value is kept as is, and a null value throws here.
		if (format.toLowerCase().indexOf("pdf")!= -1)
                {
                        format = "pdf";
                }
              else
              if (format.toLowerCase().indexOf("html") != -1)
                 {
                        format = "html";
                  }


			// When the result is the literal "no file", no date is read and the cell shows "-".
			String filePath = ReportUtil.getFilePath(reportId,reportName,format);

			String day ="", month ="", hr="", min="";

			String lmt = "no file";
			
			if(!"no file".equals(filePath))
			{	
				lmt = ReportUtil.getLastModifiedTime(filePath);

				// Takes fixed character positions from the modification time: day 8–9, month 5–6,
				// hour 11–12 and minute 14–15. The cell text is "dd-MM:HH:mm", so the string must
				// be at least 16 characters long.
				day = lmt.substring(8,10);
				month = lmt.substring(5,7);

				hr = lmt.substring(11,13);
				min = lmt.substring(14,16);

				lmt = day+"-"+month+":"+hr+":"+min;
			}

			
			
               // lmt is still "no file" only when no file path was found, because a found file
               // always replaces it with the formatted time.
               if(!"no file".equals(lmt))
			{          
               
               
                
      out.write("\n                 <td width=\"2%\" class=whiteBg>&nbsp;<a title=\"Last Scheduled Report\" href=\"exportReport.do?FILE_PATH=");
      out.print(filePath);
      out.write("\" target=\"newwindow\" onclick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=1000,height=750'); return false\">");
      out.print(lmt);
      out.write("</a></td>\n\t\t\t\t");

			}else{
		
		    
      out.write("\n                     <td width=\"5%\" class=whiteBg>&nbsp;-</td>\n                 ");

	}
         // Uses the unnormalized rFormat and needs an exact match with "PDF Format" or "HTML
         // Format"; any other value adds no export cell.
         if("PDF Format".equals(rFormat) ) {
                 
      out.write("\n                     <td width=\"20%\" align=\"center\" nowrap=\"nowrap\"> <a title=\"Export PDF Report\" href=\"exportReport.do?reportId=");
      out.print(reportId);
      out.write("\" target=\"newWindow\"><img src=\"images/pdf_ico.gif\"  border=0></a></td>\n                 ");


            
                      }
         else if("HTML Format".equals(rFormat) ) {
            
      out.write("\n                     <td width=\"20%\" align=\"center\" nowrap=\"nowrap\"> <a title=\"Export HTML Report\" href=\"exportReport.do?reportId=");
      out.print(reportId);
      out.write("\" target=\"newWindow\"><img src=\"images/html_ico.gif\" border=0> </a></td>\n\t\t\t     ");


                  }

		
        // A scheduled report links to its schedule listing; an unscheduled one links to the
        // add-schedule form with the escaped name and id.
        if(scheduled){ 		



      out.write("\n              <td width=\"12%\" nowrap=\"NOWRAP\"><a title=\"Schedule Listing\" href=\"index2.do?url=scheduleForm&reportId=");
      out.print(reportId);
      out.write("\" target=\"_top\" ><img src=\"images/scheduled.gif\" border=\"0\" ></a></td>\n              ");
}else {
	

      out.write("\n              <td width=\"13%\" nowrap=\"NOWRAP\"><a title=\"Add Schedule\" target=\"_top\" href=\"index2.do?url=addSchedule&profileName=");
      out.print(escapeHtml(profileName));
      out.write("&profileID=");
      out.print(reportId);
      out.write("\"><img border=0 src=\"images/add_schedule.gif\"></a></td>\n              ");
}
      out.write("\n          </tr>\n            ");

        count++;
	}
	}
	catch(Exception exp)
	{
		// Catching here lets the rows already written stay on the page and the closing table and
		// form markup still follow.
		System.out.println("DEBUG: Exception while Populating the Profile Details ..");
		exp.printStackTrace();
	}





      // Closes the report table and adds the "Add New Report" link and an empty hidden action
      // field.
      out.write("\n          </tbody>\n        </table></td>\n    </tr>\n\t<tr><td colspan=\"2\" height=\"20\" align=\"right\" valign=\"middle\"><a title=\"Create Report\" href=\"createProfile.do\" class=\"blueLink\" target=\"_top\">Add New Report</a>&nbsp;</td>\n\t</tr>\n  </table><input type=\"hidden\" name=\"action\" />\n\n\n  ");
      out.write("\n\n  \n</form>\n\n\n</body></html>\n");
    } catch (Throwable t) {
      // Except for SkipPageException, clears any buffered output and hands the error to the page
      // context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context whether the page completed or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders a report page that lays out one cell per report building block of a named block group
 * and loads each block's content in the browser one after another. The group name comes from the
 * RBBGNAME parameter, then the rbbgName request attribute, then a database lookup by reportId; a
 * second query then fetches the group's title, description and blocks. The report time window is
 * read from session attributes first, else from request parameters that getTimeParameter also
 * copies into the session. The page writes a header with export links and a row-count selector,
 * then one empty div plus one sourceArray URL per block. Client script feeds those URLs through a
 * hidden iframe in order, copying each result into its div.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.TimePack;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.SkipPageException;

public final class firereport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    
	/**
	 * Returns the request parameter if present, else the session attribute of the same name, so a
	 * time choice made once sticks for later requests that omit it; for example timeFrame=LastWeek
	 * is stored and reused when the next request has no timeFrame.
	 */
	public String getTimeParameter(String param, HttpServletRequest request)
	{
		String s = request.getParameter(param);
		HttpSession session = request.getSession();
		if(s == null)
		{
			s = (String)session.getAttribute(param);
		}
		else
		{
			// Only the literal value "false" skips the session write; a missing updateSession
			// parameter still stores the value.
			if(!"false".equals(request.getParameter("updateSession")))
			{
				session.setAttribute(param, s);
			}
		}
		return s;
	}

	// Escapes text for HTML content and attribute values; null stays null.
	private static String escapeHtml(String s)
	{
		if(s == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<s.length(); i++)
		{
			char c = s.charAt(i);
			// Each character is mapped on its own, so existing entities are escaped again: "&amp;"
			// becomes "&amp;amp;".
			switch(c)
			{
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	// Escapes text for a double-quoted JavaScript string inside a script block; null stays null.
	private static String escapeJs(String s)
	{
		if(s == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '\\': buf.append("\\\\"); break;
				case '"': buf.append("\\\""); break;
				case '\'': buf.append("\\'"); break;
				// Writing '<' as \x3c keeps a value such as "</script>" from ending the
				// surrounding script block while the string still evaluates to the same text.
				case '<': buf.append("\\x3c"); break;
				case '\n': buf.append("\\n"); break;
				case '\r': buf.append("\\r"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}
	  
  /**
   * Group names that switch the per-block base URL to the complete-data drill-down form further
   * down.
   */
  String[] array = {"Virus Details", "Security Details", "Intranet Details", 
                    "LiveInDrillDown", "LiveOutDrillDown"};
  /**
   * A fixed-size list view over the array; contains uses equals, so a null group name never
   * matches.
   */
  List completeList = Arrays.asList(array);
    
  /**
   * Looks up the report configuration for a report id and returns the resulting DataObject, or
   * null when there is nothing to look up or the lookup fails.
   */
  private com.adventnet.persistence.DataObject loadFromDatabase(
                String repId )
	{
	    try
		{
		    // The literal text "null" in any case is treated like a missing id; a non-numeric id
		    // makes new Long throw, which the catch below turns into a null result.
		    if(repId != null && !repId.equalsIgnoreCase( "null") )
            {
        	    List reportCriteria = new ArrayList();
				Long rid = new Long(repId);
		        Row row1 = new Row("ReportConfig");
		        row1.set("REPORTID", rid);
		        reportCriteria.add(row1);
		        // The criteria are formed from a template ReportConfig row whose only set column
		        // is REPORTID.
		        Criteria crt = com.adventnet.persistence.QueryConstructor.formCriteria(reportCriteria);
		        
		        java.util.ArrayList tableNames = new java.util.ArrayList();
			    tableNames.add("ReportConfig");
			    tableNames.add("ReportConfigToRBBGMapping");
			    tableNames.add("ReportBuildingBlockGroup");
				
			    SelectQuery sq = com.adventnet.persistence.QueryConstructor.get(tableNames, crt);
			    // The range limits the query to a single result window of (1, 1) before fetching.
			    sq.setRange(new com.adventnet.ds.query.Range(1, 1));
			    com.adventnet.persistence.DataObject dobj = com.adventnet.persistence.DataAccess.get(sq);
                return dobj;
		   	}
        }
	catch(Exception ee)
	    {
			ee.printStackTrace();
	    }
		return null;    
	}
  
  /**
   * Resources this page depends on; getDependants hands out this same Vector instance.
   */
  private static java.util.Vector jspDependants;
  static {
    jspDependants = new java.util.Vector(2);
    jspDependants.add("/WEB-INF/oscache.tld");
    jspDependants.add("/WEB-INF/jsp/displaytime.jspf");
  }

  public java.util.List getDependants() {
    return jspDependants;
  }

  /**
   * Builds the page in one pass: resolve the group, query its blocks, settle the row count and
   * time window, write header and export links, then emit one cell and one loader URL per block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are servlet, request, response, no error page URL, session required, an
      // 8192-character buffer and autoflush on.
      pageContext = _jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("<!-- $Id: firereport.jsp,v 1.50 2005/07/27 15:42:33 builduser Exp $ -->\n\n");
      // toggleDetails visits every div whose id ends in "_show" and calls showTableLink or
      // hideTableLink on the id without that suffix, following the checkbox state.
      out.write("<!--cache:cache time=\"180\" scope=\"session\" groups=\"reports\"-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/hideandshow.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/overlib.js\"></script>\n<script>\nfunction toggleDetails(hideBox)\n{\n    var els = document.getElementsByTagName('div');\n    for( j=0; j<els.length; j++ )\n    {\n        var elem = els[j];\n        var id = elem.id;\n        var searchStr = id.substring(id.length-5,id.length);\n        if( searchStr == \"_show\" )\n        {\n            var menuid = id.substring(0,id.length-5);\n            if(hideBox.checked)\n            {\n                showTableLink(menuid);\t\n            }\n            else\n            {\n                hideTableLink(menuid);\n            }\n        }\n    }\n}\n\nfunction showTableLink(menuid)\n{\n    var menu=getObj(menuid);\n    var showtext=getObj(menuid+\"_show\");\n    var hidetext=getObj(menuid+\"_hide\");\n");
      // submitFirePage takes the selected option, such as "T15", drops its first character to get
      // the row count "15", strips any "#" fragment, and then appends or rewrites the rowCount and
      // rS parameters before reloading.
      out.write("    showtext.style.display=\"block\";\n    hidetext.style.display=\"none\";\n    menu.style.display=\"none\";\n}\n\nfunction hideTableLink(menuid)\n{\n    var menu=getObj(menuid);\n    var showtext=getObj(menuid+\"_show\");\n    var hidetext=getObj(menuid+\"_hide\");\n    showtext.style.display=\"none\";\n    hidetext.style.display=\"block\";\n    menu.style.display=\"block\";\n}\n\nfunction getObj(name)\n{\n\tif (document.getElementById)\n\t\treturn document.getElementById(name);\n\telse if (document.all)\n\t\treturn document.all[name];\n\telse if (document.layers)\n\t\tif (document.layers[name])\n\t\t\treturn document.layers[name];\n\t\telse\n\t\t\treturn document.layers.main.layers[name];\n}\n\n\nfunction submitFirePage()\n{\n\tvar tc=document.fireReportsForm.showRows.value\n    var rowCount=tc.substring(1);\n\n    var current= location.href;\n    var index = current.indexOf(\"rowCount\");\n\n\t//This check will be used when you come from askME.....\n\tvar hashindex = current.indexOf(\"#\");\n\tif(hashindex != -1)\t\t\t\n\t{\n\t\tvar urlStart   = current.substring(0,hashindex);\n\t\tcurrent = urlStart;\n");
      out.write("\t}\n\n\t\n    if(index == -1)\n    {\n        location.href=current+\"&rowCount=\"+rowCount+\"&rS=\"+tc;\n    }\n    else\n    {\n        index=index-1;\n        var rowStart = current.substring(0,index);\n        var rowEndIndex=index+10+rowCount.length;\n        var rowEnd=current.substring(rowEndIndex,current.length);\n        current =rowStart+\"&rowCount=\"+rowCount+rowEnd;\n        \n        index = current.indexOf(\"rS\");\n        index=index-1;\n        var rsStart = current.substring(0,index);\n        var rsEndIndex=index+4+tc.length;\n        var rsEnd=current.substring(rsEndIndex,current.length);\n        current =rsStart+\"&rS=\"+tc+rsEnd;\n        \n        location.href = current;\n    }\n}\n\nvar reportCount = 0;\nsourceArray = new Array();\n\n</script>\n\n");
      
      
			String noTimeComp = request.getParameter("noTimeComp");
			String pageTitle = request.getParameter("pageTitle");
		    String fireRbbgName = request.getParameter("RBBGNAME");
			// Resolution order for the group name: request parameter, then request attribute, then
			// the stored report configuration.
			if(fireRbbgName == null)
			{
				fireRbbgName = (String)request.getAttribute("rbbgName");
			}
			if(fireRbbgName==null)
			{
			  DataObject dobj = loadFromDatabase( request.getParameter("reportId") );
			  if( dobj != null )
        		fireRbbgName =(String) dobj.getFirstValue("ReportBuildingBlockGroup","RBBGNAME");
			}
            String base = "mindex.do";
		    // Example: "Virus Details" with uniquereport=true selects
		    // "uniquereport.do?url=cd&completeData=true&noTitle=true&RANGE=20"; a name outside the
		    // list gives "uniquereport.do" or the default "mindex.do".
		    if( completeList.contains( fireRbbgName ) )
			{
            	if("true".equals(request.getParameter("uniquereport")))
                   base = "uniquereport.do?url=cd&completeData=true&noTitle=true&RANGE=20";
                else
                   base = "mindex.do?url=cd&completeData=true&noTitle=true&RANGE=20";
			}
			else if("true".equals(request.getParameter("uniquereport")))
            {
            	base = "uniquereport.do";
            }
			// Encoding turns '?', '&' and '=' into %3F, %26 and %3D, so the whole base travels as
			// one baseurl value and can be printed into the script string without further
			// escaping.
			base = URLEncoder.encode(base);
			
			String profileName = request.getParameter("displayName");
			
			// Selects every column of the group and its blocks for the resolved group name, sorted
			// on the blocks' ORDERID, which sets the order the cells appear in.
			SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
									
			query.addSelectColumn(new Column("ReportBuildingBlock","*"));
			query.addSelectColumn(new Column("ReportBuildingBlockGroup","*"));
			
			query.setCriteria(new Criteria( new Column("ReportBuildingBlockGroup","RBBGNAME"), fireRbbgName, 0));
			
			query.addJoin(new Join( "ReportBuildingBlockGroup","ReportBuildingBlock",new String[] {"RBBGID"}, new String[] {"RBBGID"}, 2));
			SortColumn sortCol = new SortColumn(new Column("ReportBuildingBlock","ORDERID"), true);
			query.addSortColumn(sortCol);
		
	
			DataObject rbbObj = DataAccess.get(query);
			
			List rbbList = new ArrayList();
			String rbbgTitle = null;
			String rbbgDesc = null;
			
			// Title and description are read in their own try so a failure leaves them null and
			// the page still renders.
			try
			{
				rbbgTitle = (String)rbbObj.getFirstValue("ReportBuildingBlockGroup", "TITLE");
				rbbgDesc = (String)rbbObj.getFirstValue("ReportBuildingBlockGroup", "DESCRIPTION");
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
			
			if(pageTitle == null)
			{
				// Example: title "Traffic" and description "Inbound" give "Traffic - Inbound";
				// with no description the title alone is used.
				pageTitle = (rbbgDesc==null)?(rbbgTitle):(rbbgTitle+" - "+rbbgDesc);
			}
			
			// Collects the block names in row order; each becomes one cell and one sourceArray
			// entry.
			Iterator iter = rbbObj.getRows("ReportBuildingBlock");
			while(iter.hasNext())
			{
				Row row = (Row)iter.next();
				rbbList.add(row.get("RBBNAME"));
			}
		
			
			String rowCount = request.getParameter("rowCount");
	    	String rS = request.getParameter("rS");
	    	
	    	// A missing rowCount resets both values to the Top 5 default even if rS was sent;
	    	// rowCount given without rS leaves rS null, so no option is preselected and sOT stays
	    	// "false".
	    	if(rowCount==null)
	    	{
	    		rowCount="5";
	    		rS="G05";
	    	}
	    	
	    	String sOT = "false";
	    	
	    	// Options whose value starts with "T" are the table views; for example rS=T20 makes
	    	// sOT "true".
	    	if(rS != null && rS.startsWith("T"))
	    	{
	    		sOT = "true";
	    	}
	    	
	    	// Parallel arrays: valueArray[i] is the option value and displayArray[i] its label, so
	    	// both must keep the same length and order.
	    	String[] valueArray = {"G05", "G10", "T15", "T20", "T25"};
	    	String[] displayArray = {"Top 5", "Top 10", "Top 15[Table]", "Top 20[Table]", "Top 25[Table]"};

      out.write("\n\n\n\n\n");
      out.write('\n');
      out.write('\n');
      out.write("\n");
      out.write('\n');
      out.write('\n');
      request.setAttribute("applyTimeCriteria","true");
      String reportStartTime = "";
			String reportEndTime = "";
			
			// Session values take priority; request and session parameters are consulted only when
			// no start time is stored in the session.
			reportStartTime = (String)session.getAttribute("reportStartTime");
			reportEndTime = (String)session.getAttribute("reportEndTime");
			
			if(reportStartTime == null)
			{
				String dateRange = getTimeParameter("DateRange",request);
				TimePack pack = null;

				// With DateRange=true the start and end dates are used as given; otherwise a
				// timeFrame builds a TimePack, and without one the default TimePack supplies both
				// dates.
				if("true".equalsIgnoreCase(dateRange))
				{
					reportStartTime = getTimeParameter("startDate",request);
					reportEndTime = getTimeParameter("endDate",request);
				}
				else
				{
					if(getTimeParameter("timeFrame",request) != null)
					{   	
						pack = new TimePack(getTimeParameter("timeFrame",request));
						reportStartTime = pack.getStartDate();
						reportEndTime = pack.getEndDate();
					}
					
					else
					{
						pack = new TimePack();
						reportStartTime = pack.getStartDate();
						reportEndTime = pack.getEndDate();
					}
				}
			}

      out.write('\n');
      out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"97%\" border=\"0\" align=\"left\" cellpadding=\"1\" cellspacing=\"0\" style=\"margin-top:2px\">\n  ");
// With noTimeComp=true the header, export links and row selector are skipped and only the block
// count is written.
if(!"true".equals(noTimeComp)){ //Yes if for the time component
      out.write("\n  <form  name=\"fireReportsForm\" method=\"get\">\n       <tr> \n\t   \t\t");
 // A non-empty reportId gives a header linking to the criteria popup worded "for" the profile;
 // otherwise the header reads "across" the profile.
 if(request.getParameter("reportId")!=null && !request.getParameter("reportId").equals("")){ 
      out.write("\n  \t\t<td class=\"pageHdr\" height=\"20\" width=\"55%\" style=\"font-size:14px\"><a class=\"bluelink\" href=\"./viewCriteria.do?profileName=");
      out.print(escapeHtml(profileName));
      out.write("&reportId=");
      out.print(escapeHtml(request.getParameter("reportId")));
      out.write("\" target=\"newwindow\" onClick=\"window.open(this.href, 'criteria','scrollbars=no,resizable=yes,width=300,height=235'); return false\"><img src=\"images/criteria.gif\" border=\"0\" hspace=\"2\" align=\"absmiddle\" title=\"View Report Criteria\"></a>");
      out.print(escapeHtml(rbbgTitle));
      out.write(" for ");
      out.print(escapeHtml(profileName));
      out.write("</td>\n\t\t\t\t");
} else { 
      out.write("\n  \t\t<td class=\"pageHdr\" height=\"20\" width=\"55%\" style=\"font-size:14px\">");
      out.print(escapeHtml(rbbgTitle));
      out.write(" across ");
      out.print(escapeHtml(profileName));
      out.write("&nbsp;</td>\n\t\t\t\t");
} 
      out.write("\n\t\t\t\t  \n\t <td align=\"right\" nowrap valign=\"bottom\" class=\"pageHdr\">\n          ");
 //for exporting the reports...... 
	    
   StringBuffer allCriteria = new StringBuffer();
	 // Builds "comparator value, value" text from the LAExpression rows; a change of table name or
	 // comparator starts a new buffer, so rows (T, "=", a), (T, "=", b) yield "= a, b" and only
	 // the last such run remains. Any exception keeps whatever was built so far.
	 try{
	 	DataObject criterias = FwUtil.getCriteria(request.getParameter("reportId"));
		Iterator itr = criterias.getRows("LAExpression");
	 	String table = null;
		String comp = null;
	 	while(itr.hasNext()){
		 	Row row = (Row)itr.next();
		 	String tableName = (String)row.get("TABLE_NAME");
		 	String value = (String)row.get("VALUE");
		 	String comparator = (String)row.get("COMPARATOR");
			if(!tableName.equals(table) || !comparator.equals(comp)){ // New Row
				table = tableName;
				comp = comparator;
				allCriteria = new StringBuffer();
				allCriteria.append(comparator);
				allCriteria.append(" ");
				allCriteria.append(value);
			}
			else{
				allCriteria.append(", ");
				allCriteria.append(value);
			}
		}
	} catch (Exception dExp) {
		dExp.printStackTrace();
	}
							
	//Report Export Details
	String reportId = request.getParameter("reportId");
    request.getParameter("source");
    // Export links are written only for a real report id; the literal "null" is treated like a
    // missing one.
    if(reportId != null && !reportId.equalsIgnoreCase("null"))
    {
	   		// The export window comes from HtmlTimePack over the request, independent of the
	   		// session-based times shown in the header.
	   		HtmlTimePack hPack = new HtmlTimePack(request);
			TimePack pack = hPack.getTimePack();
			String timeFrame= request.getParameter("timeFrame");
			String startDate = pack.getStartDate();
			String endDate = pack.getEndDate();
			StringBuffer  sb=new StringBuffer();
		   // Both dates non-empty gives the DateRange form; otherwise timeFrame is sent,
		   // defaulting to LastDay, together with whatever dates the pack returned.
		   if(startDate!=null && endDate!=null && startDate.length() >0 && endDate.length()>0)
		   {
			   sb.append("&");
			   sb.append("applyTimeCriteria=true");
			   sb.append("&");
			   sb.append("DateRange=true");
			   sb.append("&");
			   sb.append("startDate=");
			   sb.append(startDate);
			   sb.append("&");
			   sb.append("endDate=");
			   sb.append(endDate);
			   sb.append("&");
			   sb.append("resourceName=");
			   sb.append(allCriteria.toString());
		   }
		   else
		   {
			   timeFrame = (timeFrame==null)?"LastDay":timeFrame;
			   sb.append("&");
			   sb.append("applyTimeCriteria=true");
			   sb.append("&");
			   sb.append("timeFrame=");
			   sb.append(timeFrame);
			   sb.append("&");
			   sb.append("startDate=");
			   sb.append(startDate);
			   sb.append("&");
			   sb.append("endDate=");
			   sb.append(endDate);
			   sb.append("&");
			   sb.append("resourceName=");
			   sb.append(allCriteria.toString());
		   }

      out.write("\n        \t\t\t  <a align=\"absmiddle\" title=\"Export Complete Report To PDF\" href=\"exportReport.do?reportId=");
      out.print(escapeHtml(reportId));
      out.write("&reportName=");
      out.print(escapeHtml(profileName));
      out.write("&rowCount=5&FORMAT=pdf");
      // The export parameters are HTML-escaped because they sit inside an href attribute; the
      // browser turns &amp; back into '&'.
      out.print(escapeHtml(sb.toString()));
      out.write("\" target=\"newWindow\" ><img src=\"images/pdf_export.gif\" border=\"0\"></a> \n        \t\t\t  <a align=\"absmiddle\" title=\"Export Complete Report To CSV\" href=\"exportReport.do?reportId=");
      out.print(escapeHtml(reportId));
      out.write("&reportName=");
      out.print(escapeHtml(profileName));
      out.write("&FORMAT=CSV&rowCount=5&FORMAT=CSV");
      out.print(escapeHtml(sb.toString()));
      out.write("\" target=\"newWindow\"><img src=\"images/csv.gif\" border=\"0\"></a> \n                               ");
} //export logic ends here
 // The trend sub-tab omits the time range and row selector and keeps only the hide-tables checkbox
 // and description.
 if(!("trend".equals(request.getParameter("subTab")))) { 
      out.write("\n\t\t\t\t<td align=\"right\" valign=\"middle\" class=\"pageHdr\">\n     \t&nbsp;&nbsp;<span class=\"rangeText\">From:</span><span class=\"timeText\">&nbsp;");
      out.print(escapeHtml(reportStartTime));
      out.write("</span><br><span class=\"rangeText\">To:</span><span class=\"timeText\">&nbsp;");
      out.print(escapeHtml(reportEndTime));
      out.write("</span></td>\n      </tr>\n      <tr> \n      <td valign=\"top\"><span class=\"descText\">");
      out.print(escapeHtml(rbbgDesc));
      out.write("</span></td>\n      <td colspan=\"2\" align=\"right\" valign=\"middle\"><span class=\"boldText\"><input name=\"hideDetails\" type=\"checkbox\" onClick=\"toggleDetails(this)\">Hide All Tables&nbsp;&nbsp;&nbsp;&nbsp;Show </span>\n\t\t<select onChange=\"submitFirePage()\" name=\"showRows\" class=\"repCombo\" >\n       \n        ");
 
        
            for(int i=0; i<valueArray.length; i++)
            { 
      out.write("\n    \n    <option value=\"");
      out.print(valueArray[i]);
      out.write("\" \n    ");
// Marks the option whose value equals rS as selected, so the selector reflects the current row
// setting after a reload.
if(valueArray[i].equals(rS)){ 
      out.write("\n        selected\n        ");
} 
      out.write("\n    \n    >");
      out.print(displayArray[i]);
      out.write("\n    </option>\n    \n    ");
} 
      out.write("\n\t\t</select>\n\t</td>\n       </tr>\n\n     ");
}else{  
      out.write("\n                                 </td>\n                                 <td colspan=\"2\" align=\"right\" valign=\"middle\"  class=\"pageHdr\"><span class=\"bodyTextBold\"><input name=\"hideDetails\" type=\"checkbox\" onClick=\"toggleDetails(this)\">Hide All Tables</span></td>\n                                  <tr>\n                                  <td valign=\"top\"><span class=\"descText\">");
      out.print(escapeHtml(rbbgDesc));
      out.write("</span></td>\n                                  </tr>\n                                ");
} 
      out.write("\n\n       </form> \n       <tr>\n\t   \t\t<td colspan=\"3\" valign=\"top\" align=\"left\">\n\t\t\t\t<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\"> \n\n\t\t\t<script>\n\t\t\t\treportCount = ");
      // Tells the client-side loader how many blocks to fetch. With noTimeComp=true the else
      // branch below writes it instead.
      out.print(rbbList.size());
      out.write(";\n\t\t\t\t</script>\n        ");
} else { // the loader still needs the block count without the time component
      out.write("\n\t\t\t<script>\n\t\t\t\treportCount = ");
      out.print(rbbList.size());
      out.write(";\n\t\t\t\t</script>\n        ");
} // if condition ends here for the time component.
        // Places two cells per table row: even indexes open a row and odd ones close it, so three
        // blocks give rows (0, 1) and (2).
        if(!(rbbList == null || rbbList.size() == 0))
        {
        	// The page's full query string is appended to every block URL after an '&' (character
        	// code 38) so the block requests see the same parameters.
        	String urlParams = request.getQueryString();
        	for(int i=0; i<rbbList.size(); i++)
        	{
        		
        		if(i%2 == 0) //open row
        		{
      out.write("\n        \t\t\t\t<tr>\n\t\t\t\t\t");
 
        		}
        		
        		String rbbName = (String)rbbList.get(i);
        		String rptId = request.getParameter("reportId");
        		
      // The cell's div id dashN must match the index used by sourceArray, because the loader fills
      // 'dash'+index with the result of sourceArray[index].
      out.write("\n\t\t\t\n\t\t    <td id=\"cell");
      out.print(i);
      out.write("\" name=\"cell");
      out.print(i);
      out.write("\" width=\"50%\" valign=\"top\" align=\"left\">\n\t\t\t\t\n\t\t\t\t<div id=\"dash");
      out.print(i);
      out.write("\" name=\"dash");
      out.print(i);
      out.write("\">\n\t\t\t\t</div>\n\t\t\t</td>\n\t\t\t\n\t\t\t<script>\n\t\t\t\tsourceArray[");
      out.print(i);
      out.write("] = \"DashboardReport.do?RBBNAME=");
      // Values are escaped for a double-quoted script string; sOT is printed unescaped since it is
      // only ever "true" or "false".
      out.print(escapeJs(rbbName));
      out.write("&displayName=");
      out.print(escapeJs(profileName));
      out.write("&reportId=");
      out.print(escapeJs(rptId));
      out.write("&sOT=");
      out.print(sOT);
      out.write("&baseurl=");
      out.print(base);
      out.write("&rowCount=");
      out.print(escapeJs(rowCount));
      out.write(38);
      out.print(escapeJs(urlParams));
      out.write("&applyTimeCriteria=true\";\n\t\t\t</script>\n\t\t\t\n\t\t  \t\t");

        		if(i%2 == 1) //close row
        		{
 
      out.write("  \n          \t\t\t</tr>\n\t\t\t\t");

        		}
        	}
        }
        
      // The hidden iframe's onload calls loaddata: the first load, of about:blank, requests
      // sourceArray[0]; each later load copies the iframe body into the previous div and requests
      // the next URL until reportCount is reached, then jumps to any '#' anchor. Blocks therefore
      // load one at a time, in order.
      out.write("\n\t\t</table></td></tr>\t\n</table>\n\n\n\n\n<script>\nvar localCounter = 0;\n\nfunction loaddata()\n{\n\tif(localCounter == 0)\n\t{\n\t\tdocument.getElementById('showGraph').src = sourceArray[0];\n\t\tlocalCounter++;\n\t\treturn;\n\t}\n\tvar dash_element=eval(document.getElementById('dash'+(localCounter-1)));\n\n\tif(dash_element)\n\t{\n\t\tvar mytext=window.frames['showGraph'].document.body.innerHTML;\n\t\tdash_element.innerHTML=mytext;\n\t\tif(localCounter < reportCount)\n\t\t{\n\n\t\t\tvar graphDiv = \"dash\"+localCounter;\n\t\t\tdocument.getElementById('showGraph').src = sourceArray[localCounter];\n\t\t\tlocalCounter++;\n\t\t\treturn;\n\t\t}\n\t\telse\n\t\t{\t\n\t\t\tvar u=document.location.href;\n    \t\tvar index = u.lastIndexOf(\"#\");\n\t\t\tif(index>0)\n\t\t\t{\n        \t\tu=u.substring(index,u.length);\n\t\t\t\tdocument.location=u;\n\t\t\t}\n\t\t}\n\t}\n}\n</script>\n\n\n\t<iframe id=\"showGraph\" name=\"showGraph\"  src=\"about:blank\" width=\"0\" height=\"0\" border=\"0\" marginWidth=\"0\" marginHeight=\"0\"  frameborder=\"0\" onload=\"loaddata()\">     \n</iframe>\n\n\n\n<!--/cache:cache-->\n\n\n");
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is ignored; any other error discards buffered output and goes to the
      // page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after an exception.
      if (_jspFactory != null) _jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders a report page as HTML. It looks up either a report building block group (by RBBGID or
 * RBBGNAME) or a single building block (by RBBNAME), works out the report's time window, and
 * writes a header, a row-count selector and one empty table cell per building block. The looked-up
 * DataObject is kept in the session under a time-stamped key. That key goes into the URL of a
 * zero-sized iframe pointing at singleDash.do, together with the times and the page's own query
 * string. The helper methods are all called from _jspService; getTimeParameter makes time choices
 * stick across requests in one session.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TimePack;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * JSP page servlet; _jspService drives the whole response, and the other methods are helpers or
 * tag handlers it calls.
 */
public final class report_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {
	
	// Reads a parameter from the request, falling back to the session;
	// a request value is stored in the session unless updateSession is "false"
	public String getTimeParameter(String key,HttpServletRequest request){
		// A request value always wins over the session value. So passing e.g. timeFrame on one
		// request overwrites what later requests in the same session fall back to, unless that
		// request also carries updateSession=false.
		String value = request.getParameter(key);
		HttpSession session = request.getSession();
        if(value == null){
            value = (String)session.getAttribute(key);        
		}else if(!"false".equals(request.getParameter("updateSession"))){
			session.setAttribute(key,value);
		}		
    
        return value;
	}	
		/**
		 * Rewrites each match of LaUtil.findPattern in title, using the match's first capture
		 * group as a request parameter name. When that parameter is absent, the group text itself
		 * is substituted. For example, a match whose group is host, with request parameter
		 * host=a<b, becomes a&lt;b. Null titles pass straight through as null.
		 */
		private String replaceString(String title, HttpServletRequest request){
		if(title == null){
			return null;
		}
        Pattern p = Pattern.compile(LaUtil.findPattern);
		StringBuffer sb= new StringBuffer();        
        Matcher m = p.matcher(title);		
		while(m.find()){
			String toBeReplaced = m.group(1);
            Object replacement = request.getParameter ( toBeReplaced);
            if (replacement == null){
                replacement = toBeReplaced;
            }
			// quoteReplacement is needed because appendReplacement treats $ and \ as group
			// references and escapes. Without it a parameter value containing $1 would throw or
			// pull in other text.
			m.appendReplacement(sb,Matcher.quoteReplacement(escapeHtml(replacement.toString())));
		}
		// Copies the text after the last match; without it the tail of the title would be lost.
		m.appendTail(sb);
		title = sb.toString();	
		return title;
	}

	// Escapes characters that are special in HTML
	private static String escapeHtml(String text){
		StringBuffer escaped = new StringBuffer(text.length());
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			switch(c){
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	// Escapes characters that are special inside a JavaScript string literal
	private static String escapeJsString(String text){
		// String.valueOf turns a null query string into the four letters null, so the JavaScript
		// literal never breaks on null.
		String value = String.valueOf(text);
		StringBuffer escaped = new StringBuffer(value.length());
		for(int i=0;i<value.length();i++){
			char c = value.charAt(i);
			if(c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029'){
				String hex = Integer.toHexString(c);
				escaped.append("\\u");
				for(int j=hex.length();j<4;j++){
					escaped.append('0');
				}
				escaped.append(hex);
			}else{
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

  /**
   * Tag library descriptors and the included fragment this page depends on, reported through
   * getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/oscache.tld");
    _jspx_dependants.add("/WEB-INF/graph.tld");
    _jspx_dependants.add("/WEB-INF/jsp/displaytime.jspf");
  }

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
      // The arguments ask for a session, an 8192-character buffer and auto-flush. The session is
      // needed because later code reads and writes session attributes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: report.jsp,v 1.74 2005/07/23 05:50:53 devuser Exp $ -->\n\n\n");
      out.flush();
      out.write("\n\n\n\n\n\n\n\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/overlib.js\"></script>\n");
      // If the bundle tag signals SKIP_PAGE, nothing more is rendered.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;
      out.write("\n\n\n\n");
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

		// Check the database for a report building block group with the same name specified by the view request
		Row row = new Row("ReportBuildingBlockGroup");		
		DataObject dobj = null;
		String rbbg_title = null;
		String rbbg_description  = null;

		// RBBGID takes precedence over RBBGNAME. A non-numeric RBBGID makes Integer.valueOf throw,
		// which ends in the catch block below.
		if(request.getParameter("RBBGID")!=null)
		{
			//Get the report building blocks of the group with the requested id
			Integer in = Integer.valueOf(request.getParameter("RBBGID"));		
			row.set("RBBGID",in);			
			SelectQuery sq = QueryConstructor.getForPersonality("RBB", row);

			// Sort in ascending order of ORDERID
			SortColumn sort = new SortColumn("ReportBuildingBlock","ORDERID",true);
			sq.addSortColumn(sort);
			dobj = DataAccess.get(sq);
		}
		else if(request.getParameter("RBBGNAME")!=null)
		{
			Column col = new Column("ReportBuildingBlockGroup","RBBGNAME");
			Criteria cri = new Criteria(col,request.getParameter("RBBGNAME"),0);
			SelectQuery sq = QueryConstructor.getForPersonality("RBB", cri);

			// Sort in ascending order of ORDERID
			SortColumn sort = new SortColumn("ReportBuildingBlock","ORDERID",true);
			sq.addSortColumn(sort);
			dobj = DataAccess.get(sq);
		}
		// Only a group lookup that returned rows sets the title and description. A missing or
		// empty group result falls through to the RBBNAME lookup.
		if(dobj != null && !dobj.isEmpty() ) 
		{
			Row r = dobj.getFirstRow("ReportBuildingBlockGroup");
			rbbg_title = (String)r.get("TITLE");
			rbbg_title = replaceString(rbbg_title,request);
			rbbg_description = (String)dobj.getFirstValue("ReportBuildingBlockGroup","DESCRIPTION");
			rbbg_description = replaceString(rbbg_description,request);
			out.write("\n\t\t\t<title>");
			out.print(rbbg_title);
			out.write("</title>\n\t\t\t");
		}
		else if(request.getParameter("RBBNAME")!=null){
			row = new Row("ReportBuildingBlock");
			row.set("RBBNAME",request.getParameter("RBBNAME"));		
			SelectQuery sq = QueryConstructor.getForPersonality("RBB", row);

			// Sort in ascending order of ORDERID
			SortColumn sort = new SortColumn("ReportBuildingBlock","ORDERID",true);
			sq.addSortColumn(sort);
			dobj = DataAccess.get(sq);
		}

		String showOnlyGraph = request.getParameter("showOnlyGraph");
		out.write('\n');
      out.flush();
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("\n\n\n\n\n");
      out.write('\n');
      out.write('\n');
 
 // The session's reportStartTime/reportEndTime, read but not set here, override everything else.
 // The branches below run only when the start time is absent.
 request.setAttribute("applyTimeCriteria", "true"); 

	String reportStartTime = "";
	String reportEndTime = ""; 

	reportStartTime = (String)session.getAttribute("reportStartTime"); 
	reportEndTime = (String)session.getAttribute("reportEndTime"); 

	
	if(reportStartTime == null){
	
		String dateRange = getTimeParameter("DateRange",request);
		TimePack pack  = null;
		
		//if date range is true use the start date and end date
		if("true".equalsIgnoreCase(dateRange)){

			reportStartTime = getTimeParameter("startDate",request);
			reportEndTime = getTimeParameter("endDate",request);		
		}
		else{                                                  
			//else check if time frame is available and proceed
			if(getTimeParameter("timeFrame",request) != null){
				pack = new com.adventnet.la.TimePack(getTimeParameter("timeFrame",request));				
				reportStartTime = pack.getStartDate(); 
				reportEndTime = pack.getEndDate();				
			}
			else {
				//if time frame is not available use the default values 
			 
				{
					// With neither a date range nor a time frame, the default TimePack supplies
					// both ends.
					pack = new com.adventnet.la.TimePack();				
					reportStartTime = pack.getStartDate(); 
					reportEndTime = pack.getEndDate();					
				}
			}								
		
		}
	}
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.flush();
      // In submitReportPage, an option value such as G10 gives rowCount "10". When rowCount is
      // already in the URL, the code cuts from the '&' before it, skipping the 10 characters of
      // "&rowCount=" plus as many characters as the new count, and does the same for rS with 4
      // characters.
      out.write("\n\n\n\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script>\nfunction submitReportPage()\n{\n\tvar tc = document.reportPage.showRows.value\n\tvar rowCount = tc.substring(1);\n\n\tvar current = location.href;\n\tvar index   = current.indexOf(\"rowCount\");\n\tif(index == -1)\n\t{\n\t\tlocation.href=current+\"&rowCount=\"+rowCount+\"&rS=\"+tc;\n\t}\n\telse\n\t{\n\t\tindex = index-1;\n\t\tvar rowStart = current.substring(0,index);\n\t\tvar rowEndIndex = index+10+rowCount.length;\n\t\tvar rowEnd = current.substring(rowEndIndex,current.length);\n\t\tcurrent = rowStart+\"&rowCount=\"+rowCount+rowEnd;\n\n\t\tindex = current.indexOf(\"rS\");\n\t\tindex = index-1;\n\t\tvar rsStart = current.substring(0,index);\n\t\tvar rsEndIndex = index+4+tc.length;\n\t\tvar rsEnd = current.substring(rsEndIndex,current.length);\n\t\tcurrent = rsStart+\"&rS=\"+tc+rsEnd;\n\n\t\tlocation.href = current;\n\t}\n}\n</script>\n</head>\n\n");
 
	//setting the default value for row count 
	String rowCount = request.getParameter("rowCount");
	String rS = request.getParameter("rS");

	// If row count is not specified
	if(rowCount == null){
	rowCount = "5";
	rS = "G05"; 
	}
	
	// A selection starting with T orders by time
	String sOT = "false";
	if(rS != null && rS.startsWith("T")) //TIME
	{
		sOT = "true";
	}

	// Stores the value of the text drop down box
	String[] valueArray = {"G05","G10","G15"};
	String[] displayArray = {"Top 5","Top 10","Top 15"};
      out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"reportPage\" method=\"get\" action=\"\" style=\"padding:0px\">\n\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n    ");
 
	if(dobj != null && !dobj.isEmpty() ) //Results 
	{
		Iterator rbb = dobj.getRows("ReportBuildingBlock");
		if(rbbg_title != null) //Report to be viewed 
		{
		
      out.write("\n    <tr> \n      \t\t<td height=\"28\" valign=\"top\" colspan=\"2\"> \n\t\t\t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n          <tr>\n            <td class=\"pageHdr\">\n\t\t\t");

			String profileName = request.getParameter("displayName");
			String id = request.getParameter("reportId");
			Long rptId = null;
			try
			{
				// reportId is parsed only to check it is numeric. new Long(null) also throws
				// NumberFormatException, so a missing id ends up as null too.
				rptId = new Long(id);
			}
			catch(NumberFormatException nfe)
			{
				rptId = null;
			}
			// The criteria link is written only when both displayName and a numeric reportId are
			// present.
			if(profileName != null && rptId != null){					

		
      out.write("<a class=\"bluelink\" href=\"./viewCriteria.do?profileName=");
      out.print(escapeHtml(profileName));
      out.write("&reportId=");
      out.print(request.getParameter("reportId"));
      out.write("\" target=\"criteriaWindow\" onClick=\"window.open(this.href, this.target,'scrollbars=no,resizable=yes,width=300,height=235'); return false\"><img src=\"images/criteria.gif\" border=\"0\" hspace=\"2\" align=\"absmiddle\" title=\"View Report Criteria\"></a>\n\t\t\t\t\t");
 
			}
		
      out.write("\n\t\t\t");
      out.print(rbbg_title);
      out.write("\n\t\t\t\t\n\t\t\t</td>\n\t\t\t<td width=\"35%\" align=\"right\" valign=\"middle\" class=\"pageHdr\"><span class=\"rangeText\">From:</span><span class=\"timeText\">&nbsp;");
      out.print(escapeHtml(String.valueOf(reportStartTime)));
      out.write("</span><br><span class=\"rangeText\">To:</span><span class=\"timeText\">&nbsp;");
      out.print(escapeHtml(String.valueOf(reportEndTime)));
      out.write("</span></td> \n          \t</tr>\n        \t</table>\n\t\t\t</td>\n      \t<td rowspan=\"3\" width=\"3%\">&nbsp;</td>\n    \t</tr>\n\t\n\n\t\t<tr>\n\t\t<td valign=\"top\"><span class=\"descText\">");
      out.print(rbbg_description==null?"":rbbg_description);
      out.write("</span></td>\n\t\t<td align=\"right\" valign=\"middle\"><span class=\"boldText\">Show</span>\n\t\t<select onChange=\"submitReportPage()\" name=\"showRows\" class=\"repCombo\" >\n\n\t\t");
 // valueArray and displayArray are parallel: option i shows displayArray[i] and submits
 // valueArray[i]. The one equal to rS is preselected.
 for(int i=0;i<valueArray.length;i++){ 
      out.write("\n\t\t\t\t<option value=\"");
      out.print(valueArray[i]);
      out.write("\"\n\t\t\t\t");
 if(valueArray[i].equals(rS)){ 
      out.write("\n\t\t\t\t\t\tselected\n\t\t\t\t\t\t");
 } 
      out.write("\n\n\t\t\t\t>");
      out.print(displayArray[i]);
      out.write("\n\t\t\t\t</option>\n\t\t\t\t");
 } 
      out.write("\n\t\t</select>\n\t\t</td>\n\t\t</tr>\n\n\t\t\n\t    <!--tr><td height=\"35\" valign=\"top\" class=\"greyBG\">");
      out.print(rbbg_description==null?"":rbbg_description);
      out.write("</td></tr-->\n\t    <!--tr><td>&nbsp;</td></tr-->\n    ");
		}  
		
		// Once output is flushed it is committed. The catch block can then clear only what was
		// written after the last flush.
		out.flush();
		// Keep the data object in the session and write a cell per building block
		String key = "myDobj"+System.currentTimeMillis();
		session.setAttribute(key,dobj);
		while(rbb.hasNext())
		{
			row = (Row)rbb.next();		
			String rbbname = (String)row.get("RBBNAME");	
			// Spaces become underscores so the block name can serve as an element id. For example,
			// Top Hosts gives Top_Hosts.
			String myrbbname = rbbname.replace(' ','_');

     
      out.write("\n<tr><td id=\"");
      out.print(myrbbname);
      out.write("\" name=\"");
      out.print(myrbbname);
      out.write("\" colspan=\"2\"></td></tr>\n");
		}
		String base = "mindex.do";
		// key=dummy is checked last, so it wins over uniquereport=true when both are given.
		if("true".equals(request.getParameter("uniquereport")))
			base = "uniquereport.do";
		if("dummy".equals(request.getParameter("key")))
			base = "dummyreport.do";
		
      out.write("\n\t<script>\n\tqueryString=\"");
      out.print(escapeJsString(request.getQueryString()));
      out.write("\";\n\tfunction loadGraphs()\n\t{\n\t}\n\t</script>\n\t<iframe id=\"reportGraph\" name=\"reportGraph\"  src=\"singleDash.do?key=");
      out.print(key);
      out.write("&rbbg_title=");
      out.print(rbbg_title);
      out.write("&reportStartTime=");
      out.print(escapeHtml(String.valueOf(reportStartTime)));
      out.write("&reportEndTime=");
      out.print(escapeHtml(String.valueOf(reportEndTime)));
      out.write('&');
      // The whole query string is appended after '&'. HTML-escaping turns its '&' into &amp;
      // inside the attribute, which the browser decodes back when loading the frame.
      out.print(escapeHtml(String.valueOf(request.getQueryString())));
      out.write("&baseurl=");
      out.print(base);
      out.write("&applyTimeCriteria=true\" width=\"0\" height=\"0\" border=\"0\" marginWidth=\"0\" marginHeight=\"0\"  frameborder=\"0\">     \n\t");
 } 
      out.write('\n');
      out.write("\n      </td>\n\t  <td rowspan=\"2\" width=\"3%\" colspan=\"2\">&nbsp;</td>\n    </tr>\n  </table>\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means rendering was deliberately stopped, so it is swallowed. Any other
      // error clears unflushed output and goes to the container's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early return after setBundle, so the page context is
      // always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the page's message bundle to WEB-INF/MessageResources. It returns true only when the
   * tag's end asks to skip the rest of the page.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("WEB-INF/MessageResources");
    int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }
}

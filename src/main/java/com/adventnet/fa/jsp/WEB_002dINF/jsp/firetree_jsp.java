/*
 * Renders a firewall report page. It finds a report id, either from the request or by looking up a
 * resource display name, and works out the time range from the session, the request or a TimePack.
 * It then writes a header with a row-count selector, loads the report's building-block groups of
 * type FIREWALL, and emits one titled box per group; each box body includes firereport.jsp. A
 * session-held DBHashMap of portlet states is created on first use. Values reach the body fragment
 * through request attributes (rowCount, rS, sOT, rbbgName), which must be set before each box tag
 * runs.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.TimePack;
import com.adventnet.la.store.DBHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspFragmentHelper;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jsp.tag.web.box_tag;
import org.apache.jsp.tag.web.url_tag;

@SuppressWarnings({"unchecked", "deprecation"})
public final class firetree_jsp extends HttpJspBase
    implements JspSourceDependent {

    // Returns the request parameter if present, otherwise the session attribute of the same key. A
    // present parameter is also saved into the session unless updateSession is "false". Example: a
    // request with startDate=X stores X, and a later request without startDate gets X back from
    // the session.
    public String getTimeParameter(String key,HttpServletRequest request)
    {
        String value =request.getParameter(key);
        // getSession() creates a session when none exists, so the session lookups below always
        // have a session to read.
        HttpSession session=request.getSession();
        if(value==null)
            value=(String)session.getAttribute(key);
        else
        if(!"false".equals(request.getParameter("updateSession")))
        session.setAttribute(key,value);
        return value;
    }						

    // escapes text for output into HTML; null stays null
    private static String escapeHtml(String text)
    {
        if(text==null)
            return null;
        // Sized to the input length. Escaped characters grow the buffer, e.g. "a<b" (3 chars)
        // becomes "a&lt;b" (6 chars).
        StringBuffer sb=new StringBuffer(text.length());
        for(int i=0;i<text.length();i++)
        {
            char c=text.charAt(i);
            // Only these five characters are replaced; every other character, including non-ASCII,
            // is copied unchanged.
            switch(c)
            {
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

    // Queries ReportConfig, its group mapping and ReportBuildingBlockGroup together, restricted to
    // the given report when reportId is non-null and always to the FIREWALL report type. Any
    // exception is printed and turned into a null result, which the caller treats as having no
    // groups.
    private DataObject loadFromDatabase(String reportId)
    {
        try
        {
            List criteria= new ArrayList();
            if(reportId!=null)
            {
                // A non-numeric reportId makes the Long constructor throw; the catch below then
                // makes the method return null.
                Long rid= new Long(reportId);
                Row row1 = new Row("ReportConfig");
                row1.set("REPORTID",rid);
                criteria.add(row1);
            }
	    ArrayList tableNames = new ArrayList();
            tableNames.add("ReportConfig");
            tableNames.add("ReportConfigToRBBGMapping");
            tableNames.add("ReportBuildingBlockGroup");
	    SelectQuery sq=QueryConstructor.get(tableNames,QueryConstructor.formCriteria(criteria));
            Criteria crit=sq.getCriteria();
            // With no report restriction there may be no existing criteria, so the FIREWALL
            // condition stands alone; otherwise it is ANDed onto the report condition.
            if(crit==null)
            {
                crit=new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"),"FIREWALL",0);
            }
            else
            {
                crit=crit.and(new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"),"FIREWALL",0));
            }
            sq.setCriteria(crit); 
	    DataObject dobj= DataAccess.get(sq);
	    return dobj;
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
        return null;
    }

    // Paths of the fragment and tag files this page is built from, returned by getDependants so
    // the container can check them for changes.
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/jsp/displaytime.jspf");
        _jspx_dependants.add("/WEB-INF/tags/url.tag");
        _jspx_dependants.add("/WEB-INF/tags/box.tag");
    }

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    // Handles one request: it writes the script and header, resolves the report and time range,
    // then loops over the group rows emitting a url tag and a box tag for each. Failures other
    // than SkipPageException clear the buffered output and are passed to the page context's error
    // handling.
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
            // Page context with a session, an 8192-byte buffer and autoflush; out and session come
            // from it.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // The script takes the chosen option value, e.g. "T15", and uses its text after the
            // first character ("15") as rowCount. It appends "&rowCount=15&rS=T15" to the URL if
            // no rowCount is present, or splices the new values into the existing URL, then
            // reloads the page.
            out.write("<!-- $Id: firetree.jsp,v 1.14 2005/07/02 10:36:39 devuser Exp $ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction submitFireTreePage()\n{\n\tvar tc=document.fireTreeReportsForm.showRows.value\n    var rowCount=tc.substring(1);\n        \n    var current= location.href;\n    \n    var index = current.indexOf(\"rowCount\");\n    \n    if(index == -1)\n    {\n        location.href=current+\"&rowCount=\"+rowCount+\"&rS=\"+tc;\n        \n    }\n    else\n    {\n        index=index-1;\n        var rowStart = current.substring(0,index);\n        var rowEndIndex=index+10+rowCount.length;\n        var rowEnd=current.substring(rowEndIndex,current.length);\n        current =rowStart+\"&rowCount=\"+rowCount+rowEnd;\n        \n        index = current.indexOf(\"rS=\");\n        index=index-1;\n        var rsStart = current.substring(0,index);\n        var rsEndIndex=index+4+tc.length;\n        var rsEnd=current.substring(rsEndIndex,current.length);\n        current =rsStart+\"&rS=\"+tc+rsEnd;\n        \n        location.href = current;\n");
            out.write("    }\n}\n</script>\n\n\n");

 	String reportId=request.getParameter("reportId"); 
        String displayName=request.getParameter("displayName");
	
	//if no reportId is specified, get it from the database
	if(reportId==null && displayName!=null)
	{
	    // Finds the report linked to the resource whose DISPLAYNAME matches. If several match, the
	    // first REPORTID is used; if none match, reportId stays null and every FIREWALL group is
	    // loaded.
	    SelectQuery query = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
	    query.addSelectColumn(new Column("ResourcesToReportConfig","*"));
	    query.addJoin(new Join("ResourcesToReportConfig","Resources",new String[] {"RESOURCEID"},new String[]{"RESOURCEID"},2));
	    Criteria crit = new  Criteria(new Column("Resources","DISPLAYNAME"),displayName,0);
	    query.setCriteria(crit);
	    DataObject result = DataAccess.get ( query );
	    if (result.containsTable("ResourcesToReportConfig")){
		reportId=result.getFirstValue("ResourcesToReportConfig","REPORTID").toString();
	    }
	}//if reportId=null.

        String pageTitle="All Reports";
        if(displayName!=null)
        pageTitle="All Reports for "+displayName;
        
        String rowCount=request.getParameter("rowCount");
        String rS=request.getParameter("rS");
        // Defaults to 5 rows in a graph ("G05"). If rowCount is given without rS, rS stays null,
        // no option is selected and sOT is not set.
        if(rowCount==null)
        {
            rowCount="5";
            rS="G05";
        }
        request.setAttribute("rowCount",rowCount);
        request.setAttribute("rS",rS);
        // A leading "T" means a table view, so sOT is set; for graph views the attribute stays
        // unset.
        if(rS != null && rS.startsWith("T"))
            request.setAttribute("sOT","true");
        // Parallel arrays: the same index gives an option value and its label. The first letter
        // picks graph (G) or table (T), and the rest is the row count.
        String valueArray[]={"G05","G10","T15","T20","T25"};
        String displayArray[]={"Top 5 in Graph","Top 10 in Graph","Top 15 in Table","Top 20 in Table","Top 25 in Table"};

            out.write("\n\n");
            out.write("\n\n\n\n\n");
            out.write("\n\n");

    request.setAttribute("applyTimeCriteria", "true");

    String reportStartTime="";
    String reportEndTime="";
    // Times already in the session win; the range is only computed when reportStartTime is missing
    // there.
    reportStartTime=(String)session.getAttribute("reportStartTime");
    reportEndTime=(String)session.getAttribute("reportEndTime");
	
    //start time and end time are not in session,
    // get it from the request or from new calender
 	if(reportStartTime==null)
	{
	// DateRange "true" uses explicit startDate and endDate. Otherwise a timeFrame builds a
	// TimePack, and with neither a default TimePack supplies the range. Each getTimeParameter call
	// may also write the value into the session.
	String dateRange = getTimeParameter("DateRange",request);				
	TimePack pack=null;
	if("true".equalsIgnoreCase(dateRange) )
	{
		reportStartTime=getTimeParameter("startDate",request);				
		reportEndTime=getTimeParameter("endDate",request);				 
	}
	else 
	{
		if(getTimeParameter("timeFrame",request) != null)				
		{
			pack=new TimePack(getTimeParameter("timeFrame",request));
			reportStartTime=pack.getStartDate();
			reportEndTime=pack.getEndDate();
		}
		else
		{
			pack=new TimePack();
			reportStartTime=pack.getStartDate(); 
			reportEndTime=pack.getEndDate();
		}
	}
    }

            out.write("\n");
            out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n    \n\t\t\n<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr><td align=\"left\" valign=\"top\">\n    <form  name=\"fireTreeReportsForm\" method=\"post\">\n        <table width=\"97%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:2px\">\n          <tr> \n      <td class=\"pageHdr\">");
            // Page title and times are escaped because they can come from request parameters or
            // the session.
            out.print(escapeHtml(pageTitle));
            out.write("</td>\n      <td  width=\"35%\" align=\"right\" valign=\"middle\" class=\"pageHdr\"><span class=\"rangeText\">From:</span><span class=\"timeText\">&nbsp;");
            out.print(escapeHtml(reportStartTime));
            out.write("</span><br><span class=\"rangeText\">To:</span><span class=\"timeText\">&nbsp;");
            out.print(escapeHtml(reportEndTime));
            out.write("</span></td>\n      </tr>\n              \n      <tr>    \n      <td></td>\n      <td align=\"right\" valign=\"middle\" ><span class=\"boldText\">Show </span>\n\t\t<select onChange=\"submitFireTreePage()\" name=\"showRows\" class=\"repCombo\" >\n        ");
for(int i=0;i<valueArray.length ;i++)
    {
            out.write("\n    \n    <option value=\"");
            out.print(valueArray[i]);
            out.write("\" \n    ");
// Marks the option matching rS as selected; none is marked when rS is null or not one of the
// listed values.
if(valueArray[i].equals(rS))
    {
            out.write("\n        selected\n        ");
     }  
            out.write("\n    \n    >");
            out.print(displayArray[i]);
            out.write("\n    </option>\n    \n    ");
     }
            out.write("\n\t\t</select>\n\t</td>\n       </tr>\n      </table>\n      </form>\n\t\t</td></tr>\n  ");

	    String rbbgName=null;
            String title=null;
	    String desc= null;
    	    DataObject obj=loadFromDatabase(reportId);
            // A null DataObject from a failed load becomes an empty iterator, so no group boxes
            // are written.
            Iterator iter=(obj==null)?new ArrayList().iterator():obj.getRows("ReportBuildingBlockGroup");
	    // Portlet states are cached per session and built from a query over the Portlet table with
	    // its STATE column.
	    DBHashMap map = (DBHashMap)session.getAttribute("portletMap");
            
            //put to session
            if(map==null)
            {
                    SelectQuery selectquery = new SelectQueryImpl(new Table("Portlet"));
                    Column selectAtt = new Column("Portlet", "*");
                    selectquery.addSelectColumn(selectAtt);
                    map = new DBHashMap(15, selectquery, "Portlet","STATE");
                    session.setAttribute("portletMap", map);
            }

	    boolean firstRow=true;
	    while(iter.hasNext())
	    {
		    Row row=(Row)iter.next();
		    rbbgName=(String)row.get("RBBGNAME");
		    title=(String)row.get("TITLE");
		    desc= (String)row.get("DESCRIPTION");
                    String rbbgid=row.get("RBBGID").toString();
                    // The key is RBBGID alone, or RBBGID followed by reportId. Example: RBBGID 7
                    // and reportId 12 give "712". The same key is the id of both tags below, so
                    // each group's state is kept per report.
                    String key=rbbgid;
                    if(reportId != null)
                        key=rbbgid+reportId;
		    // Seeds a state only for keys not yet in the map. The first group lacking an entry
		    // gets "1" and later ones get "0"; entries already present keep their value.
		    if(map.get(key)==null)
		    {
			    if(firstRow)
			    {
			    	firstRow=false;
				map.put(key,"1");
			    }
			    else
				map.put(key,"0");
		    }
                    // Overwritten on each pass; the box body reads it from the request, so it must
                    // be set before the box tag for this row runs.
                    request.setAttribute("rbbgName",rbbgName);

            out.write("\n \n      <tr> \n        <td align=\"left\" valign=\"top\"> <table width=\"97%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\" class=\"wizBorder\">\n        <tr> \n              <th align=\"left\" valign=\"middle\" height=\"23\">");
            //  url:tag
            url_tag _jspx_th_tags_url_0 = new url_tag();
            // Header tag for the group, given the same key and title as the box below.
            _jspx_th_tags_url_0.setJspContext(_jspx_page_context);
            _jspx_th_tags_url_0.setId(key);
            _jspx_th_tags_url_0.setDisplayname(title);
            _jspx_th_tags_url_0.doTag();
            out.write(" \n              </th>\n            </tr>\n            <tr> \n              \n          <td height=\"20\" align=\"left\" valign=\"middle\" class=\"tablHdr\">&nbsp;\n            ");
            // The description comes from the database row and is escaped like the other dynamic
            // text.
            out.print(escapeHtml(desc));
            out.write(" </td>\n            </tr>\n            <tr> \n              <td colspan=\"2\" valign=\"top\" style=\"padding:10px;background-color:#FFF\" > ");
            //  box:tag
            box_tag _jspx_th_tags_box_0 = new box_tag();
            _jspx_th_tags_box_0.setJspContext(_jspx_page_context);
            _jspx_th_tags_box_0.setId(key);
            _jspx_th_tags_box_0.setDisplayname(title);
            _jspx_th_tags_box_0.setModule("FIREWALL");
            // Discriminator 0 routes the body to invoke0, which includes firereport.jsp for the
            // current rbbgName.
            _jspx_th_tags_box_0.setJspBody(new firetree_jspHelper( 0, _jspx_page_context, _jspx_th_tags_box_0, null));
            _jspx_th_tags_box_0.doTag();
            out.write(" </td>\n            </tr>\n          </table></td>\n      </tr>\n      ");
}//while;

            out.write("\n    </table>\n\n\n\n\n\n");
            out.write('\n');
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Other errors discard any unflushed buffered
            // output before the page context handles them.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path so the page context obtained above is always returned to the
            // factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    // Body fragment for the box tag: invoke picks the body by discriminator and writes it to the
    // given writer or the current output.
    private static class firetree_jspHelper extends JspFragmentHelper
    {
    	private javax.servlet.jsp.tagext.JspTag _jspx_parent;
    	private int[] _jspx_push_body_count;

    	public firetree_jspHelper( int discriminator, JspContext jspContext, javax.servlet.jsp.tagext.JspTag _jspx_parent, int[] _jspx_push_body_count ) {
    		super( discriminator, jspContext, _jspx_parent );
    		this._jspx_parent = _jspx_parent;
    		this._jspx_push_body_count = _jspx_push_body_count;
    	}

	public void invoke0( JspWriter out )
		throws Throwable
	{
                // The request and response come from the page context held by the fragment, not
                // from parameters.
                HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    		HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
                out.write(" \n                ");
                // Builds a query string from URL-encoded names and values using the request's
                // character encoding. rbbgName, rowCount, rS and sOT come from request attributes,
                // and reportId comes from the request parameter. A missing value becomes the text
                // "null" through String.valueOf. The indexOf test finds no '?' in
                // "firereport.jsp", so '?' starts the query. The include flushes output first.
                JspRuntimeLibrary.include(request, response, "firereport.jsp" + ("firereport.jsp".indexOf('?')>0? '&': '?') + JspRuntimeLibrary.URLEncode("RBBGNAME", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf( (Object) request.getAttribute("rbbgName")), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("reportId", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf( (String) request.getParameter("reportId")), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("noTimeComp", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("rowCount", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf( (Object) request.getAttribute("rowCount")), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("rS", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf( (Object) request.getAttribute("rS")), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("sOT", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf( (Object) request.getAttribute("sOT")), request.getCharacterEncoding()), out, true);
                out.write("\n                ");
	}

    	public void invoke( java.io.Writer writer )
    		throws JspException
    	{
    		JspWriter out = null;
    		// A supplied writer gets a pushed body so output is captured there; with no writer the
    		// body writes straight to the current output.
    		if( writer != null ) {
    			out = jspContext.pushBody(writer);
    		} else {
    			out = jspContext.getOut();
    		}
    		try {
    			switch( this.discriminator ) {
    				case 0:
    					invoke0( out );
    					break;
    			}
    		}
    		catch( Throwable e ) {
                        // SkipPageException passes through unchanged so the page can stop; any
                        // other Throwable is wrapped in a JspException.
                        if (e instanceof SkipPageException)
                                throw (SkipPageException) e;
                        throw new JspException( e );
    		}
    		finally {
    			// Pops only what was pushed above, restoring the previous output even when the
    			// body fails.
    			if( writer != null ) {
    				jspContext.popBody();
    			}
    		}
    	}
    }
}

/*
 * Renders one report page as HTML: request parameters choose a set of report building blocks, and
 * each block becomes a titled section with an optional chart and an optional data table. All of
 * the output is wrapped in a session-scoped OSCache tag that holds it for 180 seconds under the
 * group "reports". Table cells can link deeper into the report through three link builders. The
 * generic getLink uses the block's graph options and the current request, the name-based getLink
 * builds getDiff.do links for configuration-change blocks, and getUnknownProtocolDrilldownLink
 * serves SQL type 5. Blocks, datasets and cell values travel between the page and the tag handlers
 * as page attributes named _DO, DATA_<name>, TABLE_DATA_<name>, DATA_PROPERTIES and cVal. Each
 * small helper that runs a tag returns true when that tag asks to skip the rest of the page, and
 * the caller then returns at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.la.GraphTag;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;
import com.opensymphony.oscache.web.tag.CacheTag;

import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartMapTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.el.ExpressionFactory;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * The servlet container calls _jspInit once and then _jspService for each request on this one
 * instance, so instance fields such as dashIpDNSHash and the expression factory are shared by
 * concurrent requests and must not hold per-request data.
 */
@SuppressWarnings({"unchecked","unused"})
public final class DashboardReport_jsp extends HttpJspBase
    implements JspSourceDependent {

	// Delegates with a null linkingId, so the link names its target as RBBGNAME= or RBBNAME=
	// rather than by numeric id.
	private String getLink(Row graphRow ,HttpServletRequest request,String key,Properties prop) 
{
	return getLink(graphRow,request,key,prop,null);
	}
		// Builds the drill-down URL for one table cell whose text is key. It returns null when
		// graphRow is null, when the graph row names no linking block or block group, when key
		// equals the localized "Others" or "Total" text, or when SQLTYPE is "5" outside the
		// unknown-protocol case. Otherwise it joins a base URL, the row's CRITERIA, the link
		// target, the clicked value, the carried-over request parameters and a series.
		private String getLink(Row graphRow ,HttpServletRequest request,String key,Properties prop,Object linkingId) 
{		
		if(graphRow == null){
			return null;
			}

		String linkingRbbgname=(String)graphRow.get("LINKINGRBBGNAME");	
		String linkingRbbname=(String)graphRow.get("LINKINGRBBNAME");

		if((linkingRbbgname == null) && (linkingRbbname == null)){
			return null;
		}
		StringBuffer myLink=null;
		String linkParam1=null;
		// With SQLTYPE "5" only an "Unknown" cell links, and only while the current drill-down
		// value or prevSeries is "Unassigned". Every other key in this mode gets no link.
		if("5".equals(prop.get("SQLTYPE"))){
			if("Unknown".equals(key) && ( ("Unassigned".equals(request.getParameter("value"))) || ("Unassigned".equals(request.getParameter("prevSeries"))) )){
				if( linkingId == null && linkingRbbname ==null){	
					return null;
				}
				
				// An id beats a name, and only the block form is used here even if a block group
				// is configured. For example, linkingId 42 gives "RBBORDERID=42", and no id with
				// linkingRbbname "X" gives "RBBNAME=X".
				linkParam1= (linkingId !=null) ?  ("RBBORDERID="+linkingId.toString()) : "RBBNAME="+linkingRbbname ;
				return getUnknownProtocolDrilldownLink(request,key,linkParam1);
			}
			return null;
		}
		ProductBundle bundle=ProductBundle.getInstance();
		String othersString=bundle.getString("Export.Others");
		String totalString=bundle.getString("Export.Total");
		
		// Others and Total rows are compared case-insensitively. They leave myLink null, so the
		// method returns null for them.
		if(!othersString.equalsIgnoreCase(key) && !totalString.equalsIgnoreCase(key)){
			
			
			myLink =new StringBuffer();
			// The base URL is resolved in this order: askmeReport=true forces report.do; otherwise
			// the baseurl parameter; then the gLinkGeneratorBaseURL request attribute; then the
			// baseUrl parameter plus ".do"; and finally mindex.do.
			String baseUrl = request.getParameter("baseurl");
			String isAskmeRelated = request.getParameter("askmeReport");
			if("true".equals(isAskmeRelated)){
				baseUrl="report.do";
			}
			if( baseUrl == null ){
				baseUrl = (String)request.getAttribute("gLinkGeneratorBaseURL");	
			}
			
			
			if(baseUrl == null){
				baseUrl=(request.getParameter("baseUrl") != null) ? (request.getParameter("baseUrl")+".do") :"mindex.do";
			}
			
			myLink.append(baseUrl);
			
			
			
			
			// Ensures the next parameter can be appended directly. "report.do" becomes
			// "report.do?", "mindex.do?context=Security" becomes "mindex.do?context=Security&",
			// and a URL already ending in "&" is left as is.
			if((myLink.indexOf("?"))<0){
				myLink.append("?");
			}
			else if(myLink.charAt(myLink.length()-1)!='&'){
				myLink.append("&");
			}
			
			// The block's fixed CRITERIA is inserted right after the first "?", ahead of anything
			// appended later. For example, "mindex.do?" with CRITERIA "a=1" becomes
			// "mindex.do?a=1&".
			String defaultCrt = (String)graphRow.get("CRITERIA");
			if(defaultCrt != null){
				int index = myLink.indexOf("?");
				myLink.insert(index+1,defaultCrt+"&");
			}
			
			 // The report dispatch parameters are added only when the base URL does not already
			 // choose a target with url= and is not cd.do.
			 if((myLink.indexOf("url=")<0) && (myLink.indexOf("cd.do")<0)){
				myLink.append("url=report&applyTimeCriteria=true&");
			}

			// A block group wins over a single block, and a resolved id wins over a name. For
			// example, group "G" with linkingId 7 gives "RBBGID=7", and block "B" with no id gives
			// "RBBNAME=B".
			String linkTo= (linkingRbbgname!=null) ? (linkingId != null) ?  ("RBBGID="+linkingId.toString()) : "RBBGNAME="+linkingRbbgname  : (linkingId != null) ?  ("RBBORDERID="+linkingId.toString()) : "RBBNAME="+linkingRbbname ;
			
			myLink.append(linkTo);
			
			
			// getCriteria with isValue true returns this cell row's value for the first configured
			// column. quoteReplacement puts a backslash before each '\' and '$' in it before the
			// DNS lookup and URL encoding.
			String valueCrt=(String)getCriteria(graphRow,prop,true);
			
				
			if(valueCrt !=null){
			valueCrt = Matcher.quoteReplacement(valueCrt);
			myLink.append("&value=");
				
				// The value is passed through the shared DNSResolverThread series lookup, and
				// whatever object comes back is URL-encoded with its toString form.
				Object valueParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
				myLink.append(encodeParamValue(valueParam));
			}
						
				// Carries the current drill-down context forward. An incoming value or series is
				// renamed prevValue or prevSeries so that it does not clash with the new value and
				// series this link sets. Absent parameters are skipped, and each value present is
				// UTF-8 URL-encoded.
				String[] toAdd={"reportId","series","value","pGroup","displayName","baseUrl","baseurl","context"};
				for(int i=0,length=toAdd.length ; i<length;i++){
				String keyToAdd =toAdd[i];
					String valueToAdd=request.getParameter(keyToAdd);
					if(("value".equals(keyToAdd)) && (valueToAdd != null) ){
						keyToAdd="prevValue";
					}
					if(("series".equals(keyToAdd)) && (valueToAdd != null) ){
						keyToAdd="prevSeries";
					}
					if (valueToAdd != null){
						myLink.append("&");
						myLink.append(keyToAdd);
						myLink.append("=");
						myLink.append(encodeParamValue(valueToAdd));
					}
					
				}
			// The series comes from the second configured column when the request has none yet.
			// For example, XCOLUMN "Protocol,Host" gives value=prop(Protocol) and
			// series=prop(Host). Otherwise, when a series is already present or no second column
			// exists, the clicked value is reused as the series.
			String secondStrCrt=(String)getCriteria(graphRow,prop,false);
			if( (request.getParameter("series") == null) && (secondStrCrt !=null) ){
						myLink.append("&");
						myLink.append("series=");
						Object seriesParam = DNSResolverThread.getInstance().getDNSValueSeries(secondStrCrt);
						myLink.append(encodeParamValue(seriesParam));
			}else if (valueCrt !=null) {
						myLink.append("&");
						myLink.append("series=");
				        Object seriesParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
			 			myLink.append(encodeParamValue(seriesParam));
			}
			if("true".equals(isAskmeRelated)){
				myLink.append("&askmeReport=true");
			}
			// fwaas request so add the eeFwd param
			if("fwaas".equals(request.getHeader("reqFrm"))){
				// For requests marked with the fwaas header, eeFwd=true is added except when the
				// link points at mindex.do.
				if(myLink.indexOf("mindex.do") < 0){
					myLink.append("&eeFwd=true");
				}
			}
		}
		return (myLink != null) ?  myLink.toString() : null;
	}
		// Builds getDiff.do links for configuration-change, conflict and profile-specific blocks,
		// using the cell text key as a modification time or display name. Most branches return
		// early. Quick View blocks and the fallback branch continue to the shared configType,
		// conflict and modTime suffixes below.
		private String getLink(HttpServletRequest request,String key,Properties prop,String rptId,String rbbname) 
{
		// Parameter values in this method are concatenated without URL encoding.
		StringBuffer myLink=new StringBuffer();
		String displayName=request.getParameter("displayName");
		String baseUrl = (String)request.getParameter("baseurl");
		if(baseUrl == null){
			baseUrl = (String)request.getAttribute("gLinkGeneratorBaseURL");	
		}
		if(baseUrl == null){
			baseUrl=(request.getParameter("baseUrl") != null) ? (request.getParameter("baseUrl")+".do") :"mindex.do";
		}

		// A Quick View block matches by substring and takes its display name from the request. It
		// then falls through to the suffixes below.
		if(rbbname.indexOf("Quick View") > -1){
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
		}
		else if(rbbname.equals("Change Mgmt Rpt Profile Specific")){
			myLink.append("getDiff.do?reportType=general&displayName="+key+"&eeFwd=true");
			return myLink.toString();
		}
		else if(rbbname.equals("Config Changes Overview Drill Down")){
			displayName=request.getParameter("value");
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
			myLink.append("&modTime="+key);
			return myLink.toString();

		}
		else if(rbbname.equals("Configuration Changes") || rbbname.equals("Drill down Config Change Report")){
			// The configuration type comes from the properties key "Type". A missing key yields
			// the text "null" in the URL.
			String configType=prop.getProperty("Type");
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&configType="+configType+"&eeFwd=true");
			myLink.append("&modTime="+key);
			return myLink.toString();

		}
		else if(rbbname.equals("Compliance Tab Startup_Running Conflict")){
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
			myLink.append("&modTime="+key);
			myLink.append("&conflictReport=true");
			return myLink.toString();

		}
		else{
			// The fallback goes through the resolved base URL with
			// url=getDiff&reportType=fromLeftTree. A base starting with mindex.do gets
			// eeFwdJsp=true, and any other base gets eeFwd=true.
			myLink.append(baseUrl);
			if((myLink.indexOf("?"))<0){
				myLink.append("?");
			}
			else if(myLink.charAt(myLink.length()-1)!='&'){
				myLink.append("&");
			}
			myLink.append("url=getDiff&reportType=fromLeftTree&reportId="+rptId+"&displayName="+displayName);

            if(baseUrl.startsWith("mindex.do")){
                myLink.append("&eeFwdJsp=true");
            }
			else{
					myLink.append("&eeFwd=true");
			}
		}


		
		// Reached only from the Quick View and fallback branches. A name that ends with, but is
		// not exactly, "Configuration Changes" adds configType=startup if it contains "Startup",
		// and running otherwise. For example, "Startup Configuration Changes" gives
		// configType=startup.
		if((rbbname.endsWith("Configuration Changes")) && (!rbbname.equals("Configuration Changes"))){
			String configCrit=null;
			if(rbbname.indexOf("Startup") > -1){
				configCrit="configType=startup";
			}
			else{
				configCrit="configType=running";
			}
			myLink.append("&"+configCrit);

		}
		else if(rbbname.endsWith("Conflict")){
			// Names ending in "Conflict" are flagged as conflict reports for the diff view.
			myLink.append("&conflictReport=true");

		}

		// myLink was created at the start and is never null, so this returns the string with the
		// modification time as its last parameter.
		myLink.append("&modTime="+key);
		return (myLink != null) ?  myLink.toString() : null;
	}

 	// Picks the chart's category column: YCOLUMN for horizontalBar3D, XCOLUMN otherwise. The
 	// column text may hold "first,second"; isValue selects the first part, otherwise the second.
 	// Without a usable comma, the value side gets the whole text and the series side gets null.
 	// The chosen column name is then looked up in prop. For example, "Protocol,Host" with isValue
 	// false returns prop.get("Host").
 	private Object getCriteria(Row graphRow,Properties prop,boolean isValue){
 		
		String gType=(String)graphRow.get("GRAPHTYPE");
 		String col=null;
 		String toReturn=null;
 		if("horizontalBar3D".equals(gType)){
 			col=(String)graphRow.get("YCOLUMN");
 		}else{
 			col=(String)graphRow.get("XCOLUMN");
 		}
 		// In the security events overview drill-down, the Priority column is read from the
 		// Severity property.
 		if(("Priority".equals(col)) && ("Security Events Overview Drill Down".equals((String)graphRow.get("RBBNAME")))){
 			col="Severity";
 		}
 		
 		int totalLen=col.length();
 		int indexOfComma=col.indexOf(",");
 		// A comma at position 0 counts as no comma, so ",Host" is looked up whole for the value
 		// and gives null for the series.
 		if((indexOfComma>0) && (indexOfComma<totalLen)){
 			
 			toReturn=(isValue) ? col.substring(0,indexOfComma) : col.substring(indexOfComma+1,totalLen);
 		}
 		else{
 			toReturn=(isValue) ? col : null;
 		}
 	 return (toReturn != null) ? prop.get(toReturn) : null;	
 	}
 	// URL-encodes as UTF-8, so "a b&c" becomes "a+b%26c". If encoding throws, the unencoded
 	// toString is returned instead.
 	private String encodeParamValue(Object param){
 		try{
 			param =  URLEncoder.encode(param.toString(),"UTF-8");
 		}
 		catch(Exception e){}
 		return param.toString();
 	}
 	private boolean isRelativeUrl(String url){
 		String u = url.replaceAll("[\\x00-\\x20]","").replace('\\','/');
 		if(u.startsWith("//")){
 			return false;
 		}
 		int colon = u.indexOf(':');
 		if(colon < 0){
 			return true;
 		}
 		// Matcher.find locates the first '/', '?' or '#'. If none exists, the URL has a colon but
 		// no path marker and counts as not relative.
 		Matcher m = Pattern.compile("[/?#]").matcher(u);
 		return m.find() && m.start() < colon;
 	}
 	// Builds the link for an "Unknown" protocol row under SQL type 5. The base is the baseUrl
 	// parameter, or rgroup.do for askme reports, with ".do" ensured; then come url=rgroup, the
 	// target parameter, the carried-over request parameters and logFormat=u. For example, with no
 	// baseUrl and linkParam "RBBNAME=X", the link starts
 	// "mindex.do?url=rgroup&applyTimeCriteria=true&RBBNAME=X".
 	private String getUnknownProtocolDrilldownLink(HttpServletRequest request,String key,String linkParam){
 		
 		
 		StringBuffer myLink=new StringBuffer();
 		// This reads baseUrl, not baseurl, and ignores gLinkGeneratorBaseURL, unlike the generic
 		// getLink.
 		String baseurl=(request.getParameter("baseUrl") != null) ? request.getParameter("baseUrl") :"mindex.do";
 		String isAskmeRelated = request.getParameter("askmeReport");
		if("true".equals(isAskmeRelated)){
			baseurl="rgroup.do";
		}
 		myLink.append((baseurl.endsWith(".do") )? baseurl :baseurl+".do");
 		myLink.append("?");
 		myLink.append("url=rgroup&applyTimeCriteria=true&");
 		myLink.append(linkParam);
 		// Unlike the generic getLink, value and prevValue are passed on under their own names, so
 		// the target receives the current drill-down unchanged.
 		String[] toAdd={"reportId","prevValue","value","displayName"};
 		for(int i=0,length=toAdd.length ; i<length;i++){
 			String keyToAdd =toAdd[i];
 			String valueToAdd=request.getParameter(keyToAdd);
 			if(valueToAdd != null ){
 				myLink.append("&");
 				myLink.append(keyToAdd);
 				myLink.append("=");
 				myLink.append(encodeParamValue(valueToAdd));
 			}
 		}
 		myLink.append("&logFormat=u");
 		if("fwaas".equals(request.getHeader("reqFrm"))){
 			if(myLink.indexOf("mindex.do") < 0){
 				myLink.append("&eeFwd=true");
 			}
 		}
 		if("true".equals(isAskmeRelated)){
 			myLink.append("&askmeReport=true");
 		}
 		return myLink.toString();
 	}
 	// A shared resolver instance taken when the page object is created and used by replaceString
 	// for host-name substitution.
 	private DNSResolverThread dashIpDNSHash = DNSResolverThread.getInstance();
 	private String replaceString(String title,HttpServletRequest request)
	{	
		// Only word characters are allowed between the braces, so "${a-b}" stays in the title
		// untouched.
		String findPattern="\\$\\{(\\w+)\\}";
		Pattern p = Pattern.compile(findPattern);
		StringBuffer sb = new StringBuffer();
		Matcher m=p.matcher(title);
		while(m.find()){
			String toBeReplaced = m.group(1);
			Object replacement = request.getParameter(toBeReplaced);
			if(replacement ==null){
				replacement = (Object) toBeReplaced;
			}
			String dnsValue = dashIpDNSHash.hashContainsDNS(replacement.toString());
			if(dnsValue != null){
				replacement = dnsValue;
			}
			// the value is inserted literally, '$' and '\' have no special meaning
			m.appendReplacement(sb,Matcher.quoteReplacement(replacement.toString()));
		}
		// appendTail copies the text after the last placeholder; without it the end of the title
		// would be lost.
		m.appendTail(sb);
		title=sb.toString();
		return title;
	}

	

	// Cuts a string to its first 20 characters. It needs at least 20 characters, and its only
	// caller invokes it only for strings longer than 20. Null or empty input returns "".
	private String trimString(String toTrim){
		if(( toTrim == null) || (toTrim.equals(""))){
			return "";
		}
		if(toTrim.length() > 0){
			return toTrim.substring(0,20);
		}
		else{
			return "";
		}

	}

	// escapes text for use inside a quoted JavaScript string literal
	private String escapeJs(Object value){
		// A null value returns null. '<' and '>' become \x3c and \x3e so the text cannot end an
		// enclosing script block. U+2028 and U+2029 are escaped because JavaScript string literals
		// treat them as line breaks.
		if(value == null){
			return null;
		}
		String text = value.toString();
		StringBuilder sb = new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char ch = text.charAt(i);
			switch(ch){
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\x3c"); break;
				case '>': sb.append("\\x3e"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	// escapes text for use in HTML content and attribute values
	private String escapeHtml(Object value){
		// A null value returns null, and JspWriter.print then writes the text "null". Only the
		// five characters < > & " ' are replaced.
		if(value == null){
			return null;
		}
		String text = value.toString();
		StringBuilder sb = new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char ch = text.charAt(i);
			switch(ch){
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}


    // One JspFactory is shared by all requests. It supplies and later takes back each request's
    // PageContext.
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    // Lists the included fragments this page depends on, returned by getDependants so the
    // container can check them for changes.
    private static List _jspx_dependants;

    static {
        _jspx_dependants = new ArrayList(2);
        _jspx_dependants.add("/WEB-INF/jsp/tablelink.jspf");
        _jspx_dependants.add("/WEB-INF/jsp/viewAll.jspf");
    }

    private ExpressionFactory _el_expressionfactory;
    private AnnotationProcessor _jsp_annotationprocessor;

    public Object getDependants() {
        return _jspx_dependants;
    }

    // Looks up the EL expression factory and the annotation processor once. The processor is
    // handed to AnnotationHelper for every tag handler's postConstruct and preDestroy calls.
    public void _jspInit() {
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    public void _jspDestroy() {
    }

    // Handles one request. It wraps the page in the cache tag, loads the report blocks from
    // request parameters, and for each block writes a title, optionally a chart, and optionally a
    // table with links, a footer link and no-data messages. Any throwable ends in the outer catch,
    // which clears the buffer and passes it to the page's error handling.
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            response.setContentType("text/html");
            // Asks for a session, an 8192-byte buffer and automatic flushing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("<!--$Id$-->\n\n");
// Cache tag configuration: 180 seconds, session scope, group "reports". When doStartTag returns
// SKIP_BODY, as on a cache hit, none of the report body below runs.
CacheTag _jspx_th_cache_0 = new CacheTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cache_0);
_jspx_th_cache_0.setPageContext(_jspx_page_context);
_jspx_th_cache_0.setParent(null);

_jspx_th_cache_0.setTime(180);

_jspx_th_cache_0.setScope("session");

_jspx_th_cache_0.setGroups("reports");
// Counts BodyContent writers pushed by this tag and its nested tags, so the catch block can pop
// exactly that many and restore the page writer.
int[] _jspx_push_body_count_cache_0 = new int[] { 0 };
try {
int _jspx_eval_cache_0 = _jspx_th_cache_0.doStartTag();
if (_jspx_eval_cache_0 != Tag.SKIP_BODY) {
	// Only when the tag asks for buffered body content is out redirected into a BodyContent, and
	// the counter is raised to match.
	if (_jspx_eval_cache_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_cache_0.setBodyContent((BodyContent) out);
		_jspx_th_cache_0.doInitBody();
	}
	int evalDoAfterBody;
	do {
out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
// setBundle must run before any fmt:message tag, because it makes MessageResources the bundle
// those tags read.
if (setBundle(_jspx_th_cache_0, _jspx_page_context))
				return;
out.write("\n\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\">\n\nfunction showDiff(url)\n{\n\tlocation.href=url;\t\n}\n\n</script>\n<head>\n");
out.write("<!--$Id$-->\n\n\n\n\n\n");
out.write('\n');
out.write('\t');
out.write('\n');
out.write('\n');
out.write('\n');
 
	ProductBundle bundle=ProductBundle.getInstance();
	String othersString=bundle.getString("Export.Others");
	String totalString=bundle.getString("Export.Total");
	
	// The chart width is half of (width parameter minus 100), falling back to 330. For example,
	// width=1000 gives 450, width=80 gives -20 and so 330, and a missing or non-numeric width
	// throws NumberFormatException and also gives 330.
	int width = 330;
	try{
			width = Integer.parseInt(request.getParameter("width"))-100;
		width = (width >0) ?  width/2 : 330;
	}
	catch(NumberFormatException nfe){
		width = 330;
}
	
	// This flag reads reqFrm as a request parameter, while the link builders read it as a request
	// header.
	boolean isReqFrmAdminServer = ("fwaas".equals(request.getParameter("reqFrm")));
	//just in case this parameter is present lets remove it
	request.getParameterMap().remove("eeFwdJsp");
	request.getParameterMap().remove("eeFwd");
 	// Placeholder row; the block loop below reassigns it for each block.
 	Row row= new Row("ReportBuildingBlock");
 	DataObject dobj=null;
 	String rbbg_title=null;
 	String rbbg_description=null;
 	String rbbOrderId = request.getParameter("RBBORDERID");
 	String rptId=null;
 	// Loading by RBBORDERID requires a numeric value; a non-numeric one throws here and ends in
 	// the outer error handling. reportId is optional, and a missing or non-numeric value leaves it
 	// null.
 	if(rbbOrderId != null){
 		Long orderId = new Long(rbbOrderId);
 		rptId=request.getParameter("reportId");
 		Long reportId=null;
 		try{
 			reportId=new Long(rptId);
 		}catch(NumberFormatException nfe){}
		
 		// The loaded DataObject is stored as page attribute _DO for the tags rendered below.
 		dobj = LaUtil.getDOFromRBBOrderId(orderId,reportId);

 		pageContext.setAttribute("_DO",dobj);
 	}else{
	 	// With neither RBBORDERID nor RBBNAME the page stops after the script header. The cache
	 	// tag's finally block still runs because this return is inside its try.
	 	if(request.getParameter("RBBNAME")==null){
 			return;		

		}
 	
 	
		String name=request.getParameter("RBBNAME");
 		rptId=request.getParameter("reportId");
 		Long reportId=null;
 		try{
 			reportId=new Long(rptId);
 		}catch(NumberFormatException nfe){}
		
 		dobj = LaUtil.getDO(name,reportId);
 	
 		pageContext.setAttribute("_DO",dobj);
 	}

	// Anything other than "Security", in any letter case, is treated as Traffic.
	String context = request.getParameter("context");
	context = ("Security".equalsIgnoreCase(context)) ? "Security" : "Traffic"; 	
	//if true then only the table is shown, without the graph
	
	String showOnlyTable =  request.getParameter("sOT");
	String baseurl=null;
 // The decoded baseurl becomes the base for links on this page. For the Security context,
 // context=Security is appended with the right separator: "x?" gives "x?context=Security",
 // "mindex.do" gives "mindex.do?context=Security", and any other text gets "&context=Security".
 if(request.getParameter("baseurl") != null){
	baseurl = URLDecoder.decode(request.getParameter("baseurl"));
 	
 	if("Security".equalsIgnoreCase(context)){
 		if(baseurl.endsWith("?")){
 			baseurl+="context=Security";
 		}
 		else if(baseurl.endsWith(".do")){
 			baseurl+="?context=Security";
 		}
 		else{
 			baseurl+="&context=Security";
 		}
 	}
 	// The generic getLink reads this request attribute when no baseurl parameter is present.
 	request.setAttribute("gLinkGeneratorBaseURL",baseurl);
 }
 
	
	out.write("\n\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n\n</head>\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n");
	// Each ReportBuildingBlock row produces one outer table section. A missing or empty DataObject
	// produces only the page header.
	if(dobj != null && (!dobj.isEmpty())){
 		
		Iterator rbb=dobj.getRows("ReportBuildingBlock");
		

		while(rbb.hasNext()){
			row=(Row)rbb.next();
			String rbbname=(String)row.get("RBBNAME");
			Long orderID=(Long)row.get("ORDERID");
			String rbb_title;
			String rbb_description;
			String rbb_type;
//if it is Edit User page don't show any table in it
                if(rbbname.equalsIgnoreCase("Edit_UserDetails")){
                        continue;
                }

 			// TITLE, DESCRIPTION and DISPLAYTYPE are read per block. DISPLAYTYPE must be non-null,
 			// since it is compared with equals below.
 			rbb_title=(String)row.get("TITLE");
			rbb_description=(String)row.get("DESCRIPTION");
			rbb_type=(String)row.get("DISPLAYTYPE");
			rbb_title=replaceString(rbb_title,request);
            // The localized title is looked up under the block name followed by ".RBBTitle".
            String i18nRBBTitle = rbbname+".RBBTitle";
			// These name-based flags later decide the footer link, the no-data message and whether
			// premium licensing applies.
			boolean unusedRBB=(rbbname.indexOf("UnUsed Ru") >=0);
            boolean changeMgmtRBB=(rbbname.endsWith("Configuration Changes"));
            boolean vpnRawReport = (rbbname.indexOf("VPN_Default_LSR") >= 0);
            boolean conflictRBB=(rbbname.endsWith("Conflict"));
		
		
	out.write("\n\t\n<table width=\"100%\" class=\"marginBottom60\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr>    \n     <td height=\"21\" class=\"graphTitle\" style=\"font-size:13px;\"><a name=\"");
	// The expanded title also serves as the anchor name, so it is HTML-escaped for the attribute.
	out.print(escapeHtml(rbb_title));
	out.write("\"></a>&nbsp;\n\t\t\n\t\t");

	try{
				// An empty title writes nothing. Otherwise the localized message is tried, and any
				// exception, such as a missing key, falls back to printing the escaped expanded
				// title.
				if(!"".equals(rbb_title)){
	
	out.write("\n\t\t\t\t\t");
MessageTag _jspx_th_bean_message_0 = new MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_0);
_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
_jspx_th_bean_message_0.setParent(_jspx_th_cache_0);

_jspx_th_bean_message_0.setKey(i18nRBBTitle);
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_bean_message_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
	return ;
}
_jspx_th_bean_message_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);

	out.write("\t\n\t\t\t\t");

	}}catch(Exception e){
	
	out.write("\n\t\t\t\t");
	out.print(escapeHtml(rbb_title));
	out.write("\t\t\t\t\n\t\t\t");

	}
	
	out.write("\t\n\t\t</td>\n  \n        </tr>\n              \t\t\n\t");
	
				String linkingRbbname=null;
				String linkingRbbgname=null;
				String graphType=null;
				String xcolumn=null;
				String ycolumn=null;
				String mcolumn=null;
				String xlabel=null;
				String ylabel=null;
				Row graphRow=null;
				// Only blocks with a chart have a graph options row loaded here. getFirstRow finds
				// the RBBGraphOptions row joined to the current block row. For TABLE blocks the
				// row is fetched later in the table section.
				if(rbb_type.equals("BOTH") || rbb_type.equals("GRAPH")){
					Row graphOptionsRow= new Row("RBBGraphOptions");

					graphOptionsRow.set("RBBNAME",rbbname);
					graphRow=dobj.getFirstRow("RBBGraphOptions",row);

	 			graphType=(String)graphRow.get("GRAPHTYPE");
				xcolumn=(String)graphRow.get("XCOLUMN");
				ycolumn=(String)graphRow.get("YCOLUMN");
				mcolumn=(String)graphRow.get("MCOLUMN");
				xlabel=(String)graphRow.get("XLABEL");
				ylabel=(String)graphRow.get("YLABEL");

				linkingRbbname=(String)graphRow.get("LINKINGRBBNAME");	
				linkingRbbgname=(String)graphRow.get("LINKINGRBBGNAME");

				}
 		
				// Axis labels are localized under "JFree.Chart." plus the label with '#' and ':'
				// removed and trimmed; for example, "Hits :" looks up "JFree.Chart.Hits". Any
				// failure, including a null label on table-only blocks, keeps the raw labels.
				String myXlabel="";
				String myYlabel="";
				try{
					ResourceBundle rb=bundle.getBundle();	
					myXlabel=rb.getString("JFree.Chart."+xlabel.replaceAll("#","").replaceAll(":","").trim());
					myYlabel=rb.getString("JFree.Chart."+ylabel.replaceAll("#","").replaceAll(":","").trim());
				}catch(Exception ex){
					myXlabel=xlabel;
					myYlabel=ylabel;
				}
				// The chart is drawn only for GRAPH or BOTH blocks, and not when sOT=true asks for
				// the table alone.
				if(( rbb_type.equals("BOTH") || rbb_type.equals("GRAPH") ) && (!"true".equals(showOnlyTable)) ){
				
	out.write("\n\t\t<tr> \n\t\t<td style=\"padding:5px;border-bottom:0px\" class=\"GraphEle\"> \n\t\t\t<div class=\"alignC\">\n\t\t<!-- TODO default useparams is set to true -->\n\n\t\t");
// The graph tag is given the block name, chart settings and the attribute name DATA_<name> under
// which the chart dataset is looked up below.
GraphTag _jspx_th_fa_graph_0 = new GraphTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_graph_0);
_jspx_th_fa_graph_0.setPageContext(_jspx_page_context);
_jspx_th_fa_graph_0.setParent(_jspx_th_cache_0);

_jspx_th_fa_graph_0.setRbbname(rbbname);

_jspx_th_fa_graph_0.setTitle(rbb_title);

_jspx_th_fa_graph_0.setType(graphType);

_jspx_th_fa_graph_0.setXcolumn(xcolumn);

_jspx_th_fa_graph_0.setYcolumn(ycolumn);

_jspx_th_fa_graph_0.setMcolumn(mcolumn);

_jspx_th_fa_graph_0.setAttribute(("DATA_"+rbbname));

_jspx_th_fa_graph_0.setUseparams("true");
_jspx_th_fa_graph_0.doStartTag();
if (_jspx_th_fa_graph_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_graph_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_graph_0);
	return ;
}
_jspx_th_fa_graph_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_graph_0);
out.write("\n\t\t\n\t\t");

		// Copies the DATA_<name> dataset to TABLE_DATA_<name>, the name the table section reads.
		// For table-only blocks, TableTag fills that attribute instead.
		pageContext.setAttribute(("TABLE_"+"DATA_"+rbbname) ,pageContext.findAttribute(("DATA_"+rbbname)));
		
		
		// verticalBar3D charts are drawn without a legend.
		boolean showLegend=!("verticalBar3D".equals(graphType));
			
	out.write("\n\n\t\t\t");
// The chart id GRAPH_<name> must match the chartid of the image tag below, and the producer id
// DATA_<name> must match the dataset attribute. Renaming one of these requires renaming its
// partner.
SimpleChartTag _jspx_th_cewolf_simpleChart_0 = new SimpleChartTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_simpleChart_0);
_jspx_th_cewolf_simpleChart_0.setPageContext(_jspx_page_context);
_jspx_th_cewolf_simpleChart_0.setParent(_jspx_th_cache_0);

_jspx_th_cewolf_simpleChart_0.setId(("GRAPH_"+rbbname));

_jspx_th_cewolf_simpleChart_0.setType(graphType);

_jspx_th_cewolf_simpleChart_0.setShowlegend(showLegend);

_jspx_th_cewolf_simpleChart_0.setXaxislabel(myXlabel);

_jspx_th_cewolf_simpleChart_0.setYaxislabel(myYlabel);
int _jspx_eval_cewolf_simpleChart_0 = _jspx_th_cewolf_simpleChart_0.doStartTag();
if (_jspx_eval_cewolf_simpleChart_0 != Tag.SKIP_BODY) {
	int evalChartBody;
	do {
out.write("\n\t\t\t");
// Sets the chart background to a gradient from (0,0) to (300,0); both ends are white.
if (gradientPaint(_jspx_th_cewolf_simpleChart_0, _jspx_page_context))
					return;
out.write("\n\t\t\t");
DataTag _jspx_th_cewolf_data_0 = new DataTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_data_0);
_jspx_th_cewolf_data_0.setPageContext(_jspx_page_context);
_jspx_th_cewolf_data_0.setParent(_jspx_th_cewolf_simpleChart_0);
int _jspx_eval_cewolf_data_0 = _jspx_th_cewolf_data_0.doStartTag();
if (_jspx_eval_cewolf_data_0 != Tag.SKIP_BODY) {
	int evalDataBody;
	do {
out.write("\n\t\t\t\t");
ProducerTag _jspx_th_cewolf_producer_0 = new ProducerTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_producer_0);
_jspx_th_cewolf_producer_0.setPageContext(_jspx_page_context);
_jspx_th_cewolf_producer_0.setParent(_jspx_th_cewolf_data_0);

_jspx_th_cewolf_producer_0.setId(("DATA_"+rbbname));
// The producer's cache is turned off.
_jspx_th_cewolf_producer_0.setUsecache(false);
_jspx_th_cewolf_producer_0.doStartTag();
if (_jspx_th_cewolf_producer_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_producer_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_0);
	return ;
}
_jspx_th_cewolf_producer_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_producer_0);
out.write("\n\t\t\t");
		evalDataBody = _jspx_th_cewolf_data_0.doAfterBody();
	} while (evalDataBody == IterationTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_cewolf_data_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_data_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_0);
	return ;
}
_jspx_th_cewolf_data_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_data_0);
out.write("\n\t\t  \t");
ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_0 = new ChartPostProcessorTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_0);
_jspx_th_cewolf_chartpostprocessor_0.setPageContext(_jspx_page_context);
_jspx_th_cewolf_chartpostprocessor_0.setParent(_jspx_th_cewolf_simpleChart_0);

// The chart post-processor is looked up under DATA_<name>_cpp.
_jspx_th_cewolf_chartpostprocessor_0.setId(("DATA_"+rbbname+"_cpp"));
_jspx_th_cewolf_chartpostprocessor_0.doStartTag();
if (_jspx_th_cewolf_chartpostprocessor_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_chartpostprocessor_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_0);
	return ;
}
_jspx_th_cewolf_chartpostprocessor_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartpostprocessor_0);
out.write("\n\t\t\t");
		evalChartBody = _jspx_th_cewolf_simpleChart_0.doAfterBody();
	} while (evalChartBody == IterationTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_cewolf_simpleChart_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_simpleChart_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_simpleChart_0);
	return ;
}
_jspx_th_cewolf_simpleChart_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_simpleChart_0);
out.write("\n\t\t\t");
ChartImgTag _jspx_th_cewolf_img_0 = new ChartImgTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_img_0);
_jspx_th_cewolf_img_0.setPageContext(_jspx_page_context);
_jspx_th_cewolf_img_0.setParent(_jspx_th_cache_0);

// The image renders the chart registered above as GRAPH_<name> through the "graphs" renderer,
// using the computed width and a fixed height of 200.
_jspx_th_cewolf_img_0.setChartid(("GRAPH_"+rbbname));

_jspx_th_cewolf_img_0.setRenderer("graphs");

_jspx_th_cewolf_img_0.setWidth(width);

_jspx_th_cewolf_img_0.setHeight(200);
int _jspx_eval_cewolf_img_0 = _jspx_th_cewolf_img_0.doStartTag();
if (_jspx_eval_cewolf_img_0 != Tag.SKIP_BODY) {
	if (_jspx_eval_cewolf_img_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_cewolf_img_0.setBodyContent((BodyContent) out);
		_jspx_th_cewolf_img_0.doInitBody();
	}
	int evalImgBody;
	do {
out.write("\n\t\t\t\n\t\t");

							// Without a linking block or group, the image map carries only
							// tooltips. Otherwise the link generator DATA_<name>_glink is added
							// too, so chart areas can be clicked to drill down.
							if(linkingRbbgname == null && linkingRbbname == null ){
							
	out.write("\n\t\t\t\t");
	ChartMapTag _jspx_th_cewolf_chartmap_0 = new ChartMapTag();
	AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_chartmap_0);
	_jspx_th_cewolf_chartmap_0.setPageContext(_jspx_page_context);
	_jspx_th_cewolf_chartmap_0.setParent(_jspx_th_cewolf_img_0);
	_jspx_th_cewolf_chartmap_0.setTooltipgeneratorid(("DATA_"+rbbname+"_toolTip"));
	_jspx_th_cewolf_chartmap_0.doStartTag();
	if (_jspx_th_cewolf_chartmap_0.doEndTag() == Tag.SKIP_PAGE) {
		_jspx_th_cewolf_chartmap_0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartmap_0);
		return ;
	}
	_jspx_th_cewolf_chartmap_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartmap_0);
	out.write("\n\t\t\t");

								}
								else{
							
	out.write("\n\t\t\t\t");
	ChartMapTag _jspx_th_cewolf_chartmap_1 = new ChartMapTag();
	AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_chartmap_1);
	_jspx_th_cewolf_chartmap_1.setPageContext(_jspx_page_context);
	_jspx_th_cewolf_chartmap_1.setParent(_jspx_th_cewolf_img_0);
	_jspx_th_cewolf_chartmap_1.setLinkgeneratorid(("DATA_"+rbbname+"_glink"));
	_jspx_th_cewolf_chartmap_1.setTooltipgeneratorid(("DATA_"+rbbname+"_toolTip"));
	_jspx_th_cewolf_chartmap_1.doStartTag();
	if (_jspx_th_cewolf_chartmap_1.doEndTag() == Tag.SKIP_PAGE) {
		_jspx_th_cewolf_chartmap_1.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartmap_1);
		return ;
	}
	_jspx_th_cewolf_chartmap_1.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_chartmap_1);
	out.write("\n\t\t\t");

								}
							
	out.write("\t\n\t\t\t");
		evalImgBody = _jspx_th_cewolf_img_0.doAfterBody();
	} while (evalImgBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_cewolf_img_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_cewolf_img_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_img_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_img_0);
	return ;
}
_jspx_th_cewolf_img_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_img_0);
out.write("\n\t</div>\n\n\t");
 }



	// onlyGraph=true suppresses the table section entirely.
	String onlyGraph = request.getParameter("onlyGraph");

    if( (rbb_type.equals("BOTH") || rbb_type.equals("TABLE")) && (!"true".equals(onlyGraph))){
    
		// shdShowNoData stays true until the first cell is rendered. shdMoreData turns false when
		// an "Others" row appears, which enables the footer link. divid uses the name's hashCode,
		// which can be negative, as the base for the show, hide and content element ids.
		boolean shdShowNoData=true;
		boolean shdMoreData=true;
		String divid=rbbname.hashCode()+"";
		try{
			// Table-only blocks have no graph row yet, so it is looked up by block name. A failure
			// is only logged; graphRow stays null, and getLink then returns no links.
			if(graphRow == null){
				Row r=new Row("RBBGraphOptions");
				r.set("RBBNAME",rbbname);
				graphRow=dobj.getRow("RBBGraphOptions",r);
			}
		}catch(Exception noRowsExp){
			System.out.println("Exception while reterving RBBGraphOptions for RBBNAME "+rbbname);						
		}
	
	out.write("\t \n\t<tr>\n\t<td valign=\"top\">\n\t");

			Object linkingId=null;

			// linkingId becomes RBBGID from LINKINGRBBGTable when a group is linked, otherwise
			// ORDERID from LINKINGRBBTable. getLink prefers this id over the name.
			if (graphRow != null){
				linkingRbbname=(linkingRbbname != null) ? linkingRbbname : (String)graphRow.get("LINKINGRBBNAME");
				linkingRbbgname=(linkingRbbgname != null) ? linkingRbbgname : (String)graphRow.get("LINKINGRBBGNAME");


				if((linkingRbbgname != null) && dobj.containsTable("LINKINGRBBGTable")){

				linkingId=dobj.getRow("LINKINGRBBGTable",new Criteria(new Column("LINKINGRBBGTable","RBBGNAME"),linkingRbbgname,0)).get("RBBGID");
				}
				else if((linkingRbbname != null) && dobj.containsTable("LINKINGRBBTable")){
				linkingId=dobj.getRow("LINKINGRBBTable",new Criteria(new Column("LINKINGRBBTable","RBBNAME"),linkingRbbname,0)).get("ORDERID");

		                }

			}

			


			// For table-only display, TableTag fills TABLE_DATA_<name>; in the BOTH case the graph
			// branch already copied it.
			if (rbb_type.equals("TABLE") || "true".equals(showOnlyTable)){
				
 	
	out.write("\n\t        ");
 		
 
TableTag _jspx_th_fa_table_0 = new TableTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_table_0);
_jspx_th_fa_table_0.setPageContext(_jspx_page_context);
_jspx_th_fa_table_0.setParent(_jspx_th_cache_0);

_jspx_th_fa_table_0.setRbbname(rbbname);

_jspx_th_fa_table_0.setAttribute(("TABLE_DATA_"+rbbname));

_jspx_th_fa_table_0.setUseparams("true");
_jspx_th_fa_table_0.doStartTag();
if (_jspx_th_fa_table_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_table_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_table_0);
	return ;
}
_jspx_th_fa_table_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_table_0);
out.write("\n    \t");

			 }
			 
			 // When a chart is shown, two toggle links are written, with the "show" one hidden at
			 // first. Both call toggleTheme with divid to switch the content div opened next.
			 if(!(rbb_type.equals("TABLE")) && (!"true".equals(showOnlyTable))){
			 
	out.write("\n\t        <div id='");
	out.print((divid+"_show"));
	out.write("' class=\"paddingLeft5\" style=\"display:none;cursor:hand;cursor:pointer;\" onClick=\"toggleTheme('");
	out.print(divid);
	out.write("')\"><span class=\"blueLink\">");
if (showTableLinkText(_jspx_th_cache_0, _jspx_page_context))
					return;
	out.write("</span></div>                \n        \t<div id='");
	out.print((divid+"_hide"));
	out.write("' class=\"paddingLeft5\" style=\"cursor:hand;cursor:pointer;\"><span class=\"blueLink\" style=\"cursor:hand;cursor:pointer;\" onClick=\"toggleTheme('");
	out.print(divid);
	out.write("')\" >");
if (hideTableLinkText(_jspx_th_cache_0, _jspx_page_context))
					return;
	out.write("</span></div>\t          \n\t\t<div id=\"");
	out.print(divid);
	out.write("\" style=\"display:block\">\n\t");

			}
			else{
				
	// Without a chart the content div is opened without toggles. Both branches leave one div open,
	// which is closed after the table.
	out.write("  \n\t\t\t <div id=\"");
	out.print(divid);
	out.write("\" style=\"display:block\">\n\t\t");

			}

			
			((TableDatasetModel)pageContext.getAttribute(("TABLE_"+"DATA_"+rbbname))).formatData(true);
			
	// The dataset model was just switched with formatData(true) for this rendering, and it is
	// switched back with formatData(false) right after the table.
	out.write("\n\t\n\t\t");
// The table model tag reads TABLE_DATA_<name>. The count and index page attributes are re-read
// after each body pass, since the tag may update them.
TableModelTag _jspx_th_fa_tableModel_0 = new TableModelTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_tableModel_0);
_jspx_th_fa_tableModel_0.setPageContext(_jspx_page_context);
_jspx_th_fa_tableModel_0.setParent(_jspx_th_cache_0);

_jspx_th_fa_tableModel_0.setDataSource(("TABLE_"+"DATA_"+rbbname));
int _jspx_eval_fa_tableModel_0 = _jspx_th_fa_tableModel_0.doStartTag();
if (_jspx_eval_fa_tableModel_0 != Tag.SKIP_BODY) {
	Long recordsCount = null;
	Long startIndex = null;
	Long endIndex = null;
	Integer columnCount = null;
	Integer rowCount = null;
	String userVar = null;
	String originalVar = null;
	if (_jspx_eval_fa_tableModel_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_fa_tableModel_0.setBodyContent((BodyContent) out);
		_jspx_th_fa_tableModel_0.doInitBody();
	}
	recordsCount = (Long)_jspx_page_context.findAttribute("RECORDS_COUNT");
	startIndex = (Long)_jspx_page_context.findAttribute("START_INDEX");
	endIndex = (Long)_jspx_page_context.findAttribute("END_INDEX");
	columnCount = (Integer)_jspx_page_context.findAttribute("COLUMN_COUNT");
	rowCount = (Integer)_jspx_page_context.findAttribute("ROW_COUNT");
	userVar = (String)_jspx_page_context.findAttribute("USER_VAR");
	originalVar = (String)_jspx_page_context.findAttribute("ORIGINAL_VAR");
	int evalTableBody;
	do {
out.write("  \n        \n\t        <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class='clearBoth widgetTable tbl_widget'>\n    \t    \t<tr>\n\t\t\t");
// One header cell is written per column, with its text taken from a message key equal to the
// column's HEADER value.
TableIteratorTag _jspx_th_fa_iterator_1 = new TableIteratorTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_iterator_1);
_jspx_th_fa_iterator_1.setPageContext(_jspx_page_context);
_jspx_th_fa_iterator_1.setParent(_jspx_th_fa_tableModel_0);
int _jspx_eval_fa_iterator_1 = _jspx_th_fa_iterator_1.doStartTag();
if (_jspx_eval_fa_iterator_1 != Tag.SKIP_BODY) {
	Integer columnIndex = null;
	if (_jspx_eval_fa_iterator_1 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_fa_iterator_1.setBodyContent((BodyContent) out);
		_jspx_th_fa_iterator_1.doInitBody();
	}
	columnIndex = (Integer)_jspx_page_context.findAttribute("COLUMN_INDEX");
	int evalHeaderColumnBody;
	do {
out.write("\n\t\t\t");
HeaderDataTag _jspx_th_fa_headerData_0 = new HeaderDataTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_headerData_0);
_jspx_th_fa_headerData_0.setPageContext(_jspx_page_context);
_jspx_th_fa_headerData_0.setParent(_jspx_th_fa_iterator_1);

_jspx_th_fa_headerData_0.setHeaderName("*");
int _jspx_eval_fa_headerData_0 = _jspx_th_fa_headerData_0.doStartTag();
if (_jspx_eval_fa_headerData_0 != Tag.SKIP_BODY) {
	Object headerValue = null;
	if (_jspx_eval_fa_headerData_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_fa_headerData_0.setBodyContent((BodyContent) out);
		_jspx_th_fa_headerData_0.doInitBody();
	}
	headerValue = _jspx_page_context.findAttribute("HEADER");
	int evalHeaderBody;
	do {
out.write("\n\t\t\t<th align=\"left\" height=\"15\">");
if (headerMessageText(_jspx_th_fa_headerData_0, _jspx_page_context))
					return;
out.write("</th>\n\t\t\t");
		evalHeaderBody = _jspx_th_fa_headerData_0.doAfterBody();
		headerValue = _jspx_page_context.findAttribute("HEADER");
	} while (evalHeaderBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_fa_headerData_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_fa_headerData_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_headerData_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_headerData_0);
	return ;
}
_jspx_th_fa_headerData_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_headerData_0);
out.write("\n\t\t\t");
		evalHeaderColumnBody = _jspx_th_fa_iterator_1.doAfterBody();
		columnIndex = (Integer)_jspx_page_context.findAttribute("COLUMN_INDEX");
	} while (evalHeaderColumnBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_fa_iterator_1 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_fa_iterator_1.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_iterator_1.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_iterator_1);
	return ;
}
_jspx_th_fa_iterator_1.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_iterator_1);
out.write("\n\t\t        ");

			// Profile-specific change blocks get an extra header for the view-changes column
			// written at the end of each row.
			if (rbbname.equals("Change Mgmt Rpt Profile Specific")) {
				
	out.write("\n\t\t\t<th style=\"border-right: 1px solid rgb(255, 255, 255);\" align=\"left\" height=\"15\">");
if (viewChangesText(_jspx_th_fa_tableModel_0, _jspx_page_context))
					return;
out.write("</th>\t\t\n\t\t\t");

			}
			
	out.write("\t\n\t\t</tr>\n\t\t");

		// Because && binds tighter than ||, ordinary blocks always list rows. Change-management,
		// conflict and profile-specific blocks list rows only when premium features are enabled;
		// otherwise a permission message row is shown.
		if(!changeMgmtRBB && !conflictRBB && !rbbname.equals("Change Mgmt Rpt Profile Specific") || FirewallLicenseManager.showPremiumFeatures()){
		// totalRow is never reset inside the table, so once a Total cell is seen, every later cell
		// of the table is treated as part of the total row.
		boolean totalRow=false;
		String cssClass="menuItemRow";
		
			// Numbers tooltip spans across the whole table, giving ids such as "5_1" and "5_2" for
			// block order id 5.
			int loopVar=1;
				
	out.write("\n\t\t\t\n\t\t\t\n\t\t\t\n\t\t");
RowTag _jspx_th_fa_rows_0 = new RowTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_rows_0);
_jspx_th_fa_rows_0.setPageContext(_jspx_page_context);
_jspx_th_fa_rows_0.setParent(_jspx_th_fa_tableModel_0);
int _jspx_eval_fa_rows_0 = _jspx_th_fa_rows_0.doStartTag();
if (_jspx_eval_fa_rows_0 != Tag.SKIP_BODY) {
	Integer rowIndex = null;
	if (_jspx_eval_fa_rows_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_fa_rows_0.setBodyContent((BodyContent) out);
		_jspx_th_fa_rows_0.doInitBody();
	}
	rowIndex = (Integer)_jspx_page_context.findAttribute("ROW_INDEX");
	int evalRowBody;
	do {
out.write("\n\t\t<tr>\t\t\t\n\t\t\t");

			// Per-row link state. Link building is tried cell by cell until one yields a link or
			// an "Others" cell sets setLink; after that no later cell in the row builds one.
			boolean setLink=false;
			boolean completeLink=false;
			String toLink =null;
			
out.write('\n');
out.write('\t');
out.write('\t');
TableIteratorTag _jspx_th_fa_iterator_0 = new TableIteratorTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_iterator_0);
_jspx_th_fa_iterator_0.setPageContext(_jspx_page_context);
_jspx_th_fa_iterator_0.setParent(_jspx_th_fa_rows_0);
int _jspx_eval_fa_iterator_0 = _jspx_th_fa_iterator_0.doStartTag();
if (_jspx_eval_fa_iterator_0 != Tag.SKIP_BODY) {
	Integer cellColumnIndex = null;
	if (_jspx_eval_fa_iterator_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_fa_iterator_0.setBodyContent((BodyContent) out);
		_jspx_th_fa_iterator_0.doInitBody();
	}
	cellColumnIndex = (Integer)_jspx_page_context.findAttribute("COLUMN_INDEX");
	int evalCellColumnBody;
	do {
out.write('\n');
out.write('\t');
out.write('\t');
CellDataTag _jspx_th_fa_cellData_0 = new CellDataTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fa_cellData_0);
_jspx_th_fa_cellData_0.setPageContext(_jspx_page_context);
_jspx_th_fa_cellData_0.setParent(_jspx_th_fa_iterator_0);

_jspx_th_fa_cellData_0.setColumnName("*");
int _jspx_eval_fa_cellData_0 = _jspx_th_fa_cellData_0.doStartTag();
if (_jspx_eval_fa_cellData_0 != Tag.SKIP_BODY) {
	Object cellValue = null;
	if (_jspx_eval_fa_cellData_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.pushBody();
		_jspx_push_body_count_cache_0[0]++;
		_jspx_th_fa_cellData_0.setBodyContent((BodyContent) out);
		_jspx_th_fa_cellData_0.doInitBody();
	}
	cellValue = _jspx_page_context.findAttribute("VALUE");
	int evalCellBody;
	do {
out.write("\n\t\t\t");
// setCVal copies the current cell VALUE into the cVal attribute that the next line reads.
if (setCVal(_jspx_th_fa_cellData_0, _jspx_page_context))
					return;
out.write("\n\t\t\t");
 
			Object obj = pageContext.findAttribute("cVal");
			// Any rendered cell means the table has data, which suppresses the no-data messages
			// below.
			shdShowNoData=false;
 // Only String cells go through trimming, linking and escaping here; other values are written by
 // c:out in the else branch.
 if(obj instanceof String){
		boolean trimmed=false;
			String key=(String)obj;
                        // Values longer than 20 characters show their first 20 followed by "...",
                        // and the full text appears on hover. For example, a 25-character host
                        // name shows 20 characters and the ellipsis.
                        if(key.length()>20){
				key=trimString(key);
				trimmed=true; 	
			}
			boolean host=true;
			// An empty value is shown as "-" and gets no hover text.
			if("".equals(key)){
				key="-";
				host=false;
			}
			else if(othersString.equalsIgnoreCase(key)){
				shdMoreData=false;
				setLink=true;
				host=false;
			}
			// Total is matched case-sensitively here, while Others above is matched ignoring case.
			if(totalString.equals(key) || totalRow ){
				cssClass="totalRow";	
				totalRow=true;
				host=false;
			}
                        // getLink and getCriteria read this page attribute with column names,
                        // SQLTYPE and Type as keys.
                        Properties prop=(Properties)pageContext.getAttribute("DATA_PROPERTIES");
			if(!setLink && !completeLink ){
				
				// Configuration-change and conflict blocks use the getDiff builder with the
				// request's reportId. Profile-specific blocks assemble one link across the row's
				// cells, and all other blocks use the generic drill-down builder.
				if((!rbbname.endsWith("Configuration Changes")) && (!rbbname.endsWith("Conflict"))){
					if(rbbname.equals("Change Mgmt Rpt Profile Specific")){
						// After the first cell starts the link, a value containing ':' is appended
						// as modTime, so "x:y" adds "&modTime=x:y". A "running" or "startup" cell
						// sets configType and marks the link complete, which ends further
						// additions.
						if (toLink != null) {
							if(key.indexOf(":") > -1){
								toLink=toLink+"&modTime="+key;
							}
							else if("running".equals(key)){
								toLink=toLink+"&configType=running";
								completeLink=true;
							}
							else if("startup".equals(key)){
								toLink=toLink+"&configType=startup";
								completeLink=true;
							}
						}
						else{
							toLink=getLink(request,key,prop,null,rbbname);
						}
					}
					else
					{
						toLink=getLink(graphRow,request,(String)obj,prop,linkingId);
						
						if( toLink != null ){
						completeLink=true;
						}
					}
				}
				else{

					toLink=getLink(request,(String)obj,prop,rptId,rbbname);
					if( toLink != null ){
						completeLink=true;
					}
				}
			}
	out.write("\n\t\t\t<td nowrap=\"nowrap\" align=\"left\"> \n\t\t\t\t");

			// The anchor opens around the cell that produced the link. Profile-specific links are
			// never placed in cells; they go in the extra column instead.
			if(!totalRow && completeLink && (!rbbname.equals("Change Mgmt Rpt Profile Specific"))){
				setLink = true;
				completeLink = false ;
	out.write("\n\t\t\t\t\t<a href=\"");
	out.print(escapeHtml(toLink));
	out.write("\">\n\t\t\t\t\t");

			}
			// The Total cell shows the localized total text instead of the raw value.
			if(totalString.equals(key)){
			
	out.write("\n\t\t\t\t\t");
if (trafficTotalText(_jspx_th_fa_cellData_0, _jspx_page_context))
					return;
out.write("\n\t\t\t\t");

			}
			else if(host && trimmed){
				String id=orderID+"_"+loopVar;
				loopVar++;
			
	out.write("\n\t\t\t\t\t<span onMouseOver=\"delayhide();showHelpTextDiv('");
	out.print(id);
	out.write("','resultDiv','");
	// The full value is JavaScript-escaped for the string literal and then HTML-escaped for the
	// attribute, because the browser decodes the attribute before it runs the script.
	out.print(escapeHtml(escapeJs(obj)));
	out.write("')\" id=\"");
	out.print(id);
	out.write("\" onMouseOut=\"hideAll();\">\n\t\t\t\t\t");
	out.print(escapeHtml(key));
	out.write("...\n\t\t\t\t\t</span>\n\t\t\t\t\t");

			}
			else{
				out.println(escapeHtml(key));
			}
			if(!totalRow && setLink && (!rbbname.equals("Change Mgmt Rpt Profile Specific"))){
		
	out.write("\n\t\t\t\t\t</a>\n\t\t\t\t");

			}
	out.write("\n\t</td>\n\t\t\t");

		}
		else{
			// Non-string values are written by c:out, which escapes XML characters by default.
			cssClass=(totalRow) ? "totalRow" :"menuItemRow";
			
	out.write("\n\t\t\t\t<td align=\"left\">&nbsp;");
if (outCVal(_jspx_th_fa_cellData_0, _jspx_page_context))
					return;
out.write("</td>\n\t\t\t\t");

		}
			
	out.write("\t\n\t\t");
		evalCellBody = _jspx_th_fa_cellData_0.doAfterBody();
		cellValue = _jspx_page_context.findAttribute("VALUE");
	} while (evalCellBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_fa_cellData_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_fa_cellData_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_cellData_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_cellData_0);
	return ;
}
_jspx_th_fa_cellData_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_cellData_0);
out.write('\n');
out.write('\t');
out.write('\t');
		evalCellColumnBody = _jspx_th_fa_iterator_0.doAfterBody();
		cellColumnIndex = (Integer)_jspx_page_context.findAttribute("COLUMN_INDEX");
	} while (evalCellColumnBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_fa_iterator_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_fa_iterator_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_iterator_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_iterator_0);
	return ;
}
_jspx_th_fa_iterator_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_iterator_0);
out.write('\n');
out.write('\t');
out.write('\t');

	// For profile-specific blocks, the row ends with a link to the assembled diff URL, opened in a
	// popup window.
	if(rbbname.equals("Change Mgmt Rpt Profile Specific")){
			
	out.write(" \n\t\t\t<td valign=\"middle\" class=\"menuItemRow\" align=\"left\">&nbsp;<a href=\"");
	out.print(escapeHtml(toLink));
	out.write("\" class=\"themeLink\" target=\"newwindow\" onClick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=970,height=700'); return false\" />");
if (showChangesText(_jspx_th_fa_rows_0, _jspx_page_context))
					return;
out.write("</a></td>\n\t\t\t");

	}
		
	out.write("\n\t\t</tr>\n\t");
		evalRowBody = _jspx_th_fa_rows_0.doAfterBody();
		rowIndex = (Integer)_jspx_page_context.findAttribute("ROW_INDEX");
	} while (evalRowBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_fa_rows_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_fa_rows_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_rows_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_rows_0);
	return ;
}
_jspx_th_fa_rows_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_rows_0);
out.write('\n');
out.write('\t');
 
		}else{
		 
	out.write("\n\t\t    \t<tr><td valign=\"middle\" align=\"left\" colspan=\"5\">");
if (permissionText(_jspx_th_fa_tableModel_0, _jspx_page_context))
					return;
out.write("</td></tr>\n\t\t");
 }
		 
	// The shared hover box filled by showHelpTextDiv for trimmed values.
	out.write("\n\t<div class=\"menuDiv1\" id=\"resultDiv\" onMouseOut=\"hideAll();\" onMouseOver=\"delayhide();\" style=\"display:none;padding:8px;width:auto;white-space:nowrap;\">\n    \t</div>\n\n\t");

	((TableDatasetModel)pageContext.getAttribute(("TABLE_"+"DATA_"+rbbname))).formatData(false);
		// Users count as non-guests unless the session holds a Boolean notAGuest set to false.
		boolean notAGuest=true;
		if(session.getAttribute("notAGuest")!=null){
			notAGuest=((Boolean)session.getAttribute("notAGuest")).booleanValue();
		}
	// The footer link and the no-data messages are left out on the trend sub-tab.
	if(!"trend".equals(request.getParameter("subTab"))){
		if(!shdShowNoData){
			// The complete-data link appears only when the table had rows and either an Others row
			// was seen or the block is an unused-rule, change-management or VPN raw-report block.
			if((!shdMoreData) || unusedRBB || changeMgmtRBB || vpnRawReport){   
		
	out.write("\n                               ");
	out.write("<!--$Id$-->\n");

			String href = null;
			String valu = null;
			// A baseurl that isRelativeUrl rejects is dropped before it is used in the footer
			// link.
			if(baseurl != null && !isRelativeUrl(baseurl)){
				baseurl = null;
			}
 				// An exact VPN_Default_LSR match links only when reportId is present; otherwise
 				// href stays null.
 				if ("VPN_Default_LSR".equals(rbbname)) {
 				String rptid = request.getParameter("reportId");
 				if (rptid != null) {
 					href = baseurl + "?url=rgroup&url=cd&completeData=true&RBBORDERID="+ orderID.toString() + "&reportId=" + rptid+ "&RawRBBOrderId=" + orderID.toString() ;
 				}
 				
 				}else if("VPN_Group_LSR".equalsIgnoreCase(rbbname)) {
 					
 					// VPN_Group_LSR, matched ignoring case, needs both reportId and value; the
 					// value is inserted without encoding.
 					String rptid =  request.getParameter("reportId");
 					valu  =  request.getParameter("value");
 					if (rptid != null && valu != null) {
 						href = baseurl + "?url=rgroup&url=cd&completeData=true&RBBORDERID=" + orderID.toString() + "&reportId=" + rptid+ "&value=" + valu ;
 						
 					}
 				
 				}
 			else{

				// askmeReport=true makes cd.do the base. The block is identified by RBBORDERID
				// when its order id is known, and by rbbname otherwise.
				String isAskmeReport= request.getParameter("askmeReport");
				if("true".equals(isAskmeReport)){
					baseurl ="cd.do";
				} 
 				String rbbCrit = "rbbname="+rbbname ;
 				if(orderID != null){
 					rbbCrit = "RBBORDERID="+orderID.toString();
 				}
 				// A base that already has a query keeps it, adds the complete-data parameters
 				// unless url=cd is present, and then adds the block criterion. For example,
 				// "mindex.do?context=Security" with order id 5 becomes
 				// "mindex.do?context=Security&url=cd&completeData=true&applyTimeCriteria=true&RBBORDERID=5".
 				if(baseurl != null){
	 				if(baseurl.indexOf("?") > -1){

 						href = (baseurl.indexOf("url=cd") > -1) ? baseurl: (baseurl + "&url=cd&completeData=true&applyTimeCriteria=true");
 						href+= "&"+rbbCrit;
 					}
					else{

						// A base without a query gets the full parameter set, including
						// uniquereport=false and RANGE=20. With no base at all, ./mindex.do is
						// used the same way.
						href = baseurl+"?url=cd&completeData=true&applyTimeCriteria=true&"+rbbCrit+"&uniquereport=false&RANGE=20";
					}
 				}
 				else{
 					href = "./mindex.do?url=cd&completeData=true&applyTimeCriteria=true&"+rbbCrit+"&uniquereport=false&RANGE=20";
 				}
 				// Every request parameter is then appended. Names are used as is, values are
 				// encoded with the single-argument URLEncoder.encode, which uses the platform
 				// default charset, and only the first value of a repeated parameter is kept.
 				StringBuffer buffer = new StringBuffer(href);
 				Enumeration paramNames = request.getParameterNames();
 				while(paramNames.hasMoreElements()){
 					String key=(String)paramNames.nextElement();
 					String value = request.getParameter(key);
 						buffer.append("&");
 						buffer.append(key);
 						buffer.append("=");
 						buffer.append(URLEncoder.encode(value));
 				
 				}	
 				href = buffer.toString();
				// Askme links also pass askmeReport=true and baseurl=cd.do on to the target.
				if("true".equals(isAskmeReport)){
					StringBuffer modifiedLink = new StringBuffer();
					modifiedLink.append(href);
					modifiedLink.append("&askmeReport=true&baseurl=cd.do");
					href = modifiedLink.toString();
				}
				// Here too, eeFwd=true is added for fwaas-header requests unless the link contains
				// mindex.do.
				if("fwaas".equals(request.getHeader("reqFrm"))){
 					if(href.indexOf("mindex.do") < 0){
	 					href = href + "&eeFwd=true";
 					}
 				}	
 			}
 			
		
	out.write('\n');
	out.write("\n                               <tfoot>\n                               <tr><td valign=\"middle\" colspan=\"5\" align=\"right\"><img class=\"moreIcon\" src=\"images/spacer.gif\" align=\"absmiddle\"><a href=\"");
	// A null href is printed as the text "null".
	out.print(escapeHtml(href));
	out.write("\" class=\"leftLink\">&nbsp;");
if (viewLinkText(_jspx_th_fa_tableModel_0, _jspx_page_context))
					return;
out.write("</a></td></tr></tfoot>\n\t\t\t");
			}
		}
		else if(shdShowNoData && unusedRBB && notAGuest && !isReqFrmAdminServer && (!"true".equals(System.getProperty("isDemo", "false")) || !"true".equals(session.getAttribute("isAdminServer")))){
			
	// For unused-rule blocks with no rows, non-guests see a prompt with a link to add device
	// credentials. This is skipped when reqFrm=fwaas, and also when the isDemo system property is
	// "true" and the session's isAdminServer is the string "true".
	out.write("\n\t\t\t<tr><td valign=\"middle\" align=\"center\" colspan=\"5\">");
if (noDataText(_jspx_th_fa_tableModel_0, _jspx_page_context))
					return;
out.write(" <a href=\"./addDevCrd.do\">");
if (sysLinkText(_jspx_th_fa_tableModel_0, _jspx_page_context))
					return;
out.write("</a></td></tr>\n\t\t");
		}
		else if(!changeMgmtRBB && !conflictRBB && !rbbname.equals("Change Mgmt Rpt Profile Specific") || FirewallLicenseManager.showPremiumFeatures()){
			
	// Otherwise, blocks that pass the same premium check as the row listing show the generic
	// no-data message.
	out.write("\n\t\t\t\t<tr><td valign=\"middle\" align=\"center\" colspan=\"5\"> ");
if (deviceNoDataText(_jspx_th_fa_tableModel_0, _jspx_page_context))
					return;
out.write("</td></tr>\n\t\t");
		}
	
	out.write("\t\n\t\t\t\n\n        ");
 } 
	// Closes the data table and the content div opened before the table model.
	out.write("\n\n\t\t\t</table>\n                  </div>\n\t\t");
		evalTableBody = _jspx_th_fa_tableModel_0.doAfterBody();
		recordsCount = (Long)_jspx_page_context.findAttribute("RECORDS_COUNT");
		startIndex = (Long)_jspx_page_context.findAttribute("START_INDEX");
		endIndex = (Long)_jspx_page_context.findAttribute("END_INDEX");
		columnCount = (Integer)_jspx_page_context.findAttribute("COLUMN_COUNT");
		rowCount = (Integer)_jspx_page_context.findAttribute("ROW_COUNT");
		userVar = (String)_jspx_page_context.findAttribute("USER_VAR");
		originalVar = (String)_jspx_page_context.findAttribute("ORIGINAL_VAR");
	} while (evalTableBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_fa_tableModel_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
if (_jspx_th_fa_tableModel_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fa_tableModel_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_tableModel_0);
	return ;
}
_jspx_th_fa_tableModel_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fa_tableModel_0);
out.write("\t\t\n\t");

			}
	
	out.write("\t\n\t</td>\n\t</tr>\n\t</table>\n");

			}
		}
	out.write('\n');
		// The cache tag decides whether its body runs again; the loop repeats while doAfterBody
		// returns EVAL_BODY_AGAIN.
		evalDoAfterBody = _jspx_th_cache_0.doAfterBody();
	} while (evalDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
	if (_jspx_eval_cache_0 != Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
		_jspx_push_body_count_cache_0[0]--;
	}
}
// The cache tag's end handling runs after the body; a SKIP_PAGE result ends the page here.
if (_jspx_th_cache_0.doEndTag() == Tag.SKIP_PAGE) {
	return;
}
} catch (Throwable _jspx_exception) {
	// On any error inside the cached body, the pushed writers are popped first so that out points
	// to the page writer again, and then the cache tag is told about the exception.
	while (_jspx_push_body_count_cache_0[0]-- > 0)
		out = _jspx_page_context.popBody();
	_jspx_th_cache_0.doCatch(_jspx_exception);
} finally {
	// This runs on every exit, including the early returns inside the body, so the cache tag is
	// always finished and released.
	_jspx_th_cache_0.doFinally();
	_jspx_th_cache_0.release();
	AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cache_0);
}
out.write('\n');
} catch (Throwable t) {
// SkipPageException means a tag deliberately ended the page. Any other throwable clears the unsent
// buffer and goes to the page's error handling; a failure while clearing is ignored.
if (!(t instanceof SkipPageException)){
out = _jspx_out;
if (out != null && out.getBufferSize() != 0)
try {
	out.clearBuffer();
} catch (IOException e) {}
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
// The page context is returned to the factory whether or not the page succeeded.
_jspxFactory.releasePageContext(_jspx_page_context);
}
}
// Makes MessageResources the base name of the bundle used by later fmt:message tags on this page.
// It returns true when the tag asks to skip the page.
private boolean setBundle(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();


SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
_jspx_th_fmt_setBundle_0.setPageContext(jspx_page_context);
_jspx_th_fmt_setBundle_0.setParent((Tag) parentTag);

_jspx_th_fmt_setBundle_0.setBasename("MessageResources");
_jspx_th_fmt_setBundle_0.doStartTag();
if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_setBundle_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
 return true;
}
_jspx_th_fmt_setBundle_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);

 return false;
}

// Runs the gradient tag, whose body sets the start and end points. It loops while the tag asks for
// its body again, and it returns true as soon as any nested tag asks to skip the page.
private boolean gradientPaint(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();


GradientTag _jspx_th_cewolf_gradientPaint_0 = new GradientTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_gradientPaint_0);
_jspx_th_cewolf_gradientPaint_0.setPageContext(jspx_page_context);
_jspx_th_cewolf_gradientPaint_0.setParent((Tag) parentTag);
int _jspx_eval_cewolf_gradientPaint_0 = _jspx_th_cewolf_gradientPaint_0.doStartTag();
if (_jspx_eval_cewolf_gradientPaint_0 != Tag.SKIP_BODY) {
	do {
		out.write("\n");
		out.write("\t\t\t\t");
 if(pointAtOrigin(_jspx_th_cewolf_gradientPaint_0, jspx_page_context))
					return true;
		out.write("\n");
		out.write("\t\t\t\t");
 if(pointAtEnd(_jspx_th_cewolf_gradientPaint_0, jspx_page_context))
					return true;
		out.write("\n");
		out.write("\t\t\t");
		int evalDoAfterBody = _jspx_th_cewolf_gradientPaint_0.doAfterBody();
		if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_cewolf_gradientPaint_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_gradientPaint_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_gradientPaint_0);
 return true;
}
_jspx_th_cewolf_gradientPaint_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_gradientPaint_0);

 return false;
}

// The gradient's start point: white at (0,0).
private boolean pointAtOrigin(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();

PointTag _jspx_th_cewolf_point_0 = new PointTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_point_0);
_jspx_th_cewolf_point_0.setPageContext(jspx_page_context);
_jspx_th_cewolf_point_0.setParent((Tag) parentTag);

_jspx_th_cewolf_point_0.setX(0);

_jspx_th_cewolf_point_0.setY(0);

_jspx_th_cewolf_point_0.setColor("#FFFFFF");
_jspx_th_cewolf_point_0.doStartTag();
if (_jspx_th_cewolf_point_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_point_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_0);
 return true;
}
_jspx_th_cewolf_point_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_0);

 return false;
}

// The gradient's end point: white at (300,0), matching the start color.
private boolean pointAtEnd(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();

PointTag _jspx_th_cewolf_point_1 = new PointTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_point_1);
_jspx_th_cewolf_point_1.setPageContext(jspx_page_context);
_jspx_th_cewolf_point_1.setParent((Tag) parentTag);

_jspx_th_cewolf_point_1.setX(300);

_jspx_th_cewolf_point_1.setY(0);

_jspx_th_cewolf_point_1.setColor("#FFFFFF");
_jspx_th_cewolf_point_1.doStartTag();
if (_jspx_th_cewolf_point_1.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_cewolf_point_1.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_1);
 return true;
}
_jspx_th_cewolf_point_1.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_point_1);

 return false;
}

// Writes the localized "show table" link text under the key WebPage.ShowTableLink.
private boolean showTableLinkText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
_jspx_th_fmt_message_0.setPageContext(jspx_page_context);
_jspx_th_fmt_message_0.setParent((Tag) parentTag);
_jspx_th_fmt_message_0.setKey("WebPage.ShowTableLink");
_jspx_th_fmt_message_0.doStartTag();
if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
 return true;
}
_jspx_th_fmt_message_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);

 return false;
}

// Writes the localized "hide table" link text under the key WebPage.HideTableLink.
private boolean hideTableLinkText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
_jspx_th_fmt_message_1.setPageContext(jspx_page_context);
_jspx_th_fmt_message_1.setParent((Tag) parentTag);
_jspx_th_fmt_message_1.setKey("WebPage.HideTableLink");
_jspx_th_fmt_message_1.doStartTag();
if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_1.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
 return true;
}
_jspx_th_fmt_message_1.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);

 return false;
}

// Writes one column header. The key "${HEADER}" is evaluated as EL, so the current header value
// itself becomes the message key.
private boolean headerMessageText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
_jspx_th_fmt_message_2.setPageContext(jspx_page_context);
_jspx_th_fmt_message_2.setParent((Tag) parentTag);
_jspx_th_fmt_message_2.setKey("${HEADER}");
_jspx_th_fmt_message_2.doStartTag();
if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_2.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
 return true;
}
_jspx_th_fmt_message_2.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);

 return false;
}

// Writes the heading of the extra view-changes column for profile-specific blocks.
private boolean viewChangesText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
_jspx_th_fmt_message_3.setPageContext(jspx_page_context);
_jspx_th_fmt_message_3.setParent((Tag) parentTag);
_jspx_th_fmt_message_3.setKey("QuickReport.ViewChanges");
_jspx_th_fmt_message_3.doStartTag();
if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_3.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
 return true;
}
_jspx_th_fmt_message_3.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);

 return false;
}

// Writes the License.permission message shown instead of the rows of premium-only blocks.
private boolean permissionText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
_jspx_th_fmt_message_4.setPageContext(jspx_page_context);
_jspx_th_fmt_message_4.setParent((Tag) parentTag);
_jspx_th_fmt_message_4.setKey("License.permission");
_jspx_th_fmt_message_4.doStartTag();
if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_4.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
 return true;
}
_jspx_th_fmt_message_4.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);

 return false;
}

// Stores the current cell VALUE as the scoped variable cVal. c:set uses page scope by default, and
// _jspService reads it back with findAttribute.
private boolean setCVal(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
SetTag _jspx_th_c_set_0 = new SetTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_0);
_jspx_th_c_set_0.setPageContext(jspx_page_context);
_jspx_th_c_set_0.setParent((Tag) parentTag);
_jspx_th_c_set_0.setVar("cVal");
_jspx_th_c_set_0.setValue("${VALUE}");
_jspx_th_c_set_0.doStartTag();
if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_c_set_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_0);
 return true;
}
_jspx_th_c_set_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_0);

 return false;
}

// Writes the localized label that replaces the raw Total cell text.
private boolean trafficTotalText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
_jspx_th_fmt_message_5.setPageContext(jspx_page_context);
_jspx_th_fmt_message_5.setParent((Tag) parentTag);
_jspx_th_fmt_message_5.setKey("Home.Dash.Traffic.Total");
_jspx_th_fmt_message_5.doStartTag();
if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_5.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
 return true;
}
_jspx_th_fmt_message_5.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);

 return false;
}

// Prints cVal for non-string cells. c:out escapes XML characters by default.
private boolean outCVal(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
OutTag _jspx_th_c_out_0 = new OutTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_0);
_jspx_th_c_out_0.setPageContext(jspx_page_context);
_jspx_th_c_out_0.setParent((Tag) parentTag);
_jspx_th_c_out_0.setValue("${cVal}");
_jspx_th_c_out_0.doStartTag();
if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_c_out_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
 return true;
}
_jspx_th_c_out_0.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);

 return false;
}

// Writes the link text of the per-row show-changes popup link.
private boolean showChangesText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
_jspx_th_fmt_message_6.setPageContext(jspx_page_context);
_jspx_th_fmt_message_6.setParent((Tag) parentTag);
_jspx_th_fmt_message_6.setKey("ChangeMgmt.showChanges");
_jspx_th_fmt_message_6.doStartTag();
if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_6.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
 return true;
}
_jspx_th_fmt_message_6.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);

 return false;
}

// Writes the text of the complete-data footer link.
private boolean viewLinkText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
_jspx_th_fmt_message_7.setPageContext(jspx_page_context);
_jspx_th_fmt_message_7.setParent((Tag) parentTag);
_jspx_th_fmt_message_7.setKey("CompleteData.ViewLink");
_jspx_th_fmt_message_7.doStartTag();
if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_7.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
 return true;
}
_jspx_th_fmt_message_7.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);

 return false;
}

// Writes the no-data message that comes before the add-device-credentials link.
private boolean noDataText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
_jspx_th_fmt_message_8.setPageContext(jspx_page_context);
_jspx_th_fmt_message_8.setParent((Tag) parentTag);
_jspx_th_fmt_message_8.setKey("DC.NO_DATA_MSG");
_jspx_th_fmt_message_8.doStartTag();
if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_8.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
 return true;
}
_jspx_th_fmt_message_8.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);

 return false;
}

// Writes the text of the add-device-credentials link.
private boolean sysLinkText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
_jspx_th_fmt_message_9.setPageContext(jspx_page_context);
_jspx_th_fmt_message_9.setParent((Tag) parentTag);
_jspx_th_fmt_message_9.setKey("Settings.SysLink_DC");
_jspx_th_fmt_message_9.doStartTag();
if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_9.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
 return true;
}
_jspx_th_fmt_message_9.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);

 return false;
}

// Writes the generic no-data message for blocks with no rows.
private boolean deviceNoDataText(
 JspTag parentTag
 ,PageContext jspx_page_context)
throws Throwable
{
 PageContext pageContext = jspx_page_context;
 JspWriter out = jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
_jspx_th_fmt_message_10.setPageContext(jspx_page_context);
_jspx_th_fmt_message_10.setParent((Tag) parentTag);
_jspx_th_fmt_message_10.setKey("DeviceDetails.NoData");
_jspx_th_fmt_message_10.doStartTag();
if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
	_jspx_th_fmt_message_10.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
 return true;
}
_jspx_th_fmt_message_10.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);

 return false;
}
}

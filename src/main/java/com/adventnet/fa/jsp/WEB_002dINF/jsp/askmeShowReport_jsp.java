/*
 * Renders every report building block of the data object named by the RBBNAME parameter as HTML: a
 * chart, a table, or both, inside a session-scoped cache tag body. _jspService loads the data
 * object through LaUtil.getDO and walks its ReportBuildingBlock rows, passing datasets between
 * tags through the page attributes DATA_<rbbname> and TABLE_DATA_<rbbname>. For each string cell
 * of a table it calls getLink, which relies on getCriteria, relativeBaseUrl, encodeParamValue and
 * getUnknownProtocolDrilldownLink to build a drill-down URL. Before any table is drawn, the
 * request attribute gLinkGeneratorBaseURL is set to report.do, because getLink falls back to it.
 * All text taken from cell values and built links passes through escapeHtml before it is written.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * One instance of this class serves every request sent to it, so the link helpers keep per-request
 * data in local variables and in the request and page context. The only instance fields are the
 * resolver reference and the two objects set up in _jspInit.
 */
public final class askmeShowReport_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Same as the five-argument overload with no linking id, so any link it builds names its
	 * target by RBBGNAME or RBBNAME instead of RBBGID or RBBORDERID.
	 */
	private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop) {

		return getLink(graphRow, request, key, prop, null);
	}

	/**
	 * Returns null when graphRow is null, when the row names no linking target, when the SQLTYPE
	 * property is "5" (apart from the Unknown/Unassigned case), or when key matches the localized
	 * Others or Total label. Otherwise it builds a relative URL in this order: base URL and
	 * separator, the row's CRITERIA, the url parameter, the link target, value, parameters carried
	 * over from the current request, series, and finally the askme and eeFwd flags.
	 */
	private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop, Object linkingId) {
		if(graphRow == null) {
			return null;
		}
		// A group target (LINKINGRBBGNAME) wins over a single block target (LINKINGRBBNAME) when
		// the link target is chosen further down.
		String linkingRbbgname = (String) graphRow.get("LINKINGRBBGNAME");
		String linkingRbbname = (String) graphRow.get("LINKINGRBBNAME");
		if(linkingRbbgname == null && linkingRbbname == null) {
			// No linking is required for this report
			return null;
		}
		StringBuffer myLink = null;
		// With SQLTYPE "5", the only link ever returned is for a cell whose key is exactly Unknown
		// while the request's value or prevSeries parameter is Unassigned. Every other cell of
		// such a dataset gets null and is drawn without an anchor.
		if("5".equals(prop.get("SQLTYPE"))) {
			if("Unknown".equals(key) && ("Unassigned".equals(request.getParameter("value"))
				|| "Unassigned".equals(request.getParameter("prevSeries")))) {
				// Only on Unknown protocol
				if(linkingId == null && linkingRbbname == null) {
					return null;
				}
				// The id is preferred over the name: a linkingId of 42 gives "RBBORDERID=42", and
				// without one this gives "RBBNAME=" plus the name. This branch ignores the group
				// name even when LINKINGRBBGNAME is set.
				String linkParam1 = linkingId != null ?  "RBBORDERID="+linkingId.toString() : "RBBNAME="+linkingRbbname;
				return getUnknownProtocolDrilldownLink(request, key, linkParam1);
			}
			return null;
		}
		// Trying to create a link to RBB, so create the link
		ProductBundle bundle = ProductBundle.getInstance();
		// These labels come from the product bundle and are compared ignoring case, so an Others
		// or Total cell in any letter case never gets a link.
		String othersString = bundle.getString("Export.Others");
		String totalString = bundle.getString("Export.Total");
		if(!othersString.equalsIgnoreCase(key) && !totalString.equalsIgnoreCase(key))
		{
			/* TODO should work in only relevant cases like pie, bar 
			 * 	As a first step criteria from graphOptions will be appended to url,
			 * then value and series parameters will be appended to 
			 * it based on the graphtype (x or y axis whichever is 
			 * dimension) 
			 */

			myLink = new StringBuffer();

			// The lowercase baseurl parameter only counts if relativeBaseUrl accepts it as
			// relative. An absolute or protocol-relative value becomes null, and the fallbacks
			// below apply.
			String baseUrl = relativeBaseUrl(request.getParameter("baseurl")); 
			String isAskmeRelated= request.getParameter("askmeReport");
			// askmeReport=true forces report.do whatever baseurl said, so neither null fallback
			// below runs in that case.
			if (	"true".equals(isAskmeRelated)) {
					baseUrl= "report.do";
			}

			if (baseUrl == null) {
				// if base url was not passed as param, read it from request attributes
				baseUrl = (String) request.getAttribute("gLinkGeneratorBaseURL");
			}

			if (baseUrl == null) {
				// If still null,use default value
				String baseUrlParam = relativeBaseUrl(request.getParameter("baseUrl"));
				baseUrl = baseUrlParam != null ? baseUrlParam + ".do" :  "mindex.do";
			}

			myLink.append(baseUrl);
			// Leaves the buffer ready for "name=value" pairs: "report.do" becomes "report.do?",
			// "report.do?a=1" becomes "report.do?a=1&", and "report.do?a=1&" stays as it is.
			if (myLink.indexOf("?") < 0) 
			{
				// Either passed base URL has no "?" or base URL was not passed. So set base URL with '?' accordingly. 
				myLink.append("?");
			} 
			else if (myLink.charAt(myLink.length() - 1) != '&') 
			{
				// "?" is present but the URL doesn't end with '&', so append one
				myLink.append("&");
			}

			// The row's CRITERIA is inserted straight after the first '?' so it comes before all
			// other parameters. With "report.do?x=1&" and criteria "c=2" the buffer becomes
			// "report.do?c=2&x=1&". This depends on the separator step above having added a '?'.
			String defaultCrt = (String) graphRow.get("CRITERIA");
			if (defaultCrt != null) 
			{
				int index = myLink.indexOf("?");
				myLink.insert(index + 1, defaultCrt + "&");
			}

			// The search covers the whole buffer, including the inserted criteria, so a url=
			// anywhere (or a cd.do base) keeps the default url=report and applyTimeCriteria=true
			// from being added.
			if (myLink.indexOf("url=") < 0 && myLink.indexOf("cd.do") < 0) 
			{
				// Raw link is not provided, so add url as report
				myLink.append("url=report&applyTimeCriteria=true&");
			}

			// Four outcomes: group name with id gives RBBGID=id; group name without id gives
			// RBBGNAME=name; block name with id gives RBBORDERID=id; block name without id gives
			// RBBNAME=name.
			String linkTo = linkingRbbgname != null ? 
					(linkingId != null ? "RBBGID="+linkingId.toString() : "RBBGNAME="+linkingRbbgname) :
					(linkingId != null ? "RBBORDERID="+linkingId.toString() : "RBBNAME="+linkingRbbname);
			myLink.append(linkTo);


			// first trying to obtain value for the link. This will be needed to derive series parameter sometimes
			String valueCrt = (String)getCriteria(graphRow, prop, true);
			if (valueCrt != null) 
			{
				// quoteReplacement puts a backslash before each '\' and '$', so a value such as
				// "a$b" is resolved and encoded as "a\$b".
				valueCrt = Matcher.quoteReplacement(valueCrt);	// shd'nt mess with escape characters
				myLink.append("&value=");
				// The value goes through the resolver singleton's getDNSValueSeries, and the
				// result is URL-encoded as UTF-8 by encodeParamValue.
				Object valueParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
				myLink.append(encodeParamValue(valueParam));
			}
			// Parameters from the current request are carried into the drill-down link in this
			// array order. value and series are renamed to prevValue and prevSeries so they keep
			// the previous drill level without clashing with the new value= added above.
			String[] toAdd = {
				"reportId", "series", "value", "pGroup", "displayName", "baseUrl", "baseurl",
				"context"
			};
			
			for (String keyToAdd : toAdd) 
			{
				String valueToAdd = request.getParameter(keyToAdd);
				// The rename happens only when the parameter is present. An absent parameter adds
				// nothing, so the link never contains an empty prevValue or prevSeries.
				if ("value".equals(keyToAdd) && valueToAdd != null){
					keyToAdd = "prevValue";		// Change value to prevValue.
				}
				if("series".equals(keyToAdd) && valueToAdd != null){
					keyToAdd = "prevSeries";	// Change series to prevSeries.
				}
				// If the param is present then add it to the URL
				if (valueToAdd != null) 
				{
					myLink.append("&");
					myLink.append(keyToAdd);
					myLink.append("=");
					myLink.append(encodeParamValue(valueToAdd));
				}
			}

			// Set series parameter if present. If not present set it to the value using valueCrt.
			String secondStrCrt = (String)getCriteria(graphRow, prop, false);
			// If the request had no series and the axis specification has a second column, series
			// comes from that column: for "Protocol,Source" it is the resolved prop value of
			// Source. Otherwise, when a value was found, series repeats the resolved value.
			if (request.getParameter("series") == null && secondStrCrt != null)   
			{
				myLink.append("&");
				myLink.append("series=");
				// This resolved series value is URL-encoded, like the value branch below.
				myLink.append(encodeParamValue(DNSResolverThread.getInstance().getDNSValueSeries(secondStrCrt)));	
			}
			else if(valueCrt != null)
			{
				myLink.append("&");
				myLink.append("series=");
				Object seriesParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
				myLink.append(encodeParamValue(seriesParam));
			}

			// Carries the askme flag forward so the next page keeps using the askme base URLs.
			if ("true".equals(isAskmeRelated)) {
				myLink.append("&askmeReport=true");
			}


			// Dont append eeFwd on mindex.do links
			if ("fwaas".equals(request.getHeader("reqFrm"))
					&& myLink.indexOf("mindex.do") <0) {
				myLink.append("&eeFwd=true");
	
			}
	
		}
		return myLink != null ? myLink.toString() : null;
	}

	/**
	 * Builds getDiff links that depend on the block name, with key used as modTime. rbbname must
	 * be non-null because it is dereferenced right away. The named branches below return at once,
	 * except the Quick View branch, which like the fallback goes on to the suffix checks and the
	 * modTime append at the end.
	 */
	private String getLink(HttpServletRequest request, String key, Properties prop,String rptId,String rbbname) {



		StringBuffer myLink = new StringBuffer();
		String displayName = request.getParameter("displayName");  
		String baseUrl = relativeBaseUrl(request.getParameter("baseurl"));

			// Base URL fallbacks work as in the linking overload: the validated baseurl parameter,
			// then the gLinkGeneratorBaseURL request attribute, then the camel-case baseUrl plus
			// ".do", then mindex.do. Only the fallback branch uses the result.
			if (baseUrl == null) {
				baseUrl = (String) request.getAttribute("gLinkGeneratorBaseURL");
			}

			if (baseUrl == null) {
				String baseUrlParam = relativeBaseUrl(request.getParameter("baseUrl"));
				baseUrl = baseUrlParam != null ? baseUrlParam+".do" : "mindex.do";
			}

		// This is a substring test checked before the exact names, so any name containing "Quick
		// View" takes this branch even if it also ends with "Configuration Changes" or "Conflict".
		if((rbbname).indexOf("Quick View") > -1)
		{	
				myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true"); //NO I18N
		}
		else if(rbbname.equals("Change Mgmt Rpt Profile Specific"))
		{
				// For this profile-specific report the clicked key becomes displayName and no
				// modTime is added.
				myLink.append("getDiff.do?reportType=general&displayName="+key+"&eeFwd=true"); //NO I18N
				return myLink.toString();
		}
		else if(rbbname.equals("Config Changes Overview Drill Down"))
		{
				// Here displayName is replaced by the value parameter of the request instead of
				// the displayName parameter.
				displayName = request.getParameter("value");
				myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true"); //NO I18N
				myLink.append("&modTime="+key); //NO I18N
				return myLink.toString();
		}
		else if(rbbname.equals("Configuration Changes") || rbbname.equals("Drill down Config Change Report"))
		{
			// The configuration type comes from the row properties under "Type", while key is sent
			// as modTime.
			String configType = (String)prop.getProperty("Type");
				myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&configType="+configType+"&eeFwd=true");
				myLink.append("&modTime="+key); //NO I18N
				return myLink.toString();
		}
		else if(rbbname.equals("Compliance Tab Startup_Running Conflict"))
		{
				myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
				myLink.append("&modTime="+key); //NO I18N
				myLink.append("&conflictReport=true");
				return myLink.toString();
		}
		else
		{
					// link parsing
					myLink.append(baseUrl);
					if (myLink.indexOf("?") < 0) 
					{
						// Either passed base URL has no "?" or base URL was not passed. So set base URL with '?' accordingly. 
						myLink.append("?");
					} 
					else if (myLink.charAt(myLink.length() - 1) != '&') 
					{
						// "?" is present but the URL doesn't end with '&', so append one
						myLink.append("&");
					}

					myLink.append("url=getDiff&reportType=fromLeftTree&reportId="+rptId+"&displayName="+displayName); //NO I18N
					// A base URL starting with mindex.do gets eeFwdJsp=true; any other base gets
					// eeFwd=true.
					if(baseUrl.startsWith("mindex.do"))
					{
						myLink.append("&eeFwdJsp=true");
					}
					else
					{
						myLink.append("&eeFwd=true");
					}
		}
		// Only the Quick View and fallback branches reach this point. A name such as "Startup
		// Configuration Changes" adds configType=startup, and any other name ending in that phrase
		// adds configType=running. The exact name "Configuration Changes" is excluded because it
		// returned earlier.
		if(rbbname.endsWith("Configuration Changes") && !rbbname.equals("Configuration Changes"))
		{
		String configCrit  = null;
			if( rbbname.indexOf("Startup") > -1)
			{
				configCrit = "configType=startup";
			}
			else
			{
				configCrit = "configType=running";
			
			}
				myLink.append("&"+configCrit);

		}
		else if(rbbname.endsWith("Conflict"))
		{
			myLink.append("&conflictReport=true"); //NO I18N
		}
		
		// key always goes last as modTime: key "1700" adds "&modTime=1700".
		myLink.append("&modTime="+key); //NO I18N
		return myLink != null ? myLink.toString() : null;
	}


	/**
	 * Chooses the axis column specification (YCOLUMN for horizontalBar3D, XCOLUMN for any other
	 * type) and returns the prop entry for one of its columns. For "Protocol,Port", isValue true
	 * returns prop.get("Protocol") and false returns prop.get("Port"). For a plain "Protocol",
	 * true returns prop.get("Protocol") and false returns null.
	 */
	private Object getCriteria(Row graphRow, Properties prop, boolean isValue) {
		String gType = (String) graphRow.get("GRAPHTYPE");
		String col = null;
		String toReturn = null;
		if("horizontalBar3D".equals(gType)) {
			col = (String) graphRow.get("YCOLUMN");
		}
		else {
			col = (String) graphRow.get("XCOLUMN");
		}
		// Security events overview drill down uses Severity instead of Priority
		if("Priority".equals(col) && "Security Events Overview Drill Down".equals((String)graphRow.get("RBBNAME"))) { //NO I18N
			col = "Severity";
		}
		int totalLen = col.length();
		int indexOfComma = col.indexOf(",");
		// A comma at position 0 does not count as a separator, so ",x" is used whole as the value
		// column and has no second column.
		if (indexOfComma>0 && indexOfComma < totalLen) 
		{
			toReturn = isValue ? col.substring(0, indexOfComma) : col.substring(indexOfComma+1, totalLen);
		} 
		else {
			toReturn = isValue ? col : null;
		}
		return toReturn != null ? prop.get(toReturn) : null;
	}

	/**
	 * Encodes as application/x-www-form-urlencoded using UTF-8, so a space becomes '+' and '&'
	 * becomes "%26". If encoding throws, the value is returned as its plain toString(). Callers
	 * pass non-null values.
	 */
	private String encodeParamValue(Object param) {
		try
		{
			param = URLEncoder.encode(param.toString(),"UTF-8");
		}
		catch(Exception e){
			// Fall back to the unencoded value
		}
		return param.toString();
	}

	// Returns the given URL if it is relative to this application, otherwise null
	private String relativeBaseUrl(String url) {
		// A null input returns null, so callers fall back to their next base URL source.
		if (url == null) {
			return null;
		}
		String trimmed = url.trim();
		// Rejects inputs that start with two slashes or backslashes in any mix, such as "//host/x"
		// or "\\host", because they name another host.
		if (trimmed.length() > 1 && (trimmed.charAt(0) == '/' || trimmed.charAt(0) == '\\')
				&& (trimmed.charAt(1) == '/' || trimmed.charAt(1) == '\\')) {
			return null;
		}
		int colon = trimmed.indexOf(':');
		if (colon >= 0) {
			int end = trimmed.length();
			for (char delim : new char[] { '/', '?', '#' }) {
				int idx = trimmed.indexOf(delim);
				if (idx >= 0 && idx < end) {
					end = idx;
				}
			}
			if (colon < end) {
				return null;
			}
		}
		// The accepted input is returned untrimmed; trimming is used only for the checks.
		return url;
	}

	/**
	 * Builds the rgroup link used for Unknown-protocol cells. The base is the validated baseUrl
	 * parameter or mindex.do, replaced by rgroup.do for askme requests, and ".do" is added when
	 * missing, so "flows" becomes "flows.do". Unlike getLink, value and prevValue are copied under
	 * their own names.
	 */
	private String getUnknownProtocolDrilldownLink(HttpServletRequest request, String key, String linkParam) {

		StringBuffer myLink = new StringBuffer();

		String baseUrlParam = relativeBaseUrl(request.getParameter("baseUrl"));
		String baseurl = baseUrlParam != null ? baseUrlParam : "mindex.do";
			String isAskmeRelated= request.getParameter("askmeReport");
			if (	"true".equals(isAskmeRelated)) {
					baseurl= "rgroup.do";
			}


		myLink.append(baseurl.endsWith(".do") ? baseurl : (baseurl + ".do"));
		myLink.append("?");
		myLink.append("url=rgroup&applyTimeCriteria=true&");
		myLink.append(linkParam);
		String[] toAdd = {
			"reportId", "prevValue", "value", "displayName"
		};
		for (String keyToAdd : toAdd) {
			String valueToAdd = request.getParameter(keyToAdd);
			if (valueToAdd != null) {
				myLink.append("&");
				myLink.append(keyToAdd);
				myLink.append("=");
				myLink.append(encodeParamValue(valueToAdd));
			}
		}
		// logFormat=u is added to every link built here, before the optional eeFwd and askme
		// flags.
		myLink.append("&logFormat=u");
		// Dont append eeFwd on mindex.do links
		if ("fwaas".equals(request.getHeader("reqFrm"))
				&& myLink.indexOf("mindex.do") <0) {
			myLink.append("&eeFwd=true");
		}
		if(	"true".equals(isAskmeRelated))
		{
			myLink.append("&askmeReport=true");		//NO18N
		}

		return myLink.toString();

	}

	/**
	 * Resolver singleton taken once when the instance is created; replaceString uses it to swap
	 * placeholder values for resolved names.
	 */
	private DNSResolverThread dashIpDNSHash = DNSResolverThread.getInstance();

	/**
	 * Replaces each ${name} in title with the request parameter of that name, or with the bare
	 * name when the parameter is absent. If the resolver's hashContainsDNS returns a non-null
	 * string for the result, that string is used instead. For example, "Top ${value}" with
	 * value=host1 gives "Top host1" when no resolved name is stored.
	 */
	private String replaceString(String title, HttpServletRequest request)
	{

		// \w+ matches only letters, digits and underscore, so a placeholder like ${a-b} stays in
		// the title unchanged.
		String findPattern = "\\$\\{(\\w+)\\}";
		Pattern p = Pattern.compile(findPattern);
		StringBuffer sb = new StringBuffer();
		Matcher m = p.matcher(title);
		while( m.find() ) 
		{	
			String toBeReplaced = m.group(1);
			Object replacement = request.getParameter(toBeReplaced);
			if (replacement == null) 
			{
				replacement = toBeReplaced;
			}
			// Perform DNS conversion for display names
			String dnsValue = dashIpDNSHash.hashContainsDNS(replacement.toString());
			if(dnsValue != null){				
				replacement = dnsValue;
			}
			// quoteReplacement makes '$' and '\' in parameter values appear literally instead of
			// being read as group references.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
		}
		m.appendTail(sb);
		title = sb.toString();
		
		return title;
	}

	/**
	 * Cuts display text to at most 20 characters: a 25-character string keeps its first 20, and a
	 * string of 20 or fewer is returned whole. null and "" both give "".
	 */
	private String trimString(String toTrim){

		if(toTrim== null || toTrim.equals("")){
			return "";
		}
		else if(toTrim.length() > 0 )
		{
			int size = toTrim.length();
			if(size >= 20 )
			{
			   return toTrim.substring(0,20);
			}
           		return toTrim;
            	}
		return "";
	}//String Trimmer

	// Escapes a value for output in HTML text or attributes
	private String escapeHtml(Object value) {
		String str = String.valueOf(value);
		StringBuffer sb = new StringBuffer(str.length());
		for (int idx = 0; idx < str.length(); idx++) {
			char ch = str.charAt(idx);
			switch (ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

  /**
   * Factory shared by all instances; it hands out and takes back the page context for each
   * request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.List _jspx_dependants;

  static {
    // Paths of the two included fragments, reported through getDependants so the container can
    // tell when they change.
    _jspx_dependants = new java.util.ArrayList(2);
    _jspx_dependants.add("/WEB-INF/jsp/tablelink.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/viewAll.jspf");
  }

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Both are set once in _jspInit. The annotation processor is passed to AnnotationHelper around
   * the life of every tag instance below.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Handles one request. The whole page body runs inside a cache tag, so on a cache hit none of
   * the data loading below runs. Early returns still pass through the finally blocks that release
   * the cache tag and the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Asks for a page context that takes part in the session, with an 8192-character output
      // buffer that flushes automatically.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--  $Id$   -->\n\n");
      //  cache:cache
      com.opensymphony.oscache.web.tag.CacheTag _jspx_th_cache_005fcache_005f0 = new com.opensymphony.oscache.web.tag.CacheTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      _jspx_th_cache_005fcache_005f0.setPageContext(_jspx_page_context);
      _jspx_th_cache_005fcache_005f0.setParent(null);
      _jspx_th_cache_005fcache_005f0.setTime(180);
      _jspx_th_cache_005fcache_005f0.setScope("session");
      _jspx_th_cache_005fcache_005f0.setGroups("reports");
      // Counts how many body buffers are currently pushed. The helper methods share this array,
      // and the catch block near the end pops exactly that many to get the original writer back.
      int[] _jspx_push_body_count_cache_005fcache_005f0 = new int[] { 0 };
      try {
        // When doStartTag returns neither SKIP_BODY nor EVAL_BODY_INCLUDE, the body is written
        // into a pushed BodyContent that the cache tag can capture. SKIP_BODY skips the whole page
        // body.
        int _jspx_eval_cache_005fcache_005f0 = _jspx_th_cache_005fcache_005f0.doStartTag();
        if (_jspx_eval_cache_005fcache_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_cache_005fcache_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]++;
            _jspx_th_cache_005fcache_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_cache_005fcache_005f0.doInitBody();
          }
          do {
            out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            // Each helper returns true when its tag asked to skip the rest of the page, and then
            // the service method returns at once.
            if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n\n");
            out.write("<!--$Id$-->\n\n\n\n\n\n");
            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');

// Translation support begins
	
// Getting the ProductBundle where the required String can be obtained
    ProductBundle bundle = ProductBundle.getInstance();
    // Used later to recognize the Others cell of a table by exact, case-sensitive comparison.
    String othersString = bundle.getString("Export.Others");		//retriving the Others string from ProductBundle   

	
	
// Translation support ends
	

Row row=new Row("ReportBuildingBlock");			//This row is for retrieving the rbbname
DataObject dobj=null;
String rbbg_title=null,rbbg_description=null;

// A request without RBBNAME produces no block output and returns inside the cache body.
if(request.getParameter("RBBNAME")==null)
	return;

String name=request.getParameter("RBBNAME");
String rptId  = request.getParameter("reportId"); //NO I18N

Long reportId = null;

try
{
	// reportId stays null when the parameter is missing or not numeric: new Long(null) also throws
	// NumberFormatException.
	reportId = new Long(rptId);
}
catch(NumberFormatException nfe)
{
	//Ignored - reportId stays null
}

	// If the lookup with the report id returns a data object without a ReportConfigToRBBMapping
	// table, the lookup is repeated without the id. A null first result is not retried.
	dobj = LaUtil.getDO(name, reportId, true);

	if(dobj!= null && !dobj.containsTable("ReportConfigToRBBMapping")) {
		// Fall back to the DO without the report id
		dobj=LaUtil.getDO(name, null, true);
	}

    // Shares the loaded data object with the tags through the page attribute _DO.
    pageContext.setAttribute("_DO",dobj);   	
String context = request.getParameter("context");
// Normalizes context: "security" in any letter case becomes "Security", and every other value,
// including null, becomes "Traffic".
context = "Security".equalsIgnoreCase(context) ? "Security" : "Traffic";

// The request attribute is what getLink falls back to when no baseurl parameter is valid. The
// local variable is also the base of the complete-data link and can be changed to cd.do later in
// the loop.
String baseurl = "report.do"; // NO I18N
request.setAttribute("gLinkGeneratorBaseURL", baseurl);

            out.write("\n\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n");

// A null or empty data object renders only the surrounding markup and the closing script.
if(dobj!=null && !dobj.isEmpty())
{
	Iterator rbb=dobj.getRows("ReportBuildingBlock");
	
	while(rbb.hasNext())
	{
		row=(Row)rbb.next();
		String rbbname= (String) row.get("RBBNAME"); //NO I18N 
		// Skip the Edit_UserDetails block
		if(rbbname.equalsIgnoreCase("Edit_UserDetails")){
			continue;
		}
		// ORDERID must be a non-null Long. Its string form is used in the complete-data link as
		// RBBORDERID and RawRBBOrderId.
		String orderID = ((Long)row.get("ORDERID")).toString(); //NO I18N
		String rbb_title=(String)row.get("TITLE"); //NO I18N
		String rbb_description=(String)row.get("DESCRIPTION"); //NO I18N
		String rbb_type=(String)row.get("DISPLAYTYPE"); //NO I18N
			// Placeholders in the block title are filled from request parameters before the title
			// is passed to the graph tag.
			rbb_title=replaceString(rbb_title,request); 
			String i18nRBBTitle =rbbname+".RBBTitle";  //NO I18N
            
            out.write("\n<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-bottom:15px;\">\n");

	   String linkingRbbname = null;
	   String linkingRbbgname = null;

// Variables for the Graph tag
			String graphType=null; //NO I18N
			String xcolumn=null; //NO I18N
			String ycolumn=null; //NO I18N
			String mcolumn=null; //NO I18N
			String xlabel=null; //NO I18N
			String ylabel=null; //NO I18N
		
			// Stays null for TABLE blocks until the table section looks up the graph options row.
			Row graphRow = null;	// Row for getting graphOptions
		// The chart section runs only for display types BOTH and GRAPH, which must match exactly.
		if(rbb_type.equals("BOTH") || rbb_type.equals("GRAPH"))
		{ //graph or both

		
					Row row2=new Row("RBBGraphOptions");
					row2.set("RBBNAME",rbbname); //NO I18N
					// Takes the first RBBGraphOptions row whose RBBNAME matches. The lines that
					// follow read it without a null check, so a GRAPH or BOTH block needs such a
					// row.
					graphRow=dobj.getFirstRow("RBBGraphOptions", row2); //NO I18N
						
			
				graphType=(String)graphRow.get("GRAPHTYPE"); //NO I18N
				xcolumn=(String)graphRow.get("XCOLUMN"); //NO I18N
				ycolumn=(String)graphRow.get("YCOLUMN"); //NO I18N
				mcolumn=(String)graphRow.get("MCOLUMN"); //NO I18N
				xlabel=(String)graphRow.get("XLABEL"); //NO I18N
				ylabel=(String)graphRow.get("YLABEL"); //NO I18N
			   // Whether either linking name is set decides below whether the chart map gets a
			   // link generator.
			   linkingRbbname = (String) graphRow.get("LINKINGRBBNAME");
				linkingRbbgname = (String) graphRow.get("LINKINGRBBGNAME");

            out.write("\n\t<tr> \n\t\t<td style=\"padding:5px;border-bottom:0px\"> \n\t\t\t<table border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n        \t\t\t<tr class=\"bodytext GraphDivEle\"> \n            \t\t\t\t<td align=\"center\" valign=\"top\"> \n\n\t\t<!-- TODO default useparams is set to true -->\n\n\t\t\t\t\t\t");
            //  g:graph
            com.adventnet.la.GraphTag _jspx_th_g_005fgraph_005f0 = new com.adventnet.la.GraphTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
            _jspx_th_g_005fgraph_005f0.setPageContext(_jspx_page_context);
            _jspx_th_g_005fgraph_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
            // The graph tag receives the block name, title, type and axis columns; the dataset it
            // produces is read back from the page attribute DATA_<rbbname> right after the tag
            // finishes.
            _jspx_th_g_005fgraph_005f0.setRbbname((java.lang.String) rbbname);
            _jspx_th_g_005fgraph_005f0.setTitle((java.lang.String) rbb_title);
            _jspx_th_g_005fgraph_005f0.setType((java.lang.String) graphType);
            _jspx_th_g_005fgraph_005f0.setXcolumn((java.lang.String) xcolumn);
            _jspx_th_g_005fgraph_005f0.setYcolumn((java.lang.String) ycolumn);
            _jspx_th_g_005fgraph_005f0.setMcolumn((java.lang.String) mcolumn);
            _jspx_th_g_005fgraph_005f0.setAttribute("DATA_"+rbbname);
            _jspx_th_g_005fgraph_005f0.setUseparams("true");
            int _jspx_eval_g_005fgraph_005f0 = _jspx_th_g_005fgraph_005f0.doStartTag();
            // Every tag below follows the same lifecycle: if doEndTag asks to skip the page, the
            // tag is released, preDestroy is called and the method returns; otherwise the tag is
            // released and preDestroy is called before output continues.
            if (_jspx_th_g_005fgraph_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_g_005fgraph_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
              return;
            }
            _jspx_th_g_005fgraph_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
            out.write("\n\t\t\n\t\t\t\t\t\t");
				// Copies the graph dataset to TABLE_DATA_<rbbname> so that a BOTH block's table
				// reuses it; only TABLE blocks run their own table tag below.
				pageContext.setAttribute("TABLE_DATA_"+rbbname,pageContext.findAttribute("DATA_"+rbbname));

// No legend for vertical 3D bar graphs
boolean showLegend=true;
// Only the verticalBar3D type is drawn without a legend.
if("verticalBar3D".equals(graphType)) {
	showLegend=false;
}

            out.write("\n\n\t\t\t\t\t\t");
            //  cewolf:chart
            de.laures.cewolf.taglib.tags.SimpleChartTag _jspx_th_cewolf_005fchart_005f0 = new de.laures.cewolf.taglib.tags.SimpleChartTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
            _jspx_th_cewolf_005fchart_005f0.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_005fchart_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
            // The chart id GRAPH_<rbbname> is what the image tag further down uses to find this
            // chart.
            _jspx_th_cewolf_005fchart_005f0.setId("GRAPH_" + rbbname );
            _jspx_th_cewolf_005fchart_005f0.setType((java.lang.String) graphType);
            _jspx_th_cewolf_005fchart_005f0.setShowlegend((boolean) showLegend);
            _jspx_th_cewolf_005fchart_005f0.setXaxislabel((java.lang.String) xlabel);
            _jspx_th_cewolf_005fchart_005f0.setYaxislabel((java.lang.String) ylabel);
            int _jspx_eval_cewolf_005fchart_005f0 = _jspx_th_cewolf_005fchart_005f0.doStartTag();
            if (_jspx_eval_cewolf_005fchart_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\n\t\t\t\t\t\t");
                // Adds the background gradient between two white points at x 0 and x 300.
                if (_jspx_meth_cewolf_005fgradientpaint_005f0(_jspx_th_cewolf_005fchart_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                  return;
                out.write("\n\t\t\t\t\t\t");
                //  cewolf:data
                de.laures.cewolf.taglib.tags.DataTag _jspx_th_cewolf_005fdata_005f0 = new de.laures.cewolf.taglib.tags.DataTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
                _jspx_th_cewolf_005fdata_005f0.setPageContext(_jspx_page_context);
                _jspx_th_cewolf_005fdata_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fchart_005f0);
                int _jspx_eval_cewolf_005fdata_005f0 = _jspx_th_cewolf_005fdata_005f0.doStartTag();
                if (_jspx_eval_cewolf_005fdata_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\n\t\t\t\t\t\t\t");
                    //  cewolf:producer
                    de.laures.cewolf.taglib.tags.ProducerTag _jspx_th_cewolf_005fproducer_005f0 = new de.laures.cewolf.taglib.tags.ProducerTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                    _jspx_th_cewolf_005fproducer_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_cewolf_005fproducer_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fdata_005f0);
                    // The producer is named DATA_<rbbname>, the same key that holds the dataset,
                    // and usecache is turned off.
                    _jspx_th_cewolf_005fproducer_005f0.setId("DATA_" + rbbname);
                    _jspx_th_cewolf_005fproducer_005f0.setUsecache(false);
                    int _jspx_eval_cewolf_005fproducer_005f0 = _jspx_th_cewolf_005fproducer_005f0.doStartTag();
                    if (_jspx_th_cewolf_005fproducer_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _jspx_th_cewolf_005fproducer_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                      return;
                    }
                    _jspx_th_cewolf_005fproducer_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                    out.write("\n\t\t\t\t\t\t");
                    int evalDoAfterBody = _jspx_th_cewolf_005fdata_005f0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_cewolf_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_cewolf_005fdata_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
                  return;
                }
                _jspx_th_cewolf_005fdata_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
                out.write("\n\t\t  \t\t\t\t");
                //  cewolf:chartpostprocessor
                de.laures.cewolf.taglib.tags.ChartPostProcessorTag _jspx_th_cewolf_005fchartpostprocessor_005f0 = new de.laures.cewolf.taglib.tags.ChartPostProcessorTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
                _jspx_th_cewolf_005fchartpostprocessor_005f0.setPageContext(_jspx_page_context);
                _jspx_th_cewolf_005fchartpostprocessor_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fchart_005f0);
                // A post-processor is looked up under DATA_<rbbname>_cpp.
                _jspx_th_cewolf_005fchartpostprocessor_005f0.setId("DATA_" + rbbname +"_cpp");
                int _jspx_eval_cewolf_005fchartpostprocessor_005f0 = _jspx_th_cewolf_005fchartpostprocessor_005f0.doStartTag();
                if (_jspx_th_cewolf_005fchartpostprocessor_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_cewolf_005fchartpostprocessor_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
                  return;
                }
                _jspx_th_cewolf_005fchartpostprocessor_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
                out.write("\n\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_cewolf_005fchart_005f0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_cewolf_005fchart_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_cewolf_005fchart_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
              return;
            }
            _jspx_th_cewolf_005fchart_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
            out.write("\n\t\t\t\t\t\t");
            //  cewolf:img
            de.laures.cewolf.taglib.tags.ChartImgTag _jspx_th_cewolf_005fimg_005f0 = new de.laures.cewolf.taglib.tags.ChartImgTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
            _jspx_th_cewolf_005fimg_005f0.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_005fimg_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
            // Draws the chart with id GRAPH_<rbbname> through the renderer "graphs" at 330 by 200.
            _jspx_th_cewolf_005fimg_005f0.setChartid("GRAPH_" + rbbname );
            _jspx_th_cewolf_005fimg_005f0.setRenderer("graphs");
            _jspx_th_cewolf_005fimg_005f0.setWidth(330);
            _jspx_th_cewolf_005fimg_005f0.setHeight(200);
            int _jspx_eval_cewolf_005fimg_005f0 = _jspx_th_cewolf_005fimg_005f0.doStartTag();
            if (_jspx_eval_cewolf_005fimg_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              if (_jspx_eval_cewolf_005fimg_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]++;
                _jspx_th_cewolf_005fimg_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_cewolf_005fimg_005f0.doInitBody();
              }
              do {
                out.write("\n\t\t\t\t\t\t");
                // With no linking target, the image map gets only a tooltip generator
                // (DATA_<rbbname>_toolTip). Otherwise it also gets the link generator
                // DATA_<rbbname>_glink, so chart areas become clickable.
                if (linkingRbbgname == null && linkingRbbname == null){						
                  //linking not needed
                  out.write("\n\t\t\t\t\t\t\t");
                  //  cewolf:map
                  de.laures.cewolf.taglib.tags.ChartMapTag _jspx_th_cewolf_005fmap_005f1 = new de.laures.cewolf.taglib.tags.ChartMapTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f1);
                  _jspx_th_cewolf_005fmap_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_cewolf_005fmap_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fimg_005f0);
                  _jspx_th_cewolf_005fmap_005f1.setTooltipgeneratorid("DATA_" + rbbname +"_toolTip");
                  int _jspx_eval_cewolf_005fmap_005f1 = _jspx_th_cewolf_005fmap_005f1.doStartTag();
                  if (_jspx_th_cewolf_005fmap_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_cewolf_005fmap_005f1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f1);
                    return;
                  }
                  _jspx_th_cewolf_005fmap_005f1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f1);
                  out.write("\n\t\t\t\t\t\t");
                } else{
                  out.write("\n\t\t\t\t\t\t\t");
                  //  cewolf:map
                  de.laures.cewolf.taglib.tags.ChartMapTag _jspx_th_cewolf_005fmap_005f0 = new de.laures.cewolf.taglib.tags.ChartMapTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
                  _jspx_th_cewolf_005fmap_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_cewolf_005fmap_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fimg_005f0);
                  _jspx_th_cewolf_005fmap_005f0.setLinkgeneratorid("DATA_" + rbbname +"_glink");
                  _jspx_th_cewolf_005fmap_005f0.setTooltipgeneratorid("DATA_" + rbbname +"_toolTip");
                  int _jspx_eval_cewolf_005fmap_005f0 = _jspx_th_cewolf_005fmap_005f0.doStartTag();
                  if (_jspx_th_cewolf_005fmap_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_cewolf_005fmap_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
                    return;
                  }
                  _jspx_th_cewolf_005fmap_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
                  out.write("\n\t\t\t\t\t\t");
                }
                out.write("\t\n\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_cewolf_005fimg_005f0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_cewolf_005fimg_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // Pops the image tag's body buffer and lowers the shared push count to match.
                out = _jspx_page_context.popBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]--;
              }
            }
            if (_jspx_th_cewolf_005fimg_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_cewolf_005fimg_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
              return;
            }
            _jspx_th_cewolf_005fimg_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
            out.write("\t\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t</td>\n\t</tr>\n\t");
			}

			// Filled only when the data object has the matching linking table. The first row whose
			// RBBGNAME or RBBNAME equals the target supplies RBBGID or ORDERID, and getLink uses
			// that id in place of the name.
			Object linkingId = null;

			if(graphRow != null) {
				// graphRow is still null here for TABLE blocks, because their options row is only
				// looked up further down, so their cell links name targets by RBBGNAME or RBBNAME.
				linkingRbbname = linkingRbbname != null ? linkingRbbname : (String) graphRow.get("LINKINGRBBNAME");
				linkingRbbgname = linkingRbbgname != null ? linkingRbbgname : (String) graphRow.get("LINKINGRBBGNAME");
				// The group table is checked first. Each lookup expects a matching row, because
				// get is called on its result directly.
				if(linkingRbbgname != null && dobj.containsTable("LINKINGRBBGTable")) {
					linkingId = dobj.getRow("LINKINGRBBGTable", new Criteria(new Column("LINKINGRBBGTable","RBBGNAME"), linkingRbbgname, 0)).get("RBBGID");
				} else if(linkingRbbname != null && dobj.containsTable("LINKINGRBBTable")) {
					linkingId = dobj.getRow("LINKINGRBBTable", new Criteria(new Column("LINKINGRBBTable","RBBNAME"), linkingRbbname, 0)).get("ORDERID");
				}
			}

			String onlyGraph = request.getParameter("onlyGraph"); //NO I18N
					// Tables are drawn for BOTH and TABLE blocks unless the request has
					// onlyGraph=true.
					if( (rbb_type.equals("BOTH") || rbb_type.equals("TABLE")) && !"true".equals(onlyGraph)) { //table or both
						// shdShowNoData is cleared by the first cell that renders. shdMoreData is
						// cleared when an Others cell appears, which later adds the complete-data
						// footer link.
						boolean shdShowNoData = true;
						boolean shdMoreData = true;


					try {

							// TABLE blocks load their options row here so getLink can still build
							// cell links. If the lookup fails, the exception is only logged,
							// graphRow stays null, and getLink then returns null for every cell.
							if(graphRow == null) {
								//Graph row has not been set previously (possibly RBBType is TABLE
								Row r = new Row("RBBGraphOptions");
								r.set("RBBNAME", rbbname);
								graphRow = dobj.getRow("RBBGraphOptions", r);
							}
						}
						catch(Exception noRowsExp) {
							//Ignored Exception -- irrespective of whether there is a Graph Row, let us try table
							System.out.println("Exception while reterving RBBGraphOptions for RBBNAME "+rbbname);
					}

            out.write("\n\t<tr>\n\t\t<td valign=\"top\">\n\t\t");
// Only TABLE blocks run their own table tag, whose dataset goes straight to TABLE_DATA_<rbbname>.
if(rbb_type.equals("TABLE")){ //table only

            out.write("\n\t        \t\t");
            //  g:data
            com.adventnet.la.TableTag _jspx_th_g_005fdata_005f0 = new com.adventnet.la.TableTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
            _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
            _jspx_th_g_005fdata_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
            _jspx_th_g_005fdata_005f0.setRbbname((java.lang.String) rbbname);
            _jspx_th_g_005fdata_005f0.setAttribute("TABLE_DATA_"+rbbname);
            _jspx_th_g_005fdata_005f0.setUseparams("true");
            _jspx_th_g_005fdata_005f0.doStartTag();
            if (_jspx_th_g_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_g_005fdata_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
              return;
            }
            _jspx_th_g_005fdata_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
            out.write("\n    \t\t\t");
}

// With FROM_INDEX present, the table is loaded again under DATA_<rbbname> and copied over
// TABLE_DATA_<rbbname>, replacing any dataset the graph left there.
if(request.getParameter("FROM_INDEX") !=null ) {
				
            out.write("\n\t\t\t\t");
            //  g:data
            com.adventnet.la.TableTag _jspx_th_g_005fdata_005f1 = new com.adventnet.la.TableTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
            _jspx_th_g_005fdata_005f1.setPageContext(_jspx_page_context);
            _jspx_th_g_005fdata_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
            _jspx_th_g_005fdata_005f1.setRbbname((java.lang.String) rbbname);
            _jspx_th_g_005fdata_005f1.setAttribute("DATA_"+rbbname);
            _jspx_th_g_005fdata_005f1.setUseparams("true");
            _jspx_th_g_005fdata_005f1.doStartTag();
            if (_jspx_th_g_005fdata_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_g_005fdata_005f1.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
              return;
            }
            _jspx_th_g_005fdata_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
            out.write("\n\t\t\t\t");

				pageContext.setAttribute("TABLE_DATA_"+rbbname,pageContext.findAttribute("DATA_"+rbbname));
			
			}

			((TableDatasetModel)pageContext.getAttribute("TABLE_DATA_"+rbbname)).formatData(true);  // Formatting Data 

        	  		// The dataset is switched to formatted output before the rows are drawn and
        	  		// switched back after the row loop. rowCount limits the row counter i used for
        	  		// alternating rows.
        	  		int rowCount = ((TableDatasetModel)pageContext.getAttribute("TABLE_DATA_"+rbbname)).getRowCount();

            out.write("\n\t\t\t\t");
            //  table:table
            com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_005ftable_005f0 = new com.adventnet.webclient.components.table.TableModelTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
            _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
            _jspx_th_table_005ftable_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
            // The table model tag reads its rows from TABLE_DATA_<rbbname>, which must hold a
            // TableDatasetModel by this point.
            _jspx_th_table_005ftable_005f0.setDataSource("TABLE_DATA_"+rbbname);
            int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
            if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              java.lang.Long RECORDS_COUNT = null;
              java.lang.Long START_INDEX = null;
              java.lang.Long END_INDEX = null;
              java.lang.Integer COLUMN_COUNT = null;
              java.lang.Integer ROW_COUNT = null;
              java.lang.String USER_VAR = null;
              java.lang.String ORIGINAL_VAR = null;
              if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]++;
                _jspx_th_table_005ftable_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_table_005ftable_005f0.doInitBody();
              }
              // These variables mirror page attributes set by the table tag and are read again
              // after each pass of its body.
              RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
              START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
              END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
              COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
              ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
              USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
              ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
              do {
                out.write("  \n\t        \t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\" class=\"tbl_widget_evenrow\">\n    \t    \t\t\t\t\t<tr class=\"generalTBHeader\">\n\t\t\t\t\t\t");
                //  table:columns
                com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new com.adventnet.webclient.components.table.TableIteratorTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
                _jspx_th_table_005fcolumns_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
                int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
                if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  java.lang.Integer COLUMN_INDEX = null;
                  if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]++;
                    _jspx_th_table_005fcolumns_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_table_005fcolumns_005f0.doInitBody();
                  }
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  do {
                    out.write("\n\t\t\t\t\t\t");
                    //  table:header
                    com.adventnet.webclient.components.table.HeaderDataTag _jspx_th_table_005fheader_005f0 = new com.adventnet.webclient.components.table.HeaderDataTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
                    _jspx_th_table_005fheader_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_table_005fheader_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f0);
                    // "*" iterates every column. Each header is shown through fmt:message with
                    // ${HEADER} as its key, so header names act as resource keys.
                    _jspx_th_table_005fheader_005f0.setHeaderName("*");
                    int _jspx_eval_table_005fheader_005f0 = _jspx_th_table_005fheader_005f0.doStartTag();
                    if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      java.lang.Object HEADER = null;
                      if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]++;
                        _jspx_th_table_005fheader_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_table_005fheader_005f0.doInitBody();
                      }
                      HEADER = (java.lang.Object) _jspx_page_context.findAttribute("HEADER");
                      do {
                        out.write("\n\t\t\t\t\t\t\t<th>");
                        if (_jspx_meth_fmt_005fmessage_005f0(_jspx_th_table_005fheader_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                          return;
                        out.write("</th>\n\t\t\t\t\t\t");
                        int evalDoAfterBody = _jspx_th_table_005fheader_005f0.doAfterBody();
                        HEADER = (java.lang.Object) _jspx_page_context.findAttribute("HEADER");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]--;
                      }
                    }
                    if (_jspx_th_table_005fheader_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _jspx_th_table_005fheader_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
                      return;
                    }
                    _jspx_th_table_005fheader_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
                    out.write("\n\t\t\t\t\t\t");
                    int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
                    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]--;
                  }
                }
                if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_table_005fcolumns_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                  return;
                }
                _jspx_th_table_005fcolumns_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                out.write(" \n\t\t\t\t\t\t</tr>\n\n\t\t\t\t\t\t");
 
								// State kept across every row of this table: totalRow becomes true
								// at the first Total cell and stays true, and i counts the rows
								// drawn so far.
								boolean totalRow = false;
								String cssClass = "";
								int i = 0;
								String rowClass = null; 
							
                out.write("\n\t\t\t\t\t\t");
                //  table:rows
                com.adventnet.webclient.components.table.RowTag _jspx_th_table_005frows_005f0 = new com.adventnet.webclient.components.table.RowTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
                _jspx_th_table_005frows_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
                int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
                if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  java.lang.Integer ROW_INDEX = null;
                  if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]++;
                    _jspx_th_table_005frows_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_table_005frows_005f0.doInitBody();
                  }
                  ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  do {
                    out.write("\t\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t");

									// Reset at the start of each row. Once one cell in the row
									// gets a link, or an Others cell is seen, later cells in that
									// row get no link.
									boolean setLink = false;
				
                    out.write("\t\t\t\n\t\t\t\t\t\t");
                    //  table:columns
                    com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new com.adventnet.webclient.components.table.TableIteratorTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                    _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_table_005fcolumns_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
                    int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
                    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      java.lang.Integer COLUMN_INDEX = null;
                      if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]++;
                        _jspx_th_table_005fcolumns_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_table_005fcolumns_005f1.doInitBody();
                      }
                      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                      do {
                        out.write("\n\t\t\t\t\t\t");
                        //  table:cell
                        com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_005fcell_005f0 = new com.adventnet.webclient.components.table.CellDataTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                        _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_table_005fcell_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f1);
                        _jspx_th_table_005fcell_005f0.setColumnName("*");
                        int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
                        if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          java.lang.Object VALUE = null;
                          if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.pushBody();
                            _jspx_push_body_count_cache_005fcache_005f0[0]++;
                            _jspx_th_table_005fcell_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            _jspx_th_table_005fcell_005f0.doInitBody();
                          }
                          VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                          do {
                            out.write("\n\t\t\t\t\t\t");
                            // Stores the current cell VALUE in cVal, and the next lines read it
                            // back with findAttribute.
                            if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                              return;
                            out.write("\n\t\t\t\t\t\t");
  						
									Object attribValue = pageContext.findAttribute("cVal");

									// Any cell, string or not, counts as data, so the no-data row
									// is not shown.
									shdShowNoData = false;

									if(attribValue instanceof String) {
										cssClass = "";
										String attribValueStr = (String)attribValue;
										// The displayed text is cut to 20 characters and an empty
										// value shows as "-", while the title attribute and
										// getLink receive the full value.
										String key =  trimString(attribValueStr);
										if("".equals(key)) {
												key ="-";
										}
										else {
											// An exact, case-sensitive match with the bundle's
											// Others label stops any link in this row and asks for
											// the complete-data footer.
											if(othersString.equals(key)) {
												// Hide the link for Others
												 // If 'Others' can be drilled down, then the criteria which should be applied would be > <StartVal> && < <EndVal>
												shdMoreData = false;
												setLink = true;
											}
										}
									
										// A Total cell makes this cell and every later cell in the
										// table count as the total row, which is never linked.
										if("Total".equals(key) || totalRow) {
											cssClass = "whiteBg boldTxt";
											totalRow = true;
										}
										else {
											// The even/odd test uses the row counter i, so row 0
											// gets the white class and row 1 the blue class.
											if(i%2 == 0) {
												cssClass = "generalRowWhiteBg";
											}
											else {
												cssClass = "generalRowBlueBg";
											}
										}
										
									
									// getLink reads SQLTYPE and the axis column values from
									// DATA_PROPERTIES in the page context for each cell.
									Properties prop = (Properties)pageContext.getAttribute("DATA_PROPERTIES");
									String toLink = (!setLink) ? getLink(graphRow, request, ((String)attribValue), prop, linkingId) : null;
								

            out.write("\n\n\t\t\t\t\t\t\t\t<td align=\"left\" title=\"");
            // The title shows the full, untrimmed cell value, escaped for attribute use.
            out.print(escapeHtml(attribValue));
            out.write("\">\n\t\t\t\t\t\t\t\t");
 

									// The opening anchor is written only when this is not the
									// total row and a link was built. The closing anchor below
									// checks the same two conditions, so the tags always pair up.
									if(!totalRow){
										if(toLink != null) {
											setLink = true;
											
            out.write("\n\t\t\t\t\t\t\t\t\t\t\t<a href=\"");
            out.print(escapeHtml(toLink));
            out.write("\">\n\t\t\t\t\t\t\t\t\t\t");

										}
									}
									
									// A Total cell shows the localized Home.Dash.Traffic.Total
									// message instead of its raw text.
									if("Total".equals(key)) {
										
            out.write("\n\t\t\t\t\t\t\t\t\t\t");
            if (_jspx_meth_fmt_005fmessage_005f1(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("\n\t\t\t\t\t\t\t\t\t");

									} else {
										
            out.write("\n\t\t\t\t\t\t\t\t\t\t");
            out.print(escapeHtml(key));
            out.write("\n\t\t\t\t\t\t\t\t\t");

										 }
										 if(!totalRow){
											if(toLink != null) {
												
            out.write("\n\t\t\t\t\t\t\t\t\t\t</a>\n\t\t\t\t\t\t\t\t\t");

											}
										}
										
            out.write("\t\t\t\t\n\t\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t");

									}	//String values got over

									else {

										// Non-string cells are never linked and are printed with
										// c:out from cVal.
										if(totalRow) {
											cssClass = "whiteBg boldTxt";
										}
										else if(i%2 == 0) {
												cssClass = "generalRowWhiteBg";
										}
										else {
											cssClass = "generalRowBlueBg";
										}


            out.write("\n\t\t\t\t\t\t\t\t\t<td align=\"left\">&nbsp;");
            if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</td>\n\t\t\t\t\t\t\t\t\t");

									}

            out.write("\n\t\t\t\t\t\t\t");
                            int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
                            VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                            _jspx_push_body_count_cache_005fcache_005f0[0]--;
                          }
                        }
                        if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_th_table_005fcell_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                          return;
                        }
                        _jspx_th_table_005fcell_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                        out.write("\n\t\t\t\t\t\t\t");
                        int evalDoAfterBody = _jspx_th_table_005fcolumns_005f1.doAfterBody();
                        COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                      if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]--;
                      }
                    }
                    if (_jspx_th_table_005fcolumns_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _jspx_th_table_005fcolumns_005f1.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                      return;
                    }
                    _jspx_th_table_005fcolumns_005f1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                    out.write("\n\t\t\t\t\t\t");
 // i moves forward once per row and stops growing at rowCount.
 if(i<rowCount){ i++; 
            out.write("\n\t\t\t\t\t\t");
} 
            out.write("\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\n\t\t\t\t\t\t");
                    int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
                    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]--;
                  }
                }
                if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_table_005frows_005f0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                  return;
                }
                _jspx_th_table_005frows_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                out.write("\n\t\t\t\t\t\t");
		 (((TableDatasetModel)pageContext.getAttribute("TABLE_DATA_"+rbbname))).formatData(false);
		boolean notAGuest = true;
		// The session attribute, when present, must be a Boolean, or this cast throws.
		if(session.getAttribute("notAGuest") != null)
		{
			notAGuest = (Boolean)session.getAttribute("notAGuest");
		}
		// The trend subtab shows neither the no-data row nor the complete-data footer.
		if(!"trend".equals(request.getParameter("subTab"))) {	//Excluding Trend tab
			if(shdShowNoData) {

            // The no-data message spans five columns whatever the actual column count.
            out.write("\n\t\t\t\t\t\t\t\t<tr><td valign=\"middle\" align=\"center\" colspan=\"5\"> ");
            if (_jspx_meth_fmt_005fmessage_005f3(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</td></tr>\n\t\t\t\t\t\t\t");

			}
			else if(!shdMoreData)
			{
				// An "Others" row is present, so link to the complete data
            out.write("\n\t\t\t\t\t\t\t");
            out.write("<!--$Id$-->\n");
                                // Builds the complete-data footer link shown when the table has an
                                // Others row. If neither VPN branch finds the parameters it needs,
                                // href stays null and escapeHtml writes the text "null" as the
                                // link.
                                String href = null;
				String valu=null;
				
				if("VPN_Default_LSR".equals(rbbname))
				{
					String rptid = request.getParameter("reportId");
					if(rptid!=null)
					{
						// VPN_Default_LSR needs reportId and passes the block's order id both as
						// RBBORDERID and as RawRBBOrderId.
						href = baseurl+"?url=rgroup&url=cd&completeData=true&RBBORDERID="+orderID.toString()+"&reportId="+rptid+"&RawRBBOrderId="+orderID.toString(); //NO I18N
					}
                                }
                                //VPN_Group_LSR complete View								
				else if("VPN_Group_LSR".equalsIgnoreCase(rbbname)){
					String rptid = request.getParameter("reportId");
                                        valu=request.getParameter("value");
					if(rptid!=null && valu!=null){
						href = baseurl+"?url=rgroup&url=cd&completeData=true&RBBORDERID="+orderID.toString()+"&reportId="+rptid+"&value="+valu;
					}
				}
					
				else
				{
                                String isAskmeReport= request.getParameter("askmeReport");		
	                                
				// Changes the shared baseurl, which lives outside the block loop, so blocks drawn
				// later in the same askme request also start from cd.do. The request attribute
				// read by getLink still holds report.do.
				if (	"true".equals(isAskmeReport)) {
					baseurl= "cd.do";
				}

				String rbbCrit = "rbbname="+rbbname;
					// orderID comes from a Long that was already converted to a string, so at this
					// point it is never null and rbbCrit always takes the RBBORDERID form.
					if(orderID != null)
					{
						rbbCrit = "RBBORDERID="+orderID.toString();
					}
				
                                if(baseurl != null){
                                        
					// A base with '?' keeps its query string. If it already has url=cd it is used
					// as it is, otherwise the complete-data flags are added, and then the order id
					// follows: "x.do?url=cd" becomes "x.do?url=cd&RBBORDERID=7".
					if(baseurl.indexOf("?") > -1)
					{
							href = baseurl.indexOf("url=cd") > -1 ? baseurl : baseurl + "&url=cd&completeData=true&applyTimeCriteria=true";
							href += "&"+rbbCrit; //complete data only for rbbs
					}
					else
					{	
	                           		// A plain base such as report.do becomes
	                           		// "report.do?url=cd&completeData=true&applyTimeCriteria=true&RBBORDERID=7&uniquereport=false&RANGE=20".
	                           		href = baseurl+"?url=cd&completeData=true&applyTimeCriteria=true&"+rbbCrit+"&uniquereport=false&RANGE=20";
					}
                                }
                                else {
                                        href = "./mindex.do?url=cd&completeData=true&applyTimeCriteria=true&"+rbbCrit+"&uniquereport=false&RANGE=20";
                                }
					StringBuffer buffer = new StringBuffer(href);
					// Appends every current request parameter. Names go in as they are, values are
					// encoded with the single-argument URLEncoder.encode, and only the first value
					// of a repeated parameter is kept.
					for(Enumeration enum1 = request.getParameterNames();enum1.hasMoreElements();) {

						String key = (String) enum1.nextElement();
						String value = request.getParameter(key);
						buffer.append("&");
						buffer.append(key);
						buffer.append("=");
						buffer.append(URLEncoder.encode(value));
					}
					href = buffer.toString();

					// Askme requests also tell the next page to use cd.do as its base URL.
					if("true".equals(isAskmeReport))
					{
						StringBuffer modifiedLink = new StringBuffer();
						modifiedLink.append(href);
						modifiedLink.append("&askmeReport=true&baseurl=cd.do");
						href= modifiedLink.toString();
					}
							

					// Dont append eeFwd on mindex.do links
					if ("fwaas".equals(request.getHeader("reqFrm"))
							&& href.indexOf("mindex.do") <0) {
							href += "&eeFwd=true";
					}

				}

            out.write('\n');
            out.write("\t\n                            \t\t<tfoot>\n\t\t\t\t\t\t\t\t\t<tr><td valign=\"middle\" colspan=\"5\" align=\"right\"><img class=\"moreIcon\" align=\"absmiddle\" src=\"images/spacer.gif\"><a href=\"");
            // The link is escaped for the double-quoted href attribute.
            out.print(escapeHtml(href));
            out.write("\"\tclass=\"leftLink\">&nbsp;");
            if (_jspx_meth_fmt_005fmessage_005f2(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</a></td></tr>\n\t\t\t\t\t</tfoot>\n\t\t\t\t\t\t\t\t");

			}
		}
	
            out.write("\n\t\t\t\t\t</table>\n\t\t\t\t\t");
            // Ends one pass of the table model body; the mirrored variables are read again before
            // the loop decides whether to repeat.
            int evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
            RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
            START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
            END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
            COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
            ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
            USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
            ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]--;
          }
        }
        if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_table_005ftable_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
          return;
        }
        _jspx_th_table_005ftable_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
        out.write("\n\n\t\t");

						
	}	//table code ends here

            // Closes the outer table that the start of this block's loop iteration opened.
            out.write("\n</table>\n");

	}// rbb while loop ends
		
} // end.

            // When the window loads, the script calls graphTooltipIE on the elements with class
            // GraphDivEle, which each chart cell carries.
            out.write("\n<script>\njQuery(window).bind('load',function(){\n\tgraphTooltipIE('GraphDivEle'); //NO I18N\n})\n</script>\n");
            int evalDoAfterBody = _jspx_th_cache_005fcache_005f0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_cache_005fcache_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]--;
          }
        }
        if (_jspx_th_cache_005fcache_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
      } catch (java.lang.Throwable _jspx_exception) {
        // Pops every body buffer still pushed so out is the page writer again, then passes the
        // exception to the cache tag's doCatch. The cache tag's finally block below always runs.
        while (_jspx_push_body_count_cache_005fcache_005f0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_cache_005fcache_005f0.doCatch(_jspx_exception);
      } finally {
        _jspx_th_cache_005fcache_005f0.doFinally();
        _jspx_th_cache_005fcache_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      }
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page silently. Any other throwable clears whatever is buffered
      // but not yet sent and is passed to the page context's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (java.io.IOException e) { }
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always gives the page context back to the factory, including after early returns.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Makes MessageResources the default bundle for the fmt:message tags that follow. Returns true
   * only when the tag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_cache_005fcache_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f0 = _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  /**
   * Runs the gradient tag body, which adds two points. A true result from either point helper, or
   * a skip-page end of the gradient tag, is passed up as true.
   */
  private boolean _jspx_meth_cewolf_005fgradientpaint_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_cewolf_005fchart_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientpaint
    de.laures.cewolf.taglib.tags.GradientTag _jspx_th_cewolf_005fgradientpaint_005f0 = new de.laures.cewolf.taglib.tags.GradientTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fgradientpaint_005f0);
    _jspx_th_cewolf_005fgradientpaint_005f0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_005fgradientpaint_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fchart_005f0);
    int _jspx_eval_cewolf_005fgradientpaint_005f0 = _jspx_th_cewolf_005fgradientpaint_005f0.doStartTag();
    if (_jspx_eval_cewolf_005fgradientpaint_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_cewolf_005fpoint_005f0(_jspx_th_cewolf_005fgradientpaint_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_cewolf_005fpoint_005f1(_jspx_th_cewolf_005fgradientpaint_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_cewolf_005fgradientpaint_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_005fgradientpaint_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_005fgradientpaint_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fgradientpaint_005f0);
      return true;
    }
    _jspx_th_cewolf_005fgradientpaint_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fgradientpaint_005f0);
    return false;
  }

  /**
   * First gradient point: white at x 0, y 0.
   */
  private boolean _jspx_meth_cewolf_005fpoint_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_cewolf_005fgradientpaint_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    de.laures.cewolf.taglib.tags.PointTag _jspx_th_cewolf_005fpoint_005f0 = new de.laures.cewolf.taglib.tags.PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f0);
    _jspx_th_cewolf_005fpoint_005f0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_005fpoint_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fgradientpaint_005f0);
    _jspx_th_cewolf_005fpoint_005f0.setX(0);
    _jspx_th_cewolf_005fpoint_005f0.setY(0);
    _jspx_th_cewolf_005fpoint_005f0.setColor("#FFFFFF");
    int _jspx_eval_cewolf_005fpoint_005f0 = _jspx_th_cewolf_005fpoint_005f0.doStartTag();
    if (_jspx_th_cewolf_005fpoint_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_005fpoint_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f0);
      return true;
    }
    _jspx_th_cewolf_005fpoint_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f0);
    return false;
  }

  /**
   * Second gradient point: white at x 300, y 0, so the gradient runs across the chart's width in
   * white.
   */
  private boolean _jspx_meth_cewolf_005fpoint_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_cewolf_005fgradientpaint_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  cewolf:point
    de.laures.cewolf.taglib.tags.PointTag _jspx_th_cewolf_005fpoint_005f1 = new de.laures.cewolf.taglib.tags.PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f1);
    _jspx_th_cewolf_005fpoint_005f1.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_005fpoint_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cewolf_005fgradientpaint_005f0);
    _jspx_th_cewolf_005fpoint_005f1.setX(300);
    _jspx_th_cewolf_005fpoint_005f1.setY(0);
    _jspx_th_cewolf_005fpoint_005f1.setColor("#FFFFFF");
    int _jspx_eval_cewolf_005fpoint_005f1 = _jspx_th_cewolf_005fpoint_005f1.doStartTag();
    if (_jspx_th_cewolf_005fpoint_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_cewolf_005fpoint_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f1);
      return true;
    }
    _jspx_th_cewolf_005fpoint_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fpoint_005f1);
    return false;
  }

  /**
   * Writes the localized text for the current column header, taking ${HEADER} as the message key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fheader_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fheader_005f0);
    _jspx_th_fmt_005fmessage_005f0.setKey("${HEADER}");
    int _jspx_eval_fmt_005fmessage_005f0 = _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Copies ${VALUE} into cVal. No scope is set, so JSTL stores it in page scope, where the cell
   * code finds it with findAttribute.
   */
  private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fset_005f0.setVar("cVal");
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Writes the localized label under Home.Dash.Traffic.Total in place of a raw Total cell value.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_fmt_005fmessage_005f1.setKey("Home.Dash.Traffic.Total");
    int _jspx_eval_fmt_005fmessage_005f1 = _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Writes cVal for non-string cells. c:out escapes XML characters unless told otherwise.
   */
  private boolean _jspx_meth_c_005fout_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f0.setValue("${cVal}");
    int _jspx_eval_c_005fout_005f0 = _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * Link text of the complete-data footer, from the CompleteData.ViewLink key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f2.setKey("CompleteData.ViewLink");
    int _jspx_eval_fmt_005fmessage_005f2 = _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Message shown in the no-data row, from the DeviceDetails.NoData key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f3.setKey("DeviceDetails.NoData");
    int _jspx_eval_fmt_005fmessage_005f3 = _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    return false;
  }
}

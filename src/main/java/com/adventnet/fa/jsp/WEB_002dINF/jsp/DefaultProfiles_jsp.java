/*
 * Renders the left-hand report menu as HTML: it finds the resources the session user may see,
 * sorts them into firewall, squid and radius devices, and under each device lists its report
 * groups as links. _jspService does all the rendering inside an OSCache cache tag scoped to the
 * session, so when the tag skips its body the stored markup is used instead. Which devices are
 * visible comes from the session attribute deviceList. The embedded admin-server fragment may set
 * that attribute from a base64 request parameter before the resource query runs. loadFromDatabase
 * supplies each device's report groups. The doMessage helpers write localized labels through JSTL
 * message tags, and doSetBundle must run before them so they have a bundle. Request parameters
 * such as tab, displayName, reportId and expand decide which panels start open or highlighted.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import HTTPClient.Codecs;
import HTTPClient.NVPair;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.opensymphony.oscache.web.tag.CacheTag;
import com.opensymphony.oscache.web.tag.FlushTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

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
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Servlet class for the page; the container calls _jspInit once, then _jspService for each
 * request, and getDependants reports the included fragments.
 */
public final class DefaultProfiles_jsp extends HttpJspBase
    implements JspSourceDependent {

	//Query to fetch information from DB for the display information
		private DataObject loadFromDatabase(String reportId)
		{
			try
			{
					// The text "null" is checked because callers pass resource properties built as
					// reportId+"", which turns a null Long into the four letters "null".
					if (reportId!= null && !reportId.equalsIgnoreCase("null")){

					List criteria = new ArrayList();
					// A non-numeric id such as "abc" makes the Long constructor throw
					// NumberFormatException; the catch below then prints the trace and returns
					// null.
					Long rid = new Long(reportId);
					Row row1 = new Row("ReportConfig");
					row1.set("REPORTID", rid);
					criteria.add(row1);
					// formCriteria turns the single template row into an equality criterion on
					// ReportConfig.REPORTID, which is then ANDed with the report-type criterion.
					Criteria crt = QueryConstructor.formCriteria(criteria);
					Criteria crt_1 = new Criteria(new Column("ReportBuildingBlockGroup","REPORTTYPE"),"FIREWALL",0);
					Criteria rcCrit=crt_1.and(crt);

					ArrayList tableNames = new ArrayList();
					tableNames.add("ReportConfig");
					tableNames.add("ReportConfigToRBBGMapping");
					tableNames.add("ReportBuildingBlockGroup");
					tableNames.add("ReportBuildingBlock");

					// QueryConstructor.get receives the four table names together, so the returned
					// DataObject holds the related rows from all of them for this report.
					SelectQuery sq = QueryConstructor.get(tableNames, rcCrit);
					SortColumn sortCol = new SortColumn(new Column("ReportBuildingBlock", "ORDERID"), true);
					sq.addSortColumn(sortCol);
					DataObject dobj = DataAccess.get(sq);

					return dobj;
				}
				else
				{
					return null;
				}

			}
			catch(Exception ee)
			{
					// The error is only printed; callers receive null and have to cope with it,
					// and the menu callers do this through their own catch blocks.
					ee.printStackTrace();
					return null;
			}
		}

		/**
		 * Shortens long labels: a string of 20 or more characters becomes its first 20 characters
		 * plus "..". For example, a 25-character name becomes 22 characters, and a name of exactly
		 * 20 characters still gets the ".." suffix. Null is passed through unchanged.
		 */
		private String trimString(String toTrim) {
	        if (toTrim == null) {
	            return null;
	        }

	        int size = toTrim.length();

	        if (size >= 20) {
	            return (String)(toTrim.substring(0, 20) + "..");
	        }
	        return toTrim;
	    }

		// Makes a request value safe inside a single-quoted JavaScript string.
		private String escapeJs(String value) {
			if (value == null) {
				return null;
			}
			// The builder starts at the input length; escaped characters grow the output past
			// that, and the builder expands as needed.
			StringBuilder sb = new StringBuilder(value.length());
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				switch (c) {
					case '\\': sb.append("\\\\"); break;
					case '\'': sb.append("\\'"); break;
					case '"': sb.append("\\\""); break;
					case '<': sb.append("\\x3C"); break;
					case '>': sb.append("\\x3E"); break;
					case '\n': sb.append("\\n"); break;
					case '\r': sb.append("\\r"); break;
					default: sb.append(c);
				}
			}
			return sb.toString();
		}

		// URL-encodes a request value; a missing value stays the text "null".
		private String encodeParam(String value) {
			try {
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this empty-string
				// fallback is not expected to run.
				return "";
			}
		}

	/**
	 * The shared JSP factory hands out and takes back the page context for each request.
	 */
	private static final JspFactory _jspxFactory =
                JspFactory.getDefaultFactory();

        /**
         * Paths of the two fragments included in this page, returned through getDependants so the
         * container can relate this page to them.
         */
        private static List _jspx_dependants;

	static {
                _jspx_dependants = new ArrayList(2);
                _jspx_dependants.add("/WEB-INF/jsp/setDeviceList.jspf");
                _jspx_dependants.add("/WEB-INF/jsp/swipeTree.jspf");
        }

        public Object getDependants() {
                return _jspx_dependants;
        }

        private ExpressionFactory _el_expressionfactory;
        private AnnotationProcessor _jsp_annotationprocessor;

        /**
         * Runs once at servlet start. It takes the EL expression factory from the application
         * context and the annotation processor from a context attribute keyed by the processor's
         * class name. Every tag handler created later is passed to that processor through
         * postConstruct and preDestroy.
         */
        public void _jspInit() {
                _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
        }

        public void _jspDestroy() {
        }

        /**
         * Writes the whole menu for one request. After the page context is set up, an optional
         * cache flush runs for the distributed demo. Everything else is the body of a
         * session-scoped cache tag: the bundle setup, the script block, the device-list fragment,
         * the resource query, the three device sections and the closing jQuery script. Any helper
         * that reports SKIP_PAGE makes the method return at once. The finally block always gives
         * the page context back to the factory.
         */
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
                        response.setContentType("text/html; charset=UTF-8");
                        // Asks for a page context that has a session, an 8192-byte buffer and
                        // autoflush turned on; the session, application, config and writer below
                        // all come from it.
                        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
                        _jspx_page_context = pageContext;
                        application = pageContext.getServletContext();
                        config = pageContext.getServletConfig();
                        session = pageContext.getSession();
                        out = pageContext.getOut();
                        _jspx_out = out;

                      out.write("<!-- $Id$ -->\n\n\n");

// Both conditions are required: the JVM property isDemo must be "true" and the session attribute
// isAdminServer must equal "true". If either is missing or different, the flag is false.
boolean isDistributedDemo = ("true".equals(System.getProperty("isDemo", "false"))) && ("true".equals(session.getAttribute("isAdminServer")));
if(isDistributedDemo ) {
 out.write("\n\t\t");
		// In the distributed demo the cache is flushed before the cache tag runs, so the menu is
		// rebuilt instead of served from storage; a true result means the flush tag asked to skip
		// the rest of the page.
		if(doFlushCache(_jspx_page_context)){
				return;
		}
		out.write("\t\n");
}
 out.write("\n\n");
// Page body is cached per session for 180 seconds.
CacheTag cacheTag = new CacheTag();
// Tag setup follows a fixed order: the annotation processor, then the page context, the parent and
// the time and scope settings, all before doStartTag. The tag is released in the finally block at
// the end of the body.
AnnotationHelper.postConstruct(_jsp_annotationprocessor, cacheTag);
cacheTag.setPageContext(_jspx_page_context);
cacheTag.setParent(null);
cacheTag.setTime( 180 );
cacheTag.setScope( "session" );
// A one-element array so the catch block below knows how many body writers were pushed and must be
// popped if an exception interrupts the body.
int[] _jspx_push_body_count_cache_0 = new int[] { 0 };
try {
// When doStartTag returns SKIP_BODY, the whole menu body below is not executed for this request.
int cache_eval = cacheTag.doStartTag();
if (cache_eval != Tag.SKIP_BODY) {
// Unless the tag asks for EVAL_BODY_INCLUDE, output is redirected into a BodyContent buffer that
// the cache tag receives. The counter records the push so the matching pop runs later.
if (cache_eval != Tag.EVAL_BODY_INCLUDE) {
out = _jspx_page_context.pushBody();
_jspx_push_body_count_cache_0[0]++;
cacheTag.setBodyContent((BodyContent) out);
cacheTag.doInitBody();
}
int evalDoAfterBody;
// The body runs once and then again for as long as doAfterBody returns EVAL_BODY_AGAIN.
do {
 out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n");

// Sets the MessageResources bundle before any message tag below runs; the message helpers look
// their keys up in that bundle.
if(doSetBundle(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
// showRptTab(n, nn, resType) hides all n panels with ids resType+1 to resType+n and resets their
// icons and row classes, then toggles panel nn open or closed depending on its display state
// before the click. The device loops below print calls to it with their own prefix and count.
out.write("\n\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/FAUtils.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\n\nfunction showRptTab(n,nn,resType)\n{\n\tvar sel_next = document.getElementById(resType+nn);\n\tvar status = sel_next.style.display;\n\tvar el = document.getElementById(resType+nn+\"_td\");\n\tfor(var i=1;i<n+1;i++)\n\t{\n\t\tvar sel = document.getElementById(resType+i);\n\t\tsel.style.display = 'none';\n\t\tvar imgEle = document.getElementById(resType+'image_'+i);\n\t\timgEle.src = \"images/spacer.gif\";\n\t\timgEle.className=\"expand2\";\n\t\tdocument.getElementById(resType+i+\"_td\").className=\"LHSRowHeadSel1\";\n\t\n\t}\n\tvar imgEle = document.getElementById(resType+'image_'+nn);\n\tif( status == 'none' ) {\n\t\tsel_next.style.display = 'block';\n\t\timgEle.src = \"images/spacer.gif\";\n\t\timgEle.className=\"collapse2\";\n\t\tel.className=\"lftsubmenuHdr\"; \n\t}else {\t\n\t\tsel_next.style.display = 'none';\n\t\timgEle.src = \"images/spacer.gif\";\n\t\timgEle.className=\"expand2\";\n\t\tel.className=\"LHSRowHeadSel1\"; \n\t}\n\n\t\n\t\n\n}\n\nfunction collapse( mode ) \n{\n\tvar item = document.getElementById(mode);\n\tvar imgItem = document.getElementById(\"img_\"+mode);\n");
// collapse(mode) switches one element between block and none and swaps its img_-prefixed arrow
// icon.
out.write("\tvar status = item.style.display;\n\tif( status == 'block' ) {\n\t\titem.style.display = 'none';\n\t\timgItem.src = \"images/spacer.gif\";\n\t\timgItem.className=\"arrow1\";\n\t}else {\n\t\titem.style.display = 'block';\n\t\timgItem.src = \"images/spacer.gif\";\n\t\timgItem.className=\"arrow2\";\n\t}\n}\n</script>\n\n");

//  Function for displaying the Resources along with Reports related to resource in Left Menu
	boolean isReqFrmAdminServer = ("fwaas".equals(request.getHeader("reqFrm"))) ? true : false;
	if(isReqFrmAdminServer) {
 out.write("\n\t");
 out.write("<!--$Id$-->\n");

	// The fragment only acts when the reqFrm parameter is present, the JVM property isAdminServer
	// is not "true", and the user is in the Administrator role.
	if(request.getParameter("reqFrm") !=null && (!"true".equals(System.getProperty("isAdminServer"))) && request.isUserInRole("Administrator")){

		// The wtahsm parameter is base64-decoded and then parsed as a query string into name-value
		// pairs.
		String encParams = request.getParameter("wtahsm");
		String decodedStr = Codecs.base64Decode(encParams);
		String deviceList = null;
		NVPair [] arr = null;
		try{
		// If parsing throws, arr stays null, the lookup loop below does not run, and the code
		// continues as if no dList was sent.
		arr = Codecs.query2nv(decodedStr);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Takes the first pair named dList and stops there; later pairs with the same name are
		// ignored.
		for(int i=0;arr != null && i<arr.length;i++){
			NVPair pair = arr[i];
			if("dList".equals(pair.getName())){
				deviceList = pair.getValue();
				break;
			}
		}

		// A found dList replaces the session device list. Without one, the attribute is removed
		// and Administrator or Guest users get "-1", which the resource query below treats as "no
		// device filter".
		if(deviceList != null){
			request.getSession().setAttribute("deviceList",deviceList);
		}else{
			String userType = (String)session.getAttribute("USER_TYPE");
			request.getSession().removeAttribute("deviceList");
			if("Administrator".equals(userType) || "Guest".equals(userType)){
				request.getSession().setAttribute("deviceList","-1");
			}
		}
	}
	out.write("\n\n");
}
 out.write("\n\n\n");

	// Without a subTab parameter the page behaves as the top10 sub-tab; "live" marks the
	// live-reports row with the selectedMenuRow class through liveDiv.
	String subTab = request.getParameter("subTab");
	if (subTab == null){
		subTab = "top10";
	}
	String url = "firetree";
	String liveDiv = "";
	if ("live".equals(subTab)) {

		url = "liveReports";
		liveDiv = "selectedMenuRow";
	}
	String reportType = request.getParameter("reportType");
	// Decides which resources the query may return. A missing deviceList means the user's full
	// device list fetched by USER_ID. "-1" leaves the array null, so no filter is applied. In the
	// distributed demo the collector CID supplies a two-value id range. Otherwise the session
	// string is handed to getUserDeviceArray.
	String userDevices=(String)session.getAttribute("deviceList");
	long[] userDeviceArray = null;

	if (session.getAttribute("deviceList") == null)
	{
			Long userId = (Long)session.getAttribute("USER_ID");
			userDeviceArray=FwUtil.getUserCompleteDeviceArray(userId);
	}
	else if(!"-1".equals(userDevices)) {
			if (isDistributedDemo) {
				// If the collector has no range, idArr is null and userDeviceArray stays null,
				// which leaves the query below unfiltered.
				Long [] idArr = AdminServerUtil.getInstance().getIDRangeForCollector((Long)session.getAttribute("CID"));
				if (idArr != null) {
					userDeviceArray = new long[]{idArr[0], idArr[1]};
				}
			} else {
				userDeviceArray = FwUtil.getUserDeviceArray(userDevices);
			}
	}
	// Selects all columns of Resources together with the joined ResourcesToReportConfig rows,
	// matched on RESOURCEID, so each resource can later find its report id.
	SelectQuery select = new SelectQueryImpl(new Table("Resources"));
	select.addSelectColumn(new Column("Resources", "*"));
	select.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
	Join join = new Join ("Resources", "ResourcesToReportConfig", new String [] {"RESOURCEID"}, new String []{"RESOURCEID"}, 2);
	select.addJoin(join);
	// Read from the JVM property isAdminServer; together with the demo flag it decides whether the
	// device array is read as a two-value range or as a list of ids.
	boolean isAdminServer = ("true".equals(System.getProperty("isAdminServer"))) ? true : false;

	if(userDeviceArray != null){
			Criteria crt=null;
			// The array has to match the branch: the range branch reads only elements 0 and 1, and
			// the other branch passes the whole array as one criterion value.
			if (isAdminServer || isDistributedDemo) {
				// userDeviceArray holds the lower and upper bound of the resource id range
				Criteria crt1 = new Criteria(new Column("Resources","RESOURCEID"),new Long(userDeviceArray[0]),4);
				Criteria crt2 = new Criteria(new Column("Resources","RESOURCEID"),new Long(userDeviceArray[1]),6);
				crt= crt1.and(crt2);
			} else {
				crt = new Criteria(new Column("Resources","RESOURCEID"),userDeviceArray,8);
			}
			select.setCriteria(crt);
	}

	DataObject result = DataAccess.get(select);

	// Each device type gets a map from resource name to its properties and a vector of names in
	// query order. The display loops count up to the map size and fetch names from the vector, so
	// the vector decides display order.
	HashMap fireHash = new HashMap();
	HashMap squidHash = new HashMap();
	HashMap radiusHash = new HashMap();

	Vector fireVec = new Vector();
	Vector squidVec = new Vector();
	Vector radiusVec = new Vector();

	Iterator resourceIter = result.getRows("Resources");

	while (resourceIter.hasNext()) {

				Properties fireProp = new Properties();
				Properties squidProp = new Properties();
				Properties radiusProp = new Properties();

				Row rRow = (Row)resourceIter.next();

				// The report id comes from the first ResourcesToReportConfig row related to this
				// resource; if the Long is null, reportId+"" below stores the text "null", which
				// loadFromDatabase rejects.
				Row reportRow = result.getFirstRow("ResourcesToReportConfig", rRow);
				Long reportId = (Long)reportRow.get("REPORTID");

				String resourceName = (String)rRow.get("RESOURCENAME");
				String displayName = (String)rRow.get("DISPLAYNAME");
				String resourceType = (String)rRow.get("RESOURCETYPE");

				String vendorType =(String)rRow.get("VENDOR_TYPE");
				float speed = ((Float)rRow.get("BANDWIDTH")).floatValue();

				String resIP = (String)rRow.get("IPADDRESS");

				// Types are compared ignoring case, so "FIREWALL" and "firewall" both go to the
				// firewall group; rows of any other type are read but not shown.
				if(resourceType.equalsIgnoreCase("Firewall")){

					// Every value is stored as text; speed, for example 100.0f, becomes "100.0".
					fireProp.setProperty("reportId",reportId+"");
					fireProp.setProperty("resourceName",resourceName);
					fireProp.setProperty("displayName",displayName);
					fireProp.setProperty("resourceType",resourceType);
					fireProp.setProperty("vendorType",vendorType);
					fireProp.setProperty("speed",speed+"");
					fireProp.setProperty("resIP",resIP);

					fireVec.add(resourceName);
					fireHash.put(resourceName,fireProp);

				}else if(resourceType.equalsIgnoreCase("Squid")){
					squidProp.setProperty("reportId",reportId+"");
					squidProp.setProperty("resourceName",resourceName);
					squidProp.setProperty("displayName",displayName);
					squidProp.setProperty("resourceType",resourceType);
					squidProp.setProperty("vendorType",vendorType);
					squidProp.setProperty("speed",speed+"");
					squidProp.setProperty("resIP",resIP);

					squidVec.add(resourceName);
					squidHash.put(resourceName,squidProp);

				}else if(resourceType.equalsIgnoreCase("Radius")){
					radiusProp.setProperty("reportId",reportId+"");
					radiusProp.setProperty("resourceName",resourceName);
					radiusProp.setProperty("displayName",displayName);
					radiusProp.setProperty("resourceType",resourceType);
					radiusProp.setProperty("vendorType",vendorType);
					radiusProp.setProperty("speed",speed+"");

					radiusVec.add(resourceName);
					radiusHash.put(resourceName,radiusProp);
				}
	}

	// The time criteria suffix is added only when DateRange is present. For example,
	// DateRange=custom with no other time parameters gives
	// "&DateRange=custom&timeFrame=null&startDate=null&endDate=null", because encodeParam turns a
	// missing value into "null".
	String timeCriteria = "";

	String dateRange = request.getParameter("DateRange");
	String startDate = request.getParameter("startDate");
	String endDate = request.getParameter("endDate");
	String timeFrame = request.getParameter("timeFrame");

	if(dateRange != null) {
		timeCriteria =  "&DateRange=" + encodeParam(dateRange) + "&timeFrame=" + encodeParam(timeFrame) + "&startDate="+ encodeParam(startDate) + "&endDate=" + encodeParam(endDate);
	}
	// The firewall block is written only when at least one firewall resource was found.
	if((fireHash != null) && (fireHash.size() !=0)) {
 out.write("\n\t\n");
 out.write("<table width=\"205\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"leftMenuBox\">\n    <tr>\n\t<td>\n    <div>\n\t    \n    <img src=\"images/spacer.gif\" class=\"collapse1\" align=\"absmiddle\" id=\"fireicon\" style=\"cursor:hand;cursor:pointer;\" onClick=\"toggleMenu('fireicon','fire',event)\">&nbsp;");
// Writes the firewall header label; each later helper call in this method follows the same pattern
// and returns from the page when the helper reports SKIP_PAGE.
if(doMessage0(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("&nbsp;\n    \n\t");
// The customize-report link is only shown to users in the manageReports role, and not for
// admin-server requests or the distributed demo.
if ( request.isUserInRole("manageReports") && !isReqFrmAdminServer && !isDistributedDemo) {
out.write("\n\t\t<a href=\"customizeReportAction.do?action=customize&tab=system\"><img class=\"custReportview\" src=\"images/spacer.gif\" align=\"center\" valign=\"absmiddle\" border=\"0\" Title=\"");
if(doMessage1(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\"></a>\n");
out.write("\t\t");
} else {
out.write("\n");
out.write("\t\t\t\n");
out.write("\t\t");
}
out.write("\n\t\n    </div>\n    </td>\n\t</tr>\n\t\n\t<tr>\n\t<td colspan=\"3\" valign=\"top\">\n\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"1\">\n\t<tr>\n\t<td colspan=\"3\">\n\t<div id=\"fire\" style=\"display:block; margin-left:13px; margin-top:6px;\">\n\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\" class=\"alertActions\">\n\t<tbody>\n\t\n\t");

			// Decides the icon class for each firewall. With tab missing or "home", the first
			// device is open (collapse2) and the rest are closed (expand2). Any other tab, or any
			// reportId parameter, closes them all. A displayName parameter then wins: the matching
			// device is open and every other one closed. For example, with no parameters and three
			// firewalls, the classes are collapse2, expand2, expand2.
			int size = fireHash.size();
			for (int i = 0; i < size; i++) {
				String id = "Firewall_"+(i+1);
				String fw_class = "collapse2";
				String tabShown = (request.getParameter("tab")!=null) ? request.getParameter("tab") : "home";
				if("home".equals(tabShown) == false){
					fw_class = "expand2";
				}
				if(((i>0) && "home".equals(tabShown)) || (request.getParameter("reportId") != null)){
					fw_class = "expand2";
				}
				Properties resource = (Properties) fireHash.get((String) fireVec.get(i));
				String disName = resource.getProperty("displayName");
				String resname = request.getParameter("displayName");

				if((resname!=null) &&(disName.equals(resname))){
					fw_class = "collapse2";
				}else if((resname!=null) &&(disName.equals(resname) == false)){
					fw_class = "expand2";
				}

				// The type from the database is kept in resouType before the property is replaced
				// with the fixed spelling "Firewall" that the links below carry.
				String resouType =  resource.getProperty("resourceType");

				if(resource != null) {
					resource.put("resourceType", "Firewall");
				}
				String tdClass = "";
				// Only an open device's header cell gets the lftsubmenuHdr class in addition to
				// LHSRowHeadSel1.
				if ("collapse2".equals(fw_class)) {
					tdClass = "lftsubmenuHdr";
				}

	// The ids written here (Firewall_N_td, Firewall_image_N and the panel Firewall_N below) are
	// exactly the ones showRptTab builds from its prefix and index, numbered from 1 to match i+1.
	out.write("\n\n<tr>\n\n\t<td id=\"Firewall_");
 out.print(i+1);
 out.write("_td\" align=\"left\" class=\"");
 out.print(tdClass);
 out.write(" LHSRowHeadSel1\" colspan=\"2\" >\n<div class=\"floatLeft\">\n\t<a class=\"unselectedMenuItm\" title=\"");
if(doMessage2(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\" href=\"JavaScript:showRptTab(");
 out.print(size);
 out.write(',');
 out.print(i+1);
 out.write(",'Firewall_')\"><img id=\"Firewall_image_");
 out.print(i+1);
 out.write("\" src=\"images/spacer.gif\" class=\"");
 out.print(fw_class);
 out.write("\" hspace=\"2\" border=\"0\" align=\"absmiddle\">");
 out.print(resource.getProperty("displayName") );
 out.write("</a>\n</div>\n");

// The report panel starts visible only for the first device when expand is present and tab is
// "home", or for the device whose display name equals the displayName parameter.
String divType  = "none";
if(i<=0 && (request.getParameter("expand") != null) && "home".equals(request.getParameter("tab"))){
	divType = "block";
}

String displayName = request.getParameter("displayName");
String show = request.getParameter("show");
if(resource.getProperty("displayName").equals(displayName)){
	divType = "block";
}

	// Quick report link for the Top Hosts report of this firewall, opened through NewWindow in an
	// 1100 by 650 window.
	out.write("\n\n\t<div class=\"floatRight alertActions1\"><a href=\"quickReport.do?reportId=");
 out.print(resource.getProperty("reportId"));
 out.write("&reportName=Top Hosts&displayName=");
 out.print(resource.getProperty("displayName"));
 out.write("&applyTimeCriteria=true&completeData=true&RANGE=20&deviceType=firewall&eeFwd=true\" onclick=\"NewWindow(this.href, this.target,'1100','650','yes','yes'); return false\"><img class=\"quickReport\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if(doMessage3(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
// The detach link repeats the device's name, id and type, adds the panel id and the time criteria
// suffix, and opens uniquereport in a separate window.
out.write("\"></a>\n\t\n\t<a href=\"uniquereport.do?baseUrl=uniquereport&resourceName=");
 out.print(resource.getProperty("resourceName") );
 out.write("&displayName=");
 out.print(resource.getProperty("displayName") );
 out.write("&reportId=");
 out.print(resource.getProperty("reportId"));
 out.write("&resourceType=");
                        out.print(resource.getProperty("resourceType"));
 out.write("&divid=");
 out.print(id);
 out.write("&divType=block");
										out.print(timeCriteria);
			out.write("&applyTimeCriteria=true\" class=\"themeLink\" target=\"newwindow\" onclick=\"NewWindow(this.href, this.target,'1100','650','yes','yes'); return false\"><img class=\"detach\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if(doMessage4(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\"></a>\n    </div>\n    </td>\n</tr>\n\n<tr>\n<td align=\"left\" valign=\"middle\" colspan=\"4\">\n\t");

//Start :Is for displaying Reports based on Resource selection
              out.write("<!-- $Id$ -->\n<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\t\t<tr>\n\t\t\t<td align=\"left\" valign=\"middle\">\n\t\t\t\t<div id=\"");
 // The panel id here is the same Firewall_N id that showRptTab shows and hides.
 out.print(id);
 out.write("\" style=\"display:");
 out.print(divType);
 out.write("\">\n\t\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td align=\"left\" colspan=3>\n\t\t\t\t\t\t\t");

// Only the values are used, through containsValue: a group whose name equals one of these titles
// gets the trend sub-tab in its link.
HashMap trendHash = new HashMap();
trendHash.put("protocol","Protocol Trend Report");
trendHash.put("traffic","Traffic Trend Report");
trendHash.put("event","Event Trend Report");
trendHash.put("vpn","VPN Trend Report");
trendHash.put("onlinneVpn","Live_vpn_basic");

try{
String rbb_gname = request.getParameter("RBBGID");
String rpt_id = resource.getProperty("reportId");

// A null result makes getRows below throw; the catch at the end of this block prints the trace, so
// no report list is written, yet the closing markup after the catch is still written.
DataObject dobj = (DataObject )loadFromDatabase(rpt_id);

String disResource = (request.getParameter("displayName") == null)?"":request.getParameter("displayName");
	int start=0;
	int length=0;
	// length can only become 0 or 1, since hasNext does not move the iterator; it only decides
	// whether the group table is opened at all.
	Iterator itr = dobj.getRows("ReportBuildingBlockGroup");

	if(itr.hasNext())
	{
		length++;
	}

	if(length>0)
	{
		out.write("\n\t\t\t\t\t\t\t\t\t\t\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"LHSRowHover\">\n");

		// Firewall rows carry the database type, so the Live Reports row is written for them; the
		// check compares the type ignoring case.
		if( !resouType.equalsIgnoreCase("Radius") ){

					out.write("\n<tr>\n");

					// The live row is highlighted only when the url parameter is liveReports and
					// the displayName parameter names this device.
					if(("liveReports".equals(request.getParameter("url")) && disResource.equals((String)resource.get("displayName")))){

					out.write("\n\n<td nowrap  class=\"leftSelection\">\n\n");

					}else{

					out.write("\n\n<td  class=\"menuItemRow\">\n\n");

					}

					out.write("\n<div class=\"LHS_InnerDiv\">\n<div class='");
 out.print(liveDiv);
					out.write("' style=\"width:180px;\">\n<div class=\"text_truncate\">\n<a title=\"Live Reports\" class=\"lftSubmenu\" href=\"mindex.do?url=liveReports&reportId=");
 out.print(resource.getProperty("reportId"));
					out.write("&tab=report&subTab=live&resourceType=");
 out.print(resource.getProperty("resourceType") );
					out.write("&resourceName=");
 out.print(resource.getProperty("resourceName"));
					out.write("&displayName=");
 out.print(resource.getProperty("displayName"));
										out.print(timeCriteria);
					out.write('"');
					out.write('>');
if(doMessage5(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("</a>\n</div>\n</div>\n</td>\n</tr>\n");

		}

	// One link per report group row, in the order the rows come from loadFromDatabase; start
	// counts the rows from 1.
	while(itr.hasNext()){
			String subtab = "top10";
			start++;
			Row rr = (Row) itr.next();
			String rbbgId = ((Long)rr.get("RBBGID")).toString();
			String rbbgName = (String)rr.get("RBBGNAME");
			String rbbgTitle = (String)rr.get("TITLE");

			// Message key built from the group name; for example, "Traffic Trend Report" gives the
			// key "Traffic Trend Report.RBBGTitle".
			String i18nRBBGTitle = rbbgName+".RBBGTitle";

			if(trendHash.containsValue(rbbgName)){
				subtab = "trend";
			}

out.write("\n<tr>\n");

// A group row is highlighted when both the RBBGID parameter and the displayName parameter match
// this group and device.
if((rbbgId.equals(rbb_gname) && (disResource.equals((String)resource.get("displayName"))))){

out.write("\n\n<td nowrap class=\"leftSelection\">\n\n");

}else{

out.write("\n\n<td nowrap class=\"menuItemRow \">\n\n");

}

String name = (String)resource.get("displayName")+start;
String imageId = "img_"+ name;
String tab = request.getParameter("tab");
String mainLink ="firereport";
// Picks the target for the group link. For example, "VPN Trend Report" gives
// url=trendReport&RANGE=05 together with subTab=trend from the check above, while "Event Trend
// Report" keeps url=firereport but still gets subTab=trend.
if ("Firewall Management Report".equals(rbbgName)) {
	mainLink ="report&showExport=true";
} else if ("VPN Trend Report".equals(rbbgName) || "Traffic Trend Report".equals(rbbgName)) {
	mainLink ="trendReport&RANGE=05";
} else if ("Live_vpn_basic".equals(rbbgName)) {
	mainLink ="liveVPNTrend";
}

// For example, a firewall with reportId 5, group 12 named "Traffic Trend Report" and no time
// parameters gives
// ./mindex.do?url=trendReport&RANGE=05&reportId=5&tab=report&subTab=trend&resourceType=Firewall&RBBGID=12&...
// ending in &show= and the panel state.
String rpt_url="./mindex.do?url="+ mainLink +"&reportId="+rpt_id+"&tab=report&subTab="+subtab+"&resourceType="+ (String) resource.get("resourceType") + "&RBBGID=" + rbbgId + "&resourceName=" + resource.getProperty("resourceName") + "&displayName=" + resource.getProperty("displayName") + "&resIP="+resource.getProperty("resIP") + "&show=" + divType + timeCriteria;

			if(tab==null) {
				tab = "home";
			}

out.write("\t\t\t\t\t\t\t\t\n\t<div class=\"LHS_InnerDiv\">\n\t\t<div style=\"width:180px;\">\n<div class=\"text_truncate\">\n\t\t<a class=\"lftSubmenu\" href=\"");
out.print(rpt_url);
out.write('"');
out.write('>');

						// The label comes from the Struts message tag with the group key; if the
						// tag throws, the TITLE column text is printed instead.
						try{
							MessageTag beanMessageTag = new MessageTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, beanMessageTag);
							beanMessageTag.setPageContext(_jspx_page_context);
							beanMessageTag.setParent(cacheTag);
							beanMessageTag.setKey(i18nRBBGTitle);
							beanMessageTag.doStartTag();
							// SKIP_PAGE from the tag releases it and ends the page straight away.
							if (beanMessageTag.doEndTag() == Tag.SKIP_PAGE) {
								beanMessageTag.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, beanMessageTag);
								return;
							}
							beanMessageTag.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, beanMessageTag);
						} catch(Exception e1){
							 out.print(rbbgTitle);
						}

out.write("</a>\n\t\t</div></div>\n\t</div>\n</td>\n\t\t\t\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t\t");

			}
			out.write("\n\t\t\t\t\t\t\t\t\t\t\t</table> \n\t\t\t\t\t\t\t\t\t\t\t");

	}

}catch(Exception exp){
	exp.printStackTrace();
}
out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t  </tr>\n\t\t\t\t\t</table>\n\t\t\t\t</div>\n\t\t\t</td>\n\t\t</tr>\t\n\t</tbody>\n\t</table>\n\n\n");
//End :Is for displaying Reports based on Resource selection
out.write("\n</td>\n</tr>\n\n      ");
}
out.write("\n\n</tbody>\n</table>\n</div>\n</td>\n</tr>\n</table>\n\n\n</td>\n</tr>\n</table>\n");
}

// This section deals with Creating the Resource list for squid devices
	if((squidHash!= null) && (squidHash.size() != 0) && (("compliance".equals(request.getParameter("tab"))== false))) {

 out.write("\n<table width=\"205\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"leftMenuBox\">\n");
out.write("\t<tr>\n\t<td>\n    <div>\n    <img src=\"images/spacer.gif\" class=\"collapse1\" align=\"absmiddle\" id=\"squidicon\" style=\"cursor:hand;cursor:pointer;\" onClick=\"toggleMenu('squidicon','squid',event)\">&nbsp;");
if(doMessage6(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\n");
out.write("    </div>\n    </td>\t\n\t</tr>\n\t\n\t<tr>\n\t<td colspan=\"2\" valign=\"top\">\n\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"1\">\n\t<tr>\n\t<td colspan=\"2\">\n\t<div id=\"squid\" style=\"display:block; margin-left:13px; margin-top:6px;\">\n\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" class=\"alertActions\">\n\t<tbody>\n\t\n\t");

			// Same open or closed rules as the firewall loop; this loop checks the conditions in a
			// different order, but both only ever set expand2, so the outcome is the same. An open
			// squid header uses LHSRowHeadSel as its extra class.
			int size = squidHash.size();
			for (int i = 0; i < size; i++) {
				String id = "Squid_"+(i+1);
				Properties resource = (Properties) squidHash.get((String) squidVec.get(i));
				String squid_class = "collapse2";
				String tabShown = (request.getParameter("tab")!=null) ? request.getParameter("tab") : "home";
				if(((i>0) && "home".equals(tabShown)) || (request.getParameter("reportId") != null)){
					squid_class = "expand2";
				}
				if("home".equals(tabShown) == false){
					squid_class = "expand2";
				}
				String disName = resource.getProperty("displayName");
				String resname = request.getParameter("displayName");

				if((resname!=null) &&(disName.equals(resname))){
					squid_class = "collapse2";
				}else if((resname!=null) &&(disName.equals(resname) == false)){
					squid_class = "expand2";
				}

				String resouType =  resource.getProperty("resourceType");

				// The stored type becomes "Squid" for the links, while resouType keeps the
				// database spelling.
				if(resource != null) {
					resource.put("resourceType", "Squid");
				}
				String tdClass = "";
				if ("collapse2".equals(squid_class)) {
					tdClass = "LHSRowHeadSel";
				}

	// Ids use the Squid_ prefix so that showRptTab(size, N, 'Squid_') finds these rows and not the
	// firewall ones.
	out.write("\n<tr>\n\t<td id=\"Squid_");
 out.print(i+1);
 out.write("_td\" align=\"left\" valign=\"middle\" class=\"");
 out.print(tdClass);
 out.write(" LHSRowHeadSel1\">\n<div class=\"floatLeft\">\n<a class=\"unselectedMenuItm\" style=\"padding-left:2px\" title=\"");
if(doMessage7(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\" href=\"JavaScript:showRptTab(");
 out.print(size);
 out.write(',');
 out.print(i+1);
 out.write(",'Squid_')\"><img id=\"Squid_image_");
 out.print(i+1);
 out.write("\" src=\"images/spacer.gif\" class=\"");
 out.print(squid_class);
 out.write("\" border=\"0\" align=\"absmiddle\">");
 out.print(resource.getProperty("displayName") );
 out.write("</a>\n</div>\n\n");

// Same panel-visibility rule as for firewalls: first device with expand on the home tab, or the
// device named by displayName.
String divType  = "none";
if(i<=0 && (request.getParameter("expand") != null) && "home".equals(request.getParameter("tab"))){
	divType = "block";
}

String displayName = request.getParameter("displayName");
String show = request.getParameter("show");
// Writes the displayName parameter and the chosen panel state to standard output for each squid
// device.
System.out.println("DEBUG [DefaultProfiles] "+displayName);
if(resource.getProperty("displayName").equals(displayName)){
	divType = "block";
}

System.out.println("[DefaultProfiles] "+divType);

	// Quick report link with deviceType=squid; otherwise built like the firewall one.
	out.write("\n\n<div class=\"floatRight alertActions1\">\t<a href=\"quickReport.do?reportId=");
 out.print(resource.getProperty("reportId"));
 out.write("&reportName=Top Hosts&displayName=");
 out.print(resource.getProperty("displayName"));
 out.write("&applyTimeCriteria=true&completeData=true&RANGE=20&deviceType=squid&eeFwd=true\" onclick=\"NewWindow(this.href, this.target,'1100','650','yes','yes'); return false\"><img class=\"quickReport\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if(doMessage8(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\"></a>\n");
out.write("  \n   <a href=\"uniquereport.do?baseUrl=uniquereport&resourceName=");
 out.print(resource.getProperty("resourceName") );
 out.write("&displayName=");
 out.print(resource.getProperty("displayName") );
 out.write("&reportId=");
 out.print(resource.getProperty("reportId"));
 out.write("&resourceType=");
                        out.print(resource.getProperty("resourceType"));
 out.write("&divid=");
 out.print(id);
 out.write("&divType=block");
										out.print(timeCriteria);
			out.write("&applyTimeCriteria=true\" class=\"themeLink\" target=\"newwindow\" onclick=\"NewWindow(this.href, this.target,'1100','650','yes','yes'); return false\"><img class=\"detach\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if(doMessage9(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\"></a>\n</div>  \n</td>\n</tr>\n<tr>\n<td align=\"left\" valign=\"middle\" colspan=\"3\">\n\t");

//Start :Is for displaying Reports based on Resource selection
out.write("<!-- $Id$ -->\n<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\t\t<tr>\n\t\t\t<td align=\"left\" valign=\"middle\">\n\t\t\t\t<div id=\"");
 out.print(id);
 out.write("\" style=\"display:");
 out.print(divType);
 out.write("\">\n\t\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td align=\"left\" colspan=3>\n\t\t\t\t\t\t\t");

HashMap trendHash = new HashMap();
trendHash.put("protocol","Protocol Trend Report");
trendHash.put("traffic","Traffic Trend Report");
trendHash.put("event","Event Trend Report");
trendHash.put("vpn","VPN Trend Report");
trendHash.put("onlinneVpn","Live_vpn_basic");

try{
String rbb_gname = request.getParameter("RBBGID");
String rpt_id = resource.getProperty("reportId");

// Same report-group lookup as for firewalls; a null result is handled by the catch at the end of
// this block.
DataObject dobj = (DataObject )loadFromDatabase(rpt_id);

String disResource = (request.getParameter("displayName") == null)?"":request.getParameter("displayName");
	int start=0;
	int length=0;
	Iterator itr = dobj.getRows("ReportBuildingBlockGroup");

	if(itr.hasNext())
	{
		length++;
	}

	if(length>0)
	{
		out.write("\n\t\t\t\t\t\t\t\t\t\t\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"LHSRowHover\">\n");

		// Squid rows carry their database type, so the Live Reports row is written here as it is
		// for firewalls.
		if( !resouType.equalsIgnoreCase("Radius") ){

					out.write("\n<tr>\n");

					if(("liveReports".equals(request.getParameter("url")) && disResource.equals((String)resource.get("displayName")))){

					out.write("\n\n<td nowrap  class=\"leftSelection\">\n\n");

					}else{

					out.write("\n\n<td  class=\"menuItemRow\">\n\n");

					}

					out.write("\n<div class=\"LHS_InnerDiv\">\n<div class='");
 out.print(liveDiv);
					out.write("' style=\"width:180px;\">\n<div class=\"text_truncate\">\n<a title=\"Live Reports\" class=\"lftSubmenu\" href=\"mindex.do?url=liveReports&reportId=");
 out.print(resource.getProperty("reportId"));
					out.write("&tab=report&subTab=live&resourceType=");
 out.print(resource.getProperty("resourceType") );
					out.write("&resourceName=");
 out.print(resource.getProperty("resourceName"));
					out.write("&displayName=");
 out.print(resource.getProperty("displayName"));
										out.print(timeCriteria);
					out.write('"');
					out.write('>');
if(doMessage10(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("</a>\n</div>\n</div>\n</td>\n</tr>\n");

		}

	// Same group-link construction as in the firewall section, including the trend sub-tab check,
	// the link target choice and the TITLE fallback for the label.
	while(itr.hasNext()){
			String subtab = "top10";
			start++;
			Row rr = (Row) itr.next();
			String rbbgId = ((Long)rr.get("RBBGID")).toString();
			String rbbgName = (String)rr.get("RBBGNAME");
			String rbbgTitle = (String)rr.get("TITLE");

			String i18nRBBGTitle = rbbgName+".RBBGTitle";

			if(trendHash.containsValue(rbbgName)){
				subtab = "trend";
			}

out.write("\n<tr>\n");

if((rbbgId.equals(rbb_gname) && (disResource.equals((String)resource.get("displayName"))))){

out.write("\n\n<td nowrap class=\"leftSelection\">\n\n");

}else{

out.write("\n\n<td nowrap class=\"menuItemRow \">\n\n");

}

String name = (String)resource.get("displayName")+start;
String imageId = "img_"+ name;
String tab = request.getParameter("tab");
String mainLink ="firereport";
if ("Firewall Management Report".equals(rbbgName)) {
	mainLink ="report&showExport=true";
} else if ("VPN Trend Report".equals(rbbgName) || "Traffic Trend Report".equals(rbbgName)) {
	mainLink ="trendReport&RANGE=05";
} else if ("Live_vpn_basic".equals(rbbgName)) {
	mainLink ="liveVPNTrend";
}

String rpt_url="./mindex.do?url="+ mainLink +"&reportId="+rpt_id+"&tab=report&subTab="+subtab+"&resourceType="+ (String) resource.get("resourceType") + "&RBBGID=" + rbbgId + "&resourceName=" + resource.getProperty("resourceName") + "&displayName=" + resource.getProperty("displayName") + "&resIP="+resource.getProperty("resIP") + "&show=" + divType + timeCriteria;

			if(tab==null) {
				tab = "home";
			}

out.write("\t\t\t\t\t\t\t\t\n\t<div class=\"LHS_InnerDiv\">\n\t\t<div style=\"width:180px;\">\n<div class=\"text_truncate\">\n\t\t<a class=\"lftSubmenu\" href=\"");
out.print(rpt_url);
out.write('"');
out.write('>');

						try{
							MessageTag beanMessageTag = new MessageTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, beanMessageTag);
							beanMessageTag.setPageContext(_jspx_page_context);
							beanMessageTag.setParent(cacheTag);
							beanMessageTag.setKey(i18nRBBGTitle);
							beanMessageTag.doStartTag();
							if (beanMessageTag.doEndTag() == Tag.SKIP_PAGE) {
								beanMessageTag.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, beanMessageTag);
								return;
							}
							beanMessageTag.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, beanMessageTag);
						} catch(Exception e1){
							 out.print(rbbgTitle);
						}

out.write("</a>\n\t\t</div></div>\n\t</div>\n</td>\n\t\t\t\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t\t");

			}
			out.write("\n\t\t\t\t\t\t\t\t\t\t\t</table> \n\t\t\t\t\t\t\t\t\t\t\t");

	}

}catch(Exception exp){
	exp.printStackTrace();
}
out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t  </tr>\n\t\t\t\t\t</table>\n\t\t\t\t</div>\n\t\t\t</td>\n\t\t</tr>\t\n\t</tbody>\n\t</table>\n\n\n");
//End :Is for displaying Reports based on Resource selection
out.write("\n</td>\n</tr>\n\n\t");
}
out.write("\n\n</tbody>\n</table>\n</div>\n</td>\n</tr>\n\n</table>\n</td>\n</tr>\n</table>\n\t");
}

// This section deals with Creating the Resource list for radius devices
if((radiusHash!= null) && (radiusHash.size() != 0)) {

 out.write("\n\t\n\t<table width=\"205\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"leftMenuBox\">\n\t<tr>\n\t\t<th>\n        <div class=\"floatLeft\">\n        <img src=\"images/radius.gif\" align=\"absmiddle\" style=\"margin-right:3px\">&nbsp;");
if(doMessage11(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\n");
out.write("        </div>\n\t\t<div class=\"floatRight\"><img src=\"images/spacer.gif\" class=\"collapse1\" align=\"absmiddle\" id=\"radiusicon\" style=\"cursor:hand;cursor:pointer;\" onClick=\"toggleMenu('radiusicon','radius',event)\">\n        </div>\n        </th>\n\t</tr>\n\n\t<tr>\n\t\t<td colspan=\"2\" valign=\"top\">\n\t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"1\" cellspacing=\"1\">\n\t\t\t<tr>\n\t\t\t<td colspan=\"2\">\n\t\t\t<div id=\"radius\" style=\"display:block\">\n\t\t\t\t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t\t\t<tbody>\n\n\t\t\t\t");

				int size = radiusHash.size();
				// A reportId parameter does not close radius devices as it does in the other
				// sections; otherwise the home-tab and displayName rules are the same.
				for (int i = 0; i < size; i++) {
					String id = "Radius_"+(i+1);
					Properties resource = (Properties) radiusHash.get((String) radiusVec.get(i));
					String radius_class = "collapse1";
					String tabShown = (request.getParameter("tab")!=null) ? request.getParameter("tab") : "home";
					if((i>0) && "home".equals(tabShown)){
						radius_class = "expand1";
					}
					if("home".equals(tabShown) == false){
						radius_class = "expand1";
					}
					// resouType is read before the property is set to "Radius", but every radius
					// entry already matched "Radius" ignoring case when it was grouped.
					String resouType =  resource.getProperty("resourceType");

					String disName = resource.getProperty("displayName");
					String resname = request.getParameter("displayName");

					if((resname!=null) &&(disName.equals(resname))){
						radius_class = "collapse1";
					}else if((resname!=null) &&(disName.equals(resname) == false)){
						radius_class = "expand1";
					}

					if(resource != null) {
						resource.put("resourceType", "Radius");
					}

	out.write("\n\t\t\t\t\t\t<tr><td valign=\"top\">\n                        <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr>\n\t\t\t\t\t\t\t\t<td align=\"left\" valign=\"middle\" class=\"lftsubmenuHdr\">\n                                <div class=\"floatLeft\">\n                                <a class=\"unselectedMenuItm\" style=\"padding-left:2px\" title=\"");
if(doMessage12(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\" href=\"JavaScript:showRptTab(");
 out.print(size);
 out.write(',');
 out.print(i+1);
 out.write(",'Radius_')\"><img id=\"Radius_image_");
 out.print(i+1);
 out.write("\" src=\"images/spacer.gif\" class=\"");
 out.print(radius_class);
 out.write("\" border=\"0\" align=\"absmiddle\">");
 out.print(resource.getProperty("displayName") );
 out.write("</a>\n                                \n                                </div>\n                                 <div class=\"floatRight\">\n\t\t\t\t\t");

// Unlike the other sections, expand opens the first radius panel whatever the tab.
String divType  = "none";
if(i<=0 && (request.getParameter("expand") != null)){
	divType = "block";
}

String displayName = request.getParameter("displayName");
String show = request.getParameter("show");

if(resource.getProperty("displayName").equals(displayName)){
	divType = "block";
}

	// Only the detach link is written for radius devices; the report id and type come from the
	// stored properties.
	out.write("\n\n\n\t\t\t\t\t\t\t\t<a href=\"uniquereport.do?baseUrl=uniquereport&resourceName=");
 out.print(resource.getProperty("resourceName") );
 out.write("&displayName=");
 out.print(resource.getProperty("displayName") );
 out.write("&reportId=");
 out.print(resource.getProperty("reportId"));
 out.write("&resourceType=");
                        out.print(resource.getProperty("resourceType"));
 out.write("&divid=");
 out.print(id);
 out.write("&divType=block");
										out.print(timeCriteria);
			out.write("&applyTimeCriteria=true\" class=\"themeLink\" target=\"newwindow\" onclick=\"NewWindow(this.href, this.target,'1100','650','yes','yes'); return false\"><img class=\"detach\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if(doMessage13(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("\"></a>\n                                </div>\n                                </td>\n                                </tr>\n                                </table>\n                                </td>\n\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td align=\"left\" valign=\"middle\" colspan=\"2\">\n\t\t\t\t\t\t\t\t");

			//Start :Is for displaying Reports based on Resource selection
           out.write("<!-- $Id$ -->\n<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\t\t<tr>\n\t\t\t<td align=\"left\" valign=\"middle\">\n\t\t\t\t<div id=\"");
 out.print(id);
 out.write("\" style=\"display:");
 out.print(divType);
 out.write("\">\n\t\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td align=\"left\" colspan=3>\n\t\t\t\t\t\t\t");

HashMap trendHash = new HashMap();
trendHash.put("protocol","Protocol Trend Report");
trendHash.put("traffic","Traffic Trend Report");
trendHash.put("event","Event Trend Report");
trendHash.put("vpn","VPN Trend Report");
trendHash.put("onlinneVpn","Live_vpn_basic");

try{
String rbb_gname = request.getParameter("RBBGID");
String rpt_id = resource.getProperty("reportId");

// Same lookup as in the other sections; errors are printed by the catch at the end of this block.
DataObject dobj = (DataObject )loadFromDatabase(rpt_id);

String disResource = (request.getParameter("displayName") == null)?"":request.getParameter("displayName");
	int start=0;
	int length=0;
	Iterator itr = dobj.getRows("ReportBuildingBlockGroup");

	if(itr.hasNext())
	{
		length++;
	}

	if(length>0)
	{
		out.write("\n\t\t\t\t\t\t\t\t\t\t\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"LHSRowHover\">\n");

		// Every radius entry's resouType equals "Radius" ignoring case, so this condition is false
		// here and radius devices never get a Live Reports row.
		if( !resouType.equalsIgnoreCase("Radius") ){

					out.write("\n<tr>\n");

					if(("liveReports".equals(request.getParameter("url")) && disResource.equals((String)resource.get("displayName")))){

					out.write("\n\n<td nowrap  class=\"leftSelection\">\n\n");

					}else{

					out.write("\n\n<td  class=\"menuItemRow\">\n\n");

					}

					out.write("\n<div class=\"LHS_InnerDiv\">\n<div class='");
 out.print(liveDiv);
					out.write("' style=\"width:180px;\">\n<div class=\"text_truncate\">\n<a title=\"Live Reports\" class=\"lftSubmenu\" href=\"mindex.do?url=liveReports&reportId=");
 out.print(resource.getProperty("reportId"));
					out.write("&tab=report&subTab=live&resourceType=");
 out.print(resource.getProperty("resourceType") );
					out.write("&resourceName=");
 out.print(resource.getProperty("resourceName"));
					out.write("&displayName=");
 out.print(resource.getProperty("displayName"));
										out.print(timeCriteria);
					out.write('"');
					out.write('>');
if(doMessage14(cacheTag, _jspx_page_context, _jspx_push_body_count_cache_0)) {
return;
}
out.write("</a>\n</div>\n</div>\n</td>\n</tr>\n");

		}

	// Same group-link construction as in the other sections; the links carry resIP=null because
	// radius entries store no address.
	while(itr.hasNext()){
			String subtab = "top10";
			start++;
			Row rr = (Row) itr.next();
			String rbbgId = ((Long)rr.get("RBBGID")).toString();
			String rbbgName = (String)rr.get("RBBGNAME");
			String rbbgTitle = (String)rr.get("TITLE");

			String i18nRBBGTitle = rbbgName+".RBBGTitle";

			if(trendHash.containsValue(rbbgName)){
				subtab = "trend";
			}

out.write("\n<tr>\n");

if((rbbgId.equals(rbb_gname) && (disResource.equals((String)resource.get("displayName"))))){

out.write("\n\n<td nowrap class=\"leftSelection\">\n\n");

}else{

out.write("\n\n<td nowrap class=\"menuItemRow \">\n\n");

}

String name = (String)resource.get("displayName")+start;
String imageId = "img_"+ name;
String tab = request.getParameter("tab");
String mainLink ="firereport";
if ("Firewall Management Report".equals(rbbgName)) {
	mainLink ="report&showExport=true";
} else if ("VPN Trend Report".equals(rbbgName) || "Traffic Trend Report".equals(rbbgName)) {
	mainLink ="trendReport&RANGE=05";
} else if ("Live_vpn_basic".equals(rbbgName)) {
	mainLink ="liveVPNTrend";
}

String rpt_url="./mindex.do?url="+ mainLink +"&reportId="+rpt_id+"&tab=report&subTab="+subtab+"&resourceType="+ (String) resource.get("resourceType") + "&RBBGID=" + rbbgId + "&resourceName=" + resource.getProperty("resourceName") + "&displayName=" + resource.getProperty("displayName") + "&resIP="+resource.getProperty("resIP") + "&show=" + divType + timeCriteria;

			if(tab==null) {
				tab = "home";
			}

out.write("\t\t\t\t\t\t\t\t\n\t<div class=\"LHS_InnerDiv\">\n\t\t<div style=\"width:180px;\">\n<div class=\"text_truncate\">\n\t\t<a class=\"lftSubmenu\" href=\"");
out.print(rpt_url);
out.write('"');
out.write('>');

						try{
							MessageTag beanMessageTag = new MessageTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, beanMessageTag);
							beanMessageTag.setPageContext(_jspx_page_context);
							beanMessageTag.setParent(cacheTag);
							beanMessageTag.setKey(i18nRBBGTitle);
							beanMessageTag.doStartTag();
							if (beanMessageTag.doEndTag() == Tag.SKIP_PAGE) {
								beanMessageTag.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, beanMessageTag);
								return;
							}
							beanMessageTag.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, beanMessageTag);
						} catch(Exception e1){
							 out.print(rbbgTitle);
						}

out.write("</a>\n\t\t</div></div>\n\t</div>\n</td>\n\t\t\t\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t\t");

			}
			out.write("\n\t\t\t\t\t\t\t\t\t\t\t</table> \n\t\t\t\t\t\t\t\t\t\t\t");

	}

}catch(Exception exp){
	exp.printStackTrace();
}
out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t  </tr>\n\t\t\t\t\t</table>\n\t\t\t\t</div>\n\t\t\t</td>\n\t\t</tr>\t\n\t</tbody>\n\t</table>\n\n\n");
//End :Is for displaying Reports based on Resource selection
out.write("\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\n\n\t\t\t");
}
out.write("\n\n\t\t</tbody>\n\t\t</table>\n\t\t</div>\n\t\t</td>\n\t\t</tr>\n\n\t\t</table>\n\t\t</td>\n\t\t</tr>\n\t\t</table>\n");
}

// Runs once the page has loaded. For the showReport or newReport sub-tabs it closes the firewall
// and squid menus; otherwise it closes the profile menu and then either the firewall menu, when
// the resourceType parameter is Squid, or the squid menu. The request values go through escapeJs,
// because they are printed inside single-quoted script strings.
out.write("\n<script>\njQuery(document).ready(function(e) {\n\n\t\tif('");
out.print(escapeJs(subTab));
out.write("' == 'showReport' || '");
out.print(escapeJs(subTab));
out.write("' == 'newReport')\n\t\t{\n\t\t\tjQuery(\"#fireicon\").removeAttr('class').addClass(\"expand1\");\n\t\t\tjQuery(\"#fire\").hide();\n\t\t\tjQuery(\"#squidicon\").removeAttr('class').addClass(\"expand1\");\n\t\t\tjQuery(\"#squid\").hide();\n\t\t}\n\t\telse \n\t\t{\n\t\t\tjQuery(\"#profileicon\").removeAttr('class').addClass(\"expand1\");\n\t\t\tjQuery(\"#profile\").hide();\n\t\t\tif('");
out.print(escapeJs(request.getParameter("resourceType")));
out.write("' == 'Squid')\n\t\t\t{\n\t\t\t\tjQuery(\"#fireicon\").removeAttr('class').addClass(\"expand1\");\n\t\t\t\tjQuery(\"#fire\").hide();\n\t\t\t}\n\t\t\telse{\n\t\t\t\tjQuery(\"#squidicon\").removeAttr('class').addClass(\"expand1\");\n\t\t\t\tjQuery(\"#squid\").hide();\n\t\t\t}\n\t\t}\n\t});\n\n</script>\n");
// Asks the cache tag whether the body should run again; the loop above repeats only on
// EVAL_BODY_AGAIN.
evalDoAfterBody = cacheTag.doAfterBody();
} while (evalDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
// Pops the buffer pushed at the start so out is the page writer again, and lowers the counter to
// match.
if (cache_eval != Tag.EVAL_BODY_INCLUDE) {
out = _jspx_page_context.popBody();
_jspx_push_body_count_cache_0[0]--;
}
}
// If the cache tag's end call returns SKIP_PAGE, the rest of the page, the four trailing newlines,
// is not written.
if (cacheTag.doEndTag() == Tag.SKIP_PAGE) {
return;
}
} catch (Throwable _jspx_exception) {
// After an error inside the body, every pushed buffer is popped in turn so later output goes to
// the page writer, and the error is then passed to the cache tag's doCatch.
while (_jspx_push_body_count_cache_0[0]-- > 0)
out = _jspx_page_context.popBody();
cacheTag.doCatch(_jspx_exception);
} finally {
// Runs on every path: the cache tag finishes, is released and goes through preDestroy.
cacheTag.doFinally();
cacheTag.release();
AnnotationHelper.preDestroy(_jsp_annotationprocessor, cacheTag);
}

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
          } catch (Throwable t) {
                // SkipPageException only ends processing. Any other error clears whatever is still
                // buffered, if the writer has a buffer, and goes to the page's error handling.
                if (!(t instanceof SkipPageException)){
                        out = _jspx_out;
                        if (out != null && out.getBufferSize() != 0)
                        try {
                                out.clearBuffer();
                        } catch (IOException e) {}
                        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                }
        } finally {
                // The page context is always returned to the factory, including after an early
                // return from the body.
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
  }

  /**
   * Runs an OSCache flush tag with no parent and no attributes; the tag is released either way.
   * True means the tag asked to skip the rest of the page, and the caller then returns.
   */
  private boolean doFlushCache(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    FlushTag flushTag = new FlushTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, flushTag);
    flushTag.setPageContext(_jspx_page_context);
    flushTag.setParent( null );
    flushTag.doStartTag();
    if (flushTag.doEndTag() == Tag.SKIP_PAGE) {
      flushTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, flushTag);
      return true;
    }
    flushTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, flushTag);
    return false;
  }

  /**
   * Sets the base name MessageResources with the cache tag as parent, so the message tags that
   * follow resolve keys against it. True means SKIP_PAGE and makes the caller stop the page.
   */
  private boolean doSetBundle(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SetBundleTag setBundleTag = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, setBundleTag);
    setBundleTag.setPageContext(_jspx_page_context);
    setBundleTag.setParent((Tag) _jspx_th_cache_0);
    setBundleTag.setBasename("MessageResources");
    setBundleTag.doStartTag();
    if (setBundleTag.doEndTag() == Tag.SKIP_PAGE) {
      setBundleTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag);
      return true;
    }
    setBundleTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag);
    return false;
  }

  /**
   * Writes the localized text for LeftTree.Firewalls as the firewall header label; like every
   * message helper here, it returns true only when the tag's end returns SKIP_PAGE.
   */
  private boolean doMessage0(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Firewalls");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.Title1 into the title of the customize-report icon.
   */
  private boolean doMessage1(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Title1");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes Reports.PageTitle as the title of each firewall's expand link.
   */
  private boolean doMessage2(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("Reports.PageTitle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.QuickTitle as the title of each firewall's quick report icon.
   */
  private boolean doMessage3(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.QuickTitle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.Title2 as the title of each firewall's detach icon.
   */
  private boolean doMessage4(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Title2");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.LiveReport as the text of the firewall Live Reports link.
   */
  private boolean doMessage5(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.LiveReport");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.Squid as the squid header label.
   */
  private boolean doMessage6(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Squid");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes Reports.PageTitle as the title of each squid device's expand link.
   */
  private boolean doMessage7(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("Reports.PageTitle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.QuickTitle as the title of each squid quick report icon.
   */
  private boolean doMessage8(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.QuickTitle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.Title2 as the title of each squid detach icon.
   */
  private boolean doMessage9(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Title2");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.LiveReport as the text of the squid Live Reports link.
   */
  private boolean doMessage10(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.LiveReport");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.Radius as the radius header label next to the radius image.
   */
  private boolean doMessage11(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Radius");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes Reports.PageTitle as the title of each radius device's expand link.
   */
  private boolean doMessage12(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("Reports.PageTitle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.Title2 as the title of each radius detach icon.
   */
  private boolean doMessage13(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.Title2");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  /**
   * Writes LeftTree.LiveReport for the radius Live Reports link; this helper is reached only
   * through a branch whose condition is false for radius entries.
   */
  private boolean doMessage14(JspTag _jspx_th_cache_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_cache_0);
    messageTag.setKey("LeftTree.LiveReport");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }
}

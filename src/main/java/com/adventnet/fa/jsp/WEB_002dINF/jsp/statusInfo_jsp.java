/*
 * Renders a pop-up status page in one of three views chosen by the showdata request parameter:
 * syslog listener ports per device (ListenPort), per-resource packet counts with last update time
 * and license state (Packet), or resources whose records could not be parsed, with sample records
 * and delete links (UnknownPacket). _jspService writes the HTML from top to bottom. Each fmt, c
 * and data-table helper method builds one tag, runs it and returns true only when the tag ends
 * with SKIP_PAGE, and every call site then returns at once. Before any view is drawn, a request
 * carrying delRes from a user in the manageReports role deletes that resource's unparsed records
 * through the one-parameter executeUpdate and clears the parser engine's learnings for it. Device
 * rows are limited to the session user's device list. Inside the table tags, cell bodies hand
 * values to the scriptlet code through page-scope variables written by c:set and read back with
 * findAttribute or getAttribute.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import com.adventnet.la.TableTag;
import javax.servlet.jsp.tagext.JspTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.functions.Functions;

/**
 * HttpJspBase sends each request to _jspService and calls _jspInit once at startup.
 * JspSourceDependent is the interface through which getDependants hands the container the list of
 * files this page includes.
 */
public final class statusInfo_jsp extends HttpJspBase
    implements JspSourceDependent {


	 /**
	  * Runs a statement with no parameters on a connection obtained from RelationalAPI. Every
	  * Exception, including a failure to get the instance or the connection, is caught and
	  * printed, so nothing of type Exception reaches the caller even though the method declares
	  * one. Only Errors escape. The caller gets no result either way, so a failed update and an
	  * update that touched no rows look the same from outside.
	  */
	 private void executeUpdate(String query) throws Exception {
  		// Both start as null so the finally block can tell which of the two were actually opened
  		// before a failure, and closes only those.
  		Connection conn = null;
  		Statement stmt = null;
  		try {
  			RelationalAPI relAPI = RelationalAPI.getInstance();
  			conn = relAPI.getConnection();
  			stmt = conn.createStatement();
  			stmt.executeUpdate(query);
  		} catch (Exception e) {
  			// Only the message is printed, with no stack trace. An exception whose message is null
  			// prints the word null.
  			System.out.println(e.getMessage());
  		} finally {
  			// The statement is closed first, while the connection that owns it is still open.
  			// Close failures are swallowed so they cannot hide the outcome of the update itself.
  			try {
  				if (stmt != null) {
  					stmt.close();
  				}
  				if (conn != null) {
  					conn.close();
  				}
  			} catch (Exception ignore) {
  			}
  		}
  	}

	 // Runs an update with one bound string parameter.
	 private void executeUpdate(String query, String value) throws Exception {
  		// The value is sent as a bound parameter rather than spliced into the SQL text, so quotes
  		// or other characters in it reach the database as data. The query must contain at least
  		// one ? placeholder. With none, setString fails, and like every other failure here that is
  		// only printed.
  		Connection conn = null;
  		PreparedStatement stmt = null;
  		try {
  			RelationalAPI relAPI = RelationalAPI.getInstance();
  			conn = relAPI.getConnection();
  			stmt = conn.prepareStatement(query);
  			// JDBC parameter indexes start at 1, so this binds the first and only placeholder of
  			// the delete query used by _jspService.
  			stmt.setString(1, value);
  			stmt.executeUpdate();
  		} catch (Exception e) {
  			System.out.println(e.getMessage());
  		} finally {
  			try {
  				if (stmt != null) {
  					stmt.close();
  				}
  				if (conn != null) {
  					conn.close();
  				}
  			} catch (Exception ignore) {
  			}
  		}
  	}

  private static String escapeJsString(String s) {
    // Null is returned as null. When printed with out.print, it shows up as the four letters null.
    if (s == null) return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_') {
        sb.append(c);
      } else {
        // Integer.valueOf(c) widens the char to its code unit, which ranges from 0 to 65535. The
        // %04x format therefore always yields exactly four hex digits, so every escape has the
        // same six-character length.
        sb.append(String.format("\\u%04x", Integer.valueOf(c)));
      }
    }
    return sb.toString();
  }

  /**
   * Shared by all requests and threads. It creates and releases each request's page context and
   * supplies the JSP application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static and filled once when the class loads. getDependants returns this same list object on
   * every call.
   */
  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    // The one included fragment this page depends on. The list has a single entry.
    _jspx_dependants.add("/WEB-INF/jsp/syslogStatus.jspf");
  }

  /**
   * Both fields are set once in _jspInit, before any request is served, and only read afterwards.
   * _jsp_annotationprocessor is passed to every postConstruct and preDestroy call in this class.
   */
  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * HttpJspBase calls this once during servlet initialization, before any request reaches
   * _jspService, so both fields are ready for every helper method.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    // Looked up under the fully qualified class name as the attribute key. If the container stored
    // nothing there, the field stays null and every AnnotationHelper call in this class receives
    // null.
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing is held between requests: each tag, statement and connection in this class is created
   * and released within a single call.
   */
  public void _jspDestroy() {
  }

  /**
   * Handles each request in one pass. It writes the head and scripts, picks the view from
   * showdata, performs any requested delete, writes the chosen view and then the shared footer.
   * Any early return after a helper reports SKIP_PAGE still passes through the finally block, so
   * the page context is released on that path as well.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared outside the try so that the catch and finally blocks can reach them.
    // _jspx_page_context stays null if getPageContext itself fails.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // _jspx_out keeps the top-level writer. Each pushBody below replaces out with a BodyContent,
    // so the error handler restores out from this copy before clearing anything.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before anything is written, so the response writer encodes the page as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments are: no error page URL, a session is required (so the session read below is
      // never null), an 8192-char buffer, and autoflush on, which sends output early once the
      // buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n\n\n\n\n\n\n\n");
      // Installs the bundle that every later fmt:message helper uses for its lookups. A true
      // result means the bundle tag ended with SKIP_PAGE, and the return still runs the finally
      // block.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<html>\n<head>\n");

// The product name is printed into the title element exactly as LaUtil returns it.
String productName=LaUtil.getProductName();
out.write("\n<title>");
out.print(productName);
// The inline script defines three page functions. MM_goToURL takes pairs of window name and URL
// and sets each window's location through eval. generateReport hides the packetTable row, shows
// the reportStatus busy panel, posts an empty body to genreport.do and writes the response text
// into that panel. reloadParent, scheduled one second after the response, closes this window and
// sends the opener to the home tab with flushCache=true. The packetTable row and the report link
// that calls generateReport are written only in the Packet view.
out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script>\nfunction MM_goToURL() \n{ //v3.0\n\tvar i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n\tfor (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction generateReport()\n{\n\tdocument.getElementById(\"packetTable\").style.display=\"none\";\n\tdocument.getElementById(\"reportStatus\").style.display=\"block\";\n\n\tvar url=\"genreport.do\";\n    \n\tvar http = getHTTPObject(); \n    \thttp.open(\"POST\", url, true);\n    \thttp.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded;charset=UTF-8');\n    \thttp.onreadystatechange = function () \n    \t{                               \n            if (http.readyState == 4) \n            {\n                txt=http.responseText;\n                document.getElementById(\"reportStatus\").innerHTML = txt;                \n\t\tsetTimeout(\"reloadParent()\",1000);\t\t\n            }\n    \t}\n\n    \thttp.send(null);\n\t\n}\n\nfunction reloadParent()\n{\n\twindow.close();\n\twindow.opener.location.href = \"mindex.do?tab=home&flushCache=true\";\n");
out.write("}\n</script>\n</head>\n");
// USER_ID is expected to be a Long, and a missing attribute passes null on to getUserDeviceIdList.
// The resulting list drives every per-device filter below. A null list hides every Packet row and
// every ListenPort row except those for a device whose name is empty.
Long userId = (Long)session.getAttribute("USER_ID");
				List userDevices=FwUtil.getUserDeviceIdList(userId);
				// The mapping is case-insensitive: showdata=listenport gives 2, PACKET gives 1 and
				// UnknownPacket gives 3. A missing or unrecognized value leaves 0, which writes no
				// title cell and no view section. Only the help cell, the delete step and the
				// footer run in that case.
				String strOption=request.getParameter("showdata");
				int option=0;
				
				if(strOption!=null && "Packet".equalsIgnoreCase(strOption)){
					option=1;
				}else if(strOption!=null && "ListenPort".equalsIgnoreCase(strOption)){
					option=2;
				}else if(strOption!=null && "UnknownPacket".equalsIgnoreCase(strOption)){
					option=3;
				}
				// Defaults to true, so a session without notAGuest is treated as a non-guest. When
				// the attribute is present it must be a Boolean, or the cast throws and the outer
				// catch takes over.
				boolean notAGuest=true;
				if(session.getAttribute("notAGuest")!=null){
					notAGuest=((Boolean)session.getAttribute("notAGuest")).booleanValue();
				}
				
			
out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\n<form name=\"statusPage\" action=\"./statusInfo.do\" method=\"post\">\n\n\n\n");
out.write("\n\n<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\t<tr>\n\t\t\n\t");
	// Only one of these branches runs, and they are tested in the order 1, 3, 2. For option 0 the
	// row gets no title cell and keeps only the help cell.
	if ( option == 1 ) {
out.write("\t\n\t\t\t<td height=\"45\" valign=\"middle\" class=\"bigtextBg\"> <span class=\"bigtext\">&nbsp;");
if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
out.write("</span></td>\t\t\t\t\n\t\t");
	} else if ( option == 3 ) {
out.write("\n\t\t\t<td height=\"45\" valign=\"middle\" class=\"bigtextBg\"> <span class=\"bigtext\">&nbsp;");
if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
out.write("</span></td>\n\t\t");
	} else if ( option == 2 ) {
out.write("\n\t\t\t<td height=\"45\" valign=\"middle\" class=\"bigtextBg\"> <span class=\"bigtext\">&nbsp;");
if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
out.write("</span></td>\n\t\t");
	}
	// Non-guests get a help icon that opens the help page in a new window. Guests get an empty
	// cell of the same width, so the header row keeps its layout.
	if ( notAGuest ) {
out.write("\t\n\t  <td align=\"center\" width=\"10%\">\n\t  \t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t<tr>\n\t\t<td align=\"center\" class=\"bigtextBg\" height=\"45\">\n\t\t<a href=\"/help/working-with/sub-tab.html#icons\" target=\"_blank\"><img class=\"helpLink\" src=\"images/spacer.gif\" align=\"absmiddle\" title=\"");
if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
out.write("\" border=\"0\"></a>\n\t\t</td>\n\t\t</tr>\n\t\t</table>\n\t  </td>\n\t");
	} else {
out.write("\n\t\t<td align=\"center\" width=\"10%\" class=\"bigtextBg\">&nbsp;</td>\n\t");
	}
out.write("\t  \n\t</tr>\n\t<tr>\n\t<td colspan=\"2\">\n\t");
 
	// Runs for every view, not only UnknownPacket, and before any view is drawn, so whatever view
	// this response shows is built after the delete. Both the parameter and the manageReports role
	// are required, and without the role the parameter is ignored. An empty delRes value still
	// passes the null test and is used as the resource name.
	if(request.getParameter("delRes")!=null && request.isUserInRole("manageReports")) {
		String delResource = request.getParameter("delRes");
		// The resource name is never part of the SQL text. It is bound to the single placeholder
		// by the two-argument executeUpdate.
		String deleteQuery = "delete from UnParsedRecords where RESOURCE=?";
		// Failures are only printed inside executeUpdate, so the parser cleanup below runs even
		// when the delete did not succeed.
		executeUpdate(deleteQuery, delResource);

		ParserEngineContext context = FwParserEngine.getInstance().getContext();
		// With a negative index the parser state is left as it is, and only the database delete
		// has taken place.
		int index = context.findFormatFromLearnings(delResource);
		if(index > -1) {
		       	// Every handler returned for that format index is told to drop what it holds in
		       	// memory for this resource, and only after all of them are the learnings removed.
		       	// A null vector skips the flushing but still removes the learnings. An element
		       	// that is not a ParserEngineHandler fails the cast.
		       	Vector handlers = context.getHandlerInstances(index);
			if(handlers != null) {
				for(int i=0;i<handlers.size();i++) {
					ParserEngineHandler noti = (ParserEngineHandler)handlers.elementAt(i);
					noti.flushMemory(delResource);
				}
			}
			context.removeLearnings(delResource);
		}
	}
	if ( option == 2 ) {

out.write("\n\t<table width=\"97%\" height=\"230\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\">\n\t<tr><td colspan=\"4\" height=\"10\">&nbsp;</td></tr>\t\n\t\t<tr>\n\t\t<td valign=\"top\" colspan=\"4\">\n\t\t");

		// Collector id mapped to its Properties. The map is used without a null check, so the
		// cache must return a map here for the ListenPort view to render.
		HashMap syslogCollectorProps = (HashMap)FACacheManager.getInstance().getSyslogCollectorMap();
		
out.write("\t\n\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\" class=\"grayTableBorder tbl_widget\">\n\t\t\t<tr>\n\t\t\t\t<th width=\"10%\" nowrap height=\"26\">");
if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
out.write("</th>\n\t\t\t\t<th width=\"10%\" nowrap height=\"26\">");
if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
out.write("</th>\n\t\t\t\t<th width=\"15%\" nowrap>");
if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
out.write("</th>\n\t\t\t\t<th width=\"10%\" nowrap>");
if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
out.write("</th>\n\t\t\t</tr>\n\t\t\n\t\t");

		// Device name mapped to a collector id string. A null map is replaced by an empty one, so
		// the device loop then writes no rows and only the leftover-collector loop below can add
		// any.
		HashMap fwToSyslogMap = (HashMap) FACacheManager.getInstance().getFwToSyslogMap();
		fwToSyslogMap = fwToSyslogMap != null ? fwToSyslogMap: new HashMap();
		Iterator itr = fwToSyslogMap.keySet().iterator();		
		// Records every collector id reached by a visible device, so the second loop can list only
		// the collectors not shown yet.
		List processedSyslogIds = new ArrayList();
		boolean noData = true;
		while(itr.hasNext()) {
		    String deviceName = (String) itr.next();
		    // The cast requires getResourceID to return a Long or null. The id is then looked up
		    // in the user's device list like any other value.
		    Long resid = (Long) LaCacheManager.getInstance().getResourceID(deviceName);	
			// && binds tighter than ||, so this reads as (device list present and containing the
			// id) or (device name empty). A device with an empty name is therefore shown to every
			// user, even when the device list is null.
			if(userDevices!=null && userDevices.contains(resid) || "".equals(deviceName)){
			    String syslogId = (String) fwToSyslogMap.get(deviceName);
		        // A device with no collector id is skipped entirely. It writes no row and adds
		        // nothing to processedSyslogIds.
		        if(syslogId == null)
		    	    continue;
			    // Only a value with exactly two comma-separated parts is cut down to its first
			    // part: "c1,c2" gives "c1", while "c1" and "c1,c2,c3" stay whole. split drops
			    // trailing empty strings, so "c1," splits into one part and is looked up unchanged
			    // as "c1,".
			    String[] arrays = syslogId.split(",");
			    if(arrays.length == 2) 
			    	syslogId = arrays[0];
			    // A collector shared by several devices is recorded only once, but it still writes
			    // one row for each device that uses it.
			    if(!processedSyslogIds.contains(syslogId))
			    	processedSyslogIds.add(syslogId);	
		        // A collector id missing from the collector map gets empty Properties. The row
		        // then shows "-" for name and port and, having no status, the down icon.
		        Properties syslogProp = (Properties)syslogCollectorProps.get(syslogId);
			    syslogProp = syslogProp != null ? syslogProp : new Properties();
			    noData = false;
			    
out.write("\n\t\t\t\t");
out.write("\n\t\t\t<tr> \n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(deviceName);
out.write("&nbsp;</td>\n\t\t\t\t<td class=\"tableRow\">&nbsp;");
// The second argument is the fallback used when the property is absent, so a collector without a
// name or port shows "-" rather than the word null.
out.print(syslogProp.getProperty("name", "-"));
out.write("</td>\n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(syslogProp.getProperty("port", "-"));
out.write("</td>\n\t\t\t\n\t\t\t\t");
// Status is compared case-sensitively. "UP" shows the up icon, "STOPPED" the stopped icon, and
// anything else, including "up" or a missing value, the down icon.
if("UP".equals(syslogProp.getProperty("status"))){
out.write("\n\t\t\t\t<td class=\"tableRow\">&nbsp;<img align=\"absmiddle\" class=\"up\" src=\"images/spacer.gif\">");
if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
out.write("</td>\n\t\t\t\t");
}else if("STOPPED".equals(syslogProp.getProperty("status"))){
out.write("\n\t\t\t\t<td class=\"tableRow\">&nbsp;<img align=\"absmiddle\" class=\"stopSyslog\" src=\"images/spacer.gif\">");
if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
out.write("</td>\n\t\t\t\t");
}else{
out.write("\t\n\t\t\t\t<td class=\"tableRow\">&nbsp;<img align=\"absmiddle\" class=\"down\" src=\"images/spacer.gif\">");
if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
out.write("</td>\n\t\t\t\t");
}
out.write("\t\n\t\t\t</tr>\n");
out.write('\n');
out.write('\t');
out.write('\t');
}}

		 // Entered only when there are more collectors than ids recorded above. Each collector
		 // whose id was not recorded gets a row with "-" as its device. For example, with
		 // collectors A, B and C and visible devices mapped only to A, 3 > 1 holds and rows for B
		 // and C follow.
		 if ( syslogCollectorProps.size() >  processedSyslogIds.size() ) {
			itr = syslogCollectorProps.keySet().iterator();		
			while(itr.hasNext()) {
			    String id = (String) itr.next();
	        // Collectors already shown through a device are skipped, so no collector appears in
	        // both loops.
	        if (processedSyslogIds.contains(id))
		    	continue;
			    String deviceName = "-";
		        Properties syslogProp = (Properties)syslogCollectorProps.get(id);
			    syslogProp = syslogProp != null ? syslogProp : new Properties();
			    
out.write("\n\t\t\t\t");
out.write("\n\t\t\t<tr> \n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(deviceName);
out.write("&nbsp;</td>\n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(syslogProp.getProperty("name", "-"));
out.write("</td>\n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(syslogProp.getProperty("port", "-"));
out.write("</td>\n\t\t\t\n\t\t\t\t");
// The same status rules as the device rows, but written through separate message helpers that use
// the same keys.
if("UP".equals(syslogProp.getProperty("status"))){
out.write("\n\t\t\t\t<td class=\"tableRow\">&nbsp;<img align=\"absmiddle\" class=\"up\" src=\"images/spacer.gif\">");
if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
out.write("</td>\n\t\t\t\t");
}else if("STOPPED".equals(syslogProp.getProperty("status"))){
out.write("\n\t\t\t\t<td class=\"tableRow\">&nbsp;<img align=\"absmiddle\" class=\"stopSyslog\" src=\"images/spacer.gif\">");
if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
out.write("</td>\n\t\t\t\t");
}else{
out.write("\t\n\t\t\t\t<td class=\"tableRow\">&nbsp;<img align=\"absmiddle\" class=\"down\" src=\"images/spacer.gif\">");
if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
out.write("</td>\n\t\t\t\t");
}
out.write("\t\n\t\t\t</tr>\n");
out.write("\n\t\t\t\t");
}		   }
out.write("\n\t\t\t</table>\n        </td>\n\t\t    </tr>\n\t\t\t    </table>\n\n");
 	
	} else if ( option == 1 ) {
	// Stays true until the first row pass reaches the scriptlet inside the rows loop. It decides
	// whether the empty-table message is written after the rows.
	boolean noResAdded = true;
	
	// Fetched once per request and used in two places: for each row's license status, and for the
	// decision whether to show the unlicensed alert after the table.
	FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
	
	// Resource name mapped to a time that is passed to new Date, so it is read as milliseconds
	// since the epoch. Each row looks up its own resName in this map.
	Map timeMap = PacketUtil.getLastUpdateMap();
	
out.write("\n\n  <table width=\"97%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\"  style=\"margin-bottom:25px;\">\n  <tr>\n\t");
 // option is always 1 on this path, so only the manageUsers role decides whether the rate line and
 // the report link are written. Other users get one blank spacer cell spanning both columns.
 if ( option == 1 && request.isUserInRole("manageUsers")) {
		long totalPackets = PacketUtil.getPacketCount();
		String flowRate = FAServerUtil.getFlowRate();
		// getFlowRate must return at least three comma-separated fields, which are read as
		// elements 0, 1 and 2. With fewer, the array access throws ArrayIndexOutOfBoundsException,
		// which the outer catch hands to the page context.
		String[] elements = flowRate.split(",");
		String rate = elements[0];
		String logCount = elements[1];
		String timeDiff = elements[2];
		String timeVal = FwUtil.getI18nTimeValue(timeDiff);
		// Compared as text, so only the exact string "0" switches to the received-count wording,
		// while "0.0" or " 0" does not. For "0,120,3600" the line shows 120 with the received
		// label and its unit. For "5,120,3600" it shows 5 with the flow-rate label and its unit.
		// Both forms end with timeVal, which is built from the third field.
		if("0".equals(rate)) {
		
out.write("\n\t\t\t<td valign=\"center\" height=\"25\"><b>");
if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
out.write("&nbsp;:&nbsp;");
out.print(logCount);
out.write("&nbsp;");
if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context))
        return;
out.write("&nbsp;&nbsp;</b>(");
if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
out.write("&nbsp;");
out.print(timeVal);
out.write(") </td>\n\t\t");
 } else {
		
out.write("\n  \t\t\t<td valign=\"center\" height=\"25\"><b>");
if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
out.write("&nbsp;:&nbsp;");
out.print(rate);
out.write("&nbsp;");
if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
out.write("&nbsp;&nbsp;</b>(");
if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
out.write("&nbsp;");
out.print(timeVal);
out.write(") </td>\n   \t\t");
} 
	// The report link appears only for a packet count from 1 to 4999. A count of 0 and a count of
	// 5000 or more both get an empty cell of the same alignment.
	if(totalPackets>0 && totalPackets<5000){
		
out.write("\n\t\t\t<td align=\"right\" height=\"25\"><img class=\"genReport\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"><a href=\"javascript:generateReport();\">");
if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
out.write("</a></td>\n   \t\t");

	}else{
		
out.write("\n\t\t\t<td align=\"right\" height=\"25\">&nbsp;</td>\t\t\n\t\t");

	}
	} else {
		
out.write("\n\t\t<td height=\"10\" colspan=\"2\">&nbsp;</td>\t\t\t\n\t");

	}
	
out.write("\n  </tr>\n  <tr id=\"packetTable\">\n   <td valign=\"top\" colspan=\"2\">\n\t\t\t");
// Runs the data tag configured with the attribute name TABLE_DATA_Resources_Column1 before the
// table model tag below receives that same name as its data source.
if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
out.write("\n\t\t\t");
			// The model, row, column and cell tags below are all driven through the classic
			// body-tag protocol. SKIP_BODY skips the body. EVAL_BODY_INCLUDE writes the body
			// straight to the current writer. Any other start result pushes a BodyContent, hands
			// it to the tag and calls doInitBody. The body then repeats while doAfterBody returns
			// EVAL_BODY_AGAIN, and the pushed body is popped afterwards so that out points at the
			// enclosing writer again.
			TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
			AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
			_jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
			_jspx_th_table_005ftable_005f0.setParent(null);
			_jspx_th_table_005ftable_005f0.setDataSource( "TABLE_DATA_Resources_Column1" );
			int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
			// A SKIP_BODY start leaves the whole table, header row included, unwritten. The tag is
			// still ended, released and destroyed below.
			if (_jspx_eval_table_005ftable_005f0 != Tag.SKIP_BODY) {
				// These locals mirror attributes the tag exposes. They are re-read from the scopes
				// before the first pass and after each doAfterBody, so they hold the values for
				// the pass in progress.
				Long RECORDS_COUNT = null;
				Long START_INDEX = null;
				Long END_INDEX = null;
				Integer COLUMN_COUNT = null;
				Integer ROW_COUNT = null;
				String USER_VAR = null;
				String ORIGINAL_VAR = null;
				// A buffered body collects its output in a BodyContent, and the tag decides what
				// of it reaches the enclosing writer.
				if (_jspx_eval_table_005ftable_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_table_005ftable_005f0.setBodyContent((BodyContent) out);
					_jspx_th_table_005ftable_005f0.doInitBody();
				}
				RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
				START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
				END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
				COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
				ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
				USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
				ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				int evalDoAfterBody;
				do {
					out.write("\n\t\t\t\n\t\t\t  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\" class=\"grayTableBorder tbl_widget_evenrow\">\n                <tr>\n                                <th align=\"center\" width=\"30%\" height=\"24\">");
					// The parent passed here is the table model tag, so each header message is
					// nested under it. A true result ends the request even though a body is still
					// pushed.
					if (_jspx_meth_fmt_005fmessage_005f21(_jspx_th_table_005ftable_005f0, _jspx_page_context))
						return;
					out.write("</th>\n                                <th align=\"center\" width=\"25%\" height=\"24\"># ");
					if (_jspx_meth_fmt_005fmessage_005f22(_jspx_th_table_005ftable_005f0, _jspx_page_context))
						return;
					out.write("</th>\n                                <th align=\"center\" width=\"30%\" height=\"24\">");
					if (_jspx_meth_fmt_005fmessage_005f23(_jspx_th_table_005ftable_005f0, _jspx_page_context))
						return;
					out.write("</th>\n                                <th align=\"center\" width=\"15%\" height=\"24\">");
					if (_jspx_meth_fmt_005fmessage_005f24(_jspx_th_table_005ftable_005f0, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t\t</tr>\n\n\t\t\t");
					// A new rows tag is created for every pass of the model body, with the model
					// tag as its parent.
					RowTag _jspx_th_table_005frows_005f0 = new RowTag();
					AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
					_jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
					_jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
					int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
					// If the rows tag skips its body, no data rows are written. Only the header
					// row, the hidden index comment and, with noResAdded still true, the empty
					// message follow.
					if (_jspx_eval_table_005frows_005f0 != Tag.SKIP_BODY) {
						Integer ROW_INDEX = null;
						if (_jspx_eval_table_005frows_005f0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
							_jspx_th_table_005frows_005f0.doInitBody();
						}
						ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						int evalDoAfterBody1;
						do {
							out.write("\n                   \t");
							// For each row pass one column iterator is created. On each of its
							// passes all eight cell tags run in a fixed order, and each cell tag
							// is given one column name whose body copies the scoped VALUE into its
							// own page variable: RESOURCEID into resId, RESOURCENAME into resname,
							// DISPLAYNAME into dispname, RESOURCETYPE into restype, VENDOR_TYPE
							// into ventype, BANDWIDTH into bnd, LOG_FORMAT into format and TIME
							// into time.
							TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
							_jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005frows_005f0);
							int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
							// If the column iterator skips its body, none of the eight page
							// variables is refreshed for this row. The scriptlet after it then
							// reads whatever an earlier row left in page scope, or null on the
							// first row.
							if (_jspx_eval_table_005fcolumns_005f0 != Tag.SKIP_BODY) {
								Integer COLUMN_INDEX = null;
								if (_jspx_eval_table_005fcolumns_005f0 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_table_005fcolumns_005f0.setBodyContent((BodyContent) out);
									_jspx_th_table_005fcolumns_005f0.doInitBody();
								}
								COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								int evalDoAfterBody2;
								do {
									out.write("\n\t\t\t\t  ");
									CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
									_jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f0.setColumnName( "RESOURCEID" );
									int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
									if (_jspx_eval_table_005fcell_005f0 != Tag.SKIP_BODY) {
										// The Java local VALUE is only a copy. The c:set inside
										// the body reads the scoped attribute named VALUE through
										// EL, not this variable.
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f0 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f0.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f0.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											// doAfterBody decides whether this cell body runs
											// again. Each extra pass reruns the c:set, so the page
											// variable ends up holding VALUE from the last pass.
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f0.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f0 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									// A SKIP_PAGE end releases and destroys the cell tag and ends
									// the whole request here. The finally block of the outer try
									// still releases the page context.
									if (_jspx_th_table_005fcell_005f0.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f0.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
										return;
									}
									// On the normal path each cell tag is released and destroyed
									// before the next one is created, so no cell tag instance
									// outlives its own cell.
									_jspx_th_table_005fcell_005f0.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
									out.write("\n\t\t                  ");
									CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
									_jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f1.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f1.setColumnName( "RESOURCENAME" );
									int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
									if (_jspx_eval_table_005fcell_005f1 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f1 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f1.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f1.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context))
												return;
											out.write("\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f1.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f1 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f1.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f1.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
										return;
									}
									_jspx_th_table_005fcell_005f1.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
									out.write("\n\t\t\t\t  ");
									CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
									_jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f2.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f2.setColumnName( "DISPLAYNAME" );
									int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
									if (_jspx_eval_table_005fcell_005f2 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f2 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f2.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f2.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f2(_jspx_th_table_005fcell_005f2, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f2.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f2 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f2.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
										return;
									}
									_jspx_th_table_005fcell_005f2.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
									out.write("\n\t\t\t\t  ");
									CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
									_jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f3.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f3.setColumnName( "RESOURCETYPE" );
									int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
									if (_jspx_eval_table_005fcell_005f3 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f3 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f3.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f3.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f3(_jspx_th_table_005fcell_005f3, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f3.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f3 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f3.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f3.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
										return;
									}
									_jspx_th_table_005fcell_005f3.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
									out.write("\n\t\t\t\t  ");
									CellDataTag _jspx_th_table_005fcell_005f4 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
									_jspx_th_table_005fcell_005f4.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f4.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f4.setColumnName( "VENDOR_TYPE" );
									int _jspx_eval_table_005fcell_005f4 = _jspx_th_table_005fcell_005f4.doStartTag();
									if (_jspx_eval_table_005fcell_005f4 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f4 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f4.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f4.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f4(_jspx_th_table_005fcell_005f4, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f4.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f4 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f4.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f4.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
										return;
									}
									_jspx_th_table_005fcell_005f4.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
									out.write("\n\t\t\t\t  ");
									CellDataTag _jspx_th_table_005fcell_005f5 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
									_jspx_th_table_005fcell_005f5.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f5.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f5.setColumnName( "BANDWIDTH" );
									int _jspx_eval_table_005fcell_005f5 = _jspx_th_table_005fcell_005f5.doStartTag();
									if (_jspx_eval_table_005fcell_005f5 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f5 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f5.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f5.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f5(_jspx_th_table_005fcell_005f5, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f5.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f5 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f5.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f5.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
										return;
									}
									_jspx_th_table_005fcell_005f5.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
									out.write("\n                \t\t  ");
									CellDataTag _jspx_th_table_005fcell_005f6 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
									_jspx_th_table_005fcell_005f6.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f6.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f6.setColumnName( "LOG_FORMAT" );
									int _jspx_eval_table_005fcell_005f6 = _jspx_th_table_005fcell_005f6.doStartTag();
									if (_jspx_eval_table_005fcell_005f6 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f6 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f6.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f6.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f6(_jspx_th_table_005fcell_005f6, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f6.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f6 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f6.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f6.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
										return;
									}
									_jspx_th_table_005fcell_005f6.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
									out.write("\n\t\t                  ");
									CellDataTag _jspx_th_table_005fcell_005f7 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
									_jspx_th_table_005fcell_005f7.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f7.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f7.setColumnName( "TIME" );
									int _jspx_eval_table_005fcell_005f7 = _jspx_th_table_005fcell_005f7.doStartTag();
									if (_jspx_eval_table_005fcell_005f7 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f7 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f7.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f7.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f7(_jspx_th_table_005fcell_005f7, _jspx_page_context))
												return;
											out.write("\t\n\t\t\t\t  ");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f7.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f7 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f7.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f7.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
										return;
									}
									_jspx_th_table_005fcell_005f7.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
									out.write(" \n\t\t     ");
									evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f0.doAfterBody();
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_table_005fcolumns_005f0 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_table_005fcolumns_005f0.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_th_table_005fcolumns_005f0.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
								return;
							}
							_jspx_th_table_005fcolumns_005f0.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
							out.write('\n');

// Runs once per row pass, after the column iterator has finished, so it sees the page variables
// set by that pass's cell bodies. findAttribute searches page scope first, which is where c:set
// stored them.
String resName = (String)pageContext.findAttribute("resname");
// String concatenation turns whatever getCount returns for this resource name into the text of the
// count cell.
String packetString = PacketUtil.getCount(resName)+"";
String format = (String)pageContext.findAttribute("format");
// The icon class is derived from the LOG_FORMAT value, and the same format text becomes the icon's
// title below.
String clsName = FwUtil.getImageClass(format);
// Read per row from the license manager. A status of 1 or 0 chooses the icon below, and any other
// value leaves the row without a fourth cell.
int licenseStatus = fwaLic.getLicenseStatus(resName);
// Cleared for every row that reaches this point, whether or not the device filter below lets the
// row be written.
noResAdded=false;
SimpleDateFormat sdf = null;
String formatedTime="";
// The cast requires the map to hold Long values. A resource with no entry shows "-". Otherwise the
// milliseconds are formatted in the server's default time zone, so 0 shows as 1970-01-01 00:00:00
// on a server running in UTC.
Long lastUpdateTime = (Long)timeMap.get(resName);
if(lastUpdateTime!=null){
	// SimpleDateFormat keeps mutable state, so creating one locally per row means no instance is
	// ever shared with another request.
	sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	formatedTime=sdf.format(new Date(lastUpdateTime.longValue()));
}else{
	formatedTime = "-";
}
// resId holds the RESOURCEID cell value, which must be a Long or null. The row is written only
// when the user's device list contains it.
Long resid = (Long)pageContext.findAttribute("resId");

if(userDevices!=null && userDevices.contains(resid)){

// The icon class comes from FwUtil.getImageClass for this row's format, and the raw format text
// fills the icon's title attribute.
out.write("\t\t\n\n                <tr>\n               \t\t<td >&nbsp;<img src=\"images/spacer.gif\" class=\"");
out.print(clsName);
out.write("\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"");
out.print(format);
out.write("\" >&nbsp;&nbsp;");
// The display name goes through c:out, which escapes markup. The count and the formatted time
// after it are printed directly.
if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
out.write("</td>\n                        <td >&nbsp;&nbsp;");
out.print(packetString);
out.write(" </td>      \n                        <td >&nbsp;&nbsp;");
out.print(formatedTime);
out.write(" </td>\n                        ");
 // A status of 1 gets the ok icon, 0 gets the dropped icon, and each icon's tooltip comes from its
 // own message helper.
 if(licenseStatus==1){ 
out.write("\n                        \t<td >&nbsp;&nbsp;<img class=\"ok\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
out.write("\"></td>\n\t\t\t");
 }else if(licenseStatus==0){ 
out.write("\n                        \t<td >&nbsp;&nbsp;<img class=\"dropped\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
if (_jspx_meth_fmt_005fmessage_005f26(_jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
out.write("\"></td>\n\t\t\t");
 } 
out.write("\n\t\t</tr>\n\t\t");
 } 
out.write('\n');
out.write('\t');
out.write('\t');
							evalDoAfterBody1 = _jspx_th_table_005frows_005f0.doAfterBody();
							ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						} while (evalDoAfterBody1 == BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_table_005frows_005f0 != Tag.EVAL_BODY_INCLUDE)
							out = _jspx_page_context.popBody();
					}
					if (_jspx_th_table_005frows_005f0.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_th_table_005frows_005f0.release();
						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
						return;
					}
					_jspx_th_table_005frows_005f0.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
					out.write("\n                <!--tr >\n                     <td  colspan=\"3\">");
					// Written inside an HTML comment, so the index string reaches the page source
					// but the browser does not display it.
					out.print(RecordHandler.getIndexString());
					out.write("\n                     </td>\n                </tr--> \n                         ");
 // Written once, after all row passes. It spans eight columns although the header has four, which
 // is valid HTML and simply lets the cell fill the row.
 if (noResAdded){ 
					out.write("\n                         <tr> \n                          <td height=\"35\" colspan=\"8\" align=\"center\" valign=\"middle\">");
					if (_jspx_meth_fmt_005fmessage_005f27(_jspx_th_table_005ftable_005f0, _jspx_page_context))
						return;
					out.write("</td>\n                          </tr>\n                          ");
 } 
					out.write("                                                                                                                                 </table>\n     ");
					evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
					RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
					START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
					END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
					COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
					ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
					USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
					ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_table_005ftable_005f0 != Tag.EVAL_BODY_INCLUDE)
					out = _jspx_page_context.popBody();
			}
			if (_jspx_th_table_005ftable_005f0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_th_table_005ftable_005f0.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
				return;
			}
			_jspx_th_table_005ftable_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
			out.write("\n\t\t</td>\n\t</tr>\n\t</table>\n");
 // The alert, with its upgrade button that opens an external page in a new window, is written
 // after the table whenever the license manager asks for it. It does not depend on the role checks
 // above.
 if(fwaLic.showUnLicensedMessage()){
	
out.write("\n\t\n<table style=\"margin-top:5px;margin-bottom:25px;\" class=\"licenseAlertBg1 licenseAlertBdr\" width=\"97%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n <tr>\n   <td  align=\"center\"><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n       <tr>\n         <td width=\"70%\" nowrap=\"nowrap\" class=\"licenseAlertTxt\"><img class=\"dropped\" src=\"images/spacer.gif\" align=\"absmiddle\"/>&nbsp;");
if (_jspx_meth_fmt_005fmessage_005f28(_jspx_page_context))
        return;
out.write("</td>\n         <td style=\"padding-left:20px;\"><table onClick='window.open(\"https://store.vendor.example/jsp/fp.jsp?filter=10021&p=Sample Product\")' style=\"cursor:pointer;\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n             <tr>\n               \n               <td nowrap=\"nowrap\" class=\"normalbtn\">");
if (_jspx_meth_fmt_005fmessage_005f29(_jspx_page_context))
        return;
out.write("</td>\n                \n             </tr>\n           </table></td>\n       </tr>\n     </table></td>\n </tr>\n</table>\n\t");
}
						}else if ( option == 3 ) {
		// Stays true until a row pass starts. It decides both the empty message and the closeJI
		// session flag after the rows.
		boolean noRecord = true;
	
out.write("\n\n\t    <table width=\"97%\" height=\"220\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\">\n\t    <tr><td height=\"10\">&nbsp;</td></tr>\n          <tr>\n\t\t\t<td valign=\"top\">\n\t\t\t");
// Runs the data tag configured with TABLE_DATA_UnParsed_Resource_Status before the table model tag
// below receives that name as its data source.
if (_jspx_meth_g_005fdata_005f1(_jspx_page_context))
        return;
out.write("\n\t\t\t");
			TableModelTag _jspx_th_table_005ftable_005f1 = new TableModelTag();
			AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
			_jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
			_jspx_th_table_005ftable_005f1.setParent(null);
			_jspx_th_table_005ftable_005f1.setDataSource( "TABLE_DATA_UnParsed_Resource_Status" );
			int _jspx_eval_table_005ftable_005f1 = _jspx_th_table_005ftable_005f1.doStartTag();
			if (_jspx_eval_table_005ftable_005f1 != Tag.SKIP_BODY) {
				Long RECORDS_COUNT = null;
				Long START_INDEX = null;
				Long END_INDEX = null;
				Integer COLUMN_COUNT = null;
				Integer ROW_COUNT = null;
				String USER_VAR = null;
				String ORIGINAL_VAR = null;
				if (_jspx_eval_table_005ftable_005f1 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_table_005ftable_005f1.setBodyContent((BodyContent) out);
					_jspx_th_table_005ftable_005f1.doInitBody();
				}
				RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
				START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
				END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
				COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
				ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
				USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
				ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				int evalDoAfterBody;
				do {
					out.write("\n\t\t\t    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\" class=\"grayTableBorder tbl_widget\">\n                <tr>\n\t\t\t\t<th align=\"center\" width=\"20%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f30(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t\t<th align=\"center\" width=\"20%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f31(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t\t<th align=\"center\" width=\"15%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f32(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t\t<th align=\"center\" height=\"25\">");
					if (_jspx_meth_fmt_005fmessage_005f33(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t\t<th align=\"center\" width=\"15%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f34(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t\t<th align=\"center\" width=\"5%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f35(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</th>\n\t\t\t    </tr>\n\n\t\t\t");
					RowTag _jspx_th_table_005frows_005f1 = new RowTag();
					AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
					_jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
					_jspx_th_table_005frows_005f1.setParent(_jspx_th_table_005ftable_005f1);
					int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
					if (_jspx_eval_table_005frows_005f1 != Tag.SKIP_BODY) {
						Integer ROW_INDEX = null;
						if (_jspx_eval_table_005frows_005f1 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_table_005frows_005f1.setBodyContent((BodyContent) out);
							_jspx_th_table_005frows_005f1.doInitBody();
						}
						ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						int evalDoAfterBody1;
						do {
							out.write("\n\t\t\t<tr >\n\t\t\t\t\t");
			
		// Cleared at the start of each row pass, so the empty message below is written only when
		// the rows tag never ran its body.
		noRecord = false;
		
							out.write("\n\t\t\t");
							// The first column iterator handles only the ResourceName cell, which
							// copies VALUE into rName and writes it. rName then feeds this row's
							// view link, support link, delete link and hidden div.
							TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
							_jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f1.setParent(_jspx_th_table_005frows_005f1);
							int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
							if (_jspx_eval_table_005fcolumns_005f1 != Tag.SKIP_BODY) {
								Integer COLUMN_INDEX = null;
								if (_jspx_eval_table_005fcolumns_005f1 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_table_005fcolumns_005f1.setBodyContent((BodyContent) out);
									_jspx_th_table_005fcolumns_005f1.doInitBody();
								}
								COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								int evalDoAfterBody2;
								do {
									out.write("\n\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f8 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
									_jspx_th_table_005fcell_005f8.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f8.setParent(_jspx_th_table_005fcolumns_005f1);
									_jspx_th_table_005fcell_005f8.setColumnName( "ResourceName" );
									int _jspx_eval_table_005fcell_005f8 = _jspx_th_table_005fcell_005f8.doStartTag();
									if (_jspx_eval_table_005fcell_005f8 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f8 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f8.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f8.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f8(_jspx_th_table_005fcell_005f8, _jspx_page_context))
												return;
											out.write("\n\t\t\t\t\t<td  align=\"left\">&nbsp;&nbsp;");
											// c_out_1 prints rName, which the c:set just before it
											// has stored in this same pass.
											if (_jspx_meth_c_005fout_005f1(_jspx_th_table_005fcell_005f8, _jspx_page_context))
												return;
											out.write("</td>\n\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f8.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f8 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f8.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f8.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
										return;
									}
									_jspx_th_table_005fcell_005f8.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
									out.write("\n\t\t\t");
									evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f1.doAfterBody();
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_table_005fcolumns_005f1 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_table_005fcolumns_005f1.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_th_table_005fcolumns_005f1.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
								return;
							}
							_jspx_th_table_005fcolumns_005f1.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
							out.write("\n\t\t\t");
							// The second iterator writes the SysLog and Port values straight from
							// VALUE. For SampleRecord it stores the value in sampleRecord and
							// writes the unknown label with a view link.
							TableIteratorTag _jspx_th_table_005fcolumns_005f2 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
							_jspx_th_table_005fcolumns_005f2.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f2.setParent(_jspx_th_table_005frows_005f1);
							int _jspx_eval_table_005fcolumns_005f2 = _jspx_th_table_005fcolumns_005f2.doStartTag();
							if (_jspx_eval_table_005fcolumns_005f2 != Tag.SKIP_BODY) {
								Integer COLUMN_INDEX = null;
								if (_jspx_eval_table_005fcolumns_005f2 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_table_005fcolumns_005f2.setBodyContent((BodyContent) out);
									_jspx_th_table_005fcolumns_005f2.doInitBody();
								}
								COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								int evalDoAfterBody2;
								do {
									out.write("\n\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f9 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
									_jspx_th_table_005fcell_005f9.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f9.setParent(_jspx_th_table_005fcolumns_005f2);
									_jspx_th_table_005fcell_005f9.setColumnName( "SysLog" );
									int _jspx_eval_table_005fcell_005f9 = _jspx_th_table_005fcell_005f9.doStartTag();
									if (_jspx_eval_table_005fcell_005f9 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f9 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f9.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f9.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t<td class=\"menuItemRow\" align=\"left\">&nbsp;&nbsp;");
											if (_jspx_meth_c_005fout_005f2(_jspx_th_table_005fcell_005f9, _jspx_page_context))
												return;
											out.write("</td>\n\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f9.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f9 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f9.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f9.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
										return;
									}
									_jspx_th_table_005fcell_005f9.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
									out.write("\n\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f10 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
									_jspx_th_table_005fcell_005f10.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f10.setParent(_jspx_th_table_005fcolumns_005f2);
									_jspx_th_table_005fcell_005f10.setColumnName( "Port" );
									int _jspx_eval_table_005fcell_005f10 = _jspx_th_table_005fcell_005f10.doStartTag();
									if (_jspx_eval_table_005fcell_005f10 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f10 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f10.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f10.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t<td class=\"menuItemRow\" align=\"left\">&nbsp;&nbsp;");
											if (_jspx_meth_c_005fout_005f3(_jspx_th_table_005fcell_005f10, _jspx_page_context))
												return;
											out.write("</td>\n\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f10.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f10 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f10.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f10.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
										return;
									}
									_jspx_th_table_005fcell_005f10.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
									out.write("\n\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f11 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
									_jspx_th_table_005fcell_005f11.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f11.setParent(_jspx_th_table_005fcolumns_005f2);
									_jspx_th_table_005fcell_005f11.setColumnName( "SampleRecord" );
									int _jspx_eval_table_005fcell_005f11 = _jspx_th_table_005fcell_005f11.doStartTag();
									if (_jspx_eval_table_005fcell_005f11 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f11 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f11.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f11.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f9(_jspx_th_table_005fcell_005f11, _jspx_page_context))
												return;
											out.write("\n\t\t\t\t\t<td  align=\"left\">&nbsp;&nbsp;<img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
											if (_jspx_meth_fmt_005fmessage_005f36(_jspx_th_table_005fcell_005f11, _jspx_page_context))
												return;
											out.write(" [ <a class=\"bluelink\" style=\"cursor:hand;cursor:pointer\" onClick=\"toggleStep2('");
											out.print( escapeJsString((String)pageContext.getAttribute("rName")) );
											out.write("')\">");
											if (_jspx_meth_fmt_005fmessage_005f37(_jspx_th_table_005fcell_005f11, _jspx_page_context))
												return;
											out.write("</a> ]</td>\n\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f11.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f11 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f11.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f11.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
										return;
									}
									_jspx_th_table_005fcell_005f11.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
									out.write("\n\t\t\t");
									evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f2.doAfterBody();
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_table_005fcolumns_005f2 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_table_005fcolumns_005f2.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_th_table_005fcolumns_005f2.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
								return;
							}
							_jspx_th_table_005fcolumns_005f2.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
							out.write("\n\t\t\t<td  align=\"center\">&nbsp;&nbsp;<a class=\"blueLink\" href=\"./support.do?resName=");
							// escapeXml replaces &, <, >, " and ' with entities, because the name
							// lands inside a double-quoted href attribute. The browser decodes the
							// entities again before following the link.
							out.print( Functions.escapeXml((String)pageContext.getAttribute("rName")) );
							out.write("\" target=\"newwindow\" onClick=\"window.open(this.href, this.target,'scrollbars=no,resizable=yes,width=550,height=330'); return false\">");
							if (_jspx_meth_fmt_005fmessage_005f38(_jspx_th_table_005frows_005f1, _jspx_page_context))
								return;
							out.write("</a></td>\n                        ");
 // Users with manageReports get a delete link that sets the parent window's location to
 // statusInfo.do with showdata=UnknownPacket and delRes set to this row's name, the same two
 // parameters the delete step near the top reads. Everyone else sees a disabled icon in the same
 // cell.
 if(request.isUserInRole("manageReports")){
							out.write(" \n                      \n\t\t\t<td  align=\"center\">&nbsp;&nbsp;<a href=\"javascript:MM_goToURL('parent','statusInfo.do?showdata=UnknownPacket&delRes=");
							out.print( escapeJsString((String)pageContext.getAttribute("rName")) );
							out.write("');\"><img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"></a></td>\n                        ");
 }else{ 
							out.write("\n                         <td  align=\"center\">&nbsp;&nbsp;<img class=\"deleteDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"></a></td>\n                        ");
 } 
							// The hidden div uses the escaped name as its id and holds the sample
							// record as its content. The view link passes the same name to
							// toggleStep2.
							out.write("\n                           \n\t\t\t</tr>\n\t\t\t\n\t\t\t<tr>\n\t\t\t\t<td  align=\"left\" colspan=\"6\">\n\t\t\t\t\t<div width=\"100%\" id=\"");
							out.print( Functions.escapeXml((String)pageContext.getAttribute("rName")) );
							out.write("\" style=\"display:none\">\n\t\t\t\t\t\t");
							// c_out_5 reads sampleRecord, which was set during this row's second
							// column iterator.
							if (_jspx_meth_c_005fout_005f5(_jspx_th_table_005frows_005f1, _jspx_page_context))
								return;
							out.write("</div>\n\t\t\t\t</td>\n\t\t\t</tr>\n\t\t\t\n\t\t\t");
							evalDoAfterBody1 = _jspx_th_table_005frows_005f1.doAfterBody();
							ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						} while (evalDoAfterBody1 == BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_table_005frows_005f1 != Tag.EVAL_BODY_INCLUDE)
							out = _jspx_page_context.popBody();
					}
					if (_jspx_th_table_005frows_005f1.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_th_table_005frows_005f1.release();
						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
						return;
					}
					_jspx_th_table_005frows_005f1.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
					out.write("\n\t\t\t\n                         ");
 // With no rows, the session attribute closeJI is set to "false" and the no-messages text is
 // shown. With rows, closeJI is left as it was.
 if (noRecord){ 
		session.setAttribute("closeJI", "false");
		
					out.write("\n                         <tr> \n                          <td height=\"35\" colspan=\"8\" align=\"center\" valign=\"middle\">");
					if (_jspx_meth_fmt_005fmessage_005f39(_jspx_th_table_005ftable_005f1, _jspx_page_context))
						return;
					out.write("</td>\n                          </tr>\n                          ");
 } 
					out.write("                  \n                        </table>\n\t\t\t");
					evalDoAfterBody = _jspx_th_table_005ftable_005f1.doAfterBody();
					RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
					START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
					END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
					COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
					ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
					USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
					ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_table_005ftable_005f1 != Tag.EVAL_BODY_INCLUDE)
					out = _jspx_page_context.popBody();
			}
			if (_jspx_th_table_005ftable_005f1.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_th_table_005ftable_005f1.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
				return;
			}
			_jspx_th_table_005ftable_005f1.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
	out.write("\n\t\t</td>\n\t</tr>\n\t</table>\n\t");
	// The note and help link are written below the table for non-guests only. Guests see the table
	// alone.
	if(notAGuest){
	
	out.write("\n\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n\t<tr>\n\t\t<td width=\"30%\" align=\"right\"><b>");
	if (_jspx_meth_fmt_005fmessage_005f40(_jspx_page_context))
		return;
	out.write(":</b>&nbsp;</td>\n\t\t<td align=\"left\">");
	if (_jspx_meth_fmt_005fmessage_005f41(_jspx_page_context))
		return;
	out.write(" <a href=\"/help/configure-firewall/configure-firewall.html\" target=\"_blank\">");
	if (_jspx_meth_fmt_005fmessage_005f42(_jspx_page_context))
		return;
	out.write("</a>&nbsp;");
	if (_jspx_meth_fmt_005fmessage_005f43(_jspx_page_context))
		return;
	out.write("</td>\n\t</tr>\n\t<tr><td height=\"5\">&nbsp;</td></tr>\n\t</table>\n\t");
	}//notAGuest
	}

// reportStatus starts hidden and is made visible only by generateReport from the page head. The
// close button closes this window without touching the opener.
out.write("\n\t</td>\n\t</tr>\n\t\n\t\t<tr>\n\t\t  <td align=\"center\" colspan=\"2\">\n\t\t  \t<div id=\"reportStatus\" style=\"display:none\">\n\t\t\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t\t\t\t<tr><td align=\"center\" height=\"20\">&nbsp;</td></tr>\n\t\t\t\t\t<tr><td align=\"center\"><img src=\"images/busyreport.gif\" align=\"absmiddle\"></td></tr>\n\t\t\t\t\t<tr><td align=\"center\" height=\"20\">&nbsp;</td></tr>\n\t\t\t\t</table>\n\t\t\t</div>\n\t\t  </td>\n\t\t</tr>\n                \n\t\t<tr><td colspan=\"2\"><img src=\"images/spacer.gif\" height=\"1\" width=\"1\"></td></tr>\n\t</tbody>\n\t</table>\n\t\n\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\t\n\t<tr align=\"center\">\t\t\n      \t<td height=\"35\" valign=\"middle\" nowrap=\"nowrap\" class=\"unnamed1\"> \n      <input name=\"button\" style=\"width: 80px;\" class=\"normalbtn\" onClick=\"window.close()\" value=\"");
if (_jspx_meth_fmt_005fmessage_005f44(_jspx_page_context))
        return;
out.write("\" type=\"button\">\n\t</td></tr>\n\t</tbody>\n\t</table>\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is how a tag stops the page without signalling an error, so it is
      // swallowed and the response ends as it is.
      if (!(t instanceof SkipPageException)) {
        // out may still point at a pushed BodyContent when the throwable escaped from a tag body,
        // so it is reset to the top-level writer before clearing.
        out = _jspx_out;
        // Clearing drops buffered HTML that was not yet flushed, so error output does not follow
        // half a page. Output that autoflush has already sent cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        // When getPageContext itself failed, the page context is null and the throwable is not
        // passed on from here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including each early return after SKIP_PAGE, and hands the page
      // context back to the shared factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // from statusInfo_jsp.2.java
/**
 * Sets "MessageResources" as the page's default bundle. This must run before any fmt:message
 * helper, because none of those tags name a bundle of their own and they look up their keys in
 * this default.
 */
private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  // The returned writer is discarded. Every tag writes through the page context it is given, so
  // this call changes nothing about where output goes.
  _jspx_page_context.getOut();
  //  fmt:setBundle
  org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
  // Comes before the setters, so post-construct work on the tag is done before any page or
  // attribute state is set on it.
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
  _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
  // A null parent marks the tag as top-level, so it finds no enclosing bundle tag and falls back
  // to the page's default localization context.
  _jspx_th_fmt_setBundle_0.setParent(null);
  // With no var attribute set, the bundle is stored as the localization context for page scope
  // rather than under a named variable.
  _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
  // The start result is ignored because the tag has no body to evaluate.
  _jspx_th_fmt_setBundle_0.doStartTag();
  // SKIP_PAGE means the rest of the page must not be written, and the true result passes that on
  // to the caller.
  if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
    // Both exits release the tag and then run preDestroy, in that order. Each call builds a fresh
    // instance, and none is kept or reused after return.
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
    return true;
  }
  _jspx_th_fmt_setBundle_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
  return false;
}

  // from statusInfo_jsp.2.java
/**
 * Writes the localized text for one key to the page output. The fmt:message helpers after this one
 * differ only in key and follow the same lifecycle and return rule.
 */
private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable {
  // Called once, for the title cell of the Packet view.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_0);
  _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_0.setParent(null);
  // Resolved against the bundle set by the setBundle helper. A key that bundle lacks is written in
  // the ???key??? form instead of failing.
  _jspx_th_fmt_message_0.setKey("StatusIcon.PacketTitle");
  _jspx_th_fmt_message_0.doStartTag();
  if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_0);
    return true;
  }
  _jspx_th_fmt_message_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
    throws Throwable {
  // Writes "StatusIcon.UnknownTitle". It is called once, for the title cell of the UnknownPacket
  // view.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
  _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_1.setParent(null);
  _jspx_th_fmt_message_1.setKey("StatusIcon.UnknownTitle");
  _jspx_th_fmt_message_1.doStartTag();
  if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
    return true;
  }
  _jspx_th_fmt_message_1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
    throws Throwable {
  // Called once, for the title cell of the ListenPort view. The key is looked up exactly as
  // written, "StatusIcon.PortTile".
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
  _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_2.setParent(null);
  _jspx_th_fmt_message_2.setKey("StatusIcon.PortTile");
  _jspx_th_fmt_message_2.doStartTag();
  if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
    return true;
  }
  _jspx_th_fmt_message_2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
    throws Throwable {
  // Its text becomes the tooltip of the header help icon, so it ends up inside a double-quoted
  // title attribute. It is written only for non-guests.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
  _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_3.setParent(null);
  _jspx_th_fmt_message_3.setKey("WebPage.HelpTitle");
  _jspx_th_fmt_message_3.doStartTag();
  if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
    return true;
  }
  _jspx_th_fmt_message_3.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
    throws Throwable {
  // The first of four ListenPort column headers, which are written in order by helpers 4 to 7,
  // above the device name column.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_4);
  _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_4.setParent(null);
  _jspx_th_fmt_message_4.setKey("StatusIcon.PortCol1");
  _jspx_th_fmt_message_4.doStartTag();
  if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_4);
    return true;
  }
  _jspx_th_fmt_message_4.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
    throws Throwable {
  // The second ListenPort header, above the collector name column, whose cells fall back to "-".
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_5);
  _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_5.setParent(null);
  _jspx_th_fmt_message_5.setKey("StatusIcon.PortCol2");
  _jspx_th_fmt_message_5.doStartTag();
  if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_5);
    return true;
  }
  _jspx_th_fmt_message_5.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
    throws Throwable {
  // The third ListenPort header, above the port column. The key uses a lowercase c in "Portcol3",
  // and bundle keys are matched case-sensitively.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
  _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_6.setParent(null);
  _jspx_th_fmt_message_6.setKey("StatusIcon.Portcol3");
  _jspx_th_fmt_message_6.doStartTag();
  if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
    return true;
  }
  _jspx_th_fmt_message_6.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
    throws Throwable {
  // The fourth ListenPort header, above the status icon column.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
  _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_7.setParent(null);
  _jspx_th_fmt_message_7.setKey("StatusIcon.PortCol4");
  _jspx_th_fmt_message_7.doStartTag();
  if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
    return true;
  }
  _jspx_th_fmt_message_7.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
    throws Throwable {
  // Status label for a device row whose collector reports exactly "UP".
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_8);
  _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_8.setParent(null);
  // The same key is used again by the message_11 helper. Each occurrence has its own method and
  // tag instance, so changing one leaves the other as it is.
  _jspx_th_fmt_message_8.setKey("DeviceDetails.StatusUp");
  _jspx_th_fmt_message_8.doStartTag();
  if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_8);
    return true;
  }
  _jspx_th_fmt_message_8.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context)
    throws Throwable {
  // Status label for a device row whose collector reports exactly "STOPPED".
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_9);
  _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_9.setParent(null);
  // The same key is used again by the message_12 helper, and the two are rendered independently.
  _jspx_th_fmt_message_9.setKey("SyslogServer.Stopped");
  _jspx_th_fmt_message_9.doStartTag();
  if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_9);
    return true;
  }
  _jspx_th_fmt_message_9.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context)
    throws Throwable {
  // Fallback status label for device rows whose status is neither "UP" nor "STOPPED", including
  // rows with no status at all.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_10);
  _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_10.setParent(null);
  // The same key is used again by the message_13 helper, and the two are rendered independently.
  _jspx_th_fmt_message_10.setKey("DeviceDetails.StatusDown");
  _jspx_th_fmt_message_10.doStartTag();
  if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_10);
    return true;
  }
  _jspx_th_fmt_message_10.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context)
    throws Throwable {
  // Status label for a leftover collector row that reports "UP". These rows carry "-" as their
  // device.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
  _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_11.setParent(null);
  _jspx_th_fmt_message_11.setKey("DeviceDetails.StatusUp");
  _jspx_th_fmt_message_11.doStartTag();
  if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
    return true;
  }
  _jspx_th_fmt_message_11.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context)
    throws Throwable {
  // Status label for a leftover collector row that reports "STOPPED".
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
  _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_12.setParent(null);
  _jspx_th_fmt_message_12.setKey("SyslogServer.Stopped");
  _jspx_th_fmt_message_12.doStartTag();
  if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
    return true;
  }
  _jspx_th_fmt_message_12.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
    throws Throwable {
  // Fallback status label for leftover collector rows with any other status or none.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
  _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_13.setParent(null);
  _jspx_th_fmt_message_13.setKey("DeviceDetails.StatusDown");
  _jspx_th_fmt_message_13.doStartTag();
  if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
    return true;
  }
  _jspx_th_fmt_message_13.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
  return false;
}

  // from statusInfo_jsp.2.java
private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
    throws Throwable {
  // The label before the log count on the zero-rate branch, which only manageUsers users see.
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
  _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_14.setParent(null);
  _jspx_th_fmt_message_14.setKey("StatusIcon.Received");
  _jspx_th_fmt_message_14.doStartTag();
  if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
    return true;
  }
  _jspx_th_fmt_message_14.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
  return false;
}

  // from statusInfo_jsp.3.java
  /**
   * Writes the localized text for "StatusIcon.FlowRateUnit2" as a top-level tag. Returns true only
   * when the tag ends with SKIP_PAGE, which tells the caller to stop rendering the rest of the
   * page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_15 = new MessageTag();
    // Runs before any setter, so injected resources are in place before the tag sees the page
    // context or its attributes.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    // The page context must be set before doStartTag, because the tag writes through that
    // context's output.
    _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
    // A null parent makes this a top-level tag, so findAncestorWithClass from inside it finds
    // nothing.
    _jspx_th_fmt_message_15.setParent(null);
    _jspx_th_fmt_message_15.setKey("StatusIcon.FlowRateUnit2");
    // The doStartTag result is not checked, so no body content is ever evaluated for this tag.
    _jspx_th_fmt_message_15.doStartTag();
    // Each call builds a new tag instance with no pooling. Both exits release it and then run
    // preDestroy, so no instance outlives the call that made it.
    if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
      return true;
    }
    // release comes before preDestroy, so the destroy callback sees a tag whose state has already
    // been reset.
    _jspx_th_fmt_message_15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same lifecycle as method 15, for the key "StatusIcon.ForThePast".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(PageContext _jspx_page_context)
          throws Throwable {
    // Called on the zero-rate branch, inside the parentheses just before the time span text.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_16 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent(null);
    _jspx_th_fmt_message_16.setKey("StatusIcon.ForThePast");
    _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same lifecycle as method 15, for the key "StatusIcon.FlowRate".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(PageContext _jspx_page_context)
          throws Throwable {
    // The label before the rate value on the non-zero branch.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_17 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_17);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent(null);
    _jspx_th_fmt_message_17.setKey("StatusIcon.FlowRate");
    _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_17);
      return true;
    }
    _jspx_th_fmt_message_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_17);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same lifecycle as method 15, for the key "StatusIcon.FlowRateUnit1".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(PageContext _jspx_page_context)
          throws Throwable {
    // The unit written after the rate value on the non-zero branch.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_18 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent(null);
    _jspx_th_fmt_message_18.setKey("StatusIcon.FlowRateUnit1");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_18);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Renders the same key as method 16. The two stay separate because each call creates, uses and
   * destroys its own tag instance.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_19 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_19);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent(null);
    _jspx_th_fmt_message_19.setKey("StatusIcon.ForThePast");
    _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_19);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_19);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same lifecycle as method 15, for the key "PacketCount.GenReport".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(PageContext _jspx_page_context)
          throws Throwable {
    // Text of the generate-report link, which is written only for a packet count from 1 to 4999.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_20 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_20);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent(null);
    _jspx_th_fmt_message_20.setKey("PacketCount.GenReport");
    _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_20);
      return true;
    }
    _jspx_th_fmt_message_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_20);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Creates the top-level TableTag and runs it to its end in one call. Like the message methods,
   * it returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    // Called once per Packet view request, before the table model tag that takes
    // TABLE_DATA_Resources_Column1 as its data source.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    TableTag _jspx_th_la_table_0 = new TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_la_table_0);
    _jspx_th_la_table_0.setPageContext(_jspx_page_context);
    _jspx_th_la_table_0.setParent(null);
    // The attribute values are passed as literal strings. Keep them exactly as they are, because
    // this code applies no other handling to them.
    _jspx_th_la_table_0.setRbbname("Resources_Column");
    // This attribute name matches the one _jspService passes to setDataSource, so changing one
    // without the other separates the two tags.
    _jspx_th_la_table_0.setAttribute("TABLE_DATA_Resources_Column1");
    // setUseparams takes the String "true", not a boolean.
    _jspx_th_la_table_0.setUseparams("true");
    _jspx_th_la_table_0.doStartTag();
    if (_jspx_th_la_table_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_la_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_la_table_0);
      return true;
    }
    _jspx_th_la_table_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_la_table_0);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Message tag nested inside the table tag. The caller passes that table tag as the parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    // At its one call site the argument is the TableModelTag built in _jspService. This header
    // sits above the column holding the format icon and display name.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_21 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_21);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    // The cast throws ClassCastException if the given JspTag does not implement Tag, for example a
    // SimpleTag. Only classic tags can act as the parent here.
    _jspx_th_fmt_message_21.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_21.setKey("StatusIcon.PacCol1");
    _jspx_th_fmt_message_21.doStartTag();
    if (_jspx_th_fmt_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_21);
      return true;
    }
    _jspx_th_fmt_message_21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_21);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same nested lifecycle as method 21, for the key "StatusIcon.PacCol2".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    // The second Packet header. _jspService writes "# " before it, and it sits above the count
    // column.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_22 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_22.setKey("StatusIcon.PacCol2");
    _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_22);
      return true;
    }
    _jspx_th_fmt_message_22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_22);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same nested lifecycle as method 21, for the key "StatusIcon.PacCol3".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    // The third Packet header, above the formatted last-update time, which shows "-" for resources
    // without a time entry.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_23 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_23);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_23.setKey("StatusIcon.PacCol3");
    _jspx_th_fmt_message_23.doStartTag();
    if (_jspx_th_fmt_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_23);
      return true;
    }
    _jspx_th_fmt_message_23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_23);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same nested lifecycle as method 21, for the key "Firewall.License.Status".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    // The fourth Packet header, above the license icon. Rows whose status is neither 1 nor 0 leave
    // this column empty.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_24 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_24.setKey("Firewall.License.Status");
    _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_24);
      return true;
    }
    _jspx_th_fmt_message_24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_24);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Stores the current ${VALUE} in the variable resId. With no scope set, the JSTL set tag uses
   * page scope. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    // The caller passes the RESOURCEID CellDataTag as parent. The stored value is read back by
    // _jspService through findAttribute("resId") and cast to Long.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_0 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_0);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_0.setVar("resId");
    // All five set methods read the same ${VALUE}, so each one captures whatever VALUE holds at
    // the moment it runs. The order in which the caller invokes them decides which value ends up
    // in which variable.
    _jspx_th_c_set_0.setValue("${VALUE}");
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_0);
      return true;
    }
    _jspx_th_c_set_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_0);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same as c_set_0, but the captured ${VALUE} goes into resname.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    // Parent is the RESOURCENAME cell. _jspService reads resname as a String and uses it for the
    // count, the license status and the last-update lookup.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_1.setVar("resname");
    _jspx_th_c_set_1.setValue("${VALUE}");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same as c_set_0, but the captured ${VALUE} goes into dispname.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    // Parent is the DISPLAYNAME cell. dispname is printed by c_out_0 in the first cell of a
    // visible row.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_2 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_2.setVar("dispname");
    _jspx_th_c_set_2.setValue("${VALUE}");
    _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same as c_set_0, but the captured ${VALUE} goes into restype.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    // Parent is the RESOURCETYPE cell, and the value lands in restype in page scope.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_3 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_3.setVar("restype");
    _jspx_th_c_set_3.setValue("${VALUE}");
    _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
    return false;
  }

  // from statusInfo_jsp.3.java
  /**
   * Same as c_set_0, but the captured ${VALUE} goes into ventype.
   */
  private boolean _jspx_meth_c_005fset_005f4(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    // Parent is the VENDOR_TYPE cell, and the value lands in ventype in page scope.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_4 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_4);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_4.setVar("ventype");
    _jspx_th_c_set_4.setValue("${VALUE}");
    _jspx_th_c_set_4.doStartTag();
    if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_4);
      return true;
    }
    _jspx_th_c_set_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_4);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Stores the current VALUE into the page variable "bnd" inside the enclosing table tag. It
   * returns true when the page must not be rendered further.
   */
  private boolean _jspx_meth_c_005fset_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // At its call site the parent argument is the BANDWIDTH CellDataTag from the column iterator.
    PageContext pageContext = _context;
    _context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    // Runs before setPageContext and the attribute setters, so any injection is done before the
    // tag sees its context.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_context);
    // Links the tag to its enclosing table tag so that ancestor lookups from inside the tag find
    // it. The cast requires that parent to be a classic Tag.
    _jspx_th_c_set_1.setParent((Tag)_jspx_th_Table);
    _jspx_th_c_set_1.setVar("bnd");
    // The expression is kept as text and evaluated when the tag ends, not here. The variable takes
    // VALUE as it stands at that moment. With no scope set, it goes to page scope.
    _jspx_th_c_set_1.setValue("${VALUE}");
    // The start result is not acted on, so no body content is processed for this tag.
    _jspx_th_c_set_1.doStartTag();
    // The end result is the only one that decides whether the rest of the page is written.
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
    {
      // Cleanup happens on the skip path too. Otherwise an early return would leave preDestroy
      // uncalled for this instance.
      _jspx_th_c_set_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
      return true;
    }
    // The tag is created fresh on each call and is not reused after release.
    _jspx_th_c_set_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Same pattern, binding VALUE to the page variable "format". The expression is evaluated
   * separately from the other two bindings, so each one sees VALUE as of its own end tag.
   */
  private boolean _jspx_meth_c_005fset_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // The parent passed is the LOG_FORMAT cell. format is read back to choose the icon class and
    // the icon's title text.
    PageContext pageContext = _context;
    _context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_context);
    _jspx_th_c_set_2.setParent((Tag)_jspx_th_Table);
    _jspx_th_c_set_2.setVar("format");
    _jspx_th_c_set_2.setValue("${VALUE}");
    _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_c_set_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Same pattern, binding VALUE to the page variable "time".
   */
  private boolean _jspx_meth_c_005fset_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // The parent passed is the TIME cell.
    PageContext pageContext = _context;
    _context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_context);
    _jspx_th_c_set_3.setParent((Tag)_jspx_th_Table);
    _jspx_th_c_set_3.setVar("time");
    _jspx_th_c_set_3.setValue("${VALUE}");
    _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_c_set_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes dispname inside the enclosing rows tag.
   */
  private boolean _jspx_meth_c_005fout_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_Rows, PageContext _context)
          throws Throwable {
    // Called from the rows body only for rows that pass the device filter, after c_set_2 has
    // stored dispname in the same pass.
    PageContext pageContext = _context;
    _context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_out_1);
    _jspx_th_c_out_1.setPageContext(_context);
    _jspx_th_c_out_1.setParent((Tag)_jspx_th_Rows);
    // Resolved through page, request, session and application scopes in turn. With no default set,
    // a null value writes nothing. Markup characters are escaped, since escapeXml is left at its
    // default.
    _jspx_th_c_out_1.setValue("${dispname}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_c_out_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_out_1);
      return true;
    }
    _jspx_th_c_out_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_out_1);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes the localized text for "LicenseCheck.ToolTip1" inside the rows tag. A key absent from
   * the bundle is written as "???key???" rather than failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_Rows, PageContext _context)
          throws Throwable {
    // Tooltip of the ok icon, used when the license status is 1.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_context);
    _jspx_th_fmt_message_1.setParent((Tag)_jspx_th_Rows);
    // The key must be set before doStartTag, because the lookup happens when the tag ends.
    _jspx_th_fmt_message_1.setKey("LicenseCheck.ToolTip1");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes the localized text for "LicenseCheck.ToolTip2" inside the rows tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(javax.servlet.jsp.tagext.JspTag _jspx_th_Rows, PageContext _context)
          throws Throwable {
    // Tooltip of the dropped icon, used when the license status is 0.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_context);
    _jspx_th_fmt_message_2.setParent((Tag)_jspx_th_Rows);
    _jspx_th_fmt_message_2.setKey("LicenseCheck.ToolTip2");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes the localized text for "StatusIcon.PortMess" inside the enclosing table tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Written in the eight-column cell when no row pass reached the scriptlet that clears
    // noResAdded.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_context);
    _jspx_th_fmt_message_3.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_3.setKey("StatusIcon.PortMess");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes the localized text for "LicenseCheck.Message" at page level, outside any enclosing tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f28(PageContext _context)
          throws Throwable {
    // Text of the license alert, written beside the upgrade button.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_context);
    // A null parent marks a top-level tag. Ancestor lookups from it find nothing.
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("LicenseCheck.Message");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes the localized text for "License.Upgrade" at page level.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(PageContext _context)
          throws Throwable {
    // Label on the upgrade button, whose click opens an external page in a new window.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("License.Upgrade");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Renders the table tag for "UnParsed_Resource_Status" at page level. The table data is read
   * under the attribute name "TABLE_DATA_UnParsed_Resource_Status".
   */
  private boolean _jspx_meth_g_005fdata_005f1(PageContext _context)
          throws Throwable {
    // Called once per UnknownPacket view request, before the table model tag that takes
    // TABLE_DATA_UnParsed_Resource_Status as its data source.
    PageContext pageContext = _context;
    _context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_Table_2 = new com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_Table_2);
    _jspx_th_Table_2.setPageContext(_context);
    _jspx_th_Table_2.setParent(null);
    _jspx_th_Table_2.setRbbname("UnParsed_Resource_Status");
    _jspx_th_Table_2.setAttribute("TABLE_DATA_UnParsed_Resource_Status");
    // Passed as the string "true", not a boolean. All three settings must be in place before
    // doStartTag.
    _jspx_th_Table_2.setUseparams("true");
    _jspx_th_Table_2.doStartTag();
    if (_jspx_th_Table_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_Table_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_Table_2);
      return true;
    }
    _jspx_th_Table_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_Table_2);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Writes the localized text for "StatusIcon.UnCol1" inside the enclosing table tag. This and the
   * methods that follow produce the column labels for that table.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Helpers 30 to 35 write six headers that sit in order above the ResourceName, SysLog, Port,
    // SampleRecord, support link and delete columns.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_context);
    _jspx_th_fmt_message_11.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_11.setKey("StatusIcon.UnCol1");
    _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_11.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Column label text for "StatusIcon.UnCol2".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Header above the SysLog column, which prints VALUE straight from its cell.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_context);
    _jspx_th_fmt_message_12.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_12.setKey("StatusIcon.UnCol2");
    _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_12.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
      return true;
    }
    _jspx_th_fmt_message_12.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Column label text for "StatusIcon.UnCol3".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Header above the Port column.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_context);
    _jspx_th_fmt_message_13.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_13.setKey("StatusIcon.UnCol3");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_13.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Column label text for "StatusIcon.UnCol4".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Header above the sample column, which holds the unknown label and the view link. It is the
    // only header here with no width set.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_context);
    _jspx_th_fmt_message_14.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_14.setKey("StatusIcon.UnCol4");
    _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_14.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_14.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Column label text for "StatusIcon.UnCol5".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f34(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Header above the support link column.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    _jspx_th_fmt_message_15.setPageContext(_context);
    _jspx_th_fmt_message_15.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_15.setKey("StatusIcon.UnCol5");
    _jspx_th_fmt_message_15.doStartTag();
    if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_15.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
      return true;
    }
    _jspx_th_fmt_message_15.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    return false;
  }

  // from statusInfo_jsp.4.java
  /**
   * Column label text for the key "StatusIcon.Uncol6". Bundle keys are matched case-sensitively.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f35(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    // Header above the narrow delete column, which shows a link only to manageReports users.
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_context);
    _jspx_th_fmt_message_16.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_16.setKey("StatusIcon.Uncol6");
    _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_16.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_16.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <c:set var="rName" value="${VALUE}" />.
  private boolean _jspx_meth_c_005fset_005f8(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // A new SetTag is built on every call and never reused. A true result means doEndTag returned
    // SKIP_PAGE, and the caller must then stop writing the rest of the page.
    SetTag setTag = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, setTag);
    // The page context and parent must be set before the attributes and doStartTag, because the
    // tag resolves its expressions against this context.
    setTag.setPageContext(context);
    setTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // rName is read back in two ways: by c_out_1 through EL, and by _jspService through
    // pageContext.getAttribute for the view link, the support link, the delete link and the div
    // id.
    setTag.setVar("rName");
    // This is an expression string evaluated when the tag runs, not a literal. With no scope
    // given, rName is stored in page scope. If VALUE evaluates to null, the variable is removed
    // rather than set.
    setTag.setValue("${VALUE}");
    // The doStartTag result is ignored because these tags take no body; only doEndTag decides
    // whether the page goes on.
    setTag.doStartTag();
    if (setTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Both branches call release before preDestroy. If doStartTag or doEndTag throws, the
      // exception propagates before either call runs.
      setTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
      return true;
    }
    setTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <c:out value="${rName}" />.
  private boolean _jspx_meth_c_005fout_005f1(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // This reads rName from scope, so _jspx_meth_c_005fset_005f8 must already have run in the same
    // page for a value to appear. For null, c:out writes an empty string, and it escapes XML
    // characters by default.
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    outTag.setValue("${rName}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <c:out value="${VALUE}" />.
  private boolean _jspx_meth_c_005fout_005f2(JspTag parentTag, PageContext context)
          throws Throwable {
    // Called from the SysLog cell body.
    PageContext pageContext = context;
    context.getOut();
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // ${VALUE} is evaluated again here, so this prints whatever VALUE holds at this point rather
    // than the copy kept in rName or sampleRecord.
    outTag.setValue("${VALUE}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <c:out value="${VALUE}" />.
  private boolean _jspx_meth_c_005fout_005f3(JspTag parentTag, PageContext context)
          throws Throwable {
    // Called from the Port cell body, so it prints VALUE as that cell exposes it.
    PageContext pageContext = context;
    context.getOut();
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    outTag.setValue("${VALUE}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <c:set var="sampleRecord" value="${VALUE}" />.
  private boolean _jspx_meth_c_005fset_005f9(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // Called from the SampleRecord cell body, before the unknown label and the view link are
    // written.
    SetTag setTag = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, setTag);
    setTag.setPageContext(context);
    setTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // This keeps the current VALUE under sampleRecord, so _jspx_meth_c_005fout_005f5 can print it
    // later even if VALUE changes in between.
    setTag.setVar("sampleRecord");
    setTag.setValue("${VALUE}");
    setTag.doStartTag();
    if (setTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      setTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
      return true;
    }
    setTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.UnKnown" />.
  private boolean _jspx_meth_fmt_005fmessage_005f36(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // The label written after the exception icon and before the bracketed view link in the sample
    // cell.
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // A key missing from the resource bundle prints as ???StatusIcon.UnKnown??? instead of
    // throwing.
    messageTag.setKey("StatusIcon.UnKnown");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.ViewLink" />.
  private boolean _jspx_meth_fmt_005fmessage_005f37(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // Text of the link that calls toggleStep2 with this row's name.
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("StatusIcon.ViewLink");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="DeviceDetails.Notify" />.
  private boolean _jspx_meth_fmt_005fmessage_005f38(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // Text of the support link, which opens support.do with the row name in a 550 by 330 window.
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("DeviceDetails.Notify");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <c:out value="${sampleRecord}" />.
  private boolean _jspx_meth_c_005fout_005f5(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // Called after both column iterators have ended, with the rows tag as parent, to fill the
    // hidden div.
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // Output is empty if sampleRecord was never set or if VALUE was null when it was set.
    outTag.setValue("${sampleRecord}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.NoMess"/>.
  private boolean _jspx_meth_fmt_005fmessage_005f39(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // Written when the rows tag never ran its body, in the same step that sets closeJI to "false".
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("StatusIcon.NoMess");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.UnParseNote" />.
  private boolean _jspx_meth_fmt_005fmessage_005f40(PageContext context) throws Throwable {
    // The bold label of the note shown below the UnknownPacket table to non-guests.
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    // A null parent marks a top-level tag. With no enclosing fmt:bundle to search, the key is
    // looked up in the page's default localization context.
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseNote");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.UnParseClick" />.
  private boolean _jspx_meth_fmt_005fmessage_005f41(PageContext context) throws Throwable {
    // Text before the help link in that note.
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseClick");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.UnParseHere" />.
  private boolean _jspx_meth_fmt_005fmessage_005f42(PageContext context) throws Throwable {
    // Text of the help link itself, which opens in a new window.
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseHere");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="StatusIcon.UnParseMess" />.
  private boolean _jspx_meth_fmt_005fmessage_005f43(PageContext context) throws Throwable {
    // Text after the help link, which closes the note.
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseMess");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // from statusInfo_jsp.5.java
  // Renders the tag <fmt:message key="DBConsole.CloseButton" />.
  private boolean _jspx_meth_fmt_005fmessage_005f44(PageContext context) throws Throwable {
    // Caption of the close button, written into its value attribute.
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("DBConsole.CloseButton");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }
}

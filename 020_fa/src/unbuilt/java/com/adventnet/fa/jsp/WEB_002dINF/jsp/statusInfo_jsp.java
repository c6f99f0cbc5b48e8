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

public final class statusInfo_jsp extends HttpJspBase
    implements JspSourceDependent {


	 private void executeUpdate(String query) throws Exception {
  		Connection conn = null;
  		Statement stmt = null;
  		try {
  			RelationalAPI relAPI = RelationalAPI.getInstance();
  			conn = relAPI.getConnection();
  			stmt = conn.createStatement();
  			stmt.executeUpdate(query);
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

	 // Runs an update with one bound string parameter.
	 private void executeUpdate(String query, String value) throws Exception {
  		Connection conn = null;
  		PreparedStatement stmt = null;
  		try {
  			RelationalAPI relAPI = RelationalAPI.getInstance();
  			conn = relAPI.getConnection();
  			stmt = conn.prepareStatement(query);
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

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jsp/syslogStatus.jspf");
  }

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n\n\n\n\n\n\n\n");
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<html>\n<head>\n");

String productName=LaUtil.getProductName();
out.write("\n<title>");
out.print(productName);
out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script>\nfunction MM_goToURL() \n{ //v3.0\n\tvar i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n\tfor (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction generateReport()\n{\n\tdocument.getElementById(\"packetTable\").style.display=\"none\";\n\tdocument.getElementById(\"reportStatus\").style.display=\"block\";\n\n\tvar url=\"genreport.do\";\n    \n\tvar http = getHTTPObject(); \n    \thttp.open(\"POST\", url, true);\n    \thttp.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded;charset=UTF-8');\n    \thttp.onreadystatechange = function () \n    \t{                               \n            if (http.readyState == 4) \n            {\n                txt=http.responseText;\n                document.getElementById(\"reportStatus\").innerHTML = txt;                \n\t\tsetTimeout(\"reloadParent()\",1000);\t\t\n            }\n    \t}\n\n    \thttp.send(null);\n\t\n}\n\nfunction reloadParent()\n{\n\twindow.close();\n\twindow.opener.location.href = \"mindex.do?tab=home&flushCache=true\";\n");
out.write("}\n</script>\n</head>\n");
Long userId = (Long)session.getAttribute("USER_ID");
				List userDevices=FwUtil.getUserDeviceIdList(userId);
				String strOption=request.getParameter("showdata");
				int option=0;
				
				if(strOption!=null && "Packet".equalsIgnoreCase(strOption)){
					option=1;
				}else if(strOption!=null && "ListenPort".equalsIgnoreCase(strOption)){
					option=2;
				}else if(strOption!=null && "UnknownPacket".equalsIgnoreCase(strOption)){
					option=3;
				}
				boolean notAGuest=true;
				if(session.getAttribute("notAGuest")!=null){
					notAGuest=((Boolean)session.getAttribute("notAGuest")).booleanValue();
				}
				
			
out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\n<form name=\"statusPage\" action=\"./statusInfo.do\" method=\"post\">\n\n\n\n");
out.write("\n\n<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\n\t<tr>\n\t\t\n\t");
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
	if ( notAGuest ) {
out.write("\t\n\t  <td align=\"center\" width=\"10%\">\n\t  \t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t<tr>\n\t\t<td align=\"center\" class=\"bigtextBg\" height=\"45\">\n\t\t<a href=\"/help/working-with/sub-tab.html#icons\" target=\"_blank\"><img class=\"helpLink\" src=\"images/spacer.gif\" align=\"absmiddle\" title=\"");
if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
out.write("\" border=\"0\"></a>\n\t\t</td>\n\t\t</tr>\n\t\t</table>\n\t  </td>\n\t");
	} else {
out.write("\n\t\t<td align=\"center\" width=\"10%\" class=\"bigtextBg\">&nbsp;</td>\n\t");
	}
out.write("\t  \n\t</tr>\n\t<tr>\n\t<td colspan=\"2\">\n\t");
 
	if(request.getParameter("delRes")!=null) {
		String delResource = request.getParameter("delRes");
		String deleteQuery = "delete from UnParsedRecords where RESOURCE=?";
		executeUpdate(deleteQuery, delResource);

		ParserEngineContext context = FwParserEngine.getInstance().getContext();
		int index = context.findFormatFromLearnings(delResource);
		if(index > -1) {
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

		HashMap fwToSyslogMap = (HashMap) FACacheManager.getInstance().getFwToSyslogMap();
		fwToSyslogMap = fwToSyslogMap != null ? fwToSyslogMap: new HashMap();
		Iterator itr = fwToSyslogMap.keySet().iterator();		
		List processedSyslogIds = new ArrayList();
		boolean noData = true;
		while(itr.hasNext()) {
		    String deviceName = (String) itr.next();
		    Long resid = (Long) LaCacheManager.getInstance().getResourceID(deviceName);	
			if(userDevices!=null && userDevices.contains(resid) || "".equals(deviceName)){
			    String syslogId = (String) fwToSyslogMap.get(deviceName);
		        if(syslogId == null)
		    	    continue;
			    String[] arrays = syslogId.split(",");
			    if(arrays.length == 2) 
			    	syslogId = arrays[0];
			    if(!processedSyslogIds.contains(syslogId))
			    	processedSyslogIds.add(syslogId);	
		        Properties syslogProp = (Properties)syslogCollectorProps.get(syslogId);
			    syslogProp = syslogProp != null ? syslogProp : new Properties();
			    noData = false;
			    
out.write("\n\t\t\t\t");
out.write("\n\t\t\t<tr> \n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(deviceName);
out.write("&nbsp;</td>\n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(syslogProp.getProperty("name", "-"));
out.write("</td>\n\t\t\t\t<td class=\"tableRow\">&nbsp;");
out.print(syslogProp.getProperty("port", "-"));
out.write("</td>\n\t\t\t\n\t\t\t\t");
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

		 if ( syslogCollectorProps.size() >  processedSyslogIds.size() ) {
			itr = syslogCollectorProps.keySet().iterator();		
			while(itr.hasNext()) {
			    String id = (String) itr.next();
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
	boolean noResAdded = true;
	
	FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
	
	Map timeMap = PacketUtil.getLastUpdateMap();
	
out.write("\n\n  <table width=\"97%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\"  style=\"margin-bottom:25px;\">\n  <tr>\n\t");
 if ( option == 1 && request.isUserInRole("manageUsers")) {
		long totalPackets = PacketUtil.getPacketCount();
		String flowRate = FAServerUtil.getFlowRate();
		String[] elements = flowRate.split(",");
		String rate = elements[0];
		String logCount = elements[1];
		String timeDiff = elements[2];
		String timeVal = FwUtil.getI18nTimeValue(timeDiff);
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
if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
out.write("\n\t\t\t");
			TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
			AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
			_jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
			_jspx_th_table_005ftable_005f0.setParent(null);
			_jspx_th_table_005ftable_005f0.setDataSource( "TABLE_DATA_Resources_Column1" );
			int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
			if (_jspx_eval_table_005ftable_005f0 != Tag.SKIP_BODY) {
				Long RECORDS_COUNT = null;
				Long START_INDEX = null;
				Long END_INDEX = null;
				Integer COLUMN_COUNT = null;
				Integer ROW_COUNT = null;
				String USER_VAR = null;
				String ORIGINAL_VAR = null;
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
					RowTag _jspx_th_table_005frows_005f0 = new RowTag();
					AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
					_jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
					_jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
					int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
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
							TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
							_jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005frows_005f0);
							int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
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
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f0.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f0 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_table_005fcell_005f0.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f0.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
										return;
									}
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

String resName = (String)pageContext.findAttribute("resname");
String packetString = PacketUtil.getCount(resName)+"";
String format = (String)pageContext.findAttribute("format");
String clsName = FwUtil.getImageClass(format);
int licenseStatus = fwaLic.getLicenseStatus(resName);
noResAdded=false;
SimpleDateFormat sdf = null;
String formatedTime="";
Long lastUpdateTime = (Long)timeMap.get(resName);
if(lastUpdateTime!=null){
	sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	formatedTime=sdf.format(new Date(lastUpdateTime.longValue()));
}else{
	formatedTime = "-";
}
Long resid = (Long)pageContext.findAttribute("resId");

if(userDevices!=null && userDevices.contains(resid)){

out.write("\t\t\n\n                <tr>\n               \t\t<td >&nbsp;<img src=\"images/spacer.gif\" class=\"");
out.print(clsName);
out.write("\" hspace=\"2\" border=\"0\" align=\"absmiddle\" title=\"");
out.print(format);
out.write("\" >&nbsp;&nbsp;");
if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
out.write("</td>\n                        <td >&nbsp;&nbsp;");
out.print(packetString);
out.write(" </td>      \n                        <td >&nbsp;&nbsp;");
out.print(formatedTime);
out.write(" </td>\n                        ");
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
					out.print(RecordHandler.getIndexString());
					out.write("\n                     </td>\n                </tr--> \n                         ");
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
		boolean noRecord = true;
	
out.write("\n\n\t    <table width=\"97%\" height=\"220\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\">\n\t    <tr><td height=\"10\">&nbsp;</td></tr>\n          <tr>\n\t\t\t<td valign=\"top\">\n\t\t\t");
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
			
		noRecord = false;
		
							out.write("\n\t\t\t");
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
											out.print( (String)pageContext.getAttribute("rName") );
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
							out.print( (String)pageContext.getAttribute("rName") );
							out.write("\" target=\"newwindow\" onClick=\"window.open(this.href, this.target,'scrollbars=no,resizable=yes,width=550,height=330'); return false\">");
							if (_jspx_meth_fmt_005fmessage_005f38(_jspx_th_table_005frows_005f1, _jspx_page_context))
								return;
							out.write("</a></td>\n                        ");
 if(request.isUserInRole("manageReports")){
							out.write(" \n                      \n\t\t\t<td  align=\"center\">&nbsp;&nbsp;<a href=\"javascript:MM_goToURL('parent','statusInfo.do?showdata=UnknownPacket&delRes=");
							if (_jspx_meth_c_005fout_005f4(_jspx_th_table_005frows_005f1, _jspx_page_context))
								return;
							out.write("');\"><img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"></a></td>\n                        ");
 }else{ 
							out.write("\n                         <td  align=\"center\">&nbsp;&nbsp;<img class=\"deleteDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"></a></td>\n                        ");
 } 
							out.write("\n                           \n\t\t\t</tr>\n\t\t\t\n\t\t\t<tr>\n\t\t\t\t<td  align=\"left\" colspan=\"6\">\n\t\t\t\t\t<div width=\"100%\" id=\"");
							out.print( (String)pageContext.getAttribute("rName") );
							out.write("\" style=\"display:none\">\n\t\t\t\t\t\t");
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

out.write("\n\t</td>\n\t</tr>\n\t\n\t\t<tr>\n\t\t  <td align=\"center\" colspan=\"2\">\n\t\t  \t<div id=\"reportStatus\" style=\"display:none\">\n\t\t\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t\t\t\t<tr><td align=\"center\" height=\"20\">&nbsp;</td></tr>\n\t\t\t\t\t<tr><td align=\"center\"><img src=\"images/busyreport.gif\" align=\"absmiddle\"></td></tr>\n\t\t\t\t\t<tr><td align=\"center\" height=\"20\">&nbsp;</td></tr>\n\t\t\t\t</table>\n\t\t\t</div>\n\t\t  </td>\n\t\t</tr>\n                \n\t\t<tr><td colspan=\"2\"><img src=\"images/spacer.gif\" height=\"1\" width=\"1\"></td></tr>\n\t</tbody>\n\t</table>\n\t\n\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n\t<tbody>\t\n\t<tr align=\"center\">\t\t\n      \t<td height=\"35\" valign=\"middle\" nowrap=\"nowrap\" class=\"unnamed1\"> \n      <input name=\"button\" style=\"width: 80px;\" class=\"normalbtn\" onClick=\"window.close()\" value=\"");
if (_jspx_meth_fmt_005fmessage_005f44(_jspx_page_context))
        return;
out.write("\" type=\"button\">\n\t</td></tr>\n\t</tbody>\n\t</table>\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

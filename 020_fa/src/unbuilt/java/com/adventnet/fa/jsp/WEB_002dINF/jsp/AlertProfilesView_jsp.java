package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.LaUtil;
import com.adventnet.la.ReportExporter;
import com.adventnet.la.TableTag;
import com.adventnet.la.TimePack;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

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
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class AlertProfilesView_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jsp/AlertCount.jspf");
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

      out.write("<!-- $Id$-->\n\n\n\n\n\n\n\n\n");
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write('\n');

boolean isDemo  = Boolean.getBoolean("isDemo");
String exportType = null;
// a given exportType asks for the PDF export of one alert profile
if ((exportType = request.getParameter("exportType")) != null)
{
	String format = request.getParameter("FORMAT");
    Long rid=null;
	HashMap map = new HashMap();
    try {
		String nfId                 = request.getParameter("alertId");
        String fileName             = nfId;
        String rbbName              = request.getParameter("rbbName");

        String startDate            = null;
        String endDate              = null;
        startDate                   = request.getParameter("startDate");
        endDate                     = request.getParameter("endDate");
        rid                         = Long.valueOf(nfId);

       	map.put("reportFormat",format);
        map.put("alert",exportType);
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        map.put("reportId",nfId);
        map.put("userId",request.getParameter("userId"));


        LocalizationContext ctxt = (LocalizationContext)pageContext.findAttribute("rb");
        if(ctxt != null)
        {
            ResourceBundle rbundle=ctxt.getResourceBundle();
            if(rbundle != null)
            {
            	map.put("resourceBundle",rbundle);
            }
        }
        boolean check = true;
        if((rbbName.indexOf("Alert") >0))
        {
			HashMap normalMap = FwUtil.getMatchingCriteria(nfId);
			String temp = normalMap.get("mc").toString().replaceAll(",","");
			map.put("criteriaConfigured","\n"+temp);
			map.put("reportList",(String)normalMap.get("threshold"));
			map.put("reportName",(String)normalMap.get("filterName"));
        	rbbName ="ExportNormalAlert";
			if("Bandwidth".equals(request.getParameter("alertType")))
        	{
				map.put("bwAlert","true");
			 	rbbName = "ExportBandwidthAlert";
        	}	
        }
        else
        {
			HashMap critMap = FwUtil.getAnomalyCriteria(rid);
			map.put("criteriaConfigured",(String)critMap.get("mc"));
			map.put("reportList",(String)critMap.get("threshold"));
			map.put("reportName",(String)critMap.get("filterName"));
			rbbName="ExportAnomalyAlert";
			check = false;
        }
		map = LaUtil.getInstance().getPDFDetails(map,check);
		map.put("rbbName",rbbName);
        response.setContentType("application/pdf");
        response.setHeader("Content-Disposition","attachment;filename="+fileName+"alert.pdf");
        response.setHeader("Cache-Control","max-age=60");
        response.setHeader("Pragma","public");
        response.setDateHeader("Expires",0);

        ReportExporter.getInstance().exportReport(rid,new HashMap<>(),map,response.getOutputStream());
        out.clear();
        out=pageContext.pushBody();
        return;
    } catch(Exception eee) {
        eee.printStackTrace();
        response.resetBuffer();
    }

}
      out.write("\n<script src=\"javascript/enterprise.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\">\nfunction deleteAlert(nfid,type)\n{\n    if(confirm(\"");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\"))\n    {\n        if(type == 'Alert' || type == 'Bandwidth')\n        {\n            document.DashAlerts1.action.value=\"DeleteAlert\"; // NO I18N\n        }\n        else\n        {\n            document.DashAlerts1.action.value=\"DeleteAnomaly\"; // NO I18N\n        }\n        document.DashAlerts1.alertName.value=nfid;\n        document.DashAlerts1.submit();\n    }\n}\nfunction deleteGenAlert(nfid,type)\n{\n\tif(confirm(\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\"))\n\t{\n\t\tvar url=\"handleRequest.do?action=deleteGenAlert&nf_id=\"+nfid+\"&alerttype=\"+type; //No I18N\n\t\tlocation.href=url;\n\t}\n}\n\nfunction enableAlert(nfid,type)\n{\n    if(type == 'Anomaly')\n    {\n        document.DashAlerts1.action.value=\"EnableAnomaly\";\t//No I18N\n    }\n    else\n    {\n        document.DashAlerts1.action.value=\"EnableAlert\";\t\t//No I18N\n    }\n    document.DashAlerts1.alertName.value=nfid;\n    document.DashAlerts1.innerAction.value=\"enable\"; // NO I18N\n    document.DashAlerts1.submit();\n} \nfunction disableAlert(nfid,type)\n{ \n    if(type == 'Anomaly')\n    {\n        document.DashAlerts1.action.value=\"EnableAnomaly\";\t//No I18N\n    }\n    else\n    {\n        document.DashAlerts1.action.value=\"EnableAlert\";\t\t//No I18N\n    }\n    document.DashAlerts1.alertName.value=nfid;\n    document.DashAlerts1.innerAction.value=\"disable\"; // NO I18N\n    document.DashAlerts1.submit();\n} \nfunction validateExport(link)\n{\n    if(document.getElementById('noDataTd') != null)\n    {\n        alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\");\n        return false;\n    }  \n     \t//JS error while clicking on \"Export Alert Profiles\" \n\t//Error: document.DashAlerts1.allProfiles is undefined\n\t//Below the source is commanded for avoiding JS error. This if else statement is not used to export and import alert profile.  \n    \n    /*\n    if(document.DashAlerts1.allProfiles.checked)\n    {\n        link.href+=\"&selected=all\";\n    }\n    else\n    {\n        var profileIds=\"\";\n        var alertProfiles = document.getElementsByName(\"profileCheck\");\n        var len = alertProfiles.length;\n        if(len == 0)\n        {\n            alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\");\n            return false;\n        }\n        for(i=0;i<len;i++)\n        {\n            var checkBox=alertProfiles[i];\n            if(checkBox.checked)\n            {\n                profileIds=profileIds+checkBox.value+\",\";\n            }\n        }\n        if(profileIds==\"\")\n        {\n            alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("\");\n            return false;\n        }\n        profileIds=profileIds.substring(0,profileIds.length-1);\n        link.href+=\"&selected=\"+profileIds;\n    }*/\n    return true;\n}\nfunction importFile()\n{\n    if('true'=='");
      out.print(isDemo);
      out.write("')\n    {\n\t    demoRestrict();\n\t    return false;\n    }\n    if(document.AlertImportForm.browse.value==\"\")\n    {\n        alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("\");\n        return false;\n    }\n    return true;\n}\n</script>\n");

boolean isAdminServer = System.getProperty("isAdminServer")!=null;
       
if("true".equals(System.getProperty("isDemo","false")) && "true".equals(session.getAttribute("isAdminServer"))) 
{
    isAdminServer = true;
}

String userGroup = (String)session.getAttribute("USER_TYPE");
Long userid   = (Long)session.getAttribute("USER_ID");
HtmlTimePack hPack = null;
TimePack pack = null;
hPack = new HtmlTimePack (request); 
pack = hPack.getTimePack();
String startDate = pack.getStartDate();
String endDate = pack.getEndDate();
String alertRBBName = "AlertDetails_FW For Login User";
if("Administrator".equals(userGroup))
{
    alertRBBName = isAdminServer?"AlertDetails_EE":"AlertDetails_FW";
}
      out.write("\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("</title>\n<META content=\"text/html; charset=UTF-8\" http-equiv=\"Content-Type\">\n</head>\n<body>\n");

if(!isAdminServer) {

      out.write("\n<form name=\"AlertImportForm\" method=\"POST\" action=\"./export.do?export=import&data=alert\" enctype=\"multipart/form-data\">\n<div id=\"logPopup\" style=\"width:350px; position:absolute;  display:none; z-index:991\">\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr>\n      <td align=\"left\" valign=\"top\"><table width=\"100%\" cellspacing=\"1\" cellpadding=\"1\" border=\"0\" align=\"center\">\n          <tr>\n            <td valign=\"middle\" align=\"left\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" align=\"left\">\n                <tr>\n     <th>");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write(":</th>\n                  <th style=\"text-align:right;padding-right:5px;\"><img src=\"images/spacer.gif\" title=\"Close Window\" class=\"closePop\" style=\"cursor:pointer;\" onClick=\"Dialog.hide('logPopup')\" ></th>\n                </tr>\n              </table></td>\n          </tr>\n          <tr>\n            <td align=\"center\" valign=\"top\" style=\"padding:20px 40px 20px 40px;\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                <tr>\n                  <td align=\"center\"><input name=\"browse\" type=\"file\" style=\"height:auto; margin:0px; padding:0px;\" value=\"\" size=\"40\" /></td>\n                </tr>\n              </table>\n              <table style=\"margin-top:25px;\" class=\"greyBG greyBorder\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n                <tr>\n                  <td> ");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("\n                  </td>\n                </tr>\n              </table>\n              </td>\n          </tr>\n          <tr>\n            <td align=\"center\" valign=\"top\" style=\"padding:10px;\">\n            <input type=\"submit\" class=\"normalbtn\" onClick=\"return importFile();\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("\"/>\n            <input onClick=\"Dialog.hide('logPopup')\" class=\"normalbtn\" type=\"button\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("\"/>\n            </td>\n          </tr>\n        </table></td>\n    </tr>\n  </table>\n</div>\n</form>\n");

}
String action = isAdminServer?"":"action=\"./anomalyAction.do\"";
      out.write("\n<form name=\"DashAlerts1\" method=\"POST\" ");
      out.print(action);
      out.write(" >\n<input type=\"hidden\" name=\"action\">\n<input type=\"hidden\" name=\"innerAction\">\n<input type=\"hidden\" name=\"alertName\">\n<input type=\"hidden\" name=\"page\" value=\"table\"/><!--We need to set this, only then this same jsp is loaded after form submission else a diff page loads-->\n<table class=\"fwaPageTitle\"  width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n    <td class=\"pageHdr\">");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("</td>\n</tr>\n</table>\n            <div id=\"statusDiv\" style=\"clear:both;\"> </div> \n<table width=\"100%\" border=\"0\" class=\"tblHdrMinSettings\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td valign=\"top\" align=\"left\" valign=\"top\"> \n\t\t\t<table align=\"left\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" >\n\t\t\t<tbody>\n\t\t\t<tr class=\"headerTexture1\">\n            <td nowrap>\n\t\t\t");
 if(!isAdminServer) { 
 if (request.isUserInRole("manageAlerts")) { 
      out.write("\n\t\t\t\t\t<img class=\"addAlert\" src=\"images/spacer.gif\" align=\"absmiddle\">&nbsp;<a href=\"createAnomaly.do?profileType=Alert&helpP=addAlert&ref=settings&tab=alert\">");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("</a>\n                                        <img src=\"images/spacer.gif\" class=\"exportIcon\" align=\"absmiddle\">&nbsp;<a onClick=\"return validateExport(this);\" href=\"export.do?export=export&data=alert&helpP=addAlert&ref=settings\">");
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      out.write("</a>\n                                        <img src=\"images/spacer.gif\" class=\"importIcon\" align=\"absmiddle\">&nbsp;<a onClick=\"Dialog.show('logPopup')\" href=\"javascript:void(0);\">");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("</a>\n\t\t\t\t\t");
 } else { 
      out.write("\n\t\t\t\t\t<img  class=\"addAlert\" src=\"images/spacer.gif\" align=\"absmiddle\"><span class=\"disableText\" style=\"text-decoration:underline\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context))
        return;
      out.write("</span>\n\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t</td>\n\t\t\t</tr>\n\t\t\t");
 } 
      out.write("\n\t\t\t</tbody>\n\t\t\t</table>\n\t\n");

boolean noData = true;

      out.write('\n');
      out.write("<!--$Id$-->\n\n");

HashMap alertCount = new HashMap();
HashMap anomalyCount = new HashMap();

      out.write('\n');
      out.write('\n');
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write(" \n\t\t  ");

  TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
  _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f0.setParent(null);
  _jspx_th_table_005ftable_005f0.setDataSource("alert_count_details_fw");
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
      _jspx_th_table_005ftable_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005ftable_005f0.doInitBody();
    }
    RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
    START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
    END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
    COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
    ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
    USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
    ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
    do {
      out.write(" \n          ");

  RowTag _jspx_th_table_005frows_005f0 = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
  _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005frows_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
  int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
  if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005frows_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005frows_005f0.doInitBody();
    }
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      out.write(" \n\t\t  ");

  TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
  _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcolumns_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
  int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
  if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer COLUMN_INDEX = null;
    if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcolumns_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcolumns_005f0.doInitBody();
    }
    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
    do {
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
  _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f0);
  _jspx_th_table_005fcell_005f0.setColumnName("NF_ID");
  int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
  if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f0.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
    return;
  }
  _jspx_th_table_005fcell_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
      out.write(" \n                  ");

  CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
  _jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f0);
  _jspx_th_table_005fcell_005f1.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
  if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f1.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f1.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
    return;
  }
  _jspx_th_table_005fcell_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
      out.write(" \n              ");
      int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcolumns_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
    return;
  }
  _jspx_th_table_005fcolumns_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
      out.write("\n    \n    ");

    alertCount.put(pageContext.findAttribute("alert_id").toString(), pageContext.findAttribute("hits") );

    
      out.write("\n    ");
      int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005frows_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
    return;
  }
  _jspx_th_table_005frows_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
      out.write("\n        ");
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
    if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
    return;
  }
  _jspx_th_table_005ftable_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      out.write("\n          ");
      if (_jspx_meth_g_005fdata_005f1(_jspx_page_context))
        return;
      out.write(" \n\t\t  ");

  TableModelTag _jspx_th_table_005ftable_005f1 = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
  _jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f1.setParent(null);
  _jspx_th_table_005ftable_005f1.setDataSource("anomaly_count_details_fw");
  int _jspx_eval_table_005ftable_005f1 = _jspx_th_table_005ftable_005f1.doStartTag();
  if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Long RECORDS_COUNT = null;
    java.lang.Long START_INDEX = null;
    java.lang.Long END_INDEX = null;
    java.lang.Integer COLUMN_COUNT = null;
    java.lang.Integer ROW_COUNT = null;
    java.lang.String USER_VAR = null;
    java.lang.String ORIGINAL_VAR = null;
    if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005ftable_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005ftable_005f1.doInitBody();
    }
    RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
    START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
    END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
    COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
    ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
    USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
    ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
    do {
      out.write(" \n          ");

  RowTag _jspx_th_table_005frows_005f1 = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
  _jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005frows_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
  int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
  if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005frows_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005frows_005f1.doInitBody();
    }
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      out.write(" \n\t\t  ");

  TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
  _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcolumns_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f1);
  int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
  if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer COLUMN_INDEX = null;
    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcolumns_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcolumns_005f1.doInitBody();
    }
    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
    do {
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
  _jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f1);
  _jspx_th_table_005fcell_005f2.setColumnName("AF_ID");
  int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
  if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f2.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f2(_jspx_th_table_005fcell_005f2, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f2.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
    return;
  }
  _jspx_th_table_005fcell_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
      out.write(" \n                  ");

  CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
  _jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f1);
  _jspx_th_table_005fcell_005f3.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
  if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f3.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f3(_jspx_th_table_005fcell_005f3, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f3.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
    return;
  }
  _jspx_th_table_005fcell_005f3.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
      out.write(" \n              ");
      int evalDoAfterBody = _jspx_th_table_005fcolumns_005f1.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcolumns_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcolumns_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
    return;
  }
  _jspx_th_table_005fcolumns_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
      out.write("\n    \n    ");

    anomalyCount.put(pageContext.findAttribute("alert_id").toString(), pageContext.findAttribute("hits") );

    
      out.write("\n    ");
      int evalDoAfterBody = _jspx_th_table_005frows_005f1.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005frows_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005frows_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
    return;
  }
  _jspx_th_table_005frows_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
      out.write("\n        ");
      int evalDoAfterBody = _jspx_th_table_005ftable_005f1.doAfterBody();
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
    if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
    return;
  }
  _jspx_th_table_005ftable_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
      out.write("    \n\n\n");
      out.write("\n \n\t\t  <table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" class=\"grayTableBorder tableStyle2 alertActions\">\n\t\t  <tr class=\"headerSub1\">\n\t\t       <th nowrap width=\"5%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"20%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"10%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"7%\"><div align=\"center\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("</div></th>\n\t\t       <th nowrap width=\"12%\"><div align=\"center\">&nbsp;#&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("</div></th>\n\t\t       <th nowrap width=\"10%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"27%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f22(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"5%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f23(_jspx_page_context))
        return;
      out.write("</th>\n\t\t  </tr>\t\t  \n\t\t  ");

  TableTag _jspx_th_g_005fdata_005f2 = new TableTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
  _jspx_th_g_005fdata_005f2.setPageContext(_jspx_page_context);
  _jspx_th_g_005fdata_005f2.setParent(null);
  _jspx_th_g_005fdata_005f2.setRbbname(alertRBBName);
  _jspx_th_g_005fdata_005f2.setAttribute("alert_details");
  _jspx_th_g_005fdata_005f2.doStartTag();
  if (_jspx_th_g_005fdata_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_g_005fdata_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
    return;
  }
  _jspx_th_g_005fdata_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
      out.write(' ');

  TableModelTag _jspx_th_table_005ftable_005f2 = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
  _jspx_th_table_005ftable_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f2.setParent(null);
  _jspx_th_table_005ftable_005f2.setDataSource("alert_details");
  int _jspx_eval_table_005ftable_005f2 = _jspx_th_table_005ftable_005f2.doStartTag();
  if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Long RECORDS_COUNT = null;
    java.lang.Long START_INDEX = null;
    java.lang.Long END_INDEX = null;
    java.lang.Integer COLUMN_COUNT = null;
    java.lang.Integer ROW_COUNT = null;
    java.lang.String USER_VAR = null;
    java.lang.String ORIGINAL_VAR = null;
    if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005ftable_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005ftable_005f2.doInitBody();
    }
    RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
    START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
    END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
    COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
    ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
    USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
    ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
    do {
      out.write(" \n          ");

  RowTag _jspx_th_table_005frows_005f2 = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
  _jspx_th_table_005frows_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005frows_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f2);
  int _jspx_eval_table_005frows_005f2 = _jspx_th_table_005frows_005f2.doStartTag();
  if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005frows_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005frows_005f2.doInitBody();
    }
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      out.write(" \t\t  \t\n\t\t  ");

  TableIteratorTag _jspx_th_table_005fcolumns_005f2 = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcolumns_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcolumns_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  int _jspx_eval_table_005fcolumns_005f2 = _jspx_th_table_005fcolumns_005f2.doStartTag();
  if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer COLUMN_INDEX = null;
    if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcolumns_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcolumns_005f2.doInitBody();
    }
    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
    do {
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f4 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
  _jspx_th_table_005fcell_005f4.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f4.setColumnName("NF_ID");
  int _jspx_eval_table_005fcell_005f4 = _jspx_th_table_005fcell_005f4.doStartTag();
  if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f4.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f4(_jspx_th_table_005fcell_005f4, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f4.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
    return;
  }
  _jspx_th_table_005fcell_005f4.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f5 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
  _jspx_th_table_005fcell_005f5.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f5.setColumnName("Alert_Name");
  int _jspx_eval_table_005fcell_005f5 = _jspx_th_table_005fcell_005f5.doStartTag();
  if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f5.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("  ");
      if (_jspx_meth_c_005fset_005f5(_jspx_th_table_005fcell_005f5, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f5.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
    return;
  }
  _jspx_th_table_005fcell_005f5.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f6 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
  _jspx_th_table_005fcell_005f6.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f6.setColumnName("CRITICALITY");
  int _jspx_eval_table_005fcell_005f6 = _jspx_th_table_005fcell_005f6.doStartTag();
  if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f6.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f6(_jspx_th_table_005fcell_005f6, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f6.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
    return;
  }
  _jspx_th_table_005fcell_005f6.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f7 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
  _jspx_th_table_005fcell_005f7.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f7.setColumnName("Apply_For_All_Firewalls");
  int _jspx_eval_table_005fcell_005f7 = _jspx_th_table_005fcell_005f7.doStartTag();
  if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f7.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f7(_jspx_th_table_005fcell_005f7, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f7.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
    return;
  }
  _jspx_th_table_005fcell_005f7.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f8 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
  _jspx_th_table_005fcell_005f8.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f8.setColumnName("Alert_Type");
  int _jspx_eval_table_005fcell_005f8 = _jspx_th_table_005fcell_005f8.doStartTag();
  if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f8.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("  ");
      if (_jspx_meth_c_005fset_005f8(_jspx_th_table_005fcell_005f8, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f8.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
    return;
  }
  _jspx_th_table_005fcell_005f8.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f9 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
  _jspx_th_table_005fcell_005f9.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f9.setColumnName("MAILTO");
  int _jspx_eval_table_005fcell_005f9 = _jspx_th_table_005fcell_005f9.doStartTag();
  if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f9.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("  \t");
      if (_jspx_meth_c_005fset_005f9(_jspx_th_table_005fcell_005f9, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f9.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
    return;
  }
  _jspx_th_table_005fcell_005f9.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
      out.write(" \n          ");

  CellDataTag _jspx_th_table_005fcell_005f10 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
  _jspx_th_table_005fcell_005f10.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f10.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f10 = _jspx_th_table_005fcell_005f10.doStartTag();
  if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f10.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f10.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f10(_jspx_th_table_005fcell_005f10, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f10.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
    return;
  }
  _jspx_th_table_005fcell_005f10.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
      out.write(" \n          ");

  CellDataTag _jspx_th_table_005fcell_005f11 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
  _jspx_th_table_005fcell_005f11.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f11.setColumnName("ENABLED");
  int _jspx_eval_table_005fcell_005f11 = _jspx_th_table_005fcell_005f11.doStartTag();
  if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f11.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f11.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f11(_jspx_th_table_005fcell_005f11, _jspx_page_context))
        return;
      out.write(' ');
      int evalDoAfterBody = _jspx_th_table_005fcell_005f11.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
    return;
  }
  _jspx_th_table_005fcell_005f11.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
      out.write(" \n           ");

  CellDataTag _jspx_th_table_005fcell_005f12 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
  _jspx_th_table_005fcell_005f12.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f12.setColumnName("Type");
  int _jspx_eval_table_005fcell_005f12 = _jspx_th_table_005fcell_005f12.doStartTag();
  if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f12.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f12.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f12(_jspx_th_table_005fcell_005f12, _jspx_page_context))
        return;
      out.write(' ');
      int evalDoAfterBody = _jspx_th_table_005fcell_005f12.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
    return;
  }
  _jspx_th_table_005fcell_005f12.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
      out.write(" \n          ");
      int evalDoAfterBody = _jspx_th_table_005fcolumns_005f2.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcolumns_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcolumns_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
    return;
  }
  _jspx_th_table_005fcolumns_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
      out.write("   \n          <tr class=\"whiteBg\"  >       \t\t   \n\t\t");
 
			Object alertProfileName = pageContext.findAttribute("aname");
			Object filterId = pageContext.findAttribute("alert_id");
			String type = (String)pageContext.findAttribute("type");
			Object enabled = pageContext.findAttribute("enabled");
			String alertStatus = enabled.toString();
			String alertType = "normal"; // NO I18N
			Object hits = "0";
			String detailsRbbName = isAdminServer?"FAAlertAudit_For_AdminServer":"FAAlertAudit";
			if("Anomaly".equals(type))
			{
				hits = anomalyCount.get(filterId.toString());
			    detailsRbbName = isAdminServer?"FAAnomalyAudit_For_AdminServer":"FAAnomalyAudit";
			    alertType = "anomaly"; // NO I18N
			}
			else
			{
			    hits = alertCount.get(filterId.toString());
			}
			if(hits == null)
			{
			    hits = "0";
			}
			String alertName = alertProfileName.toString();
			String encodedProfileName = URLEncoder.encode(alertName,"utf-8");
			if (request.isUserInRole("manageAlerts")) { 
      out.write("                                 \n\t\t\t");
 if(!isAdminServer &&!isDemo){ 
      out.write("\n\t\t\t\t<td  nowrap class=\"tableRow\">&nbsp;<a href=\"createAnomaly.do?mode=edit&profileID=");
      if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("&profileType=");
      out.print(type);
      out.write("&ref=settings&tab=alert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f24(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(' ');
      // the profile name goes into an HTML attribute, so it is escaped
      out.print(alertName.replace("&","&amp;").replace("\"","&quot;").replace("<","&lt;").replace(">","&gt;"));
      out.write("\"><img class=\"editIcon\" src=\"images/spacer.gif\" border=\"0\"></a></td>\n\t\t\t");
} else { 
      out.write("\n\t\t\t\t<td width=\"10%\" nowrap class=\"tableRow\">&nbsp;<img class=\"editIconDisabled\" src=\"images/spacer.gif\" width=\"16\" height=\"16\" border=\"0\"></td>\n\t\t\t");
} 
      out.write('\n');
      out.write('\t');
      out.write('\t');
 } else { 
      out.write("\t\t\t\t\t\n\t                <td width=\"10%\" nowrap class=\"tableRow\">&nbsp;<img class=\"editIcon\" src=\"images/spacer.gif\" border=\"0\"></td>\n\t\t");
 } 
      out.write("\n\t\t  \t");

  CellDataTag _jspx_th_table_005fcell_005f13 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
  _jspx_th_table_005fcell_005f13.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  _jspx_th_table_005fcell_005f13.setColumnName("Alert_Name");
  int _jspx_eval_table_005fcell_005f13 = _jspx_th_table_005fcell_005f13.doStartTag();
  if (_jspx_eval_table_005fcell_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f13.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f13.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\n\t\t\t\t<td nowrap class=\"menuItemRow\">&nbsp;<a href=\"mindex.do?url=alertAudit&tab=alert&loginUserID=");
      out.print(userid);
      out.write("&alertType=");
      out.print(alertType);
      out.write("&completeData=true&notiConfType=");
      out.print(type);
      out.write("&rbbName=");
      out.print(detailsRbbName );
      out.write("&value=");
      if (_jspx_meth_c_005fout_005f1(_jspx_th_table_005fcell_005f13, _jspx_page_context))
        return;
      out.write("\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005fcell_005f13, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      if (_jspx_meth_c_005fout_005f2(_jspx_th_table_005fcell_005f13, _jspx_page_context))
        return;
      out.write("</a></td>\n\t\t\t");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f13.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
    return;
  }
  _jspx_th_table_005fcell_005f13.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
      out.write("\n\t\t\t");

  CellDataTag _jspx_th_table_005fcell_005f14 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
  _jspx_th_table_005fcell_005f14.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  _jspx_th_table_005fcell_005f14.setColumnName("CRITICALITY");
  int _jspx_eval_table_005fcell_005f14 = _jspx_th_table_005fcell_005f14.doStartTag();
  if (_jspx_eval_table_005fcell_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f14.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f14.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\n\t\t\t\t");
      if (_jspx_meth_c_005fset_005f13(_jspx_th_table_005fcell_005f14, _jspx_page_context))
        return;
      out.write("\n\t\t\t\t");
      if (_jspx_meth_c_005fchoose_005f0(_jspx_th_table_005fcell_005f14, _jspx_page_context))
        return;
      out.write("\n                        ");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f14.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
    return;
  }
  _jspx_th_table_005fcell_005f14.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
      out.write("\n\t    \t<td align=\"center\" nowrap class=\"tableRow\">\n\t\t\t  ");
      noData =false;

			if(request.isUserInRole("manageAlerts") && !isAdminServer && !isDemo) {
		 
      out.write("\n\t\t\t\t\t<a href='javascript:deleteAlert(");
      if (_jspx_meth_c_005fout_005f3(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f4(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\")' title=\"");
      if (_jspx_meth_fmt_005fmessage_005f29(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" ><img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=0></a>&nbsp; \n\t\t\t\t\t");

						if(!"1".equals(alertStatus) && !"true".equals(alertStatus)) {
					
      out.write("\n\t\t\t\t\t\t<a href='javascript:enableAlert(");
      if (_jspx_meth_c_005fout_005f8(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f9(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\")'><img class=\"alertDisabled\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f31(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_c_005fout_005f10(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t");

						}else{
					
      out.write("\n\t\t\t\t\t\t<a href='javascript:disableAlert(");
      if (_jspx_meth_c_005fout_005f5(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f6(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\")'><img src=\"images/spacer.gif\" class=\"alertNormal\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f30(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_c_005fout_005f7(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" border=\"0\" align=\"absmiddle\"></a>\n\t\t\t\t\t");

						}
					
			} else {
			
      out.write(" \n\t\t\t\t\t<img class=\"deleteDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f32(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" >|<img src=\"images/spacer.gif\" class=\"alertDisabled\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f33(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" border=\"0\">\n\t\t\t\t\t");

			}
			
      out.write("\n              </td>\t\t\t\t  \n              ");

  CellDataTag _jspx_th_table_005fcell_005f15 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
  _jspx_th_table_005fcell_005f15.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  _jspx_th_table_005fcell_005f15.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f15 = _jspx_th_table_005fcell_005f15.doStartTag();
  if (_jspx_eval_table_005fcell_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f15.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f15.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\t\t\t\t\t\t\t\t\t\t\n\t\t         \n\t\t\t\t\t<td align=\"center\" nowrap class=\"tableRow\">\n\t\t\t          <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n\t\t\t\t\t   <tr>\n\t\t\t\t\t      <td width=\"70%\" align=\"center\" style=\"padding-left:40px;\">");
      out.print(hits);
      out.write("</td>\n\t\t\t\t\t      <td width=\"30%\" align=\"right\" > \n\t\t\t\t\t      ");

							Object total = "0";
							if(!total.equals(hits)) {
						
      out.write("\n\t\t\t\t\t\t<a href='JavaScript:deleteGenAlert(\"");
      if (_jspx_meth_c_005fout_005f11(_jspx_th_table_005fcell_005f15, _jspx_page_context))
        return;
      out.write('"');
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f12(_jspx_th_table_005fcell_005f15, _jspx_page_context))
        return;
      out.write("\")' title=\"");
      if (_jspx_meth_fmt_005fmessage_005f34(_jspx_th_table_005fcell_005f15, _jspx_page_context))
        return;
      out.write("\"><img src=\"images/spacer.gif\" class=\"delete3 alertActions1\" align=\"absmiddle\" border=\"0\"></a>\n\t\t\t\t\t\t");

							} else {
						
      out.write("\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"delete3Disabled alertActions1\" align=\"absmiddle\" border=\"0\">\n\t\t\t\t\t\t");

							}
						
      out.write("\n\t\t\t\t\t      </td> \n\t\t                          </tr>\n\t\t\t\t   </table>\n\t\t\t  </td>\t\n\t\t\t  ");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f15.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
    return;
  }
  _jspx_th_table_005fcell_005f15.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
      out.write("\n\t\t\t  ");

				String ntype = (String)pageContext.findAttribute("noti_type");
				if(ntype.indexOf("email")>-1 && ntype.indexOf("sms")>-1 && ntype.indexOf("script")>-1){
			
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f35(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f36(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f37(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("email")>-1 && ntype.indexOf("sms")>-1){
			
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f38(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f39(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("email")>-1 &&ntype.indexOf("script")>-1){
			
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f40(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f41(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("sms")>-1 &&ntype.indexOf("script")>-1){
			
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f42(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f43(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("email")>-1){
			
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f44(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("sms")>-1){
			
      out.write("\n\t\t\t<td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f45(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t");
				}else if (ntype.indexOf("script")>-1){ 
			
      out.write("\n\t\t\t<td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f46(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t");
				}else{ 
			
      out.write("\n\t\t\t<td  align=\"center\" nowrap class=\"tableRow\">-</td>\n\t\t\t");
}
 
      out.write("\n\t\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f16 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
  _jspx_th_table_005fcell_005f16.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  _jspx_th_table_005fcell_005f16.setColumnName("MAILTO");
  int _jspx_eval_table_005fcell_005f16 = _jspx_th_table_005fcell_005f16.doStartTag();
  if (_jspx_eval_table_005fcell_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f16.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f16.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\n\t\t\t  \n\t\t\t  <td  align=\"left\" nowrap class=\"tableRow\">&nbsp;");
      if (_jspx_meth_c_005fout_005f13(_jspx_th_table_005fcell_005f16, _jspx_page_context))
        return;
      out.write("</td>\n\t\t\t  ");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f16.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
    return;
  }
  _jspx_th_table_005fcell_005f16.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><a href=\"alertProfile.do?exportType=alert&userId=");
      out.print(userid);
      out.write("&completeData=true&profileName=");
      out.print(encodedProfileName);
      out.write("&rbbName=");
      out.print(detailsRbbName);
      out.write("&alertId=");
      if (_jspx_meth_c_005fout_005f14(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("&startDate=");
      out.print(startDate);
      out.write("&endDate=");
      out.print(endDate);
      out.write("&FORMAT=pdf&alertType=");
      out.print(type);
      out.write("\" target=\"_blank\" title='");
      if (_jspx_meth_fmt_005fmessage_005f47(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("'><img class=\"pdfIcon1\" src=\"images/spacer.gif\"></a></td>\n                ");
      int evalDoAfterBody = _jspx_th_table_005frows_005f2.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005frows_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005frows_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
    return;
  }
  _jspx_th_table_005frows_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
      out.write("\n                ");
      int evalDoAfterBody = _jspx_th_table_005ftable_005f2.doAfterBody();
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
    if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005ftable_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
    return;
  }
  _jspx_th_table_005ftable_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
      out.write("\t\t\t\n                           ");

                            if(noData) {
                            
      out.write("\n                            <tr> \n                          <td height=\"35\" colspan=\"7\" id=\"noDataTd\" align=\"center\" valign=\"middle\">");
      if (_jspx_meth_fmt_005fmessage_005f48(_jspx_page_context))
        return;
      out.write("</td>\n                          </tr>\n                           ");

                            }
                            
      out.write("\n                                </table>\n\t\t\t\t</td>\n\t\t\t</tr>\n\n\t\n</table>\n");
String status = (String)request.getAttribute("status");
if(status != null) {
    if("error".equals(status)) { 
      out.write("\n      <script> successFail('");
      out.print( request.getAttribute("error") );
      out.write("', 'f', 'statusDiv'); </script>\n           ");
 } else { 
      out.write("\n      <script> successFail('");
      if (_jspx_meth_fmt_005fmessage_005f49(_jspx_page_context))
        return;
      out.write("', 's', 'statusDiv'); </script>\n     ");
}
}
      out.write("\n</form>\n    <script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n\n</body>\n</html>\n\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

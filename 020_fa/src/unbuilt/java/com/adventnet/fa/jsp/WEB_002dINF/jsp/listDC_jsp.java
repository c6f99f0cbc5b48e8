package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class listDC_jsp extends HttpJspBase
    implements JspSourceDependent {

ResourceBundle bundle = ProductBundle.getInstance().getBundle();

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants;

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

  private static String escapeHtml(Object value) {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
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

  private static String escapeJsString(Object value) {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ' ' || c == '.' || c == '-' || c == '_') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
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

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<!-- $Id$-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write('\n');
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\" />\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction checkImportValues()\n{\n\tvar doc=document.browseForm;\n\tvar isRuleFileNameEmpty = doc.ruleFileName.value == ''; //NO I18N\n\tvar isConfigurationFileNameEmpty = doc.configFileName.value == ''; //NO I18N\n\tif( isRuleFileNameEmpty && isConfigurationFileNameEmpty )\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\");\n\t}\n\telse\n\t{\t\n\t\tDialog.hide('popup2');\n\t\tdoc.submit();\n\t}\n}\nfunction deleteVdom(resID,frid,profBasedVal)\n{\t\n\tvar url=\"./handleRequest.do?action=Delete_VDOM&ddid=\"+frid+\"&rid=\"+resID+\"&isProfBased=\"+profBasedVal;//NO I18N\n\tif(confirm('");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("') )\n\t{\n\t\tvar http = getHTTPObject();\n\t\thttp.open('POST',url,true);\n\t\thttp.onreadystatechange = function()\n\t\t{\n\t\t\tif(http.readyState == 4)\n\t\t\t{\n\t\t\t\tvar response = http.responseText;\n\t\t\t\tif( response.indexOf(\"Deleted\") >= 0) {\n\t\t\t\t\tdocument.listVdomForm.submit();\n\t\t\t\t}else{\n\t\t\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\");\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\t\thttp.send(null);\n\t}\n}\n\nfunction handleDeleteDCAndDIP(url)\n{\n\tif( document.listDCForm.isDemo.value == 'true'){\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn;\n\t}\n\tvar allSelected = \"false\";\n\tif( document.listDCForm.All_Devices.checked )\n\t{\n\t\tallSelected = \"true\";\n\t\tif(!confirm('");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("') )\n\t\t{\n\t\t\treturn;\n\t\t}\n\t}\n\tvar fmobj = document.listDCForm;\n\tvar ids =\"\";\n\tfor (var i=0;i<fmobj.elements.length;i++)\n\t{\n\t\tvar e = fmobj.elements[i];\n\t\tif ( e.type =='checkbox' && e.checked )\n\t\t{\n\t\t\tvar val = e.value;\n\t\t\tif( val != \"All\" )\n\t\t\t{\n\t\t\t\tids = ids.concat(e.value);\n\t\t\t\tids = ids.concat(\",\");\n\t\t\t}\n\t\t}\n\t}\n\tif( ids.length > 0 )\n\t{\n\t\tif(allSelected == \"false\")\n\t\t{\n\t\t\tif(confirm('");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("') )\n\t\t\t{\n\t\t\t\tsendRequest(url+ids);\n\t\t\t}\t\n\t\t}else{\n\t\t\tsendRequest(url+ids);\n\t\t}\n\t}else\n\t{\n\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("');\n\t}\n}\t\nfunction deleteCrd()\n{\n\thandleDeleteDCAndDIP(\"./handleRequest.do?action=Delete_DC&Id=\"); //No I18N \n}\nfunction deleteDIP()\n{\n\thandleDeleteDCAndDIP(\"./handleRequest.do?action=Delete_DIP&Id=\"); //No I18N \n}\nfunction notifyDisable(ddid,notiMsg,noNotification)\n{\n\tif(noNotification=='true')\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("\");\n\t}\n\telse //No I18N\n\t{\n\t\tvar url=\"./handleRequest.do?action=updateNotiStatus&Id=\"+ddid; //No I18N\n\t\tif(notiMsg==\"disableNotification\")\n\t\t{\n\t\t\turl=url+\"&status=false\"; //No I18N\n\t\t}\n\t\telse //No I18N\n\t\t{\t\n\t\t\turl=url+\"&status=true\"; //No I18N\n\t\t}\n\t\tvar http = getHTTPObject(); //No I18N\n\t\thttp.open('POST',url,true); //No I18N\n\t\thttp.onreadystatechange = function() //No I18N\n\t\t{\n\t\t\tif(http.readyState == 4)\n\t\t\t{\n\t\t\t\tdocument.listDCForm.submit(); //No I18N\n\t\t\t}\n\t\t}\n\t\thttp.send(null);\t//No I18N\n\t}\n}\nfunction getDevConfig(resourceID,deviceName,ddid,diffType)\n{\t\n\tvar url=\"getDiff.do?id=\"+resourceID+\"&displayName=\"+deviceName+\"&ddid=\"+ddid; //NO I18N\n\tif(diffType == \"latest\")\n\t{\n\t\turl=\"getDiff.do?id=\"+resourceID+\"&displayName=\"+deviceName+\"&ddid=\"+ddid+\"&reportType=\"+diffType; //NO I18N\n\t}\n\topenDiffInNewWindow(url);//No I18N\n}\nfunction sendRequest(url)\n{\n\tvar http = getHTTPObject();\n\thttp.open('POST',url,true);\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\n");
      out.write("\t\t\tif( response.indexOf(\"Deleted\") >= 0) {\n\t\t\t\tdocument.listDCForm.submit();\n\t\t\t}else{\n\t\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("\");\n\t\t\t}\n\t\t}\n\t}\n\thttp.send(null);\n}\nfunction sendMyRequest(url)\n{\n\tvar http = getHTTPObject(); //No I18N\n\thttp.open('POST',url,true); //No I18N\n\thttp.onreadystatechange = function() //No I18N\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\nif (http.status == 200)\n{ // OK response\n\t\t\tvar advisoryDetails = http.responseText; //No I18N\nvar truc = window.open(); //No I18N\ntruc.body.appendChild = advisoryDetails; //No I18N\n\t\t\t\n\t\t}\n\t\t\t\n\t\t}\n\t}\n\thttp.send(null); //No I18N\n}\nfunction checkAll()\n{\n\tvar status = \"checked\";\n\tif( document.listDCForm.All_Devices.checked ){\n\t\tstatus = \"checked\";\n\t}else{\n\t\tstatus = \"\";\n\t}\n\tvar fmobj = document.listDCForm;\n\tfor (var i=0;i<fmobj.elements.length;i++)\n\t{\n\t\tvar e = fmobj.elements[i];\n\t\tif ( (e.type =='checkbox') && (e.name !='All_Devices') )\n\t\t{\n\t\t\te.checked=status;\n\t\t}\t\n\t}\t\n}\nfunction hidediv(tab1,tab2,tab3)\n{\n    document.getElementById(tab1).style.display = \"\"; //No I18N \n    document.getElementById(tab2).style.display = \"none\"; //No I18N \n    document.getElementById(tab3).style.display = \"none\"; //No I18N \n");
      out.write("}\nfunction openInNewWindow(href)\n{\n\tdocument.getElementById(\"loading\").style.display=\"\"; //No I18N \n\tvar winl = (screen.width - 650) / 2;\n\tvar wint = (screen.height -330) / 2;\n\tvar props = 'height='+330+',width='+650+',top='+wint+',left='+winl+',scrollbars=no,resizable'; //No I18N \n\twin = window.open(href,'viewRules',props);\n\tif (parseInt(navigator.appVersion) >= 4) \n\t{\n\t\twin.window.focus(); \n\t}\n}\nfunction openDiffInNewWindow(url)\n{\t\n\tvar winl = (screen.width - 150) / 2;//No I18N\n\tvar wint = (screen.height - 330) / 2;//No I18N\n\tvar props = 'height='+610+',width='+900+',top='+wint+',left='+winl+',scrollbars=no,resizable'; //No I18N\n\twin = window.open(url,'viewDiffNow',props); //No I18N\n\tif (parseInt(navigator.appVersion) >= 4) \n\t{\n\t\twin.window.focus(); //No I18N\n\t}\n}\nfunction checkForCompleteSelection()\n{\n\tvar fmobj = document.listDCForm;\n\tvar selectAll = \"true\";\n\tfor (var i=0;i<fmobj.elements.length;i++)\n\t{\n\t\tvar e = fmobj.elements[i];\n\t\tif ( e.type =='checkbox' && e.name != 'All_Devices')\n\t\t{\n\t\t\tif(!e.checked){\n");
      out.write("\t\t\t\tselectAll = \"false\";\n\t\t\t}\n\t\t}\n\t}\n\tif( selectAll == \"true\")\n\t{\n\t\tdocument.listDCForm.All_Devices.checked=true;\n\t}else{\n\t\tdocument.listDCForm.All_Devices.checked=false;\n\t}\n}\nfunction showTroubleShoot()\n{\n\turl = \"./troubleshoot.do?inline=true\";\n\tvar http = getHTTPObject();\n\thttp.open('GET',url,true);\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\n\t\t\tdocument.getElementById(\"noResourceInnerDiv\").innerHTML=response;\n\t\t}\n\t}\n\thttp.send(null);\n}\nfunction showVdoms(rid,devName,frid,profBased,genCompRpt,genCM,fetchRules)\n{\t\n\tvar params=\"resID=\"+rid+\"&resName=\"+devName+\"&ddid=\"+frid+\"&profBased=\"+profBased+\"&genCompRpt=\"+genCompRpt+\"&genCM=\"+genCM+\"&fetchRules=\"+fetchRules;//NO I18N\n\tvar url=\"listVDOM.do?\"+params;//NO I18N\n\tvar http = getHTTPObject();\n\thttp.open('POST',url,true);\n\thttp.send(params);\n\tcreateDiv();\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\t\n\t\t\tdocument.getElementById(\"popup1\").innerHTML=response;\n");
      out.write("\t\t\tremovechild();\n\t\t\tDialog.show('popup1');\n\t\t}\n\t}\n}\nfunction showBrowsePage(rid,devName,frid,importType,genCompRpt,genCM,fetchRules,mode)\n{\t\n\tvar params=\"resID=\"+rid+\"&resName=\"+devName+\"&ddid=\"+frid+\"&importType=\"+importType+\"&genCompRpt=\"+genCompRpt+\"&genCM=\"+genCM+\"&fetchRules=\"+fetchRules+\"&mode=\"+mode;//NO I18N\n\tvar url=\"showBrowse.do?\"+params;//NO I18N\n\tvar http = getHTTPObject();\n\thttp.open('POST',url,true);\n\thttp.send(params);\n\tcreateDiv();\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\t\n\t\t\tdocument.getElementById(\"popup2\").innerHTML=response;\n\t\t\tremovechild();\n\t\t\tDialog.show('popup2');\n\t\t}\n\t}\n}\n</script>\n<style type=\"text/css\">\n<!--\nbody {\n\tmargin:0px;\n\tpadding:0px;\n}\n-->\n</style>\n</head>\n<body>\n");

    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();

    String rbbname = "ListDC";
    StringBuffer profileExists4r = new StringBuffer();
    profileExists4r.append(",");
    boolean reload = false;
    if("true".equals(request.getParameter("debug"))){
    	System.setProperty("cliDebug", "true");
	}
    else{
		System.setProperty("cliDebug", "false");
	}

    boolean resourceExists = FirewallLicenseManager.getInstance().getDeviceHashSize() > 0;

    String listDCDivStyle = "display:block";
    String noResourceDivStyle = "display:none";
    if(!resourceExists){
    	listDCDivStyle = "display:none";
    	noResourceDivStyle = "display:block";
    }

    String typeToShow = request.getParameter("type");
    request.getParameter("nodiff");
    boolean showDP = "dProf".equals(typeToShow);
    rbbname = showDP ? "ListDIP" : rbbname;

    String isDemo = System.getProperty("isDemo","false");
    boolean notAGuest = true;
    if(session.getAttribute("notAGuest")!=null){
    	notAGuest = (Boolean)session.getAttribute("notAGuest");
    }
    boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
    if("true".equals(System.getProperty("isDemo","false")) && "true".equals(session.getAttribute("isAdminServer"))) {
		isAdminServer = true;
    }

    if(FirewallLicenseManager.showPremiumFeatures() && notAGuest  && !isAdminServer) {

      out.write("\n<div id=\"popup1\" class=\"basebordershadow\" style=\"width:800px; position:absolute; display:none; z-index:991\">\n</div>\n<div id=\"popup2\" class=\"basebordershadow\" style=\"width:600px; position:absolute; display:none; z-index:991\">\n</div>\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >\n\t<tr>\n\t\t<td id=\"test\" style=\"display:block;\">\t\n<form name=\"listDCForm\" method=\"POST\" action=\"\">\n<input type=\"hidden\" name=\"isDemo\" value=\"");
      out.print(isDemo);
      out.write("\">\n\n");
      out.write('\n');
      if(!showDP) {

      out.write("\n<div id=\"loading\" style=\"display:none;z-index:35;text-align:center;margin-top:15px\">\n\t<span style=\"border:2px solid #289FD0;text-align:center;padding:8px;font-weight:bold;font-size:12px; font-family:Arial, Helvetica, sans-serif;width:250px;height:25px;background:#FFF;\">\n\t<img src=\"images/loading.gif\" align=\"absmiddle\" style=\"margin-right:5px;\" />");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("</span> \n</div>\n");
      }
      out.write("\n\n<div id=\"listDCDiv\" style=\"");
      out.write("\">\n<table width=\"100%\" class=\"fwaPageTitle\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"\">\n\t<tr>\n      <td class=\"pageTitleTxt\">");
      if(!showDP){
			  
			  out.write("\n\t\t\t  \t");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("\n\t\t\t  ");
		  }
		  else{
			out.write("\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("\t\n\t\t\t  ");
		  }
		
      out.write("\n\t  </td>\n      \t\t\n  </tr>\n</table>\n\n<table width=\"100%\" class=\"tblHdrMinSettings\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t<tr>\n    <td valign=\"top\">\n        <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <tr>\n        <td class=\"headerTexture1\">\n            ");
 if(!showDP){
            
            out.write("\n            ");
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      out.write("\n        ");
 }else{
            
            out.write("\n            ");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("\n        ");
 }
        
      out.write("\n        </td>\n        ");
      out.write("\t\n\t\t<td class=\"headerTexture1\" nowrap style=\"padding-right:15px;\"  align=\"right\"><img src=\"images/spacer.gif\" class=\"add\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"addDevCrd.do\">");
      if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context))
        return;
      out.write("</a>\n\t\t");
      out.write('\n');
      out.write('\t');
      out.write('\t');
      if(!showDP) {
			  
			  out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"javascript:deleteCrd()\">");
      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("</a>\t\n\t\t");
 }
		
      out.write('\n');
      out.write('\t');
      out.write('\t');
      out.write("\n\t\t&nbsp;&nbsp;&nbsp;<img class=\"add\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"index2.do?url=dProf&type=dProf\">");
      if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("</a>\n\t\t");
      out.write("\n\t\t&nbsp;&nbsp;&nbsp;<img class=\"assign\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"addDevCrd.do?type=map\">");
      if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("</a>\n\t\t");
      if(showDP) {
				out.write("\n\t\t\t");
      out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"javascript:deleteDIP()\">");
      if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("</a>\n\t\t\t");
out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"listIcon\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"index2.do?url=listDC\">");
      if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("</a>\t\t\t\n\t\t");
			} else {
			out.write("\n\t\t\t");
      out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"listIcon\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"mindex.do?url=listDC&type=dProf\">");
      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("</a>\t\n\t\t\t");
 }
		
      out.write("\t\n\n    ");
      out.write("\n\n</td>\n        </tr>\n        </table>\n\n\n");

boolean shdShowNoDataMsg = true;
Long userId = (Long) session.getAttribute("USER_ID");
long[] ridToShow = FwUtil.getUserCompleteDeviceArray(userId);

List ridList = new ArrayList();
if(ridToShow != null){
	for(int i=0 ; i < ridToShow.length ; i++){
		ridList.add(new Long(ridToShow[i]));
	}
}

      out.write('\n');
      out.write('\n');
    TableDatasetModel dataset = null;
    TableTag dataTag = null;
    dataTag  = new TableTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,dataTag);
    dataTag.setPageContext(_jspx_page_context);
    dataTag.setParent(null);
        dataTag.setRbbname(rbbname);
        dataTag.setAttribute("TABLE_DATA_" + rbbname);
        dataTag.setUseparams("true");
    dataTag.doStartTag();
    if (dataTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        dataTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,dataTag);
        return;
    }
    dataTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,dataTag);
  out.write('\n');
    dataset = (TableDatasetModel) pageContext.getAttribute("TABLE_DATA_"+rbbname);
      if (dataset != null) {
        dataset.formatData(false);
      }
  out.write('\n');
  out.write('\n');
 if(!showDP) {

      out.write("\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr>\n    <td style=\"padding:4px\" valign=\"top\">\n\n\t<table width=\"99%\" cellspacing=\"0\" cellpadding=\"2\" border=\"0\" align=\"center\" class=\"generalTable\">\n\t");
    TableModelTag tableTag = null;
    tableTag  = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,tableTag);
    tableTag.setPageContext(_jspx_page_context);
    tableTag.setParent(null);
        tableTag.setDataSource("TABLE_DATA_" + rbbname);
    int tagEval = tableTag.doStartTag();
    if (tagEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        tableTag.setBodyContent((BodyContent) out);
        tableTag.doInitBody();
      }
      do {
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        out.write("\t\t\t      \n        <tr class=\"generalTBHeader\">\n\t  <td width=\"1%\"><input type=\"checkbox\" name=\"All_Devices\" value=\"All\" onClick=\"checkAll()\"></td>\n\t  <td width=\"1%\" align=\"left\">&nbsp;&nbsp;&nbsp;</td>\n\t  <td width=\"15%\"> ");
        if (_jspx_meth_fmt_005fmessage_005f22(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"15%\"> ");
        if (_jspx_meth_fmt_005fmessage_005f23(tableTag, _jspx_page_context))
          return;
        out.write("</td> \n          <td width=\"5%\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f24(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n          <td width=\"8%\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f25(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"17%\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f26(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"17%\" nowrap=\"nowrap\">");
        if (_jspx_meth_fmt_005fmessage_005f27(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"\">");
        if (_jspx_meth_fmt_005fmessage_005f28(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n        </tr>\n\t\t");
        RowTag rowTag = null;
        rowTag  = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,rowTag);
        rowTag.setPageContext(_jspx_page_context);
        rowTag.setParent(tableTag);
        int tagEval1 = rowTag.doStartTag();
        if (tagEval1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          Integer ROW_INDEX = null;
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            rowTag.setBodyContent((BodyContent) out);
            rowTag.doInitBody();
          }
          do {
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            out.write("\n\t\t\t");
            TableIteratorTag columnTag = null;
            columnTag  = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,columnTag);
            columnTag.setPageContext(_jspx_page_context);
            columnTag.setParent(rowTag);
            int tagEval2 = columnTag.doStartTag();
            if (tagEval2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Integer COLUMN_INDEX = null;
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                columnTag.setBodyContent((BodyContent) out);
                columnTag.doInitBody();
              }
              do {
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                out.write("\n\t\t\t\t");
                CellDataTag cellTag = null;
                cellTag  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag);
                cellTag.setPageContext(_jspx_page_context);
                cellTag.setParent(columnTag);
                    cellTag.setColumnName("RID");
                int tagEval3 = cellTag.doStartTag();
                if (tagEval3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag.setBodyContent((BodyContent) out);
                    cellTag.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f0(cellTag, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag);
                  return;
                }
                cellTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag1 = null;
                cellTag1  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag1);
                cellTag1.setPageContext(_jspx_page_context);
                cellTag1.setParent(columnTag);
                    cellTag1.setColumnName("Device");
                int tagEval4 = cellTag1.doStartTag();
                if (tagEval4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag1.setBodyContent((BodyContent) out);
                    cellTag1.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f1(cellTag1, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag1.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag1);
                  return;
                }
                cellTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag1);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag2 = null;
                cellTag2  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag2);
                cellTag2.setPageContext(_jspx_page_context);
                cellTag2.setParent(columnTag);
                    cellTag2.setColumnName("Type");
                int tagEval5 = cellTag2.doStartTag();
                if (tagEval5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag2.setBodyContent((BodyContent) out);
                    cellTag2.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f2(cellTag2, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag2.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag2);
                  return;
                }
                cellTag2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag2);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag3 = null;
                cellTag3  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag3);
                cellTag3.setPageContext(_jspx_page_context);
                cellTag3.setParent(columnTag);
                    cellTag3.setColumnName("ResourceName");
                int tagEval6 = cellTag3.doStartTag();
                if (tagEval6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag3.setBodyContent((BodyContent) out);
                    cellTag3.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f3(cellTag3, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag3.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag3);
                  return;
                }
                cellTag3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag3);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag4 = null;
                cellTag4  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag4);
                cellTag4.setPageContext(_jspx_page_context);
                cellTag4.setParent(columnTag);
                    cellTag4.setColumnName("ReportID");
                int tagEval7 = cellTag4.doStartTag();
                if (tagEval7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag4.setBodyContent((BodyContent) out);
                    cellTag4.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f4(cellTag4, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag4.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag4);
                  return;
                }
                cellTag4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag4);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag5 = null;
                cellTag5  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag5);
                cellTag5.setPageContext(_jspx_page_context);
                cellTag5.setParent(columnTag);
                    cellTag5.setColumnName("FRID");
                int tagEval8 = cellTag5.doStartTag();
                if (tagEval8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag5.setBodyContent((BodyContent) out);
                    cellTag5.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f5(cellTag5, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag5.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag5);
                  return;
                }
                cellTag5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag5);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag6 = null;
                cellTag6  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag6);
                cellTag6.setPageContext(_jspx_page_context);
                cellTag6.setParent(columnTag);
                    cellTag6.setColumnName("Status");
                int tagEval9 = cellTag6.doStartTag();
                if (tagEval9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag6.setBodyContent((BodyContent) out);
                    cellTag6.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f6(cellTag6, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag6.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag6.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag6);
                  return;
                }
                cellTag6.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag6);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag7 = null;
                cellTag7  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag7);
                cellTag7.setPageContext(_jspx_page_context);
                cellTag7.setParent(columnTag);
                    cellTag7.setColumnName("ErrorString");
                int tagEval10 = cellTag7.doStartTag();
                if (tagEval10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag7.setBodyContent((BodyContent) out);
                    cellTag7.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f7(cellTag7, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag7.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag7.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag7);
                  return;
                }
                cellTag7.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag7);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag8 = null;
                cellTag8  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag8);
                cellTag8.setPageContext(_jspx_page_context);
                cellTag8.setParent(columnTag);
                    cellTag8.setColumnName("Last_Updated_On");
                int tagEval11 = cellTag8.doStartTag();
                if (tagEval11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag8.setBodyContent((BodyContent) out);
                    cellTag8.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f8(cellTag8, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag8.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag8.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag8);
                  return;
                }
                cellTag8.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag8);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag9 = null;
                cellTag9  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag9);
                cellTag9.setPageContext(_jspx_page_context);
                cellTag9.setParent(columnTag);
                    cellTag9.setColumnName("Mode");
                int tagEval12 = cellTag9.doStartTag();
                if (tagEval12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag9.setBodyContent((BodyContent) out);
                    cellTag9.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f9(cellTag9, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag9.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag9);
                  return;
                }
                cellTag9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag9);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag10 = null;
                cellTag10  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag10);
                cellTag10.setPageContext(_jspx_page_context);
                cellTag10.setParent(columnTag);
                    cellTag10.setColumnName("ISPROFILEBASED");
                int tagEval13 = cellTag10.doStartTag();
                if (tagEval13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag10.setBodyContent((BodyContent) out);
                    cellTag10.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f10(cellTag10, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag10.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag10.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag10);
                  return;
                }
                cellTag10.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag10);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag11 = null;
                cellTag11  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag11);
                cellTag11.setPageContext(_jspx_page_context);
                cellTag11.setParent(columnTag);
                    cellTag11.setColumnName("GEN_COMP_RPT");
                int tagEval14 = cellTag11.doStartTag();
                if (tagEval14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag11.setBodyContent((BodyContent) out);
                    cellTag11.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f11(cellTag11, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag11.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag11);
                  return;
                }
                cellTag11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag11);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag12 = null;
                cellTag12  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag12);
                cellTag12.setPageContext(_jspx_page_context);
                cellTag12.setParent(columnTag);
                    cellTag12.setColumnName("GEN_CONF_MGMT_RPT");
                int tagEval15 = cellTag12.doStartTag();
                if (tagEval15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag12.setBodyContent((BodyContent) out);
                    cellTag12.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f12(cellTag12, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag12.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag12);
                  return;
                }
                cellTag12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag12);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag13 = null;
                cellTag13  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag13);
                cellTag13.setPageContext(_jspx_page_context);
                cellTag13.setParent(columnTag);
                    cellTag13.setColumnName("FETCH_RULES");
                int tagEval16 = cellTag13.doStartTag();
                if (tagEval16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag13.setBodyContent((BodyContent) out);
                    cellTag13.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f13(cellTag13, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag13.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag13);
                  return;
                }
                cellTag13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag13);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag14 = null;
                cellTag14  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag14);
                cellTag14.setPageContext(_jspx_page_context);
                cellTag14.setParent(columnTag);
                    cellTag14.setColumnName("notiStatus");
                int tagEval17 = cellTag14.doStartTag();
                if (tagEval17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval17 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag14.setBodyContent((BodyContent) out);
                    cellTag14.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f14(cellTag14, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag14.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval17 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag14);
                  return;
                }
                cellTag14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag14);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag15 = null;
                cellTag15  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag15);
                cellTag15.setPageContext(_jspx_page_context);
                cellTag15.setParent(columnTag);
                    cellTag15.setColumnName("RuleFileName");
                int tagEval18 = cellTag15.doStartTag();
                if (tagEval18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval18 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag15.setBodyContent((BodyContent) out);
                    cellTag15.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f15(cellTag15, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag15.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval18 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag15);
                  return;
                }
                cellTag15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag15);
                out.write("\n\t\t\t");
                int evalDoAfterBody = columnTag.doAfterBody();
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
            }
            if (columnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
              return;
            }
            columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
            out.write("\t\n\t\t\t");
           shdShowNoDataMsg = false;
								Integer status = (Integer)pageContext.findAttribute("status");
								boolean crdStatus = status!=null && status.intValue()>=0;
                reload = status.intValue() == 0 ? true : reload;
                Long frid = (Long)pageContext.findAttribute("frid");
								Long rid = (Long)pageContext.findAttribute("rid");


								String errorString = (String)pageContext.findAttribute("error");
								String deviceName = (String)pageContext.findAttribute("device");
								String type = (String)pageContext.findAttribute("type");
								Integer mode = (Integer)pageContext.findAttribute("mode");
								Object temp = pageContext.findAttribute("isProfileBased");
								boolean isProfileBased = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;
                String additionInfoForEdit = isProfileBased?"&isProfBased=true":"";
								temp = pageContext.findAttribute("genComplianceReport");
								boolean generateCompliaceReport = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;
								temp = pageContext.findAttribute("genConfigMgmt");
								boolean generateConfigMgmt = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;
                temp = pageContext.findAttribute("fetchRules");
                boolean fetchRulesEnabled = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;

                temp = pageContext.findAttribute("notiStatus");
                boolean notiStatus = false;
                String noNotification = "false";
                if(temp != null && !("".equals(temp) )){
                	notiStatus = ((Boolean)temp).booleanValue();
                }else{
                	noNotification = "true";
                }
                additionInfoForEdit = (generateCompliaceReport && mode.intValue() != 0)?(additionInfoForEdit + "&gcr=t"):additionInfoForEdit;		
								additionInfoForEdit = generateConfigMgmt?(additionInfoForEdit + "&gcm=t"):additionInfoForEdit;
                additionInfoForEdit = (fetchRulesEnabled && mode.intValue() != 0)?(additionInfoForEdit + "&fre=t"):additionInfoForEdit;
								boolean shdShowUnusedIcon = mode.intValue()==0?pageContext.findAttribute("ruleFileName")!=null:fetchRulesEnabled;
								
                Object timeObj = pageContext.findAttribute("updatedOn");
                String time = timeObj!=null?timeObj.toString():"";
								String imageName = "images/spacer.gif";
								String clsName = "ok";
								String alt = "OK";
                int statusInt = status.intValue();
								if(statusInt < 0){
									clsName = "dropped";
								}else if(statusInt == 0){
									imageName = "images/in_progress.gif";
									clsName = "";
								}
								alt = crdStatus?"OK":statusInt==0?"Retrieving":errorString;
								String rName = (String)pageContext.findAttribute("rName");
								profileExists4r.append(rName);
								profileExists4r.append(",");
								
		Long reportID = (Long)pageContext.findAttribute("reportID");
								String reportURL = "./mindex.do?url=firereport&reportId="+reportID+"&tab=report&subTab=top10&resourceType=Firewall&RBBGNAME=Rules&resourceName="+rName+"&displayName="+deviceName+"&show=none&flushAll=true";

								String href = "updateRules.do?id="+frid+"&mode=view&dType="+type+"&rid="+rid+"&dName="+deviceName+additionInfoForEdit;
		
								String checkboxString = frid.toString();
								
								if(ridList.contains(rid)){
			
      out.write("\t\n       \t\t<tr>\n          \t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"");
      out.print(escapeHtml(deviceName));
      out.write("\" value=\"");
      out.print(checkboxString);
      out.write("\" onClick=\"checkForCompleteSelection()\">\n\t\t\t\t</td>\n\t\t\t\t<td align=\"left\" class=\"generalRowWhiteBg\" nowrap >\n\t\t\t\t\t<img src=\"");
      out.print(imageName);
      out.write("\" class=\"");
      out.print(clsName);
      out.write("\" align=\"absmiddle\" title=\"");
      out.print(escapeHtml(alt));
      out.write("\" border=\"0\">\n\t\t\t\t\t");
 if(!crdStatus && errorString != null && ! "".equals(errorString)){ 
											String errString = null;
										try
											{
                                                                                         errString = bundle.getString(errorString);
											} 
                                                        catch(Exception ee){}
                                                          if (errString== null){
                                                            errString=bundle.getString("DefaultErrorMsg") + " " + errorString;
                                                             }
											int total = errString.length();
											String trimmedErrorStr = errString.substring(0,(15 > total)?total:15);
											trimmedErrorStr = (trimmedErrorStr!=null)?trimmedErrorStr+"...":trimmedErrorStr;
											
      out.write("\t\n\t\t\t\t\t<span title=\"");
      out.print(escapeHtml(errString));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(trimmedErrorStr));
      out.write("</span>\n\t\t\t\t\t");
 }		
      out.write("\n\t\t\t\t\t&nbsp;&nbsp;\n\t\t\t\t\t");
 if(generateConfigMgmt){ 					
    									String notiMsg = notiStatus ? "disableNotification" : "enableNotification";

                            if(notiStatus){
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:notifyDisable('");
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(notiMsg);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(noNotification);
      out.write("');\"><img src=\"images/spacer.gif\" class=\"alertNormal\" align=\"absmiddle\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f29(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\" align=\"absmiddle\"></a>\n\t\t\t\t\t\t");
} else {
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:notifyDisable('");
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(notiMsg);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(noNotification);
      out.write("');\"><img class=\"alertDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f30(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t");
} //end of else of notiStatus

 } //end of if(generateConfigMgmt)
      out.write("\n\t\t\t\t</td>\n\t\t\t\t");
 						String resID = rid.toString();
								String profBased = (new Boolean(isProfileBased)).toString();
								String genCompRpt = (new Boolean(generateCompliaceReport)).toString();
								String genCM = (new Boolean(generateConfigMgmt)).toString();
								String fetchRules = (new Boolean(fetchRulesEnabled)).toString();
								
      out.write("\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">");
      out.print(escapeHtml(deviceName));
      out.write("</td>\n\t\t\t\t");
 String vdomCount = "-" ;
									boolean isVdom = false;
									if(mode.intValue() == 4 ){ 
									isVdom = true;
								Long ddid = new Long(frid.longValue());
								List resList = FAServerUtil.getResForDDID(ddid );
								if(resList == null)
								{
									FAServerUtil.populateDDIDToResMap();
									resList = FAServerUtil.getResForDDID(ddid );
								}
								int vCount = resList.size();
								vdomCount = Integer.toString(vCount);
								
      out.write("\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\"><a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\">");
      out.print(vdomCount);
      out.write("</a></td>\n\t\t\t\t");
 }
								else{
                                                    
                                                    
      out.write("\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">");
      out.print(vdomCount);
      out.write("</td>\n\t\t\t\t");
 } 
      out.write("\n\t\t\t\t<td nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t");
 if(mode != null){ 
      out.write("\n\t\t\t\t\t<a href=\"./addDevCrd.do?mode=edit&frid=");
      out.print(frid);
      out.print(additionInfoForEdit);
      out.write("\">\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"editIcon\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f31(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t");
} else {
      out.write("\n\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"javascript:alert('");
      if (_jspx_meth_fmt_005fmessage_005f32(rowTag, _jspx_page_context))
        return;
      out.write("')\">\t<img src=\"images/spacer.gif\" class=\"editIconDisabled\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f33(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\">\n\t\t\t\t\t");
} //end of else of mode != null

      out.write("\n\t\t\t\t\t\n\t\t\t\t</td>\n          \t\t\t<td nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t");
 if(crdStatus && fetchRulesEnabled){ 
										if(isVdom){
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f34(rowTag, _jspx_page_context))
        return;
      out.write("\"></a>\n\t\t\t\t\t\t\t&nbsp;|&nbsp;\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img class=\"unUsedRules\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f35(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t");
} 
										else if(mode.intValue()==1 || mode.intValue() == 3 ){
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"Javascript:openInNewWindow('");
      out.print(escapeJsString(href));
      out.write("')\">\t\t\t\t\n\t\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f36(rowTag, _jspx_page_context))
        return;
      out.write("\"></a>\n\t\t\t\t\t\t");
}else{ 
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showBrowsePage('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write("','Rules','");
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write('\'');
      out.write(',');
      out.print(mode.toString());
      out.write(")\"><img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f37(rowTag, _jspx_page_context))
        return;
      out.write("\"></a>\n\t\t\t\t\t\t");
 }
											}
											else{ 										
      out.write("\n\t\t\t\t\t\t<img class=\"viewRulesDisabled\" src=\"images/spacer.gif\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f38(rowTag, _jspx_page_context))
        return;
      out.write("\">\n\t\t\t\t\t");
} 
      out.write("\n\t\t\t\t\t");
 if(!isVdom){ 
      out.write("&nbsp;|&nbsp;\n\t\t\t\t\t\t");

					 					if(crdStatus && shdShowUnusedIcon  && !isVdom ){
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"");
      out.print(escapeHtml(reportURL));
      out.write("\"><img class=\"unUsedRules\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f39(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t");


										}
										else{
										
      out.write("\n\t\t\t\t\t\t\t<img class=\"unUsedRulesDisabled\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f40(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\">\n\t\t\t\t\t\t");
} 			
 }
								 					
      out.write("\n\t\t\t\t</td>\n\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t");
 
									StringBuffer baseLink = new StringBuffer("./addDevCrd.do?mode=genCompRpt&id="+frid+"&resID="+rid);
									
								String lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(rid.toString());
					
							  	if(mode.intValue() == 1 ||  mode.intValue() == 2  ){
									baseLink.append("&fType=auto");
									baseLink.append(isProfileBased? "&isProfBased=true":"&isProfBased=false");
									baseLink.append(generateConfigMgmt? "&genCM=true":"&genCM=false");
								}else{
									baseLink.append("&fType=file");
								}

								if(!reload && crdStatus){
								
 if(lastGeneratedTime != null && generateCompliaceReport){ 
					 								if(isVdom){
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\">");
      out.print(lastGeneratedTime);
      out.write("</a>\n\t\t\t\t\t\t");

									}else{
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"");
      out.print(baseLink.toString());
      out.write("&report=last\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f41(rowTag, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      out.print(lastGeneratedTime);
      out.write("</a>\n\t\t\t\t\t\t");

									}
								}else{

      out.write("\n\t\t\t\t\t\t-\n\t\t\t\t\t");
 }
								
						 			if(generateCompliaceReport){ 
							 			if(mode.intValue() != 1 && mode.intValue() != 2 && !isVdom){
						
      out.write("\n\t\t\t\t\t\t\t| <a href=\"javascript:showBrowsePage('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write("','Configuration','");
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write('\'');
      out.write(',');
      out.print(mode.toString());
      out.write(")\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f44(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t\t");
							}else if(isVdom){
						 				
      out.write("\n\t\t\t\t\t\t\t\t| <a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f42(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t\t\t");
}else{ 
						
      out.write("\n\t\t\t\t\t\t\t\t| <a href=\"");
      out.print(baseLink.toString());
      out.write("\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f43(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t\t\t");
	
							}
				 		} 
							 				
 }else{
								
      out.write(" - \n\t\t\t\t");

								}
						     
						
      out.write("\n\t\t\t\t&nbsp;</td>\n\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t");
 if(!reload && crdStatus){ 			
							if(generateConfigMgmt){
                                                           

								String resourceID = rid.toString();								
								String latestDiffFile = configMgmt.getLatestConfigFile(resourceID);
								if(latestDiffFile != null){
									if(isVdom){
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\">\n\t\t\t\t\t\t");
						}else{
							
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:getDevConfig('");
      out.print(resourceID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write("','latest');\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f45(rowTag, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      out.print(latestDiffFile );
      out.write("</a>\n\t\t\t\t\t\t");

						}
					}else{
						
      out.write(" -\n\t\t\t\t\t");
 
					}		

					if(isVdom){
      out.write("\n\t\t\t\t\t\t| <a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f46(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t");

					}else{
						
      out.write("\n\t\t\t\t\t| <a href=\"javascript:getDevConfig('");
      out.print(resourceID );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid );
      out.write("','fetch');\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f47(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t");

					}
                                            } else if(mode.intValue() != 1 &&  mode.intValue() != 2 && mode.intValue() != 4){
									
      out.write(" -\n\t\t\t\t");
 }else{
									additionInfoForEdit = additionInfoForEdit + "&gcm=t";
								
      out.write("\n\t\t\t\t<a href=\"./addDevCrd.do?mode=edit&action=show&frid=");
      out.print(frid);
      out.print(additionInfoForEdit);
      out.write('"');
      out.write('>');
      if (_jspx_meth_fmt_005fmessage_005f48(rowTag, _jspx_page_context))
        return;
      out.write("</a>\n\t\t\t\t");
 }
							} else{
							
      out.write(" -\n\t\t\t");
 }
							
      out.write("\n\t\t\t</td>\n\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t\t");

								int colonIndex = time.lastIndexOf(":");
								if(colonIndex > -1){
									time = time.substring(0,colonIndex);
								}
							
      out.write("\n\t\t\t");
      out.print(time);
      out.write("</td>\n\t\t\t</tr>\n\t\t\t");

							}
						
      out.write("\n\t\t\t");
      int evalDoAfterBody = rowTag.doAfterBody();
      ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
           out = _jspx_page_context.popBody();
          }
        }
        if (rowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
          return;
        }
        rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
        out.write('\n');
        out.write('\t');
        out.write('\t');
        int evalDoAfterBody = tableTag.doAfterBody();
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       out = _jspx_page_context.popBody();
      }
    }
    if (tableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
      return;
    }
    tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
  out.write('\n');
  out.write('\t');
  out.write('\t');
  if(shdShowNoDataMsg){ 
  out.write("\n\t\t<tr>\n\t\t\t<td colspan=\"8\" align=\"center\" style=\"padding-top:15px\"><span style=\"padding:5px 10px 5px 10px\">\n\t\t\t\t\t<img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f49(_jspx_page_context))
        return;
      out.write(" <a href=\"addDevCrd.do\">");
      if (_jspx_meth_fmt_005fmessage_005f50(_jspx_page_context))
        return;
      out.write("</a> ");
      if (_jspx_meth_fmt_005fmessage_005f51(_jspx_page_context))
        return;
      out.write("</span>\t\t\n\t\t</td>\t\n\t\t");
 } 		
  out.write("\n      </table>\n\t</td>\n  </tr>\n</table>\n</td>\n  </tr>\n</table>\n<table width=\"100%\" class=\"hlpBox marginTop30\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td style=\"padding:7px;\"><span class=\"boldText\"><img class=\"helpIcon1\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f52(_jspx_page_context))
        return;
      out.write("</span><br>\n\t\t<span class=\"hlpText\">\n\t\t<ul>\n\t\t\t<li> \n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f53(_jspx_page_context))
        return;
      out.write("\n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f54(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f55(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f56(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f57(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li>\n\t\t</ul>\n\t\t</span>\n\t</td>  \n  </tr>\n</table>\n<input type=\"hidden\" name=\"action\">\n<input type=\"hidden\" name=\"Id\">\n\n");

HttpSession dcSession = request.getSession();
dcSession.setAttribute("DCProfilesExists4r",profileExists4r.toString());

if(reload){

      out.write("\n\t<script>\n\t\tsetTimeout(\"window.location.reload()\",5000);\n\t</script>\n");
}

      out.write("\n</div>\n<div id=\"noResourceDiv\" style=\"");
      out.print(noResourceDivStyle);
      out.write(";width:97%\">\n\t<div id=\"noResourceTxtMsg\" style=\"margin-bottom:7px;text-align:center\" class=\"statusMesg\"><b><img src=\"images/spacer.gif\" class=\"exception1\" hspace=\"5\" align=\"absmiddle\">");
      if (_jspx_meth_fmt_005fmessage_005f58(_jspx_page_context))
        return;
      out.write("</b></div>\t\n\t<div id=\"noResourceInnerDiv\"></div>\n\t<script>\n\t\tshowTroubleShoot();\n\t</script>\n</div>\n");
      out.write('\n');
 } else{ 
      out.write("\n\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr>\n    <td style=\"padding:4px\" valign=\"top\">\n\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"2\" border=\"0\" align=\"center\" class=\"generalTable\">\n\t\t");
    TableModelTag tableTag = null;
    tableTag  = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,tableTag);
    tableTag.setPageContext(_jspx_page_context);
    tableTag.setParent(null);
        tableTag.setDataSource("TABLE_DATA_" + rbbname);
    int tagEval = tableTag.doStartTag();
    if (tagEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        tableTag.setBodyContent((BodyContent) out);
        tableTag.doInitBody();
      }
      do {
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        out.write("\n        \t<tr class=\"generalTBHeader\">\n\t          <td width=\"1%\"><input type=\"checkbox\" name=\"All_Devices\" value=\"All\" onClick=\"checkAll()\"></td>\n\t\t  <td width=\"15%\">");
        if (_jspx_meth_fmt_005fmessage_005f59(tableTag, _jspx_page_context))
          return;
        out.write(" </td>\n\t          <td width=\"20%\" align=\"center\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f60(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t\t  <td width=\"20%\" align=\"center\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f61(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t          ");
        out.write("\n        \t</tr>\n\t\t");
        RowTag rowTag = null;
        rowTag  = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,rowTag);
        rowTag.setPageContext(_jspx_page_context);
        rowTag.setParent(tableTag);
        int tagEval1 = rowTag.doStartTag();
        if (tagEval1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          Integer ROW_INDEX = null;
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            rowTag.setBodyContent((BodyContent) out);
            rowTag.doInitBody();
          }
          do {
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            out.write("\n\t\t\t");
            TableIteratorTag columnTag = null;
            columnTag  = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,columnTag);
            columnTag.setPageContext(_jspx_page_context);
            columnTag.setParent(rowTag);
            int tagEval2 = columnTag.doStartTag();
            if (tagEval2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Integer COLUMN_INDEX = null;
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                columnTag.setBodyContent((BodyContent) out);
                columnTag.doInitBody();
              }
              do {
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                out.write("\n\t\t\t\t");
                CellDataTag cellTag16 = null;
                cellTag16  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag16);
                cellTag16.setPageContext(_jspx_page_context);
                cellTag16.setParent(columnTag);
                    cellTag16.setColumnName("DIPID");
                int tagEval3 = cellTag16.doStartTag();
                if (tagEval3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag16.setBodyContent((BodyContent) out);
                    cellTag16.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f16(cellTag16, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag16.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag16);
                  return;
                }
                cellTag16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag16);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag17 = null;
                cellTag17  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag17);
                cellTag17.setPageContext(_jspx_page_context);
                cellTag17.setParent(columnTag);
                    cellTag17.setColumnName("PROFILENAME");
                int tagEval4 = cellTag17.doStartTag();
                if (tagEval4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag17.setBodyContent((BodyContent) out);
                    cellTag17.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f17(cellTag17, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag17.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag17);
                  return;
                }
                cellTag17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag17);
                out.write("\n\t\t\t");
                int evalDoAfterBody = columnTag.doAfterBody();
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
            }
            if (columnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
              return;
            }
            columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
            out.write("\t\t\n\t\t\t");
 		 String deviceInfoProfileName = (String)pageContext.findAttribute("deviceInfoProfileName");
   		 Long deviceInfoProfileID = (Long)pageContext.findAttribute("dipid");
	         shdShowNoDataMsg = false;
      out.write("\n\t\t\t<tr>\n\t\t\t\t");
      out.write("\t\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"");
      out.print(escapeHtml(deviceInfoProfileName));
      out.write("\" value=\"");
      out.print(deviceInfoProfileID);
      out.write("\" onClick=\"checkForCompleteSelection()\">\n\t\t\t\t</td>\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">");
      out.print(escapeHtml(deviceInfoProfileName));
      out.write("</td>\n\t\t\t\t");
      out.write("\n\t\t\t\t<td align=\"center\" nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t<a href=\"./addDevCrd.do?mode=edit&dipid=");
      out.print(deviceInfoProfileID);
      out.write("&type=dProf\">\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"editIcon\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f62(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t</td>\n\t\t\t\t");
      out.write("\n\t\t\t\t<td align=\"center\" nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t");
 String href = "";
    					
      out.write("\n\t\t\t\t\t<a href=\"./addDevCrd.do?type=map&dipid=");
      out.print(deviceInfoProfileID);
      out.write("&disProfName=true\">\t\t\t\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f63(rowTag, _jspx_page_context))
        return;
      out.write("\">\n\t\t\t\t\t</a>\n\t\t\t\t</td>\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      out.write("\n\t\t\t</tr>\n\t\t");
      int evalDoAfterBody = rowTag.doAfterBody();
      ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
           out = _jspx_page_context.popBody();
          }
        }
        if (rowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
          return;
        }
        rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = tableTag.doAfterBody();
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       out = _jspx_page_context.popBody();
      }
    }
    if (tableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
      return;
    }
    tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
  out.write('\n');
  out.write('\t');
  out.write('\t');
  if(shdShowNoDataMsg){ 
  out.write("\n\t\t<tr>\n\t\t\t<td colspan=\"8\" align=\"center\" style=\"padding-top:15px\"><span style=\";padding:5px 10px 5px 10px\">\n\t\t\t\t\t<img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f64(_jspx_page_context))
        return;
      out.write(" <a href=\"index2.do?url=dProf&type=dProf\">");
      if (_jspx_meth_fmt_005fmessage_005f65(_jspx_page_context))
        return;
      out.write("</a> ");
      if (_jspx_meth_fmt_005fmessage_005f66(_jspx_page_context))
        return;
      out.write("</span>\t\t\n\t\t</td>\t\n\t\t");
 } 		
  out.write("\n      </table>\n\t</td>\n  </tr>\n</table>\n\n</td>\n  </tr>\n</table>\n\n\n<table width=\"100%\" class=\"hlpBox marginTop30\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td style=\"padding:7px;\"><span class=\"boldText\"><img class=\"helpIcon1\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f67(_jspx_page_context))
        return;
      out.write("</span><br>\n\t\t<span class=\"hlpText\">\n\t\t<ul>\n\t\t\t<li> \n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f68(_jspx_page_context))
        return;
      out.write("\n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f69(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f70(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f71(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li>\n\t\t</ul>\n\t\t</span>\n\t</td>  \n  </tr>\n</table>\n\n");
      out.write('\n');
 } 
      out.write("\n</form>\n\n");
 } 
      out.write("\n    <script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n</body>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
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

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.LaUtil;
import com.adventnet.la.LuceneUtil;
import com.adventnet.la.RawTag;
import com.adventnet.la.TimePack;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.increments.PageNavigationXTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

public final class rawview_jsp extends HttpJspBase
    implements JspSourceDependent {

private final int DIV_SIZE = 10;

String pdfURL; 
String csvURL;
String bytnota;
boolean isChgMgmt;
String isDemo = System.getProperty("isDemo","false");

private static String jsEscape(String s) {
    if (s == null) {
        return "null";
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/'
                || c < 0x20 || c == '\u2028' || c == '\u2029') {
            sb.append(String.format("\\u%04x", (int) c));
        } else {
            sb.append(c);
        }
    }
    return sb.toString();
}

private static String htmlEscape(String s) {
    if (s == null) {
        return "null";
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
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

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants;

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    _jspx_dependants = new ArrayList(3);
    _jspx_dependants.add("/WEB-INF/jsp/exportOptions.jsf");
    _jspx_dependants.add("/WEB-INF/jsp/dropDownMenu.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/./NavigateByPageX.jspf");
  }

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

      out.write("<!--$Id$-->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/dynlayer.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/drag.js\"></script>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n\n");
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
 	String productName = LaUtil.getProductName(); 
 	String isDemo = System.getProperty("isDemo","false");

	DNSResolverThread dnsThread = DNSResolverThread.getInstance();
	List userDNSSessionList = new ArrayList();
	session.setAttribute("userDNSSession",userDNSSessionList);

      out.write("\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</title>\n");
      out.write("<script>\nfunction tableStyle2(){\n\t\t\tjQuery.noConflict();\n\t\t\tjQuery('.tableStyle2 tr:even').mouseover(function(){jQuery(this).addClass('rowHoverYellow');}).mouseout(function(){jQuery(this).removeClass('rowHoverYellow');});//No I18N\n\t\t\tjQuery('.tableStyle2 tr:odd').mouseover(function(){jQuery(this).addClass('rowHoverYellow');}).mouseout(function(){jQuery(this).removeClass('rowHoverYellow');});//No I18N\n\t\t\n\t\tjQuery('.tableStyle2 tbody:first').children().children('td:nth-child(2n+1)').addClass('evenColumn'); //No I18N\n\t\tjQuery('.tableStyle2 tbody:first').children().children('td:nth-child(2n+2)').addClass('oddColumn'); //No I18N\n\t\t \n\t}\n\tjQuery(document).ready(function(){\n\t\tsetTimeout( function (){tableStyle2()}, 400)\n\t});\n");
      out.write("var pathLoaded = false;\n  \nfunction changeCursor(e)\n{\n    e.style.cursor=\"default\";\n}\n\nfunction setHeight(e1,e2,e3)\n{\n    customizeMethod=customizeTabURL;\n    loadDefaultTab();\n    \n    //if iframe is the result of search, then set the height\n    if(window.name != \"RSV\")\n    {\n        return;\n    }\n\n    var array = new Array(e1,e2);\n\n    if(pathLoaded)\n    {\n        array = new Array(e1,e2,e3);\n    }\n    \n    var height=10;\n    for(i=0;i< array.length;i++)\n    {\n        element = document.getElementById(array[i]);\n    \tif(typeof(element) != undefined) \n        {\n            height+=element.scrollHeight;\n        }\n    }\n    if(height < 350 )\n    {\n        height = 350;\n    }\n\tparent.setParentHeight(height);\n}\n\nfunction getImagePosition(link)\n{\n    //var x = findPosX(link) + \"px\";\n    //var y = (findPosY(link) + link.offsetHeight) + \"px\";\n\n    var x = findPosX(link)-232;\n    var y = (findPosY(link) + link.offsetHeight)-15;\n    //alert(\"x ==\"+x+\" y==\"+y);\n    return [x,y];\n}\n\nfunction highLightData(divid)\n{\n\tvar searchString = document.getElementById('hls').value;\n    if(searchString == \"\")\n    {\n        return;\n    }\n    var text = document.getElementById(divid).innerHTML;\n    var reg = new RegExp(searchString,\"gi\");\n    text = text.replace(reg,function(matchedString)\n        {\n            return '<span class=\"highLight\">'+matchedString+'</span>' ;        \n        }\n    );\n    document.getElementById(divid).innerHTML = text;\n}\n\nfunction showMessage()\n{\n    if(pathLoaded)\n    {\n        return;\n    }\n    showLoading();\n    var http = getHTTPObject();\n    var path = document.getElementById(\"path\").value;\n    http.open(\"POST\", \"getmessage.do\", true);\n    http.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded;charset=UTF-8');\n    http.onreadystatechange = function () \n        {                               \n            if (http.readyState == 4)\n            {\n                closeLoading();\n                txt=http.responseText;\n\t\tpathLoaded = true;\n\n                document.getElementById(\"rawDiv\").innerHTML = txt;\n                highLightData(\"rawDiv\");\n            \talignTbl();\n\t\t\t}\n        }\n    http.send(\"path=\"+path+\"&eeFwd=true\");\n}\n\nfunction loadDefaultTab()\n{\n    if(document.getElementById(\"rc\").value ==\"1\")\n    {\n        document.getElementById(\"aboutId\").innerHTML=\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\";\n    }\n    else\n    {\n        document.getElementById(\"aboutId\").innerHTML=\"");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\";\n    }\n    document.getElementById(\"logId\").innerHTML=\"");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\";\n    \n    if(\"rtr\" == document.getElementById(\"rtab\").value)\n    {\n        pathLoaded=true;\n        showRawResult();\n        highLightData(\"rawDiv\");\n    }\n    else\n    {\n        showFormattedResult();\n        highLightData(\"parsedDiv\");\n    }\n}\n\nfunction showRawResult()\n{\n    if('true'=='");
      out.print(isDemo);
      out.write("')\n    {\n\t    demoRestrict();\n\t    return;\n    }\n    document.getElementById(\"rawDiv\").style.display=\"block\";\n    document.getElementById(\"parsedDiv\").style.display=\"none\";\n\tdocument.getElementById(\"rawbtmNav\").style.display=\"none\";\n    document.getElementById(\"rtr\").className=\"menuSelected\";\n    document.getElementById(\"ftr\").className=\"menuUnselected blueLink\";\n    \n    var configSearchSpan = document.getElementById(\"configSearchSpan\");\n    if(configSearchSpan != null)\n    {\n        configSearchSpan.style.visibility=\"hidden\";\n    }\n \n    var configSpan = document.getElementById(\"configSpan\");\n    if(configSpan != null)\n    {\n        configSpan.style.visibility=\"hidden\";\n        document.getElementById('viewAllSpan').style.visibility=\"hidden\";\n    }\n    \n    var exportSpan = document.getElementById(\"exportWarningSpan\");\n    if(exportSpan != null)\n    {\n        exportSpan.style.visibility=\"hidden\";\n    }\n    showMessage();\n}\nfunction showFormattedResult()\n{\n    document.getElementById(\"rawDiv\").style.display=\"none\";\n    document.getElementById(\"parsedDiv\").style.display=\"block\";\n    document.getElementById(\"rawbtmNav\").style.display=\"block\";\n    document.getElementById(\"ftr\").className=\"menuSelected\";\n    document.getElementById(\"rtr\").className=\"menuUnselected blueLink\";\n\n    var configSearchSpan = document.getElementById(\"configSearchSpan\");\n    if(configSearchSpan != null)\n    {\n        configSearchSpan.style.visibility=\"visible\";\n    }\n\n    var configSpan = document.getElementById(\"configSpan\");\n    if(configSpan != null)\n    {\n        configSpan.style.visibility=\"visible\";\n        var sTerm = document.getElementById(\"sTerm\").value;\n        if(sTerm != \"\")\n        {\n            document.getElementById('viewAllSpan').style.visibility=\"visible\";\n        }\n    }\n    \n    var exportSpan = document.getElementById(\"exportWarningSpan\");\n    if(exportSpan != null)\n    {\n        exportSpan.style.visibility=\"visible\";\n    }\n}\n\nfunction customizeTabURL(link)\n{\n    var url = link.href;\n    if(document.getElementById(\"rawDiv\").style.display ==\"block\")\n    {\n        url+=\"&rtab=rtr\";\n    }\n\n    var sTerm = document.getElementById(\"sTerm\");\n    if(sTerm != null && sTerm.value.length > 0)\n    {\n        url+=\"&sTerm=\"+sTerm.value;\n    }\n    \n    //alert(\"colChanged :\"+document.getElementById('colChanged').value+\" selected Col :\"+document.getElementById(\"selectedCols\").value);\n    if(document.getElementById('colChanged').value==\"true\")\n    {\n        url+=\"&selectedCols=\"+document.getElementById(\"selectedCols\").value+\"&colChanged=true\";\n    }\n    \n    link.href=url;\n}\n\n\nfunction updateMasterStatus(item)\n{\n    if(item.checked == false )\n    {\n        document.getElementById(\"masterSelector\").checked=false;\n    }\n    else\n    {\n        var array = document.getElementsByName(\"nSearchCol\");\n        var len = array.length;\n        for(var i=0; i<len; i++ )\n        {\n            var e = array[i];\n            if(e.name == \"nSearchCol\")\n            {\n                if(e.checked == false)\n                {\n                    return;\n                }\n            }\n        }\n        document.getElementById(\"masterSelector\").checked=true;\n    }\n}\n\nfunction updateSelection()\n{\n    var master = document.getElementById(\"masterSelector\").checked;\n    var array = document.getElementsByName(\"nSearchCol\");\n    var len = array.length;\n    for(var i=0; i<len; i++ )\n    {\n        var e = array[i];\n        if(e.name == \"nSearchCol\") \n        {\n            e.checked = master;\n        }\n    }\n}\n\nfunction selectColumns()\n{\n    var value = document.getElementById(\"selectedCols\").value;\n    var indexes = value.split(\"-\");\n    var elements = document.getElementsByName(\"nSearchCol\");\n    var length = indexes.length;\n\n    for(var i=0;i<length;i++)\n    {\n\tjQuery('#'+indexes[i]).prop('checked',true); //No I18N\n    }\n    \n    if(length == elements.length)\n    {\n        jQuery('#masterSelector').prop('checked','true');\t//No I18N\n    }\n}\n\nfunction openColumnList()\n{\n    if('true'=='");
      out.print(isDemo);
      out.write("')\n    {\n\t    demoRestrict();\n\t    return;\n    }\n    selectColumns();\n    document.getElementById(\"configColumns\").style.display=\"block\";\n    var colDiv = new DynLayer(\"configColumns\");\n    var link = document.getElementById(\"editCols\");\n    var position = getImagePosition(link);\n    colDiv.moveTo(position[0],position[1]);\n    drag.add(colDiv);\n    initMouseEvents();\n}\n\n\nfunction closeCols()\n{\n    document.getElementById(\"configColumns\").style.display=\"none\";\n    document.getElementById(\"selectWarning\").style.display=\"none\";\n}\n\nfunction submitCols()\n{\n    var array = document.getElementsByName(\"nSearchCol\");\n    var len = array.length;\n    var selectedCount = 0;\n    var selectedCols =\"\";\n    for(var i=0; i<len; i++ )\n    {\n        var e = array[i];\n        if(e.name == \"nSearchCol\") \n        {\n            if(e.checked)\n            {\n                selectedCols+=e.value;\n                selectedCols+=\"-\";\n\t\tselectedCount++;\n            }\n            \n        }\n    }\n    if(selectedCount == 0)\n    {\n    \tdocument.getElementById(\"selectWarning\").style.display=\"\";\n    \treturn;\n    }\n    selectedCols=selectedCols.substring(0,selectedCols.length-1);\n    document.getElementById(\"selectedCols\").value=selectedCols;\n    var url = document.getElementById(\"configUrl\").value;\n    if(document.getElementById(\"rawDiv\").style.display ==\"block\")\n    {\n        url+=\"&rtab=rtr\";\n    }\n    var txt = document.getElementById('sTerm').value;\n    if(txt != \"\")\n    {\n        url+=\"&sTerm=\"+txt;\n    }\n    url+=\"&selectedCols=\"+selectedCols+\"&colChanged=true&refresh=true\";\n    location.href=url;\n}\n\n\nfunction checkSearchTerm(needToCheck)\n{\n    if('true'=='");
      out.print(isDemo);
      out.write("')\n    {\n\t    demoRestrict();\n\t    return;\n    }\n    var txt = document.getElementById('sTerm').value;\n    if(needToCheck)\n    {\n        if( txt == \"\" )\n        {\n            alert(\"");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\");\n            return false;\n        }\n        else\n        {\n            txt = txt.replace(/^\\s*|\\s*$/g,\"\");\n            if( isAlphaNumericDotDashAt(txt) )\n            {\t\t\n                document.getElementById('sTerm').value = txt;\n            }\n            else\n            {\n                alert(\"");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\");\n                return false;\n            }\n        }\n    }\n    else\n    {\n        document.getElementById('sTerm').value=\"\";\n    }\n\n    txt = document.getElementById('sTerm').value;\n    var url = document.getElementById(\"configUrl\").value;\n    if(document.getElementById(\"rawDiv\").style.display ==\"block\")\n    {\n        url+=\"&rtab=rtr\";\n    }\n    url+=\"&sTerm=\"+txt;\n    \n    var array = new Array(\"FROM_INDEX=\",\"PAGE_NUMBER=\");\n    for(var i=0;i<2;i++)\n    {\n        var key = array[i];\n        var index = url.indexOf(key);\n        var result = key+\"0\";\n        if(index < 0)\n        {\n            url+=\"&\"+result;\n        }\n        else\n        {\n            var head = url.substring(0,index);\n            var aIndex = url.indexOf(\"&\",index);\n            var tail = url.substring(aIndex);\n            url = head+result+tail;\n        }\n    }\n    location.href=url;\n    return false;\n}\n\nfunction showLoading()\n{\n    document.getElementById('loading').style.display=\"block\";\n}\n\nfunction closeLoading()\n{\n    document.getElementById('loading').style.display=\"none\";\n}\n\nfunction removeImage()\n{\n    document.bgColor=\"white\";\n}\n\n</script>\n\n");

 	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	String aName = System.currentTimeMillis()+"";
	String reportId = request.getParameter("reportId");
	String rawRbborderid = request.getParameter("RawRBBOrderId");
	if("null".equals(reportId)){ reportId = null;}
	String rS = (String)session.getAttribute("GTVal");
	String subTab = request.getParameter("subTab");
	String resName = "";
	String dispName = request.getParameter("displayName");	
	String profileName = request.getParameter("profileName");
	if(profileName==null || "".equals(profileName)){
	 profileName = bundle.getString("RawReport.ProfileName");
	}

      out.write("\n<div id=\"loading\" style=\"display:none;z-index:35;text-align:center;margin-top:15px\">\n<span style=\"border:2px solid #289FD0;text-align:center;padding:8px;font-weight:bold;font-size:12px; font-family:Arial, Helvetica, sans-serif;width:150px;height:25px;background:#FFF;\">\n\t<img src=\"images/loading.gif\" align=\"absmiddle\" style=\"margin-right:5px;\" />");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("</span> </div>\n<div id=\"menuPosition\" onMouseOut=\"hideAll();\" onMouseOver=\"delayhide();\" class=\"menuDiv1\" style=\"padding:2px;display:none;\">\n  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  ");
for(int i=0;i<DIV_SIZE;i++){
      out.write("\n\t<tr onMouseOver=\"callClass(this);\" onmouseOut=\"deleteClass(this);\" onClick=\"submitFirePage('td'+");
      out.print(i);
      out.write(");hideAll();\">\n      <td style=\"cursor: pointer;\" class=\"menuDivider\" height=\"20\" nowrap=\"nowrap\" id=\"td");
      out.print(i);
      out.write("\"></td>\n    </tr>\n  ");
}
      out.write("\n  </table>\n</div>\n\n<body  onLoad=\"removeImage()\">\n");
      //  g:raw
      RawTag _jspx_th_g_005fraw_005f0 = new RawTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fraw_005f0);
      _jspx_th_g_005fraw_005f0.setPageContext(_jspx_page_context);
      _jspx_th_g_005fraw_005f0.setParent(null);
      _jspx_th_g_005fraw_005f0.setRbbname("SearchResult");
      _jspx_th_g_005fraw_005f0.setAttribute(aName);
      _jspx_th_g_005fraw_005f0.setUseparams("true");
      _jspx_th_g_005fraw_005f0.doStartTag();
      if (_jspx_th_g_005fraw_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_g_005fraw_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fraw_005f0);
        return;
      }
      _jspx_th_g_005fraw_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fraw_005f0);
      out.write('\n');
 if("true".equals(isDemo)){ 
      out.write("\n\t");
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write(" \n");
      out.write("\n");

	List<Integer> rangeList =  Arrays.asList(new Integer[]{new Integer(10)});
	request.setAttribute("RANGE_LIST", rangeList);
	request.setAttribute("RECORDS_COUNT", "10");
	
 } 
 	boolean showRawLog = false;
	if(request.getAttribute("rtab")!=null){
		showRawLog = true;
	}

	StringBuffer pathBuffer = new StringBuffer();
 	List pathList = (List)request.getAttribute("path");

	String selectedCols	= (String)request.getAttribute("selectedCols");
	int selectedColSize = selectedCols.split("-").length;

	String colChanged = (String)request.getAttribute("colChanged");

	if(colChanged==null){ colChanged = ""; }

	String sTerm = (String)request.getAttribute("sTerm");

	if(sTerm==null) sTerm = "";

	String showExport = request.getParameter("showExport");

	String configUrl = (String)request.getAttribute("cUrl");


	Iterator pathIterator = pathList.iterator();
	String logType = "s";
	
	if(request.getAttribute("logFormat") != null){
		logType = (String)request.getAttribute("logFormat");
		logType = logType.indexOf("|")>0?logType.substring(0,2):logType;
	}

	List indexedColumns = LuceneUtil.getColumnsList(logType);
	indexedColumns = (indexedColumns==null)?LuceneUtil.getColumnsList("s"):indexedColumns;
	int colSize = indexedColumns.size();
	HashSet set = new HashSet();
	
	if(!"proxy".equals(logType)){
		set.add("PROTOCOL");
		set.add("EVENT_TYPE");
		set.add("SUBTYPE");
	}

	set.add("PATH_ID");

	boolean showExportLink = false;
	boolean showNoDataMsg = true;

      out.write("\n\n<form name=\"searchRaw\" method=\"POST\" action=\"\" onSubmit=\"return checkSearchTerm(true)\">\n<!-- Configure columns div -->\n<DIV id=\"configColumns\" class=\"configNewCol\" style=\"display:none;z-index:+20\">\n<div align=\"center\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <thead>\n\t<tr id=\"selectWarning\" style=\"display:none\"><td width=\"25\" align=\"center\"><img class=\"exception2\" src=\"images/spacer.gif\"></td><td class=\"intratooltipRed\">");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("</td></tr>\n    <tr>\n    <th align=\"center\" nowrap=\"nowrap\" width=\"20\"><input  id=\"masterSelector\" name=\"masterSelector\" value=\"All\" type=\"checkbox\" onMouseOver=\"changeCursor(this)\" onClick=\"updateSelection()\"></th>\n    <th align=\"center\" nowrap=\"nowrap\" >&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("</th>\n        </tr>\n</thead>\n</table>\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n<tr>\n<td>\n<ul style=\"height: 250px; overflow: hidden; overflow-y: auto;\">\n");
for(int i=0;i<indexedColumns.size();i++){
	String colName = (String)indexedColumns.get(i);
	String keyName = "Raw."+colName;

	if(!set.contains(colName)){
      out.write("\n<li>\n\t <input type=\"checkbox\" id=\"");
      out.print(i);
      out.write("\" onMouseOver=\"changeCursor(this)\" name=\"nSearchCol\" value=\"");
      out.print(i);
      out.write("\" onClick=\"updateMasterStatus(this)\"> ");
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent(null);
        _jspx_th_bean_005fmessage_005f2.setKey(keyName);
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_bean_005fmessage_005f2.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
          return;
        }
        _jspx_th_bean_005fmessage_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
      out.write(" \n</li>\n");
}
}
      out.write('\n');
      out.write('\n');
 if(!"proxy".equals(logType) && !"u".equals(logType)){ 
      out.write("\n<li>\n\t <input type=\"checkbox\" id=\"");
      out.print(colSize);
      out.write("\" name=\"nSearchCol\" value=\"");
      out.print(colSize);
      out.write("\"  onMouseOver=\"changeCursor(this)\" onClick=\"updateMasterStatus(this)\"> ");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write(" \n</li>\n \n");
} 
      out.write("\n</ul>\n</td>\n</tr>\n</table>\n<div style=\"text-align:center; margin-top:10px; margin-bottom:5px;\">\n<input class=\"buttongeneral2\" type=\"button\"  name=\"okButton\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("\" onClick=\"submitCols()\"> <input class=\"buttongeneral2\" type=\"button\" name=\"cancelButton\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("\" onClick=\"closeCols()\"> \n</div>\n</div>\n</DIV>\n<table class=\"clearBoth tblHdrMinSettings\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<thead>\n\t<tr>\n    <td>\n    <table class=\"clearBoth\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n    \t<td class=\"paddingLeft10 headerTexture1\" style=\"height:40px;\">\n        \t<div id=\"innerTab1\">\n            \t<span id=\"ftr\" onClick=\"showFormattedResult()\">");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("</span>&nbsp;&nbsp;&nbsp;\n                <span id=\"rtr\" onClick=\"showRawResult()\">");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("</span>\n            </div>\n        </td>\n        <td class=\"headerTexture1\">\n        \t\n        \t<div class=\"floatRight\">\n           \t");
 if("true".equals(request.getParameter("aCC"))){ 
      out.write("\n             <table id=\"configSpan\" cellspacing=\"0\" style=\"margin-bottom:5px; margin-top:5px;\" cellpadding=\"0\" border=\"0\">\n            \t<tr> \n            \t\t<td align='right' nowrap>                    \n                     <span id=\"viewAllSpan\" class=\"floatRight\" style=\"visibility:hidden; margin-left:15px;\" > <a href='Javascript:checkSearchTerm(false)'>");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("  </a> </span>                     \n                    <span class=\"floatRight\">\n                <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"searchinput\">\n                  <tr>\n                  \t<td><img class=\"NewsearchIcon\" src=\"images/spacer.gif\" align=\"absmiddle\" onclick='checkSearchTerm(true)'></td>\n                    ");
  
				String defaultTerm = (sTerm!=null)?sTerm:"Search";
				
      out.write("\n                    <td><input name=\"searchTerm\" id=\"sTerm\" type=\"textbox\" onblur=\"if(this.value == '')this.value='Search';\" onfocus=\"jQuery.noConflict();if(this.value == 'Search')this.value='';\" value=\"");
      out.print(htmlEscape(sTerm));
      out.write("\" ></td>\n                  </tr>\n                </table>\n               </span>              \n           </td> \n\t\t\t\t\t<td style=\"padding-left:100px\" valign=\"bottom\" nowrap> \n<span> <a href=\"javascript:openColumnList()\" class=\"blueLink\" ><img src=\"images/spacer.gif\" class=\"editIcon\" align=\"absmiddle\" border=\"0\" id=\"editCols\" /> ");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      out.write(" </a> </span> </td>  \n                 </tr>\n            </table>\n          ");
 }else if("true".equals(request.getParameter("aSC"))){ 
      out.write("\n        \n\t\t<table id=\"configSearchSpan\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >\n            \t    <tr>\n\t    <input type='hidden' id=\"sTerm\" value='");
      out.print(htmlEscape(sTerm));
      out.write("'/>\n\t\t    <td nowrap style=\"padding-left:100px;padding-bottom:4px;\" align=\"right\" valign=\"bottom\" > <span> <a href=\"javascript:openColumnList()\" class=\"blueLink\" ><img src=\"images/spacer.gif\" class=\"editIcon\" align=\"absmiddle\" border=\"0\" id=\"editCols\" /> ");
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      out.write(" </a> </span> </td>       \n                     \n\t  <td style=\"padding-right:15px;\" width=\"3%\">\n\t\t\t");
 if("true".equals(request.getParameter("showExport"))){ 
				showExportLink = true;
				StringBuffer sbf = new StringBuffer();
				String start = request.getParameter("startDate");
				String end = request.getParameter("endDate");
				if(start != null && end != null){
					sbf.append("&");
					sbf.append("applyTimeCriteria=true");
					sbf.append("&");
					sbf.append("DateRange=true");
					sbf.append("&");
					sbf.append("startDate=");
					sbf.append(start);
					sbf.append("&");
					sbf.append("endDate=");
					sbf.append(end);
				}

      out.write("\n                ");
pdfURL = "exportReport.do?reportId="+reportId+"&reportName=RawLog Search Result&showExport=true&logFormat="+logType+"&FORMAT=pdf"+sbf.toString();
      			csvURL = "exportReport.do?reportId="+reportId+"&reportName=RawLog Search Result&showExport=true&logFormat="+logType+"&FORMAT=csv"+sbf.toString();
			
      out.write("\n            ");
 } 
      out.write("\n            ");
 session.setAttribute("ReportCols", selectedCols); 
      out.write("\n\t\t\t</td>\n    </tr>\n    </table> \n\t\t\t");
 }else if(!"true".equals(request.getParameter("learnme")) && "rawLog".equals(subTab)){ 
      			if(reportId != null){
				showExportLink = true; 
      out.write("\n                ");
 
				StringBuffer allCriteria = new StringBuffer();
				try{
					DataObject criterias = FwUtil.getCriteria(reportId);
					Iterator itr = criterias.getRows("LAExpression");
					String table=null;
					String comp=null;
					while(itr.hasNext()){
						Row _row = (Row)itr.next();
						String tableName = (String)_row.get("TABLE_NAME");
						String value = (String)_row.get("VALUE");
						String comparator = (String)_row.get("COMPARATOR");
						if(tableName.equals(table)&& comparator.equals(comp)){
							allCriteria.append(", ");
							allCriteria.append(value);
						}else{
							table = tableName;
							comp = comparator;
							allCriteria = new StringBuffer();
							allCriteria.append(comparator);
							allCriteria.append(" ");
							allCriteria.append(value);
						}
					}
					
				}catch (Exception dExp){
					dExp.printStackTrace();
				}
				
		
      out.write("          ");


			StringBuffer sb = new StringBuffer();
			if(reportId != null){

				HtmlTimePack hPack = new HtmlTimePack(request);
				TimePack pack = hPack.getTimePack();
				String timeFrame = request.getParameter("timeFrame");
				String startDate = pack.getStartDate();
				String endDate = pack.getEndDate();
				if(startDate!=null && endDate!=null && startDate.length()>0 && endDate.length()>0){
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
				}else{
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
			} 
				
      out.write("\t\t\t\t\n");
      out.write("\n                ");
pdfURL = "exportReport.do?reportId="+reportId+"&reportName= "+profileName+"&FORMAT=pdf"+sb.toString();
				csvURL = "exportReport.do?reportId="+reportId+"&reportName= "+profileName+"&FORMAT=csv"+sb.toString();
		
				if(rawRbborderid!=null && !"null".equals(rawRbborderid)){
					pdfURL = pdfURL+ "&RawRBBOrderId="+rawRbborderid;
					csvURL = csvURL+ "&RawRBBOrderId="+rawRbborderid;
				}
				}				
						
      out.write("\t\n                  ");
} 

	if(showExportLink){ 
      out.write("              \n            ");
      out.write("<!-- $Id$ -->\n\n");
      out.write("\n<script language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/jquery.jBreadCrumb.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nvar filterArr = new Array('");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context))
        return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("');\nvar filterArrVal = new Array('FSRC','FDST','FPRO','FSUM');\nvar exportArr = new Array('PDF','CSV');\nvar bytesArr = new Array('Kbps','Mbps','Gbps');\nn = document.getElementById('menuPosition');\nfunction removeIP(option1)\n{\n\tif(option1=='src')\n\t{\n\t\tvar IPCollection = document.filterCreationForm.criteriaOptions;\n\t}\n\telse if(option1=='dest')\n\t{\n\t\tvar IPCollection = document.filterCreationForm.destinationCriteria;\n\t}\n\t\n\tvar pos = IPCollection.selectedIndex;\n\tif(pos==-1)\n\t{\n\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("');\n\t\tIPCollection.focus();\n\t}\n\twhile(IPCollection.selectedIndex!=-1)\n\t{\n\t\tvar selIndex = IPCollection.selectedIndex;\n\t\tIPCollection.options[selIndex].selected = false;\n\t\tIPCollection.options[selIndex]=null;\n\t}\n}\n\nfunction clearField(option)\n{\n\tif(option=='src'){\n\t\tvar ele = document.filterCreationForm.criteriaOptions;\n\t}else if(option=='dest'){\n\t\tvar ele = document.filterCreationForm.destinationCriteria;\n\t}else{\n\t\tvar ele = document.filterCreationForm.selectedView;\n\t}\n\tvar len = ele.length;\n\tfor(i=0;i<len;i++)\n\t{\n\t\tele.options[i].selected=true;\n\t}\n\tif(option=='proto'){\n\t\tmoveTo('unViewedList');\n\t}else{\n\t\tremoveIP(option);\n\t}\n\tshowTab('conDiv4');\n}\n\n/*function chkAllAndSubmit()\n{\n\tif(\"");
      out.print(isDemo);
      out.write("\"==\"true\")\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn;\n\t}\n\tele1 = document.filterCreationForm.criteriaOptions;\n\tele2 = document.filterCreationForm.destinationCriteria;\n\tele3 = document.filterCreationForm.selectedView;\n\tvar len = ele1.length;\n\tfor(i=0;i<len;i++)\n\t{\n\t\tele1.options[i].selected=true;\n\t}\n\tlen = ele2.length;\n\tfor(i=0;i<len;i++)\n\t{\n\t\tele2.options[i].selected=true;\n\t}\n\tlen = ele3.length;\n\tfor(i=0;i<len;i++)\n\t{\n\t\tele3.options[i].selected=true;\n\t}\n\tdocument.filterCreationForm.submit();\n\tlocation.href = location.href+'&flushAll=true';\n}*/\n\nfunction chkAllAndSubmit()\n{\n\tif(\"");
      out.print(isDemo);
      out.write("\"==\"true\")\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn;\n\t}\n\n\tvar isEE = document.getElementById(\"isReqFrmAdminServer\") != null;\n\tif(isEE)\n\t{\n\t\tDialog.hide('popup3');\n\t\treturn;\n\t}\n\n\tvar params = 'eeFwd=true'\t//No I18N\n\thttp = getHTTPObject()\n\thttp.open(\"POST\",\"reportFilter.do?\"+params,true)\n\thttp.setRequestHeader(\"Content-Type\",\"application/x-www-form-urlencoded;charset=UTF-8\");\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState==4)\n\t\t{\n\t\t\tlocation.href = location.href+'&flushAll=true';\n\t\t}\n\t}\n\tvar formData=getFormValues(document.filterCreationForm);\n\t//alert(formData)\n\t//return false;\n\thttp.send(formData);\n}\n\nfunction moveTo(key)\n{\n\tif(key=='selectedView')\n\t{\n\t\tvar from = document.filterCreationForm.unViewedList;\n\t\tvar to = document.filterCreationForm.selectedView;\n\t\tvar alertMsg = '");
      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("' + ' \\'");
      if (_jspx_meth_fmt_005fmessage_005f22(_jspx_page_context))
        return;
      out.write("\\' ' + '");
      if (_jspx_meth_fmt_005fmessage_005f23(_jspx_page_context))
        return;
      out.write("';\n\t}\n\telse\n\t{\n\t\tvar from = document.filterCreationForm.selectedView;\n\t\tvar to = document.filterCreationForm.unViewedList;\n\t\tvar alertMsg = '");
      if (_jspx_meth_fmt_005fmessage_005f24(_jspx_page_context))
        return;
      out.write("' + ' \\'");
      if (_jspx_meth_fmt_005fmessage_005f25(_jspx_page_context))
        return;
      out.write("\\' ' + '");
      if (_jspx_meth_fmt_005fmessage_005f26(_jspx_page_context))
        return;
      out.write("';\n\t}\n\tif(from.selectedIndex==-1)\n\t{\n\t\talert(alertMsg);\n\t\tfrom.focus();\n\t\treturn;\n\t}\n\tvar selIndexes = new Array();\n\tvar selSize = to.options.length;\n\twhile(from.selectedIndex!=-1)\t\n\t{\n\t\tvar selIndex = from.selectedIndex;\n\t\txn = from.options[selIndex].text;\n\t\txv = from.options[selIndex].value;\n\t\tvar add = new Option(xn,xv);\n\t\tto.options[selSize]=add;\n\t\tselSize++;\n\t\tselIndexes.push(selIndex);\n\t\tfrom.options[selIndex].selected = false;\n\t}\n\t\n\tfor(i=selIndexes.length-1;i>-1;i--)\n\t{\n\t\tfrom.options[selIndexes[i]] = null;\t\n\t}\n}\n\nfunction hasDuplicate(IPCollection, value)\n{\n\tfor(i=0;i<IPCollection.length;i++)\t\n\t{\n\t\tif(value==IPCollection.options[i].text)\n\t\t{\n\t\t\treturn true;\n\t\t}\n\t}\nreturn false;\t\n}\n\nfunction addIP(option1)\n{\n\tif(option1=='src')\n\t{\n\t\tvar IP = trimAll(document.filterCreationForm.srcIP.value);\n\t\tvar IPCollection = document.filterCreationForm.criteriaOptions;\n\t\tvar IP_From = trimAll(document.filterCreationForm.srcIP_From.value);\n\t\tvar IP_To = trimAll(document.filterCreationForm.srcIP_To.value);\n\t\tvar IPele = document.filterCreationForm.srcIP;\n");
      out.write("\t\tvar IP_Fromele =document.filterCreationForm.srcIP_From;\n\t\tvar IP_Toele = document.filterCreationForm.srcIP_To;\n\t}\n\telse if(option1=='dest')\n\t{\n\t\tvar IP = trimAll(document.filterCreationForm.destIP.value);\n\t\tvar IPCollection = document.filterCreationForm.destinationCriteria;\n\t\tvar IP_From = trimAll(document.filterCreationForm.destIP_From.value);\n\t\tvar IP_To = trimAll(document.filterCreationForm.destIP_To.value);\n\t\tvar IPele = document.filterCreationForm.destIP;\n\t\tvar IP_Fromele =document.filterCreationForm.destIP_From;\n\t\tvar IP_Toele = document.filterCreationForm.destIP_To;\n\t}\n\n\tvar option = document.filterCreationForm.option.value;\n\tif(option=='1')\t\t//single IP\n\t{\n\t\tif(IP=='')\n\t\t{\n\t\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f27(_jspx_page_context))
        return;
      out.write("');\n\t\t\tIPele.focus();\n\t\t\treturn;\n\t\t}\n\n\t\t//checkForCIDR\n\n\t\tvar cidr = /\\d+\\.\\d+\\.\\d+\\.\\d+\\/\\d+/\n\t\tif(IP.search(cidr)>-1)\n\t\t{\n\t\t\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f28(_jspx_page_context))
        return;
      out.write("');\n\t\t\t\tIPele.focus();\n\t\t\t\treturn;\n\t\t}\n\t\t\n\t\tvar symbols = new RegExp(\"[`~!@#$%^&\\\"\\'?]\");\n\t\tif(symbols.test(IP))\n\t\t{\n\t\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f29(_jspx_page_context))
        return;
      out.write("');\n\t\t\tIPele.focus();\n\t\t\treturn;\n\t\t}\n\t\t\n\t\t//checkForCSV\n\t\t\n\t\tvar csv = /,/;\n\t\tif(IP.search(csv)==-1)\n\t\t{\n\t\t\taddToCollection(IPCollection, IP);\n\t\t}else{\n\t\t\tvar names = IP.split(',');\n\t\t\tfor(var i = 0; i < names.length; i++)\n\t\t\t{\n\t\t\t\tvar temp = trimAll(names[i]);\n\t\t\t\tif(temp.length>0)\n\t\t\t\t{\n\t\t\t\t\taddToCollection(IPCollection, temp);\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\t\tIPele.focus();\n\t}\n\telse if(option=='2')\t//range IP\n\t{\n\t\tif(IP_From=='' || IP_To=='')\n\t\t{\n\t\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f30(_jspx_page_context))
        return;
      out.write("');\n\t\t\tif(IP_From==''){IP_Fromele.focus();}\n\t\t\telse{IP_Toele.focus();}\n\t\t\treturn;\n\t\t}\n\t\tif(isIpAddress(IP_From) && isIpAddress(IP_To))\n\t\t{\n\t\t\tif(isIpRange(IP_From, IP_To))\n\t\t\t{\n\t\t\t\tvar val = IP_From + '-->' + IP_To;\n\t\t\t\taddToCollection(IPCollection, val);\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tvar val = IP_From + '-->' + IP_To;\n\t\t\t\talert( val + ' ");
      if (_jspx_meth_fmt_005fmessage_005f31(_jspx_page_context))
        return;
      out.write("');\n\t\t\t\tIP_Fromele.focus();\n\t\t\t\treturn;\n\t\t\t}\n\t\t}\n\t\telse\n\t\t{\n\t\t\tif(isIpAddress(IP_From))\n\t\t\t{\n\t\t\t\talert(IP_To + ' ");
      if (_jspx_meth_fmt_005fmessage_005f32(_jspx_page_context))
        return;
      out.write("');\n\t\t\t\tIP_Toele.focus();\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\talert(IP_From + ' ");
      if (_jspx_meth_fmt_005fmessage_005f33(_jspx_page_context))
        return;
      out.write("');\n\t\t\t\tIP_Fromele.focus();\n\t\t\t}\n\t\t\treturn;\n\t\t}\n\t\tIP_Fromele.focus();\n\t}\n\tIPele.value='';\n\tIP_Fromele.value='';\n\tIP_Toele.value='';\n}\n\nfunction addToCollection(IPCollection, val)\n{\n\tvar alertMsg = '");
      if (_jspx_meth_fmt_005fmessage_005f34(_jspx_page_context))
        return;
      out.write("';\n\tif(hasDuplicate(IPCollection, val))\n\t{\n\t\talert(alertMsg + ' \\'' + val + '\\'');\n\t\treturn;\n\t}\n\tvar selectSize = IPCollection.length;\n\tvar add = new Option( val,val );\n\tIPCollection.options[selectSize] = add;\n\tselectSize = ++selectSize;\n}\n\nfunction showTab(ele)\n{\n\tvar x = 1;\n\tvar tab = document.getElementById('tabMenu').getElementsByTagName('LI');\n\t\tfor (var i=0; i<tab.length; i++) {\n\t\t\ttab[i].className='';\n\t\t\tdocument.getElementById('conDiv'+(i+1)).style.display = 'none';\n\t\t\tif(('conDiv'+(i+1))==ele){\n\t\t\t\tdocument.getElementById(ele).style.display = '';\n\t\t\t\ttab[i].className=\"active\";\n\t\t\t}\n\t\t}\n\tdocument.getElementById(ele).className='active';\n\tdocument.getElementById('hostOption1').checked=true;\n\tdocument.getElementById('destOption1').checked=true;\n\tif(ele==\"conDiv1\")\n\t{\n\t\tsubTab('host_tab1', 'hostSingle', 'host_tab2', 'hostRange');\n\t\t//document.filterCreationForm.srcIP.focus();\n\t}\n\telse if(ele==\"conDiv2\")\n\t{\n\t\tsubTab('dest_tab1', 'destSingle', 'dest_tab2', 'destRange');\n\t\t//document.filterCreationForm.destIP.focus();\n");
      out.write("\t}\n\telse if(ele==\"conDiv4\")\n\t{\n\t\tvar ele = document.filterCreationForm.criteriaOptions;\n\t\tvar filterType = document.filterCreationForm.srcFilterType.selectedIndex;\n\t\tshowFilterData(\"srcSummary\", ele, filterType,\"conDiv1\");\n\t\tele = document.filterCreationForm.destinationCriteria;\n\t\tfilterType = document.filterCreationForm.destFilterType.selectedIndex;\n\t\tshowFilterData(\"destSummary\", ele, filterType,\"conDiv2\");\n\t\tele = document.filterCreationForm.selectedView;\n\t\tfilterType = document.filterCreationForm.protoFilterType.selectedIndex\n\t\tshowFilterData(\"protoSummary\", ele, filterType,\"conDiv3\");\n\t}\n}\n\nfunction showFilterData(key, ele, filterType, showDiv)\n{\n\tvar isEE = document.getElementById(\"isReqFrmAdminServer\") != null;\n\tvar td = document.getElementById(key);\n\tvar cont=\"\";\n\tif(ele.length==0){\n\t\tdocument.getElementById(key+'_Type').innerHTML='&nbsp;';\n\t\tdocument.getElementById(key+'_del').innerHTML='&nbsp;';\n\t\tif( isEE == true )\n\t\t{\n\t\t\tdocument.getElementById(key+\"_edit\").innerHTML=\"<img style='margin-right:3px;margin-left:6px;' align='absmiddle' src='images/spacer.gif' class='addDisabled' title='");
      if (_jspx_meth_fmt_005fmessage_005f35(_jspx_page_context))
        return;
      out.write("' border='0'>\";\n\t\t}else{\n\t\t\tdocument.getElementById(key+\"_edit\").innerHTML=\"<a href=javascript:showTab('\"+showDiv+\"');><img style='margin-right:3px;margin-left:6px;' align='absmiddle' src='images/spacer.gif' class='add' title='");
      if (_jspx_meth_fmt_005fmessage_005f36(_jspx_page_context))
        return;
      out.write("' border='0'></a>\";\n\t\t}\n\t\tcont = '< '+'");
      if (_jspx_meth_fmt_005fmessage_005f37(_jspx_page_context))
        return;
      out.write("'+' >, ';\n\t}else{\n\t\tif( isEE == true )\n\t\t{\n\t\t\tdocument.getElementById(key+\"_del\").innerHTML=\"<img style='margin-left:3px;margin-top:2px;' align='absmiddle' title='");
      if (_jspx_meth_fmt_005fmessage_005f38(_jspx_page_context))
        return;
      out.write("' border='0' src='images/spacer.gif' class='deleteDisabled'/>\";\n\t\t\tdocument.getElementById(key+\"_edit\").innerHTML=\"<img style='margin-right:3px;margin-left:6px;' align='absmiddle' src='images/spacer.gif' class='editIconDisabled' title='");
      if (_jspx_meth_fmt_005fmessage_005f39(_jspx_page_context))
        return;
      out.write("' border='0'>\";\n\t\t}\t\n\t\telse\n\t\t{\n\t\t\tdocument.getElementById(key+\"_del\").innerHTML=\"<a href=javascript:clearField('\"+key.replace('Summary','')+\"')><img style='margin-left:3px;margin-top:2px;' align='absmiddle' title='");
      if (_jspx_meth_fmt_005fmessage_005f40(_jspx_page_context))
        return;
      out.write("' border='0' src='images/spacer.gif' class='deleteProfile'/></a>\";\n\t\t\tdocument.getElementById(key+\"_edit\").innerHTML=\"<a href=javascript:showTab('\"+showDiv+\"');><img style='margin-right:3px;margin-left:6px;' align='absmiddle' src='images/spacer.gif' class='editIcon' title='");
      if (_jspx_meth_fmt_005fmessage_005f41(_jspx_page_context))
        return;
      out.write("' border='0'></a>\";\n\t\t}\n\t\t\n\t\tif(filterType==0){\n\t\t\tdocument.getElementById(key+'_Type').innerHTML=\"");
      if (_jspx_meth_fmt_005fmessage_005f42(_jspx_page_context))
        return;
      out.write("\";//NO I18N\n\t\t}else{\n\t\t\tdocument.getElementById(key+'_Type').innerHTML=\"");
      if (_jspx_meth_fmt_005fmessage_005f43(_jspx_page_context))
        return;
      out.write("\";//NO I18N\n\t\t}\n\t\tfor(i=0;i<ele.length;i++){\n\t\t\tcont = cont + ele.options[i].text + \", \";\n\t\t}\n\t}\n\ttd.innerHTML = cont.substring(0,cont.length-2);\n}\n\nfunction subTab(e, ele, hide1, hide2)\n{\n\tif(ele.endsWith('Single'))\n\t{\n\t\tdocument.filterCreationForm.option.value='1';\n\t}\n\telse\n\t{\n\t\tdocument.filterCreationForm.option.value='2';\n\t}\n\n\tdocument.getElementById(e).className='tabinnerselected';\n\tdocument.getElementById(ele).style.display = '';\n\tdocument.getElementById(hide1).className='tabInnerunselected';\n\tdocument.getElementById(hide2).style.display = 'none';\n}\n\nfunction toggleDetails(name)\n{\n    var els = document.getElementsByTagName('div');\n    for(j=0; j<els.length; j++ )\n    {\n        var elem = els[j];\n        var id = elem.id;\n        var searchStr = id.substring(id.length-5,id.length);\n        if( searchStr == \"_show\" )\n        {\n            var menuid = id.substring(0,id.length-5);\n\t    var value = document.getElementById(name).value;\n            if(value == 'HAT')\n            {\n                showTableLink(menuid);\t\n");
      out.write("            }\n            else\n            {\n                hideTableLink(menuid);\n            }\n        }\n    }\n}\n\n\nfunction showTableLink(menuid)\n{\n    var menu=getObj(menuid);\n    var showtext=getObj(menuid+\"_show\");\n    var hidetext=getObj(menuid+\"_hide\");\n    showtext.style.display=\"block\";\n    hidetext.style.display=\"none\";\n    menu.style.display=\"none\";\n}\n\nfunction hideTableLink(menuid)\n{\n    var menu=getObj(menuid);\n    var showtext=getObj(menuid+\"_show\");\n    var hidetext=getObj(menuid+\"_hide\");\n    showtext.style.display=\"none\";\n    hidetext.style.display=\"block\";\n    menu.style.display=\"block\";\n}\n\nfunction getObj(name)\n{\n\tif (document.getElementById)\n\t\treturn document.getElementById(name);\n\telse if (document.all)\n\t\treturn document.all[name];\n\telse if (document.layers)\n\t\tif (document.layers[name])\n\t\t\treturn document.layers[name];\n\t\telse\n\t\t\treturn document.layers.main.layers[name];\n}\nfunction highlightClass(tis)\n{\n\tjQuery(tis).addClass(\"tabHihglight1\"); //No I18N\n}\nfunction dynaMenu(tabId, imgId){\n\tn = document.getElementById('menuPosition');\n");
      out.write("        if(n.style.display=='')\n\t{\n\t\tn.style.display = 'none';\n\t\treturn;\n\t}\n\tvar name,value,count;\n\tif(imgId==\"show\")\n\t{\n\t\tname = showArr;\n\t\tvalue = showArrVal;\n\t\tvar str = '' + document.getElementById(\"show\").innerHTML;\n\t\tcount = showArr.length;\n\t\tif(showArrVal[count-1]=='HAT' && str!='Top 5' && str!='Top 10')\n\t\t{\n\t\t\tcount = count-1;\t\n\t\t}\n\tn.style.width=\"190px\";\n\t}\n\telse if(imgId==\"export\")\n\t{\n\t\tname = exportArr;\n\t\tvalue = exportArr;\n\t\tcount = exportArr.length;\n\t\tn.style.width=\"75px\";\n\t}\n\telse if (imgId == \"bytes\")\n\t{\n\t   name = bytesArr;\n\t   value = bytesArr;\n\t   count = bytesArr.length;\n           n.style.width=\"80px\";\t\t\t\n\t}\n\telse\n\t{\n\t\tname = filterArr;\n\t\tvalue = filterArrVal;\n\t\tcount = filterArr.length;\n\t\tn.style.width=\"90px\";\n\t}\n\n\tfor(var i=0;i<");
      out.print(DIV_SIZE);
      out.write(";i++)\n\t{\n\t\tvar td = document.getElementById(\"td\"+i);\n\t\tif(i<count)\n\t\t{\n\t\t\ttd.style.display = '';\n\t\t\ttd.innerHTML=name[i];\n\t\t\ttd.value=value[i];\n\t\t}\n\t\telse\n\t\t{\n\t\t\ttd.style.display = 'none';\n\t\t}\n\t}\n\tvar pos = getDivLocation1(tabId,'menuPosition'); //No I18N\n\tjQuery('#'+tabId).addClass('tabHihglight') //No I18N\n\t//Position = getDivLocation(tabId);\n\tn.style.left = pos[0]+'px';\n\tn.style.top = pos[1]+'px';\n\tn.style.display = \"\"\n\thide = false;\n}\nfunction getDivLocation1(ele,dEle)\n{\n\tvar cele = jQuery('#'+ele) \n\tvar Lpos = cele.offset().left - jQuery('#'+dEle).width() + cele.width();\n\tvar Tpos = cele.offset().top + cele.height();\n\treturn [Lpos,Tpos];\n}\nfunction showDNSLayer1(urlname)\n{\n\tdocument.getElementById('resolveDNSDiv').style.display = \"block\";\t\n\tvar Elewidth =  jQuery(document).width()/2 - jQuery('#resolveDNSDiv').width()/2;\n\tjQuery('#resolveDNSDiv').css({left:Elewidth});\n\tdocument.getElementById('resolveDNS').src = urlname;\n\tvar resolveDNSDiv = new DynLayer(\"resolveDNSDiv\");//No I18N\n\tdrag.add(resolveDNSDiv);\n");
      out.write("        initMouseEvents();\n}\n\nfunction closeLayer()\n{\n\tdocument.getElementById('resolveDNS').src = \"resolveDNSStatus.do?stopDNS=true\";\n\tdocument.getElementById('resolveDNSDiv').style.display = \"none\";\n\tvar currentUrl = location.href;\n\tlocation.href = currentUrl+\"&flushCache=true\";\n}\n</script>\n\n");

boolean isAdminServer = System.getProperty("isAdminServer") != null;
boolean isReqFrmAdminServer = "fwaas".equals(request.getParameter("reqFrm"));

rS = (rS!=null)?rS:"G05";
String url = request.getParameter("url");

      out.write("\n<DIV id=\"resolveDNSDiv\" class=\"layerOuter\" style=\"z-index:20;padding:1px; height:auto;display:none\">\n<table width=\"380\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" \n  <tr>\n    <th class=\"headerTexture2\">");
      if (_jspx_meth_fmt_005fmessage_005f44(_jspx_page_context))
        return;
      out.write("</th>\n  </tr>\n  <tr>\n    \t<td class=\"layerMnBg\" align=\"center\" valign=\"top\"><iframe id=\"resolveDNS\" name=\"resolveDNS\"  src=\"about:blank\"  scrolling=\"no\" align=\"middle\" frameborder=\"0\" height=\"195\" width=\"95%\"></iframe></td>\n  </tr> \n  <tr>\n    <td align=\"center\" valign=\"middle\" class=\"layerbotBg\"><input type=\"button\" class=\"normalbtn\" name=\"close\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f45(_jspx_page_context))
        return;
      out.write("\" OnClick=\"closeLayer()\"></td>\n  </tr>\n</table>\n</DIV> \n\n");
 if(dnsThread.showDNSLink() && !"trend".equals(subTab) && !"live".equals(subTab) && !"rawLog".equals(subTab) && !isChgMgmt){
	
      out.write("\n   <span class=\"floatLeft\"><a href=\"javascript:showDNSLayer1('resolveDNSStatus.do?auto=true')\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f46(_jspx_page_context))
        return;
      out.write("\" class=\"alink\">");
      if (_jspx_meth_fmt_005fmessage_005f47(_jspx_page_context))
        return;
      out.write("</a>\n\t</span>\n\t");
} 
      out.write('\n');
      out.write('\n');
 if( !"trend".equals(subTab) && !"quickReport".equals(subTab) && !"rawLog".equals(subTab) ){ 
      out.write("\n\t<span class=\"floatLeft mL15 alink\" onClick=\"dynaMenu('showTab1','show');\" onMouseOut=\"hideAll();\" id=\"showTab1\">\n\t\t<span id=\"show\"></span><img style=\"margin:0px 5px 0px 4px;\" src=\"images/view-arrow.gif\" border=\"0\" align=\"absmiddle\"/>\n\t</span>\n ");
} else { 
      out.write("\n\t \n ");
} 
      out.write('\n');
      out.write(' ');
      out.write('\n');
 if(url != null && url.equals("liveReports")) { 
 bytnota = (bytnota != null)?bytnota:((request.getParameter("byteNotation") != null)?request.getParameter("byteNotation"):"Kbps"); 
      out.write("\n<span id=\"showTab4\" class=\"floatLeft mL15 alink\" onClick=\"dynaMenu('showTab4','bytes');\" onMouseOut=\"hideAll();\">");
      out.print(htmlEscape(bytnota));
      out.write("<img style=\"margin:0px 5px 0px 4px;\" src=\"images/view-arrow.gif\" border=\"0\" align=\"absmiddle\"/></span>\n \n");
} 
      out.write("\n\n");
      out.write(' ');
 
	boolean isDistributedDemo = "true".equals(System.getProperty("isDemo", "false")) && "true".equals(session.getAttribute("isAdminServer"));
	if(!isReqFrmAdminServer && !isAdminServer && !isDistributedDemo && session.getAttribute("notAGuest")!=null  && (Boolean)session.getAttribute("notAGuest")){ 
      out.write("\n    \n<!-------------  Tab2 (Hide this for \"All Devices\", Trend and Live Reports & raw log reports) ---------------->\n");
 if(reportId!=null && !"trend".equals(subTab) && !"live".equals(subTab) && !"rawLog".equals(subTab)){ 
      out.write("\n\n<span onClick=\"dynaMenu('showTab2','filter');\" onMouseOut=\"hideAll();\" id=\"showTab2\" class=\"floatLeft mL15 alink\">\n");
      if (_jspx_meth_fmt_005fmessage_005f48(_jspx_page_context))
        return;
      out.write("<img style=\"margin:0px 5px 0px 4px;\" src=\"images/view-arrow.gif\" border=\"0\" align=\"absmiddle\"/>\n</span> \n");
} else {
      out.write('\n');
} 
      out.write('\n');
} 
      out.write("\n   \n   \n<!-------------  Tab3 (Hide for \"All devices\" and drill down) ---------------->\n");
if(reportId!=null && request.getParameter("series")==null && request.getParameter("value")==null){ 
      out.write("\n<span onClick=\"dynaMenu('showTab3','export');\" onMouseOut=\"hideAll();\" id=\"showTab3\" class=\"floatLeft mL15 alink\">\n");
      if (_jspx_meth_fmt_005fmessage_005f49(_jspx_page_context))
        return;
      out.write("<img style=\"margin:0px 5px 0px 4px;\" src=\"images/view-arrow.gif\" border=\"0\" align=\"absmiddle\"/>\n</span>\n");
} else {
 
      out.write("\n");
      out.write('\n');
 } 
      out.write("   \n\n<script>\nvar temp;\nif('");
      out.print(jsEscape(subTab));
      out.write("'!='trend' && '");
      out.print(jsEscape(subTab));
      out.write("'!='quickReport' && '");
      out.print(jsEscape(subTab));
      out.write("'!='rawLog')\n{\n\tvar value = '");
      out.print(jsEscape(rS));
      out.write("'\n\tfor(i=0;i<showArrVal.length;i++){\n\t\t//alert(value + ' with ' + showArrVal[i] );\n\t\tif(showArrVal[i]==value){\n\t\t\tvar str = showArr[i].indexOf(' (');\n\t\t\tif(str>0){\n\t\t\t\tdocument.getElementById(\"show\").innerHTML=showArr[i].substring(0,str);\n\t\t\t}else{\n\t\t\t\tdocument.getElementById(\"show\").innerHTML=showArr[i];\n\t\t\t}\n\t\t}\n\t}\n}\n\nfunction showAppliedFilter(tc)\n{\n\tvar params = \"resourceName=");
      out.print(jsEscape(resName));
      out.write("&displayName=");
      out.print(jsEscape(dispName));
      out.write("&reportId=");
      out.print(jsEscape(reportId));
      out.write("&loadForm=true&eeFwd=true\";\n\t    http = getHTTPObject(); \n\t    http.open(\"GET\",\"reportFilter.do?\"+params,true);\n\t    http.send(null);\n\t    createDiv();\n\t    http.onreadystatechange = function()\n\t    {\n\t\t    if(http.readyState==4)\n\t\t    {\n\t\t\t   document.getElementById(\"popup3\").innerHTML = http.responseText;\n\t\t\t   if(tc=='FSRC'){showTab('conDiv1');}\n\t\t\t   else if(tc=='FSUM'){showTab('conDiv4');}\n\t\t\t   else if(tc=='FDST'){showTab('conDiv2');}\n\t\t\t   else{showTab('conDiv3');}\n\t\t\t   removechild();\n\t\t\t   Dialog.show('popup3');\n\t\t    }\n\t    }\n}\n\nfunction submitFirePage(cName)\n{\n\n    var tc=document.getElementById(cName).value;\n    if(tc.startsWith('F'))\n    {\n\t    showAppliedFilter(tc);\n    }\n    else if(tc == 'Mbps' || tc == 'Kbps' || tc == 'Gbps')\n    {\n        var current = location.href;\n        var index = current.indexOf(\"&byteNotation\");\n        var tempURL = current.substring(0,index);\n        var time = temp;\n\n        if(index == -1)\n        {\n                location.href = current+\"&byteNotation=\"+tc;\n        }\n");
      out.write("        else\n        {\n                location.href = tempURL+\"&byteNotation=\"+tc;\n        }\n        document.getElementById(\"bytes\").innerHTML = tc\n    }\n    else if(tc.startsWith('G') || tc.startsWith('T'))\n    {\t    \n\t\tvar rowCount=tc.substring(1);\n\t\tvar current= location.href;\n\t        var index = current.indexOf(\"rowCount\");\n\n\t\tvar hashindex = current.indexOf(\"#\");\n\t\tif(hashindex != -1)\t\t\t\n\t\t{\n\t\t\tvar urlStart   = current.substring(0,hashindex);\n\t\t\tcurrent = urlStart;\n\t\t}\n\n\t        if(index == -1)\n\t\t{\n\t\t        location.href=current+\"&rowCount=\"+rowCount+\"&rS=\"+tc;\n    \t\t}\n\t\telse{\n\t\t        index=index-1;\n\t\t        var rowStart = current.substring(0,index);\n\t\t    //    var rowEndIndex=index+10+rowCount.length;\n\t\t\t\tvar endIndex = current.indexOf(\"&\",index+1);\n\t\t\t\tvar rowEndIndex = (endIndex < 0)?current.length:endIndex;\n\t\t        var rowEnd=current.substring(rowEndIndex,current.length);\n\t\t        current =rowStart+\"&rowCount=\"+rowCount+rowEnd;        \n\t\t        index = current.indexOf(\"rS\");\n\t\t        index=index-1;\n");
      out.write("\t\t        var rsStart = current.substring(0,index);\n\t\t        //var rsEndIndex=index+4+tc.length;\n\t\t\t\tvar rsEndIndexTmp = current.indexOf(\"&\",index+1);\n\t\t\t\tvar rsEndIndex = (rsEndIndexTmp < 0)?current.length:rsEndIndexTmp;\n\t\t        var rsEnd=current.substring(rsEndIndex,current.length);\n\t\t        current =rsStart+\"&rS=\"+tc+rsEnd;\n\t\t        location.href = current;\n\t\t}\n    }\n    else if(tc=='PDF')\n    {\n\tvar new_window = window.open(\"\");\n\tnew_window.document.title=\"");
      out.print(productName);
      out.write("\";\n\tnew_window.document.location.href=\"");
      out.print(jsEscape(pdfURL));
      out.write("\";\n    }\n    else if(tc=='CSV')\n    {\n\t    var new_window = window.open(\"\");\n\t    new_window.document.location.href=\"");
      out.print(jsEscape(csvURL));
      out.write("\";\n    }    \n    else if(tc=='HAT')\n    {\n\tvar els = document.getElementsByTagName('div');\n    \tfor( j=0; j<els.length; j++ )\n\t{\n\t        var elem = els[j];\n        \tvar id = elem.id;\n\t        var searchStr = id.substring(id.length-5,id.length);\n        \tif( searchStr == \"_show\" )\n\t        {\n        \t    var menuid = id.substring(0,id.length-5);\n                    showTableLink(menuid);\t\n\t\t}\n    \t}\n\tdocument.getElementById(\"show\").innerHTML='");
      if (_jspx_meth_fmt_005fmessage_005f50(_jspx_page_context))
        return;
      out.write("';\n    }else if(tc>=0){\n    \thideAll();\n\tif(\"");
      out.print(isDemo);
      out.write("\"==\"true\")\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f51(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn;\n\t}\n\tdocument.getElementById(\"MsgTable\").style.display='';\n\tif(tc != 0)\n\t{\n\t\t\n\t\tif(tc == 1)\n\t\t{\n\t\t\tdocument.getElementById(\"FlashMessage\").innerHTML = '");
      if (_jspx_meth_fmt_005fmessage_005f52(_jspx_page_context))
        return;
      out.write(" ' + tc + ' ");
      if (_jspx_meth_fmt_005fmessage_005f53(_jspx_page_context))
        return;
      out.write("';\t\t     }\n\t\telse\n\t\t{\n\t\t\tdocument.getElementById(\"FlashMessage\").innerHTML = '");
      if (_jspx_meth_fmt_005fmessage_005f54(_jspx_page_context))
        return;
      out.write(" ' + tc + ' ");
      if (_jspx_meth_fmt_005fmessage_005f55(_jspx_page_context))
        return;
      out.write("';\n\t\t}\n\t}\n\t\n\telse\n\t{\n\t\tdocument.getElementById(\"FlashMessage\").innerHTML = '");
      if (_jspx_meth_fmt_005fmessage_005f56(_jspx_page_context))
        return;
      out.write("';\n\t\t\t\n\t}\n\ttemp=tc;\n\tsetTimeout('msgFunc()',1000);\n    }\n}\n\nfunction msgFunc()\n{\n\tvar current = location.href;\n\tvar index = current.indexOf(\"&refreshTime\");\n\tvar tempURL = current.substring(0,index);\n\tvar time = temp;\n\n\tif(index == -1)\n\t{\t\t\t\n\t\tlocation.href = current+\"&refreshTime=\"+time;\t\t\t\n\t}\n\telse\n\t{\t\n\t\tlocation.href = tempURL+\"&refreshTime=\"+time;\t\t\t\n\t}\n}\n</script>\n");
      out.write("\n            ");
} 
      out.write(" \n            </div> \n            \n        </td>\n    </tr>\n</thead>\n<tbody>\n\t<tr>\n    \t<td colspan=\"2\" style=\"padding:10px;\">\n        \t<!-- formatted logs and raw logs tab     -->\n        \t    ");
 if(!showRawLog && showExportLink && selectedColSize > 11){ 
      out.write("\n\t<table id=\"exportWarningSpan\" width=\"100%\" border=\"0\" style=\"margin-bottom:5px\" cellspacing=\"0\" cellpadding=\"0\">\n  \t    <tr> \n    \t\t<td align=\"left\" valign=\"top\"> <table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\"> \n        \t    <tr>\n                \t<td align=\"center\" valign=\"center\" style=\"padding-top: 15px;\" colspan=\"8\">\n                            <span style=\"background:#FFC;padding:5px 10px 5px 10px\">\n                \t    <img class=\"exception2\" align=\"absmiddle\" src=\"images/spacer.gif\"/>");
      if (_jspx_meth_fmt_005fmessage_005f57(_jspx_page_context))
        return;
      out.write("</span></td>\n        \t    </tr>\n\t\t</table></td>\n\t    </tr>\n\t</table>   \n    ");
} 
      out.write("\n<!--   Navigation block    -->\n <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" align=\"center\" style=\"margin-top:10px\" id=\"headerTable\" >\n     <tr>\n     <td id=\"navigator\">\n     ");
  //component:XPage
  PageNavigationXTag _jspx_th_component_005fXPage_005f0 = new PageNavigationXTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
  _jspx_th_component_005fXPage_005f0.setPageContext(_jspx_page_context);
  _jspx_th_component_005fXPage_005f0.setParent(null);
  _jspx_th_component_005fXPage_005f0.setTotalRecords(new Long(pageContext.findAttribute("RECORDS_COUNT").toString()));
  _jspx_th_component_005fXPage_005f0.setRecordsPerPage((Integer)pageContext.findAttribute("RANGE"));
  _jspx_th_component_005fXPage_005f0.setLinksPerPage("5");
  _jspx_th_component_005fXPage_005f0.setForwardTo((String)pageContext.findAttribute("fwdUrl"));
  _jspx_th_component_005fXPage_005f0.setPageNumber((String)pageContext.findAttribute("PAGE_NUMBER"));
  int _jspx_eval_component_005fXPage_005f0 = _jspx_th_component_005fXPage_005f0.doStartTag();
  if (_jspx_eval_component_005fXPage_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\n    ");
      out.write("<!--  $Id$  -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
      if (_jspx_meth_fmt_005fsetBundle_005f1((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n</script>\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f58((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write("</title>\n");
      out.write("<script>\nfunction singleURLSave(option)\n{\n        value = jQuery(option).val();\n       // document.getElementById('pageNum').style.display='';\n        //document.getElementById('pageConfig').style.display='none';\n        if(value==\"\")\n        {\n                alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f59((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write("\");\n                return false;\n        }\n        else{\n                var queryStr = location.href;\n                var delimiter = \"?\"; //No I18N\n                //this will contain the final href ... safer-side(??) assign the current href\n                var finalHref = queryStr;\n                var questionMarkIndex = queryStr.indexOf(\"?\");\n                if( questionMarkIndex > 0 )\n                {\n\n                delimiter = \"&\"; //No I18N\n                var myQueryStr = queryStr.substring(0,questionMarkIndex+1);\n                var parameters = queryStr.substring(questionMarkIndex+1,queryStr.length);\n                var parameters_splitted = parameters.split(\"&\");\n                var restQueryString = new Array();\n                var counter = 0;\n                for(i=0; i< parameters_splitted.length; i++)\n                {\n                        var temp = parameters_splitted[i];\n                        var hashIndex = temp.indexOf(\"#\");\n                        temp = (hashIndex > 0)?(temp.substring(0,hashIndex)):(temp);\n");
      out.write("                        var tempSplitted = temp.split(\"=\");\n                        if((tempSplitted.length == 2))\n                        {\n                                var _key = tempSplitted[0];\n                                if( (_key == \"RANGE\") || (_key == \"FROM_INDEX\") || (_key == \"PAGE_NUMBER\") || (_key == \"TO_INDEX\")){ continue;}\n                                else{ restQueryString[counter++] = temp; }\n                        }\n                }\n                if( counter > 0 )\n                {\n                        myQueryStr = myQueryStr + restQueryString.join(\"&\"); //No I18N\n                }\n                else\n                {\n                        delimiter = \"\";\n                }\n\n                }\n                //simply append the time criteria and additional parameters if any ...\n                finalHref = myQueryStr + \"&RANGE=\"+jQuery(option).val(); //No I18N\n                window.location.href=finalHref;\n        }\n}\n</script>\n");
      out.write("</head>\n\n\n<body>\n");

	String rangeVal = System.getProperty("EC_range","10");
	if( request.getParameter("RANGE") != null && !(request.getParameter("RANGE").equals("")))
		rangeVal=request.getParameter("RANGE");
			
      out.write("\n            <table border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\">\n                <tr> \n                    <td nowrap> \n                        <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">");
      if (_jspx_meth_fmt_005fmessage_005f60((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write(" : ");
      if (_jspx_meth_c_005fout_005f0((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write(" ");
      if (_jspx_meth_fmt_005fmessage_005f61((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write(" ");
      if (_jspx_meth_c_005fout_005f1((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_fmt_005fmessage_005f62((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write(" <span id=\"aboutId\"></span> ");
      if (_jspx_meth_c_005fout_005f2((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write(" <span id=\"logId\"></span></td>\n                            </tr>\n                        </table> \n                    </td>\n                    <td class=\"paddingLeft25\"> \n    ");
      if (_jspx_meth_c_005fchoose_005f0((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write("\n \n                    </td>\n\t\t\t\t\t\n                                    ");
      if (_jspx_meth_c_005fif_005f4((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write("\n<td class=\"paddingLeft25 paddingRight5\">\n                                        <select id=\"EC_range\" onchange=\"singleURLSave(this,'");
      if (_jspx_meth_c_005fout_005f19((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_c_005fout_005f20((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write('\'');
      out.write(',');
      out.write('\'');
      if (_jspx_meth_c_005fout_005f21((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f0, _jspx_page_context))
        return;
      out.write("')\" >\n                                                <option ");
if(rangeVal.equals("5")) out.println("selected");
      out.write(" value =\"5\">5</option>\n                                                <option ");
if(rangeVal.equals("10")) out.println("selected");
      out.write(" value =\"10\">10</option>\n                                                <option ");
if(rangeVal.equals("20")) out.println("selected");
      out.write(" value =\"20\">20</option>\n                                                <option ");
if(rangeVal.equals("25")) out.println("selected");
      out.write(" value =\"25\">25</option>\n                                                <option ");
if(rangeVal.equals("50")) out.println("selected");
      out.write(" value =\"50\">50</option>\n                                                <option ");
if(rangeVal.equals("75")) out.println("selected");
      out.write(" value =\"75\">75</option>\n                                                <option ");
if(rangeVal.equals("100")) out.println("selected");
      out.write(" value =\"100\">100</option>\n                                                <option ");
if(rangeVal.equals("150")) out.println("selected");
      out.write(" value =\"150\">150</option>\n                                                <option ");
if(rangeVal.equals("200")) out.println("selected");
      out.write(" value =\"200\">200</option>\n                                        </select>\n</td>\n                </tr>\n            </table>\n</body>\n</html>\n\n");
      out.write("\n     ");
      int evalDoAfterBody = _jspx_th_component_005fXPage_005f0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_component_005fXPage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_component_005fXPage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
    return;
  }
  _jspx_th_component_005fXPage_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
  out.write("\n\n     </td>\n     </tr>\n     </table> \n");
if ("false".equals(isDemo)){

      out.write("\n<div id=\"parsedDiv\" style=\"display:none\">\n");
  //table:table
  TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
  _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f0.setParent(null);
  _jspx_th_table_005ftable_005f0.setDataSource(aName);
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
      _jspx_th_table_005ftable_005f0.setBodyContent((BodyContent) out);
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
      out.write("\n <table class=\"tbl_widget\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\" id=\"parsedTable\">\n <tr> \n ");
      //table:columns
      TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
      _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
      _jspx_th_table_005fcolumns_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
      int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
      if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Integer COLUMN_INDEX = null;
        if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005fcolumns_005f0.setBodyContent((BodyContent) out);
          _jspx_th_table_005fcolumns_005f0.doInitBody();
        }
        COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
        do {
          out.write("\n    ");
          //table:header
          HeaderDataTag _jspx_th_table_005fheader_005f0 = new HeaderDataTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
          _jspx_th_table_005fheader_005f0.setPageContext(_jspx_page_context);
          _jspx_th_table_005fheader_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f0);
          _jspx_th_table_005fheader_005f0.setHeaderName("*");
          int _jspx_eval_table_005fheader_005f0 = _jspx_th_table_005fheader_005f0.doStartTag();
          if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Object HEADER = null;
            if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005fheader_005f0.setBodyContent((BodyContent) out);
              _jspx_th_table_005fheader_005f0.doInitBody();
            }
            HEADER = _jspx_page_context.findAttribute("HEADER");
            do {
              out.write("\n    \t");
              if (_jspx_meth_c_005fif_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fheader_005f0, _jspx_page_context))
                return;
              out.write("\t     \n    ");
              int evalDoAfterBody = _jspx_th_table_005fheader_005f0.doAfterBody();
              HEADER = _jspx_page_context.findAttribute("HEADER");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005fheader_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005fheader_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
            return;
          }
          _jspx_th_table_005fheader_005f0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
          out.write("\n");
          out.write(' ');
          int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
          COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005fcolumns_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
        return;
      }
      _jspx_th_table_005fcolumns_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
      out.write("\n </tr>\n \n");
      //table:rows
      RowTag _jspx_th_table_005frows_005f0 = new RowTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
      _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
      _jspx_th_table_005frows_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
      int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
      if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Integer ROW_INDEX = null;
        if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
          _jspx_th_table_005frows_005f0.doInitBody();
        }
        ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
        do {
          out.write("\n<tr>\n    ");
          //table:columns
          TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
          _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
          _jspx_th_table_005fcolumns_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
          int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
          if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer COLUMN_INDEX = null;
            if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005fcolumns_005f1.setBodyContent((BodyContent) out);
              _jspx_th_table_005fcolumns_005f1.doInitBody();
            }
            COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
            do {
              out.write("\n\t    ");
              //table:cell
              CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
              _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcell_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f1);
              _jspx_th_table_005fcell_005f0.setColumnName("*");
              int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
              if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object VALUE = null;
                if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcell_005f0.setBodyContent((BodyContent) out);
                  _jspx_th_table_005fcell_005f0.doInitBody();
                }
                VALUE = _jspx_page_context.findAttribute("VALUE");
                do {
                  out.write("\n\t\t    ");
                  //c:choose
                  ChooseTag _jspx_th_c_005fchoose_005f2 = new ChooseTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f2);
                  _jspx_th_c_005fchoose_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_c_005fchoose_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
                  int _jspx_eval_c_005fchoose_005f2 = _jspx_th_c_005fchoose_005f2.doStartTag();
                  if (_jspx_eval_c_005fchoose_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\n\t\t    ");
                      if (_jspx_meth_c_005fwhen_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f2, _jspx_page_context))
                        return;
                      out.write("\n\t\t    ");
                      //c:when
                      WhenTag _jspx_th_c_005fwhen_005f3 = new WhenTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f3);
                      _jspx_th_c_005fwhen_005f3.setPageContext(_jspx_page_context);
                      _jspx_th_c_005fwhen_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f2);
                      _jspx_th_c_005fwhen_005f3.setTest("${COLUMN_NAME == 'PATH_ID'}");
                      int _jspx_eval_c_005fwhen_005f3 = _jspx_th_c_005fwhen_005f3.doStartTag();
                      if (_jspx_eval_c_005fwhen_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\n\t\t    \t");
 if(!showRawLog && pathList.size() == 0){ 
				Properties p = (Properties)pageContext.findAttribute("DATA_PROPERTIES");
				pathBuffer = (pathBuffer.length()>0)?pathBuffer.append(","):pathBuffer;
				pathBuffer.append(p.getProperty("PATH_ID"));
				} 
      out.write("\t\n\t\t    ");
                          int evalDoAfterBody = _jspx_th_c_005fwhen_005f3.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_c_005fwhen_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_th_c_005fwhen_005f3.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f3);
                        return;
                      }
                      _jspx_th_c_005fwhen_005f3.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f3);
                      out.write("\n    \t\t    ");
                      int evalDoAfterBody = _jspx_th_c_005fchoose_005f2.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_005fchoose_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_c_005fchoose_005f2.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f2);
                    return;
                  }
                  _jspx_th_c_005fchoose_005f2.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f2);
                  out.write("\t\t\t    \n\t    ");
                  int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
                  VALUE = _jspx_page_context.findAttribute("VALUE");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcell_005f0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                return;
              }
              _jspx_th_table_005fcell_005f0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
              out.write("\n    ");
              int evalDoAfterBody = _jspx_th_table_005fcolumns_005f1.doAfterBody();
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005fcolumns_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005fcolumns_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
            return;
          }
          _jspx_th_table_005fcolumns_005f1.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
          out.write("\n </tr> \n\n");
 
		showNoDataMsg = false;
	if(!showRawLog && pathList.size() > 0){ 
		pathBuffer.append((String)pathIterator.next());
		if(pathIterator.hasNext()){	
			pathBuffer.append(",");	
		}
	} 
      out.write('\n');
      out.write(' ');
          int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
          ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005frows_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
        return;
      }
      _jspx_th_table_005frows_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
      out.write("\n</table>\n");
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
    }
  }
  if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
    return;
  }
  _jspx_th_table_005ftable_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
  out.write('\n');
  if(showNoDataMsg){
      out.write("\n<table class=\"grayBdr2\" align=\"center\" width=\"50%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" style=\"margin-top:10px;\">\n <tr>\n   <td height=\"30\"  align=\"center\" class=\"yellowBg\" ><div>");
      if (_jspx_meth_fmt_005fmessage_005f71(_jspx_page_context))
        return;
      out.write("</div></td>\n </tr>\n</table> \n");
}
      out.write("\n</div>\n<div id=\"rawbtmNav\">\n");
  //c:if
  IfTag _jspx_th_c_005fif_005f6 = new IfTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f6);
  _jspx_th_c_005fif_005f6.setPageContext(_jspx_page_context);
  _jspx_th_c_005fif_005f6.setParent(null);
  _jspx_th_c_005fif_005f6.setTest("${(RANGE)>25}");
  int _jspx_eval_c_005fif_005f6 = _jspx_th_c_005fif_005f6.doStartTag();
  if (_jspx_eval_c_005fif_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write('\n');
      //component:XPage
      PageNavigationXTag _jspx_th_component_005fXPage_005f1 = new PageNavigationXTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f1);
      _jspx_th_component_005fXPage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_component_005fXPage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f6);
      _jspx_th_component_005fXPage_005f1.setTotalRecords(new Long(pageContext.findAttribute("RECORDS_COUNT").toString()));
      _jspx_th_component_005fXPage_005f1.setRecordsPerPage((Integer)pageContext.findAttribute("RANGE"));
      _jspx_th_component_005fXPage_005f1.setLinksPerPage("5");
      _jspx_th_component_005fXPage_005f1.setForwardTo((String)pageContext.findAttribute("fwdUrl"));
      _jspx_th_component_005fXPage_005f1.setPageNumber((String)pageContext.findAttribute("PAGE_NUMBER"));
      int _jspx_eval_component_005fXPage_005f1 = _jspx_th_component_005fXPage_005f1.doStartTag();
      if (_jspx_eval_component_005fXPage_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n    \t");
          out.write("<!--  $Id$  -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
          if (_jspx_meth_fmt_005fsetBundle_005f2((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n</script>\n\n<html>\n<head>\n<title>");
          if (_jspx_meth_fmt_005fmessage_005f72((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write("</title>\n");
          out.write("<script>\nfunction singleURLSave(option)\n{\n        value = jQuery(option).val();\n       // document.getElementById('pageNum').style.display='';\n        //document.getElementById('pageConfig').style.display='none';\n        if(value==\"\")\n        {\n                alert(\"");
          if (_jspx_meth_fmt_005fmessage_005f73((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write("\");\n                return false;\n        }\n        else{\n                var queryStr = location.href;\n                var delimiter = \"?\"; //No I18N\n                //this will contain the final href ... safer-side(??) assign the current href\n                var finalHref = queryStr;\n                var questionMarkIndex = queryStr.indexOf(\"?\");\n                if( questionMarkIndex > 0 )\n                {\n\n                delimiter = \"&\"; //No I18N\n                var myQueryStr = queryStr.substring(0,questionMarkIndex+1);\n                var parameters = queryStr.substring(questionMarkIndex+1,queryStr.length);\n                var parameters_splitted = parameters.split(\"&\");\n                var restQueryString = new Array();\n                var counter = 0;\n                for(i=0; i< parameters_splitted.length; i++)\n                {\n                        var temp = parameters_splitted[i];\n                        var hashIndex = temp.indexOf(\"#\");\n                        temp = (hashIndex > 0)?(temp.substring(0,hashIndex)):(temp);\n");
          out.write("                        var tempSplitted = temp.split(\"=\");\n                        if((tempSplitted.length == 2))\n                        {\n                                var _key = tempSplitted[0];\n                                if( (_key == \"RANGE\") || (_key == \"FROM_INDEX\") || (_key == \"PAGE_NUMBER\") || (_key == \"TO_INDEX\")){ continue;}\n                                else{ restQueryString[counter++] = temp; }\n                        }\n                }\n                if( counter > 0 )\n                {\n                        myQueryStr = myQueryStr + restQueryString.join(\"&\"); //No I18N\n                }\n                else\n                {\n                        delimiter = \"\";\n                }\n\n                }\n                //simply append the time criteria and additional parameters if any ...\n                finalHref = myQueryStr + \"&RANGE=\"+jQuery(option).val(); //No I18N\n                window.location.href=finalHref;\n        }\n}\n</script>\n");
          out.write("</head>\n\n\n<body>\n");

	String rangeVal = System.getProperty("EC_range","10");
	if( request.getParameter("RANGE") != null && !(request.getParameter("RANGE").equals("")))
		rangeVal=request.getParameter("RANGE");
			
          out.write("\n            <table border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\">\n                <tr> \n                    <td nowrap> \n                        <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">");
          if (_jspx_meth_fmt_005fmessage_005f74((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write(" : ");
          if (_jspx_meth_c_005fout_005f23((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write(" ");
          if (_jspx_meth_fmt_005fmessage_005f75((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write(" ");
          if (_jspx_meth_c_005fout_005f24((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write(' ');
          if (_jspx_meth_fmt_005fmessage_005f76((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write(" <span id=\"aboutId\"></span> ");
          if (_jspx_meth_c_005fout_005f25((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write(" <span id=\"logId\"></span></td>\n                            </tr>\n                        </table> \n                    </td>\n                    <td class=\"paddingLeft25\"> \n    ");
          if (_jspx_meth_c_005fchoose_005f3((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write("\n \n                    </td>\n\t\t\t\t\t\n                                    ");
          if (_jspx_meth_c_005fif_005f11((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write("\n<td class=\"paddingLeft25 paddingRight5\">\n                                        <select id=\"EC_range\" onchange=\"singleURLSave(this,'");
          if (_jspx_meth_c_005fout_005f42((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write('\'');
          out.write(',');
          out.write('\'');
          if (_jspx_meth_c_005fout_005f43((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write('\'');
          out.write(',');
          out.write('\'');
          if (_jspx_meth_c_005fout_005f44((javax.servlet.jsp.tagext.JspTag)_jspx_th_component_005fXPage_005f1, _jspx_page_context))
            return;
          out.write("')\" >\n                                                <option ");
if(rangeVal.equals("5")) out.println("selected");
          out.write(" value =\"5\">5</option>\n                                                <option ");
if(rangeVal.equals("10")) out.println("selected");
          out.write(" value =\"10\">10</option>\n                                                <option ");
if(rangeVal.equals("20")) out.println("selected");
          out.write(" value =\"20\">20</option>\n                                                <option ");
if(rangeVal.equals("25")) out.println("selected");
          out.write(" value =\"25\">25</option>\n                                                <option ");
if(rangeVal.equals("50")) out.println("selected");
          out.write(" value =\"50\">50</option>\n                                                <option ");
if(rangeVal.equals("75")) out.println("selected");
          out.write(" value =\"75\">75</option>\n                                                <option ");
if(rangeVal.equals("100")) out.println("selected");
          out.write(" value =\"100\">100</option>\n                                                <option ");
if(rangeVal.equals("150")) out.println("selected");
          out.write(" value =\"150\">150</option>\n                                                <option ");
if(rangeVal.equals("200")) out.println("selected");
          out.write(" value =\"200\">200</option>\n                                        </select>\n</td>\n                </tr>\n            </table>\n</body>\n</html>\n\n");
          out.write("\n     ");
          int evalDoAfterBody = _jspx_th_component_005fXPage_005f1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_component_005fXPage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_component_005fXPage_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f1);
        return;
      }
      _jspx_th_component_005fXPage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f1);
      out.write('\n');
      int evalDoAfterBody = _jspx_th_c_005fif_005f6.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_c_005fif_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_c_005fif_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f6);
    return;
  }
  _jspx_th_c_005fif_005f6.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f6);
  out.write("\n</div>\n<input type=\"hidden\" name=\"configUrl\" id=\"configUrl\" value=\"");
  out.print(configUrl);
  out.write("\"/>\n<input type=\"hidden\" name=\"selectedCols\" id=\"selectedCols\" value=\"");
  out.print(selectedCols);
  out.write("\"/>\n<input type=\"hidden\" name=\"colChanged\" id=\"colChanged\" value=\"");
  out.print(colChanged);
  out.write("\"/>\n<input type=\"hidden\" name=\"path\" id=\"path\" value=\"");
  out.print(pathBuffer.toString());
  out.write("\"/>\n<input type=\"hidden\" name=\"rtab\" id=\"rtab\" value='");
  out.print(request.getAttribute("rtab"));
  out.write("'/>\n<input type=\"hidden\" name=\"hls\" id=\"hls\" value='");
  out.print(request.getAttribute("hLS"));
  out.write("'/>\n<input type=\"hidden\" name=\"rc\" id=\"rc\" value='");
  out.print(request.getAttribute("rc"));
  out.write("'/>\n<input type=\"hidden\" name=\"showExport\" id=\"showExport\" value=\"");
  out.print(htmlEscape(showExport));
  out.write("\"/>\n<!--input type=\"hidden\" name=\"logFormat\" id=\"logFormat\" value=\"");
  out.print(logType);
  out.write("\"/-->\n<div id=\"rawDiv\" style=\"display:none\">\n\n");
  if (_jspx_meth_c_005fif_005f12(_jspx_page_context))
    return;
  out.write("\n\n");
 if(pathList.size() == 0){ 
      out.write("\n<table class=\"grayBdr2 tableStyle2\" align=\"center\" width=\"50%\" border=\"0\"cellpadding=\"5\" cellspacing=\"0\" style=\"margin-top:10px;\">\n <tr>\n   <td height=\"30\"  align=\"center\" class=\"yellowBg\" ><div>");
      if (_jspx_meth_fmt_005fmessage_005f84(_jspx_page_context))
        return;
      out.write("</div></td>\n </tr>\n</table>\n ");
}
      out.write("\n</div>\n\n<div class=\"noteTextSmall\" style=\"text-align:center;margin-top:7px;\">\n");
      if (_jspx_meth_fmt_005fmessage_005f85(_jspx_page_context))
        return;
      out.write(':');
      out.write(' ');
      out.write(' ');
      if (_jspx_meth_c_005fout_005f46(_jspx_page_context))
        return;
      out.write("ms\n</div>\n<script>\n    setHeight('headerTable','parsedTable','rawTable');\t//No I18N\n</script>\n\n");
} else{
 
	if(request.getParameter("aCC")!=null){

      out.write('\n');
      out.write('\t');
      //table:table
      TableModelTag _jspx_th_table_005ftable_005f1 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
      _jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f1.setParent(null);
      _jspx_th_table_005ftable_005f1.setDataSource("viewSyslog_Demo");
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
          _jspx_th_table_005ftable_005f1.setBodyContent((BodyContent) out);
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
          out.write("\n\t<table class=\"tableStyle2\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\" id=\"parsedTable\">\n\t<tr>\n\t");
          //table:columns
          TableIteratorTag _jspx_th_table_005fcolumns_005f2 = new TableIteratorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
          _jspx_th_table_005fcolumns_005f2.setPageContext(_jspx_page_context);
          _jspx_th_table_005fcolumns_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
          int _jspx_eval_table_005fcolumns_005f2 = _jspx_th_table_005fcolumns_005f2.doStartTag();
          if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer COLUMN_INDEX = null;
            if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005fcolumns_005f2.setBodyContent((BodyContent) out);
              _jspx_th_table_005fcolumns_005f2.doInitBody();
            }
            COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
            do {
              out.write('\n');
              out.write('\t');
              out.write('\t');
              //table:header
              HeaderDataTag _jspx_th_table_005fheader_005f1 = new HeaderDataTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f1);
              _jspx_th_table_005fheader_005f1.setPageContext(_jspx_page_context);
              _jspx_th_table_005fheader_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
              _jspx_th_table_005fheader_005f1.setHeaderName("*");
              int _jspx_eval_table_005fheader_005f1 = _jspx_th_table_005fheader_005f1.doStartTag();
              if (_jspx_eval_table_005fheader_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object HEADER = null;
                if (_jspx_eval_table_005fheader_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fheader_005f1.setBodyContent((BodyContent) out);
                  _jspx_th_table_005fheader_005f1.doInitBody();
                }
                HEADER = _jspx_page_context.findAttribute("HEADER");
                do {
                  out.write("\n\n\t\t<th    >");
                  if (_jspx_meth_c_005fout_005f47((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fheader_005f1, _jspx_page_context))
                    return;
                  out.write("</th>\n\t    ");
                  int evalDoAfterBody = _jspx_th_table_005fheader_005f1.doAfterBody();
                  HEADER = _jspx_page_context.findAttribute("HEADER");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fheader_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_005fheader_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fheader_005f1.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f1);
                return;
              }
              _jspx_th_table_005fheader_005f1.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f1);
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_table_005fcolumns_005f2.doAfterBody();
              COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005fcolumns_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005fcolumns_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
            return;
          }
          _jspx_th_table_005fcolumns_005f2.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
          out.write("\n\t</tr>\n\n\t\n\t");
          //table:rows
          RowTag _jspx_th_table_005frows_005f1 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
          _jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
          int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
          if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f1.setBodyContent((BodyContent) out);
              _jspx_th_table_005frows_005f1.doInitBody();
            }
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n\t<tr  >\n\t    ");
              //table:columns
              TableIteratorTag _jspx_th_table_005fcolumns_005f3 = new TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f3);
              _jspx_th_table_005fcolumns_005f3.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcolumns_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f1);
              int _jspx_eval_table_005fcolumns_005f3 = _jspx_th_table_005fcolumns_005f3.doStartTag();
              if (_jspx_eval_table_005fcolumns_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_005fcolumns_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcolumns_005f3.setBodyContent((BodyContent) out);
                  _jspx_th_table_005fcolumns_005f3.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write("\n\t    ");
                  //table:cell
                  CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                  _jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f3);
                  _jspx_th_table_005fcell_005f1.setColumnName("*");
                  int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
                  if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f1.setBodyContent((BodyContent) out);
                      _jspx_th_table_005fcell_005f1.doInitBody();
                    }
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t    <td valign=\"middle\" align=\"left\" >&nbsp;\n\t    ");
                      if (_jspx_meth_c_005fout_005f48((javax.servlet.jsp.tagext.JspTag) _jspx_th_table_005fcell_005f1, _jspx_page_context))
                        return;
                      out.write("\n\t    </td> ");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f1.doAfterBody();
                      VALUE = _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_table_005fcell_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_table_005fcell_005f1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                    return;
                  }
                  _jspx_th_table_005fcell_005f1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
                  out.write("\n\t    ");
                  int evalDoAfterBody = _jspx_th_table_005fcolumns_005f3.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcolumns_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_table_005fcolumns_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_table_005fcolumns_005f3.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f3);
                return;
              }
              _jspx_th_table_005fcolumns_005f3.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f3);
              out.write("\n\t </tr>\n\t");
              int evalDoAfterBody = _jspx_th_table_005frows_005f1.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005frows_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
            return;
          }
          _jspx_th_table_005frows_005f1.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
          out.write("\t \n\t</table>\n\t");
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
        if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_table_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
        return;
      }
      _jspx_th_table_005ftable_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
      out.write('\n');
} else{

      out.write("\n\t<table class=\"grayBdr2\" align=\"center\" width=\"50%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" style=\"margin-top:10px;\">\n <tr>\n   <td height=\"30\"  align=\"center\" class=\"yellowBg\" ><div>");
      if (_jspx_meth_fmt_005fmessage_005f86(_jspx_page_context))
        return;
      out.write("</div></td>\n </tr>\n</table>\n");
} }
      out.write("\n        </td>\n    </tr>\n</tbody>\n</table>\n    </td>  \n</tr>\n</table>\n</form>\n\n</body>\n</html>\n");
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

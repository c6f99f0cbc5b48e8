package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import com.adventnet.la.TableTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import javax.servlet.jsp.tagext.JspTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import javax.servlet.jsp.tagext.IterationTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;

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

	String pdfURL = null;
	String csvURL = null;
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
 String bytnota = (request.getParameter("byteNotation") != null)?request.getParameter("byteNotation"):"Kbps"; 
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


  /**
   * Each helper renders one tag and returns true only when that tag's doEndTag returns SKIP_PAGE.
   * The caller must then stop writing the rest of the page. A false result means the page carries
   * on with the next template text.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    // The postConstruct hook runs before setPageContext, so it sees the handler before any
    // attribute or context is set.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    // A null parent marks the tag as top level, not nested inside another tag handler.
    _jspx_th_fmt_setBundle_0.setParent(null);
    // With no var attribute, setBundle makes MessageResources the page's default localization
    // context. It must therefore run before the fmt message helpers, or their keys will not
    // resolve against this bundle.
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_0.doStartTag();
    // The return value of doStartTag is ignored. The tag has no body, so doEndTag always runs next
    // whatever the start step returned.
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      // Both exits release the handler and then call preDestroy, in that order. Every call builds
      // a fresh handler, and this method does not keep it after returning.
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * The fmt message helpers differ only in their key. Each one writes the localized text to the
   * page's current writer, and a key missing from the bundle prints as ???key??? instead of
   * throwing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // The fully qualified name is needed because the Struts MessageTag import already owns the
    // simple name MessageTag in this file.
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setKey("Product.Title");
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

  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("RawView.Total");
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

  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setKey("RawView.About");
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

  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    _jspx_th_fmt_message_3.setKey("RawView.Logs");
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

  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // This is the Struts bean message tag, not the JSTL fmt one. Its key resolves through Struts
    // message resources, not through the bundle chosen by setBundle.
    MessageTag _jspx_th_bean_message_0 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_0);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("Search.Alert1");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
      return true;
    }
    _jspx_th_bean_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_1 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_1);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    // This uses the same key as bean message 0, but each use on the page has its own helper and
    // its own handler instance.
    _jspx_th_bean_message_1.setKey("Search.Alert1");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_1);
      return true;
    }
    _jspx_th_bean_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    // This key is resolved through the default bundle from setBundle, so that helper must already
    // have run on this request.
    _jspx_th_fmt_message_4.setKey("ArchiveList.Status2");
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

  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // All three attributes are set before doStartTag, and this handler is released on the same two
    // exit paths as the message tags.
    TableTag _jspx_th_table_0 = new TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_0);
    _jspx_th_table_0.setPageContext(_jspx_page_context);
    _jspx_th_table_0.setParent(null);
    _jspx_th_table_0.setRbbname("RecentSyslogs");
    _jspx_th_table_0.setAttribute("viewSyslog_Demo");
    // The flag is passed as the string "true", not as a boolean.
    _jspx_th_table_0.setUseparams("true");
    _jspx_th_table_0.doStartTag();
    if (_jspx_th_table_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_0);
      return true;
    }
    _jspx_th_table_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_0);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("ConfigColumns.Warning");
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

  private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("RawTable.AllColumns");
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

  private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_3 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_3);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);
    // Unlike the other keys on this page, this key has no dotted prefix.
    _jspx_th_bean_message_3.setKey("STARTTIME");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_3);
      return true;
    }
    _jspx_th_bean_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_3);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("RawTable.OK");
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

  private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    _jspx_th_fmt_message_8.setKey("RawTable.Cancel");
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

  private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);
    _jspx_th_fmt_message_9.setKey("RawTable.FormattedLogs");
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

  private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    _jspx_th_fmt_message_10.setKey("RawTable.RawLogs");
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

  /**
   * Renders the CompleteData.ViewLink message. A fresh MessageTag is built on each call and
   * dropped before returning, so no tag state carries over between calls or requests. Returns true
   * only when the tag's end step asks to skip the rest of the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs the processor's post-construction step before any attribute is set, so the tag is
    // initialised before it sees the page context or its key.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    // A null parent makes this a top-level tag. With no enclosing fmt:bundle to find, the key is
    // looked up in the page's default localization context, and a key missing there prints as
    // ???key??? instead of throwing.
    _jspx_th_fmt_message_0.setParent(null);
    // The key is a fixed literal, not an expression, so every request prints the text for this key
    // in the current locale.
    _jspx_th_fmt_message_0.setKey("CompleteData.ViewLink");
    // The start result is not checked and no fmt:param values are supplied, so the message is
    // printed without parameter substitution. The text itself is written during doEndTag.
    _jspx_th_fmt_message_0.doStartTag();
    // SKIP_PAGE from the end step is passed on as true, so the caller can stop writing the page
    // instead of continuing after this message.
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Cleanup also runs on the skip path, in the same order as the normal path: release resets
      // the tag's attributes, then preDestroy runs the processor's destruction callbacks on an
      // instance that nothing uses afterwards.
      _jspx_th_fmt_message_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    // Same release-then-preDestroy order as the skip path. The instance is unreachable after this
    // method returns.
    _jspx_th_fmt_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Renders RawTable.ConfigColumns. The next helper prints the same key at another point on the
   * page. Each point has its own method, so editing one leaves the other unchanged.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("RawTable.ConfigColumns");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Second rendering of RawTable.ConfigColumns, independent of the helper above. Each has its own
   * tag instance and its own key literal.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("RawTable.ConfigColumns");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  /**
   * Renders ReportFilter.Menu3.Option1. This helper and the next three print Options 1 to 4 in
   * order. Each is a separate top-level tag, so one key can change without affecting the others.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("ReportFilter.Menu3.Option1");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Renders ReportFilter.Menu3.Option2, the second of the four menu options.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    _jspx_th_fmt_message_10.setKey("ReportFilter.Menu3.Option2");
    _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
      return true;
    }
    _jspx_th_fmt_message_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    return false;
  }

  /**
   * Renders ReportFilter.Menu3.Option3, the third of the four menu options.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);
    _jspx_th_fmt_message_11.setKey("ReportFilter.Menu3.Option3");
    _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    return false;
  }

  /**
   * Renders ReportFilter.Menu3.Option4, the last of the four menu options.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);
    _jspx_th_fmt_message_12.setKey("ReportFilter.Menu3.Option4");
    _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
      return true;
    }
    _jspx_th_fmt_message_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    return false;
  }

  /**
   * Renders ReportFilter.IP.Alert1. No other helper here prints this key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent(null);
    _jspx_th_fmt_message_14.setKey("ReportFilter.IP.Alert1");
    _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    return false;
  }

  /**
   * Renders WebPage.Demo.AlertMess. The following helper prints the same key again at another
   * point on the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent(null);
    _jspx_th_fmt_message_17.setKey("WebPage.Demo.AlertMess");
    _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
      return true;
    }
    _jspx_th_fmt_message_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
    return false;
  }

  /**
   * Second rendering of WebPage.Demo.AlertMess. Changing its key does not affect the helper above.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent(null);
    _jspx_th_fmt_message_18.setKey("WebPage.Demo.AlertMess");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    return false;
  }

  /**
   * Renders ReportFilter.MoveProtoItem.Alert1. Helpers f21 to f23 and f24 to f26 follow the same
   * key pattern: Alert1, then a ProtocolDiv list label, then Alert2. The two groups differ only in
   * List1 versus List2, so a key change meant for both groups has to be made in both.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    _jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_27.setParent(null);
    _jspx_th_fmt_message_27.setKey("ReportFilter.MoveProtoItem.Alert1");
    _jspx_th_fmt_message_27.doStartTag();
    if (_jspx_th_fmt_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_27.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
      return true;
    }
    _jspx_th_fmt_message_27.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    return false;
  }

  /**
   * Renders ReportFilter.ProtocolDiv.List1, the list label of the first group. It sits between
   * that group's Alert1 and Alert2.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_30.setParent(null);
    _jspx_th_fmt_message_30.setKey("ReportFilter.ProtocolDiv.List1");
    _jspx_th_fmt_message_30.doStartTag();
    if (_jspx_th_fmt_message_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_30.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
      return true;
    }
    _jspx_th_fmt_message_30.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    return false;
  }

  /**
   * Renders ReportFilter.MoveProtoItem.Alert2 for the first group. f26 prints the same key for the
   * second group.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
    _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_31.setParent(null);
    _jspx_th_fmt_message_31.setKey("ReportFilter.MoveProtoItem.Alert2");
    _jspx_th_fmt_message_31.doStartTag();
    if (_jspx_th_fmt_message_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_31.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
      return true;
    }
    _jspx_th_fmt_message_31.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
    return false;
  }

  /**
   * Renders ReportFilter.MoveProtoItem.Alert1 for the second group, repeating the key used in f21.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_38 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
    _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_38.setParent(null);
    _jspx_th_fmt_message_38.setKey("ReportFilter.MoveProtoItem.Alert1");
    _jspx_th_fmt_message_38.doStartTag();
    if (_jspx_th_fmt_message_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_38.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
      return true;
    }
    _jspx_th_fmt_message_38.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
    return false;
  }

  /**
   * Renders ReportFilter.ProtocolDiv.List2, the only key that differs between the two groups.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_41 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
    _jspx_th_fmt_message_41.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_41.setParent(null);
    _jspx_th_fmt_message_41.setKey("ReportFilter.ProtocolDiv.List2");
    _jspx_th_fmt_message_41.doStartTag();
    if (_jspx_th_fmt_message_41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_41.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
      return true;
    }
    _jspx_th_fmt_message_41.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
    return false;
  }

  /**
   * Renders ReportFilter.MoveProtoItem.Alert2 for the second group, repeating the key used in f23.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_42 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
    _jspx_th_fmt_message_42.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_42.setParent(null);
    _jspx_th_fmt_message_42.setKey("ReportFilter.MoveProtoItem.Alert2");
    _jspx_th_fmt_message_42.doStartTag();
    if (_jspx_th_fmt_message_42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_42.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
      return true;
    }
    _jspx_th_fmt_message_42.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
    return false;
  }

  /**
   * Writes the localized text for "ReportFilter.IP.Alert2" into the page. It returns true only
   * when doEndTag yields SKIP_PAGE, which tells the caller to stop rendering the page. False means
   * rendering goes on. Any Throwable from the tag calls propagates to the caller.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // A new tag is built on every call rather than reused. No attribute from an earlier render
    // carries over, and the release below affects only this instance.
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // This runs before setPageContext, so any injection is done before the tag sees the request.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f27);
    _jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
    // A null parent makes this a top-level tag with no enclosing bundle tag. The message is
    // therefore resolved through the page's default localization context.
    _jspx_th_fmt_005fmessage_005f27.setParent(null);
    // This is the EL variant of the tag, so the key string is evaluated as an expression. With no
    // ${...} in it, the key is used literally. If the bundle has no entry for the key, JSTL prints
    // the key wrapped in ??? marks instead of throwing.
    _jspx_th_fmt_005fmessage_005f27.setKey("ReportFilter.IP.Alert2");
    // The return of doStartTag is ignored and no body or param tags are supplied. The message is
    // formatted with no arguments.
    _jspx_th_fmt_005fmessage_005f27.doStartTag();
    // The text is written during doEndTag. No var is set, so it goes straight to the current
    // JspWriter instead of a scoped variable.
    if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
      // Release and preDestroy also run on this early exit, in the same order as at the end. Each
      // path therefore tears the tag down exactly once.
      _jspx_th_fmt_005fmessage_005f27.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f27);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f27.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f27);
    return false;
  }

  /**
   * This follows the same lifecycle as the Alert2 helper with key "ReportFilter.IP.Alert8". It
   * returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f28(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f28);
    _jspx_th_fmt_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f28.setParent(null);
    _jspx_th_fmt_005fmessage_005f28.setKey("ReportFilter.IP.Alert8");
    _jspx_th_fmt_005fmessage_005f28.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f28.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f28);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f28.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f28);
    return false;
  }

  /**
   * This follows the same lifecycle with key "ReportFilter.IP.Alert7". It returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f29);
    _jspx_th_fmt_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f29.setParent(null);
    _jspx_th_fmt_005fmessage_005f29.setKey("ReportFilter.IP.Alert7");
    _jspx_th_fmt_005fmessage_005f29.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f29.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f29);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f29.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f29);
    return false;
  }

  /**
   * This uses the same key as the first helper but renders it at a different point on the page.
   * Editing one key leaves the other occurrence unchanged.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f30);
    _jspx_th_fmt_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f30.setParent(null);
    _jspx_th_fmt_005fmessage_005f30.setKey("ReportFilter.IP.Alert2");
    _jspx_th_fmt_005fmessage_005f30.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f30.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f30);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f30.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f30);
    return false;
  }

  /**
   * This follows the same lifecycle with key "ReportFilter.IP.Alert4". It returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f31);
    _jspx_th_fmt_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f31.setParent(null);
    _jspx_th_fmt_005fmessage_005f31.setKey("ReportFilter.IP.Alert4");
    _jspx_th_fmt_005fmessage_005f31.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f31.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f31);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f31.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f31);
    return false;
  }

  /**
   * This follows the same lifecycle with key "ReportFilter.IP.Alert5". The next helper renders the
   * same key at a second place on the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f32);
    _jspx_th_fmt_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f32.setParent(null);
    _jspx_th_fmt_005fmessage_005f32.setKey("ReportFilter.IP.Alert5");
    _jspx_th_fmt_005fmessage_005f32.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f32.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f32);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f32.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f32);
    return false;
  }

  /**
   * This is a second occurrence of "ReportFilter.IP.Alert5". It is kept as its own method because
   * each tag occurrence on the page has its own helper.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f33);
    _jspx_th_fmt_005fmessage_005f33.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f33.setParent(null);
    _jspx_th_fmt_005fmessage_005f33.setKey("ReportFilter.IP.Alert5");
    _jspx_th_fmt_005fmessage_005f33.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f33.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f33);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f33.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f33);
    return false;
  }

  /**
   * This follows the same lifecycle with key "ReportFilter.IP.Alert3". It returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f34(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f34 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f34);
    _jspx_th_fmt_005fmessage_005f34.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f34.setParent(null);
    _jspx_th_fmt_005fmessage_005f34.setKey("ReportFilter.IP.Alert3");
    _jspx_th_fmt_005fmessage_005f34.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f34.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f34);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f34.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f34);
    return false;
  }

  /**
   * This renders the "ReportFilter.Summary.Add" label. The next helper prints the same key at
   * another place on the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f35(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f35 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f35);
    _jspx_th_fmt_005fmessage_005f35.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f35.setParent(null);
    _jspx_th_fmt_005fmessage_005f35.setKey("ReportFilter.Summary.Add");
    _jspx_th_fmt_005fmessage_005f35.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f35.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f35);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f35.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f35);
    return false;
  }

  /**
   * This is a second occurrence of "ReportFilter.Summary.Add". Changing its key does not affect
   * the previous helper.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f36(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f36 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f36);
    _jspx_th_fmt_005fmessage_005f36.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f36.setParent(null);
    _jspx_th_fmt_005fmessage_005f36.setKey("ReportFilter.Summary.Add");
    _jspx_th_fmt_005fmessage_005f36.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f36.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f36);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f36.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f36);
    return false;
  }

  /**
   * This follows the same lifecycle with key "ReportFilter.Summary.NoCrit". It returns true only
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f37(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f37 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f37);
    _jspx_th_fmt_005fmessage_005f37.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f37.setParent(null);
    _jspx_th_fmt_005fmessage_005f37.setKey("ReportFilter.Summary.NoCrit");
    _jspx_th_fmt_005fmessage_005f37.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f37.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f37);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f37.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f37);
    return false;
  }

  /**
   * This renders "ReportFilter.Summary.DelCrit". The same key appears again in a later helper.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f38(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f38 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f38);
    _jspx_th_fmt_005fmessage_005f38.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f38.setParent(null);
    _jspx_th_fmt_005fmessage_005f38.setKey("ReportFilter.Summary.DelCrit");
    _jspx_th_fmt_005fmessage_005f38.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f38.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f38);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f38.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f38);
    return false;
  }

  /**
   * This renders "ReportFilter.Summary.Edit". The same key appears again in a later helper.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f39(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f39 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f39);
    _jspx_th_fmt_005fmessage_005f39.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f39.setParent(null);
    _jspx_th_fmt_005fmessage_005f39.setKey("ReportFilter.Summary.Edit");
    _jspx_th_fmt_005fmessage_005f39.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f39.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f39);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f39.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f39);
    return false;
  }

  /**
   * This is a second occurrence of "ReportFilter.Summary.DelCrit", separate from the earlier one.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f40(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f40 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f40);
    _jspx_th_fmt_005fmessage_005f40.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f40.setParent(null);
    _jspx_th_fmt_005fmessage_005f40.setKey("ReportFilter.Summary.DelCrit");
    _jspx_th_fmt_005fmessage_005f40.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f40.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f40);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f40.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f40);
    return false;
  }

  /**
   * This is a second occurrence of "ReportFilter.Summary.Edit", separate from the earlier one.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f41(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f41 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f41);
    _jspx_th_fmt_005fmessage_005f41.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f41.setParent(null);
    _jspx_th_fmt_005fmessage_005f41.setKey("ReportFilter.Summary.Edit");
    _jspx_th_fmt_005fmessage_005f41.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f41.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f41);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f41.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f41);
    return false;
  }

  /**
   * This is the only helper here whose key is outside the ReportFilter group. It resolves
   * "AddReport.AddFilter.Include" from the same default localization context.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f42(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f42 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f42);
    _jspx_th_fmt_005fmessage_005f42.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f42.setParent(null);
    _jspx_th_fmt_005fmessage_005f42.setKey("AddReport.AddFilter.Include");
    _jspx_th_fmt_005fmessage_005f42.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f42.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f42);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f42.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f42);
    return false;
  }

  /**
   * Writes the localized text for "AddReport.AddFilter.Exclude" into the current page output. The
   * handler is created per call and never reused, so no state carries over between renders.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f43(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Annotation hooks run before the tag receives its page context, so any annotated setup sees
    // an unconfigured handler.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    // The page context has to be set before doStartTag. The tag reads its output writer and locale
    // settings from it.
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    // A null parent makes this a top-level tag, so no enclosing fmt:bundle is found. The key is
    // then resolved against the default localization context, such as the one fmt:setBundle
    // stores.
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setKey("AddReport.AddFilter.Exclude");
    // The result of doStartTag is not checked because no body is written for this tag.
    _jspx_th_fmt_message_0.doStartTag();
    // SKIP_PAGE means nothing after this tag may be written. Returning true passes that decision
    // up to the caller.
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Release comes before preDestroy on both exits, so the tag's attributes are cleared before
      // its teardown hooks run.
      _jspx_th_fmt_message_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Same shape as the method above. Only the message key differs, and the same null-parent lookup
   * and skip-page rule apply.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f44(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("ResolveDNS.PageHead");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Another top-level message. Its text depends on the bundle being in place before this method is
   * called.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f45(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setKey("ResolveDNS.CloseButton");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f46(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    _jspx_th_fmt_message_3.setKey("ResolveDNS.DNSTitle");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f47(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    _jspx_th_fmt_message_4.setKey("ResolveDNS.ResolveLink");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f48(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("ReportFilter.Menu3.Title");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f49(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("ReportFilter.Menu2.Title");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f50(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("ReportFilter.Menu1.Option6");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f51(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    _jspx_th_fmt_message_8.setKey("WebPage.Demo.AlertMess");
    _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f52(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);
    // This uses the same key as the one rendered by _jspx_meth_fmt_005fmessage_005f54. Changing
    // the key here leaves the other occurrence unchanged.
    _jspx_th_fmt_message_9.setKey("LiveReport.Refresh.StatusMsg1");
    _jspx_th_fmt_message_9.doStartTag();
    if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
      return true;
    }
    _jspx_th_fmt_message_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f53(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    _jspx_th_fmt_message_10.setKey("LiveReport.Refresh.Minute");
    _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
      return true;
    }
    _jspx_th_fmt_message_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f54(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);
    // This repeats the key used by _jspx_meth_fmt_005fmessage_005f52, so both places print
    // identical text.
    _jspx_th_fmt_message_11.setKey("LiveReport.Refresh.StatusMsg1");
    _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f55(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);
    _jspx_th_fmt_message_12.setKey("LiveReport.Refresh.Minutes");
    _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
      return true;
    }
    _jspx_th_fmt_message_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f56(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent(null);
    _jspx_th_fmt_message_13.setKey("LiveReport.Refresh.StatusMsg2");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f57(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent(null);
    // The text is written verbatim into the page. Where it ends up depends on the surrounding
    // markup, for example as an alert message.
    _jspx_th_fmt_message_14.setKey("Rawview.exportAlert");
    _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    return false;
  }

  /**
   * Makes "MessageResources" the default bundle for the page. No var attribute is set, so it goes
   * into the localization context that the null-parent message tags above fall back on. Message
   * tags rendered before this runs will not see it.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f1(JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    // The cast requires the enclosing XPage handler to be a classic Tag. A handler that only
    // implements JspTag would throw ClassCastException here.
    _jspx_th_fmt_setBundle_0.setParent((Tag) _jspx_th_component_XPage_0);
    // If this base name cannot be loaded, or a key is absent from it, fmt:message writes the key
    // wrapped in question marks instead of text.
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    // No scope is set, so the bundle is stored in page scope and lasts only for this request's
    // rendering of this page.
    _jspx_th_fmt_setBundle_0.doStartTag();
    // Same skip-page rule as the message methods. True tells the caller to write nothing further.
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Writes the localized text for key "Product.Title". A key missing from the bundle is written as
   * ???key??? rather than failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f58(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f58 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs before the page context and parent are set, so the handler is initialised before any
    // attribute reaches it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
    _jspx_th_fmt_005fmessage_005f58.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f58.setParent((Tag) _jspx_parent);
    _jspx_th_fmt_005fmessage_005f58.setKey("Product.Title");
    _jspx_th_fmt_005fmessage_005f58.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f58.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // release comes before preDestroy on both paths, so the handler is reset before its
      // lifecycle ends. Keep the SKIP_PAGE path in step with the normal path below.
      _jspx_th_fmt_005fmessage_005f58.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f58.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f59(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f59 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
    _jspx_th_fmt_005fmessage_005f59.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f59.setParent((Tag) _jspx_parent);
    _jspx_th_fmt_005fmessage_005f59.setKey("elaconfig.valid");
    _jspx_th_fmt_005fmessage_005f59.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f59.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f59.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f60(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f60 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
    _jspx_th_fmt_005fmessage_005f60.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f60.setParent((Tag) _jspx_parent);
    _jspx_th_fmt_005fmessage_005f60.setKey("Navigate.Showing");
    _jspx_th_fmt_005fmessage_005f60.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f60.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f60.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f60.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
    return false;
  }

  /**
   * Writes the request attribute FROM_INDEX. An absent attribute writes an empty string, because
   * no default is set. escapeXml is not set, so markup characters are escaped.
   */
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f0 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fout_005f0.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f61(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f61 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
    _jspx_th_fmt_005fmessage_005f61.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f61.setParent((Tag) _jspx_parent);
    _jspx_th_fmt_005fmessage_005f61.setKey("Navigate.TO");
    _jspx_th_fmt_005fmessage_005f61.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f61.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f61.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
    return false;
  }

  /**
   * Writes the request attribute TO_INDEX. It is empty when absent and is escaped the same way as
   * FROM_INDEX.
   */
  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f1 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fout_005f1.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
      return true;
    }
    _jspx_th_c_005fout_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f62(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f62 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
    _jspx_th_fmt_005fmessage_005f62.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f62.setParent((Tag) _jspx_parent);
    _jspx_th_fmt_005fmessage_005f62.setKey("Navigate.OF");
    _jspx_th_fmt_005fmessage_005f62.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f62.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f62.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f62.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
    return false;
  }

  /**
   * Writes the request attribute TOTAL_RECORDS. It is empty when absent.
   */
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f2 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fout_005f2.setValue("${requestScope.TOTAL_RECORDS}");
    _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
      return true;
    }
    _jspx_th_c_005fout_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    return false;
  }

  /**
   * Chooses between the paging row (c:when) and the c:otherwise branch. Only the first child whose
   * condition holds renders its body, so the when call must stay ahead of the otherwise call.
   */
  private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_005fchoose_005f0 = new ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
    _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f0.setParent((Tag) _jspx_parent);
    int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
    if (_jspx_eval_c_005fchoose_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n    ");
        out.write("\n   \n    ");
        // A true result means a nested tag asked to skip the rest of the page. Returning here also
        // skips this tag's doEndTag, release and preDestroy.
        if (_jspx_meth_c_005fwhen_005f0(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        out.write("\n                                    \n                        ");
        if (_jspx_meth_c_005fotherwise_005f0(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        out.write("\n                                    ");
        // The loop exits unless doAfterBody asks for EVAL_BODY_AGAIN, so the body is written once
        // per evaluation.
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
      return true;
    }
    _jspx_th_c_005fchoose_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
    return false;
  }

  /**
   * Renders the paging table only when SPN equals '0'. EL coerces the literal to SPN's type, so a
   * numeric 0 and the string "0" both match. When SPN is absent the test is false and the
   * otherwise branch renders instead.
   */
  private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_005fwhen_005f0 = new WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
    _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fwhen_005f0.setTest("${requestScope.SPN =='0'}");
    int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
    if (_jspx_eval_c_005fwhen_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The two c:if calls below sit inside one table row. The Previous cell comes first.
        out.write("\n                           <table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">\n                            <tr> \n                                ");
        if (_jspx_meth_c_005fif_005f0(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f1(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
      return true;
    }
    _jspx_th_c_005fwhen_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
    return false;
  }

  /**
   * Writes the Previous link only when PAGE_NUMBER is greater than 1. When PAGE_NUMBER is absent,
   * EL treats the comparison as false, so page 1 and an unknown page both get no link.
   */
  private boolean _jspx_meth_c_005fif_005f0(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_005fif_005f0 = new IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0);
    _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fif_005f0.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
    if (_jspx_eval_c_005fif_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The href is built from PREVIOUS_LINK, then "&uniqueId=", then the uniqueId parameter,
        // then "&prev=1". The joins use "&", so PREVIOUS_LINK must already hold a query string.
        // For example, "list?x=1" with uniqueId 17 gives "list?x=1&uniqueId=17&prev=1".
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f3(_jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f4(_jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        // customizeURL runs on click with the anchor as its argument, before the browser follows
        // the href.
        out.write("&prev=1\" onClick=\"customizeURL(this)\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f63(_jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                    <!--td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td-->\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0);
      return true;
    }
    _jspx_th_c_005fif_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0);
    return false;
  }

  /**
   * Writes the request attribute PREVIOUS_LINK, escaped. Any "&" in it is written as "&amp;",
   * which the browser decodes back inside the href attribute.
   */
  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f3 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fout_005f3.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Copies the request parameter uniqueId into the link. Its markup characters are escaped, but it
   * is not URL-encoded. When the parameter is missing, the link ends up with "uniqueId=" and no
   * value.
   */
  private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f4 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((Tag) _jspx_parent);
    _jspx_th_c_005fout_005f4.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Writes the text for "Navigate.PreviousTitle" into the image's title attribute, so the hover
   * text follows the user's locale.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f63(JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f63 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
    _jspx_th_fmt_005fmessage_005f63.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f63.setParent((Tag) _jspx_parent);
    _jspx_th_fmt_005fmessage_005f63.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f63.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f63.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f63.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
    return false;
  }

  // Renders the "next page" link when the current page is not the last one.
  private boolean _jspx_meth_c_005fif_005f1(JspTag whenTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_005fif_005f1 = new IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    // The page context and parent must be set before setTest and doStartTag, because the test
    // expression is evaluated against this context when the tag starts.
    _jspx_th_c_005fif_005f1.setPageContext(context);
    _jspx_th_c_005fif_005f1.setParent((Tag)whenTag);
    // Page 3 of 5 shows the link and page 5 of 5 hides it. If both attributes are missing, null !=
    // null is false in EL, so no link is written.
    _jspx_th_c_005fif_005f1.setTest(
    "${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != Tag.SKIP_BODY) {
      // IfTag's doAfterBody returns SKIP_BODY, so this body is written once. The loop repeats only
      // for a tag that asks for EVAL_BODY_AGAIN.
      do {
        out.write("\n                                      <td width=\"20\" height=\"13\"><a href=\"");
        // NEXT_LINK must already carry a query string, because the text after it starts with
        // "&uniqueId=". For example, "list?page=4" becomes "list?page=4&uniqueId=abc".
        if(_jspx_meth_c_005fout_005f5(_jspx_th_c_005fif_005f1,context)){return true;}
        out.write("&uniqueId=");
        // The uniqueId request parameter is carried into the link so the next page keeps the same
        // value.
        if(_jspx_meth_c_005fout_005f6(_jspx_th_c_005fif_005f1,context)){return true;}
        out.write("\" onClick=\"customizeURL(this)\"><img class=\"next\" src=\"images/spacer.gif\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        // If the bundle has no Navigate.NextTitle key, fmt:message writes the key between ???
        // marks instead of failing.
        if(_jspx_meth_fmt_005fmessage_005f64(_jspx_th_c_005fif_005f1,context)){return true;}
        out.write("\"></a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Release and preDestroy run on both exits, so the handler is cleaned up whether or not the
    // rest of the page is skipped.
    if (_jspx_th_c_005fif_005f1.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fif_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }

  /**
   * Writes NEXT_LINK with XML escaping, so an ampersand in it arrives as &amp; inside the href
   * attribute. A missing attribute writes an empty string.
   */
  private boolean _jspx_meth_c_005fout_005f5(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(context);
    _jspx_th_c_005fout_005f5.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * Without the uniqueId parameter, this writes an empty string and the link ends in "&uniqueId=".
   */
  private boolean _jspx_meth_c_005fout_005f6(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f6 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(context);
    _jspx_th_c_005fout_005f6.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  /**
   * Tooltip text for the next link, looked up in the current locale's bundle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f64(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f64 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
    _jspx_th_fmt_005fmessage_005f64.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f64.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f64.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f64.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f64.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f64.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
    return false;
  }

  /**
   * Body of a c:otherwise. Its parent must be the enclosing c:choose handler, and it writes only
   * when no earlier c:when of that choose matched.
   */
  private boolean _jspx_meth_c_005fotherwise_005f0(JspTag chooseTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new OtherwiseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fotherwise_005f0.setPageContext(context);
    _jspx_th_c_005fotherwise_005f0.setParent((Tag)chooseTag);
    int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f0 != Tag.SKIP_BODY) {
      do {
        // Cells are written left to right in call order: first and previous links, the "Page"
        // label, the page list, then the last conditional cell. Moving a call moves its cell.
        out.write("\n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> \n                                ");
        // A true result means SKIP_PAGE was requested, so nothing after this point in the table
        // may be written.
        if (_jspx_meth_c_005fif_005f2(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write("\n                \n                                <td nowrap class=\"bodytext\">");
        if (_jspx_meth_fmt_005fmessage_005f67(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write(" :</td>\n\n                                ");
        if (_jspx_meth_c_005fforEach_005f0(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f3(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f0.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fotherwise_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
      return true;
    }
    _jspx_th_c_005fotherwise_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    return false;
  }

  // Renders the "first" and "previous" links when past the first page.
  private boolean _jspx_meth_c_005fif_005f2(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_005fif_005f2 = new IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fif_005f2.setPageContext(context);
    _jspx_th_c_005fif_005f2.setParent((Tag)parentTag);
    // EL relational operators yield false when an operand is null. A missing PAGE_NUMBER therefore
    // hides both links, as page 1 does, while page 2 shows them.
    _jspx_th_c_005fif_005f2.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f2 = _jspx_th_c_005fif_005f2.doStartTag();
    if (_jspx_eval_c_005fif_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        // FIRST_LINK must already hold a query string, because "&uniqueId=" follows it directly.
        if(_jspx_meth_c_005fout_005f7(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("&uniqueId=");
        if(_jspx_meth_c_005fout_005f8(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("\"><img class=\"first\" src=\"images/spacer.gif\" alt=\"First\" border=\"0\" title=\"");
        if(_jspx_meth_fmt_005fmessage_005f65(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("\"></a></td>\n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        // PREVIOUS_LINK follows the same rule as FIRST_LINK: it needs a query string before the
        // appended uniqueId.
        if(_jspx_meth_c_005fout_005f9(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("&uniqueId=");
        if(_jspx_meth_c_005fout_005f10(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" border=\"0\" title=\"");
        if(_jspx_meth_fmt_005fmessage_005f66(_jspx_th_c_005fif_005f2,context)){return true;}
        // The separator cell is written only together with the links, so on page 1 the row starts
        // directly with the "Page" label.
        out.write("\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f2.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f2.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fif_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
      return true;
    }
    _jspx_th_c_005fif_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    return false;
  }

  /**
   * Writes FIRST_LINK with XML escaping. A missing attribute leaves the href holding only the
   * uniqueId part.
   */
  private boolean _jspx_meth_c_005fout_005f7(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f7 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(context);
    _jspx_th_c_005fout_005f7.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f7.setValue("${requestScope.FIRST_LINK}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f8(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f8 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(context);
    _jspx_th_c_005fout_005f8.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f8.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f65(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f65 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
    _jspx_th_fmt_005fmessage_005f65.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f65.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f65.setKey("Navigate.FirstTitle");
    _jspx_th_fmt_005fmessage_005f65.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f65.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f65.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f9(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f9 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    _jspx_th_c_005fout_005f9.setPageContext(context);
    _jspx_th_c_005fout_005f9.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f9.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f9.doStartTag();
    if (_jspx_th_c_005fout_005f9.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
      return true;
    }
    _jspx_th_c_005fout_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f10(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f10 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    _jspx_th_c_005fout_005f10.setPageContext(context);
    _jspx_th_c_005fout_005f10.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f10.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f10.doStartTag();
    if (_jspx_th_c_005fout_005f10.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
      return true;
    }
    _jspx_th_c_005fout_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f66(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f66 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
    _jspx_th_fmt_005fmessage_005f66.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f66.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f66.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f66.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f66.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f66.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
    return false;
  }

  /**
   * Label written before the page list; its text comes from the Navigate.Page key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f67(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f67 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
    _jspx_th_fmt_005fmessage_005f67.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f67.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f67.setKey("Navigate.Page");
    _jspx_th_fmt_005fmessage_005f67.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f67.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f67.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
    return false;
  }

  /**
   * Emits one cell per page number from FROM_LINK to TO_LINK inclusive. The number is bound as
   * pgNumber and the loop status as index. With FROM_LINK 3 and TO_LINK 5 the body runs three
   * times.
   */
  private boolean _jspx_meth_c_005fforEach_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_005fforEach_005f0 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fforEach_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fforEach_005f0.setBegin("${requestScope.FROM_LINK}");
    _jspx_th_c_005fforEach_005f0.setEnd("${requestScope.TO_LINK}");
    _jspx_th_c_005fforEach_005f0.setVar("pgNumber");
    _jspx_th_c_005fforEach_005f0.setVarStatus("index");
    // A one-element array acts as a counter shared by reference with the nested helpers, so bodies
    // pushed anywhere inside the loop are counted. The catch below reads it to unwind them.
    int[] _jspx_push_body_count_c_005fforEach_005f0 = new int[] { 0 };
    try {
      int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
      if (_jspx_eval_c_005fforEach_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                                    ");
          if (_jspx_meth_c_005fchoose_005f1(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();
          // ForEachTag returns EVAL_BODY_AGAIN until the range is used up, so this is the loop's
          // only exit besides an early return.
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_005fforEach_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      return false;
    } catch (Throwable _jspx_exception) {
      // Pops every body still pushed so the writer is back to the page's own before doCatch runs.
      while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
    } finally {
      // Runs on every path, including the early returns inside the loop, so doFinally, release and
      // preDestroy happen once per call.
      _jspx_th_c_005fforEach_005f0.doFinally();
      _jspx_th_c_005fforEach_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
    }
    // Reached only when doCatch returns without throwing.
    return false;
  }

  /**
   * Picks between the current-page marker and a link for one pgNumber. There is no try block, so
   * exceptions pass up to the forEach's catch; the counter is passed down for that reason.
   */
  private boolean _jspx_meth_c_005fchoose_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fforEach_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
    _jspx_th_c_005fchoose_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    int _jspx_eval_c_005fchoose_005f1 = _jspx_th_c_005fchoose_005f1.doStartTag();
    if (_jspx_eval_c_005fchoose_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                        ");
        // ChooseTag renders only the first branch whose test holds, so the when must come before
        // the otherwise for the current page to be left unlinked.
        if (_jspx_meth_c_005fwhen_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n                                        ");
        if (_jspx_meth_c_005fotherwise_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Release comes before preDestroy on both paths, the same order used in every helper.
    if (_jspx_th_c_005fchoose_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
      return true;
    }
    _jspx_th_c_005fchoose_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fwhen_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    _jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    // EL equality coerces both sides to numbers when one is numeric, so a PAGE_NUMBER of "3"
    // matches a pgNumber of 3.
    _jspx_th_c_005fwhen_005f1.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
    int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
    if (_jspx_eval_c_005fwhen_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The current page is shown as plain text, for example "(3)", with no link.
        out.write("\n                                            <td nowrap >(");
        if (_jspx_meth_c_005fout_005f11(_jspx_th_c_005fwhen_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write(")</td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
      return true;
    }
    _jspx_th_c_005fwhen_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f1);
    // c:out escapes XML special characters by default, so the number and every value below are
    // written as entities where needed.
    _jspx_th_c_005fout_005f11.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f11.doStartTag();
    if (_jspx_th_c_005fout_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
      return true;
    }
    _jspx_th_c_005fout_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    return false;
  }

  /**
   * Renders a page number as a link to that page, carrying the uniqueId request parameter along.
   */
  private boolean _jspx_meth_c_005fotherwise_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fotherwise_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    int _jspx_eval_c_005fotherwise_005f1 = _jspx_th_c_005fotherwise_005f1.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The href is the LINKS entry followed directly by "&uniqueId=", so each entry must
        // already hold a query string for the added parameter to parse as one.
        out.write("\n                                            <td nowrap class=\"bodyText\"><a href='");
        if (_jspx_meth_c_005fout_005f12(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f13(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("' class=\"link\">");
        if (_jspx_meth_c_005fout_005f14(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("</a></td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
      return true;
    }
    _jspx_th_c_005fotherwise_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f12 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    // index.count is 1-based, so LINKS is indexed by position in the window, not by page number.
    // With FROM_LINK 11 and TO_LINK 15, page 11 uses LINKS[0] and page 15 uses LINKS[4]. An index
    // past the end of a list yields null, and c:out then writes an empty href.
    _jspx_th_c_005fout_005f12.setValue("${requestScope.LINKS[index.count-1]}");
    _jspx_th_c_005fout_005f12.doStartTag();
    if (_jspx_th_c_005fout_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
      return true;
    }
    _jspx_th_c_005fout_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f13 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
    _jspx_th_c_005fout_005f13.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    // If the request has no uniqueId, this writes nothing and the href ends in "&uniqueId=".
    _jspx_th_c_005fout_005f13.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f13.doStartTag();
    if (_jspx_th_c_005fout_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
      return true;
    }
    _jspx_th_c_005fout_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
    _jspx_th_c_005fout_005f14.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f14.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f14.doStartTag();
    if (_jspx_th_c_005fout_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
      return true;
    }
    _jspx_th_c_005fout_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
    return false;
  }

  /**
   * Emits the Next and Last links unless the current page is the last one. If only one of
   * PAGE_NUMBER and TOTAL_PAGES is missing, the test is true and both links are shown.
   */
  private boolean _jspx_meth_c_005fif_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f3 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fif_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
    if (_jspx_eval_c_005fif_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f15(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f16(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"next\" alt=\"Next\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f68(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                \n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f17(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f18(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"last\" alt=\"Last\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f69(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
      return true;
    }
    _jspx_th_c_005fif_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f15 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
    _jspx_th_c_005fout_005f15.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    // Used as the Next href, with "&uniqueId=" appended after it, so it too must already carry a
    // query string.
    _jspx_th_c_005fout_005f15.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f15.doStartTag();
    if (_jspx_th_c_005fout_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
      return true;
    }
    _jspx_th_c_005fout_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f16 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    _jspx_th_c_005fout_005f16.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f16.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f16.doStartTag();
    if (_jspx_th_c_005fout_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
      return true;
    }
    _jspx_th_c_005fout_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f68(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f68 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
    _jspx_th_fmt_005fmessage_005f68.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f68.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    // The tooltip text comes from the resource bundle in scope. A key that is not found renders as
    // the key wrapped in question marks rather than failing.
    _jspx_th_fmt_005fmessage_005f68.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f68.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f68.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f68.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
    return false;
  }

    /**
     * Writes the LAST_LINK request attribute inside the if tag passed in. It returns true only
     * when doEndTag gives SKIP_PAGE, telling the caller to abandon the rest of the page. Every tag
     * method below follows this same contract.
     */
    private boolean _jspx_meth_c_005fout_005f17(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_c_005fif_005f3,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f17 = new OutTag();
        // Injection callbacks run before the page context and parent are set, so the handler is
        // wired only after it is constructed.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
        _jspx_th_c_005fout_005f17.setPageContext(_jspx_page_context);
        // The parent is held as a JspTag but must be a classic Tag here. A SimpleTag parent would
        // throw ClassCastException.
        _jspx_th_c_005fout_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
        _jspx_th_c_005fout_005f17.setValue("${requestScope.LAST_LINK}");
        _jspx_th_c_005fout_005f17.doStartTag();
        // release and preDestroy run on both exits, always in that order. They are not in a
        // finally block, so a Throwable from doStartTag or doEndTag skips them.
        if (_jspx_th_c_005fout_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f17.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
            return true;
        }
        _jspx_th_c_005fout_005f17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
        return false;
    }

    /**
     * Writes the uniqueId request parameter inside the if tag passed in. It returns true only on
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_c_005fout_005f18(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_c_005fif_005f3,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f18 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
        _jspx_th_c_005fout_005f18.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
        // The request parameter is written through c:out with no escapeXml set, so XML special
        // characters are escaped by default. A missing parameter prints nothing.
        _jspx_th_c_005fout_005f18.setValue("${param.uniqueId}");
        _jspx_th_c_005fout_005f18.doStartTag();
        if (_jspx_th_c_005fout_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f18.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
            return true;
        }
        _jspx_th_c_005fout_005f18.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
        return false;
    }

    /**
     * Writes the text for Navigate.LastTitle inside the same if tag as the LAST_LINK writer.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f69(javax.servlet.jsp.tagext.JspTag
                                                        _jspx_th_c_005fif_005f3,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f69 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        _jspx_th_fmt_005fmessage_005f69.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f69.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
        _jspx_th_fmt_005fmessage_005f69.setKey("Navigate.LastTitle");
        _jspx_th_fmt_005fmessage_005f69.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f69.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f69.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        return false;
    }

    /**
     * Runs the c:if under the XPage tag passed in. It returns true only when the if tag ends with
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_c_005fif_005f4(javax.servlet.jsp.tagext.JspTag
                                                _jspx_th_component_005fXPage_005f0,
                                              PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
		//  c:if
        IfTag _jspx_th_c_005fif_005f4 = new IfTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
        _jspx_th_c_005fif_005f4.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        // The test compares against the string 'true', so the attribute must hold that exact text
        // or a value that EL coerces to it.
        _jspx_th_c_005fif_005f4.setTest("${RANGE_PANEL_ENABLED == 'true'}");
        int _jspx_eval_c_005fif_005f4 = _jspx_th_c_005fif_005f4.doStartTag();
        // Any value other than SKIP_BODY means the test held. The body is then written until
        // doAfterBody stops returning EVAL_BODY_AGAIN.
        if (_jspx_eval_c_005fif_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The body is whitespace only, so a true test changes only spacing in the output.
                out.write("          \n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_005fif_005f4.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fif_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fif_005f4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
            return true;
        }
        _jspx_th_c_005fif_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
        return false;
    }

    /**
     * Writes the PAGE_NUMBER request attribute under the XPage tag passed in.
     */
    private boolean _jspx_meth_c_005fout_005f19(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_component_005fXPage_005f0,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f19 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
        _jspx_th_c_005fout_005f19.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f19.setValue("${requestScope.PAGE_NUMBER}");
        _jspx_th_c_005fout_005f19.doStartTag();
        if (_jspx_th_c_005fout_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f19.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
            return true;
        }
        _jspx_th_c_005fout_005f19.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
        return false;
    }

    /**
     * Writes the FROM_INDEX request attribute. It uses the same contract as the PAGE_NUMBER and
     * TO_INDEX writers.
     */
    private boolean _jspx_meth_c_005fout_005f20(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_component_005fXPage_005f0,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f20 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
        _jspx_th_c_005fout_005f20.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f20.setValue("${requestScope.FROM_INDEX}");
        _jspx_th_c_005fout_005f20.doStartTag();
        if (_jspx_th_c_005fout_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f20.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
            return true;
        }
        _jspx_th_c_005fout_005f20.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
        return false;
    }

    /**
     * Writes the TO_INDEX request attribute under the XPage tag passed in.
     */
    private boolean _jspx_meth_c_005fout_005f21(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_component_005fXPage_005f0,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f21 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
        _jspx_th_c_005fout_005f21.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f21.setValue("${requestScope.TO_INDEX}");
        _jspx_th_c_005fout_005f21.doStartTag();
        if (_jspx_th_c_005fout_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f21.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
            return true;
        }
        _jspx_th_c_005fout_005f21.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
        return false;
    }

    /**
     * Emits one th cell holding the localized heading for HEADER, unless HEADER is PATH_ID. It
     * returns true if this tag or its nested message asks to skip the page.
     */
    private boolean _jspx_meth_c_005fif_005f5(JspTag
                                               _jspx_th_table_005fheader_005f0,
                                              PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
		//  c:if
        IfTag _jspx_th_c_005fif_005f5 = new IfTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f5);
        _jspx_th_c_005fif_005f5.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fheader_005f0);
        // The test uses the ne operator, so a null HEADER passes and still produces a header cell.
        _jspx_th_c_005fif_005f5.setTest("${HEADER ne 'PATH_ID' }");
        int _jspx_eval_c_005fif_005f5 = _jspx_th_c_005fif_005f5.doStartTag();
        if (_jspx_eval_c_005fif_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write(" \t    \n\t\t     <th>");
                // If the nested message tag reports SKIP_PAGE, this method returns true at once.
                // The if tag then gets no doEndTag, release or preDestroy, and the caller must
                // stop rendering too.
                if (_jspx_meth_fmt_005fmessage_005f70(_jspx_th_c_005fif_005f5, _jspx_page_context))
                    return true;
                out.write("</th>\n\t    ");
                int evalDoAfterBody = _jspx_th_c_005fif_005f5.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fif_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fif_005f5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f5);
            return true;
        }
        _jspx_th_c_005fif_005f5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f5);
        return false;
    }

    /**
     * Writes the heading text for the current HEADER inside the if tag passed in.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f70(JspTag
                                                        _jspx_th_c_005fif_005f5,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f70 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        _jspx_th_fmt_005fmessage_005f70.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f70.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f5);
        // The key is built by EL before lookup. For example, HEADER "NAME" gives the key
        // "Raw.NAME". The enclosing test keeps "Raw.PATH_ID" from ever being looked up. A missing
        // key prints as "???Raw.NAME???".
        _jspx_th_fmt_005fmessage_005f70.setKey("Raw.${HEADER}");
        _jspx_th_fmt_005fmessage_005f70.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f70.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f70.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        return false;
    }

    /**
     * Emits one td cell with the current VALUE when COLUMN_NAME is not PATH_ID. Its parent is the
     * enclosing choose tag.
     */
    private boolean _jspx_meth_c_005fwhen_005f2(JspTag
                                                 _jspx_th_c_005fchoose_005f2,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
		//  c:when
        WhenTag _jspx_th_c_005fwhen_005f2 = new WhenTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
        _jspx_th_c_005fwhen_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fwhen_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f2);
        // PATH_ID cells are left out. This mirrors the header test in _jspx_meth_c_005fif_005f5,
        // which drops the PATH_ID column heading.
        _jspx_th_c_005fwhen_005f2.setTest("${COLUMN_NAME ne 'PATH_ID'}");
        int _jspx_eval_c_005fwhen_005f2 = _jspx_th_c_005fwhen_005f2.doStartTag();
        if (_jspx_eval_c_005fwhen_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t    <td valign=\"middle\" align=\"left\">\n\t\t\t\t    ");
                // As in the header cell, a true result from the nested c:out ends this method
                // before the when tag's own doEndTag and cleanup run.
                if (_jspx_meth_c_005fout_005f22(_jspx_th_c_005fwhen_005f2, _jspx_page_context))
                    return true;
                out.write("\n\t\t\t    </td> \n\t            ");
                int evalDoAfterBody = _jspx_th_c_005fwhen_005f2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fwhen_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fwhen_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
            return true;
        }
        _jspx_th_c_005fwhen_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
        return false;
    }

    /**
     * Writes VALUE, escaped by default, inside the when tag passed in. A null VALUE prints an
     * empty cell.
     */
    private boolean _jspx_meth_c_005fout_005f22(JspTag
                                                 _jspx_th_c_005fwhen_005f2,
                                               PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f22 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
        _jspx_th_c_005fout_005f22.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f2);
        // VALUE is found by EL in page, request, session and then application scope.
        _jspx_th_c_005fout_005f22.setValue("${VALUE}");
        _jspx_th_c_005fout_005f22.doStartTag();
        if (_jspx_th_c_005fout_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f22.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
            return true;
        }
        _jspx_th_c_005fout_005f22.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
        return false;
    }

    /**
     * Writes the localized text for the key CompleteData.NoData. It returns true only on
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f71(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f71 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        _jspx_th_fmt_005fmessage_005f71.setPageContext(_jspx_page_context);
        // The null parent means this message sits at page level, not inside another tag.
        _jspx_th_fmt_005fmessage_005f71.setParent(null);
        _jspx_th_fmt_005fmessage_005f71.setKey("CompleteData.NoData");
        _jspx_th_fmt_005fmessage_005f71.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f71.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f71.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f71.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        return false;
    }

    /**
     * Sets MessageResources as the default bundle under the XPage tag passed in. Without a var
     * attribute, later fmt:message tags on the page resolve their keys against it unless they name
     * another bundle.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f2(javax.servlet.jsp.tagext.JspTag
                                                         _jspx_th_component_005fXPage_005f1,
                                                       PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:setBundle
        SetBundleTag _jspx_th_fmt_005fsetBundle_005f2 = new SetBundleTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
        _jspx_th_fmt_005fsetBundle_005f2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fsetBundle_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
        // The basename is looked up as a resource bundle for the request locale. If none is found,
        // message keys print in the ???key??? form.
        _jspx_th_fmt_005fsetBundle_005f2.setBasename("MessageResources");
        _jspx_th_fmt_005fsetBundle_005f2.doStartTag();
        if (_jspx_th_fmt_005fsetBundle_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fsetBundle_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
            return true;
        }
        _jspx_th_fmt_005fsetBundle_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
        return false;
    }

    /**
     * Writes the Product.Title text under the second XPage tag. It depends on a bundle being in
     * effect when it runs.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f72(javax.servlet.jsp.tagext.JspTag
                                                        _jspx_th_component_005fXPage_005f1,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f72 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f72);
        _jspx_th_fmt_005fmessage_005f72.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f72.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
        _jspx_th_fmt_005fmessage_005f72.setKey("Product.Title");
        _jspx_th_fmt_005fmessage_005f72.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f72.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f72);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f72.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f72);
        return false;
    }

    /**
     * Writes the elaconfig.valid text under the second XPage tag. It follows the same bundle rule
     * as Product.Title.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f73(javax.servlet.jsp.tagext.JspTag
                                                        _jspx_th_component_005fXPage_005f1,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f73 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f73);
        _jspx_th_fmt_005fmessage_005f73.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f73.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
        _jspx_th_fmt_005fmessage_005f73.setKey("elaconfig.valid");
        _jspx_th_fmt_005fmessage_005f73.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f73.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f73.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f73);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f73.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f73);
        return false;
    }

  /**
   * Writes the localized text for key Navigate.Showing. If the bundle has no such key, fmt:message
   * writes the key wrapped in "???" rather than failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f74(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // A fresh tag object is built on each call and released before return, so no tag state carries
    // over between requests.
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f74 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f74);
    _jspx_th_fmt_005fmessage_005f74.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag, because tags resolve their enclosing tag through
    // it.
    _jspx_th_fmt_005fmessage_005f74.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    _jspx_th_fmt_005fmessage_005f74.setKey("Navigate.Showing");
    int _jspx_eval_fmt_005fmessage_005f74 = _jspx_th_fmt_005fmessage_005f74.doStartTag();
    // SKIP_PAGE from doEndTag makes this return true. Every caller then returns true at once, so
    // nothing after this tag is written.
    if (_jspx_th_fmt_005fmessage_005f74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f74.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f74);
      return true;
    }
    // release and then preDestroy run on both exit paths, so the instance is cleaned up whether or
    // not the page continues.
    _jspx_th_fmt_005fmessage_005f74.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f74);
    return false;
  }

  /**
   * Writes FROM_INDEX from request scope. If the attribute is absent, c:out writes nothing.
   */
  private boolean _jspx_meth_c_005fout_005f23(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f23 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f23);
    _jspx_th_c_005fout_005f23.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    // c:out escapes XML characters by default. A value containing "<" or "&" is written as an
    // entity.
    _jspx_th_c_005fout_005f23.setValue("${requestScope.FROM_INDEX}");
    int _jspx_eval_c_005fout_005f23 = _jspx_th_c_005fout_005f23.doStartTag();
    if (_jspx_th_c_005fout_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f23.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f23);
      return true;
    }
    _jspx_th_c_005fout_005f23.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f23);
    return false;
  }

  /**
   * Writes the localized text for key Navigate.TO. The same missing-key rule applies as for
   * Navigate.Showing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f75(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f75 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f75);
    _jspx_th_fmt_005fmessage_005f75.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f75.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    _jspx_th_fmt_005fmessage_005f75.setKey("Navigate.TO");
    int _jspx_eval_fmt_005fmessage_005f75 = _jspx_th_fmt_005fmessage_005f75.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f75.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f75.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f75);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f75.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f75);
    return false;
  }

  /**
   * Writes TO_INDEX from request scope, or nothing when the attribute is absent.
   */
  private boolean _jspx_meth_c_005fout_005f24(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f24 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f24);
    _jspx_th_c_005fout_005f24.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    _jspx_th_c_005fout_005f24.setValue("${requestScope.TO_INDEX}");
    int _jspx_eval_c_005fout_005f24 = _jspx_th_c_005fout_005f24.doStartTag();
    if (_jspx_th_c_005fout_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f24.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f24);
      return true;
    }
    _jspx_th_c_005fout_005f24.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f24);
    return false;
  }

  /**
   * Writes the localized text for key Navigate.OF.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f76(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f76 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f76);
    _jspx_th_fmt_005fmessage_005f76.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f76.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    _jspx_th_fmt_005fmessage_005f76.setKey("Navigate.OF");
    int _jspx_eval_fmt_005fmessage_005f76 = _jspx_th_fmt_005fmessage_005f76.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f76.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f76);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f76.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f76);
    return false;
  }

  /**
   * Writes TOTAL_RECORDS from request scope, or nothing when the attribute is absent.
   */
  private boolean _jspx_meth_c_005fout_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f25 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f25);
    _jspx_th_c_005fout_005f25.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    _jspx_th_c_005fout_005f25.setValue("${requestScope.TOTAL_RECORDS}");
    int _jspx_eval_c_005fout_005f25 = _jspx_th_c_005fout_005f25.doStartTag();
    if (_jspx_th_c_005fout_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f25.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f25);
      return true;
    }
    _jspx_th_c_005fout_005f25.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f25);
    return false;
  }

  /**
   * Picks the link layout. The c:when below renders when its test holds. c:otherwise renders only
   * when no c:when of this choose matched, so at most one of the two produces output.
   */
  private boolean _jspx_meth_c_005fchoose_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f3 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f3);
    _jspx_th_c_005fchoose_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
    int _jspx_eval_c_005fchoose_005f3 = _jspx_th_c_005fchoose_005f3.doStartTag();
    // The body runs only if the choose tag did not return SKIP_BODY.
    if (_jspx_eval_c_005fchoose_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n    ");
        out.write("\n   \n    ");
        // A true result means a nested tag requested SKIP_PAGE. Returning immediately also skips
        // doEndTag, release and preDestroy for this choose.
        if (_jspx_meth_c_005fwhen_005f4(_jspx_th_c_005fchoose_005f3, _jspx_page_context))
          return true;
        out.write("\n                                    \n                        ");
        // This branch runs after the c:when, since the choose tag has to know whether a c:when
        // already matched.
        if (_jspx_meth_c_005fotherwise_005f2(_jspx_th_c_005fchoose_005f3, _jspx_page_context))
          return true;
        out.write("\n                                    ");
        // The loop repeats only on EVAL_BODY_AGAIN. Otherwise the body is written once.
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fchoose_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f3);
      return true;
    }
    _jspx_th_c_005fchoose_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f3);
    return false;
  }

  /**
   * Renders the Previous and Next cells in one table row when SPN equals '0'.
   */
  private boolean _jspx_meth_c_005fwhen_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f4 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f4);
    _jspx_th_c_005fwhen_005f4.setPageContext(_jspx_page_context);
    // A c:when must sit directly inside a c:choose. Giving it any other parent makes doStartTag
    // throw a JspTagException.
    _jspx_th_c_005fwhen_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f3);
    // If SPN is absent, the test is false and the c:otherwise branch renders instead.
    _jspx_th_c_005fwhen_005f4.setTest("${requestScope.SPN =='0'}");
    int _jspx_eval_c_005fwhen_005f4 = _jspx_th_c_005fwhen_005f4.doStartTag();
    if (_jspx_eval_c_005fwhen_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Previous is written before Next, so when both appear, Previous is the left cell.
        out.write("\n                           <table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">\n                            <tr> \n                                ");
        // Either cell may be left out. On page 1 of 1 neither is written and the row stays empty.
        if (_jspx_meth_c_005fif_005f7(_jspx_th_c_005fwhen_005f4, _jspx_page_context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f8(_jspx_th_c_005fwhen_005f4, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f4);
      return true;
    }
    _jspx_th_c_005fwhen_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f4);
    return false;
  }

  /**
   * Previous link, shown only when PAGE_NUMBER is greater than 1.
   */
  private boolean _jspx_meth_c_005fif_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f7 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f7);
    _jspx_th_c_005fif_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f4);
    // Worked example: PAGE_NUMBER 1 gives no Previous link and PAGE_NUMBER 2 gives one. A missing
    // PAGE_NUMBER makes the comparison false, so no link.
    _jspx_th_c_005fif_005f7.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f7 = _jspx_th_c_005fif_005f7.doStartTag();
    if (_jspx_eval_c_005fif_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The href is PREVIOUS_LINK followed directly by "&uniqueId=". The link value is therefore
        // expected to carry its own query string already.
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f26(_jspx_th_c_005fif_005f7, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f27(_jspx_th_c_005fif_005f7, _jspx_page_context))
          return true;
        // Only the Previous link adds prev=1. The Next link below has no direction flag.
        out.write("&prev=1\" onClick=\"customizeURL(this)\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        // The tooltip text comes from Navigate.PreviousTitle. The alt text stays the fixed word
        // "Previous".
        if (_jspx_meth_fmt_005fmessage_005f77(_jspx_th_c_005fif_005f7, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                    <!--td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td-->\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f7);
      return true;
    }
    _jspx_th_c_005fif_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f7);
    return false;
  }

  /**
   * Writes PREVIOUS_LINK from request scope into the href. If the attribute is absent, nothing is
   * written and the href starts with "&uniqueId=".
   */
  private boolean _jspx_meth_c_005fout_005f26(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f26 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f26);
    _jspx_th_c_005fout_005f26.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f7);
    _jspx_th_c_005fout_005f26.setValue("${requestScope.PREVIOUS_LINK}");
    int _jspx_eval_c_005fout_005f26 = _jspx_th_c_005fout_005f26.doStartTag();
    if (_jspx_th_c_005fout_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f26.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f26);
      return true;
    }
    _jspx_th_c_005fout_005f26.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f26);
    return false;
  }

  /**
   * Echoes the uniqueId request parameter into the link, so paging keeps the same id.
   */
  private boolean _jspx_meth_c_005fout_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f27 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f27);
    _jspx_th_c_005fout_005f27.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f7);
    // A missing parameter writes nothing, which leaves "uniqueId=" with an empty value. c:out
    // escapes the value by default.
    _jspx_th_c_005fout_005f27.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f27 = _jspx_th_c_005fout_005f27.doStartTag();
    if (_jspx_th_c_005fout_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f27.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f27);
      return true;
    }
    _jspx_th_c_005fout_005f27.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f27);
    return false;
  }

  /**
   * Tooltip for the Previous image, from key Navigate.PreviousTitle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f77(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f77 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f77);
    _jspx_th_fmt_005fmessage_005f77.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f77.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f7);
    _jspx_th_fmt_005fmessage_005f77.setKey("Navigate.PreviousTitle");
    int _jspx_eval_fmt_005fmessage_005f77 = _jspx_th_fmt_005fmessage_005f77.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f77.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f77.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f77);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f77.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f77);
    return false;
  }

  /**
   * Next link, shown whenever PAGE_NUMBER differs from TOTAL_PAGES.
   */
  private boolean _jspx_meth_c_005fif_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f8 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f8);
    _jspx_th_c_005fif_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f4);
    // Worked example: page 2 of 3 shows Next and page 3 of 3 hides it. If only one of the two
    // attributes is set, they differ and Next is shown. If both are absent, they are equal and
    // Next is hidden.
    _jspx_th_c_005fif_005f8.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f8 = _jspx_th_c_005fif_005f8.doStartTag();
    if (_jspx_eval_c_005fif_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                      <td width=\"20\" height=\"13\"><a href=\"");
        // The href is built the same way as Previous. Whatever writes the link value (the method
        // is named for NEXT but is not shown here) must supply the query string, since
        // "&uniqueId=" follows directly.
        if (_jspx_meth_c_005fout_005f28(_jspx_th_c_005fif_005f8, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f29(_jspx_th_c_005fif_005f8, _jspx_page_context))
          return true;
        // No prev flag is added here. The target tells Next from Previous only by that flag's
        // absence.
        out.write("\" onClick=\"customizeURL(this)\"><img class=\"next\" src=\"images/spacer.gif\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f78(_jspx_th_c_005fif_005f8, _jspx_page_context))
          return true;
        out.write("\"></a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f8);
      return true;
    }
    _jspx_th_c_005fif_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f8);
    return false;
  }

  /**
   * Writes requestScope.NEXT_LINK through c:out. It returns true only when the tag asks to skip
   * the rest of the page, and every caller must then return true at once without writing anything
   * more.
   */
  private boolean _jspx_meth_c_005fout_005f28(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    // postConstruct must run before any setter, so the handler is fully initialized before it
    // receives its page context, parent and attributes.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(jspPageContext);
    // The parent is the enclosing tag passed in by the caller. Tags that look up their ancestors,
    // such as fmt:message looking for a bundle, depend on it being the real enclosing tag.
    _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    // The value is an EL expression, evaluated only when doStartTag runs. By default c:out escapes
    // XML characters, so a "&" inside the link comes out as "&amp;", which is valid inside the
    // href attribute.
    _jspx_th_c_005fout_005f7.setValue("${requestScope.NEXT_LINK}");
    int _jspx_eval_c_005fout_005f7 = _jspx_th_c_005fout_005f7.doStartTag();
    // doEndTag decides whether the page goes on. SKIP_PAGE is the only result that stops
    // rendering. Any other value falls through to cleanup and returns false.
    if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  /**
   * Writes the uniqueId request parameter so that it carries over into the next link.
   */
  private boolean _jspx_meth_c_005fout_005f29(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f8.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    // This reads the parameter from the current request, so a request without uniqueId produces an
    // empty value after "uniqueId=".
    _jspx_th_c_005fout_005f8.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f8 = _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  /**
   * Writes the localized title for the Next link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f78(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f20.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    // The key is looked up in the bundle in scope. A key that is missing renders as
    // "???Navigate.NextTitle???" instead of raising an error.
    _jspx_th_fmt_005fmessage_005f20.setKey("Navigate.NextTitle");
    int _jspx_eval_fmt_005fmessage_005f20 = _jspx_th_fmt_005fmessage_005f20.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f20.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f20.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    return false;
  }

  /**
   * Body of the c:otherwise branch. It runs only when no earlier c:when in the same c:choose
   * matched, and it writes the whole paging table: First and Previous, the "Page" label, the page
   * numbers, and then the trailing cells.
   */
  private boolean _jspx_meth_c_005fotherwise_005f2(javax.servlet.jsp.tagext.JspTag chooseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    javax.servlet.jsp.JspWriter out = jspPageContext.getOut();

    // c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f2 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f2);
    _jspx_th_c_005fotherwise_005f2.setPageContext(jspPageContext);
    _jspx_th_c_005fotherwise_005f2.setParent((javax.servlet.jsp.tagext.Tag) chooseTag);
    int _jspx_eval_c_005fotherwise_005f2 = _jspx_th_c_005fotherwise_005f2.doStartTag();
    // SKIP_BODY means this branch was not chosen, so the table is left out entirely.
    if (_jspx_eval_c_005fotherwise_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> \n                                ");
        // Each nested step writes to the same "out" in sequence. A true result means the page was
        // cut short, so nothing after it may be written.
        if (_jspx_meth_c_005fif_005f9(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write("\n                \n                                <td nowrap class=\"bodytext\">");
        if (_jspx_meth_fmt_005fmessage_005f81(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write(" :</td>\n\n                                ");
        if (_jspx_meth_c_005fforEach_005f1(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write("\n                                ");
        // Trailing cells come after the page numbers, so the navigation reads left to right.
        if (_jspx_meth_c_005fif_005f10(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                                    ");
        // The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN, and for c:otherwise
        // that means it runs once.
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f2);
      return true;
    }
    _jspx_th_c_005fotherwise_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f2);
    return false;
  }

  /**
   * Writes the First and Previous cells and a separator, but only when the page number is above 1.
   * It returns true if any nested tag asks to skip the page.
   */
  private boolean _jspx_meth_c_005fif_005f9(javax.servlet.jsp.tagext.JspTag otherwiseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    javax.servlet.jsp.JspWriter out = jspPageContext.getOut();

    // c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f3 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fif_005f3.setPageContext(jspPageContext);
    _jspx_th_c_005fif_005f3.setParent((javax.servlet.jsp.tagext.Tag) otherwiseTag);
    // First and Previous appear only after page 1. With PAGE_NUMBER 1 nothing is written, and with
    // PAGE_NUMBER 3 both links and the separator are written.
    _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
    if (_jspx_eval_c_005fif_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The literal fragments and tag outputs are written in this order to build one attribute
        // value. Reordering them splits the href or title across the wrong quotes.
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f30(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        // Only "&uniqueId=" is appended after the link, so FIRST_LINK must already carry a query
        // string. A link such as "view.do?page=1" becomes "view.do?page=1&uniqueId=42".
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f31(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        // The localized title goes inside title="...". Here c:out escaping does not apply, because
        // fmt:message writes its text as it is.
        out.write("\"><img class=\"first\" src=\"images/spacer.gif\" alt=\"First\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f79(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        out.write("\"></a></td>\n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f32(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        // The same rule applies to PREVIOUS_LINK: it must already contain "?" because only an "&"
        // parameter is appended to it.
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f33(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        out.write("\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f80(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        out.write("\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
      return true;
    }
    _jspx_th_c_005fif_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    return false;
  }

  /**
   * Writes requestScope.FIRST_LINK as the href of the First link.
   */
  private boolean _jspx_meth_c_005fout_005f30(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f3.setValue("${requestScope.FIRST_LINK}");
    int _jspx_eval_c_005fout_005f3 = _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Writes uniqueId for the First link.
   */
  private boolean _jspx_meth_c_005fout_005f31(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f4.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f4.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f4 = _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Writes the localized title for the First link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f79(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_fmt_005fmessage_005f18.setKey("Navigate.FirstTitle");
    int _jspx_eval_fmt_005fmessage_005f18 = _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  /**
   * Writes requestScope.PREVIOUS_LINK as the href of the Previous link.
   */
  private boolean _jspx_meth_c_005fout_005f32(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f5.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.PREVIOUS_LINK}");
    int _jspx_eval_c_005fout_005f5 = _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * Writes uniqueId for the Previous link.
   */
  private boolean _jspx_meth_c_005fout_005f33(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f6.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f6 = _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  /**
   * Writes the localized title for the Previous link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f80(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_fmt_005fmessage_005f19.setKey("Navigate.PreviousTitle");
    int _jspx_eval_fmt_005fmessage_005f19 = _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }

  /**
   * Writes the localized "Page" label that comes before the page numbers.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f81(javax.servlet.jsp.tagext.JspTag otherwiseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    _jspx_th_fmt_005fmessage_005f21.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f21.setParent((javax.servlet.jsp.tagext.Tag) otherwiseTag);
    _jspx_th_fmt_005fmessage_005f21.setKey("Navigate.Page");
    int _jspx_eval_fmt_005fmessage_005f21 = _jspx_th_fmt_005fmessage_005f21.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f21.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f21.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    return false;
  }

  /**
   * Loops over the page numbers from FROM_LINK to TO_LINK and hands each one to the nested
   * c:choose. Unlike the other methods, it uses try/catch/finally, so cleanup also happens when an
   * exception is thrown.
   */
  private boolean _jspx_meth_c_005fforEach_005f1(javax.servlet.jsp.tagext.JspTag otherwiseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    javax.servlet.jsp.JspWriter out = jspPageContext.getOut();

    // c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_005fforEach_005f1 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f1);
    _jspx_th_c_005fforEach_005f1.setPageContext(jspPageContext);
    _jspx_th_c_005fforEach_005f1.setParent((javax.servlet.jsp.tagext.Tag) otherwiseTag);
    // begin and end are both inclusive. FROM_LINK 3 and TO_LINK 7 give five passes with pgNumber
    // set to 3, 4, 5, 6 and 7. If end is below begin, the body never runs.
    _jspx_th_c_005fforEach_005f1.setBegin("${requestScope.FROM_LINK}");
    _jspx_th_c_005fforEach_005f1.setEnd("${requestScope.TO_LINK}");
    // pgNumber and index are the names the nested c:choose reads. Renaming them here breaks that
    // lookup.
    _jspx_th_c_005fforEach_005f1.setVar("pgNumber");
    _jspx_th_c_005fforEach_005f1.setVarStatus("index");
    // One-element array so that nested tags can raise this counter in place. It records how many
    // times the writer was pushed with pushBody inside this loop, and the catch block reads it to
    // undo those pushes.
    int[] _jspx_push_body_count_c_005fforEach_005f1 = new int[] { 0 };
    try {
      int _jspx_eval_c_005fforEach_005f1 = _jspx_th_c_005fforEach_005f1.doStartTag();
      if (_jspx_eval_c_005fforEach_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                                    ");
          // The counter array is passed down so that nested tags record their body pushes in it.
          if (_jspx_meth_c_005fchoose_005f4(_jspx_th_c_005fforEach_005f1, jspPageContext, _jspx_push_body_count_c_005fforEach_005f1))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // On SKIP_PAGE the handler is still cleaned up, because the return passes through the
      // finally block.
      if (_jspx_th_c_005fforEach_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Pops every body writer still pushed when the exception hit, so that "out" is the page
      // writer again before doCatch runs. For example, a count of 2 pops twice and then leaves the
      // counter at -1.
      while (_jspx_push_body_count_c_005fforEach_005f1[0]-- > 0)
        out = jspPageContext.popBody();
      // ForEachTag takes the exception through doCatch. Whether it is rethrown is up to the tag,
      // not this method.
      _jspx_th_c_005fforEach_005f1.doCatch(_jspx_exception);
    } finally {
      // Runs on every exit, including the early "return true" inside the loop and the SKIP_PAGE
      // return. The handler is therefore always finalized, released and passed to preDestroy
      // exactly once.
      _jspx_th_c_005fforEach_005f1.doFinally();
      _jspx_th_c_005fforEach_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f1);
    }
    return false;
  }
  /**
   * Renders the cell for one page number inside the enclosing forEach. A true return means a
   * nested tag asked to skip the rest of the page (SKIP_PAGE). Callers must then return at once
   * and write nothing more.
   */
  private boolean _jspx_meth_c_005fchoose_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fforEach_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f4 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    // postConstruct runs before any setter, so injected resources are in place when doStartTag is
    // called.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f4);
    _jspx_th_c_005fchoose_005f4.setPageContext(_jspx_page_context);
    // Setting the parent lets the nested when and otherwise find this choose. The cast requires
    // the enclosing forEach handler to be a classic Tag.
    _jspx_th_c_005fchoose_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f1);
    int _jspx_eval_c_005fchoose_005f4 = _jspx_th_c_005fchoose_005f4.doStartTag();
    if (_jspx_eval_c_005fchoose_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n" +
"                                        ");
        // c:choose renders only the first child whose condition holds. The when for the current
        // page must stay ahead of the otherwise, or every page would come out as a link.
        if (_jspx_meth_c_005fwhen_005f5(_jspx_th_c_005fchoose_005f4, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
          return true;
        out.write("\n" +
"                                        ");
        if (_jspx_meth_c_005fotherwise_005f3(_jspx_th_c_005fchoose_005f4, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
          return true;
        out.write("\n" +
"                                    ");
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f4.doAfterBody();
        // Choose, when, otherwise and if bodies run once. The loop repeats only if doAfterBody
        // returns EVAL_BODY_AGAIN.
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Every tag here is released and then given preDestroy on both the SKIP_PAGE path and the
    // normal path. An exception thrown from the body leaves the instance without these calls.
    if (_jspx_th_c_005fchoose_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f4);
      return true;
    }
    _jspx_th_c_005fchoose_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f4);
    return false;
  }

  /**
   * Renders the current page as plain text rather than a link.
   */
  private boolean _jspx_meth_c_005fwhen_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f4, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f5 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f5);
    _jspx_th_c_005fwhen_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f4);
    // Example: with PAGE_NUMBER 3, the iteration where pgNumber is 3 writes "(3)" and every other
    // page takes the otherwise branch.
    _jspx_th_c_005fwhen_005f5.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
    int _jspx_eval_c_005fwhen_005f5 = _jspx_th_c_005fwhen_005f5.doStartTag();
    if (_jspx_eval_c_005fwhen_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n" +
"                                            <td nowrap >(");
        // The parentheses are the only mark of the current page, since this cell has no anchor.
        if (_jspx_meth_c_005fout_005f34(_jspx_th_c_005fwhen_005f5, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
          return true;
        out.write(")</td>\n" +
"                                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f5);
      return true;
    }
    _jspx_th_c_005fwhen_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f5);
    return false;
  }

  /**
   * The writer from getOut is not kept because OutTag writes through the page context it is given.
   */
  private boolean _jspx_meth_c_005fout_005f34(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f5, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f34 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f34);
    _jspx_th_c_005fout_005f34.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f34.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f5);
    // c:out escapes XML special characters by default, so the number is written as text.
    _jspx_th_c_005fout_005f34.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f34.doStartTag();
    if (_jspx_th_c_005fout_005f34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f34.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f34);
      return true;
    }
    _jspx_th_c_005fout_005f34.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f34);
    return false;
  }

  /**
   * Renders a link for every page except the current one. The link text is the page number and the
   * href is that page's entry in LINKS.
   */
  private boolean _jspx_meth_c_005fotherwise_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f4, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f3 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f3);
    _jspx_th_c_005fotherwise_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f4);
    int _jspx_eval_c_005fotherwise_005f3 = _jspx_th_c_005fotherwise_005f3.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n" +
"                                            <td nowrap class=\"bodyText\"><a href='");
        if (_jspx_meth_c_005fout_005f35(_jspx_th_c_005fotherwise_005f3, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
          return true;
        // The separator is written as "&", never "?". Each LINKS entry must therefore already
        // carry a query string for uniqueId to arrive as a parameter.
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f36(_jspx_th_c_005fotherwise_005f3, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
          return true;
        out.write("' class=\"link\">");
        if (_jspx_meth_c_005fout_005f37(_jspx_th_c_005fotherwise_005f3, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
          return true;
        out.write("</a></td>\n" +
"                                        ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f3);
      return true;
    }
    _jspx_th_c_005fotherwise_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f3);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f35(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f3, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f35 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
    _jspx_th_c_005fout_005f35.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f35.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f3);
    // index.count is 1-based, so the first iteration reads LINKS[0]. Example: on the third pass,
    // count is 3 and the href comes from LINKS[2]. The list must line up one-to-one with the
    // forEach items.
    _jspx_th_c_005fout_005f35.setValue("${requestScope.LINKS[index.count-1]}");
    _jspx_th_c_005fout_005f35.doStartTag();
    if (_jspx_th_c_005fout_005f35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f35.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
      return true;
    }
    _jspx_th_c_005fout_005f35.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f36(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f3, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f36 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
    _jspx_th_c_005fout_005f36.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f36.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f3);
    // The request's uniqueId is written back into every page link so that it survives moving
    // between pages.
    _jspx_th_c_005fout_005f36.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f36.doStartTag();
    if (_jspx_th_c_005fout_005f36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f36.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
      return true;
    }
    _jspx_th_c_005fout_005f36.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f37(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f3, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f37 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
    _jspx_th_c_005fout_005f37.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f37.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f3);
    _jspx_th_c_005fout_005f37.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f37.doStartTag();
    if (_jspx_th_c_005fout_005f37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f37.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
      return true;
    }
    _jspx_th_c_005fout_005f37.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
    return false;
  }

  /**
   * Writes the Next and Last arrows.
   */
  private boolean _jspx_meth_c_005fif_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f10 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f10);
    _jspx_th_c_005fif_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f2);
    // On the last page, Next and Last are both left out, so neither arrow points past TOTAL_PAGES.
    // Example: PAGE_NUMBER 5 with TOTAL_PAGES 5 writes no cells here, while PAGE_NUMBER 4 writes
    // both.
    _jspx_th_c_005fif_005f10.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f10 = _jspx_th_c_005fif_005f10.doStartTag();
    if (_jspx_eval_c_005fif_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n" +
"                                    <td width=\"20\" height=\"13\"><a href=\"");
        // Any true return here leaves the anchor and table cell unclosed. This is acceptable only
        // because the whole page output stops with it.
        if (_jspx_meth_c_005fout_005f38(_jspx_th_c_005fif_005f10, _jspx_page_context))
          return true;
        // As with the page links, NEXT_LINK must already hold a query string for this "&" to start
        // a parameter.
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f39(_jspx_th_c_005fif_005f10, _jspx_page_context))
          return true;
        out.write("\"><img\n" +
"                                    src=\"images/spacer.gif\" class=\"next\" alt=\"Next\" border=\"0\" title=\"");
        // The tooltip text comes from the resource bundle under Navigate.NextTitle. The alt text
        // "Next" stays fixed whatever the locale.
        if (_jspx_meth_fmt_005fmessage_005f82(_jspx_th_c_005fif_005f10, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n" +
"                \n" +
"                                    <td width=\"23\" height=\"13\"><a href=\"");
        // The Last arrow uses the same condition as Next, so either both arrows appear or neither
        // does.
        if (_jspx_meth_c_005fout_005f40(_jspx_th_c_005fif_005f10, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f41(_jspx_th_c_005fif_005f10, _jspx_page_context))
          return true;
        out.write("\"><img\n" +
"                                    src=\"images/spacer.gif\" class=\"last\" alt=\"Last\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f83(_jspx_th_c_005fif_005f10, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n" +
"                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f10);
      return true;
    }
    _jspx_th_c_005fif_005f10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f10);
    return false;
  }

  /**
   * Writes the href of the Next arrow from the request attribute NEXT_LINK.
   */
  private boolean _jspx_meth_c_005fout_005f38(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f38 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
    _jspx_th_c_005fout_005f38.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f38.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f10);
    // c:out escapes XML characters by default, so "&" already in NEXT_LINK is written as "&amp;"
    // inside the attribute.
    _jspx_th_c_005fout_005f38.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f38.doStartTag();
    if (_jspx_th_c_005fout_005f38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f38.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
      return true;
    }
    _jspx_th_c_005fout_005f38.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
    return false;
  }

  /**
   * Writes the uniqueId parameter after the Next link.
   */
  private boolean _jspx_meth_c_005fout_005f39(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f39 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
    _jspx_th_c_005fout_005f39.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f39.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f10);
    _jspx_th_c_005fout_005f39.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f39.doStartTag();
    if (_jspx_th_c_005fout_005f39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f39.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
      return true;
    }
    _jspx_th_c_005fout_005f39.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
    return false;
  }

  /**
   * Looks up a localized string. A key that is missing from the bundle yields the JSTL placeholder
   * form of the key rather than an error.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f82(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f82 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f82);
    _jspx_th_fmt_005fmessage_005f82.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f82.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f10);
    _jspx_th_fmt_005fmessage_005f82.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f82.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f82.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f82.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f82);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f82.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f82);
    return false;
  }

  /**
   * Writes the href of the Last arrow from the request attribute LAST_LINK.
   */
  private boolean _jspx_meth_c_005fout_005f40(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f40 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
    _jspx_th_c_005fout_005f40.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f40.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f10);
    // LAST_LINK is read only while the if test above holds, so it is never written on the last
    // page.
    _jspx_th_c_005fout_005f40.setValue("${requestScope.LAST_LINK}");
    _jspx_th_c_005fout_005f40.doStartTag();
    if (_jspx_th_c_005fout_005f40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f40.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
      return true;
    }
    _jspx_th_c_005fout_005f40.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
    return false;
  }

  /**
   * Writes the uniqueId parameter after the Last link, so both arrows carry the same id as the
   * page links.
   */
  private boolean _jspx_meth_c_005fout_005f41(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f41 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
    _jspx_th_c_005fout_005f41.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f41.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f10);
    _jspx_th_c_005fout_005f41.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f41.doStartTag();
    if (_jspx_th_c_005fout_005f41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f41.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
      return true;
    }
    _jspx_th_c_005fout_005f41.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
    return false;
  }

    /**
     * Writes the localized text for "Navigate.LastTitle". A key missing from the bundle is
     * rendered by JSTL as the key wrapped in question marks, not as an error.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f83(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Lifecycle callbacks must run before any setter, so the tag is fully initialised before
        // it sees the page context or its attributes.
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        _jspx_th_fmt_message_6.setKey("Navigate.LastTitle");
        _jspx_th_fmt_message_6.doStartTag();
        // release and preDestroy are repeated on both exits so the tag is torn down whether or not
        // the page is cut short.
        if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_6.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
          return true;
        }
        _jspx_th_fmt_message_6.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        return false;
    }

    /**
     * The body writes only whitespace, so this tag adds indentation only when the range panel flag
     * holds.
     */
    private boolean _jspx_meth_c_005fif_005f11(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = new org.apache.taglibs.standard.tag.el.core.IfTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_if_8);
        _jspx_th_c_if_8.setPageContext(_jspx_page_context);
        _jspx_th_c_if_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // The flag is compared as a string. An absent attribute is null, which never equals
        // 'true', so the body is skipped.
        _jspx_th_c_if_8.setTest("${RANGE_PANEL_ENABLED == 'true'}");
        int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
        // The body loop repeats only while the tag returns EVAL_BODY_AGAIN, which a conditional
        // tag does not request. The body is therefore written at most once.
        if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("          \n");
            out.write("\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_if_8.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_8);
          return true;
        }
        _jspx_th_c_if_8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_8);
        return false;
    }

    /**
     * Writes the current page number, taken from request scope only. A value with the same name in
     * session or application scope is ignored.
     */
    private boolean _jspx_meth_c_005fout_005f42(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_9);
        _jspx_th_c_out_9.setPageContext(_jspx_page_context);
        _jspx_th_c_out_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // c:out escapes XML characters by default, and a null value writes nothing.
        _jspx_th_c_out_9.setValue("${requestScope.PAGE_NUMBER}");
        _jspx_th_c_out_9.doStartTag();
        if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_9.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_9);
          return true;
        }
        _jspx_th_c_out_9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_9);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f43(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_10);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // Request-scope lower bound of the shown range. It is written as is, with no check against
        // TO_INDEX.
        _jspx_th_c_out_10.setValue("${requestScope.FROM_INDEX}");
        _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_10.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_10);
          return true;
        }
        _jspx_th_c_out_10.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_10);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f44(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_11);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        _jspx_th_c_out_11.setValue("${requestScope.TO_INDEX}");
        _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_11.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_11);
          return true;
        }
        _jspx_th_c_out_11.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_11);
        return false;
    }

    /**
     * Top-level tag, so its parent is null. The raw table is written only when rtab equals 'rtr'.
     * Any other value, or no value, leaves the table out entirely.
     */
    private boolean _jspx_meth_c_005fif_005f12(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_12 = new org.apache.taglibs.standard.tag.el.core.IfTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_if_12);
        _jspx_th_c_if_12.setPageContext(_jspx_page_context);
        _jspx_th_c_if_12.setParent(null);
        _jspx_th_c_if_12.setTest("${rtab == 'rtr'}");
        int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
        if (_jspx_eval_c_if_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\n");
            out.write("<table class=\"greyBox tbl_widget_evenrow rawTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\" id=\"rawTable\">\n");
            out.write("\n");
            // When a nested tag asks to skip the page, this method returns straight away. The
            // closing table markup and this tag's own teardown are then not reached.
            if (_jspx_meth_c_005fforEach_005f2(_jspx_th_c_if_12, _jspx_page_context)) return true;
            out.write("\n");
            out.write("</table>\n");
            int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_if_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_if_12.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_12);
          return true;
        }
        _jspx_th_c_if_12.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_12);
        return false;
    }

    /**
     * Writes one table row per element of ${path}. A null or empty path writes no rows and leaves
     * the table empty.
     */
    private boolean _jspx_meth_c_005fforEach_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_12,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:forEach
        org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_13 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_forEach_13);
        _jspx_th_c_forEach_13.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_12);
        _jspx_th_c_forEach_13.setVar("log");
        _jspx_th_c_forEach_13.setItems("${path}");
        // A one-element array so nested helpers can raise the count of bodies they push. If an
        // exception is thrown, the catch block pops exactly that many and restores the writer that
        // was in use before them.
        int[] _jspx_push_body_count_c_forEach_13 = new int[] { 0 };
        try {
          int _jspx_eval_c_forEach_13 = _jspx_th_c_forEach_13.doStartTag();
          if (_jspx_eval_c_forEach_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\n");
              out.write("<tr >\n");
              out.write("     <td valign=\"middle\" align=\"left\" >");
              // Returning from inside the try still runs the finally block, so the loop tag is
              // released even when the page is cut short.
              if (_jspx_meth_c_005fout_005f45(_jspx_th_c_forEach_13, _jspx_page_context, _jspx_push_body_count_c_forEach_13)) return true;
              out.write("</td>\n");
              out.write("</tr>\n");
              int evalDoAfterBody = _jspx_th_c_forEach_13.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_c_forEach_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
          }
        } catch (java.lang.Throwable _jspx_exception) {
          // Unwind pushed bodies before doCatch. Otherwise output after the failure would go to an
          // orphaned body buffer instead of the page.
          while (_jspx_push_body_count_c_forEach_13[0]-- > 0)
            out = _jspx_page_context.popBody();
          // The loop tag receives the exception through doCatch. Whether the exception propagates
          // further is decided by the tag, not here.
          _jspx_th_c_forEach_13.doCatch(_jspx_exception);
        } finally {
          // doFinally, release and preDestroy run on every path, including normal end, SKIP_PAGE
          // and exceptions.
          _jspx_th_c_forEach_13.doFinally();
          _jspx_th_c_forEach_13.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_forEach_13);
        }
        return false;
    }

    /**
     * Takes the shared push-body counter so that any body pushed here would be counted for
     * unwinding by the enclosing loop.
     */
    private boolean _jspx_meth_c_005fout_005f45(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_13,javax.servlet.jsp.PageContext _jspx_page_context,int[] _jspx_push_body_count_c_forEach_13)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_14);
        _jspx_th_c_out_14.setPageContext(_jspx_page_context);
        _jspx_th_c_out_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_13);
        // "log" is the loop variable set for each element of ${path}, and it is escaped on output
        // like any other c:out value.
        _jspx_th_c_out_14.setValue("${log}");
        _jspx_th_c_out_14.doStartTag();
        if (_jspx_th_c_out_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_14.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
          return true;
        }
        _jspx_th_c_out_14.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
        return false;
    }

    /**
     * Message shown when there is no data to display. It is resolved through the page's current
     * locale and bundle.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f84(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
        _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_18.setParent(null);
        _jspx_th_fmt_message_18.setKey("CompleteData.NoData");
        _jspx_th_fmt_message_18.doStartTag();
        if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_18.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
          return true;
        }
        _jspx_th_fmt_message_18.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f85(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
        _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_19.setParent(null);
        // Label written next to the ${time} value.
        _jspx_th_fmt_message_19.setKey("RawTable.LoadingTime");
        _jspx_th_fmt_message_19.doStartTag();
        if (_jspx_th_fmt_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_19.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
          return true;
        }
        _jspx_th_fmt_message_19.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f46(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_20 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_20);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        _jspx_th_c_out_20.setParent(null);
        // Written with no unit or formatting, so whatever string form ${time} has is shown as is.
        _jspx_th_c_out_20.setValue("${time}");
        _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_20.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_20);
          return true;
        }
        _jspx_th_c_out_20.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_20);
        return false;
    }

    /**
     * Writes ${HEADER}, looked up in page, request, session and then application scope. The first
     * match wins.
     */
    private boolean _jspx_meth_c_005fout_005f47(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_23 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_23);
        _jspx_th_c_out_23.setPageContext(_jspx_page_context);
        _jspx_th_c_out_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        _jspx_th_c_out_23.setValue("${HEADER}");
        _jspx_th_c_out_23.doStartTag();
        if (_jspx_th_c_out_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_23.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_23);
          return true;
        }
        _jspx_th_c_out_23.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_23);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f48(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_25 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_25);
        _jspx_th_c_out_25.setPageContext(_jspx_page_context);
        _jspx_th_c_out_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // Same scope search as HEADER. A missing VALUE renders as an empty string, not "null".
        _jspx_th_c_out_25.setValue("${VALUE}");
        _jspx_th_c_out_25.doStartTag();
        if (_jspx_th_c_out_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_25.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_25);
          return true;
        }
        _jspx_th_c_out_25.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_25);
        return false;
    }

    /**
     * Top-level message for "WebPage.Demo.NAMess". Like the other messages, it is written as plain
     * text wherever the caller places it.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f86(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
        _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_26.setParent(null);
        _jspx_th_fmt_message_26.setKey("WebPage.Demo.NAMess");
        _jspx_th_fmt_message_26.doStartTag();
        if (_jspx_th_fmt_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_26.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
          return true;
        }
        _jspx_th_fmt_message_26.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
        return false;
    }
}

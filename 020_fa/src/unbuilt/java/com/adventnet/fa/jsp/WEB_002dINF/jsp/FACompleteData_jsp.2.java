package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.la.SearchGroup;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.increments.PageNavigationXTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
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

/**
 * Generated JSP servlet for the complete-data report page. It resolves the report building block,
 * runs its query, and writes the search bar, the paging control and the data table.
 */
public final class FACompleteData_jsp extends HttpJspBase
    implements JspSourceDependent {

        private static List rangeList = Arrays.asList(new Integer[]{new Integer(5), new Integer(10), new Integer(20), new Integer(25),new Integer(50), new Integer(75), new Integer(100), new Integer(150), new Integer(200)});
private DNSResolverThread completeIpDNSHash = DNSResolverThread.getInstance();
  


  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();


  private AnnotationProcessor _jsp_annotationprocessor;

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
      
      out.write("<!-- $Id$-->\n\n\n\n\n");
      String source = null;
      try {
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write("\n\n<html>\n<head>\n");
  	String productName = LaUtil.getProductName();
	
      out.write("\n<title>");
      out.print(productName);
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/jquery.js\"></SCRIPT>\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/fwascript.js\"></SCRIPT>\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/FAUtils.js\"></SCRIPT>\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/LAUtils.js\"></SCRIPT>\n<script language=\"JavaScript\" src=\"javascript/dynlayer.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/drag.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\t\nfunction showCompleteDNSLayer(urlname)\n{\n\n\tdocument.getElementById('resCompleteDNSDiv').style.display = \"block\";\t\n\tdocument.getElementById('resCompleteDNS').src = urlname;\n\tvar resCompleteDNSDiv = new DynLayer(\"resCompleteDNSDiv\");\n\tdrag.add(resCompleteDNSDiv);\n        initMouseEvents();\n\t\n}\n\nfunction closeLayer()\n{\n\tdocument.getElementById('resCompleteDNS').src = \"resolveDNSStatus.do?stopDNS=true\";\n\tdocument.getElementById('resCompleteDNSDiv').style.display = \"none\";\n\tvar currentUrl = location.href;\n");
      out.write("\tlocation.href = currentUrl+\"&flushCache=true\";\n}\n\nfunction MM_callJS(jsStr) \n{ \n  return eval(jsStr)\n}\n\nfunction showToolTip(divid,currobj,tooltip) \n{\n    var expandObj = getObj('expanddiv');\n    if(document.all)\n    {\n        expandObj.innerHTML=tooltip;\n    }\n    else\n    {\n        expandObj.innerHTML=tooltip;\n    }\n    \n    var divobj = getObj(divid);\n    divobj.style.top=findPosY(currobj)-10;\n    var xpos = findPosX(currobj)-3*tooltip.length;\n    if(xpos <10)\n    {\n        xpos=10;\n    }\n    divobj.style.left=xpos;\n}\n\nfunction hideToolTip(divid,currobj) \n{\n\tgetObj(divid).style.top=\"-1000px\"\n\tgetObj(divid).style.left=\"-1000px\"\n}\n\nfunction submitSearchPage()\n{\n\t//alert(\"called me ....\");\n\tvar groupByColumn = document.completeData.groupBy.value;\n\t//alert(\"GroupBy Column is \"+groupByColumn);\n\t//var currentUrl = location.href;\t\n\tvar currentUrl = removeCdCountFromURL(location.href); \t//No I18N\n\tvar index = currentUrl.indexOf(\"groupBy\");\t//No I18N\n\tvar patIndex = groupByColumn.indexOf(\"PATINDEX\")\t//No I18N\n\n\tif( index == -1 ) \n");
      out.write("\t{\n\t\tif(patIndex > 0)\n\t\t{\n\t\t\tcompleteHref = currentUrl+\"&groupBy=PATINDEX\";\t//No I18N\n\t\t}else\t//No I18N\n\t\t{\n\t\t\tcompleteHref = currentUrl+\"&groupBy=\"+groupByColumn; //No I18N\t\n\t\t}\n\t}else {\n\t\tindex = index -1;\n\t\tvar grpStart = currentUrl.substring(0,index);\n\t\tvar grpEndIndex = currentUrl.indexOf(\"&\",index+2);\n\t\tif( grpEndIndex == -1 ){ grpEndIndex = currentUrl.length;}\n\t\tvar grpEnd = currentUrl.substring(grpEndIndex,currentUrl.length);\n\t\tif(patIndex > 0)\n\t\t{\n\t\t\tcompleteHref = grpStart +\"&groupBy=PATINDEX\"+grpEnd;\t//No I18N\n\t\t}else\t//No I18N\n\t\t{\n\t\t\tcompleteHref = grpStart +\"&groupBy=\"+groupByColumn+grpEnd;\t//No I18N\n\t\t}\n\t}\n\t//alert(completeHref);\n\tlocation.href = completeHref;\n}\n\nfunction callSearch()\n{\n\tvar str = document.completeData.criteria.value;\n\t//NOTE: If have checked for the default string in english alone as its not I18N'ed right now.\n\tif( !(str.length > 0 && (str.valueOf() != 'Search'.valueOf())) ){ //NO I18N\n\t\talert(\"");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn false;\n\t}\n\t//alert(str);\n\t//var currentUrl = location.href;\n\tvar currentUrl = removeCdCountFromURL(location.href);\t//No I18N\n\t//alert(\"currentUrl1...:\" +currentUrl);\n\t\n\tvar index = currentUrl.indexOf(\"cdSearch\");\n\tif( index == -1 ) \n\t{\n\t\tcompleteHref = currentUrl+\"&cdSearch=\"+str; \n\t}\n\telse \n\t{\n\t\tindex = index -1;\n\t\tvar grpStart = currentUrl.substring(0,index);\n\t\tvar grpEndIndex = currentUrl.indexOf(\"&\",index+2);\n\t\tif( grpEndIndex == -1 ){ grpEndIndex = currentUrl.length;}\n\t\tvar grpEnd = currentUrl.substring(grpEndIndex,currentUrl.length);\n\t\tcompleteHref = grpStart +\"&cdSearch=\"+str+grpEnd;\n\t}\n\t//alert(completeHref);\n\tlocation.href = completeHref+\"&innerSearch=true\";\n}\n\nfunction removeCdCountFromURL(cdUrl)\n{\n\tvar returnUrl = cdUrl;\t\t//No I18N\n\n\t//var re = new RegExp(\"cdCount=[\\d]+&?\", \"g\");\n\tvar re = /cdCount=[\\d]+&?/gi;\t//No I18N\n\tif(cdUrl.match(re))\t//No I18N\n\t{\n\t\treturnUrl = cdUrl.replace(re, \"\");\t//No I18N\n\t}\n\t\n\treturn returnUrl;\t//No I18N\n}\n\nfunction linkToNoCriteria()\n{\n\tvar currentUrl = location.href;\n");
      out.write("\tvar startIndex = currentUrl.indexOf(\"&cdSearch=\");\n\tvar nextAmpIndex = currentUrl.indexOf(\"&\",startIndex+2);\n\tvar redirectUrl;\n\tif( nextAmpIndex == -1 )\n\t{ \n\t\tredirectUrl = currentUrl.substring(0,startIndex);\n\t}\n\telse \n\t{\n\t\tredirectUrl = currentUrl.substring(0,startIndex)+ currentUrl.substring(nextAmpIndex,currentUrl.length);\t\n\t}\n\t//alert(\"redirectUrl.......\"+ redirectUrl);\n\tlocation.href = redirectUrl+\"&innerSearch=true\";\n}\n\nfunction submitCDPage()\n{\n\tcallSearch();\n\treturn false;\n}\n\n</script>\n\n");
      out.write("\n\n</head>\n\n\n\n\n\n<div id=\"securediv\" class=\"expandmsg\"><table cellpadding=\"0\" cellspacing=\"0\" width=\"100px\" border=\"0\"><tr><td > <div id=expanddiv>  </div> </td></tr></table></div>\n\n<div id=\"resCompleteDNSDiv\" style=\"z-index:20;display:none\">\n<table width=\"380\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" class=\"layerOuter\">\n  <tr>\n    <td class=\"layerBanner\">");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</td>\n  </tr>\n  <tr>\n    \t<td class=\"layerMnBg\" align=\"center\" valign=\"top\"><iframe id=\"resCompleteDNS\" name=\"resCompleteDNS\"  src=\"about:blank\"  scrolling=\"no\" align=\"middle\" frameborder=\"0\" height=\"195\" width=\"95%\"></iframe></td>\n  </tr> \n  <tr>\n    <td align=\"center\" valign=\"middle\" class=\"layerbotBg\"><input type=\"button\" name=\"close\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\" OnClick=\"closeLayer()\"></td>\n  </tr>\n</table>\n</div>\n\n<body onload=\"return window.focus()\">\n\n<form name=\"completeData\" method=\"POST\" action=\"\" onSubmit=\"return submitCDPage()\">\n");
      
String RBBNameTitleKey = null;
List RBBTitleList = new ArrayList(); 
    request.getParameterMap().remove("eeFwdJsp");
    request.getParameterMap().remove("wtahsm");
    List userDNSSessionList = new ArrayList();
    session.setAttribute("userDNSSession",userDNSSessionList);
    request.getParameterMap().remove("eeFwdJsp");
    String baseurl = "./mindex.do?url=cd&";
    if(request.getParameter("baseurl") != null)
    {
        baseurl = request.getParameter("baseurl");
        request.setAttribute("gLinkGeneratorBaseURL", baseurl);
        if(baseurl.indexOf("?") < 0)
        {
            baseurl = baseurl+"?";
        }
        else if(!baseurl.endsWith("&"))
        {
            baseurl=baseurl+"&";
        }
    }

    if(request.getParameter("uniquereport") != null && "true".equals(request.getParameter("uniquereport")))
    {
        baseurl = "./uniquereport.do?url=cd&";
    }

    System.currentTimeMillis();
    String groupBy = request.getParameter("groupBy"); 
    String isSearchResultPage = request.getParameter("isSearchResultPage");
    
    if("true".equals(isSearchResultPage))
    {
        baseurl = "./cd.do?completeData=true&isSearchResultPage=true&";
    }
    
    String crt = request.getParameter("RBBORDERID");
    String colName = "ORDERID";

    if(crt == null){

        crt = request.getParameter("rbbname") != null ? request.getParameter("rbbname") : request.getParameter("RBBNAME");
        colName = "RBBNAME";
    }
    Criteria criteria=null;
    if(crt == null){
        crt = request.getParameter("rbbgid") != null ? request.getParameter("rbbgid") : request.getParameter("RBBGID");
        colName = "RBBGID";
        if(crt == null)
        {
            crt = request.getParameter("rbbgname") != null ? request.getParameter("rbbgname") : request.getParameter("RBBGNAME");
            colName = "RBBGNAME";
        }
        criteria = new Criteria(new Column("ReportBuildingBlockGroup",colName),crt,0);
    }
    else {
        criteria = new Criteria(new Column("ReportBuildingBlock",colName),crt,0); 
    }

    DataObject dobj =null;
    if(!"true".equals(isSearchResultPage))
    {
        SelectQuery sq=QueryConstructor.getForPersonality("RBB",criteria);
        sq.addSelectColumn(new Column("LINKINGRBBGTable","*"));
        sq.addSelectColumn(new Column("LINKINGRBBTable","*"));
        sq.addJoin(new Join(new Table("RBBGraphOptions"),new Table("ReportBuildingBlockGroup","LINKINGRBBGTable"),new String[]{"LINKINGRBBGNAME"},new String[]{"RBBGNAME"},1));
        sq.addJoin(new Join(new Table("RBBGraphOptions"),new Table("ReportBuildingBlock","LINKINGRBBTable"),new String[]{"LINKINGRBBNAME"},new String[]{"RBBNAME"},1));
        dobj =DataAccess.get(sq);
    }
    else
    {
        String mode = request.getParameter("sMode");
        if("adv".equals(mode))
        {
            String tableName = request.getParameter("rbbname");
            try
            {
                DataObject reportQueries = (DataObject)session.getAttribute("reportQueries");
                Criteria advCrt = new Criteria(new Column("ReportBuildingBlock","RBBNAME"),tableName,0);
                Row advRow = reportQueries.getRow("ReportBuildingBlock",advCrt);
                dobj = reportQueries.getDataObject(reportQueries.getTableNames(), advRow);
            }
            catch(DataAccessException dExp)
            {
                dExp.printStackTrace();
            }
        }
        else
        {
            dobj = SearchGroup.getInstance().getDOForRBB(crt);
        }
        request.setAttribute("searchRBB",dobj);
        request.setAttribute("isSearchResultPage","true");
    }
    String sqlString = null;
    Iterator rbbItr = dobj.getRows("ReportBuildingBlock");
    while(rbbItr.hasNext())
	{ 
        
        Row r=(Row)rbbItr.next();
        String rbbname = (String)r.get("RBBNAME");
        String rbb_title = (String) r.get("TITLE");
        sqlString = (String)r.get("SQLSTRING");
		String rbb_description = (String) r.get("DESCRIPTION");
        String rbb_type = (String)r.get("DISPLAYTYPE");
        RBBTitleList = getParamValueList(rbb_title,request);
        RBBNameTitleKey = rbbname +".RBBTitle";

        Row graphRow = null;
        if(dobj.containsTable("RBBGraphOptions") ){
            graphRow = dobj.getFirstRow("RBBGraphOptions", r);
        }

        if(rbb_title != null )rbb_title = replaceString(rbb_title,request);
        if(rbb_description != null) rbb_description = replaceString(rbb_description,request);
        
        String [] arr = {"PAGE_NUMBER", "FROM_INDEX","TO_INDEX", "RANGE", "completeData","orderBy","mode","rbbname"};
        List list = Arrays.asList(arr);
        Enumeration it = request.getParameterNames();
        StringBuffer parameterBuffer = new StringBuffer(baseurl);
        parameterBuffer.append("completeData=true&");
        while(it.hasMoreElements())
        {
            String header = (String)it.nextElement();
            if(!list.contains(header)){
                parameterBuffer.append(URLEncoder.encode(header));
                parameterBuffer.append("=");
                String val = request.getParameter(header);
                parameterBuffer.append(URLEncoder.encode(val));
                parameterBuffer.append("&");
            }
        }

        String cdCount = null;
        if(request.getParameter("cdCount") != null)
        {
            cdCount = request.getParameter("cdCount");
        }
      
      out.write("\n<div id=\"sBH\">\n  <table border=\"0\" width=\"100%\">\n    <tr>\n      <td class=\"naviBg\"> <a href=\"javascript:history.go(-1)\">\n        ");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\n        </a>&nbsp; </td>\n    </tr>\n  </table>\n</div>\n\n");
      
            if (!"false".equals(request.getParameter("close"))) {
      
      out.write(" \n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \t\t\n\t\t    ");
 
            String liveUrl = request.getParameter("url");
            if(!"lastdaydrilldown".equals(liveUrl))
            {
                if("home".equals(session.getAttribute("tab")) && request.getParameter("trafficDrilldown") == null){
      
      out.write("\n\t\t\t<td valign=\"middle\" width=\"2%\" style=\"height:31px;\"><a href=\"javascript:history.go(-1)\">");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("</a>&nbsp; >></td>\t\t\t\t\t");
     }
      out.write("\t    \n       \t  <td class=\"pageHdr\" width=\"54%\" align=\"left\" valign=\"middle\" >\n\t ");
 try {
                    if(RBBTitleList != null && RBBTitleList.size() > 0) {
                        if(RBBTitleList.size() == 1) {    
                           String replaceValue1 = (String) RBBTitleList.get(0);  
                           
      out.write("\n\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f1 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent(null);
      _jspx_th_bean_005fmessage_005f1.setKey(RBBNameTitleKey );
      _jspx_th_bean_005fmessage_005f1.setArg0( replaceValue1 );
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
        return;
      }
      _jspx_th_bean_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
      out.write("\n\t\t\t\t\t\t");
                        } else if(RBBTitleList.size() == 2) {
                            String replaceValue1 = (String) RBBTitleList.get(0);
                            String replaceValue2 = (String) RBBTitleList.get(1);
                            
      out.write("\n\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f2 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent(null);
      _jspx_th_bean_005fmessage_005f2.setKey(RBBNameTitleKey );
      _jspx_th_bean_005fmessage_005f2.setArg0( replaceValue1 );
      _jspx_th_bean_005fmessage_005f2.setArg1( replaceValue2 );
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
        return;
      }
      _jspx_th_bean_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f2);
      out.write("\n\t\t\t\t\t\t");
                        } else if(RBBTitleList.size() == 3) {
                            String replaceValue1 = (String) RBBTitleList.get(0);
                            String replaceValue2 = (String) RBBTitleList.get(1);
                            String replaceValue3 = (String) RBBTitleList.get(2);
                            
      out.write("\n\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f3 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f3);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent(null);
      _jspx_th_bean_005fmessage_005f3.setKey(RBBNameTitleKey );
      _jspx_th_bean_005fmessage_005f3.setArg0( replaceValue1 );
      _jspx_th_bean_005fmessage_005f3.setArg1( replaceValue2 );
      _jspx_th_bean_005fmessage_005f3.setArg2( replaceValue3 );
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f3);
        return;
      }
      _jspx_th_bean_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f3);
      out.write("\n\t\t\t\t\t\t");
                        } 
                    } else {
      
      out.write("\n\t\t\t\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f4 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f4);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent(null);
      _jspx_th_bean_005fmessage_005f4.setKey(RBBNameTitleKey );
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f4);
        return;
      }
      _jspx_th_bean_005fmessage_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f4);
      out.write("\n\t\t\t\t\t");
                    }         
                } catch(Exception e) {
      
      out.write("\t\t\t\t\n\t\t\t\t\t");
      out.print(rbb_title);
      out.write("\n\t\t\t\t\t");
     }
            }
                
      out.write(" \n\t\t  ");
 if("true".equals(request.getParameter("enableGroupBy"))){
      
      out.write("\t  \n\t\t  &nbsp;&nbsp;&nbsp;<span class=\"normalTxt\">");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      out.write(" : </span>\n\t\t  \t\t<select name=\"groupBy\" class=\"repCombo\" onChange=\"submitSearchPage()\">\n\t\t\t\t\t");
 if (groupBy != "") {
      
      out.write(" <option value=\"None\"> ");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write(" </option> ");
 } else {
      
      out.write("<option value=\"None\" selected> ");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write(" </option>");
 } 
      
				List groupbyColumns = new ArrayList();
				List displayColumns = new ArrayList();	
			        boolean isMSSQL = "mssql".equals(System.getProperty("DBType","mysql"));
				
				if(isMSSQL)
				{
					List mssqlList = getMSSQLColumnList(sqlString);
					groupbyColumns = (List)mssqlList.get(0);
					displayColumns = (List)mssqlList.get(1);
				}else
				{
		   			groupbyColumns = getGroupByColumns(sqlString);
					displayColumns = groupbyColumns;
				}
                                if(groupbyColumns != null){
                                    int size = groupbyColumns.size();
                                    ResourceBundle messages =  ResourceBundle.getBundle("MessageResources");
                                    for(int i=0; i<size; i++){
					String columnName = ((String)groupbyColumns.get(i));
					if("PATINDEX".equals(groupBy) && columnName.indexOf("PATINDEX") > 0) {
						groupBy = columnName;
					}
					String displayName = ((String)displayColumns.get(i));
					try{
						displayName = messages.getString(displayName);
					}catch(Exception e){}
                            
      out.write(" <option value=\"");
      out.print(columnName);
      out.write("\"\n\t\t\t\t\t");
 if(columnName.equals(groupBy)) { 
      out.write("selected");
      }
      
      out.write("\t\n\t\t\t\t\t\t>");
      out.print(displayName);
      out.write("</option>\n\t\t\t\t\t\t");
} 
      
      out.write("\n\t\t\t\t\t");
}
       
      out.write("\t\t\n\t\t\t\t</select>\n\t\t  </td>\n\t\t  ");


	}

        if(request.getParameter("hideTime") ==  null)
        {    
      out.write("\n         \n\t  \t");
        }
      
      out.write("\n        </tr>\n      </table>\n\t  ");
 } 
      
      out.write("\n      \n<table width=\"100%\" border=\"0\" ");
 if(!"advsRes".equals(request.getParameter("sfrom"))) { 
      out.write(" class=\"tblHdrMinSettings\"");
}
      out.write(" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td align=\"left\" valign=\"top\">\n  \t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t<tr>\n    <th ");
 if(!"advsRes".equals(request.getParameter("sfrom"))) { 
      out.write(" class=\"headerTexture1\"");
}
      out.write('>');
      out.write("\t\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n\t\t");
 
            		String enableSearch = request.getParameter("enableSearch");
            		String completeDataSearchCrt = null;
			
			if(!"false".equals(enableSearch))
			{
			
      out.write("\t\t\n\t\t\n\t\t\t");

                completeDataSearchCrt = request.getParameter("cdSearch");
			
      out.write("\n\t\t\t<td align=\"left\" width=\"50%\"> \n\t\t\t\t<!--span class=\"hlpText\">");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write(" : &nbsp;</span-->\n\t\t\t\t\n                <span class=\"floatLeft\">\n\t\t\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\t\t<tr>\n\t\t\t\n\t<td>\n\n                <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"searchinput\">\n\t\t\n                  <tr>\n                  \t<td><img class=\"NewsearchIcon\" src=\"images/spacer.gif\" align=\"absmiddle\" onClick=\"callSearch()\"></td>\n                    ");

                      String str = (completeDataSearchCrt != null)? completeDataSearchCrt :"Search";
                    
      out.write("\n                    <td><input name=\"criteria\" type=\"textbox\" onblur=\"if(this.value == '')this.value='Search';\" onfocus=\"jQuery.noConflict();if(this.value == 'Search')this.value='';\" value=\"");
      // the search text comes from the request, so it is escaped for the attribute
      out.print(str.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"));
      out.write("\" ></td>\n                  </tr>\n                </table>\n\t\t\t</td>\n</tr>\n</table>\n               </span> \n\t\t\t\t\n                <span class=\"floatLeft\" style=\"margin-left:10px; padding-top:4px;\">\n\t\t\t\t");
 if(completeDataSearchCrt != null) { 
      out.write("\t\t\t\t\t\t\n\t\t\t\t\t\t<a href=\"Javascript:linkToNoCriteria()\"><img src=\"images/spacer.gif\" class=\"searchClearIcon\" title='");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("'  /></a> &nbsp;\n\t\t\t\t\t\t");
} 
      out.write("\n\t\t\t\n\t\t\t\n\t\t\t\t");
 if(completeIpDNSHash.showDNSLink()) {
      out.write("\n\t\t\t\t\t<a href=\"javascript:showCompleteDNSLayer('resolveDNSStatus.do?auto=true')\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("\"><span class=\"themeLink\" style=\"text-decoration:underline;cursor:hand;cursor:pointer\"> ");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("</span></a>\n\t\t\t\t\t");
}else { 
      out.write("\n\t\t\t\t\t\t&nbsp;\n\t\t\t\t\t");
} 
      out.write("\n                </span>\n                </td>\n\t\t\n\t\t");
} 
 
			source = "CDATA_"+rbbname;
			
      out.write("\n\t\t\t\t\t\t\n\t");
      //  g:data
      TableTag _jspx_th_g_005fdata_005f0 = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
      _jspx_th_g_005fdata_005f0.setParent(null);
      _jspx_th_g_005fdata_005f0.setRbbname(rbbname);
      _jspx_th_g_005fdata_005f0.setAttribute("CDATA_"+rbbname);
      _jspx_th_g_005fdata_005f0.setUseparams("true");
      _jspx_th_g_005fdata_005f0.doStartTag();
      if (_jspx_th_g_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_g_005fdata_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
        return;
      }
      _jspx_th_g_005fdata_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      out.write(" \n\n\t\n");
      
	pageContext.setAttribute("TABLE_"+source,pageContext.findAttribute(source));
    String strRange = request.getParameter("RANGE");
	Integer rangeToShow = (strRange != null)?(new Integer(strRange)):(new Integer(10));  
	if(pageContext.findAttribute("TABLE_"+source) == null) return;

	
      out.write("\n\n\n\n");
      
	Long totalCount = new Long(""+pageContext.findAttribute("RECORDS_COUNT"));
	if(cdCount == null)
	{
		cdCount = ""+totalCount;
	}
	String pageNumber = request.getParameter("PAGE_NUMBER");
	pageNumber = (pageNumber != null)? pageNumber : "1";   
	
      out.write("\n\t\n\t<td align=\"right\">\n      \n\t\t\t");

				String url = parameterBuffer.toString() + "rbbname="+URLEncoder.encode(rbbname);
                                String currentURL = parameterBuffer.toString();
				if(currentURL.indexOf("url=cd") < 0)
				{
					url = parameterBuffer.toString() + "rbbname="+URLEncoder.encode(rbbname) ; 
				}
                
                if(request.getParameter("orderBy") != null)
                {

                                 String mode = request.getParameter("mode");
                                if(mode == null)
                                {
                                                mode = "DESC";  
                                }
                	url = url + "&orderBy="+request.getParameter("orderBy") + "&mode="+mode; 	
		}
                url = url + "&cdCount="+cdCount;
              
                request.setAttribute("RANGE_PANEL_ENABLED","true");
			request.setAttribute("RANGE_LIST", rangeList);
			
      out.write("\n\t\t\t\n\t\t\t\t");
      //  component:XPage
      PageNavigationXTag _jspx_th_component_005fXPage_005f0 = new PageNavigationXTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
      _jspx_th_component_005fXPage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_component_005fXPage_005f0.setParent(null);
      _jspx_th_component_005fXPage_005f0.setTotalRecords(totalCount);
      _jspx_th_component_005fXPage_005f0.setRecordsPerPage(rangeToShow);
      _jspx_th_component_005fXPage_005f0.setLinksPerPage("5");
      _jspx_th_component_005fXPage_005f0.setForwardTo(url);
      _jspx_th_component_005fXPage_005f0.setPageNumber(pageNumber);
      int _jspx_eval_component_005fXPage_005f0 = _jspx_th_component_005fXPage_005f0.doStartTag();
      if (_jspx_eval_component_005fXPage_005f0 != 0) {
        do {
          out.write("\n\t\t\t\t\t\t\t\t\t");
          out.write("<!--  $Id$  -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
          if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n</script>\n\n<html>\n<head>\n<title>");
          if (_jspx_meth_fmt_005fmessage_005f12(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("</title>\n<script>\nfunction singleURLSave(option)\n{\n        value = jQuery(option).val();\n       // document.getElementById('pageNum').style.display='';\n        //document.getElementById('pageConfig').style.display='none';\n        if(value==\"\")\n        {\n                alert(\"");
          if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("\");\n                return false;\n        }\n        else{\n                var queryStr = location.href;\n                var delimiter = \"?\"; //No I18N\n                //this will contain the final href ... safer-side(??) assign the current href\n                var finalHref = queryStr;\n                var questionMarkIndex = queryStr.indexOf(\"?\");\n                if( questionMarkIndex > 0 )\n                {\n\n                delimiter = \"&\"; //No I18N\n                var myQueryStr = queryStr.substring(0,questionMarkIndex+1);\n                var parameters = queryStr.substring(questionMarkIndex+1,queryStr.length);\n                var parameters_splitted = parameters.split(\"&\");\n                var restQueryString = new Array();\n                var counter = 0;\n                for(i=0; i< parameters_splitted.length; i++)\n                {\n                        var temp = parameters_splitted[i];\n                        var hashIndex = temp.indexOf(\"#\");\n                        temp = (hashIndex > 0)?(temp.substring(0,hashIndex)):(temp);\n");
          out.write("                        var tempSplitted = temp.split(\"=\");\n                        if((tempSplitted.length == 2))\n                        {\n                                var _key = tempSplitted[0];\n                                if( (_key == \"RANGE\") || (_key == \"FROM_INDEX\") || (_key == \"PAGE_NUMBER\") || (_key == \"TO_INDEX\")){ continue;}\n                                else{ restQueryString[counter++] = temp; }\n                        }\n                }\n                if( counter > 0 )\n                {\n                        myQueryStr = myQueryStr + restQueryString.join(\"&\"); //No I18N\n                }\n                else\n                {\n                        delimiter = \"\";\n                }\n\n                }\n                //simply append the time criteria and additional parameters if any ...\n                finalHref = myQueryStr + \"&RANGE=\"+jQuery(option).val(); //No I18N\n                window.location.href=finalHref;\n        }\n}\n</script>\n</head>\n\n\n<body>\n");

            String rangeVal=System.getProperty("EC_range","10");
            if(request.getParameter("RANGE") != null && !request.getParameter("RANGE").equals("")){
                rangeVal=request.getParameter("RANGE");
            } 
        
          out.write("\n            <table border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\">\n                <tr> \n                    <td nowrap> \n                        <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr> \n                                <td nowrap class=\"bodytext\">");
          if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write(' ');
          out.write(':');
          out.write(' ');
          if (_jspx_meth_c_005fout_005f0(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write(' ');
          if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write(' ');
          if (_jspx_meth_c_005fout_005f1(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write(' ');
          if (_jspx_meth_fmt_005fmessage_005f16(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write(" <span id=\"aboutId\"></span> ");
          if (_jspx_meth_c_005fout_005f2(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write(" <span id=\"logId\"></span></td>\n                            </tr>\n                        </table> \n                    </td>\n                    <td class=\"paddingLeft25\"> \n    ");
          if (_jspx_meth_c_005fchoose_005f0(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("\n \n                    </td>\n\t\t\t\t\t\n                                    ");
          if (_jspx_meth_c_005fif_005f4(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("\n<td class=\"paddingLeft25 paddingRight5\">\n                                        <select id=\"EC_range\" onchange=\"singleURLSave(this,'");
          if (_jspx_meth_c_005fout_005f19(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write('\'');
          out.write(',');
          out.write('\'');
          if (_jspx_meth_c_005fout_005f20(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write('\'');
          out.write(',');
          out.write('\'');
          if (_jspx_meth_c_005fout_005f21(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("')\" >\n                                                <option ");
 if(rangeVal.equals("5")){ out.println("selected"); }
          out.write(" value =\"5\">5</option>\n                                                <option ");
 if(rangeVal.equals("10")){ out.println("selected"); }
          out.write(" value =\"10\">10</option>\n                                                <option ");
 if(rangeVal.equals("20")){ out.println("selected"); }
          out.write(" value =\"20\">20</option>\n                                                <option ");
 if(rangeVal.equals("25")){ out.println("selected"); }
          out.write(" value =\"25\">25</option>\n                                                <option ");
 if(rangeVal.equals("50")){ out.println("selected"); }
          out.write(" value =\"50\">50</option>\n                                                <option ");
 if(rangeVal.equals("75")){ out.println("selected"); }
          out.write(" value =\"75\">75</option>\n                                                <option ");
 if(rangeVal.equals("100")){ out.println("selected"); }
          out.write(" value =\"100\">100</option>\n                                                <option ");
 if(rangeVal.equals("150")){ out.println("selected"); }
          out.write(" value =\"150\">150</option>\n                                                <option ");
 if(rangeVal.equals("200")){ out.println("selected"); }
          out.write(" value =\"200\">200</option>\n                                        </select>\n</td>\n                </tr>\n            </table>\n</body>\n</html>\n\n");
          out.write("\n\t\t\t\t");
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
      out.write("\n\t\t\n        </td>\n    \n    </tr>\n\t\t</table>\n</th>\n</tr>\n</table>\n\t\t");
      //  table:table
      TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f0.setParent(null);
      _jspx_th_table_005ftable_005f0.setDataSource("TABLE_"+source);
      int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
      if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        if (_jspx_eval_table_005ftable_005f0 != 1) {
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
        do {
          out.write("\t\n\t\t<table width=\"100%\" cellpadding=\"1\" cellspacing=\"0\" border=\"0\" class=\"grayTableBorder clearBoth\">\n\t\t<tr>\n\t\t\t<td>\n\t\n\t\t\n        <table width=\"100%\" class=\"tbl_widget_evenrow\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n\t\t<tr class=\"thead\">\n\t\t\n\t\t");
          //  table:columns
          TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
          _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
          _jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005ftable_005f0);
          int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
          if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer COLUMN_INDEX = null;
            if (_jspx_eval_table_005fcolumns_005f0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005fcolumns_005f0.setBodyContent((BodyContent) out);
              _jspx_th_table_005fcolumns_005f0.doInitBody();
            }
            COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
            do {
              out.write("\n\t\t\t");
              //  table:header
              HeaderDataTag _jspx_th_table_005fheader_005f0 = new HeaderDataTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
              _jspx_th_table_005fheader_005f0.setPageContext(_jspx_page_context);
              _jspx_th_table_005fheader_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
              _jspx_th_table_005fheader_005f0.setHeaderName("*");
              int _jspx_eval_table_005fheader_005f0 = _jspx_th_table_005fheader_005f0.doStartTag();
              if (_jspx_eval_table_005fheader_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Object HEADER = null;
                if (_jspx_eval_table_005fheader_005f0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fheader_005f0.setBodyContent((BodyContent) out);
                  _jspx_th_table_005fheader_005f0.doInitBody();
                }
                HEADER = (Object) _jspx_page_context.findAttribute("HEADER");
                do {
                  out.write("\n\t\t\t\t");

                                String mode = (String)pageContext.findAttribute("mode");
                                if(mode == null)
                                {
                                    mode = "DESC";
                                }
                                else
                                {
                                    mode = "DESC".equalsIgnoreCase(mode)?"ASC":"DESC";
                                }
				String headerLink = parameterBuffer.toString() + "rbbname="+rbbname + "&mode="+mode+"&FROM_INDEX=0&RANGE="+rangeToShow + "&cdCount="+cdCount ;
			
                  out.write("\t\n\t\t\t<th class=\"tablHdr\" wrap align=\"left\"><a href=\"");
                  out.print(headerLink.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;"));
                  out.write("&orderBy=");
                  if (_jspx_meth_c_005fout_005f22(_jspx_th_table_005fheader_005f0, _jspx_page_context))
                    return;
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_fmt_005fmessage_005f24(_jspx_th_table_005fheader_005f0, _jspx_page_context))
                    return;
                  out.write("</a></th>\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_table_005fheader_005f0.doAfterBody();
                  HEADER = (Object) _jspx_page_context.findAttribute("HEADER");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fheader_005f0 != 1) {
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
              out.write("\n\t\t\t");
              int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
              COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005fcolumns_005f0 != 1) {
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
          out.write("\n\t\t\t");
              if(rbbname.equals("Config Changes Overview Drill Down"))
              {
      
          out.write("\n\t\t\t<th class=\"tablHdr\" align=\"center\" height=\"15\" wrap>");
          if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005ftable_005f0, _jspx_page_context))
            return;
          out.write("</th>\n\n\t\t\t");
}
          out.write("\n\t\t</tr>\n\t\t\n\t\t");
          //  table:rows
          RowTag _jspx_th_table_005frows_005f0 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
          int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
          if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
              _jspx_th_table_005frows_005f0.doInitBody();
            }
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n                          <tr>\n                    \t");

                     boolean linked = false;
                     boolean setLink = false;
                     String tableLink = null; 
                     Properties prop =(Properties)pageContext.getAttribute("DATA_PROPERTIES");
                
              out.write('\n');
              out.write('\t');
              out.write('\t');
              //  table:columns
              TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
              _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
              _jspx_th_table_005fcolumns_005f1.setParent(_jspx_th_table_005frows_005f0);
              int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
              if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_005fcolumns_005f1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_005fcolumns_005f1.setBodyContent((BodyContent) out);
                  _jspx_th_table_005fcolumns_005f1.doInitBody();
                }
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write("\n\n\t\t\t\t\t");
                  //  table:cell
                  CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                  _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f1);
                  _jspx_th_table_005fcell_005f0.setColumnName("*");
                  int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
                  if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    Object VALUE = null;
                    if (_jspx_eval_table_005fcell_005f0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_005fcell_005f0.setBodyContent((BodyContent) out);
                      _jspx_th_table_005fcell_005f0.doInitBody();
                    }
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\n   ");

			String colValue = pageContext.getAttribute("cVal").toString();
			
			int length=colValue.length();
			if(length==0)
			{
				colValue = "-";
			}
			if(length> 100 && colValue.indexOf(" ")==-1){
					
				String tooltip = getEscapedString(colValue);
				colValue=colValue.substring(0,100);
				colValue = colValue+"...";
   				   
               
      out.write("\n                       <td  align=\"left\" > <span onmouseover=\"showToolTip('securediv',this,'");
      out.print(tooltip);
      out.write("')\" onmouseout=\"hideToolTip('securediv',this)\"> ");
      out.print(colValue);
      out.write(" </span> </td>\n                            ");

			     }else{
			     if((!linked) && (!setLink))
			     {
                               
                                Object linkingId = null;
                                if(graphRow != null)
                                {
                                    String linkingName = (String)graphRow.get("LINKINGRBBGNAME");
                                    if(linkingName != null ){
                                        linkingId = dobj.getRow("LINKINGRBBGTable",new Criteria(new Column("LINKINGRBBGTable","RBBGNAME"),linkingName , 0)).get("RBBGID");
                                    }
                                    else if((linkingName = (String)graphRow.get("LINKINGRBBNAME")) != null)
                                    {
                                        linkingId = dobj.getRow("LINKINGRBBTable",new Criteria(new Column("LINKINGRBBTable","RBBNAME"),linkingName , 0)).get("ORDERID");
                                    }
                                }
                                if(r.get("SQLTYPE") != null){ prop.setProperty("SQLTYPE",r.get("SQLTYPE")+""); }
                                String rptId = request.getParameter("reportId");
                                
                                if(rbbname.equals("Config Changes Overview Drill Down"))
                                {
                                    if(tableLink != null)
                                    {
                                        if("running".equals(colValue)){
                                                tableLink += "&configType=running";
                                                linked = true;
                                        }else if("startup".equals(colValue)){
                                                tableLink += "&configType=startup";
                                                linked = true;
                                        }
                                    }else tableLink = getLink(request,colValue,prop,rptId,rbbname);
                                }
                                else if(rbbname.endsWith("Configuration Changes") )
                                {
                                        tableLink = getLink(request,colValue,prop,rptId,rbbname);
                                        linked = true;
                                }
                                else
                                {
                                    tableLink = getLink(graphRow, request,colValue,prop,linkingId);
                                    linked = true;
                                }
                             }
                             if((!setLink) && (!rbbname.equals("Config Changes Overview Drill Down")) && (tableLink != null) ){
                                if((linked) )
                                {
                                    
      out.write("\n                      <td  align=\"left\"><a href=\"");
      out.print(tableLink);
      out.write('"');
      out.write('>');
      out.print(colValue);
      out.write(" </a></td>\n\t\t   ");
 setLink = true; linked = false;

                                    }
                              }
                              else
                              {
		    
      out.write("\n                      <td  align=\"left\">");
      out.print(colValue);
      out.write("</td>  \n                   ");

                              }
			 }
                    
      out.write("\n  \t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
                      VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_005fcell_005f0 != 1) {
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
                  out.write("\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_table_005fcolumns_005f1.doAfterBody();
                  COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_005fcolumns_005f1 != 1) {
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
              out.write("\n\t\t\t\t\t");
 if(rbbname.equals("Config Changes Overview Drill Down")) {  
                  
      out.write(" \n\t\t\t\t\t\t<td valign=\"middle\"  align=\"left\">&nbsp;<a href=\"");
      out.print(tableLink);
      out.write("\" class=\"themeLink\" target=\"newwindow\" onClick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=970,height=700'); return false\" />");
      if (_jspx_meth_fmt_005fmessage_005f26(_jspx_th_table_005frows_005f0, _jspx_page_context))
        return;
      out.write("</a></td>\n\t\t\t\t\t");
 } 
      out.write("\t\n\t\t\t\t\t</tr>\n\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_table_005frows_005f0 != 1) {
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
          out.write("\n                         ");
 if(totalCount < 1L) 
                 { 
                 String disp = request.getParameter("dispStr");
				
      out.write("\n                          <tr> \n                          <td height=\"35\" colspan=\"12\" align=\"center\" valign=\"middle\">");
if (_jspx_meth_fmt_005fmessage_005f27(_jspx_th_table_005ftable_005f0, _jspx_page_context))
        return;
      
 if(disp != null) { 
      out.write(' ');
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f5 = new MessageTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f5);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent(_jspx_th_table_005ftable_005f0);
      _jspx_th_bean_005fmessage_005f5.setKey("UnAssigned.noDataFor");
      _jspx_th_bean_005fmessage_005f5.setArg0( disp );
      _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_005fmessage_005f5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f5);
        return;
      }
      _jspx_th_bean_005fmessage_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f5);
 } 
      out.write("\n</td>\n                          </tr>\n                          ");
 }
      out.write("\n\n\t\t\t</table>\n           \n            </td>\n            </tr>\n            </table>\n\t\t");
          int evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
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
        if (_jspx_eval_table_005ftable_005f0 != 1) {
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
      out.write('\t');
      out.write('\t');
      TableDatasetModel tModel = (TableDatasetModel) (pageContext.findAttribute("TABLE_"+source));
				
                int rowCount = (tModel != null) ? tModel.getRowCount() :0;
  
      out.write("\n\t\t<script>\n\t\t\tfunction updateRowCountStatus()\n\t\t\t{\n\t\t\t\t//alert('");
      out.print(rbbname);
      out.write("');\n\t\t\t\tvar searchId = \"Nodata_Search_\"+'");
      out.print(rbbname);
      out.write("';\n\t\t\t\tvar stid = parent.document.getElementById(searchId);\n\t\t\t\tvar anchorId =  parent.document.getElementById(\"anchor_\"+'");
      out.print(rbbname);
      out.write("');\n\n\t\t\t\tvar count = ");
      out.print(rowCount);
      out.write(";\n\t\t\t\tif( stid != null && count == 0 ){\n\t\t\t\t\tstid.style.display=\"\";\n\t\t\t\t\tanchorId.href =\"#\";\n\t\t\t\t\tanchorId.onclick =\"return false\"; //No I18N\n\t\t\t\t\tanchorId.style.textDecoration= \"none\"; //No I18N\n\t\t\t\t\tanchorId.style.cursor= \"default\";\n\t\t\t\t}\n\t\t\t}\n\t\t\t\n                        function showBackButton()\n                        {\n                            if(this.name ==\"newWindow\")\n                            {\n                                document.getElementById(\"sBH\").style.display=\"\";\n                            }\n                            else\n                            {\n                                document.getElementById(\"sBH\").style.display=\"none\";\n                            }\n                        }\n                        showBackButton();\n                        </script>\n\t\t");
 if(request.getParameter("innerSearch") ==  null) { 
      out.write("\t\n\t\t\t\t\t<script>\n\t\t\t\t\t\tupdateRowCountStatus();\n\t\t\t\t\t</script>\n\t\t\t\t");
}  
      out.write("\n\t</td>\n    </tr>\n    </table>\n\t");

	}

      out.write("\n</form>\n<script>\n\tjQuery(window).bind('load', function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n</body>\n</html>\n");
out.write("<!--$Id$-->\n\n\n\n\n\n");
out.write('\n');
out.write('\n');
} catch(Exception e){ 
    e.printStackTrace();
}finally{
    session.removeAttribute(source+"_userList");
    session.removeAttribute(source+"_originalList");
  } 
      out.write('\n');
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

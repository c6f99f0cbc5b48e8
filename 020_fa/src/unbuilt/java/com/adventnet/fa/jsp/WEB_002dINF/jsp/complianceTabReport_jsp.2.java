package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.GraphTag;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.increments.PageNavigationXTag;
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
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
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

public final class complianceTabReport_jsp extends HttpJspBase
    implements JspSourceDependent {

private static List rangeList = Arrays.asList(new Integer[]{new Integer(5),new Integer(10),new Integer(20),new Integer(25),new Integer(50),new Integer(75),new Integer(100),new Integer(150),new Integer(200)});

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static String jsEscape(String s) {
    if (s == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      if ((c < 128 && Character.isLetterOrDigit(c)) || c == ' ' || c == '.' || c == '-' || c == '_') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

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
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--  $Id$   -->\n\n");
      // the whole report body is cached in session scope
      CacheTag _jspx_th_cache_005fcache_005f0 = new CacheTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      _jspx_th_cache_005fcache_005f0.setPageContext(_jspx_page_context);
      _jspx_th_cache_005fcache_005f0.setParent(null);
      _jspx_th_cache_005fcache_005f0.setTime(180);
      _jspx_th_cache_005fcache_005f0.setScope("session");
      _jspx_th_cache_005fcache_005f0.setGroups("reports");
      int[] _jspx_push_body_count_cache_005fcache_005f0 = new int[] { 0 };
      try {
        int _jspx_eval_cache_005fcache_005f0 = _jspx_th_cache_005fcache_005f0.doStartTag();
        if (_jspx_eval_cache_005fcache_005f0 != 0) {
          if (_jspx_eval_cache_005fcache_005f0 != 1) {
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]++;
            _jspx_th_cache_005fcache_005f0.setBodyContent((BodyContent) out);
            _jspx_th_cache_005fcache_005f0.doInitBody();
          }
          int evalDoAfterBody;
          do {
            out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.scrollTo-1.4.2-min.js\" ></script>\n\n<script>\nfunction navigatePage(that,url)\n{\n\tjQuery(that).parents().each(function(){\n\t\tvar ele=jQuery(this).nodeName;\n\t\tvar ele=jQuery(this).get(0).tagName.toLowerCase();\t\n\t\tif(ele=='div')\n\t\t{\n\t\t\tvar divId=(jQuery(this).attr('id'));\n\t\t\tif(divId!=null && divId!='')\n\t\t\t{\n\t\t\t\tjQuery('#'+divId).load(url);\n\t\t\t\treturn false;\n\t\t\t}\n\t\t}\n\t});\n\talignTbl();\n\t\n}\nfunction showFullRuleDesc(ruleDesc,that)\n{\n\truleDesc=decoderuleDesc(ruleDesc);\n\tvar ele=jQuery(that).parent().parent();\n\tvar val=jQuery(ele).find('td').html();\n\t\n\tHTMLstring='<HTML>\\n';//NO I18N\n\tHTMLstring+='<HEAD>\\n';//NO I18N\n\tHTMLstring+='<TITLE>Rule Info</TITLE>\\n';//NO I18N\n\tHTMLstring+='</HEAD>\\n';//NO I18N\n\tHTMLstring+='<BODY>\\n';//NO I18N\n\t\t\n\tHTMLstring+='<div style=\"border:1px solid #3D79CE;-khtml-border-radius:6px;-webkit-border-radius: 6px;-moz-border-radius: 6px;border-radius: 6px;padding:1px;\">\\n';//NO I18N\n");
            out.write("\tHTMLstring+='<table width=\"99%\" cellspacing=\"0\" cellpadding=\"3\" border=\"0\" align=\"center\" style=\"margin-top:5px;border-bottom:0px;background-color:#E8F1FF;border-left:0px; border-right:0px\">\\n';//NO I18N\n\tHTMLstring+='<tbody>\\n';//NO I18N\n\n\tHTMLstring+='<tr>\\n';//NO I18N\n\tHTMLstring+='<td style=\"background:#E8F1FF;\" height=\"25\">\\n';//NO I18N\n\tHTMLstring+='Rule Number/ID\\n';//NO I18N\n\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='<td style=\"background:#E8F1FF;\" height=\"25\">\\n';//NO I18N\n\tHTMLstring+='Rule Description\\n';//NO I18N\n\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='</tr>\\n';//NO I18N\n\n\tHTMLstring+='<tr>\\n';//NO I18N\n\tHTMLstring+='<td valign=\"top\" align=\"center\" style=\"font-weight: normal;color: #000;background:#FFF;text-align: left;height: 24px;\">\\n';//NO I18N\n\tHTMLstring+=val+'\\n';//NO I18N\n\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='<td valign=\"top\" align=\"center\" style=\"font-weight: normal;color: #000;background:#FFF;text-align: left;height: 24px;\">\\n';//NO I18N\n\tHTMLstring+=ruleDesc+'\\n';//NO I18N\n");
            out.write("\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='</tr>\\n';//NO I18N\n\n\tHTMLstring+='</tbody>\\n';//NO I18N\n\tHTMLstring+='</table>\\n';//NO I18N\n\tHTMLstring+='</div>\\n';//NO I18N\n\tHTMLstring+='</BODY>\\n';//NO I18N\n\tHTMLstring+='</HTML>';//NO I18N\n\t\n\tnewwindow=window.open();\n\tnewdocument=newwindow.document;\n\tnewdocument.write(HTMLstring);\n\tnewdocument.close();\t\n}\nfunction decoderuleDesc(key)\n{\n\tkey = key.replace(/@@doubleQuote@@/g,\"\\\"\"); // No I18N\n\tkey = key.replace(/@@singleQuote@@/g,\"'\"); // No I18N\n\tkey = key.replace(/@@leftBrace@@/g,\"(\"); // No I18N\n\tkey = key.replace(/@@rightBrace@@/g,\")\"); // No I18N\n\treturn key;\n}\nfunction openInNewTab(link)\n{\n\twindow.open(link);\n}\nfunction openwin(url)\n{\n\tif(url.indexOf(\"Rules\")>0)\n\t{\n\t\tjQuery('#report1').find('div').each(function(){//NO I18N\n\t\t\tvar divId=(jQuery(this).attr('id'));\n\t\t\tif(divId!=null && divId.indexOf('table_')>-1)\n\t\t\t{\n\t\t\t\tjQuery.ajax({\n\t\t\t\t\turl: url,\n\t\t\t\t\tsuccess: function(data) {\n\t\t\t\t\t\tjQuery('#'+divId).fadeOut( 100 , function() {\n\t\t\t\t\t\t\tjQuery(this).html( data);\n");
            out.write("\t\t\t\t\t\t}).fadeIn( 1000 );\t\n\t\t\t\t\t\tsetTimeout(function()\n\t\t\t\t\t\t{  \n\t\t\t\t\t\t\talignTbl();\n\t\t\t\t\t\t},300)\n\t\t\t\t\t}\n\t\t\t\t});\n\t\t\t\treturn false;\n\t\t\t}\n\t\t});\n\t\tvar rptTitle=jQuery('#reportTitle').html();//No I18N\n\t\tif(rptTitle.indexOf(\"UnUsed\")>-1){\t\n\t\t\tjQuery('#reportTitle').html('<h2 class=\"header1\">");
            if (_jspx_meth_fmt_005fmessage_005f0(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</h2>');//No I18N\n\t\t}else{\n\t\t\tjQuery('#reportTitle').html('<h2 class=\"header1\">");
            if (_jspx_meth_fmt_005fmessage_005f1(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</h2>');//No I18N\n\t\t}\n\t}\n\telse\n\t{\n\t\tjQuery('#report2').find('div').each(function(){//NO I18N\n\t\t\tvar divId=(jQuery(this).attr('id'));\n\t\t\tif(divId!=null && divId.indexOf('table_')>-1)\n\t\t\t{\n\t\t\t\tjQuery.ajax({\n\t\t\t\t\turl: url,\n\t\t\t\t\tsuccess: function(data) {\n\t\t\t\t\t\tjQuery('#'+divId).fadeOut( 100 , function() {\n\t\t\t\t\t\t\tjQuery(this).html( data);\n\t\t\t\t\t\t}).fadeIn( 1000 );\t  \n\t\t\t\t\t}\n\t\t\t\t});\n\t\t\t\treturn false;\n\t\t\t}\n\t\t});\n\t}\n}\n\n</script>\n");
            out.write("<!--$Id$-->\n\n\n\n\n\n");
            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');

            boolean adminReq = "fwaas".equals(request.getHeader("reqFrm"));
            boolean compRptReadOnly = false;
            if (adminReq || "true".equals(System.getProperty("isDemo"))) {
              compRptReadOnly = true;
            }
            ProductBundle bundle = ProductBundle.getInstance();
            bundle.getString("Export.Others");
            boolean showUsed = false;
            boolean isCisco = "true".equals(request.getParameter("isCisco"));
            List rbbList = new ArrayList<>();
            List rbbOrderIdList = new ArrayList<>();
            String currentRBBGName = null;
            String rbbgTitle = null;
            String rbbgDesc = null;
            String component = "false";
            if (request.getParameter("rbbname") != null) {
              component = "true";
              String rbb = request.getParameter("rbbname");
              if (rbb.equals("Complete Used Rules")) {
                showUsed = true;
              }
              SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlock"));
              query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
              query.setCriteria(new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbb, 0));
              DataObject rbbObj = DataAccess.get(query);
              if (!rbbObj.isEmpty()) {
                Row rbbRow = rbbObj.getFirstRow("ReportBuildingBlock");
                String rbbOrderId = ((Long) rbbRow.get("ORDERID")).toString();
                rbbList.add(rbb);
                rbbOrderIdList.add(rbbOrderId);
              }
            } else {
              if (request.getParameter("RBBGNAME") == null && request.getParameter("RBBGID") == null) {
                return;
              }
              component = "false";
              String reportRBBG = request.getParameter("RBBGNAME");
              if (reportRBBG == null) {
                reportRBBG = request.getParameter("RBBGID");
              }
              SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
              query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
              query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
              if (!adminReq && !"Config Changes Drill Down Report".equals(reportRBBG)) {
                query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), reportRBBG.split("@@"), 8));
              } else {
                query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), reportRBBG.split("@@"), 8));
              }
              query.addJoin(new Join("ReportBuildingBlockGroup", "ReportBuildingBlock", new String[]{"RBBGID"}, new String[]{"RBBGID"}, 2));
              SortColumn sortCol = new SortColumn(new Column("ReportBuildingBlock", "ORDERID"), true);
              query.addSortColumn(sortCol);
              DataObject rbbObj = DataAccess.get(query);
              Iterator iter = rbbObj.getRows("ReportBuildingBlock");
              while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String name = (String) row.get("RBBNAME");
                rbbList.add(name);
                String rbbOrderId = ((Long) row.get("ORDERID")).toString();
                rbbOrderIdList.add(rbbOrderId);
              }
            }
            if (!isCisco) {
              rbbList.remove("Compliance Tab Startup_Running Conflict");
            }
            if (!showUsed) {
              rbbList.remove("Complete Used Rules");
            }
            String baseurl = "complianceTabReport.do";
            request.setAttribute("gLinkGeneratorBaseURL", baseurl);
            request.setAttribute("jsMethod", "openwin");

            out.write("\n\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n<body>\n<div id=\"popup3\" style=\"width:600px; position:absolute; display:none; z-index:991;overflow-y:auto;\">\n</div>\n");

            // paging parameters are left out of the forwarded query string
            String[] arr = {"PAGE_NUMBER", "FROM_INDEX", "TO_INDEX", "RANGE", "EC_range", "completeData", "orderBy", "mode", "rbbname"};
            List list = Arrays.asList(arr);
            Enumeration it = request.getParameterNames();
            StringBuffer parameterBuffer = new StringBuffer("complianceTabReport.do?");
            parameterBuffer.append("completeData=true&");
            while (it.hasMoreElements()) {
              String header = (String) it.nextElement();
              if (!list.contains(header)) {
                parameterBuffer.append(header);
                parameterBuffer.append("=");
                String val = request.getParameter(header);
                parameterBuffer.append(URLEncoder.encode(val));
                parameterBuffer.append("&");
              }
            }
            String cdCount = null;
            if (request.getParameter("cdCount") != null) {
              cdCount = request.getParameter("cdCount");
            }
            Row row = new Row("ReportBuildingBlock");
            DataObject dobj = null;
            String rbbg_title = null;
            String rbbg_description = null;
            boolean reportDiv = false;
            for (int j = 0; j < rbbList.size(); j++) {
              String rbbName = (String) rbbList.get(j);
              String rbbOrderId = (String) rbbOrderIdList.get(j);
              String rptId = request.getParameter("reportId");
              Long reportId = null;
              try {
                reportId = new Long(rptId);
              } catch (NumberFormatException nfe) {}
              dobj = LaUtil.getDO(rbbName, reportId, true);
              if (dobj != null && !dobj.containsTable("ReportConfigToRBBMapping")) {
                dobj = LaUtil.getDO(rbbName, null, true);
              }
              pageContext.setAttribute("_DO", dobj);
              if (dobj != null && !dobj.isEmpty()) {
                Iterator rbb = dobj.getRows("ReportBuildingBlock");
                while (rbb.hasNext()) {
                  row = (Row) rbb.next();
                  String rbbname = (String) row.get("RBBNAME");
                  ((Long) row.get("ORDERID")).toString();
                  String rbb_title = (String) row.get("TITLE");
                  String rbb_description = (String) row.get("DESCRIPTION");
                  String rbb_type = (String) row.get("DISPLAYTYPE");
                  String i18nRBBTitle = rbbname + ".RBBTitle";
                  if (rbb_type.equals("GRAPH")) {
                    reportDiv = true;
                    out.write("\n\t\t\t<table id=\"compTabReport\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t<tr>\n\t\t\t\t\t<td>\n\t\t\t\t");
                    if (rbbname.equals("Overrall Rules Report")) {
                      out.write("\n<div id=\"report1\" class=\"\" style=\"clear:both;\">\n\t<h2 class='header1'>");
                      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                        return;
                      out.write("</h2>\n\t\t\t\t");
                    } else {
                      out.write("\n<div id=\"report2\" style=\"padding:5px 15px 5px 5px;clear:both;\">\n\t<h2 class='header1'>");
                      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                        return;
                      out.write("</h2>\n\t\t\t\t");
                    }
                    out.write("\n\t\t<div style=\"text-align:center; margin-bottom:10px;\">\n\t\t\t");
                  }
                  out.write("\t\n\t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" class=\"marginTop30\">\n\t\t\t");
                  String linkingRbbname = null;
                  String linkingRbbgname = null;
                  String graphType = null;
                  String xcolumn = null;
                  String ycolumn = null;
                  String mcolumn = null;
                  String xlabel = null;
                  String ylabel = null;
                  Row graphRow = null;
                  if (rbb_type.equals("GRAPH")) {
                    Row row2 = new Row("RBBGraphOptions");
                    row2.set("RBBNAME", rbbname);
                    graphRow = dobj.getFirstRow("RBBGraphOptions", row);
                    graphType = (String) graphRow.get("GRAPHTYPE");
                    xcolumn = (String) graphRow.get("XCOLUMN");
                    ycolumn = (String) graphRow.get("YCOLUMN");
                    mcolumn = (String) graphRow.get("MCOLUMN");
                    xlabel = (String) graphRow.get("XLABEL");
                    ylabel = (String) graphRow.get("YLABEL");
                    linkingRbbname = (String) graphRow.get("LINKINGRBBNAME");
                    linkingRbbgname = (String) graphRow.get("LINKINGRBBGNAME");
                  }
                  if (rbb_type.equals("GRAPH")) {
                    out.write("\n\t\t\t\t\t<tr> \n\t\t\t\t\t\t<td style=\"padding:5px;border-bottom:0px\"> \n\t\t\t\t\t\t\t<table border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n        \t\t\t\t\t\t\t<tr class=\"bodytext\"> \n\t\t\t\t            \t\t\t\t<td align=\"center\" valign=\"top\"> \n\t\t\t\t\t\t\t\t\t\t");
                    GraphTag _jspx_th_g_005fgraph_005f0 = new GraphTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
                    _jspx_th_g_005fgraph_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_g_005fgraph_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                    _jspx_th_g_005fgraph_005f0.setRbbname(rbbname);
                    _jspx_th_g_005fgraph_005f0.setTitle(rbb_title);
                    _jspx_th_g_005fgraph_005f0.setType(graphType);
                    _jspx_th_g_005fgraph_005f0.setXcolumn(xcolumn);
                    _jspx_th_g_005fgraph_005f0.setYcolumn(ycolumn);
                    _jspx_th_g_005fgraph_005f0.setMcolumn(mcolumn);
                    _jspx_th_g_005fgraph_005f0.setAttribute("DATA_" + rbbname);
                    _jspx_th_g_005fgraph_005f0.setUseparams("true");
                    _jspx_th_g_005fgraph_005f0.doStartTag();
                    if (_jspx_th_g_005fgraph_005f0.doEndTag() == 5) {
                      _jspx_th_g_005fgraph_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
                      return;
                    }
                    _jspx_th_g_005fgraph_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
                    out.write("\n\t\t\t\n\t\t\t\t\t\t\t\t\t\t");
                    pageContext.setAttribute("TABLE_DATA_" + rbbname, pageContext.findAttribute("DATA_" + rbbname));
                    boolean showLegend = !"verticalBar".equals(graphType);
                    int width = 330;
                    if (!showLegend) {
                      width = Integer.parseInt(request.getParameter("cWidth")) - 330;
                      width = width < 800 ? 800 : width > 2048 ? 2048 : width;
                    }
                    out.write("\n\n\t\t\t\t\t\t\t\t\t\t");
                    SimpleChartTag _jspx_th_cewolf_005fchart_005f0 = new SimpleChartTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
                    _jspx_th_cewolf_005fchart_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_cewolf_005fchart_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                    _jspx_th_cewolf_005fchart_005f0.setId("GRAPH_" + rbbname);
                    _jspx_th_cewolf_005fchart_005f0.setType(graphType);
                    _jspx_th_cewolf_005fchart_005f0.setShowlegend(showLegend);
                    _jspx_th_cewolf_005fchart_005f0.setXaxislabel(xlabel);
                    _jspx_th_cewolf_005fchart_005f0.setYaxislabel(ylabel);
                    int _jspx_eval_cewolf_005fchart_005f0 = _jspx_th_cewolf_005fchart_005f0.doStartTag();
                    if (_jspx_eval_cewolf_005fchart_005f0 != 0) {
                      int evalDoAfterBody1;
                      do {
                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                        if (_jspx_meth_cewolf_005fgradientpaint_005f0(_jspx_th_cewolf_005fchart_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                          return;
                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                        DataTag _jspx_th_cewolf_005fdata_005f0 = new DataTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
                        _jspx_th_cewolf_005fdata_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_cewolf_005fdata_005f0.setParent(_jspx_th_cewolf_005fchart_005f0);
                        int _jspx_eval_cewolf_005fdata_005f0 = _jspx_th_cewolf_005fdata_005f0.doStartTag();
                        if (_jspx_eval_cewolf_005fdata_005f0 != 0) {
                          int evalDoAfterBody2;
                          do {
                            out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                            ProducerTag _jspx_th_cewolf_005fproducer_005f0 = new ProducerTag();
                            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                            _jspx_th_cewolf_005fproducer_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_cewolf_005fproducer_005f0.setParent(_jspx_th_cewolf_005fdata_005f0);
                            _jspx_th_cewolf_005fproducer_005f0.setId("DATA_" + rbbname);
                            _jspx_th_cewolf_005fproducer_005f0.setUsecache(false);
                            _jspx_th_cewolf_005fproducer_005f0.doStartTag();
                            if (_jspx_th_cewolf_005fproducer_005f0.doEndTag() == 5) {
                              _jspx_th_cewolf_005fproducer_005f0.release();
                              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                              return;
                            }
                            _jspx_th_cewolf_005fproducer_005f0.release();
                            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fproducer_005f0);
                            out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                            evalDoAfterBody2 = _jspx_th_cewolf_005fdata_005f0.doAfterBody();
                          } while (evalDoAfterBody2 == 2);
                        }
                        if (_jspx_th_cewolf_005fdata_005f0.doEndTag() == 5) {
                          _jspx_th_cewolf_005fdata_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
                          return;
                        }
                        _jspx_th_cewolf_005fdata_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fdata_005f0);
                        out.write("\n\t\t\t\t\t  \t\t\t\t\t\t");
                        ChartPostProcessorTag _jspx_th_cewolf_005fchartpostprocessor_005f0 = new ChartPostProcessorTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
                        _jspx_th_cewolf_005fchartpostprocessor_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_cewolf_005fchartpostprocessor_005f0.setParent(_jspx_th_cewolf_005fchart_005f0);
                        _jspx_th_cewolf_005fchartpostprocessor_005f0.setId("DATA_" + rbbname + "_cpp");
                        _jspx_th_cewolf_005fchartpostprocessor_005f0.doStartTag();
                        if (_jspx_th_cewolf_005fchartpostprocessor_005f0.doEndTag() == 5) {
                          _jspx_th_cewolf_005fchartpostprocessor_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
                          return;
                        }
                        _jspx_th_cewolf_005fchartpostprocessor_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchartpostprocessor_005f0);
                        out.write("\n\t\t\t\t\t\t\t\t\t\t");
                        evalDoAfterBody1 = _jspx_th_cewolf_005fchart_005f0.doAfterBody();
                      } while (evalDoAfterBody1 == 2);
                    }
                    if (_jspx_th_cewolf_005fchart_005f0.doEndTag() == 5) {
                      _jspx_th_cewolf_005fchart_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
                      return;
                    }
                    _jspx_th_cewolf_005fchart_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
                    out.write("\n\t\t\t\t\t\t\t\t\t\t");
                    ChartImgTag _jspx_th_cewolf_005fimg_005f0 = new ChartImgTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
                    _jspx_th_cewolf_005fimg_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_cewolf_005fimg_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                    _jspx_th_cewolf_005fimg_005f0.setChartid("GRAPH_" + rbbname);
                    _jspx_th_cewolf_005fimg_005f0.setRenderer("graphs");
                    _jspx_th_cewolf_005fimg_005f0.setWidth(width);
                    _jspx_th_cewolf_005fimg_005f0.setHeight(200);
                    int _jspx_eval_cewolf_005fimg_005f0 = _jspx_th_cewolf_005fimg_005f0.doStartTag();
                    if (_jspx_eval_cewolf_005fimg_005f0 != 0) {
                      if (_jspx_eval_cewolf_005fimg_005f0 != 1) {
                        out = _jspx_page_context.pushBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]++;
                        _jspx_th_cewolf_005fimg_005f0.setBodyContent((BodyContent) out);
                        _jspx_th_cewolf_005fimg_005f0.doInitBody();
                      }
                      int evalDoAfterBody1;
                      do {
                        out.write("\n\t\t\t\t\t\t\t\t\t\t");
                        ChartMapTag _jspx_th_cewolf_005fmap_005f0 = new ChartMapTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
                        _jspx_th_cewolf_005fmap_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_cewolf_005fmap_005f0.setParent(_jspx_th_cewolf_005fimg_005f0);
                        _jspx_th_cewolf_005fmap_005f0.setLinkgeneratorid("DATA_" + rbbname + "_glink");
                        _jspx_th_cewolf_005fmap_005f0.setTooltipgeneratorid("DATA_" + rbbname + "_toolTip");
                        _jspx_th_cewolf_005fmap_005f0.doStartTag();
                        if (_jspx_th_cewolf_005fmap_005f0.doEndTag() == 5) {
                          _jspx_th_cewolf_005fmap_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
                          return;
                        }
                        _jspx_th_cewolf_005fmap_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f0);
                        out.write("\n\t\t\t\t\t\t\t\t\t\t");
                        ChartMapTag _jspx_th_cewolf_005fmap_005f1 = new ChartMapTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f1);
                        _jspx_th_cewolf_005fmap_005f1.setPageContext(_jspx_page_context);
                        _jspx_th_cewolf_005fmap_005f1.setParent(_jspx_th_cewolf_005fimg_005f0);
                        _jspx_th_cewolf_005fmap_005f1.setTooltipgeneratorid("DATA_" + rbbname + "_toolTip");
                        _jspx_th_cewolf_005fmap_005f1.doStartTag();
                        if (_jspx_th_cewolf_005fmap_005f1.doEndTag() == 5) {
                          _jspx_th_cewolf_005fmap_005f1.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f1);
                          return;
                        }
                        _jspx_th_cewolf_005fmap_005f1.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fmap_005f1);
                        out.write("\t\n\t\t\t\t\t\t\t\t\t\t");
                        evalDoAfterBody1 = _jspx_th_cewolf_005fimg_005f0.doAfterBody();
                      } while (evalDoAfterBody1 == 2);
                      if (_jspx_eval_cewolf_005fimg_005f0 != 1) {
                        out = _jspx_page_context.popBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]--;
                      }
                    }
                    if (_jspx_th_cewolf_005fimg_005f0.doEndTag() == 5) {
                      _jspx_th_cewolf_005fimg_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
                      return;
                    }
                    _jspx_th_cewolf_005fimg_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cewolf_005fimg_005f0);
                    out.write("\n\t\t\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t</table>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t");
                  }
                  Object linkingId = null;
                  if (graphRow != null) {
                    linkingRbbname = linkingRbbname != null ? linkingRbbname : (String) graphRow.get("LINKINGRBBNAME");
                    linkingRbbgname = linkingRbbgname != null ? linkingRbbgname : (String) graphRow.get("LINKINGRBBGNAME");
                    if (linkingRbbgname != null && dobj.containsTable("LINKINGRBBGTable")) {
                      linkingId = dobj.getRow("LINKINGRBBGTable", new Criteria(new Column("LINKINGRBBGTable", "RBBGNAME"), linkingRbbgname, 0)).get("RBBGID");
                    } else if (linkingRbbname != null && dobj.containsTable("LINKINGRBBTable")) {
                      linkingId = dobj.getRow("LINKINGRBBTable", new Criteria(new Column("LINKINGRBBTable", "RBBNAME"), linkingRbbname, 0)).get("ORDERID");
                    }
                  }
                  request.getParameter("onlyGraph");
                  if (rbb_type.equals("TABLE")) {
                    boolean shdShowNoData = true;
                    boolean shdMoreData = true;
                    try {
                      if (graphRow == null) {
                        Row r = new Row("RBBGraphOptions");
                        r.set("RBBNAME", rbbname);
                        graphRow = dobj.getRow("RBBGraphOptions", r);
                      }
                    } catch (Exception noRowsExp) {
                      noRowsExp.printStackTrace();
                    }
                    if (rbbname.indexOf("Conflict") > 0) {
                      out.write("\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td>\n\t\t\t\t\t\t\t\t<h2 class='header1'>");
                      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                        return;
                      out.write("</h2>\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t");
                    }
                    out.write("\n\t\t\t\t<tr>\n\t\t\t\t\t<td valign=\"top\">\n\t\t\t\t\t\t");
                    TableTag _jspx_th_g_005fdata_005f0 = new TableTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
                    _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_g_005fdata_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                    _jspx_th_g_005fdata_005f0.setRbbname(rbbname);
                    _jspx_th_g_005fdata_005f0.setAttribute("TABLE_DATA_" + rbbname);
                    _jspx_th_g_005fdata_005f0.setUseparams("true");
                    _jspx_th_g_005fdata_005f0.doStartTag();
                    if (_jspx_th_g_005fdata_005f0.doEndTag() == 5) {
                      _jspx_th_g_005fdata_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
                      return;
                    }
                    _jspx_th_g_005fdata_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
                    out.write("\n\t\t\t\t\t\t");
                    if (pageContext.findAttribute("TABLE_DATA_" + rbbname) == null) {
                      return;
                    }
                    int rowCount = ((TableDatasetModel) pageContext.getAttribute("TABLE_DATA_" + rbbname)).getRowCount();
                    // with no unused rules, the used rules report is shown instead
                    if (rbbname.equals("UnUsed Rules With ACEs") && rowCount == 0) {
                      rbbname = "Complete Used Rules";
                      dobj = LaUtil.getDO(rbbname, reportId, true);
                      if (dobj != null && !dobj.containsTable("ReportConfigToRBBMapping")) {
                        dobj = LaUtil.getDO(rbbname, null, true);
                      }
                      pageContext.setAttribute("_DO", dobj);
                      out.write("\n\t\t\t\t\t\t\t\t");
                      TableTag _jspx_th_g_005fdata_005f1 = new TableTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
                      _jspx_th_g_005fdata_005f1.setPageContext(_jspx_page_context);
                      _jspx_th_g_005fdata_005f1.setParent(_jspx_th_cache_005fcache_005f0);
                      _jspx_th_g_005fdata_005f1.setRbbname(rbbname);
                      _jspx_th_g_005fdata_005f1.setAttribute("TABLE_DATA_" + rbbname);
                      _jspx_th_g_005fdata_005f1.setUseparams("true");
                      _jspx_th_g_005fdata_005f1.doStartTag();
                      if (_jspx_th_g_005fdata_005f1.doEndTag() == 5) {
                        _jspx_th_g_005fdata_005f1.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
                        return;
                      }
                      _jspx_th_g_005fdata_005f1.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
                      out.write("\n\t\t\t\t\t\t\t\t");
                      if (pageContext.findAttribute("TABLE_DATA_" + rbbname) == null) {
                        return;
                      }
                      rowCount = ((TableDatasetModel) pageContext.getAttribute("TABLE_DATA_" + rbbname)).getRowCount();
                    }
                    pageContext.setAttribute("TABLE_DATA_" + rbbname, pageContext.findAttribute("TABLE_DATA_" + rbbname));
                    String strRange = request.getParameter("RANGE");
                    Integer rangeToShow = strRange != null ? new Integer(strRange) : new Integer(10);
                    ((TableDatasetModel) pageContext.getAttribute("TABLE_DATA_" + rbbname)).formatData(true);
                    Long totalCount = new Long("" + pageContext.findAttribute("RECORDS_COUNT"));
                    if (cdCount == null) {
                      cdCount = "" + totalCount;
                    }
                    String pageNumber = request.getParameter("PAGE_NUMBER");
                    if (pageNumber == null) {
                      pageNumber = "1";
                    }
                    request.getParameter("FROM_INDEX");
                    request.getParameter("TO_INDEX");
                    request.getParameter("TOTAL_RECORDS");
                    request.getParameter("TOTAL_PAGES");
                    request.setAttribute("RANGE_PANEL_ENABLED", "true");
                    request.setAttribute("RANGE_LIST", rangeList);
                    out.write("\t\t\t\t\t\n\t\t\t\t\t<div id=\"table_");
                    out.print(j);
                    out.write("\">\n\t\t\t\t\t");
                    if (rbbname.indexOf("Conflict") < 0) {
                      out.write("\n\t\t\t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\" style=\"margin-top:5px;border-bottom:0px;border-left:0px; border-right:0px\">\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t");
                      if (rbbname.indexOf("Rules") > 0) {
                        String tdMsg = rbbname.equals("UnUsed Rules With ACEs") ? "CompTab.UnUsedRuleReport" : "CompTab.UsedRuleReport";
                        out.write("\n\t\t\t\t\t\t\t\t<td id=\"reportTitle\">");
                        MessageTag _jspx_th_bean_005fmessage_005f0 = new MessageTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
                        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_bean_005fmessage_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                        _jspx_th_bean_005fmessage_005f0.setKey(tdMsg);
                        _jspx_th_bean_005fmessage_005f0.doStartTag();
                        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
                          _jspx_th_bean_005fmessage_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
                          return;
                        }
                        _jspx_th_bean_005fmessage_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f0);
                        out.write("</td>\n\t\t\t\t\t\t\t");
                      } else {
                        out.write("\n\t\t\t\t\t\t\t\t<td></td>\n\t\t\t\t\t\t\t");
                      }
                      out.write("\n\t\t\t\t\t\t\t\t<td id=\"navigator\" colspan=\"11\" align=\"right\">\n\t\t\t\t\t\t\t\t\t");
                      String url = parameterBuffer.toString() + "rbbname=" + URLEncoder.encode(rbbname);
                      url = url + "&cdCount=" + cdCount;
                      request.setAttribute("RANGE_PANEL_ENABLED", "true");
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      PageNavigationXTag _jspx_th_component_005fXPage_005f0 = new PageNavigationXTag();
                      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
                      _jspx_th_component_005fXPage_005f0.setPageContext(_jspx_page_context);
                      _jspx_th_component_005fXPage_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                      _jspx_th_component_005fXPage_005f0.setTotalRecords(totalCount);
                      _jspx_th_component_005fXPage_005f0.setRecordsPerPage(rangeToShow);
                      _jspx_th_component_005fXPage_005f0.setLinksPerPage("10");
                      _jspx_th_component_005fXPage_005f0.setForwardTo(url);
                      _jspx_th_component_005fXPage_005f0.setPageNumber(pageNumber);
                      int _jspx_eval_component_005fXPage_005f0 = _jspx_th_component_005fXPage_005f0.doStartTag();
                      if (_jspx_eval_component_005fXPage_005f0 != 0) {
                        int evalDoAfterBody1;
                        do {
                          out.write("\n\t\t\t\t\t\t\t\t\t\t");
                          out.write("<!--  $Id$  -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
                          if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n\n</script>\n\n<html>\n<head>\n<title>");
                          if (_jspx_meth_fmt_005fmessage_005f5(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" />\n<script>\nfunction singleSave(that,url)\n{\t\n\tvalue = jQuery(that).val();\n\turl=url+'&TO_INDEX='+value+'&RANGE='+value+'&EC_range='+value;//NO I18N\n\tnavigatePage(that,url);\n}\n</script>\n</head>\n\n<body>\n");
                          String EC_RangeVal = request.getParameter("EC_range");
                          String rVal = request.getParameter("RANGE");
                          String rangeVal = EC_RangeVal != null ? EC_RangeVal : rVal != null ? rVal : "10";
                          out.write('\n');
                          out.write("\n\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\n\t\t<tr > \n\t\t");
                          if (_jspx_meth_c_005fif_005f0(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("\n               \t\t\t\n\t\t\t<td id=\"pageNum\" nowrap class=\"cursorPointer\">");
                          if (_jspx_meth_fmt_005fmessage_005f8(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("&nbsp;");
                          if (_jspx_meth_c_005fout_005f2(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("</b>&nbsp;");
                          if (_jspx_meth_fmt_005fmessage_005f9(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("&nbsp;");
                          if (_jspx_meth_c_005fout_005f3(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("</b>&nbsp;");
                          if (_jspx_meth_fmt_005fmessage_005f10(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("&nbsp;<span id=\"aboutId\"></span> ");
                          if (_jspx_meth_c_005fout_005f4(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("</b> <span id=\"logId\"></span></td>\n\n\t\t");
                          if (_jspx_meth_c_005fif_005f1(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("\n\t\t\t\n\t\t\t<td>");
                          if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write(" : </td>\t\n\t\t\t<td id=\"pageConfig\" style=\"display:block\" align=\"right\"> \n\t\t\t\t<select id=\"EC_range\" onchange=singleSave(this,'");
                          if (_jspx_meth_c_005fout_005f7(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("&FROM_INDEX=1')>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("5")) {
                            out.println("selected");
                          }
                          out.write(" value =\"5\">5</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("10")) {
                            out.println("selected");
                          }
                          out.write(" value =\"10\">10</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("20")) {
                            out.println("selected");
                          }
                          out.write(" value =\"20\">20</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("25")) {
                            out.println("selected");
                          }
                          out.write(" value =\"25\">25</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("50")) {
                            out.println("selected");
                          }
                          out.write(" value =\"50\">50</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("75")) {
                            out.println("selected");
                          }
                          out.write(" value =\"75\">75</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("100")) {
                            out.println("selected");
                          }
                          out.write(" value =\"100\">100</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("150")) {
                            out.println("selected");
                          }
                          out.write(" value =\"150\">150</option>\n\t\t\t\t\t<option ");
                          if (rangeVal.equals("200")) {
                            out.println("selected");
                          }
                          out.write(" value =\"200\">200</option>\n\t\t\t\t</select>\n\t\t\t</td>\n\t\t</tr>\n\t</table>\n             \n</body>\n</html>\n");
                          out.write("\n\t\t\t\t\t\t\t\t\t");
                          evalDoAfterBody1 = _jspx_th_component_005fXPage_005f0.doAfterBody();
                        } while (evalDoAfterBody1 == 2);
                      }
                      if (_jspx_th_component_005fXPage_005f0.doEndTag() == 5) {
                        _jspx_th_component_005fXPage_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
                        return;
                      }
                      _jspx_th_component_005fXPage_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
                      out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t</table>\n\t\t\t\t\t");
                    }
                    out.write("\t\n\t\t\t\t\t<div class=\"\" style=\"padding:0px;\">\n\t\t\t\t\t");
                    TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
                    _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_table_005ftable_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                    _jspx_th_table_005ftable_005f0.setDataSource("TABLE_DATA_" + rbbname);
                    int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
                    if (_jspx_eval_table_005ftable_005f0 != 0) {
                      Long RECORDS_COUNT = null;
                      Long START_INDEX = null;
                      Long END_INDEX = null;
                      Integer COLUMN_COUNT = null;
                      Integer ROW_COUNT = null;
                      String USER_VAR = null;
                      String ORIGINAL_VAR = null;
                      if (_jspx_eval_table_005ftable_005f0 != 1) {
                        out = _jspx_page_context.pushBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]++;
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
                      int evalDoAfterBody1;
                      do {
                        out.write("  \n\t\t\t\t\t\t<table width=\"100%\" class=\"tbl_widget_evenrow\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\" style=\"margin-top:5px;border-bottom:0px;border-left:0px; border-right:0px\">\n\t\t\t\t\t\t\t\n    \t    \t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t\t");
                        TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                        _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005ftable_005f0);
                        int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
                        if (_jspx_eval_table_005fcolumns_005f0 != 0) {
                          Integer COLUMN_INDEX = null;
                          if (_jspx_eval_table_005fcolumns_005f0 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_push_body_count_cache_005fcache_005f0[0]++;
                            _jspx_th_table_005fcolumns_005f0.setBodyContent((BodyContent) out);
                            _jspx_th_table_005fcolumns_005f0.doInitBody();
                          }
                          COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                          int evalDoAfterBody2;
                          do {
                            out.write("\n\t\t\t\t\t\t\t\t\t");
                            HeaderDataTag _jspx_th_table_005fheader_005f0 = new HeaderDataTag();
                            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
                            _jspx_th_table_005fheader_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_table_005fheader_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
                            _jspx_th_table_005fheader_005f0.setHeaderName("*");
                            int _jspx_eval_table_005fheader_005f0 = _jspx_th_table_005fheader_005f0.doStartTag();
                            if (_jspx_eval_table_005fheader_005f0 != 0) {
                              Object HEADER = null;
                              if (_jspx_eval_table_005fheader_005f0 != 1) {
                                out = _jspx_page_context.pushBody();
                                _jspx_push_body_count_cache_005fcache_005f0[0]++;
                                _jspx_th_table_005fheader_005f0.setBodyContent((BodyContent) out);
                                _jspx_th_table_005fheader_005f0.doInitBody();
                              }
                              HEADER = _jspx_page_context.findAttribute("HEADER");
                              int evalDoAfterBody3;
                              do {
                                out.write("\n\n\t\t\t\t\t\t\t\t\t\t<td height=\"25\"  class=\"blueBgLight\">");
                                if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_table_005fheader_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                  return;
                                out.write("</td>\n\t\t\t\t\t\t\t\t\t");
                                evalDoAfterBody3 = _jspx_th_table_005fheader_005f0.doAfterBody();
                                HEADER = _jspx_page_context.findAttribute("HEADER");
                              } while (evalDoAfterBody3 == 2);
                              if (_jspx_eval_table_005fheader_005f0 != 1) {
                                out = _jspx_page_context.popBody();
                                _jspx_push_body_count_cache_005fcache_005f0[0]--;
                              }
                            }
                            if (_jspx_th_table_005fheader_005f0.doEndTag() == 5) {
                              _jspx_th_table_005fheader_005f0.release();
                              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
                              return;
                            }
                            _jspx_th_table_005fheader_005f0.release();
                            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fheader_005f0);
                            out.write("\n\t\t\t\t\t\t\t\t");
                            evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f0.doAfterBody();
                            COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                          } while (evalDoAfterBody2 == 2);
                          if (_jspx_eval_table_005fcolumns_005f0 != 1) {
                            out = _jspx_page_context.popBody();
                            _jspx_push_body_count_cache_005fcache_005f0[0]--;
                          }
                        }
                        if (_jspx_th_table_005fcolumns_005f0.doEndTag() == 5) {
                          _jspx_th_table_005fcolumns_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                          return;
                        }
                        _jspx_th_table_005fcolumns_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
                        out.write(" \n\t\t\t\t\t\t\t</tr>\n\n\t\t\t\t\t\t\t");
                        boolean totalRow = false;
                        String cssClass = "";
                        int i = 0;
                        String rowClass = null;
                        out.write("\n\t\t\t\t\t\t\t");
                        RowTag _jspx_th_table_005frows_005f0 = new RowTag();
                        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                        _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
                        int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
                        if (_jspx_eval_table_005frows_005f0 != 0) {
                          Integer ROW_INDEX = null;
                          if (_jspx_eval_table_005frows_005f0 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_push_body_count_cache_005fcache_005f0[0]++;
                            _jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
                            _jspx_th_table_005frows_005f0.doInitBody();
                          }
                          ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                          int evalDoAfterBody2;
                          do {
                            out.write("\t\n\t\t\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t\t");
                            boolean setLink = false;
                            boolean completeLink = false;
                            String toLink = null;
                            out.write("\n\t\t\t\t\t\t\t\t");
                            TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
                            AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                            _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
                            _jspx_th_table_005fcolumns_005f1.setParent(_jspx_th_table_005frows_005f0);
                            int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
                            if (_jspx_eval_table_005fcolumns_005f1 != 0) {
                              Integer COLUMN_INDEX = null;
                              if (_jspx_eval_table_005fcolumns_005f1 != 1) {
                                out = _jspx_page_context.pushBody();
                                _jspx_push_body_count_cache_005fcache_005f0[0]++;
                                _jspx_th_table_005fcolumns_005f1.setBodyContent((BodyContent) out);
                                _jspx_th_table_005fcolumns_005f1.doInitBody();
                              }
                              COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                              int evalDoAfterBody3;
                              do {
                                out.write("\n\t\t\t\t\t\t\t\t\t");
                                CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
                                AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                                _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
                                _jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f1);
                                _jspx_th_table_005fcell_005f0.setColumnName("*");
                                int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
                                if (_jspx_eval_table_005fcell_005f0 != 0) {
                                  Object VALUE = null;
                                  if (_jspx_eval_table_005fcell_005f0 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_push_body_count_cache_005fcache_005f0[0]++;
                                    _jspx_th_table_005fcell_005f0.setBodyContent((BodyContent) out);
                                    _jspx_th_table_005fcell_005f0.doInitBody();
                                  }
                                  VALUE = _jspx_page_context.findAttribute("VALUE");
                                  int evalDoAfterBody4;
                                  do {
                                    out.write("\n\t\t\t\t\t\t\t\t\t");
                                    if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                      return;
                                    out.write("\n\t\t\t\t\t\t\t\t\t");
                                    Object obj = pageContext.findAttribute("cVal");
                                    shdShowNoData = false;
                                    if (obj instanceof String) {
                                      cssClass = "";
                                      String key = (String) obj;
                                      if ("".equals(key)) {
                                        key = "-";
                                      }
                                      Properties prop = (Properties) pageContext.getAttribute("DATA_PROPERTIES");
                                      // only the first linkable cell of a row gets a drill-down link
                                      if (!setLink && !completeLink && (rbbname.equals("Configuration Changes") || rbbname.endsWith("Conflict") || rbbname.equals("Drill down Config Change Report"))) {
                                        toLink = getLink(request, (String) obj, prop, rptId, rbbname);
                                        if (toLink != null) {
                                          completeLink = true;
                                        }
                                      }
                                      if (i % 2 == 0) {
                                        cssClass = "rowBgWhite";
                                      } else {
                                        cssClass = "rowBgGrey";
                                      }
                                      out.write("\n\n\t\t\t\t\t\t\t\t\t\t<td valign=\"top\">\n\t\t\t\t\t\t\t\t\t\t");
                                      if (completeLink) {
                                        setLink = true;
                                        completeLink = false;
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t<a href=\"javascript:openInNewTab('");
                                        out.print(toLink);
                                        out.write("');\">\n\t\t\t\t\t\t\t\t\t\t");
                                      }
                                      String modifiedVal = modifyVal(key);
                                      if (modifiedVal.equals("false")) {
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                        out.print(key);
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                      } else {
                                        key = encoderuleDesc(key);
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                        out.print(modifiedVal);
                                        out.write("&nbsp;&nbsp;<a href=\"javascript:void(0)\" class=\"blueLink\" onClick=\"showFullRuleDesc('");
                                        out.print(key);
                                        out.write("',this)\">");
                                        if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                          return;
                                        out.write("...</a>\n\t\t\t\t\t\t\t\t\t\t");
                                      }
                                      if (toLink != null) {
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t</a>\n\t\t\t\t\t\t\t\t\t\t");
                                      }
                                      out.write("\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t\t\t\t");
                                    } else {
                                      if (i % 2 == 0) {
                                        cssClass = "rowBgWhite";
                                      } else {
                                        cssClass = "rowBgGrey";
                                      }
                                      out.write("\n\t\t\t\t\t\t\t\t\t\t<td align=\"left\">&nbsp;");
                                      if (_jspx_meth_c_005fout_005f8(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                        return;
                                      out.write("</td>\n\t\t\t\t\t\t\t\t\t\t");
                                    }
                                    out.write("\n\t\t\t\t\t\t\t\t\t");
                                    evalDoAfterBody4 = _jspx_th_table_005fcell_005f0.doAfterBody();
                                    VALUE = _jspx_page_context.findAttribute("VALUE");
                                  } while (evalDoAfterBody4 == 2);
                                  if (_jspx_eval_table_005fcell_005f0 != 1) {
                                    out = _jspx_page_context.popBody();
                                    _jspx_push_body_count_cache_005fcache_005f0[0]--;
                                  }
                                }
                                if (_jspx_th_table_005fcell_005f0.doEndTag() == 5) {
                                  _jspx_th_table_005fcell_005f0.release();
                                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                                  return;
                                }
                                _jspx_th_table_005fcell_005f0.release();
                                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
                                out.write("\n\t\t\t\t\t\t\t\t");
                                evalDoAfterBody3 = _jspx_th_table_005fcolumns_005f1.doAfterBody();
                                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                              } while (evalDoAfterBody3 == 2);
                              if (_jspx_eval_table_005fcolumns_005f1 != 1) {
                                out = _jspx_page_context.popBody();
                                _jspx_push_body_count_cache_005fcache_005f0[0]--;
                              }
                            }
                            if (_jspx_th_table_005fcolumns_005f1.doEndTag() == 5) {
                              _jspx_th_table_005fcolumns_005f1.release();
                              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                              return;
                            }
                            _jspx_th_table_005fcolumns_005f1.release();
                            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
                            out.write("\n\t\t\t\t\t\t\t");
                            if (i < rowCount) {
                              i++;
                            }
                            out.write("\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\n\t\t\t\t\t\t");
                            evalDoAfterBody2 = _jspx_th_table_005frows_005f0.doAfterBody();
                            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                          } while (evalDoAfterBody2 == 2);
                          if (_jspx_eval_table_005frows_005f0 != 1) {
                            out = _jspx_page_context.popBody();
                            _jspx_push_body_count_cache_005fcache_005f0[0]--;
                          }
                        }
                        if (_jspx_th_table_005frows_005f0.doEndTag() == 5) {
                          _jspx_th_table_005frows_005f0.release();
                          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                          return;
                        }
                        _jspx_th_table_005frows_005f0.release();
                        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
                        out.write("\n\t\t\t\t\t\t");
                        ((TableDatasetModel) pageContext.getAttribute("TABLE_DATA_" + rbbname)).formatData(false);
                        boolean notAGuest = true;
                        if (session.getAttribute("notAGuest") != null) {
                          notAGuest = (Boolean) session.getAttribute("notAGuest");
                        }
                        if (shdShowNoData) {
                          out.write("\n\t\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t\t<td valign=\"middle\" align=\"center\" colspan=\"5\">\n\t\t\t\t\t\t\t\t");
                          String modeFromReq = request.getParameter("devRuleMode");
                          String frValFromReq = request.getParameter("frVal");
                          String gcmValFromReq = request.getParameter("gcmVal");
                          String gcrValFromReq = request.getParameter("gcrVal");
                          String isProfBasedValFromReq = request.getParameter("isProfBasedVal");
                          String fridValFromReq = request.getParameter("fridVal");
                          String additionInfoForEdit = "true".equals(isProfBasedValFromReq) ? "&isProfBased=true" : "";
                          if ("true".equals(frValFromReq)) {
                            additionInfoForEdit = additionInfoForEdit + "&fre=t";
                          }
                          if ("true".equals(gcrValFromReq)) {
                            additionInfoForEdit = additionInfoForEdit + "&gcr=t";
                          }
                          if ("true".equals(gcmValFromReq)) {
                            additionInfoForEdit = additionInfoForEdit + "&gcm=t";
                          }
                          if (!rbbname.equals("UnUsed Rules With ACEs") && !rbbname.equals("Complete Used Rules")) {
                            if (rbbname.equals("Configuration Changes")) {
                              if (!"true".equals(gcmValFromReq)) {
                                if (!modeFromReq.equals("0") && !modeFromReq.equals("3")) {
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                  if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                  if (!compRptReadOnly) {
                                    additionInfoForEdit = additionInfoForEdit + "&gcm=t";
                                    out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t&nbsp;<a href=\"./addDevCrd.do?mode=edit&action=show&frid=");
                                    out.print(fridValFromReq != null ? URLEncoder.encode(fridValFromReq) : null);
                                    out.print(additionInfoForEdit);
                                    out.write("\" class=\"blueLink\">");
                                    if (_jspx_meth_fmt_005fmessage_005f26(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                      return;
                                    out.write("</a> ");
                                    if (_jspx_meth_fmt_005fmessage_005f27(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                      return;
                                    out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                  }
                                } else {
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                  if (_jspx_meth_fmt_005fmessage_005f24(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                }
                              } else {
                                out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                if (_jspx_meth_fmt_005fmessage_005f28(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                  return;
                                out.write("\n\t\t\t\t\t\t\t\t\t");
                              }
                            } else if (rbbname.indexOf("Conflict") > 0) {
                              if (!"true".equals(gcmValFromReq)) {
                                out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                if (_jspx_meth_fmt_005fmessage_005f29(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                  return;
                                out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                if (!compRptReadOnly) {
                                  additionInfoForEdit = additionInfoForEdit + "&gcm=t";
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t&nbsp;<a href=\"./addDevCrd.do?mode=edit&action=show&frid=");
                                  out.print(fridValFromReq != null ? URLEncoder.encode(fridValFromReq) : null);
                                  out.print(additionInfoForEdit);
                                  out.write("\" class=\"blueLink\">");
                                  if (_jspx_meth_fmt_005fmessage_005f30(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("</a> ");
                                  if (_jspx_meth_fmt_005fmessage_005f31(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                }
                              } else {
                                out.write("\n\t\t\t\t\t\t\t\t\t\t<span class='brownTxt'>");
                                if (_jspx_meth_fmt_005fmessage_005f32(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                  return;
                                out.write("</span>\n\t\t\t\t\t\t\t\t\t");
                              }
                            }
                          } else if (!"true".equals(frValFromReq)) {
                            if (!modeFromReq.equals("0") && !modeFromReq.equals("2")) {
                              out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                              if (_jspx_meth_fmt_005fmessage_005f20(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                return;
                              out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                              if (!compRptReadOnly) {
                                additionInfoForEdit = additionInfoForEdit + "&fre=t";
                                out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t&nbsp;<a href=\"./addDevCrd.do?mode=edit&action=show&frid=");
                                out.print(fridValFromReq != null ? URLEncoder.encode(fridValFromReq) : null);
                                out.print(additionInfoForEdit);
                                out.write("\" class=\"blueLink\">");
                                if (_jspx_meth_fmt_005fmessage_005f21(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                  return;
                                out.write("</a> ");
                                if (_jspx_meth_fmt_005fmessage_005f22(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                  return;
                                out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                              }
                            } else {
                              String tempDispName = request.getParameter("displayName");
                              DataObject doo = getRequiredDO(tempDispName);
                              if (doo != null && !doo.isEmpty()) {
                                Long tt = (Long) doo.getFirstValue("Resources", "RESOURCEID");
                                String resID = tt.toString();
                                tt = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                                String frid = tt.toString();
                                Boolean temp = (Boolean) doo.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT");
                                String genCM = temp.toString();
                                temp = (Boolean) doo.getFirstValue("DeviceDetails", "GEN_COMP_RPT");
                                String genCompRpt = temp.toString();
                                temp = (Boolean) doo.getFirstValue("DeviceDetails", "FETCH_RULES");
                                String fetchRules = temp.toString();
                                out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t");
                                if (!compRptReadOnly) {
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t\t");
                                  if (_jspx_meth_fmt_005fmessage_005f16(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write(" <a href=\"javascript:void(0)\" class=\"blueLink\" onClick=\"showBrowsePage('");
                                  out.print(resID);
                                  out.write('\'');
                                  out.write(',');
                                  out.write('\'');
                                  out.print(jsEscape(tempDispName));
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
                                  out.write('\'');
                                  out.print(modeFromReq);
                                  out.write("')\">");
                                  if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("</a> ");
                                  if (_jspx_meth_fmt_005fmessage_005f18(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                                } else {
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t\t");
                                  if (_jspx_meth_fmt_005fmessage_005f19(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                                }
                              }
                            }
                          } else {
                            out.write("\n\t\t\t\t\t\t\t\t\t\t");
                            if (_jspx_meth_fmt_005fmessage_005f23(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                              return;
                            out.write("\t\n\t\t\t\t\t\t\t\t\t");
                          }
                          out.write("\n\n\t\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t");
                        }
                        out.write("\t\n\t\t\t\t\t</table>\n\t\t\t\t\t");
                        evalDoAfterBody1 = _jspx_th_table_005ftable_005f0.doAfterBody();
                        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
                        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
                        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
                        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
                        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
                        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
                        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
                      } while (evalDoAfterBody1 == 2);
                      if (_jspx_eval_table_005ftable_005f0 != 1) {
                        out = _jspx_page_context.popBody();
                        _jspx_push_body_count_cache_005fcache_005f0[0]--;
                      }
                    }
                    if (_jspx_th_table_005ftable_005f0.doEndTag() == 5) {
                      _jspx_th_table_005ftable_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
                      return;
                    }
                    _jspx_th_table_005ftable_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
                    out.write("\n\t\t\t\t\t</div>\n\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t</div>\n\t\t\t\t");
                  }
                  out.write("\n\t\t\t</table>\t\n\t\t\t");
                  // closes the report divs opened by the graph block once its tables are written
                  boolean closeDivs = false;
                  if (rbb_type.equals("TABLE") && reportDiv) {
                    if (rbbname.indexOf("Rules") <= 0 && isCisco) {
                      closeDivs = rbbname.equals("Compliance Tab Startup_Running Conflict");
                      reportDiv = !closeDivs;
                    } else {
                      reportDiv = false;
                      closeDivs = true;
                    }
                  }
                  if (closeDivs) {
                    out.write("\n\t\t</div>\n</div>\n</td>\n</tr>\n</table>\n\t\t\t");
                  }
                }
              }
            }
            out.write("\n<script>\njQuery(window).bind('load',function(){\n\tgraphTooltipIE('GraphDivEle');  //No I18N\n})\njQuery(document).ready(function(){\n    //compTabClick();\n    //compTabCookie(tab);\n        jQuery('.layout2').find('li').removeClass('selected');\t //NO I18N\n\tvar tab = jQuery.cookie('compTab');//No I18N\n\tjQuery('#'+tab+'li').closest('li').addClass('selected');//No I18N\n\tjQuery('#'+tab+'liDummy').closest('li').addClass('selected');//No I18N\n})\n</script>\n");
            evalDoAfterBody = _jspx_th_cache_005fcache_005f0.doAfterBody();
          } while (evalDoAfterBody == 2);
          if (_jspx_eval_cache_005fcache_005f0 != 1) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]--;
          }
        }
        if (_jspx_th_cache_005fcache_005f0.doEndTag() == 5) {
          return;
        }
      } catch (Throwable _jspx_exception) {
        while (_jspx_push_body_count_cache_005fcache_005f0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_cache_005fcache_005f0.doCatch(_jspx_exception);
      } finally {
        _jspx_th_cache_005fcache_005f0.doFinally();
        _jspx_th_cache_005fcache_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      }
      out.write('\n');
      out.write('\n');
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

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

import javax.el.ExpressionFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class complianceTabReport_jsp extends HttpJspBase
    implements JspSourceDependent {

  private String getLink(Row g3, HttpServletRequest request, String myKey,
    Properties prop) {
    return getLink(g3, request, myKey, prop, null);
  }

  private String getLink(Row g3, HttpServletRequest request, String myKey,
    Properties prop, Object id) {
    if (g3 == null) {
      return null;
    }
    String linkingRbbgname = (String) g3.get("LINKINGRBBGNAME");
    String linkingRbbname = (String) g3.get("LINKINGRBBNAME");

    if ((linkingRbbgname == null) && (linkingRbbname == null)) {
      return null;
    }
    StringBuffer myLink = null;
    if ("5".equals(prop.get("SQLTYPE"))) {
      if ("Unknown".equals(myKey)) {
        if ((("Unassigned".equals(request.getParameter("value"))) ||
          ("Unassigned".equals(request.getParameter("prevSeries"))))) {
          if ((id == null) && (linkingRbbname == null)) {
            return null;
          }
          //link to rgroup
          String linkParam1 = (id != null)
              ? "RBBORDERID=" + id.toString() : "RBBNAME=" + linkingRbbname;
          return getUnknownProtocolDrilldownLink(request, myKey, linkParam1);
        }
      }
      return null;
    }
    ProductBundle bundle = ProductBundle.getInstance();
    String others = (String)bundle.getString("Export.Others");
    String total = (String)bundle.getString("Export.Total");

    if (!(others.equalsIgnoreCase(myKey))
      && !(total.equalsIgnoreCase(myKey))) {
      myLink = new StringBuffer();
      String baseurl = (String) request.getParameter("baseurl");
      String askmeRelated = (String) request.getParameter("askmeReport");
      if ("true".equals(askmeRelated)) {
        baseurl = "report.do";
      }
      if (baseurl == null) {
        baseurl = (String) request.getAttribute("gLinkGeneratorBaseURL");
      }
      if (baseurl == null) {
        baseurl = (request.getParameter("baseUrl") != null)
          ? request.getParameter("baseUrl") + ".do" : "mindex.do";
      }
      myLink.append(baseurl);

      if (myLink.indexOf("?") < 0) {
        myLink.append("?");
      } else if (myLink.charAt(myLink.length() - 1) != '&') {
        myLink.append("&");
      }

      String defaultCrt = (String) g3.get("CRITERIA");
      if (defaultCrt != null) {
        int index = myLink.indexOf("?");
        myLink.insert(index + 1, defaultCrt + "&");
      }
      if ((myLink.indexOf("url=") < 0) && (myLink.indexOf("cd.do") < 0)) {
        myLink.append("url=report&applyTimeCriteria=true&");
      }
      String linkTo = (linkingRbbgname != null)
        ? ((id != null) ? "RBBGID=" + id.toString()
          : "RBBGNAME=" + linkingRbbgname)
        : ((id != null) ? "RBBORDERID=" + id.toString()
          : "RBBNAME=" + linkingRbbname);
      myLink.append(linkTo);

      String valueCrt = (String) getCriteria(g3, prop, true);
      if (valueCrt != null) {
        valueCrt = Matcher.quoteReplacement(valueCrt);
        myLink.append("&value=");
        Object valObj = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt); 
        myLink.append(encodeParamValue(valObj));
      }

      String key = null;
      String value = null;
      String[] toAdd = {
        "reportId", "series", "value", "pGroup", "displayName", "baseUrl", "baseurl", "context"
      };
      for (int i = 0; i < toAdd.length; i++) {
        key = toAdd[i];
        value = request.getParameter(key);
        if (("value".equals(key)) && (value != null)) {
          key = "prevValue";
        }
        if (("series".equals(key)) && (value != null)) {
          key = "prevSeries";
        }
        if (value != null) {
          myLink.append("&");
          myLink.append(key);
          myLink.append("=");
          myLink.append(encodeParamValue(value));
        }
      }

      String secondStrCrt = (String) getCriteria(g3, prop, false);
      if ((request.getParameter("series") == null) && (secondStrCrt != null)) {
        secondStrCrt = Matcher.quoteReplacement(secondStrCrt);
        myLink.append("&");
        myLink.append("series=");
        Object valObj = DNSResolverThread.getInstance().getDNSValueSeries(secondStrCrt); 
        myLink.append(encodeParamValue(valObj));
      } else {
        if (valueCrt != null) {
          myLink.append("&");
          myLink.append("series=");
          Object valObj = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt); 
          myLink.append(encodeParamValue(valObj));
        }
      }
      if ("true".equals(askmeRelated)) {
        myLink.append("&askmeReport=true");
      }
      if (("fwaas".equals(request.getHeader("reqFrm"))) && (myLink.indexOf("mindex.do") < 0)) {
        myLink.append("&eeFwd=true");
      }
    }

    return (myLink != null) ? myLink.toString() : null;
  }
  
    private String getLink(HttpServletRequest request, String myKey, Properties prop, String rptId, String rbbname) {

      StringBuffer myLink = new StringBuffer();
      String displayName = request.getParameter("displayName");
      if (displayName != null) {
        displayName = encodeParamValue(displayName);
      }
      String baseurl = (String) request.getParameter("baseurl");
      if (baseurl == null) {
        baseurl = (String) request.getAttribute("gLinkGeneratorBaseURL");
      }
      if (baseurl == null) {
        baseurl = (request.getParameter("baseUrl") != null)
          ? request.getParameter("baseUrl") + ".do" : "mindex.do";
      }
      if (rbbname.indexOf("Quick View") > -1) {
        myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
      }
      else if(rbbname.equals("Change Mgmt Rpt Profile Specific")){
          myLink.append("getDiff.do?reportType=general&displayName="+myKey+"&eeFwd=true");
          return myLink.toString();
      }
      else if(rbbname.equals("Config Changes Overview Drill Down")){
          displayName = (String) request.getParameter("value");
          if (displayName != null) {
            displayName = encodeParamValue(displayName);
          }
          myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
          myLink.append("&modTime="+myKey);
          return myLink.toString();
      }else if(rbbname.equals("Configuration Changes") 
              || rbbname.equals("Drill down Config Change Report")){
          String configType = prop.getProperty("Type");
          myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&configType="+configType+"&eeFwd=true");
          myLink.append("&modTime="+myKey);
          return myLink.toString();
      }
      else if(rbbname.equals("Compliance Tab Startup_Running Conflict")){
          myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
          myLink.append("&modTime="+myKey);
          myLink.append("&conflictReport=true");
          return myLink.toString();
      }
      else {
        myLink.append(baseurl);

        if (myLink.indexOf("?") < 0) {
          myLink.append("?");
        } else if (myLink.charAt(myLink.length() - 1) != '&') {
          myLink.append("&");
        }
        myLink.append("url=getDiff&reportType=fromLeftTree&reportId="+rptId+"&displayName="+displayName);
        if(baseurl.startsWith("mindex.do")){
           myLink.append("&eeFwdJsp=true");
        }
        else{
            myLink.append("&eeFwd=true");
        }
      }
      if (rbbname.endsWith("Configuration Changes") && (!rbbname.equals("Configuration Changes"))) {
        String configCrit = null;
        if (rbbname.indexOf("Startup") > -1) {
          configCrit = "configType=startup";
        } else {
          configCrit = "configType=running";
        }
        myLink.append("&" + configCrit);
      } else if (rbbname.endsWith("Conflict")) {
        myLink.append("&conflictReport=true");
      }
      myLink.append("&modTime="+myKey);
      return (myLink!=null) ? myLink.toString():null;
    }

  private Object getCriteria(Row g3, Properties prop, boolean isValue) {
    String gType = (String) g3.get("GRAPHTYPE");
    String col = null;
    String toReturn = null;
    if ("horizontalBar3D".equals(gType)) {
      col = (String) g3.get("YCOLUMN");
    } else {
      col = (String) g3.get("XCOLUMN");
    }
    if (("Priority".equals(col)) && ("Security Events Overview Drill Down".equals((String) g3.get("RBBNAME")))) {
      col = "Severity";
    }
    int totalLen = col.length();
    int indexOfComma = col.indexOf(",");
    if ((indexOfComma > 0) && (indexOfComma < totalLen)) {
      toReturn = (isValue) ? col.substring(0, indexOfComma)
        : col.substring(indexOfComma + 1, totalLen);
    } else {
      toReturn = (isValue) ? col : null;
    }
    return (toReturn != null) ? prop.get(toReturn) : null;
  }

  private String encodeParamValue(Object param) {
    try {
      param = URLEncoder.encode(param.toString(), "UTF-8");
    } catch (Exception e) {
      // ignore error
    }
    return param.toString();
  }

    private String getUnknownProtocolDrilldownLink(HttpServletRequest request, String myKey, String linkParam) {
        StringBuffer myLink = new StringBuffer();

        String baseurl = (request.getParameter("baseUrl") != null)
          ? request.getParameter("baseUrl") : "mindex.do";

        String askmeRelated = (String) request.getParameter("askmeReport");
        if ("true".equals(askmeRelated)) { 
            baseurl = "rgroup.do";
        }
        myLink.append( (baseurl.endsWith(".do")) ? baseurl : baseurl + ".do");
        myLink.append("?");
        myLink.append("url=rgroup&applyTimeCriteria=true&");
        myLink.append(linkParam);

        String key = null;
        String value = null;
        String[] toAdd = { "reportId", "prevValue", "value", "displayName" };
        for (int i = 0; i < toAdd.length; i++) {
            key = toAdd[i];
            value = request.getParameter(key);
            if (value != null) {
                myLink.append("&");
                myLink.append(key);
                myLink.append("=");
                myLink.append(encodeParamValue(value));
            }
        }
        myLink.append("&logFormat=u");
        if (("fwaas".equals(request.getHeader("reqFrm"))) && (myLink.indexOf("mindex.do") < 0)) {
            myLink.append("&eeFwd=true");
        }
        if ("true".equals(askmeRelated)) {
            myLink.append("&askmeReport=true");
        }
        return myLink.toString();
    }
    
  private static List rangeList = Arrays.asList(new Integer[] {
    new Integer(5), new Integer(10), new Integer(20),
    new Integer(25), new Integer(50), new Integer(75),
    new Integer(100), new Integer(150), new Integer(200)
  });

    private String trimString(String toTrim)
    {
        if(toTrim == null || toTrim.equals(""))
            return "";
        if(toTrim.length() <= 0)
            return "";
        int size = toTrim.length();
        if(size>=20)
        {
            return toTrim.substring(0,20);
        }
        else
        {
            return toTrim;
        }
    }
    
    // Keeps only the first three "<br>"-separated lines; "false" when there are three or fewer.
    private String modifyVal(String key)
    { 
        String trimmedRuleDesc = "false";
        String[] ruleDescArr = key.split("<br>");
        int len = ruleDescArr.length;
        if(len>3)
        {
            String ruleDesc = "";
            StringBuffer ruleDescBuffer = new StringBuffer();
            for(int i=0;i<3;i++)
            {
                ruleDesc = ruleDescArr[i];
                ruleDescBuffer.append(ruleDesc);
                ruleDescBuffer.append("<br>");
            }
            ruleDesc = ruleDescBuffer.toString();
            int lastBr = ruleDesc.lastIndexOf("<br>");
            ruleDesc = ruleDesc.substring(0,lastBr);
            trimmedRuleDesc = ruleDesc;
        }
        return trimmedRuleDesc;
    }
    
    private String encoderuleDesc(String key)
    {
        key = key.replaceAll("\"","@@doubleQuote@@");
        key = key.replaceAll("\'","@@singleQuote@@");
        key = key.replaceAll("\\(","@@leftBrace@@");
        key = key.replaceAll("\\)","@@rightBrace@@");
        return key;
    }
    
        private DataObject getRequiredDO(String displayName){
            
        try{
            SelectQueryImpl ddToResSQL = new SelectQueryImpl(new Table("Resources"));     
            Criteria ridCrit =  new Criteria(new Column("Resources", "DISPLAYNAME"), displayName, 0);
            ddToResSQL.setCriteria(ridCrit);
            Join join = new Join("Resources","DeviceDetails", new String[] {"RESOURCEID"}, new String[] {"RID"}, 2);
            ddToResSQL.addJoin(join);
            ddToResSQL.addSelectColumn(new Column("Resources", "*"));
            ddToResSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            DataObject resourcesToDD = DataAccess.get(ddToResSQL);
            return resourcesToDD;
	}
        catch(Exception ee){
            return null;
	}
    }

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static List _jspx_dependants = new ArrayList<>(3);
  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    _jspx_dependants.add("/WEB-INF/jsp/tablelink.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/./CompTabNavigateByPageX.jspf");
    _jspx_dependants.add("/WEB-INF/oscache.tld");
  }

    public Object getDependants() {
      return _jspx_dependants;
    }

  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
        .getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext()
        .getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

}

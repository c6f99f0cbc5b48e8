/*
 * Renders the compliance tab's report section as HTML, one block at a time, inside an OSCache tag
 * that keeps the output in session scope. _jspService reads request parameters to pick report
 * building blocks. It takes either one block named by rbbname or every block of the groups named
 * by RBBGNAME or RBBGID. It loads each block's data object and writes a cewolf chart for GRAPH
 * blocks or a paged, zebra-striped table for TABLE blocks. The private link builders turn a chart
 * row or table cell into a drill-down URL, and modifyVal, encoderuleDesc and jsEscape shape cell
 * text for the inline JavaScript. The _jspx_meth helpers each run one tag and return true when
 * rendering must stop.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.la.GraphTag;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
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
import java.util.Enumeration;
import java.util.Iterator;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.struts.taglib.bean.MessageTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;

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

/**
 * Per-request state lives in _jspService locals and in page, request and session attributes. The
 * instance fields hold only values set at initialisation, so the link and text helpers below work
 * purely from their arguments.
 */
public final class complianceTabReport_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Passes a null id, so the five-argument overload names its target by RBBGNAME or RBBNAME rather
   * than by RBBGID or RBBORDERID.
   */
  private String getLink(Row g3, HttpServletRequest request, String myKey,
    Properties prop) {
    return getLink(g3, request, myKey, prop, null);
  }

  /**
   * Builds a drill-down URL for chart entry myKey from graph options row g3, with prop mapping
   * column names to the entry's values. It returns null when g3 is null, when both linking names
   * are null, for SQLTYPE 5 outside the Unknown/Unassigned case, and for keys equal to the
   * localized Others or Total label.
   */
  private String getLink(Row g3, HttpServletRequest request, String myKey,
    Properties prop, Object id) {
    if (g3 == null) {
      return null;
    }
    // LINKINGRBBGNAME names a target group and LINKINGRBBNAME a single block. When both are set,
    // the group wins in linkTo below.
    String linkingRbbgname = (String) g3.get("LINKINGRBBGNAME");
    String linkingRbbname = (String) g3.get("LINKINGRBBNAME");

    // With neither name there is no page to drill into, so no link is built at all.
    if ((linkingRbbgname == null) && (linkingRbbname == null)) {
      return null;
    }
    StringBuffer myLink = null;
    // SQLTYPE 5 takes its own branch and never reaches the generic builder below. Every SQLTYPE 5
    // entry that is not the Unknown/Unassigned case returns null.
    if ("5".equals(prop.get("SQLTYPE"))) {
      // A link needs myKey to be Unknown and either the value or the prevSeries parameter to be
      // Unassigned. The two parameter checks are alternatives, so one match is enough.
      if ("Unknown".equals(myKey)) {
        if ((("Unassigned".equals(request.getParameter("value"))) ||
          ("Unassigned".equals(request.getParameter("prevSeries"))))) {
          // The rgroup link must address its target somehow: by the id when given, otherwise by
          // the block name. With neither, there is nothing to link.
          if ((id == null) && (linkingRbbname == null)) {
            return null;
          }
          //link to rgroup
          String linkParam1 = (id != null)
              ? "RBBORDERID=" + id.toString() : "RBBNAME=" + linkingRbbname;
          // With id 42 the parameter becomes RBBORDERID=42, and with no id and block name X it
          // becomes RBBNAME=X. The rest of the URL is assembled by
          // getUnknownProtocolDrilldownLink.
          return getUnknownProtocolDrilldownLink(request, myKey, linkParam1);
        }
      }
      return null;
    }
    // Both labels are read from the product bundle, so the comparison below matches the aggregate
    // labels as localized at run time, not fixed English words.
    ProductBundle bundle = ProductBundle.getInstance();
    String others = (String)bundle.getString("Export.Others");
    String total = (String)bundle.getString("Export.Total");

    // Others and Total stand for several entries at once and have no single target. For them
    // myLink stays null and the method ends by returning null.
    if (!(others.equalsIgnoreCase(myKey))
      && !(total.equalsIgnoreCase(myKey))) {
      myLink = new StringBuffer();
      // The base URL is chosen by precedence. askmeReport=true forces report.do, then the baseurl
      // parameter applies, then the gLinkGeneratorBaseURL request attribute, then baseUrl plus
      // .do, then mindex.do. _jspService sets that attribute to complianceTabReport.do, so on this
      // page the chain stops there unless baseurl is sent.
      String baseurl = (String) request.getParameter("baseurl");
      String askmeRelated = (String) request.getParameter("askmeReport");
      // This check runs after baseurl is read, so askmeReport overrides even an explicit baseurl
      // parameter.
      if ("true".equals(askmeRelated)) {
        baseurl = "report.do";
      }
      if (baseurl == null) {
        baseurl = (String) request.getAttribute("gLinkGeneratorBaseURL");
      }
      if (baseurl == null) {
        // Only the lower-case-u baseUrl parameter gets .do appended. For example, baseUrl=index
        // gives index.do.
        baseurl = (request.getParameter("baseUrl") != null)
          ? request.getParameter("baseUrl") + ".do" : "mindex.do";
      }
      myLink.append(baseurl);

      // Separator rules: with no '?', one is appended; with a query that does not end in '&', an
      // '&' is appended. For example, report.do becomes report.do?, x.do?a=1 becomes x.do?a=1&,
      // and x.do?a=1& stays as it is.
      if (myLink.indexOf("?") < 0) {
        myLink.append("?");
      } else if (myLink.charAt(myLink.length() - 1) != '&') {
        myLink.append("&");
      }

      // The row's CRITERIA text is inserted right after the '?' so it leads the query. For
      // example, mindex.do? with CRITERIA f=1 becomes mindex.do?f=1&.
      String defaultCrt = (String) g3.get("CRITERIA");
      if (defaultCrt != null) {
        int index = myLink.indexOf("?");
        myLink.insert(index + 1, defaultCrt + "&");
      }
      // A base that already names a url= target, or is a cd.do URL, keeps its own target.
      // Otherwise the report view with time criteria is chosen. The check also sees the inserted
      // CRITERIA, so a CRITERIA holding url= suppresses it too.
      if ((myLink.indexOf("url=") < 0) && (myLink.indexOf("cd.do") < 0)) {
        myLink.append("url=report&applyTimeCriteria=true&");
      }
      // The group name beats the block name, and a given id replaces the name. For example, group
      // G with id 7 gives RBBGID=7, and block B with no id gives RBBNAME=B.
      String linkTo = (linkingRbbgname != null)
        ? ((id != null) ? "RBBGID=" + id.toString()
          : "RBBGNAME=" + linkingRbbgname)
        : ((id != null) ? "RBBORDERID=" + id.toString()
          : "RBBNAME=" + linkingRbbname);
      // No '&' is written first, because every path above leaves the buffer ending in '?' or '&'.
      myLink.append(linkTo);

      // The value criterion is the entry's value for the first column named in the graph's axis
      // column spec. It is null when prop has no such entry, and then no value parameter is added.
      String valueCrt = (String) getCriteria(g3, prop, true);
      if (valueCrt != null) {
        // quoteReplacement puts a backslash before each backslash and dollar sign. This happens
        // before the lookup and the encoding, so those characters reach the URL escaped.
        valueCrt = Matcher.quoteReplacement(valueCrt);
        myLink.append("&value=");
        // The escaped value passes through getDNSValueSeries, and the object returned is
        // URL-encoded as UTF-8 by encodeParamValue.
        Object valObj = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt); 
        myLink.append(encodeParamValue(valObj));
      }

      String key = null;
      String value = null;
      // These parameters carry the current context forward. value and series are renamed prevValue
      // and prevSeries, so they sit beside the new value appended above instead of clashing with
      // it.
      String[] toAdd = {
        "reportId", "series", "value", "pGroup", "displayName", "baseUrl", "baseurl", "context"
      };
      for (int i = 0; i < toAdd.length; i++) {
        key = toAdd[i];
        value = request.getParameter(key);
        // For example, an incoming value=10 is written as &prevValue=10, while the entry's own
        // value stays under value.
        if (("value".equals(key)) && (value != null)) {
          key = "prevValue";
        }
        if (("series".equals(key)) && (value != null)) {
          key = "prevSeries";
        }
        // Only parameters present on the request are copied. An absent one adds nothing, not an
        // empty pair.
        if (value != null) {
          myLink.append("&");
          myLink.append(key);
          myLink.append("=");
          myLink.append(encodeParamValue(value));
        }
      }

      // The second criterion comes from the text after the comma in the column spec. With no
      // comma, getCriteria returns null for it.
      String secondStrCrt = (String) getCriteria(g3, prop, false);
      // The series is the second column's value only when the request has no series parameter.
      // Otherwise, or when there is no second column, the value criterion is reused as the series
      // when present. For example, with spec A,B and no series parameter, value comes from A and
      // series from B.
      if ((request.getParameter("series") == null) && (secondStrCrt != null)) {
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
      // The askme flag is forwarded so the target page stays in the same mode as this one.
      if ("true".equals(askmeRelated)) {
        myLink.append("&askmeReport=true");
      }
      // eeFwd=true is added when the reqFrm header is fwaas, but never when the link goes through
      // mindex.do.
      if (("fwaas".equals(request.getHeader("reqFrm"))) && (myLink.indexOf("mindex.do") < 0)) {
        myLink.append("&eeFwd=true");
      }
    }

    // myLink is null only on the Others/Total path, so that is the only non-early null return.
    return (myLink != null) ? myLink.toString() : null;
  }
  
    /**
     * Builds the link for a table cell in change and conflict reports. myKey is the cell text,
     * used as modTime or as displayName depending on the branch, and rbbname selects the shape of
     * the getDiff URL. The branches for named reports return at once. Quick View and the fallback
     * fall through to the suffix step at the end.
     */
    private String getLink(HttpServletRequest request, String myKey, Properties prop, String rptId, String rbbname) {

      StringBuffer myLink = new StringBuffer();
      // The display name is URL-encoded once here, and the branches below reuse the encoded form.
      String displayName = request.getParameter("displayName");
      if (displayName != null) {
        displayName = encodeParamValue(displayName);
      }
      // This is the same base-URL fallback as the graph overload, without the askmeReport
      // override.
      String baseurl = (String) request.getParameter("baseurl");
      if (baseurl == null) {
        baseurl = (String) request.getAttribute("gLinkGeneratorBaseURL");
      }
      if (baseurl == null) {
        baseurl = (request.getParameter("baseUrl") != null)
          ? request.getParameter("baseUrl") + ".do" : "mindex.do";
      }
      // A Quick View block is matched by substring, so any name containing Quick View takes this
      // route. It does not return, so the configType, conflict and modTime suffixes below are
      // still added.
      if (rbbname.indexOf("Quick View") > -1) {
        myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
      }
      else if(rbbname.equals("Change Mgmt Rpt Profile Specific")){
          // The cell text itself becomes displayName, and no report id is passed in this form.
          myLink.append("getDiff.do?reportType=general&displayName="+myKey+"&eeFwd=true");
          return myLink.toString();
      }
      else if(rbbname.equals("Config Changes Overview Drill Down")){
          // For this report the display name comes from the value parameter, replacing the one
          // encoded above, and the cell text is the modification time.
          displayName = (String) request.getParameter("value");
          if (displayName != null) {
            displayName = encodeParamValue(displayName);
          }
          myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
          myLink.append("&modTime="+myKey);
          return myLink.toString();
      }else if(rbbname.equals("Configuration Changes") 
              || rbbname.equals("Drill down Config Change Report")){
          // configType is the Type entry of the current row's properties, so each changed row
          // links to its own configuration kind.
          String configType = prop.getProperty("Type");
          myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&configType="+configType+"&eeFwd=true");
          myLink.append("&modTime="+myKey);
          return myLink.toString();
      }
      else if(rbbname.equals("Compliance Tab Startup_Running Conflict")){
          myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true");
          myLink.append("&modTime="+myKey);
          // Conflict rows get conflictReport=true after modTime, the reverse of the order in the
          // suffix step below.
          myLink.append("&conflictReport=true");
          return myLink.toString();
      }
      else {
        // The fallback goes through the base URL with url=getDiff&reportType=fromLeftTree and
        // needs the same separator rules as the graph overload.
        myLink.append(baseurl);

        if (myLink.indexOf("?") < 0) {
          myLink.append("?");
        } else if (myLink.charAt(myLink.length() - 1) != '&') {
          myLink.append("&");
        }
        myLink.append("url=getDiff&reportType=fromLeftTree&reportId="+rptId+"&displayName="+displayName);
        // A mindex.do base gets eeFwdJsp=true and any other base gets eeFwd=true. For example, the
        // page's complianceTabReport.do base takes the eeFwd form.
        if(baseurl.startsWith("mindex.do")){
           myLink.append("&eeFwdJsp=true");
        }
        else{
            myLink.append("&eeFwd=true");
        }
      }
      // Only the Quick View and fallback paths reach this step, since every named branch returned.
      // For example, Startup Configuration Changes adds &configType=startup and Running
      // Configuration Changes adds &configType=running. The exact name Configuration Changes
      // returned earlier.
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
      // modTime is always last on these two paths. For example, a cell reading 1700 ends the link
      // with &modTime=1700.
      myLink.append("&modTime="+myKey);
      return (myLink!=null) ? myLink.toString():null;
    }

  /**
   * Picks the axis column spec: YCOLUMN for horizontalBar3D, XCOLUMN otherwise. It splits the spec
   * at its first comma. isValue takes the part before the comma and false takes the part after.
   * The result is prop's entry for that column name, not the name. For example, spec Src,Dst with
   * isValue false returns prop.get("Dst").
   */
  private Object getCriteria(Row g3, Properties prop, boolean isValue) {
    String gType = (String) g3.get("GRAPHTYPE");
    String col = null;
    String toReturn = null;
    if ("horizontalBar3D".equals(gType)) {
      col = (String) g3.get("YCOLUMN");
    } else {
      col = (String) g3.get("XCOLUMN");
    }
    // In the Security Events Overview Drill Down block, a Priority column is read as Severity, so
    // the lookup uses the Severity entry of prop.
    if (("Priority".equals(col)) && ("Security Events Overview Drill Down".equals((String) g3.get("RBBNAME")))) {
      col = "Severity";
    }
    // col must not be null here. A graph row without the chosen axis column fails on length.
    int totalLen = col.length();
    int indexOfComma = col.indexOf(",");
    // A comma at index 0 counts as no comma. For example, ,X is returned whole as the value
    // column, and the second column is null.
    if ((indexOfComma > 0) && (indexOfComma < totalLen)) {
      toReturn = (isValue) ? col.substring(0, indexOfComma)
        : col.substring(indexOfComma + 1, totalLen);
    } else {
      // Without a comma there is only a value column, so the series side gets null and getLink
      // falls back to reusing the value.
      toReturn = (isValue) ? col : null;
    }
    return (toReturn != null) ? prop.get(toReturn) : null;
  }

  /**
   * URL-encodes the argument's text as UTF-8, so a space becomes + and & becomes %26. If encoding
   * throws, the plain text is returned instead, so callers always get a string for a non-null
   * argument.
   */
  private String encodeParamValue(Object param) {
    try {
      param = URLEncoder.encode(param.toString(), "UTF-8");
    } catch (Exception e) {
      // ignore error
    }
    return param.toString();
  }

    /**
     * Builds the rgroup drill-down for unknown-protocol entries. The base is the baseUrl parameter
     * or mindex.do, switched to rgroup.do for askme requests. It is followed by the fixed rgroup
     * target and linkParam. For example, baseUrl=index with linkParam RBBNAME=X gives
     * index.do?url=rgroup&applyTimeCriteria=true&RBBNAME=X.
     */
    private String getUnknownProtocolDrilldownLink(HttpServletRequest request, String myKey, String linkParam) {
        StringBuffer myLink = new StringBuffer();

        String baseurl = (request.getParameter("baseUrl") != null)
          ? request.getParameter("baseUrl") : "mindex.do";

        String askmeRelated = (String) request.getParameter("askmeReport");
        if ("true".equals(askmeRelated)) { 
            baseurl = "rgroup.do";
        }
        // .do is added only when missing, so both index and index.do give index.do.
        myLink.append( (baseurl.endsWith(".do")) ? baseurl : baseurl + ".do");
        // A '?' is always appended, so this builder expects the base to carry no query string of
        // its own.
        myLink.append("?");
        myLink.append("url=rgroup&applyTimeCriteria=true&");
        myLink.append(linkParam);

        String key = null;
        String value = null;
        // Unlike the graph builder, value and prevValue are copied under their own names. The
        // incoming drill-down context is kept as it is rather than shifted one level back.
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
        // logFormat=u is added to every link from this builder, before the optional eeFwd and
        // askmeReport flags.
        myLink.append("&logFormat=u");
        if (("fwaas".equals(request.getHeader("reqFrm"))) && (myLink.indexOf("mindex.do") < 0)) {
            myLink.append("&eeFwd=true");
        }
        if ("true".equals(askmeRelated)) {
            myLink.append("&askmeReport=true");
        }
        return myLink.toString();
    }
    
  /**
   * The page sizes offered to the range panel through the RANGE_LIST request attribute. They are
   * the same nine values the inline select writes as options. Arrays.asList gives a fixed-size
   * list, so it cannot be added to.
   */
  private static List rangeList = Arrays.asList(new Integer[] {
    new Integer(5), new Integer(10), new Integer(20),
    new Integer(25), new Integer(50), new Integer(75),
    new Integer(100), new Integer(150), new Integer(200)
  });

    /**
     * Returns at most the first 20 characters. Null and empty input both give an empty string. For
     * example, a 25-character name comes back as its first 20 characters, and a 12-character name
     * comes back whole.
     */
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
        // The "false" sentinel tells the caller to print the text unchanged. The caller compares
        // the result with the string, not with null.
        String trimmedRuleDesc = "false";
        // split drops trailing empty pieces. So a<br>b<br>c<br> gives three parts and stays
        // unshortened, while a<br>b<br>c<br>d gives four.
        String[] ruleDescArr = key.split("<br>");
        int len = ruleDescArr.length;
        // Only text with more than three parts is shortened. For example, a<br>b<br>c<br>d becomes
        // a<br>b<br>c.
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
            // Each of the three parts was followed by <br>, so the last one is cut off. This keeps
            // the shortened text from ending in a line break before the "more" link.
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
        // The parentheses are escaped in the regex, since replaceAll treats its first argument as
        // a pattern. The replacement texts hold no $ or backslash, so they are inserted literally.
        key = key.replaceAll("\\(","@@leftBrace@@");
        key = key.replaceAll("\\)","@@rightBrace@@");
        return key;
    }
    
        /**
         * Fetches the Resources rows whose DISPLAYNAME equals displayName, joined to DeviceDetails
         * on RESOURCEID = RID, with every column of both tables. Any failure returns null, and the
         * caller treats null like an empty result and skips the device link.
         */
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

  /**
   * The default JspFactory is shared by all requests. It hands out and reclaims the PageContext
   * that _jspService uses.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * The resources this page depends on, filled once in the static block and handed out by
   * getDependants.
   */
  private static List _jspx_dependants = new ArrayList<>(3);
  /**
   * Set in _jspInit from the application's JSP context. It stays unused in the request path shown
   * here.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Looked up from the servlet context in _jspInit. Every tag creation and teardown in this class
   * passes it to AnnotationHelper, so _jspInit must have run before any request.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    // The listed dependencies are the table-link fragment, the page-navigation fragment whose
    // markup is written inside the pager, and the OSCache tag library descriptor.
    _jspx_dependants.add("/WEB-INF/jsp/tablelink.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/./CompTabNavigateByPageX.jspf");
    _jspx_dependants.add("/WEB-INF/oscache.tld");
  }

    public Object getDependants() {
      return _jspx_dependants;
    }

  /**
   * Reads both values from the servlet context once. Requests read them afterwards and never write
   * them.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
        .getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext()
        .getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to free here, because each tag is released and passed to preDestroy right after its
   * use.
   */
  public void _jspDestroy() {
  }


  private static String jsEscape(String s) {
    if (s == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      // The c < 128 test keeps non-ASCII letters out of the pass-through set, so the output is
      // pure ASCII whatever the locale.
      if ((c < 128 && Character.isLetterOrDigit(c)) || c == ' ' || c == '.' || c == '-' || c == '_') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page for one request: the inline scripts, then one chart or table per chosen
   * block, then a closing script. All of it happens inside one OSCache tag, so an unexpired cached
   * copy replaces the body. Several tag results of SKIP_PAGE, and a few missing-data checks,
   * return early. The finally blocks still release the cache tag and the page context.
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
      response.setContentType("text/html");
      // The arguments are no error page, a session, an 8192-character buffer and autoflush. The
      // session is needed because the cache tag is session-scoped and the no-data block reads
      // notAGuest from it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept, because out is swapped for body-content writers while tags
      // buffer and the error path must clear the real one.
      _jspx_out = out;

      out.write("<!--  $Id$   -->\n\n");
      // the whole report body is cached in session scope
      CacheTag _jspx_th_cache_005fcache_005f0 = new CacheTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      _jspx_th_cache_005fcache_005f0.setPageContext(_jspx_page_context);
      _jspx_th_cache_005fcache_005f0.setParent(null);
      // Cached output is kept for 180 seconds in the user's session, so the same request within
      // that time can be answered from the cache instead of querying again. The reports group lets
      // all such entries be flushed together.
      _jspx_th_cache_005fcache_005f0.setTime(180);
      _jspx_th_cache_005fcache_005f0.setScope("session");
      _jspx_th_cache_005fcache_005f0.setGroups("reports");
      // The counter is an array so the helper methods can share it. It records how many body
      // writers were pushed, so the catch below can pop exactly that many.
      int[] _jspx_push_body_count_cache_005fcache_005f0 = new int[] { 0 };
      try {
        // A start result of 0 skips the whole body below, and the method then runs only the end
        // tag and cleanup.
        int _jspx_eval_cache_005fcache_005f0 = _jspx_th_cache_005fcache_005f0.doStartTag();
        if (_jspx_eval_cache_005fcache_005f0 != 0) {
          // Any start result other than 1 means the body is buffered. Output goes into a
          // BodyContent that the cache tag receives, and the counter records the push.
          if (_jspx_eval_cache_005fcache_005f0 != 1) {
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]++;
            _jspx_th_cache_005fcache_005f0.setBodyContent((BodyContent) out);
            _jspx_th_cache_005fcache_005f0.doInitBody();
          }
          int evalDoAfterBody;
          // The body runs again only while doAfterBody returns 2. Everything between here and the
          // loop's end is one body pass.
          do {
            out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            // The MessageResources bundle must be set before any fmt:message below, because those
            // tags name no bundle of their own.
            if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            // The inline script starts here. navigatePage loads a URL into the nearest ancestor
            // div that has an id and then realigns the table. showFullRuleDesc opens a new window
            // with the clicked row's first cell and the decoded full description.
            out.write("\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.scrollTo-1.4.2-min.js\" ></script>\n\n<script>\nfunction navigatePage(that,url)\n{\n\tjQuery(that).parents().each(function(){\n\t\tvar ele=jQuery(this).nodeName;\n\t\tvar ele=jQuery(this).get(0).tagName.toLowerCase();\t\n\t\tif(ele=='div')\n\t\t{\n\t\t\tvar divId=(jQuery(this).attr('id'));\n\t\t\tif(divId!=null && divId!='')\n\t\t\t{\n\t\t\t\tjQuery('#'+divId).load(url);\n\t\t\t\treturn false;\n\t\t\t}\n\t\t}\n\t});\n\talignTbl();\n\t\n}\nfunction showFullRuleDesc(ruleDesc,that)\n{\n\truleDesc=decoderuleDesc(ruleDesc);\n\tvar ele=jQuery(that).parent().parent();\n\tvar val=jQuery(ele).find('td').html();\n\t\n\tHTMLstring='<HTML>\\n';//NO I18N\n\tHTMLstring+='<HEAD>\\n';//NO I18N\n\tHTMLstring+='<TITLE>Rule Info</TITLE>\\n';//NO I18N\n\tHTMLstring+='</HEAD>\\n';//NO I18N\n\tHTMLstring+='<BODY>\\n';//NO I18N\n\t\t\n\tHTMLstring+='<div style=\"border:1px solid #3D79CE;-khtml-border-radius:6px;-webkit-border-radius: 6px;-moz-border-radius: 6px;border-radius: 6px;padding:1px;\">\\n';//NO I18N\n");
            out.write("\tHTMLstring+='<table width=\"99%\" cellspacing=\"0\" cellpadding=\"3\" border=\"0\" align=\"center\" style=\"margin-top:5px;border-bottom:0px;background-color:#E8F1FF;border-left:0px; border-right:0px\">\\n';//NO I18N\n\tHTMLstring+='<tbody>\\n';//NO I18N\n\n\tHTMLstring+='<tr>\\n';//NO I18N\n\tHTMLstring+='<td style=\"background:#E8F1FF;\" height=\"25\">\\n';//NO I18N\n\tHTMLstring+='Rule Number/ID\\n';//NO I18N\n\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='<td style=\"background:#E8F1FF;\" height=\"25\">\\n';//NO I18N\n\tHTMLstring+='Rule Description\\n';//NO I18N\n\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='</tr>\\n';//NO I18N\n\n\tHTMLstring+='<tr>\\n';//NO I18N\n\tHTMLstring+='<td valign=\"top\" align=\"center\" style=\"font-weight: normal;color: #000;background:#FFF;text-align: left;height: 24px;\">\\n';//NO I18N\n\tHTMLstring+=val+'\\n';//NO I18N\n\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='<td valign=\"top\" align=\"center\" style=\"font-weight: normal;color: #000;background:#FFF;text-align: left;height: 24px;\">\\n';//NO I18N\n\tHTMLstring+=ruleDesc+'\\n';//NO I18N\n");
            // decoderuleDesc undoes encoderuleDesc. openwin reloads the first table_ div: under
            // #report1 for URLs containing Rules, where it also swaps the title, and under
            // #report2 for all others.
            out.write("\tHTMLstring+='</td>\\n';//NO I18N\n\tHTMLstring+='</tr>\\n';//NO I18N\n\n\tHTMLstring+='</tbody>\\n';//NO I18N\n\tHTMLstring+='</table>\\n';//NO I18N\n\tHTMLstring+='</div>\\n';//NO I18N\n\tHTMLstring+='</BODY>\\n';//NO I18N\n\tHTMLstring+='</HTML>';//NO I18N\n\t\n\tnewwindow=window.open();\n\tnewdocument=newwindow.document;\n\tnewdocument.write(HTMLstring);\n\tnewdocument.close();\t\n}\nfunction decoderuleDesc(key)\n{\n\tkey = key.replace(/@@doubleQuote@@/g,\"\\\"\"); // No I18N\n\tkey = key.replace(/@@singleQuote@@/g,\"'\"); // No I18N\n\tkey = key.replace(/@@leftBrace@@/g,\"(\"); // No I18N\n\tkey = key.replace(/@@rightBrace@@/g,\")\"); // No I18N\n\treturn key;\n}\nfunction openInNewTab(link)\n{\n\twindow.open(link);\n}\nfunction openwin(url)\n{\n\tif(url.indexOf(\"Rules\")>0)\n\t{\n\t\tjQuery('#report1').find('div').each(function(){//NO I18N\n\t\t\tvar divId=(jQuery(this).attr('id'));\n\t\t\tif(divId!=null && divId.indexOf('table_')>-1)\n\t\t\t{\n\t\t\t\tjQuery.ajax({\n\t\t\t\t\turl: url,\n\t\t\t\t\tsuccess: function(data) {\n\t\t\t\t\t\tjQuery('#'+divId).fadeOut( 100 , function() {\n\t\t\t\t\t\t\tjQuery(this).html( data);\n");
            out.write("\t\t\t\t\t\t}).fadeIn( 1000 );\t\n\t\t\t\t\t\tsetTimeout(function()\n\t\t\t\t\t\t{  \n\t\t\t\t\t\t\talignTbl();\n\t\t\t\t\t\t},300)\n\t\t\t\t\t}\n\t\t\t\t});\n\t\t\t\treturn false;\n\t\t\t}\n\t\t});\n\t\tvar rptTitle=jQuery('#reportTitle').html();//No I18N\n\t\tif(rptTitle.indexOf(\"UnUsed\")>-1){\t\n\t\t\tjQuery('#reportTitle').html('<h2 class=\"header1\">");
            // The title swap toggles. When the current title contains UnUsed, the used-rules
            // heading is written, otherwise the unused-rules heading, so each reload shows the
            // other list's name.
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

            // reqFrm set to fwaas marks an admin-forwarded request. Those requests and demo mode
            // (system property isDemo) are read-only, which hides every edit and browse link in
            // the no-data messages.
            boolean adminReq = "fwaas".equals(request.getHeader("reqFrm"));
            boolean compRptReadOnly = false;
            if (adminReq || "true".equals(System.getProperty("isDemo"))) {
              compRptReadOnly = true;
            }
            ProductBundle bundle = ProductBundle.getInstance();
            bundle.getString("Export.Others");
            boolean showUsed = false;
            // Only requests with isCisco=true keep the startup/running conflict block in the list.
            boolean isCisco = "true".equals(request.getParameter("isCisco"));
            List rbbList = new ArrayList<>();
            List rbbOrderIdList = new ArrayList<>();
            String currentRBBGName = null;
            String rbbgTitle = null;
            String rbbgDesc = null;
            String component = "false";
            // A single-block request looks the block up by name, and the block is listed only when
            // the query finds it. Complete Used Rules is shown only when requested this way.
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
                // The ORDERID is stored as text, in step with the name at the same index of
                // rbbList.
                String rbbOrderId = ((Long) rbbRow.get("ORDERID")).toString();
                rbbList.add(rbb);
                rbbOrderIdList.add(rbbOrderId);
              }
            } else {
              // With no block and no group chosen there is nothing to show. The return still
              // passes through the finally blocks, so the cache tag and page context are released.
              if (request.getParameter("RBBGNAME") == null && request.getParameter("RBBGID") == null) {
                return;
              }
              component = "false";
              // RBBGNAME is preferred when both group parameters are sent.
              String reportRBBG = request.getParameter("RBBGNAME");
              if (reportRBBG == null) {
                reportRBBG = request.getParameter("RBBGID");
              }
              SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
              query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
              query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
              // Non-admin requests match the value against RBBGID, except for the Config Changes
              // Drill Down Report name. Admin requests and that name match RBBGNAME. split("@@")
              // allows several groups in one value, for example 3@@5 gives two.
              if (!adminReq && !"Config Changes Drill Down Report".equals(reportRBBG)) {
                query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), reportRBBG.split("@@"), 8));
              } else {
                query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), reportRBBG.split("@@"), 8));
              }
              // Joining the block table and sorting on ORDERID lists each group's blocks in their
              // configured order.
              query.addJoin(new Join("ReportBuildingBlockGroup", "ReportBuildingBlock", new String[]{"RBBGID"}, new String[]{"RBBGID"}, 2));
              SortColumn sortCol = new SortColumn(new Column("ReportBuildingBlock", "ORDERID"), true);
              query.addSortColumn(sortCol);
              DataObject rbbObj = DataAccess.get(query);
              // The two lists are filled in parallel, so index j of rbbList and rbbOrderIdList
              // refer to the same block.
              Iterator iter = rbbObj.getRows("ReportBuildingBlock");
              while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String name = (String) row.get("RBBNAME");
                rbbList.add(name);
                String rbbOrderId = ((Long) row.get("ORDERID")).toString();
                rbbOrderIdList.add(rbbOrderId);
              }
            }
            // Removal is by name and takes out only the first match.
            if (!isCisco) {
              rbbList.remove("Compliance Tab Startup_Running Conflict");
            }
            if (!showUsed) {
              rbbList.remove("Complete Used Rules");
            }
            // Table-link code that reads gLinkGeneratorBaseURL builds links on this page. jsMethod
            // names the inline openwin function for the tags that read it.
            String baseurl = "complianceTabReport.do";
            request.setAttribute("gLinkGeneratorBaseURL", baseurl);
            request.setAttribute("jsMethod", "openwin");

            out.write("\n\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n<body>\n<div id=\"popup3\" style=\"width:600px; position:absolute; display:none; z-index:991;overflow-y:auto;\">\n</div>\n");

            // paging parameters are left out of the forwarded query string
            String[] arr = {"PAGE_NUMBER", "FROM_INDEX", "TO_INDEX", "RANGE", "EC_range", "completeData", "orderBy", "mode", "rbbname"};
            // The list form gives contains() for the exclusion check below.
            List list = Arrays.asList(arr);
            Enumeration it = request.getParameterNames();
            // Every request parameter not excluded is copied as name=value&, with the value
            // URL-encoded in the platform's default charset. For example, reportId=4&PAGE_NUMBER=2
            // gives complianceTabReport.do?completeData=true&reportId=4&. The trailing '&' lets
            // rbbname= be appended directly later.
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
            // cdCount from the request wins. Otherwise the first table's total fixes it, and later
            // blocks reuse that value.
            String cdCount = null;
            if (request.getParameter("cdCount") != null) {
              cdCount = request.getParameter("cdCount");
            }
            // This placeholder is overwritten by each block row read in the loop.
            Row row = new Row("ReportBuildingBlock");
            DataObject dobj = null;
            String rbbg_title = null;
            String rbbg_description = null;
            // reportDiv records that a graph block opened the report divs and table that a later
            // table block must close.
            boolean reportDiv = false;
            // One pass per chosen block. Each pass loads the block's data, publishes it as _DO and
            // writes its chart or table.
            for (int j = 0; j < rbbList.size(); j++) {
              String rbbName = (String) rbbList.get(j);
              String rbbOrderId = (String) rbbOrderIdList.get(j);
              String rptId = request.getParameter("reportId");
              Long reportId = null;
              // A missing or non-numeric reportId leaves reportId null, since new Long(null) also
              // throws NumberFormatException.
              try {
                reportId = new Long(rptId);
              } catch (NumberFormatException nfe) {}
              // When the block's data object lacks ReportConfigToRBBMapping, it is loaded again
              // with a null report id.
              dobj = LaUtil.getDO(rbbName, reportId, true);
              if (dobj != null && !dobj.containsTable("ReportConfigToRBBMapping")) {
                dobj = LaUtil.getDO(rbbName, null, true);
              }
              // The _DO page attribute is how the graph and table tags below reach the current
              // block's data object.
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
                  // A GRAPH block opens an outer table and a report div: report1 for the block
                  // named Overrall Rules Report and report2 for any other. openwin's selectors
                  // depend on these ids.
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
                  // The chart settings and linking names come from the block's RBBGraphOptions
                  // row.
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
                    // The graph tag runs first and fills the DATA_<name> attribute that the
                    // producer and the table code use.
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
                    // An end result of 5 is SKIP_PAGE. The tag is released and the page stops
                    // there, and the cache tag is cleaned up by the finally blocks.
                    if (_jspx_th_g_005fgraph_005f0.doEndTag() == 5) {
                      _jspx_th_g_005fgraph_005f0.release();
                      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
                      return;
                    }
                    _jspx_th_g_005fgraph_005f0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fgraph_005f0);
                    out.write("\n\t\t\t\n\t\t\t\t\t\t\t\t\t\t");
                    // The chart data is also published as TABLE_DATA_<name> in page scope.
                    pageContext.setAttribute("TABLE_DATA_" + rbbname, pageContext.findAttribute("DATA_" + rbbname));
                    // Every type but verticalBar shows a legend at a fixed 330px. A verticalBar
                    // chart has no legend and is sized to the page. cWidth must then be present
                    // and numeric, because parseInt fails on anything else.
                    boolean showLegend = !"verticalBar".equals(graphType);
                    int width = 330;
                    if (!showLegend) {
                      width = Integer.parseInt(request.getParameter("cWidth")) - 330;
                      // The width is cWidth minus 330, kept between 800 and 2048. For example,
                      // 1500 gives 1170, 1000 gives 670 and becomes 800, and 3000 gives 2670 and
                      // becomes 2048.
                      width = width < 800 ? 800 : width > 2048 ? 2048 : width;
                    }
                    out.write("\n\n\t\t\t\t\t\t\t\t\t\t");
                    SimpleChartTag _jspx_th_cewolf_005fchart_005f0 = new SimpleChartTag();
                    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cewolf_005fchart_005f0);
                    _jspx_th_cewolf_005fchart_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_cewolf_005fchart_005f0.setParent(_jspx_th_cache_005fcache_005f0);
                    // GRAPH_<name> is the id the image tag below uses to find this chart.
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
                            // The producer id matches the attribute the graph tag filled. usecache
                            // false rebuilds the dataset on every render instead of reusing a
                            // cached one.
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
                        // The post processor is looked up under DATA_<name>_cpp, next to the
                        // producer's own id.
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
                    // The chart is drawn through the graphs renderer at the computed width and a
                    // fixed height of 200.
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
                        // The image tag's body goes into its own body writer, and the count is
                        // raised so an exception can unwind it.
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
                        // The first map adds both link and tooltip generators, so each chart area
                        // can carry a drill-down link.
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
                        // The second map has the tooltip generator only.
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
                      // The body writer is popped only when one was pushed, which keeps the
                      // counter equal to the pushes still open.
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
                  // For chart blocks, the target's id is resolved. A linking group gives its
                  // RBBGID from LINKINGRBBGTable, and a linking block gives its ORDERID from
                  // LINKINGRBBTable. Each is looked up only when the data object holds that table.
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
                  // A TABLE block writes an optional Conflict heading, the pager and the table
                  // itself.
                  if (rbb_type.equals("TABLE")) {
                    boolean shdShowNoData = true;
                    boolean shdMoreData = true;
                    try {
                      // Table blocks look up their RBBGraphOptions row by name. A failed lookup is
                      // printed and ignored, so rendering goes on without one.
                      if (graphRow == null) {
                        Row r = new Row("RBBGraphOptions");
                        r.set("RBBNAME", rbbname);
                        graphRow = dobj.getRow("RBBGraphOptions", r);
                      }
                    } catch (Exception noRowsExp) {
                      noRowsExp.printStackTrace();
                    }
                    // Only names with Conflict after the first character get the conflict heading.
                    if (rbbname.indexOf("Conflict") > 0) {
                      out.write("\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td>\n\t\t\t\t\t\t\t\t<h2 class='header1'>");
                      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                        return;
                      out.write("</h2>\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t");
                    }
                    out.write("\n\t\t\t\t<tr>\n\t\t\t\t\t<td valign=\"top\">\n\t\t\t\t\t\t");
                    // The table tag fills TABLE_DATA_<name> for the table model below.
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
                    // Missing table data stops the whole page, so any blocks after this one are
                    // not written.
                    if (pageContext.findAttribute("TABLE_DATA_" + rbbname) == null) {
                      return;
                    }
                    // rowCount drives the zebra counter and the empty-unused-rules fallback below.
                    int rowCount = ((TableDatasetModel) pageContext.getAttribute("TABLE_DATA_" + rbbname)).getRowCount();
                    // with no unused rules, the used rules report is shown instead
                    if (rbbname.equals("UnUsed Rules With ACEs") && rowCount == 0) {
                      rbbname = "Complete Used Rules";
                      // From here on rbbname is Complete Used Rules. Its data object is loaded and
                      // published the same way, and the headings, links and no-data messages below
                      // treat it as the used-rules table.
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
                    // getAttribute below reads page scope only, so the table data found in any
                    // scope is copied into page scope first.
                    pageContext.setAttribute("TABLE_DATA_" + rbbname, pageContext.findAttribute("TABLE_DATA_" + rbbname));
                    String strRange = request.getParameter("RANGE");
                    // RANGE gives the page size, 10 by default. A non-numeric RANGE throws here.
                    Integer rangeToShow = strRange != null ? new Integer(strRange) : new Integer(10);
                    ((TableDatasetModel) pageContext.getAttribute("TABLE_DATA_" + rbbname)).formatData(true);
                    // RECORDS_COUNT must be set by this point, because a missing value becomes the
                    // text null, which does not parse as a Long.
                    Long totalCount = new Long("" + pageContext.findAttribute("RECORDS_COUNT"));
                    if (cdCount == null) {
                      cdCount = "" + totalCount;
                    }
                    // Pages are counted from 1, so no PAGE_NUMBER means the first page.
                    String pageNumber = request.getParameter("PAGE_NUMBER");
                    if (pageNumber == null) {
                      pageNumber = "1";
                    }
                    request.getParameter("FROM_INDEX");
                    request.getParameter("TO_INDEX");
                    request.getParameter("TOTAL_RECORDS");
                    request.getParameter("TOTAL_PAGES");
                    request.setAttribute("RANGE_PANEL_ENABLED", "true");
                    // The range panel is enabled and offered the same page sizes as the select
                    // written below.
                    request.setAttribute("RANGE_LIST", rangeList);
                    // table_<j> is the id openwin searches for when it reloads a report's table,
                    // and j keeps these ids unique on the page.
                    out.write("\t\t\t\t\t\n\t\t\t\t\t<div id=\"table_");
                    out.print(j);
                    out.write("\">\n\t\t\t\t\t");
                    // Conflict tables get no title row and no pager.
                    if (rbbname.indexOf("Conflict") < 0) {
                      out.write("\n\t\t\t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\" style=\"margin-top:5px;border-bottom:0px;border-left:0px; border-right:0px\">\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t");
                      // Names containing Rules get the reportTitle cell that openwin rewrites.
                      // UnUsed Rules With ACEs gets the unused heading and every other rules block
                      // the used heading.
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
                      // The pager's target is the copied parameters plus this block's name and the
                      // total. For example:
                      // complianceTabReport.do?completeData=true&reportId=4&rbbname=UnUsed+Rules+With+ACEs&cdCount=57.
                      String url = parameterBuffer.toString() + "rbbname=" + URLEncoder.encode(rbbname);
                      url = url + "&cdCount=" + cdCount;
                      request.setAttribute("RANGE_PANEL_ENABLED", "true");
                      out.write("\n\t\t\t\t\t\t\t\t\t");
                      // The navigator gets the total, the page size, 10 page links, the forward
                      // URL and the current page. The c:out helpers below read FIRST_LINK,
                      // PREVIOUS_LINK, NEXT_LINK, LAST_LINK, FORWARD_TO, FROM_INDEX, TO_INDEX,
                      // TOTAL_RECORDS and PAGE_NUMBER from request scope.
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
                          // This is the page-navigation fragment from the dependants. It writes
                          // its own DOCTYPE, head and body into the navigator cell of every table
                          // that has a pager.
                          out.write("<!--  $Id$  -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
                          if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          // customizeURL calls customizeMethod only once that variable is set to a
                          // function. While it is the empty string, nothing happens.
                          out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n\n</script>\n\n<html>\n<head>\n<title>");
                          if (_jspx_meth_fmt_005fmessage_005f5(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          // singleSave copies the chosen size into TO_INDEX, RANGE and EC_range
                          // and reloads the enclosing div through navigatePage.
                          out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" />\n<script>\nfunction singleSave(that,url)\n{\t\n\tvalue = jQuery(that).val();\n\turl=url+'&TO_INDEX='+value+'&RANGE='+value+'&EC_range='+value;//NO I18N\n\tnavigatePage(that,url);\n}\n</script>\n</head>\n\n<body>\n");
                          String EC_RangeVal = request.getParameter("EC_range");
                          String rVal = request.getParameter("RANGE");
                          // The selected size is taken from EC_range first, then RANGE, then 10.
                          // For example, EC_range=25 with RANGE=50 selects 25.
                          String rangeVal = EC_RangeVal != null ? EC_RangeVal : rVal != null ? rVal : "10";
                          out.write('\n');
                          out.write("\n\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\n\t\t<tr > \n\t\t");
                          // The first and previous icons come before the showing-range text.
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
                          // The select's handler reloads from the forward URL with FROM_INDEX=1,
                          // so changing the page size always goes back to the first record.
                          out.write(" : </td>\t\n\t\t\t<td id=\"pageConfig\" style=\"display:block\" align=\"right\"> \n\t\t\t\t<select id=\"EC_range\" onchange=singleSave(this,'");
                          if (_jspx_meth_c_005fout_005f7(_jspx_th_component_005fXPage_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                            return;
                          out.write("&FROM_INDEX=1')>\n\t\t\t\t\t<option ");
                          // Only the option equal to rangeVal is marked selected. A size not in
                          // the list marks none, and the browser then shows the first option.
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
                    // The table model reads the page-scoped TABLE_DATA_<name> published above.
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
                      // The model's scripting variables are read after the body starts and read
                      // again after every pass, as the table tag may change them between passes.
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
                        // The header iterator writes one title cell per column, and each cell's
                        // bundle key is the HEADER attribute.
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
                        // i counts rendered rows for the even and odd row classes and never goes
                        // past rowCount.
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
                            // setLink records that this row's link has been written. completeLink
                            // means a link was just built and its anchor is still to be opened.
                            // Both start false on every row.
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
                                    // c:set copies the cell's VALUE into the page attribute cVal,
                                    // which the next statement and the non-string branch read.
                                    if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                      return;
                                    out.write("\n\t\t\t\t\t\t\t\t\t");
                                    Object obj = pageContext.findAttribute("cVal");
                                    // Any rendered cell clears the no-data flag, so the no-data
                                    // message appears only for a table without cells.
                                    shdShowNoData = false;
                                    // String cells can become links and get the rule-description
                                    // handling. Any other type is printed through c:out.
                                    if (obj instanceof String) {
                                      cssClass = "";
                                      String key = (String) obj;
                                      // An empty cell is shown as a dash instead of an empty cell.
                                      if ("".equals(key)) {
                                        key = "-";
                                      }
                                      Properties prop = (Properties) pageContext.getAttribute("DATA_PROPERTIES");
                                      // only the first linkable cell of a row gets a drill-down link
                                      if (!setLink && !completeLink && (rbbname.equals("Configuration Changes") || rbbname.endsWith("Conflict") || rbbname.equals("Drill down Config Change Report"))) {
                                        // The cell text is the key, so its value becomes modTime
                                        // or displayName depending on the report.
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
                                      // completeLink is reset at once, so no later cell in the row
                                      // opens a second anchor.
                                      if (completeLink) {
                                        setLink = true;
                                        completeLink = false;
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t<a href=\"javascript:openInNewTab('");
                                        // jsEscape lets the URL sit inside the single-quoted
                                        // string in the javascript: href.
                                        out.print(jsEscape(toLink));
                                        out.write("');\">\n\t\t\t\t\t\t\t\t\t\t");
                                      }
                                      // Descriptions of more than three <br> lines are shortened
                                      // here. Shorter ones return the false sentinel.
                                      String modifiedVal = modifyVal(key);
                                      if (modifiedVal.equals("false")) {
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                        out.print(key);
                                        out.write("\n\t\t\t\t\t\t\t\t\t\t");
                                      } else {
                                        // The full text is encoded for the click handler, and the
                                        // cell shows the first three lines followed by a "more"
                                        // link.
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
                            // One increment per row flips the next row's class, and i stops at
                            // rowCount.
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
                        // Shown only when no cell was rendered. The message and link depend on the
                        // block and on the devRuleMode, frVal, gcmVal, gcrVal, isProfBasedVal and
                        // fridVal parameters.
                        if (shdShowNoData) {
                          out.write("\n\t\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t\t<td valign=\"middle\" align=\"center\" colspan=\"5\">\n\t\t\t\t\t\t\t\t");
                          String modeFromReq = request.getParameter("devRuleMode");
                          String frValFromReq = request.getParameter("frVal");
                          String gcmValFromReq = request.getParameter("gcmVal");
                          String gcrValFromReq = request.getParameter("gcrVal");
                          String isProfBasedValFromReq = request.getParameter("isProfBasedVal");
                          String fridValFromReq = request.getParameter("fridVal");
                          // These flags are passed on to the edit page. For example,
                          // isProfBasedVal=true with frVal=true gives &isProfBased=true&fre=t.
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
                          // Config and conflict blocks get the configuration messages, while the
                          // used and unused rule tables take the frVal branch.
                          if (!rbbname.equals("UnUsed Rules With ACEs") && !rbbname.equals("Complete Used Rules")) {
                            if (rbbname.equals("Configuration Changes")) {
                              // For Configuration Changes, gcmVal=true shows the no-data text.
                              // Otherwise devRuleMode 0 or 3 shows the not-applicable text, and
                              // any other mode asks to choose a config report, with an edit link
                              // unless read-only.
                              if (!"true".equals(gcmValFromReq)) {
                                // devRuleMode must be sent for this block, because equals is
                                // called on it directly.
                                if (!modeFromReq.equals("0") && !modeFromReq.equals("3")) {
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                  if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                    return;
                                  out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                                  if (!compRptReadOnly) {
                                    // This is reached only when gcmVal is not true, so gcm=t
                                    // appears in the link just once.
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
                              // For conflict blocks, gcmVal=true shows the no-conflict text in a
                              // brown span. Otherwise the choose-config-report text and, unless
                              // read-only, an edit link are shown.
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
                            // For rule tables, devRuleMode 0 or 2 looks up the device to offer a
                            // browse link, and any other mode asks to choose a rule report.
                            // devRuleMode must be present here too.
                            if (!modeFromReq.equals("0") && !modeFromReq.equals("2")) {
                              out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                              if (_jspx_meth_fmt_005fmessage_005f20(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                                return;
                              out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
                              if (!compRptReadOnly) {
                                // fre=t is added here only on the path where frVal is not true, so
                                // it appears once.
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
                              // The device is found by the displayName parameter. When it is
                              // missing, nothing is written inside the cell.
                              String tempDispName = request.getParameter("displayName");
                              DataObject doo = getRequiredDO(tempDispName);
                              if (doo != null && !doo.isEmpty()) {
                                // The resource id, the device-details id and the three flags are
                                // the arguments of the showBrowsePage call below. The flag values
                                // must be present for toString.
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
                                  // Only the display name is escaped, since it is free text. The
                                  // ids are numbers and the flags are Boolean strings.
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
                            // frVal=true means rules are being fetched, so only the generic
                            // no-data text is shown.
                            out.write("\n\t\t\t\t\t\t\t\t\t\t");
                            if (_jspx_meth_fmt_005fmessage_005f23(_jspx_th_table_005ftable_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                              return;
                            out.write("\t\n\t\t\t\t\t\t\t\t\t");
                          }
                          out.write("\n\n\t\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t");
                        }
                        out.write("\t\n\t\t\t\t\t</table>\n\t\t\t\t\t");
                        // The table tag decides whether its body repeats, and the scripting
                        // variables are read again for the next pass.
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
                  // After a graph opened the report divs, a table block closes them. On Cisco
                  // pages, a block without Rules in its name closes them only if it is the
                  // startup/running conflict block, so the config-change and conflict tables share
                  // one div. Every other case closes them at once.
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
            // Once all blocks are written, graph tooltips are set up on window load, and the tab
            // named by the compTab cookie is marked selected.
            out.write("\n<script>\njQuery(window).bind('load',function(){\n\tgraphTooltipIE('GraphDivEle');  //No I18N\n})\njQuery(document).ready(function(){\n    //compTabClick();\n    //compTabCookie(tab);\n        jQuery('.layout2').find('li').removeClass('selected');\t //NO I18N\n\tvar tab = jQuery.cookie('compTab');//No I18N\n\tjQuery('#'+tab+'li').closest('li').addClass('selected');//No I18N\n\tjQuery('#'+tab+'liDummy').closest('li').addClass('selected');//No I18N\n})\n</script>\n");
            evalDoAfterBody = _jspx_th_cache_005fcache_005f0.doAfterBody();
          } while (evalDoAfterBody == 2);
          // The cache tag's buffer is popped only when it was pushed, matching the start result
          // checked above.
          if (_jspx_eval_cache_005fcache_005f0 != 1) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]--;
          }
        }
        // SKIP_PAGE from the cache tag ends the method. The finally block below still releases the
        // tag.
        if (_jspx_th_cache_005fcache_005f0.doEndTag() == 5) {
          return;
        }
      } catch (Throwable _jspx_exception) {
        // Every body writer still open is popped, so out is the page writer again before the tag
        // sees the exception.
        while (_jspx_push_body_count_cache_005fcache_005f0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_cache_005fcache_005f0.doCatch(_jspx_exception);
      } finally {
        // This runs on every exit, including the early returns inside the body.
        _jspx_th_cache_005fcache_005f0.doFinally();
        _jspx_th_cache_005fcache_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      }
      out.write('\n');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException means a deliberate stop and is passed over. Anything else clears the
      // unsent buffer and goes to the page's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is returned to the factory on every path.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

    /**
     * Sets the page's message bundle. Every method here returns true only when a tag's doEndTag
     * returned SKIP_PAGE. The caller must then stop rendering, so the result cannot be dropped.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f0(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final SetBundleTag setBundleTag0 = new SetBundleTag();
        // Injection and post-construct callbacks run before any setter or lifecycle call, so the
        // handler is fully initialised when configured.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, setBundleTag0);
        // Page context and parent must be set before doStartTag, as the JSP tag contract requires.
        // Attribute setters follow them.
        setBundleTag0.setPageContext(jspContext);
        setBundleTag0.setParent((Tag) cacheTag);
        // With no var attribute, this bundle becomes the page's default localization context.
        // Message tags that give no bundle read it, so this must run before them.
        setBundleTag0.setBasename("MessageResources");
        setBundleTag0.doStartTag();
        // 5 == Tag.SKIP_PAGE
        if (setBundleTag0.doEndTag() == 5) {
            setBundleTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag0);
            return true;
        }
        // On both exits the handler is released before preDestroy, and it is never reused after
        // this method.
        setBundleTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag0);
        return false;
    }

    /**
     * Writes the localized text for its key to the current output. If the key is not in the
     * bundle, JSTL writes the key wrapped in question marks instead of failing.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f0(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag0);
        messageTag0.setPageContext(jspContext);
        messageTag0.setParent((Tag) cacheTag);
        // The openwin script writes this heading when the current title contains UnUsed, which
        // switches the view to the used-rules name.
        messageTag0.setKey("CompTab.UsedRuleReport");
        messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            messageTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag0);
            return true;
        }
        messageTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag0);
        return false;
    }

    /**
     * The other half of openwin's title toggle.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f1(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag1);
        messageTag1.setPageContext(jspContext);
        messageTag1.setParent((Tag) cacheTag);
        // Written when the current title does not contain UnUsed.
        messageTag1.setKey("CompTab.UnUsedRuleReport");
        messageTag1.doStartTag();
        if (messageTag1.doEndTag() == 5) {
            messageTag1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag1);
            return true;
        }
        messageTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag1);
        return false;
    }

    /**
     * Writes the heading at the top of the report1 div, which only the Overrall Rules Report chart
     * opens.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f2(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag2);
        messageTag2.setPageContext(jspContext);
        messageTag2.setParent((Tag) cacheTag);
        // Used only for the report1 heading.
        messageTag2.setKey("CompTab.RulesReport");
        messageTag2.doStartTag();
        if (messageTag2.doEndTag() == 5) {
            messageTag2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag2);
            return true;
        }
        messageTag2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag2);
        return false;
    }

    /**
     * Writes the heading of the report2 div, which every other chart block opens.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f3(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag3);
        messageTag3.setPageContext(jspContext);
        messageTag3.setParent((Tag) cacheTag);
        // The change-report heading is used for any chart block not named Overrall Rules Report.
        messageTag3.setKey("CompTab.ConfigChangeReport");
        messageTag3.doStartTag();
        if (messageTag3.doEndTag() == 5) {
            messageTag3.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag3);
            return true;
        }
        messageTag3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag3);
        return false;
    }

    /**
     * Runs the gradient tag with two point tags in its body. These are the gradient's start and
     * end colours.
     */
    private boolean _jspx_meth_cewolf_005fgradientpaint_005f0(final JspTag chartTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        // The writer is needed here, because the gradient body writes whitespace around the two
        // point tags.
        final JspWriter out = jspContext.getOut();
        final GradientTag gradientTag0 = new GradientTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, gradientTag0);
        gradientTag0.setPageContext(jspContext);
        gradientTag0.setParent((Tag) chartTag);
        // A start result of 0 (SKIP_BODY) means the point tags and the whitespace around them are
        // never emitted.
        final int doStartTag0 = gradientTag0.doStartTag();
        if (doStartTag0 != 0) {
            // Repeat the body while the tag asks for EVAL_BODY_AGAIN (2)
            do {
                // This whitespace keeps the page layout in the output. It is written again on
                // every body pass.
                out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                // A SKIP_PAGE from a point tag returns at once, skipping this tag's doAfterBody
                // and doEndTag, so the whole page stops.
                if (this._jspx_meth_cewolf_005fpoint_005f0(gradientTag0, jspContext, pushBodyCount)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                if (this._jspx_meth_cewolf_005fpoint_005f1(gradientTag0, jspContext, pushBodyCount)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
            } while (gradientTag0.doAfterBody() == 2);
        }
        // The end tag runs whether or not the body was evaluated.
        if (gradientTag0.doEndTag() == 5) {
            gradientTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, gradientTag0);
            return true;
        }
        gradientTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, gradientTag0);
        return false;
    }

    /**
     * Passing the gradient tag as parent lets this point reach its enclosing tag.
     */
    private boolean _jspx_meth_cewolf_005fpoint_005f0(final JspTag gradientTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final PointTag pointTag0 = new PointTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, pointTag0);
        pointTag0.setPageContext(jspContext);
        pointTag0.setParent((Tag) gradientTag);
        // This is the first gradient point, at x = 0.
        pointTag0.setX(0);
        pointTag0.setY(0);
        // Together with the second point, this gives a gradient whose both ends are the same
        // color.
        pointTag0.setColor("#FFFFFF");
        pointTag0.doStartTag();
        if (pointTag0.doEndTag() == 5) {
            pointTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag0);
            return true;
        }
        pointTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag0);
        return false;
    }

    /**
     * The end point of the gradient. It must be called after the first point within the same
     * gradient body pass.
     */
    private boolean _jspx_meth_cewolf_005fpoint_005f1(final JspTag gradientTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final PointTag pointTag1 = new PointTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, pointTag1);
        pointTag1.setPageContext(jspContext);
        pointTag1.setParent((Tag) gradientTag);
        // With the first point at (0, 0), this spans the gradient 300 units along y = 0. Both
        // points are #FFFFFF, so the fill across that span is uniform white.
        pointTag1.setX(300);
        pointTag1.setY(0);
        pointTag1.setColor("#FFFFFF");
        pointTag1.doStartTag();
        if (pointTag1.doEndTag() == 5) {
            pointTag1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag1);
            return true;
        }
        pointTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag1);
        return false;
    }

    /**
     * Writes the heading above any table whose name contains Conflict after the first character.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f4(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag4);
        messageTag4.setPageContext(jspContext);
        messageTag4.setParent((Tag) cacheTag);
        // Same heading key for every conflict block.
        messageTag4.setKey("CompTab.ConflictReport");
        messageTag4.doStartTag();
        if (messageTag4.doEndTag() == 5) {
            messageTag4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag4);
            return true;
        }
        messageTag4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag4);
        return false;
    }

    /**
     * Same setup as the first bundle method, but nested under xPageTag. The message tags under
     * that parent therefore also get a default bundle set before they run.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f1(final JspTag xPageTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final SetBundleTag setBundleTag1 = new SetBundleTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, setBundleTag1);
        setBundleTag1.setPageContext(jspContext);
        setBundleTag1.setParent((Tag) xPageTag);
        // Also the MessageResources bundle, so the pager's messages resolve against the same
        // bundle as the rest of the page.
        setBundleTag1.setBasename("MessageResources");
        setBundleTag1.doStartTag();
        if (setBundleTag1.doEndTag() == 5) {
            setBundleTag1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag1);
            return true;
        }
        setBundleTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag1);
        return false;
    }

    /**
     * Writes the Product.Title message using the bundle set under the same xPageTag parent.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f5(final JspTag xPageTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag5);
        messageTag5.setPageContext(jspContext);
        messageTag5.setParent((Tag) xPageTag);
        // The text lands inside the title element that the navigator fragment writes.
        messageTag5.setKey("Product.Title");
        messageTag5.doStartTag();
        if (messageTag5.doEndTag() == 5) {
            messageTag5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag5);
            return true;
        }
        messageTag5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag5);
        return false;
    }

  /**
   * Renders the "first" and "previous" icons only when the current page is past page 1. Both icons
   * call navigatePage with a link taken from request scope.
   */
  private boolean _jspx_meth_c_005fif_005f0(final javax.servlet.jsp.tagext.JspTag xPageTag, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter xOut = pageContext.getOut();
    final IfTag xIf = new IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, xIf);
    xIf.setPageContext(pageContext);
    xIf.setParent((Tag)xPageTag);
    // EL turns a missing PAGE_NUMBER into 0, so the icons stay hidden when no page number is set.
    // Page 1 gives 1 > 1, which is false and hides them. Page 3 gives 3 > 1, which shows them.
    xIf.setTest("${requestScope.PAGE_NUMBER > 1 }");
    final int xIfReturnCode = xIf.doStartTag();
    // 0 is SKIP_BODY, so a false test writes nothing for the body and goes straight to doEndTag.
    if (xIfReturnCode != 0) {
      int evalDoAfterBody;
      // The body is written again only while doAfterBody returns 2 (EVAL_BODY_AGAIN). Any other
      // value ends the loop after one pass.
      do {
        // The first icon calls navigatePage, so paging reloads only the enclosing div, not the
        // whole page.
        xOut.write("\n\t\t\t<td width=\"10\" height=\"13\"><img align=\"absmiddle\" src=\"images/firstn.gif\" onclick=\"navigatePage(this,'");
        // The link is written inside a quoted JavaScript string in the onclick attribute. Removing
        // or reordering the surrounding writes breaks that quoting.
        if (this._jspx_meth_c_005fout_005f0((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("')\" alt=\"First\" border=\"0\" title=\"");
        if (this._jspx_meth_fmt_005fmessage_005f6((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        // The previous icon uses the same quoting pattern with PREVIOUS_LINK.
        xOut.write("\" class=\"cursorPointer\"></td>\n                \n\t\t\t<td width=\"10\" height=\"13\"><img src=\"images/previousn.gif\" onclick=\"navigatePage(this,'");
        if (this._jspx_meth_c_005fout_005f1((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("')\" align=\"absmiddle\" alt=\"Previous\" border=\"0\" title=\"");
        if (this._jspx_meth_fmt_005fmessage_005f7((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("\" class=\"cursorPointer\"></td>\n                                    \n\t\t");
        evalDoAfterBody = xIf.doAfterBody();
      } while (evalDoAfterBody == 2);
    }
    // 5 is SKIP_PAGE. The tag is released before preDestroy on both paths, so a stopped page still
    // cleans up the tag.
    if (xIf.doEndTag() == 5) {
      xIf.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, xIf);
      return true;
    }
    xIf.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, xIf);
    return false;
  }

  /**
   * Writes FIRST_LINK. No escapeXml is set, so c:out uses its default of escaping XML special
   * characters. A null or missing value writes nothing.
   */
  private boolean _jspx_meth_c_005fout_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f0 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(pageContext);
    _jspx_th_c_005fout_005f0.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f0.setValue("${requestScope.FIRST_LINK}");
    // The return value is ignored because this c:out has no body; only doEndTag decides whether
    // the page continues.
    _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == 5) {
      _jspx_th_c_005fout_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * Writes the localized tooltip for the "first" icon. JSTL renders a key missing from the bundle
   * as the key wrapped in question marks, so the key must stay in step with the resource bundle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f6.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f6.setKey("Navigate.FirstTitle");
    _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  /**
   * Writes PREVIOUS_LINK into navigatePage(this,'...'). c:out turns & and quotes into entities,
   * and the browser decodes them in the attribute before the script sees the URL.
   */
  private boolean _jspx_meth_c_005fout_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f1 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(pageContext);
    _jspx_th_c_005fout_005f1.setParent((Tag)_jspx_th_c_005fif_005f0);
    // A missing PREVIOUS_LINK prints nothing, which leaves an empty URL for navigatePage.
    _jspx_th_c_005fout_005f1.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == 5) {
      _jspx_th_c_005fout_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
      return true;
    }
    _jspx_th_c_005fout_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * Tooltip for the "previous" icon; the same bundle rule applies as for Navigate.FirstTitle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f7.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f7.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Start of the "Showing FROM to TO of TOTAL" text. The four c:out helpers and the Navigate.TO
   * and Navigate.OF messages are written by the caller in that order. These tags take the XPage
   * tag as parent, not an if tag, so they render whatever the page number is.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f8.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // Followed by FROM_INDEX, Navigate.TO, TO_INDEX, Navigate.OF and TOTAL_RECORDS, each separated
    // by the fixed spaces and </b> markup in the caller.
    _jspx_th_fmt_005fmessage_005f8.setKey("Navigate.Showing");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  /**
   * The first number of the range text, written as it is found in request scope.
   */
  private boolean _jspx_meth_c_005fout_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f2 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(pageContext);
    _jspx_th_c_005fout_005f2.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // FROM_INDEX, TO_INDEX and TOTAL_RECORDS are written as set in request scope; no arithmetic is
    // done here. For example, 11, 20 and 57 render as "11 to 20 of 57" with the localized words
    // between them.
    _jspx_th_c_005fout_005f2.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == 5) {
      _jspx_th_c_005fout_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
      return true;
    }
    _jspx_th_c_005fout_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    return false;
  }

  /**
   * The word between the first and last index of the range text.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f9.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // Only the key is fixed here, and the bundle supplies the wording for each locale.
    _jspx_th_fmt_005fmessage_005f9.setKey("Navigate.TO");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  /**
   * The second number of the range text.
   */
  private boolean _jspx_meth_c_005fout_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f3 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(pageContext);
    _jspx_th_c_005fout_005f3.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // With 11 to 20 shown, this prints 20. No arithmetic happens here.
    _jspx_th_c_005fout_005f3.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == 5) {
      _jspx_th_c_005fout_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * The word between the last index and the total in the range text.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f10.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f10.setKey("Navigate.OF");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  /**
   * The total printed after an empty aboutId span.
   */
  private boolean _jspx_meth_c_005fout_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f4 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(pageContext);
    _jspx_th_c_005fout_005f4.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // TOTAL_RECORDS is read from request scope and may differ from the cdCount placed in the pager
    // URL.
    _jspx_th_c_005fout_005f4.setValue("${requestScope.TOTAL_RECORDS}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == 5) {
      _jspx_th_c_005fout_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Renders the "next" and "last" icons unless the current page is the last one.
   */
  private boolean _jspx_meth_c_005fif_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final IfTag _jspx_th_c_005fif_005f1 = new IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fif_005f1.setPageContext(pageContext);
    _jspx_th_c_005fif_005f1.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // The icons are hidden only when the two values are equal. Page 1 of 1 hides both "next" and
    // "last", and since 1 > 1 is false the "first" and "previous" icons are hidden too, so a
    // single page shows no icons. Page 2 of 5 shows all four. If both attributes are missing, EL
    // compares null with null as equal and hides the icons.
    _jspx_th_c_005fif_005f1.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    final int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != 0) {
      do {
        // The next icon calls navigatePage just like the first and previous icons.
        out.write("\n\t\t\t<td width=\"10\" height=\"13\" align=\"middle\"><img id=\"test\" src=\"images/nextn.gif\" onclick=\"navigatePage(this,'");
        if (this._jspx_meth_c_005fout_005f5((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        // Unlike the first block, the title attribute here is delimited by single quotes, so the
        // message text goes between single quotes.
        out.write("')\" align=\"absmiddle\" alt=\"nextn\" border=\"0\" title='");
        if (this._jspx_meth_fmt_005fmessage_005f11((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        // The last icon follows, and its title also uses single-quote delimiters.
        out.write("'> </td>\n                \n\t\t\t<td width=\"10\" height=\"13\" align=\"middle\"><img src=\"images/lastn.gif\" onclick=\"navigatePage(this,'");
        if (this._jspx_meth_c_005fout_005f6((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        out.write("')\" align=absmiddle alt=\"Last\" border=\"0\" title='");
        if (this._jspx_meth_fmt_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        out.write("'></td>\n\t\t");
        final int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        // Same rule as the first block: only 2 (EVAL_BODY_AGAIN) repeats the body, and any other
        // value leaves the loop.
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    // 5 is SKIP_PAGE; release comes before preDestroy on both paths, as for every tag on this
    // page.
    if (_jspx_th_c_005fif_005f1.doEndTag() == 5) {
      _jspx_th_c_005fif_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }
  /**
   * Writes the request attribute NEXT_LINK inside its parent tag.
   */
  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = new OutTag();
    // The lifecycle callbacks bracket the tag's use. postConstruct runs before any setter, and
    // preDestroy runs only after release.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
    // The page context is set before the parent and the attributes, because the tag evaluates its
    // expressions against it when it starts.
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag. A JspTag that is only a SimpleTag fails this cast with
    // ClassCastException.
    _jspx_th_c_out_1.setParent((Tag) _jspx_th_c_005fif_005f1);
    // c:out escapes XML characters by default, so any markup inside NEXT_LINK is written as
    // escaped text, not as live markup.
    _jspx_th_c_out_1.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_out_1.doStartTag();
    // SKIP_PAGE means the rest of the page must not be rendered. Returning true passes that up to
    // the caller, and the tag is still released first on this path.
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
      return true;
    }
    // A new tag instance is made on every call and never reused. That is why release and
    // preDestroy run on both exits.
    _jspx_th_c_out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
    return false;
  }

  /**
   * The tooltip of the next icon, placed inside a single-quoted title attribute.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((Tag) _jspx_th_c_005fif_005f1);
    // A key missing from the bundle prints as ???Navigate.NextTitle??? instead of failing, so the
    // gap shows only on the rendered page.
    _jspx_th_fmt_message_1.setKey("Navigate.NextTitle");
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

  /**
   * Writes the request attribute LAST_LINK inside its parent tag.
   */
  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_2);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_005fif_005f1);
    // Escaped on output, the same as NEXT_LINK above.
    _jspx_th_c_out_2.setValue("${requestScope.LAST_LINK}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
      return true;
    }
    _jspx_th_c_out_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
    return false;
  }

  /**
   * The tooltip of the last icon, inside the same kind of single-quoted title.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent((Tag) _jspx_th_c_005fif_005f1);
    // As with the other fixed keys, a missing bundle entry shows as a ??? marker.
    _jspx_th_fmt_message_3.setKey("Navigate.LastTitle");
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

  /**
   * Writes the label in front of the page-size select. The caller follows it with a colon.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    // The label key for the page-size chooser.
    _jspx_th_fmt_message_4.setKey("Navigate.ViewCount");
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

  /**
   * Writes the request attribute FORWARD_TO, with the XPage component tag as its parent.
   */
  private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_3);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    // Escaped on output, the same as NEXT_LINK above.
    _jspx_th_c_out_3.setValue("${requestScope.FORWARD_TO}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
      return true;
    }
    _jspx_th_c_out_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes a column title whose bundle key is chosen at run time, with the header tag as its
   * parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_table_005fheader_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent((Tag) _jspx_th_table_005fheader_005f0);
    // The key here is itself an expression, so the HEADER attribute chooses which bundle entry
    // becomes the title. An unset or unknown key prints as a ??? marker rather than throwing.
    _jspx_th_fmt_message_5.setKey("${HEADER}");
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

  /**
   * Stores the current VALUE as cVal for the c:out helper in the same cell.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // With no scope given, cVal goes into page scope. It stays visible after this cell and is
    // overwritten each time this helper runs again.
    _jspx_th_c_set_1.setVar("cVal");
    // Captures whatever VALUE resolves to right now, looking through page, request, session and
    // application scope in that order.
    _jspx_th_c_set_1.setValue("${VALUE}");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
    return false;
  }

  /**
   * Writes the text of the link shown after a shortened rule description. The caller appends "..."
   * and closes the anchor.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // Clicking that text runs showFullRuleDesc with the encoded full description.
    _jspx_th_fmt_message_7.setKey("Firewall.Demo.MoreLink");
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

  /**
   * Prints the page-scoped cVal written by the c:set helper. That helper must run first in the
   * same page context, or c:out finds a null value with no default and prints an empty string.
   */
  private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    // Used only for cells that are not strings. String cells are printed by the scriptlet path
    // instead.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_5);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // c:out escapes the value, so markup inside a non-string cell is shown as text.
    _jspx_th_c_out_5.setValue("${cVal}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_5);
      return true;
    }
    _jspx_th_c_out_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_5);
    return false;
  }

  /**
   * The helpers from here on differ only in their fixed bundle key. Each writes one localized
   * message, with the table tag as its parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent((Tag) _jspx_th_table_005ftable_005f0);
    // Shown ahead of the browse link when a rule table is empty, devRuleMode is 0 or 2, the device
    // was found and the page is not read-only.
    _jspx_th_fmt_message_13.setKey("CompTab.NoFileImported");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    return false;
  }

  /**
   * Writes the text inside the showBrowsePage anchor.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent((Tag) _jspx_th_table_005ftable_005f0);
    // The same key also serves as the text of both edit links further down.
    _jspx_th_fmt_message_18.setKey("ImportAD.NoUserClick");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    return false;
  }

  /**
   * Writes the text after the browse link's closing anchor.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent((Tag) _jspx_th_table_005ftable_005f0);
    // The wording after each action link. Three other methods render the same key.
    _jspx_th_fmt_message_19.setKey("CompTab.doNow");
    _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    return false;
  }

  /**
   * The read-only counterpart shown instead of the browse link and its texts.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent((Tag) _jspx_th_table_005ftable_005f0);
    // Used when compRptReadOnly is true, so no link is offered.
    _jspx_th_fmt_message_25.setKey("CompTab.ASNoFileImported");
    _jspx_th_fmt_message_25.doStartTag();
    if (_jspx_th_fmt_message_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
      return true;
    }
    _jspx_th_fmt_message_25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    return false;
  }

	/**
	 * Writes the CompTab.RuleNotChosenMsg text. Returns true only when the tag answers SKIP_PAGE,
	 * and the caller must then stop rendering the rest of the page. False means carry on. The tag
	 * instance lives only for this one call.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f20(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		// postConstruct runs before any setter, so the tag is set up before it is bound to the
		// page.
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
		// The page context and parent must be set before doStartTag, since the message lookup and
		// its output both go through this page context.
		_jspx_th_fmt_message_5.setPageContext(pageContext);
		_jspx_th_fmt_message_5.setParent((Tag) _jspx_parent);
		// Shown for an empty rule table when devRuleMode is neither 0 nor 2 and frVal is not true.
		_jspx_th_fmt_message_5.setKey("CompTab.RuleNotChosenMsg");
		// The return of doStartTag is not checked, so this tag gets no body to evaluate. The
		// message text is written during doEndTag.
		_jspx_th_fmt_message_5.doStartTag();
		// On SKIP_PAGE the tag is still released and passed to preDestroy before returning, so an
		// early exit tears the tag down just as the normal path does.
		if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
			// release comes before preDestroy on both paths. Keep this order the same in both
			// branches.
			_jspx_th_fmt_message_5.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
			return true;
		}
		_jspx_th_fmt_message_5.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
		return false;
	}

	/**
	 * Same steps as the method above, with its own key. The number after _jspx_th_fmt_message_
	 * only counts tag instances and does not match the method's suffix.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
		_jspx_th_fmt_message_6.setPageContext(pageContext);
		_jspx_th_fmt_message_6.setParent((Tag) _jspx_parent);
		// The text of the edit link that carries fre=t.
		_jspx_th_fmt_message_6.setKey("ImportAD.NoUserClick");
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

	/**
	 * Writes the text after the fre=t edit link's closing anchor.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
		_jspx_th_fmt_message_7.setPageContext(pageContext);
		_jspx_th_fmt_message_7.setParent((Tag) _jspx_parent);
		// Written only when the page is not read-only, just like the link before it.
		_jspx_th_fmt_message_7.setKey("CompTab.doNow");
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

	/**
	 * Writes the no-data text for an empty rule table when frVal is true.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
		_jspx_th_fmt_message_8.setPageContext(pageContext);
		_jspx_th_fmt_message_8.setParent((Tag) _jspx_parent);
		// Here it is shown on its own, with no link.
		_jspx_th_fmt_message_8.setKey("DeviceDetails.NoData");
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

	/**
	 * Writes the text for an empty Configuration Changes table when gcmVal is not true and
	 * devRuleMode is 0 or 3.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
		_jspx_th_fmt_message_11.setPageContext(pageContext);
		_jspx_th_fmt_message_11.setParent((Tag) _jspx_parent);
		// No link follows this message in either read-only or normal mode.
		_jspx_th_fmt_message_11.setKey("CompTab.NotApplicableMsg");
		_jspx_th_fmt_message_11.doStartTag();
		if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_11.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
			return true;
		}
		_jspx_th_fmt_message_11.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
		return false;
	}

	/**
	 * Writes the prompt shown for an empty Configuration Changes table in any other devRuleMode.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f25(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
		_jspx_th_fmt_message_12.setPageContext(pageContext);
		_jspx_th_fmt_message_12.setParent((Tag) _jspx_parent);
		// Written even on read-only pages. Only the edit link after it is left out there.
		_jspx_th_fmt_message_12.setKey("CompTab.ConfigReportNotChosenMsg");
		_jspx_th_fmt_message_12.doStartTag();
		if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_12.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
			return true;
		}
		_jspx_th_fmt_message_12.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
		return false;
	}

	/**
	 * Renders ImportAD.NoUserClick again with a fresh tag. The instance from the earlier method
	 * was already released there, so none is shared between calls.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f26(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
		_jspx_th_fmt_message_17.setPageContext(pageContext);
		_jspx_th_fmt_message_17.setParent((Tag) _jspx_parent);
		// The text of the edit link that carries gcm=t for configuration changes.
		_jspx_th_fmt_message_17.setKey("ImportAD.NoUserClick");
		_jspx_th_fmt_message_17.doStartTag();
		if (_jspx_th_fmt_message_17.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_17.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
			return true;
		}
		_jspx_th_fmt_message_17.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
		return false;
	}

	/**
	 * A third tag for CompTab.doNow. Changing the wording of this key changes every place that
	 * uses it.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f27(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
		_jspx_th_fmt_message_18.setPageContext(pageContext);
		_jspx_th_fmt_message_18.setParent((Tag) _jspx_parent);
		// Follows the gcm=t edit link on the Configuration Changes path.
		_jspx_th_fmt_message_18.setKey("CompTab.doNow");
		_jspx_th_fmt_message_18.doStartTag();
		if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_18.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
			return true;
		}
		_jspx_th_fmt_message_18.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
		return false;
	}

	/**
	 * DeviceDetails.NoData is shared with the method above that renders the same key, so both
	 * spots show the same text.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f28(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
		_jspx_th_fmt_message_19.setPageContext(pageContext);
		_jspx_th_fmt_message_19.setParent((Tag) _jspx_parent);
		// Shown for an empty Configuration Changes table when gcmVal is true.
		_jspx_th_fmt_message_19.setKey("DeviceDetails.NoData");
		_jspx_th_fmt_message_19.doStartTag();
		if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_19.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
			return true;
		}
		_jspx_th_fmt_message_19.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
		return false;
	}

	/**
	 * Writes the prompt for an empty conflict table when gcmVal is not true.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
		_jspx_th_fmt_message_25.setPageContext(pageContext);
		_jspx_th_fmt_message_25.setParent((Tag) _jspx_parent);
		// The same key as the Configuration Changes prompt, here reached from the conflict branch.
		_jspx_th_fmt_message_25.setKey("CompTab.ConfigReportNotChosenMsg");
		_jspx_th_fmt_message_25.doStartTag();
		if (_jspx_th_fmt_message_25.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_25.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
			return true;
		}
		_jspx_th_fmt_message_25.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
		return false;
	}

	/**
	 * ImportAD.NoUserClick for a third time. Each of these methods must keep the full release and
	 * preDestroy teardown, because none of them reuses a tag.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
		_jspx_th_fmt_message_29.setPageContext(pageContext);
		_jspx_th_fmt_message_29.setParent((Tag) _jspx_parent);
		// The text of the conflict branch's edit link, which also carries gcm=t.
		_jspx_th_fmt_message_29.setKey("ImportAD.NoUserClick");
		_jspx_th_fmt_message_29.doStartTag();
		if (_jspx_th_fmt_message_29.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_29.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
			return true;
		}
		_jspx_th_fmt_message_29.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
		return false;
	}

	/**
	 * Writes the text after the conflict branch's edit link.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
		_jspx_th_fmt_message_30.setPageContext(pageContext);
		_jspx_th_fmt_message_30.setParent((Tag) _jspx_parent);
		// Written only when the page is not read-only, just like the conflict edit link before it.
		_jspx_th_fmt_message_30.setKey("CompTab.doNow");
		_jspx_th_fmt_message_30.doStartTag();
		if (_jspx_th_fmt_message_30.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_30.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
			return true;
		}
		_jspx_th_fmt_message_30.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
		return false;
	}

	/**
	 * Writes the CompTab.NoConflict text. Like the others, true tells the caller to stop rendering
	 * the page.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
		_jspx_th_fmt_message_33.setPageContext(pageContext);
		_jspx_th_fmt_message_33.setParent((Tag) _jspx_parent);
		// Written inside the brown span when a conflict table is empty and gcmVal is true.
		_jspx_th_fmt_message_33.setKey("CompTab.NoConflict");
		_jspx_th_fmt_message_33.doStartTag();
		if (_jspx_th_fmt_message_33.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_33.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
			return true;
		}
		_jspx_th_fmt_message_33.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
		return false;
	}
}

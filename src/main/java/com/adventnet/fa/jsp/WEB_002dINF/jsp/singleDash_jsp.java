/*
 * Renders the HTML for every report building block in a DataObject. For each block it writes a
 * header with a localized title and description, then optionally a chart, a data table with
 * drilldown links, and a footer link to the complete data. The DataObject normally comes from the
 * session under the key parameter. For requests whose reqFrm header is fwaas, it is instead
 * re-queried by RBBGID, RBBORDERID, RBBGNAME or RBBNAME. The getLink helpers build drilldown URLs
 * from the block's RBBGraphOptions row, the request parameters and the cell's DATA_PROPERTIES.
 * Each block's output sits inside a session-scoped OSCache tag, and page attributes named DATA_,
 * TABLE_DATA_ and DATA_..._cpp plus the block name pass the dataset and chart post-processor
 * between the graph, chart and table tags.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.GraphTag;
import com.adventnet.la.LaUtil;
import com.adventnet.la.RSDatasetModel;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;
import com.opensymphony.oscache.web.tag.CacheTag;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartMapTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendTitle;

/**
 * Implementing JspSourceDependent lets the container ask getDependants for the three included
 * fragments listed in the static block below.
 */
public final class singleDash_jsp extends HttpJspBase
    implements JspSourceDependent {
  
  
    /**
     * Paints every series of one renderer, for series indexes 0 to colorMap.size()-1. The color
     * applied depends only on whether index is even or odd, each mapping to one fixed hex color;
     * the map's entries only set how many series are painted. For example, a map with three
     * entries and index 0 paints series 0, 1 and 2 with the even-index color.
     */
    public void setColor(final XYItemRenderer renderer, final Map colorMap,int index){
  		
    	for (int i = 0; i < colorMap.size(); i++) {
    		String colorStr = (String) colorMap.get(String.valueOf(i));
			if(index%2 == 0){
				colorStr = "#0000FF";
			}else{
				colorStr = "#00CC00";
			}
			if (colorStr != null) {
				renderer.setSeriesPaint(i, Color.decode(colorStr));
			}
		}
  	}
    
    /**
     * Shared resolver instance; replaceString and getParamValueList ask it whether a resolved
     * value has a cached DNS name, and substitute that name when hashContainsDNS returns non-null.
     */
    private DNSResolverThread singleIpDNSHash = DNSResolverThread.getInstance();
    /**
     * Fills the placeholders in a block title or description. Each match of LaUtil.findPattern is
     * replaced by the request parameter named by group 1, or by the group text itself when no such
     * parameter exists, and then by its DNS name when the resolver knows one. A null title returns
     * null; a title with no match comes back unchanged. The result is not HTML-escaped here, so
     * callers escape it when printing.
     */
    private String replaceString(String title, HttpServletRequest request){
    	if(title == null){return null;}
    	
    	 Pattern p = Pattern.compile(LaUtil.findPattern);
         StringBuffer sb = new StringBuffer();
         Matcher m = p.matcher(title);

         while (m.find()) {
        	 String toBeReplaced = m.group(1);
        	 Object replacement = request.getParameter(toBeReplaced);
        	 if(replacement == null){
        		 replacement = toBeReplaced;
        	 }
        	 String dnsValue=singleIpDNSHash.hashContainsDNS(replacement.toString());
        	 if(dnsValue !=null){
        	replacement=dnsValue;
        	 }
             // quoteReplacement makes a '$' or '\' inside a parameter value literal; without it,
             // appendReplacement would read them as group references and either throw or insert
             // the wrong text.
             m.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));

         }
         // appendTail copies whatever follows the last match, so text after the final placeholder
         // is kept.
         m.appendTail(sb);
         title = sb.toString();
    	
    	return title;
    }
    
    /**
     * Resolves placeholders exactly as replaceString does, but collects each resolved value,
     * HTML-escaped, in match order instead of substituting it. The list feeds arg0 to arg2 of the
     * Struts message tags for the title and description keys. A null title gives null, and a title
     * with no placeholders gives an empty list, which makes the caller print the message key
     * without arguments.
     */
    private List getParamValueList(String title, HttpServletRequest request){
    	if(title == null){ return null; }
    	
    	List paramValueList = new ArrayList();
    	Pattern p = Pattern.compile(LaUtil.findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(title);

        while (m.find()) {
       	 String toBeReplaced = m.group(1);
       	 String replacement = request.getParameter(toBeReplaced);
       	 if(replacement == null){
       		 replacement = toBeReplaced;
       	 }
       	 String dnsValue=singleIpDNSHash.hashContainsDNS(replacement.toString());
       	 if(dnsValue !=null){
       	     replacement=dnsValue;
       	 }
       	 paramValueList.add(escapeHtml(replacement));
        }
    	return paramValueList;
    }
    
    /**
     * Reads a parameter straight from the raw query string rather than from getParameter. It
     * splits on '&', keeps each piece that starts with paramName, and URL-decodes the text after
     * the '=' as UTF-8. When several pieces match, the last one wins. The method returns an empty
     * string when there is no query string or no match. A decoding error, or a piece with no '=',
     * is caught and leaves the previous result in place.
     */
    private String getDecodedString(HttpServletRequest request, String paramName){
    	String queryStr = request.getQueryString();
    	String outputString = "";
    	if(queryStr!=null){
	    	String[] params = queryStr.split("&"); //NO I18N 
	    	for (int i = 0; i < params.length; i++) {
				if(params[i].startsWith(paramName)){
					try{
						outputString = URLDecoder.decode(params[i].split("=")[1],"UTF-8");   //No I18N
					}catch(Exception e){ /*Donothing  */ }
				}
			}
    	}
    	return outputString;
    }
    
    /**
     * Convenience overload that passes a null linking id, so the link names its target by RBBGNAME
     * or RBBNAME instead of by id.
     */
    private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop){
    	return getLink(graphRow, request, key, prop, null);
    }
    
    /**
     * Builds the drilldown URL for one table cell whose text is key, or returns null. It returns
     * null when there is no graph row, when the row names no linking group or block, when key
     * equals the localized Others or Total label, and in most SQLTYPE 5 cases. Otherwise it starts
     * from a base URL and inserts the row's CRITERIA. It then adds the link target, the value and
     * series taken from prop through getCriteria, and the current reportId, series, value and
     * related parameters, renamed where needed. The caller puts the result in an href after
     * escapeHtml.
     */
    private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop, Object linkingId){
    	String linkingRbbgname = null;
    	String linkingRbbname = null;
    	if(graphRow==null){
        	return null;
        }else{
        	linkingRbbgname = (String)graphRow.get("LINKINGRBBGNAME");
        	linkingRbbname = (String)graphRow.get("LINKINGRBBNAME");
        	if(linkingRbbgname==null && linkingRbbname==null){
        		return null;
        	}
        }
        StringBuffer myLink = null;
        
        // For SQLTYPE 5 the only possible link is the rgroup drilldown, used when key is Unknown
        // and the current value or prevSeries parameter is Unassigned. It targets a block, by
        // linking id when one was resolved and otherwise by RBBNAME. Every other key of such a
        // block gets no link.
        if("5".equals(prop.get("SQLTYPE"))){ //NO I18N
        	if("Unknown".equals(key) && ("Unassigned".equals(request.getParameter("value")) || "Unassigned".equals(request.getParameter("prevSeries")))){ //NO I18N
        		if(linkingId!=null || linkingRbbname != null){
        			String linkParam1 = linkingId != null ? "RBBORDERID="+linkingId.toString() : "RBBNAME="+linkingRbbname; //NO I18N
        			return getUnknownProtocolDrilldownLink(request, key, linkParam1);
        		}else{
        			return null;
        		}
        	}else{
        		return null;
        	}
        }
        
        ProductBundle bundle  = ProductBundle.getInstance();
        String othersString = bundle.getString("Export.Others");
        String totalString = bundle.getString("Export.Total");
        //Avoid link for the Others and Total entries
        if (!othersString.equalsIgnoreCase(key) && !totalString.equalsIgnoreCase(key)){
        	myLink=new StringBuffer();
        	// Base URL precedence: the baseurl parameter if safeBaseUrl accepts it; then report.do
        	// when askmeReport is true; then the gLinkGeneratorBaseURL request attribute set
        	// earlier in _jspService; then the baseUrl parameter plus .do; and finally mindex.do.
        	// For example, baseurl=javascript:x is rejected by safeBaseUrl, so the request
        	// attribute is used instead.
        	String baseUrl = safeBaseUrl(request.getParameter("baseurl")); //NO I18N
        	String isAskmeRelated = request.getParameter("askmeReport"); //NO I18N
        	if("true".equals(isAskmeRelated)) { baseUrl = "report.do"; }  //NO I18N
        	if(baseUrl == null) {
        		baseUrl=(String)request.getAttribute("gLinkGeneratorBaseURL"); //NO I18N
        	}
        	if(baseUrl == null) {baseUrl = request.getParameter("baseUrl")!=null ? request.getParameter("baseUrl")+".do" : "mindex.do";} //No I18N
        	myLink.append(baseUrl);
        	// Leaves the buffer ready for the next name=value pair. A '?' is added when the base
        	// has none; otherwise a '&' is added unless the base already ends with one. For
        	// example, cd.do?a=1 becomes cd.do?a=1&, and mindex.do becomes mindex.do?.
        	if (myLink.indexOf("?")<0) //No I18N
        		myLink.append("?"); //No I18N
        	else if (myLink.charAt(myLink.length()-1) != '&')
        		myLink.append("&"); //NO I18N
        	// The graph row's CRITERIA string is inserted directly after the '?' with a trailing
        	// '&', so it comes before every other parameter. For example, mindex.do?x=1& with
        	// CRITERIA c=2 becomes mindex.do?c=2&x=1&.
        	String defaultCrt = (String)graphRow.get("CRITERIA"); //No I18N
        	if(defaultCrt!=null){
        		int index = myLink.indexOf("?"); //NO I18N
        		myLink.insert(index+1, defaultCrt+"&"); //NO I18N
        	}
        	// The default report route and time criterion are added only when the base does not
        	// already choose a url and is not a cd.do link.
        	if(myLink.indexOf("url=")<0 && myLink.indexOf("cd.do")<0){ //NO I18N
        		myLink.append("url=report&applyTimeCriteria=true&");
        	}
        	// A linking group wins over a linking block, and a resolved id wins over a name. This
        	// gives four forms: RBBGID, RBBGNAME, RBBORDERID or RBBNAME.
        	String linkTo = linkingRbbgname != null ? (linkingId != null ? "RBBGID="+linkingId.toString() : "RBBGNAME="+linkingRbbgname) : (linkingId != null ? "RBBORDERID="+linkingId.toString() : "RBBNAME="+linkingRbbname); //NO I18N
        	myLink.append(linkTo);
        	// Value criteria comes from the first graph column
        	String valueCrt = (String) getCriteria(graphRow, prop, true);
        	// getCriteria returns the clicked cell's value for the first graph column.
        	// quoteReplacement prefixes any '$' or '\' with a backslash. The value then goes
        	// through the resolver's getDNSValueSeries and is UTF-8 encoded as the new value
        	// parameter.
        	if(valueCrt!=null){
        		valueCrt = Matcher.quoteReplacement(valueCrt);
        		myLink.append("&value=");
        		Object valueParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
        		myLink.append(encodeParamValue(valueParam));
        	}
        	// Carries the current drill level forward. A request value becomes prevValue and a
        	// request series becomes prevSeries, so they do not clash with the value and series
        	// this link sets. Parameters that are absent are skipped. For example, value=tcp in
        	// the request adds &prevValue=tcp.
        	String toAdd[] = { "reportId", "series", "value", "pGroup", "displayName", "baseUrl", "baseurl","context" }; //NO I18N
        	for (int i = 0, length = toAdd.length; i < length; i++) {
        		String keyToAdd = toAdd[i];
        		String valueToAdd = request.getParameter(keyToAdd);
        		if("value".equals(keyToAdd) && valueToAdd!=null){ keyToAdd = "prevValue"; } //NO I18N
        		if("series".equals(keyToAdd) && valueToAdd!=null){ keyToAdd = "prevSeries"; } //NO I18N
        		if (valueToAdd != null) {
            		myLink.append("&");
            		myLink.append(keyToAdd); 
            		myLink.append("=");
            		myLink.append(encodeParamValue(valueToAdd));
            	}
        	}
        	// Series criteria comes from the second graph column when no series is in the query string, else from the value criteria
        	String secondStrCrt = (String) getCriteria(graphRow, prop, false);
        	// When the request has no series and the graph's second column gives a value, that
        	// value is the new series. Otherwise the first column's value is repeated as the
        	// series, and when neither exists no series is added.
        	if(request.getParameter("series") == null && secondStrCrt !=null){ //NO I18N
        		secondStrCrt = Matcher.quoteReplacement(secondStrCrt);
        		myLink.append("&"); 
        		myLink.append("series="); //NO I18N
        		myLink.append(encodeParamValue(DNSResolverThread.getInstance().getDNSValueSeries(secondStrCrt))); //NO I18N
        	}else if(valueCrt!=null){
        		myLink.append("&"); //NO I18N
        		myLink.append("series="); //NO I18N
        		Object seriesParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
        		myLink.append(encodeParamValue(seriesParam));
        	}
        	if("true".equals(isAskmeRelated)) {
        		myLink.append("&askmeReport=true");  //NO I18N
        	}
        	// Requests marked with the fwaas reqFrm header get eeFwd=true, except links that go
        	// through mindex.do.
        	if("fwaas".equals(request.getHeader("reqFrm")) && myLink.indexOf("mindex.do")<0) {
        		myLink.append("&eeFwd=true");  //NO I18N
        	}
        }

        return myLink!=null ? myLink.toString() : null;
    }
    
/**
 * Builds getDiff.do links for configuration-change blocks; rptId and rbbname identify the report,
 * and key is appended as modTime. Three exact block names return early with their own parameter
 * sets, and Compliance Tab Startup_Running Conflict returns early as well. Quick View names and
 * every other name continue to the shared tail, which can add configType or conflictReport and
 * always adds modTime.
 */
private String getLink(HttpServletRequest request, String key, Properties prop,String rptId,String rbbname){
        
        StringBuffer myLink=new StringBuffer();
        
        String displayName = request.getParameter("displayName"); //NO I18N
        String baseUrl = request.getParameter("baseurl"); //NO I18N
       
    	if(baseUrl == null) {
    		baseUrl=(String)request.getAttribute("gLinkGeneratorBaseURL"); //NO I18N
    	}
    	// The base URL here uses the raw baseurl parameter, then the request attribute, then
    	// baseUrl plus .do, and finally mindex.do. It is only used by the final else branch.
    	if(baseUrl == null) baseUrl = request.getParameter("baseUrl")!=null ? request.getParameter("baseUrl")+".do" : "mindex.do"; //No I18N
        if(rbbname.indexOf("Quick View") >-1){
        	myLink.append("getDiff.do?reportType=general&reportId="+rptId +"&displayName="+displayName +"&eeFwd=true" );//No I18N
        }else if(rbbname.equals("Change Mgmt Rpt Profile Specific")) {
        	myLink.append("getDiff.do?reportType=general&displayName="+key+"&eeFwd=true" ); //No I18N
        	return myLink.toString(); 
        }else if(rbbname.equals("Config Changes Overview Drill Down")) {
        	displayName = request.getParameter("value"); //NO I18N
        	myLink.append("getDiff.do?reportType=general&reportId="+rptId +"&displayName="+displayName +"&eeFwd=true" );//No I18N
        	myLink.append("&modTime="+key);  //No I18N
        	return myLink.toString();
        	
            
        } else if(rbbname.equals("Configuration Changes")||rbbname.equals("Drill down Config Change Report")) { //No I18N
        	String configType = prop.getProperty("Type");
        	myLink.append("getDiff.do?reportType=general&reportId="+rptId +"&displayName="+displayName +"&configType="+configType+"&eeFwd=true");//No I18N
        	myLink.append("&modTime="+key);  //No I18N
        	return myLink.toString(); 
       } else if(rbbname.equals("Compliance Tab Startup_Running Conflict")) { //No I18N
       	myLink.append("getDiff.do?reportType=general&reportId="+rptId +"&displayName="+displayName +"&eeFwd=true");//No I18N
       	myLink.append("&modTime="+key);  //No I18N
       	myLink.append("&conflictReport=true");//No I18N
       	return myLink.toString(); 
      } else {

        	myLink.append(baseUrl);
        	if (myLink.indexOf("?") < 0) //No I18N
        		myLink.append("?"); //No I18N
        	else if (myLink.charAt(myLink.length() - 1) != '&'){
        		myLink.append("&"); //NO I18N
        	}
            // Generic branch: it routes through the base with url=getDiff. A base starting with
            // mindex.do gets eeFwdJsp=true, and any other base gets eeFwd=true.
            myLink.append("url=getDiff&reportType=fromLeftTree&reportId="+rptId +"&displayName="+displayName ); //No I18N
            if(baseUrl.startsWith("mindex.do")) { //No I18N
            	myLink.append("&eeFwdJsp=true");  //No I18N
            } else {
            	myLink.append("&eeFwd=true" );//No I18N
            }
        }
        // Names ending in Configuration Changes, other than that exact name, get
        // configType=startup when they contain Startup and configType=running otherwise; names
        // ending in Conflict get conflictReport=true. For example, Startup Configuration Changes
        // ends with &configType=startup&modTime=<key>.
        if(rbbname.endsWith("Configuration Changes") && !rbbname.equals("Configuration Changes")){ //No I18N
        	String configCrit = null;
        	if(rbbname.indexOf("Startup") > -1){ //No I18N
        		configCrit = "configType=startup"; //NO I18N
        	}else{
        		configCrit = "configType=running"; //NO I18N
        	}
            myLink.append("&"+configCrit);  //NO I18N
        }else if(rbbname.endsWith("Conflict")){ //No I18N
        	myLink.append("&conflictReport=true" );//No I18N
        }
        myLink.append("&modTime="+key);  //No I18N
        return myLink!=null ? myLink.toString() : null;
    }
    
    /**
     * Finds the property name of a graph column and returns the cell's value for it from prop.
     * horizontalBar3D charts use YCOLUMN and every other type uses XCOLUMN. Priority is read as
     * Severity for the Security Events Overview Drill Down block. A column with a comma after
     * position 0 is split: the part before the comma serves the value and the part after serves
     * the series. Without such a comma, the whole column serves the value and the series gets
     * null. For example, XCOLUMN Protocol,Host with prop {Protocol=tcp, Host=h1} gives tcp for the
     * value and h1 for the series.
     */
    private Object getCriteria(Row graphRow, Properties prop, boolean isValue){
        String gType = (String)graphRow.get("GRAPHTYPE");
        Object col = null, toReturn = null;
        if("horizontalBar3D".equals(gType)) { //NO I18N
        	col = (String)graphRow.get("YCOLUMN");
        } else{
        	col = (String)graphRow.get("XCOLUMN");
        }
        if("Priority".equals(col) && "Security Events Overview Drill Down".equals((String)graphRow.get("RBBNAME"))){ //No I18N
        	col="Severity"; //NO I18N
        }
        int totalLen = ((String)col).length();
        int indexOfComma = ((String)col).indexOf(",");
        if(indexOfComma>0 && indexOfComma<totalLen){
        	toReturn = isValue ? ((String) col).substring(0, indexOfComma) : ((String) col).substring(indexOfComma+1, totalLen);
        } else {
        	toReturn = isValue ? col : null;
        }
        return toReturn!=null ? prop.get(toReturn) : null;
    }
    
    /**
     * Encodes the value's text as application/x-www-form-urlencoded UTF-8, so spaces become '+'
     * and reserved characters become %XX. If encoding throws, the unencoded text is returned.
     */
    private String encodeParamValue(Object param){
         try{
        	param = URLEncoder.encode(param.toString(), "UTF-8");
         }catch(Exception e){
        	 //Do Nothing
         }
    	 return param.toString();
    }

    // Returns null when the url starts with a scheme other than http or https
    private String safeBaseUrl(String url){
    	if(url == null){ return null; }
    	// Only the trimmed, lower-cased copy is checked; the original string is what gets
    	// returned. Only the text before the first colon counts as a scheme.
    	String trimmed = url.trim().toLowerCase();
    	int colon = trimmed.indexOf(':');
    	if(colon < 0){ return url; }
    	String head = trimmed.substring(0, colon);
    	if(head.indexOf('/') > -1 || head.indexOf('?') > -1 || head.indexOf('#') > -1){ return url; }
    	return ("http".equals(head) || "https".equals(head)) ? url : null; //NO I18N
    }

    /**
     * Replaces &, <, >, double quote and single quote with their HTML entities and copies every
     * other character unchanged. A null value returns null. For example, a<b & "c" becomes a&lt;b
     * &amp; &quot;c&quot;.
     */
    private String escapeHtml(Object value){
    	if(value == null){ return null; }
    	String str = value.toString();
    	StringBuilder sb = new StringBuilder(str.length());
    	for (int i = 0; i < str.length(); i++) {
    		char c = str.charAt(i);
    		switch (c) {
    			case '&': sb.append("&amp;"); break; //NO I18N
    			case '<': sb.append("&lt;"); break; //NO I18N
    			case '>': sb.append("&gt;"); break; //NO I18N
    			case '"': sb.append("&quot;"); break; //NO I18N
    			case '\'': sb.append("&#39;"); break; //NO I18N
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }

    /**
     * Builds the rgroup drilldown used for unknown-protocol rows of SQLTYPE 5 blocks. The base is
     * the baseUrl parameter or mindex.do, forced to rgroup.do for askme reports, with .do added
     * when missing. It then appends url=rgroup, the time criterion, the given target and any
     * present reportId, prevValue, value and displayName, all UTF-8 encoded. It always adds
     * logFormat=u. For example, baseUrl=traffic with target RBBORDERID=7 gives
     * traffic.do?url=rgroup&applyTimeCriteria=true&RBBORDERID=7...&logFormat=u.
     */
    private String getUnknownProtocolDrilldownLink(HttpServletRequest request, String key, String linkParam){
    	StringBuffer myLink=new StringBuffer();
        String baseurl = request.getParameter("baseUrl") != null ? request.getParameter("baseUrl") : "mindex.do"; //NO I18N
        String isAskmeRelated = request.getParameter("askmeReport"); //NO I18N
        if("true".equals(isAskmeRelated)){ baseurl = "rgroup.do"; } //NO I18N
        myLink.append(baseurl.endsWith(".do") ? baseurl : baseurl+".do"); //NO I18N
        myLink.append("?"); //NO I18N
        myLink.append("url=rgroup&applyTimeCriteria=true&"); //NO I18N
        myLink.append(linkParam);
        String toAdd[] = { "reportId", "prevValue", "value", "displayName" }; //NO I18N
        for (int i = 0, length = toAdd.length; i < length; i++) {
    		String keyToAdd = toAdd[i];
    		String valueToAdd = request.getParameter(keyToAdd);
    		if (valueToAdd != null) {
        		myLink.append("&");
        		myLink.append(keyToAdd); 
        		myLink.append("=");
        		myLink.append(encodeParamValue(valueToAdd));
        	}
    	}
        myLink.append("&logFormat=u"); //NO I18N
        // As in getLink, eeFwd is added for fwaas requests unless the link goes through mindex.do.
        if("fwaas".equals(request.getHeader("reqFrm")) && myLink.indexOf("mindex.do")<0) {
    		myLink.append("&eeFwd=true");
    	}
        if("true".equals(isAskmeRelated)){
        	myLink.append("&askmeReport=true"); //NO I18N
        }
        return myLink.toString();
    }
  
  /**
   * One factory, shared by all instances, that supplies and releases the page context for every
   * request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Fragments included into this page; getDependants hands this list to the container.
   */
  private static java.util.List _jspx_includes;

  static {
    _jspx_includes = new java.util.ArrayList(3);
    _jspx_includes.add("/WEB-INF/jsp/chartPostProcess.jspf");
    _jspx_includes.add("/WEB-INF/jsp/viewAll.jspf");
    _jspx_includes.add("/WEB-INF/jsp/tablelink.jspf");
  }

  private ExpressionFactory el20_ef;
  /**
   * Set in _jspInit and passed to AnnotationHelper.postConstruct and preDestroy around every tag
   * handler this page creates.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_includes;
  }

  /**
   * Reads the EL expression factory and the annotation processor from the servlet context. It must
   * run before _jspService, because every tag handler lifecycle call passes
   * _jsp_annotationprocessor.
   */
  public void _jspInit() {
    el20_ef = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor= (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  public void _jspDestroy() {
  }

  /**
   * Serves one request. It sets the fmt bundle, finds or queries the DataObject, and sets the base
   * URL attribute used by getLink. It then loops over the ReportBuildingBlock rows, writing one
   * cached section per block and flushing after each. Finally it writes the tooltip scripts. A
   * SKIP_PAGE result from any tag returns at once. Any other failure reaches the outer catch,
   * which clears the unflushed buffer and hands the error to the page context.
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
      response.setContentType("text/html; charset=UTF-8");
      // Gets a page context with a session, an 8192-byte buffer and autoflush; every write below
      // goes through its writer.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // Sets the JSTL fmt base name to MessageResources, so the fmt:message tags in the handle
      // methods resolve their keys. A true result means SKIP_PAGE, and the page stops.
      if (handleSetBundle(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
  
	// Localized Others and Total labels, compared with cell values to suppress links and to mark
	// the total row.
	ProductBundle bundle  = ProductBundle.getInstance();
	String othersString = bundle.getString("Export.Others");
    String totalString = bundle.getString("Export.Total");
	String RBBNameTitleKey = null;
	String RBBNameDescKey = null;
	List RBBTitleList = new ArrayList();
	List RBBDescList = new ArrayList();
	// Block names listed here show only their table, even when their display type includes a
	// graph.
	List onlyTable = new ArrayList();
	// When the loaded group has this name, a non-cd baseurl is replaced by a complete-data route
	// on uniquereport.do or mindex.do.
	String myRbbgName="Firewall Management Report";
	String isAskmeReport=request.getParameter("askmeReport");
	request.getParameterMap().remove("eeFwd"); //NO I18N
	request.getParameterMap().remove("eeFwdJsp"); //NO I18N
	onlyTable.add("Successfull User Login");
	onlyTable.add("Successfull User Logout");
	onlyTable.add("Denied User Logon");
	String baseurl=null;
	boolean isAdvProfile = false;
	String paramRBBG = request.getParameter("RBBGID");
	// Decoded from the raw query string, and an empty string when absent; advanced-profile blocks
	// use its length to cut the display-name suffix off their names.
	String disName = getDecodedString(request, "displayName"); //NO I18N
	DataObject dobj = null;
  	// By default the blocks come from a DataObject the session holds under the key parameter. For
  	// fwaas requests the branches below replace it with a fresh query.
  	dobj = (DataObject) session.getAttribute(request.getParameter("key"));
	// For fwaas requests the first present parameter wins, in this order: RBBGID, RBBORDERID,
	// RBBGNAME, RBBNAME. The three query branches join RBBGraphOptions to aliased
	// ReportBuildingBlockGroup and ReportBuildingBlock tables on the linking names, so the cell
	// loop can look up linking ids.
	if("fwaas".equals(request.getHeader("reqFrm"))){
    	if(paramRBBG != null){
    		Long rbbgId = Long.valueOf(paramRBBG);
    		// The RBBGID branch reuses the session DataObject's group row as the query template
    		// with RBBGID overwritten, so that object must already exist. Blocks come back sorted
    		// by ORDERID in ascending order.
    		Row row = dobj.getRow("ReportBuildingBlockGroup"); //No I18N
    		row.set("RBBGID", rbbgId); //No I18N
    		SelectQuery sq = QueryConstructor.getForPersonality("RBB", row); //No I18N
    		sq.addSelectColumn(new Column("LINKINGRBBGTable","*"));
    		sq.addSelectColumn(new Column("LINKINGRBBTable", "*"));
    		sq.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlockGroup", "LINKINGRBBGTable"), new String[] { "LINKINGRBBGNAME" }, new String[] { "RBBGNAME" }, 1));
    		sq.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlock", "LINKINGRBBTable"), new String[] { "LINKINGRBBNAME" }, new String[] { "RBBNAME" }, 1));
    		SortColumn sort = new SortColumn("ReportBuildingBlock","ORDERID",true); //No I18N
    		sq.addSortColumn(sort);
    		dobj = DataAccess.get(sq);
    	}else if((paramRBBG = request.getParameter("RBBORDERID")) != null){
    		String reportId1 = request.getParameter("reportId");
    		// reportId is optional; when it is absent, LaUtil.getDOFromRBBOrderId receives null.
    		Long reportIdVal = reportId1 != null ? new Long(reportId1) : null;
    		dobj = LaUtil.getDOFromRBBOrderId(Long.valueOf(paramRBBG), reportIdVal);
    	}else if((paramRBBG = request.getParameter("RBBGNAME")) != null){
    		Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), paramRBBG, 0); //No I18N
    		SelectQuery sql = QueryConstructor.getForPersonality("RBB", crt); //No I18N
    		sql.addSelectColumn(new Column("LINKINGRBBGTable","*"));
    		sql.addSelectColumn(new Column("LINKINGRBBTable","*"));
    		sql.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlockGroup", "LINKINGRBBGTable"), new String[] { "LINKINGRBBGNAME" }, new String[] { "RBBGNAME" }, 1));
    		sql.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlock", "LINKINGRBBTable"), new String[] { "LINKINGRBBNAME" }, new String[] { "RBBNAME" }, 1));
    		dobj = DataAccess.get(sql);
    	}else if((paramRBBG = request.getParameter("RBBNAME")) != null){
        	Row row = new Row("ReportBuildingBlock"); //No I18N
        	row.set("RBBNAME", paramRBBG); //No I18N
        	SelectQuery sq = QueryConstructor.getForPersonality("RBB", row); //No I18N
        	sq.addSelectColumn(new Column("LINKINGRBBGTable","*"));
        	sq.addSelectColumn(new Column("LINKINGRBBTable", "*"));
        	sq.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlockGroup", "LINKINGRBBGTable"), new String[] { "LINKINGRBBGNAME" }, new String[] { "RBBGNAME" }, 1));
        	sq.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlock", "LINKINGRBBTable"), new String[] { "LINKINGRBBNAME" }, new String[] { "RBBNAME" }, 1));
        	dobj = DataAccess.get(sq);
        }
	}

	// The group name is read only when the DataObject has a group table. A name ending in _ALS
	// marks an advanced profile, whose block names carry a display-name suffix.
	String rbbgName =(String) (dobj.containsTable("ReportBuildingBlockGroup") ? dobj.getRow("ReportBuildingBlockGroup").get("RBBGNAME") : null); //No I18N
	if(rbbgName!=null && rbbgName.endsWith("_ALS")){
		isAdvProfile = true;
	}
	// Runs only when safeBaseUrl accepts the baseurl parameter. An askme report switches the base
	// to report.do. A cd.do base is stored as is, or with trafficDrilldown and eeFwd added when
	// trafficPopup is true. The group named by myRbbgName gets a complete-data route, and any
	// other base is stored unchanged. The stored gLinkGeneratorBaseURL attribute is read by
	// getLink, and the local baseurl is also used for the footer link.
	if(safeBaseUrl(request.getParameter("baseurl"))!=null){ //NO I18N
		baseurl = request.getParameter("baseurl"); //NO I18N
		String trafficPage = request.getParameter("trafficPopup"); //NO I18N
		if("true".equals(request.getParameter("askmeReport"))){ //NO I18N
			baseurl="report.do"; //NO I18N
		}
		if(baseurl.indexOf("cd.do")>-1){ //No I18N
			if("true".equals(trafficPage)){ //NO I18N
				request.setAttribute("gLinkGeneratorBaseURL",baseurl+"&trafficDrilldown=true&eeFwd=true");
			}else{
				request.setAttribute("gLinkGeneratorBaseURL",baseurl);
			}
		}else{
			if(myRbbgName.equals(rbbgName)){
				String base = "uniquereport.do".equals(request.getParameter("baseurl")) ? "uniquereport.do" : "mindex.do"; //NO I18N
				request.setAttribute("gLinkGeneratorBaseURL",base+"?url=cd&completeData=true&applyTimeCriteria=true&noTitle=true");
			}else{
				request.setAttribute("gLinkGeneratorBaseURL",baseurl);
			}
		}
	}

	String rbbg_title = request.getParameter("rbbg_title"); //No I18N
	String showOnlyGraph = request.getParameter("showOnlyGraph"); //No I18N
	
	String reportStartTime = request.getParameter("reportStartTime");
	String reportEndTime = request.getParameter("reportEndTime");
	
	// An empty string and the literal text null are both treated as no title.
	if(rbbg_title != null && (rbbg_title.equals("") || rbbg_title.equals("null"))) { //no i18n
		rbbg_title = null;
	}
	// One iteration per block row. Each iteration writes one cached section and flushes it before
	// the next block starts.
	Iterator rbb = dobj.getRows("ReportBuildingBlock"); //No I18N
	String sqlType = null;
	while(rbb.hasNext()){         
        boolean linkAppended = false;
        Row row = (Row)rbb.next();
        String rbbname = (String)row.get("RBBNAME");
        Long orderID = (Long)row.get("ORDERID");
        String rbb_title = (String)row.get("TITLE");
        String rbb_type = (String)row.get("DISPLAYTYPE");
        String rbb_description = (String)row.get("DESCRIPTION");
        // The argument lists are built from the raw title and description before replaceString
        // overwrites them. The lists hold escaped values for the message tags, while rbb_title and
        // rbb_description become the filled, unescaped text used as anchors and fallbacks.
        RBBTitleList = getParamValueList(rbb_title,request);
    	RBBDescList = getParamValueList(rbb_description,request);
        rbb_description = replaceString(rbb_description, request);
        rbb_title = replaceString(rbb_title, request);
        // SQLTYPE is kept as a string so it can be compared with 5 and 7 and copied into
        // DATA_PROPERTIES for getLink.
        sqlType = row.get("SQLTYPE") != null ? ((Integer)row.get("SQLTYPE")).toString() : null; //NO I18N
        if(isAdvProfile && disName!=null) {
        	// strip the display name suffix from the advanced profile RBB name
        	int end = rbbname.length() - (disName.length() + 3);
        	String searchRBB = rbbname.substring(0, end);
        	RBBNameTitleKey = searchRBB+".RBBTitle"; //No I18N
            RBBNameDescKey=searchRBB+".RBBDesc"; //No I18N
        } else {
        	RBBNameTitleKey = rbbname+".RBBTitle"; //No I18N
            RBBNameDescKey=rbbname+".RBBDesc"; //No I18N
        }
      
        // This block produces no output at all, not even its cache wrapper.
        if((rbbname.equalsIgnoreCase("Edit_UserDetails"))){
        	continue;
        }
        
        // The underscored name is used in element ids. The script at the end copies the innerHTML
        // of <name>_ into the parent document's element <name>.
        String myrbbname = rbbname.replace(' ','_');

      out.write("\n        \n");
      // The cache wraps one block's whole section. It lasts 180 seconds in session scope, in group
      // reports, keyed by request URL, query string and block name. While an entry is live, its
      // stored HTML can be written instead of running the body, so any change to the query string
      // gives a separate entry.
      CacheTag cacheTag = new CacheTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, cacheTag);
    cacheTag.setPageContext(_jspx_page_context);
    cacheTag.setParent(null);
    cacheTag.setTime(180);
    cacheTag.setScope("session");
    cacheTag.setGroups("reports");
    cacheTag.setKey((request.getRequestURL()+request.getQueryString()+rbbname));
    // Counts the body contents pushed by nested tags, so the catch below can pop exactly that many
    // before handing the error to the cache tag.
    int[] _jspx_push_body_count = new int[] { 0 };
    try {
      int _jspx_eval_oscache_cache = cacheTag.doStartTag();
      // A body result other than EVAL_BODY_INCLUDE means the cache tag wants the body buffered.
      // out is swapped for a pushed BodyContent until the matching popBody.
      if (_jspx_eval_oscache_cache != Tag.SKIP_BODY) {
        if (_jspx_eval_oscache_cache != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_push_body_count[0]++;
          cacheTag.setBodyContent((BodyContent) out);
          cacheTag.doInitBody();
        }
        int evalCacheBody;
        do {
          out.write("\n    <!-- TABLE 1 START -->\n\t<table border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" class=\"paddingBottom5\">\n    <tr > \n\t  <td id=\"");
          out.print(myrbbname);
          out.write("_\" name=\"");
          out.print(myrbbname);
          out.write("_\" colspan=\"2\" ><a name=\"");
          out.print(rbbname);
          out.write("\"></a>\n    <input type=\"hidden\" name=\"RBBNAME\" value=\"");
          out.print(rbbname);
          out.write("\">\n\t  \n      <table class=\"tblHdrMinSettings clearBoth\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n  <td valign=\"top\">  \n  \n\t   \t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\n<tr> \n            <th class=\"headerTexture1\"><a name=\"");
          out.print(escapeHtml(rbb_title));
          out.write("\"></a>\n\t");
          try {
            // The number of resolved placeholders picks the message tag form: one to three
            // arguments pass arg0 to arg2, and no list or an empty list prints the bare key. A
            // list of four or more writes nothing. Any exception from the tags falls back to
            // printing the escaped, filled title.
            if (RBBTitleList != null && RBBTitleList.size() > 0) {
              if (RBBTitleList.size() == 1) {
                String replaceValue1 = (String) RBBTitleList.get(0);
                out.write("\n\t\t\t");
                MessageTag messageTag = new MessageTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
                messageTag.setPageContext(_jspx_page_context);
                messageTag.setParent(cacheTag);
                messageTag.setKey(RBBNameTitleKey);
                messageTag.setArg0(replaceValue1);
                messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                  messageTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                  return;
                }
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                out.write("\n\t\t\t\t\t\t");
              } else if (RBBTitleList.size() == 2) {
                String replaceValue1 = (String) RBBTitleList.get(0);
                String replaceValue2 = (String) RBBTitleList.get(1);
                out.write("\n\t\t\t");
                MessageTag messageTag = new MessageTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
                messageTag.setPageContext(_jspx_page_context);
                messageTag.setParent(cacheTag);
                messageTag.setKey(RBBNameTitleKey);
                messageTag.setArg0(replaceValue1);
                messageTag.setArg1(replaceValue2);
                messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                  messageTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                  return;
                }
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                out.write("\n\t\t\t\t\t\t");
              } else if (RBBTitleList.size() == 3) {
                String replaceValue1 = (String) RBBTitleList.get(0);
                String replaceValue2 = (String) RBBTitleList.get(1);
                String replaceValue3 = (String) RBBTitleList.get(2);
                out.write("\n\t\t\t");
                MessageTag messageTag = new MessageTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
                messageTag.setPageContext(_jspx_page_context);
                messageTag.setParent(cacheTag);
                messageTag.setKey(RBBNameTitleKey);
                messageTag.setArg0(replaceValue1);
                messageTag.setArg1(replaceValue2);
                messageTag.setArg2(replaceValue3);
                messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                  messageTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                  return;
                }
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                out.write("\n\t\t\t\t\t\t");
              }
            } else {
              out.write("\n\t\t\t");
              MessageTag messageTag = new MessageTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
              messageTag.setPageContext(_jspx_page_context);
              messageTag.setParent(cacheTag);
              messageTag.setKey(RBBNameTitleKey);
              messageTag.doStartTag();
              if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                return;
              }
              messageTag.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
              out.write("\n\t\t\t\t\t");
            }
          } catch (Exception e) {
            out.write("\n\t\t\t\t");
            out.print(escapeHtml(rbb_title));
            out.write("\n\t\t\t");
          }
          out.write("\n\n\n\t<span class=\"greyTxt2\">\t  \n\t  \t - \t\n\t  \t");
          try {
            // The description follows the same rule as the title: the list size picks zero to
            // three message arguments, and an exception prints the escaped, filled description.
            if (RBBDescList != null && RBBDescList.size() > 0) {
              if (RBBDescList.size() == 1) {
                String replaceValue1 = (String) RBBDescList.get(0);
                out.write("\n\t\t\t");
                MessageTag messageTag = new MessageTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
                messageTag.setPageContext(_jspx_page_context);
                messageTag.setParent(cacheTag);
                messageTag.setKey(RBBNameDescKey);
                messageTag.setArg0(replaceValue1);
                messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                  messageTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                  return;
                }
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                out.write("\t\t\t\t\n\t\t\t\t\t");
              } else if (RBBDescList.size() == 2) {
                String replaceValue1 = (String) RBBDescList.get(0);
                String replaceValue2 = (String) RBBDescList.get(1);
                out.write("\n\t\t\t");
                MessageTag messageTag = new MessageTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
                messageTag.setPageContext(_jspx_page_context);
                messageTag.setParent(cacheTag);
                messageTag.setKey(RBBNameDescKey);
                messageTag.setArg0(replaceValue1);
                messageTag.setArg1(replaceValue2);
                messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                  messageTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                  return;
                }
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                out.write("\n\t\t\t\t\t");
              } else if (RBBDescList.size() == 3) {
                String replaceValue1 = (String) RBBDescList.get(0);
                String replaceValue2 = (String) RBBDescList.get(1);
                String replaceValue3 = (String) RBBDescList.get(2);
                out.write("\n\t\t\t");
                MessageTag messageTag = new MessageTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
                messageTag.setPageContext(_jspx_page_context);
                messageTag.setParent(cacheTag);
                messageTag.setKey(RBBNameDescKey);
                messageTag.setArg0(replaceValue1);
                messageTag.setArg1(replaceValue2);
                messageTag.setArg2(replaceValue3);
                messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                  messageTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                  return;
                }
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                out.write("\n\t\t\t\t\t");
              }
            } else {
              out.write("\n\t\t\t");
              MessageTag messageTag = new MessageTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
              messageTag.setPageContext(_jspx_page_context);
              messageTag.setParent(cacheTag);
              messageTag.setKey(RBBNameDescKey);
              messageTag.doStartTag();
              if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                messageTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
                return;
              }
              messageTag.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
              out.write("\n\t\t\t\t");
            }
          } catch (Exception e) {
            out.write("\n\t\t\t\t");
            out.print(escapeHtml(rbb_description));
            out.write("\t\n\t\t\t");
          }
          out.write("\t  \t\n\t  \n\t  </span>\n\t    </th>\n          </tr>\n          </table>\n\t   \t<table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" class=\"paddingBottom5\">\n    \n          <tr> \n            <td colspan=\"2\" align=\"center\" valign=\"top\" class=\"GraphEle\"> \n              ");

 	     // Linking target of this block, taken from its RBBGraphOptions row. A non-null target
 	     // makes the chart map link and lets getLink build cell links.
 	     String linkingRbbname = null;
       String linkingRbbgname = null;
       Object linkingId = null;
        
		Row graphRow=null;
		boolean showOnlyTable = onlyTable.contains(rbbname);
		// graphRow stays null when the DataObject has no RBBGraphOptions table.
		if(dobj.containsTable("RBBGraphOptions")){ //No I18N
			Row row2 = new Row("RBBGraphOptions"); //No I18N
			row2.set("RBBNAME",rbbname); //No I18N
			graphRow=dobj.getRow("RBBGraphOptions",row); //No I18N
		}
		if(graphRow!=null){
			linkingRbbname=(String)graphRow.get("LINKINGRBBNAME");
			linkingRbbgname=(String)graphRow.get("LINKINGRBBGNAME");
			// Linking ids exist only when the aliased linking tables were loaded, which only the
			// fwaas query branches do. A group's RBBGID is preferred over a block's ORDERID.
			if(linkingRbbgname!=null && dobj.containsTable("LINKINGRBBGTable")){
				linkingId = dobj.getRow("LINKINGRBBGTable",new Criteria(new Column("LINKINGRBBGTable","RBBGNAME"),linkingRbbgname,0)).get("RBBGID");
			}else if(linkingRbbname!=null && dobj.containsTable("LINKINGRBBTable")){
				linkingId = dobj.getRow("LINKINGRBBTable",new Criteria(new Column("LINKINGRBBTable","RBBNAME"),linkingRbbname,0)).get("ORDERID");
			}
		}

		// A graph is drawn for BOTH and GRAPH blocks that are not in onlyTable. That path reads
		// graphRow without a null check, so such blocks need graph options.
		if(((rbb_type.equals("BOTH")) || (rbb_type.equals("GRAPH")))){
            
       	if(!showOnlyTable){
    	
		   String graphType = (String)graphRow.get("GRAPHTYPE"); //NO I18N
		   String xcolumn = (String)graphRow.get("XCOLUMN");
		   String ycolumn = (String)graphRow.get("YCOLUMN");
		   String mcolumn = (String)graphRow.get("MCOLUMN");
		   String xlabel = (String)graphRow.get("XLABEL");
		   String ylabel = (String)graphRow.get("YLABEL");
		   linkingRbbname=(String)graphRow.get("LINKINGRBBNAME");
		   linkingRbbgname=(String)graphRow.get("LINKINGRBBGNAME");
        String myXlabel="";
        String myYlabel="";
        // Axis labels are looked up as JFree.Chart. followed by the label with '#' and ':' removed
        // and then trimmed. Any failure, such as a missing key or a null label, falls back to the
        // raw labels. For example, an xlabel of Host : uses the key JFree.Chart.Host.
        try{
          ResourceBundle rb = bundle.getBundle();
          myXlabel = rb.getString("JFree.Chart."+xlabel.replaceAll("#","").replaceAll(":","").trim());
          myYlabel = rb.getString("JFree.Chart."+ylabel.replaceAll("#","").replaceAll(":","").trim());
        }catch(Exception ex){
        	myXlabel = xlabel;
        	myYlabel = ylabel;
        }

      out.write("\n              <!-- TODO default useparams is set to true -->\n\t      ");
      // The graph tag gets the page attribute name DATA_<rbbname>. Code below reads that attribute
      // as the block's RSDatasetModel and feeds it to the chart producer and the table.
      GraphTag graphTag = new GraphTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, graphTag);
    graphTag.setPageContext(_jspx_page_context);
    graphTag.setParent(cacheTag);
    graphTag.setRbbname(rbbname);
    graphTag.setTitle(rbb_title);
    graphTag.setType(graphType);
    graphTag.setXcolumn(xcolumn);
    graphTag.setYcolumn(ycolumn);
    graphTag.setMcolumn(mcolumn);
    graphTag.setAttribute("DATA_"+rbbname);
    graphTag.setUseparams("true");
    graphTag.doStartTag();
    if (graphTag.doEndTag() == Tag.SKIP_PAGE) {
      graphTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, graphTag);
      return;
    }
    graphTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, graphTag);

      out.write(32);
      out.write(" \n\t      ");

 	// Charts are 420 pixels wide by default. Time-series charts of SQLTYPE 7 are widened to 950
 	// pixels and get a post-processor that formats their date axis by report span.
 	int graphWidth = 420;
    if("7".equals(sqlType) && "timeseries".equals(graphType)){ //NO I18N
    	graphWidth=950;
    	String interval1 ="minute";			
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			
    	// Both times must be in yyyy-MM-dd HH:mm:ss form. A ParseException, or a missing
    	// parameter, propagates to the Throwable handler around the cache tag.
    	Date end = sdf.parse(reportEndTime);		
    	Date start = sdf.parse(reportStartTime);		
    	// report span in minutes decides the axis period
    	long interval = (end.getTime() - start.getTime()) / (1000*60); 			
    	// Period by span in minutes: minute up to 61, hour up to 1441, week up to 10081, month up
    	// to 129601, year above that. For example, 45 minutes gives minute, 180 gives hour, 2880
    	// gives week and 43200 gives month.
    	if(interval > 129601) {				
    		interval1="year";			
    	}else if(interval>10081){				
    		interval1="month";			
    	}else if(interval>1441){				
    		interval1="week";			
    	}else if(interval > 61) {				
    		interval1="hour";			
    	}

			// These locals are final so the anonymous post-processor below can capture them; the
			// array holds the single dataset this block's graph tag produced.
			final Object[] modelArray = {((RSDatasetModel) _jspx_page_context.getAttribute("DATA_"+rbbname))};
			final String period 								= interval1;
			final String zoomin									= null;
			  final boolean calculateTimeRange				=  false;
			  final boolean plotShapesNeeded				= false;

      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write('\n');
		
		// Styles the rendered chart. It sets white backgrounds, removes the plot outline and sets
		// the localized no-data message. For each model it colors the renderer through setColor,
		// removes the domain margins, sets 9-point fonts on both axes and removes the legend
		// border. It then sets the date tick unit and format by period. The page attribute set
		// below lets the chart post-processor tag find it.
		ChartPostProcessor dataColor = new ChartPostProcessor() {
			public void processChart(final Object chart, Map params) {
							
				
				ResourceBundle bundle = ProductBundle.getInstance().getBundle();
				final String noData = bundle.getString("JFree.Chart.NoData");
				
				
				final JFreeChart jchart = (JFreeChart) chart;
				jchart.setBackgroundPaint(new Color(255,255,255));
			
				final XYPlot plot = (XYPlot) jchart.getPlot();
				plot.setNoDataMessage(noData);
				plot.setBackgroundPaint(new Color(255,255,255));
				plot.setOutlinePaint(null); //remove the outline
				
				for (int i =0;i< modelArray.length;i++) {
					final RSDatasetModel model =   (RSDatasetModel) modelArray[i];
					final XYItemRenderer renderer = plot.getRenderer(i);
					final Map colorMap = model.getColorMap();
					setColor(renderer,colorMap,i);

					final DateAxis axis  = (DateAxis)plot.getDomainAxis();
					axis.setLowerMargin(0.0);
					axis.setUpperMargin(0.0);
					
					axis.setLabelFont(new Font("arial",Font.PLAIN,9));			
					axis.setTickLabelFont(new Font("arial",Font.PLAIN,9));

					///// Y AXIS /////////////  
					final NumberAxis rangeAxis=(NumberAxis) plot.getRangeAxis();
					rangeAxis.setLabelFont(new Font("SansSerif", Font.PLAIN, 9)); 
			    	rangeAxis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 9)); 

					
					if(jchart.getLegend()!= null){
						final LegendTitle legend = jchart.getLegend();
						legend.setBorder(BlockBorder.NONE);
					}

					

					GregorianCalendar cal = new GregorianCalendar();

					Date endDate = (Date)cal.getTime();
					Date startDate = null;

					// The period picks the tick spacing and label format. For example, week ticks
					// daily with weekday names, month every two days with day numbers, year
					// monthly with month names, and minute every five minutes with minute numbers.
					if("week".equals(period)) { 
						axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,1));
						axis.setDateFormatOverride(new SimpleDateFormat("EEE"));
						cal.add(GregorianCalendar.DATE, -7);
					}else if("month".equals(period)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY,2));
						axis.setDateFormatOverride(new SimpleDateFormat("dd"));
						cal.add(GregorianCalendar.DATE, -31);
					}else if("year".equals(period)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH,1));
						axis.setDateFormatOverride(new SimpleDateFormat("MMM"));
						cal.add(GregorianCalendar.DAY_OF_YEAR, -365);
					}else if ("minute".equals(period)){
						axis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE,5));
			      		axis.setDateFormatOverride(new SimpleDateFormat("mm")); 
						cal.add(GregorianCalendar.MINUTE, -60);
					}else if(zoomin != null && "12".equals(zoomin) && "day".equals(period)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR,1));
						axis.setDateFormatOverride(new SimpleDateFormat("HH"));
						cal.add(GregorianCalendar.HOUR_OF_DAY, -12);
					}else if(zoomin != null && "6".equals(zoomin) && "day".equals(period)) {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.MINUTE,30));
						axis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));
						cal.add(GregorianCalendar.HOUR_OF_DAY, -6);
					}else {
						axis.setTickUnit(new DateTickUnit(DateTickUnit.HOUR,1));
						axis.setDateFormatOverride(new SimpleDateFormat("HH"));
						cal.add(GregorianCalendar.DATE, -1);
					}
		        	
					// The visible range is the report's own start and end, taken from the parsed
					// parameters captured from the enclosing method.
					startDate = start;
					endDate = end;
					axis.setRange(startDate, endDate);
					
				}	
				
			}
		};

      out.write('\n');
      out.write('\n');
      out.write('\t');
      out.write('\t');
		pageContext.setAttribute("DATA_"+rbbname+"_cpp", dataColor);
    }
    // The table reuses the graph's dataset, found in any scope under DATA_<rbbname>. Blocks of
    // type TABLE and onlyTable blocks skip this line and get their table data from TableTag
    // instead.
    pageContext.setAttribute("TABLE_DATA_"+rbbname, pageContext.findAttribute("DATA_"+rbbname));

      out.write("\n              \t");
      // The cewolf chart has id GRAPH_<rbbname> and shows a legend. Its body sets a gradient
      // background, a producer DATA_<rbbname> with caching off, and a post-processor
      // DATA_<rbbname>_cpp.
      SimpleChartTag chartTag = new SimpleChartTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, chartTag);
    chartTag.setPageContext(_jspx_page_context);
    chartTag.setParent(cacheTag);
    chartTag.setId("GRAPH_"+rbbname);
    chartTag.setType(graphType);
    chartTag.setShowlegend(true);
    chartTag.setXaxislabel(myXlabel);
    chartTag.setYaxislabel(myYlabel);
    int evalChart = chartTag.doStartTag();
    if (evalChart != Tag.SKIP_BODY) {
      int evalChartBody;
      do {
        out.write(" \n              \t");
        // Adds a gradient paint built from two points of the same color at x 0 and x 300; a true
        // result means SKIP_PAGE.
        if (handleGradientPaint(chartTag, _jspx_page_context, _jspx_push_body_count))
          return;
        out.write(" \n              \t");
        DataTag dataTag = new DataTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, dataTag);
        dataTag.setPageContext(_jspx_page_context);
        dataTag.setParent(chartTag);
        int evalData = dataTag.doStartTag();
        if (evalData != Tag.SKIP_BODY) {
          int evalDataBody;
          do {
            out.write(" \n\t\t\t");
            ProducerTag producerTag = new ProducerTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, producerTag);
            producerTag.setPageContext(_jspx_page_context);
            producerTag.setParent(dataTag);
            producerTag.setId("DATA_" + rbbname);
            producerTag.setUsecache(false);
            producerTag.doStartTag();
            if (producerTag.doEndTag() == Tag.SKIP_PAGE) {
              producerTag.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, producerTag);
              return;
            }
            producerTag.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, producerTag);
            out.write(" \n              \t");
            evalDataBody = dataTag.doAfterBody();
          } while (evalDataBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (dataTag.doEndTag() == Tag.SKIP_PAGE) {
          dataTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, dataTag);
          return;
        }
        dataTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, dataTag);
        out.write(" \n\t\t");
        ChartPostProcessorTag chartPostProcessorTag = new ChartPostProcessorTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, chartPostProcessorTag);
        chartPostProcessorTag.setPageContext(_jspx_page_context);
        chartPostProcessorTag.setParent(chartTag);
        chartPostProcessorTag.setId("DATA_" + rbbname + "_cpp");
        chartPostProcessorTag.doStartTag();
        if (chartPostProcessorTag.doEndTag() == Tag.SKIP_PAGE) {
          chartPostProcessorTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, chartPostProcessorTag);
          return;
        }
        chartPostProcessorTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, chartPostProcessorTag);
        out.write(" \n              \t");
        evalChartBody = chartTag.doAfterBody();
      } while (evalChartBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (chartTag.doEndTag() == Tag.SKIP_PAGE) {
      chartTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, chartTag);
      return;
    }
    chartTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, chartTag);

      out.write(" \n\t      \n\t\t");
      // The image renders chart GRAPH_<rbbname> through the graphs renderer, graphWidth pixels
      // wide and 200 high. Its image map always gets the tooltip generator, and it gets the
      // DATA_<rbbname>_glink link generator only when the block has a linking group or block.
      ChartImgTag imgTag = new ChartImgTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, imgTag);
    imgTag.setPageContext(_jspx_page_context);
    imgTag.setParent(cacheTag);
    imgTag.setChartid("GRAPH_" + rbbname);
    imgTag.setRenderer("graphs");
    imgTag.setWidth(graphWidth);
    imgTag.setHeight(200);
    imgTag.setStyle("margin:10px");
    int evalImg = imgTag.doStartTag();
    if (evalImg != Tag.SKIP_BODY) {
      if (evalImg != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count[0]++;
        imgTag.setBodyContent((BodyContent) out);
        imgTag.doInitBody();
      }
      int evalImgBody;
      do {
        out.write(" \n        ");
        if (linkingRbbgname==null && linkingRbbname==null) {
          out.write("\n              \t\t");
          ChartMapTag mapTag = new ChartMapTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, mapTag);
          mapTag.setPageContext(_jspx_page_context);
          mapTag.setParent(imgTag);
          mapTag.setTooltipgeneratorid("DATA_" + rbbname + "_toolTip");
          mapTag.doStartTag();
          if (mapTag.doEndTag() == Tag.SKIP_PAGE) {
            mapTag.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, mapTag);
            return;
          }
          mapTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, mapTag);
          out.write(" \n              \t");
        } else {
          out.write("\n              \t\t");
          ChartMapTag mapTag = new ChartMapTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, mapTag);
          mapTag.setPageContext(_jspx_page_context);
          mapTag.setParent(imgTag);
          mapTag.setLinkgeneratorid("DATA_" + rbbname + "_glink");
          mapTag.setTooltipgeneratorid("DATA_" + rbbname + "_toolTip");
          mapTag.doStartTag();
          if (mapTag.doEndTag() == Tag.SKIP_PAGE) {
            mapTag.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, mapTag);
            return;
          }
          mapTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, mapTag);
          out.write(" \n              \t");
        }
        out.write("\n              \t");
        evalImgBody = imgTag.doAfterBody();
      } while (evalImgBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (evalImg != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
        _jspx_push_body_count[0]--;
      }
    }
    if (imgTag.doEndTag() == Tag.SKIP_PAGE) {
      imgTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, imgTag);
      return;
    }
    imgTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, imgTag);

      out.write(" \n              ");
 	}
		}
		// && binds tighter than ||, so a table appears for BOTH and TABLE blocks unless
		// showOnlyGraph is true, and appears for onlyTable names regardless. For example, a BOTH
		// block with showOnlyGraph=true gets no table unless it is listed in onlyTable.
		if(((rbb_type.equals("BOTH")) || (rbb_type.equals("TABLE"))) && !"true".equals(showOnlyGraph) ||showOnlyTable){
			boolean shdShowNoData = true;
			boolean shdMoreData = true;
			// Only here is TABLE_DATA_<rbbname> filled by TableTag; BOTH blocks use the graph
			// dataset copied earlier.
			if( (rbb_type.equals("TABLE")) || showOnlyTable){

      out.write("\n              ");
      TableTag dataTableTag = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, dataTableTag);
    dataTableTag.setPageContext(_jspx_page_context);
    dataTableTag.setParent(cacheTag);
    dataTableTag.setRbbname(rbbname);
    dataTableTag.setAttribute("TABLE_DATA_"+rbbname);
    dataTableTag.setUseparams("true");
    dataTableTag.doStartTag();
    if (dataTableTag.doEndTag() == Tag.SKIP_PAGE) {
      dataTableTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, dataTableTag);
      return;
    }
    dataTableTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, dataTableTag);

      out.write(" \n              ");
 }

      out.write("\n              ");
 ((TableDatasetModel)((TableDatasetModel) _jspx_page_context.getAttribute("TABLE_DATA_"+rbbname))).formatData(true); 

      out.write("\n              ");
      // formatData(true) before this tag and formatData(false) after the rows bracket the
      // rendering of the model stored under TABLE_DATA_<rbbname>.
      TableModelTag tableTag = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, tableTag);
    tableTag.setPageContext(_jspx_page_context);
    tableTag.setParent(cacheTag);
    tableTag.setDataSource("TABLE_DATA_"+rbbname);
    int evalTable = tableTag.doStartTag();
    if (evalTable != Tag.SKIP_BODY) {
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      if (evalTable != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count[0]++;
        tableTag.setBodyContent((BodyContent) out);
        tableTag.doInitBody();
      }
      // The table tag publishes its paging and size counts as scoped attributes; they are re-read
      // after each body pass.
      RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
      START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
      END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
      COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
      ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
      USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
      ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
      int evalTableBody;
      do {
        // Header row: one th per column, with its text from fmt:message using the column header as
        // the key.
        out.write(" \n\t\t\t  \n              <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\" class=\"tbl_widget\">\n                <tr class=\"subHeader1\"> ");
        TableIteratorTag columnsTag = new TableIteratorTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, columnsTag);
        columnsTag.setPageContext(_jspx_page_context);
        columnsTag.setParent(tableTag);
        int evalColumns = columnsTag.doStartTag();
        if (evalColumns != Tag.SKIP_BODY) {
          Integer COLUMN_INDEX = null;
          if (evalColumns != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count[0]++;
            columnsTag.setBodyContent((BodyContent) out);
            columnsTag.doInitBody();
          }
          COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
          int evalColumnsBody;
          do {
            out.write(" \n\t\t\t\t");
            HeaderDataTag headerTag = new HeaderDataTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, headerTag);
            headerTag.setPageContext(_jspx_page_context);
            headerTag.setParent(columnsTag);
            headerTag.setHeaderName("*");
            int evalHeader = headerTag.doStartTag();
            if (evalHeader != Tag.SKIP_BODY) {
              Object HEADER = null;
              if (evalHeader != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count[0]++;
                headerTag.setBodyContent((BodyContent) out);
                headerTag.doInitBody();
              }
              HEADER = _jspx_page_context.findAttribute("HEADER");
              int evalHeaderBody;
              do {
                out.write("\n\n                  <th align=\"center\" height=\"20\">\n\t\t\t\t  ");
                if (handleJSPTag(headerTag, _jspx_page_context, _jspx_push_body_count))
                  return;
                out.write("</th>\n                  ");
                evalHeaderBody = headerTag.doAfterBody();
                HEADER = _jspx_page_context.findAttribute("HEADER");
              } while (evalHeaderBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              if (evalHeader != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
                _jspx_push_body_count[0]--;
              }
            }
            if (headerTag.doEndTag() == Tag.SKIP_PAGE) {
              headerTag.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, headerTag);
              return;
            }
            headerTag.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, headerTag);
            out.write(" \n\t\t\t\t");
            evalColumnsBody = columnsTag.doAfterBody();
            COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
          } while (evalColumnsBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (evalColumns != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count[0]--;
          }
        }
        if (columnsTag.doEndTag() == Tag.SKIP_PAGE) {
          columnsTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, columnsTag);
          return;
        }
        columnsTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, columnsTag);

      out.write(" </tr>\n                                 \n                                ");

		// Once a cell matches the Total label, totalRow stays true for every later cell of this
		// table: those cells get the totalRow class and no link.
		boolean totalRow = false;
		String classname = "";

      out.write("\n \n\t\t\t\t");
        RowTag rowsTag = new RowTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, rowsTag);
        rowsTag.setPageContext(_jspx_page_context);
        rowsTag.setParent(tableTag);
        int evalRows = rowsTag.doStartTag();
        if (evalRows != Tag.SKIP_BODY) {
          Integer ROW_INDEX = null;
          if (evalRows != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count[0]++;
            rowsTag.setBodyContent((BodyContent) out);
            rowsTag.doInitBody();
          }
          ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
          int evalRowsBody;
          do {
            out.write(" \n                               <tr> \n\t\t\t\t\t\t");

							// Reset for each row. It becomes true after the first linked cell or
							// after an Others cell, so at most one cell per row carries a link.
							boolean setLink = false;

            out.write("\n\t\t\t\t\n                                ");
            TableIteratorTag cellColumnsTag = new TableIteratorTag();
            AnnotationHelper.postConstruct(_jsp_annotationprocessor, cellColumnsTag);
            cellColumnsTag.setPageContext(_jspx_page_context);
            cellColumnsTag.setParent(rowsTag);
            int evalCellColumns = cellColumnsTag.doStartTag();
            if (evalCellColumns != Tag.SKIP_BODY) {
              Integer COLUMN_INDEX = null;
              if (evalCellColumns != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count[0]++;
                cellColumnsTag.setBodyContent((BodyContent) out);
                cellColumnsTag.doInitBody();
              }
              COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              int evalCellColumnsBody;
              do {
                out.write(" \n\t\t\t\t");
 // Any rendered cell switches the footer from the no-data message to the complete-data link.
 shdShowNoData = false; 

                out.write("\n\t\t\t\t  ");
                CellDataTag cellTag = new CellDataTag();
                AnnotationHelper.postConstruct(_jsp_annotationprocessor, cellTag);
                cellTag.setPageContext(_jspx_page_context);
                cellTag.setParent(cellColumnsTag);
                cellTag.setColumnName("*");
                int evalCell = cellTag.doStartTag();
                if (evalCell != Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (evalCell != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count[0]++;
                    cellTag.setBodyContent((BodyContent) out);
                    cellTag.doInitBody();
                  }
                  VALUE = _jspx_page_context.findAttribute("VALUE");
                  int evalCellBody;
                  do {
                    out.write(" \n\t\t\t\t  \t\t");
                    // Copies the current cell's VALUE into the scoped variable cVal, so the
                    // scriptlet below can read it through findAttribute.
                    if (handleCellSet(cellTag, _jspx_page_context, _jspx_push_body_count))
                      return;
                    out.write("\n\t\t\t\t\t\t\n\t\t\t\t  ");

				Object obj = (Object) pageContext.findAttribute("cVal"); //NO I18N
				String link = null;
				StringBuffer toolTipStringBufferCV = new StringBuffer();
				String key = null;
				// Only string values are checked. An Others cell gets no link and blocks links for
				// the rest of its row. A cell that is neither Total nor inside the total row gets
				// a link from getLink, with this block's SQLTYPE added to the table's
				// DATA_PROPERTIES. A Total cell starts the total row.
				if(obj instanceof String) {
					key = (String)obj; 	
	                if(othersString.equalsIgnoreCase(key)) {                   
	                	shdMoreData=false;
						setLink = true;
	                }else if(!totalString.equals(key) && !totalRow){
					    Properties prop =  (Properties)pageContext.getAttribute("DATA_PROPERTIES"); //NO I18N
						// add the RBB's sql type to the data properties
						if(sqlType != null) {prop.setProperty("SQLTYPE",sqlType); } //NO I18N
						link = setLink ? null : getLink(graphRow, request, key, prop, linkingId);
					}else {
						classname = "totalRow"; //NO I18N
						totalRow = true;
				    } 
				}
				// Outside the total row the class is cleared, so only total-row cells carry the
				// totalRow style.
				if(!totalRow) {classname = "";} 
			   
      out.write("\t\n\t                  \t<td class=\"");
      out.print( classname);
      out.write("\" align=\"left\">\n\t\t\t\t  ");
// The link is escaped before going into the href attribute, and marking setLink keeps later cells
// in this row unlinked.
if (!totalRow && link != null) { setLink = true; 
      out.write("\n\t\t\t\t\t\t\t<a href=\"");
      out.print(escapeHtml(link));
      out.write("\"> \n\t\t\t\t\t  ");
 } 
 // A cell whose text is exactly Total shows the localized Home.Dash.Traffic.Total label; other
 // cells print their value as is.
 if(key != null && "Total".equals(key)){ 
      out.write("\n\t\t\t\t\t\t\t");
              if (handleJSPTag3(cellTag, _jspx_page_context, _jspx_push_body_count))
                return;
           
      out.write("\t\n\t\t\t\t\t\t");
 }else{ 
      out.write("\t\t\n\t\t\t\t\t\t\t");
      out.print(obj);
      out.write("\t\n\t\t\t\t\t\t");
}
if(!totalRow && link != null){ 
      out.write("</a>");
 } 
      out.write("\n\t\t\t\t\t</td>\n                  ");
                    evalCellBody = cellTag.doAfterBody();
                    VALUE = _jspx_page_context.findAttribute("VALUE");
                  } while (evalCellBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  if (evalCell != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                    _jspx_push_body_count[0]--;
                  }
                }
                if (cellTag.doEndTag() == Tag.SKIP_PAGE) {
                  cellTag.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, cellTag);
                  return;
                }
                cellTag.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, cellTag);
                out.write(" \n\t\t\t\t  ");
                evalCellColumnsBody = cellColumnsTag.doAfterBody();
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
              } while (evalCellColumnsBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              if (evalCellColumns != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
                _jspx_push_body_count[0]--;
              }
            }
            if (cellColumnsTag.doEndTag() == Tag.SKIP_PAGE) {
              cellColumnsTag.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, cellColumnsTag);
              return;
            }
            cellColumnsTag.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, cellColumnsTag);
            out.write(" \n\t\t\t\t  </tr>\n                 ");
            evalRowsBody = rowsTag.doAfterBody();
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
          } while (evalRowsBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (evalRows != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count[0]--;
          }
        }
        if (rowsTag.doEndTag() == Tag.SKIP_PAGE) {
          rowsTag.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, rowsTag);
          return;
        }
        rowsTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, rowsTag);

      out.write(" \n\t\t\t\t \n\t\t\t\t \n        ");
 ((TableDatasetModel)((TableDatasetModel) _jspx_page_context.getAttribute("TABLE_DATA_"+rbbname))).formatData(false); 
		// When at least one cell was rendered, the footer links to the complete data; otherwise it
		// shows the localized no-data message.
		if(!shdShowNoData){
			boolean mgmtReport = ("Command Execution Report".equalsIgnoreCase(rbbname) || "Failover Messages".equalsIgnoreCase(rbbname) || rbbname.indexOf("Mgmt Details -")>-1);
			boolean isLsr = "VPN_Group_LSR".equalsIgnoreCase(rbbname); //NO I18N

      out.write("\n                                               ");
      out.write("<!--$Id$-->\n");

String href = null;

        // The two LSR blocks build an rgroup and cd link from the local baseurl and the block's
        // ORDERID. VPN_Default_LSR needs reportId, VPN_Group_LSR needs both reportId and value,
        // and the footer href stays null when they are missing.
        if("VPN_Default_LSR".equals(rbbname)) {
		    String rptid = request.getParameter("reportId"); //NO I18N
            if(rptid != null) {
        	href=baseurl+"?url=rgroup&url=cd&completeData=true&RBBORDERID="+orderID.toString()+"&reportId="+rptid+"&RawRBBOrderId="+orderID.toString();
        } 
      } else if(isLsr){
            String rptid = request.getParameter("reportId"); //NO I18N
            String valu = request.getParameter("value"); //NO I18N
            if(rptid != null && valu != null){
    	        href = baseurl+"?url=rgroup&url=cd&completeData=true&RBBORDERID="+orderID.toString()+"&reportId="+rptid+"&value="+valu;
            }
      }else{ 
          // Default footer link: RBBORDERID is preferred over rbbname, and askme reports force
          // cd.do. A base with a '?' keeps its own url=cd route or gains the complete-data
          // parameters. A base without one gets them after a new '?'. For example, cd.do?x=1
          // becomes cd.do?x=1&url=cd&completeData=true&applyTimeCriteria=true&RBBORDERID=5, before
          // the request parameters are added.
          String rbbCrit="rbbname="+rbbname ;
          if("true".equals(isAskmeReport)) { 
	        baseurl="cd.do"; 
          }
          if(orderID!=null) {rbbCrit="RBBORDERID="+orderID.toString(); }
          if(baseurl !=null) {
        if(baseurl.indexOf("?")>-1) { href = baseurl.indexOf("url=cd")>-1 ? baseurl : baseurl+"&url=cd&completeData=true&applyTimeCriteria=true"; href = href+"&"+rbbCrit; } 
        else { href = baseurl+"?url=cd&completeData=true&applyTimeCriteria=true&"+rbbCrit+"&uniquereport=false&RANGE=20"; }
	    } else { 
            href = "./mindex.do?url=cd&completeData=true&applyTimeCriteria=true&"+rbbCrit+"&uniquereport=false&RANGE=20"; 
        }
          StringBuffer buffer=new StringBuffer(href);
          Enumeration paramNames =  request.getParameterNames();
          while(paramNames.hasMoreElements())
          {
            String key=(String)paramNames.nextElement();
            String value=(String)request.getParameter(key);
            // Every request parameter is appended with only its first value. The value is encoded
            // with the platform default charset and the name is not encoded.
            buffer.append("&").append(key).append("=").append(URLEncoder.encode(value));
          }  
           href=buffer.toString();
           if("true".equals(isAskmeReport)) { 
		       StringBuffer modifiedLink = new StringBuffer();
		       modifiedLink.append(href);
		       modifiedLink.append("&askmeReport=true&baseurl=cd.do");
		       href=modifiedLink.toString();
	       } 
		     // Requests marked with the fwaas reqFrm header get eeFwd=true, except links that go
		     // through mindex.do.
		     if("fwaas".equals(request.getHeader("reqFrm")) && href.indexOf("mindex.do")<0) {
				 href=href+"&eeFwd=true";
			 }        

      }

      out.write(10);
      out.write("\n\t\t\t\t\t     <tfoot>  \n\t\t\t\t\t\t<tr><td valign=\"middle\" colspan=\"8\" align=\"right\"><img class=\"moreIcon\" src=\"images/spacer.gif\" hspace=\"2\" align=\"absmiddle\"><a href=\"");
      // The href is escaped for the attribute, and the link text is the localized
      // CompleteData.ViewLink message.
      out.print(escapeHtml(href));
      out.write("\" class=\"lftSubmenu\" >");
      if (handleJSPTag4(tableTag, _jspx_page_context, _jspx_push_body_count))
        return;
      out.write("</a></td></tr></tfoot>\n\t\t\t\t \t");
} else { 
      out.write("\n\t\t\t\t\t \t</tr><td valign=\"middle\" align=\"center\" colspan=\"15\"> ");
      if (handleJSPTag5(tableTag, _jspx_page_context, _jspx_push_body_count))
        return;
      out.write(" </td></tr> \n\t\t\t\t ");
 }
        out.write("\n              \n\t\t\t  </table>\n              ");
        evalTableBody = tableTag.doAfterBody();
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
      } while (evalTableBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (evalTable != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
        _jspx_push_body_count[0]--;
      }
    }
    if (tableTag.doEndTag() == Tag.SKIP_PAGE) {
      tableTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, tableTag);
      return;
    }
    tableTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, tableTag);

      out.write(" \n              ");
 }

      out.write("\n            </td>\n\t\t\t</tr>\n");
// Graph-only views add a back button that returns to the previous history entry.
if(("true".equals(showOnlyGraph))){

      out.write("\n\t\t<tr><td align=\"middle\" colspan=\"3\"> <input name=\"B12\" type=\"button\" class=\"normalbtn\" value=\"&lt;&lt; Back\" onClick=\"history.back()\"> \n\t</td></tr>\n\t");
}

      out.write("\n        </tr>\n\t</table>\n  </td>\n  </tr>\n  </table>\n\t\t");
      // For blocks of any of the three types, a script copies this section's HTML from the <name>_
      // cell into the parent document's element <name>.
      if ((rbb_type.equals("BOTH")) || (rbb_type.equals("TABLE")) || (rbb_type.equals("GRAPH"))) {
      out.write("\n\t\t<script>\n\t\t\n\t\t\tif(eval(parent.document))\n\t\t\t{\n\t\t\t\tparent.document.getElementById('");
      out.print(myrbbname);
      out.write("').innerHTML=document.getElementById('");
      out.print(myrbbname);
      out.write("_').innerHTML;\n\t\t\t}\n\t\t\telse if(eval(window.parent.document))\n\t\t\t{\n\t\t\t\twindow.document.getElementById('");
      out.print(myrbbname);
      out.write("').innerHTML=document.getElementById('");
      out.print(myrbbname);
      out.write("_').innerHTML;\n\t\t\t}\n\t\t\n\t\t</script>\n\t\t");
      }
      out.write('\n');
      out.write(' ');
          evalCacheBody = cacheTag.doAfterBody();
        } while (evalCacheBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_oscache_cache != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
          _jspx_push_body_count[0]--;
        }
      }
      if (cacheTag.doEndTag() == Tag.SKIP_PAGE)
        return;
    } catch (Throwable _jspx_exception) {
      // Pops any body contents still pushed, so out is the page writer again, and then lets the
      // cache tag handle the error through doCatch.
      while (_jspx_push_body_count[0]-- > 0)
        out = _jspx_page_context.popBody();
      cacheTag.doCatch(_jspx_exception);
    } finally {
      // doFinally, release and preDestroy run whether or not the body failed, so each block's
      // cache tag is cleaned up before the next block.
      cacheTag.doFinally();
      cacheTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, cacheTag);
    }

      out.write("\n        ");
      // Each block's HTML is sent as soon as it is complete; once flushed, the outer handler's
      // clearBuffer can no longer remove it.
      out.flush();
	}

      out.write("\n\n\n\n");
      out.write('\n');
      // Loads jQuery and fwascript.js, and after the window loads calls graphTooltipIE on every
      // element with the GraphEle class, which marks each chart cell.
      out.write("\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/fwascript.js\"></script>\n\n<script>\njQuery(window).bind('load',function(){\n\tgraphTooltipIE('.GraphEle'); //NO I18N\n})\n</script>\n");
      out.write("<!--$Id$-->\n\n\n\n\n\n");
      out.write('\n');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error clears whatever is still buffered
      // and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including early returns from SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the fmt setBundle tag with base name MessageResources and returns true when it asks to
   * skip the rest of the page.
   */
  private boolean handleSetBundle(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SetBundleTag fmtSetBundleTag = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, fmtSetBundleTag);
    fmtSetBundleTag.setPageContext(_jspx_page_context);
    fmtSetBundleTag.setParent(null);
    fmtSetBundleTag.setBasename("MessageResources");
    fmtSetBundleTag.doStartTag();
    if (fmtSetBundleTag.doEndTag() == Tag.SKIP_PAGE) {
      fmtSetBundleTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtSetBundleTag);
      return true;
    }
    fmtSetBundleTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtSetBundleTag);
    return false;
  }

  /**
   * Runs the chart's gradient tag with two point children at x 0 and x 300. It returns true as
   * soon as any of them asks to skip the page.
   */
  private boolean handleGradientPaint(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    GradientTag gradientTag = new GradientTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, gradientTag);
    gradientTag.setPageContext(_jspx_page_context);
    gradientTag.setParent((Tag) parentTag);
    int evalGradient = gradientTag.doStartTag();
    if (evalGradient != Tag.SKIP_BODY) {
      int evalGradientBody;
      do {
        out.write(" \n\t\t\t");
        if (handleJSPTag6(gradientTag, _jspx_page_context, _jspx_push_body_count))
          return true;
        out.write(" \n              \t\t");
        if (handleJSPTag7(gradientTag, _jspx_page_context, _jspx_push_body_count))
          return true;
        out.write(" \n\t\t");
        evalGradientBody = gradientTag.doAfterBody();
      } while (evalGradientBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (gradientTag.doEndTag() == Tag.SKIP_PAGE) {
      gradientTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, gradientTag);
      return true;
    }
    gradientTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, gradientTag);
    return false;
  }

  /**
   * First gradient point, at x 0 and y 0, with the same hex color as the second point.
   */
  private boolean handleJSPTag6(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    PointTag pointTag_0 = new PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, pointTag_0);
    pointTag_0.setPageContext(_jspx_page_context);
    pointTag_0.setParent((Tag) parentTag);
    pointTag_0.setX(0);
    pointTag_0.setY(0);
    pointTag_0.setColor("#FFFFFF");
    pointTag_0.doStartTag();
    if (pointTag_0.doEndTag() == Tag.SKIP_PAGE) {
      pointTag_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag_0);
      return true;
    }
    pointTag_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag_0);
    return false;
  }

  /**
   * Second gradient point, at x 300 and y 0; both points share one color, so the gradient is a
   * single flat color.
   */
  private boolean handleJSPTag7(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    PointTag pointTag_1 = new PointTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, pointTag_1);
    pointTag_1.setPageContext(_jspx_page_context);
    pointTag_1.setParent((Tag) parentTag);
    pointTag_1.setX(300);
    pointTag_1.setY(0);
    pointTag_1.setColor("#FFFFFF");
    pointTag_1.doStartTag();
    if (pointTag_1.doEndTag() == Tag.SKIP_PAGE) {
      pointTag_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag_1);
      return true;
    }
    pointTag_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag_1);
    return false;
  }

  /**
   * Prints the localized column header, using the table's HEADER attribute as the fmt message key
   * through EL.
   */
  private boolean handleJSPTag(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag fmtMessageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, fmtMessageTag);
    fmtMessageTag.setPageContext(_jspx_page_context);
    fmtMessageTag.setParent((Tag) parentTag);
    fmtMessageTag.setKey("${HEADER}");
    fmtMessageTag.doStartTag();
    if (fmtMessageTag.doEndTag() == Tag.SKIP_PAGE) {
      fmtMessageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
      return true;
    }
    fmtMessageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
    return false;
  }

  /**
   * Stores the current cell's VALUE, evaluated through EL, in the scoped variable cVal, which the
   * cell scriptlet reads.
   */
  private boolean handleCellSet(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SetTag setTag = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, setTag);
    setTag.setPageContext(_jspx_page_context);
    setTag.setParent((Tag) parentTag);
    setTag.setVar("cVal");
    setTag.setValue("${VALUE}");
    setTag.doStartTag();
    if (setTag.doEndTag() == Tag.SKIP_PAGE) {
      setTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
      return true;
    }
    setTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
    return false;
  }

  /**
   * Prints the localized Home.Dash.Traffic.Total label in place of a cell whose text is Total.
   */
  private boolean handleJSPTag3(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag fmtMessageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, fmtMessageTag);
    fmtMessageTag.setPageContext(_jspx_page_context);
    fmtMessageTag.setParent((Tag) parentTag);
    fmtMessageTag.setKey("Home.Dash.Traffic.Total");
    fmtMessageTag.doStartTag();
    if (fmtMessageTag.doEndTag() == Tag.SKIP_PAGE) {
      fmtMessageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
      return true;
    }
    fmtMessageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
    return false;
  }

  /**
   * Prints the localized CompleteData.ViewLink text inside the footer link.
   */
  private boolean handleJSPTag4(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag fmtMessageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, fmtMessageTag);
    fmtMessageTag.setPageContext(_jspx_page_context);
    fmtMessageTag.setParent((Tag) parentTag);
    fmtMessageTag.setKey("CompleteData.ViewLink");
    fmtMessageTag.doStartTag();
    if (fmtMessageTag.doEndTag() == Tag.SKIP_PAGE) {
      fmtMessageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
      return true;
    }
    fmtMessageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
    return false;
  }

  /**
   * Prints the localized CompleteData.NoData message when the table rendered no cells.
   */
  private boolean handleJSPTag5(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag fmtMessageTag = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, fmtMessageTag);
    fmtMessageTag.setPageContext(_jspx_page_context);
    fmtMessageTag.setParent((Tag) parentTag);
    fmtMessageTag.setKey("CompleteData.NoData");
    fmtMessageTag.doStartTag();
    if (fmtMessageTag.doEndTag() == Tag.SKIP_PAGE) {
      fmtMessageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
      return true;
    }
    fmtMessageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, fmtMessageTag);
    return false;
  }
}

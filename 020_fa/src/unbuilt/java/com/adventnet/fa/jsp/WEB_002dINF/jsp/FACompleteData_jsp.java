package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.Row;
import com.adventnet.tools.prevalent.Wield;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.el.ExpressionFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class FACompleteData_jsp extends HttpJspBase implements JspSourceDependent {

  private static List rangeList = Arrays.asList(new Integer[]{new Integer(5), new Integer(10), new Integer(20), new Integer(25), new Integer(50), new Integer(75), new Integer(100), new Integer(150), new Integer(200) });
	private boolean containsEscapeString(String text)
	{
		if(text == null)
		{
			return false;
		}
		char chrArray[] = {'\"', '\'', '/', '<', '\r', '\n'};
		boolean matches = false;
		for(int i = 0; i < chrArray.length; i++)
		{
			matches = matches || (text.indexOf(chrArray[i]) >= 0);
		}
		return matches;
	}
	private List getGroupByColumns(String sqlString)
	{
		if(sqlString == null)
		{
			return null;
		}
		sqlString.toLowerCase();
		int grpIndex = sqlString.indexOf("group by");
		int orderByIndex = sqlString.indexOf("order by");
		int limitIndex = sqlString.indexOf("limit");
		int endIndex = orderByIndex > 0 ? orderByIndex : (limitIndex > 0? limitIndex: sqlString.length());

		String groupByStr = sqlString.substring(grpIndex + 9, endIndex);

        StringTokenizer stk = new StringTokenizer(groupByStr, ",");
        List groupByColumns = new ArrayList();
        while(stk.hasMoreTokens())
        {
             String token = (String)stk.nextToken();
             if(token == null)
             {
                 continue;
             }
             groupByColumns.add(token.trim());
        }
        return groupByColumns;
    }
	private List getMSSQLColumnList(String sqlString){
		if(sqlString == null)
		{
			return null;
		}
		String lowerSQL =sqlString.toLowerCase();
		int fromIndex = lowerSQL.indexOf(" from ");
		String selectCols = sqlString.substring(6, fromIndex);
		//if Top is applied after select, then remove it
		if(lowerSQL.indexOf("top") != -1){
			selectCols = selectCols.replaceFirst(" (?i)top \\d+", "");
		}
		StringTokenizer stk = new StringTokenizer(selectCols, ",");
		List aliasList   = new ArrayList();
		List selectList   = new ArrayList();
		List completeList   = new ArrayList();
		String splColumn = null;

        while(stk.hasMoreTokens())
        {
             String token = (String)stk.nextToken();
             if(token == null)
             {
                 continue;
             }
             if((token.toLowerCase().indexOf("case") >= 0) && (token.toLowerCase().indexOf("patindex") >= 0) )
             {
            	 splColumn = token;
            	 continue;
            	 
             }
             else if(splColumn != null){
            	 splColumn = splColumn+","+token;
            	 if( splColumn.indexOf("as") < 0){
            		 continue;
            	 }
            	 else{
            		 token = splColumn;
            		 splColumn = null;
            	 }
             }
             int sumIndex = token.toLowerCase().indexOf("sum");
             int aliasIndex = (token.indexOf("as") > 0) ? token.indexOf("as") : 0;
             if(sumIndex < 0 && aliasIndex > 0){
            	 String aliasName = token.substring(aliasIndex+2, token.length());
            	 String selectColumnName = token.substring(0, aliasIndex);
            	 aliasList.add(aliasName.trim());
            	 selectList.add(selectColumnName.trim());
             }
        }
        completeList.add(selectList);
        completeList.add(aliasList);
        return completeList;
    }
	private String getEscapedString(String text)
	{
		if(!containsEscapeString(text))
		{
			return text;
		}
		StringBuffer charBuffer = new StringBuffer();
		for(int length = 0; length < text.length(); length++)
		{
			char ch = text.charAt(length);
			if(ch == '\r' || ch == '\n')
			{
				charBuffer.append('\\').append('n');
			}
			else if(ch == '\"' || ch == '\'')
			{
				charBuffer.append('\\');
				charBuffer.append(ch);
			}
			else if(ch == '/')
			{
				charBuffer.append(ch);
			}
			else if(ch == '<')
			{
				String less = "&lt;";
				charBuffer.append(less);
			}
			else
			{
				charBuffer.append(ch);
			}
		}
		return charBuffer.toString();
	}

    Wield w = Wield.getInstance();
    private DNSResolverThread completeIpDNSHash = DNSResolverThread.getInstance();

	private String replaceString(String title, HttpServletRequest request) {

	    String findPattern = "\\$\\{(\\w+)\\}"; //No I18N
	    Pattern p= Pattern.compile(findPattern);
	    StringBuffer sb = new StringBuffer();
	    Matcher m = p.matcher(title);
	    while(m.find()) {
	        String toBeReplaced = m.group(1);
	        Object replacement = request.getParameter(toBeReplaced);
	        if (replacement == null) {
	            replacement = toBeReplaced;
	        }
	        String dnsValue = completeIpDNSHash.hashContainsDNS(replacement.toString());
	        if (dnsValue != null) {
	            replacement = dnsValue;
	        }
	        m.appendReplacement(sb, replacement.toString());
	    }
	    m.appendTail(sb);
	    title = sb.toString();
	    return title;
	}
    private List getParamValueList(String title, HttpServletRequest request)
    {
        if(title == null)
		{
			return null;
		}
		List paramValueList = new ArrayList();
		Pattern p= Pattern.compile(LaUtil.findPattern);
	    new StringBuffer();
	    Matcher m = p.matcher(title);
	    while(m.find()) {
	        String toBeReplaced = m.group(1);
	        String replacement = request.getParameter(toBeReplaced);
	        if (replacement == null) {
	            replacement = toBeReplaced;
	        }
	        String dnsValue = completeIpDNSHash.hashContainsDNS(replacement.toString());
	        if (dnsValue != null) {
	            replacement = dnsValue;
	        }
	        paramValueList.add(replacement);
	    }
		return paramValueList;
    }

    private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop )
    {
        return getLink(graphRow, request, key, prop, null);
    }
    private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop, Object linkingId )
	{
        if (graphRow == null)
        {
            return null;
        }
        String linkingRbbgname = (String)graphRow.get("LINKINGRBBGNAME");
        String linkingRbbname = (String)graphRow.get("LINKINGRBBNAME");
        if (linkingRbbgname == null && linkingRbbname == null)
        {
            return null;
        }
        StringBuffer myLink = null;
        if("5".equals(prop.get("SQLTYPE"))){
        	//link only for Unassigned
        	if("Unknown".equals(key) && ("Unassigned".equals(request.getParameter("value")) || "Unassigned".equals(request.getParameter("prevSeries")))){
        		if(linkingId == null && linkingRbbname == null)
                {
                    return null;
                }
                String linkParam1 = linkingId != null ? ("RBBORDERID=" + linkingId.toString()) : ("RBBNAME=" + linkingRbbname) ;
                return getUnknownProtocolDrilldownLink(request, key, linkParam1);
        	}
        	else{
        		return null;
        	}
        }
        ProductBundle bundle = ProductBundle.getInstance();
		String othersString = bundle.getString("Export.Others");
		String totalString = bundle.getString("Export.Total");
        if ((!othersString.equalsIgnoreCase(key)) && (!totalString.equalsIgnoreCase(key)))
        {
            myLink = new StringBuffer();
            String baseUrl = request.getParameter("baseurl");
            String isAskmeRelated = request.getParameter("askmeReport");
            if ("true".equals(isAskmeRelated)) {
                baseUrl = "report.do";
            }
            if(baseUrl == null){
				baseUrl = (String) request.getAttribute("gLinkGeneratorBaseURL");
			}
            if(baseUrl == null){
            	baseUrl = request.getParameter("baseUrl") != null ? (request.getParameter("baseUrl") + ".do") : "mindex.do";
            }
            myLink.append(baseUrl);
            if (myLink.indexOf("?") < 0) {
                myLink.append("?");
            }
            else if (myLink.charAt(myLink.length() -1) != '&') {
                myLink.append("&");
            }
            String defaultCrt = (String)graphRow.get("CRITERIA");
            if (defaultCrt != null)
            {
                int index = myLink.indexOf("?");
                myLink.insert(index+1, defaultCrt + "&");
            }
            if (myLink.indexOf("url=") < 0 && myLink.indexOf("cd.do") < 0)
            {
                myLink.append("url=report&applyTimeCriteria=true&");
            }


            String linkTo = linkingRbbgname != null ? (linkingId != null ? ("RBBGID=" + linkingId.toString()) : ("RBBGNAME=" + linkingRbbgname)) : (linkingId != null ? ("RBBORDERID=" + linkingId.toString()) : ("RBBNAME=" + linkingRbbname)) ;
            myLink.append(linkTo);
            String valueCrt = (String)getCriteria(graphRow, prop, true);
            if (valueCrt != null)
            {
                valueCrt = Matcher.quoteReplacement(valueCrt);
                myLink.append("&value=");
                Object valueParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
                myLink.append(encodeParamValue(valueParam));
            }

            String[] toAdd = new String[] {"reportId", "series", "value", "pGroup", "displayName", "baseUrl", "baseurl", "context"};
            int length = toAdd.length;
            for(int i = 0; i < length; i++)
            {
                String keyToAdd = toAdd[i];
                String valueToAdd = request.getParameter(keyToAdd);
                if("value".equals(keyToAdd) && valueToAdd != null)
                {
                    keyToAdd = "prevValue";
                }
                if("series".equals(keyToAdd) && valueToAdd != null)
                {
                    keyToAdd = "prevSeries";
                }
                if(valueToAdd != null)
                {
                    myLink.append("&");
                    myLink.append(keyToAdd);
                    myLink.append("=");
                    myLink.append(encodeParamValue(valueToAdd));
                }
            }
            String secondStrCrt = (String)getCriteria(graphRow, prop, false);
            if (request.getParameter("series") == null && secondStrCrt != null)
            {
                secondStrCrt = Matcher.quoteReplacement(secondStrCrt);
                myLink.append("&");
                myLink.append("series=");
                myLink.append((Object)DNSResolverThread.getInstance().getDNSValueSeries(secondStrCrt));
            }
            else if(valueCrt != null)
            {
                myLink.append("&");
                myLink.append("series=");
                Object seriesParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
                myLink.append(encodeParamValue(seriesParam));
            }
            if ("true".equals(isAskmeRelated)) {
                myLink.append("&askmeReport=true");
            }
            if("fwaas".equals(request.getHeader("reqFrm")) && myLink.indexOf("mindex.do") < 0){
            	myLink.append("&eeFwd=true");
            }

        }
        return myLink != null ? myLink.toString() : null ;
    }
    private String getLink(HttpServletRequest request, String key, Properties prop, String  rptId, String rbbname )
	{
		StringBuffer myLink = new StringBuffer();
		String displayName = request.getParameter("displayName");
		if (displayName != null) {
			displayName = encodeParamValue(displayName);
		}
		String baseUrl = request.getParameter("baseurl");
		if (baseUrl == null){
			baseUrl = (String) request.getAttribute("gLinkGeneratorBaseURL");
		}
		if (baseUrl == null){
			baseUrl = request.getParameter("baseUrl") != null ? (request.getParameter("baseUrl") + ".do") : "mindex.do";
		}

		if(rbbname.indexOf("Quick View") > -1)
		{
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true" );
		}
		else if(rbbname.equals("Change Mgmt Rpt Profile Specific"))
		{
			myLink.append("getDiff.do?reportType=general&displayName="+key+"&eeFwd=true" );
			return myLink.toString();
		}
		else if(rbbname.equals("Config Changes Overview Drill Down"))
		{
			displayName = request.getParameter("value");
			if (displayName != null) {
				displayName = encodeParamValue(displayName);
			}
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true" );
			myLink.append("&modTime="+key);
    		return myLink.toString();
		}
		else if(rbbname.equals("Configuration Changes") || rbbname.equals("Drill down Config Change Report"))
		{
		    String configType = prop.getProperty("Type");
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&configType="+configType+"&eeFwd=true" );
			myLink.append("&modTime="+key);
    		return myLink.toString();
		}
		else if(rbbname.equals("Compliance Tab Startup_Running Conflict"))
		{
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true" );
			myLink.append("&modTime="+key);
			myLink.append("&conflictReport=true");
    		return myLink.toString();
		}
		else
		{
			myLink.append(baseUrl);
			if(myLink.indexOf("?") < 0)
			{
				myLink.append("?");
			}
			else if(myLink.charAt(myLink.length() -1) != '&')
			{
				myLink.append("&");
			}
			myLink.append("url=getDiff&reportType=fromLeftTree&reportId="+rptId+"&displayName="+displayName);
			if(baseUrl.startsWith("mindex.do")){
				myLink.append("&eeFwdJsp=true");
			}
			else
			{
				myLink.append("&eeFwd=true");
			}
		}

		if(rbbname.endsWith("Configuration Changes") && !rbbname.equals("Configuration Changes"))
		{
			String configCrit = null;
			if(rbbname.indexOf("Startup") > -1)
			{
				configCrit = "configType=startup";
			}
			else
			{
				configCrit = "configType=running";
			}
			myLink.append("&"+configCrit);
		}
		else if(rbbname.endsWith("Conflict"))
		{
			myLink.append("&conflictReport=true");
		}
		myLink.append("&modTime="+key);
		return myLink != null ? myLink.toString() : null ;
    }
    private Object getCriteria(Row graphRow, Properties prop, boolean isValue)
    {
        String gType = (String)graphRow.get("GRAPHTYPE");
        String col = null;
        String toReturn = null;
        if ("horizontalBar3D".equals(gType))
        {
            col = (String)graphRow.get("YCOLUMN");
        }
        else
        {
            col = (String)graphRow.get("XCOLUMN");
        }
        if( "Priority".equals(col) && "Security Events Overview Drill Down".equals((String)graphRow.get("RBBNAME"))){
        	col = "Severity";
        }
        int totalLen = col.length();
        int indexOfComma = col.indexOf(",");
        if (indexOfComma > 0 && indexOfComma < totalLen)
		{
		   toReturn =  isValue ? col.substring(0, indexOfComma) : col.substring(indexOfComma+1, totalLen);
		}
		else
		{
            toReturn = isValue ? col : null;
		}
		return toReturn != null ? prop.get(toReturn) : null ;

    }
    private String  encodeParamValue(Object param){
    	try{
        	param = URLEncoder.encode(param.toString(),"UTF-8");
        }
        catch(Exception e)
        {
        }
        return param.toString();
    }
    private String getUnknownProtocolDrilldownLink(HttpServletRequest request, String key, String linkParam )
	{
		StringBuffer myLink = new StringBuffer();

		String baseurl = request.getParameter("baseUrl") != null ? request.getParameter("baseUrl") : "mindex.do";
		 String isAskmeRelated = request.getParameter("askmeReport");
        if ("true".equals(isAskmeRelated)) {
            baseurl = "rgroup.do";
        }
		myLink.append(baseurl.endsWith(".do")?baseurl:(baseurl + ".do"));
		myLink.append("?");
		myLink.append("url=rgroup&applyTimeCriteria=true&");
		myLink.append(linkParam);

        String[] toAdd = new String[] {"reportId", "prevValue", "value", "displayName"};
        int length = toAdd.length;
        for(int i = 0; i < length; i++) {
            String keyToAdd = toAdd[i];
            String valueToAdd = request.getParameter(keyToAdd);
            if (valueToAdd != null) {
                myLink.append("&");
                myLink.append(keyToAdd);
                myLink.append("=");
                myLink.append(encodeParamValue(valueToAdd));
            }
        }
        myLink.append("&logFormat=u");
        if("fwaas".equals(request.getHeader("reqFrm")) && myLink.indexOf("mindex.do") < 0){
        	myLink.append("&eeFwd=true");
        }
        if ("true".equals(isAskmeRelated)) {
            myLink.append("&askmeReport=true");
        }
		return myLink.toString();
    }
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants = new ArrayList(2);

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    _jspx_dependants.add("/WEB-INF/jsp/./NavigateByPageX.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/tablelink.jspf");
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

  }

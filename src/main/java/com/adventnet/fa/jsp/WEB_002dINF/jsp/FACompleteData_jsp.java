/*
 * Renders a report block's full result data, or every block of a report group, as a paged,
 * sortable HTML table with optional search, group-by and drill-down links. The service method
 * resolves the block from request parameters and loads its rows from the database or from search
 * state. For each block it then writes a title, a search box, a data tag, a page navigator and the
 * table. Private helpers substitute title parameters, read group-by columns from the block's SQL,
 * escape tooltip text and build drill-down links. Each tag method runs one tag and returns true
 * when the page must stop.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.Table;
import com.adventnet.la.SearchGroup;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.webclient.components.increments.PageNavigationXTag;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.HeaderDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.functions.Functions;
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

  /**
   * Page sizes handed to the range panel as the RANGE_LIST request attribute. The range select
   * written inside the navigator lists the same nine values by hand, so a change here has to be
   * made there as well, or the two will offer different choices.
   */
  private static List rangeList = Arrays.asList(new Integer[]{new Integer(5), new Integer(10), new Integer(20), new Integer(25), new Integer(50), new Integer(75), new Integer(100), new Integer(150), new Integer(200) });
	/**
	 * Quick test used by getEscapedString: true when the text holds a double quote, single quote,
	 * slash, less-than sign, carriage return or line feed. Null gives false, which lets
	 * getEscapedString hand a null value back unchanged instead of failing on it.
	 */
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
			// The short-circuit OR stops calling indexOf once one character has matched. The loop
			// still makes six passes, but the text is scanned only until the first hit.
			matches = matches || (text.indexOf(chrArray[i]) >= 0);
		}
		return matches;
	}
	/**
	 * Returns the trimmed comma-separated entries between "group by" and the next "order by" or
	 * "limit", or the end of the text. The search is case-insensitive, but entries are cut from
	 * the original text, so their case is kept. Example: "select a,b from t GROUP BY a, b ORDER BY
	 * a" gives [a, b]. Null SQL, or SQL without a group-by clause, gives null, and the caller then
	 * writes only the None option.
	 */
	private List getGroupByColumns(String sqlString)
	{
		if(sqlString == null)
		{
			return null;
		}
		String lowerSql = sqlString.toLowerCase();
		int grpIndex = lowerSql.indexOf("group by");
		if(grpIndex < 0)
		{
			return null;
		}
		// Both searches start at the group-by position, so an order by or limit earlier in the
		// statement is ignored. Any found index is therefore greater than zero, and the > 0 tests
		// only reject -1. When both follow, order by is taken as the end.
		int orderByIndex = lowerSql.indexOf("order by", grpIndex);
		int limitIndex = lowerSql.indexOf("limit", grpIndex);
		int endIndex = orderByIndex > 0 ? orderByIndex : (limitIndex > 0? limitIndex: sqlString.length());

		// Adding 9 skips the eight letters of "group by" plus the character after them, normally a
		// space. With "group by a" starting at position 20, the column list starts at 29.
		String groupByStr = sqlString.substring(grpIndex + 9, endIndex);

        // Each comma-separated piece becomes one entry, in statement order. That order is the
        // order in which the group-by options appear in the select.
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
	/**
	 * Used instead of getGroupByColumns when DBType is mssql. Returns a two-element list: the
	 * select expressions that carry an alias and, at the same indexes, their aliases. Example:
	 * "select top 10 src as Source, count(*) as Hits, sum(b) as Total from t" gives [[src,
	 * count(*)], [Source, Hits]]. Null SQL gives null.
	 */
	private List getMSSQLColumnList(String sqlString){
		if(sqlString == null)
		{
			return null;
		}
		String lowerSQL =sqlString.toLowerCase();
		int fromIndex = lowerSQL.indexOf(" from ");
		// The select list runs from index 6, just past the word select, up to the first " from ".
		// The text must therefore start with select and contain " from ". Without it, indexOf
		// gives -1 and substring throws.
		String selectCols = sqlString.substring(6, fromIndex);
		//if Top is applied after select, then remove it
		if(lowerSQL.indexOf("top") != -1){
			// The pattern has an inline case-insensitive flag and removes only the first " top N"
			// with a numeric N, so " TOP 25" goes. The word top inside a column name, with no
			// number after it, passes the check but stays in the list.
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
             // A CASE expression that uses PATINDEX contains commas of its own, so its first piece
             // is held in splColumn instead of being parsed. The following pieces are joined back
             // on, with the comma restored, until the joined text contains "as". Only then is the
             // whole expression parsed as one token.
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
            		 // The rejoined expression goes through the alias parsing below like any
            		 // single token, and splColumn is cleared so the next CASE starts fresh.
            		 token = splColumn;
            		 splColumn = null;
            	 }
             }
             int sumIndex = token.toLowerCase().indexOf("sum");
             // Only a lowercase "as" with whitespace on both sides marks an alias. aliasIndex is
             // the position of the "a", and 0 means no alias. For "src as Source" the match starts
             // at 3, so aliasIndex is 4, the alias is the text from 6 trimmed to "Source", and the
             // expression is "src".
             Matcher asMatcher = Pattern.compile("\\sas\\s").matcher(token);
             int aliasIndex = asMatcher.find() ? asMatcher.start() + 1 : 0;
             // Tokens mentioning sum in any case, and tokens without an alias, are left out of
             // both lists together. This keeps each expression paired with its alias at the same
             // index.
             if(sumIndex < 0 && aliasIndex > 0){
            	 String aliasName = token.substring(aliasIndex+2, token.length());
            	 String selectColumnName = token.substring(0, aliasIndex);
            	 aliasList.add(aliasName.trim());
            	 selectList.add(selectColumnName.trim());
             }
        }
        // The caller reads index 0 as the option values and index 1 as their labels, so this order
        // is part of the method's contract.
        completeList.add(selectList);
        completeList.add(aliasList);
        return completeList;
    }
	/**
	 * Prepares a cell value for the single-quoted JavaScript argument of showToolTip. Line breaks
	 * become the two characters \n and quotes get a backslash. A less-than sign becomes &lt;,
	 * because showToolTip puts the text into innerHTML. When containsEscapeString finds nothing,
	 * the same string is returned untouched. Example: it's<b> becomes it\'s&lt;b>.
	 */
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
			// Both CR and LF turn into \n, so a CR LF pair yields two escaped newlines. Example:
			// "x\r\ny" becomes x\n\ny, with literal backslashes.
			if(ch == '\r' || ch == '\n')
			{
				charBuffer.append('\\').append('n');
			}
			else if(ch == '\"' || ch == '\'')
			{
				// A quote gets one backslash in front, so the quote stays part of the JavaScript
				// string. Double quotes are escaped too, and the caller's escapeXml later turns
				// them into &quot; for the attribute.
				charBuffer.append('\\');
				charBuffer.append(ch);
			}
			else if(ch == '/')
			{
				charBuffer.append(ch);
			}
			else if(ch == '<')
			{
				// The entity is written as text. The caller then applies escapeXml, giving
				// &amp;lt;. The browser removes that layer when it reads the attribute, and
				// innerHTML shows the entity as a plain less-than sign.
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

	private String safeHref(String link)
	{
		int colon = link.indexOf(':');
		if(colon >= 0)
		{
			String head = link.substring(0, colon);
			if(head.indexOf('/') < 0 && head.indexOf('?') < 0 && head.indexOf('#') < 0)
			{
				String scheme = head.trim().toLowerCase();
				if(!"http".equals(scheme) && !"https".equals(scheme))
				{
					return "#";
				}
			}
		}
		// escapeXml turns & into &amp;, so a.do?x=1&y=2 is written as a.do?x=1&amp;y=2, which the
		// browser reads back as the original address.
		return Functions.escapeXml(link);
	}

    Wield w = Wield.getInstance();
    /**
     * One shared lookup object, fetched when the page object is built. replaceString and
     * getParamValueList ask it to swap a request value for a stored name. The search bar asks it
     * whether to offer the resolve-names link.
     */
    private DNSResolverThread completeIpDNSHash = DNSResolverThread.getInstance();

	/**
	 * Replaces every ${name} in a title or description with the request parameter of that name, or
	 * with the name itself when the parameter is absent. It then uses the looked-up name when
	 * hashContainsDNS returns one. Example: "Traffic of ${host}" with host=web01 becomes "Traffic
	 * of web01", unless a stored name exists for web01. The rewritten title is printed only when
	 * the localized title message fails.
	 */
	private String replaceString(String title, HttpServletRequest request) {

	    String findPattern = "\\$\\{(\\w+)\\}"; //No I18N
	    Pattern p= Pattern.compile(findPattern);
	    StringBuffer sb = new StringBuffer();
	    Matcher m = p.matcher(title);
	    while(m.find()) {
	        String toBeReplaced = m.group(1);
	        // getParameter returns only the first value when a parameter is repeated in the
	        // request.
	        Object replacement = request.getParameter(toBeReplaced);
	        if (replacement == null) {
	            replacement = toBeReplaced;
	        }
	        // A non-null answer from the lookup replaces the value, so a resolved name takes
	        // precedence over both the parameter and the bare placeholder name.
	        String dnsValue = completeIpDNSHash.hashContainsDNS(replacement.toString());
	        if (dnsValue != null) {
	            replacement = dnsValue;
	        }
	        // quoteReplacement keeps a dollar sign or backslash in the value from being read as a
	        // group reference by appendReplacement.
	        m.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
	    }
	    // appendTail copies the text after the last placeholder. A title without placeholders
	    // comes back unchanged.
	    m.appendTail(sb);
	    title = sb.toString();
	    return title;
	}
    /**
     * Applies the same substitution as replaceString, but collects the substituted values in order
     * of appearance instead of rebuilding the text. The pattern comes from LaUtil.findPattern and
     * needs a first capture group holding the parameter name. The list supplies up to three
     * arguments of the localized title. A null title gives null, and a title without placeholders
     * gives an empty list.
     */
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
	        // Each value is XML-escaped here, before it reaches the title message as an argument.
	        paramValueList.add(Functions.escapeXml(replacement));
	    }
		return paramValueList;
    }

    /**
     * Overload with no linking id. The link then names its target by RBBGNAME or RBBNAME instead
     * of by numeric id.
     */
    private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop )
    {
        return getLink(graphRow, request, key, prop, null);
    }
    /**
     * Builds the drill-down URL for one table cell from the block's graph options. It returns null
     * when there is no graph row or linking target, for a type-5 block outside the
     * Unknown/Unassigned case, and for the localized Others or Total keys. Otherwise it joins the
     * base URL, default CRITERIA, target, value, series and carried parameters. Example:
     * baseUrl=report and linkingId 42 without CRITERIA start
     * report.do?url=report&applyTimeCriteria=true&RBBORDERID=42.
     */
    private String getLink(Row graphRow, HttpServletRequest request, String key, Properties prop, Object linkingId )
	{
        if (graphRow == null)
        {
            return null;
        }
        // A graph row with neither linking name has no drill-down target, so every cell of the
        // block stays plain text.
        String linkingRbbgname = (String)graphRow.get("LINKINGRBBGNAME");
        String linkingRbbname = (String)graphRow.get("LINKINGRBBNAME");
        if (linkingRbbgname == null && linkingRbbname == null)
        {
            return null;
        }
        StringBuffer myLink = null;
        // The cell loop copies SQLTYPE into prop from the block row when the row has one. For type
        // "5", only a cell keyed Unknown gets a link, and only while value or prevSeries is
        // Unassigned. That link goes through getUnknownProtocolDrilldownLink, preferring the id
        // over RBBNAME. Every other cell gets null.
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
        // Others and Total rows are compared case-insensitively with the labels read from the
        // product bundle on each call. They get no link: myLink stays null, so the method returns
        // null.
        if ((!othersString.equalsIgnoreCase(key)) && (!totalString.equalsIgnoreCase(key)))
        {
            myLink = new StringBuffer();
            // Base URL choice, first match wins: askmeReport=true forces report.do, then the
            // baseurl parameter, then the gLinkGeneratorBaseURL request attribute, then baseUrl
            // plus ".do", and mindex.do as the last resort.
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
            // Makes sure the next parameter can be appended directly. A base without ? gets one,
            // and a base with a query that does not end in & gets an &. For example, "a.do?x=1"
            // becomes "a.do?x=1&".
            if (myLink.indexOf("?") < 0) {
                myLink.append("?");
            }
            else if (myLink.charAt(myLink.length() -1) != '&') {
                myLink.append("&");
            }
            String defaultCrt = (String)graphRow.get("CRITERIA");
            if (defaultCrt != null)
            {
                // The row's default criteria go straight after the first ?, ahead of anything
                // already in the query, followed by an &. With base "mindex.do?" and CRITERIA
                // "type=2", the link becomes "mindex.do?type=2&".
                int index = myLink.indexOf("?");
                myLink.insert(index+1, defaultCrt + "&");
            }
            // url=report and the time flag are added only when the base names no url parameter of
            // its own and is not a cd.do address.
            if (myLink.indexOf("url=") < 0 && myLink.indexOf("cd.do") < 0)
            {
                myLink.append("url=report&applyTimeCriteria=true&");
            }


            // A linking group takes precedence over a linking block. Within each, the numeric id
            // is used when the caller found one, and the name otherwise: RBBGID or RBBGNAME for a
            // group, RBBORDERID or RBBNAME for a block.
            String linkTo = linkingRbbgname != null ? (linkingId != null ? ("RBBGID=" + linkingId.toString()) : ("RBBGNAME=" + linkingRbbgname)) : (linkingId != null ? ("RBBORDERID=" + linkingId.toString()) : ("RBBNAME=" + linkingRbbname)) ;
            myLink.append(linkTo);
            // The value is the current row's entry for the first column named in the graph's axis
            // column. Objects.toString with a null default keeps a missing value as null, rather
            // than turning it into the text "null".
            String valueCrt = java.util.Objects.toString(getCriteria(graphRow, prop, true), null);
            if (valueCrt != null)
            {
                // Backslashes and dollar signs get a backslash in front before the value goes
                // through getDNSValueSeries and is URL-encoded.
                valueCrt = Matcher.quoteReplacement(valueCrt);
                myLink.append("&value=");
                // getDNSValueSeries may replace the value before encoding. The same call is
                // applied to whichever series value is chosen further down.
                Object valueParam = DNSResolverThread.getInstance().getDNSValueSeries(valueCrt);
                myLink.append(encodeParamValue(valueParam));
            }

            // Request parameters carried to the next level. When present, value is renamed
            // prevValue and series is renamed prevSeries, since the link's own value is already in
            // place and its series follows. Values are URL-encoded, and absent parameters are
            // skipped.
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
            String secondStrCrt = java.util.Objects.toString(getCriteria(graphRow, prop, false), null);
            // series comes from the second axis column only when the request has no series yet.
            // Otherwise the cell value also serves as the series. Example: axis "Protocol,Host"
            // with Protocol TCP and Host web01 and no series parameter gives
            // value=TCP&series=web01. With a series parameter it gives value=TCP, then prevSeries
            // holding the old series, then series=TCP.
            if (request.getParameter("series") == null && secondStrCrt != null)
            {
                myLink.append("&");
                myLink.append("series=");
                myLink.append(encodeParamValue(DNSResolverThread.getInstance().getDNSValueSeries(secondStrCrt)));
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
            // When the reqFrm header is fwaas, eeFwd=true is added, unless the link points at
            // mindex.do.
            if("fwaas".equals(request.getHeader("reqFrm")) && myLink.indexOf("mindex.do") < 0){
            	myLink.append("&eeFwd=true");
            }

        }
        return myLink != null ? myLink.toString() : null ;
    }
    /**
     * Builds config-change diff links, choosing the form from the block name. Four branches return
     * early without the suffix checks: the profile-specific report, the overview drill down, the
     * two general config-change reports and the compliance conflict report. Quick View and every
     * other name fall through to the suffix checks and end with modTime set to the cell key.
     * rbbname must not be null.
     */
    private String getLink(HttpServletRequest request, String key, Properties prop, String  rptId, String rbbname )
	{
		StringBuffer myLink = new StringBuffer();
		// displayName is URL-encoded once here and reused by most branches below.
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

		// Quick View is matched anywhere in the name. Unlike the next four cases it does not
		// return, so it still receives the suffix checks and the trailing modTime.
		if(rbbname.indexOf("Quick View") > -1)
		{
			myLink.append("getDiff.do?reportType=general&reportId="+rptId+"&displayName="+displayName+"&eeFwd=true" );
		}
		else if(rbbname.equals("Change Mgmt Rpt Profile Specific"))
		{
			// The profile-specific report uses the cell key itself as displayName, unencoded, and
			// adds no reportId or modTime.
			myLink.append("getDiff.do?reportType=general&displayName="+key+"&eeFwd=true" );
			return myLink.toString();
		}
		else if(rbbname.equals("Config Changes Overview Drill Down"))
		{
			// For the overview drill down, displayName is replaced by the encoded value parameter,
			// and the cell key is passed as modTime.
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
			// Any other block goes through the configurable base URL, using the same ? or & rule
			// as the graph-options link builder. eeFwdJsp is used when the base starts with
			// mindex.do, and eeFwd otherwise.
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

		// Suffix checks, reached only by Quick View and the fallback. A name ending in
		// Configuration Changes, other than that exact name, gets configType=startup when it
		// contains Startup and configType=running otherwise. A name ending in Conflict gets
		// conflictReport=true. Example: "Startup Configuration Changes" adds configType=startup.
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
    /**
     * Returns the current row's value for one of the graph's axis columns: YCOLUMN for
     * horizontalBar3D graphs, XCOLUMN for the rest. A column written "A,B" gives A for the value
     * and B for the series. Without a comma, the whole name is the value and the series is null.
     * Example: "Protocol,Host" with isValue false returns prop.get("Host"). The chosen column must
     * be set, since its length is read at once.
     */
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
        // For this one drill-down block the Priority column is read as Severity, so the value
        // comes from the Severity entry in prop.
        if( "Priority".equals(col) && "Security Events Overview Drill Down".equals((String)graphRow.get("RBBNAME"))){
        	col = "Severity";
        }
        int totalLen = col.length();
        int indexOfComma = col.indexOf(",");
        // A comma in first position fails the > 0 test, so the whole name, comma included, is used
        // as the value column.
        if (indexOfComma > 0 && indexOfComma < totalLen)
		{
		   toReturn =  isValue ? col.substring(0, indexOfComma) : col.substring(indexOfComma+1, totalLen);
		}
		else
		{
            toReturn = isValue ? col : null;
		}
		// A null name gives null. Otherwise the result is whatever prop holds under that name,
		// which may itself be null.
		return toReturn != null ? prop.get(toReturn) : null ;

    }
    /**
     * URL-encodes the text form of param in UTF-8. If encoding throws, the plain text is returned
     * instead. Example: "a b&c" becomes "a+b%26c". param must not be null.
     */
    private String  encodeParamValue(Object param){
    	try{
        	param = URLEncoder.encode(param.toString(),"UTF-8");
        }
        catch(Exception e)
        {
        }
        return param.toString();
    }
    /**
     * Link for the Unknown protocol drill down of type-5 blocks. It targets url=rgroup on baseUrl
     * or mindex.do, adding .do when missing, or on rgroup.do for askme reports. linkParam is
     * appended exactly as given. reportId, prevValue, value and displayName keep their names,
     * unlike in getLink. Example: baseUrl=report gives
     * report.do?url=rgroup&applyTimeCriteria=true&RBBNAME=x&logFormat=u.
     */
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
        // As in getLink, eeFwd is added for fwaas requests unless the link targets mindex.do. Here
        // askmeReport=true is appended after it, at the very end.
        if("fwaas".equals(request.getHeader("reqFrm")) && myLink.indexOf("mindex.do") < 0){
        	myLink.append("&eeFwd=true");
        }
        if ("true".equals(isAskmeRelated)) {
            myLink.append("&askmeReport=true");
        }
		return myLink.toString();
    }
  /**
   * Factory for this page's PageContext objects, fetched once for the class. Every request gets a
   * context from it and hands the context back in the service method's final finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of the two fragments included in this page. getDependants returns them so the container
   * can tell when an included file has changed.
   */
  private static List _jspx_dependants = new ArrayList(2);

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  static {
    _jspx_dependants.add("/WEB-INF/jsp/./NavigateByPageX.jspf");
    _jspx_dependants.add("/WEB-INF/jsp/tablelink.jspf");
  }

  /**
   * Returns the same static list on every call.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. The expression factory comes from the application's JSP
   * context. The annotation processor is read from a servlet-context attribute keyed by its class
   * name, and is passed to every postConstruct and preDestroy call on tags.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to release here. Every tag handler is created, injected and destroyed within the call
   * that uses it.
   */
  public void _jspDestroy() {
  }


  /**
   * Handles one request. Inline writes and tag-method calls alternate, and a true result from any
   * tag method returns at once. The inner catch prints and rethrows. The outer catch turns any
   * error other than a skip into the container's error handling. The final finally always releases
   * the page context.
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
      // Set before the page context is created, so the writer it hands out encodes the response as
      // UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page, a session required, an 8192-character buffer and autoflush on.
      // Because a session is required, session is not null below, which the userDNSSession write
      // and the finally cleanup rely on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write("<!-- $Id$-->\n\n\n\n\n");
      // Declared outside the inner try so its finally block can remove the session attributes
      // named after it. It stays null until the first block is processed.
      String source = null;
      try {
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // The bundle has to be in place before any fmt:message below. A true result stops the page
      // here, and the outer finally still releases the page context.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write("\n\n<html>\n<head>\n");
  	String productName = LaUtil.getProductName();
	
      out.write("\n<title>");
      out.print(productName);
      // The inline script holds the client side of this page. showCompleteDNSLayer opens the
      // resolve-names iframe layer and makes it draggable. closeLayer loads a stop request into
      // the iframe, hides the layer and reloads with flushCache=true. showToolTip fills expanddiv
      // and places securediv near the hovered cell, three pixels left per tooltip character, never
      // below x=10.
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/jquery.js\"></SCRIPT>\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/fwascript.js\"></SCRIPT>\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/FAUtils.js\"></SCRIPT>\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"javascript/LAUtils.js\"></SCRIPT>\n<script language=\"JavaScript\" src=\"javascript/dynlayer.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/drag.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\t\nfunction showCompleteDNSLayer(urlname)\n{\n\n\tdocument.getElementById('resCompleteDNSDiv').style.display = \"block\";\t\n\tdocument.getElementById('resCompleteDNS').src = urlname;\n\tvar resCompleteDNSDiv = new DynLayer(\"resCompleteDNSDiv\");\n\tdrag.add(resCompleteDNSDiv);\n        initMouseEvents();\n\t\n}\n\nfunction closeLayer()\n{\n\tdocument.getElementById('resCompleteDNS').src = \"resolveDNSStatus.do?stopDNS=true\";\n\tdocument.getElementById('resCompleteDNSDiv').style.display = \"none\";\n\tvar currentUrl = location.href;\n");
      // submitSearchPage replaces or adds the groupBy parameter after stripping cdCount. A
      // selection containing PATINDEX is sent as the bare word PATINDEX, and the server maps it
      // back to the full column while it builds the group-by options.
      out.write("\tlocation.href = currentUrl+\"&flushCache=true\";\n}\n\nfunction MM_callJS(jsStr) \n{ \n  return eval(jsStr)\n}\n\nfunction showToolTip(divid,currobj,tooltip) \n{\n    var expandObj = getObj('expanddiv');\n    if(document.all)\n    {\n        expandObj.innerHTML=tooltip;\n    }\n    else\n    {\n        expandObj.innerHTML=tooltip;\n    }\n    \n    var divobj = getObj(divid);\n    divobj.style.top=findPosY(currobj)-10;\n    var xpos = findPosX(currobj)-3*tooltip.length;\n    if(xpos <10)\n    {\n        xpos=10;\n    }\n    divobj.style.left=xpos;\n}\n\nfunction hideToolTip(divid,currobj) \n{\n\tgetObj(divid).style.top=\"-1000px\"\n\tgetObj(divid).style.left=\"-1000px\"\n}\n\nfunction submitSearchPage()\n{\n\t//alert(\"called me ....\");\n\tvar groupByColumn = document.completeData.groupBy.value;\n\t//alert(\"GroupBy Column is \"+groupByColumn);\n\t//var currentUrl = location.href;\t\n\tvar currentUrl = removeCdCountFromURL(location.href); \t//No I18N\n\tvar index = currentUrl.indexOf(\"groupBy\");\t//No I18N\n\tvar patIndex = groupByColumn.indexOf(\"PATINDEX\")\t//No I18N\n\n\tif( index == -1 ) \n");
      // callSearch refuses an empty box, or the placeholder word Search, and alerts the localized
      // warning that follows. The check compares with the English placeholder, which the server
      // also writes into the box.
      out.write("\t{\n\t\tif(patIndex > 0)\n\t\t{\n\t\t\tcompleteHref = currentUrl+\"&groupBy=PATINDEX\";\t//No I18N\n\t\t}else\t//No I18N\n\t\t{\n\t\t\tcompleteHref = currentUrl+\"&groupBy=\"+groupByColumn; //No I18N\t\n\t\t}\n\t}else {\n\t\tindex = index -1;\n\t\tvar grpStart = currentUrl.substring(0,index);\n\t\tvar grpEndIndex = currentUrl.indexOf(\"&\",index+2);\n\t\tif( grpEndIndex == -1 ){ grpEndIndex = currentUrl.length;}\n\t\tvar grpEnd = currentUrl.substring(grpEndIndex,currentUrl.length);\n\t\tif(patIndex > 0)\n\t\t{\n\t\t\tcompleteHref = grpStart +\"&groupBy=PATINDEX\"+grpEnd;\t//No I18N\n\t\t}else\t//No I18N\n\t\t{\n\t\t\tcompleteHref = grpStart +\"&groupBy=\"+groupByColumn+grpEnd;\t//No I18N\n\t\t}\n\t}\n\t//alert(completeHref);\n\tlocation.href = completeHref;\n}\n\nfunction callSearch()\n{\n\tvar str = document.completeData.criteria.value;\n\t//NOTE: If have checked for the default string in english alone as its not I18N'ed right now.\n\tif( !(str.length > 0 && (str.valueOf() != 'Search'.valueOf())) ){ //NO I18N\n\t\talert(\"");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      // Otherwise cdSearch is replaced or added, and innerSearch=true is appended, which later
      // suppresses the row-count update in the parent. removeCdCountFromURL strips every cdCount,
      // so the next page counts its records again instead of reusing the carried total.
      out.write("\");\n\t\treturn false;\n\t}\n\t//alert(str);\n\t//var currentUrl = location.href;\n\tvar currentUrl = removeCdCountFromURL(location.href);\t//No I18N\n\t//alert(\"currentUrl1...:\" +currentUrl);\n\t\n\tvar index = currentUrl.indexOf(\"cdSearch\");\n\tif( index == -1 ) \n\t{\n\t\tcompleteHref = currentUrl+\"&cdSearch=\"+str; \n\t}\n\telse \n\t{\n\t\tindex = index -1;\n\t\tvar grpStart = currentUrl.substring(0,index);\n\t\tvar grpEndIndex = currentUrl.indexOf(\"&\",index+2);\n\t\tif( grpEndIndex == -1 ){ grpEndIndex = currentUrl.length;}\n\t\tvar grpEnd = currentUrl.substring(grpEndIndex,currentUrl.length);\n\t\tcompleteHref = grpStart +\"&cdSearch=\"+str+grpEnd;\n\t}\n\t//alert(completeHref);\n\tlocation.href = completeHref+\"&innerSearch=true\";\n}\n\nfunction removeCdCountFromURL(cdUrl)\n{\n\tvar returnUrl = cdUrl;\t\t//No I18N\n\n\t//var re = new RegExp(\"cdCount=[\\d]+&?\", \"g\");\n\tvar re = /cdCount=[\\d]+&?/gi;\t//No I18N\n\tif(cdUrl.match(re))\t//No I18N\n\t{\n\t\treturnUrl = cdUrl.replace(re, \"\");\t//No I18N\n\t}\n\t\n\treturn returnUrl;\t//No I18N\n}\n\nfunction linkToNoCriteria()\n{\n\tvar currentUrl = location.href;\n");
      // linkToNoCriteria removes the cdSearch parameter and reloads with innerSearch=true.
      // submitCDPage runs the search and returns false, so the form itself is never posted.
      out.write("\tvar startIndex = currentUrl.indexOf(\"&cdSearch=\");\n\tvar nextAmpIndex = currentUrl.indexOf(\"&\",startIndex+2);\n\tvar redirectUrl;\n\tif( nextAmpIndex == -1 )\n\t{ \n\t\tredirectUrl = currentUrl.substring(0,startIndex);\n\t}\n\telse \n\t{\n\t\tredirectUrl = currentUrl.substring(0,startIndex)+ currentUrl.substring(nextAmpIndex,currentUrl.length);\t\n\t}\n\t//alert(\"redirectUrl.......\"+ redirectUrl);\n\tlocation.href = redirectUrl+\"&innerSearch=true\";\n}\n\nfunction submitCDPage()\n{\n\tcallSearch();\n\treturn false;\n}\n\n</script>\n\n");
      // securediv and its inner expanddiv form the tooltip layer that showToolTip fills and
      // hideToolTip moves to -1000px. resCompleteDNSDiv is the hidden resolve-names layer, whose
      // iframe starts at about:blank.
      out.write("\n\n</head>\n\n\n\n\n\n<div id=\"securediv\" class=\"expandmsg\"><table cellpadding=\"0\" cellspacing=\"0\" width=\"100px\" border=\"0\"><tr><td > <div id=expanddiv>  </div> </td></tr></table></div>\n\n<div id=\"resCompleteDNSDiv\" style=\"z-index:20;display:none\">\n<table width=\"380\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" class=\"layerOuter\">\n  <tr>\n    <td class=\"layerBanner\">");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</td>\n  </tr>\n  <tr>\n    \t<td class=\"layerMnBg\" align=\"center\" valign=\"top\"><iframe id=\"resCompleteDNS\" name=\"resCompleteDNS\"  src=\"about:blank\"  scrolling=\"no\" align=\"middle\" frameborder=\"0\" height=\"195\" width=\"95%\"></iframe></td>\n  </tr> \n  <tr>\n    <td align=\"center\" valign=\"middle\" class=\"layerbotBg\"><input type=\"button\" name=\"close\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\" OnClick=\"closeLayer()\"></td>\n  </tr>\n</table>\n</div>\n\n<body onload=\"return window.focus()\">\n\n<form name=\"completeData\" method=\"POST\" action=\"\" onSubmit=\"return submitCDPage()\">\n");
      
// Localized title key and its substituted arguments. Both are recomputed for each block in the
// loop below.
String RBBNameTitleKey = null;
List RBBTitleList = new ArrayList(); 
    request.getParameterMap().remove("eeFwdJsp");
    request.getParameterMap().remove("wtahsm");
    List userDNSSessionList = new ArrayList();
    // Each request stores a new, empty list under userDNSSession, replacing whatever an earlier
    // request left there.
    session.setAttribute("userDNSSession",userDNSSessionList);
    request.getParameterMap().remove("eeFwdJsp");
    // Default base for the page's own links. It ends in &, so parameters can be appended directly.
    // Three later settings can override it, in this order: the baseurl parameter,
    // uniquereport=true and isSearchResultPage=true. The last one that applies wins.
    String baseurl = "./mindex.do?url=cd&";
    if(request.getParameter("baseurl") != null)
    {
        baseurl = request.getParameter("baseurl");
        // The raw baseurl is also published as the gLinkGeneratorBaseURL request attribute, which
        // both link builders read when the baseurl parameter is missing.
        request.setAttribute("gLinkGeneratorBaseURL", baseurl);
        // Normalized so a parameter can follow: "report.do" becomes "report.do?", and
        // "report.do?a=1" becomes "report.do?a=1&".
        if(baseurl.indexOf("?") < 0)
        {
            baseurl = baseurl+"?";
        }
        else if(!baseurl.endsWith("&"))
        {
            baseurl=baseurl+"&";
        }
    }

    // uniquereport=true replaces any baseurl with the uniquereport action, while
    // gLinkGeneratorBaseURL keeps the baseurl value published above.
    if(request.getParameter("uniquereport") != null && "true".equals(request.getParameter("uniquereport")))
    {
        baseurl = "./uniquereport.do?url=cd&";
    }

    System.currentTimeMillis();
    // groupBy is the selected group-by column as sent by submitSearchPage. It may hold the
    // PATINDEX shortcut, which is resolved while the options are written.
    String groupBy = request.getParameter("groupBy"); 
    String isSearchResultPage = request.getParameter("isSearchResultPage");
    
    if("true".equals(isSearchResultPage))
    {
        baseurl = "./cd.do?completeData=true&isSearchResultPage=true&";
    }
    
    // Block lookup key, first match wins: RBBORDERID on the block's ORDERID, then rbbname or
    // RBBNAME. If neither is set, the group keys are tried: rbbgid or RBBGID, then rbbgname or
    // RBBGNAME. Each time the lowercase parameter name is checked before the uppercase one.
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
        // A group key puts the criteria on ReportBuildingBlockGroup instead of
        // ReportBuildingBlock. The loop below writes one table for each ReportBuildingBlock row
        // that comes back.
        criteria = new Criteria(new Column("ReportBuildingBlockGroup",colName),crt,0);
    }
    else {
        criteria = new Criteria(new Column("ReportBuildingBlock",colName),crt,0); 
    }

    DataObject dobj =null;
    // Outside search results the block comes from the database. Its graph options are joined to
    // aliased copies of ReportBuildingBlockGroup and ReportBuildingBlock on the linking names. The
    // cell loop later reads RBBGID or ORDERID from those aliases to put ids into drill-down links.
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
        // Search results take the block from search state: in advanced mode from the session's
        // reportQueries object by rbbname, otherwise from the search group by the lookup key. The
        // result is also exposed as the searchRBB request attribute, with isSearchResultPage set
        // to true.
        String mode = request.getParameter("sMode");
        if("adv".equals(mode))
        {
            String tableName = request.getParameter("rbbname");
            try
            {
                // reportQueries must already be in the session. Only a DataAccessException is
                // printed and turned into a ServletException.
                DataObject reportQueries = (DataObject)session.getAttribute("reportQueries");
                Criteria advCrt = new Criteria(new Column("ReportBuildingBlock","RBBNAME"),tableName,0);
                Row advRow = reportQueries.getRow("ReportBuildingBlock",advCrt);
                dobj = reportQueries.getDataObject(reportQueries.getTableNames(), advRow);
            }
            catch(DataAccessException dExp)
            {
                dExp.printStackTrace();
                throw new ServletException(dExp);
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
    // One pass per ReportBuildingBlock row. Everything from the back bar to the row-count script
    // is written once per block, and source and rbbname change on each pass. With no such rows,
    // nothing is written between the form's opening and closing markup.
    Iterator rbbItr = dobj.getRows("ReportBuildingBlock");
    while(rbbItr.hasNext())
	{ 
        
        Row r=(Row)rbbItr.next();
        String rbbname = (String)r.get("RBBNAME");
        String rbb_title = (String) r.get("TITLE");
        // The block's stored SQL. The group-by select reads its column choices from it.
        sqlString = (String)r.get("SQLSTRING");
		String rbb_description = (String) r.get("DESCRIPTION");
        String rbb_type = (String)r.get("DISPLAYTYPE");
        // Taken from the raw title before replaceString rewrites it, because getParamValueList
        // needs the ${name} placeholders still in place.
        RBBTitleList = getParamValueList(rbb_title,request);
        // The localized title is looked up under the block name plus .RBBTitle, so each block
        // needs its own entry in the message resources.
        RBBNameTitleKey = rbbname +".RBBTitle";

        Row graphRow = null;
        // The graph options row belonging to this block, when that table is present. It drives the
        // drill-down links of every cell and stays null when the table is missing.
        if(dobj.containsTable("RBBGraphOptions") ){
            graphRow = dobj.getFirstRow("RBBGraphOptions", r);
        }

        // Title and description are rewritten only when present. The rewritten title is printed
        // only if the localized title message fails.
        if(rbb_title != null )rbb_title = replaceString(rbb_title,request);
        if(rbb_description != null) rbb_description = replaceString(rbb_description,request);
        
        // Parameters left out when the current request is copied into links: paging, page size,
        // sort, mode, rbbname and completeData. The navigator and header links add their own
        // values for these.
        String [] arr = {"PAGE_NUMBER", "FROM_INDEX","TO_INDEX", "RANGE", "completeData","orderBy","mode","rbbname"};
        List list = Arrays.asList(arr);
        Enumeration it = request.getParameterNames();
        // Starts from baseurl, adds completeData=true, then every other parameter as name=value&,
        // with both sides URL-encoded. Example: base "./mindex.do?url=cd&" with reportId=3 and
        // PAGE_NUMBER=2 gives "./mindex.do?url=cd&completeData=true&reportId=3&". Only the first
        // value of a repeated parameter is kept, and the one-argument encode uses the platform
        // default charset.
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

        // cdCount carries the record total from the first visit. When it is absent, the total from
        // this request's data is used instead and written into every paging and sort link.
        String cdCount = null;
        if(request.getParameter("cdCount") != null)
        {
            cdCount = request.getParameter("cdCount");
        }
      
      out.write("\n<div id=\"sBH\">\n  <table border=\"0\" width=\"100%\">\n    <tr>\n      <td class=\"naviBg\"> <a href=\"javascript:history.go(-1)\">\n        ");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\n        </a>&nbsp; </td>\n    </tr>\n  </table>\n</div>\n\n");
      
            // close=false hides the whole title row, including the back link, the title and the
            // group-by select.
            if (!"false".equals(request.getParameter("close"))) {
      
      out.write(" \n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \t\t\n\t\t    ");
 
            // The title cell appears for any url other than lastdaydrilldown. The breadcrumb back
            // link before it is shown only on the home tab, and only when the request is not a
            // traffic drill down.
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
                    // The title message takes the substituted values as arguments. One, two or
                    // three values pick the matching setArg calls, and no values use the bare key.
                    // More than three values match no branch, and the cell is left without a
                    // title.
                    if(RBBTitleList != null && RBBTitleList.size() > 0) {
                        if(RBBTitleList.size() == 1) {    
                           String replaceValue1 = (String) RBBTitleList.get(0);  
                           
      out.write("\n\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f1 = new MessageTag();
      // Each message tag is created, injected, run and destroyed in place. A SKIP_PAGE end result
      // cleans up and returns from the service method.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_005fmessage_005f1);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent(null);
      // The key is the block's .RBBTitle entry, and arg0 is the first escaped value. With a title
      // of "Top hosts for ${proto}" and proto=TCP, arg0 is TCP.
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
      
      // Any exception from the message tags, such as a key missing from the resources, falls back
      // to printing the substituted title text.
      out.write("\t\t\t\t\n\t\t\t\t\t");
      out.print(rbb_title);
      out.write("\n\t\t\t\t\t");
     }
            }
                
      out.write(" \n\t\t  ");
 // The group-by select appears only with enableGroupBy=true. Choosing an option reloads the page
 // through submitSearchPage.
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
			        // The DBType system property, defaulting to mysql, decides where the options
			        // come from. For mssql they are the aliased select expressions, labelled by
			        // alias. Otherwise they are the group-by clause entries, which serve as their
			        // own labels.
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
                                // With no group-by clause the list is null, and only the None
                                // option is written.
                                if(groupbyColumns != null){
                                    int size = groupbyColumns.size();
                                    // Labels are localized through the MessageResources bundle. A
                                    // missing key raises MissingResourceException, which is
                                    // swallowed, so the raw alias or column text is shown instead.
                                    ResourceBundle messages =  ResourceBundle.getBundle("MessageResources");
                                    for(int i=0; i<size; i++){
					String columnName = ((String)groupbyColumns.get(i));
					// Reverses the PATINDEX shortcut sent by submitSearchPage. The first option
					// whose text contains PATINDEX after position 0 becomes groupBy, so that
					// option is the one marked selected.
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
 // An option is selected only when its column text equals groupBy exactly, including case and
 // spacing.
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
 // With sfrom=advsRes the outer table and its header cell are written without their styling
 // classes.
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
			
			// The search box is shown unless enableSearch=false. Its initial text is the current
			// cdSearch value, or the word Search, which the focus and blur handlers and callSearch
			// all treat as the empty placeholder.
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
 // The clear-search icon appears only while a cdSearch value is active. It calls linkToNoCriteria.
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
 // The resolve-names link is shown when the shared lookup object says so. It opens the layer on
 // resolveDNSStatus.do?auto=true.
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
 
			// The data tag stores this block's table model under CDATA_ plus the block name. The
			// same name is used below to find the model, and the finally cleanup builds its
			// session keys from it.
			source = "CDATA_"+rbbname;
			
      out.write("\n\t\t\t\t\t\t\n\t");
      //  g:data
      TableTag _jspx_th_g_005fdata_005f0 = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
      _jspx_th_g_005fdata_005f0.setParent(null);
      // The data tag gets the block name and the attribute name for its model. Its end result
      // alone decides whether the page goes on.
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
      
	// The model is copied under a second name with a TABLE_ prefix, which is the data source the
	// table tag is bound to. findAttribute searches page, request, session and application scope,
	// in that order.
	pageContext.setAttribute("TABLE_"+source,pageContext.findAttribute(source));
    String strRange = request.getParameter("RANGE");
	// A non-numeric RANGE throws NumberFormatException, which ends in the page's error handling.
	// Without RANGE, ten rows per page are used.
	Integer rangeToShow = (strRange != null)?(new Integer(strRange)):(new Integer(10));  
	// Without a model nothing more is written for this request. The return skips the rest of the
	// page, including the closing form and body markup, but both finally blocks still run.
	if(pageContext.findAttribute("TABLE_"+source) == null) return;

	
      out.write("\n\n\n\n");
      
	// RECORDS_COUNT is read from any scope and converted through its text form, so an Integer and
	// a Long both work. A missing attribute becomes the text null and throws
	// NumberFormatException.
	Long totalCount = new Long(""+pageContext.findAttribute("RECORDS_COUNT"));
	// Example: the first visit finds 250 records and has no cdCount, so every link on the page
	// carries cdCount=250, and later visits through those links keep that number.
	if(cdCount == null)
	{
		cdCount = ""+totalCount;
	}
	String pageNumber = request.getParameter("PAGE_NUMBER");
	// PAGE_NUMBER stays a string and defaults to page 1 when absent.
	pageNumber = (pageNumber != null)? pageNumber : "1";   
	
      out.write("\n\t\n\t<td align=\"right\">\n      \n\t\t\t");

				// Forward target for the navigator: the copied parameters plus the encoded block
				// name, then the sort settings when orderBy is present, and finally cdCount.
				String url = parameterBuffer.toString() + "rbbname="+URLEncoder.encode(rbbname);
                                String currentURL = parameterBuffer.toString();
				if(currentURL.indexOf("url=cd") < 0)
				{
					url = parameterBuffer.toString() + "rbbname="+URLEncoder.encode(rbbname) ; 
				}
                
                // The sort order travels only when orderBy is set, and a missing mode becomes
                // DESC. orderBy is appended without encoding.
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
              
                // Both attributes go into request scope for the range panel. The fragment's c:if
                // reads RANGE_PANEL_ENABLED and compares it with 'true'.
                request.setAttribute("RANGE_PANEL_ENABLED","true");
			request.setAttribute("RANGE_LIST", rangeList);
			
      out.write("\n\t\t\t\n\t\t\t\t");
      //  component:XPage
      PageNavigationXTag _jspx_th_component_005fXPage_005f0 = new PageNavigationXTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_component_005fXPage_005f0);
      _jspx_th_component_005fXPage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_component_005fXPage_005f0.setParent(null);
      // The navigator receives the total, the rows per page, five page links at a time, the target
      // URL and the current page. Its body, the included navigation fragment, is written again
      // only while doAfterBody asks for another pass.
      _jspx_th_component_005fXPage_005f0.setTotalRecords(totalCount);
      _jspx_th_component_005fXPage_005f0.setRecordsPerPage(rangeToShow);
      _jspx_th_component_005fXPage_005f0.setLinksPerPage("5");
      _jspx_th_component_005fXPage_005f0.setForwardTo(url);
      _jspx_th_component_005fXPage_005f0.setPageNumber(pageNumber);
      int _jspx_eval_component_005fXPage_005f0 = _jspx_th_component_005fXPage_005f0.doStartTag();
      if (_jspx_eval_component_005fXPage_005f0 != 0) {
        do {
          out.write("\n\t\t\t\t\t\t\t\t\t");
          // The fragment arrives with its own doctype, html, head and body markup, and is written
          // inline inside the current table cell.
          out.write("<!--  $Id$  -->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n");
          if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("\n<script> \n\n    var customizeMethod = \"\";\n\nfunction customizeURL(link)\n{\n    if(customizeMethod==\"\")\n    {\n        return;\n    }\n    else\n    {\n        customizeMethod(link);\n    }\n}\n\n\n</script>\n\n<html>\n<head>\n<title>");
          if (_jspx_meth_fmt_005fmessage_005f12(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          // singleURLSave rebuilds the current address without RANGE, FROM_INDEX, PAGE_NUMBER and
          // TO_INDEX, then appends the new RANGE, so a new page size starts again from the first
          // page. Parameters that do not split into exactly one name and one value are dropped,
          // and anything after a # is cut off. An empty choice shows the localized alert instead.
          out.write("</title>\n<script>\nfunction singleURLSave(option)\n{\n        value = jQuery(option).val();\n       // document.getElementById('pageNum').style.display='';\n        //document.getElementById('pageConfig').style.display='none';\n        if(value==\"\")\n        {\n                alert(\"");
          if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_component_005fXPage_005f0, _jspx_page_context))
            return;
          out.write("\");\n                return false;\n        }\n        else{\n                var queryStr = location.href;\n                var delimiter = \"?\"; //No I18N\n                //this will contain the final href ... safer-side(??) assign the current href\n                var finalHref = queryStr;\n                var questionMarkIndex = queryStr.indexOf(\"?\");\n                if( questionMarkIndex > 0 )\n                {\n\n                delimiter = \"&\"; //No I18N\n                var myQueryStr = queryStr.substring(0,questionMarkIndex+1);\n                var parameters = queryStr.substring(questionMarkIndex+1,queryStr.length);\n                var parameters_splitted = parameters.split(\"&\");\n                var restQueryString = new Array();\n                var counter = 0;\n                for(i=0; i< parameters_splitted.length; i++)\n                {\n                        var temp = parameters_splitted[i];\n                        var hashIndex = temp.indexOf(\"#\");\n                        temp = (hashIndex > 0)?(temp.substring(0,hashIndex)):(temp);\n");
          out.write("                        var tempSplitted = temp.split(\"=\");\n                        if((tempSplitted.length == 2))\n                        {\n                                var _key = tempSplitted[0];\n                                if( (_key == \"RANGE\") || (_key == \"FROM_INDEX\") || (_key == \"PAGE_NUMBER\") || (_key == \"TO_INDEX\")){ continue;}\n                                else{ restQueryString[counter++] = temp; }\n                        }\n                }\n                if( counter > 0 )\n                {\n                        myQueryStr = myQueryStr + restQueryString.join(\"&\"); //No I18N\n                }\n                else\n                {\n                        delimiter = \"\";\n                }\n\n                }\n                //simply append the time criteria and additional parameters if any ...\n                finalHref = myQueryStr + \"&RANGE=\"+jQuery(option).val(); //No I18N\n                window.location.href=finalHref;\n        }\n}\n</script>\n</head>\n\n\n<body>\n");

            // The preselected page size is the EC_range system property, defaulting to 10, unless
            // a non-empty RANGE parameter overrides it. A value outside the nine options selects
            // none of them. The table uses its own default of 10 when RANGE is missing, so the two
            // can differ when EC_range is set.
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
      // The table tag is bound to the TABLE_ copy of the model made above.
      _jspx_th_table_005ftable_005f0.setDataSource("TABLE_"+source);
      int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
      // Any start result other than SKIP_BODY runs the body. A result other than 1,
      // Tag.EVAL_BODY_INCLUDE, also sends the output into a pushed body buffer, which is popped
      // after the loop.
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
        // Scripting variables exposed by the table tag. They are read once the body starts and
        // again after every doAfterBody, so each pass sees the tag's current values.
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

                                // Header links toggle the sort. No current mode gives DESC, DESC
                                // gives ASC, and anything else gives DESC again. mode is looked up
                                // as an attribute in all scopes, not as the request parameter.
                                String mode = (String)pageContext.findAttribute("mode");
                                if(mode == null)
                                {
                                    mode = "DESC";
                                }
                                else
                                {
                                    mode = "DESC".equalsIgnoreCase(mode)?"ASC":"DESC";
                                }
				// Sorting restarts at FROM_INDEX=0 with the current page size and the carried
				// cdCount. The link is escaped for the attribute, and the column name follows
				// &orderBy= through c:out. Example before escaping: base "x.do?a=1&", block B,
				// mode ASC, range 10 and cdCount 250 give
				// x.do?a=1&rbbname=B&mode=ASC&FROM_INDEX=0&RANGE=10&cdCount=250.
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
              // Config Changes Overview Drill Down gets one more header, above the view-changes
              // cell written after each row's data cells.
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

                     // Per-row link state. The first cell that reaches the link step decides the
                     // row's link. If it gets one, the cell is drawn as an anchor, and setLink
                     // keeps later cells plain. If it gets none, linked is already true and no
                     // later cell tries again. Cells over 100 characters without spaces skip this
                     // step, so the next cell decides.
                     boolean linked = false;
                     boolean setLink = false;
                     String tableLink = null; 
                     // getCriteria reads this row's values from DATA_PROPERTIES by column name,
                     // and SQLTYPE is added to it below.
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
                    // VALUE is the current cell's value. c:set copies it into cVal for the Java
                    // code that follows.
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t");
                      if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\n   ");

			// An empty cell (null, so c:set leaves no cVal) shows as "-", as an empty text does.
			Object cVal = pageContext.getAttribute("cVal");
			String colValue = cVal == null ? "" : cVal.toString();
			
			// The length is taken before the dash is substituted, so an empty cell never enters
			// the long-value branch.
			int length=colValue.length();
			if(length==0)
			{
				colValue = "-";
			}
			// Long unbroken values are cut to their first 100 characters plus ..., with the full
			// text in a hover tooltip. Example: a 150-character token shows 103 characters.
			// Backslashes are doubled first so they survive the JavaScript string.
			// getEscapedString and escapeXml then prepare the text for the attribute. Such cells
			// are never linked.
			if(length> 100 && colValue.indexOf(" ")==-1){
					
				String tooltip = Functions.escapeXml(getEscapedString(colValue.replace("\\", "\\\\")));
				colValue=colValue.substring(0,100);
				colValue = colValue+"...";
   				   
               
      // The tooltip is passed as the third, single-quoted argument of showToolTip, and the
      // truncated text is XML-escaped for display.
      out.write("\n                       <td  align=\"left\" > <span onmouseover=\"showToolTip('securediv',this,'");
      out.print(tooltip);
      out.write("')\" onmouseout=\"hideToolTip('securediv',this)\"> ");
      out.print(Functions.escapeXml(colValue));
      out.write(" </span> </td>\n                            ");

			     }else{
			     if((!linked) && (!setLink))
			     {
                               
                                // The linking target's id is read from the aliased tables joined
                                // in the database query: RBBGID for a linking group, ORDERID for a
                                // linking block. The matching row must exist there, since get is
                                // called on it directly.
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
                                // Copies the block's SQLTYPE into the row properties, so getLink
                                // can apply its type-5 rule.
                                if(r.get("SQLTYPE") != null){ prop.setProperty("SQLTYPE",r.get("SQLTYPE")+""); }
                                // reportId is passed to the diff-link builder exactly as received.
                                String rptId = request.getParameter("reportId");
                                
                                // For the overview drill down, the first cell builds a diff link
                                // with its own text as modTime. Later cells whose text is running
                                // or startup add configType once and set linked, which stops
                                // further changes. None of these cells become anchors; the link
                                // goes into the extra cell after the row.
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
                                        // Blocks whose name ends in Configuration Changes use the
                                        // diff-link builder with the cell text as modTime, and
                                        // that cell becomes the anchor.
                                        tableLink = getLink(request,colValue,prop,rptId,rbbname);
                                        linked = true;
                                }
                                else
                                {
                                    // Every other block uses the graph-options link with the
                                    // linking id found above.
                                    tableLink = getLink(graphRow, request,colValue,prop,linkingId);
                                    linked = true;
                                }
                             }
                             // Only a non-null link from the deciding cell is drawn as an anchor,
                             // and safeHref may still turn it into #. After drawing, setLink keeps
                             // the remaining cells plain.
                             if((!setLink) && (!rbbname.equals("Config Changes Overview Drill Down")) && (tableLink != null) ){
                                if((linked) )
                                {
                                    
      out.write("\n                      <td  align=\"left\"><a href=\"");
      out.print(safeHref(tableLink));
      out.write('"');
      out.write('>');
      out.print(Functions.escapeXml(colValue));
      out.write(" </a></td>\n\t\t   ");
 setLink = true; linked = false;

                                    }
                              }
                              else
                              {
		    
      // Plain cells are XML-escaped the same way as linked ones.
      out.write("\n                      <td  align=\"left\">");
      out.print(Functions.escapeXml(colValue));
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
 // The overview drill down ends each row with a view-changes cell that links to the diff URL built
 // by the row's cells. It opens in a named 970 by 700 window.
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
 // With no records, a single row spanning twelve columns shows the no-data message. When the
 // dispStr parameter is set, a second message naming it follows.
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
      // The extra message takes dispStr as its only argument.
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
      // Row count of the model for this block, or zero when the model is no longer found.
      TableDatasetModel tModel = (TableDatasetModel) (pageContext.findAttribute("TABLE_"+source));
				
                int rowCount = (tModel != null) ? tModel.getRowCount() :0;
  
      // updateRowCountStatus works on the parent document. With zero rows it shows the element
      // Nodata_Search_ plus the block name and disables the matching anchor_ link. It runs only
      // when innerSearch is absent, so searches inside this page leave the parent alone.
      // showBackButton shows the back bar only in a window named newWindow.
      out.write("\n\t\t<script>\n\t\t\tfunction updateRowCountStatus()\n\t\t\t{\n\t\t\t\t//alert('");
      out.print(rbbname);
      out.write("');\n\t\t\t\tvar searchId = \"Nodata_Search_\"+'");
      out.print(rbbname);
      out.write("';\n\t\t\t\tvar stid = parent.document.getElementById(searchId);\n\t\t\t\tvar anchorId =  parent.document.getElementById(\"anchor_\"+'");
      out.print(rbbname);
      out.write("');\n\n\t\t\t\tvar count = ");
      // The count is written as a number literal into the script, so the client check sees 0 when
      // the model is empty or missing.
      out.print(rowCount);
      out.write(";\n\t\t\t\tif( stid != null && count == 0 ){\n\t\t\t\t\tstid.style.display=\"\";\n\t\t\t\t\tanchorId.href =\"#\";\n\t\t\t\t\tanchorId.onclick =\"return false\"; //No I18N\n\t\t\t\t\tanchorId.style.textDecoration= \"none\"; //No I18N\n\t\t\t\t\tanchorId.style.cursor= \"default\";\n\t\t\t\t}\n\t\t\t}\n\t\t\t\n                        function showBackButton()\n                        {\n                            if(this.name ==\"newWindow\")\n                            {\n                                document.getElementById(\"sBH\").style.display=\"\";\n                            }\n                            else\n                            {\n                                document.getElementById(\"sBH\").style.display=\"none\";\n                            }\n                        }\n                        showBackButton();\n                        </script>\n\t\t");
 if(request.getParameter("innerSearch") ==  null) { 
      out.write("\t\n\t\t\t\t\t<script>\n\t\t\t\t\t\tupdateRowCountStatus();\n\t\t\t\t\t</script>\n\t\t\t\t");
}  
      out.write("\n\t</td>\n    </tr>\n    </table>\n\t");

	}

      // Closes the form and page once all blocks are written, and calls setFwaTitlePosition when
      // the window finishes loading.
      out.write("\n</form>\n<script>\n\tjQuery(window).bind('load', function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n</body>\n</html>\n");
out.write("<!--$Id$-->\n\n\n\n\n\n");
out.write('\n');
out.write('\n');
} catch(Exception e){ 
    // The error is printed and rethrown, so the outer handler can clear the buffer and run the
    // page's error handling.
    e.printStackTrace();
    throw e;
}finally{
    // Runs on every exit from the inner try and removes the two session lists keyed by source.
    // Because source changes with each block, only the last block's lists are removed here.
    session.removeAttribute(source+"_userList");
    session.removeAttribute(source+"_originalList");
  } 
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error clears whatever is still
      // buffered, if the writer has a buffer, and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken after a tag asked to skip the page.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

/**
 * Top-level fmt:setBundle that loads "MessageResources". With no var attribute, JSTL stores the
 * bundle as the default localization context in page scope. This is what lets the later
 * fmt:message tags resolve keys without naming a bundle, so it must run before any of them.
 */
private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    // Runs before setPageContext, so any injected resources are in place before the tag sees
    // request state.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    // Null parent marks this as an outermost tag, so an ancestor lookup from inside it finds
    // nothing.
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    // The start result is ignored because this tag has no body to evaluate.
    _jspx_th_fmt_setBundle_0.doStartTag();
    // SKIP_PAGE is the only end result that changes control flow. Any other value lets the page go
    // on.
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Both branches call release and then preDestroy in the same order. A fresh instance is made
      // per call and never reused, so nothing leaks into the next tag even when the page is cut
      // short.
      _jspx_th_fmt_setBundle_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Struts bean:message reads its key from the Struts message resources, not from the JSTL bundle
   * set above. Moving this key into "MessageResources" alone would not make it resolve here.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = new org.apache.struts.taglib.bean.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_0);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    // The text lands inside the double-quoted alert of callSearch, shown when the search box is
    // empty or still holds the placeholder.
    _jspx_th_bean_message_0.setKey("FACompleteData_InnerSearch_Warning_1");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bean_message_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
      return true;
    }
    _jspx_th_bean_message_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
    return false;
  }

  /**
   * JSTL fmt:message resolves its key against the page-scope bundle set by the earlier setBundle
   * call. A key absent from that bundle is written as ???key??? rather than raising an error.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    // Banner text at the top of the resolve-names layer.
    _jspx_th_fmt_message_0.setKey("ResolveDNS.PageHead");
    _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Text of the Close button on the resolve-names layer, written inside its double-quoted value
   * attribute. The button calls closeLayer.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("ResolveDNS.CloseButton");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Text of the back link in the sBH bar, a history.go(-1) anchor. showBackButton shows that bar
   * only in a window named newWindow.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    // Same key as the next method. Each occurrence on the page has its own method and tag
    // instance, so changing one label does not change the other.
    _jspx_th_fmt_message_2.setKey("CompleteData.BackLink");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Text of the breadcrumb back link before the title, written only on the home tab outside a
   * traffic drill down.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    // Second use of "CompleteData.BackLink"; it is rendered independently of the first.
    _jspx_th_fmt_message_3.setKey("CompleteData.BackLink");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  /**
   * Label before the group-by select. The caller writes it only when enableGroupBy is true.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    _jspx_th_fmt_message_4.setKey("CompleteData.GroupBy");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  /**
   * Text of the None option in the branch that writes it without the selected mark.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    // "CompleteData.None" also appears in the next method. Both must stay in step if the wording
    // should match.
    _jspx_th_fmt_message_5.setKey("CompleteData.None");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  /**
   * Text of the None option in the branch that writes it with the selected mark.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("CompleteData.None");
    _jspx_th_fmt_message_6.doStartTag();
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
   * Help text beside the search box. The caller writes it inside an HTML comment, so it reaches
   * the browser but is not displayed.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    // Key belongs to the CompleteData group, although its neighbours use the ResolveDNS and Search
    // prefixes. All of them must exist in the same bundle.
    _jspx_th_fmt_message_7.setKey("CompleteData.SearchPage");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  /**
   * First half of the clear-search icon's title. It is written inside a single-quoted title
   * attribute and followed by &nbsp; and the Search.PageHead text.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    // Key from the UserIPConfig group, reused here for a label. Renaming it in the bundle affects
    // every page that uses it.
    _jspx_th_fmt_message_8.setKey("UserIPConfig.Clear");
    _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    return false;
  }

  /**
   * Second half of the clear-search title, written after the non-breaking space.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);
    _jspx_th_fmt_message_9.setKey("Search.PageHead");
    _jspx_th_fmt_message_9.doStartTag();
    if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
      return true;
    }
    _jspx_th_fmt_message_9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    return false;
  }

  /**
   * Title attribute text of the resolve-names link, written inside double quotes.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    _jspx_th_fmt_message_10.setKey("ResolveDNS.DNSTitle");
    _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
      return true;
    }
    _jspx_th_fmt_message_10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    return false;
  }

  /**
   * Visible text of the resolve-names link, inside the underlined span.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);
    _jspx_th_fmt_message_11.setKey("ResolveDNS.ResolveLink");
    _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_11.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    return false;
  }

  /**
   * Nested fmt:setBundle that loads the same "MessageResources" inside the enclosing XPage tag.
   * The default bundle is set again within that tag's scope, so messages rendered inside it
   * resolve even if that tag handles the localization context itself.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_1 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    _jspx_th_fmt_setBundle_1.setPageContext(_jspx_page_context);
    // The cast requires the enclosing tag to implement Tag. A parent that is only a SimpleTag
    // would throw ClassCastException here.
    _jspx_th_fmt_setBundle_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_XPage_0);
    // Must match the basename at the top of the page. If the two differ, keys would resolve
    // against different bundles inside and outside the XPage tag.
    _jspx_th_fmt_setBundle_1.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_1.doStartTag();
    if (_jspx_th_fmt_setBundle_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
      return true;
    }
    _jspx_th_fmt_setBundle_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    return false;
  }

    /**
     * All single-tag methods here share one contract. A true return means the tag's doEndTag
     * returned SKIP_PAGE, and the caller must stop rendering the rest of the page. False means
     * rendering continues.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Injection runs before any setter, so the handler is complete before the tag lifecycle
        // starts.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f12);
        // The page context and parent must be set before doStartTag. The parent links this tag
        // into the enclosing component tag's hierarchy.
        _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f12
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        // JSTL renders a key missing from the resource bundle as ???Product.Title??? rather than
        // failing.
        _jspx_th_fmt_005fmessage_005f12.setKey("Product.Title");
        _jspx_th_fmt_005fmessage_005f12.doStartTag();
        // Only SKIP_PAGE stops the page. Any other end result, usually EVAL_PAGE, lets the caller
        // continue.
        if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            // On both exit paths the handler is released before preDestroy, so each instance is
            // torn down exactly once.
            _jspx_th_fmt_005fmessage_005f12.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f12);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f12);
        return false;
    }

    /**
     * Renders the bundle text for key elaconfig.valid under the same SKIP_PAGE contract.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f13);
        _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f13
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        // This is the alert text singleURLSave shows when the chosen range is empty. It sits
        // inside a double-quoted JavaScript string.
        _jspx_th_fmt_005fmessage_005f13.setKey("elaconfig.valid");
        _jspx_th_fmt_005fmessage_005f13.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f13.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f13);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f13);
        return false;
    }

    /**
     * Renders the bundle text for key Navigate.Showing.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f14);
        _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f14
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        // Starts the status line: this label, a colon, FROM_INDEX, Navigate.TO, TO_INDEX,
        // Navigate.OF and TOTAL_RECORDS, in that order.
        _jspx_th_fmt_005fmessage_005f14.setKey("Navigate.Showing");
        _jspx_th_fmt_005fmessage_005f14.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f14);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f14);
        return false;
    }

    /**
     * Writes the request attribute FROM_INDEX. A missing attribute prints an empty string, because
     * no default is set. Characters such as < and & are XML-escaped by default.
     */
    private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f0 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f0);
        _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f0
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f0.setValue("${requestScope.FROM_INDEX}");
        _jspx_th_c_005fout_005f0.doStartTag();
        if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f0);
            return true;
        }
        _jspx_th_c_005fout_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f0);
        return false;
    }

    /**
     * Renders the bundle text for key Navigate.TO.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f15);
        _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f15
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_fmt_005fmessage_005f15.setKey("Navigate.TO");
        _jspx_th_fmt_005fmessage_005f15.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f15.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f15);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f15);
        return false;
    }

    /**
     * Writes the request attribute TO_INDEX, with the same null and escaping behaviour as
     * FROM_INDEX.
     */
    private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f1 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f1);
        _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f1
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f1.setValue("${requestScope.TO_INDEX}");
        _jspx_th_c_005fout_005f1.doStartTag();
        if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f1);
            return true;
        }
        _jspx_th_c_005fout_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f1);
        return false;
    }

    /**
     * Renders the bundle text for key Navigate.OF.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f16);
        _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f16
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_fmt_005fmessage_005f16.setKey("Navigate.OF");
        _jspx_th_fmt_005fmessage_005f16.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f16.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f16);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f16);
        return false;
    }

    /**
     * Writes the request attribute TOTAL_RECORDS, with the same null and escaping behaviour.
     */
    private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f2 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f2);
        _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f2
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f2.setValue("${requestScope.TOTAL_RECORDS}");
        _jspx_th_c_005fout_005f2.doStartTag();
        if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f2);
            return true;
        }
        _jspx_th_c_005fout_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f2);
        return false;
    }

    /**
     * Renders the choose block. The ChooseTag parent makes sure at most one branch produces
     * output: the first matching when, otherwise the fallback.
     */
    private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        ChooseTag _jspx_th_c_005fchoose_005f0 = new ChooseTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fchoose_005f0);
        _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fchoose_005f0
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
        // SKIP_BODY from the choose tag means neither branch is evaluated. Execution goes straight
        // to doEndTag.
        if (_jspx_eval_c_005fchoose_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\n    ");
                out.write("\n   \n    ");
                // A true return from a nested tag is passed straight up. In that case this tag is
                // neither ended nor released here.
                if (_jspx_meth_c_005fwhen_005f0(
                        _jspx_th_c_005fchoose_005f0, _jspx_page_context)) {
                    return true;
                }
                out.write("\n                                    \n                        ");
                // The fallback branch is always invoked. Whether it writes anything is decided
                // through its ChooseTag parent, which records whether a when branch already
                // matched.
                if (_jspx_meth_c_005fotherwise_005f0(
                        _jspx_th_c_005fchoose_005f0, _jspx_page_context)) {
                    return true;
                }
                out.write("\n                                    ");
                // The loop repeats only on EVAL_BODY_AGAIN. Standard JSTL tags return SKIP_BODY,
                // so the body is written once.
                int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // doEndTag runs only after the body loop has finished, whether or not the body was
        // evaluated.
        if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fchoose_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fchoose_005f0);
            return true;
        }
        _jspx_th_c_005fchoose_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fchoose_005f0);
        return false;
    }

    /**
     * Renders the navigation table, but only when the SPN test holds. The table row contains the
     * previous-link cell and a second conditional cell.
     */
    private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_th_c_005fchoose_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        WhenTag _jspx_th_c_005fwhen_005f0 = new WhenTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fwhen_005f0);
        _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fwhen_005f0
                .setParent((Tag) _jspx_th_c_005fchoose_005f0);
        // EL coerces '0' to a number when SPN is numeric, so both 0 and "0" match. A missing SPN
        // compares as null, which is false, and then the table is not written.
        _jspx_th_c_005fwhen_005f0.setTest("${requestScope.SPN =='0'}");
        int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
        if (_jspx_eval_c_005fwhen_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\n                           <table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">\n                            <tr> \n                                ");
                // The previous-link cell comes first in the row. Its SKIP_PAGE result is
                // propagated like every other nested tag's.
                if (_jspx_meth_c_005fif_005f0(_jspx_th_c_005fwhen_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("\n                                ");
                // The second conditional cell follows in the same row. A true return ends
                // rendering here as well.
                if (_jspx_meth_c_005fif_005f1(_jspx_th_c_005fwhen_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("\n                            </tr>\n                        </table>\n                        ");
                int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fwhen_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fwhen_005f0);
            return true;
        }
        _jspx_th_c_005fwhen_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fwhen_005f0);
        return false;
    }

    /**
     * Writes a previous-page link cell, but only when PAGE_NUMBER is above 1.
     */
    private boolean _jspx_meth_c_005fif_005f0(JspTag _jspx_th_c_005fwhen_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_c_005fif_005f0 = new IfTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fif_005f0);
        _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f0.setParent((Tag) _jspx_th_c_005fwhen_005f0);
        // EL relational operators return false if either side is null. A missing PAGE_NUMBER
        // therefore hides the link, as does page 1. For example, PAGE_NUMBER 2 shows the link and
        // PAGE_NUMBER 1 does not.
        _jspx_th_c_005fif_005f0.setTest("${requestScope.PAGE_NUMBER > 1 }");
        int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
        if (_jspx_eval_c_005fif_005f0 != Tag.SKIP_BODY) {
            do {
                // The href is assembled from several writes, in this order: PREVIOUS_LINK, then
                // "&uniqueId=", then the request's uniqueId, then "&prev=1". Because '&' is
                // appended directly, PREVIOUS_LINK must already contain a query string.
                out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
                if (_jspx_meth_c_005fout_005f3(_jspx_th_c_005fif_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                // c:out XML-escapes the preceding value, so an & inside PREVIOUS_LINK is written
                // as &amp;. Inside an HTML attribute that still decodes back to &.
                out.write("&uniqueId=");
                if (_jspx_meth_c_005fout_005f4(_jspx_th_c_005fif_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                // The prev=1 flag travels on the link. The onClick handler receives the anchor
                // element itself.
                out.write("&prev=1\" onClick=\"customizeURL(this)\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"");
                // The image title comes from a bundle message. Its text is written inside the
                // quoted title attribute.
                if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_c_005fif_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                // The HTML comment holding a separator cell is still sent to the browser as part
                // of the response text.
                out.write("\"></a></td>\n                                    <!--td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td-->\n                                ");
                int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fif_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fif_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fif_005f0);
            return true;
        }
        _jspx_th_c_005fif_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fif_005f0);
        return false;
    }

    /**
     * Writes the request attribute PREVIOUS_LINK as the base of the href. If the attribute is
     * missing, the href starts directly with "&uniqueId=".
     */
    private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_c_005fif_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f3 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f3);
        _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f3.setParent((Tag) _jspx_th_c_005fif_005f0);
        _jspx_th_c_005fout_005f3.setValue("${requestScope.PREVIOUS_LINK}");
        _jspx_th_c_005fout_005f3.doStartTag();
        if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f3.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f3);
            return true;
        }
        _jspx_th_c_005fout_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f3);
        return false;
    }

    /**
     * Echoes the incoming uniqueId request parameter, so the previous page keeps the same
     * identifier. A missing parameter yields an empty value after "uniqueId=".
     */
    private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_c_005fif_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f4 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f4);
        _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f4.setParent((Tag) _jspx_th_c_005fif_005f0);
        _jspx_th_c_005fout_005f4.setValue("${param.uniqueId}");
        _jspx_th_c_005fout_005f4.doStartTag();
        if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f4);
            return true;
        }
        _jspx_th_c_005fout_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f4);
        return false;
    }

  /**
   * Writes the localized text for Navigate.PreviousTitle under the tag passed in as parent. The
   * return value follows the class-wide SKIP_PAGE rule.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs before any setter, so injected resources exist before the tag sees its page context.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    // Page context and parent must both be set before doStartTag. The tag resolves its bundle and
    // writes through this context.
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f17.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f17.doStartTag();
    // SKIP_PAGE from doEndTag means stop the whole page. Returning true carries that up through
    // every enclosing helper.
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Both exits call release and then preDestroy in this order. The tag is cleared before its
      // destroy callbacks run.
      _jspx_th_fmt_005fmessage_005f17.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }

  /**
   * Fallback branch of the enclosing choose. It writes the navigation table: an optional
   * first/previous group, a label, the forEach output and a further optional cell, all inside one
   * row.
   */
  private boolean _jspx_meth_c_005fotherwise_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fotherwise_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f0);
    int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
    // SKIP_BODY means the branch was not chosen, so none of the table markup is written.
    if (_jspx_eval_c_005fotherwise_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The table and row opened here are closed only at the end of this loop body. A child that
        // returns true leaves them unclosed, but the page stops there anyway.
        out.write("\n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> \n                                ");
        // Any child returning true ends this method at once, without writing the remaining cells.
        if (_jspx_meth_c_005fif_005f2(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write("\n                \n                                <td nowrap class=\"bodytext\">");
        if (_jspx_meth_fmt_005fmessage_005f21(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write(" :</td>\n\n                                ");
        if (_jspx_meth_c_005fforEach_005f0(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f3(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                                    ");
        // The body is written once. It repeats only if the tag returns EVAL_BODY_AGAIN.
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
      return true;
    }
    _jspx_th_c_005fotherwise_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    return false;
  }

  /**
   * Writes the First and Previous links plus a separator cell, only when the current page is past
   * the first.
   */
  private boolean _jspx_meth_c_005fif_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f2 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fif_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    // In EL a missing PAGE_NUMBER counts as 0, so the test is false and the links are hidden.
    // PAGE_NUMBER 1 hides them and PAGE_NUMBER 3 shows them.
    _jspx_th_c_005fif_005f2.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f2 = _jspx_th_c_005fif_005f2.doStartTag();
    if (_jspx_eval_c_005fif_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The href is the link attribute followed directly by "&uniqueId=" and the request
        // parameter. FIRST_LINK "list.do?page=1" with uniqueId 7 gives
        // "list.do?page=1&uniqueId=7". The link must therefore already carry a query string.
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f7(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f8(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        // The image title comes from the message bundle, while alt stays a fixed English word.
        out.write("\"><img class=\"first\" src=\"images/spacer.gif\" alt=\"First\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f19(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f9(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f10(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f20(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
      return true;
    }
    _jspx_th_c_005fif_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    return false;
  }

  /**
   * Writes the First link target. c:out escapes XML characters by default, so an "&" in the link
   * is written as "&amp;", which browsers read back as "&" inside the attribute. A missing
   * FIRST_LINK writes nothing, and the href then starts with "&uniqueId=".
   */
  private boolean _jspx_meth_c_005fout_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f7.setValue("${requestScope.FIRST_LINK}");
    _jspx_th_c_005fout_005f7.doStartTag();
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
   * Echoes the uniqueId request parameter into the First link, so the next request carries the
   * same value. It is escaped as in the other c:out helpers.
   */
  private boolean _jspx_meth_c_005fout_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f8.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f8.doStartTag();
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
   * Title text for the First link, taken from key Navigate.FirstTitle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_fmt_005fmessage_005f19.setKey("Navigate.FirstTitle");
    _jspx_th_fmt_005fmessage_005f19.doStartTag();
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
   * Writes the Previous link target. Escaping and the empty-value case match the First link.
   */
  private boolean _jspx_meth_c_005fout_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f9.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f9.doStartTag();
    if (_jspx_th_c_005fout_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
      return true;
    }
    _jspx_th_c_005fout_005f9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    return false;
  }

  /**
   * Same uniqueId echo as for the First link, written into the Previous link.
   */
  private boolean _jspx_meth_c_005fout_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f10 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f10.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f10.doStartTag();
    if (_jspx_th_c_005fout_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
      return true;
    }
    _jspx_th_c_005fout_005f10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    return false;
  }

  /**
   * Title for the Previous link. It uses the same key as the other PreviousTitle helper, so both
   * places show the same text.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_fmt_005fmessage_005f20.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f20.doStartTag();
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
   * Writes the Next link cell under the when branch, except on the last page.
   */
  private boolean _jspx_meth_c_005fif_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f1 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f0);
    // PAGE_NUMBER 4 with TOTAL_PAGES 5 shows Next, and 5 with 5 hides it. The test is inequality,
    // not less-than, so a page number above the total still shows the link.
    _jspx_th_c_005fif_005f1.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                      <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f5(_jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f6(_jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        // Only the Next link carries a click handler. The handler runs before the browser follows
        // the href.
        out.write("\" onClick=\"customizeURL(this)\"><img class=\"next\" src=\"images/spacer.gif\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f18(_jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("\"></a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }

  /**
   * Writes the Next link target, escaped by c:out. A missing NEXT_LINK leaves the href starting
   * with "&uniqueId=".
   */
  private boolean _jspx_meth_c_005fout_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f5.doStartTag();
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
   * Echoes uniqueId into the Next link so paging forward keeps the same value.
   */
  private boolean _jspx_meth_c_005fout_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f6.doStartTag();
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
   * Title for the Next link, taken from key Navigate.NextTitle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_fmt_005fmessage_005f18.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f18.doStartTag();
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
     * Writes the text for the message key Navigate.Page inside an otherwise branch of the
     * surrounding choose.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f21(final JspTag _jspx_th_c_005fotherwise_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Tag setup order: post-construct first, then page context and parent, then attributes.
        // Release and pre-destroy run on both return paths.
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
        _jspx_th_fmt_005fmessage_005f21.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f21.setParent((Tag)_jspx_th_c_005fotherwise_005f0);
        _jspx_th_fmt_005fmessage_005f21.setKey("Navigate.Page");
        _jspx_th_fmt_005fmessage_005f21.doStartTag();
        // 5 is Tag.SKIP_PAGE; returning true tells every caller up the chain to stop rendering the
        // rest of the page at once.
        if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == 5) {
            _jspx_th_fmt_005fmessage_005f21.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f21.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
        return false;
    }

    /**
     * Emits one page-number cell for each number from FROM_LINK to TO_LINK, both ends included,
     * exposing the number as pgNumber and the loop status as index.
     */
    private boolean _jspx_meth_c_005fforEach_005f0(final JspTag _jspx_th_c_005fotherwise_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        final ForEachTag _jspx_th_c_005fforEach_005f0 = new ForEachTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
        _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fforEach_005f0.setParent((Tag)_jspx_th_c_005fotherwise_005f0);
        // Begin and end are EL expressions read from request attributes, so whoever forwards to
        // this page must set FROM_LINK and TO_LINK.
        _jspx_th_c_005fforEach_005f0.setBegin("${requestScope.FROM_LINK}");
        _jspx_th_c_005fforEach_005f0.setEnd("${requestScope.TO_LINK}");
        // pgNumber is read by the when test and by both page-number c:out tags. index is read only
        // through index.count, in the LINKS lookup.
        _jspx_th_c_005fforEach_005f0.setVar("pgNumber");
        _jspx_th_c_005fforEach_005f0.setVarStatus("index");
        // A one-element array so the nested tag methods share one mutable count of pushed bodies;
        // the catch block below reads it to unwind the writer stack.
        final int[] _jspx_push_body_count_c_005fforEach_005f0 = { 0 };
        try {
            final int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
            // 0 is SKIP_BODY; when the loop has nothing to iterate, the body is never written and
            // only the end tag runs.
            if (_jspx_eval_c_005fforEach_005f0 != 0) {
                int evalDoAfterBody;
                do {
                    out.write("\n                                    ");
                    // The same out and push counter are handed down so the nested tags write into
                    // this iteration's output.
                    if (this._jspx_meth_c_005fchoose_005f1(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                        return true;
                    }
                    out.write("\n                                ");
                    // 2 is EVAL_BODY_AGAIN, which this tag returns while numbers remain in the
                    // range.
                    evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();
                } while (evalDoAfterBody == 2);
            }
            // The same SKIP_PAGE check as in the other tag methods; returning true stops the page
            // from rendering further.
            if (_jspx_th_c_005fforEach_005f0.doEndTag() == 5) {
                return true;
            }
            return false;
        }
        catch (Throwable _jspx_exception) {
            // Each tag that pushed a body incremented this shared counter, so popping that many
            // times gives the writer back to the enclosing content before the error is handled.
            while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0) {
                out = _jspx_page_context.popBody();
            }
            // The exception goes to the tag's own error handling; this method then reports a
            // normal finish to its caller.
            _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
            return false;
        }
        finally {
            // Runs on every exit path, including the early return from inside the loop, so the
            // iteration tag is always finished and released.
            _jspx_th_c_005fforEach_005f0.doFinally();
            _jspx_th_c_005fforEach_005f0.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
        }
    }

    /**
     * The when and otherwise methods are both called on every pass; the choose parent lets only
     * the first matching branch write its body.
     */
    private boolean _jspx_meth_c_005fchoose_005f1(final JspTag _jspx_th_c_005fforEach_005f0, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final ChooseTag _jspx_th_c_005fchoose_005f1 = new ChooseTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
        _jspx_th_c_005fchoose_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fchoose_005f1.setParent((Tag)_jspx_th_c_005fforEach_005f0);
        final int _jspx_eval_c_005fchoose_005f1 = _jspx_th_c_005fchoose_005f1.doStartTag();
        if (_jspx_eval_c_005fchoose_005f1 != 0) {
            int evalDoAfterBody;
            do {
                out.write("\n                                        ");
                if (this._jspx_meth_c_005fwhen_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("\n                                        ");
                if (this._jspx_meth_c_005fotherwise_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("\n                                    ");
                evalDoAfterBody = _jspx_th_c_005fchoose_005f1.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fchoose_005f1.doEndTag() == 5) {
            _jspx_th_c_005fchoose_005f1.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
            return true;
        }
        _jspx_th_c_005fchoose_005f1.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
        return false;
    }

    /**
     * Body of the first branch in the choose; it runs for the page number equal to PAGE_NUMBER.
     */
    private boolean _jspx_meth_c_005fwhen_005f1(final JspTag _jspx_th_c_005fchoose_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final WhenTag _jspx_th_c_005fwhen_005f1 = new WhenTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
        _jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fwhen_005f1.setParent((Tag)_jspx_th_c_005fchoose_005f1);
        // The current page is written as plain "(n)" without a link, so the reader cannot navigate
        // to the page already shown.
        _jspx_th_c_005fwhen_005f1.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
        final int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
        if (_jspx_eval_c_005fwhen_005f1 != 0) {
            int evalDoAfterBody;
            do {
                out.write("\n                                            <td nowrap >(");
                if (this._jspx_meth_c_005fout_005f11(_jspx_th_c_005fwhen_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write(")</td>\n                                        ");
                evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fwhen_005f1.doEndTag() == 5) {
            _jspx_th_c_005fwhen_005f1.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
            return true;
        }
        _jspx_th_c_005fwhen_005f1.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
        return false;
    }

    /**
     * Writes the loop's current page number between the parentheses.
     */
    private boolean _jspx_meth_c_005fout_005f11(final JspTag _jspx_th_c_005fwhen_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f11 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f11.setParent((Tag)_jspx_th_c_005fwhen_005f1);
        _jspx_th_c_005fout_005f11.setValue("${pgNumber}");
        _jspx_th_c_005fout_005f11.doStartTag();
        if (_jspx_th_c_005fout_005f11.doEndTag() == 5) {
            _jspx_th_c_005fout_005f11.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
            return true;
        }
        _jspx_th_c_005fout_005f11.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        return false;
    }

    /**
     * Every page other than the current one becomes a link, built from the matching LINKS entry
     * followed by the uniqueId request parameter.
     */
    private boolean _jspx_meth_c_005fotherwise_005f1(final JspTag _jspx_th_c_005fchoose_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final OtherwiseTag _jspx_th_c_005fotherwise_005f1 = new OtherwiseTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
        _jspx_th_c_005fotherwise_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fotherwise_005f1.setParent((Tag)_jspx_th_c_005fchoose_005f1);
        final int _jspx_eval_c_005fotherwise_005f1 = _jspx_th_c_005fotherwise_005f1.doStartTag();
        if (_jspx_eval_c_005fotherwise_005f1 != 0) {
            int evalDoAfterBody;
            do {
                // The href is single-quoted here but double-quoted in the next and last links.
                out.write("\n                                            <td nowrap class=\"bodyText\"><a href='");
                if (this._jspx_meth_c_005fout_005f12(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                // The '&' means the LINKS entry must already carry a query string; otherwise
                // uniqueId ends up inside the path part of the URL.
                out.write("&uniqueId=");
                if (this._jspx_meth_c_005fout_005f13(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("' class=\"link\">");
                if (this._jspx_meth_c_005fout_005f14(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("</a></td>\n                                        ");
                evalDoAfterBody = _jspx_th_c_005fotherwise_005f1.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fotherwise_005f1.doEndTag() == 5) {
            _jspx_th_c_005fotherwise_005f1.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
            return true;
        }
        _jspx_th_c_005fotherwise_005f1.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
        return false;
    }

    /**
     * Writes the per-page URL into the href.
     */
    private boolean _jspx_meth_c_005fout_005f12(final JspTag _jspx_th_c_005fotherwise_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f12 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f12.setParent((Tag)_jspx_th_c_005fotherwise_005f1);
        // index.count starts at 1 on the first pass whatever FROM_LINK is, so the first page
        // number shown pairs with LINKS[0]. With FROM_LINK 3 and TO_LINK 7, pages 3 to 7 read
        // LINKS[0] to LINKS[4], so LINKS must hold at least TO_LINK - FROM_LINK + 1 entries.
        _jspx_th_c_005fout_005f12.setValue("${requestScope.LINKS[index.count-1]}");
        _jspx_th_c_005fout_005f12.doStartTag();
        if (_jspx_th_c_005fout_005f12.doEndTag() == 5) {
            _jspx_th_c_005fout_005f12.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
            return true;
        }
        _jspx_th_c_005fout_005f12.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        return false;
    }

    /**
     * Echoes uniqueId after each page link's LINKS entry. Without the parameter, the link ends in
     * uniqueId=.
     */
    private boolean _jspx_meth_c_005fout_005f13(final JspTag _jspx_th_c_005fotherwise_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f13 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
        _jspx_th_c_005fout_005f13.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f13.setParent((Tag)_jspx_th_c_005fotherwise_005f1);
        // The value is taken straight from the incoming request parameter, so every page link
        // carries forward the uniqueId the page was opened with.
        _jspx_th_c_005fout_005f13.setValue("${param.uniqueId}");
        _jspx_th_c_005fout_005f13.doStartTag();
        if (_jspx_th_c_005fout_005f13.doEndTag() == 5) {
            _jspx_th_c_005fout_005f13.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
            return true;
        }
        _jspx_th_c_005fout_005f13.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
        return false;
    }

    /**
     * Writes the page number as the visible text of the link.
     */
    private boolean _jspx_meth_c_005fout_005f14(final JspTag _jspx_th_c_005fotherwise_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f14 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
        _jspx_th_c_005fout_005f14.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f14.setParent((Tag)_jspx_th_c_005fotherwise_005f1);
        _jspx_th_c_005fout_005f14.setValue("${pgNumber}");
        _jspx_th_c_005fout_005f14.doStartTag();
        if (_jspx_th_c_005fout_005f14.doEndTag() == 5) {
            _jspx_th_c_005fout_005f14.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
            return true;
        }
        _jspx_th_c_005fout_005f14.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
        return false;
    }

    /**
     * Writes the next and last arrows only when the current page is not the final one. If neither
     * PAGE_NUMBER nor TOTAL_PAGES is set, EL treats null == null as equal and both arrows are left
     * out.
     */
    private boolean _jspx_meth_c_005fif_005f3(final JspTag _jspx_th_c_005fotherwise_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final IfTag _jspx_th_c_005fif_005f3 = new IfTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
        _jspx_th_c_005fif_005f3.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f3.setParent((Tag)_jspx_th_c_005fotherwise_005f0);
        // Only the last page is excluded; a PAGE_NUMBER larger than TOTAL_PAGES still shows both
        // arrows.
        _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
        final int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
        if (_jspx_eval_c_005fif_005f3 != 0) {
            int evalDoAfterBody;
            do {
                // The next link follows the same pattern as the page links: a request-supplied URL
                // with uniqueId appended.
                out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
                if (this._jspx_meth_c_005fout_005f15(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("&uniqueId=");
                if (this._jspx_meth_c_005fout_005f16(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                // The title text comes from a message tag, so the tooltip follows the message
                // bundle while alt stays fixed English.
                out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"next\" alt=\"Next\" border=\"0\" title=\"");
                if (this._jspx_meth_fmt_005fmessage_005f22(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                // The last link repeats that pattern with LAST_LINK-style values from the out tags
                // below; its cell is 23 wide against 20 for next.
                out.write("\"></a></td>\n                \n                                    <td width=\"23\" height=\"13\"><a href=\"");
                if (this._jspx_meth_c_005fout_005f17(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("&uniqueId=");
                if (this._jspx_meth_c_005fout_005f18(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"last\" alt=\"Last\" border=\"0\" title=\"");
                if (this._jspx_meth_fmt_005fmessage_005f23(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("\"></a></td>\n                                ");
                evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fif_005f3.doEndTag() == 5) {
            _jspx_th_c_005fif_005f3.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
            return true;
        }
        _jspx_th_c_005fif_005f3.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
        return false;
    }

    /**
     * Writes the URL for the next page into the next arrow's href.
     */
    private boolean _jspx_meth_c_005fout_005f15(final JspTag _jspx_th_c_005fif_005f3, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f15 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
        _jspx_th_c_005fout_005f15.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f15.setParent((Tag)_jspx_th_c_005fif_005f3);
        // NEXT_LINK must be set in request scope whenever the arrows are shown.
        _jspx_th_c_005fout_005f15.setValue("${requestScope.NEXT_LINK}");
        _jspx_th_c_005fout_005f15.doStartTag();
        if (_jspx_th_c_005fout_005f15.doEndTag() == 5) {
            _jspx_th_c_005fout_005f15.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
            return true;
        }
        _jspx_th_c_005fout_005f15.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
        return false;
    }

  /**
   * Writes the uniqueId request parameter inside the c:if body. Returns true only when the
   * handler's doEndTag returns SKIP_PAGE; the caller must then stop emitting the rest of the page.
   */
  private boolean _jspx_meth_c_005fout_005f16(JspTag _jspx_th_c_005fif_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f16 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    // A fresh handler is built on every call and never pooled, so no attribute state carries over
    // from an earlier use. postConstruct must run before any setter touches it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    _jspx_th_c_005fout_005f16.setPageContext(_jspx_page_context);
    // The parent is passed as JspTag but cast to the classic Tag interface. A parent that is not a
    // Tag fails here with ClassCastException. The parent link is what getParent and ancestor
    // lookups inside the handler rely on.
    _jspx_th_c_005fout_005f16.setParent((Tag) _jspx_th_c_005fif_005f3);
    // The el-package tags take the expression as a plain string and evaluate it themselves at tag
    // time. A missing parameter therefore reaches the tag as a null value rather than failing
    // here.
    _jspx_th_c_005fout_005f16.setValue("${param.uniqueId}");
    // The start result is kept but not branched on, because this tag has no body to run.
    int _jspx_eval_c_005fout_005f16 = _jspx_th_c_005fout_005f16.doStartTag();
    // Output is produced during doStartTag and doEndTag. Any exception from either propagates out
    // of this method without reaching release or preDestroy.
    if (_jspx_th_c_005fout_005f16.doEndTag() == Tag.SKIP_PAGE) {
      // release comes before preDestroy on both paths, so the handler is cleared before the
      // container's destroy callback sees it.
      _jspx_th_c_005fout_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
      return true;
    }
    _jspx_th_c_005fout_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    return false;
  }

  /**
   * Writes the localized text for a fixed key. Like the other helpers, it returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_th_c_005fif_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    _jspx_th_fmt_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f22.setParent((Tag) _jspx_th_c_005fif_005f3);
    // The key is looked up in whatever resource bundle the fmt context resolves. A key not found
    // there renders as ???key??? instead of throwing.
    _jspx_th_fmt_005fmessage_005f22.setKey("Navigate.NextTitle");
    int _jspx_eval_fmt_005fmessage_005f22 = _jspx_th_fmt_005fmessage_005f22.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    return false;
  }

  /**
   * Target of the Last arrow, taken from the LAST_LINK request attribute. Like the other link
   * targets, it needs a query string already, since &uniqueId= follows directly.
   */
  private boolean _jspx_meth_c_005fout_005f17(JspTag _jspx_th_c_005fif_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f17 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
    _jspx_th_c_005fout_005f17.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f17.setParent((Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f17.setValue("${requestScope.LAST_LINK}");
    int _jspx_eval_c_005fout_005f17 = _jspx_th_c_005fout_005f17.doStartTag();
    if (_jspx_th_c_005fout_005f17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
      return true;
    }
    _jspx_th_c_005fout_005f17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
    return false;
  }

  /**
   * uniqueId for the Last arrow, echoed as on the other arrows.
   */
  private boolean _jspx_meth_c_005fout_005f18(JspTag _jspx_th_c_005fif_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f18 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
    _jspx_th_c_005fout_005f18.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f18.setParent((Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f18.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f18 = _jspx_th_c_005fout_005f18.doStartTag();
    if (_jspx_th_c_005fout_005f18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
      return true;
    }
    _jspx_th_c_005fout_005f18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
    return false;
  }

  /**
   * Title of the Last arrow image, from key Navigate.LastTitle. The alt text stays the fixed word
   * Last.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_th_c_005fif_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    _jspx_th_fmt_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f23.setParent((Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_fmt_005fmessage_005f23.setKey("Navigate.LastTitle");
    int _jspx_eval_fmt_005fmessage_005f23 = _jspx_th_fmt_005fmessage_005f23.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    return false;
  }

  /**
   * Runs the RANGE_PANEL_ENABLED conditional under the XPage component. Its body writes only
   * whitespace, so the test decides nothing but that whitespace.
   */
  private boolean _jspx_meth_c_005fif_005f4(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f4 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
    _jspx_th_c_005fif_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f4.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    // EL coerces both sides for ==, so either a Boolean true or the string "true" in scope passes.
    // A missing attribute evaluates as not equal, and the body is skipped.
    _jspx_th_c_005fif_005f4.setTest("${RANGE_PANEL_ENABLED == 'true'}");
    int _jspx_eval_c_005fif_005f4 = _jspx_th_c_005fif_005f4.doStartTag();
    // The body runs only when doStartTag did not return SKIP_BODY, that is, when the test
    // evaluated to true.
    if (_jspx_eval_c_005fif_005f4 != Tag.SKIP_BODY) {
      do {
        out.write("          \n");
        out.write("\t\t\t\t\t");
        // The body is written again only while doAfterBody returns EVAL_BODY_AGAIN. Any other
        // value ends the loop after one pass.
        int evalDoAfterBody = _jspx_th_c_005fif_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag is called whether or not the body ran, so the SKIP_PAGE check applies to both
    // outcomes of the test.
    if (_jspx_th_c_005fif_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
      return true;
    }
    _jspx_th_c_005fif_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
    return false;
  }

  /**
   * First extra argument to singleURLSave in the range select's onchange handler, written inside
   * single quotes.
   */
  private boolean _jspx_meth_c_005fout_005f19(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f19 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
    _jspx_th_c_005fout_005f19.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f19.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    // PAGE_NUMBER, FROM_INDEX and TO_INDEX are read only from request scope. A value stored under
    // the same name in session or application scope is not seen.
    _jspx_th_c_005fout_005f19.setValue("${requestScope.PAGE_NUMBER}");
    int _jspx_eval_c_005fout_005f19 = _jspx_th_c_005fout_005f19.doStartTag();
    if (_jspx_th_c_005fout_005f19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
      return true;
    }
    _jspx_th_c_005fout_005f19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
    return false;
  }

  /**
   * Second extra argument of that onchange call: the request's FROM_INDEX, inside single quotes.
   */
  private boolean _jspx_meth_c_005fout_005f20(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f20 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
    _jspx_th_c_005fout_005f20.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f20.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f20.setValue("${requestScope.FROM_INDEX}");
    int _jspx_eval_c_005fout_005f20 = _jspx_th_c_005fout_005f20.doStartTag();
    if (_jspx_th_c_005fout_005f20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
      return true;
    }
    _jspx_th_c_005fout_005f20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
    return false;
  }

  /**
   * Third extra argument of that onchange call: the request's TO_INDEX, inside single quotes.
   */
  private boolean _jspx_meth_c_005fout_005f21(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f21 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
    _jspx_th_c_005fout_005f21.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f21.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f21.setValue("${requestScope.TO_INDEX}");
    int _jspx_eval_c_005fout_005f21 = _jspx_th_c_005fout_005f21.doStartTag();
    if (_jspx_th_c_005fout_005f21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
      return true;
    }
    _jspx_th_c_005fout_005f21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
    return false;
  }

  /**
   * Writes the HEADER value as given, under the table header tag.
   */
  private boolean _jspx_meth_c_005fout_005f22(JspTag _jspx_th_table_005fheader_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f22 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
    _jspx_th_c_005fout_005f22.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f22.setParent((Tag) _jspx_th_table_005fheader_005f0);
    // HEADER carries no scope prefix, so it is resolved through page, request, session, then
    // application scope, taking the first match.
    _jspx_th_c_005fout_005f22.setValue("${HEADER}");
    int _jspx_eval_c_005fout_005f22 = _jspx_th_c_005fout_005f22.doStartTag();
    if (_jspx_th_c_005fout_005f22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
      return true;
    }
    _jspx_th_c_005fout_005f22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
    return false;
  }

  /**
   * Uses the same HEADER value as a message key, so the header text is localized when the bundle
   * has that key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_th_table_005fheader_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    _jspx_th_fmt_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f24.setParent((Tag) _jspx_th_table_005fheader_005f0);
    // The key itself is an expression, so which message is shown depends on HEADER at runtime. A
    // HEADER value absent from the bundle renders in the ???key??? form.
    _jspx_th_fmt_005fmessage_005f24.setKey("${HEADER}");
    int _jspx_eval_fmt_005fmessage_005f24 = _jspx_th_fmt_005fmessage_005f24.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    return false;
  }

  /**
   * Header text of the extra view-changes column for the overview drill-down block.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f25.setParent((Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f25.setKey("QuickReport.ViewChanges");
    int _jspx_eval_fmt_005fmessage_005f25 = _jspx_th_fmt_005fmessage_005f25.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    return false;
  }

  /**
   * Copies VALUE into cVal for the enclosing table cell so later tags in that cell can refer to it
   * by that name.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // With no scope set, cVal is stored in page scope, where it is visible to the rest of this
    // page for the current request only.
    _jspx_th_c_005fset_005f0.setVar("cVal");
    // If VALUE evaluates to null, the set tag removes cVal instead of storing null. A cell without
    // a value therefore leaves no cVal behind, including any set by an earlier cell.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Writes the showChanges label under the table rows tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
    _jspx_th_fmt_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f26.setParent((Tag) _jspx_th_table_005frows_005f0);
    _jspx_th_fmt_005fmessage_005f26.setKey("ChangeMgmt.showChanges");
    int _jspx_eval_fmt_005fmessage_005f26 = _jspx_th_fmt_005fmessage_005f26.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f26.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f26.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
    return false;
  }

  /**
   * Writes the no-data message under the table tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
    _jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f27.setParent((Tag) _jspx_th_table_005ftable_005f0);
    // The key is a fixed literal, so this message does not depend on any request data.
    _jspx_th_fmt_005fmessage_005f27.setKey("CompleteData.NoData");
    int _jspx_eval_fmt_005fmessage_005f27 = _jspx_th_fmt_005fmessage_005f27.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f27.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f27.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
    return false;
  }
}

/*
 * Fills the ${value} placeholder in a report SQL string, taking the replacement from the SQL
 * context's "value" entry or from the LAExpression filter's VALUE. handleSQL chooses the source;
 * rows whose TABLE_NAME is InternalHosts go through appendCriteriaForHosts, which may rewrite the
 * host criteria through SearchGroup and URL-decode it. Both paths end in replaceParams, which does
 * the regex substitution, and an exception leaves the SQL unchanged.
 */
package com.adventnet.fa.webclient;

import com.adventnet.la.QueryHandler;
import com.adventnet.la.QueryHandlerImpl;
import com.adventnet.la.SearchGroup;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLDecoder;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FwQueryHandlerImpl implements QueryHandler {

	private static final Logger LOGGER = Logger.getLogger(QueryHandlerImpl.class.getName());
	private boolean openBraceAppended = false;

	/**
	 * - Replaces ${value} in the SQL with the "value" criteria of the SQL context
	 *		if one is given
	 * - Otherwise, unless the rbbg name ends with _ALS or _RBBG, replaces ${value}
	 *		with the VALUE of the LAExpression filter
	 * - For InternalHosts the host criteria is processed before the replacement
	 */
	public StringBuffer handleSQL(StringBuffer sql, DataObject filters, Map sqlCtxt) {

		// A non-null context "value" selects this branch, but for InternalHosts the filter's VALUE
		// is what gets substituted.
		String criteria = (String)sqlCtxt.get("value");
		if(criteria!= null){
			StringBuffer toReturn = null;
			try{
				String value = (String)filters.getFirstValue("LAExpression","VALUE");
				String tableName = (String)filters.getFirstValue("LAExpression","TABLE_NAME");
				if("InternalHosts".equals(tableName)){
					toReturn = appendCriteriaForHosts(sql,value,sqlCtxt,filters);
				} else{
					toReturn = replaceParams(sql.toString(),criteria);
				}
			} catch(Exception exp){
				exp.printStackTrace();
			}
			// If an exception was thrown, toReturn is still null and the caller gets the original
			// buffer back.
			return (toReturn != null)?toReturn:sql;
		}
		else{
			StringBuffer toReturn;
			try{
				Row rbbgRow = filters.getFirstRow("ReportBuildingBlockGroup");
				String rbbgName = (String)rbbgRow.get("RBBGNAME");
				// For example "Sales_RBBG" returns the SQL untouched, leaving ${value} in place.
				if(rbbgName.endsWith("_ALS") || rbbgName.endsWith("_RBBG")){
					return sql;
				}
				String value = (String)filters.getFirstValue("LAExpression","VALUE");
				String tableName = (String)filters.getFirstValue("LAExpression","TABLE_NAME");
				toReturn = null;
				if("InternalHosts".equals(tableName)){
					toReturn = appendCriteriaForHosts(sql,value,sqlCtxt,filters);
				}else{
					toReturn = replaceParams(sql.toString(),value);
				}
			} catch(Exception exp){
				exp.printStackTrace();
				return sql;
			}
			return (toReturn != null)?toReturn:sql;
		}
	}

	private StringBuffer appendCriteriaForHosts(StringBuffer sql, String value, Map sqlCtxt, DataObject filters) throws Exception{

		if(sql == null) {
			return sql;
		}
		String processingRBBNAME = (String) sqlCtxt.get("regenerateRBBNAME");
		//If processingRBBNAME != null then we assign processing RBB name where
		//we strip off report name and _
		if (processingRBBNAME != null) {
			String reportName = (String) filters.getFirstValue("ReportConfig", "PROFILENAME");
			String delimiter = reportName + "_";
			// With report name "Top" and "Top_Hosts", the delimiter "Top_" is found at 0, leaving
			// "Hosts"; with no match, the name is kept whole.
			int sepIndex = processingRBBNAME.indexOf(delimiter);
			processingRBBNAME = (sepIndex >= 0) ? processingRBBNAME.substring(sepIndex + delimiter.length(), 
																			  processingRBBNAME.length()) : 
												  processingRBBNAME;

			value = SearchGroup.getInstance().processHostCriteria(value, processingRBBNAME);
			// Decoding happens only in this branch, after SearchGroup has processed the criteria.
			value = URLDecoder.decode(value);
		}
		return replaceParams(sql.toString(),value);
	}

	private StringBuffer replaceParams(String title, String replacement){
		String findPattern = "\\$\\{(value)\\}";
		Pattern p = Pattern.compile(findPattern);

		StringBuffer sb = new StringBuffer();

		Matcher m = p.matcher(title);
		String toBeReplaced = null;
		while (m.find()) {
			toBeReplaced = m.group(1);
			// With no replacement, the captured group is used, so "${value}" becomes the literal
			// text "value".
			if(replacement == null){
				replacement = toBeReplaced;
			}
			// Quoting keeps any $ or \ in the value from being read as group references.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
			
		}
		// Copies the text after the last match; with no match, the result is the whole input.
		m.appendTail(sb);
		return sb;
	}  
}

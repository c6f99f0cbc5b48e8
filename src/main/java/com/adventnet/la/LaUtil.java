/*
 * Rewrites report SQL so that it reads the right aggregate table and carries the right time
 * criteria, and supplies the report, filter, settings and messaging helpers the report screens and
 * schedules use. A query goes through appendTimeCriteria or appendTimeCriteriaForRange: union
 * parts are split, the table after "from" is found, a table with the period's suffix is chosen,
 * and appendCriteria inserts a BETWEEN clause before any group by or order by. Raw log tables
 * whose rows are spread over several physical tables are found in MetaTable. Their reads are
 * rewritten against a temporary table, and the statements that fill it are queued on the
 * per-thread QueryUtil.multiQuery and QueryUtil.temporaryTable lists. The instance from
 * getInstance also carries the premium building-block set, while static state holds the disk-space
 * threshold, report save path, PDF row count and the cloud service map.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.QueryUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LaUtil
{
	/**
	 * Matches a ${word} placeholder, with the word in group 1; prepareSQL compiles it, and
	 * replaceString compiles the same text itself.
	 */
	public static String findPattern = "\\$\\{(\\w+)\\}";
	private static final Logger LOGGER= Logger.getLogger(LaUtil.class.getName());
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	/**
	 * The shared instance, created by the first getInstance call.
	 */
	private static LaUtil laUtil = null;	
	/**
	 * The report building blocks hidden from an edition without premium features; null hides none.
	 */
	private Set premiumRBBList = null;
	public void setPremiumRBBList(Set rbbList)
	{
		premiumRBBList = rbbList;
	}

	/**
	 * The report criteria that leave out the building blocks hidden from this edition, for
	 * example ReportBuildingBlock.RBBNAME NOT IN ('UnUsed Rules'); "1=1" when none are hidden.
	 */
	public String getPremiumCriteria()
	{
		// A null or empty set gives a criterion that is always true, so callers can AND it in
		// unconditionally.
		if (premiumRBBList == null || premiumRBBList.isEmpty()) {
			return "1=1";
		}
		StringBuilder crit = new StringBuilder();
		for (Object name : premiumRBBList) {
			// Each name is quoted, with an inner quote doubled and a comma before every name but
			// the first: names A and B's give 'A','B''s'.
			crit.append(crit.length() == 0 ? "" : ",").append("'").append(String.valueOf(name).replace("'", "''")).append("'");
		}
		return "ReportBuildingBlock.RBBNAME NOT IN (" + crit + ")";
	}

	/** A default report profile is one the program made (a device's report at its addition): it has no user. */
	public static boolean isDefaultProfile(Long reportId)
	{
		try {
			// The profile is read by REPORTID alone, so at most one row is expected.
			DataObject profile = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL));
			// A missing profile counts as not default, and so does a read failure (below).
			return !profile.isEmpty() && profile.getFirstValue("ReportConfig", "USERID") == null;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to read the report profile " + reportId, e);
			return false;
		}
	}

	/** Kept for FAServerUtil's call; nothing in this product reads the handler. */
	public static void setDynamicQueryHandler(QueryHandler handler)
	{
	}
	/**
	 * Compiled once in the constructor and used by getOldTableName; one is for lowercase "from",
	 * the other for uppercase "FROM".
	 */
	private Pattern fromSmallPattern = null;
	private Pattern fromBigPattern = null;
	/**
	 * Queries on these tables are returned with no time criteria added.
	 */
	private static List noTimeCriteriaTables = Arrays.asList( new String[]{ "HostSeverityCount", "Hosts",
		"NotificationType", "UnParsedRecords" } );
	/**
	 * Trend tables that still get time criteria; they are checked before the general rule that
	 * skips any table ending in "trend".
	 */
	private static List sysTrendTable = Arrays.asList( new String[]{ "EventLog_Hr_Trend", "SysLog_Hr_Trend",
		"Log_Hr_Trend", "AlertAudit_Hr_Trend", "EventLog_Dy_Trend", "SysLog_Dy_Trend", "AlertAudit_Dy_Trend" } );
	/**
	 * Table-name endings of the aggregate and raw tables; a non-syslog query whose table ends in
	 * none of them is left untouched by commonAppendTimeCriteria.
	 */
	private List firewallLeaveList = null;
	/**
	 * Shared generator for the random part of temporary table names.
	 */
	public static Random rnd = new Random();
	public static final int TOTAL_NOT_NEEDED = 1;
	public static final int OTHERS_NOT_NEEDED = 2;
	public static ThreadLocal reportCtxt = new ThreadLocal();
	/**
	 * Filled lazily by spansAcrossTables with the four tables whose rows MetaTable maps to other
	 * physical tables.
	 */
	Vector tableNames = null;
	/**
	 * These lists start with a comma on purpose: getEventLogReportList turns every comma into a
	 * new line for a schedule, or only the first into a space otherwise.
	 */
	private String winReport= ",Security based events,Directory Service based events,Application based events,File Replication based events,System based events,DNS based events";
	private String unixReport= ",Summary of SysLog events,SysLog events";
	private String compReport= ",Compliance Reports on Successful User Logons," +
			"Successful User Logoffs,Logon Attempts,Audit Logs Cleared,HostSessionStatus," +
			"User Account Changes,Audit Policy Changes";
	
	LaUtil()
	{
		// Only exact lowercase or uppercase is matched, so a mixed-case "From" yields no table
		// name.
		fromSmallPattern = Pattern.compile("from\\s*(\\S*)");
		fromBigPattern = Pattern.compile("FROM\\s*(\\S*)");
		firewallLeaveList = new ArrayList();
		firewallLeaveList.add("_Hr");
		firewallLeaveList.add("_Mo");
		firewallLeaveList.add("_Year");
		firewallLeaveList.add("_Dy");
		firewallLeaveList.add("Records");//Without condition n Raw records this is needed.
	}

	/** The product's name: the rebranded one, else the message bundle's "ProductName". */
	public static String getProductName()
	{
		return com.adventnet.la.util.ProductBundle.getInstance().getRebrandingString("ProductName");
	}

	/**
	 * Creates the instance on the first call without locking and returns the same one afterwards.
	 */
	public static LaUtil getInstance()
	{
		if( laUtil == null )
		{
	    	laUtil = new LaUtil();
		}
		return laUtil;
	}

	/** The PDF's header labels (bundle keys of the same names) from the map's resourceBundle; the report list's only when withReportList. */
	public HashMap getPDFDetails(HashMap map, boolean withReportList)
	{
		// A map without a resourceBundle entry falls back to the product bundle.
		java.util.ResourceBundle bundle = (java.util.ResourceBundle) map.get("resourceBundle");
		if (bundle == null) bundle = com.adventnet.la.util.ProductBundle.getInstance().getBundle();
		// The last key is null when the report list is not wanted, and the loop skips null keys
		// and keys missing from the bundle.
		String[] keys = {"pdfHome_ReportName", "pdfHome_GenTime", "pdfHome_FromTime", "pdfHome_ToTime", "pdfHome_Criteria", "pdf_NoData", "pdf_To", "pdf_Of", withReportList ? "pdfHome_ReportList" : null};
		for (String key : keys)
		{
			if (key != null && bundle.containsKey(key)) map.put(key, bundle.getString(key));
		}
		return map;
	}

	/**
	 * Reads the user's e-mail through AaaUserContactInfo joined to AaaContactInfo; any failure is
	 * printed and the empty string is returned.
	 */
	public String getUserMailId(Object userid)
	{
		String toAddress = "";
		try
		{
			Table table5 = new Table("AaaContactInfo");
			Column col  = new Column("AaaContactInfo","EMAILID");
			Column pcol = new Column("AaaContactInfo","CONTACTINFO_ID");
			SelectQueryImpl sql5  = new SelectQueryImpl (table5);
			sql5.addSelectColumn(col);
			sql5.addSelectColumn(pcol);
			String baseArray[]={ "CONTACTINFO_ID" };
			String refArray[]={ "CONTACTINFO_ID" };

			Join join = new Join ("AaaContactInfo","AaaUserContactInfo",baseArray,refArray,Join.INNER_JOIN);
			sql5.addJoin(join);
			Column col5= new Column ("AaaUserContactInfo","USER_ID");
			Criteria crit5= new Criteria(col5,userid,QueryConstants.EQUAL);
			sql5.setCriteria(crit5);
			DataObject do5=DataAccess.get(sql5);
			Row row=do5.getFirstRow("AaaContactInfo");
			toAddress=(String)row.get("EMAILID");
		}
		catch(Exception ee) 
		{
			ee.printStackTrace();
		}
		return toAddress;
	}

	public  String getDay(int value)
	{
		// Adds value days to now and formats yyyyMMdd; value -1 gives yesterday, and MONTH gets +1
		// because Calendar months count from zero.
		GregorianCalendar cal  = new GregorianCalendar();
		cal.add(cal.DATE,value);
		String year = String.valueOf(cal.get(cal.YEAR));
		String month = getDoubleDigit(String.valueOf(cal.get(cal.MONTH)+1));
		String day = getDoubleDigit(String.valueOf(cal.get(cal.DAY_OF_MONTH)));
		return new StringBuffer().append(year) .append(month).append(day).toString();
	}

	public long getDate(int value)
	{
		// Now plus value days, in epoch milliseconds; getSysCriteria builds its ranges from this.
		GregorianCalendar cal  = new GregorianCalendar();
		cal.add(cal.DATE,value);
		return cal.getTime().getTime();	
	}

	private String getDoubleDigit(String time)
	{
		// Pads a one-digit month or day, so "7" becomes "07".
		if ( time.length() == 1 )
		{
			return new StringBuffer().append("0").append(time).toString();
		}
		return time;	
	}

	/**
	 * Chooses the aggregate granularity from how far startDate (yyyy-MM-dd HH:mm:ss) lies before
	 * now; a start ten days back gives "Mo", and one twelve hours back gives "Hr".
	 */
	private String getTableExtension( String startDate ) throws ParseException
	{
		  String tableExtension = "Dy";
		  long currentTime = System.currentTimeMillis();
		  SimpleDateFormat newTimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		  long startTime = newTimeFormat.parse( startDate ).getTime();
		  long diff = currentTime - startTime;
		  // The L suffix keeps the product long: 90 days is 7,776,000,000 ms, beyond the int
		  // range.
		  if ( diff > 90 * 24 * 60 * 60 * 1000L ) 
		  {
			  tableExtension = "Year";
		  }
		  else if ( diff > 7 * 24 * 60 * 60 * 1000L )
		  {
			  tableExtension = "Mo";
		  }
		  else if ( diff > 1 * 24 * 60 * 60 * 1000L )
		  {
			  tableExtension = "Dy";					
		  }
		  else
		  {
			  tableExtension = "Hr";
		  }
		  return tableExtension;
	}

	/** The extension of the aggregate table for a range starting at startDate. */
	public String getTableExtension( String startDate, String endDate ) throws ParseException
	{
		return getTableExtension( startDate );
	}

	/**
	 * Strips the granularity suffix, keeping the underscore: Firewall_Year and Firewall_Dy both
	 * give Firewall_, because any name not ending in Year loses two characters.
	 */
	private String getTablePrefix( String oldTableName )
	 {
		String tablePrefix = null;
		if( oldTableName.endsWith("Year") )
		{
			tablePrefix = oldTableName.substring( 0, ( oldTableName.length() - 4 ) );
		}
		else
		{
			tablePrefix = oldTableName.substring( 0, ( oldTableName.length() - 2 ) );
		}
		return tablePrefix;
	 }

	public String getOldTableName( String sql )
	 {
		 // Takes the first "from" anywhere in the text and the run of non-space characters after
		 // it, so a following table alias or comma is not part of the name.
		 Matcher matcher = fromSmallPattern.matcher(sql);
		 if( matcher.find() )
		 {
			return matcher.group(1);
		 }
		 else
		 {
			 matcher = fromBigPattern.matcher(sql);
			 if( matcher.find() )
			 {
				return matcher.group(1);
			 }
			 else
			 {
				// Null when neither case of "from" occurs; processSQL then fails on the null and
				// returns the query unchanged.
				return null;
			 }
		 }
	 }

	 private boolean checkForLeavingQuery( String oldTableName )
	{
		// True means the query should be left as it is: the table ends in none of _Hr, _Mo, _Year,
		// _Dy or Records.
		boolean canReturn = true;
		for ( int i=0; i<firewallLeaveList.size(); i++ )
		 {
			String suffix = (String)firewallLeaveList.get(i);
			if ( oldTableName.endsWith( suffix ) )
			{
				canReturn = false;
				break;
			}
		 }
		return canReturn;
	}

	 public String appendTimeCriteriaForRange( String sql, String startDate, String endDate )
	 {
	 		// Each union part gets its own time criteria, because each part names its own table.
	 		String result = containsUnion(sql);
	 		if(result != null){
	 			Vector sqls = tokenize(sql, result, false);
	 			StringBuffer sb = new StringBuffer();
	 			int size = sqls.size();
	 			// An empty vector comes only from empty text, which is then processed whole.
	 			if(size <= 0) return processSQL(sql, startDate, endDate);
	 			for(int i=0; i<size; i++){
	 				// Parts are rejoined with the same keyword that split them, padded with
	 				// spaces.
	 				if(i>0) sb.append(" "+result+" ");
	 				String tempSQL = processSQL((String)sqls.get(i), startDate, endDate);
	 				if(tempSQL != null) sb.append(tempSQL);
	 			}
	 			return sb.toString();		
	 		}
	 		return processSQL(sql, startDate, endDate);
	 }
	 
	 private String processSQL( String sql, String startDate, String endDate )
	 {
 		try
 		{
 			// Any exception in this method, including a null table name, is logged and the
 			// original query is returned.
 			String oldTableName = getOldTableName( sql );
 			// Tables listed in sysTrendTable always get criteria; other trend tables, Resources
 			// and the no-criteria tables are returned as they are.
 			if( ! sysTrendTable.contains( oldTableName ) )
 			{
 				if( oldTableName.toLowerCase().endsWith( "trend" ) ||"Resources".equals( oldTableName )|| noTimeCriteriaTables.contains( oldTableName ) )
 				{
 					return sql;	
 				}
 			}
 			LOGGER.log(Level.FINER," NEW 1. Table Name is =={0}",oldTableName);
 			// ReportSummary keeps its own name because it is kept per day; it has no granularity
 			// variants.
 			if( "ReportSummary".equals( oldTableName ) )
 			{
 				return commonAppendTimeCriteria( oldTableName, oldTableName, sql, startDate, endDate );
 			}
 			// The new table swaps only the suffix: Firewall_Dy for a range that started ten days
 			// back becomes Firewall_Mo.
 			String tableExtension = getTableExtension( startDate );
 			String tablePrefix = getTablePrefix( oldTableName );
 			String newTableName = new StringBuffer().append(tablePrefix).append(tableExtension).toString();
 			return commonAppendTimeCriteria( newTableName, oldTableName, sql, startDate, endDate );
 	}
 	catch( Exception ee ) 
 	{
 		ee.printStackTrace();	
 		LOGGER.log(Level.FINER," Exception while parsing Range SQL {0} startDate {1} endDate {2}",new Object[]{sql,startDate,endDate});
 		return sql;
 	}
	}

	 private boolean isRawTableQuery( String tableName )
	{
		boolean returnType = false;
		// The raw record tables filter on TIME and STARTTIME rather than an hour column, and keep
		// their names when the granularity changes.
		if( tableName.equals("FirewallRecords") || tableName.equals("SquidRecords") || tableName.equals("RadiusRecords") )
		{
			returnType = true;
		}
		return returnType;
	}

	 public static boolean isSysLogTables( String sql )
	{
		// Each name has a leading space so that a longer name ending in it does not match; a match
		// must also start after the first two characters.
		boolean isSysLog = false;
		String syslogTable = " SysLog";
		String eventlogTable = " EventLog";
		String SyslogTrend = " Log_Hr_Trend";
		String eventSubaEventTrend = " EventLog_Hr_Trend";
		String eventSysLogTrend = " SysLog_Hr_Trend"; 
		String alertAuditTrend = " AlertAudit_Hr_Trend";
		String eventSubaEventDyTrend = " EventLog_Dy_Trend";
		String eventSysLogDyTrend = " SysLog_Dy_Trend"; 
		String alertAuditDyTrend = " AlertAudit_Dy_Trend";
		String laAlertAudit = " LAAlertAudit";
		
		if( sql.indexOf( eventlogTable ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( "_EventLog" ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( syslogTable ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( SyslogTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( eventSubaEventTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( eventSysLogTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( alertAuditTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( eventSubaEventDyTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( eventSysLogDyTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( alertAuditDyTrend ) > 1 )
		{
			isSysLog = true;
		}
		else if( sql.indexOf( laAlertAudit ) > 1 )
		{
			isSysLog = true;
		}
		
		return isSysLog;
	}

	 private String commonAppendTimeCriteria( String newTableName, String oldTableName, String sql, String startDate, String endDate )
	{
		LOGGER.log(Level.FINER," 2. NEW TABLE NAME IS =={0}",newTableName);
		String criteria = null;
		// Syslog, event log, alert audit and their trend tables take timestamp criteria; all other
		// tables take hour- or day-based criteria.
		boolean isSysLog = isSysLogTables( sql );
		if( ! isSysLog )
		{
			// A table with none of the aggregate or raw suffixes gets no criteria at all.
			if( checkForLeavingQuery( oldTableName ) )
			{
				return sql;	
			}
			// The table name is replaced throughout the query, joins and column prefixes included.
			if( ! oldTableName.equals( newTableName ) && ! isRawTableQuery( oldTableName ) )
			{
				// In case of RawQueries no need to change table names.
				sql = sql.replaceAll( oldTableName, newTableName );
			}
			
			LOGGER.log(Level.FINER," 3. Replaced SQL QUERY is =={0}",sql);
		
			String pattern = new StringBuffer().append( newTableName ).append( ".Hour" ).toString();
			
			// ReportSummary is filtered on its DAY column with the caller's date strings.
			if( "ReportSummary".equals( oldTableName ) )
			{
				// For report summary table since it holds as per the day.
				criteria = new StringBuffer().append( oldTableName ).append( ".DAY" ).append( " BETWEEN '" ).append( startDate ).append( "' AND '" ).append( endDate ).append( "'" ).toString();
				pattern = new StringBuffer().append( oldTableName ).append( ".DAY" ).toString();
				sql = appendCriteria( criteria, sql, pattern );
			}
			else if( isRawTableQuery( oldTableName ) )
			{
				// since for rawQueries TIME field is used instead of time columns.
				long endTime = 0;
				// Parse failures leave both times at 0, and the criteria below are then built from
				// 0.
				long startTime = 0;
				try
				{
					SimpleDateFormat temp = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
					startTime = temp.parse( startDate ).getTime();
					endTime = temp.parse( endDate ).getTime();
				}
				catch( Exception ee ) 
				{
					ee.printStackTrace();	
				}
				// STARTTIME is compared in seconds, TIME as the date string: an end 90,000 ms
				// after the epoch gives STARTTIME < 90.
				criteria = new StringBuffer().append( oldTableName ).append( ".STARTTIME < " ).append( ( endTime / 1000 ) ).append( " AND " ).append( oldTableName ).append( ".TIME > '" ).append( startDate ).append( "'" ).toString();
				pattern = new StringBuffer().append( oldTableName ).append( ".TIME" ).toString();
				sql = appendCriteria( criteria, sql, pattern );
				LOGGER.log(Level.FINER,"TRK calling me <->{0}<->{1}",new Object[]{newTableName,oldTableName});
				// Runs after the criteria are added, so each physical table or the temporary table
				// copy carries them.
				sql = generateSQLAcrossTables(sql,oldTableName,startTime+"",endTime+"");
			}
			else
			{
				// The criterion uses the new table's HOUR column with the caller's date strings.
				criteria = new StringBuffer().append( newTableName ).append( ".HOUR" ).append( " BETWEEN '" ).append( startDate ).append( "' AND '" ).append( endDate ).append( "'" ).toString();
				sql = appendCriteria( criteria, sql, pattern );
			}
		}
		else
		{
			try
			{
				SimpleDateFormat timeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
				// LAAlertAudit stores NOTIFIEDTIME in epoch milliseconds, written here as quoted
				// numbers.
				if( "LAAlertAudit".equals( oldTableName ) )
				{
					long start = timeFormat.parse( startDate ).getTime();
					long end = timeFormat.parse( endDate ).getTime();
					LOGGER.log(Level.FINER," TIME CRITERIA FOR ALERT AUDIT TABLES == {0} {1}",new Object[]{new Long(start),new Long(end)});
					criteria = new StringBuffer().append( oldTableName ).append( ".NOTIFIEDTIME" ).append( " BETWEEN " ).append( "'" ).append( start ).append( "' AND '" ).append( end ).append( "' " ).toString();
					sql = appendCriteria( criteria, sql, new StringBuffer().append( oldTableName ).append( ".NOTIFIEDTIME" ).toString() );
				}
				else if( ! sysTrendTable.contains( oldTableName ) )
				{
					// Other syslog and event log tables compare TIMESTAMP with unquoted epoch
					// milliseconds.
					long start = timeFormat.parse( startDate ).getTime();
					long end = timeFormat.parse( endDate ).getTime();
					LOGGER.log(Level.FINER,"TRK TIME CRITERIA == {0} {1}",new Object[]{new Long(start),new Long(end)});
					criteria = new StringBuffer().append( oldTableName ).append( ".TIMESTAMP" ).append( " BETWEEN " ).append( start ).append( " AND " ).append( end ).toString();
					sql = appendCriteria( criteria, sql, new StringBuffer().append( oldTableName ).append( ".TIMESTAMP" ).toString() );
					LOGGER.log(Level.FINER,"TRK calling me <->{0}<->{1}",new Object[]{newTableName,oldTableName});
					sql = generateSQLAcrossTables(sql,oldTableName,start+"",end+"");
				}
				else
				{
					LOGGER.log(Level.FINER," TIME CRITERIA FOR SYSLOG TREND TABLES == {0} {1}",new Object[]{startDate,endDate});
					// The syslog trend tables keep their names and compare HOUR with the date
					// strings.
					criteria = new StringBuffer().append( oldTableName ).append( ".HOUR" ).append( " BETWEEN '" ).append( startDate ).append( "' AND '" ).append( endDate ).append( "' " ).toString();
					sql = appendCriteria( criteria, sql, new StringBuffer().append( oldTableName ).append( ".HOUR" ).toString() );
				}
			}
			catch(Exception e )
			{
				// A date that does not parse returns the query as it stood at that point, with the
				// table already renamed.
				e.printStackTrace();
				System.err.println( new StringBuffer().append( "Exception while parsing the date..."  ).append( sql ).toString() );
				return sql;
			}	
		}
		LOGGER.log(Level.FINER," 4. Last SQL is =={0}",sql);
		return sql;
	}

	private boolean spansAcrossTables(String tableName)
	{
		// Built on first use and kept on the instance.
		if(tableNames ==null)
		{
			tableNames = new Vector();
			tableNames.add("SysLog");
			tableNames.add("EventLog");
			tableNames.add("FirewallRecords");
			tableNames.add("SquidRecords");
		}
		return tableNames.contains(tableName);
	}

	private boolean isSysRawTable(String tableName)
	{
		if(tableName.equals("SysLog")|| tableName.equals("EventLog"))
			return true; // No I18N
		return false;
	}

	/**
	 * For raw tables whose rows MetaTable spreads across several physical tables, rewrites the
	 * query to cover every table that overlaps the start..end range (epoch ms as text). Other
	 * tables, no MetaTable match or any failure leave the query as it stood.
	 */
	private String generateSQLAcrossTables(String sql,String oldTableName, String start,String end)
	{
		LOGGER.log(Level.FINER,"TRK new Tblname<->{0}<->{1}",new Object[]{oldTableName, sql});
		if(!spansAcrossTables(oldTableName))
			return sql;
		ResultSet rs = null;
		Connection con = null;
		Statement stmt = null;
		List tableList = new Vector();
		try
		{
			RelationalAPI relAPI = RelationalAPI.getInstance();
			con = relAPI.getConnection();
			stmt = con.createStatement();
			// Selects the physical tables for this name whose START_TIME..END_TIME, converted to
			// ms, overlaps start..end: either end of the range lies inside the table's span, or
			// either end of the span lies inside the range.
			StringBuffer query = new StringBuffer();
			query.append("select LOOKUP_TABLENAME"); // No I18N
			query.append(" from "); //No I18N
			query.append("MetaTable"); // No I18N
			query.append(" where "); // No I18N
			query.append("TABLE_NAME"); // No I18N
			query.append("="); // No I18N
			query.append("'"); // No I18N
			query.append(oldTableName); // No I18N
			query.append("'"); // No I18N
			query.append(" AND ( ( ");  // No I18N
			query.append(start); // No I18N
			query.append(" BETWEEN "); // No I18N
			query.append("(UNIX_TIMESTAMP(START_TIME)*1000)"); // No I18N
			query.append(" AND "); // No I18N
			query.append("(UNIX_TIMESTAMP(END_TIME)*1000)"); // No I18N
			query.append(") OR ( ");   // No I18N
			query.append(end); // No I18N
			query.append(" BETWEEN "); // No I18N
			query.append("(UNIX_TIMESTAMP(START_TIME)*1000)"); // No I18N
			query.append(" AND "); // No I18N
			query.append("(UNIX_TIMESTAMP(END_TIME)*1000)"); // No I18N
			query.append(") OR ( ");   // No I18N
			query.append("(UNIX_TIMESTAMP(START_TIME)*1000)"); // No I18N
			query.append(" BETWEEN "); // No I18N
			query.append(start); // No I18N
			query.append(" AND "); // No I18N
			query.append(end); // No I18N
			query.append(") OR ( ");   // No I18N
			query.append("(UNIX_TIMESTAMP(END_TIME)*1000)"); // No I18N
			query.append(" BETWEEN "); // No I18N
			query.append(start); // No I18N
			query.append(" AND "); // No I18N
			query.append(end); // No I18N
			query.append(" ) ");   // No I18N
			query.append(") ");   // No I18N
			LOGGER.log(Level.FINE,"TRK Executing the Map query...<->{0}",query);
			LOGGER.log(Level.FINER,"TRK Executing the Map query...<->{0}",query);
			rs = stmt.executeQuery(query.toString());		
			while(rs.next())
			{
				tableList.add(rs.getObject(1));
			}
			// No mapped table means the data lies only in the named table.
			if(tableList.size() == 0) return sql;
			// The named table is always searched too, so one entry after this means it is the only
			// table found.
			if(!tableList.contains(oldTableName))
			{
				tableList.add(oldTableName);
			}
			if(tableList.size() == 1)
			{
				String newTableName = (String)tableList.get(0);
				if(oldTableName.equalsIgnoreCase(newTableName)) return sql;
				sql = sql.replaceAll(oldTableName,newTableName);
				return sql;
			}
			
			// The random int and the current ms together keep concurrent reports from sharing a
			// temporary table.
			String mytable = new StringBuffer().append("tmptable_").append((rnd.nextInt(Integer.MAX_VALUE))).append("_"). // No I18N
				append(System.currentTimeMillis()).toString();
			
			// The temporary table's name is added to the thread's list, with the list created on
			// the thread's first use.
			ArrayList list = (ArrayList)QueryUtil.temporaryTable.get();
			if(list == null)
			{
				list = new ArrayList();
			}
			list.add(mytable);

			QueryUtil.temporaryTable.set(list);
			// SysLog and EventLog are copied whole into the temporary table, and the criteria stay
			// in the returned query.
			if(isSysRawTable(oldTableName))
			{
				return getSysLogQuery(oldTableName,tableList,mytable,sql);
			}
			
			// For other tables the whole filtered query is run against each physical table, and
			// the parts are joined with union all into the temporary table.
			StringBuffer mq = new StringBuffer();
			mq.append("create TEMPORARY TABLE IF NOT EXISTS "); // No I18N
			mq.append(mytable); // No I18N
			mq.append(" "); // No I18N
			for(int i =0;i<tableList.size();i++)
			{
				mq.append("( ");
				mq.append(sql.replaceAll(oldTableName,(String)tableList.get(i)));
				mq.append(" ) ");
				if(i != tableList.size()-1)
					mq.append(" union all "); // No I18N	
			}

			// The returned query reads the temporary table and keeps only the trailing group by,
			// order by or limit clause.
			sql = getTempSQL(mytable,sql);

			LOGGER.log(Level.FINER,"setttting<->{0}<->{1}<->{2}",new Object[]{mq,mytable,sql});
			
			// The create statement is queued on the thread's list, which is created here on first
			// use.
			Vector queries = (Vector)QueryUtil.multiQuery.get();
			if(queries == null)
			{
				queries = new Vector();
				QueryUtil.multiQuery.set(queries);
			}
			queries.add(mq);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closed in reverse order of opening, and errors on close are ignored.
			try
			{
				if(rs != null) rs.close();
				if(stmt != null) stmt.close();
				if(con != null) con.close();
			}
			catch(Exception e1)
			{
			
			}
		}
		return sql;
	}

	private String getSysLogQuery(String oldTableName, List tableList, String mytable, String sql)
	{
		// Creates the temporary table from the first physical table and queues one insert for each
		// further table, in list order after the create.
		StringBuffer mq = new StringBuffer();
		mq.append("create TEMPORARY TABLE IF NOT EXISTS "); // No I18N
		mq.append(mytable); // No I18N
		mq.append(" select * from "); // No I18N
		mq.append((String)tableList.get(0));

		ArrayList insertQueries = new ArrayList();
		for(int i=1;i<tableList.size();i++)
		{
			StringBuffer insertBuffer = new StringBuffer();
			insertBuffer.append(" insert into "); // No I18N
			insertBuffer.append(mytable); // No I18N
			insertBuffer.append(" select * from "); // No I18N
			insertBuffer.append((String)tableList.get(i)); // No I18N
			insertQueries.add(insertBuffer);
		}

		Vector queries = (Vector)QueryUtil.multiQuery.get();
		if(queries == null)
		{
			queries = new Vector();
			QueryUtil.multiQuery.set(queries);
		}
		queries.add(mq);
		queries.addAll(insertQueries);
		// Every occurrence of the raw table name, column prefixes included, now points at the
		// temporary table.
		sql = sql.replaceAll(oldTableName,mytable);
		return sql;
	}

	/**
	 * tTable is the temporary table and sql the query it replaces.
	 */
	private String getTempSQL(String tTable, String sql)
	{
		// Selects from the temporary table and keeps the trailing group by / order by / limit part of the query.
		StringBuffer fsql = new StringBuffer();
		fsql.append("select * from "); // No I18N
		fsql.append(tTable);
		fsql.append(" ");
		String tmpStr = sql.toLowerCase();
		// lastIndexOf finds the trailing clause, not one inside a subquery.
		int ord = tmpStr.lastIndexOf("order by"); // No I18N
		int grp = tmpStr.lastIndexOf("group by"); // No I18N
		int limit = tmpStr.lastIndexOf(" limit"); // No I18N
		int index = -1;
		// A clause at position 0 is not taken; with none found, only select * from the table is
		// returned.
		if(grp > 0 || ord > 0 || limit > 0)
		{
			// Picks the earliest non-negative of the three: group by at 40, order by at 60 and no
			// limit give 40, so "group by ..." onward is kept.
			index = (grp <= ord)?((grp == -1)?ord:grp):((ord == -1)?grp:ord);
			index = (index <= limit)?((index == -1)?limit:index):((limit == -1)?index:limit);
			LOGGER.log(Level.FINER,new StringBuffer().append(ord).append("<->").append(grp).append("<->").append(limit).append("<->").append(index).toString());
			fsql.append(sql.substring(index));
		}
		sql = fsql.toString();
		return sql;
	}
	 public String appendTimeCriteria( String sql, Map reportCtxt )
	{
		String toReturnSql = null;
		// "false" means a named period (timeFrame); any other value, or none, means an explicit
		// start and end.
		String dateRange = (String)reportCtxt.get("DateRange");
		if( "false".equals( dateRange ) )
		{
			String timeFrame = (String)reportCtxt.get("timeFrame");
			toReturnSql = appendTimeCriteria(sql,timeFrame);
		}
		else 
		{
			String start = (String)reportCtxt.get( "startDate" );
			String end = (String)reportCtxt.get( "endDate" );
			// If either date is missing, both come from a fresh TimePack.
			if( start == null || end == null )
			{
				TimePack pack = new TimePack();
				start = pack.getStartDate();
				end = pack.getEndDate();
			}
			toReturnSql = appendTimeCriteriaForRange(sql,start,end);
		}
		// A null result falls back to the incoming query.
		sql = ( toReturnSql == null ) ? sql : toReturnSql;
		return sql;
	}

	public String appendTimeCriteria( String sql, String timeFrame )
	{
	
		// A query with no "from" gives a null name, and the check below then throws
		// NullPointerException.
		String oldTableName = getOldTableName( sql );
		// Same skip rule as processSQL, applied here to the whole query before it is split.
		if( ! sysTrendTable.contains( oldTableName ) )
		{
			if( oldTableName.toLowerCase().endsWith( "trend" ) || "Resources".equals( oldTableName ) || noTimeCriteriaTables.contains( oldTableName ) )
			{
				return sql;	
			}
		}
		
		String result = containsUnion(sql);
		if(result != null){
			Vector sqls = tokenize(sql, result, false);
			StringBuffer sb = new StringBuffer();
			int size = sqls.size();
			if(size <= 0) return processTimeCriteria(sql, timeFrame, oldTableName);
			for(int i=0; i<size; i++){
				if(i>0) sb.append(" "+result+" ");
				// Each union part is processed with its own table name.
				String tempSQL = processTimeCriteria((String)sqls.get(i), timeFrame, getOldTableName((String)sqls.get(i)));
				if(tempSQL != null) sb.append(tempSQL);
			}
			return sb.toString();		
		}
		return processTimeCriteria(sql, timeFrame, oldTableName);
	}
	
	/**
	 * Turns a named period into a start and end (yyyy-MM-dd HH:mm:ss) and a granularity, then
	 * proceeds as processSQL does.
	 */
	private String processTimeCriteria( String sql, String timeFrame, String oldTableName )
	{
	    LOGGER.log(Level.FINER,"NEW 1. Table Name is =={0}",oldTableName);
		String startDate = null;
		String endDate = null;
		String tableExtension = null;
		Calendar calendar = null;
		SimpleDateFormat newTimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		try
		{
			// LastHour uses hourly tables, LastWeek daily ones, and LastMonth and LastQuarter
			// (three months) monthly ones.
			if( "LastHour".equals( timeFrame ) )	
			{
				 calendar = new GregorianCalendar();
				 endDate = newTimeFormat.format( calendar.getTime() );
				 calendar.add( Calendar.HOUR, -1 );
				 startDate = newTimeFormat.format( calendar.getTime() );
				 tableExtension = "Hr";
			}
			else if( "LastWeek".equals( timeFrame ) )	
			{
				 calendar = new GregorianCalendar();
				 endDate = newTimeFormat.format( calendar.getTime() );
				 calendar.add( Calendar.WEEK_OF_MONTH, -1 );
				 startDate = newTimeFormat.format( calendar.getTime() );
				 tableExtension = "Dy";
			}
			else if( "LastMonth".equals( timeFrame ) )	
			{
				 calendar = new GregorianCalendar();
				 endDate = newTimeFormat.format( calendar.getTime() );
				 calendar.add( Calendar.MONTH, -1 );
				 startDate = newTimeFormat.format( calendar.getTime() );
				 tableExtension = "Mo";
			}
			else if( "LastQuarter".equals( timeFrame ) )	
			{
				 calendar = new GregorianCalendar();
				 endDate = newTimeFormat.format( calendar.getTime() );
				 calendar.add( Calendar.MONTH, -3 );
				 startDate = newTimeFormat.format( calendar.getTime() );
				 tableExtension = "Mo";
			}
			else
			{
				 // Any other name, LastDay or null included, means the last 24 hours on the daily
				 // tables.
				 calendar = new GregorianCalendar();
				 endDate = newTimeFormat.format( calendar.getTime() );
				 calendar.add( Calendar.DATE, -1 );
				 startDate = newTimeFormat.format( calendar.getTime() );
				 tableExtension = "Dy";
			}
			LOGGER.log(Level.FINER,"1. Mod Table Name is =={0}",oldTableName);
			if( "ReportSummary".equals( oldTableName ) )
			{
				return commonAppendTimeCriteria( oldTableName, oldTableName, sql, startDate, endDate );
			}
			// Unlike the range path, the granularity comes from the period name, not from how old
			// the start is.
			String tablePrefix = getTablePrefix( oldTableName );
			String newTableName = new StringBuffer().append( tablePrefix ).append( tableExtension ).toString();
			return commonAppendTimeCriteria( newTableName, oldTableName, sql, startDate, endDate );
		}
		catch( Exception ee ) 
		{
			ee.printStackTrace();
			LOGGER.log(Level.FINER," Exception while parsing TimeFrame SQL {0} sql {1}",new Object[]{timeFrame,sql});
			return sql;
		}
	}

	public String prepareSQL( String sql, Map reportCtxt )
	{
 		// The context is handed to DepartmentUtil.fillDeptCriteria before any placeholder is
 		// looked up in it.
 		DepartmentUtil.fillDeptCriteria( reportCtxt );
		Pattern p = Pattern.compile(findPattern);
		StringBuffer sb = new StringBuffer();
		Matcher m = p.matcher(sql);

        while(m.find())
        {
            String toBeReplaced = m.group(1);
            Object replacement = null;
			// These four names become epoch-millisecond ranges, not context values.
			if( "Today".equals(toBeReplaced) || "Yesterday".equals(toBeReplaced) || "Week".equals( toBeReplaced ) ||  "Month".equals( toBeReplaced ) )
			{
            	replacement = getReplacementString( toBeReplaced );	 
			}            
						 
            else
            {
				replacement = reportCtxt.get(toBeReplaced);
				
            }
			
            // An unknown placeholder is replaced by its bare name, so ${Foo} with no Foo in the
            // context becomes Foo.
            if(replacement == null)
                replacement = toBeReplaced;
            // appendReplacement reads $ and backslash in the replacement as group references and
            // escapes, so context values must not carry them unescaped.
            m.appendReplacement(sb,replacement.toString());
        }
        m.appendTail(sb);

		if (System.getProperty("debug") != null) {
			LOGGER.log(Level.FINER,"Replaced Query<->{0}",sb);
		}

		return sb.toString();
	}

	/**
	 * Builds the text " 'from' AND 'to' " of epoch ms for a BETWEEN, ready to follow the keyword.
	 */
	private static  String getReplacementString(String tobeReplaced)
	{
		String replacedString = null;
		Long timeNow = new Long( System.currentTimeMillis() );
		GregorianCalendar cal = new GregorianCalendar();
		int year = cal.get(cal.YEAR);
		int month = cal.get(cal.MONTH);
		int day = cal.get(cal.DAY_OF_MONTH);
		int dayOfWeek = cal.get(cal.DAY_OF_WEEK);
		// Today at 00:00:00; set does not clear the millisecond field.
		cal.set(year, month, day, 0, 0, 0);
		long midniteToday = cal.getTimeInMillis();	
		if ("Today".equals(tobeReplaced))
		{
			replacedString = new StringBuffer().append( " '" ).append( midniteToday ).append( "' AND '" ).append( timeNow ).append( "' " ).toString();
		}
		else if ("Yesterday".equals(tobeReplaced))
		{
			// The calendar is lenient, so day - 1 on the first of a month falls back to the
			// previous month's last day.
			cal.set(year, month, day - 1, 0, 0, 0);
			long midniteYesterday = cal.getTimeInMillis();	
			replacedString = new StringBuffer().append( " '" ).append( midniteYesterday ).append( "' AND '" ).append( midniteToday ).append( "' " ).toString();
		}
		else if ("Week".equals(tobeReplaced))
		{
			// The week starts on Sunday: a Wednesday steps back three days, and a Saturday, the
			// else branch, steps back six.
			if( dayOfWeek == Calendar.SUNDAY )
			{
				cal.set(year, month, day, 0, 0, 0);
			}
			else if( dayOfWeek == Calendar.MONDAY )
			{
				cal.set(year, month, day - 1, 0, 0, 0);
			}
			else if( dayOfWeek == Calendar.TUESDAY )
			{
				cal.set(year, month, day - 2, 0, 0, 0);
			}
			else if( dayOfWeek == Calendar.WEDNESDAY )
			{
				cal.set(year, month, day - 3, 0, 0, 0);
			}
			else if( dayOfWeek == Calendar.THURSDAY )
			{
				cal.set(year, month, day - 4, 0, 0, 0);
			}
			else if( dayOfWeek == Calendar.FRIDAY )
			{
				cal.set(year, month, day - 5, 0, 0, 0);
			}
			else 
			{
				cal.set(year, month, day - 6, 0, 0, 0);
			}
			long midniteWeekBegin = cal.getTimeInMillis();	
			replacedString = new StringBuffer().append( " '" ).append( midniteWeekBegin ).append( "' AND '" ).append( timeNow ).append( "' " ).toString();
		}
		else if ("Month".equals(tobeReplaced))
		{
			// Day 1 of this month at midnight, up to now.
			cal.set(year, month, 1, 0, 0, 0);
			long midniteMonthBegin = cal.getTimeInMillis();	
			replacedString = new StringBuffer().append( " '" ).append( midniteMonthBegin ).append( "' AND '" ).append( timeNow ).append( "' " ).toString();
		}
	return  replacedString;
	}
	
	/**
	 * Only the Hourly frequency changes the query; any other frequency returns it unchanged,
	 * without the criteria.
	 */
	public String appendCriteria(String criteria,String sqlString,String frequency,String pattern)
	{
		String toReturnSQL = null;
		if( "Hourly".equalsIgnoreCase( frequency ) )
		{
			StringBuffer strBuffer = new StringBuffer();
			String tempSql = sqlString.toLowerCase();	
			int frmIndex = tempSql.indexOf("from");			
			int firstIJIndex = tempSql.indexOf("inner join");
			// The table is the text between the first "from" and the first "inner join", so both
			// must be present in that order.
			String tableName = sqlString.substring(frmIndex+4,firstIJIndex).trim();
			if( ! tableName.endsWith("Hr") )
			{
				// A daily or monthly name loses its last two characters and gets Hr: Firewall_Dy
				// becomes Firewall_Hr.
				String toRepWith = new StringBuffer().append(tableName.substring(0,(tableName.length()-2))).append("Hr").toString().trim(); 
				toReturnSQL = replaceStr(sqlString,tableName,toRepWith,frmIndex ,firstIJIndex);
				// The join tables and key columns are switched to their hourly versions, in this
				// order.
				toReturnSQL = replaceStr(toReturnSQL,"TimeInDays","TimeInHours",frmIndex,firstIJIndex);
				toReturnSQL = replaceStr(toReturnSQL,"TimeInMonths","TimeInHours",frmIndex,firstIJIndex);
				toReturnSQL = replaceStr(toReturnSQL,"TID_ID","TIH_ID",frmIndex,firstIJIndex);
				toReturnSQL = replaceStr(toReturnSQL,"TIM_ID","TIH_ID",frmIndex,firstIJIndex);
				toReturnSQL = replaceStr(toReturnSQL,"DAY_ID","HOUR_ID",frmIndex,firstIJIndex);
				toReturnSQL = replaceStr(toReturnSQL,"MONTH_ID","HOUR_ID",frmIndex,firstIJIndex);				
				toReturnSQL = (toReturnSQL==null)?sqlString:toReturnSQL;
			}
			else
				toReturnSQL = sqlString;
			toReturnSQL = appendCriteria( criteria, toReturnSQL, pattern );
		}
		return (toReturnSQL==null)?sqlString:toReturnSQL;
	}

	private String replaceStr(String sql,String toReplace,String with,int frmIndex ,int firstIJIndex)
	{		
		StringBuffer sb = new StringBuffer();
		// Replaces each occurrence of toReplace found after the first character.
		int tDysIndex = sql.indexOf(toReplace);
		int lastIndex = 0;
        while(tDysIndex > 0)
        {
			sb.append(sql.substring(lastIndex,tDysIndex));
			if((frmIndex >  tDysIndex) && (tDysIndex > firstIJIndex))
			{
				sb.append(" ");
			}
			sb.append(with);			
			lastIndex = tDysIndex+toReplace.length();
			tDysIndex = sql.indexOf(toReplace,tDysIndex+1);
        }		
		sb.append(sql.substring(lastIndex,sql.length()));
		return sb.toString();
	}
	
	/**
	 * Inserts criteria into sqlString before the first group by or order by, or at the end when
	 * there is none. pattern is the column the criteria filter on.
	 */
	public String appendCriteria( String criteria, String sqlString, String pattern )
	{
		int mark = -1;
		StringBuffer sb = new StringBuffer( sqlString );
		String tempSql = sqlString.toLowerCase();
		int grp = tempSql.indexOf("group by");		
		int ord = tempSql.indexOf("order by");	
		// mark is the earliest clause found: group by at 50 and order by at 70 give 50.
		if( grp > 0 || ord > 0)
		{
			mark = (grp <= ord)?((grp == -1)?ord:grp):((ord == -1)?grp:ord);
		}
		else
		{
			mark = grp;
		}
		StringBuffer crtBuff = new StringBuffer();
		int whereIndex = tempSql.indexOf("where");
		
		// A query with no where gets " where ( criteria ) ".
		if( whereIndex > 0 )
		{
				int index = tempSql.lastIndexOf(pattern);
				// If pattern already appears after where: with an order by after it, "criteria OR
				// " goes in before it; without one, nothing is inserted.
				if ( index > whereIndex )
				{
					if (ord > 0 && index < ord ) 
					{
						mark = index; //the new timecriteria will be appended before this index.
						crtBuff.append( criteria );
						crtBuff.append( " OR " ); 
					}
				}
				else
				{
					// Otherwise the new criteria are ANDed at mark: "... where a=1 group by b"
					// becomes "... where a=1 AND ( criteria ) group by b".
					crtBuff.append( " AND " );
					crtBuff.append( " ( " );
					crtBuff.append( criteria );
					crtBuff.append( " ) " );
				}
		}
		else
		{
			crtBuff.append( " where " );
		 	crtBuff.append( " ( " );
			crtBuff.append( criteria );
			crtBuff.append( " ) " );	
		}

		// With no group by or order by, the criteria go at the end.
		if( mark == -1 )
		{
			mark = sb.length();
		}
		
		sb.insert( mark, crtBuff.toString() );
		return sb.toString();
	}

	/**
	 * Turns yyyy-MM-dd HH:mm:ss into yyyyMMddHH by fixed positions; null gives null.
	 */
	public String getStringDate( String date )
	{
		if( date == null )
		{
			return null;
		}
		StringBuffer sb = new StringBuffer();
		//Date is expected in yyyy-MM-dd HH:mm:ss format,
		 // otherwise hardCoded index of string below may fail.
		sb.append( date.substring( 0, 4 ) ); //year
		sb.append( date.substring( 5, 7 ) ); //month
		sb.append( date.substring( 8, 10 ) ); //day
		sb.append( date.substring( 11, 13 ) );//Hour
		return sb.toString();
	}

	/**
	 * True when an hourly, daily or monthly time table appears between the first "from" and the
	 * first "where", or the end when there is no where; the match ignores case.
	 */
	public boolean checkForJoinColumns( String sql )
	{
	 	boolean toReturn = false;
		String[] tableNames = { "timeinhours", "timeindays" , "timeinmonths" };
		sql = sql.toLowerCase( );

		int frmIndex = sql.indexOf("from");	
		int whereIndex = sql.indexOf("where");	
		whereIndex = ( whereIndex < 0 ) ? sql.length() : whereIndex;	
		for( int i=0; i<3; i++ )
		{
			int index = sql.indexOf( tableNames[i], frmIndex );
			if( index > frmIndex && index < whereIndex )
			{
				toReturn = true;
				break;
			}
		}
	return toReturn;
	}	

	 public String buildCriteria( String sb, String tableName, String columnName, String comparator, String value )
	 {
		// The table name is used as a regex, followed by a space, any single character, or a
		// comma.
		String findPattern = new StringBuffer().append("(").append(tableName).append(" )|(").append(tableName).append(".)|(").append(tableName).append(",)").toString();
		Pattern p = Pattern.compile(findPattern);
		Matcher m = p.matcher(sb);
		if(m.find())
		{
                    StringBuffer criteria = new StringBuffer(); 
                    criteria.append(" ");
                    criteria.append(tableName);
                    criteria.append(".");
                    criteria.append(columnName);
                    // "bw" inserts value as it is, so value must carry its own "x AND y"; any
                    // other comparator gives = with value quoted.
                    if( comparator.equalsIgnoreCase("bw") )
                    {
                        criteria.append(" BETWEEN ");
                        criteria.append(value);
                    }
                    else
                    {
                        criteria.append(" = ");
                        criteria.append("'");
                        criteria.append(value);
                        criteria.append("'");
                    }
                    criteria.append(" ");
		    return criteria.toString();
		}
		// Null when the query does not mention the table.
		return null;
	}

	public int getType( String timeFrame )
	{
		int type = -1;
		// Codes 1 to 4 for LastHour, LastDay, LastWeek and LastMonth; any other name gives -1.
		if ("LastHour".equals(timeFrame))
		{
			type = 1;
		}
		else if("LastDay".equals(timeFrame))
		{
			type = 2;
		}
		else if("LastWeek".equals(timeFrame))
		{
			type = 3;
		}
		else if("LastMonth".equals(timeFrame))
		{
			type = 4;
		}
		else
		{
			type = -1;	
		}
		return type;
	}

	 /**
	  * Builds "from AND to" in epoch ms for a type from getType; an unknown type gives the empty
	  * string.
	  */
	 public String getSysCriteria( int type )
	 {
		 StringBuffer sysCriteria = new StringBuffer();
		 switch (type)
		{
			case 1:
				// Type 1 runs from now to the same time tomorrow; types 2 and 3 end now.
				sysCriteria.append(getDate(0));
				sysCriteria.append(" AND ");
				sysCriteria.append(getDate(1));
				break;
			case 2:
				sysCriteria.append(getDate(-1));
				sysCriteria.append(" AND ");
				sysCriteria.append(getDate(0));
				break;
			case 3:
				sysCriteria.append(getDate(-7));
				sysCriteria.append(" AND ");
				sysCriteria.append(getDate(0));
				break;
			case 4:
				// The long cast comes before the multiplication: 30 days is 2,592,000,000 ms, just
				// past the int maximum.
				sysCriteria.append(getDate(0) - ((long) 30 * 24 * 60 * 60 * 1000));
				sysCriteria.append(" AND ");
				sysCriteria.append(getDate(0));
				break;
			default:
				LOGGER.log(Level.FINER," Inside All Block, Hence returing Null ");
				break;
		  }
		 return sysCriteria.toString();
	 }
	 
	public static String containsUnion(String sql){
		if (sql == null) return null;
		// "union all" is tested first because it contains "union"; the match is case-sensitive and
		// lowercase only.
		if(sql.indexOf("union all")>-1){
			return "union all";
		}
		else if(sql.indexOf("union")>-1){
			return "union";
		}		
		return null;
	}
	
	/**
	 * Splits on the whole delimiter string, not on its characters; "a union b" on "union" gives "a
	 * " and " b".
	 */
	public Vector tokenize(String input, String delimiters, boolean delimiterAsGroup)
	{
		Vector v = new Vector();
		int start = 0;
		int end = input.length();
		
		while(start < end)
		{
			int delimIdx = input.indexOf(delimiters, start);
			if(delimIdx < 0)
			{
				String tok = input.substring(start);
				v.addElement(tok);
				start = end;
			}
			else
			{
				String tok = input.substring(start, delimIdx);
				v.addElement(tok);
				// A trailing delimiter leaves no empty last token, because the loop ends once
				// start reaches the end.
				start = delimIdx + delimiters.length();
				if(delimiterAsGroup)
				{
					v.addElement(delimiters);
				}	
			}
	    }
	    return v;
	}
	 
  /**
   * Returns a DataObject representing the RBB Details for the specified rbbname.
   * The DataObject consists of ReportBuildingBlock, ReportBuildingBlockColumn, RBBColumnOptions and RBBGraphOptions rows,
   * together with the ReportConfigToRBBMapping and ReportConfigToRBBPMapping rows when reportId is given,
   * or the ReportBuildingBlockParams rows when reportId is null.
   * @param rbbname, Name of the report building block
   * @param reportId, ID of the ReportConfig
   */

  public static DataObject getDO(String rbbname,Long reportId)throws Exception{
    return getDO(rbbname, reportId, false);
  }

  /** getDO; withLinks also reads the block and the group each graph links to (LINKINGRBBTable, LINKINGRBBGTable). */
  public static DataObject getDO(String rbbname,Long reportId,boolean withLinks)throws Exception{
    LOGGER.log(Level.FINE, "Inside getDO for RBBNAME {0} & reportId {1}",new Object[]{rbbname,reportId});
    List tableNames = new ArrayList();
    List criteria = new ArrayList();
    Row row=null;

    // With a report, the name and REPORTID select the report's mapping rows; without one, the
    // block's own row.
    if(reportId!=null)
    {
      row = new Row("ReportConfigToRBBMapping");
      row.set("REPORTID",reportId);

    }
    else
    {
      row = new Row("ReportBuildingBlock");
    }
    row.set("RBBNAME",rbbname);

    criteria.add(row);
    boolean[] boolArray=null;
    // The flags line up one for one with the table list built below, so both must change together.
    if(reportId!=null){
      boolArray = new boolean[]{false,false,true,true,true,true};
    }
    else
    {
      boolArray = new boolean[]{false,true,true,true,true};
    }

    if(reportId !=null)
    {
      tableNames.add("ReportBuildingBlock");
      tableNames.add("ReportConfigToRBBMapping");
      tableNames.add("ReportConfigToRBBPMapping");
      tableNames.add("ReportBuildingBlockColumn");
      tableNames.add("RBBColumnOptions");
      tableNames.add("RBBGraphOptions");
    }
    else
    {
      tableNames.add("ReportBuildingBlock");
      tableNames.add("ReportBuildingBlockParams");
      tableNames.add("ReportBuildingBlockColumn");
      tableNames.add("RBBColumnOptions");
      tableNames.add("RBBGraphOptions");
    }

    SelectQuery sq = QueryConstructor.get(tableNames,boolArray,QueryConstructor.formCriteria(criteria));

    // Column options are ordered first, then the blocks by ORDERID.
    SortColumn sort = new SortColumn("RBBColumnOptions","ORDERID",true);
    sq.addSortColumn(sort);

    sort = new SortColumn("ReportBuildingBlock","ORDERID",true);
    sq.addSortColumn(sort);

    //if reportId is not null then the rbb's overriden in ReportConfigToRBBPMapping are filtered from the
    //associated ones in ReportConfigToRBBMapping
    if(reportId!=null){
      // Keeps the blocks the report overrides plus those with no override row (null RBBNAME from
      // the join).
      Criteria crt = new Criteria(new Column("ReportConfigToRBBPMapping","REPORTID"),reportId,QueryConstants.EQUAL);
      crt = crt.or(new Criteria (new Column("ReportConfigToRBBPMapping", "RBBNAME"), null, QueryConstants.EQUAL));
      Criteria master = sq.getCriteria().and(crt);
      sq.setCriteria(master);
    }

    if(withLinks){
      sq.addSelectColumn(new Column("LINKINGRBBGTable","*"));
      sq.addSelectColumn(new Column("LINKINGRBBTable","*"));
      // Both links are left joins under alias names, so graphs without links are still read.
      sq.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlockGroup", "LINKINGRBBGTable"), new String[] { "LINKINGRBBGNAME" }, new String[] { "RBBGNAME" }, Join.LEFT_JOIN));
      sq.addJoin(new Join(new Table("RBBGraphOptions"), new Table("ReportBuildingBlock", "LINKINGRBBTable"), new String[] { "LINKINGRBBNAME" }, new String[] { "RBBNAME" }, Join.LEFT_JOIN));
    }
    LOGGER.log(Level.FINE, "SelectQuery formed is {0} ",new Object[]{sq});
    return DataAccess.get(sq);
  }

  /** getDO for the block at that place (ReportBuildingBlock.ORDERID). */
  public static DataObject getDOFromRBBOrderId(Long orderId, Long reportId) throws Exception {
    // The block's name is looked up by its ORDERID and then read with getDO.
    Object rbbname = DataAccess.get("ReportBuildingBlock", new Criteria(new Column("ReportBuildingBlock", "ORDERID"), orderId, QueryConstants.EQUAL)).getFirstValue("ReportBuildingBlock", "RBBNAME");
    return getDO((String) rbbname, reportId);
  }

    public HashMap getCriteriaMap(Long reportId, Map subReportParams){
        // Uses the scheduled-report layout.
        return getCriteriaMap(reportId, subReportParams, true);
    }

    /**
     * Gives resourceName, criteria and reportList texts for a report's header; each keeps its
     * default text when nothing is found or reading fails.
     */
    public HashMap getCriteriaMap(Long reportId, Map subReportParams, boolean isScheduledReport){
        String resName = "All Devices";
        String criteria = "\t No Criteria";
        String reportList = "\t No Reports Selected";
        StringBuffer mailBuffer = new StringBuffer();
        StringBuffer resBuffer = new StringBuffer();
        StringBuffer reportBuffer = new StringBuffer();
        HashMap resultMap = new HashMap();
        DataObject criterias = null;
        try{
        criterias = getCriteria(reportId);
        Iterator itr = criterias.getRows("LAExpression");
        Map.Entry entry;
        HashMap exprMap = new HashMap();
        // Expressions are grouped by table, so one table's conditions are ORed together and the
        // groups ANDed.
        while(itr.hasNext()){
            Row row = (Row)itr.next();
            String tableName = (String)row.get("TABLE_NAME");
            String value = (String)row.get("VALUE");
            String comparator = (String)row.get("COMPARATOR");
            String columnName = (String)row.get("COLUMN_NAME");
            ExpressionUtil util = new ExpressionUtil(tableName,columnName,comparator,value);
            ArrayList list = (ArrayList)exprMap.get(tableName);
            if(list == null){
                list = new ArrayList();
                exprMap.put(tableName,list);
            }
            list.add(util);
        }
        Iterator iter = exprMap.entrySet().iterator();
        while(iter.hasNext()){
            entry = (Map.Entry)iter.next();
            String table = (String)entry.getKey();
            ArrayList list = (ArrayList)entry.getValue();
            for(int i=0;i<list.size();i++){
                ExpressionUtil util = (ExpressionUtil)list.get(i);
                boolean resUtil = util.isResourceUtil();
                // A scheduled report puts each group on its own line.
                if(i==0){
                	mailBuffer.append( isScheduledReport ? "\n \t (" : " \t ("); // No I18N
                }
                mailBuffer.append(util.getColumnName()).append(util.getComparator()).append(util.getValue());
                // Only resource expressions contribute to the resource name, with commas between
                // values of the same table.
                if(resUtil){
                    resBuffer.append(util.getValue());
                }
                if(i!=list.size()-1){
                    mailBuffer.append(" OR ");
                    if(resUtil){
                        resBuffer.append(",");
                    }
                }
                else{
                	mailBuffer.append(" ) AND "); // No I18N
                }
            }
        }
        // Each group ends with " ) AND "; dropping the last four characters leaves " ) " after the
        // final group.
        if(mailBuffer.length()>0){
			// delete last AND 
            mailBuffer.delete(mailBuffer.length()-4, mailBuffer.length());
        }
        
        iter = criterias.getRows("ReportBuildingBlockGroup");
        boolean firstRowProcessed = false;
        // Unscheduled reports list titles on one line after a tab, comma-separated, so this buffer
        // is never empty and the default text appears only for scheduled ones.
        if(!isScheduledReport){
	        reportBuffer.append("\t "); // No I18N
        }
	    while(iter.hasNext()){
    		Row row = (Row)iter.next();
    		if(!isScheduledReport){	
	    		if(firstRowProcessed){
	    			reportBuffer.append(", "); // No I18N
	    		}
	    		else{
	    			firstRowProcessed = true;
	    		}
    		}
    		else{
    			reportBuffer.append("\n\t"); // No I18N
    		}
    		// Titles have their ${name} placeholders filled from subReportParams.
    		reportBuffer.append(replaceString(row.get("TITLE").toString(), subReportParams));
		 }
        }
        catch(Exception dExp){
            // A failure keeps whatever was built so far.
            dExp.printStackTrace();
        }
        if(mailBuffer.length()>0){
            criteria = mailBuffer.toString();
        }
        if(resBuffer.length()>0){
            resName = resBuffer.toString();
        }
        if(reportBuffer.length()>0){
        	reportList = reportBuffer.toString();
        }
		resultMap.put("resourceName",resName);
		resultMap.put("criteria",criteria);
		resultMap.put("reportList",reportList);
	  	return resultMap;	
    }

    /**
     * Reads the report with its building-block groups and its filters' expressions.
     */
    private DataObject getCriteria(Long reportId)throws Exception{
        Row row = new Row("ReportConfig");
        row.set("REPORTID",reportId);
        List tableNames = new ArrayList();
        tableNames.add("ReportConfig");
        tableNames.add("ReportConfigToRBBGMapping");
        tableNames.add("ReportBuildingBlockGroup");
        tableNames.add("ReportConfigToFilters");
        tableNames.add("Filters");
        tableNames.add("FilterToLAExpression");
        tableNames.add("LAExpression");
        boolean[] boolArray = new boolean[]{false,false,false,true,true,true,true};
        SelectQuery sql = QueryConstructor.get(tableNames,boolArray,QueryConstructor.formCriteria(row));
        return DataAccess.get(sql);
    }
    
    /**
     * Same placeholder rule as prepareSQL, but taking values from subReportParams; an unknown name
     * is replaced by itself.
     */
    private String replaceString(String title, Map subReportParams){
        String findPattern = "\\$\\{(\\w+)\\}";
        Pattern p = Pattern.compile(findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(title);
        while(m.find()){
            String toBeReplaced = m.group(1);
            Object replacement = subReportParams.get(toBeReplaced);
            if(replacement == null){
                replacement = toBeReplaced;
            }
            m.appendReplacement(sb,replacement.toString());
        }
        m.appendTail(sb);
        title = sb.toString();
    	return title;
    }

	public static String getReportList(String reportList){
		StringTokenizer stk = new StringTokenizer(reportList,",");	
		StringBuffer finalCriteria = new StringBuffer();
		boolean firstLoop  = true ;  			
		while(stk.hasMoreTokens()){
			String token = stk.nextToken();
			if(token == null){
				continue;
			}
			token = token.trim();
			// Only items that contain "events" after their first character are kept.
			if(token.indexOf("events") <= 0){
				continue;
			}
			if(!firstLoop && token.length() > 0){
				finalCriteria.append(", ");
			}
			int end = token.indexOf("events");
			// Each item is cut just after "events": "Security based events summary" gives
			// "Security based events".
			token = token.substring(0,end+6);
			finalCriteria.append(token);
			firstLoop = false;
		}
		return finalCriteria.toString() != null?finalCriteria.toString():reportList; 
	}

	public String getEventLogReportList(String osType, String reportList, boolean isScheduled){
 		String finalCriteria = null;	    			    
		// Scheduled lists arrive one per line; here they become comma-separated before
		// getReportList splits them on commas.
		reportList = reportList.replaceAll("\n\t", ", ");
   		if("comp".equalsIgnoreCase(osType)){
			// Scheduled output puts each item on its own line, beginning with a new line;
			// otherwise the leading comma becomes a space.
			finalCriteria = isScheduled ? compReport.replaceAll(",", "\n\t") : compReport.replaceFirst(",", " "); 
		}
		else if("windows".equalsIgnoreCase(osType)){
			finalCriteria = isScheduled ? winReport.replaceAll(",", "\n\t") : winReport.replaceFirst(",", " ");
		}
		else if("unix".equalsIgnoreCase(osType)){
			finalCriteria = isScheduled ? unixReport.replaceAll(",", "\n\t") : unixReport.replaceFirst(",", " ");
		}
		else if(osType.indexOf(",") > 0){
			finalCriteria = isScheduled? winReport.replaceAll(",", "\n\t")+unixReport.replaceAll(",", "\n\t"): winReport.replaceFirst(",", " ") + unixReport.replaceFirst(",", " ");
		}
		else{
			finalCriteria = getReportList(reportList);
			// Scheduled output gets a leading ", " here.
			finalCriteria = isScheduled ? (", " + finalCriteria) : finalCriteria; 
		}
		return finalCriteria;
	}

	/** Set at start once the report filters are loaded: pseudo queries are looked for from then on. */
	public static boolean shouldCheckForPsuedoQuery = false;
	/**
	 * The warning threshold in GB, as text; the minDiskSpace system property, else "2.0", until
	 * loadFromDatabase or setMinDiscSpace replaces it.
	 */
	private static String minDiscSpace = System.getProperty("minDiskSpace", "2.0");

	/** Reads the settings kept in SystemConfigurations: the free disk space (GB) below which the collector warns. */
	public static void loadFromDatabase()
	{
		try
		{
			DataObject dobj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "minDiskSpace", QueryConstants.EQUAL));
			// An absent setting keeps the current value.
			if(!dobj.isEmpty())
			{
				minDiscSpace = (String) dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
			}
		}
		catch(Exception e)
		{
			LOGGER.log(Level.WARNING, "Unable to load the settings", e);
		}
	}

	public static String getMinDiscSpace()
	{
		return minDiscSpace;
	}

	public static void setMinDiscSpace(String value)
	{
		minDiscSpace = value;
	}

	/** Free space, in GB, of the disk that holds the product home. */
	public static String getFreeDiskSpace()
	{
		// Floating-point GB of the space usable in server.dir, or the working directory:
		// 5,368,709,120 bytes gives "5.0".
		return String.valueOf(new java.io.File(System.getProperty("server.dir", ".")).getUsableSpace() / (1024.0 * 1024 * 1024));
	}

	/** The id of the building-block group of that name; null when there is none or it cannot be read. */
	public static Long getRBBGID(String rbbgName)
	{
		try {
			DataObject dobj = DataAccess.get("ReportBuildingBlockGroup", new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName, QueryConstants.EQUAL));
			// The first matching group's id is given when several share the name.
			return dobj.isEmpty() ? null : (Long) dobj.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Cannot read the report group " + rbbgName, e);
			return null;
		}
	}

    /**
     * Sends a text message through the GSM modem on the given serial port (a device path such as
     * /dev/ttyS0), with the modem's text-mode AT commands. Gives null when the message was handed to
     * the modem, otherwise the reason it was not.
     */
    public String sendSms(String port, String toNumber, String message) {
        try (java.io.OutputStream modem = new java.io.FileOutputStream(port)) {
            // The number is sent in quotes after AT+CMGS, and the character 26 (Ctrl-Z) ends the
            // message body.
            String commands = "AT+CMGF=1\r" + "AT+CMGS=\"" + toNumber + "\"\r" + message + (char) 26;
            modem.write(commands.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            modem.flush();
            return null;
        } catch (Exception e) {
            return "Unable to send the SMS through " + port + ": " + e.getMessage();
        }
	}

    /** Sends a text message through the modem of the firewall SMS settings (SmsServerSettings); fails with the reason it was not sent. */
    public void sendSms(String toNumber, String message) throws java.io.IOException {
        String port = null;
        try {
            // The port comes from the FIREWALL row of the SMS settings; a read failure is reported
            // as IOException.
            port = (String) DataAccess.get("SmsServerSettings", new Criteria(new Column("SmsServerSettings", "TYPE"), "FIREWALL", QueryConstants.EQUAL)).getFirstValue("SmsServerSettings", "PORT");
        } catch (Exception e) {
            throw new java.io.IOException("No SMS server settings: " + e.getMessage());
        }
        // The port method signals failure by a non-null message, which becomes the exception text.
        String error = sendSms(port, toNumber, message);
        if (error != null) {
            throw new java.io.IOException(error);
        }
    }

	/** Kept for DService's call; nothing in this product reads the 7000 patch tables or time. */
	public void setFA7000PatchInfo(DataObject dobj) throws Exception
	{
	}

	/** The id range {first, last} that the collector gives its resources. */
	public Long[] getIDRangeForCollectors(Long cid) throws Exception
	{
		// Gives the admin server's answer for the collector.
		return com.adventnet.la.enterprise.AdminServerUtil.getInstance().getIDRangeForCollector(cid);
	}

	/**
	 * Set from the settings screen.
	 */
	private static String pdfRowCount;
	private static String reportSavePath;

	/** Rows a PDF report holds (the settings screen's value, also in SystemConfigurations). */
	public static void setPdfRowCount(String count)
	{
		pdfRowCount = count;
	}

	/** Where generated reports are also saved; null for nowhere. */
	public static void setReportSavePath(String path)
	{
		reportSavePath = path;
	}

	public static String getReportSavePath()
	{
		return reportSavePath;
	}

	/** The mail settings of a schedule's PDF report: its task's input variables (Default_Task_Input), by name. */
	public java.util.Properties getSchIDBasedPDFMailNotification(Long scheduleId) throws Exception
	{
		java.util.Properties props = new java.util.Properties();
		com.adventnet.persistence.DataObject inputs = com.adventnet.persistence.DataAccess.get(com.adventnet.persistence.QueryConstructor.get(
				new java.util.ArrayList(java.util.Arrays.asList("Task_Input", "Default_Task_Input")),
				new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Task_Input", "SCHEDULE_ID"), scheduleId, com.adventnet.ds.query.QueryConstants.EQUAL)));
		for (java.util.Iterator it = inputs.getRows("Default_Task_Input"); it.hasNext();)
		{
			com.adventnet.persistence.Row r = (com.adventnet.persistence.Row) it.next();
			// Values are stored as text, and a null value becomes "null".
			props.setProperty((String) r.get("VARIABLE_NAME"), String.valueOf(r.get("VARIABLE_VALUE")));
		}
		return props;
	}

	/** The cloud services by the start of their address range: end, service name and category. */
	private static final Map<Long, Object[]> cloudServices = new java.util.concurrent.ConcurrentHashMap<Long, Object[]>();

	/** Keeps (op 1) or drops (op 2) the cloud service of the address range that starts at startIp. */
	public static void addOrUpdateCloudServicesMap(Long startIp, Long endIp, String serviceName, String category, int op)
	{
		// Only op 2 removes; any other op adds or replaces the entry.
		if (op == 2) {
			cloudServices.remove(startIp);
		} else {
			cloudServices.put(startIp, new Object[]{endIp, serviceName, category});
		}
	}

	/** Reads the cloud services anew from the repository (CloudRepository). */
	public static void flushAndRePopulateCloudMemory() throws Exception
	{
		// The map is emptied first, so a failure during the read leaves it only partly filled.
		cloudServices.clear();
		for (Iterator it = DataAccess.get("CloudRepository", (Criteria) null).getRows("CloudRepository"); it.hasNext();) {
			Row r = (Row) it.next();
			// START_IP and END_IP are stored as numeric text and parsed to Long; a non-number
			// stops the reload.
			addOrUpdateCloudServicesMap(Long.valueOf((String) r.get("START_IP")), Long.valueOf((String) r.get("END_IP")), (String) r.get("SERVICE_NAME"), (String) r.get("SERVICE_CATEGORY"), 1);
		}
	}
}

/*
 * Static helpers for the firewall web client's reports, filters, schedules and device lists,
 * reading and writing persistence tables through DataAccess and DataObject rows. Creating a
 * profile builds a ReportConfig row, its group mappings and its filter links in one DataObject and
 * adds them together. It then stores a per-profile default filter of device expressions and, when
 * any filter applies, regenerates the profile's SQL through SQLGenerator; a changed filter makes
 * the other reports that use it regenerate in a background thread. Device lists start from the
 * user's UserResourceView rows and resolve to Resources rows of type Firewall. The only shared
 * state is the cached resourceAdded flag; the rest are date-string helpers, schedule checks parsed
 * from fixed positions in task text, and file copies for rebranding.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.SQLGenerator;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FwUtil
{
    /**
     * The logger variable for this class
     */
    static final Logger LOGGER = Logger.getLogger(FwUtil.class.getName());
    /**
     * Cache for isResourceAdded: once it is true no further query is made, and only
     * setResourceAdded can turn it back to false.
     */
    private static boolean resourceAdded = false;

    /** The raw search's columns by log kind: shown (right) and offered (left), by their search names. */
    public static final String[] DEFAULT_RIGHT_COLUMNS = {"Device", "Time", "Source", "User", "Protocol", "Destination", "Severity", "Rule", "Status", "VPN"};
    public static final String[] DEFAULT_LEFT_COLUMNS = {"Virus", "URL", "Message"};
    public static final String[] DEFAULT_TRAFFIC_RIGHT_COLUMNS = {"Device", "StartTime", "Source", "Destination", "Protocol", "Sent", "Received", "Duration"};
    public static final String[] DEFAULT_TRAFFIC_LEFT_COLUMNS = {"User", "Rule", "Status"};
    public static final String[] DEFAULT_PROXY_RIGHT_COLUMNS = {"Device", "Time", "Source", "AuthUser", "URL", "Category", "Status", "Bytes"};
    public static final String[] DEFAULT_PROXY_LEFT_COLUMNS = {"Destination", "Protocol", "Message"};
    public static final String[] DEFAULT_UNASSIGNED_RIGHT_COLUMNS = {"Device", "Time", "Source", "Destination", "Protocol Identifier", "Port", "Severity"};
    public static final String[] DEFAULT_UNASSIGNED_LEFT_COLUMNS = {"Message", "Status"};
	
    /**
     * Joins one tableName'value' term per value with condition. The caller puts the column and
     * operator into tableName, for example tableName "COL=" and values {"a","O'Neil"} give
     * "COL='a' OR COL='O''Neil'". A null array gives null, an empty array gives "", and a null
     * element is written as 'null'.
     */
    public static String getCriteriaValue(String tableName,String[] values,String condition)
    {
        if(values==null)
        {
            return null;
        }
        if(condition==null)
        {
            condition=" OR ";
        }
        StringBuffer sb=new StringBuffer();
        int len=values.length;
        int count=0;
        for(int i=0;i<len;i++)
        {
            count++;
            String val=values[i];
            if(val!=null)
            {
                // Doubling each single quote keeps the value inside its SQL literal.
                val=val.replace("'","''");
            }
            sb.append(tableName);
            sb.append("'");
            sb.append(val);
            sb.append("'");
            // count equals i+1 here, so the condition goes only between terms and never after the
            // last one.
            if(count<len)
            {
                sb.append(condition);
            }
        }
        return sb.toString();
    }
	
    /**
     * Adds a report profile and returns its stored REPORTID. ReportConfig, the group mapping rows
     * and the include/exclude links go in one DataAccess.add. The default device filter is then
     * added in a second add, and the profile's query is generated when it has any filter.
     */
    public static Long addProfile(ProfileCreationForm pInfo,List includeFilters,List excludeFilters,Long uId,boolean systemReport) throws DataAccessException
    {
        
        if(pInfo == null)
        {
            System.err.println("FwUtil.addProfile()  ProfileInfo is NULL ");
        }
        
        String reportName=pInfo.getSelectedReports();
        String saveReportAs=pInfo.getSaveReportAs();
        String reportType=pInfo.getReportType();
        String profileName=pInfo.getProfilename();
        DataObject doe = null;
        
        doe = DataAccess.constructDataObject();
        Row reportConfig = new Row("ReportConfig");
        // REPORTID is read before the row is stored, and the same value is given to the mapping
        // and filter rows so they point at this row within the single add. The stored id is read
        // back from doeAdded afterwards.
        reportConfig.get("REPORTID");
        reportConfig.set("USERID",uId);
        reportConfig.set("PROFILENAME",profileName);
        if(systemReport)
        {
            reportConfig.set("REPORTTYPE","SYSTEM");

        }
        else
        {
            reportConfig.set("REPORTTYPE","FIREWALL");

        }
        reportConfig.set("LANGUAGE","ENGLISH");
        reportConfig.set("DATEFORMAT","mm.dd.yy");
        reportConfig.set("THEME","abc");
        reportConfig.set("LOGO","def");//logo details
        reportConfig.set("REPORTFORMAT",reportType);
        reportConfig.set("SAVEREPORTAS",saveReportAs);
        if(pInfo.getMailIds() != null)
        {
            reportConfig.set("MAILID",pInfo.getMailIds());
        }
        
        String pattern = "MM/dd/yyyy- HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String formated = sdf.format(new java.util.Date());
        reportConfig.set("CREATED_ON",formated);
          
        // selectedReports is a comma list of group ids. "4,9" gives two ReportConfigToRBBGMapping
        // rows with RBBGID 4 and 9, and "" gives none. A token that is not a number has its stack
        // trace printed and is skipped, while the other tokens are still added.
        StringTokenizer st = new StringTokenizer(reportName,",");
        while(st.hasMoreElements())
        {
            try
            {
                Long rbbgId=Long.valueOf((String)st.nextElement());
                Row row = new Row("ReportConfigToRBBGMapping");
                row.set("REPORTID",reportConfig.get("REPORTID"));
                row.set("RBBGID",rbbgId);
                doe.addRow(row);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        
        doe.addRow(reportConfig);

        if(includeFilters !=  null)
        {
            addRcToFiltersRow(includeFilters,reportConfig.get("REPORTID"),doe,"Include");
        }

        if(excludeFilters != null)
        {
            addRcToFiltersRow(excludeFilters,reportConfig.get("REPORTID"),doe,"Exclude");
        }
        
        // The stored DataObject returned by add carries the generated REPORTID, which the default
        // filter and the query generation below need.
        DataObject doeAdded=DataAccess.add(doe);
        Long reportId =(Long)doeAdded.getFirstValue("ReportConfig","REPORTID");
        // The default filter rows are built and added by handleDefaultFilters itself, after the
        // report exists. It returns true only when the form carries device names.
        boolean filterAdded=handleDefaultFilters(pInfo,doe,reportId,false);

        // A profile with no include, exclude or default filter gets no generated query here.
        if((includeFilters != null && includeFilters.size()!=0)||(excludeFilters != null && excludeFilters.size()!=0) || filterAdded ==true)
        {
            generateProfileSpecificQuery(reportId);
        }
        
        return reportId;
    }

    /**
     * A report profile from the report tab's parameters: profName, rptType (format),
     * selectedRpts (group ids), resId (device ids), emailId, selectedFilters (applied as include
     * filters), userId; subject, note and reporttype are set on the profile after it is added.
     */
    public static Long addProfile(HashMap<String, String> p) throws DataAccessException
    {
        ProfileCreationForm form = new ProfileCreationForm();
        form.setProfilename(p.get("profName"));
        form.setReportType(p.get("rptType"));
        form.setSaveReportAs(p.get("profName"));
        // A null selectedRpts becomes "" because the other addProfile tokenizes this value and a
        // StringTokenizer over null would throw.
        form.setSelectedReports(p.get("selectedRpts") == null ? "" : p.get("selectedRpts"));
        form.setMailIds(p.get("emailId"));
        // resId "3,7" becomes the device names {"3","7"}, which handleDefaultFilters turns into
        // two RESOURCEID = expressions of the profile's default filter.
        if (p.get("resId") != null && p.get("resId").length() > 0) form.setFirewallName(p.get("resId").split(","));
        String filters = p.get("selectedFilters");
        // Filter names are split on commas and linked as Include filters. A missing or empty value
        // passes null, so no include links are written.
        List include = (filters == null || filters.length() == 0) ? null : Arrays.asList(filters.split(","));
        // A missing userId stores a null USERID; a value that is not a number throws
        // NumberFormatException before anything is added.
        Long reportId = addProfile(form, include, null, p.get("userId") == null ? null : Long.valueOf(p.get("userId")), false);
        // The profile is read back and updated in a second write because SUBJECT and NOTE are not
        // carried by the form.
        DataObject doo = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL));
        Row row = doo.getFirstRow("ReportConfig");
        row.set("SUBJECT", p.get("subject"));
        row.set("NOTE", p.get("note"));
        // When present, reporttype replaces the FIREWALL type that addProfile set.
        if (p.get("reporttype") != null) row.set("REPORTTYPE", p.get("reporttype"));
        doo.updateRow(row);
        DataAccess.update(doo);
        return reportId;
    }

    /** After a filter changed or went: the query of every report that used it (other than reportId) is made again, in a thread. */
    public static void regenerateQuery(DataObject obj, Long reportId, String filterName) throws DataAccessException
    {
        // When obj holds no ReportConfigToFilters rows, nothing is regenerated and no thread is
        // started.
        if (obj.size("ReportConfigToFilters") > 0)
        {
            startRegenerateThread(obj, reportId, filterName);
        }
    }

    // Parallel thread
	static void startRegenerateThread(DataObject obj, Long reportId, String filterName) throws DataAccessException {
		Iterator iter = obj.getRows("ReportConfigToFilters");
		// The thread gets the filter name, an iterator over obj's link rows, the report id and the
		// text "RBBGenerator". start returns at once, so the caller is not told when the work ends
		// or whether it fails.
		Thread t = new FwUtilClosure(filterName, iter, reportId, "RBBGenerator");
   	   	t.start();
   	}
	
    // To handle a modified profile
    static void handleFilterChange(String filterName,Long rId) throws DataAccessException 
    {
		// Reads every report link to filterName so that the reports sharing this filter can be
		// regenerated after rId.
		SelectQuery query = new SelectQueryImpl (new Table ("ReportConfigToFilters"));
		query.addSelectColumn(new Column("ReportConfigToFilters", "*"));
		Criteria crt= new Criteria(new Column("ReportConfigToFilters","FILTERNAME"),filterName, QueryConstants.EQUAL);
		query.setCriteria(crt);
		DataObject obj = DataAccess.get(query);
		if(obj == null)
		{
			return;
		}
		int size = obj.size("ReportConfigToFilters");
		// rId is regenerated in the calling thread, even when no link rows were found; the other
		// reports follow in the background thread.
		generateProfileSpecificQuery(rId);

		if(size > 0){
	        // To regenerate the report for all other profiles using the updated filter
			startRegenerateThread(obj, rId, filterName);
		}
    }
    
    public static void generateProfileSpecificQuery(Long rId)
    {
        if (rId == null)
            return;
        LOGGER.log(Level.FINER, " Regenerating Report For={0}", rId);
        HashMap map = new HashMap();
        // SQLGenerator takes the report id as an int, so ids must fit in an int. An empty
        // parameter map is passed.
        SQLGenerator sqlGen = new SQLGenerator((int)rId.longValue(), map);
        sqlGen.generate();
        return;
    }    
    
    /**
     * Writes the profile's default filter, named profileName + "_Default_Filter" (profile "Weekly"
     * gives "Weekly_Default_Filter"). It has one LAExpression RESOURCEID = id per device, an
     * Include link to the report and a ReportConfigToDF link, all in one add. It returns false and
     * writes nothing when the form has no device names.
     */
    public static boolean handleDefaultFilters(ProfileCreationForm pInfo,DataObject obj,Object reportId,boolean delete) throws DataAccessException
    {
        boolean addFilterRow=false;
        String profileName=pInfo.getProfilename();
        String defaultFilterName=new StringBuffer().append(profileName).append("_Default_Filter").toString();
        // On edit, the old ReportConfigToDF rows for this name are removed first; a failure is
        // only printed and the new rows are still added.
        if(delete)
        {
            try
            {
                Criteria crt=new Criteria(new Column("ReportConfigToDF","FILTERNAME"),defaultFilterName,QueryConstants.EQUAL);
                DataAccess.delete(crt);
            }catch(DataAccessException dExp){
                dExp.printStackTrace();
            }
        }
        String[] fws=pInfo.getFirewallName();
        if(fws==null){
                return false;
        }
        DataObject doo=DataAccess.constructDataObject();
        List fwsList= Arrays.asList(fws);
        int size=fwsList.size();
        //create filters
        Row filter=new Row("Filters");
        filter.set("FILTERNAME",defaultFilterName);
        doo.addRow(filter);
        for(int i=0;i<size;i++)
        {
            Row exp=new Row("LAExpression");
            exp.set("TABLE_NAME","Resources");
            exp.set("COLUMN_NAME","RESOURCEID");
            exp.set("COMPARATOR","=");
            exp.set("VALUE",(String)fwsList.get(i));
            doo.addRow(exp);
            
            //map Filter to expression
            Row f2LaExp=new Row("FilterToLAExpression");
            // EXP_ID is read before the expression is stored, so the link row carries the same
            // value within this add.
            f2LaExp.set("EXP_ID",exp.get("EXP_ID"));
            f2LaExp.set("FILTERNAME",defaultFilterName);
            doo.addRow(f2LaExp);
        }
        
        //map report to filters
        Row rcToFilter=new Row("ReportConfigToFilters");
        rcToFilter.set("FILTERNAME",defaultFilterName);
        rcToFilter.set("REPORTID",reportId);
        rcToFilter.set("TYPE","Include");
        doo.addRow(rcToFilter);
        
        //map report to default filter
        Row rcToDefaultFilter=new Row("ReportConfigToDF");
        rcToDefaultFilter.set("FILTERNAME",defaultFilterName);
        rcToDefaultFilter.set("REPORTID",reportId);
        doo.addRow(rcToDefaultFilter);
        DataAccess.add(doo);
        return true;
    }
    
    /**
     * Adds one ReportConfigToFilters row per filter name with the given TYPE. The list must hold
     * Strings because each entry is cast.
     */
    private static void addRcToFiltersRow(List filtersList,Object reportID,DataObject doe,String type) throws DataAccessException
    {
            int size=filtersList.size();
            if(size==0)
            {
                return;
            }
            for(int i=0;i<size;i++)
            {
                    String filterName=(String)filtersList.get(i);
                    Row r=new Row("ReportConfigToFilters");
                    r.set("REPORTID",reportID);
                    r.set("FILTERNAME",filterName);
                    r.set("TYPE",type);
                    doe.addRow(r);
            }
    }
    
    /**
     * Collects EXP_ID from each Filters row with this name. A null name gives null, and a name
     * with no rows gives an empty list.
     */
    private static List getFilterID(String filterName) throws DataAccessException
    {
            if(filterName==null)
            {
                return null;
            }
            List ids=new ArrayList();
            Table table=new Table("Filters");
            Column col=new Column("Filters","*");
            Criteria crt=new Criteria(new Column("Filters","FILTERNAME"),filterName,QueryConstants.EQUAL);
            SelectQueryImpl sql=new SelectQueryImpl(table);
            sql.addSelectColumn(col);
            sql.setCriteria(crt);
            DataObject doo=DataAccess.get(sql);
            Iterator itr=doo.getRows("Filters");
            while(itr.hasNext())
            {
                    Row r=(Row)itr.next();
                    Long id=(Long)r.get("EXP_ID");
                    ids.add(id);
            }
            return ids;
    }
    
    /**
     * Both lists hold FilterCreationForm objects. All rows for the include and exclude filters are
     * written in a single add.
     */
    public static void addFilters(List includeFilters,List excludeFilters,Long uId) throws DataAccessException
    {
            DataObject doe=DataAccess.constructDataObject();
            if(includeFilters!=null)
            {
                addFilter(includeFilters,"include",doe,uId);
            }
            if(excludeFilters!=null)
            {
                addFilter(excludeFilters,"exclude",doe,uId);
            }
            DataAccess.add(doe);
    }
    
    /**
     * Writes one LAExpression per value, each linked to filterName. For example {"http","ftp"} on
     * Protocols.PROTOCOL_NAME with "=" gives two expressions, PROTOCOL_NAME = http and
     * PROTOCOL_NAME = ftp. An empty array writes nothing.
     */
    private static void populate(DataObject doe,String[] criteria,String tableName,String columnName,String filterName,String comparator) throws DataAccessException
    {
        int len=criteria.length;
        for(int i=0;i<len;i++)
        {
            Row expression=new Row("LAExpression");
            expression.set("TABLE_NAME",tableName);
            expression.set("COLUMN_NAME",columnName);
            expression.set("COMPARATOR",comparator);
            expression.set("VALUE",criteria[i]);
            doe.addRow(expression);
            
            Row filters=new Row("FilterToLAExpression");
            filters.set("FILTERNAME",filterName);
            filters.set("EXP_ID",expression.get("EXP_ID"));
            doe.addRow(filters);
        }
    }
    
    /**
     * Turns each form into expressions for protocols, internal hosts, external hosts, priorities,
     * users, days and a time window. It then adds a Filters row and a UserToFilters row for the
     * user. Only the lowercase "include" gives "=" and BW; any other type gives "!=" and NBW and
     * is stored as Exclude.
     */
    private static void addFilter(List filtersList,String type,DataObject doe,Long uId) throws DataAccessException
    {
            int size=filtersList.size();
            for(int i=0;i<size;i++)
            {
                FilterCreationForm fcForm=(FilterCreationForm)filtersList.get(i);
                String filterName=fcForm.getFilterName();
                String[] selectedProtocols=fcForm.getSelectedView();
                if(selectedProtocols!=null)
                {
                        String comp=null;
                        if("include".equals(type))
                        {
                                comp="=";
                        }
                        else
                        {
                                comp="!=";
                        }
                        populate(doe,selectedProtocols,"Protocols","PROTOCOL_NAME",filterName,comp);
                }
                String hosts[] = fcForm.getCriteriaOptions();
                if(hosts != null)
                {
					String comp = "";
                    if("include".equals(type))
                    {
                        comp = "=";
                    }
                    else
                    {
                        comp = "!=";
                    }
                    populate(doe,hosts,"InternalHosts","INHOST_NAME",filterName,comp);
				}
                String destHosts[] = fcForm.getDestinationCriteria();
                if(destHosts != null)
                {
                    populate(doe,destHosts,"ExternalHosts","EXTHOST_NAME",filterName,"include".equals(type) ? "=" : "!=");
                }
                String[] selectedEvents=fcForm.getSelectedEventList();
                if(selectedEvents!=null)
                {
                    String comp="";
                    if("include".equals(type))
                    {
						comp="=";
                    }
                    else
                    {
                        comp="!=";
                    }
                    populate(doe,selectedEvents,"Priorities","PRIORITY_NAME",filterName,comp);
				}
				String[] usersSelected=fcForm.getUserSelected();
				
                if(usersSelected != null)
				{
					String comp="";
					if("include".equals(type))
					{
						comp="=";
					}
					else
					{
						comp="!=";
					}
					populate(doe,usersSelected,"AuthUsers","USERNAME",filterName,comp);
				}
                String[] days=fcForm.getDays();
                String comp="";
                if(days != null)
                {
                    
                    if("include".equals(type))
                    {
                            comp="=";
                    }
                    else
                    {
                            comp="!=";
                    }
                    populate(doe,days,"Days","DAY",filterName,comp);
                }
                
                
                String frmHour=fcForm.getFromHour();
                String fromMin=fcForm.getFromMinutes();
                String toHour=fcForm.getToHour();
                String toMin=fcForm.getToMinutes();
                // The time window is written only when all four parts are present; if any one is
                // null, no time expression is added.
                if((frmHour!=null) && (fromMin!=null) && (toMin!=null) && (toHour!=null))
                {
                    Row expression=new Row("LAExpression");
                    expression.set("TABLE_NAME","Time");
                    expression.set("COLUMN_NAME","HOUR_LONG");
                    if("include".equals(type))
                    {
                        expression.set("COMPARATOR","BW");
                    }
                    else
                    {
                        expression.set("COMPARATOR","NBW");
                    }
                    // The parts are used as given, so from 9:30 to 17:00 gives "(9:30,17:00)" with
                    // no padding.
                    String temp=new StringBuffer("(").append(frmHour).append(":").append(fromMin).append(",").append(toHour).append(":").append(toMin).append(")").toString();
                    expression.set("VALUE",temp);
                    
                    Row fToLa=new Row("FilterToLAExpression");
                    fToLa.set("EXP_ID",expression.get("EXP_ID"));
                    fToLa.set("FILTERNAME",filterName);
                    doe.addRow(fToLa);
                    
                    doe.addRow(expression);
                }
                
                Row filters=new Row("Filters");
                filters.set("FILTERNAME",filterName);
                doe.addRow(filters);
                
                Row rr=new Row("UserToFilters");
                rr.set("USERID",uId);
                rr.set("FILTERNAME",filterName);
                if("include".equals(type))
                {
                    rr.set("TYPE","Include");
                }
                else
                {
                    rr.set("TYPE","Exclude");
                }
                doe.addRow(rr);
                // The form is cleared after its values are in the rows, so a caller reading the
                // form afterwards sees the reset state.
                fcForm.reset();
            }
    }
    
    /**
     * For MailServerSettings the userId is ignored and the rows of TYPE FIREWALL are returned,
     * with errors printed and null returned. Any other table is read by its USERID column. Null is
     * returned when the result holds no table.
     */
    public static DataObject getDO(Long userId,String tableName) throws DataAccessException
    {
        DataObject doo=null;
        if("MailServerSettings".equals(tableName))
        {
            try
            {
                Table table=new Table("MailServerSettings");
                SelectQuery sql=new SelectQueryImpl(table);
                Column col=new Column("MailServerSettings","*");
                Criteria crt=new Criteria(new Column("MailServerSettings","TYPE"),"FIREWALL",QueryConstants.EQUAL);
                sql.addSelectColumn(col);
                sql.setCriteria(crt);
                doo=DataAccess.get(sql);
                if(doo.getTableNames().size()>0)
                {
                    return doo;
                }
                else
                {
                    return null;
                }
            }catch(DataAccessException dExp){
                dExp.printStackTrace();
                return null;
            }
        }
        Table table=new Table(tableName);
        SelectQueryImpl sql=new SelectQueryImpl(table);
        Criteria crt=new Criteria(new Column(tableName,"USERID"),userId,QueryConstants.EQUAL);
        Column col=new Column(tableName,"*");
        sql.addSelectColumn(col);
        sql.setCriteria(crt);
        doo=DataAccess.get(sql);
        if(doo.getTableNames().size()>0)
        {
            return doo;
        }
        else
        {
            return null;
        }
    }

    /**
     * Map of SmtpServer, SmtpServerPort and, when set, uName, pWord and AUTH_ON_EVERY_LOGIN from
     * the first FIREWALL mail settings row. It is null when there is no such row or the read
     * fails.
     */
    public static Map getMailAttributes(Long userId) throws DataAccessException
    {
        Map settings = null;        
        try
        {
            Criteria crt=new Criteria(new Column("MailServerSettings","TYPE"),"FIREWALL",QueryConstants.EQUAL);
            SelectQuery sql=new SelectQueryImpl(new Table("MailServerSettings"));
            Column col=new Column("MailServerSettings","*");
            sql.addSelectColumn(col);
            sql.setCriteria(crt);
            DataObject doo=DataAccess.get(sql);
            if(doo.containsTable("MailServerSettings"))
            {
                settings=new Hashtable();
                Row mailSettings=doo.getFirstRow("MailServerSettings");
                settings=new Hashtable();
                settings.put("SmtpServer",(String)mailSettings.get("SMTPSERVER"));
                // The port is stored as text; a missing port becomes the string "null".
                settings.put("SmtpServerPort",""+mailSettings.get("SMTPSERVERPORT"));
                // Hashtable refuses null values, hence the checks on the optional columns.
                if(mailSettings.get("USERNAME")!=null)
                    settings.put("uName",(String)mailSettings.get("USERNAME"));
                if(mailSettings.get("PASSWORD")!=null)
                    settings.put("pWord",(String)mailSettings.get("PASSWORD"));
                if(mailSettings.get("AUTH_ON_EVERY_LOGIN")!=null)
                    settings.put("AUTH_ON_EVERY_LOGIN",(String)mailSettings.get("AUTH_ON_EVERY_LOGIN"));
                
            }
        }catch(DataAccessException dae)
        {
            dae.printStackTrace();
        }
        return settings;
    }

    /**
     * Host, Use_Anonymous and, only when both are set, uName and pWord from the user's first
     * FtpSettings row.
     */
    public static Map getFtpAttributes(Long userId) throws DataAccessException
	{
		Map settings=null;
		Table table=new Table("FtpSettings");
		SelectQueryImpl sql=new SelectQueryImpl(table);
		Criteria crt=new Criteria(new Column("FtpSettings","USERID"),userId,QueryConstants.EQUAL);
		Column col=new Column("FtpSettings","*");
		sql.addSelectColumn(col);
		sql.setCriteria(crt);
		DataObject doo=DataAccess.get(sql);
        Row ftpSettings=null;
		try
		{
			ftpSettings=doo.getFirstRow("FtpSettings");
            settings=new Hashtable();
			settings.put("Host",(String)ftpSettings.get("HOSTNAME"));
			settings.put("Use_Anonymous",(String)ftpSettings.get("USE_ANONYMOUS"));

			String uName=(String)ftpSettings.get("USERNAME");
			String pWord=(String)ftpSettings.get("PASSWORD");
			// The name and password are put together or not at all, so a map never holds one
			// without the other.
			if((uName!=null)&&(pWord!=null))
			{
				settings.put("uName",(String)ftpSettings.get("USERNAME"));
				settings.put("pWord",(String)ftpSettings.get("PASSWORD"));
			}
        }catch(DataAccessException dae)
		{
            dae.printStackTrace();
        }
		return settings;
    }

    public static Map getStatus() throws DataAccessException
    {
        // The first query reads every collector, including those with no firewall mapped, so each
        // one still gets a status entry.
        Table sysTable=new Table("SyslogCollectors");
        Column col=new Column("SyslogCollectors","*");
        
        SelectQueryImpl sql=new SelectQueryImpl(sysTable);
        sql.addSelectColumn(col);
        
        DataObject sysLogServerDetailsDO=DataAccess.get(sql);
        
        Table fw=new Table("Firewalls");
        Table sys_fw=new Table("SyslogCollectorToFWMap");
        String[] colNames_1={"SYSLOGCOLLECTOR_ID"};
        String[] colNames_2={"RID"};
        String[] colNames_3={"FW_ID"};
        Column col_fw=new Column("Firewalls","*");
        Column col_map=new Column("SyslogCollectorToFWMap","*");
        // The map table is joined to its collector on SYSLOGCOLLECTOR_ID, and its RID column to
        // Firewalls.FW_ID.
        Join j1 = new Join(sys_fw,sysTable,colNames_1,colNames_1,Join.INNER_JOIN);
        Join j2 = new Join(sys_fw,fw,colNames_2,colNames_3,Join.INNER_JOIN);
        
        SelectQueryImpl sqlSysFw=new SelectQueryImpl(sys_fw);
        sqlSysFw.addSelectColumn(col);
        sqlSysFw.addSelectColumn(col_fw);
        sqlSysFw.addSelectColumn(col_map);
        
        sqlSysFw.addJoin(j1);
        sqlSysFw.addJoin(j2);
        DataObject sysToFwDO=DataAccess.get(sqlSysFw);
        return processDo(sysLogServerDetailsDO,sysToFwDO);
    }

/*
 * This method returns a map with the syslog server name+port as the key and a List holding
 * the server status followed by the firewalls configured with that syslog server.
 */
    
    private static Map processDo(DataObject sysDo,DataObject sysToFw) throws DataAccessException
    {
        if(sysToFw == null)
        {
            return null;
        }
        // LinkedHashMap keeps the collectors in the order they were read. Keys look like "srv1 @
        // Port 514", each with a list of [status, FwBean...].
        Map status = new LinkedHashMap();
        Iterator itr = sysDo.getRows("SyslogCollectors");
        while(itr.hasNext())
        {
            List rList = new ArrayList();
            
            Row r = (Row)itr.next();
            Long sysId = (Long)r.get("SYSLOGCOLLECTOR_ID");
            String sysName = (String)r.get("SYSLOGSERVERNAME");
            Long port=(Long) r.get("PORT");
            
            String sysStatus = (String)r.get("STATUS");
            
            rList.add(sysStatus); 
            // A collector with no port gets no entry, so the firewalls mapped to it are dropped
            // below when their key is not found.
            if(port != null)
            {
                status.put(sysName+" @ Port "+port,rList);
            }		
        }
        
        if(sysToFw != null)
        {
            // Each element is read as one collector with one firewall, and that firewall is
            // appended to the list under the collector's key.
            List dos = ((WritableDataObject)sysToFw).getDataObjects();
            int size=dos.size();
            for(int i=0;i<size;i++)
            {
                DataObject temp = (DataObject)dos.get(i);
                
                String sysName=(String) temp.getFirstValue("SyslogCollectors","SYSLOGSERVERNAME");
                Long port=(Long) temp.getFirstValue("SyslogCollectors","PORT");
                String key=sysName+" @ Port "+port;
                String fwName=(String) temp.getFirstValue("Firewalls","FW_NAME");
                String fwType = (String) temp.getFirstValue("Firewalls","LOG_FORMAT");
                FwBean fwBean=new FwBean(fwName,fwType);
                
                List rList=(List)status.get(key);
                
                if(rList!=null)
                {
                    rList.add(fwBean);
                    
                }
                
            }
            return status;
        }    
        return status;
    }

    public static List getProtocolGroupNames()
    {
        List toReturn=null;
        try
        {
            Table table=new Table("ProtocolGroups");
            SelectQueryImpl sql=new SelectQueryImpl(table);
            Column colPG=new Column("ProtocolGroups","*");
            sql.addSelectColumn(colPG);
            
            DataObject doo=DataAccess.get(sql);
            toReturn=new ArrayList();
            Iterator itr=doo.getRows("ProtocolGroups");
            while(itr.hasNext())
            {
                Row temp=(Row)itr.next();
                String pgName=(String)temp.get("PROTOCOL_GROUP");
                toReturn.add(pgName);
            }
        }catch(DataAccessException dExp){}
        // Returns null, not an empty list, when there are no groups or the read fails; the read
        // failure is swallowed without a trace.
        return (toReturn!=null && toReturn.size()>0)?toReturn:null;
    }

       /**
        * Any failure, including a group that is not found, is printed and gives "".
        */
       public static String getGroupDesc(String groupName)
       {
            try
            {
                Criteria crt=new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"),groupName,QueryConstants.EQUAL);
                SelectQuery query=new SelectQueryImpl(new Table("ProtocolGroups"));
                query.addSelectColumn(new Column("ProtocolGroups", "*"));
                query.setCriteria(crt);
                DataObject obj=DataAccess.get(query);
                Row row=obj.getRow("ProtocolGroups");
                return (String)row.get("DESCRIPTION");
            }catch(Exception ee){
                ee.printStackTrace();
            }
            return "";
       }


    public static List fetchProtocols(String groupName) throws DataAccessException
    {
        List protocols=new ArrayList();
        Table proto=new Table("Protocols");
        Table pGroup=new Table("ProtocolGroups");
        
        SelectQueryImpl sql=new SelectQueryImpl(pGroup);
        
        Column protoColumns=new Column("Protocols","*");
        Column pgColumns=new Column("ProtocolGroups","*");
        
        String[] cols={"PG_ID"};
        String[] colNames={"PROTOCOL_GROUP"};
        // ProtocolGroups.PG_ID is joined to Protocols.PROTOCOL_GROUP, so that column holds a group
        // id, the value updateProtocols writes.
        Join j=new Join(pGroup,proto,cols,colNames,Join.INNER_JOIN);
        Criteria crt=new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"),groupName,QueryConstants.EQUAL);
        sql.addSelectColumn(protoColumns);
        sql.addSelectColumn(pgColumns);
        sql.addJoin(j);
        sql.setCriteria(crt);
        
        DataObject doo=DataAccess.get(sql);
        if(doo.getTableNames().size()>0)
        {
            Iterator itr=doo.getRows("Protocols");
            while(itr.hasNext())
            {
                Row r=(Row)itr.next();
                protocols.add((String)r.get("PROTOCOL_NAME"));
                
            }
            return protocols;
        }
        // An unknown group gives an empty list, not null.
        return protocols;
    }



/**
 * @return a map of at most seven firewall report tasks due today, keyed by task name; each value is a list of
 * the schedule's ADMINSTATUS, the profile name, the task TYPE (Once, Monthly, Weekly etc..), the task DETAILS
 * and the REPORTID, read from the tables TaskDetails, ReportConfig, Schedule and TaskToScheduleMap
 */
	
	public static Map getScheduledReportDetails() throws DataAccessException
	{
		Table t=new Table("TaskDetails");
		SelectQueryImpl sql=new SelectQueryImpl(t);
		
		sql.addSelectColumn(new Column("TaskDetails","*"));
		sql.addSelectColumn(new Column("ReportConfig","*"));
		sql.addSelectColumn(new Column("Schedule","*"));
		sql.addSelectColumn(new Column("TaskToScheduleMap","*"));
		
		
		String[] col={"REPORTID"};
		String[] cols1={"TASKNAME"};
		String[] cols2={"SCHEDULENAME"};
		
		Join j=new Join("TaskDetails","ReportConfig",col,col,Join.INNER_JOIN);
		
		Join j1=new Join("TaskDetails","TaskToScheduleMap",cols1,cols1,Join.INNER_JOIN);
		
		Join j2=new Join("TaskToScheduleMap","Schedule",cols2,cols2,Join.INNER_JOIN);
		
		sql.addJoin(j);
		sql.addJoin(j1);
		sql.addJoin(j2);
		
		Criteria rptCrt=new Criteria(new Column("ReportConfig","REPORTTYPE"),"FIREWALL",QueryConstants.EQUAL);
		
		sql.setCriteria(rptCrt);
		// Grouped by TASKNAME, so each task is read once.
		sql.addGroupByColumn(new Column("TaskDetails","TASKNAME"));
		
		Range range=new Range(0,7);
				
		DataObject doo=DataAccess.get(sql);
		LinkedHashMap map=new LinkedHashMap();	
		List doos=((WritableDataObject)doo).getDataObjects();
		int size=doos.size();

		// The limit counts only tasks that validate accepts; tasks not due today are skipped
		// without using a slot.
		for(int i=0;(i<size) && (map.size()!=7);i++)
		{	
			DataObject frmList=(DataObject)doos.get(i);
			List datas=new ArrayList();
			Row taskRow=frmList.getFirstRow("TaskDetails");
			String taskName=(String)taskRow.get("TASKNAME");
			String type=(String)taskRow.get("TYPE");
			String schDetails=(String)taskRow.get("DETAILS");
			
			if(validate(type,schDetails))
			{
				Row rptRow=frmList.getFirstRow("ReportConfig");
				String profileName=(String)rptRow.get("PROFILENAME");
				Long rptId=(Long)rptRow.get("REPORTID");

				Row schRow=frmList.getFirstRow("Schedule");
				String status=(String)schRow.get("ADMINSTATUS");
				datas.add(status);
				datas.add(profileName);
				datas.add(type);
				datas.add(schDetails);
				datas.add(rptId);
				map.put(taskName,datas);
				
			}
		}
		return map;
		
	}
	
	/**
	 * @param details 
	 * @return true or false depending on the condition obtained by doing the parsing with the details column in the Task Details Row 
	 */
	
	private static boolean validate(String type,String details )
	{
		String time = null; 
		String date = null;
		String daysAlone = null;
		String chosenDay = null;
		String chosenWeekDay = null;
		String monthsAlone = null;
		boolean toReturn=false;		
		
		
		if(type.equals("Hourly"))
		{
			toReturn=true;
			return toReturn;
		}
		
		
		else if(type.equals("Daily"))
		{
			
		time = details.substring(17,25);
		date = details.substring(5,15);
		String onCheck=details.substring(26,28);
			LOGGER.log(Level.FINER, "FwUtil: validate ---> onCheck is ----->  {0}"  ,  onCheck);  
		// "on" keeps the task to weekdays; any other flag makes a Daily task due every day.
		if(onCheck.equals("on"))
		{
			String day=getDay();
			if("Sat".equals(day) || "Sun".equals(day))
			{
				toReturn=false;
			}
			else
			{
				
				toReturn=true;
			}	
		}
		else 
		{
			toReturn=true;
		}
		}
		
		
		else if(type.equals("Weekly"))
		{
		time = details.substring(3,11);
		daysAlone = details.substring(15);
		String day=getDay();
		// The day text from offset 15 is split on commas; a token is a match when it starts with
		// today's short name, so "Mon" matches a "Monday" token.
		StringTokenizer stk=new StringTokenizer(daysAlone,",");
		while(stk.hasMoreTokens())
		{
			
			String tok=stk.nextToken();
			if(tok.startsWith(day))
			{
				toReturn=true;
				break;
			}
			
			
		}
		}
		
		
		else if(type.equals("Monthly"))
		{
			time = details.substring(3,11);
			String da=details.substring(18,21);
			// if On is clicked or Day is clicked
			if(da.equals("Day"))
			{			
					monthsAlone = details.substring(28);
							chosenDay = details.substring(22,24);
							String day=String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
						// Today's day number is matched with or without padding: on the 5th, a
						// chosen value of "5 ", " 5" or "05" matches.
						if(chosenDay.trim().equals(day) || chosenDay.equals(getDoubleDigit(day)))
						{
							toReturn=true;
						}
					
						
			}
			else
			{
				// The weekday is taken from two characters after the first "y" up to the first
				// "of", trimmed, and matches when it starts with today's short name.
				int inx = details.indexOf("of");
				monthsAlone = details.substring(inx+3);
				
				int inx1= details.indexOf("y") + 2;
				chosenWeekDay = details.substring(inx1,inx).trim();
				Calendar cal =Calendar.getInstance();
						
				if(chosenWeekDay.startsWith(getDay()))
					toReturn=true;
				
				
			}
		}
		
		
		else if(type.equals("Once"))
		{
			time = details.substring(15,23);
		date = details.substring(3,13);
		String format="MM/dd/yyyy";
		SimpleDateFormat sf=new SimpleDateFormat(format);
		// The date at offsets 3..13 must equal today's date as MM/dd/yyyy.
		String formatedDay=sf.format(new Date());
		if(formatedDay.equals(date))
		{
			toReturn=true;
		}
		}
		
		
		return toReturn;
	}
	
	/**
	 * @return the day which is in the abbreviated form as in Mon,Tue,Wed,Thu,Fri,Sat etc..
	 */
	
	private static String getDay()
	{
		// The short day name comes from the default locale, so in another locale the name the
		// schedule checks compare against changes.
		SimpleDateFormat sf=new SimpleDateFormat("EEE, MMM d, ''yy");
		String formatedDay=sf.format(new Date());
		return formatedDay.substring(0,3);
	}

	//return time using gregorian calender

	public static String getHour(int value)
	{
		// Now shifted by value hours, as "yyyy-MM-dd HH". At 00:30 a value of -1 gives the
		// previous day with hour "23", and the month and year roll over as needed.
		GregorianCalendar cal =new GregorianCalendar();
		cal.add(Calendar.HOUR_OF_DAY,value);
		String year= String.valueOf(cal.get(Calendar.YEAR));
		String month=getDoubleDigit(String.valueOf(cal.get(Calendar.MONTH)+ 1 ));
		String day=getDoubleDigit(String.valueOf(cal.get(Calendar.DATE)));
		String hour=getDoubleDigit(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));

		return ( year + "-" + month + "-" + day + " " + hour );

	}

	public static String getDay(int value)
	{
		// Now shifted by value days, as "yyyy-MM-dd"; month and day are padded to two digits.
		GregorianCalendar cal =new GregorianCalendar();
		cal.add(Calendar.DATE,value);
		String year= String.valueOf(cal.get(Calendar.YEAR));
		String month=getDoubleDigit(String.valueOf(cal.get(Calendar.MONTH)+ 1 ));
		String day=getDoubleDigit(String.valueOf(cal.get(Calendar.DATE)));

		return ( year + "-" + month+ "-" + day );

	}

	public static String getMonth(int value)
	{
		// Now shifted by value months, as "yyyy-MM"; Calendar months count from 0, hence the +1.
		GregorianCalendar cal =new GregorianCalendar();
		cal.add(Calendar.MONTH,value);
		String year= String.valueOf(cal.get(Calendar.YEAR));
		String month=getDoubleDigit( String.valueOf( cal.get(Calendar.MONTH) + 1 ) );

		return ( year + "-" + month );

	}

	public static String getHourOfDay(int value)
	{
		GregorianCalendar cal =new GregorianCalendar();
		// Only the hour is returned, padded, so -1 at 00:30 gives "23" with no day.
		cal.add(Calendar.HOUR_OF_DAY,value);
		return getDoubleDigit(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));

	}

	public static String getTime( int timeConstant , int sumConstant , String format )
	{
		GregorianCalendar cal =new GregorianCalendar();
		// timeConstant is a Calendar field such as Calendar.DATE, and sumConstant is the signed
		// amount added to it.
		cal.add( timeConstant , sumConstant );
		SimpleDateFormat dateFormat = new SimpleDateFormat( format );

		return dateFormat.format( cal.getTime() );
	}

	public static String getShortTime( int timeConstant , int sumConstant )
	{
		GregorianCalendar cal =new GregorianCalendar();
		cal.add( timeConstant , sumConstant );

		// Returns the same field after the shift, unpadded. For Calendar.MONTH the value counts
		// from 0.
		return String.valueOf( cal.get(timeConstant) );
	}	

	/**
	 * Pads only one-character text: "7" gives "07", while "12" and "" come back unchanged; null
	 * throws.
	 */
	private static String getDoubleDigit(String time)
	{	
		
		if(time.length()==1)
			return "0"+time;
		else
			return time;
	}

	public static boolean isResourceAdded()
	{
		// Until a Resources row has been seen, every call queries again; a failure is printed and
		// leaves the flag false.
		if(!resourceAdded)
		{
			try
			{
				Table table = new Table("Resources");
				SelectQuery query = new SelectQueryImpl ( table );
				query.addSelectColumn(new Column("Resources", "*"));
				DataObject dobj = DataAccess.get(query);
				Iterator iter=dobj.getRows("Resources");
				if(iter.hasNext()){
					resourceAdded=true;
				}
			}catch(Exception ee)
			{
				ee.printStackTrace();
			}
		}
		return resourceAdded;		
	}
	
	public static void setResourceAdded(boolean temp)
	{
		resourceAdded=temp;
	}

        public static boolean unParsedRecords()
        {
                try
                {
                        SelectQuery query = new SelectQueryImpl (new Table ("UnParsedRecords"));
                        query.addSelectColumn(new Column("UnParsedRecords", "*"));
                        // Asks for a single row because only whether any unparsed record exists
                        // matters.
                        query.setRange(new Range(1,1));
                        DataObject result = DataAccess.get(query);
                        if(result.containsTable("UnParsedRecords"))
                        {
                                return true;
                        }
                }catch(Exception ee){
                        ee.printStackTrace();
                }
                return false;
        }

	public static String getImageName(String format)
	{
                
		// Any format not listed below, null included, keeps this default image, since
		// equalsIgnoreCase with null is false.
		String img = "images/fw_welf.gif";
		if("Cisco Pix".equalsIgnoreCase(format))
		{
			img = "images/fw_cisco.gif";
		}else if("CheckPoint".equalsIgnoreCase(format))
		{
			img = "images/fw_checkpt.gif";
		}else if("Common Log Format".equalsIgnoreCase(format))
                {
                        img = "images/squid.gif";
                }else if("Radius Account Log Format".equalsIgnoreCase(format))
                {
                        img = "images/radius.gif";
                }
		return img;
	}
	
    /**
     * Reads the LAExpression rows of every filter linked to the report, joining LAExpression,
     * FilterToLAExpression, Filters, ReportConfigToFilters and ReportConfig. A null id gives an
     * empty DataObject, and an id that is not a number throws NumberFormatException.
     */
    public static DataObject getCriteria(String reportId) throws Exception
	{
		if(reportId==null){
			return DataAccess.constructDataObject();
		}
		Table expTable=new Table("LAExpression");
		SelectQueryImpl sql=new SelectQueryImpl(expTable);
		Criteria crt=new Criteria(new Column("ReportConfig","REPORTID"),(new Long(reportId)),QueryConstants.EQUAL);
		Column col=new Column("LAExpression","*");

		String[] col1={"EXP_ID"};
		Join j1=new Join("LAExpression","FilterToLAExpression",col1,col1,Join.INNER_JOIN);
		sql.addJoin(j1);

		String[] col2={"FILTERNAME"};
		Join j2=new Join("FilterToLAExpression","Filters",col2,col2,Join.INNER_JOIN);
		Join j3=new Join("Filters","ReportConfigToFilters",col2,col2,Join.INNER_JOIN);
		
		sql.addJoin(j2);
		sql.addJoin(j3);
		
		String[] col3={"REPORTID"};
		Join j4=new Join("ReportConfigToFilters","ReportConfig",col3,col3,Join.INNER_JOIN);
		sql.addJoin(j4);
		
		sql.addSelectColumn(col);
		sql.setCriteria(crt);
		// Sorting by TABLE_NAME and then COMPARATOR puts the expressions on the same table and
		// comparator next to each other.
		SortColumn colToSort_1=new SortColumn(new Column("LAExpression","TABLE_NAME"),true);
		SortColumn colToSort_2=new SortColumn(new Column("LAExpression","COMPARATOR"),true);

		sql.addSortColumn(colToSort_1);
		sql.addSortColumn(colToSort_2);
			
		return DataAccess.get(sql);
	}
	
	public static Long getGroupId(String groupName) throws DataAccessException
	{
		Long id=null;
		Criteria crt=new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"),groupName,QueryConstants.EQUAL);

		DataObject doo=DataAccess.get("ProtocolGroups",crt);
		if(doo.getTableNames().size()>0)
		{
			// With several rows of that name, only the first PG_ID is returned; with none, null is
			// returned.
			id=(Long)doo.getFirstValue("ProtocolGroups","PG_ID");
		}
		return id;
	}


	public static void updateProtocols(String[] protoArray,Long groupId) throws DataAccessException
	{
		if((protoArray == null) || (protoArray.length == 0))
		{
			return;
		}
		int len=protoArray.length;
		Criteria crt=null;
		// One PROTOCOL_NAME test per name, joined with or: {"http","dns"} gives name = http OR
		// name = dns.
		for(int i=0;i<len;i++)
		{
			String name=protoArray[i];
			Criteria next=new Criteria(new Column("Protocols","PROTOCOL_NAME"),name,QueryConstants.EQUAL);
			if(crt==null)
			{
				crt=next;
			}else{
				crt=crt.or(next);
			}
		}
		Table proto=new Table("Protocols");

		SelectQueryImpl sql=new SelectQueryImpl(proto);

		Column protoColumns=new Column("Protocols","*");

		sql.addSelectColumn(protoColumns);
		sql.setCriteria(crt);

		DataObject protoDo=DataAccess.get(sql);

		Iterator itr=protoDo.getRows("Protocols");

		// Each protocol found moves to groupId; names not found are ignored, and all rows are
		// written in one update.
		while(itr.hasNext())
		{
			Row protoRow=(Row)itr.next();
			protoRow.set("PROTOCOL_GROUP",groupId);		
			protoDo.updateRow(protoRow);
		}
		DataAccess.update(protoDo);
	}

	/** The id of this server's row in DServers (the first), or null when there is none. */
	public static Long getDServerID() throws DataAccessException
	{
		DataObject doo = DataAccess.get("DServers", (Criteria) null);
		Object id = doo.isEmpty() ? null : doo.getFirstValue("DServers", "DSERVER_ID");
		// The value is read through toString and trim, so a number or a text column both parse;
		// text that is not a number throws.
		return id == null ? null : Long.valueOf(id.toString().trim());
	}

	/** The PROTOCOL_ID of the protocol of that name, or null. */
	public static Long getProtocolId(String protocol) throws DataAccessException
	{
		DataObject doo = DataAccess.get("Protocols", new Criteria(new Column("Protocols", "PROTOCOL_NAME"), protocol, QueryConstants.EQUAL));
		return doo.isEmpty() ? null : (Long) doo.getFirstValue("Protocols", "PROTOCOL_ID");
	}

	/** The id of the report group "Others", where reports made by users are put. */
	public static Long getOthersRBBGId() throws DataAccessException
	{
		return com.adventnet.la.LaUtil.getRBBGID("Others");
	}

	/** The device ids of a view's VIEW_RESOURCE (comma list; "1=1" for every device). */
	public static long[] getUserDeviceArray(String viewResource)
	{
		// A null view, "1=1" or "-1" means every Firewall resource.
		if (viewResource == null || "1=1".equals(viewResource.trim()) || "-1".equals(viewResource.trim()))
		{
			return getResourceIds(null);
		}
		List ids = new ArrayList();
		// "3, 7,,9" gives [3,7,9]: tokens are trimmed, blank ones skipped, and order and
		// duplicates kept. A token that is not a number throws NumberFormatException.
		for (StringTokenizer st = new StringTokenizer(viewResource, ","); st.hasMoreTokens();)
		{
			String t = st.nextToken().trim();
			if (t.length() > 0) ids.add(Long.valueOf(t));
		}
		long[] arr = new long[ids.size()];
		for (int i = 0; i < arr.length; i++) arr[i] = ((Long) ids.get(i)).longValue();
		return arr;
	}

	/** The devices that have a device-details row (their rules and configuration are fetched). */
	public static long[] getDeviceRuleExistsResArray()
	{
		List ids = new ArrayList();
		try
		{
			for (Iterator it = DataAccess.get("DeviceDetails", (Criteria) null).getRows("DeviceDetails"); it.hasNext();)
			{
				Object rid = ((Row) it.next()).get("RID");
				// Each RID is kept once, in first-seen order, and must be a Long for the copy
				// below. On a read failure, the ids gathered so far are returned.
				if (rid != null && !ids.contains(rid)) ids.add(rid);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the device details", e);
		}
		long[] arr = new long[ids.size()];
		for (int i = 0; i < arr.length; i++) arr[i] = ((Long) ids.get(i)).longValue();
		return arr;
	}

	/** The user's rule administration mode ("1" allowed), from the user's views; "0" when none. */
	public static String getRAMode(String userId)
	{
		try
		{
			DataObject views = DataAccess.get("UserResourceView", new Criteria(new Column("UserResourceView", "USER_ID"), Long.valueOf(userId), QueryConstants.EQUAL));
			for (Iterator it = views.getRows("UserResourceView"); it.hasNext();)
			{
				Object mode = ((Row) it.next()).get("RA_MODE");
				// The check matches only when the column holds the String "1". A userId that is
				// not a number is caught and gives "0".
				if ("1".equals(mode)) return "1";
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the views of user " + userId, e);
		}
		return "0";
	}

	/** The devices of the user's default view (every device when the user has no view). */
	public static long[] getUserCompleteDeviceArray(Long userId)
	{
		String resource = null;
		try
		{
			DataObject views = DataAccess.get("UserResourceView", new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL));
			for (Iterator it = views.getRows("UserResourceView"); it.hasNext();)
			{
				Row row = (Row) it.next();
				// The first view's resource is kept unless a later view is its default (VIEW_ID
				// equal to DEFAULT_VIEWID), which then replaces it. With no views, resource stays
				// null and every firewall is returned. A null VIEW_ID throws, since only
				// DataAccessException is caught.
				if (resource == null || row.get("VIEW_ID").equals(row.get("DEFAULT_VIEWID"))) resource = (String) row.get("VIEW_RESOURCE");
			}
		}
		catch (DataAccessException e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the views of user " + userId, e);
		}
		return getUserDeviceArray(resource);
	}

	/** The ids of the devices in the collector's id range (every device when cid is null). */
	public static long[] getCollectorBasedResIDs(Long cid)
	{
		try
		{
			// A null cid means every firewall. A failure gives an empty array, which differs from
			// the every-device result of a null cid.
			return getResourceIds(cid == null ? null : com.adventnet.la.enterprise.AdminServerUtil.getRangeCriteria(cid, "Resources", "RESOURCEID"));
		}
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the devices of collector " + cid, e);
			return new long[0];
		}
	}

	private static long[] getResourceIds(Criteria crit)
	{
		// Every query here is limited to RESOURCETYPE Firewall, and crit is ANDed to it when
		// given.
		Criteria fw = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL);
		List ids = new ArrayList();
		try
		{
			DataObject doo = DataAccess.get("Resources", crit == null ? fw : fw.and(crit));
			for (Iterator it = doo.getRows("Resources"); it.hasNext();) ids.add(((Row) it.next()).get("RESOURCEID"));
		}
		catch (DataAccessException e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the devices", e);
		}
		long[] arr = new long[ids.size()];
		for (int i = 0; i < arr.length; i++) arr[i] = ((Long) ids.get(i)).longValue();
		return arr;
	}

	/** The Resources rows of the devices the user sees. */
	public static DataObject getResourceObject(Long userId) throws DataAccessException
	{
		long[] ids = getUserCompleteDeviceArray(userId);
		Long[] boxed = new Long[ids.length];
		for (int i = 0; i < ids.length; i++) boxed[i] = Long.valueOf(ids[i]);
		// The ids are boxed because the IN criteria takes an object array.
		return DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), boxed, QueryConstants.IN));
	}

	/** Resource id to display name of the devices the user sees. */
	public static Map getFirewallNames(Long userId)
	{
		// HashMap keeps no order, so callers cannot rely on the device order.
		HashMap names = new HashMap();
		try
		{
			for (Iterator it = getResourceObject(userId).getRows("Resources"); it.hasNext();)
			{
				Row row = (Row) it.next();
				names.put(row.get("RESOURCEID"), row.get("DISPLAYNAME"));
			}
		}
		catch (DataAccessException e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the devices of user " + userId, e);
		}
		return names;
	}

	/** The devices as the search screen lists them: "id=display name" joined by commas. */
	public static String getDeviceDisplayString(long[] ids)
	{
		Long[] boxed = new Long[ids.length];
		for (int i = 0; i < ids.length; i++) boxed[i] = Long.valueOf(ids[i]);
		StringBuilder sb = new StringBuilder();
		try
		{
			DataObject doo = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), boxed, QueryConstants.IN));
			for (Iterator it = doo.getRows("Resources"); it.hasNext();)
			{
				Row row = (Row) it.next();
				// Ids {3,7} give something like "3=fw-a,7=fw-b", in the order the rows are read,
				// not the order of ids. A read failure gives what was built so far.
				sb.append(sb.length() > 0 ? "," : "").append(row.get("RESOURCEID")).append('=').append(row.get("DISPLAYNAME"));
			}
		}
		catch (DataAccessException e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the devices", e);
		}
		return sb.toString();
	}

	public static String getDeviceDisplayString(Long userId)
	{
		return getDeviceDisplayString(getUserCompleteDeviceArray(userId));
	}

	public static String getCollectorBasedDevices(Long cid)
	{
		return getDeviceDisplayString(getCollectorBasedResIDs(cid));
	}

	/** An alert profile's name ("filterName"), its criteria, one "column comparator value" each ("mc"), and its event count ("threshold"). */
	public static HashMap getMatchingCriteria(String nfid) throws DataAccessException
	{
		HashMap map = new HashMap();
		List mc = new ArrayList();
		// The filter is looked up by id only; when it is missing, "mc" is still present as an
		// empty list and the name and threshold keys are absent.
		DataObject obj = com.adventnet.la.util.nf.NFManager.getInstance().getFilterByNameOrID(null, nfid);
		if (obj != null && !obj.isEmpty())
		{
			map.put("filterName", obj.getFirstValue("NotificationFilters", "FILTER_NAME"));
			// A missing threshold becomes the string "null".
			map.put("threshold", String.valueOf(obj.getFirstValue("NotificationFilters", "THRESHOLD")));
			for (Iterator it = obj.getRows("LAExpression"); it.hasNext();)
			{
				Row row = (Row) it.next();
				mc.add(row.get("COLUMN_NAME") + " " + row.get("COMPARATOR") + " " + row.get("VALUE"));
			}
		}
		map.put("mc", mc);
		return map;
	}

	/** An anomaly profile's name, its condition ("mc") and hit threshold, for the alert export. */
	public static HashMap getAnomalyCriteria(Long afId) throws DataAccessException
	{
		HashMap map = new HashMap();
		Row row = DataAccess.get("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "AF_ID"), afId, QueryConstants.EQUAL)).getFirstRow("AnomalyFilters");
		// A missing profile gives an empty map.
		if (row != null)
		{
			map.put("filterName", row.get("FILTER_NAME"));
			map.put("mc", row.get("CONDI"));
			map.put("threshold", String.valueOf(row.get("HITS")));
		}
		return map;
	}

	/** Copies srcDir/srcName to dstDir/dstName (the rebranding screen's images); nothing when the source is missing. */
	public void copyFile(String srcDir, String dstDir, String srcName, String dstName)
	{
		java.io.File src = new java.io.File(srcDir, srcName);
		if (!src.exists()) return;
		try
		{
			// The target directory is made if needed, and an existing target is replaced. Copy
			// errors are logged, not thrown.
			new java.io.File(dstDir).mkdirs();
			java.nio.file.Files.copy(src.toPath(), new java.io.File(dstDir, dstName).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		catch (java.io.IOException e)
		{
			LOGGER.log(Level.WARNING, "Cannot copy " + src, e);
		}
	}

	/** The images kept in RebrandBackup before the first rebranding put back, with the help and tray copies. */
	public void revertImagesToBase(String clientImgDir, String helpImgDir, String trayImgDir, String[] rebrandImages, String[] previewImages)
	{
		String backupDir = clientImgDir + java.io.File.separator + "RebrandBackup";
		// A backup that is missing is skipped silently by copyFile, leaving the current image in
		// place.
		for (int i = 0; i < rebrandImages.length; i++) copyFile(backupDir, clientImgDir, rebrandImages[i], rebrandImages[i]);
		for (int i = 0; i < previewImages.length; i++) copyFile(backupDir, clientImgDir, previewImages[i], previewImages[i]);
		// These copies run after the restore so that the help and tray folders get the restored
		// images.
		copyFile(clientImgDir, helpImgDir, "cherry_fw_logo.png", "cherry_fw_logo.png");
		copyFile(clientImgDir, trayImgDir, "tray_status_top.png", "tray_status_top.png");
	}

	/** Rebranding.txt back as it was before the first rebranding (RebrandingORG.txt). */
	public void revertStringsToBase(String reFileLoc)
	{
		// Source and target share a folder, so this copy replaces Rebranding.txt with
		// RebrandingORG.txt.
		copyFile(reFileLoc, reFileLoc, "RebrandingORG.txt", "Rebranding.txt");
	}

	/** The feed's entries: "device#traffic", "device#security" and "device#all" to the id (text) of the device's report. */
	public static Hashtable getFirewallRssDetails() throws DataAccessException
	{
		Hashtable details = new Hashtable();
		SelectQuery q = new SelectQueryImpl(new Table("Resources"));
		q.addJoin(new Join("Resources", "ResourcesToReportConfig", new String[]{"RESOURCEID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN));
		q.addSelectColumn(new Column("Resources", "*"));
		q.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
		DataObject doo = DataAccess.get(q);
		for (Iterator it = doo.getRows("ResourcesToReportConfig"); it.hasNext();)
		{
			Row map = (Row) it.next();
			// The inner join makes sure the Resources row exists for each mapping row.
			Row res = doo.getRow("Resources", new Criteria(new Column("Resources", "RESOURCEID"), map.get("RESOURCEID"), QueryConstants.EQUAL));
			String[] reports = {"traffic", "security", "all"};
			// RESOURCENAME "fw1" with REPORTID 12 gives "fw1#traffic", "fw1#security" and
			// "fw1#all", all mapped to "12". A device with several mappings keeps the last one
			// read.
			for (int i = 0; i < reports.length; i++) details.put(res.get("RESOURCENAME") + "#" + reports[i], String.valueOf(map.get("REPORTID")));
		}
		return details;
	}

	/** The ids (Long) of the devices the user's default view shows. */
	public static List getUserDeviceIdList(Long userId)
	{
		List list = new ArrayList();
		for (long id : getUserCompleteDeviceArray(userId)) list.add(Long.valueOf(id));
		return list;
	}

	/** A duration such as "2 Days 3 Hrs" with its units in the product's language. */
	public static String getI18nTimeValue(String time)
	{
		return com.adventnet.fa.server.LiveVPNCount.getI18nTimeValue(time);
	}

	/** The style class of a device's log-format icon. */
	public static String getImageClass(String format)
	{
		// "Cisco Pix" gives "ciscopixIcon": every character that is not a letter or digit is
		// removed before lowercasing.
		return format == null ? "" : format.replaceAll("[^A-Za-z0-9]", "").toLowerCase() + "Icon";
	}

	/** Whether the user owns alerts (LAAlertAudit.OWNERNAME), so that "My alerts" is shown. */
	public static boolean showMyAlertLink(String loginUser) throws DataAccessException
	{
		// A null user gives false without a query.
		return loginUser != null && !DataAccess.get("LAAlertAudit", new Criteria(new Column("LAAlertAudit", "OWNERNAME"), loginUser, QueryConstants.EQUAL)).isEmpty();
	}

	/** When the device's last compliance report was made (ComplianceDashboardInfo.LAST_GENERATED), or null. */
	public static String getLastGeneratedCompReportTime(String rid) throws DataAccessException
	{
		// rid must parse as a number; otherwise NumberFormatException is thrown.
		DataObject doo = DataAccess.get("ComplianceDashboardInfo", new Criteria(new Column("ComplianceDashboardInfo", "RID"), Long.valueOf(rid), QueryConstants.EQUAL));
		return doo.isEmpty() ? null : (String) doo.getFirstValue("ComplianceDashboardInfo", "LAST_GENERATED");
	}

	/** The user's devices as a criteria value: "1=1" when the user sees every device, else their ids comma separated. */
	public static String getUserDevice(Object userId)
	{
		try
		{
			Iterator views = DataAccess.get("UserResourceView", new Criteria(new Column("UserResourceView", "USER_ID"), Long.valueOf(String.valueOf(userId)), QueryConstants.EQUAL)).getRows("UserResourceView");
			// A user with no views sees every device.
			if (!views.hasNext()) return "1=1";
			StringBuilder ids = new StringBuilder();
			while (views.hasNext())
			{
				String list = (String) ((Row) views.next()).get("VIEW_RESOURCE");
				// A single all-device view wins over any list already gathered.
				if ("1=1".equals(list)) return "1=1";
				// Lists are concatenated with commas, so "3,7" and "9" give "3,7,9"; null lists
				// are skipped and duplicates kept. Any failure gives null.
				ids.append(ids.length() > 0 && list != null ? "," : "").append(list == null ? "" : list);
			}
			return ids.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** The department's addresses, networks and ranges as the settings screen shows them, comma separated. */
	public static String getIntranetString(DataObject dept) throws DataAccessException
	{
		List parts = new ArrayList();
		// Addresses come first, then networks as NETWORK_NAME/NETMASK, then ranges as
		// START_IP-END_IP, each in row order.
		for (Iterator it = dept.getRows("IPAddress"); it.hasNext();) parts.add(((Row) it.next()).get("NODE_NAME"));
		for (Iterator it = dept.getRows("Network"); it.hasNext();) { Row r = (Row) it.next(); parts.add(r.get("NETWORK_NAME") + "/" + r.get("NETMASK")); }
		for (Iterator it = dept.getRows("IPRange"); it.hasNext();) { Row r = (Row) it.next(); parts.add(r.get("START_IP") + "-" + r.get("END_IP")); }
		return com.adventnet.fa.server.api.FwJsonUtil.getListAsString(parts);
	}

	/** Whether the user is the super administrator: the first administrator account (the one made at install). */
	public static boolean isSuperAdmin(String userId, String userName) throws Exception
	{
		// A user who is not an Administrator is refused before the logins are read.
		if (userId == null || !"Administrator".equals(com.adventnet.fa.server.api.FwaApiDBUtil.getInstance().getUserRole(userId))) return false;
		DataObject logins = DataAccess.get("AaaLogin", (Criteria) null);
		Long first = null;
		for (Iterator it = logins.getRows("AaaLogin"); it.hasNext();)
		{
			Row r = (Row) it.next();
			// The super administrator is the Administrator login with the lowest USER_ID, and the
			// role is looked up once per login row.
			if ("Administrator".equals(com.adventnet.fa.server.api.FwaApiDBUtil.getInstance().getUserRole(r.get("USER_ID"))) && (first == null || ((Long) r.get("USER_ID")) < first)) first = (Long) r.get("USER_ID");
		}
		return Long.valueOf(userId).equals(first);
	}

	/** The file patterns the log imports read (an ImportedLogs LOG_TYPE of "type!pattern"), each once. */
	public static List getImportNewPatternList() throws DataAccessException
	{
		List patterns = new ArrayList();
		for (Iterator it = DataAccess.get("ImportedLogs", new Criteria(new Column("ImportedLogs", "LOG_TYPE"), "*!*", QueryConstants.LIKE)).getRows("ImportedLogs"); it.hasNext();)
		{
			// The part after the first "!" and before any second one is kept: "syslog!*.log" gives
			// "*.log". Patterns are kept in first-seen order with repeats dropped.
			String pattern = ((String) ((Row) it.next()).get("LOG_TYPE")).split("!")[1];
			if (!patterns.contains(pattern)) patterns.add(pattern);
		}
		return patterns;
	}
}

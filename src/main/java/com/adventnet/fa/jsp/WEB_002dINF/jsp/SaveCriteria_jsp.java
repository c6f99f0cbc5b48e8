/*
 * On a POST, turns an alert form into a single DataObject and stores it with DataAccess.add, then
 * hands the stored object to NFConfHandler. The DataObject holds a notification filter, its link
 * to the current user, optional mail settings, and criteria built from expressions on firewall
 * record columns. addExpression builds each expression row, translating the form's condition words
 * to operator symbols through getOpSymbol, and addCriteria2Expression ties each expression to a
 * criteria row. Every request, POST or not, ends with a redirect to the alert profile page.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SaveCriteria_jsp extends HttpJspBase implements JspSourceDependent {
  private static Vector _jspx_dependants;

 /**
  * Maps a form condition word to the operator stored in COMPARATOR, so "starts with" gives ">*"
  * and "is on or after" gives ">=". Anything else, including a symbol such as "=", is returned
  * unchanged.
  */
 public String getOpSymbol(String condition) {
	if ("is".equals(condition)) {return "=";} 
	if ("isn't".equals(condition)) {return "!=";} 
	if ("contains".equals(condition)) {return "*";} 
	if ("contains".equals(condition)) {return "*";} 
	if ("starts with".equals(condition)) {return ">*";} 
	if ("ends with".equals(condition)) {return "*<";} 
	if ("is before".equals(condition)) {return "<";} 
	if ("is after".equals(condition)) {return ">";} 
	if ("is on or before".equals(condition)) {return "<=";} 
	if ("is on or after".equals(condition)) {return ">=";} 
	
	return condition;
}

/**
 * Fills the caller's LAExpression row with table, column, translated operator and value, then adds
 * it to dobj. The caller afterwards reads the row's EXP_ID to link it to a criteria.
 */
public void addExpression(Row r,DataObject dobj,String tableName,String columnName,String condition,String value)

	throws Exception {
		r.set("TABLE_NAME",tableName);
		r.set("COLUMN_NAME",columnName);
		r.set("COMPARATOR", getOpSymbol(condition));
		r.set("VALUE",value);
		dobj.addRow(r);
	}

		
	/**
	 * Adds a LACriteria2Expressions row joining criteria critid to expression expid. matchAll is
	 * stored on each link, so every expression carries its own flag.
	 */
	public void addCriteria2Expression(DataObject doo,Object critid,Object expid,boolean matchAll) throws Exception {
		Row rr = new Row("LACriteria2Expressions");
		rr.set("CRIT_ID",critid);
		rr.set("EXP_ID",expid);
		rr.set("MATCH_ALL",new Boolean(matchAll));
		doo.addRow(rr);
	}




/**
 * Queries Priorities for rows whose PRIORITY matches input and returns the first PRIORITY_ID in
 * the result.
 */
private Object getPriorityID(Object input) throws DataAccessException {
        Table table = new Table("Priorities");
        SelectQueryImpl query = new SelectQueryImpl(table);
        
        Column col = new Column("Priorities", "PRIORITY_ID");
        query.addSelectColumn(col);
        

        Column critCol = new Column("Priorities", "PRIORITY");
        Criteria criteria = new Criteria(critCol, input, 0);
        query.setCriteria(criteria);
        DataObject data = DataAccess.get(query);
        return data.getFirstValue("Priorities", "PRIORITY_ID");
}

/**
 * Works like getPriorityID on Protocols by PROTOCOL_NAME, but returns null when the result
 * contains no tables.
 */
private Object getProtocolID(Object input) throws DataAccessException {
        Table table = new Table("Protocols");
        SelectQueryImpl query = new SelectQueryImpl(table);
        
        Column col = new Column("Protocols", "PROTOCOL_ID");
        query.addSelectColumn(col);
        

        Column critCol = new Column("Protocols", "PROTOCOL_NAME");
        Criteria criteria = new Criteria(critCol, input, 0);
        query.setCriteria(criteria);
        DataObject data = DataAccess.get(query);
        if (data.getTableNames().size()  > 0) {
          return data.getFirstValue("Protocols", "PROTOCOL_ID");
        }
        return null;
    }

	

  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("<!-- $Id : $ -->\n\n\n<title>CalvoDex Firewall Analyzer</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<html>\n<body>\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write('\n');
      out.write('\n');
	
 // Only a POST saves anything; the redirect below runs for every method.
 if("POST".equals(request.getMethod())){
                String alertName=request.getParameter("alertName");
                String allSysLogServers=request.getParameter("allSysLogServers");
                String firewalls=request.getParameter("firewalls");
    String boxSelected=request.getParameter("emailbox");
                // The notification method is "email" only when the emailbox parameter is exactly
                // "true", and "empty" otherwise.
                String alertType="empty";
                if(boxSelected!=null&&"true".equals(boxSelected))
                {
                    alertType="email";
                }
                String criticality=request.getParameter("criticality");
                long timeFrame=0;
    // The time frame is entered in minutes and stored in milliseconds, so 5 becomes 60*5*1000 =
    // 300000. A non-numeric value fails in parseLong before assignment, so timeFrame stays 0.
    if(request.getParameter("timeFrame")!=null){
                try{
                    timeFrame=Long.parseLong(request.getParameter("timeFrame"));
                    timeFrame=60*timeFrame*1000;
                 }catch( Exception ee){
                    ee.printStackTrace();
                    System.out.println(" Wrong Time Frame Default To ZERO========");
                 }
    }
                
                String thCount=request.getParameter("thresholdCount");
                String allFws=request.getParameter("applyThresholdFor");
                String stringMatch=request.getParameter("match");
                boolean matchAll=false;
                SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                SimpleDateFormat uiFormat = new SimpleDateFormat("MMMMMMddyyyy");		
                                
                // Only "AND" makes the search expressions all required; any other value, or none,
                // lets any one of them match.
                if("AND".equals(stringMatch)){

                   matchAll=true;
                }
            boolean forAllFws=true;
                // "singleFw" stores MULTIPLE as false; any other value keeps it true.
                if("singleFw".equals(allFws)){
                   forAllFws=false;
                }
                DataObject doo=DataAccess.constructDataObject();

                Row nFilter=new Row("NotificationFilters");
                nFilter.set("FILTER_NAME",alertName);
                nFilter.set("NOTIFICATION_METHOD",alertType);
                nFilter.set("CRITICALITY",criticality);
                // thresholdCount must be an integer string. Otherwise new Integer throws, and the
                // handler below takes over before anything is stored.
                nFilter.set("THRESHOLD",new Integer(thCount));
    nFilter.set("MULTIPLE",new Boolean(forAllFws));
                nFilter.set("MATCH_ALL",new Boolean(true));
                nFilter.set("PERIOD",new Long(timeFrame));
                nFilter.set("ENABLED",new Boolean(true));
                nFilter.set("FILTER_TYPE","Alert");
                nFilter.set("OWNER_NAME",request.getRemoteUser());
                doo.addRow(nFilter);

                Row userTonf=new Row("UserToNotificationFilters");
                // Copies NF_ID from the filter row so the join row refers to the same filter.
                userTonf.set("NF_ID",nFilter.get("NF_ID"));
                // USER_ID is cast to Long, so any other type in the session makes the cast fail.
                Long uId=(Long)session.getAttribute("USER_ID");
                userTonf.set("USER_ID",uId);
                
                doo.addRow(userTonf);
               // Mail settings are added only when the email box is "true"; NFToMailSettings joins
               // them to the filter through MAILSETTINGSID and NF_ID.
               if(boxSelected!=null&&"true".equals(boxSelected)){
                  Row mailSettings=new Row("MailSettings");
                String to=request.getParameter("to");
                String cc=request.getParameter("cc");
                String bcc=request.getParameter("bcc");
                mailSettings.set("TO_ADDRESS",to);
                mailSettings.set("CC_ADDRESS",cc);
                mailSettings.set("BCC_ADDRESS",bcc);
                doo.addRow(mailSettings);

                Row nfToFilter=new Row("NFToMailSettings");
                nfToFilter.set("MAILSETTINGSID",mailSettings.get("MAILSETTINGSID"));
                nfToFilter.set("NF_ID",nFilter.get("NF_ID"));
                doo.addRow(nfToFilter);
                }
            
                
                Row rr=null;
                // A firewall restriction is built only when not all syslog servers are chosen and
                // the firewall list is non-empty. It gets its own LACriteria and Filters2Criteria
                // rows, separate from the search criteria below.
                if(!"true".equals(allSysLogServers)&&!firewalls.equals("")){
                   
                    
                    Row crit=new Row("LACriteria");
                    crit.set("CRITERIA_NAME",""+System.currentTimeMillis());
                    doo.addRow(crit);

                    Row filter2Crt=new Row("Filters2Criteria");
                    filter2Crt.set("NF_ID",nFilter.get("NF_ID"));
                    filter2Crt.set("CRIT_ID",crit.get("CRIT_ID"));
                    doo.addRow(filter2Crt);
 
                    // firewalls is a "-" separated list of system and firewall pairs.
                    // StringTokenizer treats "|**|" as a set of delimiter characters, '|' and '*',
                    // so any run of them splits; "sys1|**|fw1-sys2|**|fw2" yields pairs with fw1
                    // and fw2. A piece that does not give exactly two tokens is skipped, and its
                    // new row is never added.
                    StringTokenizer stk=new StringTokenizer(firewalls,"-");
                    while(stk.hasMoreTokens()){
                        String sysFw=stk.nextToken();
                        StringTokenizer fwTokenizer=new StringTokenizer(sysFw,"|**|");
                        int count = fwTokenizer.countTokens();
                        String fw = null;
                              
                            Row r = new Row("LAExpression");

                                if(count==2){
                                // the first token is the system name, only the firewall is used
                                fwTokenizer.nextToken();
                                fw =fwTokenizer.nextToken();
                                // Passing "=" works because getOpSymbol returns symbols unchanged.
                                // matchAll is false here, so a record from any listed firewall
                                // matches.
                                addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", fw);
                                    addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
                            }
                    }
            }

//        Initialize the criteria for this filter; it combines multiple expressions
                    Row crit=new Row("LACriteria");
                    // As with the firewall criteria, the name is the current time in milliseconds.
                    crit.set("CRITERIA_NAME",""+System.currentTimeMillis());
                    doo.addRow(crit);

                    Row filter2Crt=new Row("Filters2Criteria");
                    filter2Crt.set("NF_ID",nFilter.get("NF_ID"));
                    filter2Crt.set("CRIT_ID",crit.get("CRIT_ID"));
                    doo.addRow(filter2Crt);


// Retrieve the number of expressions generated here
                    String rowCount=request.getParameter("rowCount");

                    // rowCount must be present. An empty value means one row, and a non-numeric
                    // one leaves count at 1 after the stack trace is printed.
                    if(rowCount.equals("")){
                        rowCount="1";
                    }
                    int count=1;
                    try{
                     count=Integer.parseInt(rowCount);
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }

                    // Form rows are numbered from 1 to count, and a row without a searchfield
                    // parameter is skipped.
                    for(int i=1;i<=count;i++){
                        String columnNames = request.getParameter("searchfield" + i);
                        
                        if (columnNames == null) {
                          continue;
                        }
                      
                        Row r = new Row("LAExpression");
                    // Severity is matched ignoring case; Protocol, Source, Destination and Date
                    // match exactly; Received and Sent match by prefix. Text fields read
                    // textcondition and searchtext, numeric ones numcondition and searchnum. A
                    // field name that matches none of these creates a row that is never added.
                    if("Severity".equalsIgnoreCase(columnNames)){
                        String condition = request.getParameter("textcondition" + i);
                        String value = request.getParameter("searchtext" + i);
                        addExpression(r, doo, "FirewallRecords", "PRI", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                        }else if("Protocol".equals(columnNames)){
                        String condition = request.getParameter("textcondition" + i);
                        String value = request.getParameter("searchtext" + i);
                        addExpression(r, doo, "FirewallRecords", "PROTOCOL", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    } else if("Source".equals(columnNames)){
                      String condition = request.getParameter("textcondition" + i);
                        String value = request.getParameter("searchtext" + i);
                        addExpression(r, doo, "FirewallRecords", "SRC", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    } else if("Destination".equals(columnNames)){
                      String condition = request.getParameter("textcondition" + i);
                        String value = request.getParameter("searchtext" + i);
                        addExpression(r, doo, "FirewallRecords", "DST", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    } else if(columnNames.startsWith("Received")){
                        String numCondn = request.getParameter("numcondition" + i);
                        String numVal = request.getParameter("searchnum" + i);
                        addExpression(r, doo, "FirewallRecords", "RCVD", numCondn, numVal);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    } else if(columnNames.startsWith("Sent")){
                        String numCondn = request.getParameter("numcondition" + i);
                        String numVal = request.getParameter("searchnum" + i);
                        addExpression(r, doo, "FirewallRecords", "SENT", numCondn, numVal);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    } else if("Date".equals(columnNames)){
                        String dateCondn = request.getParameter("datecondition" + i);
                        String month = request.getParameter("searchmonth" + i);
                        String day   = request.getParameter("searchday"   + i);
                        String year  = request.getParameter("searchyear"  + i);
                        // The date is built from the month as text, a two-digit day and a
                        // four-digit year. It is parsed with uiFormat and rewritten as yyyy-MM-dd
                        // HH-mm-ss with the time at 00-00-00. A parse failure throws
                        // ParseException to the handler below.
                        String dateVal = dbFormat.format(uiFormat.parse(month + day + year));
                        addExpression(r, doo, "FirewallRecords", "TIME", dateCondn, dateVal);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                      
                }
                // All rows built above are stored in one add call, and the DataObject it returns
                // is the one given to the handler.
                DataObject added = DataAccess.add(doo);
                NFConfHandler nfHandler = NFConfHandler.getInstance();
                nfHandler.addFilterConfiguration(added);

	    }
        // Redirects to the alert profile page with completeData=true, whether or not anything was
        // saved.
        response.sendRedirect("./mindex.do?url=alertProfile&completeData=true");

      out.write('\n');
      out.write('\n');
      out.write("\n\n\n\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Any other Throwable, including the
      // parse and number failures above, clears the buffer and is passed to the page's error
      // handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

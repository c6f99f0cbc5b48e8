/*
 * Runs one scheduled anomaly check. It loads the filter profile for the schedule, executes the
 * profile's SQL, and turns the rows into an HTML alert and a plain SMS text. It then decides
 * through a stored occurrence counter whether to notify by mail, script or SMS, and writes one
 * audit row for the run. The profile DataObject and the two message maps are instance fields that
 * fillAnomalyObject and executeQuery fill and the notification methods later read, so executeTask
 * must call them in that order.
 */
package com.adventnet.fa;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.HTMLFileReader;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.SmtpMailer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Task;
import com.adventnet.taskengine.TaskContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * For each anomaly filter that is created in the LogAnalyzer application,
 * it equivalent Task gets created and registered in the Task Engine.
 * The task get gets executed based upon the tasks scheduling information.
 * 
 */
public class AnomalyTask implements Task {

  private static final Logger LOGGER = Logger.getLogger(AnomalyTask.class.getName());

  /**
   * Profile for the current run: the AnomalyFilters row plus any MailSettings, ScriptSettings or
   * SmsSettings rows. Set by fillAnomalyObject and read by every later step.
   */
  private  com.adventnet.persistence.DataObject obj = null;
  /**
   * Values for the HTML mail template and for script arguments: auditMessage, alertMessage,
   * devices, criteria, and the extra keys that sendMail adds.
   */
  private HashMap map = new HashMap();
  /**
   * SMS counterpart of map. It holds the plain-text auditMessage and alertMessage and the
   * profileName that sendSms adds.
   */
  private HashMap smsmap = new HashMap();
  ProductBundle bundle = ProductBundle.getInstance();
  /**
   * Localized message bundle that supplies labels, alert sentences and unit names through keys
   * such as "Alert.Value."+unit.
   */
  ResourceBundle rb = bundle.getBundle();
  /**
   * Loads the profile first and skips the whole run when none was found. Any exception from the
   * query or notification steps is printed and stops the run.
   */
  public void executeTask( TaskContext context ) {
    fillAnomalyObject(context);
    if (obj == null) {
    	return;
    }
    try {
       executeQuery();
    }catch(Exception ee) {
    	ee.printStackTrace();
    }
  }

  /**
   * The TaskContext object has the the scheduleId passed by the Scheduler
   * (via Task Engine), through which we find the scheduled object details and
   * fill the obj.
   *
   * @param context task context holding the schedule input
   * @return always null
   */
  private Object fillAnomalyObject( TaskContext context ) {
    try {
      DataObject tInput = context.getTaskInputDO();
      Row row = tInput.getFirstRow("Task_Input");

      // The schedule id is the key that links this task to its anomaly profile. If any lookup
      // throws, obj is not assigned and executeTask returns early.
      Object scheduleId = row.get("SCHEDULE_ID");
      obj = AFConfManager.getScheduledProfile(scheduleId);
    }catch(Exception ee) {
    	ee.printStackTrace();
    }
    // The return value is not used by executeTask. The result is delivered through the obj field.
    return null;
  }

  /**
   * Most important method of the task. This method executes the query and
   * sends mail/script execution in case of threshold breach.
   *
   * @throws Exception
   */
  private void executeQuery() throws Exception {
         // Index of the first extra result column, counted from zero. Result column 1 is always
         // the measured value. Column 2 is the sub-criteria value unless the type is "All", in
         // which case extras start at index 1.
         int decidingColumn = 2;

         Row row = obj.getRow("AnomalyFilters");
         String query = ( String ) row.get("QUERY");
         String scheduleName = ( String ) row.get("FILTER_NAME");
         String unit = ( String ) row.get("SUM_THRESHOLD_UNIT");
         String reportType = ( String ) row.get("REPORT_TYPE");
         String subReportType = ( String ) row.get("SUB_REPORT_TYPE");
         String thresholdString = row.get("SUM_THRESHOLD").toString();
         // Parsed only as a check. A non-numeric threshold throws here and ends the run before the
         // query is executed.
         Long.parseLong(thresholdString);
         String subCritType = (String) row.get("SUB_CRITERIA_TYPE");
         String subCritLabel = "";
         boolean isSubCritValNeeded = true;
         boolean moreThan2Col = false;
         // A null or "All" sub-criteria means the query returns no per-entity value, so no label
         // is needed and column 2 is treated as an extra column.
         if (subCritType == null || "All".equals(subCritType)) {
             isSubCritValNeeded = false;
             decidingColumn = 1;
         } else {
        	 // Source-based types, including transaction types that contain "Transaction(SRC", get
        	 // the source label. "AnyDEST" gets the destination label, and any other type gets the
        	 // generic label.
        	 if ((subCritType.equals("AnySRC")) || (subCritType.indexOf("Transaction(SRC")> -1)) {
        		 subCritLabel = rb.getString("Alert.Arg.Value4");
        	 } else if (subCritType.equals("AnyDEST")) {
        		 subCritLabel = rb.getString("Alert.Arg.Value5");
        	 }else {
        		 subCritLabel = rb.getString("Alert.Arg.Value11");
        	 }
         }

         // Divisor used to show raw query values in the threshold unit.
         int factor = getAnomThersholdFactor(subReportType, unit);
         List dbResult = new ArrayList();
         List subCritValList = new ArrayList();
         List<String> colNamelist = new ArrayList();
         // Index k of consolidatedList holds the values of result column k+1. Index 0 is dbResult
         // (column 1), index 1 is subCritValList (column 2), and each extra list added below sits
         // at index 2 onward.
         List consolidatedList = new ArrayList();
         consolidatedList.add(dbResult);
         consolidatedList.add(subCritValList);

         Connection conn = null;
         Statement stmt = null;
         ResultSet set = null;
         int noOfColumns = -1;

         try {
             RelationalAPI relAPI = RelationalAPI.getInstance();
             conn = relAPI.getConnection();
             stmt = conn.createStatement();
             set = stmt.executeQuery(query);

             ResultSetMetaData rsmd = set.getMetaData();
             noOfColumns = rsmd.getColumnCount();
             // More than two columns means the query returns extra descriptive columns beyond
             // value and sub-criteria.
             if (noOfColumns > 2) {
            	 moreThan2Col = true;
             }
             // Records the header name of each extra column. colNamelist index k-decidingColumn
             // matches result column k+1.
             for (int k=decidingColumn; k < noOfColumns; k++) {
                 colNamelist.add(rsmd.getColumnName(k+1));
                 List extraList = new ArrayList();
                 consolidatedList.add(extraList);
         }

         // Each row is collected into the parallel lists. Row i of every list describes the same
         // result row, and the table below relies on this.
         while (set.next()) {
        	 dbResult.add(set.getString(1));
        	 if (isSubCritValNeeded) {
        		subCritValList.add(set.getString(2));
        	 }
        	 // With exactly two columns and a sub-criteria value, both columns are already stored,
        	 // so the extra-column copy is skipped.
        	 if (!moreThan2Col && isSubCritValNeeded) {
        		 continue;
        	 }else {
 	            for (int k=decidingColumn; k < noOfColumns; k++) {
 	               List temp = (List) consolidatedList.get(k);
 	               temp.add(set.getString(k+1));
 	            }
        	 }
         }
       }catch(Exception ee) {
    	   ee.printStackTrace();
       }finally {
         // Result set, statement and connection are closed in that order. A close failure is
         // ignored so that the rows already collected are still used.
         try {
           if( set != null ){
          	 set.close();
           }
           if( stmt != null ) {
          	 stmt.close();
           }
           if( conn != null ){
          	 conn.close();
           }
         }catch(Exception ee) {}
       }

      LOGGER.log( Level.FINER, " ScheduleName ::"+scheduleName+" ReportType ::"+reportType+" ThresholdString ::"+thresholdString +" ThresholdUnit ::"+unit+" DBResult :::"+dbResult);

      // No rows means no breach in this period, so no audit row is written and no notification is
      // sent.
      if (dbResult.size() == 0) {
    	  return;
      }

      // A first value that is null, or the text "null", means the aggregate found nothing to
      // report.
      String tempResult = (String)dbResult.get(0);
      if("null".equals(tempResult) || tempResult == null) {
        return;//no rows fetched from query for the period.
      }

         DNSResolverThread dt = DNSResolverThread.getInstance();
         StringBuffer buffer = new StringBuffer();
         String dummy_subReportType = null;
         StringBuffer smsbuffer = new StringBuffer();
         // Human-readable description of the time window, built from the time threshold and query
         // interval.
         String timeString = AFConfManager.getTimeString((String) row.get("TIME_THRESHOLD"), (String) row.get("QUERY_INTERVAL"));

         // With more than one column, the alert lists every returned row in an HTML table. A
         // single-column result produces a one-sentence message instead.
         if (dbResult.size() > 0 && noOfColumns > 1) {
           try{
            // Uses the localized sub-report name when the bundle has it and falls back to the raw
            // SUB_REPORT_TYPE when the lookup throws.
            dummy_subReportType = rb.getString("Anomaly.SubReport."+((String) row.get("SUB_REPORT_TYPE")));
           }catch(Exception e) {
            dummy_subReportType = (String) row.get("SUB_REPORT_TYPE");
           }
           buffer.append(dummy_subReportType);
           smsbuffer.append((String) row.get("SUB_REPORT_TYPE"));
           buffer.append(" "+rb.getString("Anomaly.Alert.Msg1")+" ");
           smsbuffer.append(" "+rb.getString("Anomaly.Alert.Msg1"));
           buffer.append(thresholdString);
           buffer.append(" ");
           smsbuffer.append(" ");
           buffer.append(rb.getString("Alert.Value."+unit));
           smsbuffer.append(unit);
           buffer.append(", ");
           buffer.append(timeString);
           buffer.append(", "+rb.getString("Anomaly.Alert.Msg2")+": ");
           smsbuffer.append(rb.getString("Sms.Entities"));
           buffer.append("<br> <br> <table align=\"center\" width=\"500\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">"); 
           buffer.append("<tr> <td bgcolor=\"#999999\"> <table style=\"font-size:12px;\" width=\"100%\" border=\"0\" cellpadding=\"3\" cellspacing=\"1\">");
           buffer.append("<tr> <td width=\"45%\" align=\"left\" bgcolor=\"#E4E4E4\"> <strong>");

           // Header of the first table column. It is empty when the sub-criteria type is "All".
           buffer.append(subCritLabel);
           smsbuffer.append(subCritLabel);
           buffer.append("</strong> </td>");

           // Extra column headers are emitted only when the row loop below also emits extra cells,
           // so headers and cells stay aligned.
           if (moreThan2Col || !isSubCritValNeeded) {
              for (int k=decidingColumn; k<noOfColumns; k++) {
            	 buffer.append("<td align=\"left\" bgcolor=\"#E4E4E4\"> <strong>");
                 buffer.append(colNamelist.get(k-decidingColumn));
                 buffer.append("</strong></td>");
              }
           }

           //for msgs use existing units which can be MB, KB as per thesholds.
           buffer.append("<td align=\"left\" bgcolor=\"#E4E4E4\"> <strong>");
           buffer.append((String) row.get("SUB_REPORT_TYPE"));
           smsbuffer.append((String) row.get("SUB_REPORT_TYPE"));
           buffer.append("</strong></td>");

           buffer.append("</tr>");

           // One table row per result row. The first cell is the sub-criteria value, followed by
           // the extra columns after DNS resolution, and then the converted measured value.
           for (int i=0; i<dbResult.size(); i++) {
              buffer.append("<tr> <td align=\"left\" bgcolor=\"#FFFFFF\">");
              if (isSubCritValNeeded) {   //for criteria type other than ALL
                  buffer.append(subCritValList.get(i)+"");
                  smsbuffer.append(subCritValList.get(i)+"");
              }
              // The condition is the same as the header condition above. It is written differently
              // but is true in the same cases.
              if (!isSubCritValNeeded || noOfColumns > 2) {
            	  for (int k=decidingColumn; k<noOfColumns; k++) {
                      buffer.append("</td> <td align=\"left\" bgcolor=\"#FFFFFF\">");
                      List temp = (List)consolidatedList.get(k);
                      String dnsName = dt.getDNSName((String)temp.get(i), true);
                      buffer.append(dnsName);
                      buffer.append("</td>");
                   }
              }
              
              buffer.append("<td align=\"left\" bgcolor=\"#FFFFFF\">");
              // Integer division truncates. For example, 5368709120 bytes with unit GB and factor
              // 1073741824 shows "5", while 3000000 bytes in MB shows "2", not 2.86.
              long dbResultVal = Long.parseLong(dbResult.get(i)+"");
              String currentValue = dbResultVal/factor+" "+rb.getString("Alert.Value."+unit);
              buffer.append(currentValue);
              smsbuffer.append(currentValue);

              buffer.append("</td>");

              buffer.append("</td> </tr>");
           }
           buffer.append("</table> </td> </tr> </table> <br>");
         }else {
           // Single-value case. It builds a sentence with the sub-report name, optionally the
           // sub-criteria value, the converted value, the time window and the configured
           // threshold.
           try{
        	dummy_subReportType = rb.getString("Anomaly.SubReport."+((String) row.get("SUB_REPORT_TYPE")));
           }catch(Exception e) {
        	dummy_subReportType = (String) row.get("SUB_REPORT_TYPE");
           }
           buffer.append(dummy_subReportType);
           smsbuffer.append((String)row.get("SUB_REPORT_TYPE"));
           String anomalyMsg= rb.getString("Anomaly.Alert.Msg3");
           // The message template carries a ${ProductName} placeholder that is replaced with the
           // rebranded product name.
           anomalyMsg= anomalyMsg.replace("${ProductName}", bundle.getRebrandingString("ProductName"));

           buffer.append(" "+anomalyMsg);

           smsbuffer.append(" value");

           if (isSubCritValNeeded) {
              buffer.append(" "+rb.getString("Anomaly.Alert.Msg4")+" ");
              smsbuffer.append(" of ");
              buffer.append("<b>");
              buffer.append(subCritLabel);
              smsbuffer.append(subCritLabel);
              buffer.append(":");
              smsbuffer.append(":");
              // Only the first sub-criteria value is reported, because this branch describes a
              // single result.
              buffer.append(subCritValList.get(0)+"");
              buffer.append("</b>");
           }

           buffer.append(" "+rb.getString("Anomaly.Alert.Msg5")+" ");
           smsbuffer.append(" is ");
           long dbResultVal = Long.parseLong(dbResult.get(0)+"");
           String currentValue = dbResultVal/factor+" "+rb.getString("Alert.Value."+unit);
           buffer.append(currentValue);
           smsbuffer.append(currentValue);
           buffer.append(timeString);
           smsbuffer.append(timeString);
           buffer.append(" "+rb.getString("Anomaly.Alert.Msg6")+" ");
           smsbuffer.append(" "+rb.getString("Sms.GreaterThan")+" ");
           buffer.append(thresholdString);
           smsbuffer.append(thresholdString);
           buffer.append(" ");
           smsbuffer.append(" ");
           buffer.append(rb.getString("Alert.Value."+unit));
           smsbuffer.append(unit);
           buffer.append(".");
         }

         // auditMessage is the description without the login hint. It is stored in the audit row
         // and used for the mail subject $DESC placeholder.
         map.put("auditMessage", buffer.toString());
         smsmap.put("auditMessage",smsbuffer.toString());

         // alertMessage extends the description with the instruction to log in and view the report
         // type. It is used for the mail body, the SMS text and the script DESC argument.
         buffer.append(" "+ rb.getString("Anomaly.Alert.Msg7")+" ");
         smsbuffer.append(" "+ rb.getString("Sms.LoginFwa")+" ");
         buffer.append(reportType);
         smsbuffer.append(reportType);
         buffer.append(" "+ rb.getString("Anomaly.Alert.Msg8"));
         smsbuffer.append(" "+ rb.getString("Anomaly.Alert.Msg8"));

         map.put("alertMessage", buffer.toString());
         smsmap.put("alertMessage",smsbuffer.toString());

         StringBuffer resources = new StringBuffer();
         StringBuffer criteria = new StringBuffer();
         // Derives the device list and the criteria text from the profile. sendMail, executeScript
         // and the audit SOURCE column read these values from map.
         AFConfManager.fillFromLAExpression(resources, criteria, obj);
         map.put("devices", resources.toString());
         map.put("criteria", criteria.toString());
         consolidatedList = null;
         // Reached only when a breach was found. The notification step still checks frequency
         // before sending anything.
         sendNotifications(row, scheduleName);
      }

      /**
       *
       * @param subReportType sub report type of the filter
       * @param unit threshold unit
       * @return divisor converting raw values into the given unit
       */
      private int getAnomThersholdFactor(String subReportType, String unit) {
          // Returns 1 when no conversion applies. For Duration it converts seconds: mins gives 60,
          // secs gives 1, days gives 86400, and any other unit gives 3600 (hours). For Traffic
          // types it converts bytes: GB gives 1073741824, KB gives 1024, and any other unit gives
          // 1048576 (MB).
          int factor = 1;

          if( "Duration".equals(subReportType) ) {
        	 if( "mins".equals(unit) ){
                   factor = 60;
             }else if( "secs".equals(unit) ){
                   factor = 1;
             }else if( "days".equals(unit) ){
                   factor = 86400;
             }else{
                  factor = 3600;
             }
          }else if (subReportType.indexOf("Traffic") >  -1) {
             if("GB".equals(unit)){
	            factor = 1024*1024*1024;
             }else if("KB".equals(unit)){
	            factor = 1024;
             }else {
	            factor = 1048576; //default MB
             }
          }
          return factor;
      }

      /**
       *
       * @param filterRow
       * @param scheduleName
       * @return
       */
      private boolean checkForNotiFrequency(Row filterRow, Object scheduleName){
        // Every breach increments the stored count for this schedule, whether or not a
        // notification follows.
        int lastOccurCount =  AFConfManager.getLastOccurCount( scheduleName );
        int thresholdValue = ( ( Integer ) filterRow.get( "NOTI_FREQUENCY" ) ).intValue();
        lastOccurCount ++;
        LOGGER.log( Level.FINER, " currentthreshold ::"+lastOccurCount+" givenValue ::"+thresholdValue+" currentTime ::"+new Date());

        // The calendar window only matters when several breaches are required. "This Week" or
        // "This Month" resets the count to 1 when the period has changed since it was stored.
        if( ( thresholdValue > 1 ) ) { //check only frequency >=2 times
          //the time threshold is needed only for time window configuration.
             String timeThreshold = ( String ) filterRow.get( "TIME_THRESHOLD" );
             if( "This Week".equals( timeThreshold ) ) {
                  lastOccurCount = handleCalendarTimeNotification(scheduleName, Calendar.WEEK_OF_YEAR, lastOccurCount);
             }else if( "This Month".equals( timeThreshold) ) {
                  lastOccurCount = handleCalendarTimeNotification(scheduleName, Calendar.MONTH, lastOccurCount);
           }
        }

        // Notifies when the count passes NOTI_FREQUENCY and then stores 1. With frequency 3 the
        // stored count goes 1, 2, 3, and the next breach makes it 4, so one notification follows
        // every three breaches after a reset. A frequency of 0 or 1 notifies on every breach after
        // the first stored value.
        if ( ( lastOccurCount ) > thresholdValue ) {
           //reset counter
           AFConfManager.putLastOccurCount( scheduleName, new Integer( 1) );
           return true;
        } else {
           AFConfManager.putLastOccurCount(scheduleName, new Integer(lastOccurCount));
           return false;
        }
      }

      /**
       *
       * @param scheduleName
       * @param calendarField
       * @param lastOccurCount
       * @return
       */
      private int handleCalendarTimeNotification(Object scheduleName, int calendarField, int lastOccurCount) {
          // A stored value of -1 means no period has been recorded yet for this schedule.
          int calendTimeVal = AFConfManager.getCalendarTimeVal(scheduleName);
          Calendar calend = new GregorianCalendar();
          int val = calend.get( calendarField );

          // The first run only records the current week or month number. A later run in a
          // different period stores the new number and restarts the count at 1.
          if (calendTimeVal == -1) {
             AFConfManager.putCalendarTimeVal(scheduleName, val);
          }else if (calendTimeVal != val) {
             //for new week or month
             AFConfManager.putCalendarTimeVal( scheduleName, val );
             lastOccurCount = 1;
          }

          return lastOccurCount;
      }


      /**
       * Writes one AnomalyAudit row for every breach, including runs where the frequency rule
       * suppressed the notification.
       */
      private void sendNotifications(Row filterRow, Object scheduleName) throws Exception {
        String errorString = null;
        Row afRow = obj.getRow("AnomalyFilters");
        Object filterId = afRow.get("AF_ID");

        // Mail, script and SMS run in that order. Each overwrites errorString, so the audit keeps
        // the result of the last channel that ran.
        if (checkForNotiFrequency(filterRow, scheduleName)) {
           if (AFConfManager.doNotify(obj)) {
            if( obj.containsTable("MailSettings") ) {
              errorString = sendMail(filterRow);
            }
            if( obj.containsTable("ScriptSettings") ) {
              errorString = executeScript(filterRow);
            }
            if( obj.containsTable("SmsSettings") ) {
             	errorString = sendSms(filterRow);
            }
          } 
        } 

        // Status 1 means no channel reported an error, and in that case the audit message is
        // stored as the details. Status 0 means a channel returned an error text.
        int status = 0;
        if (errorString == null) {
            status=1;
            errorString = (String) map.get("auditMessage");   //for displaying audit message
        }

        // A profile with no notification settings is recorded with status 3, overriding 0 or 1.
        if (!obj.containsTable("MailSettings") && !obj.containsTable("SmsSettings") && !obj.containsTable("ScriptSettings")) {
            status = 3;      //only db audit, not failure
        }

        String recordCol = "AF_ID";       //always PK of AnomalyFilters Table
        String criticality = (String) filterRow.get("CRITICALITY");
        String anomalyAlertOwner = (String) filterRow.get("OWNER_NAME");
        try{
           DataObject dObject = DataAccess.constructDataObject();
           Row row = new Row( "AnomalyAudit" );
           row.set( "AF_ID", filterId );
           row.set( "NOTIFIEDTIME", new Long(System.currentTimeMillis()));
           row.set( "TYPE", "Firewall" );
           String devices = (String) map.get("devices");
           // More than one device, detected by a comma, is stored as the fixed text "Multiple
           // Devices".
           if (devices.indexOf(",") > -1) {
              devices = "Multiple Devices";
           }
           row.set( "SOURCE", devices);
           row.set( "STATUS",  new Integer(status));
           row.set( "CRITICALITY",  criticality);
           row.set( "OWNERNAME",  anomalyAlertOwner);
           row.set( "ERROR_DETAILS",  errorString);
           row.set( "RECORD_COLUMN",  recordCol);
           dObject.addRow(row);
           DataAccess.add( dObject );
        }catch(Exception ee) {
           ee.printStackTrace();
        }
      }


      /**
       * Reads the SMTP settings, builds the subject from the profile's template, fills the
       * template keys in map, and sends the HTML body. It returns the mailer's result, or null
       * when an exception was caught.
       */
      private String sendMail(Row row) {
        String err = null;
        try{
           SelectQuery query = new SelectQueryImpl(new Table("MailServerSettings"));
           query.addSelectColumn(new Column("MailServerSettings", "*"));
           DataObject mailObject = DataAccess.get(query);
           // Built-in defaults are used when no MailServerSettings row exists: port 25 and TLS
           // "no".
           String mailServer = "192.168.4.41";
           String smtpPort = "25";//setting default values if no db records found.
           String username = null;
           String password = null;
           String from     = null;
           String tls = "no";
           String filterName = (String) obj.getFirstValue("AnomalyFilters", "FILTER_NAME");

           if( mailObject.containsTable("MailServerSettings") ) {
              Row mailRow = mailObject.getRow("MailServerSettings");
              mailServer = (String)mailRow.get("SMTPSERVER");
              Long smtpPortLong = (Long) mailRow.get("SMTPSERVERPORT");
              if(smtpPortLong != null) {
                 smtpPort = smtpPortLong.toString();
              }
              username = (String) mailRow.get("USERNAME");
              password = (String) mailRow.get("PASSWORD");
              from = (String) mailRow.get("SENDER_MAILID");
              tls = (String) mailRow.get("ACTIVE_TLS");
           }

           // A default sender address is used when none is configured.
           if(from == null) {
              from = "noreply@mailhost.example";
           }

           String to = (String) obj.getFirstValue("MailSettings", "TO_ADDRESS");
           String subject = (String) obj.getFirstValue("MailSettings", "SUBJECT");
           String comment = (String) obj.getFirstValue("MailSettings", "COMMENT");

           // Placeholders in a non-empty subject are replaced with the profile name, criteria,
           // devices and audit description.
           if(subject != null && !"".equals(subject)) {
              if(subject.indexOf("$PROFILENAME") != -1) {
                 subject = subject.replaceAll("\\$PROFILENAME", filterName);
              }
              if(subject.indexOf("$CRITERIA") != -1) {
                 String crt = (String) map.get("criteria");
                 subject = subject.replaceAll("\\$CRITERIA", crt);
              }
              if(subject.indexOf("$RESOURCE") != -1) {
                 String res = (String) map.get("devices");
                 subject = subject.replaceAll("\\$RESOURCE", res);
              }
              if(subject.indexOf("$DESC") != -1) {
                 String des = (String) map.get("auditMessage");
                 subject = subject.replaceAll("\\$DESC", des);
              }
              // The description can contain <br> tags, and these are turned into commas because a
              // subject is plain text.
              if(subject.indexOf("<br>") != -1) {
                 subject = subject.replaceAll("\\<br>", ",");
              }
           }else {
              // An empty or missing subject gets a fixed subject that carries the filter name.
              subject = "Alert from Anomaly Filter :: "+filterName;
           }

           SmtpMailer mailer = new SmtpMailer(mailServer, from, to, subject, null, username, password, smtpPort, tls);
           LOGGER.log( Level.FINER, " sending mail ::::::"+mailServer+" from ::"+from+ " to ::"+to+" subject :::"+subject +" username "+username);

           /* Check whether DisplayName and SubReport type are available in bundle */
           String dum_reportType = null;
           String dum_subReport = null;

           // These keys, together with the messages put into map by executeQuery, are the values
           // the anomaly mail template is filled from.
           map.put("profileName", (String) row.get("FILTER_NAME"));       //filtername

           // Both localized names are looked up together. If either key is missing, both fall back
           // to the raw column values.
           try{
            dum_reportType = rb.getString("Anomaly.Report."+((String) row.get("REPORT_TYPE")));
            dum_subReport = rb.getString("Anomaly.SubReport."+((String) row.get("SUB_REPORT_TYPE")));
           }catch(Exception e) {
            dum_reportType = (String) row.get("REPORT_TYPE");
            dum_subReport = (String) row.get("SUB_REPORT_TYPE");
           }
           map.put("reportType", dum_reportType);
           map.put("subReportType", dum_subReport);

           map.put("sumThreshold", row.get("SUM_THRESHOLD").toString() + " " + (String) row.get("SUM_THRESHOLD_UNIT"));
           map.put("queryInterval", row.get("QUERY_INTERVAL").toString());

           // The comment block in the mail is shown or hidden through a CSS display value,
           // depending on whether the profile has a comment.
           if( comment != null && !"".equals(comment)) {
              map.put("display", "display:block");
              map.put("comment", comment);
           }else {
              map.put("display", "display:none");
           }
           err = mailer.sendMessage(HTMLFileReader.getMailContent(HTMLFileReader.ANOMALY_MAIL_INDEX, map));
        }catch(Exception ee) {
           ee.printStackTrace();
        }
        return err;
      }

      /**
       * Sends the SMS alert through the shared utility. It returns that call's result, or the
       * exception text on failure.
       */
      private String sendSms(Row row){
          String ex = null;
          try{
	          SelectQuery query = new SelectQueryImpl(new Table("SmsServerSettings"));
	          query.addSelectColumn(new Column("SmsServerSettings", "*"));
	          DataObject smsObject = DataAccess.get(query);
	          String smsport = "";
	          String message="";
	          String filterName = (String) obj.getFirstValue("AnomalyFilters", "FILTER_NAME");
      
	          if( smsObject.containsTable("SmsServerSettings") ) {
	           	 Row smsRow = smsObject.getRow("SmsServerSettings");
	           	 smsport = (String)smsRow.get("PORT");
	           	 message= (String) smsRow.get("MESSAGE");
	          }
	          
		      String to = (String) obj.getFirstValue("SmsSettings", "TO_NUMBER");
		      LOGGER.log( Level.FINER, " sending sms"+smsport+",to"+to);
		 
		      smsmap.put("profileName",(String) row.get("FILTER_NAME"));
		      // The text is a label=value pair for the profile name followed by a label=value pair
		      // for the plain-text alert message, separated by a comma.
		      String smsmessage=rb.getString("SmsNotify.profilename")+"="+(String)smsmap.get("profileName")+","+rb.getString("SmsNotify.alertmessage")+"="+(String)smsmap.get("alertMessage");
		      ex=LaUtil.getInstance().sendSms(smsport,to,smsmessage);
          }catch(Exception e){
          	e.printStackTrace();
          	ex=e.toString();
          }
          
          return ex;

      }

      /**
       * Runs the configured script with arguments built from the alert data. It returns null once
       * the process has been started, or the exception text if anything throws.
       */
      private String executeScript(Row filterRow) {
        try {
           String osname = System.getProperty("os.name", "Windows");
           Row r = obj.getFirstRow("ScriptSettings");
           String path = (String) r.get("LOCATION");
           String temp1 = (String) r.get("ARGUMENTS");
           String arg = "";
           
           if (temp1 != null) {
        	   // Removes every $ so that "$PROFILENAME $RESOURCE" becomes the tokens PROFILENAME
        	   // and RESOURCE.
        	   temp1 = temp1.replaceAll("\\$", "");
        	   String[] params = temp1.split(" ");
        			String temp = "";
        			// Each token is replaced by its value. temp is not reset between tokens, so an
        			// unrecognized token repeats the previous value, or an empty string if it
        			// comes first.
        			for (int i = 0; i < params.length; i++) {
        				if( params[i].equals("CRITERIA")) {
        					temp = (String) map.get("criteria");
        				} else if( params[i].equals("PROFILENAME")) {
        					temp = (String) filterRow.get("FILTER_NAME");
        				} else if( params[i].equals("RESOURCE")) {
        					temp = (String) map.get("devices");
        				} else if( params[i].equals("DESC")) {
        					temp = (String) map.get("alertMessage");
        					// Keeps only the alert text before the "Login into" phrase and the
        					// character just before it.
        					temp = temp.substring(0, temp.indexOf("Login into") -1);
        				}

        				// Values that contain double quotes have the quotes turned into spaces,
        				// and then all spaces are removed so the value cannot break its quoting.
        				if(temp.indexOf('"') > -1) {
        					temp = temp.replace('"',' ');
        					temp = temp.replaceAll(" ", "");
        				}
        				// Values are quoted and joined with no separator. For example, filter "Web
        				// Out" and device fw1 give "Web Out""fw1".
        				arg = arg+"\""+ temp +"\"";
        				arg = arg.trim();
        			}
           }
           String cmd = null;
           // Windows runs the script through cmd /c and Linux through sh. On any other OS, cmd
           // stays null and nothing runs.
           if (osname.startsWith("Win")) {
              cmd =  "cmd /c "+ path+ " " +arg;
           }else if (osname.startsWith("Lin")) {
              cmd =  "sh "+ path+ " " + arg;
           }
           if (cmd != null) {
              Runtime rt = Runtime.getRuntime();
              // The process is started and not waited for, so the script's exit code and output
              // are not checked.
              rt.exec(cmd);
           }
        }catch(Exception e) {
        	e.printStackTrace();
        	return e.toString();
        }
        return null;
      }



  public void stopTask() {
  }

  /**
   * Loads the Schedule row joined to the AnomalyFilters row whose FILTER_NAME equals the
   * SCHEDULE_NAME, limited to the given schedule id.
   */
  private com.adventnet.persistence.DataObject getAnomalyDataObject(Object scheduleId) throws Exception {
        SelectQuery query=new SelectQueryImpl(new Table("Schedule"));
        query.addSelectColumn(new Column("Schedule","*"));
        query.addSelectColumn(new Column("AnomalyFilters","*"));
        query.addJoin(new Join("Schedule","AnomalyFilters",new String[]{"SCHEDULE_NAME"},new String[]{"FILTER_NAME"},Join.INNER_JOIN));
        Criteria fCrit=new Criteria(new Column("Schedule","SCHEDULE_ID"),scheduleId,QueryConstants.EQUAL);
        query.setCriteria(fCrit);
        return DataAccess.get(query);
  }

}

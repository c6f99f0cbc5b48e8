/*
 * Watches how long each monitored firewall, or each collector on an admin server, has been silent,
 * and raises alerts by SMS, email or script when silence exceeds an enabled alert's interval.
 * getInstance's single object is also the monitor: init starts a thread that runs run, run sleeps
 * on that object for the smallest configured interval, updateRunningThread wakes it early, and
 * shut stops it. After the first pass, each pass hands the alert configuration to
 * triggerAlertTask, which compares last-activity times against every alert's interval and sends
 * the joined messages. The isAdminServer system property switches the tables, time source and
 * wording throughout.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.la.DefaultDataFormatter;
import com.adventnet.la.LaUtil;
import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.SmtpMailer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.net.InetAddress;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

/** <checking the status of "FWA availability" , and raise alert.> */
public class StatusPoll implements Runnable
{
    /**
     * Lazily created singleton; init, shut and updateRunningThread lock on it, so getInstance must
     * run before them.
     */
    private static StatusPoll sPollObj = null;
    private volatile boolean shutDown  = false; // This boolean help to stop the poll, when server shut down
    private Thread pollThread = null;
    private boolean firstTimeSkip  = true; // first time shall wait till the initial time interval and then constructs the "time".
    /**
     * Mail defaults, replaced by getMailSettings on each email alert; a failed lookup keeps the
     * values from the last successful one.
     */
    private String from       = "firewallreport@localdomain.com";
    private String mailHost   = "smtp"; 
    private String mailPort   = "25";
    private String user       = null;
    private String password   = null;
    private String tls        = "no";
    /**
     * Serial port for SMS, replaced by getSmsSettings when a FIREWALL SMS row exists.
     */
    private String smsPort    = "COM1";
    /**
     * When the property is absent it defaults to "Windows", which selects the cmd launcher in
     * fwaaSnmp.
     */
    String osname = System.getProperty("os.name","Windows");
    ProductBundle pb = ProductBundle.getInstance();
    ResourceBundle bundle = pb.getBundle(); 
    /**
     * Holds collector down times in admin mode, or the per-device last-update map otherwise;
     * triggerAlertTask reads it.
     */
    private Map timeMap = null;
    /**
     * True only when the property is exactly "true".
     */
    boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
    /**
     * Fallback mail subject, used when an alert row has no SUBJECT.
     */
    private String subject = isAdminServer ? bundle.getString("CAAlert.Subject.Value"):bundle.getString("FWAlert.Subject");
     
    public static synchronized StatusPoll getInstance() {
        if (sPollObj == null) {
            sPollObj = new StatusPoll();
        } 
        return sPollObj;
    }
      
    /**
     * Cuts the current wait short, so the poll thread starts its next pass at once and rereads the
     * configuration and wait time.
     */
    public void updateRunningThread(){
        synchronized(sPollObj){
            sPollObj.notify();
        }

    }
    public void init(){
       // After shut, the woken poll thread is let finish, and a new one polls again.
       if (pollThread != null && shutDown) {
           try {
               pollThread.join();
           } catch (InterruptedException e) {
               e.printStackTrace();
           }
       }
       // The flag is cleared before the new thread starts; otherwise a thread started after shut
       // would leave its loop at once.
       shutDown = false;
       pollThread = new Thread(sPollObj, "StatusPollThread"); 
       pollThread.start();
    }
    /**
     * The flag is volatile and is set before the notify, so the woken thread sees it and its loop
     * ends.
     */
    public void shut(){
        shutDown = true;
        synchronized(sPollObj){
            sPollObj.notifyAll();
        }
    } 
    public void run() {
        while(!shutDown) {
            long waitTime = 0;
            try{
                // The configuration is read before the first-pass check, so a read failure skips
                // the pass, leaves firstTimeSkip set, and makes the wait unbounded.
                DataObject dobj = FAServerUtil.getFwAvailConfig(null,"collDown");  
                waitTime = getMinWaitingTime();
                if (!firstTimeSkip) {
                    if(isAdminServer)
                    {
                        // In admin mode alerts are evaluated only when at least one collector has
                        // a recorded down time.
                        timeMap = DCManager.getInstance().getCollectorDownTime();
                        if (!timeMap.isEmpty())
                        {
                            triggerAlertTask(dobj);
                        }
                    }
                    else
                    {
                        triggerAlertTask(dobj);
                    }
                } 
                firstTimeSkip = false;
            }catch(Exception e){
                e.printStackTrace();
            }  
            // shutDown is checked inside the lock, and shut also takes the lock to notify, so a
            // shut that came first prevents this wait. For example, an interval of 5 gives
            // wait(300000).
            synchronized(sPollObj){
                try{
                   // The interval is in minutes. A waitTime of 0, meaning no alert rows or a
                   // config read failure, makes wait(0) block until updateRunningThread or shut notifies.
                   if (!shutDown) {
                       sPollObj.wait( waitTime*1000*60);
                   }
                }catch(InterruptedException e){
                   e.printStackTrace();
               }
           }
      }
   }

   /**
    * For each enabled alert row, it collects every mapped device or collector whose silence
    * exceeds the row's interval, joins their messages, and sends them through each channel named
    * in ALERTTYPE. An exception from a row lookup ends this pass for all remaining alerts.
    */
   private void triggerAlertTask(DataObject dobj)throws Exception{
        String tableName;
        String mapTableName;
        String colName = "";

        if(isAdminServer)
        {
          tableName="Collectors";
          mapTableName="FWAAToCollectors";
          colName="DISPLAYNAME";
        }
        else
        {
            tableName="Resources";
            mapTableName="FWAAToResources";
            colName="RESOURCENAME";
            
        }
        
     Iterator iter1 = dobj.getRows("FWAvailabilityAlert");
        while ( iter1.hasNext() ) {
             Row baseRow = (Row)iter1.next();
             String alertType= (String) baseRow.get("ALERTTYPE");
             // TIME_INTERVAL and ENABLED are unboxed, so a null in either throws and ends the
             // pass.
             long interval = (Long)baseRow.get("TIME_INTERVAL");
             boolean enabled = (Boolean) baseRow.get("ENABLED");
             if (!enabled) {
                continue;
             } 
             Iterator iter2 = dobj.getRows(mapTableName,baseRow);
             String messages = "";
             String smsMsg = "";
             while ( iter2.hasNext() ) {
               long lastTime = 0;
               // Each mapping row is resolved to its Collectors or Resources row; colName is used
               // only to look up last activity.
               Row z = dobj.getRow(tableName, (Row)iter2.next() );
               String deviceName = (String)z.get(colName);
               if(isAdminServer)
               {
                   Long cid = new Long(z.get("CID").toString());
                   // A collector missing from timeMap is skipped.
                   Object downTime = timeMap.get(cid);
                   if (downTime == null) {
                       continue;
                   }
                   lastTime =Long.parseLong(downTime.toString());
               }
               else{
                   // The map is refetched for every device. A device with no last-update entry
                   // is skipped.
                   timeMap  = PacketUtil.getLastUpdateMap(); 
                  Long lastUpdate = (Long) timeMap.get(deviceName);
                  if (lastUpdate == null) {
                      continue;
                  }
                  lastTime = lastUpdate.longValue();
               }
               long timeDiff = ( System.currentTimeMillis() - lastTime );
               // The interval is in minutes; with an interval of 10 the limit is 600000 ms, so a
               // device last heard from 15 minutes ago is reported.
               if (timeDiff > ( interval * 1000 * 60 )) {
                    // Messages always name the DISPLAYNAME column, even though the lookup key in
                    // firewall mode is RESOURCENAME.
                    String dispName = (String)z.get("DISPLAYNAME"); 
                    messages += "<br><br>"+ composeMessage(dispName,lastTime,timeDiff);
                    smsMsg += composeSmsMessage(dispName,lastTime,timeDiff);
               }
            }  
             // Nothing is sent for an alert unless at least one entry was overdue.
             if (messages.length() > 0) {
                 // ALERTTYPE is matched by substring, so a value such as "sms,email" triggers both
                 // channels. Settings are read anew for each alert, and a failed read skips that
                 // channel.
                 if (alertType.indexOf("sms") > -1 && getSmsSettings()) {
                      String toNo = (String)baseRow.get("TO_NUMBER");
                      LaUtil.getInstance().sendSms(smsPort, toNo, smsMsg);
                  }
                 if (alertType.indexOf("email") > -1 && getMailSettings()) {
                      String to = (String)baseRow.get("TO_ADDRESS");
                      String sub = (String)baseRow.get("SUBJECT");
                      String faaId = baseRow.get("FAA_ID").toString();
                      fwaaMail(to,messages,faaId,sub);
                  }
                 // The snmp channel needs no settings lookup; it runs the script at the row's
                 // LOCATION.
                 if (alertType.indexOf("snmp") > -1) {
                      String path = (String)baseRow.get("LOCATION");
                      fwaaSnmp(path);
                  }
             }
        }
    }

    /**
     * Returns the smallest TIME_INTERVAL in minutes across all alert rows, enabled or not. For
     * example, intervals 15, 5 and 30 give 5, and no rows give 0.
     */
    private long getMinWaitingTime() throws Exception{
        DataObject dobj = FAServerUtil.getFwAvailConfig();
        long waitTime = 0;
        Iterator iter1 = dobj.getRows("FWAvailabilityAlert");
        while(iter1.hasNext()){
              Row row = (Row)iter1.next();
              long interval = (Long)row.get("TIME_INTERVAL");
              if( waitTime ==0 || interval < waitTime) {
                  waitTime = interval;
              }
         }
         return waitTime;
    }
    
    /**
     * Loads the FIREWALL mail server row into the mail fields and returns true. Any failure, such
     * as having no row, returns false, so the email channel is skipped.
     */
    private boolean getMailSettings() {
        boolean mailSet = false;
        try {
           SelectQuery sql = new SelectQueryImpl(new Table("MailServerSettings"));
              Column col = new Column("MailServerSettings", "*");
              Criteria crt = new Criteria(new Column("MailServerSettings","TYPE"),"FIREWALL",QueryConstants.EQUAL);
              sql.addSelectColumn(col);
              sql.setCriteria(crt);
              DataObject doo = DataAccess.get(sql);
              Row r = doo.getFirstRow("MailServerSettings");
              from       = (String) r.get("SENDER_MAILID");
              mailHost   = (String) r.get("SMTPSERVER");
              mailPort   = ((Long)r.get("SMTPSERVERPORT")).toString();
              user       = (String) r.get("USERNAME");
              password   = (String) r.get("PASSWORD");
              tls        = (String) r.get("ACTIVE_TLS");
              mailSet = true;
          } catch(Exception e) {
              System.out.println("Error while fetching Mail server setting in StatusPoll thread");
          }
          return mailSet;
    }
    /**
     * Builds one HTML fragment that names the entry, bolds the silence duration and gives the last
     * activity time. timeDiff is in milliseconds and is divided by 1000 before formatDuration.
     */
    private String composeMessage(String device, long lastTime, long timeDiff) {
        String message = "";
        if(isAdminServer)
        {
            message = bundle.getString("CAAlert.Mess1")+"  " + device + "<b> " + bundle.getString("CAAlert.Mess2") + " " + new DefaultDataFormatter().formatDuration(new Long(timeDiff/1000).intValue()) + "</b>. "+bundle.getString("CAAlert.Mess3") + " " + new Date(lastTime).toString() + "." ;
        }
        else
        {
            String msg =bundle.getString("FWAlert.Mess1");
            // The ProductName placeholder in the bundle text is replaced with the rebranded
            // product name, for firewall alerts only.
            message = msg.replace("${ProductName}",pb.getRebrandingString("ProductName"));
            message = message+"  " + device + "<b> " + bundle.getString("FWAlert.Mess2") + " " + new DefaultDataFormatter().formatDuration(new Long(timeDiff/1000).intValue()) + "</b>. "+bundle.getString("FWAlert.Mess3") + " " + new Date(lastTime).toString() + "." ;
        }
        return message;
    }

    /**
     * Builds an HTML link to this server's disable URL for the alert. If the local host name
     * cannot be resolved, "localhost" is used, and if the protocol or port is unknown, an empty
     * string is returned.
     */
    private String composeDisableLink( String faa_id ) {
        String protocol = FAServerUtil.getServerProtocol();
        String hostName = "localhost";
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        }catch(Exception ee) {
            ee.printStackTrace();
            hostName = "localhost";    
        } 
        String port = FAServerUtil.getServerPort();
        String message = "";
        if (protocol != null && port != null) {
            message= "<a href=\""+protocol+"://"+hostName+":"+port+"/fw/fwAvailAlert.do?mode=disable&faa_id="+faa_id+"\">"+bundle.getString("FWAlert.DisableLink")+"</a>";//No I18N
        } 
       return message;
    }

    /**
     * Plain-text counterpart of composeMessage for SMS, with fixed English wording instead of
     * bundle strings.
     */
    private String composeSmsMessage(String device, long lastTime, long timeDiff) {
        String smsMsg = "";
        if(isAdminServer)
        {
            smsMsg = "Admin Server was unable to communicate with  " + device + " collector for the past " + new DefaultDataFormatter().formatDuration(new Long(timeDiff/1000).intValue()) + " Last communicate at " + new Date(lastTime).toString() + "." ;
        }
        else
        {
            smsMsg = "Firewall Analyzer did not receive logs from  " + device + " for the past " + new DefaultDataFormatter().formatDuration(new Long(timeDiff/1000).intValue()) + " Last log was received on " + new Date(lastTime).toString() + "." ;
        }
        return smsMsg;
    }

    /**
     * Reads the PORT of the FIREWALL SMS settings row into smsPort; it returns false on any
     * failure, and then no SMS is sent.
     */
    private boolean getSmsSettings() {                                                                                                                                 boolean smsSet = false;                                                                                                       try { 
           SelectQuery sql = new SelectQueryImpl(new Table("SmsServerSettings")); 
           Column col = new Column("SmsServerSettings", "*");
           Criteria crt = new Criteria(new Column("SmsServerSettings","TYPE"),"FIREWALL",QueryConstants.EQUAL);
           sql.addSelectColumn(col);               
           sql.setCriteria(crt);
           DataObject doo = DataAccess.get(sql);                                                                                      
           Row r = doo.getFirstRow("SmsServerSettings");
           smsPort = (String)r.get("PORT");
           smsSet = true;
        }catch(Exception e) {
           System.out.println("Error while fetching Sms Settings in StatusPoll thread");
        }                                                                                                                                                          return smsSet;
        }               

    /**
     * Uses the alert's own subject when present. Admin mail gets only the disable link appended;
     * firewall mail also gets a bundle-text list before the link. Send failures are printed and
     * not rethrown.
     */
    private void fwaaMail( String to, String messages, String faaId,String sub) {
         try {
             String mailSubject = (sub!=null ?sub :subject );
             if (isAdminServer) {
                 messages += "<br><br>" + composeDisableLink( faaId );
             } else {
                 messages += "<br><br><b>"+bundle.getString("FWAAlert.mess4")+"</b><ul><li>"+bundle.getString("FWAAlert.mess5")+"<li>"+bundle.getString("FWAAlert.mess6")+"<li>"+bundle.getString("FWAAlert.mess7")+"</ul><br>"+composeDisableLink( faaId );
             }
             SmtpMailer mailer = new SmtpMailer(mailHost,from, to, mailSubject,null,user,password,mailPort,tls);                                                            mailer.sendMessage(messages);
         }catch(Exception e) {
            System.out.println("While mail sending faild .... thread StatusPoll.."+e);
        }
    }
   
    /**
     * Runs the script at path when it is an existing file, through "cmd /c" on Windows or "sh" on
     * Linux; on any other OS nothing runs. The process is started and not waited on.
     */
    private void fwaaSnmp( String path) {
        String[] cmd = null;
        try {
           if (path == null || !new File(path).isFile()) {
               System.out.println("Script(SNMP) not found .... thread StatusPoll.."+path);
               return;
           }
           if (osname.startsWith("Win")) {                                             
               cmd = new String[] {"cmd", "/c", path};
           }else if (osname.startsWith("Lin")) {
               cmd = new String[] {"sh", path};
           }
           if (cmd != null) {
               Runtime rt = Runtime.getRuntime();
               rt.exec(cmd);
           }
       }catch(Exception e) {
         System.out.println("While Script(SNMP) execute faild .... thread StatusPoll.."+e);
       }
   }
}

/*
 * Runs one background thread that checks free disk space, failed syslog collector ports, the flow
 * rate and reported corrupted tables, and emails an HTML status alert when a check trips. Each
 * pass of run re-reads the alert options and recipient list from SystemConfigurations, clears the
 * per-pass flags, runs the checks the options select, then waits on syncObj for up to waitTime
 * milliseconds. startThread, checkNow and the Observer callback update wake that wait early, and
 * stopThread clears threadStarted so the loop ends when it next wakes. The flags left by the last
 * pass also back getErrorDetailsForUI and the other getters.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.SmtpMailer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FirewallStatusNotifier extends Thread implements Observer {

    private static final Logger LOGGER = Logger.getLogger(FirewallStatusNotifier.class.getName());

    private static FirewallStatusNotifier statusNotifier = null;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms between passes; setWaitTime replaces it when the options
     * carry an sTime token.
     */
    private long waitTime = 24 * 60 * 60 * 1000; // Default 24 hours

    /**
     * Flow-rate threshold read once from the maxFlowNotify system property, 1500 when unset;
     * checkFlowRate alerts only when the rate is strictly greater.
     */
    private long flowValue = Long.parseLong(System.getProperty("maxFlowNotify", "1500"));

    private boolean threadStarted = false;

    private boolean firstTime = true;

    private boolean running = false;

    private double minDiskSpace = Double.parseDouble(LaUtil.getMinDiscSpace()); // min disk space before disk err

    ResourceBundle bundle = ProductBundle.getInstance().getBundle();

    private boolean diskAlert = false;

    private boolean flowAlert = false;

    private String failedPorts = "";

    /**
     * Table name last passed to update; stopThread is the only place that sets it back to null, so
     * it also overrides the UI error text until then.
     */
    private String corruptedTable = null;

    /**
     * Tables already reported; created on the first startThread call, so getNotifiedTables returns
     * null before that.
     */
    private HashSet notifiedTables = null;

    /**
     * Monitor for the loop's timed wait and for the handover of threadStarted into running, so a
     * wake-up and a stop request are seen together.
     */
    private Object syncObj = new Object();

    private HashMap notifyOptions = null;

    private String notifyMails = null;

    // Use getInstance(); the thread itself is started by startThread()
    private FirewallStatusNotifier() {
        LOGGER.log(Level.INFO, "FirewallStatusNotifier Thread started");
    }

    public static synchronized FirewallStatusNotifier getInstance() {
        if (statusNotifier == null) {
            statusNotifier = new FirewallStatusNotifier();
        }
        return statusNotifier;
    }

    /**
     * Acts only when the configured value is exactly 5.0, then takes the smaller of it and the
     * minDiskSpace system property; with the property unset, 5.0 becomes 2.0.
     */
    private void setMinDiscValue() {

        if (this.minDiskSpace == 5.0) { // User didnt configure min disk space mannually. So use the default System Value.
            double mDisk = Double.parseDouble(System.getProperty("minDiskSpace", "2.0"));
            if (mDisk < this.minDiskSpace) {
                this.minDiskSpace = mDisk;
            }
        }
    }

    /**
     * Observer callback; only String arguments count, each taken as the name of a corrupted table.
     */
    public void update(Observable obj, Object arg) {

        if (arg instanceof String) {
            this.corruptedTable = (String) arg;
            resumeThreadForTableCorruption();
        }
    }
    /**
     * Starts the thread on the first call and wakes it up on later calls
     */
    public void startThread() {
        // Re-reading the options here lets a restart pick up new settings, including waitTime,
        // before the loop runs.
        resetNotifyParams();
        // Thread.start() may only be called once; later calls set the flag and wake the
        // existing loop, or run the loop on a new thread if stopThread let run() return already.
        if (firstTime) {
            this.threadStarted = true;
            firstTime = false;
            running = true;
            notifiedTables = new HashSet();
            setMinDiscValue();
            start();
        } else {
            synchronized (syncObj) {
                this.threadStarted = true;
                if (!running) {
                    running = true;
                    // run() returned on the old thread, so a fresh Thread wrapping this object
                    // runs the same loop again with the same fields.
                    new Thread(this).start();
                } else {
                    // The loop is still alive in its timed wait, so this wakes it for an immediate
                    // pass.
                    syncObj.notify();
                }
            }
        }
    }

    /**
     * Does not wake the loop; it stops only after the current wait times out or another notify
     * arrives, when running takes the false flag. resetNotifyParams re-reads the options, so a
     * stored sTime can override the 24-hour reset.
     */
    public void stopThread() {
        threadStarted = false;
        waitTime = 24 * 60 * 60 * 1000;
        notifyOptions = null;
        notifyMails = null;
        corruptedTable = null;
        resetNotifyParams();
    }

    private void resumeThreadForTableCorruption() {
        // Wakes the loop only for a table not yet in notifiedTables, so repeated reports of one
        // table cause one early pass.
        if(threadStarted && checkTableNotification()) {
            synchronized (syncObj) {
                syncObj.notify();
            }
        }
    }

    public void run() {
        while (running) {
            try {
                resetNotifyParams();

                // With no statusAlertConfig row, only disk and ports are checked and no mail is
                // built; the results remain visible through getErrorDetailsForUI.
                if(this.notifyOptions == null) {
                    checkDiskSpace();
                    checkPortStatus();
                } else {
                    if (notifyOptions.containsKey("disk")) {
                        checkDiskSpace();
                    }
                    if (notifyOptions.containsKey("port")) {
                        checkPortStatus();
                    }
                    // A non-numeric flow rate throws here and the catch below skips the mail for
                    // this pass.
                    checkFlowRate();
                    if (corruptedTable != null) {
                        // Recording the table before building the mail puts it in the list
                        // toBeNotifiedTablesList returns and keeps later update calls for it from
                        // waking the loop.
                        notifiedTables.add(corruptedTable);
                    }
                    String messageContent = constructMailMessageContent();
                     if (messageContent != null) {
                        sendStatusNotification(messageContent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    synchronized (syncObj) {
                        // Returns after waitTime or on a notify; running then copies
                        // threadStarted, which is how stopThread ends the loop.
                        syncObj.wait(waitTime);
                        running = threadStarted;
                    }
                } catch (Exception e) {
                	
                }
            }
        } //end of thread
    }

    private void resetNotifyParams() {
        this.diskAlert = false;
        this.flowAlert = false;
        this.failedPorts = "";
        updateThreadParameters();
    }
    
    /**
     * Joins the disk, port and archive messages with commas and appends the fix hint; e.g. disk
     * and port alerts give "Disk, Port. Fix". A known corrupted table replaces the whole text with
     * the table message.
     */
    public String getErrorDetailsForUI() {
    	String errorDetails = "";
    	if(this.diskAlert) {
    		errorDetails += bundle.getString("StatusAlert.DiskError");
    	}
    	if(!"".equals(this.failedPorts)) {
    		if(!"".equals(errorDetails)) {
    			errorDetails += ",";
    		} 
    		errorDetails += " "+bundle.getString("StatusAlert.PortError");
    	}
    	// Any option token starting with "archive" is stored under its own text, so only the exact
    	// token archivefalse triggers this message.
    	if((this.notifyOptions != null) && (this.notifyOptions.containsKey("archivefalse"))) {
    		if(!"".equals(errorDetails)) {
    			errorDetails += ",";
    		}
    		errorDetails += " "+bundle.getString("StatusAlert.ArchiveError");
    	}
    	if(!"".equals(errorDetails)) {
    		errorDetails += ". "+bundle.getString("StatusAlert.FixMess");
    	} 
    	if(this.corruptedTable != null) {
    		errorDetails = bundle.getString("StatusAlert.TableError");
    	}
    	return errorDetails;
    }
    
    public String getCorruptedTableName() {
    	return this.corruptedTable;
    }
    
    public boolean getThreadRunStatus() {
    	return this.threadStarted;
    }
    
    public HashMap getStatusAlertMap() {
    	return this.notifyOptions;
    }
    
    public String getNotifyMails() {
    	return this.notifyMails;
    }
    
    public HashSet getNotifiedTables() {
    	return this.notifiedTables;
    }
    
    /**
     * True only when a table is reported and not yet in notifiedTables.
     */
    private boolean checkTableNotification() {
        if (corruptedTable != null) {
		    // Check if the corrupted-table is present in notifiedTables
		    if (notifiedTables.contains(corruptedTable)) {
		        return false;
		    }
		    return true;
		} else{ // No corrupted table
		    return false;
		}
    }

    private void checkDiskSpace() {
        double freeDiskSpace = 0;

        // Get the free disk space
        freeDiskSpace = Double.parseDouble(LaUtil.getInstance().getFreeDiskSpace());
        // Alerts only for a positive reading below the minimum, so a value of 0 is never reported;
        // e.g. minimum 2.0 and 1.5 free sets diskAlert.
        if ((freeDiskSpace < this.minDiskSpace) && freeDiskSpace > 0) {
            diskAlert = true;
        }
    }

    /**
     * Collects the ports of all SyslogCollectors rows whose STATUS is FAILED in any letter case;
     * ports 514 and 1514 give "514,1514". A failed query leaves whatever was gathered so far.
     */
    private void checkPortStatus() {
        try {
            SelectQueryImpl query = new SelectQueryImpl(new Table("SyslogCollectors"));
            query.addSelectColumn(new Column("SyslogCollectors", "*"));

            DataObject doo = DataAccess.get(query);
            Iterator iter = doo.getRows("SyslogCollectors");
            while (iter.hasNext()) {
                Row sysRow = (Row) iter.next();
                Long port = (Long) sysRow.get("PORT");
                String status = (String) sysRow.get("STATUS");
                if ("FAILED".equalsIgnoreCase(status)) {
                    failedPorts += port + ",";
                }
            }
            if (failedPorts.endsWith(",")) {
                failedPorts = failedPorts.substring(0, failedPorts.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkFlowRate() {
        String flowStr = FAServerUtil.getFlowRate();
        String[] elements = flowStr.split(",");
        // Only the first comma-separated field counts; "1600,..." against the default 1500 sets
        // flowAlert.
        long flowRate = Long.parseLong(elements[0]);
        if (flowRate > flowValue) {
            flowAlert = true;
        }
    }

    /**
     * Reads SMTP settings from the first MailServerSettings row of TYPE FIREWALL and mails
     * notifyMails; if that lookup fails the fields stay empty and sending is still attempted.
     */
    private void sendStatusNotification(String messageContent) {
        String mailSubject = bundle.getString("StatusAlert.MailSubject");
        String mailHost = "";
        String mailPort = "";
        String mailFrom = "";
        String tlsValue = "";
        String authUser = "";
        String authPass = "";
        try {
            SelectQuery sql = new SelectQueryImpl(new Table("MailServerSettings"));
            Column col = new Column("MailServerSettings", "*");
            Criteria crt = new Criteria(new Column("MailServerSettings", "TYPE"), "FIREWALL", QueryConstants.EQUAL);
            sql.addSelectColumn(col);
            sql.setCriteria(crt);

            DataObject doo = DataAccess.get(sql);
            Row r = doo.getFirstRow("MailServerSettings");

            mailFrom = (String) r.get("SENDER_MAILID");
            mailHost = (String) r.get("SMTPSERVER");
            mailPort = ((Long) r.get("SMTPSERVERPORT")).toString();
            authUser = (String) r.get("USERNAME");
            authPass = (String) r.get("PASSWORD");
            tlsValue = (String) r.get("ACTIVE_TLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SmtpMailer statusMailer = new SmtpMailer(mailHost, mailFrom, this.notifyMails, mailSubject, null,
                    authUser, authPass, mailPort, tlsValue);
            statusMailer.sendMessage(messageContent);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Adds an HTML list item for each tripped condition and wraps them with the greeting and the
     * disable link; returns null when nothing tripped, so run sends no mail.
     */
    private String constructMailMessageContent() {
        StringBuffer mailContent = new StringBuffer();

        boolean isContentEmpty = true;

        // Add the table alerts
        if ((this.notifyOptions != null) && (this.notifyOptions.containsKey("table")) && ((notifiedTables.size() > 0) || (corruptedTable != null))) {
            mailContent.append("<li><b>");
            mailContent.append(bundle.getString("StatusAlert.TableSub"));
            mailContent.append("</b></li>");
            mailContent.append(bundle.getString("StatusAlert.TableDesc1"));
            mailContent.append(" ("+toBeNotifiedTablesList());
            // Adds the current table only when it is not already listed; after run recorded it,
            // the list above already contains it.
            if(corruptedTable != null && !notifiedTables.contains(corruptedTable)) {
            	mailContent.append(",");
            	mailContent.append(corruptedTable);
            }
            mailContent.append(") ");
            mailContent.append(" ");
            mailContent.append(bundle.getString("StatusAlert.TableDesc2"));
            mailContent.append(" ");
            mailContent.append(bundle.getString("StatusAlert.ContactMail"));
            mailContent.append("<br><br>");
            isContentEmpty = false;
        }

        // Add the disk alerts
        if (this.diskAlert) {
            mailContent.append("<li><b>");
            mailContent.append(bundle.getString("StatusAlert.DiskSub"));
            mailContent.append("</b></li>");
            mailContent.append(bundle.getString("StatusAlert.DiskDesc"));
            mailContent.append("(");
            mailContent.append(this.minDiskSpace);
            // The minimum is shown in GB, which is the unit minDiskSpace holds.
            mailContent.append(" GB.) ");
            mailContent.append(bundle.getString("StatusAlert.DiskAction"));
            mailContent.append("<br><br>");
            isContentEmpty = false;
        }

        // Add the port status
        if (!"".equals(failedPorts)) {
            mailContent.append("<li><b>");
            mailContent.append(bundle.getString("StatusAlert.PortSub"));
            mailContent.append("</b></li>");
            mailContent.append(bundle.getString("StatusAlert.PortDesc1"));
            mailContent.append(" (");
            mailContent.append(failedPorts);
            mailContent.append(") ");
            mailContent.append(bundle.getString("StatusAlert.PortDesc2"));
            mailContent.append(bundle.getString("StatusAlert.PortMess"));
            mailContent.append("<br><br>");
            isContentEmpty = false;
        }

        // Add the flow rate notification
        if (this.flowAlert) {
            mailContent.append("<li><b>");
            mailContent.append(bundle.getString("StatusAlert.FlowRateSub"));
            mailContent.append("</b></li>");
            mailContent.append(bundle.getString("StatusAlert.FlowRateMess"));
            mailContent.append("<br>");
            mailContent.append("<a href=\"http://www.vendor.example/products/firewall/system_requirement.html\">http://www.vendor.example/products/firewall/system_requirement.html</a>");
            mailContent.append("<br>");
            isContentEmpty = false;
        }

        // Add Data archiving alert
        if ((this.notifyOptions != null) && (this.notifyOptions.containsKey("archivefalse"))) {
            mailContent.append("<li><b>");
            mailContent.append(bundle.getString("StatusAlert.ArchiveSub"));
            mailContent.append("</b></li>");
            mailContent.append(bundle.getString("StatusAlert.ArchiveMess"));
            mailContent.append("<br>");
            isContentEmpty = false;
        }

        if (!isContentEmpty) {
            StringBuffer completeContent = new StringBuffer();
            completeContent.append(bundle.getString("StatusAlert.MailStart"));
            completeContent.append(",<br>");
            completeContent.append("<ul>");
            completeContent.append(mailContent.toString());
            completeContent.append("</ul><br>");

            completeContent.append(disableStatusAlertLink());

            return completeContent.toString();
        }

        return null;
    }

    /**
     * Joins notifiedTables with commas in HashSet order, which is unspecified; e.g. {A, B} may
     * give "B,A". A null or empty set gives "".
     */
    private String toBeNotifiedTablesList() {
    	String corruptTabs = "";
    	if(this.notifiedTables != null) {
            Object[] tableArr = notifiedTables.toArray(new String[0]);
            int tabLength = tableArr.length;
            for(int i = 0; i < tabLength; i++) {
            	corruptTabs += (String)tableArr[i]+",";
            }
        }
        if(corruptTabs.endsWith(",")) {
        	corruptTabs = corruptTabs.substring(0, corruptTabs.length()-1);
        }
        return corruptTabs;
    }
    
    /**
     * Called at the start of each pass and by startThread and stopThread, so configuration changes
     * take effect without a restart.
     */
    private void updateThreadParameters() {
        String notiOpt = getStatusConfigurations("statusAlertConfig");
        populateNotifyOptions(notiOpt);
        this.notifyMails = getStatusConfigurations("statusAlertEmails");
    }

    /**
     * Returns CONF_VALUE of the first row whose CONF_NAME matches, or null when there is none or
     * the query fails.
     */
    public String getStatusConfigurations(String confName) {
        String confValue = null;
        try {
            SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
            query.addSelectColumn(new Column("SystemConfigurations", "*"));
            Criteria crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, QueryConstants.EQUAL);
            query.setCriteria(crit);

            DataObject doo = DataAccess.get(query);
            if (!doo.isEmpty()) {
                Row row = doo.getFirstRow("SystemConfigurations");
                confValue = (String) row.get("CONF_VALUE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confValue;
    }

    /**
     * A null string keeps the previous notifyOptions; otherwise the map is rebuilt from the
     * trimmed comma-separated tokens.
     */
    private void populateNotifyOptions(String notiOptions) {
        if (notiOptions != null) {
            StringTokenizer stoken = new StringTokenizer(notiOptions, ",");
            this.notifyOptions = new HashMap();
            while (stoken.hasMoreTokens()) {
                String token = stoken.nextToken();
                token = token.trim();
                if ("table".equals(token)) {
                    notifyOptions.put("table", "true");
                } else if ("disk".equals(token)) {
                    notifyOptions.put("disk", "true");
                } else if ("port".equals(token)) {
                    notifyOptions.put("port", "true");
                }
                if (token.startsWith("minDisk")) {
                    // Skips the seven letters of minDisk plus one separator; "minDisk=10" stores
                    // "10" and sets the minimum to 10.0.
                    String minVal = token.substring(8,token.length());
                    notifyOptions.put("minDisk", minVal);
                    setMinDiskSpace(minVal);
                }
                if (token.startsWith("archive")) {
                    notifyOptions.put(token, "true");
                }
                if (token.startsWith("sTime")) {
                    // Skips sTime plus one separator; "sTime=6" stores "6" and sets waitTime to 6
                    // * 3,600,000 = 21,600,000 ms.
                    String sTime = token.substring(6,token.length()); // value is in hours
                    notifyOptions.put("sTime", sTime);
                    setWaitTime(sTime);
                }
            }
        }
    }
    
    private void setWaitTime(String userScheduleTime) {
        Long userInput = Long.parseLong(userScheduleTime);
        this.waitTime = userInput*60*60*1000;
    }

    private void setMinDiskSpace(String minDisk) {
        this.minDiskSpace = Double.parseDouble(minDisk);
    }

    /**
     * Builds a link to the disable action of the status alert page on this host, using the local
     * host name or localhost when lookup fails; empty when protocol or port is unknown.
     */
    private String disableStatusAlertLink() {
        String message = "";
        String hostName = "localhost";
        String protocol = FAServerUtil.getServerProtocol();
        String port = FAServerUtil.getServerPort();
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception ee) {
            ee.printStackTrace();
            hostName = "localhost";
        }
        if (protocol != null && port != null) {
            message = "<p><a href=\"" + protocol + "://" + hostName + ":" + port + "/fw/fwaStatusAlert.do?action=disable\">" + bundle.getString("StatusAlert.DiableLink") + "</a>&nbsp;" + bundle.getString("StatusAlert.MailSubject") + "</p><br/>";
        }
        return message;
    }

    /**
     * Wakes the loop for an immediate pass; has no effect when the thread is not waiting at that
     * moment.
     */
    public void checkNow() {
        synchronized (syncObj) {
            syncObj.notify();
        }
    }
}

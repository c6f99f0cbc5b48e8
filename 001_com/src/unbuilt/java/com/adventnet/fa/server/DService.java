/*
 * Wraps the DServer in the service lifecycle. startService boots the server, builds a
 * FirewallAdder and subscribes this object to the deployment JMS topic. Unless system properties
 * disable them, it also rebuilds the tables from a schema file and starts the autonumber start
 * task on its own thread. stopService closes the JMS connection, saves each resource's last update
 * time to the Resources table, optionally runs the stop task, shuts down the server and the writer
 * repository, and deletes old record files. The ds field that startService sets is used by
 * stopService, so a stop assumes an earlier start.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.server.lc.WriterRepository;
import com.adventnet.j2ee.deployment.service.DeploymentNotificationInfo;
import com.adventnet.persistence.DataAccess;
import com.adventnet.service.ServiceMBeanSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * class DService is the composite service of Firewall Analyzer
 * 
 */
public class DService extends ServiceMBeanSupport implements DServiceMBean,
        MessageListener {

    private static final Logger LOGGER = Logger.getLogger(DService.class.getName());

    private InitialContext ctx = null;

    private FirewallAdder fwAdder = null;

    private boolean isServerShutdown = false;

    /**
     * Set by startService and read by stopService; it stays null until a start has run.
     */
    DServer ds = null;

    public void createService() {

    }

    public DService() throws NamingException {
        ctx = new InitialContext();
    }

    public void startService() {

        String confFile = "/conf/FirewallLogParserRules.xml";
        ds = new DServer(confFile);
        ds.bootServer();

        // Each of the two following steps has its own try, so a failure in one does not block the
        // other or the later steps.
        try {
            String criteria = "tables like '%<Resources>%'";
            fwAdder = new FirewallAdder(criteria);
        } catch (Exception exp) {
        	LOGGER.log(Level.FINER, "Warning: Unable to Register the MessageListener");
            exp.printStackTrace();
        }
        try {
            registerListener();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // Only the presence of the property is checked, so any value disables the step. The same
        // holds for disableAutoNumberFix.
        if (System.getProperty("disableDropTableFix") == null) {
            createTables();
        }
        if (System.getProperty("disableAutoNumberFix") == null) {
            // start runs the task on a new thread, so startService does not wait for it.
            new Autonumberfix().start();
        }
    }
    
    private void createTables() {
    	try {
    		LOGGER.log(Level.FINER, "Executing drop table fix");
    		// Tables for FirewallAnalyzer are created first and the schema file is applied after.
    		// An exception in either step is logged and startup continues.
    		CreateSchema cs = new CreateSchema(RelationalAPI.getInstance().getDataSource());
    		cs.createTables("FirewallAnalyzer");
    		StringBuffer sb = new StringBuffer();
    		sb.append(System.getProperty("jboss.home.dir"));
    		sb.append(File.separator)
    		.append("applications")
    		.append(File.separator)
    		.append("extracted")
    		.append(File.separator)
    		.append("FirewallAnalyzer.eear")
    		.append(File.separator)
    		.append("FirewallAnalyzer.ear")
    		.append(File.separator)
    		.append("conf")
    		.append(File.separator)
    		.append("mysql")
    		.append(File.separator)
    		.append("DatabaseSchema.conf");
    		File f = new File(sb.toString());
    		// The stream is closed once the schemas are applied.
    		FileInputStream fis = new FileInputStream(f);
    		try {
    			cs.createSchemas(true, true, fis);
    		} finally {
    			fis.close();
    		}
    	} catch(Exception e) {
    		LOGGER.log(Level.INFO, "Exception while executing drop table fix");
    		e.printStackTrace();
    	}
    }

    private TopicConnectionFactory conFactory;

    private Topic topic;

    private TopicConnection conn;

    private TopicSession session;

    private TopicSubscriber subscriber;

    private InitialContext ic;

    private String topicName = "topic/DeploymentTopic";

    /**
     * Any exception in the lookups or setup, including the declared JMSException and
     * NamingException, is caught and printed below, so callers never receive one.
     */
    private void registerListener() throws JMSException, NamingException {
        try {
            ic = new InitialContext();
            topic = (Topic) ic.lookup(topicName);
            conFactory = (TopicConnectionFactory) ic
                    .lookup("NotificationConnectionFactory");
            conn = conFactory.createTopicConnection();
            session = conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            String criteria = " context = 9";
            // The selector is "SYNC;" followed by the context criterion. noLocal is false, so
            // messages published on this connection are received too.
            subscriber = session.createSubscriber(topic, "SYNC;" + criteria,
                    false);
            subscriber.setMessageListener(this);
            // JMS delivers nothing to onMessage until the connection is started, so this stays the
            // final step.
            conn.start();
        } catch (Exception exp) {
            exp.printStackTrace();
           
        }       
    }

    public void stopService() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (JMSException exp) {
            exp.printStackTrace();
        }
        // One try wraps the whole loop, so the first failing update skips the remaining resources.
        try {
            // Each entry maps a resource name to a time in milliseconds. The time is written as
            // LAST_UPDATE_TIME in yyyy-MM-dd HH:mm:ss in the JVM default time zone, with one
            // update query per resource.
            Map timeDetails = PacketUtil.getLastUpdateMap();
            Iterator itr = timeDetails.keySet().iterator();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            UpdateQueryImpl updateSQL = null;
            Criteria crt;
            while (itr.hasNext()) {
                String name = (String) itr.next();
                Long time = (Long) timeDetails.get(name);
                updateSQL = new UpdateQueryImpl("Resources");
                crt = new Criteria(new Column("Resources", "RESOURCENAME"),
                        name, 0);
                updateSQL.setCriteria(crt);
                updateSQL.setUpdateColumn("LAST_UPDATE_TIME", sdf
                        .format(new Date(time.longValue())));
                DataAccess.update(updateSQL);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (System.getProperty("cleanAutoNumberFix") != null) {
            // run is called directly rather than start, so the stop task finishes on this thread
            // before the server shuts down.
            new Autonumberfix(false).run();
        }
        // Needs an earlier startService, since ds is set only there.
        ds.shutdown();
        WriterRepository.getInstance().shutdown();
        cleanUpOldFiles();
    }

    public void setListenCISNotification(String value) {
    }

    private void initJMSConnection() throws JMSException, NamingException {
    }

    public void onMessage(Message msg) {
        int context = -1;
        try {
            // Messages of other types, a null payload and any context other than 9 are ignored.
            // Only context 9, the value the selector also names, triggers cleanup.
            if (!(msg instanceof ObjectMessage)) {
                return;
            }
            // getIntProperty throws if the property is missing or cannot be converted, and the
            // catch below prints that.
            context = msg.getIntProperty("context");
            DeploymentNotificationInfo info = (DeploymentNotificationInfo) ((ObjectMessage) msg)
                    .getObject();
            if (info == null) {
                return;
            }
            if (context == 9) {
                cleanUpOldFiles();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Deletes the saved record files and the matching record files in the
     * temporary directory.
     * 
     */
    private void cleanUpOldFiles() {
    	LOGGER.log(Level.INFO, "DService: cleanUp of old files called .. ");
        final String filePattern[] = {"FirewallRecords", "SquidRecords", "UnParsedRecords"};
        String tempStr = System.getProperty("jboss.server.home.dir");
        // Every entry in <jboss.server.home.dir>/records is deleted, whatever its name.
        String dir = tempStr + File.separator + "records";
        File location =  new File(dir);
        if (location.exists()) {
            File recordFiles[] = location.listFiles();

            deleteFiles(recordFiles);
        }

        location =  new File(System.getProperty("java.io.tmpdir"));

        if (!location.exists()) {
            return;
        }
        // In the temp directory a name matches if it contains one of the three patterns anywhere.
        // For example, SquidRecords_1.tmp and oldFirewallRecords both qualify.
        File fNames[] = location.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                boolean status = false;
                for (int i = 0; i < filePattern.length; i++) {
                    String pattern = filePattern[i];
                    if (name.indexOf(pattern) >= 0) {
                        status = true;
                        break;
                    }
                }
                return status;
            }
        });

        deleteFiles(fNames);
    }

    private void deleteFiles(File[] fNames) {
        // listFiles returns null when the path is not a directory or an I/O error occurs, so a
        // null array means nothing to delete.
        if (fNames == null) {
            return;
        }
        boolean deleted = false;
        for (int j = 0; j < fNames.length; j++) {
            // delete returns false instead of throwing when it fails, for example on a non-empty
            // directory, and the result is only logged.
            deleted = fNames[j].delete();
            LOGGER.log(Level.INFO, "[DService] FileName to Delete is {0} Status is {1}", new Object[]{fNames[j], new Boolean(deleted)});
        }
    }
}

/*
 * Builds and sends a plain-text email for one notification filter. The constructor resolves the
 * persistence service and keeps the filter id; loadSettings then overwrites the default host,
 * credentials, recipients and subject with database rows, and is expected to run before notify.
 * notify assembles a MimeMessage whose body lists the filter's criteria and the notification's
 * attributes, then sends it with an authenticated transport when a user name is set, or with the
 * static Transport.send otherwise. Any failure while sending reaches the caller as a
 * NotifierException.
 */
package com.adventnet.la.util.nf;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EMailNotifier implements Notifiable {

  private static final Logger LOGGER = Logger.getLogger(EMailNotifier.class.getName());

  public Persistence persistence = null;
  Object filter_id = null;
  DataObject pgDo = null;
  /**
   * Shared by both loaders: it holds the server settings row first, and after loadSettings the
   * MailSettings row.
   */
  Row ms = null;
  /**
   * Default recipient; it is used only until loadMailSettings succeeds.
   */
  private String to = "admin@mail.example";
  /**
   * Neither loader assigns this field, so every message uses this sender.
   */
  private String from = "notifier@mail.example";
  private String cc = null;
  private String bcc = null;
  private String url = null;
 	/**
 	 * Replaced by the SMTPSERVER column; if that column is null, notify leaves mail.smtp.host
 	 * unset.
 	 */
 	private String mailhost = "smtp";
  private long mailport = 0;
  private String mailer = "msgsend";
 
  private String protocol = null;
  private String host = null;
  private String user = null;
  private String password = null;
  private String record = null;

  private boolean debug = false;
  private int optind;

  /**
   * Creates a new EmailNotifier instance
   * @param filter_id id of the notification filter whose mail settings
   * are used
   */
  public EMailNotifier(Object filter_id) {
    
    // Looked up eagerly; if this yields null, each later getPersistence() call retries the lookup.
    persistence = getPersistence();
    this.filter_id = filter_id;
  }

/**
 * Kept whenever the SUBJECT column is null.
 */
private String subject = "Alert From Firewall Analyzer"; //NO I18N
	
	/**
	 * Server settings load first, then the filter's mail settings.
	 */
	public void loadSettings() {
		LOGGER.log(Level.FINER, " LOADING configuration :: {0}", filter_id);
		loadMailServerSettings();
		loadMailSettings();
	}		
	
	// To load the mail server settings.
	private void loadMailServerSettings() {
		try {
			SelectQuery selectquery = new SelectQueryImpl(new Table("MailServerSettings"));
			
			Criteria cri = new Criteria(new Column("MailServerSettings","TYPE"),"FIREWALL",QueryConstants.EQUAL);
		
 			Column col = new Column("MailServerSettings", "*");
 			selectquery.addSelectColumn(col);
 			selectquery.setCriteria(cri);
       DataObject mailResult = getPersistence().get(selectquery);
       // When no row matches, the earlier values stay in place, and exceptions here are only
       // printed, so notify still sends using the defaults.
       if (mailResult.containsTable("MailServerSettings")) {
           ms = mailResult.getFirstRow("MailServerSettings");
					 LOGGER.log(Level.FINER, " Got mail server settings {0}", ms.get("SMTPSERVER"));
 					 mailhost = (String)ms.get("SMTPSERVER");
 					 user = (String)ms.get("USERNAME");
 					 password = (String)ms.get("PASSWORD");
					 // The auth value is read here but is not used by notify() below.
					 auth = (String)ms.get("AUTH_ON_EVERY_LOGIN");
      }
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
	}

	private String auth = null;

	/**
	 * Starts false, so notify sends with the default settings if loadSettings was never called.
	 */
	private boolean mailSettingsFailed = false;


	// To load the email settings.
	private void loadMailSettings() {
      Table ent = new Table("NotificationFilters");
      SelectQuery selectquery = new SelectQueryImpl(ent);
      Column selectAtt = new Column("MailSettings", "*");
      selectquery.addSelectColumn(selectAtt);
      Column selectAtt3 = new Column("NotificationFilters", "*");
      selectquery.addSelectColumn(selectAtt3);
      Column selectAtt4 = new Column("NFToMailSettings", "*");
      selectquery.addSelectColumn(selectAtt4);
			Column nfCol = new Column("NotificationFilters", "NF_ID");
			Criteria nfCrit = new Criteria(nfCol, filter_id, QueryConstants.EQUAL);
			selectquery.setCriteria(nfCrit);

			// Inner joins restrict the result to filters that have mail settings; if a filter has
			// several, only the first MailSettings row is used.
			selectquery.addJoin(new Join("NotificationFilters", "NFToMailSettings", new String[] {"NF_ID"}, new String[] {"NF_ID"}, Join.INNER_JOIN));
			selectquery.addJoin(new Join("NFToMailSettings", "MailSettings", new String[] {"MAILSETTINGSID"}, new String[] {"MAILSETTINGSID"}, Join.INNER_JOIN));

			try {
				// A null persistence fails here inside the try, which marks the settings as
				// failed.
				pgDo = getPersistence().get(selectquery);
        // If no mail settings are joined to the filter, the failure is recorded and notify()
        // refuses to send.
        ms = pgDo.getFirstRow("MailSettings");
	      LOGGER.log(Level.FINER," Got mail settings :: {0}", ms);
				to = (String)ms.get("TO_ADDRESS");
				String tempSubject = (String) ms.get("SUBJECT");
				if(tempSubject != null){
					subject = tempSubject;
				}
				cc = (String)ms.get("CC_ADDRESS");
				bcc = (String)ms.get("BCC_ADDRESS");
				// Reset so that a successful reload clears an earlier failure.
				mailSettingsFailed = false;


			}
			catch(Exception exc) {
				exc.printStackTrace();
				mailSettingsFailed = true;
			}

  }
  
  /**
   * Batch notifications are accepted and ignored.
   */
  public void notify(Notification[] s) throws NotifierException {}

  /**
   * Mails the notification to the recipient
   */
  public void notify(Notification nf,List criterias) throws NotifierException {
		if (mailSettingsFailed) {
			throw new NotifierException("Mail settings could not be loaded for filter " + filter_id); //NO I18N
		}
		try {
			// These are the JVM-wide system properties, so the host written here persists after
			// the call and is visible to other code.
			Properties props = System.getProperties();
      if (mailhost != null)
        props.put("mail.smtp.host", mailhost);
    
      // getInstance builds a new Session on each call instead of sharing the default session.
      Session session = Session.getInstance(props, null);

      if (debug)
        session.setDebug(true);

      Message msg = new MimeMessage(session);

      if (from != null)
        msg.setFrom(new InternetAddress(from));
      else
        msg.setFrom();

      // Non-strict parsing accepts a comma-separated list of addresses.
      msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to, false));
 
      if (cc != null)
        msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc, false));
      if (bcc != null)
        msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc, false));
   		prepareMessageBody(nf, msg, subject, criterias);
      msg.setHeader("X-Mailer", mailer);
      msg.setSentDate(new Date());
      // Transport.send saves message changes itself, but sendMessage does not, so saveChanges is
      // called first; closing in finally releases the connection even when sending fails.
      if (user != null && user.length() > 0) {
        msg.saveChanges();
        Transport transport = session.getTransport("smtp");
        try {
          transport.connect(mailhost, user, password);
          transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
          transport.close();
        }
      } else {
        Transport.send(msg);
      }

      LOGGER.log(Level.FINER, "Mail was sent successfully.");
    }
    catch (Exception ee) {
			// Only the message text of the cause is kept, not the exception itself.
			throw new NotifierException("Error sending Mail: "+ee.getMessage());
    }

  }

	/**
	 * The body has a greeting, the matching conditions from getConstraints, and then one "name\t
	 * :  value" line per notification attribute, in the map's iteration order.
	 */
	public void prepareMessageBody(Notification nf,Message msg,String subject,List criterias) throws MessagingException, IOException {
      msg.setSubject(subject);
  		StringBuffer sb = new StringBuffer();
			sb.append("Dear Administrator,\n  This is an automated mail generated by the CalvoDex Firewall Analyzer, to inform you the following event matching the configured filter\n\n"); //NO I18N
			sb.append("Matching Conditions:-\n=================\n"); //NO I18N
			getConstraints(sb,criterias);
			sb.append("\n\n");
			sb.append("Latest Record:-\n==============\n");//NO I18N
  		Iterator i = nf.attributes.entrySet().iterator();
  		while(i.hasNext()) {
  			Map.Entry entry = (Map.Entry) i.next();
 				String line = (String) entry.getKey();
				sb.append(line.toLowerCase());
				sb.append("\t  :  ");
				line = ((AttributeValue)entry.getValue()).stringValue();
 				sb.append(line);
 				sb.append("\n");
 		 }
 		 sb.append("\nKindly take a note on this. \n \n\n Firewall Analyzer"); //NO I18N
 		 msg.setText(sb.toString());
 		
	}

	/**
	 * Puts each criteria in parentheses and joins its constraints with AND when matchAll() is
	 * true, otherwise with OR, starting each constraint after the first on a new line. For
	 * example, constraints a and b under OR become "(a <op> x OR \nb <op> y)".
	 */
	private void getConstraints(StringBuffer sb,List criterias) { 
		for(int index=0;index < criterias.size() ; index++) {
			NFCriteria f = (NFCriteria) criterias.get(index);
			sb.append("("); //NO I18N
			String condition = f.matchAll() ? " AND " : " OR "; //NO I18N
			boolean firstTime = true;
			Iterator i = f.constraints.entrySet().iterator();
			while(i.hasNext()) {
				Map.Entry entry = (Map.Entry)i.next();
				String name = (String) entry.getKey();
				Iterator li = ((Set)entry.getValue()).iterator();
				while(li.hasNext()) {
					if(!firstTime) {
						sb.append("\n");
					}
					AttributeConstraint cons = (AttributeConstraint) li.next();
					sb.append(name);
					sb.append(" ");
					sb.append(Op.op(cons.op));
					sb.append(" ");
					sb.append(cons.value.stringValue());
					sb.append(condition);
					firstTime  = false;
				}
			}
			// drop the trailing condition appended after the last constraint
			if(!firstTime) {
				// Strips the connector added after the last constraint, which is 4 characters for
				// " OR " or 5 for " AND ". A criteria with no constraints stays as "()".
				sb = sb.delete(sb.length() - condition.length(), sb.length());
			}
			sb.append(")");
			// The separator goes only between criteria, never after the last one.
			if(index != (criterias.size() - 1)) {
				sb.append("\n\n AND \n\n");
			}
		}//------------ end of for
	}//---------- end of getConstraints
	
	static Class persistenceRemoteHomeClass;

	/**
	 * Caches the looked-up service; on failure it prints the error and returns null, which callers
	 * hit inside their own try blocks.
	 */
	Persistence getPersistence() {
	  if (persistence != null) {
	    return persistence;
	  }

	  try {
	    persistence = (Persistence) BeanUtil.lookup("Persistence");
	    return persistence;
	  } catch (Exception me) {
	    me.printStackTrace();
	    return null;
	  }
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so callers need no throws clause.
	 */
	static Class classForName(String className) {
	    try {
	      return Class.forName(className);
	    }
	    catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }
}

/*
 * Builds and sends MIME e-mail with JavaMail from values set on one instance, and can file a copy
 * of the sent message in a mail store folder. A caller sets addresses, subject, server and body
 * settings through the setters, then calls initialize to create the session and an empty message.
 * Next it calls one of the constructMessage overloads to fill the headers and a multipart body,
 * and then a sendIt overload. The body text comes from a template file read by composeMessage,
 * with optional placeholder replacement and auto-reply text appended. attachFile wraps that text
 * with an optional HTML alternative, an optional forwarded message and the files listed in
 * attachment. All steps share the instance's mutable fields, so an instance holds one message at a
 * time and clearAll resets most of them between messages.
 */
package com.adventnet.la.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mailer {

    private String toAddress = "";
    private String mailSubject = "";
    private String fromAddress = "";
    private String ccAddress = "";
    private String bccAddress = "";
    private String dateTime = "";

    private String mailURL = "";
    private String mailHost = null;
    private String smtpPort = null;
    private String tls = null;
    private String mailer = "Acme Mailer";
    private String priority = null;
    private String inReplyTo = null;
    private String replyTo = null;
    private String sentId = null;
    /**
     * Size of the last sent message in thousands of bytes, set by the sendIt methods from the
     * message's reported size.
     */
    private float sizeOfMail = 0;

    private String sendProtocol = "smtp";
    private String userName = null;
    private String password = null;
    private String recordFolder = null;
    /**
     * Path of the text file that the template-based constructMessage overloads open as the message
     * body template; despite the name, the subject itself comes from mailSubject.
     */
    private String subjectFile = "";
    /**
     * Path of an HTML file that, when non-null, attachFile pairs with the text part in a
     * multipart/alternative section; clearAll resets it to null.
     */
    private String htmlFilePath = null;
    boolean debug = false;

    /**
     * The message being built; it is created only by initialize, so every constructMessage
     * overload and the no-argument sendIt need initialize to have run first.
     */
    private MimeMessage msg = null;
    private Message msgForFwd = null;

    private Session session = null;

    /**
     * Holds the attachment paths as strings, filled by addFilesToAttach and read in order by the
     * attachFile methods and deleteAttachments.
     */
    public Vector attachment = new Vector();

    /**
     * Gates the text body part in every attachFile variant; it starts true and clearAll sets it
     * back to true.
     */
    private boolean newMail = true;

    private int attachCount = 0;

    private String errorString = "";
    /**
     * Collects the send failure report built by the sendIt methods; invalid addresses go to
     * errorString instead in the two boolean-returning overloads.
     */
    private String errorString1 = null;
	private String tableName = null;
	/**
	 * The value "NoAutoReply" marks that no auto-reply text is set; any other value is appended
	 * after the template text by the attachFile methods.
	 */
	private String autoReplyTxt = "NoAutoReply";

    private String filSep = System.getProperty("file.separator");

    private InetAddress ia;
    private String xComments = "No Comments";
    private String sendersName = "";
    
    public String getErrorString(){
        return errorString;
    };
    public String getSentId(){
        return sentId;
    }
    public float getSizeOfMail(){
        return(sizeOfMail);
    }
    
    /**
     * Returns null when msg has not been created yet or when reading the Date header fails,
     * because the exception is caught and only printed.
     */
    public java.util.Date getSentDate(){
        java.util.Date sentDate = null;
        try{
            sentDate = msg.getSentDate() ;
        }catch(Exception e){e.printStackTrace();}
        return sentDate ;
    }
    public void settableName(String table){
        this.tableName = table;
    }
    
    public String gettableName(){
        return tableName;
    }
    
    public void setToAddress(String addr) {
        toAddress = addr;
    }
    public String getToAddress() {
        return toAddress;
    }

    public void setFromAddress(String addr) {
        fromAddress = addr;
    }
    public String getFromAddress() {
        return fromAddress;
    }

    public void setMailSubject(String subj) {
        mailSubject = subj;
    }
    public String getMailSubject() {
        return mailSubject;
    }

    public void setccAddress(String addr) {
        ccAddress = addr;
    }
    public String getccAddress() {
        return ccAddress;
    }

    public void setbccAddress(String addr) {
        bccAddress = addr;
    }
    public String getbccAddress() {
        return bccAddress;
    }

    public void setMessageToForward(Message mf){
        msgForFwd = mf;
    }
    public Message getMessagToForward(){
        return msgForFwd;
    }

    public Message getMailMessage(){
        return msg;
    }

    public void setMailHost(String host) {
        mailHost = host;
    }
    public String getMailHost() {
        return mailHost;
    }

    public void setSmtpPort(String port) {
        smtpPort = port;
    }

    public void setTLS(String activeTls) {
        tls = activeTls;
    }

    public void setMailer(String mlr) {
        mailer = mlr;
    }
    public String getMailer() {
        return mailer;
    }

    public void setPriority(String p) {
        priority = p;
    }
    public String getPriority() {
        return priority;
    }

    public void setInReplyTo(String irt) {
        inReplyTo = irt;
    }
    public String getInReplyTo() {
        return inReplyTo;
    }

    public void setReplyTo(String rt) {
        replyTo = rt;
    }
    public String getReplyTo() {
        return replyTo;
    }

    public void setSendProtocol(String prot) {
        sendProtocol = prot;
    }
    public String getSendProtocol() {
        return sendProtocol;
    }

    public void setUserName(String name) {
        userName = name;
    }
    public String getUserName() {
        return userName;
    }

    public void setPassword(String pass) {
        password = pass;
    }
    public String getPassword() {
        return password;
    }

    public void setRecordFolder(String addr) {
        recordFolder = addr;
    }
    public String getRecordFolder() {
        return recordFolder;
    }
    
    public void setSubjectFile(String s) {
        subjectFile = s;
    }
    public String getSubjectFile() {
        return subjectFile;
    }
    public void setHtmlFilePath(String s) {
        htmlFilePath = s;
    }
    public String getHtmlFilePath() {
        return htmlFilePath;
    }
	
	public void setSendersName(String s) {
        sendersName = s;
    }
    public String getSendersName() {
        return sendersName;
    }
	

    public void setXComments(String s) {
        xComments = s;
    }
    
    public String getXComments() {
        return xComments;
    }
    public void setAutoReplyText(StringBuffer sbArt){
        autoReplyTxt = sbArt.toString();
    }
    public void setAutoReplyText(String art){
        autoReplyTxt = art;
    }
    public String getAutoReplyText(){
        return autoReplyTxt;
    }
    
    public Vector getAttachment() {
        return attachment;
    }

    /**
     * Resolves the local host once; if that fails the error is printed and ia stays null, and the
     * instance can still be used.
     */
    public Mailer(){
        try{
           ia = InetAddress.getLocalHost();
        }catch(Exception ee){ee.printStackTrace();}
    }

    /**
     * Returns the instance to its starting state for a new message, including a fresh attachment
     * vector and a null msg and session, so initialize must run again afterwards. smtpPort, tls,
     * tableName, xComments and sendersName are not reset and carry over to the next message.
     */
    public void clearAll() {
        toAddress = "";
        mailSubject = "";
        fromAddress = "";
        ccAddress = "";
        bccAddress = "";
        dateTime = "";

        mailURL = "";
        mailHost = null;
        mailer = "Acme Mailer";
        priority = null;
        inReplyTo  = null;
        replyTo = null;
        sentId = null;
        sizeOfMail = 0;

        sendProtocol = "smtp";
        userName = null;
        password = null;
        recordFolder = null;
        htmlFilePath = null;
        subjectFile = "";
        debug = false;

        msg = null;
        msgForFwd = null;
        session = null;

        attachment = new Vector();
        newMail = true;
        attachCount = 0;
        errorString = "";
        errorString1 = null;
        autoReplyTxt = "NoAutoReply";
    }

    /**
     * Despite its name this is an ordinary void method, not a constructor, so it must be called on
     * an existing instance; it only forwards its eleven arguments to the matching setters and
     * leaves port, TLS and reply headers as they were.
     */
    public void Mailer(String t, String f, String c, String b, String p, String s, String u, String pas, String h, String m, String r ){

        setToAddress(t);
        setFromAddress(f);
        setccAddress(c);
        setbccAddress(b);
        setSendProtocol(p);
        setMailSubject(s);
        setUserName(u);
        setPassword(pas);
        setMailHost(h);
        setMailer(m);
        setRecordFolder(r);

    }

    /**
     * Stores the path as given; the file is read only when an attachFile method builds the body,
     * so a missing file fails then rather than here.
     */
    public void addFilesToAttach(String s) {
        attachment.addElement(s);
    }

    /**
     * Copies host, port and STARTTLS settings into the properties before creating the session,
     * because the session reads them from there; unset values are skipped and the existing
     * properties are kept. Always returns true.
     */
    public boolean  initialize() {
        Properties props = System.getProperties();
        if ( mailHost != null )
          props.put("mail.smtp.host", mailHost);
        if ( smtpPort != null )
          props.put("mail.smtp.port", smtpPort);
        if ( tls != null )
          props.put("mail.smtp.starttls.enable", tls);

        // getDefaultInstance returns the shared default session of the JVM, which is created from
        // the properties given on its first call.
        session = Session.getDefaultInstance(props, null);
        if (debug) session.setDebug(true);
        // Creates the empty message that the constructMessage overloads fill; any earlier message
        // in msg is dropped.
        msg = new MimeMessage(session);
        return true;
    }

    /**
     * Builds a message with no template file: the body is only the auto-reply text (empty if none
     * is set), plus the HTML alternative and attachments. Any exception is printed and leaves msg
     * partly filled.
     */
    public void constructMessage() {
        try {
            if (fromAddress != ""){
                msg.setFrom(new InternetAddress(getFromAddress()));
            }
            else
                msg.setFrom();

            InternetAddress[] tadd = null;
            try{
                // Strict parsing for TO; if it throws, tadd stays null, the error is printed, and
                // no TO addresses are set on the message.
                tadd = InternetAddress.parse(getToAddress(), true);
            }catch(AddressException ade){ade.printStackTrace();}
            msg.setRecipients(Message.RecipientType.TO, tadd);

            // CC and BCC are parsed leniently and only set when their field is not the empty
            // default.
            if (ccAddress != "")
                msg.setRecipients(Message.RecipientType.CC,
            		    InternetAddress.parse(getccAddress(), false));

            if (bccAddress != "")
                msg.setRecipients(Message.RecipientType.BCC,
                    InternetAddress.parse(getbccAddress(), false));

            msg.setSubject(getMailSubject());
            msg.setText("\n\n"+autoReplyTxt+"\n\n");


           msg.setHeader("X-Mailer", getMailer());

            if (priority != null) {
                msg.setHeader("X-Priority", getPriority());
            }
            if (inReplyTo != null)
                msg.setHeader("In-Reply-To", getInReplyTo());

            if (replyTo != null)
                msg.setHeader("Reply-To", getReplyTo());

            if (getXComments() != null)
                msg.setHeader("X-Comments", getXComments());

            // The multipart from attachFile becomes the message content, so it is what gets sent.
            Multipart mp = attachFile();
            msg.setContent(mp);

           // saveChanges updates the MIME headers to match the content just set.
           msg.saveChanges();

           
        }
        catch (Exception e) {
	        e.printStackTrace();
        }
    }

    /**
     * Builds a message whose text comes from the subjectFile template read unchanged, with
     * htmlFile as the HTML alternative; a parse error in the TO list, or a null result, returns
     * before any body is set.
     */
    public void constructMessage(String htmlFile) {
        try {
            if (fromAddress != null && !fromAddress.equals("")){
                msg.setFrom(new InternetAddress(getFromAddress()));
            }
            else{
                msg.setFrom();
            }

            InternetAddress[] tadd = null;
            try{
                tadd = InternetAddress.parse(getToAddress(), true);
                if(tadd == null){
                    return;
                }
                msg.setRecipients(Message.RecipientType.TO, tadd);
            }catch(AddressException ade){ade.printStackTrace(); return;}

            if (ccAddress != null && !ccAddress.equals(""))
                msg.setRecipients(Message.RecipientType.CC,
            		    InternetAddress.parse(getccAddress(), false));

            if (bccAddress != null && !bccAddress.equals("")){
                msg.setRecipients(Message.RecipientType.BCC,
                    InternetAddress.parse(getbccAddress(), false));
            }

            // Opening the template here means a missing subjectFile throws, is caught below, and
            // leaves msg without a body.
            FileReader fr = new FileReader(getSubjectFile());
            msg.setSubject(getMailSubject());

            // Stores htmlFile in the field, so it is also used by later constructMessage calls
            // until it is changed or cleared.
            setHtmlFilePath(htmlFile);

            Multipart mprt = attachFile(fr);
            msg.setContent(mprt);

           if (priority != null)
                msg.setHeader("X-Priority", getPriority());

           msg.setHeader("X-Mailer", getMailer());

            if (inReplyTo != null)
                msg.setHeader("In-Reply-To", getInReplyTo());

            if (replyTo != null)
                msg.setHeader("Reply-To", getReplyTo());

            // X-Comments is set even when xComments is null, unlike the overloads that check it
            // first.
            msg.setHeader("X-Comments", getXComments());

           msg.saveChanges();
        }
        catch (Exception e) {
	        e.printStackTrace();
        }
    }

    /**
     * Builds a message from the subjectFile template after replacing placeholders in it. Neither n
     * nor ct may be null: Properties rejects null values, and the exception is caught below,
     * leaving the message without a body.
     */
    public void constructMessage(String n,String ct) {
        try {
            if (fromAddress != null && !fromAddress.equals("")){
                msg.setFrom(new InternetAddress(getFromAddress()));
            }
            else{
                msg.setFrom();
            }

            InternetAddress[] tadd = null;
            try{
                tadd = InternetAddress.parse(getToAddress(), true);
                if(tadd == null){
                    return;
                }
            }catch(AddressException ade){ade.printStackTrace(); return;}
            msg.setRecipients(Message.RecipientType.TO, tadd);
            if (ccAddress != null && !ccAddress.equals(""))
                msg.setRecipients(Message.RecipientType.CC,
            		    InternetAddress.parse(getccAddress(), false));

            if (bccAddress != null && !bccAddress.equals(""))
                msg.setRecipients(Message.RecipientType.BCC,
                    InternetAddress.parse(getbccAddress(), false));

            FileReader fr = new FileReader(getSubjectFile());
            msg.setSubject(getMailSubject());
            
            // placeholders in the template and the values that replace them
            Properties prop = new Properties();
            // Every "#" in the template becomes n and every "!" becomes ct; "$" maps to itself, so
            // its text is unchanged.
            prop.setProperty("#",n);
            prop.setProperty("!",ct);
            prop.setProperty("$","$");          
            // This overload does not set htmlFilePath, so any path left from an earlier call still
            // adds an HTML alternative.
            Multipart mprt = attachFile(fr,prop);
            msg.setContent(mprt);

			msg.setHeader("CMss X-Mailer", getMailer());
			
            if (priority != null)
                msg.setHeader("X-Priority", getPriority());

            if (inReplyTo != null)
                msg.setHeader("In-Reply-To", getInReplyTo());

            if (replyTo != null)
                msg.setHeader("Reply-To", getReplyTo());
			msg.setHeader("X-Comments", getXComments());
           	msg.saveChanges();
        }
        catch (Exception e) {
		e.printStackTrace();
        }	
    }
  
	

    public MimeMessage getCreatedMessage(){
        return msg;
    }

    /**
     * Sends msg when doIt is true and returns "sent", a failure report, "MessagingException" or
     * "Error"; when doIt is false nothing is sent and the result is still "sent".
     */
    public String sendIt(boolean doIt) {
        try{
            if (doIt){
                try {
                    // Transport.send saves the message's changes before sending, which assigns the
                    // Message-ID read next.
                    Transport.send(msg);
                    sentId = msg.getMessageID();
                    int s = msg.getSize();
                    // Converts bytes to thousands of bytes, for example 2500 bytes gives 2.5;
                    // getSize returns -1 when the size cannot be determined.
                    sizeOfMail = s / 1000f;
                }
                catch (SendFailedException sfe) {
                    sfe.printStackTrace();
                    // Builds an HTML fragment listing unsent, invalid and sent addresses, ending
                    // with the exception message when there are no sent addresses, and returns it
                    // in place of "sent".
                    if (sfe.getValidUnsentAddresses() != null){
                    	errorString1 = "Unsent Adds :"
					+ InternetAddress.toString( sfe.getValidUnsentAddresses()) + "<BR>\n";
                    }
                	if (sfe.getInvalidAddresses() != null) {
                    	errorString1 += "The invalid address given by you is : "
					+"<font color=red> " + InternetAddress.toString(sfe.getInvalidAddresses())
					+ "</font>"+  "<BR>\n" + " So you please correct that invalid address.";
                	}
                	if (sfe.getValidSentAddresses() != null){
						errorString1 += "Sent Adds :" + InternetAddress.toString(sfe.getValidSentAddresses()) + "<BR>\n";
                	}else{
						errorString1 += "Message " + sfe.getMessage() + "<BR>\n";
					}
					return errorString1;
                }
                // The copy is stored only after a successful send and only when a record folder is
                // named; its result is not checked, so a failed copy does not change the result.
                if ( recordFolder != null)
                    keepCopy();
            }
        }catch(MessagingException et){
          et.printStackTrace();
	      return "MessagingException";
        }catch(Exception e){
          e.printStackTrace();
          return "Error";
        }

        return "sent";
    }

    /**
     * Sends msg and returns true on success; on a send failure it records address details in
     * errorString and errorString1 and returns false, and any other exception also gives false.
     */
    public boolean sendIt() {
        try{           
            try {
                Transport.send(msg);
                sentId = msg.getMessageID();
                int s = msg.getSize();
                sizeOfMail = s / 1000f;
            }
            catch (SendFailedException sfe) {
                sfe.printStackTrace();
                if (sfe.getValidUnsentAddresses() != null)
                {
                    errorString1 =
	  			    "Unsent Adds :"
  				  + InternetAddress
			    	.toString(
			    		sfe
			    		.getValidUnsentAddresses())
					 + "<BR>\n";
                }
                if (sfe.getInvalidAddresses() != null)
                {                   
                    // Invalid addresses are appended to errorString, the value getErrorString
                    // returns, while unsent and sent lists go to errorString1.
                    errorString +=
                                    "The invalid address given by you is : "
                                    + "<font color=red> "
                                    + InternetAddress
                                    .toString(
                                        sfe
                                        .getInvalidAddresses())
                                    + "</font>"
                                    + "<BR>\n"
                                    + " So you please correct that invalid address.";
                }
                if (sfe.getValidSentAddresses() != null)
                {
                    errorString1 +=
  			    "Sent Adds :"
  				  + InternetAddress
			    	.toString(
			    		sfe
			    		.getValidSentAddresses())
					 + "<BR>\n";
                }
                return false;
            }
            if ( recordFolder != null){
                keepCopy();
	           }
            return true;
        }catch(Exception e){
          e.printStackTrace();
        }
        return false;

    }

    /**
     * Same flow as the no-argument sendIt but for a message built elsewhere; sentId and sizeOfMail
     * describe msgToSend, while keepCopy works on msg.
     */
    public boolean sendIt(MimeMessage msgToSend) {
        try{
            try {
                Transport.send(msgToSend);
                sentId = msgToSend.getMessageID();
                int s = msgToSend.getSize();
                sizeOfMail = s / 1000f;
            }
            catch (SendFailedException sfe) {
                sfe.printStackTrace();
                if (sfe.getValidUnsentAddresses() != null)
                {
                    errorString1 =
	  			    "Unsent Adds :"
  				  + InternetAddress
			    	.toString(
			    		sfe
			    		.getValidUnsentAddresses())
					 + "<BR>\n";
                }
                if (sfe.getInvalidAddresses() != null)
                {
                    // giving the error String
                    errorString +=
                                    "The invalid address given by you is : "
                                    + "<font color=red> "
                                    + InternetAddress
                                    .toString(
                                        sfe
                                        .getInvalidAddresses())
                                    + "</font>"
                                    + "<BR>\n"
                                    + " So you please correct that invalid address.";
                }
                if (sfe.getValidSentAddresses() != null)
                {
                    errorString1 +=
  			    "Sent Adds :"
  				  + InternetAddress
			    	.toString(
			    		sfe
			    		.getValidSentAddresses())
					 + "<BR>\n";
                }
                return false;
            }
            if ( recordFolder != null){
                keepCopy();
	           }
            return true;
        }catch(Exception e){
          e.printStackTrace();
        }
        return false;
    }
    
    /**
     * String-returning variant for a message built elsewhere, with the same results as
     * sendIt(boolean): "sent", a failure report, "MessagingException" or "Error".
     */
    public String sendIt(MimeMessage msgToSend,boolean doIt) {
        try{
            if (doIt){
                try {
                    Transport.send(msgToSend);
                    sentId = msgToSend.getMessageID();
                    int s = msgToSend.getSize();
                    sizeOfMail = s / 1000f;
                }
                catch (SendFailedException sfe) {
                    sfe.printStackTrace();
                    if (sfe.getValidUnsentAddresses() != null){
                    	errorString1 = "Unsent Adds :"
					+ InternetAddress.toString( sfe.getValidUnsentAddresses()) + "<BR>\n";
                    }
                	if (sfe.getInvalidAddresses() != null) {
                    	errorString1 += "The invalid address given by you is : "
					+"<font color=red> " + InternetAddress.toString(sfe.getInvalidAddresses())
					+ "</font>"+  "<BR>\n" + " So you please correct that invalid address.";
                	}
                	if (sfe.getValidSentAddresses() != null){
						errorString1 += "Sent Adds :" + InternetAddress.toString(sfe.getValidSentAddresses()) + "<BR>\n";
                	}else{
						errorString1 += "Message " + sfe.getMessage() + "<BR>\n";
					}
					return errorString1;
                }
                if ( recordFolder != null)
                    keepCopy();
            }
        }catch(MessagingException et){
          et.printStackTrace();
	      return "MessagingException";
        }catch(Exception e){
          e.printStackTrace();
          return "Error";
        }
        return "sent";
    }
	

    /**
     * Builds a message whose body is the subjectFile template text, an HTML alternative from
     * htmlFile, the given message forwarded as an attached part, and then the listed files.
     */
    public void constructMessage(Message msgToFwd, String htmlFile) {
        try {            
            if (fromAddress != null && !fromAddress.equals("")){
                msg.setFrom(new InternetAddress(getFromAddress()));
            }
            else{
                msg.setFrom();
            }

            InternetAddress[] tadd = null;
            try{
                tadd = InternetAddress.parse(getToAddress(), true);
                if(tadd == null){
                    return;
                }
            }catch(AddressException ade){ade.printStackTrace(); return;}            
            msg.setRecipients(Message.RecipientType.TO, tadd);

            if (ccAddress != null && !ccAddress.equals("")){
                msg.setRecipients(Message.RecipientType.CC,
            		    InternetAddress.parse(getccAddress(), false));
            }

            if (bccAddress != null && !bccAddress.equals("")){
                msg.setRecipients(Message.RecipientType.BCC,
                    InternetAddress.parse(getbccAddress(), false));
            }

            FileReader fr = new FileReader(getSubjectFile());
            msg.setSubject(getMailSubject());

            setHtmlFilePath(htmlFile);

            // The forwarded message goes in as its own body part after the text section and before
            // the file attachments.
            Multipart mprt = attachFile(fr, msgToFwd);
            msg.setContent(mprt);

           if (priority != null)
                msg.setHeader("X-Priority", getPriority());

           msg.setHeader("X-Mailer", getMailer());


            if (inReplyTo != null)
                msg.setHeader("In-Reply-To", getInReplyTo());

            if (replyTo != null)
                msg.setHeader("Reply-To", getReplyTo());

            if (getXComments() != null)
                msg.setHeader("X-Comments", getXComments());

            msg.saveChanges();
        }catch (Exception e) {
	        e.printStackTrace();
        }
    }

    /**
     * Forwards msgToFwd with the template text used as is, because an empty property set makes
     * composeMessage replace nothing.
     */
    public void constructMessage(Message msgToFwd) {
        constructMessage(msgToFwd, new Properties());
    }

    /**
     * Builds a forwarding message whose template text has each key in strProp replaced by its
     * value; the HTML alternative comes from whatever htmlFilePath already holds.
     */
    public void constructMessage(Message msgToFwd, Properties strProp) {
        try {
            if (fromAddress != null && !fromAddress.equals("")){
                msg.setFrom(new InternetAddress(getFromAddress()));
            }
            else{
                msg.setFrom();
            }

            InternetAddress[] tadd = null;
            try{
                tadd = InternetAddress.parse(getToAddress(), true);
                if(tadd == null){
                    return;
                }
            }catch(AddressException ade){ade.printStackTrace(); return;}
            msg.setRecipients(Message.RecipientType.TO, tadd);

            if (ccAddress != null && !ccAddress.equals(""))
                msg.setRecipients(Message.RecipientType.CC,
            		    InternetAddress.parse(getccAddress(), false));

            if (bccAddress != null && !bccAddress.equals(""))
                msg.setRecipients(Message.RecipientType.BCC,
                    InternetAddress.parse(getbccAddress(), false));

            FileReader fr = new FileReader(getSubjectFile());
            msg.setSubject(getMailSubject());


            Multipart mprt = attachFile(fr, strProp,msgToFwd);
            msg.setContent(mprt);

           if (priority != null)
                msg.setHeader("X-Priority", getPriority());

           msg.setHeader("X-Mailer", getMailer());


            if (inReplyTo != null)
                msg.setHeader("In-Reply-To", getInReplyTo());

            if (replyTo != null)
                msg.setHeader("Reply-To", getReplyTo());

            if (getXComments() != null)
                msg.setHeader("X-Comments", getXComments());

            msg.saveChanges();
        }catch (Exception e) {
	        e.printStackTrace();
        }
    }

    /**
     * Appends msg to the recordFolder folder of a mail store and returns true, or false on any
     * exception; it needs the session created by initialize.
     */
    boolean keepCopy() {
        try {
            Store store = null;
            // mailURL starts as an empty string and clearAll resets it to one; an empty URL names
            // no store, so the protocol, host and user below are used instead.
            if (mailURL != null && mailURL.length() > 0) {
                // A non-empty mailURL names the store, host and account in one URL, and the
                // connection then uses only that URL.
                URLName urln = new URLName(mailURL);
                store = session.getStore(urln);
                store.connect();
            }
            else {
                // Otherwise the store is chosen by sendProtocol, or the session's default store
                // protocol when that is null.
                if (getSendProtocol() != null)
                    store = session.getStore(sendProtocol);
                else
                    store = session.getStore();

                // With host, user and password all null the store connects using the session's
                // settings; otherwise the given values are passed, and some may be null.
                if (mailHost == null && userName == null && password == null)
                    store.connect();
                else
                    store.connect(mailHost, userName, password);
            }

            Folder folder = store.getFolder(recordFolder);

            if (folder == null)
                System.err.println("Can't get record folder.");

            // Creates the folder as one that holds messages when the store does not have it yet.
            if (! folder.exists())
                folder.create(Folder.HOLDS_MESSAGES);

            Message[] msgs = new Message[1];
            msgs[0] = msg;
            // appendMessages takes an array, so the single message is wrapped in a one-element
            // array.
            folder.appendMessages(msgs);
        }
        catch (Exception ee) {
            // Every failure, including connection and folder errors, is reduced to false with no
            // detail kept.
            return false;
        }
        return true;
    }

    /**
     * Reads the whole template, then replaces each property key with its value and returns the
     * text. The reader is closed here, so callers must not reuse it.
     */
    public String composeMessage(FileReader f, Properties valuesToReplace)
        throws Exception {
        BufferedReader br = new BufferedReader(f);
        int indx = 0;
        char c = ' ';

        StringBuffer sb = new StringBuffer();
        String s;
        // readLine drops line terminators, so each line gets "\n" back; the result always ends
        // with a newline, and CRLF files come out with LF only.
        while((s=br.readLine()) != null){
            sb.append(s);
            sb.append("\n");
        }
        br.close();
        f.close();
        String file = sb.toString();
        // replace every occurrence of each key with its value
        if(valuesToReplace != null){
            // Keys come in the property set's hash order, so a value that contains another key may
            // itself be replaced if that key comes later.
            Enumeration e = valuesToReplace.propertyNames();
            while(e.hasMoreElements()){
                String toBeReplaced = (String)e.nextElement();
                String toReplace = valuesToReplace.getProperty(toBeReplaced);
                int startIndex = 0;
                // For example, with "#" mapped to "Bob", "Hi #, #" finds "#" at 3, becomes "Hi
                // Bob, #" with the search resuming at 6, then finds "#" at 8 and gives "Hi Bob,
                // Bob".
                while(file.indexOf(toBeReplaced,startIndex) != -1){
                    startIndex = file.indexOf(toBeReplaced,startIndex);
                    sb = sb.replace(startIndex, startIndex + toBeReplaced.length(), toReplace);
                    file = sb.toString();
                    // Skipping past the inserted value keeps a value that contains its own key
                    // from being replaced again, which would otherwise loop forever.
                    startIndex += toReplace.length();
                }
            }
            // With a null property set the text is returned unchanged.
            return file;
        }
        return file;
    }

    /**
     * Reads the template without any replacement; it closes the reader and ends every line with
     * "\n", as the other overload does.
     */
    public String composeMessage(FileReader fr)
        throws Exception {
        BufferedReader br = new BufferedReader(fr);
        int indx = 0;
        char c = ' ';

        StringBuffer sb = new StringBuffer();
        String s;
        while((s=br.readLine()) != null){
            sb.append(s);
            sb.append("\n");
        }
        br.close();
        fr.close();
        return sb.toString();
    }
    /**
     * Builds a mixed multipart: the text part (template with replacements plus any auto-reply
     * text), wrapped with the HTML file when htmlFilePath is set, followed by one part per
     * attachment path. Attachment parts here get a file name but no explicit disposition.
     */
    public Multipart attachFile(FileReader f, Properties prop)
        throws Exception {
        Multipart master = new MimeMultipart();
        MimeBodyPart mbp1 = new MimeBodyPart();
        if (newMail) {
            String msgtxt = "";
            msgtxt += composeMessage(f, prop);
            // Auto-reply text is added after two blank-line separators only when it differs from
            // the "NoAutoReply" marker.
            if(!autoReplyTxt.equals("NoAutoReply")){
                msgtxt += "\n\n"+autoReplyTxt+"\n";
            }
            mbp1.setText(msgtxt);
        }

        // The text and HTML parts go into a multipart/alternative, which is nested inside its own
        // body part because a multipart cannot be added to the outer one directly.
        if (htmlFilePath != null) {
            FileDataSource fds1 = new FileDataSource(htmlFilePath);
            DataHandler dh1 = new DataHandler(fds1);
            MimeBodyPart mbpt = new MimeBodyPart();
            mbpt.setDataHandler(dh1);

            Multipart mp = new MimeMultipart("alternative");
            mp.addBodyPart(mbp1);
            mp.addBodyPart(mbpt);


            MimeBodyPart mbpmulti = new MimeBodyPart();
            mbpmulti.setContent(mp);
            master.addBodyPart(mbpmulti);
        }
        else{
            master.addBodyPart(mbp1);
        }

        // Each path becomes a file-backed part named by the file's last path element; the file is
        // read when the message is written, not here.
        int sz = attachment.size();
        if (sz != 0) {
            for (int i = 0; i < sz; i++) {
                File atf = new File((String)attachment.elementAt(i));
                FileDataSource fds = new FileDataSource(atf);
                DataHandler dh = new DataHandler(fds);
                MimeBodyPart mbpa = new MimeBodyPart();
                mbpa.setDataHandler(dh);
                mbpa.setFileName(atf.getName());
                master.addBodyPart(mbpa);
            }
            return master;
        }
        else
            return master;
    }


    /**
     * Same layout as the template-with-replacement variant but with the template read as is, and
     * each attachment part is explicitly marked with an attachment disposition.
     */
    public Multipart attachFile(FileReader f)
        throws Exception {
        Multipart master = new MimeMultipart();
        MimeBodyPart mbp1 = new MimeBodyPart();
        if (newMail) {
            String msgtxt = "";
            msgtxt += composeMessage(f);
            if(!autoReplyTxt.equals("NoAutoReply")){
                msgtxt += "\n\n"+autoReplyTxt+"\n";
            }
            mbp1.setText(msgtxt);
        }

        if (htmlFilePath != null) {
            FileDataSource fds1 = new FileDataSource(htmlFilePath);
            DataHandler dh1 = new DataHandler(fds1);
            MimeBodyPart mbpt = new MimeBodyPart();
            mbpt.setDataHandler(dh1);

            Multipart mp = new MimeMultipart("alternative");
            mp.addBodyPart(mbp1);
            mp.addBodyPart(mbpt);


            MimeBodyPart mbpmulti = new MimeBodyPart();
            mbpmulti.setContent(mp);
            master.addBodyPart(mbpmulti);
        }
        else{
            master.addBodyPart(mbp1);
        }

        int sz = attachment.size();
        if (sz != 0) {
            for (int i = 0; i < sz; i++) {
                File atf = new File((String)attachment.elementAt(i));
                FileDataSource fds = new FileDataSource(atf);
                DataHandler dh = new DataHandler(fds);
                MimeBodyPart mbpa = new MimeBodyPart();
                mbpa.setDisposition("attachment");
                mbpa.setDataHandler(dh);
                mbpa.setFileName(atf.getName());
                master.addBodyPart(mbpa);
            }
            return master;
        }
        else
            return master;
    }


    /**
     * Same layout without any template: the text part holds only the auto-reply text, or is empty
     * when no auto-reply text is set.
     */
    public Multipart attachFile()
        throws Exception {
        Multipart master = new MimeMultipart();
        MimeBodyPart mbp1 = new MimeBodyPart();
        if (newMail) {
            String msgtxt = "";
            if(!autoReplyTxt.equals("NoAutoReply")){
                msgtxt += "\n\n"+autoReplyTxt+"\n";
            }
            mbp1.setText(msgtxt);
        }

        if (htmlFilePath != null) {
            FileDataSource fds1 = new FileDataSource(htmlFilePath);
            DataHandler dh1 = new DataHandler(fds1);
            MimeBodyPart mbpt = new MimeBodyPart();
            mbpt.setDataHandler(dh1);

            Multipart mp = new MimeMultipart("alternative");
            mp.addBodyPart(mbp1);
            mp.addBodyPart(mbpt);


            MimeBodyPart mbpmulti = new MimeBodyPart();
            mbpmulti.setContent(mp);
            master.addBodyPart(mbpmulti);
        }
        else{
            master.addBodyPart(mbp1);
        }

        int sz = attachment.size();
        if (sz != 0) {
            for (int i = 0; i < sz; i++) {
                File atf = new File((String)attachment.elementAt(i));
                FileDataSource fds = new FileDataSource(atf);
                DataHandler dh = new DataHandler(fds);
                MimeBodyPart mbpa = new MimeBodyPart();
                mbpa.setDisposition("attachment");
                mbpa.setDataHandler(dh);
                mbpa.setFileName(atf.getName());
                master.addBodyPart(mbpa);
            }
            return master;
        }
        else
            return master;
    }

  

    /**
     * Builds a multipart holding only attachments with descriptions. Unlike the attachFile
     * methods, it reads each element of attachment as a File object rather than as a path string.
     */
    public Multipart attachFiles() throws Exception{
        MimeMultipart mp = new MimeMultipart();
        for(int i=0; i<attachment.size(); i++) {
            // one body part per attached file
            MimeBodyPart file_part = new MimeBodyPart();
            File file=(File)attachment.elementAt(i);

            FileDataSource fds = new FileDataSource(file);
            DataHandler dh = new DataHandler(fds);

            file_part.setFileName(file.getName());
            file_part.setDisposition("attachment");
            file_part.setDescription("Attached file: " + file.getName());
            file_part.setDataHandler(dh);
            mp.addBodyPart(file_part);
        }
        return mp;
    }


    /**
     * Forwarding layout with the template used as is: text section, forwarded message as a
     * message/rfc822 part, then attachments without an explicit disposition.
     */
    public Multipart attachFile(FileReader f, Message forwardmsg)
        throws Exception {
        Multipart master = new MimeMultipart();
        MimeBodyPart mbp1 = new MimeBodyPart();
        if (newMail) {
            String msgtxt = "";
            msgtxt += composeMessage(f);
            if(!autoReplyTxt.equals("NoAutoReply")){
                msgtxt += "\n\n"+autoReplyTxt+"\n";
            }
            mbp1.setText(msgtxt);
        }

        if (htmlFilePath != null) {
            FileDataSource fds1 = new FileDataSource(htmlFilePath);
            DataHandler dh1 = new DataHandler(fds1);
            MimeBodyPart mbpt = new MimeBodyPart();
            mbpt.setDataHandler(dh1);

            Multipart mp = new MimeMultipart("alternative");
            mp.addBodyPart(mbp1);
            mp.addBodyPart(mbpt);


            MimeBodyPart mbpmulti = new MimeBodyPart();
            mbpmulti.setContent(mp);
            master.addBodyPart(mbpmulti);
        }
        else{
            master.addBodyPart(mbp1);
        }

        MimeBodyPart mbpfwd = new MimeBodyPart();
        // The message/rfc822 type embeds the whole forwarded message, headers included, as one
        // part.
        mbpfwd.setContent(forwardmsg , "message/rfc822");
        master.addBodyPart(mbpfwd);

        int sz = attachment.size();
        if (sz != 0) {
            for (int i = 0; i < sz; i++) {
                File atf = new File((String)attachment.elementAt(i));
                FileDataSource fds = new FileDataSource(atf);
                DataHandler dh = new DataHandler(fds);
                MimeBodyPart mbpa = new MimeBodyPart();
                mbpa.setDataHandler(dh);
                mbpa.setFileName(atf.getName());
                master.addBodyPart(mbpa);
            }
            return master;
        }
        else
            return master;
    }


    /**
     * Forwarding layout whose template text gets the placeholder replacements from prop before the
     * forwarded message and attachments are added.
     */
    public Multipart attachFile(FileReader f, Properties prop, Message forwardmsg)
        throws Exception {
        Multipart master = new MimeMultipart();
        MimeBodyPart mbp1 = new MimeBodyPart();
        if (newMail) {
            String msgtxt = "";
            msgtxt += composeMessage(f, prop);
            if(!autoReplyTxt.equals("NoAutoReply")){
                msgtxt += "\n\n"+autoReplyTxt+"\n";
            }
            mbp1.setText(msgtxt);
        }

        if (htmlFilePath != null) {
            FileDataSource fds1 = new FileDataSource(htmlFilePath);
            DataHandler dh1 = new DataHandler(fds1);
            MimeBodyPart mbpt = new MimeBodyPart();
            mbpt.setDataHandler(dh1);

            Multipart mp = new MimeMultipart("alternative");
            mp.addBodyPart(mbp1);
            mp.addBodyPart(mbpt);


            MimeBodyPart mbpmulti = new MimeBodyPart();
            mbpmulti.setContent(mp);
            master.addBodyPart(mbpmulti);
        }
        else{
            master.addBodyPart(mbp1);
        }

        MimeBodyPart mbpfwd = new MimeBodyPart();
        mbpfwd.setContent(forwardmsg , "message/rfc822");
        master.addBodyPart(mbpfwd);

        int sz = attachment.size();
        if (sz != 0) {
            for (int i = 0; i < sz; i++) {
                File atf = new File((String)attachment.elementAt(i));
                FileDataSource fds = new FileDataSource(atf);
                DataHandler dh = new DataHandler(fds);
                MimeBodyPart mbpa = new MimeBodyPart();
                mbpa.setDataHandler(dh);
                mbpa.setFileName(atf.getName());
                master.addBodyPart(mbpa);
            }
            return master;
        }
        else
            return master;
    }


    /**
     * Deletes each listed file from disk but keeps the paths in attachment, so a later attachFile
     * call on this instance would not find those files. The result is true whether or not each
     * delete succeeded.
     */
    public boolean deleteAttachments() {
        for(int i = 0;i < attachment.size();i++){
            File atf = new File((String)attachment.elementAt(i));
            atf.delete();
        }
        return true;
    }

}

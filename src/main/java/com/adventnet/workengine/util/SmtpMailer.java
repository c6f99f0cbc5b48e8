/*
 * Builds and sends one MIME email over SMTP through JavaMail. Callers first fill the server, port,
 * sender and subject with setProperties and the recipient lists with the address setters, then
 * call sendMessage, which reads those fields to build a Session and message, attaches any files
 * and hands it to Transport. Send failures are logged with the details of each nested exception
 * and the original exception is rethrown, so the caller still sees the failure.
 */
package com.adventnet.workengine.util;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class SmtpMailer {
	
	private static final Logger OUT = Logger.getLogger(SmtpMailer.class.getName());
    /**
     * Filled by setProperties and the address setters and read at send time; session keeps the
     * Session of the most recent send.
     */
    String serverAddr = null;
    List toAddr = null;
    List ccAddr = null;
    List bccAddr = null;
    String fromAddr = null;
    String subject = null;
    String message = null;
    Session session = null;
    String port = null;

    public SmtpMailer() 
    {

    }

    /**
     * Only the four recognised keys are copied and others ignored; a key absent from props leaves
     * its field unchanged.
     */
    public void setProperties(Properties props)
    {
	Enumeration e = props.propertyNames();

	// propertyNames also includes default properties, and props.getProperty reads them too,
	// so a default-only key yields its default value.
	while ( e.hasMoreElements() ) {
	    String nam=(String)e.nextElement();
	    String val =props.getProperty(nam);
	    if ( nam.equals("FROMADDRESS")) {
		fromAddr = val;
	    } else if ( nam.equals("SERVERADDRESS")) {
		serverAddr = val;
	    } else if ( nam.equals("SUBJECT")) {
		subject =val;
	    } else if ( nam.equals("PORT")) {
		port = val;
	    }
	}
    }

    /**
     * Kept by reference and read at send time; each element must be a String address, and a null
     * list sets no To recipients.
     */
    public void setToAddress(List to)
    {
	toAddr = to;
    }

    public void setCCAddress(List cc)
    {
	ccAddr = cc;
    }

    public void setBCCAddress(List bcc)
    {
	bccAddr = bcc;
    }

    /**
     * msgType chooses the body: TEXT or HTML without attachments, and TEXT or anything else
     * treated as HTML with them. attachmentList and msgType must be non-null, as both are
     * dereferenced.
     */
    public void sendMessage(String message,String userName, String password,List attachmentList,String msgType) throws IOException,MessagingException
    {
        try
        {
            Properties props = new Properties();
            // SERVERADDRESS and PORT must be set beforehand, since Properties, as a Hashtable,
            // rejects a null value with NullPointerException.
            props.put("mail.smtp.host", serverAddr);
            props.put("mail.smtp.port", port);

            Authenticator auth = null;
            // SMTP auth is requested only when both credentials are present; the authenticator is
            // installed either way but then supplies none.
            if ((userName != null) && (password != null))
            {
                props.put("mail.smtp.auth", "true");
            }
            auth = new SMTPAuthenticator(userName, password);
            session = Session.getInstance(props, auth);
            MimeMessage msg = new MimeMessage(session);
            if (fromAddr != null)
                msg.setFrom(new InternetAddress(fromAddr));

            if (toAddr != null)
            {
                // A malformed address makes InternetAddress throw AddressException, a
                // MessagingException, which goes through the logging below and is rethrown.
                InternetAddress[] address = new InternetAddress[toAddr.size()];
                for (int i = 0; i < toAddr.size(); i++)
                {
                    address[i] = new InternetAddress((String) toAddr.get(i));
                }

                msg.setRecipients(Message.RecipientType.TO, address);
            }

            if (ccAddr != null)
            {
                InternetAddress[] ccAddress = new InternetAddress[ccAddr.size()];
                for (int i = 0; i < ccAddr.size(); i++)
                {
                    ccAddress[i] = new InternetAddress((String) ccAddr.get(i));
                }

                msg.setRecipients(Message.RecipientType.CC, ccAddress);
            }

            if (bccAddr != null)
            {
                InternetAddress[] bccAddress = new InternetAddress[bccAddr.size()];
                for (int i = 0; i < bccAddr.size(); i++)
                {
                    bccAddress[i] = new InternetAddress((String) bccAddr.get(i));
                }

                msg.setRecipients(Message.RecipientType.BCC, bccAddress);
            }

            // Encodes the subject in UTF-8 so non-ASCII text survives in the header.
            msg.setSubject(subject,"UTF-8");
            msg.setSentDate(new Date());

            if (attachmentList.size() <= 0)
            {
                // A msgType other than TEXT or HTML sets no body here.
                if(msgType.equalsIgnoreCase("TEXT")) {
                    msg.setText(message);
                } else if(msgType.equalsIgnoreCase("HTML")) {
                    msg.setContent(message,"text/html; charset=UTF-8");
                }

            }
            else if (attachmentList.size() > 0)
            {
                // The text or HTML body goes first in the multipart, followed by one part per
                // attachment path.
                BodyPart messageBodyPart = new MimeBodyPart();
                if(msgType.equalsIgnoreCase("TEXT")) {
                    messageBodyPart.setText(message);
                } else {
                    messageBodyPart.setContent(message,"text/html; charset=UTF-8");
                }
                Multipart multiPart = new MimeMultipart();
                multiPart.addBodyPart(messageBodyPart);

                Iterator itts = attachmentList.iterator();
                while (itts.hasNext())
                {
                    String fileLoc = (String) itts.next();
                    BodyPart bodyPart = new MimeBodyPart();
                    DataSource source = new FileDataSource(fileLoc);
                    bodyPart.setDataHandler(new DataHandler(source));
                    // Example: on a system whose separator is '/', "/tmp/report.pdf" is named
                    // "report.pdf"; a path with no separator keeps its whole value since
                    // lastIndexOf returns -1.
                    String fileName = fileLoc.substring(fileLoc.lastIndexOf(File.separator) + 1);
                    // encodeText MIME-encodes a non-ASCII name and leaves an ASCII one as is.
                    bodyPart.setFileName(MimeUtility.encodeText(fileName));
                    multiPart.addBodyPart(bodyPart);
                    msg.setContent(multiPart);
                }
            }
            // Transport.send connects using the session's properties and authenticator, sends the
            // message and closes the connection.
            Transport.send(msg);
        } 
        catch (MessagingException mex) 
        {
            if (OUT.isLoggable(Level.SEVERE)) 
            {
                OUT.log(Level.SEVERE, "Exception during sendMessage", mex);
            }

            // walk the chain of nested exceptions, logging the details of each
            Exception ex = mex;
            // Each pass logs the SendFailedException address lists, then moves to the next nested
            // exception; the walk ends at a ConnectException or at an exception with no next one,
            // and the original mex is then rethrown.
            while (true)
            {
                if (ex instanceof SendFailedException) 
                {
                    if (OUT.isLoggable(Level.SEVERE)) 
                    {
                        OUT.log(Level.SEVERE, "SendFailedException during sendMessage. Details:");
                    }
                    SendFailedException sfex = (SendFailedException)ex;

                    Address[] invalid = sfex.getInvalidAddresses();
                    if (invalid != null) 
                    {
                        if (OUT.isLoggable(Level.SEVERE)) 
                        {
                            OUT.log(Level.SEVERE, "\t** Invalid Addresses {0}", Arrays.asList(invalid));
                        }
                    }

                    Address[] validUnsent = sfex.getValidUnsentAddresses();
                    if (validUnsent != null) 
                    {
                        if (OUT.isLoggable(Level.SEVERE)) 
                        {
                            OUT.log(Level.SEVERE,"\t** ValidUnsent Addresses {0}",Arrays.asList(validUnsent));
                        }
                    }

                    Address[] validSent = sfex.getValidSentAddresses();
                    if (validSent != null) 
                    {
                        if (OUT.isLoggable(Level.SEVERE)) 
                        {
                            OUT.log(Level.SEVERE,"\t** ValidSent Addresses :: {0}",Arrays.asList(validSent));
                        }
                    }
                }

                if (ex instanceof ConnectException) 
                {
                    OUT.log(Level.SEVERE, "ConnectException during SendMessage", ex);
                } 
                else 
                {
                boolean iterate;
                Exception nextExc;
                // Only a MessagingException carries a next exception, so any other type ends the
                // chain.
                if ((ex instanceof MessagingException) &&(nextExc = ((MessagingException)ex).getNextException()) != null) 
                {
                    iterate = true;
                    ex = nextExc;
                } 
                else 
                {
                    iterate = false;
                }
                if (iterate) 
                {
                    continue;
                }
            }
            throw mex;
        }
        }
    }

    /**
     * Returns credentials only when both user name and password are set; otherwise null, so no
     * login is offered.
     */
    private class SMTPAuthenticator extends javax.mail.Authenticator
    {
        private String userName = null;
        private String password = null;

        public SMTPAuthenticator(String userName, String password)
        {
            super();
            this.userName = userName;
            this.password = password;
        }

        public PasswordAuthentication getPasswordAuthentication()
        {
            if ((this.userName != null) && (this.password != null))
            {
                return new PasswordAuthentication(this.userName,this.password);
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    public void close() throws IOException
    {

    }
}

/*
 * Stand-in for the host product's utilities (OpManagerUtil): sends mail through the SMTP server
 * named by the system property mail.smtp.host (and mail.smtp.port); the attention severity.
 */
package com.adventnet.me.opmanager.server.util;

import java.io.File;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class OpManagerUtil {
    private static final OpManagerUtil INSTANCE = new OpManagerUtil();

    public static OpManagerUtil getInstance() {
        return INSTANCE;
    }

    public int getCriticalSeverity() {
        return 1;
    }

    public int getClearSeverity() {
        return 5;
    }

    /** BUILD_NUMBER of conf/About.properties. */
    public String getBuildNumber() {
        try {
            for (String line : java.nio.file.Files.readAllLines(new File(com.adventnet.nms.util.FileConstants.ABOUT_PROPERTIES).toPath())) {
                String[] kv = line.trim().split("\\s+", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("BUILD_NUMBER")) return kv[1];
            }
        } catch (Exception e) {
            // no about file
        }
        return null;
    }

    public boolean checkIfTableExists(String table, boolean ignoreCase) {
        try (java.sql.ResultSet rs = com.adventnet.nms.util.NmsUtil.relapi.getConnection().getMetaData().getTables(null, null, ignoreCase ? table.toLowerCase() : table, null)) {
            return rs.next();
        } catch (Exception e) {
            return false;
        }
    }

    /** The host's severity of an event that needs attention (1 critical, 2 trouble, 3 attention). */
    public int getAttentionSeverity() {
        return 3;
    }

    /**
     * Mails the text message and/or the HTML message (mailType says which: TEXT, HTML or BOTH),
     * with the attachment file when one is named; from the given sender, else the session's
     * mail.from. contentType is not used here.
     */
    public void sendMail(String message, String htmlMessage, String mailType, String contentType, String subject, String[] toIds, String fromId, String attachment) throws Exception {
        MimeMessage mail = new MimeMessage(Session.getInstance(System.getProperties()));
        if (fromId != null) mail.setFrom(new InternetAddress(fromId));
        else mail.setFrom();
        for (String to : toIds) mail.addRecipient(Message.RecipientType.TO, new InternetAddress(to.trim()));
        mail.setSubject(subject);
        MimeMultipart body = new MimeMultipart();
        if (message != null) {
            MimeBodyPart text = new MimeBodyPart();
            text.setText(message);
            body.addBodyPart(text);
        }
        if (htmlMessage != null) {
            MimeBodyPart html = new MimeBodyPart();
            html.setContent(htmlMessage, "text/html; charset=UTF-8");
            body.addBodyPart(html);
        }
        if (attachment != null && !attachment.isEmpty()) {
            MimeBodyPart file = new MimeBodyPart();
            file.attachFile(new File(attachment));
            body.addBodyPart(file);
        }
        mail.setContent(body);
        Transport.send(mail);
    }

    /** The mail server settings in use: the session's mail.smtp.* properties (empty when no server is named). */
    public java.util.Properties getActiveMailProps() {
        java.util.Properties p = new java.util.Properties();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("mail.smtp.") && System.getProperty("mail.smtp.host") != null) p.setProperty(name, System.getProperty(name));
        }
        return p;
    }

    /** Marks the session as one where the firewall module is shown (host menu attribute). */
    public void setFirewallInSession(javax.servlet.http.HttpSession session) {
        session.setAttribute("isFirewallEnabled", "true");
    }
}

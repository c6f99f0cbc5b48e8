package com.adventnet.la.util;

import java.util.Properties;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends an HTML mail through the SMTP server of the mail settings. Addresses are comma
 * separated; TLS is used when the setting says "yes" (or "true"); the server is asked to
 * authenticate only when a user name is given. sendMessage gives null when the mail went out,
 * otherwise the reason it did not.
 */
public class SmtpMailer {
    private final String host;
    private final String from;
    private final String to;
    private final String subject;
    private final String cc;
    private final String user;
    private final String password;
    private final String port;
    private final String tls;

    public SmtpMailer(String host, String from, String to, String subject, String cc, String user, String password, String port, String tls) {
        this.host = host;
        this.from = from;
        this.to = to;
        this.subject = subject;
        this.cc = cc;
        this.user = user;
        this.password = password;
        this.port = port;
        this.tls = tls;
    }

    public String sendMessage(String message) {
        try {
            send(message);
            return null;
        } catch (MessagingException e) {
            return e.getMessage();
        }
    }

    private void send(String message) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port == null ? "25" : port);
        boolean auth = user != null && user.length() > 0;
        props.put("mail.smtp.auth", String.valueOf(auth));
        props.put("mail.smtp.starttls.enable", String.valueOf("yes".equalsIgnoreCase(tls) || "true".equalsIgnoreCase(tls)));
        Session session = Session.getInstance(props, !auth ? null : new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(from));
        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        if (cc != null) msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
        msg.setSubject(subject);
        msg.setContent(message, "text/html; charset=UTF-8");
        Transport.send(msg);
    }
}

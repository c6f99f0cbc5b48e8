// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:mail: gathers the server, recipients, sender, subject and message its inner tags give. */
public class MailTag extends BodyTagSupport {

  String server;
  String from;
  String subject;
  String message = "";
  String messageType = "text";
  final List<String[]> recipients = new ArrayList<String[]>();
  final List<String> errors = new ArrayList<String>();

  /**
   * Unlike the Jakarta mailer taglib's mail tag, which also takes the server, recipients, sender
   * and subject as attributes, this stub has no attribute setters, so every value comes only from
   * inner tags and is cleared here at each start.
   */
  public int doStartTag() {
    server = from = subject = null;
    message = "";
    recipients.clear();
    errors.clear();
    return EVAL_BODY_BUFFERED;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    try {
      if (bodyContent != null) bodyContent.writeOut(getPreviousOut());
    } catch (java.io.IOException e) {
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }

  /** Sends the mail over SMTP to the server (host[:port]); false with the errors kept when it fails. */
  boolean send() {
    try {
      Properties props = new Properties();
      String[] hostPort = (server == null ? "" : server.trim()).split(":");
      props.put("mail.smtp.host", hostPort[0]);
      if (hostPort.length > 1) props.put("mail.smtp.port", hostPort[1]);
      MimeMessage mail = new MimeMessage(Session.getInstance(props));
      if (from != null && from.trim().length() > 0) mail.setFrom(new InternetAddress(from.trim()));
      for (String[] r : recipients) {
        Message.RecipientType type = "cc".equalsIgnoreCase(r[0]) ? Message.RecipientType.CC
            : "bcc".equalsIgnoreCase(r[0]) ? Message.RecipientType.BCC : Message.RecipientType.TO;
        mail.addRecipients(type, InternetAddress.parse(r[1]));
      }
      mail.setSubject(subject == null ? "" : subject);
      mail.setContent(message, "html".equalsIgnoreCase(messageType) ? "text/html" : "text/plain");
      Transport.send(mail);
      return true;
    } catch (Exception e) {
      errors.add(String.valueOf(e.getMessage()));
      return false;
    }
  }

  static String text(BodyTagSupport tag) {
    return tag.getBodyContent() == null ? "" : tag.getBodyContent().getString().trim();
  }

  static MailTag of(BodyTagSupport tag) throws JspException {
    MailTag mail = (MailTag) findAncestorWithClass(tag, MailTag.class);
    if (mail == null) throw new JspException("mailer tag outside mailer:mail");
    return mail;
  }
}

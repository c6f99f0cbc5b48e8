// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:message: its body is the mail's text, of the type text or html. */
public class MessageTag extends BodyTagSupport {

  private String type = "text";

  public void setType(String type) {
    this.type = type;
  }

  public int doEndTag() throws JspException {
    MailTag mail = MailTag.of(this);
    mail.message = bodyContent == null ? "" : bodyContent.getString();
    mail.messageType = type;
    return EVAL_PAGE;
  }
}

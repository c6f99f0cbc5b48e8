// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:setrecipient: its body is an address list of the type to, cc or bcc. */
public class SetRecipientTag extends BodyTagSupport {

  private String type = "to";

  public void setType(String type) {
    this.type = type;
  }

  public int doEndTag() throws JspException {
    MailTag.of(this).recipients.add(new String[] {type, MailTag.text(this)});
    return EVAL_PAGE;
  }
}

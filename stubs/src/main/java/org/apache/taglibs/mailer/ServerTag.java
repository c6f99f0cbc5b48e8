// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:server: its body is the mail's server. */
public class ServerTag extends BodyTagSupport {

  public int doEndTag() throws JspException {
    MailTag.of(this).server = MailTag.text(this);
    return EVAL_PAGE;
  }
}

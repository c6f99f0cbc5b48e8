// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:send: sends the mail; its body (the error report) is shown only when sending failed. */
public class SendTag extends BodyTagSupport {

  public int doStartTag() throws JspException {
    return MailTag.of(this).send() ? SKIP_BODY : EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return SKIP_BODY;
  }
}

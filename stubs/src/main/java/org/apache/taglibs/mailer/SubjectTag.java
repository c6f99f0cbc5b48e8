// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:subject: its body is the mail's subject. */
public class SubjectTag extends BodyTagSupport {

  public int doEndTag() throws JspException {
    MailTag.of(this).subject = MailTag.text(this);
    return EVAL_PAGE;
  }
}

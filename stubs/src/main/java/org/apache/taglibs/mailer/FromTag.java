// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:from: its body is the mail's from. */
public class FromTag extends BodyTagSupport {

  public int doEndTag() throws JspException {
    MailTag.of(this).from = MailTag.text(this);
    return EVAL_PAGE;
  }
}

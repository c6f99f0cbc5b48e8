// Stands in for the Jakarta mailer taglib (org.apache.taglibs.mailer), not served: the mail is sent through JavaMail.
package org.apache.taglibs.mailer;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** mailer:error: its body once for each error of the send, the tag under its id with the error. */
public class ErrorTag extends BodyTagSupport {

  private List<String> errors;
  private int index;

  public int doStartTag() throws JspException {
    errors = MailTag.of(this).errors;
    index = 0;
    if (errors.isEmpty()) return SKIP_BODY;
    pageContext.setAttribute(id, this);
    return EVAL_BODY_INCLUDE;
  }

  public int doAfterBody() {
    return ++index < errors.size() ? EVAL_BODY_AGAIN : SKIP_BODY;
  }

  public String getError() {
    return errors.get(index);
  }
}

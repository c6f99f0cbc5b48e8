/*
 * Handles one request to send a feedback e-mail and then redirect the browser. It looks up the
 * SMTP server stored for the session's user, then drives a nested set of mailer tag handlers:
 * server, recipient, sender, subject and an HTML message whose body is built from the request
 * parameters userName, from, title, pageURI and comment. A send tag follows, with an error block
 * that prints each send error. After the mail tag ends, a JSTL redirect to a thanks page ends the
 * response. Every tag handler is created, used and released within the request, and every helper
 * method reports a SKIP_PAGE result back to its caller by returning true.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

@SuppressWarnings("unchecked")
public final class mailer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Obtained once per class and shared by all requests; it hands out and later reclaims the
   * PageContext used by _jspService.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns it, so it stays null and getDependants returns null.
   */
  private static java.util.List _jspx_dependants;

  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Set in _jspInit from a servlet context attribute; each tag handler is passed through it by
   * postConstruct after creation and by preDestroy after release.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Reports the resources this page depends on, which is the static list above.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request. It caches the EL expression factory and the annotation processor
   * from the servlet context, so both are in place before _jspService creates any tag handler.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  /**
   * Has nothing to free, because all tag handlers are created and released inside each request.
   */
  public void _jspDestroy() {
  }

  /**
   * Writes the page skeleton, builds and sends the mail through the tag tree, and ends with the
   * redirect. Any helper or tag that returns SKIP_PAGE makes this method return at once, and the
   * finally block still releases the page context. Every other Throwable goes to the catch block.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context and writer exist, so it is in place before any body text is
      // written.
      response.setContentType("text/html");
      // The arguments are: no error page URL, a session is required (so session below is
      // non-null), an 8192-character buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // out can later be swapped for a pushed BodyContent. _jspx_out keeps the top-level writer so
      // the catch block can return to it.
      out = pageContext.getOut();
      _jspx_out = out;

/*Retrieve the SMTP details for the user stored in the session */

      out.write("<!--$Id$-->\n\n\n\n\n\n\n<html>\n\n\n<head><title>JSP Page</title></head>\n\n");

			  java.util.Map mailAttributes = null;
	
			  // The session attribute USER_ID is cast to Long. Any other non-null type throws
			  // ClassCastException, which the catch block at the end handles.
			  mailAttributes = com.adventnet.fa.webclient.FwUtil.getMailAttributes((Long)session.getAttribute("USER_ID"));
			  // Starts empty, so the server tag below receives an empty body when no mail
			  // attributes are found.
			  String smtphost = "";
			  // Only a non-null map is read. If the map lacks SmtpServer, the get returns null and
			  // smtphost becomes null.
			  if(mailAttributes != null)
				  smtphost = (String)mailAttributes.get("SmtpServer");
				
			
		

      out.write("\n\n<body bgcolor=\"#FFFFFF\">\n\t\t");
      //  mailer:mail
      org.apache.taglibs.mailer.MailTag _jspx_th_mailer_mail_0 = new org.apache.taglibs.mailer.MailTag();
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_mail_0);
      _jspx_th_mailer_mail_0.setPageContext(_jspx_page_context);
      // A null parent marks this as the outermost tag. The child tags get this handler as their
      // parent, so they can reach the enclosing mail tag.
      _jspx_th_mailer_mail_0.setParent(null);
      // The result decides body handling: SKIP_BODY skips the whole body, EVAL_BODY_INCLUDE writes
      // the body straight to the current writer, and any other value buffers it.
      int _jspx_eval_mailer_mail_0 = _jspx_th_mailer_mail_0.doStartTag();
      if (_jspx_eval_mailer_mail_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_mailer_mail_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // For a buffered body, pushBody swaps out for a BodyContent, so the nested tags' text is
          // collected for this tag instead of going to the response.
          out = _jspx_page_context.pushBody();
          _jspx_th_mailer_mail_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_mailer_mail_0.doInitBody();
        }
        // The body runs once, and again each time doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\n        ");
          //  mailer:server
          org.apache.taglibs.mailer.ServerTag _jspx_th_mailer_server_0 = new org.apache.taglibs.mailer.ServerTag();
          org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_server_0);
          _jspx_th_mailer_server_0.setPageContext(_jspx_page_context);
          // The parent link ties the server tag to the enclosing mail tag.
          _jspx_th_mailer_server_0.setParent(_jspx_th_mailer_mail_0);
          int _jspx_eval_mailer_server_0 = _jspx_th_mailer_server_0.doStartTag();
          if (_jspx_eval_mailer_server_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_mailer_server_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              // Buffering the body here lets the server tag read the host name that is printed
              // into it.
              out = _jspx_page_context.pushBody();
              _jspx_th_mailer_server_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_mailer_server_0.doInitBody();
            }
            do {
              // Prints the value from the mail attributes lookup. If it is null, print writes the
              // text null.
              out.print(smtphost);

              int evalDoAfterBody = _jspx_th_mailer_server_0.doAfterBody();

              // Any result other than EVAL_BODY_AGAIN ends the loop, so the body normally runs
              // once.
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // popBody is called only when pushBody was called above. This keeps the writer stack
            // balanced and restores out to the mail tag's writer.
            if (_jspx_eval_mailer_server_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }

          }

          // SKIP_PAGE means the handler wants the rest of the page abandoned. The handler is still
          // released and passed to preDestroy before the early return.
          if (_jspx_th_mailer_server_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_mailer_server_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_server_0);
            return;
          }
          // Normal exit: release, then preDestroy, the same order as on the SKIP_PAGE path.
          _jspx_th_mailer_server_0.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_server_0);
          out.write("\n");
          out.write("\t");
          // Each helper returns true only when its tag's doEndTag returned SKIP_PAGE. The return
          // then skips everything after it, including the redirect.
          if (_jspx_meth_mailer_setRecipient_0(_jspx_th_mailer_mail_0, _jspx_page_context))
            return;
          out.write(' ');
          out.write('\n');
          out.write("        ");
          if (_jspx_meth_mailer_from_0(_jspx_th_mailer_mail_0, _jspx_page_context))
            return;
          out.write("  ");
          out.write("\t\t\n\t\t");
          if (_jspx_meth_mailer_subject_0(_jspx_th_mailer_mail_0, _jspx_page_context))
            return;
          out.write('\n');
          out.write('\t');
          out.write('\t');
          // The message helper builds the HTML body from request parameters. It must follow
          // recipient, sender and subject only in the sense that these are the order the tags
          // appear in.
          if (_jspx_meth_mailer_message_0(_jspx_th_mailer_mail_0, _jspx_page_context))
            return;
          out.write("\n       \n");
          out.write("\t\t");
          //  mailer:send
          org.apache.taglibs.mailer.SendTag _jspx_th_mailer_send_0 = new org.apache.taglibs.mailer.SendTag();
          org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_send_0);
          _jspx_th_mailer_send_0.setPageContext(_jspx_page_context);
          _jspx_th_mailer_send_0.setParent(_jspx_th_mailer_mail_0);
          int _jspx_eval_mailer_send_0 = _jspx_th_mailer_send_0.doStartTag();
          if (_jspx_eval_mailer_send_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_mailer_send_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_mailer_send_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_mailer_send_0.doInitBody();
            }
            do {
              // This error text is evaluated only when the send tag's doStartTag does not return
              // SKIP_BODY. Otherwise the page goes straight to its doEndTag.
              out.write("\n\t\t\t  <p>The following errors occured<br/><br/>\n\t\t");
              //  mailer:error
              org.apache.taglibs.mailer.ErrorTag _jspx_th_mailer_error_0 = new org.apache.taglibs.mailer.ErrorTag();
              org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_error_0);
              _jspx_th_mailer_error_0.setPageContext(_jspx_page_context);
              _jspx_th_mailer_error_0.setParent(_jspx_th_mailer_send_0);
              // With the id set, the error tag makes an object available under the name err, which
              // the body below looks up.
              _jspx_th_mailer_error_0.setId("err");
              int _jspx_eval_mailer_error_0 = _jspx_th_mailer_error_0.doStartTag();
              if (_jspx_eval_mailer_error_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                org.apache.taglibs.mailer.ErrorTag err = null;
                if (_jspx_eval_mailer_error_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_mailer_error_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_mailer_error_0.doInitBody();
                }
                // findAttribute searches the page, request, session and application scopes in that
                // order, and takes the first match for err.
                err = (org.apache.taglibs.mailer.ErrorTag) _jspx_page_context.findAttribute("err");
                do {
                  out.write("\n\t\t\t");
                  // The error property is read from the err object through bean introspection.
                  // JspRuntimeLibrary.toString turns a null result into an empty string before it
                  // is written.
                  out.write(org.apache.jasper.runtime.JspRuntimeLibrary.toString(org.apache.jasper.runtime.JspRuntimeLibrary.handleGetProperty(_jspx_page_context.findAttribute("err"), "error")));
                  out.write("<br/>\n  \t\t");
                  // doAfterBody runs after each pass, so one error line is printed per pass for as
                  // long as the tag returns EVAL_BODY_AGAIN.
                  int evalDoAfterBody = _jspx_th_mailer_error_0.doAfterBody();
                  // err is looked up again after doAfterBody, since the object stored under that
                  // name can change between passes.
                  err = (org.apache.taglibs.mailer.ErrorTag) _jspx_page_context.findAttribute("err");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_mailer_error_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }

              }

              // As with the other tags, SKIP_PAGE here aborts the page, including the redirect.
              if (_jspx_th_mailer_error_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_mailer_error_0.release();
                org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_error_0);
                return;
              }
              _jspx_th_mailer_error_0.release();
              org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_error_0);
              // Closing text of the error block; it is written once per pass of the send tag body.
              out.write("\n\t\t  <br/>Please back up a page, fix the error and resubmit.</p>\n\t\t");

              // The send tag's own repeat decision. Any value other than EVAL_BODY_AGAIN leaves
              // its body loop.
              int evalDoAfterBody = _jspx_th_mailer_send_0.doAfterBody();

              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_mailer_send_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }

          }

          // The send tag's doEndTag is where a SKIP_PAGE would stop the redirect from running.
          if (_jspx_th_mailer_send_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_mailer_send_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_send_0);
            return;
          }
          _jspx_th_mailer_send_0.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_send_0);
          out.write("\n     \t");

          // Lets the mail tag repeat its whole body, including every child tag, when it returns
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_mailer_mail_0.doAfterBody();

          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the top-level writer if the mail body was buffered, so the text after it goes
        // to the response.
        if (_jspx_eval_mailer_mail_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }

      }

      // A SKIP_PAGE from the mail tag's end ends the request before the redirect.
      if (_jspx_th_mailer_mail_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_mailer_mail_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_mail_0);
        return;
      }
      _jspx_th_mailer_mail_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_mail_0);
      // This markup goes into the response buffer and is cleared if the redirect ends the page.
      out.write("\n\t\t\n\t\t\t<p>");
      // The JSTL redirect sends the redirect from its doEndTag and returns SKIP_PAGE. The helper
      // then returns true, and this method returns before the closing HTML below.
      if (_jspx_meth_c_redirect_0(_jspx_page_context))
        return;
      // Reached only if the redirect tag's doEndTag does not return SKIP_PAGE.
      out.write("</p>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is a normal way to end the page, so it is swallowed without clearing
      // output or reporting.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // out may still point at a pushed BodyContent when the exception is thrown, so it is reset
        // to the top-level writer before clearing.
        out = _jspx_out;
        // Clears only when buffering is in use. The IOException from clearBuffer, which is thrown
        // when the buffer has already been flushed, is ignored so that handlePageException still
        // runs.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        // Hands the Throwable to the page context for error-page handling. It is skipped if the
        // exception came before the page context was created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the recipient tag under the mail tag. Its buffered body text is the address. It returns
   * true only when doEndTag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_mailer_setRecipient_0(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_mail_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  mailer:setRecipient
    org.apache.taglibs.mailer.SetRecipientTag _jspx_th_mailer_setRecipient_0 = new org.apache.taglibs.mailer.SetRecipientTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_setRecipient_0);
    _jspx_th_mailer_setRecipient_0.setPageContext(_jspx_page_context);
    _jspx_th_mailer_setRecipient_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_mail_0);
    // The type is fixed to to. Only this one recipient kind is set by the page.
    _jspx_th_mailer_setRecipient_0.setType("to");
    int _jspx_eval_mailer_setRecipient_0 = _jspx_th_mailer_setRecipient_0.doStartTag();
    if (_jspx_eval_mailer_setRecipient_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_mailer_setRecipient_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_mailer_setRecipient_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_mailer_setRecipient_0.doInitBody();
      }
      do {
        // The address is fixed text in the tag body. With a buffered body it goes into the tag's
        // BodyContent rather than the response.
        out.write("issues@mailer.example");
        int evalDoAfterBody = _jspx_th_mailer_setRecipient_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_mailer_setRecipient_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }

    }

    if (_jspx_th_mailer_setRecipient_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_mailer_setRecipient_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_setRecipient_0);
      return true;
    }
    _jspx_th_mailer_setRecipient_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_setRecipient_0);
    return false;
  }

  /**
   * Runs the sender tag. Its body is filled by a nested c:out, and a true result from that child
   * ends the page at once.
   */
  private boolean _jspx_meth_mailer_from_0(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_mail_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  mailer:from
    org.apache.taglibs.mailer.FromTag _jspx_th_mailer_from_0 = new org.apache.taglibs.mailer.FromTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_from_0);
    _jspx_th_mailer_from_0.setPageContext(_jspx_page_context);
    _jspx_th_mailer_from_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_mail_0);
    int _jspx_eval_mailer_from_0 = _jspx_th_mailer_from_0.doStartTag();
    if (_jspx_eval_mailer_from_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_mailer_from_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_mailer_from_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_mailer_from_0.doInitBody();
      }
      do {
        // A true result from the nested c:out returns straight away. pushBody is then left
        // unpopped here, and the caller returns without touching the writer again.
        if (_jspx_meth_c_out_0(_jspx_th_mailer_from_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_mailer_from_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_mailer_from_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }

    }

    if (_jspx_th_mailer_from_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_mailer_from_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_from_0);
      return true;
    }
    _jspx_th_mailer_from_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_from_0);
    return false;
  }

  /**
   * Writes a fixed sender address into the enclosing sender tag's body.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_from_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_0);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_from_0);
    // A literal with no expression in it, so the value written is always this same text.
    _jspx_th_c_out_0.setValue("noreply@mailer.example");
    // The doStartTag result is ignored because this c:out has no body to evaluate.
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
      return true;
    }
    _jspx_th_c_out_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
    return false;
  }

  /**
   * Runs the subject tag. Its body is a fixed line written by a nested c:out.
   */
  private boolean _jspx_meth_mailer_subject_0(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_mail_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  mailer:subject
    org.apache.taglibs.mailer.SubjectTag _jspx_th_mailer_subject_0 = new org.apache.taglibs.mailer.SubjectTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_subject_0);
    _jspx_th_mailer_subject_0.setPageContext(_jspx_page_context);
    _jspx_th_mailer_subject_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_mail_0);
    int _jspx_eval_mailer_subject_0 = _jspx_th_mailer_subject_0.doStartTag();
    if (_jspx_eval_mailer_subject_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_mailer_subject_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_mailer_subject_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_mailer_subject_0.doInitBody();
      }
      do {
        if (_jspx_meth_c_out_1(_jspx_th_mailer_subject_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_mailer_subject_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_mailer_subject_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }

    }

    if (_jspx_th_mailer_subject_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_mailer_subject_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_subject_0);
      return true;
    }
    _jspx_th_mailer_subject_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_subject_0);
    return false;
  }

  /**
   * Writes the fixed subject text into the subject tag's body.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_subject_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_subject_0);
    // A constant subject; the subject does not depend on any request input.
    _jspx_th_c_out_1.setValue("Customer Feedback");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
      return true;
    }
    _jspx_th_c_out_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
    return false;
  }

  /**
   * Builds the message body. It writes labels between five c:out calls, each of which reads one
   * request parameter, into the message tag's buffered body.
   */
  private boolean _jspx_meth_mailer_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_mail_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  mailer:message
    org.apache.taglibs.mailer.MessageTag _jspx_th_mailer_message_0 = new org.apache.taglibs.mailer.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_mailer_message_0);
    _jspx_th_mailer_message_0.setPageContext(_jspx_page_context);
    _jspx_th_mailer_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_mail_0);
    // Declares the body as HTML, which is why the labels are separated with br tags.
    _jspx_th_mailer_message_0.setType("html");
    int _jspx_eval_mailer_message_0 = _jspx_th_mailer_message_0.doStartTag();
    if (_jspx_eval_mailer_message_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_mailer_message_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_mailer_message_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_mailer_message_0.doInitBody();
      }
      do {
        out.write("\n\t\t\t\t\t\t\t\tNAME :");
        if (_jspx_meth_c_out_2(_jspx_th_mailer_message_0, _jspx_page_context))
          return true;
        out.write("<br><br>\n\t\t\t\t\t\t\t\tEMAIL:");
        if (_jspx_meth_c_out_3(_jspx_th_mailer_message_0, _jspx_page_context))
          return true;
        out.write("<br><br>\n\t\t\t\t\t\t\t\tTITLE:");
        if (_jspx_meth_c_out_4(_jspx_th_mailer_message_0, _jspx_page_context))
          return true;
        out.write("<br><br>\n\t\t\t\t\t\t\t\tPAGE :");
        if (_jspx_meth_c_out_5(_jspx_th_mailer_message_0, _jspx_page_context))
          return true;
        out.write("<br><br>\n                                COMMENT : <br>");
        if (_jspx_meth_c_out_6(_jspx_th_mailer_message_0, _jspx_page_context))
          return true;
        out.write("\n\t\t");
        int evalDoAfterBody = _jspx_th_mailer_message_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_mailer_message_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }

    }

    if (_jspx_th_mailer_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_mailer_message_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_message_0);
      return true;
    }
    _jspx_th_mailer_message_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_mailer_message_0);
    return false;
  }

  /**
   * Writes the userName request parameter into the message body.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_message_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_2);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_message_0);
    // The EL-based OutTag evaluates this expression in doStartTag. By JSTL default it escapes XML
    // characters, so markup in the parameter arrives as text, and a missing parameter writes
    // nothing.
    _jspx_th_c_out_2.setValue("${param.userName}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
      return true;
    }
    _jspx_th_c_out_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes the from request parameter, which is shown under the EMAIL label.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_message_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_3);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_message_0);
    // The value comes from the from request parameter. It goes into the message body only, not
    // into the sender tag.
    _jspx_th_c_out_3.setValue("${param.from}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
      return true;
    }
    _jspx_th_c_out_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes the title request parameter under the TITLE label.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_message_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_4);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_message_0);
    _jspx_th_c_out_4.setValue("${param.title}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_4);
      return true;
    }
    _jspx_th_c_out_4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes the pageURI request parameter under the PAGE label.
   */
  private boolean _jspx_meth_c_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_message_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_5);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_message_0);
    _jspx_th_c_out_5.setValue("${param.pageURI}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_5);
      return true;
    }
    _jspx_th_c_out_5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_5);
    return false;
  }

  /**
   * Writes the comment request parameter after the COMMENT label.
   */
  private boolean _jspx_meth_c_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_mailer_message_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_6);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_mailer_message_0);
    _jspx_th_c_out_6.setValue("${param.comment}");
    _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_6);
      return true;
    }
    _jspx_th_c_out_6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_6);
    return false;
  }

  /**
   * Performs the final redirect. A true result, which is the usual JSTL outcome after a redirect
   * is sent, makes _jspService return.
   */
  private boolean _jspx_meth_c_redirect_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:redirect
    org.apache.taglibs.standard.tag.el.core.RedirectTag _jspx_th_c_redirect_0 = new org.apache.taglibs.standard.tag.el.core.RedirectTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_redirect_0);
    _jspx_th_c_redirect_0.setPageContext(_jspx_page_context);
    // A null parent because the redirect sits outside every mailer tag.
    _jspx_th_c_redirect_0.setParent(null);
    // The URL does not start with a slash, so it is resolved relative to the current request path
    // rather than the context root.
    _jspx_th_c_redirect_0.setUrl("html/instantFeedbackThanks.html");
    // Any redirect work happens in doEndTag, so the start result is not needed.
    _jspx_th_c_redirect_0.doStartTag();
    // SKIP_PAGE here stops the caller from writing the rest of the page after the redirect.
    if (_jspx_th_c_redirect_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_redirect_0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_redirect_0);
      return true;
    }
    _jspx_th_c_redirect_0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_redirect_0);
    return false;
  }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

/**
 * Renders the paging bar of the raw view. Each private method drives one tag handler through its
 * lifecycle: create, postConstruct, set the context and parent, start, end, release, preDestroy.
 */
public final class rawview_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Passed to postConstruct and preDestroy for every tag handler this page creates.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes requestScope.NEXT_LINK through c:out. It returns true only when the tag asks to skip
   * the rest of the page, and every caller must then return true at once without writing anything
   * more.
   */
  private boolean _jspx_meth_c_005fout_005f28(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    // postConstruct must run before any setter, so the handler is fully initialized before it
    // receives its page context, parent and attributes.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(jspPageContext);
    // The parent is the enclosing tag passed in by the caller. Tags that look up their ancestors,
    // such as fmt:message looking for a bundle, depend on it being the real enclosing tag.
    _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    // The value is an EL expression, evaluated only when doStartTag runs. By default c:out escapes
    // XML characters, so a "&" inside the link comes out as "&amp;", which is valid inside the
    // href attribute.
    _jspx_th_c_005fout_005f7.setValue("${requestScope.NEXT_LINK}");
    int _jspx_eval_c_005fout_005f7 = _jspx_th_c_005fout_005f7.doStartTag();
    // doEndTag decides whether the page goes on. SKIP_PAGE is the only result that stops
    // rendering. Any other value falls through to cleanup and returns false.
    if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  /**
   * Writes the uniqueId request parameter so that it carries over into the next link.
   */
  private boolean _jspx_meth_c_005fout_005f29(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f8.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    // This reads the parameter from the current request, so a request without uniqueId produces an
    // empty value after "uniqueId=".
    _jspx_th_c_005fout_005f8.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f8 = _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  /**
   * Writes the localized title for the Next link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f78(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f20.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    // The key is looked up in the bundle in scope. A key that is missing renders as
    // "???Navigate.NextTitle???" instead of raising an error.
    _jspx_th_fmt_005fmessage_005f20.setKey("Navigate.NextTitle");
    int _jspx_eval_fmt_005fmessage_005f20 = _jspx_th_fmt_005fmessage_005f20.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f20.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f20.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    return false;
  }

  /**
   * Body of the c:otherwise branch. It runs only when no earlier c:when in the same c:choose
   * matched, and it writes the whole paging table: First and Previous, the "Page" label, the page
   * numbers, and then the trailing cells.
   */
  private boolean _jspx_meth_c_005fotherwise_005f2(javax.servlet.jsp.tagext.JspTag chooseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    javax.servlet.jsp.JspWriter out = jspPageContext.getOut();

    // c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f2 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f2);
    _jspx_th_c_005fotherwise_005f2.setPageContext(jspPageContext);
    _jspx_th_c_005fotherwise_005f2.setParent((javax.servlet.jsp.tagext.Tag) chooseTag);
    int _jspx_eval_c_005fotherwise_005f2 = _jspx_th_c_005fotherwise_005f2.doStartTag();
    // SKIP_BODY means this branch was not chosen, so the table is left out entirely.
    if (_jspx_eval_c_005fotherwise_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> \n                                ");
        // Each nested step writes to the same "out" in sequence. A true result means the page was
        // cut short, so nothing after it may be written.
        if (_jspx_meth_c_005fif_005f9(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write("\n                \n                                <td nowrap class=\"bodytext\">");
        if (_jspx_meth_fmt_005fmessage_005f81(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write(" :</td>\n\n                                ");
        if (_jspx_meth_c_005fforEach_005f1(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write("\n                                ");
        // Trailing cells come after the page numbers, so the navigation reads left to right.
        if (_jspx_meth_c_005fif_005f10(_jspx_th_c_005fotherwise_005f2, jspPageContext))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                                    ");
        // The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN, and for c:otherwise
        // that means it runs once.
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f2);
      return true;
    }
    _jspx_th_c_005fotherwise_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f2);
    return false;
  }

  /**
   * Writes the First and Previous cells and a separator, but only when the page number is above 1.
   * It returns true if any nested tag asks to skip the page.
   */
  private boolean _jspx_meth_c_005fif_005f9(javax.servlet.jsp.tagext.JspTag otherwiseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    javax.servlet.jsp.JspWriter out = jspPageContext.getOut();

    // c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f3 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fif_005f3.setPageContext(jspPageContext);
    _jspx_th_c_005fif_005f3.setParent((javax.servlet.jsp.tagext.Tag) otherwiseTag);
    // First and Previous appear only after page 1. With PAGE_NUMBER 1 nothing is written, and with
    // PAGE_NUMBER 3 both links and the separator are written.
    _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
    if (_jspx_eval_c_005fif_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The literal fragments and tag outputs are written in this order to build one attribute
        // value. Reordering them splits the href or title across the wrong quotes.
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f30(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        // Only "&uniqueId=" is appended after the link, so FIRST_LINK must already carry a query
        // string. A link such as "view.do?page=1" becomes "view.do?page=1&uniqueId=42".
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f31(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        // The localized title goes inside title="...". Here c:out escaping does not apply, because
        // fmt:message writes its text as it is.
        out.write("\"><img class=\"first\" src=\"images/spacer.gif\" alt=\"First\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f79(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        out.write("\"></a></td>\n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f32(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        // The same rule applies to PREVIOUS_LINK: it must already contain "?" because only an "&"
        // parameter is appended to it.
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f33(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        out.write("\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f80(_jspx_th_c_005fif_005f3, jspPageContext))
          return true;
        out.write("\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
      return true;
    }
    _jspx_th_c_005fif_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    return false;
  }

  /**
   * Writes requestScope.FIRST_LINK as the href of the First link.
   */
  private boolean _jspx_meth_c_005fout_005f30(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f3.setValue("${requestScope.FIRST_LINK}");
    int _jspx_eval_c_005fout_005f3 = _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Writes uniqueId for the First link.
   */
  private boolean _jspx_meth_c_005fout_005f31(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f4.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f4.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f4 = _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Writes the localized title for the First link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f79(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_fmt_005fmessage_005f18.setKey("Navigate.FirstTitle");
    int _jspx_eval_fmt_005fmessage_005f18 = _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  /**
   * Writes requestScope.PREVIOUS_LINK as the href of the Previous link.
   */
  private boolean _jspx_meth_c_005fout_005f32(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f5.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.PREVIOUS_LINK}");
    int _jspx_eval_c_005fout_005f5 = _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * Writes uniqueId for the Previous link.
   */
  private boolean _jspx_meth_c_005fout_005f33(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(jspPageContext);
    _jspx_th_c_005fout_005f6.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    int _jspx_eval_c_005fout_005f6 = _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  /**
   * Writes the localized title for the Previous link.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f80(javax.servlet.jsp.tagext.JspTag ifTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) ifTag);
    _jspx_th_fmt_005fmessage_005f19.setKey("Navigate.PreviousTitle");
    int _jspx_eval_fmt_005fmessage_005f19 = _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }

  /**
   * Writes the localized "Page" label that comes before the page numbers.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f81(javax.servlet.jsp.tagext.JspTag otherwiseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    jspPageContext.getOut();

    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    _jspx_th_fmt_005fmessage_005f21.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f21.setParent((javax.servlet.jsp.tagext.Tag) otherwiseTag);
    _jspx_th_fmt_005fmessage_005f21.setKey("Navigate.Page");
    int _jspx_eval_fmt_005fmessage_005f21 = _jspx_th_fmt_005fmessage_005f21.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f21.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f21.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    return false;
  }

  /**
   * Loops over the page numbers from FROM_LINK to TO_LINK and hands each one to the nested
   * c:choose. Unlike the other methods, it uses try/catch/finally, so cleanup also happens when an
   * exception is thrown.
   */
  private boolean _jspx_meth_c_005fforEach_005f1(javax.servlet.jsp.tagext.JspTag otherwiseTag, javax.servlet.jsp.PageContext jspPageContext)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    // out
    javax.servlet.jsp.JspWriter out = jspPageContext.getOut();

    // c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_005fforEach_005f1 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f1);
    _jspx_th_c_005fforEach_005f1.setPageContext(jspPageContext);
    _jspx_th_c_005fforEach_005f1.setParent((javax.servlet.jsp.tagext.Tag) otherwiseTag);
    // begin and end are both inclusive. FROM_LINK 3 and TO_LINK 7 give five passes with pgNumber
    // set to 3, 4, 5, 6 and 7. If end is below begin, the body never runs.
    _jspx_th_c_005fforEach_005f1.setBegin("${requestScope.FROM_LINK}");
    _jspx_th_c_005fforEach_005f1.setEnd("${requestScope.TO_LINK}");
    // pgNumber and index are the names the nested c:choose reads. Renaming them here breaks that
    // lookup.
    _jspx_th_c_005fforEach_005f1.setVar("pgNumber");
    _jspx_th_c_005fforEach_005f1.setVarStatus("index");
    // One-element array so that nested tags can raise this counter in place. It records how many
    // times the writer was pushed with pushBody inside this loop, and the catch block reads it to
    // undo those pushes.
    int[] _jspx_push_body_count_c_005fforEach_005f1 = new int[] { 0 };
    try {
      int _jspx_eval_c_005fforEach_005f1 = _jspx_th_c_005fforEach_005f1.doStartTag();
      if (_jspx_eval_c_005fforEach_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                                    ");
          // The counter array is passed down so that nested tags record their body pushes in it.
          if (_jspx_meth_c_005fchoose_005f4(_jspx_th_c_005fforEach_005f1, jspPageContext, _jspx_push_body_count_c_005fforEach_005f1))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // On SKIP_PAGE the handler is still cleaned up, because the return passes through the
      // finally block.
      if (_jspx_th_c_005fforEach_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Pops every body writer still pushed when the exception hit, so that "out" is the page
      // writer again before doCatch runs. For example, a count of 2 pops twice and then leaves the
      // counter at -1.
      while (_jspx_push_body_count_c_005fforEach_005f1[0]-- > 0)
        out = jspPageContext.popBody();
      // ForEachTag takes the exception through doCatch. Whether it is rethrown is up to the tag,
      // not this method.
      _jspx_th_c_005fforEach_005f1.doCatch(_jspx_exception);
    } finally {
      // Runs on every exit, including the early "return true" inside the loop and the SKIP_PAGE
      // return. The handler is therefore always finalized, released and passed to preDestroy
      // exactly once.
      _jspx_th_c_005fforEach_005f1.doFinally();
      _jspx_th_c_005fforEach_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f1);
    }
    return false;
  }

}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.AnnotationHelper;

/*
 * Compiled JSP page for the session list, including the tag-handling methods
 * that render its paging controls (previous and next links, and the
 * navigation messages).
 */
public final class sessionList_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {
  /**
   * Shared by every tag-handler method below. Each handler goes to it once right after
   * construction and once after release, so the two lifecycle calls stay paired per instance.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Renders the Navigate.TO message inside the paging tag. Like every helper here, it returns true
   * only when the handler's doEndTag asked to skip the rest of the page. Callers must then stop
   * writing and return true themselves, so the signal reaches the page's main method.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9); 
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    // The cast requires the enclosing handler to be a classic Tag; any other parent type fails
    // here with ClassCastException. Page context, parent and attributes must all be set before
    // doStartTag, as the tag protocol requires.
    _jspx_th_fmt_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    // If the bundle lacks this key, fmt:message prints the key wrapped in question marks instead
    // of text.
    _jspx_th_fmt_005fmessage_005f9.setKey("Navigate.TO");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    // The handler is released and passed to preDestroy on both exits. A fresh instance is built on
    // every call rather than taken from a pool.
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9); 
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the request attribute TO_INDEX. No default is set, so a null value prints nothing.
   * escapeXml stays at its default, so markup characters in the value are escaped.
   */
  private boolean _jspx_meth_c_005fout_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3); 
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f3.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3); 
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Renders the Navigate.OF message; a missing key behaves as with Navigate.TO.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10); 
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f10.setKey("Navigate.OF");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10); 
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  /**
   * Writes the request attribute TOTAL_RECORDS, escaped; a null value prints nothing.
   */
  private boolean _jspx_meth_c_005fout_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4); 
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f4.setValue("${requestScope.TOTAL_RECORDS}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4); 
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * A choose with one when and one otherwise, so exactly one of the two branches writes its body
   * per request. The whitespace writes around them are template text and go out either way.
   */
  private boolean _jspx_meth_c_005fchoose_005f0(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0); 
    _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
    if (_jspx_eval_c_005fchoose_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n    ");
        out.write("\n   \n    ");
        // The when branch has to stay ahead of otherwise. The choose handler renders only the
        // first branch whose condition holds, and otherwise only when none did.
        if (_jspx_meth_c_005fwhen_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        out.write("\n                                    \n                        ");
        if (_jspx_meth_c_005fotherwise_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        out.write("\n                                    ");
        // The loop runs again only if the handler answers EVAL_BODY_AGAIN; otherwise the body is
        // written once.
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0); 
      return true;
    }
    _jspx_th_c_005fchoose_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
    return false;
  }

  /**
   * Renders the previous/next table only when SPN equals '0'. EL coerces the literal to a number
   * when SPN is numeric, so both 0 and "0" match. A missing SPN compares unequal, so the otherwise
   * branch renders instead.
   */
  private boolean _jspx_meth_c_005fwhen_005f0(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0); 
    _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _jspx_th_c_005fwhen_005f0.setTest("${requestScope.SPN =='0'}");
    int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
    if (_jspx_eval_c_005fwhen_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                           <table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">\n                            <tr> \n                                ");
        if (_jspx_meth_c_005fif_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fwhen_005f0, _jspx_page_context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fwhen_005f0, _jspx_page_context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0); 
      return true;
    }
    _jspx_th_c_005fwhen_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
    return false;
  }

  /**
   * The previous link shows only past the first page: PAGE_NUMBER 2 shows it and 1 hides it. A
   * missing PAGE_NUMBER makes the comparison false, so the link is hidden.
   */
  private boolean _jspx_meth_c_005fif_005f0(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f0 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0); 
    _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _jspx_th_c_005fif_005f0.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
    if (_jspx_eval_c_005fif_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        // PREVIOUS_LINK must already carry a query string, because uniqueId and prev are appended
        // with '&' rather than '?'.
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        // Only the previous link adds prev=1; the next link carries no such flag.
        out.write("&prev=1\" onClick=\"customizeURL(this)\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                    <!--td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td-->\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0); 
      return true;
    }
    _jspx_th_c_005fif_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f0);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5); 
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5); 
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6); 
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    // uniqueId is echoed from the request parameter, escaped by c:out's default. A missing
    // parameter leaves "uniqueId=" with an empty value in the link.
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6); 
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11); 
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f11.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11); 
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  /**
   * The next link shows whenever PAGE_NUMBER differs from TOTAL_PAGES. Page 3 of 5 shows it, and
   * page 5 of 5 hides it. If both attributes are missing they compare equal and the link is
   * hidden; if only one is missing, the link shows.
   */
  private boolean _jspx_meth_c_005fif_005f1(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f1 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1); 
    _jspx_th_c_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f1.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _jspx_th_c_005fif_005f1.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                      <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        // NEXT_LINK must likewise already carry a query string, since uniqueId is appended with
        // '&'.
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("\" onClick=\"customizeURL(this)\"><img class=\"next\" src=\"images/spacer.gif\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("\"></a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1); 
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7); 
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fout_005f7.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7); 
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

}

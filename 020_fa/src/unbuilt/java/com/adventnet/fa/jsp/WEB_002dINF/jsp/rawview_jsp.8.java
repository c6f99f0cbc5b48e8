package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Renders the pager of a paged view: a window of page numbers with the current page unlinked, then
 * Next and Last links. Every helper returns true when a tag answered SKIP_PAGE, and each caller
 * returns true at once so nothing more is written for the page.
 */
public final class rawview_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Each tag handler made here goes through postConstruct right after construction and preDestroy
   * right after release, with this processor.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Emits one cell per page number from FROM_LINK to TO_LINK inclusive. The number is bound as
   * pgNumber and the loop status as index. With FROM_LINK 3 and TO_LINK 5 the body runs three
   * times.
   */
  private boolean _jspx_meth_c_005fforEach_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_005fforEach_005f0 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fforEach_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fforEach_005f0.setBegin("${requestScope.FROM_LINK}");
    _jspx_th_c_005fforEach_005f0.setEnd("${requestScope.TO_LINK}");
    _jspx_th_c_005fforEach_005f0.setVar("pgNumber");
    _jspx_th_c_005fforEach_005f0.setVarStatus("index");
    // A one-element array acts as a counter shared by reference with the nested helpers, so bodies
    // pushed anywhere inside the loop are counted. The catch below reads it to unwind them.
    int[] _jspx_push_body_count_c_005fforEach_005f0 = new int[] { 0 };
    try {
      int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
      if (_jspx_eval_c_005fforEach_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n                                    ");
          if (_jspx_meth_c_005fchoose_005f1(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
            return true;
          out.write("\n                                ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();
          // ForEachTag returns EVAL_BODY_AGAIN until the range is used up, so this is the loop's
          // only exit besides an early return.
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_005fforEach_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      return false;
    } catch (Throwable _jspx_exception) {
      // Pops every body still pushed so the writer is back to the page's own before doCatch runs.
      while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
    } finally {
      // Runs on every path, including the early returns inside the loop, so doFinally, release and
      // preDestroy happen once per call.
      _jspx_th_c_005fforEach_005f0.doFinally();
      _jspx_th_c_005fforEach_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
    }
    // Reached only when doCatch returns without throwing.
    return false;
  }

  /**
   * Picks between the current-page marker and a link for one pgNumber. There is no try block, so
   * exceptions pass up to the forEach's catch; the counter is passed down for that reason.
   */
  private boolean _jspx_meth_c_005fchoose_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fforEach_005f0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
    _jspx_th_c_005fchoose_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    int _jspx_eval_c_005fchoose_005f1 = _jspx_th_c_005fchoose_005f1.doStartTag();
    if (_jspx_eval_c_005fchoose_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                        ");
        // ChooseTag renders only the first branch whose test holds, so the when must come before
        // the otherwise for the current page to be left unlinked.
        if (_jspx_meth_c_005fwhen_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n                                        ");
        if (_jspx_meth_c_005fotherwise_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Release comes before preDestroy on both paths, the same order used in every helper.
    if (_jspx_th_c_005fchoose_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
      return true;
    }
    _jspx_th_c_005fchoose_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fwhen_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    _jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    // EL equality coerces both sides to numbers when one is numeric, so a PAGE_NUMBER of "3"
    // matches a pgNumber of 3.
    _jspx_th_c_005fwhen_005f1.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
    int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
    if (_jspx_eval_c_005fwhen_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The current page is shown as plain text, for example "(3)", with no link.
        out.write("\n                                            <td nowrap >(");
        if (_jspx_meth_c_005fout_005f11(_jspx_th_c_005fwhen_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write(")</td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
      return true;
    }
    _jspx_th_c_005fwhen_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fwhen_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f1);
    // c:out escapes XML special characters by default, so the number and every value below are
    // written as entities where needed.
    _jspx_th_c_005fout_005f11.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f11.doStartTag();
    if (_jspx_th_c_005fout_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
      return true;
    }
    _jspx_th_c_005fout_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
    return false;
  }

  /**
   * Renders a page number as a link to that page, carrying the uniqueId request parameter along.
   */
  private boolean _jspx_meth_c_005fotherwise_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fchoose_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fotherwise_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    int _jspx_eval_c_005fotherwise_005f1 = _jspx_th_c_005fotherwise_005f1.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The href is the LINKS entry followed directly by "&uniqueId=", so each entry must
        // already hold a query string for the added parameter to parse as one.
        out.write("\n                                            <td nowrap class=\"bodyText\"><a href='");
        if (_jspx_meth_c_005fout_005f12(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f13(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("' class=\"link\">");
        if (_jspx_meth_c_005fout_005f14(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("</a></td>\n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
      return true;
    }
    _jspx_th_c_005fotherwise_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f12 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    // index.count is 1-based, so LINKS is indexed by position in the window, not by page number.
    // With FROM_LINK 11 and TO_LINK 15, page 11 uses LINKS[0] and page 15 uses LINKS[4]. An index
    // past the end of a list yields null, and c:out then writes an empty href.
    _jspx_th_c_005fout_005f12.setValue("${requestScope.LINKS[index.count-1]}");
    _jspx_th_c_005fout_005f12.doStartTag();
    if (_jspx_th_c_005fout_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
      return true;
    }
    _jspx_th_c_005fout_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f13 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
    _jspx_th_c_005fout_005f13.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    // If the request has no uniqueId, this writes nothing and the href ends in "&uniqueId=".
    _jspx_th_c_005fout_005f13.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f13.doStartTag();
    if (_jspx_th_c_005fout_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
      return true;
    }
    _jspx_th_c_005fout_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
    _jspx_th_c_005fout_005f14.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f14.setValue("${pgNumber}");
    _jspx_th_c_005fout_005f14.doStartTag();
    if (_jspx_th_c_005fout_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
      return true;
    }
    _jspx_th_c_005fout_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
    return false;
  }

  /**
   * Emits the Next and Last links unless the current page is the last one. If only one of
   * PAGE_NUMBER and TOTAL_PAGES is missing, the test is true and both links are shown.
   */
  private boolean _jspx_meth_c_005fif_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f3 = new org.apache.taglibs.standard.tag.el.core.IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fif_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
    if (_jspx_eval_c_005fif_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f15(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f16(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"next\" alt=\"Next\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f68(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                \n                                    <td width=\"23\" height=\"13\"><a href=\"");
        if (_jspx_meth_c_005fout_005f17(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("&uniqueId=");
        if (_jspx_meth_c_005fout_005f18(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"last\" alt=\"Last\" border=\"0\" title=\"");
        if (_jspx_meth_fmt_005fmessage_005f69(_jspx_th_c_005fif_005f3, _jspx_page_context))
          return true;
        out.write("\"></a></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fif_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
      return true;
    }
    _jspx_th_c_005fif_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f15 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
    _jspx_th_c_005fout_005f15.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    // Used as the Next href, with "&uniqueId=" appended after it, so it too must already carry a
    // query string.
    _jspx_th_c_005fout_005f15.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f15.doStartTag();
    if (_jspx_th_c_005fout_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
      return true;
    }
    _jspx_th_c_005fout_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f16 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    _jspx_th_c_005fout_005f16.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    _jspx_th_c_005fout_005f16.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f16.doStartTag();
    if (_jspx_th_c_005fout_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
      return true;
    }
    _jspx_th_c_005fout_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f16);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f68(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f68 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
    _jspx_th_fmt_005fmessage_005f68.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f68.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
    // The tooltip text comes from the resource bundle in scope. A key that is not found renders as
    // the key wrapped in question marks rather than failing.
    _jspx_th_fmt_005fmessage_005f68.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f68.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f68.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f68.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
    return false;
  }

}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Page that renders the paging controls and the "showing X to Y of Z" text of the compliance tab
 * report. Each helper renders one tag and returns true when that tag ended with SKIP_PAGE (5).
 * Every caller then returns true at once, so no further markup is written for this request.
 */
public final class complianceTabReport_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Passed to AnnotationHelper around each tag's life: postConstruct before the tag is configured,
   * preDestroy after it is released.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Renders the "first" and "previous" icons only when the current page is past page 1. Both icons
   * call navigatePage with a link taken from request scope.
   */
  private boolean _jspx_meth_c_005fif_005f0(final javax.servlet.jsp.tagext.JspTag xPageTag, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter xOut = pageContext.getOut();
    final IfTag xIf = new IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, xIf);
    xIf.setPageContext(pageContext);
    xIf.setParent((Tag)xPageTag);
    // EL turns a missing PAGE_NUMBER into 0, so the icons stay hidden when no page number is set.
    // Page 1 gives 1 > 1, which is false and hides them. Page 3 gives 3 > 1, which shows them.
    xIf.setTest("${requestScope.PAGE_NUMBER > 1 }");
    final int xIfReturnCode = xIf.doStartTag();
    // 0 is SKIP_BODY, so a false test writes nothing for the body and goes straight to doEndTag.
    if (xIfReturnCode != 0) {
      int evalDoAfterBody;
      // The body is written again only while doAfterBody returns 2 (EVAL_BODY_AGAIN). Any other
      // value ends the loop after one pass.
      do {
        xOut.write("\n\t\t\t<td width=\"10\" height=\"13\"><img align=\"absmiddle\" src=\"images/firstn.gif\" onclick=\"navigatePage(this,'");
        // The link is written inside a quoted JavaScript string in the onclick attribute. Removing
        // or reordering the surrounding writes breaks that quoting.
        if (this._jspx_meth_c_005fout_005f0((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("')\" alt=\"First\" border=\"0\" title=\"");
        if (this._jspx_meth_fmt_005fmessage_005f6((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("\" class=\"cursorPointer\"></td>\n                \n\t\t\t<td width=\"10\" height=\"13\"><img src=\"images/previousn.gif\" onclick=\"navigatePage(this,'");
        if (this._jspx_meth_c_005fout_005f1((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("')\" align=\"absmiddle\" alt=\"Previous\" border=\"0\" title=\"");
        if (this._jspx_meth_fmt_005fmessage_005f7((javax.servlet.jsp.tagext.JspTag)xIf, pageContext, _jspx_push_body_count)) {
          return true;
        }
        xOut.write("\" class=\"cursorPointer\"></td>\n                                    \n\t\t");
        evalDoAfterBody = xIf.doAfterBody();
      } while (evalDoAfterBody == 2);
    }
    // 5 is SKIP_PAGE. The tag is released before preDestroy on both paths, so a stopped page still
    // cleans up the tag.
    if (xIf.doEndTag() == 5) {
      xIf.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, xIf);
      return true;
    }
    xIf.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, xIf);
    return false;
  }

  /**
   * Writes FIRST_LINK. No escapeXml is set, so c:out uses its default of escaping XML special
   * characters. A null or missing value writes nothing.
   */
  private boolean _jspx_meth_c_005fout_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f0 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(pageContext);
    _jspx_th_c_005fout_005f0.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f0.setValue("${requestScope.FIRST_LINK}");
    // The return value is ignored because this c:out has no body; only doEndTag decides whether
    // the page continues.
    _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == 5) {
      _jspx_th_c_005fout_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * Writes the localized tooltip for the "first" icon. JSTL renders a key missing from the bundle
   * as the key wrapped in question marks, so the key must stay in step with the resource bundle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f6.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f6.setKey("Navigate.FirstTitle");
    _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f1 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(pageContext);
    _jspx_th_c_005fout_005f1.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f1.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == 5) {
      _jspx_th_c_005fout_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
      return true;
    }
    _jspx_th_c_005fout_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * Tooltip for the "previous" icon; the same bundle rule applies as for Navigate.FirstTitle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f7.setParent((Tag)_jspx_th_c_005fif_005f0);
    _jspx_th_fmt_005fmessage_005f7.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Start of the "Showing FROM to TO of TOTAL" text. The four c:out helpers and the Navigate.TO
   * and Navigate.OF messages are written by the caller in that order. These tags take the XPage
   * tag as parent, not an if tag, so they render whatever the page number is.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f8.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f8.setKey("Navigate.Showing");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f2 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(pageContext);
    _jspx_th_c_005fout_005f2.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // FROM_INDEX, TO_INDEX and TOTAL_RECORDS are written as set in request scope; no arithmetic is
    // done here. For example, 11, 20 and 57 render as "11 to 20 of 57" with the localized words
    // between them.
    _jspx_th_c_005fout_005f2.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == 5) {
      _jspx_th_c_005fout_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
      return true;
    }
    _jspx_th_c_005fout_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f9(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f9.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f9.setKey("Navigate.TO");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f3 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(pageContext);
    _jspx_th_c_005fout_005f3.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f3.setValue("${requestScope.TO_INDEX}");
    _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == 5) {
      _jspx_th_c_005fout_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f10(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(pageContext);
    _jspx_th_fmt_005fmessage_005f10.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_005fmessage_005f10.setKey("Navigate.OF");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == 5) {
      _jspx_th_fmt_005fmessage_005f10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final OutTag _jspx_th_c_005fout_005f4 = new OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(pageContext);
    _jspx_th_c_005fout_005f4.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    _jspx_th_c_005fout_005f4.setValue("${requestScope.TOTAL_RECORDS}");
    _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == 5) {
      _jspx_th_c_005fout_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Renders the "next" and "last" icons unless the current page is the last one.
   */
  private boolean _jspx_meth_c_005fif_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_component_005fXPage_005f0, final PageContext pageContext, final int[] _jspx_push_body_count) throws Throwable {
    final JspWriter out = pageContext.getOut();
    final IfTag _jspx_th_c_005fif_005f1 = new IfTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fif_005f1.setPageContext(pageContext);
    _jspx_th_c_005fif_005f1.setParent((Tag)_jspx_th_component_005fXPage_005f0);
    // The icons are hidden only when the two values are equal. Page 1 of 1 hides both "next" and
    // "last", and since 1 > 1 is false the "first" and "previous" icons are hidden too, so a
    // single page shows no icons. Page 2 of 5 shows all four. If both attributes are missing, EL
    // compares null with null as equal and hides the icons.
    _jspx_th_c_005fif_005f1.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    final int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != 0) {
      do {
        out.write("\n\t\t\t<td width=\"10\" height=\"13\" align=\"middle\"><img id=\"test\" src=\"images/nextn.gif\" onclick=\"navigatePage(this,'");
        if (this._jspx_meth_c_005fout_005f5((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        // Unlike the first block, the title attribute here is delimited by single quotes, so the
        // message text goes between single quotes.
        out.write("')\" align=\"absmiddle\" alt=\"nextn\" border=\"0\" title='");
        if (this._jspx_meth_fmt_005fmessage_005f11((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        out.write("'> </td>\n                \n\t\t\t<td width=\"10\" height=\"13\" align=\"middle\"><img src=\"images/lastn.gif\" onclick=\"navigatePage(this,'");
        if (this._jspx_meth_c_005fout_005f6((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        out.write("')\" align=absmiddle alt=\"Last\" border=\"0\" title='");
        if (this._jspx_meth_fmt_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, pageContext, _jspx_push_body_count)) {
          return true;
        }
        out.write("'></td>\n\t\t");
        final int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        // Same rule as the first block: only 2 (EVAL_BODY_AGAIN) repeats the body, and any other
        // value leaves the loop.
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    // 5 is SKIP_PAGE; release comes before preDestroy on both paths, as for every tag on this
    // page.
    if (_jspx_th_c_005fif_005f1.doEndTag() == 5) {
      _jspx_th_c_005fif_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }

}

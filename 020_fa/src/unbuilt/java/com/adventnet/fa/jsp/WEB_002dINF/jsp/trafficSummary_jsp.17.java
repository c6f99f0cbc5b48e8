package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Page class whose helpers each write one localized message from the JSTL fmt library to the
 * current output. All helpers follow the same sequence, so a change to that sequence belongs in
 * every one of them.
 */
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Passed to AnnotationHelper at the start and end of each tag's life. Every helper reads it, and
   * nothing in this class assigns it.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the text for EditFirewall.Property. Returns true only when doEndTag asks for SKIP_PAGE,
   * which tells the caller to stop rendering the rest of the page. A false return means rendering
   * goes on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f126(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    // Each call builds a new tag and drops it at the end. No state carries over between calls or
    // between helpers, even when two helpers share a key.
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs before any setter, so injected resources are in place before the tag is bound to the
    // page.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    // Must come before doStartTag, because the tag takes its locale and its output writer from
    // this context.
    _jspx_th_fmt_005fmessage_005f0.setPageContext(jspContext);
    // The parent chain lets the message tag use the bundle of an enclosing fmt:bundle tag. With no
    // such ancestor, the default localization context applies. The cast throws ClassCastException
    // if cacheTag is not a classic Tag.
    _jspx_th_fmt_005fmessage_005f0.setParent((Tag) cacheTag);
    // If the bundle lacks this key, JSTL writes the key wrapped as ???key??? instead of throwing.
    _jspx_th_fmt_005fmessage_005f0.setKey("EditFirewall.Property");
    // The tag has no body, so the doStartTag result is not used. All of its output happens in
    // doEndTag.
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    // Both exits run release and then preDestroy, in that order, so the tag is cleaned up whether
    // or not the page is cut short.
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    // Normal exit: the same cleanup, then rendering continues.
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Writes Home.Dash.Traffic.DeleteTitle. Same contract as the EditFirewall.Property helper: true
   * means SKIP_PAGE was requested.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f127(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f1.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f1.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Writes WebPage.Demo.DeleteResourceMess. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f128(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f2.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f2.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Uses the same key as _jspx_meth_fmt_005fmessage_005f127 but builds its own tag. Either one can
   * be changed without touching the other.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f129(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f3.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f3.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  /**
   * Writes AddReport.Filter.EditLink. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f130(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f4.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f4.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  /**
   * Uses the same key as _jspx_meth_fmt_005fmessage_005f126, with its own tag instance. A change
   * to one does not reach the other.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f131(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f5.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f5.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f5.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    return false;
  }

  /**
   * Writes Home.Dash.Traffic.NoData. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f132(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f6.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f6.setKey("Home.Dash.Traffic.NoData");
    _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  /**
   * Writes TrafficTable.eeUnlicensed. This key is distinct from TrafficTable.Unlicensed in the
   * next helper, so the two messages cannot be swapped by sharing one method.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f133(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f7.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f7.setKey("TrafficTable.eeUnlicensed");
    _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Writes TrafficTable.Unlicensed. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f134(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f8.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f8.setKey("TrafficTable.Unlicensed");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  /**
   * Writes AddAlert.Click. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f135(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f9.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f9.setKey("AddAlert.Click");
    _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  /**
   * Writes TrafficTable.UpgradeLink. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f136(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f10.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f10.setKey("TrafficTable.UpgradeLink");
    _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  /**
   * Writes TrafficTable.OR. Any spacing around the word must come from the bundle text or the
   * caller, because this tag adds none.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f137(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f11.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f11.setKey("TrafficTable.OR");
    _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  /**
   * Writes TrafficTable.DeleteDevice. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f138(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f12.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f12.setKey("TrafficTable.DeleteDevice");
    _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  /**
   * Writes Application.ColHeader1. It returns true only on SKIP_PAGE, and cleans up the tag on
   * both exits like the others.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f139(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f13.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f13.setKey("Application.ColHeader1");
    _jspx_th_fmt_005fmessage_005f13.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    return false;
  }
}

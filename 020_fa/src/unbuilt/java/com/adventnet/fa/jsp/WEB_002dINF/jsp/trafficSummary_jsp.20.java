package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Generated JSP servlet class for the traffic summary page. The helper methods below build the
 * tag handlers for the traffic summary table rows and the cache section, wiring each tag to its
 * page context and parent and releasing it afterwards.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Passed to AnnotationHelper around every tag instance below. Each handler gets its
   * postConstruct callback before any setter runs, and its preDestroy callback after release.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the escaped value of displayname inside the rows tag. Returns true only when the tag's
   * end asks to skip the rest of the page, and the caller must then stop rendering. False lets it
   * carry on with the next piece of the row.
   */
  private boolean _jspx_meth_c_005fout_005f87(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f87 = new OutTag();
    // This runs before setPageContext, so the lifecycle callback sees the instance in its newly
    // built state. A new handler is built on every call, so nothing carries over between rows.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f87);
    _jspx_th_c_005fout_005f87.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag but must be a classic Tag. Any other kind fails here with a
    // ClassCastException before anything is written.
    _jspx_th_c_005fout_005f87.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The expression is evaluated against the page scopes when the tag runs, not when it is set.
    // JSTL c:out escapes XML characters by default, and a null or missing displayname writes an
    // empty string.
    _jspx_th_c_005fout_005f87.setValue("${displayname}");
    // The handler has no body, so the start result is not consulted. Only doEndTag decides whether
    // the page goes on.
    _jspx_th_c_005fout_005f87.doStartTag();
    // On SKIP_PAGE the handler is still released and destroyed before returning, so both exits
    // leave it in the same state. A Throwable from doStartTag or doEndTag leaves this method at
    // once, with neither release nor preDestroy called.
    if (_jspx_th_c_005fout_005f87.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f87.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f87);
      return true;
    }
    // On both paths release comes before preDestroy. The handler's state is reset first, then the
    // processor's destroy callback runs on the reset instance.
    _jspx_th_c_005fout_005f87.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f87);
    return false;
  }

  /**
   * Writes the localized text for a fixed key, looked up in the bundle of the page's localization
   * context. The contract matches the c:out helpers: true means stop the page, false means go on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f151(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f151 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f151);
    _jspx_th_fmt_005fmessage_005f151.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f151.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The key is a literal, not an expression. If the bundle lacks it, JSTL writes the key wrapped
    // in ??? marks instead of failing, so a wrong key shows up on the page rather than as an
    // exception.
    _jspx_th_fmt_005fmessage_005f151.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_005fmessage_005f151.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f151.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f151.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f151);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f151.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f151);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f152(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f152 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f152);
    _jspx_th_fmt_005fmessage_005f152.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f152.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f152.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f152.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f152.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f152.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f152);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f152.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f152);
    return false;
  }

  /**
   * This uses the same expression as the earlier displayname helper. Each call still builds and
   * tears down its own handler, so the two can run at different points of a row without sharing
   * state.
   */
  private boolean _jspx_meth_c_005fout_005f88(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f88 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f88);
    _jspx_th_c_005fout_005f88.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f88.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f88.setValue("${displayname}");
    _jspx_th_c_005fout_005f88.doStartTag();
    if (_jspx_th_c_005fout_005f88.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f88.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f88);
      return true;
    }
    _jspx_th_c_005fout_005f88.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f88);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f153(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f153 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f153);
    _jspx_th_fmt_005fmessage_005f153.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f153.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f153.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f153.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f153.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f153.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f153);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f153.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f153);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f89(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f89 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f89);
    _jspx_th_c_005fout_005f89.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f89.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f89.setValue("${displayname}");
    _jspx_th_c_005fout_005f89.doStartTag();
    if (_jspx_th_c_005fout_005f89.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f89.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f89);
      return true;
    }
    _jspx_th_c_005fout_005f89.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f89);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f154(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f154 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f154);
    _jspx_th_fmt_005fmessage_005f154.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f154.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f154.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f154.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f154.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f154.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f154);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f154.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f154);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f90(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f90 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f90);
    _jspx_th_c_005fout_005f90.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f90.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f90.setValue("${displayname}");
    _jspx_th_c_005fout_005f90.doStartTag();
    if (_jspx_th_c_005fout_005f90.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f90.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f90);
      return true;
    }
    _jspx_th_c_005fout_005f90.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f90);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f155(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f155 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f155);
    _jspx_th_fmt_005fmessage_005f155.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f155.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f155.setKey("TrafficTable.eeUnlicensed");
    _jspx_th_fmt_005fmessage_005f155.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f155.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f155.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f155);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f155.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f155);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f156(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f156 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f156);
    _jspx_th_fmt_005fmessage_005f156.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f156.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f156.setKey("TrafficTable.Unlicensed");
    _jspx_th_fmt_005fmessage_005f156.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f156.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f156.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f156);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f156.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f156);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f157(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f157 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f157);
    _jspx_th_fmt_005fmessage_005f157.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f157.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f157.setKey("AddAlert.Click");
    _jspx_th_fmt_005fmessage_005f157.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f157.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f157.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f157);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f157.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f157);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f158(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f158 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f158);
    _jspx_th_fmt_005fmessage_005f158.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f158.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f158.setKey("TrafficTable.UpgradeLink");
    _jspx_th_fmt_005fmessage_005f158.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f158.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f158.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f158);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f158.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f158);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f159(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f159 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f159);
    _jspx_th_fmt_005fmessage_005f159.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f159.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f159.setKey("TrafficTable.OR");
    _jspx_th_fmt_005fmessage_005f159.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f159.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f159.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f159);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f159.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f159);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f160(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f160 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f160);
    _jspx_th_fmt_005fmessage_005f160.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f160.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f160.setKey("TrafficTable.DeleteDevice");
    _jspx_th_fmt_005fmessage_005f160.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f160.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f160.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f160);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f160.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f160);
    return false;
  }

  /**
   * Unlike the helpers above, the parent here is the cache tag itself rather than the rows tag.
   * The message therefore sits directly in the cache section, outside any row. The int array is
   * the cache tag's own body count, the same one the row helpers receive.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f161(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f161 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f161);
    _jspx_th_fmt_005fmessage_005f161.setPageContext(_jspx_page_context);
    // The cache tag must be a classic Tag for this cast to succeed, just as the rows tag must be
    // for the row helpers.
    _jspx_th_fmt_005fmessage_005f161.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f161.setKey("Application.NoDataMsg");
    _jspx_th_fmt_005fmessage_005f161.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f161.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f161.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f161);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f161.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f161);
    return false;
  }
}

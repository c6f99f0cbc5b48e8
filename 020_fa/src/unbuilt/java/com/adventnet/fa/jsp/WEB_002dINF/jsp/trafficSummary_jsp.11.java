package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * Servlet for the traffic summary page. Each private method drives one tag handler through its
 * whole lifecycle and reports whether the page should stop.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {
  /**
   * Handed to AnnotationHelper twice for every handler: once after construction and once after
   * release.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

/**
 * Renders one fmt:message inside table cell 2. Returns true only when the page must stop
 * rendering, false otherwise. A new handler is built on every call rather than reused.
 */
private boolean _jspx_meth_fmt_005fmessage_005f94(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f94 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // postConstruct runs before the handler receives its page context, so injection finishes
    // before the handler is used. preDestroy after release mirrors it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f94);
    // Order matters under the classic Tag contract. The page context and parent are set before any
    // attribute setter and before doStartTag, since a handler may read them while starting.
    _jspx_th_fmt_005fmessage_005f94.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag; any other JspTag fails here with ClassCastException. The
    // parent link is how a nested handler finds the one enclosing it.
    _jspx_th_fmt_005fmessage_005f94.setParent((Tag) _jspx_th_table_005fcell_005f2);
    // The key is looked up in the bundle of the current localization context when the tag ends.
    // Under JSTL rules a missing key is printed as ???key??? rather than raising an error.
    _jspx_th_fmt_005fmessage_005f94.setKey("QuickReport.TreeHead");
    int _jspx_eval_fmt_005fmessage_005f94 = _jspx_th_fmt_005fmessage_005f94.doStartTag();
    // SKIP_PAGE from doEndTag means the rest of the page must not be rendered. Returning true
    // carries that up so the caller can stop at once instead of writing more output.
    if (_jspx_th_fmt_005fmessage_005f94.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // The handler is released and preDestroy runs on this early-exit path as well, so each
      // handler created here is torn down exactly once whichever branch is taken.
      _jspx_th_fmt_005fmessage_005f94.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f94);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f94.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f94);
    return false;
  }

/**
 * Writes the value of ${VALUE} inside table cell 2. The return value follows the same stop-page
 * rule.
 */
private boolean _jspx_meth_c_005fout_005f35(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f35 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
    _jspx_th_c_005fout_005f35.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f35.setParent((Tag) _jspx_th_table_005fcell_005f2);
    // escapeXml is left at the JSTL default of true, so characters such as < and & in the resolved
    // value are written escaped.
    _jspx_th_c_005fout_005f35.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f35 = _jspx_th_c_005fout_005f35.doStartTag();
    if (_jspx_th_c_005fout_005f35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f35.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
      return true;
    }
    _jspx_th_c_005fout_005f35.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
    return false;
  }

private boolean _jspx_meth_fmt_005fmessage_005f95(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f95 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f95);
    _jspx_th_fmt_005fmessage_005f95.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f95.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_fmt_005fmessage_005f95.setKey("RawView.ViewSyslogs");
    int _jspx_eval_fmt_005fmessage_005f95 = _jspx_th_fmt_005fmessage_005f95.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f95.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f95.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f95);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f95.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f95);
    return false;
  }

private boolean _jspx_meth_fmt_005fmessage_005f96(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f96 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f96);
    _jspx_th_fmt_005fmessage_005f96.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f96.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_fmt_005fmessage_005f96.setKey("RawView.RecentSecurity");
    int _jspx_eval_fmt_005fmessage_005f96 = _jspx_th_fmt_005fmessage_005f96.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f96.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f96.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f96);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f96.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f96);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f36(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f36 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
    _jspx_th_c_005fout_005f36.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f36.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fout_005f36.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f36 = _jspx_th_c_005fout_005f36.doStartTag();
    if (_jspx_th_c_005fout_005f36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f36.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
      return true;
    }
    _jspx_th_c_005fout_005f36.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
    return false;
  }

private boolean _jspx_meth_fmt_005fmessage_005f97(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f97 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f97);
    _jspx_th_fmt_005fmessage_005f97.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f97.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_fmt_005fmessage_005f97.setKey("Home.Dash.Traffic.ShowReport");
    int _jspx_eval_fmt_005fmessage_005f97 = _jspx_th_fmt_005fmessage_005f97.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f97.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f97.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f97);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f97.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f97);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f37(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f37 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
    _jspx_th_c_005fout_005f37.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f37.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fout_005f37.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f37 = _jspx_th_c_005fout_005f37.doStartTag();
    if (_jspx_th_c_005fout_005f37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f37.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
      return true;
    }
    _jspx_th_c_005fout_005f37.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f38(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f38 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
    _jspx_th_c_005fout_005f38.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f38.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fout_005f38.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f38 = _jspx_th_c_005fout_005f38.doStartTag();
    if (_jspx_th_c_005fout_005f38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f38.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
      return true;
    }
    _jspx_th_c_005fout_005f38.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f39(JspTag _jspx_th_table_005fcell_005f3,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f39 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
    _jspx_th_c_005fout_005f39.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f39.setParent((Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fout_005f39.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f39 = _jspx_th_c_005fout_005f39.doStartTag();
    if (_jspx_th_c_005fout_005f39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f39.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
      return true;
    }
    _jspx_th_c_005fout_005f39.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f40(JspTag _jspx_th_table_005fcell_005f3,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f40 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
    _jspx_th_c_005fout_005f40.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f40.setParent((Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fout_005f40.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f40 = _jspx_th_c_005fout_005f40.doStartTag();
    if (_jspx_th_c_005fout_005f40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f40.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
      return true;
    }
    _jspx_th_c_005fout_005f40.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f41(JspTag _jspx_th_table_005fcell_005f4,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f41 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
    _jspx_th_c_005fout_005f41.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f41.setParent((Tag) _jspx_th_table_005fcell_005f4);
    _jspx_th_c_005fout_005f41.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f41 = _jspx_th_c_005fout_005f41.doStartTag();
    if (_jspx_th_c_005fout_005f41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f41.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
      return true;
    }
    _jspx_th_c_005fout_005f41.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
    return false;
  }

/**
 * Sets trafficIN from within table cell 5. It writes nothing itself and returns true only on
 * SKIP_PAGE.
 */
private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f5,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f0 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((Tag) _jspx_th_table_005fcell_005f5);
    // No scope is given, so under JSTL rules trafficIN is stored in page scope and only this page
    // sees it. If the expression yields null, the variable is removed rather than set.
    _jspx_th_c_005fset_005f0.setVar("trafficIN");
    // The expression is evaluated when the tag runs. VALUE is looked up in page, request, session
    // and application scope, in that order.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

/**
 * The parent passed in is a c:otherwise handler. Nesting under it is what ties this output to that
 * branch of its enclosing choice.
 */
private boolean _jspx_meth_c_005fout_005f42(JspTag _jspx_th_c_005fotherwise_005f0,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f42 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f42);
    _jspx_th_c_005fout_005f42.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f42.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fout_005f42.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f42 = _jspx_th_c_005fout_005f42.doStartTag();
    if (_jspx_th_c_005fout_005f42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f42.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f42);
      return true;
    }
    _jspx_th_c_005fout_005f42.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f42);
    return false;
  }

private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_table_005fcell_005f6,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent((Tag) _jspx_th_table_005fcell_005f6);
    // Stored like trafficIN, in page scope. Anything that reads trafficOUT later in the page
    // depends on this running first.
    _jspx_th_c_005fset_005f1.setVar("trafficOUT");
    _jspx_th_c_005fset_005f1.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
      return true;
    }
    _jspx_th_c_005fset_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    return false;
  }

/**
 * Same as the other c:out methods, but nested under the second c:otherwise handler.
 */
private boolean _jspx_meth_c_005fout_005f43(JspTag _jspx_th_c_005fotherwise_005f1,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f43 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f43);
    _jspx_th_c_005fout_005f43.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f43.setParent((Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f43.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f43 = _jspx_th_c_005fout_005f43.doStartTag();
    if (_jspx_th_c_005fout_005f43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f43.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f43);
      return true;
    }
    _jspx_th_c_005fout_005f43.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f43);
    return false;
  }

private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_table_005fcell_005f7,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f2 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent((Tag) _jspx_th_table_005fcell_005f7);
    // trafficTotal takes whatever ${VALUE} resolves to at this moment. Nothing is summed here.
    _jspx_th_c_005fset_005f2.setVar("trafficTotal");
    _jspx_th_c_005fset_005f2.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
      return true;
    }
    _jspx_th_c_005fset_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    return false;
  }
}

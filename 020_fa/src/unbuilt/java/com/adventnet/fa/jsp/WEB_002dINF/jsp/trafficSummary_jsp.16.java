package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

// Helper methods that build and release the JSP tag handlers for the traffic summary
// table cells, choose/otherwise branches, and message labels.
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Processor handed to every postConstruct and preDestroy call in this class, so each handler
   * gets both lifecycle hooks from the same instance.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes ${VALUE} into cell 20. Returns true only when the handler's end step asks to skip the
   * rest of the page, and the caller must then stop rendering. False means carry on.
   */
  private boolean _jspx_meth_c_005fout_005f71(JspTag _jspx_th_table_005fcell_005f20, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f71 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    // Injection hooks run before the handler is wired to the page. Setters called after this step
    // are not overridden by it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f71);
    _jspx_th_c_005fout_005f71.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag but is cast to the classic Tag. Passing a handler that only
    // implements SimpleTag would throw ClassCastException here.
    _jspx_th_c_005fout_005f71.setParent((Tag) _jspx_th_table_005fcell_005f20);
    // The expression is resolved at run time by searching the page, request, session and
    // application scopes in that order. c:out escapes XML characters by default, so markup held in
    // VALUE is shown as text.
    _jspx_th_c_005fout_005f71.setValue("${VALUE}");
    // These tags have no body, so the start result is not checked. The value is evaluated and
    // written within the start and end calls.
    _jspx_th_c_005fout_005f71.doStartTag();
    // Both exit paths call release and then preDestroy, in that order, so the handler is cleaned
    // up whether or not the page is cut short.
    if (_jspx_th_c_005fout_005f71.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f71.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f71);
      return true;
    }
    _jspx_th_c_005fout_005f71.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f71);
    return false;
  }

  /**
   * Same as the cell 20 writer above, but runs as the second output in that cell.
   */
  private boolean _jspx_meth_c_005fout_005f72(JspTag _jspx_th_table_005fcell_005f20, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f72 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f72);
    _jspx_th_c_005fout_005f72.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f72.setParent((Tag) _jspx_th_table_005fcell_005f20);
    _jspx_th_c_005fout_005f72.setValue("${VALUE}");
    _jspx_th_c_005fout_005f72.doStartTag();
    if (_jspx_th_c_005fout_005f72.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f72.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f72);
      return true;
    }
    _jspx_th_c_005fout_005f72.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f72);
    return false;
  }

  /**
   * Writes ${VALUE} into cell 21. Same skip-page contract as the other writers.
   */
  private boolean _jspx_meth_c_005fout_005f73(JspTag _jspx_th_table_005fcell_005f21, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f73 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f73);
    _jspx_th_c_005fout_005f73.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f73.setParent((Tag) _jspx_th_table_005fcell_005f21);
    _jspx_th_c_005fout_005f73.setValue("${VALUE}");
    _jspx_th_c_005fout_005f73.doStartTag();
    if (_jspx_th_c_005fout_005f73.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f73.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f73);
      return true;
    }
    _jspx_th_c_005fout_005f73.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f73);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficIN. No scope is given, so the JSTL default of page scope applies,
   * and later expressions on this page can read it.
   */
  private boolean _jspx_meth_c_005fset_005f9(JspTag _jspx_th_table_005fcell_005f22, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f9.setParent((Tag) _jspx_th_table_005fcell_005f22);
    // Other expressions look this variable up by name, so renaming it here breaks them.
    _jspx_th_c_005fset_005f9.setVar("trafficIN");
    _jspx_th_c_005fset_005f9.setValue("${VALUE}");
    _jspx_th_c_005fset_005f9.doStartTag();
    if (_jspx_th_c_005fset_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
      return true;
    }
    _jspx_th_c_005fset_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    return false;
  }

  /**
   * Output for the otherwise branch of choose 9, used when none of its when tests matched.
   */
  private boolean _jspx_meth_c_005fout_005f74(JspTag _jspx_th_c_005fotherwise_005f9, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f74 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f74);
    _jspx_th_c_005fout_005f74.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f74.setParent((Tag) _jspx_th_c_005fotherwise_005f9);
    _jspx_th_c_005fout_005f74.setValue("${VALUE}");
    _jspx_th_c_005fout_005f74.doStartTag();
    if (_jspx_th_c_005fout_005f74.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f74.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f74);
      return true;
    }
    _jspx_th_c_005fout_005f74.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f74);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficOUT in page scope, as trafficIN does above.
   */
  private boolean _jspx_meth_c_005fset_005f10(JspTag _jspx_th_table_005fcell_005f23, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    _jspx_th_c_005fset_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f10.setParent((Tag) _jspx_th_table_005fcell_005f23);
    _jspx_th_c_005fset_005f10.setVar("trafficOUT");
    _jspx_th_c_005fset_005f10.setValue("${VALUE}");
    _jspx_th_c_005fset_005f10.doStartTag();
    if (_jspx_th_c_005fset_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
      return true;
    }
    _jspx_th_c_005fset_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    return false;
  }

  /**
   * Output for the otherwise branch of choose 10.
   */
  private boolean _jspx_meth_c_005fout_005f75(JspTag _jspx_th_c_005fotherwise_005f10, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f75 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f75);
    _jspx_th_c_005fout_005f75.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f75.setParent((Tag) _jspx_th_c_005fotherwise_005f10);
    _jspx_th_c_005fout_005f75.setValue("${VALUE}");
    _jspx_th_c_005fout_005f75.doStartTag();
    if (_jspx_th_c_005fout_005f75.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f75.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f75);
      return true;
    }
    _jspx_th_c_005fout_005f75.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f75);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficTotal in page scope. The test in the when 11 method reads this name.
   */
  private boolean _jspx_meth_c_005fset_005f11(JspTag _jspx_th_table_005fcell_005f24, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    _jspx_th_c_005fset_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f11.setParent((Tag) _jspx_th_table_005fcell_005f24);
    _jspx_th_c_005fset_005f11.setVar("trafficTotal");
    _jspx_th_c_005fset_005f11.setValue("${VALUE}");
    _jspx_th_c_005fset_005f11.doStartTag();
    if (_jspx_th_c_005fset_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
      return true;
    }
    _jspx_th_c_005fset_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    return false;
  }

  /**
   * Prints a literal 0.0 when trafficTotal equals '0'. Returns true only if the end step asks to
   * skip the rest of the page.
   */
  private boolean _jspx_meth_c_005fwhen_005f11(JspTag _jspx_th_c_005fchoose_005f11, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f11 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f11);
    _jspx_th_c_005fwhen_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f11.setParent((Tag) _jspx_th_c_005fchoose_005f11);
    // EL equality coerces by operand type. A String "0" matches, and a numeric 0 or 0.0 matches
    // after numeric coercion. A String "0.0" is compared as text and does not match, so that case
    // falls through to the otherwise branch.
    _jspx_th_c_005fwhen_005f11.setTest("${trafficTotal == '0'}");
    // The body runs only when the test passes. A SKIP_BODY result goes straight to the end step.
    int _jspx_eval_c_005fwhen_005f11 = _jspx_th_c_005fwhen_005f11.doStartTag();
    if (_jspx_eval_c_005fwhen_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body text is written directly to the page writer because no body buffer is pushed. It
      // repeats only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("\n\t\t\t\t\t0.0\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The end step runs whether or not the body was rendered, so release and preDestroy always
    // follow.
    if (_jspx_th_c_005fwhen_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f11);
      return true;
    }
    _jspx_th_c_005fwhen_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f11);
    return false;
  }

  /**
   * Output for the otherwise branch of choose 11. It is reached when trafficTotal did not equal
   * '0', so the real total is shown instead of 0.0.
   */
  private boolean _jspx_meth_c_005fout_005f76(JspTag _jspx_th_c_005fotherwise_005f11, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f76 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f76);
    _jspx_th_c_005fout_005f76.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f76.setParent((Tag) _jspx_th_c_005fotherwise_005f11);
    _jspx_th_c_005fout_005f76.setValue("${VALUE}");
    _jspx_th_c_005fout_005f76.doStartTag();
    if (_jspx_th_c_005fout_005f76.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f76.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f76);
      return true;
    }
    _jspx_th_c_005fout_005f76.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f76);
    return false;
  }

  /**
   * Prints the localized text for Export.Others inside cache 0. A key missing from the bundle
   * renders as ???key??? rather than failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f121(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f121 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f121);
    _jspx_th_fmt_005fmessage_005f121.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f121.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f121.setKey("Export.Others");
    _jspx_th_fmt_005fmessage_005f121.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f121.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f121.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f121);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f121.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f121);
    return false;
  }

  /**
   * Prints the localized text for Home.Dash.Traffic.Total inside cache 0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f122(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f122 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f122);
    _jspx_th_fmt_005fmessage_005f122.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f122.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f122.setKey("Home.Dash.Traffic.Total");
    _jspx_th_fmt_005fmessage_005f122.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f122.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f122.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f122);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f122.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f122);
    return false;
  }

  /**
   * Prints the text for AddReport.Filter.EditLink. The same key is also printed by the message 125
   * method. Each call builds its own handler, so the two outputs do not share state.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f123(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f123 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f123);
    _jspx_th_fmt_005fmessage_005f123.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f123.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f123.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f123.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f123.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f123.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f123);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f123.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f123);
    return false;
  }

  /**
   * Prints the localized text for EditFirewall.Property inside cache 0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f124(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f124 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f124);
    _jspx_th_fmt_005fmessage_005f124.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f124.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f124.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f124.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f124.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f124.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f124);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f124.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f124);
    return false;
  }

  /**
   * Prints AddReport.Filter.EditLink again at a second spot in the page. The bundle lookup repeats
   * per call.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f125(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f125 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f125);
    _jspx_th_fmt_005fmessage_005f125.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f125.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f125.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f125.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f125.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f125.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f125);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f125.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f125);
    return false;
  }
}

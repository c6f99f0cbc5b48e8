package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * Each private helper below runs exactly one JSTL tag as a child of the tag passed in. It returns
 * true only when that tag asks to skip the rest of the page.
 */
public final class complianceTabReport_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Receives the postConstruct and preDestroy callbacks for every tag instance created below.
   */
  private AnnotationProcessor _jsp_annotationprocessor;
  /**
   * Writes the request attribute NEXT_LINK inside its parent tag.
   */
  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = new OutTag();
    // The lifecycle callbacks bracket the tag's use. postConstruct runs before any setter, and
    // preDestroy runs only after release.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
    // The page context is set before the parent and the attributes, because the tag evaluates its
    // expressions against it when it starts.
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag. A JspTag that is only a SimpleTag fails this cast with
    // ClassCastException.
    _jspx_th_c_out_1.setParent((Tag) _jspx_th_c_005fif_005f1);
    // c:out escapes XML characters by default, so any markup inside NEXT_LINK is written as
    // escaped text, not as live markup.
    _jspx_th_c_out_1.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_out_1.doStartTag();
    // SKIP_PAGE means the rest of the page must not be rendered. Returning true passes that up to
    // the caller, and the tag is still released first on this path.
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
      return true;
    }
    // A new tag instance is made on every call and never reused. That is why release and
    // preDestroy run on both exits.
    _jspx_th_c_out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f11(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((Tag) _jspx_th_c_005fif_005f1);
    // A key missing from the bundle prints as ???Navigate.NextTitle??? instead of failing, so the
    // gap shows only on the rendered page.
    _jspx_th_fmt_message_1.setKey("Navigate.NextTitle");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Writes the request attribute LAST_LINK inside its parent tag.
   */
  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_2);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_005fif_005f1);
    // Escaped on output, the same as NEXT_LINK above.
    _jspx_th_c_out_2.setValue("${requestScope.LAST_LINK}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
      return true;
    }
    _jspx_th_c_out_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent((Tag) _jspx_th_c_005fif_005f1);
    // As with the other fixed keys, a missing bundle entry shows as a ??? marker.
    _jspx_th_fmt_message_3.setKey("Navigate.LastTitle");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    _jspx_th_fmt_message_4.setKey("Navigate.ViewCount");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  /**
   * Writes the request attribute FORWARD_TO, with the XPage component tag as its parent.
   */
  private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_component_005fXPage_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_3);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((Tag) _jspx_th_component_005fXPage_005f0);
    // Escaped on output, the same as NEXT_LINK above.
    _jspx_th_c_out_3.setValue("${requestScope.FORWARD_TO}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
      return true;
    }
    _jspx_th_c_out_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes a column title whose bundle key is chosen at run time, with the header tag as its
   * parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_table_005fheader_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent((Tag) _jspx_th_table_005fheader_005f0);
    // The key here is itself an expression, so the HEADER attribute chooses which bundle entry
    // becomes the title. An unset or unknown key prints as a ??? marker rather than throwing.
    _jspx_th_fmt_message_5.setKey("${HEADER}");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  /**
   * Stores the current VALUE as cVal for the c:out helper in the same cell.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // With no scope given, cVal goes into page scope. It stays visible after this cell and is
    // overwritten each time this helper runs again.
    _jspx_th_c_set_1.setVar("cVal");
    // Captures whatever VALUE resolves to right now, looking through page, request, session and
    // application scope in that order.
    _jspx_th_c_set_1.setValue("${VALUE}");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_fmt_message_7.setKey("Firewall.Demo.MoreLink");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  /**
   * Prints the page-scoped cVal written by the c:set helper. That helper must run first in the
   * same page context, or c:out finds a null value with no default and prints an empty string.
   */
  private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_5);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_out_5.setValue("${cVal}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_5);
      return true;
    }
    _jspx_th_c_out_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_5);
    return false;
  }

  /**
   * The helpers from here on differ only in their fixed bundle key. Each writes one localized
   * message, with the table tag as its parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent((Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_message_13.setKey("CompTab.NoFileImported");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f17(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent((Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_message_18.setKey("ImportAD.NoUserClick");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f18(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent((Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_message_19.setKey("CompTab.doNow");
    _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f19(JspTag _jspx_th_table_005ftable_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent((Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_message_25.setKey("CompTab.ASNoFileImported");
    _jspx_th_fmt_message_25.doStartTag();
    if (_jspx_th_fmt_message_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
      return true;
    }
    _jspx_th_fmt_message_25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    return false;
  }
}

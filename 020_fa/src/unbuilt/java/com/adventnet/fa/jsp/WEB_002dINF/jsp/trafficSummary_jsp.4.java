package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Page class whose helper methods each write one fmt:message label inside a table cell. Every call
 * builds its own MessageTag, so no handler state is shared between calls or requests.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared by every helper for the postConstruct and preDestroy callbacks. Each handler gets
   * exactly one of each.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the "AddReport.Filter.EditLink" message. Returns true only when doEndTag answers
   * SKIP_PAGE, and the caller must then stop writing the page. False means rendering goes on. The
   * handler is released and destroyed on both paths.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs before any setter, so the lifecycle hooks see the handler before it is configured.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    // The page context must be set before doStartTag. The tag resolves its locale and resource
    // bundle through it.
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    // The cell handler must implement Tag, or this cast throws ClassCastException before anything
    // is written.
    _jspx_th_fmt_message_20.setParent((Tag) _jspx_th_table_cell_0);
    // A key missing from the bundle does not throw. JSTL writes the key wrapped in "???" markers
    // instead.
    _jspx_th_fmt_message_20.setKey("AddReport.Filter.EditLink");
    // The return value is ignored. No body content is evaluated between the start and end calls.
    _jspx_th_fmt_message_20.doStartTag();
    // On SKIP_PAGE the handler is still released and destroyed before returning, so an early exit
    // leaves no live handler holding the page context.
    if (_jspx_th_fmt_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
      return true;
    }
    // Normal path with the same cleanup order as the skip branch: release first, then preDestroy.
    _jspx_th_fmt_message_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    return false;
  }

  /**
   * Same lifecycle and return meaning as the helper above, for key "EditFirewall.Property".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_21.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_21.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_21.doStartTag();
    if (_jspx_th_fmt_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
      return true;
    }
    _jspx_th_fmt_message_21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    return false;
  }

  /**
   * Uses "AddReport.Filter.EditLink" again with its own handler. Changing the key here leaves the
   * other helpers that use it unchanged.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_22.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
      return true;
    }
    _jspx_th_fmt_message_22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    return false;
  }

  /**
   * Uses "EditFirewall.Property" again with its own handler. True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_23.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_23.doStartTag();
    if (_jspx_th_fmt_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
      return true;
    }
    _jspx_th_fmt_message_23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    return false;
  }

  /**
   * Writes "Home.Dash.Traffic.DeleteTitle". Cleanup runs whichever branch returns.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_24.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
      return true;
    }
    _jspx_th_fmt_message_24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    return false;
  }

  /**
   * Writes "WebPage.Demo.DeleteResourceMess". Same start, end, release and destroy order as the
   * other helpers.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_25.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_message_25.doStartTag();
    if (_jspx_th_fmt_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
      return true;
    }
    _jspx_th_fmt_message_25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    return false;
  }

  /**
   * Uses "Home.Dash.Traffic.DeleteTitle" again. Each call is independent of the earlier helper
   * with this key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
    _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_26.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_26.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_26.doStartTag();
    if (_jspx_th_fmt_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_26.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
      return true;
    }
    _jspx_th_fmt_message_26.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
    return false;
  }

  /**
   * Uses "AddReport.Filter.EditLink" a third time. The parent cell must still implement Tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    _jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_27.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_27.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_27.doStartTag();
    if (_jspx_th_fmt_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_27.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
      return true;
    }
    _jspx_th_fmt_message_27.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    return false;
  }

  /**
   * Uses "EditFirewall.Property" a third time. A true result must end page output at the caller.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f28(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
    _jspx_th_fmt_message_28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_28.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_28.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_28.doStartTag();
    if (_jspx_th_fmt_message_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_28.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
      return true;
    }
    _jspx_th_fmt_message_28.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
    return false;
  }

  /**
   * Uses "Home.Dash.Traffic.DeleteTitle" a third time with a fresh handler.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
    _jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_29.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_29.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_29.doStartTag();
    if (_jspx_th_fmt_message_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_29.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
      return true;
    }
    _jspx_th_fmt_message_29.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
    return false;
  }

  /**
   * Writes "SysLogViewer.Title". The next three helpers use the same key, each with its own
   * handler and cleanup.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_30.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_30.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_30.doStartTag();
    if (_jspx_th_fmt_message_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_30.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
      return true;
    }
    _jspx_th_fmt_message_30.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    return false;
  }

  /**
   * Uses "SysLogViewer.Title" again. Output depends only on the bundle and locale found through
   * the page context.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
    _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_31.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_31.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_31.doStartTag();
    if (_jspx_th_fmt_message_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_31.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
      return true;
    }
    _jspx_th_fmt_message_31.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
    return false;
  }

  /**
   * Uses "SysLogViewer.Title" again. Release always comes before preDestroy.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
    _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_32.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_32.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_32.doStartTag();
    if (_jspx_th_fmt_message_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_32.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
      return true;
    }
    _jspx_th_fmt_message_32.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
    return false;
  }

  /**
   * Last of the "SysLogViewer.Title" helpers. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
    _jspx_th_fmt_message_33.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_33.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_33.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_33.doStartTag();
    if (_jspx_th_fmt_message_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_33.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
      return true;
    }
    _jspx_th_fmt_message_33.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
    return false;
  }

}

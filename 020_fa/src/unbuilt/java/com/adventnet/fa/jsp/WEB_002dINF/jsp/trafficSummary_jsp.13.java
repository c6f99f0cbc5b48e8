package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for the traffic summary page. Each private helper renders one fmt:message inside the
 * same enclosing cell and follows the same steps: create, initialise, configure, run, release,
 * destroy. A change to one helper should be made to all of them.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Processor passed to every postConstruct and preDestroy call. One instance serves all tag
   * handlers created by this page.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the localized text for the key "EditFirewall.Property" through a new MessageTag nested
   * in the given enclosing tag. Each call builds its own instance, so no state carries over from
   * _jspx_meth_fmt_005fmessage_005f104, 106 or 111, which render the same key. Returns true only
   * when the rest of the page must be skipped.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f102(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_102 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Injection and post-construct callbacks run on the new tag before any setter, so the handler
    // is fully set up before the lifecycle calls reach it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_102);
    // The page context is set first and the parent next, because the tag lifecycle needs both
    // before attributes are set or doStartTag runs.
    _jspx_th_fmt_message_102.setPageContext(_jspx_page_context);
    // The enclosing tag must implement Tag. Otherwise this cast throws ClassCastException before
    // anything is written.
    _jspx_th_fmt_message_102.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_102.setKey("EditFirewall.Property");
    // The result of doStartTag is not checked and no body content is pushed. The tag never sees
    // nested content, so the output comes from the key alone.
    _jspx_th_fmt_message_102.doStartTag();
    // Only the result of doEndTag is acted on. On SKIP_PAGE the tag is still released and
    // destroyed, and then true is returned so the caller stops writing the page. False means
    // rendering goes on.
    if (_jspx_th_fmt_message_102.doEndTag() == Tag.SKIP_PAGE) {
      // Cleanup also runs on this early path, so the instance is released and destroyed on both
      // returns. If doStartTag or doEndTag throws, neither cleanup call is reached and the
      // exception goes to the caller.
      _jspx_th_fmt_message_102.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_102);
      return true;
    }
    // Normal path: the same release-then-destroy order as the skip path, so the instance is not
    // used after this point.
    _jspx_th_fmt_message_102.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_102);
    return false;
  }

  /**
   * Same steps as _jspx_meth_fmt_005fmessage_005f102, for the key "AddReport.Filter.EditLink". The
   * same key is also rendered by _jspx_meth_fmt_005fmessage_005f105 and
   * _jspx_meth_fmt_005fmessage_005f110. True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f103(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_103 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_103);
    _jspx_th_fmt_message_103.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_103.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_103.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_103.doStartTag();
    if (_jspx_th_fmt_message_103.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_103.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_103);
      return true;
    }
    _jspx_th_fmt_message_103.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_103);
    return false;
  }

  /**
   * Same steps for "EditFirewall.Property", with its own tag instance. True means the page must
   * stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f104(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_104 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_104);
    _jspx_th_fmt_message_104.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_104.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_104.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_104.doStartTag();
    if (_jspx_th_fmt_message_104.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_104.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_104);
      return true;
    }
    _jspx_th_fmt_message_104.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_104);
    return false;
  }

  /**
   * Same steps for "AddReport.Filter.EditLink". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f105(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_105 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_105);
    _jspx_th_fmt_message_105.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_105.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_105.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_105.doStartTag();
    if (_jspx_th_fmt_message_105.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_105.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_105);
      return true;
    }
    _jspx_th_fmt_message_105.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_105);
    return false;
  }

  /**
   * Same steps for "EditFirewall.Property". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f106(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_106 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_106);
    _jspx_th_fmt_message_106.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_106.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_106.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_106.doStartTag();
    if (_jspx_th_fmt_message_106.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_106.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_106);
      return true;
    }
    _jspx_th_fmt_message_106.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_106);
    return false;
  }

  /**
   * Same steps for "Home.Dash.Traffic.DeleteTitle". The same key is also rendered by
   * _jspx_meth_fmt_005fmessage_005f109 and _jspx_meth_fmt_005fmessage_005f112.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f107(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_107 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_107);
    _jspx_th_fmt_message_107.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_107.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_107.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_107.doStartTag();
    if (_jspx_th_fmt_message_107.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_107.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_107);
      return true;
    }
    _jspx_th_fmt_message_107.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_107);
    return false;
  }

  /**
   * Same steps for "WebPage.Demo.DeleteResourceMess", the only helper here using that key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f108(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_108 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_108);
    _jspx_th_fmt_message_108.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_108.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_108.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_message_108.doStartTag();
    if (_jspx_th_fmt_message_108.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_108.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_108);
      return true;
    }
    _jspx_th_fmt_message_108.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_108);
    return false;
  }

  /**
   * Same steps for "Home.Dash.Traffic.DeleteTitle". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f109(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_109 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_109);
    _jspx_th_fmt_message_109.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_109.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_109.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_109.doStartTag();
    if (_jspx_th_fmt_message_109.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_109.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_109);
      return true;
    }
    _jspx_th_fmt_message_109.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_109);
    return false;
  }

  /**
   * Same steps for "AddReport.Filter.EditLink". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f110(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_110 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_110);
    _jspx_th_fmt_message_110.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_110.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_110.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_110.doStartTag();
    if (_jspx_th_fmt_message_110.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_110.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_110);
      return true;
    }
    _jspx_th_fmt_message_110.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_110);
    return false;
  }

  /**
   * Same steps for "EditFirewall.Property". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f111(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_111 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_111);
    _jspx_th_fmt_message_111.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_111.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_111.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_111.doStartTag();
    if (_jspx_th_fmt_message_111.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_111.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_111);
      return true;
    }
    _jspx_th_fmt_message_111.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_111);
    return false;
  }

  /**
   * Same steps for "Home.Dash.Traffic.DeleteTitle". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f112(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_112 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_112);
    _jspx_th_fmt_message_112.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_112.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_112.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_112.doStartTag();
    if (_jspx_th_fmt_message_112.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_112.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_112);
      return true;
    }
    _jspx_th_fmt_message_112.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_112);
    return false;
  }

  /**
   * Same steps for "SysLogViewer.Title". The same key is also rendered by
   * _jspx_meth_fmt_005fmessage_005f114 and _jspx_meth_fmt_005fmessage_005f115.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f113(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_113 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_113);
    _jspx_th_fmt_message_113.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_113.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_113.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_113.doStartTag();
    if (_jspx_th_fmt_message_113.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_113.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_113);
      return true;
    }
    _jspx_th_fmt_message_113.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_113);
    return false;
  }

  /**
   * Same steps for "SysLogViewer.Title", with a fresh tag instance. True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f114(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_114 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_114);
    _jspx_th_fmt_message_114.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_114.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_114.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_114.doStartTag();
    if (_jspx_th_fmt_message_114.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_114.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_114);
      return true;
    }
    _jspx_th_fmt_message_114.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_114);
    return false;
  }

  /**
   * Same steps for "SysLogViewer.Title". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f115(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_115 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_115);
    _jspx_th_fmt_message_115.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_115.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_115.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_115.doStartTag();
    if (_jspx_th_fmt_message_115.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_115.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_115);
      return true;
    }
    _jspx_th_fmt_message_115.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_115);
    return false;
  }

}

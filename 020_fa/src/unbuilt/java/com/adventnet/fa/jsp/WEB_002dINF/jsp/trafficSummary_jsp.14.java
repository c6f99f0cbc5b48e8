package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.AnnotationHelper;

/**
 * Page class whose private methods each render one JSTL tag instance. Each method returns true
 * when that tag asks for the rest of the page to be skipped.
 */
public final class trafficSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handed to AnnotationHelper for every tag instance created below, once after construction and
   * once after release.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Renders the SysLogViewer.Title message inside table cell 8. The body-count array is accepted
     * for a uniform signature but is not read.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f116(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f116 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f116);
      // The page context must be set before doStartTag, because the attribute expressions are
      // resolved against its scopes when the tag runs.
      _jspx_th_fmt_005fmessage_005f116.setPageContext(_jspx_page_context);
      // The parent must implement Tag, or this cast throws ClassCastException. MessageTag searches
      // its ancestors for an enclosing bundle tag, so the parent chain decides which bundle the
      // key is looked up in.
      _jspx_th_fmt_005fmessage_005f116.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      // If the key is not in the resolved bundle, MessageTag writes the key wrapped in question
      // marks instead of throwing.
      _jspx_th_fmt_005fmessage_005f116.setKey( "SysLogViewer.Title");
      // The doStartTag result is not checked, and no body content is pushed, so the key or value
      // attribute alone decides the output. If doStartTag or doEndTag throws, the exception leaves
      // through the throws clause before release and preDestroy are reached.
      _jspx_th_fmt_005fmessage_005f116.doStartTag();
      // When doEndTag returns SKIP_PAGE, this method returns true so the caller stops writing the
      // page. When it returns false, rendering continues with whatever follows this tag.
      if (_jspx_th_fmt_005fmessage_005f116.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        // Both exits call release and then preDestroy, in that order. A new tag instance is built
        // on every call and is never reused afterwards.
        _jspx_th_fmt_005fmessage_005f116.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f116);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f116.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f116);
      return false;
    }

    /**
     * Same steps as the method above, for the QuickReport.TreeHead key in the same cell.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f117(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f117 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f117);
      _jspx_th_fmt_005fmessage_005f117.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f117.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f117.setKey( "QuickReport.TreeHead");
      _jspx_th_fmt_005fmessage_005f117.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f117.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f117.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f117);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f117.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f117);
      return false;
    }

    /**
     * Writes the current VALUE inside table cell 8. Each out method here evaluates VALUE
     * separately, so they can print different results if VALUE changes between calls.
     */
    private boolean _jspx_meth_c_005fout_005f54(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f54 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f54);
      _jspx_th_c_005fout_005f54.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f54.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      // The expression is only a string here. It is evaluated when the tag runs, looking up VALUE
      // in page, request, session and application scope in that order. OutTag escapes XML special
      // characters by default. If VALUE resolves to null and no default is given, nothing is
      // written.
      _jspx_th_c_005fout_005f54.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f54.doStartTag();
      if (_jspx_th_c_005fout_005f54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f54.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f54);
        return true;
      }
      _jspx_th_c_005fout_005f54.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f54);
      return false;
    }

    /**
     * Renders the RawView.ViewSyslogs message in table cell 8.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f118(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f118 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f118);
      _jspx_th_fmt_005fmessage_005f118.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f118.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f118.setKey( "RawView.ViewSyslogs");
      _jspx_th_fmt_005fmessage_005f118.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f118.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f118.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f118);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f118.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f118);
      return false;
    }

    /**
     * Renders the RawView.RecentSecurity message in table cell 8.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f119(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f119 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f119);
      _jspx_th_fmt_005fmessage_005f119.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f119.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f119.setKey( "RawView.RecentSecurity");
      _jspx_th_fmt_005fmessage_005f119.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f119.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f119.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f119);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f119.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f119);
      return false;
    }

    /**
     * Another write of VALUE in table cell 8. It follows the same lifecycle as the other out
     * methods.
     */
    private boolean _jspx_meth_c_005fout_005f55(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f55 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f55);
      _jspx_th_c_005fout_005f55.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f55.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_c_005fout_005f55.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f55.doStartTag();
      if (_jspx_th_c_005fout_005f55.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f55.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f55);
        return true;
      }
      _jspx_th_c_005fout_005f55.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f55);
      return false;
    }

    /**
     * Renders the Home.Dash.Traffic.ShowReport message in table cell 8.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f120(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f120 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f120);
      _jspx_th_fmt_005fmessage_005f120.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f120.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f120.setKey( "Home.Dash.Traffic.ShowReport");
      _jspx_th_fmt_005fmessage_005f120.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f120.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f120.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f120);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f120.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f120);
      return false;
    }

    /**
     * Writes VALUE in table cell 8, evaluated at the moment this method runs.
     */
    private boolean _jspx_meth_c_005fout_005f56(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f56 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f56);
      _jspx_th_c_005fout_005f56.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f56.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_c_005fout_005f56.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f56.doStartTag();
      if (_jspx_th_c_005fout_005f56.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f56.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f56);
        return true;
      }
      _jspx_th_c_005fout_005f56.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f56);
      return false;
    }

    /**
     * Writes VALUE in table cell 8. The output depends on whatever VALUE holds when the caller
     * invokes this method.
     */
    private boolean _jspx_meth_c_005fout_005f57(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f57 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f57);
      _jspx_th_c_005fout_005f57.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f57.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_c_005fout_005f57.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f57.doStartTag();
      if (_jspx_th_c_005fout_005f57.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f57.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f57);
        return true;
      }
      _jspx_th_c_005fout_005f57.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f57);
      return false;
    }

    /**
     * Writes VALUE under table cell 9 instead of cell 8, so ancestor lookups start from that cell.
     */
    private boolean _jspx_meth_c_005fout_005f58(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f9, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f58 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f58);
      _jspx_th_c_005fout_005f58.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f58.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
      _jspx_th_c_005fout_005f58.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f58.doStartTag();
      if (_jspx_th_c_005fout_005f58.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f58.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f58);
        return true;
      }
      _jspx_th_c_005fout_005f58.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f58);
      return false;
    }

    /**
     * Second write of VALUE under table cell 9.
     */
    private boolean _jspx_meth_c_005fout_005f59(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f9, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f59 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f59);
      _jspx_th_c_005fout_005f59.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f59.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
      _jspx_th_c_005fout_005f59.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f59.doStartTag();
      if (_jspx_th_c_005fout_005f59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f59);
        return true;
      }
      _jspx_th_c_005fout_005f59.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f59);
      return false;
    }

    /**
     * Writes VALUE under table cell 10.
     */
    private boolean _jspx_meth_c_005fout_005f60(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f10, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f60 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f60);
      _jspx_th_c_005fout_005f60.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f60.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f10);
      _jspx_th_c_005fout_005f60.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f60.doStartTag();
      if (_jspx_th_c_005fout_005f60.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f60);
        return true;
      }
      _jspx_th_c_005fout_005f60.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f60);
      return false;
    }

    /**
     * Stores VALUE as trafficIN from within table cell 11. Tags that read trafficIN only see it if
     * they run after this method.
     */
    private boolean _jspx_meth_c_005fset_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f11, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
      _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f11);
      // SetTag without a scope stores the evaluated ${VALUE} in page scope under trafficIN, so
      // later tags on this page can read it. It writes nothing to the output.
      _jspx_th_c_005fset_005f3.setVar("trafficIN");
      // The value is captured when this tag runs. A later change to VALUE does not alter what
      // trafficIN holds.
      _jspx_th_c_005fset_005f3.setValue("${VALUE}" );
      _jspx_th_c_005fset_005f3.doStartTag();
      if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fset_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
        return true;
      }
      _jspx_th_c_005fset_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      return false;
    }

    private boolean _jspx_meth_c_005fout_005f61(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f3, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f61 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f61);
      _jspx_th_c_005fout_005f61.setPageContext(_jspx_page_context);
      // The parent is an otherwise tag rather than a table cell, so ancestor lookups from this out
      // tag pass through that choose branch first.
      _jspx_th_c_005fout_005f61.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f3);
      _jspx_th_c_005fout_005f61.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f61.doStartTag();
      if (_jspx_th_c_005fout_005f61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f61);
        return true;
      }
      _jspx_th_c_005fout_005f61.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f61);
      return false;
    }

    /**
     * Stores VALUE as trafficOUT from within table cell 12. Readers of trafficOUT must run after
     * this method.
     */
    private boolean _jspx_meth_c_005fset_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
      _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
      // Same as the trafficIN set, but stored under trafficOUT in page scope. It is likewise
      // evaluated once when this method runs.
      _jspx_th_c_005fset_005f4.setVar("trafficOUT");
      _jspx_th_c_005fset_005f4.setValue("${VALUE}" );
      _jspx_th_c_005fset_005f4.doStartTag();
      if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fset_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
        return true;
      }
      _jspx_th_c_005fset_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      return false;
    }
}

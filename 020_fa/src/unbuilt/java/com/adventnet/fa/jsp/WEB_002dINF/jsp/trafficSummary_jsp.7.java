package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Generated JSP class. These helper methods render localized message tags inside table cells.
 */
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Every message tag below is passed to AnnotationHelper with this processor, once after it is
     * created and once after it is released.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the localized text for key EditFirewall.Property into the enclosing table cell.
     * Returns true only when the tag's doEndTag returned SKIP_PAGE. The caller must then stop
     * rendering the page; false means carry on. The tag instance lives only for this call and is
     * released on both return paths.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f50(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f50 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // The postConstruct callback runs before any setter, so the tag is initialized before it
        // receives its page context, parent and key.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f50);
        // The Tag contract sets the page context and parent before attributes and before
        // doStartTag. The message lookup in doEndTag reads the locale and bundle through this
        // context.
        _jspx_th_fmt_005fmessage_005f50.setPageContext(_jspx_page_context);
        // This cast needs the cell handler to be a classic Tag; any other JspTag would throw
        // ClassCastException here. The parent link lets the message tag search upward for an
        // enclosing bundle tag.
        _jspx_th_fmt_005fmessage_005f50.setParent((Tag) _jspx_th_table_005fcell_005f1);
        // A literal key with no ${...} evaluates to itself. If the resolved bundle has no entry
        // for the key, JSTL prints the key between ??? marks instead of throwing.
        _jspx_th_fmt_005fmessage_005f50.setKey("EditFirewall.Property");
        // The return value is ignored. No body is supplied here, so the text is found and printed
        // in doEndTag.
        _jspx_th_fmt_005fmessage_005f50.doStartTag();
        // Only SKIP_PAGE is handled specially. EVAL_PAGE or any other result falls through to the
        // cleanup below and returns false.
        if (_jspx_th_fmt_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE) {
            // Here release runs before preDestroy, the same order used after the if. Cleanup is
            // therefore identical whichever way the method exits.
            _jspx_th_fmt_005fmessage_005f50.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f50);
            return true;
        }
        // Reached on EVAL_PAGE. The instance is not used again after this, so the next call builds
        // a fresh tag.
        _jspx_th_fmt_005fmessage_005f50.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f50);
        return false;
    }

    /**
     * Same sequence as _jspx_meth_fmt_005fmessage_005f50 with key AddReport.Filter.EditLink. True
     * again means the rest of the page must be skipped.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f51(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f51 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f51);
        _jspx_th_fmt_005fmessage_005f51.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f51.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f51.setKey("AddReport.Filter.EditLink");
        _jspx_th_fmt_005fmessage_005f51.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f51.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f51);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f51.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f51);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f50. Each call creates its own MessageTag, so
     * repeated keys share no tag state and each call prints the text again.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f52(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f52 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f52);
        _jspx_th_fmt_005fmessage_005f52.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f52.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f52.setKey("EditFirewall.Property");
        _jspx_th_fmt_005fmessage_005f52.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f52.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f52);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f52.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f52);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f51, using its own tag instance and the same
     * skip-page result.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f53(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f53 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f53);
        _jspx_th_fmt_005fmessage_005f53.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f53.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f53.setKey("AddReport.Filter.EditLink");
        _jspx_th_fmt_005fmessage_005f53.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f53.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f53);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f53.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f53);
        return false;
    }

    /**
     * Third cell text with key EditFirewall.Property. It follows the same create, configure, end,
     * release and preDestroy order as the other helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f54(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f54 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f54);
        _jspx_th_fmt_005fmessage_005f54.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f54.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f54.setKey("EditFirewall.Property");
        _jspx_th_fmt_005fmessage_005f54.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f54.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f54);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f54.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f54);
        return false;
    }

    /**
     * Renders key Home.Dash.Traffic.DeleteTitle. True means doEndTag returned SKIP_PAGE and the
     * caller must stop writing the page.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f55(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f55 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f55);
        _jspx_th_fmt_005fmessage_005f55.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f55.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f55.setKey("Home.Dash.Traffic.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f55.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f55.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f55);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f55.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f55);
        return false;
    }

    /**
     * Renders key WebPage.Demo.DeleteResourceMess under the same parent cell. Its return value has
     * the same meaning as in the other helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f56(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f56 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f56);
        _jspx_th_fmt_005fmessage_005f56.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f56.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f56.setKey("WebPage.Demo.DeleteResourceMess");
        _jspx_th_fmt_005fmessage_005f56.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f56.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f56);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f56.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f56);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f55, using a separate tag instance that is
     * released before this method returns.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f57(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f57 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f57);
        _jspx_th_fmt_005fmessage_005f57.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f57.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f57.setKey("Home.Dash.Traffic.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f57.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f57.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f57);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f57.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f57);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f51. Only the SKIP_PAGE result returns true.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f58(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f58 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
        _jspx_th_fmt_005fmessage_005f58.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f58.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f58.setKey("AddReport.Filter.EditLink");
        _jspx_th_fmt_005fmessage_005f58.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f58.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f58.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f50. The tag is built, used and destroyed within
     * this call.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f59(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f59 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        _jspx_th_fmt_005fmessage_005f59.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f59.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f59.setKey("EditFirewall.Property");
        _jspx_th_fmt_005fmessage_005f59.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f59.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f55. The parent must again be a classic Tag for
     * the cast to succeed.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f60(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f60 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        _jspx_th_fmt_005fmessage_005f60.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f60.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f60.setKey("Home.Dash.Traffic.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f60.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f60.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        return false;
    }

    /**
     * Renders key SysLogViewer.Title. A missing bundle entry shows the key between ??? marks
     * rather than raising an error.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f61(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f61 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        _jspx_th_fmt_005fmessage_005f61.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f61.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f61.setKey("SysLogViewer.Title");
        _jspx_th_fmt_005fmessage_005f61.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f61.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f61, with its own tag instance and the same return
     * rule.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f62(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f62 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        _jspx_th_fmt_005fmessage_005f62.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f62.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f62.setKey("SysLogViewer.Title");
        _jspx_th_fmt_005fmessage_005f62.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f62.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f62.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f61. True still means the caller must skip the
     * remainder of the page.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f63(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f63 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        _jspx_th_fmt_005fmessage_005f63.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f63.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f63.setKey("SysLogViewer.Title");
        _jspx_th_fmt_005fmessage_005f63.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f63.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f63.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        return false;
    }
}

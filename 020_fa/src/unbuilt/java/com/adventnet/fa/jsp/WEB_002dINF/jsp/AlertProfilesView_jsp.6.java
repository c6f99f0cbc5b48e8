package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
* Generated JSP page class for the alert profiles view.
* These helper methods emit output and message tags inside table rows and cells.
*/
public final class AlertProfilesView_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Lifecycle processor shared by every helper below. Each new tag passes through its
     * postConstruct when created and its preDestroy after release.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the current alert_id value under the rows tag. Returns true only when the tag's
     * doEndTag answers SKIP_PAGE, and the caller is then expected to stop writing the rest of the
     * page. False means rendering goes on. Every helper in this class keeps this same contract.
     */
    private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f5 = new OutTag();
        // Annotation processing runs before the page context and parent are set, so anything it
        // injects is in place before the tag starts.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
        _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
        // The parent must be a classic Tag. A JspTag of any other kind fails this cast with a
        // ClassCastException.
        _jspx_th_c_005fout_005f5.setParent((Tag) _jspx_th_table_005frows_005f2);
        // The expression text is stored as given and resolved against the page scopes when the tag
        // runs. By default c:out escapes XML characters, so an id that holds markup is written as
        // plain text.
        _jspx_th_c_005fout_005f5.setValue("${alert_id}");
        // The start result is not used because this tag has no body.
        _jspx_th_c_005fout_005f5.doStartTag();
        // SKIP_PAGE is checked only after the tag has written its output, so the value still
        // appears even when the rest of the page is skipped.
        if (_jspx_th_c_005fout_005f5.doEndTag() == Tag.SKIP_PAGE) {
            // Clean-up runs on this early path too, in the same order as the normal path: release
            // first, then preDestroy, so the tag is reset before its destroy hooks run.
            _jspx_th_c_005fout_005f5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
            return true;
        }
        _jspx_th_c_005fout_005f5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
        return false;
    }

    /**
     * Writes the type value under the rows tag, with the same SKIP_PAGE contract. Each call builds
     * a fresh tag, so writing the same value more than once never shares tag state.
     */
    private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f6 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
        _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f6.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_c_005fout_005f6.setValue("${type}");
        _jspx_th_c_005fout_005f6.doStartTag();
        if (_jspx_th_c_005fout_005f6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f6.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
            return true;
        }
        _jspx_th_c_005fout_005f6.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
        return false;
    }

    /**
     * Writes the localized text for the key AlertList.DisableTitle under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f30 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        _jspx_th_fmt_005fmessage_005f30.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f30.setParent((Tag) _jspx_th_table_005frows_005f2);
        // The key is looked up in the resource bundle of the active localization context. A
        // missing key does not throw; it is written as the key wrapped in ??? markers.
        _jspx_th_fmt_005fmessage_005f30.setKey("AlertList.DisableTitle");
        _jspx_th_fmt_005fmessage_005f30.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f30.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f30.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        return false;
    }

    /**
     * Writes the aname value under the rows tag.
     */
    private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f7 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f7.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_c_005fout_005f7.setValue("${aname}");
        _jspx_th_c_005fout_005f7.doStartTag();
        if (_jspx_th_c_005fout_005f7.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f7.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
            return true;
        }
        _jspx_th_c_005fout_005f7.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        return false;
    }

    /**
     * Writes alert_id again. This is a separate instance of the same output under the same rows
     * tag.
     */
    private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f8 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_c_005fout_005f8.setValue("${alert_id}");
        _jspx_th_c_005fout_005f8.doStartTag();
        if (_jspx_th_c_005fout_005f8.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f8.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
            return true;
        }
        _jspx_th_c_005fout_005f8.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        return false;
    }

    /**
     * Writes type again under the same rows tag.
     */
    private boolean _jspx_meth_c_005fout_005f9(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f9 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f9.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_c_005fout_005f9.setValue("${type}");
        _jspx_th_c_005fout_005f9.doStartTag();
        if (_jspx_th_c_005fout_005f9.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f9.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
            return true;
        }
        _jspx_th_c_005fout_005f9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        return false;
    }

    /**
     * Writes the localized AlertList.EnableTitle text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f31 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        _jspx_th_fmt_005fmessage_005f31.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f31.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_005fmessage_005f31.setKey("AlertList.EnableTitle");
        _jspx_th_fmt_005fmessage_005f31.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f31.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f31.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        return false;
    }

    /**
     * Writes aname again under the rows tag.
     */
    private boolean _jspx_meth_c_005fout_005f10(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f10 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
        _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f10.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_c_005fout_005f10.setValue("${aname}");
        _jspx_th_c_005fout_005f10.doStartTag();
        if (_jspx_th_c_005fout_005f10.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f10.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
            return true;
        }
        _jspx_th_c_005fout_005f10.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
        return false;
    }

    /**
     * Writes the localized AlertList.DeleteTitle text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f32 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        _jspx_th_fmt_005fmessage_005f32.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f32.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_005fmessage_005f32.setKey("AlertList.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f32.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f32.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f32.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        return false;
    }

    /**
     * Writes the localized AlertList.EnaDisTitle text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f33(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f33 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f33);
        _jspx_th_fmt_005fmessage_005f33.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f33.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_005fmessage_005f33.setKey("AlertList.EnaDisTitle");
        _jspx_th_fmt_005fmessage_005f33.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f33.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f33);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f33.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f33);
        return false;
    }

    /**
     * Writes alert_id inside a table cell instead of directly under the rows tag. The cell passed
     * in becomes the parent.
     */
    private boolean _jspx_meth_c_005fout_005f11(JspTag _jspx_th_table_005fcell_005f15, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f11 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
        // The parent here is the cell tag, so a lookup of ancestor tags finds the cell first.
        _jspx_th_c_005fout_005f11.setParent((Tag) _jspx_th_table_005fcell_005f15);
        _jspx_th_c_005fout_005f11.setValue("${alert_id}");
        _jspx_th_c_005fout_005f11.doStartTag();
        if (_jspx_th_c_005fout_005f11.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f11.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
            return true;
        }
        _jspx_th_c_005fout_005f11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        return false;
    }

    /**
     * Writes type inside the same cell.
     */
    private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_table_005fcell_005f15, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f12 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f12.setParent((Tag) _jspx_th_table_005fcell_005f15);
        _jspx_th_c_005fout_005f12.setValue("${type}");
        _jspx_th_c_005fout_005f12.doStartTag();
        if (_jspx_th_c_005fout_005f12.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f12.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
            return true;
        }
        _jspx_th_c_005fout_005f12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        return false;
    }

    /**
     * Writes the localized AlertList.ClearAlert text inside the cell.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f34(JspTag _jspx_th_table_005fcell_005f15, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f34 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f34);
        _jspx_th_fmt_005fmessage_005f34.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f34.setParent((Tag) _jspx_th_table_005fcell_005f15);
        _jspx_th_fmt_005fmessage_005f34.setKey("AlertList.ClearAlert");
        _jspx_th_fmt_005fmessage_005f34.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f34.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f34);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f34.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f34);
        return false;
    }

    /**
     * Writes the localized AlertList.AlertType1 text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f35(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f35 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f35);
        _jspx_th_fmt_005fmessage_005f35.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f35.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_005fmessage_005f35.setKey("AlertList.AlertType1");
        _jspx_th_fmt_005fmessage_005f35.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f35.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f35);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f35.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f35);
        return false;
    }

    /**
     * Writes the localized AlertList.AlertType3 text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f36(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f36 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f36);
        _jspx_th_fmt_005fmessage_005f36.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f36.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_005fmessage_005f36.setKey("AlertList.AlertType3");
        _jspx_th_fmt_005fmessage_005f36.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f36.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f36);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f36.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f36);
        return false;
    }
}

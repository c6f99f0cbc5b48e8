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
 * Renders alert profile list labels and values through JSTL tags. Each helper creates one tag
 * instance, uses it for a single call and discards it, so no tag state carries over between calls
 * or requests.
 */
public final class AlertProfilesView_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Every tag helper passes this to postConstruct and preDestroy, so all tags share one
     * lifecycle handler per page instance.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the localized text for key AlertList.AlertType2 inside the rows tag. Returns true
     * only when the tag asks to skip the rest of the page; the caller must then stop rendering.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f37(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_37 = new MessageTag();
        // Runs before any setter, so the instance's lifecycle setup is finished before the page
        // context or attributes reach it.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        _jspx_th_fmt_message_37.setPageContext(_jspx_page_context);
        // The parent must be a classic Tag, because setParent takes a Tag. Passing a JspTag that
        // is not a Tag fails here with a ClassCastException. Nested tags use this link to find
        // enclosing tags.
        _jspx_th_fmt_message_37.setParent((Tag) _jspx_th_table_005frows_005f2);
        // The bundle comes from the page's localization context. JSTL writes a missing key as
        // ???key??? rather than throwing.
        _jspx_th_fmt_message_37.setKey("AlertList.AlertType2");
        // The start result is not checked. This tag has no body here, so nothing is evaluated
        // between start and end.
        _jspx_th_fmt_message_37.doStartTag();
        // SKIP_PAGE is the only end result treated differently. Every other value lets the page
        // continue.
        if (_jspx_th_fmt_message_37.doEndTag() == Tag.SKIP_PAGE) {
            // Both exits run release and then preDestroy in the same order. Any new exit path
            // needs the same pair, or the tag is never torn down.
            _jspx_th_fmt_message_37.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
            return true;
        }
        _jspx_th_fmt_message_37.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        return false;
    }

    /**
     * Same steps as the AlertType2 helper, using AlertList.AlertType1. Each helper renders one
     * place on the page, so the same key can appear in several helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f38(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_38 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_38.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_38.setKey("AlertList.AlertType1");
        _jspx_th_fmt_message_38.doStartTag();
        if (_jspx_th_fmt_message_38.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_38.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
            return true;
        }
        _jspx_th_fmt_message_38.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType3.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f39(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_39 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        _jspx_th_fmt_message_39.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_39.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_39.setKey("AlertList.AlertType3");
        _jspx_th_fmt_message_39.doStartTag();
        if (_jspx_th_fmt_message_39.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_39.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
            return true;
        }
        _jspx_th_fmt_message_39.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType1. Rendering the key again here prints the same
     * localized text in another row position.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f40(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_40 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        _jspx_th_fmt_message_40.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_40.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_40.setKey("AlertList.AlertType1");
        _jspx_th_fmt_message_40.doStartTag();
        if (_jspx_th_fmt_message_40.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_40.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
            return true;
        }
        _jspx_th_fmt_message_40.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType2.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f41(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_41 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        _jspx_th_fmt_message_41.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_41.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_41.setKey("AlertList.AlertType2");
        _jspx_th_fmt_message_41.doStartTag();
        if (_jspx_th_fmt_message_41.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_41.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
            return true;
        }
        _jspx_th_fmt_message_41.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType3.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f42(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_42 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        _jspx_th_fmt_message_42.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_42.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_42.setKey("AlertList.AlertType3");
        _jspx_th_fmt_message_42.doStartTag();
        if (_jspx_th_fmt_message_42.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_42.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
            return true;
        }
        _jspx_th_fmt_message_42.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType2.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f43(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_43 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        _jspx_th_fmt_message_43.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_43.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_43.setKey("AlertList.AlertType2");
        _jspx_th_fmt_message_43.doStartTag();
        if (_jspx_th_fmt_message_43.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_43.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
            return true;
        }
        _jspx_th_fmt_message_43.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType1.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_44 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
        _jspx_th_fmt_message_44.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_44.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_44.setKey("AlertList.AlertType1");
        _jspx_th_fmt_message_44.doStartTag();
        if (_jspx_th_fmt_message_44.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_44.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
            return true;
        }
        _jspx_th_fmt_message_44.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType3.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_45 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
        _jspx_th_fmt_message_45.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_45.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_45.setKey("AlertList.AlertType3");
        _jspx_th_fmt_message_45.doStartTag();
        if (_jspx_th_fmt_message_45.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_45.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
            return true;
        }
        _jspx_th_fmt_message_45.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType2.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_46 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
        _jspx_th_fmt_message_46.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_46.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_46.setKey("AlertList.AlertType2");
        _jspx_th_fmt_message_46.doStartTag();
        if (_jspx_th_fmt_message_46.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_46.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
            return true;
        }
        _jspx_th_fmt_message_46.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
        return false;
    }

    /**
     * Writes the scoped mailid value inside a table cell, with the cell as parent tag. JSTL c:out
     * escapes XML characters by default, so a value containing markup is shown as text. A null
     * value with no default writes nothing.
     */
    private boolean _jspx_meth_c_005fout_005f13(JspTag _jspx_th_table_005fcell_005f16, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_13 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_13);
        _jspx_th_c_out_13.setPageContext(_jspx_page_context);
        _jspx_th_c_out_13.setParent((Tag) _jspx_th_table_005fcell_005f16);
        // The expression string is evaluated when the tag starts, not here. Changing the attribute
        // name in scope changes what is looked up.
        _jspx_th_c_out_13.setValue("${mailid}");
        _jspx_th_c_out_13.doStartTag();
        if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_out_13.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_13);
            return true;
        }
        _jspx_th_c_out_13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_13);
        return false;
    }

    /**
     * Writes the scoped alert_id value. The parent is the rows tag, not a cell. The same escaping
     * and null handling apply as for mailid.
     */
    private boolean _jspx_meth_c_005fout_005f14(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_14 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_14);
        _jspx_th_c_out_14.setPageContext(_jspx_page_context);
        _jspx_th_c_out_14.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_c_out_14.setValue("${alert_id}");
        _jspx_th_c_out_14.doStartTag();
        if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_out_14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
            return true;
        }
        _jspx_th_c_out_14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
        return false;
    }

    /**
     * Writes the PDF.Alert.Title text inside the rows tag. The lifecycle and skip-page rule are
     * the same as for the other message helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f47(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_47 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
        _jspx_th_fmt_message_47.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_47.setParent((Tag) _jspx_th_table_005frows_005f2);
        _jspx_th_fmt_message_47.setKey("PDF.Alert.Title");
        _jspx_th_fmt_message_47.doStartTag();
        if (_jspx_th_fmt_message_47.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_47.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
            return true;
        }
        _jspx_th_fmt_message_47.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
        return false;
    }

    /**
     * Top-level message with no enclosing tag. The null parent means ancestor lookups from this
     * tag find nothing. Writes AlertList.NoAlert.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f48(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_48 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_48);
        _jspx_th_fmt_message_48.setPageContext(_jspx_page_context);
        // Null is the correct parent at page level. Giving it a parent tag would change which
        // enclosing tags it can see.
        _jspx_th_fmt_message_48.setParent(null);
        _jspx_th_fmt_message_48.setKey("AlertList.NoAlert");
        _jspx_th_fmt_message_48.doStartTag();
        if (_jspx_th_fmt_message_48.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_48.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_48);
            return true;
        }
        _jspx_th_fmt_message_48.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_48);
        return false;
    }

    /**
     * Top-level message with no enclosing tag, writing AlertList.ImportCompleted. It returns true
     * only on a page skip, like the nested helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f49(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_49 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_49);
        _jspx_th_fmt_message_49.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_49.setParent(null);
        _jspx_th_fmt_message_49.setKey("AlertList.ImportCompleted");
        _jspx_th_fmt_message_49.doStartTag();
        if (_jspx_th_fmt_message_49.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_49.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_49);
            return true;
        }
        _jspx_th_fmt_message_49.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_49);
        return false;
    }

}

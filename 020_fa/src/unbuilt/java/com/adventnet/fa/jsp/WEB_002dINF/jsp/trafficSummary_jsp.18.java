package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import com.adventnet.la.TableTag;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * Page servlet for the traffic summary view. Each private method below renders one tag as a child
 * of the handler passed in by its caller. It returns true only when that tag's doEndTag answers
 * SKIP_PAGE, which tells the caller to stop writing the rest of the page.
 */
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Passed to AnnotationHelper right after each tag handler is created and again after it is
     * released, so every handler built here gets the same lifecycle callbacks.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the localized text for one message key inside the cache tag. If the key is missing
     * from the bundle, JSTL prints it as ???key??? and does not throw.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f140(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_140 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // The lifecycle callback runs before any setter, so injected state is in place before the
        // handler receives the page context or its attributes.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_140);
        // The tag contract needs this order: page context first, then parent, then attributes. The
        // parent link lets the handler find the tags that enclose it.
        _jspx_th_fmt_message_140.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_140.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_140.setKey("Application.ColHeader2");
        // The return value is ignored because this tag has no body here. Nothing runs between
        // start and end, whether the handler asks for its body or not.
        _jspx_th_fmt_message_140.doStartTag();
        // Both exits release the handler and then call preDestroy, in that order. A fresh handler
        // is built on every call, so attribute values never carry over to a later use.
        if (_jspx_th_fmt_message_140.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_140.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_140);
            return true;
        }
        _jspx_th_fmt_message_140.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_140);
        return false;
    }

    /**
     * This method and the next four follow the same steps as the one above. Only the message key
     * differs, one per traffic column heading.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f141(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_141 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_141);
        _jspx_th_fmt_message_141.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_141.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_141.setKey("Home.Dash.TrafficCol1");
        _jspx_th_fmt_message_141.doStartTag();
        if (_jspx_th_fmt_message_141.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_141.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_141);
            return true;
        }
        _jspx_th_fmt_message_141.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_141);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f142(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_142 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_142);
        _jspx_th_fmt_message_142.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_142.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_142.setKey("Home.Dash.TrafficCol2");
        _jspx_th_fmt_message_142.doStartTag();
        if (_jspx_th_fmt_message_142.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_142.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_142);
            return true;
        }
        _jspx_th_fmt_message_142.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_142);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f143(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_143 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_143);
        _jspx_th_fmt_message_143.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_143.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_143.setKey("Home.Dash.TrafficCol3");
        _jspx_th_fmt_message_143.doStartTag();
        if (_jspx_th_fmt_message_143.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_143.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_143);
            return true;
        }
        _jspx_th_fmt_message_143.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_143);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f144(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_144 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_144);
        _jspx_th_fmt_message_144.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_144.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_144.setKey("Home.Dash.TrafficCol4");
        _jspx_th_fmt_message_144.doStartTag();
        if (_jspx_th_fmt_message_144.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_144.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_144);
            return true;
        }
        _jspx_th_fmt_message_144.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_144);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f145(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_145 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_145);
        _jspx_th_fmt_message_145.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_145.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_145.setKey("Home.Dash.TrafficCol5");
        _jspx_th_fmt_message_145.doStartTag();
        if (_jspx_th_fmt_message_145.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_145.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_145);
            return true;
        }
        _jspx_th_fmt_message_145.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_145);
        return false;
    }

    /**
     * Renders a TableTag inside the cache tag. Its two settings are literal strings, and it uses
     * the same create, configure, start, end, release, preDestroy order as the message methods.
     */
    private boolean _jspx_meth_g_005fdata_005f1(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  g:data
        TableTag _jspx_th_g_data_1 = new TableTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_data_1);
        _jspx_th_g_data_1.setPageContext(_jspx_page_context);
        _jspx_th_g_data_1.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_g_data_1.setRbbname("Display_Name");
        _jspx_th_g_data_1.setAttribute("noDataDevices");
        _jspx_th_g_data_1.doStartTag();
        if (_jspx_th_g_data_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_g_data_1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_1);
            return true;
        }
        _jspx_th_g_data_1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_1);
        return false;
    }

    /**
     * Copies the current value of VALUE into the page variable resourceid. The parent here is the
     * enclosing table cell handler, not the cache tag.
     */
    private boolean _jspx_meth_c_005fset_005f12(JspTag _jspx_th_table_005fcell_005f25, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_12 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_12);
        _jspx_th_c_set_12.setPageContext(_jspx_page_context);
        _jspx_th_c_set_12.setParent((Tag) _jspx_th_table_005fcell_005f25);
        _jspx_th_c_set_12.setVar("resourceid");
        // This EL form of c:set receives the expression as a literal string and evaluates it
        // itself when the tag ends, so VALUE is read at that moment. No scope is set, so the
        // variable goes to page scope. If VALUE resolves to null, the variable is removed instead
        // of being set.
        _jspx_th_c_set_12.setValue("${VALUE}");
        _jspx_th_c_set_12.doStartTag();
        if (_jspx_th_c_set_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_12.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
            return true;
        }
        _jspx_th_c_set_12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
        return false;
    }

    /**
     * The next six methods repeat this step for other variable names, each under its own table
     * cell parent. Each copies VALUE as it stands when that cell's c:set ends, so the variables
     * hold different values only if VALUE changes between cells.
     */
    private boolean _jspx_meth_c_005fset_005f13(JspTag _jspx_th_table_005fcell_005f26, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_13 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_13);
        _jspx_th_c_set_13.setPageContext(_jspx_page_context);
        _jspx_th_c_set_13.setParent((Tag) _jspx_th_table_005fcell_005f26);
        _jspx_th_c_set_13.setVar("resourcename");
        _jspx_th_c_set_13.setValue("${VALUE}");
        _jspx_th_c_set_13.doStartTag();
        if (_jspx_th_c_set_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_13.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
            return true;
        }
        _jspx_th_c_set_13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f14(JspTag _jspx_th_table_005fcell_005f27, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_14 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_14);
        _jspx_th_c_set_14.setPageContext(_jspx_page_context);
        _jspx_th_c_set_14.setParent((Tag) _jspx_th_table_005fcell_005f27);
        _jspx_th_c_set_14.setVar("resourceIP");
        _jspx_th_c_set_14.setValue("${VALUE}");
        _jspx_th_c_set_14.doStartTag();
        if (_jspx_th_c_set_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
            return true;
        }
        _jspx_th_c_set_14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f15(JspTag _jspx_th_table_005fcell_005f28, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_15 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_15);
        _jspx_th_c_set_15.setPageContext(_jspx_page_context);
        _jspx_th_c_set_15.setParent((Tag) _jspx_th_table_005fcell_005f28);
        _jspx_th_c_set_15.setVar("displayname");
        _jspx_th_c_set_15.setValue("${VALUE}");
        _jspx_th_c_set_15.doStartTag();
        if (_jspx_th_c_set_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_15.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
            return true;
        }
        _jspx_th_c_set_15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f16(JspTag _jspx_th_table_005fcell_005f29, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_16 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_16);
        _jspx_th_c_set_16.setPageContext(_jspx_page_context);
        _jspx_th_c_set_16.setParent((Tag) _jspx_th_table_005fcell_005f29);
        _jspx_th_c_set_16.setVar("resourcetype");
        _jspx_th_c_set_16.setValue("${VALUE}");
        _jspx_th_c_set_16.doStartTag();
        if (_jspx_th_c_set_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_16.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
            return true;
        }
        _jspx_th_c_set_16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f17(JspTag _jspx_th_table_005fcell_005f30, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_17 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_17);
        _jspx_th_c_set_17.setPageContext(_jspx_page_context);
        _jspx_th_c_set_17.setParent((Tag) _jspx_th_table_005fcell_005f30);
        _jspx_th_c_set_17.setVar("ventortype");
        _jspx_th_c_set_17.setValue("${VALUE}");
        _jspx_th_c_set_17.doStartTag();
        if (_jspx_th_c_set_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_17.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
            return true;
        }
        _jspx_th_c_set_17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f18(JspTag _jspx_th_table_005fcell_005f31, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_18 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_18);
        _jspx_th_c_set_18.setPageContext(_jspx_page_context);
        _jspx_th_c_set_18.setParent((Tag) _jspx_th_table_005fcell_005f31);
        _jspx_th_c_set_18.setVar("logformat");
        _jspx_th_c_set_18.setValue("${VALUE}");
        _jspx_th_c_set_18.doStartTag();
        if (_jspx_th_c_set_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_18.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
            return true;
        }
        _jspx_th_c_set_18.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f19(JspTag _jspx_th_table_005fcell_005f32, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_19 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_19);
        _jspx_th_c_set_19.setPageContext(_jspx_page_context);
        _jspx_th_c_set_19.setParent((Tag) _jspx_th_table_005fcell_005f32);
        _jspx_th_c_set_19.setVar("downLinkSpeed12");
        _jspx_th_c_set_19.setValue("${VALUE}");
        _jspx_th_c_set_19.doStartTag();
        if (_jspx_th_c_set_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_19.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
            return true;
        }
        _jspx_th_c_set_19.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
        return false;
    }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Helper methods of the status page that build and run its message, table
 * data, output and set tags, releasing each tag once it has ended.
 * The class-level annotation processor field is used for the tag lifecycle calls.
 */
public final class status_jsp extends HttpJspBase implements JspSourceDependent {
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Renders the License.Upgrade message as a top-level tag. Returns true only when doEndTag asks
     * to skip the rest of the page, and the caller must then stop writing output. False means
     * rendering goes on.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f25(javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Lifecycle callbacks run on the new instance before it gets the page context or any
        // attribute, so injected state is in place before the tag is configured.
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
        _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
        // A null parent makes this a top-level tag, so no enclosing bundle tag is found and the
        // key is resolved against the page's configured localization context.
        _jspx_th_fmt_005fmessage_005f25.setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_fmt_005fmessage_005f25.setKey("License.Upgrade");
        // The tag has no body here, so only the result of doEndTag decides the control flow below.
        int _jspx_eval_fmt_005fmessage_005f25 = _jspx_th_fmt_005fmessage_005f25.doStartTag();
        // Both exits call release and then preDestroy, so the instance is torn down whether or not
        // the page is skipped. An edit to one exit must be matched in the other.
        if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f25.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f25.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
        return false;
    }

    /**
     * Same pattern for the DeviceDetails.Table2Head message. True again means the rest of the page
     * is to be skipped.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f26(javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
        _jspx_th_fmt_005fmessage_005f26.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f26.setParent((javax.servlet.jsp.tagext.Tag) null);
        // A key missing from the bundle does not throw. JSTL writes it in the ???key??? form
        // instead, so a typo here shows up on the page and not in the logs.
        _jspx_th_fmt_005fmessage_005f26.setKey("DeviceDetails.Table2Head");
        int _jspx_eval_fmt_005fmessage_005f26 = _jspx_th_fmt_005fmessage_005f26.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f26.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f26.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
        return false;
    }

    /**
     * Runs the g:data tag with no parent and no body. It returns true only when its doEndTag
     * returns SKIP_PAGE.
     */
    private boolean _jspx_meth_g_005fdata_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  g:data
        com.adventnet.la.TableTag _jspx_th_g_005fdata_005f1 = new com.adventnet.la.TableTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
        _jspx_th_g_005fdata_005f1.setPageContext(_jspx_page_context);
        _jspx_th_g_005fdata_005f1.setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_g_005fdata_005f1.setRbbname("UnParsed_Resource_Status");
        _jspx_th_g_005fdata_005f1.setAttribute("TABLE_DATA_UnParsed_Resource_Status");
        // Every attribute of this tag is passed as literal text. Here it is the string "true", not
        // a boolean.
        _jspx_th_g_005fdata_005f1.setUseparams("true");
        int _jspx_eval_g_005fdata_005f1 = _jspx_th_g_005fdata_005f1.doStartTag();
        if (_jspx_th_g_005fdata_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_g_005fdata_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
            return true;
        }
        _jspx_th_g_005fdata_005f1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
        return false;
    }

    /**
     * Header message for the first column, nested under the table tag passed in. The parameter is
     * typed JspTag but is cast to the classic Tag interface below. An argument that is not a Tag
     * throws ClassCastException before the message tag starts.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
        _jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
        // Giving the table tag as parent lets ancestor lookups from the message walk up through
        // it.
        _jspx_th_fmt_005fmessage_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f27.setKey("DeviceDetails.Table2Col1");
        int _jspx_eval_fmt_005fmessage_005f27 = _jspx_th_fmt_005fmessage_005f27.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f27.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f27.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
        return false;
    }

    /**
     * Second column header, built like the first under the same table tag parent.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f28(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
        _jspx_th_fmt_005fmessage_005f28.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f28.setKey("DeviceDetails.Table2Col2");
        int _jspx_eval_fmt_005fmessage_005f28 = _jspx_th_fmt_005fmessage_005f28.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f28.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f28.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
        return false;
    }

    /**
     * Third column header under the same table tag parent.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f29(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
        _jspx_th_fmt_005fmessage_005f29.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f29.setKey("DeviceDetails.Table2Col3");
        int _jspx_eval_fmt_005fmessage_005f29 = _jspx_th_fmt_005fmessage_005f29.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f29.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f29.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
        return false;
    }

    /**
     * Fourth column header under the same table tag parent.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f30(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        _jspx_th_fmt_005fmessage_005f30.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f30.setKey("DeviceDetails.Table2Col4");
        int _jspx_eval_fmt_005fmessage_005f30 = _jspx_th_fmt_005fmessage_005f30.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f30.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f30.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        return false;
    }

    /**
     * Fifth column header under the same table tag parent.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f31(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        _jspx_th_fmt_005fmessage_005f31.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f31.setKey("DeviceDetails.Table2Col5");
        int _jspx_eval_fmt_005fmessage_005f31 = _jspx_th_fmt_005fmessage_005f31.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f31.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f31.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        return false;
    }

    /**
     * Sixth column header. Together with the five methods above it, this covers the keys
     * DeviceDetails.Table2Col1 through DeviceDetails.Table2Col6, one key per method.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f32(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        _jspx_th_fmt_005fmessage_005f32.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f32.setKey("DeviceDetails.Table2Col6");
        int _jspx_eval_fmt_005fmessage_005f32 = _jspx_th_fmt_005fmessage_005f32.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f32.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f32.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        return false;
    }

    /**
     * Copies the current VALUE into the variable rName inside cell 13. No scope is given, so JSTL
     * uses page scope, and each run overwrites the previous value. The expression is evaluated
     * when the tag ends. If it yields null, JSTL removes rName instead of storing null.
     */
    private boolean _jspx_meth_c_005fset_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
        _jspx_th_c_005fset_005f10.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f13);
        _jspx_th_c_005fset_005f10.setVar("rName");
        // The value is an EL expression string that the tag evaluates itself, not a literal.
        // Replacing the ${...} text with a plain word would store that word.
        _jspx_th_c_005fset_005f10.setValue("${VALUE}");
        int _jspx_eval_c_005fset_005f10 = _jspx_th_c_005fset_005f10.doStartTag();
        if (_jspx_th_c_005fset_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f10.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
            return true;
        }
        _jspx_th_c_005fset_005f10.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
        return false;
    }

    /**
     * Writes rName inside cell 13. This only shows the current VALUE if the c:set for rName ran
     * earlier in the same page. If rName is absent, c:out writes an empty string and does not
     * fail.
     */
    private boolean _jspx_meth_c_005fout_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f13);
        // c:out escapes XML characters by default. For example, a value of a<b is written as
        // a&lt;b, so the text cannot inject markup into the cell.
        _jspx_th_c_005fout_005f7.setValue("${rName}");
        int _jspx_eval_c_005fout_005f7 = _jspx_th_c_005fout_005f7.doStartTag();
        if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f7.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
            return true;
        }
        _jspx_th_c_005fout_005f7.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        return false;
    }

    /**
     * Writes VALUE directly into cell 14, XML-escaped like the other output tags. A null VALUE
     * produces empty output.
     */
    private boolean _jspx_meth_c_005fout_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f14, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f14);
        _jspx_th_c_005fout_005f8.setValue("${VALUE}");
        int _jspx_eval_c_005fout_005f8 = _jspx_th_c_005fout_005f8.doStartTag();
        if (_jspx_th_c_005fout_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f8.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
            return true;
        }
        _jspx_th_c_005fout_005f8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        return false;
    }

    /**
     * Same output as the cell 14 method, but parented to cell 15. The two cells show the same
     * expression, each evaluated when its own tag runs.
     */
    private boolean _jspx_meth_c_005fout_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f15, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f15);
        _jspx_th_c_005fout_005f9.setValue("${VALUE}");
        int _jspx_eval_c_005fout_005f9 = _jspx_th_c_005fout_005f9.doStartTag();
        if (_jspx_th_c_005fout_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f9.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
            return true;
        }
        _jspx_th_c_005fout_005f9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        return false;
    }

    /**
     * Stores VALUE as sampleRecord in cell 16, in page scope. Each run replaces the previous
     * value, and a null VALUE removes the variable. Anything later on the page that reads
     * sampleRecord sees only the most recent cell's value.
     */
    private boolean _jspx_meth_c_005fset_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f16, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
        _jspx_th_c_005fset_005f11.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f16);
        _jspx_th_c_005fset_005f11.setVar("sampleRecord");
        // As with rName, this is an EL expression evaluated by the tag at end time. The variable
        // is set only if this method is actually called.
        _jspx_th_c_005fset_005f11.setValue("${VALUE}");
        int _jspx_eval_c_005fset_005f11 = _jspx_th_c_005fset_005f11.doStartTag();
        if (_jspx_th_c_005fset_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f11.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
            return true;
        }
        _jspx_th_c_005fset_005f11.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
        return false;
    }

}

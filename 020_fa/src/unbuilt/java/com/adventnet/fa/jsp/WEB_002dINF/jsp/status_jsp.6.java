package com.adventnet.fa.jsp.WEB_002dINF.jsp;

/**
       detailed device status page
*/

public final class status_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {
    /**
     * Every tag handler this page creates gets its postConstruct and preDestroy callbacks through
     * this processor.
     */
    private org.apache.AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the localized text for key DeviceDetails.Unknown inside the given cell tag. It
     * returns true only when the tag asks to skip the rest of the page, and false in the normal
     * case.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f33(javax.servlet.jsp.tagext.JspTag _jspx_th_la_cell_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // postConstruct runs before any setter or lifecycle call, so any annotated initialisation
        // is finished before the tag sees its page context. Moving it after doStartTag would run
        // that setup on a tag already in use.
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        // The enclosing tag must implement Tag or this cast throws ClassCastException. The parent
        // chain is how fmt:message finds an enclosing bundle, so passing a different parent can
        // change which bundle supplies the text.
        _jspx_th_fmt_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_cell_0);
        // The key is looked up in the resource bundle of the active localization context. A key
        // missing from the bundle is written as ???DeviceDetails.Unknown??? rather than raising an
        // error.
        _jspx_th_fmt_message_0.setKey("DeviceDetails.Unknown");
        // The return value of doStartTag is ignored, so no body is ever evaluated. That is fine
        // only because none of these tags is given body content.
        _jspx_th_fmt_message_0.doStartTag();
        // SKIP_PAGE from doEndTag means the rest of the page must not be rendered. Returning true
        // here tells the caller to stop writing output at once, and every method in this class
        // follows the same rule.
        if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            // The handler is released and given its preDestroy callback on both exit paths. Each
            // call builds its own handler and never reuses it, so nothing must be left attached to
            // the page context after return.
            _jspx_th_fmt_message_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
            return true;
        }
        _jspx_th_fmt_message_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f34(javax.servlet.jsp.tagext.JspTag _jspx_th_la_cell_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_cell_0);
        _jspx_th_fmt_message_1.setKey("DeviceDetails.ViewLink");
        _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
            return true;
        }
        _jspx_th_fmt_message_1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f35(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_0);
        _jspx_th_fmt_message_2.setKey("DeviceDetails.Notify");
        _jspx_th_fmt_message_2.doStartTag();
        if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_2.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
            return true;
        }
        _jspx_th_fmt_message_2.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f36(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_1, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_1);
        // Both this method and the next render the same DelDevice text. Changing the key in one
        // does not change the other.
        _jspx_th_fmt_message_3.setKey("DeviceDetails.DelDevice");
        _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_3.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
            return true;
        }
        _jspx_th_fmt_message_3.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f37(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_2);
        _jspx_th_fmt_message_4.setKey("DeviceDetails.DelDevice");
        _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_4.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
            return true;
        }
        _jspx_th_fmt_message_4.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_3, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_0);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_3);
        // The value is an EL expression, not literal text. It is resolved against the page,
        // request, session and application scopes when doStartTag runs. If sampleRecord is not
        // found, c:out writes an empty string, and by default it escapes XML characters such as <
        // and &.
        _jspx_th_c_out_0.setValue("${sampleRecord}");
        _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_out_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
            return true;
        }
        _jspx_th_c_out_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f38(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        // A null parent marks this as a top-level tag with no enclosing bundle tag. The text
        // therefore comes from the page's default localization context.
        _jspx_th_fmt_message_5.setParent(null);
        _jspx_th_fmt_message_5.setKey("DeviceDetails.NoData");
        _jspx_th_fmt_message_5.doStartTag();
        if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_5.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
            return true;
        }
        _jspx_th_fmt_message_5.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f39(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent(null);
        _jspx_th_fmt_message_6.setKey("DeviceDetails.Table3Head");
        _jspx_th_fmt_message_6.doStartTag();
        if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_6.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
            return true;
        }
        _jspx_th_fmt_message_6.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        return false;
    }

    private boolean _jspx_meth_g_005fdata_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  g:data
        com.adventnet.la.TableTag _jspx_th_la_data_0 = new com.adventnet.la.TableTag();
        // Same lifecycle as the message tags. The top-level TableTag gets a null parent and is
        // released after one use.
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_la_data_0);
        _jspx_th_la_data_0.setPageContext(_jspx_page_context);
        _jspx_th_la_data_0.setParent(null);
        // The Rbbname, attribute name and Useparams flag are passed to TableTag as literal
        // strings. Useparams is the string "true", not a boolean.
        _jspx_th_la_data_0.setRbbname("ScheduleStatus");
        _jspx_th_la_data_0.setAttribute("TABLE_DATA_ScheduleStatus");
        _jspx_th_la_data_0.setUseparams("true");
        _jspx_th_la_data_0.doStartTag();
        if (_jspx_th_la_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_la_data_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_data_0);
            return true;
        }
        _jspx_th_la_data_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_data_0);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f40(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        // The Table3Col2 to Table3Col5 headers are each rendered by a separate method under the
        // same table tag. Adding a column means adding a matching key and method.
        _jspx_th_fmt_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        _jspx_th_fmt_message_7.setKey("DeviceDetails.Table3Col2");
        _jspx_th_fmt_message_7.doStartTag();
        if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_7.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
            return true;
        }
        _jspx_th_fmt_message_7.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f41(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        _jspx_th_fmt_message_8.setKey("DeviceDetails.Table3Col3");
        _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_8.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
            return true;
        }
        _jspx_th_fmt_message_8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f42(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        _jspx_th_fmt_message_9.setKey("DeviceDetails.Table3Col4");
        _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_9.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
            return true;
        }
        _jspx_th_fmt_message_9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f43(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
        _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        _jspx_th_fmt_message_10.setKey("DeviceDetails.Table3Col5");
        _jspx_th_fmt_message_10.doStartTag();
        if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_10.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
            return true;
        }
        _jspx_th_fmt_message_10.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_la_cell_1, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_cell_1);
        // VALUE is looked up through the scopes at render time, like sampleRecord above, so
        // whatever sets it must do so before this tag runs. The output is XML-escaped by default.
        _jspx_th_c_out_1.setValue("${VALUE}");
        _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_out_1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
            return true;
        }
        _jspx_th_c_out_1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
        return false;
    }

}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

// Generated JSP servlet class. Its private helpers create and run tag handlers for the
// cells and rows of a status table, and release them afterwards.
public final class status_jsp extends org.apache.jasper.runtime.HttpJspBase
                implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Passed to AnnotationHelper around every tag handler below. postConstruct runs right after a
     * handler is created, and preDestroy runs right after it is released. So no handler runs
     * before its injection, and none is used after its cleanup.
     */
    private org.apache.AnnotationProcessor _jsp_annotationprocessor;


    /**
     * Writes the localized text for key Firewall.License.Status inside the table tag. Returns true
     * only when the tag asks to skip the rest of the page, so the caller must stop rendering on
     * true. Every helper below follows the same steps: create, configure, run, release.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Must come before the setters so any injected resources are ready before the handler is
        // configured.
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        // The page context and parent are set before any attribute and before doStartTag, as the
        // tag lifecycle requires. Without them a handler cannot resolve scopes or find its
        // enclosing tag.
        _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
        // The cast throws a ClassCastException if the enclosing handler is a JspTag that is not a
        // classic Tag.
        _jspx_th_fmt_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
        // An unknown key is not an error: the message tag prints the key wrapped in ??? marks
        // instead.
        _jspx_th_fmt_005fmessage_005f12.setKey("Firewall.License.Status");
        _jspx_th_fmt_005fmessage_005f12.doStartTag();
        // doEndTag is where the message is looked up and written. SKIP_PAGE is passed up as true
        // so the caller abandons the rest of the page.
        if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            // Cleanup also runs on the early return, in the same order: release first, then
            // preDestroy.
            _jspx_th_fmt_005fmessage_005f12.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
            return true;
        }
        // Normal path: the handler is released and destroyed before returning false, so the caller
        // goes on with the next part of the page.
        _jspx_th_fmt_005fmessage_005f12.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        return false;
    }

    /**
     * Stores the value of ${VALUE} as resourceId. With no scope given, c:set uses page scope, so
     * later expressions on the same page see the name until it is overwritten.
     */
    private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
        _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
        _jspx_th_c_005fset_005f0.setVar("resourceId");
        // The expression string is evaluated by the tag at run time, not by Java. If it evaluates
        // to null, c:set removes resourceId from the scope instead of storing null.
        _jspx_th_c_005fset_005f0.setValue("${VALUE}");
        _jspx_th_c_005fset_005f0.doStartTag();
        // Same SKIP_PAGE handling as the message helper: true tells the caller to stop the page.
        if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
            return true;
        }
        _jspx_th_c_005fset_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
        return false;
    }

    /**
     * Stores ${VALUE} as displayName in page scope. It must run before the c:out helper that reads
     * ${displayName}. Otherwise that output is empty or shows a value left over from an earlier
     * cell.
     */
    private boolean _jspx_meth_c_005fset_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
        _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_c_005fset_005f1.setVar("displayName");
        _jspx_th_c_005fset_005f1.setValue("${VALUE}");
        _jspx_th_c_005fset_005f1.doStartTag();
        if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
            return true;
        }
        _jspx_th_c_005fset_005f1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
        return false;
    }

    /**
     * Stores ${VALUE} as resourceName in page scope. A null value removes any earlier
     * resourceName.
     */
    private boolean _jspx_meth_c_005fset_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
        _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f2);
        _jspx_th_c_005fset_005f2.setVar("resourceName");
        _jspx_th_c_005fset_005f2.setValue("${VALUE}");
        _jspx_th_c_005fset_005f2.doStartTag();
        if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f2.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
            return true;
        }
        _jspx_th_c_005fset_005f2.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
        return false;
    }

    /**
     * Stores ${VALUE} as resourceType in page scope. It must run before the c:out helper that
     * reads ${resourceType}.
     */
    private boolean _jspx_meth_c_005fset_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
        _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f3);
        _jspx_th_c_005fset_005f3.setVar("resourceType");
        _jspx_th_c_005fset_005f3.setValue("${VALUE}");
        _jspx_th_c_005fset_005f3.doStartTag();
        if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f3.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
            return true;
        }
        _jspx_th_c_005fset_005f3.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
        return false;
    }

    /**
     * Stores ${VALUE} as lastUpdateTime in page scope, with the same null handling as the other
     * c:set helpers.
     */
    private boolean _jspx_meth_c_005fset_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
        _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f4);
        _jspx_th_c_005fset_005f4.setVar("lastUpdateTime");
        _jspx_th_c_005fset_005f4.setValue("${VALUE}");
        _jspx_th_c_005fset_005f4.doStartTag();
        if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f4.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
            return true;
        }
        _jspx_th_c_005fset_005f4.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
        return false;
    }

    /**
     * Stores ${VALUE} as logFormat in page scope. Each cell's helper reads the same VALUE
     * expression, so the stored value depends on what VALUE resolves to while that cell runs.
     */
    private boolean _jspx_meth_c_005fset_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
        _jspx_th_c_005fset_005f5.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f5);
        _jspx_th_c_005fset_005f5.setVar("logFormat");
        _jspx_th_c_005fset_005f5.setValue("${VALUE}");
        _jspx_th_c_005fset_005f5.doStartTag();
        if (_jspx_th_c_005fset_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f5.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
            return true;
        }
        _jspx_th_c_005fset_005f5.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
        return false;
    }

    /**
     * Stores ${VALUE} as downLinkSpeed in page scope, unconverted: whatever object the expression
     * yields is stored as is.
     */
    private boolean _jspx_meth_c_005fset_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
        _jspx_th_c_005fset_005f6.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f6);
        _jspx_th_c_005fset_005f6.setVar("downLinkSpeed");
        _jspx_th_c_005fset_005f6.setValue("${VALUE}");
        _jspx_th_c_005fset_005f6.doStartTag();
        if (_jspx_th_c_005fset_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f6.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
            return true;
        }
        _jspx_th_c_005fset_005f6.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
        return false;
    }

    /**
     * Stores ${VALUE} as upLinkSpeed in page scope, unconverted, as with downLinkSpeed.
     */
    private boolean _jspx_meth_c_005fset_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
        _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f7);
        _jspx_th_c_005fset_005f7.setVar("upLinkSpeed");
        _jspx_th_c_005fset_005f7.setValue("${VALUE}");
        _jspx_th_c_005fset_005f7.doStartTag();
        if (_jspx_th_c_005fset_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f7.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
            return true;
        }
        _jspx_th_c_005fset_005f7.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
        return false;
    }

    /**
     * Stores ${VALUE} as vendorType in page scope, with the same null handling as the other c:set
     * helpers.
     */
    private boolean _jspx_meth_c_005fset_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
        _jspx_th_c_005fset_005f8.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
        _jspx_th_c_005fset_005f8.setVar("vendorType");
        _jspx_th_c_005fset_005f8.setValue("${VALUE}");
        _jspx_th_c_005fset_005f8.doStartTag();
        if (_jspx_th_c_005fset_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f8.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
            return true;
        }
        _jspx_th_c_005fset_005f8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
        return false;
    }

    /**
     * Stores ${VALUE} as resourceIP in page scope, with the same null handling as the other c:set
     * helpers.
     */
    private boolean _jspx_meth_c_005fset_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f9, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
        _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
        _jspx_th_c_005fset_005f9.setVar("resourceIP");
        _jspx_th_c_005fset_005f9.setValue("${VALUE}");
        _jspx_th_c_005fset_005f9.doStartTag();
        if (_jspx_th_c_005fset_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f9.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
            return true;
        }
        _jspx_th_c_005fset_005f9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
        return false;
    }

    /**
     * Writes ${displayName}, as stored by the displayName c:set helper. c:out escapes XML
     * characters by default, so a value like a<b is written as a&lt;b. A null value prints an
     * empty string, since no default is given.
     */
    private boolean _jspx_meth_c_005fout_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
        _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f10);
        // Reads the page-scoped name, so it shows whatever displayName holds when this cell runs,
        // not when it was set.
        _jspx_th_c_005fout_005f0.setValue("${displayName}");
        _jspx_th_c_005fout_005f0.doStartTag();
        if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
            return true;
        }
        _jspx_th_c_005fout_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
        return false;
    }

    /**
     * Writes ${resourceType} with the same escaping and null handling as the displayName output.
     */
    private boolean _jspx_meth_c_005fout_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f11, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
        _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f11);
        // Depends on the resourceType c:set helper having run earlier on the same page.
        _jspx_th_c_005fout_005f1.setValue("${resourceType}");
        _jspx_th_c_005fout_005f1.doStartTag();
        if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
            return true;
        }
        _jspx_th_c_005fout_005f1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
        return false;
    }

    /**
     * Writes the text for DeviceDetails.NoStatus. Its parent is the rows handler, not the table
     * handler used for the license status heading.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005frows_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
        // A missing bundle entry shows as the key in ??? marks rather than failing the page.
        _jspx_th_fmt_005fmessage_005f13.setKey("DeviceDetails.NoStatus");
        _jspx_th_fmt_005fmessage_005f13.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f13.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f13.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        return false;
    }

    /**
     * Writes the text for DeviceDetails.StatusUp under the same rows handler. This helper always
     * writes it when called and makes no choice between it and the no-status text.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005frows_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
        _jspx_th_fmt_005fmessage_005f14.setKey("DeviceDetails.StatusUp");
        _jspx_th_fmt_005fmessage_005f14.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f14.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f14.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        return false;
    }

}

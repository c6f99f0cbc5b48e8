package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Page class for the data-collector list view. Each private method renders one top-level JSTL fmt
 * tag, and its result tells the caller whether the rest of the page must be skipped.
 */
public final class listDC_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Passed to AnnotationHelper on every tag's creation and disposal. Each tag instance is built
     * per call and never reused, so this processor is the only shared state between the tag
     * methods.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Without a var attribute, fmt:setBundle stores the MessageResources bundle as the page's
     * default localization context. It must run before any fmt:message method, or those tags have
     * no bundle to resolve keys against.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:setBundle
        SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
        // postConstruct runs before any setter, so injected resources and lifecycle callbacks are
        // in place before the tag sees the page context. If doStartTag or doEndTag throws, the
        // release and preDestroy calls below are not reached.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
        _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
        // A null parent marks the tag as top level. No enclosing tag can supply a bundle, so the
        // page default set by setBundle is used.
        _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
        _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
        // The doStartTag result is not checked. These tags are given no body, so only doEndTag
        // decides the output and whether the page continues.
        _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
        // A true result means doEndTag returned SKIP_PAGE, and the caller must stop writing
        // output. The tag is still released and handed to preDestroy first, so both exit paths
        // clean up the same way.
        if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == Tag.SKIP_PAGE) {
            // release comes before preDestroy. The instance is then dropped, so nothing clears its
            // state for a later call.
            _jspx_th_fmt_005fsetBundle_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
            return true;
        }
        _jspx_th_fmt_005fsetBundle_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
        return false;
    }

    /**
     * Writes the text for Product.Title. If the bundle lacks a key, JSTL prints the key wrapped in
     * ??? marks instead of failing.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f0 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
        _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f0.setParent(null);
        _jspx_th_fmt_005fmessage_005f0.setKey("Product.Title");
        _jspx_th_fmt_005fmessage_005f0.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the text for DC.NoFile.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f1 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
        _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f1.setParent(null);
        _jspx_th_fmt_005fmessage_005f1.setKey("DC.NoFile");
        _jspx_th_fmt_005fmessage_005f1.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
        return false;
    }

    /**
     * Writes the text for ListDC.DeleteSingleConfirm. The method at 157 emits the same key, so a
     * change to that text shows up at both places in the page.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f2 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
        _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f2.setParent(null);
        _jspx_th_fmt_005fmessage_005f2.setKey("ListDC.DeleteSingleConfirm");
        _jspx_th_fmt_005fmessage_005f2.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
        return false;
    }

    /**
     * Writes the text for ListDC.DeleteError. The method at 217 uses the same key, so both spots
     * change together when the bundle entry changes.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f3 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
        _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f3.setParent(null);
        _jspx_th_fmt_005fmessage_005f3.setKey("ListDC.DeleteError");
        _jspx_th_fmt_005fmessage_005f3.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f3.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
        return false;
    }

    /**
     * Writes the text for WebPage.Demo.AlertMess.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f4 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
        _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f4.setParent(null);
        _jspx_th_fmt_005fmessage_005f4.setKey("WebPage.Demo.AlertMess");
        _jspx_th_fmt_005fmessage_005f4.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the text for ListDC.DeleteConfirm. This key is separate from the single-item
     * confirmation, so the two messages can differ.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f5 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
        _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f5.setParent(null);
        _jspx_th_fmt_005fmessage_005f5.setKey("ListDC.DeleteConfirm");
        _jspx_th_fmt_005fmessage_005f5.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
        return false;
    }

    /**
     * Second use of ListDC.DeleteSingleConfirm. It uses its own tag instance, so its output does
     * not depend on the method at 77 having run.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f6 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
        _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f6.setParent(null);
        _jspx_th_fmt_005fmessage_005f6.setKey("ListDC.DeleteSingleConfirm");
        _jspx_th_fmt_005fmessage_005f6.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f6.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f6.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
        return false;
    }

    /**
     * Writes the text for ListDC.SelectAtleastOne.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f7 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
        _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f7.setParent(null);
        _jspx_th_fmt_005fmessage_005f7.setKey("ListDC.SelectAtleastOne");
        _jspx_th_fmt_005fmessage_005f7.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f7.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f7.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
        return false;
    }

    /**
     * Writes the text for ListDC.NotifyStatusChangeError.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f8 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
        _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f8.setParent(null);
        _jspx_th_fmt_005fmessage_005f8.setKey("ListDC.NotifyStatusChangeError");
        _jspx_th_fmt_005fmessage_005f8.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f8.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f8.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
        return false;
    }

    /**
     * Second use of ListDC.DeleteError, with its own tag instance like every other method here.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f9 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
        _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f9.setParent(null);
        _jspx_th_fmt_005fmessage_005f9.setKey("ListDC.DeleteError");
        _jspx_th_fmt_005fmessage_005f9.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f9.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
        return false;
    }

    /**
     * Writes the text for ListDC.FR_MSG.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f10 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
        _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f10.setParent(null);
        _jspx_th_fmt_005fmessage_005f10.setKey("ListDC.FR_MSG");
        _jspx_th_fmt_005fmessage_005f10.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f10.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f10.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
        return false;
    }

    /**
     * Writes the text for ListDC.heading.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f11 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
        _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f11.setParent(null);
        _jspx_th_fmt_005fmessage_005f11.setKey("ListDC.heading");
        _jspx_th_fmt_005fmessage_005f11.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f11.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
        return false;
    }

    /**
     * Writes the text for ListDP.heading. This key comes from the ListDP group, not ListDC, so it
     * must be present in the same MessageResources bundle.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f12 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f12.setParent(null);
        _jspx_th_fmt_005fmessage_005f12.setKey("ListDP.heading");
        _jspx_th_fmt_005fmessage_005f12.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f12.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        return false;
    }

    /**
     * Writes the text for ListDC.DeviceDetails.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f13 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f13.setParent(null);
        _jspx_th_fmt_005fmessage_005f13.setKey("ListDC.DeviceDetails");
        _jspx_th_fmt_005fmessage_005f13.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f13.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        return false;
    }

    /**
     * Writes the text for ListDP.Details. Like ListDP.heading, it is resolved through the single
     * bundle set at 17.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f14 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f14.setParent(null);
        _jspx_th_fmt_005fmessage_005f14.setKey("ListDP.Details");
        _jspx_th_fmt_005fmessage_005f14.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        return false;
    }

}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
 * The listDC page class. Holds helper methods that build and run fmt:message
 * tags, and the annotation processor they use.
 */
public final class listDC_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Every helper below hands each new message tag to this processor once after construction and
     * once before dropping it. This happens in postConstruct and preDestroy.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Prints the "securityStatsTable.GENERATE_NOW" message inside the given enclosing tag. Returns
     * true only when doEndTag answers SKIP_PAGE, and the caller must then stop writing the rest of
     * the page. The parent must be a classic Tag, or the cast below throws ClassCastException.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_fmt_message_44, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_45 = new MessageTag();
        // Injection runs before the page context and parent are set, so the tag is fully prepared
        // before doStartTag is called.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_45);
        _jspx_th_fmt_message_45.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_45.setParent((Tag) _jspx_th_fmt_message_44);
        // If the bundle has no entry for this key, fmt:message prints the key wrapped in ???
        // markers instead of throwing.
        _jspx_th_fmt_message_45.setKey("securityStatsTable.GENERATE_NOW");
        // If doStartTag or doEndTag throws, the exception leaves the method, and neither release
        // nor preDestroy runs for this tag.
        int _jspx_eval_fmt_message_45 = _jspx_th_fmt_message_45.doStartTag();
        // The message is looked up and written to the page's current writer in doEndTag. The
        // result decides whether the page continues.
        if (_jspx_th_fmt_message_45.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                // Clear the tag's state first, then let the processor run its destroy hooks. The
                // instance is never reused, because every call builds a new one.
                _jspx_th_fmt_message_45.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_45);
                return true;
            }
        }
        // Normal path, with the same cleanup order as the skip branch. Returning false tells the
        // caller to keep rendering.
        _jspx_th_fmt_message_45.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_45);
        return false;
    }

    /**
     * Same steps as the method above, for the "DeviceDetails.latestChange" key. Returns true only
     * on SKIP_PAGE, and the parent must be a classic Tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_fmt_message_46, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_47 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_47);
        _jspx_th_fmt_message_47.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_47.setParent((Tag) _jspx_th_fmt_message_46);
        _jspx_th_fmt_message_47.setKey("DeviceDetails.latestChange");
        int _jspx_eval_fmt_message_47 = _jspx_th_fmt_message_47.doStartTag();
        if (_jspx_th_fmt_message_47.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_47.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_47);
                return true;
            }
        }
        _jspx_th_fmt_message_47.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_47);
        return false;
    }

    /**
     * Same steps for "securityStatsTable.FETCH_NOW". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_fmt_message_48, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_49 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_49);
        _jspx_th_fmt_message_49.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_49.setParent((Tag) _jspx_th_fmt_message_48);
        _jspx_th_fmt_message_49.setKey("securityStatsTable.FETCH_NOW");
        int _jspx_eval_fmt_message_49 = _jspx_th_fmt_message_49.doStartTag();
        if (_jspx_th_fmt_message_49.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_49.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_49);
                return true;
            }
        }
        _jspx_th_fmt_message_49.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_49);
        return false;
    }

    /**
     * Prints the same "securityStatsTable.FETCH_NOW" key as the previous method, so both places
     * show identical text, each under its own parent tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f47(JspTag _jspx_th_fmt_message_50, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_51 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_51);
        _jspx_th_fmt_message_51.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_51.setParent((Tag) _jspx_th_fmt_message_50);
        // Changing this key changes only this occurrence. The previous method keeps its own copy
        // of the key.
        _jspx_th_fmt_message_51.setKey("securityStatsTable.FETCH_NOW");
        int _jspx_eval_fmt_message_51 = _jspx_th_fmt_message_51.doStartTag();
        if (_jspx_th_fmt_message_51.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_51.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_51);
                return true;
            }
        }
        _jspx_th_fmt_message_51.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_51);
        return false;
    }

    /**
     * Same steps for "ListDC.configureChangeMgmtStr". Returns true only on SKIP_PAGE, and the
     * parent must be a classic Tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f48(JspTag _jspx_th_fmt_message_52, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_53 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_53);
        _jspx_th_fmt_message_53.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_53.setParent((Tag) _jspx_th_fmt_message_52);
        _jspx_th_fmt_message_53.setKey("ListDC.configureChangeMgmtStr");
        int _jspx_eval_fmt_message_53 = _jspx_th_fmt_message_53.doStartTag();
        if (_jspx_th_fmt_message_53.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_53.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_53);
                return true;
            }
        }
        _jspx_th_fmt_message_53.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_53);
        return false;
    }

    /**
     * Top-level variant that takes no enclosing tag, only the page context. Prints
     * "ListDC.NODataMsg1" and returns true only when the rest of the page should be skipped.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f49(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_54 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_54);
        _jspx_th_fmt_message_54.setPageContext(_jspx_page_context);
        // A null parent means the tag has no enclosing tag, so any ancestor search starting from
        // it finds nothing.
        _jspx_th_fmt_message_54.setParent(null);
        _jspx_th_fmt_message_54.setKey("ListDC.NODataMsg1");
        int _jspx_eval_fmt_message_54 = _jspx_th_fmt_message_54.doStartTag();
        if (_jspx_th_fmt_message_54.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_54.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_54);
                return true;
            }
        }
        _jspx_th_fmt_message_54.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_54);
        return false;
    }

    /**
     * Top-level message for "ImportLogList.ImportLink2". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f50(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_55 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_55);
        _jspx_th_fmt_message_55.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_55.setParent(null);
        _jspx_th_fmt_message_55.setKey("ImportLogList.ImportLink2");
        int _jspx_eval_fmt_message_55 = _jspx_th_fmt_message_55.doStartTag();
        if (_jspx_th_fmt_message_55.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_55.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_55);
                return true;
            }
        }
        _jspx_th_fmt_message_55.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_55);
        return false;
    }

    /**
     * Top-level message for "ListDC.NODataMsg2". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f51(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_56 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_56);
        _jspx_th_fmt_message_56.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_56.setParent(null);
        _jspx_th_fmt_message_56.setKey("ListDC.NODataMsg2");
        int _jspx_eval_fmt_message_56 = _jspx_th_fmt_message_56.doStartTag();
        if (_jspx_th_fmt_message_56.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_56.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_56);
                return true;
            }
        }
        _jspx_th_fmt_message_56.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_56);
        return false;
    }

    /**
     * Top-level message for "ListDC.Help". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f52(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_57 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_57);
        _jspx_th_fmt_message_57.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_57.setParent(null);
        _jspx_th_fmt_message_57.setKey("ListDC.Help");
        int _jspx_eval_fmt_message_57 = _jspx_th_fmt_message_57.doStartTag();
        if (_jspx_th_fmt_message_57.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_57.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_57);
                return true;
            }
        }
        _jspx_th_fmt_message_57.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_57);
        return false;
    }

    /**
     * Top-level message for "ListDC.Help1". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f53(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_58 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_58);
        _jspx_th_fmt_message_58.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_58.setParent(null);
        _jspx_th_fmt_message_58.setKey("ListDC.Help1");
        int _jspx_eval_fmt_message_58 = _jspx_th_fmt_message_58.doStartTag();
        if (_jspx_th_fmt_message_58.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_58.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_58);
                return true;
            }
        }
        _jspx_th_fmt_message_58.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_58);
        return false;
    }

    /**
     * Top-level message for "ListDC.Help2". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f54(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_59 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_59);
        _jspx_th_fmt_message_59.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_59.setParent(null);
        _jspx_th_fmt_message_59.setKey("ListDC.Help2");
        int _jspx_eval_fmt_message_59 = _jspx_th_fmt_message_59.doStartTag();
        if (_jspx_th_fmt_message_59.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_59.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_59);
                return true;
            }
        }
        _jspx_th_fmt_message_59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_59);
        return false;
    }

    /**
     * Top-level message for "ListDC.Help3". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f55(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_60 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_60);
        _jspx_th_fmt_message_60.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_60.setParent(null);
        _jspx_th_fmt_message_60.setKey("ListDC.Help3");
        int _jspx_eval_fmt_message_60 = _jspx_th_fmt_message_60.doStartTag();
        if (_jspx_th_fmt_message_60.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_60.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_60);
                return true;
            }
        }
        _jspx_th_fmt_message_60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_60);
        return false;
    }

    /**
     * Top-level message for "ListDC.Help4". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f56(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_61 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_61);
        _jspx_th_fmt_message_61.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_61.setParent(null);
        _jspx_th_fmt_message_61.setKey("ListDC.Help4");
        int _jspx_eval_fmt_message_61 = _jspx_th_fmt_message_61.doStartTag();
        if (_jspx_th_fmt_message_61.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_61.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_61);
                return true;
            }
        }
        _jspx_th_fmt_message_61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_61);
        return false;
    }

    /**
     * Top-level message for "ListDC.Help5". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f57(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_62 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_62);
        _jspx_th_fmt_message_62.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_62.setParent(null);
        _jspx_th_fmt_message_62.setKey("ListDC.Help5");
        int _jspx_eval_fmt_message_62 = _jspx_th_fmt_message_62.doStartTag();
        if (_jspx_th_fmt_message_62.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_62.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_62);
                return true;
            }
        }
        _jspx_th_fmt_message_62.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_62);
        return false;
    }

    /**
     * Top-level message for "Home.NoLogs.NoFirewall". Returns true only on SKIP_PAGE, and like the
     * others it builds, runs and disposes of its own tag on each call.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f58(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_63 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_63);
        _jspx_th_fmt_message_63.setPageContext(_jspx_page_context);
        // With no parent, the message resolves against the page's localization context alone, not
        // against any enclosing bundle tag.
        _jspx_th_fmt_message_63.setParent(null);
        _jspx_th_fmt_message_63.setKey("Home.NoLogs.NoFirewall");
        int _jspx_eval_fmt_message_63 = _jspx_th_fmt_message_63.doStartTag();
        if (_jspx_th_fmt_message_63.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_63.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_63);
                return true;
            }
        }
        _jspx_th_fmt_message_63.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_63);
        return false;
    }

}

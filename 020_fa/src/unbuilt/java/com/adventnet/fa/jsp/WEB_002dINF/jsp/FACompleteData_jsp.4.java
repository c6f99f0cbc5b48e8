package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * Generated page class. The tag-handling methods here render the paging
 * navigation: message labels, record index values, the choose/when branch
 * and the previous-link conditional.
 */
public final class FACompleteData_jsp extends HttpJspBase
        implements JspSourceDependent {
    /**
     * Every tag handler created in this class is passed to this processor twice: once right after
     * construction and once after it is released.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * All single-tag methods here share one contract. A true return means the tag's doEndTag
     * returned SKIP_PAGE, and the caller must stop rendering the rest of the page. False means
     * rendering continues.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Injection runs before any setter, so the handler is complete before the tag lifecycle
        // starts.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f12);
        // The page context and parent must be set before doStartTag. The parent links this tag
        // into the enclosing component tag's hierarchy.
        _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f12
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        // JSTL renders a key missing from the resource bundle as ???Product.Title??? rather than
        // failing.
        _jspx_th_fmt_005fmessage_005f12.setKey("Product.Title");
        _jspx_th_fmt_005fmessage_005f12.doStartTag();
        // Only SKIP_PAGE stops the page. Any other end result, usually EVAL_PAGE, lets the caller
        // continue.
        if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            // On both exit paths the handler is released before preDestroy, so each instance is
            // torn down exactly once.
            _jspx_th_fmt_005fmessage_005f12.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f12);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f12);
        return false;
    }

    /**
     * Renders the bundle text for key elaconfig.valid under the same SKIP_PAGE contract.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f13);
        _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f13
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_fmt_005fmessage_005f13.setKey("elaconfig.valid");
        _jspx_th_fmt_005fmessage_005f13.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f13.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f13);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f13);
        return false;
    }

    /**
     * Renders the bundle text for key Navigate.Showing.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f14);
        _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f14
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_fmt_005fmessage_005f14.setKey("Navigate.Showing");
        _jspx_th_fmt_005fmessage_005f14.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f14);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f14);
        return false;
    }

    /**
     * Writes the request attribute FROM_INDEX. A missing attribute prints an empty string, because
     * no default is set. Characters such as < and & are XML-escaped by default.
     */
    private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f0 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f0);
        _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f0
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f0.setValue("${requestScope.FROM_INDEX}");
        _jspx_th_c_005fout_005f0.doStartTag();
        if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f0);
            return true;
        }
        _jspx_th_c_005fout_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f0);
        return false;
    }

    /**
     * Renders the bundle text for key Navigate.TO.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f15);
        _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f15
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_fmt_005fmessage_005f15.setKey("Navigate.TO");
        _jspx_th_fmt_005fmessage_005f15.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f15.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f15);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f15);
        return false;
    }

    /**
     * Writes the request attribute TO_INDEX, with the same null and escaping behaviour as
     * FROM_INDEX.
     */
    private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f1 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f1);
        _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f1
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f1.setValue("${requestScope.TO_INDEX}");
        _jspx_th_c_005fout_005f1.doStartTag();
        if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f1);
            return true;
        }
        _jspx_th_c_005fout_005f1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f1);
        return false;
    }

    /**
     * Renders the bundle text for key Navigate.OF.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f16);
        _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f16
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_fmt_005fmessage_005f16.setKey("Navigate.OF");
        _jspx_th_fmt_005fmessage_005f16.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f16.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_fmt_005fmessage_005f16);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_fmt_005fmessage_005f16);
        return false;
    }

    /**
     * Writes the request attribute TOTAL_RECORDS, with the same null and escaping behaviour.
     */
    private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f2 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f2);
        _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f2
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f2.setValue("${requestScope.TOTAL_RECORDS}");
        _jspx_th_c_005fout_005f2.doStartTag();
        if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f2);
            return true;
        }
        _jspx_th_c_005fout_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f2);
        return false;
    }

    /**
     * Renders the choose block. The ChooseTag parent makes sure at most one branch produces
     * output: the first matching when, otherwise the fallback.
     */
    private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_th_component_005fXPage_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        ChooseTag _jspx_th_c_005fchoose_005f0 = new ChooseTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fchoose_005f0);
        _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fchoose_005f0
                .setParent((Tag) _jspx_th_component_005fXPage_005f0);
        int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
        // SKIP_BODY from the choose tag means neither branch is evaluated. Execution goes straight
        // to doEndTag.
        if (_jspx_eval_c_005fchoose_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\n    ");
                out.write("\n   \n    ");
                // A true return from a nested tag is passed straight up. In that case this tag is
                // neither ended nor released here.
                if (_jspx_meth_c_005fwhen_005f0(
                        _jspx_th_c_005fchoose_005f0, _jspx_page_context)) {
                    return true;
                }
                out.write("\n                                    \n                        ");
                // The fallback branch is always invoked. Whether it writes anything is decided
                // through its ChooseTag parent, which records whether a when branch already
                // matched.
                if (_jspx_meth_c_005fotherwise_005f0(
                        _jspx_th_c_005fchoose_005f0, _jspx_page_context)) {
                    return true;
                }
                out.write("\n                                    ");
                // The loop repeats only on EVAL_BODY_AGAIN. Standard JSTL tags return SKIP_BODY,
                // so the body is written once.
                int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // doEndTag runs only after the body loop has finished, whether or not the body was
        // evaluated.
        if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fchoose_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fchoose_005f0);
            return true;
        }
        _jspx_th_c_005fchoose_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fchoose_005f0);
        return false;
    }

    /**
     * Renders the navigation table, but only when the SPN test holds. The table row contains the
     * previous-link cell and a second conditional cell.
     */
    private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_th_c_005fchoose_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        WhenTag _jspx_th_c_005fwhen_005f0 = new WhenTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fwhen_005f0);
        _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fwhen_005f0
                .setParent((Tag) _jspx_th_c_005fchoose_005f0);
        // EL coerces '0' to a number when SPN is numeric, so both 0 and "0" match. A missing SPN
        // compares as null, which is false, and then the table is not written.
        _jspx_th_c_005fwhen_005f0.setTest("${requestScope.SPN =='0'}");
        int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
        if (_jspx_eval_c_005fwhen_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\n                           <table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">\n                            <tr> \n                                ");
                // The previous-link cell comes first in the row. Its SKIP_PAGE result is
                // propagated like every other nested tag's.
                if (_jspx_meth_c_005fif_005f0(_jspx_th_c_005fwhen_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("\n                                ");
                // The second conditional cell follows in the same row. A true return ends
                // rendering here as well.
                if (_jspx_meth_c_005fif_005f1(_jspx_th_c_005fwhen_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("\n                            </tr>\n                        </table>\n                        ");
                int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fwhen_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fwhen_005f0);
            return true;
        }
        _jspx_th_c_005fwhen_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fwhen_005f0);
        return false;
    }

    /**
     * Writes a previous-page link cell, but only when PAGE_NUMBER is above 1.
     */
    private boolean _jspx_meth_c_005fif_005f0(JspTag _jspx_th_c_005fwhen_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_c_005fif_005f0 = new IfTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fif_005f0);
        _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f0.setParent((Tag) _jspx_th_c_005fwhen_005f0);
        // EL relational operators return false if either side is null. A missing PAGE_NUMBER
        // therefore hides the link, as does page 1. For example, PAGE_NUMBER 2 shows the link and
        // PAGE_NUMBER 1 does not.
        _jspx_th_c_005fif_005f0.setTest("${requestScope.PAGE_NUMBER > 1 }");
        int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
        if (_jspx_eval_c_005fif_005f0 != Tag.SKIP_BODY) {
            do {
                // The href is assembled from several writes, in this order: PREVIOUS_LINK, then
                // "&uniqueId=", then the request's uniqueId, then "&prev=1". Because '&' is
                // appended directly, PREVIOUS_LINK must already contain a query string.
                out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
                if (_jspx_meth_c_005fout_005f3(_jspx_th_c_005fif_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                // c:out XML-escapes the preceding value, so an & inside PREVIOUS_LINK is written
                // as &amp;. Inside an HTML attribute that still decodes back to &.
                out.write("&uniqueId=");
                if (_jspx_meth_c_005fout_005f4(_jspx_th_c_005fif_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                // The prev=1 flag travels on the link. The onClick handler receives the anchor
                // element itself.
                out.write("&prev=1\" onClick=\"customizeURL(this)\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" width=\"20\" height=\"13\" border=\"0\" title=\"");
                // The image title comes from a bundle message. Its text is written inside the
                // quoted title attribute.
                if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_c_005fif_005f0,
                        _jspx_page_context)) {
                    return true;
                }
                // The HTML comment holding a separator cell is still sent to the browser as part
                // of the response text.
                out.write("\"></a></td>\n                                    <!--td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td-->\n                                ");
                int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fif_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fif_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fif_005f0);
            return true;
        }
        _jspx_th_c_005fif_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fif_005f0);
        return false;
    }

    /**
     * Writes the request attribute PREVIOUS_LINK as the base of the href. If the attribute is
     * missing, the href starts directly with "&uniqueId=".
     */
    private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_c_005fif_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f3 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f3);
        _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f3.setParent((Tag) _jspx_th_c_005fif_005f0);
        _jspx_th_c_005fout_005f3.setValue("${requestScope.PREVIOUS_LINK}");
        _jspx_th_c_005fout_005f3.doStartTag();
        if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f3.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f3);
            return true;
        }
        _jspx_th_c_005fout_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f3);
        return false;
    }

    /**
     * Echoes the incoming uniqueId request parameter, so the previous page keeps the same
     * identifier. A missing parameter yields an empty value after "uniqueId=".
     */
    private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_c_005fif_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag _jspx_th_c_005fout_005f4 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f4);
        _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f4.setParent((Tag) _jspx_th_c_005fif_005f0);
        _jspx_th_c_005fout_005f4.setValue("${param.uniqueId}");
        _jspx_th_c_005fout_005f4.doStartTag();
        if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                    _jspx_th_c_005fout_005f4);
            return true;
        }
        _jspx_th_c_005fout_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,
                _jspx_th_c_005fout_005f4);
        return false;
    }
}

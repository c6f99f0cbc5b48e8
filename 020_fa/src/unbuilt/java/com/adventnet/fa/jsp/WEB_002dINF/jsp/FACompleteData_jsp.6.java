package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

// Generated servlet class for the complete-data page. These methods render the paging
// navigation: the page-number links, the next and last links, and their output and message tags.
public final class FACompleteData_jsp extends HttpJspBase implements JspSourceDependent {
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the text for the message key Navigate.Page inside an otherwise branch of the
     * surrounding choose.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f21(final JspTag _jspx_th_c_005fotherwise_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Tag setup order: post-construct first, then page context and parent, then attributes.
        // Release and pre-destroy run on both return paths.
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
        _jspx_th_fmt_005fmessage_005f21.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f21.setParent((Tag)_jspx_th_c_005fotherwise_005f0);
        _jspx_th_fmt_005fmessage_005f21.setKey("Navigate.Page");
        _jspx_th_fmt_005fmessage_005f21.doStartTag();
        // 5 is Tag.SKIP_PAGE; returning true tells every caller up the chain to stop rendering the
        // rest of the page at once.
        if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == 5) {
            _jspx_th_fmt_005fmessage_005f21.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f21.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
        return false;
    }

    /**
     * Emits one page-number cell for each number from FROM_LINK to TO_LINK, both ends included,
     * exposing the number as pgNumber and the loop status as index.
     */
    private boolean _jspx_meth_c_005fforEach_005f0(final JspTag _jspx_th_c_005fotherwise_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        final ForEachTag _jspx_th_c_005fforEach_005f0 = new ForEachTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
        _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fforEach_005f0.setParent((Tag)_jspx_th_c_005fotherwise_005f0);
        // Begin and end are EL expressions read from request attributes, so whoever forwards to
        // this page must set FROM_LINK and TO_LINK.
        _jspx_th_c_005fforEach_005f0.setBegin("${requestScope.FROM_LINK}");
        _jspx_th_c_005fforEach_005f0.setEnd("${requestScope.TO_LINK}");
        _jspx_th_c_005fforEach_005f0.setVar("pgNumber");
        _jspx_th_c_005fforEach_005f0.setVarStatus("index");
        // A one-element array so the nested tag methods share one mutable count of pushed bodies;
        // the catch block below reads it to unwind the writer stack.
        final int[] _jspx_push_body_count_c_005fforEach_005f0 = { 0 };
        try {
            final int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
            // 0 is SKIP_BODY; when the loop has nothing to iterate, the body is never written and
            // only the end tag runs.
            if (_jspx_eval_c_005fforEach_005f0 != 0) {
                int evalDoAfterBody;
                do {
                    out.write("\n                                    ");
                    // The same out and push counter are handed down so the nested tags write into
                    // this iteration's output.
                    if (this._jspx_meth_c_005fchoose_005f1(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                        return true;
                    }
                    out.write("\n                                ");
                    // 2 is EVAL_BODY_AGAIN, which this tag returns while numbers remain in the
                    // range.
                    evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();
                } while (evalDoAfterBody == 2);
            }
            // The same SKIP_PAGE check as in the other tag methods; returning true stops the page
            // from rendering further.
            if (_jspx_th_c_005fforEach_005f0.doEndTag() == 5) {
                return true;
            }
            return false;
        }
        catch (Throwable _jspx_exception) {
            // Each tag that pushed a body incremented this shared counter, so popping that many
            // times gives the writer back to the enclosing content before the error is handled.
            while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0) {
                out = _jspx_page_context.popBody();
            }
            // The exception goes to the tag's own error handling; this method then reports a
            // normal finish to its caller.
            _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
            return false;
        }
        finally {
            // Runs on every exit path, including the early return from inside the loop, so the
            // iteration tag is always finished and released.
            _jspx_th_c_005fforEach_005f0.doFinally();
            _jspx_th_c_005fforEach_005f0.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
        }
    }

    /**
     * The when and otherwise methods are both called on every pass; the choose parent lets only
     * the first matching branch write its body.
     */
    private boolean _jspx_meth_c_005fchoose_005f1(final JspTag _jspx_th_c_005fforEach_005f0, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final ChooseTag _jspx_th_c_005fchoose_005f1 = new ChooseTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
        _jspx_th_c_005fchoose_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fchoose_005f1.setParent((Tag)_jspx_th_c_005fforEach_005f0);
        final int _jspx_eval_c_005fchoose_005f1 = _jspx_th_c_005fchoose_005f1.doStartTag();
        if (_jspx_eval_c_005fchoose_005f1 != 0) {
            int evalDoAfterBody;
            do {
                out.write("\n                                        ");
                if (this._jspx_meth_c_005fwhen_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("\n                                        ");
                if (this._jspx_meth_c_005fotherwise_005f1(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("\n                                    ");
                evalDoAfterBody = _jspx_th_c_005fchoose_005f1.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fchoose_005f1.doEndTag() == 5) {
            _jspx_th_c_005fchoose_005f1.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
            return true;
        }
        _jspx_th_c_005fchoose_005f1.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
        return false;
    }

    /**
     * Body of the first branch in the choose; it runs for the page number equal to PAGE_NUMBER.
     */
    private boolean _jspx_meth_c_005fwhen_005f1(final JspTag _jspx_th_c_005fchoose_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final WhenTag _jspx_th_c_005fwhen_005f1 = new WhenTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
        _jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fwhen_005f1.setParent((Tag)_jspx_th_c_005fchoose_005f1);
        // The current page is written as plain "(n)" without a link, so the reader cannot navigate
        // to the page already shown.
        _jspx_th_c_005fwhen_005f1.setTest("${requestScope.PAGE_NUMBER == pgNumber}");
        final int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
        if (_jspx_eval_c_005fwhen_005f1 != 0) {
            int evalDoAfterBody;
            do {
                out.write("\n                                            <td nowrap >(");
                if (this._jspx_meth_c_005fout_005f11(_jspx_th_c_005fwhen_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write(")</td>\n                                        ");
                evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fwhen_005f1.doEndTag() == 5) {
            _jspx_th_c_005fwhen_005f1.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
            return true;
        }
        _jspx_th_c_005fwhen_005f1.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
        return false;
    }

    /**
     * Writes the loop's current page number between the parentheses.
     */
    private boolean _jspx_meth_c_005fout_005f11(final JspTag _jspx_th_c_005fwhen_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f11 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f11.setParent((Tag)_jspx_th_c_005fwhen_005f1);
        _jspx_th_c_005fout_005f11.setValue("${pgNumber}");
        _jspx_th_c_005fout_005f11.doStartTag();
        if (_jspx_th_c_005fout_005f11.doEndTag() == 5) {
            _jspx_th_c_005fout_005f11.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
            return true;
        }
        _jspx_th_c_005fout_005f11.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        return false;
    }

    /**
     * Every page other than the current one becomes a link, built from the matching LINKS entry
     * followed by the uniqueId request parameter.
     */
    private boolean _jspx_meth_c_005fotherwise_005f1(final JspTag _jspx_th_c_005fchoose_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final OtherwiseTag _jspx_th_c_005fotherwise_005f1 = new OtherwiseTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
        _jspx_th_c_005fotherwise_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fotherwise_005f1.setParent((Tag)_jspx_th_c_005fchoose_005f1);
        final int _jspx_eval_c_005fotherwise_005f1 = _jspx_th_c_005fotherwise_005f1.doStartTag();
        if (_jspx_eval_c_005fotherwise_005f1 != 0) {
            int evalDoAfterBody;
            do {
                // The href is single-quoted here but double-quoted in the next and last links.
                out.write("\n                                            <td nowrap class=\"bodyText\"><a href='");
                if (this._jspx_meth_c_005fout_005f12(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                // The '&' means the LINKS entry must already carry a query string; otherwise
                // uniqueId ends up inside the path part of the URL.
                out.write("&uniqueId=");
                if (this._jspx_meth_c_005fout_005f13(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("' class=\"link\">");
                if (this._jspx_meth_c_005fout_005f14(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0)) {
                    return true;
                }
                out.write("</a></td>\n                                        ");
                evalDoAfterBody = _jspx_th_c_005fotherwise_005f1.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fotherwise_005f1.doEndTag() == 5) {
            _jspx_th_c_005fotherwise_005f1.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
            return true;
        }
        _jspx_th_c_005fotherwise_005f1.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
        return false;
    }

    /**
     * Writes the per-page URL into the href.
     */
    private boolean _jspx_meth_c_005fout_005f12(final JspTag _jspx_th_c_005fotherwise_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f12 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f12.setParent((Tag)_jspx_th_c_005fotherwise_005f1);
        // index.count starts at 1 on the first pass whatever FROM_LINK is, so the first page
        // number shown pairs with LINKS[0]. With FROM_LINK 3 and TO_LINK 7, pages 3 to 7 read
        // LINKS[0] to LINKS[4], so LINKS must hold at least TO_LINK - FROM_LINK + 1 entries.
        _jspx_th_c_005fout_005f12.setValue("${requestScope.LINKS[index.count-1]}");
        _jspx_th_c_005fout_005f12.doStartTag();
        if (_jspx_th_c_005fout_005f12.doEndTag() == 5) {
            _jspx_th_c_005fout_005f12.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
            return true;
        }
        _jspx_th_c_005fout_005f12.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f13(final JspTag _jspx_th_c_005fotherwise_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f13 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
        _jspx_th_c_005fout_005f13.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f13.setParent((Tag)_jspx_th_c_005fotherwise_005f1);
        // The value is taken straight from the incoming request parameter, so every page link
        // carries forward the uniqueId the page was opened with.
        _jspx_th_c_005fout_005f13.setValue("${param.uniqueId}");
        _jspx_th_c_005fout_005f13.doStartTag();
        if (_jspx_th_c_005fout_005f13.doEndTag() == 5) {
            _jspx_th_c_005fout_005f13.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
            return true;
        }
        _jspx_th_c_005fout_005f13.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
        return false;
    }

    /**
     * Writes the page number as the visible text of the link.
     */
    private boolean _jspx_meth_c_005fout_005f14(final JspTag _jspx_th_c_005fotherwise_005f1, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f14 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
        _jspx_th_c_005fout_005f14.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f14.setParent((Tag)_jspx_th_c_005fotherwise_005f1);
        _jspx_th_c_005fout_005f14.setValue("${pgNumber}");
        _jspx_th_c_005fout_005f14.doStartTag();
        if (_jspx_th_c_005fout_005f14.doEndTag() == 5) {
            _jspx_th_c_005fout_005f14.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
            return true;
        }
        _jspx_th_c_005fout_005f14.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f14);
        return false;
    }

    /**
     * Writes the next and last arrows only when the current page is not the final one. If neither
     * PAGE_NUMBER nor TOTAL_PAGES is set, EL treats null == null as equal and both arrows are left
     * out.
     */
    private boolean _jspx_meth_c_005fif_005f3(final JspTag _jspx_th_c_005fotherwise_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final IfTag _jspx_th_c_005fif_005f3 = new IfTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
        _jspx_th_c_005fif_005f3.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f3.setParent((Tag)_jspx_th_c_005fotherwise_005f0);
        // Only the last page is excluded; a PAGE_NUMBER larger than TOTAL_PAGES still shows both
        // arrows.
        _jspx_th_c_005fif_005f3.setTest("${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
        final int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
        if (_jspx_eval_c_005fif_005f3 != 0) {
            int evalDoAfterBody;
            do {
                // The next link follows the same pattern as the page links: a request-supplied URL
                // with uniqueId appended.
                out.write("\n                                    <td width=\"20\" height=\"13\"><a href=\"");
                if (this._jspx_meth_c_005fout_005f15(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("&uniqueId=");
                if (this._jspx_meth_c_005fout_005f16(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                // The title text comes from a message tag, so the tooltip follows the message
                // bundle while alt stays fixed English.
                out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"next\" alt=\"Next\" border=\"0\" title=\"");
                if (this._jspx_meth_fmt_005fmessage_005f22(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                // The last link repeats that pattern with LAST_LINK-style values from the out tags
                // below; its cell is 23 wide against 20 for next.
                out.write("\"></a></td>\n                \n                                    <td width=\"23\" height=\"13\"><a href=\"");
                if (this._jspx_meth_c_005fout_005f17(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("&uniqueId=");
                if (this._jspx_meth_c_005fout_005f18(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("\"><img\n                                    src=\"images/spacer.gif\" class=\"last\" alt=\"Last\" border=\"0\" title=\"");
                if (this._jspx_meth_fmt_005fmessage_005f23(_jspx_th_c_005fif_005f3, _jspx_page_context)) {
                    return true;
                }
                out.write("\"></a></td>\n                                ");
                evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_005fif_005f3.doEndTag() == 5) {
            _jspx_th_c_005fif_005f3.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
            return true;
        }
        _jspx_th_c_005fif_005f3.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fif_005f3);
        return false;
    }

    /**
     * Writes the URL for the next page into the next arrow's href.
     */
    private boolean _jspx_meth_c_005fout_005f15(final JspTag _jspx_th_c_005fif_005f3, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final OutTag _jspx_th_c_005fout_005f15 = new OutTag();
        AnnotationHelper.postConstruct(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
        _jspx_th_c_005fout_005f15.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f15.setParent((Tag)_jspx_th_c_005fif_005f3);
        // NEXT_LINK must be set in request scope whenever the arrows are shown.
        _jspx_th_c_005fout_005f15.setValue("${requestScope.NEXT_LINK}");
        _jspx_th_c_005fout_005f15.doStartTag();
        if (_jspx_th_c_005fout_005f15.doEndTag() == 5) {
            _jspx_th_c_005fout_005f15.release();
            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
            return true;
        }
        _jspx_th_c_005fout_005f15.release();
        AnnotationHelper.preDestroy(this._jsp_annotationprocessor, _jspx_th_c_005fout_005f15);
        return false;
    }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Page class of the raw view: helper methods that emit the tag handlers for
 * the navigation, table header, column and bundle output, and attach each
 * one to its parent tag.
 */
public final class rawview_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Passed to every postConstruct and preDestroy call, so each tag handler gets its lifecycle
     * callbacks through this one processor.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the LAST_LINK request attribute inside the if tag passed in. It returns true only
     * when doEndTag gives SKIP_PAGE, telling the caller to abandon the rest of the page. Every tag
     * method below follows this same contract.
     */
    private boolean _jspx_meth_c_005fout_005f17(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_c_005fif_005f3,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f17 = new OutTag();
        // Injection callbacks run before the page context and parent are set, so the handler is
        // wired only after it is constructed.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
        _jspx_th_c_005fout_005f17.setPageContext(_jspx_page_context);
        // The parent is held as a JspTag but must be a classic Tag here. A SimpleTag parent would
        // throw ClassCastException.
        _jspx_th_c_005fout_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
        _jspx_th_c_005fout_005f17.setValue("${requestScope.LAST_LINK}");
        _jspx_th_c_005fout_005f17.doStartTag();
        // release and preDestroy run on both exits, always in that order. They are not in a
        // finally block, so a Throwable from doStartTag or doEndTag skips them.
        if (_jspx_th_c_005fout_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f17.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
            return true;
        }
        _jspx_th_c_005fout_005f17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f17);
        return false;
    }

    /**
     * Writes the uniqueId request parameter inside the if tag passed in. It returns true only on
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_c_005fout_005f18(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_c_005fif_005f3,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f18 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
        _jspx_th_c_005fout_005f18.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
        // The request parameter is written through c:out with no escapeXml set, so XML special
        // characters are escaped by default. A missing parameter prints nothing.
        _jspx_th_c_005fout_005f18.setValue("${param.uniqueId}");
        _jspx_th_c_005fout_005f18.doStartTag();
        if (_jspx_th_c_005fout_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f18.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
            return true;
        }
        _jspx_th_c_005fout_005f18.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f18);
        return false;
    }

    /**
     * Writes the text for Navigate.LastTitle inside the same if tag as the LAST_LINK writer.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f69(javax.servlet.jsp.tagext.JspTag
                                                        _jspx_th_c_005fif_005f3,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f69 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        _jspx_th_fmt_005fmessage_005f69.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f69.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f3);
        _jspx_th_fmt_005fmessage_005f69.setKey("Navigate.LastTitle");
        _jspx_th_fmt_005fmessage_005f69.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f69.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f69.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        return false;
    }

    /**
     * Runs the c:if under the XPage tag passed in. It returns true only when the if tag ends with
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_c_005fif_005f4(javax.servlet.jsp.tagext.JspTag
                                                _jspx_th_component_005fXPage_005f0,
                                              PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
		//  c:if
        IfTag _jspx_th_c_005fif_005f4 = new IfTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
        _jspx_th_c_005fif_005f4.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        // The test compares against the string 'true', so the attribute must hold that exact text
        // or a value that EL coerces to it.
        _jspx_th_c_005fif_005f4.setTest("${RANGE_PANEL_ENABLED == 'true'}");
        int _jspx_eval_c_005fif_005f4 = _jspx_th_c_005fif_005f4.doStartTag();
        // Any value other than SKIP_BODY means the test held. The body is then written until
        // doAfterBody stops returning EVAL_BODY_AGAIN.
        if (_jspx_eval_c_005fif_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The body is whitespace only, so a true test changes only spacing in the output.
                out.write("          \n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_005fif_005f4.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fif_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fif_005f4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
            return true;
        }
        _jspx_th_c_005fif_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f4);
        return false;
    }

    /**
     * Writes the PAGE_NUMBER request attribute under the XPage tag passed in.
     */
    private boolean _jspx_meth_c_005fout_005f19(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_component_005fXPage_005f0,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f19 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
        _jspx_th_c_005fout_005f19.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f19.setValue("${requestScope.PAGE_NUMBER}");
        _jspx_th_c_005fout_005f19.doStartTag();
        if (_jspx_th_c_005fout_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f19.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
            return true;
        }
        _jspx_th_c_005fout_005f19.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f19);
        return false;
    }

    /**
     * Writes the FROM_INDEX request attribute. It uses the same contract as the PAGE_NUMBER and
     * TO_INDEX writers.
     */
    private boolean _jspx_meth_c_005fout_005f20(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_component_005fXPage_005f0,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f20 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
        _jspx_th_c_005fout_005f20.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f20.setValue("${requestScope.FROM_INDEX}");
        _jspx_th_c_005fout_005f20.doStartTag();
        if (_jspx_th_c_005fout_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f20.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
            return true;
        }
        _jspx_th_c_005fout_005f20.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f20);
        return false;
    }

    /**
     * Writes the TO_INDEX request attribute under the XPage tag passed in.
     */
    private boolean _jspx_meth_c_005fout_005f21(javax.servlet.jsp.tagext.JspTag
                                                  _jspx_th_component_005fXPage_005f0,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f21 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
        _jspx_th_c_005fout_005f21.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f0);
        _jspx_th_c_005fout_005f21.setValue("${requestScope.TO_INDEX}");
        _jspx_th_c_005fout_005f21.doStartTag();
        if (_jspx_th_c_005fout_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f21.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
            return true;
        }
        _jspx_th_c_005fout_005f21.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f21);
        return false;
    }

    /**
     * Emits one th cell holding the localized heading for HEADER, unless HEADER is PATH_ID. It
     * returns true if this tag or its nested message asks to skip the page.
     */
    private boolean _jspx_meth_c_005fif_005f5(JspTag
                                               _jspx_th_table_005fheader_005f0,
                                              PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
		//  c:if
        IfTag _jspx_th_c_005fif_005f5 = new IfTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f5);
        _jspx_th_c_005fif_005f5.setPageContext(_jspx_page_context);
        _jspx_th_c_005fif_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fheader_005f0);
        // The test uses the ne operator, so a null HEADER passes and still produces a header cell.
        _jspx_th_c_005fif_005f5.setTest("${HEADER ne 'PATH_ID' }");
        int _jspx_eval_c_005fif_005f5 = _jspx_th_c_005fif_005f5.doStartTag();
        if (_jspx_eval_c_005fif_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write(" \t    \n\t\t     <th>");
                // If the nested message tag reports SKIP_PAGE, this method returns true at once.
                // The if tag then gets no doEndTag, release or preDestroy, and the caller must
                // stop rendering too.
                if (_jspx_meth_fmt_005fmessage_005f70(_jspx_th_c_005fif_005f5, _jspx_page_context))
                    return true;
                out.write("</th>\n\t    ");
                int evalDoAfterBody = _jspx_th_c_005fif_005f5.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fif_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fif_005f5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f5);
            return true;
        }
        _jspx_th_c_005fif_005f5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f5);
        return false;
    }

    /**
     * Writes the heading text for the current HEADER inside the if tag passed in.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f70(JspTag
                                                        _jspx_th_c_005fif_005f5,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f70 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        _jspx_th_fmt_005fmessage_005f70.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f70.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f5);
        // The key is built by EL before lookup. For example, HEADER "NAME" gives the key
        // "Raw.NAME". The enclosing test keeps "Raw.PATH_ID" from ever being looked up. A missing
        // key prints as "???Raw.NAME???".
        _jspx_th_fmt_005fmessage_005f70.setKey("Raw.${HEADER}");
        _jspx_th_fmt_005fmessage_005f70.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f70.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f70.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        return false;
    }

    /**
     * Emits one td cell with the current VALUE when COLUMN_NAME is not PATH_ID. Its parent is the
     * enclosing choose tag.
     */
    private boolean _jspx_meth_c_005fwhen_005f2(JspTag
                                                 _jspx_th_c_005fchoose_005f2,
                                                PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
		//  c:when
        WhenTag _jspx_th_c_005fwhen_005f2 = new WhenTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
        _jspx_th_c_005fwhen_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fwhen_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f2);
        // PATH_ID cells are left out. This mirrors the header test in _jspx_meth_c_005fif_005f5,
        // which drops the PATH_ID column heading.
        _jspx_th_c_005fwhen_005f2.setTest("${COLUMN_NAME ne 'PATH_ID'}");
        int _jspx_eval_c_005fwhen_005f2 = _jspx_th_c_005fwhen_005f2.doStartTag();
        if (_jspx_eval_c_005fwhen_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t    <td valign=\"middle\" align=\"left\">\n\t\t\t\t    ");
                // As in the header cell, a true result from the nested c:out ends this method
                // before the when tag's own doEndTag and cleanup run.
                if (_jspx_meth_c_005fout_005f22(_jspx_th_c_005fwhen_005f2, _jspx_page_context))
                    return true;
                out.write("\n\t\t\t    </td> \n\t            ");
                int evalDoAfterBody = _jspx_th_c_005fwhen_005f2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_005fwhen_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fwhen_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
            return true;
        }
        _jspx_th_c_005fwhen_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
        return false;
    }

    /**
     * Writes VALUE, escaped by default, inside the when tag passed in. A null VALUE prints an
     * empty cell.
     */
    private boolean _jspx_meth_c_005fout_005f22(JspTag
                                                 _jspx_th_c_005fwhen_005f2,
                                               PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  c:out
        OutTag _jspx_th_c_005fout_005f22 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
        _jspx_th_c_005fout_005f22.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f2);
        // VALUE is found by EL in page, request, session and then application scope.
        _jspx_th_c_005fout_005f22.setValue("${VALUE}");
        _jspx_th_c_005fout_005f22.doStartTag();
        if (_jspx_th_c_005fout_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f22.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
            return true;
        }
        _jspx_th_c_005fout_005f22.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f22);
        return false;
    }

    /**
     * Writes the localized text for the key CompleteData.NoData. It returns true only on
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f71(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f71 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        _jspx_th_fmt_005fmessage_005f71.setPageContext(_jspx_page_context);
        // The null parent means this message sits at page level, not inside another tag.
        _jspx_th_fmt_005fmessage_005f71.setParent(null);
        _jspx_th_fmt_005fmessage_005f71.setKey("CompleteData.NoData");
        _jspx_th_fmt_005fmessage_005f71.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f71.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f71.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f71.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        return false;
    }

    /**
     * Sets MessageResources as the default bundle under the XPage tag passed in. Without a var
     * attribute, later fmt:message tags on the page resolve their keys against it unless they name
     * another bundle.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f2(javax.servlet.jsp.tagext.JspTag
                                                         _jspx_th_component_005fXPage_005f1,
                                                       PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:setBundle
        SetBundleTag _jspx_th_fmt_005fsetBundle_005f2 = new SetBundleTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
        _jspx_th_fmt_005fsetBundle_005f2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fsetBundle_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
        // The basename is looked up as a resource bundle for the request locale. If none is found,
        // message keys print in the ???key??? form.
        _jspx_th_fmt_005fsetBundle_005f2.setBasename("MessageResources");
        _jspx_th_fmt_005fsetBundle_005f2.doStartTag();
        if (_jspx_th_fmt_005fsetBundle_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fsetBundle_005f2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
            return true;
        }
        _jspx_th_fmt_005fsetBundle_005f2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f2);
        return false;
    }

    /**
     * Writes the Product.Title text under the second XPage tag. It depends on a bundle being in
     * effect when it runs.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f72(javax.servlet.jsp.tagext.JspTag
                                                        _jspx_th_component_005fXPage_005f1,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f72 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f72);
        _jspx_th_fmt_005fmessage_005f72.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f72.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
        _jspx_th_fmt_005fmessage_005f72.setKey("Product.Title");
        _jspx_th_fmt_005fmessage_005f72.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f72.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f72);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f72.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f72);
        return false;
    }

    /**
     * Writes the elaconfig.valid text under the second XPage tag. It follows the same bundle rule
     * as Product.Title.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f73(javax.servlet.jsp.tagext.JspTag
                                                        _jspx_th_component_005fXPage_005f1,
                                                      PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
		//  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f73 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f73);
        _jspx_th_fmt_005fmessage_005f73.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f73.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_component_005fXPage_005f1);
        _jspx_th_fmt_005fmessage_005f73.setKey("elaconfig.valid");
        _jspx_th_fmt_005fmessage_005f73.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f73.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f73.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f73);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f73.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f73);
        return false;
    }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

/**
 * Page helpers that each render one JSTL tag into the current page writer. Every helper returns
 * true when the tag asked to skip the rest of the page, and its caller must then stop writing and
 * return at once.
 */
public final class rawview_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Passed to every postConstruct and preDestroy call, so each tag instance gets the same
   * lifecycle callbacks around its use.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Writes the localized text for "Navigate.LastTitle". A key missing from the bundle is
     * rendered by JSTL as the key wrapped in question marks, not as an error.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f83(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Lifecycle callbacks must run before any setter, so the tag is fully initialised before
        // it sees the page context or its attributes.
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        _jspx_th_fmt_message_6.setKey("Navigate.LastTitle");
        _jspx_th_fmt_message_6.doStartTag();
        // release and preDestroy are repeated on both exits so the tag is torn down whether or not
        // the page is cut short.
        if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_6.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
          return true;
        }
        _jspx_th_fmt_message_6.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        return false;
    }

    /**
     * The body writes only whitespace, so this tag adds indentation only when the range panel flag
     * holds.
     */
    private boolean _jspx_meth_c_005fif_005f11(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = new org.apache.taglibs.standard.tag.el.core.IfTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_if_8);
        _jspx_th_c_if_8.setPageContext(_jspx_page_context);
        _jspx_th_c_if_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // The flag is compared as a string. An absent attribute is null, which never equals
        // 'true', so the body is skipped.
        _jspx_th_c_if_8.setTest("${RANGE_PANEL_ENABLED == 'true'}");
        int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
        // The body loop repeats only while the tag returns EVAL_BODY_AGAIN, which a conditional
        // tag does not request. The body is therefore written at most once.
        if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("          \n");
            out.write("\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_if_8.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_8);
          return true;
        }
        _jspx_th_c_if_8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_8);
        return false;
    }

    /**
     * Writes the current page number, taken from request scope only. A value with the same name in
     * session or application scope is ignored.
     */
    private boolean _jspx_meth_c_005fout_005f42(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_9);
        _jspx_th_c_out_9.setPageContext(_jspx_page_context);
        _jspx_th_c_out_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // c:out escapes XML characters by default, and a null value writes nothing.
        _jspx_th_c_out_9.setValue("${requestScope.PAGE_NUMBER}");
        _jspx_th_c_out_9.doStartTag();
        if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_9.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_9);
          return true;
        }
        _jspx_th_c_out_9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_9);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f43(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_10);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // Request-scope lower bound of the shown range. It is written as is, with no check against
        // TO_INDEX.
        _jspx_th_c_out_10.setValue("${requestScope.FROM_INDEX}");
        _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_10.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_10);
          return true;
        }
        _jspx_th_c_out_10.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_10);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f44(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_11);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        _jspx_th_c_out_11.setValue("${requestScope.TO_INDEX}");
        _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_11.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_11);
          return true;
        }
        _jspx_th_c_out_11.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_11);
        return false;
    }

    /**
     * Top-level tag, so its parent is null. The raw table is written only when rtab equals 'rtr'.
     * Any other value, or no value, leaves the table out entirely.
     */
    private boolean _jspx_meth_c_005fif_005f12(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_12 = new org.apache.taglibs.standard.tag.el.core.IfTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_if_12);
        _jspx_th_c_if_12.setPageContext(_jspx_page_context);
        _jspx_th_c_if_12.setParent(null);
        _jspx_th_c_if_12.setTest("${rtab == 'rtr'}");
        int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
        if (_jspx_eval_c_if_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\n");
            out.write("<table class=\"greyBox tbl_widget_evenrow rawTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\" align=\"center\" id=\"rawTable\">\n");
            out.write("\n");
            // When a nested tag asks to skip the page, this method returns straight away. The
            // closing table markup and this tag's own teardown are then not reached.
            if (_jspx_meth_c_005fforEach_005f2(_jspx_th_c_if_12, _jspx_page_context)) return true;
            out.write("\n");
            out.write("</table>\n");
            int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_if_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_if_12.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_12);
          return true;
        }
        _jspx_th_c_if_12.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_if_12);
        return false;
    }

    /**
     * Writes one table row per element of ${path}. A null or empty path writes no rows and leaves
     * the table empty.
     */
    private boolean _jspx_meth_c_005fforEach_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_12,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:forEach
        org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_13 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_forEach_13);
        _jspx_th_c_forEach_13.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_12);
        _jspx_th_c_forEach_13.setVar("log");
        _jspx_th_c_forEach_13.setItems("${path}");
        // A one-element array so nested helpers can raise the count of bodies they push. If an
        // exception is thrown, the catch block pops exactly that many and restores the writer that
        // was in use before them.
        int[] _jspx_push_body_count_c_forEach_13 = new int[] { 0 };
        try {
          int _jspx_eval_c_forEach_13 = _jspx_th_c_forEach_13.doStartTag();
          if (_jspx_eval_c_forEach_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\n");
              out.write("<tr >\n");
              out.write("     <td valign=\"middle\" align=\"left\" >");
              // Returning from inside the try still runs the finally block, so the loop tag is
              // released even when the page is cut short.
              if (_jspx_meth_c_005fout_005f45(_jspx_th_c_forEach_13, _jspx_page_context, _jspx_push_body_count_c_forEach_13)) return true;
              out.write("</td>\n");
              out.write("</tr>\n");
              int evalDoAfterBody = _jspx_th_c_forEach_13.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_c_forEach_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
          }
        } catch (java.lang.Throwable _jspx_exception) {
          // Unwind pushed bodies before doCatch. Otherwise output after the failure would go to an
          // orphaned body buffer instead of the page.
          while (_jspx_push_body_count_c_forEach_13[0]-- > 0)
            out = _jspx_page_context.popBody();
          // The loop tag receives the exception through doCatch. Whether the exception propagates
          // further is decided by the tag, not here.
          _jspx_th_c_forEach_13.doCatch(_jspx_exception);
        } finally {
          // doFinally, release and preDestroy run on every path, including normal end, SKIP_PAGE
          // and exceptions.
          _jspx_th_c_forEach_13.doFinally();
          _jspx_th_c_forEach_13.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_forEach_13);
        }
        return false;
    }

    /**
     * Takes the shared push-body counter so that any body pushed here would be counted for
     * unwinding by the enclosing loop.
     */
    private boolean _jspx_meth_c_005fout_005f45(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_13,javax.servlet.jsp.PageContext _jspx_page_context,int[] _jspx_push_body_count_c_forEach_13)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_14);
        _jspx_th_c_out_14.setPageContext(_jspx_page_context);
        _jspx_th_c_out_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_13);
        // "log" is the loop variable set for each element of ${path}, and it is escaped on output
        // like any other c:out value.
        _jspx_th_c_out_14.setValue("${log}");
        _jspx_th_c_out_14.doStartTag();
        if (_jspx_th_c_out_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_14.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
          return true;
        }
        _jspx_th_c_out_14.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
        return false;
    }

    /**
     * Message shown when there is no data to display. It is resolved through the page's current
     * locale and bundle.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f84(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
        _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_18.setParent(null);
        _jspx_th_fmt_message_18.setKey("CompleteData.NoData");
        _jspx_th_fmt_message_18.doStartTag();
        if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_18.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
          return true;
        }
        _jspx_th_fmt_message_18.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f85(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
        _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_19.setParent(null);
        // Label written next to the ${time} value.
        _jspx_th_fmt_message_19.setKey("RawTable.LoadingTime");
        _jspx_th_fmt_message_19.doStartTag();
        if (_jspx_th_fmt_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_19.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
          return true;
        }
        _jspx_th_fmt_message_19.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f46(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_20 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_20);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        _jspx_th_c_out_20.setParent(null);
        // Written with no unit or formatting, so whatever string form ${time} has is shown as is.
        _jspx_th_c_out_20.setValue("${time}");
        _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_20.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_20);
          return true;
        }
        _jspx_th_c_out_20.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_20);
        return false;
    }

    /**
     * Writes ${HEADER}, looked up in page, request, session and then application scope. The first
     * match wins.
     */
    private boolean _jspx_meth_c_005fout_005f47(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_23 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_23);
        _jspx_th_c_out_23.setPageContext(_jspx_page_context);
        _jspx_th_c_out_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        _jspx_th_c_out_23.setValue("${HEADER}");
        _jspx_th_c_out_23.doStartTag();
        if (_jspx_th_c_out_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_23.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_23);
          return true;
        }
        _jspx_th_c_out_23.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_23);
        return false;
    }

    private boolean _jspx_meth_c_005fout_005f48(javax.servlet.jsp.tagext.JspTag _jspx_parent,javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_25 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_25);
        _jspx_th_c_out_25.setPageContext(_jspx_page_context);
        _jspx_th_c_out_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
        // Same scope search as HEADER. A missing VALUE renders as an empty string, not "null".
        _jspx_th_c_out_25.setValue("${VALUE}");
        _jspx_th_c_out_25.doStartTag();
        if (_jspx_th_c_out_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_c_out_25.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_25);
          return true;
        }
        _jspx_th_c_out_25.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_25);
        return false;
    }

    /**
     * Top-level message for "WebPage.Demo.NAMess". Like the other messages, it is written as plain
     * text wherever the caller places it.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f86(javax.servlet.jsp.PageContext _jspx_page_context)
                throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
        _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_26.setParent(null);
        _jspx_th_fmt_message_26.setKey("WebPage.Demo.NAMess");
        _jspx_th_fmt_message_26.doStartTag();
        if (_jspx_th_fmt_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_26.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
          return true;
        }
        _jspx_th_fmt_message_26.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
        return false;
    }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Servlet for the raw view page. The methods shown write the paging bar from the request
 * attributes PAGE_NUMBER, TOTAL_PAGES, FIRST_LINK, PREVIOUS_LINK and NEXT_LINK.
 */
public final class rawview_jsp extends HttpJspBase implements
    JspSourceDependent{
  /**
   * Passed to postConstruct before each tag handler is used and to preDestroy after it is
   * released. Every handler here is created per call and is never reused.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  // Renders the "next page" link when the current page is not the last one.
  private boolean _jspx_meth_c_005fif_005f1(JspTag whenTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_005fif_005f1 = new IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    // The page context and parent must be set before setTest and doStartTag, because the test
    // expression is evaluated against this context when the tag starts.
    _jspx_th_c_005fif_005f1.setPageContext(context);
    _jspx_th_c_005fif_005f1.setParent((Tag)whenTag);
    // Page 3 of 5 shows the link and page 5 of 5 hides it. If both attributes are missing, null !=
    // null is false in EL, so no link is written.
    _jspx_th_c_005fif_005f1.setTest(
    "${requestScope.PAGE_NUMBER != requestScope.TOTAL_PAGES}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != Tag.SKIP_BODY) {
      // IfTag's doAfterBody returns SKIP_BODY, so this body is written once. The loop repeats only
      // for a tag that asks for EVAL_BODY_AGAIN.
      do {
        out.write("\n                                      <td width=\"20\" height=\"13\"><a href=\"");
        // NEXT_LINK must already carry a query string, because the text after it starts with
        // "&uniqueId=". For example, "list?page=4" becomes "list?page=4&uniqueId=abc".
        if(_jspx_meth_c_005fout_005f5(_jspx_th_c_005fif_005f1,context)){return true;}
        out.write("&uniqueId=");
        // The uniqueId request parameter is carried into the link so the next page keeps the same
        // value.
        if(_jspx_meth_c_005fout_005f6(_jspx_th_c_005fif_005f1,context)){return true;}
        out.write("\" onClick=\"customizeURL(this)\"><img class=\"next\" src=\"images/spacer.gif\" alt=\"Next\" width=\"20\" height=\"13\" border=\"0\" title=\"");
        // If the bundle has no Navigate.NextTitle key, fmt:message writes the key between ???
        // marks instead of failing.
        if(_jspx_meth_fmt_005fmessage_005f64(_jspx_th_c_005fif_005f1,context)){return true;}
        out.write("\"></a></td> \n                                        ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Release and preDestroy run on both exits, so the handler is cleaned up whether or not the
    // rest of the page is skipped.
    if (_jspx_th_c_005fif_005f1.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fif_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
      return true;
    }
    _jspx_th_c_005fif_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f1);
    return false;
  }

  /**
   * Writes NEXT_LINK with XML escaping, so an ampersand in it arrives as &amp; inside the href
   * attribute. A missing attribute writes an empty string.
   */
  private boolean _jspx_meth_c_005fout_005f5(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(context);
    _jspx_th_c_005fout_005f5.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f5.setValue("${requestScope.NEXT_LINK}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * Without the uniqueId parameter, this writes an empty string and the link ends in "&uniqueId=".
   */
  private boolean _jspx_meth_c_005fout_005f6(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f6 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(context);
    _jspx_th_c_005fout_005f6.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f6.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  /**
   * Tooltip text for the next link, looked up in the current locale's bundle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f64(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f64 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
    _jspx_th_fmt_005fmessage_005f64.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f64.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f64.setKey("Navigate.NextTitle");
    _jspx_th_fmt_005fmessage_005f64.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f64.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f64.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
    return false;
  }

  /**
   * Body of a c:otherwise. Its parent must be the enclosing c:choose handler, and it writes only
   * when no earlier c:when of that choose matched.
   */
  private boolean _jspx_meth_c_005fotherwise_005f0(JspTag chooseTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new OtherwiseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fotherwise_005f0.setPageContext(context);
    _jspx_th_c_005fotherwise_005f0.setParent((Tag)chooseTag);
    int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f0 != Tag.SKIP_BODY) {
      do {
        // Cells are written left to right in call order: first and previous links, the "Page"
        // label, the page list, then the last conditional cell. Moving a call moves its cell.
        out.write("\n                        <table border=\"0\" cellpadding=\"2\" cellspacing=\"5\">\n                            <tr> \n                                ");
        // A true result means SKIP_PAGE was requested, so nothing after this point in the table
        // may be written.
        if (_jspx_meth_c_005fif_005f2(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write("\n                \n                                <td nowrap class=\"bodytext\">");
        if (_jspx_meth_fmt_005fmessage_005f67(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write(" :</td>\n\n                                ");
        if (_jspx_meth_c_005fforEach_005f0(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write("\n                                ");
        if (_jspx_meth_c_005fif_005f3(_jspx_th_c_005fotherwise_005f0, context))
          return true;
        out.write("\n                            </tr>\n                        </table>\n                                    ");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f0.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fotherwise_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
      return true;
    }
    _jspx_th_c_005fotherwise_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    return false;
  }

  // Renders the "first" and "previous" links when past the first page.
  private boolean _jspx_meth_c_005fif_005f2(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_005fif_005f2 = new IfTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fif_005f2.setPageContext(context);
    _jspx_th_c_005fif_005f2.setParent((Tag)parentTag);
    // EL relational operators yield false when an operand is null. A missing PAGE_NUMBER therefore
    // hides both links, as page 1 does, while page 2 shows them.
    _jspx_th_c_005fif_005f2.setTest("${requestScope.PAGE_NUMBER > 1 }");
    int _jspx_eval_c_005fif_005f2 = _jspx_th_c_005fif_005f2.doStartTag();
    if (_jspx_eval_c_005fif_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\n                                    <td width=\"23\" height=\"13\"><a href=\"");
        // FIRST_LINK must already hold a query string, because "&uniqueId=" follows it directly.
        if(_jspx_meth_c_005fout_005f7(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("&uniqueId=");
        if(_jspx_meth_c_005fout_005f8(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("\"><img class=\"first\" src=\"images/spacer.gif\" alt=\"First\" border=\"0\" title=\"");
        if(_jspx_meth_fmt_005fmessage_005f65(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("\"></a></td>\n                \n                                    <td width=\"20\" height=\"13\"><a href=\"");
        // PREVIOUS_LINK follows the same rule as FIRST_LINK: it needs a query string before the
        // appended uniqueId.
        if(_jspx_meth_c_005fout_005f9(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("&uniqueId=");
        if(_jspx_meth_c_005fout_005f10(_jspx_th_c_005fif_005f2,context)){return true;}
        out.write("\"><img class=\"previous\" src=\"images/spacer.gif\" alt=\"Previous\" border=\"0\" title=\"");
        if(_jspx_meth_fmt_005fmessage_005f66(_jspx_th_c_005fif_005f2,context)){return true;}
        // The separator cell is written only together with the links, so on page 1 the row starts
        // directly with the "Page" label.
        out.write("\"></a></td>\n                                    <td width=\"10\"> <div align=\"center\" class=\"seperator\">|</div></td>\n                                ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f2.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f2.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fif_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
      return true;
    }
    _jspx_th_c_005fif_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fif_005f2);
    return false;
  }

  /**
   * Writes FIRST_LINK with XML escaping. A missing attribute leaves the href holding only the
   * uniqueId part.
   */
  private boolean _jspx_meth_c_005fout_005f7(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f7 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(context);
    _jspx_th_c_005fout_005f7.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f7.setValue("${requestScope.FIRST_LINK}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f8(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f8 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(context);
    _jspx_th_c_005fout_005f8.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f8.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f8.doStartTag();
    if (_jspx_th_c_005fout_005f8.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
      return true;
    }
    _jspx_th_c_005fout_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f65(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f65 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
    _jspx_th_fmt_005fmessage_005f65.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f65.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f65.setKey("Navigate.FirstTitle");
    _jspx_th_fmt_005fmessage_005f65.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f65.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f65.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f9(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f9 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    _jspx_th_c_005fout_005f9.setPageContext(context);
    _jspx_th_c_005fout_005f9.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f9.setValue("${requestScope.PREVIOUS_LINK}");
    _jspx_th_c_005fout_005f9.doStartTag();
    if (_jspx_th_c_005fout_005f9.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
      return true;
    }
    _jspx_th_c_005fout_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f10(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    OutTag _jspx_th_c_005fout_005f10 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    _jspx_th_c_005fout_005f10.setPageContext(context);
    _jspx_th_c_005fout_005f10.setParent((Tag)parentTag);
    _jspx_th_c_005fout_005f10.setValue("${param.uniqueId}");
    _jspx_th_c_005fout_005f10.doStartTag();
    if (_jspx_th_c_005fout_005f10.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_c_005fout_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
      return true;
    }
    _jspx_th_c_005fout_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f66(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f66 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
    _jspx_th_fmt_005fmessage_005f66.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f66.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f66.setKey("Navigate.PreviousTitle");
    _jspx_th_fmt_005fmessage_005f66.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f66.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f66.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
    return false;
  }

  /**
   * Label written before the page list; its text comes from the Navigate.Page key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f67(JspTag parentTag, PageContext context) throws Throwable{
    PageContext pageContext = context;
    context.getOut();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f67 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
    _jspx_th_fmt_005fmessage_005f67.setPageContext(context);
    _jspx_th_fmt_005fmessage_005f67.setParent((Tag)parentTag);
    _jspx_th_fmt_005fmessage_005f67.setKey("Navigate.Page");
    _jspx_th_fmt_005fmessage_005f67.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE){
      _jspx_th_fmt_005fmessage_005f67.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f67.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
    return false;
  }

}

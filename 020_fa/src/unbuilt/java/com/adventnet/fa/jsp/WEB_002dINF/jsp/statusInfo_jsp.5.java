package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

// Helper methods that build and run individual tags (set, out and message)
// inside table cells and rows, or at page level.
public final class statusInfo_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Each helper passes this processor to postConstruct right after building a tag and to
   * preDestroy right after releasing it, so every tag instance gets both calls around its single
   * use.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  // Renders the tag <c:set var="rName" value="${VALUE}" />.
  private boolean _jspx_meth_c_005fset_005f8(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // A new SetTag is built on every call and never reused. A true result means doEndTag returned
    // SKIP_PAGE, and the caller must then stop writing the rest of the page.
    SetTag setTag = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, setTag);
    // The page context and parent must be set before the attributes and doStartTag, because the
    // tag resolves its expressions against this context.
    setTag.setPageContext(context);
    setTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    setTag.setVar("rName");
    // This is an expression string evaluated when the tag runs, not a literal. With no scope
    // given, rName is stored in page scope. If VALUE evaluates to null, the variable is removed
    // rather than set.
    setTag.setValue("${VALUE}");
    // The doStartTag result is ignored because these tags take no body; only doEndTag decides
    // whether the page goes on.
    setTag.doStartTag();
    if (setTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Both branches call release before preDestroy. If doStartTag or doEndTag throws, the
      // exception propagates before either call runs.
      setTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
      return true;
    }
    setTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
    return false;
  }

  // Renders the tag <c:out value="${rName}" />.
  private boolean _jspx_meth_c_005fout_005f1(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    // This reads rName from scope, so _jspx_meth_c_005fset_005f8 must already have run in the same
    // page for a value to appear. For null, c:out writes an empty string, and it escapes XML
    // characters by default.
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    outTag.setValue("${rName}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // Renders the tag <c:out value="${VALUE}" />.
  private boolean _jspx_meth_c_005fout_005f2(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // ${VALUE} is evaluated again here, so this prints whatever VALUE holds at this point rather
    // than the copy kept in rName or sampleRecord.
    outTag.setValue("${VALUE}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // Renders the tag <c:out value="${VALUE}" />.
  private boolean _jspx_meth_c_005fout_005f3(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    outTag.setValue("${VALUE}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // Renders the tag <c:set var="sampleRecord" value="${VALUE}" />.
  private boolean _jspx_meth_c_005fset_005f9(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    SetTag setTag = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, setTag);
    setTag.setPageContext(context);
    setTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // This keeps the current VALUE under sampleRecord, so _jspx_meth_c_005fout_005f5 can print it
    // later even if VALUE changes in between.
    setTag.setVar("sampleRecord");
    setTag.setValue("${VALUE}");
    setTag.doStartTag();
    if (setTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      setTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
      return true;
    }
    setTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, setTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.UnKnown" />.
  private boolean _jspx_meth_fmt_005fmessage_005f36(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // A key missing from the resource bundle prints as ???StatusIcon.UnKnown??? instead of
    // throwing.
    messageTag.setKey("StatusIcon.UnKnown");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.ViewLink" />.
  private boolean _jspx_meth_fmt_005fmessage_005f37(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("StatusIcon.ViewLink");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="DeviceDetails.Notify" />.
  private boolean _jspx_meth_fmt_005fmessage_005f38(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("DeviceDetails.Notify");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <c:out value="${rName}" /> inside a table row.
  private boolean _jspx_meth_c_005fout_005f4(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // Like _jspx_meth_c_005fout_005f1, this depends on the earlier set of rName and prints nothing
    // if that set has not run.
    outTag.setValue("${rName}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // Renders the tag <c:out value="${sampleRecord}" />.
  private boolean _jspx_meth_c_005fout_005f5(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    OutTag outTag = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, outTag);
    outTag.setPageContext(context);
    outTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // Output is empty if sampleRecord was never set or if VALUE was null when it was set.
    outTag.setValue("${sampleRecord}");
    outTag.doStartTag();
    if (outTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      outTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
      return true;
    }
    outTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, outTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.NoMess"/>.
  private boolean _jspx_meth_fmt_005fmessage_005f39(JspTag parentTag, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("StatusIcon.NoMess");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.UnParseNote" />.
  private boolean _jspx_meth_fmt_005fmessage_005f40(PageContext context) throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    // A null parent marks a top-level tag. With no enclosing fmt:bundle to search, the key is
    // looked up in the page's default localization context.
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseNote");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.UnParseClick" />.
  private boolean _jspx_meth_fmt_005fmessage_005f41(PageContext context) throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseClick");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.UnParseHere" />.
  private boolean _jspx_meth_fmt_005fmessage_005f42(PageContext context) throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseHere");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="StatusIcon.UnParseMess" />.
  private boolean _jspx_meth_fmt_005fmessage_005f43(PageContext context) throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("StatusIcon.UnParseMess");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

  // Renders the tag <fmt:message key="DBConsole.CloseButton" />.
  private boolean _jspx_meth_fmt_005fmessage_005f44(PageContext context) throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    MessageTag messageTag = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag);
    messageTag.setPageContext(context);
    messageTag.setParent(null);
    messageTag.setKey("DBConsole.CloseButton");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTag.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
      return true;
    }
    messageTag.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag);
    return false;
  }

}

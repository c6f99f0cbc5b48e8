package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Renders the status-info page text through JSTL fmt tags. Each helper below takes one tag through
 * its whole life and returns true only when that tag asked to stop the page, so the caller must
 * end rendering at once on a true result.
 */
public final class statusInfo_jsp extends HttpJspBase
  implements JspSourceDependent {

  /**
   * Passed to AnnotationHelper around every tag instance so that annotated lifecycle methods on
   * the tag run after it is built and before it is dropped.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

/**
 * Sets "MessageResources" as the page's default bundle. This must run before any fmt:message
 * helper, because none of those tags name a bundle of their own and they look up their keys in
 * this default.
 */
private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:setBundle
  org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
  // Comes before the setters, so post-construct work on the tag is done before any page or
  // attribute state is set on it.
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
  _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
  // A null parent marks the tag as top-level, so it finds no enclosing bundle tag and falls back
  // to the page's default localization context.
  _jspx_th_fmt_setBundle_0.setParent(null);
  // With no var attribute set, the bundle is stored as the localization context for page scope
  // rather than under a named variable.
  _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
  // The start result is ignored because the tag has no body to evaluate.
  _jspx_th_fmt_setBundle_0.doStartTag();
  // SKIP_PAGE means the rest of the page must not be written, and the true result passes that on
  // to the caller.
  if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
    // Both exits release the tag and then run preDestroy, in that order. Each call builds a fresh
    // instance, and none is kept or reused after return.
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
    return true;
  }
  _jspx_th_fmt_setBundle_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
  return false;
}

/**
 * Writes the localized text for one key to the page output. The fmt:message helpers after this one
 * differ only in key and follow the same lifecycle and return rule.
 */
private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_0);
  _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_0.setParent(null);
  // Resolved against the bundle set by the setBundle helper. A key that bundle lacks is written in
  // the ???key??? form instead of failing.
  _jspx_th_fmt_message_0.setKey("StatusIcon.PacketTitle");
  _jspx_th_fmt_message_0.doStartTag();
  if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_0);
    return true;
  }
  _jspx_th_fmt_message_0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
  _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_1.setParent(null);
  _jspx_th_fmt_message_1.setKey("StatusIcon.UnknownTitle");
  _jspx_th_fmt_message_1.doStartTag();
  if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
    return true;
  }
  _jspx_th_fmt_message_1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
  _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_2.setParent(null);
  _jspx_th_fmt_message_2.setKey("StatusIcon.PortTile");
  _jspx_th_fmt_message_2.doStartTag();
  if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
    return true;
  }
  _jspx_th_fmt_message_2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
  _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_3.setParent(null);
  _jspx_th_fmt_message_3.setKey("WebPage.HelpTitle");
  _jspx_th_fmt_message_3.doStartTag();
  if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
    return true;
  }
  _jspx_th_fmt_message_3.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_4);
  _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_4.setParent(null);
  _jspx_th_fmt_message_4.setKey("StatusIcon.PortCol1");
  _jspx_th_fmt_message_4.doStartTag();
  if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_4);
    return true;
  }
  _jspx_th_fmt_message_4.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_5);
  _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_5.setParent(null);
  _jspx_th_fmt_message_5.setKey("StatusIcon.PortCol2");
  _jspx_th_fmt_message_5.doStartTag();
  if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_5);
    return true;
  }
  _jspx_th_fmt_message_5.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
  _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_6.setParent(null);
  _jspx_th_fmt_message_6.setKey("StatusIcon.Portcol3");
  _jspx_th_fmt_message_6.doStartTag();
  if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
    return true;
  }
  _jspx_th_fmt_message_6.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
  _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_7.setParent(null);
  _jspx_th_fmt_message_7.setKey("StatusIcon.PortCol4");
  _jspx_th_fmt_message_7.doStartTag();
  if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
    return true;
  }
  _jspx_th_fmt_message_7.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_8);
  _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_8.setParent(null);
  // The same key is used again by the message_11 helper. Each occurrence has its own method and
  // tag instance, so changing one leaves the other as it is.
  _jspx_th_fmt_message_8.setKey("DeviceDetails.StatusUp");
  _jspx_th_fmt_message_8.doStartTag();
  if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_8);
    return true;
  }
  _jspx_th_fmt_message_8.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_9);
  _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_9.setParent(null);
  // The same key is used again by the message_12 helper, and the two are rendered independently.
  _jspx_th_fmt_message_9.setKey("SyslogServer.Stopped");
  _jspx_th_fmt_message_9.doStartTag();
  if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_9);
    return true;
  }
  _jspx_th_fmt_message_9.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_10);
  _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_10.setParent(null);
  // The same key is used again by the message_13 helper, and the two are rendered independently.
  _jspx_th_fmt_message_10.setKey("DeviceDetails.StatusDown");
  _jspx_th_fmt_message_10.doStartTag();
  if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_10);
    return true;
  }
  _jspx_th_fmt_message_10.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
  _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_11.setParent(null);
  _jspx_th_fmt_message_11.setKey("DeviceDetails.StatusUp");
  _jspx_th_fmt_message_11.doStartTag();
  if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
    return true;
  }
  _jspx_th_fmt_message_11.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
  _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_12.setParent(null);
  _jspx_th_fmt_message_12.setKey("SyslogServer.Stopped");
  _jspx_th_fmt_message_12.doStartTag();
  if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
    return true;
  }
  _jspx_th_fmt_message_12.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
  _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_13.setParent(null);
  _jspx_th_fmt_message_13.setKey("DeviceDetails.StatusDown");
  _jspx_th_fmt_message_13.doStartTag();
  if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
    return true;
  }
  _jspx_th_fmt_message_13.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
  return false;
}

private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
    throws Throwable {
  PageContext pageContext = _jspx_page_context;
  _jspx_page_context.getOut();
  //  fmt:message
  org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
  _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_14.setParent(null);
  _jspx_th_fmt_message_14.setKey("StatusIcon.Received");
  _jspx_th_fmt_message_14.doStartTag();
  if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_fmt_message_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
    return true;
  }
  _jspx_th_fmt_message_14.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
  return false;
}
}

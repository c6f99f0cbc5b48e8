package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

// Helper methods that run the message, data and set tags for the alert profile view page,
// and release them afterwards.
public final class AlertProfilesView_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Shared by every tag helper below. Each tag goes through it right after construction and again
   * before it is dropped, so it has to be set before any of these methods run.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the localized text for the key set below. Returns true only when the tag's doEndTag
   * answers SKIP_PAGE, which tells the caller to stop evaluating the rest of the page; false means
   * rendering goes on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // postConstruct comes before setPageContext, so the tag's annotated setup runs before the tag
    // sees the page.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    // A null parent marks this message as top level, not nested inside another tag.
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    // The key is looked up in the localization bundle in effect for the page. A missing key prints
    // as ???key??? rather than throwing.
    _jspx_th_fmt_005fmessage_005f0.setKey("AlertList.ExportAlertProfiles");
    // The start result is not checked because the tag has no body, so nothing needs evaluating
    // between start and end.
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Both exits call release and then preDestroy, in that order, so a SKIP_PAGE return leaves
      // the tag torn down exactly as a normal return does. A fresh tag is built on every call, so
      // no tag state carries over between calls.
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Same steps and return meaning as the method above, for the import label.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("AlertList.ImportAlertProfiles");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Same steps and return meaning, for the add-alert link label.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    _jspx_th_fmt_005fmessage_005f2.setKey("AlertList.AddAlertLink");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Runs the g:data tag at top level with the two string settings below. The later data method
   * differs only in these two values. It returns true only on SKIP_PAGE, like the message methods.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_tablelib_005ftable_005f0 = new com.adventnet.la.TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f0);
    _jspx_th_tablelib_005ftable_005f0.setPageContext(_jspx_page_context);
    _jspx_th_tablelib_005ftable_005f0.setParent(null);
    // This value and the attribute name below are the only per-table inputs. Changing one without
    // the other points the tag at a mismatched pair.
    _jspx_th_tablelib_005ftable_005f0.setRbbname("AlertCountDetails_FW");
    _jspx_th_tablelib_005ftable_005f0.setAttribute("alert_count_details_fw");
    _jspx_th_tablelib_005ftable_005f0.doStartTag();
    if (_jspx_th_tablelib_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_tablelib_005ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f0);
      return true;
    }
    _jspx_th_tablelib_005ftable_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f0);
    return false;
  }

  /**
   * Stores the current cell's VALUE as alert_id. The first argument must be a classic Tag, because
   * it is cast before becoming the parent; a tag of any other kind makes the cast throw
   * ClassCastException.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_tablelib_005fcell_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((Tag) _jspx_th_tablelib_005fcell_005f0);
    _jspx_th_c_005fset_005f0.setVar("alert_id");
    // This is a quoted expression, not a literal. The el SetTag evaluates it when the tag runs, so
    // VALUE must resolve at that moment. With no scope given, the result lands in page scope.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Same as the alert_id setter, but stores VALUE as hits, again in page scope under the given
   * cell parent.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_tablelib_005fcell_005f3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f4.setParent((Tag) _jspx_th_tablelib_005fcell_005f3);
    _jspx_th_c_005fset_005f4.setVar("hits");
    _jspx_th_c_005fset_005f4.setValue("${VALUE}");
    _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
      return true;
    }
    _jspx_th_c_005fset_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    return false;
  }

  /**
   * Second data table. The steps match the first one; only the two string settings differ.
   */
  private boolean _jspx_meth_g_005fdata_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_tablelib_005ftable_005f1 = new com.adventnet.la.TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f1);
    _jspx_th_tablelib_005ftable_005f1.setPageContext(_jspx_page_context);
    _jspx_th_tablelib_005ftable_005f1.setParent(null);
    _jspx_th_tablelib_005ftable_005f1.setRbbname("AnomalyCountDetails");
    _jspx_th_tablelib_005ftable_005f1.setAttribute("anomaly_count_details_fw");
    _jspx_th_tablelib_005ftable_005f1.doStartTag();
    if (_jspx_th_tablelib_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_tablelib_005ftable_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f1);
      return true;
    }
    _jspx_th_tablelib_005ftable_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f1);
    return false;
  }

  /**
   * Writes alert_id again under a different cell. In page scope this replaces whatever an earlier
   * alert_id set left there, so readers see only the latest value.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_tablelib_005fcell_005f5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f7);
    _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f7.setParent((Tag) _jspx_th_tablelib_005fcell_005f5);
    _jspx_th_c_005fset_005f7.setVar("alert_id");
    _jspx_th_c_005fset_005f7.setValue("${VALUE}");
    _jspx_th_c_005fset_005f7.doStartTag();
    if (_jspx_th_c_005fset_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f7);
      return true;
    }
    _jspx_th_c_005fset_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f7);
    return false;
  }

  /**
   * Writes hits again under another cell, replacing any earlier hits value in page scope.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_tablelib_005fcell_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f9);
    _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f9.setParent((Tag) _jspx_th_tablelib_005fcell_005f8);
    _jspx_th_c_005fset_005f9.setVar("hits");
    _jspx_th_c_005fset_005f9.setValue("${VALUE}");
    _jspx_th_c_005fset_005f9.doStartTag();
    if (_jspx_th_c_005fset_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f9);
      return true;
    }
    _jspx_th_c_005fset_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f9);
    return false;
  }

  /**
   * First of six column header labels, keyed Col1 to Col6. Each uses the same steps and return
   * meaning as the first message method.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    _jspx_th_fmt_005fmessage_005f3.setKey("AlertList.Col1");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  /**
   * Header label for the second column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    _jspx_th_fmt_005fmessage_005f4.setKey("AlertList.Col2");
    _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  /**
   * Header label for the third column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent(null);
    _jspx_th_fmt_005fmessage_005f5.setKey("AlertList.Col3");
    _jspx_th_fmt_005fmessage_005f5.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f5);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f5);
    return false;
  }

  /**
   * Header label for the fourth column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent(null);
    _jspx_th_fmt_005fmessage_005f6.setKey("AlertList.Col4");
    _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  /**
   * Header label for the fifth column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent(null);
    _jspx_th_fmt_005fmessage_005f7.setKey("AlertList.Col5");
    _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Header label for the sixth column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent(null);
    _jspx_th_fmt_005fmessage_005f8.setKey("AlertList.Col6");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f8);
    return false;
  }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

// Helpers that run a c:set tag inside a table cell to bind one named variable
// to the value of ${VALUE}.
public final class listDC_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Passed to every tag's postConstruct and preDestroy. All helpers below share it.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Runs one c:set under the given forEach tag, binding "device" to ${VALUE}. Returns true only
   * when the tag ends with SKIP_PAGE, in which case the caller must stop writing the rest of the
   * page; false means rendering goes on.
   */
  private boolean _jspx_meth_c_005fset_005f1(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    // Annotation callbacks bracket the tag's life: postConstruct before any setter, preDestroy
    // only after release.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_6);
    // The page context must be set before the tag runs, since the expression is resolved against
    // it.
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag; a JspTag of any other kind fails this cast.
    _jspx_th_c_set_6.setParent((Tag) _jspx_th_c_forEach_6);
    // With no scope given, c:set stores the variable in page scope, replacing any earlier value
    // under this name on each pass.
    _jspx_th_c_set_6.setVar("device");
    // The expression is kept as text and resolved when the tag runs, so the variable takes
    // whatever VALUE holds at that moment.
    _jspx_th_c_set_6.setValue("${VALUE}");
    // No body is attached, so the result of doStartTag is not needed; doEndTag does the binding.
    _jspx_th_c_set_6.doStartTag();
    // SKIP_PAGE means nothing after this tag may render. Both exits still release the tag and run
    // preDestroy before returning.
    if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
      return true;
    }
    // Normal exit: release first, then preDestroy, the same order as the SKIP_PAGE path.
    _jspx_th_c_set_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "type". Every helper reads the same ${VALUE}, so
   * which value each variable gets depends on what VALUE holds when the caller invokes it.
   */
  private boolean _jspx_meth_c_005fset_005f2(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_7);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_7.setVar("type");
    _jspx_th_c_set_7.setValue("${VALUE}");
    _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
      return true;
    }
    _jspx_th_c_set_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "rName" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f3(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_8);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_8.setVar("rName");
    _jspx_th_c_set_8.setValue("${VALUE}");
    _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
      return true;
    }
    _jspx_th_c_set_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "reportID" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f4(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_9);
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_9.setVar("reportID");
    _jspx_th_c_set_9.setValue("${VALUE}");
    _jspx_th_c_set_9.doStartTag();
    if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_9);
      return true;
    }
    _jspx_th_c_set_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_9);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "frid" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f5(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_10);
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_10.setVar("frid");
    _jspx_th_c_set_10.setValue("${VALUE}");
    _jspx_th_c_set_10.doStartTag();
    if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_10);
      return true;
    }
    _jspx_th_c_set_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_10);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "status" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f6(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_11);
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_11.setVar("status");
    _jspx_th_c_set_11.setValue("${VALUE}");
    _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_11);
      return true;
    }
    _jspx_th_c_set_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_11);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "error" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f7(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_12 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_12);
    _jspx_th_c_set_12.setPageContext(_jspx_page_context);
    _jspx_th_c_set_12.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_12.setVar("error");
    _jspx_th_c_set_12.setValue("${VALUE}");
    _jspx_th_c_set_12.doStartTag();
    if (_jspx_th_c_set_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
      return true;
    }
    _jspx_th_c_set_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "updatedOn" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f8(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_13 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_13);
    _jspx_th_c_set_13.setPageContext(_jspx_page_context);
    _jspx_th_c_set_13.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_13.setVar("updatedOn");
    _jspx_th_c_set_13.setValue("${VALUE}");
    _jspx_th_c_set_13.doStartTag();
    if (_jspx_th_c_set_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
      return true;
    }
    _jspx_th_c_set_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "mode" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f9(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_14 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_14);
    _jspx_th_c_set_14.setPageContext(_jspx_page_context);
    _jspx_th_c_set_14.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_14.setVar("mode");
    _jspx_th_c_set_14.setValue("${VALUE}");
    _jspx_th_c_set_14.doStartTag();
    if (_jspx_th_c_set_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
      return true;
    }
    _jspx_th_c_set_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "isProfileBased" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f10(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_15 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_15);
    _jspx_th_c_set_15.setPageContext(_jspx_page_context);
    _jspx_th_c_set_15.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_15.setVar("isProfileBased");
    _jspx_th_c_set_15.setValue("${VALUE}");
    _jspx_th_c_set_15.doStartTag();
    if (_jspx_th_c_set_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
      return true;
    }
    _jspx_th_c_set_15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "genComplianceReport" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f11(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_16 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_16);
    _jspx_th_c_set_16.setPageContext(_jspx_page_context);
    _jspx_th_c_set_16.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_16.setVar("genComplianceReport");
    _jspx_th_c_set_16.setValue("${VALUE}");
    _jspx_th_c_set_16.doStartTag();
    if (_jspx_th_c_set_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
      return true;
    }
    _jspx_th_c_set_16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "genConfigMgmt" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f12(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_17 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_17);
    _jspx_th_c_set_17.setPageContext(_jspx_page_context);
    _jspx_th_c_set_17.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_17.setVar("genConfigMgmt");
    _jspx_th_c_set_17.setValue("${VALUE}");
    _jspx_th_c_set_17.doStartTag();
    if (_jspx_th_c_set_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
      return true;
    }
    _jspx_th_c_set_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "fetchRules" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f13(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_18 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_18);
    _jspx_th_c_set_18.setPageContext(_jspx_page_context);
    _jspx_th_c_set_18.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_18.setVar("fetchRules");
    _jspx_th_c_set_18.setValue("${VALUE}");
    _jspx_th_c_set_18.doStartTag();
    if (_jspx_th_c_set_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
      return true;
    }
    _jspx_th_c_set_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "notiStatus" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f14(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_19 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_19);
    _jspx_th_c_set_19.setPageContext(_jspx_page_context);
    _jspx_th_c_set_19.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_19.setVar("notiStatus");
    _jspx_th_c_set_19.setValue("${VALUE}");
    _jspx_th_c_set_19.doStartTag();
    if (_jspx_th_c_set_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
      return true;
    }
    _jspx_th_c_set_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
    return false;
  }

  /**
   * Same steps as the "device" helper, binding "ruleFileName" to ${VALUE}. A true return from any
   * helper means the caller must stop rendering.
   */
  private boolean _jspx_meth_c_005fset_005f15(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_20 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_20);
    _jspx_th_c_set_20.setPageContext(_jspx_page_context);
    _jspx_th_c_set_20.setParent((Tag) _jspx_th_c_forEach_6);
    _jspx_th_c_set_20.setVar("ruleFileName");
    _jspx_th_c_set_20.setValue("${VALUE}");
    _jspx_th_c_set_20.doStartTag();
    if (_jspx_th_c_set_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_20);
      return true;
    }
    _jspx_th_c_set_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_20);
    return false;
  }
}

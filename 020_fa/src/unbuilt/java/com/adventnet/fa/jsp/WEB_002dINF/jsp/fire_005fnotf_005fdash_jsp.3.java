package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Page servlet whose private methods each run one JSTL tag handler for the current request. Every
 * method returns true when the handler's doEndTag answers SKIP_PAGE, and the caller must then stop
 * writing the rest of the page.
 */
public final class fire_005fnotf_005fdash_jsp extends HttpJspBase
    implements JspSourceDependent {

  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Stores the current ${VALUE} under the name criticality. A new handler is built on every call,
   * so no handler state is shared between requests or threads.
   */
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    // Lifecycle callbacks run on the new handler before any setter is called. preDestroy at each
    // exit is the matching call, made after release.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    // The page context must be set before doStartTag, because the handler evaluates the expression
    // and stores the variable through it.
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    // The enclosing handler must be a classic Tag, or this cast throws ClassCastException.
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("criticality");
    // The expression text is passed unevaluated and resolved by the handler at request time. If
    // VALUE is null, JSTL removes the variable from its scope rather than storing null.
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    // Both exits release the handler and then call preDestroy. Only the return value differs: true
    // tells the caller to skip the remainder of the page.
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  /**
   * Same steps as the criticality setter, but the value is stored as applyCriteria.
   */
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("applyCriteria");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  /**
   * Same steps as the criticality setter, but the value is stored as noti_type.
   */
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("noti_type");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  /**
   * Same steps as the criticality setter, but the value is stored as hits.
   */
  private boolean _jspx_meth_c_005fset_005f9(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("hits");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  /**
   * Same steps as the criticality setter, but the value is stored as enabled.
   */
  private boolean _jspx_meth_c_005fset_005f10(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("enabled");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  /**
   * Same steps as the criticality setter, but the value is stored as type.
   */
  private boolean _jspx_meth_c_005fset_005f11(JspTag _jspx_th_el___set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el__set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__set_1);
    _jspx_th_el__set_1.setPageContext(_jspx_page_context);
    _jspx_th_el__set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_el___set_0);
    _jspx_th_el__set_1.setVar("type");
    _jspx_th_el__set_1.setValue("${VALUE}");
    _jspx_th_el__set_1.doStartTag();
    if (_jspx_th_el__set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
      return true;
    }
    _jspx_th_el__set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__set_1);
    return false;
  }

  /**
   * Writes ${alert_id} inside the enclosing table cell. c:out escapes XML characters by default
   * and writes an empty string when the value is null.
   */
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__out_1.setValue("${alert_id}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  /**
   * Writes the localized text for Alerts.AlertsIn inside the same table cell. If the key is absent
   * from the resource bundle, it prints as ???Alerts.AlertsIn???.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_el__message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__message_1);
    _jspx_th_el__message_1.setPageContext(_jspx_page_context);
    _jspx_th_el__message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__message_1.setKey("Alerts.AlertsIn");
    _jspx_th_el__message_1.doStartTag();
    if (_jspx_th_el__message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
      return true;
    }
    _jspx_th_el__message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
    return false;
  }

  /**
   * Writes ${aname} under the same table cell parent as the alert id, with the same escaping and
   * null handling.
   */
  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__out_1.setValue("${aname}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  /**
   * Emits ${aname} a second time under the same parent, so the value appears twice in that cell's
   * output.
   */
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
    _jspx_th_el__out_1.setValue("${aname}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }

  /**
   * Writes the localized DeviceDetails.Edit text inside the enclosing rows tag. A missing key
   * shows up as ???DeviceDetails.Edit???.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(JspTag _jspx_th_ui_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_el__message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__message_1);
    _jspx_th_el__message_1.setPageContext(_jspx_page_context);
    _jspx_th_el__message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_rows_0);
    _jspx_th_el__message_1.setKey("DeviceDetails.Edit");
    _jspx_th_el__message_1.doStartTag();
    if (_jspx_th_el__message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
      return true;
    }
    _jspx_th_el__message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
    return false;
  }

  /**
   * Writes the localized LeftTree.AlertBox.DisTitle text inside the enclosing rows tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(JspTag _jspx_th_ui_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_el__message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__message_1);
    _jspx_th_el__message_1.setPageContext(_jspx_page_context);
    _jspx_th_el__message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_rows_0);
    _jspx_th_el__message_1.setKey("LeftTree.AlertBox.DisTitle");
    _jspx_th_el__message_1.doStartTag();
    if (_jspx_th_el__message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
      return true;
    }
    _jspx_th_el__message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__message_1);
    return false;
  }

  /**
   * Writes ${aname} again, this time under the rows tag instead of a table cell, with the same
   * escaping.
   */
  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_ui_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_el__out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_el__out_1);
    _jspx_th_el__out_1.setPageContext(_jspx_page_context);
    _jspx_th_el__out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_rows_0);
    _jspx_th_el__out_1.setValue("${aname}");
    _jspx_th_el__out_1.doStartTag();
    if (_jspx_th_el__out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_el__out_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
      return true;
    }
    _jspx_th_el__out_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_el__out_1);
    return false;
  }
}

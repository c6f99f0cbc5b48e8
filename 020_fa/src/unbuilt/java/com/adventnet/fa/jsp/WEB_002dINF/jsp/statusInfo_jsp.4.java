package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Page servlet for the status information view. Each private method below renders one tag and
 * returns true only when that tag's doEndTag asked for SKIP_PAGE, so the caller must stop writing
 * the page at once.
 */
public final class statusInfo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

/**
 * Hook passed to postConstruct and preDestroy around every tag instance. Each tag gets both calls
 * exactly once, on the skip path and the normal path alike.
 */
private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Stores the current VALUE into the page variable "bnd" inside the enclosing table tag. It
   * returns true when the page must not be rendered further.
   */
  private boolean _jspx_meth_c_005fset_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    // Runs before setPageContext and the attribute setters, so any injection is done before the
    // tag sees its context.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_context);
    // Links the tag to its enclosing table tag so that ancestor lookups from inside the tag find
    // it. The cast requires that parent to be a classic Tag.
    _jspx_th_c_set_1.setParent((Tag)_jspx_th_Table);
    _jspx_th_c_set_1.setVar("bnd");
    // The expression is kept as text and evaluated when the tag ends, not here. The variable takes
    // VALUE as it stands at that moment. With no scope set, it goes to page scope.
    _jspx_th_c_set_1.setValue("${VALUE}");
    // The start result is not acted on, so no body content is processed for this tag.
    _jspx_th_c_set_1.doStartTag();
    // The end result is the only one that decides whether the rest of the page is written.
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
    {
      // Cleanup happens on the skip path too. Otherwise an early return would leave preDestroy
      // uncalled for this instance.
      _jspx_th_c_set_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
      return true;
    }
    // The tag is created fresh on each call and is not reused after release.
    _jspx_th_c_set_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
    return false;
  }

  /**
   * Same pattern, binding VALUE to the page variable "format". The expression is evaluated
   * separately from the other two bindings, so each one sees VALUE as of its own end tag.
   */
  private boolean _jspx_meth_c_005fset_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_context);
    _jspx_th_c_set_2.setParent((Tag)_jspx_th_Table);
    _jspx_th_c_set_2.setVar("format");
    _jspx_th_c_set_2.setValue("${VALUE}");
    _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_c_set_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
    return false;
  }

  /**
   * Same pattern, binding VALUE to the page variable "time".
   */
  private boolean _jspx_meth_c_005fset_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_context);
    _jspx_th_c_set_3.setParent((Tag)_jspx_th_Table);
    _jspx_th_c_set_3.setVar("time");
    _jspx_th_c_set_3.setValue("${VALUE}");
    _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_c_set_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
    return false;
  }

  /**
   * Writes dispname inside the enclosing rows tag.
   */
  private boolean _jspx_meth_c_005fout_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_Rows, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_out_1);
    _jspx_th_c_out_1.setPageContext(_context);
    _jspx_th_c_out_1.setParent((Tag)_jspx_th_Rows);
    // Resolved through page, request, session and application scopes in turn. With no default set,
    // a null value writes nothing. Markup characters are escaped, since escapeXml is left at its
    // default.
    _jspx_th_c_out_1.setValue("${dispname}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_c_out_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_out_1);
      return true;
    }
    _jspx_th_c_out_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes the localized text for "LicenseCheck.ToolTip1" inside the rows tag. A key absent from
   * the bundle is written as "???key???" rather than failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_Rows, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_context);
    _jspx_th_fmt_message_1.setParent((Tag)_jspx_th_Rows);
    // The key must be set before doStartTag, because the lookup happens when the tag ends.
    _jspx_th_fmt_message_1.setKey("LicenseCheck.ToolTip1");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Writes the localized text for "LicenseCheck.ToolTip2" inside the rows tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(javax.servlet.jsp.tagext.JspTag _jspx_th_Rows, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_context);
    _jspx_th_fmt_message_2.setParent((Tag)_jspx_th_Rows);
    _jspx_th_fmt_message_2.setKey("LicenseCheck.ToolTip2");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Writes the localized text for "StatusIcon.PortMess" inside the enclosing table tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_context);
    _jspx_th_fmt_message_3.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_3.setKey("StatusIcon.PortMess");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_3);
    return false;
  }

  /**
   * Writes the localized text for "LicenseCheck.Message" at page level, outside any enclosing tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f28(PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_context);
    // A null parent marks a top-level tag. Ancestor lookups from it find nothing.
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("LicenseCheck.Message");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Writes the localized text for "License.Upgrade" at page level.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("License.Upgrade");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_7);
    return false;
  }

  /**
   * Renders the table tag for "UnParsed_Resource_Status" at page level. The table data is read
   * under the attribute name "TABLE_DATA_UnParsed_Resource_Status".
   */
  private boolean _jspx_meth_g_005fdata_005f1(PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_Table_2 = new com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_Table_2);
    _jspx_th_Table_2.setPageContext(_context);
    _jspx_th_Table_2.setParent(null);
    _jspx_th_Table_2.setRbbname("UnParsed_Resource_Status");
    _jspx_th_Table_2.setAttribute("TABLE_DATA_UnParsed_Resource_Status");
    // Passed as the string "true", not a boolean. All three settings must be in place before
    // doStartTag.
    _jspx_th_Table_2.setUseparams("true");
    _jspx_th_Table_2.doStartTag();
    if (_jspx_th_Table_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_Table_2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_Table_2);
      return true;
    }
    _jspx_th_Table_2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_Table_2);
    return false;
  }

  /**
   * Writes the localized text for "StatusIcon.UnCol1" inside the enclosing table tag. This and the
   * methods that follow produce the column labels for that table.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_context);
    _jspx_th_fmt_message_11.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_11.setKey("StatusIcon.UnCol1");
    _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_11.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_11);
    return false;
  }

  /**
   * Column label text for "StatusIcon.UnCol2".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_context);
    _jspx_th_fmt_message_12.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_12.setKey("StatusIcon.UnCol2");
    _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_12.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
      return true;
    }
    _jspx_th_fmt_message_12.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_12);
    return false;
  }

  /**
   * Column label text for "StatusIcon.UnCol3".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_context);
    _jspx_th_fmt_message_13.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_13.setKey("StatusIcon.UnCol3");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_13.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_13);
    return false;
  }

  /**
   * Column label text for "StatusIcon.UnCol4".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_context);
    _jspx_th_fmt_message_14.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_14.setKey("StatusIcon.UnCol4");
    _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_14.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_14.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_14);
    return false;
  }

  /**
   * Column label text for "StatusIcon.UnCol5".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f34(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    _jspx_th_fmt_message_15.setPageContext(_context);
    _jspx_th_fmt_message_15.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_15.setKey("StatusIcon.UnCol5");
    _jspx_th_fmt_message_15.doStartTag();
    if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_15.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
      return true;
    }
    _jspx_th_fmt_message_15.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    return false;
  }

  /**
   * Column label text for the key "StatusIcon.Uncol6". Bundle keys are matched case-sensitively.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f35(javax.servlet.jsp.tagext.JspTag _jspx_th_Table, PageContext _context)
          throws Throwable {
    PageContext pageContext = _context;
    _context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_context);
    _jspx_th_fmt_message_16.setParent((Tag)_jspx_th_Table);
    _jspx_th_fmt_message_16.setKey("StatusIcon.Uncol6");
    _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_th_fmt_message_16.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_16.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    return false;
  }
}

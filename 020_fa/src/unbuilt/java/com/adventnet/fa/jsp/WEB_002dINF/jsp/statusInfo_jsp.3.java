package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import com.adventnet.la.TableTag;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
 * Generated servlet of the status info JSP page. Its helper methods create, start,
 * end and release the message, table and set tags used by the page.
 */
public final class statusInfo_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Lifecycle processor handed to AnnotationHelper for every tag instance built below, once after
   * construction and once after release.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the localized text for "StatusIcon.FlowRateUnit2" as a top-level tag. Returns true only
   * when the tag ends with SKIP_PAGE, which tells the caller to stop rendering the rest of the
   * page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_15 = new MessageTag();
    // Runs before any setter, so injected resources are in place before the tag sees the page
    // context or its attributes.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    // The page context must be set before doStartTag, because the tag writes through that
    // context's output.
    _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
    // A null parent makes this a top-level tag, so findAncestorWithClass from inside it finds
    // nothing.
    _jspx_th_fmt_message_15.setParent(null);
    _jspx_th_fmt_message_15.setKey("StatusIcon.FlowRateUnit2");
    // The doStartTag result is not checked, so no body content is ever evaluated for this tag.
    _jspx_th_fmt_message_15.doStartTag();
    // Each call builds a new tag instance with no pooling. Both exits release it and then run
    // preDestroy, so no instance outlives the call that made it.
    if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
      return true;
    }
    // release comes before preDestroy, so the destroy callback sees a tag whose state has already
    // been reset.
    _jspx_th_fmt_message_15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_15);
    return false;
  }

  /**
   * Same lifecycle as method 15, for the key "StatusIcon.ForThePast".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_16 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent(null);
    _jspx_th_fmt_message_16.setKey("StatusIcon.ForThePast");
    _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_16);
    return false;
  }

  /**
   * Same lifecycle as method 15, for the key "StatusIcon.FlowRate".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_17 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_17);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent(null);
    _jspx_th_fmt_message_17.setKey("StatusIcon.FlowRate");
    _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_17);
      return true;
    }
    _jspx_th_fmt_message_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_17);
    return false;
  }

  /**
   * Same lifecycle as method 15, for the key "StatusIcon.FlowRateUnit1".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_18 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent(null);
    _jspx_th_fmt_message_18.setKey("StatusIcon.FlowRateUnit1");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_18);
    return false;
  }

  /**
   * Renders the same key as method 16. The two stay separate because each call creates, uses and
   * destroys its own tag instance.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_19 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_19);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent(null);
    _jspx_th_fmt_message_19.setKey("StatusIcon.ForThePast");
    _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_19);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_19);
    return false;
  }

  /**
   * Same lifecycle as method 15, for the key "PacketCount.GenReport".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_20 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_20);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent(null);
    _jspx_th_fmt_message_20.setKey("PacketCount.GenReport");
    _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_20);
      return true;
    }
    _jspx_th_fmt_message_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_20);
    return false;
  }

  /**
   * Creates the top-level TableTag and runs it to its end in one call. Like the message methods,
   * it returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    TableTag _jspx_th_la_table_0 = new TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_la_table_0);
    _jspx_th_la_table_0.setPageContext(_jspx_page_context);
    _jspx_th_la_table_0.setParent(null);
    // The attribute values are passed as literal strings. Keep them exactly as they are, because
    // this code applies no other handling to them.
    _jspx_th_la_table_0.setRbbname("Resources_Column");
    _jspx_th_la_table_0.setAttribute("TABLE_DATA_Resources_Column1");
    // setUseparams takes the String "true", not a boolean.
    _jspx_th_la_table_0.setUseparams("true");
    _jspx_th_la_table_0.doStartTag();
    if (_jspx_th_la_table_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_la_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_la_table_0);
      return true;
    }
    _jspx_th_la_table_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_la_table_0);
    return false;
  }

  /**
   * Message tag nested inside the table tag. The caller passes that table tag as the parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_21 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_21);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    // The cast throws ClassCastException if the given JspTag does not implement Tag, for example a
    // SimpleTag. Only classic tags can act as the parent here.
    _jspx_th_fmt_message_21.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_21.setKey("StatusIcon.PacCol1");
    _jspx_th_fmt_message_21.doStartTag();
    if (_jspx_th_fmt_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_21);
      return true;
    }
    _jspx_th_fmt_message_21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_21);
    return false;
  }

  /**
   * Same nested lifecycle as method 21, for the key "StatusIcon.PacCol2".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_22 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_22.setKey("StatusIcon.PacCol2");
    _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_22);
      return true;
    }
    _jspx_th_fmt_message_22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_22);
    return false;
  }

  /**
   * Same nested lifecycle as method 21, for the key "StatusIcon.PacCol3".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_23 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_23);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_23.setKey("StatusIcon.PacCol3");
    _jspx_th_fmt_message_23.doStartTag();
    if (_jspx_th_fmt_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_23);
      return true;
    }
    _jspx_th_fmt_message_23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_23);
    return false;
  }

  /**
   * Same nested lifecycle as method 21, for the key "Firewall.License.Status".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_th_la_table_0,PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_24 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_fmt_message_24.setKey("Firewall.License.Status");
    _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_24);
      return true;
    }
    _jspx_th_fmt_message_24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_24);
    return false;
  }

  /**
   * Stores the current ${VALUE} in the variable resId. With no scope set, the JSTL set tag uses
   * page scope. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_0 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_0);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_0.setVar("resId");
    // All five set methods read the same ${VALUE}, so each one captures whatever VALUE holds at
    // the moment it runs. The order in which the caller invokes them decides which value ends up
    // in which variable.
    _jspx_th_c_set_0.setValue("${VALUE}");
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_0);
      return true;
    }
    _jspx_th_c_set_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_0);
    return false;
  }

  /**
   * Same as c_set_0, but the captured ${VALUE} goes into resname.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_1.setVar("resname");
    _jspx_th_c_set_1.setValue("${VALUE}");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_1);
    return false;
  }

  /**
   * Same as c_set_0, but the captured ${VALUE} goes into dispname.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_2 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_2.setVar("dispname");
    _jspx_th_c_set_2.setValue("${VALUE}");
    _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_2);
    return false;
  }

  /**
   * Same as c_set_0, but the captured ${VALUE} goes into restype.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_3 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_3.setVar("restype");
    _jspx_th_c_set_3.setValue("${VALUE}");
    _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_3);
    return false;
  }

  /**
   * Same as c_set_0, but the captured ${VALUE} goes into ventype.
   */
  private boolean _jspx_meth_c_005fset_005f4(JspTag _jspx_th_la_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_4 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_set_4);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent((Tag) _jspx_th_la_table_0);
    _jspx_th_c_set_4.setVar("ventype");
    _jspx_th_c_set_4.setValue("${VALUE}");
    _jspx_th_c_set_4.doStartTag();
    if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_4);
      return true;
    }
    _jspx_th_c_set_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_set_4);
    return false;
  }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

// Compiled JSP page. The methods below create, run and release the tag handlers
// used by the page's body, such as message, output, bundle and table tags.
public final class sessionList_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Passed to postConstruct and preDestroy for every tag handler created below.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Sets "MessageResources" as the default bundle for the fmt:message tags that follow. With no
   * var given, JSTL stores it as the page's localization context. It must run before those tags,
   * or their keys resolve against whatever context was in force before.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    // postConstruct runs before any setter, so injected resources are in place before the tag sees
    // the page context or its attributes.
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    // The doStartTag result is not checked. Only the doEndTag result decides whether the page goes
    // on.
    _jspx_th_fmt_setBundle_0.doStartTag();
    // SKIP_PAGE from doEndTag means the tag wants the rest of the page dropped. Returning true
    // passes that on to the caller, which should stop writing output.
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      // The handler is released and handed to preDestroy on both paths. Each call therefore owns a
      // fresh instance that is never reused once this method returns.
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_0 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    // JSTL renders a key missing from the bundle as ???key??? instead of failing. A typo here
    // shows up on the page, not as an error.
    _jspx_th_fmt_message_0.setKey("Product.Title");
    _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_1 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("UserMgmt.UserList.TableCol5");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_2 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setKey("UserMgmt.UserAudit.Table1Head");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Builds the g:data table tag from string settings only. The "true" below is passed as text,
   * which is the form this setter takes.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    TableTag _jspx_th_g_data_0 = new TableTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_g_data_0);
    _jspx_th_g_data_0.setPageContext(_jspx_page_context);
    _jspx_th_g_data_0.setParent(null);
    _jspx_th_g_data_0.setRbbname("ActiveUsers");
    _jspx_th_g_data_0.setAttribute("activeUserSessionList");
    _jspx_th_g_data_0.setUseparams("true");
    _jspx_th_g_data_0.doStartTag();
    if (_jspx_th_g_data_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_g_data_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_0);
      return true;
    }
    _jspx_th_g_data_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_0);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f3(
          JspTag _jspx_th_table_header_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_3 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    // The enclosing handler must implement Tag. A parent that is only a SimpleTag would make this
    // cast throw ClassCastException.
    _jspx_th_fmt_message_3.setParent((Tag) _jspx_th_table_header_0);
    // The key is an expression evaluated when the tag runs, so each header cell can show a
    // different message depending on what HEADER holds at that moment.
    _jspx_th_fmt_message_3.setKey("${HEADER}");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f0(
          JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = new OutTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_0);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0
            .setParent((Tag) _jspx_th_table_cell_0);
    // c:out escapes XML characters by default, so cell values are written as text, not markup. A
    // null VALUE with no default writes nothing.
    _jspx_th_c_out_0.setValue("${VALUE}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_0.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
      return true;
    }
    _jspx_th_c_out_0.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f1(
          JspTag _jspx_th_table_cell_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = new OutTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1
            .setParent((Tag) _jspx_th_table_cell_1);
    // Same expression as the other cell. Each call evaluates it afresh, so the two cells can print
    // different values.
    _jspx_th_c_out_1.setValue("${VALUE}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_1.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
      return true;
    }
    _jspx_th_c_out_1.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f4(
          JspTag _jspx_th_table_rows_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_4 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    // The parent is the rows tag, so this message is rendered inside that tag's context rather
    // than at page level.
    _jspx_th_fmt_message_4
            .setParent((Tag) _jspx_th_table_rows_0);
    _jspx_th_fmt_message_4.setKey("UserMgmt.UserAudit.NoUser");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_5 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("UserMgmt.UserAudit.Table2Head");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  /**
   * A second bundle declaration, nested inside the XPage component. It repeats the top-level
   * basename, so messages under that component resolve against the same bundle.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f1(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_1 = new SetBundleTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    _jspx_th_fmt_setBundle_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_1
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_setBundle_1.setBasename("MessageResources");
    _jspx_th_fmt_setBundle_1.doStartTag();
    if (_jspx_th_fmt_setBundle_1
            .doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_1.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
      return true;
    }
    _jspx_th_fmt_setBundle_1.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f6(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_6 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6
            .setParent((Tag) _jspx_th_component_XPage_0);
    // Same key as the top-level title message. The two tags are separate, so changing one key does
    // not change the other.
    _jspx_th_fmt_message_6.setKey("Product.Title");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f7(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_7 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_message_7.setKey("elaconfig.valid");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f8(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_message_8 = new MessageTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8
            .setParent((Tag) _jspx_th_component_XPage_0);
    _jspx_th_fmt_message_8.setKey("Navigate.Showing");
    _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_8.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f2(
          JspTag _jspx_th_component_XPage_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = new OutTag();
    AnnotationHelper
            .postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_2);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2
            .setParent((Tag) _jspx_th_component_XPage_0);
    // Only request scope is searched, so a FROM_INDEX set in session or page scope is ignored
    // here. If the attribute is absent, nothing is written.
    _jspx_th_c_out_2.setValue("${requestScope.FROM_INDEX}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_out_2.release();
      AnnotationHelper
              .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
      return true;
    }
    _jspx_th_c_out_2.release();
    AnnotationHelper
            .preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_2);
    return false;
  }
}

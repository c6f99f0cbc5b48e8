package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * Servlet for the traffic summary page. Each private method runs one JSTL tag through its whole
 * lifecycle and returns true only when that tag's doEndTag asks for SKIP_PAGE, which tells the
 * caller to stop rendering the rest of the page.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared by every tag method so each tag instance gets its post-construct and pre-destroy
   * callbacks from the same processor.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes ${VALUE} inside an otherwise branch. OutTag escapes XML characters by default, so
   * markup in the value shows up as text rather than HTML.
   */
  private boolean _jspx_meth_c_005fout_005f62(JspTag _jspx_th_c_otherwise_4, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_62 = new OutTag();
    // Post-construct callbacks run before any setter, so the tag is fully initialised before it
    // sees the page context.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_62);
    _jspx_th_c_out_62.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag because a tag can look up its enclosing tag during
    // evaluation.
    _jspx_th_c_out_62.setParent((Tag) _jspx_th_c_otherwise_4);
    _jspx_th_c_out_62.setValue("${VALUE}");
    _jspx_th_c_out_62.doStartTag();
    // Both exits release the tag and then run preDestroy. A new instance is built on every call,
    // so nothing is reused once the method returns.
    if (_jspx_th_c_out_62.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_62.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_62);
      return true;
    }
    _jspx_th_c_out_62.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_62);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficTotal. With no scope given, c:set writes to page scope, so a later
   * set of the same name on this page overwrites it.
   */
  private boolean _jspx_meth_c_005fset_005f5(JspTag _jspx_th_table_cell_13, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_5 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_5);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent((Tag) _jspx_th_table_cell_13);
    _jspx_th_c_set_5.setVar("trafficTotal");
    // This must run before the matching when test reads trafficTotal; otherwise the test sees the
    // previous value or none.
    _jspx_th_c_set_5.setValue("${VALUE}");
    _jspx_th_c_set_5.doStartTag();
    if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
      return true;
    }
    _jspx_th_c_set_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
    return false;
  }

  /**
   * Writes 0.0 when trafficTotal equals '0'. The enclosing choose tag lets only the first matching
   * when branch render, so the otherwise branch is skipped when this one matches.
   */
  private boolean _jspx_meth_c_005fwhen_005f5(JspTag _jspx_th_c_choose_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    WhenTag _jspx_th_c_when_5 = new WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_5);
    _jspx_th_c_when_5.setPageContext(_jspx_page_context);
    // WhenTag consults its choose parent to decide whether an earlier branch already matched, so
    // this parent must be the choose tag.
    _jspx_th_c_when_5.setParent((Tag) _jspx_th_c_choose_5);
    // EL equality coerces its operands. A numeric 0 matches because '0' is converted to a number.
    // The string "0.0" does not match, because two strings are compared as text. An unset variable
    // compares as not equal.
    _jspx_th_c_when_5.setTest("${trafficTotal == '0'}");
    int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
    // The body is skipped when the test is false or an earlier branch already won.
    if (_jspx_eval_c_when_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN, so one false result ends
      // the loop after a single write.
      do {
        out.write("\n\t\t\t\t\t0.0\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_when_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_5);
      return true;
    }
    _jspx_th_c_when_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_5);
    return false;
  }

  /**
   * Writes ${VALUE} inside another otherwise branch, using the same escaping and lifecycle as the
   * tag above.
   */
  private boolean _jspx_meth_c_005fout_005f63(JspTag _jspx_th_c_otherwise_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_63 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_63);
    _jspx_th_c_out_63.setPageContext(_jspx_page_context);
    _jspx_th_c_out_63.setParent((Tag) _jspx_th_c_otherwise_5);
    _jspx_th_c_out_63.setValue("${VALUE}");
    _jspx_th_c_out_63.doStartTag();
    if (_jspx_th_c_out_63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_63.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_63);
      return true;
    }
    _jspx_th_c_out_63.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_63);
    return false;
  }

  /**
   * Writes ${VALUE} into table cell 14.
   */
  private boolean _jspx_meth_c_005fout_005f64(JspTag _jspx_th_table_cell_14, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_64 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_64);
    _jspx_th_c_out_64.setPageContext(_jspx_page_context);
    _jspx_th_c_out_64.setParent((Tag) _jspx_th_table_cell_14);
    _jspx_th_c_out_64.setValue("${VALUE}");
    _jspx_th_c_out_64.doStartTag();
    if (_jspx_th_c_out_64.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_64.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_64);
      return true;
    }
    _jspx_th_c_out_64.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_64);
    return false;
  }

  /**
   * Writes ${VALUE} into table cell 14 a second time, after the previous method's output.
   */
  private boolean _jspx_meth_c_005fout_005f65(JspTag _jspx_th_table_cell_14, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_65 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_65);
    _jspx_th_c_out_65.setPageContext(_jspx_page_context);
    _jspx_th_c_out_65.setParent((Tag) _jspx_th_table_cell_14);
    _jspx_th_c_out_65.setValue("${VALUE}");
    _jspx_th_c_out_65.doStartTag();
    if (_jspx_th_c_out_65.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_65.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_65);
      return true;
    }
    _jspx_th_c_out_65.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_65);
    return false;
  }

  /**
   * Writes ${VALUE} into table cell 15.
   */
  private boolean _jspx_meth_c_005fout_005f66(JspTag _jspx_th_table_cell_15, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_66 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_66);
    _jspx_th_c_out_66.setPageContext(_jspx_page_context);
    _jspx_th_c_out_66.setParent((Tag) _jspx_th_table_cell_15);
    _jspx_th_c_out_66.setValue("${VALUE}");
    _jspx_th_c_out_66.doStartTag();
    if (_jspx_th_c_out_66.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_66.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_66);
      return true;
    }
    _jspx_th_c_out_66.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_66);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficIN in page scope.
   */
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_table_cell_16, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_6 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_6);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent((Tag) _jspx_th_table_cell_16);
    _jspx_th_c_set_6.setVar("trafficIN");
    _jspx_th_c_set_6.setValue("${VALUE}");
    _jspx_th_c_set_6.doStartTag();
    if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
      return true;
    }
    _jspx_th_c_set_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
    return false;
  }

  /**
   * Writes ${VALUE} in the otherwise branch of choose 6.
   */
  private boolean _jspx_meth_c_005fout_005f67(JspTag _jspx_th_c_otherwise_6, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_67 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_67);
    _jspx_th_c_out_67.setPageContext(_jspx_page_context);
    _jspx_th_c_out_67.setParent((Tag) _jspx_th_c_otherwise_6);
    _jspx_th_c_out_67.setValue("${VALUE}");
    _jspx_th_c_out_67.doStartTag();
    if (_jspx_th_c_out_67.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_67.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_67);
      return true;
    }
    _jspx_th_c_out_67.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_67);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficOUT in page scope.
   */
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_table_cell_17, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_7 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_7);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((Tag) _jspx_th_table_cell_17);
    _jspx_th_c_set_7.setVar("trafficOUT");
    _jspx_th_c_set_7.setValue("${VALUE}");
    _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
      return true;
    }
    _jspx_th_c_set_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
    return false;
  }

  /**
   * Writes ${VALUE} in the otherwise branch of choose 7.
   */
  private boolean _jspx_meth_c_005fout_005f68(JspTag _jspx_th_c_otherwise_7, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_68 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_68);
    _jspx_th_c_out_68.setPageContext(_jspx_page_context);
    _jspx_th_c_out_68.setParent((Tag) _jspx_th_c_otherwise_7);
    _jspx_th_c_out_68.setValue("${VALUE}");
    _jspx_th_c_out_68.doStartTag();
    if (_jspx_th_c_out_68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_68.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_68);
      return true;
    }
    _jspx_th_c_out_68.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_68);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficTotal again and replaces the value set earlier, so the test in when
   * 8 sees this value rather than the one from cell 13.
   */
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_table_cell_18, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_8 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_8);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((Tag) _jspx_th_table_cell_18);
    _jspx_th_c_set_8.setVar("trafficTotal");
    _jspx_th_c_set_8.setValue("${VALUE}");
    _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
      return true;
    }
    _jspx_th_c_set_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
    return false;
  }

  /**
   * Same zero test as when 5, but it reads the trafficTotal set in cell 18. Moving that set after
   * this tag would make the test use the older total.
   */
  private boolean _jspx_meth_c_005fwhen_005f8(JspTag _jspx_th_c_choose_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    WhenTag _jspx_th_c_when_8 = new WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_8);
    _jspx_th_c_when_8.setPageContext(_jspx_page_context);
    _jspx_th_c_when_8.setParent((Tag) _jspx_th_c_choose_8);
    _jspx_th_c_when_8.setTest("${trafficTotal == '0'}");
    int _jspx_eval_c_when_8 = _jspx_th_c_when_8.doStartTag();
    if (_jspx_eval_c_when_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t0.0\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_when_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_8);
      return true;
    }
    _jspx_th_c_when_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_8);
    return false;
  }

  /**
   * Writes ${VALUE} in the otherwise branch of choose 8.
   */
  private boolean _jspx_meth_c_005fout_005f69(JspTag _jspx_th_c_otherwise_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_69 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_69);
    _jspx_th_c_out_69.setPageContext(_jspx_page_context);
    _jspx_th_c_out_69.setParent((Tag) _jspx_th_c_otherwise_8);
    _jspx_th_c_out_69.setValue("${VALUE}");
    _jspx_th_c_out_69.doStartTag();
    if (_jspx_th_c_out_69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_69.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_69);
      return true;
    }
    _jspx_th_c_out_69.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_69);
    return false;
  }

  /**
   * Writes an out tag into table cell 19, using the same lifecycle and SKIP_PAGE handling as the
   * others.
   */
  private boolean _jspx_meth_c_005fout_005f70(JspTag _jspx_th_table_cell_19, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_70 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_70);
    _jspx_th_c_out_70.setPageContext(_jspx_page_context);
    _jspx_th_c_out_70.setParent((Tag) _jspx_th_table_cell_19);
    _jspx_th_c_out_70.setValue("");
    _jspx_th_c_out_70.doStartTag();
    if (_jspx_th_c_out_70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_70.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_70);
      return true;
    }
    _jspx_th_c_out_70.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_70);
    return false;
  }
}

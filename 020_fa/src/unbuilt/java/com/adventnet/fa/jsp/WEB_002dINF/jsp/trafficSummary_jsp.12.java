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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * Each private method renders one tag into the current page and returns true only when that tag's
 * doEndTag asked to skip the rest of the page, so a caller that gets true must stop writing
 * output.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

/**
 * Passed to postConstruct and preDestroy for every tag handler created below. Each handler is
 * created, used and destroyed inside one method call and is never shared between calls.
 */
private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Prints "0.0" in place of a traffic figure when trafficTotal equals '0'.
   */
  private boolean _jspx_meth_c_005fwhen_005f2(JspTag _jspx_th_c_005fchoose_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_005fwhen_005f2 = new WhenTag();
    // Runs before any setter, so injected resources are in place before the page context or
    // attributes are assigned.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fwhen_005f2);
    _jspx_th_c_005fwhen_005f2.setPageContext(_jspx_page_context);
    // The parent must be the enclosing c:choose tag. A JSTL when tag refuses to run unless its
    // direct parent is a choose.
    _jspx_th_c_005fwhen_005f2.setParent((Tag) _jspx_th_c_005fchoose_005f2);
    // In EL, '0' is a string. A numeric trafficTotal of 0 is coerced and matches, and so does the
    // string "0". The strings "0.0" and " 0" do not match, and neither does a missing (null)
    // trafficTotal; those fall through to the otherwise branch.
    _jspx_th_c_005fwhen_005f2.setTest("${trafficTotal == '0'}");
    // SKIP_BODY comes back when the test is false, or when an earlier when in the same choose has
    // already matched. In that case nothing below is written.
    int _jspx_eval_c_005fwhen_005f2 = _jspx_th_c_005fwhen_005f2.doStartTag();
    if( _jspx_eval_c_005fwhen_005f2 != Tag.SKIP_BODY) {
      // The when tag renders its body only once, so the loop normally exits after one pass. It
      // repeats only if doAfterBody returns EVAL_BODY_AGAIN.
      do {
        // The newlines and tabs around "0.0" are written verbatim into the response. Editing them
        // changes the page markup.
        out.write("\n");
        out.write("\t\t\t\t\t0.0\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f2.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Both exits release the handler and call preDestroy in the same order, so cleanup happens
    // whether or not the page is cut short.
    if (_jspx_th_c_005fwhen_005f2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fwhen_005f2.release();
        // Runs after release, so any @PreDestroy logic sees the handler already reset.
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fwhen_005f2);
        return true;
    }
    _jspx_th_c_005fwhen_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fwhen_005f2);
    return false;
  }

  /**
   * Writes ${VALUE} inside the otherwise branch of the same choose. It runs only when trafficTotal
   * did not equal '0'.
   */
  private boolean _jspx_meth_c_005fout_005f44(JspTag _jspx_th_c_005fotherwise_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f44 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f44);
    // The page context must be set before doStartTag, since the tag evaluates its EL and writes
    // through that context.
    _jspx_th_c_005fout_005f44.setPageContext(_jspx_page_context);
    // The cast assumes the otherwise parent is a classic Tag. A SimpleTag parent would fail here
    // with a ClassCastException.
    _jspx_th_c_005fout_005f44.setParent((Tag) _jspx_th_c_005fotherwise_005f2);
    // c:out escapes XML characters by default. If VALUE resolves to null and no default is given,
    // nothing is written.
    _jspx_th_c_005fout_005f44.setValue("${VALUE}");
    // The value is written during doStartTag. The return value is ignored because this use has no
    // body.
    _jspx_th_c_005fout_005f44.doStartTag();
    if (_jspx_th_c_005fout_005f44.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f44.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f44);
        return true;
    }
    _jspx_th_c_005fout_005f44.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f44);
    return false;
  }

  /**
   * Looks up Home.Dash.Traffic.ShowReport in the current localization context. If the key is
   * missing, JSTL writes it wrapped in ??? marks instead of failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f98(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f98 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f98);
    _jspx_th_fmt_005fmessage_005f98.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f98.setParent((Tag) _jspx_th_table_005fcell_005f8);
    // Changing this key means every bundle locale needs a matching entry. Otherwise the ???
    // placeholder shows up in table cell 8.
    _jspx_th_fmt_005fmessage_005f98.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f98.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f98.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f98.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f98);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f98.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f98);
    return false;
  }

  /**
   * Each c:out in table cell 8 is its own handler instance tied to its own spot in the cell. VALUE
   * is resolved afresh on each call, searching page, request, session and application scope in
   * that order, so a change between calls shows up in later cells.
   */
  private boolean _jspx_meth_c_005fout_005f45(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f45 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f45);
    _jspx_th_c_005fout_005f45.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f45.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f45.setValue("${VALUE}");
    _jspx_th_c_005fout_005f45.doStartTag();
    if (_jspx_th_c_005fout_005f45.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f45.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f45);
        return true;
    }
    _jspx_th_c_005fout_005f45.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f45);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f46(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f46 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f46);
    _jspx_th_c_005fout_005f46.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f46.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f46.setValue("${VALUE}");
    _jspx_th_c_005fout_005f46.doStartTag();
    if (_jspx_th_c_005fout_005f46.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f46.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f46);
        return true;
    }
    _jspx_th_c_005fout_005f46.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f46);
    return false;
  }

  /**
   * Same key as the other messages in this cell. Each call renders one occurrence of the label at
   * a separate place in the cell.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f99(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f99 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f99);
    _jspx_th_fmt_005fmessage_005f99.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f99.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_fmt_005fmessage_005f99.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f99.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f99.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f99.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f99);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f99.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f99);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f47(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f47 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f47);
    _jspx_th_c_005fout_005f47.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f47.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f47.setValue("${VALUE}");
    _jspx_th_c_005fout_005f47.doStartTag();
    if (_jspx_th_c_005fout_005f47.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f47.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f47);
        return true;
    }
    _jspx_th_c_005fout_005f47.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f47);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f48(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f48 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f48);
    _jspx_th_c_005fout_005f48.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f48.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f48.setValue("${VALUE}");
    _jspx_th_c_005fout_005f48.doStartTag();
    if (_jspx_th_c_005fout_005f48.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f48.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f48);
        return true;
    }
    _jspx_th_c_005fout_005f48.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f48);
    return false;
  }

  /**
   * A further occurrence of the same label in cell 8. Removing one of these methods means removing
   * its call site as well.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f100(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f100 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f100);
    _jspx_th_fmt_005fmessage_005f100.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f100.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_fmt_005fmessage_005f100.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f100.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f100.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f100.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f100);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f100.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f100);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f49(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f49 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f49);
    _jspx_th_c_005fout_005f49.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f49.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f49.setValue("${VALUE}");
    _jspx_th_c_005fout_005f49.doStartTag();
    if (_jspx_th_c_005fout_005f49.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f49.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f49);
        return true;
    }
    _jspx_th_c_005fout_005f49.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f49);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f50(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f50 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f50);
    _jspx_th_c_005fout_005f50.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f50.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f50.setValue("${VALUE}");
    _jspx_th_c_005fout_005f50.doStartTag();
    if (_jspx_th_c_005fout_005f50.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f50.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f50);
        return true;
    }
    _jspx_th_c_005fout_005f50.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f50);
    return false;
  }

  /**
   * The last occurrence of the ShowReport label in cell 8.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f101(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f101 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f101);
    _jspx_th_fmt_005fmessage_005f101.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f101.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_fmt_005fmessage_005f101.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f101.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f101.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f101.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f101);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f101.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f101);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f51(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f51 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f51);
    _jspx_th_c_005fout_005f51.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f51.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f51.setValue("${VALUE}");
    _jspx_th_c_005fout_005f51.doStartTag();
    if (_jspx_th_c_005fout_005f51.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f51.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f51);
        return true;
    }
    _jspx_th_c_005fout_005f51.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f51);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f52(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f52 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f52);
    _jspx_th_c_005fout_005f52.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f52.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f52.setValue("${VALUE}");
    _jspx_th_c_005fout_005f52.doStartTag();
    if (_jspx_th_c_005fout_005f52.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f52.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f52);
        return true;
    }
    _jspx_th_c_005fout_005f52.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f52);
    return false;
  }

  /**
   * Writes ${resName} into cell 8 with the same escaping and null handling as the VALUE outputs. A
   * null resName leaves the spot empty.
   */
  private boolean _jspx_meth_c_005fout_005f53(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f53 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f53);
    _jspx_th_c_005fout_005f53.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f53.setParent((Tag) _jspx_th_table_005fcell_005f8);
    // resName is read from the scoped attributes at render time. It must be set before this cell
    // is reached, or the output is empty.
    _jspx_th_c_005fout_005f53.setValue("${resName}");
    _jspx_th_c_005fout_005f53.doStartTag();
    if (_jspx_th_c_005fout_005f53.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f53.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f53);
        return true;
    }
    _jspx_th_c_005fout_005f53.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f53);
    return false;
  }
}

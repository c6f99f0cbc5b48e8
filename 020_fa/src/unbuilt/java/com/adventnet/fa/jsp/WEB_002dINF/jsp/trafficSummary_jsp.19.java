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

/**
 * Page servlet whose private methods each render one JSTL tag. Each returns true only when that
 * tag's doEndTag returned Tag.SKIP_PAGE, and the caller must then stop rendering the rest of the
 * page.
 */
public final class trafficSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Stores the EL value of VALUE under upLinkSpeed12. It must run before the c:out that reads
   * upLinkSpeed12 in the same request, or that column renders empty.
   */
  private boolean _jspx_meth_c_005fset_005f20(JspTag _jspx_th_table_005fcell_005f33, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The result is not kept. Each tag takes its writer from the page context passed in.
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f20 = new SetTag();
    // A fresh tag instance per call, with no pooling, so no attribute state carries over from an
    // earlier row or request.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f20);
    // The JSP tag protocol requires setPageContext, then setParent, then the attributes, all
    // before doStartTag. The tag reads the page context when it evaluates its attributes.
    _jspx_th_c_005fset_005f20.setPageContext(_jspx_page_context);
    // The caller must pass a classic Tag here. Any other JspTag fails this cast with
    // ClassCastException before the tag runs.
    _jspx_th_c_005fset_005f20.setParent((Tag) _jspx_th_table_005fcell_005f33);
    // No scope is set, so JSTL stores the variable in page scope. It is visible only to later tags
    // in this same page invocation.
    _jspx_th_c_005fset_005f20.setVar("upLinkSpeed12");
    // The EL string is evaluated by the tag, not here. Under JSTL rules a null result removes
    // upLinkSpeed12 from scope instead of storing null.
    _jspx_th_c_005fset_005f20.setValue("${VALUE}");
    // The doStartTag result is ignored, so no tag body is ever processed. The value comes only
    // from the attribute.
    _jspx_th_c_005fset_005f20.doStartTag();
    // There is no finally block. If doStartTag or doEndTag throws, release and preDestroy are not
    // reached and the Throwable goes to the caller.
    if (_jspx_th_c_005fset_005f20.doEndTag() == Tag.SKIP_PAGE) {
      // release runs before preDestroy on both exits, and the instance is then dropped. Any new
      // exit path must keep both calls.
      _jspx_th_c_005fset_005f20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f20);
      return true;
    }
    // Normal path: the same cleanup as the SKIP_PAGE branch, but returns false so the caller keeps
    // rendering.
    _jspx_th_c_005fset_005f20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f20);
    return false;
  }

  /**
   * Writes resourcename. The methods from here to the end share this shape and differ only in the
   * value or message key.
   */
  private boolean _jspx_meth_c_005fout_005f77(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f77 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f77);
    _jspx_th_c_005fout_005f77.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f77.setParent((Tag) _jspx_th_table_005frows_005f1);
    // c:out escapes XML characters by default, so markup in resourcename is shown as text. A null
    // value with no default writes an empty string.
    _jspx_th_c_005fout_005f77.setValue("${resourcename}");
    _jspx_th_c_005fout_005f77.doStartTag();
    if (_jspx_th_c_005fout_005f77.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f77.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f77);
      return true;
    }
    _jspx_th_c_005fout_005f77.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f77);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f78(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f78 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f78);
    _jspx_th_c_005fout_005f78.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f78.setParent((Tag) _jspx_th_table_005frows_005f1);
    // displayname is also written by the c:out methods ending 84, 85 and 86. All four show the
    // same value unless something between them changes it.
    _jspx_th_c_005fout_005f78.setValue("${displayname}");
    _jspx_th_c_005fout_005f78.doStartTag();
    if (_jspx_th_c_005fout_005f78.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f78.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f78);
      return true;
    }
    _jspx_th_c_005fout_005f78.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f78);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f79(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f79 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f79);
    _jspx_th_c_005fout_005f79.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f79.setParent((Tag) _jspx_th_table_005frows_005f1);
    // resourceIP is printed exactly as it sits in scope. No formatting is applied here.
    _jspx_th_c_005fout_005f79.setValue("${resourceIP}");
    _jspx_th_c_005fout_005f79.doStartTag();
    if (_jspx_th_c_005fout_005f79.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f79.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f79);
      return true;
    }
    _jspx_th_c_005fout_005f79.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f79);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f80(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f80 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f80);
    _jspx_th_c_005fout_005f80.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f80.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f80.setValue("${resourcetype}");
    _jspx_th_c_005fout_005f80.doStartTag();
    if (_jspx_th_c_005fout_005f80.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f80.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f80);
      return true;
    }
    _jspx_th_c_005fout_005f80.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f80);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f81(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f81 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f81);
    _jspx_th_c_005fout_005f81.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f81.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The variable name ventortype must match the scoped attribute exactly. EL treats an unmatched
    // name as null, which prints empty rather than failing.
    _jspx_th_c_005fout_005f81.setValue("${ventortype}");
    _jspx_th_c_005fout_005f81.doStartTag();
    if (_jspx_th_c_005fout_005f81.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f81.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f81);
      return true;
    }
    _jspx_th_c_005fout_005f81.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f81);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f82(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f82 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f82);
    _jspx_th_c_005fout_005f82.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f82.setParent((Tag) _jspx_th_table_005frows_005f1);
    // Reads the variable set by the c:set method ending f20. Moving this output ahead of that tag,
    // or into a different page, leaves it empty.
    _jspx_th_c_005fout_005f82.setValue("${upLinkSpeed12}");
    _jspx_th_c_005fout_005f82.doStartTag();
    if (_jspx_th_c_005fout_005f82.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f82.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f82);
      return true;
    }
    _jspx_th_c_005fout_005f82.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f82);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f83(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f83 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f83);
    _jspx_th_c_005fout_005f83.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f83.setParent((Tag) _jspx_th_table_005frows_005f1);
    // Nothing in this class sets downLinkSpeed12. Whatever holds it in scope at render time is
    // printed, and an empty string is printed if nothing does.
    _jspx_th_c_005fout_005f83.setValue("${downLinkSpeed12}");
    _jspx_th_c_005fout_005f83.doStartTag();
    if (_jspx_th_c_005fout_005f83.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f83.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f83);
      return true;
    }
    _jspx_th_c_005fout_005f83.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f83);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f84(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f84 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f84);
    _jspx_th_c_005fout_005f84.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f84.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f84.setValue("${displayname}");
    _jspx_th_c_005fout_005f84.doStartTag();
    if (_jspx_th_c_005fout_005f84.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f84.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f84);
      return true;
    }
    _jspx_th_c_005fout_005f84.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f84);
    return false;
  }

  /**
   * Looks up the key in the current localization context's resource bundle. A key missing from the
   * bundle renders as ???key??? instead of throwing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f146(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f146 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f146);
    _jspx_th_fmt_005fmessage_005f146.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f146.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The method ending 148 uses the same key. Changing this text in the bundle changes both
    // links.
    _jspx_th_fmt_005fmessage_005f146.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f146.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f146.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f146.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f146);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f146.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f146);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f85(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f85 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f85);
    _jspx_th_c_005fout_005f85.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f85.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f85.setValue("${displayname}");
    _jspx_th_c_005fout_005f85.doStartTag();
    if (_jspx_th_c_005fout_005f85.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f85.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f85);
      return true;
    }
    _jspx_th_c_005fout_005f85.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f85);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f147(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f147 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f147);
    _jspx_th_fmt_005fmessage_005f147.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f147.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The method ending 149 uses the same key. Changing this text in the bundle changes both
    // labels.
    _jspx_th_fmt_005fmessage_005f147.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f147.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f147.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f147.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f147);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f147.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f147);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f148(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f148 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f148);
    _jspx_th_fmt_005fmessage_005f148.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f148.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f148.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f148.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f148.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f148.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f148);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f148.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f148);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f86(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f86 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f86);
    _jspx_th_c_005fout_005f86.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f86.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f86.setValue("${displayname}");
    _jspx_th_c_005fout_005f86.doStartTag();
    if (_jspx_th_c_005fout_005f86.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f86.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f86);
      return true;
    }
    _jspx_th_c_005fout_005f86.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f86);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f149(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f149 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f149);
    _jspx_th_fmt_005fmessage_005f149.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f149.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f149.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f149.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f149.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f149.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f149);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f149.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f149);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f150(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f150 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f150);
    _jspx_th_fmt_005fmessage_005f150.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f150.setParent((Tag) _jspx_th_table_005frows_005f1);
    // This is the only use of this key in these methods. Renaming it means updating the bundle in
    // every locale, or the ???key??? form appears.
    _jspx_th_fmt_005fmessage_005f150.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f150.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f150.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f150.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f150);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f150.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f150);
    return false;
  }
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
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
 * Servlet for the listDC page. Each private method renders exactly one tag, and the page's render
 * logic calls these methods in the same order as the tags appear on the page.
 */
public final class listDC_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Passed to postConstruct and preDestroy for every tag handler created below, so that annotated
   * lifecycle callbacks run on each handler.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the localized text for key ListDC.DIP.ProfileName inside the enclosing table tag. It
   * returns true only when the tag asks to skip the rest of the page, and the caller must then
   * stop rendering. A false return means rendering continues. If any tag call throws, the
   * exception goes to the caller, and release and preDestroy are not reached for this handler.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f59(JspTag _jspx_th_table_005ftable_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f59 = new MessageTag();
        // Injection callbacks run before any setter, so the handler is fully initialised before
        // the page configures it.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        // The tag lifecycle requires the page context and parent to be set before any attribute
        // setter or doStartTag. The handler resolves its output writer and EL through this
        // context.
        _jspx_th_fmt_005fmessage_005f59.setPageContext(_jspx_page_context);
        // The enclosing handler must be a classic Tag. Any other JspTag would make this cast throw
        // ClassCastException.
        _jspx_th_fmt_005fmessage_005f59.setParent((Tag)_jspx_th_table_005ftable_005f1);
        // If the key is missing from the resource bundle, JSTL writes the key wrapped in ???
        // markers instead of failing.
        _jspx_th_fmt_005fmessage_005f59.setKey("ListDC.DIP.ProfileName");
        // The result of doStartTag is ignored because no body is supplied. For fmt:message, the
        // text is written during doEndTag.
        _jspx_th_fmt_005fmessage_005f59.doStartTag();
        // SKIP_PAGE is the only end result that stops the page. EVAL_PAGE falls through to the
        // normal return.
        if (_jspx_th_fmt_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE) {
          // Both exits release the handler and then run preDestroy. A new handler is made on every
          // call, so no state carries over between renders.
          _jspx_th_fmt_005fmessage_005f59.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        return false;
  }

  /**
   * Same key as the method for message 62, but nested under the table tag instead of the rows tag.
   * The two produce the same text for a given locale.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f60(JspTag _jspx_th_table_005ftable_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f60 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        _jspx_th_fmt_005fmessage_005f60.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f60.setParent((Tag)_jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f60.setKey("ListDC.Edit");
        _jspx_th_fmt_005fmessage_005f60.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f60.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        return false;
  }

  /**
   * Writes the label for key ListDC.DIP.VIEW_AND_ASSOCIATE inside the table tag. The return value
   * has the same meaning as in the other message methods.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f61(JspTag _jspx_th_table_005ftable_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f61 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        _jspx_th_fmt_005fmessage_005f61.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f61.setParent((Tag)_jspx_th_table_005ftable_005f1);
        _jspx_th_fmt_005fmessage_005f61.setKey("ListDC.DIP.VIEW_AND_ASSOCIATE");
        _jspx_th_fmt_005fmessage_005f61.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f61.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        return false;
  }

  /**
   * Stores the current ${VALUE} as the variable dipid, using the default page scope. This runs
   * inside table cell 16, so ${VALUE} is read at that point in the render.
   */
  private boolean _jspx_meth_c_005fset_005f16(JspTag _jspx_th_table_005fcell_005f16, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_005fset_005f16 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f16);
        _jspx_th_c_005fset_005f16.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f16.setParent((Tag)_jspx_th_table_005fcell_005f16);
        _jspx_th_c_005fset_005f16.setVar("dipid");
        // The EL text is evaluated in doEndTag, not here. If it resolves to null, c:set removes
        // dipid instead of storing null, so later reads see no value.
        _jspx_th_c_005fset_005f16.setValue("${VALUE}");
        _jspx_th_c_005fset_005f16.doStartTag();
        if (_jspx_th_c_005fset_005f16.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_c_005fset_005f16.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f16);
          return true;
        }
        _jspx_th_c_005fset_005f16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f16);
        return false;
  }

  /**
   * Same pattern as the dipid method, but stores ${VALUE} as deviceInfoProfileName from inside
   * table cell 17. Each variable keeps whatever ${VALUE} held when its own cell was rendered.
   */
  private boolean _jspx_meth_c_005fset_005f17(JspTag _jspx_th_table_005fcell_005f17, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_005fset_005f17 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f17);
        _jspx_th_c_005fset_005f17.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f17.setParent((Tag)_jspx_th_table_005fcell_005f17);
        _jspx_th_c_005fset_005f17.setVar("deviceInfoProfileName");
        _jspx_th_c_005fset_005f17.setValue("${VALUE}");
        _jspx_th_c_005fset_005f17.doStartTag();
        if (_jspx_th_c_005fset_005f17.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_c_005fset_005f17.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f17);
          return true;
        }
        _jspx_th_c_005fset_005f17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f17);
        return false;
  }

  /**
   * The parent here is the rows tag, so a tag looking up its ancestors from this message finds the
   * rows handler first.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f62(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f62 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        _jspx_th_fmt_005fmessage_005f62.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f62.setParent((Tag)_jspx_th_table_005frows_005f1);
        _jspx_th_fmt_005fmessage_005f62.setKey("ListDC.Edit");
        _jspx_th_fmt_005fmessage_005f62.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f62.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f62.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f63(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f63 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        _jspx_th_fmt_005fmessage_005f63.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f63.setParent((Tag)_jspx_th_table_005frows_005f1);
        // Writes the label for key ListDC.ViewRules under the rows tag.
        _jspx_th_fmt_005fmessage_005f63.setKey("ListDC.ViewRules");
        _jspx_th_fmt_005fmessage_005f63.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f63.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f63.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        return false;
  }

  /**
   * Top-level message with no enclosing tag. It writes the text for ListDC.NODataMsg_DIP directly
   * into the page output.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f64(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f64 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
        _jspx_th_fmt_005fmessage_005f64.setPageContext(_jspx_page_context);
        // A null parent marks the tag as top level, so an ancestor lookup from it finds nothing.
        _jspx_th_fmt_005fmessage_005f64.setParent(null);
        _jspx_th_fmt_005fmessage_005f64.setKey("ListDC.NODataMsg_DIP");
        _jspx_th_fmt_005fmessage_005f64.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f64.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f64.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f65(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f65 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
        _jspx_th_fmt_005fmessage_005f65.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f65.setParent(null);
        // This key belongs to the ImportLogList group, not ListDC. A rename in that group would
        // affect this page too.
        _jspx_th_fmt_005fmessage_005f65.setKey("ImportLogList.ImportLink2");
        _jspx_th_fmt_005fmessage_005f65.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f65.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f65.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f66(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f66 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
        _jspx_th_fmt_005fmessage_005f66.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f66.setParent(null);
        _jspx_th_fmt_005fmessage_005f66.setKey("ListDC.ADD_PROFILES_MSG");
        _jspx_th_fmt_005fmessage_005f66.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f66.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f66.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f67(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f67 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
        _jspx_th_fmt_005fmessage_005f67.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f67.setParent(null);
        // The help methods below each write one fixed key at top level. Their order on the page
        // depends on the order in which the caller invokes them, not on the order of the methods
        // in this class.
        _jspx_th_fmt_005fmessage_005f67.setKey("ListDC.Help");
        _jspx_th_fmt_005fmessage_005f67.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f67.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f67.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f68(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f68 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
        _jspx_th_fmt_005fmessage_005f68.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f68.setParent(null);
        _jspx_th_fmt_005fmessage_005f68.setKey("ListDC.Help3");
        _jspx_th_fmt_005fmessage_005f68.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f68.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f68.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f69(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f69 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        _jspx_th_fmt_005fmessage_005f69.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f69.setParent(null);
        _jspx_th_fmt_005fmessage_005f69.setKey("ListDIP.Help1");
        _jspx_th_fmt_005fmessage_005f69.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f69.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f69.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f70(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f70 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        _jspx_th_fmt_005fmessage_005f70.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f70.setParent(null);
        _jspx_th_fmt_005fmessage_005f70.setKey("ListDIP.Help2");
        _jspx_th_fmt_005fmessage_005f70.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f70.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f70.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f71(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f71 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        _jspx_th_fmt_005fmessage_005f71.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f71.setParent(null);
        _jspx_th_fmt_005fmessage_005f71.setKey("ListDIP.Help3");
        _jspx_th_fmt_005fmessage_005f71.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f71.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f71.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        return false;
  }
}

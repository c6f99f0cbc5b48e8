package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.AnnotationHelper;

/**
 * Page class for listDC. Each helper below writes one localized label inside an enclosing
 * table-rows tag. It reports whether the rest of the page must be abandoned.
 */
public final class listDC_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Every tag handler created below goes through postConstruct when it is created and preDestroy
   * when it is disposed, both with this same processor, so the two callbacks stay paired.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Writes the message for DeviceDetails.disableString inside _jspx_th_t_tableRows_0. Returns true
   * only when the tag ends with SKIP_PAGE, and then the caller must stop writing the page. False
   * means rendering goes on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Annotation callbacks run before any setter, so the handler is fully set up before it
        // sees the page context.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
        // The page context must be set before doStartTag, because the tag finds its locale, bundle
        // and writer through it.
        _jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
        // This cast requires the enclosing handler to be a classic Tag. A SimpleTag parent would
        // throw ClassCastException here.
        _jspx_th_fmt_message_29.setParent((Tag) _jspx_th_t_tableRows_0);
        // If the key is missing from the resolved bundle, JSTL writes the key wrapped in ???
        // markers instead of throwing.
        _jspx_th_fmt_message_29.setKey( "DeviceDetails.disableString" );
        // The start result is not checked. No body or fmt:param is evaluated, so the text comes
        // only from the key.
        _jspx_th_fmt_message_29.doStartTag();
        // The message is written during doEndTag. A SKIP_PAGE result ends the page here.
        if (_jspx_th_fmt_message_29.doEndTag() == Tag.SKIP_PAGE) {
          // Release comes before preDestroy on both exits. A new handler is built on every call,
          // so no state carries over to a later call.
          _jspx_th_fmt_message_29.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
          return true;
        }
        // Normal exit uses the same cleanup order as the early exit above.
        _jspx_th_fmt_message_29.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);

        return false;
      }

  /**
   * Same steps as the method above, with key DeviceDetails.enableString under the same parent,
   * _jspx_th_t_tableRows_0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
        _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_30.setParent((Tag) _jspx_th_t_tableRows_0);
        _jspx_th_fmt_message_30.setKey( "DeviceDetails.enableString" );
        _jspx_th_fmt_message_30.doStartTag();
        if (_jspx_th_fmt_message_30.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_30.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
          return true;
        }
        _jspx_th_fmt_message_30.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);

        return false;
      }

  /**
   * Writes ListDC.Edit under _jspx_th_t_tableRows_0. The SKIP_PAGE check is the same as in the
   * methods above, spelled with the fully qualified Tag name.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
        _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_31.setParent((Tag) _jspx_th_t_tableRows_0);
        _jspx_th_fmt_message_31.setKey("ListDC.Edit");
        _jspx_th_fmt_message_31.doStartTag();
        if (_jspx_th_fmt_message_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_31.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
          return true;
        }
        _jspx_th_fmt_message_31.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
        return false;
      }

  /**
   * Writes ListDC.NoEdit under _jspx_th_t_tableRows_0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
        _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_32.setParent((Tag) _jspx_th_t_tableRows_0);
        _jspx_th_fmt_message_32.setKey("ListDC.NoEdit");
        _jspx_th_fmt_message_32.doStartTag();
        if (_jspx_th_fmt_message_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_32.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
          return true;
        }
        _jspx_th_fmt_message_32.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
        return false;
      }

  /**
   * Uses the same key and parent as the method above, so both places on the page show identical
   * text. Changing one key leaves the other as it is.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
        _jspx_th_fmt_message_33.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_33.setParent((Tag) _jspx_th_t_tableRows_0);
        _jspx_th_fmt_message_33.setKey("ListDC.NoEdit");
        _jspx_th_fmt_message_33.doStartTag();
        if (_jspx_th_fmt_message_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_33.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
          return true;
        }
        _jspx_th_fmt_message_33.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
        return false;
      }


  /**
   * Writes ListDC.ViewRules, but under _jspx_th_t_tableRows_7. The same key is also used under
   * tables 6 and 5, so each copy belongs to its own table.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f34(JspTag _jspx_th_t_tableRows_7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_34 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
        _jspx_th_fmt_message_34.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_34.setParent((Tag) _jspx_th_t_tableRows_7);
        _jspx_th_fmt_message_34.setKey( "ListDC.ViewRules" );
        _jspx_th_fmt_message_34.doStartTag();
        if (_jspx_th_fmt_message_34.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_34.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
          return true;
        }
        _jspx_th_fmt_message_34.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
        return false;
      }

  /**
   * Writes ListDC.UnUsedRules under _jspx_th_t_tableRows_7. The same key appears again under
   * tables 5 and 4.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f35(JspTag _jspx_th_t_tableRows_7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_35 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
        _jspx_th_fmt_message_35.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_35.setParent((Tag) _jspx_th_t_tableRows_7);
        _jspx_th_fmt_message_35.setKey("ListDC.UnUsedRules");
        _jspx_th_fmt_message_35.doStartTag();
        if (_jspx_th_fmt_message_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_35.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
          return true;
        }
        _jspx_th_fmt_message_35.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
        return false;
      }

  /**
   * Writes ListDC.ViewRules under _jspx_th_t_tableRows_6.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f36(JspTag _jspx_th_t_tableRows_6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_36 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
        _jspx_th_fmt_message_36.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_36.setParent((Tag) _jspx_th_t_tableRows_6);
        _jspx_th_fmt_message_36.setKey( "ListDC.ViewRules" );
        _jspx_th_fmt_message_36.doStartTag();
        if (_jspx_th_fmt_message_36.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_36.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
          return true;
        }
        _jspx_th_fmt_message_36.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
        return false;
      }

  /**
   * Writes ListDC.UpdateRules under _jspx_th_t_tableRows_6. It is the only helper here that uses
   * this key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f37(JspTag _jspx_th_t_tableRows_6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_37 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        _jspx_th_fmt_message_37.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_37.setParent((Tag) _jspx_th_t_tableRows_6);
        _jspx_th_fmt_message_37.setKey("ListDC.UpdateRules");
        _jspx_th_fmt_message_37.doStartTag();
        if (_jspx_th_fmt_message_37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_37.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
          return true;
        }
        _jspx_th_fmt_message_37.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        return false;
      }

  /**
   * Writes ListDC.ViewRules under _jspx_th_t_tableRows_5.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f38(JspTag _jspx_th_t_tableRows_5, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_38 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_38.setParent((Tag) _jspx_th_t_tableRows_5);
        _jspx_th_fmt_message_38.setKey( "ListDC.ViewRules" );
        _jspx_th_fmt_message_38.doStartTag();
        if (_jspx_th_fmt_message_38.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_38.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
          return true;
        }
        _jspx_th_fmt_message_38.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        return false;
      }

  /**
   * Writes ListDC.UnUsedRules under _jspx_th_t_tableRows_5.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f39(JspTag _jspx_th_t_tableRows_5, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_39 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        _jspx_th_fmt_message_39.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_39.setParent((Tag) _jspx_th_t_tableRows_5);
        _jspx_th_fmt_message_39.setKey("ListDC.UnUsedRules");
        _jspx_th_fmt_message_39.doStartTag();
        if (_jspx_th_fmt_message_39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_39.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
          return true;
        }
        _jspx_th_fmt_message_39.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        return false;
      }

  /**
   * Writes ListDC.UnUsedRules under _jspx_th_t_tableRows_4. Its key comes from the ListDC group,
   * while its two neighbours use securityStatsTable keys.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f40(JspTag _jspx_th_t_tableRows_4, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_40 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        _jspx_th_fmt_message_40.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_40.setParent((Tag) _jspx_th_t_tableRows_4);
        _jspx_th_fmt_message_40.setKey( "ListDC.UnUsedRules" );
        _jspx_th_fmt_message_40.doStartTag();
        if (_jspx_th_fmt_message_40.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_40.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
          return true;
        }
        _jspx_th_fmt_message_40.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        return false;
      }

  /**
   * Writes securityStatsTable.LAST_GENERATED under _jspx_th_t_tableRows_4. The label comes from
   * the same bundle lookup as the ListDC keys.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f41(JspTag _jspx_th_t_tableRows_4, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_41 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        _jspx_th_fmt_message_41.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_41.setParent((Tag) _jspx_th_t_tableRows_4);
        _jspx_th_fmt_message_41.setKey( "securityStatsTable.LAST_GENERATED" );
        _jspx_th_fmt_message_41.doStartTag();
        if (_jspx_th_fmt_message_41.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_41.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
          return true;
        }
        _jspx_th_fmt_message_41.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        return false;
      }

  /**
   * Writes securityStatsTable.GENERATE_NOW under _jspx_th_t_tableRows_4.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f42(JspTag _jspx_th_t_tableRows_4, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_42 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        _jspx_th_fmt_message_42.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_42.setParent((Tag) _jspx_th_t_tableRows_4);
        _jspx_th_fmt_message_42.setKey( "securityStatsTable.GENERATE_NOW" );
        _jspx_th_fmt_message_42.doStartTag();
        if (_jspx_th_fmt_message_42.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_42.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
          return true;
        }
        _jspx_th_fmt_message_42.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        return false;
      }

  /**
   * Writes securityStatsTable.GENERATE_NOW again, this time under _jspx_th_t_tableRows_3. The
   * return value has the same meaning as in every helper above: true means stop the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f43(JspTag _jspx_th_t_tableRows_3, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_43 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        _jspx_th_fmt_message_43.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_43.setParent((Tag) _jspx_th_t_tableRows_3);
        _jspx_th_fmt_message_43.setKey( "securityStatsTable.GENERATE_NOW" );
        _jspx_th_fmt_message_43.doStartTag();
        if (_jspx_th_fmt_message_43.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_43.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
          return true;
        }
        _jspx_th_fmt_message_43.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        return false;
      }
}

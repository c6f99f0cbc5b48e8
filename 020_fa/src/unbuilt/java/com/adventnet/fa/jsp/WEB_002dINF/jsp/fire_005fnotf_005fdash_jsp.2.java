package com.adventnet.fa.jsp.WEB_002dINF.jsp;

// Generated JSP page class. These helper methods create, configure, run and release
// individual tag handlers (bundle setup, messages, data tables and variable settings).
public final class fire_005fnotf_005fdash_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Passed to every postConstruct and preDestroy call below. Whatever it holds when a method runs
   * is used for that handler's setup and cleanup hooks.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;


  /**
   * Sets the page's message bundle to the basename MessageResources. Returns true only when
   * doEndTag asks to skip the rest of the page, and the caller should then stop writing output.
   * Every method below keeps the same contract. Each call builds a new handler, never reuses it,
   * and releases it on both return paths.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:setBundle(null)/basename="MessageResources"
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    // The annotation hook runs before any setter, so anything it injects is present while the
    // handler is configured.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fsetBundle_005f0);
    // The page context and parent go in before the attributes and before doStartTag, as the tag
    // contract requires. A null parent marks a top-level tag.
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(jspPageContext);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    // The start result is ignored. Only the end result decides whether the page goes on.
    _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    // If doStartTag or doEndTag throws, neither release nor preDestroy runs for this handler, and
    // the exception goes straight to the caller. The same holds in every method below, since none
    // of them uses a finally block.
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fsetBundle_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fsetBundle_005f0);
       return true;
    }
    // release comes before preDestroy on both paths, the reverse of setup, where postConstruct ran
    // before the first setter.
    _jspx_th_fmt_005fsetBundle_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  /**
   * Writes the text for key LeftTree.AlertBox.Alert1. With a null parent and no bundle attribute,
   * the key is looked up in the page's localization context. The setBundle method must therefore
   * run first on the same page context, or JSTL prints its missing-key form instead of the text.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="LeftTree.AlertBox.Alert1"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    _jspx_th_fmt_005fmessage_005f0.setKey("LeftTree.AlertBox.Alert1");
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the text for key Product.Title. Like every message method, it depends on the bundle
   * already being set on this page context.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="Product.Title"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("Product.Title");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the text for key LeftTree.AlertBox.BoxHead, looked up through the bundle set earlier on
   * the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="LeftTree.AlertBox.BoxHead"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    _jspx_th_fmt_005fmessage_005f2.setKey("LeftTree.AlertBox.BoxHead");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f2.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Runs a top-level TableTag with rbbname AlertCountDetails_FW and attribute
   * alert_count_details_fw, under the same skip-page contract as the bundle method.
   */
  private boolean _jspx_meth_g_005fdata_005f0(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // g:data/rbbname="AlertCountDetails_FW"/attribute="alert_count_details_fw"
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f0 = new  com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f0);
    _jspx_th_g_005fdata_005f0.setPageContext(jspPageContext);
    _jspx_th_g_005fdata_005f0.setParent(null);
    _jspx_th_g_005fdata_005f0.setRbbname("AlertCountDetails_FW");
    _jspx_th_g_005fdata_005f0.setAttribute("alert_count_details_fw");
    _jspx_th_g_005fdata_005f0.doStartTag();
    if (_jspx_th_g_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_g_005fdata_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f0);
       return true;
    }
    _jspx_th_g_005fdata_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f0);
    return false;
  }

  /**
   * Stores ${VALUE} into the variable alert_id. The parent must be a classic Tag, because the cast
   * throws ClassCastException for any other JspTag, such as a SimpleTag.
   */
  private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="alert_id"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    // No scope is given, so alert_id lands in page scope. Each later c:set of alert_id, for cells
    // 2 and 4, overwrites it.
    _jspx_th_c_005fset_005f0.setVar("alert_id");
    // The expression text is passed as is and resolved when the tag runs. The stored value is
    // whatever VALUE resolves to at that moment. A null result removes alert_id instead of setting
    // it.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f0.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
       return true;
    }
    _jspx_th_c_005fset_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Stores ${VALUE} into hits in page scope, under the cell 1 handler. The method for cell 3
   * writes the same name, so whichever runs last wins.
   */
  private boolean _jspx_meth_c_005fset_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f1,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="hits"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f1);
    _jspx_th_c_005fset_005f1.setVar("hits");
    _jspx_th_c_005fset_005f1.setValue("${VALUE}");
    _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f1);
       return true;
    }
    _jspx_th_c_005fset_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f1);
    return false;
  }

  /**
   * Runs a top-level TableTag with rbbname AnomalyCountDetails and attribute
   * anomaly_count_details_fw. Apart from these two values, it matches the other data method.
   */
  private boolean _jspx_meth_g_005fdata_005f1(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // g:data/rbbname="AnomalyCountDetails"/attribute="anomaly_count_details_fw"
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f1 = new  com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f1);
    _jspx_th_g_005fdata_005f1.setPageContext(jspPageContext);
    _jspx_th_g_005fdata_005f1.setParent(null);
    _jspx_th_g_005fdata_005f1.setRbbname("AnomalyCountDetails");
    _jspx_th_g_005fdata_005f1.setAttribute("anomaly_count_details_fw");
    _jspx_th_g_005fdata_005f1.doStartTag();
    if (_jspx_th_g_005fdata_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_g_005fdata_005f1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f1);
       return true;
    }
    _jspx_th_g_005fdata_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_g_005fdata_005f1);
    return false;
  }

  /**
   * Writes alert_id under the cell 2 handler. This replaces whatever an earlier alert_id write
   * stored, with the same null and cast rules as the cell 0 method.
   */
  private boolean _jspx_meth_c_005fset_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="alert_id"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fset_005f2.setVar("alert_id");
    _jspx_th_c_005fset_005f2.setValue("${VALUE}");
    _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f2.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f2);
       return true;
    }
    _jspx_th_c_005fset_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * Writes hits under the cell 3 handler. This replaces the value stored for cell 1, and a null
   * result removes hits.
   */
  private boolean _jspx_meth_c_005fset_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f3,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="hits"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f3);
    _jspx_th_c_005fset_005f3.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fset_005f3.setVar("hits");
    _jspx_th_c_005fset_005f3.setValue("${VALUE}");
    _jspx_th_c_005fset_005f3.doStartTag();
    if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f3.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f3);
       return true;
    }
    _jspx_th_c_005fset_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f3);
    return false;
  }

  /**
   * Writes the text for key LeftTree.AlertBox.AllLink, looked up through the bundle set earlier on
   * the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="LeftTree.AlertBox.AllLink"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    _jspx_th_fmt_005fmessage_005f3.setKey("LeftTree.AlertBox.AllLink");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f3.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the text for key AlertBox.MyAlert. A skip-page end result is passed up as true, so the
   * caller can stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // fmt:message(null)/key="AlertBox.MyAlert"
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(jspPageContext);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    _jspx_th_fmt_005fmessage_005f4.setKey("AlertBox.MyAlert");
    _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_fmt_005fmessage_005f4.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
       return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  /**
   * Writes alert_id under the cell 4 handler. It is the fourth writer of that page-scoped name, so
   * its value stands until another write replaces it.
   */
  private boolean _jspx_meth_c_005fset_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f4,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="alert_id"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f4);
    _jspx_th_c_005fset_005f4.setVar("alert_id");
    _jspx_th_c_005fset_005f4.setValue("${VALUE}");
    _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f4.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
       return true;
    }
    _jspx_th_c_005fset_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    return false;
  }

  /**
   * Stores ${VALUE} into aname in page scope, under the cell 5 handler. No other method here
   * writes this name.
   */
  private boolean _jspx_meth_c_005fset_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f5,javax.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = jspPageContext;
    jspPageContext.getOut();
    // c:set/var="aname"/value="${VALUE}"
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f5);
    _jspx_th_c_005fset_005f5.setPageContext(jspPageContext);
    _jspx_th_c_005fset_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f5);
    _jspx_th_c_005fset_005f5.setVar("aname");
    _jspx_th_c_005fset_005f5.setValue("${VALUE}");
    _jspx_th_c_005fset_005f5.doStartTag();
    if (_jspx_th_c_005fset_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       _jspx_th_c_005fset_005f5.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f5);
       return true;
    }
    _jspx_th_c_005fset_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f5);
    return false;
  }

}

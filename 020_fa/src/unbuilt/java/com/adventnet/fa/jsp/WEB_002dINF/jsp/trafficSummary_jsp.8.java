package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Renders the traffic summary page. Each private helper below builds one new tag handler, runs its
 * whole lifecycle under the parent it is given, and returns true only when that tag asked for the
 * rest of the page to be skipped.
 */
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {
	
	/**
	 * Every helper hands this to AnnotationHelper twice: once right after creating its handler and
	 * once right before letting it go.
	 */
	private AnnotationProcessor _jsp_annotationprocessor;

	private boolean _jspx_meth_fmt_005fmessage_005f64(JspTag _jspx_th_logic_005fnotEmpty_005f0, PageContext pageContext, int[] _jspx_push_body_count_logic_005fpresent_005f4) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    // postConstruct runs before any setter. This lets annotation processing finish before the
	    // handler sees the page context, parent or key.
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
	    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
	    // The parent arrives as a JspTag but is cast to Tag. Callers must pass a classic tag
	    // handler, or this cast throws ClassCastException.
	    _jspx_th_fmt_005fmessage_005f4.setParent((Tag) _jspx_th_logic_005fnotEmpty_005f0);
	    // The key is resolved against the current localization context when the tag ends. A key
	    // missing from the bundle is written as "???key???" rather than raising an error.
	    _jspx_th_fmt_005fmessage_005f4.setKey("SysLogViewer.Title");
	    // The result of doStartTag is not checked because the tag has no body here. The message is
	    // written in doEndTag, so that call must stay even though its only checked result is
	    // SKIP_PAGE.
	    int _jspx_eval_fmt_005fmessage_005f4 = _jspx_th_fmt_005fmessage_005f4.doStartTag();
	    // Tag.SKIP_PAGE from doEndTag means no further page output may be written. Returning true
	    // passes this up so the caller can stop instead of carrying on with the next tag.
	    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
	      // Release and preDestroy run on the skip path as well, so the handler is torn down
	      // before returning whichever way the tag ends.
	      _jspx_th_fmt_005fmessage_005f4.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
	      return true;
	    }
	    // On the normal path the handler is also released and destroyed here. Each call builds its
	    // own handler, and it is never used after this method returns.
	    _jspx_th_fmt_005fmessage_005f4.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
	    return false;
	  }

	/**
	 * Renders the "QuickReport.TreeHead" message under the given if tag. The lifecycle and
	 * SKIP_PAGE handling match the method above.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f65(JspTag _jspx_th_o_005fif_005f32, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
	    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f5.setParent((Tag) _jspx_th_o_005fif_005f32);
	    _jspx_th_fmt_005fmessage_005f5.setKey("QuickReport.TreeHead");
	    int _jspx_eval_fmt_005fmessage_005f5 = _jspx_th_fmt_005fmessage_005f5.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f5.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f5.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
	    return false;
	  }

	/**
	 * Writes ${VALUE} under the given if tag. A true result means the page must stop.
	 */
	private boolean _jspx_meth_c_005fout_005f22(JspTag _jspx_th_o_005fif_005f32, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    OutTag _jspx_th_c_005fout_005f8 = new OutTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
	    _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_o_005fif_005f32);
	    // VALUE is looked up through the page, request, session and application scopes in that
	    // order. Since escapeXml is not set, c:out escapes XML special characters. Since no
	    // default is set, a null VALUE writes nothing.
	    _jspx_th_c_005fout_005f8.setValue("${VALUE}");
	    int _jspx_eval_c_005fout_005f8 = _jspx_th_c_005fout_005f8.doStartTag();
	    if (_jspx_th_c_005fout_005f8.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_c_005fout_005f8.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
	      return true;
	    }
	    _jspx_th_c_005fout_005f8.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
	    return false;
	  }

	/**
	 * Renders the "RawView.ViewSyslogs" message under the given if tag. A true result means the
	 * page must stop.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f66(JspTag _jspx_th_o_005fif_005f2, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
	    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f7.setParent((Tag) _jspx_th_o_005fif_005f2);
	    _jspx_th_fmt_005fmessage_005f7.setKey("RawView.ViewSyslogs");
	    int _jspx_eval_fmt_005fmessage_005f7 = _jspx_th_fmt_005fmessage_005f7.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f7.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f7.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
	    return false;
	  }

	/**
	 * Renders the "RawView.RecentSecurity" message under the same kind of parent as the method
	 * above.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f67(JspTag _jspx_th_o_005fif_005f2, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
	    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f9.setParent((Tag) _jspx_th_o_005fif_005f2);
	    _jspx_th_fmt_005fmessage_005f9.setKey("RawView.RecentSecurity");
	    int _jspx_eval_fmt_005fmessage_005f9 = _jspx_th_fmt_005fmessage_005f9.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f9.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f9.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
	    return false;
	  }

	/**
	 * Writes ${VALUE} under the given if tag. The output is escaped and nothing is written for
	 * null, as in the first c:out helper.
	 */
	private boolean _jspx_meth_c_005fout_005f23(JspTag _jspx_th_o_005fif_005f2, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    OutTag _jspx_th_c_005fout_005f10 = new OutTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
	    _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
	    _jspx_th_c_005fout_005f10.setParent((Tag) _jspx_th_o_005fif_005f2);
	    _jspx_th_c_005fout_005f10.setValue("${VALUE}");
	    int _jspx_eval_c_005fout_005f10 = _jspx_th_c_005fout_005f10.doStartTag();
	    if (_jspx_th_c_005fout_005f10.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_c_005fout_005f10.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
	      return true;
	    }
	    _jspx_th_c_005fout_005f10.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
	    return false;
	  }

	/**
	 * Renders the "Home.Dash.Traffic.ShowReport" message under the given if tag. A true result
	 * means the page must stop.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f68(JspTag _jspx_th_o_005fif_005f3, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
	    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f11.setParent((Tag) _jspx_th_o_005fif_005f3);
	    _jspx_th_fmt_005fmessage_005f11.setKey("Home.Dash.Traffic.ShowReport");
	    int _jspx_eval_fmt_005fmessage_005f11 = _jspx_th_fmt_005fmessage_005f11.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f11.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f11.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
	    return false;
	  }

	/**
	 * Writes ${VALUE} under the given if tag, following the same rules as the other c:out helpers.
	 */
	private boolean _jspx_meth_c_005fout_005f24(JspTag _jspx_th_o_005fif_005f3, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    OutTag _jspx_th_c_005fout_005f12 = new OutTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
	    _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
	    _jspx_th_c_005fout_005f12.setParent((Tag) _jspx_th_o_005fif_005f3);
	    _jspx_th_c_005fout_005f12.setValue("${VALUE}");
	    int _jspx_eval_c_005fout_005f12 = _jspx_th_c_005fout_005f12.doStartTag();
	    if (_jspx_th_c_005fout_005f12.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_c_005fout_005f12.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
	      return true;
	    }
	    _jspx_th_c_005fout_005f12.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
	    return false;
	  }

	/**
	 * Writes ${VALUE} under the given if tag. It creates its own handler rather than reusing one
	 * from another helper.
	 */
	private boolean _jspx_meth_c_005fout_005f25(JspTag _jspx_th_o_005fif_005f2, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f5) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    OutTag _jspx_th_c_005fout_005f13 = new OutTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
	    _jspx_th_c_005fout_005f13.setPageContext(_jspx_page_context);
	    _jspx_th_c_005fout_005f13.setParent((Tag) _jspx_th_o_005fif_005f2);
	    _jspx_th_c_005fout_005f13.setValue("${VALUE}");
	    int _jspx_eval_c_005fout_005f13 = _jspx_th_c_005fout_005f13.doStartTag();
	    if (_jspx_th_c_005fout_005f13.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_c_005fout_005f13.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
	      return true;
	    }
	    _jspx_th_c_005fout_005f13.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f13);
	    return false;
	  }

	/**
	 * Renders the "TrafficTable.eeUnlicensed" message under the given if tag. A true result means
	 * the page must stop.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f69(JspTag _jspx_th_o_005fif_005f1, PageContext pageContext, int[] _jspx_push_body_count_o_005fif_005f2) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
	    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f2.setParent((Tag) _jspx_th_o_005fif_005f1);
	    _jspx_th_fmt_005fmessage_005f2.setKey("TrafficTable.eeUnlicensed");
	    int _jspx_eval_fmt_005fmessage_005f2 = _jspx_th_fmt_005fmessage_005f2.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f2.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f2.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
	    return false;
	  }

	/**
	 * Renders the "TrafficTable.Unlicensed" message. This helper and the next three all take an
	 * else tag as their parent.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f70(JspTag _jspx_th_o_005felse_005f1, PageContext pageContext, int[] _jspx_push_body_count_o_005felse_005f0) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
	    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f3.setParent((Tag) _jspx_th_o_005felse_005f1);
	    _jspx_th_fmt_005fmessage_005f3.setKey("TrafficTable.Unlicensed");
	    int _jspx_eval_fmt_005fmessage_005f3 = _jspx_th_fmt_005fmessage_005f3.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f3.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f3.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
	    return false;
	  }

	/**
	 * Renders the "AddAlert.Click" message under the given else tag. A true result means the page
	 * must stop.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f71(JspTag _jspx_th_o_005felse_005f1, PageContext pageContext, int[] _jspx_push_body_count_o_005felse_005f0) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
	    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f4.setParent((Tag) _jspx_th_o_005felse_005f1);
	    _jspx_th_fmt_005fmessage_005f4.setKey("AddAlert.Click");
	    int _jspx_eval_fmt_005fmessage_005f4 = _jspx_th_fmt_005fmessage_005f4.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f4.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f4.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
	    return false;
	  }

	/**
	 * Renders the "TrafficTable.UpgradeLink" message under the given else tag. A true result means
	 * the page must stop.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f72(JspTag _jspx_th_o_005felse_005f1, PageContext pageContext, int[] _jspx_push_body_count_o_005felse_005f0) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
	    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f5.setParent((Tag) _jspx_th_o_005felse_005f1);
	    _jspx_th_fmt_005fmessage_005f5.setKey("TrafficTable.UpgradeLink");
	    int _jspx_eval_fmt_005fmessage_005f5 = _jspx_th_fmt_005fmessage_005f5.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f5.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f5.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
	    return false;
	  }

	/**
	 * Renders the "TrafficTable.OR" message under the given else tag. The lifecycle and SKIP_PAGE
	 * handling match every other helper here.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f73(JspTag _jspx_th_o_005felse_005f1, PageContext pageContext, int[] _jspx_push_body_count_o_005felse_005f0) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
	    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
	    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
	    _jspx_th_fmt_005fmessage_005f6.setParent((Tag) _jspx_th_o_005felse_005f1);
	    _jspx_th_fmt_005fmessage_005f6.setKey("TrafficTable.OR");
	    int _jspx_eval_fmt_005fmessage_005f6 = _jspx_th_fmt_005fmessage_005f6.doStartTag();
	    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
	      _jspx_th_fmt_005fmessage_005f6.release();
	      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
	      return true;
	    }
	    _jspx_th_fmt_005fmessage_005f6.release();
	    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
	    return false;
	  }

	}

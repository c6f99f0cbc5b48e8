package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Page servlet whose private helpers each run one JSTL fmt tag through its full lifecycle. Every
 * helper returns true when the tag asks to skip the rest of the page, so the caller must stop
 * writing output as soon as one returns true.
 */
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Passed to every postConstruct and preDestroy call so each tag instance gets the same
	 * injection and cleanup handling. No helper here assigns it.
	 */
	private AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Sets "MessageResources" as the page's default bundle. It must run before any of the
	 * fmt:message helpers, which name only a key and resolve it against this default. If they run
	 * first, or this is skipped, they print the key wrapped as ???key??? instead of text.
	 */
	private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:setBundle
		SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
		// Injection hooks run before any attribute setter, so the setters act on a fully
		// constructed tag.
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
		// The page context must be set before doStartTag, since the tag reads its scopes and
		// writer through it.
		_jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
		// A null parent marks a top-level tag that is not nested inside another tag's body.
		_jspx_th_fmt_005fsetBundle_005f0.setParent(null);
		_jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
		// The start result is ignored. This tag has no body, so only the end result decides
		// whether rendering continues.
		_jspx_th_fmt_005fsetBundle_005f0.doStartTag();
		// SKIP_PAGE means the tag wants the rest of the page abandoned. The caller sees true and
		// returns without further output.
		if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == Tag.SKIP_PAGE) {
			// Both exit paths release the tag and then run preDestroy, in that order, because each
			// call builds a new instance and nothing holds it after return. If doStartTag or
			// doEndTag throws, neither step runs.
			_jspx_th_fmt_005fsetBundle_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
			return true;
		}
		_jspx_th_fmt_005fsetBundle_005f0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
		return false;
	}

	/**
	 * Writes the localized text for one key to the current output, using the bundle set by
	 * _jspx_meth_fmt_005fsetBundle_005f0. Helpers 005f1 through 005f5 follow the same steps with
	 * other keys.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
		_jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f0.setParent(null);
		// A key missing from the bundle is not an error. The tag writes ???Product.Title??? in its
		// place.
		_jspx_th_fmt_005fmessage_005f0.setKey("Product.Title");
		_jspx_th_fmt_005fmessage_005f0.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
		_jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f1.setParent(null);
		_jspx_th_fmt_005fmessage_005f1.setKey("Home.Dash.TrafficDelete");
		_jspx_th_fmt_005fmessage_005f1.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f1.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f1.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
		_jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f2.setParent(null);
		_jspx_th_fmt_005fmessage_005f2.setKey("Intranet.popupMess1");
		_jspx_th_fmt_005fmessage_005f2.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f2.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f2.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
		_jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f3.setParent(null);
		_jspx_th_fmt_005fmessage_005f3.setKey("Intranet.popupMess2");
		_jspx_th_fmt_005fmessage_005f3.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f3.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f3.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
		_jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f4.setParent(null);
		_jspx_th_fmt_005fmessage_005f4.setKey("TrafficTable.UnassignedHead");
		_jspx_th_fmt_005fmessage_005f4.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f4.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f4.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
		_jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f5.setParent(null);
		_jspx_th_fmt_005fmessage_005f5.setKey("TrafficTable.UnassignedMess");
		_jspx_th_fmt_005fmessage_005f5.doStartTag();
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
	 * Same steps as the top-level message helpers, except that the tag is nested in the body of
	 * the given cache tag, which becomes its parent. Helpers 005f7 through 005f13 repeat this with
	 * other keys.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f6(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
		_jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
		// The cast throws ClassCastException if the enclosing tag implements only JspTag and not
		// Tag, so callers must pass a classic Tag.
		_jspx_th_fmt_005fmessage_005f6.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f6.setKey("WebPage.Show");
		_jspx_th_fmt_005fmessage_005f6.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f6.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f6.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f7(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
		_jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f7.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f7.setKey("UnAssigned.Option6");
		_jspx_th_fmt_005fmessage_005f7.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f7.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f7.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f8(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
		_jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f8.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f8.setKey("Application.ColHeader1");
		_jspx_th_fmt_005fmessage_005f8.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f8.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f8.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f9(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
		_jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f9.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f9.setKey("Application.ColHeader2");
		_jspx_th_fmt_005fmessage_005f9.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f9.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f9.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f10(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
		_jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f10.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f10.setKey("Home.Dash.TrafficCol1");
		_jspx_th_fmt_005fmessage_005f10.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f10.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f10.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f11(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
		_jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f11.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f11.setKey("Home.Dash.TrafficCol2");
		_jspx_th_fmt_005fmessage_005f11.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f11.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f11.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
		_jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f12.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f12.setKey("Home.Dash.TrafficCol3");
		_jspx_th_fmt_005fmessage_005f12.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f12.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f12.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_cache_005fcache_005f0,
			PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
		_jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f13.setParent((Tag) _jspx_th_cache_005fcache_005f0);
		_jspx_th_fmt_005fmessage_005f13.setKey("Home.Dash.TrafficCol4");
		_jspx_th_fmt_005fmessage_005f13.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f13.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f13.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
		return false;
	}
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.AnnotationHelper;

/**
 * Renders the traffic summary page. Each helper below writes one localized message under the same
 * table cell parent and reports whether the rest of the page must be skipped.
 */
public final class trafficSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Shared by every tag instance this class creates. Each tag is passed to it once after
	 * construction and once before the helper returns.
	 */
	private org.apache.AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Writes the message for key AddReport.Filter.EditLink. Returns true only when doEndTag
	 * answers SKIP_PAGE, which tells the caller to stop writing the page. False means rendering
	 * goes on. Helpers 82 and 87 write the same key, so changing it here leaves them unchanged.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f80(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_80c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		// Annotation processing runs before the page context is set, so any injected state is in
		// place before the tag sees the page.
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_80c);
		_jspx_th_fmt_message_80c.setPageContext(_jspx_page_context);
		// The parent must be a classic Tag. A JspTag that is not one makes this cast throw
		// ClassCastException before anything is written.
		_jspx_th_fmt_message_80c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_80c.setKey("AddReport.Filter.EditLink");
		// The start result is not checked. The tag has no body here, so only the end result
		// decides whether the page goes on.
		_jspx_th_fmt_message_80c.doStartTag();
		// If doStartTag or doEndTag throws, the exception leaves the method and neither release
		// nor preDestroy is reached for this instance.
		if (_jspx_th_fmt_message_80c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			// Cleanup runs on both return paths in the same order: release, then preDestroy. So
			// the processor only sees the tag after its state is cleared.
			_jspx_th_fmt_message_80c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_80c);
			return true;
		}
		// A new tag is built on every call and never reused, so releasing it here cannot affect a
		// later call.
		_jspx_th_fmt_message_80c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_80c);
		return false;
	}

	/**
	 * Writes the message for key EditFirewall.Property, which helpers 83 and 88 share. True means
	 * SKIP_PAGE came back and the caller must stop.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f81(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_81c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_81c);
		_jspx_th_fmt_message_81c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_81c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_81c.setKey("EditFirewall.Property");
		_jspx_th_fmt_message_81c.doStartTag();
		if (_jspx_th_fmt_message_81c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_81c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_81c);
			return true;
		}
		_jspx_th_fmt_message_81c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_81c);
		return false;
	}

	/**
	 * Writes key AddReport.Filter.EditLink again in this cell. The return rule is the same as in
	 * helper 80: true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f82(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_82c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_82c);
		_jspx_th_fmt_message_82c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_82c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_82c.setKey("AddReport.Filter.EditLink");
		_jspx_th_fmt_message_82c.doStartTag();
		if (_jspx_th_fmt_message_82c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_82c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_82c);
			return true;
		}
		_jspx_th_fmt_message_82c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_82c);
		return false;
	}

	/**
	 * Writes key EditFirewall.Property again in this cell. It returns true only on SKIP_PAGE, as
	 * helper 81 does.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f83(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_83c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_83c);
		_jspx_th_fmt_message_83c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_83c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_83c.setKey("EditFirewall.Property");
		_jspx_th_fmt_message_83c.doStartTag();
		if (_jspx_th_fmt_message_83c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_83c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_83c);
			return true;
		}
		_jspx_th_fmt_message_83c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_83c);
		return false;
	}

	/**
	 * Writes the message for key Home.Dash.Traffic.DeleteTitle, which helpers 86 and 89 share.
	 * True means the caller must stop writing the page.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f84(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_84c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_84c);
		_jspx_th_fmt_message_84c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_84c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_84c.setKey("Home.Dash.Traffic.DeleteTitle");
		_jspx_th_fmt_message_84c.doStartTag();
		if (_jspx_th_fmt_message_84c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_84c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_84c);
			return true;
		}
		_jspx_th_fmt_message_84c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_84c);
		return false;
	}

	/**
	 * The only helper here using key WebPage.Demo.DeleteResourceMess. Editing the key changes only
	 * this one message.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f85(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_85c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_85c);
		_jspx_th_fmt_message_85c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_85c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_85c.setKey("WebPage.Demo.DeleteResourceMess");
		_jspx_th_fmt_message_85c.doStartTag();
		if (_jspx_th_fmt_message_85c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_85c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_85c);
			return true;
		}
		_jspx_th_fmt_message_85c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_85c);
		return false;
	}

	/**
	 * Writes key Home.Dash.Traffic.DeleteTitle again. It returns true only on SKIP_PAGE, as helper
	 * 84 does.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f86(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_86c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_86c);
		_jspx_th_fmt_message_86c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_86c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_86c.setKey("Home.Dash.Traffic.DeleteTitle");
		_jspx_th_fmt_message_86c.doStartTag();
		if (_jspx_th_fmt_message_86c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_86c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_86c);
			return true;
		}
		_jspx_th_fmt_message_86c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_86c);
		return false;
	}

	/**
	 * Third use of key AddReport.Filter.EditLink in this cell, after helpers 80 and 82.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f87(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_87c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_87c);
		_jspx_th_fmt_message_87c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_87c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_87c.setKey("AddReport.Filter.EditLink");
		_jspx_th_fmt_message_87c.doStartTag();
		if (_jspx_th_fmt_message_87c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_87c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_87c);
			return true;
		}
		_jspx_th_fmt_message_87c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_87c);
		return false;
	}

	/**
	 * Third use of key EditFirewall.Property in this cell, after helpers 81 and 83.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f88(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_88c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_88c);
		_jspx_th_fmt_message_88c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_88c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_88c.setKey("EditFirewall.Property");
		_jspx_th_fmt_message_88c.doStartTag();
		if (_jspx_th_fmt_message_88c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_88c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_88c);
			return true;
		}
		_jspx_th_fmt_message_88c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_88c);
		return false;
	}

	/**
	 * Third use of key Home.Dash.Traffic.DeleteTitle in this cell, after helpers 84 and 86.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f89(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_89c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_89c);
		_jspx_th_fmt_message_89c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_89c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_89c.setKey("Home.Dash.Traffic.DeleteTitle");
		_jspx_th_fmt_message_89c.doStartTag();
		if (_jspx_th_fmt_message_89c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_89c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_89c);
			return true;
		}
		_jspx_th_fmt_message_89c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_89c);
		return false;
	}

	/**
	 * Writes the message for key SysLogViewer.Title. Helpers 90 through 93 all use this key, so
	 * all four show the same text in the same locale.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f90(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_90c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_90c);
		_jspx_th_fmt_message_90c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_90c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_90c.setKey("SysLogViewer.Title");
		_jspx_th_fmt_message_90c.doStartTag();
		if (_jspx_th_fmt_message_90c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_90c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_90c);
			return true;
		}
		_jspx_th_fmt_message_90c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_90c);
		return false;
	}

	/**
	 * Second of the four SysLogViewer.Title helpers. The result and cleanup rules are the same as
	 * in helper 90.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f91(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_91c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_91c);
		_jspx_th_fmt_message_91c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_91c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_91c.setKey("SysLogViewer.Title");
		_jspx_th_fmt_message_91c.doStartTag();
		if (_jspx_th_fmt_message_91c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_91c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_91c);
			return true;
		}
		_jspx_th_fmt_message_91c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_91c);
		return false;
	}

	/**
	 * Third of the four SysLogViewer.Title helpers. It returns true only when doEndTag answers
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f92(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_92c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_92c);
		_jspx_th_fmt_message_92c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_92c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_92c.setKey("SysLogViewer.Title");
		_jspx_th_fmt_message_92c.doStartTag();
		if (_jspx_th_fmt_message_92c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_92c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_92c);
			return true;
		}
		_jspx_th_fmt_message_92c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_92c);
		return false;
	}

	/**
	 * Last of the four SysLogViewer.Title helpers. A fresh tag is built and dropped within this
	 * call, as in every other helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f93(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
			throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_93c = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_93c);
		_jspx_th_fmt_message_93c.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_93c.setParent((Tag) _jspx_th_table_005fcell_005f2);
		_jspx_th_fmt_message_93c.setKey("SysLogViewer.Title");
		_jspx_th_fmt_message_93c.doStartTag();
		if (_jspx_th_fmt_message_93c.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_93c.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_93c);
			return true;
		}
		_jspx_th_fmt_message_93c.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_93c);
		return false;
	}
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Each private method renders one fmt:message tag for the compliance tab report from a fixed
 * resource key. Some keys appear more than once, for example ImportAD.NoUserClick, CompTab.doNow,
 * DeviceDetails.NoData and CompTab.ConfigReportNotChosenMsg. Every occurrence gets its own method
 * and tag instance.
 */
public final class complianceTabReport_jsp extends HttpJspBase
   implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Passed to AnnotationHelper for every tag instance, once right after construction and once
	 * after release, so each tag's lifecycle is bracketed by postConstruct and preDestroy.
	 */
	private org.apache.AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Writes the CompTab.RuleNotChosenMsg text. Returns true only when the tag answers SKIP_PAGE,
	 * and the caller must then stop rendering the rest of the page. False means carry on. The tag
	 * instance lives only for this one call.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f20(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		// postConstruct runs before any setter, so the tag is set up before it is bound to the
		// page.
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
		// The page context and parent must be set before doStartTag, since the message lookup and
		// its output both go through this page context.
		_jspx_th_fmt_message_5.setPageContext(pageContext);
		_jspx_th_fmt_message_5.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_5.setKey("CompTab.RuleNotChosenMsg");
		// The return of doStartTag is not checked, so this tag gets no body to evaluate. The
		// message text is written during doEndTag.
		_jspx_th_fmt_message_5.doStartTag();
		// On SKIP_PAGE the tag is still released and passed to preDestroy before returning, so an
		// early exit tears the tag down just as the normal path does.
		if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
			// release comes before preDestroy on both paths. Keep this order the same in both
			// branches.
			_jspx_th_fmt_message_5.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
			return true;
		}
		_jspx_th_fmt_message_5.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
		return false;
	}

	/**
	 * Same steps as the method above, with its own key. The number after _jspx_th_fmt_message_
	 * only counts tag instances and does not match the method's suffix.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
		_jspx_th_fmt_message_6.setPageContext(pageContext);
		_jspx_th_fmt_message_6.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_6.setKey("ImportAD.NoUserClick");
		_jspx_th_fmt_message_6.doStartTag();
		if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_6.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
			return true;
		}
		_jspx_th_fmt_message_6.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
		_jspx_th_fmt_message_7.setPageContext(pageContext);
		_jspx_th_fmt_message_7.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_7.setKey("CompTab.doNow");
		_jspx_th_fmt_message_7.doStartTag();
		if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_7.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
			return true;
		}
		_jspx_th_fmt_message_7.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
		_jspx_th_fmt_message_8.setPageContext(pageContext);
		_jspx_th_fmt_message_8.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_8.setKey("DeviceDetails.NoData");
		_jspx_th_fmt_message_8.doStartTag();
		if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_8.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
			return true;
		}
		_jspx_th_fmt_message_8.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
		_jspx_th_fmt_message_11.setPageContext(pageContext);
		_jspx_th_fmt_message_11.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_11.setKey("CompTab.NotApplicableMsg");
		_jspx_th_fmt_message_11.doStartTag();
		if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_11.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
			return true;
		}
		_jspx_th_fmt_message_11.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f25(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
		_jspx_th_fmt_message_12.setPageContext(pageContext);
		_jspx_th_fmt_message_12.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_12.setKey("CompTab.ConfigReportNotChosenMsg");
		_jspx_th_fmt_message_12.doStartTag();
		if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_12.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
			return true;
		}
		_jspx_th_fmt_message_12.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
		return false;
	}

	/**
	 * Renders ImportAD.NoUserClick again with a fresh tag. The instance from the earlier method
	 * was already released there, so none is shared between calls.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f26(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
		_jspx_th_fmt_message_17.setPageContext(pageContext);
		_jspx_th_fmt_message_17.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_17.setKey("ImportAD.NoUserClick");
		_jspx_th_fmt_message_17.doStartTag();
		if (_jspx_th_fmt_message_17.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_17.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
			return true;
		}
		_jspx_th_fmt_message_17.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
		return false;
	}

	/**
	 * A third tag for CompTab.doNow. Changing the wording of this key changes every place that
	 * uses it.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f27(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
		_jspx_th_fmt_message_18.setPageContext(pageContext);
		_jspx_th_fmt_message_18.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_18.setKey("CompTab.doNow");
		_jspx_th_fmt_message_18.doStartTag();
		if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_18.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
			return true;
		}
		_jspx_th_fmt_message_18.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
		return false;
	}

	/**
	 * DeviceDetails.NoData is shared with the method above that renders the same key, so both
	 * spots show the same text.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f28(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
		_jspx_th_fmt_message_19.setPageContext(pageContext);
		_jspx_th_fmt_message_19.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_19.setKey("DeviceDetails.NoData");
		_jspx_th_fmt_message_19.doStartTag();
		if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_19.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
			return true;
		}
		_jspx_th_fmt_message_19.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
		_jspx_th_fmt_message_25.setPageContext(pageContext);
		_jspx_th_fmt_message_25.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_25.setKey("CompTab.ConfigReportNotChosenMsg");
		_jspx_th_fmt_message_25.doStartTag();
		if (_jspx_th_fmt_message_25.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_25.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
			return true;
		}
		_jspx_th_fmt_message_25.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
		return false;
	}

	/**
	 * ImportAD.NoUserClick for a third time. Each of these methods must keep the full release and
	 * preDestroy teardown, because none of them reuses a tag.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
		_jspx_th_fmt_message_29.setPageContext(pageContext);
		_jspx_th_fmt_message_29.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_29.setKey("ImportAD.NoUserClick");
		_jspx_th_fmt_message_29.doStartTag();
		if (_jspx_th_fmt_message_29.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_29.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
			return true;
		}
		_jspx_th_fmt_message_29.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
		_jspx_th_fmt_message_30.setPageContext(pageContext);
		_jspx_th_fmt_message_30.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_30.setKey("CompTab.doNow");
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
	 * Writes the CompTab.NoConflict text. Like the others, true tells the caller to stop rendering
	 * the page.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_parent, PageContext pageContext, int[] _jspx_push_body_count) throws Throwable {
		pageContext.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
		_jspx_th_fmt_message_33.setPageContext(pageContext);
		_jspx_th_fmt_message_33.setParent((Tag) _jspx_parent);
		_jspx_th_fmt_message_33.setKey("CompTab.NoConflict");
		_jspx_th_fmt_message_33.doStartTag();
		if (_jspx_th_fmt_message_33.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_33.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
			return true;
		}
		_jspx_th_fmt_message_33.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
		return false;
	}
}

package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Page class for the traffic summary. Each private helper below writes one tag and reports whether
 * the rest of the page must be skipped.
 */
public final class trafficSummary_jsp extends org.apache.jasper.runtime.HttpJspBase implements JspSourceDependent {

	/**
	 * AnnotationHelper uses this around each tag's lifetime: postConstruct runs before the tag's
	 * first setter, and preDestroy runs after release.
	 */
	private org.apache.AnnotationProcessor _jsp_annotationprocessor;


	/**
	 * Writes the localized text for its key. Returns true only when doEndTag answers SKIP_PAGE,
	 * and the caller must then stop writing the page; false means carry on. The parent must be a
	 * classic Tag or null, because it is cast to Tag.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f34( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		// Runs before any setter, so init hooks see a fresh tag rather than one that already holds
		// page state.
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_17);
		// The page context must be set before doStartTag, because the tag resolves its attributes
		// and writes its output through it.
		_jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
		// Nesting lookups such as findAncestorWithClass walk this parent chain, so it must be set
		// before the tag runs.
		_jspx_th_fmt_message_17.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_17.setKey("QuickReport.TreeHead");
		// This tag has no body here, so the start result is not needed and the text is written in
		// doEndTag. A key missing from the bundle shows as the key wrapped in question marks, not
		// as an error.
		_jspx_th_fmt_message_17.doStartTag();
		if (_jspx_th_fmt_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			// Both exits call release and then preDestroy, in that order. The tag instance is new
			// on every call and is not used again after this method returns.
			_jspx_th_fmt_message_17.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_17);
			return true;
		}
		_jspx_th_fmt_message_17.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_17);
		return false;
	}

	/**
	 * Writes the scoped attribute VALUE, looked up through page, request, session and application
	 * scopes. XML characters are escaped by default, and an absent attribute writes nothing. The
	 * return rule is the same as for the message helpers.
	 */
	private boolean _jspx_meth_c_005fout_005f9( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_39 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_c_out_39);
		_jspx_th_c_out_39.setPageContext(_jspx_page_context);
		_jspx_th_c_out_39.setParent((javax.servlet.jsp.tagext.Tag)parent);
		// This string is an EL expression that the tag evaluates in doStartTag, not literal text.
		_jspx_th_c_out_39.setValue("${VALUE}");
		_jspx_th_c_out_39.doStartTag();
		// SKIP_PAGE is checked even for plain output, so that every helper can be called the same
		// way by its caller.
		if (_jspx_th_c_out_39 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_39.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_39);
			return true;
		}
		_jspx_th_c_out_39.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_39);
		return false;
	}

	/**
	 * Message helper for the syslog view link text. It has the same lifecycle and return rule as
	 * the first message helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f35( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_18);
		_jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_18.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_18.setKey("RawView.ViewSyslogs");
		_jspx_th_fmt_message_18.doStartTag();
		if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_18.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_18);
			return true;
		}
		_jspx_th_fmt_message_18.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_18);
		return false;
	}

	/**
	 * Message helper for the recent security heading. It has the same lifecycle and return rule as
	 * the first message helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f36( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_19);
		_jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_19.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_19.setKey("RawView.RecentSecurity");
		_jspx_th_fmt_message_19.doStartTag();
		if (_jspx_th_fmt_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_19.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_19);
			return true;
		}
		_jspx_th_fmt_message_19.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_19);
		return false;
	}

	/**
	 * Another output of VALUE. It evaluates whatever VALUE holds at the point of the call, so the
	 * placement decides which value appears.
	 */
	private boolean _jspx_meth_c_005fout_005f10( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_40 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_c_out_40);
		_jspx_th_c_out_40.setPageContext(_jspx_page_context);
		_jspx_th_c_out_40.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_c_out_40.setValue("${VALUE}");
		_jspx_th_c_out_40.doStartTag();
		if (_jspx_th_c_out_40 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_40.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_40);
			return true;
		}
		_jspx_th_c_out_40.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_40);
		return false;
	}

	/**
	 * Message helper for the show-report label. It has the same lifecycle and return rule as the
	 * first message helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f37( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_20);
		_jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_20.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_20.setKey("Home.Dash.Traffic.ShowReport");
		_jspx_th_fmt_message_20.doStartTag();
		if (_jspx_th_fmt_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_20.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_20);
			return true;
		}
		_jspx_th_fmt_message_20.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_20);
		return false;
	}

	/**
	 * Output of VALUE, evaluated afresh when called. It has the same rules as the other VALUE
	 * helpers.
	 */
	private boolean _jspx_meth_c_005fout_005f11( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_41 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_c_out_41);
		_jspx_th_c_out_41.setPageContext(_jspx_page_context);
		_jspx_th_c_out_41.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_c_out_41.setValue("${VALUE}");
		_jspx_th_c_out_41.doStartTag();
		if (_jspx_th_c_out_41 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_41.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_41);
			return true;
		}
		_jspx_th_c_out_41.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_41);
		return false;
	}

	/**
	 * Output of VALUE, evaluated afresh when called. It has the same rules as the other VALUE
	 * helpers.
	 */
	private boolean _jspx_meth_c_005fout_005f12( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_42 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_c_out_42);
		_jspx_th_c_out_42.setPageContext(_jspx_page_context);
		_jspx_th_c_out_42.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_c_out_42.setValue("${VALUE}");
		_jspx_th_c_out_42.doStartTag();
		if (_jspx_th_c_out_42 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_42.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_42);
			return true;
		}
		_jspx_th_c_out_42.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_c_out_42);
		return false;
	}

	/**
	 * Message helper for one of the two unlicensed notices. Its key differs from the next helper's
	 * only by prefix, so both keys need entries in the bundle.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f38( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_21);
		_jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_21.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_21.setKey("TrafficTable.eeUnlicensed");
		_jspx_th_fmt_message_21.doStartTag();
		if (_jspx_th_fmt_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_21.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_21);
			return true;
		}
		_jspx_th_fmt_message_21.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_21);
		return false;
	}

	/**
	 * Message helper for the other unlicensed notice. It has the same lifecycle and return rule as
	 * the first message helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f39( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_22);
		_jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_22.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_22.setKey("TrafficTable.Unlicensed");
		_jspx_th_fmt_message_22.doStartTag();
		if (_jspx_th_fmt_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_22.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_22);
			return true;
		}
		_jspx_th_fmt_message_22.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_22);
		return false;
	}

	/**
	 * Message helper for the click prompt, whose key is shared with the alert pages.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f40( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_23);
		_jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_23.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_23.setKey("AddAlert.Click");
		_jspx_th_fmt_message_23.doStartTag();
		if (_jspx_th_fmt_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_23.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_23);
			return true;
		}
		_jspx_th_fmt_message_23.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_23);
		return false;
	}

	/**
	 * Message helper for the upgrade link text. It has the same lifecycle and return rule as the
	 * first message helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f41( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_25);
		_jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_25.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_25.setKey("TrafficTable.UpgradeLink");
		_jspx_th_fmt_message_25.doStartTag();
		if (_jspx_th_fmt_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_25.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_25);
			return true;
		}
		_jspx_th_fmt_message_25.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_25);
		return false;
	}

	/**
	 * Message helper for the separator word between choices. It is localized like the rest, so
	 * word order can change per bundle.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f42( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_26);
		_jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_26.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_26.setKey("TrafficTable.OR");
		_jspx_th_fmt_message_26.doStartTag();
		if (_jspx_th_fmt_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_26.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_26);
			return true;
		}
		_jspx_th_fmt_message_26.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_26);
		return false;
	}

	/**
	 * Message helper for the delete-device text. It has the same lifecycle and return rule as the
	 * first message helper.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f43( javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context,int[] _jspx_push_body_count )throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_27);
		_jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_27.setParent((javax.servlet.jsp.tagext.Tag)parent);
		_jspx_th_fmt_message_27.setKey("TrafficTable.DeleteDevice");
		_jspx_th_fmt_message_27.doStartTag();
		if (_jspx_th_fmt_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_27.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_27);
			return true;
		}
		_jspx_th_fmt_message_27.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, (Object)_jspx_th_fmt_message_27);
		return false;
	}
}

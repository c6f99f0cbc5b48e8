package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/*
 * Compiled status page. These helpers create, run and release the tag
 * handlers for its table cells, rows, choose blocks and message lookups.
 */
public final class status_jsp extends HttpJspBase
    implements JspSourceDependent {

	private AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Every helper returns true only when a handler's doEndTag answers SKIP_PAGE, or a nested
	 * helper returned true. The caller must then stop writing the page at once.
	 */
	private boolean _jspx_meth_c_005fset_005f12(JspTag _jspx_th_table_cell_18,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_set_12 = new SetTag();
		// Each call builds a fresh handler and injects it before setPageContext, so no state
		// carries over between rows. Injection has to come first so the handler is ready before
		// any setter or lifecycle method touches it.
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_12);
		_jspx_th_c_set_12.setPageContext(_jspx_page_context);
		_jspx_th_c_set_12.setParent((Tag) _jspx_th_table_cell_18);
		// With no scope set, c:set stores into page scope. That keeps taskName for the rest of
		// this request's page only.
		_jspx_th_c_set_12.setVar("taskName");
		// VALUE is looked up through the page, request, session and application scopes when
		// doStartTag runs. If nothing is found, the result is null.
		_jspx_th_c_set_12.setValue("${VALUE}");
		_jspx_th_c_set_12.doStartTag();
		if (_jspx_th_c_set_12.doEndTag() == Tag.SKIP_PAGE) {
			// release() resets the handler and preDestroy() ends its managed life. Both run on the
			// SKIP_PAGE path and the normal path, so a stopped page still tears the handler down.
			_jspx_th_c_set_12.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
			return true;
		}
		_jspx_th_c_set_12.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_table_cell_18,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_out_12 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_12);
		_jspx_th_c_out_12.setPageContext(_jspx_page_context);
		_jspx_th_c_out_12.setParent((Tag) _jspx_th_table_cell_18);
		// By default c:out escapes XML characters in VALUE, so markup in the data shows as text.
		_jspx_th_c_out_12.setValue("${VALUE}");
		_jspx_th_c_out_12.doStartTag();
		if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_out_12.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_12);
			return true;
		}
		_jspx_th_c_out_12.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_12);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f13(JspTag _jspx_th_table_cell_19,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_out_13 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_13);
		_jspx_th_c_out_13.setPageContext(_jspx_page_context);
		_jspx_th_c_out_13.setParent((Tag) _jspx_th_table_cell_19);
		_jspx_th_c_out_13.setValue("${VALUE}");
		_jspx_th_c_out_13.doStartTag();
		if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_out_13.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_13);
			return true;
		}
		_jspx_th_c_out_13.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_13);
		return false;
	}

	private boolean _jspx_meth_c_005fset_005f13(JspTag _jspx_th_table_cell_20,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_set_13 = new SetTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_13);
		_jspx_th_c_set_13.setPageContext(_jspx_page_context);
		_jspx_th_c_set_13.setParent((Tag) _jspx_th_table_cell_20);
		// reason is stored in page scope and later printed by _jspx_meth_c_005fout_005f14.
		_jspx_th_c_set_13.setVar("reason");
		_jspx_th_c_set_13.setValue("${VALUE}");
		_jspx_th_c_set_13.doStartTag();
		if (_jspx_th_c_set_13.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_set_13.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
			return true;
		}
		_jspx_th_c_set_13.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
		return false;
	}

	private boolean _jspx_meth_c_005fset_005f14(JspTag _jspx_th_table_cell_21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_set_14 = new SetTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_14);
		_jspx_th_c_set_14.setPageContext(_jspx_page_context);
		_jspx_th_c_set_14.setParent((Tag) _jspx_th_table_cell_21);
		// status must be set before _jspx_meth_c_005fchoose_005f0 runs in the same cell, because
		// the c:when test reads it.
		_jspx_th_c_set_14.setVar("status");
		_jspx_th_c_set_14.setValue("${VALUE}");
		_jspx_th_c_set_14.doStartTag();
		if (_jspx_th_c_set_14.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_set_14.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
			return true;
		}
		_jspx_th_c_set_14.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
		return false;
	}

	/**
	 * c:choose renders at most one branch. c:when and c:otherwise each ask this parent whether a
	 * branch has already run, so calling both in turn is correct. Keep c:when first, or
	 * c:otherwise would win every time.
	 */
	private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_th_table_cell_21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:choose
		ChooseTag _jspx_th_c_choose_0 = new ChooseTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_choose_0);
		_jspx_th_c_choose_0.setPageContext(_jspx_page_context);
		_jspx_th_c_choose_0.setParent((Tag) _jspx_th_table_cell_21);
		int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
		// The body runs only if doStartTag does not return SKIP_BODY. It repeats only while
		// doAfterBody returns EVAL_BODY_AGAIN. Otherwise it runs once.
		if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
			do {
				// These writes carry the page's own whitespace between the tags.
				out.write("\n\t\t\t\t\t");
				// A true result means the page must stop. It is passed straight up without writing
				// the rest of this block.
				if (_jspx_meth_c_005fwhen_005f0(_jspx_th_c_choose_0,
						_jspx_page_context))
					return true;
				out.write("\n\t\t\t\t\t");
				if (_jspx_meth_c_005fotherwise_005f0(_jspx_th_c_choose_0,
						_jspx_page_context))
					return true;
				out.write("\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_choose_0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_choose_0);
			return true;
		}
		_jspx_th_c_choose_0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_choose_0);
		return false;
	}

	private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_th_c_choose_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:when
		WhenTag _jspx_th_c_when_0 = new WhenTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_0);
		_jspx_th_c_when_0.setPageContext(_jspx_page_context);
		_jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
		// EL compares status with the string 'true'. A null status or any other value makes this
		// false, so the c:otherwise branch shows DeviceDetails.Fail.
		_jspx_th_c_when_0.setTest("${status =='true'}");
		int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
		if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
			do {
				out
						.write("\n\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
				if (_jspx_meth_fmt_005fmessage_005f44(_jspx_th_c_when_0,
						_jspx_page_context))
					return true;
				out.write("\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_when_0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_0);
			return true;
		}
		_jspx_th_c_when_0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_0);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_c_when_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_44 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
		_jspx_th_fmt_message_44.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_44.setParent((Tag) _jspx_th_c_when_0);
		// The text comes from the resource bundle in effect for this page. The key must exist
		// there or the tag prints its missing-key marker.
		_jspx_th_fmt_message_44.setKey("DeviceDetails.Success");
		_jspx_th_fmt_message_44.doStartTag();
		if (_jspx_th_fmt_message_44.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_44.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
			return true;
		}
		_jspx_th_fmt_message_44.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
		return false;
	}

	private boolean _jspx_meth_c_005fotherwise_005f0(JspTag _jspx_th_c_choose_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:otherwise
		OtherwiseTag _jspx_th_c_otherwise_0 = new OtherwiseTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
		_jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
		_jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
		// This body runs only when no earlier c:when under the same c:choose has matched.
		int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
		if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
			do {
				out
						.write("\n\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
				if (_jspx_meth_fmt_005fmessage_005f45(_jspx_th_c_otherwise_0,
						_jspx_page_context))
					return true;
				out.write("\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_otherwise_0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
			return true;
		}
		_jspx_th_c_otherwise_0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_c_otherwise_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_45 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
		_jspx_th_fmt_message_45.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_45.setParent((Tag) _jspx_th_c_otherwise_0);
		_jspx_th_fmt_message_45.setKey("DeviceDetails.Fail");
		_jspx_th_fmt_message_45.doStartTag();
		if (_jspx_th_fmt_message_45.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_45.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
			return true;
		}
		_jspx_th_fmt_message_45.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_table_cell_21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_46 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
		_jspx_th_fmt_message_46.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_46.setParent((Tag) _jspx_th_table_cell_21);
		_jspx_th_fmt_message_46.setKey("DeviceDetails.Detail");
		_jspx_th_fmt_message_46.doStartTag();
		if (_jspx_th_fmt_message_46.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_46.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
			return true;
		}
		_jspx_th_fmt_message_46.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f14(JspTag _jspx_th_table_rows_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_out_14 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_14);
		_jspx_th_c_out_14.setPageContext(_jspx_page_context);
		_jspx_th_c_out_14.setParent((Tag) _jspx_th_table_rows_2);
		// reason holds whatever the c:set in the cell stored. It is escaped on output like any
		// other c:out value.
		_jspx_th_c_out_14.setValue("${reason}");
		_jspx_th_c_out_14.doStartTag();
		if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_out_14.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
			return true;
		}
		_jspx_th_c_out_14.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_14);
		return false;
	}

	/**
	 * This message sits at the top level, so it takes the page context alone and has no parent
	 * handler.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f47(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_47 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
		_jspx_th_fmt_message_47.setPageContext(_jspx_page_context);
		// A null parent marks this tag as not nested inside any other custom tag.
		_jspx_th_fmt_message_47.setParent(null);
		_jspx_th_fmt_message_47.setKey("DeviceDetails.NoData");
		_jspx_th_fmt_message_47.doStartTag();
		if (_jspx_th_fmt_message_47.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_47.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
			return true;
		}
		_jspx_th_fmt_message_47.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
		return false;
	}
}

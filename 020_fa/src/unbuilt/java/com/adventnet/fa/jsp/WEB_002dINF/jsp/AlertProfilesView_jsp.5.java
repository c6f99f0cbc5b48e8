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

// JSP page class of the alert profile view. These tag handler helper methods
// render the alert severity, name, id, type and delete title cells.
public final class AlertProfilesView_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Passed to every postConstruct and preDestroy call below, so each tag handler created in this
	 * class goes through the same injection and cleanup steps.
	 */
	private org.apache.AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Writes ${aname} inside the enclosing table cell. Like every helper here, it returns true
	 * only when a tag asked to skip the rest of the page, and the caller must then stop rendering
	 * at once.
	 */
	private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_table_005fcell_005f13, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_005fout_005f2 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
		// The page context has to be set before doStartTag, because the tag resolves EL variables
		// and finds its writer through it.
		_jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
		_jspx_th_c_005fout_005f2.setParent((Tag) _jspx_th_table_005fcell_005f13);
		// c:out escapes XML characters by default, so a name holding < or & is written as
		// entities, not as markup.
		_jspx_th_c_005fout_005f2.setValue("${aname}");
		_jspx_th_c_005fout_005f2.doStartTag();
		// The handler is released and passed to preDestroy on both paths; the SKIP_PAGE path
		// differs only in its return value.
		if (_jspx_th_c_005fout_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fout_005f2.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
			return true;
		}
		_jspx_th_c_005fout_005f2.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
		return false;
	}

	/**
	 * Copies ${criticality} into the page-scoped variable severity that the c:choose tests read.
	 * It must run before the choose on the same cell, or the tests see no value and the Low branch
	 * is taken.
	 */
	private boolean _jspx_meth_c_005fset_005f13(JspTag _jspx_th_table_005fcell_005f14, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_005fset_005f13 = new SetTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f13);
		_jspx_th_c_005fset_005f13.setPageContext(_jspx_page_context);
		_jspx_th_c_005fset_005f13.setParent((Tag) _jspx_th_table_005fcell_005f14);
		_jspx_th_c_005fset_005f13.setVar("severity");
		_jspx_th_c_005fset_005f13.setValue("${criticality}");
		_jspx_th_c_005fset_005f13.doStartTag();
		if (_jspx_th_c_005fset_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fset_005f13.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f13);
			return true;
		}
		_jspx_th_c_005fset_005f13.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f13);
		return false;
	}

	/*
	 * Renders the c:choose block that picks the severity icon and label.
	 */
	private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_th_table_005fcell_005f14, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:choose
		ChooseTag _jspx_th_c_005fchoose_005f0 = new ChooseTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
		_jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
		_jspx_th_c_005fchoose_005f0.setParent((Tag) _jspx_th_table_005fcell_005f14);
		int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
		// Branch order matters: the choose parent lets only the first matching c:when write its
		// body, and c:otherwise writes only when no c:when matched.
		if (_jspx_eval_c_005fchoose_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\n\t\t\t\t");
				// A true result means a nested tag requested SKIP_PAGE; it is passed straight up
				// so nothing more is written.
				if (_jspx_meth_c_005fwhen_005f0(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
					return true;
				out.write("\n\t\t\t\t");
				if (_jspx_meth_c_005fwhen_005f1(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
					return true;
				out.write("\n\t\t\t\t");
				if (_jspx_meth_c_005fotherwise_005f0(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
					return true;
				out.write("\n\t\t\t\t");
				// The body is repeated only while doAfterBody returns EVAL_BODY_AGAIN; any other
				// result ends the loop after one pass.
				int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_005fchoose_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fchoose_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
			return true;
		}
		_jspx_th_c_005fchoose_005f0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
		return false;
	}

	/**
	 * High branch of the severity choice. The parent set below must be the enclosing ChooseTag,
	 * since JSTL when-style tags refuse to run without a choose-style parent.
	 */
	private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:when
		WhenTag _jspx_th_c_005fwhen_005f0 = new WhenTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
		_jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
		_jspx_th_c_005fwhen_005f0.setParent((Tag) _jspx_th_c_005fchoose_005f0);
		// The string comparison is exact, so 'high' or 'High ' does not match and ends up in the
		// Low branch.
		_jspx_th_c_005fwhen_005f0.setTest("${severity =='High'}");
		int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
		if (_jspx_eval_c_005fwhen_005f0 != Tag.SKIP_BODY) {
			do {
				out.write(
						"\n\t\t\t\t<td class=\"tableRow\"><img class=\"alertHigh\" src=\"images/spacer.gif\" align=\"absmiddle\">&nbsp;");
				if (_jspx_meth_fmt_005fmessage_005f26(_jspx_th_c_005fwhen_005f0, _jspx_page_context))
					return true;
				out.write("</td>\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_005fwhen_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fwhen_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
			return true;
		}
		_jspx_th_c_005fwhen_005f0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
		return false;
	}

	/**
	 * Writes the localized High label. A key absent from the bundle is rendered as
	 * ???Alert.Audit.High??? instead of raising an error.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f26(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_005fmessage_005f26 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
		_jspx_th_fmt_005fmessage_005f26.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f26.setParent((Tag) _jspx_th_c_005fwhen_005f0);
		_jspx_th_fmt_005fmessage_005f26.setKey("Alert.Audit.High");
		_jspx_th_fmt_005fmessage_005f26.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f26.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f26.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
		return false;
	}

	/**
	 * Medium branch; it follows the same parent and exact-match rules as the High branch.
	 */
	private boolean _jspx_meth_c_005fwhen_005f1(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:when
		WhenTag _jspx_th_c_005fwhen_005f1 = new WhenTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
		_jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
		_jspx_th_c_005fwhen_005f1.setParent((Tag) _jspx_th_c_005fchoose_005f0);
		_jspx_th_c_005fwhen_005f1.setTest("${severity =='Medium'}");
		int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
		if (_jspx_eval_c_005fwhen_005f1 != Tag.SKIP_BODY) {
			do {
				out.write(
						"\n\t\t\t\t<td class=\"tableRow\"><img class=\"alertMedium\" src=\"images/spacer.gif\" align=\"absmiddle\">");
				if (_jspx_meth_fmt_005fmessage_005f27(_jspx_th_c_005fwhen_005f1, _jspx_page_context))
					return true;
				out.write("</td>\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_005fwhen_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fwhen_005f1.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
			return true;
		}
		_jspx_th_c_005fwhen_005f1.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
		return false;
	}

	/**
	 * Writes the localized Medium label inside the Medium cell.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f27(JspTag _jspx_th_c_005fwhen_005f1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_005fmessage_005f27 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
		_jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f27.setParent((Tag) _jspx_th_c_005fwhen_005f1);
		_jspx_th_fmt_005fmessage_005f27.setKey("Alert.Audit.Medium");
		_jspx_th_fmt_005fmessage_005f27.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f27.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f27.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
		return false;
	}

	/**
	 * Fallback branch: any severity other than exactly 'High' or 'Medium', including a null or
	 * empty criticality, shows the Low icon and label.
	 */
	private boolean _jspx_meth_c_005fotherwise_005f0(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:otherwise
		OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new OtherwiseTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
		_jspx_th_c_005fotherwise_005f0.setPageContext(_jspx_page_context);
		_jspx_th_c_005fotherwise_005f0.setParent((Tag) _jspx_th_c_005fchoose_005f0);
		int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
		if (_jspx_eval_c_005fotherwise_005f0 != Tag.SKIP_BODY) {
			do {
				out.write(
						"\n\t\t\t\t<td class=\"tableRow\"><img class=\"alertLow\" src=\"images/spacer.gif\" align=\"absmiddle\">&nbsp;");
				if (_jspx_meth_fmt_005fmessage_005f28(_jspx_th_c_005fotherwise_005f0, _jspx_page_context))
					return true;
				out.write("</td>\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_005fotherwise_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fotherwise_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
			return true;
		}
		_jspx_th_c_005fotherwise_005f0.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
		return false;
	}

	/**
	 * Writes the localized Low label for the fallback cell.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f28(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_005fmessage_005f28 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
		_jspx_th_fmt_005fmessage_005f28.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f28.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
		_jspx_th_fmt_005fmessage_005f28.setKey("Alert.Audit.Low");
		_jspx_th_fmt_005fmessage_005f28.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f28.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f28.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
		return false;
	}

	/**
	 * Writes ${alert_id} for the current table row, XML-escaped; a null id writes nothing.
	 */
	private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_005fout_005f3 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
		_jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
		_jspx_th_c_005fout_005f3.setParent((Tag) _jspx_th_table_005frows_005f2);
		_jspx_th_c_005fout_005f3.setValue("${alert_id}");
		_jspx_th_c_005fout_005f3.doStartTag();
		if (_jspx_th_c_005fout_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fout_005f3.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
			return true;
		}
		_jspx_th_c_005fout_005f3.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
		return false;
	}

	/**
	 * Writes ${type} for the current table row, XML-escaped in the same way as the id.
	 */
	private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_005fout_005f4 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
		_jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
		_jspx_th_c_005fout_005f4.setParent((Tag) _jspx_th_table_005frows_005f2);
		_jspx_th_c_005fout_005f4.setValue("${type}");
		_jspx_th_c_005fout_005f4.doStartTag();
		if (_jspx_th_c_005fout_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_005fout_005f4.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
			return true;
		}
		_jspx_th_c_005fout_005f4.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
		return false;
	}

	/**
	 * Writes the localized delete title text for the current row, looked up under
	 * AlertList.DeleteTitle.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_005fmessage_005f29 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
		_jspx_th_fmt_005fmessage_005f29.setPageContext(_jspx_page_context);
		_jspx_th_fmt_005fmessage_005f29.setParent((Tag) _jspx_th_table_005frows_005f2);
		_jspx_th_fmt_005fmessage_005f29.setKey("AlertList.DeleteTitle");
		_jspx_th_fmt_005fmessage_005f29.doStartTag();
		if (_jspx_th_fmt_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_fmt_005fmessage_005f29.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
			return true;
		}
		_jspx_th_fmt_005fmessage_005f29.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
		return false;
	}

}

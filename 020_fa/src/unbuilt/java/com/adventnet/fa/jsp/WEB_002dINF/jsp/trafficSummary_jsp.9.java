package com.adventnet.fa.jsp.WEB_002dINF.jsp;

/**
 * Servlet for the traffic summary page. Each private method renders one tag occurrence with a
 * handler created for that call and discarded afterwards, so no tag state carries over between
 * calls or between requests.
 */
public final class trafficSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	/**
	 * Passed to every postConstruct and preDestroy call, so all handlers on this page share one
	 * processor for their lifecycle callbacks.
	 */
	private org.apache.AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Writes the localized text for TrafficTable.DeleteDevice inside the tag passed as
	 * tableRowsTag. Returns true only when the rest of the page must be skipped.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f74( javax.servlet.jsp.tagext.JspTag tableRowsTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_74 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		// postConstruct runs before any setter, so injected resources are in place before the tag
		// receives its page context and attributes.
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_fmt_message_74);
		_jspx_th_fmt_message_74.setPageContext(_jspx_page_context);
		// The cast requires the enclosing tag to be a classic Tag; a SimpleTag passed here fails
		// with ClassCastException. Setting the parent lets the handler search its ancestors, which
		// fmt:message uses to find a surrounding bundle.
		_jspx_th_fmt_message_74.setParent((javax.servlet.jsp.tagext.Tag) tableRowsTag);
		// The key is looked up in the bundle of the current localization context. A key missing
		// from the bundle is printed as ???key??? rather than raising an error.
		_jspx_th_fmt_message_74.setKey("TrafficTable.DeleteDevice");
		// The result of doStartTag is not checked, so no body is evaluated for this tag. The
		// output comes only from the key or value attribute.
		_jspx_th_fmt_message_74.doStartTag();
		// A SKIP_PAGE result from doEndTag means the tag wants the rest of the page abandoned.
		// Returning true tells the caller to stop rendering at once, so every caller must check
		// the result and return without writing more output.
		if (_jspx_th_fmt_message_74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			// Cleanup runs the same way on both the SKIP_PAGE path and the normal path: release
			// first, then preDestroy. An exception from doStartTag or doEndTag skips both steps,
			// because there is no finally block.
			_jspx_th_fmt_message_74.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_fmt_message_74);
			return true;
		}
		_jspx_th_fmt_message_74.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_fmt_message_74);
		return false;
	}

	/**
	 * Follows the same lifecycle as the method above, for Home.Dash.Traffic.ShowReport. Methods
	 * 76, 77 and 78 emit the same key at other places in the page, and each occurrence keeps its
	 * own method and handler.
	 */
	private boolean _jspx_meth_fmt_005fmessage_005f75( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_75 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_fmt_message_75);
		_jspx_th_fmt_message_75.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_75.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_fmt_message_75.setKey("Home.Dash.Traffic.ShowReport");
		_jspx_th_fmt_message_75.doStartTag();
		if (_jspx_th_fmt_message_75.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_75.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_fmt_message_75);
			return true;
		}
		_jspx_th_fmt_message_75.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_fmt_message_75);
		return false;
	}

	/**
	 * Prints ${VALUE} with the OutTag defaults, so characters such as < and & are written as XML
	 * entities. Methods 27 to 33 print the same expression at other places, and it is resolved
	 * again at each call, so each cell shows whatever VALUE holds at that moment.
	 */
	private boolean _jspx_meth_c_005fout_005f26( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_26 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_26);
		_jspx_th_c_out_26.setPageContext(_jspx_page_context);
		_jspx_th_c_out_26.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		// EL looks up VALUE in page, request, session and application scope, in that order. No
		// default is set on this tag.
		_jspx_th_c_out_26.setValue("${VALUE}");
		_jspx_th_c_out_26.doStartTag();
		if (_jspx_th_c_out_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_26.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_26);
			return true;
		}
		_jspx_th_c_out_26.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_26);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f27( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_27 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_27);
		_jspx_th_c_out_27.setPageContext(_jspx_page_context);
		_jspx_th_c_out_27.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_27.setValue("${VALUE}");
		_jspx_th_c_out_27.doStartTag();
		if (_jspx_th_c_out_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_27.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_27);
			return true;
		}
		_jspx_th_c_out_27.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_27);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f76( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_76 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_fmt_message_76);
		_jspx_th_fmt_message_76.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_76.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_fmt_message_76.setKey("Home.Dash.Traffic.ShowReport");
		_jspx_th_fmt_message_76.doStartTag();
		if (_jspx_th_fmt_message_76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_76.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_fmt_message_76);
			return true;
		}
		_jspx_th_fmt_message_76.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_fmt_message_76);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f28( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_28 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_28);
		_jspx_th_c_out_28.setPageContext(_jspx_page_context);
		_jspx_th_c_out_28.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_28.setValue("${VALUE}");
		_jspx_th_c_out_28.doStartTag();
		if (_jspx_th_c_out_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_28.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_28);
			return true;
		}
		_jspx_th_c_out_28.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_28);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f29( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_29 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_29);
		_jspx_th_c_out_29.setPageContext(_jspx_page_context);
		_jspx_th_c_out_29.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_29.setValue("${VALUE}");
		_jspx_th_c_out_29.doStartTag();
		if (_jspx_th_c_out_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_29.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_29);
			return true;
		}
		_jspx_th_c_out_29.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_29);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f77( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_77 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_fmt_message_77);
		_jspx_th_fmt_message_77.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_77.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_fmt_message_77.setKey("Home.Dash.Traffic.ShowReport");
		_jspx_th_fmt_message_77.doStartTag();
		if (_jspx_th_fmt_message_77.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_77.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_fmt_message_77);
			return true;
		}
		_jspx_th_fmt_message_77.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_fmt_message_77);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f30( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_30 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_30);
		_jspx_th_c_out_30.setPageContext(_jspx_page_context);
		_jspx_th_c_out_30.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_30.setValue("${VALUE}");
		_jspx_th_c_out_30.doStartTag();
		if (_jspx_th_c_out_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_30.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_30);
			return true;
		}
		_jspx_th_c_out_30.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_30);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f31( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_31 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_31);
		_jspx_th_c_out_31.setPageContext(_jspx_page_context);
		_jspx_th_c_out_31.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_31.setValue("${VALUE}");
		_jspx_th_c_out_31.doStartTag();
		if (_jspx_th_c_out_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_31.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_31);
			return true;
		}
		_jspx_th_c_out_31.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_31);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f78( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_78 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_fmt_message_78);
		_jspx_th_fmt_message_78.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_78.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_fmt_message_78.setKey("Home.Dash.Traffic.ShowReport");
		_jspx_th_fmt_message_78.doStartTag();
		if (_jspx_th_fmt_message_78.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_78.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_fmt_message_78);
			return true;
		}
		_jspx_th_fmt_message_78.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_fmt_message_78);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f32( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_32 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_32);
		_jspx_th_c_out_32.setPageContext(_jspx_page_context);
		_jspx_th_c_out_32.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_32.setValue("${VALUE}");
		_jspx_th_c_out_32.doStartTag();
		if (_jspx_th_c_out_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_32.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_32);
			return true;
		}
		_jspx_th_c_out_32.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_32);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f33( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_33 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_33);
		_jspx_th_c_out_33.setPageContext(_jspx_page_context);
		_jspx_th_c_out_33.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		_jspx_th_c_out_33.setValue("${VALUE}");
		_jspx_th_c_out_33.doStartTag();
		if (_jspx_th_c_out_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_33.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_33);
			return true;
		}
		_jspx_th_c_out_33.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_33);
		return false;
	}

	private boolean _jspx_meth_c_005fout_005f34( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_34 = new org.apache.taglibs.standard.tag.el.core.OutTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_c_out_34);
		_jspx_th_c_out_34.setPageContext(_jspx_page_context);
		_jspx_th_c_out_34.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		// Prints resName with the same XML escaping as the VALUE cells.
		_jspx_th_c_out_34.setValue("${resName}");
		_jspx_th_c_out_34.doStartTag();
		if (_jspx_th_c_out_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_c_out_34.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_c_out_34);
			return true;
		}
		_jspx_th_c_out_34.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_c_out_34);
		return false;
	}

	private boolean _jspx_meth_fmt_005fmessage_005f79( javax.servlet.jsp.tagext.JspTag tableCellTag,
		javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count )
		throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		//  fmt:message
		org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_79 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
		org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor,
				_jspx_th_fmt_message_79);
		_jspx_th_fmt_message_79.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_79.setParent((javax.servlet.jsp.tagext.Tag) tableCellTag);
		// Uses the same bundle lookup as the other message tags, here for EditFirewall.Property.
		_jspx_th_fmt_message_79.setKey("EditFirewall.Property");
		_jspx_th_fmt_message_79.doStartTag();
		if (_jspx_th_fmt_message_79.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_fmt_message_79.release();
			org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
					_jspx_th_fmt_message_79);
			return true;
		}
		_jspx_th_fmt_message_79.release();
		org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor,
				_jspx_th_fmt_message_79);
		return false;
	}

}

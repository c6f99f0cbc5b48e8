package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.IterationTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import com.adventnet.la.TableTag;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.el.ExpressionFactory;
import javax.servlet.jsp.JspFactory;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent
{
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static List _jspx_dependants;
	private ExpressionFactory _el_expressionfactory;
	private AnnotationProcessor _jsp_annotationprocessor;

	static {
		// The included fragments; a change to any of them marks this page as out of date.
		_jspx_dependants = new ArrayList(5);
		_jspx_dependants.add("/WEB-INF/jsp/trafficTableDeviceColumn.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/trafficTableOthers.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/trafficTableTotalRow.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/trafficInOutTotalValue.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/emptyTrafficTable.jspf");
	}

	public Object getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the IOT entry of the resource's row, or 0 when the map is null or empty or has no
	 * row for the resource. The entry must be a numeric string, or parseDouble throws.
	 */
	private double getColumnTotal(HashMap resourceHash,String resource,String IOT){
		double columnTotal=0;
		if(resourceHash==null || resourceHash.size()==0){
			return columnTotal;
		}
		Properties totalRowDetails=(Properties)resourceHash.get(resource);
		if(totalRowDetails==null){
			return 0;
		}
		columnTotal=Double.parseDouble((String)totalRowDetails.get(IOT));
		return columnTotal;
	}

	// Share of value in the resource's total, rounded to a whole number, or to two decimals when it rounds to zero.
	private double getPercentage(HashMap resourceHash,String resource,String IOT,double value){
		DecimalFormat twoDigit = new DecimalFormat("0.00");
		String percentage= "";
		double trafficVal=1;
		if(resourceHash!=null && resourceHash.size()!=0){
			Properties totalRowDetails=(Properties)resourceHash.get(resource);
			if(totalRowDetails==null){
				return 0;
			}
			String resourceName=(String)totalRowDetails.get("resourceName");
			trafficVal=Double.parseDouble((String)totalRowDetails.get(IOT));
			// A zero total becomes 1, so value times 100 comes back instead of Infinity or NaN.
			if(trafficVal==0){
				trafficVal=1;
			}
			percentage=(int)Math.round((value*100)/trafficVal)+"";
			// A share under half a percent rounds to "0", so two decimals are kept instead. For
			// example, 0.3 of 100 gives 0.30 rather than 0, while 25 of 200 gives 13.
			if(percentage.equals("0")){
				percentage=twoDigit.format((value*100)/trafficVal);
			}

		}
		// An empty string fails to parse here, so 0 is returned.
		try{
			Number returnValue=twoDigit.parse(percentage);
			return returnValue.doubleValue();
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return 0;

	}

	public void _jspInit() {
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
	}

	public void _jspDestroy() {
	}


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

  private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // The handler is created fresh on every call. This callback therefore runs once per render,
    // before the tag is given any page state.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
    // The parent is the enclosing cache tag. The message tag searches its ancestors for a bundle,
    // and with none found it uses the page's default localization context.
    _jspx_th_fmt_005fmessage_005f14.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    // JSTL renders a key missing from the bundle as ???key??? rather than failing, so a typo here
    // shows on the page and raises no error.
    _jspx_th_fmt_005fmessage_005f14.setKey("Home.Dash.TrafficCol5");
    // The start result is not acted on. No body or parameters are supplied, so the text is written
    // during doEndTag.
    _jspx_th_fmt_005fmessage_005f14.doStartTag();
    // On SKIP_PAGE the handler is still released and destroyed before returning true. Otherwise
    // the instance would skip its cleanup callbacks.
    if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
      return true;
    }
    // release comes before preDestroy and both run on every path. The handler is never reused, so
    // it is not touched after these two calls.
    _jspx_th_fmt_005fmessage_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    return false;
  }

  /**
   * Writes the ShowReport label inside a table cell. The same key is written by three more helpers
   * below, each with its own handler, so no state carries between them.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_fmt_005fmessage_005f15.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f15.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    return false;
  }

  /**
   * Prints ${VALUE} as it stands at the moment of this call. VALUE must be set before each of the
   * eight ${VALUE} helpers runs, or they all repeat the last value.
   */
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f0 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // The name is looked up in page, request, session and then application scope. The first match
    // wins, and a missing or null value prints as an empty string.
    _jspx_th_c_005fout_005f0.setValue("${VALUE}");
    // c:out escapes XML by default, so <, >, &, ' and " in VALUE are written as entities and not
    // as markup.
    _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * Same expression as the helper above. The output differs only if VALUE is changed between the
   * two calls.
   */
  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f1 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f1.setValue("${VALUE}");
    _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
      return true;
    }
    _jspx_th_c_005fout_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * Another copy of the ShowReport label in a table cell. Changing the key here changes only this
   * occurrence.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_fmt_005fmessage_005f16.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f16.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    return false;
  }

  /**
   * Prints ${VALUE} again and depends on the caller's ordering in the same way. For example, with
   * VALUE set to 12 before this call and to 30 before the next, the two cells show 12 and 30.
   */
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f2 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f2.setValue("${VALUE}");
    _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
      return true;
    }
    _jspx_th_c_005fout_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f3 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f3.setValue("${VALUE}");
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
   * A third ShowReport label. Each label helper pairs with the ${VALUE} outputs around it in the
   * caller's sequence.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_fmt_005fmessage_005f17.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f17.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }

  /**
   * Prints the current ${VALUE}. Escaping and empty-on-null apply here as in the first output
   * helper.
   */
  private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f4 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f4.setValue("${VALUE}");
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

  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f5.setValue("${VALUE}");
    _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * The fourth and last ShowReport label in this class.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_fmt_005fmessage_005f18.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  /**
   * Prints the current ${VALUE}. This and the next helper are the last two that read VALUE.
   */
  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f6 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f6.setValue("${VALUE}");
    _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f7 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((Tag) _jspx_th_table_005fcell_005f0);
    _jspx_th_c_005fout_005f7.setValue("${VALUE}");
    _jspx_th_c_005fout_005f7.doStartTag();
    if (_jspx_th_c_005fout_005f7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
      return true;
    }
    _jspx_th_c_005fout_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    return false;
  }

  /**
   * Prints ${resName}, not VALUE, so this cell does not depend on the VALUE sequence. resName must
   * be in some scope by the time this runs, or the cell is empty.
   */
  private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f8 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
    _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // Markup in resName is escaped, so a name containing < or & is shown literally rather than
    // interpreted.
    _jspx_th_c_005fout_005f8.setValue("${resName}");
    _jspx_th_c_005fout_005f8.doStartTag();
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
   * Writes the EditFirewall.Property label in a table cell. The lifecycle is the same as the other
   * message helpers: create, callback, set, start, end, release, destroy.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(JspTag _jspx_th_table_005fcell_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent((Tag) _jspx_th_table_005fcell_005f0);
    // This key comes from a different group than the Home.Dash keys. It must exist in the bundle
    // the page resolves, or it shows as ???EditFirewall.Property???.
    _jspx_th_fmt_005fmessage_005f19.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }

  /**
   * Writes the "AddReport.Filter.EditLink" message. Returns true only when doEndTag answers
   * SKIP_PAGE, and the caller must then stop writing the page. False means rendering goes on. The
   * handler is released and destroyed on both paths.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs before any setter, so the lifecycle hooks see the handler before it is configured.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    // The page context must be set before doStartTag. The tag resolves its locale and resource
    // bundle through it.
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    // The cell handler must implement Tag, or this cast throws ClassCastException before anything
    // is written.
    _jspx_th_fmt_message_20.setParent((Tag) _jspx_th_table_cell_0);
    // A key missing from the bundle does not throw. JSTL writes the key wrapped in "???" markers
    // instead.
    _jspx_th_fmt_message_20.setKey("AddReport.Filter.EditLink");
    // The return value is ignored. No body content is evaluated between the start and end calls.
    _jspx_th_fmt_message_20.doStartTag();
    // On SKIP_PAGE the handler is still released and destroyed before returning, so an early exit
    // leaves no live handler holding the page context.
    if (_jspx_th_fmt_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
      return true;
    }
    // Normal path with the same cleanup order as the skip branch: release first, then preDestroy.
    _jspx_th_fmt_message_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    return false;
  }

  /**
   * Same lifecycle and return meaning as the helper above, for key "EditFirewall.Property".
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_21.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_21.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_21.doStartTag();
    if (_jspx_th_fmt_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
      return true;
    }
    _jspx_th_fmt_message_21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    return false;
  }

  /**
   * Uses "AddReport.Filter.EditLink" again with its own handler. Changing the key here leaves the
   * other helpers that use it unchanged.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_22.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
      return true;
    }
    _jspx_th_fmt_message_22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    return false;
  }

  /**
   * Uses "EditFirewall.Property" again with its own handler. True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_23.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_23.doStartTag();
    if (_jspx_th_fmt_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
      return true;
    }
    _jspx_th_fmt_message_23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    return false;
  }

  /**
   * Writes "Home.Dash.Traffic.DeleteTitle". Cleanup runs whichever branch returns.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_24.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
      return true;
    }
    _jspx_th_fmt_message_24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    return false;
  }

  /**
   * Writes "WebPage.Demo.DeleteResourceMess". Same start, end, release and destroy order as the
   * other helpers.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_25.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_message_25.doStartTag();
    if (_jspx_th_fmt_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
      return true;
    }
    _jspx_th_fmt_message_25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    return false;
  }

  /**
   * Uses "Home.Dash.Traffic.DeleteTitle" again. Each call is independent of the earlier helper
   * with this key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
    _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_26.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_26.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_26.doStartTag();
    if (_jspx_th_fmt_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_26.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
      return true;
    }
    _jspx_th_fmt_message_26.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
    return false;
  }

  /**
   * Uses "AddReport.Filter.EditLink" a third time. The parent cell must still implement Tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    _jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_27.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_27.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_27.doStartTag();
    if (_jspx_th_fmt_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_27.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
      return true;
    }
    _jspx_th_fmt_message_27.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    return false;
  }

  /**
   * Uses "EditFirewall.Property" a third time. A true result must end page output at the caller.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f28(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
    _jspx_th_fmt_message_28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_28.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_28.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_28.doStartTag();
    if (_jspx_th_fmt_message_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_28.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
      return true;
    }
    _jspx_th_fmt_message_28.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
    return false;
  }

  /**
   * Uses "Home.Dash.Traffic.DeleteTitle" a third time with a fresh handler.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
    _jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_29.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_29.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_29.doStartTag();
    if (_jspx_th_fmt_message_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_29.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
      return true;
    }
    _jspx_th_fmt_message_29.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
    return false;
  }

  /**
   * Writes "SysLogViewer.Title". The next three helpers use the same key, each with its own
   * handler and cleanup.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_30.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_30.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_30.doStartTag();
    if (_jspx_th_fmt_message_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_30.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
      return true;
    }
    _jspx_th_fmt_message_30.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    return false;
  }

  /**
   * Uses "SysLogViewer.Title" again. Output depends only on the bundle and locale found through
   * the page context.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
    _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_31.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_31.setKey("SysLogViewer.Title");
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
   * Uses "SysLogViewer.Title" again. Release always comes before preDestroy.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
    _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_32.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_32.setKey("SysLogViewer.Title");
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
   * Last of the "SysLogViewer.Title" helpers. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(JspTag _jspx_th_table_cell_0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
    _jspx_th_fmt_message_33.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_33.setParent((Tag) _jspx_th_table_cell_0);
    _jspx_th_fmt_message_33.setKey("SysLogViewer.Title");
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

				/**
				 * Writes the localized text for key "Export.Others" inside the enclosing row.
				 * Returns true only when the tag's doEndTag asks for SKIP_PAGE; the caller must
				 * then stop rendering and return at once.
				 */
				private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_tr_2, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				{
							PageContext pageContext=_jspx_page_context;
							_jspx_page_context.getOut();
							MessageTag _jspx_th_phoenix_message_0=new MessageTag();
					   // The post-construct callback runs before any setter, so injected state is
					   // ready before the tag sees page data.
					   AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_0);
					   // The page context must be set before the parent and key, because the tag
					   // reads scopes and the writer through it.
					   _jspx_th_phoenix_message_0.setPageContext(_jspx_page_context);
					   // The parent link lets the message tag search its ancestors for an
					   // enclosing bundle; a wrong parent can change which bundle resolves the
					   // key.
					   _jspx_th_phoenix_message_0.setParent( ((Tag)_jspx_th_tr_2) );
					   _jspx_th_phoenix_message_0.setKey("Export.Others");
					   // The return value of doStartTag is ignored, so this tag never gets a body
					   // here; all output happens by doEndTag.
					   _jspx_th_phoenix_message_0.doStartTag();
					   if ( (_jspx_th_phoenix_message_0.doEndTag())==Tag.SKIP_PAGE) 
							{
					     // Release comes before pre-destroy on both exit paths, so the tag is
					     // reset before its cleanup callback and is never reused after this
					     // method.
					     _jspx_th_phoenix_message_0.release();
					     AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_0);
					     
					     return true;
					   }

				// Normal path: same cleanup order as the skip path, then false so the caller keeps
				// rendering.
				_jspx_th_phoenix_message_0.release();
				AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_0);
						return false;
						}
			
				
				
				/**
				 * Writes the localized "Home.Dash.Traffic.Total" label in the enclosing row, with
				 * the same lifecycle and return rule as the "Export.Others" message.
				 */
				private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_tr_3, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				{
							PageContext pageContext=_jspx_page_context;
							_jspx_page_context.getOut();
							MessageTag _jspx_th_phoenix_message_1=new MessageTag();
					   AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_1);
					   _jspx_th_phoenix_message_1.setPageContext(_jspx_page_context);
					   _jspx_th_phoenix_message_1.setParent( ((Tag)_jspx_th_tr_3));
					   // If this key is missing from the resolved bundle, the message tag prints a
					   // placeholder built from the key rather than failing.
					   _jspx_th_phoenix_message_1.setKey("Home.Dash.Traffic.Total");
					   _jspx_th_phoenix_message_1.doStartTag();
					   if ( (_jspx_th_phoenix_message_1.doEndTag())==Tag.SKIP_PAGE) 
							{
					     _jspx_th_phoenix_message_1.release();
					     AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_1);
					     
					     return true;
					   }

				_jspx_th_phoenix_message_1.release();
				AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_1);
						return false;
						}
			
  
  

			/**
			 * Writes the "Home.Dash.Traffic.ShowReport" label inside its row. The same key is also
			 * rendered from three cells below; changing the key here leaves those unchanged.
			 */
			private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_tr_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				{
							PageContext pageContext=_jspx_page_context;
							_jspx_page_context.getOut();
							MessageTag _jspx_th_phoenix_message_2=new MessageTag();
					   AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_2);
					   _jspx_th_phoenix_message_2.setPageContext(_jspx_page_context);
					   _jspx_th_phoenix_message_2.setParent( ((Tag)_jspx_th_tr_5) );
					   // The key is a literal, so the only per-request input is the locale chosen
					   // through the page context.
					   _jspx_th_phoenix_message_2.setKey("Home.Dash.Traffic.ShowReport");
					   _jspx_th_phoenix_message_2.doStartTag();
					   if ( (_jspx_th_phoenix_message_2.doEndTag())==Tag.SKIP_PAGE)
							{
					     _jspx_th_phoenix_message_2.release();
					     AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_2);
					     
					     return true;
					   }
					 
					  _jspx_th_phoenix_message_2.release();
					   AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_2);
					  return false;
						}

					/**
					 * Prints the page-scoped value named VALUE inside its cell. Returns true only
					 * on SKIP_PAGE from doEndTag.
					 */
					private boolean _jspx_meth_c_005fout_005f13(JspTag _jspx_th_td_14, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							{
								PageContext pageContext=_jspx_page_context;
								_jspx_page_context.getOut();
									OutTag _jspx_th_fos_out_8=new OutTag();
                   	AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_8);
                   	_jspx_th_fos_out_8.setPageContext(_jspx_page_context);
                   	_jspx_th_fos_out_8.setParent( ((Tag)_jspx_th_td_14) );
                   	// The expression is kept as text and evaluated against the page, request,
                   	// session and application scopes when the tag runs. Whatever VALUE holds at
                   	// that moment is printed, so the caller must set it just before this call.
                   	_jspx_th_fos_out_8.setValue("${VALUE}");
                   	_jspx_th_fos_out_8.doStartTag();
                   	// Without an escapeXml setting the out tag keeps its default of escaping
                   	// markup characters; a value such as "a<b" prints as "a&lt;b".
                   	if ( (_jspx_th_fos_out_8.doEndTag())==Tag.SKIP_PAGE)
                   	{
										 _jspx_th_fos_out_8.release();
										 AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_8);

										 return true;
                   	}
                   	_jspx_th_fos_out_8.release();
                   	AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_8);
									 return false;
									 }
									 

       /**
        * Prints VALUE in a second cell; this is the same logic as the previous method, and only
        * the parent differs.
        */
       private boolean _jspx_meth_c_005fout_005f14(JspTag _jspx_th_td_15, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				 {
					 PageContext pageContext=_jspx_page_context;
					 _jspx_page_context.getOut();
					OutTag _jspx_th_fos_out_9=new OutTag();
					AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_9);
					_jspx_th_fos_out_9.setPageContext(_jspx_page_context);
					_jspx_th_fos_out_9.setParent( ((Tag)_jspx_th_td_15) );
					_jspx_th_fos_out_9.setValue("${VALUE}");
					_jspx_th_fos_out_9.doStartTag();
					if ( (_jspx_th_fos_out_9.doEndTag())==Tag.SKIP_PAGE)
					{
						_jspx_th_fos_out_9.release();
						AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_9);

						return true;
					}
					_jspx_th_fos_out_9.release();
					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_9);
					 return false;
					 }
				      
				      /**
				       * Prints the ShowReport label in a table cell rather than a row; the parent
				       * type decides which ancestors the bundle lookup walks.
				       */
				      private boolean _jspx_meth_fmt_005fmessage_005f47(JspTag _jspx_th_td_3, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							 {
									 PageContext pageContext=_jspx_page_context;
									 _jspx_page_context.getOut();
									 MessageTag _jspx_th_phoenix_message_3=new MessageTag();
									AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_3);
									_jspx_th_phoenix_message_3.setPageContext(_jspx_page_context);
									_jspx_th_phoenix_message_3.setParent( ((Tag)_jspx_th_td_3) );
									_jspx_th_phoenix_message_3.setKey("Home.Dash.Traffic.ShowReport");
									_jspx_th_phoenix_message_3.doStartTag();
									if ( (_jspx_th_phoenix_message_3.doEndTag())==Tag.SKIP_PAGE)
									{
										_jspx_th_phoenix_message_3.release();
										AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_3);

										return true;
									}
									_jspx_th_phoenix_message_3.release();
									AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_3);
									 return false;
									 }

							/**
							 * Prints VALUE inside a header cell. Header and data cells use
							 * separate methods because each tag instance is bound to one parent.
							 */
							private boolean _jspx_meth_c_005fout_005f15(JspTag _jspx_th_th_1, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
								{
									 PageContext pageContext=_jspx_page_context;
									 _jspx_page_context.getOut();
									OutTag _jspx_th_fos_out_0=new OutTag();
									AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_0);
									_jspx_th_fos_out_0.setPageContext(_jspx_page_context);
									_jspx_th_fos_out_0.setParent( ((Tag)_jspx_th_th_1)  );
									_jspx_th_fos_out_0.setValue("${VALUE}");
									_jspx_th_fos_out_0.doStartTag();
									if ( (_jspx_th_fos_out_0.doEndTag())==Tag.SKIP_PAGE)
									{
										_jspx_th_fos_out_0.release();
										AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_0);

										return true;
									}
									_jspx_th_fos_out_0.release();
									AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_0);
									 return false;
								   }
								   
							/**
							 * Prints VALUE in another header cell; the output depends on VALUE at
							 * call time, so the order of calls decides which value appears in
							 * which header.
							 */
							private boolean _jspx_meth_c_005fout_005f16(JspTag _jspx_th_th_2, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
									{
										 PageContext pageContext=_jspx_page_context;
										 _jspx_page_context.getOut();
										OutTag _jspx_th_fos_out_1=new OutTag();
										AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_1);
										_jspx_th_fos_out_1.setPageContext(_jspx_page_context);
										_jspx_th_fos_out_1.setParent( ((Tag)_jspx_th_th_2)  );
										_jspx_th_fos_out_1.setValue("${VALUE}");
										_jspx_th_fos_out_1.doStartTag();
										if ( (_jspx_th_fos_out_1.doEndTag())==Tag.SKIP_PAGE)
										{
											_jspx_th_fos_out_1.release();
											AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_1);

											return true;
										}
										_jspx_th_fos_out_1.release();
										AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_1);
										 return false;
									   }
								   
				/**
				 * Prints the ShowReport label in another cell; each call builds a new tag, so no
				 * state carries over between cells.
				 */
				private boolean _jspx_meth_fmt_005fmessage_005f48(JspTag _jspx_th_td_4, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							{
								PageContext pageContext=_jspx_page_context;
								_jspx_page_context.getOut();
								MessageTag _jspx_th_phoenix_message_4=new MessageTag();
								AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_4);
								_jspx_th_phoenix_message_4.setPageContext(_jspx_page_context);
								_jspx_th_phoenix_message_4.setParent( ((Tag)_jspx_th_td_4) );
								_jspx_th_phoenix_message_4.setKey("Home.Dash.Traffic.ShowReport");
								_jspx_th_phoenix_message_4.doStartTag();
								if ( (_jspx_th_phoenix_message_4.doEndTag())==Tag.SKIP_PAGE)
								{
									_jspx_th_phoenix_message_4.release();
									AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_4);

									return true;
								}
								_jspx_th_phoenix_message_4.release();
								AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_4);
								 return false;
								 }

			/**
			 * Prints VALUE in a further header cell, following the same create, run and dispose
			 * order.
			 */
			private boolean _jspx_meth_c_005fout_005f17(JspTag _jspx_th_th_3, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
										{
											 PageContext pageContext=_jspx_page_context;
											 _jspx_page_context.getOut();
											OutTag _jspx_th_fos_out_2=new OutTag();
											AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_2);
											_jspx_th_fos_out_2.setPageContext(_jspx_page_context);
											_jspx_th_fos_out_2.setParent( ((Tag)_jspx_th_th_3) );
											_jspx_th_fos_out_2.setValue("${VALUE}");
											_jspx_th_fos_out_2.doStartTag();
											if ( (_jspx_th_fos_out_2.doEndTag())==Tag.SKIP_PAGE)
											{
												_jspx_th_fos_out_2.release();
												AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_2);

												return true;
					            }
					            _jspx_th_fos_out_2.release();
					            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_2);
											 return false;
					           }
				/**
				 * Prints VALUE in a data cell, following the same create, run and dispose order.
				 */
				private boolean _jspx_meth_c_005fout_005f18(JspTag _jspx_th_td_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
						   			{
						   				 PageContext pageContext=_jspx_page_context;
						   				 _jspx_page_context.getOut();
						   				OutTag _jspx_th_fos_out_3=new OutTag();
						   				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_3);
						   				_jspx_th_fos_out_3.setPageContext(_jspx_page_context);
						   				_jspx_th_fos_out_3.setParent( ((Tag)_jspx_th_td_5) );
						   				_jspx_th_fos_out_3.setValue("${VALUE}");
						   				_jspx_th_fos_out_3.doStartTag();
						   				if ( (_jspx_th_fos_out_3.doEndTag())==Tag.SKIP_PAGE)
						   				{
						   					_jspx_th_fos_out_3.release();
						   					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_3);

						   					return true;
						   		}
						   		_jspx_th_fos_out_3.release();
						   		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_3);
						   				 return false;
						   				}

					/**
					 * Prints the ShowReport label in another data cell, again with a fresh tag per
					 * call.
					 */
					private boolean _jspx_meth_fmt_005fmessage_005f49(JspTag _jspx_th_td_6, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
					   			{
					   				PageContext pageContext=_jspx_page_context;
					   				_jspx_page_context.getOut();
					   				MessageTag _jspx_th_phoenix_message_5=new MessageTag();
					   				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_5);
					   				_jspx_th_phoenix_message_5.setPageContext(_jspx_page_context);
					   				_jspx_th_phoenix_message_5.setParent( ((Tag)_jspx_th_td_6) );
					   				_jspx_th_phoenix_message_5.setKey("Home.Dash.Traffic.ShowReport");
					   				_jspx_th_phoenix_message_5.doStartTag();
					   				if ( (_jspx_th_phoenix_message_5.doEndTag())==Tag.SKIP_PAGE)
					   				{
						   					_jspx_th_phoenix_message_5.release();
						   					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_5);

					   					return true;
					   		 }
					   		  _jspx_th_phoenix_message_5.release();
					   		 AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_5);
					   				 return false;
					   				 }

				/**
				 * Prints VALUE in the fifth header cell.
				 */
				private boolean _jspx_meth_c_005fout_005f19(JspTag _jspx_th_th_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							   			{
							   				 PageContext pageContext=_jspx_page_context;
							   				 _jspx_page_context.getOut();
							   				OutTag _jspx_th_fos_out_4=new OutTag();
							   				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_4);
							   				_jspx_th_fos_out_4.setPageContext(_jspx_page_context);
							   				_jspx_th_fos_out_4.setParent( ((Tag)_jspx_th_th_5) );
							   				_jspx_th_fos_out_4.setValue("${VALUE}");
							   				_jspx_th_fos_out_4.doStartTag();
							   				if ( (_jspx_th_fos_out_4.doEndTag())==Tag.SKIP_PAGE)
							   				{
							   					_jspx_th_fos_out_4.release();
							   					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_4);

							   					return true;
							   		}
							   		_jspx_th_fos_out_4.release();
							   		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_4);
							   				 return false;
							   				}

		/**
		 * Prints VALUE in a data cell.
		 */
		private boolean _jspx_meth_c_005fout_005f20(JspTag _jspx_th_td_7, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							  			{
							  				 PageContext pageContext=_jspx_page_context;
							  				 _jspx_page_context.getOut();
							  				OutTag _jspx_th_fos_out_5=new OutTag();
							  				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_5);
							  				_jspx_th_fos_out_5.setPageContext(_jspx_page_context);
							  				_jspx_th_fos_out_5.setParent( ((Tag)_jspx_th_td_7) );
							  				_jspx_th_fos_out_5.setValue("${VALUE}");
							  				_jspx_th_fos_out_5.doStartTag();
							  				if ( (_jspx_th_fos_out_5.doEndTag())==Tag.SKIP_PAGE)
							  				{
							  					_jspx_th_fos_out_5.release();
							  					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_5);

							  					return true;
							  		}
							  		_jspx_th_fos_out_5.release();
							  		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_5);
							  				 return false;
							  				}
						  
						 /**
						  * Prints the resource name held in the scoped attribute resName, not
						  * VALUE.
						  */
						 private boolean _jspx_meth_c_005fout_005f21(JspTag _jspx_th_td_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
															  			{
															  				 PageContext pageContext=_jspx_page_context;
															  				 _jspx_page_context.getOut();
															  				OutTag _jspx_th_fos_out_7=new OutTag();
															  				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_7);
															  				_jspx_th_fos_out_7.setPageContext(_jspx_page_context);
															  				_jspx_th_fos_out_7.setParent( ((Tag)_jspx_th_td_8) );
															  				// If resName is found in no scope, the out tag
															  				// prints nothing because no default value is set.
															  				_jspx_th_fos_out_7.setValue("${resName}");
															  				_jspx_th_fos_out_7.doStartTag();
															  				if ( (_jspx_th_fos_out_7.doEndTag())==Tag.SKIP_PAGE)
															  				{
															  					_jspx_th_fos_out_7.release();
															  					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_7);

															  					return true;
															  		}
															  		_jspx_th_fos_out_7.release();
															  		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_7);
															  				 return false;
															  				}

    /**
     * Writes the localized text for key EditFirewall.Property into the enclosing table cell.
     * Returns true only when the tag's doEndTag returned SKIP_PAGE. The caller must then stop
     * rendering the page; false means carry on. The tag instance lives only for this call and is
     * released on both return paths.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f50(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f50 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // The postConstruct callback runs before any setter, so the tag is initialized before it
        // receives its page context, parent and key.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f50);
        // The Tag contract sets the page context and parent before attributes and before
        // doStartTag. The message lookup in doEndTag reads the locale and bundle through this
        // context.
        _jspx_th_fmt_005fmessage_005f50.setPageContext(_jspx_page_context);
        // This cast needs the cell handler to be a classic Tag; any other JspTag would throw
        // ClassCastException here. The parent link lets the message tag search upward for an
        // enclosing bundle tag.
        _jspx_th_fmt_005fmessage_005f50.setParent((Tag) _jspx_th_table_005fcell_005f1);
        // A literal key with no ${...} evaluates to itself. If the resolved bundle has no entry
        // for the key, JSTL prints the key between ??? marks instead of throwing.
        _jspx_th_fmt_005fmessage_005f50.setKey("EditFirewall.Property");
        // The return value is ignored. No body is supplied here, so the text is found and printed
        // in doEndTag.
        _jspx_th_fmt_005fmessage_005f50.doStartTag();
        // Only SKIP_PAGE is handled specially. EVAL_PAGE or any other result falls through to the
        // cleanup below and returns false.
        if (_jspx_th_fmt_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE) {
            // Here release runs before preDestroy, the same order used after the if. Cleanup is
            // therefore identical whichever way the method exits.
            _jspx_th_fmt_005fmessage_005f50.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f50);
            return true;
        }
        // Reached on EVAL_PAGE. The instance is not used again after this, so the next call builds
        // a fresh tag.
        _jspx_th_fmt_005fmessage_005f50.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f50);
        return false;
    }

    /**
     * Same sequence as _jspx_meth_fmt_005fmessage_005f50 with key AddReport.Filter.EditLink. True
     * again means the rest of the page must be skipped.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f51(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f51 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f51);
        _jspx_th_fmt_005fmessage_005f51.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f51.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f51.setKey("AddReport.Filter.EditLink");
        _jspx_th_fmt_005fmessage_005f51.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f51.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f51);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f51.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f51);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f50. Each call creates its own MessageTag, so
     * repeated keys share no tag state and each call prints the text again.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f52(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f52 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f52);
        _jspx_th_fmt_005fmessage_005f52.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f52.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f52.setKey("EditFirewall.Property");
        _jspx_th_fmt_005fmessage_005f52.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f52.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f52);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f52.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f52);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f51, using its own tag instance and the same
     * skip-page result.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f53(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f53 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f53);
        _jspx_th_fmt_005fmessage_005f53.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f53.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f53.setKey("AddReport.Filter.EditLink");
        _jspx_th_fmt_005fmessage_005f53.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f53.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f53);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f53.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f53);
        return false;
    }

    /**
     * Third cell text with key EditFirewall.Property. It follows the same create, configure, end,
     * release and preDestroy order as the other helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f54(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f54 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f54);
        _jspx_th_fmt_005fmessage_005f54.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f54.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f54.setKey("EditFirewall.Property");
        _jspx_th_fmt_005fmessage_005f54.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f54.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f54);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f54.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f54);
        return false;
    }

    /**
     * Renders key Home.Dash.Traffic.DeleteTitle. True means doEndTag returned SKIP_PAGE and the
     * caller must stop writing the page.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f55(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f55 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f55);
        _jspx_th_fmt_005fmessage_005f55.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f55.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f55.setKey("Home.Dash.Traffic.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f55.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f55.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f55);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f55.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f55);
        return false;
    }

    /**
     * Renders key WebPage.Demo.DeleteResourceMess under the same parent cell. Its return value has
     * the same meaning as in the other helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f56(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f56 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f56);
        _jspx_th_fmt_005fmessage_005f56.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f56.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f56.setKey("WebPage.Demo.DeleteResourceMess");
        _jspx_th_fmt_005fmessage_005f56.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f56.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f56);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f56.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f56);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f55, using a separate tag instance that is
     * released before this method returns.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f57(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f57 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f57);
        _jspx_th_fmt_005fmessage_005f57.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f57.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f57.setKey("Home.Dash.Traffic.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f57.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f57.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f57);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f57.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f57);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f51. Only the SKIP_PAGE result returns true.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f58(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f58 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
        _jspx_th_fmt_005fmessage_005f58.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f58.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f58.setKey("AddReport.Filter.EditLink");
        _jspx_th_fmt_005fmessage_005f58.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f58.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f58.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f58);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f50. The tag is built, used and destroyed within
     * this call.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f59(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f59 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        _jspx_th_fmt_005fmessage_005f59.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f59.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f59.setKey("EditFirewall.Property");
        _jspx_th_fmt_005fmessage_005f59.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f59.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f55. The parent must again be a classic Tag for
     * the cast to succeed.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f60(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f60 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        _jspx_th_fmt_005fmessage_005f60.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f60.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f60.setKey("Home.Dash.Traffic.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f60.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f60.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        return false;
    }

    /**
     * Renders key SysLogViewer.Title. A missing bundle entry shows the key between ??? marks
     * rather than raising an error.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f61(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f61 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        _jspx_th_fmt_005fmessage_005f61.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f61.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f61.setKey("SysLogViewer.Title");
        _jspx_th_fmt_005fmessage_005f61.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f61.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f61, with its own tag instance and the same return
     * rule.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f62(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f62 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        _jspx_th_fmt_005fmessage_005f62.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f62.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f62.setKey("SysLogViewer.Title");
        _jspx_th_fmt_005fmessage_005f62.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f62.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f62.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        return false;
    }

    /**
     * Same key as _jspx_meth_fmt_005fmessage_005f61. True still means the caller must skip the
     * remainder of the page.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f63(JspTag _jspx_th_table_005fcell_005f1,
            PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f63 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        _jspx_th_fmt_005fmessage_005f63.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f63.setParent((Tag) _jspx_th_table_005fcell_005f1);
        _jspx_th_fmt_005fmessage_005f63.setKey("SysLogViewer.Title");
        _jspx_th_fmt_005fmessage_005f63.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f63.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f63.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        return false;
    }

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

/**
 * Renders one fmt:message inside table cell 2. Returns true only when the page must stop
 * rendering, false otherwise. A new handler is built on every call rather than reused.
 */
private boolean _jspx_meth_fmt_005fmessage_005f94(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f94 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // postConstruct runs before the handler receives its page context, so injection finishes
    // before the handler is used. preDestroy after release mirrors it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f94);
    // Order matters under the classic Tag contract. The page context and parent are set before any
    // attribute setter and before doStartTag, since a handler may read them while starting.
    _jspx_th_fmt_005fmessage_005f94.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag; any other JspTag fails here with ClassCastException. The
    // parent link is how a nested handler finds the one enclosing it.
    _jspx_th_fmt_005fmessage_005f94.setParent((Tag) _jspx_th_table_005fcell_005f2);
    // The key is looked up in the bundle of the current localization context when the tag ends.
    // Under JSTL rules a missing key is printed as ???key??? rather than raising an error.
    _jspx_th_fmt_005fmessage_005f94.setKey("QuickReport.TreeHead");
    int _jspx_eval_fmt_005fmessage_005f94 = _jspx_th_fmt_005fmessage_005f94.doStartTag();
    // SKIP_PAGE from doEndTag means the rest of the page must not be rendered. Returning true
    // carries that up so the caller can stop at once instead of writing more output.
    if (_jspx_th_fmt_005fmessage_005f94.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // The handler is released and preDestroy runs on this early-exit path as well, so each
      // handler created here is torn down exactly once whichever branch is taken.
      _jspx_th_fmt_005fmessage_005f94.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f94);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f94.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f94);
    return false;
  }

/**
 * Writes the value of ${VALUE} inside table cell 2. The return value follows the same stop-page
 * rule.
 */
private boolean _jspx_meth_c_005fout_005f35(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f35 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
    _jspx_th_c_005fout_005f35.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f35.setParent((Tag) _jspx_th_table_005fcell_005f2);
    // escapeXml is left at the JSTL default of true, so characters such as < and & in the resolved
    // value are written escaped.
    _jspx_th_c_005fout_005f35.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f35 = _jspx_th_c_005fout_005f35.doStartTag();
    if (_jspx_th_c_005fout_005f35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f35.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
      return true;
    }
    _jspx_th_c_005fout_005f35.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f35);
    return false;
  }

private boolean _jspx_meth_fmt_005fmessage_005f95(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f95 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f95);
    _jspx_th_fmt_005fmessage_005f95.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f95.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_fmt_005fmessage_005f95.setKey("RawView.ViewSyslogs");
    int _jspx_eval_fmt_005fmessage_005f95 = _jspx_th_fmt_005fmessage_005f95.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f95.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f95.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f95);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f95.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f95);
    return false;
  }

private boolean _jspx_meth_fmt_005fmessage_005f96(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f96 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f96);
    _jspx_th_fmt_005fmessage_005f96.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f96.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_fmt_005fmessage_005f96.setKey("RawView.RecentSecurity");
    int _jspx_eval_fmt_005fmessage_005f96 = _jspx_th_fmt_005fmessage_005f96.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f96.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f96.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f96);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f96.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f96);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f36(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f36 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
    _jspx_th_c_005fout_005f36.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f36.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fout_005f36.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f36 = _jspx_th_c_005fout_005f36.doStartTag();
    if (_jspx_th_c_005fout_005f36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f36.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
      return true;
    }
    _jspx_th_c_005fout_005f36.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f36);
    return false;
  }

private boolean _jspx_meth_fmt_005fmessage_005f97(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f97 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f97);
    _jspx_th_fmt_005fmessage_005f97.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f97.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_fmt_005fmessage_005f97.setKey("Home.Dash.Traffic.ShowReport");
    int _jspx_eval_fmt_005fmessage_005f97 = _jspx_th_fmt_005fmessage_005f97.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f97.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f97.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f97);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f97.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f97);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f37(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f37 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
    _jspx_th_c_005fout_005f37.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f37.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fout_005f37.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f37 = _jspx_th_c_005fout_005f37.doStartTag();
    if (_jspx_th_c_005fout_005f37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f37.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
      return true;
    }
    _jspx_th_c_005fout_005f37.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f37);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f38(JspTag _jspx_th_table_005fcell_005f2,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f38 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
    _jspx_th_c_005fout_005f38.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f38.setParent((Tag) _jspx_th_table_005fcell_005f2);
    _jspx_th_c_005fout_005f38.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f38 = _jspx_th_c_005fout_005f38.doStartTag();
    if (_jspx_th_c_005fout_005f38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f38.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
      return true;
    }
    _jspx_th_c_005fout_005f38.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f38);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f39(JspTag _jspx_th_table_005fcell_005f3,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f39 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
    _jspx_th_c_005fout_005f39.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f39.setParent((Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fout_005f39.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f39 = _jspx_th_c_005fout_005f39.doStartTag();
    if (_jspx_th_c_005fout_005f39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f39.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
      return true;
    }
    _jspx_th_c_005fout_005f39.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f39);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f40(JspTag _jspx_th_table_005fcell_005f3,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f40 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
    _jspx_th_c_005fout_005f40.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f40.setParent((Tag) _jspx_th_table_005fcell_005f3);
    _jspx_th_c_005fout_005f40.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f40 = _jspx_th_c_005fout_005f40.doStartTag();
    if (_jspx_th_c_005fout_005f40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f40.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
      return true;
    }
    _jspx_th_c_005fout_005f40.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f40);
    return false;
  }

private boolean _jspx_meth_c_005fout_005f41(JspTag _jspx_th_table_005fcell_005f4,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f41 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
    _jspx_th_c_005fout_005f41.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f41.setParent((Tag) _jspx_th_table_005fcell_005f4);
    _jspx_th_c_005fout_005f41.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f41 = _jspx_th_c_005fout_005f41.doStartTag();
    if (_jspx_th_c_005fout_005f41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f41.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
      return true;
    }
    _jspx_th_c_005fout_005f41.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f41);
    return false;
  }

/**
 * Sets trafficIN from within table cell 5. It writes nothing itself and returns true only on
 * SKIP_PAGE.
 */
private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_table_005fcell_005f5,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f0 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((Tag) _jspx_th_table_005fcell_005f5);
    // No scope is given, so under JSTL rules trafficIN is stored in page scope and only this page
    // sees it. If the expression yields null, the variable is removed rather than set.
    _jspx_th_c_005fset_005f0.setVar("trafficIN");
    // The expression is evaluated when the tag runs. VALUE is looked up in page, request, session
    // and application scope, in that order.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

/**
 * The parent passed in is a c:otherwise handler. Nesting under it is what ties this output to that
 * branch of its enclosing choice.
 */
private boolean _jspx_meth_c_005fout_005f42(JspTag _jspx_th_c_005fotherwise_005f0,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f42 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f42);
    _jspx_th_c_005fout_005f42.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f42.setParent((Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fout_005f42.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f42 = _jspx_th_c_005fout_005f42.doStartTag();
    if (_jspx_th_c_005fout_005f42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f42.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f42);
      return true;
    }
    _jspx_th_c_005fout_005f42.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f42);
    return false;
  }

private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_table_005fcell_005f6,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f1 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent((Tag) _jspx_th_table_005fcell_005f6);
    // Stored like trafficIN, in page scope. Anything that reads trafficOUT later in the page
    // depends on this running first.
    _jspx_th_c_005fset_005f1.setVar("trafficOUT");
    _jspx_th_c_005fset_005f1.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
      return true;
    }
    _jspx_th_c_005fset_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    return false;
  }

/**
 * Same as the other c:out methods, but nested under the second c:otherwise handler.
 */
private boolean _jspx_meth_c_005fout_005f43(JspTag _jspx_th_c_005fotherwise_005f1,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f43 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f43);
    _jspx_th_c_005fout_005f43.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f43.setParent((Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f43.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f43 = _jspx_th_c_005fout_005f43.doStartTag();
    if (_jspx_th_c_005fout_005f43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f43.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f43);
      return true;
    }
    _jspx_th_c_005fout_005f43.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f43);
    return false;
  }

private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_table_005fcell_005f7,PageContext _jspx_page_context,int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f2 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent((Tag) _jspx_th_table_005fcell_005f7);
    // trafficTotal takes whatever ${VALUE} resolves to at this moment. Nothing is summed here.
    _jspx_th_c_005fset_005f2.setVar("trafficTotal");
    _jspx_th_c_005fset_005f2.setValue("${VALUE}");
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
      return true;
    }
    _jspx_th_c_005fset_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * Prints "0.0" in place of a traffic figure when trafficTotal equals '0'.
   */
  private boolean _jspx_meth_c_005fwhen_005f2(JspTag _jspx_th_c_005fchoose_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_005fwhen_005f2 = new WhenTag();
    // Runs before any setter, so injected resources are in place before the page context or
    // attributes are assigned.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fwhen_005f2);
    _jspx_th_c_005fwhen_005f2.setPageContext(_jspx_page_context);
    // The parent must be the enclosing c:choose tag. A JSTL when tag refuses to run unless its
    // direct parent is a choose.
    _jspx_th_c_005fwhen_005f2.setParent((Tag) _jspx_th_c_005fchoose_005f2);
    // In EL, '0' is a string. A numeric trafficTotal of 0 is coerced and matches, and so does the
    // string "0". The strings "0.0" and " 0" do not match, and neither does a missing (null)
    // trafficTotal; those fall through to the otherwise branch.
    _jspx_th_c_005fwhen_005f2.setTest("${trafficTotal == '0'}");
    // SKIP_BODY comes back when the test is false, or when an earlier when in the same choose has
    // already matched. In that case nothing below is written.
    int _jspx_eval_c_005fwhen_005f2 = _jspx_th_c_005fwhen_005f2.doStartTag();
    if( _jspx_eval_c_005fwhen_005f2 != Tag.SKIP_BODY) {
      // The when tag renders its body only once, so the loop normally exits after one pass. It
      // repeats only if doAfterBody returns EVAL_BODY_AGAIN.
      do {
        // The newlines and tabs around "0.0" are written verbatim into the response. Editing them
        // changes the page markup.
        out.write("\n");
        out.write("\t\t\t\t\t0.0\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f2.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Both exits release the handler and call preDestroy in the same order, so cleanup happens
    // whether or not the page is cut short.
    if (_jspx_th_c_005fwhen_005f2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fwhen_005f2.release();
        // Runs after release, so any @PreDestroy logic sees the handler already reset.
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fwhen_005f2);
        return true;
    }
    _jspx_th_c_005fwhen_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fwhen_005f2);
    return false;
  }

  /**
   * Writes ${VALUE} inside the otherwise branch of the same choose. It runs only when trafficTotal
   * did not equal '0'.
   */
  private boolean _jspx_meth_c_005fout_005f44(JspTag _jspx_th_c_005fotherwise_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f44 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f44);
    // The page context must be set before doStartTag, since the tag evaluates its EL and writes
    // through that context.
    _jspx_th_c_005fout_005f44.setPageContext(_jspx_page_context);
    // The cast assumes the otherwise parent is a classic Tag. A SimpleTag parent would fail here
    // with a ClassCastException.
    _jspx_th_c_005fout_005f44.setParent((Tag) _jspx_th_c_005fotherwise_005f2);
    // c:out escapes XML characters by default. If VALUE resolves to null and no default is given,
    // nothing is written.
    _jspx_th_c_005fout_005f44.setValue("${VALUE}");
    // The value is written during doStartTag. The return value is ignored because this use has no
    // body.
    _jspx_th_c_005fout_005f44.doStartTag();
    if (_jspx_th_c_005fout_005f44.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f44.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f44);
        return true;
    }
    _jspx_th_c_005fout_005f44.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f44);
    return false;
  }

  /**
   * Looks up Home.Dash.Traffic.ShowReport in the current localization context. If the key is
   * missing, JSTL writes it wrapped in ??? marks instead of failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f98(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f98 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f98);
    _jspx_th_fmt_005fmessage_005f98.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f98.setParent((Tag) _jspx_th_table_005fcell_005f8);
    // Changing this key means every bundle locale needs a matching entry. Otherwise the ???
    // placeholder shows up in table cell 8.
    _jspx_th_fmt_005fmessage_005f98.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f98.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f98.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f98.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f98);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f98.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f98);
    return false;
  }

  /**
   * Each c:out in table cell 8 is its own handler instance tied to its own spot in the cell. VALUE
   * is resolved afresh on each call, searching page, request, session and application scope in
   * that order, so a change between calls shows up in later cells.
   */
  private boolean _jspx_meth_c_005fout_005f45(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f45 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f45);
    _jspx_th_c_005fout_005f45.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f45.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f45.setValue("${VALUE}");
    _jspx_th_c_005fout_005f45.doStartTag();
    if (_jspx_th_c_005fout_005f45.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f45.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f45);
        return true;
    }
    _jspx_th_c_005fout_005f45.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f45);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f46(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f46 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f46);
    _jspx_th_c_005fout_005f46.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f46.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f46.setValue("${VALUE}");
    _jspx_th_c_005fout_005f46.doStartTag();
    if (_jspx_th_c_005fout_005f46.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f46.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f46);
        return true;
    }
    _jspx_th_c_005fout_005f46.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f46);
    return false;
  }

  /**
   * Same key as the other messages in this cell. Each call renders one occurrence of the label at
   * a separate place in the cell.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f99(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f99 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f99);
    _jspx_th_fmt_005fmessage_005f99.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f99.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_fmt_005fmessage_005f99.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f99.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f99.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f99.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f99);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f99.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f99);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f47(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f47 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f47);
    _jspx_th_c_005fout_005f47.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f47.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f47.setValue("${VALUE}");
    _jspx_th_c_005fout_005f47.doStartTag();
    if (_jspx_th_c_005fout_005f47.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f47.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f47);
        return true;
    }
    _jspx_th_c_005fout_005f47.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f47);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f48(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f48 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f48);
    _jspx_th_c_005fout_005f48.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f48.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f48.setValue("${VALUE}");
    _jspx_th_c_005fout_005f48.doStartTag();
    if (_jspx_th_c_005fout_005f48.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f48.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f48);
        return true;
    }
    _jspx_th_c_005fout_005f48.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f48);
    return false;
  }

  /**
   * A further occurrence of the same label in cell 8. Removing one of these methods means removing
   * its call site as well.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f100(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f100 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f100);
    _jspx_th_fmt_005fmessage_005f100.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f100.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_fmt_005fmessage_005f100.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f100.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f100.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f100.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f100);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f100.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f100);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f49(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f49 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f49);
    _jspx_th_c_005fout_005f49.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f49.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f49.setValue("${VALUE}");
    _jspx_th_c_005fout_005f49.doStartTag();
    if (_jspx_th_c_005fout_005f49.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f49.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f49);
        return true;
    }
    _jspx_th_c_005fout_005f49.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f49);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f50(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f50 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f50);
    _jspx_th_c_005fout_005f50.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f50.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f50.setValue("${VALUE}");
    _jspx_th_c_005fout_005f50.doStartTag();
    if (_jspx_th_c_005fout_005f50.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f50.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f50);
        return true;
    }
    _jspx_th_c_005fout_005f50.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f50);
    return false;
  }

  /**
   * The last occurrence of the ShowReport label in cell 8.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f101(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f101 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f101);
    _jspx_th_fmt_005fmessage_005f101.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f101.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_fmt_005fmessage_005f101.setKey("Home.Dash.Traffic.ShowReport");
    _jspx_th_fmt_005fmessage_005f101.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f101.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_fmt_005fmessage_005f101.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f101);
        return true;
    }
    _jspx_th_fmt_005fmessage_005f101.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f101);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f51(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f51 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f51);
    _jspx_th_c_005fout_005f51.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f51.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f51.setValue("${VALUE}");
    _jspx_th_c_005fout_005f51.doStartTag();
    if (_jspx_th_c_005fout_005f51.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f51.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f51);
        return true;
    }
    _jspx_th_c_005fout_005f51.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f51);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f52(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f52 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f52);
    _jspx_th_c_005fout_005f52.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f52.setParent((Tag) _jspx_th_table_005fcell_005f8);
    _jspx_th_c_005fout_005f52.setValue("${VALUE}");
    _jspx_th_c_005fout_005f52.doStartTag();
    if (_jspx_th_c_005fout_005f52.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f52.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f52);
        return true;
    }
    _jspx_th_c_005fout_005f52.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f52);
    return false;
  }

  /**
   * Writes ${resName} into cell 8 with the same escaping and null handling as the VALUE outputs. A
   * null resName leaves the spot empty.
   */
  private boolean _jspx_meth_c_005fout_005f53(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f53 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fout_005f53);
    _jspx_th_c_005fout_005f53.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f53.setParent((Tag) _jspx_th_table_005fcell_005f8);
    // resName is read from the scoped attributes at render time. It must be set before this cell
    // is reached, or the output is empty.
    _jspx_th_c_005fout_005f53.setValue("${resName}");
    _jspx_th_c_005fout_005f53.doStartTag();
    if (_jspx_th_c_005fout_005f53.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_th_c_005fout_005f53.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f53);
        return true;
    }
    _jspx_th_c_005fout_005f53.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fout_005f53);
    return false;
  }

  /**
   * Writes the localized text for the key "EditFirewall.Property" through a new MessageTag nested
   * in the given enclosing tag. Each call builds its own instance, so no state carries over from
   * _jspx_meth_fmt_005fmessage_005f104, 106 or 111, which render the same key. Returns true only
   * when the rest of the page must be skipped.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f102(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_102 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Injection and post-construct callbacks run on the new tag before any setter, so the handler
    // is fully set up before the lifecycle calls reach it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_102);
    // The page context is set first and the parent next, because the tag lifecycle needs both
    // before attributes are set or doStartTag runs.
    _jspx_th_fmt_message_102.setPageContext(_jspx_page_context);
    // The enclosing tag must implement Tag. Otherwise this cast throws ClassCastException before
    // anything is written.
    _jspx_th_fmt_message_102.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_102.setKey("EditFirewall.Property");
    // The result of doStartTag is not checked and no body content is pushed. The tag never sees
    // nested content, so the output comes from the key alone.
    _jspx_th_fmt_message_102.doStartTag();
    // Only the result of doEndTag is acted on. On SKIP_PAGE the tag is still released and
    // destroyed, and then true is returned so the caller stops writing the page. False means
    // rendering goes on.
    if (_jspx_th_fmt_message_102.doEndTag() == Tag.SKIP_PAGE) {
      // Cleanup also runs on this early path, so the instance is released and destroyed on both
      // returns. If doStartTag or doEndTag throws, neither cleanup call is reached and the
      // exception goes to the caller.
      _jspx_th_fmt_message_102.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_102);
      return true;
    }
    // Normal path: the same release-then-destroy order as the skip path, so the instance is not
    // used after this point.
    _jspx_th_fmt_message_102.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_102);
    return false;
  }

  /**
   * Same steps as _jspx_meth_fmt_005fmessage_005f102, for the key "AddReport.Filter.EditLink". The
   * same key is also rendered by _jspx_meth_fmt_005fmessage_005f105 and
   * _jspx_meth_fmt_005fmessage_005f110. True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f103(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_103 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_103);
    _jspx_th_fmt_message_103.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_103.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_103.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_103.doStartTag();
    if (_jspx_th_fmt_message_103.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_103.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_103);
      return true;
    }
    _jspx_th_fmt_message_103.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_103);
    return false;
  }

  /**
   * Same steps for "EditFirewall.Property", with its own tag instance. True means the page must
   * stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f104(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_104 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_104);
    _jspx_th_fmt_message_104.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_104.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_104.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_104.doStartTag();
    if (_jspx_th_fmt_message_104.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_104.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_104);
      return true;
    }
    _jspx_th_fmt_message_104.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_104);
    return false;
  }

  /**
   * Same steps for "AddReport.Filter.EditLink". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f105(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_105 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_105);
    _jspx_th_fmt_message_105.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_105.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_105.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_105.doStartTag();
    if (_jspx_th_fmt_message_105.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_105.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_105);
      return true;
    }
    _jspx_th_fmt_message_105.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_105);
    return false;
  }

  /**
   * Same steps for "EditFirewall.Property". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f106(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_106 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_106);
    _jspx_th_fmt_message_106.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_106.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_106.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_106.doStartTag();
    if (_jspx_th_fmt_message_106.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_106.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_106);
      return true;
    }
    _jspx_th_fmt_message_106.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_106);
    return false;
  }

  /**
   * Same steps for "Home.Dash.Traffic.DeleteTitle". The same key is also rendered by
   * _jspx_meth_fmt_005fmessage_005f109 and _jspx_meth_fmt_005fmessage_005f112.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f107(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_107 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_107);
    _jspx_th_fmt_message_107.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_107.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_107.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_107.doStartTag();
    if (_jspx_th_fmt_message_107.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_107.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_107);
      return true;
    }
    _jspx_th_fmt_message_107.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_107);
    return false;
  }

  /**
   * Same steps for "WebPage.Demo.DeleteResourceMess", the only helper here using that key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f108(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_108 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_108);
    _jspx_th_fmt_message_108.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_108.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_108.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_message_108.doStartTag();
    if (_jspx_th_fmt_message_108.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_108.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_108);
      return true;
    }
    _jspx_th_fmt_message_108.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_108);
    return false;
  }

  /**
   * Same steps for "Home.Dash.Traffic.DeleteTitle". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f109(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_109 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_109);
    _jspx_th_fmt_message_109.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_109.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_109.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_109.doStartTag();
    if (_jspx_th_fmt_message_109.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_109.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_109);
      return true;
    }
    _jspx_th_fmt_message_109.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_109);
    return false;
  }

  /**
   * Same steps for "AddReport.Filter.EditLink". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f110(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_110 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_110);
    _jspx_th_fmt_message_110.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_110.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_110.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_message_110.doStartTag();
    if (_jspx_th_fmt_message_110.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_110.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_110);
      return true;
    }
    _jspx_th_fmt_message_110.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_110);
    return false;
  }

  /**
   * Same steps for "EditFirewall.Property". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f111(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_111 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_111);
    _jspx_th_fmt_message_111.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_111.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_111.setKey("EditFirewall.Property");
    _jspx_th_fmt_message_111.doStartTag();
    if (_jspx_th_fmt_message_111.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_111.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_111);
      return true;
    }
    _jspx_th_fmt_message_111.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_111);
    return false;
  }

  /**
   * Same steps for "Home.Dash.Traffic.DeleteTitle". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f112(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_112 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_112);
    _jspx_th_fmt_message_112.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_112.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_112.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_message_112.doStartTag();
    if (_jspx_th_fmt_message_112.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_112.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_112);
      return true;
    }
    _jspx_th_fmt_message_112.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_112);
    return false;
  }

  /**
   * Same steps for "SysLogViewer.Title". The same key is also rendered by
   * _jspx_meth_fmt_005fmessage_005f114 and _jspx_meth_fmt_005fmessage_005f115.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f113(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_113 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_113);
    _jspx_th_fmt_message_113.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_113.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_113.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_113.doStartTag();
    if (_jspx_th_fmt_message_113.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_113.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_113);
      return true;
    }
    _jspx_th_fmt_message_113.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_113);
    return false;
  }

  /**
   * Same steps for "SysLogViewer.Title", with a fresh tag instance. True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f114(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_114 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_114);
    _jspx_th_fmt_message_114.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_114.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_114.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_114.doStartTag();
    if (_jspx_th_fmt_message_114.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_114.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_114);
      return true;
    }
    _jspx_th_fmt_message_114.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_114);
    return false;
  }

  /**
   * Same steps for "SysLogViewer.Title". True means the page must stop.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f115(JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_115 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_115);
    _jspx_th_fmt_message_115.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_115.setParent((Tag) _jspx_th_table_cell_8);
    _jspx_th_fmt_message_115.setKey("SysLogViewer.Title");
    _jspx_th_fmt_message_115.doStartTag();
    if (_jspx_th_fmt_message_115.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_115.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_115);
      return true;
    }
    _jspx_th_fmt_message_115.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_115);
    return false;
  }

    /**
     * Renders the SysLogViewer.Title message inside table cell 8. The body-count array is accepted
     * for a uniform signature but is not read.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f116(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f116 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f116);
      // The page context must be set before doStartTag, because the attribute expressions are
      // resolved against its scopes when the tag runs.
      _jspx_th_fmt_005fmessage_005f116.setPageContext(_jspx_page_context);
      // The parent must implement Tag, or this cast throws ClassCastException. MessageTag searches
      // its ancestors for an enclosing bundle tag, so the parent chain decides which bundle the
      // key is looked up in.
      _jspx_th_fmt_005fmessage_005f116.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      // If the key is not in the resolved bundle, MessageTag writes the key wrapped in question
      // marks instead of throwing.
      _jspx_th_fmt_005fmessage_005f116.setKey( "SysLogViewer.Title");
      // The doStartTag result is not checked, and no body content is pushed, so the key or value
      // attribute alone decides the output. If doStartTag or doEndTag throws, the exception leaves
      // through the throws clause before release and preDestroy are reached.
      _jspx_th_fmt_005fmessage_005f116.doStartTag();
      // When doEndTag returns SKIP_PAGE, this method returns true so the caller stops writing the
      // page. When it returns false, rendering continues with whatever follows this tag.
      if (_jspx_th_fmt_005fmessage_005f116.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        // Both exits call release and then preDestroy, in that order. A new tag instance is built
        // on every call and is never reused afterwards.
        _jspx_th_fmt_005fmessage_005f116.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f116);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f116.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f116);
      return false;
    }

    /**
     * Same steps as the method above, for the QuickReport.TreeHead key in the same cell.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f117(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f117 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f117);
      _jspx_th_fmt_005fmessage_005f117.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f117.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f117.setKey( "QuickReport.TreeHead");
      _jspx_th_fmt_005fmessage_005f117.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f117.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f117.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f117);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f117.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f117);
      return false;
    }

    /**
     * Writes the current VALUE inside table cell 8. Each out method here evaluates VALUE
     * separately, so they can print different results if VALUE changes between calls.
     */
    private boolean _jspx_meth_c_005fout_005f54(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f54 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f54);
      _jspx_th_c_005fout_005f54.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f54.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      // The expression is only a string here. It is evaluated when the tag runs, looking up VALUE
      // in page, request, session and application scope in that order. OutTag escapes XML special
      // characters by default. If VALUE resolves to null and no default is given, nothing is
      // written.
      _jspx_th_c_005fout_005f54.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f54.doStartTag();
      if (_jspx_th_c_005fout_005f54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f54.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f54);
        return true;
      }
      _jspx_th_c_005fout_005f54.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f54);
      return false;
    }

    /**
     * Renders the RawView.ViewSyslogs message in table cell 8.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f118(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f118 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f118);
      _jspx_th_fmt_005fmessage_005f118.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f118.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f118.setKey( "RawView.ViewSyslogs");
      _jspx_th_fmt_005fmessage_005f118.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f118.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f118.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f118);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f118.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f118);
      return false;
    }

    /**
     * Renders the RawView.RecentSecurity message in table cell 8.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f119(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f119 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f119);
      _jspx_th_fmt_005fmessage_005f119.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f119.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f119.setKey( "RawView.RecentSecurity");
      _jspx_th_fmt_005fmessage_005f119.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f119.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f119.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f119);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f119.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f119);
      return false;
    }

    /**
     * Another write of VALUE in table cell 8. It follows the same lifecycle as the other out
     * methods.
     */
    private boolean _jspx_meth_c_005fout_005f55(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f55 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f55);
      _jspx_th_c_005fout_005f55.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f55.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_c_005fout_005f55.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f55.doStartTag();
      if (_jspx_th_c_005fout_005f55.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f55.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f55);
        return true;
      }
      _jspx_th_c_005fout_005f55.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f55);
      return false;
    }

    /**
     * Renders the Home.Dash.Traffic.ShowReport message in table cell 8.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f120(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f120 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f120);
      _jspx_th_fmt_005fmessage_005f120.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f120.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_fmt_005fmessage_005f120.setKey( "Home.Dash.Traffic.ShowReport");
      _jspx_th_fmt_005fmessage_005f120.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f120.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_fmt_005fmessage_005f120.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f120);
        return true;
      }
      _jspx_th_fmt_005fmessage_005f120.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f120);
      return false;
    }

    /**
     * Writes VALUE in table cell 8, evaluated at the moment this method runs.
     */
    private boolean _jspx_meth_c_005fout_005f56(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f56 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f56);
      _jspx_th_c_005fout_005f56.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f56.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_c_005fout_005f56.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f56.doStartTag();
      if (_jspx_th_c_005fout_005f56.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f56.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f56);
        return true;
      }
      _jspx_th_c_005fout_005f56.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f56);
      return false;
    }

    /**
     * Writes VALUE in table cell 8. The output depends on whatever VALUE holds when the caller
     * invokes this method.
     */
    private boolean _jspx_meth_c_005fout_005f57(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f57 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f57);
      _jspx_th_c_005fout_005f57.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f57.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
      _jspx_th_c_005fout_005f57.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f57.doStartTag();
      if (_jspx_th_c_005fout_005f57.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f57.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f57);
        return true;
      }
      _jspx_th_c_005fout_005f57.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f57);
      return false;
    }

    /**
     * Writes VALUE under table cell 9 instead of cell 8, so ancestor lookups start from that cell.
     */
    private boolean _jspx_meth_c_005fout_005f58(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f9, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f58 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f58);
      _jspx_th_c_005fout_005f58.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f58.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
      _jspx_th_c_005fout_005f58.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f58.doStartTag();
      if (_jspx_th_c_005fout_005f58.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f58.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f58);
        return true;
      }
      _jspx_th_c_005fout_005f58.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f58);
      return false;
    }

    /**
     * Second write of VALUE under table cell 9.
     */
    private boolean _jspx_meth_c_005fout_005f59(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f9, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f59 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f59);
      _jspx_th_c_005fout_005f59.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f59.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
      _jspx_th_c_005fout_005f59.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f59.doStartTag();
      if (_jspx_th_c_005fout_005f59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f59);
        return true;
      }
      _jspx_th_c_005fout_005f59.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f59);
      return false;
    }

    /**
     * Writes VALUE under table cell 10.
     */
    private boolean _jspx_meth_c_005fout_005f60(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f10, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f60 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f60);
      _jspx_th_c_005fout_005f60.setPageContext(_jspx_page_context);
      _jspx_th_c_005fout_005f60.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f10);
      _jspx_th_c_005fout_005f60.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f60.doStartTag();
      if (_jspx_th_c_005fout_005f60.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f60);
        return true;
      }
      _jspx_th_c_005fout_005f60.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f60);
      return false;
    }

    /**
     * Stores VALUE as trafficIN from within table cell 11. Tags that read trafficIN only see it if
     * they run after this method.
     */
    private boolean _jspx_meth_c_005fset_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f11, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
      _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f11);
      // SetTag without a scope stores the evaluated ${VALUE} in page scope under trafficIN, so
      // later tags on this page can read it. It writes nothing to the output.
      _jspx_th_c_005fset_005f3.setVar("trafficIN");
      // The value is captured when this tag runs. A later change to VALUE does not alter what
      // trafficIN holds.
      _jspx_th_c_005fset_005f3.setValue("${VALUE}" );
      _jspx_th_c_005fset_005f3.doStartTag();
      if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fset_005f3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
        return true;
      }
      _jspx_th_c_005fset_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      return false;
    }

    private boolean _jspx_meth_c_005fout_005f61(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fotherwise_005f3, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f61 = new org.apache.taglibs.standard.tag.el.core.OutTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f61);
      _jspx_th_c_005fout_005f61.setPageContext(_jspx_page_context);
      // The parent is an otherwise tag rather than a table cell, so ancestor lookups from this out
      // tag pass through that choose branch first.
      _jspx_th_c_005fout_005f61.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f3);
      _jspx_th_c_005fout_005f61.setValue("${VALUE}" );
      _jspx_th_c_005fout_005f61.doStartTag();
      if (_jspx_th_c_005fout_005f61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fout_005f61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f61);
        return true;
      }
      _jspx_th_c_005fout_005f61.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f61);
      return false;
    }

    /**
     * Stores VALUE as trafficOUT from within table cell 12. Readers of trafficOUT must run after
     * this method.
     */
    private boolean _jspx_meth_c_005fset_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag(); AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
      _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f12);
      // Same as the trafficIN set, but stored under trafficOUT in page scope. It is likewise
      // evaluated once when this method runs.
      _jspx_th_c_005fset_005f4.setVar("trafficOUT");
      _jspx_th_c_005fset_005f4.setValue("${VALUE}" );
      _jspx_th_c_005fset_005f4.doStartTag();
      if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        _jspx_th_c_005fset_005f4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
        return true;
      }
      _jspx_th_c_005fset_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      return false;
    }

  /**
   * Writes ${VALUE} inside an otherwise branch. OutTag escapes XML characters by default, so
   * markup in the value shows up as text rather than HTML.
   */
  private boolean _jspx_meth_c_005fout_005f62(JspTag _jspx_th_c_otherwise_4, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_62 = new OutTag();
    // Post-construct callbacks run before any setter, so the tag is fully initialised before it
    // sees the page context.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_62);
    _jspx_th_c_out_62.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag because a tag can look up its enclosing tag during
    // evaluation.
    _jspx_th_c_out_62.setParent((Tag) _jspx_th_c_otherwise_4);
    _jspx_th_c_out_62.setValue("${VALUE}");
    _jspx_th_c_out_62.doStartTag();
    // Both exits release the tag and then run preDestroy. A new instance is built on every call,
    // so nothing is reused once the method returns.
    if (_jspx_th_c_out_62.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_62.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_62);
      return true;
    }
    _jspx_th_c_out_62.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_62);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficTotal. With no scope given, c:set writes to page scope, so a later
   * set of the same name on this page overwrites it.
   */
  private boolean _jspx_meth_c_005fset_005f5(JspTag _jspx_th_table_cell_13, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_5 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_5);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent((Tag) _jspx_th_table_cell_13);
    _jspx_th_c_set_5.setVar("trafficTotal");
    // This must run before the matching when test reads trafficTotal; otherwise the test sees the
    // previous value or none.
    _jspx_th_c_set_5.setValue("${VALUE}");
    _jspx_th_c_set_5.doStartTag();
    if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
      return true;
    }
    _jspx_th_c_set_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
    return false;
  }

  /**
   * Writes 0.0 when trafficTotal equals '0'. The enclosing choose tag lets only the first matching
   * when branch render, so the otherwise branch is skipped when this one matches.
   */
  private boolean _jspx_meth_c_005fwhen_005f5(JspTag _jspx_th_c_choose_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    WhenTag _jspx_th_c_when_5 = new WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_5);
    _jspx_th_c_when_5.setPageContext(_jspx_page_context);
    // WhenTag consults its choose parent to decide whether an earlier branch already matched, so
    // this parent must be the choose tag.
    _jspx_th_c_when_5.setParent((Tag) _jspx_th_c_choose_5);
    // EL equality coerces its operands. A numeric 0 matches because '0' is converted to a number.
    // The string "0.0" does not match, because two strings are compared as text. An unset variable
    // compares as not equal.
    _jspx_th_c_when_5.setTest("${trafficTotal == '0'}");
    int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
    // The body is skipped when the test is false or an earlier branch already won.
    if (_jspx_eval_c_when_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN, so one false result ends
      // the loop after a single write.
      do {
        out.write("\n\t\t\t\t\t0.0\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_when_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_5);
      return true;
    }
    _jspx_th_c_when_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_5);
    return false;
  }

  /**
   * Writes ${VALUE} inside another otherwise branch, using the same escaping and lifecycle as the
   * tag above.
   */
  private boolean _jspx_meth_c_005fout_005f63(JspTag _jspx_th_c_otherwise_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_63 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_63);
    _jspx_th_c_out_63.setPageContext(_jspx_page_context);
    _jspx_th_c_out_63.setParent((Tag) _jspx_th_c_otherwise_5);
    _jspx_th_c_out_63.setValue("${VALUE}");
    _jspx_th_c_out_63.doStartTag();
    if (_jspx_th_c_out_63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_63.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_63);
      return true;
    }
    _jspx_th_c_out_63.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_63);
    return false;
  }

  /**
   * Writes ${VALUE} into table cell 14.
   */
  private boolean _jspx_meth_c_005fout_005f64(JspTag _jspx_th_table_cell_14, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_64 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_64);
    _jspx_th_c_out_64.setPageContext(_jspx_page_context);
    _jspx_th_c_out_64.setParent((Tag) _jspx_th_table_cell_14);
    _jspx_th_c_out_64.setValue("${VALUE}");
    _jspx_th_c_out_64.doStartTag();
    if (_jspx_th_c_out_64.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_64.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_64);
      return true;
    }
    _jspx_th_c_out_64.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_64);
    return false;
  }

  /**
   * Writes ${VALUE} into table cell 14 a second time, after the previous method's output.
   */
  private boolean _jspx_meth_c_005fout_005f65(JspTag _jspx_th_table_cell_14, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_65 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_65);
    _jspx_th_c_out_65.setPageContext(_jspx_page_context);
    _jspx_th_c_out_65.setParent((Tag) _jspx_th_table_cell_14);
    _jspx_th_c_out_65.setValue("${VALUE}");
    _jspx_th_c_out_65.doStartTag();
    if (_jspx_th_c_out_65.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_65.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_65);
      return true;
    }
    _jspx_th_c_out_65.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_65);
    return false;
  }

  /**
   * Writes ${VALUE} into table cell 15.
   */
  private boolean _jspx_meth_c_005fout_005f66(JspTag _jspx_th_table_cell_15, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_66 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_66);
    _jspx_th_c_out_66.setPageContext(_jspx_page_context);
    _jspx_th_c_out_66.setParent((Tag) _jspx_th_table_cell_15);
    _jspx_th_c_out_66.setValue("${VALUE}");
    _jspx_th_c_out_66.doStartTag();
    if (_jspx_th_c_out_66.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_66.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_66);
      return true;
    }
    _jspx_th_c_out_66.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_66);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficIN in page scope.
   */
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_table_cell_16, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_6 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_6);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent((Tag) _jspx_th_table_cell_16);
    _jspx_th_c_set_6.setVar("trafficIN");
    _jspx_th_c_set_6.setValue("${VALUE}");
    _jspx_th_c_set_6.doStartTag();
    if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
      return true;
    }
    _jspx_th_c_set_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
    return false;
  }

  /**
   * Writes ${VALUE} in the otherwise branch of choose 6.
   */
  private boolean _jspx_meth_c_005fout_005f67(JspTag _jspx_th_c_otherwise_6, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_67 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_67);
    _jspx_th_c_out_67.setPageContext(_jspx_page_context);
    _jspx_th_c_out_67.setParent((Tag) _jspx_th_c_otherwise_6);
    _jspx_th_c_out_67.setValue("${VALUE}");
    _jspx_th_c_out_67.doStartTag();
    if (_jspx_th_c_out_67.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_67.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_67);
      return true;
    }
    _jspx_th_c_out_67.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_67);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficOUT in page scope.
   */
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_table_cell_17, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_7 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_7);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((Tag) _jspx_th_table_cell_17);
    _jspx_th_c_set_7.setVar("trafficOUT");
    _jspx_th_c_set_7.setValue("${VALUE}");
    _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
      return true;
    }
    _jspx_th_c_set_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
    return false;
  }

  /**
   * Writes ${VALUE} in the otherwise branch of choose 7.
   */
  private boolean _jspx_meth_c_005fout_005f68(JspTag _jspx_th_c_otherwise_7, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_68 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_68);
    _jspx_th_c_out_68.setPageContext(_jspx_page_context);
    _jspx_th_c_out_68.setParent((Tag) _jspx_th_c_otherwise_7);
    _jspx_th_c_out_68.setValue("${VALUE}");
    _jspx_th_c_out_68.doStartTag();
    if (_jspx_th_c_out_68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_68.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_68);
      return true;
    }
    _jspx_th_c_out_68.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_68);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficTotal again and replaces the value set earlier, so the test in when
   * 8 sees this value rather than the one from cell 13.
   */
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_table_cell_18, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    SetTag _jspx_th_c_set_8 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_8);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((Tag) _jspx_th_table_cell_18);
    _jspx_th_c_set_8.setVar("trafficTotal");
    _jspx_th_c_set_8.setValue("${VALUE}");
    _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
      return true;
    }
    _jspx_th_c_set_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
    return false;
  }

  /**
   * Same zero test as when 5, but it reads the trafficTotal set in cell 18. Moving that set after
   * this tag would make the test use the older total.
   */
  private boolean _jspx_meth_c_005fwhen_005f8(JspTag _jspx_th_c_choose_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    WhenTag _jspx_th_c_when_8 = new WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_8);
    _jspx_th_c_when_8.setPageContext(_jspx_page_context);
    _jspx_th_c_when_8.setParent((Tag) _jspx_th_c_choose_8);
    _jspx_th_c_when_8.setTest("${trafficTotal == '0'}");
    int _jspx_eval_c_when_8 = _jspx_th_c_when_8.doStartTag();
    if (_jspx_eval_c_when_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t0.0\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_when_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_8);
      return true;
    }
    _jspx_th_c_when_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_8);
    return false;
  }

  /**
   * Writes ${VALUE} in the otherwise branch of choose 8.
   */
  private boolean _jspx_meth_c_005fout_005f69(JspTag _jspx_th_c_otherwise_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_69 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_69);
    _jspx_th_c_out_69.setPageContext(_jspx_page_context);
    _jspx_th_c_out_69.setParent((Tag) _jspx_th_c_otherwise_8);
    _jspx_th_c_out_69.setValue("${VALUE}");
    _jspx_th_c_out_69.doStartTag();
    if (_jspx_th_c_out_69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_69.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_69);
      return true;
    }
    _jspx_th_c_out_69.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_69);
    return false;
  }

  /**
   * Writes an out tag into table cell 19, using the same lifecycle and SKIP_PAGE handling as the
   * others.
   */
  private boolean _jspx_meth_c_005fout_005f70(JspTag _jspx_th_table_cell_19, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_70 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_70);
    _jspx_th_c_out_70.setPageContext(_jspx_page_context);
    _jspx_th_c_out_70.setParent((Tag) _jspx_th_table_cell_19);
    _jspx_th_c_out_70.setValue("${VALUE}");
    _jspx_th_c_out_70.doStartTag();
    if (_jspx_th_c_out_70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_70.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_70);
      return true;
    }
    _jspx_th_c_out_70.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_70);
    return false;
  }

  /**
   * Writes ${VALUE} into cell 20. Returns true only when the handler's end step asks to skip the
   * rest of the page, and the caller must then stop rendering. False means carry on.
   */
  private boolean _jspx_meth_c_005fout_005f71(JspTag _jspx_th_table_005fcell_005f20, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f71 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    // Injection hooks run before the handler is wired to the page. Setters called after this step
    // are not overridden by it.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f71);
    _jspx_th_c_005fout_005f71.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag but is cast to the classic Tag. Passing a handler that only
    // implements SimpleTag would throw ClassCastException here.
    _jspx_th_c_005fout_005f71.setParent((Tag) _jspx_th_table_005fcell_005f20);
    // The expression is resolved at run time by searching the page, request, session and
    // application scopes in that order. c:out escapes XML characters by default, so markup held in
    // VALUE is shown as text.
    _jspx_th_c_005fout_005f71.setValue("${VALUE}");
    // These tags have no body, so the start result is not checked. The value is evaluated and
    // written within the start and end calls.
    _jspx_th_c_005fout_005f71.doStartTag();
    // Both exit paths call release and then preDestroy, in that order, so the handler is cleaned
    // up whether or not the page is cut short.
    if (_jspx_th_c_005fout_005f71.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f71.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f71);
      return true;
    }
    _jspx_th_c_005fout_005f71.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f71);
    return false;
  }

  /**
   * Same as the cell 20 writer above, but runs as the second output in that cell.
   */
  private boolean _jspx_meth_c_005fout_005f72(JspTag _jspx_th_table_005fcell_005f20, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f72 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f72);
    _jspx_th_c_005fout_005f72.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f72.setParent((Tag) _jspx_th_table_005fcell_005f20);
    _jspx_th_c_005fout_005f72.setValue("${VALUE}");
    _jspx_th_c_005fout_005f72.doStartTag();
    if (_jspx_th_c_005fout_005f72.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f72.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f72);
      return true;
    }
    _jspx_th_c_005fout_005f72.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f72);
    return false;
  }

  /**
   * Writes ${VALUE} into cell 21. Same skip-page contract as the other writers.
   */
  private boolean _jspx_meth_c_005fout_005f73(JspTag _jspx_th_table_005fcell_005f21, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f73 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f73);
    _jspx_th_c_005fout_005f73.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f73.setParent((Tag) _jspx_th_table_005fcell_005f21);
    _jspx_th_c_005fout_005f73.setValue("${VALUE}");
    _jspx_th_c_005fout_005f73.doStartTag();
    if (_jspx_th_c_005fout_005f73.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f73.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f73);
      return true;
    }
    _jspx_th_c_005fout_005f73.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f73);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficIN. No scope is given, so the JSTL default of page scope applies,
   * and later expressions on this page can read it.
   */
  private boolean _jspx_meth_c_005fset_005f9(JspTag _jspx_th_table_005fcell_005f22, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f9.setParent((Tag) _jspx_th_table_005fcell_005f22);
    // Other expressions look this variable up by name, so renaming it here breaks them.
    _jspx_th_c_005fset_005f9.setVar("trafficIN");
    _jspx_th_c_005fset_005f9.setValue("${VALUE}");
    _jspx_th_c_005fset_005f9.doStartTag();
    if (_jspx_th_c_005fset_005f9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
      return true;
    }
    _jspx_th_c_005fset_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    return false;
  }

  /**
   * Output for the otherwise branch of choose 9, used when none of its when tests matched.
   */
  private boolean _jspx_meth_c_005fout_005f74(JspTag _jspx_th_c_005fotherwise_005f9, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f74 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f74);
    _jspx_th_c_005fout_005f74.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f74.setParent((Tag) _jspx_th_c_005fotherwise_005f9);
    _jspx_th_c_005fout_005f74.setValue("${VALUE}");
    _jspx_th_c_005fout_005f74.doStartTag();
    if (_jspx_th_c_005fout_005f74.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f74.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f74);
      return true;
    }
    _jspx_th_c_005fout_005f74.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f74);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficOUT in page scope, as trafficIN does above.
   */
  private boolean _jspx_meth_c_005fset_005f10(JspTag _jspx_th_table_005fcell_005f23, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    _jspx_th_c_005fset_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f10.setParent((Tag) _jspx_th_table_005fcell_005f23);
    _jspx_th_c_005fset_005f10.setVar("trafficOUT");
    _jspx_th_c_005fset_005f10.setValue("${VALUE}");
    _jspx_th_c_005fset_005f10.doStartTag();
    if (_jspx_th_c_005fset_005f10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
      return true;
    }
    _jspx_th_c_005fset_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    return false;
  }

  /**
   * Output for the otherwise branch of choose 10.
   */
  private boolean _jspx_meth_c_005fout_005f75(JspTag _jspx_th_c_005fotherwise_005f10, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f75 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f75);
    _jspx_th_c_005fout_005f75.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f75.setParent((Tag) _jspx_th_c_005fotherwise_005f10);
    _jspx_th_c_005fout_005f75.setValue("${VALUE}");
    _jspx_th_c_005fout_005f75.doStartTag();
    if (_jspx_th_c_005fout_005f75.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f75.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f75);
      return true;
    }
    _jspx_th_c_005fout_005f75.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f75);
    return false;
  }

  /**
   * Stores ${VALUE} as trafficTotal in page scope. The test in the when 11 method reads this name.
   */
  private boolean _jspx_meth_c_005fset_005f11(JspTag _jspx_th_table_005fcell_005f24, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    _jspx_th_c_005fset_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f11.setParent((Tag) _jspx_th_table_005fcell_005f24);
    _jspx_th_c_005fset_005f11.setVar("trafficTotal");
    _jspx_th_c_005fset_005f11.setValue("${VALUE}");
    _jspx_th_c_005fset_005f11.doStartTag();
    if (_jspx_th_c_005fset_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
      return true;
    }
    _jspx_th_c_005fset_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    return false;
  }

  /**
   * Prints a literal 0.0 when trafficTotal equals '0'. Returns true only if the end step asks to
   * skip the rest of the page.
   */
  private boolean _jspx_meth_c_005fwhen_005f11(JspTag _jspx_th_c_005fchoose_005f11, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f11 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f11);
    _jspx_th_c_005fwhen_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f11.setParent((Tag) _jspx_th_c_005fchoose_005f11);
    // EL equality coerces by operand type. A String "0" matches, and a numeric 0 or 0.0 matches
    // after numeric coercion. A String "0.0" is compared as text and does not match, so that case
    // falls through to the otherwise branch.
    _jspx_th_c_005fwhen_005f11.setTest("${trafficTotal == '0'}");
    // The body runs only when the test passes. A SKIP_BODY result goes straight to the end step.
    int _jspx_eval_c_005fwhen_005f11 = _jspx_th_c_005fwhen_005f11.doStartTag();
    if (_jspx_eval_c_005fwhen_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body text is written directly to the page writer because no body buffer is pushed. It
      // repeats only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("\n\t\t\t\t\t0.0\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The end step runs whether or not the body was rendered, so release and preDestroy always
    // follow.
    if (_jspx_th_c_005fwhen_005f11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f11);
      return true;
    }
    _jspx_th_c_005fwhen_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f11);
    return false;
  }

  /**
   * Output for the otherwise branch of choose 11. It is reached when trafficTotal did not equal
   * '0', so the real total is shown instead of 0.0.
   */
  private boolean _jspx_meth_c_005fout_005f76(JspTag _jspx_th_c_005fotherwise_005f11, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f76 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f76);
    _jspx_th_c_005fout_005f76.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f76.setParent((Tag) _jspx_th_c_005fotherwise_005f11);
    _jspx_th_c_005fout_005f76.setValue("${VALUE}");
    _jspx_th_c_005fout_005f76.doStartTag();
    if (_jspx_th_c_005fout_005f76.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f76.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f76);
      return true;
    }
    _jspx_th_c_005fout_005f76.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f76);
    return false;
  }

  /**
   * Prints the localized text for Export.Others inside cache 0. A key missing from the bundle
   * renders as ???key??? rather than failing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f121(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f121 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f121);
    _jspx_th_fmt_005fmessage_005f121.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f121.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f121.setKey("Export.Others");
    _jspx_th_fmt_005fmessage_005f121.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f121.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f121.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f121);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f121.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f121);
    return false;
  }

  /**
   * Prints the localized text for Home.Dash.Traffic.Total inside cache 0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f122(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f122 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f122);
    _jspx_th_fmt_005fmessage_005f122.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f122.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f122.setKey("Home.Dash.Traffic.Total");
    _jspx_th_fmt_005fmessage_005f122.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f122.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f122.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f122);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f122.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f122);
    return false;
  }

  /**
   * Prints the text for AddReport.Filter.EditLink. The same key is also printed by the message 125
   * method. Each call builds its own handler, so the two outputs do not share state.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f123(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f123 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f123);
    _jspx_th_fmt_005fmessage_005f123.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f123.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f123.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f123.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f123.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f123.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f123);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f123.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f123);
    return false;
  }

  /**
   * Prints the localized text for EditFirewall.Property inside cache 0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f124(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f124 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f124);
    _jspx_th_fmt_005fmessage_005f124.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f124.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f124.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f124.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f124.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f124.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f124);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f124.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f124);
    return false;
  }

  /**
   * Prints AddReport.Filter.EditLink again at a second spot in the page. The bundle lookup repeats
   * per call.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f125(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f125 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f125);
    _jspx_th_fmt_005fmessage_005f125.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f125.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f125.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f125.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f125.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f125.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f125);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f125.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f125);
    return false;
  }

  /**
   * Writes the text for EditFirewall.Property. Returns true only when doEndTag asks for SKIP_PAGE,
   * which tells the caller to stop rendering the rest of the page. A false return means rendering
   * goes on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f126(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    // Each call builds a new tag and drops it at the end. No state carries over between calls or
    // between helpers, even when two helpers share a key.
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Runs before any setter, so injected resources are in place before the tag is bound to the
    // page.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    // Must come before doStartTag, because the tag takes its locale and its output writer from
    // this context.
    _jspx_th_fmt_005fmessage_005f0.setPageContext(jspContext);
    // The parent chain lets the message tag use the bundle of an enclosing fmt:bundle tag. With no
    // such ancestor, the default localization context applies. The cast throws ClassCastException
    // if cacheTag is not a classic Tag.
    _jspx_th_fmt_005fmessage_005f0.setParent((Tag) cacheTag);
    // If the bundle lacks this key, JSTL writes the key wrapped as ???key??? instead of throwing.
    _jspx_th_fmt_005fmessage_005f0.setKey("EditFirewall.Property");
    // The tag has no body, so the doStartTag result is not used. All of its output happens in
    // doEndTag.
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    // Both exits run release and then preDestroy, in that order, so the tag is cleaned up whether
    // or not the page is cut short.
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    // Normal exit: the same cleanup, then rendering continues.
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Writes Home.Dash.Traffic.DeleteTitle. Same contract as the EditFirewall.Property helper: true
   * means SKIP_PAGE was requested.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f127(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f1.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f1.setKey("Home.Dash.Traffic.DeleteTitle");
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

  /**
   * Writes WebPage.Demo.DeleteResourceMess. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f128(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f2.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f2.setKey("WebPage.Demo.DeleteResourceMess");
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

  /**
   * Uses the same key as _jspx_meth_fmt_005fmessage_005f127 but builds its own tag. Either one can
   * be changed without touching the other.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f129(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f3.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f3.setKey("Home.Dash.Traffic.DeleteTitle");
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

  /**
   * Writes AddReport.Filter.EditLink. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f130(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f4.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f4.setKey("AddReport.Filter.EditLink");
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

  /**
   * Uses the same key as _jspx_meth_fmt_005fmessage_005f126, with its own tag instance. A change
   * to one does not reach the other.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f131(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f5.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f5.setKey("EditFirewall.Property");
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
   * Writes Home.Dash.Traffic.NoData. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f132(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f6.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f6.setKey("Home.Dash.Traffic.NoData");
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

  /**
   * Writes TrafficTable.eeUnlicensed. This key is distinct from TrafficTable.Unlicensed in the
   * next helper, so the two messages cannot be swapped by sharing one method.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f133(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f7.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f7.setKey("TrafficTable.eeUnlicensed");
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

  /**
   * Writes TrafficTable.Unlicensed. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f134(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f8.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f8.setKey("TrafficTable.Unlicensed");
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

  /**
   * Writes AddAlert.Click. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f135(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f9.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f9.setKey("AddAlert.Click");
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

  /**
   * Writes TrafficTable.UpgradeLink. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f136(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f10.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f10.setKey("TrafficTable.UpgradeLink");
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

  /**
   * Writes TrafficTable.OR. Any spacing around the word must come from the bundle text or the
   * caller, because this tag adds none.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f137(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f11.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f11.setKey("TrafficTable.OR");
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

  /**
   * Writes TrafficTable.DeleteDevice. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f138(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f12.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f12.setKey("TrafficTable.DeleteDevice");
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

  /**
   * Writes Application.ColHeader1. It returns true only on SKIP_PAGE, and cleans up the tag on
   * both exits like the others.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f139(
      JspTag cacheTag,
      PageContext jspContext,
      int[] _jspx_push_body_count)
    throws Throwable {
    PageContext pageContext = jspContext;
    jspContext.getOut();

    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(jspContext);
    _jspx_th_fmt_005fmessage_005f13.setParent((Tag) cacheTag);
    _jspx_th_fmt_005fmessage_005f13.setKey("Application.ColHeader1");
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

    /**
     * Writes the localized text for one message key inside the cache tag. If the key is missing
     * from the bundle, JSTL prints it as ???key??? and does not throw.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f140(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_140 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // The lifecycle callback runs before any setter, so injected state is in place before the
        // handler receives the page context or its attributes.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_140);
        // The tag contract needs this order: page context first, then parent, then attributes. The
        // parent link lets the handler find the tags that enclose it.
        _jspx_th_fmt_message_140.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_140.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_140.setKey("Application.ColHeader2");
        // The return value is ignored because this tag has no body here. Nothing runs between
        // start and end, whether the handler asks for its body or not.
        _jspx_th_fmt_message_140.doStartTag();
        // Both exits release the handler and then call preDestroy, in that order. A fresh handler
        // is built on every call, so attribute values never carry over to a later use.
        if (_jspx_th_fmt_message_140.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_140.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_140);
            return true;
        }
        _jspx_th_fmt_message_140.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_140);
        return false;
    }

    /**
     * This method and the next four follow the same steps as the one above. Only the message key
     * differs, one per traffic column heading.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f141(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_141 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_141);
        _jspx_th_fmt_message_141.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_141.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_141.setKey("Home.Dash.TrafficCol1");
        _jspx_th_fmt_message_141.doStartTag();
        if (_jspx_th_fmt_message_141.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_141.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_141);
            return true;
        }
        _jspx_th_fmt_message_141.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_141);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f142(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_142 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_142);
        _jspx_th_fmt_message_142.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_142.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_142.setKey("Home.Dash.TrafficCol2");
        _jspx_th_fmt_message_142.doStartTag();
        if (_jspx_th_fmt_message_142.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_142.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_142);
            return true;
        }
        _jspx_th_fmt_message_142.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_142);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f143(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_143 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_143);
        _jspx_th_fmt_message_143.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_143.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_143.setKey("Home.Dash.TrafficCol3");
        _jspx_th_fmt_message_143.doStartTag();
        if (_jspx_th_fmt_message_143.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_143.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_143);
            return true;
        }
        _jspx_th_fmt_message_143.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_143);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f144(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_144 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_144);
        _jspx_th_fmt_message_144.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_144.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_144.setKey("Home.Dash.TrafficCol4");
        _jspx_th_fmt_message_144.doStartTag();
        if (_jspx_th_fmt_message_144.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_144.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_144);
            return true;
        }
        _jspx_th_fmt_message_144.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_144);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f145(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_145 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_145);
        _jspx_th_fmt_message_145.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_145.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_fmt_message_145.setKey("Home.Dash.TrafficCol5");
        _jspx_th_fmt_message_145.doStartTag();
        if (_jspx_th_fmt_message_145.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_145.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_145);
            return true;
        }
        _jspx_th_fmt_message_145.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_145);
        return false;
    }

    /**
     * Renders a TableTag inside the cache tag. Its two settings are literal strings, and it uses
     * the same create, configure, start, end, release, preDestroy order as the message methods.
     */
    private boolean _jspx_meth_g_005fdata_005f1(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  g:data
        TableTag _jspx_th_g_data_1 = new TableTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_data_1);
        _jspx_th_g_data_1.setPageContext(_jspx_page_context);
        _jspx_th_g_data_1.setParent((Tag) _jspx_th_cache_005fcache_005f0);
        _jspx_th_g_data_1.setRbbname("Display_Name");
        _jspx_th_g_data_1.setAttribute("noDataDevices");
        _jspx_th_g_data_1.doStartTag();
        if (_jspx_th_g_data_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_g_data_1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_1);
            return true;
        }
        _jspx_th_g_data_1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_data_1);
        return false;
    }

    /**
     * Copies the current value of VALUE into the page variable resourceid. The parent here is the
     * enclosing table cell handler, not the cache tag.
     */
    private boolean _jspx_meth_c_005fset_005f12(JspTag _jspx_th_table_005fcell_005f25, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_12 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_12);
        _jspx_th_c_set_12.setPageContext(_jspx_page_context);
        _jspx_th_c_set_12.setParent((Tag) _jspx_th_table_005fcell_005f25);
        _jspx_th_c_set_12.setVar("resourceid");
        // This EL form of c:set receives the expression as a literal string and evaluates it
        // itself when the tag ends, so VALUE is read at that moment. No scope is set, so the
        // variable goes to page scope. If VALUE resolves to null, the variable is removed instead
        // of being set.
        _jspx_th_c_set_12.setValue("${VALUE}");
        _jspx_th_c_set_12.doStartTag();
        if (_jspx_th_c_set_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_12.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
            return true;
        }
        _jspx_th_c_set_12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
        return false;
    }

    /**
     * The next six methods repeat this step for other variable names, each under its own table
     * cell parent. Each copies VALUE as it stands when that cell's c:set ends, so the variables
     * hold different values only if VALUE changes between cells.
     */
    private boolean _jspx_meth_c_005fset_005f13(JspTag _jspx_th_table_005fcell_005f26, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_13 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_13);
        _jspx_th_c_set_13.setPageContext(_jspx_page_context);
        _jspx_th_c_set_13.setParent((Tag) _jspx_th_table_005fcell_005f26);
        _jspx_th_c_set_13.setVar("resourcename");
        _jspx_th_c_set_13.setValue("${VALUE}");
        _jspx_th_c_set_13.doStartTag();
        if (_jspx_th_c_set_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_13.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
            return true;
        }
        _jspx_th_c_set_13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_13);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f14(JspTag _jspx_th_table_005fcell_005f27, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_14 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_14);
        _jspx_th_c_set_14.setPageContext(_jspx_page_context);
        _jspx_th_c_set_14.setParent((Tag) _jspx_th_table_005fcell_005f27);
        _jspx_th_c_set_14.setVar("resourceIP");
        _jspx_th_c_set_14.setValue("${VALUE}");
        _jspx_th_c_set_14.doStartTag();
        if (_jspx_th_c_set_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
            return true;
        }
        _jspx_th_c_set_14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_14);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f15(JspTag _jspx_th_table_005fcell_005f28, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_15 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_15);
        _jspx_th_c_set_15.setPageContext(_jspx_page_context);
        _jspx_th_c_set_15.setParent((Tag) _jspx_th_table_005fcell_005f28);
        _jspx_th_c_set_15.setVar("displayname");
        _jspx_th_c_set_15.setValue("${VALUE}");
        _jspx_th_c_set_15.doStartTag();
        if (_jspx_th_c_set_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_15.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
            return true;
        }
        _jspx_th_c_set_15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f16(JspTag _jspx_th_table_005fcell_005f29, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_16 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_16);
        _jspx_th_c_set_16.setPageContext(_jspx_page_context);
        _jspx_th_c_set_16.setParent((Tag) _jspx_th_table_005fcell_005f29);
        _jspx_th_c_set_16.setVar("resourcetype");
        _jspx_th_c_set_16.setValue("${VALUE}");
        _jspx_th_c_set_16.doStartTag();
        if (_jspx_th_c_set_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_16.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
            return true;
        }
        _jspx_th_c_set_16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f17(JspTag _jspx_th_table_005fcell_005f30, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_17 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_17);
        _jspx_th_c_set_17.setPageContext(_jspx_page_context);
        _jspx_th_c_set_17.setParent((Tag) _jspx_th_table_005fcell_005f30);
        _jspx_th_c_set_17.setVar("ventortype");
        _jspx_th_c_set_17.setValue("${VALUE}");
        _jspx_th_c_set_17.doStartTag();
        if (_jspx_th_c_set_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_17.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
            return true;
        }
        _jspx_th_c_set_17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f18(JspTag _jspx_th_table_005fcell_005f31, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_18 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_18);
        _jspx_th_c_set_18.setPageContext(_jspx_page_context);
        _jspx_th_c_set_18.setParent((Tag) _jspx_th_table_005fcell_005f31);
        _jspx_th_c_set_18.setVar("logformat");
        _jspx_th_c_set_18.setValue("${VALUE}");
        _jspx_th_c_set_18.doStartTag();
        if (_jspx_th_c_set_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_18.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
            return true;
        }
        _jspx_th_c_set_18.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
        return false;
    }

    private boolean _jspx_meth_c_005fset_005f19(JspTag _jspx_th_table_005fcell_005f32, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_set_19 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_19);
        _jspx_th_c_set_19.setPageContext(_jspx_page_context);
        _jspx_th_c_set_19.setParent((Tag) _jspx_th_table_005fcell_005f32);
        _jspx_th_c_set_19.setVar("downLinkSpeed12");
        _jspx_th_c_set_19.setValue("${VALUE}");
        _jspx_th_c_set_19.doStartTag();
        if (_jspx_th_c_set_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_set_19.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
            return true;
        }
        _jspx_th_c_set_19.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
        return false;
    }

  /**
   * Stores the EL value of VALUE under upLinkSpeed12. It must run before the c:out that reads
   * upLinkSpeed12 in the same request, or that column renders empty.
   */
  private boolean _jspx_meth_c_005fset_005f20(JspTag _jspx_th_table_005fcell_005f33, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The result is not kept. Each tag takes its writer from the page context passed in.
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f20 = new SetTag();
    // A fresh tag instance per call, with no pooling, so no attribute state carries over from an
    // earlier row or request.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f20);
    // The JSP tag protocol requires setPageContext, then setParent, then the attributes, all
    // before doStartTag. The tag reads the page context when it evaluates its attributes.
    _jspx_th_c_005fset_005f20.setPageContext(_jspx_page_context);
    // The caller must pass a classic Tag here. Any other JspTag fails this cast with
    // ClassCastException before the tag runs.
    _jspx_th_c_005fset_005f20.setParent((Tag) _jspx_th_table_005fcell_005f33);
    // No scope is set, so JSTL stores the variable in page scope. It is visible only to later tags
    // in this same page invocation.
    _jspx_th_c_005fset_005f20.setVar("upLinkSpeed12");
    // The EL string is evaluated by the tag, not here. Under JSTL rules a null result removes
    // upLinkSpeed12 from scope instead of storing null.
    _jspx_th_c_005fset_005f20.setValue("${VALUE}");
    // The doStartTag result is ignored, so no tag body is ever processed. The value comes only
    // from the attribute.
    _jspx_th_c_005fset_005f20.doStartTag();
    // There is no finally block. If doStartTag or doEndTag throws, release and preDestroy are not
    // reached and the Throwable goes to the caller.
    if (_jspx_th_c_005fset_005f20.doEndTag() == Tag.SKIP_PAGE) {
      // release runs before preDestroy on both exits, and the instance is then dropped. Any new
      // exit path must keep both calls.
      _jspx_th_c_005fset_005f20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f20);
      return true;
    }
    // Normal path: the same cleanup as the SKIP_PAGE branch, but returns false so the caller keeps
    // rendering.
    _jspx_th_c_005fset_005f20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f20);
    return false;
  }

  /**
   * Writes resourcename. The methods from here to the end share this shape and differ only in the
   * value or message key.
   */
  private boolean _jspx_meth_c_005fout_005f77(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f77 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f77);
    _jspx_th_c_005fout_005f77.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f77.setParent((Tag) _jspx_th_table_005frows_005f1);
    // c:out escapes XML characters by default, so markup in resourcename is shown as text. A null
    // value with no default writes an empty string.
    _jspx_th_c_005fout_005f77.setValue("${resourcename}");
    _jspx_th_c_005fout_005f77.doStartTag();
    if (_jspx_th_c_005fout_005f77.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f77.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f77);
      return true;
    }
    _jspx_th_c_005fout_005f77.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f77);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f78(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f78 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f78);
    _jspx_th_c_005fout_005f78.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f78.setParent((Tag) _jspx_th_table_005frows_005f1);
    // displayname is also written by the c:out methods ending 84, 85 and 86. All four show the
    // same value unless something between them changes it.
    _jspx_th_c_005fout_005f78.setValue("${displayname}");
    _jspx_th_c_005fout_005f78.doStartTag();
    if (_jspx_th_c_005fout_005f78.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f78.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f78);
      return true;
    }
    _jspx_th_c_005fout_005f78.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f78);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f79(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f79 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f79);
    _jspx_th_c_005fout_005f79.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f79.setParent((Tag) _jspx_th_table_005frows_005f1);
    // resourceIP is printed exactly as it sits in scope. No formatting is applied here.
    _jspx_th_c_005fout_005f79.setValue("${resourceIP}");
    _jspx_th_c_005fout_005f79.doStartTag();
    if (_jspx_th_c_005fout_005f79.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f79.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f79);
      return true;
    }
    _jspx_th_c_005fout_005f79.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f79);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f80(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f80 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f80);
    _jspx_th_c_005fout_005f80.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f80.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f80.setValue("${resourcetype}");
    _jspx_th_c_005fout_005f80.doStartTag();
    if (_jspx_th_c_005fout_005f80.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f80.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f80);
      return true;
    }
    _jspx_th_c_005fout_005f80.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f80);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f81(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f81 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f81);
    _jspx_th_c_005fout_005f81.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f81.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The variable name ventortype must match the scoped attribute exactly. EL treats an unmatched
    // name as null, which prints empty rather than failing.
    _jspx_th_c_005fout_005f81.setValue("${ventortype}");
    _jspx_th_c_005fout_005f81.doStartTag();
    if (_jspx_th_c_005fout_005f81.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f81.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f81);
      return true;
    }
    _jspx_th_c_005fout_005f81.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f81);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f82(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f82 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f82);
    _jspx_th_c_005fout_005f82.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f82.setParent((Tag) _jspx_th_table_005frows_005f1);
    // Reads the variable set by the c:set method ending f20. Moving this output ahead of that tag,
    // or into a different page, leaves it empty.
    _jspx_th_c_005fout_005f82.setValue("${upLinkSpeed12}");
    _jspx_th_c_005fout_005f82.doStartTag();
    if (_jspx_th_c_005fout_005f82.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f82.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f82);
      return true;
    }
    _jspx_th_c_005fout_005f82.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f82);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f83(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f83 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f83);
    _jspx_th_c_005fout_005f83.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f83.setParent((Tag) _jspx_th_table_005frows_005f1);
    // Nothing in this class sets downLinkSpeed12. Whatever holds it in scope at render time is
    // printed, and an empty string is printed if nothing does.
    _jspx_th_c_005fout_005f83.setValue("${downLinkSpeed12}");
    _jspx_th_c_005fout_005f83.doStartTag();
    if (_jspx_th_c_005fout_005f83.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f83.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f83);
      return true;
    }
    _jspx_th_c_005fout_005f83.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f83);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f84(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f84 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f84);
    _jspx_th_c_005fout_005f84.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f84.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f84.setValue("${displayname}");
    _jspx_th_c_005fout_005f84.doStartTag();
    if (_jspx_th_c_005fout_005f84.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f84.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f84);
      return true;
    }
    _jspx_th_c_005fout_005f84.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f84);
    return false;
  }

  /**
   * Looks up the key in the current localization context's resource bundle. A key missing from the
   * bundle renders as ???key??? instead of throwing.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f146(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f146 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f146);
    _jspx_th_fmt_005fmessage_005f146.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f146.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The method ending 148 uses the same key. Changing this text in the bundle changes both
    // links.
    _jspx_th_fmt_005fmessage_005f146.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f146.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f146.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f146.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f146);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f146.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f146);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f85(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f85 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f85);
    _jspx_th_c_005fout_005f85.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f85.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f85.setValue("${displayname}");
    _jspx_th_c_005fout_005f85.doStartTag();
    if (_jspx_th_c_005fout_005f85.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f85.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f85);
      return true;
    }
    _jspx_th_c_005fout_005f85.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f85);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f147(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f147 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f147);
    _jspx_th_fmt_005fmessage_005f147.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f147.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The method ending 149 uses the same key. Changing this text in the bundle changes both
    // labels.
    _jspx_th_fmt_005fmessage_005f147.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f147.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f147.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f147.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f147);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f147.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f147);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f148(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f148 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f148);
    _jspx_th_fmt_005fmessage_005f148.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f148.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f148.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f148.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f148.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f148.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f148);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f148.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f148);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f86(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f86 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f86);
    _jspx_th_c_005fout_005f86.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f86.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f86.setValue("${displayname}");
    _jspx_th_c_005fout_005f86.doStartTag();
    if (_jspx_th_c_005fout_005f86.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f86.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f86);
      return true;
    }
    _jspx_th_c_005fout_005f86.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f86);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f149(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f149 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f149);
    _jspx_th_fmt_005fmessage_005f149.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f149.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f149.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f149.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f149.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f149.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f149);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f149.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f149);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f150(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f150 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f150);
    _jspx_th_fmt_005fmessage_005f150.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f150.setParent((Tag) _jspx_th_table_005frows_005f1);
    // This is the only use of this key in these methods. Renaming it means updating the bundle in
    // every locale, or the ???key??? form appears.
    _jspx_th_fmt_005fmessage_005f150.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f150.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f150.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f150.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f150);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f150.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f150);
    return false;
  }

  /**
   * Writes the escaped value of displayname inside the rows tag. Returns true only when the tag's
   * end asks to skip the rest of the page, and the caller must then stop rendering. False lets it
   * carry on with the next piece of the row.
   */
  private boolean _jspx_meth_c_005fout_005f87(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f87 = new OutTag();
    // This runs before setPageContext, so the lifecycle callback sees the instance in its newly
    // built state. A new handler is built on every call, so nothing carries over between rows.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f87);
    _jspx_th_c_005fout_005f87.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag but must be a classic Tag. Any other kind fails here with a
    // ClassCastException before anything is written.
    _jspx_th_c_005fout_005f87.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The expression is evaluated against the page scopes when the tag runs, not when it is set.
    // JSTL c:out escapes XML characters by default, and a null or missing displayname writes an
    // empty string.
    _jspx_th_c_005fout_005f87.setValue("${displayname}");
    // The handler has no body, so the start result is not consulted. Only doEndTag decides whether
    // the page goes on.
    _jspx_th_c_005fout_005f87.doStartTag();
    // On SKIP_PAGE the handler is still released and destroyed before returning, so both exits
    // leave it in the same state. A Throwable from doStartTag or doEndTag leaves this method at
    // once, with neither release nor preDestroy called.
    if (_jspx_th_c_005fout_005f87.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f87.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f87);
      return true;
    }
    // On both paths release comes before preDestroy. The handler's state is reset first, then the
    // processor's destroy callback runs on the reset instance.
    _jspx_th_c_005fout_005f87.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f87);
    return false;
  }

  /**
   * Writes the localized text for a fixed key, looked up in the bundle of the page's localization
   * context. The contract matches the c:out helpers: true means stop the page, false means go on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f151(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f151 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f151);
    _jspx_th_fmt_005fmessage_005f151.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f151.setParent((Tag) _jspx_th_table_005frows_005f1);
    // The key is a literal, not an expression. If the bundle lacks it, JSTL writes the key wrapped
    // in ??? marks instead of failing, so a wrong key shows up on the page rather than as an
    // exception.
    _jspx_th_fmt_005fmessage_005f151.setKey("WebPage.Demo.DeleteResourceMess");
    _jspx_th_fmt_005fmessage_005f151.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f151.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f151.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f151);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f151.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f151);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f152(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f152 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f152);
    _jspx_th_fmt_005fmessage_005f152.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f152.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f152.setKey("Home.Dash.Traffic.DeleteTitle");
    _jspx_th_fmt_005fmessage_005f152.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f152.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f152.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f152);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f152.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f152);
    return false;
  }

  /**
   * This uses the same expression as the earlier displayname helper. Each call still builds and
   * tears down its own handler, so the two can run at different points of a row without sharing
   * state.
   */
  private boolean _jspx_meth_c_005fout_005f88(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f88 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f88);
    _jspx_th_c_005fout_005f88.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f88.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f88.setValue("${displayname}");
    _jspx_th_c_005fout_005f88.doStartTag();
    if (_jspx_th_c_005fout_005f88.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f88.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f88);
      return true;
    }
    _jspx_th_c_005fout_005f88.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f88);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f153(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f153 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f153);
    _jspx_th_fmt_005fmessage_005f153.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f153.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f153.setKey("AddReport.Filter.EditLink");
    _jspx_th_fmt_005fmessage_005f153.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f153.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f153.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f153);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f153.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f153);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f89(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f89 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f89);
    _jspx_th_c_005fout_005f89.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f89.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f89.setValue("${displayname}");
    _jspx_th_c_005fout_005f89.doStartTag();
    if (_jspx_th_c_005fout_005f89.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f89.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f89);
      return true;
    }
    _jspx_th_c_005fout_005f89.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f89);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f154(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f154 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f154);
    _jspx_th_fmt_005fmessage_005f154.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f154.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f154.setKey("EditFirewall.Property");
    _jspx_th_fmt_005fmessage_005f154.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f154.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f154.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f154);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f154.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f154);
    return false;
  }

  private boolean _jspx_meth_c_005fout_005f90(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f90 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f90);
    _jspx_th_c_005fout_005f90.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f90.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_c_005fout_005f90.setValue("${displayname}");
    _jspx_th_c_005fout_005f90.doStartTag();
    if (_jspx_th_c_005fout_005f90.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f90.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f90);
      return true;
    }
    _jspx_th_c_005fout_005f90.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f90);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f155(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f155 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f155);
    _jspx_th_fmt_005fmessage_005f155.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f155.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f155.setKey("TrafficTable.eeUnlicensed");
    _jspx_th_fmt_005fmessage_005f155.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f155.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f155.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f155);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f155.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f155);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f156(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f156 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f156);
    _jspx_th_fmt_005fmessage_005f156.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f156.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f156.setKey("TrafficTable.Unlicensed");
    _jspx_th_fmt_005fmessage_005f156.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f156.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f156.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f156);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f156.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f156);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f157(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f157 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f157);
    _jspx_th_fmt_005fmessage_005f157.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f157.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f157.setKey("AddAlert.Click");
    _jspx_th_fmt_005fmessage_005f157.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f157.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f157.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f157);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f157.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f157);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f158(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f158 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f158);
    _jspx_th_fmt_005fmessage_005f158.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f158.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f158.setKey("TrafficTable.UpgradeLink");
    _jspx_th_fmt_005fmessage_005f158.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f158.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f158.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f158);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f158.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f158);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f159(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f159 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f159);
    _jspx_th_fmt_005fmessage_005f159.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f159.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f159.setKey("TrafficTable.OR");
    _jspx_th_fmt_005fmessage_005f159.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f159.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f159.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f159);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f159.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f159);
    return false;
  }

  private boolean _jspx_meth_fmt_005fmessage_005f160(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f160 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f160);
    _jspx_th_fmt_005fmessage_005f160.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f160.setParent((Tag) _jspx_th_table_005frows_005f1);
    _jspx_th_fmt_005fmessage_005f160.setKey("TrafficTable.DeleteDevice");
    _jspx_th_fmt_005fmessage_005f160.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f160.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f160.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f160);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f160.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f160);
    return false;
  }

  /**
   * Unlike the helpers above, the parent here is the cache tag itself rather than the rows tag.
   * The message therefore sits directly in the cache section, outside any row. The int array is
   * the cache tag's own body count, the same one the row helpers receive.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f161(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f161 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f161);
    _jspx_th_fmt_005fmessage_005f161.setPageContext(_jspx_page_context);
    // The cache tag must be a classic Tag for this cast to succeed, just as the rows tag must be
    // for the row helpers.
    _jspx_th_fmt_005fmessage_005f161.setParent((Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f161.setKey("Application.NoDataMsg");
    _jspx_th_fmt_005fmessage_005f161.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f161.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f161.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f161);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f161.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f161);
    return false;
  }
}

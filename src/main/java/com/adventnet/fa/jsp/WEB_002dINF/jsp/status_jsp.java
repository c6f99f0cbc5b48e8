/*
 * Renders one HTML status page with up to three data tables, plus the form and scripts that let a
 * row's delete link post back to the server. _jspService writes the markup in document order. For
 * each table, a g:data helper is given an attribute name that the following table-model tag then
 * reads as its data source, and nested row, column and cell tags walk that data. Cell bodies copy
 * column values into page attributes with c:set, and later scriptlet code, escapeHtml, escapeJs
 * and c:out helpers read those attributes, so within a row the copying pass must finish before the
 * writing pass starts. Each private helper builds, runs and releases one tag and returns true when
 * the page must stop, and every caller then returns at once; session attributes, user roles and
 * the isDemo system property decide which rows, links and sections appear.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import javax.servlet.jsp.tagext.JspTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

public final class status_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * One factory for every instance of this page. It hands out the page context at the start of
	 * each request, takes it back in the finally block, and gives _jspInit access to the
	 * application's JSP context so the expression factory can be fetched.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Returned as-is by getDependants. Nothing in this class assigns it, so it holds null for the
	 * life of the class.
	 */
	private static List _jspx_dependants;

	/**
	 * Filled once in _jspInit from the JSP application context of this servlet context. It is set
	 * before any request runs, so nothing in _jspService has to check it for null at first use.
	 */
	private ExpressionFactory _el_expressionfactory;
	/**
	 * Looked up in _jspInit under the AnnotationProcessor class name. Every tag handler built in
	 * this class is handed to AnnotationHelper.postConstruct right after construction and to
	 * preDestroy right after release. _jspInit must therefore run before the first tag is created,
	 * or a null field would be passed along.
	 */
	private AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Reports the page's dependency list to the container through JspSourceDependent. It returns
	 * the static field directly, so callers see null here.
	 */
	public Object getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Runs once before the first request through HttpJspBase's init, so both fields are set when
	 * _jspService builds its first tag handler. If the servlet context has no attribute under the
	 * AnnotationProcessor class name, the processor field stays null and is passed on as null to
	 * every AnnotationHelper call.
	 */
	public void _jspInit() {
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
	}

	/**
	 * Has nothing to free. Each tag handler is released and passed to preDestroy within the
	 * request that created it, on both the normal path and the SKIP_PAGE path, so no handler
	 * outlives its request.
	 */
	public void _jspDestroy() {
	}

	/**
	 * Writes the whole page for one request in a fixed order: head and scripts, device table,
	 * license alert, unparsed-resource table, the schedule table for Administrator users, then
	 * hidden form fields. Whenever a tag's doEndTag or a helper signals SKIP_PAGE, the method
	 * returns at once and leaves the rest unwritten. Any other Throwable goes to the catch block,
	 * and the finally block releases the page context on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		// Keeps the outermost writer for the whole request. While a buffered tag body is open, out
		// points at a pushed BodyContent, and the catch block needs this original writer to clear
		// the real response buffer.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Must come before getPageContext. The writer obtained from the page context takes its
			// encoding from the response at that moment, so setting the charset afterwards would
			// not make the page UTF-8.
			response.setContentType("text/html; charset=UTF-8");
			// Arguments: this servlet, the request and response, no error-page URL, a session
			// required, an 8192-byte output buffer, and autoflush on. Because a session is
			// required, pageContext.getSession returns a session (creating one if needed) and the
			// session reads below do not see null.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			// From here on, out is the buffered page writer. The tag code below may replace it
			// temporarily with pushed body buffers, but every push is matched by a popBody that
			// restores the enclosing writer.
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n");
			// Sets MessageResources as the default bundle for every later fmt:message, including
			// the page title written next. It has to run first, or the message tags that follow
			// would resolve their keys without this bundle. A true result means the page was told
			// to stop, so nothing more is written.
			if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context)) {
				return;
			}
			out.write("\n\n\n\n\n\n\n\n\n\n");

			String resName = null;

			out.write("\n\n<html>\n<head>\n<title>");
			// Writes the bundle text for Product.Title inside the title element. fmt:message
			// output is not escaped, so the bundle value appears in the markup exactly as stored.
			if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context)) {
				return;
			}
			out.write("</title>\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\">\nfunction closeHelp(rid)\n{\n       //alert(rid);\t\n\t   var ridObj=MM_findObj(rid);\n\t\tif (ridObj.className=='hide')\n\t\t\t{\n\t\t\t\tridObj.className=''\t\t\n\t\t\t}\n           else\n\t\t   {\n\t\t   ridObj.className='hide'\n\t\t   }\n}\n\nfunction handleDeleteResource(resId,resName)\n{\n  \tif(confirm(\"");
			// The bundle text is written raw between the double quotes of the JavaScript
			// confirm(...) call. The value stored for this key must therefore contain no double
			// quote or line break, or the script string would end early.
			if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context)) {
				return;
			}
			out.write("\"))\n   \t{\n\t\tdocument.systemStatus.resourceId.value=resId;\n\t\tdocument.systemStatus.resourceName.value=resName;\n        document.systemStatus.submit();\n    }\n}\n\nfunction deleteUnParsedResource(unParse)\n{\n\tif(confirm(\"");
			// The prompt for deleting an unparsed resource uses the same key,
			// DeviceDetails.Alert1, as the device prompt (see its helper), so both confirmations
			// show the same text. On confirm, the script puts the name into resourceName, sets
			// unParsedResource to deleteUPRes and submits systemStatus.
			if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context)) {
				return;
			}
			out.write("\"))\n    {\n\t\tdocument.systemStatus.resourceName.value=unParse;\n\t\tdocument.systemStatus.unParsedResource.value=\"deleteUPRes\";\n        document.systemStatus.submit();\n\t}\n}\n</script></head>\n");
			// USER_ID and USER_TYPE are read straight from the session and cast. If either
			// attribute is missing, the value is null. A null USER_TYPE later fails the
			// Administrator test, so the schedule section is skipped.
			Long userId = (Long) session.getAttribute("USER_ID");
			String userType = (String) session
			.getAttribute("USER_TYPE");
			// The list of device ids belonging to this user. Each device row's resourceId is
			// checked against it with contains, which compares by equals, so a Long 12 from the
			// table matches a Long 12 in the list even if they are different objects.
			List userDevices = FwUtil.getUserDeviceIdList(userId);
			// Used twice per request: getLicenseStatus picks each row's license icon, and
			// showUnLicensedMessage decides whether the alert box under the device table is shown.
			FirewallLicenseManager fwaLic = FirewallLicenseManager
			.getInstance();
			// Looked up once per request. Each visible device row then reads it by resource name,
			// and the value is cast to Long and treated as epoch milliseconds when the last-update
			// cell is formatted.
			Map timeMap = PacketUtil.getLastUpdateMap();

			// Starts the body and the page header. The header text comes from the
			// DeviceDetails.PageHead bundle key and is written unescaped.
			out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table class=\"fwaPageTitle\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \n              <td nowrap class=\"pageHdr\">");
			if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context)) {
				return;
			}
			// Opens the systemStatus form, which posts to handleRequest.do. Both delete scripts
			// fill its hidden fields, written near the end of the page, and then call submit, so
			// every device and unparsed row on the page shares this one form.
			out.write("</td>\n            </tr>\n            </table>\n  <table width=\"100%\" class=\"clearBoth tblHdrMinSettings\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<form name=\"systemStatus\" action=\"./handleRequest.do\" method=\"post\">\n\t<tr> \n        <td valign=\"top\"> \n          <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t<tr>\n    <th class=\"headerTexture1\">\t\n    \n</th>\n</tr>\n</table>\n\t\t<div class=\"padding10\">\n\t    \t\t");

			// demo installations show a notice at the top of the page
			if (System.getProperty("isDemo") != null) {
				// Only the presence of the isDemo system property matters, so even an empty value
				// shows the notice. The same presence test comes back at each delete link, where a
				// demo install gets a demoRestrict() link instead of the real delete call.
				out.write("\n\t\t\t\t\t\t<div class=\"redMessage\">");
				if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context)) {
					return;
				}
				out.write("</div>\n\t\t\t\t");
			}

			out.write("\n          <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \n              <td nowrap>");
			// Writes the caption above the device table from the DeviceDetails.Table1Head key.
			if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context)) {
				return;
			}
			out.write("</td>\n            </tr>\n          </table>\n\t\t  \n          <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"grayTableBorder\">\n            <tbody>\n          <tr>\n\t ");

			// Each flag starts true and is cleared inside its own table's body when that table
			// produces a row; after each table, the flag decides whether a NoData line is written.
			// noData1 is cleared only for rows that pass the device filter. So a table whose rows
			// all belong to other users still shows NoData.
			boolean noData1 = true;
			boolean noData2 = true;
			boolean noData3 = true;

			out.write(" \n            <td>\n\t");
			// Must run before the table tag below. It is told to use the attribute name
			// TABLE_DATA_Firewall_Syslog_Status1, and the table tag reads that same name as its
			// data source. Changing one name without the other breaks the link between them.
			if (_jspx_meth_g_005fdata_005f0(_jspx_page_context)) {
				return;
			}
			out.write('\n');
			out.write('\t');
			// The outermost tag of the device table. Its parent is null because it sits at the top
			// level of the page, and each child tag below names its enclosing tag as parent so it
			// can find the data it walks.
			TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
			AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
			_jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
			_jspx_th_table_005ftable_005f0.setParent(null);
			_jspx_th_table_005ftable_005f0.setDataSource("TABLE_DATA_Firewall_Syslog_Status1");
			int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
			// A SKIP_BODY result skips the entire table body, including the header row, and leaves
			// only the closing markup that follows doEndTag. In that case noData1 stays true and
			// the NoData line is shown.
			if (_jspx_eval_table_005ftable_005f0 != Tag.SKIP_BODY) {
				Long RECORDS_COUNT = null;
				Long START_INDEX = null;
				Long END_INDEX = null;
				Integer COLUMN_COUNT = null;
				Integer ROW_COUNT = null;
				String USER_VAR = null;
				String ORIGINAL_VAR = null;
				// EVAL_BODY_INCLUDE writes the body straight into the current writer. Any other
				// non-skip result means the body is buffered: out becomes a fresh BodyContent,
				// which the tag receives before doInitBody, and popBody after the loop restores
				// the enclosing writer. The same push and pop pattern repeats for every row,
				// column and cell tag.
				if (_jspx_eval_table_005ftable_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_table_005ftable_005f0.setBodyContent((BodyContent) out);
					_jspx_th_table_005ftable_005f0.doInitBody();
				}
				// These values are read back from attributes before the first pass and again after
				// each doAfterBody, so every pass sees the current values. findAttribute searches
				// the page, request, session and application scopes in that order and returns the
				// first match.
				RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
				START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
				END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
				COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
				ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
				USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
				ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				int evalDoAfterBody;
				do {
					// Everything from here to the table tag's doAfterBody is one pass of the table
					// body. It writes the seven header cells and then runs the row tag, so if the
					// table tag repeated its body, the header would be written again.
					out.write("\t\n\t\n\t<table width=\"100%\" class=\"tableStyle2\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\t\t<tr class=\"subHeader1\">\n\t\t\t\t  <th width=\"18%\" nowrap>&nbsp;");
					// Each header helper gets the table tag as its parent. Its output goes to the
					// current writer, which is the table's BodyContent when the body is buffered,
					// so the header text stays in order with the surrounding markup.
					if (_jspx_meth_fmt_005fmessage_005f6(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t  <th width=\"15%\" nowrap>&nbsp;");
					if (_jspx_meth_fmt_005fmessage_005f7(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t  <th width=\"15%\" nowrap>&nbsp;");
					if (_jspx_meth_fmt_005fmessage_005f8(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t  <th width=\"15%\" nowrap>&nbsp;");
					if (_jspx_meth_fmt_005fmessage_005f9(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t  <th width=\"10%\" nowrap>&nbsp;");
					if (_jspx_meth_fmt_005fmessage_005f10(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t \t  <th width=\"15%\" nowrap>&nbsp;");
					if (_jspx_meth_fmt_005fmessage_005f11(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n                                  <th nowrap>&nbsp;");
					// The seventh header, from Firewall.License.Status, sits over the license icon
					// cell. That cell is written at the end of each device row only when
					// getLicenseStatus returns 1 or 0.
					if (_jspx_meth_fmt_005fmessage_005f12(_jspx_th_table_005ftable_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t  </tr>\n\t\t\t\t");
					// The row tag takes the table tag as its parent. Its body repeats while
					// doAfterBody returns EVAL_BODY_AGAIN, and everything up to its own
					// doAfterBody call is one pass.
					RowTag _jspx_th_table_005frows_005f0 = new RowTag();
					AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
					_jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
					_jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
					int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
					if (_jspx_eval_table_005frows_005f0 != Tag.SKIP_BODY) {
						Integer ROW_INDEX = null;
						if (_jspx_eval_table_005frows_005f0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
							_jspx_th_table_005frows_005f0.doInitBody();
						}
						// Re-read after each row pass together with the body loop. Like the
						// table-level values, it comes through findAttribute, so a page attribute
						// named ROW_INDEX would shadow one in a wider scope.
						ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						int evalDoAfterBody1;
						do {
							out.write("\n\t\t\t\t\t\n\t\t\t\t\t");
							// The first column iterator of a row writes no cells; its cell bodies
							// only copy column values into page attributes through c:set. The
							// scriptlet after it reads those attributes, so this whole iterator
							// must finish before the scriptlet runs. If the iterator repeats its
							// body, the attributes hold the values from the last pass.
							TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
							_jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f0.setParent(_jspx_th_table_005frows_005f0);
							int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
							if (_jspx_eval_table_005fcolumns_005f0 != Tag.SKIP_BODY) {
								Integer COLUMN_INDEX = null;
								if (_jspx_eval_table_005fcolumns_005f0 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_table_005fcolumns_005f0.setBodyContent((BodyContent) out);
									_jspx_th_table_005fcolumns_005f0.doInitBody();
								}
								COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								int evalDoAfterBody2;
								do {
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
									_jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f0.setParent(_jspx_th_table_005fcolumns_005f0);
									// The column name chooses which column this cell tag handles.
									// This one, ResourceId, feeds the resourceId attribute, which
									// is later cast to Long for the device filter and written as
									// the first argument of the delete call.
									_jspx_th_table_005fcell_005f0.setColumnName("ResourceId");
									int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
									if (_jspx_eval_table_005fcell_005f0 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f0 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f0.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f0.doInitBody();
										}
										// Read once before the cell body and again after each
										// doAfterBody, so the c:set inside the body evaluates
										// ${VALUE} against whatever VALUE attribute is visible
										// during that pass.
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											// Stores ${VALUE} as page attribute resourceId. A true
											// result means the page must stop, and the return here
											// leaves the pushed body buffer in place, since the
											// finally block releases the page context anyway.
											if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											// The cell body repeats as long as the cell tag
											// returns EVAL_BODY_AGAIN. Each repeat runs the c:set
											// again, so the attribute ends up with the value from
											// the last pass.
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f0.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										// The pop happens only when the body was buffered, which
										// mirrors the push above. Popping after an
										// EVAL_BODY_INCLUDE start would take a writer that this
										// cell never pushed.
										if (_jspx_eval_table_005fcell_005f0 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									// On SKIP_PAGE the handler is still released and passed to
									// preDestroy before returning, and the normal path runs the
									// same two calls. The same pairing is used for every tag in
									// this method.
									if (_jspx_th_table_005fcell_005f0.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f0.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
										return;
									}
									_jspx_th_table_005fcell_005f0.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
									_jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f1.setParent(_jspx_th_table_005fcolumns_005f0);
									// The DisplayName column becomes page attribute displayName.
									// It is read twice in this row: as the disName URL parameter
									// and by the c:out in the visible name cell, which sits under
									// the ResourceName column but prints displayName.
									_jspx_th_table_005fcell_005f1.setColumnName("DisplayName");
									int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
									if (_jspx_eval_table_005fcell_005f1 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f1 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f1.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f1.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f1.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f1 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f1.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f1.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
										return;
									}
									_jspx_th_table_005fcell_005f1.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
									_jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f2.setParent(_jspx_th_table_005fcolumns_005f0);
									// The ResourceName column becomes page attribute resourceName.
									// The scriptlet reads it for the license lookup, the syslog
									// details, the timeMap key and the edit URL, and escapeJs
									// passes it to the delete call, so any change here affects all
									// five.
									_jspx_th_table_005fcell_005f2.setColumnName("ResourceName");
									int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
									if (_jspx_eval_table_005fcell_005f2 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f2 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f2.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f2.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f2(_jspx_th_table_005fcell_005f2, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f2.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f2 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f2.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
										return;
									}
									_jspx_th_table_005fcell_005f2.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
									_jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f3.setParent(_jspx_th_table_005fcolumns_005f0);
									// The ResourceType column becomes page attribute resourceType.
									// It appears as the resType URL parameter, in the visible type
									// cell, and after the word Edit or Delete in the icon titles.
									_jspx_th_table_005fcell_005f3.setColumnName("ResourceType");
									int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
									if (_jspx_eval_table_005fcell_005f3 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f3 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f3.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f3.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f3(_jspx_th_table_005fcell_005f3, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f3.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f3 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f3.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f3.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
										return;
									}
									_jspx_th_table_005fcell_005f3.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f4 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
									_jspx_th_table_005fcell_005f4.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f4.setParent(_jspx_th_table_005fcolumns_005f0);
									// The LastUpdateTime column becomes page attribute
									// lastUpdateTime. The visible last-update cell does not read
									// this attribute; it formats the value that timeMap holds for
									// the resource name instead.
									_jspx_th_table_005fcell_005f4.setColumnName("LastUpdateTime");
									int _jspx_eval_table_005fcell_005f4 = _jspx_th_table_005fcell_005f4.doStartTag();
									if (_jspx_eval_table_005fcell_005f4 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f4 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f4.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f4.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f4(_jspx_th_table_005fcell_005f4, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f4.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f4 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f4.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f4.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
										return;
									}
									_jspx_th_table_005fcell_005f4.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f5 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
									_jspx_th_table_005fcell_005f5.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f5.setParent(_jspx_th_table_005fcolumns_005f0);
									// The Log_Format column is copied into page attribute
									// logFormat in the same way as the other columns of this pass.
									_jspx_th_table_005fcell_005f5.setColumnName("Log_Format");
									int _jspx_eval_table_005fcell_005f5 = _jspx_th_table_005fcell_005f5.doStartTag();
									if (_jspx_eval_table_005fcell_005f5 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f5 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f5.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f5.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f5(_jspx_th_table_005fcell_005f5, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f5.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f5 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f5.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f5.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
										return;
									}
									_jspx_th_table_005fcell_005f5.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f6 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
									_jspx_th_table_005fcell_005f6.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f6.setParent(_jspx_th_table_005fcolumns_005f0);
									// The DownLinkSpeed column becomes downLinkSpeed, and
									// UpLinkSpeed in the next cell becomes upLinkSpeed. Both go
									// into the edit URL through String.valueOf, so a missing value
									// is sent as the text null.
									_jspx_th_table_005fcell_005f6.setColumnName("DownLinkSpeed");
									int _jspx_eval_table_005fcell_005f6 = _jspx_th_table_005fcell_005f6.doStartTag();
									if (_jspx_eval_table_005fcell_005f6 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f6 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f6.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f6.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f6(_jspx_th_table_005fcell_005f6, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f6.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f6 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f6.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f6.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
										return;
									}
									_jspx_th_table_005fcell_005f6.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f7 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
									_jspx_th_table_005fcell_005f7.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f7.setParent(_jspx_th_table_005fcolumns_005f0);
									_jspx_th_table_005fcell_005f7.setColumnName("UpLinkSpeed");
									int _jspx_eval_table_005fcell_005f7 = _jspx_th_table_005fcell_005f7.doStartTag();
									if (_jspx_eval_table_005fcell_005f7 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f7 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f7.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f7.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f7(_jspx_th_table_005fcell_005f7, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f7.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f7 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f7.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f7.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
										return;
									}
									_jspx_th_table_005fcell_005f7.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f8 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
									_jspx_th_table_005fcell_005f8.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f8.setParent(_jspx_th_table_005fcolumns_005f0);
									// The VendorType column becomes vendorType, which the edit URL
									// sends as venType. The parameter name differs from the
									// attribute name, so the two must be changed together.
									_jspx_th_table_005fcell_005f8.setColumnName("VendorType");
									int _jspx_eval_table_005fcell_005f8 = _jspx_th_table_005fcell_005f8.doStartTag();
									if (_jspx_eval_table_005fcell_005f8 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f8 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f8.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f8.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f8(_jspx_th_table_005fcell_005f8, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f8.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f8 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f8.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f8.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
										return;
									}
									_jspx_th_table_005fcell_005f8.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
									out.write("\n\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f9 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
									_jspx_th_table_005fcell_005f9.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f9.setParent(_jspx_th_table_005fcolumns_005f0);
									// The ResourceIP column becomes resourceIP, which the edit URL
									// sends as resIP. It is the last cell of this copying pass, so
									// all nine attributes are in place when the iterator ends.
									_jspx_th_table_005fcell_005f9.setColumnName("ResourceIP");
									int _jspx_eval_table_005fcell_005f9 = _jspx_th_table_005fcell_005f9.doStartTag();
									if (_jspx_eval_table_005fcell_005f9 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f9 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f9.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f9.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f9(_jspx_th_table_005fcell_005f9, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f9.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f9 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f9.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f9.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
										return;
									}
									_jspx_th_table_005fcell_005f9.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
									out.write("\n\t\t\t\t\t");
									// The column iterator decides whether to run its cell group
									// again. The scriptlet that follows sees only the attribute
									// values left by the final pass.
									evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f0.doAfterBody();
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_table_005fcolumns_005f0 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.popBody();
								}
							}
							if (_jspx_th_table_005fcolumns_005f0.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_th_table_005fcolumns_005f0.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
								return;
							}
							_jspx_th_table_005fcolumns_005f0.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
							out.write("\n\t\t\t\t\t\n\t\t\t\t\t");

							// Reads the resourceName that the copying pass just stored.
							// getLicenseStatus runs for every row before the device filter,
							// including rows that are then left out, and its int result picks the
							// icon at the end of the row.
							String resouName = (String) pageContext
									.findAttribute("resourceName");
							int licenseStatus = fwaLic.getLicenseStatus(resouName);
							// String.valueOf turns a null attribute into the text null, so a
							// row without a resourceIP yields ...&resIP=null in the link.
							String url = "editProperty.do?resName="
									+ URLEncoder.encode(String.valueOf(resouName), "UTF-8")
									+ "&disName="
									+ URLEncoder.encode(String.valueOf(pageContext
											.findAttribute("displayName")), "UTF-8")
									+ "&resType="
									+ URLEncoder.encode(String.valueOf(pageContext
											.findAttribute("resourceType")), "UTF-8")
									+ "&venType="
									+ URLEncoder.encode(String.valueOf(pageContext
											.findAttribute("vendorType")), "UTF-8")
									+ "&upLinkSpeed="
									+ URLEncoder.encode(String.valueOf(pageContext.findAttribute("upLinkSpeed")), "UTF-8")
									+ "&downLinkSpeed="
									+ URLEncoder.encode(String.valueOf(pageContext.findAttribute("downLinkSpeed")), "UTF-8")
									+ "&resIP="
									+ URLEncoder.encode(String.valueOf(pageContext.findAttribute("resourceIP")), "UTF-8");
							// The cast to Long takes whatever ${VALUE} held for the ResourceId
							// column. contains compares with equals, so the row is shown only when
							// an equal Long is in this user's device list; otherwise nothing at
							// all is written for the row.
							Long resid = (Long) pageContext
									.findAttribute("resourceId");
							// only devices assigned to the current user are listed
							if (userDevices.contains(resid)) {
								// This is the same resourceName attribute as resouName above. It
								// keys both the syslog details lookup and the timeMap lookup in
								// the last-update cell.
								String name = (String) pageContext.findAttribute("resourceName");
								Properties details = (Properties) FACacheManager
										.getInstance().getSyslogDetails(name);
								// A missing details entry becomes an empty Properties, so the two
								// lookups below fall back to "-". That gives a port cell with the
								// NoStatus text and a status cell with the NoStatus text rather
								// than the down icon.
								details = details != null ? details : new Properties();
								String status = details.getProperty("status", "-");
								String syslogPort = details.getProperty("port", "-");

								// Opens the visible row. The second column iterator that follows
								// writes the name, type and last-update cells; the port, status,
								// action and license cells come after it.
								out.write("\n\t\t\t\t\t\t<tr>\t\n\t\t\t\t\t\t");
								// The second column iterator, a child of the same row tag. Its
								// cells print through c:out or the formatted time, and each cell
								// body adds its own td markup.
								TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
								AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
								_jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
								_jspx_th_table_005fcolumns_005f1.setParent(_jspx_th_table_005frows_005f0);
								int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
								if (_jspx_eval_table_005fcolumns_005f1 != Tag.SKIP_BODY) {
									Integer COLUMN_INDEX = null;
									if (_jspx_eval_table_005fcolumns_005f1 != Tag.EVAL_BODY_INCLUDE) {
										out = _jspx_page_context.pushBody();
										_jspx_th_table_005fcolumns_005f1.setBodyContent((BodyContent) out);
										_jspx_th_table_005fcolumns_005f1.doInitBody();
									}
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
									int evalDoAfterBody2;
									do {
										out.write("\n\t\t\t\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f10 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
										_jspx_th_table_005fcell_005f10.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f10.setParent(_jspx_th_table_005fcolumns_005f1);
										// This cell sits under the ResourceName column but prints
										// ${displayName} through its c:out helper, so the first
										// visible column shows the display name.
										_jspx_th_table_005fcell_005f10.setColumnName("ResourceName");
										int _jspx_eval_table_005fcell_005f10 = _jspx_th_table_005fcell_005f10.doStartTag();
										if (_jspx_eval_table_005fcell_005f10 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f10 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f10.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f10.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\" nowrap>&nbsp;");
												if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005fcell_005f10, _jspx_page_context)) {
													return;
												}
												out.write("</td>\n\t\t\t\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f10.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f10 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f10.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f10.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
											return;
										}
										_jspx_th_table_005fcell_005f10.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
										out.write("\n\t\t\t\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f11 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
										_jspx_th_table_005fcell_005f11.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f11.setParent(_jspx_th_table_005fcolumns_005f1);
										// Prints ${resourceType} through c:out, which escapes XML
										// characters, into a left-aligned cell.
										_jspx_th_table_005fcell_005f11.setColumnName("ResourceType");
										int _jspx_eval_table_005fcell_005f11 = _jspx_th_table_005fcell_005f11.doStartTag();
										if (_jspx_eval_table_005fcell_005f11 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f11 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f11.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f11.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
												if (_jspx_meth_c_005fout_005f1(_jspx_th_table_005fcell_005f11, _jspx_page_context)) {
													return;
												}
												out.write("</td>\n\t\t\t\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f11.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f11 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f11.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f11.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
											return;
										}
										_jspx_th_table_005fcell_005f11.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
										out.write("\n\t\t\t\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f12 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
										_jspx_th_table_005fcell_005f12.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f12.setParent(_jspx_th_table_005fcolumns_005f1);
										// The cell body ignores VALUE and formats the timeMap
										// entry for the row's resource name.
										_jspx_th_table_005fcell_005f12.setColumnName("LastUpdateTime");
										int _jspx_eval_table_005fcell_005f12 = _jspx_th_table_005fcell_005f12.doStartTag();
										if (_jspx_eval_table_005fcell_005f12 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f12 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f12.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f12.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t\t\t");
												// Looked up by the resource name, not by the cell's
												// value. When the map has no entry, or a null entry,
												// formatedTime stays "-".
												Long lastUpdateTime = (Long) timeMap
														.get(name);
												String formatedTime = "-";
												if (lastUpdateTime != null) {
													// A new formatter is created on each pass, so no
													// SimpleDateFormat instance is shared between
													// requests. It uses the JVM's default time zone and
													// a 24-hour clock: a value of 0 with the zone set to
													// UTC prints 1970-01-01 00:00:00, and 1:30 pm prints
													// as 13:30:00.
													SimpleDateFormat sdf = new SimpleDateFormat(
															"yyyy-MM-dd HH:mm:ss");
													formatedTime = sdf.format(new Date(
															lastUpdateTime.longValue()));
												}
												out.write("\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
												// Printed without escaping. The text is either "-"
												// or digits, dashes, colons and a space from the
												// fixed pattern.
												out.print(formatedTime);
												out.write("</td>\n\t\t\t\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f12.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f12 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f12.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f12.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
											return;
										}
										_jspx_th_table_005fcell_005f12.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
										out.write("\n\t\t\t\t\t\t");
										evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f1.doAfterBody();
										COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
									} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
									if (_jspx_eval_table_005fcolumns_005f1 != Tag.EVAL_BODY_INCLUDE) {
										out = _jspx_page_context.popBody();
									}
								}
								if (_jspx_th_table_005fcolumns_005f1.doEndTag() == Tag.SKIP_PAGE) {
									_jspx_th_table_005fcolumns_005f1.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
									return;
								}
								_jspx_th_table_005fcolumns_005f1.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
								out.write("\n\t\t\t\t\t\t\t");
								// The "-" default means no port was known, and the localized
								// NoStatus text is shown instead. Any other value, such as 514, is
								// printed as it is stored.
								if ("-".equals(syslogPort)) {
									out.write("\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
									if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("</td>\n\t\t\t\t\t\t\t");
								} else {
									out.write("\t\t\n\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
									out.print(syslogPort);
									out.write("</td>\n\t\t\t\t\t\t\t");
								}
								out.write("\t\t\n\t\t\t\t\t\t\t");
								// The comparison is case-sensitive. UP shows the up icon, "-" (no
								// details) shows NoStatus, and anything else, including up in
								// lowercase or an empty string, shows the down icon with
								// StatusDown.
								if ("UP".equals(status)) {
									out.write("\n\t\t\t\t\t\t\t            <td class=\"tableRow\" > <img align=\"absmiddle\" class=\"up\" src=\"images/spacer.gif\"/> ");
									if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("</td>\n\t\t\t\t\t\t\t");
								} else if ("-".equals(status)) {
									out.write("\t\t\t\t\n\t\t\t\t\t\t\t            <td class=\"tableRow\" > ");
									if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("</td>\n\t\t\t\t\t\t\t");
								} else {
									out.write("\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" >&nbsp;<img align=\"absmiddle\" class=\"down\" src=\"images/spacer.gif\"/>");
									if (_jspx_meth_fmt_005fmessage_005f16(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("</td>\n\t\t\t\t\t\t\t");
								}
								out.write("\t\t\t\t\n\t\t\t\t\t\t<td class=\"tableRow\" height=\"20\" align=\"left\">\n\t\t\t\t\t\t ");

								// Cleared only here, inside the device-filter branch, so noData1
								// ends true when no row passed the filter, even if the data source
								// had rows.
								noData1 = false;
								// The container decides role membership. With editFirewall the
								// cell gets an edit link and a delete link (or a demo
								// placeholder); without it the cell gets a disabled edit image and
								// a disabled delete image, with titles only.
								if (request.isUserInRole("editFirewall")) {
									out.write("\n\t\t\t\t\t\t\t\t  &nbsp;&nbsp;<a href=\"");
									// escapeHtml turns each & between query parameters into &amp;,
									// and the browser decodes it back when it reads the href. For
									// example, editProperty.do?resName=fw1&amp;disName=x is
									// followed as editProperty.do?resName=fw1&disName=x, so all
									// seven parameters arrive.
									out.print(escapeHtml(url));
									// The title is the Edit text, a space, and resourceName
									// through c:out, which escapes markup characters. The link
									// opens the edit page in a window named newwindow through
									// NewWindow and returns false, so the browser does not also
									// follow the href.
									out.write("\" title=\"");
									if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write(' ');
									if (_jspx_meth_c_005fout_005f2(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("\" target=\"newwindow\" onClick=\"NewWindow(this.href, this.target,'330','330','no','yes'); return false\"><img src=\"images/spacer.gif\" class=\"editIcon\" border=\"0\" align=\"absmiddle\"/></a>&nbsp;&nbsp;\n\t\t\t\t\t\t\t\t  ");
									// The real delete call is written only when the isDemo
									// property is absent. In a demo install the anchor's onClick
									// returns demoRestrict() instead, and both branches share the
									// same delete image and closing tag written after this if.
									if (System.getProperty("isDemo") == null) {
										out.write("\t  \n\t\t\t\t\t\t\t\t\t  <a href=\"JavaScript:handleDeleteResource('");
										// resourceId goes in as the first JavaScript argument
										// through c:out. resourceName goes in as the second
										// through escapeJs, and both end up in the hidden fields
										// that handleDeleteResource fills before it submits.
										if (_jspx_meth_c_005fout_005f3(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
											return;
										}
										out.write('\'');
										out.write(',');
										out.write('\'');
										out.print(escapeJs((String) pageContext.findAttribute("resourceName")));
										out.write("')\">\n\t\t\t\t\t\t\t\t");
									} else {
										out.write("\n\t\t\t\t\t\t\t\t\t  <a href=\"\" onClick=\"return demoRestrict()\">\n\t\t\t\t\t\t\t\t");
									}
									out.write("\t\t\t\t\t\t\t \n\t\t\t\t\t\t\t\t\t \n\t\t\t\t\t\t\t\t<img class=\"deleteProfile\" src=\"images/spacer.gif\" title=\"");
									if (_jspx_meth_fmt_005fmessage_005f18(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("\" border=\"0\" align=\"absmiddle\"></a>\n\t\t\t\t\t\t\t ");
								} else {
									// Without editFirewall, both icons are plain images with
									// tooltip titles: Edit plus the type, then Delete plus the
									// type. They carry no link.
									out.write(" \n\t\t\t\t\t\t\t\t<img class=\"editIconDisabled\" src=\"images/spacer.gif\" hspace=\"2\" align=\"absmiddle\" border=\"0\"  title=\"");
									if (_jspx_meth_fmt_005fmessage_005f19(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write(' ');
									if (_jspx_meth_c_005fout_005f5(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("\">&nbsp;|&nbsp;<img class=\"deleteDisabled\" src=\"images/spacer.gif\" title=\"");
									if (_jspx_meth_fmt_005fmessage_005f20(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write(' ');
									if (_jspx_meth_c_005fout_005f6(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("\" align=\"absmiddle\">\n\t\t\t\t\t\t   \t");
								}
								out.write("\n\t\t\t\t\t\t</td>\n                                                ");
								// Only two results produce a cell: 1 gives the ok icon with
								// ToolTip1 and 0 gives the dropped icon with ToolTip2. Any other
								// value writes no license cell for the row.
								if (licenseStatus == 1) {
									out.write("\n                        \t<td class=\"tableRow\" align=\"left\">&nbsp;&nbsp;<img class=\"ok\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
									if (_jspx_meth_fmt_005fmessage_005f21(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("\"></td>\n\t\t\t");
								} else if (licenseStatus == 0) {
									out.write("\n                        \t<td class=\"tableRow\" align=\"left\">&nbsp;&nbsp;<img class=\"dropped\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
									if (_jspx_meth_fmt_005fmessage_005f22(_jspx_th_table_005frows_005f0, _jspx_page_context)) {
										return;
									}
									out.write("\"></td>\n\t\t\t");
								}
								out.write("\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t");
							}
							out.write("\n\n\t\t\t\t");
							// Asks the row tag whether to run the body again for another row. A
							// row that failed the device filter still counts as one pass here; it
							// simply wrote nothing.
							evalDoAfterBody1 = _jspx_th_table_005frows_005f0.doAfterBody();
							ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						} while (evalDoAfterBody1 == BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_table_005frows_005f0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// Once the rows are done, the row tag's end is handled like the other tags:
					// SKIP_PAGE releases the handler and returns, otherwise the handler is
					// released and the table body continues.
					if (_jspx_th_table_005frows_005f0.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_th_table_005frows_005f0.release();
						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
						return;
					}
					_jspx_th_table_005frows_005f0.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
					out.write('\n');
					out.write('\t');
					out.write('\t');
					// The table body repeats only if the table tag returns EVAL_BODY_AGAIN. A
					// repeat writes the header row and all rows again, and the table-level values
					// are refreshed after each pass.
					evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
					RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
					START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
					END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
					COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
					ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
					USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
					ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_table_005ftable_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// Ends the device table and frees its handler. The closing markup and the NoData check
			// come after this, so they are written exactly once no matter how many passes the body
			// made.
			if (_jspx_th_table_005ftable_005f0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_th_table_005ftable_005f0.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
				return;
			}
			_jspx_th_table_005ftable_005f0.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
			out.write("\t\t\n\t\t</table>\n\t        </td>\n          </tr>\n\t\t   ");

			// Shown when no device row passed the filter, including the case where the table body
			// was skipped entirely.
			if (noData1) {
				out.write("\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td height=\"35\" colspan=\"8\" align=\"center\" valign=\"middle\">");
				if (_jspx_meth_fmt_005fmessage_005f23(_jspx_page_context)) {
					return;
				}
				out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t");
			}

			out.write("\n        </tbody></table>\n");

			// The alert box appears only when showUnLicensedMessage returns true. Its upgrade
			// button is a table whose onClick opens a new browser window.
			if (fwaLic.showUnLicensedMessage()) {
				out.write("\n\t\n<table style=\"margin-top:5px\" class=\"licenseAlertBg1 licenseAlertBdr\" width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n <tr>\n   <td  align=\"center\"><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n       <tr>\n         <td width=\"70%\" nowrap=\"nowrap\" class=\"licenseAlertTxt\"><img class=\"dropped\" src=\"images/spacer.gif\" align=\"absmiddle\"/>&nbsp;");
				if (_jspx_meth_fmt_005fmessage_005f24(_jspx_page_context)) {
					return;
				}
				out.write("</td>\n         <td style=\"padding-left:20px;\">\n         <table onClick='window.open(\"https://store.vendor.example/jsp/fp.jsp?filter=10021&p=Firewall Analyzer\")' style=\"cursor:pointer;\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n             <tr>\n               <td nowrap=\"nowrap\" class=\"normalbtn\">");
				if (_jspx_meth_fmt_005fmessage_005f25(_jspx_page_context)) {
					return;
				}
				out.write("</td>\n             </tr>\n           </table></td>\n       </tr>\n     </table></td>\n </tr>\n</table>\n\t");
			}

			out.write("\n\n          <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"clearBoth marginTop20\">\n            <tr> \n              <td nowrap>");
			// The caption of the second table comes from DeviceDetails.Table2Head.
			if (_jspx_meth_fmt_005fmessage_005f26(_jspx_page_context)) {
				return;
			}
			out.write("</td>\n            </tr>\n          </table>\n          <table width=\"100%\" class=\"clearBoth\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\n             <tr>\n\t\t\t\t<td valign=\"top\">\n\t\t\t\t");
			// Gives the data tag the name TABLE_DATA_UnParsed_Resource_Status, which the table tag
			// below reads as its data source. It uses its own name so it does not overwrite the
			// device table's data.
			if (_jspx_meth_g_005fdata_005f1(_jspx_page_context)) {
				return;
			}
			out.write("\n\t\t\t\t");
			// The unparsed-resource table follows the same table, row, column and cell nesting as
			// the device table. Here the row body writes its markup directly, with no device
			// filter.
			TableModelTag _jspx_th_table_005ftable_005f1 = new TableModelTag();
			AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
			_jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
			_jspx_th_table_005ftable_005f1.setParent(null);
			_jspx_th_table_005ftable_005f1.setDataSource("TABLE_DATA_UnParsed_Resource_Status");
			int _jspx_eval_table_005ftable_005f1 = _jspx_th_table_005ftable_005f1.doStartTag();
			if (_jspx_eval_table_005ftable_005f1 != Tag.SKIP_BODY) {
				Long RECORDS_COUNT = null;
				Long START_INDEX = null;
				Long END_INDEX = null;
				Integer COLUMN_COUNT = null;
				Integer ROW_COUNT = null;
				String USER_VAR = null;
				String ORIGINAL_VAR = null;
				if (_jspx_eval_table_005ftable_005f1 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_table_005ftable_005f1.setBodyContent((BodyContent) out);
					_jspx_th_table_005ftable_005f1.doInitBody();
				}
				RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
				START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
				END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
				COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
				ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
				USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
				ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				int evalDoAfterBody;
				do {
					// Six headers match the six cells of each row: name, syslog text, port,
					// sample-record cell, support link and delete cell.
					out.write("\t\n\n\t\t\t\t\t\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class='grayTableBorder tableStyle2'>\n\t\t\t\t\t\t\t<tr class=\"subHeader1\">\n\t\t\t\t\t\t\t<th width=\"20%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f27(_jspx_th_table_005ftable_005f1, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t\t\t\t<th width=\"20%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f28(_jspx_th_table_005ftable_005f1, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t\t\t\t<th width=\"15%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f29(_jspx_th_table_005ftable_005f1, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t\t\t    <th width=\"25%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f30(_jspx_th_table_005ftable_005f1, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t\t\t\t<th width=\"15%\" height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f31(_jspx_th_table_005ftable_005f1, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t\t\t\t<th height=\"15\">");
					if (_jspx_meth_fmt_005fmessage_005f32(_jspx_th_table_005ftable_005f1, _jspx_page_context)) {
						return;
					}
					out.write("</th>\n\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t\t");
					RowTag _jspx_th_table_005frows_005f1 = new RowTag();
					AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
					_jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
					_jspx_th_table_005frows_005f1.setParent(_jspx_th_table_005ftable_005f1);
					int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
					if (_jspx_eval_table_005frows_005f1 != Tag.SKIP_BODY) {
						Integer ROW_INDEX = null;
						if (_jspx_eval_table_005frows_005f1 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_table_005frows_005f1.setBodyContent((BodyContent) out);
							_jspx_th_table_005frows_005f1.doInitBody();
						}
						ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						int evalDoAfterBody1;
						do {
							// Each row pass writes two table rows: the visible row, and a hidden
							// detail row that the toggle link opens.
							out.write("\n\t\t\t\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t\t\t\t");
							// The first column iterator handles only the ResourceName cell. That
							// cell stores rName before it prints it, and the support link, delete
							// link and detail-row id later in the same row pass all read rName.
							TableIteratorTag _jspx_th_table_005fcolumns_005f2 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
							_jspx_th_table_005fcolumns_005f2.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f2.setParent(_jspx_th_table_005frows_005f1);
							int _jspx_eval_table_005fcolumns_005f2 = _jspx_th_table_005fcolumns_005f2.doStartTag();
							if (_jspx_eval_table_005fcolumns_005f2 != Tag.SKIP_BODY) {
								Integer COLUMN_INDEX = null;
								if (_jspx_eval_table_005fcolumns_005f2 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_table_005fcolumns_005f2.setBodyContent((BodyContent) out);
									_jspx_th_table_005fcolumns_005f2.doInitBody();
								}
								COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								int evalDoAfterBody2;
								do {
									out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f13 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
									_jspx_th_table_005fcell_005f13.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f13.setParent(_jspx_th_table_005fcolumns_005f2);
									_jspx_th_table_005fcell_005f13.setColumnName("ResourceName");
									int _jspx_eval_table_005fcell_005f13 = _jspx_th_table_005fcell_005f13.doStartTag();
									if (_jspx_eval_table_005fcell_005f13 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f13 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f13.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f13.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
											// The order inside this cell matters: the c:set must
											// run before the c:out helper just below, because that
											// helper prints ${rName}, not ${VALUE}.
											if (_jspx_meth_c_005fset_005f10(_jspx_th_table_005fcell_005f13, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
											if (_jspx_meth_c_005fout_005f7(_jspx_th_table_005fcell_005f13, _jspx_page_context)) {
												return;
											}
											out.write("</td>\n\t\t\t\t\t\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f13.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f13 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f13.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f13.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
										return;
									}
									_jspx_th_table_005fcell_005f13.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
									out.write("\n\t\t\t\t\t\t\t\t\t\t");
									evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f2.doAfterBody();
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_table_005fcolumns_005f2 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.popBody();
								}
							}
							if (_jspx_th_table_005fcolumns_005f2.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_th_table_005fcolumns_005f2.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
								return;
							}
							_jspx_th_table_005fcolumns_005f2.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
							out.write("\n\t\t\t\t\t\t\t\t\t\t");
							// The second column iterator writes SysLog and Port, clears noData2,
							// then writes the SampleRecord cell. It is a separate child of the row
							// tag, so it starts its own column walk.
							TableIteratorTag _jspx_th_table_005fcolumns_005f3 = new TableIteratorTag();
							AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f3);
							_jspx_th_table_005fcolumns_005f3.setPageContext(_jspx_page_context);
							_jspx_th_table_005fcolumns_005f3.setParent(_jspx_th_table_005frows_005f1);
							int _jspx_eval_table_005fcolumns_005f3 = _jspx_th_table_005fcolumns_005f3.doStartTag();
							if (_jspx_eval_table_005fcolumns_005f3 != Tag.SKIP_BODY) {
								Integer COLUMN_INDEX = null;
								if (_jspx_eval_table_005fcolumns_005f3 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_table_005fcolumns_005f3.setBodyContent((BodyContent) out);
									_jspx_th_table_005fcolumns_005f3.doInitBody();
								}
								COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								int evalDoAfterBody2;
								do {
									out.write("\n\t\t\t\t\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f14 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
									_jspx_th_table_005fcell_005f14.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f14.setParent(_jspx_th_table_005fcolumns_005f3);
									// The SysLog and Port cells print ${VALUE} directly through
									// c:out, which escapes XML characters, with no page attribute
									// in between.
									_jspx_th_table_005fcell_005f14.setColumnName("SysLog");
									int _jspx_eval_table_005fcell_005f14 = _jspx_th_table_005fcell_005f14.doStartTag();
									if (_jspx_eval_table_005fcell_005f14 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f14 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f14.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f14.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
											if (_jspx_meth_c_005fout_005f8(_jspx_th_table_005fcell_005f14, _jspx_page_context)) {
												return;
											}
											out.write("</td>\n\t\t\t\t\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f14.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f14 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f14.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f14.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
										return;
									}
									_jspx_th_table_005fcell_005f14.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
									out.write("\n\t\t\t\t\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f15 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
									_jspx_th_table_005fcell_005f15.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f15.setParent(_jspx_th_table_005fcolumns_005f3);
									_jspx_th_table_005fcell_005f15.setColumnName("Port");
									int _jspx_eval_table_005fcell_005f15 = _jspx_th_table_005fcell_005f15.doStartTag();
									if (_jspx_eval_table_005fcell_005f15 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f15 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f15.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f15.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
											if (_jspx_meth_c_005fout_005f9(_jspx_th_table_005fcell_005f15, _jspx_page_context)) {
												return;
											}
											out.write("</td>\n\t\t\t\t\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f15.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f15 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f15.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f15.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
										return;
									}
									_jspx_th_table_005fcell_005f15.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
									out.write("\n\t\t\t\t\t\t\t\t\t\t");

									// Cleared on every pass of this iterator, whatever the cells
									// wrote. So any row that reaches this point hides the NoData
									// line below the table.
									noData2 = false;

									out.write("\n\t\t\t\t\t\t\t\t\t\t");
									CellDataTag _jspx_th_table_005fcell_005f16 = new CellDataTag();
									AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
									_jspx_th_table_005fcell_005f16.setPageContext(_jspx_page_context);
									_jspx_th_table_005fcell_005f16.setParent(_jspx_th_table_005fcolumns_005f3);
									// The SampleRecord column is stored as sampleRecord and not
									// printed here. The visible cell shows the Unknown label and a
									// View link, and the record itself goes into the hidden detail
									// row.
									_jspx_th_table_005fcell_005f16.setColumnName("SampleRecord");
									int _jspx_eval_table_005fcell_005f16 = _jspx_th_table_005fcell_005f16.doStartTag();
									if (_jspx_eval_table_005fcell_005f16 != Tag.SKIP_BODY) {
										Object VALUE = null;
										if (_jspx_eval_table_005fcell_005f16 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_table_005fcell_005f16.setBodyContent((BodyContent) out);
											_jspx_th_table_005fcell_005f16.doInitBody();
										}
										VALUE = _jspx_page_context.findAttribute("VALUE");
										int evalDoAfterBody3;
										do {
											out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
											if (_jspx_meth_c_005fset_005f11(_jspx_th_table_005fcell_005f16, _jspx_page_context)) {
												return;
											}
											out.write("\n\t\t\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"left\"><img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
											if (_jspx_meth_fmt_005fmessage_005f33(_jspx_th_table_005fcell_005f16, _jspx_page_context)) {
												return;
											}
											out.write("&nbsp;&nbsp;<a class=\"bluelink\" style=\"cursor:hand;cursor:pointer\" onClick=\"toggleStep2('");
											// Read with getAttribute, which looks only in page
											// scope. That works because c:set without a scope
											// stores there. The escaped name is passed to
											// toggleStep2, and the detail row's id uses the same
											// rName, so the two stay tied to one value.
											out.print(escapeJs((String) pageContext.getAttribute("rName")));
											out.write("')\">");
											if (_jspx_meth_fmt_005fmessage_005f34(_jspx_th_table_005fcell_005f16, _jspx_page_context)) {
												return;
											}
											out.write("</a></td>\n\t\t\t\t\t\t\t\t\t\t");
											evalDoAfterBody3 = _jspx_th_table_005fcell_005f16.doAfterBody();
											VALUE = _jspx_page_context.findAttribute("VALUE");
										} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
										if (_jspx_eval_table_005fcell_005f16 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_table_005fcell_005f16.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_th_table_005fcell_005f16.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
										return;
									}
									_jspx_th_table_005fcell_005f16.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
									out.write("\n\t\t\t\t\t\t\t\t\t");
									evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f3.doAfterBody();
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
								} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_table_005fcolumns_005f3 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.popBody();
								}
							}
							if (_jspx_th_table_005fcolumns_005f3.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_th_table_005fcolumns_005f3.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f3);
								return;
							}
							_jspx_th_table_005fcolumns_005f3.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f3);
							out.write("\n\t\t\t\t                    <td class=\"tableRow\" align=\"left\"><a href=\"./support.do?resName=");
							// URL-encoded as UTF-8 form data, so a space becomes a plus and a
							// slash becomes %2F: fw 1/a is sent as fw+1%2Fa. A missing rName is
							// sent as the text null.
							out.print(URLEncoder.encode(String.valueOf(pageContext.getAttribute("rName")), "UTF-8"));
							out.write("\" class=\"blueLink\" target=\"newwindow\" onClick=\"NewWindow(this.href, this.target,'550','330','no','yes'); return false\">");
							if (_jspx_meth_fmt_005fmessage_005f35(_jspx_th_table_005frows_005f1, _jspx_page_context)) {
								return;
							}
							out.write("</a></td>\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t");

							// The delete link for unparsed resources needs the manageReports role,
							// unlike the device delete link, which needs editFirewall. Without the
							// role, a disabled image with the same DelDevice title is written.
							if (request.isUserInRole("manageReports")) {
								out.write("\n\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"center\">&nbsp;&nbsp;<a href=\"JavaScript:deleteUnParsedResource('");
								out.print(escapeJs((String) pageContext.getAttribute("rName")));
								out.write("')\"><img class=\"deleteProfile\" src=\"images/spacer.gif\" title=\"");
								if (_jspx_meth_fmt_005fmessage_005f36(_jspx_th_table_005frows_005f1, _jspx_page_context)) {
									return;
								}
								out.write("\" border=\"0\" align=\"absmiddle\"></a></td>\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
							} else {
								out.write("\n\t\t\t\t\t\t\t\t\t<td class=\"tableRow\" align=\"center\">&nbsp;&nbsp;<img class=\"deleteDisabled\" src=\"images/spacer.gif\" title=\"");
								if (_jspx_meth_fmt_005fmessage_005f37(_jspx_th_table_005frows_005f1, _jspx_page_context)) {
									return;
								}
								out.write("\" border=\"0\" align=\"absmiddle\"></td>\n\t\t\t\t\t\t\t\t\t\t");
							}

							out.write("\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t\t    <td id=\"");
							out.print(escapeHtml((String) pageContext.getAttribute("rName")));
							out.write("\" style=\"display:none\" class=\"tableRow\" align=\"left\" colspan=\"6\">\n\t\t\t\t\t\t\t\t\t\t\t");
							// Writes ${sampleRecord}, stored earlier in this row pass, into the
							// hidden row through c:out. Its parent is the row tag, not a cell,
							// because the hidden row sits outside both column iterators.
							if (_jspx_meth_c_005fout_005f10(_jspx_th_table_005frows_005f1, _jspx_page_context)) {
								return;
							}
							out.write("\n                                            </td>\n\t\t\t\t\t\t\t\t\t</tr>\t\n\t\t\t\t\t\t\t\t");
							// The second row of the pair ends here, and the row tag decides
							// whether another resource follows.
							evalDoAfterBody1 = _jspx_th_table_005frows_005f1.doAfterBody();
							ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
						} while (evalDoAfterBody1 == BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_table_005frows_005f1 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_table_005frows_005f1.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_th_table_005frows_005f1.release();
						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
						return;
					}
					_jspx_th_table_005frows_005f1.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
					out.write("\n\t\t\t\t\t\t\n\t\t\t\t\t");
					evalDoAfterBody = _jspx_th_table_005ftable_005f1.doAfterBody();
					RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
					START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
					END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
					COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
					ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
					USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
					ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
				} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_table_005ftable_005f1 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_table_005ftable_005f1.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_th_table_005ftable_005f1.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
				return;
			}
			_jspx_th_table_005ftable_005f1.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
			out.write("\t\n\t\t\t\t");

			// Shown when the unparsed table produced no row, either because the row tag skipped
			// its body or because the second column iterator never ran a pass.
			if (noData2) {
				out.write("\n          <tr> \n            <td height=\"35\" colspan=\"8\" align=\"center\" valign=\"middle\">");
				if (_jspx_meth_fmt_005fmessage_005f38(_jspx_page_context)) {
					return;
				}
				out.write("</td>\n          </tr>\n          ");
			}

			out.write("\n\t\t\t\t</table>\t\t\n\t\t       \t</td>\n\t\t\t</tr>\n\t\t</table>\n\n");

			// the scheduler status section is shown to administrators only
			if ("Administrator".equalsIgnoreCase(userType)) {
				// equalsIgnoreCase also accepts ADMINISTRATOR and administrator. A missing
				// USER_TYPE is null, which fails the test and skips the whole section, its data
				// lookup and its NoData line.
				out.write("\n\n          <table width=\"100%\" class=\"clearBoth marginTop20\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n            <tr> \n              <td nowrap>");
				if (_jspx_meth_fmt_005fmessage_005f39(_jspx_page_context)) {
					return;
				}
				out.write("</td>\n            </tr>\n          </table>\n\n\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t<tr>\n\t<td valign=\"top\">\n\t");
				// Gives the data tag the name TABLE_DATA_ScheduleStatus for the schedule table
				// below. It runs only inside the Administrator branch, so other users never
				// trigger this lookup.
				if (_jspx_meth_g_005fdata_005f2(_jspx_page_context)) {
					return;
				}
				out.write('\n');
				out.write('\t');
				// The third table follows the same nesting as the others. Its rows come in pairs
				// as in the unparsed table: a visible row, then a hidden row holding the reason
				// text.
				TableModelTag _jspx_th_table_005ftable_005f2 = new TableModelTag();
				AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
				_jspx_th_table_005ftable_005f2.setPageContext(_jspx_page_context);
				_jspx_th_table_005ftable_005f2.setParent(null);
				_jspx_th_table_005ftable_005f2.setDataSource("TABLE_DATA_ScheduleStatus");
				int _jspx_eval_table_005ftable_005f2 = _jspx_th_table_005ftable_005f2.doStartTag();
				if (_jspx_eval_table_005ftable_005f2 != Tag.SKIP_BODY) {
					Long RECORDS_COUNT = null;
					Long START_INDEX = null;
					Long END_INDEX = null;
					Integer COLUMN_COUNT = null;
					Integer ROW_COUNT = null;
					String USER_VAR = null;
					String ORIGINAL_VAR = null;
					if (_jspx_eval_table_005ftable_005f2 != Tag.EVAL_BODY_INCLUDE) {
						out = _jspx_page_context.pushBody();
						_jspx_th_table_005ftable_005f2.setBodyContent((BodyContent) out);
						_jspx_th_table_005ftable_005f2.doInitBody();
					}
					RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
					START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
					END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
					COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
					ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
					USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
					ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
					int evalDoAfterBody;
					do {
						// Four headers, from DeviceDetails.Table3Col2 to Col5. The visible row
						// writes five cells (profile, task, time, status with a link), and the
						// Reason column produces no visible cell.
						out.write("\n\n\t\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class='grayTableBorder tableStyle2'>\n\t\t<tr class=\"subHeader1\">\n\t\t\t<th align=\"center\" width=\"25%\" height=\"15\">");
						if (_jspx_meth_fmt_005fmessage_005f40(_jspx_th_table_005ftable_005f2, _jspx_page_context)) {
							return;
						}
						out.write("</th>\n\t\t\t<th align=\"center\" width=\"25%\" height=\"15\">");
						if (_jspx_meth_fmt_005fmessage_005f41(_jspx_th_table_005ftable_005f2, _jspx_page_context)) {
							return;
						}
						out.write("</th>\n\t\t\t<th align=\"center\" width=\"25%\" height=\"10\">");
						if (_jspx_meth_fmt_005fmessage_005f42(_jspx_th_table_005ftable_005f2, _jspx_page_context)) {
							return;
						}
						out.write("</th>\n\t\t\t<th align=\"center\" height=\"20\">");
						if (_jspx_meth_fmt_005fmessage_005f43(_jspx_th_table_005ftable_005f2, _jspx_page_context)) {
							return;
						}
						out.write("</th>\n\t\t</tr>\n\t\t\n\t\t");
						RowTag _jspx_th_table_005frows_005f2 = new RowTag();
						AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
						_jspx_th_table_005frows_005f2.setPageContext(_jspx_page_context);
						_jspx_th_table_005frows_005f2.setParent(_jspx_th_table_005ftable_005f2);
						int _jspx_eval_table_005frows_005f2 = _jspx_th_table_005frows_005f2.doStartTag();
						if (_jspx_eval_table_005frows_005f2 != Tag.SKIP_BODY) {
							Integer ROW_INDEX = null;
							if (_jspx_eval_table_005frows_005f2 != Tag.EVAL_BODY_INCLUDE) {
								out = _jspx_page_context.pushBody();
								_jspx_th_table_005frows_005f2.setBodyContent((BodyContent) out);
								_jspx_th_table_005frows_005f2.doInitBody();
							}
							ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
							int evalDoAfterBody1;
							do {
								out.write("\n\t\t\t<tr >\n\t\t\t");
								// One column iterator covers all five cells. TaskName stores
								// taskName, Reason stores reason and Status stores status, and the
								// later cells and the hidden row read those attributes.
								TableIteratorTag _jspx_th_table_005fcolumns_005f4 = new TableIteratorTag();
								AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f4);
								_jspx_th_table_005fcolumns_005f4.setPageContext(_jspx_page_context);
								_jspx_th_table_005fcolumns_005f4.setParent(_jspx_th_table_005frows_005f2);
								int _jspx_eval_table_005fcolumns_005f4 = _jspx_th_table_005fcolumns_005f4.doStartTag();
								if (_jspx_eval_table_005fcolumns_005f4 != Tag.SKIP_BODY) {
									Integer COLUMN_INDEX = null;
									if (_jspx_eval_table_005fcolumns_005f4 != Tag.EVAL_BODY_INCLUDE) {
										out = _jspx_page_context.pushBody();
										_jspx_th_table_005fcolumns_005f4.setBodyContent((BodyContent) out);
										_jspx_th_table_005fcolumns_005f4.doInitBody();
									}
									COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
									int evalDoAfterBody2;
									do {
										out.write("\n\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f17 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f17);
										_jspx_th_table_005fcell_005f17.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f17.setParent(_jspx_th_table_005fcolumns_005f4);
										// Prints the ProfileName column through c:out. No
										// attribute is stored for it.
										_jspx_th_table_005fcell_005f17.setColumnName("ProfileName");
										int _jspx_eval_table_005fcell_005f17 = _jspx_th_table_005fcell_005f17.doStartTag();
										if (_jspx_eval_table_005fcell_005f17 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f17 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f17.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f17.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
												if (_jspx_meth_c_005fout_005f11(_jspx_th_table_005fcell_005f17, _jspx_page_context)) {
													return;
												}
												out.write("</td>\n\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f17.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f17 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f17.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f17.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f17);
											return;
										}
										_jspx_th_table_005fcell_005f17.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f17);
										out.write("\n\t\t\t\t\n\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f18 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f18);
										_jspx_th_table_005fcell_005f18.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f18.setParent(_jspx_th_table_005fcolumns_005f4);
										// The TaskName column is stored as taskName before its
										// c:out prints ${VALUE}. The stored value is read later
										// for the toggle call and the hidden row's id.
										_jspx_th_table_005fcell_005f18.setColumnName("TaskName");
										int _jspx_eval_table_005fcell_005f18 = _jspx_th_table_005fcell_005f18.doStartTag();
										if (_jspx_eval_table_005fcell_005f18 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f18 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f18.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f18.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t");
												if (_jspx_meth_c_005fset_005f12(_jspx_th_table_005fcell_005f18, _jspx_page_context)) {
													return;
												}
												out.write("\n\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
												if (_jspx_meth_c_005fout_005f12(_jspx_th_table_005fcell_005f18, _jspx_page_context)) {
													return;
												}
												out.write("</td>\n\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f18.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f18 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f18.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f18.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f18);
											return;
										}
										_jspx_th_table_005fcell_005f18.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f18);
										out.write("\n\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f19 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f19);
										_jspx_th_table_005fcell_005f19.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f19.setParent(_jspx_th_table_005fcolumns_005f4);
										// Prints the Executed_At column as the cell value formats
										// it, through c:out. No date formatting is done in this
										// class.
										_jspx_th_table_005fcell_005f19.setColumnName("Executed_At");
										int _jspx_eval_table_005fcell_005f19 = _jspx_th_table_005fcell_005f19.doStartTag();
										if (_jspx_eval_table_005fcell_005f19 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f19 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f19.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f19.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t<td class=\"tableRow\" align=\"left\">&nbsp;");
												if (_jspx_meth_c_005fout_005f13(_jspx_th_table_005fcell_005f19, _jspx_page_context)) {
													return;
												}
												out.write("</td>\n\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f19.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f19 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f19.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f19.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f19);
											return;
										}
										_jspx_th_table_005fcell_005f19.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f19);
										out.write("\n\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f20 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f20);
										_jspx_th_table_005fcell_005f20.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f20.setParent(_jspx_th_table_005fcolumns_005f4);
										// The Reason column is only stored, as reason, and writes
										// nothing here. The hidden row after this iterator prints
										// it.
										_jspx_th_table_005fcell_005f20.setColumnName("Reason");
										int _jspx_eval_table_005fcell_005f20 = _jspx_th_table_005fcell_005f20.doStartTag();
										if (_jspx_eval_table_005fcell_005f20 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f20 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f20.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f20.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t");
												if (_jspx_meth_c_005fset_005f13(_jspx_th_table_005fcell_005f20, _jspx_page_context)) {
													return;
												}
												out.write("\n\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f20.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f20 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f20.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f20.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f20);
											return;
										}
										_jspx_th_table_005fcell_005f20.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f20);
										out.write("\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t");
										CellDataTag _jspx_th_table_005fcell_005f21 = new CellDataTag();
										AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f21);
										_jspx_th_table_005fcell_005f21.setPageContext(_jspx_page_context);
										_jspx_th_table_005fcell_005f21.setParent(_jspx_th_table_005fcolumns_005f4);
										_jspx_th_table_005fcell_005f21.setColumnName("Status");
										int _jspx_eval_table_005fcell_005f21 = _jspx_th_table_005fcell_005f21.doStartTag();
										if (_jspx_eval_table_005fcell_005f21 != Tag.SKIP_BODY) {
											Object VALUE = null;
											if (_jspx_eval_table_005fcell_005f21 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.pushBody();
												_jspx_th_table_005fcell_005f21.setBodyContent((BodyContent) out);
												_jspx_th_table_005fcell_005f21.doInitBody();
											}
											VALUE = _jspx_page_context.findAttribute("VALUE");
											int evalDoAfterBody3;
											do {
												out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t");

												// Cleared at the start of each Status cell pass, so
												// the NoData line shows only when no row reached the
												// Status column.
												noData3 = false;

												out.write("\t\t\n\t\t\t\t");
												// The c:set must run before the choose helper,
												// because the c:when test reads ${status}. Reversing
												// them would test the previous row's status, or a
												// missing one on the first row.
												if (_jspx_meth_c_005fset_005f14(_jspx_th_table_005fcell_005f21, _jspx_page_context)) {
													return;
												}
												out.write("\n\t\t\t\t");
												// The choose helper opens the td itself in both
												// branches, with Success or Fail text. The link
												// written next and its closing tags finish that same
												// cell.
												if (_jspx_meth_c_005fchoose_005f0(_jspx_th_table_005fcell_005f21, _jspx_page_context)) {
													return;
												}
												// Passes taskName, escaped with escapeJs, to
												// toggleStep2. The hidden row below uses the same
												// taskName through escapeHtml as its id, so clicking
												// Detail refers to the matching reason row.
												out.write("\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t&nbsp;<a class=\"blueLink\" style=\"cursor:hand;cursor:pointer\" onClick=\"toggleStep2('");
												out.print(escapeJs((String) pageContext.getAttribute("taskName")));
												out.write("')\">");
												if (_jspx_meth_fmt_005fmessage_005f46(_jspx_th_table_005fcell_005f21, _jspx_page_context)) {
													return;
												}
												out.write("</a></td>\n\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t");
												evalDoAfterBody3 = _jspx_th_table_005fcell_005f21.doAfterBody();
												VALUE = _jspx_page_context.findAttribute("VALUE");
											} while (evalDoAfterBody3 == BodyTag.EVAL_BODY_AGAIN);
											if (_jspx_eval_table_005fcell_005f21 != Tag.EVAL_BODY_INCLUDE) {
												out = _jspx_page_context.popBody();
											}
										}
										if (_jspx_th_table_005fcell_005f21.doEndTag() == Tag.SKIP_PAGE) {
											_jspx_th_table_005fcell_005f21.release();
											AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f21);
											return;
										}
										_jspx_th_table_005fcell_005f21.release();
										AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f21);
										out.write("\n\t\t\t\t\t");
										evalDoAfterBody2 = _jspx_th_table_005fcolumns_005f4.doAfterBody();
										COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
									} while (evalDoAfterBody2 == BodyTag.EVAL_BODY_AGAIN);
									if (_jspx_eval_table_005fcolumns_005f4 != Tag.EVAL_BODY_INCLUDE) {
										out = _jspx_page_context.popBody();
									}
								}
								if (_jspx_th_table_005fcolumns_005f4.doEndTag() == Tag.SKIP_PAGE) {
									_jspx_th_table_005fcolumns_005f4.release();
									AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f4);
									return;
								}
								_jspx_th_table_005fcolumns_005f4.release();
								AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f4);
								out.write("\n\t \t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t    <td class=\"tableRow\" align=\"left\" colspan=\"5\" id=\"");
								// Read from page scope with getAttribute, as stored by the c:set
								// in the TaskName cell. If two tasks share a name, both hidden
								// rows get the same id.
								out.print(escapeHtml((String) pageContext.getAttribute("taskName")));
								out.write("\" style=\"display:none\">");
								// Prints ${reason} into the hidden row through c:out, which
								// escapes XML characters.
								if (_jspx_meth_c_005fout_005f14(_jspx_th_table_005frows_005f2, _jspx_page_context)) {
									return;
								}
								out.write("</td>\n\t\t\t\t</tr>\t\n\t\t\t\t\t");
								evalDoAfterBody1 = _jspx_th_table_005frows_005f2.doAfterBody();
								ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
							} while (evalDoAfterBody1 == BodyTag.EVAL_BODY_AGAIN);
							if (_jspx_eval_table_005frows_005f2 != Tag.EVAL_BODY_INCLUDE) {
								out = _jspx_page_context.popBody();
							}
						}
						if (_jspx_th_table_005frows_005f2.doEndTag() == Tag.SKIP_PAGE) {
							_jspx_th_table_005frows_005f2.release();
							AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
							return;
						}
						_jspx_th_table_005frows_005f2.release();
						AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
						out.write("\n\t\t\t\t\t");
						evalDoAfterBody = _jspx_th_table_005ftable_005f2.doAfterBody();
						RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
						START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
						END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
						COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
						ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
						USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
						ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
					} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
					if (_jspx_eval_table_005ftable_005f2 != Tag.EVAL_BODY_INCLUDE) {
						out = _jspx_page_context.popBody();
					}
				}
				if (_jspx_th_table_005ftable_005f2.doEndTag() == Tag.SKIP_PAGE) {
					_jspx_th_table_005ftable_005f2.release();
					AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
					return;
				}
				_jspx_th_table_005ftable_005f2.release();
				AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
				out.write("\n\t\t\t");

				// The NoData line for the schedule table is written inside the Administrator
				// branch, so it never appears for other users.
				if (noData3) {
					out.write("\n\t          <tr> \n\t            <td height=\"35\" colspan=\"8\" align=\"center\" valign=\"middle\">");
					if (_jspx_meth_fmt_005fmessage_005f47(_jspx_page_context)) {
						return;
					}
					out.write("</td>\n          \t  </tr>\n          \t\t\t");
				}

				out.write("\n\t\t\t\t</table>\n\t\t\t\t</td>\n\t\t\t</tr>\n\t\t</table>\n\t\t\n\t\n\t");
			}

			// Closes the layout and writes the hidden fields that the two delete scripts fill.
			// action is fixed at DeleteResource and fwdUrl at the status page, so both kinds of
			// delete post the same action and are told by unParsedResource.
			out.write("\n</div>\n</td>\n</tr>\n</table>\n\t\t<!-- Used for deleting resource -->\n\t\t<input type=\"hidden\" name=\"action\" value=\"DeleteResource\">\n\t\t<input type=\"hidden\" name=\"resourceId\">\n\t        <input type=\"hidden\" name=\"resourceName\">  \n        \t<input type=\"hidden\" name=\"unParsedResource\">  \n\t\t<input type=\"hidden\" name=\"fwdUrl\" value=\"/index2.do?url=appStatus&flushAll=true\">\n\n</form>\n  <script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n</body>\n</html>\n\n\n");
		} catch (Throwable t) {
			// SkipPageException means the page ended on purpose, so nothing is cleared or
			// reported. Every other Throwable, including the ones the tag helpers declare, goes
			// through the error handling below.
			if (!(t instanceof SkipPageException)) {
				// Goes back to the outermost writer, because out may still point at a pushed body
				// buffer when the error happened inside a tag body.
				out = _jspx_out;
				// An unbuffered writer has nothing to clear. clearBuffer discards only what has
				// not yet been sent, so output already flushed by autoflush stays in the response.
				if (out != null && out.getBufferSize() != 0) {
					try {
						// clearBuffer does not fail merely because output was flushed earlier. An
						// IOException here comes from the writer itself and is dropped, so the
						// original Throwable is still handled.
						out.clearBuffer();
					} catch (IOException e) {}
				}
				if (_jspx_page_context != null) {
					// The page context reports the error as its error-page settings dictate. Here
					// no error-page URL was given to getPageContext, so handling falls to the
					// container.
					_jspx_page_context.handlePageException(t);
				}
			}
			return;
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE and the return after
			// an error, so the page context and its writers go back to the factory each time.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Escapes the five characters that can end or change an HTML attribute value or text: Tom's
	 * <b>"x"&y becomes Tom&#39;s &lt;b&gt;&quot;x&quot;&amp;y. The input is scanned in one pass
	 * and the output is never scanned again, so an entity produced here is never escaped a second
	 * time. A null input yields the text null, not an empty string, so a missing attribute shows
	 * up as the word null in the page.
	 */
	private static String escapeHtml(String s) {
		// A null input gives the four letters null, so a missing id attribute renders as id="null"
		// rather than an empty id.
		if (s == null) {
			return "null";
		}
		// The result can be up to six times the input length, since &quot; is six chars for one.
		// The 16 extra chars only delay the first growth of the builder.
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			// Only the five listed characters change. Everything else, including non-ASCII letters
			// and control characters, is copied as it is.
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			// The numeric reference covers attributes quoted with either single or double quotes,
			// since the apostrophe is also encoded.
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(String s) {
		if (s == null) {
			return "null";
		}
		// The output can be six times the input length, since each escaped character becomes six
		// characters. The 16 extra chars only delay the first growth of the builder.
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Character.isLetterOrDigit accepts Unicode letters and digits, so a name such as
			// Zürich keeps its ü unescaped. Space, dot, hyphen and underscore are the only
			// punctuation kept.
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '-' || c == '_') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    // Each helper below has the same shape: build the handler, pass it to the annotation
    // processor, set page context, parent and attributes, run doStartTag and doEndTag, then
    // release and preDestroy. It returns true only when doEndTag asks to skip the rest of the
    // page; the caller then returns without writing more.
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
    // No var attribute is set, so the bundle becomes the page's default localization context and
    // applies to every fmt:message helper that runs after it in this request.
    _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
    int _jspx_eval_fmt_005fsetBundle_005f0 = _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
    if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fsetBundle_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
      return true;
    }
    _jspx_th_fmt_005fsetBundle_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    // Fills the title element. The key resolves in the MessageResources bundle set by the previous
    // helper, which _jspService calls first.
    _jspx_th_fmt_005fmessage_005f0.setKey("Product.Title");
    int _jspx_eval_fmt_005fmessage_005f0 = _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    // This text is written inside a JavaScript confirm call. The helper adds no quoting or
    // escaping, so the bundle value is what keeps the script string intact.
    _jspx_th_fmt_005fmessage_005f1.setKey("DeviceDetails.Alert1");
    int _jspx_eval_fmt_005fmessage_005f1 = _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    // Uses the same key as the device delete prompt, so the unparsed-resource confirmation shows
    // identical wording. Changing the text of one prompt alone needs a different key here.
    _jspx_th_fmt_005fmessage_005f2.setKey("DeviceDetails.Alert1");
    int _jspx_eval_fmt_005fmessage_005f2 = _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    // Gives the page heading shown in the title bar table at the top of the body.
    _jspx_th_fmt_005fmessage_005f3.setKey("DeviceDetails.PageHead");
    int _jspx_eval_fmt_005fmessage_005f3 = _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    // Called only when the isDemo property is set. Its text fills the red notice box above the
    // device table.
    _jspx_th_fmt_005fmessage_005f4.setKey("WebPage.Demo.DeleteFireMess");
    int _jspx_eval_fmt_005fmessage_005f4 = _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent(null);
    // Writes the caption above the device table, outside any tag body, so it goes straight to the
    // page writer.
    _jspx_th_fmt_005fmessage_005f5.setKey("DeviceDetails.Table1Head");
    int _jspx_eval_fmt_005fmessage_005f5 = _jspx_th_fmt_005fmessage_005f5.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_g_005fdata_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_la_005fdata_005f0 = new com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_la_005fdata_005f0);
    _jspx_th_la_005fdata_005f0.setPageContext(_jspx_page_context);
    _jspx_th_la_005fdata_005f0.setParent(null);
    // Tells the data tag which named table to load and, through setAttribute, the attribute name
    // the device table tag reads as its data source. Useparams is set to the string true rather
    // than a boolean.
    _jspx_th_la_005fdata_005f0.setRbbname("Firewall_Syslog_Status");
    _jspx_th_la_005fdata_005f0.setAttribute("TABLE_DATA_Firewall_Syslog_Status1");
    _jspx_th_la_005fdata_005f0.setUseparams("true");
    int _jspx_eval_la_005fdata_005f0 = _jspx_th_la_005fdata_005f0.doStartTag();
    if (_jspx_th_la_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_la_005fdata_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_005fdata_005f0);
      return true;
    }
    _jspx_th_la_005fdata_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_005fdata_005f0);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0,
          javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    // The parent is the device table tag, cast from JspTag to Tag. The header text goes to
    // whatever writer is current, which is the table's BodyContent when the table body is
    // buffered.
    _jspx_th_fmt_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    _jspx_th_fmt_005fmessage_005f6.setKey("DeviceDetails.Table1Col1");
    int _jspx_eval_fmt_005fmessage_005f6 = _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0,
          javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Second device header, above the type cell written by the second column iterator.
    _jspx_th_fmt_005fmessage_005f7.setKey("DeviceDetails.Table1Col2");
    int _jspx_eval_fmt_005fmessage_005f7 = _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0,
          javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Third device header, above the formatted last-update time.
    _jspx_th_fmt_005fmessage_005f8.setKey("DeviceDetails.Table1Col3");
    int _jspx_eval_fmt_005fmessage_005f8 = _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0,
          javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Fourth device header, above the syslog port cell, which shows the NoStatus text when no port
    // is known.
    _jspx_th_fmt_005fmessage_005f9.setKey("DeviceDetails.Table1Col4");
    int _jspx_eval_fmt_005fmessage_005f9 = _jspx_th_fmt_005fmessage_005f9.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f9.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0,
          javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Fifth device header, above the up or down status cell.
    _jspx_th_fmt_005fmessage_005f10.setKey("DeviceDetails.Table1Col5");
    int _jspx_eval_fmt_005fmessage_005f10 = _jspx_th_fmt_005fmessage_005f10.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f10.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f10.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    return false;
  }

  // from status_jsp.2.java
  private boolean _jspx_meth_fmt_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0,
          javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {

    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Sixth device header, above the action cell that holds the edit and delete icons or their
    // disabled forms.
    _jspx_th_fmt_005fmessage_005f11.setKey("DeviceDetails.Table1Col6");
    int _jspx_eval_fmt_005fmessage_005f11 = _jspx_th_fmt_005fmessage_005f11.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f11.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    return false;
  }

  // from status_jsp.3.java
    private boolean _jspx_meth_fmt_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
        // Seventh device header, above the license icon. Rows whose license status is neither 1
        // nor 0 write no cell under it.
        _jspx_th_fmt_005fmessage_005f12.setKey("Firewall.License.Status");
        _jspx_th_fmt_005fmessage_005f12.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f12.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f12.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
        _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
        // No scope is set, so JSTL stores the value in page scope, where _jspService's
        // findAttribute call finds it first. If ${VALUE} is null, c:set removes resourceId, and
        // findAttribute then returns a resourceId from a wider scope if one exists.
        _jspx_th_c_005fset_005f0.setVar("resourceId");
        _jspx_th_c_005fset_005f0.setValue("${VALUE}");
        _jspx_th_c_005fset_005f0.doStartTag();
        if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
            return true;
        }
        _jspx_th_c_005fset_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
        _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f1);
        // Stores displayName for this row. The visible name cell and the disName URL parameter
        // both read it, so replacing it changes both.
        _jspx_th_c_005fset_005f1.setVar("displayName");
        _jspx_th_c_005fset_005f1.setValue("${VALUE}");
        _jspx_th_c_005fset_005f1.doStartTag();
        if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
            return true;
        }
        _jspx_th_c_005fset_005f1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
        _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f2);
        // Stores resourceName in page scope. Both findAttribute and getAttribute calls in
        // _jspService read it, and both reach page scope first.
        _jspx_th_c_005fset_005f2.setVar("resourceName");
        _jspx_th_c_005fset_005f2.setValue("${VALUE}");
        _jspx_th_c_005fset_005f2.doStartTag();
        if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f2.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
            return true;
        }
        _jspx_th_c_005fset_005f2.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
        _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f3);
        // Stores resourceType, read by three c:out helpers in the same row and by the edit URL.
        _jspx_th_c_005fset_005f3.setVar("resourceType");
        _jspx_th_c_005fset_005f3.setValue("${VALUE}");
        _jspx_th_c_005fset_005f3.doStartTag();
        if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f3.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
            return true;
        }
        _jspx_th_c_005fset_005f3.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
        _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f4);
        // Stores lastUpdateTime in page scope for this row. The displayed time comes from timeMap,
        // not from this attribute.
        _jspx_th_c_005fset_005f4.setVar("lastUpdateTime");
        _jspx_th_c_005fset_005f4.setValue("${VALUE}");
        _jspx_th_c_005fset_005f4.doStartTag();
        if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f4.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
            return true;
        }
        _jspx_th_c_005fset_005f4.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
        _jspx_th_c_005fset_005f5.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f5);
        // Stores logFormat in page scope, as the other copying helpers of the device row do.
        _jspx_th_c_005fset_005f5.setVar("logFormat");
        _jspx_th_c_005fset_005f5.setValue("${VALUE}");
        _jspx_th_c_005fset_005f5.doStartTag();
        if (_jspx_th_c_005fset_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f5.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
            return true;
        }
        _jspx_th_c_005fset_005f5.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
        _jspx_th_c_005fset_005f6.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f6);
        // Stores downLinkSpeed, later sent as the downLinkSpeed parameter of the edit URL after
        // URL encoding.
        _jspx_th_c_005fset_005f6.setVar("downLinkSpeed");
        _jspx_th_c_005fset_005f6.setValue("${VALUE}");
        _jspx_th_c_005fset_005f6.doStartTag();
        if (_jspx_th_c_005fset_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f6.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
            return true;
        }
        _jspx_th_c_005fset_005f6.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
        _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f7);
        // Stores upLinkSpeed, later sent as the upLinkSpeed parameter of the edit URL.
        _jspx_th_c_005fset_005f7.setVar("upLinkSpeed");
        _jspx_th_c_005fset_005f7.setValue("${VALUE}");
        _jspx_th_c_005fset_005f7.doStartTag();
        if (_jspx_th_c_005fset_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f7.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
            return true;
        }
        _jspx_th_c_005fset_005f7.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f8, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
        _jspx_th_c_005fset_005f8.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f8);
        // Stores vendorType, which the edit URL sends under the shorter name venType.
        _jspx_th_c_005fset_005f8.setVar("vendorType");
        _jspx_th_c_005fset_005f8.setValue("${VALUE}");
        _jspx_th_c_005fset_005f8.doStartTag();
        if (_jspx_th_c_005fset_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f8.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
            return true;
        }
        _jspx_th_c_005fset_005f8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fset_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f9, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
        _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f9);
        // Stores resourceIP, the last attribute read when the edit URL is built, sent as resIP.
        _jspx_th_c_005fset_005f9.setVar("resourceIP");
        _jspx_th_c_005fset_005f9.setValue("${VALUE}");
        _jspx_th_c_005fset_005f9.doStartTag();
        if (_jspx_th_c_005fset_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f9.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
            return true;
        }
        _jspx_th_c_005fset_005f9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
        return false;
    }

  // from status_jsp.3.java
    /**
     * Writes ${displayName}, as stored by the displayName c:set helper. c:out escapes XML
     * characters by default, so a value like a<b is written as a&lt;b. A null value prints an
     * empty string, since no default is given.
     */
    private boolean _jspx_meth_c_005fout_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f10, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
        _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f10);
        // The expression is evaluated against the attribute set by the displayName helper in the
        // same row pass, so that helper must already have run for this row.
        _jspx_th_c_005fout_005f0.setValue("${displayName}");
        _jspx_th_c_005fout_005f0.doStartTag();
        if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
            return true;
        }
        _jspx_th_c_005fout_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_c_005fout_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f11, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
        _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f11);
        // Escapes XML characters, so a type such as a&b becomes a&amp;b in the cell. A missing
        // resourceType prints nothing.
        _jspx_th_c_005fout_005f1.setValue("${resourceType}");
        _jspx_th_c_005fout_005f1.doStartTag();
        if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
            return true;
        }
        _jspx_th_c_005fout_005f1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_fmt_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005frows_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
        // Used when the syslog port is "-". Its parent is the row tag because the port cell is
        // written outside the second column iterator.
        _jspx_th_fmt_005fmessage_005f13.setKey("DeviceDetails.NoStatus");
        _jspx_th_fmt_005fmessage_005f13.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f13.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f13.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        return false;
    }

  // from status_jsp.3.java
    private boolean _jspx_meth_fmt_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005frows_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
                throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
        // Written after the up icon when the status equals UP exactly.
        _jspx_th_fmt_005fmessage_005f14.setKey("DeviceDetails.StatusUp");
        _jspx_th_fmt_005fmessage_005f14.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f14.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f14.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        return false;
    }

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f15 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Same key as the port fallback. It shows when the status is "-", meaning no syslog details
    // were found for the resource.
    _jspx_th_fmt_005fmessage_005f15.setKey("DeviceDetails.NoStatus");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f16 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Written after the down icon for every status other than UP or "-".
    _jspx_th_fmt_005fmessage_005f16.setKey("DeviceDetails.StatusDown");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f17(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f17 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent((Tag) _jspx_th_table_005frows_005f0);
    // First half of the edit link's title. A space and the escaped resource name are added after
    // it.
    _jspx_th_fmt_005fmessage_005f17.setKey("DeviceDetails.Edit");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f2 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Prints the resource name after Edit in the link title. Escaping keeps a double quote in the
    // name from ending the title attribute early.
    _jspx_th_c_005fout_005f2.setValue("${resourceName}");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f3 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((Tag) _jspx_th_table_005frows_005f0);
    // The resource id becomes the first argument of handleDeleteResource, quoted with single
    // quotes inside the href. The value comes from the ResourceId column through the resourceId
    // attribute.
    _jspx_th_c_005fout_005f3.setValue("${resourceId}");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f18(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f18 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Title of the delete image shown inside the delete link, in both the demo and normal
    // branches.
    _jspx_th_fmt_005fmessage_005f18.setKey("DeviceDetails.DelDevice");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f19(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f19 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Used for the disabled edit image's title when the user lacks editFirewall. It is the same
    // key as the live edit link's title.
    _jspx_th_fmt_005fmessage_005f19.setKey("DeviceDetails.Edit");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f5 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Adds the resource type after the Edit text in the disabled edit image's title.
    _jspx_th_c_005fout_005f5.setValue("${resourceType}");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f20(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f20 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f20.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Title text for the disabled delete image. It uses the Delete key, while the live link uses
    // DelDevice.
    _jspx_th_fmt_005fmessage_005f20.setKey("DeviceDetails.Delete");
    _jspx_th_fmt_005fmessage_005f20.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    return false;
  }

  // from status_jsp.4.java
  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f6 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Adds the resource type after the Delete text in the disabled delete image's title.
    _jspx_th_c_005fout_005f6.setValue("${resourceType}");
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

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f21(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f21 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    _jspx_th_fmt_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f21.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Tooltip for the ok icon, written when getLicenseStatus returns 1.
    _jspx_th_fmt_005fmessage_005f21.setKey("LicenseCheck.ToolTip1");
    _jspx_th_fmt_005fmessage_005f21.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f21.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f21.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    return false;
  }

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f22(JspTag _jspx_th_table_005frows_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f22 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    _jspx_th_fmt_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f22.setParent((Tag) _jspx_th_table_005frows_005f0);
    // Tooltip for the dropped icon, written when getLicenseStatus returns 0.
    _jspx_th_fmt_005fmessage_005f22.setKey("LicenseCheck.ToolTip2");
    _jspx_th_fmt_005fmessage_005f22.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    return false;
  }

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f23 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    _jspx_th_fmt_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f23.setParent(null);
    // Written once after the device table when noData1 is still true, in a single cell that spans
    // the table.
    _jspx_th_fmt_005fmessage_005f23.setKey("DeviceDetails.NoData");
    _jspx_th_fmt_005fmessage_005f23.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f23.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f23.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    return false;
  }

  // from status_jsp.4.java
  private boolean _jspx_meth_fmt_005fmessage_005f24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f24 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    _jspx_th_fmt_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f24.setParent(null);
    // Text of the license alert box, shown only when showUnLicensedMessage returns true.
    _jspx_th_fmt_005fmessage_005f24.setKey("LicenseCheck.Message");
    _jspx_th_fmt_005fmessage_005f24.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f24.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f24.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    return false;
  }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f25(javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
        _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f25.setParent((javax.servlet.jsp.tagext.Tag) null);
        // Label of the upgrade button inside the alert box. The parent is null because the button
        // is outside every table tag.
        _jspx_th_fmt_005fmessage_005f25.setKey("License.Upgrade");
        int _jspx_eval_fmt_005fmessage_005f25 = _jspx_th_fmt_005fmessage_005f25.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f25.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f25.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f26(javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
        _jspx_th_fmt_005fmessage_005f26.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f26.setParent((javax.servlet.jsp.tagext.Tag) null);
        // Caption above the unparsed-resource table. It is written whether or not that table has
        // rows.
        _jspx_th_fmt_005fmessage_005f26.setKey("DeviceDetails.Table2Head");
        int _jspx_eval_fmt_005fmessage_005f26 = _jspx_th_fmt_005fmessage_005f26.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f26.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f26.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_g_005fdata_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  g:data
        com.adventnet.la.TableTag _jspx_th_g_005fdata_005f1 = new com.adventnet.la.TableTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
        _jspx_th_g_005fdata_005f1.setPageContext(_jspx_page_context);
        _jspx_th_g_005fdata_005f1.setParent((javax.servlet.jsp.tagext.Tag) null);
        // Uses its own attribute name so the unparsed table's data does not replace the device
        // table's data, which is held under a different page attribute.
        _jspx_th_g_005fdata_005f1.setRbbname("UnParsed_Resource_Status");
        _jspx_th_g_005fdata_005f1.setAttribute("TABLE_DATA_UnParsed_Resource_Status");
        _jspx_th_g_005fdata_005f1.setUseparams("true");
        int _jspx_eval_g_005fdata_005f1 = _jspx_th_g_005fdata_005f1.doStartTag();
        if (_jspx_th_g_005fdata_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_g_005fdata_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
            return true;
        }
        _jspx_th_g_005fdata_005f1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
        _jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        // First header of the unparsed table, above the escaped resource name.
        _jspx_th_fmt_005fmessage_005f27.setKey("DeviceDetails.Table2Col1");
        int _jspx_eval_fmt_005fmessage_005f27 = _jspx_th_fmt_005fmessage_005f27.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f27.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f27.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f28(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
        _jspx_th_fmt_005fmessage_005f28.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        // Second header, above the SysLog cell printed directly from VALUE.
        _jspx_th_fmt_005fmessage_005f28.setKey("DeviceDetails.Table2Col2");
        int _jspx_eval_fmt_005fmessage_005f28 = _jspx_th_fmt_005fmessage_005f28.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f28.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f28.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f29(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
        _jspx_th_fmt_005fmessage_005f29.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        // Third header, above the Port cell.
        _jspx_th_fmt_005fmessage_005f29.setKey("DeviceDetails.Table2Col3");
        int _jspx_eval_fmt_005fmessage_005f29 = _jspx_th_fmt_005fmessage_005f29.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f29.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f29.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f29);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f30(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        _jspx_th_fmt_005fmessage_005f30.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        // Fourth header, above the cell with the Unknown label and the toggle link for the sample
        // record.
        _jspx_th_fmt_005fmessage_005f30.setKey("DeviceDetails.Table2Col4");
        int _jspx_eval_fmt_005fmessage_005f30 = _jspx_th_fmt_005fmessage_005f30.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f30.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f30.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f31(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        _jspx_th_fmt_005fmessage_005f31.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        // Fifth header, above the support link that opens support.do for the resource in a new
        // window.
        _jspx_th_fmt_005fmessage_005f31.setKey("DeviceDetails.Table2Col5");
        int _jspx_eval_fmt_005fmessage_005f31 = _jspx_th_fmt_005fmessage_005f31.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f31.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f31.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_fmt_005fmessage_005f32(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        _jspx_th_fmt_005fmessage_005f32.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
        // Sixth header, above the delete link or its disabled image, depending on the
        // manageReports role.
        _jspx_th_fmt_005fmessage_005f32.setKey("DeviceDetails.Table2Col6");
        int _jspx_eval_fmt_005fmessage_005f32 = _jspx_th_fmt_005fmessage_005f32.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f32.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f32.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_c_005fset_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
        _jspx_th_c_005fset_005f10.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f13);
        // Stores rName in page scope before the c:out in the same cell prints it. The support
        // link, delete link and detail-row id later in the row pass read it with getAttribute.
        _jspx_th_c_005fset_005f10.setVar("rName");
        _jspx_th_c_005fset_005f10.setValue("${VALUE}");
        int _jspx_eval_c_005fset_005f10 = _jspx_th_c_005fset_005f10.doStartTag();
        if (_jspx_th_c_005fset_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f10.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
            return true;
        }
        _jspx_th_c_005fset_005f10.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_c_005fout_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f13);
        // c:out escapes XML characters by default. For example, a value of a<b is written as
        // a&lt;b, so the text cannot inject markup into the cell.
        _jspx_th_c_005fout_005f7.setValue("${rName}");
        // A true result here ends the page in the middle of the unparsed row, and _jspService
        // returns without closing the row or the table.
        int _jspx_eval_c_005fout_005f7 = _jspx_th_c_005fout_005f7.doStartTag();
        if (_jspx_th_c_005fout_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f7.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
            return true;
        }
        _jspx_th_c_005fout_005f7.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_c_005fout_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f14, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f8 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f14);
        // Prints the SysLog column's cell value directly, with no page attribute in between, so
        // nothing else in the row can read it back.
        _jspx_th_c_005fout_005f8.setValue("${VALUE}");
        int _jspx_eval_c_005fout_005f8 = _jspx_th_c_005fout_005f8.doStartTag();
        if (_jspx_th_c_005fout_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f8.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
            return true;
        }
        _jspx_th_c_005fout_005f8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_c_005fout_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f15, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f9 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f15);
        // Prints the Port column's cell value directly. Unlike the device table, no "-" fallback
        // is applied here.
        _jspx_th_c_005fout_005f9.setValue("${VALUE}");
        int _jspx_eval_c_005fout_005f9 = _jspx_th_c_005fout_005f9.doStartTag();
        if (_jspx_th_c_005fout_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f9.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
            return true;
        }
        _jspx_th_c_005fout_005f9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        return false;
    }

  // from status_jsp.5.java
    private boolean _jspx_meth_c_005fset_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f16, javax.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
        _jspx_th_c_005fset_005f11.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f16);
        // Stores sampleRecord for the hidden detail row. That row is written after both column
        // iterators, so the value must outlive this cell, which page scope provides.
        _jspx_th_c_005fset_005f11.setVar("sampleRecord");
        _jspx_th_c_005fset_005f11.setValue("${VALUE}");
        int _jspx_eval_c_005fset_005f11 = _jspx_th_c_005fset_005f11.doStartTag();
        if (_jspx_th_c_005fset_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_005fset_005f11.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
            return true;
        }
        _jspx_th_c_005fset_005f11.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f33(javax.servlet.jsp.tagext.JspTag _jspx_th_la_cell_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_cell_0);
        // The label next to the warning image in the sample-record cell.
        _jspx_th_fmt_message_0.setKey("DeviceDetails.Unknown");
        _jspx_th_fmt_message_0.doStartTag();
        if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
            return true;
        }
        _jspx_th_fmt_message_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f34(javax.servlet.jsp.tagext.JspTag _jspx_th_la_cell_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_cell_0);
        // Text of the link that toggles the hidden detail row for this resource.
        _jspx_th_fmt_message_1.setKey("DeviceDetails.ViewLink");
        _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
            return true;
        }
        _jspx_th_fmt_message_1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f35(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_0);
        // Text of the support link. Its parent is the row tag since the link sits outside the
        // column iterators.
        _jspx_th_fmt_message_2.setKey("DeviceDetails.Notify");
        _jspx_th_fmt_message_2.doStartTag();
        if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_2.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
            return true;
        }
        _jspx_th_fmt_message_2.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f36(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_1, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_1);
        // Title of the live delete image for an unparsed resource, shown only to users with
        // manageReports.
        _jspx_th_fmt_message_3.setKey("DeviceDetails.DelDevice");
        _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_3.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
            return true;
        }
        _jspx_th_fmt_message_3.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f37(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_2, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_2);
        // Title of the disabled delete image for users without manageReports. It uses the same
        // DelDevice key as the live link.
        _jspx_th_fmt_message_4.setKey("DeviceDetails.DelDevice");
        _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_4.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
            return true;
        }
        _jspx_th_fmt_message_4.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_c_005fout_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_la_rows_3, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_0);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_rows_3);
        // Prints the stored sample record into the hidden detail row. Escaping keeps any markup in
        // the record as visible text rather than tags.
        _jspx_th_c_out_0.setValue("${sampleRecord}");
        _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_out_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
            return true;
        }
        _jspx_th_c_out_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_0);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f38(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_5.setParent(null);
        // NoData line for the unparsed table, written after the table when noData2 is still true.
        _jspx_th_fmt_message_5.setKey("DeviceDetails.NoData");
        _jspx_th_fmt_message_5.doStartTag();
        if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_5.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
            return true;
        }
        _jspx_th_fmt_message_5.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f39(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent(null);
        // Caption above the schedule table. It is reached only in the Administrator branch.
        _jspx_th_fmt_message_6.setKey("DeviceDetails.Table3Head");
        _jspx_th_fmt_message_6.doStartTag();
        if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_6.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
            return true;
        }
        _jspx_th_fmt_message_6.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_g_005fdata_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  g:data
        com.adventnet.la.TableTag _jspx_th_la_data_0 = new com.adventnet.la.TableTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_la_data_0);
        _jspx_th_la_data_0.setPageContext(_jspx_page_context);
        _jspx_th_la_data_0.setParent(null);
        _jspx_th_la_data_0.setRbbname("ScheduleStatus");
        _jspx_th_la_data_0.setAttribute("TABLE_DATA_ScheduleStatus");
        // Useparams is set to true, as for the other two data tags. The loaded data sits under
        // TABLE_DATA_ScheduleStatus for the table tag that follows.
        _jspx_th_la_data_0.setUseparams("true");
        _jspx_th_la_data_0.doStartTag();
        if (_jspx_th_la_data_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_la_data_0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_data_0);
            return true;
        }
        _jspx_th_la_data_0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_la_data_0);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f40(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        // The first schedule header uses Col2. The keys run from Col2 to Col5, and this class uses
        // no Col1 key for this table.
        _jspx_th_fmt_message_7.setKey("DeviceDetails.Table3Col2");
        _jspx_th_fmt_message_7.doStartTag();
        if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_7.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
            return true;
        }
        _jspx_th_fmt_message_7.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f41(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        // Second schedule header, over the task name column.
        _jspx_th_fmt_message_8.setKey("DeviceDetails.Table3Col3");
        _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_8.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
            return true;
        }
        _jspx_th_fmt_message_8.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f42(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        // Third schedule header, over the Executed_At column.
        _jspx_th_fmt_message_9.setKey("DeviceDetails.Table3Col4");
        _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_9.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
            return true;
        }
        _jspx_th_fmt_message_9.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_fmt_005fmessage_005f43(javax.servlet.jsp.tagext.JspTag _jspx_th_la_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
        _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_table_0);
        // Fourth schedule header, over the status cell that holds the Success or Fail text and the
        // Detail link.
        _jspx_th_fmt_message_10.setKey("DeviceDetails.Table3Col5");
        _jspx_th_fmt_message_10.doStartTag();
        if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_10.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
            return true;
        }
        _jspx_th_fmt_message_10.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
        return false;
    }

  // from status_jsp.6.java
    private boolean _jspx_meth_c_005fout_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_la_cell_1, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
        org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_1);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_la_cell_1);
        // Prints the ProfileName column value directly; no attribute is kept for it.
        _jspx_th_c_out_1.setValue("${VALUE}");
        _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_c_out_1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
            return true;
        }
        _jspx_th_c_out_1.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_1);
        return false;
    }

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fset_005f12(JspTag _jspx_th_table_cell_18,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_set_12 = new SetTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_12);
		_jspx_th_c_set_12.setPageContext(_jspx_page_context);
		_jspx_th_c_set_12.setParent((Tag) _jspx_th_table_cell_18);
		// Stores taskName before the c:out in the same cell. The toggle call in the Status cell
		// and the hidden row's id read it later in the same row pass.
		_jspx_th_c_set_12.setVar("taskName");
		_jspx_th_c_set_12.setValue("${VALUE}");
		_jspx_th_c_set_12.doStartTag();
		if (_jspx_th_c_set_12.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_c_set_12.release();
			AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
			return true;
		}
		_jspx_th_c_set_12.release();
		AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_12);
		return false;
	}

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_table_cell_18,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_out_12 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_12);
		_jspx_th_c_out_12.setPageContext(_jspx_page_context);
		_jspx_th_c_out_12.setParent((Tag) _jspx_th_table_cell_18);
		// Prints the TaskName column's own value, not the taskName attribute, so both always show
		// the same text.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fout_005f13(JspTag _jspx_th_table_cell_19,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_out_13 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_13);
		_jspx_th_c_out_13.setPageContext(_jspx_page_context);
		_jspx_th_c_out_13.setParent((Tag) _jspx_th_table_cell_19);
		// Prints the Executed_At value as the cell delivers it, with XML escaping.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fset_005f13(JspTag _jspx_th_table_cell_20,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_set_13 = new SetTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_13);
		_jspx_th_c_set_13.setPageContext(_jspx_page_context);
		_jspx_th_c_set_13.setParent((Tag) _jspx_th_table_cell_20);
		// Stores reason only. Nothing is printed in this cell, and the hidden row after the column
		// iterator shows it.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fset_005f14(JspTag _jspx_th_table_cell_21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:set
		SetTag _jspx_th_c_set_14 = new SetTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_14);
		_jspx_th_c_set_14.setPageContext(_jspx_page_context);
		_jspx_th_c_set_14.setParent((Tag) _jspx_th_table_cell_21);
		// Stores status for the c:when test that runs right after it in the same cell body.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_th_table_cell_21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:choose
		ChooseTag _jspx_th_c_choose_0 = new ChooseTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_choose_0);
		_jspx_th_c_choose_0.setPageContext(_jspx_page_context);
		_jspx_th_c_choose_0.setParent((Tag) _jspx_th_table_cell_21);
		// c:choose runs at most one child body: the c:when if its test passes, otherwise the
		// c:otherwise. Each child writes its own opening td, so exactly one is written per row on
		// the normal path.
		int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
		if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
			do {
				out.write("\n\t\t\t\t\t");
				// A true result from either child means the page must stop. This helper passes it
				// straight up without releasing the choose handler.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_th_c_choose_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:when
		WhenTag _jspx_th_c_when_0 = new WhenTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_0);
		_jspx_th_c_when_0.setPageContext(_jspx_page_context);
		_jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
		// EL equality with a string literal: a String status passes only if it is exactly true, so
		// TRUE fails, while a Boolean true is converted and passes. A null status fails the test,
		// and the c:otherwise branch writes Fail.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_c_when_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_44 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
		_jspx_th_fmt_message_44.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_44.setParent((Tag) _jspx_th_c_when_0);
		// Written after the opening td when the status test passes.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fotherwise_005f0(JspTag _jspx_th_c_choose_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// c:otherwise
		OtherwiseTag _jspx_th_c_otherwise_0 = new OtherwiseTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
		_jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
		_jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
		// The otherwise tag checks with its enclosing choose whether a c:when already ran, and
		// runs its body only if none did.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_c_otherwise_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_45 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
		_jspx_th_fmt_message_45.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_45.setParent((Tag) _jspx_th_c_otherwise_0);
		// Written after the opening td for any status that fails the test, including a missing
		// one.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_table_cell_21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_46 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
		_jspx_th_fmt_message_46.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_46.setParent((Tag) _jspx_th_table_cell_21);
		// Link text in the status cell. Clicking it calls toggleStep2 with the task name, whose
		// hidden row holds the reason.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_c_005fout_005f14(JspTag _jspx_th_table_rows_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// c:out
		OutTag _jspx_th_c_out_14 = new OutTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_14);
		_jspx_th_c_out_14.setPageContext(_jspx_page_context);
		_jspx_th_c_out_14.setParent((Tag) _jspx_th_table_rows_2);
		// Prints the reason stored in the Reason cell. Its parent is the schedule row tag because
		// the hidden row sits outside the column iterator.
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

  // from status_jsp.7.java
	private boolean _jspx_meth_fmt_005fmessage_005f47(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// fmt:message
		MessageTag _jspx_th_fmt_message_47 = new MessageTag();
		AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
		_jspx_th_fmt_message_47.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_47.setParent(null);
		// NoData line for the schedule table, written when no row reached the Status cell.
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

/*
 * Renders an HTML security dashboard. It has an alert summary strip followed by a per-device
 * security table, and it works out the caller's user type from the session or from a
 * base64-encoded request parameter. `_jspService` drives the whole page in three stages: it counts
 * alerts by criticality into a shared map, walks a device list to build compliance-report links,
 * then merges per-device event counts with the full resource map into table rows plus a totals
 * row. The small `_jspx_meth_*` methods each run one tag (bundle, message, set, choose/when, out,
 * data) and return true when that tag asks to skip the rest of the page, so every caller must
 * return at once. The device table sits inside a session-scoped cache tag, so its lookups run only
 * when the cache tag evaluates its body.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import HTTPClient.Codecs;
import HTTPClient.NVPair;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.ProductBundle;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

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
import javax.servlet.jsp.tagext.JspTag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.functions.Functions;

/**
 * Servlet class for the security page; one instance serves many requests, so all per-request state
 * lives in locals of `_jspService`, and the instance fields hold only container objects set up
 * once in `_jspInit`.
 */
public final class fsecurity_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * updates the totals
   * @param header the header for which the total has to be computed
   * @param value the value
   * @param securityStatsTableTotal the totals
   */
  private void computeTotal(String header, long value, Properties securityStatsTableTotal){
    // Keeps a running per-column sum as a String in the Properties. Strings are stored because the
    // totals row reads them back with `getProperty`, which returns only String values. Example:
    // with Attacks absent, a value of 5 stores "5"; a later value of 3 parses "5", adds 3 and
    // stores "8".
    if(securityStatsTableTotal.get(header) == null){
    	securityStatsTableTotal.put(header, value+"");
    }
    else{
    	// `total` starts at zero but is overwritten on both paths below, so the stored value is
    	// never left as this initial zero unless the sum itself is zero.
    	long total = 0;
    	try{
    		// A stored value that is not a valid long (for example an entry put there by other
    		// code) throws `NumberFormatException`; the catch then restarts the column at the
    		// current value instead of failing the page.
    		total = (Long.parseLong((String)securityStatsTableTotal.get(header))+ value);
    	} catch (NumberFormatException nfe) {
    		// Reset rule: the bad stored text is discarded, so after "abc" plus 4 the column holds
    		// "4".
    		total = value;
    	}
      securityStatsTableTotal.put(header, ""+total);
    }		  
  }

/**
 * Shared factory used to obtain and later release the `PageContext` for every request, and to
 * reach the application context's expression factory in `_jspInit`.
 */
private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Dependency list exposed through `getDependants` for the container's staleness checks; it is
   * static, so all instances share it.
   */
  private static java.util.List _jspx_dependants;

  /**
   * Expression factory of the web application, resolved once at init from the servlet context.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Annotation processor taken from the servlet context attribute named after its class; every tag
   * handler created below is passed to `postConstruct` and `preDestroy` through it.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Returns the static dependency list unchanged; the container calls this, not the page itself.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }


  /**
   * Runs once before any request. It caches the expression factory and the annotation processor,
   * which must exist before `_jspService` creates tag handlers.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to release: tag handlers are created and destroyed per use inside each request, so no
   * instance-level resources remain.
   */
  public void _jspDestroy() {
  }

  /**
   * Produces the page in document order. The setup part fetches the bundle and the title, then
   * determines the user type and guest status. The alert part loads alert counts into a map and
   * renders one linked entry per criticality. The cached part loads device, compliance and event
   * data, then writes one row per resource followed by totals. Any tag reporting `SKIP_PAGE` makes
   * the method return early; any throwable is routed to the page's error handling in the outer
   * catch.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The content type must be set before the page context creates the writer, so the charset
      // applies to everything written afterwards.
      response.setContentType("text/html; charset=UTF-8");
      // Requests a session-aware page context with an 8192-character buffer and auto-flush. The
      // session flag matters because the user data below is read from `session`.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // `_jspx_out` keeps the top-level writer so the outer catch can clear it even after `out`
      // has been swapped for a pushed body.
      _jspx_out = out;

      out.write("<!-- $Id$-->\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // The bundle must be registered before any message tag runs, since every `fmt:message` below
      // resolves its key against `MessageResources`.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write("\n\n<html>\n<head>\n\t<title>");
      // The window title comes from the `Product.Title` message key; a true result means a tag
      // requested skipping the page, so rendering stops here.
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</title>\n\t\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n</head>\n\n<body>\n\n<!-- Alert Listing starts here --> \n");

	// Demo mode comes from a JVM system property, not from the request, and only the exact text
	// "true" enables it; it later replaces the generate-now link with a restricted script link.
	final boolean isDemo =  "true".equals(System.getProperty("isDemo")); 
	// Defaults to true, so a session without a `notAGuest` attribute is treated as a non-guest;
	// when the attribute is present it must be a Boolean or the cast fails.
	boolean notAGuest = true;
	if(session.getAttribute("notAGuest") != null){
		notAGuest = ((Boolean)session.getAttribute("notAGuest")).booleanValue();
	} 
	// Both conditions are required: the `reqFrm` parameter must equal "fwaas" and the container
	// must report the user in the Administrator role; a matching parameter alone leaves this
	// false.
	final boolean isReqFrmAdminServer = "fwaas".equals(request.getParameter("reqFrm")) && request.isUserInRole("Administrator");
	// The session must hold `USER_ID` as a Long; it is later appended to the alert drill-down URL,
	// and a missing value appears there as the text null.
	Long security_userID = (Long) session.getAttribute("USER_ID");
	String userType = null;
	if(isReqFrmAdminServer){
		// For this request source, the user type travels in the `wtahsm` parameter as base64 text
		// holding a query string of name/value pairs.
		String encParams = request.getParameter("wtahsm");
	 	// Decoding happens outside the try block, so only the parsing step below has its
	 	// exceptions caught and logged.
	 	String decodedStr = Codecs.base64Decode(encParams);
	 	try{
		 	// The decoded text is split into name/value pairs as in a URL query, for example
		 	// "ut=Administrator&x=1" gives two pairs.
		 	NVPair[] arr = Codecs.query2nv(decodedStr);
		 	// A null array maps to -1 so the loop runs zero times without a separate null branch.
		 	final int size = arr != null ? arr.length : -1;
			for(int i=0; i < size; i++){
				NVPair pair = arr[i];
				// Only the pair named "ut" is used; if several appear, the last one wins because
				// each match overwrites `userType`.
				if("ut".equals(pair.getName())){
					userType = pair.getValue();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}else{
		// Ordinary requests take the user type directly from the session.
		userType = (String) session.getAttribute("USER_TYPE");
	}
	// Fallback applies on both paths: when the decoded parameter had no "ut" pair or parsing
	// failed, the session's `USER_TYPE` is used instead.
	userType = (userType == null) ? (String) session.getAttribute("USER_TYPE") :userType;
	// Guests get the alert strip hidden through CSS; the comparison ignores case and a null user
	// type counts as a non-guest, so the strip is shown.
	final String styleForConfiguredAlerts = !("Guest".equalsIgnoreCase(userType)) ? "display:block" : "display:none";
	// Insertion order fixes the display order of the alert strip: High, Medium, Low first, then
	// any other criticality seen in the data, then "All Alerts" added last.
	LinkedHashMap alerts = new LinkedHashMap();
	alerts.put("High", "0");
	alerts.put("Medium", "0");
	alerts.put("Low", "0");
	// The map is published by reference before rows are counted, so the later `put` calls,
	// including "All Alerts", are visible to the `forEach` tag that reads `${alertCountMap}`.
	pageContext.setAttribute("alertCountMap", alerts);
	// Sum of all criticality counts, built in the row loop and stored under "All Alerts" after it.
	long total = 0;
	String alertDetailsRbbName = "Alert_Details";
	// Administrators get the complete alert details data set; any other user type, including null,
	// keeps `Alert_Details`.
	alertDetailsRbbName = "Administrator".equals(userType) ? "Complete_Alert_Details" : alertDetailsRbbName;
 
      out.write('\n');
      //  g:data
      com.adventnet.la.TableTag _jspx_th_g_005fdata_005f0 = new com.adventnet.la.TableTag();
      // Every tag handler follows the same lifecycle: create, `postConstruct`, set page context
      // and parent, set attributes, start and end the tag, then `release` and `preDestroy`.
      // Skipping the last two on an early return would leave the handler uncleaned.
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      _jspx_th_g_005fdata_005f0.setPageContext(_jspx_page_context);
      _jspx_th_g_005fdata_005f0.setParent(null);
      // The data tag is given the chosen data set name and stores its result under the page
      // attribute `alertdetails`, which the table tag below reads as its data source.
      _jspx_th_g_005fdata_005f0.setRbbname( alertDetailsRbbName);
      _jspx_th_g_005fdata_005f0.setAttribute("alertdetails");
      _jspx_th_g_005fdata_005f0.doStartTag();
      // A `SKIP_PAGE` result ends the request here, after the handler is still released and
      // destroyed.
      if (_jspx_th_g_005fdata_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_g_005fdata_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
        return;
      }
      _jspx_th_g_005fdata_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f0);
      out.write("\n<!-- Need to format the data here -->\n");
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_005ftable_005f0 = new com.adventnet.webclient.components.table.TableModelTag();
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
      _jspx_th_table_005ftable_005f0.setParent(null);
      // The table tag must name the same attribute the data tag filled; a mismatch leaves the loop
      // with no rows.
      _jspx_th_table_005ftable_005f0.setDataSource("alertdetails");
      int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
      // `SKIP_BODY` means the table has nothing to iterate, so the row loop, and with it the
      // counting, is bypassed and all criticalities stay at "0".
      if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        Long RECORDS_COUNT = null;
        Long START_INDEX = null;
        Long END_INDEX = null;
        Integer COLUMN_COUNT = null;
        Integer ROW_COUNT = null;
        String USER_VAR = null;
        String ORIGINAL_VAR = null;
        // Unless the tag asks for its body to be included directly, output is redirected into a
        // `BodyContent` buffer owned by the tag until the matching `popBody` below.
        if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_005ftable_005f0.setBodyContent((BodyContent) out);
          _jspx_th_table_005ftable_005f0.doInitBody();
        }
        // These scripting variables are read from the page scopes after start and again after each
        // iteration, so they always reflect the tag's current pagination values.
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // One pass per table iteration; the loop repeats only while `doAfterBody` returns
        // `EVAL_BODY_AGAIN`.
        do {
          out.write('\n');
          out.write('\t');
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_005frows_005f0 = new com.adventnet.webclient.components.table.RowTag();
          org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
          _jspx_th_table_005frows_005f0.setParent(_jspx_th_table_005ftable_005f0);
          int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
          if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            Integer ROW_INDEX = null;
            if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_005frows_005f0.setBodyContent((BodyContent) out);
              _jspx_th_table_005frows_005f0.doInitBody();
            }
            // `ROW_INDEX` is refreshed the same way as the table variables, once before the first
            // row and after each row.
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write('\n');
              out.write('\t');
	// The rows tag places the current row in page scope as `DATA_PROPERTIES`; empty or missing
	// rows are skipped without effect on the counts.
	Properties currentRow = (Properties) pageContext.getAttribute("DATA_PROPERTIES"); 
	if(currentRow != null && currentRow.size() > 0){
		String criticality = (String) currentRow.get("Criticality");
		Number count = (Number) currentRow.get("Count");
		// Both fields are needed. Example: rows (High, 4) and (Low, 1) give `total` 5 and replace
		// the "0" placeholders with Numbers 4 and 1, while Medium keeps the String "0".
		if(criticality != null && count != null){
			total += count.longValue();
			// A criticality other than High, Medium or Low becomes a new entry after Low; a
			// repeated criticality overwrites the earlier count but both still add to `total`.
			alerts.put(criticality, count);
		}
	}
	
              out.write('\n');
              out.write('\t');
              // Moving to the next row happens inside `doAfterBody`; breaking on any other result
              // ends the row loop.
              int evalDoAfterBody1 = _jspx_th_table_005frows_005f0.doAfterBody();
              ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer saved before the rows body was pushed; this must mirror the
            // earlier `pushBody` exactly or later output goes into the wrong buffer.
            if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_table_005frows_005f0.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
            return;
          }
          _jspx_th_table_005frows_005f0.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
          out.write('\n');
          int evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
          RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Ending the table tag is done even when its body was skipped, so release and destroy always
      // happen on the normal path.
      if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_table_005ftable_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
        return;
      }
      _jspx_th_table_005ftable_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      out.write('\n');
      // Stored as a Long after all rows are counted, so the strip shows the sum as its last entry.
      alerts.put("All Alerts", new Long(total));
	   // Base link for every criticality entry; the rbbName, value, title and notiConfType
	   // parameters are appended per entry inside the `forEach` body.
	   String alertDrillDownBaseUrl = "mindex.do?url=alertAudit&completeData=true&tab=alert&subTab=alert&context=Security&loginUserID="+security_userID;
	
      out.write("\n<table align=\"center\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n  <tbody>\n    <tr> \n      <td colspan=\"8\" class=\"themeLghtBg\">\n\t  <div style=\"");
      // Inserts either display:block or display:none as computed from the user type.
      out.print(styleForConfiguredAlerts);
      out.write("\">\n\t  <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n          <tr> \n            <td height=\"25\">");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</td>\n         \t\t");
      //  c:forEach
      org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_005fforEach_005f0 = new org.apache.taglibs.standard.tag.el.core.ForEachTag();
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
      _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
      _jspx_th_c_005fforEach_005f0.setParent(null);
      _jspx_th_c_005fforEach_005f0.setVar("item");
      // The expression resolves to the map published as `alertCountMap`, so each `item` is a map
      // entry with `key` (criticality) and `value` (count or "0").
      _jspx_th_c_005fforEach_005f0.setItems("${alertCountMap}");
      // Single-element array shared with the helper methods so the catch block below knows how
      // many pushed bodies to pop if the loop fails.
      int[] _jspx_push_body_count_c_005fforEach_005f0 = new int[] { 0 };
      try {
        int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
        if (_jspx_eval_c_005fforEach_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\n\t\t\t\t\t<td width=\"20%\" align=\"center\">\n\t\t\t\t\t\t");
            // These three sets run first on each entry and reset `alert_RBBName` and `title` to
            // the criticality defaults; the otherwise branch in the next choose may then overwrite
            // them.
            if (_jspx_meth_c_005fset_005f0(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write("\n\t\t\t\t\t\t");
            if (_jspx_meth_c_005fset_005f1(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write("\n\t\t\t\t\t\t");
            if (_jspx_meth_c_005fset_005f2(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write("\n\t\t\t\t\t\t");
            // Picks the image class and final title per key. It must run before the second choose,
            // whose scriptlet reads the `title` attribute set here.
            if (_jspx_meth_c_005fchoose_005f0(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write("\n\t\t\t\t\t\t<img class=\"");
            // Writes the class chosen by the previous choose: alertHigh, alertMedium, alertLow, or
            // alertNormal for any other key, including "All Alerts".
            if (_jspx_meth_c_005fout_005f0(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write("\" src=\"images/spacer.gif\" align=\"absmiddle\" \n\t\t\t\t\t\ttitle=\"");
            // Both the tooltip and the label look up the entry key itself as a message key, so
            // each criticality name must exist in the bundle.
            if (_jspx_meth_fmt_005fmessage_005f2(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write("\">&nbsp;");
            if (_jspx_meth_fmt_005fmessage_005f3(_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
              return;
            out.write(":&nbsp;\n\t\t\t\t\t\t");
            //  c:choose
            org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f1 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
            org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
            _jspx_th_c_005fchoose_005f1.setPageContext(_jspx_page_context);
            _jspx_th_c_005fchoose_005f1.setParent(_jspx_th_c_005fforEach_005f0);
            int _jspx_eval_c_005fchoose_005f1 = _jspx_th_c_005fchoose_005f1.doStartTag();
            if (_jspx_eval_c_005fchoose_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\n\t\t\t\t\t\t\t");
                // Zero counts are printed without a link; EL equality coerces a numeric value
                // against '0', so both the "0" placeholder and a Number 0 take this branch.
                if (_jspx_meth_c_005fwhen_005f3(_jspx_th_c_005fchoose_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
                  return;
                out.write("\n\t\t\t\t\t\t\t");
                //  c:otherwise
                org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f1 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
                org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
                _jspx_th_c_005fotherwise_005f1.setPageContext(_jspx_page_context);
                _jspx_th_c_005fotherwise_005f1.setParent(_jspx_th_c_005fchoose_005f1);
                int _jspx_eval_c_005fotherwise_005f1 = _jspx_th_c_005fotherwise_005f1.doStartTag();
                if (_jspx_eval_c_005fotherwise_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\n\t\t\t\t\t\t\t\t");

								// `title` was set by the earlier choose: "All Alerts" for keys
								// other than High, Medium or Low, otherwise "Alerts with
								// Criticality as".
								String alertTitle = (String) pageContext.findAttribute("title");
								String alertRBBName = null;
								// Example: an Administrator on an fwaas request clicking All
								// Alerts gets "Complete Alert Listing for Admin In EE"; without
								// fwaas it gets "Complete Alert Listing for Admin"; any other user
								// type gets "Complete Alert Listing".
								if ("All Alerts".equals(alertTitle)) {
									alertRBBName = "Administrator".equals(userType)
											? (isReqFrmAdminServer ? "Complete Alert Listing for Admin In EE" : "Complete Alert Listing for Admin")
											: "Complete Alert Listing";
								} else {
									// Same three-way choice for single criticalities: an
									// Administrator not coming through fwaas who opens High gets
									// "Criticality Based Alert Listing for Admin".
									alertRBBName = "Administrator".equals(userType)
											? (isReqFrmAdminServer ? "Criticality Based Alert Listing for Admin In EE" : "Criticality Based Alert Listing for Admin")
											: "Criticality Based Alert Listing";
								}
								
                    // Final URL shape: base plus
                    // `&rbbName=<name>&value=<key>&title=<title>&notiConfType=<key>`, with the
                    // count as the link text; the key is written twice because value and
                    // notiConfType carry the same criticality.
                    out.write("\n\t\t\t\t\t\t\t\t<a href=\"");
                    out.print(alertDrillDownBaseUrl);
                    out.write("&rbbName=");
                    out.print(alertRBBName);
                    out.write("&value=");
                    if (_jspx_meth_c_005fout_005f2(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
                      return;
                    out.write("&title=");
                    if (_jspx_meth_c_005fout_005f3(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
                      return;
                    out.write("&notiConfType=");
                    if (_jspx_meth_c_005fout_005f4(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
                      return;
                    out.write('"');
                    out.write('>');
                    if (_jspx_meth_c_005fout_005f5(_jspx_th_c_005fotherwise_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
                      return;
                    out.write("</a>\n\t\t\t\t\t\t\t");
                    // The otherwise body runs once unless the tag requests another evaluation.
                    int evalDoAfterBody2 = _jspx_th_c_005fotherwise_005f1.doAfterBody();
                    if (evalDoAfterBody2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_c_005fotherwise_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_c_005fotherwise_005f1.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
                  return;
                }
                _jspx_th_c_005fotherwise_005f1.release();
                org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f1);
                out.write("\n\t\t\t\t\t\t");
                int evalDoAfterBody1 = _jspx_th_c_005fchoose_005f1.doAfterBody();
                if (evalDoAfterBody1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_c_005fchoose_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_c_005fchoose_005f1.release();
              org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
              return;
            }
            _jspx_th_c_005fchoose_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f1);
            out.write("\t\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        // A `SKIP_PAGE` result returns at once; the finally block below still releases the
        // `forEach` handler.
        if (_jspx_th_c_005fforEach_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
      } catch (Throwable _jspx_exception) {
        // Pops exactly as many bodies as were pushed inside the loop, restoring `out` before the
        // tag's `doCatch` sees the exception.
        while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
      } finally {
        // `doFinally` and `release` run on every exit path, including the early return above.
        _jspx_th_c_005fforEach_005f0.doFinally();
        _jspx_th_c_005fforEach_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fforEach_005f0);
      }
      out.write("\n\t\t\t</td>\n          </tr>\n        </table>\n\t\t</div>\n\t\t</td>\n    </tr>\n\n<!-- code for populating the security table starts here -->\n");
      //  cache:cache
      com.opensymphony.oscache.web.tag.CacheTag _jspx_th_cache_005fcache_005f0 = new com.opensymphony.oscache.web.tag.CacheTag();
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      _jspx_th_cache_005fcache_005f0.setPageContext(_jspx_page_context);
      _jspx_th_cache_005fcache_005f0.setParent(null);
      // Refresh period of 540, which this tag reads as seconds, with the stored copy kept per
      // session.
      _jspx_th_cache_005fcache_005f0.setTime(540);
      _jspx_th_cache_005fcache_005f0.setScope("session");
      // Group names let other code flush this fragment together with other entries in the same
      // groups.
      _jspx_th_cache_005fcache_005f0.setGroups("home,reports");
      // Key is the request URL, the raw query string and a trailing "1" concatenated; a request
      // without a query string contributes the text "null", so it caches separately from one with
      // any query string.
      _jspx_th_cache_005fcache_005f0.setKey(request.getRequestURL()+request.getQueryString()+"1");
      // Counter for bodies pushed inside the cache body; each `pushBody` below increments it and
      // each `popBody` decrements it so the catch can unwind correctly.
      int[] _jspx_push_body_count_cache_005fcache_005f0 = new int[] { 0 };
      try {
        int _jspx_eval_cache_005fcache_005f0 = _jspx_th_cache_005fcache_005f0.doStartTag();
        // `SKIP_BODY` here means cached output is used and the whole device table body is
        // bypassed.
        if (_jspx_eval_cache_005fcache_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_cache_005fcache_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // The cache tag needs buffered body content to capture what it stores, so output is
            // redirected and the push is counted.
            out = _jspx_page_context.pushBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]++;
            _jspx_th_cache_005fcache_005f0.setBodyContent((BodyContent) out);
            _jspx_th_cache_005fcache_005f0.doInitBody();
          }
          do {
            out.write('\n');
            // Start time for the elapsed-time printout written after the device list is processed.
            long start = System.currentTimeMillis();
            out.write('\n');
            out.write('\n');
 // Device display name mapped to "link,resourceId" strings; auto-mode devices go in the first map
 // and all other compliance-enabled modes in the second. Both maps are read in the per-device
 // compliance cell.
 LinkedHashMap autoComplianceMap = new LinkedHashMap();
	LinkedHashMap fileBasedComplianceMap =new LinkedHashMap();
	
            out.write('\n');
            // Loads the device list into `ListDC_SS` with request parameters applied; it must
            // precede the lookup below, which reads that attribute.
            if (_jspx_meth_g_005fdata_005f1(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write('\n');
 // `formatData(false)` is called on the model before the table iterates it; a missing model is
 // left alone, and the table then finds no rows.
 TableDatasetModel listDCModel = (com.adventnet.la.TableDatasetModel)pageContext.findAttribute("ListDC_SS");
	if(listDCModel != null)	{
		listDCModel.formatData(false);
	} 
	
            out.write('\n');
            //  table:table
            com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_005ftable_005f1 = new com.adventnet.webclient.components.table.TableModelTag();
            org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
            _jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
            _jspx_th_table_005ftable_005f1.setParent(_jspx_th_cache_005fcache_005f0);
            // Iterates the same device list loaded above under `ListDC_SS`.
            _jspx_th_table_005ftable_005f1.setDataSource("ListDC_SS");
            int _jspx_eval_table_005ftable_005f1 = _jspx_th_table_005ftable_005f1.doStartTag();
            if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Long RECORDS_COUNT = null;
              Long START_INDEX = null;
              Long END_INDEX = null;
              Integer COLUMN_COUNT = null;
              Integer ROW_COUNT = null;
              String USER_VAR = null;
              String ORIGINAL_VAR = null;
              if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]++;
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
              do {
                out.write('\n');
                out.write('\t');
                //  table:rows
                com.adventnet.webclient.components.table.RowTag _jspx_th_table_005frows_005f1 = new com.adventnet.webclient.components.table.RowTag();
                org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
                _jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
                _jspx_th_table_005frows_005f1.setParent(_jspx_th_table_005ftable_005f1);
                int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
                if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Integer ROW_INDEX = null;
                  if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]++;
                    _jspx_th_table_005frows_005f1.setBodyContent((BodyContent) out);
                    _jspx_th_table_005frows_005f1.doInitBody();
                  }
                  ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  do {
                    out.write('\n');
                    out.write('\t');
	// Each row must carry Mode, ISPROFILEBASED and GEN_COMP_RPT, since they are cast and unboxed
	// directly and a missing value ends the page with an exception.
	Properties currentRow = (Properties) pageContext.getAttribute("DATA_PROPERTIES");
	if (currentRow != null && currentRow.size() > 0) {
		String displayName = (String) currentRow.get("Device");
		Long ddid = (Long) currentRow.get("FRID");
		Long rID = (Long) currentRow.get("RID");
		int mode = ((Integer) currentRow.get("Mode")).intValue();
		boolean isProfileBased = ((Boolean) currentRow.get("ISPROFILEBASED")).booleanValue();
		boolean complianceEnabled = ((Boolean) currentRow.get("GEN_COMP_RPT")).booleanValue();
		// Example: device fw1, FRID 7, RID 12, profile flag false gives
		// `./addDevCrd.do?mode=genCompRpt&id=7&isProfBased=false&FORMAT=html&reportName=fw1_Compliance&fType=`
		// before the mode-specific tail.
		StringBuffer sb = new StringBuffer("./addDevCrd.do?mode=genCompRpt");
		sb.append("&id=");
		sb.append(ddid);
		sb.append("&isProfBased=");
		sb.append(isProfileBased);
		sb.append("&FORMAT=html&reportName=" + displayName + "_Compliance");
		sb.append("&fType=");
		// Rows with compliance reporting disabled add nothing to either map, so their compliance
		// cell later shows "-".
		if (complianceEnabled) {
			// Modes 1 and 2 map the device to its own resource. For the example above the stored
			// value is `...fType=auto&resID=12,12`; the text after the last comma is the resource
			// id.
			if (mode == 1 || mode == 2) {
				sb.append("auto");
				sb.append("&resID=");
				sb.append(rID);
				autoComplianceMap.put(displayName, sb.toString() + "," + rID);
			} else if (mode == 4) {
				// one auto compliance entry per resource mapped to this device
				sb.append("auto");
				sb.append("&resID=");
				// Base link ending in `resID=`; each mapped resource id is appended to it in the
				// loop below.
				String baseLink = sb.toString();
				// Resources for this device id are fetched from the server utility; each one gets
				// its own entry keyed by that resource's display name.
				List ddidToResList = FAServerUtil.getResForDDID(ddid);
				for (int i = 0; i < ddidToResList.size(); i++) {
					rID = (Long) ddidToResList.get(i);
					displayName = LaCacheManager.getInstance().getDisplayName(rID);
					System.out.println("i is::" + i + "link is:::" + baseLink + "auto&isVdom=true");
					// Example: resource 30 named vd1 stores `...resID=30&isVdom=true,30`; a
					// repeated display name overwrites the earlier entry but keeps its original
					// position.
					autoComplianceMap.put(displayName, baseLink + rID + "&isVdom=true," + rID);
				}
			} else {
				// Any mode other than 1, 2 or 4 is treated as file-based, for example mode 3 gives
				// `fType=file&resID=<RID>` in the second map.
				sb.append("file");
				sb.append("&resID=");
				sb.append(rID);
				fileBasedComplianceMap.put(displayName, sb.toString() + "," + rID);
			}
		}
	}
	
                    out.write('\n');
                    out.write('\t');
                    int evalDoAfterBody2 = _jspx_th_table_005frows_005f1.doAfterBody();
                    ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                    if (evalDoAfterBody2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]--;
                  }
                }
                if (_jspx_th_table_005frows_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_table_005frows_005f1.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
                  return;
                }
                _jspx_th_table_005frows_005f1.release();
                org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
                out.write('\n');
                int evalDoAfterBody1 = _jspx_th_table_005ftable_005f1.doAfterBody();
                RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
                START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
                END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
                COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
                ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
                USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
                ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
                if (evalDoAfterBody1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]--;
              }
            }
            if (_jspx_th_table_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_table_005ftable_005f1.release();
              org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
              return;
            }
            _jspx_th_table_005ftable_005f1.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
            out.write('\n');
 // Elapsed milliseconds for the device list stage, written to standard output.
 long totalTimeTaken = System.currentTimeMillis() - start; 
    System.out.println(" Total Time Taken :::: " + totalTimeTaken); // NO I18N
	
            out.write("\n\n\n");
 	// The per-resource map is looked up through all scopes; when absent, an empty map is
 	// substituted, so the table then gets no device rows.
 	LinkedHashMap allResMap = (LinkedHashMap) pageContext.findAttribute("allResMap"); 
	if(allResMap == null){
		allResMap = new LinkedHashMap();
		System.out.println("Error Condition: Unable to obtain the AllResMap from Session !!!");
	}

            // The event summary is loaded only when no scope already holds it, so an earlier
            // producer of `fw_vs_event_for_tsummary` is reused instead of queried again.
            if (pageContext.findAttribute("fw_vs_event_for_tsummary") == null) {
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_g_005fdata_005f2(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                return;
              out.write('\n');
            }
            out.write("\t\t\n");

	// dateRange Obtaining start...
	String timeCriteria = "";
	// The date range query text is built only when `DateRange` is present; missing companion
	// parameters appear in it as the text null.
	String dateRange = request.getParameter("DateRange");
	String startDate = request.getParameter("startDate");
	String endDate = request.getParameter("endDate");
	String timeFrame = request.getParameter("timeFrame");
	if(dateRange != null){
		timeCriteria = "&DateRange="+dateRange+"&timeFrame="+timeFrame+"&startDate="+startDate+"&endDate="+endDate;
	}

 	// `fwSecurityMap` maps device name to Properties of event counts plus ReportID;
 	// `securityStatsTableTotal` holds the column totals kept as Strings by `computeTotal`.
 	LinkedHashMap fwSecurityMap = new LinkedHashMap(); 
	Properties securityStatsTableTotal = new Properties();
      
            out.write('\n');
            //  table:table
            com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_005ftable_005f2 = new com.adventnet.webclient.components.table.TableModelTag();
            org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
            _jspx_th_table_005ftable_005f2.setPageContext(_jspx_page_context);
            _jspx_th_table_005ftable_005f2.setParent(_jspx_th_cache_005fcache_005f0);
            // Reads the event summary rows whether they were just loaded or found already present.
            _jspx_th_table_005ftable_005f2.setDataSource("fw_vs_event_for_tsummary");
            int _jspx_eval_table_005ftable_005f2 = _jspx_th_table_005ftable_005f2.doStartTag();
            if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Long RECORDS_COUNT = null;
              Long START_INDEX = null;
              Long END_INDEX = null;
              Integer COLUMN_COUNT = null;
              Integer ROW_COUNT = null;
              String USER_VAR = null;
              String ORIGINAL_VAR = null;
              if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]++;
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
              do {
                out.write('\n');
                out.write('\t');
                //  table:rows
                com.adventnet.webclient.components.table.RowTag _jspx_th_table_005frows_005f2 = new com.adventnet.webclient.components.table.RowTag();
                org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
                _jspx_th_table_005frows_005f2.setPageContext(_jspx_page_context);
                _jspx_th_table_005frows_005f2.setParent(_jspx_th_table_005ftable_005f2);
                int _jspx_eval_table_005frows_005f2 = _jspx_th_table_005frows_005f2.doStartTag();
                if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Integer ROW_INDEX = null;
                  if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]++;
                    _jspx_th_table_005frows_005f2.setBodyContent((BodyContent) out);
                    _jspx_th_table_005frows_005f2.doInitBody();
                  }
                  ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                  do {
                    out.write('\n');
                    out.write('\t');
                    // Builds one Properties per device. Example: rows (fw1, Attacks, 5, 101) and
                    // (fw1, Virus, 2, 101) give fw1 → {ReportID=101, Attacks=5, Virus=2}.
                    Properties currentRow = (Properties) pageContext.getAttribute("DATA_PROPERTIES"); 
						if (currentRow != null && currentRow.size() > 0) {
							String device = (String) currentRow.get("Device"); 
							String type = (String) currentRow.get("Type"); 
							Number count = (Number) currentRow.get("Count"); 
							Long reportID = (Long)currentRow.get("ReportID"); 
							
							Properties deviceProp = (Properties)fwSecurityMap.get(device); 
							// ReportID is taken from the first row seen for a device; later rows
							// for the same device add counts but keep that id.
							if(deviceProp == null){
								deviceProp = new Properties(); 
								deviceProp.put("ReportID", reportID); 
								fwSecurityMap.put(device, deviceProp); 
							}
							// A repeated device and type pair replaces the earlier count rather
							// than adding to it. A null count would make the Properties `put`
							// throw.
							deviceProp.put(type, count);
						}
						
                    out.write('\n');
                    out.write('\t');
                    int evalDoAfterBody2 = _jspx_th_table_005frows_005f2.doAfterBody();
                    ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
                    if (evalDoAfterBody2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                    _jspx_push_body_count_cache_005fcache_005f0[0]--;
                  }
                }
                if (_jspx_th_table_005frows_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_th_table_005frows_005f2.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
                  return;
                }
                _jspx_th_table_005frows_005f2.release();
                org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
                out.write('\n');
                int evalDoAfterBody1 = _jspx_th_table_005ftable_005f2.doAfterBody();
                RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
                START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
                END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
                COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
                ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
                USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
                ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
                if (evalDoAfterBody1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
                _jspx_push_body_count_cache_005fcache_005f0[0]--;
              }
            }
            if (_jspx_th_table_005ftable_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_th_table_005ftable_005f2.release();
              org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
              return;
            }
            _jspx_th_table_005ftable_005f2.release();
            org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
            // The script stripes and highlights the table after a 400 ms delay; it selects the
            // table by its `tableStyle2` class, which the markup that follows provides.
            out.write("\n</table>\n<script>\n\tfunction tableStyle2(){\n\t\t\tjQuery.noConflict();\n\t\t\tjQuery('.tableStyle2 tr:even').mouseover(function(){jQuery(this).addClass('rowHoverYellow');}).mouseout(function(){jQuery(this).removeClass('rowHoverYellow');});//No I18N\n\t\t\tjQuery('.tableStyle2 tr:odd').mouseover(function(){jQuery(this).addClass('rowHoverYellow');}).mouseout(function(){jQuery(this).removeClass('rowHoverYellow');});//No I18N\n\t\t\n\t\tjQuery('.tableStyle2 tbody:first').children().children('td:nth-child(2n+1)').addClass('evenColumn'); //No I18N\n\t\tjQuery('.tableStyle2 tbody:first').children().children('td:nth-child(2n+2)').addClass('oddColumn');  //No I18N\t \n\t}\n\tjQuery(document).ready(function(){\n\t\tsetTimeout( function (){tableStyle2()}, 400)\n\t});\n\n</script>\n<table width=\"100%\" border=\"0\" class=\"tableStyle2 clearBoth\" cellpadding=\"3\" cellspacing=\"0\" >\n    <tr class=\"headerSub1\"> \n      <th width=\"25%\">");
            if (_jspx_meth_fmt_005fmessage_005f4(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</th>\n      <th width=\"10%\">");
            if (_jspx_meth_fmt_005fmessage_005f5(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</th>\n      <th width=\"10%\">");
            if (_jspx_meth_fmt_005fmessage_005f6(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</th>\n      <th width=\"10%\">");
            if (_jspx_meth_fmt_005fmessage_005f7(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</th>\n      <th width=\"10%\">");
            if (_jspx_meth_fmt_005fmessage_005f8(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</th>\n      <th width=\"10%\">");
            if (_jspx_meth_fmt_005fmessage_005f9(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</th>\n      ");
            // The Config Changes and compliance columns appear only with premium features enabled
            // and a non-guest user; the same condition guards those cells in each row and in the
            // totals row, keeping column counts aligned.
            if (com.adventnet.fa.server.FirewallLicenseManager.showPremiumFeatures() && notAGuest) {
              out.write("\n      <th width=\"10%\">");
              if (_jspx_meth_fmt_005fmessage_005f10(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                return;
              out.write("</th>\n      <th>");
              if (_jspx_meth_fmt_005fmessage_005f11(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
                return;
              out.write("</th>\n      ");
            }
            out.write("\n    </tr>\n\t<!-- \n\t\twill be iterated for all the resources. \n\t\tHere we need to iterate object containing all the resources of type Firewall \n\t-->\n\t");

		// Column order of the count cells. The names double as keys into each device's Properties
		// and into the totals, so they must match the event summary's Type values exactly.
		List columnHeaders = Arrays.asList(new String[]{ "Attacks" , "Virus" , "Failed Log Ons" , "Security Events", 
									"Denied Events", "Config Changes" }); 
		int columnHeadersLength = columnHeaders.size();
 		//Group by devices for generating link for "Resources" column.
 		String uniqueReportStartUrl = "uniquereport.do?baseUrl=uniquereport&rS=G05&rowCount=5&";
 		// Rows follow `allResMap`, not the event data, so a resource with no events still gets a
 		// row of zeros, while a device present only in the event data gets no row.
 		Set keys = allResMap.keySet();
 		Iterator keysItr = keys.iterator();
 		request.getLocale();
 		// Bundle used to localize the count cell tooltips below.
 		ProductBundle rb = ProductBundle.getInstance();
 		while(keysItr.hasNext()) {
 			String deviceName = (String)keysItr.next();
 			Properties prop = (Properties)fwSecurityMap.get(deviceName);
 			// An empty Properties stands in for devices without events, so every count lookup
 			// returns null and displays 0.
 			prop = (prop == null) ? new Properties(): prop;
 			String tempContext = "Security";
 			// The report id comes from the event data when present, otherwise from the resource's
 			// `reportId` property as a String. Each `allResMap` value must be a Properties or the
 			// lookups fail.
 			Object tempId = (Long)prop.get("ReportID");
			boolean showSyslogLink = true; //No i18n
 			Properties allProp = (Properties)allResMap.get(deviceName);
			if (tempId == null){
				tempId = allProp.getProperty("reportId"); //No i18n
				// A Squid resource without event data loses the syslog link; `showSyslogLink` is
				// false only in this case.
				if (allProp.get("rType")!= null && "Squid".equals(allProp.get("rType"))) {  //No i18n
					showSyslogLink = false;
				}
			}
			// Squid resources use the SquidVirus context in their report links regardless of event
			// data.
			if("Squid".equals(allProp.get("rType"))) { //No i18n
				tempContext = "SquidVirus"; //No i18n
			}
			// Converting with `toString` requires an id from one of the two sources; a resource
			// with neither fails here.
			String rptId = tempId.toString();
			String quickReportLink = "quickReport.do?eeFwd=true&"; 		
 			// Shared query tail for the device link and the count links. Example:
 			// `reportId=101&displayName=fw1&deviceType=<rType>&applyTimeCriteria=true&context=Security&resourceName=fw1`.
 			String additionalAttributes = "reportId="+rptId+"&displayName="+deviceName+"&deviceType="+allProp.get("rType")+"&applyTimeCriteria=true&context="+tempContext+"&resourceName="+deviceName;
 		
            out.write("\n\t\t<tr> \n      \t\t<td align=\"left\" nowrap=\"nowrap\">\n\t\t\t\t");
 // A linked name requires event data and a non-Squid type; otherwise the name is written as plain
 // escaped text.
 if(prop.size()>0 && !"Squid".equals(allProp.get("rType"))){
 		
            out.write("\n                <div class=\"floatLeft\">\n\t\t\t\t<a href=\"");
            out.print(uniqueReportStartUrl);
            // The attribute string and the device name are XML-escaped, so characters such as &
            // and " in names cannot break the attribute or the markup.
            out.print(Functions.escapeXml(additionalAttributes));
            out.write("\" class=\"themeLink\" target=\"newwindow\" onClick=\"NewWindow(this.href, this.target,'970','700','yes','yes'); return false\" title=\"");
            if (_jspx_meth_fmt_005fmessage_005f12(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write('"');
            out.write('>');
            out.print(Functions.escapeXml(deviceName));
            out.write("</a>\n                </div>\n                   \n                                    ");
 // In this branch the type is not Squid, so `showSyslogLink` is still true and the recent-logs
 // icon is shown.
 if(showSyslogLink) { 
            out.write(" \n                                    <div class=\"floatRight paddingRight10\" style=\"margin-top:3px;\">  \n                            <a href=\"rbbView.do?aCC=true&flush=true&baseUrl=rbbView.do&RBBNAME=Recent_10_LSR&value=");
            // The `value` parameter is filled from whatever `VALUE` attribute the scopes hold at
            // this point.
            if (_jspx_meth_c_005fout_005f6(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("&reportId=");
            out.print(rptId);
            out.write("&eeFwd=true\" style=\"color:brown;text-decoration:underline;font-weight:normal;font-size:10px\" target=\"newwindow\" onclick=\"NewWindow(this.href, this.target,'1000','600','yes','yes'); return false\" title=\"");
            if (_jspx_meth_fmt_005fmessage_005f13(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("\"><img src=\"images/spacer.gif\" width=\"1\" height=\"1\" class=\"viewSysLog\"></a>\n                            </div>\n\t\t\t\t");
 } } else { 
            // Plain-name branch, used for devices without event data or with Squid type.
            out.write("\n\t\t\t\t<div class=\"floatLeft\">");
            out.print(Functions.escapeXml(deviceName));
            out.write("</div>\n                                    ");
 // The extra Squid check hides the recent-logs icon for every Squid resource in this branch, even
 // those whose `showSyslogLink` stayed true.
 if(showSyslogLink && !"Squid".equals(allProp.get("rType"))) { 
            out.write("\n                                  <div class=\"floatRight paddingRight10\" style=\"margin-top:3px;\">\n                                       <a href=\"rbbView.do?aCC=true&flush=true&baseUrl=rbbView.do&RBBNAME=Recent_10_LSR&value=");
            if (_jspx_meth_c_005fout_005f7(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("&reportId=");
            out.print(rptId);
            out.write("&eeFwd=true\" style=\"color:brown;text-decoration:underline;font-weight:normal;font-size:10px\" target=\"newwindow\" onclick=\"NewWindow(this.href, this.target,'1000','600','yes','yes'); return false\" title=\"");
            if (_jspx_meth_fmt_005fmessage_005f14(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("\">\n                                        <img src=\"images/spacer.gif\" width=\"1\" height=\"1\" class=\"viewSysLog\">\n                                        </a> \n                                        </div>\n                                ");
 } }
            out.write("\n                                \t\n\t\t\t</td>\n\t\t\t");

				// One cell per column header, in the fixed order above.
				for(int i = 0; i < columnHeadersLength;i++) {
					String header = (String)columnHeaders.get(i);
					// Evaluates as (premium and non-guest) or not Config Changes, so the five
					// other columns always render and Config Changes renders only when licensed
					// for a non-guest.
					if(FirewallLicenseManager.showPremiumFeatures() && notAGuest || !"Config Changes".equals(header)){//No i18n
						String rbbName = "Quick View " + header + " Report";
						Number evtCount = (Number)prop.get(header);
						// A missing count shows as 0 and still adds 0 to the column total.
						long value2Display = (evtCount == null)? 0L: evtCount.longValue();
						// Totals are accumulated only for rendered cells, so the Config Changes
						// total stays unset when that column is hidden.
						computeTotal(header, value2Display, securityStatsTableTotal);
						String title = null;
						// Localizes both the phrase and the header; if either lookup throws, an
						// English tooltip is used and the error is logged.
						try{
							title = rb.getString("Click to view details of")+" "+rb.getString(header);
						} catch(Exception exp) {
							title = "Click to view details of "+header;
							System.out.println("Exception while localizing the title !!!");
							exp.printStackTrace();
						}
						// A link is built only for positive counts. Example: Attacks 5 for fw1
						// gives `quickReport.do?eeFwd=true&` + attributes + `&reportName=Quick
						// View Attacks Report&RBBNAME=Quick View Attacks
						// Report&completeData=true&RANGE=20`.
						String href = (value2Display > 0)?(quickReportLink+additionalAttributes+"&reportName="+rbbName+
						"&RBBNAME="+rbbName+"&completeData=true&RANGE=20"):null;
							
						// For Squid resources, positive counts in every column instead point to
						// the Squid security report view with the device name and report id.
						if(value2Display>0 && "Squid".equals(allProp.get("rType"))) { //No i18n
							href = "report.do?RBBGNAME=Squid Security report view"+"&value="+deviceName+"&PG_ID=16"+"&pGroup=Virus"+"&applyTimeCriteria=true&rowCount=05&rS=G05"+"&reportId="+rptId;//No i18n
						}
					
            out.write("\n\t\t\t\t<td align=\"left\">\n\t\t\t\t\t");
 // Zero counts are written as plain numbers without a link.
 if(href != null) { 
            out.write("\n\t\t\t\t\t\t<a href=\"");
            out.print(Functions.escapeXml(href));
            out.write("\" target=\"newwindow\" onClick=\"NewWindow(this.href, this.target,'970','700','yes','yes'); return false\" title=\"");
            out.print(title);
            out.write('"');
            out.write('>');
            out.print(value2Display);
            out.write("</a>\n\t\t\t\t\t");
 } else{ 
            out.write("\n\t\t\t\t\t\t");
            out.print(value2Display);
            out.write("\n\t\t\t\t\t");
 } 
            out.write("\t\t\n\t\t\t\t</td>\n\t\t\t\t");

					}
				}
			
            out.write("\n\t\t\t\t");
 //No I18N
				if(FirewallLicenseManager.showPremiumFeatures() && notAGuest ) {
				// Compliance cell state: the link without its resource id suffix, whether auto
				// mode applies, and the last report time.
				String rptLink = null;
				boolean autoMode = true;
				String lastGeneratedTime = null;
				// Auto entries take precedence; only when none exists for the device is the
				// file-based map consulted, and `autoMode` then becomes false.
				String value = (String) autoComplianceMap.get(deviceName);
				if(value == null) {
					autoMode = false;
					value = (String) fileBasedComplianceMap.get(deviceName);
				}
				if(value != null) {	
					String rID;
					// Splits at the last comma, so commas inside the device name in `reportName`
					// stay in the link. Example: `...resID=12,12` gives the link `...resID=12` and
					// the id "12".
					int sep = value.lastIndexOf(',');
					rptLink = value.substring(0, sep);
					rID = value.substring(sep + 1);
					// The last report time is fetched by resource id; a null result shows "-"
					// instead of a link.
					lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(rID);
				}
				
            out.write("\n\t\t\t\t<td align=\"left\" nowrap=\"nowrap\">\n\t\t\t\t\t");

					// A known time becomes a link to the last report, made by appending
					// `&report=last` to the compliance link.
					if(lastGeneratedTime != null) {
					
            out.write("\n\t\t\t\t\t<a href=\"");
            out.print(Functions.escapeXml(rptLink));
            out.write("&report=last\" title=\"");
            if (_jspx_meth_fmt_005fmessage_005f15(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write('"');
            out.write('>');
            out.print(lastGeneratedTime);
            out.write("</a>\n\t\t\t\t\t");
 	}else { 
            out.write(" \n\t\t\t\t\t\t<span align=\"center\">-</span> \n\t\t\t\t\t");
 }
						// The generate-now icon appears only for auto-mode devices with a stored
						// link; file-based devices show only the last-report part.
						if (autoMode && (value != null)) {
					
            out.write("| ");
  								 // Demo mode keeps the icon but points it at the `demoRestrict`
  								 // script function instead of the compliance link.
  								 if(!isDemo){ 
            out.write("<a href=\"");
            out.print(Functions.escapeXml(rptLink));
            out.write("\">");
  								}else{
  			 					
            out.write("<a href=\"javascript: demoRestrict()\">");
 }
            out.write("<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
            if (_jspx_meth_fmt_005fmessage_005f16(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("\" border=\"0\"/></a>");
 
						}
					 
            out.write("\n\t\t\t\t</td>\n\t\t\t");
 } 
            out.write("\n\t\t</tr>\n  \t");

 	}
	
            out.write("\n\t<!-- Total Row to be handled here -->\n\t");
 // The totals row appears only when event data exists for at least one device. Its values come
 // from the totals accumulated over `allResMap` rows, with "0" for columns never added to.
 if(fwSecurityMap.size()>0) { 
            out.write("\n\t<tr> \n      <td align=\"left\" class=\"totalRow\">");
            if (_jspx_meth_fmt_005fmessage_005f17(_jspx_th_cache_005fcache_005f0, _jspx_page_context, _jspx_push_body_count_cache_005fcache_005f0))
              return;
            out.write("</a> </td>\n      <td class=\"totalRow\" align=\"left\">");
            // `getProperty` with a default works here because `computeTotal` stored every total as
            // a String.
            out.print(securityStatsTableTotal.getProperty("Attacks","0"));
            out.write("</td>\n      <td class=\"totalRow\" align=\"left\">");
            out.print(securityStatsTableTotal.getProperty("Virus","0"));
            out.write("</td>\n      <td class=\"totalRow\" align=\"left\">");
            out.print(securityStatsTableTotal.getProperty("Failed Log Ons","0"));
            out.write("</td>\n      <td class=\"totalRow\" align=\"left\">");
            out.print(securityStatsTableTotal.getProperty("Security Events","0"));
            out.write("</td>\n      <td class=\"totalRow\" align=\"left\">");
            out.print(securityStatsTableTotal.getProperty("Denied Events","0"));
            out.write("</td>\n      ");
 // The Config Changes total uses the same premium and non-guest condition as its header and cells,
 // so the columns stay aligned.
 if(FirewallLicenseManager.showPremiumFeatures() && notAGuest) { 
            out.write("\n      <td class=\"totalRow\" align=\"left\">");
            out.print(securityStatsTableTotal.getProperty("Config Changes","0"));
            out.write("</td>\n      <td class=\"totalRow\" align=\"left\"></td>\n      ");
 } 
            out.write("\n    </tr>\n\t");
 } 
            out.write("\n  </tbody>\n</table>\n\n");
            // The cache body runs once unless the tag requests another pass.
            int evalDoAfterBody = _jspx_th_cache_005fcache_005f0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // Pops the cache tag's own body and lowers the counter, so the catch below unwinds only
          // bodies still open.
          if (_jspx_eval_cache_005fcache_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
            _jspx_push_body_count_cache_005fcache_005f0[0]--;
          }
        }
        if (_jspx_th_cache_005fcache_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
      } catch (Throwable _jspx_exception) {
        // On any throwable inside the cache block, every body pushed there is popped before
        // `doCatch`, so `out` again points at the page writer.
        while (_jspx_push_body_count_cache_005fcache_005f0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_cache_005fcache_005f0.doCatch(_jspx_exception);
      } finally {
        _jspx_th_cache_005fcache_005f0.doFinally();
        _jspx_th_cache_005fcache_005f0.release();
        org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_cache_005fcache_005f0);
      }
      out.write('\n');
      // Flushes everything rendered so far before the closing markup is written.
      out.flush();
      out.write("\t\n</body>\n\n</html>\n");
      out.write('\n');
    } catch (Throwable t) {
      // A `SkipPageException` ends the page quietly; any other throwable clears buffered output,
      // if the buffer is not yet committed, and goes to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every exit, including the early returns inside the try.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Registers the `MessageResources` bundle for the page. It must run before any message helper,
   * and it returns true only when the tag requests skipping the rest of the page.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
    _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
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

  /**
   * Writes the `Product.Title` message into the HTML title; called once from the head section.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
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

  /**
   * Writes the `fsecurity.Alerts_Title` label at the start of the alert strip, before the
   * per-criticality entries.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    _jspx_th_fmt_005fmessage_005f1.setKey("fsecurity.Alerts_Title");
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

  /**
   * Sets page-scope `alert_Title` for the current `forEach` entry from the value string containing
   * `${item.value}`; the value is assigned again on each iteration.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fset_005f0.setVar("alert_Title");
    _jspx_th_c_005fset_005f0.setScope("page");
    _jspx_th_c_005fset_005f0.setValue("<c:out value=\"${item.value}\"/>");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Resets page-scope `alert_RBBName` to the criticality listing name on each entry; the otherwise
   * branch of the first choose may later replace it with the complete listing name.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fset_005f1.setVar("alert_RBBName");
    _jspx_th_c_005fset_005f1.setScope("page");
    _jspx_th_c_005fset_005f1.setValue("Criticality Based Alert Listing");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
      return true;
    }
    _jspx_th_c_005fset_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f1);
    return false;
  }

  /**
   * Resets page-scope `title` to "Alerts with Criticality as" on each entry, so a value of "All
   * Alerts" from the previous entry does not leak into the next one.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fset_005f2.setVar("title");
    _jspx_th_c_005fset_005f2.setScope("page");
    _jspx_th_c_005fset_005f2.setValue("Alerts with Criticality as");
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
      return true;
    }
    _jspx_th_c_005fset_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * First choose of each entry: the three `when` tests and the otherwise run in order, and the
   * choose tag lets only the first matching branch evaluate its body. A true return from any
   * branch propagates up as a page skip.
   */
  private boolean _jspx_meth_c_005fchoose_005f0(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_005fchoose_005f0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
    _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
    if (_jspx_eval_c_005fchoose_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fwhen_005f0(_jspx_th_c_005fchoose_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fwhen_005f1(_jspx_th_c_005fchoose_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fwhen_005f2(_jspx_th_c_005fchoose_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fotherwise_005f0(_jspx_th_c_005fchoose_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fchoose_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fchoose_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
      return true;
    }
    _jspx_th_c_005fchoose_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fchoose_005f0);
    return false;
  }

  /**
   * Matches the High key and selects the `alertHigh` image class through the nested set.
   */
  private boolean _jspx_meth_c_005fwhen_005f0(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
    _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f0);
    _jspx_th_c_005fwhen_005f0.setTest("${item.key == 'High'}");
    int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
    if (_jspx_eval_c_005fwhen_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fset_005f3(_jspx_th_c_005fwhen_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
      return true;
    }
    _jspx_th_c_005fwhen_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f0);
    return false;
  }

  /**
   * Stores `alertHigh` as page-scope `alert_Image`, later written into the image's class
   * attribute.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_c_005fwhen_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
    _jspx_th_c_005fset_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f0);
    _jspx_th_c_005fset_005f3.setVar("alert_Image");
    _jspx_th_c_005fset_005f3.setScope("page");
    _jspx_th_c_005fset_005f3.setValue("alertHigh");
    int _jspx_eval_c_005fset_005f3 = _jspx_th_c_005fset_005f3.doStartTag();
    if (_jspx_th_c_005fset_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
      return true;
    }
    _jspx_th_c_005fset_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f3);
    return false;
  }

  /**
   * Matches the Medium key and selects the `alertMedium` image class.
   */
  private boolean _jspx_meth_c_005fwhen_005f1(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f1 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    _jspx_th_c_005fwhen_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f0);
    _jspx_th_c_005fwhen_005f1.setTest("${item.key == 'Medium'}");
    int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
    if (_jspx_eval_c_005fwhen_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fset_005f4(_jspx_th_c_005fwhen_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
      return true;
    }
    _jspx_th_c_005fwhen_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f1);
    return false;
  }

  /**
   * Stores `alertMedium` as page-scope `alert_Image`.
   */
  private boolean _jspx_meth_c_005fset_005f4(JspTag _jspx_th_c_005fwhen_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f1);
    _jspx_th_c_005fset_005f4.setVar("alert_Image");
    _jspx_th_c_005fset_005f4.setScope("page");
    _jspx_th_c_005fset_005f4.setValue("alertMedium");
    int _jspx_eval_c_005fset_005f4 = _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      return true;
    }
    _jspx_th_c_005fset_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
    return false;
  }

  /**
   * Matches the Low key and selects the `alertLow` image class.
   */
  private boolean _jspx_meth_c_005fwhen_005f2(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f2 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
    _jspx_th_c_005fwhen_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f0);
    _jspx_th_c_005fwhen_005f2.setTest("${item.key == 'Low'}");
    int _jspx_eval_c_005fwhen_005f2 = _jspx_th_c_005fwhen_005f2.doStartTag();
    if (_jspx_eval_c_005fwhen_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fset_005f5(_jspx_th_c_005fwhen_005f2, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
      return true;
    }
    _jspx_th_c_005fwhen_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f2);
    return false;
  }

  /**
   * Stores `alertLow` as page-scope `alert_Image`.
   */
  private boolean _jspx_meth_c_005fset_005f5(JspTag _jspx_th_c_005fwhen_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
    _jspx_th_c_005fset_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f2);
    _jspx_th_c_005fset_005f5.setVar("alert_Image");
    _jspx_th_c_005fset_005f5.setScope("page");
    _jspx_th_c_005fset_005f5.setValue("alertLow");
    int _jspx_eval_c_005fset_005f5 = _jspx_th_c_005fset_005f5.doStartTag();
    if (_jspx_th_c_005fset_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
      return true;
    }
    _jspx_th_c_005fset_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
    return false;
  }

  /**
   * Handles every other key, including "All Alerts" and unexpected criticalities. It sets the
   * normal image, the complete listing name and the "All Alerts" title in that order.
   */
  private boolean _jspx_meth_c_005fotherwise_005f0(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_005fotherwise_005f0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fotherwise_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f0);
    int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fset_005f6(_jspx_th_c_005fotherwise_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fset_005f7(_jspx_th_c_005fotherwise_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fset_005f8(_jspx_th_c_005fotherwise_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fotherwise_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fotherwise_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
      return true;
    }
    _jspx_th_c_005fotherwise_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fotherwise_005f0);
    return false;
  }

  /**
   * Stores `alertNormal` as `alert_Image` for keys other than High, Medium or Low.
   */
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
    _jspx_th_c_005fset_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fset_005f6.setVar("alert_Image");
    _jspx_th_c_005fset_005f6.setScope("page");
    _jspx_th_c_005fset_005f6.setValue("alertNormal");
    int _jspx_eval_c_005fset_005f6 = _jspx_th_c_005fset_005f6.doStartTag();
    if (_jspx_th_c_005fset_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
      return true;
    }
    _jspx_th_c_005fset_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
    return false;
  }

  /**
   * Replaces `alert_RBBName` with "Complete Alert Listing" for non-criticality entries.
   */
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
    _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fset_005f7.setVar("alert_RBBName");
    _jspx_th_c_005fset_005f7.setScope("page");
    _jspx_th_c_005fset_005f7.setValue("Complete Alert Listing");
    int _jspx_eval_c_005fset_005f7 = _jspx_th_c_005fset_005f7.doStartTag();
    if (_jspx_th_c_005fset_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f7.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
      return true;
    }
    _jspx_th_c_005fset_005f7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
    return false;
  }

  /**
   * Sets `title` to "All Alerts". The scriptlet in the second choose compares against exactly this
   * text to pick the complete-listing report name.
   */
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_c_005fotherwise_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
    _jspx_th_c_005fset_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f0);
    _jspx_th_c_005fset_005f8.setVar("title");
    _jspx_th_c_005fset_005f8.setScope("page");
    _jspx_th_c_005fset_005f8.setValue("All Alerts");
    int _jspx_eval_c_005fset_005f8 = _jspx_th_c_005fset_005f8.doStartTag();
    if (_jspx_th_c_005fset_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f8.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
      return true;
    }
    _jspx_th_c_005fset_005f8.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
    return false;
  }

  /**
   * Writes `${alert_Image}` into the image's class attribute; it depends on the first choose
   * having run for the same entry.
   */
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    _jspx_th_c_005fout_005f0.setValue("${alert_Image}");
    int _jspx_eval_c_005fout_005f0 = _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
      return true;
    }
    _jspx_th_c_005fout_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * Uses the entry key as a message key for the image tooltip, so each key in `alertCountMap`
   * needs a bundle entry.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    _jspx_th_fmt_005fmessage_005f2.setKey("${item.key}");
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

  /**
   * Same key lookup as the tooltip, written as the visible label before the count.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fforEach_005f0);
    _jspx_th_fmt_005fmessage_005f3.setKey("${item.key}");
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

  /**
   * Zero-count branch: when `${item.value == '0'}` holds, the count is printed as plain text and
   * the otherwise branch with the link is skipped.
   */
  private boolean _jspx_meth_c_005fwhen_005f3(JspTag _jspx_th_c_005fchoose_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_005fwhen_005f3 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f3);
    _jspx_th_c_005fwhen_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fchoose_005f1);
    _jspx_th_c_005fwhen_005f3.setTest("${item.value == '0'}");
    int _jspx_eval_c_005fwhen_005f3 = _jspx_th_c_005fwhen_005f3.doStartTag();
    if (_jspx_eval_c_005fwhen_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_005fout_005f1(_jspx_th_c_005fwhen_005f3, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fwhen_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f3);
      return true;
    }
    _jspx_th_c_005fwhen_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fwhen_005f3);
    return false;
  }

  /**
   * Prints the zero count for the non-linked case.
   */
  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_c_005fwhen_005f3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f1 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fwhen_005f3);
    _jspx_th_c_005fout_005f1.setValue("${item.value}");
    int _jspx_eval_c_005fout_005f1 = _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
      return true;
    }
    _jspx_th_c_005fout_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * Writes the entry key as the `value` parameter of the drill-down link.
   */
  private boolean _jspx_meth_c_005fout_005f2(JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f2 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f2.setValue("${item.key}");
    int _jspx_eval_c_005fout_005f2 = _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
      return true;
    }
    _jspx_th_c_005fout_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f2);
    return false;
  }

  /**
   * Writes the page-scope `title` as the link's `title` parameter, so it carries the text chosen
   * by the first choose.
   */
  private boolean _jspx_meth_c_005fout_005f3(JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f3.setValue("${title}");
    int _jspx_eval_c_005fout_005f3 = _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f3.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
      return true;
    }
    _jspx_th_c_005fout_005f3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Writes the entry key again as the `notiConfType` parameter.
   */
  private boolean _jspx_meth_c_005fout_005f4(JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f4.setValue("${item.key}");
    int _jspx_eval_c_005fout_005f4 = _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f4.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
      return true;
    }
    _jspx_th_c_005fout_005f4.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Writes the count as the visible link text.
   */
  private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_c_005fotherwise_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fotherwise_005f1);
    _jspx_th_c_005fout_005f5.setValue("${item.value}");
    int _jspx_eval_c_005fout_005f5 = _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f5.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
      return true;
    }
    _jspx_th_c_005fout_005f5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * Loads the ListDC data set into `ListDC_SS` with request parameters applied. The table and the
   * compliance maps depend on this attribute, so it runs first inside the cache body.
   */
  private boolean _jspx_meth_g_005fdata_005f1(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f1 = new com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
    _jspx_th_g_005fdata_005f1.setPageContext(_jspx_page_context);
    _jspx_th_g_005fdata_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_g_005fdata_005f1.setRbbname("ListDC");
    _jspx_th_g_005fdata_005f1.setAttribute("ListDC_SS");
    _jspx_th_g_005fdata_005f1.setUseparams("true");
    _jspx_th_g_005fdata_005f1.doStartTag();
    if (_jspx_th_g_005fdata_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_g_005fdata_005f1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
      return true;
    }
    _jspx_th_g_005fdata_005f1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f1);
    return false;
  }

  /**
   * Loads "Security Overview Details" into `fw_vs_event_for_tsummary`; the caller invokes it only
   * when that attribute is not already present in any scope.
   */
  private boolean _jspx_meth_g_005fdata_005f2(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_g_005fdata_005f2 = new com.adventnet.la.TableTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
    _jspx_th_g_005fdata_005f2.setPageContext(_jspx_page_context);
    _jspx_th_g_005fdata_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_g_005fdata_005f2.setRbbname("Security Overview Details");
    _jspx_th_g_005fdata_005f2.setAttribute("fw_vs_event_for_tsummary");
    _jspx_th_g_005fdata_005f2.doStartTag();
    if (_jspx_th_g_005fdata_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_g_005fdata_005f2.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
      return true;
    }
    _jspx_th_g_005fdata_005f2.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
    return false;
  }

  /**
   * Header for the device name column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f4.setKey("fsecurity.Device_Name");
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

  /**
   * Header for the Attacks column, the first of the six count columns matched to `columnHeaders`.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f5.setKey("fsecurity.Attacks");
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

  /**
   * Header for the Virus column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f6.setKey("fsecurity.Virus");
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

  /**
   * Header for the Failed Log Ons column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f7.setKey("fsecurity.Failed_Log_Ons");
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

  /**
   * Header for the Security Events column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f8.setKey("fsecurity.Security_Events");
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

  /**
   * Header for the Denied Events column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
    _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f9.setKey("fsecurity.Denied_Events");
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

  /**
   * Header for the Config Changes column; the caller renders it only with premium features and a
   * non-guest user.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
    _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f10.setKey("fsecurity.ConfigChange_Count");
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

  /**
   * Header for the compliance report column, shown under the same premium and non-guest condition.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
    _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f11.setKey("ListDC.ComplianceReports");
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

  /**
   * Tooltip for the linked device name in rows that have event data and a non-Squid type.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f12(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f12.setKey("Home.Dash.Traffic.ShowReport");
    int _jspx_eval_fmt_005fmessage_005f12 = _jspx_th_fmt_005fmessage_005f12.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f12.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f12.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
    return false;
  }

  /**
   * Writes `${VALUE}` into the recent-logs link for the linked-name branch.
   */
  private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f6 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_c_005fout_005f6.setValue("${VALUE}");
    int _jspx_eval_c_005fout_005f6 = _jspx_th_c_005fout_005f6.doStartTag();
    if (_jspx_th_c_005fout_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fout_005f6.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
      return true;
    }
    _jspx_th_c_005fout_005f6.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
    return false;
  }

  /**
   * Tooltip for the recent-logs icon in the linked-name branch.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f13(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f13.setKey("RawView.RecentSecurity");
    int _jspx_eval_fmt_005fmessage_005f13 = _jspx_th_fmt_005fmessage_005f13.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f13.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f13.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
    return false;
  }

  /**
   * Writes `${VALUE}` into the recent-logs link for the plain-name branch.
   */
  private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f7 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
    _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_c_005fout_005f7.setValue("${VALUE}");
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

  /**
   * Same tooltip key as the linked-name branch, used for the plain-name recent-logs icon.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f14.setKey("RawView.RecentSecurity");
    int _jspx_eval_fmt_005fmessage_005f14 = _jspx_th_fmt_005fmessage_005f14.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f14.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f14.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
    return false;
  }

  /**
   * Tooltip on the last-generated compliance link, shown only when a last report time exists.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f15.setKey("securityStatsTable.LAST_GENERATED");
    int _jspx_eval_fmt_005fmessage_005f15 = _jspx_th_fmt_005fmessage_005f15.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f15.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f15.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    return false;
  }

  /**
   * Tooltip on the generate-now icon, which appears only for auto-mode compliance entries.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f16.setKey("securityStatsTable.GENERATE_NOW");
    int _jspx_eval_fmt_005fmessage_005f16 = _jspx_th_fmt_005fmessage_005f16.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f16.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f16.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    return false;
  }

  /**
   * Label of the totals row, written before the per-column totals.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(JspTag _jspx_th_cache_005fcache_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_cache_005fcache_005f0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_cache_005fcache_005f0);
    _jspx_th_fmt_005fmessage_005f17.setKey("fsecurity.All_Firewall");
    int _jspx_eval_fmt_005fmessage_005f17 = _jspx_th_fmt_005fmessage_005f17.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f17.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }
}

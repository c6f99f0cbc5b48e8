/*
 * Serves the alert profile list page. When the request carries an exportType parameter, it instead
 * streams one profile as a PDF download and returns before any HTML is written. The HTML path
 * writes the client scripts and the import popup, then walks two count tables to fill the
 * alertCount and anomalyCount maps, keyed by alert id. Finally it walks the details table, where
 * each cell's c:set helper copies one column into a page variable that the row scriptlet reads.
 * Every private helper builds one tag, runs it and tears it down, returning true only on
 * SKIP_PAGE, which makes _jspService return at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import javax.servlet.jsp.tagext.BodyTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.LaUtil;
import com.adventnet.la.ReportExporter;
import com.adventnet.la.TableTag;
import com.adventnet.la.TimePack;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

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
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Each request runs _jspService on one shared instance. Between requests the class keeps only the
 * static factory, the static dependants list and the two fields set once in _jspInit. All
 * per-request state is either local to the service call or stored as attributes in the request's
 * page context, so concurrent requests do not see each other's rows or variables.
 */
public final class AlertProfilesView_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared by all instances. _jspService takes its PageContext from this factory at the start of a
   * request and hands it back in the finally block, whatever path the request took.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned as is by getDependants. It names the one fragment file that this page depends on
   * besides itself.
   */
  private static List _jspx_dependants;

  static {
    // Capacity 1 matches the single path added on the next line.
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/WEB-INF/jsp/AlertCount.jspf");
  }

  /**
   * Filled in _jspInit from the application context. No method in this class reads it afterwards.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Read from the servlet context attribute named after the AnnotationProcessor class. Every tag
   * helper passes it to AnnotationHelper.postConstruct after building a tag and to preDestroy when
   * the tag is finished, so it has to be set before the first request is served.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Called by the container, not by this class. It returns the static list itself, not a copy.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once, before the first request. It must finish before any helper runs, because every
   * helper reads _jsp_annotationprocessor.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to clean up: the fields set in _jspInit hold nothing that this class opened.
   */
  public void _jspDestroy() {
  }

  /**
   * Dispatches on the exportType parameter. With it, the response becomes a PDF attachment and the
   * method returns early from inside the export branch. Without it, the full HTML list is written.
   * Any helper that returns true ends the method at once, and the finally block always releases
   * the page context, on every exit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Everything starts as null so that the catch and finally blocks still work when setup fails
    // part way, for example before the page context exists.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context exists. The export branch later replaces
      // it with application/pdf on the same response.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page URL, a session is required, an 8192-character output buffer, and
      // autoflush on. With autoflush, output is sent in blocks each time the buffer fills rather
      // than failing when it overflows. Until the first flush, the buffered text can still be
      // discarded, which the export branch relies on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session exists because getPageContext was asked for one. The scriptlets below read
      // USER_TYPE, USER_ID and isAdminServer from it.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer. out is reassigned each time a tag body is pushed or
      // popped, and the catch block needs the original writer to clear it.
      _jspx_out = out;

      // This text sits in the buffer even on the export path. The export branch clears it before
      // returning, so it never reaches a PDF response.
      out.write("<!-- $Id$-->\n\n\n\n\n\n\n\n\n");
      // Stores MessageResources under the name rb. It must run before the export branch, which
      // looks up rb to hand the resource bundle to the PDF builder.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      out.write('\n');
      // Makes MessageResources the default bundle of the page. Every fmt:message helper below
      // depends on this having run first.
      if (_jspx_meth_fmt_005fsetBundle_005f1(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write('\n');

// Boolean.getBoolean reads the system property isDemo and is true only when its text is true,
// ignoring case. The flag hides the edit and action links and makes the client-side import check
// refuse in demo mode.
boolean isDemo  = Boolean.getBoolean("isDemo");
// Stays null unless the request asks for an export. The assignment sits inside the test that
// follows, so one parameter lookup serves both the test and the map entry.
String exportType = null;
// a given exportType asks for the PDF export of one alert profile
if ((exportType = request.getParameter("exportType")) != null)
{
	// Stored in the map as reportFormat. The PDF links written by this page always send pdf.
	String format = request.getParameter("FORMAT");
    // Declared outside the try so that the parsed id stays in scope for the exportReport call.
    Long rid=null;
	HashMap map = new HashMap();
    try {
		// alertId serves three uses: the id for both criteria lookups, the parsed report id, and
		// the start of the download file name.
		String nfId                 = request.getParameter("alertId");
        String fileName             = nfId;
        // Decides between the normal and the anomaly branch below. After that decision it is
        // overwritten with the name of the PDF layout.
        String rbbName              = request.getParameter("rbbName");

        String startDate            = null;
        String endDate              = null;
        startDate                   = request.getParameter("startDate");
        endDate                     = request.getParameter("endDate");
        // Long.valueOf throws NumberFormatException for a missing or non-numeric alertId. The
        // catch below then answers with status 500 if nothing has been committed. Example:
        // alertId=42 gives rid 42.
        rid                         = Long.valueOf(nfId);

       	// Null request parameters are stored as null values, which HashMap accepts, so a missing
       	// date or format reaches the PDF builder as null.
       	map.put("reportFormat",format);
        map.put("alert",exportType);
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        map.put("reportId",nfId);
        map.put("userId",request.getParameter("userId"));


        // findAttribute searches page, request, session and application scope in that order. The
        // first setBundle helper placed rb in page scope, so it is found there.
        LocalizationContext ctxt = (LocalizationContext)pageContext.findAttribute("rb");
        if(ctxt != null)
        {
            // The bundle is added only when both the context and its bundle exist, so the PDF
            // builder can receive a map with no resourceBundle entry.
            ResourceBundle rbundle=ctxt.getResourceBundle();
            if(rbundle != null)
            {
            	map.put("resourceBundle",rbundle);
            }
        }
        // Passed to getPDFDetails: it stays true for normal and bandwidth alerts and is set to
        // false for anomalies.
        boolean check = true;
        // indexOf must be greater than 0, so Alert has to appear after the first character. The
        // PDF links on this page send FAAlertAudit (Alert at index 2, normal branch) or
        // FAAnomalyAudit (no Alert, -1, anomaly branch). A null rbbName throws here and lands in
        // the catch.
        if((rbbName.indexOf("Alert") >0))
        {
			// The id goes in as the raw string. The anomaly branch passes the parsed Long instead.
			HashMap normalMap = FwUtil.getMatchingCriteria(nfId);
			// Every comma is removed, not replaced: criteria text a,b,c becomes abc. A newline is
			// put in front when the value is stored.
			String temp = normalMap.get("mc").toString().replaceAll(",","");
			map.put("criteriaConfigured","\n"+temp);
			map.put("reportList",(String)normalMap.get("threshold"));
			map.put("reportName",(String)normalMap.get("filterName"));
        	// The incoming audit name has served its purpose. From here rbbName names the PDF
        	// layout, and it is written into the map only after getPDFDetails returns.
        	rbbName ="ExportNormalAlert";
			// Only an alertType of exactly Bandwidth switches the layout. Any other value, or
			// none, keeps ExportNormalAlert.
			if("Bandwidth".equals(request.getParameter("alertType")))
        	{
				map.put("bwAlert","true");
			 	rbbName = "ExportBandwidthAlert";
        	}	
        }
        else
        {
			// Uses rid, so this branch depends on the Long parse above having succeeded.
			HashMap critMap = FwUtil.getAnomalyCriteria(rid);
			map.put("criteriaConfigured",(String)critMap.get("mc"));
			map.put("reportList",(String)critMap.get("threshold"));
			map.put("reportName",(String)critMap.get("filterName"));
			rbbName="ExportAnomalyAlert";
			check = false;
        }
		// The returned map replaces the local one, so entries added after this point go into
		// whatever map getPDFDetails hands back.
		map = LaUtil.getInstance().getPDFDetails(map,check);
		// Added after getPDFDetails so that the layout name chosen above is the one exportReport
		// sees.
		map.put("rbbName",rbbName);
        // Headers are set before the output stream is opened. Once exportReport writes bytes and
        // the response commits, they can no longer change.
        response.setContentType("application/pdf");
        // The file name is the raw id followed by alert.pdf: id 42 downloads as 42alert.pdf.
        response.setHeader("Content-Disposition","attachment;filename="+fileName+"alert.pdf");
        response.setHeader("Cache-Control","max-age=60");
        response.setHeader("Pragma","public");
        // setDateHeader with 0 sends the epoch date, marking the response as already expired.
        response.setDateHeader("Expires",0);

        // The PDF is written straight to the servlet output stream, bypassing the JspWriter. The
        // new empty HashMap is a second parameter map with no entries.
        ReportExporter.getInstance().exportReport(rid,new HashMap<>(),map,response.getOutputStream());
        // Discards the header text still buffered in the JspWriter, so none of it is added to the
        // PDF response.
        out.clear();
        // After this, out is a body buffer. Any later writes land there and not on the response
        // that already carries the PDF.
        out=pageContext.pushBody();
        // Returning here skips all HTML. The finally block still releases the page context.
        return;
    } catch(Exception eee) {
        eee.printStackTrace();
        // A committed response already has headers and PDF bytes on the wire, so it cannot be
        // reset. The error status is sent only before that point.
        if (!response.isCommitted()) {
            // reset clears the PDF headers and any buffered data, so sendError starts from a blank
            // response.
            response.reset();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        // Same clean-up as the success path, so no HTML follows the error status.
        out.clear();
        out=pageContext.pushBody();
        return;
    }

}
      // Script functions for the list. deleteAlert and the enable and disable functions fill the
      // hidden fields of the DashAlerts1 form written further down and submit it. The translated
      // texts are spliced in by the message helpers between these fragments.
      out.write("\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/FAUtils.js\"></script>\n<script src=\"javascript/enterprise.js\"></script>\n<script language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\">\nfunction deleteAlert(nfid,type)\n{\n    if(confirm(\"");
      // The confirm text of deleteAlert is written straight into a JavaScript string literal.
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      // Type Alert or Bandwidth posts DeleteAlert; any other type posts DeleteAnomaly.
      out.write("\"))\n    {\n        if(type == 'Alert' || type == 'Bandwidth')\n        {\n            document.DashAlerts1.action.value=\"DeleteAlert\"; // NO I18N\n        }\n        else\n        {\n            document.DashAlerts1.action.value=\"DeleteAnomaly\"; // NO I18N\n        }\n        document.DashAlerts1.alertName.value=nfid;\n        document.DashAlerts1.submit();\n    }\n}\nfunction deleteGenAlert(nfid,type)\n{\n\tif(confirm(\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      // deleteGenAlert navigates to handleRequest.do with the id and type in the URL. enableAlert
      // and disableAlert post the same action and differ only in the innerAction value.
      out.write("\"))\n\t{\n\t\tvar url=\"handleRequest.do?action=deleteGenAlert&nf_id=\"+nfid+\"&alerttype=\"+type; //No I18N\n\t\tlocation.href=url;\n\t}\n}\n\nfunction enableAlert(nfid,type)\n{\n    if(type == 'Anomaly')\n    {\n        document.DashAlerts1.action.value=\"EnableAnomaly\";\t//No I18N\n    }\n    else\n    {\n        document.DashAlerts1.action.value=\"EnableAlert\";\t\t//No I18N\n    }\n    document.DashAlerts1.alertName.value=nfid;\n    document.DashAlerts1.innerAction.value=\"enable\"; // NO I18N\n    document.DashAlerts1.submit();\n} \nfunction disableAlert(nfid,type)\n{ \n    if(type == 'Anomaly')\n    {\n        document.DashAlerts1.action.value=\"EnableAnomaly\";\t//No I18N\n    }\n    else\n    {\n        document.DashAlerts1.action.value=\"EnableAlert\";\t\t//No I18N\n    }\n    document.DashAlerts1.alertName.value=nfid;\n    document.DashAlerts1.innerAction.value=\"disable\"; // NO I18N\n    document.DashAlerts1.submit();\n} \nfunction validateExport(link)\n{\n    if(document.getElementById('noDataTd') != null)\n    {\n        alert(\"");
      // validateExport stops the export link when the noDataTd cell exists. That cell is written
      // only when the details table rendered no rows.
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\");\n        return false;\n    }  \n     \t//JS error while clicking on \"Export Alert Profiles\" \n\t//Error: document.DashAlerts1.allProfiles is undefined\n\t//Below the source is commanded for avoiding JS error. This if else statement is not used to export and import alert profile.  \n    \n    /*\n    if(document.DashAlerts1.allProfiles.checked)\n    {\n        link.href+=\"&selected=all\";\n    }\n    else\n    {\n        var profileIds=\"\";\n        var alertProfiles = document.getElementsByName(\"profileCheck\");\n        var len = alertProfiles.length;\n        if(len == 0)\n        {\n            alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\");\n            return false;\n        }\n        for(i=0;i<len;i++)\n        {\n            var checkBox=alertProfiles[i];\n            if(checkBox.checked)\n            {\n                profileIds=profileIds+checkBox.value+\",\";\n            }\n        }\n        if(profileIds==\"\")\n        {\n            alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      // importFile compares two quoted strings on the client. The value printed next decides the
      // result.
      out.write("\");\n            return false;\n        }\n        profileIds=profileIds.substring(0,profileIds.length-1);\n        link.href+=\"&selected=\"+profileIds;\n    }*/\n    return true;\n}\nfunction importFile()\n{\n    if('true'=='");
      // Writes true or false, so in demo mode the script reads 'true'=='true' and returns false
      // before any file check.
      out.print(isDemo);
      // The check reads the browse field of AlertImportForm, which exists only when the import
      // form below is written.
      out.write("')\n    {\n\t    demoRestrict();\n\t    return false;\n    }\n    if(document.AlertImportForm.browse.value==\"\")\n    {\n        alert(\"");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("\");\n        return false;\n    }\n    return true;\n}\n</script>\n");

// Presence alone counts: any value of the system property, even false, marks this as an admin
// server.
boolean isAdminServer = System.getProperty("isAdminServer")!=null;
       
// In demo mode the session can also switch admin mode on, but only when its isAdminServer
// attribute is the exact string true.
if("true".equals(System.getProperty("isDemo","false")) && "true".equals(session.getAttribute("isAdminServer"))) 
{
    isAdminServer = true;
}

// USER_TYPE selects the details layout. USER_ID is printed into links and appears as the text null
// when absent.
String userGroup = (String)session.getAttribute("USER_TYPE");
Long userid   = (Long)session.getAttribute("USER_ID");
HtmlTimePack hPack = null;
TimePack pack = null;
// The time pack is built from the request. Its start and end dates are passed on in every row's
// PDF link.
hPack = new HtmlTimePack (request); 
pack = hPack.getTimePack();
String startDate = pack.getStartDate();
String endDate = pack.getEndDate();
// Default for any user group other than Administrator, including a null group.
String alertRBBName = "AlertDetails_FW For Login User";
if("Administrator".equals(userGroup))
{
    // Administrators get the admin-server layout on an admin server and the standard one
    // otherwise. The chosen name drives the details table loader further down.
    alertRBBName = isAdminServer?"AlertDetails_EE":"AlertDetails_FW";
}
      out.write("\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("</title>\n<META content=\"text/html; charset=UTF-8\" http-equiv=\"Content-Type\">\n</head>\n<body>\n");

// On an admin server the import popup is left out, along with the add, export and import links.
if(!isAdminServer) {

      // A multipart POST to export.do. It stays hidden until the import link calls
      // Dialog.show('logPopup').
      out.write("\n<form name=\"AlertImportForm\" method=\"POST\" action=\"./export.do?export=import&data=alert\" enctype=\"multipart/form-data\">\n<div id=\"logPopup\" style=\"width:350px; position:absolute;  display:none; z-index:991\">\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr>\n      <td align=\"left\" valign=\"top\"><table width=\"100%\" cellspacing=\"1\" cellpadding=\"1\" border=\"0\" align=\"center\">\n          <tr>\n            <td valign=\"middle\" align=\"left\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" align=\"left\">\n                <tr>\n     <th>");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      out.write(":</th>\n                  <th style=\"text-align:right;padding-right:5px;\"><img src=\"images/spacer.gif\" title=\"Close Window\" class=\"closePop\" style=\"cursor:pointer;\" onClick=\"Dialog.hide('logPopup')\" ></th>\n                </tr>\n              </table></td>\n          </tr>\n          <tr>\n            <td align=\"center\" valign=\"top\" style=\"padding:20px 40px 20px 40px;\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                <tr>\n                  <td align=\"center\"><input name=\"browse\" type=\"file\" style=\"height:auto; margin:0px; padding:0px;\" value=\"\" size=\"40\" /></td>\n                </tr>\n              </table>\n              <table style=\"margin-top:25px;\" class=\"greyBG greyBorder\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n                <tr>\n                  <td> ");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("\n                  </td>\n                </tr>\n              </table>\n              </td>\n          </tr>\n          <tr>\n            <td align=\"center\" valign=\"top\" style=\"padding:10px;\">\n            <input type=\"submit\" class=\"normalbtn\" onClick=\"return importFile();\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("\"/>\n            <input onClick=\"Dialog.hide('logPopup')\" class=\"normalbtn\" type=\"button\" value=\"");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("\"/>\n            </td>\n          </tr>\n        </table></td>\n    </tr>\n  </table>\n</div>\n</form>\n");

}
// On an admin server the form gets no action attribute, so a submit goes back to the current page
// address.
String action = isAdminServer?"":"action=\"./anomalyAction.do\"";
      out.write("\n<form name=\"DashAlerts1\" method=\"POST\" ");
      out.print(action);
      // The hidden action, innerAction and alertName fields are filled by the script functions
      // before submit. page=table is sent with every submit of this form.
      out.write(" >\n<input type=\"hidden\" name=\"action\">\n<input type=\"hidden\" name=\"innerAction\">\n<input type=\"hidden\" name=\"alertName\">\n<input type=\"hidden\" name=\"page\" value=\"table\"/><!--We need to set this, only then this same jsp is loaded after form submission else a diff page loads-->\n<table class=\"fwaPageTitle\"  width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n    <td class=\"pageHdr\">");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("</td>\n</tr>\n</table>\n            <div id=\"statusDiv\" style=\"clear:both;\"> </div> \n<table width=\"100%\" border=\"0\" class=\"tblHdrMinSettings\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\n\t\t<td valign=\"top\" align=\"left\" valign=\"top\"> \n\t\t\t<table align=\"left\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" >\n\t\t\t<tbody>\n\t\t\t<tr class=\"headerTexture1\">\n            <td nowrap>\n\t\t\t");
 // Header links are written only off the admin server. The manageAlerts role then chooses between
 // live links and the greyed add text.
 if(!isAdminServer) { 
 if (request.isUserInRole("manageAlerts")) { 
      out.write("\n\t\t\t\t\t<img class=\"addAlert\" src=\"images/spacer.gif\" align=\"absmiddle\">&nbsp;<a href=\"createAnomaly.do?profileType=Alert&helpP=addAlert&ref=settings&tab=alert\">");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      // The export link's onClick runs validateExport and cancels navigation when it returns
      // false.
      out.write("</a>\n                                        <img src=\"images/spacer.gif\" class=\"exportIcon\" align=\"absmiddle\">&nbsp;<a onClick=\"return validateExport(this);\" href=\"export.do?export=export&data=alert&helpP=addAlert&ref=settings\">");
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      // The import link only shows the hidden popup. javascript:void(0) keeps the browser on the
      // page.
      out.write("</a>\n                                        <img src=\"images/spacer.gif\" class=\"importIcon\" align=\"absmiddle\">&nbsp;<a onClick=\"Dialog.show('logPopup')\" href=\"javascript:void(0);\">");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("</a>\n\t\t\t\t\t");
 } else { 
      out.write("\n\t\t\t\t\t<img  class=\"addAlert\" src=\"images/spacer.gif\" align=\"absmiddle\"><span class=\"disableText\" style=\"text-decoration:underline\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context))
        return;
      out.write("</span>\n\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t</td>\n\t\t\t</tr>\n\t\t\t");
 } 
      out.write("\n\t\t\t</tbody>\n\t\t\t</table>\n\t\n");

// Stays true until the first details row reaches its action cell. It then decides whether the
// no-data row is written.
boolean noData = true;

      out.write('\n');
      out.write("<!--$Id$-->\n\n");

// Both maps go from an alert id string to its hit count. They are filled by the two count tables
// that follow, and the row scriptlet reads them later.
HashMap alertCount = new HashMap();
HashMap anomalyCount = new HashMap();

      out.write('\n');
      out.write('\n');
      // Loads the alert count rows into the attribute alert_count_details_fw, which the table
      // model below names as its data source, so this call has to come first.
      if (_jspx_meth_g_005fdata_005f0(_jspx_page_context))
        return;
      out.write(" \n\t\t  ");

  TableModelTag _jspx_th_table_005ftable_005f0 = new TableModelTag();
  // postConstruct runs on the fresh tag before any setter, the same order every helper uses.
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
  _jspx_th_table_005ftable_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f0.setParent(null);
  // Reads the rows loaded by the first g:data helper.
  _jspx_th_table_005ftable_005f0.setDataSource("alert_count_details_fw");
  int _jspx_eval_table_005ftable_005f0 = _jspx_th_table_005ftable_005f0.doStartTag();
  // SKIP_BODY means no rows are walked and alertCount stays empty, so every normal alert later
  // shows 0 hits.
  if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // These locals mirror attributes published by the table tag. They are refreshed after each
    // pass but not otherwise read on this page.
    java.lang.Long RECORDS_COUNT = null;
    java.lang.Long START_INDEX = null;
    java.lang.Long END_INDEX = null;
    java.lang.Integer COLUMN_COUNT = null;
    java.lang.Integer ROW_COUNT = null;
    java.lang.String USER_VAR = null;
    java.lang.String ORIGINAL_VAR = null;
    // Any start result other than EVAL_BODY_INCLUDE is buffered: out is switched to a BodyContent
    // that the tag receives. The matching popBody after the loop must run to restore the outer
    // writer.
    if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005ftable_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005ftable_005f0.doInitBody();
    }
    // The published attributes are read only after doInitBody, once the tag has set them up for
    // the first pass.
    RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
    START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
    END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
    COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
    ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
    USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
    ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
    // One pass per body evaluation. The loop ends the first time doAfterBody returns anything
    // other than EVAL_BODY_AGAIN.
    do {
      out.write(" \n          ");

  RowTag _jspx_th_table_005frows_005f0 = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
  _jspx_th_table_005frows_005f0.setPageContext(_jspx_page_context);
  // The row tag's parent is the table model, through which it reaches the loaded data.
  _jspx_th_table_005frows_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
  int _jspx_eval_table_005frows_005f0 = _jspx_th_table_005frows_005f0.doStartTag();
  if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005frows_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005frows_005f0.doInitBody();
    }
    // ROW_INDEX is read only after doStartTag, once the row tag has published it.
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      out.write(" \n\t\t  ");

  // Walks the columns of the current row. The two cell tags inside pick out NF_ID and Hits.
  TableIteratorTag _jspx_th_table_005fcolumns_005f0 = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
  _jspx_th_table_005fcolumns_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcolumns_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f0);
  int _jspx_eval_table_005fcolumns_005f0 = _jspx_th_table_005fcolumns_005f0.doStartTag();
  if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer COLUMN_INDEX = null;
    if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcolumns_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcolumns_005f0.doInitBody();
    }
    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
    do {
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f0 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
  _jspx_th_table_005fcell_005f0.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f0);
  // The NF_ID column feeds the page variable alert_id through the first c:set helper.
  _jspx_th_table_005fcell_005f0.setColumnName("NF_ID");
  int _jspx_eval_table_005fcell_005f0 = _jspx_th_table_005fcell_005f0.doStartTag();
  if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f0.doInitBody();
    }
    // VALUE holds the current cell value. The c:set helper evaluates ${VALUE} against the same
    // attribute.
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      // A true result means SKIP_PAGE. The method returns without popping the pushed bodies, and
      // the finally block releases the context.
      if (_jspx_meth_c_005fset_005f0(_jspx_th_table_005fcell_005f0, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f0.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Balances the pushBody above. Without it, out would keep pointing at this cell's buffer for
    // the rest of the page.
    if (_jspx_eval_table_005fcell_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  // SKIP_PAGE from doEndTag stops the whole page after this tag is released. Any other result
  // continues with the next tag.
  if (_jspx_th_table_005fcell_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
    return;
  }
  _jspx_th_table_005fcell_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f0);
      out.write(" \n                  ");

  CellDataTag _jspx_th_table_005fcell_005f1 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
  _jspx_th_table_005fcell_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f0);
  // The Hits column feeds the page variable hits.
  _jspx_th_table_005fcell_005f1.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f1 = _jspx_th_table_005fcell_005f1.doStartTag();
  if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f1.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f1(_jspx_th_table_005fcell_005f1, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f1.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
    return;
  }
  _jspx_th_table_005fcell_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f1);
      out.write(" \n              ");
      // Repeats the columns body while the iterator reports more columns.
      int evalDoAfterBody = _jspx_th_table_005fcolumns_005f0.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcolumns_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcolumns_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcolumns_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
    return;
  }
  _jspx_th_table_005fcolumns_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f0);
      out.write("\n    \n    ");

    // By now alert_id and hits hold this row's values. The id's string form is the key, so a
    // duplicate id keeps the last row's count. Example: alert_id 7 with hits 15 stores "7" -> 15.
    // If alert_id was never set, toString throws and the page fails.
    alertCount.put(pageContext.findAttribute("alert_id").toString(), pageContext.findAttribute("hits") );

    
      out.write("\n    ");
      // Moves on to the next count row.
      int evalDoAfterBody = _jspx_th_table_005frows_005f0.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005frows_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005frows_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005frows_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
    return;
  }
  _jspx_th_table_005frows_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f0);
      out.write("\n        ");
      // The table body repeats only while the model tag asks for another pass.
      int evalDoAfterBody = _jspx_th_table_005ftable_005f0.doAfterBody();
      RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
      START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
      END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
      COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
      ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
      USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
      ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  // As with every tag here, SKIP_PAGE ends the page; otherwise the tag is released and passed to
  // preDestroy before the next one starts.
  if (_jspx_th_table_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
    return;
  }
  _jspx_th_table_005ftable_005f0.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f0);
      out.write("\n          ");
      // Loads the anomaly counts into anomaly_count_details_fw for the second table model.
      if (_jspx_meth_g_005fdata_005f1(_jspx_page_context))
        return;
      out.write(" \n\t\t  ");

  TableModelTag _jspx_th_table_005ftable_005f1 = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
  _jspx_th_table_005ftable_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f1.setParent(null);
  // Same walk as for the alert counts, over the anomaly data.
  _jspx_th_table_005ftable_005f1.setDataSource("anomaly_count_details_fw");
  int _jspx_eval_table_005ftable_005f1 = _jspx_th_table_005ftable_005f1.doStartTag();
  if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Long RECORDS_COUNT = null;
    java.lang.Long START_INDEX = null;
    java.lang.Long END_INDEX = null;
    java.lang.Integer COLUMN_COUNT = null;
    java.lang.Integer ROW_COUNT = null;
    java.lang.String USER_VAR = null;
    java.lang.String ORIGINAL_VAR = null;
    if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005ftable_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005ftable_005f1.doInitBody();
    }
    RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
    START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
    END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
    COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
    ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
    USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
    ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
    do {
      out.write(" \n          ");

  RowTag _jspx_th_table_005frows_005f1 = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
  _jspx_th_table_005frows_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005frows_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f1);
  int _jspx_eval_table_005frows_005f1 = _jspx_th_table_005frows_005f1.doStartTag();
  if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005frows_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005frows_005f1.doInitBody();
    }
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      out.write(" \n\t\t  ");

  TableIteratorTag _jspx_th_table_005fcolumns_005f1 = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
  _jspx_th_table_005fcolumns_005f1.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcolumns_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f1);
  int _jspx_eval_table_005fcolumns_005f1 = _jspx_th_table_005fcolumns_005f1.doStartTag();
  if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer COLUMN_INDEX = null;
    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcolumns_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcolumns_005f1.doInitBody();
    }
    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
    do {
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f2 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
  _jspx_th_table_005fcell_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f1);
  // The anomaly id column is AF_ID, but it is stored under the same alert_id variable, overwriting
  // the last value left by the first table.
  _jspx_th_table_005fcell_005f2.setColumnName("AF_ID");
  int _jspx_eval_table_005fcell_005f2 = _jspx_th_table_005fcell_005f2.doStartTag();
  if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f2.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f2(_jspx_th_table_005fcell_005f2, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f2.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
    return;
  }
  _jspx_th_table_005fcell_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f2);
      out.write(" \n                  ");

  CellDataTag _jspx_th_table_005fcell_005f3 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
  _jspx_th_table_005fcell_005f3.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f1);
  // Hits again, this time for anomalies.
  _jspx_th_table_005fcell_005f3.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f3 = _jspx_th_table_005fcell_005f3.doStartTag();
  if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f3.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f3(_jspx_th_table_005fcell_005f3, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f3.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
    return;
  }
  _jspx_th_table_005fcell_005f3.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f3);
      out.write(" \n              ");
      int evalDoAfterBody = _jspx_th_table_005fcolumns_005f1.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcolumns_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcolumns_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcolumns_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
    return;
  }
  _jspx_th_table_005fcolumns_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f1);
      out.write("\n    \n    ");

    // Anomaly counts go into their own map, so an anomaly and an alert with the same id keep
    // separate counts.
    anomalyCount.put(pageContext.findAttribute("alert_id").toString(), pageContext.findAttribute("hits") );

    
      out.write("\n    ");
      int evalDoAfterBody = _jspx_th_table_005frows_005f1.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005frows_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005frows_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005frows_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
    return;
  }
  _jspx_th_table_005frows_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f1);
      out.write("\n        ");
      int evalDoAfterBody = _jspx_th_table_005ftable_005f1.doAfterBody();
      RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
      START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
      END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
      COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
      ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
      USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
      ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
    return;
  }
  _jspx_th_table_005ftable_005f1.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f1);
      out.write("    \n\n\n");
      // Eight header cells follow, one per message helper from Col1 to Col7 plus the PDF column.
      out.write("\n \n\t\t  <table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" class=\"grayTableBorder tableStyle2 alertActions\">\n\t\t  <tr class=\"headerSub1\">\n\t\t       <th nowrap width=\"5%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"20%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"10%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"7%\"><div align=\"center\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("</div></th>\n\t\t       <th nowrap width=\"12%\"><div align=\"center\">&nbsp;#&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("</div></th>\n\t\t       <th nowrap width=\"10%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"27%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f22(_jspx_page_context))
        return;
      out.write("</th>\n\t\t       <th nowrap width=\"5%\">&nbsp;");
      if (_jspx_meth_fmt_005fmessage_005f23(_jspx_page_context))
        return;
      out.write("</th>\n\t\t  </tr>\t\t  \n\t\t  ");

  // Loads the profile details into alert_details, using the layout name chosen from user group and
  // admin mode.
  TableTag _jspx_th_g_005fdata_005f2 = new TableTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
  _jspx_th_g_005fdata_005f2.setPageContext(_jspx_page_context);
  _jspx_th_g_005fdata_005f2.setParent(null);
  // alertRBBName differs by user: Administrator gets AlertDetails_EE or AlertDetails_FW, and
  // everyone else gets the login-user layout.
  _jspx_th_g_005fdata_005f2.setRbbname(alertRBBName);
  _jspx_th_g_005fdata_005f2.setAttribute("alert_details");
  _jspx_th_g_005fdata_005f2.doStartTag();
  if (_jspx_th_g_005fdata_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_g_005fdata_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
    return;
  }
  _jspx_th_g_005fdata_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_g_005fdata_005f2);
      out.write(' ');

  TableModelTag _jspx_th_table_005ftable_005f2 = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
  _jspx_th_table_005ftable_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005ftable_005f2.setParent(null);
  // Reads the rows stored by the TableTag above.
  _jspx_th_table_005ftable_005f2.setDataSource("alert_details");
  int _jspx_eval_table_005ftable_005f2 = _jspx_th_table_005ftable_005f2.doStartTag();
  if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Long RECORDS_COUNT = null;
    java.lang.Long START_INDEX = null;
    java.lang.Long END_INDEX = null;
    java.lang.Integer COLUMN_COUNT = null;
    java.lang.Integer ROW_COUNT = null;
    java.lang.String USER_VAR = null;
    java.lang.String ORIGINAL_VAR = null;
    if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005ftable_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005ftable_005f2.doInitBody();
    }
    RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
    START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
    END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
    COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
    ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
    USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
    ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
    do {
      out.write(" \n          ");

  RowTag _jspx_th_table_005frows_005f2 = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
  _jspx_th_table_005frows_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005frows_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f2);
  int _jspx_eval_table_005frows_005f2 = _jspx_th_table_005frows_005f2.doStartTag();
  if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer ROW_INDEX = null;
    if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005frows_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005frows_005f2.doInitBody();
    }
    ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
    do {
      // Each row first runs the column iterator, whose cells only set page variables, and then
      // writes the visible cells from those variables.
      out.write(" \t\t  \t\n\t\t  ");

  TableIteratorTag _jspx_th_table_005fcolumns_005f2 = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcolumns_005f2.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcolumns_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  int _jspx_eval_table_005fcolumns_005f2 = _jspx_th_table_005fcolumns_005f2.doStartTag();
  if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Integer COLUMN_INDEX = null;
    if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcolumns_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcolumns_005f2.doInitBody();
    }
    COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
    do {
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f4 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
  _jspx_th_table_005fcell_005f4.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  // Nine cells follow, each copying its column into a page variable: NF_ID to alert_id, Alert_Name
  // to aname, CRITICALITY to criticality, Apply_For_All_Firewalls to applyCriteria, Alert_Type to
  // noti_type, MAILTO to mailid, Hits to hits, ENABLED to enabled and Type to type.
  _jspx_th_table_005fcell_005f4.setColumnName("NF_ID");
  int _jspx_eval_table_005fcell_005f4 = _jspx_th_table_005fcell_005f4.doStartTag();
  if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f4.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f4(_jspx_th_table_005fcell_005f4, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f4.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
    return;
  }
  _jspx_th_table_005fcell_005f4.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f4);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f5 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
  _jspx_th_table_005fcell_005f5.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f5.setColumnName("Alert_Name");
  int _jspx_eval_table_005fcell_005f5 = _jspx_th_table_005fcell_005f5.doStartTag();
  if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f5.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("  ");
      if (_jspx_meth_c_005fset_005f5(_jspx_th_table_005fcell_005f5, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f5.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
    return;
  }
  _jspx_th_table_005fcell_005f5.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f5);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f6 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
  _jspx_th_table_005fcell_005f6.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f6.setColumnName("CRITICALITY");
  int _jspx_eval_table_005fcell_005f6 = _jspx_th_table_005fcell_005f6.doStartTag();
  if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f6.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f6(_jspx_th_table_005fcell_005f6, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f6.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
    return;
  }
  _jspx_th_table_005fcell_005f6.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f6);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f7 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
  _jspx_th_table_005fcell_005f7.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f7.setColumnName("Apply_For_All_Firewalls");
  int _jspx_eval_table_005fcell_005f7 = _jspx_th_table_005fcell_005f7.doStartTag();
  if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f7.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      if (_jspx_meth_c_005fset_005f7(_jspx_th_table_005fcell_005f7, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f7.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
    return;
  }
  _jspx_th_table_005fcell_005f7.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f7);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f8 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
  _jspx_th_table_005fcell_005f8.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  // The Alert_Type column ends up as noti_type. The notification cell below searches that value
  // for email, sms and script.
  _jspx_th_table_005fcell_005f8.setColumnName("Alert_Type");
  int _jspx_eval_table_005fcell_005f8 = _jspx_th_table_005fcell_005f8.doStartTag();
  if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f8.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("  ");
      if (_jspx_meth_c_005fset_005f8(_jspx_th_table_005fcell_005f8, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f8.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
    return;
  }
  _jspx_th_table_005fcell_005f8.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f8);
      out.write(" \n\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f9 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
  _jspx_th_table_005fcell_005f9.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  _jspx_th_table_005fcell_005f9.setColumnName("MAILTO");
  int _jspx_eval_table_005fcell_005f9 = _jspx_th_table_005fcell_005f9.doStartTag();
  if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f9.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("  \t");
      if (_jspx_meth_c_005fset_005f9(_jspx_th_table_005fcell_005f9, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f9.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
    return;
  }
  _jspx_th_table_005fcell_005f9.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f9);
      out.write(" \n          ");

  CellDataTag _jspx_th_table_005fcell_005f10 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
  _jspx_th_table_005fcell_005f10.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  // This sets the hits page variable, but the hit count shown in the row comes from the count maps
  // instead.
  _jspx_th_table_005fcell_005f10.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f10 = _jspx_th_table_005fcell_005f10.doStartTag();
  if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f10.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f10.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f10(_jspx_th_table_005fcell_005f10, _jspx_page_context))
        return;
      int evalDoAfterBody = _jspx_th_table_005fcell_005f10.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
    return;
  }
  _jspx_th_table_005fcell_005f10.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f10);
      out.write(" \n          ");

  CellDataTag _jspx_th_table_005fcell_005f11 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
  _jspx_th_table_005fcell_005f11.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  // enabled is read as a string by the action cell, and its value picks the enable or the disable
  // link.
  _jspx_th_table_005fcell_005f11.setColumnName("ENABLED");
  int _jspx_eval_table_005fcell_005f11 = _jspx_th_table_005fcell_005f11.doStartTag();
  if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f11.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f11.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f11(_jspx_th_table_005fcell_005f11, _jspx_page_context))
        return;
      out.write(' ');
      int evalDoAfterBody = _jspx_th_table_005fcell_005f11.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
    return;
  }
  _jspx_th_table_005fcell_005f11.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f11);
      out.write(" \n           ");

  CellDataTag _jspx_th_table_005fcell_005f12 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
  _jspx_th_table_005fcell_005f12.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcolumns_005f2);
  // type decides which count map supplies the hits and which audit layout the links use.
  _jspx_th_table_005fcell_005f12.setColumnName("Type");
  int _jspx_eval_table_005fcell_005f12 = _jspx_th_table_005fcell_005f12.doStartTag();
  if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f12.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f12.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write(' ');
      out.write('\t');
      if (_jspx_meth_c_005fset_005f12(_jspx_th_table_005fcell_005f12, _jspx_page_context))
        return;
      out.write(' ');
      int evalDoAfterBody = _jspx_th_table_005fcell_005f12.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
    return;
  }
  _jspx_th_table_005fcell_005f12.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f12);
      out.write(" \n          ");
      // All nine variables are set once the column iterator finishes, and the scriptlet that
      // follows relies on that.
      int evalDoAfterBody = _jspx_th_table_005fcolumns_005f2.doAfterBody();
      COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcolumns_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcolumns_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcolumns_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
    return;
  }
  _jspx_th_table_005fcolumns_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcolumns_005f2);
      // The visible row starts only after the column pass, so every cell below sees this row's
      // values.
      out.write("   \n          <tr class=\"whiteBg\"  >       \t\t   \n\t\t");
 
			// These come from the page variables set by the column pass. enabled must be non-null,
			// since toString is called on it.
			Object alertProfileName = pageContext.findAttribute("aname");
			Object filterId = pageContext.findAttribute("alert_id");
			String type = (String)pageContext.findAttribute("type");
			Object enabled = pageContext.findAttribute("enabled");
			String alertStatus = enabled.toString();
			// Defaults for any type other than Anomaly, including Alert and Bandwidth.
			String alertType = "normal"; // NO I18N
			Object hits = "0";
			String detailsRbbName = isAdminServer?"FAAlertAudit_For_AdminServer":"FAAlertAudit";
			// Only the exact string Anomaly switches to the anomaly count map, the anomaly audit
			// layouts and alertType anomaly.
			if("Anomaly".equals(type))
			{
				// The lookup uses the id's string form, matching how the count tables stored their
				// keys.
				hits = anomalyCount.get(filterId.toString());
			    detailsRbbName = isAdminServer?"FAAnomalyAudit_For_AdminServer":"FAAnomalyAudit";
			    alertType = "anomaly"; // NO I18N
			}
			else
			{
			    hits = alertCount.get(filterId.toString());
			}
			// An id missing from the count map gets the string 0. Example: alertCount {"7" -> 15}
			// gives 15 for id 7 and 0 for id 9.
			if(hits == null)
			{
			    hits = "0";
			}
			String alertName = alertProfileName.toString();
			// URL-encoded with UTF-8 for the PDF link: a name such as Port Scan becomes Port+Scan.
			String encodedProfileName = URLEncoder.encode(alertName,"utf-8");
			// Without manageAlerts the edit cell is an icon with no link. With the role, admin or
			// demo mode still shows only a greyed icon.
			if (request.isUserInRole("manageAlerts")) { 
      out.write("                                 \n\t\t\t");
 if(!isAdminServer &&!isDemo){ 
      out.write("\n\t\t\t\t<td  nowrap class=\"tableRow\">&nbsp;<a href=\"createAnomaly.do?mode=edit&profileID=");
      // profileID comes from alert_id through c:out; the type after it is printed raw.
      if (_jspx_meth_c_005fout_005f0(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("&profileType=");
      out.print(type);
      out.write("&ref=settings&tab=alert\" title=\"");
      // The link title is the edit text, then a space, then the escaped profile name.
      if (_jspx_meth_fmt_005fmessage_005f24(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      // The name is escaped with & replaced first, so the &quot;, &lt; and &gt; entities produced
      // afterwards are not escaped a second time.
      out.write(' ');
      // the profile name goes into an HTML attribute, so it is escaped
      out.print(alertName.replace("&","&amp;").replace("\"","&quot;").replace("<","&lt;").replace(">","&gt;"));
      out.write("\"><img class=\"editIcon\" src=\"images/spacer.gif\" border=\"0\"></a></td>\n\t\t\t");
} else { 
      out.write("\n\t\t\t\t<td width=\"10%\" nowrap class=\"tableRow\">&nbsp;<img class=\"editIconDisabled\" src=\"images/spacer.gif\" width=\"16\" height=\"16\" border=\"0\"></td>\n\t\t\t");
} 
      out.write('\n');
      out.write('\t');
      out.write('\t');
 } else { 
      // Users without manageAlerts see the normal edit icon, not the disabled one, but it has no
      // link.
      out.write("\t\t\t\t\t\n\t                <td width=\"10%\" nowrap class=\"tableRow\">&nbsp;<img class=\"editIcon\" src=\"images/spacer.gif\" border=\"0\"></td>\n\t\t");
 } 
      out.write("\n\t\t  \t");

  CellDataTag _jspx_th_table_005fcell_005f13 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
  _jspx_th_table_005fcell_005f13.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  // The name cell links to the audit view for this profile.
  _jspx_th_table_005fcell_005f13.setColumnName("Alert_Name");
  int _jspx_eval_table_005fcell_005f13 = _jspx_th_table_005fcell_005f13.doStartTag();
  if (_jspx_eval_table_005fcell_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f13.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f13.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\n\t\t\t\t<td nowrap class=\"menuItemRow\">&nbsp;<a href=\"mindex.do?url=alertAudit&tab=alert&loginUserID=");
      // Printed without escaping; a missing USER_ID prints as null.
      out.print(userid);
      out.write("&alertType=");
      out.print(alertType);
      out.write("&completeData=true&notiConfType=");
      out.print(type);
      out.write("&rbbName=");
      // detailsRbbName is the audit layout picked above from the type and admin mode.
      out.print(detailsRbbName );
      out.write("&value=");
      // The audit link's value parameter is the alert id, escaped by c:out.
      if (_jspx_meth_c_005fout_005f1(_jspx_th_table_005fcell_005f13, _jspx_page_context))
        return;
      out.write("\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f25(_jspx_th_table_005fcell_005f13, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      // The link text is the profile name, escaped by c:out.
      if (_jspx_meth_c_005fout_005f2(_jspx_th_table_005fcell_005f13, _jspx_page_context))
        return;
      out.write("</a></td>\n\t\t\t");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f13.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
    return;
  }
  _jspx_th_table_005fcell_005f13.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f13);
      out.write("\n\t\t\t");

  CellDataTag _jspx_th_table_005fcell_005f14 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
  _jspx_th_table_005fcell_005f14.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  _jspx_th_table_005fcell_005f14.setColumnName("CRITICALITY");
  int _jspx_eval_table_005fcell_005f14 = _jspx_th_table_005fcell_005f14.doStartTag();
  if (_jspx_eval_table_005fcell_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f14.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f14.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\n\t\t\t\t");
      // severity must be set before the choose runs, since its tests read severity and not
      // criticality.
      if (_jspx_meth_c_005fset_005f13(_jspx_th_table_005fcell_005f14, _jspx_page_context))
        return;
      out.write("\n\t\t\t\t");
      if (_jspx_meth_c_005fchoose_005f0(_jspx_th_table_005fcell_005f14, _jspx_page_context))
        return;
      out.write("\n                        ");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f14.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
    return;
  }
  _jspx_th_table_005fcell_005f14.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f14);
      out.write("\n\t    \t<td align=\"center\" nowrap class=\"tableRow\">\n\t\t\t  ");
      // Any row that reaches this point marks the table as having data, so the no-data row and the
      // export block are both suppressed.
      noData =false;

			// Action links need the manageAlerts role, a non-admin server and demo mode off.
			// Failing any of the three shows greyed icons instead.
			if(request.isUserInRole("manageAlerts") && !isAdminServer && !isDemo) {
		 
      out.write("\n\t\t\t\t\t<a href='javascript:deleteAlert(");
      // deleteAlert gets the id unquoted and the type in double quotes, matching its script
      // parameters (nfid, type).
      if (_jspx_meth_c_005fout_005f3(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f4(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\")' title=\"");
      if (_jspx_meth_fmt_005fmessage_005f29(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" ><img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=0></a>&nbsp; \n\t\t\t\t\t");

						// Only 1 or true count as enabled. Example: 0, false or an empty value
						// show the enable link; 1 or true show the disable link.
						if(!"1".equals(alertStatus) && !"true".equals(alertStatus)) {
					
      out.write("\n\t\t\t\t\t\t<a href='javascript:enableAlert(");
      // enableAlert receives the same id and type arguments as deleteAlert.
      if (_jspx_meth_c_005fout_005f8(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f9(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\")'><img class=\"alertDisabled\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f31(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_c_005fout_005f10(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t");

						}else{
					
      out.write("\n\t\t\t\t\t\t<a href='javascript:disableAlert(");
      // disableAlert gets the same id and type arguments. Both functions submit the DashAlerts1
      // form and differ only in innerAction.
      if (_jspx_meth_c_005fout_005f5(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f6(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\")'><img src=\"images/spacer.gif\" class=\"alertNormal\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f30(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_c_005fout_005f7(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" border=\"0\" align=\"absmiddle\"></a>\n\t\t\t\t\t");

						}
					
			} else {
			
      // Greyed delete and enable icons with titles only; no script is attached to them.
      out.write(" \n\t\t\t\t\t<img class=\"deleteDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f32(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" >|<img src=\"images/spacer.gif\" class=\"alertDisabled\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f33(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\" border=\"0\">\n\t\t\t\t\t");

			}
			
      out.write("\n              </td>\t\t\t\t  \n              ");

  CellDataTag _jspx_th_table_005fcell_005f15 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
  _jspx_th_table_005fcell_005f15.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  // The cell tag only frames this cell. The number printed is the hits value taken from the count
  // maps, not the Hits column.
  _jspx_th_table_005fcell_005f15.setColumnName("Hits");
  int _jspx_eval_table_005fcell_005f15 = _jspx_th_table_005fcell_005f15.doStartTag();
  if (_jspx_eval_table_005fcell_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f15.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f15.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\t\t\t\t\t\t\t\t\t\t\n\t\t         \n\t\t\t\t\t<td align=\"center\" nowrap class=\"tableRow\">\n\t\t\t          <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n\t\t\t\t\t   <tr>\n\t\t\t\t\t      <td width=\"70%\" align=\"center\" style=\"padding-left:40px;\">");
      // Prints the count found in alertCount or anomalyCount, or 0 when the id was missing from
      // both.
      out.print(hits);
      out.write("</td>\n\t\t\t\t\t      <td width=\"30%\" align=\"right\" > \n\t\t\t\t\t      ");

							Object total = "0";
							// String.equals against "0": the 0 fallback above gives the greyed
							// icon, and any other hits value, whatever its type, gives the clear
							// link.
							if(!total.equals(hits)) {
						
      out.write("\n\t\t\t\t\t\t<a href='JavaScript:deleteGenAlert(\"");
      // deleteGenAlert gets both the id and the type in double quotes, unlike deleteAlert.
      if (_jspx_meth_c_005fout_005f11(_jspx_th_table_005fcell_005f15, _jspx_page_context))
        return;
      out.write('"');
      out.write(',');
      out.write('"');
      if (_jspx_meth_c_005fout_005f12(_jspx_th_table_005fcell_005f15, _jspx_page_context))
        return;
      out.write("\")' title=\"");
      if (_jspx_meth_fmt_005fmessage_005f34(_jspx_th_table_005fcell_005f15, _jspx_page_context))
        return;
      out.write("\"><img src=\"images/spacer.gif\" class=\"delete3 alertActions1\" align=\"absmiddle\" border=\"0\"></a>\n\t\t\t\t\t\t");

							} else {
						
      out.write("\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"delete3Disabled alertActions1\" align=\"absmiddle\" border=\"0\">\n\t\t\t\t\t\t");

							}
						
      out.write("\n\t\t\t\t\t      </td> \n\t\t                          </tr>\n\t\t\t\t   </table>\n\t\t\t  </td>\t\n\t\t\t  ");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f15.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
    return;
  }
  _jspx_th_table_005fcell_005f15.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f15);
      out.write("\n\t\t\t  ");

				// noti_type holds the Alert_Type column. It must be non-null, since indexOf is
				// called on it.
				String ntype = (String)pageContext.findAttribute("noti_type");
				// Tests go from three channels to two to one, so the first match wins. Example:
				// email,sms takes the email-and-SMS branch before the email-only branch can match;
				// a value with none of the three words shows a dash.
				if(ntype.indexOf("email")>-1 && ntype.indexOf("sms")>-1 && ntype.indexOf("script")>-1){
			
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      // Icon titles use one key per channel throughout: AlertType1 for mail, AlertType3 for SMS
      // and AlertType2 for script.
      if (_jspx_meth_fmt_005fmessage_005f35(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f36(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f37(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("email")>-1 && ntype.indexOf("sms")>-1){
			
      // Email and SMS, without script.
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f38(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f39(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("email")>-1 &&ntype.indexOf("script")>-1){
			
      // Email and script, without SMS.
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f40(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f41(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("sms")>-1 &&ntype.indexOf("script")>-1){
			
      // SMS and script, without email.
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f42(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\">&nbsp;&nbsp;<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f43(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("email")>-1){
			
      // Single-channel branches start here and are reached only when no pair matched.
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"mailAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f44(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t  ");
				}else if(ntype.indexOf("sms")>-1){
			
      out.write("\n\t\t\t<td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"smsAlertSmall\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f45(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t");
				}else if (ntype.indexOf("script")>-1){ 
			
      out.write("\n\t\t\t<td align=\"center\" nowrap class=\"tableRow\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"scriptAlert\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f46(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("\"></td>\n\t\t\t");
				}else{ 
			
      // None of email, sms or script was found in noti_type.
      out.write("\n\t\t\t<td  align=\"center\" nowrap class=\"tableRow\">-</td>\n\t\t\t");
}
 
      out.write("\n\t\t\t  ");

  CellDataTag _jspx_th_table_005fcell_005f16 = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
  _jspx_th_table_005fcell_005f16.setPageContext(_jspx_page_context);
  _jspx_th_table_005fcell_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005frows_005f2);
  // Shows the mail recipients from mailid, set during the column pass.
  _jspx_th_table_005fcell_005f16.setColumnName("MAILTO");
  int _jspx_eval_table_005fcell_005f16 = _jspx_th_table_005fcell_005f16.doStartTag();
  if (_jspx_eval_table_005fcell_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    java.lang.Object VALUE = null;
    if (_jspx_eval_table_005fcell_005f16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_table_005fcell_005f16.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_table_005fcell_005f16.doInitBody();
    }
    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
    do {
      out.write("\n\t\t\t  \n\t\t\t  <td  align=\"left\" nowrap class=\"tableRow\">&nbsp;");
      if (_jspx_meth_c_005fout_005f13(_jspx_th_table_005fcell_005f16, _jspx_page_context))
        return;
      out.write("</td>\n\t\t\t  ");
      int evalDoAfterBody = _jspx_th_table_005fcell_005f16.doAfterBody();
      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005fcell_005f16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005fcell_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005fcell_005f16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
    return;
  }
  _jspx_th_table_005fcell_005f16.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005fcell_005f16);
      // The PDF link targets alertProfile.do with exportType=alert, which this page handles in its
      // export branch: alertId, rbbName, startDate, endDate, FORMAT, alertType and userId feed the
      // export map there.
      out.write("\n\t\t\t  <td align=\"center\" nowrap class=\"tableRow\"><a href=\"alertProfile.do?exportType=alert&userId=");
      out.print(userid);
      out.write("&completeData=true&profileName=");
      out.print(encodedProfileName);
      out.write("&rbbName=");
      // The audit layout name is sent as rbbName. The export branch tests it for Alert to choose
      // between normal and anomaly criteria.
      out.print(detailsRbbName);
      out.write("&alertId=");
      if (_jspx_meth_c_005fout_005f14(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("&startDate=");
      // Dates from the time pack are printed without URL encoding.
      out.print(startDate);
      out.write("&endDate=");
      out.print(endDate);
      out.write("&FORMAT=pdf&alertType=");
      // type is sent as alertType, and Bandwidth selects the bandwidth export layout.
      out.print(type);
      out.write("\" target=\"_blank\" title='");
      if (_jspx_meth_fmt_005fmessage_005f47(_jspx_th_table_005frows_005f2, _jspx_page_context))
        return;
      out.write("'><img class=\"pdfIcon1\" src=\"images/spacer.gif\"></a></td>\n                ");
      // Next details row. The column pass runs again and replaces every page variable.
      int evalDoAfterBody = _jspx_th_table_005frows_005f2.doAfterBody();
      ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005frows_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005frows_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005frows_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
    return;
  }
  _jspx_th_table_005frows_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005frows_005f2);
      out.write("\n                ");
      int evalDoAfterBody = _jspx_th_table_005ftable_005f2.doAfterBody();
      RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
      START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
      END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
      COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
      ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
      USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
      ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_table_005ftable_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_table_005ftable_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_table_005ftable_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
    return;
  }
  _jspx_th_table_005ftable_005f2.release();
  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_table_005ftable_005f2);
      out.write("\t\t\t\n                           ");

                            // True only if no row reached its action cell, for example when the
                            // details data is empty.
                            if(noData) {
                            
      // The id noDataTd is what validateExport looks for to block the export link.
      out.write("\n                            <tr> \n                          <td height=\"35\" colspan=\"7\" id=\"noDataTd\" align=\"center\" valign=\"middle\">");
      if (_jspx_meth_fmt_005fmessage_005f48(_jspx_page_context))
        return;
      out.write("</td>\n                          </tr>\n                           ");

                            }
                            
      out.write("\n                                </table>\n\t\t\t\t</td>\n\t\t\t</tr>\n\n\t\n</table>\n");
// status is a request attribute set before this page runs. It is absent on a plain view, and then
// nothing is shown.
String status = (String)request.getAttribute("status");
if(status != null) {
    // error shows the request's error text as a failure; any other status shows the
    // import-completed message as a success.
    if("error".equals(status)) { 
      out.write("\n      <script> successFail('");
      // The error attribute is printed as is, inside a single-quoted script string.
      out.print( request.getAttribute("error") );
      out.write("', 'f', 'statusDiv'); </script>\n           ");
 } else { 
      out.write("\n      <script> successFail('");
      if (_jspx_meth_fmt_005fmessage_005f49(_jspx_page_context))
        return;
      out.write("', 's', 'statusDiv'); </script>\n     ");
}
}
      // setFwaTitlePosition runs once the document is ready.
      out.write("\n</form>\n    <script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n\n</body>\n</html>\n\n");
    } catch (Throwable t) {
      // SkipPageException is a normal stop and is dropped silently. Everything else is reported.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed body buffer, so the original writer is restored before
        // clearing.
        out = _jspx_out;
        // Only a buffered writer is cleared. An IOException from clearing is ignored, so the
        // original exception still gets handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (IOException e) {}
        // The page context passes the error on for handling. Without a context, the exception goes
        // no further.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early export returns and helper returns, so the page
      // context is always handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }


  /**
   * Loads the MessageResources bundle into the scoped variable rb. Returns true when the tag asks
   * to skip the page; the caller must then stop writing output.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // A new tag per call; nothing is pooled or reused across calls.
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    // Post-construct callbacks run before any setter or lifecycle call, so the tag is fully set up
    // before it sees the page.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    // The page context has to be set before doStartTag. The tag reads its scopes and locale from
    // it.
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    // A null parent makes this a top-level tag, so no enclosing tag supplies a bundle or locale.
    _jspx_th_fmt_setBundle_0.setParent(null);
    // Same base name as the second setBundle helper. This copy exists so the bundle can be looked
    // up through the rb variable.
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    // With var set, the bundle is stored under rb only and does not become the page's default
    // bundle. The message tags in this class never read rb.
    _jspx_th_fmt_setBundle_0.setVar("rb");
    // The start result is ignored because the tag has no body. Only doEndTag decides whether the
    // page goes on.
    int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
    // SetBundleTag.SKIP_PAGE is the constant inherited from Tag, so this comparison matches the
    // helpers that spell out Tag.
    if (_jspx_th_fmt_setBundle_0.doEndTag() == SetBundleTag.SKIP_PAGE) {
      // Release comes before preDestroy on both paths. A new instance is built per call, so
      // nothing carries over to the next call.
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);;
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);;
    return false;
  }

  /**
   * Loads the same MessageResources bundle without var, which makes it the default localization
   * context. The message helpers below take no bundle attribute and resolve their keys against
   * this default. If one of them runs before this, JSTL prints the key wrapped in ??? marks
   * instead of the text.
   */
  private boolean _jspx_meth_fmt_005fsetBundle_005f1(PageContext _jspx_page_context) throws Throwable {
    // Mirrors the first setBundle helper except that no var is set.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SetBundleTag _jspx_th_fmt_setBundle_1 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);
    _jspx_th_fmt_setBundle_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_1.setParent(null);
    // Must match the first helper's base name, or the rb bundle handed to the PDF builder and the
    // default page bundle would differ.
    _jspx_th_fmt_setBundle_1.setBasename("MessageResources");
    // Only SKIP_PAGE from doEndTag makes this helper return true; any other result continues the
    // page.
    int _jspx_eval_fmt_setBundle_1 = _jspx_th_fmt_setBundle_1.doStartTag();
    // _jspService calls this right after the first helper, so both bundles are in place before any
    // translated text is written.
    if (_jspx_th_fmt_setBundle_1.doEndTag() == SetBundleTag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);;
      return true;
    }
    _jspx_th_fmt_setBundle_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_1);;
    return false;
  }

  /**
   * Writes the localized text for AlertList.Alert1 to the current page output. It returns true
   * only if the tag ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_0 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    // The key must exist in MessageResources. A missing key prints as ???AlertList.Alert1???
    // instead of failing.
    _jspx_th_fmt_message_0.setKey("AlertList.Alert1");
    // This is the confirm text of deleteAlert. _jspService calls the helper between two script
    // fragments, so the text lands inside a JavaScript string.
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);;
      return true;
    }
    _jspx_th_fmt_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);;
    return false;
  }

  /**
   * Writes AlertList.Alert2, the confirm prompt of deleteGenAlert, into the script block. It
   * returns true only on SKIP_PAGE, like the other helpers.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_1 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    // Resolved against the default bundle set by the second setBundle helper.
    _jspx_th_fmt_message_1.setKey("AlertList.Alert2");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);;
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);;
    return false;
  }

  /**
   * Writes the text for AlertList.NoAlertProfiles.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_2 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    // Alert text that validateExport shows when the no-data row is present.
    _jspx_th_fmt_message_2.setKey("AlertList.NoAlertProfiles");
    int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);;
      return true;
    }
    _jspx_th_fmt_message_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);;
    return false;
  }

  /**
   * Uses the same key as _jspx_meth_fmt_005fmessage_005f2, so both places on the page show
   * identical text. Renaming the key in one helper leaves the other unchanged.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_3 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    // Same key as the helper above, written at a later place in the script block.
    _jspx_th_fmt_message_3.setKey("AlertList.NoAlertProfiles");
    int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);;
      return true;
    }
    _jspx_th_fmt_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);;
    return false;
  }

  /**
   * Writes the text for AlertList.NothingSelected.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_4 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    // Placed in the script block as an alert string, like the keys before it.
    _jspx_th_fmt_message_4.setKey("AlertList.NothingSelected");
    int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);;
      return true;
    }
    _jspx_th_fmt_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);;
    return false;
  }

  /**
   * Writes the text for AlertList.EmptyAlertFile.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_5 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    // Alert text of importFile when no file was chosen.
    _jspx_th_fmt_message_5.setKey("AlertList.EmptyAlertFile");
    int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);;
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);;
    return false;
  }

  /**
   * Writes the Product.Title text. It resolves against the same default bundle as the AlertList
   * keys.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_6 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    // The page title, written between the title tags.
    _jspx_th_fmt_message_6.setKey("Product.Title");
    int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);;
      return true;
    }
    _jspx_th_fmt_message_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);;
    return false;
  }

  /**
   * Writes the text for AlertList.ImportTitle.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_7 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    // Heading of the import popup; a colon follows it.
    _jspx_th_fmt_message_7.setKey("AlertList.ImportTitle");
    int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);;
      return true;
    }
    _jspx_th_fmt_message_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);;
    return false;
  }

  /**
   * Writes the text for AlertList.ImportDesc.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_8 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    // Explanation text in the popup's grey box under the file field.
    _jspx_th_fmt_message_8.setKey("AlertList.ImportDesc");
    int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);;
      return true;
    }
    _jspx_th_fmt_message_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);;
    return false;
  }

  /**
   * Writes the label for AlertList.ImportButton.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_9 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);
    // Value of the submit button, whose onClick runs importFile.
    _jspx_th_fmt_message_9.setKey("AlertList.ImportButton");
    int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_9.doStartTag();
    if (_jspx_th_fmt_message_9.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);;
      return true;
    }
    _jspx_th_fmt_message_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);;
    return false;
  }

  /**
   * Writes the label for AlertList.CancelButton.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_10 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    // Value of the cancel button, which hides the popup.
    _jspx_th_fmt_message_10.setKey("AlertList.CancelButton");
    int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);;
      return true;
    }
    _jspx_th_fmt_message_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);;
    return false;
  }

  /**
   * Writes the text for AlertList.PageHead.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_11 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);
    // Text of the page header cell inside the DashAlerts1 form.
    _jspx_th_fmt_message_11.setKey("AlertList.PageHead");
    int _jspx_eval_fmt_message_11 = _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);;
      return true;
    }
    _jspx_th_fmt_message_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);;
    return false;
  }

  /**
   * Writes the text for AlertList.AddAlertLink.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_fmt_message_12 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);
    // Link text of the add-alert link shown to manageAlerts users.
    _jspx_th_fmt_message_12.setKey("AlertList.AddAlertLink");
    int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == MessageTag.SKIP_PAGE) {
      _jspx_th_fmt_message_12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);;
      return true;
    }
    _jspx_th_fmt_message_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);;
    return false;
  }

  /**
   * Writes the localized text for the key set below. Returns true only when the tag's doEndTag
   * answers SKIP_PAGE, which tells the caller to stop evaluating the rest of the page; false means
   * rendering goes on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched and dropped. The tag writes its text through the page context's
    // current writer itself.
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // postConstruct comes before setPageContext, so the tag's annotated setup runs before the tag
    // sees the page.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    // A null parent marks this message as top level, not nested inside another tag.
    _jspx_th_fmt_005fmessage_005f0.setParent(null);
    // The key is looked up in the localization bundle in effect for the page. A missing key prints
    // as ???key??? rather than throwing.
    _jspx_th_fmt_005fmessage_005f0.setKey("AlertList.ExportAlertProfiles");
    // The start result is not checked because the tag has no body, so nothing needs evaluating
    // between start and end.
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // Both exits call release and then preDestroy, in that order, so a SKIP_PAGE return leaves
      // the tag torn down exactly as a normal return does. A fresh tag is built on every call, so
      // no tag state carries over between calls.
      _jspx_th_fmt_005fmessage_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Same steps and return meaning as the method above, for the import label.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent(null);
    // Link text of the import link that opens the popup.
    _jspx_th_fmt_005fmessage_005f1.setKey("AlertList.ImportAlertProfiles");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Same steps and return meaning, for the add-alert link label.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    // Same key as the live add link, shown here as greyed text when the user lacks manageAlerts.
    _jspx_th_fmt_005fmessage_005f2.setKey("AlertList.AddAlertLink");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Runs the g:data tag at top level with the two string settings below. The later data method
   * differs only in these two values. It returns true only on SKIP_PAGE, like the message methods.
   */
  private boolean _jspx_meth_g_005fdata_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_tablelib_005ftable_005f0 = new com.adventnet.la.TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f0);
    _jspx_th_tablelib_005ftable_005f0.setPageContext(_jspx_page_context);
    _jspx_th_tablelib_005ftable_005f0.setParent(null);
    // This value and the attribute name below are the only per-table inputs. Changing one without
    // the other points the tag at a mismatched pair.
    _jspx_th_tablelib_005ftable_005f0.setRbbname("AlertCountDetails_FW");
    // The attribute name must match the data source of the first table model in _jspService.
    _jspx_th_tablelib_005ftable_005f0.setAttribute("alert_count_details_fw");
    _jspx_th_tablelib_005ftable_005f0.doStartTag();
    if (_jspx_th_tablelib_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_tablelib_005ftable_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f0);
      return true;
    }
    _jspx_th_tablelib_005ftable_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f0);
    return false;
  }

  /**
   * Stores the current cell's VALUE as alert_id. The first argument must be a classic Tag, because
   * it is cast before becoming the parent; a tag of any other kind makes the cast throw
   * ClassCastException.
   */
  private boolean _jspx_meth_c_005fset_005f0(JspTag _jspx_th_tablelib_005fcell_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent((Tag) _jspx_th_tablelib_005fcell_005f0);
    // alert_id is read back with findAttribute in the scriptlet that fills alertCount.
    _jspx_th_c_005fset_005f0.setVar("alert_id");
    // This is a quoted expression, not a literal. The el SetTag evaluates it when the tag runs, so
    // VALUE must resolve at that moment. With no scope given, the result lands in page scope.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Same as the alert_id setter, but stores VALUE as hits, again in page scope under the given
   * cell parent.
   */
  private boolean _jspx_meth_c_005fset_005f1(JspTag _jspx_th_tablelib_005fcell_005f3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f4.setParent((Tag) _jspx_th_tablelib_005fcell_005f3);
    // hits is read back with findAttribute when the row's count is stored.
    _jspx_th_c_005fset_005f4.setVar("hits");
    _jspx_th_c_005fset_005f4.setValue("${VALUE}");
    _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
      return true;
    }
    _jspx_th_c_005fset_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f4);
    return false;
  }

  /**
   * Second data table. The steps match the first one; only the two string settings differ.
   */
  private boolean _jspx_meth_g_005fdata_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  g:data
    com.adventnet.la.TableTag _jspx_th_tablelib_005ftable_005f1 = new com.adventnet.la.TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f1);
    _jspx_th_tablelib_005ftable_005f1.setPageContext(_jspx_page_context);
    _jspx_th_tablelib_005ftable_005f1.setParent(null);
    // The anomaly counts use a layout name without the _FW suffix that the alert counts carry.
    _jspx_th_tablelib_005ftable_005f1.setRbbname("AnomalyCountDetails");
    // Must match the data source of the second table model.
    _jspx_th_tablelib_005ftable_005f1.setAttribute("anomaly_count_details_fw");
    _jspx_th_tablelib_005ftable_005f1.doStartTag();
    if (_jspx_th_tablelib_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_tablelib_005ftable_005f1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f1);
      return true;
    }
    _jspx_th_tablelib_005ftable_005f1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_tablelib_005ftable_005f1);
    return false;
  }

  /**
   * Writes alert_id again under a different cell. In page scope this replaces whatever an earlier
   * alert_id set left there, so readers see only the latest value.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_tablelib_005fcell_005f5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f7);
    _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f7.setParent((Tag) _jspx_th_tablelib_005fcell_005f5);
    // Filled from the AF_ID column, so anomaly ids share the alert_id name.
    _jspx_th_c_005fset_005f7.setVar("alert_id");
    _jspx_th_c_005fset_005f7.setValue("${VALUE}");
    _jspx_th_c_005fset_005f7.doStartTag();
    if (_jspx_th_c_005fset_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f7);
      return true;
    }
    _jspx_th_c_005fset_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f7);
    return false;
  }

  /**
   * Writes hits again under another cell, replacing any earlier hits value in page scope.
   */
  private boolean _jspx_meth_c_005fset_005f3(JspTag _jspx_th_tablelib_005fcell_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_c_005fset_005f9);
    _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f9.setParent((Tag) _jspx_th_tablelib_005fcell_005f8);
    // Read by the scriptlet that fills anomalyCount.
    _jspx_th_c_005fset_005f9.setVar("hits");
    _jspx_th_c_005fset_005f9.setValue("${VALUE}");
    _jspx_th_c_005fset_005f9.doStartTag();
    if (_jspx_th_c_005fset_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f9);
      return true;
    }
    _jspx_th_c_005fset_005f9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_c_005fset_005f9);
    return false;
  }

  /**
   * First of six column header labels, keyed Col1 to Col6. Each uses the same steps and return
   * meaning as the first message method.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    // First header, above the edit icon column.
    _jspx_th_fmt_005fmessage_005f3.setKey("AlertList.Col1");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f3);
    return false;
  }

  /**
   * Header label for the second column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f4.setParent(null);
    // Second header, above the profile name links.
    _jspx_th_fmt_005fmessage_005f4.setKey("AlertList.Col2");
    _jspx_th_fmt_005fmessage_005f4.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f4);
    return false;
  }

  /**
   * Header label for the third column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f5);
    _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f5.setParent(null);
    // Third header, above the severity icon and label.
    _jspx_th_fmt_005fmessage_005f5.setKey("AlertList.Col3");
    _jspx_th_fmt_005fmessage_005f5.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f5);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f5);
    return false;
  }

  /**
   * Header label for the fourth column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f6);
    _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f6.setParent(null);
    // Fourth header, centred above the delete and enable actions.
    _jspx_th_fmt_005fmessage_005f6.setKey("AlertList.Col4");
    _jspx_th_fmt_005fmessage_005f6.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f6);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f6);
    return false;
  }

  /**
   * Header label for the fifth column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f7);
    _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f7.setParent(null);
    // Fifth header, written after a # sign, above the hit count.
    _jspx_th_fmt_005fmessage_005f7.setKey("AlertList.Col5");
    _jspx_th_fmt_005fmessage_005f7.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f7);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f7);
    return false;
  }

  /**
   * Header label for the sixth column.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f8);
    _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f8.setParent(null);
    // Sixth header, above the notification channel icons.
    _jspx_th_fmt_005fmessage_005f8.setKey("AlertList.Col6");
    _jspx_th_fmt_005fmessage_005f8.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f8);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the localized text for key "AlertList.Col7" as a top-level tag. Returns true only when
   * doEndTag answers SKIP_PAGE, and the caller must then stop rendering the rest of the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f22 = new MessageTag();
    // Runs before any setter, so the tag is initialised before the page context and attributes are
    // applied.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    // Seventh header, above the mail recipients column.
    _jspx_th_fmt_005fmessage_005f22.setPageContext(_jspx_page_context);
    // A null parent marks this tag as not nested inside any other tag.
    _jspx_th_fmt_005fmessage_005f22.setParent(null);
    // The message tag renders an unknown key as the key wrapped in "???" markers rather than
    // failing.
    _jspx_th_fmt_005fmessage_005f22.setKey("AlertList.Col7");
    // setPageContext and setParent have to be called before doStartTag, because the tag evaluates
    // and writes through the page context it was given.
    _jspx_th_fmt_005fmessage_005f22.doStartTag();
    // SKIP_PAGE is the only end result that changes control flow here. Any other result falls
    // through to the same cleanup and returns false.
    if (_jspx_th_fmt_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      // A new tag instance is built on every call and never kept, so release and preDestroy run on
      // both exit paths and nothing reuses it afterwards.
      _jspx_th_fmt_005fmessage_005f22.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f22.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    return false;
  }

  /**
   * Same lifecycle as the method above, writing the text for key "PDF.Alert.Export" as a top-level
   * tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f23 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    _jspx_th_fmt_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f23.setParent(null);
    // Eighth header, above the PDF link in each row.
    _jspx_th_fmt_005fmessage_005f23.setKey("PDF.Alert.Export");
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

  /**
   * Stores the current ${VALUE} as the page variable "alert_id", parented to cell tag 4. Both out
   * methods below read ${alert_id}, so this must run first in the same page context or they find
   * no value to print.
   */
  private boolean _jspx_meth_c_005fset_005f4(JspTag _jspx_th_table_005fcell_005f4, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f4 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
    _jspx_th_c_005fset_005f4.setPageContext(_jspx_page_context);
    // The cast throws ClassCastException if the caller passes a JspTag that is not a classic Tag.
    _jspx_th_c_005fset_005f4.setParent((Tag) _jspx_th_table_005fcell_005f4);
    // Filled from NF_ID in the details table; the row scriptlet reads it as filterId.
    _jspx_th_c_005fset_005f4.setVar("alert_id");
    // The expression is kept as a string and evaluated by the tag itself when it runs, so VALUE
    // must already be resolvable in this page context at that point.
    _jspx_th_c_005fset_005f4.setValue("${VALUE}");
    _jspx_th_c_005fset_005f4.doStartTag();
    if (_jspx_th_c_005fset_005f4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
      return true;
    }
    _jspx_th_c_005fset_005f4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f4);
    return false;
  }

  /**
   * Same lifecycle as the "alert_id" setter, storing ${VALUE} as "aname". Each setter that follows
   * differs only in the variable name and the cell tag used as parent.
   */
  private boolean _jspx_meth_c_005fset_005f5(JspTag _jspx_th_table_005fcell_005f5, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f5 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
    _jspx_th_c_005fset_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f5.setParent((Tag) _jspx_th_table_005fcell_005f5);
    // aname becomes alertProfileName in the scriptlet and is the name shown in the links.
    _jspx_th_c_005fset_005f5.setVar("aname");
    _jspx_th_c_005fset_005f5.setValue("${VALUE}");
    _jspx_th_c_005fset_005f5.doStartTag();
    if (_jspx_th_c_005fset_005f5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
      return true;
    }
    _jspx_th_c_005fset_005f5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f5);
    return false;
  }

  /**
   * Stores ${VALUE} as "criticality", parented to cell tag 6.
   */
  private boolean _jspx_meth_c_005fset_005f6(JspTag _jspx_th_table_005fcell_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f6 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
    _jspx_th_c_005fset_005f6.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f6.setParent((Tag) _jspx_th_table_005fcell_005f6);
    // criticality is copied to severity before the choose tests run.
    _jspx_th_c_005fset_005f6.setVar("criticality");
    _jspx_th_c_005fset_005f6.setValue("${VALUE}");
    _jspx_th_c_005fset_005f6.doStartTag();
    if (_jspx_th_c_005fset_005f6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
      return true;
    }
    _jspx_th_c_005fset_005f6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f6);
    return false;
  }

  /**
   * Stores ${VALUE} as "applyCriteria", parented to cell tag 7.
   */
  private boolean _jspx_meth_c_005fset_005f7(JspTag _jspx_th_table_005fcell_005f7, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f7 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
    _jspx_th_c_005fset_005f7.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f7.setParent((Tag) _jspx_th_table_005fcell_005f7);
    _jspx_th_c_005fset_005f7.setVar("applyCriteria");
    _jspx_th_c_005fset_005f7.setValue("${VALUE}");
    _jspx_th_c_005fset_005f7.doStartTag();
    if (_jspx_th_c_005fset_005f7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
      return true;
    }
    _jspx_th_c_005fset_005f7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f7);
    return false;
  }

  /**
   * Stores ${VALUE} as "noti_type", parented to cell tag 8.
   */
  private boolean _jspx_meth_c_005fset_005f8(JspTag _jspx_th_table_005fcell_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f8 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
    _jspx_th_c_005fset_005f8.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f8.setParent((Tag) _jspx_th_table_005fcell_005f8);
    // noti_type is searched for email, sms and script by the notification cell.
    _jspx_th_c_005fset_005f8.setVar("noti_type");
    _jspx_th_c_005fset_005f8.setValue("${VALUE}");
    _jspx_th_c_005fset_005f8.doStartTag();
    if (_jspx_th_c_005fset_005f8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
      return true;
    }
    _jspx_th_c_005fset_005f8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f8);
    return false;
  }

  /**
   * Stores ${VALUE} as "mailid", parented to cell tag 9.
   */
  private boolean _jspx_meth_c_005fset_005f9(JspTag _jspx_th_table_005fcell_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f9 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f9);
    _jspx_th_c_005fset_005f9.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f9.setParent((Tag) _jspx_th_table_005fcell_005f9);
    // mailid is printed in the mail cell.
    _jspx_th_c_005fset_005f9.setVar("mailid");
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
   * Stores ${VALUE} as "hits", parented to cell tag 10.
   */
  private boolean _jspx_meth_c_005fset_005f10(JspTag _jspx_th_table_005fcell_005f10, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f10 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f10);
    _jspx_th_c_005fset_005f10.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f10.setParent((Tag) _jspx_th_table_005fcell_005f10);
    // Overwrites the hits page variable left by the count tables; the row displays the map count
    // instead.
    _jspx_th_c_005fset_005f10.setVar("hits");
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
   * Stores ${VALUE} as "enabled", parented to cell tag 11.
   */
  private boolean _jspx_meth_c_005fset_005f11(JspTag _jspx_th_table_005fcell_005f11, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f11 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f11);
    _jspx_th_c_005fset_005f11.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f11.setParent((Tag) _jspx_th_table_005fcell_005f11);
    // The string form of enabled decides between the enable and the disable link.
    _jspx_th_c_005fset_005f11.setVar("enabled");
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
   * Stores ${VALUE} as "type", parented to cell tag 12.
   */
  private boolean _jspx_meth_c_005fset_005f12(JspTag _jspx_th_table_005fcell_005f12, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f12 = new SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f12);
    _jspx_th_c_005fset_005f12.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f12.setParent((Tag) _jspx_th_table_005fcell_005f12);
    // type is read back with a String cast, so the Type column value must be a string.
    _jspx_th_c_005fset_005f12.setVar("type");
    _jspx_th_c_005fset_005f12.setValue("${VALUE}");
    _jspx_th_c_005fset_005f12.doStartTag();
    if (_jspx_th_c_005fset_005f12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f12);
      return true;
    }
    _jspx_th_c_005fset_005f12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f12);
    return false;
  }

  /**
   * Prints ${alert_id} inside rows tag 2. c:out escapes XML characters by default, so markup in
   * the id is written as text.
   */
  private boolean _jspx_meth_c_005fout_005f0(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f0 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f0);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent((Tag) _jspx_th_table_005frows_005f2);
    // Supplies the profileID parameter of the edit link.
    _jspx_th_c_005fout_005f0.setValue("${alert_id}");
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
   * Writes the "DeviceDetails.Edit" text inside the same rows tag that prints the alert id.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f24 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    _jspx_th_fmt_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f24.setParent((Tag) _jspx_th_table_005frows_005f2);
    // Title prefix of the edit link; the escaped profile name follows it.
    _jspx_th_fmt_005fmessage_005f24.setKey("DeviceDetails.Edit");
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

  /**
   * Prints ${alert_id} again, under cell tag 13. It depends on "alert_id" having been set earlier
   * in the same page context.
   */
  private boolean _jspx_meth_c_005fout_005f1(JspTag _jspx_th_table_005fcell_005f13, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_005fout_005f1 = new OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f1);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((Tag) _jspx_th_table_005fcell_005f13);
    // Supplies the value parameter of the audit link.
    _jspx_th_c_005fout_005f1.setValue("${alert_id}");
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
   * Writes the "AlertList.ViewLink" text inside cell tag 13, next to the second alert id output.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(JspTag _jspx_th_table_005fcell_005f13, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f25 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f25.setParent((Tag) _jspx_th_table_005fcell_005f13);
    // Title of the name link that opens the audit view.
    _jspx_th_fmt_005fmessage_005f25.setKey("AlertList.ViewLink");
    _jspx_th_fmt_005fmessage_005f25.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f25.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f25.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    return false;
  }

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
		// Cell tag 13 is the parent, so this output sits inside the name cell's body.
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
		// The expression copies whatever criticality holds, and the tests then compare it with
		// strings.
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
		// The start result decides whether the branches are tried at all.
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
				// The High label follows the icon and a non-breaking space.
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
		// Exact match on Medium, tried only when High did not match.
		_jspx_th_c_005fwhen_005f1.setTest("${severity =='Medium'}");
		int _jspx_eval_c_005fwhen_005f1 = _jspx_th_c_005fwhen_005f1.doStartTag();
		if (_jspx_eval_c_005fwhen_005f1 != Tag.SKIP_BODY) {
			do {
				// Unlike the High and Low cells, no non-breaking space separates the icon from the
				// label.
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
		// The otherwise tag writes its body only when neither when branch matched before it.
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
		// First argument of deleteAlert, written unquoted.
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
		// Second argument of deleteAlert, written inside double quotes.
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
		// Title of the live delete link; the greyed delete icon uses the same key.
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

    /**
     * Writes the current alert_id value under the rows tag. Returns true only when the tag's
     * doEndTag answers SKIP_PAGE, and the caller is then expected to stop writing the rest of the
     * page. False means rendering goes on. Every helper in this class keeps this same contract.
     */
    private boolean _jspx_meth_c_005fout_005f5(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f5 = new OutTag();
        // Annotation processing runs before the page context and parent are set, so anything it
        // injects is in place before the tag starts.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
        _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
        // The parent must be a classic Tag. A JspTag of any other kind fails this cast with a
        // ClassCastException.
        _jspx_th_c_005fout_005f5.setParent((Tag) _jspx_th_table_005frows_005f2);
        // The expression text is stored as given and resolved against the page scopes when the tag
        // runs. By default c:out escapes XML characters, so an id that holds markup is written as
        // plain text.
        _jspx_th_c_005fout_005f5.setValue("${alert_id}");
        // The start result is not used because this tag has no body.
        _jspx_th_c_005fout_005f5.doStartTag();
        // SKIP_PAGE is checked only after the tag has written its output, so the value still
        // appears even when the rest of the page is skipped.
        if (_jspx_th_c_005fout_005f5.doEndTag() == Tag.SKIP_PAGE) {
            // Clean-up runs on this early path too, in the same order as the normal path: release
            // first, then preDestroy, so the tag is reset before its destroy hooks run.
            _jspx_th_c_005fout_005f5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
            return true;
        }
        _jspx_th_c_005fout_005f5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f5);
        return false;
    }

    /**
     * Writes the type value under the rows tag, with the same SKIP_PAGE contract. Each call builds
     * a fresh tag, so writing the same value more than once never shares tag state.
     */
    private boolean _jspx_meth_c_005fout_005f6(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f6 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f6);
        _jspx_th_c_005fout_005f6.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f6.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Second argument of disableAlert.
        _jspx_th_c_005fout_005f6.setValue("${type}");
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

    /**
     * Writes the localized text for the key AlertList.DisableTitle under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f30 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        _jspx_th_fmt_005fmessage_005f30.setPageContext(_jspx_page_context);
        // Title of the disable link; the profile name follows it.
        _jspx_th_fmt_005fmessage_005f30.setParent((Tag) _jspx_th_table_005frows_005f2);
        // The key is looked up in the resource bundle of the active localization context. A
        // missing key does not throw; it is written as the key wrapped in ??? markers.
        _jspx_th_fmt_005fmessage_005f30.setKey("AlertList.DisableTitle");
        _jspx_th_fmt_005fmessage_005f30.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f30.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f30.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f30);
        return false;
    }

    /**
     * Writes the aname value under the rows tag.
     */
    private boolean _jspx_meth_c_005fout_005f7(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f7 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f7);
        _jspx_th_c_005fout_005f7.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f7.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Profile name appended to the disable link title.
        _jspx_th_c_005fout_005f7.setValue("${aname}");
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
     * Writes alert_id again. This is a separate instance of the same output under the same rows
     * tag.
     */
    private boolean _jspx_meth_c_005fout_005f8(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f8 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f8);
        _jspx_th_c_005fout_005f8.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f8.setParent((Tag) _jspx_th_table_005frows_005f2);
        // First argument of enableAlert.
        _jspx_th_c_005fout_005f8.setValue("${alert_id}");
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
     * Writes type again under the same rows tag.
     */
    private boolean _jspx_meth_c_005fout_005f9(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f9 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        _jspx_th_c_005fout_005f9.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f9.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Second argument of enableAlert.
        _jspx_th_c_005fout_005f9.setValue("${type}");
        _jspx_th_c_005fout_005f9.doStartTag();
        if (_jspx_th_c_005fout_005f9.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f9.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
            return true;
        }
        _jspx_th_c_005fout_005f9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f9);
        return false;
    }

    /**
     * Writes the localized AlertList.EnableTitle text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f31 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        _jspx_th_fmt_005fmessage_005f31.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f31.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Title of the enable link; the profile name follows it.
        _jspx_th_fmt_005fmessage_005f31.setKey("AlertList.EnableTitle");
        _jspx_th_fmt_005fmessage_005f31.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f31.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f31.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f31);
        return false;
    }

    /**
     * Writes aname again under the rows tag.
     */
    private boolean _jspx_meth_c_005fout_005f10(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f10 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f10);
        _jspx_th_c_005fout_005f10.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f10.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Profile name appended to the enable link title.
        _jspx_th_c_005fout_005f10.setValue("${aname}");
        _jspx_th_c_005fout_005f10.doStartTag();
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
     * Writes the localized AlertList.DeleteTitle text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f32 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        _jspx_th_fmt_005fmessage_005f32.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f32.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Title of the greyed delete icon shown without the role or in admin or demo mode.
        _jspx_th_fmt_005fmessage_005f32.setKey("AlertList.DeleteTitle");
        _jspx_th_fmt_005fmessage_005f32.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f32.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f32.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f32);
        return false;
    }

    /**
     * Writes the localized AlertList.EnaDisTitle text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f33(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f33 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f33);
        _jspx_th_fmt_005fmessage_005f33.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f33.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Title of the greyed enable icon next to it.
        _jspx_th_fmt_005fmessage_005f33.setKey("AlertList.EnaDisTitle");
        _jspx_th_fmt_005fmessage_005f33.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f33.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f33);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f33.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f33);
        return false;
    }

    /**
     * Writes alert_id inside a table cell instead of directly under the rows tag. The cell passed
     * in becomes the parent.
     */
    private boolean _jspx_meth_c_005fout_005f11(JspTag _jspx_th_table_005fcell_005f15, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f11 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        _jspx_th_c_005fout_005f11.setPageContext(_jspx_page_context);
        // The parent here is the cell tag, so a lookup of ancestor tags finds the cell first.
        _jspx_th_c_005fout_005f11.setParent((Tag) _jspx_th_table_005fcell_005f15);
        // First quoted argument of deleteGenAlert.
        _jspx_th_c_005fout_005f11.setValue("${alert_id}");
        _jspx_th_c_005fout_005f11.doStartTag();
        if (_jspx_th_c_005fout_005f11.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_c_005fout_005f11.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
            return true;
        }
        _jspx_th_c_005fout_005f11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fout_005f11);
        return false;
    }

    /**
     * Writes type inside the same cell.
     */
    private boolean _jspx_meth_c_005fout_005f12(JspTag _jspx_th_table_005fcell_005f15, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_005fout_005f12 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fout_005f12);
        _jspx_th_c_005fout_005f12.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f12.setParent((Tag) _jspx_th_table_005fcell_005f15);
        // Second quoted argument of deleteGenAlert, which puts it into the alerttype URL
        // parameter.
        _jspx_th_c_005fout_005f12.setValue("${type}");
        _jspx_th_c_005fout_005f12.doStartTag();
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
     * Writes the localized AlertList.ClearAlert text inside the cell.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f34(JspTag _jspx_th_table_005fcell_005f15, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f34 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f34);
        _jspx_th_fmt_005fmessage_005f34.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f34.setParent((Tag) _jspx_th_table_005fcell_005f15);
        // Title of the clear link in the hits cell.
        _jspx_th_fmt_005fmessage_005f34.setKey("AlertList.ClearAlert");
        _jspx_th_fmt_005fmessage_005f34.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f34.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f34);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f34.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f34);
        return false;
    }

    /**
     * Writes the localized AlertList.AlertType1 text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f35(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f35 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f35);
        _jspx_th_fmt_005fmessage_005f35.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f35.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Mail icon title in the three-channel branch.
        _jspx_th_fmt_005fmessage_005f35.setKey("AlertList.AlertType1");
        _jspx_th_fmt_005fmessage_005f35.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f35.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f35);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f35.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f35);
        return false;
    }

    /**
     * Writes the localized AlertList.AlertType3 text under the rows tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f36(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f36 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f36);
        _jspx_th_fmt_005fmessage_005f36.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f36.setParent((Tag) _jspx_th_table_005frows_005f2);
        // SMS icon title in the three-channel branch.
        _jspx_th_fmt_005fmessage_005f36.setKey("AlertList.AlertType3");
        _jspx_th_fmt_005fmessage_005f36.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f36.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f36);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f36.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f36);
        return false;
    }

    /**
     * Writes the localized text for key AlertList.AlertType2 inside the rows tag. Returns true
     * only when the tag asks to skip the rest of the page; the caller must then stop rendering.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f37(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_37 = new MessageTag();
        // Runs before any setter, so the instance's lifecycle setup is finished before the page
        // context or attributes reach it.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        // Script icon title in the three-channel branch.
        _jspx_th_fmt_message_37.setPageContext(_jspx_page_context);
        // The parent must be a classic Tag, because setParent takes a Tag. Passing a JspTag that
        // is not a Tag fails here with a ClassCastException. Nested tags use this link to find
        // enclosing tags.
        _jspx_th_fmt_message_37.setParent((Tag) _jspx_th_table_005frows_005f2);
        // The bundle comes from the page's localization context. JSTL writes a missing key as
        // ???key??? rather than throwing.
        _jspx_th_fmt_message_37.setKey("AlertList.AlertType2");
        // The start result is not checked. This tag has no body here, so nothing is evaluated
        // between start and end.
        _jspx_th_fmt_message_37.doStartTag();
        // SKIP_PAGE is the only end result treated differently. Every other value lets the page
        // continue.
        if (_jspx_th_fmt_message_37.doEndTag() == Tag.SKIP_PAGE) {
            // Both exits run release and then preDestroy in the same order. Any new exit path
            // needs the same pair, or the tag is never torn down.
            _jspx_th_fmt_message_37.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
            return true;
        }
        _jspx_th_fmt_message_37.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        return false;
    }

    /**
     * Same steps as the AlertType2 helper, using AlertList.AlertType1. Each helper renders one
     * place on the page, so the same key can appear in several helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f38(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_38 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_38.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Mail icon title in the email-and-SMS branch.
        _jspx_th_fmt_message_38.setKey("AlertList.AlertType1");
        _jspx_th_fmt_message_38.doStartTag();
        if (_jspx_th_fmt_message_38.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_38.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
            return true;
        }
        _jspx_th_fmt_message_38.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType3.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f39(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_39 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        _jspx_th_fmt_message_39.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_39.setParent((Tag) _jspx_th_table_005frows_005f2);
        // SMS icon title in the email-and-SMS branch.
        _jspx_th_fmt_message_39.setKey("AlertList.AlertType3");
        _jspx_th_fmt_message_39.doStartTag();
        if (_jspx_th_fmt_message_39.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_39.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
            return true;
        }
        _jspx_th_fmt_message_39.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType1. Rendering the key again here prints the same
     * localized text in another row position.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f40(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_40 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        _jspx_th_fmt_message_40.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_40.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Mail icon title in the email-and-script branch.
        _jspx_th_fmt_message_40.setKey("AlertList.AlertType1");
        _jspx_th_fmt_message_40.doStartTag();
        if (_jspx_th_fmt_message_40.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_40.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
            return true;
        }
        _jspx_th_fmt_message_40.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType2.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f41(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_41 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        _jspx_th_fmt_message_41.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_41.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Script icon title in the email-and-script branch.
        _jspx_th_fmt_message_41.setKey("AlertList.AlertType2");
        _jspx_th_fmt_message_41.doStartTag();
        if (_jspx_th_fmt_message_41.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_41.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
            return true;
        }
        _jspx_th_fmt_message_41.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType3.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f42(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_42 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        _jspx_th_fmt_message_42.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_42.setParent((Tag) _jspx_th_table_005frows_005f2);
        // SMS icon title in the SMS-and-script branch.
        _jspx_th_fmt_message_42.setKey("AlertList.AlertType3");
        _jspx_th_fmt_message_42.doStartTag();
        if (_jspx_th_fmt_message_42.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_42.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
            return true;
        }
        _jspx_th_fmt_message_42.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType2.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f43(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_43 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        _jspx_th_fmt_message_43.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_43.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Script icon title in the SMS-and-script branch.
        _jspx_th_fmt_message_43.setKey("AlertList.AlertType2");
        _jspx_th_fmt_message_43.doStartTag();
        if (_jspx_th_fmt_message_43.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_43.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
            return true;
        }
        _jspx_th_fmt_message_43.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        return false;
    }

    /**
     * Same steps, using AlertList.AlertType1.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_44 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_44);
        _jspx_th_fmt_message_44.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_44.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Mail icon title when email is the only channel.
        _jspx_th_fmt_message_44.setKey("AlertList.AlertType1");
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

    /**
     * Same steps, using AlertList.AlertType3.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_45 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_45);
        _jspx_th_fmt_message_45.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_45.setParent((Tag) _jspx_th_table_005frows_005f2);
        // SMS icon title when SMS is the only channel.
        _jspx_th_fmt_message_45.setKey("AlertList.AlertType3");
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

    /**
     * Same steps, using AlertList.AlertType2.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_46 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_46);
        _jspx_th_fmt_message_46.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_46.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Script icon title when script is the only channel.
        _jspx_th_fmt_message_46.setKey("AlertList.AlertType2");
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

    /**
     * Writes the scoped mailid value inside a table cell, with the cell as parent tag. JSTL c:out
     * escapes XML characters by default, so a value containing markup is shown as text. A null
     * value with no default writes nothing.
     */
    private boolean _jspx_meth_c_005fout_005f13(JspTag _jspx_th_table_005fcell_005f16, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_13 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_13);
        _jspx_th_c_out_13.setPageContext(_jspx_page_context);
        // The parent is cell 16, the MAILTO cell.
        _jspx_th_c_out_13.setParent((Tag) _jspx_th_table_005fcell_005f16);
        // The expression string is evaluated when the tag starts, not here. Changing the attribute
        // name in scope changes what is looked up.
        _jspx_th_c_out_13.setValue("${mailid}");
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

    /**
     * Writes the scoped alert_id value. The parent is the rows tag, not a cell. The same escaping
     * and null handling apply as for mailid.
     */
    private boolean _jspx_meth_c_005fout_005f14(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_14 = new OutTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_14);
        _jspx_th_c_out_14.setPageContext(_jspx_page_context);
        _jspx_th_c_out_14.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Supplies the alertId parameter of the PDF link, which the export branch parses with
        // Long.valueOf.
        _jspx_th_c_out_14.setValue("${alert_id}");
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
     * Writes the PDF.Alert.Title text inside the rows tag. The lifecycle and skip-page rule are
     * the same as for the other message helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f47(JspTag _jspx_th_table_005frows_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_47 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_47);
        _jspx_th_fmt_message_47.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_47.setParent((Tag) _jspx_th_table_005frows_005f2);
        // Title of the PDF link, written inside single quotes.
        _jspx_th_fmt_message_47.setKey("PDF.Alert.Title");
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

    /**
     * Top-level message with no enclosing tag. The null parent means ancestor lookups from this
     * tag find nothing. Writes AlertList.NoAlert.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f48(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_48 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_48);
        _jspx_th_fmt_message_48.setPageContext(_jspx_page_context);
        // Null is the correct parent at page level. Giving it a parent tag would change which
        // enclosing tags it can see.
        _jspx_th_fmt_message_48.setParent(null);
        // Text of the no-data row, written only when no details row was rendered.
        _jspx_th_fmt_message_48.setKey("AlertList.NoAlert");
        _jspx_th_fmt_message_48.doStartTag();
        if (_jspx_th_fmt_message_48.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_48.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_48);
            return true;
        }
        _jspx_th_fmt_message_48.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_48);
        return false;
    }

    /**
     * Top-level message with no enclosing tag, writing AlertList.ImportCompleted. It returns true
     * only on a page skip, like the nested helpers.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f49(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_49 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_49);
        _jspx_th_fmt_message_49.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_49.setParent(null);
        // Success text shown through successFail when the status attribute is not error.
        _jspx_th_fmt_message_49.setKey("AlertList.ImportCompleted");
        _jspx_th_fmt_message_49.doStartTag();
        if (_jspx_th_fmt_message_49.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_49.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_49);
            return true;
        }
        _jspx_th_fmt_message_49.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_49);
        return false;
    }
}

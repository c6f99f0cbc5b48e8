/*
 * Renders the license management page for one request. It first applies any manage or unmanage
 * action posted in the licAction and devIdList parameters through FirewallLicenseManager. It then
 * writes the page: license counts, a device table and a status message. Device rows come from a
 * g:data tag and a table:table/table:rows pair that share the name adminDeviceDetails; each row's
 * DATA_PROPERTIES is copied into an insertion-ordered map keyed by display name, and that map then
 * drives the table markup. Most message tags run in private helpers that return true when the tag
 * asks to skip the page, and _jspService then returns at once. Scripts in the head collect ticked
 * rows into hidden form fields, then post the form to index2.do or navigate to a multiDelete URL.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.la.TableTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Serves the page as a servlet. The container calls _jspInit once, then _jspService for each
 * request on a shared instance, so per-request data lives in locals of _jspService and only the
 * fields filled at init are instance state.
 */
public final class licenseMgmt_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * One factory shared by all instances; it supplies the PageContext at the start of each request
   * and takes it back in the finally block of _jspService.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Returned by getDependants, through which the JspSourceDependent interface reports the sources
   * this page relies on.
   */
  private static List jspDependants;

  /**
   * Expression factory of the web application, fetched once in _jspInit from the JSP application
   * context.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Fetched once in _jspInit from a servlet context attribute named after the AnnotationProcessor
   * class. Every tag instance on this page is passed to postConstruct with it before use and to
   * preDestroy with it after release.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Lets the container ask which other sources this page depends on; the answer is the static list
   * above.
   */
  public Object getDependants() {
    return jspDependants;
  }

  /**
   * Runs once before the first request, when the servlet config is available; it fills the two
   * instance fields that the request code reads later.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * No per-instance resources are held, so there is nothing to release on shutdown.
   */
  public void _jspDestroy() {
  }

  /**
   * Handles one request from top to bottom: it applies any posted license action, then writes the
   * whole page in document order. Each tag helper returns true when its tag asks to skip the rest
   * of the page, and every such call is followed by an immediate return. The finally block still
   * releases the page context on those returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared null before the try so the catch and finally blocks can tell how far setup got; a
    // failure before getPageContext leaves _jspx_page_context null, and the catch then skips
    // handlePageException.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context and writer are created, so the writer encodes output as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments are: no error page URL, a session joined or created, an 8192-character output
      // buffer, and auto-flush when it fills. Because output is buffered, the catch block can
      // still clear a partly written page if nothing has been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer. While a body tag buffers, out is swapped for a BodyContent,
      // and the catch block restores out from here if an error interrupts that.
      _jspx_out = out;

      out.write("<!-- $Id$  -->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n\n\n\n");
      // Must come before every fmt:message call below, since they resolve their keys against the
      // MessageResources bundle that this tag sets as the page default.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
 // Only the exact lowercase text "true" enables demo mode; an unset property gives null and so
 // false. The flag is printed into the submitPage script and also picks which upgrade link is
 // written.
 boolean isDemo = "true".equals(System.getProperty("isDemo")); 
      out.write("\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_message_0(_jspx_page_context))
        return;
      out.write("</title>\n");
      // tryToSelectAll ticks the allDevices box only when every devList checkbox is ticked, so
      // unticking one row clears it. selectAll copies the master box's state to every element of
      // the form, then derives the master box again from the rows.
      out.write("<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\" />\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/hideandshow.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/FAUtils.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction tryToSelectAll()\n{\n    var ml = document.licenseForm;\n    var len = ml.elements.length;\n    var allLogsSelected=true;\n    for(var i=0; i<len; i++ )\n    {\n        var logList = ml.elements[i];\n\tif(logList.name == \"devList\")\n       \t{\n    \t\tif(!logList.checked)\n        \t{\n               \t\tallLogsSelected=false;\n        \t}\n     \t}\n    }\n    if(allLogsSelected)\n    {\n        document.licenseForm.allDevices.checked=true;\n    }\n    else\n    {\n        document.licenseForm.allDevices.checked=false;\n    }\n}\n\n\nfunction selectAll(component)\n{\n\tvar ml = document.licenseForm;\n\tvar len = ml.elements.length;\n");
      // getSelectedDeviceList splits each ticked value at its first underscore: "12_fw_a" yields
      // id "12" and name "fw_a". Ids and names are joined with commas and the trailing comma is
      // dropped, so ticking rows 12 and 15 gives "12,15"; with nothing ticked it returns ''.
      out.write("\tfor(var i=0; i<len; i++ )\n\t{\n\t\tvar e = ml.elements[i];\n\t\te.checked = component.checked;\n\t}\ntryToSelectAll();\n}\n\n\nvar deleteDeviceList = \"\";\nfunction getSelectedDeviceList(actionVal)\n{\n\tvar ml = document.licenseForm;\n\tvar len = ml.elements.length;\n\tvar il_ids=\"\";\n\tvar selectCount = 0;\n\tvar selectDeviceName = \"\";\n\tfor(var i=0; i<len; i++ )\n\t{\n\t        var logList = ml.elements[i];\n\t\tif(logList.name==\"devList\" && logList.checked)\n\t\t{\n\t\t\tselectCount++;\n\t\t\tvar selectVal = logList.value;\n\t\t\t\t//alert(\"incoming selected Resource..........:\" + selectVal);\n\t\t\tvar rID = selectVal.substring(0,selectVal.indexOf(\"_\"));\n\t\t\tvar rName = selectVal.substring(selectVal.indexOf(\"_\")+1, selectVal.length);\n\t\t\t\t//alert(\"incoming selected ResourceId............:\" + rID);\n\t\t\t\t//alert(\"incoming selected ResourceName..........:\" + rName);\n\t\t\til_ids = il_ids + rID + \",\";\n\t\t\tselectDeviceName = selectDeviceName + rName + \",\";\n\t\t}\n\t}\t\n\tvar idList = il_ids.substring(0,il_ids.length-1);\n\tselectDeviceName = selectDeviceName.substring(0,selectDeviceName.length-1);\n");
      // For manage, ticking more rows than the licCount hidden field allows raises an alert and
      // returns '0', which stops submitPage from posting the form. For delete, the joined names
      // are kept in deleteDeviceList for the confirmation step.
      out.write("\t\t//alert(\"selectDeviceIdList...........:\"+idList);\t\n\t\t//alert(\"selectDeviceName.............:\"+selectDeviceName);\t\n\tif(actionVal == 'manage')\n\t{\n\t\tif(selectCount > document.licenseForm.licCount.value)\n\t\t{\n\t\t\talert(\"");
      // The message text is written inside a double-quoted JavaScript string, so it becomes the
      // alert text.
      if (_jspx_meth_fmt_message_1(_jspx_page_context))
        return;
      // checkValues relies on getSelectedItems from one of the included script files, and it
      // alerts when no devList box is ticked.
      out.write("\");\n\t\t\treturn '0';\n\t\t}\t\t\n\t}else if(actionVal == 'delete')\n\t{\n\t\tdeleteDeviceList = selectDeviceName;\n\t}\n\t\n\treturn idList;\n}\n\nfunction checkValues(myAction)\n{\n\tvar selectedDevices=getSelectedItems(document.licenseForm,\"devList\",\"allDevices\");\n\tif(selectedDevices==\"\")\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_message_2(_jspx_page_context))
        return;
      out.write("\");\n\t\treturn \"0\";\n\t}\n}\n\nfunction submitPage(actionVal)\n{\n\tif(");
      // isDemo prints as the literal true or false, so in demo mode every button calls
      // demoRestrict and returns before any hidden field is set.
      out.print(isDemo);
      // submitPage fills the hidden licAction and devIdList fields. For delete, it asks for
      // confirmation and then navigates to the multiDelete URL with the ids and names. Otherwise
      // it posts the form only when the id list is neither '0' nor empty.
      out.write(")\n    \t{\n\t    demoRestrict();\n\t    return;\n    \t}\n\tcheckValues(actionVal);\n\tvar selectedDevList= getSelectedDeviceList(actionVal);\n\tdocument.licenseForm.licAction.value=actionVal;\n\tdocument.licenseForm.devIdList.value=selectedDevList;\n\n\tif(deleteDeviceList != '')\n\t{\n\t\tif(confirm(\"");
      // Confirmation text for delete, placed inside the string literal of the confirm call.
      if (_jspx_meth_fmt_message_3(_jspx_page_context))
        return;
      out.write("\"))\n\t\t{\n\t\t\turl = \"handleRequest.do?action=multiDelete&resIdList=\"+selectedDevList+\"&resNameList=\"+deleteDeviceList;\n\t\t\tlocation.href=url;\t\t\n\t\t}\n\t}else if(selectedDevList != '0' & selectedDevList != '')\n\t{\n\t\tdocument.licenseForm.submit();\n\t}\n}\n\n</script>\n</head>\n\n");
 
	// The manager is reached through getInstance. All count and update calls on this page go
	// through fwaLic, except the two static calls getLicUserType and getDisplayString.
	FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
	// Both parameters are absent on a plain page load, so actionVal is null and the action block
	// is skipped.
	String actionVal = request.getParameter("licAction");
	String selectedDevices = request.getParameter("devIdList");
	// Message key used by the status script. It stays LicMgmt.DBError unless a success or more
	// result replaces it, so every failed outcome reports this key.
	String updateResult = "LicMgmt.DBError";
	// An empty status means no status script is written at the end of the page.
	String successStatus = "";
	// The client script never posts after returning '0' for an over-limit manage, but a request
	// that still carries devIdList "0" is skipped here. A missing devIdList still passes this
	// test, because "0".equals(null) is false.
	if((actionVal != null) && (!"0".equals(selectedDevices)))
	{
		if(("manage").equals(actionVal))
		{
			// The second argument is 1L for manage and 0L for unmanage below. The returned text
			// decides the message: "success", "more" or anything else.
			successStatus = fwaLic.getLicenseUpdateResult(selectedDevices,1L);
			if(("success").equals(successStatus))
			{
				updateResult = "LicMgmt.Manage.Status";	
			}
			else if(("more").equals(successStatus))
			{
				// A "more" result keeps successStatus as "more", which the end of the page reports
				// with the failure style and the LicMgmt.MoreDevice key.
				updateResult = "LicMgmt.MoreDevice";	
			}else
			{
				// Any other result, including null, becomes "failed", so the end of the page shows
				// the DBError key.
				successStatus = "failed";
			}
		}
		else if(("unmanage").equals(actionVal))
		{
			// Unmanage has no "more" case; anything other than "success" becomes "failed".
			successStatus = fwaLic.getLicenseUpdateResult(selectedDevices,0L);
			if(("success").equals(successStatus))
			{
				updateResult = "LicMgmt.UnManage.Status";
			}else
			{
				successStatus = "failed";
			}
		}
		// Called whenever the outer test passes, even when licAction matches neither manage nor
		// unmanage. The counts shown further down are read after this call.
		fwaLic.resetDeviceLicense();
	}
 
      out.write("\n\n<body>\n<table class=\"fwaPageTitle\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n  <tr>\n    <td class=\"pageHdr\">");
      if (_jspx_meth_fmt_message_4(_jspx_page_context))
        return;
      out.write("</td>\n    <td class=\"pageHdr\" style=\"margin-bottom:7px;\" align=\"right\">\n    \n    </td>\n  </tr>\n</table>\n<table width=\"100%\" class=\"clearBoth tblHdrMinSettings\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n<tr>\n<td valign=\"top\">\n  <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t<tr>\n    <th class=\"headerTexture1\" align=\"right\">\t\n    ");
 
	// When the server.type system property equals "DS", the whole link group is left out; an unset
	// property shows it.
	if (!("DS".equals(System.getProperty("server.type"))) )
	{
      out.write("  \t\n\t");
 // In demo mode the upgrade link calls demoRestrict; otherwise it opens licenseUpgrade.do in a
 // named popup window through NewWindow and cancels the normal link navigation.
 if(isDemo) { 
      out.write("\n\t<a onClick=\"demoRestrict()\" href=\"index2.do?url=licenseMgmt\" >");
      if (_jspx_meth_fmt_message_5(_jspx_page_context))
        return;
      out.write("</a>\n\t");
 }else{ 
      out.write("\n\t&nbsp;&nbsp;<a href=\"licenseUpgrade.do?pro=fw&device=");
      // The current resource count is passed to the upgrade page as the device parameter.
      out.print(fwaLic.getResourceCount() );
      out.write("\" target=\"newwindow1\" onClick=\"NewWindow(this.href, this.target,'510','350','yes','yes'); return false\">");
      if (_jspx_meth_fmt_message_6(_jspx_page_context))
        return;
      out.write("</a>\n\t");
 }
      out.write("\n\t&nbsp;&nbsp;<a href=\"");
      // The link target comes from the message bundle key Home.BuyOnline.Link, so changing the URL
      // means changing the bundle, not this page.
      if (_jspx_meth_fmt_message_7(_jspx_page_context))
        return;
      out.write("\" target=\"_blank\">");
      if (_jspx_meth_fmt_message_8(_jspx_page_context))
        return;
      out.write("</a>\n\t&nbsp;&nbsp;<a href=\"");
      // Same pattern: the href is the text of License.Mgmt.Tell.Friend and the visible label is
      // LicMgmt.Button3.
      if (_jspx_meth_fmt_message_9(_jspx_page_context))
        return;
      out.write("\" target=\"_blank\">");
      if (_jspx_meth_fmt_message_10(_jspx_page_context))
        return;
      out.write("</a>\n    ");
 }
      out.write("\n</th>\n</tr>\n</table>\n\n<div style=\"margin-bottom:5px;\" id=\"info\"></div>\n");

// These values are read after any action and reset above. licUser must be non-null, because the
// summary block later calls equals on it.
String licUser = FirewallLicenseManager.getLicUserType();
int licCount = fwaLic.getLicenseCount();
int balanceLic = fwaLic.getBalanceLicenseCount();

      out.write("\n\n\n<form name=\"licenseForm\" action=\"index2.do?url=licenseMgmt&flushAll=true\" method=\"post\">\n<input type=\"hidden\" name=\"licAction\"/>\n<input type=\"hidden\" name=\"devIdList\"/>\n<input type=\"hidden\" name=\"licCount\" value=\"");
      // The client script compares the number of ticked rows with this value before it posts a
      // manage request.
      out.print(licCount);
      out.write("\"/>\n\n");

// Insertion order keeps rows in the order the table tag delivers them. Keys are display names: a
// second row with the same name replaces the first row's properties but keeps the first row's
// position.
LinkedHashMap adminResMap = new LinkedHashMap();
// Replaced by each row's DATA_PROPERTIES inside the row loop.
Properties adminProp = new Properties();

      out.write('\n');
      out.write('	');
      out.write('	');
      // Runs before the table tag. It is given the attribute name adminDeviceDetails, which the
      // table tag below uses as its data source name.
      if (_jspx_meth_gData_0(_jspx_page_context))
        return;
      out.write("\n			");
      //  table:table
      TableModelTag _jspx_th_data_table_0 = new TableModelTag();
      // The tag is set up in a fixed order: annotation processing, page context, parent,
      // attributes, then doStartTag. Once doEndTag returns, it is released and passed to
      // preDestroy.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_data_table_0);
      _jspx_th_data_table_0.setPageContext(_jspx_page_context);
      _jspx_th_data_table_0.setParent(null);
      // Must match the attribute name given to the g:data tag above.
      _jspx_th_data_table_0.setDataSource("adminDeviceDetails");
      int _jspx_eval_data_table_0 = _jspx_th_data_table_0.doStartTag();
      // SKIP_BODY means the row block never runs. That leaves adminResMap empty, and the page
      // shows the no-device message.
      if (_jspx_eval_data_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // Any result other than EVAL_BODY_INCLUDE asks for buffered body output: out is swapped
        // for a BodyContent owned by the tag, and it must be popped back after the loop.
        if (_jspx_eval_data_table_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_data_table_0.setBodyContent((BodyContent) out);
          _jspx_th_data_table_0.doInitBody();
        }
        // These scripting variables are refreshed from the page attributes the table tag exposes,
        // here and again after each doAfterBody.
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; any other value
        // ends the loop.
        do {
          out.write("\n				");
          //  table:rows
          RowTag _jspx_th_data_rows_0 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_data_rows_0);
          _jspx_th_data_rows_0.setPageContext(_jspx_page_context);
          // The row tag's parent is the table tag, which links the row tag to its enclosing table.
          _jspx_th_data_rows_0.setParent(_jspx_th_data_table_0);
          int _jspx_eval_data_rows_0 = _jspx_th_data_rows_0.doStartTag();
          if (_jspx_eval_data_rows_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_data_rows_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_data_rows_0.setBodyContent((BodyContent) out);
              _jspx_th_data_rows_0.doInitBody();
            }
            // ROW_INDEX is refreshed before the first pass and after each doAfterBody, like the
            // table variables.
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n				");
 
					// Looks up DATA_PROPERTIES in page scope only, not in request or session
					// scope. If the properties are null or empty, nothing is added to the map for
					// that pass.
					adminProp = (Properties) pageContext.getAttribute("DATA_PROPERTIES");

					if ((adminProp != null) && (adminProp.size() != 0)) 
					{
						Properties resProp = new Properties();
						// The three values are cast to Long and turned into text by concatenation
						// with an empty string. A missing key yields the text "null"; a value of
						// another type throws ClassCastException, which the outer catch passes to
						// the page's error handling.
						resProp.setProperty("rId", (Long) adminProp.get("RESOURCEID")+"");
						resProp.setProperty("licStatus", (Long) adminProp.get("LIC_STATUS")+"");
						resProp.setProperty("reportId", (Long) adminProp.get("REPORTID")+"");
  						
  						// DISPLAYNAME is cast to String and becomes the map key; see adminResMap
  						// for how duplicate names behave.
  						adminResMap.put((String)adminProp.get("DISPLAYNAME"), resProp);
					}
					
              out.write("\n				");
              // Called after each pass of the body; the attribute read next gives the new row
              // index.
              int evalDoAfterBody = _jspx_th_data_rows_0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was replaced before the loop, so later output goes to the
            // enclosing writer again.
            if (_jspx_eval_data_rows_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // SKIP_PAGE from the row tag ends the request at once, after the tag is released and
          // preDestroy runs; the finally block still releases the page context.
          if (_jspx_th_data_rows_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_data_rows_0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_data_rows_0);
            return;
          }
          _jspx_th_data_rows_0.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_data_rows_0);
          out.write("\n			");
          // The table tag decides whether another pass follows. Each pass creates a fresh row tag.
          int evalDoAfterBody = _jspx_th_data_table_0.doAfterBody();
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
        // Pops only when the table body was buffered, mirroring the push before the loop.
        if (_jspx_eval_data_table_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Same SKIP_PAGE handling as the row tag: nothing after the table is written.
      if (_jspx_th_data_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_data_table_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_data_table_0);
        return;
      }
      _jspx_th_data_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_data_table_0);
      out.write("\n\n	");

	// The iterator is taken before the emptiness test. On an empty map it has no elements, so the
	// row loop below writes nothing.
	Iterator itr = (Iterator) adminResMap.keySet().iterator();

	// A non-empty map gets the action buttons, the license summary and the opening of the device
	// table. The closing markup is written by a second test of the same condition after the row
	// loop.
	if ((adminResMap != null) && (adminResMap.size() != 0)) 
	{
		
      out.write("\n	<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  	<tr>\n   		<td style=\"padding-bottom:3px;\">\n        <ul class=\"licenseMgmtBtn\">\n        <li onClick=\"submitPage('manage')\" name=\"");
      // The NoteHead1 text becomes the name attribute of the first button, and message 12 gives
      // its label. The other two buttons follow the same pattern with NoteHead2 and NoteHead3.
      if (_jspx_meth_fmt_message_11(_jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      if (_jspx_meth_fmt_message_12(_jspx_page_context))
        return;
      out.write("</li>\n        <li name=\"");
      if (_jspx_meth_fmt_message_13(_jspx_page_context))
        return;
      out.write("\" onClick=\"submitPage('unmanage')\">");
      if (_jspx_meth_fmt_message_14(_jspx_page_context))
        return;
      out.write("</li>\n        <li name=\"");
      if (_jspx_meth_fmt_message_15(_jspx_page_context))
        return;
      out.write("\" onClick=\"submitPage('delete')\">");
      if (_jspx_meth_fmt_message_16(_jspx_page_context))
        return;
      out.write("</li>\n        </ul>    \n   		</td>\n        <td nowrap=\"nowrap\" align=\"right\" valign=\"bottom\" style=\"padding-top:5px;\">\n        \n        <table class=\"clearBoth marginBottom10\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td>\n    \t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  \t<tr>\n\n\n");
 // User types R and F see the available count, the managed count, the remaining count when
 // positive, and then the license type. Any other type sees the license type, an Unlimited total
 // and the resource count.
 if(licUser.equals("R") || licUser.equals("F")) { 
      out.write("\n<td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_17(_jspx_page_context))
        return;
      out.write(" : </td>\n	");
 // A license count of exactly 5000 takes this branch, which prints the LicMgmt.Unlimited text and
 // the managed count instead of the number. Any other count, for example 25, prints 25, then the
 // managed count, then the remaining count if it is above zero.
 if(licCount == 5000) {
      out.write("\n			<td class=\"boldTxt\" >&nbsp;");
      if (_jspx_meth_fmt_message_18(_jspx_page_context))
        return;
      out.write("</td>\n			<td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_19(_jspx_page_context))
        return;
      out.write(" : </td>\n	        	<td class=\"boldTxt\">&nbsp;");
      out.print(fwaLic.getManagedDeviceCount());
      out.write("</td>\n		");
 }else {
      out.write("\n			<td class=\"boldTxt\" >&nbsp;");
      out.print(licCount);
      out.write("</td>\n			<td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_20(_jspx_page_context))
        return;
      out.write(" : </td>\n    			<td class=\"boldTxt\" align=\"left\" width=\"10\">");
      out.print(fwaLic.getManagedDeviceCount());
      out.write("</td>\n			");
 // The remaining count is shown only when it is above zero; zero or a negative value leaves those
 // cells out.
 if(balanceLic > 0) {
      out.write("\n		    	<td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_21(_jspx_page_context))
        return;
      out.write(" : </td>\n		    	<td class=\"boldTxt\">&nbsp;");
      out.print(balanceLic);
      out.write("</td>	\n    			");
 } }
      out.write("\n	<td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_22(_jspx_page_context))
        return;
      out.write(" : </td>\n    <td class=\"boldTxt\">&nbsp;");
      // A static call, unlike the instance counts above.
      out.print(FirewallLicenseManager.getDisplayString());
      out.write("</td>\n");
 } else { 
      out.write("\n    <td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_23(_jspx_page_context))
        return;
      out.write(" : </td>\n    <td class=\"boldTxt\">&nbsp;");
      out.print(FirewallLicenseManager.getDisplayString());
      out.write("</td>\n    <td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_24(_jspx_page_context))
        return;
      out.write(" : </td>\n    <td class=\"boldTxt\" >&nbsp;");
      if (_jspx_meth_fmt_message_25(_jspx_page_context))
        return;
      out.write("</td>\n    <td nowrap style=\"padding-left:20px;\">");
      if (_jspx_meth_fmt_message_26(_jspx_page_context))
        return;
      out.write(" : </td>\n    <td class=\"boldTxt\">&nbsp;");
      out.print(fwaLic.getResourceCount());
      out.write("</td>\n");
 } 
      // The allDevices header checkbox drives selectAll. tryToSelectAll keeps its checked state in
      // step with the rows.
      out.write("\n	</tr>\n	</table>\n    </td>\n</tr>\n</table>\n        \n        </td>\n  	</tr>\n	</table>\n\n	<table class=\"grayTableBorder\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n  	<tr>\n    	<td valign=\"top\">\n    		<!--table width=\"100%\" cellspacing=\"0\" cellpadding=\"3\" border=\"0\" >\n        	<tr>\n          	<th nowrap=\"nowrap\">&nbsp;</th>\n        	</tr>\n      		</table-->\n      		<table width=\"100%\" cellspacing=\"0\" cellpadding=\"4\" border=\"0\" class=\"sortable tbl_widget_evenrow\" valign=\"top\">\n      	  	<tr>\n            	<th width=\"3%\" nowrap=\"\"><input name=\"allDevices\" title=\"");
      if (_jspx_meth_fmt_message_27(_jspx_page_context))
        return;
      out.write("\" class=\"checkBox1\" type=\"checkbox\" onClick=\"selectAll(this)\"></th>\n            	<th width=\"25%\">");
      if (_jspx_meth_fmt_message_28(_jspx_page_context))
        return;
      out.write("</th>\n            	<th nowrap=\"\" style=\"padding-left:7px;\">");
      if (_jspx_meth_fmt_message_29(_jspx_page_context))
        return;
      out.write("</th>\n          	</tr>\n	");
  
		}

		// Writes one table row per map entry, in insertion order.
		while (itr.hasNext())
	 	{
			String deviceName = (String) itr.next();
			Properties allProp = (Properties) adminResMap.get(deviceName);
			// Every entry comes from the row loop above, so allProp holds all three keys as
			// strings.
			String resId = allProp.getProperty("rId");
			String licStatus = allProp.getProperty("licStatus");
			// resId comes from a Long or is the text "null", so it holds no underscore, and the
			// client can split at the first underscore: id 12 and name "fw_a" give "12_fw_a".
			String devId_Name = resId + "_"+ deviceName;
	 	
      out.write("\n		<tr>\n          	<td align=\"left\" nowrap=\"\"><input name=\"devList\" value=\"");
      // Escaped for the quoted attribute. The browser decodes the entities, so the script reads
      // the original id_name text.
      out.print(escapeHtml(devId_Name));
      out.write("\" class=\"checkBox1\" type=\"checkbox\" onClick=\"tryToSelectAll()\"></td>\n          	<td align=\"left\">");
      // The display name is escaped again for the cell text.
      out.print(escapeHtml(deviceName));
      out.write("</td>\n	  		");

			// Only the text "1" counts as the first status. Any other value, including "null" from
			// a missing LIC_STATUS, shows LicMgmt.Status2.
			if ("1".equals(licStatus)) 
			{

      out.write("\n		          	<td align=\"left\" style=\"padding-left:7px;\"><img align=\"absmiddle\" class=\"up\" src=\"images/spacer.gif\">&nbsp;");
      if (_jspx_meth_fmt_message_30(_jspx_page_context))
        return;
      out.write("</td>\n			");

			}else
			{

      out.write("\n		          	<td align=\"left\" style=\"padding-left:7px;\"><img align=\"absmiddle\" class=\"stopSyslog\" src=\"images/spacer.gif\">&nbsp;");
      if (_jspx_meth_fmt_message_31(_jspx_page_context))
        return;
      out.write("</td>\n			");

			}

      out.write("\n        	</tr>\n		");

		}

	// Same test as before the row loop, so the table opened there is closed here, followed by the
	// lower button row. An empty map gets only the LicMgmt.NoDeviceMess box.
	if ((adminResMap != null) && (adminResMap.size() != 0)) 
	{

      out.write("\n    		</table></td>\n  		</tr>\n		</table>\n\n		<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  		<tr>\n    		<td style=\"padding-top:3px;\">\n            \n             <ul class=\"licenseMgmtBtn\">\n                <li name=\"Manage2\" onClick=\"submitPage('manage')\">");
      if (_jspx_meth_fmt_message_32(_jspx_page_context))
        return;
      out.write("</li>\n                <li name=\"UnManage2\" onClick=\"submitPage('unmanage')\">");
      if (_jspx_meth_fmt_message_33(_jspx_page_context))
        return;
      out.write("</li>\n                <li name=\"Delete2\" onClick=\"submitPage('delete')\">");
      if (_jspx_meth_fmt_message_34(_jspx_page_context))
        return;
      out.write("</li>\n             </ul>\n    		</td>\n  		</tr>\n		</table>\n	");

	}else
	{

      out.write("	\n	<table class=\"helpBoxBtn2 clearBoth\" align=\"center\" width=\"25%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n  		<tr>\n	    	<td align=\"center\" class=\"boldTxt\">\n			<img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"exception1\"/>&nbsp;");
      if (_jspx_meth_fmt_message_35(_jspx_page_context))
        return;
      out.write("\n		</td>\n		</tr>\n	</table>\n		\n	");

	}

      // Help box: three pairs of heading and description drawn from the NoteHead and NoteDesc
      // keys.
      out.write("\n\n</form>\n\n</td>\n</tr>\n</table>\n\n<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\" class=\"hlpBox clearBoth marginTop20\" >\n  <tr>\n    <td style=\"padding: 7px;\"><span class=\"boldText\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"helpIcon1\"/> ");
      if (_jspx_meth_fmt_message_36(_jspx_page_context))
        return;
      out.write("</span><br/>\n      <span class=\"hlpText\">\n      \t    <ul>\n              <li>");
      if (_jspx_meth_fmt_message_37(_jspx_page_context))
        return;
      out.write("</li>\n              <br>\n\t\t      ");
      if (_jspx_meth_fmt_message_38(_jspx_page_context))
        return;
      out.write("\n              <br>\n              <br>\n              <li>");
      if (_jspx_meth_fmt_message_39(_jspx_page_context))
        return;
      out.write("</li>\n              <br>\n\t\t      ");
      if (_jspx_meth_fmt_message_40(_jspx_page_context))
        return;
      out.write("\n              <br>\n              <br>\n\t       <li>");
      if (_jspx_meth_fmt_message_41(_jspx_page_context))
        return;
      out.write("</li>\n              <br>\n\t\t      ");
      if (_jspx_meth_fmt_message_42(_jspx_page_context))
        return;
      out.write("\n              <br>\n              <br>\n            </ul>\n      </span> </td>\n  </tr>\n</table>\n\n");

	// Maps the action outcome to a client call: "success" passes 's', while "failed" and "more"
	// pass 'f'. The empty status of a plain load writes no script. For example, a manage that
	// returns "more" writes the LicMgmt.MoreDevice text with 'f'.
	if("success".equals(successStatus))
	{

      out.write("\n		<script>\n			successFail('");
      //  bean:message
      MessageTag _jspx_th_bean_message_0 = new MessageTag();
      // The Struts bean:message tag resolves the key held in updateResult at run time. Its text
      // lands inside the single-quoted first argument of successFail.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_0);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(updateResult);
      int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_message_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
        return;
      }
      _jspx_th_bean_message_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_0);
      out.write("', 's', 'info');\n		</script>\n	");
 
	}else if("failed".equals(successStatus))
	{

      out.write("\n		<script>\n			successFail('");
      //  bean:message
      MessageTag _jspx_th_bean_message_1 = new MessageTag();
      // Same call for "failed"; updateResult is still LicMgmt.DBError here, because the failure
      // branches never replace it.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_1);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent(null);
      _jspx_th_bean_message_1.setKey(updateResult);
      int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_message_1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_1);
        return;
      }
      _jspx_th_bean_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_1);
      out.write("', 'f', 'info');\n		</script>		\n	");
 
	}else if("more".equals(successStatus))
	{

      out.write("\n		<script>\n			successFail('");
      //  bean:message
      MessageTag _jspx_th_bean_message_2 = new MessageTag();
      // Same call for "more"; updateResult was set to LicMgmt.MoreDevice in the manage branch.
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_2);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent(null);
      _jspx_th_bean_message_2.setKey(updateResult);
      int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_bean_message_2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_2);
        return;
      }
      _jspx_th_bean_message_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_2);
      out.write("', 'f', 'info');\n		</script>		\n	");
 
	}

      // setFwaTitlePosition runs once the document is ready, after all of the markup above exists.
      out.write("\n<script>\n	jQuery(document).ready(function() {\n		setFwaTitlePosition();\n	});	\n</script> \n</body>\n</html>\n\n");
    } catch (Throwable t) {
      // SkipPageException is a deliberate stop by a tag, so it is not reported. Any other
      // Throwable goes to the page's error handling.
      if (!(t instanceof SkipPageException)){
        // The writer may still be a pushed BodyContent, so it is reset to the top-level writer
        // saved at setup.
        out = _jspx_out;
        // A buffer size of zero means output goes straight out. Otherwise unflushed output is
        // discarded, and an IOException here is ignored so the original error is still handled.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so each request gives its
      // PageContext back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets MessageResources as the page's default bundle. Without a var attribute, JSTL stores it as
   * the localization context for page scope, which every later fmt:message without its own bundle
   * reads. Returns true only when doEndTag answers SKIP_PAGE, which tells _jspService to stop.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_setBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Writes the Product.Title text into the title element. Like every helper below, it writes
   * through the page context's current writer and releases the tag and passes it to preDestroy on
   * both paths; a true result tells the caller to stop the page.
   */
  private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setKey("Product.Title");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_0);
    return false;
  }

  /**
   * LicMgmt.MoreDevice.Alert, the alert text shown when more rows are ticked for manage than
   * licCount allows.
   */
  private boolean _jspx_meth_fmt_message_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("LicMgmt.MoreDevice.Alert");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_1);
    return false;
  }

  /**
   * LicMgmt.noDevice.Alert, the alert text checkValues shows when no device checkbox is ticked.
   */
  private boolean _jspx_meth_fmt_message_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setKey("LicMgmt.noDevice.Alert");
    int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_2);
    return false;
  }

  /**
   * LicMgmt.deleteResouce.Alert, the confirm text shown before the page navigates to the
   * multiDelete URL.
   */
  private boolean _jspx_meth_fmt_message_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    _jspx_th_fmt_message_3.setKey("LicMgmt.deleteResouce.Alert");
    int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_3);
    return false;
  }

  /**
   * LicMgmt.Heading, the text of the page header cell.
   */
  private boolean _jspx_meth_fmt_message_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    _jspx_th_fmt_message_4.setKey("LicMgmt.Heading");
    int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_4);
    return false;
  }

  /**
   * LicMgmt.Button1 as the label of the demo-mode upgrade link, which only calls demoRestrict.
   */
  private boolean _jspx_meth_fmt_message_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("LicMgmt.Button1");
    int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_5);
    return false;
  }

  /**
   * The same LicMgmt.Button1 key, this time for the popup upgrade link used outside demo mode;
   * each use has its own helper and tag instance.
   */
  private boolean _jspx_meth_fmt_message_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("LicMgmt.Button1");
    int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Home.BuyOnline.Link, written as the href value of the second header link rather than as
   * visible text.
   */
  private boolean _jspx_meth_fmt_message_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("Home.BuyOnline.Link");
    int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_7);
    return false;
  }

  /**
   * LicMgmt.Button2, the visible label of the link whose href comes from the helper above.
   */
  private boolean _jspx_meth_fmt_message_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    _jspx_th_fmt_message_8.setKey("LicMgmt.Button2");
    int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_8);
    return false;
  }

  /**
   * License.Mgmt.Tell.Friend, used as the href of the third header link, which opens in a new
   * browsing context.
   */
  private boolean _jspx_meth_fmt_message_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);
    _jspx_th_fmt_message_9.setKey("License.Mgmt.Tell.Friend");
    int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_9.doStartTag();
    if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
      return true;
    }
    _jspx_th_fmt_message_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_9);
    return false;
  }

  /**
   * LicMgmt.Button3, the visible label of the third header link.
   */
  private boolean _jspx_meth_fmt_message_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    _jspx_th_fmt_message_10.setKey("LicMgmt.Button3");
    int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
      return true;
    }
    _jspx_th_fmt_message_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_10);
    return false;
  }

  /**
   * Runs the g:data tag with bundle name Resources_Column and attribute adminDeviceDetails. It
   * must finish before the table tag reads that name. A SKIP_PAGE answer stops the page before any
   * device row is read.
   */
  private boolean _jspx_meth_gData_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  g:data
    TableTag _jspx_th_gData_table_0 = new TableTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_gData_table_0);
    _jspx_th_gData_table_0.setPageContext(_jspx_page_context);
    _jspx_th_gData_table_0.setParent(null);
    _jspx_th_gData_table_0.setRbbname("Resources_Column");
    _jspx_th_gData_table_0.setAttribute("adminDeviceDetails");
    int _jspx_eval_gData_table_0 = _jspx_th_gData_table_0.doStartTag();
    if (_jspx_th_gData_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_gData_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_gData_table_0);
      return true;
    }
    _jspx_th_gData_table_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_gData_table_0);
    return false;
  }

  /**
   * LicMgmt.NoteHead1 as the name attribute of the upper button that calls submitPage('manage').
   */
  private boolean _jspx_meth_fmt_message_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);
    _jspx_th_fmt_message_11.setKey("LicMgmt.NoteHead1");
    int _jspx_eval_fmt_message_11 = _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_11);
    return false;
  }

  /**
   * NoteHead1 again, this time as the visible label of that upper manage button.
   */
  private boolean _jspx_meth_fmt_message_12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);
    _jspx_th_fmt_message_12.setKey("LicMgmt.NoteHead1");
    int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_12.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
      return true;
    }
    _jspx_th_fmt_message_12.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_12);
    return false;
  }

  /**
   * LicMgmt.NoteHead2 as the name attribute of the upper button that calls submitPage('unmanage').
   */
  private boolean _jspx_meth_fmt_message_13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent(null);
    _jspx_th_fmt_message_13.setKey("LicMgmt.NoteHead2");
    int _jspx_eval_fmt_message_13 = _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_13.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_13);
    return false;
  }

  /**
   * NoteHead2 as the visible label of the upper unmanage button.
   */
  private boolean _jspx_meth_fmt_message_14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent(null);
    _jspx_th_fmt_message_14.setKey("LicMgmt.NoteHead2");
    int _jspx_eval_fmt_message_14 = _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_14.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_14.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_14);
    return false;
  }

  /**
   * LicMgmt.NoteHead3 as the name attribute of the upper button that calls submitPage('delete').
   */
  private boolean _jspx_meth_fmt_message_15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_15 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_15);
    _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_15.setParent(null);
    _jspx_th_fmt_message_15.setKey("LicMgmt.NoteHead3");
    int _jspx_eval_fmt_message_15 = _jspx_th_fmt_message_15.doStartTag();
    if (_jspx_th_fmt_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_15);
      return true;
    }
    _jspx_th_fmt_message_15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_15);
    return false;
  }

  /**
   * NoteHead3 as the visible label of the upper delete button.
   */
  private boolean _jspx_meth_fmt_message_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent(null);
    _jspx_th_fmt_message_16.setKey("LicMgmt.NoteHead3");
    int _jspx_eval_fmt_message_16 = _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_16);
    return false;
  }

  /**
   * LicMgmt.LicAvail, the label written before the license count for user types R and F.
   */
  private boolean _jspx_meth_fmt_message_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent(null);
    _jspx_th_fmt_message_17.setKey("LicMgmt.LicAvail");
    int _jspx_eval_fmt_message_17 = _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
      return true;
    }
    _jspx_th_fmt_message_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_17);
    return false;
  }

  /**
   * LicMgmt.Unlimited, written in place of the count when licCount equals 5000.
   */
  private boolean _jspx_meth_fmt_message_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent(null);
    _jspx_th_fmt_message_18.setKey("LicMgmt.Unlimited");
    int _jspx_eval_fmt_message_18 = _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_18);
    return false;
  }

  /**
   * LicMgmt.LicManage, the label of the managed count in the 5000 branch.
   */
  private boolean _jspx_meth_fmt_message_19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent(null);
    _jspx_th_fmt_message_19.setKey("LicMgmt.LicManage");
    int _jspx_eval_fmt_message_19 = _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_19);
    return false;
  }

  /**
   * The same LicMgmt.LicManage key for the managed count in the branch that prints the numeric
   * license count.
   */
  private boolean _jspx_meth_fmt_message_20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent(null);
    _jspx_th_fmt_message_20.setKey("LicMgmt.LicManage");
    int _jspx_eval_fmt_message_20 = _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
      return true;
    }
    _jspx_th_fmt_message_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_20);
    return false;
  }

  /**
   * LicMgmt.LicRemain, the label written only when balanceLic is above zero.
   */
  private boolean _jspx_meth_fmt_message_21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_21 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_21);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_21.setParent(null);
    _jspx_th_fmt_message_21.setKey("LicMgmt.LicRemain");
    int _jspx_eval_fmt_message_21 = _jspx_th_fmt_message_21.doStartTag();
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
   * LicMgmt.LicType, the label before getDisplayString for user types R and F.
   */
  private boolean _jspx_meth_fmt_message_22(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent(null);
    _jspx_th_fmt_message_22.setKey("LicMgmt.LicType");
    int _jspx_eval_fmt_message_22 = _jspx_th_fmt_message_22.doStartTag();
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
   * LicMgmt.LicType again, for every other user type.
   */
  private boolean _jspx_meth_fmt_message_23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_23 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_23);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent(null);
    _jspx_th_fmt_message_23.setKey("LicMgmt.LicType");
    int _jspx_eval_fmt_message_23 = _jspx_th_fmt_message_23.doStartTag();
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
   * LicMgmt.LicTotal, the total label shown only for user types other than R and F.
   */
  private boolean _jspx_meth_fmt_message_24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent(null);
    _jspx_th_fmt_message_24.setKey("LicMgmt.LicTotal");
    int _jspx_eval_fmt_message_24 = _jspx_th_fmt_message_24.doStartTag();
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
   * LicMgmt.Unlimited as the total value for those other user types, whatever licCount holds.
   */
  private boolean _jspx_meth_fmt_message_25(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_25);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent(null);
    _jspx_th_fmt_message_25.setKey("LicMgmt.Unlimited");
    int _jspx_eval_fmt_message_25 = _jspx_th_fmt_message_25.doStartTag();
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
   * LicMgmt.ConfigDevice, the label written before the resource count.
   */
  private boolean _jspx_meth_fmt_message_26(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_26);
    _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_26.setParent(null);
    _jspx_th_fmt_message_26.setKey("LicMgmt.ConfigDevice");
    int _jspx_eval_fmt_message_26 = _jspx_th_fmt_message_26.doStartTag();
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
   * ManualDNS.AllCheckBox as the title attribute, and so the hover text, of the allDevices header
   * checkbox.
   */
  private boolean _jspx_meth_fmt_message_27(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_27 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_27);
    _jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_27.setParent(null);
    _jspx_th_fmt_message_27.setKey("ManualDNS.AllCheckBox");
    int _jspx_eval_fmt_message_27 = _jspx_th_fmt_message_27.doStartTag();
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
   * LicMgmt.TableHead1, the header over the device name column.
   */
  private boolean _jspx_meth_fmt_message_28(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_28);
    _jspx_th_fmt_message_28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_28.setParent(null);
    _jspx_th_fmt_message_28.setKey("LicMgmt.TableHead1");
    int _jspx_eval_fmt_message_28 = _jspx_th_fmt_message_28.doStartTag();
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
   * LicMgmt.TableHead2, the header over the status column.
   */
  private boolean _jspx_meth_fmt_message_29(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
    _jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_29.setParent(null);
    _jspx_th_fmt_message_29.setKey("LicMgmt.TableHead2");
    int _jspx_eval_fmt_message_29 = _jspx_th_fmt_message_29.doStartTag();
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
   * LicMgmt.Status1 for rows whose licStatus is "1"; it is called inside the row loop, so each
   * such row gets a fresh tag.
   */
  private boolean _jspx_meth_fmt_message_30(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
    _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_30.setParent(null);
    _jspx_th_fmt_message_30.setKey("LicMgmt.Status1");
    int _jspx_eval_fmt_message_30 = _jspx_th_fmt_message_30.doStartTag();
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
   * LicMgmt.Status2 for every row whose licStatus is not "1".
   */
  private boolean _jspx_meth_fmt_message_31(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
    _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_31.setParent(null);
    _jspx_th_fmt_message_31.setKey("LicMgmt.Status2");
    int _jspx_eval_fmt_message_31 = _jspx_th_fmt_message_31.doStartTag();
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
   * NoteHead1 as the label of the lower Manage2 button.
   */
  private boolean _jspx_meth_fmt_message_32(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
    _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_32.setParent(null);
    _jspx_th_fmt_message_32.setKey("LicMgmt.NoteHead1");
    int _jspx_eval_fmt_message_32 = _jspx_th_fmt_message_32.doStartTag();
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
   * NoteHead2 as the label of the lower UnManage2 button.
   */
  private boolean _jspx_meth_fmt_message_33(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
    _jspx_th_fmt_message_33.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_33.setParent(null);
    _jspx_th_fmt_message_33.setKey("LicMgmt.NoteHead2");
    int _jspx_eval_fmt_message_33 = _jspx_th_fmt_message_33.doStartTag();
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
   * NoteHead3 as the label of the lower Delete2 button.
   */
  private boolean _jspx_meth_fmt_message_34(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_34 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
    _jspx_th_fmt_message_34.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_34.setParent(null);
    _jspx_th_fmt_message_34.setKey("LicMgmt.NoteHead3");
    int _jspx_eval_fmt_message_34 = _jspx_th_fmt_message_34.doStartTag();
    if (_jspx_th_fmt_message_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_34.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
      return true;
    }
    _jspx_th_fmt_message_34.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
    return false;
  }

  /**
   * LicMgmt.NoDeviceMess, the only body content of the form when the device map is empty.
   */
  private boolean _jspx_meth_fmt_message_35(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_35 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
    _jspx_th_fmt_message_35.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_35.setParent(null);
    _jspx_th_fmt_message_35.setKey("LicMgmt.NoDeviceMess");
    int _jspx_eval_fmt_message_35 = _jspx_th_fmt_message_35.doStartTag();
    if (_jspx_th_fmt_message_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_35.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
      return true;
    }
    _jspx_th_fmt_message_35.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
    return false;
  }

  /**
   * LicMgmt.QuickNote, the heading of the help box.
   */
  private boolean _jspx_meth_fmt_message_36(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_36 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
    _jspx_th_fmt_message_36.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_36.setParent(null);
    _jspx_th_fmt_message_36.setKey("LicMgmt.QuickNote");
    int _jspx_eval_fmt_message_36 = _jspx_th_fmt_message_36.doStartTag();
    if (_jspx_th_fmt_message_36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_36.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
      return true;
    }
    _jspx_th_fmt_message_36.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
    return false;
  }

  /**
   * NoteHead1 as the first help item heading; the same key also labels the manage buttons.
   */
  private boolean _jspx_meth_fmt_message_37(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_37 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
    _jspx_th_fmt_message_37.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_37.setParent(null);
    _jspx_th_fmt_message_37.setKey("LicMgmt.NoteHead1");
    int _jspx_eval_fmt_message_37 = _jspx_th_fmt_message_37.doStartTag();
    if (_jspx_th_fmt_message_37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_37.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
      return true;
    }
    _jspx_th_fmt_message_37.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
    return false;
  }

  /**
   * LicMgmt.NoteDesc1, the description under the first help heading.
   */
  private boolean _jspx_meth_fmt_message_38(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_38 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
    _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_38.setParent(null);
    _jspx_th_fmt_message_38.setKey("LicMgmt.NoteDesc1");
    int _jspx_eval_fmt_message_38 = _jspx_th_fmt_message_38.doStartTag();
    if (_jspx_th_fmt_message_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_38.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
      return true;
    }
    _jspx_th_fmt_message_38.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
    return false;
  }

  /**
   * NoteHead2 as the second help item heading, matching the unmanage buttons.
   */
  private boolean _jspx_meth_fmt_message_39(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_39 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
    _jspx_th_fmt_message_39.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_39.setParent(null);
    _jspx_th_fmt_message_39.setKey("LicMgmt.NoteHead2");
    int _jspx_eval_fmt_message_39 = _jspx_th_fmt_message_39.doStartTag();
    if (_jspx_th_fmt_message_39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_39.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
      return true;
    }
    _jspx_th_fmt_message_39.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
    return false;
  }

  /**
   * LicMgmt.NoteDesc2, the description under the second help heading.
   */
  private boolean _jspx_meth_fmt_message_40(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_40 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
    _jspx_th_fmt_message_40.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_40.setParent(null);
    _jspx_th_fmt_message_40.setKey("LicMgmt.NoteDesc2");
    int _jspx_eval_fmt_message_40 = _jspx_th_fmt_message_40.doStartTag();
    if (_jspx_th_fmt_message_40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_40.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
      return true;
    }
    _jspx_th_fmt_message_40.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
    return false;
  }

  /**
   * NoteHead3 as the third help item heading, matching the delete buttons.
   */
  private boolean _jspx_meth_fmt_message_41(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_41 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
    _jspx_th_fmt_message_41.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_41.setParent(null);
    _jspx_th_fmt_message_41.setKey("LicMgmt.NoteHead3");
    int _jspx_eval_fmt_message_41 = _jspx_th_fmt_message_41.doStartTag();
    if (_jspx_th_fmt_message_41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_41.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
      return true;
    }
    _jspx_th_fmt_message_41.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
    return false;
  }

  /**
   * LicMgmt.NoteDesc3, the last text of the help box before its list closes.
   */
  private boolean _jspx_meth_fmt_message_42(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_42 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
    _jspx_th_fmt_message_42.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_42.setParent(null);
    _jspx_th_fmt_message_42.setKey("LicMgmt.NoteDesc3");
    int _jspx_eval_fmt_message_42 = _jspx_th_fmt_message_42.doStartTag();
    if (_jspx_th_fmt_message_42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_message_42.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
      return true;
    }
    _jspx_th_fmt_message_42.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
    return false;
  }

  // Escapes text for HTML element content and quoted attribute values; null stays null.
  private static String escapeHtml(String value) {
    // A null display name can reach here as a map key; out.print then writes the text "null".
    if (value == null) {
      return null;
    }
    // The capacity is only a starting size. The builder grows when characters expand: "a&b" (3
    // characters) becomes "a&amp;b" (7 characters).
    StringBuilder escaped = new StringBuilder(value.length());
    // Walks char by char, and only the five listed characters change: "<b>" becomes "&lt;b&gt;",
    // and every other character, including each half of a surrogate pair, is copied unchanged.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        // &#39; is used because &apos; is not defined in the HTML 4.01 doctype this page declares.
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
}

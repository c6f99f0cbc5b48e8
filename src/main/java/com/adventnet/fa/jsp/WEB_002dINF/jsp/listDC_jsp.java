/*
 * Renders the device list page: a script block of client handlers, then, for users who pass the
 * premium, guest and admin checks, a table of either device credential rows or device info profile
 * rows, chosen by the type request parameter. A TableTag puts a dataset into page scope under
 * TABLE_DATA_ plus the bundle name. Nested table, row, column and cell tags then walk it, and each
 * cell's c:set copies its VALUE into a named page variable that the row code reads to build links
 * and icons. Each small helper runs one fmt:message or c:set tag and returns true when the page
 * must stop, and every caller then returns at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.TableTag;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

import java.io.IOException;
import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;
import javax.servlet.jsp.tagext.JspTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * One servlet instance serves every request, so all per-request state lives in locals of
 * _jspService. The instance fields are set once, at construction or in _jspInit, and afterwards
 * they are only read, so concurrent requests share them without writing to them.
 */
public final class listDC_jsp extends HttpJspBase
    implements JspSourceDependent {

/**
 * Product resource bundle, fetched once when the servlet is built. It is read only when a row's
 * error value is turned into display text. It is separate from the MessageResources bundle that
 * every fmt:message tag resolves against, so a key must exist in the right one of the two.
 */
ResourceBundle bundle = ProductBundle.getInstance().getBundle();

  /**
   * Shared factory that hands out and takes back the PageContext for each request. It also
   * supplies the application context that _jspInit reads the expression factory from.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static List _jspx_dependants;

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Lets the container ask which files this page depends on. It returns the static list exactly as
   * held.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. It caches the EL expression factory and the annotation
   * processor that the servlet context stores under the AnnotationProcessor class name. Every tag
   * handler created later is passed to that processor through postConstruct and preDestroy.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to free here. Tag handlers are created and disposed of within each request, and the
   * cached factory and processor are owned by the container.
   */
  public void _jspDestroy() {
  }

  /**
   * Replaces the five characters that are special in HTML text and in quoted attributes with
   * entities and copies every other character unchanged, so Tom's <fw> becomes Tom&#39;s
   * &lt;fw&gt;. A null argument becomes the four letters null through String.valueOf. Text that
   * already holds an entity is escaped again, so &amp; becomes &amp;amp;.
   */
  private static String escapeHtml(Object value) {
    String text = String.valueOf(value);
    // Sized to the input length. The builder grows by itself whenever an entity makes the output
    // longer than the input, for example five characters for each ampersand.
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private static String escapeJsString(Object value) {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ' ' || c == '.' || c == '-' || c == '_') {
        sb.append(c);
      } else {
        // A char is one 16-bit UTF-16 unit, so four lowercase hex digits always fit. A character
        // outside the basic plane arrives as two surrogate units, and each unit gets its own
        // escape.
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page for one request. It gets a PageContext with a session, an 8192-char
   * buffer and auto-flush, writes the head and scripts, applies the access check, then drives the
   * table tags and row logic. Any throwable except SkipPageException goes to the page context
   * after the unflushed buffer is cleared, and the finally block always releases the PageContext,
   * even after an early return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    // Everything up to the closing script runs inside this try. A failure in any tag, scriptlet or
    // helper therefore reaches the page-level handler at the end of the method.
    try {
      // Set before the first write, because the character encoding of the response writer is fixed
      // once that writer has been obtained.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page, a session is needed, an 8192-char buffer and auto-flush. With
      // auto-flush, output beyond the buffer has already been sent, and the clearBuffer call in
      // the catch block can no longer take it back.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The page context was asked for a session, so this is non-null here. The later
      // session.getAttribute calls depend on that.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out, because the tag loops below point out at pushed body buffers. The
      // catch block uses this saved writer to get back to the top-level buffer.
      _jspx_out = out;

      // Document type and blank spacing come first. The fmt:setBundle call that follows must run
      // before any fmt:message in the page.
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<!-- $Id$-->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write('\n');
      // After this call MessageResources is the page's default localization context, and every
      // fmt:message helper below resolves its key against it. A true result means a tag asked to
      // skip the page, so nothing more is written.
      if (_jspx_meth_fmt_005fsetBundle_005f0(_jspx_page_context))
        return;
      // Starts the head. The title text that follows comes from the Product.Title key.
      out.write("\n\n<html>\n<head>\n<title>");
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      // Head links, then the start of the script. checkImportValues alerts when both the rule file
      // and configuration file fields of browseForm are empty, and otherwise hides popup2 and
      // submits that form. The next call writes its alert text straight into a double-quoted
      // JavaScript literal, and the write after it closes the literal.
      out.write("</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\" />\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script type=\"text/javascript\" src=\"javascript/jquery.js\"></script>\n<script type=\"text/javascript\" src=\"javascript/fwascript.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/LAUtils.js\"></script>\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/DevCrdDialog.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nfunction checkImportValues()\n{\n\tvar doc=document.browseForm;\n\tvar isRuleFileNameEmpty = doc.ruleFileName.value == ''; //NO I18N\n\tvar isConfigurationFileNameEmpty = doc.configFileName.value == ''; //NO I18N\n\tif( isRuleFileNameEmpty && isConfigurationFileNameEmpty )\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      // deleteVdom posts a Delete_VDOM request carrying ddid, rid and isProfBased, but only after
      // the user confirms. The confirmation text is written next, inside a single-quoted literal.
      out.write("\");\n\t}\n\telse\n\t{\t\n\t\tDialog.hide('popup2');\n\t\tdoc.submit();\n\t}\n}\nfunction deleteVdom(resID,frid,profBasedVal)\n{\t\n\tvar url=\"./handleRequest.do?action=Delete_VDOM&ddid=\"+frid+\"&rid=\"+resID+\"&isProfBased=\"+profBasedVal;//NO I18N\n\tif(confirm('");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      // If the reply text contains the word Deleted, the VDOM list form is resubmitted to redraw
      // it. Any other reply shows the delete-error alert written next.
      out.write("') )\n\t{\n\t\tvar http = getHTTPObject();\n\t\thttp.open('POST',url,true);\n\t\thttp.onreadystatechange = function()\n\t\t{\n\t\t\tif(http.readyState == 4)\n\t\t\t{\n\t\t\t\tvar response = http.responseText;\n\t\t\t\tif( response.indexOf(\"Deleted\") >= 0) {\n\t\t\t\t\tdocument.listVdomForm.submit();\n\t\t\t\t}else{\n\t\t\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      // handleDeleteDCAndDIP first reads the hidden isDemo input that the form writes later. When
      // it holds true, the handler only shows the demo alert and returns without sending anything.
      out.write("\");\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\t\thttp.send(null);\n\t}\n}\n\nfunction handleDeleteDCAndDIP(url)\n{\n\tif( document.listDCForm.isDemo.value == 'true'){\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f4(_jspx_page_context))
        return;
      // With the select-all box checked, the user must confirm deleting everything. Cancelling
      // returns before any request is built.
      out.write("\");\n\t\treturn;\n\t}\n\tvar allSelected = \"false\";\n\tif( document.listDCForm.All_Devices.checked )\n\t{\n\t\tallSelected = \"true\";\n\t\tif(!confirm('");
      if (_jspx_meth_fmt_005fmessage_005f5(_jspx_page_context))
        return;
      // Every checked checkbox except the one valued All adds its value and a comma, so rows
      // valued 12 and 15 give ids of 12,15, and the request goes to url plus that text. When
      // select-all is unchecked, a second confirmation for the chosen rows is asked first. With
      // select-all checked the request is sent straight away, because that confirmation was
      // already given.
      out.write("') )\n\t\t{\n\t\t\treturn;\n\t\t}\n\t}\n\tvar fmobj = document.listDCForm;\n\tvar ids =\"\";\n\tfor (var i=0;i<fmobj.elements.length;i++)\n\t{\n\t\tvar e = fmobj.elements[i];\n\t\tif ( e.type =='checkbox' && e.checked )\n\t\t{\n\t\t\tvar val = e.value;\n\t\t\tif( val != \"All\" )\n\t\t\t{\n\t\t\t\tids = ids.concat(e.value);\n\t\t\t\tids = ids.concat(\",\");\n\t\t\t}\n\t\t}\n\t}\n\tif( ids.length > 0 )\n\t{\n\t\tif(allSelected == \"false\")\n\t\t{\n\t\t\tif(confirm('");
      if (_jspx_meth_fmt_005fmessage_005f6(_jspx_page_context))
        return;
      // Reached when no row checkbox is checked. The alert text goes inside single quotes.
      out.write("') )\n\t\t\t{\n\t\t\t\tsendRequest(url+ids);\n\t\t\t}\t\n\t\t}else{\n\t\t\tsendRequest(url+ids);\n\t\t}\n\t}else\n\t{\n\t\talert('");
      if (_jspx_meth_fmt_005fmessage_005f7(_jspx_page_context))
        return;
      // deleteCrd and deleteDIP differ only in the action they give the shared handler.
      // notifyDisable alerts when the row has no notification value. Otherwise it posts
      // updateNotiStatus with status false for disableNotification and status true for any other
      // notiMsg.
      out.write("');\n\t}\n}\t\nfunction deleteCrd()\n{\n\thandleDeleteDCAndDIP(\"./handleRequest.do?action=Delete_DC&Id=\"); //No I18N \n}\nfunction deleteDIP()\n{\n\thandleDeleteDCAndDIP(\"./handleRequest.do?action=Delete_DIP&Id=\"); //No I18N \n}\nfunction notifyDisable(ddid,notiMsg,noNotification)\n{\n\tif(noNotification=='true')\n\t{\n\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f8(_jspx_page_context))
        return;
      // notifyDisable resubmits listDCForm as soon as the request completes, whatever the result.
      // getDevConfig adds reportType only for the latest case, so a fetch call opens getDiff.do
      // without it. sendRequest resubmits the list form when the reply contains Deleted and
      // otherwise shows the delete-error alert written next.
      out.write("\");\n\t}\n\telse //No I18N\n\t{\n\t\tvar url=\"./handleRequest.do?action=updateNotiStatus&Id=\"+ddid; //No I18N\n\t\tif(notiMsg==\"disableNotification\")\n\t\t{\n\t\t\turl=url+\"&status=false\"; //No I18N\n\t\t}\n\t\telse //No I18N\n\t\t{\t\n\t\t\turl=url+\"&status=true\"; //No I18N\n\t\t}\n\t\tvar http = getHTTPObject(); //No I18N\n\t\thttp.open('POST',url,true); //No I18N\n\t\thttp.onreadystatechange = function() //No I18N\n\t\t{\n\t\t\tif(http.readyState == 4)\n\t\t\t{\n\t\t\t\tdocument.listDCForm.submit(); //No I18N\n\t\t\t}\n\t\t}\n\t\thttp.send(null);\t//No I18N\n\t}\n}\nfunction getDevConfig(resourceID,deviceName,ddid,diffType)\n{\t\n\tvar url=\"getDiff.do?id=\"+resourceID+\"&displayName=\"+deviceName+\"&ddid=\"+ddid; //NO I18N\n\tif(diffType == \"latest\")\n\t{\n\t\turl=\"getDiff.do?id=\"+resourceID+\"&displayName=\"+deviceName+\"&ddid=\"+ddid+\"&reportType=\"+diffType; //NO I18N\n\t}\n\topenDiffInNewWindow(url);//No I18N\n}\nfunction sendRequest(url)\n{\n\tvar http = getHTTPObject();\n\thttp.open('POST',url,true);\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\n");
      out.write("\t\t\tif( response.indexOf(\"Deleted\") >= 0) {\n\t\t\t\tdocument.listDCForm.submit();\n\t\t\t}else{\n\t\t\t\talert(\"");
      if (_jspx_meth_fmt_005fmessage_005f9(_jspx_page_context))
        return;
      // checkAll copies the select-all box's state onto every other checkbox in listDCForm.
      // hidediv shows the element named by its first argument and hides the other two.
      out.write("\");\n\t\t\t}\n\t\t}\n\t}\n\thttp.send(null);\n}\nfunction sendMyRequest(url)\n{\n\tvar http = getHTTPObject(); //No I18N\n\thttp.open('POST',url,true); //No I18N\n\thttp.onreadystatechange = function() //No I18N\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\nif (http.status == 200)\n{ // OK response\n\t\t\tvar advisoryDetails = http.responseText; //No I18N\nvar truc = window.open(); //No I18N\ntruc.body.appendChild = advisoryDetails; //No I18N\n\t\t\t\n\t\t}\n\t\t\t\n\t\t}\n\t}\n\thttp.send(null); //No I18N\n}\nfunction checkAll()\n{\n\tvar status = \"checked\";\n\tif( document.listDCForm.All_Devices.checked ){\n\t\tstatus = \"checked\";\n\t}else{\n\t\tstatus = \"\";\n\t}\n\tvar fmobj = document.listDCForm;\n\tfor (var i=0;i<fmobj.elements.length;i++)\n\t{\n\t\tvar e = fmobj.elements[i];\n\t\tif ( (e.type =='checkbox') && (e.name !='All_Devices') )\n\t\t{\n\t\t\te.checked=status;\n\t\t}\t\n\t}\t\n}\nfunction hidediv(tab1,tab2,tab3)\n{\n    document.getElementById(tab1).style.display = \"\"; //No I18N \n    document.getElementById(tab2).style.display = \"none\"; //No I18N \n    document.getElementById(tab3).style.display = \"none\"; //No I18N \n");
      // openInNewWindow shows the loading div, then opens a 650 by 330 window named viewRules near
      // the screen centre. On a 1280-pixel-wide screen, for example, left is (1280 - 650) / 2 =
      // 315. openDiffInNewWindow opens a 900 by 610 window named viewDiffNow, and a second call
      // reuses that named window.
      out.write("}\nfunction openInNewWindow(href)\n{\n\tdocument.getElementById(\"loading\").style.display=\"\"; //No I18N \n\tvar winl = (screen.width - 650) / 2;\n\tvar wint = (screen.height -330) / 2;\n\tvar props = 'height='+330+',width='+650+',top='+wint+',left='+winl+',scrollbars=no,resizable'; //No I18N \n\twin = window.open(href,'viewRules',props);\n\tif (parseInt(navigator.appVersion) >= 4) \n\t{\n\t\twin.window.focus(); \n\t}\n}\nfunction openDiffInNewWindow(url)\n{\t\n\tvar winl = (screen.width - 150) / 2;//No I18N\n\tvar wint = (screen.height - 330) / 2;//No I18N\n\tvar props = 'height='+610+',width='+900+',top='+wint+',left='+winl+',scrollbars=no,resizable'; //No I18N\n\twin = window.open(url,'viewDiffNow',props); //No I18N\n\tif (parseInt(navigator.appVersion) >= 4) \n\t{\n\t\twin.window.focus(); //No I18N\n\t}\n}\nfunction checkForCompleteSelection()\n{\n\tvar fmobj = document.listDCForm;\n\tvar selectAll = \"true\";\n\tfor (var i=0;i<fmobj.elements.length;i++)\n\t{\n\t\tvar e = fmobj.elements[i];\n\t\tif ( e.type =='checkbox' && e.name != 'All_Devices')\n\t\t{\n\t\t\tif(!e.checked){\n");
      // checkForCompleteSelection checks select-all only when every other checkbox is checked.
      // showTroubleShoot fetches troubleshoot.do and puts the reply into noResourceInnerDiv.
      // showVdoms posts its parameters both in the URL and in the body to listVDOM.do, shows a
      // placeholder through createDiv, then fills popup1, removes the placeholder and shows the
      // dialog.
      out.write("\t\t\t\tselectAll = \"false\";\n\t\t\t}\n\t\t}\n\t}\n\tif( selectAll == \"true\")\n\t{\n\t\tdocument.listDCForm.All_Devices.checked=true;\n\t}else{\n\t\tdocument.listDCForm.All_Devices.checked=false;\n\t}\n}\nfunction showTroubleShoot()\n{\n\turl = \"./troubleshoot.do?inline=true\";\n\tvar http = getHTTPObject();\n\thttp.open('GET',url,true);\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\n\t\t\tdocument.getElementById(\"noResourceInnerDiv\").innerHTML=response;\n\t\t}\n\t}\n\thttp.send(null);\n}\nfunction showVdoms(rid,devName,frid,profBased,genCompRpt,genCM,fetchRules)\n{\t\n\tvar params=\"resID=\"+rid+\"&resName=\"+devName+\"&ddid=\"+frid+\"&profBased=\"+profBased+\"&genCompRpt=\"+genCompRpt+\"&genCM=\"+genCM+\"&fetchRules=\"+fetchRules;//NO I18N\n\tvar url=\"listVDOM.do?\"+params;//NO I18N\n\tvar http = getHTTPObject();\n\thttp.open('POST',url,true);\n\thttp.send(params);\n\tcreateDiv();\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\t\n\t\t\tdocument.getElementById(\"popup1\").innerHTML=response;\n");
      // showBrowsePage follows the same steps for showBrowse.do, adding importType and mode, and
      // fills popup2. The head closes and the body begins at the end of this write.
      out.write("\t\t\tremovechild();\n\t\t\tDialog.show('popup1');\n\t\t}\n\t}\n}\nfunction showBrowsePage(rid,devName,frid,importType,genCompRpt,genCM,fetchRules,mode)\n{\t\n\tvar params=\"resID=\"+rid+\"&resName=\"+devName+\"&ddid=\"+frid+\"&importType=\"+importType+\"&genCompRpt=\"+genCompRpt+\"&genCM=\"+genCM+\"&fetchRules=\"+fetchRules+\"&mode=\"+mode;//NO I18N\n\tvar url=\"showBrowse.do?\"+params;//NO I18N\n\tvar http = getHTTPObject();\n\thttp.open('POST',url,true);\n\thttp.send(params);\n\tcreateDiv();\n\thttp.onreadystatechange = function()\n\t{\n\t\tif(http.readyState == 4)\n\t\t{\n\t\t\tvar response = http.responseText;\t\n\t\t\tdocument.getElementById(\"popup2\").innerHTML=response;\n\t\t\tremovechild();\n\t\t\tDialog.show('popup2');\n\t\t}\n\t}\n}\n</script>\n<style type=\"text/css\">\n<!--\nbody {\n\tmargin:0px;\n\tpadding:0px;\n}\n-->\n</style>\n</head>\n<body>\n");

    // Fetched on every request but used only to look up a device's latest configuration file in
    // the change column.
    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();

    // Names the dataset: ListDC for devices, ListDIP for profiles. TableTag stores the attribute
    // TABLE_DATA_ plus this name and TableModelTag reads it, so both must get the same string.
    String rbbname = "ListDC";
    // Starts with a comma, and each row appends its resource name plus a comma. Names r1 and r2
    // therefore give ,r1,r2, and every name sits between two commas.
    StringBuffer profileExists4r = new StringBuffer();
    profileExists4r.append(",");
    // Set by the first row whose status is 0 and never reset. From then on, later rows show dashes
    // in the compliance and change columns, and a timed reload is added near the end of the list
    // block.
    boolean reload = false;
    if("true".equals(request.getParameter("debug"))){
    	System.setProperty("cliDebug", "true");
	}
    else{
		System.setProperty("cliDebug", "false");
	}

    // True when the license manager holds at least one device. Both the list div and the
    // no-resource div are always written, and this flag only decides which one starts visible.
    boolean resourceExists = FirewallLicenseManager.getInstance().getDeviceHashSize() > 0;

    String listDCDivStyle = "display:block";
    String noResourceDivStyle = "display:none";
    if(!resourceExists){
    	listDCDivStyle = "display:none";
    	noResourceDivStyle = "display:block";
    }

    // Only the exact value dProf selects the profile view. A missing or different type keeps the
    // device view.
    String typeToShow = request.getParameter("type");
    request.getParameter("nodiff");
    boolean showDP = "dProf".equals(typeToShow);
    rbbname = showDP ? "ListDIP" : rbbname;

    // Read as text and printed into the hidden isDemo input that the delete handler checks.
    // Without the property it is false.
    String isDemo = System.getProperty("isDemo","false");
    // Defaults to true when the session has no notAGuest attribute. A value that is present must
    // be a Boolean for the cast and unboxing to work.
    boolean notAGuest = true;
    if(session.getAttribute("notAGuest")!=null){
    	notAGuest = (Boolean)session.getAttribute("notAGuest");
    }
    // Only the exact string true counts. In demo mode a session attribute can also turn this on,
    // but only when it is the String true, because equals between a String and Boolean.TRUE is
    // false.
    boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
    if("true".equals(System.getProperty("isDemo","false")) && "true".equals(session.getAttribute("isAdminServer"))) {
		isAdminServer = true;
    }

    // All page content sits behind this check. A guest, an admin server or a setup without premium
    // features gets only the closing script and end tags.
    if(FirewallLicenseManager.showPremiumFeatures() && notAGuest  && !isAdminServer) {

      // popup1, 800 pixels wide, and popup2, 600 pixels wide, start hidden and are filled by
      // showVdoms and showBrowsePage. listDCForm has an empty action, so the script's submit calls
      // post back to the current page address and redraw the list.
      out.write("\n<div id=\"popup1\" class=\"basebordershadow\" style=\"width:800px; position:absolute; display:none; z-index:991\">\n</div>\n<div id=\"popup2\" class=\"basebordershadow\" style=\"width:600px; position:absolute; display:none; z-index:991\">\n</div>\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >\n\t<tr>\n\t\t<td id=\"test\" style=\"display:block;\">\t\n<form name=\"listDCForm\" method=\"POST\" action=\"\">\n<input type=\"hidden\" name=\"isDemo\" value=\"");
      out.print(isDemo);
      out.write("\">\n\n");
      out.write('\n');
      // The loading indicator exists only in the device view, the only view whose rows call
      // openInNewWindow.
      if(!showDP) {

      out.write("\n<div id=\"loading\" style=\"display:none;z-index:35;text-align:center;margin-top:15px\">\n\t<span style=\"border:2px solid #289FD0;text-align:center;padding:8px;font-weight:bold;font-size:12px; font-family:Arial, Helvetica, sans-serif;width:250px;height:25px;background:#FFF;\">\n\t<img src=\"images/loading.gif\" align=\"absmiddle\" style=\"margin-right:5px;\" />");
      if (_jspx_meth_fmt_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("</span> \n</div>\n");
      }
      // The visibility style chosen from resourceExists: display:block when at least one device
      // exists, display:none otherwise.
      out.write("\n\n<div id=\"listDCDiv\" style=\"");
      out.print(listDCDivStyle);
      out.write("\">\n<table width=\"100%\" class=\"fwaPageTitle\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"\">\n\t<tr>\n      <td class=\"pageTitleTxt\">");
      // The heading key follows the view: ListDC.heading for devices, ListDP.heading for profiles.
      if(!showDP){
			  
			  out.write("\n\t\t\t  \t");
      if (_jspx_meth_fmt_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("\n\t\t\t  ");
		  }
		  else{
			out.write("\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("\t\n\t\t\t  ");
		  }
		
      out.write("\n\t  </td>\n      \t\t\n  </tr>\n</table>\n\n<table width=\"100%\" class=\"tblHdrMinSettings\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t<tr>\n    <td valign=\"top\">\n        <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <tr>\n        <td class=\"headerTexture1\">\n            ");
 // The section caption follows the same view choice: DeviceDetails for devices, ListDP.Details for
 // profiles.
 if(!showDP){
            
            out.write("\n            ");
      if (_jspx_meth_fmt_005fmessage_005f13(_jspx_page_context))
        return;
      out.write("\n        ");
 }else{
            
            out.write("\n            ");
      if (_jspx_meth_fmt_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("\n        ");
 }
        
      out.write("\n        </td>\n        ");
      // The add link to addDevCrd.do is the same in both views.
      out.write("\t\n\t\t<td class=\"headerTexture1\" nowrap style=\"padding-right:15px;\"  align=\"right\"><img src=\"images/spacer.gif\" class=\"add\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"addDevCrd.do\">");
      if (_jspx_meth_fmt_005fmessage_005f15(_jspx_page_context))
        return;
      out.write("</a>\n\t\t");
      out.write('\n');
      out.write('\t');
      out.write('\t');
      // Only the device view has the delete link that calls deleteCrd. The profile view gets its
      // own delete link further on.
      if(!showDP) {
			  
			  out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"javascript:deleteCrd()\">");
      if (_jspx_meth_fmt_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("</a>\t\n\t\t");
 }
		
      out.write('\n');
      out.write('\t');
      out.write('\t');
      // The link to add a device profile opens index2.do with type dProf and appears in both
      // views.
      out.write("\n\t\t&nbsp;&nbsp;&nbsp;<img class=\"add\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"index2.do?url=dProf&type=dProf\">");
      if (_jspx_meth_fmt_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("</a>\n\t\t");
      // The assign link opens addDevCrd.do with type map, in both views.
      out.write("\n\t\t&nbsp;&nbsp;&nbsp;<img class=\"assign\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"addDevCrd.do?type=map\">");
      if (_jspx_meth_fmt_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("</a>\n\t\t");
      // Profile view: a delete-profile link and a link back to the device list. Device view: a
      // link to the profile list instead.
      if(showDP) {
				out.write("\n\t\t\t");
      out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"deleteProfile\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"javascript:deleteDIP()\">");
      if (_jspx_meth_fmt_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("</a>\n\t\t\t");
out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"listIcon\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"index2.do?url=listDC\">");
      if (_jspx_meth_fmt_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("</a>\t\t\t\n\t\t");
			} else {
			out.write("\n\t\t\t");
      out.write("\n\t\t\t&nbsp;&nbsp;&nbsp;<img class=\"listIcon\" src=\"images/spacer.gif\" align=\"absmiddle\" border=\"0\"> <a class=\"blueLink cursorPointer\" href=\"mindex.do?url=listDC&type=dProf\">");
      if (_jspx_meth_fmt_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("</a>\t\n\t\t\t");
 }
		
      out.write("\t\n\n    ");
      out.write("\n\n</td>\n        </tr>\n        </table>\n\n\n");

// Stays true until the row body runs at least once, then decides whether the no-data row is
// written after the table.
boolean shdShowNoDataMsg = true;
// Session attribute with the logged-in user's id. It must be a Long or the cast throws. The device
// array returned for that id decides which device rows are shown.
Long userId = (Long) session.getAttribute("USER_ID");
long[] ridToShow = FwUtil.getUserCompleteDeviceArray(userId);

// Each id is boxed as a Long so that ridList.contains(rid), with rid also a Long, compares by
// value. An Integer entry would never equal a Long, even for the same number.
List ridList = new ArrayList();
// A null array leaves the list empty, and then no device row passes the filter in the row body.
if(ridToShow != null){
	for(int i=0 ; i < ridToShow.length ; i++){
		ridList.add(new Long(ridToShow[i]));
	}
}

      out.write('\n');
      out.write('\n');
    TableDatasetModel dataset = null;
    TableTag dataTag = null;
    // TableTag runs only its start and end, with no body, and its job is to put the dataset in
    // scope. The order is postConstruct, page context, parent, attributes, start, end, release,
    // preDestroy, the same as for every tag in this page.
    dataTag  = new TableTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,dataTag);
    dataTag.setPageContext(_jspx_page_context);
    dataTag.setParent(null);
        dataTag.setRbbname(rbbname);
        // Gives TABLE_DATA_ListDC or TABLE_DATA_ListDIP, the name that the table model tags below
        // read from.
        dataTag.setAttribute("TABLE_DATA_" + rbbname);
        dataTag.setUseparams("true");
    dataTag.doStartTag();
    // SKIP_PAGE ends the request after cleanup, and the rest of the page is not written.
    if (dataTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        dataTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,dataTag);
        return;
    }
    dataTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,dataTag);
  out.write('\n');
    // One-argument getAttribute searches page scope only, so the dataset is found only if TableTag
    // stored it there. Otherwise dataset stays null and the formatting step is skipped.
    dataset = (TableDatasetModel) pageContext.getAttribute("TABLE_DATA_"+rbbname);
      if (dataset != null) {
        // Runs once, before either table model tag reads the dataset.
        dataset.formatData(false);
      }
  out.write('\n');
  out.write('\n');
 // Device view: a nine-column table with select-all, status, name, VDOM count, edit, rules,
 // compliance, changes and last-update columns.
 if(!showDP) {

      out.write("\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr>\n    <td style=\"padding:4px\" valign=\"top\">\n\n\t<table width=\"99%\" cellspacing=\"0\" cellpadding=\"2\" border=\"0\" align=\"center\" class=\"generalTable\">\n\t");
    TableModelTag tableTag = null;
    tableTag  = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,tableTag);
    tableTag.setPageContext(_jspx_page_context);
    tableTag.setParent(null);
        // Same attribute name as the TableTag above, so both tags work on one dataset.
        tableTag.setDataSource("TABLE_DATA_" + rbbname);
    // If the start result is SKIP_BODY, neither the header nor any row is written.
    // shdShowNoDataMsg then stays true and the no-data row appears.
    int tagEval = tableTag.doStartTag();
    if (tagEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      // For any result other than EVAL_BODY_INCLUDE, out is switched to a new BodyContent, so
      // everything written inside the loop goes into the tag's buffer. The popBody after the loop
      // restores the outer writer, and the two calls must stay paired.
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        tableTag.setBodyContent((BodyContent) out);
        tableTag.doInitBody();
      }
      // The header row is inside this loop, so it is written again on every pass the table tag
      // asks for.
      do {
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // Header row with nine cells, matching the nine cells each device row writes. The
        // select-all checkbox carries the value All, which the delete handler leaves out when
        // collecting ids.
        out.write("\t\t\t      \n        <tr class=\"generalTBHeader\">\n\t  <td width=\"1%\"><input type=\"checkbox\" name=\"All_Devices\" value=\"All\" onClick=\"checkAll()\"></td>\n\t  <td width=\"1%\" align=\"left\">&nbsp;&nbsp;&nbsp;</td>\n\t  <td width=\"15%\"> ");
        if (_jspx_meth_fmt_005fmessage_005f22(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"15%\"> ");
        if (_jspx_meth_fmt_005fmessage_005f23(tableTag, _jspx_page_context))
          return;
        out.write("</td> \n          <td width=\"5%\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f24(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n          <td width=\"8%\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f25(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"17%\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f26(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"17%\" nowrap=\"nowrap\">");
        if (_jspx_meth_fmt_005fmessage_005f27(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t  <td width=\"\">");
        if (_jspx_meth_fmt_005fmessage_005f28(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n        </tr>\n\t\t");
        // The row tag is a child of the table tag and runs its body once for each data row.
        RowTag rowTag = null;
        rowTag  = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,rowTag);
        rowTag.setPageContext(_jspx_page_context);
        rowTag.setParent(tableTag);
        int tagEval1 = rowTag.doStartTag();
        if (tagEval1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          Integer ROW_INDEX = null;
          // A buffered row body gets its own BodyContent, stacked above the table's. popBody must
          // therefore undo the row's push before the table's.
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            rowTag.setBodyContent((BodyContent) out);
            rowTag.doInitBody();
          }
          // One pass per row. The row and column locals are refreshed from scoped attributes after
          // every pass.
          do {
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            out.write("\n\t\t\t");
            // Inside each row, the column iterator runs the sixteen cell tags that copy the row's
            // values into page variables.
            TableIteratorTag columnTag = null;
            columnTag  = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,columnTag);
            columnTag.setPageContext(_jspx_page_context);
            columnTag.setParent(rowTag);
            int tagEval2 = columnTag.doStartTag();
            if (tagEval2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Integer COLUMN_INDEX = null;
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                columnTag.setBodyContent((BodyContent) out);
                columnTag.doInitBody();
              }
              // Each column pass runs every cell tag below in a fixed order, from RID to
              // RuleFileName.
              do {
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                out.write("\n\t\t\t\t");
                // Every cell tag follows the same pattern: a named column, a body that runs one
                // c:set, then release and preDestroy.
                CellDataTag cellTag = null;
                cellTag  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag);
                cellTag.setPageContext(_jspx_page_context);
                cellTag.setParent(columnTag);
                    // Column RID is copied to the page variable rid, which is read later as the
                    // Long device id for the user filter and for the script links.
                    cellTag.setColumnName("RID");
                int tagEval3 = cellTag.doStartTag();
                if (tagEval3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag.setBodyContent((BodyContent) out);
                    cellTag.doInitBody();
                  }
                  do {
                    // Refreshed before the body runs, so the c:set helper, which evaluates
                    // ${VALUE}, sees what the cell tag has just published.
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    // The helper runs inside this cell's body, and the cell tag is passed to it as
                    // parent.
                    if (_jspx_meth_c_005fset_005f0(cellTag, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    // EVAL_BODY_AGAIN would run the body again. Any other value ends this cell.
                    int evalDoAfterBody = cellTag.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  // Balances the pushBody above when the cell body was buffered.
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                // SKIP_PAGE releases the handler and ends the request.
                if (cellTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag);
                  return;
                }
                // Each column pass builds a new handler and disposes of it here, so no cell
                // handler is reused between rows.
                cellTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag1 = null;
                cellTag1  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag1);
                cellTag1.setPageContext(_jspx_page_context);
                cellTag1.setParent(columnTag);
                    // Column Device becomes the page variable device, the display name shown in
                    // the row and passed to the script functions.
                    cellTag1.setColumnName("Device");
                int tagEval4 = cellTag1.doStartTag();
                if (tagEval4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag1.setBodyContent((BodyContent) out);
                    cellTag1.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f1(cellTag1, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag1.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag1);
                  return;
                }
                cellTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag1);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag2 = null;
                cellTag2  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag2);
                cellTag2.setPageContext(_jspx_page_context);
                cellTag2.setParent(columnTag);
                    // Column Type becomes type, used as dType in the rules view link.
                    cellTag2.setColumnName("Type");
                int tagEval5 = cellTag2.doStartTag();
                if (tagEval5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag2.setBodyContent((BodyContent) out);
                    cellTag2.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f2(cellTag2, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag2.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag2);
                  return;
                }
                cellTag2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag2);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag3 = null;
                cellTag3  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag3);
                cellTag3.setPageContext(_jspx_page_context);
                cellTag3.setParent(columnTag);
                    // Column ResourceName becomes rName. It is appended to the session name list
                    // and placed in the unused-rules report link.
                    cellTag3.setColumnName("ResourceName");
                int tagEval6 = cellTag3.doStartTag();
                if (tagEval6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag3.setBodyContent((BodyContent) out);
                    cellTag3.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f3(cellTag3, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag3.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag3);
                  return;
                }
                cellTag3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag3);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag4 = null;
                cellTag4  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag4);
                cellTag4.setPageContext(_jspx_page_context);
                cellTag4.setParent(columnTag);
                    // Column ReportID becomes reportID, placed into the unused-rules report link.
                    cellTag4.setColumnName("ReportID");
                int tagEval7 = cellTag4.doStartTag();
                if (tagEval7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag4.setBodyContent((BodyContent) out);
                    cellTag4.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f4(cellTag4, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag4.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag4);
                  return;
                }
                cellTag4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag4);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag5 = null;
                cellTag5  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag5);
                cellTag5.setPageContext(_jspx_page_context);
                cellTag5.setParent(columnTag);
                    // Column FRID becomes frid. It is the checkbox value sent by the delete
                    // handler and the id in the edit, notification, VDOM and compliance links.
                    cellTag5.setColumnName("FRID");
                int tagEval8 = cellTag5.doStartTag();
                if (tagEval8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag5.setBodyContent((BodyContent) out);
                    cellTag5.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f5(cellTag5, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag5.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag5);
                  return;
                }
                cellTag5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag5);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag6 = null;
                cellTag6  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag6);
                cellTag6.setPageContext(_jspx_page_context);
                cellTag6.setParent(columnTag);
                    // Column Status becomes status. A negative value gets the dropped style, 0
                    // gets the in-progress image and turns on reload, and a positive value gets
                    // the ok style.
                    cellTag6.setColumnName("Status");
                int tagEval9 = cellTag6.doStartTag();
                if (tagEval9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag6.setBodyContent((BodyContent) out);
                    cellTag6.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f6(cellTag6, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag6.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag6.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag6);
                  return;
                }
                cellTag6.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag6);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag7 = null;
                cellTag7  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag7);
                cellTag7.setPageContext(_jspx_page_context);
                cellTag7.setParent(columnTag);
                    // Column ErrorString becomes error. For a negative status it is looked up as a
                    // key in the product bundle.
                    cellTag7.setColumnName("ErrorString");
                int tagEval10 = cellTag7.doStartTag();
                if (tagEval10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag7.setBodyContent((BodyContent) out);
                    cellTag7.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f7(cellTag7, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag7.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag7.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag7);
                  return;
                }
                cellTag7.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag7);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag8 = null;
                cellTag8  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag8);
                cellTag8.setPageContext(_jspx_page_context);
                cellTag8.setParent(columnTag);
                    // Column Last_Updated_On becomes updatedOn, shown in the last column after its
                    // final colon part is cut off.
                    cellTag8.setColumnName("Last_Updated_On");
                int tagEval11 = cellTag8.doStartTag();
                if (tagEval11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag8.setBodyContent((BodyContent) out);
                    cellTag8.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f8(cellTag8, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag8.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval11 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag8.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag8);
                  return;
                }
                cellTag8.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag8);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag9 = null;
                cellTag9  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag9);
                cellTag9.setPageContext(_jspx_page_context);
                cellTag9.setParent(columnTag);
                    // Column Mode becomes mode, the Integer that picks the VDOM, rules, compliance
                    // and change branches of the row.
                    cellTag9.setColumnName("Mode");
                int tagEval12 = cellTag9.doStartTag();
                if (tagEval12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag9.setBodyContent((BodyContent) out);
                    cellTag9.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f9(cellTag9, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag9.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval12 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag9);
                  return;
                }
                cellTag9.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag9);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag10 = null;
                cellTag10  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag10);
                cellTag10.setPageContext(_jspx_page_context);
                cellTag10.setParent(columnTag);
                    // Column ISPROFILEBASED becomes isProfileBased, which adds isProfBased to the
                    // edit and compliance links.
                    cellTag10.setColumnName("ISPROFILEBASED");
                int tagEval13 = cellTag10.doStartTag();
                if (tagEval13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag10.setBodyContent((BodyContent) out);
                    cellTag10.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f10(cellTag10, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag10.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval13 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag10.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag10);
                  return;
                }
                cellTag10.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag10);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag11 = null;
                cellTag11  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag11);
                cellTag11.setPageContext(_jspx_page_context);
                cellTag11.setParent(columnTag);
                    // Column GEN_COMP_RPT becomes genComplianceReport. It turns on the compliance
                    // column and the gcr flag.
                    cellTag11.setColumnName("GEN_COMP_RPT");
                int tagEval14 = cellTag11.doStartTag();
                if (tagEval14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag11.setBodyContent((BodyContent) out);
                    cellTag11.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f11(cellTag11, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag11.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval14 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag11);
                  return;
                }
                cellTag11.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag11);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag12 = null;
                cellTag12  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag12);
                cellTag12.setPageContext(_jspx_page_context);
                cellTag12.setParent(columnTag);
                    // Column GEN_CONF_MGMT_RPT becomes genConfigMgmt. It controls the notification
                    // icon, the change column and the gcm flag.
                    cellTag12.setColumnName("GEN_CONF_MGMT_RPT");
                int tagEval15 = cellTag12.doStartTag();
                if (tagEval15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag12.setBodyContent((BodyContent) out);
                    cellTag12.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f12(cellTag12, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag12.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval15 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag12);
                  return;
                }
                cellTag12.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag12);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag13 = null;
                cellTag13  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag13);
                cellTag13.setPageContext(_jspx_page_context);
                cellTag13.setParent(columnTag);
                    // Column FETCH_RULES becomes fetchRules. It controls the rules column and the
                    // fre flag.
                    cellTag13.setColumnName("FETCH_RULES");
                int tagEval16 = cellTag13.doStartTag();
                if (tagEval16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag13.setBodyContent((BodyContent) out);
                    cellTag13.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f13(cellTag13, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag13.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval16 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag13);
                  return;
                }
                cellTag13.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag13);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag14 = null;
                cellTag14  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag14);
                cellTag14.setPageContext(_jspx_page_context);
                cellTag14.setParent(columnTag);
                    // Column notiStatus becomes notiStatus. A missing or empty value marks the row
                    // as having no notification setting.
                    cellTag14.setColumnName("notiStatus");
                int tagEval17 = cellTag14.doStartTag();
                if (tagEval17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval17 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag14.setBodyContent((BodyContent) out);
                    cellTag14.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f14(cellTag14, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag14.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval17 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag14);
                  return;
                }
                cellTag14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag14);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag15 = null;
                cellTag15  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag15);
                cellTag15.setPageContext(_jspx_page_context);
                cellTag15.setParent(columnTag);
                    // Column RuleFileName becomes ruleFileName. In mode 0, only whether it is
                    // present decides if the unused-rules link is active.
                    cellTag15.setColumnName("RuleFileName");
                int tagEval18 = cellTag15.doStartTag();
                if (tagEval18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval18 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag15.setBodyContent((BodyContent) out);
                    cellTag15.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f15(cellTag15, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag15.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval18 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag15);
                  return;
                }
                cellTag15.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag15);
                out.write("\n\t\t\t");
                // The column iterator decides whether the sixteen cell tags run again.
                int evalDoAfterBody = columnTag.doAfterBody();
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
            }
            // End of the column iterator. The page variables now hold this row's values for the
            // code below.
            if (columnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
              return;
            }
            columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
            out.write("\t\n\t\t\t");
           // Cleared for every row the row tag yields, including rows that the user filter hides
           // further down. A table whose rows are all hidden therefore still gets no no-data
           // message.
           shdShowNoDataMsg = false;
								// status must be an Integer. crdStatus is true for 0 and above, so
								// status 0 counts as OK for the icon title and the rules column.
								Integer status = (Integer)pageContext.findAttribute("status");
								boolean crdStatus = status!=null && status.intValue()>=0;
                // Status 0 turns reload on for the rest of the page. Any other status leaves it as
                // it was.
                reload = status.intValue() == 0 ? true : reload;
                // frid and rid are read as Long. rid must be a Long for the ridList lookup to
                // match.
                Long frid = (Long)pageContext.findAttribute("frid");
								Long rid = (Long)pageContext.findAttribute("rid");


								// Set by the c:set helpers during the column loop that just ended.
								// Each one reads the current page-scope value.
								String errorString = (String)pageContext.findAttribute("error");
								String deviceName = (String)pageContext.findAttribute("device");
								String type = (String)pageContext.findAttribute("type");
								// mode is an Integer and is unboxed in many branches below.
								Integer mode = (Integer)pageContext.findAttribute("mode");
								// Each flag is false when it is missing or the empty string, and
								// otherwise must be a Boolean for the cast.
								Object temp = pageContext.findAttribute("isProfileBased");
								boolean isProfileBased = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;
                // Query text added to the edit links, which grows as the flags below are checked.
                String additionInfoForEdit = isProfileBased?"&isProfBased=true":"";
								temp = pageContext.findAttribute("genComplianceReport");
								boolean generateCompliaceReport = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;
								temp = pageContext.findAttribute("genConfigMgmt");
								boolean generateConfigMgmt = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;
                temp = pageContext.findAttribute("fetchRules");
                boolean fetchRulesEnabled = (temp!=null && !("".equals(temp)))?((Boolean)temp).booleanValue():false;

                // notiStatus is read by the same rule. A missing value also sets noNotification to
                // true, and notifyDisable then shows an alert instead of posting.
                temp = pageContext.findAttribute("notiStatus");
                boolean notiStatus = false;
                String noNotification = "false";
                if(temp != null && !("".equals(temp) )){
                	notiStatus = ((Boolean)temp).booleanValue();
                }else{
                	noNotification = "true";
                }
                // The compliance and fetch flags are added only when mode is not 0, and the
                // config-management flag in any mode. Profile-based, mode 1, compliance on, config
                // off, fetch on gives &isProfBased=true&gcr=t&fre=t. The same row in mode 0 with
                // all three on gives &isProfBased=true&gcm=t.
                additionInfoForEdit = (generateCompliaceReport && mode.intValue() != 0)?(additionInfoForEdit + "&gcr=t"):additionInfoForEdit;		
								additionInfoForEdit = generateConfigMgmt?(additionInfoForEdit + "&gcm=t"):additionInfoForEdit;
                additionInfoForEdit = (fetchRulesEnabled && mode.intValue() != 0)?(additionInfoForEdit + "&fre=t"):additionInfoForEdit;
								// In mode 0 the unused-rules link depends on a rule file name
								// being present. In any other mode it follows the fetch flag.
								boolean shdShowUnusedIcon = mode.intValue()==0?pageContext.findAttribute("ruleFileName")!=null:fetchRulesEnabled;
								
                // A missing update time becomes the empty string, and the last column is then
                // blank.
                Object timeObj = pageContext.findAttribute("updatedOn");
                String time = timeObj!=null?timeObj.toString():"";
								// The default icon is a spacer with class ok, and the next branch
								// changes it for a non-positive status.
								String imageName = "images/spacer.gif";
								String clsName = "ok";
								String alt = "OK";
                int statusInt = status.intValue();
								// A negative status switches the class to dropped. Status 0 uses
								// the animated in-progress image with no class.
								if(statusInt < 0){
									clsName = "dropped";
								}else if(statusInt == 0){
									imageName = "images/in_progress.gif";
									clsName = "";
								}
								// The icon title is OK for any status of 0 or above, and the raw
								// error value for a negative status.
								alt = crdStatus?"OK":statusInt==0?"Retrieving":errorString;
								// Every row's resource name is added here, before the user filter
								// is checked, so hidden devices are in the session list too.
								String rName = (String)pageContext.findAttribute("rName");
								profileExists4r.append(rName);
								profileExists4r.append(",");
								
		// reportID is a Long. It is joined into the link as text, so a missing value shows as
		// null.
		Long reportID = (Long)pageContext.findAttribute("reportID");
								// Report link. reportID, rName and deviceName are joined in as
								// they are, and the whole URL is HTML-escaped when written.
								String reportURL = "./mindex.do?url=firereport&reportId="+reportID+"&tab=report&subTab=top10&resourceType=Firewall&RBBGNAME=Rules&resourceName="+rName+"&displayName="+deviceName+"&show=none&flushAll=true";

								// Target of the rules view window used in modes 1 and 3. Frid 7,
								// type T, rid 42, device fw1, profile-based mode 0 gives
								// updateRules.do?id=7&mode=view&dType=T&rid=42&dName=fw1&isProfBased=true.
								String href = "updateRules.do?id="+frid+"&mode=view&dType="+type+"&rid="+rid+"&dName="+deviceName+additionInfoForEdit;
		
								// Checkbox value that deleteCrd sends. toString needs frid to be
								// present.
								String checkboxString = frid.toString();
								
								// Only devices in the user's list are written. Other rows produce
								// no markup at all.
								if(ridList.contains(rid)){
			
      // The checkbox name is the escaped device name and its value is the frid, so two rows with
      // the same name still send different ids.
      out.write("\t\n       \t\t<tr>\n          \t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"");
      out.print(escapeHtml(deviceName));
      out.write("\" value=\"");
      out.print(checkboxString);
      out.write("\" onClick=\"checkForCompleteSelection()\">\n\t\t\t\t</td>\n\t\t\t\t<td align=\"left\" class=\"generalRowWhiteBg\" nowrap >\n\t\t\t\t\t<img src=\"");
      // Image and class chosen above. The title attribute holds the escaped status text.
      out.print(imageName);
      out.write("\" class=\"");
      out.print(clsName);
      out.write("\" align=\"absmiddle\" title=\"");
      out.print(escapeHtml(alt));
      out.write("\" border=\"0\">\n\t\t\t\t\t");
 // Error text is shown only for a negative status with a non-empty error value.
 if(!crdStatus && errorString != null && ! "".equals(errorString)){ 
											String errString = null;
										try
											{
                                                                                         // The error value is tried as a bundle key. A
                                                                                         // missing key throws MissingResourceException, which
                                                                                         // is caught and leaves errString null.
                                                                                         errString = bundle.getString(errorString);
											} 
                                                        catch(Exception ee){}
                                                          if (errString== null){
                                                            // Fallback: the DefaultErrorMsg text, a space, then
                                                            // the raw error value. If DefaultErrorMsg is itself
                                                            // missing, that exception is not caught here and
                                                            // goes to the page-level handler.
                                                            errString=bundle.getString("DefaultErrorMsg") + " " + errorString;
                                                             }
											// Keeps at most the first 15 characters and then
											// always adds three dots. A 26-character message such
											// as Connection refused by host becomes Connection
											// refu..., and a short one such as Timeout becomes
											// Timeout....
											int total = errString.length();
											String trimmedErrorStr = errString.substring(0,(15 > total)?total:15);
											trimmedErrorStr = (trimmedErrorStr!=null)?trimmedErrorStr+"...":trimmedErrorStr;
											
      out.write("\t\n\t\t\t\t\t<span title=\"");
      // The full message goes into the tooltip and the shortened one into the visible span, and
      // both are escaped.
      out.print(escapeHtml(errString));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(trimmedErrorStr));
      out.write("</span>\n\t\t\t\t\t");
 }		
      out.write("\n\t\t\t\t\t&nbsp;&nbsp;\n\t\t\t\t\t");
 // The notification toggle appears only for rows with configuration management on.
 if(generateConfigMgmt){ 					
    									// notiMsg tells notifyDisable which way to switch:
    									// disableNotification when notifications are on,
    									// enableNotification when they are off.
    									String notiMsg = notiStatus ? "disableNotification" : "enableNotification";

                            // An enabled row shows the normal alert icon, titled with the disable
                            // text. A disabled row shows the greyed icon, titled with the enable
                            // text.
                            if(notiStatus){
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:notifyDisable('");
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(notiMsg);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(noNotification);
      out.write("');\"><img src=\"images/spacer.gif\" class=\"alertNormal\" align=\"absmiddle\" title=\"");
      // Every message inside a row is given the row tag as its parent.
      if (_jspx_meth_fmt_005fmessage_005f29(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\" align=\"absmiddle\"></a>\n\t\t\t\t\t\t");
} else {
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:notifyDisable('");
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(notiMsg);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(noNotification);
      out.write("');\"><img class=\"alertDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f30(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t");
} //end of else of notiStatus

 } //end of if(generateConfigMgmt)
      out.write("\n\t\t\t\t</td>\n\t\t\t\t");
 						// String forms of the row's id and flags for the script calls. Boolean
 						// toString gives true or false.
 						String resID = rid.toString();
								String profBased = (new Boolean(isProfileBased)).toString();
								String genCompRpt = (new Boolean(generateCompliaceReport)).toString();
								String genCM = (new Boolean(generateConfigMgmt)).toString();
								String fetchRules = (new Boolean(fetchRulesEnabled)).toString();
								
      out.write("\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">");
      // Escaped device name as the row label.
      out.print(escapeHtml(deviceName));
      out.write("</td>\n\t\t\t\t");
 // Shown as - unless the row is in mode 4.
 String vdomCount = "-" ;
									boolean isVdom = false;
									// Mode 4 sets isVdom, and then the rules, compliance and
									// change links in this row all open the VDOM list through
									// showVdoms.
									if(mode.intValue() == 4 ){ 
									isVdom = true;
								Long ddid = new Long(frid.longValue());
								// On a cache miss the map from ddid to resources is rebuilt once,
								// and the lookup is then repeated.
								List resList = FAServerUtil.getResForDDID(ddid );
								if(resList == null)
								{
									FAServerUtil.populateDDIDToResMap();
									resList = FAServerUtil.getResForDDID(ddid );
								}
								// The number of resources for this ddid, shown as a link that
								// opens the VDOM list.
								int vCount = resList.size();
								vdomCount = Integer.toString(vCount);
								
      // The arguments are quoted strings. Only the device name can hold arbitrary text, so only it
      // goes through escapeJsString. The ids are digits and the flags are true or false.
      out.write("\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\"><a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\">");
      out.print(vdomCount);
      out.write("</a></td>\n\t\t\t\t");
 }
								else{
                                                    
                                                    
      // Rows other than VDOM rows show the dash as plain text.
      out.write("\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">");
      out.print(vdomCount);
      out.write("</td>\n\t\t\t\t");
 } 
      out.write("\n\t\t\t\t<td nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t");
 // A row with a mode value gets an edit link with frid and the flag text. A null mode gets a
 // disabled icon that alerts when clicked.
 if(mode != null){ 
      out.write("\n\t\t\t\t\t<a href=\"./addDevCrd.do?mode=edit&frid=");
      out.print(frid);
      out.print(additionInfoForEdit);
      out.write("\">\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"editIcon\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f31(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t");
} else {
      // The alert text is written inside single quotes in the onClick handler.
      out.write("\n\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"javascript:alert('");
      if (_jspx_meth_fmt_005fmessage_005f32(rowTag, _jspx_page_context))
        return;
      out.write("')\">\t<img src=\"images/spacer.gif\" class=\"editIconDisabled\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f33(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\">\n\t\t\t\t\t");
} //end of else of mode != null

      out.write("\n\t\t\t\t\t\n\t\t\t\t</td>\n          \t\t\t<td nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t");
 // The rules column is active only when status is 0 or above and fetching is enabled.
 if(crdStatus && fetchRulesEnabled){ 
										// For a VDOM device, both the view-rules and unused-rules
										// links open the VDOM list popup.
										if(isVdom){
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f34(rowTag, _jspx_page_context))
        return;
      out.write("\"></a>\n\t\t\t\t\t\t\t&nbsp;|&nbsp;\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img class=\"unUsedRules\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f35(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t");
} 
										else if(mode.intValue()==1 || mode.intValue() == 3 ){
										
      // Modes 1 and 3 open the rules view window at href, escaped for the single-quoted script
      // argument.
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:void(0)\" onClick=\"Javascript:openInNewWindow('");
      out.print(escapeJsString(href));
      out.write("')\">\t\t\t\t\n\t\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f36(rowTag, _jspx_page_context))
        return;
      out.write("\"></a>\n\t\t\t\t\t\t");
}else{ 
										
      // Other modes open the browse dialog with importType Rules. mode is written as a bare
      // number, not a quoted string.
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showBrowsePage('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write("','Rules','");
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write('\'');
      out.write(',');
      out.print(mode.toString());
      out.write(")\"><img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f37(rowTag, _jspx_page_context))
        return;
      out.write("\"></a>\n\t\t\t\t\t\t");
 }
											}
											else{ 										
      // Disabled rules icon for a negative status or when fetching is off.
      out.write("\n\t\t\t\t\t\t<img class=\"viewRulesDisabled\" src=\"images/spacer.gif\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f38(rowTag, _jspx_page_context))
        return;
      out.write("\">\n\t\t\t\t\t");
} 
      out.write("\n\t\t\t\t\t");
 // The unused-rules slot, with its separator, exists only for devices other than VDOM devices.
 if(!isVdom){ 
      out.write("&nbsp;|&nbsp;\n\t\t\t\t\t\t");

					 					// Active link to the unused-rules report when status is 0
					 					// or above and the mode rule computed earlier allows it.
					 					// Otherwise a disabled icon.
					 					if(crdStatus && shdShowUnusedIcon  && !isVdom ){
										
      out.write("\n\t\t\t\t\t\t\t<a href=\"");
      // HTML-escaped because it sits in a double-quoted attribute. Each & in the query becomes
      // &amp;, which the browser turns back into & before following the link.
      out.print(escapeHtml(reportURL));
      out.write("\"><img class=\"unUsedRules\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f39(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t");


										}
										else{
										
      out.write("\n\t\t\t\t\t\t\t<img class=\"unUsedRulesDisabled\" src=\"images/spacer.gif\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f40(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\">\n\t\t\t\t\t\t");
} 			
 }
								 					
      out.write("\n\t\t\t\t</td>\n\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t");
 
									// Base link to build a compliance report for this frid and
									// rid, for example
									// ./addDevCrd.do?mode=genCompRpt&id=7&resID=42.
									StringBuffer baseLink = new StringBuffer("./addDevCrd.do?mode=genCompRpt&id="+frid+"&resID="+rid);
									
								// Null when no report has been built yet. The row then shows a
								// dash where the last-report link would go.
								String lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(rid.toString());
					
							  	// Modes 1 and 2 use fType=auto and carry the profile and config
							  	// flags. Other modes use fType=file. Mode 2, not profile-based,
							  	// config on gives &fType=auto&isProfBased=false&genCM=true.
							  	if(mode.intValue() == 1 ||  mode.intValue() == 2  ){
									baseLink.append("&fType=auto");
									baseLink.append(isProfileBased? "&isProfBased=true":"&isProfBased=false");
									baseLink.append(generateConfigMgmt? "&genCM=true":"&genCM=false");
								}else{
									baseLink.append("&fType=file");
								}

								// The compliance column is filled only while no earlier row had
								// status 0 and this row's status is 0 or above. Otherwise it shows
								// a dash.
								if(!reload && crdStatus){
								
 // A last-report link appears only when a report exists and compliance reports are on.
 if(lastGeneratedTime != null && generateCompliaceReport){ 
					 								if(isVdom){
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\">");
      // The time text returned by the lookup is printed unchanged as the link text.
      out.print(lastGeneratedTime);
      out.write("</a>\n\t\t\t\t\t\t");

									}else{
										
      // Adding report=last to the base link opens the last report that was built.
      out.write("\n\t\t\t\t\t\t\t<a href=\"");
      out.print(baseLink.toString());
      out.write("&report=last\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f41(rowTag, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      out.print(lastGeneratedTime);
      out.write("</a>\n\t\t\t\t\t\t");

									}
								}else{

      out.write("\n\t\t\t\t\t\t-\n\t\t\t\t\t");
 }
								
						 			// A build link follows whenever compliance reports are on,
						 			// even when no report exists yet.
						 			if(generateCompliaceReport){ 
							 			// Modes other than 1 and 2, for devices other than VDOM
							 			// devices, open the browse dialog with importType
							 			// Configuration.
							 			if(mode.intValue() != 1 && mode.intValue() != 2 && !isVdom){
						
      out.write("\n\t\t\t\t\t\t\t| <a href=\"javascript:showBrowsePage('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write("','Configuration','");
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write('\'');
      out.write(',');
      out.print(mode.toString());
      out.write(")\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f44(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t\t");
							}else if(isVdom){
						 				
      out.write("\n\t\t\t\t\t\t\t\t| <a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f42(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t\t\t");
}else{ 
						
      // Modes 1 and 2 go straight to the base link, which already carries fType=auto.
      out.write("\n\t\t\t\t\t\t\t\t| <a href=\"");
      out.print(baseLink.toString());
      out.write("\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f43(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t\t\t");
	
							}
				 		} 
							 				
 }else{
								
      out.write(" - \n\t\t\t\t");

								}
						     
						
      out.write("\n\t\t\t\t&nbsp;</td>\n\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t");
 // The change column uses the same check as the compliance column: no status-0 row seen so far and
 // this status 0 or above.
 if(!reload && crdStatus){ 			
							if(generateConfigMgmt){
                                                           

								String resourceID = rid.toString();								
								// Name of the latest stored configuration file for this rid. Null
								// shows a dash.
								String latestDiffFile = configMgmt.getLatestConfigFile(resourceID);
								if(latestDiffFile != null){
									if(isVdom){
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\">\n\t\t\t\t\t\t");
						}else{
							
      // Devices other than VDOM devices get a link that opens the latest diff through
      // getDevConfig, with the file name as the link text.
      out.write("\n\t\t\t\t\t\t\t<a href=\"javascript:getDevConfig('");
      out.print(resourceID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write("','latest');\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f45(rowTag, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      // The file name returned by the lookup is printed as it is.
      out.print(latestDiffFile );
      out.write("</a>\n\t\t\t\t\t\t");

						}
					}else{
						
      out.write(" -\n\t\t\t\t\t");
 
					}		

					// A fetch link always follows. VDOM devices open the VDOM list, and others
					// call getDevConfig with fetch.
					if(isVdom){
      out.write("\n\t\t\t\t\t\t| <a href=\"javascript:showVdoms('");
      out.print(resID);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(profBased);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCompRpt);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(genCM);
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(fetchRules);
      out.write("')\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f46(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t");

					}else{
						
      out.write("\n\t\t\t\t\t| <a href=\"javascript:getDevConfig('");
      out.print(resourceID );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(escapeJsString(deviceName));
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print(frid );
      out.write("','fetch');\"><img align=\"absmiddle\" src=\"images/spacer.gif\" class=\"generateNow\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f47(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"/></a>\n\t\t\t\t\t");

					}
                                            } else if(mode.intValue() != 1 &&  mode.intValue() != 2 && mode.intValue() != 4){
									
      // With configuration management off, modes other than 1, 2 and 4 show a dash.
      out.write(" -\n\t\t\t\t");
 }else{
									// Modes 1, 2 and 4 get a link to turn it on instead. &gcm=t is
									// added to this row's own flag text, which is built again for
									// every row.
									additionInfoForEdit = additionInfoForEdit + "&gcm=t";
								
      out.write("\n\t\t\t\t<a href=\"./addDevCrd.do?mode=edit&action=show&frid=");
      out.print(frid);
      out.print(additionInfoForEdit);
      out.write('"');
      out.write('>');
      if (_jspx_meth_fmt_005fmessage_005f48(rowTag, _jspx_page_context))
        return;
      out.write("</a>\n\t\t\t\t");
 }
							} else{
							
      out.write(" -\n\t\t\t");
 }
							
      out.write("\n\t\t\t</td>\n\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t\t");

								// Drops everything from the last colon on, so 9:15:42 becomes
								// 9:15. A value with no colon is shown whole.
								int colonIndex = time.lastIndexOf(":");
								if(colonIndex > -1){
									time = time.substring(0,colonIndex);
								}
							
      out.write("\n\t\t\t");
      // Printed without escaping, as the last cell of the row.
      out.print(time);
      out.write("</td>\n\t\t\t</tr>\n\t\t\t");

							}
						
      out.write("\n\t\t\t");
      // The row tag decides whether another row follows.
      int evalDoAfterBody = rowTag.doAfterBody();
      ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
           out = _jspx_page_context.popBody();
          }
        }
        // After the last row, the row handler is ended and disposed of.
        if (rowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
          return;
        }
        rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
        out.write('\n');
        out.write('\t');
        out.write('\t');
        // The table tag may ask for the whole header-and-rows body again.
        int evalDoAfterBody = tableTag.doAfterBody();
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
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       out = _jspx_page_context.popBody();
      }
    }
    // End of the table tag, with the same SKIP_PAGE handling as every other tag.
    if (tableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
      return;
    }
    tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
  out.write('\n');
  out.write('\t');
  out.write('\t');
  // Written when no row body ran. It links to the add-device page.
  if(shdShowNoDataMsg){ 
  out.write("\n\t\t<tr>\n\t\t\t<td colspan=\"8\" align=\"center\" style=\"padding-top:15px\"><span style=\"padding:5px 10px 5px 10px\">\n\t\t\t\t\t<img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f49(_jspx_page_context))
        return;
      out.write(" <a href=\"addDevCrd.do\">");
      if (_jspx_meth_fmt_005fmessage_005f50(_jspx_page_context))
        return;
      out.write("</a> ");
      if (_jspx_meth_fmt_005fmessage_005f51(_jspx_page_context))
        return;
      out.write("</span>\t\t\n\t\t</td>\t\n\t\t");
 } 		
  // Closes the tables and writes the help box with five help items.
  out.write("\n      </table>\n\t</td>\n  </tr>\n</table>\n</td>\n  </tr>\n</table>\n<table width=\"100%\" class=\"hlpBox marginTop30\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td style=\"padding:7px;\"><span class=\"boldText\"><img class=\"helpIcon1\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f52(_jspx_page_context))
        return;
      out.write("</span><br>\n\t\t<span class=\"hlpText\">\n\t\t<ul>\n\t\t\t<li> \n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f53(_jspx_page_context))
        return;
      out.write("\n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f54(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f55(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f56(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f57(_jspx_page_context))
        return;
      // Hidden action and Id inputs close out the form's fields.
      out.write("\t\t \n\t\t\t</li>\n\t\t</ul>\n\t\t</span>\n\t</td>  \n  </tr>\n</table>\n<input type=\"hidden\" name=\"action\">\n<input type=\"hidden\" name=\"Id\">\n\n");

// Returns the session created when the page context was obtained. The name list stored here
// replaces any earlier value on each device-view render.
HttpSession dcSession = request.getSession();
dcSession.setAttribute("DCProfilesExists4r",profileExists4r.toString());

// At least one row had status 0, so the browser reloads the page after 5000 ms to show the new
// status.
if(reload){

      out.write("\n\t<script>\n\t\tsetTimeout(\"window.location.reload()\",5000);\n\t</script>\n");
}

      out.write("\n</div>\n<div id=\"noResourceDiv\" style=\"");
      // display:none while devices exist and display:block when none do, the opposite of the list
      // block.
      out.print(noResourceDivStyle);
      out.write(";width:97%\">\n\t<div id=\"noResourceTxtMsg\" style=\"margin-bottom:7px;text-align:center\" class=\"statusMesg\"><b><img src=\"images/spacer.gif\" class=\"exception1\" hspace=\"5\" align=\"absmiddle\">");
      if (_jspx_meth_fmt_005fmessage_005f58(_jspx_page_context))
        return;
      // showTroubleShoot runs as soon as this markup loads, whether or not the block is visible.
      out.write("</b></div>\t\n\t<div id=\"noResourceInnerDiv\"></div>\n\t<script>\n\t\tshowTroubleShoot();\n\t</script>\n</div>\n");
      out.write('\n');
 } else{ 
      // Profile view: a four-column table with checkbox, name, edit and view-and-associate
      // columns.
      out.write("\n\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n  <tr>\n    <td style=\"padding:4px\" valign=\"top\">\n\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"2\" border=\"0\" align=\"center\" class=\"generalTable\">\n\t\t");
    TableModelTag tableTag = null;
    tableTag  = new TableModelTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,tableTag);
    tableTag.setPageContext(_jspx_page_context);
    tableTag.setParent(null);
        // Reads TABLE_DATA_ListDIP, since rbbname was switched for this view.
        tableTag.setDataSource("TABLE_DATA_" + rbbname);
    int tagEval = tableTag.doStartTag();
    if (tagEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      Long RECORDS_COUNT = null;
      Long START_INDEX = null;
      Long END_INDEX = null;
      Integer COLUMN_COUNT = null;
      Integer ROW_COUNT = null;
      String USER_VAR = null;
      String ORIGINAL_VAR = null;
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        tableTag.setBodyContent((BodyContent) out);
        tableTag.doInitBody();
      }
      do {
        RECORDS_COUNT = (Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // Header row. The select-all checkbox works the same way as in the device view.
        out.write("\n        \t<tr class=\"generalTBHeader\">\n\t          <td width=\"1%\"><input type=\"checkbox\" name=\"All_Devices\" value=\"All\" onClick=\"checkAll()\"></td>\n\t\t  <td width=\"15%\">");
        if (_jspx_meth_fmt_005fmessage_005f59(tableTag, _jspx_page_context))
          return;
        out.write(" </td>\n\t          <td width=\"20%\" align=\"center\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f60(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t\t  <td width=\"20%\" align=\"center\" nowrap=\"nowrap\" >");
        if (_jspx_meth_fmt_005fmessage_005f61(tableTag, _jspx_page_context))
          return;
        out.write("</td>\n\t          ");
        out.write("\n        \t</tr>\n\t\t");
        RowTag rowTag = null;
        rowTag  = new RowTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,rowTag);
        rowTag.setPageContext(_jspx_page_context);
        rowTag.setParent(tableTag);
        int tagEval1 = rowTag.doStartTag();
        if (tagEval1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          Integer ROW_INDEX = null;
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            rowTag.setBodyContent((BodyContent) out);
            rowTag.doInitBody();
          }
          do {
            ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            out.write("\n\t\t\t");
            TableIteratorTag columnTag = null;
            columnTag  = new TableIteratorTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,columnTag);
            columnTag.setPageContext(_jspx_page_context);
            columnTag.setParent(rowTag);
            int tagEval2 = columnTag.doStartTag();
            if (tagEval2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              Integer COLUMN_INDEX = null;
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                columnTag.setBodyContent((BodyContent) out);
                columnTag.doInitBody();
              }
              do {
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                out.write("\n\t\t\t\t");
                CellDataTag cellTag16 = null;
                cellTag16  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag16);
                cellTag16.setPageContext(_jspx_page_context);
                cellTag16.setParent(columnTag);
                    // Column DIPID becomes dipid, the profile id used as the checkbox value and in
                    // both links.
                    cellTag16.setColumnName("DIPID");
                int tagEval3 = cellTag16.doStartTag();
                if (tagEval3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag16.setBodyContent((BodyContent) out);
                    cellTag16.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f16(cellTag16, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag16.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag16);
                  return;
                }
                cellTag16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag16);
                out.write("\n\t\t\t\t");
                CellDataTag cellTag17 = null;
                cellTag17  = new CellDataTag();
  AnnotationHelper.postConstruct(_jsp_annotationprocessor,cellTag17);
                cellTag17.setPageContext(_jspx_page_context);
                cellTag17.setParent(columnTag);
                    // Column PROFILENAME becomes deviceInfoProfileName, escaped as the checkbox
                    // name and as the row label.
                    cellTag17.setColumnName("PROFILENAME");
                int tagEval4 = cellTag17.doStartTag();
                if (tagEval4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  Object VALUE = null;
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    cellTag17.setBodyContent((BodyContent) out);
                    cellTag17.doInitBody();
                  }
                  do {
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    out.write("\n\t\t\t\t\t");
                    if (_jspx_meth_c_005fset_005f17(cellTag17, _jspx_page_context))
                      return;
                    out.write("\n\t\t\t\t");
                    int evalDoAfterBody = cellTag17.doAfterBody();
                    VALUE = (Object) _jspx_page_context.findAttribute("VALUE");
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                  if (tagEval4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (cellTag17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  cellTag17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag17);
                  return;
                }
                cellTag17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,cellTag17);
                out.write("\n\t\t\t");
                int evalDoAfterBody = columnTag.doAfterBody();
                COLUMN_INDEX = (Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (tagEval2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
            }
            if (columnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
              return;
            }
            columnTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,columnTag);
            out.write("\t\t\n\t\t\t");
 		 // Values set by the two c:set helpers for this row. dipid must be a Long.
 		 String deviceInfoProfileName = (String)pageContext.findAttribute("deviceInfoProfileName");
   		 Long deviceInfoProfileID = (Long)pageContext.findAttribute("dipid");
	         // Every profile row is written, because this view applies no per-user filter.
	         shdShowNoDataMsg = false;
      out.write("\n\t\t\t<tr>\n\t\t\t\t");
      out.write("\t\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"");
      // deleteDIP collects these checkbox values as profile ids.
      out.print(escapeHtml(deviceInfoProfileName));
      out.write("\" value=\"");
      out.print(deviceInfoProfileID);
      out.write("\" onClick=\"checkForCompleteSelection()\">\n\t\t\t\t</td>\n\t\t\t\t<td class=\"generalRowWhiteBg\" nowrap=\"nowrap\">");
      out.print(escapeHtml(deviceInfoProfileName));
      out.write("</td>\n\t\t\t\t");
      // Edit link for the profile, with type dProf.
      out.write("\n\t\t\t\t<td align=\"center\" nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t<a href=\"./addDevCrd.do?mode=edit&dipid=");
      out.print(deviceInfoProfileID);
      out.write("&type=dProf\">\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"editIcon\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f62(rowTag, _jspx_page_context))
        return;
      out.write("\" border=\"0\"></a>\n\t\t\t\t</td>\n\t\t\t\t");
      out.write("\n\t\t\t\t<td align=\"center\" nowrap=\"nowrap\" class=\"generalRowWhiteBg\">\n\t\t\t\t\t");
 String href = "";
    					
      // Opens the assign page with this profile's dipid and disProfName=true.
      out.write("\n\t\t\t\t\t<a href=\"./addDevCrd.do?type=map&dipid=");
      out.print(deviceInfoProfileID);
      out.write("&disProfName=true\">\t\t\t\n\t\t\t\t\t\t<img src=\"images/spacer.gif\" class=\"viewRules\" border=\"0\" title=\"");
      if (_jspx_meth_fmt_005fmessage_005f63(rowTag, _jspx_page_context))
        return;
      out.write("\">\n\t\t\t\t\t</a>\n\t\t\t\t</td>\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      out.write("\n\t\t\t</tr>\n\t\t");
      int evalDoAfterBody = rowTag.doAfterBody();
      ROW_INDEX = (Integer) _jspx_page_context.findAttribute("ROW_INDEX");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
          if (tagEval1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
           out = _jspx_page_context.popBody();
          }
        }
        if (rowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
          return;
        }
        rowTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,rowTag);
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = tableTag.doAfterBody();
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
      if (tagEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       out = _jspx_page_context.popBody();
      }
    }
    if (tableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
      return;
    }
    tableTag.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,tableTag);
  out.write('\n');
  out.write('\t');
  out.write('\t');
  // When there are no profiles, the message links to the profile list page.
  if(shdShowNoDataMsg){ 
  out.write("\n\t\t<tr>\n\t\t\t<td colspan=\"8\" align=\"center\" style=\"padding-top:15px\"><span style=\";padding:5px 10px 5px 10px\">\n\t\t\t\t\t<img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f64(_jspx_page_context))
        return;
      out.write(" <a href=\"index2.do?url=dProf&type=dProf\">");
      if (_jspx_meth_fmt_005fmessage_005f65(_jspx_page_context))
        return;
      out.write("</a> ");
      if (_jspx_meth_fmt_005fmessage_005f66(_jspx_page_context))
        return;
      out.write("</span>\t\t\n\t\t</td>\t\n\t\t");
 } 		
  // Profile help box, made of one ListDC title, one ListDC item and three ListDIP items.
  out.write("\n      </table>\n\t</td>\n  </tr>\n</table>\n\n</td>\n  </tr>\n</table>\n\n\n<table width=\"100%\" class=\"hlpBox marginTop30\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td style=\"padding:7px;\"><span class=\"boldText\"><img class=\"helpIcon1\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      if (_jspx_meth_fmt_005fmessage_005f67(_jspx_page_context))
        return;
      out.write("</span><br>\n\t\t<span class=\"hlpText\">\n\t\t<ul>\n\t\t\t<li> \n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f68(_jspx_page_context))
        return;
      out.write("\n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f69(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f70(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li><br>\n\t\t\t<li>\n\t\t\t\t");
      if (_jspx_meth_fmt_005fmessage_005f71(_jspx_page_context))
        return;
      out.write("\t\t \n\t\t\t</li>\n\t\t</ul>\n\t\t</span>\n\t</td>  \n  </tr>\n</table>\n\n");
      out.write('\n');
 } 
      // Closes the form opened inside the access check.
      out.write("\n</form>\n\n");
 } 
      // Written for every request, including those that failed the access check. It calls
      // setFwaTitlePosition once the document is ready.
      out.write("\n    <script>\n\tjQuery(document).ready(function() {\n\t\tsetFwaTitlePosition();\n\t});\t\n</script>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is how a tag ends the page on purpose, so it is not treated as an error.
      if (!(t instanceof SkipPageException)){
        // Back to the top-level writer, because out may point at a pushed body buffer when the
        // failure happened.
        out = _jspx_out;
        // Throws away output still in the buffer. Output that auto-flush has already sent stays
        // sent.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        // Hands the failure to the page context for error handling. It is skipped only if the page
        // context was never obtained.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, and gives the page context back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // from listDC_jsp.2.java
    /**
     * Without a var attribute, fmt:setBundle stores the MessageResources bundle as the page's
     * default localization context. It must run before any fmt:message method, or those tags have
     * no bundle to resolve keys against.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:setBundle
        SetBundleTag _jspx_th_fmt_005fsetBundle_005f0 = new SetBundleTag();
        // postConstruct runs before any setter, so injected resources and lifecycle callbacks are
        // in place before the tag sees the page context. If doStartTag or doEndTag throws, the
        // release and preDestroy calls below are not reached.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
        _jspx_th_fmt_005fsetBundle_005f0.setPageContext(_jspx_page_context);
        // A null parent marks the tag as top level. No enclosing tag can supply a bundle, so the
        // page default set by setBundle is used.
        _jspx_th_fmt_005fsetBundle_005f0.setParent(null);
        // The base name is resolved against the class path for the request's locale, and every
        // later fmt:message lookup uses the resulting bundle.
        _jspx_th_fmt_005fsetBundle_005f0.setBasename("MessageResources");
        // The doStartTag result is not checked. These tags are given no body, so only doEndTag
        // decides the output and whether the page continues.
        _jspx_th_fmt_005fsetBundle_005f0.doStartTag();
        // A true result means doEndTag returned SKIP_PAGE, and the caller must stop writing
        // output. The tag is still released and handed to preDestroy first, so both exit paths
        // clean up the same way.
        if (_jspx_th_fmt_005fsetBundle_005f0.doEndTag() == Tag.SKIP_PAGE) {
            // release comes before preDestroy. The instance is then dropped, so nothing clears its
            // state for a later call.
            _jspx_th_fmt_005fsetBundle_005f0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
            return true;
        }
        _jspx_th_fmt_005fsetBundle_005f0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fsetBundle_005f0);
        return false;
    }

  // from listDC_jsp.2.java
    /**
     * Writes the text for Product.Title. If the bundle lacks a key, JSTL prints the key wrapped in
     * ??? marks instead of failing.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f0 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f0);
        _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f0.setParent(null);
        // Text of the HTML title element.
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for DC.NoFile.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f1 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f1);
        _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f1.setParent(null);
        // Shown by checkImportValues when neither file field is filled in.
        _jspx_th_fmt_005fmessage_005f1.setKey("DC.NoFile");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.DeleteSingleConfirm. The method at 157 emits the same key, so a
     * change to that text shows up at both places in the page.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f2 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f2);
        _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f2.setParent(null);
        // Confirmation that deleteVdom asks for before posting the delete.
        _jspx_th_fmt_005fmessage_005f2.setKey("ListDC.DeleteSingleConfirm");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.DeleteError. The method at 217 uses the same key, so both spots
     * change together when the bundle entry changes.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f3 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f3);
        _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f3.setParent(null);
        // Alert shown when the reply to a VDOM delete lacks the word Deleted.
        _jspx_th_fmt_005fmessage_005f3.setKey("ListDC.DeleteError");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for WebPage.Demo.AlertMess.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f4 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f4);
        _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f4.setParent(null);
        // Alert shown instead of deleting when the page runs in demo mode.
        _jspx_th_fmt_005fmessage_005f4.setKey("WebPage.Demo.AlertMess");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.DeleteConfirm. This key is separate from the single-item
     * confirmation, so the two messages can differ.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f5 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f5);
        _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f5.setParent(null);
        // Confirmation asked before the bulk delete when select-all is checked.
        _jspx_th_fmt_005fmessage_005f5.setKey("ListDC.DeleteConfirm");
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

  // from listDC_jsp.2.java
    /**
     * Second use of ListDC.DeleteSingleConfirm. It uses its own tag instance, so its output does
     * not depend on the method at 77 having run.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f6 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f6);
        _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f6.setParent(null);
        // Confirmation asked when only some rows are checked.
        _jspx_th_fmt_005fmessage_005f6.setKey("ListDC.DeleteSingleConfirm");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.SelectAtleastOne.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f7(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f7 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f7);
        _jspx_th_fmt_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f7.setParent(null);
        // Alert shown when the delete handler finds no checked row.
        _jspx_th_fmt_005fmessage_005f7.setKey("ListDC.SelectAtleastOne");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.NotifyStatusChangeError.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f8 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f8);
        _jspx_th_fmt_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f8.setParent(null);
        // Alert shown by notifyDisable for a row with no notification setting.
        _jspx_th_fmt_005fmessage_005f8.setKey("ListDC.NotifyStatusChangeError");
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

  // from listDC_jsp.2.java
    /**
     * Second use of ListDC.DeleteError, with its own tag instance like every other method here.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f9(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f9 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f9);
        _jspx_th_fmt_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f9.setParent(null);
        // Alert shown when a delete request sent by sendRequest does not answer Deleted.
        _jspx_th_fmt_005fmessage_005f9.setKey("ListDC.DeleteError");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.FR_MSG.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f10(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f10 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f10);
        _jspx_th_fmt_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f10.setParent(null);
        // Text beside the loading image, shown while the rules window opens.
        _jspx_th_fmt_005fmessage_005f10.setKey("ListDC.FR_MSG");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.heading.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f11(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f11 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f11);
        _jspx_th_fmt_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f11.setParent(null);
        // Page heading in the device view.
        _jspx_th_fmt_005fmessage_005f11.setKey("ListDC.heading");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDP.heading. This key comes from the ListDP group, not ListDC, so it
     * must be present in the same MessageResources bundle.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f12(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f12 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f12);
        _jspx_th_fmt_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f12.setParent(null);
        // Page heading in the profile view.
        _jspx_th_fmt_005fmessage_005f12.setKey("ListDP.heading");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDC.DeviceDetails.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f13(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f13 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f13);
        _jspx_th_fmt_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f13.setParent(null);
        // Section caption in the device view.
        _jspx_th_fmt_005fmessage_005f13.setKey("ListDC.DeviceDetails");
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

  // from listDC_jsp.2.java
    /**
     * Writes the text for ListDP.Details. Like ListDP.heading, it is resolved through the single
     * bundle set at 17.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f14(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
    //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f14 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        _jspx_th_fmt_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f14.setParent(null);
        // Section caption in the profile view.
        _jspx_th_fmt_005fmessage_005f14.setKey("ListDP.Details");
        _jspx_th_fmt_005fmessage_005f14.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_fmt_005fmessage_005f14.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
            return true;
        }
        _jspx_th_fmt_005fmessage_005f14.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f14);
        return false;
    }

  // from listDC_jsp.3.java
      
  /**
   * Renders a top-level message for its key. It returns true only when the page is to be skipped.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f15(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f15 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    // Annotation lifecycle callbacks run on the new handler before any tag setter, so injected
    // state is in place before the container uses it. preDestroy below is the matching call and
    // always comes after release.
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    // setPageContext and setParent must come before the attribute setters and doStartTag, because
    // the tag protocol gives the handler its context first.
    _jspx_th_fmt_005fmessage_005f15.setPageContext(_jspx_page_context);
    // A null parent marks this message as a top-level tag with no enclosing custom tag. It
    // therefore has no ancestor for findAncestorWithClass to find.
    _jspx_th_fmt_005fmessage_005f15.setParent(null);
    // The key is looked up in the resource bundle of the current localization context. Renaming it
    // here requires the same entry in every locale bundle.
    _jspx_th_fmt_005fmessage_005f15.setKey("ListDC.AddDC");
    // The doStartTag result is ignored, so no body is evaluated. The text comes from the key
    // alone. A key missing from the resolved bundle renders as ???key??? instead of failing.
    _jspx_th_fmt_005fmessage_005f15.doStartTag();
    // SKIP_PAGE from doEndTag means the rest of the page must not be rendered. The method passes
    // that on by returning true, and the caller must stop output and return at once.
    if (_jspx_th_fmt_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f15.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
      // Cleanup runs on the skip path too, so the handler is released before control leaves the
      // page. If doStartTag or doEndTag throws, the exception propagates and neither release nor
      // preDestroy runs.
      return true;
    }
    // A new handler is built on every call and is never reused, so release and preDestroy end its
    // life. Nothing keeps a reference to it after return.
    _jspx_th_fmt_005fmessage_005f15.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f15);
    // False tells the caller to go on rendering the page after this message.
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Top-level message helper, same lifecycle and return contract as the first one. Only the bundle
   * key differs.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f16(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f16 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    _jspx_th_fmt_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f16.setParent(null);
    // Text of the delete link that calls deleteCrd, device view only.
    _jspx_th_fmt_005fmessage_005f16.setKey("ListDC.DeleteDC");
    _jspx_th_fmt_005fmessage_005f16.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f16.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f16.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f16);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Top-level message helper with the same lifecycle and return contract.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f17(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f17 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    _jspx_th_fmt_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f17.setParent(null);
    // Text of the link to the profile list page, written in both views.
    _jspx_th_fmt_005fmessage_005f17.setKey("ListDC.AddDeviceProfile");
    _jspx_th_fmt_005fmessage_005f17.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f17.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f17.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f17);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Top-level message helper. Its key must exist in the bundle, or ???key??? is shown.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f18(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f18 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    _jspx_th_fmt_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f18.setParent(null);
    // Text of the link to the profile assignment page.
    _jspx_th_fmt_005fmessage_005f18.setKey("ListDC.AssignProfile");
    _jspx_th_fmt_005fmessage_005f18.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f18.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f18.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f18);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Top-level message helper with the same skip contract.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f19(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f19 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    _jspx_th_fmt_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f19.setParent(null);
    // Text of the delete link that calls deleteDIP, profile view only.
    _jspx_th_fmt_005fmessage_005f19.setKey("ListDC.DeleteProfile");
    _jspx_th_fmt_005fmessage_005f19.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f19.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f19.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f19);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Top-level message helper with the same skip contract.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f20(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f20 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    _jspx_th_fmt_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f20.setParent(null);
    // Text of the link back to the device list from the profile view.
    _jspx_th_fmt_005fmessage_005f20.setKey("ListDC.ListDeviceInfo");
    _jspx_th_fmt_005fmessage_005f20.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f20.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f20.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f20);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * The last top-level message helper. Those that follow take an enclosing table tag as parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f21(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f21 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    _jspx_th_fmt_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f21.setParent(null);
    // Text of the link to the profile list from the device view.
    _jspx_th_fmt_005fmessage_005f21.setKey("ListDC.ListProfiles");
    _jspx_th_fmt_005fmessage_005f21.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f21.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f21.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f21);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Unlike the helpers above, this one is nested. The enclosing table tag handler comes in as the
   * parent, so the message belongs to that tag's output.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f22(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Inside a buffered tag body, getOut returns the innermost pushed BodyContent. The message
    // text therefore goes into that buffer, not straight to the response.
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f22 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    _jspx_th_fmt_005fmessage_005f22.setPageContext(_jspx_page_context);
    // The cast needs the passed JspTag to be a classic Tag. A SimpleTag or other JspTag here
    // throws ClassCastException before the message is rendered.
    _jspx_th_fmt_005fmessage_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Column header text for the enclosing table, resolved through the same bundle lookup as the
    // page-level messages.
    _jspx_th_fmt_005fmessage_005f22.setKey("ListDC.DevicesName");
    _jspx_th_fmt_005fmessage_005f22.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f22.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f22.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f22);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Same nested pattern as the devices-name header, with its own key. The parent must again be a
   * classic Tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f23(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f23 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    _jspx_th_fmt_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Header over the column that shows the VDOM count or a dash.
    _jspx_th_fmt_005fmessage_005f23.setKey("ListDC.VirtualFirewalls");
    _jspx_th_fmt_005fmessage_005f23.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f23.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f23.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f23);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Same nested pattern. The order of the calls in the caller, not anything here, sets the header
   * column order.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f24(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f24 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    _jspx_th_fmt_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Header over the edit icon column.
    _jspx_th_fmt_005fmessage_005f24.setKey("ListDC.Edit");
    _jspx_th_fmt_005fmessage_005f24.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f24.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f24.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f24);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Nested table header message, same contract as the other nested helpers.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f25 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    _jspx_th_fmt_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Header over the view-rules and unused-rules column.
    _jspx_th_fmt_005fmessage_005f25.setKey("ListDC.Rules");
    _jspx_th_fmt_005fmessage_005f25.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f25.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f25.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f25);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Nested table header message, same contract.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f26(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f26 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
    _jspx_th_fmt_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Header over the last-report and build links.
    _jspx_th_fmt_005fmessage_005f26.setKey("ListDC.ComplianceReports");
    _jspx_th_fmt_005fmessage_005f26.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f26.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f26.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f26);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Nested table header message, same contract.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f27 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
    _jspx_th_fmt_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Header over the latest configuration change and fetch links.
    _jspx_th_fmt_005fmessage_005f27.setKey("ListDC.ViewChangesHeader");
    _jspx_th_fmt_005fmessage_005f27.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f27.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f27.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f27);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Nested table header message, same contract.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f28(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005ftable_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f28 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
    _jspx_th_fmt_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005ftable_005f0);
    // Header over the trimmed last-update time.
    _jspx_th_fmt_005fmessage_005f28.setKey("ListDC.LastUpdateOn");
    _jspx_th_fmt_005fmessage_005f28.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_fmt_005fmessage_005f28.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
      return true;
    }
    _jspx_th_fmt_005fmessage_005f28.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f28);
    return false;
  }

  // from listDC_jsp.3.java
  /**
   * Stores an evaluated expression under "rid" inside the enclosing cell tag. It returns true only
   * when the rest of the page is to be skipped.
   */
  private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_table_005fcell_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // c:set with a var writes no text, so this call adds nothing to the current writer. Its only
    // effect is the stored variable.
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = (org.apache.taglibs.standard.tag.el.core.SetTag) new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    // The cell handler becomes the parent and has to be a classic Tag for the cast to succeed.
    _jspx_th_c_005fset_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_005fcell_005f0);
    // No scope is set, so the variable goes into page scope. It is visible to the rest of this
    // page and is overwritten each time this runs, for example once per cell.
    _jspx_th_c_005fset_005f0.setVar("rid");
    // This is an EL expression string, not a literal. The tag evaluates it against the scoped
    // attribute VALUE, resolved page, request, session, then application. If VALUE is missing, the
    // EL result is null and the tag removes "rid" instead of storing null.
    _jspx_th_c_005fset_005f0.setValue("${VALUE}");
    // c:set does its work in doEndTag, so the value is stored only after the end call below.
    _jspx_th_c_005fset_005f0.doStartTag();
    // Same skip contract as the message helpers. A true result must end rendering in the caller.
    if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_005fset_005f0.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
      return true;
    }
    _jspx_th_c_005fset_005f0.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f0);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Runs one c:set under the given forEach tag, binding "device" to ${VALUE}. Returns true only
   * when the tag ends with SKIP_PAGE, in which case the caller must stop writing the rest of the
   * page; false means rendering goes on.
   */
  private boolean _jspx_meth_c_005fset_005f1(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    // Annotation callbacks bracket the tag's life: postConstruct before any setter, preDestroy
    // only after release.
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_6);
    // The page context must be set before the tag runs, since the expression is resolved against
    // it.
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag; a JspTag of any other kind fails this cast.
    _jspx_th_c_set_6.setParent((Tag) _jspx_th_c_forEach_6);
    // With no scope given, c:set stores the variable in page scope, replacing any earlier value
    // under this name on each pass.
    _jspx_th_c_set_6.setVar("device");
    // The expression is kept as text and resolved when the tag runs, so the variable takes
    // whatever VALUE holds at that moment.
    _jspx_th_c_set_6.setValue("${VALUE}");
    // No body is attached, so the result of doStartTag is not needed; doEndTag does the binding.
    _jspx_th_c_set_6.doStartTag();
    // SKIP_PAGE means nothing after this tag may render. Both exits still release the tag and run
    // preDestroy before returning.
    if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
      return true;
    }
    // Normal exit: release first, then preDestroy, the same order as the SKIP_PAGE path.
    _jspx_th_c_set_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "type". Every helper reads the same ${VALUE}, so
   * which value each variable gets depends on what VALUE holds when the caller invokes it.
   */
  private boolean _jspx_meth_c_005fset_005f2(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_7);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent((Tag) _jspx_th_c_forEach_6);
    // The row code reads type as a String and passes it as dType in the rules view link.
    _jspx_th_c_set_7.setVar("type");
    _jspx_th_c_set_7.setValue("${VALUE}");
    _jspx_th_c_set_7.doStartTag();
    if (_jspx_th_c_set_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_7.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
      return true;
    }
    _jspx_th_c_set_7.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_7);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "rName" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f3(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_8);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as rName for the session name list and the report link.
    _jspx_th_c_set_8.setVar("rName");
    _jspx_th_c_set_8.setValue("${VALUE}");
    _jspx_th_c_set_8.doStartTag();
    if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_8.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
      return true;
    }
    _jspx_th_c_set_8.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_8);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "reportID" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f4(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_9);
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as a Long reportID and joined into the report link.
    _jspx_th_c_set_9.setVar("reportID");
    _jspx_th_c_set_9.setValue("${VALUE}");
    _jspx_th_c_set_9.doStartTag();
    if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_9.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_9);
      return true;
    }
    _jspx_th_c_set_9.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_9);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "frid" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f5(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_10);
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as a Long frid. The row code calls toString and longValue on it, so each rendered row
    // needs a value here.
    _jspx_th_c_set_10.setVar("frid");
    _jspx_th_c_set_10.setValue("${VALUE}");
    _jspx_th_c_set_10.doStartTag();
    if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_10.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_10);
      return true;
    }
    _jspx_th_c_set_10.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_10);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "status" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f6(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_11);
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as an Integer status and unboxed, so each rendered row needs a value here too.
    _jspx_th_c_set_11.setVar("status");
    _jspx_th_c_set_11.setValue("${VALUE}");
    _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_11.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_11);
      return true;
    }
    _jspx_th_c_set_11.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_11);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "error" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f7(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_12 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_12);
    _jspx_th_c_set_12.setPageContext(_jspx_page_context);
    _jspx_th_c_set_12.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as the error string. A null or empty value means no error text.
    _jspx_th_c_set_12.setVar("error");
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

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "updatedOn" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f8(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_13 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_13);
    _jspx_th_c_set_13.setPageContext(_jspx_page_context);
    _jspx_th_c_set_13.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as an Object and shown through toString.
    _jspx_th_c_set_13.setVar("updatedOn");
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

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "mode" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f9(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_14 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_14);
    _jspx_th_c_set_14.setPageContext(_jspx_page_context);
    _jspx_th_c_set_14.setParent((Tag) _jspx_th_c_forEach_6);
    // Read as an Integer mode and compared with the values 0 to 4 in the row branches.
    _jspx_th_c_set_14.setVar("mode");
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

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "isProfileBased" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f10(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_15 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_15);
    _jspx_th_c_set_15.setPageContext(_jspx_page_context);
    _jspx_th_c_set_15.setParent((Tag) _jspx_th_c_forEach_6);
    // Read through the flag rule: missing or empty means false, and anything else must be a
    // Boolean.
    _jspx_th_c_set_15.setVar("isProfileBased");
    _jspx_th_c_set_15.setValue("${VALUE}");
    _jspx_th_c_set_15.doStartTag();
    if (_jspx_th_c_set_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_15.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
      return true;
    }
    _jspx_th_c_set_15.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_15);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "genComplianceReport" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f11(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_16 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_16);
    _jspx_th_c_set_16.setPageContext(_jspx_page_context);
    _jspx_th_c_set_16.setParent((Tag) _jspx_th_c_forEach_6);
    // Same flag rule. It drives the compliance column.
    _jspx_th_c_set_16.setVar("genComplianceReport");
    _jspx_th_c_set_16.setValue("${VALUE}");
    _jspx_th_c_set_16.doStartTag();
    if (_jspx_th_c_set_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_16.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
      return true;
    }
    _jspx_th_c_set_16.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_16);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "genConfigMgmt" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f12(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_17 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_17);
    _jspx_th_c_set_17.setPageContext(_jspx_page_context);
    _jspx_th_c_set_17.setParent((Tag) _jspx_th_c_forEach_6);
    // Same flag rule. It drives the notification icon and the change column.
    _jspx_th_c_set_17.setVar("genConfigMgmt");
    _jspx_th_c_set_17.setValue("${VALUE}");
    _jspx_th_c_set_17.doStartTag();
    if (_jspx_th_c_set_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_17.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
      return true;
    }
    _jspx_th_c_set_17.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_17);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "fetchRules" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f13(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_18 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_18);
    _jspx_th_c_set_18.setPageContext(_jspx_page_context);
    _jspx_th_c_set_18.setParent((Tag) _jspx_th_c_forEach_6);
    // Same flag rule. It drives the rules column.
    _jspx_th_c_set_18.setVar("fetchRules");
    _jspx_th_c_set_18.setValue("${VALUE}");
    _jspx_th_c_set_18.doStartTag();
    if (_jspx_th_c_set_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_18.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
      return true;
    }
    _jspx_th_c_set_18.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_18);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "notiStatus" to ${VALUE}.
   */
  private boolean _jspx_meth_c_005fset_005f14(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_19 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_19);
    _jspx_th_c_set_19.setPageContext(_jspx_page_context);
    _jspx_th_c_set_19.setParent((Tag) _jspx_th_c_forEach_6);
    // Same flag rule, except that a missing value also marks the row as having no notification
    // setting.
    _jspx_th_c_set_19.setVar("notiStatus");
    _jspx_th_c_set_19.setValue("${VALUE}");
    _jspx_th_c_set_19.doStartTag();
    if (_jspx_th_c_set_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_19.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
      return true;
    }
    _jspx_th_c_set_19.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_19);
    return false;
  }

  // from listDC_jsp.4.java
  /**
   * Same steps as the "device" helper, binding "ruleFileName" to ${VALUE}. A true return from any
   * helper means the caller must stop rendering.
   */
  private boolean _jspx_meth_c_005fset_005f15(
      JspTag _jspx_th_c_forEach_6,
      PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_20 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_20);
    _jspx_th_c_set_20.setPageContext(_jspx_page_context);
    _jspx_th_c_set_20.setParent((Tag) _jspx_th_c_forEach_6);
    // Only tested for null, and only in mode 0. Its text is never shown.
    _jspx_th_c_set_20.setVar("ruleFileName");
    _jspx_th_c_set_20.setValue("${VALUE}");
    _jspx_th_c_set_20.doStartTag();
    if (_jspx_th_c_set_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_c_set_20.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_20);
      return true;
    }
    _jspx_th_c_set_20.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_20);
    return false;
  }

  // from listDC_jsp.5.java
  /**
   * Writes the message for DeviceDetails.disableString inside _jspx_th_t_tableRows_0. Returns true
   * only when the tag ends with SKIP_PAGE, and then the caller must stop writing the page. False
   * means rendering goes on.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f29(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        // Annotation callbacks run before any setter, so the handler is fully set up before it
        // sees the page context.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
        // The page context must be set before doStartTag, because the tag finds its locale, bundle
        // and writer through it.
        _jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
        // This cast requires the enclosing handler to be a classic Tag. A SimpleTag parent would
        // throw ClassCastException here.
        _jspx_th_fmt_message_29.setParent((Tag) _jspx_th_t_tableRows_0);
        // If the key is missing from the resolved bundle, JSTL writes the key wrapped in ???
        // markers instead of throwing.
        _jspx_th_fmt_message_29.setKey( "DeviceDetails.disableString" );
        // The start result is not checked. No body or fmt:param is evaluated, so the text comes
        // only from the key.
        _jspx_th_fmt_message_29.doStartTag();
        // The message is written during doEndTag. A SKIP_PAGE result ends the page here.
        if (_jspx_th_fmt_message_29.doEndTag() == Tag.SKIP_PAGE) {
          // Release comes before preDestroy on both exits. A new handler is built on every call,
          // so no state carries over to a later call.
          _jspx_th_fmt_message_29.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);
          return true;
        }
        // Normal exit uses the same cleanup order as the early exit above.
        _jspx_th_fmt_message_29.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_29);

        return false;
      }

  // from listDC_jsp.5.java
  /**
   * Same steps as the method above, with key DeviceDetails.enableString under the same parent,
   * _jspx_th_t_tableRows_0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f30(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_30);
        _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_30.setParent((Tag) _jspx_th_t_tableRows_0);
        // Tooltip for the greyed alert icon of a row whose notifications are off.
        _jspx_th_fmt_message_30.setKey( "DeviceDetails.enableString" );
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

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.Edit under _jspx_th_t_tableRows_0. The SKIP_PAGE check is the same as in the
   * methods above, spelled with the fully qualified Tag name.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f31(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_31);
        _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_31.setParent((Tag) _jspx_th_t_tableRows_0);
        // Tooltip for the edit icon of a row that has a mode.
        _jspx_th_fmt_message_31.setKey("ListDC.Edit");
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

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.NoEdit under _jspx_th_t_tableRows_0.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f32(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_32);
        _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_32.setParent((Tag) _jspx_th_t_tableRows_0);
        // Alert text for the disabled edit icon, written inside single quotes.
        _jspx_th_fmt_message_32.setKey("ListDC.NoEdit");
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

  // from listDC_jsp.5.java
  /**
   * Uses the same key and parent as the method above, so both places on the page show identical
   * text. Changing one key leaves the other as it is.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f33(JspTag _jspx_th_t_tableRows_0, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_33);
        _jspx_th_fmt_message_33.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_33.setParent((Tag) _jspx_th_t_tableRows_0);
        // Tooltip text for the disabled edit icon.
        _jspx_th_fmt_message_33.setKey("ListDC.NoEdit");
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

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.ViewRules, but under _jspx_th_t_tableRows_7. The same key is also used under
   * tables 6 and 5, so each copy belongs to its own table.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f34(JspTag _jspx_th_t_tableRows_7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_34 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
        _jspx_th_fmt_message_34.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_34.setParent((Tag) _jspx_th_t_tableRows_7);
        // Tooltip for the VDOM view-rules link.
        _jspx_th_fmt_message_34.setKey( "ListDC.ViewRules" );
        _jspx_th_fmt_message_34.doStartTag();
        if (_jspx_th_fmt_message_34.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_34.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
          return true;
        }
        _jspx_th_fmt_message_34.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_34);
        return false;
      }

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.UnUsedRules under _jspx_th_t_tableRows_7. The same key appears again under
   * tables 5 and 4.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f35(JspTag _jspx_th_t_tableRows_7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_35 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
        _jspx_th_fmt_message_35.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_35.setParent((Tag) _jspx_th_t_tableRows_7);
        // Tooltip for the VDOM unused-rules link.
        _jspx_th_fmt_message_35.setKey("ListDC.UnUsedRules");
        _jspx_th_fmt_message_35.doStartTag();
        if (_jspx_th_fmt_message_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_35.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
          return true;
        }
        _jspx_th_fmt_message_35.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_35);
        return false;
      }

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.ViewRules under _jspx_th_t_tableRows_6.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f36(JspTag _jspx_th_t_tableRows_6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_36 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
        _jspx_th_fmt_message_36.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_36.setParent((Tag) _jspx_th_t_tableRows_6);
        // Tooltip for the rules window link in modes 1 and 3.
        _jspx_th_fmt_message_36.setKey( "ListDC.ViewRules" );
        _jspx_th_fmt_message_36.doStartTag();
        if (_jspx_th_fmt_message_36.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_36.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
          return true;
        }
        _jspx_th_fmt_message_36.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_36);
        return false;
      }

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.UpdateRules under _jspx_th_t_tableRows_6. It is the only helper here that uses
   * this key.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f37(JspTag _jspx_th_t_tableRows_6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_37 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        _jspx_th_fmt_message_37.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_37.setParent((Tag) _jspx_th_t_tableRows_6);
        // Tooltip for the link that opens the rules browse dialog in other modes.
        _jspx_th_fmt_message_37.setKey("ListDC.UpdateRules");
        _jspx_th_fmt_message_37.doStartTag();
        if (_jspx_th_fmt_message_37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_37.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
          return true;
        }
        _jspx_th_fmt_message_37.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_37);
        return false;
      }

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.ViewRules under _jspx_th_t_tableRows_5.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f38(JspTag _jspx_th_t_tableRows_5, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_38 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_38);
        _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_38.setParent((Tag) _jspx_th_t_tableRows_5);
        // Tooltip for the disabled rules icon.
        _jspx_th_fmt_message_38.setKey( "ListDC.ViewRules" );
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

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.UnUsedRules under _jspx_th_t_tableRows_5.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f39(JspTag _jspx_th_t_tableRows_5, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_39 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        _jspx_th_fmt_message_39.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_39.setParent((Tag) _jspx_th_t_tableRows_5);
        // Tooltip for the active unused-rules report link.
        _jspx_th_fmt_message_39.setKey("ListDC.UnUsedRules");
        _jspx_th_fmt_message_39.doStartTag();
        if (_jspx_th_fmt_message_39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_th_fmt_message_39.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
          return true;
        }
        _jspx_th_fmt_message_39.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_message_39);
        return false;
      }

  // from listDC_jsp.5.java
  /**
   * Writes ListDC.UnUsedRules under _jspx_th_t_tableRows_4. Its key comes from the ListDC group,
   * while its two neighbours use securityStatsTable keys.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f40(JspTag _jspx_th_t_tableRows_4, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_40 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_40);
        _jspx_th_fmt_message_40.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_40.setParent((Tag) _jspx_th_t_tableRows_4);
        // Tooltip for the disabled unused-rules icon.
        _jspx_th_fmt_message_40.setKey( "ListDC.UnUsedRules" );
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

  // from listDC_jsp.5.java
  /**
   * Writes securityStatsTable.LAST_GENERATED under _jspx_th_t_tableRows_4. The label comes from
   * the same bundle lookup as the ListDC keys.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f41(JspTag _jspx_th_t_tableRows_4, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_41 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_41);
        _jspx_th_fmt_message_41.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_41.setParent((Tag) _jspx_th_t_tableRows_4);
        // Tooltip for the link to the last compliance report that was built.
        _jspx_th_fmt_message_41.setKey( "securityStatsTable.LAST_GENERATED" );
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

  // from listDC_jsp.5.java
  /**
   * Writes securityStatsTable.GENERATE_NOW under _jspx_th_t_tableRows_4.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f42(JspTag _jspx_th_t_tableRows_4, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_42 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_42);
        _jspx_th_fmt_message_42.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_42.setParent((Tag) _jspx_th_t_tableRows_4);
        // Tooltip for the VDOM build link in the compliance column.
        _jspx_th_fmt_message_42.setKey( "securityStatsTable.GENERATE_NOW" );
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

  // from listDC_jsp.5.java
  /**
   * Writes securityStatsTable.GENERATE_NOW again, this time under _jspx_th_t_tableRows_3. The
   * return value has the same meaning as in every helper above: true means stop the page.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f43(JspTag _jspx_th_t_tableRows_3, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_43 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_message_43);
        _jspx_th_fmt_message_43.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_43.setParent((Tag) _jspx_th_t_tableRows_3);
        // Tooltip for the build link that goes straight to the base link in modes 1 and 2.
        _jspx_th_fmt_message_43.setKey( "securityStatsTable.GENERATE_NOW" );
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

  // from listDC_jsp.6.java
    /**
     * Prints the "securityStatsTable.GENERATE_NOW" message inside the given enclosing tag. Returns
     * true only when doEndTag answers SKIP_PAGE, and the caller must then stop writing the rest of
     * the page. The parent must be a classic Tag, or the cast below throws ClassCastException.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_fmt_message_44, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_45 = new MessageTag();
        // Injection runs before the page context and parent are set, so the tag is fully prepared
        // before doStartTag is called.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_45);
        _jspx_th_fmt_message_45.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_45.setParent((Tag) _jspx_th_fmt_message_44);
        // If the bundle has no entry for this key, fmt:message prints the key wrapped in ???
        // markers instead of throwing.
        _jspx_th_fmt_message_45.setKey("securityStatsTable.GENERATE_NOW");
        // If doStartTag or doEndTag throws, the exception leaves the method, and neither release
        // nor preDestroy runs for this tag.
        int _jspx_eval_fmt_message_45 = _jspx_th_fmt_message_45.doStartTag();
        // The message is looked up and written to the page's current writer in doEndTag. The
        // result decides whether the page continues.
        if (_jspx_th_fmt_message_45.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                // Clear the tag's state first, then let the processor run its destroy hooks. The
                // instance is never reused, because every call builds a new one.
                _jspx_th_fmt_message_45.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_45);
                return true;
            }
        }
        // Normal path, with the same cleanup order as the skip branch. Returning false tells the
        // caller to keep rendering.
        _jspx_th_fmt_message_45.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_45);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Same steps as the method above, for the "DeviceDetails.latestChange" key. Returns true only
     * on SKIP_PAGE, and the parent must be a classic Tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_fmt_message_46, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_47 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_47);
        _jspx_th_fmt_message_47.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_47.setParent((Tag) _jspx_th_fmt_message_46);
        // Tooltip for the link to the latest configuration diff.
        _jspx_th_fmt_message_47.setKey("DeviceDetails.latestChange");
        int _jspx_eval_fmt_message_47 = _jspx_th_fmt_message_47.doStartTag();
        if (_jspx_th_fmt_message_47.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_47.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_47);
                return true;
            }
        }
        _jspx_th_fmt_message_47.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_47);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Same steps for "securityStatsTable.FETCH_NOW". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_fmt_message_48, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_49 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_49);
        _jspx_th_fmt_message_49.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_49.setParent((Tag) _jspx_th_fmt_message_48);
        // Tooltip for the VDOM fetch link in the change column.
        _jspx_th_fmt_message_49.setKey("securityStatsTable.FETCH_NOW");
        int _jspx_eval_fmt_message_49 = _jspx_th_fmt_message_49.doStartTag();
        if (_jspx_th_fmt_message_49.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_49.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_49);
                return true;
            }
        }
        _jspx_th_fmt_message_49.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_49);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Prints the same "securityStatsTable.FETCH_NOW" key as the previous method, so both places
     * show identical text, each under its own parent tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f47(JspTag _jspx_th_fmt_message_50, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_51 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_51);
        _jspx_th_fmt_message_51.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_51.setParent((Tag) _jspx_th_fmt_message_50);
        // Changing this key changes only this occurrence. The previous method keeps its own copy
        // of the key.
        _jspx_th_fmt_message_51.setKey("securityStatsTable.FETCH_NOW");
        int _jspx_eval_fmt_message_51 = _jspx_th_fmt_message_51.doStartTag();
        if (_jspx_th_fmt_message_51.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_51.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_51);
                return true;
            }
        }
        _jspx_th_fmt_message_51.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_51);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Same steps for "ListDC.configureChangeMgmtStr". Returns true only on SKIP_PAGE, and the
     * parent must be a classic Tag.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f48(JspTag _jspx_th_fmt_message_52, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_53 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_53);
        _jspx_th_fmt_message_53.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_53.setParent((Tag) _jspx_th_fmt_message_52);
        // Text of the link offered when configuration management is off in modes 1, 2 and 4.
        _jspx_th_fmt_message_53.setKey("ListDC.configureChangeMgmtStr");
        int _jspx_eval_fmt_message_53 = _jspx_th_fmt_message_53.doStartTag();
        if (_jspx_th_fmt_message_53.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_53.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_53);
                return true;
            }
        }
        _jspx_th_fmt_message_53.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_53);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level variant that takes no enclosing tag, only the page context. Prints
     * "ListDC.NODataMsg1" and returns true only when the rest of the page should be skipped.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f49(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_54 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_54);
        _jspx_th_fmt_message_54.setPageContext(_jspx_page_context);
        // A null parent means the tag has no enclosing tag, so any ancestor search starting from
        // it finds nothing.
        _jspx_th_fmt_message_54.setParent(null);
        // First part of the device no-data message, before the add link.
        _jspx_th_fmt_message_54.setKey("ListDC.NODataMsg1");
        int _jspx_eval_fmt_message_54 = _jspx_th_fmt_message_54.doStartTag();
        if (_jspx_th_fmt_message_54.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_54.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_54);
                return true;
            }
        }
        _jspx_th_fmt_message_54.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_54);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ImportLogList.ImportLink2". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f50(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_55 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_55);
        _jspx_th_fmt_message_55.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_55.setParent(null);
        // Text of the add link inside the device no-data message.
        _jspx_th_fmt_message_55.setKey("ImportLogList.ImportLink2");
        int _jspx_eval_fmt_message_55 = _jspx_th_fmt_message_55.doStartTag();
        if (_jspx_th_fmt_message_55.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_55.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_55);
                return true;
            }
        }
        _jspx_th_fmt_message_55.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_55);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.NODataMsg2". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f51(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_56 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_56);
        _jspx_th_fmt_message_56.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_56.setParent(null);
        // Text after the add link in the device no-data message.
        _jspx_th_fmt_message_56.setKey("ListDC.NODataMsg2");
        int _jspx_eval_fmt_message_56 = _jspx_th_fmt_message_56.doStartTag();
        if (_jspx_th_fmt_message_56.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_56.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_56);
                return true;
            }
        }
        _jspx_th_fmt_message_56.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_56);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.Help". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f52(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_57 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_57);
        _jspx_th_fmt_message_57.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_57.setParent(null);
        // Title of the device help box.
        _jspx_th_fmt_message_57.setKey("ListDC.Help");
        int _jspx_eval_fmt_message_57 = _jspx_th_fmt_message_57.doStartTag();
        if (_jspx_th_fmt_message_57.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_57.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_57);
                return true;
            }
        }
        _jspx_th_fmt_message_57.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_57);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.Help1". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f53(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_58 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_58);
        _jspx_th_fmt_message_58.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_58.setParent(null);
        // First item in the device help box.
        _jspx_th_fmt_message_58.setKey("ListDC.Help1");
        int _jspx_eval_fmt_message_58 = _jspx_th_fmt_message_58.doStartTag();
        if (_jspx_th_fmt_message_58.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_58.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_58);
                return true;
            }
        }
        _jspx_th_fmt_message_58.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_58);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.Help2". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f54(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_59 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_59);
        _jspx_th_fmt_message_59.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_59.setParent(null);
        // Second item in the device help box.
        _jspx_th_fmt_message_59.setKey("ListDC.Help2");
        int _jspx_eval_fmt_message_59 = _jspx_th_fmt_message_59.doStartTag();
        if (_jspx_th_fmt_message_59.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_59.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_59);
                return true;
            }
        }
        _jspx_th_fmt_message_59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_59);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.Help3". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f55(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_60 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_60);
        _jspx_th_fmt_message_60.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_60.setParent(null);
        // Third item in the device help box.
        _jspx_th_fmt_message_60.setKey("ListDC.Help3");
        int _jspx_eval_fmt_message_60 = _jspx_th_fmt_message_60.doStartTag();
        if (_jspx_th_fmt_message_60.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_60.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_60);
                return true;
            }
        }
        _jspx_th_fmt_message_60.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_60);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.Help4". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f56(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_61 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_61);
        _jspx_th_fmt_message_61.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_61.setParent(null);
        // Fourth item in the device help box.
        _jspx_th_fmt_message_61.setKey("ListDC.Help4");
        int _jspx_eval_fmt_message_61 = _jspx_th_fmt_message_61.doStartTag();
        if (_jspx_th_fmt_message_61.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_61.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_61);
                return true;
            }
        }
        _jspx_th_fmt_message_61.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_61);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "ListDC.Help5". Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f57(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_62 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_62);
        _jspx_th_fmt_message_62.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_62.setParent(null);
        // Fifth and last item in the device help box.
        _jspx_th_fmt_message_62.setKey("ListDC.Help5");
        int _jspx_eval_fmt_message_62 = _jspx_th_fmt_message_62.doStartTag();
        if (_jspx_th_fmt_message_62.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_62.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_62);
                return true;
            }
        }
        _jspx_th_fmt_message_62.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_62);
        return false;
    }

  // from listDC_jsp.6.java
    /**
     * Top-level message for "Home.NoLogs.NoFirewall". Returns true only on SKIP_PAGE, and like the
     * others it builds, runs and disposes of its own tag on each call.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f58(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_fmt_message_63 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor,_jspx_th_fmt_message_63);
        _jspx_th_fmt_message_63.setPageContext(_jspx_page_context);
        // With no parent, the message resolves against the page's localization context alone, not
        // against any enclosing bundle tag.
        _jspx_th_fmt_message_63.setParent(null);
        // Text of the message shown in the no-resource block when no device exists.
        _jspx_th_fmt_message_63.setKey("Home.NoLogs.NoFirewall");
        int _jspx_eval_fmt_message_63 = _jspx_th_fmt_message_63.doStartTag();
        if (_jspx_th_fmt_message_63.doEndTag() == Tag.SKIP_PAGE) {
            if(true) {
                _jspx_th_fmt_message_63.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_63);
                return true;
            }
        }
        _jspx_th_fmt_message_63.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor,_jspx_th_fmt_message_63);
        return false;
    }

  // from listDC_jsp.7.java
  /**
   * Writes the localized text for key ListDC.DIP.ProfileName inside the enclosing table tag. It
   * returns true only when the tag asks to skip the rest of the page, and the caller must then
   * stop rendering. A false return means rendering continues. If any tag call throws, the
   * exception goes to the caller, and release and preDestroy are not reached for this handler.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f59(JspTag _jspx_th_table_005ftable_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f59 = new MessageTag();
        // Injection callbacks run before any setter, so the handler is fully initialised before
        // the page configures it.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        // The tag lifecycle requires the page context and parent to be set before any attribute
        // setter or doStartTag. The handler resolves its output writer and EL through this
        // context.
        _jspx_th_fmt_005fmessage_005f59.setPageContext(_jspx_page_context);
        // The enclosing handler must be a classic Tag. Any other JspTag would make this cast throw
        // ClassCastException.
        _jspx_th_fmt_005fmessage_005f59.setParent((Tag)_jspx_th_table_005ftable_005f1);
        // If the key is missing from the resource bundle, JSTL writes the key wrapped in ???
        // markers instead of failing.
        _jspx_th_fmt_005fmessage_005f59.setKey("ListDC.DIP.ProfileName");
        // The result of doStartTag is ignored because no body is supplied. For fmt:message, the
        // text is written during doEndTag.
        _jspx_th_fmt_005fmessage_005f59.doStartTag();
        // SKIP_PAGE is the only end result that stops the page. EVAL_PAGE falls through to the
        // normal return.
        if (_jspx_th_fmt_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE) {
          // Both exits release the handler and then run preDestroy. A new handler is made on every
          // call, so no state carries over between renders.
          _jspx_th_fmt_005fmessage_005f59.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f59.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f59);
        return false;
  }

  // from listDC_jsp.7.java
  /**
   * Same key as the method for message 62, but nested under the table tag instead of the rows tag.
   * The two produce the same text for a given locale.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f60(JspTag _jspx_th_table_005ftable_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f60 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f60);
        _jspx_th_fmt_005fmessage_005f60.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f60.setParent((Tag)_jspx_th_table_005ftable_005f1);
        // Header over the profile edit column.
        _jspx_th_fmt_005fmessage_005f60.setKey("ListDC.Edit");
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

  // from listDC_jsp.7.java
  /**
   * Writes the label for key ListDC.DIP.VIEW_AND_ASSOCIATE inside the table tag. The return value
   * has the same meaning as in the other message methods.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f61(JspTag _jspx_th_table_005ftable_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f61 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f61);
        _jspx_th_fmt_005fmessage_005f61.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f61.setParent((Tag)_jspx_th_table_005ftable_005f1);
        // Header over the column that links to the assignment page.
        _jspx_th_fmt_005fmessage_005f61.setKey("ListDC.DIP.VIEW_AND_ASSOCIATE");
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

  // from listDC_jsp.7.java
  /**
   * Stores the current ${VALUE} as the variable dipid, using the default page scope. This runs
   * inside table cell 16, so ${VALUE} is read at that point in the render.
   */
  private boolean _jspx_meth_c_005fset_005f16(JspTag _jspx_th_table_005fcell_005f16, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_005fset_005f16 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f16);
        _jspx_th_c_005fset_005f16.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f16.setParent((Tag)_jspx_th_table_005fcell_005f16);
        // Read by the row code as a Long dipid.
        _jspx_th_c_005fset_005f16.setVar("dipid");
        // The EL text is evaluated in doEndTag, not here. If it resolves to null, c:set removes
        // dipid instead of storing null, so later reads see no value.
        _jspx_th_c_005fset_005f16.setValue("${VALUE}");
        _jspx_th_c_005fset_005f16.doStartTag();
        if (_jspx_th_c_005fset_005f16.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_c_005fset_005f16.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f16);
          return true;
        }
        _jspx_th_c_005fset_005f16.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f16);
        return false;
  }

  // from listDC_jsp.7.java
  /**
   * Same pattern as the dipid method, but stores ${VALUE} as deviceInfoProfileName from inside
   * table cell 17. Each variable keeps whatever ${VALUE} held when its own cell was rendered.
   */
  private boolean _jspx_meth_c_005fset_005f17(JspTag _jspx_th_table_005fcell_005f17, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        SetTag _jspx_th_c_005fset_005f17 = new SetTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_005fset_005f17);
        _jspx_th_c_005fset_005f17.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f17.setParent((Tag)_jspx_th_table_005fcell_005f17);
        // Read as a String and escaped before display.
        _jspx_th_c_005fset_005f17.setVar("deviceInfoProfileName");
        _jspx_th_c_005fset_005f17.setValue("${VALUE}");
        _jspx_th_c_005fset_005f17.doStartTag();
        if (_jspx_th_c_005fset_005f17.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_c_005fset_005f17.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f17);
          return true;
        }
        _jspx_th_c_005fset_005f17.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_005fset_005f17);
        return false;
  }

  // from listDC_jsp.7.java
  /**
   * The parent here is the rows tag, so a tag looking up its ancestors from this message finds the
   * rows handler first.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f62(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f62 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f62);
        _jspx_th_fmt_005fmessage_005f62.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f62.setParent((Tag)_jspx_th_table_005frows_005f1);
        // Tooltip for the profile edit icon.
        _jspx_th_fmt_005fmessage_005f62.setKey("ListDC.Edit");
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

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f63(JspTag _jspx_th_table_005frows_005f1, PageContext _jspx_page_context)
          throws Throwable {
        // Builds, runs and disposes of one message tag. Its text is the tooltip of the assign icon
        // in each profile row, and a true result means the page must stop.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f63 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f63);
        _jspx_th_fmt_005fmessage_005f63.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f63.setParent((Tag)_jspx_th_table_005frows_005f1);
        // Writes the label for key ListDC.ViewRules under the rows tag.
        _jspx_th_fmt_005fmessage_005f63.setKey("ListDC.ViewRules");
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

  // from listDC_jsp.7.java
  /**
   * Top-level message with no enclosing tag. It writes the text for ListDC.NODataMsg_DIP directly
   * into the page output.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f64(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f64 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
        _jspx_th_fmt_005fmessage_005f64.setPageContext(_jspx_page_context);
        // A null parent marks the tag as top level, so an ancestor lookup from it finds nothing.
        _jspx_th_fmt_005fmessage_005f64.setParent(null);
        // Start of the profile no-data message.
        _jspx_th_fmt_005fmessage_005f64.setKey("ListDC.NODataMsg_DIP");
        _jspx_th_fmt_005fmessage_005f64.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f64.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f64.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f64);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f65(PageContext _jspx_page_context)
          throws Throwable {
        // Builds, runs and disposes of one top-level message tag. Its text labels the link inside
        // the profile no-data message, and a true result means the page must stop.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f65 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
        _jspx_th_fmt_005fmessage_005f65.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f65.setParent(null);
        // This key belongs to the ImportLogList group, not ListDC. A rename in that group would
        // affect this page too.
        _jspx_th_fmt_005fmessage_005f65.setKey("ImportLogList.ImportLink2");
        _jspx_th_fmt_005fmessage_005f65.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f65.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f65.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f65);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f66(PageContext _jspx_page_context)
          throws Throwable {
        // Same steps for the text that follows the link in the profile no-data message.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f66 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
        _jspx_th_fmt_005fmessage_005f66.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f66.setParent(null);
        _jspx_th_fmt_005fmessage_005f66.setKey("ListDC.ADD_PROFILES_MSG");
        _jspx_th_fmt_005fmessage_005f66.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f66.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f66.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f66);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f67(PageContext _jspx_page_context)
          throws Throwable {
        // Same steps for the title of the profile help box.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f67 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
        _jspx_th_fmt_005fmessage_005f67.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f67.setParent(null);
        // The help methods below each write one fixed key at top level. Their order on the page
        // depends on the order in which the caller invokes them, not on the order of the methods
        // in this class.
        _jspx_th_fmt_005fmessage_005f67.setKey("ListDC.Help");
        _jspx_th_fmt_005fmessage_005f67.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f67.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f67.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f67);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f68(PageContext _jspx_page_context)
          throws Throwable {
        // Same steps for the first item of the profile help box, which reuses a device help key.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f68 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
        _jspx_th_fmt_005fmessage_005f68.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f68.setParent(null);
        _jspx_th_fmt_005fmessage_005f68.setKey("ListDC.Help3");
        _jspx_th_fmt_005fmessage_005f68.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f68.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f68.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f68);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f69(PageContext _jspx_page_context)
          throws Throwable {
        // Same steps for the second item of the profile help box.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f69 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        _jspx_th_fmt_005fmessage_005f69.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f69.setParent(null);
        _jspx_th_fmt_005fmessage_005f69.setKey("ListDIP.Help1");
        _jspx_th_fmt_005fmessage_005f69.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f69.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f69.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f69);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f70(PageContext _jspx_page_context)
          throws Throwable {
        // Same steps for the third item of the profile help box.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f70 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        _jspx_th_fmt_005fmessage_005f70.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f70.setParent(null);
        _jspx_th_fmt_005fmessage_005f70.setKey("ListDIP.Help2");
        _jspx_th_fmt_005fmessage_005f70.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f70.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f70.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f70);
        return false;
  }

  // from listDC_jsp.7.java
  private boolean _jspx_meth_fmt_005fmessage_005f71(PageContext _jspx_page_context)
          throws Throwable {
        // Same steps for the fourth and last item of the profile help box.
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_005fmessage_005f71 = new MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        _jspx_th_fmt_005fmessage_005f71.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f71.setParent(null);
        _jspx_th_fmt_005fmessage_005f71.setKey("ListDIP.Help3");
        _jspx_th_fmt_005fmessage_005f71.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_th_fmt_005fmessage_005f71.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
          return true;
        }
        _jspx_th_fmt_005fmessage_005f71.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_fmt_005fmessage_005f71);
        return false;
  }
}

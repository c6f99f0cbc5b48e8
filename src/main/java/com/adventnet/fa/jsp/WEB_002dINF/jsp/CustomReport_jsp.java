/*
 * Renders the custom report settings page as an HTML form named customReportForm that posts to the
 * customReport action. _jspService gets a PageContext from the default JspFactory, writes the page
 * head with its inline JavaScript, and then calls _jspx_meth_html_form_0. That method writes the
 * form body and calls one helper per Struts field tag, in page order: report name, base selection,
 * the two header lists, axis settings, grouping, ordering and the ten graph-type radios. The
 * helpers share only the PageContext and its current writer, and the field tags read their values
 * from the form bean that the enclosing form tag exposes. A helper returns true when its tag ends
 * with SKIP_PAGE, and each caller then returns at once, so the rest of the page is not written.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.RadioTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;

public final class CustomReport_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Static list of the page's source dependencies. Nothing in this class assigns it, so it stays
   * null.
   */
  private static Vector _jspx_dependants;

  /**
   * Reports the page's source dependencies to the container through JspSourceDependent. It returns
   * the static field unchanged, which is null because nothing in this class sets it.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles each request to the page, whatever its HTTP method, because HttpJspBase routes service
   * calls here. Control runs in this order: get the factory and the PageContext, write the head
   * and scripts, render the form through its helper, then write the closing tags. Any Throwable
   * goes to the catch block. The finally block gives the PageContext back whenever the factory was
   * obtained.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These are declared null before the try so that the catch and finally blocks can test which
    // of them were set up before a failure. For example, if getPageContext throws,
    // _jspx_page_context is still null and handlePageException is skipped.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // getPageContext and releasePageContext are paired on this factory, so the finally block
      // needs it non-null to release what it handed out.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set on the response before the PageContext and its writer exist, so it
      // is in place before any page text is written.
      response.setContentType("text/html");
      // The arguments are this servlet, the request and the response, no error page URL, a
      // required session, an 8192-character output buffer, and auto-flush on. With auto-flush on,
      // output beyond 8192 characters is sent to the client instead of raising a buffer overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The PageContext was asked for a session, so this holds the request's session for the rest
      // of the page.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level page writer apart from out. The catch block can then clear the page's
      // own buffer even if a nested tag had pushed a body writer onto the PageContext when the
      // failure happened.
      _jspx_out = out;

      // Writes the head section and the first scripts. showDetails runs when the base selection
      // changes. It reads the chosen option's value and the report name field, then replaces the
      // page location with a GET to customReport.do carrying next=reload, so the server rebuilds
      // the form for the new choice. The value it puts in the hidden next field is not what
      // reaches the server, because no form submit happens; the URL carries next instead.
      out.write("<!-- $Id: CustomReport.jsp,v 1.21 2005/07/06 14:42:17 devuser Exp $ -->\n\n\n\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n<HEAD>\n<TITLE>CalvoDex Firewall Analyzer</TITLE>\n<META content=\"text/html; charset=iso-8859-1\" http-equiv=Content-Type>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n\n<script src=\"javascript/findobject.js\" language=\"JavaScript\"></script>\n<SCRIPT language=JavaScript type=text/JavaScript>\nfunction showDetails()\n{\n\tvar selectedIndex = document.customReportForm.selectedPersonality.selectedIndex;\n\tvar persName = document.customReportForm.selectedPersonality.options[selectedIndex].value;\n\tdocument.customReportForm.next.value=\"reload\";\n\tvar cusRptName = document.customReportForm.customReportName.value;\n\tif( cusRptName != null ) {\n\t\tlocation.href=\"./customReport.do?next=reload&selectedPersonality=\"+persName+\"&customReportName=\"+cusRptName;\n\t}else {\n\t\tlocation.href=\"./customReport.do?next=reload&selectedPersonality=\"+persName;\n\t}\n}\n\nfunction add()\n");
      // add() first records a 1 in selectionModel for each selected left-list option. It then
      // walks from the last index down, removing each marked option and appending a new Option
      // with the same text and value to the right list. Walking backwards keeps the pending
      // indices valid: with four options and indices 1 and 3 selected, removing index 3 first
      // leaves index 1 in place. The moved items land in reverse order, here former index 3 and
      // then former index 1.
      out.write("{\n\n    var currentSize = document.customReportForm.selectedLeftList.options.length;\n    var selectSize = document.customReportForm.selectedRightList.options.length;\n    var selectionModel = new Array();\n    for(var i=0; i<currentSize; i++)\n    {\n        selectionModel[i] = 0;\n        if(document.customReportForm.selectedLeftList.options[i] != null)\n        {\n            if(document.customReportForm.selectedLeftList.options[i].selected == true)\n            {\n                selectionModel[i] = 1;\n            }\n        }\n    }\n    for(i=(selectionModel.length-1);i>-1;i--)\n    {\n        if(selectionModel[i]==1)\n        {\n            var xv = document.customReportForm.selectedLeftList.options[i].value;\n            var xn = document.customReportForm.selectedLeftList.options[i].text;\n            document.customReportForm.selectedLeftList.options[i] = null;\n            var add = new Option(xn, xv);\n            document.customReportForm.selectedRightList.options[selectSize] = add;\n            selectSize = ++selectSize;\n");
      // remove() mirrors add() in the other direction. It marks the selected right-list options,
      // removes them from the highest index down, and appends each one to the end of the left
      // list. currentSize is incremented after each append so that the next option goes after it.
      out.write("        }\n    }\n}\n\nfunction remove()\n{\n    var currentSize = document.customReportForm.selectedLeftList.options.length;\n    var selectSize = document.customReportForm.selectedRightList.options.length;\n    var selectionModel = new Array();\n    for(var i=0; i<selectSize; i++)\n    {\n        selectionModel[i] = 0;\n        if(document.customReportForm.selectedRightList.options[i] != null)\n        {\n            if(document.customReportForm.selectedRightList.options[i].selected == true)\n            {\n                selectionModel[i] = 1;\n            }\n        }\n    }\t\n    for(i=(selectionModel.length-1);i>-1;i--)\n    {\n        if(selectionModel[i]==1)\n        {\n            var xv = document.customReportForm.selectedRightList.options[i].value;\n            var xn = document.customReportForm.selectedRightList.options[i].text;\n            document.customReportForm.selectedRightList.options[i] = null;\n            var add = new Option(xn, xv);\n            document.customReportForm.selectedLeftList.options[currentSize] = add;\n");
      // checkValues() validates the form and submits it. It sets next to addCustomReport and stops
      // with an alert if the report name is empty. It then checks only the visible tab: when tab1,
      // the graph settings tab, has class tabon, one of the selectedGraphType radios must be
      // checked; otherwise the right list must hold at least one column.
      out.write("            currentSize = ++currentSize;\n        }\n    }\n}\n\nfunction checkValues()\n{\n    \n    document.customReportForm.next.value=\"addCustomReport\";\n    var customReportName = document.customReportForm.customReportName.value;\n    if(customReportName == \"\")\n    {\n        alert(\"Enter Custom Report Name\");\n        return;\n    }    \n\n    tabObj = MM_findObj(\"tab1\");\n    \n    if(tabObj.className == \"tabon\")\n    {\n        var selected = \"false\";\n\t\tvar length = document.customReportForm.selectedGraphType.length;\n\t\tfor(var i=0;i<length;i++)\n    \t{\n        \tif(document.customReportForm.selectedGraphType[i].checked)\n        \t{\n            \tselected = \"true\";\n\t            break;\n    \t    }\n    \t}\n\t\t   if(selected == \"false\")\n        {\n            alert(\"Select required Graph Type\");\n            return ;\n\t\t}\n    }\n    else\n    {\n        var count = document.customReportForm.selectedRightList.options.length;\n        if(count ==0)\n        {\n            alert(\"Select Required Columns to be Shown in the Table\");\n            return;\n");
      // Before submitting, checkValues() marks every right-list option as selected, because a
      // multiple select sends only its selected options. If row1 is hidden, each secondary
      // grouping option's value is first overwritten with null. moveUp() starts here: it alerts
      // and returns if nothing is selected, and it keeps the previous option's text and value in
      // temptext and tempvalue.
      out.write("        }\n    }\n    \n    var count = document.customReportForm.selectedRightList.options.length;\n    for( var i=0; i<count ; i++ )\n    {\n        document.customReportForm.selectedRightList.options[i].selected = true;\n    }\n\n    var rowObj=MM_findObj('row1')\n    if(rowObj.className=='hide')\n    {\n        var length = document.customReportForm.selectedGroupTwo.options.length;\n        for( i=0;i<length;i++)\n        {\n            document.customReportForm.selectedGroupTwo.options[i].value=null;\n        }\n    }\n    \n    document.customReportForm.submit();\n} \n\nfunction cancelClicked()\n{\n\twindow.close();\n}\n\n\nfunction moveUp(SHOW_LIST)\n{\n    if(SHOW_LIST.selectedIndex <0)\n    {\n        alert(\"Nothing Selected to Move Up !!!\");\n        return;\n    }\n    var temptext = SHOW_LIST.options[0].text;\n    var tempvalue = SHOW_LIST.options[0].value;\n\n    var i=1 ,opt,canmove=\"false\",j=0;\n    while(opt = SHOW_LIST.options[i])\n    {\n        if (opt.selected)\n        {\n            j=i-1;\n            while(j>=0)\n            {\n                if(!SHOW_LIST.options[j].selected)\n");
      // moveUp() swaps a selected option with the one above it only if some unselected option
      // exists above it, so a selected block already at the top stays put. Example with A, B, C
      // and B selected: at i=1, A is unselected, so slot 0 gets B, slot 1 gets A, and the
      // selection moves to slot 0, giving B, A, C. If A and B are both selected, nothing moves.
      // moveDown() starts here in the same way from the last option.
      out.write("                {\n                    canmove=\"true\";\n                    break;\n                }\n                j--;\n            }\n            if(canmove == \"true\")\n            {\n                SHOW_LIST.options[i-1].value = SHOW_LIST.options[i].value;\n                SHOW_LIST.options[i-1].text = SHOW_LIST.options[i].text;\n                SHOW_LIST.options[i].value = tempvalue;\n                SHOW_LIST.options[i].text = temptext;\n                SHOW_LIST.options[i-1].selected = true;\n                SHOW_LIST.options[i].selected = false;\n            }\n        }\n        temptext = SHOW_LIST.options[i].text;\n        tempvalue = SHOW_LIST.options[i++].value;\n        canmove=\"false\";\n    }\n    return false;\n}\n\nfunction moveDown(SHOW_LIST)\n{\n    if(SHOW_LIST.selectedIndex <0)\n    {\n        alert(\"Nothing Selected to Move Down !!!\");\n        return;\n    }\n    \n    var temptext = SHOW_LIST.options[SHOW_LIST.options.length-1].text;\n    var tempvalue = SHOW_LIST.options[SHOW_LIST.options.length-1].value;\n    var i=SHOW_LIST.options.length-2 ,opt,j,canmove=\"false\";\n");
      // moveDown() scans from the second-to-last option toward index 0. It swaps a selected option
      // with the one below whenever some unselected option lies below it, and it stops once i
      // drops under 0. With A, B, C and B selected, B and C trade places, giving A, C, B.
      // addItem() follows and sets options of the selectedHeaders and availableHeaders lists to
      // null.
      out.write("\n    while(opt = SHOW_LIST.options[i])\n    {\n        if (opt.selected)\n        {\n            j=i+1;\n            while(j<=SHOW_LIST.options.length-1)\n            {\n                if(!SHOW_LIST.options[j].selected)\n                {\n                    canmove=\"true\";\n                    break;\n                }\n                j++;\n            }\n            if(canmove == \"true\")\n            {\n                SHOW_LIST.options[i+1].value = SHOW_LIST.options[i].value;\n                SHOW_LIST.options[i+1].text = SHOW_LIST.options[i].text;\n                SHOW_LIST.options[i].value = tempvalue;\n                SHOW_LIST.options[i].text = temptext;\n                SHOW_LIST.options[i+1].selected = true;\n                SHOW_LIST.options[i].selected = false;\n            }\n        }\n        temptext = SHOW_LIST.options[i].text;\n        tempvalue = SHOW_LIST.options[i--].value;\n    canmove=\"false\";\n    if(i < 0){\n      break;\n    }\n    }\n     return false;\n}\n\n\nfunction addItem(value)\n{\n    //alert(value);\n    var count = document.customReportForm.selectedHeaders.options.length;\n");
      // toggleSwipe(1) shows row1, the secondary grouping row, and hides the add icon img1;
      // toggleSwipe(2) does the reverse. switchTab(n) loops over tabs 1 and 2. It shows the chosen
      // table with tab class tabon and link class selectedLink2, and hides the other one.
      // checkValues() relies on these same class names to tell which tab and which row are
      // visible.
      out.write("    for( var i=0; i<count ; i++ )\n    {\n        document.customReportForm.selectedHeaders.options[i] = null;\n    }\n    \n    var apcount = document.customReportForm.availableHeaders.options.length;\n    for( var i=0; i<apcount ; i++ )\n    {\n        document.customReportForm.availableHeaders.options[i] = null;\n    }    \n}\n\n//client -compoenent Hide/Show function\nfunction toggleSwipe(rowid) \n{\n    var rowObj=MM_findObj('row1');\n    var imgObj=MM_findObj('img1');\n    if (rowid==1) \n    {\n        rowObj.className='';\n        imgObj.className='hide';\n    } \n    else if (rowid==2) \n    {\n        rowObj.className='hide';\n        imgObj.className='';\n    }\n}\n\n//Switching  between Tabs\nfunction switchTab(tabid) \n{\n    for(i=1;i<=2;i++)\n    {\n        var tableObj=MM_findObj('table'+i);\n        var tabObj=MM_findObj('tab'+i);\n        var hrfObj=MM_findObj('hrf'+i);\n        if (tabid==i) \n        {\n            tableObj.className='';\n            tabObj.className='tabon';\n            hrfObj.className='selectedLink2';\n        } \n");
      // Ends the script and the head and opens the body. The form that follows is written by the
      // form helper method.
      out.write("        else \n        {\n            tableObj.className='hide';\n            tabObj.className=\"taboff\";\n            hrfObj.className='';\n        }\n    }\n}\n</SCRIPT>\n\n\n<META content=\"MSHTML 5.00.3502.5390\" name=GENERATOR>\n</HEAD>\n<BODY leftMargin=0 topMargin=0 marginheight=\"0\" marginwidth=\"0\">\n");

      // Writes the whole form. A true result means some tag ended with SKIP_PAGE, so this method
      // returns without writing the closing BODY and HTML tags. The finally block still releases
      // the PageContext.
      if (_jspx_meth_html_form_0(_jspx_page_context))
        return;
      // Closing page markup, written only when the form finished without a SKIP_PAGE.
      out.write(" \n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException only signals that the rest of the page should be dropped, so it is
      // absorbed here without any error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Output still in the buffer is discarded so that a partial page is not mixed with the
        // error output. If some output was already flushed after passing 8192 characters, only the
        // unsent part is cleared.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the failure to the PageContext. No error page URL was given to getPageContext, so
        // the PageContext passes the exception on toward the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns the PageContext to the factory for each request that got as far as obtaining the
      // factory, including requests that failed or stopped early.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the form element and everything inside it. The form tag is the parent of every field
   * tag, and the nested Struts tags find the form bean through it, so the field helpers must run
   * between its doStartTag and its doEndTag. Returns true only when the form itself, or a tag
   * inside it, ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_html_form_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:form
    FormTag _jspx_th_html_form_0 = new FormTag();
    // The tag needs the PageContext before doStartTag so it can reach the request, the form bean
    // and the writer.
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    // No parent, because the form is the outermost tag on the page.
    _jspx_th_html_form_0.setParent(null);
    // customReportForm is both the bean name and the HTML form name. The page's scripts address
    // the form as document.customReportForm, so changing this name breaks every script function.
    _jspx_th_html_form_0.setName("customReportForm");
    // The class given here is the form bean type used when no bean named customReportForm is
    // found.
    _jspx_th_html_form_0.setType("com.adventnet.fa.webclient.CustomReportForm");
    // Names the same action that showDetails() calls as customReport.do.
    _jspx_th_html_form_0.setAction("customReport");
    _jspx_th_html_form_0.setMethod("post");
    // doStartTag writes the opening form element. No body buffer is pushed for the form, so its
    // body text goes straight to the page writer.
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    // A SKIP_BODY result would leave the form empty and go straight to doEndTag.
    if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
      do {
        // The hidden next field carries the requested operation; checkValues() sets it to
        // addCustomReport before submitting. The body then opens the report name and base
        // selection rows.
        out.write(" \n<input type=\"hidden\" name=\"next\">\n<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n  <tbody>\n    <tr> \n      <td nowrap class=\"bigtextBg\"><span class=\"bigtext\"> Report Settings</span></td>\n    </tr>\n  </tbody>\n</table>\n<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" class=\"greyBg\">\n  <tr class=\"bodytext\" > \n    <td width=\"21%\"  align=\"right\" nowrap=\"nowrap\"><strong> Report Name \n      : </strong></td>\n    <td width=\"79%\">");
        // Each field helper returns true only when its tag ended with SKIP_PAGE. The form passes
        // that result straight up, leaving the rest of the form and page unwritten.
        if (_jspx_meth_html_text_0(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" </td>\n  </tr>\n  <td  align=\"right\" nowrap=\"nowrap\"><strong> Report based on :</strong></td>\n  <td> ");
        // Base selection list, whose change handler reloads the page.
        if (_jspx_meth_html_select_0(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        // Two tabs share one bordered cell. table2, the table settings, starts hidden and tab1
        // starts as tabon, so the graph settings are shown first; switchTab() swaps them.
        out.write(" </td>\n  </tr>\n\n</table>\n<br>\n<table width=\"90%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n  <tbody>\n    <tr align=\"center\"> \n      <td width=\"20%\" nowrap=\"nowrap\" id=\"tab1\" class=\"tabon\"><a href=\"javascript:;\" id=\"hrf1\" onClick=\"switchTab(1)\">Graph Settings</a></td>\n      <td width=\"20%\" nowrap=\"nowrap\"  id=\"tab2\" class=\"taboff\"><a href=\"javascript:;\" id=\"hrf2\" onClick=\"switchTab(2)\">Table Settings </a></td>\n      <td nowrap=\"nowrap\"> <div align=\"center\"></div></td>\n    </tr>\n    <tr> \n      <td colspan=\"3\" align=\"center\" class=\"bigTextBg\">&nbsp;</td>\n    </tr>\n    <tr> \n      <td colspan=\"3\" align=\"center\" class=\"tabborder\"> <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\" id=\"table2\" class=\"hide\">\n          <tr> \n            <td align=\"center\"> <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n                <tr class=\"bodytext\"> \n                  <td align=\"right\" valign=\"top\" nowrap><strong>Available Headers \n                    :</strong><br> ");
        // Available headers list, the source side of the add button.
        if (_jspx_meth_html_select_1(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        // The >> button calls add() and the << button calls remove(), which move options between
        // the two lists in the browser.
        out.write(" \n                  </td>\n                  <td align=\"center\"><input name=\"B22\" type=\"button\" class=\"normalbtn\" value=\"&gt;&gt;\" onclick=\"add()\"> \n                    <br> <input name=\"B23\" type=\"button\" class=\"normalbtn\" value=\"&lt;&lt;\" onclick=\"remove()\"></td>\n                  <td valign=\"top\" nowrap><strong> Selected Headers :</strong><br> \n                    ");
        // Selected headers list, the destination side, whose order the move icons change.
        if (_jspx_meth_html_select_2(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        // The move icons act only on selectedRightList. table1, which holds the graph settings,
        // has no hide class and so starts visible.
        out.write(" \n                  </td>\n                  <td width=\"20\"> <img src=\"images/moveup.gif\" onclick=\"moveUp(document.customReportForm.selectedRightList)\"> \n                    <img src=\"images/movedown.gif\" onclick=\"moveDown(document.customReportForm.selectedRightList)\"></td>\n                </tr>\n              </table></td>\n          </tr>\n        </table>\n        <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" id=\"table1\" >\n          <tr class=\"bodytext\"> \n            <td align=\"right\" nowrap><strong>Y-axis :</strong></td>\n            <td> ");
        // Y-axis selector.
        if (_jspx_meth_html_select_3(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write("</td>\n          </tr>\n          <tr class=\"bodytext\"> \n            <td align=\"right\" nowrap><strong>Y-axis Label :</strong></td>\n            <td>");
        // Y-axis label field.
        if (_jspx_meth_html_text_1(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write("</td>\n          </tr>\n          <tr class=\"bodytext\"> \n            <td align=\"right\">&nbsp;</td>\n            <td>&nbsp;</td>\n          </tr>\n\n          <tr class=\"bodytext\"> \n          <td width=\"20%\" nowrap align=\"right\"><strong>X-axis :</strong></td>\n            <td width=\"80%\"> ");
        // X-axis selector.
        if (_jspx_meth_html_select_4(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write("</td>\n          </tr>\n          <tr class=\"bodytext\"> \n            <td align=\"right\" nowrap><strong>X-axis Label :</strong></td>\n            <td>");
        // X-axis label field.
        if (_jspx_meth_html_text_2(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write("</td>\n          </tr>\n          <tr class=\"bodytext\"> \n            <td align=\"right\">&nbsp;</td>\n            <td>&nbsp;</td>\n          </tr>\n          \n          <tr class=\"bodytext\"> \n            <td align=\"right\" valign=\"top\"><strong>Grouping Criteria :</strong></td>\n            <td><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n                <tr> \n                  <td width=\"47%\" nowrap class=\"bodytext\"> ");
        // Primary grouping selector. The add icon next to it calls toggleSwipe(1) to reveal the
        // secondary grouping row.
        if (_jspx_meth_html_select_5(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        // row1 starts with class hide. checkValues() tests that class to decide whether to blank
        // the secondary grouping values.
        out.write(" <a href=\"javascript:;\" onClick=\"toggleSwipe(1)\"><img src=\"images/add.gif\" id=\"img1\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\"></a> \n                    <span class=\"noteText\">[Add Secondary 'Group By' option <br> Will be handy for Stacked Graphs]</span></td>\n                </tr>\n                <tr id=\"row1\" class=\"hide\"> \n                  <td>");
        // Secondary grouping selector inside row1. Its delete icon calls toggleSwipe(2) to hide
        // the row again.
        if (_jspx_meth_html_select_6(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" <a href=\"javascript:;\" onClick=\"toggleSwipe(2)\"><img src=\"images/delete_profile.gif\" width=\"16\" height=\"16\" border=\"0\"></a> \n                  </td>\n                </tr>\n              </table></td>\n          </tr>\n\n\t\t  <tr class=\"bodytext\"> \n            <td align=\"right\" valign=\"top\"><strong>Order By :</strong></td>\n            <td><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n                <tr> \n\t\t\t\t\t<td width=\"80%\"> \n\t\t\t\t\t");
        // Order-by selector.
        if (_jspx_meth_html_select_7(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        // Graph types: ten radio buttons bound to the same property, each followed by its icon and
        // label, laid out three per row with the last one alone.
        out.write("\n\t\t\t\t\t</td>\n                </tr>\n              </table></td>\n          </tr>\n\n          <tr class=\"bodytext\"> \n            <td align=\"right\" valign=\"top\">&nbsp;</td>\n            <td>&nbsp;</td>\n          </tr>\n          <tr class=\"bodytext\"> \n            <td align=\"right\" valign=\"top\"><strong> Types :</strong></td>\n            <td><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n                <tr class=\"bodytext\"> \n                  <td width=\"16%\" nowrap> ");
        // Pie radio.
        if (_jspx_meth_html_radio_0(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon04.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Pie</td>\n                  <td width=\"16%\" nowrap> ");
        if (_jspx_meth_html_radio_1(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon08.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    3D Pie</td>\n                  <td width=\"16%\" nowrap> ");
        if (_jspx_meth_html_radio_2(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon09.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Area</td>\n                  <td width=\"52%\" nowrap>&nbsp; </td>\n                </tr>\n                <tr class=\"bodytext\"> \n                  <td nowrap> ");
        if (_jspx_meth_html_radio_3(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon06.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Line</td>\n                  <td nowrap> ");
        if (_jspx_meth_html_radio_4(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon12.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Horizontal Bar</td>\n                  <td nowrap>");
        if (_jspx_meth_html_radio_5(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon11.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Horizontal Bar 3D </td>\n                  <td nowrap>&nbsp; </td>\n                </tr>\n                <tr class=\"bodytext\"> \n                  <td nowrap>");
        if (_jspx_meth_html_radio_6(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon02.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Vertical Bar</td>\n                  <td nowrap>");
        if (_jspx_meth_html_radio_7(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon05.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Vertical Bar 3D </td>\n                  <td nowrap>");
        if (_jspx_meth_html_radio_8(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        out.write(" \n                    <img src=\"images/gr_icon03.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                    Stacked Vertical Bar </td>\n                  \n                 </tr>\n                 <tr class=\"bodytext\"> \n                 <td nowrap>");
        if (_jspx_meth_html_radio_9(_jspx_th_html_form_0, _jspx_page_context))
          return true;
        // Apply calls checkValues(), which validates the form and submits it. Cancel is a reset
        // button that also calls cancelClicked() to close the window.
        out.write(" \n                      <img src=\"images/gr_icon10.gif\" width=\"18\" height=\"18\" align=\"absmiddle\"> \n                      Stacked Horizontal Bar</td>\n                 </tr>\n                  <td nowrap>&nbsp;</td>\n                  <td nowrap>&nbsp;</td>\n                </tr>\n              </table></td>\n          </tr>\n        </table></td>\n    </tr>\n  </tbody>\n</table>\n<table width=\"95%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n  <tr> \n    <td width=\"100%\" align=\"right\"> <input name=\"B21\" type=\"button\" class=\"normalbtn\" value=\"Apply\" onClick=\"checkValues()\" style=\"width:80\"> \n      <input name=\"B22\" type=\"reset\" class=\"normalbtn\" value=\"Cancel\" onClick=\"cancelClicked()\" style=\"width:80\"> \n    </td>\n  </tr>\n</table>\n");
        // The form body is written again only if doAfterBody returns EVAL_BODY_AGAIN; any other
        // result leaves the loop after one pass.
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag writes the closing form element. A SKIP_PAGE result here makes _jspService stop
    // without writing the closing page tags.
    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the report name text field, bound to customReportName and 30 characters wide. The tag
   * writes its input element, filled from the form bean, in doStartTag, so no body handling is
   * needed and the start result is ignored. Returns true only on a SKIP_PAGE result from doEndTag.
   */
  private boolean _jspx_meth_html_text_0(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:text
    TextTag _jspx_th_html_text_0 = new TextTag();
    _jspx_th_html_text_0.setPageContext(_jspx_page_context);
    _jspx_th_html_text_0.setParent((Tag) _jspx_th_html_form_0);
    // showDetails() and checkValues() both read this field by name, so renaming the property
    // breaks them.
    _jspx_th_html_text_0.setProperty("customReportName");
    _jspx_th_html_text_0.setSize("30");
    _jspx_th_html_text_0.setStyleClass("txtbox");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the base selector, bound to selectedPersonality, with options from
   * availablePersonalities. Changing it triggers showDetails(), which reloads the page for the new
   * value. Returns true only if this select or its options tag ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_html_select_0(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_0 = new SelectTag();
    _jspx_th_html_select_0.setPageContext(_jspx_page_context);
    _jspx_th_html_select_0.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_0.setProperty("selectedPersonality");
    // Wires the select to the reload script written in the head.
    _jspx_th_html_select_0.setOnchange("showDetails()");
    _jspx_th_html_select_0.setStyleClass("selectStyle");
    // SelectTag records the current property value at start so that the nested options can mark
    // the matching entry as selected.
    int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
      // Any result other than SKIP_BODY and EVAL_BODY_INCLUDE asks for a buffered body. pushBody
      // makes a BodyContent the current writer, and the tag receives it before doInitBody, so the
      // options are captured and the select can wrap them when it ends.
      if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_0.setBodyContent((BodyContent) out);
        _jspx_th_html_select_0.doInitBody();
      }
      do {
        out.write(' ');
        // The options helper calls getOut() on the same PageContext, which now returns the pushed
        // BodyContent, so its option elements land inside the buffer.
        if (_jspx_meth_html_options_0(_jspx_th_html_select_0, _jspx_page_context))
          return true;
        out.write(" \n    ");
        // The body repeats only if doAfterBody returns EVAL_BODY_AGAIN.
        int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must match the earlier pushBody so that later page output goes to the page writer
      // again and not into this select's buffer.
      if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // doEndTag writes the select element around the buffered options.
    if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes one option for each entry of the form bean's availablePersonalities property, into
   * whatever writer the PageContext currently holds. With only a property set, each entry serves
   * as both the value and the label. Returns true only on SKIP_PAGE from doEndTag.
   */
  private boolean _jspx_meth_html_options_0(JspTag _jspx_th_html_select_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_0 = new OptionsTag();
    _jspx_th_html_options_0.setPageContext(_jspx_page_context);
    _jspx_th_html_options_0.setParent((Tag) _jspx_th_html_select_0);
    _jspx_th_html_options_0.setProperty("availablePersonalities");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the left list, selectedLeftList: a 15-row multiple select with style width 200, filled
   * from availableHeaders. add() and remove() move options between it and the right list in the
   * browser. It follows the same buffered-body sequence as the other select helpers.
   */
  private boolean _jspx_meth_html_select_1(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_1 = new SelectTag();
    _jspx_th_html_select_1.setPageContext(_jspx_page_context);
    _jspx_th_html_select_1.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_1.setProperty("selectedLeftList");
    _jspx_th_html_select_1.setStyle("width:200");
    _jspx_th_html_select_1.setSize("15");
    // The change handler is set to a bare semicolon, so selecting items here runs nothing.
    _jspx_th_html_select_1.setOnchange(";");
    // Multiple selection lets add() move several columns in one click.
    _jspx_th_html_select_1.setMultiple("true");
    _jspx_th_html_select_1.setStyleClass("selectstyle");
    int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
    if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_1.setBodyContent((BodyContent) out);
        _jspx_th_html_select_1.doInitBody();
      }
      do {
        out.write(" \n                    ");
        // Fills the buffered body of the left list.
        if (_jspx_meth_html_options_1(_jspx_th_html_select_1, _jspx_page_context))
          return true;
        out.write(' ');
        int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Option source for the left list: the availableHeaders property.
   */
  private boolean _jspx_meth_html_options_1(JspTag _jspx_th_html_select_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_1 = new OptionsTag();
    _jspx_th_html_options_1.setPageContext(_jspx_page_context);
    _jspx_th_html_options_1.setParent((Tag) _jspx_th_html_select_1);
    _jspx_th_html_options_1.setProperty("availableHeaders");
    _jspx_th_html_options_1.doStartTag();
    if (_jspx_th_html_options_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the right list, selectedRightList, in the same shape as the left list but filled from
   * selectedHeaders. Its order can be changed with moveUp() and moveDown().
   */
  private boolean _jspx_meth_html_select_2(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_2 = new SelectTag();
    _jspx_th_html_select_2.setPageContext(_jspx_page_context);
    _jspx_th_html_select_2.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_2.setProperty("selectedRightList");
    _jspx_th_html_select_2.setStyle("width:200");
    _jspx_th_html_select_2.setSize("15");
    // Multiple selection is what lets checkValues() select every entry, so that the whole list is
    // submitted in its displayed order.
    _jspx_th_html_select_2.setMultiple("true");
    _jspx_th_html_select_2.setStyleClass("selectstyle");
    int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
    if (_jspx_eval_html_select_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_2.setBodyContent((BodyContent) out);
        _jspx_th_html_select_2.doInitBody();
      }
      do {
        out.write(" \n                    ");
        // Fills the buffered body of the right list.
        if (_jspx_meth_html_options_2(_jspx_th_html_select_2, _jspx_page_context))
          return true;
        out.write(' ');
        int evalDoAfterBody = _jspx_th_html_select_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Fills the right list from the selectedHeaders property, which holds the columns already
   * chosen.
   */
  private boolean _jspx_meth_html_options_2(JspTag _jspx_th_html_select_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_2 = new OptionsTag();
    _jspx_th_html_options_2.setPageContext(_jspx_page_context);
    _jspx_th_html_options_2.setParent((Tag) _jspx_th_html_select_2);
    _jspx_th_html_options_2.setProperty("selectedHeaders");
    _jspx_th_html_options_2.doStartTag();
    if (_jspx_th_html_options_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the Y-axis selector, bound to selectedAggregate and filled from availableAggregates. It
   * follows the same buffered-body sequence as the other selects.
   */
  private boolean _jspx_meth_html_select_3(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_3 = new SelectTag();
    _jspx_th_html_select_3.setPageContext(_jspx_page_context);
    _jspx_th_html_select_3.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_3.setProperty("selectedAggregate");
    _jspx_th_html_select_3.setStyleClass("selectstyle");
    _jspx_th_html_select_3.setStyle("width:200");
    int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
    if (_jspx_eval_html_select_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_3.setBodyContent((BodyContent) out);
        _jspx_th_html_select_3.doInitBody();
      }
      do {
        out.write("\n                ");
        // Fills the buffered body of the Y-axis selector.
        if (_jspx_meth_html_options_3(_jspx_th_html_select_3, _jspx_page_context))
          return true;
        out.write("\n                ");
        int evalDoAfterBody = _jspx_th_html_select_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Option source for the Y-axis: the availableAggregates property, the only list here not fed by
   * availableHeaders or availablePersonalities.
   */
  private boolean _jspx_meth_html_options_3(JspTag _jspx_th_html_select_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_3 = new OptionsTag();
    _jspx_th_html_options_3.setPageContext(_jspx_page_context);
    _jspx_th_html_options_3.setParent((Tag) _jspx_th_html_select_3);
    _jspx_th_html_options_3.setProperty("availableAggregates");
    _jspx_th_html_options_3.doStartTag();
    if (_jspx_th_html_options_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the Y-axis label text field, bound to selectedAggregateLabel and 35 characters wide.
   * Returns true only on SKIP_PAGE from doEndTag.
   */
  private boolean _jspx_meth_html_text_1(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:text
    TextTag _jspx_th_html_text_1 = new TextTag();
    _jspx_th_html_text_1.setPageContext(_jspx_page_context);
    _jspx_th_html_text_1.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_text_1.setProperty("selectedAggregateLabel");
    _jspx_th_html_text_1.setStyleClass("txtbox");
    _jspx_th_html_text_1.setSize("35");
    _jspx_th_html_text_1.doStartTag();
    if (_jspx_th_html_text_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the X-axis selector, bound to selectedOtherColumn and filled from availableHeaders.
   */
  private boolean _jspx_meth_html_select_4(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_4 = new SelectTag();
    _jspx_th_html_select_4.setPageContext(_jspx_page_context);
    _jspx_th_html_select_4.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_4.setProperty("selectedOtherColumn");
    _jspx_th_html_select_4.setStyleClass("selectstyle");
    _jspx_th_html_select_4.setStyle("width:200");
    int _jspx_eval_html_select_4 = _jspx_th_html_select_4.doStartTag();
    if (_jspx_eval_html_select_4 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_4 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_4.setBodyContent((BodyContent) out);
        _jspx_th_html_select_4.doInitBody();
      }
      do {
        out.write("\n              ");
        if (_jspx_meth_html_options_4(_jspx_th_html_select_4, _jspx_page_context))
          return true;
        out.write("\n              ");
        int evalDoAfterBody = _jspx_th_html_select_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_4 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * availableHeaders also feeds the left list, both grouping selectors and the order-by selector,
   * so those five lists offer the same column choices.
   */
  private boolean _jspx_meth_html_options_4(JspTag _jspx_th_html_select_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_4 = new OptionsTag();
    _jspx_th_html_options_4.setPageContext(_jspx_page_context);
    _jspx_th_html_options_4.setParent((Tag) _jspx_th_html_select_4);
    _jspx_th_html_options_4.setProperty("availableHeaders");
    _jspx_th_html_options_4.doStartTag();
    if (_jspx_th_html_options_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the X-axis label text field, bound to selectedOtherLabel and 35 characters wide.
   */
  private boolean _jspx_meth_html_text_2(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:text
    TextTag _jspx_th_html_text_2 = new TextTag();
    _jspx_th_html_text_2.setPageContext(_jspx_page_context);
    _jspx_th_html_text_2.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_text_2.setProperty("selectedOtherLabel");
    _jspx_th_html_text_2.setStyleClass("txtbox");
    _jspx_th_html_text_2.setSize("35");
    _jspx_th_html_text_2.doStartTag();
    if (_jspx_th_html_text_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the primary grouping selector, bound to selectedGroupOne with style width 150 and
   * filled from availableHeaders.
   */
  private boolean _jspx_meth_html_select_5(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_5 = new SelectTag();
    _jspx_th_html_select_5.setPageContext(_jspx_page_context);
    _jspx_th_html_select_5.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_5.setProperty("selectedGroupOne");
    _jspx_th_html_select_5.setStyleClass("selectstyle");
    _jspx_th_html_select_5.setStyle("width:150");
    int _jspx_eval_html_select_5 = _jspx_th_html_select_5.doStartTag();
    if (_jspx_eval_html_select_5 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_5 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_5.setBodyContent((BodyContent) out);
        _jspx_th_html_select_5.doInitBody();
      }
      do {
        out.write("\n                ");
        if (_jspx_meth_html_options_5(_jspx_th_html_select_5, _jspx_page_context))
          return true;
        out.write("\n                ");
        int evalDoAfterBody = _jspx_th_html_select_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_5 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Primary grouping options, taken from availableHeaders.
   */
  private boolean _jspx_meth_html_options_5(JspTag _jspx_th_html_select_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_5 = new OptionsTag();
    _jspx_th_html_options_5.setPageContext(_jspx_page_context);
    _jspx_th_html_options_5.setParent((Tag) _jspx_th_html_select_5);
    _jspx_th_html_options_5.setProperty("availableHeaders");
    _jspx_th_html_options_5.doStartTag();
    if (_jspx_th_html_options_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the secondary grouping selector, bound to selectedGroupTwo. It sits in row1, which is
   * hidden at first. If the row is still hidden on submit, checkValues() overwrites each of its
   * option values with null.
   */
  private boolean _jspx_meth_html_select_6(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_6 = new SelectTag();
    _jspx_th_html_select_6.setPageContext(_jspx_page_context);
    _jspx_th_html_select_6.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_6.setProperty("selectedGroupTwo");
    _jspx_th_html_select_6.setStyleClass("selectstyle");
    _jspx_th_html_select_6.setStyle("width:150");
    int _jspx_eval_html_select_6 = _jspx_th_html_select_6.doStartTag();
    if (_jspx_eval_html_select_6 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_6 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_6.setBodyContent((BodyContent) out);
        _jspx_th_html_select_6.doInitBody();
      }
      do {
        out.write("\n                ");
        if (_jspx_meth_html_options_6(_jspx_th_html_select_6, _jspx_page_context))
          return true;
        out.write("\n                ");
        int evalDoAfterBody = _jspx_th_html_select_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_6 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Secondary grouping options, taken from availableHeaders.
   */
  private boolean _jspx_meth_html_options_6(JspTag _jspx_th_html_select_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_6 = new OptionsTag();
    _jspx_th_html_options_6.setPageContext(_jspx_page_context);
    _jspx_th_html_options_6.setParent((Tag) _jspx_th_html_select_6);
    _jspx_th_html_options_6.setProperty("availableHeaders");
    _jspx_th_html_options_6.doStartTag();
    if (_jspx_th_html_options_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the order-by selector, bound to selectedOrderByColumn with style width 200.
   */
  private boolean _jspx_meth_html_select_7(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    SelectTag _jspx_th_html_select_7 = new SelectTag();
    _jspx_th_html_select_7.setPageContext(_jspx_page_context);
    _jspx_th_html_select_7.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_7.setProperty("selectedOrderByColumn");
    _jspx_th_html_select_7.setStyleClass("selectstyle");
    _jspx_th_html_select_7.setStyle("width:200");
    int _jspx_eval_html_select_7 = _jspx_th_html_select_7.doStartTag();
    if (_jspx_eval_html_select_7 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_select_7 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_7.setBodyContent((BodyContent) out);
        _jspx_th_html_select_7.doInitBody();
      }
      do {
        out.write("\n\t\t\t\t\t\t");
        if (_jspx_meth_html_options_7(_jspx_th_html_select_7, _jspx_page_context))
          return true;
        out.write("\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_html_select_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_7 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Order-by options, taken from availableHeaders.
   */
  private boolean _jspx_meth_html_options_7(JspTag _jspx_th_html_select_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:options
    OptionsTag _jspx_th_html_options_7 = new OptionsTag();
    _jspx_th_html_options_7.setPageContext(_jspx_page_context);
    _jspx_th_html_options_7.setParent((Tag) _jspx_th_html_select_7);
    _jspx_th_html_options_7.setProperty("availableHeaders");
    _jspx_th_html_options_7.doStartTag();
    if (_jspx_th_html_options_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Pie radio, one of ten radios that share the selectedGraphType property, each with its own
   * value. RadioTag writes the input as checked only when the bean's current property value equals
   * this value, so at most one radio starts checked. When the graph tab is showing, checkValues()
   * requires one to be checked.
   */
  private boolean _jspx_meth_html_radio_0(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_0 = new RadioTag();
    _jspx_th_html_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_0.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_0.setProperty("selectedGraphType");
    // The value sent when this radio is chosen; the values must stay distinct across the ten
    // radios.
    _jspx_th_html_radio_0.setValue("pie");
    _jspx_th_html_radio_0.doStartTag();
    if (_jspx_th_html_radio_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * 3D pie radio. Like the others, it writes its input in doStartTag and reports SKIP_PAGE from
   * doEndTag as true.
   */
  private boolean _jspx_meth_html_radio_1(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_1 = new RadioTag();
    _jspx_th_html_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_1.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_1.setProperty("selectedGraphType");
    _jspx_th_html_radio_1.setValue("pie3D");
    _jspx_th_html_radio_1.doStartTag();
    if (_jspx_th_html_radio_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Area radio, shown with its icon in the first row.
   */
  private boolean _jspx_meth_html_radio_2(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_2 = new RadioTag();
    _jspx_th_html_radio_2.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_2.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_2.setProperty("selectedGraphType");
    _jspx_th_html_radio_2.setValue("area");
    _jspx_th_html_radio_2.doStartTag();
    if (_jspx_th_html_radio_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Line radio, which opens the second row of graph types.
   */
  private boolean _jspx_meth_html_radio_3(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_3 = new RadioTag();
    _jspx_th_html_radio_3.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_3.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_3.setProperty("selectedGraphType");
    _jspx_th_html_radio_3.setValue("line");
    _jspx_th_html_radio_3.doStartTag();
    if (_jspx_th_html_radio_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Horizontal bar radio.
   */
  private boolean _jspx_meth_html_radio_4(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_4 = new RadioTag();
    _jspx_th_html_radio_4.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_4.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_4.setProperty("selectedGraphType");
    _jspx_th_html_radio_4.setValue("horizontalBar");
    _jspx_th_html_radio_4.doStartTag();
    if (_jspx_th_html_radio_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Horizontal bar 3D radio, the last entry of the second row.
   */
  private boolean _jspx_meth_html_radio_5(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_5 = new RadioTag();
    _jspx_th_html_radio_5.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_5.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_5.setProperty("selectedGraphType");
    _jspx_th_html_radio_5.setValue("horizontalBar3D");
    _jspx_th_html_radio_5.doStartTag();
    if (_jspx_th_html_radio_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Vertical bar radio, which opens the third row.
   */
  private boolean _jspx_meth_html_radio_6(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_6 = new RadioTag();
    _jspx_th_html_radio_6.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_6.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_6.setProperty("selectedGraphType");
    _jspx_th_html_radio_6.setValue("verticalBar");
    _jspx_th_html_radio_6.doStartTag();
    if (_jspx_th_html_radio_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Vertical bar 3D radio.
   */
  private boolean _jspx_meth_html_radio_7(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_7 = new RadioTag();
    _jspx_th_html_radio_7.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_7.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_7.setProperty("selectedGraphType");
    _jspx_th_html_radio_7.setValue("verticalBar3D");
    _jspx_th_html_radio_7.doStartTag();
    if (_jspx_th_html_radio_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Stacked vertical bar radio. The secondary grouping row is offered alongside the stacked types.
   */
  private boolean _jspx_meth_html_radio_8(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_8 = new RadioTag();
    _jspx_th_html_radio_8.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_8.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_8.setProperty("selectedGraphType");
    _jspx_th_html_radio_8.setValue("stackedVerticalBar");
    _jspx_th_html_radio_8.doStartTag();
    if (_jspx_th_html_radio_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Stacked horizontal bar radio, the tenth radio and the last field tag in the form, placed alone
   * in its own row.
   */
  private boolean _jspx_meth_html_radio_9(JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  html:radio
    RadioTag _jspx_th_html_radio_9 = new RadioTag();
    _jspx_th_html_radio_9.setPageContext(_jspx_page_context);
    _jspx_th_html_radio_9.setParent((Tag) _jspx_th_html_form_0);
    _jspx_th_html_radio_9.setProperty("selectedGraphType");
    _jspx_th_html_radio_9.setValue("stackedHorizontalBar");
    _jspx_th_html_radio_9.doStartTag();
    if (_jspx_th_html_radio_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }
}

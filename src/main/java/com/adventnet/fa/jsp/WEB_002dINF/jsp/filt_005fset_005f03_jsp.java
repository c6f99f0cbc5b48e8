/*
 * Renders the Events step of a filter-settings wizard as one HTML page. It offers a fixed list of
 * event priorities and a second list preloaded from the dash-separated Priorities request
 * parameter. Values posted by earlier steps are echoed back into the form, their values passed
 * through escapeHtml, so the next POST to ./createFilter.do carries them forward. These are the
 * component name, filter name, report id, mode, and the InternalHosts, AuthUsers, Days and Time
 * settings. Client script moves options between the lists and, on submit, selects every chosen
 * option and sets the hidden next field to filter_04, or to filter_08 after Finish. The page
 * context taken at the start of _jspService is released in its finally block whether rendering
 * succeeds or fails.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class filt_005fset_005f03_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a request value for output inside HTML text or a quoted attribute; null prints as "null".
  private static String escapeHtml(String value) {
    // Returning the literal text keeps output the same as printing a null String directly, so a
    // missing parameter such as reportid renders as value="null".
    if (value == null) {
      return "null";
    }
    // The input length is only a starting capacity; each escaped character adds several characters
    // and the buffer grows as needed.
    StringBuffer escaped = new StringBuffer(value.length());
    // Each character is visited once; for example a"b<c becomes a&quot;b&lt;c, while every other
    // character, non-ASCII included, passes through unchanged.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Handles every request method alike: it sets up the page context, writes the page top to bottom
   * into the buffered writer, hands any failure to the page context and always releases it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // These copies keep the writer and context reachable from the catch and finally blocks, which
    // run even if setup fails partway.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer exist, so it is in place before
      // any output is buffered.
      response.setContentType("text/html");
      // The arguments pass no error page URL and require a session, so one is created if absent;
      // output goes through an 8192-character buffer that auto-flushes when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--  $Id : $  -->\n\n");
      // The script's add() and remove() first mark the selected indices, then walk them from the
      // highest index down, so deleting an option never shifts an index still waiting to move;
      // with indices 1 and 3 selected, 3 moves first, then 1.
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head>\n\n<title>Filter Settings - Firewall Analyzer</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n<!--\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction setFinish()\n{\n\tdocument.form1.next.value=\"filter_08\";\n}\n\nfunction MM_callJS(jsStr) { //v2.0\n  return eval(jsStr)\n}\n\nfunction add()\n{\n\t\t\tvar currentSize = document.form1.availableEventLists.options.length;\n\t\t\tvar selectSize = document.form1.selectedEventList.options.length;\n\t\t\tvar selectionModel = new Array();\n\n\t\t\tfor(var i=0; i<currentSize; i++)\n\t\t\t{\n\t\t\t\tselectionModel[i] = 0;\n\t\t\t\tif(document.form1.availableEventLists.options[i] != null)\n\t\t\t\t{\n\t\t\t\t\tif(document.form1.availableEventLists.options[i].selected == true)\n");
      out.write("\t\t\t\t\t{\n\t\t\t\t\t\tselectionModel[i] = 1;\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\n\t\t\tfor(i=(selectionModel.length-1);i>-1;i--)\n\t\t\t{\n\t\t\t\tif(selectionModel[i]==1)\n\t\t\t\t{\n\t\t\t\t\tvar xv = document.form1.availableEventLists.options[i].value;\n\t\t\t\t\tvar xn = document.form1.availableEventLists.options[i].text;\n\t\t\t\t\tdocument.form1.availableEventLists.options[i] = null;\n\t\t\t\t\tvar add = new Option(xn, xv);\n\t\t\t\t\tdocument.form1.selectedEventList.options[selectSize] = add;\n\t\t\t\t\tselectSize = ++selectSize;\n\t\t\t\t}\n\t\t\t}\n}\n\nfunction remove()\n{\n\t\t\tvar currentSize = document.form1.availableEventLists.options.length;\n\t\t\tvar selectSize = document.form1.selectedEventList.options.length;\n\t\t\t\tvar selectionModel = new Array();\n\t\t\t\tfor(var i=0; i<selectSize; i++)\n\t\t\t\t{\n\t\t\t\t\tselectionModel[i] = 0;\n\t\t\t\t\tif(document.form1.selectedEventList.options[i] != null)\n\t\t\t\t\t{\n\t\t\t\t\t\tif(document.form1.selectedEventList.options[i].selected == true)\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tselectionModel[i] = 1;\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\n\t\t\t\tfor(i=(selectionModel.length-1);i>-1;i--)\n\t\t\t\t{\n\t\t\t\t\tif(selectionModel[i]==1)\n");
      // selectAll() runs on submit: it keeps next as filter_08 if Finish set it, otherwise sets
      // filter_04, then marks every option in selectedEventList selected, since a browser posts
      // only selected options.
      out.write("\t\t\t\t\t{\n\t\t\t\t\t\tvar xv = document.form1.selectedEventList.options[i].value;\n\t\t\t\t\t\tvar xn = document.form1.selectedEventList.options[i].text;\n\t\t\t\t\t\tdocument.form1.selectedEventList.options[i] = null;\n\t\t\t\t\t\tvar add = new Option(xn, xv);\n\t\t\t\t\t\tdocument.form1.availableEventLists.options[currentSize] = add;\n\t\t\t\t\t\tcurrentSize = ++currentSize;\n\t\t\t\t\t}\n\t\t\t\t}\n}\n\nfunction selectAll()\n{\n\tif( document.form1.next.value == \"filter_08\" )\n\t{\n\t}\n\telse\n\t{\n\t\tdocument.form1.next.value=\"filter_04\";\n\t}\n\tvar count = document.form1.selectedEventList.options.length;\n\tfor( var i=0; i<count ; i++ )\n\t{\n\t\tdocument.form1.selectedEventList.options[i].selected = true;\n\t}\n\treturn true;\n}\n\n//-->\n</script></head>\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"form1\" method=\"post\" action=\"./createFilter.do\" onsubmit=\"selectAll()\" >\n");

// The component name from the previous step is echoed into a hidden field so it survives this
// step's POST.
String compName = request.getParameter("componentName");

      out.write("\n<input type=\"hidden\" name=\"componentName\" value= \"");
      out.print(escapeHtml(compName));
      out.write("\">\n  <table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n    <tbody>\n      <tr> \n        <td nowrap class=\"bigtextBg\"><span class=\"bigtext\"> Filter Settings</span></td>\n      </tr>\n    </tbody>\n  </table>\n  <table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n                    <tbody><tr class=\"bodytext\"> \n                  <td align=\"right\" nowrap=\"nowrap\"><strong>Filter Name :</strong></td>\n                  <td nowrap=\"nowrap\"> \n\t\t\t\t  <input \n\t\t\t\t  \t\tname=\"filterName\" \n\t\t\t\t\t\ttype=\"text\" \n\t\t\t\t\t\tclass=\"txtboxMandatory\" \n\t\t\t\t\t\tsize=\"40\" \n\t\t\t\t\t\tvalue=\"");
      // The filter name entered earlier refills the text box, escaped because it sits inside a
      // quoted attribute.
      out.print(escapeHtml(request.getParameter("filterName")));
      out.write("\"> \n                    <sup><span class=\"mandatoryRed\">*</span></sup></td>\n                </tr>\n              </tbody></table>\n\t\t\t  \n  <br>\n  <table width=\"97%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n    <tbody><tr align=\"center\"> \n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboffLeft\">Protocol</td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> <div align=\"center\">IP/Hostname</div></td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"tabon\"> \n                    <div align=\"center\">Events</div></td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> <div align=\"center\">Users</div></td>\n                </tr>\n                <tr> \n                  <td colspan=\"7\" align=\"center\" class=\"tabborder\"> <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n                      <tbody><tr> \n                        <td width=\"50%\" align=\"right\" class=\"greyBG\">\n\t\t\t\t\t\t<select name=\"availableEventLists\" width=\"50\" size=\"10\" class=\"selectstyle\">\n");
      // The available list is fixed: the same nine priorities are written on every request,
      // whatever Priorities holds.
      out.write("\t\t\t\t\t\t\t<option selected=\"selected\" value=\"Emergency\" >Emergency Events</option>\n\t\t\t\t\t\t\t<option value=\"Security\" >Security Events</option>\n\t\t\t\t\t\t\t<option value=\"Alert\" >Alert Events</option>\n\t\t\t\t\t\t\t<option value=\"Information\" >Information Events</option>\n\t\t\t\t\t\t\t<option value=\"Critical\" >Critical Events</option>\n\t\t\t\t\t\t\t<option value=\"Error\" >Error Events</option>\n\t\t\t\t\t\t\t<option value=\"Warning\" >Warning Events</option>\n\t\t\t\t\t\t\t<option value=\"Notification\" >Notification Events</option>\n\t\t\t\t\t\t\t<option value=\"Debug\" >Debug Events</option>\n\t\t\t\t\t\t</select> </td>\n                        <td width=\"5%\">\n\t\t\t\t\t\t\t<input name=\"Submit3\" type=\"button\" class=\"normalbtn\" value=\"&gt;&gt;\"onclick=\"add()\">\n\t\t\t\t\t\t\t<input name=\"Submit4\" type=\"button\" class=\"normalbtn\" value=\"&lt;&lt;\" onclick=\"remove()\"></td>\n                        <td width=\"50%\">\n\t\t\t\t\t\t\t<select name=\"selectedEventList\" multiple size=\"10\" class=\"selectstyle\">\n\t\t\t\t\t\t\t");

							String selectedPrio = request.getParameter("Priorities");
							// With no Priorities parameter the chosen list is written empty.
							if(selectedPrio != null)
							{
								// the selected priorities arrive as one "-"-separated value
								StringTokenizer stk = new StringTokenizer(selectedPrio,"-");
								// Priorities=Error-Warning yields two options: value Error shown
								// as Error Events, and value Warning shown as Warning Events.
								// Consecutive or trailing dashes produce no empty options, since
								// StringTokenizer skips empty tokens.
								while(stk.hasMoreTokens())
								{
									String proto = stk.nextToken();
									String dValue = proto+" "+"Events";
							
      out.write("\n\t\t\t\t\t\t\t\t\t\t<option value=\"");
      // Token and label are both escaped, because the token becomes an attribute value and the
      // label becomes option text.
      out.print(escapeHtml(proto));
      out.write('"');
      out.write(' ');
      out.write('>');
      out.print(escapeHtml(dValue));
      out.write(" </option>\n\t\t\t\t\t\t\t\t\t\t");

								}
								// Setting a request attribute to null removes it; the Priorities
								// request parameter read above is not affected.
								request.setAttribute("Priorities",null);
							}
						
      // processedList names the steps done so far, separated by dashes like the value lists. Next
      // leaves next as filter_04 through selectAll(), and Finish switches it to filter_08.
      out.write("\n\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t</select>\n\t\t\t\t\t\t</td>\n                      </tr>\n                    </tbody></table></td>\n                </tr>\n              </tbody></table>\n  <br>\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n          <tbody><tr> \n            \n            \n        <td width=\"17%\" align=\"right\" nowrap=\"nowrap\"> \n          <input name=\"Submit\" type=\"submit\" class=\"normalbtn\" value=\"Next &gt;\">\t\n          <input name=\"Submit5\" type=\"submit\" class=\"normalbtn\" onclick=\"setFinish()\" value=\"Finish\"> \n\t\t\t<input name=\"Submit2\" type=\"submit\" class=\"normalbtn\" onclick=\"MM_callJS('window.close()')\" value=\"Cancel\"></td>\n          </tr>\n        </tbody></table>\n  <input type=\"hidden\" name=\"next\">\n  <input type=\"hidden\" name=\"processedList\" value=\"Protocols-InternalHosts-Priorities\">\n  <input type=\"hidden\" name=\"reportid\" value=\"");
      // reportid and mode are passed on to the next POST; when absent they are written as null.
      out.print(escapeHtml(request.getParameter("reportid")));
      out.write("\">\t\t\n  <input type=\"hidden\" name=\"mode\" value=\"");
      out.print(escapeHtml(request.getParameter("mode")));
      out.write("\">\t\t\n  ");

		// carry the values of the other filter tabs over as hidden fields
		Enumeration enu =  request.getParameterNames();
		// Each parameter name appears once in the enumeration, so each of the four copied settings
		// yields at most one hidden field. Priorities is not among them; its values reach the form
		// only as options of selectedEventList.
		while(enu.hasMoreElements())
		{
			String name = (String)enu.nextElement();
			if(("InternalHosts".equals(name))||("AuthUsers".equals(name))||("Days".equals(name))||("Time".equals(name)))
			{
				// getParameter gives only the first value when a name was posted more than once;
				// Days=Mon&Days=Tue carries only Mon forward.
				Object value = request.getParameter(name);
				
      out.write("\n\t\t\t\t\t<input type=\"hidden\" name=");
      out.print(name);
      out.write(" value=\"");
      out.print(escapeHtml((String) value));
      out.write("\" >\n\t\t\t\t");

			}
		}
		
      out.write("\n\n\n\n</form>\n\n");
      out.write("\n\n\n\n\n</body></html>\n");
    } catch (Throwable t) {
      // SkipPageException signals a deliberate stop of page output and is not treated as an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Partial page output still in the buffer is discarded, so error handling starts from an
        // empty response body.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Skipped when the context was never obtained.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike and returns the page context to the factory, even when
      // it is still null because setup failed first.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders one step of a filter-settings wizard as an HTML form that posts to createFilter.do. The
 * page first writes inline JavaScript that validates the filter name and moves options between two
 * list boxes. It then picks which saved list of filter names to use from the session, choosing by
 * component and mode. It fills the left list with protocol names queried from the Protocols table.
 * It fills the right list from a dash-separated request attribute. Values set earlier in the
 * wizard are carried forward as hidden inputs, so they come back on the next post.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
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

/**
 * Page servlet run by the Jasper runtime; all request handling happens in _jspService.
 */
public final class filt_005fset_005f01_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector jspxDependants;

  public java.util.List getDependants() {
    return jspxDependants;
  }

  // Escapes request values written into HTML attributes; null stays null so it still prints as "null".
  private static String escapeHtml(String value) {
    if (value == null) {
      return null;
    }
    // Capacity is only a starting size, because escaping can lengthen the text: "a<b" (3 chars)
    // becomes "a&lt;b" (6 chars).
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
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

  /**
   * Sets up the page context and writes the whole page in document order. A Throwable other than
   * SkipPageException discards buffered output and goes to the page context's handler. The context
   * is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are: no error page URL, a session is required (session attributes are read
      // below), an 8192-byte output buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // checkFieldValues re-enables filterName before submit, because browsers do not submit
      // disabled fields and edit mode renders the field disabled. The next field becomes filter_02
      // unless setFinish already set it to filter_08.
      out.write("<!--  $Id : $  -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head>\n\n<title>Filter Settings - Firewall Analyzer</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction MM_callJS(jsStr) { //v2.0\n  return eval(jsStr)\n}\n\nfunction setFinish()\n{\n\tdocument.form1.next.value=\"filter_08\";\n}\n\nfunction checkFieldValues()\n{\n\tvar submitOK = \"true\";\n\tx = document.form1.filterName;\n\tvar name = x.value;\n\tif( name == \"\" )\n\t{\n\t\talert(\"Enter a valid Filter Name\");\n\t\tsubmitOK=\"false\"\n\t}\n\n\t\n\tif( submitOK== \"false\" )\n\t{\n\t\treturn false;\n\t}\n\telse\n\t{\n\n\t\tdocument.form1.filterName.disabled = false ;\n\t\tif( document.form1.next.value == \"filter_08\" )\n\t\t{\n\t\t}\n\t\telse\n\t\t{\n\t\t\tdocument.form1.next.value=\"filter_02\";\n");
      // Every option in selectedView is marked selected before submit, because a multiple select
      // only posts selected options. checkFilterName adds a duplicate check only when the count
      // passed in from the server is non-zero.
      out.write("\t\t}\n\t\tvar count = document.form1.selectedView.options.length\n\t\tfor( var i=0; i<count ; i++ )\n\t\t{\n\t\t\tdocument.form1.selectedView.options[i].selected = true;\n\t\t}\n\t\treturn true;\n\t}\n}\n\n\nfunction checkFilterName(filtercount)\n{\n\n\tvar submitOK = \"true\";\n\tx = document.form1.filterName;\n\tvar name = x.value;\n\tif( name == \"\" )\n\t{\n\t\talert(\"Enter a valid Filter Name\");\n\t\tsubmitOK=\"false\"\n\t}\n\n\t\n\tif(filtercount != 0)\n\t{\n\t\tvar check = checkExistingFilter(name, filtercount);\n\t\tif(check.match(\"exists\"))\n\t\t{\n\t\t\tsubmitOK=\"false\";\n\t\t}\n\t}\n\n\n\tif( submitOK== \"false\" )\n\t{\n\t\treturn false;\n\t}\n\telse\n\t{\n\n\t\tdocument.form1.filterName.disabled = false ;\n\t\tif( document.form1.next.value == \"filter_08\" )\n\t\t{\n\t\t}\n\t\telse\n\t\t{\n\t\t\tdocument.form1.next.value=\"filter_02\";\n\t\t}\n\t\tvar count = document.form1.selectedView.options.length\n\t\t\tfor( var i=0; i<count ; i++ )\n\t\t\t{\n\t\t\t\tdocument.form1.selectedView.options[i].selected = true;\n\t\t\t}\n\t\treturn true;\n\t}\n\n}\n\n\nfunction checkExistingFilter(newname, filtersize)\n{\t\n\tfor(var i=0; i<filtersize ; i++)\n\t{\n\t\tvar oldname = \"document.form1.filter\"+i;\n");
      // checkExistingFilter reads the hidden inputs filter0..filterN-1 written below and reports
      // "exists" on an exact match. add() walks the selection backwards, so deleting an option
      // never shifts an index it has yet to visit.
      out.write("\t\tvar myprofile = eval(oldname).value;\n\t\tif(newname == myprofile)\n\t\t{\n\t\t\talert(newname+\" Filter already exists. Please change the Filter name\");\n\t\t\treturn \"exists\";\n\t\t}\n\t}\n\n\treturn \"newone\";\n}\n\n\n\nfunction add()\n{\n\t\tvar currentSize = document.form1.unViewedList.options.length;\n\t\tvar selectSize = document.form1.selectedView.options.length;\n\t\tvar selectionModel = new Array();\n\n\t\tfor(var i=0; i<currentSize; i++)\n\t\t{\n\t\t\tselectionModel[i] = 0;\n\t\t\tif(document.form1.unViewedList.options[i] != null)\n\t\t\t{\n\t\t\t\tif(document.form1.unViewedList.options[i].selected == true)\n\t\t\t\t{\n\t\t\t\t\tselectionModel[i] = 1;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfor(i=(selectionModel.length-1);i>-1;i--)\n\t\t{\n\t\t\tif(selectionModel[i]==1)\n\t\t\t{\n\t\t\t\tvar xv = document.form1.unViewedList.options[i].value;\n\t\t\t\tvar xn = document.form1.unViewedList.options[i].text;\n\t\t\t\tdocument.form1.unViewedList.options[i] = null;\n\t\t\t\tvar add = new Option(xn, xv);\n\t\t\t\tdocument.form1.selectedView.options[selectSize] = add;\n\t\t\t\tselectSize = ++selectSize;\n\t\t\t}\n\t\t}\n}\n\n\n//Function : Remove item/items from selection list and appends to unviewed list\n");
      // remove() mirrors add(), moving selected options from selectedView back to unViewedList.
      // allSelected is fixed at false, so the alert branch is never taken.
      out.write("function remove()\n{\n\t\t\tvar currentSize = document.form1.unViewedList.options.length;\n\t\t\tvar selectSize = document.form1.selectedView.options.length;\n\t\t\tvar allSelected = false;\n\n\t\t\t//for(var j=0; j<selectSize; j++)\n\t\t\t//{\n\t\t\t//\tif(document.form1.selectedView.options[j].selected == false)\n\t\t\t//\t{\n\t\t\t//\t\tallSelected = false;\n\t\t\t//\t\tbreak;\n\t\t\t//\t}\n\t\t\t//}    \n\n\t\t\tif(allSelected == false)\n\t\t\t{\n\t\t\t\tvar selectionModel = new Array();\n\n\t\t\t\tfor(var i=0; i<selectSize; i++)\n\t\t\t\t{\n\t\t\t\t\tselectionModel[i] = 0;\n\t\t\t\t\tif(document.form1.selectedView.options[i] != null)\n\t\t\t\t\t{\n\t\t\t\t\t\tif(document.form1.selectedView.options[i].selected == true)\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tselectionModel[i] = 1;\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\n\t\t\t\tfor(i=(selectionModel.length-1);i>-1;i--)\n\t\t\t\t{\n\t\t\t\t\tif(selectionModel[i]==1)\n\t\t\t\t\t{\n\t\t\t\t\t\tvar xv = document.form1.selectedView.options[i].value;\n\t\t\t\t\t\tvar xn = document.form1.selectedView.options[i].text;\n\t\t\t\t\t\tdocument.form1.selectedView.options[i] = null;\n\t\t\t\t\t\tvar add = new Option(xn, xv);\n\t\t\t\t\t\tdocument.form1.unViewedList.options[currentSize] = add;\n");
      out.write("\t\t\t\t\t\tcurrentSize = ++currentSize;\n\t\t\t\t\t}\n\t\t\t\t}\n\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\talert(\"Sorry! This operation cannot be performed\");\n\t\t\t}\t\n}\n</script>\n</head>\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n\n\n\n\n\n\n");

	List filterList = new ArrayList();

	// mode and component decide which form header and filter-name field are rendered.
	String mode = request.getParameter("mode");
	String cname = request.getParameter("component");
	// The include list INFList is the default. It is replaced by EXFList only when component is
	// exactly "exclude_filters", so any other or missing component uses INFList.
	filterList = (List)session.getAttribute("INFList");

	if("exclude_filters".equals(cname))
	{
		filterList = (List)session.getAttribute("EXFList");
	}

      out.write("\n\n\n");
 // The duplicate-name check is wired up only when there are existing names and mode is not "edit".
 // A null or empty list, or edit mode, falls back to checkFieldValues, which checks only that the
 // name is not blank.
 if ( (filterList != null) && (filterList.size() != 0) && ( !"edit".equals(mode)))
{
	int noOfFilters = filterList.size();

      out.write("\n<form name=\"form1\" method=\"post\" action=\"./createFilter.do\" onsubmit=\"return checkFilterName('");
      // The count is written inside quotes, so the script receives a string. With three saved
      // names the form gets onsubmit="return checkFilterName('3')".
      out.print(noOfFilters);
      out.write("')\">\n\t\t\t");
	
// Emits one hidden input per saved name, named filter0, filter1 and so on. These are exactly the
// names checkExistingFilter builds with eval. Each element is cast to String, so a non-String
// entry throws and ends in the outer catch.
for(int i=0; i<filterList.size(); i++){
		String filterName = "filter"+i;

      out.write("\n\t\t\t\t\t<input type=\"hidden\" name=\"");
      out.print(filterName);
      out.write("\" value=\"");
      out.print(escapeHtml((String)filterList.get(i)));
      out.write("\">\n\t\t\t\t");
}

} else{

      out.write("\n<form name=\"form1\" method=\"post\" action=\"./createFilter.do\" onsubmit=\"return checkFieldValues()\">\t\n\t\t");
}

      out.write("\n\n<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n            <tbody>\n              <tr> \n                <td nowrap class=\"bigtextBg\"><span class=\"bigtext\"> Filter Settings</span></td>\n              </tr>\n            </tbody>\n          </table>\n  <table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" class=\"greyBg\">\n    <tbody><tr class=\"bodytext\"> \n                  <td align=\"right\" nowrap=\"nowrap\"><strong>Filter Name :</strong></td>\n\t\t\t\t  ");

     // In edit mode the name comes from the filterName parameter and is shown disabled, so the
     // user cannot change it. A missing parameter escapes to null and prints as "null".
     if("edit".equals(mode)) {
     	String filterName = request.getParameter("filterName");

      out.write(" \t\n                  \t<td nowrap=\"nowrap\"> <input name=\"filterName\" disabled type=\"text\" class=\"txtboxMandatory\" size=\"40\" value=\"");
      out.print(escapeHtml(filterName));
      out.write("\"> \t\t\t\t\n\t\t\t\t  ");

     } else {
	// A new filter gets a suggested name built by concatenation; profileName "fw1" with component
	// "exclude_filters" gives "fw1exclude_filters_name". A missing parameter contributes the text
	// "null".
	String filterName = request.getParameter("profileName")+cname+"_name";

      out.write("\t\n\t\t\t\t\t\t<td nowrap=\"nowrap\"> <input name=\"filterName\" type=\"text\" class=\"txtboxMandatory\" size=\"40\" value=\"");
      out.print(escapeHtml(filterName));
      out.write("\"> \t\t\t\t\n\t\t\t\t\t");

}

      out.write("\n                    <sup><span class=\"mandatoryRed\">*</span></sup></td>\n                </tr>\n              </tbody></table><br>\n  <table width=\"98%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n    <tbody><tr align=\"center\"> \n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"tabon\"> Protocol </td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> \n                    <div align=\"center\">IP/Hostname</div></td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> \n                    <div align=\"center\">Events</div></td>\n                  <td width=\"15%\" nowrap=\"nowrap\" class=\"taboff\"> \n                    <div align=\"center\">Users</div></td>\n                                  </tr>\n                <tr> \n                  <td colspan=\"7\" align=\"center\" class=\"tabborder\"> <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n                      <tbody><tr> \n\t\t\t\t\t\t\t  <td width=\"50%\" align=\"right\" class=\"greyBG\">\n\t\t\t\t\t\t\t\t  <select name=\"unViewedList\" class=\"selectstyle\" style=\"width:140\" exclusive size=10>\n");
      out.write("                                    ");
 // Read again here for the componentName hidden field; it holds the same value as cname.
 String compName = request.getParameter("component"); 
      out.write("\n\t\t\t\t\t\t\t\t\t");

	// Both columns are selected, but only PROTOCOL_NAME is used, as both the option value and its
	// label. A query failure is logged and a short message is written inside the select. The rest
	// of the page still renders.
	try{
		Table table = new Table("Protocols");
		SelectQueryImpl sql = new SelectQueryImpl(table);
		Column col_1 = new Column("Protocols","PROTOCOL_ID");
		Column col_2 = new Column("Protocols","PROTOCOL_NAME");
		sql.addSelectColumn(col_2);
		sql.addSelectColumn(col_1);
		DataObject doo = DataAccess.get(sql);
		Iterator itr = doo.getRows("Protocols");
		// Options appear in the order the DataObject returns the Protocols rows; no sort is
		// applied here.
		while(itr.hasNext()){
			Row r = (Row)itr.next();
			String proto = (String)r.get("PROTOCOL_NAME");

      out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t<option value=\"");
      out.print(escapeHtml(proto));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(proto));
      out.write("</option>\n\t\t\t\t\t\t\t\t\t\t");

		}
	}
	catch(Exception exp){
		application.log("Exception while Processing Query", exp);
		out.println("Exception while Processing Query ... ");
	}

      out.write("\n\t\t\t\t\t\t\t\t\t  \t\t\t\t\t\t\t  \t  </select>\n\t\t\t\t\t\t\t  </td>\n                        <td width=\"5%\">\n\t\t\t\t\t\t\t<input name=\"Submit3\" type=\"button\" class=\"normalbtn\" onclick=\"add()\" value=\"&gt;&gt;\" /> \n\t                        <input name=\"Submit4\" type=\"button\" class=\"normalbtn\" onclick=\"remove()\" value=\"&lt;&lt;\">\n\t\t\t\t\t\t</td>\n                        <td width=\"50%\"> \n\t\t\t\t\t\t\t<select name=\"selectedView\" style=\"width:140\" size=\"10\" multiple class=\"selectstyle\" >\n                                    ");
  // Protocols already chosen arrive as one dash-separated string, and each token becomes an
  // option. "TCP-UDP" yields two options, and StringTokenizer skips empty tokens, so "TCP--UDP"
  // also yields two.
  String selectedProtos = (String)request.getAttribute("Protocols");
				         if(selectedProtos != null){
					           StringTokenizer stk = new StringTokenizer(selectedProtos, "-" );
					         	while (stk.hasMoreTokens())
					           {
					       		String proto = stk.nextToken();

      out.write("\n\t\t\t\t\t\t\t\t\t\t<option value=\"");
      out.print(escapeHtml(proto));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(proto));
      out.write("</option>\n\t\t\t\t\t\t\t\t\t\t");

					         	}
					        	// Under the servlet API, setting an attribute to null removes it,
					        	// so later code in this request no longer sees Protocols.
					        	request.setAttribute("Protocols", null);
				         	}

      // next starts empty and is filled by the script before submit. processedList tells the
      // receiving action that this step edited Protocols.
      out.write("\n                             </select> </td>\n                      </tr>\n                    </tbody></table></td>\n                </tr>\n              </tbody></table>\n  <br>\n  <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n          <tbody><tr> \n            \n           \n        <td width=\"17%\" align=\"right\" nowrap>\n\t\t  <input name=\"submit\"  type=\"submit\" class=\"normalbtn\" value=\"Next &gt;\"> \n          <input name=\"Submit5\" type=\"submit\" class=\"normalbtn\" onclick=\"setFinish()\" value=\"Finish\"> \n          <input name=\"Submit2\" type=\"button\" class=\"normalbtn\" onclick=\"MM_callJS('window.close()')\" value=\"Cancel\"></td>\n          </tr>\n        </tbody></table>\n\n  <input type=\"hidden\" name=\"next\" value=\"\">\n  <input type=\"hidden\" name=\"processedList\" value=\"Protocols\">\n  <input type=\"hidden\" name=\"componentName\" value=\"");
      out.print(escapeHtml(compName));
      out.write("\">\t\t\n  <input type=\"hidden\" name=\"mode\" value=\"");
      // mode is echoed back so the next step knows whether it is editing an existing filter.
      out.print(escapeHtml(request.getParameter("mode")));
      out.write("\">\t\t\n  <input type=\"hidden\" name=\"reportid\" value=\"");
      out.print(escapeHtml(request.getParameter("reportid")));
      out.write("\">\t\t\n\n  ");

	// Only the five attribute names listed are forwarded; every other request attribute is
	// ignored. The name printed is always one of those literals. String.valueOf turns a non-String
	// value into its toString text before escaping.
	Enumeration enu  =  request.getAttributeNames();
	while(enu.hasMoreElements()){
		String name = (String)enu.nextElement();
		if("Priorities".equals(name) || "InternalHosts".equals(name) || "AuthUsers".equals(name) || "Days".equals(name) || "Time".equals(name)){
			Object value = request.getAttribute(name);

      out.write("\n\t\t\t\t\t<input type=\"hidden\" name=\"");
      out.print(name);
      out.write("\" value=\"");
      out.print(escapeHtml(String.valueOf(value)));
      out.write("\">\n\t\t\t\t");
}}

      out.write("\n  \n</form>\n</body></html>\n");
    } catch (Throwable t) {
      // SkipPageException only ends page processing early, so it is not treated as an error. Other
      // throwables clear any buffered output so a partial page is not sent.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context to the factory that supplied
      // it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Builds the second step of a three-step report-profile wizard: an HTML form that posts to
 * createProfile.do and lets the user tick include and exclude filters. On each request it reads
 * the filter rows for the session's USER_ID from the UserToFilters table and groups the names by
 * TYPE into an "Include" list and an "Exclude" list. Each list is rendered as checkboxes; a name
 * is pre-ticked when it appears in the comma-separated request attribute selectedInFilters or
 * selectedOutFilters, which parseComma splits. Values taken from the request or the database pass
 * through escapeHtml before they are written into markup. Both lists are also stored in the
 * session as INFList and EXFList.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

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

/**
 * A servlet page class run by the JSP runtime, which calls _jspService once per request. It keeps
 * no per-request state in fields.
 */
public final class profile_005ffilters_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	/**
	 * Splits a comma-separated list of names with StringTokenizer, so empty pieces are dropped
	 * ("a,,b" gives [a, b]) but spaces are kept ("a, b" gives ["a", " b"], and " b" will not match
	 * a filter named "b"). A null argument gives an empty list, never null, so callers can call
	 * contains and containsAll on the result without a null check.
	 */
	private List parseComma(String filters)
	{
		List reportList = new ArrayList();
		if(filters !=null)
		{
			StringTokenizer token=new StringTokenizer(filters,",");
    		while (token.hasMoreTokens())
    		{
        		String filterName = token.nextToken();
	    		reportList.add(filterName);
			}
			return reportList;
		}
		return reportList;
	}

	// Encodes ASCII punctuation and whitespace as numeric character references so the value is safe in HTML text and attributes
	private String escapeHtml(Object value)
	{
		// String.valueOf turns a null argument into the four letters "null", so a missing request
		// parameter is written to the page as the text null rather than as an empty value.
		String text = String.valueOf(value);
		// The capacity is only a starting size; each encoded character grows by several characters
		// ("<" becomes "&#60;"), and the builder expands as needed.
		StringBuilder escaped = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Only ASCII letters and digits pass through unchanged. Characters at 128 and above
			// are copied as they are. For example, "a b" becomes "a&#32;b" and "x\"y" becomes
			// "x&#34;y".
			if(c < 128 && !Character.isLetterOrDigit(c))
			{
				// Browsers decode these references when they parse the page, so a form value such
				// as "my&#95;filter" is still posted back as "my_filter".
				escaped.append("&#").append((int) c).append(';');
			}
			else
			{
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

  /**
   * Nothing in this class assigns this field, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in document order: head and scripts, the filter lookup, then the two
   * filter columns and the hidden fields. Any Throwable other than SkipPageException clears the
   * buffered output and goes to the page context; the finally block releases the page context on
   * every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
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
      // The arguments are no error page URL, a session required, an 8192-byte buffer and autoflush
      // on. Because a session is required, the session used below is never null.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


 

      out.write("\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head>\n");
      // setFilterName copies the names of the ticked boxes into the hidden fields
      // selectedOutFilters and selectedInFilters; the form's onsubmit and openNewFilter both call
      // it, so the chosen filters travel with every submit and with the new-filter window.
      out.write("\n<title>CalvoDex Firewall Analyzer</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/hideandshow.js\"></script>\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n<!--\n\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n\nfunction setNextPage()\n{\n\tvar next = \"Profile_Report_Options\"\n\tdocument.profile_filters.next.value = next;\n}\n\nfunction setPrev()\n{\n\tvar next = \"Profile_Start\"\n\tdocument.profile_filters.next.value = next;\n}\n\nfunction setFilterName()\n{\n\tdocument.profile_filters.selectedOutFilters.value=getSelectedItems(document.profile_filters,\"excludeFilter\",\"allExcludeFilter\");\n    document.profile_filters.selectedInFilters.value=getSelectedItems(document.profile_filters,\"includeFilter\",\"allIncludeFilter\");\n");
      // openNewFilter returns false so the Add link opens only the sized window and does not also
      // navigate the page. removeFilter stores the chosen names and sets deleteReportType to
      // "include" or "exclude" before setting next to DeleteFilter and submitting.
      out.write("}\n\nfunction openNewFilter(link)\n{\n    setFilterName();\n    window.open(link.href, link.target,'scrollbars=auto,resizable=yes,width=500,height=350'); \n    return false;\n}\n\nfunction cancelClicked()\n{\n\tlocation.href=\"./index2.do?url=reports_overview&tab=report&repAction=newRep\";\n}\n\nfunction removeFilter(filterType,allFilterType)\n{\n    var selectedFilters=getSelectedItems(document.profile_filters,filterType,allFilterType);\n\t\n    if(selectedFilters ==\"\")\n\t{\n\t\talert(\"Please Choose a Filter to Delete \");\n\t\treturn;\n\t}\n    if(confirm(\"Deleting Filter(s) will affect all the Reports that are associated with the selected Filter(s). Want to Proceed ? \"))\n    {\n        if(\"includeFilter\" == filterType)\n        {\n            document.profile_filters.selectedInFilters.value=selectedFilters;\n            document.profile_filters.deleteReportType.value=\"include\";\n        }\n        else\n        {\n            document.profile_filters.selectedOutFilters.value=selectedFilters;\n            document.profile_filters.deleteReportType.value=\"exclude\";\n");
      // editFilter treats a comma in the selected names as more than one choice and stops; only a
      // single name is passed to createFilter.do along with the hidden reportid value.
      out.write("        }\n        setFilterName();\n        document.profile_filters.next.value = \"DeleteFilter\";\n        document.profile_filters.submit();\n    }\n}\n\nfunction editFilter(component,filterType,allFilterType)\n{\n    setFilterName();\n    var filterName=getSelectedItems(document.profile_filters,filterType,allFilterType);\n    if(filterName ==\"\")\n    {\n        alert(\"Please Choose a Filter to Edit\");\n        return;\n    }\n    \n    if(filterName.indexOf(\",\") != -1)\n    {\n        alert(\"Please Choose a Single Filter to Edit\");\n        return;\n    }\n\n    if(confirm(\"Editing \"+filterName+\" will affect all the Reports that are associated with this Filter. Want to Proceed ? \"))\n    {\n    \n        window.open(\"./createFilter.do?profileName=pName&mode=edit&component=\"+component+\"&filterName=\"+filterName+\"&reportid=\"+document.profile_filters.reportid.value,this.target,\"scrollbars=yes,resizable=yes,width=500,height=350\");\n    }\n}\n\n\n\n\n\n//-->\n</script></head>\n\n\n\n\n\n");
      out.write('\n');

	String [] devices=request.getParameterValues("firewallName");
	// Maps "Include" and "Exclude" to lists of filter names. A list is created only when the first
	// row of its type arrives, so a key is absent, and get returns null, when the user has no
	// filter of that type; the rendering below treats null as "no filters available".
	HashMap filterNames = new HashMap();
	
	// Any failure in the lookup is printed and the page still renders with whatever was grouped
	// before the failure, possibly an empty map.
	try
	{
	
    // The attribute must hold a Long; any other type throws ClassCastException, which the catch
    // below absorbs.
    Long uId = (Long) session.getAttribute("USER_ID");

    // Restricts the query to rows whose USERID column is compared with uId; all columns of
    // UserToFilters are selected.
    Criteria crt = new Criteria(new Column("UserToFilters","USERID"),uId,0);
	Table rcToFilters = new Table("UserToFilters");
    SelectQueryImpl rcToFiltersSql = new SelectQueryImpl(rcToFilters);
    Column rcToFilters_col = new Column("UserToFilters","*");
    rcToFiltersSql.addSelectColumn(rcToFilters_col);
	rcToFiltersSql.setCriteria(crt);
	// Runs the query; the matching rows are then read back by table name from the returned
	// DataObject.
	DataObject filterIds = DataAccess.get(rcToFiltersSql);

	for (Iterator filtersItr = filterIds.getRows("UserToFilters"); filtersItr.hasNext();)
	{
		Row filterRow = (Row) filtersItr.next();
		String filterName = (String)filterRow.get("FILTERNAME");
		String type = (String)filterRow.get("TYPE");
		// TYPE is compared without regard to case, and every other value, including null, lands in
		// the exclude list. For example "INCLUDE" goes to Include, while "exclude" or a null TYPE
		// goes to Exclude.
		if("Include".equalsIgnoreCase(type))
		{
			List inFilters = (List)filterNames.get("Include");
			if(inFilters == null)
			{
				inFilters = new ArrayList();	
				filterNames.put("Include",inFilters);
			}
			inFilters.add(filterName);
		}
		else
		{
			List exFilters = (List)filterNames.get("Exclude");
			if(exFilters == null)
			{
				exFilters = new ArrayList();	
				filterNames.put("Exclude",exFilters);
			}
			exFilters.add(filterName);
		}
	}

	}
	catch(Exception exp){
		exp.printStackTrace();
	}
    
	
	String title = "Create Report Profile";
	String mode = request.getParameter("mode");
	// Only the exact value "edit" switches the heading; "Edit" or a missing mode keeps the create
	// title.
	if("edit".equals(mode))
	{
		title = "Edit Report Profile";
	}
	
 

      out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td valign=\"top\"><table width=\"97%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:5px\">\n          <tr> \n            <td><h1><span class=\"wizSel\"> ");
      // title is always one of the two literals above, so it is printed without escaping.
      out.print(title);
      out.write("</span></h1></td>\n\t\t\t<th width=\"10%\" nowrap align=\"right\"><strong><a href=\"index2.do?url=reports_overview&tab=report&repAction=newRep\">View Report Profiles</strong></a></th>\n          </tr>\n        </table></td>\n  </tr>\n  <tr>\n    <td align=\"left\" valign=\"top\">\n<form name=\"profile_filters\" method=\"post\" action=\"createProfile.do\" onsubmit=\"return setFilterName()\" >\n\n\t");

	  String pName = request.getParameter("pName");
	
	
      // This value attribute has no quotes around it; escapeHtml encodes spaces and quotes, so the
      // value stays one token ("my profile" prints as my&#32;profile).
      out.write("\n\t  <input type=\"hidden\" name=\"pName\" value=");
      out.print(escapeHtml(pName));
      out.write(" />\n\t  <input type=\"hidden\" name=\"reportid\" value=");
      out.print(escapeHtml(request.getParameter("reportid")));
      out.write(" />\n      <input type=\"hidden\" name=\"deleteReportType\"  />    \n  <table width=\"80%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" class=\"wizBg\" style=\"margin-top:15px\">\n    <tbody>\n              <tr> \n                ");
      // Step indicator with the second step, filter criteria, highlighted.
      out.write("\n        <td width=\"33%\" nowrap=\"nowrap\" class=\"noSel\"><img src=\"images/step_1_dim.gif\" align=\"absmiddle\">Select SysLog Servers</td>\n        <td width=\"33%\" nowrap=\"nowrap\" class=\"wizSel\"><img src=\"images/step_2.gif\" align=\"absmiddle\">Apply Filter Criteria</td>\n        <td width=\"34%\" nowrap=\"nowrap\" class=\"noSel\"><img src=\"images/step_3_dim.gif\" align=\"absmiddle\">Select Report Type</td>\n              </tr>\n            </tbody>\n          </table>\n          <br>\n          ");
      out.write("\n  <table width=\"80%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    <tr> \n              ");
      out.write("\n      <td width=\"100%\" class=\"bodyTextBold\">Apply Filter Criteria</td>\n    </tr>\n          </table>\n\t\t  ");
      out.write("\n  <table width=\"80%\" border=\"0\" cellspacing=\"2\" cellpadding=\"0\" class=\"wizBorder\">\n    <tr>\n                      ");
      out.write("\n      <td width=\"50%\"> \n        <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\" class=\"filtRgtBorder\">\n          <tbody>\n            <tr> \n              <th height=\"22\" colspan=\"2\"><strong> Include Filters</strong></th>\n            </tr>\n            <tr> \n              <td valign=\"top\" class=\"bodytext\" style=\"padding-right:10px\" colspan=\"2\"> \n\t\t\t  <input type=\"hidden\" name=\"selectedInFilters\"  /> \n          <div id=\"filterContent\">   <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                            ");
      out.write("\n                  ");

                        // The previous selection comes from a request attribute, not a parameter,
                        // so it is present only when the request was forwarded with it set;
                        // otherwise the list is empty and nothing is pre-ticked.
                        String filter    =  (String)request.getAttribute("selectedInFilters");
                        List selectedInFilters = parseComma(filter);
                        List filters = (List)filterNames.get("Include");
                        // Stores the same list object that filterNames holds, or null when the
                        // user has no include filters.
                        session.setAttribute("INFList", filters);
                        
 	                       // The "All Filters" box is written only when at least one include
 	                       // filter exists; its onclick ticks or clears every box named
 	                       // includeFilter.
 	                       if(filters != null && filters.size() != 0){
                        
      out.write("\n                               <tr> <td class=\"greyBox\" width=\"20\">\n                               <input type=\"checkbox\" name=\"allInFiltersCheckBox\" onclick=\"selectAllItems(document.profile_filters.allInFiltersCheckBox,document.profile_filters,'includeFilter')\"></td><td align=\"left\" class=\"greyBox\"><span class=\"noteText\"><b>All Filters\n                               </b></span></td></tr>     \n                             ");
      				 }
                        

                            if(filters != null)
                            {
                                for(int i=0;i < filters.size();i++ )
                                {
                                	String filterName =(String) filters.get(i);
                                	// contains uses exact string equality, so a stored name
                                	// differing in case or spacing is shown unticked.
                                	if(selectedInFilters.contains(filterName))
                                	{
                            
      out.write("\n                                        <tr> <td width=\"20\">\n                                        <input type=\"checkbox\" checked name=\"includeFilter\" value=\"");
      // Both the checkbox value and the visible label are escaped; the value posted back is the
      // original name.
      out.print(escapeHtml(filterName));
      out.write("\"></td><td align=\"left\">");
      out.print(escapeHtml(filterName));
      out.write("</td> </tr>\n                                   ");

									}
									else
									{
                        
      out.write("\n                                        <tr> <td width=\"20\">\n                                        <input type=\"checkbox\" name=\"includeFilter\" value=\"");
      out.print(escapeHtml(filterName));
      out.write("\"></td><td align=\"left\">");
      out.print(escapeHtml(filterName));
      out.write(" </td> </tr>\n                                    ");

									}//close if
                                }// close for
                                
                                // The all box gets ticked when every available filter is among the
                                // parsed selected names.
                                if(selectedInFilters.containsAll(filters))
                                {
                            
      // The script follows the checkbox in the page, so the element exists when it runs. Example:
      // filters [A, B] with selected [A, B, C] ticks the box; selected [A] does not.
      out.write("\n                                     <script>\n                                     document.profile_filters.allInFiltersCheckBox.checked=true;\n                                     </script>\n                                     ");

                                }
                            }
							else
							{
                            
      // Reached only when the user has no include filters at all; it offers an Add link to the
      // include-filter window instead of an empty list.
      out.write("\n                                <tr> \n                      <td height=\"200\" align=\"center\" valign=\"middle\" colspan=\"2\"> <img src=\"images/exception_mini.gif\" align=\"absmiddle\"><span class=\"noteText\"><b>No Include Filters Available</b></span><br><br>Click '<a href=\"./createFilter.do?component=include_filters&profileName=");
      out.print(escapeHtml(request.getParameter("profilename")));
      out.write("\" target=\"newwindow\" onclick=\"javascript:openNewFilter(this)\">Add</a>\' to add filters here</td>\n                    </tr>\n                            ");

							}
                            
      out.write("\n                 </table> </div> \n\t\t\t  ");
      // The Add link goes through openNewFilter, which first stores the current ticks in the
      // hidden fields, then opens createFilter.do in the named window.
      out.write("\n\t\t\t  <table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"3\">\n                  <tbody>\n                    <tr> \n                      <td width=\"20%\" class=\"bodytext\"><a href=\"./createFilter.do?component=include_filters&profileName=");
      out.print(escapeHtml(request.getParameter("profilename")));
      // Edit and Delete pass the checkbox name and the "All Filters" box name, so the same script
      // functions serve both columns.
      out.write("\" target=\"newwindow\" onclick=\"javascript:openNewFilter(this)\"><img src=\"images/add.gif\" width=\"16\" height=\"16\" align=\"absmiddle\" border=\"0\">Add</a> </td>\n                      <td width=\"20%\" class=\"bodytext\"><a href=\"javascript:editFilter('include_filters','includeFilter','allInFiltersCheckBox')\" ><img src=\"images/edit_profile.gif\" width=\"16\" height=\"16\" align=\"absmiddle\" border=\"0\">Edit</a></td>\n                      <td align=\"left\" class=\"bodytext\"><a href=\"javascript:removeFilter('includeFilter','allInFiltersCheckBox')\" ><img src=\"images/delete_profile.gif\" width=\"16\" height=\"16\" align=\"absmiddle\" border=\"0\">Delete</a> </td>\n                    </tr>\n                  </tbody>\n                </table></td>\n            </tr>\n          </tbody>\n        </table></td>\n                      ");
      out.write("\n      <td width=\"50%\" valign=\"top\"> \n        <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"5\" cellspacing=\"0\">\n          <tbody>\n            <tr> \n              <th colspan=\"2\" height=\"22\">Exclude Filters</th>\n");
      out.write("            </tr>\n            <tr> \n              <td valign=\"top\" class=\"bodytext\" style=\"padding-right:10px\"> \n\t\t\t  <input type=\"hidden\" name=\"selectedOutFilters\"  /> \n                  <div id=\"filterContent\">   <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\n                  ");

                        // Same pattern as the include column, reading the attribute for excluded
                        // names.
                        String exFilter    =  (String)request.getAttribute("selectedOutFilters");
                        List selectedOutFilters = parseComma(exFilter);
						// filters is reused for the exclude list from here on.
						filters = (List)filterNames.get("Exclude");
						// Stores the exclude list in the session, or null when the user has none.
						session.setAttribute("EXFList", filters);
                        
                        // The exclude "All Filters" box appears only when at least one exclude
                        // filter exists.
                        if(filters != null && filters.size() != 0){
                        
      out.write("\n                        <tr> <td class=\"greyBox\" width=\"20\">\n                        <input type=\"checkbox\" name=\"allOutFiltersCheckBox\" onclick=\"selectAllItems(document.profile_filters.allOutFiltersCheckBox,document.profile_filters,'excludeFilter')\"></td><td align=\"left\" class=\"greyBox\"><span class=\"noteText\"><b>All Filters\n                        </b></span></td></tr>     \n                  ");
      			}
                        
                            if(filters != null)
                            {
                                for(int i=0;i < filters.size();i++ )
                                {
                                	String filterName =(String) filters.get(i);
                                	// Exact string comparison, as on the include side.
                                	if(selectedOutFilters.contains(filterName))
                                	{
                            
      out.write("\n                           <tr> <td width=\"20\">\n                           <input type=\"checkbox\" checked name=\"excludeFilter\" value=\"");
      // Escaped for the value attribute and again for the visible label.
      out.print(escapeHtml(filterName));
      out.write("\"> </td><td align=\"left\">");
      out.print(escapeHtml(filterName));
      out.write(" </td> </tr>\n                          ");

									}
									else
									{
                        
      out.write("\n                           <tr> <td width=\"20\">\n                           <input type=\"checkbox\" name=\"excludeFilter\" value=\"");
      out.print(escapeHtml(filterName));
      out.write("\"></td><td align=\"left\"> ");
      out.print(escapeHtml(filterName));
      out.write(" </td> </tr>\n                          ");

									}//close if
                                }// close for
                                
                                // As on the include side, this checks that every filter is selected
                                // before ticking the exclude "All Filters" box.
                                if(selectedOutFilters.containsAll(filters))
                                {
                            
      // Runs after the exclude "All Filters" checkbox has been written, so the element exists.
      out.write("\n                        <script>\n                        document.profile_filters.allOutFiltersCheckBox.checked=true;\n                        </script>\n                     ");

                                }
                            }
							else
							{
                            
      // Shown only when the user has no exclude filters; the link opens the exclude-filter window.
      out.write("\n                       <tr> \n                      <td height=\"200\" valign=\"middle\" align=\"center\" colspan=\"2\"> <img src=\"images/exception_mini.gif\" align=\"absmiddle\"><span class=\"noteText\"><b>No Exclude Filters Available</b></span><br>\n                        <br>\n                        Click '<a href=\"./createFilter.do?component=exclude_filters&profileName=");
      out.print(escapeHtml(request.getParameter("profilename")));
      out.write("\" target=\"newwindow\" onclick=\"javascript:openNewFilter(this)\">Add</a>\' \n                        to add filters here </td>\n                    </tr>\n                  ");

							}
                            
      out.write("\n                  </table> </div>\n\t\t\t  ");
      out.write("\n\t\t\t  <table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"3\">\n                  <tbody>\n                    <tr> \n                      <td width=\"20%\" class=\"bodytext\"><a href=\"./createFilter.do?component=exclude_filters&profileName=");
      out.print(escapeHtml(request.getParameter("profilename")));
      // Delete and Edit here pass excludeFilter and allOutFiltersCheckBox, which sends
      // deleteReportType "exclude" on removal.
      out.write("\" target=\"newwindow\" onclick=\"javascript:openNewFilter(this)\"><img src=\"images/add.gif\" width=\"16\" height=\"16\" align=\"absmiddle\" border=\"0\">Add</a></td>\n                      <td width=\"20%\" class=\"bodytext\">  <a href=\"javascript:editFilter('exclude_filters','excludeFilter','allOutFiltersCheckBox')\" >\n                        <img src=\"images/edit_profile.gif\" border=\"0\" width=\"16\" height=\"16\" align=\"absmiddle\">&nbsp;Edit \n                        </td>\n                      <td align=\"left\" class =\"bodytext\"><a href=\"javascript:removeFilter('excludeFilter','allOutFiltersCheckBox')\" ><img src=\"images/delete_profile.gif\" width=\"16\" height=\"16\" align=\"absmiddle\" border=\"0\">Delete</a> \n                      </td>\n                    </tr>\n                  </tbody>\n                </table></td>\n            </tr>\n          </tbody>\n        </table>\n                      </td></tr>\n                  </table>\n  <table width=\"80%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n    <tbody><tr> \n                  ");
      out.write("\n                ");
      // Next sets the hidden next field to Profile_Report_Options in its onclick before the form's
      // onsubmit runs. Cancel is a reset button whose onclick moves the browser to the report
      // overview.
      out.write("\n        <td width=\"100%\" align=\"right\"> \n                    <input name=\"Submit3\" type=\"submit\" class=\"normalbtn\" value=\"Next &gt;\" onclick=\"setNextPage()\" /> \n\t\t\t\t\t&nbsp;<input name=\"Submit22\" type=\"reset\" class=\"normalbtn\" onclick=\"return cancelClicked()\" value=\"Cancel\"> \n                  </td>\n                </tr>\n              </tbody></table>\n          ");
      out.write("\n        ");
      // next stays empty until a script sets it, which selects the step createProfile.do handles.
      out.write("\n  <input type=\"hidden\" name=\"next\"/>\n  <input type=\"hidden\" name=\"profilename\" value=\"");
      // profilename, mode and the fields below echo request parameters back, so the values survive
      // the post to createProfile.do.
      out.print(escapeHtml(request.getParameter("profilename")));
      out.write("\"/>\n  <input type=\"hidden\" name=\"mode\" value=\"");
      out.print(escapeHtml(request.getParameter("mode")));
      out.write("\">\n\n  ");
 
	
  	String rptFormat 	=  (String)request.getAttribute("ReportFormat");
  	String saveRptAs 	=  request.getParameter("SaveReportAs");
  	String mailId 		=  (String)request.getAttribute("MailId");
  	String reportName 	=  (String)request.getAttribute("ReportName");
  	String shouldSch 	=  (String)request.getAttribute("ShouldSchedule");

  
      // These hidden fields carry wizard state forward from the request parameters; a parameter
      // that is absent is posted back as the text "null".
      out.write("\n  \t<input type=\"hidden\" name=\"reportId\" value=\"");
      out.print(escapeHtml(request.getParameter("reportId")));
      out.write("\">\n\t<input type=\"hidden\" name=\"profileName\" value=\"");
      out.print(escapeHtml(request.getParameter("profileName")));
      out.write("\">\n\t<input type=\"hidden\" name=\"ReportFormat\" value=\"");
      out.print(escapeHtml(request.getParameter("ReportFormat")));
      out.write("\">\n    <input type=\"hidden\" name=\"IncludeFilter\" value=\"");
      out.print(escapeHtml(request.getParameter("IncludeFilter")));
      out.write("\">\n    <input type=\"hidden\" name=\"ExcludeFilter\" value=\"");
      out.print(escapeHtml(request.getParameter("ExcludeFilter")));
      out.write("\">\n\t<input type=\"hidden\" name=\"SaveReportAs\" value=\"");
      out.print(escapeHtml(request.getParameter("SaveReportAs")));
      out.write("\">\n    <input type=\"hidden\" name=\"selectedReports\" value=\"");
      out.print(escapeHtml(request.getParameter("selectedReports")));
      out.write("\">    \n\t<input type=\"hidden\" name=\"MailId\" value=\"");
      out.print(escapeHtml(request.getParameter("MailId")));
      out.write("\">\n\t<input type=\"hidden\" name=\"ReportName\" value=\"");
      out.print(escapeHtml(request.getParameter("ReportName")));
      out.write("\">\n\t<input type=\"hidden\" name=\"ShouldSchedule\" value=\"");
      out.print(escapeHtml(request.getParameter("ShouldSchedule")));
      out.write("\">\n    <input type=\"hidden\" name=\"taskType\" value=\"");
      out.print(escapeHtml(request.getParameter("taskType")));
      out.write("\">\n  </form></td>\n  </tr>\n</table>\n\n");
      out.write("</body></html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without any error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards output still in the buffer so the error handler does not follow a half-written
        // page; anything beyond the buffer that was already flushed has reached the client.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the error to the page context for the container's error handling.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context goes back to the factory even after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders an HTML form for editing a list of intranet entries, where each row is an IP network
 * with mask, an IP range with mask, or a single IP address. _jspService reads request attributes
 * such as rowCount, exception, removeRows, boxChecked<i>, sel<i>, rowChange<i> and val1<i> to
 * val3<i>, then writes the page with embedded JavaScript. That script sets hidden flag fields and
 * submits the form back to index2.do?url=department. Rows ticked for removal are skipped, the
 * remaining rows are renumbered consecutively, and the new count is written back as the hidden
 * rowCount field. Field values pass through escapeHtml before they go into value attributes. A
 * page context is taken from the JspFactory at the start and released in the finally block.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * The container calls _jspService once per request; the page keeps no per-request state in fields,
 * so all working values are locals.
 */
public final class department_jsp extends HttpJspBase
    implements JspSourceDependent {


  
  /**
   * Static, so it is shared by every instance; JspSourceDependent exposes it to the container
   * through getDependants.
   */
  private static Vector dependants;
  public List getDependants() {
    return dependants;
  }

  /**
   * Replaces the five characters that can end or alter a double-quoted attribute or markup with
   * entities, in a single pass, so the order of cases does not matter. For example, a"b<c becomes
   * a&quot;b&lt;c. A null input returns null, which JspWriter.print renders as the text "null".
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    // The input length is only a starting capacity; the buffer grows when entities make the output
    // longer.
    StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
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
   * Builds the whole page in one pass: it sets up the implicit objects, writes the static head and
   * script, derives the row state from request attributes, and then emits one table row per kept
   * entry.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws IOException, ServletException {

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
      // Asks for a session, an 8192-character buffer and autoflush, with no error page URL.
      // Because of that buffer, output is not committed until 8192 characters are written, which
      // lets the catch block clear a partial page.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the writer is obtained so the content type is in place before any output is
      // committed.
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--  $Id: department.jsp,v 1.15 2005/07/02 10:39:06 builduser Exp $ -->\n\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      out.write("<html>\n");
      out.write("<head>\n");
      out.write("<title>CalvoDex Firewall Analyzer 4</title>\n");
      out.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
      out.write("<script language=\"javascript\" src=\"index_files/Popup\"></script>\n");
      out.write("<link href=\"styles/search.css\" rel=\"stylesheet\" type=\"text/css\">\n");
      out.write("<script language=\"javascript\">\n\n");
      // Marks row i as having had its type changed and resubmits. The server then shows default
      // values for that row instead of the old ones.
      out.write("function handleRowChange(i)\n");
      out.write("{\n");
      out.write("\tvar str = \"document.department.rowChange\"+i;\n");
      out.write("\teval(str).value = \"true\";\n");
      out.write("\tdocument.department.submit();\n");
      out.write("}\n\n");
      // Sets the hidden boxChecked flag only when the box is ticked; the loop further down reads
      // this flag together with removeRows.
      out.write("function checkCheckBox(i)\n");
      out.write("{\n");
      out.write("\tvar str = \"document.department.checkbox\"+i;\n");
      out.write("\tif(eval(str).checked)\n");
      out.write("\t{\n");
      out.write("\t\tvar str1 = \"document.department.boxChecked\"+i;\n");
      out.write("\t\teval(str1).value = \"true\";\n");
      out.write("\t}\t\n");
      out.write("}\n\n");
      // Sets rowIncrement and submits. Adding the row itself is done by the handler that fills
      // rowCount for the next render.
      out.write("function addRow()\n");
      out.write("{\n");
      out.write("\tdocument.department.rowIncrement.value = \"true\";\n");
      out.write("\tdocument.department.submit();\n");
      out.write("}\n\n");
      out.write("function removeRow()\n");
      out.write("{\n");
      out.write("\tdocument.department.removeRows.value = \"true\";\n");
      out.write("\tdocument.department.submit();\n");
      out.write("}\t\n\n");
      // Sets updateGroup so the submit is treated as a save, not just a redraw of the rows.
      out.write("function updateDatabase()\n");
      out.write("{\n");
      out.write("\t\n");
      out.write("\tdocument.department.updateGroup.value = \"true\";\n");
      out.write("\tdocument.department.submit();\n");
      out.write("}\n\n");
      out.write("function cancelSubmit()\n");
      out.write("{\n");
      // Cancel navigates away without submitting, so unsaved rows are discarded.
      out.write("\tdocument.location=\"mindex.do?url=Settings&tab=system\";\n");
      out.write("}\n\t\n");
      out.write("</script>\n");
      out.write("</head>\n");

	// The default of one row shows a blank entry on a first visit. A rowCount attribute of "0" is
	// also turned into one row, and noData is set so the notice is shown above it. A non-numeric
	// value makes parseInt throw, and the outer catch passes that to handlePageException.
	int rowCount=1;
	boolean noData=false;
	// Index 0 is the type given to any row without a sel attribute; the order here is also the
	// order of the drop-down options.
	String selList[]={"IP Network","IP Address","IP Range"};
	String temp=null;

	if((temp=(String)request.getAttribute("rowCount"))!=null)
	{
		rowCount=Integer.parseInt(temp);
		if(rowCount == 0)
		{
			rowCount=1;
			noData=true;
		}
	}
	String exception=null;
	if((temp=(String)request.getAttribute("exception"))!=null)
	{
		exception=temp;
	}

      out.write("\n");
      out.write("<body leftmargin=\"0\" topmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\n");
      // The form name "department" is the one that every script function above refers to.
      out.write("<form name=\"department\" action=\"index2.do?url=department&flushAll=true\" method=\"post\">\n\n");
      out.write("<input name=\"rowIncrement\" value=\"\" type=\"hidden\">\n");
      out.write("<input name=\"removeRows\" value=\"\" type=\"hidden\">\n");
      out.write("<input name=\"removeID\" value=\"\" type=\"hidden\">\n");

	// One rowChange/boxChecked pair per incoming row index, so checkCheckBox(i) and
	// handleRowChange(i) find their fields for every row drawn below.
	for(int hiddenRow=0;hiddenRow<rowCount;hiddenRow++)
	{

      out.write("\n  <input name=\"rowChange");
      out.print(hiddenRow);
      out.write("\" value=\"\" type=\"hidden\">\n  <input name=\"boxChecked");
      out.print(hiddenRow);
      out.write("\" value=\"\" type=\"hidden\">\n  ");
	}

      out.write("\n\n  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n    <tr>\n      <td valign=\"top\" align=\"left\"> \n\t  \t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"98%\"  style=\"margin-top:5px\">\n          \t<tr> \n            \t<td valign=\"top\" align=\"left\"><h1>Intranet Settings</h1></td>\n\t        </tr>\n        \t</table>\n\t\t\t");

				// The no-data notice takes precedence, so an exception message is shown only when
				// rows exist.
				if(noData)
				{
			
      out.write("\n\t\t\t\t\t<table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td width=\"100%\" class=\"noteText\" align=\"center\"><b>No Intra-Network is configured.</b></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t</table>\n\t\t\t\t");

				}
				else
				if(exception != null)
				{
			
      out.write("\n\t\t\t\t\t<table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td width=\"100%\" class=\"mandatoryRed\" align=\"center\"><b>");
      out.print(exception);
      out.write("</b></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t</table>\n\t\t\t\t");

				}
			
      out.write("\n\t  </td>\n    </tr>\n    \n    <tr> \n      <td style=\"padding-bottom: 10px;\" align=\"left\" valign=\"top\"> \n        <table class=\"wizBorder\" style=\"margin-top: 10px;\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"98%\"><tbody>\n          <tr> \n            <td colspan=\"2\" align=\"left\" valign=\"top\"><table width=\"100%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top: 10px; margin-bottom: 10px;\"><tbody>\n                <tr> \n                  <td class=\"boldText\" height=\"25\" nowrap=\"nowrap\">&nbsp;</td>\n                  <td colspan=\"2\" valign=\"middle\" nowrap=\"nowrap\" class=\"boldText\" style=\"padding-right: 10px;\"><b>\n\t\t\t\t  Specify Network , IP Range , or IP Address</b></td>\n                </tr>\n                <tr> \n                  <td colspan=\"3\" nowrap=\"nowrap\" class=\"boldText\"> <table width=\"95%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" align=\"center\">\n                      <tr> \n                        <td valign=\"top\"> <table width=\"98%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" class=\"dynaRow\" style=\"margin-left: 10px; margin-right: 10px; margin-top: 2px;\">\n");
      out.write("                            <tbody>\n                              ");
      
				String sel;
				String val1,val2,val3;
				int counter=0;
				// Attributes are read with the incoming index i, but output fields are named with
				// counter, which advances only for kept rows. Example: rowCount 3, removeRows
				// "true", boxChecked1 "true": row 0 is written as field 0, row 1 is skipped, row 2
				// is written as field 1, and rowCount becomes 2.
				for(int i=0;i<rowCount;i++)
				{

					// skip rows that were checked when "Remove" was pressed
					if(("true").equals((String)request.getAttribute("removeRows")) && ("true").equals((String)request.getAttribute("boxChecked"+i)))
					{
						continue;
					}
					// Rows with no sel attribute fall back to "IP Network".
					sel=selList[0];
					if((request.getAttribute("sel"+i))!=null)
					{
						sel=(String)request.getAttribute("sel"+i);
					}
			
      out.write("\n                              <tr> \n                                <td class=\"themeBoldText\" align=\"left\" height=\"30\" valign=\"middle\" width=\"25\"> \n                                  <input type=\"checkbox\" name=\"checkbox");
      out.print(counter);
      out.write("\" onClick=\"checkCheckBox('");
      out.print(counter);
      out.write("')\" value=\"checkbox\"> \n                                </td>\n                                <td width=\"120\"> <select name=\"sel");
      out.print(counter);
      out.write("\" onChange=\"handleRowChange('");
      out.print(counter);
      out.write("')\" class=\"search_textfield\" style=\"width:100px\">\n                                    ");

				// The option is matched ignoring case. If sel matches none of the three labels, no
				// option is marked and none of the branches below writes input cells, so the row
				// has only its checkbox and drop-down.
				for(int j=0;j<selList.length;j++)
				{
					
      out.write("\n                                    <option ");

					if(sel.equalsIgnoreCase(selList[j]))
					{
						out.write("selected ");
					}
					
      out.write(" value=\"");
      out.print(selList[j]);
      out.write('"');
      out.write(' ');
      out.write('>');
      out.print(selList[j]);
      out.write("</option>\n                                    ");

				}
				
      out.write("\n                                  </select> </td>\n                                ");

					// The stored values are used only when rowChange for this row is absent or
					// empty. Once the type has been changed, the old values belong to another
					// type, so the fields fall back to the defaults.
					if(sel.equalsIgnoreCase("IP Network"))
					{
						val1="";
						// Default mask for a new network row; a submitted val2 replaces it.
						val2="255.255.255.0";
						if((request.getAttribute("rowChange"+i)) == null || request.getAttribute("rowChange"+i).equals(""))
						{
							if((temp=(String)request.getAttribute("val1"+i))!=null)
							{
								val1=temp;
							}
							if((temp=(String)request.getAttribute("val2"+i))!=null)
							{
								val2=temp;
							}
						}
					
      out.write("\n                                <TD width=\"210\" align=\"left\" nowrap><font class=\"themeBoldText\">Network:</font>\n                                  <INPUT name=\"val1");
      out.print(counter);
      out.write("\" class=\"search_textfield\" style=\"width:100px\" value=\"");
      out.print(escapeHtml(val1));
      out.write("\"> \n                                </TD>\n                                <TD align=\"left\" nowrap><font class=\"themeBoldText\">Net \n                                  Mask:</font>\n                                  <INPUT name=\"val2");
      out.print(counter);
      out.write("\" class=\"search_textfield\" style=\"width:100px\" value=\"");
      out.print(escapeHtml(val2));
      out.write("\" ></TD>\n                                ");

					}
					else
					if(sel.equalsIgnoreCase("IP Range"))
					{
						val1="";
						val2="";
						// For a range, the mask default goes in the third field because the first
						// two hold the start and end addresses.
						val3="255.255.255.0";
						if((request.getAttribute("rowChange"+i)) == null || request.getAttribute("rowChange"+i).equals(""))
						{
							if((temp=(String)request.getAttribute("val1"+i))!=null)
							{
								val1=temp;
							}
							if((temp=(String)request.getAttribute("val2"+i))!=null)
							{
								val2=temp;
							}
							if((temp=(String)request.getAttribute("val3"+i))!=null)
							{
								val3=temp;
							}
						}
					
      out.write("\n                                <TD align=\"left\" nowrap><font class=\"themeBoldText\">Start \n                                  IP:</font>\n                                  <INPUT name=\"val1");
      out.print(counter);
      out.write("\" class=\"search_textfield\" style=\"width:100px\" value=\"");
      out.print(escapeHtml(val1));
      out.write("\"></TD>\n                                <TD align=\"left\" nowrap><font class=\"themeBoldText\">End \n                                  IP:</font>\n                                  <INPUT name=\"val2");
      out.print(counter);
      out.write("\" class=\"search_textfield\" style=\"width:100px\" value=\"");
      out.print(escapeHtml(val2));
      out.write("\"></TD>\n                                <TD align=\"left\" nowrap><font class=\"themeBoldText\">Net \n                                  Mask:</font>\n                                  <INPUT name=\"val3");
      out.print(counter);
      out.write("\" class=\"search_textfield\" style=\"width:100px\"  value=\"");
      out.print(escapeHtml(val3));
      out.write("\"></td>\n                                ");

					}
					else
					if(sel.equalsIgnoreCase("IP Address"))
					{
						val1="";
						// The address row has only one value, so the rowChange test and the null
						// test are joined into a single condition.
						if(((request.getAttribute("rowChange"+i)) == null || request.getAttribute("rowChange"+i).equals("")) && ((temp=(String)request.getAttribute("val1"+i))!=null))
						{
							val1=temp;					
						}
					
      out.write("\n                                <TD align=\"left\" nowrap><font class=\"themeBoldText\">Address:</font>\n                                  <INPUT name=\"val1");
      out.print(counter);
      out.write("\" class=\"search_textfield\" style=\"width:100px\"  value=\"");
      out.print(escapeHtml(val1));
      out.write("\"></td>\n                                ");

					}
				
      out.write("\n                              </tr>\n                              ");

				counter++;
				}
				// The count now reflects only the emitted rows, so the hidden field matches the
				// field numbering used in the loop.
				rowCount=counter;
			
      // Tells the next submit how many val/sel field groups to read.
      out.write("\n                            <input type=\"hidden\" name=\"rowCount\" value=\"");
      out.print(rowCount);
      // updateGroup carries no value until updateDatabase sets it to "true".
      out.write("\" >\n                            <input type=\"hidden\" name=\"updateGroup\" ></tbody>\n                          </table></td>\n                      </tr>\n                    </table></td>\n                </tr>\n                <tr> \n                  <td width=\"3%\" nowrap=\"nowrap\" class=\"boldText\">&nbsp;</td>\n                  <td height=\"28\" colspan=\"2\" nowrap=\"nowrap\" class=\"boldText\" style=\"padding-right: 10px;\"> \n                    <input name=\"addRowButton\" onclick=\"javascript:addRow();\" class=\"normalbtn\" value=\"Add\" type=\"button\"> \n                    <input name=\"removeRowButton\" onclick=\"javascript:removeRow();\" class=\"normalbtn\" value=\"Remove\" type=\"button\"> \n                  </td>\n                </tr>\n                <tr> \n                  <td nowrap=\"nowrap\" class=\"boldText\">&nbsp;</td>\n                  <td colspan=\"2\" nowrap=\"nowrap\" class=\"boldText\" style=\"padding-right: 10px;\">&nbsp;</td>\n                </tr>\n                <tr> \n                  <td nowrap=\"nowrap\" class=\"boldText\">&nbsp;</td>\n");
      out.write("                  <td height=\"35\" colspan=\"2\" align=\"center\" nowrap=\"nowrap\" class=\"boldText\" style=\"padding-right: 10px;\"></td>\n                </tr></tbody>\n              </table></td>\n          </tr></tbody>\n        </table></td>\n    </tr>\n    <tr>\n      <td align=\"center\" valign=\"middle\"><input name=\"updateButton\" onclick=\"javascript:updateDatabase();\" class=\"normalbtn\" value=\"Save Settings\" type=\"button\"> \n        <input name=\"\" class=\"normalbtn\" value=\"Cancel\"  type=\"button\" onClick=\"javascript:cancelSubmit()\"></td>\n    </tr>\n    <tr>\n      <td align=\"center\" valign=\"middle\"><table width=\"70%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" class=\"hlpBox\" style=\"margin-top:15px\">\n          <tr> \n            <td width=\"99%\" class=\"hlpCardHeader\"><strong><img src=\"images/help_ico.gif\" width=\"20\" height=\"20\" align=\"absmiddle\">&nbsp;Quick Note</strong></td>\n            <td class=\"hlpCardHeader\">&nbsp;</td>\n          </tr>\n          <tr align=\"right\"> \n            <td height=\"50\" colspan=\"2\"> <table width=\"97%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("                <tr> \n\t\t\t\t\t<td width=\"96%\" height=\"25\">\n\t\t\t\t\t<ul>\n\t\t\t\t\t\t<li>The Intranet Settings option lets you specify the Network, IP range, or IP Address to identify machines behind a firewall.</li><br>\n\t\t\t\t\t\t<li>By adding the machines or network that are located on the LAN, you can identify and distinguish between traffic that is generated externally and internally.</li><br>\n                                                <li>If no Intranet is configured, all machines will be considered to be behind the firewall.</li>\n\t\t\t\t\t</ul>\n\t\t\t\t\t</td>\n                </tr>\n              </table></td>\n          </tr>\n        </table></td>\n    </tr>\n  </table>\n</form>\n</body></html>\n");
    } catch (Throwable t) {
      // SkipPageException signals a deliberate stop to rendering, so it is not treated as an
      // error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clears output that is still buffered so the error handling does not append to a
        // half-written page; anything already flushed stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike, so the page context is always handed back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

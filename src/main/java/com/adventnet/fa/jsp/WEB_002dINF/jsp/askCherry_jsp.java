/*
 * Renders an HTML page where a user picks a question category and then a specific question, and
 * the browser then jumps to the report URL tied to that pair. The server side builds two select
 * boxes: the category list, with the option matching the posted questionList index marked
 * selected, and a ten-row list of questions drawn from the array chosen by the posted qno value.
 * Changing the category runs client script that copies the chosen index into the hidden qno field
 * and resubmits the form, which has no action, to this same page. The Get the Answer button runs
 * client script that looks up a URL by category and question index in parallel JavaScript arrays,
 * so each Java question array must keep the same order and length as its JavaScript counterpart.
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

public final class askCherry_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Private and never assigned in this class, so it stays null and getDependants returns null.
     */
    private static Vector dependants;
    //
    // This method implements the JspSourceDependent contract.
    //
    public List getDependants() {
	return dependants;
    }

    // Escapes text for use inside an HTML attribute value; null stays null.
    private static String escapeHtml(String value) {
	// Returning null rather than an empty string matters here, because out.print of a null String
	// writes the four characters null into the page.
	if (value == null)
	    return null;
	// The input length is only the starting capacity; each replaced character grows the builder,
	// so a&b becomes a&amp;b, seven characters from three.
	StringBuilder escaped = new StringBuilder(value.length());
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    // Covers the five characters that can end an attribute value or start markup; every other
	    // character, including non-ASCII, is copied unchanged.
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
     * Handles every request for the page: it sets up the page context, writes the head and
     * scripts, picks question arrays from request parameters, writes both select boxes and the
     * footer script, and always releases the page context in the finally block.
     */
    public void _jspService(HttpServletRequest request,
			    HttpServletResponse response) throws IOException,
								 ServletException {

	// Declared before the try so the catch and finally blocks can see them; they stay null if
	// setup fails part way, which is why those blocks test for null.
	JspFactory jspxFactory = null;
	PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	PageContext _jspx_page_context = null;


	try {
	    jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html");
	    // Requests a page context with no error page URL, session support on, an 8192-character
	    // output buffer and auto-flush, so output waits in the buffer and the catch block can
	    // still discard it.
	    pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    // Every write below goes through this buffered writer; _jspx_out keeps the original
	    // reference so the catch block can clear it.
	    out = pageContext.getOut();
	    _jspx_out = out;


	    // The head defines setQuestionList, which copies the category select's value into the
	    // hidden qno field and submits, and setURLList, which over the next writes fills five
	    // global URL arrays that getResult indexes later.
	    out.write("<!-- $Id : $ -->\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<html>\n<head>\n<title>Untitled Document</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n\t\n<script type=\"text/javascript\">\nfunction setQuestionList()\n{\n\tvar obj =document.askCherry.questionList;\n\tdocument.askCherry.qno.value = eval(obj).value;\n\tdocument.askCherry.submit();\n}\n\nfunction setURLList()\n{\n\n\tallquesList\t= [\"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Web Protocol Group Details#Top Users - Sent\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Mail Protocol Group Details#Top Protocols\", \n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Squids&RBBGNAME=Site Details - Squid#Top Sites\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&subTab=trend&displayName=All&RBBGNAME=Protocol Trend Report#Historical and Current Hourly Trend - Web Protocol\",\n\t\t\t\t   \"mindex.do?url=lastDayLive&tab=askCherry&subTab=live\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#VPN Bandwidth\", \n");
	    // Continues allquesList; its sixteen entries line up one to one with the sixteen strings
	    // in allques, so index 6 here, the Top Rules report, answers the seventh question about
	    // top firewall rules.
	    out.write("\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Rules#Top Rules\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Rules#Host Based - Top Rules\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Rules#Top Rules - Destination Based\", \n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#Top VPN Protocol Groups\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#VPN Bandwidth\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#Top VPN Hosts\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Virus Details#Top Viruses & Protocols\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Virus Details#Top Virus Hosts\",\n\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Security Details#Top Denied Destinations\",\n");
	    // bandwidthList holds six URLs matching the six bandwidth questions in order, and
	    // firerulesList begins here with the rule reports for the firerules array.
	    out.write("\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Security Details#Top Security Events\"\n\t\t\t\t  ];\n\n\n\tbandwidthList  = [\"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Web Protocol Group Details#Top Users - Sent\",\n\t\t\t\t   \t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Mail Protocol Group Details#Top Protocols\", \n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Squids&RBBGNAME=Site Details - Squid#Top Sites\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&subTab=trend&displayName=All&RBBGNAME=Protocol Trend Report#Historical and Current Hourly Trend - Web Protocol\",\n\t\t\t\t\t   \"mindex.do?url=lastDayLive&tab=askCherry&subTab=live\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#VPN Bandwidth\"\n\t\t\t\t\t  ];\n\n\n\n\tfirerulesList\t= [\"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Rules#Top Rules\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Rules#Host Based - Top Rules\",\n");
	    // vpnList and virusList hold three and four URLs, matching the vpn and virus arrays
	    // position by position; a new question needs its URL at the same position.
	    out.write("\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=Rules#Top Rules - Destination Based\"\n\t\t\t\t\t  ];\n\n\n\n\tvpnList\t\t\t= [\"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#Top VPN Protocol Groups\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#VPN Bandwidth\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Firewalls&RBBGNAME=VPN Usage Trend#Top VPN Hosts\"\n\t\t\t\t\t  ];\n\n\n\n\tvirusList\t\t= [\"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Virus Details#Top Viruses & Protocols\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Virus Details#Top Virus Hosts\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Security Details#Top Denied Destinations\",\n\t\t\t\t\t   \"mindex.do?url=firereport&tab=askCherry&displayName=All Devices&RBBGNAME=Security Details#Top Security Events\"\n\t\t\t\t\t  ];\n\t\n}\n</script>\n</head>\n\n");

	// The position of each label is its option value, sent as questionList and then as qno, and
	// the same 0 to 4 numbering picks the URL array in getResult.
	String[] question = {"All Questions","Bandwidth Usage","Firewall Rules","VPN Usage","Viruses and Security"};
	// Every question from the four categories, in category order; it is also what the specific
	// list shows on a first visit.
	String[] allques = {"Who are the top Web users in the enterprise?","How much traffic was generated by emails?","What were the top websites accessed?","How does the Web traffic trend pattern look?","What is the amount of traffic passing through the firewall now?","How much bandwidth was used by VPNs?","What were the top firewall rules triggered?","What were the top hosts triggering firewall rules?","What were the top destinations triggering firewall rules?","What were the top protocol groups used by VPNs?","How much bandwidth was used by VPNs?","What were the top hosts accessing the VPN?","What were the top viruses identified?","What were the top hosts infected by viruses?","What were the denied destinations accessed?","What were the top security events generated?"};
	String[] bandwidth = {"Who are the top Web users in the enterprise?","How much traffic was generated by emails?","What were the top websites accessed?","How does the Web traffic trend pattern look?","What is the amount of traffic passing through the firewall now?","How much bandwidth was used by VPNs?"};
	String[] firerules = {"What were the top firewall rules triggered?","What were the top hosts triggering firewall rules?","What were the top destinations triggering firewall rules?"};
	String[] vpn = {"What were the top protocol groups used by VPNs?","How much bandwidth was used by VPNs?","What were the top hosts accessing the VPN?"};
	String[] virus = {"What were the top viruses identified?","What were the top hosts infected by viruses?","What were the denied destinations accessed?","What were the top security events generated?"};
	
	// Pick the specific questions for the category chosen in "qno"
	String[] showQList = allques;

	// Compares the raw parameter text, so only the exact strings 0 to 4 choose a list; an absent
	// qno or a value such as 5 or 01 keeps allques.
	if(request.getParameter("qno") != null && request.getParameter("qno").equals("0"))
		showQList = allques;
	else if(request.getParameter("qno") != null && request.getParameter("qno").equals("1"))
		showQList = bandwidth;
	else if(request.getParameter("qno") != null && request.getParameter("qno").equals("2"))
		showQList = firerules;
	else if(request.getParameter("qno") != null && request.getParameter("qno").equals("3"))
		showQList = vpn;
	else if(request.getParameter("qno") != null && request.getParameter("qno").equals("4"))
		showQList = virus;

	
	// The hidden qno field is filled from questionList rather than from qno, so the category
	// chosen before the last submit is carried forward as qno on the next one.
	out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"askCherry\" method=\"post\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n<tr>\n<td align=\"left\" valign=\"top\">\n\n<input type=\"hidden\" name=\"qno\" value=\"");
	      // Escaping keeps a value containing a quote from closing the attribute; when
	      // questionList is absent, null passes through and the field holds the text null.
	      out.print(escapeHtml(request.getParameter("questionList")));
	      out.write("\">\n<input type=\"hidden\" name=\"sqno\" value=\"");
	      // On a first visit sqno is absent, so this writes the text null; that non-null value
	      // comes back as sqno on the next submit, which switches the specific-question list below
	      // to showQList from then on.
	      out.print(escapeHtml(request.getParameter("sqno")));
	      out.write("\">\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr> \n    <td align=\"left\" valign=\"top\">\n\t\n\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"0\" cellspacing=\"0\"  style=\"margin-top:5px\">\n        <tr> \n          <td><h1>&nbsp;Ask ME</h1></td>\n        </tr>\n      </table></td>\n  </tr>\n</table>\n</td>\n</tr>\n<tr>\n<td align=\"left\" valign=\"top\">\n\n<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"10\" cellspacing=\"0\" class=\"wizBorder\" style=\"margin-top:15px\">\n  <tr>\n    <td><table width=\"90%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr> \n          <td width=\"9%\" rowspan=\"2\" align=\"center\" valign=\"bottom\"><img src=\"images/Q1.png\"></td>\n          <td width=\"91%\" height=\"25\" colspan=\"2\" align=\"left\" valign=\"bottom\" class=\"bodyTextBold\">\n\t\t  I have a question about...</td>\n        </tr>\n        <tr> \n          <td colspan=\"2\">\n\t\t  <select name=\"questionList\" class=\"askCombo\" onChange=\"setQuestionList();\">\n\t\t  \t");

				// With no questionList, as on a first visit, all five categories are listed and
				// none is marked selected, so the browser shows the first, All Questions.
				if(request.getParameter("questionList") == null)
				{
					for(int i=0;i<question.length;i++)
					{
						out.write("\n\t\t\t\t\t\t<option value=\"");
						out.print(i);
						out.write('"');
						out.write('>');
						out.print(question[i]);
						out.write("</option>\n\t\t\t\t\t");
					}
				}
				else
				{
					for(int i=0;i<question.length;i++)
					{
						// A non-numeric questionList makes parseInt throw NumberFormatException,
						// which the catch block passes to the page context; a number outside 0 to
						// 4 leaves no option selected.
						if(Integer.parseInt(request.getParameter("questionList")) == i )
						{
							out.write("\n\t\t\t\t\t\t\t<option value=\"");
							out.print(i);
							out.write("\" selected>");
							out.print(question[i]);
							out.write("</option>\n\t\t\t\t\t\t");
						}
						else
						{
							out.write("\n\t\t\t\t\t\t\t<option value=\"");
							out.print(i);
							out.write('"');
							out.write('>');
							out.print(question[i]);
							out.write("</option>\t\t\t\t\t\t\t\n\t\t\t\t\t\t");
						}
					}
				}
			
	out.write("\n          </select>\n\t\t  </td>\n        </tr>\n        <tr> \n          <td>&nbsp;</td>\n          <td height=\"25\" colspan=\"2\" align=\"left\" valign=\"bottom\" class=\"bodyTextBold\">\n\t\t  My Specific question is...</td>\n        </tr>\n        <tr> \n          <td align=\"center\" valign=\"middle\"><img src=\"images/Q2.png\"></td>\n          <td colspan=\"2\">\n\t\t  <select name=\"spquestion\" style=\"width: 100%;\" size=\"10\" class=\"askBox\">\n\t\t  \t");

				// A non-null sqno marks a postback, so the list comes from showQList; each
				// option's value is its index within that array, which getResult uses to pick the
				// URL.
				if(request.getParameter("sqno") != null)
				{
					out.write("\n\t\t\t\t\t\t<option value=\"0\" selected>");
					out.print(showQList[0]);
					out.write("</option>\n\t\t\t\t\t");

					// Starts at 1 because entry 0 was written above with the selected marker; each
					// of the five arrays has at least three entries, so showQList[0] exists.
					for(int j=1;j<showQList.length;j++)
					{
						out.write("\n\t\t\t\t\t\t<option value=\"");
						out.print(j);
						out.write('"');
						out.write('>');
						out.print(showQList[j]);
						out.write("</option>\n\t\t\t\t\t");

					}
				}
				else
				{
					// Without sqno the full list is shown whatever qno says, with its first
					// question pre-selected.
					out.write("\n\t\t\t\t\t\t<option value=\"0\" selected>");
					out.print(allques[0]);
					out.write("</option>\n\t\t\t\t\t");

					for(int k=1;k<allques.length;k++)
					{
						out.write("\n\t\t\t\t\t\t<option value=\"");
						out.print(k);
						out.write('"');
						out.write('>');
						out.print(allques[k]);
						out.write("</option>\n\t\t\t\t\t");

					}
				}
			
	// The button calls getResult from the script written next; the feedback link opens its target
	// in a sized popup window and returns false so the page itself stays put.
	out.write("\n          </select>\n\t\t  </td>\n        </tr>\n        <tr> \n          <td height=\"51\">&nbsp;</td>\n          <td width=\"45%\" align=\"left\" valign=\"middle\" colspan=\"2\"> \n\t\t  \t\t<input type=\"button\" onClick=\"getResult();\" value=\"Get the Answer\" class=\"normalbtn\"> \n          </td>\n        </tr>\n      </table></td>\n  </tr>\n</table>\n\n\n</td>\n</tr>\n<tr>\n<td align=\"right\" valign=\"top\">\n\t<table width=\"95%\" border=\"0\" align=\"left\" cellpadding=\"5\" cellspacing=\"2\" style=\"margin-top:25px\">\n          <tr>\n            <td width=\"65%\" align=\"center\" valign=\"middle\">&nbsp;</td>\n            <td width=\"35%\" height=\"40\" align=\"center\" valign=\"middle\" nowrap class=\"highlgtBox\"><img src=\"images/help_ico.gif\" width=\"20\" height=\"20\" hspace=\"5\" align=\"absmiddle\">Want \n              more questions? &nbsp;<a href=\"feedback.do?comment=askCherry\" target=\"newwindow\" onClick=\"window.open(this.href, this.target,'scrollbars=yes,resizable=yes,width=540,height=377'); return false\">Tell us here</a></td>\n          </tr>\n        </table>\n\n</td>\n</tr>\n");
	// getResult rebuilds the URL arrays, reads both select values and picks the array by category,
	// so category 2 with question 1 gives firerulesList[1], the Host Based - Top Rules report,
	// loaded after a zero-delay timeout; a category outside 0 to 4 keeps the index2.do default.
	out.write("</table>\n\n\n<script>\n\nfunction getResult()\n{\n\tredirTime = \"0\";\n\tredirURL = \"index2.do?tab=home\";\n\tsetURLList();\n\t\n\tvar ques1 = eval(document.askCherry.questionList).value;\n\tvar ques2 = eval(document.askCherry.spquestion).value;\n\tif(ques2 == null)\n\t\tques2 = 0;\n\n\n\tif(ques1 == 0)\n\t{   redirURL = allquesList[ques2];}\n\telse if(ques1 == 1)\n\t{   redirURL = bandwidthList[ques2];}\n\telse if(ques1 == 2)\n\t{   redirURL = firerulesList[ques2];}\n\telse if(ques1 == 3)\n\t{   redirURL = vpnList[ques2];}\n\telse if(ques1 == 4)\n\t{   redirURL = virusList[ques2];}\n\t\n\n\tself.setTimeout(\"self.location.href = redirURL;\",redirTime);\n}\n</script>\n\n</form>\n</body>\n</html>\n");
	} catch( Throwable t ) {
	    // SkipPageException means the page ended its output on purpose, so it is neither cleared
	    // nor reported.
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		// Discards buffered output not yet flushed so an error page does not follow half a page; a
		// buffer size of zero means nothing is held to clear.
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		// The page context forwards to an error page or rethrows; it is null only when setup
		// failed before the context was obtained.
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Runs on success and failure alike, releasing the page context; it is skipped only when
	    // obtaining the factory itself failed.
	    if (jspxFactory != null) jspxFactory.releasePageContext(_jspx_page_context);
	}
    }
}

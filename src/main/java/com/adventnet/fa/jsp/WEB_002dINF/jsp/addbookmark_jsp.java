/*
 * Shows a bookmark popup page and, when a title is posted, stores a Bookmark row for the session's
 * user. The title, bk_url and module request parameters, plus USER_ID from the session, fill the
 * row, which is saved through ConfigurationRecord.addRecord. After a successful save the
 * session-scoped "bookmark" cache group is flushed and a success message is shown; any exception
 * shows a failure message instead. Every request then renders a form: urlSubmit copies the visible
 * title into the hidden bookName field and posts to addbookmark.do, and the next render refills
 * the title from bookName. Each echoed parameter passes through escapeHtml.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import javax.naming.InitialContext;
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

public final class addbookmark_jsp extends org.apache.jasper.runtime.HttpJspBase
        implements org.apache.jasper.runtime.JspSourceDependent
{
    /**
     * Holds the tag library descriptor this page depends on; getDependants returns this same list.
     */
    private static java.util.Vector _jspx_dependants = new java.util.Vector(1);
    static
    {
        _jspx_dependants.add("/WEB-INF/oscache.tld");
    }

    public java.util.List getDependants()
    {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments are: no error page URL, a session is required, a buffer of 8192 bytes,
            // and autoflush on. Because a session is required, session is non-null below.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!--  $Id: addbookmark.jsp,v 1.12 2005/07/06 06:39:18 devuser Exp $   -->\n\n\n\n\n\n\n\n\n\n\n\n<html><title>Bookmark This Page</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n<script>\nfunction urlSubmit()\n{\n\tdocument.bookMarkForm.bookName.value=document.bookMarkForm.title.value;\n\tdocument.bookMarkForm.submit();\n   \n}\n</script>\n\n");

    String helpFile = "/help/working-with/left-navigation.html";
            // Only the exact value "FIREWALL" adds the #book anchor. A null module or any other
            // value, such as "firewall", keeps the base help page.
            if (request.getParameter("module") != null && "FIREWALL".equals(request.getParameter("module"))) 
            {
                    helpFile = "/help/working-with/left-navigation.html#book";
            }

            out.write("\n\n\n<form name=\"bookMarkForm\" method=\"post\" action=\"addbookmark.do\">\n<input type=\"hidden\" name=\"bookName\">\n\n<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n  <tbody>\n    <tr> \n      <td nowrap class=\"bigtextBg\"><span class=\"bigtext\">Bookmark This Page</span></td>\n\t  <td align=\"center\" width=\"15%\" class=\"bigtextBg\">\n\t  \t<table align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"95%\">\n\t    <tr>\n\t    <td align=\"center\">\n \t    <a href=\"");
            out.print(helpFile);
            out.write("\" target=\"_blank\"><img src=\"images/helplink.gif\" align=\"absmiddle\" title=\"Help page\" border=\"0\"></a>\n\t    </td>\n\t    </tr>\n\t    </table>\n\t  </td>\n    </tr>\n  </tbody>\n</table>\n");

    // The save runs only when a title parameter exists, so the first display without one skips it.
    // An empty title is still non-null, so a save is attempted.
    if(request.getParameter("title") != null)
    {
        try
        {
            DataObject dobj = DataAccess.constructDataObject();
            com.adventnet.persistence.Row row = new Row( "Bookmark");
            dobj.addRow(row);
            row.set("TITLE",request.getParameter("title"));
            row.set("URL",request.getParameter("bk_url"));
            row.set("MODULE",request.getParameter("module"));
            // If the session attribute is not a Long, the cast throws ClassCastException. The
            // catch below turns that into the failure message.
            row.set("USER_ID",(java.lang.Long)session.getAttribute("USER_ID"));
            // The host's ConfigurationRecord is looked up for every save; the lookup must succeed
            // first or the catch below reports failure.
            com.adventnet.cis.ejb.ConfigurationRecord cr = (com.adventnet.cis.ejb.ConfigurationRecord) com.adventnet.mfw.bean.BeanUtil.lookup("ConfigurationRecord");
            com.adventnet.cis.service.SegmentationParameters sp = new com.adventnet.cis.service.SegmentationParameters();
            // The owner module name goes into the segmentation parameters that addRecord receives
            // together with the data object.
            sp.setOwnerModuleName("LogAnalyzer");
            cr.addRecord(sp, dobj);
	out.write('\n');
	out.write('\t');
	// The flush runs only after addRecord has returned without throwing. If the tag asks to skip
	// the page, the service method returns at once, and the finally block still releases the page
	// context.
	if (_jspx_meth_cache_flush_0(_jspx_page_context))
		return;
	out.write("\n\t<table width=\"333\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\">\n\t  <tr> \n  \t    <td width=\"327\" align=\"center\" nowrap class=\"success\">Bookmark added successfully\n\t      ");
	out.write("</td>\n    \t</tr>\n\t  </table>\n\t");

		}catch(Exception ex)
		{
			// Exceptions from the lookup, the row building, addRecord or the flush end up here.
			// Throwables that are not Exceptions reach the outer handler instead.
			ex.printStackTrace();
			out.write("\n\t\t<table width=\"333\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\">\n\t\t  <tr> \n\t\t\t    <td width=\"327\" align=\"center\" nowrap class=\"failed\">Unable to add bookmark ");
			out.print(escapeHtml(request.getParameter("title")));
			out.write("!</td>\n\t      </tr>\n\t  </table>\n\t\t");
		}
  }

            // This script runs on every render, including the first display, and reloads the
            // opener window at its own unescaped URL.
            out.write("\n\n<script>\n var URL = unescape(window.opener.document.URL);\n window.opener.location.href = URL;\n</script>\n\n<br>\n  <table width=\"80%\" border=\"0\" align=\"center\" cellpadding=\"3\" cellspacing=\"0\">\n    <tr> \n      <td class=\"bodytext\" valign=\"middle\" align=\"center\">Title&nbsp;&nbsp;\n\t  ");
            // bookName is present only after a submit through urlSubmit. In that case the input is
            // refilled with the escaped value; otherwise it starts empty.
            if(request.getParameter("bookName") != null)
  {
	out.write("\n\t\t  <input type=\"text\" class=\"txtbox\" name=\"title\" size=\"40\" value=\"");
	out.print(escapeHtml(request.getParameter("bookName")));
	out.write("\">\n\t\t ");
} else{
	out.write("\n\t\t  <input type=\"text\" class=\"txtbox\" name=\"title\" size=\"40\" value=\"\">\n\t\t ");
}
	out.write("\n\t\t  <SCRIPT LANGUAGE=\"javascript\" type=\"text/javascript\" >\n\t  \t\t\tdocument.forms[0].title.focus();\n\t\t  </SCRIPT>\n\t  </td>\n    </tr>\n  </table> \n");

    String url=request.getParameter("bk_url");

            out.write("\n\n  <table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\n    <tr> \n\t<td align =\"center\" colspan =\"2\"> \n\t\t<input type =\"button\" class=\"normalbtn\" value =\"Add Bookmark\" onClick=\"urlSubmit();\" name =\"Ok\" style=\"width:100\"/> \n    \t<input type =\"button\" class=\"normalbtn\" value =\"Cancel\" onClick=\"window.close()\"  name =\"Cancel\" style=\"width:80\"/> \n    </td>\n  </tr>\n\n</table>\n<input name='bk_url' type=\"hidden\" value='");
            // A null bk_url becomes an empty attribute, so the hidden field always has a value to
            // send back on the next post.
            out.print(url == null ? "" : escapeHtml(url));
            out.write("'/>\n<input name='module' type=\"hidden\" value='");
            out.print(request.getParameter("module") == null ? "" : escapeHtml(request.getParameter("module")));
            out.write("'/>\n</form>\n</body>\n</html>\n");
        }
        catch(Throwable t)
        {
            // SkipPageException ends the page quietly. Any other Throwable first clears output
            // still in the buffer, so a half-written page is not sent, and then goes to
            // handlePageException.
            if (!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                {
                    out.clearBuffer();
                }
                if (_jspx_page_context != null)
                {
                    _jspx_page_context.handlePageException(t);
                }
            }
        }
        finally
        {
            // The page context is released whenever the factory was obtained, even after an early
            // return or an error.
            if (_jspxFactory != null)
            {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }

  /**
   * Runs the cache flush tag for the "bookmark" group in session scope through doStartTag and
   * doEndTag. It returns true only when doEndTag returns SKIP_PAGE, which tells the caller to stop
   * writing the page.
   */
  private boolean _jspx_meth_cache_flush_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cache:flush
    com.opensymphony.oscache.web.tag.FlushTag _jspx_th_cache_flush_0 = new com.opensymphony.oscache.web.tag.FlushTag();
    _jspx_th_cache_flush_0.setPageContext(_jspx_page_context);
    _jspx_th_cache_flush_0.setParent(null);
    _jspx_th_cache_flush_0.setGroup("bookmark");
    _jspx_th_cache_flush_0.setScope("session");
    int _jspx_eval_cache_flush_0 = _jspx_th_cache_flush_0.doStartTag();
    if (_jspx_th_cache_flush_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  // Escapes characters that are significant in HTML text and attribute values; null stays null
  private static String escapeHtml(String value)
  {
    if (value == null)
      return null;
    StringBuffer sb = new StringBuffer(value.length());
    // Escapes one character at a time: "a<b" becomes "a&lt;b". Single quotes must be escaped
    // because the hidden bk_url and module fields use single-quoted attribute values.
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}

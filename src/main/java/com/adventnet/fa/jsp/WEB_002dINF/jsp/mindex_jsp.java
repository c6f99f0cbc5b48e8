/*
 * Writes an HTML page whose body is a single Struts Tiles definition chosen by a tree setting:
 * fire_main_index when the setting is true, rtl_main_index otherwise. The setting comes from the
 * tree request parameter when one is given, and that choice is also stored in the session. Without
 * the parameter, the setting comes from the session and defaults to "true". insertTiles runs the
 * Tiles insert tag and reports whether it asked to skip the rest of the page; in that case
 * _jspService returns before writing the closing tags.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.tiles.InsertTag;

public final class mindex_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: mindex.jsp,v 1.9 2005/07/02 10:36:39 asmith Exp $ -->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n<html>\n\t<head>\n\t\t<meta http-equiv=\"Pragma\" content=\"no-cache\"/>\n\t\t<title>CalvoDex Firewall Analyzer</title>\n\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n\t</head>\n\t\t<body>\n    ");

        // the tree choice is kept in the session; it defaults to "true"
        String tree = request.getParameter("tree");
        // With no parameter and no session value, "true" is stored and used. ?tree=TRUE stores
        // "true" and selects fire_main_index, while ?tree=no stores "false" and selects
        // rtl_main_index.
        if(tree == null) {
          tree = (String) session.getAttribute("tree");
          if(tree == null) {
            session.setAttribute("tree", "true");
            tree = "true";
          }
        } else if(tree.equalsIgnoreCase("true")) {
          session.setAttribute("tree", "true");
        } else {
          session.setAttribute("tree", "false");
        }
        // A session value set elsewhere to anything but "true" (in any case) selects the second
        // branch.
        if("true".equalsIgnoreCase(tree)) {

      out.write("\n    ");
      // Returning here skips the closing body and html tags, but the finally block still releases
      // the page context.
      if (insertTiles(_jspx_page_context, "fire_main_index"))
        return;
      out.write('\n');
    } else {

      out.write("\n    ");
      if (insertTiles(_jspx_page_context, "rtl_main_index"))
        return;
      out.write('\n');
    }

      out.write("\n    </body>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Configures a new InsertTag with the given definition name and flush set, runs its start and
   * end, and returns true only when doEndTag answers SKIP_PAGE.
   */
  private boolean insertTiles(PageContext _jspx_page_context, String _jspx_tag_insertTiles_0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    InsertTag insertTag = new InsertTag();
insertTag.setPageContext(_jspx_page_context);
insertTag.setParent(null);
insertTag.setDefinition(_jspx_tag_insertTiles_0);
insertTag.setFlush(true);
    insertTag.doStartTag();
    if (insertTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }
}

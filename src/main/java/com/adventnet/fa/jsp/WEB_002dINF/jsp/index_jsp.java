/*
 * Renders the application's outer HTML page: the service method writes a fixed head and the
 * opening body tag, lets a Struts Tiles insert of the "main" definition fill the body, then writes
 * the closing tags. The helper runs the insert tag through its start and end calls and reports
 * whether the tag asked to skip the rest of the page, in which case the service method returns
 * without the closing markup. Any other throwable discards the buffered output and goes to the
 * page context's error handling, and the finally block releases the page context once a factory
 * was obtained.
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

import org.apache.struts.taglib.tiles.InsertTag;

public final class index_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments give no error page, session participation on, an 8192-byte output
            // buffer and autoflush on; the session and writer below are taken from this context.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


   out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n<html>\n\n\t<head>\n\n\t\t<meta http-equiv=\"Pragma\" content=\"no-cache\"/>\n\n\t\t<title>CalvoDex Firewall Analyzer</title>\n\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n\n\t\t<link href=\"styles/cherry_styles.css\" rel=\"stylesheet\" type=\"text/css\">\n\t\t<link href=\"styles/cherry_rpt_styles.css\" rel=\"stylesheet\" type=\"text/css\">\n\n\t</head>\n\n\n\t\t<body bgcolor=\"#FFFFFF\" text=\"#000000\">\n\n\t");
  // The insert writes through the same buffered writer; a true result means the tag's end returned
  // SKIP_PAGE, so the closing body and html tags are left out.
  if (_jspx_meth_tiles_insert_0(_jspx_page_context))
        return;
   out.write("\n\t\t</body>\n\n\n</html>\n");
        } catch (Throwable t) {
            // SkipPageException marks a deliberate stop and is swallowed as is; for any other
            // throwable the unflushed buffer is cleared so partial page text does not precede the
            // error output.
            if (!(t instanceof SkipPageException)) {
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
    * A new InsertTag is built per call, with no parent tag, bound to this page context, naming the
    * "main" definition and with flush on, which makes Tiles flush the current output before
    * inserting; the method returns true only when doEndTag yields SKIP_PAGE.
    */
   private boolean _jspx_meth_tiles_insert_0(PageContext _jspx_page_context)
    throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        InsertTag _jspx_th_tiles_insert_0 = new InsertTag();
        _jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);
        _jspx_th_tiles_insert_0.setParent(null);
        _jspx_th_tiles_insert_0.setDefinition("main");
        _jspx_th_tiles_insert_0.setFlush(true);
        int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
        return false;
    }
}

/*
 * Renders the main index page as an HTML table with top and bottom tiles around a middle row whose
 * content is picked from the request. A target action is taken from the request attribute "url"
 * or, failing that, from a "url" parameter that passes isActionPath, and is turned into
 * "/name.do", with "/fire_right.do" as the default. For the default target, the "simulate"
 * parameter and FwUtil.isResourceAdded() choose which page is included. For any other target, the
 * left navigation, "/Path.do" and the target itself are included. The page context is acquired
 * first and released in the finally block, and a tile returning SKIP_PAGE stops rendering at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.fa.webclient.FwUtil;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class fire_005fmain_005findex_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the shared static list itself, not a copy.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Accepts a parameter value for use as an action name, so "reports" passes while "a/../b", "x?y"
   * or "c:d" fail; a null or empty name also fails.
   */
  private static boolean isActionPath(String name) {
    if (name == null || name.length() == 0) {
      return false;
    }
    // Any "..", query or fragment mark, semicolon, backslash, colon or percent sign rejects the
    // whole name, so the later "/" + name + ".do" cannot step up a directory or add extra URL
    // parts.
    if (name.indexOf("..") >= 0 || name.indexOf('?') >= 0 || name.indexOf('#') >= 0
        || name.indexOf(';') >= 0 || name.indexOf('\\') >= 0 || name.indexOf(':') >= 0
        || name.indexOf('%') >= 0) {
      return false;
    }
    // Control characters such as a newline or tab also reject the name.
    for (int i = 0; i < name.length(); i++) {
      if (Character.isISOControl(name.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The buffer is 8192 characters with autoflush on and a session is joined, so getSession
      // below returns a session object.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// The opening markup must be written before the first tile so that the tile's output lands inside
// the first table cell.
out.write("\n\n\n\n<html>\n<head>\n<title>CalvoDex Firewall Analyzer 4</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<LINK REL=\"SHORTCUT ICON\" HREF=\"images/favicon.ico\">\n</head>\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\"  cellspacing=\"0\" >\n<tr><td valign=\"top\" align=\"left\" height=\"15\">");
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = new org.apache.struts.taglib.tiles.InsertTag();
      _jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_0.setParent(null);
      _jspx_th_tiles_insert_0.setName("fire_top");
      _jspx_th_tiles_insert_0.doStartTag();
      // SKIP_PAGE from a tile ends the page here, and the finally block still releases the page
      // context.
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
out.write("</td></tr>\n<tr><td valign=\"top\" align=\"left\">\n<table width=\"100%\" border=\"0\" cellpadding=\"0\"  cellspacing=\"0\" height=\"100%\">\n");

	// A value already set as a request attribute takes precedence and is used as is; only the
	// parameter goes through isActionPath.
	String url = (String)request.getAttribute("url");
	if (url == null) {
		url =  request.getParameter("url");
		// A rejected or missing parameter falls back to null, which leads to the default target
		// below.
		if (!isActionPath(url)) {
			url = null;
		}
	}
	
	if (url != null) {
		// For example, url=reports becomes "/reports.do".
		url = "/"+url+".do";
	}
	
	if (url == null) {
		url = "/fire_right.do";
	}

  	// The attribute is set before any include so that included pages can read it.
  	request.setAttribute("gLinkGeneratorBaseURL", "mindex.do");
  	// This is the only branch that looks at "simulate" and FwUtil; the tests run in order "false",
  	// "true", resource added, "rtltrue". So when isResourceAdded() is true, the "rtltrue" case is
  	// never reached.
  	if(url.equals("/fire_right.do")){
  		String simulate = request.getParameter("simulate");
  		// Equality is tested on the literal, so a null "simulate" simply falls through to the next
  		// test.
  		if("false".equals(simulate)) {
  		
out.write("\n\n   <td width=\"223\" align=\"center\" valign =\"top\" class=\"leftNavBg\">");
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_1 = new org.apache.struts.taglib.tiles.InsertTag();
      _jspx_th_tiles_insert_1.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_1.setParent(null);
      _jspx_th_tiles_insert_1.setName("fire_left");
      _jspx_th_tiles_insert_1.doStartTag();
      if (_jspx_th_tiles_insert_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
out.write("</td>\n   <td valign=\"top\" bgcolor=\"white\" style=\"padding-left:15px\">     \n        \n  ");
  		// "settings.jsp" has no '?', so '?' is appended, and the query becomes
  		// "settings.jsp?start=completed&simlate=false". Unlike the other includes, this one does
  		// not flush the buffer first.
  		org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"settings.jsp" + (("settings.jsp".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("start", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("completed", request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("simlate", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("false", request.getCharacterEncoding()), out, false);
out.write("\n  </td>\n");

  }
  else if( "true".equals(simulate)){
  	
out.write("\n       \n<td width=\"223\" align=\"center\" valign =\"top\" class=\"leftNavBg\">");
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_2 = new org.apache.struts.taglib.tiles.InsertTag();
      _jspx_th_tiles_insert_2.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_2.setParent(null);
      _jspx_th_tiles_insert_2.setName("fire_left");
      _jspx_th_tiles_insert_2.doStartTag();
      if (_jspx_th_tiles_insert_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
out.write("</td>\n     <td valign=\"top\" bgcolor=\"white\" style=\"padding-left:15px\">      \n     ");
  	// This builds "settings.jsp?start=stopSimulate&simlate=true" and flushes buffered output
  	// before including it.
  	org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"settings.jsp" + (("settings.jsp".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("start", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("stopSimulate", request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("simlate", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding()), out, true);
out.write("\n      </td>\n");

  }
  else if(FwUtil.isResourceAdded()){
  	
out.write("\n   <td width=\"223\" align=\"center\" valign =\"top\" class=\"leftNavBg\">");
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_3 = new org.apache.struts.taglib.tiles.InsertTag();
      _jspx_th_tiles_insert_3.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_3.setParent(null);
      _jspx_th_tiles_insert_3.setName("fire_left");
      _jspx_th_tiles_insert_3.doStartTag();
      if (_jspx_th_tiles_insert_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
out.write("</td>\n   <td valign=\"top\" bgcolor=\"white\"><table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\n\t\t<tr><td valign=\"top\">");
// The path page is included above the overview, each in its own row of a nested table.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"/Path.do",out,true);
out.write("</td></tr>\n        <tr><td valign=\"top\" style=\"padding-left:15px\">");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"/rtl_overview.do",out,true);
out.write("</td></tr></table></td>\n   ");

    }
    else if( "rtltrue".equals(simulate)){
    
out.write("\n   <td valign=\"top\" bgcolor=\"white\" style=\"padding-left:15px\">\n    ");
   // In this branch and the next, no left navigation tile is written, so the row holds a single
   // cell.
   org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"/rtl_config.do" + (("/rtl_config.do".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("start", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("stopSimulate", request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("simlate", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding()), out, true);
out.write("\n   </td>\n");
    }
    else{
    
out.write("  \n     <td valign=\"top\" bgcolor=\"white\" style=\"padding-left:15px\">\n     ");
   // This is the fallback when "simulate" is absent or unmatched and FwUtil.isResourceAdded() is
   // false. It asks the configuration page with start=startSimulate.
   org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"/rtl_config.do" + (("/rtl_config.do".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("start", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("startSimulate", request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("simlate", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("", request.getCharacterEncoding()), out, true);
out.write("\n     </td>     \n");
   }
   }

   else {
   
// Any target other than "/fire_right.do" takes this branch, whether it came from the attribute or
// from a checked parameter.
out.write("\n    <td width=\"223\" align=\"center\" valign =\"top\" class=\"leftNavBg\">");
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_4 = new org.apache.struts.taglib.tiles.InsertTag();
      _jspx_th_tiles_insert_4.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_4.setParent(null);
      _jspx_th_tiles_insert_4.setName("fire_left");
      _jspx_th_tiles_insert_4.doStartTag();
      if (_jspx_th_tiles_insert_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
out.write("</td>\n    <td valign=\"top\" bgcolor=\"white\"><table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\n\t\t<tr><td valign=\"top\">");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,"/Path.do",out,true);
out.write("</td></tr>\n        <tr><td valign=\"top\" style=\"padding-left:15px\">");
// The resolved target is included without a prior flush, beneath the path row.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request,response,url,out,false);
out.write("</td></tr></table> </td>\n");
}
// The closing markup for the middle row and table must come before the bottom tile so that the
// footer sits in its own row.
out.write("\n\n  </tr>\n\n</table></td></tr>\n<tr><td valign=\"top\" align=\"left\" height=\"15\">");
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_5 = new org.apache.struts.taglib.tiles.InsertTag();
      _jspx_th_tiles_insert_5.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_5.setParent(null);
      _jspx_th_tiles_insert_5.setName("fire_bottom");
      _jspx_th_tiles_insert_5.doStartTag();
      if (_jspx_th_tiles_insert_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
out.write("</td></tr>\n</table>\n</body>\n</html>\n\n\n\n\n\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed silently; every other Throwable goes to the page's error
      // handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output that has not yet been sent is discarded, so a partial page is not mixed
        // with the error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Release runs on every path, including the early returns after SKIP_PAGE, whenever a
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

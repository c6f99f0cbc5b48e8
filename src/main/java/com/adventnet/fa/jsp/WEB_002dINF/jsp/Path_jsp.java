/*
 * Keeps a breadcrumb trail for each session and writes it out as an HTML navigation bar. Each
 * request first reduces its own URL to a host-relative path plus query. It then finds the Struts
 * action mapping for the requested action and reads that mapping's parameter string as
 * comma-separated key=value settings. alterPathMap uses those settings, chiefly "level" and
 * "path", together with request parameters to add, replace or cut back entries in a LinkedHashMap
 * of display name to URL. That map is stored in the session, and its insertion order is the order
 * of the trail. The map is then rendered with every entry except the last as a link.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ConfigHelper;

public final class Path_jsp extends HttpJspBase implements JspSourceDependent {
  private static Vector _jspx_dependants;
  /**
   * Looks up the action mapping for path and splits its parameter string into a map, so
   * "path=Alerts,level=2" gives {path=Alerts, level=2}. A piece that does not split into exactly
   * two parts on '=', such as "flag" or "a=b=c", is dropped. Returns null when no mapping or no
   * parameter is configured, and the caller then stops without rendering.
   */
  public Map getConfiguredParameters(String path, HttpServletRequest request, HttpServletResponse response) {
    Map paramMap = new HashMap();
    ServletContext sc = getServletConfig().getServletContext();
    ConfigHelper ch = new ConfigHelper(sc, request, response);
    if (ch == null) {
      return null;
    }
  
    ActionMapping am = ch.getActionMapping(path);
    if (am == null) {
      return null;
    }
   
    
    String pathParameter =  am.getParameter();
    if (pathParameter == null) {
      return null;
    }
  
    
    StringTokenizer comma = new StringTokenizer(pathParameter, ",");
    while (comma.hasMoreTokens()) {
      StringTokenizer equal = new StringTokenizer(comma.nextToken(), "=");
      if (equal.countTokens() == 2) {
        String key = equal.nextToken();
        String value = equal.nextToken();
        paramMap.put(key, value);
      }
    }
    return paramMap;
  }

  /**
   * Used when the mapping gives no level. The entry key is the "value" request parameter, else the
   * configured "path", else "home". put replaces the URL of an existing key in place and appends a
   * new key at the end.
   */
  public void alterPathBasedOnValue(Map params, Map pathMap, String url, HttpServletRequest request) {
    String key = request.getParameter("value");
    if (key == null) {
      key = (String) params.get("path");  
    }
    if (key == null) {
      key = "home"; 
    }
    
    pathMap.put(key, url);
  }

  /**
   * Cuts the trail back to an entry it already holds: every entry after the one named path is
   * removed, and that entry's URL is replaced while it keeps its position. For example, trail
   * Home, A, B, C revisited at A leaves Home, A, with A pointing to the new url.
   */
  public void updateExistingPath(String path, Map pathMap, String url) {
    Iterator iter = (pathMap.entrySet()).iterator();
    boolean delete = false;
    // The flag is set on the matching entry itself, so removal starts with the entry after it;
    // removing through the iterator avoids a ConcurrentModificationException.
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      if (delete) {
        iter.remove();
      }
      else {
        if (path.equals((String) entry.getKey())) {
          delete = true;
        }
      }
    }

    pathMap.put(path, url);
  }
  
  /**
   * Decides where the current page goes in the trail. The display name comes from the "value"
   * parameter, then "displayName", then the configured "path", and finally the empty string.
   */
  public void alterPathMap(Map params, Map pathMap, String url, HttpServletRequest request) {
   
    String displayName = request.getParameter("value");   
    if (displayName == null) {
      displayName = request.getParameter("displayName");  
      if (displayName == null) {
        displayName = (String) params.get("path");
        if (displayName == null) {
          displayName = "";
        }
      }
    }
   
    // A name already in the trail takes precedence over any level setting, and the trail is cut
    // back to it.
    if (pathMap.get(displayName) != null) {
      updateExistingPath(displayName, pathMap, url);
      return;  
    }

    String levelString = (String) params.get("level");
    
    if (levelString == null) {
      alterPathBasedOnValue(params, pathMap, url, request);
      return;
    }

    int level = 1;
    // A non-numeric level throws NumberFormatException, which reaches the page's exception
    // handler.
    level = Integer.parseInt(levelString.trim());

    int pathMapSize = pathMap.size();
    
    // Level n puts the page at crumb n. With keys Home, A, B, C and level 2, indices 1 to 3 are
    // removed, leaving Home, and in the usual case the new name is then appended, giving a
    // two-entry trail.
    if (level < pathMapSize) {
      Object[] keys = (pathMap.keySet()).toArray();
      int count = keys.length;
      for (int i = level - 1; i < count; i++) {
        String key = (String) keys[i];
        pathMap.remove(key);
      }
     
      String prevDisplayName = (String) keys[level]; 
      String prevUrl = (String) pathMap.get(prevDisplayName);
      if (displayName.equals(prevDisplayName)) {
        return;
      }

     
      if (url.equals(prevUrl)) {
        return;
      }

      pathMap.remove(prevDisplayName);
      pathMap.put(displayName, url);
    }
    else if(level == pathMapSize) {
   
      // The level equals the trail length, so the page replaces the last entry unless it has the
      // same name or the same URL, in which case the trail is left as it is.
      Object[] keys = (pathMap.keySet()).toArray();
      String prevDisplayName = (String) keys[level - 1]; 
      String prevUrl = (String) pathMap.get(prevDisplayName);
    
      if (displayName.equals(prevDisplayName)) {
        return;
      }

      if (url.equals(prevUrl)) {
        return;
      }

      pathMap.remove(prevDisplayName);
      pathMap.put(displayName, url);
    }
    else {

      // The level is beyond the current trail length, so the page is simply appended.
      pathMap.put(displayName, url);
    }
  }

  /** Escapes the characters that are special in HTML text and attribute values. */
  private static String escapeHtml(String text) {
    // Null passes through. Each of & < > " ' becomes its entity, so a<b becomes a&lt;b and names
    // and URLs are shown as text without ending the href attribute early.
    if (text == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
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

  public List getDependants() {
    return _jspx_dependants;
  }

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("\n\n\n\n\n");

    String query = request.getQueryString();
    String url = request.getRequestURL().toString();
    url = url.substring(url.indexOf(":") + 3);
    url = url.substring(url.indexOf("/"), url.length());
    url = url + "?" + (query == null ? "" : query);

   /***************  handle the path key related processing.. ********************/
   
   String path_key = request.getParameter("path_key");
   // path_key selects which session attribute holds the trail, so separate trails can exist side
   // by side; the default is "Path_Navigation".
   if (path_key == null) {
    path_key = "Path_Navigation";
   }
  
   LinkedHashMap pathMap = (LinkedHashMap) session.getAttribute(path_key);
   if (pathMap == null) {
    pathMap = new LinkedHashMap();
    session.setAttribute(path_key, pathMap);
   }
   // The map lives in the session, which concurrent requests from one user share, and
   // LinkedHashMap is not thread-safe, so both the updates and the rendering happen under its
   // lock.
   synchronized (pathMap) {

 /****************  handle the path parameters processing..***********************/

   if (query != null && query.indexOf("url") >= 0 && request.getParameter("url") != null) {   
    // A url parameter names the action directly: url=alertProfile is looked up as /alertProfile.
    String path = "/" + request.getParameter("url");
    
    Map params = getConfiguredParameters(path, request, response);
    if (params == null) {
      // With no configured parameters the request ends here and nothing is rendered; the finally
      // block still releases the page context.
      return;
    } 
    alterPathMap(params, pathMap, url, request);
   }
   else { 
    // Otherwise the action is the last path segment before the query. /fa/alerts.do?a=1 gives
    // /alerts.do?a=1, then /alerts.do, then /alerts.
    String path = url.substring(url.lastIndexOf("/", url.indexOf("?")), url.length());
    int index = path.indexOf("?");
    if (index > -1) {
      path = path.substring(0, index);
    }

    if (path.endsWith(".do?")) {
      path = path.substring(0, path.length() - 4);
    }
    if (path.endsWith(".do")) {
      path = path.substring(0, path.length() - 3);
    }

    Map params = getConfiguredParameters(path, request, response);
    if (params == null) {
      return;
    }
    alterPathMap(params, pathMap, url, request);
   }

  /*******************  render the path *******************/

   Object[] keys = (pathMap.keySet()).toArray();
   int num = keys.length;
   if (num > 0) {

      out.write("\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"naviBg\">\n                 <tr>\n                 <td class=\"bodyText\">&nbsp;\n            ");

     for (int i = 0; i < num; i++) {
       String key = (String) keys[i];
       String value = (String) pathMap.get(key);
      // Every entry but the last becomes a link to its stored URL followed by a ">>" separator;
      // the last one, the current page, is plain text.
      if (i < num - 1) {

      out.write("\n                        <a href=\"");
      out.print(escapeHtml(value) );
      out.write('"');
      out.write('>');
      out.print(escapeHtml(key) );
      out.write("</a><span class=\"separator\">&gt;&gt;</span>\n                    ");

       }
       else {

      out.write("\n                        ");
      out.print(escapeHtml(key) );
      out.write("\n                    ");

       }
     }

      out.write("\n            </td>\n                  </tr>\n                  </table>\n            ");

   }
   }

 
      out.write('\n');
      out.write('\n');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Any other Throwable clears the
      // buffered output and is passed to the page's error handling.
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
}

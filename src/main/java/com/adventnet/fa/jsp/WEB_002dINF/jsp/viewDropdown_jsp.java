/*
 * Renders a small HTML form whose single select lists views read from a form bean in request
 * scope. The bean's id list, name list and selected id are read first, then written out as escaped
 * option tags, and picking an option submits the form at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.util.ResponseUtils;

/**
 * The view dropdown (the "viewDropdown" forward of viewDropdownPage.do): the user's views from
 * viewDropdownForm, the selected one marked; choosing a view submits it back to
 * viewDropdownPage.do (action=submit, inLive passed on).
 */
public final class viewDropdown_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Reports no dependent source files.
   */
  public java.util.List getDependants() {
    return null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = null;
    try {
      response.setContentType("text/html");
      // Uses session access, an 8192-byte buffer and autoflush; the context obtained here is
      // released in the finally block.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      JspWriter out = pageContext.getOut();
      // The attribute must be present: if it is missing, form is null, and the next line throws a
      // NullPointerException that is caught below and passed to handlePageException.
      DynaActionForm form = (DynaActionForm) request.getAttribute("viewDropdownForm");
      List ids = (List) form.get("availableViewIds");
      // Parallel to ids: each name is read at the same index, so names must be at least as long as
      // ids.
      List names = (List) form.get("availableViewNames");
      String selected = (String) form.get("selectedView");
      out.write("<form name=\"viewDropdownForm\" action=\"viewDropdownPage.do\" method=\"post\" style=\"margin:0px\">\n<input type=\"hidden\" name=\"action\" value=\"submit\">\n");
      // Only the exact value "true" carries the flag on; any other value, or no parameter at all,
      // leaves the field out.
      if ("true".equals(request.getParameter("inLive"))) {
        out.write("<input type=\"hidden\" name=\"inLive\" value=\"true\">\n");
      }
      out.write("<select name=\"selectedView\" class=\"repCombo\" onchange=\"this.form.submit()\">\n");
      // A null id list yields an empty select.
      for (int i = 0; ids != null && i < ids.size(); i++) {
        String id = (String) ids.get(i);
        // Values are HTML-escaped, but selection compares the raw id; with ids ["3","7"] and
        // selected "7", only the second option is marked. A null name prints as "null".
        out.write("<option value=\"" + ResponseUtils.filter(id) + "\"" + (id.equals(selected) ? " selected" : "") + ">"
            + ResponseUtils.filter(String.valueOf(names.get(i))) + "</option>\n");
      }
      out.write("</select>\n</form>\n");
    } catch (Throwable t) {
      // A SkipPageException is dropped silently.
      if (!(t instanceof SkipPageException) && pageContext != null) pageContext.handlePageException(t);
    } finally {
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}

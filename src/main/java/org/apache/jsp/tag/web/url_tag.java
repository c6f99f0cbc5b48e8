/*
 * Writes an anchor that toggles one portlet's shown or hidden state. It finds the current state
 * from the request parameter named by id, then from the session "portletMap" cache, then by a
 * cache lookup on ID and USER_ID, and keeps the opposite value as the link's target state. The
 * link repeats the current URL's other parameters and appends id=target, which the box tag reads
 * to store the new state. The icon is named after the current state, and this tag only reads the
 * cache without writing to the database.
 */
package org.apache.jsp.tag.web;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.store.DBHashMap;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class url_tag
        extends javax.servlet.jsp.tagext.SimpleTagSupport
        implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  private javax.servlet.jsp.JspContext jspContext;
  private java.io.Writer _jspx_sout;

  public void setJspContext(javax.servlet.jsp.JspContext ctx) {
    super.setJspContext(ctx);
    java.util.ArrayList _jspx_nested = null;
    java.util.ArrayList _jspx_at_begin = null;
    java.util.ArrayList _jspx_at_end = null;
    this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
  }

  public javax.servlet.jsp.JspContext getJspContext() {
    return this.jspContext;
  }

  private String id;

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  private String displayname;

  public String getDisplayname() {
    return this.displayname;
  }

  public void setDisplayname(String displayname) {
    this.displayname = displayname;
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void doTag() throws javax.servlet.jsp.JspException, java.io.IOException {
    PageContext _jspx_page_context = (PageContext) jspContext;
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    HttpSession session = _jspx_page_context.getSession();
    _jspx_page_context.getServletContext();
    _jspx_page_context.getServletConfig();
    JspWriter out = jspContext.getOut();

    if (getId() != null) {
      _jspx_page_context.setAttribute("id", getId());
    }

    if (getDisplayname() != null) {
      _jspx_page_context.setAttribute("displayname", getDisplayname());
    }

    try {
    out.write("\n\n\n\n\n\n\n\n\n\n\n\n");

	// Same session cache the box tag builds; it is created here if this tag runs first in the
	// session.
	DBHashMap map = (DBHashMap)request.getSession().getAttribute("portletMap");
	Long userid = (Long) session.getAttribute("USER_ID");
	String state = "0";
	if(map == null && ( map == null) ){
		Table ent = new Table("Portlet");
		SelectQuery selectquery = new SelectQueryImpl(ent);
		Column selectAtt = new Column("Portlet","*");
		selectquery.addSelectColumn(selectAtt);  
		map = new DBHashMap(15,selectquery,"Portlet","STATE");
		session.setAttribute("portletMap",map);
	}  
	// state holds the value the link will set, the opposite of the current one: parameter "0"
	// gives "1", any other value gives "0".
	if(request.getParameter(id)!=null){
		state =  negateState(request.getParameter(id));
	}
	else if(map!=null){
		// negateState passes null through, so a cache miss falls into the criteria lookup below.
		state = (String)map.get(id);
		state = negateState(state);
	}


	// Example: no parameter and no stored row leaves state "0", so the link sets id=0 to hide the
	// box and the icon is 1.gif, matching the box tag's default of shown.
	if(state == null){
		Criteria crt = new Criteria(new Column("Portlet","ID"),id,0);
		crt = crt.and(new Criteria(new Column("Portlet","USER_ID"),userid,0) );
		state = (String)map.get(id,crt);
		state = negateState(state);
		if(state==null){
			state = "0";
		}
	}
	// rebuild the current query string with this portlet's state toggled
	Map pmap = request.getParameterMap();
	StringBuffer queryString = new StringBuffer();
	queryString.append("?");
	// Only the first value of each parameter is kept, URL-encoded as UTF-8; this id's old value is
	// skipped so it appears once, at the end.
	Iterator it = pmap.keySet().iterator();
	while(it.hasNext()){
		String key = (String)it.next();
		if(key.equals(id))
			continue;
		String array[] = (String[])pmap.get(key);
		String value = array[0];
		queryString.append(URLEncoder.encode(key, "UTF-8")).append("=").
			append(URLEncoder.encode(value, "UTF-8")).append("&");
	}
	queryString.append(id).append("=").append(state);

	
      // The anchor name and the #id fragment let the page scroll back to this box after the
      // toggle; the whole href is escaped for use inside a double-quoted attribute.
      out.write("\n\n&nbsp; <a name=\"");
      out.print(id);
      out.write("\" href=\"");
      out.print(escapeAttribute(request.getRequestURL()+queryString.toString()+"#"+id));
      out.write("\"><img src=\"images/");
      // Negating the target gives the current state, so the icon is "1.gif" for a shown box and
      // "0.gif" for a hidden one.
      out.print(negateState(state));
      out.write(".gif\" border=0 />");
      out.print(this.displayname );
      out.write("</a>\n   \n");
      out.write('\n');
    } catch (Throwable t) {
      if (t instanceof SkipPageException)
        throw (SkipPageException) t;
      if (t instanceof IOException)
        throw (IOException) t;
      if (t instanceof IllegalStateException)
        throw (IllegalStateException) t;
      if (t instanceof JspException)
        throw (JspException) t;
      throw new JspException(t);
    } finally {
      ((org.apache.jasper.runtime.JspContextWrapper) this.jspContext).syncEndTagFile();
    }
  }

  /**
   * Replaces &, <, >, double and single quotes with HTML entities and copies every other character
   * as is.
   */
  private static String escapeAttribute(String s){
	StringBuilder sb = new StringBuilder(s.length());
	for(int i = 0; i < s.length(); i++){
		char c = s.charAt(i);
		switch(c){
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
   * Maps "0" to "1", null to null, and any other string to "0", so every value but "0" counts as
   * shown.
   */
  private String negateState(Object  state){
	String val = (String)state;
			if(val == null)
				return null;
			if( val.equals("0") )
						return "1";
			return "0";
  }
}

/*
 * Renders a collapsible portlet box for the current user, showing the tag body unless the
 * portlet's state is "0". The state comes first from a request parameter named by the id
 * attribute, which is normalised and written to the Portlet table. Without that parameter it comes
 * from a session-wide DBHashMap under "portletMap", looked up by ID, USER_ID and MODULE. A portlet
 * with no state at all gets a new row with state "1" after its body is rendered. The url tag in
 * this package builds the links that set that request parameter and reads the same session map.
 */
package org.apache.jsp.tag.web;

import com.adventnet.cis.ejb.ConfigurationRecord;
import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.store.DBHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class box_tag
        extends javax.servlet.jsp.tagext.SimpleTagSupport
        implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  private javax.servlet.jsp.JspContext jspContext;
  private java.io.Writer _jspx_sout;

  /**
   * Page attributes set in doTag live in this wrapper; syncBeforeInvoke and syncEndTagFile below
   * keep them in step with the invoking page around the body call and at the end.
   */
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

  private String module;

  public String getModule() {
    return this.module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  private String useParams;

  public String getUseParams() {
    return this.useParams;
  }

  public void setUseParams(String useParams) {
    this.useParams = useParams;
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



    // Each tag attribute is exposed as a page attribute of the same name so the body can use it; a
    // null attribute is simply not set.
    if (getId() != null) {
      _jspx_page_context.setAttribute("id", getId());
    }

    if (getDisplayname() != null) {
      _jspx_page_context.setAttribute("displayname", getDisplayname());
    }

    if (getModule() != null) {
      _jspx_page_context.setAttribute("module", getModule());
    }

    if (getUseParams() != null) {
      _jspx_page_context.setAttribute("useParams", getUseParams());
    }

    try {
	out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
		
			Long userid = (Long) session.getAttribute("USER_ID");
			Map reportCtxt = null;
			// The map is built on first use in a session and stored there, so every box and url
			// tag in the session shares one cache of portlet states keyed by id.
			DBHashMap portletMap = (DBHashMap) session.getAttribute("portletMap");
			if(portletMap == null ){
				Table ent = new Table("Portlet");
				SelectQuery selectquery = new SelectQueryImpl(ent);
				Column selectAtt = new Column("Portlet","*");
				selectquery.addSelectColumn(selectAtt);  
				portletMap = new DBHashMap(15,selectquery,"Portlet","STATE");
				session.setAttribute("portletMap",portletMap);
			}
			String state=null;
			// Any parameter value other than "0" is stored as "1", e.g. ?alerts=0 hides the
			// "alerts" box and ?alerts=yes shows it.
			if(request.getParameter(id)!=null){
					state = "0".equals(request.getParameter(id)) ? "0" : "1";
						DataObject dobj = null;
					try{
							Row r = new Row("Portlet");
							r.set("ID", id);
							r.set("USER_ID", userid);
							// The lookup uses ID and USER_ID, so each user keeps a separate state
							// for the same portlet.
							dobj = DataAccess.get("Portlet",r);

						// An existing row only gets its STATE updated; otherwise the new row also
						// takes MODULE and DISPLAYNAME and is added through ConfigurationRecord
						// under the "LogAnalyzer" owner module. The session map is updated in both
						// branches so later reads see the new state.
						if(dobj.containsTable("Portlet")){
								 r = dobj.getFirstRow("Portlet");
								 r.set("STATE", state);
								 dobj.updateRow(r);
								 DataAccess.update(dobj);
								portletMap.put(id,state);
						 }
						 else{
							 r.set("STATE", state);
							 r.set("MODULE", module);
							 r.set("DISPLAYNAME",displayname );
							dobj.addRow(r);

						ConfigurationRecord cr = (ConfigurationRecord) com.adventnet.mfw.bean.BeanUtil.lookup("ConfigurationRecord");
						SegmentationParameters sp = new SegmentationParameters();
						sp.setOwnerModuleName("LogAnalyzer");
						cr.addRecord(sp,dobj);        
						portletMap.put(id,state);
						}
					}
						catch(Exception addError){
								addError.printStackTrace();
								System.out.println("unable to add <->"+dobj);
						}
			}
			
			
			// Reached only when the request carries no parameter for this id; the criteria narrow
			// the cached lookup to this user and module.
			if(state == null){
				Criteria crt = new Criteria(new Column("Portlet","ID"),id,0);
				crt = crt.and(new Criteria(new Column("Portlet","USER_ID"),userid,0) );
				crt = crt.and(new Criteria(new Column("Portlet","MODULE"),module,0) );
				state = (String)portletMap.get(id,crt);
			}

			// the body is rendered unless the stored state is "0"
			if(state == null || !state.equals("0")) {  
		
      out.write('\n');
      ((org.apache.jasper.runtime.JspContextWrapper) this.jspContext).syncBeforeInvoke();
      // The body is rendered into a buffer and kept as the "box_tag" page attribute, then read
      // back into bc, so the default row below is written before any body output reaches the page.
      _jspx_sout = new StringWriter();
      if (getJspBody() != null)
        getJspBody().invoke(_jspx_sout);
      _jspx_page_context.setAttribute("box_tag", _jspx_sout.toString());
      out.write('\n');
      out.write('\n');
      
					String bc = (String)jspContext.getAttribute("box_tag");
					// Null here means neither a parameter nor a stored state exists; a row with
					// state "1" is added and cached so later requests find the box as shown.
					if(state==null){
						DataObject dobj = null;
						try{
					dobj = DataAccess.constructDataObject();
					 Row r = new Row("Portlet");
										r.set("ID", id);
										r.set("STATE", "1");
					 r.set("USER_ID", userid);
					 r.set("MODULE",module);
					 r.set("DISPLAYNAME",displayname );
					dobj.addRow(r);

			ConfigurationRecord cr = (ConfigurationRecord) com.adventnet.mfw.bean.BeanUtil.lookup("ConfigurationRecord");
			SegmentationParameters sp = new SegmentationParameters();
			sp.setOwnerModuleName("LogAnalyzer");
			cr.addRecord(sp,dobj);
			
			portletMap.put(id,"1");
			
				}
				catch(Exception addError){
					addError.printStackTrace();
							System.out.println("2 unable to add data object <->"+dobj);
				}
				}
				
      out.write('\n');
      out.print(bc);
      out.write("\n\n");
      }
    } catch (Throwable t) {
      // These exception types are rethrown unchanged and anything else is wrapped in a
      // JspException; the finally block syncs page attributes even on failure.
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
}

/*
 * Handles one request by dispatching on the HTTP method and the "action" parameter. POST requests
 * re-render the profile list, delete report configurations by profile name, show the edit page, or
 * delete a resource and its unparsed records. Other methods delete filters, notification filters,
 * syslog collectors or report profiles, move a protocol to the "Unknown" group, toggle alerts, or
 * remove and toggle log imports. Each branch then includes another page, forwards, or redirects.
 * Redirect targets built from parameters pass through isLocalRedirect and fall back to the context
 * root when rejected.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.webclient.ProfileInfo;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;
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

public final class HandleRequest_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	public String getCorrectURL(String fwdUrl,HttpServletRequest request)
	{
		String contextName = request.getContextPath();
		int  contextId = fwdUrl.indexOf(contextName);
		if(contextId != -1)
			{
				fwdUrl = fwdUrl.substring(contextId+contextName.length());
			}
		return fwdUrl;
	}

	/**
	 * Decides whether a redirect target stays on this server. Relative paths are accepted. Targets
	 * opening with two slashes or backslashes in any mix are rejected. A target with a scheme is
	 * accepted only when it parses as an http or https URL whose host matches the request's server
	 * name, ignoring case and port.
	 */
	private static boolean isLocalRedirect(String url, HttpServletRequest request)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : url.trim().toCharArray())
		{
			// Dropping every character below space and DEL removes tabs, CR and LF, so "/\t/host"
			// collapses to "//host" and is still caught by the double-slash test.
			if (c >= ' ' && c != 0x7f)
			{
				sb.append(c);
			}
		}
		String target = sb.toString().trim();
		if (target.length() > 1 && (target.charAt(0) == '/' || target.charAt(0) == '\\')
			&& (target.charAt(1) == '/' || target.charAt(1) == '\\'))
		{
			return false;
		}
		// A colon counts as a scheme separator only if it comes before the first '/', '\', '?' or
		// '#'. So "a/b:c" stays relative, while "javascript:x" is parsed as a URL, throws for the
		// unknown protocol, and returns false.
		int colon = target.indexOf(':');
		int end = target.length();
		for (char c : new char[] {'/', '\\', '?', '#'})
		{
			int idx = target.indexOf(c);
			if (idx != -1 && idx < end)
			{
				end = idx;
			}
		}
		if (colon != -1 && colon < end)
		{
			try
			{
				java.net.URL u = new java.net.URL(target);
				String protocol = u.getProtocol();
				return ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol))
					&& request.getServerName().equalsIgnoreCase(u.getHost());
			}
			catch (java.net.MalformedURLException e)
			{
				return false;
			}
		}
		return true;
	}

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the page context with a session and an 8192-byte auto-flushing buffer, writes the HTML
   * head, and runs the matching action branch. Throwables other than SkipPageException clear
   * buffered output and go to the page's exception handling, and the page context is released in
   * every case.
   */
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
      // The session is requested here because later branches read ProfileInfo and USER_ID from it
      // and store import_msg in it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: HandleRequest.jsp,v 1.32 2005/07/13 07:28:45 devuser Exp $ -->\n\n\n");
      out.write("<title>CalvoDex Firewall Analyzer</title>\n");
      out.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
      out.write("<html>\n\n");
      out.write("<body>\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write("\n\n\n");

	if("POST".equals(request.getMethod()))
		{
        	String action = request.getParameter("action");
        	// With no action, the POST only re-renders the profile list.
        	if(action == null)
        		{
        	
      out.write("\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/profilelist.do", out, false);
      out.write("\t\n\t\t");

        		}
			else if(action.equals("DELETE"))
				{
					// Every profileName value is deleted in turn, each with its own criteria on
					// ReportConfig.PROFILENAME. When the parameter is absent, nothing is deleted
					// but the list is still included.
					String[] parameter = request.getParameterValues("profileName");
					if(parameter != null)
					{
						int len = parameter.length;
						for(int i =0;i<len;i++)
						{
							String name = parameter[i];
							Criteria crt=new Criteria(new Column("ReportConfig","PROFILENAME"),name,0);
							DataAccess.delete(crt);
						}
					}
				
      out.write("\n\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/profilelist.do", out, false);
      out.write("\t\n\t\t\t");

				}
				else if(action.equals("EDIT"))
				{
					// The name is only logged; the included edit page receives the same request
					// and its parameters.
					String parameter = request.getParameter("profileName");
					System.out.println("Edit Option Selected for User  "+parameter);
				
      out.write("\t\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/editProfile.do", out, false);
      out.write("\t\n\t\t");

				}
				else if("DeleteResource".equals(action))
				{
					String fwdUrl = request.getParameter("fwdUrl");
					String contextPath = request.getContextPath();
					System.out.println("HandleRequest: Fwd Url is ----->   "+fwdUrl);
					Connection con=null;
					Statement stmt=null;
					boolean deleted = false;
					// FOREIGN_KEY_CHECKS is a per-connection setting. Turning it off lets the
					// Resources and UnParsedRecords rows be deleted while other tables still
					// reference them, and the finally block turns it back on before the connection
					// is closed.
					String foreignKey0 = " set FOREIGN_KEY_CHECKS = 0";
					String foreignKey1 = " set FOREIGN_KEY_CHECKS = 1";					
					String resourceId = request.getParameter("resourceId"); 
					String resName = request.getParameter("resourceName");
					String unParse = request.getParameter("unParsedResource");
					String deleteQuery1 = " delete from Resources where RESOURCEID = ?";
					String deleteQuery2 = " delete from UnParsedRecords where RESOURCE = ?";
					try{
						RelationalAPI relAPI = RelationalAPI.getInstance();		
						con = relAPI.getConnection();
						stmt = con.createStatement();
						stmt.execute(foreignKey0);
						// An empty or absent resourceId skips the row deletion. A non-numeric one
						// throws NumberFormatException, which is printed and rethrown, so deleted
						// stays false.
						if(resourceId != null && !resourceId.equals(""))
						{
							PreparedStatement delStmt = con.prepareStatement(deleteQuery1);
							try {
								delStmt.setLong(1, Long.parseLong(resourceId));
								delStmt.execute();
							} finally {
								delStmt.close();
							}
							PacketUtil.removeResource(resName);

						}
						// Only the exact value "deleteUPRes" removes unparsed records. It then
						// clears each parser handler's memory for that resource name before
						// dropping the learnings the format lookup was based on.
						if(unParse != null && unParse.equals("deleteUPRes"))
							{
								PreparedStatement delStmt = con.prepareStatement(deleteQuery2);
								try {
									delStmt.setString(1, resName);
									delStmt.execute();
								} finally {
									delStmt.close();
								}
								ParserEngineContext context = FwParserEngine.getInstance().getContext();
								int index = context.findFormatFromLearnings(resName);
								Vector handlers = context.getHandlerInstances(index);
								// The handler list can be null for the looked-up format, so the
								// loop is skipped then, but removeLearnings still runs.
								if(handlers != null)
								{
									ParserEngineHandler noti = null;
									for(int i=0;i<handlers.size();i++)
									{
										noti = (ParserEngineHandler)handlers.elementAt(i);
										noti.flushMemory(resName);
									}
								}
								context.removeLearnings(resName);
							}

						
						 
						// Set only after every step above succeeds. It gates both the mapping
						// deletion and the redirect below.
						deleted = true;
					}catch (Exception dExp)
					{
						dExp.printStackTrace();
						throw dExp;
					}finally{
							// The nested finally makes sure the statement and connection are
							// closed even if re-enabling the checks throws; close failures are
							// only printed.
							try {
							if (stmt != null) {
								stmt.execute(foreignKey1);
							}
							} finally {
							try {
	   							if (stmt != null) {
	    							stmt.close();
	   							}
	   							if ( con != null) {
	    							con.close();
	   							}
	  						}catch (Exception ee) {
	   							ee.printStackTrace();
							}
							}
							// This still sits in the outer finally. On failure deleted is false,
							// so the ResourcesToReportConfig rows and the redirect are skipped
							// while the exception reaches the page handler.
							if(deleted && resourceId != null && !resourceId.equals(""))
						{
							Criteria cr = new Criteria(new Column("ResourcesToReportConfig","RESOURCEID"),new Long(resourceId),0);
							DataAccess.delete(cr);
						}
						// For example, context "/fw" and fwdUrl "/resources.do" give
						// "/fw/resources.do", which passes; a rejected target redirects to "/fw/".
						String target = contextPath+fwdUrl;
						if(deleted)
						response.sendRedirect(isLocalRedirect(target, request) ? target : contextPath + "/");	
					}
				}

				

		}
		else
		{
			String action =request.getParameter("action");
			String filterName = request.getParameter("filterName");
			String alertName = request.getParameter("alertName");
			String fwdUrl = request.getParameter("fwdUrl");
			String pName = request.getParameter("protocol");
			if("DeleteFilter".equals(action) && (filterName != null) )
			{
				// After the filter row is deleted, the profile page is included with the session
				// profile's name. With no ProfileInfo, String.valueOf passes the text "null" as
				// profileName.
				Criteria cr = new Criteria(new Column("Filters","FILTERNAME"),filterName,0);
				DataAccess.delete(cr);
				ProfileInfo pInfo = (ProfileInfo)session.getAttribute("ProfileInfo");
				String profileName = null;
				if(pInfo != null)
				{
					profileName = pInfo.getProfileName();
				}
				
      out.write("\t\n\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "createProfile.do" + (("createProfile.do".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("profileName", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( profileName), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("next", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("Profile_Filters", request.getCharacterEncoding()), out, true);
      out.write(" \t\n\t\t\t\t\n\t\t");

			}
			else if("DeleteAlert".equals(action) && (alertName != null) )
			{
				try
				{
					// alertName must be a numeric NF_ID. A NumberFormatException is not caught by
					// the DataAccessException handler and goes to the page's exception handling.
					Long nf_id = new Long(alertName);
					DataObject obj = NFManager.getInstance().getFilter(nf_id);
					Row row = obj.getFirstRow("NotificationFilters");
					// An enabled filter is deleted only if NFConfHandler first agrees to remove
					// it, while a disabled one is deleted directly. A null ENABLED value would
					// fail when unboxed.
					boolean enabled = (Boolean)row.get("ENABLED");
					if(enabled)
					{		
						NFConfHandler handler = NFConfHandler.getInstance();
						if(handler.removeFilter(nf_id))
						{
						Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),new Long(alertName),0);
						DataAccess.delete(cr);
						}
					}
					else
					{
						Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),new Long(alertName),0);
						DataAccess.delete(cr);
					}

				}catch(DataAccessException dae)
				{
					dae.printStackTrace();
				}
				// The redirect happens even when a DataAccessException was printed; page=table
				// chooses the alert profile view, and anything else chooses the audit view.
				if( (request.getParameter("page") != null) && request.getParameter("page").equals("table")) 
				{
					response.sendRedirect("./mindex.do?url=alertProfile&completeData=true");
				}else
				{
				response.sendRedirect("./mindex.do?url=alertAudit&completeData=true");
				}
			}
			else if("DeleteServer".equals(action))
			{
				String sysId = request.getParameter("sys_id");
				try
				{
					LCManager lc = LCManager.getInstance();
					// The fetcher is stopped and the collector and cache entry removed before the
					// database row. A non-numeric or missing sys_id throws at the Long conversion
					// only after those steps have run.
					lc.stopLogFetcher(sysId);
					lc.removeSyslogCollector(sysId);
					FACacheManager.getInstance().removeSyslogServer(sysId);
					Criteria cr = new Criteria(new Column("SyslogCollectors","SYSLOGCOLLECTOR_ID"),new Long(sysId),0);
					DataAccess.delete(cr);
				}
				catch (DataAccessException ae)
				{
					ae.printStackTrace();
				}
				response.sendRedirect("./index2.do?url=SysLogSettings");
			}
			else if("EnableAlert".equals(action) && (alertName != null) )
			{
				String enable = request.getParameter("innerAction");
				try
				{
					Long nf_id = new Long(alertName);
					// Only "enable" enables; any other innerAction value, including none,
					// disables.
					if("enable".equals(enable))
					{
					
						DataObject obj = NFManager.getInstance().getFilter(nf_id);
						Row row = obj.getFirstRow("NotificationFilters");
						boolean enabled = (Boolean)row.get("ENABLED");
						// An already-enabled filter is left untouched. Otherwise the loaded row is
						// flipped first, so the handler receives the enabled configuration, and
						// then the stored ENABLED column is updated to match.
						if(!enabled)
						{
							row.set("ENABLED",new Boolean(true));		
							NFConfHandler handler = NFConfHandler.getInstance();
							handler.addFilterConfiguration(obj);
							UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
							query.setUpdateColumn("ENABLED",new Boolean(true));
							Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),nf_id,0);
							query.setCriteria(cr);
							DataAccess.update(query);
						}
					}
					else
					{

					
						NFConfHandler handler = NFConfHandler.getInstance();
						// The stored flag is cleared only when the handler reports the filter
						// removed; otherwise just a warning is printed.
						if(handler.removeFilter(nf_id))
						{
						UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
						query.setUpdateColumn("ENABLED",new Boolean(false));
						Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),nf_id,0);
						query.setCriteria(cr);
						DataAccess.update(query);
						}
						else
						{
							System.out.println(" WARNING: Unable to Enable the Filter   "+alertName);
						}
					}

				}catch(DataAccessException dae)
				{
					dae.printStackTrace();
				}
				if( (request.getParameter("page") != null) && request.getParameter("page").equals("table")) 
				{
					response.sendRedirect("./mindex.do?url=alertProfile&completeData=true");
				}else
				{
				response.sendRedirect("./mindex.do?url=alertAudit&completeData=true");
				}
			}
			else if("DeleteProtocol".equals(action) && (pName != null) )
			{
				try
				{
					// Expects "name[group]", for example "ftp[File Transfer]" gives proto "ftp". A
					// value without '[' makes substring throw StringIndexOutOfBoundsException,
					// which is not caught here.
					String proto = pName.substring(0,pName.indexOf("["));
					String gName = pName.substring(pName.indexOf("[")+1,pName.lastIndexOf("]"));
					Table table = new Table("ProtocolGroups");
					SelectQueryImpl sql = new SelectQueryImpl(table);
					sql.addSelectColumn(new Column("ProtocolGroups","*"));
					// Looks up the PG_ID of the group named "Unknown"; the protocol is reassigned
					// to it rather than deleted.
					Criteria crtPG = new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"),"Unknown",0);
					sql.setCriteria(crtPG);
					DataObject unKnownPgDo = DataAccess.get(sql);
					Long pgID = (Long)unKnownPgDo.getFirstValue("ProtocolGroups","PG_ID");
  					table = new Table("Protocols");
					sql = new SelectQueryImpl(table);
					sql.addSelectColumn(new Column("Protocols","*"));
					Criteria crtP = new Criteria(new Column("Protocols","PROTOCOL_NAME"),proto,0);
					sql.setCriteria(crtP);
					DataObject protoDo = DataAccess.get(sql);
					Row protoRow = protoDo.getFirstRow("Protocols");
					protoRow.set("PROTOCOL_GROUP",pgID);	
					// The row change must be registered on the DataObject before DataAccess.update
					// can persist it.
					protoDo.updateRow(protoRow);
					DataAccess.update(protoDo);

				}catch(DataAccessException dae)
				{
					dae.printStackTrace();
				}
			
      out.write("\n\t\t\t");
      // The base URL already has '?', so groupName is appended with '&', giving
      // "/index2.do?url=ListProtocolGrouping&flushAll=true&groupName=All".
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/index2.do?url=ListProtocolGrouping&flushAll=true" + (("/index2.do?url=ListProtocolGrouping&flushAll=true".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("groupName", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("All", request.getCharacterEncoding()), out, true);
      out.write("\t\n\t\t");

			
			}
			else if("DeleteProfile".equals(action))
			{
				String pId = request.getParameter("reportId");
				String curURL = request.getParameter("currentURL");
				String conPath = request.getContextPath();
				if(pId != null)
				{
					Long uID = (Long)session.getAttribute("USER_ID");
					Column col_6 = new Column("ReportConfig","USERID");
					// Combining REPORTID with the session's USER_ID means only a report owned by
					// the current user matches.
					Criteria crt=new Criteria(new Column("ReportConfig","REPORTID"),new Long(pId),0);
					Criteria cr = new Criteria(col_6,uID,0);
					Criteria compCrt = crt.and(cr); 
					// Scheduled tasks linked to the matched report are removed by task name before
					// the ReportConfig rows are deleted with the same criteria.
					Iterator tasks = DataAccess.get(Arrays.asList("ReportConfig","TaskDetails"),compCrt).getRows("TaskDetails");
					while(tasks.hasNext())
					{
						ScheduleUtil.deleteOldSchedules((String)((Row)tasks.next()).get("TASKNAME"));
					}
					DataAccess.delete(compCrt);
				}
				// fwdUrl is used only when present, not pointing back at handleRequest, and no
				// currentURL was sent. Otherwise currentURL is used if it is local, or the context
				// root if it is not.
				if(fwdUrl != null && fwdUrl.indexOf("handleRequest") == -1 && curURL == null ) 
				{
					String target = conPath+"/"+getCorrectURL(fwdUrl,request);
					response.sendRedirect(isLocalRedirect(target, request) ? target : conPath + "/");
				}
				else
				{
					if(curURL == null || !isLocalRedirect(curURL, request))
					{
						curURL = conPath + "/";
					}
					response.sendRedirect(curURL);
				}
			}
			else if("deleteImport".equals(action)){
				DataObject dobj = null;
				String msg = "Successfully deleted!";
				try{
					// Any failure, including a missing or non-numeric il_id, replaces the success
					// text with "Unable to process request". The import is disabled before its
					// ImportedLogs row is deleted and the change is stored.
					Long il_id = Long.valueOf(request.getParameter("il_id"));
					dobj = ImportLogManager.getInstance().getConfiguration(il_id);
					ImportLogManager.getInstance().disableImport(il_id);
					dobj.deleteRow(dobj.getFirstRow("ImportedLogs"));
					DataAccess.update(dobj);
				}catch(Exception e){
					e.printStackTrace();
					msg = "Unable to process request";
				}
				// The message is left in the session for the details page reached by the forward
				// below.
				session.setAttribute("import_msg", msg);
			
      out.write("\n\t\t\t\t");
      // Returning right after the forward keeps the closing HTML from being written into the
      // forwarded response.
      pageContext.forward("/mindex.do?url=importedLogDetails");
      return;

			}else if("manageImport".equals(action)){
				String msg = "";
				try{
					// A status of 1011 asks for enabling and any other number for disabling. A
					// result code not matched below leaves the message empty.
					long status = Long.parseLong(request.getParameter("status"));
					Long il_id = Long.valueOf(request.getParameter("il_id"));
					// numeric status and result codes as used by ImportLogManager
					if( status == 1011L){
						int outVal = ImportLogManager.getInstance().enableImport(il_id);
						if(outVal == 1010){
							msg = "Successfully enabled";
						}else if(outVal == 1013){
							msg = "Already enabled";
						}else if(outVal == 1014){
							msg = "No such import log record";
						}
					}else{
						int outVal = ImportLogManager.getInstance().disableImport(il_id);
						if(outVal == 1011){
							msg = "Successfully disabled";
						}else if(outVal == 1012){
							msg = "Already disabled";
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					msg = "Unable to process request";
				}
				session.setAttribute("import_msg", msg);
			
      out.write("\n\t\t\t\t");
      pageContext.forward("/mindex.do?url=importedLogDetails");
      return;

			}
		}
 	
      // Branches that forward return before this point, so only the other branches reach the
      // closing tags.
      out.write("\n\n\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored, while other throwables discard the buffered output before
      // the page's exception handling renders its response.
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
}

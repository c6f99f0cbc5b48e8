/*
 * Serves an RSS feed of firewall report links on GET. If an OPMHost parameter is present, doGet
 * first stores the caller's protocol, host and port as the opmURL row in SystemConfigurations:
 * checkOPMSettings removes any existing row and updateOPMSettings adds the new one, then updates
 * the FWAOpManagerRSSProp singleton. It then turns the report map from
 * FwUtil.getFirewallRssDetails into a Channel whose items link back to this server. The feed built
 * by RssFeedCreator is written as text/xml.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.rss.feeder.RssFeedCreator;
import com.adventnet.rss.impl.Channel;
import com.adventnet.rss.impl.Item;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FWARssFeedServlet extends HttpServlet{

  public void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
	try {
	
	  System.out.println("FWA Servlet called from OPM");
	  
	  String fwaprotocol = request.getParameter("fwaprotocol");
	  String fwaServerName = request.getServerName();
	  int fwaPort = request.getServerPort();
	  
      String OPMHost = request.getParameter("OPMHost");
      String OPMPort = request.getParameter("OPMPort");
      String OPMProtocol = request.getParameter("OPMProtocol");
      
      if(OPMHost != null){
        checkOPMSettings(OPMProtocol, OPMHost, OPMPort);
      }
      Hashtable fwaHash = FwUtil.getFirewallRssDetails();
      // Links use the host and port this request arrived on, with "http" as the protocol when
      // fwaprotocol is absent.
      Channel ch = createChannel(fwaHash, fwaServerName, fwaPort, fwaprotocol != null ? fwaprotocol : "http");
      PrintWriter out = response.getWriter();
      if(ch == null){
    	out.println("The channel is null");
        return;
      }
      RssFeedCreator creator = new RssFeedCreator();
      StringBuffer buffer = creator.createRssFeed(ch);
      response.setContentType("text/xml");
      out.println(buffer.toString());
      out.close();
     }catch (Exception e) {
      e.printStackTrace();
    }

  }
  
  private Channel createChannel(Hashtable fwaHash,String fwaServer,int fwaPort, String protocol){
    Channel ch = new Channel();
    try{
      Collection col = new Vector();
      ch.setTitle("Firewall Analyser");
      Enumeration enumer = fwaHash.keys();
	  if(enumer != null){
        while(enumer.hasMoreElements()){
          String guid = (String) enumer.nextElement();
          // A key without '#' gives -1 here, so substring throws; the empty catch then drops every
          // item, because setItems is never reached.
          int length = guid.indexOf("#");
          String resName = guid.substring(0,length);
          String reportName = guid.substring(length+1,guid.length());
          String reportId = (String) fwaHash.get(guid);
          // Query parameters are joined with the XML-escaped form of '&', since the link text is
          // placed inside the XML feed.
          String sep = "&amp;";
          String link = "";
          // Only "traffic", "security" and "all" produce a link. Any other kind leaves link empty,
          // and new URL("") then throws, which ends the loop with no items set.
          if("traffic".equals(reportName))
            link = protocol+"://"+fwaServer+":"+fwaPort+"/fw/quickReport.do?reportId="+reportId+
			       sep+"displayName="+resName+sep+"reportName=Top Hosts"+sep+"applyTimeCriteria=true"+
					sep+"completeData=true"+sep+"RANGE=20"+sep+"cFrom=opm";
          else if("security".equals(reportName))
            link = protocol+"://"+fwaServer+":"+fwaPort+"/fw/uniquereport.do?"+
            	    "url=firereport"+sep+"reportId="+reportId+sep+
            	    "RBBGNAME=Security Details"+sep+
            	    "displayName=" + resName+sep+"context=Security"+sep+"cFrom=opm";
          else if("all".equals(reportName))
        	link = protocol+"://"+fwaServer+":"+fwaPort+"/fw/uniquereport.do?reportId="+reportId+
						sep+"displayName="+resName+sep+"baseUrl=uniquereport"+sep+"applyTimeCriteria=true"+sep+"cFrom=opm";
          // Title and guid are both the raw map key; the guid is marked as not a permalink.
          Item it = new Item();
          it.setTitle(guid);
          it.setGuid(guid);
          it.setPermaLink(false);
          it.setLink(new URL(link));
          col.add(it);
        }
      }
      ch.setItems(col);
    }catch(Exception ee){}
    return ch;
  }
  
  private void checkOPMSettings(String OPMProtocol, String OPMHost, String OPMPort){
    try{
      SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
      query.addSelectColumn(new Column("SystemConfigurations","*"));
      Criteria crit = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"opmURL",QueryConstants.EQUAL);
      query.setCriteria(crit);
      DataObject dObj = DataAccess.get(query);
      // Both branches end in updateOPMSettings. The else branch first deletes the existing opmURL
      // rows, so the table keeps a single entry under that name.
      if(!dObj.containsTable("SystemConfigurations"))
        updateOPMSettings(OPMProtocol, OPMHost, OPMPort);
      else{
        Criteria crit1 = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"opmURL",QueryConstants.EQUAL);
        DataAccess.delete(crit1);
        updateOPMSettings(OPMProtocol, OPMHost, OPMPort);
      }
    }catch(Exception e){
        e.printStackTrace();
    }
  }
  
  private void updateOPMSettings(String OPMProtocol, String OPMHost, String OPMPort){
    String opmURL = OPMProtocol + "://" + OPMHost + ":" + OPMPort;
    try{
      DataObject addDO = DataAccess.constructDataObject();
      Row row1 = new Row ("SystemConfigurations");
      row1.set("CONF_NAME","opmURL");
      row1.set("CONF_VALUE",opmURL);
      addDO.addRow (row1);
      DataAccess.add(addDO);
    }catch(Exception e){
      e.printStackTrace();
      return;
    }
    // The cached singleton value changes only after the row is stored; on failure the return above
    // leaves it untouched.
    FWAOpManagerRSSProp.getInstance().setOpManagerSettings(opmURL);
  }

}

/*
 * Struts action that both saves and shows log-indexing settings. When the action parameter is
 * "submit", two checkbox parameters switch indexing and proxy-log indexing in FirewallConstants,
 * and five text fields are copied into a Properties object passed to LogIndexingAPI. Every request
 * then runs populateRequest, which reads the current flags and stored properties back into request
 * attributes. Because of that, the "all" view shows the saved values right after a submit.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.logsearch.index.api.LogIndexingAPI;

import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RawConfigAction extends Action
{
  private static final Logger LOGGER = Logger.getLogger(RawConfigAction.class.getName());
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception{
      String action = request.getParameter("action");
      // Any other action value, including none at all, only shows the current settings.
      if("submit".equals(action)){
        //enable indexing
        if("on".equals(request.getParameter("eIndex"))){
          // A checkbox posts "on" only when it is ticked, so an absent parameter turns indexing
          // off.
          com.adventnet.fa.server.FirewallConstants.enableIndexing(true);
        }
        else{
          com.adventnet.fa.server.FirewallConstants.enableIndexing(false);
        }
        if("on".equals(request.getParameter("proxyIndex"))){
          com.adventnet.fa.server.FirewallConstants.enableProxyLogIndexing(true);
        }
        else{
          com.adventnet.fa.server.FirewallConstants.enableProxyLogIndexing(false);
        }
        // populateRequest reads the same five keys back, so keep both lists in step.
        String[] array = {"maxDocLimit","archiveTime","mergeFactor","maxBuffDocs","indexPath"};
        Properties prop = new Properties();
        for(int i=0;i<array.length;i++){
          // Properties.setProperty throws NullPointerException for a null value, so all five
          // fields must be posted on submit.
          prop.setProperty(array[i],request.getParameter(array[i]));
        }
        //update the index config values
        LogIndexingAPI api = LogIndexingAPI.getInstance();
        api.updateIndexConfigVals(prop);
      }
      populateRequest(request);
      return mapping.findForward("all");
    }

    private void populateRequest(HttpServletRequest request){
      LogIndexingAPI api = LogIndexingAPI.getInstance();
      Properties prop = api.getProperties();
      // Attributes are set only when a flag is on; when a flag is off the page gets no attribute
      // rather than a value of "off".
      if(FirewallConstants.isIndexingEnabled()){
        request.setAttribute("eIndex","on");
      }
      if(FirewallConstants.isProxyIndexingEnabled()){
        request.setAttribute("proxyIndex","on");
      }
      String[] array = {"maxDocLimit","archiveTime","mergeFactor","maxBuffDocs", "indexPath"};
      for(int i=0;i<array.length;i++){
        // A key missing from the stored properties gives null here.
        request.setAttribute(array[i],prop.getProperty(array[i]));
      }
    }
  }

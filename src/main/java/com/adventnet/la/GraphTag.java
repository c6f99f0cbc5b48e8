/*
 * JSP tag that assembles a report context map from the request, session and page scopes, passes it
 * with rbbname to SQLConstructor.generateReport, and publishes the returned RSDatasetModel under
 * the attribute name. The setters hold the tag attributes, and doStartTag fills the context in a
 * fixed order so that entries put first, such as time settings and user or device criteria, are
 * not replaced by same-named request parameters. doEndTag clears the tag attributes and the
 * context through init, so a reused instance starts clean.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * GraphTag class.
 * The Graph Tag Class invoked by JSP. It provides utilities for the RBBs.
 * Interacts with the API for the final reports.
 */
public class GraphTag extends TagSupport{
	private static final Logger LOGGER = Logger.getLogger(GraphTag.class.getName());
	
        private String rbbname=null;
        private String title=null;
        private String type=null;
        private String xColumn=null;
        private String yColumn=null;
        private String attribute=null;
        /**
         * When true, request parameters not already in the context are copied into it in
         * doStartTag.
         */
        private boolean useParams=true;
        private String mColumn=null;
        /**
         * Built fresh in each doStartTag, handed to the report generator and to the result model,
         * and cleared in init.
         */
        private Map reportCtxt=null;
        private boolean isAdminServer=false;
        
        public GraphTag(){
            // Read once from the isAdminServer system property, and left untouched by init.
            isAdminServer=("true".equals(System.getProperty("isAdminServer")));
        }
        
        /**
         * Setting the RBB Name.
         * @param value The String rbbname to set.
         */
        public void setRbbname(String value){
            this.rbbname=value;
        }

        /**
         * Setting the title of the graph if any.
         */
        public void setTitle(String value){
            this.title=value;
        }

        /**
         * Setting the type of the graph if any.
         */
        public void setType(String value){
            this.type=value;
        }

        /**
         * Setting the x column name.
         * @param value The String xColumn to set.
         */
        public void setXcolumn(String value){
            this.xColumn=value;
        }

        /**
         * Setting the y column name.
         * @param value The String yColumn to set.
         */
        public void setYcolumn(String value){
            this.yColumn=value;
        }
        /**
         * Setting the attribute.
         * @param value The String attribute to set.
         */
        public void setAttribute(String value){
            this.attribute=value;
        }

        /**
         * Setting the value of useParams attribute.
         */
        public void setUseparams(String value){
            // Boolean.valueOf is true only for "true" in any case, so any other text, null
            // included, turns parameter copying off.
            this.useParams=Boolean.valueOf(value).booleanValue();
        }


        /**
         * Setting the multiple column name.
         */
        public void setMcolumn(String compare){
        	this.mColumn=compare;
        }
        
        /**
         * Same request-then-session lookup as HtmlTimePack, but a request value is stored in the
         * session unless the request has updateSession=false, so one view can override the times
         * without changing the saved ones.
         */
        private String getTimeParameter(String key){
            String value=pageContext.getRequest().getParameter(key);
            HttpSession session=pageContext.getSession();
            if(value==null){
                value=(String)session.getAttribute(key);
            }else if(!"false".equals(pageContext.getRequest().getParameter("updateSession"))){//To replace the session values only when needed
                session.setAttribute(key,value);
            }
            return value;
        }
        
        private List getUserSessionDNSList(){
            HttpSession session= pageContext.getSession();
            return (List) session.getAttribute("userDNSSession");
        }
        
    private String getIENames(){
        HttpSession session=pageContext.getSession();
        return (String)session.getAttribute("IENAMES");
    }
        
        private String getSysLogIENames(){
                HttpSession session=pageContext.getSession();
                return (String)session.getAttribute("Comp_SysLog_IEs");
    }
    
    private String getEvtLogIENames(){
                HttpSession session=pageContext.getSession();
                return (String)session.getAttribute("Comp_EvtLog_IEs");
    }
    
    /**
     * The parameter is trimmed and parsed; a missing or non-numeric value gives 0, so the result
     * is never null, e.g. " 12 " gives 12 and "abc" gives 0.
     */
    private Long getInterfaceCriteria(){
                String value=pageContext.getRequest().getParameter("ifIndex");
        if(value!=null){
            try{
                return new Long(value.trim());
            }catch(NumberFormatException e){
                LOGGER.log(Level.FINE,"Invalid ifIndex parameter, using default");
            }
        }
        return new Long(0);
    }
    
    /**
     * Puts a SQL condition under mapKey: no session value, or -1, matches every row with 1=1,
     * otherwise the session's list becomes table.column IN (...), e.g. deviceList "3,7" gives
     * Resources.RESOURCEID IN (3,7).
     */
    private void setUserSpecificDeviceList(String sessionKey,String mapKey,String tableName,String columnName){
    	HttpSession session = pageContext.getSession();
        String sessionCriteria=null;
        if(session.getAttribute(sessionKey)!=null){
        	String userDevList=(String) session.getAttribute(sessionKey);
        	if("-1".equals(userDevList)){
        		sessionCriteria=" 1=1 ";
        	}else{
        		sessionCriteria=tableName+"."+columnName+" IN ("+(String) session.getAttribute(sessionKey)+") ";
        	}
        }else{
        	sessionCriteria="1=1";
        }
        reportCtxt.put(mapKey,sessionCriteria);
    }
    private void updateTimeParams(){
        // The request parameter is checked first, then a request attribute such as the one
        // HtmlTimePack sets.
        String applyTimeCriteria=pageContext.getRequest().getParameter("applyTimeCriteria");
        if(applyTimeCriteria==null){
    		applyTimeCriteria=(String)pageContext.getRequest().getAttribute("applyTimeCriteria");
    	}
        if("true".equals(applyTimeCriteria)){
            reportCtxt.put("applyTimeCriteria",applyTimeCriteria);
            String [] array={"DateRange","startDate","endDate","timeFrame"};
            // Only non-null values are copied, so keys found in neither request nor session stay
            // absent from the context.
            for(int i=0;i<array.length;i++){
                String value=getTimeParameter(array[i]);
                if(value!=null){
                    reportCtxt.put(array[i],value);
                }
            }
        }
        // findAttribute searches page, request, session and application scopes in that order.
        DataObject doo = (DataObject)pageContext.findAttribute("_DO");
        if(doo!=null){
            reportCtxt.put("_DO",doo);
        }
    }
    
    public int doStartTag() throws JspException{
        
        // A new map per tag start keeps one rendering's criteria out of the next.
        reportCtxt = new HashMap();
        updateTimeParams();
       
        String userType = (String) pageContext.findAttribute("USER_TYPE");
        
        Long user_id = (Long) pageContext.findAttribute("USER_ID");
        boolean isPremium = "true".equals(System.getProperty("isPremium", "false"));
        
        // With no user ID, an Administrator, or isPremium not true, the user filter matches
        // everyone; otherwise it names the single user, e.g. 42 gives IN (42).
        if (user_id== null || "Administrator".equals(userType) || !isPremium ){
        	reportCtxt.put("loginUserIDSA", "like '%'");
        }
        else{
        	reportCtxt.put("loginUserIDSA", "IN (" + user_id+")");
	}
        reportCtxt.put("userDNSSession", getUserSessionDNSList());
        reportCtxt.put("IENAMES",getIENames());
        reportCtxt.put("Comp_SysLog_IEs",getSysLogIENames());
        reportCtxt.put("Comp_EvtLog_IEs",getEvtLogIENames());
        Long ifCriteria = getInterfaceCriteria();
        reportCtxt.put("ifCrit",ifCriteria);
        // getInterfaceCriteria never returns null, so ifIndex is always set as text, e.g. "0" when
        // no valid parameter came in.
        if(ifCriteria!=null){
            long ifInd=ifCriteria.longValue();
            reportCtxt.put("ifIndex",ifInd+"");
        }
        
        setUserSpecificDeviceList("deviceList","devCrit","Resources","RESOURCEID");
        // groupList feeds two criteria, one on HostGroup.ID and one on HostGroupMapping.GROUPID.
        setUserSpecificDeviceList("groupList","grpCrit","HostGroup","ID");
        setUserSpecificDeviceList("groupList","grpMapCrit","HostGroupMapping","GROUPID");
        
        if(useParams){
            
	    Map map=pageContext.getRequest().getParameterMap();
            Iterator it=map.keySet().iterator();
            while(it.hasNext()){
                String key=(String)it.next();
                // Entries computed above, such as loginUserIDSA or devCrit, win over request
                // parameters of the same name.
                if(reportCtxt.containsKey(key)){
                    continue;
                }
                String[] array=(String[])map.get(key);
                // Only the first value of a multi-valued parameter is kept.
                String value=array[0];
                reportCtxt.put(key,value);
            }
            // rbbname must be set here since equals is called on it; for these two reports a
            // completeData parameter is dropped.
            if(rbbname.equals("Overrall Rules Report") || rbbname.equals("Config Changes Report")){
            	reportCtxt.remove("completeData");
			}
            
            // The collector selection found as an attribute takes preference over the session collector ID
            String valueAsRequestAttr = (String) pageContext.findAttribute("collectorSelected");
            Long collectorIDFrmSession = (Long)pageContext.getSession().getAttribute("CID");
            // Preference order is collectorSelected from any scope, then the session CID as text;
            // when neither exists nothing is added.
            valueAsRequestAttr = (valueAsRequestAttr != null)? valueAsRequestAttr : ((collectorIDFrmSession != null) ?  collectorIDFrmSession.toString() : null);
            
            if(valueAsRequestAttr != null){
                reportCtxt.put("collectorSelected",valueAsRequestAttr);
            }
            String isDistributedDemo = (String) pageContext.findAttribute("isDistributedDemo");
            if(isDistributedDemo != null){
                reportCtxt.put("isDistributedDemo",isDistributedDemo);
            }
        }
        // Read from a request attribute rather than a parameter, and added even when useParams is
        // false, overwriting any copied parameter of that name.
        if(pageContext.getRequest().getAttribute("legendCount")!=null){
            String count = (String)pageContext.getRequest().getAttribute("legendCount");
            reportCtxt.put("legendCount",count);
        }
        
        // The cast expects an RSDatasetModel or null; on null only a log line is written and the
        // tag body still runs.
        RSDatasetModel data=(RSDatasetModel)SQLConstructor.generateReport(rbbname,reportCtxt);
        if(data!=null){
            data.setTitle(title);
            data.setType(type);
            data.setXYColumn(xColumn,yColumn);
            data.setMultipleColumn(mColumn);
            data.setReportContext(reportCtxt);
            // Helper objects go under the same name with suffixes, each only when non-null, e.g.
            // attribute "chart" gives chart, chart_cpp, chart_glink and chart_toolTip.
            pageContext.setAttribute(attribute,data);
            Object cpp=data.getPP();
            if(cpp!=null){
                this.pageContext.setAttribute(attribute+"_cpp",cpp);//$NON-NLS-1$//$NON-NLS-2$
            }
            // The link base URL and JavaScript method come from request attributes and may be
            // null.
            Object glink=data.getLinkGenerator((String)pageContext.getRequest().getAttribute("gLinkGeneratorBaseURL"),(String)pageContext.getRequest().getAttribute("jsMethod"));
            if(glink!=null){
                this.pageContext.setAttribute(attribute+"_glink",glink);//$NON-NLS-1$//$NON-NLS-2$
            }
            Object toolTip=data.getToolTipGenerator();
            if(toolTip!=null){
                this.pageContext.setAttribute(attribute+"_toolTip",toolTip);//$NON-NLS-1$//$NON-NLS-2$
            }
        }else{
        	LOGGER.log(Level.INFO,"Data Null RSDatasetModel in Tag");
        }
        // The body runs after the page attributes are set, so its content can read them.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * endTag.
     * Resets the tag state after the tag has been evaluated.
     */
    public int doEndTag(){
        init();
        return EVAL_PAGE;
    }

    private void init(){
        rbbname=null;
        title=null;
        type=null;
        xColumn=null;
        yColumn=null;
        attribute=null;
        useParams=true;
        reportCtxt=null;
        mColumn=null;
    }
    
    /**
     * Returns the URL-decoded UTF-8 value of the first query pair whose text starts with
     * paramName, or null when there is no query string or no match; a pair without "=" throws
     * inside the try, is printed, and the search goes on.
     */
    private String getDecodedString(String paramName){
          HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
          String queryStr = request.getQueryString();
          String outputString = null;
          if(queryStr != null){
                String[] params = queryStr.split("&");
                for(int i=0;i<params.length;i++){
                    if(params[i].startsWith(paramName)){
                        try{
                            outputString = URLDecoder.decode(params[i].split("=")[1],"UTF-8");
                            break;
                        }catch(Exception e){e.printStackTrace();}
                    }
                }
          }
          return outputString;
    }

    /**
     * Creates a tag and a one-entry map and discards both, producing no output.
     */
    public static void main(String[] arg){
	new GraphTag();
	HashMap map=new HashMap();
	map.put("ABC","abc");
    }
}

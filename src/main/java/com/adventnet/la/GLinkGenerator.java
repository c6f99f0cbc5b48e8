/*
 * Builds the URLs that cewolf attaches to chart items, so a click on a bar, pie slice or XY point
 * opens a linked report. Each generateLink overload turns the clicked item into a criteria value
 * and, only when a DataObject was supplied, hands it to getLink. getLink reads the linked report's
 * name or id from the RBBGraphOptions row and copies values from the shared reportCtxt map, also
 * writing prevSeries and prevValue back into that map. When setJSMethod was called, the finished
 * URL is wrapped as a javascript: call.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.links.LinkGenerator;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;

public class GLinkGenerator implements LinkGenerator{
	
	private static final Logger LOGGER = Logger.getLogger(GLinkGenerator.class.getName());

    private String rbbname=null;
    private DataObject cache=null;
    private String baseLink="report.do?";//$NON-NLS-1$
    private String jsMethod = null;
    private Map reportCtxt = null;
    private String reportId = null;
    private String profileName=null;

    /**
     * Leaves cache, rbbname and reportCtxt null; since cache is null, getLink is never reached and
     * the URL part of every link is null.
     */
    public GLinkGenerator(){
    }

    public GLinkGenerator(String rbbname,DataObject doo,String baseLink){
    	this(rbbname,doo,baseLink,new HashMap());
    }
    
    /**
     * reportCtxt must not be null, since it is read at once; a missing reportId is stored as the
     * text "null" through string concatenation.
     */
    public GLinkGenerator(String rbbname,DataObject doo,String baseLink,Map reportCtxt){
        
        this.rbbname=rbbname;
        this.cache=doo;
        if (baseLink!=null){
            this.baseLink=baseLink;
        }
        this.profileName = (String)reportCtxt.get("displayName");
        this.reportCtxt = reportCtxt;
        reportId= "" + reportCtxt.get("reportId");
        LOGGER.log(Level.FINER, "GLinkGenerator: RBBNAME IS  {0}", this.rbbname);
    }
   
    /**
     * A null argument keeps any earlier wrapper; e.g. "openReport" makes later links read
     * javascript:openReport('...').
     */
    public void setJSMethod(String jsMethod) {
        if(jsMethod != null) {
            this.jsMethod = "javascript:"+jsMethod;
        }
    }
    
    public String generateLink(Object data, int series, Object category) {
        CategoryDataset dataset = (CategoryDataset) data;
        // Row keys must be Strings here, or the cast throws ClassCastException.
        String seriesName =  (String) dataset.getRowKey(series);
        String link= cache==null?null:getLink(category.toString(),seriesName);
        LOGGER.log(Level.FINER, "GLG: link is *  {0}", link);
        return (jsMethod==null)?link:getJSLink(link);

    }

    public String generateLink(Object data, Object cat) {
        PieDataset dataset = (PieDataset) data;
        String link= cache==null?null:getLink(cat.toString());
        LOGGER.log(Level.FINER, "GLG: link is *  {0}", link);
        return (jsMethod==null)?link:getJSLink(link);

    }

     public String generateLink(Object data, int series, int item) {

        XYDataset dataset = (XYDataset) data;
        // The X value becomes the criteria value through string concatenation, e.g. 5.0 gives
        // "5.0"; no series name is passed.
        String link= cache==null?null:getLink(dataset.getXValue(series,item)+"");//$NON-NLS-1$
        LOGGER.log(Level.FINER, "GLG: link is *  {0}", link);
        return (jsMethod==null)?link:getJSLink(link);
    }

    private String getLink(String criteriaValue){
        return getLink(criteriaValue, null);
    }
    
    private String getLink(String criteriaValue, String seriesName){
        // The current series and value in the context are saved as the previous ones before the
        // link is built; they are read back further down as prevSeries and prevValue.
        if(reportCtxt.get("series") != null){
            reportCtxt.put("prevSeries",(String)reportCtxt.get("series"));
        }
        if(reportCtxt.get("value") != null){
            reportCtxt.put("prevValue",(String)reportCtxt.get("value"));
        }
        String askmeReport = (String)reportCtxt.get("askmeReport");
        StringBuffer link=new StringBuffer(baseLink);
        // These two report names get a fixed compliance URL and return early, skipping baseLink,
        // the linking tables, the previous values and the time criteria.
        if(rbbname.equals("Overrall Rules Report") || rbbname.equals("Config Changes Report")){
        	link=new StringBuffer("complianceTabReport.do?eeFwd=true&completeData=true&applyTimeCriteria=true");
			link.append("&");
        	// quoteReplacement escapes backslashes and dollar signs before the DNS mapping, and
        	// the escaped text is what gets URL-encoded.
        	if(criteriaValue!=null)criteriaValue=Matcher.quoteReplacement(criteriaValue);
        	criteriaValue = DNSResolverThread.getInstance().getDNSValueSeries(criteriaValue).toString(); 
        	String base = "RBBGNAME="; //$NON-NLS-1$
			String linkrbb = ""; //$NON-NLS-1$
        	Object linkingId = null;
        	if(rbbname.equals("Overrall Rules Report")){
        		// Only these two values map to a named report; any other value leaves linkrbb
        		// empty, so the URL carries an empty RBBGNAME=.
        		if(criteriaValue.equals("UnUsed_Rules")){
        			linkrbb = "UnUsed Rules With ACEs"; //$NON-NLS-1$
    				linkrbb = encodeString(linkrbb);
    				base = "rbbname="; //$NON-NLS-1$
        		}
        		else if(criteriaValue.equals("Used_Rules")){
        			linkrbb = "Complete Used Rules"; //$NON-NLS-1$
    				linkrbb = encodeString(linkrbb);
    				base = "rbbname="; //$NON-NLS-1$
        		}
        	}
        	else{
	        	try {
	        		// If reading the option throws, the trace is printed and linkrbb stays empty.
	        		linkrbb = (String)cache.getFirstValue("RBBGraphOptions","LINKINGRBBGNAME");
					linkrbb = encodeString(linkrbb);
					base = "RBBGNAME="; //$NON-NLS-1$
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
			link.append(base);
			link.append(linkrbb);	
			link.append("&value=");
			link.append(encodeString(criteriaValue));
        	link.append("&reportId=");
        	link.append(reportId);
        	link.append("&RANGE=10");
        	if(profileName!=null)
	        {
	        	link.append("&displayName=");
	        	link.append(encodeString(profileName));
	        }	
        	return link.toString();
        }
        // Picks the separator from baseLink: the default "report.do?" already has "?", so "&"
        // follows and the result starts "report.do?&RBBGNAME="; a base such as "report.do" gets
        // "?" instead.
        if(link.indexOf("?")<0){//$NON-NLS-1$
            link.append("?");//$NON-NLS-1$
        }else{
            link.append("&");//$NON-NLS-1$
        }
        try {
            String base = "RBBGNAME="; //$NON-NLS-1$
            // A linking group name is preferred; only when it is null is the single linking name
            // used, under RBBNAME=. In either case, when the matching linking table is present and
            // yields an id, the id replaces the name and the parameter becomes RBBORDERID= or
            // RBBGID=.
            String linkrbb = (String)cache.getFirstValue("RBBGraphOptions","LINKINGRBBGNAME"); //$NON-NLS-1$ //$NON-NLS-2$
            if(linkrbb == null) {
                linkrbb = (String)cache.getFirstValue("RBBGraphOptions","LINKINGRBBNAME"); //$NON-NLS-1$ //$NON-NLS-2$
                base = "RBBNAME="; //$NON-NLS-1$
                Object linkingId = null;
                if(cache.containsTable("LINKINGRBBTable")) { //$NON-NLS-1$
                    linkingId = cache.getRow("LINKINGRBBTable",new Criteria(new Column("LINKINGRBBTable","RBBNAME"),linkrbb,QueryConstants.EQUAL)).get("ORDERID"); //$NON-NLS-1$ //$NON-NLS-2$
                }

                if(linkingId!=null) {
                    linkrbb = linkingId+"";//$NON-NLS-1$
                    base = "RBBORDERID="; //$NON-NLS-1$
                }
            } else {
                Object linkingId = null;
                if(cache.containsTable("LINKINGRBBGTable")) { //$NON-NLS-1$
                    linkingId = cache.getRow("LINKINGRBBGTable",new Criteria(new Column("LINKINGRBBGTable","RBBGNAME"),linkrbb,QueryConstants.EQUAL)).get("RBBGID"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if(linkingId!=null) {
                    linkrbb = linkingId+"";//$NON-NLS-1$
                    base = "RBBGID="; //$NON-NLS-1$
                }

            }
            link.append(base);
            link.append(linkrbb);
            // CRITERIA is a ready-made query fragment; it is appended unencoded after the time
            // values.
            String criteria = (String)cache.getFirstValue("RBBGraphOptions","CRITERIA");//$NON-NLS-1$ 
            if(seriesName != null) {
                link.append("&series=");//$NON-NLS-1$
                link.append(encodeString(DNSResolverThread.getInstance().getDNSValueSeries(seriesName).toString()));
            }
            if(criteriaValue!=null) criteriaValue=Matcher.quoteReplacement(criteriaValue);
            link.append("&value=");//$NON-NLS-1$
            
            
            link.append(encodeString(DNSResolverThread.getInstance().getDNSValueSeries(criteriaValue).toString()));
            link.append("&reportId=");//$NON-NLS-1$
            link.append( reportId);
            String prevValue = (String)reportCtxt.get("prevValue");
            String prevSeries = (String)reportCtxt.get("prevSeries");
            String pGroup = (String)reportCtxt.get("pGroup");
            String bwUsageType = (String)reportCtxt.get("bwUsageType");
            if(prevValue != null){
                link.append("&prevValue=");
                link.append(encodeString(prevValue));
            }
            if(prevSeries != null){
                link.append("&prevSeries=");
                link.append(encodeString(prevSeries));
            }
            // pGroup and bwUsageType go in as stored, without encoding, unlike prevValue and
            // prevSeries.
            if(pGroup != null){
                link.append("&pGroup=");
                link.append(pGroup);
            }
            if(bwUsageType != null){
                link.append("&bwUsageType=");
                link.append(bwUsageType);
            }
            if(profileName!=null)
            {
	            link.append("&displayName=");
	            link.append(encodeString(profileName));
            }	
            appendTimeCriteria(link);
            if(criteria!=null){
                link.append("&");         //$NON-NLS-1$
                link.append(criteria);
                // url=report is added unless the criteria already carries its own url= parameter.
                if(criteria.indexOf("url=")<0){
                	link.append("&url=report");  
                }
            }
            else
            	link.append("&url=report");  
            // Only one of the two spellings is appended, with baseUrl taking precedence, and its
            // value is not encoded.
            if(reportCtxt.get("baseUrl")!=null)
            	link.append("&baseUrl="+reportCtxt.get("baseUrl")); 
            else if(reportCtxt.get("baseurl")!=null)
            	link.append("&baseurl="+reportCtxt.get("baseurl")); 
            if("true".equals(askmeReport)){
            	link.append("&askmeReport=true");
            }
        }
        catch(DataAccessException dExp) {
           // On this failure the half-built link is dropped and the caller gets null.
           LOGGER.log(Level.FINER, "WARNING: Exception Occured while fetching the link components for RBB  {0}", this.rbbname);
            dExp.printStackTrace();
            return null;
        }
        return link.toString();
    }
 
 /**
  * Form-encodes as UTF-8, so spaces become "+", e.g. "Complete Used Rules" becomes
  * "Complete+Used+Rules"; if encoding throws, the argument comes back unchanged.
  */
 private String encodeString(String param){
 	try{			
		param = URLEncoder.encode(param,"UTF-8");
	}
	catch(Exception e){
		
	}
 	return param;
 }
 
 /**
  * Adds nothing unless the context has applyTimeCriteria; then each of the four time keys that is
  * set follows, e.g. "&applyTimeCriteria=true&timeFrame=today".
  */
 private void appendTimeCriteria(StringBuffer link){
    	String applyTimeCriteria =(String)reportCtxt.get("applyTimeCriteria");
    	
    	if(applyTimeCriteria == null){
    		return ;
    	}
    	
    	link.append("&applyTimeCriteria=").append(applyTimeCriteria);
    	String [] array={"timeFrame","DateRange","startDate","endDate"};
    	
    	for(int i=0;i<array.length;i++){
    		String key = array[i];
    		String value = (String)reportCtxt.get(key);
    		
    		if(value==null){
    			continue;
    		}
    		
    		link.append("&").append(key).append("=").append(encodeString(value));
    	}
    }
    
    private String getJSLink(String link)
    {
        // The link becomes the single quoted argument, e.g.
        // javascript:openReport('report.do?&RBBGNAME=...').
        StringBuffer jsLink = new StringBuffer(jsMethod);
        jsLink.append("(").append("'");
        jsLink.append(link);
        jsLink.append("'").append(")");
       return jsLink.toString();
    }
}

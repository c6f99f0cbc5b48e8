/*
 * Builds drill-down URLs for cewolf chart items. Each generateLink overload takes a criteria value
 * from a category, pie or XY dataset and hands it to getLink. getLink joins the base link, the
 * linked RBB name and criteria read from the cached DataObject, and values from the shared
 * report-context map. It also writes into that map, shifting "series" and "value" into
 * "prevSeries" and "prevValue" before reading them back. When setJSMethod has been given a name,
 * the URL is wrapped as a javascript call.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.links.LinkGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.CategoryDataset;
import org.jfree.data.PieDataset;
import org.jfree.data.XYDataset;

/**
 * Generates link for Graph objects.
 */

public class GLinkGenerator implements LinkGenerator {
	private static final Logger LOGGER = Logger.getLogger(com.adventnet.la.GLinkGenerator.class.getName());
	private String rbbname = null;
	private DataObject cache=null;
	/**
	 * Kept only when the constructor gets a null linkBase; otherwise it is replaced below.
	 */
	private String baseLink = "report.do?";
	private String jsMethod=null;
	/**
	 * The caller's context map, held by reference; getLink both reads it and writes prevSeries and
	 * prevValue into it. Only the four-argument constructor sets it, and getLink needs it.
	 */
	private Map reportCtxt=null;
	private String reportId=null;
	private String profileName = null;
	
	/**
	 * Constructs a GraphLinkGenerator.
	 */
	public GLinkGenerator() {
	}
	
	 public GLinkGenerator(String name,DataObject doo,String linkBase) 
        {
            this(name,doo,linkBase,new HashMap());
        }

         public GLinkGenerator(String name,DataObject doo,String linkBase,Map map)         {
		rbbname = name;
		cache = doo;
		if (linkBase != null) {
			baseLink = linkBase;
			// Chooses the separator: "graph.do" becomes "graph.do?url=report", while
			// "graph.do?x=1" becomes "graph.do?x=1&url=report".
			baseLink += (baseLink.indexOf('?') == -1)? '?' : '&';
			baseLink+="url=report";
		}
		profileName = (String) map.get("displayName");
		reportCtxt = map;
		// StringBuffer.append turns a missing reportId into the text "null", so the link always
		// carries a reportId.
		reportId = new StringBuffer().append("").append(map.get("reportId")).toString();
		 LOGGER.log(Level.FINER,"GLinkGenerator: RBBNAME IS  {0}",rbbname);
	}
	
	public void setJSMethod(String method) {
		// A null method leaves any earlier jsMethod in place.
		if (method != null)
			jsMethod = new StringBuffer().append("javascript:").append(method).toString();
	}
		
	
	public String generateLink(Object data, int series, Object category) {
		CategoryDataset cData = (CategoryDataset) data;
		// The row key must be a String; the category's text becomes the value parameter.
		String seriesName = (String) cData.getRowKey(series);
		String link = (cache==null) ? null : getLink(category.toString(), seriesName);
		LOGGER.log(Level.FINER,"GLG: link is *  {0}",link);
		return (jsMethod == null)? link : getJSLink(link);
	}	
	
	
	public String generateLink(Object data, Object cat) {
		
		PieDataset cData = (PieDataset) data;
		String link = (cache==null) ? null : getLink(cat.toString());
		LOGGER.log(Level.FINER,"GLG: link is *  {0}",link);
		return (jsMethod == null)? link : getJSLink(link);
	}

	public String generateLink(Object data, int series, int item) {
		
		XYDataset xyDataset = (XYDataset) data;	
		// The item's X value is the criteria; no series is passed, so no series parameter is
		// added.
		String link = (cache==null) ? null : getLink(xyDataset.getXValue(series,item).toString());
		LOGGER.log(Level.FINER,"GLG: link is *  {0}",link);
		return (jsMethod == null)? link : getJSLink(link);
	}
	
   
	private String getLink(String criteriaValue) 
    {
        return getLink(criteriaValue, null);
    }

	private String getLink(String criteriaValue,String seriesName) {
		// Shifts the current series and value into prevSeries and prevValue. If "value" is absent,
		// an older prevValue stays in the map and is still sent.
		if ( reportCtxt.get("series") != null ) {
			reportCtxt.put("prevSeries", (String)reportCtxt.get("series"));
		}

		if ( reportCtxt.get("value") != null ) {
 			reportCtxt.put("prevValue", (String)reportCtxt.get("value"));
		} 
		
		StringBuffer link=new StringBuffer(baseLink);
        	
        	try {
		String base = "RBBGNAME=";
		// LINKINGRBBGNAME is preferred and sent as RBBGNAME; only when it is null is
		// LINKINGRBBNAME used, sent as RBBNAME.
		String linkrbb=(String)cache.getFirstValue("RBBGraphOptions","LINKINGRBBGNAME");
		if(linkrbb == null){
			 linkrbb=(String)cache.getFirstValue("RBBGraphOptions","LINKINGRBBNAME");
			 base = "RBBNAME=";
		}
		
		// CRITERIA is appended last without encoding, so it must already be in query-string form.
		String criteria = (String)cache.getFirstValue("RBBGraphOptions","CRITERIA");
		
		if(seriesName != null){
             link.append("&series=");
			link.append(encodeParam(seriesName));
		}
      // Example: base "report.do?url=report", series "Web", linked name G1, category "a b" and
      // reportId 5 give "report.do?url=report&series=Web&RBBGNAME=G1&value=a+b&reportId=5".
      link.append('&');
		link.append(base);
		link.append(linkrbb);
		link.append("&value=");
		link.append(encodeParam(criteriaValue));
		link.append("&reportId=");
		link.append(encodeParam(reportId));
		
		String prevValue = (String) reportCtxt.get("prevValue");
		String prevSeries = (String) reportCtxt.get("prevSeries");
		String pGroup = (String)reportCtxt.get("pGroup");
        	String bwUsageType = (String)reportCtxt.get("bwUsageType");
		if(prevValue !=null){            
            link.append("&prevValue=");
            link.append(encodeParam(prevValue));
        }
        if(prevSeries !=null){            
            link.append("&prevSeries=");
            link.append(encodeParam(prevSeries));
        }
        if(pGroup !=null){            
            link.append("&pGroup=");
            link.append(encodeParam(pGroup));
        }
        if(bwUsageType !=null){            
            link.append("&bwUsageType=");
            link.append(encodeParam(bwUsageType));
        }
        if(profileName !=null){            
            link.append("&displayName=");
            link.append(encodeParam(profileName));
        }
        appendTimeCriteria(link);
		if(criteria != null){
		     link.append("&");
		     link.append(criteria);
        }
        
        	} catch (DataAccessException dExp) {
                // On a lookup failure getLink returns null, so that chart item gets no URL.
                LOGGER.log(Level.FINER,"WARNING: Exception Occured while fetching the link components for RBB  {0}",rbbname);
			dExp.printStackTrace();
			return null;
		}
		return link.toString();        
    }
	

    /**
     * Adds nothing unless applyTimeCriteria is in the context; then each of the four time keys
     * that is present is added, encoded.
     */
    private void appendTimeCriteria(StringBuffer link) {
        String applyTimeCriteria = (String) reportCtxt.get("applyTimeCriteria");
        if ( applyTimeCriteria == null ) {
            return;
        }
        link.append("&applyTimeCriteria=").append(encodeParam(applyTimeCriteria));
        
        String[] arr = {"timeFrame", "DateRange", "startDate", "endDate"};
        String value = null;
        String key = null;
        for ( int i=0; i<arr.length; i++ ) {
            key = arr[i]; 
            value  = (String) reportCtxt.get(key);
			if ( value != null ) {
				link.append("&").append(key).append("=").append(encodeParam(value));
			}
        }       
    }

    private static String encodeParam(String value) {
        try {
            // URLEncoder turns spaces into '+' and percent-encodes reserved characters; UTF-8 is
            // always supported, so the catch is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
	
	/**
	 * Example: jsMethod "javascript:show" and link "r.do?x=1" give "javascript:show('r.do?x=1')".
	 */
	private String getJSLink(String link) {
		StringBuffer jsLink=new StringBuffer(jsMethod);
		jsLink.append("(").append("'");
		jsLink.append(link);
		jsLink.append("'").append(")");
		return jsLink.toString(); 
	}

}

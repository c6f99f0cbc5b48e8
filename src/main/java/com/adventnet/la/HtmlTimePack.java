/*
 * Resolves a request's reporting time window into a TimePack. Each time parameter comes from the
 * request or, when absent there, from the session, and any request value is written back to the
 * session for later requests. DateRange "true" (any case) selects a start/end pair; otherwise
 * timeFrame is used, and without it the no-argument TimePack.
 */
package com.adventnet.la;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HtmlTimePack {
    
	private static final Logger LOGGER = Logger.getLogger(com.adventnet.la.HtmlTimePack.class.getName());
    HttpServletRequest request = null;
    
    public HtmlTimePack(HttpServletRequest request) {
       this.request =  request; 
    }
    
    public TimePack getTimePack() {
        TimePack timePack = null;
        // GraphTag.updateTimeParams falls back to this request attribute when no applyTimeCriteria
        // parameter is present, so graphs drawn later in the same request apply time criteria.
        request.setAttribute("applyTimeCriteria", "true");
    
        String dateRange = getTimeParameter("DateRange", request);
        if ( "true".equalsIgnoreCase(dateRange) ) {
            String startDate = getTimeParameter("startDate", request);
            String endDate = getTimeParameter("endDate", request);
            timePack = new TimePack(startDate, endDate); 
        } else {
            String timeFrame = getTimeParameter("timeFrame", request);
            if ( timeFrame != null ) {
               timePack = new TimePack(timeFrame);
            } else {
               timePack = new TimePack();  		
			}
        }
        return timePack; 
    }

    private String getTimeParameter(String key, HttpServletRequest request) {
        String value = request.getParameter(key);
        // getSession() creates a session if none exists; unlike GraphTag's version, a request
        // value is always stored, with no updateSession check.
        HttpSession session = request.getSession();
        if ( value == null ) {
            value = (String) session.getAttribute(key);
        } else {
            session.setAttribute(key, value);
        }
        return value;
    }
}

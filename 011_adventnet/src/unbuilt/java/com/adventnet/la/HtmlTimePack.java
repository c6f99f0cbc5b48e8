/*
 * Builds a TimePack from the request's time settings, choosing start and end dates when DateRange
 * is true, else a timeFrame, else the no-argument form.
 */
package com.adventnet.la;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HtmlTimePack{
	private static final Logger LOGGER = Logger.getLogger(HtmlTimePack.class.getName());
	
	HttpServletRequest request=null;
	public HtmlTimePack(HttpServletRequest request){
		this.request=request;
	}
	
	public TimePack getTimePack(){
		// Lets later code in this same request see time filtering as switched on.
		request.setAttribute("applyTimeCriteria","true");
		String dateRange=getTimeParameter("DateRange",request);
		TimePack pack=null;
		if("true".equalsIgnoreCase(dateRange)){
			pack=new TimePack(getTimeParameter("startDate",request),getTimeParameter("endDate",request));
		}
		else if(getTimeParameter("timeFrame",request)!=null){
			pack=new TimePack(getTimeParameter("timeFrame",request));
		}
		else{
			pack=new TimePack();
		}
		return pack;
	}
	
	/**
	 * A request value is saved in the session; a missing one falls back to the last saved value,
	 * or null.
	 */
	private String getTimeParameter(String key,HttpServletRequest request){
		String value=request.getParameter(key);
		HttpSession session=request.getSession();
		if(value==null){
			value=(String)session.getAttribute(key);
		}else{
			session.setAttribute(key,value);
		}
		return value;
	}
}

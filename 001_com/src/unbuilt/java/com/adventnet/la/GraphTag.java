package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * JSP custom tag to draw a CEWOLF graph.
 */

public class GraphTag extends TagSupport {
	private static final Logger LOGGER = Logger.getLogger(GraphTag.class.getName());
	private String rbbname = null;
	private String title = null;
	private String type = null;
	private String xColumn = null;
	private String yColumn = null;
	private String attribute = null;
	private boolean useParams = true;
	private String mColumn=null; 
	private Map reportCtxt = null;
		
	/**
	 * Sets the rbbname for this GraphTag.
	 * @param <code>String</code> the ReportBeanBuilder name used to generate the report
	 */
	public void setRbbname(String value){
		rbbname=value;		
	}
	
	/**
	 * Sets the title for this GraphTag.
	 * @param <code>String</code>the title
	 */
	public void setTitle(String value){
		title=value;		
	}
	
	/**
	 * Sets the type of this Graph displayed.
	 * @param value the Type
	 */
	public void setType(String value){
		type=value;		
	}
	
	/**
	 * Sets the RBB column that forms the x-axis of the graph.
	 * @param <code>String</code>
	 */
	public void setXcolumn(String value){
		xColumn=value;		
	}
	
	/**
	 * Sets the RBB column that forms the y-axis of the Graph.
	 * @param <code>String</code>
	 */
	public void setYcolumn(String value){
		yColumn=value;		
	}
	
	/**
	 * Sets the attribute for this GraphTag.Cewolf accesses this PageContext attribute.
	 */
	public void setAttribute(String value){
		attribute=value;		
	}
	
	/**
	 * Sets <code>boolean</code> whether to fetch the ServletRequest parameters for the RBB query.
	 * @param <code>String</code>
	 */
	public void setUseparams(String flag){
		useParams = Boolean.valueOf(flag).booleanValue();
	}
	
	/**
	 * Sets the Column Name used for multiple type Graphs.
	 * @param <code>String</code>
	 */
	public void setMcolumn(String compare)
	{
		mColumn = compare;
	}
        
        /**
         * The request value wins and is stored in the session unless updateSession=false. Without
         * a request value, the session value is used.
         */
        private String getTimeParameter(String key) {
                String value = pageContext.getRequest().getParameter(key);
                HttpSession session = pageContext.getSession();
                if ( value == null ) {
                    value = (String) session.getAttribute(key);                     
                } else if ( !"false".equals(pageContext.getRequest().getParameter("updateSession")) ) {
                    session.setAttribute(key, value);
                }
                return value;
        }

        private void updateTimeParams()
        {
            String applyTimeCriteria = pageContext.getRequest().getParameter("applyTimeCriteria");
            if ( applyTimeCriteria == null ) {
                applyTimeCriteria  = (String) pageContext.getRequest().getAttribute("applyTimeCriteria");
            }
            if ( "true".equals(applyTimeCriteria) ) {
                reportCtxt.put("applyTimeCriteria",applyTimeCriteria);
                String[] arr = {"DateRange", "startDate", "endDate", "timeFrame"};
                for ( int i=0; i<arr.length; i++ ) {
                    String value = getTimeParameter(arr[i]);
                    if ( value != null ) {
                        reportCtxt.put(arr[i], value);
                    }
                }
            } 
		
			DataObject doo = (DataObject) pageContext.getAttribute("_DO");
			if ( doo != null ) {
				reportCtxt.put("_DO", doo);
			}

        }
        
	/**
	 * Implements the method for this Tag.
	 * @throws JspException
	 * @return int <code>EVAL_BODY_INCLUDE</code>
	 */
	public int doStartTag() throws JspException {
		reportCtxt = new HashMap();
		RSDatasetModel data;
		// This runs before the parameter copy, so request parameters with the same names overwrite
		// the session-derived time values.
		updateTimeParams();
		if(useParams){
			// Copy the request parameters into reportCtxt
			Map map = pageContext.getRequest().getParameterMap();
			Iterator iterator = map.keySet().iterator();
		
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				
				String[] array = (String[])map.get(key);  // taking only the first parameter value if this has set of Values
				// Only the first value of a multi-valued parameter is kept.
				String val = array[0];
				reportCtxt.put(key,val);
			}
		}
		
		// The context is shared with the dataset and its link generator. Keys put here reach the
		// graph links.
		data = (RSDatasetModel) SQLConstructor.generateReport(rbbname,reportCtxt);
		if (data != null) {
			data.setTitle(title);
			data.setType(type);
			data.setXYColumn(xColumn, yColumn);
			data.setMultipleColumn(mColumn);
			data.setReportContext(reportCtxt);
			pageContext.setAttribute(attribute, data);
			// Setting PlotPreparator
			Object cpp = (Object)data.getPP();
			if (cpp != null)	{
				// Helpers are published under the attribute name plus a suffix: "_cpp", "_glink"
				// and "_toolTip".
				pageContext.setAttribute(new StringBuffer().append(attribute).append("_cpp").toString(), cpp);
			}
				// Setting Link Geneartor
			Object glink = (Object)data.getLinkGenerator((String)pageContext.getRequest().getAttribute("gLinkGeneratorBaseURL"),(String)pageContext.getRequest().getAttribute("jsMethod"));
			if (glink != null) {
				pageContext.setAttribute(new StringBuffer().append(attribute).append("_glink").toString(), glink);
			}
			Object toolTip = data.getToolTipGenerator();
			if (toolTip != null) {
				pageContext.setAttribute(new StringBuffer().append(attribute).append("_toolTip").toString(), toolTip);	
			}
		}
		else {
			System.err.println("Data Null RSDatasetModel in Tag");
		}
		return EVAL_BODY_INCLUDE;
	}
	

	/**
	 * Implements the method for this Tag.
	 * @return int <code>EVAL_PAGE</code>
	 */
	public int doEndTag() {
		// Fields are cleared because containers may reuse tag instances. A reused tag gets
		// useParams true again unless it is set anew.
		init();
		return EVAL_PAGE;
	}
	
	/**
	 * Reinitialises the fields of this tag.
	 */
	private void init(){
		rbbname=null;
		title=null;
		type=null;
		xColumn=null;
		yColumn=null;
		attribute=null;
		useParams = true;
		reportCtxt = null;
		mColumn=null;
	}
	
	public static void main(String arg[]){
		GraphTag test=new GraphTag();
		HashMap hmap=new HashMap();
		hmap.put("ABC","abc");
		}
	
}

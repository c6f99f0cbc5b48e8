/*
 * Implements a JSP tag that gathers request, session and page data into a report context map, runs
 * SQLConstructor.generateReport for the configured report name, and publishes the resulting
 * TableDatasetModel under the given page attribute. doStartTag fills the map in a fixed order:
 * time settings first, then each request parameter when useParams is on, then paging bounds and
 * the _DO data object. Later entries replace earlier ones that have the same key. doEndTag resets
 * every field through init, so a reused tag instance starts clean.
 */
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
 * This tag will be used to get the SQL Model after executing the model query specified in the Database Table.
 * It takes the RBB name as the parameter and all the request parameters will passed as the reportCtxt
 * The SQL Model will be set uinder the attribute specified name in the pageContext.
 * This model can be used for rendering the contents of the table.
 */
public class TableTag extends TagSupport {
    private static final Logger LOGGER = Logger.getLogger(
            TableTag.class.getName()
    );
	private String rbbname = null;
	private String title = null;
	private String type = null;
	private String xColumn = null;
	private String yColumn = null;
	private String attribute = null;
	private boolean useParams = true;
	private Map reportCtxt = null;
	private boolean setRecordCount = false;

    public void setRbbname(String value)
    {
		this.rbbname = value;
	}
    public void setAttribute(String value)
    {
		this.attribute = value;
	}
    public void setUseparams(String value)
    {
		this.useParams = Boolean.valueOf(value);
	}
	/**
	 * A request value takes precedence and is saved to the session unless updateSession is
	 * 'false'. Without a request value, the last saved session value is returned, so time choices
	 * carry over to later requests.
	 */
	private String getTimeParameter( String key )
	{
		String value = pageContext.getRequest().getParameter(key);
		HttpSession session = pageContext.getSession();
		if( value == null )
		{
			value = (String)session.getAttribute(key);
		}
		else if( ! "false".equals(pageContext.getRequest().getParameter("updateSession")) )
		{
			session.setAttribute(key,value);
		}
		return value;
	}
	private void updateTimeParams()
	{
		// The request parameter takes precedence over a request attribute, and only the exact
		// string 'true' adds the time keys.
		String applyTimeCriteria = pageContext.getRequest().getParameter( "applyTimeCriteria" );
		if( applyTimeCriteria == null )
		{
			applyTimeCriteria = (String)pageContext.getRequest().getAttribute( "applyTimeCriteria" );
		}
		if( "true".equals( applyTimeCriteria )  )
		{
			reportCtxt.put( "applyTimeCriteria", applyTimeCriteria );
			String[] array = new String[]{"DateRange", "startDate", "endDate","timeFrame"};
			for(int i = 0 ; i < array.length ; i++)
			{
				String value = getTimeParameter(array[i]);
				if( value != null )
				{
					reportCtxt.put(array[i],value);
				}
			}
		}
	}
    public int doStartTag() throws JspException
    {
		String frm_index = null;
		String to_index = null;
		reportCtxt = new HashMap();
		updateTimeParams();
		if(useParams)
        {
				Map map = pageContext.getRequest().getParameterMap();
				Iterator it = map.keySet().iterator();
				while( it.hasNext() )
				{
					String key = (String)it.next();
					String[] array = (String[])map.get( key );
					// Only the first value of a multi-valued parameter is kept.
					String value = array[0];
					reportCtxt.put(key,value);
				}
				frm_index = pageContext.getRequest().getParameter("FROM_INDEX");
				to_index = pageContext.getRequest().getParameter("RANGE");
				// With neither parameter, the range is 0 to 10, and RANGE alone gives 0 to RANGE.
				// FROM_INDEX is treated as one-based, so 11 becomes 10 and 0 stays 0. A
				// non-numeric FROM_INDEX throws NumberFormatException out of the tag.
				if( (frm_index == null) && (to_index == null))
				{
					frm_index = "0";
					to_index  = "10";
				}
				else if( (frm_index == null) && (to_index != null) )
				{
					frm_index = "0";
					to_index  = to_index+"";
				}
				else
				{
					long l = Long.parseLong(frm_index);
					if(l>0){frm_index = (l-1L)+"";}
					if(to_index == null){to_index = "10";}
				}
				reportCtxt.put( "Start_Index" , frm_index );
				reportCtxt.put( "End_Index" , to_index   );
				// This is the only place setRecordCount becomes true, so record counting happens
				// only when useParams is on.
				if( "true".equals((String)reportCtxt.get( "completeData" )) || (reportCtxt.get( "totalRecords" ) != null ))
				{
					reportCtxt.put( "completeData", "true" );
					setRecordCount = true;
				}
        }

		DataObject doo = (DataObject)pageContext.getAttribute("_DO");
		if( doo != null )
		{
			reportCtxt.put("_DO",doo);
		}
	
		TableDatasetModel data = SQLConstructor.generateReport(this.rbbname,reportCtxt,2);
		if(data != null)
        {
            pageContext.setAttribute( this.attribute, data );
            data.setReportContext(reportCtxt);
			pageContext.setAttribute("orderBy",(String)reportCtxt.get("orderBy"));
			pageContext.setAttribute("mode",(String)reportCtxt.get("mode"));
			if(setRecordCount)
			{
				data.formatData(true);
			}
			if(setRecordCount)
            {
                // Start_Index holds the already decremented start. A TO_INDEX request parameter,
                // when present, replaces End_Index as the end bound.
                data.setStartIndex( Long.parseLong( (String)reportCtxt.get("Start_Index")) );
                if(reportCtxt.get("TO_INDEX") != null)
                {
                    data.setEndIndex( Long.parseLong( (String)reportCtxt.get("TO_INDEX") ) );
                }
                else
                {
                    data.setEndIndex( Long.parseLong( (String)reportCtxt.get("End_Index") ) );
                }
				pageContext.setAttribute("RECORDS_COUNT",data.getTotalRecordsCount()+"");
				pageContext.setAttribute("completeData","true");
            }
		}
		else
		{
			System.err.println("Data Null TableDatasetModel in Tag");
		}
		return EVAL_BODY_INCLUDE;
	}

    public int doEndTag()
    {
        init();
        return EVAL_PAGE;
    }

	private void init() {
		this.rbbname = null;
		this.title = null;
		this.type = null;
		this.xColumn = null;
		this.yColumn = null;
		this.attribute = null;
		this.useParams = true;
		this.reportCtxt = null;
		this.setRecordCount = false;
	}

	public static void main(String[] arg)
	{
		new TableTag();
		HashMap map = new HashMap();
		map.put("ABC","abc");
	}
}

/*
 * Handles the filter pages. In edit mode it loads one filter's stored expressions into request
 * attributes. On the filter_08 step it checks that the session user owns the filter and the
 * report, rewrites the filter's LAExpression rows from the form and saves them. Outside edit mode,
 * the first visit resets the form, and filter_08 queues the form in a session include or exclude
 * list and passes both lists with the user id to FwUtil.addFilters. setSelectedValues both fills
 * the request and returns the DataObject that updateLAExpressions changes in memory before
 * DataAccess.update writes it, with expression values stored using '%' and shown using '*'.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FilterCreationAction extends Action 
{
	/**
	 * The parameter "mode" chooses between edit and create, and "next" chooses the step. A null
	 * next is a first visit, which resets the form and forwards to filter_01, and any other next
	 * value is used directly as the forward name.
	 */
	public ActionForward perform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response){

		DataObject doo = null;

		FilterCreationForm fcForm = (FilterCreationForm)form;
		
		HttpSession session = request.getSession(); 
		
		String next = request.getParameter("next");
		String action = request.getParameter("mode");
		
		if("edit".equals(action))
		{
			String pName = request.getParameter("profileName");
			// The filter name is taken from the raw query string and URL-decoded as UTF-8 rather
			// than read through getParameter; it is "" when absent.
			String fName = getDecodedString(request, "filterName");
			String id = request.getParameter("reportid");
			if (next == null)
			{
				fcForm.reset();
				try
				{
					// Only the request attributes set by this call are used; the returned
					// DataObject is dropped, and a data error is printed while the page is still
					// shown.
					doo = setSelectedValues(pName, fName, request);
				}
				catch (DataAccessException dExp)
				{
					dExp.printStackTrace();
				}
				return mapping.findForward("filter_01");
			}
			else if("filter_08".equals(next))
			{
				try
				{
					Long uId = (Long)session.getAttribute("USER_ID");
					// The filter named in the URL and the one named on the form must both belong
					// to the session user, and a report id other than null or the text "null" must
					// be one of that user's reports; otherwise the response is 403 and no forward
					// is returned. A non-numeric id makes new Long throw NumberFormatException,
					// which the DataAccessException handler does not catch.
					if(!ownsFilter(fName, uId) || !ownsFilter(fcForm.getFilterName(), uId)
						|| (id != null && !("null".equals(id)) && !ownsReport(new Long(id), uId)))
					{
						try
						{
							response.sendError(HttpServletResponse.SC_FORBIDDEN);
						}
						catch(IOException ioExp)
						{
							ioExp.printStackTrace();
						}
						return null;
					}
					// The filter is loaded only after the ownership check, and these are the rows
					// that get edited and written back.
					doo = setSelectedValues(pName, fName, request);
					String id1 = request.getParameter("reportid");
					// Names the tables whose selections the page changed; only these tables have
					// their expressions replaced.
					String[] processedPages = getProcessedList(request);
					
					updateLAExpressions(doo, fcForm, processedPages);
					
					// Every deletion and addition made on doo reaches the database in this single
					// update.
					DataAccess.update(doo);
					
					Long reportId = null;
				
					if(id1!=null && !("null".equals(id1))) 
					{
						reportId = new Long(id1);
				
						// Deletes every ReportConfigToRBBMapping row of this report; with no
						// report id nothing is deleted and reportId stays null for
						// handleFilterChange.
						Criteria crt = new Criteria(new Column("ReportConfigToRBBMapping","REPORTID"),reportId,QueryConstants.EQUAL);
		
						DataAccess.delete(crt);
					}
					
					FwUtil.handleFilterChange(fcForm.getFilterName(), reportId);
				}
				catch (DataAccessException dExp)
				{
					dExp.printStackTrace();
					// Unlike the first visit, a data error here is rethrown unchecked, so the
					// request fails instead of forwarding.
					throw new RuntimeException(dExp);
				}
				
				return mapping.findForward(next);
			}
			else
			{
				return mapping.findForward(next);
			}
		}
		
		if(next == null)
		{
			fcForm.reset();
			
			Long uId = (Long)session.getAttribute("USER_ID");
			try
			{
				List filterNames = new ArrayList();
				Table rc = new Table("ReportConfig");
				SelectQueryImpl sql = new SelectQueryImpl(rc);

				Column col_1 = new Column("ReportConfig","USERID");
				Column col_2 = new Column("ReportConfig","REPORTID");
				sql.addSelectColumn(col_1); 
				sql.addSelectColumn(col_2);
				Criteria crt = new Criteria(new Column("ReportConfig","USERID"),uId,QueryConstants.EQUAL);
				sql.setCriteria(crt);

				doo = DataAccess.get(sql);

				Iterator itr = doo.getRows("ReportConfig");
						
				Criteria crt_complete = null;
				Criteria initial = null;

				Column column = new Column("ReportConfigToFilters","REPORTID");

				// OR together one criteria per report of this user
				while (itr.hasNext()) 
				{
					// Each criteria is folded in one pass late, and the last one is added when no
					// rows remain; e.g. reports 10, 20, 30 give 10, then 10 OR 20, then (10 OR 20)
					// OR 30, while a single report 10 gives just 10.
					if (initial != null)
					{
						if (crt_complete == null) 
						{
							crt_complete = initial;
						}
						else 
						{
							crt_complete = crt_complete.or(initial);
						}
					}
					Row rc_row = (Row)itr.next();
					Long reportID = (Long)rc_row.get("REPORTID");
					initial = new Criteria(column,reportID,QueryConstants.EQUAL);
					if(!itr.hasNext())
					{
						if (crt_complete == null)
						{
							crt_complete = initial;
						}
						else
						{
							crt_complete = crt_complete.or(initial);
						}
					}
				}
		
				Table filters = new Table("Filters");
				Table rcToFilters = new Table("ReportConfigToFilters");
		
				SelectQueryImpl rcToFiltersSql = new SelectQueryImpl(filters);

				Column rcToFilters_col = new Column("Filters","*");
				rcToFiltersSql.addSelectColumn(rcToFilters_col);

				// crt_complete is still null here when the user has no ReportConfig rows.
				rcToFiltersSql.setCriteria(crt_complete);

				String[] colNames = {"FILTERNAME"};
				// The inner join on FILTERNAME keeps only filters linked to a report, so the
				// REPORTID criteria selects the filters used by this user's reports.
				Join join = new Join(filters,new Table("ReportConfigToFilters"),colNames,colNames,Join.INNER_JOIN);
				rcToFiltersSql.addJoin(join);

				DataObject filterIds = DataAccess.get(rcToFiltersSql);
				Iterator filtersItr = filterIds.getRows("Filters");

				while(filtersItr.hasNext())
				{
					Row filterRow = (Row)filtersItr.next();
					String filterName = (String)filterRow.get("FILTERNAME");
					filterNames.add(filterName);
				}
			}
			catch(Exception exp)
			{
				// Any error is printed and the page is still shown.
				exp.printStackTrace();
			}
			return mapping.findForward("filter_01");
		}
		else if ("filter_08".equals(next))
		{
			String filterType = request.getParameter("componentName");
						
			// componentName selects which session pair, a list of forms and a list of names,
			// receives this form; each list is created and stored in the session the first time it
			// is needed.
			if("include_filters".equals(filterType))
			{
				List includeFilters = (List)session.getAttribute("IncludeFiltersList");
				List filterNames = (List)session.getAttribute("IncludeFilterNames");
				
				if(includeFilters == null)
				{
					includeFilters = new ArrayList();	
					session.setAttribute("IncludeFiltersList",includeFilters);
				}
				if(filterNames == null)
				{
					filterNames = new ArrayList();	
					session.setAttribute("IncludeFilterNames",filterNames);	
				}
				includeFilters.add(fcForm);
				filterNames.add(fcForm.getFilterName());	
			}
 			else
			{
				List excludeFilters = (List)session.getAttribute("ExcludeFiltersList");
				List filterNames = (List)session.getAttribute("ExcludeFilterNames");

				if(excludeFilters == null)
				{
		 			excludeFilters = new ArrayList();	
					session.setAttribute("ExcludeFiltersList",excludeFilters);
				}
				if(filterNames == null)
				{
		 			filterNames = new ArrayList();	
					session.setAttribute("ExcludeFilterNames",filterNames);	
				}
				excludeFilters.add(fcForm);
				filterNames.add(fcForm.getFilterName());	
			}
			
			// Both lists are read back, so one may still be null when only the other kind has been
			// added in this session.
			List includeFilters = (List)session.getAttribute("IncludeFiltersList");
			List excludeFilters = (List)session.getAttribute("ExcludeFiltersList");

         	try
			{
				Long uId = (Long)session.getAttribute("USER_ID");
				FwUtil.addFilters(includeFilters,excludeFilters,uId);	
			}
			catch(DataAccessException dae)
			{
				dae.printStackTrace();
				throw new RuntimeException(dae);
			}
			
			includeFilters = null;
			excludeFilters = null;

			// Only the form lists are cleared after the write; the IncludeFilterNames and
			// ExcludeFilterNames lists stay in the session.
			session.setAttribute("IncludeFiltersList",includeFilters);
			session.setAttribute("ExcludeFiltersList",excludeFilters);
		
			// reset comes after addFilters because the session lists hold this same form object.
			fcForm.reset();
		}
		return  mapping.findForward(next);
	}
	
	/**
	 * Splits processedList on '-', e.g. "Protocols-Days" gives {"Protocols", "Days"}.
	 * StringTokenizer skips empty tokens, and a missing parameter makes it throw
	 * NullPointerException.
	 */
	private String[] getProcessedList(HttpServletRequest request)
	{
		String list = request.getParameter("processedList");
		
		StringTokenizer stk = new StringTokenizer(list, "-");
		
		String[] pList = new String[stk.countTokens()];
		int count = 0;
		while(stk.hasMoreTokens())
		{
			pList[count] = stk.nextToken();
			count++;
		}
		return pList;
	}

	/**
	 * Scans every '&'-separated pair and keeps the last one whose text starts with paramName, so a
	 * longer name with the same prefix also matches; e.g. "filterName=My%20Filter" gives "My
	 * Filter". A pair with no value throws inside the try and keeps the earlier result, and "" is
	 * returned when nothing matches.
	 */
	private String getDecodedString(HttpServletRequest request, String paramName)
	{
		String queryStr = request.getQueryString();
		String outputString = "";
		if(queryStr != null) 
		{
			String[] params = queryStr.split("&");
			for(int i=0;i<params.length;i++)
			{
				if(params[i].startsWith(paramName))
				{
					try
					{
						outputString = URLDecoder.decode(params[i].split("=")[1], "UTF-8");
					}
					catch(Exception e)
					{
					}	
				}
			}
		}
		return outputString;
	}
	
	/**
	 * Reads the filter's expressions through inner joins from Filters to FilterToLAExpression to
	 * LAExpression, so a filter with no expressions yields no rows and sets no attributes.
	 */
	private DataObject setSelectedValues(String pName, String fName, HttpServletRequest request)
		throws DataAccessException
	{
		DataObject filtersDO = null;
		
		Table rc = new Table("Filters");
		SelectQueryImpl sql = new SelectQueryImpl(rc);

		Column col_1 = new Column("Filters","*");
		Column col_2 = new Column("FilterToLAExpression","*");
		Column col_3 = new Column("LAExpression","*");
		
		sql.addSelectColumn(col_1);
		sql.addSelectColumn(col_2);
		sql.addSelectColumn(col_3);
		
		Criteria crt = new Criteria(new Column("Filters","FILTERNAME"),fName,QueryConstants.EQUAL);
		sql.setCriteria(crt);

		Table filters = new Table("Filters");
		Table filtersToLaExp = new Table("FilterToLAExpression");
		Table laExp = new Table("LAExpression");

		String[] colNames_1 = {"FILTERNAME"};
		Join join_1 = new Join(filters,filtersToLaExp,colNames_1,colNames_1,Join.INNER_JOIN);
		
		String[] colNames_2 = {"EXP_ID"};
		Join join_2 = new Join(filtersToLaExp,laExp,colNames_2,colNames_2,Join.INNER_JOIN);

		sql.addJoin(join_1);
		sql.addJoin(join_2);

		filtersDO = DataAccess.get(sql);
		
		Iterator itr = filtersDO.getRows("LAExpression");
 		
		// A LinkedHashMap keeps the tables in the order their rows were read.
		LinkedHashMap exps = new LinkedHashMap();
		
		while(itr.hasNext())
		{
			Row r = (Row)itr.next();
			
			String tableName = (String)r.get("TABLE_NAME");
			String value = (String)r.get("VALUE");
			
			List temp = (List)exps.get(tableName);
			if(temp == null)
			{
				temp = new ArrayList();
				exps.put(tableName, temp);
			}
			temp.add(value);
		}
		
		if(exps.size() > 0)
		{
			Iterator it = exps.keySet().iterator();
			while(it.hasNext())
			{
				String key = (String)it.next();
				List values = (List)exps.get(key);
				if(values != null)
				{
					String value= null;
				
					// Values of one table are joined with '|' and each '%' becomes '*'; e.g. Days
					// rows "Mon" and "Tue%" set the request attribute Days to "Mon|Tue*".
					StringBuffer sb = new StringBuffer();
					int size = values.size();
					for(int i=0;i<size;i++)
					{
						value = (String)values.get(i);
					
						if(i==0)
						{
							sb.append(value);
						}
						else
						{
							sb.append("|");
							sb.append(value);
						}
					}
					String temp = sb.toString();
					temp = temp.replaceAll("\\%", "\\*");
					request.setAttribute(key, temp);
				}
			}
		}
		return  filtersDO;
	}
		
	private void updateLAExpressions(DataObject doo, ActionForm fcForm, String[] tableNames)
		throws DataAccessException
	{
		String filterName = ((FilterCreationForm)fcForm).getFilterName();
		
		int count = tableNames.length;

		for(int i=0;i<count;i++)
		{
			String tName = tableNames[i];

			String[] values = (String[])getValueFor(tName, fcForm);
			// Old rows are removed before the new ones are added, since the other order would
			// delete the rows just added for the same table. A table name that getValueFor does
			// not know yields null, so its rows are removed and none are added.
			deleteOldEntries(doo, tName);
			addNewEntries(doo, values, tName, filterName);
		}
		
	}

	private void deleteOldEntries(DataObject doo, String tableName)
		throws DataAccessException
	{
		Criteria crt = new Criteria(new Column("LAExpression","TABLE_NAME"),tableName,QueryConstants.EQUAL);
		// Deletes only from the in-memory DataObject; the database changes when the caller runs
		// DataAccess.update.
		doo.deleteRows("LAExpression",crt);
	}
	
	/**
	 * Adds one LAExpression row and one FilterToLAExpression row per value, linked by the EXP_ID
	 * read from the new expression row; each '*' is turned back into '%' before storing.
	 */
	private void addNewEntries(DataObject doo, String[] values, String tableName, String fName)
		throws DataAccessException
	{
		if(values == null)
		{
			return;
		}
		List valueAsList = Arrays.asList(values);
		if(valueAsList == null)
		{
			return;
		}
		int size = valueAsList.size();
	
		SelectQuery query = new SelectQueryImpl(new Table("ReportConfigToFilters"));
		query.addSelectColumn(new Column("ReportConfigToFilters","*"));

		for(int i=0;i<size;i++)
		{
			String val = (String)valueAsList.get(i);
			val = val.replaceAll("\\*", "\\%");
			
			Criteria crt = new Criteria(new Column("ReportConfigToFilters","FILTERNAME"),fName,QueryConstants.EQUAL);
			query.setCriteria(crt);
			// The filter's type comes from its ReportConfigToFilters row, and the same query runs
			// again for every value.
			DataObject resultObj = DataAccess.get(query);

			String fType = (String)resultObj.getFirstValue("ReportConfigToFilters","TYPE");
			
			Row exp = new Row("LAExpression");
			exp.set("TABLE_NAME", tableName);
			exp.set("COLUMN_NAME", getColumnName(tableName));
				
			// Only a type of Include, in any case, gives "="; Exclude, any other text, or no row
			// at all gives "!=".
			if("Include".equalsIgnoreCase(fType))	
			{
				exp.set("COMPARATOR", "=");
			}
			else
			{
				exp.set("COMPARATOR", "!=");
			}
			exp.set("VALUE", val);
			
			Row f2ExpId = new Row("FilterToLAExpression");
			f2ExpId.set("FILTERNAME", fName);
			f2ExpId.set("EXP_ID", exp.get("EXP_ID"));
			
			doo.addRow(exp);
			doo.addRow(f2ExpId);
		}
	}

		
	/**
	 * Maps each known table to the column its expressions compare; any other name gives
	 * INHOST_NAME, the same as InternalHosts.
	 */
	private String getColumnName(String tableName)
	{
		if("Resources".equals(tableName))
		{
			return "RESOURCENAME";
		}
		else if("Days".equals(tableName))
		{
			return "Day";
		}
		else if("Priorities".equals(tableName))
		{
			return "PRIORITY_NAME";
		}
		else if("InternalHosts".equals(tableName))
		{
			return "INHOST_NAME";
		}
		else if("ExternalHosts".equals(tableName))
		{
			return "EXTHOST_NAME";
		}
		else if("Protocols".equals(tableName))
		{
			return "PROTOCOL_NAME";
		}
		else if("AuthUsers".equals(tableName))
		{
			return "USERNAME";
		}
		else
		{
			return "INHOST_NAME";
		}
	}

	/**
	 * Returns the form's selections for the table as the caller's String array; unknown names give
	 * null.
	 */
	private Object getValueFor(String name, ActionForm fcForm)
	{
		FilterCreationForm form = (FilterCreationForm)fcForm;

		if("Protocols".equals(name))
		{
			return form.getSelectedView();
		}
		else if("InternalHosts".equals(name))
		{
			return form.getCriteriaOptions();	
		}
		else if("ExternalHosts".equals(name))
		{
			return form.getDestinationCriteria();	
		}
		else if("Priorities".equals(name))
		{
			return form.getSelectedEventList();	
		}
		else if("AuthUsers".equals(name))
		{
			return form.getUserSelected();	
		}
		else if("Days".equals(name))
		{
			return form.getDays();	
		}
		else
		{
			return null;
		}
	}

	/**
	 * Counts this DataObject's LAExpression rows for the table by walking the matching iterator.
	 */
	private int getCount(DataObject doo, String tableName)
		throws DataAccessException
	{
		int count = 0;
		
		Criteria crt = new Criteria(new Column("LAExpression","TABLE_NAME"),tableName,QueryConstants.EQUAL);
		Iterator itr = doo.getRows("LAExpression", crt);

		while(itr.hasNext())
		{
			itr.next();
			count++;
		}

		return count;
	}	

	// A user's filters are the UserToFilters rows that FwUtil.addFilters writes and the filter
	// page lists, whether or not a report uses them yet.
	private boolean ownsFilter(String filterName, Long uId) throws DataAccessException
	{
		Criteria crt = new Criteria(new Column("UserToFilters", "FILTERNAME"), filterName, QueryConstants.EQUAL);
		return DataAccess.get("UserToFilters", crt.and(new Criteria(new Column("UserToFilters", "USERID"), uId, QueryConstants.EQUAL))).getRows("UserToFilters").hasNext();
	}

	/**
	 * True only when a single ReportConfig row has both this report id and this user id.
	 */
	private boolean ownsReport(Long reportId, Long uId) throws DataAccessException
	{
		Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL);
		return DataAccess.get("ReportConfig", crt.and(new Criteria(new Column("ReportConfig", "USERID"), uId, QueryConstants.EQUAL))).getRows("ReportConfig").hasNext();
	}
}

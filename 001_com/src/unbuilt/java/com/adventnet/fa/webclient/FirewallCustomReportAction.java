/*
 * Builds firewall custom reports from a Struts form and stores them through a ConfigurationRecord
 * EJB. execute reads next to either refill the form from the CustomReportScanner personality
 * (loadActionForm) or create a report (addCustomReport). addCustomReport makes a
 * ReportBuildingBlockGroup row and, as the form asks, a graph block from storeGraph and a table
 * block from storeTable. Each block holds SQL text generated by RelationalAPI from a
 * SelectQueryImpl built out of the chosen personality's columns and joins. The resulting
 * DataObject is handed to addConfigurationObject, and any failure on the way makes addCustomReport
 * return null, which sends the user back to the form.
 */
package com.adventnet.fa.webclient;

import com.adventnet.cis.ejb.ConfigurationRecord;
import com.adventnet.cis.ejb.ConfigurationRecordHome;
import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action is for Executing Firewall Custom Reports .
 */

public class FirewallCustomReportAction extends Action {
	/** A <code>Logger</code> Instance to enable Logging*/
	private static final Logger LOGGER=Logger.getLogger(FirewallCustomReportAction.class.getName());
	
	/**User Defined default Page**/
	private String defaultPage = "initial";
	
        /**
         * Instantiates FirewallCustomReportAction and calls the populateTableName 
         * method of this class.
         */
	public FirewallCustomReportAction() {
	    populateTableName();
	}

	/**
         * Does nothing.
         */
	private void populateTableName() { 
	}


	/**
         * This method is responsible for obtaining original page name or 
         * dispatch name contained in the share variable <code>next</code>.
         *
         * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm bean for this request (if any)
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response we are creating
	 * @return The target ActionForward instance.
         */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response){
		
                LOGGER.log(Level.FINE,  " IN MY FIREWALL CUSTOM REPORT ACTION =========");
		String next=request.getParameter("next");
		LOGGER.log(Level.FINE, " NEXT VALUE IS =="+next);
		if(next==null){
			CustomReportForm custom = (CustomReportForm) form;
			custom.reset();
			loadActionForm(custom,request);
			return mapping.findForward(defaultPage);	 
		}
		else if(next.trim().equals("reload")){
			loadActionForm((CustomReportForm) form,request);
			String reportName = request.getParameter("customReportName");
			if (reportName != null)
				request.setAttribute("customReportName", reportName);
			return mapping.findForward(defaultPage);	 
		}
		else if("addCustomReport".equals(next)){
			CustomReportForm custom = (CustomReportForm) form;
			Long id=addCustomReport(custom);
			// A null id means that building or storing the report failed. The form keeps its input
			// and is shown again.
			if(id == null){
				loadActionForm(custom,request);
				return mapping.findForward(defaultPage);
			}
			custom.reset();
			request.setAttribute("customReportId",id.toString());
			return mapping.findForward("addCustomReport");
		}
		else{
			return mapping.findForward(defaultPage);
		}
	}


        /**
         * This method is responsible for setting the available Personalities,
         * default Personality,selected Personality,available Headers,
         * available TimeRanges and available Aggregates.
         *
         * @param form The ActionForm bean for this request 
         * @param request The HTTP request we are processing
         */
	private void loadActionForm(CustomReportForm form,HttpServletRequest request){
		
		CustomReportScanner scanner = CustomReportScanner.getInstance();
		String defaultPer = null;
		// Both branches refresh the personality list. The personality used is the one already
		// chosen on the form, or else the scanner default, which is also written back as the
		// selection.
		if(form.getSelectedPersonality() == null){
			form.setAvailablePersonalities(scanner.getAvailablePersonalities());
			defaultPer= scanner.getDefaultPersonalityName();
			form.setSelectedPersonality(defaultPer);
		}
		else{
			form.setAvailablePersonalities(scanner.getAvailablePersonalities());
			defaultPer = form.getSelectedPersonality();
		}
		Personality initialPer = scanner.getPersonality(defaultPer);
		form.setAvailableHeaders(initialPer.getAvailableHeaders());
		form.setAvailableTimeRanges(initialPer.getAvailableTimeRanges());
		form.setAvailableAggregates(initialPer.getAggregateList());
	}

	/**
         * This method is responsible for storing the table data.
         *
         * @param form The ActionForm bean for this request 
         * @param per  The personality used in this
         * @param mainTable The TableName of this Report
         */
	private Row storeTable(CustomReportForm form,Personality per,String mainTable){
		try{
			Table table = new Table(mainTable);
			SelectQueryImpl select = new SelectQueryImpl(table);
			String selectedHeaders[] = form.getSelectedRightList();
			String orderByColumnName = form.getSelectedOrderByColumn();
			for(int i=0;i<selectedHeaders.length;i++){
				String cName =  selectedHeaders[i];
				Column col = per.getColumn(cName);
				select.addSelectColumn(col);
				ArrayList selectedJoins = per.getJoins(cName);
				if(selectedJoins != null && selectedJoins.size() != 0){
					for(Iterator iter = selectedJoins.iterator();iter.hasNext();){
						// The join list is read again on each pass, so a join needed by several
						// headers is added only once. This relies on Join equality.
						List availableJoins = select.getJoins();
						Join selectedJoin = (Join)iter.next();
						if(!availableJoins.contains(selectedJoin))
							select.addJoin(selectedJoin);
					}
				}
			}
			
			if(orderByColumnName!=null){
				Column col = per.getColumn(orderByColumnName);
				SortColumn srColumn = new SortColumn(col,false);
				select.addSortColumn(srColumn);
			}
			// The range is fixed into the query before the SQL is generated, so the stored
			// SQLSTRING carries it.
			select.setRange(new Range(1,5));
			RelationalAPI api = RelationalAPI.getInstance();
			String sqlString = api.getSelectSQL(select);
			String rbbName = form.getCustomReportName()+" Table";
			Row report = new Row("ReportBuildingBlock");
			report.set("RBBNAME",rbbName );
			report.set("SQLSTRING",sqlString );     
			report.set("DISPLAYTYPE","TABLE" );
			report.set("TITLE",rbbName);
			report.set("SQLTYPE",new Integer(1) );
			report.set("DESCRIPTION",rbbName );
			// The Jasper template is chosen by column count: three selected headers give
			// "report3.jasper".
			report.set("JASPERNAME","report"+select.getSelectColumns().size()+".jasper" );  
			return  report;
		}
		catch(Exception ee) {
                    ee. printStackTrace();
                }
		return null;
	}

	/**
         * This method is responsible for storing the graph data.
         *
         * @param form The ActionForm bean for this request 
         * @param per  The personality used in this
         * @param mainTable The TableName of this Report
         */
	private Row[] storeGraph(CustomReportForm form,Personality per,String mainTable){
		try{ 
			Row result[] = new Row[2];

			Table table = new Table(mainTable);
                        SelectQueryImpl select = new SelectQueryImpl(table);
			String otherColumnName = form.getSelectedOtherColumn();
                        String orderByColumnName = form.getSelectedOrderByColumn();
			String aggregate = form.getSelectedAggregate();
			Column aCol = per.getAggregateColumn(aggregate);
                        // The alias is read before the aggregate is wrapped. It is compared with
                        // the group column names below, and it stays in joinColumns and in the
                        // stacked-axis check.
                        String aggColumnName = aCol.getColumnAlias();
			Column oCol =  per.getColumn(form.getSelectedOtherColumn());
			// The function is chosen by the start of the aggregate label, ignoring case. The new
			// alias is that label with spaces replaced, so "Sum of Bytes" becomes "Sum_of_Bytes".
			if(aggregate.toLowerCase().startsWith("count"))
                                aCol = aCol.count();
                        if(aggregate.toLowerCase().startsWith("average"))
                                aCol = aCol.average();
                        if(aggregate.toLowerCase().startsWith("sum"))
                                aCol = aCol.summation();
                        aCol.setColumnAlias(replaceSpace(aggregate));
                        select.addSelectColumn(aCol);
			ArrayList selectColumns = new ArrayList();
			selectColumns.add(form.getSelectedOtherColumn());
			ArrayList groupColumns = new ArrayList();
			groupColumns.add(form.getSelectedGroupOne());
			String groupTwo = form.getSelectedGroupTwo(); 
			// A second group is used only when it is non-null, non-empty, and not the text "null".
			if(groupTwo!= null && !groupTwo.equals("") && !("null".equals(groupTwo)))
			groupColumns.add(form.getSelectedGroupTwo());
			Iterator iter = groupColumns.iterator();
			while(iter.hasNext()){
				String groupColumn = (String)iter.next();
				Column col = per.getColumn(groupColumn);
				select.addGroupByColumn(col);
				// A group column named like the aggregate's original alias is grouped on but not
				// added to the selection again.
				if(!(groupColumn.equals(aggColumnName)))
				selectColumns.add(groupColumn);
			}

			ArrayList joinColumns = new ArrayList();
			joinColumns.add(aggColumnName);
			joinColumns.add(form.getSelectedOtherColumn());
			joinColumns.addAll(groupColumns);
			
			for(iter = joinColumns.iterator();iter.hasNext();){
                                String colName = (String)iter.next();
                                ArrayList joins = per.getJoins(colName);
                                if(joins != null && joins.size() != 0){
                                        for(Iterator jIter = joins.iterator();jIter.hasNext();){
                                                List availableJoins = select.getJoins();
                                                Join selectedJoin = (Join)jIter.next();
                                                if(!availableJoins.contains(selectedJoin))
                                                select.addJoin(selectedJoin);
                                        }
                                }
                        }


			// Columns are added only if not already selected, so a group column that is also the
			// other column appears once.
			for(iter = selectColumns.iterator();iter.hasNext();){
				String colName = (String)iter.next();	
				Column col = per.getColumn(colName); 
				if(!(select.getSelectColumns().contains(col)))
					select.addSelectColumn(col);
			}
			if(orderByColumnName!=null){
                                Column col = per.getColumn(orderByColumnName);
                                SortColumn srColumn = new SortColumn(col,false);
                                select.addSortColumn(srColumn);
                        }
			select.setRange(new Range(1,5));
			RelationalAPI api = RelationalAPI.getInstance();
			String sqlString = api.getSelectSQL(select);
			LOGGER.log(Level.FINER, " FINALLY GRAPH STRING IS ==={0}", sqlString);
			String rbbName = form.getCustomReportName()+" Graph";
			Row report = new Row("ReportBuildingBlock");
			report.set("RBBNAME",rbbName );
			report.set("SQLSTRING",sqlString );
			report.set("DISPLAYTYPE","BOTH" );
			report.set("TITLE",rbbName);
			report.set("SQLTYPE",new Integer(1) );
			report.set("DESCRIPTION",rbbName );
			report.set("JASPERNAME","report"+select.getSelectColumns().size()+".jasper" );
			result[0] = report;
			Column xCol = oCol;
			Column yCol = aCol;
			String graphType = form.getSelectedGraphType();
			Row options = new Row("RBBGraphOptions");
			options.set("RBBNAME",rbbName );
			options.set("GRAPHTYPE",graphType);
			// Pie graphs put the other column on X and the aggregate on Y. Non-stacked graphs swap
			// the two. Stacked graphs put the other column's alias followed by a comma and a
			// second grouping alias on X.
			if(graphType.indexOf("pie") !=-1){
				options.set("XCOLUMN",getColumnAlias(xCol));
				options.set("YCOLUMN",getColumnAlias(yCol));
			}
			else if(graphType.indexOf("stacked") == -1){
				options.set("XCOLUMN",getColumnAlias(yCol));
				options.set("YCOLUMN",getColumnAlias(xCol));
			}
			else{
				// For groups [Protocol, Host] with other column Host, this gives X =
				// "Host,Protocol"-style aliases, that is, the other column and then Protocol's
				// alias.
				String stackCol =getStackedColumnAlias(aggColumnName,otherColumnName,groupColumns,per) ;
				if(stackCol != null){
					stackCol = getColumnAlias(xCol)+","+stackCol;
				}
				else{
					stackCol = getColumnAlias(xCol);
				}
				LOGGER.log(Level.FINER, " STACKED COLUMN IS =={0} YCOLUMNS =={1}", new Object [] { stackCol, getColumnAlias(yCol) });
				options.set("XCOLUMN",stackCol);
				options.set("YCOLUMN",getColumnAlias(yCol));
			}

			options.set("XLABEL",form.getSelectedOtherLabel());
			options.set("YLABEL",form.getSelectedAggregateLabel()); 
			result[1] = options;
			return result;

		}
		catch(Exception ee) {
                    ee. printStackTrace();
                }
		return null;
	}

	/**
	 * Returns the alias of the first group column that is neither the aggregate nor the other
	 * column. If every group column is one of those, it falls back to the other column's alias.
	 */
	private String getStackedColumnAlias(String aggName, String otherColumnName, List groupList,Personality per){
		for (Iterator testIter = groupList.iterator(); testIter.hasNext();) {
			String gColumn = (String)testIter.next();
			if(!(gColumn.equals(aggName) || gColumn.equals(otherColumnName)))
				return getColumnAlias(per.getColumn(gColumn));
			}
		return getColumnAlias(per.getColumn(otherColumnName)); 
		}



private String replaceSpace(String aggregate){
		return aggregate.replaceAll(" ","_");
	}


	/**
	 * Falls back from the alias to the column name and then to toString. A value counts as missing
	 * when it is null or the text "null" in any case.
	 */
	private String getColumnAlias(Column col){
		String alias = col.getColumnAlias();
		if(alias == null || alias.equalsIgnoreCase("null") ){
			String columnName = col.getColumnName();
			if(columnName == null || columnName.equalsIgnoreCase("null")){
				return col.toString();
			}
			else{
				return columnName;
			}
		}
		return alias;
	}

	/**
         * This method is responsible for adding the Custom Report.
         *
         * @param form The ActionForm bean for this request 
         */
	private Long addCustomReport(CustomReportForm form){
		String rbbgName = form.getCustomReportName();
		String perName = form.getSelectedPersonality();
		String timeRange = form.getSelectedTimeRange();
		Personality per = CustomReportScanner.getInstance().getPersonality(perName);
		String mainTable = per.getMainTable(timeRange);
		per.setMainTable(mainTable);
		per.setTimeRange(timeRange);
		try{
			DataObject dao = DataAccess.constructDataObject();
			Row group = new Row("ReportBuildingBlockGroup");
			group.set("RBBGNAME",rbbgName );
			group.set("REPORTTYPE","FIREWALL" );
			group.set("TITLE",rbbgName );
			group.set("DESCRIPTION",rbbgName );
			dao.addRow(group);

			if(form.getGraphSelected()){
				Row array[] = storeGraph(form,per,mainTable);
				// A missing graph aborts the whole add, whereas a missing table block is only
				// skipped.
				if(array == null)
					throw new Exception("Graph could not be built for "+rbbgName);
					if(array!=null){
						for(int i=0;i<array.length;i++){
							Row row = array[i];
							// Only the block row is tied to the group by RBBGID. The options row
							// at index 1 is linked to the block through RBBNAME.
							if(i==0)
							row.set("RBBGID",group.get("RBBGID"));
							dao.addRow(row);
					}
				}
			}

			if(form.getTableSelected()){
				Row row = storeTable(form,per,mainTable);
				if(row != null){
					row.set("RBBGID",group.get("RBBGID"));	
					dao.addRow(row);
				}
			}
			addConfigurationObject(dao);
			return (Long) group.get("RBBGID");
                 } catch (Exception ee) {
                     ee. printStackTrace();
                 }
             return null;
	}


	 /**
           * This method instantiates the ConfigurationRecord bean and performs
           * addRecord method with the given DataObject.   
           */
   	public static void addConfigurationObject(DataObject dao){
	 try{
		InitialContext jndiContext = new InitialContext();
		Object ref = jndiContext.lookup("ConfigurationRecord");
		ConfigurationRecordHome home    = (ConfigurationRecordHome)PortableRemoteObject.narrow(ref,ConfigurationRecordHome.class); 
		ConfigurationRecord session = home.create();
		SegmentationParameters param = new SegmentationParameters();
		param.setOwnerModuleName("FirewallAnalyzer");
		LOGGER.log(Level.FINER,"RESULT OF ADDITION ==={0}" , session.addRecord(param,dao));
		}catch(Exception ee){ee.printStackTrace(); throw new RuntimeException(ee);}
	}


}

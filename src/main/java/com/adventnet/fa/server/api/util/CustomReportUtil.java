/*
 * Builds report-definition rows from a user's custom report choices: either one table report row,
 * or a report row plus a graph-options row. getCustomRptObj picks the builder by type. Both
 * builders resolve column names to Column objects through the Personality, add each column's joins
 * once, assemble a SelectQueryImpl, render it to SQL with RelationalAPI and then patch the SQL
 * text for the database type. The database type is read once from the DBType system property. On
 * mssql the five-row limit and the sort come from a TOP 5 wrapper query rather than Range and
 * SortColumn; on any exception a builder prints the stack trace and returns null.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.Personality;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CustomReportUtil {
    private static final Logger LOGGER = Logger.getLogger(CustomReportUtil.class.getName());

    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls still create
     * only one instance.
     */
    private static CustomReportUtil customRptUtil = null;
	/**
	 * Read once at class load, defaulting to postgres; it decides which SQL patches below apply.
	 */
	private static String dbType = System.getProperty("DBType","postgres");
    public static synchronized CustomReportUtil getInstance() {
        if (customRptUtil == null) {
            customRptUtil = new CustomReportUtil();
        }
        return customRptUtil;
    }

    /**
     * Returns null when type is neither "table" nor "graph" or when the chosen builder fails;
     * groupby, orderby, graphType and the axes are used only for graphs.
     */
    public Row[] getCustomRptObj(String type, String rbbgName, String headers, String graphType, String yaxis, String xaxis, String groupby, String orderby,Personality per,String mainTable){
        Row[] rows = null;
		if ("table".equals(type)) {
			rows = storeTable(rbbgName,headers,per,mainTable);
		}else if("graph".equals(type)){
			rows = storeGraph(rbbgName,graphType,yaxis,xaxis,groupby,orderby,per,mainTable);
		}
        return rows;
    }
	
    /**
     * headers is a comma-separated list of Personality column names. Non-aggregate columns are
     * selected and grouped, while aggregate columns are summed under their header name. The SQL is
     * limited to five rows, sorted by a summed column when there is one.
     */
    private Row[] storeTable(String rbbgName,String headers,Personality per,String mainTable) {
		try{
		    Table table = new Table(mainTable);
			SelectQueryImpl select = new SelectQueryImpl(table);
			String[] columns = headers.split(",");
			Column orderByColumn = null;
			for(int i=0;i<columns.length;i++){
				String cName = columns[i];
				Column col = per.getColumn(cName);
				// "Duration" is handled like an aggregate: it is summed rather than grouped.
				if (!per.isAggregate(col.getColumnAlias()) && !"Duration".equals(col.getColumnAlias())) 
				{
					select.addSelectColumn(col);
					select.addGroupByColumn(col);
				} else {
					col = col.summation();
					col.setColumnAlias(cName);
					// Each summed header overwrites this, so the last aggregate header in the list
					// is the descending sort key.
					orderByColumn = col;
					select.addSelectColumn(col);
				}
				ArrayList selectedJoins = per.getJoins(cName);
				if(selectedJoins == null || selectedJoins.size() == 0)
				{
					continue;
				}
				Iterator iter = selectedJoins.iterator();
				while (iter.hasNext())
				{
					// Fetched again for every join so the check sees joins added earlier,
					// including joins from previous headers; a join shared by several columns is
					// added only once.
					List availableJoins = select.getJoins();
					Join selectedJoin = (Join)iter.next();
					if(availableJoins.contains(selectedJoin))
					{
						continue;
					}
					select.addJoin(selectedJoin);
				}
			}
			if(mainTable.indexOf("VPN_Evt_Vs_Pro")>-1){
				Criteria crt = new Criteria(new Column(mainTable, "SRC_INT"), "7", QueryConstants.NOT_EQUAL);
				// Replaces the criteria outright; none have been set before this point.
				select.setCriteria(crt); 
			}
			String sel = select.toString();
			// Matches the rendered query text, so any table or column containing "APP_" triggers
			// the APP_NAME filter; it is ANDed with the SRC_INT filter when that exists.
			if(sel.indexOf("APP_")>-1){
				Criteria crt = new Criteria(new Column(mainTable, "APP_NAME"), "N/A", QueryConstants.NOT_EQUAL);
				select.setCriteria(select.getCriteria() == null ? crt : select.getCriteria().and(crt)); 
			}
			// On non-mssql databases the top five rows by descending aggregate come from
			// SortColumn and Range; mssql gets the same effect from the wrapper built below.
			if(!"mssql".equals(dbType)){
				if (orderByColumn != null){
					SortColumn srColumn = new SortColumn(orderByColumn, false);
					select.addSortColumn(srColumn);
				}
				select.setRange(new Range(1, 5));
			}
			RelationalAPI api = RelationalAPI.getInstance();
	        String sqlString = api.getSelectSQL(select);
	        sqlString = sqlString.replaceAll("LIMIT","limit");
	        if (!"mssql".equals(dbType)) {
	                // Strips all double quotes and backticks that the renderer put around
	                // identifiers.
	                sqlString = sqlString.replaceAll("(\"|`)", "");
	        } else if (orderByColumn != null){
	                sqlString = getFormatedMSSQLSelectQuery(sqlString,orderByColumn.toString(),"DESC");
	        } else {
	                sqlString = getFormatedMSSQLSelectQuery(sqlString,"","DESC");
	        }
	        // USER is reserved in PostgreSQL, so qualified references are re-quoted; \b leaves
	        // longer names alone, e.g. "t.USER" becomes t."USER" but "t.USER_ID" is unchanged.
	        if("postgres".equals(dbType) && sqlString.indexOf(".USER")>-1){
	                sqlString = sqlString.replaceAll("\\.USER\\b", ".\"USER\"");
	        }
	        sqlString = (sqlString.indexOf(" AS ")>0)?sqlString.replaceAll(" AS "," as "):sqlString;
			String rbbName = rbbgName+" Table";
            Row report = new Row("ReportBuildingBlock");
            report.set("RBBNAME", rbbName);
            report.set("SQLSTRING", sqlString);
            report.set("DISPLAYTYPE", "TABLE");
            report.set("TITLE", rbbName);
            report.set("SQLTYPE", new Integer(0));
            report.set("DESCRIPTION", rbbName);
			// The Jasper template follows the number of select columns: 4 to 6 use the "_fw"
			// variant, e.g. 5 gives report5_table_fw.jasper and 3 gives report3_table.jasper.
			int colCount = select.getSelectColumns().size();
			if(colCount == 4 || colCount == 5 || colCount == 6){
				report.set("JASPERNAME", "report"+colCount+"_table_fw.jasper");
			}else{
            	report.set("JASPERNAME", "report"+colCount+"_table.jasper");
			}
			return new Row[]{report};
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
    }
	
    /**
     * Builds a chart query with the x-axis column first, then any extra group columns, an optional
     * orderby column and the y-axis aggregate last. The result array holds the ReportBuildingBlock
     * row at index 0 and the RBBGraphOptions row at index 1.
     */
    private Row[] storeGraph(String rbbgName, String graphType, String yaxis, String xaxis, String groupby,String orderby,Personality per,String mainTable) {
        try {
            Row[] result = new Row[2];
            Table table = new Table(mainTable);
            Column yCol;
            Column xCol;
            SelectQueryImpl select = new SelectQueryImpl(table);
            Column aCol = per.getAggregateColumn(yaxis);
			String aggColumnName = aCol.getColumnAlias();
            Column oCol = per.getColumn(xaxis);
            Column orderColumn = null;
            String orderType = null;
				// Prefixes are matched case-insensitively, and a y-axis with none of them keeps
				// the column unaggregated. Only "Sum of " is stripped from the alias, and spaces
				// become underscores: "Sum of Bytes" gives alias Bytes, "Count of Hits" gives
				// Count_of_Hits.
				if(yaxis.toLowerCase().startsWith("count")){
					aCol = aCol.count();
				}
				if(yaxis.toLowerCase().startsWith("average")){
					aCol = aCol.average();
				}
				if(yaxis.toLowerCase().startsWith("sum")){
					aCol = aCol.summation();
				}
				yaxis = yaxis.replaceFirst("Sum of ", "");
				aCol.setColumnAlias(yaxis.replaceAll(" ", "_"));
				// Stripped the same way so it can be compared with the y-axis name below.
				orderby = orderby.replaceFirst("Sum of ", "");
                ArrayList selectColumns = new ArrayList();
                selectColumns.add(xaxis);
	
                List groupColumns = new ArrayList();
				// Non-timeseries graphs group by every groupby name plus the x-axis, which is
				// appended if missing; timeseries graphs ignore groupby and group only by the
				// x-axis.
				if(graphType.indexOf("timeseries")<0){
	                String[] groups = groupby.split(",");
	                groupColumns = new ArrayList(Arrays.asList(groups));
	                if (!groupColumns.contains(xaxis)) {
	                    groupColumns.add(xaxis);
	                }
	            } else {
	                groupColumns.add(xaxis);
	            }
				
				Iterator iter = groupColumns.iterator();
				while(iter.hasNext()){
					String groupColumn = (String)iter.next();
					Column col = per.getColumn(groupColumn);
					select.addGroupByColumn(col);
					// Group columns other than the aggregate and the x-axis are also selected,
					// after the x-axis.
					if (!groupColumn.equals(aggColumnName) && !groupColumn.equals(xaxis)) {
		                selectColumns.add(groupColumn);
		            }
				}
				
                ArrayList joinColumns = new ArrayList();
                joinColumns.add(aggColumnName);
                joinColumns.add(xaxis);
                joinColumns.addAll(groupColumns);
				iter = joinColumns.iterator();//All columns of interest, agg/group/other
				while(iter.hasNext()){
					String colName = (String)iter.next();
					ArrayList joins = per.getJoins(colName);
					if(joins == null || joins.size() == 0){
						continue;
					}
					Iterator jIter = joins.iterator();
					while (jIter.hasNext())
					{
						List availableJoins = select.getJoins();
						Join selectedJoin = (Join)jIter.next();
						if(availableJoins.contains(selectedJoin))
						{
							continue;
						}						
						select.addJoin(selectedJoin);
					}
				}
			

				iter = selectColumns.iterator();
				while(iter.hasNext()){
					String colName = (String)iter.next();
					Column col = per.getColumn(colName);
					// Skips a column that is already selected so that duplicate names in the list
					// add no repeated column.
					if(select.getSelectColumns().contains(col)){
						continue;
					}
					select.addSelectColumn(col);
				}

				// An orderby that is not yet selected is added so the sort can refer to it: summed
				// under its own name when aggregate, otherwise selected and grouped.
				if(orderby!=null && !selectColumns.contains(orderby) && !yaxis.equals(orderby) && graphType.indexOf("timeseries")<0){
					Column col = per.getColumn(orderby);
					if(per.isAggregate(col.getColumnAlias())){
						col = col.summation();
						col.setColumnAlias(orderby);
						select.addSelectColumn(col);
					}else{
						select.addSelectColumn(col);
						select.addGroupByColumn(col);
					}
				}
				// Added last, so the aggregate is always the final select column.
				select.addSelectColumn(aCol);
				if(mainTable.indexOf("VPN_Evt_Vs_Pro")>-1){
					Criteria crt = new Criteria(new Column(mainTable, "SRC_INT"), "7", QueryConstants.NOT_EQUAL);
					select.setCriteria(crt); 
				}
				String sel = select.toString();
				if(sel.indexOf("APP_")>-1){
					Criteria crt = new Criteria(new Column(mainTable, "APP_NAME"), "N/A", QueryConstants.NOT_EQUAL);
					select.setCriteria(select.getCriteria() == null ? crt : select.getCriteria().and(crt)); 
				}
				// On mssql only the direction is recorded here; the sort itself is written into
				// the wrapper query.
				if(orderby!=null && graphType.indexOf("timeseries")<0){
					orderColumn = per.getColumn(orderby);
					if(!"mssql".equals(dbType)){
						if (per.isAggregate(orderby)) {
						 	orderColumn = orderColumn.summation();
						 	orderColumn.setColumnAlias(orderby);
						 }
						SortColumn srColumn = new SortColumn(orderColumn, false);
		                 select.addSortColumn(srColumn);
					}else{
						 orderType = "DESC";
					 }
				 }
                 int sqlType = 0;
                // Timeseries graphs get SQL type 7, sort ascending by the x-axis and have no row
                // limit; other graphs keep only five rows.
                if (graphType.indexOf("timeseries") != -1) {
                    sqlType = 7;
                    orderColumn = per.getColumn(xaxis);
					if(!"mssql".equals(dbType)){
                    	SortColumn srColumn = new SortColumn(orderColumn, true);
                    	select.addSortColumn(srColumn);
                    }else{
                    	orderType = "ASC";
                    }
                } else {
					if(!"mssql".equals(dbType)){
	                    select.setRange(new Range(1, 5));
                    }
				}

                RelationalAPI api = RelationalAPI.getInstance();
                String sqlString = api.getSelectSQL(select);
                sqlString = sqlString.replaceAll("LIMIT","limit");
                LOGGER.log(Level.FINER," FINALLY FINALLY GRAPH STRING IS ==={0}", sqlString);
                String rbbName = rbbgName+" Graph";
                if (!"mssql".equals(dbType)) {
	                sqlString = sqlString.replaceAll("(\"|`)", "");
	            }
		        else{
		            sqlString = getFormatedMSSQLSelectQuery(sqlString,orderColumn.toString(),orderType);
		            // The wrapper always adds TOP 5, so for timeseries it is removed again,
		            // leaving only the ascending ORDER BY.
		            if (sqlType == 7) sqlString = sqlString.replaceFirst("^SELECT TOP 5 ", "SELECT ");
		        }
		        if("postgres".equals(dbType) && sqlString.indexOf(".USER")>-1){
		                sqlString = sqlString.replaceAll("\\.USER\\b", ".\"USER\"");
		        }
		        sqlString = (sqlString.indexOf(" AS ")>0)?sqlString.replaceAll(" AS "," as "):sqlString;
                Row report = new Row("ReportBuildingBlock");
                report.set("RBBNAME", rbbName);
                report.set("SQLSTRING", sqlString);
                report.set("DISPLAYTYPE", "BOTH");
                report.set("TITLE", rbbName);
                report.set("SQLTYPE", new Integer(sqlType));
                report.set("DESCRIPTION", rbbName);
                // The template follows the select column count, e.g. x-axis plus aggregate gives
                // report2.jasper.
                report.set("JASPERNAME", "report"+select.getSelectColumns().size()+".jasper");

                result[0] = report;
                xCol = oCol;
                yCol = aCol;

                Row options = new Row("RBBGraphOptions");
                options.set("RBBNAME", rbbName);
                options.set("GRAPHTYPE", graphType);
                // For stacked graphs XCOLUMN becomes the x-axis alias, a comma, then the first
                // group column that is neither the aggregate nor the x-axis; when there is none it
                // repeats the x-axis alias.
                if (graphType.indexOf("stacked") == -1) {
                    options.set("XCOLUMN", getColumnAlias(xCol));
                    options.set("YCOLUMN", getColumnAlias(yCol));
                } else {
                    String stackCol = getStackedColumnAlias(aggColumnName, xaxis, groupColumns, per);
                    if (stackCol != null) {
                        stackCol = getColumnAlias(xCol) + "," + stackCol;
                    } else {
                        stackCol = getColumnAlias(xCol);
                    }
                    LOGGER.log(Level.FINER, " STACKED COLUMN IS =={0} YCOLUMNS =={1}",  new Object[]{stackCol, getColumnAlias(yCol)});
                    options.set("XCOLUMN", stackCol);
                    options.set("YCOLUMN", getColumnAlias(yCol));
                }
                options.set("XLABEL", "");
                options.set("YLABEL", "");
                result[1] = options;

                return result;

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        return null;
    }
    /**
     * Wraps the query as SELECT TOP 5 * from (query) as inLineView. When sortColumn has a second
     * space-separated token, it appends ORDER BY that token in quotes with the given order, e.g.
     * "Tbl Bytes" gives ORDER BY "Bytes" DESC. An empty sortColumn splits into one token, so no
     * ORDER BY is added.
     */
    private String getFormatedMSSQLSelectQuery(String sqlString,String sortColumn,String order){
	        String mssqlString = sqlString.trim();
	        String[] sortCol = sortColumn.split(" ");
	        try{
	                // sort column is "<table> <alias>"; order only when the alias is present
	                if(sortCol.length>1){
	                        mssqlString = "SELECT TOP 5 * from ("+mssqlString.trim()+")as inLineView ORDER BY \""+sortCol[1]+"\" "+order;
	                }else{
	                       mssqlString = "SELECT TOP 5 * from ("+mssqlString.trim()+")as inLineView";
	                }
	        }catch(Exception e){
	            e.printStackTrace();
	        }
	        return mssqlString;
        }
    /**
     * Falls back from alias to column name to toString(); the literal text "null" in any case
     * counts as absent.
     */
    private String getColumnAlias(Column col) {
        String alias = col.getColumnAlias();
        if (alias != null && !alias.equalsIgnoreCase("null"))  {
            return alias;
        } else {
            String columnName = col.getColumnName();
            if (columnName != null && !columnName.equalsIgnoreCase("null")) {
                return columnName;
            }
        }
        return col.toString();
    }

    /**
     * Returns the alias of the first group name that differs from both aggName and
     * otherColumnName, or the alias of otherColumnName when every group name matches one of them.
     */
    private String getStackedColumnAlias(String aggName, String otherColumnName, List groupList, Personality per) {
        Iterator testIter = groupList.iterator();
        while (testIter.hasNext()) {
            String gColumn = (String) testIter.next();
            if (!gColumn.equals(aggName) && !gColumn.equals(otherColumnName)) {
                return getColumnAlias(per.getColumn(gColumn));
            }
        }
        return getColumnAlias(per.getColumn(otherColumnName));
    }

}

/*
 * Builds user-defined firewall reports from a Struts form. execute reads the "next" parameter and
 * either fills the form's option lists for the chosen personality through loadActionForm, or saves
 * a report through addCustomReport. addCustomReport creates a ReportBuildingBlockGroup row and,
 * depending on the form's graph and table flags, calls storeGraph and storeTable. Each of those
 * builds a SelectQueryImpl from the personality's columns and joins and renders it to SQL adjusted
 * for the database type. All rows go into one DataObject, which addConfigurationObject writes, and
 * the group's RBBGID is handed back to the page.
 */
package com.adventnet.fa.webclient;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action Class for building firewall custom reports
 *
 */
public class FirewallCustomReportAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FirewallCustomReportAction.class.getName());
    /**
     * Forward name used to show the form, including after a failed save or an unrecognised "next"
     * value.
     */
    private String defaultPage = "initial";
    /**
     * Read once when the class loads; when DBType is unset it counts as "mysql", so this is false.
     */
    private static boolean isMssql = ("mssql").equals(System.getProperty("DBType", "mysql")) ? true : false;
    /**
     * True only when DBType is exactly "postgres". Together with isMssql, this decides how
     * storeTable and storeGraph post-process the generated SQL.
     */
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType")) ? true : false;


    public FirewallCustomReportAction() {
        // populateTableName has an empty body, so construction adds nothing beyond the Action
        // defaults.
        populateTableName();
    }
    private void populateTableName() {
    }

    /**
     * Method to handle the action request. Loads or reloads the form, or adds a custom report, depending on the request parameter "next".
     * @param mapping ActionMapping object associated with this Action
     * @param form ActionForm object associated with this Action
     * @param request HttpServletRequest that is servicing this request
     * @param response HttpServletResponse that is servicing this request
     * @return ActionForward associated with the requested mapping
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String next = request.getParameter("next");
        // With no "next" parameter the page is opened fresh: the form is reset before its option
        // lists are loaded.
        if( next == null ) {
            CustomReportForm custom =(CustomReportForm)form;
            custom.reset();
            loadActionForm(custom, request); //No I18N
            return mapping.findForward(defaultPage);
        }
        else if( next.trim().equals("reload") ) { //No I18N
            // Reload keeps the form's current selections, so loadActionForm rebuilds the lists for
            // the personality already chosen on the form.
            loadActionForm((CustomReportForm)form, request);
            String reportName = request.getParameter("customReportName");
            // The typed report name is passed back as a request attribute so the page can show it
            // again after the reload.
            if (reportName != null) {
                request.setAttribute("customReportName", reportName);
            }

            return mapping.findForward(defaultPage);
        }
        else if(("addCustomReport").equals(next) ){ //No I18N
            CustomReportForm custom = (CustomReportForm)form;
            // addCustomReport returns null when storing fails; the page is then shown again.
            Long id = addCustomReport(custom);
            if (id == null) {
                // The form is not reset here, so the user's entries stay, but the option lists
                // must be loaded again for the page to render.
                loadActionForm(custom, request);
                return mapping.findForward(defaultPage);
            }
            custom.reset();
            // The new group id goes to the "addCustomReport" forward as a string.
            request.setAttribute("customReportId", id.toString());
            return mapping.findForward("addCustomReport");
        }

        // Any other value of "next" shows the default page without loading the option lists.
        return mapping.findForward(defaultPage);
    }


    /**
     * Fills the form's option lists from one personality. When no personality is selected yet, the
     * scanner's default is chosen and stored on the form. The aggregates, headers, group-by
     * headers and order-by options are each set as values, each with a parallel label list. Entry
     * i of a label list is the bundle text for key "CustomReport.Criteria." plus entry i of its
     * value list; for a value X the key is "CustomReport.Criteria.X". A missing key makes
     * ResourceBundle.getString throw MissingResourceException, which is not caught here.
     */
    private void loadActionForm(CustomReportForm form, HttpServletRequest request) {
        CustomReportScanner scanner = CustomReportScanner.getInstance();
        String defaultPer = null;
        List dispList = new ArrayList();
        List anoDisp = new ArrayList();

        List dispHeaders = new ArrayList();
        List anoHeaders = new ArrayList();

        List dispGroup = new ArrayList();
        List anoGroup = new ArrayList();

        List dispOrder = new ArrayList();
        List anoOrder = new ArrayList();
        ResourceBundle bundle = ProductBundle.getInstance().getBundle();;

        if(form.getSelectedPersonality() == null) {
            // Both branches refresh the available personalities; they differ only in whether the
            // default personality is chosen.
            form.setAvailablePersonalities( scanner.getAvailablePersonalities() );
            defaultPer = scanner.getDefaultPersonalityName();
            form.setSelectedPersonality(defaultPer);
        }
        else {
            form.setAvailablePersonalities( scanner.getAvailablePersonalities() );
            defaultPer = form.getSelectedPersonality();
        }

        Personality initialPer = scanner.getPersonality(defaultPer);
        dispList = initialPer.getAggregateList();

        for(int i=0;i <dispList.size();i++){
            String myVar= bundle.getString("CustomReport.Criteria."+(String)dispList.get(i));
            anoDisp.add(myVar);
        }

        form.setAvailableAggregates(dispList);
        form.setDisplayAggregates(anoDisp);

        dispHeaders = initialPer.getAvailableHeaders();

        for(int i=0;i <dispHeaders.size();i++){
            String myVara= bundle.getString("CustomReport.Criteria."+(String)dispHeaders.get(i));
            anoHeaders.add(myVara);
        }


        form.setAvailableHeaders(dispHeaders);
        form.setDisplayHeaders(anoHeaders);

        dispGroup = initialPer.getGroupByHeaders();
        for(int i=0;i <dispGroup.size();i++){
            String myVarb= bundle.getString("CustomReport.Criteria."+(String)dispGroup.get(i));
            anoGroup.add(myVarb);
        }

        form.setGroupByHeaders(dispGroup);
        form.setDisplayGroup(anoGroup);

        // Time ranges are set without a parallel label list.
        form.setAvailableTimeRanges(initialPer.getAvailableTimeRanges());

        dispOrder = initialPer.getOrderByMap();
        for(int i=0;i<dispOrder.size();i++){
            String myVarc= bundle.getString("CustomReport.Criteria."+(String)dispOrder.get(i));
            anoOrder.add(myVarc);
        }

        form.setOrderByOptions(dispOrder);
        form.setDispOrderBy(anoOrder);


    }
    /**
     * Builds the table building block: one SELECT over mainTable with a column for each header
     * selected on the form, rendered to SQL and returned as an unsaved ReportBuildingBlock row.
     * Returns null on any exception.
     */
    private Row storeTable(CustomReportForm form, Personality per, String mainTable ) {
        try {
            Table table = new Table(mainTable);
            SelectQueryImpl select = new SelectQueryImpl(table);
            String selectedHeaders[] = form.getSelectedRightList();
            Column orderByColumn = (Column) null;
            for( int i=0; i < selectedHeaders.length ; i++ ) {
                String cName = selectedHeaders[i];

                Column col = per.getColumn(cName);
                // Aggregate headers and "Duration" are summed and left out of GROUP BY; every
                // other header is both selected and grouped. The last summed header becomes the
                // sort column.
                if( per.isAggregate(col.getColumnAlias()) || "Duration".equals(col.getColumnAlias())) {
                    col = col.summation();

                    // The summed column is aliased back to the header name, so the result column
                    // carries that name.
                    col.setColumnAlias( cName );
                    orderByColumn = col;
                    select.addSelectColumn(col);
                }
                else {
                    select.addSelectColumn(col);
                    select.addGroupByColumn(col);
                }
                // A header's joins are added only if the query does not already hold an equal
                // Join, so headers that share a join add it once.
                ArrayList selectedJoins = per.getJoins( cName);
                if( selectedJoins != null && selectedJoins.size() != 0) {

                    Iterator iter = selectedJoins.iterator();
                    while( iter.hasNext() ) {
                        // The join list is fetched again on each pass, so joins added earlier in
                        // this loop are also seen.
                        List availableJoins = select.getJoins();
                        Join selectedJoin = (Join)iter.next();
                        if( !availableJoins.contains(selectedJoin) ) {
                            select.addJoin(selectedJoin);
                        }
                    }
                }
            }
            //for VPN_Evt_Vs_Pro tables, rows with SRC_INT 7 are left out by this criteria
            if( mainTable.indexOf("VPN_Evt_Vs_Pro") > -1) {
                Criteria crt = new Criteria(new Column(mainTable, "SRC_INT"), "7", QueryConstants.NOT_EQUAL);
                select.setCriteria(crt);
            }

            String sel = select.toString();
            // The rendered query text is searched for "APP_"; if any such column appears, rows
            // whose APP_NAME is "N/A" are excluded. This criterion is ANDed with the SRC_INT one
            // when that is set.
            if(sel.indexOf("APP_") > -1){
                Criteria crt = new Criteria(new Column(mainTable, "APP_NAME"), "N/A", QueryConstants.NOT_EQUAL);
                select.setCriteria(select.getCriteria() == null ? crt : select.getCriteria().and(crt));
            }

            //Top 5 range is set for all databases except MSSQL, which is limited in getFormatedMSSQLSelectQuery.
            if (!isMssql) {
                if(orderByColumn != null) {
                    // The false flag sorts descending, so the top five rows are those with the
                    // largest sum.
                    SortColumn srColumn = new SortColumn(orderByColumn, false);
                    select.addSortColumn(srColumn);
                }

                // Range(1, 5) keeps five rows starting at the first, the "top 5" of the table.
                select.setRange(new Range( 1, 5 ));

            }


            RelationalAPI api = RelationalAPI.getInstance();
            String sqlString = api.getSelectSQL(select);

            sqlString = sqlString.replaceAll("LIMIT", "limit");


            if ( !isMssql ) {
                 // Removes every double quote and backtick, leaving identifiers unquoted for the
                 // non-MSSQL databases.
                 sqlString = sqlString.replaceAll("(\"|`)", ""); //No I18N
            }
            else {
                // On MSSQL the query is wrapped instead; the wrapper supplies both the TOP 5 limit
                // and the descending order on the summed column.
                sqlString = getFormatedMSSQLSelectQuery(sqlString, orderByColumn.toString(), "DESC");
            }

             // USER is reserved in PostgreSQL, so a column of that name is quoted again after the
             // quotes were removed above.
             if ( isPostgres && sqlString.indexOf(".USER") > -1 ) {
                 // For example, "t.USER" becomes t."USER". The \b boundary leaves names such as
                 // ".USERNAME" unchanged.
                 sqlString = sqlString.replaceAll("\\.USER\\b", ".\"USER\"");
             }

             // Every " AS " keyword is lowercased; indexOf > 0 means a match at position 0 would
             // not be replaced.
             sqlString = (sqlString.indexOf(" AS ") > 0)?sqlString.replaceAll(" AS ", " as "):sqlString;

            String rbbName = form.getCustomReportName() + " Table"; //No I18N
            Row report = new Row("ReportBuildingBlock"); //No I18N
            report.set("RBBNAME", rbbName); //No I18N

            report.set("SQLSTRING", sqlString); //No I18N
            report.set("DISPLAYTYPE", "TABLE"); //No I18N
            report.set("TITLE", rbbName);
            // SQLTYPE 0 marks a table block; storeGraph uses 0 or 7.
            report.set("SQLTYPE", new Integer(0)); //No I18N
            report.set("DESCRIPTION", rbbName); //No I18N

            int colCount = select.getSelectColumns().size();
            // The Jasper template follows the select column count. For example, 5 columns give
            // "report5_table_fw.jasper" and 3 columns give "report3_table.jasper".
            if(colCount == 4 ||
                    colCount == 5 ||
                    colCount == 6){
                report.set("JASPERNAME", "report"+select.getSelectColumns().size()+"_table_fw.jasper");
            }
            else{
                report.set("JASPERNAME", "report"+select.getSelectColumns().size()+"_table.jasper");
            }

            return report;
        } catch(Exception ee) {
            // Errors are only printed; the null result makes addCustomReport skip the table row
            // while still saving the group and any graph.
            ee.printStackTrace();
        }
        return null;
    }
    /**
     * Builds the graph building block. Index 0 of the result holds the ReportBuildingBlock row
     * with the SQL, and index 1 holds the RBBGraphOptions row, linked to it by the same RBBNAME.
     * Returns null on any exception.
     */
    private Row[] storeGraph(CustomReportForm form, Personality per, String mainTable ) {
        try {
            Row[] result = new Row[2];
            Table table = new Table(mainTable);
            SelectQueryImpl select = new SelectQueryImpl(table);
            String otherColumnName = form.getSelectedOtherColumn();
            String orderByColumnName = form.getSelectedOrderByColumn();
            String aggregate = form.getSelectedAggregate();
            Column aCol = per.getAggregateColumn(aggregate);
            // The alias is taken before an aggregate function is applied, so it names the plain
            // column when compared against group column names below.
            String aggColumnName = aCol.getColumnAlias();
            Column oCol = per.getColumn(form.getSelectedOtherColumn());
            Column orderColumn = (Column) null;
            String orderType = null;
            //apply the selected aggregate function to the aggregate column
            if ( aggregate.toLowerCase().startsWith("count")) {
                aCol = aCol.count();
            }
            if ( aggregate.toLowerCase().startsWith("average")) {
                aCol = aCol.average();
            }
            if ( aggregate.toLowerCase().startsWith("sum")) {
                aCol = aCol.summation();
            }
            
            //drop the "Sum of " prefix and replace spaces with '_' to form the alias
            aggregate = aggregate.replaceFirst("Sum of ","");
            aCol.setColumnAlias(replaceSpace(aggregate));
            
            if (orderByColumnName != null) {
                // The same prefix is dropped from the order-by name so it can be compared with the
                // stripped aggregate name further down.
                orderByColumnName = orderByColumnName.replaceFirst("Sum of ","");
            }
            ArrayList selectColumns = new ArrayList();
            // selectColumns holds column names, with the other (x-axis) column first.
            selectColumns.add(form.getSelectedOtherColumn());

            ArrayList groupColumns = new ArrayList();
            String graphType = (form.getSelectedGraphType());
            if (graphType.indexOf("timeseries")<0){
                 String groupOne = form.getSelectedGroupOne();
                 // A group selection counts only when it is not null, empty, or the literal text
                 // "null".
                 if(!(groupOne == null || groupOne.equals("") || "null".equals(groupOne))) {
                     groupColumns.add(form.getSelectedGroupOne());

                 }

                 String groupTwo = form.getSelectedGroupTwo();
                 if(!(groupTwo == null || groupTwo.equals("") || "null".equals(groupTwo))) {
                     groupColumns.add(form.getSelectedGroupTwo());
                 }
                 // for MSSQL and Postgres the other column is also added to the group by columns
                 if( (isMssql || isPostgres) && ! groupColumns.contains(otherColumnName))
                 {
                     groupColumns.add(form.getSelectedOtherColumn());
                 }
            }else{
                // A time series groups only by the other column.
                groupColumns.add(form.getSelectedOtherColumn());
            }
            Iterator iter = groupColumns.iterator();
            while( iter.hasNext() ) {
                String groupColumn = (String)iter.next();
                Column col = per.getColumn(groupColumn);
                select.addGroupByColumn(col);
                // Group columns other than the aggregate and the other column are also selected,
                // after the other column.
                if( !groupColumn.equals(aggColumnName) && !groupColumn.equals(otherColumnName) ) {
                    selectColumns.add(groupColumn);
                }
            }

            // Joins are collected for the aggregate, the other column and every group column. The
            // other column may appear twice, but the contains check adds each equal Join only
            // once.
            ArrayList joinColumns = new ArrayList();
            joinColumns.add(aggColumnName);
            joinColumns.add(form.getSelectedOtherColumn());
            joinColumns.addAll(groupColumns);
            iter = joinColumns.iterator();
            while(iter.hasNext()) {
                String colName = (String)iter.next();
                ArrayList joins = per.getJoins( colName);
                if( joins != null && joins.size() != 0) {
                    Iterator jIter = joins.iterator();
                    while( jIter.hasNext() ) {
                        List availableJoins = select.getJoins();
                        Join selectedJoin = (Join)jIter.next();
                        if( !availableJoins.contains(selectedJoin) ) {
                            select.addJoin(selectedJoin);
                        }
                    }
                }
            }
            iter = selectColumns.iterator();
            while( iter.hasNext() ) {
                String colName = (String)iter.next();
                Column col = per.getColumn(colName);
                // A column already present in the SELECT is not added again.
                if(!select.getSelectColumns().contains(col)) {
					select.addSelectColumn(col);
                }
            }

            //order by
            if(orderByColumnName != null && !(selectColumns.contains(orderByColumnName)) && !(aggregate.equals(orderByColumnName)) && (graphType.indexOf("timeseries")<0)) {
                Column col = per.getColumn(orderByColumnName);
                if(per.isAggregate(col.getColumnAlias())) {
                    col = col.summation();
                    col.setColumnAlias(orderByColumnName);
                    select.addSelectColumn(col);
                }
                else {
                    select.addSelectColumn(col);
                    select.addGroupByColumn(col);
                }
            }
            // The aggregate column is always added last, after every other select column.
            select.addSelectColumn(aCol);

            //for VPN_Evt_Vs_Pro tables, rows with SRC_INT 7 are left out by this criteria
            if( mainTable.indexOf("VPN_Evt_Vs_Pro") > -1) {
                Criteria crt = new Criteria(new Column(mainTable, "SRC_INT"), "7", QueryConstants.NOT_EQUAL);
                select.setCriteria(crt);
            }

            String sel = select.toString();
            if(sel.indexOf("APP_") > -1){
                Criteria crt = new Criteria(new Column(mainTable, "APP_NAME"), "N/A", QueryConstants.NOT_EQUAL);
                select.setCriteria(select.getCriteria() == null ? crt : select.getCriteria().and(crt));
            }
            
            // Outside MSSQL the order column is sorted descending, summed first when it is an
            // aggregate. On MSSQL only "DESC" is recorded, for the wrapper query.
            if(orderByColumnName != null && (graphType.indexOf("timeseries")<0)) {

                orderColumn = per.getColumn(orderByColumnName);

                if( (!isMssql) ) {
                    if ( per.isAggregate(orderByColumnName) ) {
                        orderColumn = orderColumn.summation();
                        orderColumn.setColumnAlias(orderByColumnName);
                    } 
                    SortColumn srColumn = new SortColumn(orderColumn, false);
                    select.addSortColumn(srColumn);
                }
                else {
                    orderType = "DESC"; //No I18N
                }
            }

            int sqlType = 0;
            // A time series gets SQLTYPE 7 and is ordered ascending by the other column, which
            // replaces any order column chosen above. Other graphs are cut to the top five rows,
            // except on MSSQL, where the wrapper does this.
            if(graphType.indexOf("timeseries")!= -1){
                sqlType = 7;
                orderColumn = per.getColumn(otherColumnName);
                if(!isMssql) {
                    SortColumn srColumn = new SortColumn(orderColumn, true);
                    select.addSortColumn(srColumn);
                }
                else {
                    orderType = "ASC"; //No I18N
                }
            }
            else {
                if(!isMssql) {
                    select.setRange(new Range( 1, 5));
                }
            }
            RelationalAPI api = RelationalAPI.getInstance();
            String sqlString = api.getSelectSQL(select);


            sqlString = sqlString.replaceAll("LIMIT", "limit");
             LOGGER.log( Level.FINER, " FINALLY FINALLY GRAPH STRING IS ==={0}", sqlString );



            String rbbName = form.getCustomReportName() + " Graph"; //No I18N
            if ( !isMssql ) {
                sqlString = sqlString.replaceAll("(\"|`)", ""); //No I18N
            }
            else {
                sqlString = getFormatedMSSQLSelectQuery(sqlString, orderColumn.toString(), orderType);
                // The MSSQL wrapper always adds TOP 5; for a time series that prefix is removed
                // again, so all rows are kept while the ORDER BY stays.
                if (sqlType == 7) sqlString = sqlString.replaceFirst("^SELECT TOP 5 ", "SELECT ");
            }
            if ( isPostgres && sqlString.indexOf(".USER") > -1 ) {
                sqlString = sqlString.replaceAll("\\.USER\\b", ".\"USER\"");
            }
            sqlString = (sqlString.indexOf(" AS ") > 0)?sqlString.replaceAll(" AS ", " as "):sqlString;

            Row report = new Row("ReportBuildingBlock"); //No I18N
            report.set("RBBNAME", rbbName); //No I18N
            report.set("SQLSTRING", sqlString); //No I18N
            report.set("DISPLAYTYPE", "BOTH"); //No I18N
            report.set("TITLE", rbbName);
            report.set("SQLTYPE", new Integer(sqlType)); //No I18N
            report.set("DESCRIPTION", rbbName); //No I18N
            // The template name counts every select column. For example, three columns give
            // "report3.jasper".
            report.set("JASPERNAME", "report"+select.getSelectColumns().size()+".jasper"); //No I18N

            result[0] = report;



            // The x axis is the other column and the y axis is the aggregate under its new alias.
            Column xCol = oCol;
            Column yCol = aCol;
            Row options = new Row("RBBGraphOptions"); //No I18N
            options.set("RBBNAME", rbbName); //No I18N
            options.set("GRAPHTYPE", graphType); //No I18N
            if( graphType.indexOf("stacked") == -1 ) { //No I18N
              options.set("XCOLUMN", getColumnAlias(xCol)); //No I18N
              options.set("YCOLUMN", getColumnAlias(yCol)); //No I18N
            }
            else {
                // For stacked graphs XCOLUMN lists the x alias and then the stacking alias,
                // comma-separated. For example, "Protocol,Host" when Host is a group column.
                String stackCol = getStackedColumnAlias(aggColumnName,otherColumnName,groupColumns,per);
                if(stackCol != null)
                    stackCol = getColumnAlias(xCol)+","+stackCol;
                else
                    stackCol = getColumnAlias(xCol);

                 LOGGER.log(Level.FINER, " STACKED COLUMN IS =={0} YCOLUMNS =={1}", new Object[]{stackCol, getColumnAlias(yCol)} );
                options.set("XCOLUMN", stackCol); //No I18N
                options.set("YCOLUMN", getColumnAlias(yCol)); //No I18N
            }
            options.set("XLABEL", form.getSelectedOtherLabel()); //No I18N
            options.set("YLABEL", form.getSelectedAggregateLabel());  //No I18N

            result[1] = options;
            return result;
        } catch(Exception ee) {
            ee.printStackTrace();
        }
        // A null result makes addCustomReport abandon the whole save.
        return null;
    }
    // wraps the query for MSSQL so that only the top 5 rows, ordered on the sort column's alias, are returned
    private String getFormatedMSSQLSelectQuery(String sqlString, String sortColumn, String order)
    {
        String mssqlString = sqlString.trim();
        // The second space-separated token of the column's string form is used as the name to
        // order on. With fewer than two tokens the index fails inside the try, the error is
        // printed, and the trimmed query is returned unwrapped.
        String [] sortCol = sortColumn.split(" ");
        try{
            mssqlString.toLowerCase();
            // The result has the form SELECT TOP 5 * from (query)as inLineView ORDER BY "name"
            // followed by the order keyword.
            mssqlString= "SELECT TOP 5 * from (" + mssqlString.trim() +")as inLineView ORDER BY "+ "\"" + sortCol[1] + "\" "+order;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return mssqlString;
    }

    /**
     * Returns the alias of the first group column that is neither the aggregate nor the other
     * column, and otherwise the other column's alias. For example, groups [Protocol, Host] with
     * other column Protocol give Host's alias.
     */
    private String getStackedColumnAlias(String aggName,String otherColumnName,List groupList,Personality per){
        Iterator testIter = groupList.iterator();
        while (testIter.hasNext()){
            String gColumn = (String)testIter.next();
            if(!(gColumn.equals(aggName)) &&  !(gColumn.equals(otherColumnName))) {
                return getColumnAlias(per.getColumn(gColumn));
            }
        }
        return getColumnAlias(per.getColumn(otherColumnName));
    }

    private String replaceSpace(String aggregate) {
        // Every space is replaced, so "Bytes Sent" becomes "Bytes_Sent".
        return aggregate.replaceAll(" ", "_"); //No I18N
    }

    /**
     * Tries the alias first, then the column name, then the column's string form. A value that is
     * null, or the text "null" in any case, counts as missing.
     */
    private String getColumnAlias(Column col) {
        String alias = col.getColumnAlias();
        if( (alias != null) && ( ! alias.equalsIgnoreCase("null") ) ) {
            return alias;
        }
        else {
            String columnName = col.getColumnName();
            if ( (columnName != null) && ( ! columnName.equalsIgnoreCase("null") ) ) {
                return columnName;
            }
            else {
                return col.toString();
            }
        }
    }

    /**
     * Saves one custom report: a group row plus the graph rows and/or a table row, all written
     * together. Returns the group's RBBGID, or null if anything fails before or during the write.
     */
    private Long addCustomReport(CustomReportForm form ) {
        String rbbgName = form.getCustomReportName();
        String perName = form.getSelectedPersonality();
        String timeRange = form.getSelectedTimeRange();
        Personality per = CustomReportScanner.getInstance().getPersonality(perName);
        String mainTable = per.getMainTable(timeRange);
        // The main table and time range are set on the personality before storeGraph and
        // storeTable read its columns and joins.
        per.setMainTable(mainTable);
        per.setTimeRange(timeRange);
        try {
            DataObject dao = DataAccess.constructDataObject();
            Row group = new Row("ReportBuildingBlockGroup"); //No I18N
            // The group name is the report name with "_CR" appended, while the title and
            // description use the plain name.
            group.set("RBBGNAME", rbbgName+"_CR"); //No I18N
            group.set("REPORTTYPE", "FIREWALL"); //No I18N
            group.set("TITLE", rbbgName); //No I18N
            group.set("DESCRIPTION", rbbgName); //No I18N
            dao.addRow(group);
            // The graph is built before the table. A graph failure throws, so nothing is saved; a
            // table failure only leaves the table out.
            if( form.getGraphSelected() ) {
                Row array[] = storeGraph(form, per, mainTable );
                if (array == null) {
                    throw new Exception("Graph could not be built for " + rbbgName);
                }
                for(int i=0; i<array.length; i++) {
                    Row row = array[i];
                    // Only the ReportBuildingBlock row gets RBBGID; the options row is tied to it
                    // through RBBNAME.
                    if( i == 0 ){
                        row.set("RBBGID", group.get("RBBGID")); //No I18N
                    }
                    dao.addRow(row);
                }
            }
            if( form.getTableSelected() ) {
                Row row = storeTable(form, per, mainTable);
                if( row != null ) {
                    row.set("RBBGID", group.get("RBBGID")); //No I18N
                    dao.addRow(row);
                }
            }
            // A failed write arrives here as a RuntimeException and is caught below, so the method
            // returns null.
            addConfigurationObject(dao);
            return (Long)group.get("RBBGID"); //No I18N
        }
        catch(Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the given DataObject to the database.
     * @param dao DataObject containing the rows to add.
     */
    public static void addConfigurationObject(DataObject  dao){
        // A failure reaches the caller, which then returns no id.
        try {
            DataAccess.add(dao);
        }
        catch (Exception ee) {
            ee.printStackTrace();
            // Wrapping the exception as unchecked lets callers handle a failed write without a
            // throws clause.
            throw new RuntimeException(ee);
        }
    }

}

package com.adventnet.fa.server.api.handler;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class AlarmsAPIHandler extends DefaultApiHandler {

    private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));

    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));

    private void formAnomalyQuery(HashMap reportQueries, HttpServletRequest request, String resIds, DataObject upDob) throws Exception
    {
        String tableName = getTableName(request);
        String extension = null;
        String tExtension = null;
        String selectCol1 = null;
        String groupByColumn = "Time";
        String graphType = "verticalBar3D";
        String title = null;
        String xlabel = null;
        String ylabel = null;
        String yColumn   =  null;
        String timeUnit = request.getParameter("timeThreshold");
        String timeCriteria = null;
        String tTimeCriteria = null;

        if(timeUnit.equals("1 Hour"))
        {
            extension = "Hr";
            tExtension = "Hr";
            title = "Last Day ";
            xlabel = "Hour";

            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            String startTime ="";
            String endTime ="";

            if(isPostgres){
                selectCol1 =  "DATE_PART('hour',HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
                endTime ="(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                startTime="(localtimestamp(0) - INTERVAL '"+(period+3600)+" SECOND')";
            }
            else if(isMssql){
                selectCol1 = "DATEPART(hour,HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1, GETDATE()) AND GETDATE())";
                endTime = "DATEADD(MINUTE, -"+(period / 60)+" , GETDATE())";
                startTime = "DATEADD(MINUTE, -"+((period + 3600) / 60)+" , GETDATE())";
            }
            else
            {
                selectCol1 = "HOUR(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
                endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                startTime = "DATE_SUB(NOW(), INTERVAL "+(period+3600)+" SECOND)";
            }
            tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
        }
        else if(timeUnit.equals("2 Hours"))
        {
            extension = "Hr";
            tExtension = "Hr";
            title = "Last Day ";
            xlabel = "Hour";

            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/2)*2)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
                if(period <= 1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+(period +7200)+" SECOND')";

                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 HOUR') AND localtimestamp(0))";
                }
            }
            else if(isMssql)
            {
                selectCol1 ="(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/2.0)*2) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1, GETDATE()) AND GETDATE())";

                if(period <= 1800)
                {
                    String endTime = "DATEADD(MINUTE, -" + (period / 60) + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -" + ((period +7200) / 60) + " , GETDATE())";

                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria= "(HOUR BETWEEN DATEADD(HOUR, -2, GETDATE()) AND GETDATE())";
                }
            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/2)*2)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";

                if(period <=  1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+(period+7200)+" SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria= "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 HOUR) AND NOW())";
                }
            }

        }
        else if(timeUnit.equals("4 Hours"))
        {
            extension = "Dy";
            tExtension = "Hr";
            title = "Last 2 Days ";
            xlabel = "Hour";

            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/4)*4)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 DAY') AND localtimestamp(0))";

                if(period <=  1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+(period+14400)+" SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 HOUR') AND localtimestamp(0))";
                }
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/4.0)*4) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -2, GETDATE()) AND GETDATE())";

                if(period <=  1800)
                {
                    String endTime = "DATEADD(MINUTE, -"+ (period / 60) + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -"+ ((period+14400) / 60) +" , GETDATE())";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -4, GETDATE()) AND GETDATE())";
                }
            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/4)*4)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 DAY) AND NOW())";

                if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+(period+14400)+" SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria ="(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 HOUR) AND NOW())";
                }
            }
        }
        else if(timeUnit.equals("6 Hours"))
        {
            extension = "Dy";
            tExtension = "Hr";
            title = "Last 4 Days ";
            xlabel = "Hour";
            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/6)*6)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 DAY') AND localtimestamp(0))";

                if(period <=  1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+(period+21600)+" SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '6 HOUR') AND localtimestamp(0))";
                }
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/6.0)*6) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -4, GETDATE()) AND GETDATE())";

                if(period <=  1800)
                {
                    String endTime = "DATEADD(MINUTE, -"+( period /  60 ) + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -"+ ((period+21600) / 60 ) +" , GETDATE())";

                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria= "(HOUR BETWEEN DATEADD(HOUR, -6, GETDATE()) AND GETDATE())";
                }

            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/6)*6)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 DAY) AND NOW())";

                if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+(period+21600)+" SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 6 HOUR) AND NOW())";
                }
            }
        }
        else if(timeUnit.equals("12 Hours"))
        {
            extension = "Dy";
            tExtension = "Hr";
            title = "Last Week ";
            xlabel = "Hour";

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/12)*12)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";

                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '12 HOUR') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) + ' ' + CAST((CEILING(DATEPART(hour,HOUR)/12.0)*12) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
                tTimeCriteria= "(HOUR BETWEEN DATEADD(HOUR, -12, GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/12)*12)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 12 HOUR) AND NOW())";
            }
        }
        else if(timeUnit.equals("1 Day"))
        {
            extension = "Dy";
            tExtension = "Hr";
            title = "Last Week ";
            xlabel = "Day";

            if(isPostgres){
                selectCol1 =  "DATE(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 =  "(CONVERT(varchar(10),HOUR,121)+' 00:00:00') as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1 , GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 =  "Date(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
            }

        }
        else if(timeUnit.equals("2 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            selectCol1 = "FROM_DAYS(CEIL(TO_DAYS(HOUR)/2)*2) as Time,";
            title = "Last 2 Week's ";
            xlabel = "Day";

            timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 14 DAY) AND NOW())";
            tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 DAY) AND NOW())";
        }
        else if(timeUnit.equals("4 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            selectCol1 = "FROM_DAYS(CEIL(TO_DAYS(HOUR)/4)*4) as Time,";
            title = "Last 4 Weeks ";
            xlabel = "Day";

            timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 28 DAY) AND NOW())";
            tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 DAY) AND NOW())";
        }
        else if(timeUnit.equals("6 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            selectCol1 = "FROM_DAYS(CEIL(TO_DAYS(HOUR)/6)*6) as Time,";
            title = "Last 7 Weeks ";
            xlabel = "Day";

            timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 42 DAY) AND NOW())";
            tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 6 DAY) AND NOW())";
        }
        else if(timeUnit.equals("7 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 7 Weeks ";
            xlabel = "Week Number";

            if(isPostgres){
                selectCol1 = "DATE_PART('week',HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '49 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(DATEPART(wk, HOUR)-1) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -49, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 = "WEEK(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 49 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
            }

        }
        else if(timeUnit.equals("14 Days"))
        {
            extension = "Mo";
            tExtension = "Mo";
            title = "Last 14 Weeks ";
            xlabel = "Week Number";

            if(isPostgres){
                selectCol1 = "(CEIL(DATE_PART('week',HOUR)/2)*2) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '98 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '14 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(CEILING((DATEPART(wk, HOUR)-1)/2.0)*2) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -98, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -14 , GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 = "(CEIL(WEEK(HOUR)/2)*2) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 98 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 14 DAY) AND NOW())";
            }
        }
        else if(timeUnit.equals("30 Days"))
        {
            extension = "Year";
            tExtension = "Mo";
            xlabel = "Month";
            title = "Last Year ";
            if(isPostgres){
                selectCol1 = "TO_CHAR(HOUR,'Mon') as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '360 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '30 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "SUBSTRING(DATENAME(m,HOUR),1,3) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -360, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -30, GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 = "DATE_FORMAT(HOUR,\"%b\") as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 360 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 30 DAY) AND NOW())";
            }
        }
        else if(timeUnit.equals("This Week"))
        {
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 4 Weeks ";
            xlabel = "Week Number";

            if(isPostgres){
                selectCol1 = "DATE_PART('week',HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '28 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN CONCAT((CURRENT_DATE - DATE_PART('DOW',now())::int),' 00:00:00')::timestamp AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(DATEPART(wk, HOUR)-1) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -28, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN CONVERT(VARCHAR(10),DATEADD(DAY, -(DATEPART(dw,GETDATE())-1), GETDATE()),120)+' 00:00:00' AND GETDATE())";
            }
            else
            {
                selectCol1 = "WEEK(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 28 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN CONCAT(DATE(SUBDATE(now(),DAYOFWEEK(now())-1)),\" 00:00:00\") AND NOW())";
            }
        }
        else if(timeUnit.equals("This Month"))
        {
            extension = "Year";
            tExtension = "Mo";
            xlabel = "Month";
            title = "Last 4 Months ";

            if(isPostgres){
                selectCol1 = "TO_CHAR(HOUR,'Mon') as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '120 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN CONCAT((CURRENT_DATE - (DATE_PART('day',now())-1)::int),' 00:00:00')::timestamp AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "SUBSTRING(DATENAME(m,HOUR),1,3) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -120, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN CONVERT(VARCHAR(10),DATEADD(DAY, -(DATEPART(dd,GETDATE())-1), GETDATE()),120)+' 00:00:00' AND GETDATE())";
            }
            else
            {
                selectCol1 = "DATE_FORMAT(HOUR,\"%b\") as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 120 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN CONCAT(DATE(SUBDATE(now(),DAYOFMONTH(now())-1)),\" 00:00:00\") AND NOW())";
            }
        }

        title = title + request.getParameter("reportType");
        String selectCol2 = null;
        String deniedCriteria =null;
        String outerColumn="";

        String subReportType = request.getParameter("subReportType");
        if("Total Traffic".equals(subReportType))
        {
            selectCol2   =  "sum(TOTAL_BYTES) as Total_Bytes";
            outerColumn = "sum(Total_Bytes) as Total_Bytes";
            yColumn     = "Total_Bytes";
            ylabel = "Total Bytes[MB]";
        }
        else if("Sent Traffic".equals(subReportType))
        {
            selectCol2   =  "sum(BYTES_OUTBOUND) as Bytes_Sent";
            outerColumn = "sum(Bytes_Sent) as Bytes_Sent";
            yColumn     = "Bytes_Sent";
            ylabel = "Sent Bytes[MB]";
        }
        else if("Received Traffic".equals(subReportType))
        {
            selectCol2   =  "sum(BYTES_INBOUND) as Bytes_Received";
            outerColumn = "sum(Bytes_Received) as Bytes_Received";
            yColumn     = "Bytes_Received";
            ylabel = "Received Bytes[MB]";
        }
        else if("Hits".equals(subReportType))
        {
            if("Evt_Vs_Cli_".equals(tableName))
            {
                selectCol2   =  "sum(EVENT_COUNT) as Total_Requests";
            }
            else if("Rules_Vs_Pro_".equals(tableName))
            {
                selectCol2   =  "sum(COUNT) as Total_Requests";
            }
            else
            {
                selectCol2   =  "sum(REQUEST_COUNT) as Total_Requests";
            }
            outerColumn = "sum(Total_Requests) as Total_Requests";
            yColumn     = "Total_Requests";
            ylabel = "Hits";
        }
        else if("Denied Requests".equals(subReportType))
        {
            selectCol2   =  "sum(COUNT) as Total_Requests";
            outerColumn = "sum(Total_Requests) as Total_Requests";

            yColumn     = "Total_Requests";
            ylabel = "Hits";
            deniedCriteria = " STATUS = 'deny' ";
        }
        else if("Duration".equals(subReportType))
        {
            selectCol2  = "sum(DURATION) as TimeConsumed";
            outerColumn = "sum(TimeConsumed) as TimeConsumed";
            yColumn    = "TimeConsumed";
            ylabel = "Time Consumed (Hrs)";
        }

        String tTableName = tableName + tExtension;
        tableName = tableName + extension;
        String[] subCrit = { "" , "SRC" , "DEST" , "PROTOCOL","SRC,DEST","SRC,DEST,PROTOCOL" };
        String[] subCritLabelName = { "" , "Source" , "Destination" , "Protocol","Src.Dst","Src.Dst.Proto" };
        int subCritInt = 0;

        String subCritType = request.getParameter("subCritType");
        if(subCritType != null && !"All".equals(subCritType))
        {
            if("AnySRC".equals(subCritType))
            {
                subCritInt = 1;
            }
            else if("AnyDEST".equals(subCritType))
            {
                subCritInt = 2;
            }
            else if("Transaction(SRC,DST)".equals(subCritType))
            {
                subCritInt = 4;
            }
            else if("Transaction(SRC,DST,PRO)".equals(subCritType))
            {
                subCritInt = 5;
            }
            else
            {
                subCritInt = 3;
            }
        }
        else {
            subCritInt = 0;
        }


        StringBuffer buffer = new StringBuffer("select ");
        StringBuffer tBuffer = new StringBuffer("select ");
        boolean isInline = false;

        //in mssql  having clause uses only columns involved in group by or aggregated in select, so we need to use inner query select ((select Time,sum(value) as sum from table1 table1 group by Time)as inLineView group by Time having sum(value) > 100)
        if(isMssql)
        {
            if(subCritInt < 4)
            {
                tBuffer.append(" TOP 25 ");
            }
            else
            {
                 tBuffer.append(" TOP 10 ");
            }

        }

        if(subCritInt >0)
        {
            if(isMssql)
                buffer.append(" TOP 10 ");

            buffer.append(subCrit[subCritInt]);
                buffer.append(",");
        }
        else
        {
            if(isMssql)
            {
                isInline = true;
                buffer.append(" Time, ");
                buffer.append(outerColumn);
                buffer.append(" from (select ");
            }
            buffer.append(selectCol1);
        }
        buffer.append(selectCol2);
        if(isMssql)
        {
            tBuffer.append(yColumn);
            if(subCritInt >0)
            {
                tBuffer.append(",");
                tBuffer.append(subCrit[subCritInt]);
            }
            tBuffer.append(" from (select ");
        }
        tBuffer.append(selectCol2);

        String orderByStr = "Time DESC";
        String limitVal = "";

        if(isMssql)
        {
            groupByColumn = "HOUR";
        }

        if(subCritInt > 0)
        {
            orderByStr = yColumn + " DESC";
            groupByColumn = subCrit[subCritInt];
            xlabel = subCritLabelName[subCritInt];
            tBuffer.append(",");
            tBuffer.append(subCrit[subCritInt]);
            limitVal = " limit 10";
            timeCriteria = tTimeCriteria;
            if(timeUnit.startsWith("This")){
                title = timeUnit + " " +request.getParameter("reportType");
            }else{
                title = "Last "+timeUnit+" " +request.getParameter("reportType");
            }
        }

        buffer.append(" from ");
        buffer.append(tableName);
        tBuffer.append(" from ");
        tBuffer.append(tTableName);

        if(request.getParameter("categoryValue") != null && request.getParameter("categoryValue").trim().length() > 0)
        {
            buffer.append(" inner join Categories on Categories.CATEGORY_ID="+tableName+".ERROR_COUNT ");
            tBuffer.append(" inner join Categories on Categories.CATEGORY_ID="+tTableName+".ERROR_COUNT ");
        }

        String criteria  = appendCriteria(request, resIds);
        if(criteria.length() == 0)
        {
             if(timeCriteria != null)
             {
                 buffer.append(" where ");
                 buffer.append(timeCriteria);
             }
             if(tTimeCriteria != null)
             {
                 tBuffer.append(" where ");
                 tBuffer.append(tTimeCriteria);
             }
        }
        else
        {
            buffer.append(criteria);
            tBuffer.append(criteria);
            if(timeCriteria != null)
            {
                buffer.append(" AND ");
                buffer.append(timeCriteria);
            }
            if(tTimeCriteria != null)
            {
                tBuffer.append(" AND ");
                tBuffer.append(tTimeCriteria);
            }
        }

        if(deniedCriteria != null){
            buffer.append(" AND ");
            buffer.append(deniedCriteria);

            tBuffer.append(" AND ");
            tBuffer.append(deniedCriteria);
        }

        buffer.append(" group by ");
        buffer.append(groupByColumn);

        if(isMssql)
        {
            //close the mssql inline view and regroup by Time
            if(isInline)
            {
                buffer.append(")as inLineView ");
                buffer.append("group by Time ");
            }
            buffer.append(" order by ");
            buffer.append(orderByStr);
        }
        else
        {
            buffer.append(" order by ");
            buffer.append(orderByStr);
            buffer.append(limitVal);
        }

        if(subCritInt > 0)
        {
            tBuffer.append(" group by ");
            tBuffer.append(groupByColumn);
        }
        if(request.getParameter("sumThreshold").length() > 0)
        {
            String thresholdStr = getConvertedThreshold(subReportType,request.getParameter("sumThresholdUnit"),Long.parseLong(request.getParameter("sumThreshold"))) +"";

            if(isMssql)
            {

                tBuffer.append(")as inLineView where ");
                tBuffer.append(yColumn);
                tBuffer.append(" > ");
                tBuffer.append(thresholdStr);
                tBuffer.append(" order by ");
                tBuffer.append(yColumn);
                tBuffer.append(" desc ");
            }
            else
            {
                tBuffer.append(" having ");
                if(isPostgres){
                    tBuffer.append(selectCol2.substring(0,selectCol2.indexOf(" as")));
                }else{
                    tBuffer.append(yColumn);
                }

                tBuffer.append(">");
                tBuffer.append(thresholdStr);
                tBuffer.append(" order by ");
                tBuffer.append(yColumn);
                if(subCritInt < 4)
                {
                    tBuffer.append(" desc limit 25 ");
                }
                else
                {
                    tBuffer.append(" desc limit 10 ");
                }
            }

        }


        String query = buffer.toString();
        reportQueries.put("QUERY" , tBuffer.toString());
        String rbbName =request.getParameter("profileName")+"_anomaly";
        String colX = (subCritInt > 0 ?  groupByColumn : "Time");
        String colY = yColumn;

        if(isPostgres)
        {
            colX = colX.toLowerCase();
            colY = colY.toLowerCase();
        }
        Row row = new Row("ReportBuildingBlock");
        row.set("RBBNAME",rbbName);
        row.set("SQLSTRING", query);
        row.set("RBBGID", FwUtil.getOthersRBBGId());
        row.set("DISPLAYTYPE", "BOTH");
        row.set("TITLE",title);
        row.set("SQLTYPE", new Integer(1));

        //Graph options
        Row graph = new Row("RBBGraphOptions");
        graph.set("RBBNAME",rbbName);
        graph.set("GRAPHTYPE",graphType);
        graph.set("YCOLUMN",colY);
        graph.set("XCOLUMN",colX);
        graph.set("XLABEL", xlabel);
        graph.set("YLABEL",ylabel);

        upDob.addRow(row);
        upDob.addRow(graph);
    }
}

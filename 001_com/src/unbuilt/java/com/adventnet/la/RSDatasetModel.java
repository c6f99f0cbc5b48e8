/*
 * Turns the rows of a tabular query result into JFreeChart datasets for Cewolf charts, and
 * supplies the matching color post-processor, link generator and tooltip generator. In
 * produceDataset, the chart type string and the configured columns (x, y, and an optional
 * comparison column or comma list) select one builder. Each builder finds column positions by
 * name, walks every row and fills an XY, time, pie or category dataset. While building, it records
 * a color for each series or section index in jFreeColorMap. The post-processor from getPP later
 * applies those colors unless the request parameters carry their own index-to-color map. So the
 * column, type and title setters must run before produceDataset, and produceDataset must run
 * before the chart is post-processed.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.DatasetProducer;
import de.laures.cewolf.links.CategoryItemLinkGenerator;
import de.laures.cewolf.links.LinkGenerator;
import de.laures.cewolf.links.PieSectionLinkGenerator;
import de.laures.cewolf.links.XYItemLinkGenerator;
import de.laures.cewolf.tooltips.CategoryToolTipGenerator;
import de.laures.cewolf.tooltips.PieToolTipGenerator;
import de.laures.cewolf.tooltips.XYToolTipGenerator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.XYItemRenderer;
import org.jfree.data.CategoryDataset;
import org.jfree.data.DefaultCategoryDataset;
import org.jfree.data.DefaultPieDataset;
import org.jfree.data.PieDataset;
import org.jfree.data.XYDataset;
import org.jfree.data.XYSeries;
import org.jfree.data.XYSeriesCollection;
import org.jfree.data.time.Day;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class RSDatasetModel extends TableDatasetModel implements DatasetProducer {

    private static final Logger LOGGER = Logger.getLogger(RSDatasetModel.class.getName());
    /**
     * Used as the name of the single series built for the time-series and XY chart types.
     */
    protected String title  = null;
    /**
     * Chart type that chooses the dataset builder, the post-processor, the link generator and the
     * tooltip generator. Most checks ignore case, but the stacked types and "timeseries" are
     * matched exactly in some places.
     */
    protected String type  = null;
    /**
     * Name of the x column. For the stacked bar types it instead holds a comma list "x,stack1" or
     * "x,stack1,stack2".
     */
    protected String xColumn = null;
    /**
     * Name of the value column for most builders. produceCategoryDataset instead takes the number
     * from the x column and the label from this one.
     */
    protected String yColumn = null;
    protected String column = null;
    /**
     * Comparison setting: either one column whose values split rows into series, or a comma list
     * of value columns that each become a series. Any non-null value sends produceDataset to
     * produceCompareDataset.
     */
    protected String mColumn = null;
    /**
     * Data object handed to every link generator and tooltip generator this class creates.
     */
    private DataObject doo = null;

    /**
     * Fallback palette of thirteen hex colors, filled once by populateDefaultColorList and indexed
     * modulo its size.
     */
    protected List defaultColorList = null;
    /**
     * Maps a series or section index, written as a decimal string such as "0" or "3", to a
     * "#RRGGBB" color. It is filled while a dataset is produced and read by the getPP
     * post-processors when the request parameters are empty.
     */
    protected Map jFreeColorMap = null;
    protected Font legendFont = new Font("Arial", Font.PLAIN, 9);
    /**
     * Hours 10 through 20, seeded with zero values for work-hour reports; together with
     * nonWorkHours they cover each of the 24 hours exactly once.
     */
    private String[] workHours = {"10","11","12","13","14","15","16","17","18","19","20"};
    /**
     * Hours 0 through 9 and 21 through 23, seeded with zero values for non-work-hour reports.
     */
    private String[] nonWorkHours = {"0","1","2","3","4","5","6","7","8","9","21","22","23"};
    /**
     * Constructor
     * @param rbbname RBB Name
     * @param rs ResultSet
     * @param reportCtxt Report context Map
     */
    public RSDatasetModel(String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt) {
        // Chains with the default title; every constructor ends in the six-argument one.
        this(rbbname, rs, dobj, reportCtxt, "Default Title");
    }

    /**
     * Constructor
     * @param rbbname RBB Name
     * @param rs ResultSet
     */
    public RSDatasetModel(String rbbname, ResultSet rs, DataObject dobj) {
        // Same chain without a report context.
        this(rbbname, rs, dobj, null, "Default Title");
    }
    
    /**
     * Constructor
     *
     * @param rbbname Name of the RBB
     * @param rs the ResultSet
     * @param reportCtxt Report context Map
     * @param title Graph title
     */
    public RSDatasetModel(String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt, String title) {
        // Defaults the type to "XYSeries", so produceDataset builds an XY dataset unless setType
        // changes it.
        this(rbbname, rs, dobj, reportCtxt, title, "XYSeries");
    }
    

    /**
     * Constructor
     *
     * @param rbbname Name of the RBB
     * @param rs the ResultSet
     * @param reportCtxt Report context Map
     * @param title Graph title
     */
    public RSDatasetModel(String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt, String title, String type) {
        // The superclass receives the result set and report context; rbbname, reportCtxt, debug,
        // defaultLegendsMap and dataColorMap used below are inherited from it.
        super(rbbname, rs, dobj, reportCtxt);
        this.doo = dobj;
        // Any value of the DEBUG system property turns on the FINER logging guarded by debug; the
        // property is read once per instance.
        if(System.getProperty("DEBUG") != null)
        {
            debug = true;
        }
        this.title = title;
        this.type = type;
        defaultColorList = new ArrayList();
        jFreeColorMap = new HashMap();
        // The palette must be filled before getColorString runs, because its fallback takes an
        // index modulo the list size.
        populateDefaultColorList();
    }

    /**
     * Returns the field itself, so callers see colors written by later produceDataset calls.
     */
    public Map getColorMap(){
        return jFreeColorMap;
    }

    /**
     * Resolves a color for a series or section key in three steps: first defaultLegendsMap when it
     * exists, then dataColorMap, then the palette entry at row modulo 13. For example, row 15 with
     * an unmapped key gives 15 % 13 = 2, the third palette entry "#FFD700".
     */
    private String getColorString(Comparable key, int row){
        String color = null;
        if(defaultLegendsMap != null){
            color = (String)defaultLegendsMap.get(key);
        }
        if(color == null){
            color = (String)dataColorMap.get(key);
        }
        if(color == null){
            // The modulo wraps indices past the thirteenth entry back to the start of the palette.
            color = (String)defaultColorList.get(row % (defaultColorList.size()));
        }
        return color;
    }

    /**
     * Order matters: the first entry is the color a single-series chart gets for index 0.
     */
    private void populateDefaultColorList(){
        defaultColorList.add("#FF8C00");
        defaultColorList.add("#99CC32");
        defaultColorList.add("#FFD700");
        defaultColorList.add("#BBFFFF");
        defaultColorList.add("#70DB93");
        defaultColorList.add("#F08080");
        defaultColorList.add("#007FFF");
        defaultColorList.add("#E0EEEE");
        defaultColorList.add("#EECBAD");
        defaultColorList.add("#FEF1B5");
        defaultColorList.add("#9BCD9B");
        defaultColorList.add("#CAE1FF");
        defaultColorList.add("#FFF68F");
    }

    /**
     * Set the column name(s) used for comparison
     *
     * @param cColumn name of a column in the ResultSet, or a comma separated list of names
     */

    public void setMultipleColumn(String cColumn) {
    	// Any non-null value, even a single name, routes produceDataset to the comparison
    	// builders; a comma decides between splitting rows by value and using several value
    	// columns.
    	mColumn = cColumn;
    }

    /**
     * Set the column name for the X and Y axis
     *
     * @param xColumn name of a column in the ResultSet for X axis
     * @param yColumn name of a column in the ResultSet for Y axis
     */
    public void setXYColumn(String xColumn, String yColumn) {
        this.xColumn = xColumn;
        this.yColumn = yColumn;
    }

    /**
     * Set the column name for the ResultSet
     *
     * @param column name of a column in the ResultSet
     */
    public void setColumn(String column) {
        this.column = column;
    }

    /**
     * Set the Graph Data Type
     *
     * @param type name of the data type of the graph
     */
    public void setType(String type) {
        // The post-processors returned by getPP read this field when they run, so a later change
        // reaches them too.
        this.type = type;
    }

    /**
     * Set the Graph Title
     *
     * @param title title of the graph
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Dispatches in this order: comparison mode first, then a fixed sample when type is null, then
     * one branch per chart family. An unmatched type is logged and yields null.
     */
    public Object produceDataset(Map params) {
        if(debug)
        	LOGGER.log(Level.FINER, "<myparams>{0} MCOLUMN {1} RBBNAME {2}", new Object[]{params, mColumn, rbbname});
        // multiple column comparison ie multiple Ycolumn or multiple Xcolumn so produced dataset in different manner
        if(mColumn != null){
            return produceCompareDataset(params);
        }
        // With no type, a fixed four-point monthly sample series is returned, independent of the
        // rows.
        if(type == null) {
            TimeSeries ts = new TimeSeries("Cewolf Release Schedule", org.jfree.data.time.Month.class);
            ts.add(new Month(7, 2002), 0.1);
            ts.add(new Month(8, 2002), 0.4);
            ts.add(new Month(9, 2002), 0.9);
            ts.add(new Month(10, 2002), 1.0);

            return new TimeSeriesCollection(ts);
        }
        // Time-series branch: one series named by title, with one point per row at minute
        // resolution.
        if(type.equalsIgnoreCase ("timeseries")) {
            TimeSeries time = new TimeSeries(title, org.jfree.data.time.Minute.class);
            int counter = this.getColumnCount();
            int xPos = -1;
            int yPos = -1;

            // The scan ends as soon as both positions are known; a name with no matching column
            // leaves its position at -1.
            for(int i=0; i < counter; i++) {
                if(xPos > -1 && yPos > -1) {
                    break;
                }
                String tempString = this.getColumnName(i);
                if(tempString.equals(xColumn)) {
                    xPos = i;
                }
                if(tempString.equals(yColumn)) {
                    yPos = i;
                }
            }
            int rows = this.getRowCount();
            if(debug)
                LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"time series rows", new Integer(rows)});
            for(int i=0; i<rows; i++) {
                if(debug)
                    LOGGER.log(Level.FINER, "{0}<->{1}<->{2}<->{3}", new Object[]{"time series Vals", new Integer(i), new Integer(xPos), new Integer(yPos)});
                Object xObj = this.getValueAt(i, xPos);
                Date minute = null;
                // The x value can be a Timestamp, a "yyyy-MM-dd HH:mm" string, or epoch
                // milliseconds as a Long. A string that fails to parse skips the row; any other
                // type leaves minute null.
                if(xObj instanceof Timestamp)
                {
                     minute = new Date(( (Timestamp) xObj ).getTime() );
                }
                else if(xObj instanceof String)
                {
                    try{
                        // A new formatter is built for each row, and the string is parsed in the
                        // default time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        minute = format.parse((String) xObj);
                    }
                    catch ( Exception ee )
                    {
                        LOGGER.log(Level.FINER, " FORMAT TO PARSE IS ==yyyy-MM-dd HH:mm given string is {0}", xObj); 
                        ee.printStackTrace();
                        // The continue drops only this row; the rest of the series is still built.
                        continue;
                    }
                }
                else if(xObj instanceof Long)
                {
                    minute = new Date(((Long) xObj ).longValue() );
                }
                Number yVal = (Number)this.getValueAt(i, yPos);
                // Minute truncates the date to its minute. TimeSeries.add rejects a period already
                // in the series, so two rows falling in the same minute make this call throw.
                time.add(new Minute(minute), yVal);
            }
            TimeSeriesCollection dataSet = new TimeSeriesCollection();
            // There is only one series, so only index "0" gets a color, looked up with the key
            // "0".
            jFreeColorMap.put("0",getColorString("0", 0));
            dataSet.addSeries(time);
            return dataSet;
        }

        // XY branch: the numeric x and y cells of each row go into one XYSeries named by title.
        if(type.equalsIgnoreCase ("XYSeries") || type.equalsIgnoreCase("xy")  ||  type.equalsIgnoreCase("areaxy")) {        
            XYSeries bw = new XYSeries(title);
            int counter = this.getColumnCount();
            int xPos = -1;
            int yPos = -1;

            for(int i=0; i < counter; i++) {
                if(xPos > -1 && yPos > -1)
                    break;

                String tempString = this.getColumnName(i);
                if(tempString.equals(xColumn))
                    xPos = i;
                if(tempString.equals(yColumn))
                    yPos = i;
            }
            int rows = this.getRowCount();
            if(debug)
                LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});
            for(int i=0; i<rows; i++) {
                if(debug)
                    LOGGER.log(Level.FINER, "{0}<->{1}<->{2}<->{3}", new Object[]{"Vals", new Integer(i), new Integer(xPos), new Integer(yPos)});
                // Both cells must be Number instances, or the cast throws a ClassCastException.
                Number xVal = (Number)this.getValueAt(i, xPos);
                Number yVal = (Number)this.getValueAt(i, yPos);
                bw.add(xVal, yVal);
            }

            XYSeriesCollection dataSet = new XYSeriesCollection();
            jFreeColorMap.put("0",getColorString("0", 0));
            dataSet.addSeries(bw);
            return dataSet;
        }
        // Pie branch: the x cell is the section key and the y cell is its value.
        if(type.equalsIgnoreCase("pie3D") || type.equalsIgnoreCase("pie")) {
            DefaultPieDataset dataSet = new DefaultPieDataset();
            int counter = this.getColumnCount();
            int xPos = -1;
            int yPos = -1;

            for(int i=0; i < counter; i++) {
                if(xPos > -1 && yPos > -1)
                    break;

                String tempString = this.getColumnName(i);
                if(tempString.equals(xColumn))
                    xPos = i;
                if(tempString.equals(yColumn))
                    yPos = i;
            }
            int rows = this.getRowCount();
            if(debug)
                LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});

            // Legends from defaultLegendsMap are added first as zero-valued sections. This gives
            // them a fixed order and puts each legend's color at its list position, even when no
            // row mentions it.
            ArrayList defaultLegendsList = new ArrayList(defaultLegendsMap.keySet());
            if(defaultLegendsList != null){
                for(int i=0; i < defaultLegendsList.size(); i++){
                    String compareKey = (String)defaultLegendsList.get(i);
                    String color = (String)defaultLegendsMap.get(compareKey);
                    // Pie sections keep insertion order, so this seeding order is the order in
                    // which sections appear.
                    dataSet.setValue(compareKey,new Integer(0));
                    jFreeColorMap.put(i+"",color);
                }
            }
            for(int i=0; i<rows; i++) {
                if(debug)
                    LOGGER.log(Level.FINER, "{0}<->{1}<->{2}<->{3}", new Object[]{"Vals2", new Integer(i), new Integer(xPos), new Integer(yPos)});
                Comparable xVal = (Comparable)this.getValueAt(i, xPos);
                Number yVal = (Number)this.getValueAt(i, yPos);
                // setValue replaces the value of a key already present, so a row for a seeded
                // legend updates that section in place. A repeated x value keeps only the last
                // row's number.
                dataSet.setValue(xVal,yVal);
                int index = i;
                if(defaultLegendsMap != null){
                    // A row whose key is a known legend reuses that legend's index; other rows use
                    // their row number. For legends [A, B], a row with key B stores its color
                    // under "1".
                    index = defaultLegendsList.indexOf(xVal);
                    index = index >= 0 ? index : i;
                }
                jFreeColorMap.put(index+"",getColorString(xVal,index)); 
            }
            return dataSet;
        }
        // Stacked bar types, matched case-sensitively. xColumn must carry the x column followed by
        // one or two stack columns, separated by commas.
        if( type.equals("stackedVerticalBar") || type.equals("stackedHorizontalBar") || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D")){

            DefaultCategoryDataset dcs = null;

            // Without a comma the chart cannot be stacked, so null is returned after a log line.
            if ( xColumn.indexOf(",") < 0) {
                LOGGER.log(Level.FINER, "WARNING: Unable To Generate Chart. For Stacked Bar Charts configure multiple X Columns");
                return dcs;
            }
            StringTokenizer stk = new StringTokenizer(xColumn,",");
            // countTokens does not consume tokens, so it can be called again before the nextToken
            // calls. "a,b,c" gives 3 and sets threeTokens.
            boolean threeTokens = (stk.countTokens() == 3);
            // Only two or three names are accepted; any other count returns null.
            if ( stk.countTokens() != 3  && stk.countTokens() != 2) {
                return dcs;
            }
            else {

                String actualXCol = stk.nextToken();
                String stackCol1 = stk.nextToken();
                String stackCol2 = null;
                if( threeTokens ){
                    stackCol2 = stk.nextToken();
                }

                int count = this.getColumnCount();
                int stCol1 = -1;
                int stCol2 = -1;
                int xPos = -1;
                int yPos = -1;

                // Unlike the other scans, this one has no early exit, so the last column with a
                // given name wins.
                for (int i=0; i < count ; i++){
                    String tempString = this.getColumnName(i);
                    if(tempString.equals(actualXCol)) {
                        xPos = i;
                    }
                    if(tempString.equals(yColumn)) {
                        yPos = i;
                    }
                    if(tempString.equals(stackCol1)) {
                        stCol1 = i;
                    }
                    if(tempString.equals(stackCol2)) {
                        stCol2 = i;
                    }
                }

                dcs = new DefaultCategoryDataset();
                // stackCol1 always holds a token here, so the hour seeding runs only in the
                // three-name form.
                if(stackCol1 != null && stackCol2 != null){
                    // Seeding first puts the hour categories and both stack series into the
                    // dataset ahead of the row data.
                    populateDefaultDataForHour(dcs,rbbname,stackCol1,stackCol2);
                }
                int size = this.getRowCount();
                int seriesCount = 0;
                ArrayList tempList = new ArrayList();
                // For each row, the first stack cell decides the shape. A number becomes the value
                // of series stackCol1; a string names the series, and the number then comes from
                // yColumn.
                for(int i=0; i<size ; i++){

                    Comparable xVal = (Comparable)this.getValueAt(i,xPos);
                    Object yVal1 = this.getValueAt(i,stCol1);
                    if(yVal1 instanceof Number)
                    {
                        dcs.setValue((Number) yVal1, stackCol1, xVal);
                        if(!tempList.contains(stackCol1)){
                            // Colors are assigned in the order each series name first appears;
                            // tempList keeps a name from taking a second index.
                            jFreeColorMap.put(seriesCount+"",getColorString(stackCol1,seriesCount)); 
                            tempList.add(stackCol1);
                            seriesCount++;
                        }
                    }
                    else if(yVal1 instanceof String){
                        Number yVal = (Number)this.getValueAt(i,yPos);
                        dcs.setValue(yVal, (Comparable)yVal1, xVal);
                        if(!tempList.contains(yVal1)){
                            jFreeColorMap.put(seriesCount+"",getColorString((Comparable)yVal1,seriesCount)); 
                            tempList.add(yVal1);
                            seriesCount++;
                        }

                    }

                    // In the three-name form, each row also contributes to stackCol2. addValue and
                    // setValue both replace any existing value for the same series and category.
                    if( threeTokens ){
                        Number yVal2 = (Number)this.getValueAt(i,stCol2);
                        dcs.addValue(yVal2,stackCol2,xVal);
                    
                        if(!tempList.contains(stackCol2)){
                            jFreeColorMap.put(seriesCount+"",getColorString(stackCol2,seriesCount)); 
                            tempList.add(stackCol2);
                            seriesCount++;
                        }
                    }
                }
                return dcs;
            }
        }
        else if  ( type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") ||
                   type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") ||
                   type.equalsIgnoreCase("line") ||  type.equalsIgnoreCase("stackedArea") ){
            // The plain category types share produceCategoryDataset; with mColumn null, it creates
            // one series per distinct y value.
            return produceCategoryDataset(params);
        }
        else {
            LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"Invalid data set", type});
            return null;
        }
    }

    /**
     * Seeds zero values for each hour so that hours with no rows still appear as categories. Only
     * report names containing "Work" are affected.
     */
    private void populateDefaultDataForHour(DefaultCategoryDataset dcs,String rbbname,String stackCol1,String stackCol2){
        if(rbbname.indexOf("Work") < 0)
            return;
        List hours = null;
        // The "Non Work" phrases are tested first because "Non Work Hour" also contains "Work
        // Hour".
        if(rbbname.indexOf("Non Work Hour") >= 0 || rbbname.indexOf("Non Working Hour") >= 0){
            hours = Arrays.asList(nonWorkHours);
        }
        else if(rbbname.indexOf("Work Hour") >= 0 || rbbname.indexOf("Working Hour") >= 0){
            hours = Arrays.asList(workHours);
        }
        // A name that contains "Work" but none of the four phrases seeds nothing.
        if(hours == null)
            return;

        int size = hours.size();
        for(int i=0;i<size ;i++){
            // The categories are Integer objects, so row x values merge into these hours only when
            // they are equal Integer keys.
            dcs.setValue(new Integer(0),stackCol1,new Integer((String)hours.get(i)));
            dcs.setValue(new Integer(0),stackCol2,new Integer((String)hours.get(i)));
        }
    }

    /**
     * Chooses a comparison builder. A single name groups rows by that column's values; a comma
     * list makes each listed column a series. A type outside these lists returns null.
     */
    private Object produceCompareDataset(Map params){

        int index = mColumn.indexOf(",");
        debug(" PRODUCE COMPARISION DATASET MCOLUMN IS =="+mColumn);
        if( index == -1 ){
            if ( type.equalsIgnoreCase ("XYSeries") || type.equalsIgnoreCase("xy")  ||  type.equalsIgnoreCase("areaxy") ){
                return produceXYRowComSet(params);
            }
            else if(type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea")){
                return produceCategoryDataset(params);
            }
            else if ( type.equals  ("timeseries") ) {
                // "timeseries" is matched exactly here, unlike the other checks in this method, so
                // other casings fall through to null.
                return produceTimeSeriesDataSet (params);
            }

        }
        else{
            if ( type.equalsIgnoreCase ("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("areaxy") ){
                 return produceXYColumnCompSet(params);
            }
            else if(type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea")){
                return produceCategoryColumnCompSet(params);
            }
        }
        return null;
    }

    /**
     * Builds a category dataset with one series per listed value column, using the x column's
     * values as categories.
     */
    private Object produceCategoryColumnCompSet(Map params){

        debug( " CATEGORY COLUMN COMPARISON DATASET =="+params);
        DefaultCategoryDataset dataSet = new DefaultCategoryDataset();

        LinkedHashMap indices = new LinkedHashMap();
        // Fills indices with each listed name mapped to its column position, in list order, and
        // returns the x column position.
        int xPos = getColumnIndices(indices);

        int rows = this.getRowCount();
        if(debug)
            LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});

        // initially available list of comparison
        ArrayList compareList = new ArrayList(defaultLegendsMap.keySet());
        if(compareList != null){
            for(int i=0; i < compareList.size(); i++){
                Comparable compareValue = (Comparable) compareList.get(i);
                // Each legend is seeded as a zero value whose series and category are both the
                // legend key. It uses the overload that records no color.
                addCategoryValue(new Integer(0), compareValue, compareValue, dataSet,i);
            }
        }

        for(int i=0; i<rows; i++) {

            Comparable xVal = (Comparable)this.getValueAt(i, xPos);
            Iterator iter = indices.entrySet().iterator();
            while(iter.hasNext()){
              Map.Entry entry = (Map.Entry) iter.next();
              String mCol = (String)entry.getKey();
              int mIndex = ((Integer)entry.getValue()).intValue();

              // Each listed cell must be a Number. It is added as the value, with the column name
              // as series and the row's x value as category.
              Comparable yVal = (Comparable) this.getValueAt(i,mIndex);
              String column = mCol;
              debug ( " MCOL =="+mCol + " yVal =="+yVal + " column =="+column);
              // Because mColumn is set, addCategoryValue uses the column name as the series key.
              // The color is stored under the row index i, so every column in the row writes the
              // same key and the last one remains.
              addCategoryValue((Number)yVal,(Comparable)xVal,column,dataSet,i);

            }
        }
        return dataSet;
    }

    /**
     * Groups rows into XY series by the text in the comparison column; the LinkedHashMap keeps the
     * series in order of first appearance.
     */
    private Object produceXYRowComSet(Map params){

        LinkedHashMap map = new LinkedHashMap ();
        int counter = this.getColumnCount();
        int xPos = -1;
        int yPos = -1;
        int cPos = -1;

        for(int i=0; i < counter; i++) {
            if(xPos > -1 && yPos > -1 && cPos > -1)
                break;

            String tempString = this.getColumnName(i);
            if(tempString.equals(xColumn))
                xPos = i;
            if(tempString.equals(yColumn))
                yPos = i;
            if(tempString.equals(mColumn))
                cPos = i;
            debug ( " TEMP STRING =="+tempString+" xcol =="+xColumn+" yColu =="+yColumn+" mColu =="+mColumn);
        }

        int rows = this.getRowCount();
        if(debug)
            LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});

        for(int i=0; i<rows; i++) {

            if(debug)
                LOGGER.log(Level.FINER, "{0}<->{1}<->{2}<->{3}", new Object[]{"Vals", new Integer(i), new Integer(xPos), new Integer(yPos)});

            Number xVal = (Number)this.getValueAt(i, xPos);
            Number yVal = (Number)this.getValueAt(i, yPos);
            // The comparison cell must be a String, and all rows sharing it feed one series. For
            // values "a", "b", "a", the first and third rows form series "a".
            String com1 = (String) this.getValueAt(i,cPos);
            XYSeries series = (XYSeries)map.get ( com1 );
            if ( series == null ){
                series = new XYSeries ( com1 );
                map.put ( com1 , series );
            }
            series.add( xVal , yVal );
        }

        XYSeriesCollection dataSet = new XYSeriesCollection();
        Iterator iter = map.entrySet().iterator();
        int count = 0;
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry)iter.next();
            XYSeries series = (XYSeries) entry.getValue();
            dataSet.addSeries(series);
            // Colors follow series order, so in that example "a" gets index 0 and "b" gets index
            // 1.
            jFreeColorMap.put(count+"",getColorString(series.getName(),count)); 
            count++;
        }
        return dataSet;
    }

    /**
     * Parses mColumn into an ordered map from column name to column position and returns the x
     * column's position, or -1. Each name is first stored with itself as a placeholder value, so
     * the map keeps the order given in mColumn; a repeated name collapses into one entry.
     */
    private int getColumnIndices(LinkedHashMap indices){

        StringTokenizer token = new StringTokenizer(mColumn,",");
        while ( token.hasMoreTokens() ){
           String mCol = token.nextToken();
           indices.put(mCol,mCol);
        }

        int counter = this.getColumnCount();
        int xPos = -1;
        for(int i=0; i < counter; i++) {
            String tempString = this.getColumnName(i);
            if(tempString.equals(xColumn))
                    xPos = i;

            Iterator iter = indices.keySet().iterator();
            // yetToFind stops the inner search at the first listed name equal to this column's
            // name.
            boolean yetToFind = true;
            while(iter.hasNext() && yetToFind){
                String mCol = (String)iter.next();
                if(tempString.equals(mCol)){
                    // Replacing the value of an existing key keeps insertion order. A name with no
                    // matching column keeps its String placeholder, which the callers cast to
                    // Integer, so every listed name must exist as a column.
                    indices.put ( mCol , new Integer(i) );
                    yetToFind = false;
                }
            }
        }
        if(debug)
            LOGGER.log(Level.FINER, " RESULT TOKEN STRING IS ==={0} x postition is =={1}", new Object[]{indices, new Integer(xPos)});
        return xPos;
    }

    /**
     * Builds one daily time series per comparison value, covering today and the six days before
     * it; rows are matched to days by weekday name.
     */
    private Object produceTimeSeriesDataSet(Map params){
        LinkedHashMap map = new LinkedHashMap ();
        HashMap hmap = new HashMap();
        int counter = this.getColumnCount();
        int xPos = -1;
        int yPos = -1;
        int cPos = -1;

        for(int i=0; i < counter; i++) {
            if(xPos > -1 && yPos > -1 && cPos > -1)
                    break;

            String tempString = this.getColumnName(i);
            if(tempString.equals(xColumn))
                xPos = i;
            if(tempString.equals(yColumn))
                yPos = i;
            if(tempString.equals(mColumn))
                cPos = i;
            LOGGER.log(Level.FINER, " TEMP STRING =={0} xcol =={1} yColu =={2} mColu =={3}", new Object[]{tempString, xColumn, yColumn, mColumn});
        }

        int rows = this.getRowCount();
        if(debug)
            LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});

        for ( int i =0; i<rows; i++ ){

            Object xVal = this.getValueAt(i, xPos);
            Number yVal = (Number)getValueAt(i, yPos);
            // This local named type shadows the type field. It holds the comparison cell, which
            // must be a String.
            String type = (String) this.getValueAt(i,cPos);
            LOGGER.log(Level.FINER, "Vals<-> x {0}<-> y {1}<-> type {2}", new Object[]{xVal, yVal, type});
            TimeSeries series = (TimeSeries)map.get ( type );
            // A new series is seeded with zero for each of the seven days, and hmap is refilled
            // from weekday abbreviation to Day. Seven consecutive days have seven distinct names,
            // so each name maps to one day.
            if ( series == null ){
                series = new TimeSeries(type, org.jfree.data.time.Day.class);
                map.put ( type , series );
                // adding default value for each of the last seven days, keyed by day name

                SimpleDateFormat sdformat = new SimpleDateFormat("EEE");
                Date startDate = null;
                // k runs from 6 down to 0, so days are added oldest first and the last one is
                // today.
                for ( int k = 6 ; k>=0; k--){
                    GregorianCalendar cal = new GregorianCalendar() ;
                    cal.add( Calendar.DATE, -k);
                    startDate = cal.getTime();
                    // "EEE" formats with the default locale, so the row text must use the same
                    // weekday abbreviations to find its day.
                    String sday = sdformat.format(startDate);
                    Day day = new Day(startDate);
                    hmap.put(sday,day);
                    series.add(day, new Integer(0));
                }
            }
            // Only String x values count, and addOrUpdate replaces the seeded zero for that day;
            // other rows add nothing beyond the seeding.
            if ( xVal instanceof String )
                series.addOrUpdate ( (Day)hmap.get((String)xVal) , yVal );
        }

        // No colors are recorded here, and the timeseries post-processor applies none.
        TimeSeriesCollection dataSet = new TimeSeriesCollection();
        Iterator iter = map.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry)iter.next();
            dataSet.addSeries((TimeSeries)entry.getValue());
        }
        return dataSet;
    }

    /**
     * Builds one XY series per listed column, all sharing the x column; each series is named after
     * its column.
     */
    private Object produceXYColumnCompSet(Map params){
        LinkedHashMap resultSeries = new LinkedHashMap ();

        LinkedHashMap indices = new LinkedHashMap();
        int xPos = getColumnIndices(indices);

        int rows = this.getRowCount();
        if(debug)
            LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});

        for(int i=0; i<rows; i++) {

            Number xVal = (Number)this.getValueAt(i, xPos);
            Iterator iter = indices.entrySet().iterator();
            while(iter.hasNext()){
                Map.Entry entry = (Map.Entry)iter.next();
                String mCol = (String)entry.getKey();
                int mIndex = ((Integer)entry.getValue()).intValue();

                // The listed cell must be a Number, as must the x cell above.
                Number yVal = (Number) this.getValueAt(i,mIndex);
                XYSeries series = (XYSeries) resultSeries.get(mCol);
                if(series == null){
                    series = new XYSeries(mCol);
                    resultSeries.put(mCol,series);
                }
                series.add(xVal,yVal);
            }
        }
        XYSeriesCollection dataSet = new XYSeriesCollection();
        Iterator iter = resultSeries.entrySet().iterator();
        int count = 0;
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry)iter.next();
            XYSeries series = (XYSeries) entry.getValue();
            dataSet.addSeries(series);
            // Colors are assigned by series order, which is the order of names in mColumn.
            jFreeColorMap.put(count+"",getColorString(series.getName(),count)); 
            count++;
        }
        return dataSet;
    }

    /**
     * Builds a category dataset where the number comes from the x column and the label from the y
     * column. When the comparison column names a single column, that column supplies the series.
     */
    private Object produceCategoryDataset(Map params) {
        DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
        int counter = this.getColumnCount();
        int xPos = -1;
        int yPos = -1;
        int zPos = -1;

        // There is no early exit, so the last matching column wins. When mColumn is null no column
        // matches it, and zPos stays -1.
        for(int i=0; i < counter; i++) {
            String tempString = this.getColumnName(i);
            if(tempString.equals(xColumn))
                xPos = i;
            if(tempString.equals(yColumn))
                yPos = i;
            if(tempString.equals(mColumn))
                zPos = i;
            debug ( " produce category dataset :TEMPSTRING =="+tempString+" xColumn =="+xColumn+" yCol =="+yColumn+" mCol =="+mColumn);
        }

        int rows = this.getRowCount();
        if(debug)
            LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"rows", new Integer(rows)});
        // Legend keys are seeded as zero values without colors, so they come first in series
        // order.
        ArrayList compareList = new ArrayList(defaultLegendsMap.keySet());
        if(compareList != null){
            for(int i=0; i < compareList.size(); i++){
                Comparable compareValue = (Comparable) compareList.get(i);
                addCategoryValue(new Integer(0), compareValue, compareValue, dataSet);
            }
        }
        for(int i=0; i<rows; i++) {
            if(debug)
                LOGGER.log(Level.FINER, "{0}<->{1}<->{2}<->{3}", new Object[]{"Vals3", new Integer(i), new Integer(xPos), new Integer(yPos)});
            Comparable xVal = (Comparable)this.getValueAt(i, xPos);
            Comparable yVal = (Comparable)this.getValueAt(i, yPos);
            String column = null;
            // With a comparison column, its cell text becomes the series; otherwise the y value's
            // text is used.
            if(zPos > -1){
                column = getValueAt(i, zPos).toString();
            }
            else{
                column = yVal.toString();
            }
            // The x cell must be a Number. With mColumn null, a row (5, "h1") adds 5 under series
            // "h1" and category "h1". With a comparison cell "web", it adds 5 under series "web"
            // and category "h1".
            addCategoryValue((Number)xVal,(Comparable)yVal,column,dataSet,i);
        }
        return dataSet;
    }

    /**
     * Adds one value and records its color under rowNumber. mColumn decides the orientation:
     * without it, actualX is the series and cColumn the category; with it, the two swap. The color
     * always follows whichever key is the series.
     */
    private void addCategoryValue(Number actualY, Comparable actualX, Comparable cColumn, DefaultCategoryDataset dataSet,int rowNumber){
        debug ( " ACTUAL Y =="+actualY + " COMPARE CO =="+cColumn+ " ACTUAL X =="+actualX);
        if(mColumn == null){
            dataSet.addValue(actualY,actualX,cColumn);
            jFreeColorMap.put(rowNumber+"",getColorString(actualX,rowNumber)); 
        }
        else{
            dataSet.addValue(actualY,cColumn,actualX);
            jFreeColorMap.put(rowNumber+"",getColorString(cColumn,rowNumber)); 
        }      
    }

    /**
     * Places the value the same way as the five-argument overload but does not touch
     * jFreeColorMap; it is used for the zero-valued legend seeds.
     */
    private void addCategoryValue(Number actualY, Comparable actualX, Comparable cColumn, DefaultCategoryDataset dataSet){
        debug ( " ACTUAL Y =="+actualY + " COMPARE CO =="+cColumn+ " ACTUAL X =="+actualX);
        if(mColumn == null){
            dataSet.addValue(actualY,actualX,cColumn);
        }
        else{
            dataSet.addValue(actualY,cColumn,actualX);
        }
    }

    /**
     * Builds a post-processor that runs ChartUtil.process with the current type. For the pie,
     * category and XY families, it then paints sections or series from an index-keyed color map; a
     * null type yields null.
     */
    public ChartPostProcessor getPP() {
        ChartPostProcessor dataColor = null;
        if(type == null) 
            return null;
        if(type.equalsIgnoreCase("pie") || type.equalsIgnoreCase("pie3D")) {
            dataColor = new ChartPostProcessor () {
            public void processChart(Object chart, Map params) {
                if(debug)
                    LOGGER.log(Level.FINER, "{0}<->{1}", new Object[]{"Params", params});
                JFreeChart jchart = (JFreeChart) chart;
                PiePlot plot = (PiePlot) jchart.getPlot();
                ChartUtil.process(jchart,type);
                plot.setLabelGenerator(new PieLabelGenerator());

                if(debug)
                    LOGGER.log(Level.FINER," PARAMS GIVEN IS =={0}",  params);
                // if params is zero use jFreeColormap created during producing dataset
                Map itMap = params.size() == 0 ? jFreeColorMap:params;
                if(debug)
                    LOGGER.log(Level.FINER, "ITMAP <->TRK{0}", itMap);

                // Keys are looked up as "0", "1" and so on up to the map size minus one, so other
                // keys are ignored and a gap in the numbering shortens what is painted. Each value
                // must be a string Color.decode accepts, such as "#FF8C00".
                for (int i=0; i < itMap.size(); i++) {
                    String colorStr = (String)itMap.get(String.valueOf(i));
                    if(colorStr != null) 
                    {
                        // A section's fill and outline get the same color.
                        plot.setSectionPaint(i, Color.decode(colorStr));
                        plot.setSectionOutlinePaint(i, Color.decode(colorStr));
                    }

                }
            }
            };			
        }
        else if(type.equalsIgnoreCase("stackedHorizontalBar") || type.equalsIgnoreCase("stackedVerticalBar") || type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea") || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D"))  {
            // The category family includes the stacked types; the two stacked 3D names match only
            // with exact case.
            dataColor  = new ChartPostProcessor() {
                public void processChart(Object chart,Map params) {
                    JFreeChart jchart = (JFreeChart)chart;
                    CategoryPlot plot = (CategoryPlot)jchart.getPlot();

                    ChartUtil.process(jchart,type);
                    // As for pie charts, request parameters replace the recorded colors whenever
                    // they are non-empty.
                    Map itMap = params.size() == 0 ? jFreeColorMap:params;
                    if(debug)
                        LOGGER.log(Level.FINER, "ITMAP <->TRK{0}", itMap);
                    AbstractCategoryItemRenderer  renderer = (AbstractCategoryItemRenderer) plot.getRenderer();
                    for(int i=0; i < itMap.size(); i++ ) {
                        String colorStr = (String)itMap.get(String.valueOf(i));
                        if(colorStr != null) {
                            Paint paint = Color.decode(colorStr);
                            // Series are indexed in dataset order, which is the order the builders
                            // used when assigning color indices.
                            renderer.setSeriesPaint(i, paint) ;
                        }
                    }
                }
            };
        }
        else if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy")  ||  type.equalsIgnoreCase("areaxy")) {
            if(debug)
                LOGGER.log(Level.FINER, "{0}","Setting for XYSeries CPP <-> TRK");
            // XY charts use the same color lookup, applied to the XY renderer's series.
            dataColor  = new ChartPostProcessor() {
            public void processChart(Object chart, Map params) {

                JFreeChart jchart = (JFreeChart) chart;
                XYPlot plot = (XYPlot) jchart.getPlot();
                ChartUtil.process( jchart,type);
                Map itMap = params.size() == 0 ?jFreeColorMap:params;
                if(debug)
                    LOGGER.log(Level.FINER, "ITMAP <->TRK{0}", itMap);
                XYItemRenderer renderer = (XYItemRenderer) plot.getRenderer();
                    for(int i=0; i < itMap.size(); i++ ) {
                        String colorStr = (String)itMap.get(String.valueOf(i));
                        if(colorStr != null)
                        {
                            Paint paint = Color.decode(colorStr);
                            renderer.setSeriesPaint(i, paint) ;
                        }
                    }
                }
            };    
        }
        else if(type.equals  ("timeseries") ) {
            // Time series charts only get the shared ChartUtil processing; no colors are applied.
            dataColor = new ChartPostProcessor(){

                public void processChart(Object chart,Map params){
                    JFreeChart jchart = (JFreeChart) chart;
                    ChartUtil.process( jchart,type);
                }
            };
        }
        else {
            if(debug)
                LOGGER.log(Level.FINER, "{0}","Setting for default CPP <-> TRK");
            // Any other type gets a post-processor that does nothing, so null is returned only
            // when type is null.
            dataColor = new ChartPostProcessor(){
                public void processChart(Object chart, Map params) {
                }

            };
        }

        return dataColor;
    }


    public LinkGenerator getLinkGenerator(String baseLink) {
        // Delegates with no JavaScript method.
        return getLinkGenerator(baseLink,null);
    } 
    
    /**
     * Returns a Cewolf link generator matching the chart family. Each one delegates to a
     * GLinkGenerator built from the report name, data object, base link and report context.
     */
    public LinkGenerator getLinkGenerator(final String baseLink, final String jsMethod) {
        LinkGenerator link = null;

        if(type == null) 
        {
            return null;
        }
        if(type.equalsIgnoreCase("pie") || type.equalsIgnoreCase("pie3D")) {
            link = new PieSectionLinkGenerator() {
                // The GLinkGenerator is created once per returned generator and reused for every
                // section; the JavaScript method is set again before each link.
                private GLinkGenerator link = new GLinkGenerator(rbbname,doo,baseLink, reportCtxt);
        		public String generateLink(Object data, Object category) {
                    this.link.setJSMethod(jsMethod);
        			return this.link.generateLink(data, category);
                }
            };
        }
        else if(type.equalsIgnoreCase("stackedHorizontalBar") || type.equalsIgnoreCase("stackedVerticalBar") || type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea") || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D"))  {
            link = new CategoryItemLinkGenerator() {
                private GLinkGenerator link = new GLinkGenerator(rbbname,doo,baseLink, reportCtxt);

                public String generateLink(Object recentGraph, int minus, Object element) {
                    this.link.setJSMethod(jsMethod);
                    return this.link.generateLink(recentGraph, minus, element);
                }

            };
        }
        else
        {
            // "areaxy" and any other type not listed here get a plain GLinkGenerator instead.
            if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("timeseries")) {
                link = new XYItemLinkGenerator() {
                    private GLinkGenerator link = new GLinkGenerator(rbbname,doo,baseLink, reportCtxt);

                    public String generateLink(Object recentChart, int minus1, int minus2) {
                        this.link.setJSMethod(jsMethod);
                        return this.link.generateLink(recentChart, minus1, minus2);
                    }
                };
            }
            else
            {
                // GLinkGenerator itself serves as the LinkGenerator for the remaining types.
                link = new GLinkGenerator(rbbname,doo,baseLink, reportCtxt);
            }
        }
        return link;
    }	

    /**
     * Get ToolTipGenerator
     */ 
    public Object getToolTipGenerator() {
        // Each branch wraps a DefaultToolTipGenerator built from doo. type must be non-null here,
        // because it is used without the null check that getPP and getLinkGenerator make.
        if(type.equalsIgnoreCase("pie") || type.equalsIgnoreCase("pie3D")) {
            PieToolTipGenerator toolTip = new PieToolTipGenerator() {
                private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator(doo);
                public String generateToolTip(PieDataset dataSet, Comparable key, int pieIndex ){
                    return (String)dToolTip.generateToolTip(dataSet, key, pieIndex);
                }
            };	
            return toolTip;	
        }

        else if(type.equalsIgnoreCase("stackedHorizontalBar") || type.equalsIgnoreCase("stackedVerticalBar") || type.equalsIgnoreCase("verticalBar") || type.equalsIgnoreCase("verticalBar3D") || type.equalsIgnoreCase("verticalXYBar") || type.equalsIgnoreCase("horizontalBar") || type.equalsIgnoreCase("horizontalBar3D") || type.equalsIgnoreCase("area") || type.equalsIgnoreCase("line") || type.equalsIgnoreCase("stackedArea") || type.equals("stackedHorizontalBar3D") || type.equals("stackedVerticalBar3D")){
            CategoryToolTipGenerator toolTip = new CategoryToolTipGenerator() {
                private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator(doo);
                public String generateToolTip(CategoryDataset dataSet, int series, int category){
                    return (String)dToolTip.generateToolTip(dataSet, series, category);
                }
            };
            return toolTip;	
        }
        else {
            if(type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("timeseries")){	
                XYToolTipGenerator toolTip = new XYToolTipGenerator() {
                    private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator(doo);
                    public String generateToolTip(XYDataset dataSet, int series, int item){
                        return (String)dToolTip.generateToolTip(dataSet, series, item);
                    }
                };	
                return toolTip;	
            }
        }
        // "areaxy" and any other unmatched type get no tooltip generator.
        return null;
    }

    /**
     * The Producer id for the Cewolf Request.
     */
    public String getProducerId() {
        // Combines a fixed prefix with the type, for example "RSDatasetModelpie"; a null type
        // gives "RSDatasetModelnull".
        return "RSDatasetModel"+type;
    }

    public boolean hasExpired(Map params, Date since) {
        // Always returns true, so Cewolf treats any cached dataset from this producer as expired
        // and asks produceDataset again.
        return true;
    }

    public String getXColumn() {
        return xColumn;
    }

    public String getYColumn() {
        return yColumn;
    }
	 
    /**
     * Logs at FINER only when debug is on; callers still build the message string when it is off.
     */
    private void debug ( String printString  ){
        if(debug)
            LOGGER.log(Level.FINER, "{0}",printString);
    }
}

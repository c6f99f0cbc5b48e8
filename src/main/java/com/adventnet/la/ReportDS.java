/*
 * Adapts report rows to JasperReports and prepares the settings a report template needs. The
 * constructors call populateOptions, which picks the template name, the localized title, the chart
 * options and the number of columns (headerCount) from the DataObject and the report context map.
 * The caller then calls init, which fills in the title placeholders, renders the chart unless the
 * map has fromPhantomPage, and puts header1..headerN and xmlName into the map. After that the
 * engine calls next() once per row and getFieldValue for each field of that row. rowIndex and
 * count hold the cursor state that these two calls share.
 */
package com.adventnet.la;

import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.taglib.CewolfChartFactory;

import java.awt.image.BufferedImage;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.Dataset;

/**
*
* This Class Creates and Formats the Datasource for Jasper reports.
*
*/

public class ReportDS extends RSDatasetModel implements JRDataSource
{
    private static final Logger LOGGER = Logger.getLogger(ReportDS.class.getName());

    /**
     * Starts at -1 so that the first next() moves to row 0.
     */
    int rowIndex = -1;

    /**
     * Running count of getFieldValue calls within the current row. next() sets it back to -1.
     */
    int count = -1;

    /**
     * Number of columns the template shows, taken from the digits in the template name. It stays
     * -1 if no name was found, and then getFieldValue returns "" for every column.
     */
    int headerCount = -1;

//default report template name
    String xmlName = "report.jasper";
    /**
     * Set only when the building block has an RBBGraphOptions table and its display type is not
     * TABLE. getChart returns null while this is false.
     */
    boolean isChart = false;
    /**
     * Highest column number searched for in the template name.
     */
    private static final int MAX_COLUMNS = 22;
    String xLabel;

    String yLabel;
    /**
     * Taken from the context's resourceBundle entry when there is one, otherwise from
     * ProductBundle.
     */
    ResourceBundle bundle = null;


    /**
     * * Instantiates a new report ds.
     */
    public ReportDS()
    {
    }

    /**
     * * Instantiates a new report ds.
     * 
     * @param rbbname the rbbname
     * @param rs the rs
     * @param dobj the dobj
     */
    public ReportDS(String rbbname, ResultSet rs, DataObject dobj)
    {
        this(rbbname, rs, dobj, new HashMap());
    }

    /**
     * * Instantiates a new report ds.
     * 
     * @param rbbname the rbbname
     * @param rs the rs
     * @param dobj the dobj
     * @param reportCtxt the report ctxt
     */
    public ReportDS(String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt)
    {
        super(rbbname, rs, dobj, reportCtxt);
        // Writes into the caller's map, so the caller sees the added flushPreviousValues entry.
        reportCtxt.put("flushPreviousValues", "true");
        populateOptions(dobj, reportCtxt);
    }

    /**
     * * Instantiates a new report ds.
     * 
     * @param rbbname the rbbname
     * @param dobj the dobj
     * @param reportCtxt the report ctxt
     */
    public ReportDS(String rbbname, DataObject dobj, Map reportCtxt)
    {
        // Skips the superclass constructor that takes a ResultSet, so no rows are loaded here.
        this.rbbname = rbbname;
        reportCtxt.put("flushPreviousValues", "true");
        populateOptions(dobj, reportCtxt);
    }


    /**
     * * Populates the report options.
     * 
     * @param dobj the dobj
     * @param reportCtxt the report ctxt
     */
    @SuppressWarnings("unchecked")
    private void populateOptions(DataObject dobj, Map reportCtxt)
    {
        if(debug)
        {
           LOGGER.log(Level.FINER, "DataObject<->{0}", dobj);
        }
        try
        {
            // The template name comes from the first of these that is set: the block's JASPERNAME,
            // then onDemandPolicyReportJasper, with appreport_table.jasper replaced by the
            // context's jasperName. A CSV export of report5_table.jasper uses the
            // report5_table_4030.jasper template instead.
            xmlName = (String)dobj.getFirstValue("ReportBuildingBlock", "JASPERNAME");

            if (xmlName == null)
            {
                xmlName = (String)reportCtxt.get("onDemandPolicyReportJasper");
            }

            String displayType = (String)dobj.getFirstValue("ReportBuildingBlock", "DISPLAYTYPE");

            if ("appreport_table.jasper".equals(xmlName))
            {
                xmlName = (String)reportCtxt.get("jasperName");
            }

            String reportFmt = (String)reportCtxt.get("FORMAT");

            if (("CSV".equalsIgnoreCase(reportFmt)) && ("report5_table.jasper".equals(xmlName)))
            {
                    xmlName = "report5_table_4030.jasper";
            }

            if(reportCtxt.get("resourceBundle") != null)
            {
                bundle= (ResourceBundle)reportCtxt.get("resourceBundle");
            }
            else
            {
                bundle = ProductBundle.getInstance().getBundle();
            }
            // Falls back to the building block name when the block has no TITLE.
            String title = (String)dobj.getFirstValue("ReportBuildingBlock", "TITLE");
            if(title == null)
            {
                title = rbbname;
            }

            if(reportCtxt.get("compType")!= null)
            {
                // With compType set, the title is localized if the bundle has it as a key.
                // rbbTitle keeps the raw title, and the "to" and "of" labels are blanked.
                String title1=title;
                try
                {
                    title =  bundle.getString(title);
                }
                catch (Exception ex)
                {
                    title = title==null?title1:title;
                }
                reportCtxt.put("pdf_NoData",bundle.getString("DeviceDetails.NoData"));
                reportCtxt.put("rbbTitle",title1);
                reportCtxt.put("pdf_To","");
                reportCtxt.put("pdf_Of","");
            }
            else
            {
                reportCtxt.put("pdf_NoData",bundle.getString("pdf_NoData"));
                reportCtxt.put("pdf_To",bundle.getString("pdf_To"));
                reportCtxt.put("pdf_Of",bundle.getString("pdf_Of"));
            }

            if(reportCtxt.get("rbbgName")!=null)
            {
                try
                {

                    String rbbgName = (String)reportCtxt.get("rbbgName");
                    String resName = (String)reportCtxt.get("resName");

                    // Change-management groups with a resource name get "resource - localized
                    // title". Every other group except UnUsed Firewall Objects is titled "group
                    // title - block title", both taken from the bundle.
                    if((rbbgName.indexOf("Change_Mgmt")>-1) && (resName != null))
                    {
                        title = bundle.getString(title);
                        title = resName+" - "+title;
                    }
                    else if(rbbgName.equals("UnUsed Firewall Objects")) 
                    {
                        title = bundle.getString(rbbname+".RBBTitle");
                    }
                    else
                    {
                      String rbbg_Title = bundle.getString(rbbgName+".RBBGTitle");
                      String rbb_Title = bundle.getString(rbbname+".RBBTitle");
                      title = rbbg_Title+" - "+rbb_Title;
                    }
                }
                catch(Exception e)
                {
                    // If a bundle key is missing, the title is looked up as a key itself. If that
                    // fails too, the title is left as it is, or becomes rbbname when it is null.
                    try
                    {
                        title =  bundle.getString(title);
                    }
                    catch(Exception exp)
                    {
                        title = title == null ? rbbname:title;
                    }

                }
            }
            // init later rewrites this title through replaceString_i18n or replaceString.
            this.setTitle(title);//Title set into an easy reachable variable
            String type;

            if(dobj.containsTable("RBBGraphOptions"))
            {
                this.isChart = !"TABLE".equals(displayType);

                type = (String)dobj.getFirstValue("RBBGraphOptions", "GRAPHTYPE");
                String xColumn =(String)dobj.getFirstValue("RBBGraphOptions", "XCOLUMN");
                String yColumn = (String)dobj.getFirstValue("RBBGraphOptions", "YCOLUMN");
                String mColumn = (String)dobj.getFirstValue("RBBGraphOptions", "MCOLUMN");
                this.setType(type);
                this.setXYColumn(xColumn, yColumn);
                this.setMultipleColumn(mColumn);

                // Only the XY-style graph types need the SQL type and the work value from the
                // context.
                if(type!=null && (type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("areaxy")))
                {
                    this.setSQLType(dobj);
                    this.setWorkValue(reportCtxt);
                }
                this.xLabel = (String)dobj.getFirstValue("RBBGraphOptions", "XLABEL");
                this.yLabel = (String)dobj.getFirstValue("RBBGraphOptions", "YLABEL");
            }

            //Header count is the largest column number found in the template name
            for(int i=MAX_COLUMNS;i>0;i--)
            {
                if(xmlName.indexOf(""+i)>0)
                {
                    headerCount = i;
                    break;
                }
            }
        }

        catch(Exception e)
        {
            // Any exception ends option loading early. Fields that were not reached keep their
            // defaults.
            e.printStackTrace();
        }
    }

    /**
     * Moves to the next row and resets the per-row field counter. Returns false once rowIndex
     * reaches getRowCount().
     */
    public boolean next() throws JRException
    {
        if(debug)
        {
            LOGGER.log(Level.FINER, "ReportDS Next Called<->");
        }
        rowIndex++;
        count = -1;
        if(debug)
        {
            LOGGER.log(Level.FINER, "RowIndex<->{0}", new Integer(rowIndex));
        }

        return rowIndex < this.getRowCount();
    }

    /**
     * Looks up the value at the current row and the column chosen by the field name.
     */
    public Object getFieldValue(JRField field) throws JRException
    {
        if(debug)
        {
            LOGGER.log(Level.FINER, "ReportDS fieldValue Called<->");
        }
        // Numeric field names are 1-based column numbers, so field "1" reads column 0. Any other
        // name takes the running call counter as its column. That counter grows with every call
        // and is reset by next() for each row.
        String fieldName = field.getName();
        count++;
        int columnIndex = -1;
        try
        {
            columnIndex = Integer.valueOf(fieldName).intValue();
            if(debug)
            {
                LOGGER.log(Level.FINER, "columnIndex<->{0}", new Integer(columnIndex));
            }
            columnIndex--;
        }
        catch (NumberFormatException e)
        {
            columnIndex = count;
            if(debug)
            {
                LOGGER.log(Level.FINER, "columnIndex1<->{0}", new Integer(columnIndex));
            }
        }

        // A column beyond the template's columns gives "". With headerCount 5, field "6" maps to
        // index 5 and returns "".
        if(columnIndex > (headerCount-1))
        {
            return "";
        }
        if(debug)
        {
            LOGGER.log(Level.FINER, "Field<->{0}<=>{1},->{2}<->{3}", new Object[] {fieldName, new Integer(rowIndex), new Integer(columnIndex), String.valueOf(getValueAt(rowIndex,columnIndex))});
        }
        Object val = this.getValueAt(rowIndex,columnIndex);
        // A null or empty cell becomes "-" in CSV exports and "" otherwise. Every other value is
        // returned as its toString().
        return val != null && val.toString().length() != 0 ? val.toString() : ("CSV".equalsIgnoreCase((String)reportCtxt.get("FORMAT")) ? "-" : "");
    }

    /**
     * Builds the chart from produceDataset(map) and renders it as a 500x300 RGB image. It returns
     * null when the report is not a chart or when any step throws.
     */
    public BufferedImage getChart(HashMap map)
    {
      try{
      if(debug)
      {
         LOGGER.log(Level.FINER, "ReportDS getChart Called<->");
      }

        if(!this.isChart)
        {
            return null;
        }
        Object data = this.produceDataset(map);
        JFreeChart chart = null;

        String rbbgName = (String)map.get("rbbgName");
        String rbbName = (String)map.get("Rbb_Name");
        // When timePattern and timeField are both present, this path takes priority over every
        // graph type. The chart's legend is removed afterwards.
        if(map.get("timePattern")!=null && map.get("timeField")!=null)
        {
            LOGGER.info("ReportDS .... inside my check based in timePattern and timeField ");
            String timePattern = (String)map.get("timePattern");
            String timeField = (String)map.get("timeField");
            chart = CewolfChartFactory.getChartInstance(type, "", xColumn, yColumn, (Dataset)data);
			ChartUtil.processRawLogSearchGraph(chart, type, map);
            chart.getSubtitles().remove(chart.getLegend());
            chart.fireChartChanged();
            LOGGER.info("ReportDS after calling ChartUtil.processRawLogSearchGraph() !! ");   
        }
        else if("overlaid".equals(this.type))
        {
            chart = ChartUtil.processOverlaidChart(chart, data, xColumn, yColumn, rbbName);
        } 
        else if("livexy".equals(this.type))
        {
            chart = CewolfChartFactory.getChartInstance("timeseries", "", xColumn, yColumn, (Dataset)data);
            ChartUtil.processSquidTimeSeriesChart(chart, xColumn, yColumn, rbbName);
        }
        else if ("timeseries".equals(this.type) && ((Integer)map.get("SQLTYPE")).intValue() == 7)
        {
            SimpleDateFormat   sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate  = null;
            Date endDate    = null;
            startDate = (map.get("startDate") != null) ? sdf.parse((String)map.get("startDate")) : new Date(System.currentTimeMillis());
            endDate   = (map.get("endDate") != null) ? sdf.parse((String)map.get("endDate")) : new Date(System.currentTimeMillis());
            chart = CewolfChartFactory.getChartInstance(this.type,"",xColumn,yColumn,(Dataset)data);
            ChartUtil.processTimeSeriesChartForExport(chart,startDate,endDate,this.xLabel,this.yLabel);
        }
        else {
            // The chart is drawn with its orientation swapped, for example horizontalbar becomes
            // verticalbar. The field itself is rewritten, so a second call swaps it back.
            if(type!=null)
                this.type = (this.type.indexOf("horizontal") > -1)?this.type.replaceAll("horizontal","vertical"):this.type.replaceAll("vertical","horizontal");
            chart = CewolfChartFactory.getChartInstance(this.type, "", xColumn, yColumn, (Dataset)data);
            ChartUtil.process(chart, this.type, this.xLabel, this.yLabel, rbbName);
            // These two reports are treated as pie charts and their slice labels are turned off.
            // Above 20 rows the legend is also dropped.
            if("Application Based Report".equals(this.rbbname) || "Category Based Report".equals(this.rbbname))
            {
              PiePlot plot = (PiePlot) chart.getPlot();
              plot.setLabelGenerator(null);
              if(this.getRowCount()>20)
              {
                chart.getSubtitles().remove(chart.getLegend());
                chart.fireChartChanged();
              }
            }
        }

        return chart.createBufferedImage(500,300,BufferedImage.TYPE_INT_RGB,new ChartRenderingInfo());

        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
        return null;
    }

    /**
     * Completes the report parameters and returns the same map. Call it after construction and
     * before the engine reads rows.
     */
    @SuppressWarnings("unchecked")
    public HashMap init(HashMap map)
    {
      if(debug)
      {
         LOGGER.log(Level.FINER, "ReportDS init Called<->");
      }
      if(debug)
      {
         LOGGER.log(Level.FINER, "before replace<->{0}", this.title);
      }
      try
        {
		    // First tries the bundle key rbbname + ".ELRBBGTitle" and then title + ".ELRBBGTitle"
		    // as a format whose {n} slots take values from the title. If neither key exists or
		    // filling it throws, replaceString substitutes map values straight into the title.
		    String rbbtitle = "";
        try
        {
            rbbtitle = bundle.getString(rbbname+".ELRBBGTitle");
            this.title = replaceString_i18n(rbbtitle,this.title,map);
        }
        catch(Exception e)
        {
            rbbtitle = bundle.getString(this.title+".ELRBBGTitle");
            this.title = replaceString_i18n(rbbtitle,this.title,map);
        }
        }
        catch(Exception e)
        {
            this.title = replaceString(this.title,map);
        }
        if(debug)
        {
           LOGGER.log(Level.FINER, "after replace<->{0}", this.title);
        }
        // Pages with fromPhantomPage set skip the chart, title, imageName and formatData(true).
        // They still get the headers and xmlName.
        if(map.get("fromPhantomPage") == null){
        BufferedImage img = this.getChart(map);

        if(debug)
        {
            LOGGER.log(Level.FINER, "getChart completed...");
        }
        map.put("title",this.title);
        if(img != null)
        {
            map.put("imageName",img);
        }
        formatData(true);
        }
        ResourceBundle rb = (ResourceBundle)map.get("resourceBundle");
        if(debug)
        {
           LOGGER.log(Level.FINER, "I18N rb<->{0}", rb);
        }
        // Reads the first headerCount entries of columnNames, so there must be at least that many
        // columns. Each one becomes header1, header2 and so on. A key missing from rb leaves the
        // raw column name.
        for(int i=0;i<headerCount;i++)
        {
        int j = i + 1;
        String col = (String)columnNames.get(i);

        if(rb != null)
        {
        if(debug)
        {
           LOGGER.log(Level.FINER, "I18N before<->{0}", col);
        }
        try
        {
        col = rb.getString(col);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LOGGER.log(Level.FINER,"ResourceBundle failed to get value for key [{0}]", col);
        }
        if(debug)
        {
           LOGGER.log(Level.FINER, "I18N after<->{0}", col);
        }
        }

        map.put("header"+j,col);
        }
        map.put("xmlName",xmlName);

        if(debug)
        {
            LOGGER.log(Level.FINER, "Map<->{0}", map);
        }
        return map;
    }

    /**
     * Replaces each match of LaUtil.findPattern with the map entry named by group 1, or with that
     * group's own text when there is no entry. quoteReplacement makes '$' and '\' in values
     * literal.
     */
    private String replaceString(String title,HashMap map)
    {
        Pattern p = Pattern.compile(LaUtil.findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(title);
        String toBeReplaced;
        Object replacement;
        while(m.find())
        {
            toBeReplaced = m.group(1);
            replacement = map.get(toBeReplaced);
            LOGGER.log(Level.FINER, "myreplace<->{0}<->{1}", new Object[] {toBeReplaced, replacement});
            if(replacement == null)
            {
                replacement = toBeReplaced;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement((String) replacement));
        }
        m.appendTail(sb);
        LOGGER.log(Level.FINER, "Replaced Title<->{0}", sb);
        title = sb.toString();
        return title;
    }

    /**
     * Each {n} in rbbtitle takes the n-th ${name} value found in the title. For the title "Top
     * ${host} by ${user}" with host=web1 and user absent, the list is [web1, user], so "{1} on
     * {0}" becomes "user on web1". A non-numeric or out-of-range n throws, and init falls back to
     * replaceString.
     */
    private String replaceString_i18n(String rbbtitle,String title,HashMap map)
    {
        String findPattern = "\\{(\\w+)\\}";
        Pattern p = Pattern.compile(findPattern);
        StringBuffer sb = new StringBuffer();
        List RBBGTitleList = new ArrayList();
        RBBGTitleList = getParamValueList(title,map);
        Matcher m = p.matcher(rbbtitle);
        String toBeReplaced;
        String replacement;
        while(m.find())
        {
            toBeReplaced = m.group(1);
            replacement ="";
            replacement = (String)RBBGTitleList.get(Integer.parseInt(toBeReplaced));
            if(replacement == null)
            {
                replacement = toBeReplaced;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        rbbtitle = sb.toString();
        return rbbtitle;
    }

    /**
     * Collects, in order, the map value for each ${name} in the title, or the name itself when the
     * map has no value. Returns null for a null title.
     */
    @SuppressWarnings("unchecked")
    private List getParamValueList(String title,HashMap map)
    {
        if(title == null)
        {
            return null;
        }
        List paramValueList = new ArrayList();
        String findPattern = "\\$\\{(\\w+)\\}";
        Pattern p = Pattern.compile(findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(title);
        String toBeReplaced;
        String replacement;

        while(m.find())
        {
            toBeReplaced = m.group(1);
            replacement = (String) map.get(toBeReplaced);
            if(replacement == null)
            {
                replacement = toBeReplaced;
            }
            // Turns each escaped "\$" in a value back into a plain "$".
            replacement = replacement.replaceAll("\\\\\\$","\\$");
            paramValueList.add(replacement);
        }
        return paramValueList;
    }

    public String getXMLName()
    {
        return xmlName;
    }
}

/*
 * Feeds report rows to JasperReports and prepares the labels and layout choices the report needs.
 * A constructor reads the report building block DataObject and a context map to pick the compiled
 * .jasper file, the resource bundle, the localized title and the chart options. It also derives
 * how many columns the template shows (headerCount) and writes localized strings back into the
 * context map. JasperReports then calls next() to move a row cursor and getFieldValue() for each
 * field, which reads the cell from the inherited dataset model as a string. init() fills a
 * parameter map with the substituted title, header1..headerN labels and the jasper name, using the
 * headerCount and bundle set earlier.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * <p> This calls extends the RSDatasetModel to  implement the JasperReports data source. This datasource is used to send the data as parameter connection
 * and the configuration information as report variables. This class is responsible for creating the representation fo the data based on the charting/table
 * information mentioned in the report building block configuration.
 *
 * <p> To add to this class, add either a setter/getter or a method that returns a value back as user friendly and then set the corresponding item into 
 * the map in the init method.
 *
 */

public class ReportDS extends RSDatasetModel implements JRDataSource {
    private static final Logger LOGGER = Logger.getLogger(ReportDS.class.getName());
    /**
     * Row cursor; it starts at -1 so the first next() moves it to row 0.
     */
    int rowIndex = -1;
    /**
     * Per-row count of getFieldValue calls, reset to -1 by next(); it supplies the column index
     * for non-numeric field names.
     */
    int count = -1;
    /**
     * Number of columns the template shows, taken from the jasper name; it stays -1 if no number
     * 1..22 is found, and then getFieldValue returns "" for every field and init adds no headers.
     */
    int headerCount = -1;
    String xmlName = "report.jasper";
    boolean isChart = false;
    /**
     * Highest column count searched for in the jasper name.
     */
    private static final int MAX_COLUMNS = 22;
    String xLabel;
    String yLabel;
	ResourceBundle bundle=null;

    public ReportDS() {

    }
    
    public ReportDS(String rbbname, ResultSet rs, DataObject dobj) {
        // Delegates with a fresh empty context map, so the option keys written during setup go
        // into a map the caller never sees.
        this(rbbname,rs,dobj,new HashMap());
    }

    public ReportDS(String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt) {
        super(rbbname,rs,dobj,reportCtxt);
        // Set before populateOptions, so the inherited model sees this flag in the same map that
        // the options step then fills.
        reportCtxt.put("flushPreviousValues", "true");
        populateOptions(dobj,reportCtxt);
    }

    public ReportDS(String rbbname, DataObject dobj, Map reportCtxt) {
        // Sets only the name and gives no ResultSet to the superclass, so row data must come from
        // elsewhere before next() is useful.
        this.rbbname = rbbname;
        reportCtxt.put("flushPreviousValues", "true");
        populateOptions(dobj, reportCtxt);
    }

    /**
     * Any exception inside is caught and printed, so a failure partway leaves the later settings
     * at their defaults (for example isChart false, headerCount -1).
     */
    private void populateOptions(DataObject dobj, Map reportCtxt) {
        if (debug ) {
            LOGGER.log(java.util.logging.Level.FINER, "DataObject<->{0}", dobj );
        }
        try {
            xmlName = (String) dobj.getFirstValue("ReportBuildingBlock", "JASPERNAME");
			// With no JASPERNAME in the DataObject, the policy report jasper in the context wins
			// over the NAT rules one; if neither is set, xmlName becomes null.
			if(xmlName == null){
			    if(reportCtxt.get("onDemandPolicyReportJasper") != null){
                    xmlName = (String)reportCtxt.get("onDemandPolicyReportJasper");
                }
                else{
                    xmlName = (String)reportCtxt.get("onDemandNATRulesReportJasper");
                }	
			}
            String displayType = (String) dobj.getFirstValue("ReportBuildingBlock", "DISPLAYTYPE");
			// The generic application table template is swapped for the name the caller supplied
			// under "jasperName".
			if("appreport_table.jasper".equals(xmlName)){
			    xmlName = (String)reportCtxt.get("jasperName");
            }
            String reportFmt = (String)reportCtxt.get("FORMAT");
			// CSV output of report5_table uses its own template variant; other formats keep the
			// original.
			if((("CSV").equalsIgnoreCase(reportFmt)) && ("report5_table.jasper").equals(xmlName)){
               xmlName = "report5_table_4030.jasper";
            }
            if(reportCtxt.get("resourceBundle") != null){
                bundle = (ResourceBundle)reportCtxt.get("resourceBundle");
            }
            else{
                bundle = com.adventnet.la.util.ProductBundle.getInstance().getBundle();
            }
            String title = (String)dobj.getFirstValue("ReportBuildingBlock","TITLE");
            if(title == null)
                title = rbbname;
            // With compType set, the title is looked up in the bundle; if the lookup throws, title
            // keeps its untranslated value, and the untranslated text is also stored as rbbTitle
            // while pdf_To and pdf_Of are blanked.
            if(reportCtxt.get("compType") != null){
					String title1 = title;
               try{
					title = bundle.getString(title);
				  }
				  catch(Exception ex){
				      title = title == null ? title1 : title;
				  }
				  reportCtxt.put("pdf_NoData", bundle.getString("DeviceDetails.NoData"));
				  reportCtxt.put("rbbTitle", title1);
				  reportCtxt.put("pdf_To","");
                  reportCtxt.put("pdf_Of","");
            }
            else{
                reportCtxt.put("pdf_NoData", bundle.getString("pdf_NoData"));
				reportCtxt.put("pdf_To", bundle.getString("pdf_To"));
                reportCtxt.put("pdf_Of", bundle.getString("pdf_Of"));

			}
			if(reportCtxt.get("rbbgName") != null){
				try{
					String rbbgName = (String)reportCtxt.get("rbbgName");
					String resName = (String)reportCtxt.get("resName");
					// Change management groups with a resource name get "resName - translated
					// title"; the unused firewall objects group uses the rbbname.RBBTitle key;
					// others join rbbgName.RBBGTitle and rbbname.RBBTitle with " - ". If any key
					// is missing, the catch below tries the plain title as a key and keeps the
					// current title, or rbbname if that is null.
					if(rbbgName.indexOf("Change_Mgmt") > -1 && resName != null){
						title = bundle.getString(title);
						title = resName + " - "+title;
					}
					else if(rbbgName.equals("UnUsed Firewall Objects")){
							title = bundle.getString(rbbname+".RBBTitle");
					}
					else{
						String rbbg_Title = bundle.getString(rbbgName+".RBBGTitle");
                        String rbb_Title = bundle.getString(rbbname+".RBBTitle");
                        title = rbbg_Title + " - " + rbb_Title;
					}
				}
				catch(Exception e){
					try{
                        title = bundle.getString(title);
                    }
                    catch(Exception exp){
                        title = title == null ? rbbname : title;
                    }
				}
				
			}
            setTitle(title);
            if (dobj.containsTable("RBBGraphOptions")) {
                // A chart unless the display type is exactly "TABLE"; a null display type also
                // counts as a chart.
                isChart = !("TABLE").equals(displayType);
                String type = (String) dobj.getFirstValue("RBBGraphOptions", "GRAPHTYPE");
                String xColumn = (String) dobj.getFirstValue("RBBGraphOptions", "XCOLUMN");
                String yColumn = (String) dobj.getFirstValue("RBBGraphOptions", "YCOLUMN");
                String mColumn = (String) dobj.getFirstValue("RBBGraphOptions", "MCOLUMN");
                setType(type);
                setXYColumn(xColumn, yColumn);
                setMultipleColumn(mColumn);
                // Only XY-style graph types (XYSeries, xy, areaxy, any case) need the SQL type and
                // work value settings.
                if(type!=null && (type.equalsIgnoreCase("XYSeries") || type.equalsIgnoreCase("xy") || type.equalsIgnoreCase("areaxy"))){
                	setSQLType(dobj);
                	setWorkValue(reportCtxt);
                }
                xLabel = (String) dobj.getFirstValue("RBBGraphOptions","XLABEL");
                yLabel = (String) dobj.getFirstValue("RBBGraphOptions", "YLABEL");
            }
            // the column count is taken from the highest number found in the jasper name
            for (int i = MAX_COLUMNS; i > 0; i--) {
                if (xmlName.indexOf("" + i) > 0) {
                    headerCount = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean next() throws JRException {
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "ReportDS Next Called<->");
        }
        // Advancing and resetting count together keeps the non-numeric field counter per row.
        rowIndex++;
        count = -1;
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "RowIndex<->{0}" , new Integer(rowIndex));
        }
        // Returns false once the cursor passes the last row, which ends JasperReports' iteration.
        return rowIndex < getRowCount(); 
	}

    /**
     * Numeric field names are 1-based column numbers, so field "3" reads column index 2.
     * Non-numeric names take the running call counter as the index instead. That counter is reset
     * by next() for each row.
     */
    public Object getFieldValue(JRField field) throws JRException {
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER ,"ReportDS fieldValue Called<->" );
        }
        String fieldName = field.getName();
        // Counts every call, numeric names included. Example: a row that first asks for "2" and
        // then a non-numeric field gives the second call index 1.
        count++;
        int columnIndex = -1;
        try {
            columnIndex = Integer.valueOf(fieldName).intValue();
            if (debug) {
                LOGGER.log(java.util.logging.Level.FINER ,"columnIndex<->{0}" ,new Integer(columnIndex));
            }
            columnIndex--;
        } catch (NumberFormatException e) {
            columnIndex = count;
            if (debug) {
                LOGGER.log(java.util.logging.Level.FINER ,"columnIndex1<->{0}", new Integer(columnIndex));
            }
        }
        // Columns past the template's width are blank. Example: headerCount 5 and field "7" give
        // index 6 > 4, so "" is returned.
        if (columnIndex > (headerCount - 1)) {
            return "";
        }
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "Field<->{0}<=>{1},->{2}<->{3}", new Object[]{fieldName, new Integer(rowIndex), new Integer(columnIndex), String.valueOf(getValueAt(rowIndex, columnIndex))});
        }
        Object val = getValueAt(rowIndex, columnIndex);
        // A null or empty cell becomes "-" for CSV output and "" otherwise; other values are
        // returned via toString().
        return val != null && val.toString().length() != 0 ? val.toString() : "CSV".equalsIgnoreCase((String)reportCtxt.get("FORMAT")) ? "-" : "";
    }

    /**
     * Mutates and returns the same map. The title template is looked up first under
     * rbbname.ELRBBGTitle, then under title.ELRBBGTitle. If both fail, or substitution throws,
     * plain ${name} replacement from the map is used instead.
     */
    public HashMap init(HashMap map) {
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER ,"ReportDS init Called<->");
        }
		if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "before replace<->{0}", title);
        }
		
		try{
			String rbbtitle = "";
			try{
				rbbtitle =  bundle.getString(rbbname+".ELRBBGTitle");
				title = replaceString_i18n(rbbtitle,title, map);
			}
			catch(Exception e){
				rbbtitle =  bundle.getString(title+".ELRBBGTitle");
				title = replaceString_i18n(rbbtitle,title, map);
			}
		}
		catch(Exception e){
        	title = replaceString(title, map);
		}
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "after replace<->{0}", title);
        }
        // Header labels are translated with the map's bundle, not the one chosen in
        // populateOptions; with none, raw column names are used.
        ResourceBundle rb = (ResourceBundle)map.get("resourceBundle");
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "I18N rb<->{0}", rb);
        }
        for (int i = 0; i < headerCount; i++) {
            int j = i + 1;
            // Assumes columnNames holds at least headerCount entries.
            String col = (String)columnNames.get(i);
            if (rb != null) {
                if (debug) {
                    LOGGER.log(java.util.logging.Level.FINER, "I18N before<->{0}", col);
                }
                try{
					col = rb.getString(col);
                }
                catch(Exception e){
					// A missing key leaves the raw column name as the header.
					e.printStackTrace();
					LOGGER.log(java.util.logging.Level.FINER, "ResourceBundle failed to get value for key [{0}]", col);
				}
                if (debug) {
                    LOGGER.log(java.util.logging.Level.FINER, "I18N after<->{0}", col);
                }
            }
            // Headers are 1-based: column 0 becomes header1.
            map.put("header"+j, col);
         }
        map.put("xmlName",xmlName);
        if (debug) {
            LOGGER.log(java.util.logging.Level.FINER, "Map<->{0}", map);
        }
        return map;


    }

    private String replaceString(String title, HashMap map) {
        // The pattern comes from LaUtil; its group 1 is the key looked up in the map.
        Pattern p = Pattern.compile(LaUtil.findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(title);
        while (m.find()) {
            String toBeReplaced = m.group(1);
			Object replacement = (Object)map.get(toBeReplaced);
			LOGGER.log(java.util.logging.Level.FINER, "myreplace<->{0}<->{1}",new Object[]{toBeReplaced,replacement});
            // A key missing from the map is replaced by its bare name, so the placeholder syntax
            // is dropped but the word stays.
            if(replacement==null){
                replacement = toBeReplaced;
            }
			// quoteReplacement keeps any $ or \ in the value literal instead of being read as
			// group references.
			m.appendReplacement(sb, Matcher.quoteReplacement((String)replacement));
        }
        m.appendTail(sb);
		LOGGER.log(java.util.logging.Level.FINER, "Replaced Title<->{0}", sb);
		title = sb.toString();
        return title;
    }

	/**
	 * Fills a bundle template with values taken from the title. {N} in the template is the Nth
	 * ${name} value in the title. Example: title "Top ${n} on ${dev}" with n=10, dev=fw1 gives
	 * [10, fw1], and "{1}: top {0}" becomes "fw1: top 10". A non-numeric or out-of-range N, or a
	 * null title, throws, and init then falls back.
	 */
	private String replaceString_i18n(String rbbtitle, String title, HashMap map) {
		String findPattern = "\\{(\\w+)\\}";
        Pattern p = Pattern.compile(findPattern);
        StringBuffer sb = new StringBuffer();
		List RBBGTitleList = new ArrayList();
		RBBGTitleList = getParamValueList(title,map);
		Matcher m = p.matcher(rbbtitle);
		while(m.find()){
			String toBeReplaced = m.group(1);
			String replacement = "";
			// N is parsed as a 0-based index into the value list.
			replacement = (String)RBBGTitleList.get(Integer.parseInt(toBeReplaced));
			if(replacement == null){
                replacement = toBeReplaced;
             }
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(sb);
		rbbtitle = sb.toString();
		return rbbtitle;
	}

	/**
	 * Returns null for a null title; otherwise one value per ${name} in order of appearance, and a
	 * name missing from the map stands for itself.
	 */
	private List getParamValueList(String title, HashMap map){
		if(title == null){
			return null;
		}
		List paramValueList = new ArrayList();
		String findPattern = "\\$\\{(\\w+)\\}";
		Pattern p = Pattern.compile(findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(title);
		String replacement = "";
        while (m.find()) {
            String toBeReplaced = m.group(1);
            replacement = (String)map.get(toBeReplaced);
            if(replacement==null){
               replacement = toBeReplaced;
            }
			// Turns each backslash-dollar pair into a plain dollar sign, so "a\$b" becomes "a$b".
			replacement = replacement.replaceAll("\\\\\\$","\\$");
            paramValueList.add(replacement);
        }
		return paramValueList;
	}

    /**
     * The resolved template name, after the context overrides and the CSV swap.
     */
    public String getXMLName() {
        return xmlName;
    }

}

/*
 * Serves a summary result set to JasperReports as rows of either rule counts or object details.
 * The constructor fixes the column names and headerCount from the type. init adds localized
 * header1..headerN entries to the parameter map. The engine then alternates next() with
 * getFieldValue calls, which share rowIndex and count. Each element of the results Vector is one
 * row, read as a List indexed by column.
 */
package com.adventnet.la;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
*
* This Class Creates and Formats the Datasource for Jasper reports.
*
*/
public class RuleSummaryDS implements JRDataSource{
	private static final Logger LOGGER = Logger.getLogger(RuleSummaryDS.class.getName());
	
    int rowIndex=-1;
    int count=-1;
    int rowCount = -1;
    /**
     * The constructor always sets this to 2 or 3, and getFieldValue returns "" for any column
     * beyond it.
     */
    int headerCount = 2 ; //set by the constructor according to the type
    private Vector resultsVector = null;
    private Map reportCtxt = null;
    private ArrayList<String> columnNames = new ArrayList<String>();
    
	/**
     * * Instantiates a new rule summary data source.
     */
    public RuleSummaryDS(Vector results,Map reportCtxt,String type){
		this.reportCtxt = reportCtxt;
		resultsVector = results;
		this.rowCount = results.size();
		if(type.equals("rule")){
		columnNames.add("Rule Category");
		columnNames.add("Count");
		headerCount = 2;
		}
		else{
			columnNames.add("Object Name");
			columnNames.add("Object Details");
			columnNames.add("LinkNeeded");
			headerCount = 3;
		}
    }
	/**
	 * Advances from -1, so the first call moves to row 0, and resets the field counter for the new
	 * row.
	 */
	public boolean next() throws JRException 
	{ 
			LOGGER.log(Level.FINER, "RuleSummaryDS Next Called<->");
			rowIndex++; 
			count = -1;
			LOGGER.log(Level.FINER, "RowIndex<->{0}", new Integer(rowIndex)); 
			return ( rowIndex < rowCount ); 
	} 
 	public Object getFieldValue(JRField field) throws JRException
	{ 
			LOGGER.log(Level.FINER, "RuleSummaryDS fieldValue Called<->"); 
			// Numeric field names are 1-based column numbers. Other names use a running call
			// counter that is reset for each row.
			String fieldName= field.getName(); 
			count ++;
			int columnIndex = -1;
			try{
			columnIndex = Integer.valueOf(fieldName).intValue();
			LOGGER.log(Level.FINER, "columnIndex<->{0}", new Integer(columnIndex));
			columnIndex--;
			}
			catch (NumberFormatException e){
				columnIndex = count;
				LOGGER.log(Level.FINER, "columnIndex1<->{0}", new Integer(columnIndex));

			}
			// For example, with the 2-column rule layout, field "3" maps to index 2 and gives "".
			if(columnIndex > (headerCount - 1)) return "";
			Object val = this.getValueAt(rowIndex,columnIndex);
			// Empty cells become "-" for CSV exports and "" otherwise.
			return val != null && val.toString().length() != 0 ? val.toString() : ("CSV".equalsIgnoreCase((String)reportCtxt.get("FORMAT")) ? "-" : "");
	}

	/**
	 * Assumes every row List has at least headerCount entries.
	 */
	private  Object getValueAt(int rowIndex, int columnIndex) {
		List  rowVals = (List)resultsVector.get(rowIndex);
		return rowVals.get(columnIndex);
	}
	
	@SuppressWarnings("unchecked")
	public HashMap init(HashMap map){
		LOGGER.log(Level.FINER, "RuleSummaryDS init Called<->");
		ResourceBundle rb = (ResourceBundle)map.get("resourceBundle");
		LOGGER.log(Level.FINER, "I18N rb<->{0}", rb);
                for(int i=0;i<headerCount;i++)
                {
                int j = i + 1;
                String col = columnNames.get(i);
                
                if(rb != null)
                {
			LOGGER.log(Level.FINER, "I18N before<->{0}", col);
			try{
				col = rb.getString(col);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				LOGGER.log(Level.FINER,"ResourceBundle failed to get value for key [{0}]", col);
			}
			LOGGER.log(Level.FINER, "I18N after<->{0}", col);
                }
               
                map.put("header"+j,col);
                }

		LOGGER.log(Level.FINER, "Map<->{0}", map);
		return map;
	}

}

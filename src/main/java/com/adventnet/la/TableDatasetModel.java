package com.adventnet.la;

import com.adventnet.beans.rangenavigator.events.NavigationListener;
import com.adventnet.beans.xtable.SortColumn;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.idioms.tablenavigator.TableNavigatorModel;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * This TableDatasetModel is a generic TableModel which renders the data of different tables
 *
 */
public class TableDatasetModel implements TableNavigatorModel
{
    private static final Logger LOGGER = Logger.getLogger(TableDatasetModel.class.getName());
	public List tableData, columnNames;
	protected SortColumn[] modelSortColumns, viewSortColumns;
	protected long startIndex = 0, endIndex = 0, totalRecords = 0, pageLength = 0;
	protected String rbbname = null;
	protected TableModel model = null;
	public DataFormatter defaultFormatter = null;
	protected boolean format = true;
	protected Map dataColorMap = null;
	protected Map defaultLegendsMap = null;
    protected Map urlMap = null;
	protected Map formatMap = null;
	protected Map reportCtxt = null;
    protected boolean debug = false;

	private List totalData = null;
	private List othersData = null;
	private List columnTypes = new ArrayList();

	private Object[] exclude = {
			"Trend Projection - BandWidth",
			"Trend Projection - Email Usage", 
			"Trend Projection - Event", 
			"Trend Projection - FTP Usage" , 
			"Trend Projection - Web Protocol Usage", 
			"Trend Projection - Protocol Usage", 
			"BandwidthUsage_Work_Hour", 
			"BandwidthUsage_NonWork_Hour", 
			"Woking_Hour_Protocol_Usage", 
			"NonWoking_Hour_Protocol_Usage",
			"BandwidthUsage_Work_Hour_Table", 
			"BandwidthUsage_NonWork_Hour_Table", 
			"Woking_Hour_Protocol_Usage_Table", 
			"NonWoking_Hour_Protocol_Usage_Table"};
	private List excludeOthers;

	protected boolean computeTotal = true;
	protected boolean includeOthers = false;
    public TableDatasetModel() { }

    public TableDatasetModel( String rbbname, ResultSet rs,DataObject dobj, Map reportCtxt )
    {
        this(rbbname, rs,dobj,reportCtxt, true);
    }

	public TableDatasetModel( String rbbname, ResultSet rs,DataObject dobj, Map reportCtxt, boolean computeTotal )
    {
        if( System.getProperty( "DEBUG" ) != null )
        {
            debug = true ;
        }
		this.rbbname = rbbname ;

		this.columnNames = new ArrayList();
		this.tableData = new ArrayList();
	    this.formatMap = new java.util.LinkedHashMap();
		this.defaultLegendsMap = new java.util.LinkedHashMap();
		this.dataColorMap = new  HashMap();
		this.urlMap = new java.util.LinkedHashMap();
		this.excludeOthers = Arrays.asList(exclude);
		this.computeTotal = computeTotal;
		this.reportCtxt = reportCtxt;
		try
		{
			this.defaultFormatter = (DataFormatter)Class.forName( "com.adventnet.la.DefaultDataFormatter" ).newInstance();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		updateModel(rs,dobj,computeTotal);
    }

	protected void updateModel(ResultSet rs,DataObject dobj,boolean computeTotal)
	{
		try
        {
			Map numberColumns = new HashMap();
            ResultSetMetaData rsMetaData = rs.getMetaData();
            int columnCount = rsMetaData.getColumnCount();
            if( debug )
            {
                LOGGER.log( Level.FINER, "DEBUG: [convert] Column Count is {0}", new java.lang.Integer(columnCount) );
            }
            for(int i = 1 ; i <= columnCount ; i++)
            {
                if( debug )
                {
                    LOGGER.log( Level.FINER, "DEBUG: [convert] ColumnName is {0}", rsMetaData.getColumnName(i) );
                }
                String colName = rsMetaData.getColumnName(i);
                columnNames.add(colName);				
				//set the column types
	            String colType = rsMetaData.getColumnTypeName(i);
		  		if( debug ) {
	                    LOGGER.log( Level.FINER, "TableDatasetModel: colType is --> {0} column name is --> {1}", new Object[] {colType, colName});
				}
				columnTypes.add(colType);
		    if("DOUBLE".equals(colType) || "INTEGER".equals(colType)|| "FLOAT".equals(colType))
				{
					//populate all the number columns
					List values = new ArrayList();
					values.add(new Integer(i));//add the column index
					numberColumns.put(colName,values);				
				}

		  		if( debug ) {
	                    LOGGER.log( Level.FINER, "TableDatasetModel: numberColumns ar --> {0}", numberColumns);
				}
            }
            if( dobj.containsTable( "ReportBuildingBlockColumn" ) )
            {
                Iterator rowIt = dobj.getRows( "ReportBuildingBlockColumn");
                while( rowIt.hasNext() )
                {
                    Row row = (Row)rowIt.next();
		    		String handler = null;
		    		if( (handler = (String)row.get("HANDLER") ) != null )
		    		{
						try {
							this.formatMap.put(row.get("COLUMNNAME"), (DataFormatter)Class.forName( handler ).newInstance() );
						}catch ( Exception e ) {
							System.err.println( "Exception in RSDataSetModel<->" + row + "<->" + e );
						}
		    		}
                    this.urlMap.put(row.get("COLUMNNAME"),row);
                    if(debug)
                    {
                        LOGGER.log(Level.FINER, "columnNames<TRK ->{0}<->{1}", new Object[]{columnNames, row });
                    }
            		populateColorMap(row);
					if(debug)
					{
						LOGGER.log(Level.FINER,"Mapping found <-> initializing defaultLegendsMap TRK{0}<->{1}",new Object[]{dobj,row});
					}
					Iterator coIt = dobj.getRows("RBBColumnOptions",row);
					while(coIt.hasNext())
					{
						Row col = (Row)coIt.next();
						if(debug)
						{
							LOGGER.log(Level.FINER,"It rowTRK<->{0}",col);
							LOGGER.log(Level.FINER,"{0}<RBBCD>{1}",new Object[]{col.get("VALUE"),col.get("COLOR")});
						}
						this.defaultLegendsMap.put(col.get("VALUE"),col.get("COLOR"));
					}
                }
            }
    	    int processedColumns = 0;//Note:This processedColumns variable holds the number of rows read; totals are computed only when rows exist
            while (rs.next())
            {
				List rowData = getRowData(rs,columnCount);
                if( rowData != null )
                {
                    tableData.add(rowData);
                }
		    	processedColumns++;
            }
            if(debug)
            {
                LOGGER.log( Level.FINER, "DEBUG  {0}", model );
            }
		  if( debug ) {
                    LOGGER.log( Level.FINER, "TableDatasetModel: count of processedColumns is {0}", new Integer(processedColumns));
		  }
		    if(processedColumns >= 1 && computeTotal)
	        {
		        getTotal();
		    }
			if((processedColumns >= 5 && !checkIfOthersNeeded(rbbname,dobj)) && computeTotal)
			{
				//populate all the number columns
				populateNumberColumns(numberColumns,tableData);

		  		if( debug ) {
	                    LOGGER.log( Level.FINER, "TableDatasetModel: count of numberColumns is {0}", numberColumns);
				}

				getOthers(numberColumns);
			}
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
	    if( debug )
        {
            LOGGER.log( Level.FINER, "Started<->{0}<->{1}<->{2}", new Object[]{columnNames, tableData, new java.lang.Integer(tableData.size())});
        }
	}
	private void populateColorMap(Row row)
	{
		String columnName = (String)row.get("COLUMNNAME");
		String tableName = (String)row.get("TABLENAME");
		String colorColumn = (String) row.get("COLORCOLUMN");
		if(columnName == null || tableName == null || colorColumn == null)
		{
			return;
		}
		else
		{
			HashMap tempColorMap = ColorProducer.getColorMap(tableName,columnName,colorColumn);
			this.dataColorMap.putAll(tempColorMap);
			if(debug )
			{
				debug( " RESULT OF DATACOLOR MAP=="+this.dataColorMap );
			}

		}
	}
	//decides whether the Others row is skipped
	//returns TRUE if the building block is excluded, missing or its SQLTYPE is 2
	//FALSE otherwise
	private boolean checkIfOthersNeeded(String rbbname,DataObject obj)
	{
		if(debug )
		{
			LOGGER.log(Level.FINER,"TableDatasetModel.checkIfOthersNeeded()  {0}",excludeOthers);
		}
		try{
			if(excludeOthers.contains(rbbname))
			{
				return true;
			}
			if( !obj.containsTable( "ReportBuildingBlock" ) )
			{
				return true;
			}
			int sqltype = ((Integer)obj.getFirstValue("ReportBuildingBlock","SQLTYPE")).intValue();
			if(sqltype == 2)
			{
				return true;
			}
			else
			{
				return false;
			}
		}catch(Exception ee){ee.printStackTrace();}
		return true;
	}
	private void populateNumberColumns(Map numberColumns, List tableData) throws Exception
	{
		int maxCount = tableData.size();
		for(int j = 0 ; j < maxCount ; j++)
		{
			List rowData = (List) tableData.get(j);
			Object[] keys = numberColumns.keySet().toArray();
			int len = keys.length;
			for(int i = 0 ; i < len ; i++)
			{
				String key = (String)keys[i];
				List values = (List)numberColumns.get(key);
				Integer pos = (Integer) values.get(0);
				//get the data corresponding to pos index
				Object val = rowData.get(pos.intValue() - 1);
				//check whether val is null or not,ie to handle for null values
				if(val == null)
				{
					val = "0";
				}
				//based on the list size,intialize or add
				if(values.size() == 1)
				{
					//adding the initial data
					values.add(val + "");
				}
				else
				{
					//add the current row value wth previous value
					double temp = Double.parseDouble(val.toString());
					double toAdd = Double.parseDouble(values.get(1) + "") + temp;
					values.add(1,toAdd + "");//adding back the data
				}
			}
		}//end of tabledata
	}

	private void getTotal () throws Exception {

		LOGGER.log(Level.FINE, "Inside getTotal() method for RBB {0} ",new Object[]{rbbname});
		List totalRow = (List)this.reportCtxt.get("Total_Row");
		LOGGER.log(Level.FINE, "Inside getTotal() method for Total Row  {0} ",new Object[]{totalRow});
		if (totalRow == null )
		{
			LOGGER.log(Level.FINE, "Unable to fetch the Total Row for RBB: {0}",new Object[]{rbbname});
		   return;
		}
		String actualColumnCount =String.valueOf(this.getColumnCount());
		String totalRowColumnCount =String.valueOf(totalRow.size());

		if (totalRowColumnCount.equals(actualColumnCount))
		{
			this.totalData = totalRow;
		}else{
			LOGGER.log(Level.INFO, "Column Count mismatch while computing Total Row for RBB: {0}",new Object[]{rbbname});
			return;
		}
	}

	public void setReportContext(Map reportCtxt)
	{
		this.reportCtxt = reportCtxt;
	}

//debug method. donot remove
	private void debug(String print)
	{
		if(debug)
		{
			LOGGER.log(Level.FINER,print);
		}
	}
	private void getOthers(Map numberColumns)
	{
		if(totalData == null)
		{
			return;
		}
		Object[] tempOthersArray = new Object[totalData.size()];//get the size of the totalData to append
		tempOthersArray[0] = "Others";//set the first column to Others

		LOGGER.log(Level.FINER, "TableDatasetModel:getOthers() Size of othersData is   {0}",new Integer(tempOthersArray.length));

		Object[] keys = numberColumns.keySet().toArray();
		int len = keys.length;
		for(int i = 0 ; i < len ; i++)
		{
			String key = (String)keys[i];
			List values = (List)numberColumns.get(key);
			LOGGER.log(Level.FINER, "TableDatasetModel:getOthers() List obtained is ---> {0}", values);
			int index = ((Integer)values.get(0)).intValue();
			double data = Double.parseDouble((String)values.get(1));
			Object obj = totalData.get(index - 1);
			double total = Double.parseDouble(obj.toString());
		  	LOGGER.log(Level.FINER,"TableDatasetModel.getOthers: Current Data is {0} Total Data is {1}",new Object[]{new Double(data),new Double(total)});//debug
		  	LOGGER.log(Level.FINER,"TableDatasetModel.getOthers(): Index is   {0} Data is {1}",new Object[]{new Integer(index-1),new Double(total - data)});//debug

			double othersColumnValue = total - data;
			if(othersColumnValue <= 0)
			{
				othersColumnValue = 0;
			}

		  	tempOthersArray[index - 1] = new Double(othersColumnValue);
			
			if(!includeOthers)
			{
				includeOthers = (othersColumnValue > 0);
			}
		}
		LOGGER.log(Level.FINER,"TableDatasetModel.getOthers() LENGTH IS {0}",new Integer(tempOthersArray.length));

		LOGGER.log(Level.FINE,"TableDatasetModel: Status of Include Others row is {0} ",new Object[]{new Boolean(includeOthers)});

	    if(includeOthers)
		{
			setDefaultValueForNull(tempOthersArray);
			this.othersData = new ArrayList(Arrays.asList(tempOthersArray));

			LOGGER.log(Level.FINER,"TableDatasetModel.getOthers() OTHERSDATA IS -----> {0}",this.othersData);
		}
	}

	private void setDefaultValueForNull(Object[] othersData)
	{
		int len = othersData.length;
		for(int i = 0 ; i < len ; i++)
		{
			Object temp = othersData[i];
			if(temp == null)
			{
				String type = (String)this.columnTypes.get(i);
				if("CHAR".equals(type) || "VARCHAR".equals(type) || "TEXT".equals(type))//set for string like cols
				{
					othersData[i] = "-";
					continue;
				}
			}
		}
	}

	private static ResultSet getResultSet( String query, Connection con ) throws Exception
	{
		ResultSet rs = null;
		try
		{
			RelationalAPI.getInstance();
			Statement stmt = con.createStatement();// No I18N
			stmt.execute( query ) ;
			rs = stmt.getResultSet() ;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return rs;
	}

	public String display()
	{
		String sb = "Started<->"+this.columnNames+"<->"+this.tableData+"<->"+this.tableData.size();
        if(debug)
        {
            LOGGER.log(Level.FINER,"sb<->{0}",sb);
        }
		return sb;
	}

	protected List getRowData(ResultSet rs,int columnCount) throws Exception
	{
		List rowData = new ArrayList();
		for(int i = 1 ; i <= columnCount ; i++)
		{
                    Object temp = rs.getObject(i);
                    if(debug)
                    {
                        LOGGER.log(Level.FINER,"DEBUG: [Data is ] --> {0}", temp);
                    }
                    rowData.add(temp);
		}
		return rowData;
	}

	public void formatData(boolean flag)
	{
		this.format = flag;
		if(flag && this.totalData != null)
		{
			if(othersData != null)
			{
				this.tableData.add(this.othersData);
			}
			this.tableData.add(this.totalData);
		}
		else if(this.tableData.size() > 0 && this.totalData != null)
		{
			List temp = (List)this.tableData.remove(this.tableData.size() - 1);
			// the Others row is only present when it was added above
			if(othersData != null)
			{
				this.tableData.remove(this.tableData.size() - 1);
			}
			
			if(debug)
			{
				LOGGER.log(Level.FINER,"TableDatasetModel.formatData() Deleted ROW is --> {0}",temp);
			}
		}
	}

    /**
     * To get the endIndex of the records requested.
     * @return long endIndex.
     */
    public long getEndIndex()
	{
		return this.endIndex;
    }
    /**
     * To get the startIndex of the records requested.
     * @return long startiIndex
     */
    public long getStartIndex()
	{
		return this.startIndex;
    }

    /**
     * shows the records from the specified fromIndex and toIndex records specified.<br>
     * The shown records will be shown from fromIndex to toIndex records from total records.<br>
     * This records can be retrieved using the getStartIndex() and getEndIndex() methods.
     * @param fromIndex long value of the index from which the records should be shown.
     * @param toIndex long value of the index to which the records should be shown.
     */
    public void showRange(long fromIndex, long toIndex)
	{
		this.startIndex = fromIndex;
		this.endIndex = toIndex;
    }
    /**
     * To get the records Count in the Table.
     * @return long Total records count.
     */
    public long getTotalRecordsCount()
	{
		return this.totalRecords;
    }

    /**
     * clears(de-selects the columns) the sorted columns in Model view.
     */
    public void clearModelSortedColumns()
	{
	this.modelSortColumns = null;
    }
    /**
     * clears(de-selects the columns) the sorted columns in Rendered view.
     */
    public void clearViewSortedColumns()
	{
	this.viewSortColumns = null;
    }
    /**
     * Returns the columns that are sorted in the Model View as SortColumn[] objects.
     * @return SortColumn[] array of columns that are sorted in the Model.
     */
    public SortColumn[] getModelSortedColumns()
	{
		return modelSortColumns;
    }
    /**
     * Returns the columns that are sorted in the Rendered View as SortColumn[] objects.
     * @return SortColumn[] array of columns that are sorted in the Rendered View.
     */
    public SortColumn[] getViewSortedColumns()
	{
		return viewSortColumns;
    }
    /**
     * Tells the model to sort the specified columns.
	 * Note: these methods are not to be used in this scenario.<br> These methods have been provided for further implementations.
     * @param columns SortColumn[] objects specifying the columns to be sorted in the Model.
     */
    public void sortModel(SortColumn[] columns){}
    /**
     * Tells the model to sort the specified columns in the Rendered Table View.
	 * Note: these methods are not to be used in this scenario.<br> These methods have been provided for further implementations.
     * @param columns SortColumn[] objects specifying the columns to be sorted in the Rendered View.
     */
    public void sortView(SortColumn[] columns) {}

    /**
     * Adds the specified <code>NavigationListener</code> to the model.
	 * Note: these methods are not to be used in this scenario.<br> These methods have been provided for further implementations.
     * @param navigationListener NavigationListener object to be added to the NavigationModel.
     */
    public void addNavigationListener(NavigationListener navigationListener){}

    /**
     * To get the no.of records that should be displayed.
	 * Note: these methods are not to be used in this scenario.<br> These methods have been provided for further implementations.
     * @return long number of records that should be displayed in a Table View.
     */
    public long getPageLength()
	{
		return pageLength;
    }
    /**
     * Removes the specified <code>NavigationListener</code> from the model.
	 * Note: these methods are not to be used in this scenario.<br> These methods have been provided for further implementations.
     * @param navigationListener NavigationListener object to be removed from the NavigationModel.
     */
    public void removeNavigationListener(NavigationListener navigationListener) {}
    /**
     * To set no.of records that should be displayed.
	 * Note: these methods are not to be used in this scenario.<br> These methods have been provided for further implementations.
     * @param param pageLength, ignored.
     */
    public void setPageLength(long param) {
	}

	/**
	 * Returns the number of records (rows) managed by the data source object.
	 *
	 * @return the number of rows (records) in this data source
	**/

    public int getRowCount()
	{
		return this.tableData.size();
    }

    public int getColumnCount()
	{
		return this.columnNames.size();
    }

    public String getColumnName(int columnIndex)
	{
		return (String)this.columnNames.get(columnIndex);
    }

    public Class getColumnClass(int columnIndex)
	{
		return null;//TODO require getTypeName of MD
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return true;
    }

	/**
	 * Returns an attribute value for the cell at <I>row</I>
	 * and <I>column</I>.
	 *
	 * @param     rowIndex      the row whose value is to be queried
	 * @param     columnIndex   the column whose value is to be queried
	 * @return    the value Object at the specified cell
	 */

    public Object getValueAt(int rowIndex, int columnIndex)
	{
		if(debug)
		{
			LOGGER.log(Level.FINER,"RowIndex<->{0}<->{1}",new Object[]{new java.lang.Integer(rowIndex),new java.lang.Integer(columnIndex)});
		}
		return format(columnIndex,((List)this.tableData.get(rowIndex)).get(columnIndex));
    }

	protected Object format(int columnIndex,Object val)
	{
		if(debug)
		{
			LOGGER.log(Level.FINER,"Format enabled<->{0}",new java.lang.Boolean(format));
		}
		if(this.format && val != null)
		{
			String columnName = (String)this.columnNames.get(columnIndex);
			if(debug)
			{
				LOGGER.log(Level.FINER,"Checking for columnName<->{0}<->{1}",new Object[]{columnName,formatMap});
			}
			DataFormatter formatter = (DataFormatter)this.formatMap.get(columnName);
 			if(formatter == null)
 			{
				formatter = this.defaultFormatter;
			}

		 	val = formatter.format(columnName,val);
	    	return val;
		}
		return val;
	}

	/**
	 * Sets the value for the cell at <I>row</I> and <I>column</I>.
	 *
	 * @param     value      the value to assign to the cell
	 * @param     rowIndex   the row of the cell
	 * @param     columnIndex   the column of the cell
	 */

    public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		List rowObject = (List)this.tableData.get(rowIndex);
		rowObject.set(columnIndex,value);
    }

	public void addTableModelListener(TableModelListener l)
	{
	}
 	public void removeTableModelListener(TableModelListener l)
	{
	}
    /**
     * To set the endIndex of the range of the records requested Index.
     * @param long endIndex.
     */
    public void setEndIndex( long endIndex ) {
	this.endIndex = endIndex;
    }
    /**
     * To set the startIndex of the range of the records requested Index.
     * @param long startIndex.
     */
    public void setStartIndex( long startIndex ) {
	this.startIndex = startIndex;
    }
    /**
     * To set the number of records requested.
     * @param long recordsCount
     */
    public void setTotalRecordsCount( long recordsCount ) {
	totalRecords = recordsCount;
    }
    /**
     * sets the SortColumns of the model view.
     * @param SortColumn[] array of columns on which sorting has to be done in model view.
     */
    public void setModelSortColumns( SortColumn[] modelSortColumns ) {
	this.modelSortColumns = modelSortColumns;
    }
    /**
     * sets the SortColumns of the rendered view.
	 * This is not to be used in this scenario now.
     * @param SortColumn[] array of columns on which sorting has to be done in rendered view.
     */
    public void setViewSortColumns( SortColumn[] viewSortColumns ) {
	this.viewSortColumns = viewSortColumns;
    }
    /**
     *Gives the reportURL to be set for a particular column.
     */
    public String getURL(String columnName)
    {
        String url = null;
        if(this.urlMap.get(columnName) != null)
        {
            Row row = (Row)this.urlMap.get(columnName);
            url = (String)row.get("URL");
        }
        return url;
    }

    /** The rows as maps of column name to value, in column order. */
    public List getResultData()
    {
        List rows = new ArrayList();
        for (Object row : tableData) {
            Map m = new java.util.LinkedHashMap();
            for (int i = 0; i < columnNames.size(); i++) m.put(columnNames.get(i), ((List) row).get(i));
            rows.add(m);
        }
        return rows;
    }
}
